/* Stand-in for the outside notification service: an attachment of a notification (see NotificadorWSServiceLocator). */
package notificador.services;

import java.io.Serializable;

/** Documento adjunto a una notificaci&oacute;n. */
public class Adjunto implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nombre;
	private String tipoMime;
	private byte[] contenido;
	private String hash;

	public void setNombre(String nombre) { this.nombre = nombre; }
	public void setTipoMime(String tipoMime) { this.tipoMime = tipoMime; }
	public void setContenido(byte[] contenido) { this.contenido = contenido; }
	public void setHash(String hash) { this.hash = hash; }
}
