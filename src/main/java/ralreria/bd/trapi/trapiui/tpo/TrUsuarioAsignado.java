package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.tpo.TpoPK;

/**
 * Tipo de objeto que representa un usuario asignado a un expediente
 */

public class TrUsuarioAsignado implements Serializable, Cloneable{

	/**
	 * Kept fixed so instances serialized earlier still deserialize; changing it makes Java reject
	 * them with InvalidClassException.
	 */
	private static final long serialVersionUID = -2424135094581040740L;

	/** expediente. */
	private TpoPK REFEXPEDIENTE=null;
	
	/** Usuario. */
	private TrUsuario USUARIO=null;
	
	/** Tipo de asginación. */
	private String TIPO=null;

	/** Fecha de alta de la asignación. */
	private Timestamp FECHAALTA=null;

	/** Fecha de baja de la asignación. */
	private Timestamp FECHABAJA=null;

	/** Razón de la asignación. */
	private String RAZONASIGNACION=null;

	/** Datos del expediente al que está asignado el usuario. */
	private TrExpediente EXPEDIENTE=null;


	/**
	 * Obtiene el valor del campo REFEXPEDIENTE
	 * @return Devuelve la TpoPK REFEXPEDIENTE
	 */
	public TpoPK getREFEXPEDIENTE() {
		return REFEXPEDIENTE;
	}
	
	/** Estable el valor del campo REFEXPEDIENTE
	 * @param refexpediente El TpoPK a establecer
	 */
	public void setREFEXPEDIENTE(TpoPK refexpediente) {
		this.REFEXPEDIENTE = refexpediente;
	}
	
	/**
	 * Obtiene el usuario asginado al expediente
	 * @return Devuelve el usuario asginado al expediente
	 */
	public TrUsuario getUSUARIO() {
		return USUARIO;
	}
	
	/** Estable el usuario asginado al expediente
	 * @param usuario El usuario a establecer
	 */
	public void setUSUARIO(TrUsuario usuario) {
		this.USUARIO = usuario;
	}	
	
	/**
	 * Obtiene el tipo de asginación
	 * @return Devuelve el tipo de asginación
	 */
	public String getTIPO() {
		return TIPO;
	}
	
	/** Estable el tipo de asginación
	 * @param tipo El tipo a establecer
	 */
	public void setTIPO(String tipo) {
		TIPO = tipo;
	}
	
	/**
	 * Obtiene la fecha de alta de la asignación
	 * @return Devuelve la fecha de alta de la asignación
	 */
	public Timestamp getFECHAALTA() {
		return FECHAALTA;
	}
	
	/** Estable la fecha de alta de la asignación
	 * @param fechaalta La fecha de alta a establecer
	 */
	public void setFECHAALTA(Timestamp fechaalta) {
		FECHAALTA = fechaalta;
	}
	
	/**
	 * Obtiene la fecha de baja de la asignación
	 * @return Devuelve la fecha de baja de la asignación
	 */
	public Timestamp getFECHABAJA() {
		return FECHABAJA;
	}
	
	/** Estable la fecha de baja de la asignación
	 * @param fechabaja La fecha de baja a establecer
	 */
	public void setFECHABAJA(Timestamp fechabaja) {
		FECHABAJA = fechabaja;
	}
	
	/**
	 * Obtiene la razón de la asignacíon
	 * @return Devuelve la razón de la asignación
	 */
	public String getRAZONASIGNACION() {
		return RAZONASIGNACION;
	}
	
	/** Estable la razón de la asignación
	 * @param razonasignacion La razón de la asignación
	 */
	public void setRAZONASIGNACION(String razonasignacion) {
		RAZONASIGNACION = razonasignacion;
	}

	/**
	 * Obtiene los datos del expediente al que está asignado el usuario
	 * @return Devuelve el expediente
	 */
	public TrExpediente getEXPEDIENTE() {
		return EXPEDIENTE;
	}

	/** Establece los datos del expediente al que está asignado el usuario
	 * @param expediente El expediente a establecer
	 */
	public void setEXPEDIENTE(TrExpediente expediente) {
		EXPEDIENTE = expediente;
	}

	/**
	 * Obtiene el string con los valores del objeto.
	 * @return Devuelve un texto a modo de ejemplo con los datos del objeto.
	 */
	public String toString() {
		// Fields are joined in declaration order with " / ", and a null field prints as "null".
		// For example, six fields always give five separators.
		return new StringBuffer().append(REFEXPEDIENTE).append(" / ").
				append(USUARIO).append(" / ").
				append(TIPO).append(" / ").
				append(FECHAALTA).append(" / ").
				append(FECHABAJA).append(" / ").
				append(RAZONASIGNACION).toString();
	}

}
