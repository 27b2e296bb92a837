package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Constant of a system read from TR_CONSTANTES, with its code, description, value and the system
 * it belongs to.
 */
public class TrConstante implements Serializable, Cloneable {
    private static final long serialVersionUID = -5953662590427960703L;
    private String CODCONSTANTE     = null;
    private String DESCRIPCION   = null;
    private String VALOR   = null;
    private TrSistema STMA        = null;

    /**
     * Contiene el código de una constante
     */
    public static final Campo CAMPO_CODIGOCTE = new CampoSimple("TR_CONSTANTES.C_CONSTANTE", TipoCampo.TIPO_VARCHAR2);
    /**
     * Contiene la descripcion de una constante
     */
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_CONSTANTES.D_CONSTANTE", TipoCampo.TIPO_VARCHAR2);
    /**
     * Contiene el valor de una constante
     */
    public static final Campo CAMPO_VALOR = new CampoSimple("TR_CONSTANTES.V_CONSTANTE", TipoCampo.TIPO_VARCHAR2);
    /**
     * Contiene el Id de sistema a la que pertenece una constante
     */
	public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_CONSTANTES.STMA_X_STMA", TipoCampo.TIPO_NUMBER);





    public TrConstante() {
        ;
    }

	/**
	 * Establecer el código de la constante.
	 * 
	 * @param codconstante codigo de la constante
	 */
	public void setCODCONSTANTE(String codconstante) {
		this.CODCONSTANTE = codconstante;
	}

	/** 
	 *  Obtener el código de la constante.
	 * 
	 * @return CODIGO DE LA CONSTANTE.
	 */
	public String getCODCONSTANTE() {
		return CODCONSTANTE;
	}

	/**
	 * Establecer la descripción de la constante.
	 * 
	 * @param descripcion descripcion de la constante
	 */
	public void setDESCRIPCION(String descripcion) {
		this.DESCRIPCION = descripcion;
	}

	/** 
	 *  Obtener la descripción de la constante.
	 * 
	 * @return DESCRIPCION DE LA CONSTANTE.
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}
	
	/**
	 * Establecer el valor de la constante.
	 * 
	 * @param valor VALOR DE LA CONSTANTE
	 */
	public void setVALOR(String valor) {
		this.VALOR = valor;
	}

	/** 
	 *  Obtener el valor de la constante.
	 * 
	 * @return VALOR DE LA CONSTANTE.
	 */
	public String getVALOR() {
		return VALOR;
	}	

	
	/**
	 * Establecer la informacion del Sistema al que pertenece la constante.
	 * 
	 * @param stma sistema al que pertenece la constante.
	 */
	public void setSTMA(TrSistema stma) {
		this.STMA = stma;
	}

	/**
	 * Establecer la referencia al Sistema al que pertenece la constante.
	 * 
	 * @param refstma referencia al Sistema al que pertenece la constante.
	 */
	public void setREFSTMA(TpoPK refstma) {
		// An empty TrSistema is created on first use so that only the system key needs setting. An
		// existing STMA is changed in place, and setSTMA keeps the object it receives, so whoever
		// passed that object sees the new key.
		if (STMA == null) STMA = new TrSistema();
		this.STMA.setREFSTMA(refstma);
	}


	/** 
	 *  Obtener el Sistema al que pertenece la constante.
	 * 
	 * @return el Sistema al que pertenece la constante.
	 */
	public TrSistema getSTMA() {
		return STMA;
	}

	public Object clone() throws CloneNotSupportedException {
		Object o = null;
		try {
            // Code, description and value are strings and stay shared. STMA is cloned so the copy
            // can change its system without touching this one.
            o = super.clone();
            // El objeto a clonar incluye una referencia a STMA
            if (this.STMA != null) {
                ((TrConstante) o).setSTMA((TrSistema)this.STMA.clone());
            }

        } catch (CloneNotSupportedException e1) {
            // If super.clone fails, null is returned. If STMA.clone fails, the copy keeps sharing
            // STMA with this object.
            System.out.println("No se pudo generar la copia del objeto");
        }
        return o;		
	}

	public boolean equals(Object obj) {
		TrConstante o = null;
		if (obj instanceof TrConstante) {
			o = (TrConstante) obj;
		} else
			return false;
		if (o == null)
			return false;

        if (CODCONSTANTE == null) {
			if (o.CODCONSTANTE != null)	return false;
        } else {
            if (!CODCONSTANTE.equals(o.CODCONSTANTE)) return false;
		}
        if (DESCRIPCION == null) {
			if (o.DESCRIPCION != null)	return false;
        } else {
            if (!DESCRIPCION.equals(o.DESCRIPCION)) return false;
		}
        if (VALOR == null) {
			if (o.VALOR != null)	return false;
        } else {
            if (!VALOR.equals(o.VALOR)) return false;
		}
        // The system takes part in equality, so the same code in two systems gives two different
        // constants.
        if (STMA == null) {
			if (o.STMA != null)	return false;
        } else {
            if (!STMA.equals(o.STMA)) return false;
		}

		return true;
	}

	public String toString() {
		return new StringBuffer().append(CODCONSTANTE).append(" / ").append(
				DESCRIPCION).append(" / ").append(VALOR).append(" / ").append(STMA).toString(); 
	}

	
	public int hashCode() {
		// Only the code feeds the hash, so constants with the same code in different systems share
		// a hash code.
		return (CODCONSTANTE != null) ? CODCONSTANTE.hashCode() : 0;
	}

}
