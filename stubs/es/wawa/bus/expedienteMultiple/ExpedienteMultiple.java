/* Stand-in for the outside bus: a request or answer of the bus on expedientes (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.expedienteMultiple;

import java.io.Serializable;

import es.wawa.bus.busObjectType.BusObjectType;
import es.wawa.bus.expedienteType.ExpedienteType;

/** Mensaje del bus con expedientes. */
public class ExpedienteMultiple implements Serializable {
	private static final long serialVersionUID = 1L;
	private BusObjectType busObject;
	private ExpedienteType[] expedientes;

	public BusObjectType getBusObject() { return busObject; }
	public void setBusObject(BusObjectType busObject) { this.busObject = busObject; }
	public ExpedienteType[] getExpedientes() { return expedientes; }
	public void setExpedientes(ExpedienteType[] expedientes) { this.expedientes = expedientes; }
}
