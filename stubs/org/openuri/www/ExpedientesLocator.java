/*
 * Stand-in for the outside bus. The real bus is not available here: this locator hands out the
 * in-memory bus (BusEnMemoria) and makes no network call.
 */
package org.openuri.www;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/** Localizador del servicio de expedientes del bus. */
public class ExpedientesLocator {

	/** Devuelve el bus en memoria; la direcci&oacute;n no se usa. */
	public ExpedientesSoap getexpedientesSoap(URL direccion) throws ServiceException {
		return new BusEnMemoria();
	}
}
