/*
 * Stand-in for the outside document archive service. The real archive is not available here:
 * this locator hands out an in-memory archive (WSwardAEnMemoria) and makes no network call.
 */
package es.ieci.warda.services;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/** Localizador del archivo de documentos. */
public class WSwardAServiceLocator {

	/** Devuelve el archivo en memoria; la direcci&oacute;n no se usa. */
	public WSwardA getwardAService(URL direccion) throws ServiceException {
		return new WSwardAEnMemoria();
	}
}
