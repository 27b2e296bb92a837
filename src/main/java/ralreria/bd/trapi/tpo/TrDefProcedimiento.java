package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Objeto Java que mapea la tabla TR_TIPOS_EVOLUCIONES 
 *
 */

public class TrDefProcedimiento implements Serializable, Cloneable {
    
	/**
	 * Kept fixed so that serialized instances stay readable after edits. Changing a field's type
	 * or removing a field still breaks streams written earlier.
	 */
	private static final long serialVersionUID = -5362469855047731550L;
	//PK
	private TpoPK REFDEFPROC = null;
    private String ABREVIATURA = null;
    private String DESCRIPCION = null;
    private TrSistema STMA = null;
    private String INFORMAR = null;
    private String BLOQUEADO = null;
    private String USUARIOBLQ;
    private String VIGENTE = null;
    private String CATEGORIA = null;
    private String DESCRIPCIONAMP = null;
    private TpoPK REFDEFPROCPADRE = null;
    private TrOrganismo ORGANISMO = null;
    private TrOrganismo ORGCOMPETENTE = null;
    private TrOrganismo ORGRESUELVE = null;
    private TrOrganismo ORGTRAMITA = null;
    private String CODWANDA = null;
    private String COMENTARIOS;
    
   
     // Deficion de los campos...
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_TIPOS_EVOLUCIONES.X_TIEV", TipoCampo.TIPO_NUMBER); 
    /**
     * Column names carry the table prefix. Each REF* constant maps to the key held inside the
     * referenced object, such as the TrSistema in STMA or the TrOrganismo instances, not to a
     * field of this class.
     */
    public static final Campo CAMPO_ABREVIATURA = new CampoSimple("TR_TIPOS_EVOLUCIONES.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2); 
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_TIPOS_EVOLUCIONES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2); 
    public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_TIPOS_EVOLUCIONES.STMA_X_STMA", TipoCampo.TIPO_NUMBER); 
    public static final Campo CAMPO_INFORMAR = new CampoSimple("TR_TIPOS_EVOLUCIONES.L_INFORMAR", TipoCampo.TIPO_VARCHAR2); 
    public static final Campo CAMPO_USUARIOBLQ =  new CampoSimple("TR_TIPOS_EVOLUCIONES.USUA_C_USUA_BLQ", TipoCampo.TIPO_VARCHAR2); 
    public static final Campo CAMPO_VIGENTE = new CampoSimple("TR_TIPOS_EVOLUCIONES.L_VIGENTE", TipoCampo.TIPO_VARCHAR2); 
    public static final Campo CAMPO_CATEGORIA = new CampoSimple("TR_TIPOS_EVOLUCIONES.V_CATEGORIA", TipoCampo.TIPO_VARCHAR2); 
    public static final Campo CAMPO_DESCRIPCIONAMP = new CampoSimple("TR_TIPOS_EVOLUCIONES.T_DESCRIPCION_AMP",TipoCampo.TIPO_VARCHAR2); 
    /**
     * The parent key is a number column like X_TIEV. It is kept as a bare TpoPK, not as a nested
     * TrDefProcedimiento.
     */
    public static final Campo CAMPO_REFDEFPROCPADRE = new CampoSimple("TR_TIPOS_EVOLUCIONES.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER); 
    public static final Campo CAMPO_REFORGANISMO = new CampoSimple("TR_TIPOS_EVOLUCIONES.UORG_X_UORG", TipoCampo.TIPO_NUMBER); 
    public static final Campo CAMPO_REFORGCOMP = new CampoSimple("TR_TIPOS_EVOLUCIONES.UORG_X_UORG_COMP", TipoCampo.TIPO_NUMBER); 
    public static final Campo CAMPO_REFORGRES = new CampoSimple("TR_TIPOS_EVOLUCIONES.UORG_X_UORG_RES", TipoCampo.TIPO_NUMBER); 
    public static final Campo CAMPO_REFORGTRAM = new CampoSimple("TR_TIPOS_EVOLUCIONES.UORG_X_UORG_TRAM", TipoCampo.TIPO_NUMBER); 
    public static final Campo CAMPO_CODWANDA = new CampoSimple("TR_TIPOS_EVOLUCIONES.C_NIWA", TipoCampo.TIPO_VARCHAR2); 
    public static final Campo CAMPO_COMENTARIOS = new CampoSimple("TR_TIPOS_EVOLUCIONES.T_COMENTARIOS", TipoCampo.TIPO_VARCHAR2); 
    
     // Constructor
	public TrDefProcedimiento(){
	      USUARIOBLQ=null;
	}

    /**
    * Establece el valor de la columna REFDEFPROC
    *
    */
    public void setREFDEFPROC(TpoPK refdefproc) {
        this.REFDEFPROC=refdefproc;
    }

    /**
    * Retorna el valor de la columna REFDEFPROC
    *
    */
    public TpoPK getREFDEFPROC() {
        return this.REFDEFPROC;
    }

    /**
     * Stores the given instance itself, so a later setREFSTMA call changes that same object for
     * every holder of it.
     */
    public void setSTMA(TrSistema stma){
    	this.STMA = stma;
    }
    
    /**
    * Establece el valor de la columna REFSTMA
    *
    */
    public void setREFSTMA(TpoPK refstma) {
    	// Creates an empty TrSistema on first use, so a key read from a row can be stored without
    	// loading the whole system. If one is already set, only its key is replaced and its other
    	// values remain.
    	if (this.STMA == null)
    		this.STMA = new TrSistema();
        this.STMA.setREFSTMA(refstma);
    }

    /**
    * Retorna el valor de la columna REFSTMA
    *
    */
    public TrSistema getSTMA() {
        return this.STMA;
    }
   /**
    * Establece el valor de la columna ABREVIATURA
    *
    */
    public void setABREVIATURA(String abreviatura) {
        this.ABREVIATURA=abreviatura;
    }

    /**
    * Retorna el valor de la columna ABREVIATURA
    *
    */
    public String getABREVIATURA() {
        return this.ABREVIATURA;
    }

    /**
    * Establece el valor de la columna DESCRIPCION
    *
    */
    public void setDESCRIPCION(String descripcion) {
        this.DESCRIPCION=descripcion;
    }

    /**
    * Retorna el valor de la columna DESCRIPCION
    *
    */
    public String getDESCRIPCION() {
        return this.DESCRIPCION;
    }

    /**
    * Establece el valor de la columna INFORMAR
    *
    */
   
    public void setINFORMAR(String informar) {
        this.INFORMAR=informar;
    }
    
    /**
    * Retorna el valor de la columna INFORMAR
    *
    */
    public String getINFORMAR() {
        return this.INFORMAR;
    }

    /**
    * Establece el valor de la columna BLOQUEADO
    *
    */
    public void setBLOQUEADO(String bloqueado) {
        this.BLOQUEADO=bloqueado;
    }

    /**
    * Retorna el valor de la columna BLOQUEADO
    *
    */
    public String getBLOQUEADO() {
        return this.BLOQUEADO;
    }
    
   /**
    * Establece el valor de la columna VIGENTE
    *
    */
    public void setVIGENTE(String vigente) {
        this.VIGENTE=vigente;
    }

    /**
    * Retorna el valor de la columna VIGENTE
    *
    */
    public String getVIGENTE() {
        return this.VIGENTE;
    }
    
    /**
    * Establece el valor de la columna CATEGORIA
    *
    */
    public void setCATEGORIA(String categoria) {
        this.CATEGORIA=categoria;
    }

    /**
    * Retorna el valor de la columna CATEGORIA
    *
    */
    public String getCATEGORIA() {
        return this.CATEGORIA;
    }
    
    /**
    * Establece el valor de la columna DESCRIPCIONAMP
    *
    */
    public void setDESCRIPCIONAMP(String descripcionamp) {
        this.DESCRIPCIONAMP=descripcionamp;
    }

    /**
    * Retorna el valor de la columna DESCRIPCIONAMP
    *
    */
    public String getDESCRIPCIONAMP() {
        return this.DESCRIPCIONAMP;
    }
    
    /**
    * Establece el valor de la columna REFDEFPROCPADRE
    *
    */
    public void setREFDEFPROCPADRE(TpoPK refdefprocpadre) {
        this.REFDEFPROCPADRE=refdefprocpadre;
    }

    /**
    * Retorna el valor de la columna REFDEFPROCPADRE
    *
    */
    public TpoPK getREFDEFPROCPADRE() {
        return this.REFDEFPROCPADRE;
    }
    
    /**
     * Establece el valor de la columna ORGANISMO
     *
     */
     public void setORGANISMO(TrOrganismo organismo) {
         this.ORGANISMO=organismo;
     }
     
     
    /**
    * Establece el valor de la columna REFORGANISMO
    *
    */
    public void setREFORGANISMO(TpoPK reforganismo) {
    	// Same rule as setREFSTMA: an empty TrOrganismo is created only when none is set,
    	// otherwise the existing one has its key overwritten.
    	if (this.ORGANISMO == null)
    		this.ORGANISMO = new TrOrganismo();
        this.ORGANISMO.setREFORGANISMO(reforganismo);
    }

    /**
    * Retorna el valor de la columna REFORGANISMO
    *
    */
    public TrOrganismo getORGANISMO() {
        return this.ORGANISMO;
    }
    
    /**
     * Establece el valor de la columna ORGCOMPETENTE
     *
     */
     public void setORGCOMPETENTE(TrOrganismo orgCompetente) {
         this.ORGCOMPETENTE=orgCompetente;
     }
     
     
    /**
    * Establece el valor de la columna REFORGCOMP
    *
    */
    public void setREFORGCOMP(TpoPK refOrgComp) {
        // Lazily creates the competent organism; an instance passed earlier to setORGCOMPETENTE is
        // modified in place.
        if (this.ORGCOMPETENTE == null)
        	this.ORGCOMPETENTE= new TrOrganismo();
        this.ORGCOMPETENTE.setREFORGANISMO(refOrgComp);
    }

    /**
    * Retorna el valor de la columna REFORGCOMP
    *
    */
    public TrOrganismo getORGCOMPETENTE() {
        return this.ORGCOMPETENTE;
    }
    
    /**
     * Establece el valor de la columna ORGRESUELVE
     *
     */
     public void setORGRESUELVE(TrOrganismo orgresuelve) {
         this.ORGRESUELVE=orgresuelve;
     }
     
     
    /**
    * Establece el valor de la columna REFORGRES
    *
    */
    public void setREFORGRES(TpoPK reforgres) {
        // Lazily creates the resolving organism; an instance passed earlier to setORGRESUELVE is
        // modified in place.
        if (this.ORGRESUELVE == null)
            this.ORGRESUELVE= new TrOrganismo();
        this.ORGRESUELVE.setREFORGANISMO(reforgres);
    }

    /**
    * Retorna el valor de la columna REFORGRES
    *
    */
    public TrOrganismo getORGRESUELVE() {
        return this.ORGRESUELVE;
    }

    
    /**
     * Establece el valor de la columna ORGTRAMITA
     *
     */
     public void setORGTRAMITA(TrOrganismo orgtramita) {
         this.ORGTRAMITA=orgtramita;
     }
     
     
    /**
    * Establece el valor de la columna REFORGTRAM
    *
    */
    public void setREFORGTRAM(TpoPK reforgtram) {
        // Lazily creates the processing organism; an instance passed earlier to setORGTRAMITA is
        // modified in place.
        if (this.ORGTRAMITA == null)
            this.ORGTRAMITA= new TrOrganismo();
        this.ORGTRAMITA.setREFORGANISMO(reforgtram);
    }

    /**
    * Retorna el valor de la columna REFORGTRAM
    *
    */
    public TrOrganismo getORGTRAMITA() {
        return this.ORGTRAMITA;
    }
    
    
    /**
    * Establece el valor de la columna CODWANDA
    *
    */
    public void setCODWANDA(String codwanda) {
        this.CODWANDA=codwanda;
    }

    /**
    * Retorna el valor de la columna CODWANDA
    *
    */
    public String getCODWANDA() {
        return this.CODWANDA;
    }
    
    /**
    * Establece el valor de la columna COMENTARIOS
    *
    */
    public void setCOMENTARIOS(String comentarios) {
        this.COMENTARIOS=comentarios;
    }

    /**
    * Retorna el valor de la columna COMENTARIOS
    *
    */
    public String getCOMENTARIOS() {
        return this.COMENTARIOS;
    }
    
    /**
     * Establece el valor de la columna USUARIOBLQ
     *
     */
     public void setUSUARIOBLQ(String usuarioblq) {
         this.USUARIOBLQ=usuarioblq;
     }

     /**
     * Retorna el valor de la columna USUARIOBLQ
     *
     */
     public String getUSUARIOBLQ() {
         return this.USUARIOBLQ;
     }
    
    /**
    * Realiza una copia del TrDefProcedimiento en una nueva instancia
    *
    */
    public Object clone() throws CloneNotSupportedException {
    	Object obj = null;
    	try {
    		// super.clone copies every field by reference. The blocks below replace the key and
    		// the nested objects with their own clones, so changes to the copy's STMA or organisms
    		// do not reach this instance. Strings are immutable and stay shared.
    		obj = super.clone();
    		
    		if (this.REFDEFPROC != null)
    			((TrDefProcedimiento) obj).setREFDEFPROC((TpoPK) (this.REFDEFPROC.clone()));  	
    		
    		if (this.STMA != null)
    			((TrDefProcedimiento) obj).setSTMA((TrSistema) (this.STMA.clone()));
    		
    		if (this.REFDEFPROCPADRE != null)
    			((TrDefProcedimiento) obj).setREFDEFPROCPADRE((TpoPK) (this.REFDEFPROCPADRE.clone())); 
    		
    		if (this.ORGANISMO != null)
    			((TrDefProcedimiento) obj).setORGANISMO((TrOrganismo) (this.ORGANISMO.clone())); 
    		
    		if (this.ORGCOMPETENTE != null)
    			((TrDefProcedimiento) obj).setORGCOMPETENTE((TrOrganismo) (this.ORGCOMPETENTE.clone())); 
    		
    		if (this.ORGRESUELVE != null)
    			((TrDefProcedimiento) obj).setORGRESUELVE((TrOrganismo) (this.ORGRESUELVE.clone())); 
    		
    		if (this.ORGTRAMITA != null)
    			((TrDefProcedimiento) obj).setORGTRAMITA((TrOrganismo) (this.ORGTRAMITA.clone())); 
  	
        }
    	catch (CloneNotSupportedException e) {
    		// The exception is only printed. The returned object then still shares the fields not
    		// yet replaced, and is null only if super.clone itself failed.
    		System.out.println("No se pudo generar la copia del objeto");
    	}
    	return obj;
	}

    
    /**
     * Null matches only null, field by field. Nested objects are compared through their own
     * equals, not by key alone.
     */
    public boolean equals(Object o) {
    	TrDefProcedimiento obj = null;
    	if(o instanceof TrDefProcedimiento) {
    		obj = (TrDefProcedimiento)o;
    	} else {
    		return false;
    	}

    	if(obj == null){
    		return false;
    	}
    	
    	if(this.REFDEFPROC == null) {
    		if(obj.REFDEFPROC != null)
    			return false;
    	} else if(!this.REFDEFPROC.equals(obj.REFDEFPROC)) {
    		return false;
    	}
    	
    	if(this.ABREVIATURA == null) {
    		if(obj.ABREVIATURA != null)
    			return false;
    	} else if(!this.ABREVIATURA.equals(obj.ABREVIATURA)) {
    		return false;
    	}
    	
    	if(this.DESCRIPCION == null) {
    		if(obj.DESCRIPCION != null)
    			return false;
    	} else if(!this.DESCRIPCION.equals(obj.DESCRIPCION)) {
    		return false;
    	}
    	
    	if(this.STMA == null) {
    		if(obj.STMA != null)
    			return false;
    	} else if(!this.STMA.equals(obj.STMA)) {
    		return false;
    	}

    	if(this.INFORMAR == null) {
    		if(obj.INFORMAR != null)
    			return false;
    	} else if(!this.INFORMAR.equals(obj.INFORMAR)) {
    		return false;
    	}

    	if(this.BLOQUEADO == null) {
    		if(obj.BLOQUEADO != null)
    			return false;
    	} else if(!this.BLOQUEADO.equals(obj.BLOQUEADO)) {
    		return false;
    	}
    	
    	if(this.USUARIOBLQ== null) {
    		if(obj.USUARIOBLQ != null)
    			return false;
    	} else if(!this.USUARIOBLQ.equals(obj.USUARIOBLQ)) {
    		return false;
    	}
    	
    	if(this.VIGENTE == null) {
    		if(obj.VIGENTE != null)
    			return false;
    	} else if(!this.VIGENTE.equals(obj.VIGENTE)) {
    		return false;
    	}
    	
    	if(this.CATEGORIA == null) {
    		if(obj.CATEGORIA != null)
    			return false;
    	} else if(!this.CATEGORIA.equals(obj.CATEGORIA)) {
    		return false;
    	}
    	
    	if(this.DESCRIPCIONAMP == null) {
    		if(obj.DESCRIPCIONAMP != null)
    			return false;
    	} else if(!this.DESCRIPCIONAMP.equals(obj.DESCRIPCIONAMP)) {
    		return false;
    	}
    	
    	if(this.REFDEFPROCPADRE == null) {
    		if(obj.REFDEFPROCPADRE != null)
    			return false;
    	} else if(!this.REFDEFPROCPADRE.equals(obj.REFDEFPROCPADRE)) {
    		return false;
    	}

    	    	
    	if(this.ORGANISMO == null) {
    		if(obj.ORGANISMO != null)
    			return false;
    	} else if(!this.ORGANISMO.equals(obj.ORGANISMO)) {
    		return false;
    	}
    	
    	if(this.ORGCOMPETENTE == null) {
    		if(obj.ORGCOMPETENTE != null)
    			return false;
    	} else if(!this.ORGCOMPETENTE.equals(obj.ORGCOMPETENTE)) {
    		return false;
    	}
    	
    	
    	if(this.ORGRESUELVE == null) {
    		if(obj.ORGRESUELVE != null)
    			return false;
    	} else if(!this.ORGRESUELVE.equals(obj.ORGRESUELVE)) {
    		return false;
    	}
    	
    	
    	if(this.ORGTRAMITA == null) {
    		if(obj.ORGTRAMITA != null)
    			return false;
    	} else if(!this.ORGTRAMITA.equals(obj.ORGTRAMITA)) {
    		return false;
    	}
    	
    	if(this.CODWANDA == null) {
    		if(obj.CODWANDA != null)
    			return false;
    	} else if(!this.CODWANDA.equals(obj.CODWANDA)) {
    		return false;
    	}
    	
    	if(this.COMENTARIOS == null) {
    		if(obj.COMENTARIOS != null)
    			return false;
    	} else if(!this.COMENTARIOS.equals(obj.COMENTARIOS)) {
    		return false;
    	}
    	
    	return true;
    }

    /**
     * Null fields print as "null". STMA and COMENTARIOS come last, after CODWANDA, not in
     * declaration order.
     */
    public String toString(){
    	return new StringBuffer().append(this.REFDEFPROC).append(" / ").append(this.ABREVIATURA).append(" / ").append(this.DESCRIPCION).append(" / ").append(this.INFORMAR).append(" / ").append(this.BLOQUEADO).append(" / ").append(this.USUARIOBLQ).append(" / ").append(this.VIGENTE).append(" / ").append(this.CATEGORIA).append(" / ").append(this.DESCRIPCIONAMP).append(" / ").append(this.REFDEFPROCPADRE).append(" / ").append(this.ORGANISMO).append(" / ").append(this.ORGCOMPETENTE).append(" / ").append(this.ORGRESUELVE).append(" / ").append(this.ORGTRAMITA).append(" / ").append(this.CODWANDA).append(" / ").append(this.STMA).append(" / ").append(this.COMENTARIOS).toString();
    }
    
    /**
     * The hash depends only on REFDEFPROC, so equal instances with the same key hash alike;
     * without a key it is a fixed value. Changing the key while the object sits in a
     * hash-based collection leaves it in the wrong bucket.
     */
    public int hashCode() {
    	return (this.REFDEFPROC != null) ? this.REFDEFPROC.hashCode() : 0;
    }  
}
