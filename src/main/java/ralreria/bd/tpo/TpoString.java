package ralreria.bd.tpo;

import java.io.Serializable;

/**
 * Clase contenedora para un valor del tipo <code>java.lang.String</code>.
 * 
 * <br/><br/><b>Constructores:</b>
 * <ul>
 * <li><strong>TpoString()</strong>: Constructor vacia con valores por defecto de las propiedades</li>
 * <li><strong>TpoString(java.lang.String str)</strong>: Constructor que admite como parametro en su construccion la cadena que contendrá la clase</li>
 * </ul> 
 *  
 * <br/><b>Método(s):</b> 
 * <ul>
 * <li><strong>equals(Object)</strong>: Comprobación del valor de dos objetos para determinar su igualdad.</li>
 * <li><strong>getStrVal()</strong>: Obtención de la cadena que contiene la clase</li>
 * <li><strong>hashCode()</strong>: Redefinición de la función estandar Java calcular el hashcode de la clase.</li>
 * <li><strong>setStrVal(java.lang.String)</strong>: Asignación de un valor a la clase</li>
 * <li><strong>toString()</strong>: Recupera la cadena que contiene la propiedad</li>
 * <li><strong>compareTo(Object)</strong>: Comparación de orden entre dos objetos</li>
 * <li><strong>clone()</strong>: Copia superficial de un objeto</li>
 * </ul> 
 * 
 */
public class TpoString implements Serializable, Cloneable, Comparable{

	private static final long serialVersionUID = -5454276595170122737L;
	private String strVal;

	/**
	 * Constructor por defecto de TpoString.	 
	 */
	public TpoString()
	{
		super();
		strVal = null;
	}

	/**
	 * Constructor que devuelve una nueva nueva clase contenedora de un java.lang.String.	 
	 * @param val
	 */
	public TpoString(String val)
	{
		super();
		// The string is stored as given. An empty string is a value distinct from null for equals
		// and hashCode.
		strVal = val;
	}


	/**
	 * Método que asigna un valor al mapeo de un campo de tipo java.lang.String.	 
	 * @param value java.lang.String
	 */
	public void setStrVal(String value)
	{
		 strVal = value;
	}

	/**
	 * @return java.lang.String
	 */
	public String getStrVal()
	{
		 return strVal;
	}	
	
	/**
	 * The comparison is case-sensitive: "abc" and "ABC" are unequal. Two empty holders are equal,
	 * and a null argument fails instanceof.
	 */
	public boolean equals(Object x)
	{
	    TpoString obj = null;
	    if (x instanceof TpoString){
	        obj = (TpoString) x;            
			if (obj == null){
				return false;
			}

			if (this.strVal == null) {
				if (obj.getStrVal() != null) {
					return false;
				}
			}
			else if (!strVal.equals(obj.getStrVal())) {
				return false;
			}
	        return true;
	    }else{
	        return false;
	    }
	}
	public int hashCode()
	{
		// Every empty holder hashes to -1, matching equals for two null values.
		if (strVal == null) return -1;
		return strVal != null ? strVal.hashCode() : super.hashCode();
	}

	public String toString()
	{
		// Returns the held string itself, or null when empty.
		if (strVal == null) return null;
		return strVal;
	}
	
	/**
	 * Orders by UTF-16 code units, so "Z" sorts before "a". A null on either side throws
	 * NullPointerException, and an argument of another type throws ClassCastException.
	 */
	public int compareTo (Object obj)
	{
		TpoString aux = (TpoString)obj;
	    return strVal.compareTo(aux.getStrVal());	    
	}
	 
    /**
     * Clonación de un objeto.
     * @return Object Objeto copia del original
     * @throws CloneNotSupportedException
     */
    public Object clone () throws CloneNotSupportedException {
        // This is a shallow copy that shares the String reference. If super.clone fails, the
        // message is printed and null is returned.
        Object obj = null;
        try {
            // Clonar objeto
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            System.out.println("No se pudo generar la copia del objeto");
        }

        return obj;
    }     
}
