package ralreria.bd.tpo;

import java.io.Serializable;

/**
 * Clase contenedora para un valor del tipo <code>int</code>.
 * 
 * <br/><br/><b>Constructores:</b>
 * <ul>
 * <li><strong>TpoInt()</strong>: Constructor vacia con valores por defecto de las propiedades</li>
 * <li><strong>TpoInt(int val)</strong>: Constructor que admite como parámetro en su construcción el valor que formará parter de la clase.</li>
 * </ul>  
 * 
 * <br/><b>Método(s):</b> 
 * <ul>
 * <li><strong>equals(Object)</strong>: Comprobación del valor de dos objetos para determinar su igualdad</li>
 * <li><strong>getIntVal()</strong>: Obtención del valor asignado a la propiedad</li>
 * <li><strong>hashCode()</strong>: Redefinición de la función estándar Java calcular el hashcode de la clase</li>
 * <li><strong>setIntVal(int)</strong>: Asignación de un valor a la clase</li>
 * <li><strong>toString()</strong>: Obtención del contenido formateado de las propiedades de la entidad</li> 
 * <li><strong>clone()</strong>: Copia superficial de un objeto</li> 
 * 
 * </ul> 
 */
public class TpoInt implements Serializable, Cloneable {
	private static final long serialVersionUID = -3946006549327875321L;

	private int intVal;

	/**
	 * Constructor por defecto de TpoInt.	 
	 */
	public TpoInt()
	{
		super();
		// There is no empty state, so a fresh TpoInt equals new TpoInt(0).
		intVal = 0;
	}
	
	/**
	 * Constructor que devuelve una nueva nueva clase contenedora de un el tipo primitivo int.
	 * @param val 
	 */
	public TpoInt(int val)
	{
		super();
		intVal = val;
	}

	/**
	 * Método que asigna un valor al mapeo de un campo de tipo int.	 
	 * @param value int
	 */
	public void setIntVal(int value)
	{
		 intVal = value;
	}

	/**
	 * @return int
	 */
	public int getIntVal()
	{
		 return intVal;
	}	

	public boolean equals(Object x)
	{
	    TpoInt obj = null;
	    // A null argument fails instanceof and returns false. Equality is a plain int comparison.
	    if (x instanceof TpoInt){
	        obj = (TpoInt) x;            
			if (this.intVal != obj.getIntVal()) {
				return false;
			}
	        return true;
	    }else{
	        return false;
	    }
	}

	public int hashCode()
	{
		// The hash is taken from the decimal text. For example, 42 gives "42".hashCode() =
		// 52*31+50 = 1662. Equal ints give equal text, so this stays consistent with equals.
		return	Integer.toString(intVal).hashCode();
	}

	public String toString()
	{
		// Never returns null, because an unset holder prints "0".
		return String.valueOf(intVal);
	}
	
    /**
     * Clonación de un objeto.
     * @return Object Objeto copia del original
     * @throws CloneNotSupportedException
     */
    public Object clone () throws CloneNotSupportedException {
        // The int is copied by value. If super.clone fails, the message is printed and null is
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
