/* Stand-in for the outside document archive service: an interested party of a document (see WSwardAServiceLocator). */
package es.ieci.warda;

import java.io.Serializable;

/** Interesado de un documento cabecera; el archivo lo guarda tal como lo recibe. */
public class Interesado implements Serializable {
	private static final long serialVersionUID = 1L;
}
