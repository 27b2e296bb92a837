package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Row of TR_NORMATIVAS. The regulation type, publication type and legal scope are held as nested
 * objects rather than bare keys. The CAMPO_ constants name the matching columns for building
 * queries.
 */
public class TrNormativa implements Serializable, Cloneable {	

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 5628986608358260396L;
	/**
	 * Primary key. It is the only value hashCode uses. It is also cloned separately, so a copy
	 * never shares it with the original.
	 */
	private TpoPK 				 REFNORMATIVA 	= null;	
	private TrTipoNormativa      TIPONORMA 		= null;
	private TrTipoPublicacion    TIPOPUBLI 		= null;	
	private String 				 DESCNORMATIVA 	= null;
	private Timestamp			 FECHAVIGOR 	= null;
	private String               TITULO         = null;
	private Long                 NUMERO         = null;
	private Timestamp			 FECHAPUBLI 	= null; 
	private Long                 NUMPUBLI       = null;
	private Integer              ANYO  			= null;
	private TrAmbitoLey          AMBITOLEY 	    = null;
	private String               CODWANDA       = null;	

	
	/**
	 * Each constant pairs a column with its type. The TINO_X_TINO, TIPU_X_TIPU and AMLE_X_AMLE
	 * columns hold only a foreign key, which ends up in the nested object through setREFTIPONORMA,
	 * setREFTIPOPUBLI or setREFAMBITOLEY.
	 */
	public static final Campo CAMPO_REFNORMATIVA		 = new CampoSimple("TR_NORMATIVAS.X_NORM", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTIPONORMA		 = new CampoSimple("TR_NORMATIVAS.TINO_X_TINO", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTIPOPUBLI 		 = new CampoSimple("TR_NORMATIVAS.TIPU_X_TIPU", TipoCampo.TIPO_NUMBER);	
	public static final Campo CAMPO_DESCNORMATIVA	     = new CampoSimple("TR_NORMATIVAS.D_NORMATIVA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAVIGOR	         = new CampoSimple("TR_NORMATIVAS.F_VIGOR", TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_TITULO		         = new CampoSimple("TR_NORMATIVAS.T_TITULO", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NUMERO		         = new CampoSimple("TR_NORMATIVAS.N_NUMERO", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_FECHAPUBLI	         = new CampoSimple("TR_NORMATIVAS.F_PUBLICACION", TipoCampo.TIPO_DATE);	
	public static final Campo CAMPO_NUMPUBLI	         = new CampoSimple("TR_NORMATIVAS.N_PUBLICACION", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_CODWANDA		     = new CampoSimple("TR_NORMATIVAS.C_NIWA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ANYO		         = new CampoSimple("TR_NORMATIVAS.N_ANIO", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFAMBITOLEY  	     = new CampoSimple("TR_NORMATIVAS.AMLE_X_AMLE", TipoCampo.TIPO_NUMBER);
	
    /**
     * getREFNORMATIVA
     * Devuelve un REFNORMATIVA.
     * @return Retorna REFNORMATIVA.
     */
    public TpoPK getREFNORMATIVA()
    {
            return REFNORMATIVA;
    }
    /**
    * setREFNORMATIVA
    * Establece REFNORMATIVA.
    * @param refnormativa El valor a establecer dentro de REFNORMATIVA.
    */
    public void setREFNORMATIVA(TpoPK refnormativa)
    {
    	this.REFNORMATIVA = refnormativa;
    }
    
    /**
    * getTIPONORMA
    * Devuelve un TIPONORMA.
    * @return Retorna TIPONORMA.
    */
    public TrTipoNormativa getTIPONORMA()
    {
            return TIPONORMA;
    }
    /**
    * setTIPONORMA
    * Establece TIPONORMA.
    * @param tiponorma El valor a establecer dentro de TIPONORMA.
    */
    public void setTIPONORMA(TrTipoNormativa tiponorma)
    {
    	this.TIPONORMA = tiponorma;
    }
    
    /**
     * setREFTIPONORMA
     * Establece REFTIPONORMA.
     * @param reftiponorma El valor a establecer dentro de REFTIPONORMA.
     */
    public void setREFTIPONORMA(TpoPK reftiponorma)
    {
    	// Creates an empty TrTipoNormativa so a foreign key read on its own has somewhere to go.
    	// If one is already set, only its key changes and its other fields keep their values.
    	// setTIPONORMA stores the reference it is given, so that shared object is changed too.
    	if(this.TIPONORMA==null){    		
    		this.TIPONORMA=new TrTipoNormativa(); 
    	}  	
    	this.TIPONORMA.setREFTIPONORM(reftiponorma);
    }
    
    /**
    * getTIPOPUBLI
    * Devuelve un TIPOPUBLI.
    * @return Retorna TIPOPUBLI.
    */
    public TrTipoPublicacion getTIPOPUBLI()
    {
            return TIPOPUBLI;
    }
    /**
    * setTIPOPUBLI
    * Establece TIPOPUBLI.
    * @param tipopubli El valor a establecer dentro de TIPOPUBLI.
    */
    public void setTIPOPUBLI(TrTipoPublicacion tipopubli)
    {
    	this.TIPOPUBLI = tipopubli;
    }
    
    /**
     * setREFTIPOPUBLI
     * Establece REFTIPOPUBLI.
     * @param reftipopubli El valor a establecer dentro de REFTIPOPUBLI.
     */
    public void setREFTIPOPUBLI(TpoPK reftipopubli)
    {
    	// Same rule as setREFTIPONORMA: create an empty TrTipoPublicacion when none exists,
    	// otherwise overwrite the key of the existing, possibly shared, object.
    	if(this.TIPOPUBLI==null){    		
    		this.TIPOPUBLI=new TrTipoPublicacion();
    	}  	
    	this.TIPOPUBLI.setREFTIPOPUB(reftipopubli);
    }
    
    /**
    * getAMBITOLEY
    * Devuelve un AMBITOLEY.
    * @return Retorna AMBITOLEY.
    */
    public TrAmbitoLey getAMBITOLEY()
    {
            return AMBITOLEY;
    }
    /**
    * setAMBITOLEY
    * Establece AMBITOLEY.
    * @param ambitoley El valor a establecer dentro de AMBITOLEY.
    */
    public void setAMBITOLEY(TrAmbitoLey ambitoley)
    {
    	this.AMBITOLEY = ambitoley;
    }
    
    /**
     * setREFAMBITOLEY
     * Establece REFAMBITOLEY.
     * @param refambitoley El valor a establecer dentro de REFAMBITOLEY.
     */
    public void setREFAMBITOLEY(TpoPK refambitoley)
    {
    	// Same rule again for the legal scope: an empty TrAmbitoLey is created only when none is
    	// set.
    	if(this.AMBITOLEY==null){    		
    		this.AMBITOLEY=new TrAmbitoLey();
    	}
    	this.AMBITOLEY.setREFAMBITOLEY(refambitoley);
    	
    }
    
    /**
    * getDESCNORMATIVA
    * Devuelve un DESCNORMATIVA.
    * @return Retorna DESCNORMATIVA.
    */
    public String getDESCNORMATIVA()
    {
            return DESCNORMATIVA;
    }
    /**
    * setDESCNORMATIVA
    * Establece DESCNORMATIVA.
    * @param descnormativa El valor a establecer dentro de DESCNORMATIVA.
    */
    public void setDESCNORMATIVA(String descnormativa)
    {
    	this.DESCNORMATIVA = descnormativa;
    }
    
    /**
    * getFECHAVIGOR
    * Devuelve un FECHAVIGOR.
    * @return Retorna FECHAVIGOR.
    */
    public Timestamp getFECHAVIGOR()
    {
            return FECHAVIGOR;
    }
    /**
    * setFECHAVIGOR
    * Establece FECHAVIGOR.
    * @param fechavigor El valor a establecer dentro de FECHAVIGOR.
    */
    public void setFECHAVIGOR(Timestamp fechavigor)
    {
    	this.FECHAVIGOR = fechavigor;
    }
    
    
    /**
     * getTITULO
     * Devuelve un TITULO.
     * @return Retorna TITULO.
     */
     public String getTITULO()
     {
             return TITULO;
     }
     /**
     * setTITULO
     * Establece TITULO.
     * @param titulo El valor a establecer dentro de TITULO.
     */
     public void setTITULO(String titulo)
     {
     	this.TITULO = titulo;
     }
     
     /**
     * getNUMERO
     * Devuelve un NUMERO.
     * @return Retorna NUMERO.
     */
     public Long getNUMERO()
     {
             return NUMERO;
     }
     /**
     * setNUMERO
     * Establece NUMERO.
     * @param numero El valor a establecer dentro de NUMERO.
     */
     public void setNUMERO(Long numero)
     {
     	this.NUMERO = numero;
     }
     
     
     /**
      * getFECHAPUBLI
      * Devuelve un FECHAPUBLI.
      * @return Retorna FECHAPUBLI.
      */
      public Timestamp getFECHAPUBLI()
      {
              return FECHAPUBLI;
      }
      /**
      * setFECHAPUBLI
      * Establece FECHAPUBLI.
      * @param fechapubli El valor a establecer dentro de FECHAPUBLI.
      */
      public void setFECHAPUBLI(Timestamp fechapubli)
      {
      	this.FECHAPUBLI = fechapubli;
      }
      
      /**
       * getNUMPUBLI
       * Devuelve un NUMPUBLI.
       * @return Retorna NUMPUBLI.
       */
       public Long getNUMPUBLI()
       {
               return NUMPUBLI;
       }
       /**
       * setNUMPUBLI
       * Establece NUMPUBLI.
       * @param numpubli El valor a establecer dentro de NUMPUBLI.
       */
       public void setNUMPUBLI(Long numpubli)
       {
       	this.NUMPUBLI = numpubli;
       }
       
    
    /**
     * setCODWANDA
     * Establece CODWANDA.
     * @param codwanda El valor a establecer dentro de CODWANDA.
     */
    public void setCODWANDA(String codwanda)
    {   	
    	this.CODWANDA=codwanda;	
    }
    
    /**
     * getCODWANDA
     * Devuelve un CODWANDA.
     * @return Retorna CODWANDA.
     */
    public String getCODWANDA()
    {    	
    	return this.CODWANDA;	
    }
    
    
    /**
    * setANYO
    * Establece ANYO.
    * @param anyo El valor a establecer dentro de ANYO.
    */
    public void setANYO(Integer anyo)
    {    	
    	this.ANYO=anyo;	
    }
    
    /**
     * getANYO
     * Devuelve un ANYO.
     * @return Retorna ANYO.
     */
    public Integer getANYO()
    {    	
    	return this.ANYO;	
    }    

    
    /**
     * All fields start as null, so a new instance has no key and hashes to zero.
     */
    public TrNormativa () {
		ANYO = null;
		AMBITOLEY=null;
	}

	/**
	 * Copia el objeto, clonando también la clave primaria y los objetos
	 * TipoNormativa, TipoPublicacion y AmbitoLey.
	 * 
	 * @see java.lang.Object#clone()
	 */
	public Object clone () throws CloneNotSupportedException {
		
		Object obj = null;
		
		try {
		
			// super.clone copies every field by reference. Strings and Longs are immutable, but
			// the Timestamp fields stay shared, so calling setTime on the copy's date also changes
			// the original's.
			obj = super.clone();
	
			// The key and the three nested objects are replaced by their own clones, so changes
			// made through the copy do not reach the original. Null members stay null.
			if (REFNORMATIVA!=null)
				((TrNormativa)obj).setREFNORMATIVA((TpoPK)REFNORMATIVA.clone());
			if (TIPONORMA != null)
				((TrNormativa)obj).setTIPONORMA((TrTipoNormativa)TIPONORMA.clone());
			if (TIPOPUBLI != null)
				((TrNormativa)obj).setTIPOPUBLI((TrTipoPublicacion)TIPOPUBLI.clone());		
			if (AMBITOLEY != null)
				((TrNormativa)obj).setAMBITOLEY((TrAmbitoLey)AMBITOLEY.clone());
			
		} catch (CloneNotSupportedException e){
			// If super.clone throws, obj is still null and null is returned. If a nested clone
			// throws, the copy is returned with the remaining members still shared.
			System.out.println("No se pudo generar la copia del objeto");	
		}
		
		return obj;
		
	}

	/**
	 * Operador de igualdad.
	 * 
	 * @param o El objeto con el que debe ser comparado.
	 * 
	 * @return <i>true</i> en caso de ser los objetos iguales, <i>false</i> en otro
	 *             caso.
	 */
	public boolean equals ( Object o ) {
		TrNormativa obj=null;
	    	 
		if  (o instanceof TrNormativa )
		    obj=(TrNormativa)o;
	    else
	            return false;            
	     
		
		if (obj==null) return false;
				
		// Comprobamos todos los campos
		if (this.REFNORMATIVA == null) {
			// Every field is compared the same way: two nulls are equal, and otherwise the field's
			// own equals decides. Nested objects therefore compare by whatever their equals
			// checks, not by identity.
			if (obj.REFNORMATIVA != null) return false;
		} else if (!REFNORMATIVA.equals(obj.REFNORMATIVA)) return false;
		
		if (this.TIPONORMA == null) {
			if (obj.TIPONORMA != null) return false;
		}
		else if (!TIPONORMA.equals(obj.TIPONORMA)) return false;
		
		if (this.TIPOPUBLI == null) {
			if (obj.TIPOPUBLI != null) return false;
		}
		else if (!TIPOPUBLI.equals(obj.TIPOPUBLI)) return false;
		
		if (this.AMBITOLEY == null) {
			if (obj.AMBITOLEY != null) return false;
		}
		else if (!AMBITOLEY.equals(obj.AMBITOLEY)) return false;		
		
		if (this.DESCNORMATIVA == null) {
			if (obj.DESCNORMATIVA != null) return false;
		}
		else if (!DESCNORMATIVA.equals(obj.DESCNORMATIVA)) return false;
		
		
		if (this.FECHAVIGOR == null) {
			if (obj.FECHAVIGOR != null) return false;
		}
		else if (!FECHAVIGOR.equals(obj.FECHAVIGOR)) return false;
		
		if (this.TITULO == null) {
			if (obj.TITULO != null) return false;
		}
		else if (!TITULO.equals(obj.TITULO)) return false;
		
		if (this.NUMERO == null) {
			if (obj.NUMERO != null) return false;
		}
		else if (!NUMERO.equals(obj.NUMERO)) return false;
		
		if (this.FECHAPUBLI == null) {
			if (obj.FECHAPUBLI != null) return false;
		}
		else if (!FECHAPUBLI.equals(obj.FECHAPUBLI)) return false;
		
		if (this.NUMPUBLI == null) {
			if (obj.NUMPUBLI != null) return false;
		}
		else if (!NUMPUBLI.equals(obj.NUMPUBLI)) return false;	
		
		if (this.CODWANDA == null) {
			if (obj.CODWANDA != null) return false;
		}
		else if (!CODWANDA.equals(obj.CODWANDA)) return false;
				
		if (this.ANYO == null) {
			if (obj.ANYO != null) return false;
		}
		else if (!ANYO.equals(obj.ANYO)) return false;
		
		if (this.AMBITOLEY == null) {
			if (obj.AMBITOLEY != null) return false;
		}
		else if (!AMBITOLEY.equals(obj.AMBITOLEY)) return false;
		

		return true;
	}

	/**
	 * Obtiene la representación en formato texto del elemento, con los campos
	 * separados por " / ".
	 * 
	 * @return elemento en formato texto.
	 */
	public String toString () {
		// Fields are joined in declaration order with " / ". StringBuffer.append writes "null" for
		// an empty field, so the number of separators never changes.
		return new StringBuffer().append(REFNORMATIVA).append(" / ")
			                     .append(TIPONORMA).append(" / ")
			                     .append(TIPOPUBLI).append(" / ")
			                     .append(AMBITOLEY).append(" / ")
			                     .append(DESCNORMATIVA).append(" / ")
			                     .append(FECHAVIGOR).append(" / ")
			                     .append(TITULO).append(" / ")
			                     .append(NUMERO).append(" / ")
			                     .append(FECHAPUBLI).append(" / ")
			                     .append(NUMPUBLI).append(" / ")
			                     .append(CODWANDA).append(" / ")
			                     .append(ANYO).append(" / ")
			                     .append(AMBITOLEY)		                     
			                     .toString();
	}

	/**
	 * El código Hash del objeto
	 * 
	 * Se apoya en la clave primaria para obtener un código hash, si la tiene 
	 * rellena; de lo contrario devuelve 0.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode () {
		// Only the primary key feeds the hash. Changing REFNORMATIVA while the object sits in a
		// hash-based collection changes its hash and leaves it in the wrong bucket.
		return ((REFNORMATIVA != null) ? REFNORMATIVA.hashCode() : 0);
	}

}
