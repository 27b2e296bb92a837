package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase que representa la informaci&oacute;n de las transiciones de un tipo de evoluci&oacute;n.
 * 
 */
public class TrTransicion implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 813448240274048249L;
	
	/**
	 * The nested TpoPK, TrFase and TrTipoActo objects are mutable and are deep-copied in clone.
	 * The Strings and the Integer are immutable and are shared.
	 */
	private TpoPK REFTRANSICION = null;
	private String ETIQUETA = null;
	private Integer ORDEN = null;
	private String DESCRIPCION = null;
	private String DESCFECHA = null;
	private String TIPO = null;
	private String VALIDA = null;
	private TrFase FASEINI = null;
	private TrFase FASEFIN = null;
	private TpoPK REFTRANSPADRE = null;
	private TrTipoActo TIPOACTO = null;
	private String INFORMAR = null;
	
	private String ETIQLARGA = null;
	
	/**
	 * Each constant names a column as TABLE.COLUMN together with its database type.
	 */
	public static final Campo CAMPO_REFTRANSICION = new CampoSimple("TR_TRANSICIONES.X_TRAN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_ETIQUETA = new CampoSimple("TR_TRANSICIONES.T_ETIQUETA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ORDEN = new CampoSimple("TR_TRANSICIONES.N_ORDEN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_TRANSICIONES.D_TRANSICION",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCFECHA = new CampoSimple("TR_TRANSICIONES.D_FECHA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TIPO = new CampoSimple("TR_TRANSICIONES.V_TIPO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_VALIDA = new CampoSimple("TR_TRANSICIONES.L_VALIDA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFFASEINI = new CampoSimple("TR_TRANSICIONES.FASE_X_FASE_INI",TipoCampo.TIPO_NUMBER);
	/**
	 * This is qualified by the alias FINI, not by a table name, as FFIN.C_NOMBRE is below. A query
	 * using these must give the two joined phase rows exactly those aliases.
	 */
	public static final Campo CAMPO_NOMBREFASEINI = new CampoSimple("FINI.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFFASEFIN = new CampoSimple("TR_TRANSICIONES.FASE_X_FASE_FIN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NOMBREFASEFIN = new CampoSimple("FFIN.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFTRANXTRAN = new CampoSimple("TR_TRANSICIONES.TRAN_X_TRAN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTIPOACTO = new CampoSimple("TR_TRANSICIONES.TIAC_X_TIAC",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_INFORMAR = new CampoSimple("TR_TRANSICIONES.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_ETIQLARGA = new CampoSimple("TR_TRANSICIONES.T_ETIQ_LARGA",TipoCampo.TIPO_VARCHAR2);

	// M&eacute;todos para el acceso a los campos de la clase. 
	
	/**
	 * Funci&oacute;n get de REFTRANSICION.
	 * @return REFTRANSICION.
	 */
	public TpoPK getREFTRANSICION() {
		return REFTRANSICION;
	}
	/**
	 * Funci&oacute;n set de REFTRANSICION.
	 * @param reftransicion TpoPK = REFTRANSICION.
	 */
	public void setREFTRANSICION(TpoPK reftransicion) {
		REFTRANSICION = reftransicion;
	}
	
	/**
	 * Funci&oacute;n get de ETIQUETA.
	 * @return ETIQUETA.
	 */
	public String getETIQUETA() {
		return ETIQUETA;
	}
	/**
	 * Funci&oacute;n set de ETIQUETA.
	 * @param etiqueta String = ETIQUETA.
	 */
	public void setETIQUETA(String etiqueta) {
		ETIQUETA = etiqueta;
	}
	
	/**
	 * Funci&oacute;n get de ORDEN.
	 * @return ORDEN.
	 */
	public Integer getORDEN() {
		return ORDEN;
	}
	/**
	 * Funci&oacute;n set de ORDEN.
	 * @param orden Integer = ORDEN.
	 */
	public void setORDEN(Integer orden) {
		ORDEN = orden;
	}
	
	/**
	 * Funci&oacute;n get de DESCRIPCION.
	 * @return DESCRIPCION.
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}
	/**
	 * Funci&oacute;n set de DESCRIPCION.
	 * @param descripcion String = DESCRIPCION.
	 */
	public void setDESCRIPCION(String descripcion) {
		DESCRIPCION = descripcion;
	}
	
	/**
	 * Funci&oacute;n get de DESCFECHA.
	 * @return DESCFECHA.
	 */
	public String getDESCFECHA() {
		return DESCFECHA;
	}
	/**
	 * Funci&oacute;n set de DESCFECHA.
	 * @param descfecha String = DESCFECHA.
	 */
	public void setDESCFECHA(String descfecha) {
		DESCFECHA = descfecha;
	}
	
	/**
	 * Funci&oacute;n get de TIPO.
	 * @return TIPO.
	 */
	public String getTIPO() {
		return TIPO;
	}
	/**
	 * Funci&oacute;n set de TIPO.
	 * @param tipo String = TIPO.
	 */
	public void setTIPO(String tipo) {
		TIPO = tipo;
	}
	
	/**
	 * Funci&oacute;n get de VALIDA.
	 * @return VALIDA.
	 */
	public String getVALIDA() {
		return VALIDA;
	}
	/**
	 * Funci&oacute;n set de VALIDA.
	 * @param valida String = VALIDA.
	 */
	public void setVALIDA(String valida) {
		VALIDA = valida;
	}
	
	/**
	 * Funci&oacute;n get de FASEINI.
	 * @return FASEINI.
	 */
	public TrFase getFASEINI() {
		return FASEINI;
	}
	/**
	 * Funci&oacute;n set de FASEINI.
	 * @param faseini TrFase = FASEINI.
	 */
	public void setFASEINI(TrFase faseini) {
		FASEINI = faseini;
	}
	/**
	 * Funci&oacute;n set de REFFASEINI.
	 * @param reffaseini TpoPK = REFFASEINI.
	 */
	public void setREFFASEINI(TpoPK reffaseini) {
		// Builds an empty TrFase when none is set, so only its key is filled and its other fields
		// stay null. If a TrFase was already assigned, its key is changed in place, and every
		// holder of that same object sees the change.
		if (FASEINI == null) {
			FASEINI = new TrFase();
		}
		FASEINI.setREFFASE(reffaseini);
	}
	
	/**
	 * Funci&oacute;n get de FASEFIN.
	 * @return FASEFIN.
	 */
	public TrFase getFASEFIN() {
		return FASEFIN;
	}
	/**
	 * Funci&oacute;n set de FASEFIN.
	 * @param fasefin TrFase = FASEFIN.
	 */
	public void setFASEFIN(TrFase fasefin) {
		FASEFIN = fasefin;
	}
	/**
	 * Funci&oacute;n set de REFFASEFIN.
	 * @param reffasefin TpoPK = REFFASEFIN.
	 */
	public void setREFFASEFIN(TpoPK reffasefin) {
		// Same as setREFFASEINI, for the final phase.
		if (FASEFIN == null) {
			FASEFIN = new TrFase();
		}
		FASEFIN.setREFFASE(reffasefin);
	}
	
	/**
	 * Funci&oacute;n get de REFTRANSPADRE.
	 * @return REFTRANSPADRE.
	 */
	public TpoPK getREFTRANSPADRE() {
		return REFTRANSPADRE;
	}
	/**
	 * Funci&oacute;n set de REFTRANSPADRE.
	 * @param reftranspadre TpoPK = REFTRANSPADRE.
	 */
	public void setREFTRANSPADRE(TpoPK reftranspadre) {
		REFTRANSPADRE = reftranspadre;
	}
	
	/**
	 * Funci&oacute;n get de TIPOACTO.
	 * @return TIPOACTO.
	 */
	public TrTipoActo getTIPOACTO() {
		return TIPOACTO;
	}
	/**
	 * Funci&oacute;n set de TIPOACTO.
	 * @param tipoacto TrTipoActo = TIPOACTO.
	 */
	public void setTIPOACTO(TrTipoActo tipoacto) {
		TIPOACTO = tipoacto;
	}
	/**
	 * Funci&oacute;n set de REFTIPOACTO.
	 * @param reftipoacto TpoPK = REFTIPOACTO.
	 */
	public void setREFTIPOACTO(TpoPK reftipoacto) {
		// Builds an empty TrTipoActo when none is set, so a bare key can be stored. An existing
		// one is changed in place.
		if (TIPOACTO == null) {
			TIPOACTO = new TrTipoActo();
		}
		TIPOACTO.setREFTIPOACTO(reftipoacto);
	}
	
	/**
	 * Funci&oacute;n get de INFORMAR.
	 * @return INFORMAR.
	 */
	public String getINFORMAR() {
		return INFORMAR;
	}
	/**
	 * Funci&oacute;n set de INFORMAR.
	 * @param informar String = INFORMAR.
	 */
	public void setINFORMAR(String informar) {
		INFORMAR = informar;
	}
	
	public String getETIQLARGA() {
		return ETIQLARGA;
	}
	public void setETIQLARGA(String ETIQLARGA) {
		this.ETIQLARGA = ETIQLARGA;
	}
	
	/**
	 * Replaces the references that super.clone shares with copies of each non-null nested object.
	 * Calling setREFFASEINI, setREFFASEFIN or setREFTIPOACTO on the copy then leaves the original
	 * untouched.
	 */
	public Object clone() throws CloneNotSupportedException{
		Object obj=null;
		try{
			obj=super.clone();
			if (REFTRANSICION != null) {
				((TrTransicion)obj).setREFTRANSICION((TpoPK)REFTRANSICION.clone());
			}
			if (FASEINI != null) {
				((TrTransicion)obj).setFASEINI((TrFase)FASEINI.clone());
			}
			if (FASEFIN != null) {
				((TrTransicion)obj).setFASEFIN((TrFase)FASEFIN.clone());
			}
			if (REFTRANSPADRE != null) {
				((TrTransicion)obj).setREFTRANSPADRE((TpoPK)REFTRANSPADRE.clone());
			}
			if (TIPOACTO != null) {
				((TrTransicion)obj).setTIPOACTO((TrTipoActo)TIPOACTO.clone());
			}
		}
		catch(CloneNotSupportedException ex){
			// If super.clone fails, null is returned. If a nested clone fails, the partly copied
			// object is returned, still sharing the nested objects not yet replaced.
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	
	/**
	 * All thirteen fields take part. Phases and act type are compared through their own equals,
	 * and two nulls in a field count as equal.
	 */
	public boolean equals(Object o) {	 
		TrTransicion obj = null;	 
		if (o instanceof TrTransicion) {
			obj = (TrTransicion) o; 
			if (obj == null)
				return false;
	 
			if (REFTRANSICION == null) {
				if (obj.REFTRANSICION  != null)
					return false;
			} else if (!REFTRANSICION.equals(obj.REFTRANSICION))
				return false;
	 
			if (ETIQUETA == null) {
				if (obj.ETIQUETA  != null)
					return false;
			} else if (!ETIQUETA.equals(obj.ETIQUETA))
				return false;
	 
			if (ORDEN == null) {
				if (obj.ORDEN  != null)
					return false;
			} else if (!ORDEN.equals(obj.ORDEN))
				return false;
	 
			if (DESCRIPCION == null) {
				if (obj.DESCRIPCION  != null)
					return false;
			} else if (!DESCRIPCION.equals(obj.DESCRIPCION))
				return false;
	 
			if (DESCFECHA == null) {
				if (obj.DESCFECHA  != null)
					return false;
			} else if (!DESCFECHA.equals(obj.DESCFECHA))
				return false;
	 
			if (TIPO == null) {
				if (obj.TIPO  != null)
					return false;
			} else if (!TIPO.equals(obj.TIPO))
				return false;
	 
			if (VALIDA == null) {
				if (obj.VALIDA  != null)
					return false;
			} else if (!VALIDA.equals(obj.VALIDA))
				return false;
	 
			if (FASEINI == null) {
				if (obj.FASEINI  != null)
					return false;
			} else if (!FASEINI.equals(obj.FASEINI))
				return false;
	 
			if (FASEFIN == null) {
				if (obj.FASEFIN  != null)
					return false;
			} else if (!FASEFIN.equals(obj.FASEFIN))
				return false;
	 
			if (REFTRANSPADRE == null) {
				if (obj.REFTRANSPADRE  != null)
					return false;
			} else if (!REFTRANSPADRE.equals(obj.REFTRANSPADRE))
				return false;
	 
			if (TIPOACTO == null) {
				if (obj.TIPOACTO  != null)
					return false;
			} else if (!TIPOACTO.equals(obj.TIPOACTO))
				return false;
	 
			if (INFORMAR == null) {
				if (obj.INFORMAR  != null)
					return false;
			} else if (!INFORMAR.equals(obj.INFORMAR))
				return false;
	 
			if (ETIQLARGA == null) {
				if (obj.ETIQLARGA  != null)
					return false;
			} else if (!ETIQLARGA.equals(obj.ETIQLARGA))
				return false;
	 
		} else {
			return false;
		}
		return true;
	}
	
	public String toString() {
		// The order differs from the field order: the text fields come first, then the nested
		// objects, which print through their own toString.
		return new StringBuffer().append(REFTRANSICION).append(" / ").append(ETIQUETA).append(" / ").append(ORDEN).append(" / ").append(DESCRIPCION).append(" / ").append(DESCFECHA).append(" / ").append(TIPO).append(" / ").append(VALIDA).append(" / ").append(INFORMAR).append(" / ").append(ETIQLARGA).append(" / ").append(FASEINI).append(" / ").append(FASEFIN).append(" / ").append(REFTRANSPADRE).append(" / ").append(TIPOACTO).toString();
	}
	
	/**
	 * Only REFTRANSICION is hashed. Equal objects always share it, so this stays consistent with
	 * equals.
	 */
	public int hashCode() {
		return REFTRANSICION != null ? REFTRANSICION.hashCode() : 0;
	}
	
}
