package ralreria.bd.trapi.trapiui.tpo.editor;

import java.io.Serializable;

/**
 * Imagen de fondo definida para un tipo de párrafo <br>
 */
public class TrImagenFondo implements Serializable, Cloneable{
	
    /** Identificador único de la clase */
	private static final long serialVersionUID = -7674300914025951873L;

    /** Ruta de la imagen */
	private String source = null;
    /** Ancho */
	private int width;
    /** Alto */
	private int heigt;
    /** Posición en eje X */
	private float posicionX;
    /** Posición en eje Y */
	private float posicionY;
	
	/** Constructor de la clase */
	public TrImagenFondo() {
	}
	
    /**
     * Permite establecer el ancho de la imagen
     * @param width Ancho de la imagen
     */
	public void setWidth(int width) {
		this.width = width;
	}
	
    /**
     * Devuelve el ancho de la imagen
     * @return Ancho de la imagen
     */
	public int getWidth() {
		return this.width;
	}
    
	/**
     * Permite establecer el alto de la imagen
     * @param heigt Alto de la imagen
     */
	public void setHeigt(int heigt) {
		// setHeigt and setHeight write the same field. A value set through either name is read
		// back through either getter.
		this.heigt = heigt;
	}
    
	/**
     * Permite establecer el alto de la imagen
     * @param heigt Alto de la imagen
     */	public void setHeight(int heigt) {
		this.heigt = heigt;
	}
	
	/**
     * Devuelve el alto de la imagen
     * @return Alto de la imagen
     */
	public int getHeigt() {
		return this.heigt;
	}
    
	/**
     * Devuelve el alto de la imagen
     * @return Alto de la imagen
     */
	public int getHeight() {
		return this.heigt;
	}
	
	/**
     * Permite establecer la posición en el eje X de la imagen
     * @param positionX Posición en el eje X
     */
	public void setPosicionX(float positionX) {
		this.posicionX = positionX;
	}
    
    /**
     * Devuelve la posición en el eje X
     * @return Posición en el eje X
     */
	public float getPosicionX() {
		return this.posicionX;
	}

	/**
     * Permite establecer la posición en el eje Y de la imagen
     * @param positionY Posición en el eje Y
     */	
	public void setPosicionY(float positionY) {
		this.posicionY = positionY;
	}
    
	/**
     * Devuelve la posición en el eje Y
     * @return Posición en el eje Y
     */
	public float getPosicionY() {
		return this.posicionY;
	}
		
	/**
     * Permite establecer la ruta de la imagen
     * @param source Ruta de la imagen
     */	
	public void setSource(String source) {
		this.source = source;
	}
	
	/**
     * Devuelve la ruta de la imagen
     * @return Ruta de la imagen
     */	
	public String getSource() {
		return this.source;
	}
	
    /**
     * Comprueba si dos definiciones de imagen coinciden
     * @param obj Otra definición de imagen que se habrá de comparar con esta
     * @return TRUE si coinciden; FALSE, en otro caso
     */
	public boolean equals(Object obj) {
		// The instanceof test also rejects null, so the null check inside never fires. Equality
		// covers source, width, height and both positions. Floats are compared exactly, with no
		// tolerance.
		TrImagenFondo anObject = null;
        if (obj instanceof TrImagenFondo) {
			anObject = (TrImagenFondo) obj;
			if (anObject == null) {
				return false;
			} else {
				if (this.source == null) {
					if (anObject.source != null) {
						return false;
					}
				} else {
					if (!this.source.equals(anObject.source)) {
						return false;
					}
				}
				if (this.width != anObject.width) {
					return false;
				}
				if (this.heigt!= anObject.heigt) {
					return false;
				}
				if (this.posicionX != anObject.posicionX) {
					return false;
				}
				if (this.posicionY != anObject.posicionY) {
					return false;
				}
                return true;
			}
		} else {
			return false;
		}
	}

	/**
     * Permite clonar una definición de imagen
     * @return Copia de la definición de imagen
     */	
	public Object clone() {
		Object o = null;
		try {
			// Fields are primitives or a String, so the shallow copy shares nothing that can
			// change. The class implements Cloneable, so the catch is not reached. If it were,
			// null would be returned.
			o = super.clone();
		} catch (CloneNotSupportedException cns) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return o;
	}
	
	/**
     * Devuelve el código hash asociado a la definición de imagen
     * @return Código hash
     */		
	public int hashCode() {
		// Only source feeds the hash. Equal images therefore hash alike.
		if (source != null)
			return source.hashCode();
		else
			return 0;
	}	
}
