package ralreria.bd.tpo;

import java.io.Serializable;

/**
 * Clase contenedora para un valor del tipo <code>long</code>.
 * 
 * <br/><br/><b>Constructores:</b>
 * <ul>
 * <li><strong>TpoLong()</strong>: Constructor vacia con valores por defecto de las propiedades</li>
 * <li><strong>TpoLong(long val)</strong>: Constructor que admite como parámetro en su construcción el valor que formará parter de la clase.</li>
 * </ul>  
 * 
 * <br/><b>Método(s):</b> 
 * <ul>
 * <li><strong>equals(Object)</strong>: Comprobación del valor de dos objetos para determinar su igualdad</li>
 * <li><strong>getLongVal()</strong>: Obtención del valor asignado a la propiedad</li>
 * <li><strong>hashCode()</strong>: Redefinición de la función estándar Java calcular el hashcode de la clase</li>
 * <li><strong>setLongVal(long)</strong>: Asignación de un valor a la clase</li>
 * <li><strong>toString()</strong>: Obtención del contenido formateado de las propiedades de la entidad</li> 
 * <li><strong>clone()</strong>: Copia superficial de un objeto</li> 
 * 
 * </ul> 
 */
public class TpoLong implements Serializable, Cloneable  {
	private static final long serialVersionUID = -6423734249218604252L;

	private long longVal;

	/**
	 * Constructor por defecto de TpoLong.	 
	 */
	public TpoLong()
	{
		super();
		// There is no empty state, so a fresh TpoLong equals new TpoLong(0).
		longVal = 0L;
	}
	
	/**
	 * Constructor que devuelve una nueva nueva clase contenedora de un el tipo primitivo long.
	 * @param val 
	 */
	public TpoLong(long val)
	{
		super();
		longVal = val;
	}

	/**
	 * Método que asigna un valor al mapeo de un campo de tipo long.	 
	 * @param value long
	 */
	public void setLongVal(long value)
	{
		 longVal = value;
	}

	/**
	 * @return long
	 */
	public long getLongVal()
	{
		 return longVal;
	}	

	public boolean equals(Object x)
	{
	    TpoLong obj = null;
	    // A null argument fails instanceof and returns false. Equality is a plain long comparison.
	    if (x instanceof TpoLong){
	        obj = (TpoLong) x;            
			if (this.longVal != obj.getLongVal()) {
				return false;
			}
	        return true;
	    }else{
	        return false;
	    }
	}

	public int hashCode()
	{
		// The hash is taken from the decimal text. For example, 7 gives "7".hashCode() = 55, and
		// -1 gives 45*31+49 = 1444. Equal longs give equal text, so this stays consistent with
		// equals.
		return	Long.toString(longVal).hashCode();
	}

	public String toString()
	{
		// Never returns null, because an unset holder prints "0".
		return String.valueOf(longVal);
	}
	
    /**
     * Clonación de un objeto.
     * @return Object Objeto copia del original
     * @throws CloneNotSupportedException
     */
    public Object clone () throws CloneNotSupportedException {
        // The long is copied by value. If super.clone fails, the message is printed and null is
        // returned.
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
