/*
 * Stand-in for the outside signature portal. The real portal is not available here: this locator
 * hands out an in-memory portal (PfServicioWSEnMemoria) and makes no network call.
 */
package pfirma.client;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/** Localizador del portafirmas. */
public class PfServicioWSServiceLocator {

	/** Devuelve el portafirmas en memoria; la direcci&oacute;n no se usa. */
	public PfServicioWS getPfServicioWS(URL direccion) throws ServiceException {
		return new PfServicioWSEnMemoria();
	}
}
