/* Stand-in for the outside document archive service: a stored header document (see WSwardAServiceLocator). */
package es.ieci.warda;

import java.io.Serializable;

/** Documento cabecera del archivo, con sus anexos. */
public class Documento implements Serializable {
	private static final long serialVersionUID = 1L;
	private Anexo[] anexos;

	public Anexo[] getAnexos() { return anexos; }
	public void setAnexos(Anexo[] anexos) { this.anexos = anexos; }
}
