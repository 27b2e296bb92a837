/*
 * Holds three strings, ESTADO, ACCION and TIPO, along with constants for the expected state values
 * and the two type values. Equality compares all three strings, clone is a plain field copy, and
 * the hash uses ACCION only.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

public class TrAccionDocumentoPortafirmas implements Serializable, Cloneable
{

    private static final long serialVersionUID = 229226086121463089L;

    private String ESTADO = null;

    private String ACCION = null;

    private String TIPO = null;

    /**
     * These are the expected ESTADO values, but setESTADO accepts any string and nothing here
     * checks it against them.
     */
    public static final String ESTADO_FIRMADO = "FIRMADO";

    public static final String ESTADO_DEVUELTO = "DEVUELTO";

    public static final String ESTADO_LEIDO = "LEIDO";

    public static final String ESTADO_NUEVO = "NUEVO";

    /**
     * These are the expected TIPO values, and setTIPO does not check against them either.
     */
    public static final String TIPO_PLSQL = "PLSQL";

    public static final String TIPO_WEB = "WEB";

    public TrAccionDocumentoPortafirmas()
    {
    }

    public void setESTADO(java.lang.String estado)
    {
        ESTADO = estado;
    }
    public java.lang.String getESTADO()
    {
        return ESTADO;
    }
    public void setACCION(java.lang.String accion)
    {
        ACCION = accion;
    }
    public java.lang.String getACCION()
    {
        return ACCION;
    }
    public void setTIPO(java.lang.String tipo)
    {
        TIPO = tipo;
    }
    public java.lang.String getTIPO()
    {
        return TIPO;
    }
    /**
     * Equal only when ESTADO, ACCION and TIPO all match by String.equals, with two nulls counting
     * as a match. The comparison is case-sensitive, so "firmado" differs from ESTADO_FIRMADO.
     */
    public boolean equals(Object o)
    {
        TrAccionDocumentoPortafirmas obj = null;
        if (o instanceof TrAccionDocumentoPortafirmas)
        {
            obj = (TrAccionDocumentoPortafirmas) o;
            if (obj == null)
                return false;

            if (this.ESTADO == null)
            {
                if (obj.ESTADO != null)
                    return false;
            }
            else if (!this.ESTADO.equals(obj.ESTADO))
                return false;

            if (this.ACCION == null)
            {
                if (obj.ACCION != null)
                    return false;
            }
            else if (!this.ACCION.equals(obj.ACCION))
                return false;

            if (this.TIPO == null)
            {
                if (obj.TIPO != null)
                    return false;
            }
            else if (!this.TIPO.equals(obj.TIPO))
                return false;

        }
        else
            return false;

        return true;
    }

    /**
     * Object.clone alone is enough because all three fields are immutable Strings. If cloning
     * fails, a message is printed and null is returned.
     */
    public Object clone() throws CloneNotSupportedException
    {
        Object obj = null;
        try
        {
            obj = super.clone();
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
        text.append(ESTADO);
        text.append(" / " + ACCION);
        text.append(" / " + TIPO);
        return text.toString();
    }

    /**
     * Uses ACCION only, so records with the same action but a different state or type share a
     * hash, which still agrees with equals. A null ACCION gives 0.
     */
    public int hashCode()
    {
        if (ACCION != null)
            return ACCION.hashCode();
        else
            return 0;
    }

}
