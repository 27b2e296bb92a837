package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * 
 * Clase TrPuestoTrabajo
 * 
*/
public class TrPuestoTrabajo implements Serializable, Cloneable {

	/**
	 * Every field starts null and may stay null; equals, toString and hashCode all accept that.
	 */
	private static final long serialVersionUID = 4118402902985884791L;
	// Código de Puesto de Trabajo
	private String CODPTOTRAB = null;
	// Nombre de puesto de trabajo
	private String NOMBRE = null;
	// Descripción de puesto de trabajo
	private String DESCRIPCION = null;
	
	//	CAMPOS de la tabla GN_PUESTO_TRAB
	public static final Campo CAMPO_CODPTOTRAB = new CampoSimple("GN_PUESTO_TRAB.C_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBRE  = new CampoSimple("GN_PUESTO_TRAB.S_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("GN_PUESTO_TRAB.D_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);

	// METODOS DE ACCESO
	public String getCODPTOTRAB() {
		return CODPTOTRAB;
	}
	public void setCODPTOTRAB(String codptotrab) {
		this.CODPTOTRAB = codptotrab;
	}

	public String getNOMBRE() {
		return NOMBRE;
	}
	public void setNOMBRE(String nombre) {
		this.NOMBRE = nombre;
	}

	public String getDESCRIPCION() {
		return DESCRIPCION;
	}
	public void setDESCRIPCION(String descripcion) {
		this.DESCRIPCION = descripcion;
	}

	
	/**
	 * metodo equals(Object)
	 * 
	 * @param o          Objeto con el que comparar
	 * @return           Devuelve true si los dos objetos son iguales
	 */
	public boolean equals(Object o){
		TrPuestoTrabajo obj=null;

		if (o instanceof TrPuestoTrabajo){
			obj = (TrPuestoTrabajo) o;
			if (obj == null) return false;
			// Fields are compared by value one after another, and null equals only null.
			if (CODPTOTRAB == null){
				if (obj.CODPTOTRAB != null)
					return false;
			}else if (!CODPTOTRAB.equals(obj.CODPTOTRAB))
				return false;
			if (NOMBRE == null){
				if (obj.NOMBRE != null)
					return false;
			}else if (!NOMBRE.equals(obj.NOMBRE))
				return false;
			if (DESCRIPCION == null){
				if (obj.DESCRIPCION != null)
					return false;
			}else if (!DESCRIPCION.equals(obj.DESCRIPCION))
				return false;
			return true;
		}else return false;
	}

	/**
	 * metodo clone()
	 * 
	 * @return Object Copia del objeto 
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj=null;

		try{
			// The class implements Cloneable, so super.clone does not throw here. The copy shares
			// the three Strings, which is enough because Strings are immutable.
			obj=super.clone();
		}catch(CloneNotSupportedException ex){
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	

	/**
	 * Devuelve un string con los datos del PuestoTrabajo
	 */
	public String toString(){
		return new StringBuffer().append(CODPTOTRAB).append(" / ").append(NOMBRE).append(" / ").append(DESCRIPCION).toString();
	}


	/**
	 * metodo hashCode()
	 * 
	 * @return int  Le pedimos el hashCode al código de puesto de trabajo
	 */
	public int hashCode(){

		// Equal objects have equal CODPTOTRAB, so hashing only the code stays consistent with
		// equals while the code is set.
		return CODPTOTRAB != null ? CODPTOTRAB.hashCode() : 0;
	}	
}
