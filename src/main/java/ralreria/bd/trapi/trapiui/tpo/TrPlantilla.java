/*
 * Holds one TR_PLANTILLAS row for the UI: a TpoPK key, a name, a description, a report name and
 * the linked TrSistema. Campo constants give each column's qualified name and type. Values go in
 * through the setters, with setREFSTMA creating the system object when none is held, and come out
 * through the getters, clone, equals and toString.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Class de UI del acceso a la tabla TR_PLANTILLAS
 * 
 */


public class TrPlantilla implements Serializable, Cloneable {

	private static final long serialVersionUID = -5220246608101533694L;
	private TpoPK REFPLANTILLA = null;
	private String NOMBRE = null;
	private String DESCRIPCION = null;
	private String NOMBINFORME = null;
	private TrSistema STMA = null;
	
	/**
	 * Each constant pairs a TR_PLANTILLAS column with its type; the system is reached only through
	 * its key column STMA_X_STMA.
	 */
	public static final Campo CAMPO_REFPLANTILLA = new CampoSimple ("TR_PLANTILLAS.X_PLAN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NOMBRE = new CampoSimple ("TR_PLANTILLAS.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple ("TR_PLANTILLAS.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBINFORME = new CampoSimple ("TR_PLANTILLAS.T_NOMB_INFORME",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFSTMA = new CampoSimple ("TR_PLANTILLAS.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
	
	public void setREFPLANTILLA(TpoPK refplantilla) {
		REFPLANTILLA = refplantilla;
	}	
	public TpoPK getREFPLANTILLA() {
		return REFPLANTILLA;
	}	

	public void setNOMBRE(String nombre) {
		NOMBRE = nombre;
	}	
	public String getNOMBRE() {
		return NOMBRE;
	}	
	
	public void setDESCRIPCION(String descripcion) {
		DESCRIPCION = descripcion;
	}	
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}	
	
	public void setNOMBINFORME(String nombinforme) {
		NOMBINFORME = nombinforme;
	}	
	public String getNOMBINFORME() {
		return NOMBINFORME;
	}	
	
	public void setSTMA(TrSistema stma) {
		STMA = stma;
	}
	
	/**
	 * Creates an empty TrSistema only when none is held, so that only its key is set; an object
	 * given earlier to setSTMA is changed in place rather than replaced.
	 */
	public void setREFSTMA(TpoPK refstma) {
		if (STMA == null)
			STMA = new TrSistema();
		STMA.setREFSTMA(refstma);
	}	
	public TrSistema getSTMA() {
		return STMA;
	}

	/*
	 * Deep clone
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			// The shallow copy from super.clone would share the key and system with this object,
			// so both are swapped for clones; if a nested clone fails, the message is printed and
			// the partly shared copy is returned.
			obj = super.clone();
			if (REFPLANTILLA != null) {
				((TrPlantilla) obj).setREFPLANTILLA((TpoPK)REFPLANTILLA.clone());
			}
			if (STMA != null) {
				((TrPlantilla) obj).setSTMA((TrSistema)STMA.clone());
			}
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	
	/**
	 * Two plantillas are equal only when all five fields match, a null matching only a null; the
	 * system is compared with TrSistema.equals.
	 */
	public boolean equals(Object o) {
		TrPlantilla obj = null;
		if (o instanceof TrPlantilla) {
			obj = (TrPlantilla)o;
			if (obj == null)
				return false;
			if (REFPLANTILLA == null) {
				if (obj.REFPLANTILLA != null)
					return false;
			} else if (!REFPLANTILLA.equals(obj.REFPLANTILLA))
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
			if (NOMBINFORME == null) {
				if (obj.NOMBINFORME != null)
					return false;
			} else if (!NOMBINFORME.equals(obj.NOMBINFORME))
				return false;
			if (STMA == null) {
				if (obj.STMA != null)
					return false;
			} else if (!STMA.equals(obj.STMA))
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Null fields print as the word null; for example, a key, name and description with no report
	 * name or system end in ' / null / null'.
	 */
	public String toString() {
		return 
			REFPLANTILLA + " / " +
			NOMBRE + " / " +
			DESCRIPCION + " / " +
			NOMBINFORME + " / " +
			STMA;
	}

	/**
	 * The hash uses only the key, which equal plantillas share; without a key it is 0.
	 */
	public int hashCode() {
		return REFPLANTILLA != null ? REFPLANTILLA.hashCode() : 0;
	}
}
