/*
 * Holds one expediente record as a serializable, cloneable bean, and gives static Campo
 * descriptors that map its data to SQL column expressions. Code that builds or reads queries uses
 * the CAMPO_ constants to name columns and their TipoCampo types, then fills an instance through
 * the setters. Keys are TpoPK objects, the type and procedure definition are nested
 * TrTipoExpediente and TrDefProcedimiento objects, and the remaining data are strings and
 * Timestamps. Equality and hashing hinge on the reference key, and clone copies the nested objects
 * so the copy can be changed apart from the source.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrExpedienteSimple implements
		Serializable,Cloneable {

	/**
	 * Fixed so that serialized instances stay readable while the class keeps the same value.
	 */
	private static final long serialVersionUID = -89768293240887478L;

	/** Representa la referencia */
	private TpoPK REFEXP = null;

	/** Representa la referencia del sistema */
	private TpoPK REFSTMA = null;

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

	/**
	 * Organization reference read from E.UORG_X_UORG through CAMPO_REFORGANISMO.
	 */
	private TpoPK REFORGANISMO;
	
	/**
	 * Second organization reference, read from E.UORG_X_UORG_ENVIA through CAMPO_REFORGENVIA.
	 */
	private TpoPK REFORGENVIA;

	/**
	 * When filled through CAMPO_OTROSDATOS this holds only 'N' or 'S', not the column's content.
	 */
	private String OTROSDATOS;

	/**
	 * Read from E.F_ARCHIVO; null when the column is null.
	 */
	private Timestamp FECHAARCHIVO;
	
	/**
	 * Text flag read from E.L_INFORMADO through CAMPO_INFORMADO.
	 */
	private String INFORMADO;
	
	/** Representa la referencia del componente */
	private TpoPK REFCOMPONENTE;

	/**
	 * Read from E.T_URL_WANDA through CAMPO_URLWANDA.
	 */
	private String URLWANDA = null;
	
	/**
	 * Each constant pairs a column expression with its type; the prefixes E, ALTA, UO, UOE, CE,
	 * TV, TE and S are table aliases that any query using these constants must define.
	 */
	public static final Campo CAMPO_REFEXP = 
		new CampoSimple("E.X_EXPE", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NUMEXP =
		new CampoSimple("E.T_NUM_EXP", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TITULOEXP = 
		new CampoSimple("E.T_TITULO_EXP", TipoCampo.TIPO_VARCHAR2);
	/**
	 * Unlike most fields, the creation date comes from the ALTA alias rather than E, so the query
	 * needs that extra source.
	 */
	public static final Campo CAMPO_FECHAALTA =
		new CampoSimple("ALTA.F_ALTA", TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_OBSERVACIONES =
		new CampoSimple("E.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFORGANISMO = 
		new CampoSimple("E.UORG_X_UORG", TipoCampo.TIPO_NUMBER);
	/**
	 * Reads the same column S_UNI_ORG as CAMPO_NOMBREORGENVIA but through alias UO, so the query
	 * joins the organization source twice; no field of this class stores either name.
	 */
	public static final Campo CAMPO_NOMBREORGANISMO =
		new CampoSimple("UO.S_UNI_ORG", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_URLWANDA = 
		new CampoSimple("E.T_URL_WANDA", TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_REFORGENVIA = 
		new CampoSimple("E.UORG_X_UORG_ENVIA", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NOMBREORGENVIA = 
		new CampoSimple("UOE.S_UNI_ORG", TipoCampo.TIPO_VARCHAR2);
	
	/**
	 * Procedure definition and expediente type keys are read from the CE alias, while their
	 * descriptions and abbreviations come from TV and TE.
	 */
	public static final Campo CAMPO_REFDEFPROC =
		new CampoSimple("CE.VEFL_X_TIEV", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_DESCDEFPROC =
		new CampoSimple("TV.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_REFTIPOEXP =
		new CampoSimple("CE.VEFL_X_TIEX", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_DESCTIPOEXP =
		new CampoSimple("TE.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_CODSTMADEFPROC =
		new CampoSimple("S.C_SISTEMA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFSTMADEFPROC =
		new CampoSimple("TV.STMA_X_STMA", TipoCampo.TIPO_NUMBER);
	/**
	 * Gives a yes/no marker instead of the column itself: a row whose B_OTROS_DATOS is null yields
	 * 'N', any other row yields 'S'.
	 */
	public static final Campo CAMPO_OTROSDATOS =
		new CampoSimple("CASE WHEN E.B_OTROS_DATOS IS NULL THEN 'N' ELSE 'S' END", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAARCHIVO =
		new CampoSimple("E.F_ARCHIVO", TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_REFCOMPONENTE =
		new CampoSimple("E.COMP_X_COMP", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_INFORMADO =
		new CampoSimple("E.L_INFORMADO", TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_ABREVTIPOEXP = new CampoSimple(
			"TE.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ABREVDEFPROC = new CampoSimple(
			"TV.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
	
	
	/**
	 * Accessors just assign or return the field; no copy is made, so the caller and this object
	 * share the same TpoPK, Timestamp or nested instance.
	 */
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
	
	public TpoPK getREFSTMA() {
		return REFSTMA;
	}

	public void setREFSTMA(TpoPK refstma) {		
		REFSTMA = refstma;
	}

	public TpoPK getREFORGANISMO() {
		return REFORGANISMO;
	}
	
	public void setREFORGANISMO(TpoPK reforganismo) {
		REFORGANISMO = reforganismo;
	}

	public TpoPK getREFORGENVIA() {
		return REFORGENVIA;
	}
	
	public void setREFORGENVIA(TpoPK reforgenvia) {
		REFORGENVIA = reforgenvia;
	}

	
	/**
	 * Compares twelve fields one by one, with null matching only null: REFEXP, TIPOEXP, DEFPROC,
	 * FECHAALTA, INFORMADO, NUMEXP, TITULOEXP, FECHAARCHIVO, OBSERVACIONES, OTROSDATOS,
	 * REFCOMPONENTE and URLWANDA. REFSTMA, REFORGANISMO and REFORGENVIA are not compared, so two
	 * objects that differ only in those count as equal. It returns false at the first mismatch and
	 * for any argument that is not a TrExpedienteSimple, including null.
	 */
	public boolean equals(Object o){
		TrExpedienteSimple obj = null;
		if(o instanceof TrExpedienteSimple){
			obj = (TrExpedienteSimple)o;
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
				return true;				
			}
		}else{
			return false;
		}		
	}
	
	/**
	 * super.clone copies every field by reference, and the seven object fields REFEXP, REFSTMA,
	 * TIPOEXP, DEFPROC, REFCOMPONENTE, REFORGANISMO and REFORGENVIA are then swapped for their own
	 * clones when non-null. Strings and Timestamps stay shared with the source.
	 */
	public Object clone() throws CloneNotSupportedException{
		Object obj = null;
		try{
			obj = super.clone();
			if (REFEXP !=null) ((TrExpedienteSimple)obj).setREFEXP((TpoPK)this.REFEXP.clone());
			if(this.REFSTMA != null){
				((TrExpedienteSimple)obj).setREFSTMA((TpoPK)this.REFSTMA.clone());
			}
			if(this.TIPOEXP != null){
				((TrExpedienteSimple)obj).setTIPOEXP((TrTipoExpediente)this.TIPOEXP.clone());
			}
			if(this.DEFPROC != null){
				((TrExpedienteSimple)obj).setDEFPROC((TrDefProcedimiento)this.DEFPROC.clone());
			}
			if(this.REFCOMPONENTE != null){
				((TrExpedienteSimple)obj).setREFCOMPONENTE((TpoPK)this.REFCOMPONENTE.clone());
			}
			if(this.REFORGANISMO != null){
				((TrExpedienteSimple)obj).setREFORGANISMO((TpoPK)this.REFORGANISMO.clone());
			}
			if(this.REFORGENVIA != null){
				((TrExpedienteSimple)obj).setREFORGENVIA((TpoPK)this.REFORGENVIA.clone());
			}			
		}catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;  
	}
	
	/**
	 * Joins fifteen fields in declaration-like order with " / " between them; a null field appears
	 * as the text "null", so the output always has the same number of separators.
	 */
	public String toString(){
		return new StringBuffer().append(this.REFEXP).
			   append(" / ").append(this.REFSTMA).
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
        	   append(" / ").append(this.REFORGANISMO).
        	   append(" / ").append(this.REFORGENVIA).			   
        	   append(" / ").append(this.URLWANDA).toString();
	}
	
	/**
	 * Uses only REFEXP, which equals also compares, so equal objects always share a hash; with a
	 * null REFEXP the result is 0.
	 */
	public int hashCode(){
		return this.REFEXP != null ? this.REFEXP.hashCode() : 0;
	}
}
