package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
*
* Descripción:  Caducidad del expediente.
*/

public class TrCaducidadExpediente implements Serializable, Cloneable {
	/**
	 * Changing this value makes instances serialized with the current value fail to deserialize.
	 */
	private static final long serialVersionUID = -7494056031139254469L;

	///
	/// Datos relativos a la bean.
	/// 
	// PK del objeto.
	private TpoPK REFCADEXP = null;
	// Caducidad de la que deriva.
	private TrCaducidad CADUCIDAD = null;
	// Fecha de inicio de la caducidad.
	private Timestamp FECHA = null;
	// Fecha limite de la caducidad.
	private Timestamp FECHALIMITE = null;
	// Referencia del expediente relacionado.
	private TpoPK REFEXP = null;

	///
	/// Campos para la ordenación de las sentencias.
	///
	//	 Referencia de la relación.
	public static final Campo CAMPO_REFCADEXP = new CampoSimple(
			"TR_CADUCIDADES_EXPS.X_CAEX", TipoCampo.TIPO_NUMBER);
	//	 Abreviatura de la caducidad.
	public static final Campo CAMPO_ABREVIATURA = new CampoSimple(
			"TR_CADUCIDADES.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
	//	 Descripcion de la caducidad.
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple(
			"TR_CADUCIDADES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
	//	 Tipo de la caducidad.
	public static final Campo CAMPO_TIPO = new CampoSimple(
			"TR_CADUCIDADES.V_TIPO", TipoCampo.TIPO_VARCHAR2);
	//	 Fecha inicio.
	public static final Campo CAMPO_FECHA = new CampoSimple(
			"TR_CADUCIDADES_EXPS.F_INICIO", TipoCampo.TIPO_DATE);
	//	 Fecha limite.
	public static final Campo CAMPO_FECHALIMITE = new CampoSimple(
			"TR_CADUCIDADES_EXPS.F_LIMITE", TipoCampo.TIPO_DATE);
	//	 Referencia de la caducidad.
	public static final Campo CAMPO_REFCADU = new CampoSimple(
			"TR_CADUCIDADES_EXPS.CADU_X_CADU", TipoCampo.TIPO_NUMBER);
	//	 Referencia del expediente.
	public static final Campo CAMPO_REFEXP = new CampoSimple(
			"TR_CADUCIDADES_EXPS.EXPE_X_EXPE", TipoCampo.TIPO_NUMBER);

	/**
	 * Le indicamos la clave del objeto en la base de datos.
	 * @param refcadexp PK del objeto.
	 */
	public void setREFCADEXP(TpoPK refcadexp) {
		this.REFCADEXP = refcadexp;
	}

	/**
	 * Nos devuelve la PK del objeto en la base de datos.
	 * @return PK del objeto.
	 */
	public TpoPK getREFCADEXP() {
		return REFCADEXP;
	}

	/**
	 * Le indicamos la caducidad del objeto en la base de datos.
	 * @param caducidad Caducidad en la base de datos.
	 */
	public void setCADUCIDAD(TrCaducidad caducidad) {
		this.CADUCIDAD = caducidad;
	}

	/**
	 * Devolvemos la caducidad del objeto en la base de datos.
	 * @return Caducidad en la base de datos.
	 */
	public TrCaducidad getCADUCIDAD() {
		return CADUCIDAD;
	}

	/**
	 * Le indicamos la fecha del objeto en la base de datos.
	 * @param fecha Fecha en la base de datos.
	 */
	public void setFECHA(Timestamp fecha) {
		this.FECHA = fecha;
	}

	/**
	 * Devolvemos la fecha del objeto en la base de datos.
	 * @return fecha en la base de datos.
	 */
	public Timestamp getFECHA() {
		return FECHA;
	}

	/**
	 * Le indicamos la fechalimite del objeto en la base de datos.
	 * @param fechalimite
	 *            Fecha limite en la base de datos.
	 */
	public void setFECHALIMITE(Timestamp fechalimite) {
		this.FECHALIMITE = fechalimite;
	}

	/**
	 * Devolvemos la fechalimite del objeto en la base de datos.
	 * @return Fecha limite en la base de datos.
	 */
	public Timestamp getFECHALIMITE() {
		return FECHALIMITE;
	}

	/**
	 * Le indicamos el expediente del objeto en la base de datos.
	 * @param refexp
	 *            Expediente en la base de datos.
	 */
	public void setREFEXP(TpoPK refexp) {
		this.REFEXP = refexp;
	}

	/**
	 * Devolvemos el expediente del objeto en la base de datos.
	 * @return Expediente en la base de datos.
	 */
	public TpoPK getREFEXP() {
		return REFEXP;
	}

	/**
	 * Comprobamos si el objeto recibido es igual a él.
	 * @param o
	 *            Objeto con el que comparar.
	 * @return True si es igual al actual, false en otro caso.
	 */
	public boolean equals(Object o) {
		TrCaducidadExpediente obj = null;

		if (o instanceof TrCaducidadExpediente) {
			obj = (TrCaducidadExpediente) o;

			if (obj == null)
				return false;

			if (REFCADEXP == null) {
				if (obj.REFCADEXP != null)
					return false;
			} else if (!REFCADEXP.equals(obj.REFCADEXP))
				return false;
			if (FECHA == null) {
				if (obj.FECHA != null)
					return false;
			} else if (!FECHA.equals(obj.FECHA))
				return false;
			if (FECHALIMITE == null) {
				if (obj.FECHALIMITE != null)
					return false;
			} else if (!FECHALIMITE.equals(obj.FECHALIMITE))
				return false;
			// CADUCIDAD goes through TrCaducidad.equals, which checks all seven of its fields. Two
			// records pointing to the same caducidad key are therefore unequal if any loaded
			// caducidad field differs.
			if (CADUCIDAD == null) {
				if (obj.CADUCIDAD != null)
					return false;
			} else if (!CADUCIDAD.equals(obj.CADUCIDAD))
				return false;
			if (REFEXP == null) {
				if (obj.REFEXP != null)
					return false;
			} else if (!REFEXP.equals(obj.REFEXP))
				return false;
			return true;
		} else
			return false;
	}

	/**
	 * Clonamos el objeto actual.
	 * @return Clone del objeto.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;

		try {
			// Only the key and the caducidad get their own copies. FECHA, FECHALIMITE and REFEXP
			// remain the same objects as in the original, so changing one of those Timestamps
			// through the copy also changes it here.
			obj = super.clone();

			if (this.REFCADEXP != null) {
				((TrCaducidadExpediente) obj).setREFCADEXP((TpoPK) this.REFCADEXP
						.clone());
			}
			if (this.CADUCIDAD != null) {
				((TrCaducidadExpediente) obj).setCADUCIDAD((TrCaducidad) this.CADUCIDAD
						.clone());
			}
		} catch (CloneNotSupportedException ex) {
			// The failure is printed, not rethrown. If super.clone failed, null is returned. If
			// TrCaducidad.clone returns null, the copy ends up with no caducidad.
			System.out.println("No se pudo generar la copia del objeto");
		}

		return obj;
	}

	/**
	 * Pasamos a cadena todos los datos del bean.
	 * @return Cadena con todos los campos del bean.
	 */
	public String toString() {
		// The order is key, FECHA, FECHALIMITE, CADUCIDAD, REFEXP, which differs from the
		// declaration order. CADUCIDAD prints its own seven " / "-separated parts inline, so a
		// fully loaded bean yields eleven parts. With nothing set it gives "null / null / null /
		// null / null".
		return new StringBuffer().append(this.REFCADEXP).append(" / ").append(
				this.FECHA).append(" / ").append(this.FECHALIMITE).append(
				" / ").append(this.CADUCIDAD).append(" / ").append(this.REFEXP)
				.toString();
	}

	/**
	 * Calculamos el HASH.
	 * @return HASH de este objeto.
	 */
	public int hashCode() {
		// Only the key feeds the hash. With no key, the hash is 0. Changing the key of an object
		// held in a hash-based collection changes its hash there.
		return (REFCADEXP != null) ? REFCADEXP.hashCode() : 0;
	}
}
