package ralreria.ws.cliente;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Service;

/**
 * Localizador del servicio web TrServicioWS de Ralreria: da el cliente Axis
 * que llama al servicio publicado en la direcci&oacute;n indicada.
 */
public class TrServicioWSServiceLocator extends Service {

	private static final long serialVersionUID = -1948392717345238154L;

	/**
	 * Devuelve el cliente del servicio TrServicioWS publicado en la direcci&oacute;n dada
	 * (por ejemplo http://servidor:8080/ralreria/services/TrServicioWS).
	 *
	 * @param direccion Direcci&oacute;n del servicio
	 * @return Cliente del servicio
	 * @throws ServiceException Si no hay direcci&oacute;n
	 */
	public TrServicioWS getTrServicioWS(URL direccion) throws ServiceException {
		if (direccion == null) {
			throw new ServiceException("No se ha indicado la direcci\u00f3n del servicio TrServicioWS");
		}
		return new TrServicioWS(this, direccion);
	}
}
