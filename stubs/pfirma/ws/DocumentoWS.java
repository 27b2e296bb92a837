/* Stand-in for the outside signature portal: a document of a request (see pfirma.client.PfServicioWSServiceLocator). */
package pfirma.ws;

import java.io.Serializable;

/** Documento de una petici&oacute;n de firma. */
public class DocumentoWS implements Serializable {
	private static final long serialVersionUID = 1L;
	private String hash;
	private String nombre;

	public void setHash(String hash) { this.hash = hash; }
	public void setNombre(String nombre) { this.nombre = nombre; }
}
