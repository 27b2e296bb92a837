package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 *
 * <p>Título: TrLimiteCaducidad</p>
 */
public class TrLimiteCaducidad implements Serializable, Cloneable {

	private static final long serialVersionUID = -4766014138534833860L;
	
	/**
	 * Both references may be null. setREFTRANSICION and setREFCADUCIDAD create key-only objects
	 * when they are missing.
	 */
	private TrTransicion TRANSICION = null;
    private TrCaducidad CADUCIDAD = null;



	public TrLimiteCaducidad() {
		super();
	}

	/**
	 * Establece el valor de TRANSICION.
	 *
	 * @param transicion TrTransicion.
	 */
	public void setTRANSICION(TrTransicion transicion) {
		TRANSICION = transicion;
	}

	/**
	 * Establece la referencia al campo REFTRANSICION.
	 * @param reftransicion <code>TpoPK</code>
	 */
	public void setREFTRANSICION(TpoPK reftransicion) {
		// An existing TRANSICION is updated in place, so other holders of that instance see the
		// new key.
		if (TRANSICION == null) {
			TRANSICION = new TrTransicion();
		}
		TRANSICION.setREFTRANSICION(reftransicion);
	}


	/**
	 * Obtiene el objeto especificado por TRANSICION
	 * @return TrTransicion
	 */
	public TrTransicion getTRANSICION() {
		return TRANSICION;
	}

	/**
	 * Establece el valor de CADUCIDAD.
	 *
	 * @param caducidad TrCaducidad.
	 */
	public void setCADUCIDAD(TrCaducidad caducidad) {
		CADUCIDAD = caducidad;
	}

	/**
	 * Establece la referencia al campo REFCADUCIDAD.
	 * @param refcaducidad <code>TpoPK</code>
	 */
	public void setREFCADUCIDAD(TpoPK refcaducidad) {
		// Same rule as setREFTRANSICION: a key-only TrCaducidad is created, or the shared instance
		// is changed.
		if (CADUCIDAD == null) {
			CADUCIDAD = new TrCaducidad();
		}
		CADUCIDAD.setREFCADUCIDAD(refcaducidad);
	}


	/**
	 * Obtiene el objeto especificado por CADUCIDAD
	 * @return TrCaducidad
	 */
	public TrCaducidad getCADUCIDAD() {
		return CADUCIDAD;
	}

	/**
	 * Devuelve un clon del objeto TrLimiteCaducidad.
	 * @return copia del objeto TrLimiteCaducidad.
	 * @exception CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;

		try {
			// Both references are replaced with their own clones. If a clone throws, the message
			// is printed and obj is returned as it stands: null if super.clone failed, otherwise
			// partly shared with the original.
			obj = super.clone();

			//Algunos atributos del atributo son a su vez clonables.
			if (TRANSICION != null) {
				((TrLimiteCaducidad) obj).setTRANSICION((TrTransicion) TRANSICION.clone());
			}

			//Algunos otros atributos son a su vez clonables.
			if (CADUCIDAD != null) {
				((TrLimiteCaducidad) obj).setCADUCIDAD((TrCaducidad) CADUCIDAD.clone());
			}


		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}

		return obj;
	}

	/**
	 * Equals
	 *
	 * @return Boolean
	 */
	public boolean equals(Object o) {
		TrLimiteCaducidad obj = null;

		// Both fields must match. Two nulls count as equal, and any other type or null gives
		// false.
		if (o instanceof TrLimiteCaducidad) {
			obj = (TrLimiteCaducidad) o;

			if (obj == null) {
				return false;
			}

			if (TRANSICION == null) {
				if (obj.TRANSICION != null) {
					return false;
				}
			} else if (!TRANSICION.equals(obj.TRANSICION)) {
				return false;
			}

			if (CADUCIDAD == null) {
				if (obj.CADUCIDAD != null) {
					return false;
				}
			} else if (!CADUCIDAD.equals(obj.CADUCIDAD)) {
				return false;
			}

			return true;
		}

		return false;
	}

	public String toString() {
		return new StringBuffer().append(TRANSICION).append(" / ").append(CADUCIDAD).
			toString();
	}

	
	/*Para mantener igualdad coherente con hashCode*/
	public int hashCode() {
	// When CADUCIDAD is present only it feeds the hash, so limits that differ only in TRANSICION
	// hash alike. With no CADUCIDAD the TRANSICION hash is used, or 19 if both are null.
	int ret= 19;
	     if (CADUCIDAD!= null ) ret= CADUCIDAD.hashCode();
	     else if (TRANSICION != null) ret= TRANSICION.hashCode();
	     return ret; 
	}

	//**********************************************
	//Nombres de campos
	//**********************************************
	public static final Campo CAMPO_REFTRANSICION = new CampoSimple(
		"TR_LIMITES_CADUCIDADES.TRAN_X_TRAN", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFCADUCIDAD = new CampoSimple(
		"TR_LIMITES_CADUCIDADES.CADU_X_CADU", TipoCampo.TIPO_NUMBER);
}
