package ralreria.bd.tpo;

import java.io.Serializable;

/**
 * Clase contenedora para un valor del tipo <code>Boolean</code>.
 * 
 * <br/><br/><b>Constructores:</b>
 * <ul>
 * <li><strong>TpoBoolean()</strong>: Constructor vacia con valores por defecto de las propiedades</li>
 * <li><strong>TpoBoolean(java.lang.Boolean val)</strong>: Constructor que admite como parámetro en su construcción el valor que formará parter de la clase</li>
 * </ul>  
 * <br/><b>Método(s):</b> 
 * <ul>
 * <li><strong>equals(Object)</strong>: Comprobación del valor de dos objetos para determinar su igualdad.</li>
 * <li><strong>getBVal()</strong>: Obtención del valor asignado a la propiedad</li>
 * <li><strong>hashCode()</strong>: Redefinición de la función estandar Java calcular el hashcode de la clase.</li>
 * <li><strong>setBVal(Boolean)</strong>: Asignación de un valor a la clase</li>
 * <li><strong>toString()</strong>: Obtención del contenido formateado de las propiedades de la entidad</li>
 * <li><strong>clone()</strong>: Copia superficial de un objeto</li>
 * </ul>
 */

public class TpoBoolean implements Serializable, Cloneable  {
	/**
	 * Changing this value stops instances serialized with the current one from deserializing.
	 */
	private static final long serialVersionUID = -2386108978412474654L;
	private Boolean bVal;

	/**
	 * Constructor por defecto de TpoBoolean.	 
	 */
	public TpoBoolean()
	{
		super();
		bVal = null;
	}
	
	/**
	 * Constructor que devuelve una nueva nueva clase contenedora de un boolean.
	 * @param val 
	 */
	public TpoBoolean(Boolean val)
	{
		super();
		bVal = val;
	}

	/**
	 * Metodo que asigna un valor al mapeo de un campo de tipo boolean.	 
	 * @param value java.lang.Boolean
	 */
	public void setBVal(Boolean value)
	{
		 bVal = value;
	}

	/**
	 * Equal when both values are null or Boolean.equals holds. A null argument fails instanceof
	 * and returns false.
	 */
	public boolean equals(Object x)
	{
	    TpoBoolean obj = null;
	    if (x instanceof TpoBoolean){
	        obj = (TpoBoolean) x;            
			if (obj == null){
				return false;
			}

			if (this.bVal == null) {
				if (obj.getBVal() != null) {
					return false;
				}
			}
			else if (!bVal.equals(obj.getBVal())) {
				return false;
			}
	        return true;
	    }else{
	        return false;
	    }
	}

	public int hashCode()
	{
		// Every empty holder hashes to -1, consistent with equals treating two null values as
		// equal. Otherwise Boolean's own hash is used.
		if (bVal == null) return -1;
		return bVal != null ? bVal.hashCode() : super.hashCode();
	}	
	
	/**
	 * @return java.lang.Boolean
	 */
	public Boolean getBVal()
	{
		 return bVal;
	}

	public String toString()
	{
		// Returns null, not "null" or "false", when no value is held.
		if (bVal == null) return null;
		return bVal.toString();
	}
	
    /**
     * Clonación de un objeto.
     * @return Object Objeto copia del original
     * @throws CloneNotSupportedException
     */
    public Object clone () throws CloneNotSupportedException {
        // This is a shallow copy that shares the Boolean reference. If super.clone fails, the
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
