package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Objeto con referencia al documento permitido para una definicion de proceso
 * Implementa el mapeo entre la tabla TR_DOCPER_X_TIPOS_EVOL.
 */

public class TrDocumentoPermitidoDefProc implements Serializable,Cloneable{

    /**
     * Fixed serial version, so instances serialized now stay readable after compatible field
     * changes; changing it makes previously serialized data fail to load.
     */
    private static final long serialVersionUID = -699812908958937570L;

    /* --------------------------------------------------- */
    /* ---------   Atributos                    ---------- */
    /* --------------------------------------------------- */

    // Atributos persistentes

    /** Clave a referencia al documento permitido (RefDocPer) */
    private TrDocumentoPermitido DOCPER = null;

    /** Clave a referencia a la definición del proceso */
    private TpoPK REFDEFPROC = null;

    /** Unidad para la fecha límite */
    private String UNIDAD = null;

    /** Numero de unidades para la fecha limite */
    private Integer NUMUNIDADES = null;

    /** Descripción de la fecha límite */
    private String DESCFECHALIM = null;

    // Campos para definir correspondencia con la base de datos

    /** Tabla con la que se corresponde: TR_DOCPER_X_TIPOS_EVOL */
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV", TipoCampo.TIPO_NUMBER);

    /**
     * Unit of the deadline. It is read together with N_UNIDADES, which holds how many of that unit
     * apply.
     */
    public static final Campo CAMPO_UNIDAD = new CampoSimple("TR_DOCPER_X_TIPOS_EVOL.V_UNIDAD", TipoCampo.TIPO_VARCHAR2);

    /**
     * Count of units for the deadline, a NUMBER column held in NUMUNIDADES as an Integer; it only
     * has meaning alongside V_UNIDAD.
     */
    public static final Campo CAMPO_NUMUNIDADES = new CampoSimple("TR_DOCPER_X_TIPOS_EVOL.N_UNIDADES", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_DESCFECHALIM = new CampoSimple("TR_DOCPER_X_TIPOS_EVOL.D_FECHA_LIMITE", TipoCampo.TIPO_VARCHAR2);    

    // ----------documento
    /** Nombre de la fase del documento asociado al documento permitido */
    public static final Campo CAMPO_NOMBREFASE = new CampoSimple("FASE.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    /** Nombre del tipo del documento asociado con el documento permitido */
    public static final Campo CAMPO_NOMBRETIPDOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    // TR_DOCUMENTOS_PERMITIDOS
    /** refDocPer en TR_DOCUMENTOS_PERMITIDOS */
    public static final Campo CAMPO_REFDOCPER = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.X_DOPE", TipoCampo.TIPO_NUMBER);
    /** Referencia al tipo de documento */
    public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.TIDO_X_TIDO", TipoCampo.TIPO_NUMBER);
    /** Etiqueta en TR_TIPOS_DOCUMENTOS */
    public static final Campo CAMPO_ETIQUETATIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);
    /** Descripción en TR_TIPOS_DOCUMENTOS*/
    public static final Campo CAMPO_DESTIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
    /** Entrada - salida en TR_TIPOS_DOCUMENTOS */
    public static final Campo CAMPO_ENTRADASALIDATIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.V_ENT_SAL", TipoCampo.TIPO_VARCHAR2);
    /** Información a generar en TR_TIPOS_DOCUMENTOS */
    public static final Campo CAMPO_INCGENTIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.V_INC_GEN", TipoCampo.TIPO_VARCHAR2);
    /** Información de multiplicidad en TR_TIPOS_DOCUMENTOS */
    public static final Campo CAMPO_MULTIPLETIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.L_MULTIPLE", TipoCampo.TIPO_VARCHAR2);
    /** Campo auxiliar en TR_TIPOS_DOCUMENTOS */
    public static final Campo CAMPO_TEXTOAUXILIAR = new CampoSimple("TR_TIPOS_DOCUMENTOS.T_AUXILIAR", TipoCampo.TIPO_VARCHAR2);
    /** Información de la fecha de firma en TR_TIPOS_DOCUMENTOS */
    public static final Campo CAMPO_FECHAFIRMATIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.L_FECHA_FIRMA", TipoCampo.TIPO_VARCHAR2);
    	/** Referencia a la plantilla */
    public static final Campo CAMPO_REFPLANTILLATIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.PLAN_X_PLAN", TipoCampo.TIPO_NUMBER);
    	/** Información de si el documento está para notificación o no */
    public static final Campo CAMPO_INFORMARTIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);
    	/** Información de si el documento es archivable o no */
    public static final Campo CAMPO_ARCHIVABLE = new CampoSimple("TR_TIPOS_DOCUMENTOS.L_ARCHIVABLE", TipoCampo.TIPO_VARCHAR2);
    	/** Información de si el documento es versionable o no */
    public static final Campo CAMPO_VERSIONABLETIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.L_VERSIONABLE", TipoCampo.TIPO_VARCHAR2);
    	/** Información de si el documento es reutilizable o no */
    public static final Campo CAMPO_REUTILIZABLETIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.L_REUTILIZABLE", TipoCampo.TIPO_VARCHAR2);
    	/** Información del modo de generación del documento asociado al tipo de documento permitido */
    public static final Campo CAMPO_MODOGENTIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.V_MODOGEN", TipoCampo.TIPO_VARCHAR2);
    	/** Información de si el documento a generar desde plantilla debe fusionar o no las variables */
    public static final Campo CAMPO_FUSIONARTIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.L_FUSIONAR_VAR", TipoCampo.TIPO_VARCHAR2);
        /** Información de si el documento debe estar firmado digitalmente o no */
    public static final Campo CAMPO_FIRMADIGITIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.L_FIRMA_DIGI", TipoCampo.TIPO_VARCHAR2);
        /** Información del tipo de firma */
    public static final Campo CAMPO_TIPOFIRMATIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.V_TIPO_FIRMA", TipoCampo.TIPO_VARCHAR2);
		/** Información del formato */
    public static final Campo CAMPO_FORMATOTIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.T_FORMATO", TipoCampo.TIPO_VARCHAR2);
    	/** Información del nombre del fichero */
    public static final Campo CAMPO_NOMBREFICHEROTIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.T_NOMB_FICHERO", TipoCampo.TIPO_VARCHAR2);
    	/** Información de si el documento es registrable o no */
    public static final Campo CAMPO_REGISTRABLETIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.L_REGISTRABLE", TipoCampo.TIPO_VARCHAR2);
    	/** Información de si el documento es notificable o no */
    public static final Campo CAMPO_NOTIFICABLETIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.L_NOTIFICABLE", TipoCampo.TIPO_VARCHAR2);
    	/** Información de si el documento es obsoleto o no */
    public static final Campo CAMPO_OBSOLETOTIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.L_OBSOLETO", TipoCampo.TIPO_VARCHAR2);
    /** NIWA en TR_TIPOS_DOCUMENTOS*/
    public static final Campo CAMPO_CODWANDATIPODOC = new CampoSimple("TR_TIPOS_DOCUMENTOS.C_NIWA", TipoCampo.TIPO_VARCHAR2);

    // ---------- fase
    /** Referencia a la fase asociada al documento permitido (REFFASE) */
    public static final Campo CAMPO_REFFASE = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE", TipoCampo.TIPO_NUMBER);
        //Referencia a la metafase
    public static final Campo CAMPO_REFMETAFASE = new CampoSimple("FASE.META_X_META", TipoCampo.TIPO_NUMBER);
      //Referencia al trámite procedimental
    public static final Campo CAMPO_REFSTMAFASE = new CampoSimple("FASE.STMA_X_STMA", TipoCampo.TIPO_NUMBER);
        //Descripción de la fase
    public static final Campo CAMPO_DESCFASE = new CampoSimple("FASE.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
    	//Información de si la fase está para notificación o no
    public static final Campo CAMPO_INFORMARFASE = new CampoSimple("FASE.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);
       //Orden de ejecución de la fase
    public static final Campo CAMPO_ORDENFASE = new CampoSimple("FASE.N_ORDEN", TipoCampo.TIPO_NUMBER);

    // ---------- metafase ----------
    //Referencia al tramite procedimental
    public static final Campo CAMPO_REFSTMAMETAFASE = new CampoSimple("METAFASE.STMA_X_STMA", TipoCampo.TIPO_NUMBER);
    //Descripcion de la metafase
    public static final Campo CAMPO_DESCMETAFASE= new CampoSimple("METAFASE.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
    //Nombre de la metafase
    public static final Campo CAMPO_NOMBREMETAFASE= new CampoSimple("METAFASE.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);
    	//Informacion de si la metafase está para notificación o no
    public static final Campo CAMPO_INFORMARMETAFASE = new CampoSimple("METAFASE.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);
       //Orden de ejecucion de la metafase
    public static final Campo CAMPO_ORDENMETAFASE = new CampoSimple("METAFASE.N_ORDEN", TipoCampo.TIPO_NUMBER);
    /** Información de si el DP está para notificación o no */
    public static final Campo CAMPO_INFORMARDOCPER = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);

    /** Etiqueta corta del documento permitido*/
    public static final Campo CAMPO_ETIQUETADOCPER = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);
    /** Descripcion del documento permitido*/
    public static final Campo CAMPO_DESCDOCPER = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
    /** Etiqueta larga del documento permitido */
    public static final Campo CAMPO_ETIQLARGADOCPER = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.T_ETIQ_LARGA", TipoCampo.TIPO_VARCHAR2);

    /* --------------------------------------------------- */
    /* --------  Metodos Set/Get para los Atributos  ----- */
    /* --------------------------------------------------- */

    /**
     * Establece el valor de la REFDOCPER de la clave de DOCPER
     * @param refdocper referencia al documento permitido
     */
    public void setREFDOCPER(TpoPK refdocper)
    {
        // On first use an empty document is created, so the key can be set before a full document
        // is assigned. An existing instance is updated in place, so any other holder of that same
        // instance also sees the new key.
        if (DOCPER==null)
            DOCPER = new TrDocumentoPermitido();
        DOCPER.setREFDOCPER(refdocper);
    }

    /**
     * Establece el documento permitido asociado
     * @param docper
     */
    public void setDOCPER(TrDocumentoPermitido docper)
    {
        // Keeps the given instance, not a copy, so later changes through either reference are
        // shared. It also replaces any document created earlier by setREFDOCPER, and its key with
        // it.
        DOCPER = docper;
    }

    /**
     * Devuelve el documento permitido asociado
     * @return
     */
    public TrDocumentoPermitido getDOCPER()
    {
        return DOCPER;
    }

//  Metodos SET y GET de REFDEFPROC
    public void setREFDEFPROC(TpoPK refdefproc){
        REFDEFPROC = refdefproc;
    }
    public TpoPK getREFDEFPROC(){
        return REFDEFPROC;
    }

//  Metodos SET y GET de Unidad
    public void setUNIDAD(String unidad){
        UNIDAD = unidad;
    }
    public String getUNIDAD(){
        return UNIDAD;
    }

//  Metodos SET y GET de NumUnidades
    public void setNUMUNIDADES(Integer numunidades){
        NUMUNIDADES = numunidades;
    }
    public Integer getNUMUNIDADES(){
        return NUMUNIDADES;
    }

//  Metodos SET y GET de DescFechaLim
    public void setDESCFECHALIM(String descfechalim){
        DESCFECHALIM = descfechalim;
    }
    public String getDESCFECHALIM(){
        return DESCFECHALIM;
    }


    /* --------------------------------------------------- */
    /* ---------   Metodos propios de la clase  ---------- */
    /* --------------------------------------------------- */
    public Object clone() throws CloneNotSupportedException {

        Object obj = null;

        try {

            // Shallow copy first. UNIDAD and DESCFECHALIM are Strings and NUMUNIDADES is an
            // Integer, all immutable, so sharing them with the copy is enough.
            obj = super.clone();
            
            // DOCPER and REFDEFPROC are mutable objects, so each is cloned and a change made
            // through the copy cannot reach this instance. A null field stays null in the copy.
            if(this.DOCPER!=null){
                ((TrDocumentoPermitidoDefProc)obj).setDOCPER((TrDocumentoPermitido)this.DOCPER.clone());
            }
            
            if (this.REFDEFPROC!=null){
                ((TrDocumentoPermitidoDefProc)obj).setREFDEFPROC((TpoPK)this.REFDEFPROC.clone()); 
            }
            
        } catch (CloneNotSupportedException e) {
            System.out.println("No se pudo generar la copia del objeto");
        }
        
        return obj;
        
    }

    /**
     * Two instances are equal only when the other is of this type and all five persistent fields
     * match. instanceof also admits subclasses and rejects null.
     */
    public boolean equals(Object o){

        TrDocumentoPermitidoDefProc obj = null;

        if (o instanceof TrDocumentoPermitidoDefProc){

            obj = (TrDocumentoPermitidoDefProc)o;

            if (obj==null)
                return false;

            // Each field is compared the same way. Both null counts as a match; only one null is a
            // mismatch; otherwise the field's own equals decides.
            if (this.DOCPER==null){
                if(obj.DOCPER != null)
                    return false;
            }
            else if (!this.DOCPER.equals(obj.DOCPER))
                return false;

            if (this.REFDEFPROC==null){
                if (obj.REFDEFPROC != null)
                    return false;
            }
            else if (!this.REFDEFPROC.equals(obj.REFDEFPROC))
                return false;

            if (this.UNIDAD == null){
                if(obj.UNIDAD != null)
                    return false;
            }
            else if (!this.UNIDAD.equals(obj.UNIDAD))
                return false;

            if (this.NUMUNIDADES == null){
                if(obj.NUMUNIDADES != null)
                    return false;
            }
            else if (!this.NUMUNIDADES.equals(obj.NUMUNIDADES))
                return false;

            if (this.DESCFECHALIM == null){
                if(obj.DESCFECHALIM != null)
                    return false;
            }
            else if (!this.DESCFECHALIM.equals(obj.DESCFECHALIM))
                return false;

            return true;

        }

        return false;

    }


    public String toString(){

        // Null fields print as "null" through string concatenation. The order is not the
        // declaration order: with only DOCPER and REFDEFPROC set the result reads "<docper> / null
        // / null / <refdefproc> / null".
        return "" + this.DOCPER + " / " + this.UNIDAD + " / "  + this.NUMUNIDADES + " / " + this.REFDEFPROC + " / " + this.DESCFECHALIM;
    }	
	
	public int hashCode(){
		// The hash depends on DOCPER alone. equals also requires DOCPER to match, so equal
		// instances with a DOCPER set hash alike, and instances that differ only in the deadline
		// fields land in the same bucket.
		if (DOCPER!=null)
			return DOCPER.hashCode();
		return 0;
	}    

}
