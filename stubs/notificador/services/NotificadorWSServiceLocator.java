/*
 * Stand-in for the outside notification service. The real service is not available here: this
 * locator hands out an in-memory notifier (NotificadorWSEnMemoria) and makes no network call.
 */
package notificador.services;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/** Localizador del servicio de notificaciones. */
public class NotificadorWSServiceLocator {

	/** Devuelve el notificador en memoria; la direcci&oacute;n no se usa. */
	public NotificadorWS getNotificadorWS(URL direccion) throws ServiceException {
		return new NotificadorWSEnMemoria();
	}
}
