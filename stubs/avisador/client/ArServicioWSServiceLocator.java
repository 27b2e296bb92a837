/*
 * Stand-in for the outside alert service. The real service is not available here: this locator
 * hands out an in-memory alert service (ArServicioWSEnMemoria) and makes no network call.
 */
package avisador.client;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/** Localizador del servicio de avisos. */
public class ArServicioWSServiceLocator {

	/** Devuelve el servicio de avisos en memoria; la direcci&oacute;n no se usa. */
	public ArServicioWS getArServicioWS(URL direccion) throws ServiceException {
		return new ArServicioWSEnMemoria();
	}
}
