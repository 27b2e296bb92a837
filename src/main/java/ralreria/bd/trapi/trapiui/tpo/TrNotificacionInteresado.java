package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Registro con los datos de una notificación realizada a un interesado del expediente (tabla TR_NOTIFICACIONES_INTE)
 */
public class TrNotificacionInteresado implements Serializable, Cloneable {

    /**
     * Keep this value fixed. Instances serialized earlier can only be read back while the
     * identifier matches.
     */
    private static final long serialVersionUID = -6606832244655661973L;

    /**
     * Referencia a un documento-expediente
     */
    private TpoPK REFDOCEXP = null;

    /**
     * Referencia a un expediente
     */
    private TpoPK REFEXPEDIENTE = null;

    /**
     * Referencia a un interesado del expediente
     */
    private TpoPK REFINTERESADO = null;

    /**
     * Referencia a la razón del interesado del expediente
     */
    private TpoPK REFRAZONINTEXP = null;

    /**
     * Referencia a la razón del interesado del documento
     */
    private TpoPK REFRAZONINTDOCU = null;

    /**
     * Fecha de la primera notificación
     */
    private Timestamp FECHAPRIMERA = null;

    /**
     * Medio empleado en la primera notificación
     */
    private String MEDIOPRIMERA = null;

    /**
     * Indicador de rechazo de la primera notificación
     */
    private String RECHAZOPRIMERA = null;

    /**
     * Fecha de la segunda notificación
     */
    private Timestamp FECHASEGUNDA = null;

    /**
     * Medio empleado en la segunda notificación
     */
    private String MEDIOSEGUNDA = null;

    /**
     * Indicador de rechazo de la segunda notificación
     */
    private String RECHAZOSEGUNDA = null;

    /**
     * Fecha de la tercera notificación
     */
    private Timestamp FECHATERCERA = null;

    /**
     * Medio empleado en la tercera notificación
     */
    private String MEDIOTERCERA = null;

    /**
     * Indicador de rechazo de la tercera notificación
     */
    private String RECHAZOTERCERA = null;

    /**
     * Observaciones
     */
    private String OBSERVACIONES = null;

    /**
     * Hash identificador de la notificación
     */
    private String HASHNOTIF = null;

    /**
     * Código de servicio de la notificación
     */
    private Long CODSERVICIO = null;

    /**
     * Fecha de acuse de la notificación
     */
    private Timestamp FECHAACUSE = null;

    /**
     * TR_NOTIFICACIONES_INTE.INDO_X_DOEX
     */
    static public final Campo CAMPO_REFDOCEXP = new CampoSimple("TR_NOTIFICACIONES_INTE.INDO_X_DOEX", TipoCampo.TIPO_NUMBER);

    /**
     * TR_NOTIFICACIONES_INTE.INDO_X_EXPE
     */
    static public final Campo CAMPO_REFEXPEDIENTE = new CampoSimple("TR_NOTIFICACIONES_INTE.INDO_X_EXPE", TipoCampo.TIPO_NUMBER);

    /**
     * TR_NOTIFICACIONES_INTE.INDO_X_INTE
     */
    static public final Campo CAMPO_REFINTERESADO = new CampoSimple("TR_NOTIFICACIONES_INTE.INDO_X_INTE", TipoCampo.TIPO_NUMBER);

    /**
     * TR_NOTIFICACIONES_INTE.INDO_X_RAIN_INEX
     */
    static public final Campo CAMPO_REFRAZONINTEXP = new CampoSimple("TR_NOTIFICACIONES_INTE.INDO_X_RAIN_INEX", TipoCampo.TIPO_NUMBER);

    /**
     * TR_NOTIFICACIONES_INTE.INDO_X_RAIN
     */
    static public final Campo CAMPO_REFRAZONINTDOCU = new CampoSimple("TR_NOTIFICACIONES_INTE.INDO_X_RAIN", TipoCampo.TIPO_NUMBER);

    /**
     * TR_NOTIFICACIONES_INTE.F_PRIMERA
     */
    static public final Campo CAMPO_FECHAPRIMERA = new CampoSimple("TR_NOTIFICACIONES_INTE.F_PRIMERA", TipoCampo.TIPO_DATE);

    /**
     * TR_NOTIFICACIONES_INTE.T_MEDIO_PRIMERA
     */
    static public final Campo CAMPO_MEDIOPRIMERA = new CampoSimple("TR_NOTIFICACIONES_INTE.T_MEDIO_PRIMERA", TipoCampo.TIPO_VARCHAR2);

    /**
     * TR_NOTIFICACIONES_INTE.T_RECHAZO_PRIMERA
     */
    static public final Campo CAMPO_RECHAZOPRIMERA = new CampoSimple("TR_NOTIFICACIONES_INTE.T_RECHAZO_PRIMERA", TipoCampo.TIPO_VARCHAR2);

    /**
     * TR_NOTIFICACIONES_INTE.F_SEGUNDA
     */
    static public final Campo CAMPO_FECHASEGUNDA = new CampoSimple("TR_NOTIFICACIONES_INTE.F_SEGUNDA", TipoCampo.TIPO_DATE);

    /**
     * TR_NOTIFICACIONES_INTE.T_MEDIO_SEGUNDA
     */
    static public final Campo CAMPO_MEDIOSEGUNDA = new CampoSimple("TR_NOTIFICACIONES_INTE.T_MEDIO_SEGUNDA", TipoCampo.TIPO_VARCHAR2);

    /**
     * TR_NOTIFICACIONES_INTE.T_RECHAZO_SEGUNDA
     */
    static public final Campo CAMPO_RECHAZOSEGUNDA = new CampoSimple("TR_NOTIFICACIONES_INTE.T_RECHAZO_SEGUNDA", TipoCampo.TIPO_VARCHAR2);

    /**
     * TR_NOTIFICACIONES_INTE.F_TERCERA
     */
    static public final Campo CAMPO_FECHATERCERA = new CampoSimple("TR_NOTIFICACIONES_INTE.F_TERCERA", TipoCampo.TIPO_DATE);

    /**
     * TR_NOTIFICACIONES_INTE.T_MEDIO_TERCERA
     */
    static public final Campo CAMPO_MEDIOTERCERA = new CampoSimple("TR_NOTIFICACIONES_INTE.T_MEDIO_TERCERA", TipoCampo.TIPO_VARCHAR2);

    /**
     * TR_NOTIFICACIONES_INTE.T_RECHAZO_TERCERA
     */
    static public final Campo CAMPO_RECHAZOTERCERA = new CampoSimple("TR_NOTIFICACIONES_INTE.T_RECHAZO_TERCERA", TipoCampo.TIPO_VARCHAR2);

    /**
     * TR_NOTIFICACIONES_INTE.T_OBSERVACIONES
     */
    static public final Campo CAMPO_OBSERVACIONES = new CampoSimple("TR_NOTIFICACIONES_INTE.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2);

    /**
     * TR_NOTIFICACIONES_INTE.C_HASH_NTF
     */
    static public final Campo CAMPO_HASHNOTIF = new CampoSimple("TR_NOTIFICACIONES_INTE.C_HASH_NTF", TipoCampo.TIPO_VARCHAR2);

    /**
     * TR_NOTIFICACIONES_INTE.C_SERVICIO
     */
    static public final Campo CAMPO_CODSERVICIO = new CampoSimple("TR_NOTIFICACIONES_INTE.C_SERVICIO", TipoCampo.TIPO_NUMBER);

    /**
     * TR_NOTIFICACIONES_INTE.F_ACUSE
     */
    static public final Campo CAMPO_FECHAACUSE = new CampoSimple("TR_NOTIFICACIONES_INTE.F_ACUSE", TipoCampo.TIPO_DATE);

    /**
     * Constructor vacio
     */
    public TrNotificacionInteresado () {
    }

    /**
     * Obtener el valor de REFDOCEXP
     * @return REFDOCEXP
     */
    public TpoPK getREFDOCEXP() {
        return REFDOCEXP;
    }

    /**
     * Establecer el valor de REFDOCEXP
     * @param refdocexp valor para REFDOCEXP
     */
    public void setREFDOCEXP (TpoPK refdocexp) {
        // The key is stored as given and is not copied. Later changes made through the caller's
        // TpoPK show up in this record, and clone() is the way to get an independent key.
        this.REFDOCEXP = refdocexp;
    }

    /**
     * Obtener el valor de REFEXPEDIENTE
     * @return REFEXPEDIENTE
     */
    public TpoPK getREFEXPEDIENTE() {
        return REFEXPEDIENTE;
    }

    /**
     * Establecer el valor de REFEXPEDIENTE
     * @param refexpediente valor para REFEXPEDIENTE
     */
    public void setREFEXPEDIENTE (TpoPK refexpediente) {
        this.REFEXPEDIENTE = refexpediente;
    }

    /**
     * Obtener el valor de REFINTERESADO
     * @return REFINTERESADO
     */
    public TpoPK getREFINTERESADO() {
        return REFINTERESADO;
    }

    /**
     * Establecer el valor de REFINTERESADO
     * @param refinteresado valor para REFINTERESADO
     */
    public void setREFINTERESADO (TpoPK refinteresado) {
        this.REFINTERESADO = refinteresado;
    }

    /**
     * Obtener el valor de REFRAZONINTEXP
     * @return REFRAZONINTEXP
     */
    public TpoPK getREFRAZONINTEXP() {
        return REFRAZONINTEXP;
    }

    /**
     * Establecer el valor de REFRAZONINTEXP
     * @param refrazonintexp valor para REFRAZONINTEXP
     */
    public void setREFRAZONINTEXP (TpoPK refrazonintexp) {
        this.REFRAZONINTEXP = refrazonintexp;
    }

    /**
     * Obtener el valor de REFRAZONINTDOCU
     * @return REFRAZONINTDOCU
     */
    public TpoPK getREFRAZONINTDOCU() {
        return REFRAZONINTDOCU;
    }

    /**
     * Establecer el valor de REFRAZONINTDOCU
     * @param refrazonintdocu valor para REFRAZONINTDOCU
     */
    public void setREFRAZONINTDOCU (TpoPK refrazonintdocu) {
        this.REFRAZONINTDOCU = refrazonintdocu;
    }

    /**
     * Obtener el valor de FECHAPRIMERA
     * @return FECHAPRIMERA
     */
    public Timestamp getFECHAPRIMERA() {
        // The stored Timestamp itself is returned. Changing it through setTime changes this
        // record, and any clone made from it as well, because clones share the same instance.
        return FECHAPRIMERA;
    }

    /**
     * Establecer el valor de FECHAPRIMERA
     * @param fechaprimera valor para FECHAPRIMERA
     */
    public void setFECHAPRIMERA (Timestamp fechaprimera) {
        // The Timestamp is kept by reference. A caller that reuses one Timestamp for several
        // records makes them share that date.
        this.FECHAPRIMERA = fechaprimera;
    }

    /**
     * Obtener el valor de MEDIOPRIMERA
     * @return MEDIOPRIMERA
     */
    public String getMEDIOPRIMERA() {
        return MEDIOPRIMERA;
    }

    /**
     * Establecer el valor de MEDIOPRIMERA
     * @param medioprimera valor para MEDIOPRIMERA
     */
    public void setMEDIOPRIMERA (String medioprimera) {
        this.MEDIOPRIMERA = medioprimera;
    }

    /**
     * Obtener el valor de RECHAZOPRIMERA
     * @return RECHAZOPRIMERA
     */
    public String getRECHAZOPRIMERA() {
        return RECHAZOPRIMERA;
    }

    /**
     * Establecer el valor de RECHAZOPRIMERA
     * @param rechazoprimera valor para RECHAZOPRIMERA
     */
    public void setRECHAZOPRIMERA (String rechazoprimera) {
        this.RECHAZOPRIMERA = rechazoprimera;
    }

    /**
     * Obtener el valor de FECHASEGUNDA
     * @return FECHASEGUNDA
     */
    public Timestamp getFECHASEGUNDA() {
        return FECHASEGUNDA;
    }

    /**
     * Establecer el valor de FECHASEGUNDA
     * @param fechasegunda valor para FECHASEGUNDA
     */
    public void setFECHASEGUNDA (Timestamp fechasegunda) {
        this.FECHASEGUNDA = fechasegunda;
    }

    /**
     * Obtener el valor de MEDIOSEGUNDA
     * @return MEDIOSEGUNDA
     */
    public String getMEDIOSEGUNDA() {
        return MEDIOSEGUNDA;
    }

    /**
     * Establecer el valor de MEDIOSEGUNDA
     * @param mediosegunda valor para MEDIOSEGUNDA
     */
    public void setMEDIOSEGUNDA (String mediosegunda) {
        this.MEDIOSEGUNDA = mediosegunda;
    }

    /**
     * Obtener el valor de RECHAZOSEGUNDA
     * @return RECHAZOSEGUNDA
     */
    public String getRECHAZOSEGUNDA() {
        return RECHAZOSEGUNDA;
    }

    /**
     * Establecer el valor de RECHAZOSEGUNDA
     * @param rechazosegunda valor para RECHAZOSEGUNDA
     */
    public void setRECHAZOSEGUNDA (String rechazosegunda) {
        this.RECHAZOSEGUNDA = rechazosegunda;
    }

    /**
     * Obtener el valor de FECHATERCERA
     * @return FECHATERCERA
     */
    public Timestamp getFECHATERCERA() {
        return FECHATERCERA;
    }

    /**
     * Establecer el valor de FECHATERCERA
     * @param fechatercera valor para FECHATERCERA
     */
    public void setFECHATERCERA (Timestamp fechatercera) {
        this.FECHATERCERA = fechatercera;
    }

    /**
     * Obtener el valor de MEDIOTERCERA
     * @return MEDIOTERCERA
     */
    public String getMEDIOTERCERA() {
        return MEDIOTERCERA;
    }

    /**
     * Establecer el valor de MEDIOTERCERA
     * @param mediotercera valor para MEDIOTERCERA
     */
    public void setMEDIOTERCERA (String mediotercera) {
        this.MEDIOTERCERA = mediotercera;
    }

    /**
     * Obtener el valor de RECHAZOTERCERA
     * @return RECHAZOTERCERA
     */
    public String getRECHAZOTERCERA() {
        return RECHAZOTERCERA;
    }

    /**
     * Establecer el valor de RECHAZOTERCERA
     * @param rechazotercera valor para RECHAZOTERCERA
     */
    public void setRECHAZOTERCERA (String rechazotercera) {
        this.RECHAZOTERCERA = rechazotercera;
    }

    /**
     * Obtener el valor de OBSERVACIONES
     * @return OBSERVACIONES
     */
    public String getOBSERVACIONES() {
        return OBSERVACIONES;
    }

    /**
     * Establecer el valor de OBSERVACIONES
     * @param observaciones valor para OBSERVACIONES
     */
    public void setOBSERVACIONES (String observaciones) {
        this.OBSERVACIONES = observaciones;
    }

    /**
     * Obtener el valor de HASHNOTIF
     * @return HASHNOTIF
     */
    public String getHASHNOTIF() {
        // HASHNOTIF is compared in equals like any other text field. Two records that differ only
        // in this hash are not equal, yet they have the same hashCode when their REFDOCEXP keys
        // match.
        return HASHNOTIF;
    }

    /**
     * Establecer el valor de HASHNOTIF
     * @param hashnotif valor para HASHNOTIF
     */
    public void setHASHNOTIF (String hashnotif) {
        this.HASHNOTIF = hashnotif;
    }

    /**
     * Obtener el valor de CODSERVICIO
     * @return CODSERVICIO
     */
    public Long getCODSERVICIO() {
        // CODSERVICIO comes from a NUMBER column and is held as a Long. Null means the column has
        // no value, so callers must check before unboxing to a long.
        return CODSERVICIO;
    }

    /**
     * Establecer el valor de CODSERVICIO
     * @param codservicio valor para CODSERVICIO
     */
    public void setCODSERVICIO (Long codservicio) {
        this.CODSERVICIO = codservicio;
    }

    /**
     * Obtener el valor de FECHAACUSE
     * @return FECHAACUSE
     */
    public Timestamp getFECHAACUSE() {
        // FECHAACUSE is a DATE column held as a Timestamp, like the three notification dates. It
        // is shared with clones in the same way.
        return FECHAACUSE;
    }

    /**
     * Establecer el valor de FECHAACUSE
     * @param fechaacuse valor para FECHAACUSE
     */
    public void setFECHAACUSE (Timestamp fechaacuse) {
        this.FECHAACUSE = fechaacuse;
    }

    /**
     * Indica si el objeto pasado como parametro es igual a este.
     * Es igual si ambos objetos son de tipo TrNotificacionInteresado y tienen los mismos valores de atributo.
     * @param o objeto a comparar
     * @return true si son iguales.
     */
    public boolean equals(Object o) {

        TrNotificacionInteresado obj = null;

        // instanceof is false for null, so a null argument falls through to the final return
        // false. An instance of a subclass passes this test and is compared field by field like
        // any other record.
        if (o instanceof TrNotificacionInteresado){
            obj = (TrNotificacionInteresado)o;

            if (obj == null) return false;

            // Comprobar REFDOCEXP
            if (this.REFDOCEXP == null) {
                // Two null fields count as equal. A null on one side only ends the comparison with
                // false. Every block below follows the same rule.
                if (obj.REFDOCEXP != null) return false;
            } else if (!this.REFDOCEXP.equals(obj.REFDOCEXP)) return false;

            // Comprobar REFEXPEDIENTE
            if (this.REFEXPEDIENTE == null) {
                if (obj.REFEXPEDIENTE != null) return false;
            } else if (!this.REFEXPEDIENTE.equals(obj.REFEXPEDIENTE)) return false;

            // Comprobar REFINTERESADO
            if (this.REFINTERESADO == null) {
                if (obj.REFINTERESADO != null) return false;
            } else if (!this.REFINTERESADO.equals(obj.REFINTERESADO)) return false;

            // Comprobar REFRAZONINTEXP
            if (this.REFRAZONINTEXP == null) {
                if (obj.REFRAZONINTEXP != null) return false;
            } else if (!this.REFRAZONINTEXP.equals(obj.REFRAZONINTEXP)) return false;

            // Comprobar REFRAZONINTDOCU
            if (this.REFRAZONINTDOCU == null) {
                if (obj.REFRAZONINTDOCU != null) return false;
            } else if (!this.REFRAZONINTDOCU.equals(obj.REFRAZONINTDOCU)) return false;

            // Comprobar FECHAPRIMERA
            if (this.FECHAPRIMERA == null) {
                // Timestamp.equals also compares the nanosecond part. Two dates that agree to the
                // millisecond but differ below it are not equal.
                if (obj.FECHAPRIMERA != null) return false;
            } else if (!this.FECHAPRIMERA.equals(obj.FECHAPRIMERA)) return false;

            // Comprobar MEDIOPRIMERA
            if (this.MEDIOPRIMERA == null) {
                if (obj.MEDIOPRIMERA != null) return false;
            } else if (!this.MEDIOPRIMERA.equals(obj.MEDIOPRIMERA)) return false;

            // Comprobar RECHAZOPRIMERA
            if (this.RECHAZOPRIMERA == null) {
                if (obj.RECHAZOPRIMERA != null) return false;
            } else if (!this.RECHAZOPRIMERA.equals(obj.RECHAZOPRIMERA)) return false;

            // Comprobar FECHASEGUNDA
            if (this.FECHASEGUNDA == null) {
                if (obj.FECHASEGUNDA != null) return false;
            } else if (!this.FECHASEGUNDA.equals(obj.FECHASEGUNDA)) return false;

            // Comprobar MEDIOSEGUNDA
            if (this.MEDIOSEGUNDA == null) {
                if (obj.MEDIOSEGUNDA != null) return false;
            } else if (!this.MEDIOSEGUNDA.equals(obj.MEDIOSEGUNDA)) return false;

            // Comprobar RECHAZOSEGUNDA
            if (this.RECHAZOSEGUNDA == null) {
                if (obj.RECHAZOSEGUNDA != null) return false;
            } else if (!this.RECHAZOSEGUNDA.equals(obj.RECHAZOSEGUNDA)) return false;

            // Comprobar FECHATERCERA
            if (this.FECHATERCERA == null) {
                if (obj.FECHATERCERA != null) return false;
            } else if (!this.FECHATERCERA.equals(obj.FECHATERCERA)) return false;

            // Comprobar MEDIOTERCERA
            if (this.MEDIOTERCERA == null) {
                if (obj.MEDIOTERCERA != null) return false;
            } else if (!this.MEDIOTERCERA.equals(obj.MEDIOTERCERA)) return false;

            // Comprobar RECHAZOTERCERA
            if (this.RECHAZOTERCERA == null) {
                if (obj.RECHAZOTERCERA != null) return false;
            } else if (!this.RECHAZOTERCERA.equals(obj.RECHAZOTERCERA)) return false;

            // Comprobar OBSERVACIONES
            if (this.OBSERVACIONES == null) {
                if (obj.OBSERVACIONES != null) return false;
            } else if (!this.OBSERVACIONES.equals(obj.OBSERVACIONES)) return false;

            // Comprobar HASHNOTIF
            if (this.HASHNOTIF == null) {
                if (obj.HASHNOTIF != null) return false;
            } else if (!this.HASHNOTIF.equals(obj.HASHNOTIF)) return false;

            // Comprobar CODSERVICIO
            if (this.CODSERVICIO == null) {
                // Long.equals compares values, so two separate Long objects holding the same code
                // are equal.
                if (obj.CODSERVICIO != null) return false;
            } else if (!this.CODSERVICIO.equals(obj.CODSERVICIO)) return false;

            // Comprobar FECHAACUSE
            if (this.FECHAACUSE == null) {
                if (obj.FECHAACUSE != null) return false;
            } else if (!this.FECHAACUSE.equals(obj.FECHAACUSE)) return false;

            // All eighteen fields matched, including OBSERVACIONES and HASHNOTIF. Equality
            // therefore asks much more than hashCode, which reads REFDOCEXP only.
            return true;
        }
        return false;

    }

    /**
     * Genera una copia del objeto.
     * @return copia del objeto
     * @exception CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {

        Object obj = null;

        // super.clone() makes a field-by-field copy. Only the five TpoPK keys are then replaced
        // with their own clones. The Timestamp fields stay shared with the original, so calling
        // setTime or setNanos on one record changes the other. String and Long values cannot be
        // changed, so sharing them has no effect.
        try {
            // Copia superficial del objeto
            obj=super.clone();
            // se copian los objetos de dominio

            if (this.REFDOCEXP != null) {
                ((TrNotificacionInteresado)obj).setREFDOCEXP((TpoPK)this.REFDOCEXP.clone());
            }
            // Each key is cloned only when present. A null key stays null in the copy, and the
            // null check avoids calling clone() on a missing key.
            if (this.REFEXPEDIENTE != null) {
                ((TrNotificacionInteresado)obj).setREFEXPEDIENTE((TpoPK)this.REFEXPEDIENTE.clone());
            }
            if (this.REFINTERESADO != null) {
                ((TrNotificacionInteresado)obj).setREFINTERESADO((TpoPK)this.REFINTERESADO.clone());
            }
            // REFRAZONINTDOCU is copied before REFRAZONINTEXP, but each key is cloned on its own,
            // so the order changes nothing in the result.
            if (this.REFRAZONINTDOCU != null) {
                ((TrNotificacionInteresado)obj).setREFRAZONINTDOCU((TpoPK)this.REFRAZONINTDOCU.clone());
            }
            if (this.REFRAZONINTEXP != null) {
                ((TrNotificacionInteresado)obj).setREFRAZONINTEXP((TpoPK)this.REFRAZONINTEXP.clone());
            }
        }
        catch(CloneNotSupportedException ex) {
        // If super.clone() throws, obj stays null and null is returned. If a TpoPK clone throws
        // after that, the partly copied object is returned, and the keys not yet copied are still
        // shared. In both cases the declared CloneNotSupportedException never reaches the caller.
        System.out.println("No se pudo generar la copia del objeto");
        }
        // Callers cast this result back to TrNotificacionInteresado. It is null only when
        // super.clone() failed.
        return obj;
    }

    /**
     * Devuelve una representación del objeto a través de una cadena de caracteres.
     * @return cadena con los datos del objeto
     */
    public String toString() {
        // Fields are printed with REFRAZONINTDOCU before REFRAZONINTEXP, which is not their
        // declaration order. Anything that splits this text on " / " must follow the order used
        // here. StringBuffer.append writes a null field as "null". For example, a record with only
        // REFDOCEXP set prints that key followed by seventeen " / null" parts, which is eighteen
        // values and seventeen separators.
        return new StringBuffer()
            .append(this.REFDOCEXP)
            .append(" / ")
            .append(this.REFEXPEDIENTE)
            .append(" / ")
            .append(this.REFINTERESADO)
            .append(" / ")
            .append(this.REFRAZONINTDOCU)
            .append(" / ")
            .append(this.REFRAZONINTEXP)
            .append(" / ")
            .append(this.FECHAPRIMERA)
            .append(" / ")
            .append(this.MEDIOPRIMERA)
            .append(" / ")
            .append(this.RECHAZOPRIMERA)
            .append(" / ")
            .append(this.FECHASEGUNDA)
            .append(" / ")
            .append(this.MEDIOSEGUNDA)
            .append(" / ")
            .append(this.RECHAZOSEGUNDA)
            .append(" / ")
            .append(this.FECHATERCERA)
            .append(" / ")
            .append(this.MEDIOTERCERA)
            .append(" / ")
            .append(this.RECHAZOTERCERA)
            .append(" / ")
            .append(this.OBSERVACIONES)
            .append(" / ")
            .append(this.HASHNOTIF)
            .append(" / ")
            .append(this.CODSERVICIO)
            .append(" / ")
            .append(this.FECHAACUSE)
            .toString();
    }

    /**
     * Devuelve el código hash del objeto (redefinido para que pueda ser utilizado en las implementaciones de Set).
     * @return entero con el código hash del objeto
     */
    public int hashCode() {
        // Only REFDOCEXP feeds the hash, so records that differ in any other field still share a
        // hash when their REFDOCEXP keys are equal. With REFDOCEXP null the value is 0 for
        // every such record. Leave
        // REFDOCEXP untouched while the record is held in a HashSet or used as a HashMap key, or
        // lookups go to the wrong bucket.
        return (this.REFDOCEXP != null) ? this.REFDOCEXP.hashCode() : 0;
    }

}
