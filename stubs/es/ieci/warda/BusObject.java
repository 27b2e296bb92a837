/* Stand-in for the outside document archive service: header sent with every call (see WSwardAServiceLocator). */
package es.ieci.warda;

import java.io.Serializable;
import java.util.Calendar;

/** Cabecera de las llamadas al archivo de documentos. */
public class BusObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private Calendar fechaActual;
	private long idSistema;
	private int idPrimitiva;
	private String usuario;
	private String nombrePrimitiva;
	private String rol;
	private long timeOutRespuesta;

	public void setFechaActual(Calendar fechaActual) { this.fechaActual = fechaActual; }
	public void setIdSistema(long idSistema) { this.idSistema = idSistema; }
	public void setIdPrimitiva(int idPrimitiva) { this.idPrimitiva = idPrimitiva; }
	public String getUsuario() { return usuario; }
	public void setUsuario(String usuario) { this.usuario = usuario; }
	public void setNombrePrimitiva(String nombrePrimitiva) { this.nombrePrimitiva = nombrePrimitiva; }
	public void setRol(String rol) { this.rol = rol; }
	public void setTimeOutRespuesta(long timeOutRespuesta) { this.timeOutRespuesta = timeOutRespuesta; }
}
