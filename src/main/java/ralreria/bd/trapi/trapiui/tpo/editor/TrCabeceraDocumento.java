package ralreria.bd.trapi.trapiui.tpo.editor;

import java.io.Serializable;

/**
 * Cabecera de un documento<br>
 */
public class TrCabeceraDocumento implements Serializable{

    /** Identificador único de la clase */
    private static final long serialVersionUID = 2185118729418142440L;
    
    /** Descripción de la cabecera del documento */
    private String contenido;
    
    /** Fuente para la cabecera del documento */
    private String fuente;
    
    /** Tamaño de fuente para la cabecera del documento */
    private int tamanioFuente;
    
    /** Color de la fuente en formato RGB */
    private String colorRGB;
    
    /**
     * Permite establecer la descripción
     * @param c Descripción
     */
    public void setContenido(String c){
        // No checks are made: null or empty text is stored as given.
        this.contenido = c;
    }

    /**
     * Devuelve la descripción de la cabecera
     * @return Descripción
     */
    public String getContenido(){
        return contenido;
    }
    
    /**
     * Permite establecer la fuente para la cabecera del documento
     * @param fuente Fuente 
     */
    public void setFuente(String fuente) {
        this.fuente = fuente;
    }

    /**
     * Devuelve la fuente definida para la cabecera del documento
     * @return Fuente
     */
    public String getFuente() {
        return fuente;
    }
    
    /**
     * Permite establecer el tamaño de la fuente de la cabecera del documento
     * @param tamanioFuente Tamaño de fuente 
     */
    public void setTamanioFuente(int tamanioFuente) {
        // Defaults to 0 until set. No range is enforced, so zero or negative sizes are accepted.
        this.tamanioFuente = tamanioFuente;
    }
    
    /**
     * Devuelve el tamño de fuente definido para la cabecera del documento 
     * @return Tamaño de fuente
     */
    public int getTamanioFuente() {
        return tamanioFuente;
    }
    
    /**
     * Permite establecer el color de la fuente en formato RGB 
     * @param colorRGB Color de la fuente en formato RGB
     */
    public void setColorRGB(String colorRGB) {
        // Stored as plain text. Its RGB format is not checked here.
        this.colorRGB = colorRGB;
    }

    /**
     * Indica el color definido para la fuente en formato RGB
     * @return colorRGB
     */
    public String getColorRGB() {
        return colorRGB;
    }
}
