package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 *
 * <p>Título: TrInteresadoExpediente</p>
 * <p>Descripción:La clase TrInteresadoExpediente
 * representa un interesado en un expediente.</p>
 */
public class TrInteresadoExpediente implements Serializable, Cloneable {

	private static final long serialVersionUID = -2109047536704001267L;
	
    /**
     * Every reference field may be null. equals treats two nulls as equal, and toString prints a
     * null field as "null".
     */
    private TpoPK REFEXPEDIENTE = null;
    private TrInteresado INTERESADO = null;
    private TrRazonInteres RAZONINT = null;
    private String OBSERVACIONES = null;
    private TrDatosContacto DATOCONTACTO = null;



	public TrInteresadoExpediente() {
		super();
	}

	/**
	 * Establece la referencia al campo REFEXPEDIENTE.
	 * @param refexpediente <code>TpoPK</code>
	 */
	public void setREFEXPEDIENTE(TpoPK refexpediente) {
		REFEXPEDIENTE = refexpediente;
	}

	/**
	 * Obtiene la referencia al campo REFEXPEDIENTE.
	 * @return <code>TpoPK</code>
	 */
	public TpoPK getREFEXPEDIENTE() {
		return REFEXPEDIENTE;
	}


	/**
	 * Obtiene el atributo
	 * @return TrInteresado
	 */
	public TrInteresado getINTERESADO() {
		return INTERESADO;
	}

	/**
	 * Invoca a setREFINTERESADO de TrInteresado,
	 * creando el interesado si aún no existe.
	 * @param refinteresado <code>TpoPK</code>
 	 */
	public void setREFINTERESADO(TpoPK refinteresado) {
		// With no INTERESADO set, a new TrInteresado holding only this key is created. Otherwise
		// the existing instance is changed in place, and every other holder of that same object
		// sees the new key.
		if (INTERESADO == null) {
			INTERESADO = new TrInteresado();
		}
		INTERESADO.setREFINTERESADO(refinteresado);
	}

	/**
	 * Establece el atributo.
	 */
	public void setINTERESADO(TrInteresado interesado) {
		INTERESADO = interesado;
	}

	/**
	 * Obtiene el atributo
	 * @return TrRazonInteres
	 */
	public TrRazonInteres getRAZONINT() {
		return RAZONINT;
	}


	/**
	 * Invoca a setREFRAZONINT de TrRazonInteres,
	 * creando la razón de interés si aún no existe.
	 * @param refrazonint <code>TpoPK</code>
 	 */
	public void setREFRAZONINT(TpoPK refrazonint) {
		// Same rule as setREFINTERESADO: a key-only TrRazonInteres is created when none is set, or
		// the shared instance is updated in place.
		if (RAZONINT == null) {
			RAZONINT = new TrRazonInteres();
		}
		RAZONINT.setREFRAZONINT(refrazonint);
	}

	/*
	* Establece el atributo.
	*/
	public void setRAZONINT(TrRazonInteres razonint) {
		RAZONINT = razonint;
	}

	/**
	 * Obtiene el campo observaciones [String]
	 * @return String
	 */
	public String getOBSERVACIONES() {
		return OBSERVACIONES;
	}


	/**
	 * Establece el campo observaciones [String]
	 * @param observaciones <code>String</code>
	 */
	public void setOBSERVACIONES(String observaciones) {
		OBSERVACIONES = observaciones;
	}

	/**
	 * Fija el atributo DATOCONTACTO
	 * @param datocontacto TrDatosContacto
	 */
	public void setDATOCONTACTO(TrDatosContacto datocontacto) {
		this.DATOCONTACTO = datocontacto;
	}
	/**
	 * Obtiene el atributo DATOCONTACTO
	 * @return DATOCONTACTO TrDatosContacto
	 */
	public TrDatosContacto getDATOCONTACTO() {
		return DATOCONTACTO;
	}

	/**
	 * Equals
	 * @return Boolean
	 */
	public boolean equals(Object o) {
		TrInteresadoExpediente obj = null;

		// Anything that is not a TrInteresadoExpediente, null included, is unequal. Otherwise all
		// five fields must match.
		if (o instanceof TrInteresadoExpediente) {
			obj = (TrInteresadoExpediente) o;

			if (obj == null) {
				return false;
			}
	  		if (REFEXPEDIENTE == null) {
	  				if (obj.REFEXPEDIENTE != null) {
	  				return false;
	  					}
	  					}else if (!REFEXPEDIENTE.equals(obj.REFEXPEDIENTE)) {
	  					return false;
	  					}
	  		if (INTERESADO == null) {
	  				if (obj.INTERESADO != null) {
	  				return false;
	  					}
	  					}else if (!INTERESADO.equals(obj.INTERESADO)) {
	  					return false;
	  					}
	  		if (RAZONINT == null) {
	  				if (obj.RAZONINT != null) {
	  				return false;
	  					}
	  					}else if (!RAZONINT.equals(obj.RAZONINT)) {
	  					return false;
	  					}
	  		if (OBSERVACIONES == null) {
	  				if (obj.OBSERVACIONES != null) {
	  				return false;
	  					}
	  					}else if (!OBSERVACIONES.equals(obj.OBSERVACIONES)) {
	  					return false;
	  					}
	  		if (DATOCONTACTO == null) {
					if (obj.DATOCONTACTO != null) {
					return false;
						}
						}else if (!DATOCONTACTO.equals(obj.DATOCONTACTO)) {
						return false;
						}
			return true;
		}

		return false;
	}

	/**
 	* Devuelve un clon del objeto TrInteresadoExpediente
 	* @return copia del objeto TrInteresadoExpediente.
 	* @exception CloneNotSupportedException.
 	*/
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;

		try {
			// The object fields are replaced with their own clones so the copy shares none of them
			// with the original. OBSERVACIONES is a String and stays shared.
			obj = super.clone();

			//Algunos atributos del atributo son a su vez clonables.
			if (REFEXPEDIENTE != null) {
				((TrInteresadoExpediente) obj).setREFEXPEDIENTE(
					(ralreria.bd.tpo.TpoPK) REFEXPEDIENTE.clone());
			}

			//Algunos otros atributos son a su vez clonables.
			if (INTERESADO != null) {
				((TrInteresadoExpediente) obj).setINTERESADO(
					(TrInteresado) INTERESADO.clone());
			}

			//Algunos otros atributos son a su vez clonables.
			if (RAZONINT != null) {
				((TrInteresadoExpediente) obj).setRAZONINT((TrRazonInteres) RAZONINT.clone());
			}

			//Algunos otros atributos son a su vez clonables.
			if (DATOCONTACTO != null) {
				((TrInteresadoExpediente) obj).setDATOCONTACTO((TrDatosContacto) DATOCONTACTO.clone());
			}


		} catch (CloneNotSupportedException ex) {
			// If any clone here throws, only this message is printed and obj is returned as it
			// stands. That is null if super.clone failed, or a copy whose not yet replaced fields
			// still point at the original's objects.
			System.out.println("No se pudo generar la copia del objeto");
		}

		return obj;
	}

	public String toString() {
		return new StringBuffer().append(REFEXPEDIENTE).append(" / ").	
		append(INTERESADO).append(" / ").
		append(RAZONINT).append(" / ").
		append(OBSERVACIONES).append(" / ").
		append(DATOCONTACTO).
			toString();
	}
	
	public int hashCode() {
	int ret= 19;
	     // Only INTERESADO feeds the hash, so entries for the same interested party in different
	     // expedientes hash alike. With no INTERESADO the initial constant is used.
	     if (INTERESADO!= null ) ret= INTERESADO.hashCode();
	     return ret; 
	}

	//**********************************************
	//Nombres de campos
	//**********************************************
	public static final Campo CAMPO_REFEXPEDIENTE = new CampoSimple(
		"TR_INTERESADOS_EXPEDIENTE.EXPE_X_EXPE", TipoCampo.TIPO_NUMBER);
	/**
	 * The value for this column lives inside INTERESADO, set through setREFINTERESADO, not in a
	 * field of this class.
	 */
	public static final Campo CAMPO_REFINTERESADO = new CampoSimple(
	"TR_INTERESADOS_EXPEDIENTE.INTE_X_INTE", TipoCampo.TIPO_NUMBER);
	/**
	 * The value for this column lives inside RAZONINT, set through setREFRAZONINT.
	 */
	public static final Campo CAMPO_REFRAZONINT = new CampoSimple(
	"TR_INTERESADOS_EXPEDIENTE.RAIN_X_RAIN", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_OBSERVACIONES = new CampoSimple(
	"TR_INTERESADOS_EXPEDIENTE.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2);	
	/**
	 * There is no setREF method for this key, so DATOCONTACTO must be set as a whole object.
	 */
	public static final Campo CAMPO_REFDATOCONTACTO = new CampoSimple(
	"TR_INTERESADOS_EXPEDIENTE.DACO_X_DACO", TipoCampo.TIPO_NUMBER);
}
