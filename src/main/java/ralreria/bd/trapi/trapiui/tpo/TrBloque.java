/*
 * Holds a TpoPK key, a name, a description, a type, a TrSistema and an INFORMAR string, and each
 * field has a Campo constant on TR_BLOQUES. Equality compares all six fields, clone deep-copies
 * the key and the system, and the hash comes from the key alone.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrBloque implements Serializable, Cloneable
{

    private static final long serialVersionUID = -621584996909675122L;

    /**
     * The key, which is also the only input to hashCode.
     */
    private TpoPK REFBLOQUE = null;

    private String NOMBRE = null;

    private String DESCRIPCION = null;

    private String TIPO = null;

    private TrSistema STMA = null;

    private String INFORMAR = null;

    /**
     * Each constant pairs one TR_BLOQUES column with its type, one per field. REFBLOQUE and STMA
     * map to numeric columns, although the fields hold a TpoPK and a TrSistema.
     */
    public static final Campo CAMPO_REFBLOQUE = new CampoSimple("TR_BLOQUES.X_BLOQ", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_BLOQUES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_BLOQUES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_TIPO = new CampoSimple("TR_BLOQUES.V_TIPO", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_BLOQUES.STMA_X_STMA", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_INFORMAR = new CampoSimple("TR_BLOQUES.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);

    public TrBloque()
    {
    }

    public void setREFBLOQUE(TpoPK refbloque)
    {
        REFBLOQUE = refbloque;
    }
    public TpoPK getREFBLOQUE()
    {
        return REFBLOQUE;
    }
    public void setNOMBRE(java.lang.String nombre)
    {
        NOMBRE = nombre;
    }
    public java.lang.String getNOMBRE()
    {
        return NOMBRE;
    }
    public void setDESCRIPCION(java.lang.String descripcion)
    {
        DESCRIPCION = descripcion;
    }
    public java.lang.String getDESCRIPCION()
    {
        return DESCRIPCION;
    }
    public void setTIPO(java.lang.String tipo)
    {
        TIPO = tipo;
    }
    public java.lang.String getTIPO()
    {
        return TIPO;
    }
    public void setSTMA(TrSistema stma)
    {
        STMA = stma;
    }
    public TrSistema getSTMA()
    {
        return STMA;
    }
    public void setINFORMAR(java.lang.String informar)
    {
        INFORMAR = informar;
    }
    public java.lang.String getINFORMAR()
    {
        return INFORMAR;
    }
    /**
     * All six fields must match, and a null matches only a null; REFBLOQUE and STMA are compared
     * with TpoPK.equals and TrSistema.equals. Two blocks with the same key but different names are
     * therefore unequal.
     */
    public boolean equals(Object o)
    {
        TrBloque obj = null;
        if (o instanceof TrBloque)
        {
            obj = (TrBloque) o;
            if (obj == null)
                return false;

            if (this.REFBLOQUE == null)
            {
                if (obj.REFBLOQUE != null)
                    return false;
            }
            else if (!this.REFBLOQUE.equals(obj.REFBLOQUE))
                return false;

            if (this.NOMBRE == null)
            {
                if (obj.NOMBRE != null)
                    return false;
            }
            else if (!this.NOMBRE.equals(obj.NOMBRE))
                return false;

            if (this.DESCRIPCION == null)
            {
                if (obj.DESCRIPCION != null)
                    return false;
            }
            else if (!this.DESCRIPCION.equals(obj.DESCRIPCION))
                return false;

            if (this.TIPO == null)
            {
                if (obj.TIPO != null)
                    return false;
            }
            else if (!this.TIPO.equals(obj.TIPO))
                return false;

            if (this.STMA == null)
            {
                if (obj.STMA != null)
                    return false;
            }
            else if (!this.STMA.equals(obj.STMA))
                return false;

            if (this.INFORMAR == null)
            {
                if (obj.INFORMAR != null)
                    return false;
            }
            else if (!this.INFORMAR.equals(obj.INFORMAR))
                return false;

        }
        else
            return false;

        return true;

    }

    /**
     * After the field copy, STMA and then REFBLOQUE are each replaced with their own clone, and
     * the String fields stay shared because they are immutable. If super.clone fails, null is
     * returned. If a nested clone fails afterwards, the copy made so far is returned, and any
     * nested object not yet cloned is still shared with the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        Object obj = null;
        try
        {
            obj = super.clone();

            if (this.STMA != null)
            {
                ((TrBloque) obj).setSTMA((TrSistema) this.STMA.clone());
            }
            if (this.REFBLOQUE != null)
            {
                ((TrBloque) obj).setREFBLOQUE((TpoPK) this.REFBLOQUE.clone());
            }
        }
        catch (CloneNotSupportedException ex)
        {
            System.out.println("No se pudo generar la copia del objeto");
        }
        return obj;
    }

    /**
     * Joins the six fields with " / ", starting with the key, and nulls print as "null". For
     * example, a block with only NOMBRE "B1" set prints null / B1 / null / null / null / null.
     */
    public String toString()
    {
        StringBuffer text = new StringBuffer();
        text.append(REFBLOQUE);
        text.append(" / " + NOMBRE);
        text.append(" / " + DESCRIPCION);
        text.append(" / " + TIPO);
        text.append(" / " + STMA);
        text.append(" / " + INFORMAR);
        return text.toString();
    }

    /**
     * Agrees with equals, because equal blocks have equal REFBLOQUE values; a block with no key
     * hashes to 0.
     */
    public int hashCode()
    {
        if (REFBLOQUE != null)
            return REFBLOQUE.hashCode();
        else
            return 0;
    }
}
