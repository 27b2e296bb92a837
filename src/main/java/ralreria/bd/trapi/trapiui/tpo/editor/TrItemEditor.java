package ralreria.bd.trapi.trapiui.tpo.editor;

import java.io.Serializable;

/**
 * Define un item que forma parte de un documento <br>
 */
public class TrItemEditor implements Serializable, Cloneable{
	
    /** Identificador único de la clase */
	private static final long serialVersionUID = -8078588054729758994L;
	
    /** Tipo de elemento html */
	private String tipo="";

    /** Tamaño del elemento */
	private int tamanio;
    
	/** Valor de alineación {left, right, center} */
	private String align="";
    
	/** Alineación vertical {top, middle, bottom} */
	private String valign="";
    
	/** Estilo de bold, italic */
	private String style="";
	
	/** Valor de borde */
	private String border;
    
	/** Descripción del elemento */
	private String texto;
    
	/** Número de columnas */
	private int cols;
    
    /** Número de filas */
	private int rows;
    
    /** Tamaño del campo de salida en caracteres */
    private int size;
    
    /** Número máximo de caracteres que puede contener el campo */
    private int maxlength;
    
    /** Alto de la tabla */
    private int height;
    
    /** Ancho de la tabla */
    private int width;
        
    /** Separador empleado en las columnas de las tablas */
    private String separadorCols;
    
    /** Separador empleado en las filas de las tablas */
    private String separadorRows;
    
    /** Indica si es la cabecera de una tabla */
    private boolean cabecera;
    
    /** Color para la cabecera de una table */
    private String colorRGBCabecera;
    
	/** Constructor de la clase */
	public TrItemEditor() {
	}
    
    /**
     * Permite establecer el tipo de elemento html
     * @param s Tipo de elemento html 
     */
    public void setTipo(String s){
        // A null is ignored and the previous value kept. Because of this, tipo, style, align and
        // valign start as "" and never become null, unlike border, texto and the separators.
        if(s!=null)
            tipo=s;
    }
    
    /**
     * Devuelve el tipo de elemento html
     * @return Tipo de elemento html
     */
    public String getTipo(){
        return tipo;
    }
    
    /**
     * Permite establecer el tamaño del elemento
     * @param s Tamaño del elemento 
     */
    public void setTamanio(int s){
        // tamanio and size are separate fields with separate setters.
        tamanio=s;
    }
    
    /**
     * Devuelve el tamaño del elemento
     * @return Tamaño del elemento
     */
    public int getTamanio(){
        return tamanio;
    }
    
    /**
     * Permite establecer el estilo del elemento  
     * @param s Estilo {bold,italic} 
     */
    public void setStyle(String s){
        if(s!=null)
            style=s;
    }
    
    /**
     * Devuelve el estilo
     * @return Estilo
     */
    public String getStyle(){
        return style;
    }
    
    /**
     * Permite establecer el valor de alineación
     * @param s Valor de alineación {left, right, center}  
     */
    public void setAlign(String s){
        if(s!=null)
            align=s;
    }
    
    /**
     * Devuelve el valor de alineación
     * @return String
     */
    public String getAlign(){
        return align;
    }
    
    /**
     * Permite establecer el valor de la alineación vertical
     * @param s Valor de la alineación vertical {top, middle, bottom}  
     */
    public void setValign(String s){
        if(s!=null)
            valign=s;
    }
    
    /**
     * Devuelve el valor de la alineación vertical
     * @return String
     */
    public String getValign(){
        return valign;
    }
    
    /**
     * Permite establecer el número de columnas
     * @param c Número de columnas 
     */
    public void setCols(int c){
        cols=c;
        
    }
    
    /**
     * Devuelve el número de columnas
     * @return Número de columnas
     */
    public int getCols(){
        return cols;
    }
    
    /**
     * Permite establecer el número de filas
     * @param r Número de filas 
     */
    public void setRows(int r){
        rows=r;
        
    }
    
    /**
     * Devuelve el número de filas
     * @return Número de filas
     */
    public int getRows(){
        return rows;
    }
    
    /**
     * Tamaño del campo de salida en caracteres
     * @param s Tamaño del campo de salida
     */
    public void setSize(int s) {
        this.size = s;
    }

    /**
     * Devuelve el tamaño del campo de salida
     * @return Tamaño del campo de salida
     */
    public int getSize() {
        return this.size;
    }

    /**
     * Número máximo de caracteres que puede contener el campo
     * @param maxlength Máximo de caracteres del campo 
     */
    public void setMaxlength(int maxlength) {
        this.maxlength = maxlength;
    }

    /**
     * Permite obtener el máximo de caracteres de un campo
     * @return Máximo número de caracteres del campo
     */
    public int getMaxlength() {
        return maxlength;
    }

    /**
     * Permite establecer el alto de la tabla
     * @param h Alto de la tabla
     */
    public void setHeight(int h) {
        height = h;
    }
    
    /**
     * Devuelve el alto de la tabla
     * @return Alto de la tabla
     */
    public int getHeight() {
        return height;
    }

    /**
     * Permite establecer el ancho de la tabla
     * @param w Ancho de la tabla
     */
    public void setWidth(int w) {
        width = w;
    }
    
    /**
     * Devuelve el ancho de la tabla
     * @return Ancho de la tabla
     */
    public int getWidth() {
        return width;
    }

    /**
     * Permite establecer el borde del elemento
     * @param border Borde del elemento
     */
    public void setBorder(String border) {
        this.border = border;
    }
    
    /**
     * Devuelve el borde de un elemento
     * @return Borde del elemento
     */
    public String getBorder() {
        return border;
    }
    
	/**
     * Permite establecer la descripción del elemento
     * @param texto Descripción del elemento
     */
	public void setTexto(String texto) {
		this.texto = texto;
	}
    
	/**
     * Devuelve la descripción del elemento
     * @return Descripción del elemento
     */
	public String getTexto() {
		return this.texto;
	}
	
    /**
     * Permite establecer el separador empleado en las columnas
     * @param separadorCols Identificador del separador a emplear
     */
    public void setSeparadorCols(String separadorCols) {
        this.separadorCols = separadorCols;
    }

    /**
     * Devuelve el tipo de separador definido para las columnas
     * @return Tipo de separador
     */
    public String getSeparadorCols() {
        return separadorCols;
    }

    /**
     * Permite establecer el separador empleado en las filas
     * @param separadorRows Identificador del separador a emplear
     */
    public void setSeparadorRows(String separadorRows) {
        this.separadorRows = separadorRows;
    }

    /**
     * Devuelve el tipo de separador definido para las filas
     * @return Tipo de separador
     */
    public String getSeparadorRows() {
        return separadorRows;
    }
    
    /**
     * Permite establecer si se trata de una cabecera de tabla
     * @param cabecera TRUE si se trata de una cabecera de tabla; FALSE, en otro caso
     */
    public void setCabecera(boolean cabecera) {
        this.cabecera = cabecera;
    }

    /**
     * Indica si se trata de una cabecera de tabla 
     * @return TRUE si se trata de una cabecera de tabla; FALSE, en otro caso
     */
    public boolean isCabecera() {
        return cabecera;
    }
    
    /**
     * Permite establecer el color de la cabecera de una tabla
     * @param colorRGBCabecera Color de la cabecera en formato RGB
     */
    public void setColorRGBCabecera(String colorRGBCabecera) {
        this.colorRGBCabecera = colorRGBCabecera;
    }

    /**
     * Devuelve el color de la cabecera en formato RGB
     * @return Color de la cabecera
     */
    public String getColorRGBCabecera() {
        return colorRGBCabecera;
    }
        
	/**
     * Comprueba si dos items de editor coinciden
     * @param obj Otro item de editor que se habrá de comparar con este
     * @return TRUE si coinciden; FALSE, en otro caso
     */
    public boolean equals(TrItemEditor obj) {
        // The parameter is a TrItemEditor, so this overloads equals(Object); the override of
        // equals(Object) delegates here, so both give the same result. The instanceof test
        // also rejects null.
        TrItemEditor anObject = null;
        if (obj instanceof TrItemEditor) {
            anObject = obj;
            if (anObject == null) {
                return false;
            }
            // Every field is compared except cabecera and colorRGBCabecera. Items that differ only
            // in those two compare equal.
            if (tipo == null) {
                if (anObject.tipo != null)
                    return false;
            } else {
                if (!tipo.equals(anObject.tipo))
                    return false;
            }
            if (tamanio != anObject.tamanio) {
                return false;
            }
            if (align == null) {
                if (anObject.align != null)
                    return false;
            } else {
                if (!align.equals(anObject.align))
                    return false;
            }
            if (valign == null) {
                if (anObject.valign != null)
                    return false;
            } else {
                if (!valign.equals(anObject.valign))
                    return false;
            }            
            if (style == null) {
                if (anObject.style != null)
                    return false;
            } else {
                if (!style.equals(anObject.style))
                    return false;
            }
            if (cols != anObject.cols) {
                return false;
            }
            if (rows != anObject.rows) {
                return false;
            }
            if (size != anObject.size) {
                return false;
            }
            if (maxlength != anObject.maxlength) {
                return false;
            }    
            if (height != anObject.height) {
                return false;
            }
            if (width != anObject.width) {
                return false;
            }  
            if (border == null) {
                if (anObject.border != null)
                    return false;
            } else {
                if (!border.equals(anObject.border))
                    return false;
            }              
            if (texto == null) {
                if (anObject.texto != null)
                    return false;
            } else {
                if (!texto.equals(anObject.texto))
                    return false;
            }
            if (separadorCols == null) {
                if (anObject.separadorCols != null)
                    return false;
            } else {
                if (!separadorCols.equals(anObject.separadorCols))
                    return false;
            }            
            if (separadorRows == null) {
                if (anObject.separadorRows != null)
                    return false;
            } else {
                if (!separadorRows.equals(anObject.separadorRows))
                    return false;
            }          
        } else {
            return false;
        }
        return true;
    }    

    /**
     * Comprueba si este item coincide con otro objeto
     * @param obj Objeto que se habrá de comparar con este
     * @return TRUE si coinciden; FALSE, en otro caso
     */
    public boolean equals(Object obj) {
        return obj instanceof TrItemEditor && equals((TrItemEditor) obj);
    }

    /**
     * Permite clonar un item del editor
     * @return TrItemEditor
     */
    public Object clone() {
        Object o = null;
        try {
            // A shallow copy is enough: all fields are primitives or Strings, so the copy and the
            // original can change independently.
            o = super.clone();
        } catch (CloneNotSupportedException cns) {
            System.out.println("No se pudo generar la copia del objeto");
        }
        return o;
    }
    
    /**
     * Devuelve el código hash asociado al item
     * @return Código hash 
     */
    public int hashCode() {
        // Only tipo feeds the hash, and equals compares tipo, so equal items hash alike. tipo
        // starts as "" and the setter ignores null.
        if (tipo != null)
            return tipo.hashCode();
        else
            return super.hashCode();
    }    
}
