package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

/**
 * Objeto que representa una condición de acción. <br>
 */

public class TrCondicion implements Serializable, Cloneable {

	/**
	 * The fixed serialVersionUID keeps condition objects written by earlier builds readable as
	 * long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 5247219749515065909L;

	/** 
     * Nombre de la Condición.
     */
    private String NOMBRE = null;

    /** 
     * Descripción de la Condición.
     */
    private String DESCRIPCION = null;

    /**
     * Sistema al que pertenece la condición.
     */
    private TrSistema STMA = null;


    /** Constructores */



    /**
     * Constructor por defecto.
     */
    public TrCondicion() {
    }

    // ***** SETTERS y GETTERS *****  

    /**
     * Asigna el nombre de la Condición.
     * @param nombre Nombre de la Condición.
     */
    public void setNOMBRE(String nombre) {
        this.NOMBRE = nombre;
    }

    /**
     * Obtiene el nombre de la Condición.
     * @return Nombre de la Condición.
     */
    public String getNOMBRE() {
        return NOMBRE;
    }

    /**
     * Asigna la descripción de la Condición.
     * @param descripcion Descripción de la Condición.
     */
    public void setDESCRIPCION(String descripcion) {
        this.DESCRIPCION = descripcion;
    }

    /**
     * Obtiene la descripción de la Condición.
     * @return Descripción de la Condición.
     */
    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    /**
     * Asigna el sistema al que pertenece la condición.
     * @param stma Sistema al que pertenece la condición.
     */
    public void setSTMA(TrSistema stma) {
        this.STMA = stma;
    }

    
    /**
     * Obtiene el sistema al que pertenece la condición.
     * @return Sistema al que pertenece la condición.
     */
    public TrSistema getSTMA() {
        return STMA;
    }

    
    // ***** METODOS CLASE COMUNES***** 
    
    
   /**
    * Comprueba la igualdad de esta condición con otro objeto. Dos condiciones son iguales si coinciden
    * su nombre, su descripción y su sistema.
    * @param o Objeto con el que se quiere comprobar que la condición es igual.
    * @return True si el objeto que se indica es una condición con los mismos valores que ésta. False en caso contrario.
    */    
    public boolean equals(Object o) {

        // Name, description and system are compared, with null matching only null. A null argument
        // or an object of another class returns false through instanceof. The system is compared
        // through TrSistema.equals.
        TrCondicion obj = null;

        if (o instanceof TrCondicion) {

            obj = (TrCondicion)o;

            if (obj == null) {
                return false;
            }

            if (NOMBRE == null) {

                if (obj.NOMBRE != null) {
                    return false;
                } 

            } else {

                if (!NOMBRE.equals(obj.NOMBRE)) {
                    return false;
                }

            }

            if (DESCRIPCION == null) {

                if (obj.DESCRIPCION != null) {
                    return false;
                } 

            } else {

                if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
                    return false;
                }

            }

            if (STMA == null) {

                if (obj.STMA != null) {
                    return false;
                } 

            } else {

                if (!STMA.equals(obj.STMA)) {
                    return false;
                }

            }

            return true;

        } else {

            return false;

        }

    }
    
    
    
    /** Implementacion del metodo Clone */
    public Object clone() throws CloneNotSupportedException { 

        Object obj = null;

        try {

            // Object.clone shares every field at first. Only STMA is replaced with its own copy,
            // so changes to the copy's system do not reach this condition. The name and
            // description remain shared immutable strings.
            obj = super.clone();

            if (STMA != null) {
                ((TrCondicion)obj).setSTMA((TrSistema)STMA.clone());
            }
 
            
	   } catch (CloneNotSupportedException ex)  {

    	   System.out.println("No se pudo generar la copia del objeto");
    	   
    	}
        
    	return obj;
      
    }
    
    /** Implementacion del metodo toString */
    public String toString() { 
        // Prints the three fields in declaration order as "name / description / system", with null
        // fields shown as "null".
        return new StringBuffer()
           .append(NOMBRE).append(" / ")
           .append(DESCRIPCION).append(" / ")
           .append(STMA).toString();
    }
    
    /**
     * Devuelve el hashcode de este objeto: el del nombre si no es null y, en caso contrario,
     * cero.
     * @return El hashcode de este objeto.
     */
    public int hashCode() { 
        // Only NOMBRE feeds the hash. Conditions with the same name in different systems share a
        // bucket, and equals tells them apart through STMA.
        return ( (NOMBRE != null) ? NOMBRE.hashCode() : 0 );
    }

}
