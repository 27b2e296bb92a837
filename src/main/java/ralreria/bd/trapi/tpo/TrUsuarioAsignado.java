package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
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
	private String RAZONASIGNA=null;

	/** campo que representa REFEXPEDIENTE. */
	public static final Campo CAMPO_REFEXPEDIENTE = new CampoSimple("TR_USUARIOS_ASIGNADOS.EXPE_X_EXPE", TipoCampo.TIPO_NUMBER);

	/** campo que representa CODUSUARIO. */
	public static final Campo CAMPO_USUARIO = new CampoSimple("TR_USUARIOS_ASIGNADOS.USUA_C_USUARIO", TipoCampo.TIPO_VARCHAR2);

	/** campo que representa TIPO. */
	public static final Campo CAMPO_TIPO = new CampoSimple("TR_USUARIOS_ASIGNADOS.V_TIPO", TipoCampo.TIPO_VARCHAR2);

	/** campo que representa FECHAALTA. */
	public static final Campo CAMPO_FECHAALTA = new CampoSimple("TR_USUARIOS_ASIGNADOS.F_ALTA", TipoCampo.TIPO_DATE);

	/** campo que representa FECHABAJA. */
	public static final Campo CAMPO_FECHABAJA = new CampoSimple("TR_USUARIOS_ASIGNADOS.F_BAJA", TipoCampo.TIPO_DATE);

	/** campo que representa RAZONASIGNA. */
	public static final Campo CAMPO_RAZONASIGNA = new CampoSimple("TR_USUARIOS_ASIGNADOS.T_RAZON_ASIGNA", TipoCampo.TIPO_VARCHAR2);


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
	
	/** Estable el codUsuario asginado al expediente
	 * @param codusuario El codUsuario a establecer
	 */
	public void setCODUSUARIO(String codusuario) {
		// Creates an empty TrUsuario on first use, so the user code can be set when nothing else
		// about the user is known. Later calls write the code into the TrUsuario already held,
		// which is the same object a caller passed to setUSUARIO.
		if (USUARIO == null) USUARIO = new TrUsuario();
		this.USUARIO.setCODUSUARIO(codusuario);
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
	public String getRAZONASIGNA() {
		return RAZONASIGNA;
	}
	
	/** Estable la razón de la asignación
	 * @param razonasigna La razón de la asignación
	 */
	public void setRAZONASIGNA(String razonasigna) {
		RAZONASIGNA = razonasigna;
	}


	/**
	 * Compara con otro objeto.
	 *
	 * @return true, si son iguales
	 */
	public  boolean equals(Object o) {
		TrUsuarioAsignado obj = null;

		// Null and objects of other classes fail instanceof and give false; subclasses pass.
		if (o instanceof TrUsuarioAsignado) {
			obj = (TrUsuarioAsignado) o;
			
			if (obj == null) return false;
			// A field pair matches when both are null or when equals holds; one null and one set
			// means not equal. All six fields must match.
			if (REFEXPEDIENTE == null) { if (obj.REFEXPEDIENTE != null) return false; }
			else if (!REFEXPEDIENTE.equals(obj.REFEXPEDIENTE)) return false;
			if (USUARIO == null) { if (obj.USUARIO != null) return false; }
			else if (!USUARIO.equals(obj.USUARIO))	return false;
			if (TIPO == null) { if (obj.TIPO != null)return false; }
			else if (!TIPO.equals(obj.TIPO)) return false;
			if (FECHAALTA == null) { if (obj.FECHAALTA != null) return false; }
			else if (!FECHAALTA.equals(obj.FECHAALTA)) return false;
			if (FECHABAJA == null) { if (obj.FECHABAJA != null) return false; }
			else if (!FECHABAJA.equals(obj.FECHABAJA)) return false;
			if (RAZONASIGNA == null) { if (obj.RAZONASIGNA != null) return false; }
			else if (!RAZONASIGNA.equals(obj.RAZONASIGNA)) return false;

			return true;
		}

		return false;

	}

	/**
	 * Copia el objeto.
	 *
	 * @return Copia del objeto
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj=null;
		try {
			// Makes a shallow copy first. The key and the user are then replaced by their own
			// clones, so changing them in the copy leaves this object untouched.
			obj=super.clone();
			
			if (REFEXPEDIENTE!=null)((TrUsuarioAsignado)obj).setREFEXPEDIENTE((TpoPK)REFEXPEDIENTE.clone());
			if (USUARIO!=null)((TrUsuarioAsignado)obj).setUSUARIO((TrUsuario)USUARIO.clone());
			//no es necesario clonar el resto pues son cadenas, valores numéricos y fechas

		} catch(CloneNotSupportedException ex){
			// If any clone throws, only this message is printed and obj is returned as it stood.
			// That is null if super.clone failed, or else a copy that still shares the nested
			// objects not yet replaced.
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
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
				append(RAZONASIGNA).toString();
	}

	/**
	 * Obtiene el codigo hash del usuario o 0 si el usuario no esta informado
	 * @return Devuelve el codigo hash del usuario o 0 si el usuario no esta informado
	 */
	public int hashCode() {
		// Only USUARIO feeds the hash, and equals also requires equal USUARIO. With USUARIO null,
		// the hash is 0.
		return USUARIO != null ? USUARIO.hashCode() : 0;
	}

}
