package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Row of TR_NORMATIVAS_PROCEDIMIENTO linking a procedure definition key to a TrNormativa. Most
 * constants point at TR_NORMATIVAS columns, so queries using them need that table joined.
 */
public class TrNormativaDefProcedimiento implements Serializable, Cloneable {

	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -6805415153361522768L;

	private TpoPK 				REFDEFPROC 	=null;
	private TrNormativa 		NORMATIVA     =null;

	
	/**
	 * Column name TIEV_X_TIEV is kept as it is mapped. The NORM_X_NORM column feeds the key of the
	 * nested NORMATIVA.
	 */
	public static final Campo CAMPO_REFDEFPROC	     	= new CampoSimple("TR_NORMATIVAS_PROCEDIMIENTO.TIEV_X_TIEV", TipoCampo.TIPO_NUMBER);	
	public static final Campo CAMPO_REFNORMATIVA 	    = new CampoSimple("TR_NORMATIVAS_PROCEDIMIENTO.NORM_X_NORM", TipoCampo.TIPO_NUMBER);
	/**
	 * These reuse the TR_NORMATIVAS column names of TrNormativa. Keep both lists in step when a
	 * column changes.
	 */
	public static final Campo CAMPO_REFTIPONORMA		= new CampoSimple("TR_NORMATIVAS.TINO_X_TINO", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTIPOPUBLI 		= new CampoSimple("TR_NORMATIVAS.TIPU_X_TIPU", TipoCampo.TIPO_NUMBER);	
	public static final Campo CAMPO_DESCNORMATIVA	    = new CampoSimple("TR_NORMATIVAS.D_NORMATIVA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAVIGOR	        = new CampoSimple("TR_NORMATIVAS.F_VIGOR", TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_TITULO		        = new CampoSimple("TR_NORMATIVAS.T_TITULO", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NUMERO		        = new CampoSimple("TR_NORMATIVAS.N_NUMERO", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_FECHAPUBLI	        = new CampoSimple("TR_NORMATIVAS.F_PUBLICACION", TipoCampo.TIPO_DATE);	
	public static final Campo CAMPO_NUMPUBLI	        = new CampoSimple("TR_NORMATIVAS.N_PUBLICACION", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_CODWANDA		    = new CampoSimple("TR_NORMATIVAS.C_NIWA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ANYO		        = new CampoSimple("TR_NORMATIVAS.N_ANIO", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFAMBITOLEY  	    = new CampoSimple("TR_NORMATIVAS.AMLE_X_AMLE", TipoCampo.TIPO_NUMBER);
		
	
    /**
     * getREFDEFPROC
     * Devuelve un REFDEFPROC.
     * @return Retorna REFDEFPROC.
     */
    public TpoPK getREFDEFPROC()
    {
            return REFDEFPROC;
    }
    /**
    * setREFDEFPROC
    * Establece REFDEFPROC.
    * @param refdefproc El valor a establecer dentro de REFDEFPROC.
    */
    public void setREFDEFPROC(TpoPK refdefproc)
    {
    	this.REFDEFPROC = refdefproc;
    }
    
    /**
    * getNORMATIVA
    * Devuelve un NORMATIVA.
    * @return Retorna NORMATIVA.
    */
    public TrNormativa getNORMATIVA()
    {
            return NORMATIVA;
    }
    /**
    * setNORMATIVA
    * Establece NORMATIVA.
    * @param normativa El valor a establecer dentro de NORMATIVA.
    */
    public void setNORMATIVA(TrNormativa normativa)
    {
    	this.NORMATIVA = normativa;
    }
    
    /**
     * setREFNORMATIVA
     * Establece REFNORMATIVA.
     * @param refnormativa El valor a establecer dentro de REFNORMATIVA.
     */
    public void setREFNORMATIVA(TpoPK refnormativa)
    {
    	// Creates an empty TrNormativa to hold the key. An existing one, possibly shared through
    	// setNORMATIVA, only has its key overwritten.
    	if(this.NORMATIVA==null){
    		
    		this.NORMATIVA=new TrNormativa(); 
    	}    	
    	this.NORMATIVA.setREFNORMATIVA(refnormativa);
    	
    }

	/**
	 * Copia el objeto, clonando también la clave y la normativa.
	 * 
	 * @see java.lang.Object#clone()
	 */
	public Object clone () throws CloneNotSupportedException {
		
		Object obj = null;
		
		try {
		
			// Shallow copy first, then key and normativa are replaced by clones. The normativa's
			// own clone handles its nested objects.
			obj = super.clone();
	
			if (REFDEFPROC!=null)
				((TrNormativaDefProcedimiento)obj).setREFDEFPROC((TpoPK)REFDEFPROC.clone());
			if (NORMATIVA != null)
				((TrNormativaDefProcedimiento)obj).setNORMATIVA((TrNormativa)NORMATIVA.clone());
			
		} catch (CloneNotSupportedException e){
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
		TrNormativaDefProcedimiento obj=null;
	    	 
		if  (o instanceof TrNormativaDefProcedimiento )
		    obj=(TrNormativaDefProcedimiento)o;
	    else
	            return false;            
		
		if (obj==null) return false;
				
		// Comprobamos todos los campos
		if (this.REFDEFPROC == null) {
			if (obj.REFDEFPROC != null) return false;
		}
		else if (!REFDEFPROC.equals(obj.REFDEFPROC)) return false;
		
		// Compares the whole normativa, every field included, not just its key.
		if (this.NORMATIVA == null) {
			if (obj.NORMATIVA != null) return false;
		}
		else if (!NORMATIVA.equals(obj.NORMATIVA)) return false;

		return true;
	}
	
	public String toString () {
		return new StringBuffer().append(REFDEFPROC).append(" / ")		               
			                     .append(NORMATIVA)			                     			                     
			                     .toString();
	}	 

	/**
	 * El código Hash del objeto: el de la normativa si está rellena; de lo
	 * contrario 0.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode () {
		// REFDEFPROC does not feed the hash, so links from different procedures to the same
		// normativa share a hash code. The value follows TrNormativa.hashCode, which is its key's
		// hash or 0.
		return ((NORMATIVA != null) ? NORMATIVA.hashCode() : 0);
	}
	
}
