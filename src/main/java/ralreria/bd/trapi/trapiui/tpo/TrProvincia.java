/*
 * Holds a province as a code, a name and a description, with Campo constants naming the
 * GN_PROVINCIAS columns they come from: C_PROVINCIA, S_PROVINCIA and D_PROVINCIA. All three fields
 * are strings that start as null and are set through the setters.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * Class de Provincia
 * 
 */


public class TrProvincia implements Serializable, Cloneable {
	private static final long serialVersionUID = -163168192062565746L;
	private String CODPROVINCIA = null;
	private String NOMBRE = null;
	private String DESCRIPCION = null;
	
	public static final Campo CAMPO_CODPROVINCIA = new CampoSimple ("GN_PROVINCIAS.C_PROVINCIA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBRE = new CampoSimple ("GN_PROVINCIAS.S_PROVINCIA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple ("GN_PROVINCIAS.D_PROVINCIA",TipoCampo.TIPO_VARCHAR2);

	public String getCODPROVINCIA() {
		return CODPROVINCIA;
	}
	public void setCODPROVINCIA(String codprovincia) {
		CODPROVINCIA = codprovincia;
	}
	public String getNOMBRE() {
		return NOMBRE;
	}
	public void setNOMBRE(String nombre) {
		NOMBRE = nombre;
	}
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}
	public void setDESCRIPCION(String descripcion) {
		DESCRIPCION = descripcion;
	}	

	/**
	 * Equal provinces need all three strings to match, a null matching only a null, so equal
	 * objects always share a code and therefore a hash.
	 */
	public boolean equals(Object o) {
		TrProvincia obj = null;
		if (o instanceof TrProvincia) {
			obj = (TrProvincia)o;
			if (obj == null) return false;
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
		return false;
	}
	
	/**
	 * The shallow copy from super.clone is enough because every field is an immutable String; the
	 * catch prints a message and returns null.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			obj = super.clone();
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	
	/**
	 * Null fields appear as the word null; for example, setting only the code 28 gives '28 / null
	 * / null'.
	 */
	public String toString() {
		return 
			CODPROVINCIA + " / " +
			NOMBRE + " / " +
			DESCRIPCION;
	}
	
	/**
	 * The hash uses only the code, which equal provinces share; with no code it is 0.
	 */
	public int hashCode() {
		return CODPROVINCIA != null ? CODPROVINCIA.hashCode() : 0;
	}
}
