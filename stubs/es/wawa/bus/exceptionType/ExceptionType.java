/* Stand-in for the outside bus: the codes and texts of a bus error (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.exceptionType;

import java.io.Serializable;

/** C&oacute;digos y textos, funcional y t&eacute;cnico, de un error del bus. */
public class ExceptionType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String errorCodeFuncional;
	private String errorDescFuncional;
	private String errorCodeTecnico;
	private String errorDescTecnico;

	public String getErrorCodeFuncional() { return errorCodeFuncional; }
	public void setErrorCodeFuncional(String errorCodeFuncional) { this.errorCodeFuncional = errorCodeFuncional; }
	public String getErrorDescFuncional() { return errorDescFuncional; }
	public void setErrorDescFuncional(String errorDescFuncional) { this.errorDescFuncional = errorDescFuncional; }
	public String getErrorCodeTecnico() { return errorCodeTecnico; }
	public String getErrorDescTecnico() { return errorDescTecnico; }
}
