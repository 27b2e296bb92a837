package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * Constant read from GN_CONSTANTES with its code, description and value. Unlike TrConstante, it
 * has no system reference.
 */
public class TrConstanteGn implements Serializable, Cloneable {
    private static final long serialVersionUID = 5303742780585629236L;
	private String CODCONSTANTE = null;
	private String DESCRIPCION = null;
	private String VALOR = null;
	
    /**
     * Contiene el código de una constante
     */
    public static final Campo CAMPO_CODCONSTANTE = new CampoSimple("GN_CONSTANTES.C_CONSTANTE", TipoCampo.TIPO_VARCHAR2);
    /**
     * Contiene la descripcion de una constante
     */
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("GN_CONSTANTES.D_CONSTANTE", TipoCampo.TIPO_VARCHAR2);
    /**
     * Contiene el valor de una constante
     */
    public static final Campo CAMPO_VALOR = new CampoSimple("GN_CONSTANTES.V_CONSTANTE", TipoCampo.TIPO_VARCHAR2);

    public TrConstanteGn() {
		;
	}

	/**
	 * Obtener el código de la constante
	 * 
	 * @return CODIGO DE LA CONSTANTE.
	 */
	public String getCODCONSTANTE() {
		return CODCONSTANTE;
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
	 * Obtener la descripción de la constante
	 * 
	 * @return DESCRIPCION DE LA CONSTANTE.
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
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
	 * Obtener el valor de la constante
	 * 
	 * @return VALOR DE LA CONSTANTE.
	 */
	public String getVALOR() {
		return VALOR;
	}

	/**
	 * Establecer el valor de la constante.
	 * 
	 * @param valor VALOR DE LA CONSTANTE
	 */
	public void setVALOR(String valor) {
		this.VALOR = valor;
	}

	public boolean equals(Object obj) {
		TrConstanteGn o = null;
		if (obj instanceof TrConstanteGn) {
			o = (TrConstanteGn) obj;
		} else
			return false;
		if (o == null)
			return false;

        // Equal only when code, description and value all match, with two nulls counted as equal.
        if (this.CODCONSTANTE == null) {
			if (o.CODCONSTANTE != null)	return false;
        } else {
            if (!CODCONSTANTE.equals(o.CODCONSTANTE)) return false;
		}
        if (this.DESCRIPCION == null) {
			if (o.DESCRIPCION != null)	return false;
        } else {
            if (!DESCRIPCION.equals(o.DESCRIPCION)) return false;
		}
        if (this.VALOR == null) {
			if (o.VALOR != null)	return false;
        } else {
            if (!VALOR.equals(o.VALOR)) return false;
		}
		return true;
	}

	public Object clone() throws CloneNotSupportedException {
		Object o = null;
		try {
            // All fields are strings, so the shallow copy from super.clone is enough: setters on
            // the copy replace its own references.
            o = super.clone();
        } catch (CloneNotSupportedException e1) {
            // If super.clone throws, the message is printed and null is returned.
            System.out.println("No se pudo generar la copia del objeto");
        }
        return o;		
	}
	
	public String toString() {
		// Null fields print as "null". For example, an instance with only code "C1" gives "C1 /
		// null / null".
		return new StringBuffer().append(CODCONSTANTE).append(" / ").append(
				DESCRIPCION).append(" / ").append(VALOR).toString();
	}

	
	public int hashCode() {
		// Only the code feeds the hash; description and value do not change it.
		return (CODCONSTANTE != null) ? CODCONSTANTE.hashCode() : 0;
	}

}
