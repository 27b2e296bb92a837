/* Stand-in for the outside bus: the header of a bus message (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.busObjectType;

import java.io.Serializable;
import java.math.BigDecimal;

import es.wawa.bus.busExceptionType.BusExceptionType;

/** Cabecera de un mensaje del bus; en la respuesta lleva el error, si lo hay. */
public class BusObjectType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String fechaActual;
	private String idComponente;
	private BigDecimal idPrimitiva;
	private String nombrePrimitiva;
	private String rol;
	private BigDecimal timeoutRespuesta;
	private String usuario;
	private BusExceptionType exception;

	public void setFechaActual(String fechaActual) { this.fechaActual = fechaActual; }
	public void setIdComponente(String idComponente) { this.idComponente = idComponente; }
	public void setIdPrimitiva(BigDecimal idPrimitiva) { this.idPrimitiva = idPrimitiva; }
	public void setNombrePrimitiva(String nombrePrimitiva) { this.nombrePrimitiva = nombrePrimitiva; }
	public void setRol(String rol) { this.rol = rol; }
	public void setTimeoutRespuesta(BigDecimal timeoutRespuesta) { this.timeoutRespuesta = timeoutRespuesta; }
	public void setUsuario(String usuario) { this.usuario = usuario; }
	public BusExceptionType getException() { return exception; }
	public void setException(BusExceptionType exception) { this.exception = exception; }
}
