package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Title: 				        TrPlantilla </p>
 * <p>Description:                  Aplicación TR_API - Tabla TR_PLANTILLAS - Descripción de Plantillas y registros para cada una de ellas. 
 *                                  												 		 </p>
 * 
 */

public class TrPlantilla implements Serializable, Cloneable {


	/** Identificador de serializacion. */
	private static final long serialVersionUID = -8677494789338188664L;

	/**
	 * Variable para guardar la Constante de Referencia a la plantilla
	 */
	private TpoPK REFPLANTILLA = null;

	/**
	 * Variable para guardar la Constante de Nombre corto de la plantilla
	 */
	private String NOMBRE = null;

	/**
	 * Variable para guardar la Constante de Descripcion de la plantilla
	 */
	private String DESCRIPCION = null;

	/**
	 * Variable para guardar la Constante de Nombre de la plantilla del Informe
	 */
	private String NOMBINFORME = null;
	
	/**
	 * Variable para guardar la Constante de Identificador del Sistema configurado en IRG
	 */
	private TrSistema STMA = null;
	
	/** X_PLAN     		Referencia Interna de la Plantilla 	 **/
	public static final Campo CAMPO_REFPLANTILLA = new CampoSimple("TR_PLANTILLAS.X_PLAN", TipoCampo.TIPO_NUMBER);		
	/** C_NOMBRE     	Nombre corto de la Plantilla 	 **/
	public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_PLANTILLAS.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);
	/** D_DESCRIPCION   Descripci?n de la Plantilla 	 **/
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_PLANTILLAS.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
	/** T_NOMB_INFORME  Campo para guardar el nombre de un fichero con un informe resumen inicial guardado con el X_GECA 	 **/
	public static final Campo CAMPO_NOMBINFORME = new CampoSimple("TR_PLANTILLAS.T_NOMB_INFORME", TipoCampo.TIPO_VARCHAR2);	
	/** STMA_X_STMA  	Identificador del Sistema configurado en IRG 	 **/
	public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_PLANTILLAS.STMA_X_STMA", TipoCampo.TIPO_NUMBER);



	/**
	 * No fields are set, so every value, including the key, starts null until a setter fills it.
	 */
	public TrPlantilla() {
		super();
	}

	/**
	 * M?todo que establece REFPLANTILLA
	 * 
	 * @param refplantilla
	 */
	public void setREFPLANTILLA(TpoPK refplantilla) {
		REFPLANTILLA = refplantilla;
	}

	/**
	 * M?todo que obtiene REFPLANTILLA
	 * 
	 * @return REFPLANTILLA
	 */
	public TpoPK getREFPLANTILLA() {
		return REFPLANTILLA;
	}

	/**
	 * M?todo que establece NOMBRE
	 * 
	 * @param nombre
	 */
	public void setNOMBRE(String nombre) {
		NOMBRE = nombre;
	}

	/**
	 * M?todo que obtiene NOMBRE
	 * 
	 * @return NOMBRE
	 */
	public String getNOMBRE() {
		return NOMBRE;
	}

	/**
	 * M?todo que establece DESCRIPCION
	 * 
	 * @param descripcion
	 */
	public void setDESCRIPCION(String descripcion) {
		DESCRIPCION = descripcion;
	}

	/**
	 * M?todo que obtiene DESCRIPCION
	 * 
	 * @return DESCRIPCION
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}

	/**
	 * M?todo que establece NOMBINFORME
	 * 
	 * @param nombinforme
	 */
	public void setNOMBINFORME(String nombinforme) {
		NOMBINFORME = nombinforme;
	}

	/**
	 * M?todo que obtiene NOMBINFORME
	 * 
	 * @return NOMBINFORME
	 */
	public String getNOMBINFORME() {
		return NOMBINFORME;
	}

	/**
	 * M?todo que establece STMA
	 * 
	 * @param stma
	 */
	public void setSTMA(TrSistema stma) {
		STMA = stma;
	}
	
	/**
	 * M?todo que establece la referencia de STMA, creando STMA si no existe
	 * 
	 * @param refstma
	 */
	public void setREFSTMA(TpoPK refstma) {
		// STMA is created lazily so that only the system key needs to be known. If an existing
		// TrSistema was passed to setSTMA, that shared instance receives the new key.
		if (STMA == null) STMA = new TrSistema();
		STMA.setREFSTMA(refstma);
	}
	
	/**
	 * M?todo que obtiene STMA
	 * 
	 * @return STMA
	 */
	public TrSistema getSTMA() {
		return STMA;
	}
	
	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			// The copy from super.clone shares all references. The key and the system are replaced
			// by their own clones, so edits on the copy do not reach the original. The String
			// fields are immutable and can stay shared.
			obj = super.clone();
			if (REFPLANTILLA != null) {
				((TrPlantilla) obj).setREFPLANTILLA((TpoPK) REFPLANTILLA.clone());
			}
			
			if (STMA != null) {
				((TrPlantilla) obj).setSTMA((TrSistema) STMA.clone());
			}
			
		} catch (CloneNotSupportedException ex) {
			// No se puede lanzar
			System.out.println("No se pudo generar la copia del objeto");
		}
		// Since obj is set before the nested copies, a failure in one of them still returns the
		// copy. Any reference not yet replaced stays shared with the original.
		return obj;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		
		TrPlantilla obj = null;
		
		if (o instanceof TrPlantilla) 
			obj = (TrPlantilla)o;
		else 
			return false;
		if (obj == null)
			return false;
		
		// All five fields take part in equality, NOMBINFORME included, and each treats two nulls
		// as equal.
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
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {

		// Null fields print as "null", so a fresh instance gives null / null / null / null / null.
		return (REFPLANTILLA + " / " + NOMBRE + " / " + DESCRIPCION + " / " + NOMBINFORME + " / " + STMA);
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Only the key feeds the hash. Two plantillas with the same key and different names land
		// in the same bucket but are still told apart by equals.
		return (REFPLANTILLA != null) ? REFPLANTILLA.hashCode() : 0;
	}

}
