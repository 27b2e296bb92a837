package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * Row of table GN_PAISES with three text columns. clone, equals and toString cover all three;
 * hashCode covers only the code.
 */
public class TrPais implements Serializable, Cloneable {

	// Variable para control de versiones de Serializable.
	private static final long serialVersionUID = -2950515062249114103L;

	/**
	 * Propiedades del Objeto TrPais
	 */
	private String CODPAIS = null; // Codigo del pais
	private String NOMBRE = null; // Nombre del pais
	private String DESCRIPCION = null; // Descripcion del pais

	/**
	 * Objetos Campo del Objeto TrPais
	 */
	public final static Campo CAMPO_CODPAIS = new CampoSimple(
			"GN_PAISES.C_PAIS", TipoCampo.TIPO_VARCHAR2); // Codigo del pais
	public final static Campo CAMPO_NOMBRE = new CampoSimple(
			"GN_PAISES.S_PAIS", TipoCampo.TIPO_VARCHAR2); // Nombre del pais
	public final static Campo CAMPO_DESCRIPCION = new CampoSimple(
			"GN_PAISES.D_PAIS", TipoCampo.TIPO_VARCHAR2); // Descripcion del
															// pais

	/**
	 * Getters & Setters del Objeto TrPais
	 */

	/**
	 * @return the cODPAIS
	 */
	public String getCODPAIS() {
		return CODPAIS;
	}

	/**
	 * @param codpais
	 *            the cODPAIS to set
	 */
	public void setCODPAIS(String codpais) {
		CODPAIS = codpais;
	}

	/**
	 * @return the nOMBRE
	 */
	public String getNOMBRE() {
		return NOMBRE;
	}

	/**
	 * @param nombre
	 *            the nOMBRE to set
	 */
	public void setNOMBRE(String nombre) {
		NOMBRE = nombre;
	}

	/**
	 * @return the dESCRIPCION
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}

	/**
	 * @param descripcion
	 *            the dESCRIPCION to set
	 */
	public void setDESCRIPCION(String descripcion) {
		DESCRIPCION = descripcion;
	}

	/**
	 * clone()
	 * 
	 * @return Object
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		// Variable de Retorno.
		Object obj = null;

		// A shallow copy is enough here, because all three fields are Strings and cannot be
		// changed in place.
		try {
			// Llamar al metodo clone() de la clase Object para realizar
			// una copia 'shallow' del Objeto.
			obj = super.clone();
		} catch (CloneNotSupportedException ex) {
			// On failure the message is printed and null is returned; no exception is thrown.
			System.out.println("No se pudo generar la copia del objeto");
		}
		// Devolver el Objeto con su copia clonada.
		return (obj);
	}

	/**
	 * equals()
	 * 
	 * @param o
	 * @return
	 */
	public boolean equals(Object o) {
		TrPais obj = null;
		// Null and other types fail the instanceof test and end at return false. Two null fields
		// count as equal.
		if (o instanceof TrPais) {
			// Transformar el Object a TrPais para poder acceder a sus
			// atributos.
			obj = (TrPais) o;

			// Si el atributo del objeto pasado por parametro es nulo no seran
			// iguales.
			if (obj == null) {
				return (false);
			}

			// Comparar objeto por objeto.
			if (CODPAIS == null) {
				if (obj.CODPAIS != null) {
					return (false);
				}
			} else {
				if (!CODPAIS.equals(obj.CODPAIS)) {
					return (false);
				}
			}

			if (NOMBRE == null) {
				if (obj.NOMBRE != null) {
					return (false);
				}
			} else {
				if (!NOMBRE.equals(obj.NOMBRE)) {
					return (false);
				}
			}

			if (DESCRIPCION == null) {
				if (obj.DESCRIPCION != null) {
					return (false);
				}
			} else {
				if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
					return (false);
				}
			}

			return (true);
		}
		return (false);
	}// equals()

	/**
	 * toString()
	 * 
	 * @return String
	 */
	public String toString() {
		StringBuffer salida = new StringBuffer();

		// Example: code "X" with no name or description prints "X / null / null".
		salida.append(CODPAIS).append(" / ").append(NOMBRE).append(" / ");
		salida.append(DESCRIPCION);

		return (salida.toString());
	}// toString()

	/**
	 * hashCode()
	 * 
	 * @return
	 */
	public int hashCode() {
		// Only CODPAIS feeds the hash. With no code, the hash is 0.
		return (CODPAIS != null ? CODPAIS.hashCode() : 0); 
	}// hashCode()
}
