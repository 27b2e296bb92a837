/*
 * A serializable, cloneable value holder for a name, a description and a TrSistema. Equality
 * compares all three fields, clone deep-copies the TrSistema, and the hash uses the name alone.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

public class TrAccion implements Serializable, Cloneable
{

    private static final long serialVersionUID = 1805744151517675059L;

    private String NOMBRE = null;

    private String DESCRIPCION = null;

    private TrSistema STMA = null;

    public TrAccion()
    {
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
    public void setSTMA(TrSistema stma)
    {
        STMA = stma;
    }
    public TrSistema getSTMA()
    {
        return STMA;
    }

    /**
     * Returns the same STMA reference as getSTMA.
     */
    public TrSistema getSTMAA()
    {
        return STMA;
    }

    /**
     * Equal only when NOMBRE, DESCRIPCION and STMA each match, where two nulls count as a match.
     * STMA is compared with TrSistema.equals.
     */
    public boolean equals(Object o)
    {
        TrAccion obj = null;
        if (o instanceof TrAccion)
        {
            obj = (TrAccion) o;
            if (obj == null)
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

            if (this.STMA == null)
            {
                if (obj.STMA != null)
                    return false;
            }
            else if (!this.STMA.equals(obj.STMA))
                return false;

        }
        else
            return false;

        return true;
    }

    /**
     * Object.clone copies the fields, and then STMA is replaced with its own clone so the copy
     * does not share it; the Strings stay shared because they are immutable. If cloning fails, a
     * message is printed and null is returned instead of an exception.
     */
    public Object clone() throws CloneNotSupportedException
    {
        Object obj = null;
        try
        {
            obj = super.clone();

            if (this.STMA != null)
            {
                ((TrAccion) obj).setSTMA((TrSistema) this.STMA.clone());
            }
        }
        catch (CloneNotSupportedException ex)
        {
            System.out.println("No se pudo generar la copia del objeto");
        }
        return obj;
    }

    /**
     * The fields are joined with " / ", and a null field prints as "null".
     */
    public String toString()
    {
        StringBuffer text = new StringBuffer();
        text.append(NOMBRE);
        text.append(" / " + DESCRIPCION);
        text.append(" / " + STMA);
        return text.toString();
    }

    /**
     * Hashing on NOMBRE alone agrees with equals, because equal actions have equal names; a null
     * name hashes to 0.
     */
    public int hashCode()
    {
        if (NOMBRE != null)
            return NOMBRE.hashCode();
        else
            return 0;
    }

}
