package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** 
 * La clase <I>TrFirmante</I> representa el "tipo" de un firmante (funcionario que firma documentos,
 * escrito, etc). En esta clase se recogen campos como <I>ptotrabajo</I> (referencia al puesto de 
 * trabajo del funcionario), <I>uniOrganica</I> (referencia a la unidad organica a la que pertenece el
 * funcionario), <I>fechaIniVig</I> (fecha de inicio de vigencia), etc.
 */
public class TrFirmante implements Serializable, Cloneable {

	/**
	 * Fixed so that instances serialized earlier still deserialize; changing it makes those
	 * streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 5684791542183660128L;

	/** Reference field. Referencia al firmante */
	private TpoPK REFFIRMANTE = null;

	/** Referencia al puesto de trabajo */
	private String PTOTRABAJO = null;

	/** Referencia a la unidad organica del puesto de trabajo */
	private TpoPK UNIORGANICA = null;

	/** Tipo de firmante */
	private String TIPO = null;

	/** Fecha de inicio de vigencia */
	private java.sql.Timestamp FECHAINIVIG = null;

	/** Fecha de fin de vigencia */
	private java.sql.Timestamp FECHAFINVIG = null;

	/** Texto de disposicion */
	private TrTextoDisposicion TEXTODISPOSICION = null;

	/** Referencia al firmante sustitutorio */
	private TpoPK REFDELEGSUST = null;

	/** Puesto de trabajo */
	private String PUESTO;

	/** Organismo */
	private String ORGANISMO;

	/**
	 * La variable <B>CAMPO_REFFIRMANTE</B> permite seleccionar por el campo REFFIRMANTE
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_REFFIRMANTE = new CampoSimple(
			"FD.X_FIDE", TipoCampo.TIPO_NUMBER);

	/**
	 * La variable <B>CAMPO_PTOTRABAJO</B> permite seleccionar por el campo PTOTRABAJO
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_PTOTRABAJO = new CampoSimple(
			"FD.PTUO_X_PUTR", TipoCampo.TIPO_VARCHAR2);

	/**
	 * La variable <B>CAMPO_UNIORGANICA</B> permite seleccionar por el campo UNIORGANICA
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_UNIORGANICA = new CampoSimple(
			"FD.PTUO_X_UORG", TipoCampo.TIPO_NUMBER);

	/**
	 * La variable <B>CAMPO_TIPO</B> permite seleccionar por el campo TIPO
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_TIPO = new CampoSimple("FD.V_TIPO",
			TipoCampo.TIPO_VARCHAR2);

	/**
	 * La variable <B>CAMPO_FECHAINIVIG</B> permite seleccionar por el campo FECHAINIVIG
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_FECHAINIVIG = new CampoSimple(
			"FD.F_INI_VIG", TipoCampo.TIPO_DATE);

	/**
	 * La variable <B>CAMPO_FECHAFINVIG</B> permite seleccionar por el campo FECHAFINVIG
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_FECHAFINVIG = new CampoSimple(
			"FD.F_FIN_VIG", TipoCampo.TIPO_DATE);

	/**
	 * La variable <B>CAMPO_TEXTODISPOSICION</B> permite seleccionar por el campo TEXTODISPOSICION
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_TEXTODISPOSICION = new CampoSimple(
			"FD.TEDI_X_TEDI", TipoCampo.TIPO_NUMBER);

	/**
	 * La variable <B>CAMPO_REFDELEGSUST</B> permite seleccionar por el campo REFDELEGSUST
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_REFDELEGSUST = new CampoSimple(
			"FD.FIDE_X_FIDE", TipoCampo.TIPO_NUMBER);

	/**
	 * La variable <B>CAMPO_PUESTO</B> permite obtener el puesto de trabajo.
	 */
	public static final Campo CAMPO_PUESTO = new CampoSimple(
			"PTO.S_PUESTO_TRAB", TipoCampo.TIPO_VARCHAR2);

	/**
	 * La variable <B>CAMPO_ORGANISMO</B> permite obtener el organismo.
	 */
	public static final Campo CAMPO_ORGANISMO = new CampoSimple(
			"UO.S_UNI_ORG", TipoCampo.TIPO_VARCHAR2);
	
	/**
	 * La variable <B>CAMPO_DESCTEXTODISP</B> permite obtener la descripcion de la disposicion del firmante
	 */
	   public static final Campo CAMPO_DESCTEXTODISP = new CampoSimple("TXT.T_TEXTO",TipoCampo.TIPO_VARCHAR2);
	   
	   /**
	    * La variable <B>CAMPO_TIPODISP</B> permite obtener el tipo de disposicion al que pertenece el firmante
	    */
	   public static final Campo CAMPO_TIPODISP = new CampoSimple("TXT.V_TIPO",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Metodo para definir el valor del campo REFFIRMANTE de la tabla equivalente.
	 */
	public void setREFFIRMANTE (TpoPK reffirmante) {
		// The key is stored as given, without a copy; null is accepted and leaves hashCode without
		// a key to use.
		REFFIRMANTE = reffirmante;
	}

	/**
	 * Metodo para acceder al valor del campo REFFIRMANTE de la tabla equivalente.
	 */
	public TpoPK getREFFIRMANTE() {
		return REFFIRMANTE;
	}

	/**
	 * Metodo para definir el valor del campo PTOTRABAJO de la tabla equivalente.
	 */
	public void setPTOTRABAJO (String ptotrabajo) {
		PTOTRABAJO = ptotrabajo;
	}

	/**
	 * Metodo para acceder al valor del campo PTOTRABAJO de la tabla equivalente.
	 */
	public String getPTOTRABAJO() {
		return PTOTRABAJO;
	}

	/**
	 * Metodo para definir el valor del campo UNIORGANICA de la tabla equivalente.
	 */
	public void setUNIORGANICA(TpoPK uniorganica) {
		UNIORGANICA = uniorganica;
	}

	/**
	 * Metodo para acceder al valor del campo UNIORGANICA de la tabla equivalente.
	 */
	public TpoPK getUNIORGANICA() {
		return UNIORGANICA;
	}

	/**
	 * Metodo para definir el valor del campo TIPO de la tabla equivalente.
	 */
	public void setTIPO(String tipo) {
		TIPO = tipo;
	}

	/**
	 * Metodo para acceder al valor del campo TIPO de la tabla equivalente.
	 */
	public String getTIPO() {
		return TIPO;
	}

	/**
	 * Metodo para definir el valor del campo FECHAINIVIG de la tabla equivalente.
	 */
	public void setFECHAINIVIG(java.sql.Timestamp fechainivig) {
		// The Timestamp is kept by reference, so a caller that later changes it also changes this
		// object's start date; the end date and both getters work the same way.
		FECHAINIVIG = fechainivig;
	}

	/**
	 * Metodo para acceder al valor del campo FECHAINIVIG de la tabla equivalente.
	 */
	public java.sql.Timestamp getFECHAINIVIG() {
		return FECHAINIVIG;
	}

	/**
	 * Metodo para definir el valor del campo FECHAFINVIG de la tabla equivalente.
	 */
	public void setFECHAFINVIG(java.sql.Timestamp fechafinvig) {
		FECHAFINVIG = fechafinvig;
	}

	/**
	 * Metodo para acceder al valor del campo FECHAFINVIG de la tabla equivalente.
	 */
	public java.sql.Timestamp getFECHAFINVIG() {
		return FECHAFINVIG;
	}

	/**
	 * Metodo para definir el valor del campo TEXTODISPOSICION de la tabla equivalente.
	 */
	public void setTEXTODISPOSICION(TrTextoDisposicion textodisposicion) {
		TEXTODISPOSICION = textodisposicion;
	}

	/**
	 * Metodo para acceder al valor del campo TEXTODISPOSICION de la tabla equivalente.
	 */
	public TrTextoDisposicion getTEXTODISPOSICION() {
		return TEXTODISPOSICION;
	}

	/**
	 * Metodo para definir el valor del campo REFDELEGSUST de la tabla equivalente.
	 */
	public void setREFDELEGSUST(TpoPK refdelegsust) {
		REFDELEGSUST = refdelegsust;
	}

	/**
	 * Metodo para acceder al valor del campo REFDELEGSUST de la tabla equivalente.
	 */
	public TpoPK getREFDELEGSUST() {
		return REFDELEGSUST;
	}

	/**
	 * Metodo para definir el valor del campo PUESTO de la tabla equivalente.
	 */
	public void setPUESTO(String puesto) {
		PUESTO = puesto;
	}

	/**
	 * Metodo para acceder al valor del campo PUESTO de la tabla equivalente.
	 */
	public String getPUESTO() {
		return PUESTO;
	}

	/**
	 * Metodo para definir el valor del campo ORGANISMO de la tabla equivalente.
	 */
	public void setORGANISMO(String organismo) {
		ORGANISMO = organismo;
	}

	/**
	 * Metodo para acceder al valor del campo ORGANISMO de la tabla equivalente.
	 */
	public String getORGANISMO() {
		return ORGANISMO;
	}

	/**
	 * Metodo para comprobar mediante la clave la identidad de dos objetos.
	 * @see Object
	 */
	public boolean equals (Object o) {
		// instanceof is false for null, so a null argument returns false here; subclasses of
		// TrFirmante pass the check.
		TrFirmante obj = null;
		if (o instanceof TrFirmante) obj = (TrFirmante) o;
		else return	false;
		if (obj == null) return false;

		// Each field is compared null-safe: two nulls match, and null against a value does not.
		// All ten fields take part, not only REFFIRMANTE.
		if (REFFIRMANTE==null) {
			if (obj.REFFIRMANTE!=null) return false;
		} else if (!REFFIRMANTE.equals(obj.REFFIRMANTE))
			return false;
		if (PTOTRABAJO==null) {
			if (obj.PTOTRABAJO!=null) return false;
		} else if (!PTOTRABAJO.equals(obj.PTOTRABAJO))
			return false;
		if (UNIORGANICA==null) {
			if (obj.UNIORGANICA!=null) return false;
		} else if (!UNIORGANICA.equals(obj.UNIORGANICA))
			return false;
		if (TIPO==null) {
			if (obj.TIPO!=null) return false;
		} else if (!TIPO.equals(obj.TIPO))
			return false;
		// Timestamp.equals also compares nanoseconds, so two dates that differ only below the
		// millisecond are unequal.
		if (FECHAINIVIG==null) {
			if (obj.FECHAINIVIG!=null) return false;
		} else if (!FECHAINIVIG.equals(obj.FECHAINIVIG))
			return false;
		if (FECHAFINVIG==null) {
			if (obj.FECHAFINVIG!=null) return false;
		} else if (!FECHAFINVIG.equals(obj.FECHAFINVIG))
			return false;
		if (TEXTODISPOSICION==null) {
			if (obj.TEXTODISPOSICION!=null) return false;
		} else if (!TEXTODISPOSICION.equals(obj.TEXTODISPOSICION))
			return false;
		if (REFDELEGSUST==null) {
			if (obj.REFDELEGSUST!=null) return false;
		} else if (!REFDELEGSUST.equals(obj.REFDELEGSUST))
			return false;

		// The PUESTO and ORGANISMO selectors point at PTO and UO columns rather than FD, yet these
		// fields count here; an object read with those joins will not equal one holding the same
		// FD values without them.
		if (PUESTO==null) {
			if (obj.PUESTO!=null) return false;
		} else if (!PUESTO.equals(obj.PUESTO))
			return false;
		if (ORGANISMO==null) {
			if (obj.ORGANISMO!=null) return false;
		} else if (!ORGANISMO.equals(obj.ORGANISMO))
			return false;
		return true;
	}

	/**
	 * Metodo para realizar el CLONING de un objeto.
	 * @see Object
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			// super.clone copies every field by reference; the two keys, the text and the
			// substitute reference are then replaced by their own clones, while Strings and
			// Timestamps stay shared with the original.
			obj = (TrFirmante) super.clone();
			// Null fields are skipped, so they stay null in the copy.
			if (REFFIRMANTE != null) {
				((TrFirmante)obj).setREFFIRMANTE((TpoPK) REFFIRMANTE.clone());
			}
			if (UNIORGANICA != null) {
				((TrFirmante)obj).setUNIORGANICA((TpoPK) UNIORGANICA.clone());
			}
			if (TEXTODISPOSICION != null) {
				((TrFirmante)obj).setTEXTODISPOSICION((TrTextoDisposicion)TEXTODISPOSICION.clone());
			}
			if (REFDELEGSUST != null) {
				((TrFirmante)obj).setREFDELEGSUST((TpoPK)REFDELEGSUST.clone());
			}
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

	/**
	 * Metodo para obtener una representacion en forma de cadena del objeto.
	 * @see Object
	 */
	public String toString() {
		// Fields are joined with " / " in declaration order and nulls print as "null"; with only
		// TIPO set to "A" the result starts "null / null / null / A / null".
		return REFFIRMANTE+" / "+PTOTRABAJO+" / "+UNIORGANICA+" / "+TIPO+
		" / "+FECHAINIVIG+" / "+FECHAFINVIG+" / "+TEXTODISPOSICION+
		" / "+REFDELEGSUST+" / "+PUESTO+" / "+ORGANISMO;
	}

	/**
	 * Metodo para obtener el codigo de la clave primaria que identifica al objeto.
	 * @see Object
	 */
	public int hashCode() {
		// Only REFFIRMANTE feeds the hash; this agrees with equals because equal objects always
		// have equal REFFIRMANTE. Signers that share one key land in one bucket.
		return (REFFIRMANTE != null) ? REFFIRMANTE.hashCode() : 0;
	}
}
