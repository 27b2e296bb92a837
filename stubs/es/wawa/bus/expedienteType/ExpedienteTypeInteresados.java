/* Stand-in for the outside bus: the interesados of an expediente (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.expedienteType;

import java.io.Serializable;

import es.wawa.bus.interesadoType.InteresadoType;

/** Interesados de un expediente. */
public class ExpedienteTypeInteresados implements Serializable {
	private static final long serialVersionUID = 1L;
	private InteresadoType[] interesado;

	public InteresadoType[] getInteresado() { return interesado; }
	public void setInteresado(InteresadoType[] interesado) { this.interesado = interesado; }
}
