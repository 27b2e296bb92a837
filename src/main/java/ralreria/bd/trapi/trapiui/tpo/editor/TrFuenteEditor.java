package ralreria.bd.trapi.trapiui.tpo.editor;

import java.io.Serializable;

/**
 * Fuente soportada por el editor <br>
 */
public class TrFuenteEditor implements Serializable{

    /** Identificador único de la clase */
    private static final long serialVersionUID = -6595059233799562079L;
    
    /** Nombre de la fuente */
    private String nombre;
    
    /** ruta de la fuente */
    private String source;
    
    /**
     * Permite establecer el nombre de la fuente
     * @param n Nombre de la fuente
     */
    public void setNombre(String n) {
        // Both fields start null and are stored without checks. No equals or hashCode is defined,
        // so instances compare by identity.
        this.nombre = n;
    }
    
    /**
     * Devuelve el nombre de la fuente
     * @return Nombre de la fuente
     */
    public String getNombre() {
        return nombre;
    }
    
    /**
     * Permite establecer la ruta de la fuente
     * @param source Ruta de la fuente
     */
    public void setSource(String source) {
        this.source = source;
    }
    
    /**
     * Devuelve la ruta de la fuente
     * @return Ruta de la fuente
     */
    public String getSource() {
        return source;
    }
    
}
