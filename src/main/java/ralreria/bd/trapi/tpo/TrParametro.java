package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Clase que contiene información acerca de un parámetro</p>
 */
public class TrParametro implements Serializable, Cloneable {
	
	/**
	 * Variable necesaria para serializarlo
	 */
	private static final long serialVersionUID = 4560703042506087925L;

	private TpoPK	REFPARAM 		= null;
	private String	NOMBRE			= null;
	private String	DESCRIPCION		= null;
	private String	TIPO			= null;
	private Integer	TAMANIO			= null;
	private TrSistema STMA          = null;
	
	// Definicion Campos 
	public static final Campo
		CAMPO_REFPARAM      = new CampoSimple("TR_PARAMETROS.X_PARA",TipoCampo.TIPO_NUMBER),
		CAMPO_NOMBRE    	= new CampoSimple("TR_PARAMETROS.C_NOMBRE",TipoCampo.TIPO_VARCHAR2),
		CAMPO_DESCRIPCION   = new CampoSimple("TR_PARAMETROS.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2),
		CAMPO_TIPO    		= new CampoSimple("TR_PARAMETROS.V_TIPO",TipoCampo.TIPO_VARCHAR2),
		CAMPO_TAMANIO   	= new CampoSimple("TR_PARAMETROS.N_TAMANIO",TipoCampo.TIPO_NUMBER),
		CAMPO_REFSTMA   	= new CampoSimple("TR_PARAMETROS.STMA_X_STMA",TipoCampo.TIPO_NUMBER);

	/**
	 * Establece el valor de REFPARAM. Campo X_PARA.
	 * @param refparam Identificador unico del Parametro.
	 */ 
	public void setREFPARAM(TpoPK refparam) {
		this.REFPARAM = refparam;
	}
	
	/**
	 * Obtiene el valor de REFPARAM. Campo X_PARA. 
	 * @return value Identificador unico del Parametro
	 */ 
	public TpoPK getREFPARAM() {
		return this.REFPARAM;
	}
	
	/**
	 * Establece el Sistema al que pertenece.
	 * @param stma Sistema de la aplicacion.
	 */
	public void setSTMA(TrSistema stma) {
	    this.STMA = stma;
	}

	/**
	 * Establece el Sistema al que pertenece.
	 * @param refstma Identificacion del Sistema de la aplicacion.
	 */
	public void setREFSTMA(TpoPK refstma) {
	    // When STMA is null, a new TrSistema holding only this key is created, so getSTMA then
	    // returns a stub with just its reference. If STMA was passed in through setSTMA, the key
	    // is written into that same instance, and every other holder of it sees the change.
	    if (STMA==null)
	        STMA = new TrSistema();
	    STMA.setREFSTMA(refstma);
	}

	/**
	 * Obtiene el Sistema al que pertenece.
	 * @return value Sistema de la aplicacion.
	 */
	public TrSistema getSTMA() {
	    return STMA;
	}
	
	/**
	 * Establece el valor de NOMBRE.	Campo C_NOMBRE. 
	 * @param nombre Nombre del Parametro. 
	 */ 
	public void setNOMBRE(String nombre) {
		this.NOMBRE = nombre;
	}
	
	/**
	 * Obtiene el valor de NOMBRE. Campo C_NOMBRE. 
	 * @return value Nombre del Parametro. 
	 */ 
	public String getNOMBRE() {
		return this.NOMBRE;
	}
	
	/**
	 * Establece el valor de DESCRIPCION.	Campo D_DESCRIPCION. 
	 * @param descripcion Descripcion del Parametro. 
	 */ 
	public void setDESCRIPCION(String descripcion) {
		this.DESCRIPCION = descripcion;
	}
	
	/**
	 * Obtiene el valor de DESCRIPCION. Campo D_DESCRIPCION. 
	 * @return value Descripcion del Parametro. 
	 */ 
	public String getDESCRIPCION() {
		return this.DESCRIPCION;
	}
	
	/**
	 * Establece el valor de TIPO.	Campo V_TIPO.
	 * @param tipo Tipo de Parametro . 
	 */ 
	public void setTIPO(String tipo) {
		this.TIPO = tipo;
	}
	
	/**
	 * Obtiene el valor de TIPO. Campo V_TIPO. 
	 * @return value TIPO de Parámetro. 
	 */ 
	public String getTIPO() {
		return this.TIPO;
	}	

	/**
	 * Establece el valor del TAMANIO. Campo N_TAMANIO. 
	 * @param tamanio Tamaño del campo.
	 */ 
	public void setTAMANIO(Integer tamanio) {
		this.TAMANIO = tamanio;
	}
	
	/**
	 * Obtiene el valor del TAMANIO. Campo N_TAMANIO. 
	 * @return value Tamaño del campo. 
	 */ 
	public Integer getTAMANIO() {
		return this.TAMANIO;
	}
	
	/**
	 * Clona el objeto haciendo una copia bajo nivel de éste.
	 * @return Una instancia clonada de este objeto
	 */
	public Object clone() throws CloneNotSupportedException{
		Object obj = null;
		try{
			obj = super.clone();
			
			// super.clone copies field references only. The key and the system are cloned so that
			// changes to the copy's nested objects do not reach this one. NOMBRE, DESCRIPCION,
			// TIPO and TAMANIO are immutable and stay shared.
			if (REFPARAM != null)
				((TrParametro)obj).setREFPARAM((TpoPK)REFPARAM.clone());
			if (STMA != null)
				((TrParametro)obj).setSTMA((TrSistema)STMA.clone());
		}catch(CloneNotSupportedException ex)
		{
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	
	
	
	/**
	 * Two parameters are equal only when every field matches, with two nulls counting as a match.
	 * STMA is compared through TrSistema.equals.
	 */
	public boolean equals(Object o) {
		TrParametro obj = null;
					
		if (o instanceof TrParametro) {
			obj = (TrParametro)o;								

			if (obj == null) return false;			
			
			if (REFPARAM == null) {
				if (obj.REFPARAM != null) return false;
			} else if (!REFPARAM.equals(obj.REFPARAM)) return false;
			
			if (NOMBRE == null) {
				if (obj.NOMBRE != null) return false;
			} else if (!NOMBRE.equals(obj.NOMBRE)) return false;

			if (DESCRIPCION == null) {
				if (obj.DESCRIPCION != null) return false;
			} else if (!DESCRIPCION.equals(obj.DESCRIPCION)) return false;

			if (TIPO == null) {
				if (obj.TIPO != null) return false;
			} else if (!TIPO.equals(obj.TIPO)) return false;

			if (TAMANIO == null) {
				if (obj.TAMANIO != null) return false;
			} else if (!TAMANIO.equals(obj.TAMANIO)) return false;

			if (STMA == null) {
				if (obj.STMA != null) return false;
			} else if (!STMA.equals(obj.STMA)) return false;

			return true;	
			
		} else
			return false;
	}
	
	public String toString() { 
	// StringBuffer prints a null field as the text null, so the separators keep every position
	// fixed.
	return new StringBuffer().append(REFPARAM).append(" / ")						
						     .append(NOMBRE).append(" / ")
						     .append(DESCRIPCION).append(" / ")
						     .append(TIPO).append(" / ")
						     .append(TAMANIO).append(" / ")
						     .append(STMA)
						     .toString();
	}
	/**
	 * Hashes by REFPARAM alone, so objects with equal keys hash alike. With no key it hashes
	 * NOMBRE, DESCRIPCION, TIPO and TAMANIO, so equal objects still hash alike.
	 */
	public int hashCode(){
		return ((REFPARAM != null)?REFPARAM.hashCode()
				:(NOMBRE + "/" + DESCRIPCION + "/" + TIPO + "/" + TAMANIO).hashCode());
	}
}
