/*
 * Holds one TR_INTERESADOS record as a mutable bean: a TpoPK key, identity and name strings, three
 * Timestamp dates, free text and a second TpoPK reference. equals compares all twenty fields with
 * null-safe checks, while hashCode uses only the key, and clone deep-copies the two TpoPK
 * references but shares the rest. Static Campo constants pair each property with a column name or
 * SQL expression and a TipoCampo type.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Implementing Cloneable is what lets super.clone in clone copy the fields instead of throwing
 * CloneNotSupportedException.
 */
public class TrInteresado implements Serializable, Cloneable {

 	/**
 	 * A fixed value keeps serialized instances readable across builds; changing it makes earlier
 	 * serialized forms fail to deserialize.
 	 */
 	private static final long serialVersionUID = 959354491536333141L;

	/**
	 * Key of the record and the only input to hashCode; clone gives the copy its own cloned TpoPK
	 * here.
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
 	private Timestamp FECHANACIM = null;
 	private Timestamp FECHABAJA = null;
 	private String NUMREGMER = null;
 	private Timestamp FECHARCA = null;
 	private String EPIGRAFEIAE = null;
 	private String EPIGRAFECNAE = null;
 	private String COMENTARIOS = null;
	private String OTROSDATOS = null;
 	private String TIPOORGZ = null;
	/**
	 * Has no initializer but still starts as null, like the other fields.
	 */
	private String ANAGRAMAFISCAL;

	/**
	 * Second TpoPK reference, deep-copied in clone the same way as the key.
	 */
	private TpoPK REFDATOCONT = null;

 
 	/**
 	 * Every field starts as null, so two fresh instances are equal and both hash to zero.
 	 */
 	public TrInteresado() {
 	}
 
 	public TpoPK getREFINTERESADO() {
 		return REFINTERESADO;
 	}
 
 	/**
 	 * Stores the given reference without copying it, so a later change to that TpoPK shows up here
 	 * and changes hashCode.
 	 */
 	public void setREFINTERESADO(TpoPK refinteresado) {
 		this.REFINTERESADO = refinteresado;
 	}
 
 	public String getTIPOIDENT() {
 		return TIPOIDENT;
 	}
 
 	public void setTIPOIDENT(String tipoident) {
 		this.TIPOIDENT = tipoident;
 	}
 
 	public String getNUMIDENT() {
 		return NUMIDENT;
 	}
 
 	public void setNUMIDENT(String numident) {
 		this.NUMIDENT = numident;
 	}
 
 	public String getAPELLIDO1() {
 		return APELLIDO1;
 	}
 
 	public void setAPELLIDO1(String apellido1) {
 		this.APELLIDO1 = apellido1;
 	}
 
 	public String getAPELLIDO2() {
 		return APELLIDO2;
 	}
 
 	public void setAPELLIDO2(String apellido2) {
 		this.APELLIDO2 = apellido2;
 	}
 
 	public String getNOMBRE() {
 		return NOMBRE;
 	}
 
 	public void setNOMBRE(String nombre) {
 		this.NOMBRE = nombre;
 	}
 
 	public String getSEXO() {
 		return SEXO;
 	}
 
 	public void setSEXO(String sexo) {
 		this.SEXO = sexo;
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
 
 	/**
 	 * Keeps the caller's Timestamp reference, so mutating that Timestamp afterwards changes this
 	 * object's date and its equality with others.
 	 */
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
 
 	public String getOTROSDATOS() {
 		return OTROSDATOS;
 	}
 
 	public void setOTROSDATOS(String otrosdatos) {
 		this.OTROSDATOS = otrosdatos;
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

	public String getANAGRAMAFISCAL(){
		return this.ANAGRAMAFISCAL;
	}

	public void setREFDATOCONT(TpoPK refdatocont) {
		this.REFDATOCONT = refdatocont;
	}

	public TpoPK getREFDATOCONT(){
		return this.REFDATOCONT;
	}

 	/**
 	 * instanceof is false for null and for other types, so both return false at once; otherwise
 	 * each field pair must be both null or equal by their own equals. Two objects with the same
 	 * key but different names are unequal yet hash alike, which the equals and hashCode contract
 	 * allows.
 	 */
 	public boolean equals(Object o) {

 		TrInteresado obj=null;
 
 		if(o instanceof TrInteresado) {		
 			obj = (TrInteresado)o;
 			if(obj==null) return false;
 			// Null and non-null differ, for example a null key against a set key gives false,
 			// while two null keys move on to the next field.
 			if (REFINTERESADO == null) {
 				if(obj.REFINTERESADO != null) return false;
 			}else if(!REFINTERESADO.equals(obj.REFINTERESADO))
 				return false;
 			if (TIPOIDENT == null) {
 				if(obj.TIPOIDENT != null) return false;
 			}else if(!TIPOIDENT.equals(obj.TIPOIDENT))
 				return false;
 			if (NUMIDENT == null) {
 				if(obj.NUMIDENT != null) return false;
 			}else if(!NUMIDENT.equals(obj.NUMIDENT))
 				return false;
 			if (APELLIDO1 == null) {
 				if(obj.APELLIDO1 != null) return false;
 			}else if(!APELLIDO1.equals(obj.APELLIDO1))
 				return false;
 			if (APELLIDO2 == null) {
 				if(obj.APELLIDO2 != null) return false;
 			}else if(!APELLIDO2.equals(obj.APELLIDO2))
 				return false;
 			if (NOMBRE == null) {
 				if(obj.NOMBRE != null) return false;
 			}else if(!NOMBRE.equals(obj.NOMBRE))
 				return false;
 			if (SEXO == null) {
 				if(obj.SEXO != null) return false;
 			}else if(!SEXO.equals(obj.SEXO))
 				return false;
 			if (DIGCONTROL == null) {
 				if(obj.DIGCONTROL != null) return false;
 			}else if(!DIGCONTROL.equals(obj.DIGCONTROL))
 				return false;
 			if (CIWA == null) {
 				if(obj.CIWA != null) return false;
 			}else if(!CIWA.equals(obj.CIWA))
 				return false;
 			// The argument's static type is Timestamp, so this comparison includes nanoseconds:
 			// two dates differing only in nanoseconds are unequal.
 			if (FECHANACIM == null) {
 				if(obj.FECHANACIM != null) return false;
 			}else if(!FECHANACIM.equals(obj.FECHANACIM))
 				return false;
 			if (FECHABAJA == null) {
 				if(obj.FECHABAJA != null) return false;
 			}else if(!FECHABAJA.equals(obj.FECHABAJA))
 				return false;
 			if (NUMREGMER == null) {
 				if(obj.NUMREGMER != null) return false;
 			}else if(!NUMREGMER.equals(obj.NUMREGMER))
 				return false;
 			if (FECHARCA == null) {
 				if(obj.FECHARCA != null) return false;
 			}else if(!FECHARCA.equals(obj.FECHARCA))
 				return false;
 			if (EPIGRAFEIAE == null) {
 				if(obj.EPIGRAFEIAE != null) return false;
 			}else if(!EPIGRAFEIAE.equals(obj.EPIGRAFEIAE))
 				return false;
 			if (EPIGRAFECNAE == null) {
 				if(obj.EPIGRAFECNAE != null) return false;
 			}else if(!EPIGRAFECNAE.equals(obj.EPIGRAFECNAE))
 				return false;
 			if (COMENTARIOS == null) {
 				if(obj.COMENTARIOS != null) return false;
 			}else if(!COMENTARIOS.equals(obj.COMENTARIOS))
 				return false;
 			if (OTROSDATOS == null) {
 				if(obj.OTROSDATOS != null) return false;
 			}else if(!OTROSDATOS.equals(obj.OTROSDATOS))
 				return false;
 			if (TIPOORGZ == null) {
 				if(obj.TIPOORGZ != null) return false;
 			}else if(!TIPOORGZ.equals(obj.TIPOORGZ))
 				return false;
 			if (ANAGRAMAFISCAL == null) {
 				if(obj.ANAGRAMAFISCAL != null) return false;
 			}else if(!ANAGRAMAFISCAL.equals(obj.ANAGRAMAFISCAL))
 				return false;
 			if (REFDATOCONT == null) {
 				if(obj.REFDATOCONT != null) return false;
 			}else if(!REFDATOCONT.equals(obj.REFDATOCONT))
 				return false;
 
 		}else
 			return false;

 		return true;
 	}

 	/**
 	 * super.clone copies every field by reference. Strings are immutable, so sharing them is
 	 * harmless, but the three Timestamps stay shared, so mutating a date on the copy also changes
 	 * the original. Only the two TpoPK references are replaced with their own clones.
 	 */
 	public Object clone() throws CloneNotSupportedException{
 		Object obj=null;

 		try{
 			obj=super.clone();
 			if (REFINTERESADO != null)
 				((TrInteresado)obj).setREFINTERESADO((TpoPK)REFINTERESADO.clone());
 			if (REFDATOCONT != null)
 				((TrInteresado)obj).setREFDATOCONT((TpoPK)REFDATOCONT.clone());
 		}catch(CloneNotSupportedException ex){
 			// The exception is not rethrown: the message goes to standard output and obj is
 			// returned as it stood, which is null if super.clone itself failed.
 			System.out.println("No se pudo generar la copia del objeto");
 		}
 	return obj;
 	}

 	public String toString(){
		// Joins all twenty fields in declaration order with " / " between them, and a null field
		// appears as the text null. For example, a record whose only set field is NOMBRE, holding
		// "Ana", prints null five times, then Ana, then null fourteen more times.
		return new StringBuffer().append(REFINTERESADO).append(" / ").append(TIPOIDENT).append(" / ").append(NUMIDENT).append(" / ").append(APELLIDO1).append(" / ").append(APELLIDO2).append(" / ").append(NOMBRE).append(" / ").append(SEXO).append(" / ").append(DIGCONTROL).append(" / ").append(CIWA).append(" / ").append(FECHANACIM).append(" / ").append(FECHABAJA).append(" / ").append(NUMREGMER).append(" / ").append(FECHARCA).append(" / ").append(EPIGRAFEIAE).append(" / ").append(EPIGRAFECNAE).append(" / ").append(COMENTARIOS).append(" / ").append(OTROSDATOS).append(" / ").append(TIPOORGZ).append(" / ").append(ANAGRAMAFISCAL).append(" / ").append(REFDATOCONT).toString();
 	}

 	/**
 	 * Only the key feeds the hash, with zero used while REFINTERESADO is null.
 	 * Changing the key while the object sits in a hash-based collection leaves it in the wrong
 	 * bucket there.
 	 */
 	public int hashCode(){
 		return (REFINTERESADO != null
 				?REFINTERESADO.hashCode()
 				:0);
 	}

 	 	 
	/* Campos Instanciados */
 	
 	public static final Campo CAMPO_REFINTERESADO = new CampoSimple("TR_INTERESADOS.X_INTE", TipoCampo.TIPO_NUMBER);
 	/**
 	 * Each constant names a TR_INTERESADOS column qualified by table, with a type that matches its
 	 * property: the three Timestamp properties map to TIPO_DATE and the two TpoPK references to
 	 * TIPO_NUMBER.
 	 */
 	public static final Campo CAMPO_TIPOIDENT = new CampoSimple("TR_INTERESADOS.TIID_C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_NUMIDENT = new CampoSimple("TR_INTERESADOS.T_IDENTIFICADOR", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_APELLIDO1 = new CampoSimple("TR_INTERESADOS.T_APELLIDO1", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_APELLIDO2 = new CampoSimple("TR_INTERESADOS.T_APELLIDO2", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_INTERESADOS.T_NOMBRE", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_SEXO = new CampoSimple("TR_INTERESADOS.V_SEXO", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_DIGCONTROL = new CampoSimple("TR_INTERESADOS.T_DIGITO_CONTROL", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_CIWA = new CampoSimple("TR_INTERESADOS.C_CIWA", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_FECHANACIM = new CampoSimple("TR_INTERESADOS.F_NACIMIENTO", TipoCampo.TIPO_DATE);
 	public static final Campo CAMPO_FECHABAJA = new CampoSimple("TR_INTERESADOS.F_BAJA", TipoCampo.TIPO_DATE);
 	public static final Campo CAMPO_NUMREGMER = new CampoSimple("TR_INTERESADOS.T_NUM_RM", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_FECHARCA = new CampoSimple("TR_INTERESADOS.F_RCA", TipoCampo.TIPO_DATE);
 	public static final Campo CAMPO_EPIGRAFEIAE = new CampoSimple("TR_INTERESADOS.T_EPIGRAFE_IAE", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_EPIGRAFECNAE = new CampoSimple("TR_INTERESADOS.T_EPIGRAFE_CNAE", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_COMENTARIOS = new CampoSimple("TR_INTERESADOS.T_COMENTARIOS", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_TIPOORGZ = new CampoSimple("TR_INTERESADOS.TORZ_C_TIPO_ORGZ", TipoCampo.TIPO_VARCHAR2);
 	public static final Campo CAMPO_ANAGRAMAFISCAL = new CampoSimple("TR_INTERESADOS.C_ANAGRAMA_FISCAL", TipoCampo.TIPO_VARCHAR2);
	/**
	 * This is an expression, not a column. It yields 'N' when B_OTROS_DATOS is null and 'S'
	 * otherwise, so the OTROSDATOS property holds that flag rather than the data itself. Unlike
	 * the other constants, the column is not qualified by its table.
	 */
	public static final Campo CAMPO_OTROSDATOS = new CampoSimple("CASE WHEN B_OTROS_DATOS IS NULL THEN 'N'"+"ELSE 'S' END", TipoCampo.TIPO_VARCHAR2);
 	/**
 	 * Numeric column behind REFDATOCONT, typed TIPO_NUMBER like the key column.
 	 */
 	public static final Campo CAMPO_REFDATOCONT = new CampoSimple("TR_INTERESADOS.DACO_X_DACO", TipoCampo.TIPO_NUMBER);
 	
}
