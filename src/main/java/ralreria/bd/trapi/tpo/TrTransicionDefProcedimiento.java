/*
 * Holds one transition as configured for a procedure definition: the definition key, a nested
 * TrTransicion, three numeric and text limit values, a date-limit description and a second
 * transition key. The public Campo constants pair each value with a qualified column and SQL type,
 * so queries can be built over TR_TRANSICIONES_X_TIPOS_EVOLS joined with TR_TRANSICIONES and the
 * phase aliases FINI and FFIN. setREFTRANSICION lets a loader store the transition key before any
 * other transition data, creating the nested object on demand. clone, equals and hashCode work
 * together: clone copies the object-valued fields deeply, equals compares all seven fields, and
 * hashCode relies on the nested transition only.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase que representa la informaci&oacute;n de las transiciones de un tipo de evoluci&oacute;n para un procedimiento concreto
 * 
 */
public class TrTransicionDefProcedimiento implements Serializable, Cloneable {
	
	private static final long serialVersionUID = -3111254165257847764L;
	
	/**
	 * Key of the procedure definition this row belongs to, read from the column in
	 * CAMPO_REFDEFPROC.
	 */
	private TpoPK REFDEFPROC = null;
	/**
	 * Nested transition data; it may start out holding only a key if it was created by
	 * setREFTRANSICION.
	 */
	private TrTransicion TRANSICION = null;
	private Integer NUMMAX = null;
	private String UNIDAD = null;
	private Integer NUMUNIDADES = null;
	private String DESCFECHALIM = null;
	private TpoPK REFTRANPROV = null;
	
	/**
	 * This group reads TR_TRANSICIONES_X_TIPOS_EVOLS, except CAMPO_REFTRANSICION, which takes the
	 * transition key from TR_TRANSICIONES, so the two tables must be joined in any query that uses
	 * it.
	 */
	public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_TRANSICIONES_X_TIPOS_EVOLS.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTRANSICION = new CampoSimple("TR_TRANSICIONES.X_TRAN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NUMMAX = new CampoSimple("TR_TRANSICIONES_X_TIPOS_EVOLS.N_NUM_MAX",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_UNIDAD = new CampoSimple("TR_TRANSICIONES_X_TIPOS_EVOLS.V_UNIDAD",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NUMUNIDADES = new CampoSimple("TR_TRANSICIONES_X_TIPOS_EVOLS.N_UNIDADES",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_DESCFECHALIM = new CampoSimple("TR_TRANSICIONES_X_TIPOS_EVOLS.D_FECHA_LIMITE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFTRANPROV = new CampoSimple("TR_TRANSICIONES_X_TIPOS_EVOLS.TRAN_X_TRAN_PROV",TipoCampo.TIPO_NUMBER);
	
	/**
	 * This class has no field for these descriptors; a query that uses them must join
	 * TR_TRANSICIONES and the phase table under the aliases FINI and FFIN exactly as written.
	 */
	public static final Campo CAMPO_ETIQUETA = new CampoSimple("TR_TRANSICIONES.T_ETIQUETA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ORDEN = new CampoSimple("TR_TRANSICIONES.N_ORDEN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_DESCTRANSICION = new CampoSimple("TR_TRANSICIONES.D_TRANSICION",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCFECHA = new CampoSimple("TR_TRANSICIONES.D_FECHA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TIPO = new CampoSimple("TR_TRANSICIONES.V_TIPO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_VALIDA = new CampoSimple("TR_TRANSICIONES.L_VALIDA",TipoCampo.TIPO_VARCHAR2);
	/**
	 * FINI and FFIN are two aliases over phase rows, one for the start phase and one for the end
	 * phase, matching the FASEINI and FASEFIN fields of TrTransicion.
	 */
	public static final Campo CAMPO_REFFASEINI = new CampoSimple("FINI.X_FASE",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFSTMAFASEINI = new CampoSimple("FINI.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NOMBREFASEINI = new CampoSimple("FINI.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFFASEFIN = new CampoSimple("FFIN.X_FASE",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFSTMAFASEFIN = new CampoSimple("FFIN.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NOMBREFASEFIN = new CampoSimple("FFIN.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFTRANXTRAN = new CampoSimple("TR_TRANSICIONES.TRAN_X_TRAN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTIPOACTO = new CampoSimple("TR_TRANSICIONES.TIAC_X_TIAC",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_INFORMAR = new CampoSimple("TR_TRANSICIONES.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_ETIQLARGA = new CampoSimple("TR_TRANSICIONES.T_ETIQ_LARGA",TipoCampo.TIPO_VARCHAR2);

	// M&eacute;todos para el acceso a los campos de la clase. 
	
	/**
	 * Funci&oacute;n get de REFDEFPROC.
	 * @return REFDEFPROC.
	 */
	public TpoPK getREFDEFPROC() {
		return REFDEFPROC;
	}
	/**
	 * Funci&oacute;n set de REFDEFPROC.
	 * @param refdefproc TpoPK = REFDEFPROC.
	 */
	public void setREFDEFPROC(TpoPK refdefproc) {
		REFDEFPROC = refdefproc;
	}
	
	/**
	 * Funci&oacute;n get de TRANSICION.
	 * @return TRANSICION.
	 */
	public TrTransicion getTRANSICION() {
		return TRANSICION;
	}
	/**
	 * Funci&oacute;n set de TRANSICION.
	 * @param transicion TrTransicion = TRANSICION.
	 */
	public void setTRANSICION(TrTransicion transicion) {
		TRANSICION = transicion;
	}
	/**
	 * Funci&oacute;n set de REFTRANSICION.
	 * @param reftransicion TpoPK = REFTRANSICION.
	 */
	public void setREFTRANSICION(TpoPK reftransicion) {
		// An empty TrTransicion is created only when none exists, so the key can be loaded first;
		// if one already exists, only its key is replaced and its other values stay.
		if (TRANSICION == null) {
			TRANSICION = new TrTransicion();
		}
		TRANSICION.setREFTRANSICION(reftransicion);
	}
	
	/**
	 * Funci&oacute;n get de NUMMAX.
	 * @return NUMMAX.
	 */
	public Integer getNUMMAX() {
		return NUMMAX;
	}
	/**
	 * Funci&oacute;n set de NUMMAX.
	 * @param nummax Integer = NUMMAX.
	 */
	public void setNUMMAX(Integer nummax) {
		NUMMAX = nummax;
	}
	
	/**
	 * Funci&oacute;n get de UNIDAD.
	 * @return UNIDAD.
	 */
	public String getUNIDAD() {
		return UNIDAD;
	}
	/**
	 * Funci&oacute;n set de UNIDAD.
	 * @param unidad String = UNIDAD.
	 */
	public void setUNIDAD(String unidad) {
		UNIDAD = unidad;
	}
	
	/**
	 * Funci&oacute;n get de NUMUNIDADES.
	 * @return NUMUNIDADES.
	 */
	public Integer getNUMUNIDADES() {
		return NUMUNIDADES;
	}
	/**
	 * Funci&oacute;n set de NUMUNIDADES.
	 * @param numunidades Integer = NUMUNIDADES.
	 */
	public void setNUMUNIDADES(Integer numunidades) {
		NUMUNIDADES = numunidades;
	}
	
	/**
	 * Funci&oacute;n get de DESCFECHALIM.
	 * @return DESCFECHALIM.
	 */
	public String getDESCFECHALIM() {
		return DESCFECHALIM;
	}
	/**
	 * Funci&oacute;n set de DESCFECHALIM.
	 * @param descfechalim String = DESCFECHALIM.
	 */
	public void setDESCFECHALIM(String descfechalim) {
		DESCFECHALIM = descfechalim;
	}
	
	/**
	 * Funci&oacute;n get de REFTRANPROV.
	 * @return REFTRANPROV.
	 */
	public TpoPK getREFTRANPROV() {
		return REFTRANPROV;
	}
	/**
	 * Funci&oacute;n set de REFTRANPROV.
	 * @param reftranprov TpoPK = REFTRANPROV.
	 */
	public void setREFTRANPROV(TpoPK reftranprov) {
		REFTRANPROV = reftranprov;
	}
	
	public Object clone() throws CloneNotSupportedException{
		Object obj=null;
		try{
			// super.clone copies every field by reference; the steps below replace the three
			// object-valued fields with their own clones, while the Integer and String fields can
			// be shared because those types are immutable.
			obj=super.clone();
			if (REFDEFPROC != null) {
				((TrTransicionDefProcedimiento)obj).setREFDEFPROC((TpoPK)REFDEFPROC.clone());
			}
			if (TRANSICION != null) {
				((TrTransicionDefProcedimiento)obj).setTRANSICION((TrTransicion)TRANSICION.clone());
			}
			if (REFTRANPROV != null) {
				((TrTransicionDefProcedimiento)obj).setREFTRANPROV((TpoPK)REFTRANPROV.clone());
			}
		}
		catch(CloneNotSupportedException ex){
			// When cloning fails, a message is printed and null is returned instead of the
			// exception being thrown to the caller.
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	
	public boolean equals(Object o) {	 
		TrTransicionDefProcedimiento obj = null;	 
		// instanceof is false for a null argument, so equals(null) returns false through the else
		// branch.
		if(o instanceof TrTransicionDefProcedimiento){
			obj = (TrTransicionDefProcedimiento) o; 
			if(obj == null)
				return false;
	 
			// Each field is compared the same way: two nulls match, null against non-null does
			// not, and otherwise the field type's equals decides; the first mismatch returns
			// false.
			if(REFDEFPROC == null){
				if(obj.REFDEFPROC  != null)
					return false;
			}
			else if(!REFDEFPROC.equals(obj.REFDEFPROC))
				return false;
	 
			// This delegates to TrTransicion.equals, which compares every transition field, so two
			// rows with the same transition key but different labels or phases are unequal.
			if(TRANSICION == null){
				if(obj.TRANSICION  != null)
					return false;
			}
			else if(!TRANSICION.equals(obj.TRANSICION))
				return false;
	 
			if(NUMMAX == null){
				if(obj.NUMMAX  != null)
					return false;
			}
			else if(!NUMMAX.equals(obj.NUMMAX))
				return false;
	 
			if(UNIDAD == null){
				if(obj.UNIDAD  != null)
					return false;
			}
			else if(!UNIDAD.equals(obj.UNIDAD))
				return false;
	 
			if(NUMUNIDADES == null){
				if(obj.NUMUNIDADES  != null)
					return false;
			}
			else if(!NUMUNIDADES.equals(obj.NUMUNIDADES))
				return false;
	 
			if(DESCFECHALIM == null){
				if(obj.DESCFECHALIM  != null)
					return false;
			}
			else if(!DESCFECHALIM.equals(obj.DESCFECHALIM))
				return false;
	 
			if(REFTRANPROV == null){
				if(obj.REFTRANPROV  != null)
					return false;
			}
			else if(!REFTRANPROV.equals(obj.REFTRANPROV))
				return false;
	 
		} 
		else{
			return false;
		}
		return true;
	}
	
	public String toString() {
		// Values are joined with " / " and nulls appear as the text null; NUMMAX is printed after
		// DESCFECHALIM, not in declaration order.
		return new StringBuffer().append(REFDEFPROC).append(" / ").append(TRANSICION).append(" / ").append(UNIDAD).append(" / ").append(NUMUNIDADES).append(" / ").append(DESCFECHALIM).append(" / ").append(NUMMAX).append(" / ").append(REFTRANPROV).toString();
	}
	
	public int hashCode() {
		// The hash is TrTransicion.hashCode, which depends only on the transition key, so objects
		// that are equal always hash alike; two rows for one transition under different procedures
		// share a hash but are unequal.
		return TRANSICION != null ? TRANSICION.hashCode() : 0;
	}
	
}
