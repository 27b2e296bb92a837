package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.util.Arrays;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Title: 				         TrPlantillaProcedimiento </p>
 * <p>Description:     Aplicación TR_API - Tabla TR_PLANTILLAS_PROCEDIMIENTO 
 *                                  												 		 </p>
 * 
 */

public class TrPlantillaProcedimiento implements Serializable, Cloneable {

	/** Identificador de serializaci?n. */
	private static final long serialVersionUID = -2116562804598537981L;

	/**
	 * Constante de REFPLANTPROC
	 */
	private TpoPK REFPLANTPROC = null;
	
	/**
	 * Constante de REFDEFPROC
	 */
	private TpoPK REFDEFPROC = null;	

	/**
	 * Constante de NOMBRE
	 */
	private String NOMBRE = null;

	/**
	 * Constante de DESCRIPCION
	 */
	private String DESCRIPCION = null;
	
	/**
	 * Constante de FICHERO
	 */
	private byte[] FICHERO = null;
	
	/**
	 * Constante de NOMBREFICHERO
	 */
	private String NOMBREFICHERO = null;
	
	/**
	 * Constante de FORMATO
	 */
	private String FORMATO = null;	
	
	
	
	
	/** X_PLPR     		Identificador de la par?metrizaci?n definida para la plantilla 	 **/
	public static final Campo CAMPO_REFPLANTPROC = new CampoSimple("TR_PLANTILLAS_PROCEDIMIENTO.X_PLPR", TipoCampo.TIPO_NUMBER);	
	/** TIEV_X_TIEV     Identificador del Procedimiento Gestionado indicando el tipo de procedimiento y versi?n del mismo 	 **/
	public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_PLANTILLAS_PROCEDIMIENTO.TIEV_X_TIEV", TipoCampo.TIPO_NUMBER);
	/** T_NOMBRE     	Nombre 	 **/
	public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_PLANTILLAS_PROCEDIMIENTO.T_NOMBRE", TipoCampo.TIPO_VARCHAR2);	
	/** T_DESCRIPCION    Descripci?n	 **/
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_PLANTILLAS_PROCEDIMIENTO.T_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
	/** T_NOMB_FICHERO    Nombre del fichero	 **/
	public static final Campo CAMPO_NOMBREFICHERO = new CampoSimple("TR_PLANTILLAS_PROCEDIMIENTO.T_NOMB_FICHERO", TipoCampo.TIPO_VARCHAR2);
	/** T_FORMATO       Formato a utilizar para la generaci?n del informe	 **/
	public static final Campo CAMPO_FORMATO = new CampoSimple("TR_PLANTILLAS_PROCEDIMIENTO.T_FORMATO", TipoCampo.TIPO_VARCHAR2);	

	
	
	
	

	/**
	 * M?todo que obtiene REFPLANTPROC
	 * @return REFPLANTPROC
	 */
	public TpoPK getREFPLANTPROC() {
		return REFPLANTPROC;
	}

	/**
	 * M?todo que establece REFPLANTPROC
	 * @param refplantproc
	 */
	public void setREFPLANTPROC(TpoPK refplantproc) {
		REFPLANTPROC = refplantproc;
	}

	/**
	 * M?todo que obtiene REFDEFPROC
	 * @return REFDEFPROC
	 */
	public TpoPK getREFDEFPROC() {
		return REFDEFPROC;
	}

	/**
	 * M?todo que establece REFDEFPROC
	 * @param refdefproc
	 */
	public void setREFDEFPROC(TpoPK refdefproc) {
		REFDEFPROC = refdefproc;
	}

	/**
	 * M?todo que obtiene NOMBRE
	 * @return NOMBRE
	 */
	public String getNOMBRE() {
		return NOMBRE;
	}

	/**
	 * M?todo que establece NOMBRE
	 * @param nombre
	 */
	public void setNOMBRE(String nombre) {
		NOMBRE = nombre;
	}

	/**
	 * M?todo que obtiene DESCRIPCION
	 * @return DESCRIPCION
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}

	/**
	 * M?todo que establece DESCRIPCION
	 * @param descripcion
	 */
	public void setDESCRIPCION(String descripcion) {
		DESCRIPCION = descripcion;
	}

	/**
	 * M?todo que obtiene FICHERO
	 * @return FICHERO
	 */
	public byte[] getFICHERO() {
		// The array itself is returned, not a copy. Writing into it changes this object's content
		// and its equality.
		return FICHERO;
	}

	/**
	 * M?todo que establece FICHERO
	 * @param fichero
	 */
	public void setFICHERO(byte[] fichero) {
		// The array is stored as given, so the caller and this object share it afterwards.
		FICHERO = fichero;
	}

	/**
	 * M?todo que obtiene NOMBREFICHERO
	 * @return NOMBREFICHERO
	 */
	public String getNOMBREFICHERO() {
		return NOMBREFICHERO;
	}

	/**
	 * M?todo que establece NOMBREFICHERO
	 * @param nombrefichero
	 */
	public void setNOMBREFICHERO(String nombrefichero) {
		NOMBREFICHERO = nombrefichero;
	}

	/**
	 * M?todo que obtiene FORMATO
	 * @return FORMATO
	 */
	public String getFORMATO() {
		return FORMATO;
	}

	/**
	 * M?todo que establece FORMATO
	 * @param formato
	 */
	public void setFORMATO(String formato) {
		FORMATO = formato;
	}



	/**
	 * M?todo que clona el objeto
	 * @see java.lang.Object#clone()
	 */
	public Object clone( ) throws CloneNotSupportedException {  
		Object obj = null;
		try{
			// The copy from super.clone shares every reference, FICHERO included. Only the two
			// keys are cloned below, so the copy and the original hold the same byte array.
			obj = super.clone();
			if (REFDEFPROC != null) {
				((TrPlantillaProcedimiento) obj).setREFDEFPROC((TpoPK) REFDEFPROC.clone());
			}
			if (REFPLANTPROC != null) {
				((TrPlantillaProcedimiento) obj).setREFPLANTPROC((TpoPK) REFPLANTPROC.clone());
			}
			
		}catch(CloneNotSupportedException ex){ 
			//No se puede lanzar 
			System.out.println("No se pudo generar la copia del objeto");
		}
		// obj is assigned before the key copies, so if one of them fails, the copy is still
		// returned with that key shared.
		return obj;
		
	}
	
		

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		
		TrPlantillaProcedimiento obj = null;

		
		if (o instanceof TrPlantillaProcedimiento) {
			obj = (TrPlantillaProcedimiento)o;			
		} else {
			return false;
		}
		if (obj == null) {
			return false;
		}			
		// REFDEFPROC takes no part in equality. Two objects with the same key and fields but
		// different REFDEFPROC values compare equal.
		if (REFPLANTPROC == null) {
			if (obj.REFPLANTPROC != null) {
				return false;
			}
		} else if (!REFPLANTPROC.equals(obj.REFPLANTPROC)) {
			return false;
		}		
		if (NOMBRE == null) {
			if (obj.NOMBRE != null) {
				return false;
			}
		} else if (!NOMBRE.equals(obj.NOMBRE)) {
			return false;
		}
		if (DESCRIPCION == null) {
			if (obj.DESCRIPCION != null) {
				return false;
			}
		} else if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
			return false;
		}
		// Arrays.equals compares FICHERO by content, so two distinct arrays holding the same bytes
		// match. A null array matches only another null.
		if (FICHERO == null) {
			if (obj.FICHERO != null) {
				return false;
			}
		} else if (!Arrays.equals(FICHERO, obj.FICHERO)) {
			return false;
		}
		if (NOMBREFICHERO == null) {
			if (obj.NOMBREFICHERO != null) {
				return false;
			}
		} else if (!NOMBREFICHERO.equals(obj.NOMBREFICHERO)) {
			return false;
		}
		if (FORMATO == null) {
			if (obj.FORMATO != null) {
				return false;
			}
		} else if (!FORMATO.equals(obj.FORMATO)) {
			return false;
		}
		

		return true;
		
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		
		// FICHERO is printed through the array's default toString, which shows its type and
		// identity hash rather than the bytes.
		return (REFPLANTPROC + " / " 
			+ REFDEFPROC + " / " 
			+ NOMBRE + " / " 
			+ DESCRIPCION + " / " 
			+ FICHERO + " / " 
			+ NOMBREFICHERO + " / " 
			+ FORMATO);
		
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()  {
		// Only REFPLANTPROC is hashed. Objects that carry that key and are equal under equals
		// therefore hash alike.
		return (REFPLANTPROC != null) ? REFPLANTPROC.hashCode()  : 0;
	}
	


}
