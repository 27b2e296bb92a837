/*
 * Integration test that calls the running SOAP service through the project's Axis client, against
 * a server and a database that must already be up. It first inserts two procedure definitions
 * through the admin API. It then queries them by code, by description and by system, and checks
 * the fault for an unknown code and the header check of enviarDatosExpediente. A finally block
 * deletes both definitions and closes the admin session, so the rows are removed even when an
 * assertion fails.
 */
package ralreria.ws.server;

import static org.junit.Assert.*;

import java.net.URL;

import org.apache.axis.AxisFault;
import org.junit.Test;

import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.trapiadm.TrAPIADM;
import ralreria.bd.trapi.trapiadm.TrAPIADMFactory;
import ralreria.ws.cliente.TrServicioWS;
import ralreria.ws.cliente.TrServicioWSServiceLocator;
import ralreria.ws.tpo.BusObject;
import ralreria.ws.tpo.TrProcedimiento;

/**
 * consultarProcedimientos como llamada SOAP por HTTP al TrServicioWS publicado en Jetty, con el
 * cliente Axis del propio proyecto: por código, por nombre y por sistema; sin resultados, -20003.
 */
public class TrServicioWSProcedimientosIT {

	@Test
	public void consultarProcedimientos() throws Exception {
		// The time suffix makes the codes unique for each run, so rows left by earlier runs cannot
		// match the exact-code and exact-name queries: the two definitions get codes c+"0" and
		// c+"1".
		String c = "IT" + System.currentTimeMillis();
		TrAPIADM adm = TrAPIADMFactory.crearAPIADM("default");
		TpoPK[] ids = new TpoPK[2];
		for (int i = 0; i < 2; i++) {
			TrDefProcedimiento dp = new TrDefProcedimiento();
			// The asserts below expect system key 1 to come back from the service under the name
			// RALRERIA.
			dp.setREFSTMA(new TpoPK(1));
			dp.setABREVIATURA(c + i);
			dp.setDESCRIPCION("Procedimiento " + c + i);
			dp.setCODWANDA(c + i);
			ids[i] = adm.insertarDefProcedimiento(dp);
		}
		try {
			// The port is read from the jetty.http.port system property and falls back to 8080.
			TrServicioWS ws = new TrServicioWSServiceLocator().getTrServicioWS(new URL("http://localhost:"
					+ System.getProperty("jetty.http.port", "8080") + "/ralreria/services/TrServicioWS"));
			BusObject bo = new BusObject();
			bo.setUsuario("ralreria");

			TrProcedimiento[] r = ws.consultarProcedimientos(bo, c + "1", null, null);
			assertEquals(1, r.length);
			assertEquals("Procedimiento " + c + "1", r[0].getNombreProcedimiento());
			assertEquals("RALRERIA", r[0].getSistema());

			r = ws.consultarProcedimientos(bo, null, "Procedimiento " + c + "0", null);
			assertEquals(1, r.length);
			assertEquals(c + "0", r[0].getIdProcedimiento());

			// The same system may hold other procedures in the database, so only results whose
			// code starts with this run's prefix are counted, and both inserted ones must be among
			// them.
			r = ws.consultarProcedimientos(bo, null, null, "RALRERIA");
			int mios = 0;
			for (int i = 0; i < r.length; i++)
				if (r[i].getIdProcedimiento().startsWith(c))
					mios++;
			assertEquals(2, mios);

			// An unknown code comes back as an AxisFault. The service's error number is in the
			// local part of the fault code and its message is in the fault string. fail() stops
			// the test if no fault is thrown.
			try {
				ws.consultarProcedimientos(bo, "NO" + c, null, null);
				fail();
			} catch (AxisFault f) {
				assertEquals("-20003", f.getFaultCode().getLocalPart());
				assertEquals("La definición de procedimiento no existe.", f.getFaultString());
			}

			// enviarDatosExpediente sólo comprueba la cabecera.
			ws.enviarDatosExpediente(bo, "1", "<EXPEDIENTE/>");
			// A header with no user set is rejected, while the same call with user ralreria
			// passes.
			try {
				ws.enviarDatosExpediente(new BusObject(), "1", "<EXPEDIENTE/>");
				fail();
			} catch (AxisFault f) {
				assertEquals("-20126", f.getFaultCode().getLocalPart());
			}
		} finally {
			for (int i = 0; i < 2; i++)
				adm.eliminarDefProcedimiento(ids[i]);
			adm.cerrarSesion();
		}
	}
}
