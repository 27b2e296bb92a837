package ralreria.bd.tpo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Clase contenedora para un valor del tipo <code>java.math.BigDecimal</code>.
 * 
 * <br/><br/><b>Constructores:</b>
 * <ul>
 * <li><strong>TpoPK()</strong>: Constructor vacia con valores por defecto de las propiedades.</li>
 * <li><strong>TpoPK(java.math.BigDecimal val)</strong>: Constructor que admite como parametro en su construcción el valor que contentdrá la clase</li>
 * <li><strong>TpoPK(String val)</strong>: Constructor que toma como valore de inicialización el valor de tipo <code>String</code> que se le pasa como parametro.</li>
 * <li><strong>TpoPK(long val)</strong>: Constructor que toma como valore de inicialización el valor de tipo <code>long</code> que se le pasa como parametro.</li>
 * </ul>  
 * 
 * <br/><b>Método(s):</b> 
 * <ul>
 * <li><strong>equals(Object)</strong>: Comprobación del valor de dos objetos para determinar su igualdad.</li>
 * <li><strong>getPkVal()</strong>: Obtención del valor que contiene la clase</li>
 * <li><strong>hashCode()</strong>: Redefinición de la función estandar Java calcular el hashcode de la clase.</li>
 * <li><strong>setPkVal(BigDecimal)</strong>: Asignación de un valor a la clase</li>
 * <li><strong>toString()</strong>: Obtención del contenido formateado de las propiedades de la entidad</li>
 * <li><strong>compareTo(Object)</strong>: Comparación de orden entre dos objetos</li>
 * <li><strong>clone()</strong>: Copia superficial de un objeto</li>
 * </ul>
 */


public class TpoPK implements Serializable, Cloneable, Comparable {

	private static final long serialVersionUID = -1004657658571566668L;
	private BigDecimal pkVal; 

	/**
	 * Constructor por defecto de TpoPK.	 
	 */
	public TpoPK()
	{
		super();
		pkVal = null;
	}
	
	/**
	 * Constructor que devuelve una nueva clase contenedora de un java.math.BigDecimal que referenciará al valor de la llave primara.
	 * @param val 
	 */
	public TpoPK(BigDecimal val)
	{
		super();
		pkVal = val;
	}

	/**
	 * Constructor que devuelve una nueva clase contenedora de un java.math.BigDecimal que referenciará al valor de la llave primara, que será inicializado con el valor en formato <code>String</code> que se le pasa por parametro.
	 * @param val 
	 */
	public TpoPK(String val)
	{
		super();
		// Throws NumberFormatException for non-numeric text and NullPointerException for null. The
		// scale follows the text, so "10.0" keeps scale 1.
		pkVal = new BigDecimal(val);
	}

	/**
     * Constructor que devuelve una nueva clase contenedora de un java.math.BigDecimal que referenciará al valor de la llave primara. El valor se pasará por parametro en tipo <code>long</code>.
     *  
     * @param val 
     */
    public TpoPK(long val)
    {
        super();
        // The result has scale 0, so new TpoPK(5) equals new TpoPK("5") but not new TpoPK("5.0").
        pkVal = new BigDecimal(val);
    }

	/**	 
	 * @param value java.math.BigDecimal
	 */
	public void setPkVal(BigDecimal value)
	{
		 pkVal = value;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getPkVal()
	{
		 return pkVal;
	}	

	/**
	 * BigDecimal.equals also compares scale, so keys 5 and 5.0 are unequal here while compareTo
	 * returns 0. Two empty keys are equal, and a null argument fails instanceof.
	 */
	public boolean equals(Object x)
	{
	    TpoPK obj = null;
	    if (x instanceof TpoPK){
	        obj = (TpoPK) x;            
			if (obj == null){
				return false;
			}

			if (this.pkVal == null) {
				if (obj.getPkVal() != null) {
					return false;
				}
			}
			else if (!pkVal.equals(obj.getPkVal())) {
				return false;
			}
	        return true;
	    }else{
	        return false;
	    }
	}
	public int hashCode()
	{
		// Every empty key hashes to -1, matching equals for two null values.
		if (pkVal == null) return -1;
		return pkVal != null ? pkVal.hashCode() : super.hashCode();
	}

	public String toString()
	{
		// Returns null, not text, when no key is held.
		if (pkVal == null) return null;
		return pkVal.toString();
	}
	
	/**
	 * Both sides must hold a key: a null throws NullPointerException, and an argument of another
	 * type throws ClassCastException.
	 */
	public int compareTo (Object obj)
	{
		TpoPK aux = (TpoPK)obj;
	    return pkVal.compareTo(aux.getPkVal());	    
	}
	
/**
     * Clonación de un objeto.
     * @return Object Objeto copia del original
     * @throws CloneNotSupportedException
     */
    public Object clone () throws CloneNotSupportedException {
        // This is a shallow copy that shares the BigDecimal reference. If super.clone fails, the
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
