package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Clase que contiene información acerca de la relación entre un parámetro
 * y un bloque.</p>
 */
public class TrParametroBloque implements Serializable,Cloneable{
	
	/**
	 * Variable necesaria para serializarlo
	 */
	private static final long serialVersionUID = 1785918874771747258L;

	private TrParametro PARAMETRO = null;
	private TrBloque	BLOQUE	  = null;
	private Integer	ORDEN		  = null;
	
	//Definicion de los campos
	public static final Campo
		CAMPO_REFPARAM  = new CampoSimple("TR_PARAMETROS_BLOQUES.PARA_X_PARA",TipoCampo.TIPO_NUMBER),
		CAMPO_REFBLOQUE = new CampoSimple("TR_PARAMETROS_BLOQUES.BLOQ_X_BLOQ",TipoCampo.TIPO_NUMBER),
		CAMPO_ORDEN   	= new CampoSimple("TR_PARAMETROS_BLOQUES.N_ORDEN",TipoCampo.TIPO_NUMBER);
	
	
	/**
	 * Establece el valor de REFPARAM. Campo PARA_X_PARA. 
	 * @param refparam Identificador único del Parámetro. 
	 */ 
	public void setREFPARAM(TpoPK refparam) {
	    // When PARAMETRO is null, a TrParametro holding only this key is created. An existing
	    // PARAMETRO, possibly shared through setPARAMETRO, has its key overwritten in place.
	    if (PARAMETRO==null)
	        PARAMETRO = new TrParametro();
	    PARAMETRO.setREFPARAM(refparam);
	}
	
	/**
	 * Establece el Parámetro asociado al bloque.
	 * @param parametro Objeto que representa al Parametro.
	 */
	public void setPARAMETRO(TrParametro parametro) {
	    this.PARAMETRO = parametro;
	}
	
	/**
	 * Obtiene el Parámetro asociado al bloque.
	 * @return value Objeto que representa al Parametro.
	 */
	public TrParametro getPARAMETRO() {
	    return this.PARAMETRO;
	}

	/**
	 * Establece el Bloque asociado al parámetro.
	 * @param bloque Objeto que representa al Bloque.
	 */
	public void setBLOQUE(TrBloque bloque) {
	    this.BLOQUE = bloque;
	}		

	public void setREFBLOQUE(TpoPK refbloque) {
	    // Works like setREFPARAM: a stub TrBloque is created only when BLOQUE is null, and
	    // otherwise the key of the current instance is replaced.
	    if (BLOQUE==null)
	        BLOQUE = new TrBloque();
	    BLOQUE.setREFBLOQUE(refbloque);
	}
	
	/**
	 * Obtiene el Bloque asociado al parámetro.
	 * @return value Objeto que representa al Bloque.
	 */
	public TrBloque getBLOQUE() {
	    return this.BLOQUE;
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
			
			// Parameter and block are cloned so the copy owns its own nested objects. ORDEN is an
			// immutable Integer and stays shared.
			if (PARAMETRO != null)
				((TrParametroBloque)obj).setPARAMETRO((TrParametro)PARAMETRO.clone());
			if (BLOQUE != null)
				((TrParametroBloque)obj).setBLOQUE((TrBloque)BLOQUE.clone());
		}catch(CloneNotSupportedException ex)
		{
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	
	
	public boolean equals(Object o) {
		TrParametroBloque obj = null;
					
		if (o instanceof TrParametroBloque) {
			obj = (TrParametroBloque)o;								

			if (obj == null) return false;			
			
			// PARAMETRO is compared with TrParametro.equals, which checks all its fields. Two
			// links to the same parameter key differ if one side carries more loaded data than the
			// other.
			if (PARAMETRO == null) {
				if (obj.PARAMETRO != null) return false;
			} else if (!PARAMETRO.equals(obj.PARAMETRO)) return false;
			
			if (BLOQUE == null) {
				if (obj.BLOQUE != null) return false;
			} else if (!BLOQUE.equals(obj.BLOQUE)) return false;

			if (ORDEN == null) {
				if (obj.ORDEN != null) return false;
			} else if (!ORDEN.equals(obj.ORDEN)) return false;

			
			return true;	
			
		} else
			return false;
	}
	
	public String toString() { 
	return new StringBuffer().append(PARAMETRO).append(" / ")		
						     .append(BLOQUE).append(" / ")
		  				     .append(ORDEN).toString();
	}
	
	/**
	 * Hashes by the parameter only, so links of one parameter to several blocks share a hash
	 * value.
	 */
	public int hashCode(){
		return ((PARAMETRO != null)?PARAMETRO.hashCode():0);
	}
}
