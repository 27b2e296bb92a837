package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Objeto que representa a un documento
 * @.RAP_tabla TR_DOCUMENTOS_EXPEDIENTES
 */
public class TrTareaDocumentoExp implements Serializable, Cloneable {

    /**
     * Keeping this value fixed lets instances serialized earlier still deserialize while the
     * fields stay compatible. Changing it makes such streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7460106720636695892L;

    /**
     * This is the only field hashCode reads.
     */
    private TpoPK REFDOCEXP = null;
    private Timestamp FECHA = null;
    private String PRESENTADO = null;
    private String CORRECTO = null;
    private Timestamp FECHALIMITE = null;
    private String ESTADO = null;
    private String OBSERVACIONES = null;
    private TpoPK REFEXPXFAS = null;
    private String USUARIO = null;
    private Timestamp FECHAFIRMA = null;
    /**
     * clone gives the copy its own TrTipoDocumento, and equals compares this field with
     * TrTipoDocumento's own equals.
     */
    private TrTipoDocumento TIPODOC = null;
    private Timestamp FECHAFIN;
    private Timestamp FECHAARCHIVO;
    private Timestamp FECHACADUCIDAD;
    private String INFORMADO;
    private String REUTILIZABLE;
    private String FIRMADIG;
    private String HASH;
    private String VERSION = null;
    /**
     * Like REFDOCEXP and REFEXPXFAS, this key is cloned rather than shared when the object is
     * copied.
     */
    private TpoPK DOCEXPVERS;


/**
 * Campo referencia al objeto tipo de documento.
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.TIDO_X_TIDO",
            TipoCampo.TIPO_NUMBER);

/**
 * Campo referencia al expediente al que pertenece el documento.
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_REFEXP = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.EXPE_X_EXPE",
            TipoCampo.TIPO_NUMBER);
    
/**
 * Campo referencia interna
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_REFDOCEXP = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.X_DOEX",
            TipoCampo.TIPO_NUMBER);

/**
 * Campo etiqueta del tipo de documento
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_ETIQUETA = new CampoSimple("TR_TIPOS_DOCUMENTOS.T_ETIQUETA",
            TipoCampo.TIPO_VARCHAR2);
    
/**
 * Campo nombre del tipo de documento
 * Tipo de campo = simple.
 */    
  public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_TIPOS_DOCUMENTOS.C_NOMBRE",
            TipoCampo.TIPO_VARCHAR2);
    
/**
 * Campo descripcion del tipo de documento 
 * Tipo de campo = simple.
 */    
  public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_TIPOS_DOCUMENTOS.D_DESCRIPCION",
            TipoCampo.TIPO_VARCHAR2);
    

/**
 * Campo fecha de insercion del documento en el expediente
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_FECHA = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.F_ALTA",
            TipoCampo.TIPO_DATE);
    
/**
 * Campo que indica si el docuemnto fue presentado o no
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_PRESENTADO = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.L_PRESENTADO",
            TipoCampo.TIPO_VARCHAR2);
    
/**
* Campo que indica si el documento fue considerado correcto
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_CORRECTO = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.L_CORRECTO",
            TipoCampo.TIPO_VARCHAR2);
    
/**
* Campo fecha
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_FECHALIMITE = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.F_LIMITE",
            TipoCampo.TIPO_DATE);
    
/**
* Campo que indica el estado del documento
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_ESTADO = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.V_ESTADO",
            TipoCampo.TIPO_VARCHAR2);
    
      
/**
 * Campo Observaciones del documento
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_OBSERVACIONES = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.T_OBSERVACIONES",
            TipoCampo.TIPO_VARCHAR2);
    
    /**
     * This column belongs to TR_TIPOS_DOCUMENTOS, like CAMPO_ETIQUETA, CAMPO_NOMBRE,
     * CAMPO_DESCRIPCION and CAMPO_INCGEN, not to TR_DOCUMENTOS_EXPEDIENTES.
     */
    public static final Campo CAMPO_ENTRADASALIDA = new CampoSimple("TR_TIPOS_DOCUMENTOS.V_ENT_SAL",
            TipoCampo.TIPO_VARCHAR2);
    
/**
 * Campo que indica si es incluido como documento de entrada o de salida de la tarea
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_INCGEN = new CampoSimple("TR_TIPOS_DOCUMENTOS.V_INC_GEN",
            TipoCampo.TIPO_VARCHAR2);
    
/**
 * Campo referencia al expediente por fase del expediente
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_REFEXPXFAS = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.EXEF_X_EXEF",
            TipoCampo.TIPO_NUMBER);

/**
 * Campo del usuario asociado al documento para firma
 * Tipo de campo = simple.
 */    
    public static final Campo CAMPO_USUARIO = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.USUA_C_USUARIO",
            TipoCampo.TIPO_VARCHAR2);

/**
 * Campo con la version del documento
 * Tipo de campo = simple.
 */
    public static final Campo CAMPO_VERSION = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.T_VERSION",
            TipoCampo.TIPO_VARCHAR2);
/**
 * Campo informado del documento
 * Tipo de campo = simple.
 */
    public static final Campo CAMPO_INFORMADO = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.L_INFORMADO",
            TipoCampo.TIPO_VARCHAR2);
/**
 * Campo reutilizable del documento
 * Tipo de campo = simple.
 */
    public static final Campo CAMPO_REUTILIZABLE = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.L_REUTILIZABLE",
            TipoCampo.TIPO_VARCHAR2);
/**
 * Campo firma digital al documento
 * Tipo de campo = simple.
 */
    public static final Campo CAMPO_FIRMADIG = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.L_FIRMA_DIGI",
            TipoCampo.TIPO_VARCHAR2);
/**
 * Campo pata almacenar de la fecha fin de elaboracion del documento
 * Tipo de campo = simple.
 */
    public static final Campo CAMPO_FECHAFIN = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.F_FINALIZACION",
            TipoCampo.TIPO_DATE);
/**
 * Campo para almacenar la fecha en que se activo el archivo del documento
 * Tipo de campo = simple.
 */
    public static final Campo CAMPO_FECHAARCHIVO = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.F_ARCHIVO",
            TipoCampo.TIPO_DATE);
/**
 * Campo para almacenar la fecha de caducidad del documento
 * Tipo de campo = simple.
 */
    public static final Campo CAMPO_FECHACADUCIDAD = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.F_CADUCIDAD",
            TipoCampo.TIPO_DATE);
/**
 * Campo del documento para el hash
 * Tipo de campo = simple.
 */
    public static final Campo CAMPO_HASH = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.C_HASH",
            TipoCampo.TIPO_VARCHAR2);
/**
 * Campo de la referencia al documento de la versión anterior del documento
 * Tipo de campo = simple.
 */
    public static final Campo CAMPO_DOCEXPVERS = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.DOEX_X_DOEX",
            TipoCampo.TIPO_NUMBER);


    /**
     * These assignments only repeat the field defaults. Every field starts null, so two new
     * instances are equal under equals.
     */
    public TrTareaDocumentoExp() {
        INFORMADO=null;
        REUTILIZABLE=null;
        FIRMADIG=null;
        FECHAFIN=null;
        FECHAARCHIVO=null;
        FECHACADUCIDAD=null;
        HASH=null;
        DOCEXPVERS=null;
    }

    public void setREFDOCEXP(TpoPK refdocexp)  {
        this.REFDOCEXP=refdocexp;
    }

    public TpoPK getREFDOCEXP() {
        return this.REFDOCEXP;
    }

    /**
     * The given Timestamp is stored without a copy or a check. Later setTime calls by the caller
     * show up here and in equals, and null is accepted.
     */
    public void setFECHA(Timestamp fecha)  {
        this.FECHA=fecha;
    }

    public Timestamp getFECHA() {
        return this.FECHA;
    }

    public void setPRESENTADO(String presentado)  {
        this.PRESENTADO=presentado;
    }

    public String getPRESENTADO() {
        return this.PRESENTADO;
    }

    public void setCORRECTO(String correcto)  {
        this.CORRECTO=correcto;
    }

    public String getCORRECTO() {
        return this.CORRECTO;
    }

    public void setFECHALIMITE(Timestamp fechalimite)  {
        this.FECHALIMITE=fechalimite;
    }

    public Timestamp getFECHALIMITE() {
        return this.FECHALIMITE;
    }

    public void setESTADO(String estado)  {
        this.ESTADO=estado;
    }

    public String getESTADO() {
        return this.ESTADO;
    }

    public void setOBSERVACIONES(String observaciones)  {
        this.OBSERVACIONES=observaciones;
    }

    public String getOBSERVACIONES() {
        return this.OBSERVACIONES;
    }

    public void setREFEXPXFAS(TpoPK refexpxfas)  {
        this.REFEXPXFAS=refexpxfas;
    }

    public TpoPK getREFEXPXFAS() {
        return this.REFEXPXFAS;
    }

    public void setUSUARIO(String usuario)  {
        this.USUARIO=usuario;
    }

    public String getUSUARIO() {
        return this.USUARIO;
    }
    
    public void setFECHAFIRMA(Timestamp fechafirma)  {
        this.FECHAFIRMA=fechafirma;
    }

    public Timestamp getFECHAFIRMA() {
        return this.FECHAFIRMA;
    }
   
    public void setTIPODOC(TrTipoDocumento tipodoc)  {
        this.TIPODOC=tipodoc;
    }

    public TrTipoDocumento getTIPODOC() {
        return this.TIPODOC;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String version) {
        this.VERSION = version;
    }
    
    
    public String getINFORMADO() {
        return INFORMADO;
    }

    public void setINFORMADO(String informado) {
        this.INFORMADO = informado;
    }

    public String getREUTILIZABLE() {
        return REUTILIZABLE;
    }

    public void setREUTILIZABLE(String reutilizable) {
        this.REUTILIZABLE = reutilizable;
    }

    public String getFIRMADIG() {
        return FIRMADIG;
    }

    public void setFIRMADIG(String firmadig) {
        this.FIRMADIG = firmadig;
    }

    public Timestamp getFECHAFIN() {
        return FECHAFIN;
    }

    public void setFECHAFIN(Timestamp fechafin) {
        this.FECHAFIN = fechafin;
    }

    public Timestamp getFECHAARCHIVO() {
        return FECHAARCHIVO;
    }

    public void setFECHAARCHIVO(Timestamp fechaarchivo) {
        this.FECHAARCHIVO = fechaarchivo;
    }

    public Timestamp getFECHACADUCIDAD() {
        return FECHACADUCIDAD;
    }

    public void setFECHACADUCIDAD(Timestamp fechacaducidad) {
        this.FECHACADUCIDAD = fechacaducidad;
    }

    public String getHASH() {
        return HASH;
    }

    public void setHASH(String hash) {
        this.HASH = hash;
    }

    public TpoPK getDOCEXPVERS() {
        return DOCEXPVERS;
    }

    public void setDOCEXPVERS(TpoPK docexpvers) {
        this.DOCEXPVERS = docexpvers;
    }

    
    /**
     * Two instances are equal only when all twenty fields match, and a null field matches only
     * null. A null argument or any other type gives false, since instanceof is false for null. A
     * subclass instance can still compare equal. Timestamps use Timestamp.equals, which includes
     * the nanoseconds, so values that differ only below a millisecond are unequal.
     */
    public boolean equals(Object o) {
        TrTareaDocumentoExp obj = null;
        if (o instanceof TrTareaDocumentoExp) {
            obj = (TrTareaDocumentoExp) o;
            if (obj == null)
                return false;
            if (this.REFDOCEXP == null) {
                if (obj.REFDOCEXP != null) 
                    return false;
            } else if (!this.REFDOCEXP.equals(obj.REFDOCEXP)) 
                return false;
            if (this.FECHA == null) {
                if (obj.FECHA != null) 
                    return false;
            } else if (!this.FECHA.equals(obj.FECHA)) 
                return false;
            if (this.PRESENTADO == null) {
                if (obj.PRESENTADO != null) 
                    return false;
            } else if (!this.PRESENTADO.equals(obj.PRESENTADO)) 
                return false;
            if (this.CORRECTO == null) {
                if (obj.CORRECTO != null) 
                    return false;
            } else if (!this.CORRECTO.equals(obj.CORRECTO)) 
                return false;
            if (this.FECHALIMITE == null) {
                if (obj.FECHALIMITE != null) 
                    return false;
            } else if (!this.FECHALIMITE.equals(obj.FECHALIMITE)) 
                return false;
            if (this.ESTADO == null) {
                if (obj.ESTADO != null) 
                    return false;
            } else if (!this.ESTADO.equals(obj.ESTADO)) 
                return false;
            if (this.OBSERVACIONES == null) {
                if (obj.OBSERVACIONES != null) 
                    return false;
            } else if (!this.OBSERVACIONES.equals(obj.OBSERVACIONES)) 
                return false;
            if (this.REFEXPXFAS == null) {
                if (obj.REFEXPXFAS != null) 
                    return false;
            } else if (!this.REFEXPXFAS.equals(obj.REFEXPXFAS)) 
                return false;
            if (this.USUARIO == null) {
                if (obj.USUARIO != null) 
                    return false;
            } else if (!this.USUARIO.equals(obj.USUARIO)) 
                return false;
            if (this.FECHAFIRMA == null) {
                if (obj.FECHAFIRMA != null) 
                    return false;
            } else if (!this.FECHAFIRMA.equals(obj.FECHAFIRMA)) 
                return false;
            if (this.TIPODOC == null) {
                if (obj.TIPODOC != null) 
                    return false;
            } else if (!this.TIPODOC.equals(obj.TIPODOC)) 
                return false;
            if (this.VERSION == null) {
                if (obj.VERSION != null) 
                    return false;
            } else if (!this.VERSION.equals(obj.VERSION)) 
                return false;
            if (INFORMADO == null) {
                if (obj.INFORMADO != null)
                    return false;
            } else if (!INFORMADO.equals(obj.INFORMADO))
                return false;
            if (REUTILIZABLE == null) {
                if (obj.REUTILIZABLE != null)
                    return false;
            } else if (!REUTILIZABLE.equals(obj.REUTILIZABLE))
                return false;
            if (FIRMADIG == null) {
                if (obj.FIRMADIG != null)
                    return false;
            } else if (!FIRMADIG.equals(obj.FIRMADIG))
                return false;

            if (FECHAFIN == null) {
                if (obj.FECHAFIN != null)
                    return false;
            } else if (!FECHAFIN.equals(obj.FECHAFIN))
                return false;
            if (FECHAARCHIVO == null) {
                if (obj.FECHAARCHIVO != null)
                    return false;
            } else if (!FECHAARCHIVO.equals(obj.FECHAARCHIVO))
                return false;
            if (FECHACADUCIDAD == null) {
                if (obj.FECHACADUCIDAD != null)
                    return false;
            } else if (!FECHACADUCIDAD.equals(obj.FECHACADUCIDAD))
                return false;
            if (HASH == null) {
                if (obj.HASH != null)
                    return false;
            } else if (!HASH.equals(obj.HASH))
                return false;

            if (DOCEXPVERS == null) {
                if (obj.DOCEXPVERS != null)
                    return false;
            } else if (!DOCEXPVERS.equals(obj.DOCEXPVERS))
                return false;
            
            return true;
        } else return false;
    }

    /**
     * super.clone() copies every field by reference. Only REFDOCEXP, REFEXPXFAS, TIPODOC and
     * DOCEXPVERS get their own copies, in that order. The Timestamp fields stay shared, so setTime
     * on the copy's FECHA also changes the original's. The Strings are immutable, so sharing them
     * changes nothing.
     */
    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try {
            obj = super.clone();
            if (REFDOCEXP != null) 
                ((TrTareaDocumentoExp)obj).setREFDOCEXP((TpoPK)REFDOCEXP.clone());
            if (REFEXPXFAS != null) 
                ((TrTareaDocumentoExp)obj).setREFEXPXFAS((TpoPK)REFEXPXFAS.clone());
            if (TIPODOC != null) 
                ((TrTareaDocumentoExp)obj).setTIPODOC((TrTipoDocumento)TIPODOC.clone());
            if (DOCEXPVERS != null) 
                ((TrTareaDocumentoExp)obj).setDOCEXPVERS((TpoPK)DOCEXPVERS.clone());
        } catch (CloneNotSupportedException ex) {
            System.out.println("No se pudo generar la copia del objeto");
        }
        return obj;
    }

    /**
     * Prints the twenty fields in the same order equals checks them, joined by nineteen " / "
     * separators. Null fields print as "null", so a new instance gives twenty "null" entries. A
     * new field has to be added by hand here, in equals, and in clone if its object is mutable.
     */
    public String toString() {
        return new StringBuffer().append(this.REFDOCEXP).append(" / ").
                append(this.FECHA).append(" / ").append(this.PRESENTADO).append(" / ").
                append(this.CORRECTO).append(" / ").append(this.FECHALIMITE).append(" / ").
                append(this.ESTADO).append(" / ").append(this.OBSERVACIONES).append(" / ").
                        append(this.REFEXPXFAS).append(" / ").append(this.USUARIO).append(" / ").
                        append(this.FECHAFIRMA).append(" / ").append(this.TIPODOC).append(" / ").
                        append(this.VERSION).append(" / ").append(INFORMADO).append(" / ").	
                        append(REUTILIZABLE).append(" / ").append(FIRMADIG).append(" / ").
                append(FECHAFIN).append(" / ").append(FECHAARCHIVO).append(" / ").
                append(FECHACADUCIDAD).append(" / ").append(HASH).append(" / ").
                append(DOCEXPVERS)
                .toString();
    }

    /**
     * The hash reads only REFDOCEXP and is 0 when it is null.
     * Changing REFDOCEXP while the object is held in a hash-based collection leaves it filed under
     * its old hash.
     */
    public int hashCode() {
        return this.REFDOCEXP != null ? this.REFDOCEXP.hashCode() : 0;
    }

}
