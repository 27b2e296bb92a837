/* Stand-in for the outside signature portal: a portal user (see pfirma.client.PfServicioWSServiceLocator). */
package pfirma.ws;

import java.io.Serializable;

/** Usuario del portafirmas. */
public class UsuarioWS implements Serializable {
	private static final long serialVersionUID = 1L;
	private String dni;

	public void setDni(String dni) { this.dni = dni; }
}
