/*
 * Holds two timestamps (FECHA and FECHAAVISO), a user string and a TrTransicion, with Campo
 * constants naming the matching table-qualified columns. Equality covers all four fields, clone
 * deep-copies only the transition, and the hash follows the transition.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

public class TrAvisoCaducidad implements Serializable, Cloneable
{

    private static final long serialVersionUID = -6835399768483506140L;

    private Timestamp FECHA = null;

    private Timestamp FECHAAVISO = null;

    private String USUARIO = null;

    private TrTransicion TRANSICION = null;

    /**
     * FECHA, FECHAAVISO and USUARIO map to TR_AVISOS_CADUCIDADES columns. CAMPO_DESCTRANS and
     * CAMPO_REFTIPOACTO point at TR_TRANSICIONES, for which this class has no field of its own; it
     * holds a TrTransicion instead.
     */
    public static final Campo CAMPO_FECHA = new CampoSimple("TR_AVISOS_CADUCIDADES.F_CREADO", TipoCampo.TIPO_DATE);

    public static final Campo CAMPO_FECHAAVISO = new CampoSimple("TR_AVISOS_CADUCIDADES.F_AVISO", TipoCampo.TIPO_DATE);

    public static final Campo CAMPO_USUARIO = new CampoSimple("TR_AVISOS_CADUCIDADES.USUA_C_USU_AVI", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_DESCTRANS = new CampoSimple("TR_TRANSICIONES.D_TRANSICION", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_REFTIPOACTO = new CampoSimple("TR_TRANSICIONES.TIAC_X_TIAC", TipoCampo.TIPO_NUMBER);

    public TrAvisoCaducidad()
    {
    }

    /**
     * Stores the caller's Timestamp object itself, so later in-place changes to it, such as
     * setTime, show up here.
     */
    public void setFECHA(java.sql.Timestamp fecha)
    {
        FECHA = fecha;
    }
    public java.sql.Timestamp getFECHA()
    {
        return FECHA;
    }
    public void setFECHAAVISO(java.sql.Timestamp fechaaviso)
    {
        FECHAAVISO = fechaaviso;
    }
    public java.sql.Timestamp getFECHAAVISO()
    {
        return FECHAAVISO;
    }
    public void setUSUARIO(java.lang.String usuario)
    {
        USUARIO = usuario;
    }
    public java.lang.String getUSUARIO()
    {
        return USUARIO;
    }
    public void setTRANSICION(TrTransicion transicion)
    {
        TRANSICION = transicion;
    }
    public TrTransicion getTRANSICION()
    {
        return TRANSICION;
    }
    /**
     * The timestamps are compared with Timestamp.equals, so they must match down to the
     * nanosecond, and TRANSICION is compared with TrTransicion.equals. A null matches only a null.
     */
    public boolean equals(Object o)
    {
        TrAvisoCaducidad obj = null;
        if (o instanceof TrAvisoCaducidad)
        {
            obj = (TrAvisoCaducidad) o;
            if (obj == null)
                return false;

            if (this.FECHA == null)
            {
                if (obj.FECHA != null)
                    return false;
            }
            else if (!this.FECHA.equals(obj.FECHA))
                return false;

            if (this.FECHAAVISO == null)
            {
                if (obj.FECHAAVISO != null)
                    return false;
            }
            else if (!this.FECHAAVISO.equals(obj.FECHAAVISO))
                return false;

            if (this.USUARIO == null)
            {
                if (obj.USUARIO != null)
                    return false;
            }
            else if (!this.USUARIO.equals(obj.USUARIO))
                return false;

            if (this.TRANSICION == null)
            {
                if (obj.TRANSICION != null)
                    return false;
            }
            else if (!this.TRANSICION.equals(obj.TRANSICION))
                return false;

        }
        else
            return false;

        return true;
    }

    /**
     * Only TRANSICION is replaced by a clone. FECHA and FECHAAVISO remain the same Timestamp
     * objects in both the original and the copy, so changing one in place affects the other. If
     * cloning fails, a message is printed and null is returned.
     */
    public Object clone() throws CloneNotSupportedException
    {
        Object obj = null;
        try
        {

            obj = super.clone();

            if (this.TRANSICION != null)
            {
                ((TrAvisoCaducidad) obj).setTRANSICION((TrTransicion) this.TRANSICION.clone());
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
        text.append(FECHA);
        text.append(" / " + FECHAAVISO);
        text.append(" / " + USUARIO);
        text.append(" / " + TRANSICION);
        return text.toString();
    }

    /**
     * Equal notices have equal transitions, so hashing the transition alone agrees with equals.
     * Notices for the same transition share a hash, and a null transition gives 0.
     */
    public int hashCode()
    {
        if (TRANSICION != null)
            return TRANSICION.hashCode();
        else
            return 0;
    }
}
