/*
 * Holds one row of TR_TEXTOS_DISPOSICIONES: a TpoPK key plus text and type strings. The Campo
 * constants give each column's table-qualified name and type. equals compares all three fields
 * with null-safe checks, hashCode reads only the key, and clone copies the key while the copy
 * keeps the same string references.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Clase TrTextoDisposicionFirma.
 *
 */

public class TrTextoDisposicionFirma implements Serializable, Cloneable
{
	private static final long serialVersionUID = 2291802002995615906L;
	/**
	 * Key field; the only field hashCode reads and the only one clone replaces with its own copy.
	 */
	private TpoPK REFTEXTODISP = null;
	private String DESCRIPCION = null;
	private String TIPO = null;

	public static final Campo CAMPO_REFTEXTODISP = new CampoSimple("TR_TEXTOS_DISPOSICIONES.X_TEDI",TipoCampo.TIPO_NUMBER);
	/**
	 * The DESCRIPCION property maps to the T_TEXTO column.
	 */
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_TEXTOS_DISPOSICIONES.T_TEXTO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TIPO = new CampoSimple("TR_TEXTOS_DISPOSICIONES.V_TIPO",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Constructor.
	 *
	 */
	public TrTextoDisposicionFirma (){
	}

	public void setREFTEXTODISP(TpoPK reftextodisp){
		REFTEXTODISP = reftextodisp;
	}
	public TpoPK getREFTEXTODISP(){
		return REFTEXTODISP;
	}


	public void setDESCRIPCION(String descripcion){
		DESCRIPCION = descripcion;
	}
	public String getDESCRIPCION(){
		return DESCRIPCION;
	}


	public void setTIPO(String tipo){
		TIPO = tipo;
	}
	public String getTIPO(){
		return TIPO;
	}



	/**
	 * Clonamiento.
	 * @throws CloneNotSupportedException Si se produce algún error.
	 * @return Una copia del objeto.
	 */
	public Object clone () throws CloneNotSupportedException {
        Object obj = null;
        try {
            // Shallow copy first, then the key is swapped for its own clone. The strings need no
            // copy because String is immutable.
            obj = super.clone();
        	if (REFTEXTODISP!=null)
				((TrTextoDisposicionFirma)obj).setREFTEXTODISP((TpoPK)REFTEXTODISP.clone());
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
	    return obj;
	}


	/**
	 * Comparacion entre objetos.
	 * @param	o El otro objeto.
	 * @return	boolean true si son iguales.
	 */
	public boolean equals(Object o) {
		TrTextoDisposicionFirma obj= null;
		// A null argument fails instanceof and ends at the final return false.
		if (o instanceof TrTextoDisposicionFirma) {
			obj= (TrTextoDisposicionFirma) o;
			if (obj == null) {
			  return false;
		    }
			// Two null keys count as equal; a null on one side only does not.
			if (REFTEXTODISP == null) {
			  if (obj.REFTEXTODISP != null)
				return false;
		    } else if (!REFTEXTODISP.equals(obj.REFTEXTODISP)) {
			  return false;
			}
			if (DESCRIPCION == null) {
			  if (obj.DESCRIPCION != null)
				return false;
		    } else if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
			  return false;
			}
			if (TIPO == null) {
			  if (obj.TIPO != null)
				return false;
		    } else if (!TIPO.equals(obj.TIPO)) {
			  return false;
			}

		  // Reached only when key, text and type all match. For example, the same key with TIPO
		  // values "X" and "Y" is unequal, though both hash alike.
		  return true;
		}
		return false;
	}


	/**
	 * Recuperación del objeto en formato String.
	 */
	public String toString () {
        // Null fields print as "null", in the order key, text, type.
        return new StringBuffer().append(REFTEXTODISP).append(" / ").append(DESCRIPCION
        		).append(" / ").append(TIPO).toString();
	}


	/**
	 * Hashcode.
	 * @return El hashcode de la clave primaria del texto.
	 */
	public int hashCode() {
    	// Keyless instances hash to 0.
    	return REFTEXTODISP!=null?REFTEXTODISP.hashCode():0;
    }

}
