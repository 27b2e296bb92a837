/* Stand-in for the outside bus: a procedure reference (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.procedimientoType;

import java.io.Serializable;

/** Procedimiento, por su identificador en el bus. */
public class ProcedimientoType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String idProcedimiento;

	public void setIdProcedimiento(String idProcedimiento) { this.idProcedimiento = idProcedimiento; }
}
