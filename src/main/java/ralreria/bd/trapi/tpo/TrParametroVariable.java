package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Clase que contiene información acerca de un parámetro que se utiliza para una variable</p>
 */
public class TrParametroVariable implements Serializable,Cloneable {
	
	/**
	 * Variable necesaria para serializarlo
	 */
	private static final long serialVersionUID = -7261251369881067382L;

	private TrParametro PARAMETRO = null;
	private TrVariable	VARIABLE  = null;
	private Integer		ORDEN	  = null;
	
	//Definicion de los campos
	public static final Campo
		CAMPO_REFPARAM    = new CampoSimple("TR_PARAMETROS_VARIABLES.PARA_X_PARA",TipoCampo.TIPO_NUMBER),
		CAMPO_REFVARIABLE = new CampoSimple("TR_PARAMETROS_VARIABLES.VARI_X_VARI",TipoCampo.TIPO_NUMBER),
		CAMPO_ORDEN   	  = new CampoSimple("TR_PARAMETROS_VARIABLES.N_ORDEN",TipoCampo.TIPO_NUMBER);
	
	/**
	 * Establece el Parámetro asociado a la variable.
	 * @param parametro Objeto que representa al Parametro.
	 */
	public void setPARAMETRO(TrParametro parametro) {
	    this.PARAMETRO = parametro;
	}
	
	/**
	 * Establece el valor de REFPARAM. Campo PARA_X_PARA. 
	 * @param refparam Identificador único del Parámetro. 
	 */ 
	public void setREFPARAM(TpoPK refparam) {
	    // When PARAMETRO is null, a TrParametro stub holding just the key is built. Otherwise the
	    // key of the current object, which may be shared through setPARAMETRO, is overwritten.
	    if (PARAMETRO==null)
	        PARAMETRO = new TrParametro();
	    PARAMETRO.setREFPARAM(refparam);
	}
		
	/**
	 * Obtiene el Parámetro asociado a la variable.
	 * @return value Objeto que representa al Parametro.
	 */
	public TrParametro getPARAMETRO() {
	    return this.PARAMETRO;
	}
	
	/**
	 * Establece la Variable.
	 * @param variable Objeto que representa la variable.
	 */
	public void setVARIABLE(TrVariable variable) {
	    this.VARIABLE = variable;
	}
	
	/**
	 * Establece la Variable.
	 * @param refvariable Identificador de la variable.
	 */
	public void setREFVARIABLE(TpoPK refvariable) {
	    // A stub TrVariable is created only when VARIABLE is null. An existing one has its key
	    // replaced in place.
	    if (VARIABLE==null)
	        VARIABLE = new TrVariable();
	    VARIABLE.setREFVARIABLE(refvariable);
	}
	
	
	/**
	 * Obtiene la Variable asociada al parámetro.
	 * @return value Objeto que representa la variable.
	 */
	public TrVariable getVARIABLE() {
	    return this.VARIABLE;
	}

	/**
	 * Establece el valor del orden. Campo N_ORDEN. 
	 * @param orden Orden. 
	 */ 
	public void setORDEN(Integer orden) {
		this.ORDEN = orden;
	}
	
	/**
	 * Obtiene el valor del orden. Campo N_ORDEN. 
	 * @return value Orden. 
	 */ 
	public Integer getORDEN() {
		return this.ORDEN;
	}
	
	/**
	 * Clona el objeto haciendo una copia bajo nivel de éste.
	 * @return Una instancia clonada de este objeto
	 */
	public Object clone() throws CloneNotSupportedException{
		Object obj = null;
		try{
			obj = super.clone();
			
			// Parameter and variable are cloned so that edits to the copy's nested objects stay
			// local. ORDEN is immutable and is shared.
			if (PARAMETRO != null)
				((TrParametroVariable)obj).setPARAMETRO((TrParametro)PARAMETRO.clone());
			if (VARIABLE != null)
				((TrParametroVariable)obj).setVARIABLE((TrVariable)VARIABLE.clone());
		}catch(CloneNotSupportedException ex)
		{
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	
	
	public boolean equals(Object o) {
		TrParametroVariable obj = null;
					
		if (o instanceof TrParametroVariable) {
			obj = (TrParametroVariable)o;								

			if (obj == null) return false;			
			
			// PARAMETRO is compared with TrParametro.equals over all of its fields, not only the
			// key. VARIABLE is compared through TrVariable.equals.
			if (PARAMETRO == null) {
				if (obj.PARAMETRO != null) return false;
			} else if (!PARAMETRO.equals(obj.PARAMETRO)) return false;
			
			if (VARIABLE == null) {
				if (obj.VARIABLE != null) return false;
			} else if (!VARIABLE.equals(obj.VARIABLE)) return false;

			if (ORDEN == null) {
				if (obj.ORDEN != null) return false;
			} else if (!ORDEN.equals(obj.ORDEN)) return false;

			return true;	
			
		} else
			return false;
	}
	
	public String toString() { 
	// Nested objects print through their own toString, and a null prints as null.
	return new StringBuffer().append(PARAMETRO).append(" / ")										     
						     .append(VARIABLE).append(" / ")
						     .append(ORDEN).toString();
	}
	/**
	 * Uses the parameter's hash only, so links of one parameter to several variables land in the
	 * same bucket. With no parameter, the hash is 0.
	 */
	public int hashCode(){
		return ((PARAMETRO != null)?PARAMETRO.hashCode():0);
	}
}
