package ralreria.bd.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Clase contenedora para un valor del tipo <code> java.sql.Timestamp</code>.
 * 
 * <br/><br/><b>Constructores:</b>
 * <ul>
 * <li><strong>TpoDate()</strong>: Constructor vacia con valores por defecto de las propiedades</li>
 * <li><strong>TpoDate(java.sql.Timestamp val)</strong>: Constructor que admite como parametro en su construcción el valor que contentdrá la clase</li>
 * <li><strong>TpoDate(long val)</strong>: Constructor que toma como valor de inicialización el valor dado en tipo <code>long</code></li>
 * </ul>  
 * 
 * <br/><b>Método(s):</b> 
 * <ul>
 * <li><strong>equals(Object)</strong>: Comprobación del valor de dos objetos para determinar su igualdad.</li>
 * <li><strong>getDateVal()</strong>: Obtención del valor que contiene la clase</li>
 * <li><strong>hashCode()</strong>: Redefinición de la función estandar Java calcular el hashcode de la clase.</li>
 * <li><strong>setDateVal(java.sql.Timestamp)</strong>: Asignación de un valor a la clase</li>
 * <li><strong>toString()</strong>: Recupera el contenido formateado de las propiedades de la entidad</li>
 * <li><strong>compareTo(Object)</strong>: Comparación de orden entre dos objetos</li>
 * <li><strong>clone()</strong>: Copia superficial de un objeto</li>
 * </ul>
 */
public class TpoDate implements Serializable, Cloneable, Comparable {

	private static final long serialVersionUID = 7020403117274514249L;
	private Timestamp dateVal; 

	/**
	 * Constructor por defecto de TpoDate.	 
	 */
	public TpoDate()
	{
		super();
		dateVal = null;
	}
	
	/**
	 * Constructor que devuelve una nueva clase contenedora de un java.sql.Timestamp.	 
	 * @param date java.sql.Timestamp
	 */
	public TpoDate(Timestamp date)
	{
		super();
		// Stores the caller's reference, so later setTime calls on that Timestamp show through
		// this holder.
		dateVal = date;
	}

    /**
     * Constructor que admite un parametro de inicialización en tipo <code>long</code>.	 
     * @param dateMillis
     */
    public TpoDate(long dateMillis)
    {
        super();
        // The argument is milliseconds since the epoch. For example, 0 gives the epoch instant and
        // 1500 gives 1.5 s after it, with the nanos below the millisecond at zero.
        dateVal = new java.sql.Timestamp(dateMillis);
    }

	/**
	 * Metodo que asigna un valor al mapeo de un campo de tipo java.sql.Timestamp.	 
	 * @param value java.sql.Timestamp
	 */
	public void setDateVal(Timestamp value)
	{
		 dateVal = value;
	}
	
	/**
	 * Metodo devuelve el valor asignado a un campo de tipo java.sql.Timestamp.	 
	 * @return java.sql.Timestamp
	 */
	public Timestamp getDateVal()
	{
		 return dateVal;
	}	

	/**
	 * Timestamp.equals also compares nanoseconds, so two stamps in the same millisecond with
	 * different nanos are unequal. Two empty holders are equal, and a null argument fails
	 * instanceof.
	 */
	public boolean equals(Object x)
	{
	    TpoDate obj = null;
	    if (x instanceof TpoDate){
	        obj = (TpoDate) x;            
			if (obj == null){
				return false;
			}

			if (this.dateVal == null) {
				if (obj.getDateVal() != null) {
					return false;
				}
			}
			else if (!dateVal.equals(obj.getDateVal())) {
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
		if (dateVal == null) return -1;
		return dateVal != null ? dateVal.hashCode() : super.hashCode();
	}

	public String toString()
	{
		// Returns null when empty. Otherwise it uses Timestamp's yyyy-mm-dd hh:mm:ss.fffffffff
		// form.
		if (dateVal == null) return null;
		return dateVal.toString();
	}
	
	/**
	 * Both sides must hold a value: a null throws NullPointerException, and an argument of another
	 * type throws ClassCastException.
	 */
	public int compareTo (Object date)
	{
		TpoDate aux = (TpoDate)date;
	    return dateVal.compareTo(aux.getDateVal());	    
	}
	/**
     * Clonación de un objeto.
     * @return Object Objeto copia del original
     * @throws CloneNotSupportedException
     */
    public Object clone () throws CloneNotSupportedException {
        // This is a shallow copy. Both objects share one mutable Timestamp, so setTime on one is
        // seen through the other.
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
