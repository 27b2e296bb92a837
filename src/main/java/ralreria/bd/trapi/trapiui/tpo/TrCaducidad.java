package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
*
* Descripción:  Representa los datos de un caducidad.
*/

public class TrCaducidad implements Serializable, Cloneable {
	/**
	 * Changing this value makes instances serialized with the current value fail to deserialize.
	 */
	private static final long serialVersionUID = 7806080177221617047L;

	///
	/// Datos relativos al objeto.
	/// 
	// Id del objeto.
	private TpoPK REFCADU = null;
	// Abreviatura del objeto.
	private String ABREVIATURA = null;
	// Descripción del objeto.
	private String DESCRIPCION = null;
	// Unidad del objeto.
	private String UNIDAD = null;
	// Número de unidades del objeto.
	private long NUMUNIDADES = 0;
	// Tipo del objeto.
	private String TIPO = null;
	// Indica si esta vigente o no.
	private String VIGENTE = null;

	///
	/// Constantes validas para ordenar dentro de las listas.
	///
	//	 Referencia del objeto.
	public static final Campo CAMPO_REFCADU = new CampoSimple(
			"TR_CADUCIDADES.X_CADU", TipoCampo.TIPO_NUMBER);
	//	 Abreviatura del objeto.
	public static final Campo CAMPO_ABREVIATURA = new CampoSimple(
			"TR_CADUCIDADES.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
	//	 Descripcion del objeto.
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple(
			"TR_CADUCIDADES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
	//	 Unidad del objeto.
	public static final Campo CAMPO_UNIDAD = new CampoSimple(
			"TR_CADUCIDADES.V_UNIDAD", TipoCampo.TIPO_VARCHAR2);
	//	 Numero de unidades del objeto.
	public static final Campo CAMPO_NUMUNIDADES = new CampoSimple(
			"TR_CADUCIDADES.N_UNIDADES", TipoCampo.TIPO_NUMBER);
	//	 Tipo del objeto.
	public static final Campo CAMPO_TIPO = new CampoSimple(
			"TR_CADUCIDADES.V_TIPO", TipoCampo.TIPO_VARCHAR2);
	//	 Vigente del objeto.
	public static final Campo CAMPO_VIGENTE = new CampoSimple(
			"TR_CADUCIDADES.L_VIGENTE", TipoCampo.TIPO_VARCHAR2);

	/**
	 * Le indicamos la clave del objeto en la base de datos.
	 * @param refcadu PK del objeto.
	 */
	public void setREFCADU(TpoPK refcadu) {
		this.REFCADU = refcadu;
	}

	/**
	 * Nos devuelve la PK del objeto en la base de datos.
	 * @return PK del objeto.
	 */
	public TpoPK getREFCADU() {
		return REFCADU;
	}

	/**
	 * Le indicamos la abreviatura del objeto en la base de datos.
	 * @param abreviatura Abreviatura en la base de datos.
	 */
	public void setABREVIATURA(String abreviatura) {
		this.ABREVIATURA = abreviatura;
	}

	/**
	 * Devolvemos la abreviatura del objeto en la base de datos.
	 * @return Abreviatura en la base de datos.
	 */
	public String getABREVIATURA() {
		return ABREVIATURA;
	}

	/**
	 * Le indicamos la descripción del objeto en la base de datos.
	 * @param descripcion Descripción del objeto en la base de datos.
	 */
	public void setDESCRIPCION(String descripcion) {
		this.DESCRIPCION = descripcion;
	}

	/**
	 * Devolvemos la descripción del objeto en la base de datos.
	 * @return Descripción del objeto en la base de datos.
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}

	/**
	 * Le indicamos la unidad del objeto en la base de datos.
	 * @param unidad Unidad del objeto en la base de datos.
	 */
	public void setUNIDAD(String unidad) {
		this.UNIDAD = unidad;
	}

	/**
	 * Devolvemos la unidad del objeto en la base de datos.
	 * @return Unidad del objeto en la base de datos.
	 */
	public String getUNIDAD() {
		return UNIDAD;
	}

	/**
	 * Le indicamos el numero de unidades del objeto en la base de datos.
	 * @param numunidades Numero de unidades del objeto en la base de datos.
	 */
	public void setNUMUNIDADES(long numunidades) {
		this.NUMUNIDADES = numunidades;
	}

	/**
	 * Devolvemos el numero de unidades del objeto en la base de datos.
	 * @return Numero de unidades del objeto en la base de datos.
	 */
	public long getNUMUNIDADES() {
		return NUMUNIDADES;
	}

	/**
	 * Le indicamos el tipo en el objeto.
	 * @param tipo Tipo en la base de datos.
	 */
	public void setTIPO(String tipo) {
		this.TIPO = tipo;
	}

	/**
	 * Devolvemos el tipo del objeto en la base de datos.
	 * @return Tipo del objeto en la base de datos.
	 */
	public String getTIPO() {
		return this.TIPO;
	}

	/**
	 * Le indicamos si es vigente o no el objeto.
	 * @param vigente Vigente o no el objeto.
	 */
	public void setVIGENTE(String vigente) {
		this.VIGENTE = vigente;
	}

	/**
	 * Devolvemos si es vigente o no el objeto.
	 * @return Vigente o no el objeto.
	 */
	public String getVIGENTE() {
		return this.VIGENTE;
	}

	/**
	 * Comprobamos si el objeto que nos pasan es igual al que tenemos.
	 */
	public boolean equals(Object o) {
		TrCaducidad obj = null;

		// Every field takes part, and for the key and the strings two nulls count as equal.
		if (o instanceof TrCaducidad) {
			obj = (TrCaducidad) o;

			if (obj == null)
				return false;

			if (REFCADU == null) {
				if (obj.REFCADU != null)
					return false;
			} else if (!REFCADU.equals(obj.REFCADU))
				return false;
			if (ABREVIATURA == null) {
				if (obj.ABREVIATURA != null)
					return false;
			} else if (!ABREVIATURA.equals(obj.ABREVIATURA))
				return false;
			if (DESCRIPCION == null) {
				if (obj.DESCRIPCION != null)
					return false;
			} else if (!DESCRIPCION.equals(obj.DESCRIPCION))
				return false;
			if (UNIDAD == null) {
				if (obj.UNIDAD != null)
					return false;
			} else if (!UNIDAD.equals(obj.UNIDAD))
				return false;
			// NUMUNIDADES is a primitive long starting at 0, so a value never set and an explicit
			// 0 compare equal.
			if (NUMUNIDADES != obj.NUMUNIDADES)
				return false;
			if (TIPO == null) {
				if (obj.TIPO != null)
					return false;
			} else if (!TIPO.equals(obj.TIPO))
				return false;
			if (VIGENTE == null) {
				if (obj.VIGENTE != null)
					return false;
			} else if (!VIGENTE.equals(obj.VIGENTE))
				return false;

			return true;
		} else
			return false;
	}

	/**
	 * Clonamos el objeto actual.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;

		try {
			// Only the key gets its own copy. The other fields are strings and a long, which the
			// copy can share without risk of one changing the other.
			obj = super.clone();

			if (this.REFCADU != null)
				((TrCaducidad) obj).setREFCADU((TpoPK) this.REFCADU.clone());
		} catch (CloneNotSupportedException ex) {
			// The failure is printed, not rethrown. If super.clone failed, the method returns
			// null.
			System.out.println("No se pudo generar la copia del objeto");
		}

		return obj;
	}

	/**
	 * Pasamos a una cadena todos los campos.
	 */
	public String toString() {
		// The order matches the field declarations, with " / " between fields and nulls printed as
		// "null". For example, a bean with only NUMUNIDADES = 3 gives "null / null / null / null /
		// 3 / null / null".
		return new StringBuffer().append(this.REFCADU).append(" / ").append(
				this.ABREVIATURA).append(" / ").append(this.DESCRIPCION)
				.append(" / ").append(this.UNIDAD).append(" / ").append(
						this.NUMUNIDADES).append(" / ").append(this.TIPO)
				.append(" / ").append(this.VIGENTE).toString();
	}

	/**
	 * Calculamos el HASH del objeto.
	 */
	public int hashCode() {
		// Only the key feeds the hash. With no key, the hash is 0. Changing the key of an object
		// held in a hash-based collection changes its hash there.
		return (REFCADU != null) ? REFCADU.hashCode() : 0;
	}
}
