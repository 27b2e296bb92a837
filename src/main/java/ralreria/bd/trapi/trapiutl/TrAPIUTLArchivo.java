package ralreria.bd.trapi.trapiutl;

import java.io.Serializable;

import ralreria.bd.tpo.TpoPK;

/**
 * <p>Description: Archivo binario (plantilla, imagen, fichero...) que viaja fuera del XML
 * de una exportaci&oacute;n o importaci&oacute;n.</p>
 * El tipo es uno de los c&oacute;digos ARCHIVO_TIPO_* de TrAPIUTLConstantes y el identificador
 * es la clave de la fila de la base de datos a la que pertenece el contenido.
 */
public class TrAPIUTLArchivo implements Serializable {

	private static final long serialVersionUID = 2960458843741938131L;

	/** Tipo del archivo (TrAPIUTLConstantes.ARCHIVO_TIPO_*) */
	private final String tipo;

	/** Clave de la fila que guarda el contenido */
	private final TpoPK id;

	/** Nombre del archivo (entrada del zip o fichero del directorio de anexos) */
	private final String nombre;

	/**
	 * Constructor de la clase
	 * @param tipo Tipo del archivo
	 * @param id Clave de la fila que guarda el contenido
	 * @param nombre Nombre del archivo
	 */
	TrAPIUTLArchivo(String tipo, TpoPK id, String nombre) {
		this.tipo = tipo;
		this.id = id;
		this.nombre = nombre;
	}

	/**
	 * Devuelve el nombre del archivo
	 * @return Nombre del archivo
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Devuelve el tipo del archivo
	 * @return Tipo del archivo
	 */
	String getTipo() {
		return tipo;
	}

	/**
	 * Devuelve la clave de la fila que guarda el contenido
	 * @return Clave de la fila
	 */
	TpoPK getId() {
		return id;
	}
}
