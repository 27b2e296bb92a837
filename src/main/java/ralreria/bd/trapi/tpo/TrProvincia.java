package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * <p>Title: 				        TrProvincia </p>
 * <p>Description:                  Aplicación TR_API - Tabla GN_PROVINCIAS </p>
 * 
 */

public class TrProvincia implements Serializable, Cloneable {


	/** Identificador de serializaci?n. */
	private static final long serialVersionUID = -3396112682578225748L;
	
	/**
	 * Constante de CODPROVINCIA
	 */
	private String CODPROVINCIA = null;
	
	/**
	 * Constante de NOMBRE
	 */
	private String NOMBRE = null;
	
	/**
	 * Constante de Descripci?n
	 */
	private String DESCRIPCION = null;

	/** C_PROVINCIA     C?digo de la Provincia en Formato PROV_2003	 **/
	public static final Campo CAMPO_CODPROVINCIA = new CampoSimple("GN_PROVINCIAS.C_PROVINCIA", TipoCampo.TIPO_VARCHAR2);
	/** S_PROVINCIA     Descripci?n (Nombre) de la Provincia	 **/
	public static final Campo CAMPO_NOMBRE = new CampoSimple("GN_PROVINCIAS.S_PROVINCIA", TipoCampo.TIPO_VARCHAR2);	
	/** D_PROVINCIA     Definici?n Larga de la Provincia	 **/
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("GN_PROVINCIAS.D_PROVINCIA", TipoCampo.TIPO_VARCHAR2);


	
	/**
	 * Constructor de la clase
	 */
	public TrProvincia() {
		super();
	}
	
	/**
	 * M?todo que devuelve la Constante de CODPROVINCIA
	 * @return CODPROVINCIA
	 */
	public String getCODPROVINCIA() {
		return CODPROVINCIA;
	}
	
	/**
	 * M?todo que establece la Constante de CODPROVINCIA
	 * @param codprovincia
	 */
	public void setCODPROVINCIA(String codprovincia) {
		CODPROVINCIA = codprovincia;
	}
	
	/**
	 * M?todo que devuelve la Constante de NOMBRE
	 * @return NOMBRE
	 */
	public String getNOMBRE() {
		return NOMBRE;
	}
	
	/**
	 * M?todo que establece la Constante de NOMBRE
	 * @param nombre
	 */
	public void setNOMBRE(String nombre) {
		NOMBRE = nombre;
	}
	
	/**
	 * M?todo que devuelve la Constante de DESCRIPCION
	 * @return DESCRIPCION
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}
	
	/**
	 * M?todo que establece la Constante de DESCRIPCION
	 * @param descripcion
	 */
	public void setDESCRIPCION(String descripcion) {
		DESCRIPCION = descripcion;
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		
		TrProvincia obj = null;
		
		if (o instanceof TrProvincia) {
			obj = (TrProvincia)o;
		} else {
			return false;
		}
		if (obj == null) {
			return false;
		}			
	    
				
		// Equality covers the code, the short name and the long description, and each field treats
		// two nulls as equal.
		if (CODPROVINCIA == null) {
			if (obj.CODPROVINCIA != null)
				return false;
		} else if (!CODPROVINCIA.equals(obj.CODPROVINCIA))
			return false;
		if (NOMBRE == null) {
			if (obj.NOMBRE != null)
				return false;
		} else if (!NOMBRE.equals(obj.NOMBRE))
			return false;
		if (DESCRIPCION == null) {
			if (obj.DESCRIPCION != null)
				return false;
		} else if (!DESCRIPCION.equals(obj.DESCRIPCION))
				return false;
			
		return true;
		
	}
	
	/**
	 * M?todo que clona el objeto
	 * @see java.lang.Object#clone()
	 */
	public Object clone( ) throws CloneNotSupportedException {  
		Object obj = null;
		try{
			// Only a shallow copy is made. All three fields are immutable Strings, so sharing them
			// between the copy and the original is harmless.
			obj = super.clone();
		}catch(CloneNotSupportedException ex){ 
			//No se puede lanzar 
			System.out.println("No se pudo generar la copia del objeto");
		}
		// Because the class implements Cloneable, super.clone does not throw here, so obj is never
		// null at this point.
		return obj;
		
	}
	
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		
		// With no fields set, the output is null / null / null.
		return (CODPROVINCIA + " / " + NOMBRE + " / " + DESCRIPCION );
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()  {
		// The province code is the only hash input. Objects that carry a code and are equal under
		// equals hash alike, while without a code the hash is 0.
		return (CODPROVINCIA != null) ? CODPROVINCIA.hashCode()  : 0;
	}
	


}
