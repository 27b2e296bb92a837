/*
 * Holds one row of the TR_INTERESADOS table as a mutable bean. Each private field has a plain
 * getter and setter, and each CAMPO_ constant pairs a column of that table with its TipoCampo. The
 * key is a TpoPK and the contact data a nested TrDatosContacto; the other fields are Strings or
 * Timestamps. equals compares every field, hashCode reads only the key, clone copies the two
 * nested objects, and toString joins all fields for display. No setter checks its input, so any
 * field may be null and callers decide which ones must be filled.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Serializable writes the whole object, so the nested TpoPK and TrDatosContacto held in it must be
 * serializable as well.
 */
public class TrInteresado implements Serializable, Cloneable {
	private static final long serialVersionUID = -719427554171616090L;
	/**
	 * Primary key of the row. It is the only field hashCode reads, and one of the two fields clone
	 * replaces with a copy.
	 */
	private TpoPK REFINTERESADO = null;
	private String TIPOIDENT = null;
	private String NUMIDENT = null;
	private String APELLIDO1 = null;
	private String APELLIDO2 = null;
	private String NOMBRE = null;
	
	private String SEXO = null;
	
	private String DIGCONTROL = null;
	private String CIWA = null;
	/**
	 * Timestamps are mutable, but clone does not copy them, so a clone and its original share
	 * these instances.
	 */
	private Timestamp FECHANACIM = null;
	private Timestamp FECHABAJA = null;
	
	private String NUMREGMER = null;
	
	private Timestamp FECHARCA = null;	

	private String EPIGRAFEIAE = null;
	
	private String EPIGRAFECNAE = null;
	
	


	
	private String COMENTARIOS = null;	
	
	private String TIPOORGZ  = null;
	
	private String ANAGRAMAFISCAL;
	
	/**
	 * Contact data is held as a whole object, although its column CAMPO_REFDATOCONTACTO below is
	 * numeric.
	 */
	private TrDatosContacto DATOCONTACTO = null;	
	
	/**
	 * Each CAMPO_ constant names a column as TABLE.COLUMN together with its TipoCampo. Field names
	 * and column names differ (for example, NUMIDENT maps to T_IDENTIFICADOR), so keep the pairs
	 * in step when renaming either side.
	 */
	public static final Campo CAMPO_REFINTERESADO=new CampoSimple("TR_INTERESADOS.X_INTE",TipoCampo.TIPO_NUMBER);
	
	public static final Campo CAMPO_TIPOIDENT=new CampoSimple("TR_INTERESADOS.TIID_C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_NUMIDENT=new CampoSimple("TR_INTERESADOS.T_IDENTIFICADOR",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_APELLIDO1=new CampoSimple("TR_INTERESADOS.T_APELLIDO1",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_APELLIDO2=new CampoSimple("TR_INTERESADOS.T_APELLIDO2",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_NOMBRE=new CampoSimple("TR_INTERESADOS.T_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_SEXO=new CampoSimple("TR_INTERESADOS.V_SEXO",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_DIGCONTROL=new CampoSimple("TR_INTERESADOS.T_DIGITO_CONTROL",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_CIWA=new CampoSimple("TR_INTERESADOS.C_CIWA",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_FECHANACIM=new CampoSimple("TR_INTERESADOS.F_NACIMIENTO",TipoCampo.TIPO_DATE);
	
	public static final Campo CAMPO_FECHABAJA=new CampoSimple("TR_INTERESADOS.F_BAJA",TipoCampo.TIPO_DATE);

	public static final Campo CAMPO_NUMREGMER=new CampoSimple("TR_INTERESADOS.T_NUM_RM",TipoCampo.TIPO_VARCHAR2);

	public static final Campo CAMPO_FECHARCA=new CampoSimple("TR_INTERESADOS.F_RCA",TipoCampo.TIPO_DATE);
	
	public static final Campo CAMPO_EPIGRAFEIAE=new CampoSimple("TR_INTERESADOS.T_EPIGRAFE_IAE",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_EPIGRAFECNAE=new CampoSimple("TR_INTERESADOS.T_EPIGRAFE_CNAE",TipoCampo.TIPO_VARCHAR2);
	
	
	
	
	
	public static final Campo CAMPO_COMENTARIOS=new CampoSimple("TR_INTERESADOS.T_COMENTARIOS",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_TIPOORGZ=new CampoSimple("TR_INTERESADOS.TORZ_C_TIPO_ORGZ",TipoCampo.TIPO_VARCHAR2);	
	
	public static final Campo CAMPO_ANAGRAMAFISCAL =new CampoSimple("TR_INTERESADOS.C_ANAGRAMA_FISCAL",TipoCampo.TIPO_VARCHAR2);

	/**
	 * This is the only column here whose field holds an object rather than a plain value; it pairs
	 * with DATOCONTACTO.
	 */
	public static final Campo CAMPO_REFDATOCONTACTO=new CampoSimple("TR_INTERESADOS.DACO_X_DACO",TipoCampo.TIPO_NUMBER);	
	
	public String getAPELLIDO1() {
		return this.APELLIDO1;
	}

	public void setAPELLIDO1(String apellido1) {
		this.APELLIDO1 = apellido1;
	}

	public String getAPELLIDO2() {
		return this.APELLIDO2;
	}

	public void setAPELLIDO2(String apellido2) {
		this.APELLIDO2 = apellido2;;
	}

	public String getNOMBRE() {
		return this.NOMBRE;
	}

	public void setNOMBRE(String nombre) {
		this.NOMBRE = nombre;
	}
	
	
	public String getSEXO() {
		return this.SEXO;
	}

	public void setSEXO(String sexo) {
		this.SEXO = sexo;
	}
	
	public String getNUMIDENT() {
		return this.NUMIDENT;
	}

	public void setNUMIDENT(String numident) {
		this.NUMIDENT = numident;
	}

	public TpoPK getREFINTERESADO() {
		return this.REFINTERESADO;
	}

	public void setREFINTERESADO(TpoPK refinteresado) {
		this.REFINTERESADO = refinteresado;
	}	
	
	public String getTIPOIDENT() {
		return this.TIPOIDENT;
	}

	public void setTIPOIDENT(String tipoident) {
		this.TIPOIDENT = tipoident;
	}

	public String getDIGCONTROL() {
		return DIGCONTROL;
	}

	public void setDIGCONTROL(String digControl) {
		this.DIGCONTROL = digControl;
	}

	public String getCIWA() {
		return CIWA;
	}

	public void setCIWA(String ciwa) {
		this.CIWA = ciwa;
	}

	public Timestamp getFECHANACIM() {
		return FECHANACIM;
	}

	public void setFECHANACIM(Timestamp fechanacim) {
		this.FECHANACIM = fechanacim;
	}

	public Timestamp getFECHABAJA() {
		return FECHABAJA;
	}

	public void setFECHABAJA(Timestamp fechabaja) {
		this.FECHABAJA = fechabaja;
	}

	public String getNUMREGMER() {
		return NUMREGMER;
	}

	public void setNUMREGMER(String numregmer) {
		this.NUMREGMER = numregmer;
	}

	public Timestamp getFECHARCA() {
		return FECHARCA;
	}

	public void setFECHARCA(Timestamp fecharca) {
		this.FECHARCA = fecharca;
	}

	public String getEPIGRAFEIAE() {
		return EPIGRAFEIAE;
	}

	public void setEPIGRAFEIAE(String epigrafeiae) {
		this.EPIGRAFEIAE = epigrafeiae;
	}

	public String getEPIGRAFECNAE() {
		return EPIGRAFECNAE;
	}

	public void setEPIGRAFECNAE(String epigrafecnae) {
		this.EPIGRAFECNAE = epigrafecnae;
	}
	








	public String getCOMENTARIOS() {
		return COMENTARIOS;
	}

	public void setCOMENTARIOS(String comentarios) {
		this.COMENTARIOS = comentarios;
	}

	public String getTIPOORGZ() {
		return TIPOORGZ;
	}

	public void setTIPOORGZ(String tipoorgz) {
		this.TIPOORGZ = tipoorgz;
	}

	public void setANAGRAMAFISCAL(String anagramafiscal) {
		this.ANAGRAMAFISCAL = anagramafiscal;
	}
	
	public String getANAGRAMAFISCAL () {
		return ANAGRAMAFISCAL;
	}

	
	/**
	 * Stores the reference as given, so later changes the caller makes to that object show through
	 * here.
	 */
	public void setDATOCONTACTO(TrDatosContacto datocontacto) {
		this.DATOCONTACTO = datocontacto;
	}
	
	public TrDatosContacto getDATOCONTACTO () {
		return DATOCONTACTO;
	}	
	
	/**
	 * Compares every field in declaration order and returns false at the first mismatch; two nulls
	 * count as equal. A null argument or one that is not a TrInteresado gives false, because
	 * instanceof fails. Example: with the same key, NOMBRE "ANA" against a null NOMBRE returns
	 * false at the NOMBRE check, and the later fields are never compared.
	 */
	public boolean equals(Object obj) {
		TrInteresado aux=null;
		
		if (obj instanceof TrInteresado) {
			aux=(TrInteresado)obj;
			if (aux==null) return false;
			
			if (this.REFINTERESADO==null) {
				if (aux.REFINTERESADO!=null) return false;
			}
			else 
				if (!this.REFINTERESADO.equals(aux.REFINTERESADO)) return false;
			
			if (this.TIPOIDENT==null) {
				if (aux.TIPOIDENT!=null) return false;
			}
			else 
				if (!this.TIPOIDENT.equals(aux.TIPOIDENT)) return false;					

			if (this.NUMIDENT==null) {
				if (aux.NUMIDENT!=null) return false;
			}
			else 
				if (!this.NUMIDENT.equals(aux.NUMIDENT)) return false;	

			if (this.APELLIDO1==null) {
				if (aux.APELLIDO1!=null) return false;
			}
			else 
				if (!this.APELLIDO1.equals(aux.APELLIDO1)) return false;		

			if (this.APELLIDO2==null) {
				if (aux.APELLIDO2!=null) return false;
			}
			else 
				if (!this.APELLIDO2.equals(aux.APELLIDO2)) return false;

			if (this.NOMBRE==null) {
				if (aux.NOMBRE!=null) return false;
			}
			else 
				if (!this.NOMBRE.equals(aux.NOMBRE)) return false;

			if (this.SEXO==null) {
				if (aux.SEXO!=null) return false;
			}
			else 
				if (!this.SEXO.equals(aux.SEXO)) return false;
			
			if (this.DIGCONTROL==null) {
				if (aux.DIGCONTROL!=null) return false;
			}
			else 
				if (!this.DIGCONTROL.equals(aux.DIGCONTROL)) return false;

			if (this.CIWA==null) {
				if (aux.CIWA!=null) return false;
			}
			else 
				if (!this.CIWA.equals(aux.CIWA)) return false;

			// Timestamp equality includes nanoseconds, so two dates that differ only below the
			// millisecond are not equal.
			if (this.FECHANACIM==null) {
				if (aux.FECHANACIM!=null) return false;
			}
			else 
				if (!this.FECHANACIM.equals(aux.FECHANACIM)) return false;

			if (this.FECHABAJA==null) {
				if (aux.FECHABAJA!=null) return false;
			}
			else 
				if (!this.FECHABAJA.equals(aux.FECHABAJA)) return false;
			
			if (this.NUMREGMER==null) {
				if (aux.NUMREGMER!=null) return false;
			}
			else 
				if (!this.NUMREGMER.equals(aux.NUMREGMER)) return false;
			
			if (this.FECHARCA==null) {
				if (aux.FECHARCA!=null) return false;
			}
			else 
				if (!this.FECHARCA.equals(aux.FECHARCA)) return false;
			
			if (this.EPIGRAFEIAE==null) {
				if (aux.EPIGRAFEIAE!=null) return false;
			}
			else 
				if (!this.EPIGRAFEIAE.equals(aux.EPIGRAFEIAE)) return false;
			
			if (this.EPIGRAFECNAE==null) {
				if (aux.EPIGRAFECNAE!=null) return false;
			}
			else 
				if (!this.EPIGRAFECNAE.equals(aux.EPIGRAFECNAE)) return false;			
			
			if (this.COMENTARIOS==null) {
				if (aux.COMENTARIOS!=null) return false;
			}
			else 
				if (!this.COMENTARIOS.equals(aux.COMENTARIOS)) return false;
			
			if (this.TIPOORGZ==null) {
				if (aux.TIPOORGZ!=null) return false;
			}
			else 
				if (!this.TIPOORGZ.equals(aux.TIPOORGZ)) return false;
			
			if (this.ANAGRAMAFISCAL==null) {
				if (aux.ANAGRAMAFISCAL!=null) return false;
			}
			else 
				if (!this.ANAGRAMAFISCAL.equals(aux.ANAGRAMAFISCAL)) return false;			
			
			
			// Delegates to TrDatosContacto's own equals, so two separate contact objects match
			// only when that class says they do.
			if (this.DATOCONTACTO==null) {
				if (aux.DATOCONTACTO!=null) return false;
			}
			else 
				if (!this.DATOCONTACTO.equals(aux.DATOCONTACTO)) return false;			
			
			return true;
		}
		return false;
	}
	
	/**
	 * Starts from the shallow copy that Object.clone makes, then replaces the key and the contact
	 * data with their own clones, so changes to those objects do not reach the original. The
	 * Strings stay shared, which does no harm because they are immutable.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			obj = super.clone();
			if (this.REFINTERESADO != null) ((TrInteresado)obj).setREFINTERESADO((TpoPK)this.REFINTERESADO.clone());
			if (this.DATOCONTACTO != null)  ((TrInteresado)obj).setDATOCONTACTO((TrDatosContacto)this.DATOCONTACTO.clone());
		}
		catch (CloneNotSupportedException ex) {
			System.out.println ("No se pudo generar la copia del objeto");
		}			
		return obj;
	}	

	/**
	 * Joins all fields in declaration order with " / ". StringBuffer writes a null field as the
	 * text null, so a fresh bean prints "null / null / ...". The contact part uses
	 * TrDatosContacto's toString.
	 */
	public String toString() {
		return new StringBuffer().append(this.REFINTERESADO)
								 .append(" / ")
								 .append(this.TIPOIDENT)
								 .append(" / ")
								 .append(this.NUMIDENT)
								 .append(" / ")
								 .append(this.APELLIDO1)
								 .append(" / ")
								 .append(this.APELLIDO2)
								 .append(" / ")
								 .append(this.NOMBRE)
								 .append(" / ")
								 .append(this.SEXO)
								 .append(" / ")
								 .append(this.DIGCONTROL)
								 .append(" / ")
								 .append(this.CIWA)
								 .append(" / ")
								 .append(this.FECHANACIM)
								 .append(" / ")
								 .append(this.FECHABAJA)
								 .append(" / ")
								 .append(this.NUMREGMER)
								 .append(" / ")
								 .append(this.FECHARCA)
								 .append(" / ")
								 .append(this.EPIGRAFEIAE)
								 .append(" / ")
								 .append(this.EPIGRAFECNAE)
								 .append(" / ")
								 .append(this.COMENTARIOS)
								 .append(" / ")	
								 .append(this.TIPOORGZ)
								 .append(" / ")
								 .append(this.ANAGRAMAFISCAL)
								 .append(" / ")
								 .append(this.DATOCONTACTO)
								 .toString();
		
	}
	/**
	 * Only the key feeds the hash, so objects with the same non-null key hash alike whatever their
	 * other fields. With no key the hash is 0.
	 */
	public int hashCode() {
		return (this.REFINTERESADO==null? 0:this.REFINTERESADO.hashCode());	
	}
}
