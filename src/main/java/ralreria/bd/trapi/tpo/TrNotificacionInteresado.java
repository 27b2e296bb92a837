/*
 * Holds one row of the TR_NOTIFICACIONES_INTE table as a serializable, cloneable value object:
 * five TpoPK references, three rounds of date, medium and rejection text, observations, a hash
 * text, a service code and an acknowledgement date. Plain getter and setter pairs read and write
 * the eighteen private fields with no checks. The public static Campo constants pair each field
 * with its table-qualified column name and a TipoCampo type. equals compares all eighteen fields
 * null-safely, hashCode uses only REFINTERESADO, clone re-clones the five key references, and
 * toString joins every field with " / ".
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * No constructor is declared, so the default one leaves every field null until the setters fill
 * it; every method below treats null as an ordinary value.
 */
public class TrNotificacionInteresado implements Serializable, Cloneable
{

    /**
     * Getters return the stored reference itself, not a copy, so a caller that mutates a returned
     * TpoPK changes this object's state, its equals result and, for REFINTERESADO, its hash.
     */
    public TpoPK getREFDOCEXP()
    {
        return REFDOCEXP;
    }

    /**
     * Setters assign the argument as given, null included, with no validation or copying; the same
     * pattern holds for every setter in the class.
     */
    public void setREFDOCEXP(TpoPK tpopk)
    {
        REFDOCEXP = tpopk;
    }

    public TpoPK getREFEXPEDIENTE()
    {
        return REFEXPEDIENTE;
    }

    public void setREFEXPEDIENTE(TpoPK tpopk)
    {
        REFEXPEDIENTE = tpopk;
    }

    public TpoPK getREFINTERESADO()
    {
        return REFINTERESADO;
    }

    public void setREFINTERESADO(TpoPK tpopk)
    {
        REFINTERESADO = tpopk;
    }

    public TpoPK getREFRAZONINTEXP()
    {
        return REFRAZONINTEXP;
    }

    public void setREFRAZONINTEXP(TpoPK tpopk)
    {
        REFRAZONINTEXP = tpopk;
    }

    public TpoPK getREFRAZONINTDOCU()
    {
        return REFRAZONINTDOCU;
    }

    public void setREFRAZONINTDOCU(TpoPK tpopk)
    {
        REFRAZONINTDOCU = tpopk;
    }

    /**
     * java.sql.Timestamp is mutable, so calling setTime on a value passed in or returned here
     * alters this object's date in place.
     */
    public Timestamp getFECHAPRIMERA()
    {
        return FECHAPRIMERA;
    }

    public void setFECHAPRIMERA(Timestamp fechaprimera)
    {
        FECHAPRIMERA = fechaprimera;
    }

    public String getMEDIOPRIMERA()
    {
        return MEDIOPRIMERA;
    }

    public void setMEDIOPRIMERA(String medioprimera)
    {
        MEDIOPRIMERA = medioprimera;
    }

    public String getRECHAZOPRIMERA()
    {
        return RECHAZOPRIMERA;
    }

    public void setRECHAZOPRIMERA(String rechazoprimera)
    {
        RECHAZOPRIMERA = rechazoprimera;
    }

    public Timestamp getFECHASEGUNDA()
    {
        return FECHASEGUNDA;
    }

    public void setFECHASEGUNDA(Timestamp fechasegunda)
    {
        FECHASEGUNDA = fechasegunda;
    }

    public String getMEDIOSEGUNDA()
    {
        return MEDIOSEGUNDA;
    }

    public void setMEDIOSEGUNDA(String mediosegunda)
    {
        MEDIOSEGUNDA = mediosegunda;
    }

    public String getRECHAZOSEGUNDA()
    {
        return RECHAZOSEGUNDA;
    }

    public void setRECHAZOSEGUNDA(String rechazosegunda)
    {
        RECHAZOSEGUNDA = rechazosegunda;
    }

    public Timestamp getFECHATERCERA()
    {
        return FECHATERCERA;
    }

    public void setFECHATERCERA(Timestamp fechatercera)
    {
        FECHATERCERA = fechatercera;
    }

    public String getMEDIOTERCERA()
    {
        return MEDIOTERCERA;
    }

    public void setMEDIOTERCERA(String mediotercera)
    {
        MEDIOTERCERA = mediotercera;
    }

    public String getRECHAZOTERCERA()
    {
        return RECHAZOTERCERA;
    }

    public void setRECHAZOTERCERA(String rechazotercera)
    {
        RECHAZOTERCERA = rechazotercera;
    }

    public String getOBSERVACIONES()
    {
        return OBSERVACIONES;
    }

    public void setOBSERVACIONES(String observaciones)
    {
        OBSERVACIONES = observaciones;
    }

    public String getHASHNOTIF()
    {
        return HASHNOTIF;
    }

    public void setHASHNOTIF(String hashnotif)
    {
        HASHNOTIF = hashnotif;
    }

    /**
     * CODSERVICIO is a Long wrapper rather than a primitive, which lets null stand for an unset
     * value; equals compares it with Long.equals, so two separate Long objects holding the same
     * number match.
     */
    public Long getCODSERVICIO()
    {
        return CODSERVICIO;
    }

    public void setCODSERVICIO(Long codservicio)
    {
        CODSERVICIO = codservicio;
    }

    public Timestamp getFECHAACUSE()
    {
        return FECHAACUSE;
    }

    public void setFECHAACUSE(Timestamp fechaacuse)
    {
        FECHAACUSE = fechaacuse;
    }

    /**
     * Walks all eighteen fields in declaration order and returns false at the first mismatch, so
     * the result is true only when every pair matches. For example, two fresh instances with all
     * fields null are equal.
     */
    public boolean equals(Object obj)
    {
        TrNotificacionInteresado trnotificacioninteresado = null;
        // instanceof is false for a null argument, so equals(null) returns false here; a subclass
        // instance passes this test and is then compared field by field.
        if(obj instanceof TrNotificacionInteresado)
        {
            trnotificacioninteresado = (TrNotificacionInteresado)obj;
        } else
        {
            return false;
        }
        if(trnotificacioninteresado == null)
            return false;
        // Each block repeats one rule: two nulls count as a match, one null against a value is a
        // mismatch, otherwise the field's own equals decides. For TpoPK fields the meaning of a
        // match comes from that class.
        if(REFDOCEXP == null)
        {
            if(trnotificacioninteresado.REFDOCEXP != null)
                return false;
        } else
        if(!REFDOCEXP.equals(trnotificacioninteresado.REFDOCEXP))
            return false;
        if(REFEXPEDIENTE == null)
        {
            if(trnotificacioninteresado.REFEXPEDIENTE != null)
                return false;
        } else
        if(!REFEXPEDIENTE.equals(trnotificacioninteresado.REFEXPEDIENTE))
            return false;
        if(REFINTERESADO == null)
        {
            if(trnotificacioninteresado.REFINTERESADO != null)
                return false;
        } else
        if(!REFINTERESADO.equals(trnotificacioninteresado.REFINTERESADO))
            return false;
        if(REFRAZONINTEXP == null)
        {
            if(trnotificacioninteresado.REFRAZONINTEXP != null)
                return false;
        } else
        if(!REFRAZONINTEXP.equals(trnotificacioninteresado.REFRAZONINTEXP))
            return false;
        if(REFRAZONINTDOCU == null)
        {
            if(trnotificacioninteresado.REFRAZONINTDOCU != null)
                return false;
        } else
        if(!REFRAZONINTDOCU.equals(trnotificacioninteresado.REFRAZONINTDOCU))
            return false;
        // Timestamp.equals also compares nanoseconds, so 12:00:00.0 and 12:00:00.000000001 on the
        // same day make two otherwise identical rows unequal.
        if(FECHAPRIMERA == null)
        {
            if(trnotificacioninteresado.FECHAPRIMERA != null)
                return false;
        } else
        if(!FECHAPRIMERA.equals(trnotificacioninteresado.FECHAPRIMERA))
            return false;
        if(MEDIOPRIMERA == null)
        {
            if(trnotificacioninteresado.MEDIOPRIMERA != null)
                return false;
        } else
        if(!MEDIOPRIMERA.equals(trnotificacioninteresado.MEDIOPRIMERA))
            return false;
        if(RECHAZOPRIMERA == null)
        {
            if(trnotificacioninteresado.RECHAZOPRIMERA != null)
                return false;
        } else
        if(!RECHAZOPRIMERA.equals(trnotificacioninteresado.RECHAZOPRIMERA))
            return false;
        if(FECHASEGUNDA == null)
        {
            if(trnotificacioninteresado.FECHASEGUNDA != null)
                return false;
        } else
        if(!FECHASEGUNDA.equals(trnotificacioninteresado.FECHASEGUNDA))
            return false;
        if(MEDIOSEGUNDA == null)
        {
            if(trnotificacioninteresado.MEDIOSEGUNDA != null)
                return false;
        } else
        if(!MEDIOSEGUNDA.equals(trnotificacioninteresado.MEDIOSEGUNDA))
            return false;
        if(RECHAZOSEGUNDA == null)
        {
            if(trnotificacioninteresado.RECHAZOSEGUNDA != null)
                return false;
        } else
        if(!RECHAZOSEGUNDA.equals(trnotificacioninteresado.RECHAZOSEGUNDA))
            return false;
        if(FECHATERCERA == null)
        {
            if(trnotificacioninteresado.FECHATERCERA != null)
                return false;
        } else
        if(!FECHATERCERA.equals(trnotificacioninteresado.FECHATERCERA))
            return false;
        if(MEDIOTERCERA == null)
        {
            if(trnotificacioninteresado.MEDIOTERCERA != null)
                return false;
        } else
        if(!MEDIOTERCERA.equals(trnotificacioninteresado.MEDIOTERCERA))
            return false;
        if(RECHAZOTERCERA == null)
        {
            if(trnotificacioninteresado.RECHAZOTERCERA != null)
                return false;
        } else
        if(!RECHAZOTERCERA.equals(trnotificacioninteresado.RECHAZOTERCERA))
            return false;
        if(OBSERVACIONES == null)
        {
            if(trnotificacioninteresado.OBSERVACIONES != null)
                return false;
        } else
        if(!OBSERVACIONES.equals(trnotificacioninteresado.OBSERVACIONES))
            return false;
        if(HASHNOTIF == null)
        {
            if(trnotificacioninteresado.HASHNOTIF != null)
                return false;
        } else
        if(!HASHNOTIF.equals(trnotificacioninteresado.HASHNOTIF))
            return false;
        if(CODSERVICIO == null)
        {
            if(trnotificacioninteresado.CODSERVICIO != null)
                return false;
        } else
        if(!CODSERVICIO.equals(trnotificacioninteresado.CODSERVICIO))
            return false;
        if(FECHAACUSE == null)
        {
            if(trnotificacioninteresado.FECHAACUSE != null)
                return false;
        } else
        if(!FECHAACUSE.equals(trnotificacioninteresado.FECHAACUSE))
            return false;
        return true;
    }

    /**
     * Returns a copy in which each non-null TpoPK field is replaced by the result of that key's
     * own clone, while Strings, the Long and the four Timestamps are shared with the original.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        Object obj = null;
        try
        {
            // Object.clone gives a field-by-field shallow copy; because the class implements
            // Cloneable this call does not throw, and obj is assigned before any key is cloned.
            obj = super.clone();
            // The key clones go through the copy's setters, so the original's references stay
            // untouched. If any clone in this block throws, the message is printed and obj is
            // returned with the keys not yet reached still shared.
            if(REFDOCEXP != null)
                ((TrNotificacionInteresado)obj).setREFDOCEXP((TpoPK)REFDOCEXP.clone());
            if(REFEXPEDIENTE != null)
                ((TrNotificacionInteresado)obj).setREFEXPEDIENTE((TpoPK)REFEXPEDIENTE.clone());
            if(REFINTERESADO != null)
                ((TrNotificacionInteresado)obj).setREFINTERESADO((TpoPK)REFINTERESADO.clone());
            if(REFRAZONINTDOCU != null)
                ((TrNotificacionInteresado)obj).setREFRAZONINTDOCU((TpoPK)REFRAZONINTDOCU.clone());
            if(REFRAZONINTEXP != null)
                ((TrNotificacionInteresado)obj).setREFRAZONINTEXP((TpoPK)REFRAZONINTEXP.clone());
        }
        catch(CloneNotSupportedException cloneNotSupportedException) { System.out.println("No se pudo generar la copia del objeto"); }
        // The Timestamp fields still point to the same objects as the original, so mutating a date
        // on the copy changes it on the original too.
        return obj;
    }

    /**
     * Builds a single line of all eighteen values for logging; null fields print as "null", so an
     * empty instance gives "null / null / ..." with eighteen entries and seventeen separators.
     */
    public String toString()
    {
        // The key order here puts REFRAZONINTDOCU before REFRAZONINTEXP, the reverse of their
        // declaration order, so the output columns do not follow the field list exactly.
        return (new StringBuffer()).append(REFDOCEXP).append(" / ").append(REFEXPEDIENTE).append(" / ").append(REFINTERESADO).append(" / ").append(REFRAZONINTDOCU).append(" / ").append(REFRAZONINTEXP).append(" / ").append(FECHAPRIMERA).append(" / ").append(MEDIOPRIMERA).append(" / ").append(RECHAZOPRIMERA).append(" / ").append(FECHASEGUNDA).append(" / ").append(MEDIOSEGUNDA).append(" / ").append(RECHAZOSEGUNDA).append(" / ").append(FECHATERCERA).append(" / ").append(MEDIOTERCERA).append(" / ").append(RECHAZOTERCERA).append(" / ").append(OBSERVACIONES).append(" / ").append(HASHNOTIF).append(" / ").append(CODSERVICIO).append(" / ").append(FECHAACUSE).toString();
    }

    /**
     * The hash depends only on REFINTERESADO, while equals compares every field. Changing
     * REFINTERESADO on an object held in a hash-based collection moves it to another bucket. When
     * the field is null, the hash is 0.
     */
    public int hashCode()
    {
        if(REFINTERESADO != null)
            return REFINTERESADO.hashCode();
        else
            return 0;
    }

    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompilation; without
     * it, adding or removing a field would change the computed default and break reading stored
     * objects.
     */
    private static final long serialVersionUID = 6183756489963923631L;
    /**
     * The five TpoPK fields are the row's references; each maps to a NUMBER column through the
     * matching Campo constant below.
     */
    private TpoPK REFDOCEXP;
    private TpoPK REFEXPEDIENTE;
    private TpoPK REFINTERESADO;
    private TpoPK REFRAZONINTEXP;
    private TpoPK REFRAZONINTDOCU;
    /**
     * Three parallel groups follow, each holding a Timestamp, a medium string and a rejection
     * string; equals, toString and the Campo constants all handle the groups in the same first,
     * second, third order.
     */
    private Timestamp FECHAPRIMERA;
    private String MEDIOPRIMERA;
    private String RECHAZOPRIMERA;
    private Timestamp FECHASEGUNDA;
    private String MEDIOSEGUNDA;
    private String RECHAZOSEGUNDA;
    private Timestamp FECHATERCERA;
    private String MEDIOTERCERA;
    private String RECHAZOTERCERA;
    private String OBSERVACIONES;
    private String HASHNOTIF;
    private Long CODSERVICIO;
    private Timestamp FECHAACUSE;
    /**
     * Each Campo constant pairs a field with its column in TR_NOTIFICACIONES_INTE and a TipoCampo:
     * TpoPK fields and CODSERVICIO use TIPO_NUMBER, Timestamp fields use TIPO_DATE, and String
     * fields use TIPO_VARCHAR2. They are built once at class load and shared by all instances.
     */
    public static final Campo CAMPO_REFDOCEXP = new CampoSimple("TR_NOTIFICACIONES_INTE.INDO_X_DOEX", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_REFEXPEDIENTE = new CampoSimple("TR_NOTIFICACIONES_INTE.INDO_X_EXPE", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_REFINTERESADO = new CampoSimple("TR_NOTIFICACIONES_INTE.INDO_X_INTE", TipoCampo.TIPO_NUMBER);
    /**
     * Column names do not mirror field names one to one: REFRAZONINTEXP maps to INDO_X_RAIN_INEX,
     * while REFRAZONINTDOCU on the next line maps to INDO_X_RAIN.
     */
    public static final Campo CAMPO_REFRAZONINTEXP = new CampoSimple("TR_NOTIFICACIONES_INTE.INDO_X_RAIN_INEX", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_REFRAZONINTDOCU = new CampoSimple("TR_NOTIFICACIONES_INTE.INDO_X_RAIN", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_FECHAPRIMERA = new CampoSimple("TR_NOTIFICACIONES_INTE.F_PRIMERA", TipoCampo.TIPO_DATE);
    public static final Campo CAMPO_MEDIOPRIMERA = new CampoSimple("TR_NOTIFICACIONES_INTE.T_MEDIO_PRIMERA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_RECHAZOPRIMERA = new CampoSimple("TR_NOTIFICACIONES_INTE.T_RECHAZO_PRIMERA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_FECHASEGUNDA = new CampoSimple("TR_NOTIFICACIONES_INTE.F_SEGUNDA", TipoCampo.TIPO_DATE);
    public static final Campo CAMPO_MEDIOSEGUNDA = new CampoSimple("TR_NOTIFICACIONES_INTE.T_MEDIO_SEGUNDA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_RECHAZOSEGUNDA = new CampoSimple("TR_NOTIFICACIONES_INTE.T_RECHAZO_SEGUNDA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_FECHATERCERA = new CampoSimple("TR_NOTIFICACIONES_INTE.F_TERCERA", TipoCampo.TIPO_DATE);
    public static final Campo CAMPO_MEDIOTERCERA = new CampoSimple("TR_NOTIFICACIONES_INTE.T_MEDIO_TERCERA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_RECHAZOTERCERA = new CampoSimple("TR_NOTIFICACIONES_INTE.T_RECHAZO_TERCERA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_OBSERVACIONES = new CampoSimple("TR_NOTIFICACIONES_INTE.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2);
    /**
     * HASHNOTIF is stored and compared as plain VARCHAR2 text; this class neither computes nor
     * checks its value.
     */
    public static final Campo CAMPO_HASHNOTIF = new CampoSimple("TR_NOTIFICACIONES_INTE.C_HASH_NTF", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_CODSERVICIO = new CampoSimple("TR_NOTIFICACIONES_INTE.C_SERVICIO", TipoCampo.TIPO_NUMBER);
    /**
     * FECHAACUSE is the fourth DATE column and sits apart from the three round groups; like them
     * it is held as a mutable Timestamp and compared including nanoseconds.
     */
    public static final Campo CAMPO_FECHAACUSE = new CampoSimple("TR_NOTIFICACIONES_INTE.F_ACUSE", TipoCampo.TIPO_DATE);

}
