package ralreria.bd.trapi.trapiui.tpo.editor;

import java.io.Serializable;

/**
 * Define los valores de los márgenes de un tipo de párrafo <br>
 */
public class TrMargenesEditor implements Serializable{
    
    /** Identificador único de la clase */
    private static final long serialVersionUID = 1778791969929529185L;

    /** Margen izquierdo */
    private float izquierda;
    /** Margen superior */
    private float arriba;
    /** Margen inferior */
    private float abajo;
    /** Margen derecho */
    private float derecha;

    /**
     * Permite establecer el margen izquierdo
     * @param i Margen izquierdo
     */
    public void setIzquierda(float i) {
        // All margins start at 0. No range or unit is enforced, so negative values are stored as
        // given.
        this.izquierda = i;
    }
    
    /**
     * Devuelve el margen izquierdo
     * @return Margen izquierdo
     */
    public float getIzquierda() {
        return izquierda;
    }
    
    /**
     * Permite establecer el margen superior
     * @param a Margen superior
     */
    public void setArriba(float a) {
        this.arriba = a;
    }
    
    /**
     * Devuelve el margen superior
     * @return Margen superior
     */
    public float getArriba() {
        return arriba;
    }

    /**
     * Permite establecer el margen inferior
     * @param a Margen inferior
     */
    public void setAbajo(float a) {
        this.abajo = a;
    }
    
    /**
     * Devuelve el margen inferior
     * @return Margen inferior
     */
    public float getAbajo() {
        return abajo;
    }
    
    /**
     * Permite establecer el margen derecho
     * @param d Margen derecho
     */
    public void setDerecha(float d) {
        this.derecha = d;
    }
    
    /**
     * Devuelve el margen derecho
     * @return Margen derecho
     */
    public float getDerecha() {
        return derecha;
    }
}
