/*
 * Holds one job post as a code, a name and a description, with one Campo constant per
 * GN_PUESTO_TRAB column they map to. Equality covers all three strings, while the hash uses only
 * the code.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;


public class TrPuestoTrabajo implements Serializable, Cloneable 
{
	private static final long serialVersionUID = -4634090986670002362L;

	/**
	 * All three fields start null, and equals, toString and hashCode accept null in each.
	 */
	private String CODPTOTRAB=null;
	private String NOMBRE=null;
	private String DESCRIPCION=null;


	

	public static final Campo CAMPO_CODPTOTRAB = new CampoSimple("GN_PUESTO_TRAB.C_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBRE = new CampoSimple("GN_PUESTO_TRAB.S_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("GN_PUESTO_TRAB.D_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);

	
	public String getCODPTOTRAB () {
		return this.CODPTOTRAB;
	}

	public void setCODPTOTRAB (String codptotrab) {
		this.CODPTOTRAB = codptotrab;
	}

	public String getNOMBRE () {
		return this.NOMBRE;
	}

	public void setNOMBRE (String nombre) {
		this.NOMBRE = nombre;
	}

	public String getDESCRIPCION () {
		return this.DESCRIPCION;
	}

	public void setDESCRIPCION (String descripcion) {
		this.DESCRIPCION = descripcion;
	}


	

	/**
	 * Compares code, then name, then description, and returns false at the first difference; null
	 * matches only null. For example, two posts with code "A" but names "x" and null are not
	 * equal.
	 */
	public boolean equals(Object o) {
		TrPuestoTrabajo obj=null;
		if(o instanceof TrPuestoTrabajo) {
			obj = (TrPuestoTrabajo) o;
		} else {
			return false;
		}
		if (obj==null) {
			return false;
		}
		if (this.CODPTOTRAB == null) {
			if (obj.CODPTOTRAB!=null) {
				return false;
			}
		} else if (!this.CODPTOTRAB.equals(obj.CODPTOTRAB)) {
			return false;
		}
		if (this.NOMBRE == null) {
			if (obj.NOMBRE!=null) {
				return false;
			}
		} else if (!this.NOMBRE.equals(obj.NOMBRE)) {
			return false;
		}
		if (this.DESCRIPCION == null) {
			if (obj.DESCRIPCION!=null) {
				return false;
			}
		} else if (!this.DESCRIPCION.equals(obj.DESCRIPCION)) {
			return false;
		}
		return true;
	}
	/**
	 * A shallow copy is enough because every field is an immutable String. If super.clone throws,
	 * the message is printed and null is returned.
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
		return (new StringBuffer(
			).append(this.CODPTOTRAB).append(" / "
			).append(this.NOMBRE).append(" / "
			).append(this.DESCRIPCION).toString());
	}

	/**
	 * Only the code feeds the hash, so posts equal in all three fields share it. Posts with the
	 * same code but other names also collide, and equals then tells them apart. A null code hashes
	 * to 0.
	 */
	public int hashCode() {
		return (this.CODPTOTRAB != null) ? CODPTOTRAB.hashCode() : 0 ;
	}

}
