/* Stand-in for the outside signature portal: the delivery of a document to a recipient (see pfirma.client.PfServicioWSServiceLocator). */
package pfirma.ws;

import java.io.Serializable;

/** Entrega de un documento a un destinatario. */
public class EntregaWS implements Serializable {
	private static final long serialVersionUID = 1L;
	private String hashDocumento;
	private String dni;
	private String estado;

	public String getHashDocumento() { return hashDocumento; }
	public void setHashDocumento(String hashDocumento) { this.hashDocumento = hashDocumento; }
	public String getDni() { return dni; }
	public void setDni(String dni) { this.dni = dni; }
	public String getEstado() { return estado; }
	public void setEstado(String estado) { this.estado = estado; }
}
