/*
 * Pairs a TrOrganismo with a TrPuestoTrabajo and declares column descriptors for the
 * GN_PUESTO_TRAB and GN_UNI_ORG tables. The two relation setters create the nested object when it
 * is missing, then set its key or code. equals, clone and toString all work through the two nested
 * objects: equals compares them, clone gives the copy its own clones of them, and toString joins
 * their texts.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrPtoTrabOrganismo implements Serializable, Cloneable {

	private static final long serialVersionUID = -6874254532684838098L;
	// ORGANISMO
	private TrOrganismo ORGANISMO = null;
	// PUESTO DE TRABAJO
	private TrPuestoTrabajo PUESTOTRABAJO = null;

	// CAMPOS de la tabla GN_PUESTO_TRAB
	public static final Campo CAMPO_CODPTOTRAB = new CampoSimple("GN_PUESTO_TRAB.C_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);
	/**
	 * Each Campo pairs a table-qualified column name with its type. The three GN_PUESTO_TRAB
	 * descriptors repeat the column names that TrPuestoTrabajo declares for the same table.
	 */
	public static final Campo CAMPO_NOMBREPTOTRAB = new CampoSimple("GN_PUESTO_TRAB.S_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCIONPTOTRAB= new CampoSimple("GN_PUESTO_TRAB.D_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);
	
	
	// CAMPOS GN_UNI_ORG
	public static final Campo CAMPO_REFORGANISMO = new CampoSimple("GN_UNI_ORG.X_UORG",TipoCampo.TIPO_NUMBER);
	/**
	 * The GN_UNI_ORG descriptors use TIPO_NUMBER for the key, street number, floor, postal code
	 * and the two X references, TIPO_DATE for the two validity dates, and TIPO_VARCHAR2 for the
	 * rest.
	 */
	public static final Campo CAMPO_CODMUNICIPIO = new CampoSimple("GN_UNI_ORG.MUNI_C_MUNICIPIO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODPROVINCIA = new CampoSimple("GN_UNI_ORG.PROV_C_PROVINCIA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TIPOVIA = new CampoSimple("GN_UNI_ORG.TIVA_C_TIPO_VIA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODORG = new CampoSimple("GN_UNI_ORG.C_UNI_ORG",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBREORG= new CampoSimple("GN_UNI_ORG.S_UNI_ORG",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCIONORG= new CampoSimple("GN_UNI_ORG.D_UNI_ORG",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TIPO = new CampoSimple("GN_UNI_ORG.V_TIPO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBREVIA= new CampoSimple("GN_UNI_ORG.T_NOMBRE_VIA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NUMERO = new CampoSimple("GN_UNI_ORG.N_NUMERO",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_LETRA = new CampoSimple("GN_UNI_ORG.T_LETRA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ESCALERA = new CampoSimple("GN_UNI_ORG.T_ESCALERA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_PISO = new CampoSimple("GN_UNI_ORG.N_PISO",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_PUERTA= new CampoSimple("GN_UNI_ORG.T_PUERTA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODPOSTAL= new CampoSimple("GN_UNI_ORG.C_POSTAL",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_TELEFONO = new CampoSimple("GN_UNI_ORG.T_TELEFONO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TLFMOVIL = new CampoSimple("GN_UNI_ORG.T_TLFMOVIL",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FAX = new CampoSimple("GN_UNI_ORG.T_FAX",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_EMAIL = new CampoSimple("GN_UNI_ORG.T_EMAIL",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CIWA= new CampoSimple("GN_UNI_ORG.C_CIWA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_IDARIES = new CampoSimple("GN_UNI_ORG.T_ID_ARIES",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_IDENTIFICADOR = new CampoSimple("GN_UNI_ORG.T_IDENTIFICADOR",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DIGCONTROL = new CampoSimple("GN_UNI_ORG.T_DIGITO_CONTROL",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAINIVIG = new CampoSimple("GN_UNI_ORG.F_INI_VIG",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_FECHAFINVIG = new CampoSimple("GN_UNI_ORG.F_FIN_VIG",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_REFORGPADRE = new CampoSimple("GN_UNI_ORG.UORG_X_UORG",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTIPOORG = new CampoSimple("GN_UNI_ORG.TIOR_X_TIOR",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTIPOORGZ = new CampoSimple("GN_UNI_ORG.TORZ_C_TIPO_ORGZ",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ORDENPRELACION = new CampoSimple("GN_UNI_ORG.C_PRELACION",TipoCampo.TIPO_VARCHAR2);

	// METODOS DE ACCESO
	 
	
	public TrOrganismo getORGANISMO() {
		return ORGANISMO;
	}
	public void setORGANISMO(TrOrganismo organismo) {
		// The reference is stored as given, so later changes to the caller's TrOrganismo show
		// through here.
		this.ORGANISMO = organismo;
	}
	
	// metodos propios de la relación 
		public void setREFORGANISMO(TpoPK reforganismo){
			// Creates an empty TrOrganismo so a key can be set before any organism exists. If one
			// already exists, it is kept and only its key is overwritten, and its other data stays
			// in place.
			if (ORGANISMO == null){
				ORGANISMO = new TrOrganismo();
			}
			ORGANISMO.setREFORGANISMO(reforganismo);
		}
		
	/**
	 * @return the PUESTOTRABAJO
	 */
	public TrPuestoTrabajo getPUESTOTRABAJO() {
		return PUESTOTRABAJO;
	}
	/**
	 * @param puestotrabajo the PUESTOTRABAJO to set
	 */
	public void setPUESTOTRABAJO(TrPuestoTrabajo puestotrabajo) {
		// Stored by reference, like setORGANISMO.
		PUESTOTRABAJO = puestotrabajo;
	}
	
	// metodos de la relación
	public void setCODPTOTRAB(String codptotrab){
		// On a fresh object, setCODPTOTRAB("P1") creates a TrPuestoTrabajo whose name and
		// description stay null.
		if (PUESTOTRABAJO == null){
			PUESTOTRABAJO = new TrPuestoTrabajo();
		}
		PUESTOTRABAJO.setCODPTOTRAB(codptotrab);
	}

	
	
	/**
	 * metodo equals(Object)
	 * 
	 * @param o          Objeto con el que comparar
	 * @return           Devuelve true si los dos objetos son iguales
	 */
	public boolean equals(Object o){
		TrPtoTrabOrganismo obj=null;

		if (o instanceof TrPtoTrabOrganismo){
			obj = (TrPtoTrabOrganismo) o;
			if (obj == null) return false;
			// Two null parts count as equal and null against non-null as unequal. Otherwise the
			// comparison goes to TrOrganismo.equals, then the same pattern runs for PUESTOTRABAJO.
			if (ORGANISMO == null){
				if (obj.ORGANISMO != null)
					return false;
			}else if (!ORGANISMO.equals(obj.ORGANISMO))
				return false;
			if (PUESTOTRABAJO == null){
				if (obj.PUESTOTRABAJO != null)
					return false;
			}else if (!PUESTOTRABAJO.equals(obj.PUESTOTRABAJO))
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

		// super.clone copies the field references only. Each non-null nested object is therefore
		// replaced by its own clone, so edits to the copy's parts do not reach the original.
		try{
			obj=super.clone();
			if (ORGANISMO!=null){
				((TrPtoTrabOrganismo)obj).setORGANISMO((TrOrganismo)this.ORGANISMO.clone());
			}
			if (PUESTOTRABAJO!=null){
				((TrPtoTrabOrganismo)obj).setPUESTOTRABAJO((TrPuestoTrabajo)this.PUESTOTRABAJO.clone());
			}
		}catch(CloneNotSupportedException ex){
			// On CloneNotSupportedException the message is printed and obj is returned as it
			// stands. That is null if super.clone threw, or a partly copied object if a nested
			// clone threw.
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	

	/**
	 * Devuelve un string con los datos del PtoTrabOrganismo
	 */
	public String toString(){
		// append(Object) writes "null" for a missing part. For example, no organism and a puesto
		// with code "P1" and no name or description gives "null / P1 / null / null".
		return new StringBuffer().append(ORGANISMO).append(" / ").append(PUESTOTRABAJO).toString();
	}


	/**
	 * metodo hashCode()
	 * 
	 * @return int  Le pedimos el hashCode al ORGANISMO
	 */
	public int hashCode(){

		// Equal objects have equal ORGANISMO, so hashing only it stays consistent with equals
		// while it is set; otherwise the PUESTOTRABAJO is hashed instead.
		return ORGANISMO != null ? ORGANISMO.hashCode() : (PUESTOTRABAJO != null ? PUESTOTRABAJO.hashCode() : 0);
	}	
}
