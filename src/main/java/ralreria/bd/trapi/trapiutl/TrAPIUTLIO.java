package ralreria.bd.trapi.trapiutl;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * <p>Description: Clase que contiene información sobre los archivos a desencadenar</p>
 *
 */
public class TrAPIUTLIO implements Serializable {

	private static final long serialVersionUID = -1917915556805716115L;
	/**
	 * The list is final and created in the constructor, so it is never null. As a result,
	 * hayListaFicheros always returns true and getArchivos never returns null.
	 */
	private final ArrayList listaNombreFicheros;

	public TrAPIUTLIO() {
		super();
		listaNombreFicheros = new ArrayList();
	}

	/**
	 * Método que devuelve si se ha definido una lista de archivos
	 * @return Si se ha definido una lista de archivos
	 */
	public boolean hayListaFicheros() {
		return listaNombreFicheros != null;
	}

	/**
	 * Método que determina si la lista de ficheros está vacía
	 * @return Si está vacía la lista de ficheros o no está definida
	 */
	public boolean listaFicherosVacia() {
		return listaNombreFicheros == null || listaNombreFicheros.isEmpty();
	}

	/**
	 * Método que añade un archivo a la lista de archivos (TDoc, Anexos o Expedientes)
	 * @param pArchivo TrAPIUTLArchivo objeto que define el archivo
	 */
	public void addArchivo(TrAPIUTLArchivo pArchivo) {
		// Null archives are ignored instead of being added to the list.
		if (pArchivo != null) {
			listaNombreFicheros.add(pArchivo);
		}
	}

	/**
	 * Método que devuelve la lista de archivos desencadenables/descargables
	 * @return Un array con los archivos definidos o null si no está definida la lista.
	 */
	public TrAPIUTLArchivo[] getArchivos() {
		TrAPIUTLArchivo[] alistaNombreFicheros = null;
		if (hayListaFicheros()) {
			// The array is pre-sized, so toArray fills it and returns it typed as
			// TrAPIUTLArchivo[]. An empty list gives an empty array.
			alistaNombreFicheros = new TrAPIUTLArchivo[listaNombreFicheros.size()];
			alistaNombreFicheros = (TrAPIUTLArchivo[])listaNombreFicheros.toArray(
	        alistaNombreFicheros);
		}
		return alistaNombreFicheros;
	}
}
