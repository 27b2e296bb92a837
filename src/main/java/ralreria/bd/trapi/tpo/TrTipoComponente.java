package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Clase TrTipoComponente.
 *
 */

public class TrTipoComponente implements Serializable, Cloneable {
	/**
	 * Fixed serial version; changing it breaks deserialization of stored instances.
	 */
	private static final long serialVersionUID = -6514906665219836620L;
	private TpoPK REFTIPOCOMP = null;
	private String ABREVIATURA = null;
	private String DESCRIPCION = null;
	/**
	 * Held as Integer, not int, so an absent C_NIWA value can stay null.
	 */
	private Integer CODWANDA = null;
	private String OBSOLETO = null;



	/**
	 * DESCRIPCION maps to D_TIPO_COMP and CODWANDA to C_NIWA; the other columns follow the field
	 * names.
	 */
	public final static Campo CAMPO_REFTIPOCOMP = new CampoSimple("TR_TIPOS_COMPONENTE.X_TICO",TipoCampo.TIPO_NUMBER);
	public final static Campo CAMPO_ABREVIATURA = new CampoSimple("TR_TIPOS_COMPONENTE.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	public final static Campo CAMPO_DESCRIPCION = new CampoSimple("TR_TIPOS_COMPONENTE.D_TIPO_COMP",TipoCampo.TIPO_VARCHAR2);
	public final static Campo CAMPO_CODWANDA = new CampoSimple("TR_TIPOS_COMPONENTE.C_NIWA",TipoCampo.TIPO_NUMBER);
	public final static Campo CAMPO_OBSOLETO = new CampoSimple("TR_TIPOS_COMPONENTE.L_OBSOLETO",TipoCampo.TIPO_VARCHAR2);

/**
 * Constructor de la clase TrTipoComponente.
 *
 */

	public  TrTipoComponente () {

	}

	public TpoPK getREFTIPOCOMP(){

		return REFTIPOCOMP;
	}
	public void setREFTIPOCOMP (TpoPK reftipocomp){
		REFTIPOCOMP = reftipocomp;
	}

	public String getABREVIATURA(){

		return ABREVIATURA;
	}
	public void setABREVIATURA (String abreviatura){
		ABREVIATURA = abreviatura;
	}

	public String getDESCRIPCION(){

		return DESCRIPCION;
	}
	public void setDESCRIPCION (String descripcion){
		DESCRIPCION = descripcion;
	}

	public void setCODWANDA (Integer codwanda) {
		CODWANDA = codwanda;
	}
	public Integer getCODWANDA() {
		return CODWANDA;
	}

	public void setOBSOLETO (String obsoleto) {
		OBSOLETO = obsoleto;
	}
	public String getOBSOLETO() {
		return OBSOLETO;
	}


/**
 * Este método clona un objeto TrTipoComponente. Si uno de sus objetos miembro es otro objeto, también lo clona.
 *
 * @return Object
 * @throws CloneNotSupportedException Si el objeto no soporta la función.
 */

	public Object clone () throws CloneNotSupportedException {
		Object obj = null;
		try {
			// Only the key is cloned. The strings and the Integer are immutable and stay shared
			// with the copy.
			obj = super.clone();
	    	if (REFTIPOCOMP!=null)
				((TrTipoComponente)obj).setREFTIPOCOMP((TpoPK)REFTIPOCOMP.clone());
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
	    return obj;
	}

/**
 * Este método compara un objeto TrTipoComponente con otro y devuelve verdadero si ambos son iguales.
 *
 * @param o Objeto de tipo TrTipoComponente.
 * @return boolean true si el objeto tiene los mismos valores que otro objeto TrTipoComponente.
 */

	public boolean equals(Object o) {
		TrTipoComponente obj= null;
		if (o instanceof TrTipoComponente) {
			obj= (TrTipoComponente) o;
				if (obj == null) {
					return false;
				}
				// Checks key, description, abbreviation, code and flag in that order, with null
				// equal to null. The first mismatch returns false.
				if (REFTIPOCOMP== null) {
					if (obj.REFTIPOCOMP != null)
						return false;
				} else if (!REFTIPOCOMP.equals(obj.REFTIPOCOMP)) {
					return false;
				}
				if (DESCRIPCION== null) {
					if (obj.DESCRIPCION != null)
						return false;
				} else if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
					return false;
				}
				if (ABREVIATURA== null) {
					if (obj.ABREVIATURA != null)
						return false;
				} else if (!ABREVIATURA.equals(obj.ABREVIATURA)) {
					return false;
				}
				if (CODWANDA== null) {
					if (obj.CODWANDA != null)
						return false;
				} else if (!CODWANDA.equals(obj.CODWANDA)) {
					return false;
				}
				if (OBSOLETO== null) {
					if (obj.OBSOLETO != null)
						return false;
				} else if (!OBSOLETO.equals(obj.OBSOLETO)) {
					return false;
				}
				return true;
		}
		return false;
	}


/**
 * Este método convierte un objeto TrTipoComponente en un String.
 *
 * @return String el objeto TrTipoComponente convertido en String.
 */

  public String toString () {

        // The order differs from the declarations: OBSOLETO comes before CODWANDA. Anything that
        // splits this text on " / " must follow this order. Null values print as "null".
        return new StringBuffer().append(REFTIPOCOMP).append(" / ")
                                 .append(ABREVIATURA).append(" / ")
                                 .append(DESCRIPCION).append(" / ")
                                 .append(OBSOLETO).append(" / ")
                                 .append(CODWANDA).toString();
    }


/**
 * Este método devuelve el hash de la clave primaria de un objeto TrTipoComponente.
 *
 * @return el hash del campo REFTIPOCOMP.
 */

  public int hashCode() {
    	// Hash of the key alone; a keyless instance hashes to 0.
    	return REFTIPOCOMP!=null?REFTIPOCOMP.hashCode():0;
    }

}
