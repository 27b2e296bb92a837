package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 *
 * <p>Título: TrMetafase</p>
 * <p>Descripción:La clase TrMetafase representa una Metafase de un sistema.</p>
 */
public class TrMetafase implements Serializable, Cloneable {


	private static final long serialVersionUID = -7796828350676035990L;
	
	/**
	 * REFMETAFASE is this row's key. STMA may be a full TrSistema or one holding only its key.
	 */
	private TpoPK REFMETAFASE = null;
    private String NOMBRE = null;
    private String DESCRIPCION = null;
    private Integer ORDEN = null;
    private TrSistema STMA = null;
    private String INFORMAR = null;



	public TrMetafase() {
		super();
	}

	/**
	 * Establece el campo REFMETAFASE
	 * @param refmetafase <code>TpoPK</code>
	 */
	public void setREFMETAFASE(TpoPK refmetafase) {
		REFMETAFASE = refmetafase;
	}

	/**
	 * Obtiene el campo REFMETAFASE
	 * @return <code>TpoPK</code>
	 */
	public TpoPK getREFMETAFASE() {
		return REFMETAFASE;
	}

	/**
	 * Fija el atributo STMA
	 * @param stma TrSistema
	 */
	public void setSTMA(TrSistema stma) {
		this.STMA = stma;
	}

	/**
	 * Establece la referencia al campo REFSTMA.
	 * @param refstma <code>TpoPK</code>
	 */
	public void setREFSTMA(TpoPK refstma) {
		// When no STMA is set, a TrSistema carrying only this key is created. Otherwise the
		// existing instance is changed in place, which every holder of it sees.
		if (STMA == null) {
			STMA = new TrSistema();
		}
		STMA.setREFSTMA(refstma);
	}

	/**
	 * Obtiene el atributo STMA
	 * @return STMA TrSistema
	 */
	public TrSistema getSTMA() {
		return STMA;
	}

	/**
	 * Fija el campo NOMBRE
	 * @param nombre String
	 */
	public void setNOMBRE(String nombre) {
		this.NOMBRE = nombre;
	}
	/**
	 * Obtiene el campo NOMBRE
	 * @return NOMBRE <code>String</code>
	 */
	public String getNOMBRE() {
		return NOMBRE;
	}

	/**
	 * Fija el campo DESCRIPCION
	 * @param descripcion String
	 */
	public void setDESCRIPCION(String descripcion) {
		this.DESCRIPCION = descripcion;
	}

	/**
	 * Obtiene el campo DESCRIPCION
	 * @return DESCRIPCION <code>String</code>
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}

	/**
	 * Fija el campo ORDEN
	 * @param orden Integer
	 */
	public void setORDEN(Integer orden) {
		this.ORDEN = orden;
	}

	/**
	 * Obtiene el campo ORDEN
	 * @return ORDEN <code>Integer</code>
	 */
	public Integer getORDEN() {
		return ORDEN;
	}

	/**
	 * Fija el campo INFORMAR
	 * @param informar String
	 */
	public void setINFORMAR(String informar) {
		this.INFORMAR = informar;
	}

	/**
	 * Obtiene el campo INFORMAR
	 * @return INFORMAR <code>String</code>
	 */
	public String getINFORMAR() {
		return INFORMAR;
	}

	/**
	 * Devuelve un clon del objeto TrMetafase.
	 * @return copia del objeto TrMetafase.
	 * @exception CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;

		try {
			// Only REFMETAFASE and STMA are cloned. NOMBRE, DESCRIPCION, ORDEN and INFORMAR are
			// String and Integer values, which are immutable and can be shared.
			obj = super.clone();

			//Algunos atributos del atributo son a su vez clonables.
			if (REFMETAFASE != null) {
				((TrMetafase) obj).setREFMETAFASE(
					(ralreria.bd.tpo.TpoPK) REFMETAFASE.clone());
			}

			//Algunos otros atributos son a su vez clonables.
			if (STMA != null) {
				((TrMetafase) obj).setSTMA((TrSistema)STMA.clone());
			}


		} catch (CloneNotSupportedException ex) {
			// Only this message is printed on failure. The method then returns null, or a copy
			// still sharing references if a nested clone threw.
			System.out.println("No se pudo generar la copia del objeto");
		}

		return obj;
	}


	/**
	 * @param o Object
	 * @return boolean
	 */
	public boolean equals(Object o) {
		TrMetafase obj = null;

		// All six fields take part, each null-safe. ORDEN is compared with Integer.equals, so
		// equal numbers match even when they are different Integer objects.
		if (o instanceof TrMetafase) {
			obj = (TrMetafase) o;

			if (obj == null) {
				return false;
			}

			if (REFMETAFASE == null) {
				if (obj.REFMETAFASE != null) {
					return false;
				}
			} else if (!REFMETAFASE.equals(obj.REFMETAFASE)) {
				return false;
			}

			if (NOMBRE == null) {
				if (obj.NOMBRE != null) {
					return false;
				}
			} else if (!NOMBRE.equals(obj.NOMBRE)) {
				return false;
			}

			if (DESCRIPCION == null) {
				if (obj.DESCRIPCION != null) {
					return false;
				}
			} else if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
				return false;
			}

			if (ORDEN == null) {
				if (obj.ORDEN != null) {
					return false;
				}
			} else if (!ORDEN.equals(obj.ORDEN)) {
				return false;
			}


			if (STMA == null) {
				if (obj.STMA != null) {
					return false;
				}
			} else if (!STMA.equals(obj.STMA)) {
				return false;
			}
			
			if (INFORMAR == null) {
				if (obj.INFORMAR != null) {
					return false;
				}
			} else if (!INFORMAR.equals(obj.INFORMAR)) {
				return false;
			}
			

			return true;
		}

		return false;
	}

	public String toString() {
		// Null fields appear as "null". INFORMAR is printed before STMA, unlike the field order.
		return new StringBuffer().append(REFMETAFASE).append(" / ").
			append(NOMBRE).append(" / ").append(DESCRIPCION).append(" / ").
			append(ORDEN).append(" / ").append(INFORMAR).append(" / ").append(STMA).
			toString();
	}
	/*Para mantener igualdad coherente con hashCode*/
	public int hashCode() {
	int ret= 19;
	     // Only the key feeds the hash, and equal objects have equal keys, so they hash alike when
	     // the key is set. With no key the hash comes from the simple fields compared in equals.
	     if (REFMETAFASE!= null ) ret= REFMETAFASE.hashCode();
	     else {
	    	 ret= 31 * ret + (NOMBRE == null ? 0 : NOMBRE.hashCode());
	    	 ret= 31 * ret + (DESCRIPCION == null ? 0 : DESCRIPCION.hashCode());
	    	 ret= 31 * ret + (ORDEN == null ? 0 : ORDEN.hashCode());
	    	 ret= 31 * ret + (INFORMAR == null ? 0 : INFORMAR.hashCode());
	     }
	     return ret; 
	}

	//**********************************************
	//Nombres de campos
	//**********************************************
	public static final Campo CAMPO_REFMETAFASE = new CampoSimple(
		"TR_METAFASES.X_META", TipoCampo.TIPO_NUMBER);

	public static final Campo CAMPO_NOMBRE = new CampoSimple(
		"TR_METAFASES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple(
		"TR_METAFASES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ORDEN = new CampoSimple(
		"TR_METAFASES.N_ORDEN", TipoCampo.TIPO_NUMBER);
	/**
	 * The value for this column lives inside STMA, set through setREFSTMA.
	 */
	public static final Campo CAMPO_REFSTMA = new CampoSimple(
		"TR_METAFASES.STMA_X_STMA", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_INFORMAR = new CampoSimple(
		"TR_METAFASES.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);	

}
