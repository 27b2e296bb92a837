package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoExclusion;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Datos de un expediente (TR_EXPEDIENTES) con su tipo de expediente, definición de procedimiento,
 * sistema y organismos (propietario y emisor) como objetos. Las constantes CAMPO_ nombran la
 * columna con el alias E de TrExpedienteDAO; las constantes EXCL_ son las exclusiones que admite
 * TrExpedienteDAO.obtenerExpedientes.
 */
public class TrExpediente implements
		Serializable,Cloneable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 4127765038823176529L;

	/** Representa la referencia */
	private TpoPK REFEXP = null;

	/** Representa el sistema de la definición de procedimiento */
	private TrSistema STMA = null;

	/** Representa el tipo de expediente */
	private TrTipoExpediente TIPOEXP = null;

	/** Representa el tipo de definicion de procedimiento */
	private TrDefProcedimiento DEFPROC = null;

	/** Representa la Fecha de alta */
	private Timestamp FECHAALTA = null;
	
	/** Representa el Nº de Expediente */
	private String NUMEXP;

	/** Representa el Titulo del Expediente */
	private String TITULOEXP;

	/** Representa las Observaciones del Expediente */
	private String OBSERVACIONES;

	/** Organismo al que pertenece el expediente */
	private TrOrganismo ORGANISMO;
	
	/** Organismo que envía el expediente */
	private TrOrganismo ORGENVIA;

	/** Usuario propietario del expediente */
	private String PROPIETARIO;

	private String OTROSDATOS;

	private Timestamp FECHAARCHIVO;
	
	private String INFORMADO;
	
	/** Representa la referencia del componente */
	private TpoPK REFCOMPONENTE;

	private String URLWANDA = null;
	
	/**
	 * The prefix E is a table alias. Any query that selects these fields must define the same alias.
	 */
	public static final Campo CAMPO_REFEXP = 
		new CampoSimple("E.X_EXPE", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NUMEXP =
		new CampoSimple("E.T_NUM_EXP", TipoCampo.TIPO_VARCHAR2);
	
	/** Exclusión de los datos del sistema (GN_SISTEMAS) */
	public static final CampoExclusion EXCL_SISTEMA = new CampoExclusion("EXCLSISTEMA");
	/** Exclusión de los datos del organismo del expediente */
	public static final CampoExclusion EXCL_ORGANISMO = new CampoExclusion("EXCLORGANISMO");
	/** Exclusión de los datos del organismo que envía el expediente */
	public static final CampoExclusion EXCL_ORGENVIA = new CampoExclusion("EXCLORGENVIA");
	
	
	public void setREFEXP(TpoPK refexp) {
		REFEXP = refexp;
	}

	public TpoPK getREFEXP() {
		return REFEXP;
	}
	
	public void setTIPOEXP(TrTipoExpediente tipoexp){
		TIPOEXP = tipoexp;
	}
	
	public TrTipoExpediente getTIPOEXP(){
		return TIPOEXP;
	}
	
	public void setDEFPROC(TrDefProcedimiento defproc){
		DEFPROC = defproc;
	}
	
	public TrDefProcedimiento getDEFPROC(){
		return DEFPROC;
	}

	public void setFECHAALTA(Timestamp fechaalta){
		FECHAALTA = fechaalta;
	}
	
	public Timestamp getFECHAALTA(){
		return FECHAALTA;
	}
	
	public String getINFORMADO() {
		return INFORMADO;
	}

	public void setINFORMADO(String informado) {
		INFORMADO = informado;
	}	
	
	public String getNUMEXP() {
		return NUMEXP;
	}

	public void setNUMEXP(String numexp) {
		NUMEXP = numexp;
	}

	public String getTITULOEXP() {
		return TITULOEXP;
	}
	
	public void setTITULOEXP(String tituloexp) {
		TITULOEXP = tituloexp;
	}
	
	public Timestamp getFECHAARCHIVO() {
		return FECHAARCHIVO;
	}

	public void setFECHAARCHIVO(Timestamp fechaarchivo) {
		FECHAARCHIVO = fechaarchivo;
	}

	public String getOBSERVACIONES() {
		return OBSERVACIONES;
	}
	
	public void setOBSERVACIONES(String observaciones) {
		OBSERVACIONES = observaciones;
	}
	
	public String getOTROSDATOS() {
		return OTROSDATOS;
	}

	public void setOTROSDATOS(String otrosdatos) {
		OTROSDATOS = otrosdatos;
	}
	
	public TpoPK getREFCOMPONENTE(){
		return REFCOMPONENTE;
	}

	public void setREFCOMPONENTE(TpoPK refcomponente){
		REFCOMPONENTE = refcomponente;
	}
		
	public void setURLWANDA(String urlwanda) {
		URLWANDA = urlwanda;
	}

	public String getURLWANDA() {
		return URLWANDA;
	}
	
	public TrSistema getSTMA() {
		return STMA;
	}

	public void setSTMA(TrSistema stma) {		
		STMA = stma;
	}

	public TrOrganismo getORGANISMO() {
		return ORGANISMO;
	}
	
	public void setORGANISMO(TrOrganismo organismo) {
		ORGANISMO = organismo;
	}

	public TrOrganismo getORGENVIA() {
		return ORGENVIA;
	}
	
	public void setORGENVIA(TrOrganismo orgenvia) {
		ORGENVIA = orgenvia;
	}

	public String getPROPIETARIO() {
		return PROPIETARIO;
	}

	public void setPROPIETARIO(String propietario) {
		PROPIETARIO = propietario;
	}

	
	/**
	 * Equality covers REFEXP, TIPOEXP, DEFPROC, FECHAALTA, INFORMADO, NUMEXP, TITULOEXP,
	 * FECHAARCHIVO, OBSERVACIONES, OTROSDATOS, REFCOMPONENTE, URLWANDA and PROPIETARIO. STMA,
	 * ORGANISMO and ORGENVIA are not compared, so two objects that differ only in those are equal.
	 */
	public boolean equals(Object o){
		TrExpediente obj = null;
		// The instanceof test also rejects null and accepts subclasses. Each field check treats
		// two nulls as equal and a null against a value as different.
		if(o instanceof TrExpediente){
			obj = (TrExpediente)o;
			if(obj == null){
				return false;
			}else{
				if(this.REFEXP == null){
					if(obj.REFEXP != null) return false;
				}else{
					if(!this.REFEXP.equals(obj.REFEXP))return false;
				}
				if(this.TIPOEXP == null){
					if(obj.TIPOEXP != null) return false;
				}else{
					if(!this.TIPOEXP.equals(obj.TIPOEXP))return false;
				}
				if(this.DEFPROC == null){
					if(obj.DEFPROC != null) return false;
				}else{
					if(!this.DEFPROC.equals(obj.DEFPROC))return false;
				}
				if(this.FECHAALTA == null){
					if(obj.FECHAALTA != null) return false;
				}else{
					if(!this.FECHAALTA.equals(obj.FECHAALTA))return false;
				}
				if(this.INFORMADO == null){
					if(obj.INFORMADO != null) return false;
				}else{
					if(!this.INFORMADO.equals(obj.INFORMADO))return false;
				}
				if(this.NUMEXP == null){
					if(obj.NUMEXP != null) return false;
				}else{
					if(!this.NUMEXP.equals(obj.NUMEXP))return false;
				}
				if(this.TITULOEXP == null){
					if(obj.TITULOEXP != null) return false;
				}else{
					if(!this.TITULOEXP.equals(obj.TITULOEXP))return false;
				}
				if(this.FECHAARCHIVO == null){
					if(obj.FECHAARCHIVO != null) return false;
				}else{
					if(!this.FECHAARCHIVO.equals(obj.FECHAARCHIVO))return false;
				}
				if(this.OBSERVACIONES == null){
					if(obj.OBSERVACIONES != null) return false;
				}else{
					if(!this.OBSERVACIONES.equals(obj.OBSERVACIONES))return false;
				}
				if(this.OTROSDATOS == null){
					if(obj.OTROSDATOS != null) return false;
				}else{
					if(!this.OTROSDATOS.equals(obj.OTROSDATOS))return false;
				}
				if(this.REFCOMPONENTE == null){
					if(obj.REFCOMPONENTE != null) return false;
				}else{
					if(!this.REFCOMPONENTE.equals(obj.REFCOMPONENTE))return false;
				}
				if(this.URLWANDA == null){
					if(obj.URLWANDA != null) return false;
				}else{
					if(!this.URLWANDA.equals(obj.URLWANDA))return false;
				}
				if(this.PROPIETARIO == null){
					if(obj.PROPIETARIO != null) return false;
				}else{
					if(!this.PROPIETARIO.equals(obj.PROPIETARIO))return false;
				}
				return true;				
			}
		}else{
			return false;
		}		
	}
	
	/**
	 * super.clone() copies every field by reference. The key and nested objects are then replaced
	 * by their own clones, so changing them on the copy leaves the original untouched. Strings and
	 * both Timestamp fields stay shared with the original. A failed copy is only reported on
	 * standard output, so no checked exception reaches the caller.
	 */
	public Object clone() {
		Object obj = null;
		try{
			obj = super.clone();
			if (REFEXP !=null) ((TrExpediente)obj).setREFEXP((TpoPK)this.REFEXP.clone());
			if(this.STMA != null){
				((TrExpediente)obj).setSTMA((TrSistema)this.STMA.clone());
			}
			if(this.TIPOEXP != null){
				((TrExpediente)obj).setTIPOEXP((TrTipoExpediente)this.TIPOEXP.clone());
			}
			if(this.DEFPROC != null){
				((TrExpediente)obj).setDEFPROC((TrDefProcedimiento)this.DEFPROC.clone());
			}
			if(this.REFCOMPONENTE != null){
				((TrExpediente)obj).setREFCOMPONENTE((TpoPK)this.REFCOMPONENTE.clone());
			}
			if(this.ORGANISMO != null){
				((TrExpediente)obj).setORGANISMO((TrOrganismo)this.ORGANISMO.clone());
			}
			if(this.ORGENVIA != null){
				((TrExpediente)obj).setORGENVIA((TrOrganismo)this.ORGENVIA.clone());
			}			
		}catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;  
	}
	
	/**
	 * Fields are joined with " / " in a fixed order, and null fields print as "null", so the
	 * number of separators stays constant.
	 */
	public String toString(){
		return new StringBuffer().append(this.REFEXP).
			   append(" / ").append(this.STMA).
			   append(" / ").append(this.TIPOEXP).
			   append(" / ").append(this.DEFPROC).
			   append(" / ").append(this.FECHAALTA).
			   append(" / ").append(this.INFORMADO).
			   append(" / ").append(this.NUMEXP).
			   append(" / ").append(this.TITULOEXP).
			   append(" / ").append(this.FECHAARCHIVO).
			   append(" / ").append(this.OBSERVACIONES).
			   append(" / ").append(this.OTROSDATOS).
			   append(" / ").append(this.REFCOMPONENTE).
        	   append(" / ").append(this.ORGANISMO).
        	   append(" / ").append(this.ORGENVIA).			   
        	   append(" / ").append(this.URLWANDA).
        	   append(" / ").append(this.PROPIETARIO).toString();
	}
	
	/**
	 * The hash depends only on REFEXP, so any two equal objects with REFEXP set share a hash. A
	 * field added to equals need not be added here.
	 */
	public int hashCode(){
		return this.REFEXP != null ? this.REFEXP.hashCode() : 0;
	}
}
