/* Stand-in for the outside document archive service: an annex of a stored document (see WSwardAServiceLocator). */
package es.ieci.warda;

import java.io.Serializable;

/** Documento anexo del archivo. */
public class Anexo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
}
