package ralreria.bd.trapi.trapiui.tpo.editor;

import java.io.Serializable;

/**
 * Firma definida para un documento <br>
 */
public class TrFirmaEditor implements Serializable{

    /** Identificador único de la clase */
    private static final long serialVersionUID = 8737154888035492076L;
    
    /** Fuente para la firma del documento */
    private String fuente;
    
    /** Tamaño de la fuente para la firma del documento */
    private int tamanioFuente;
    
    /** Color de la fuente para la firma del documento */
    private String colorRGB;
    
    /** Indica si la firma incluye clave de certificado */
    private boolean digital;
        
    /**
     * Permite establecer la fuente para la firma del documento
     * @param f Fuente
     */
    public void setFuente(String f) {
        // Values are stored without validation. Strings start null and the size starts at 0.
        this.fuente = f;
    }
    
    /**
     * Devuelve la fuente asociada a la firma del documento
     * @return Fuente
     */
    public String getFuente() {
        return fuente;
    }
    
    /**
     * Permite establecer el tamaño de la fuente asociada a la firma del documento
     * @param tf Tamaño de la fuente
     */
    public void setTamanioFuente(int tf) {
        this.tamanioFuente = tf;
    }
    
    /**
     * Devuelve el tamaño de la fuente asociadaa la firma del documento
     * @return Tamaño de la fuente
     */
    public int getTamanioFuente() {
        return tamanioFuente;
    }
    
    /**
     * Permite establecer el color de la fuente en formato RGB de la firma del documento
     * @param colorRGB Color de la fuente en formato RGB
     */
    public void setColorRGB(String colorRGB) {
        this.colorRGB = colorRGB;
    }
    
    /**
     * Devuelve el color de la fuente en formato RGB
     * @return Color de la fuente en formato RGB
     */
    public String getColorRGB() {
        return colorRGB;
    }
       
    /**
     * Permite establecer si la firma incluye clave digital
     * @param digital TRUE indica si la firma incluye certificado; FALSE, en otro caso
     */
    public void setDigital(boolean digital) {
        // Defaults to false. The getter is named esDigital, not isDigital, so JavaBeans
        // introspection does not treat it as the getter of a "digital" property.
        this.digital = digital;
    }
    
    /**
     * Indica si se trata de una firma digital
     * @return TRUE si se trata de una firma digital; FALSE, en otro caso
     */
    public boolean esDigital() {
        return digital;
    }
}
