package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Objeto que representa una condición de acción aviso. <br>
 * ALIAS = CAW<br>
 */

public class TrCondicionAccionAviso implements Serializable, Cloneable {

	/**
	 * The fixed serialVersionUID keeps older serialized instances readable. Most Campo constants
	 * use the CAW alias from the class header. COMPROBAR, OBLIGATORIA and MENSAJEAVISO are
	 * qualified with CX, so a query that fills every field has to define both aliases.
	 */
	private static final long serialVersionUID = 3062012809199767324L;

	/** 
     * Nombre  de la Condición de acción aviso.
     */
    private String NOMBRE = null;

    /** 
     * Descripción de la Condición de acción aviso.
     */
    private String DESCRIPCION = null;

    /** 
     * Comprobación de la Condición de acción aviso.
     */
    private String COMPROBAR = null;

    /** 
     * Campo obligatorio de la Condición de acción aviso.
     */
    private String OBLIGATORIA = null;

    /** 
     * Tipo de la Condición de acción aviso.
     */
    private String TIPO = null;

    /** 
     * Referencia del sistema.
     */
    private TpoPK REFSTMA = null;

	/**
	 * Mensaje del aviso
	 */
	private String MENSAJEAVISO;
	
    /** Constantes **/

    /** 
     * Campo relativo al nombre de la Condición de acción aviso.
     */
    public static final Campo CAMPO_NOMBRE = new CampoSimple("CAW.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo relativo a la descripción de la Condición de acción aviso.
     */
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("CAW.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo relativo al tipo de la Condición de acción aviso.
     */
    public static final Campo CAMPO_TIPO = new CampoSimple("CAW.V_TIPO", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo relativo a la comprobación de la Condición de acción aviso.
     */
    public static final Campo CAMPO_COMPROBAR = new CampoSimple("CX.V_COMPROBAR", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo relativo al campo obligatorio de la Condición de acción aviso.
     */
    public static final Campo CAMPO_OBLIGATORIA = new CampoSimple("CX.L_OBLIGATORIA", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo relativo a la referencia del sistema.
     */
    public static final Campo CAMPO_REFSTMA = new CampoSimple("CAW.STMA_X_STMA", TipoCampo.TIPO_NUMBER);
        
	/**
	 * Campo relativo al mensaje del aviso
	 */	
	public static final Campo CAMPO_MENSAJEAVISO = new CampoSimple("CX.T_MENSAJE_OK", TipoCampo.TIPO_VARCHAR2);

	
	/** Constructores */



    /**
     * Constructor por defecto.
     */
    public TrCondicionAccionAviso() {
    }

    // ***** SETTERS y GETTERS *****  
    /**
     * Obtiene el nombre de la Condición de acción aviso.
     * @return Nombre de la Condición de acción aviso.
     */
    public String getNOMBRE() {
        return NOMBRE;
    }

    /**
     * Asigna el nombre de la Condición de acción aviso.
     * @param nombre Nombre de la Condición de acción aviso.
     */
    public void setNOMBRE(String nombre) {
        this.NOMBRE = nombre;
    }

    /**
     * Obtiene la descripción de la Condición de acción aviso.
     * @return Descripción de la Condición de acción aviso.
     */
    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    /**
     * Asigna la descripción de la Condición de acción aviso.
     * @param descripcion Descripción de la Condición de acción aviso.
     */
    public void setDESCRIPCION(String descripcion) {
        this.DESCRIPCION = descripcion;
    }



    /**
     * Obtiene la comprobación de la Condición de acción aviso.
     * @return Comprobación de la Condición de acción aviso.
     */
    public String getCOMPROBAR() {
        return COMPROBAR;
    }

    /**
     * Asigna la comprobación de la Condición de acción aviso.
     * @param comprobar Comprobación de la Condición de acción aviso.
     */
    public void setCOMPROBAR(String comprobar) {
        this.COMPROBAR = comprobar;
    }

    /**
     * Obtiene el campo obligatorio de la Condición de acción aviso.
     * @return Campo obligatorio de la Condición de acción aviso.
     */
    public String getOBLIGATORIA() {
        return OBLIGATORIA;
    }

    /**
     * Asigna el campo obligatorio de la Condición de acción aviso.
     * @param obligatoria Campo obligatorio de la Condición de acción aviso.
     */
    public void setOBLIGATORIA(String obligatoria) {
        this.OBLIGATORIA = obligatoria;
    }

    /**
     * Obtiene el tipo de la Condición de acción aviso.
     * @return Tipo de la Condición de acción aviso.
     */
    public String getTIPO() {
        return TIPO;
    }

    /**
     * Asigna el tipo de la Condición de acción aviso.
     * @param tipo Tipo de la Condición de acción aviso.
     */
    public void setTIPO(String tipo) {
        this.TIPO = tipo;
    }

    /**
     * Obtiene la referencia del sistema.
     * @return Referencia del sistema.
     */
    public TpoPK getREFSTMA() {
        return REFSTMA;
    }

    /**
     * Asigna la referencia del sistema.
     * @param refstma Referencia del sistema.
     */
    public void setREFSTMA(TpoPK refstma) {
        this.REFSTMA = refstma;
    }

	
	/**
	 * Establece el mensaje del aviso de la condicion de accion
	 * @param mensajeaviso Mensaje del aviso
	 */	
	public void setMENSAJEAVISO(String mensajeaviso){
		this.MENSAJEAVISO = mensajeaviso;
	}
	
	/**
	 * Obtiene el mensaje del aviso de la condicion de accion 
	 * @return Mensaje del aviso
	 */	
	public String getMENSAJEAVISO(){
		return this.MENSAJEAVISO;
	}
	
	
    // ***** METODOS CLASE COMUNES***** 
    
    
   /**
    * Comprueba la igualdad de esta condición de acción con otro objeto. Dos condiciones de acción son iguales
    * si coinciden nombre, descripción, comprobación, obligatoriedad, tipo y referencia del sistema.
    * @param o Objeto con el que se quiere comprobar que la condición de acción es igual.
    * @return True si el objeto que se indica es una condición de acción con esos mismos valores. False en caso contrario.
    */    
    public boolean equals(Object o) {

        // Six fields are compared: name, description, check, mandatory flag, type and system
        // reference. MENSAJEAVISO is not compared. Two conditions that differ only in their
        // message are therefore equal, even though their toString output differs. A null argument
        // or another class returns false through instanceof.
        TrCondicionAccionAviso obj = null;

        if (o instanceof TrCondicionAccionAviso) {

            obj = (TrCondicionAccionAviso)o;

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

            if (COMPROBAR == null) {

                if (obj.COMPROBAR != null) {
                    return false;
                } 

            } else {

                if (!COMPROBAR.equals(obj.COMPROBAR)) {
                    return false;
                }

            }

            if (OBLIGATORIA == null) {

                if (obj.OBLIGATORIA != null) {
                    return false;
                } 

            } else {

                if (!OBLIGATORIA.equals(obj.OBLIGATORIA)) {
                    return false;
                }

            }

            if (TIPO == null) {

                if (obj.TIPO != null) {
                    return false;
                } 

            } else {

                if (!TIPO.equals(obj.TIPO)) {
                    return false;
                }

            }

            // The system reference is the last field compared. Placing a MENSAJEAVISO block after
            // it would make the message part of equality and split conditions that currently
            // match.
            if (REFSTMA == null) {

                if (obj.REFSTMA != null) {
                    return false;
                } 

            } else {

                if (!REFSTMA.equals(obj.REFSTMA)) {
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

            // Object.clone shares every field at first. Only REFSTMA gets its own copy, and the
            // six string fields stay shared because strings are immutable.
            obj = super.clone();

            if (REFSTMA != null) {
                ((TrCondicionAccionAviso)obj).setREFSTMA((TpoPK)REFSTMA.clone());
            }

            
	   } catch (CloneNotSupportedException ex)  {

    	   System.out.println("No se pudo generar la copia del objeto");
    	   
    	}
        
    	return obj;
      
    }
    
    /** Implementacion del metodo toString */
    public String toString() { 
        // Prints all seven fields in declaration order with " / " between them, so six separators.
        // This includes MENSAJEAVISO, which equals ignores, and null fields print as "null".
        return new StringBuffer()
           .append(NOMBRE).append(" / ")
           .append(DESCRIPCION).append(" / ")
           .append(COMPROBAR).append(" / ")
           .append(OBLIGATORIA).append(" / ")
           .append(TIPO).append(" / ")
           .append(REFSTMA).append(" / ")
           .append(MENSAJEAVISO).toString();
    }
    
    /**
     * Devuelve el hashcode de este objeto: el del nombre si no es null y, en caso contrario,
     * el valor 0.
     * @return El hashcode de este objeto.
     */
    public int hashCode() { 
        // Only NOMBRE feeds the hash. Conditions sharing a name but differing in type or system
        // fall into the same bucket and are separated by equals. Renaming a condition while it
        // sits in a hash-based collection hides it from lookups.
        return ( (NOMBRE != null) ? NOMBRE.hashCode() : 0 );
    }

}
