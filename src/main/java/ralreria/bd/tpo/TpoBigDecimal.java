package ralreria.bd.tpo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Clase contenedora para un valor del tipo <code>java.math.BigDecimal</code>.
 * 
 * <br/><br/><b>Constructores:</b>
 * <ul>
 * <li><strong>TpoBigDecimal()</strong>: Constructor vacia con valores por defecto de las propiedades</li>
 * <li><strong>TpoBigDecimal(java.math.BigDecimal val)</strong>: Constructor que admite como parametro en su construcción el valor que contentdrá la clase</li>
 * </ul>  
 * 
 * <br/><b>Método(s):</b> 
 * <ul>
 * <li><strong>equals(Object)</strong>: Comprobación del valor de dos objetos para determinar su igualdad.</li>
 * <li><strong>getBigDecVal()</strong>: Obtención del valor que contiene la clase</li>
 * <li><strong>hashCode()</strong>: Redefinición de la función estandar Java calcular el hashcode de la clase.</li>
 * <li><strong>setBigDecVal(BigDecimal)</strong>: Asignación de un valor a la clase</li>
 * <li><strong>toString()</strong>: Obtención del contenido formateado de las propiedades de la entidad</li>
 * <li><strong>compareTo(Object)</strong>: Comparación de orden entre dos objetos</li>
 * <li><strong>clone()</strong>: Copia superficial de un objeto</li>
 * </ul>
 */


public class TpoBigDecimal implements Serializable, Cloneable, Comparable {
	/**
	 * Changing this value stops instances serialized with the current one from deserializing.
	 */
	private static final long serialVersionUID = -2919495827472376114L;
	private BigDecimal bigDecVal;
	
	/**
	 * Constructor por defecto de TpoBigDecimal.	 
	 */
	public TpoBigDecimal()
	{
		super();
		bigDecVal = null;
	}
	
	/**
	 * Constructor que devuelve una nueva clase contenedora de un Java.math.BigDecimal.	 
	 * @param val 
	 */
	public TpoBigDecimal(BigDecimal val)
	{
		super();
		bigDecVal = val;
	}
	
	/**	 
	 * @param value java.math.BigDecimal
	 */
	public void setBigDecVal(BigDecimal value)
	{
		 bigDecVal = value;
	}

	public BigDecimal getBigDecVal()
	{
		 return bigDecVal;
	}

	/**
	 * BigDecimal.equals also compares scale, so 2.0 and 2.00 are unequal here even though
	 * compareTo returns 0 for them. Two holders that both hold null are equal.
	 */
	public boolean equals(Object x)
	{
	    TpoBigDecimal obj = null;
	    // A null argument fails instanceof and ends in the final return false.
	    if (x instanceof TpoBigDecimal){
	        obj = (TpoBigDecimal) x;            
			if (obj == null){
				return false;
			}

			if (this.bigDecVal == null) {
				if (obj.getBigDecVal() != null) {
					return false;
				}
			}
			else if (!bigDecVal.equals(obj.getBigDecVal())) {
				return false;
			}
	        return true;
	    }else{
	        return false;
	    }
	}
	
	public int hashCode()
	{
		// Every empty holder hashes to -1, which keeps the hash consistent with equals treating
		// two null values as equal.
		if (bigDecVal == null) return -1;
		return bigDecVal.hashCode();
	}

	public String toString()
	{
		// Returns null, not text, when no value is held.
		if (bigDecVal == null) return null;
		return bigDecVal.toString();
	}
	
	/**
	 * Both sides must hold a value: a null here or in the argument throws NullPointerException,
	 * and an argument of another type throws ClassCastException.
	 */
	public int compareTo (Object obj)
	{
		TpoBigDecimal aux = (TpoBigDecimal)obj;
	    return bigDecVal.compareTo(aux.getBigDecVal());	    
	}
	
    /**
     * Clonación de un objeto.
     * @return Object Objeto copia del original
     * @throws CloneNotSupportedException
     */
    public Object clone () throws CloneNotSupportedException {
        // This is a shallow copy, so the copy shares the same BigDecimal reference. If super.clone
        // fails, the message is printed and null is returned.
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
