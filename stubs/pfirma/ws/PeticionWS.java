/* Stand-in for the outside signature portal: a signature request as the portal reports it (see pfirma.client.PfServicioWSServiceLocator). */
package pfirma.ws;

import java.io.Serializable;

/** Petici&oacute;n de firma. */
public class PeticionWS implements Serializable {
	private static final long serialVersionUID = 1L;
	private String hash;
	private String referencia;

	public void setHash(String hash) { this.hash = hash; }
	public void setReferencia(String referencia) { this.referencia = referencia; }
}
