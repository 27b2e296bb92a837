/* Stand-in for the outside bus: the error of a bus answer (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.busExceptionType;

import java.io.Serializable;

import es.wawa.bus.exceptionType.ExceptionType;

/** Error de una respuesta del bus. */
public class BusExceptionType implements Serializable {
	private static final long serialVersionUID = 1L;
	private ExceptionType exception;

	public ExceptionType getException() { return exception; }
	public void setException(ExceptionType exception) { this.exception = exception; }
}
