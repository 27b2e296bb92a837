/*
 * Holds a plazo as a unit string, a count of those units and a text describing the limit date, all
 * null until set. equals compares the three fields, with a null matching only a null, and toString
 * joins them with ' / '.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

/**
 * Esta clase representa un plazo
 * 
 */

public class TrPlazo implements Serializable, Cloneable {
	private static final long serialVersionUID = -3154743527336667069L;
	private String UNIDAD = null;
	private Integer NUMUNIDADES = null;
	private String DESCFECHALIMITE = null;
	

	
	/*
	 * Seters y Geters (de todos...)
	 */
	public void setUNIDAD(String unidad) {
		UNIDAD = unidad;
	}	
	public String getUNIDAD() {
		return UNIDAD;
	}	
	public void setNUMUNIDADES(Integer numunidades) {
		NUMUNIDADES = numunidades;
	}	
	public Integer getNUMUNIDADES() {
		return NUMUNIDADES;
	}	
	public void setDESCFECHALIMITE(String descfechalimite) {
		DESCFECHALIMITE = descfechalimite;
	}	
	public String getDESCFECHALIMITE() {
		return DESCFECHALIMITE;
	}	

	/**
	 * The Integer counts are compared with equals, so two separate Integer objects holding 5 still
	 * match.
	 */
	public boolean equals(Object o) {
		TrPlazo obj = null;
		if (o instanceof TrPlazo) {
			obj = (TrPlazo)o;
			if (obj == null)
				return false;
			if (UNIDAD == null) {
				if (obj.UNIDAD != null)
					return false;
			} else if (!UNIDAD.equals(obj.UNIDAD))
				return false;
			if (NUMUNIDADES == null) {
				if (obj.NUMUNIDADES != null)
					return false;
			} else if (!NUMUNIDADES.equals(obj.NUMUNIDADES))
				return false;
			if (DESCFECHALIMITE == null) {
				if (obj.DESCFECHALIMITE != null)
					return false;
			} else if (!DESCFECHALIMITE.equals(obj.DESCFECHALIMITE))
				return false;
			return true;
		}
		return false;
	}
	
	/**
	 * A shallow copy is enough because String and Integer are immutable; super.clone is the only
	 * call in the try, so the catch prints a message and leaves null as the result.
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
	public String toString() {
		return 
			UNIDAD + " / " +
			NUMUNIDADES + " / " +
			DESCFECHALIMITE;
	}

	/**
	 * The hash uses only NUMUNIDADES, which equal plazos share; when it is null the hash
	 * is 0.
	 */
	public int hashCode() {
		return NUMUNIDADES != null ? NUMUNIDADES.hashCode() : 0;
	}
}
