/*
 * Pairs a TrAccion with a COMPROBAR string and exposes Campo constants that name table-qualified
 * columns together with their types. Equality compares both fields, clone gives the copy its own
 * TrAccion, and the hash follows the action.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

public class TrAccionDocumento implements Serializable, Cloneable
{

    private static final long serialVersionUID = 53228706108470679L;

    private TrAccion ACCION = null;

    private String COMPROBAR = null;

    /**
     * The name, description and system columns come from TR_CONDICIONES_ACCIONES, while
     * CAMPO_COMPROBAR names a column of TR_CONDACC_X_DOCPERTIPEVOS. This class has no field of its
     * own for the first three; TrAccion holds NOMBRE, DESCRIPCION and STMA.
     */
    public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_CONDICIONES_ACCIONES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_CONDICIONES_ACCIONES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_COMPROBAR = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.V_COMPROBAR", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_REFSTMA =
            new CampoSimple("TR_CONDICIONES_ACCIONES.STMA_X_STMA", TipoCampo.TIPO_NUMBER);

    public TrAccionDocumento()
    {
    }

    public void setACCION(TrAccion accion)
    {
        ACCION = accion;
    }
    public TrAccion getACCION()
    {
        return ACCION;
    }
    public void setCOMPROBAR(java.lang.String comprobar)
    {
        COMPROBAR = comprobar;
    }
    public java.lang.String getCOMPROBAR()
    {
        return COMPROBAR;
    }
    /**
     * Equal only when ACCION (compared with TrAccion.equals) and COMPROBAR both match, with two
     * nulls counting as a match.
     */
    public boolean equals(Object o)
    {
        TrAccionDocumento obj = null;
        if (o instanceof TrAccionDocumento)
        {
            obj = (TrAccionDocumento) o;
            if (obj == null)
                return false;

            if (this.ACCION == null)
            {
                if (obj.ACCION != null)
                    return false;
            }
            else if (!this.ACCION.equals(obj.ACCION))
                return false;

            if (this.COMPROBAR == null)
            {
                if (obj.COMPROBAR != null)
                    return false;
            }
            else if (!this.COMPROBAR.equals(obj.COMPROBAR))
                return false;

        }
        else
            return false;

        return true;
    }

    /**
     * After the field copy, ACCION is replaced by its clone, which in turn clones its TrSistema.
     * If cloning fails, a message is printed and null is returned.
     */
    public Object clone() throws CloneNotSupportedException
    {
        Object obj = null;
        try
        {

            obj = super.clone();

            if (this.ACCION != null)
            {
                ((TrAccionDocumento) obj).setACCION((TrAccion) this.ACCION.clone());
            }
        }
        catch (CloneNotSupportedException ex)
        {
            System.out.println("No se pudo generar la copia del objeto");
        }
        return obj;
    }

    public String toString()
    {
        StringBuffer text = new StringBuffer();
        text.append(ACCION);
        text.append(" / " + COMPROBAR);
        return text.toString();
    }

    /**
     * Delegates to TrAccion.hashCode, so objects that differ only in COMPROBAR share a hash; a
     * null ACCION gives 0.
     */
    public int hashCode()
    {
        if (ACCION != null)
            return ACCION.hashCode();
        else
            return 0;
    }
}
