/* Stand-in for the outside bus: the procedure of an expediente (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.expedienteType;

import java.io.Serializable;

import es.wawa.bus.procedimientoType.ProcedimientoType;

/** Procedimiento de un expediente. */
public class ExpedienteTypeProcedimiento implements Serializable {
	private static final long serialVersionUID = 1L;
	private ProcedimientoType[] procedimiento;

	public void setProcedimiento(ProcedimientoType[] procedimiento) { this.procedimiento = procedimiento; }
}
