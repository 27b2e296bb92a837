/*
 * Stand-in for the outside bus. The real bus is not available here: this locator hands out the
 * in-memory bus (BusEnMemoria) and makes no network call.
 */
package org.openuri.www;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/** Localizador del servicio de interesados del bus. */
public class InteresadosLocator {

	/** Devuelve el bus en memoria; la direcci&oacute;n no se usa. */
	public InteresadosSoap getinteresadosSoap(URL direccion) throws ServiceException {
		return new BusEnMemoria();
	}
}
