/* Stand-in for the outside bus: a request or answer of the bus on interesados (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.interesado;

import java.io.Serializable;

import es.wawa.bus.busObjectType.BusObjectType;
import es.wawa.bus.interesadoType.InteresadoType;

/** Mensaje del bus con interesados. */
public class InteresadoMultiple implements Serializable {
	private static final long serialVersionUID = 1L;
	private InteresadoType[] interesados;
	private BusObjectType busObject;

	public InteresadoType[] getInteresados() { return interesados; }
	public void setInteresados(InteresadoType[] interesados) { this.interesados = interesados; }
	public BusObjectType getBusObject() { return busObject; }
	public void setBusObject(BusObjectType busObject) { this.busObject = busObject; }
}
