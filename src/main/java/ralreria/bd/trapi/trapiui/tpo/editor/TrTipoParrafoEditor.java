package ralreria.bd.trapi.trapiui.tpo.editor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Define un tipo de párrafo. Identifica cada una de las agrupaciones que forman
 * parte de una sección <br>
 */
public class TrTipoParrafoEditor implements Serializable, Cloneable{

    /** Identificador único de la clase */
	private static final long serialVersionUID = 6971427509102902617L;
	
    /** Identificador de un tipo de párrafo */
	private String abreviatura;
	
    /** Descripción de un tipo de párrafo */
	private String descripcion;
	
    /** Fuente (Times New Roman, ...) */
	private String fuente;
	
    /** Tamaño de la fuente */
	private int tamanioFuente;
	
    /** Indica el color RGB de la fuente */
	private String colorRGB;

    /** Lista de items */
	private ArrayList items = new ArrayList();
	
    /** Indica tipo de párrafo por defecto */
	private boolean porDefecto;
	
    /** Indica si el tipo de párrafo ha sido definido textualmente */
	private boolean definidoXml;
    
    /** Indica si se incluye un salto de página */
	private boolean saltoPagina;
    
    /** Espacio de separación entre tablas */
	private float interlineado;

	/** Constructor de la clase */
	public TrTipoParrafoEditor() {
	}
    
    /**
     * Definir la abreviatura de un tipo de párrafo
     * @param a Abreviatura de un tipo de párrafo
     */
    public void setAbreviatura(String a){
        // Also the only field used by hashCode.
        abreviatura = a;
    }
    
    /**
     * Devolver la abreviatura de un tipo de párfo
     * @return String
     */
    public String getAbreviatura(){
        return abreviatura;
    }

    /**
     * Definir un items
     * @param item ITem del editor
     */
    public void addItemEditor(TrItemEditor item){
        // The list is only filled here and in clone. Items keep insertion order, and index 0 is
        // the first item added.
        items.add(item);
    }
    
    /**
     * Obtener el item de un editor
     * @param i Número del item
     * @return TrItemEditor
     */
    public TrItemEditor getItemEditor(int i){
        // Throws IndexOutOfBoundsException unless 0 <= i < getSizeItems().
        return (TrItemEditor)items.get(i);
    }
    
    /**
     * Obtener el número de items del editor
     * @return Número de items
     */
    public int getSizeItems(){
        return items.size();
    }
	
    /**
     * Definir la descripción del párrafo
     * @param d Descripción
     */
    public void setDescripcion(String d){
        descripcion = d;
    }
    
    /**
     * Descripción del párrafos
     * @return Descripción del párrafo
     */
    public String getDescripcion(){
        return descripcion;
    }

    /**
     * Indicar que es el tipo de párrafo por defecto
     * @param d Indica si el tipo de párrafo es por defecto
     */
    public void setPorDefecto(boolean d){
        porDefecto = d;
    }
    
    /**
     * Indica que es tipo de párrafo por defecto
     * @return TRUE es el tipo de párrafo por defecto; FALSE, en otro caso
     */
    public boolean isPorDefecto(){
        return porDefecto;
    }
    
    /**
     * Indica si el tipo de párrafo ha sido definido textualmente
     * @param d Indica si está definido textualmente
     */
    public void setDefinidoXml(boolean d){
        definidoXml = d;
    }
    
    /**
     * Indica si el tipo de párrafo está definido textualmente
     * @return TRUE si está definido textualmente; FALSE, en otro caso
     */
    public boolean isDefinidoXml(){
        return definidoXml;
    }
    
    /**
     * Permite establecer la fuente
     * @param f Fuente
     */
    public void setFuente(String f){
        this.fuente = f;
    }
    
    /**
     * Permite devolver la fuente
     * @return Fuente
     */
    public String getFuente(){
        return fuente;
    }
    
    /**
     * Permite establecer el tamaño de la fuente
     * @param tf Tamaño de la fuente
     */
    public void setTamanioFuente(int tf){
        this.tamanioFuente = tf;
    }
    
    /**
     * Devuelve el tamaño de la fuente
     * @return Tamaño de la fuente
     */
    public int getTamanioFuente(){
        return this.tamanioFuente;
    }

    /**
     * Permite establecer si debe generarse un salto de página
     * @param saltoPagina TRUE si debe generarse un salto de página; FALSE, en otro caso
     */
    public void setSaltoPagina(boolean saltoPagina) {
        this.saltoPagina = saltoPagina;
    }
    
    /**
     * Devuelve si debe generarse un salto de página
     * @return TRUE si debe generarse un salto de página; FALSE, en otro caso
     */
    public boolean isSaltoPagina() {
        return saltoPagina;
    }
    
    /**
     * Permite establecer el color de la fuente en formato RGB
     * @param colorRGB Color de la fuente en formato RGB
     */
    public void setColorRGB(String colorRGB){
        this.colorRGB = colorRGB;
    }
    
    /**
     * Devuelve el color de la fuente en formato RGB
     * @return Color de la fuente en formato RGB
     */
    public String getColorRGB(){
        return colorRGB;
    }
    
    /**
     * Permite establecer el espacio de separación entre tablas
     * @param interlineado Separación entre tablas
     */
    public void setInterlineado(float interlineado){
        this.interlineado = interlineado;
    }
    
    /**
     * Devuelve el espacio de separación entre tablas
     * @return Separación entre tablas
     */
    public float getInterlineado(){
        return interlineado;
    }
    
    /**
     * Comprueba si este tipo de párrafo coincide con otro objeto
     * @param obj Objeto que se habrá de comparar con este
     * @return TRUE si coinciden ; FALSE, en otro caso
     */
    public boolean equals(Object obj) {
        return obj instanceof TrTipoParrafoEditor && equals((TrTipoParrafoEditor) obj);
    }

    /**
     * Comprueba si dos tipos de párrafo de un editor coinciden
     * @param obj Otro tipo de párrafo de editor que se habrá de comparar con esta
     * @return TRUE si coinciden ; FALSE, en otro caso
     */
    public boolean equals(TrTipoParrafoEditor obj) {
        // The instanceof test also rejects null. The comparison covers abreviatura, descripcion,
        // items, porDefecto, colorRGB and interlineado. fuente, tamanioFuente, definidoXml and
        // saltoPagina are left out, so types differing only in those compare equal.
        TrTipoParrafoEditor anObject = null;
        if (obj instanceof TrTipoParrafoEditor) {
            anObject = obj;
            if (anObject == null) {
                return false;
            }
            if (abreviatura == null) {
                if (anObject.abreviatura != null)
                    return false;
            } else {
                if (!abreviatura.equals(anObject.abreviatura))
                    return false;
            }
            if (descripcion == null) {
                if (anObject.descripcion != null)
                    return false;
            } else {
                if (!descripcion.equals(anObject.descripcion))
                    return false;
            }            
            if (items == null) {
                if (anObject.items != null)
                    return false;
            } else {
                // The lists are compared element by element and in order. The same items in
                // another order make the paragraph types differ.
                if (!items.equals(anObject.items))
                    return false;
            }
            if (porDefecto != anObject.porDefecto) {
                return false;
            }
            if (colorRGB == null) {
                if (anObject.colorRGB != null)
                    return false;
            } else {
                if (!colorRGB.equals(anObject.colorRGB))
                    return false;
            } 
            if (interlineado != anObject.interlineado){
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * Permite clonar un tipo de párrafo de editor
     * @return TrTipoParrafoEditor
     */
    public Object clone() {
        Object o = null;
        try {
            // super.clone copies the items reference, so without the steps below both objects
            // would add to and read from one list.
            o = super.clone();
            if(items!=null){
                // La copia necesita su propia lista para no compartir la del original
                ((TrTipoParrafoEditor)o).items = new ArrayList();
                int size = items.size();
                // Each item is cloned too, in the same order. Changing an item of the copy leaves
                // the original's item untouched.
                for(int i=0;i<size;i++){
                    ((TrTipoParrafoEditor)o).addItemEditor((TrItemEditor)getItemEditor(i).clone());
                } 
            }
        } catch (CloneNotSupportedException cns) {
            System.out.println("No se pudo generar la copia del objeto");
        }
        return o;
    }
	
    /**
     * Devuelve el código hash asociado al tipo de párrafo
     * @return Código hash del tipo de párrafo
     */
	public int hashCode() {
		// Only abreviatura feeds the hash, and equals compares it, so equal paragraph types hash
		// alike.
		if (abreviatura != null)
			return abreviatura.hashCode();
		else
			return 0;
	}
}
