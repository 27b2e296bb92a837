package ralreria.bd.trapi.trapiui;

import java.math.BigDecimal;

import ralreria.bd.tpo.TpoPK;
import ralreria.ext.TrAccesoUI;

/**
 * Condición de transición implementada en Java para TrAPIUITramitacionTest: se cumple ("1") si
 * las observaciones del expediente, leídas con el API que entrega TrAccesoUI, son "OK".
 */
public class CondicionTramitacion extends TrAccesoUI {

	public String cumple(BigDecimal idExpediente) throws Exception {
		return "OK".equals(getApiUI().obtenerFasesExpediente(new TpoPK(idExpediente), null, null)[0].getOBSERVACIONESEXP())
				&& getNombre() != null ? "1" : "0";
	}
}
