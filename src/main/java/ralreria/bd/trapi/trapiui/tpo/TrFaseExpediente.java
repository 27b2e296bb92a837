/*
 * Carries the values of one expediente phase as a mutable serializable bean: a TpoPK key, the
 * linked TrFase and TrTransicion objects, entry, exit and limit timestamps, user and blocking-user
 * codes and names, string flags, parent references and a copy of expediente data. The static Campo
 * constants pair a column name under the FA alias with a TipoCampo, so other code can refer to
 * those columns through typed constants. Setters and getters only store and return references,
 * with no checks. equals compares every field, hashCode reads only the key, and clone deep-copies
 * the TpoPK fields, FASE and TRANSICION while sharing the rest.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrFaseExpediente implements Serializable, Cloneable {
	
	/**
	 * Fixed stream version: changing it stops instances serialized under the current value from
	 * deserializing.
	 */
	private static final long serialVersionUID = -1878817591354476665L;

	/**
	 * Key of the record and the only field hashCode reads; clone gives the copy its own TpoPK
	 * instead of sharing this one.
	 */
	private TpoPK REFEXPXFAS = null;
	/**
	 * equals delegates to TrFase.equals for this field and clone calls TrFase.clone, so both rely
	 * on TrFase implementing them.
	 */
	private TrFase FASE = null;
	/**
	 * The three Timestamp fields are compared with Timestamp.equals, which also checks
	 * nanoseconds, and after clone they stay shared between the original and the copy.
	 */
	private Timestamp FECHAENTRADA = null;
	private Timestamp FECHASALIDA = null;
	private Timestamp FECHALIMITE = null;
	private String USUARIO = null;
	private String USUARIOBLQ = null;
	private String OBSERVACIONES = null;
	private TrTransicion TRANSICION = null;
	private TpoPK REFEXPXFASPADRE = null;
	private TpoPK REFDEFPROC = null;
	/**
	 * These three flags are plain strings compared with String.equals, so two records match only
	 * when the text is identical, including case.
	 */
	private String ABIERTAEVENTO = null;
	private String INFORMADABUS = null;
	private String INFORMADAFINBUS = null;
	/**
	 * Fields from here on have no explicit initializer but still start null, as object fields do,
	 * and equals, clone and toString cover them just like the fields above.
	 */
	private TpoPK REFFASEPADRE;
	private String NOMBREUSU;
	private String NOMBREUSUBLQ;
	/**
	 * The expediente data kept with the phase also takes part in equals, so two objects with the
	 * same REFEXPXFAS but different expediente text do not compare equal.
	 */
	private TpoPK REFEXPEDIENTE;
	private String NUMEXP;
	private String TITULOEXP;
	private String OBSERVACIONESEXP;
	private TpoPK REFORGEXP;
	private TpoPK REFORGENVEXP;
	private String PROPIETARIOEXP;

	/**
	 * The three DATE constants correspond to the three Timestamp fields, and CAMPO_FASE is
	 * VARCHAR2 although the FASE field holds a TrFase object.
	 */
	public static final Campo CAMPO_REFEXPXFAS = new CampoSimple("FA.X_EXEF",TipoCampo.TIPO_NUMBER);
	/**
	 * CAMPO_REFFASE names a column with no field of the same name in this class, like
	 * CAMPO_REFMETAFASE, CAMPO_METAFASE, CAMPO_DESCTRANSICION, CAMPO_REFTIPOACTO, CAMPO_TIPOTRANS,
	 * CAMPO_DESCFASE and CAMPO_TEXTOAUXILIAR.
	 */
	public static final Campo CAMPO_REFFASE = new CampoSimple("FA.X_FASE",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_FASE = new CampoSimple("FA.FASE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFMETAFASE = new CampoSimple("FA.X_META",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_METAFASE = new CampoSimple("FA.METAFASE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAENTRADA = new CampoSimple("FA.F_ENTRADA",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_FECHASALIDA = new CampoSimple("FA.F_SALIDA",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_FECHALIMITE = new CampoSimple("FA.F_LIMITE",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_USUARIO = new CampoSimple("FA.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_USUARIOBLQ = new CampoSimple("FA.USUA_C_USUA_BLQ",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_OBSERVACIONES = new CampoSimple("FA.T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFTRANSICION = new CampoSimple("FA.TRAN_X_TRAN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_DESCTRANSICION = new CampoSimple("FA.D_TRANSICION",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFTIPOACTO = new CampoSimple("FA.TIAC_X_TIAC",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFEXPXFASPADRE = new CampoSimple("FA.EXEF_X_EXEF",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_TIPOTRANS = new CampoSimple("FA.V_TIPO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFFASEPADRE = new CampoSimple("FA.REF_FASE_PADRE", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_DESCFASE = new CampoSimple("FA.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBREUSU = new CampoSimple("FA.NOMBRE_USU", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBREUSUBLQ = new CampoSimple("FA.NOMBRE_USU_BLQ", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFDEFPROC = new CampoSimple("FA.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_ABIERTAEVENTO = new CampoSimple("FA.L_ABIERTA_EVENTO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_INFORMADABUS = new CampoSimple("FA.L_INFORMADO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_INFORMADAFINBUS = new CampoSimple("FA.L_INFORMADO_FIN",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TEXTOAUXILIAR = new CampoSimple("FA.T_AUXILIAR",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFEXPEDIENTE  = new CampoSimple("FA.X_EXPE", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NUMEXP  = new CampoSimple("FA.T_NUM_EXP", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TITULOEXP  = new CampoSimple("FA.T_TITULO_EXP", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_OBSERVACIONESEXP  = new CampoSimple("FA.OBSERV_EXP", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_PROPIETARIOEXP = new CampoSimple("FA.USUPROPEXP", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFORGEXP  = new CampoSimple("FA.UORG_X_UORG", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFORGENVEXP  = new CampoSimple("FA.UORG_X_UORG_ENVIA", TipoCampo.TIPO_NUMBER);


	/**
	 * Both flags are null after construction, like every other field, and equals treats null as
	 * matching only null.
	 */
	public TrFaseExpediente() {
		INFORMADABUS = null;
		INFORMADAFINBUS = null;
	}
	
	public void setREFEXPXFAS(TpoPK  refexpxfas){
		REFEXPXFAS = refexpxfas;
	}
	
	public TpoPK  getREFEXPXFAS(){
		return REFEXPXFAS;
	}
	public void setFASE(TrFase  fase){
		FASE = fase;
	}
	
	public TrFase  getFASE(){
		return FASE;
	}
	public void setFECHAENTRADA(Timestamp  fechaentrada){
		FECHAENTRADA = fechaentrada;
	}
	
	public Timestamp  getFECHAENTRADA(){
		return FECHAENTRADA;
	}
	public void setFECHASALIDA(Timestamp  fechasalida){
		FECHASALIDA = fechasalida;
	}
	
	public Timestamp  getFECHASALIDA(){
		return FECHASALIDA;
	}
	public void setFECHALIMITE(Timestamp  fechalimite){
		FECHALIMITE = fechalimite;
	}
	
	public Timestamp  getFECHALIMITE(){
		return FECHALIMITE;
	}
	public void setUSUARIO(String  usuario){
		USUARIO = usuario;
	}
	
	public String  getUSUARIO(){
		return USUARIO;
	}
	public void setUSUARIOBLQ(String  usuarioblq){
		USUARIOBLQ = usuarioblq;
	}
	
	public String  getUSUARIOBLQ(){
		return USUARIOBLQ;
	}
	public void setOBSERVACIONES(String  observaciones){
		OBSERVACIONES = observaciones;
	}
	
	public String  getOBSERVACIONES(){
		return OBSERVACIONES;
	}	
		
	public void setTRANSICION(TrTransicion TRANSICION) {
		this.TRANSICION = TRANSICION;
	}
	public TrTransicion getTRANSICION() {
		return TRANSICION;
	}
		
	public void setREFEXPXFASPADRE(TpoPK  refExpxFasPadre) {
		REFEXPXFASPADRE = refExpxFasPadre;
	}
	public TpoPK  getREFEXPXFASPADRE() {
		return REFEXPXFASPADRE;
	}
		
	public void setREFDEFPROC(TpoPK refDefProc){
		REFDEFPROC = refDefProc;
	}
	
	public TpoPK getREFDEFPROC(){
		return REFDEFPROC;
	}	
	
	public void setABIERTAEVENTO(String abiertaEvento) {
		ABIERTAEVENTO = abiertaEvento;
	}	
		
	public String getABIERTAEVENTO() {
		return ABIERTAEVENTO;
	}	
	
	public void setINFORMADABUS(String informadabus) {
		INFORMADABUS = informadabus;
	}	
		
	public String getINFORMADABUS() {
		return INFORMADABUS;
	}	
	
	public void setINFORMADAFINBUS(String informadafinbus) {
		INFORMADAFINBUS = informadafinbus;
	}	
		
	public String getINFORMADAFINBUS() {
		return INFORMADAFINBUS;
	}
	
	public void setREFFASEPADRE(TpoPK refFasePadre) {
		REFFASEPADRE = refFasePadre;
	}

	public TpoPK getREFFASEPADRE() {
		return REFFASEPADRE;
	}
	public void setNOMBREUSU(String nombreUsu) {
		NOMBREUSU = nombreUsu;
	}

	public String getNOMBREUSU() {
		return NOMBREUSU;
	}
	public void setNOMBREUSUBLQ(String nombreUsuBlq) {
		NOMBREUSUBLQ = nombreUsuBlq;
	}

	public String getNOMBREUSUBLQ() {
		return NOMBREUSUBLQ;
	}

	public TpoPK getREFEXPEDIENTE() {
		return REFEXPEDIENTE;
	}

	public void setREFEXPEDIENTE(TpoPK refexpediente) {
		this.REFEXPEDIENTE = refexpediente;
	}
	
	public String getNUMEXP() {
		return NUMEXP;
	}
	
	public void setNUMEXP(String numexp) {
		this.NUMEXP = numexp;
	}
	
	public String getTITULOEXP() {
		return TITULOEXP;
	}
	
	public void setTITULOEXP(String tituloexp) {
		this.TITULOEXP = tituloexp;
	}
	
	public String getOBSERVACIONESEXP() {
		return OBSERVACIONESEXP;
	}
	
	public void setOBSERVACIONESEXP(String observacionesexp) {
		this.OBSERVACIONESEXP = observacionesexp;
	}
	
	public TpoPK getREFORGEXP() {
		return REFORGEXP;
	}
	
	public void setREFORGEXP(TpoPK reforgexp) {
		this.REFORGEXP = reforgexp;
	}
	
	public TpoPK getREFORGENVEXP() {
		return REFORGENVEXP;
	}
	
	public void setREFORGENVEXP(TpoPK reforgenvexp) {
		this.REFORGENVEXP = reforgenvexp;
	}
	
	public void setPROPIETARIOEXP(String propietarioExp) {
		this.PROPIETARIOEXP = propietarioExp;
	}

	public String getPROPIETARIOEXP() {
		return PROPIETARIOEXP;
	}
	

	/**
	 * Any argument that is not a TrFaseExpediente, null included, fails the instanceof test and
	 * returns false. For an instance, the fields are checked in declaration order and false is
	 * returned at the first pair that differs. Two nulls count as equal, while null against a
	 * value does not. For example, two objects that differ only in USUARIOBLQ, "A" against null,
	 * get past the first six checks and return false at USUARIOBLQ.
	 */
	public boolean equals(Object o) {
		TrFaseExpediente obj = null;
		if (o instanceof TrFaseExpediente) {
			obj = (TrFaseExpediente) o;
			if (obj == null)
				return false;
			// Each block below repeats this null-safe test for one field: when this side is null
			// the other must be null too, and otherwise the field's own equals decides.
			if (REFEXPXFAS == null) {
				if (obj.REFEXPXFAS != null)
					return false;
			} else if (!REFEXPXFAS.equals(obj.REFEXPXFAS))
				return false;
			if (FASE == null) {
				if (obj.FASE != null)
					return false;
			} else if (!FASE.equals(obj.FASE))
				return false;
			if (FECHAENTRADA == null) {
				if (obj.FECHAENTRADA != null)
					return false;
			} else if (!FECHAENTRADA.equals(obj.FECHAENTRADA))
				return false;
			if (FECHASALIDA == null) {
				if (obj.FECHASALIDA != null)
					return false;
			} else if (!FECHASALIDA.equals(obj.FECHASALIDA))
				return false;
			if (FECHALIMITE == null) {
				if (obj.FECHALIMITE != null)
					return false;
			} else if (!FECHALIMITE.equals(obj.FECHALIMITE))
				return false;
			if (USUARIO == null) {
				if (obj.USUARIO != null)
					return false;
			} else if (!USUARIO.equals(obj.USUARIO))
				return false;
			if (USUARIOBLQ == null) {
				if (obj.USUARIOBLQ != null)
					return false;
			} else if (!USUARIOBLQ.equals(obj.USUARIOBLQ))
				return false;
			if (OBSERVACIONES == null) {
				if (obj.OBSERVACIONES != null)
					return false;
			} else if (!OBSERVACIONES.equals(obj.OBSERVACIONES))
				return false;
			// TRANSICION is compared with TrTransicion.equals, so that class decides what makes
			// two transitions the same.
			if (TRANSICION == null) {
				if (obj.TRANSICION != null)
					return false;
			} else if (!TRANSICION.equals(obj.TRANSICION))
				return false;
			if (REFEXPXFASPADRE== null) {
				if (obj.REFEXPXFASPADRE != null)
					return false;
			} else if (!REFEXPXFASPADRE.equals(obj.REFEXPXFASPADRE))
				return false;
			if (REFDEFPROC== null) {
				if (obj.REFDEFPROC != null)
					return false;
			} else if (!REFDEFPROC.equals(obj.REFDEFPROC))
				return false;
			if (ABIERTAEVENTO== null) {
				if (obj.ABIERTAEVENTO != null)
					return false;
			} else if (!ABIERTAEVENTO.equals(obj.ABIERTAEVENTO))
				return false;
			if (INFORMADABUS== null) {
				if (obj.INFORMADABUS != null)
					return false;
			} else if (!INFORMADABUS.equals(obj.INFORMADABUS))
				return false;			
			if (INFORMADAFINBUS== null) {
				if (obj.INFORMADAFINBUS != null)
					return false;
			} else if (!INFORMADAFINBUS.equals(obj.INFORMADAFINBUS))
				return false;
			if (REFFASEPADRE== null) {
				if (obj.REFFASEPADRE != null)
					return false;
			} else if (!REFFASEPADRE.equals(obj.REFFASEPADRE))
				return false;
			if (NOMBREUSU== null) {
				if (obj.NOMBREUSU != null)
					return false;
			} else if (!NOMBREUSU.equals(obj.NOMBREUSU))
				return false;
			if (NOMBREUSUBLQ== null) {
				if (obj.NOMBREUSUBLQ != null)
					return false;
			} else if (!NOMBREUSUBLQ.equals(obj.NOMBREUSUBLQ))
				return false;
			if (REFEXPEDIENTE== null) {
				if (obj.REFEXPEDIENTE != null)
					return false;
			} else if (!REFEXPEDIENTE.equals(obj.REFEXPEDIENTE))
				return false;
			if (NUMEXP== null) {
				if (obj.NUMEXP != null)
					return false;
			} else if (!NUMEXP.equals(obj.NUMEXP))
				return false;
			if (TITULOEXP== null) {
				if (obj.TITULOEXP != null)
					return false;
			} else if (!TITULOEXP.equals(obj.TITULOEXP))
				return false;
			if (OBSERVACIONESEXP== null) {
				if (obj.OBSERVACIONESEXP != null)
					return false;
			} else if (!OBSERVACIONESEXP.equals(obj.OBSERVACIONESEXP))
				return false;
			if (REFORGEXP== null) {
				if (obj.REFORGEXP != null)
					return false;
			} else if (!REFORGEXP.equals(obj.REFORGEXP))
				return false;
			if (REFORGENVEXP== null) {
				if (obj.REFORGENVEXP != null)
					return false;
			} else if (!REFORGENVEXP.equals(obj.REFORGENVEXP))
				return false;
			if (PROPIETARIOEXP== null) {
				if (obj.PROPIETARIOEXP!= null)
					return false;
			} else if (!PROPIETARIOEXP.equals(obj.PROPIETARIOEXP))
				return false;
			// Reached only after all 24 fields have matched.
			return true;
		}
		// Any argument that is not a TrFaseExpediente ends here.
		return false;
	}
		
	/**
	 * Object.clone first makes a shallow copy. Each non-null TpoPK, FASE and TRANSICION is then
	 * replaced with its own clone, so the copy can change them without affecting the original,
	 * while Timestamps and Strings stay shared. A CloneNotSupportedException is caught and printed
	 * instead of thrown. The result is then null if super.clone failed, or a partly deep copy if a
	 * later field clone failed.
	 */
	public Object clone() throws CloneNotSupportedException {
			
		Object obj = null;
		try {

			obj = super.clone();
			// Null fields are skipped because the shallow copy already holds null for them.
			if (REFEXPXFAS != null)
				((TrFaseExpediente)obj).setREFEXPXFAS((TpoPK)REFEXPXFAS.clone());
			if (FASE != null)
				((TrFaseExpediente)obj).setFASE((TrFase)FASE.clone());
			if (TRANSICION != null)
				((TrFaseExpediente)obj).setTRANSICION((TrTransicion)TRANSICION.clone());
			if (REFEXPXFASPADRE != null)
				((TrFaseExpediente)obj).setREFEXPXFASPADRE((TpoPK)REFEXPXFASPADRE.clone());
			if (REFDEFPROC != null)
				((TrFaseExpediente)obj).setREFDEFPROC((TpoPK)REFDEFPROC.clone());
			
			if (REFFASEPADRE != null)
				((TrFaseExpediente)obj).setREFFASEPADRE((TpoPK)REFFASEPADRE.clone());
			if (REFEXPEDIENTE != null)
				((TrFaseExpediente)obj).setREFEXPEDIENTE((TpoPK)REFEXPEDIENTE.clone());
			if (REFORGEXP != null)
				((TrFaseExpediente)obj).setREFORGEXP((TpoPK)REFORGEXP.clone());
			if (REFORGENVEXP != null)
				((TrFaseExpediente)obj).setREFORGENVEXP((TpoPK)REFORGENVEXP.clone());
			

		} catch (CloneNotSupportedException ex) {
			// The exception is only printed, and the method goes on to return whatever obj holds
			// at this point.
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;

	}	
	/**
	 * Joins all 24 fields in declaration order with " / ", and StringBuffer.append prints null
	 * fields as "null". For example, when only REFEXPXFAS is set the text is the key's toString
	 * followed by 23 " / null" segments.
	 */
	public String toString() {
		return new StringBuffer().append(REFEXPXFAS).append(" / ")
								.append(FASE).append(" / ")
								.append(FECHAENTRADA).append(" / ")
								.append(FECHASALIDA).append(" / ")
								.append(FECHALIMITE).append(" / ")
								.append(USUARIO).append(" / ")
								.append(USUARIOBLQ).append(" / ")
								.append(OBSERVACIONES).append(" / ")
								.append(TRANSICION).append(" / ")
								.append(REFEXPXFASPADRE).append(" / ")
								.append(REFDEFPROC).append(" / ")
								.append(ABIERTAEVENTO).append(" / ")
								.append(INFORMADABUS).append(" / ")
								.append(INFORMADAFINBUS).append(" / ")
								.append(REFFASEPADRE).append(" / ")
								.append(NOMBREUSU).append(" / ")
								.append(NOMBREUSUBLQ).append(" / ")
								.append(REFEXPEDIENTE).append(" / ")
								.append(NUMEXP).append(" / ")
								.append(TITULOEXP).append(" / ")
								.append(OBSERVACIONESEXP).append(" / ")
								.append(REFORGEXP).append(" / ")
								.append(REFORGENVEXP).append(" / ")
								.append(PROPIETARIOEXP)
								.toString();
	}
	
	/**
	 * Only REFEXPXFAS feeds the hash, so two instances with the same key and different other
	 * fields share a bucket. When the key is null, the hash is 0.
	 */
	public int hashCode() { 
		// Objects that pass equals have equal REFEXPXFAS values, so they get the same hash as long
		// as TpoPK.hashCode agrees with TpoPK.equals.
		return (REFEXPXFAS != null ? REFEXPXFAS.hashCode() : 0); 
	} 


}
