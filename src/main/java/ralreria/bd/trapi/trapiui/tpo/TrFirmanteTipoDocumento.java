package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

/** 
 * La clase <I>TrFirmanteTipoDocumento</I> contiene campos como <I>firmante</I> (referencia al
 * funcionario que firma el documento), <I>etiqueta</I> (campo requerido para mostrar el tipo de 
 * firmante en las distintas aplicaciones) y <I>editable</I> (campo que indica si el firmante puede
 * cambiarse).
 */
public class TrFirmanteTipoDocumento implements Serializable, Cloneable {

	/**
	 * Fixed so that instances serialized earlier still deserialize; changing it breaks them.
	 */
	private static final long serialVersionUID = -6453821653505269054L;

	/** Firmante */
	private TrFirmante FIRMANTE = null;

	/** Tipo de documento */
	private TrTipoDocumento TIPODOC = null;

	/** Indicador de editable */
	private String EDITABLE = null;

	/** Etiqueta para mostrar el tipo de firmante en las distintas aplicaciones */
	private String ETIQUETA = null;

	/** Orden del firmante en el documento */
	private long ORDEN = 0;

	/**
	 * Metodo para definir el valor del campo FIRMANTE de la tabla equivalente.
	 */
	public void setFIRMANTE(TrFirmante firmante) {
		FIRMANTE = firmante;
	}

	/**
	 * Metodo para acceder al valor del campo FIRMANTE de la tabla equivalente.
	 */
	public TrFirmante getFIRMANTE() {
		return FIRMANTE;
	}

	/**
	 * Metodo para definir el valor del campo TIPODOC de la tabla equivalente.
	 */
	public void setTIPODOC(TrTipoDocumento tipodoc) {
		TIPODOC = tipodoc;
	}

	/**
	 * Metodo para acceder al valor del campo TIPODOC de la tabla equivalente.
	 */
	public TrTipoDocumento getTIPODOC() {
		return TIPODOC;
	}

	/**
	 * Metodo para definir el valor del campo EDITABLE de la tabla equivalente.
	 */
	public void setEDITABLE(String editable) {
		EDITABLE = editable;
	}

	/**
	 * Metodo para acceder al valor del campo EDITABLE de la tabla equivalente.
	 */
	public String getEDITABLE() {
		return EDITABLE;
	}

	/**
	 * Metodo para definir el valor del campo ETIQUETA de la tabla equivalente.
	 */
	public void setETIQUETA(String etiqueta) {
		ETIQUETA = etiqueta;
	}

	/**
	 * Metodo para acceder al valor del campo ETIQUETA de la tabla equivalente.
	 */
	public String getETIQUETA() {
		return ETIQUETA;
	}

	/**
	 * Metodo para definir el valor del campo ORDEN de la tabla equivalente.
	 */
	public void setORDEN(long orden) {
		// Any long is kept, including 0 and negatives; no range is enforced.
		ORDEN = orden;
	}

	/**
	 * Metodo para acceder al valor del campo ORDEN de la tabla equivalente.
	 */
	public long getORDEN() {
		return ORDEN;
	}

	/**
	 * Metodo para comprobar mediante la clave la identidad de dos objetos.
	 * @see Object
	 */
	public boolean equals (Object o) {
		TrFirmanteTipoDocumento obj = null;
		if (o instanceof TrFirmanteTipoDocumento) obj = (TrFirmanteTipoDocumento) o;
		else return	false;
		if (obj == null) return false;

		// FIRMANTE is compared with TrFirmante.equals, so every field of the signer, including
		// PUESTO and ORGANISMO, must match.
		if (FIRMANTE==null) {
			if (obj.FIRMANTE!=null) return false;
		} else if (!FIRMANTE.equals(obj.FIRMANTE))
			return false;
		if (TIPODOC==null) {
			if (obj.TIPODOC!=null) return false;
		} else if (!TIPODOC.equals(obj.TIPODOC))
			return false;
		if (EDITABLE==null) {
			if (obj.EDITABLE!=null) return false;
		} else if (!EDITABLE.equals(obj.EDITABLE))
			return false;
		if (ETIQUETA==null) {
			if (obj.ETIQUETA!=null) return false;
		} else if (!ETIQUETA.equals(obj.ETIQUETA))
			return false;
		// ORDEN is a primitive, so there is no null case; an unset order is 0 and equals another
		// unset one.
		if (ORDEN!= obj.ORDEN)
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
			// Only FIRMANTE and TIPODOC are cloned; EDITABLE and ETIQUETA are Strings and can be
			// shared, and super.clone already copies ORDEN.
			obj = (TrFirmanteTipoDocumento) super.clone();
			if (FIRMANTE != null) {
				((TrFirmanteTipoDocumento)obj).setFIRMANTE((TrFirmante) FIRMANTE.clone());
			}
			if (TIPODOC != null) {
				((TrFirmanteTipoDocumento)obj).setTIPODOC((TrTipoDocumento) TIPODOC.clone());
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
		return FIRMANTE+" / "+TIPODOC+" / "+EDITABLE+
		" / "+ETIQUETA + " / "+ORDEN;
	}

	/**
	 * Metodo para obtener el codigo de la clave primaria que identifica al objeto.
	 * @see Object
	 */
	public int hashCode() {
		// The hash comes from FIRMANTE, which hashes only its REFFIRMANTE, so entries for the same
		// signer across document types or orders share a hash; equal objects still hash equal.
		return (FIRMANTE != null) ? FIRMANTE.hashCode() : 0;
	}
}
