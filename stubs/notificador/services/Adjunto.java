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

	public String getNombre() { return nombre; }
	public void setNombre(String nombre) { this.nombre = nombre; }
	public String getTipoMime() { return tipoMime; }
	public void setTipoMime(String tipoMime) { this.tipoMime = tipoMime; }
	public byte[] getContenido() { return contenido; }
	public void setContenido(byte[] contenido) { this.contenido = contenido; }
	public String getHash() { return hash; }
	public void setHash(String hash) { this.hash = hash; }
}
