/*
 * Links one organisational unit (TrOrganismo) to one job post (TrPuestoTrabajo) as a serializable,
 * cloneable value object. The static Campo constants pair qualified TABLE.COLUMN strings from
 * GN_PUESTO_TRAB and GN_UNI_ORG with a TipoCampo type. The two instance fields hold the nested
 * objects. Callers fill them either whole, through setORGANISMO and setPUESTOTRABAJO, or key by
 * key, through setREFORGANISMO and setCODPTOTRAB. equals, hashCode, clone and toString each work
 * through the two nested objects.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;


public class TrPtoTrabOrganismo implements Serializable, Cloneable 
{
	private static final long serialVersionUID = -7475785426400545408L;

	/**
	 * Both references start null, and equals, clone, toString and hashCode accept null in either
	 * field; toString prints a null reference as "null".
	 */
	private TrOrganismo ORGANISMO=null;
	private TrPuestoTrabajo PUESTOTRABAJO=null;
	

	/**
	 * These three GN_PUESTO_TRAB constants name the same columns, with the same types, as
	 * TrPuestoTrabajo's CAMPO_CODPTOTRAB, CAMPO_NOMBRE and CAMPO_DESCRIPCION.
	 */
	public static final Campo CAMPO_CODPTOTRAB = new CampoSimple("GN_PUESTO_TRAB.C_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBREPTOTRAB = new CampoSimple("GN_PUESTO_TRAB.S_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCIONPTOTRAB = new CampoSimple("GN_PUESTO_TRAB.D_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);

	/**
	 * The GN_UNI_ORG constants follow, each paired with the TipoCampo type it is declared with;
	 * CAMPO_FECHAINIVIG and CAMPO_FECHAFINVIG are the only TIPO_DATE ones.
	 */
	public static final Campo CAMPO_REFORGANISMO = new CampoSimple("GN_UNI_ORG.X_UORG",TipoCampo.TIPO_NUMBER);
	
	public static final Campo CAMPO_CODMUNICIPIO = new CampoSimple("GN_UNI_ORG.MUNI_C_MUNICIPIO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODPROVINCIA = new CampoSimple("GN_UNI_ORG.PROV_C_PROVINCIA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TIPOVIA = new CampoSimple("GN_UNI_ORG.TIVA_C_TIPO_VIA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODORG = new CampoSimple("GN_UNI_ORG.C_UNI_ORG",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBREORG = new CampoSimple("GN_UNI_ORG.S_UNI_ORG",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCIONORG = new CampoSimple("GN_UNI_ORG.D_UNI_ORG",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TIPO = new CampoSimple("GN_UNI_ORG.V_TIPO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBREVIA = new CampoSimple("GN_UNI_ORG.T_NOMBRE_VIA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NUMERO = new CampoSimple("GN_UNI_ORG.N_NUMERO",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_LETRA = new CampoSimple("GN_UNI_ORG.T_LETRA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ESCALERA = new CampoSimple("GN_UNI_ORG.T_ESCALERA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_PISO = new CampoSimple("GN_UNI_ORG.N_PISO",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_PUERTA = new CampoSimple("GN_UNI_ORG.T_PUERTA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODPOSTAL = new CampoSimple("GN_UNI_ORG.C_POSTAL",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_TELEFONO = new CampoSimple("GN_UNI_ORG.T_TELEFONO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TLFMOVIL = new CampoSimple("GN_UNI_ORG.T_TLFMOVIL",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FAX = new CampoSimple("GN_UNI_ORG.T_FAX",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_EMAIL = new CampoSimple("GN_UNI_ORG.T_EMAIL",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CIWA = new CampoSimple("GN_UNI_ORG.C_CIWA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_IDARIES = new CampoSimple("GN_UNI_ORG.T_ID_ARIES",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_IDENTIFICADOR = new CampoSimple("GN_UNI_ORG.T_IDENTIFICADOR",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DIGCONTROL = new CampoSimple("GN_UNI_ORG.T_DIGITO_CONTROL",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAINIVIG = new CampoSimple("GN_UNI_ORG.F_INI_VIG",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_FECHAFINVIG = new CampoSimple("GN_UNI_ORG.F_FIN_VIG",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_REFORGPADRE = new CampoSimple("GN_UNI_ORG.UORG_X_UORG",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTIPOORG = new CampoSimple("GN_UNI_ORG.TIOR_X_TIOR",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTIPOORGZ = new CampoSimple("GN_UNI_ORG.TORZ_C_TIPO_ORGZ",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ORDENPRELACION = new CampoSimple("GN_UNI_ORG.C_PRELACION",TipoCampo.TIPO_VARCHAR2);
	
	
	public TrOrganismo getORGANISMO () {
		return this.ORGANISMO;
	}
	public void setORGANISMO (TrOrganismo organismo) {
		this.ORGANISMO = organismo;
	}
	/**
	 * Creates an empty TrOrganismo on first use so that a key can be stored before the rest of the
	 * unit is known. A later setORGANISMO call replaces that object and drops the key set here. If
	 * setORGANISMO ran first, the key is written into the object the caller passed in, which the
	 * caller still shares.
	 */
	public void setREFORGANISMO (TpoPK reforganismo) {
		if (this.ORGANISMO == null) {
			this.ORGANISMO = new TrOrganismo();
		}
		this.ORGANISMO.setREFORGANISMO(reforganismo);
	}
	public TrPuestoTrabajo getPUESTOTRABAJO () {
		return this.PUESTOTRABAJO;
	}
	public void setPUESTOTRABAJO (TrPuestoTrabajo puestotrabajo) {
		this.PUESTOTRABAJO = puestotrabajo;
	}
	/**
	 * Uses the same lazy creation for the job post. On a fresh instance it leaves PUESTOTRABAJO
	 * holding only CODPTOTRAB, with NOMBRE and DESCRIPCION still null.
	 */
	public void setCODPTOTRAB (String codptotrab) {
		if (this.PUESTOTRABAJO == null) {
			this.PUESTOTRABAJO = new TrPuestoTrabajo();
		}
		this.PUESTOTRABAJO.setCODPTOTRAB(codptotrab);
	}
	

	/**
	 * Two links are equal only when each nested reference is null in both or equal by its own
	 * equals. So two links with matching job posts but different units are not equal.
	 */
	public boolean equals(Object o) {
		TrPtoTrabOrganismo obj=null;
		if(o instanceof TrPtoTrabOrganismo) {
			obj = (TrPtoTrabOrganismo) o;
		} else {
			return false;
		}
		if (obj==null) {
			return false;
		}
		if (this.ORGANISMO == null) {
			if (obj.ORGANISMO!=null) {
				return false;
			}
		} else if (!this.ORGANISMO.equals(obj.ORGANISMO)) {
			return false;
		}
		if (this.PUESTOTRABAJO == null) {
			if (obj.PUESTOTRABAJO!=null) {
				return false;
			}
		} else if (!this.PUESTOTRABAJO.equals(obj.PUESTOTRABAJO)) {
			return false;
		}
		return true;
	}
	/**
	 * super.clone copies only the references, so each non-null nested object is then replaced by
	 * its own clone, and the copy shares neither. If super.clone throws, the message is printed
	 * and null is returned. If a nested clone throws, the copy is returned with only the fields
	 * replaced so far.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			obj = super.clone();
			if (this.ORGANISMO!=null) {
				((TrPtoTrabOrganismo)obj).setORGANISMO((TrOrganismo) this.ORGANISMO.clone());
			}
			if (this.PUESTOTRABAJO!=null) {
				((TrPtoTrabOrganismo)obj).setPUESTOTRABAJO((TrPuestoTrabajo) this.PUESTOTRABAJO.clone());
			}
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	/**
	 * Produces "unit / post" from each object's toString; a fresh instance gives "null / null".
	 */
	public String toString() {
		return (new StringBuffer(
			).append(this.ORGANISMO).append(" / "
			).append(this.PUESTOTRABAJO).toString());
	}

	/**
	 * Hashes only the job post. Equal links have equal job posts, so they get equal codes, while
	 * links that differ only in unit share a code. A null job post gives 0.
	 */
	public int hashCode() {
		return (this.PUESTOTRABAJO != null) ? PUESTOTRABAJO.hashCode() : 0 ;
	}

}
