/*
 * Integration test that builds a minimal workflow directly in PostgreSQL, creates an expediente on
 * it through the UI API, then moves it along over SOAP and checks what the service reports. The
 * helpers share one JDBC connection: id draws keys from sequences, sql runs parameterised updates,
 * and transicion adds a transition with its links. The connection is opened at the start of the
 * test and closed before any web service call. Nothing created here is deleted. The time suffix in
 * the names keeps runs from clashing.
 */
package ralreria.ws.server;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.axis.AxisFault;
import org.junit.Test;

import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.TrAPIUIFactory;
import ralreria.ws.cliente.TrServicioWS;
import ralreria.ws.cliente.TrServicioWSServiceLocator;
import ralreria.ws.tpo.BusObject;
import ralreria.ws.tpo.TrFaseActual;
import ralreria.ws.tpo.TrTransicionPosible;

/**
 * consultarFaseActual, consultarTransiciones y tramitarExpediente como llamadas SOAP por HTTP al
 * TrServicioWS publicado en Jetty, con el cliente Axis del propio proyecto, sobre una definición
 * creada con SQL (inicio, F1, F2); una fase que no existe da el fallo -20091.
 */
public class TrServicioWSTramitacionIT {

	/**
	 * This connection is opened at the start of the test and closed once setup is done, so the
	 * helpers only work inside that window.
	 */
	private Connection bd;

	private long id(String secuencia) throws Exception {
		// Reads the next value of a PostgreSQL sequence. The sequence name is concatenated into
		// the SQL text, so only fixed names should be passed.
		ResultSet rs = bd.createStatement().executeQuery("SELECT nextval('" + secuencia + "')");
		rs.next();
		return rs.getLong(1);
	}

	private void sql(String sql, Object... p) throws Exception {
		try (PreparedStatement ps = bd.prepareStatement(sql)) {
			// JDBC parameters are numbered from 1, hence i + 1.
			for (int i = 0; i < p.length; i++)
				ps.setObject(i + 1, p[i]);
			ps.executeUpdate();
		}
	}

	/**
	 * Creates a valid transition labelled c from phase ini to phase fin; ini is null for an entry
	 * transition. The helper ties the transition to evolution type dp and grants profile 1
	 * permission 'T' on it, then returns the new transition key.
	 */
	private long transicion(String c, long dp, Long ini, long fin) throws Exception {
		long t = id("TR_S_TRAN");
		sql("INSERT INTO TR_TRANSICIONES (X_TRAN, T_ETIQUETA, FASE_X_FASE_INI, FASE_X_FASE_FIN, V_TIPO, L_VALIDA) VALUES (?,?,?,?,'N','S')", t, c, ini, fin);
		sql("INSERT INTO TR_TRANSICIONES_X_TIPOS_EVOLS (TIEV_X_TIEV, TRAN_X_TRAN) VALUES (?,?)", dp, t);
		sql("INSERT INTO TR_TRANSEVOL_X_PERFILES (PEUS_X_PEUS, TXTE_X_TIEV, TXTE_X_TRAN, V_PERMISO) VALUES (1,?,?,'T')", dp, t);
		return t;
	}

	@Test
	public void faseActualTransicionesYTramitacion() throws Exception {
		String c = "WT" + System.currentTimeMillis();
		bd = DriverManager.getConnection("jdbc:postgresql://localhost:5432/ralreria", "ralreria", "ralreria");
		// dp is the evolution type, te the expediente type, and f1 and f2 the two phases. Their
		// keys are drawn before the inserts so they can be reused in the linking rows.
		long dp = id("TR_S_TIEV"), te = id("TR_S_TIEX"), f1 = id("TR_S_FASE"), f2 = id("TR_S_FASE");
		sql("INSERT INTO TR_TIPOS_EVOLUCIONES (X_TIEV, C_ABREVIATURA, D_DESCRIPCION, C_NIWA, STMA_X_STMA, L_VIGENTE, L_INFORMAR) VALUES (?,?,?,?,1,'S','N')", dp, c, c, c);
		sql("INSERT INTO TR_TIPOS_EXPEDIENTES (X_TIEX, C_ABREVIATURA, STMA_X_STMA, L_VIGENTE) VALUES (?,?,1,'S')", te, c);
		// Joins the evolution type to the expediente type in a flow version.
		sql("INSERT INTO TR_VERSIONES_FLUJOS (TIEV_X_TIEV, TIEX_X_TIEX) VALUES (?,?)", dp, te);
		sql("INSERT INTO TR_FASES (X_FASE, C_NOMBRE, STMA_X_STMA) VALUES (?,?,1), (?,?,1)", f1, c + "1", f2, c + "2");
		// t0 has no start phase, so it is the entry into F1. t1 leads from F1 to F2, which gives
		// the path start, F1, F2.
		long t0 = transicion(c, dp, null, f1), t1 = transicion(c, dp, f1, f2);
		// Closed here because everything after this point goes through the APIs and the web
		// service.
		bd.close();
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		// The new expediente's key, as text, is the identifier that every service call below
		// takes. Only the evolution type, c and a title are passed; the other arguments are null.
		String e = api.crearExpediente(null, new TpoPK(dp), null, c, "Título", null, null, null).toString();
		api.cerrarSesion();

		TrServicioWS ws = new TrServicioWSServiceLocator().getTrServicioWS(new URL("http://localhost:"
				+ System.getProperty("jetty.http.port", "8080") + "/ralreria/services/TrServicioWS"));
		BusObject bo = new BusObject();
		bo.setUsuario("ralreria");
		// A fresh expediente has no current phase, so null comes back. Processing the entry
		// transition t0 with no start phase also returns null and puts the expediente in F1.
		assertNull(ws.consultarFaseActual(bo, e));
		assertNull(ws.tramitarExpediente(bo, e, BigDecimal.valueOf(t0), null, null, null, null, null));
		TrFaseActual[] fa = ws.consultarFaseActual(bo, e);
		assertEquals(c + "1", fa[0].getFase().getNombre());

		// Asking from F1 lists only t1, and its first end phase carries F2's name. This checks the
		// links inserted during setup.
		TrTransicionPosible[] tp = ws.consultarTransiciones(bo, e, BigDecimal.valueOf(f1));
		assertEquals(1, tp.length);
		assertEquals(t1, tp[0].getIdTransicion().longValue());
		assertEquals(c + "2", tp[0].getFasesFin()[0].getNombre());
		// Moves the expediente along t1 from F1 with an explicit entry date and remark. The
		// following query checks that F2 is now current and that the date string and remark come
		// back unchanged.
		ws.tramitarExpediente(bo, e, BigDecimal.valueOf(t1), BigDecimal.valueOf(f1), "01/02/2030 10:30:00", null, null, "Obs");
		fa = ws.consultarFaseActual(bo, e);
		assertEquals(c + "2", fa[0].getFase().getNombre());
		assertEquals("01/02/2030 10:30:00", fa[0].getFechaEntrada());
		assertEquals("Obs", fa[0].getObservaciones());

		// -1 is a phase key that does not exist. The fault code is read from the local part of the
		// SOAP fault code.
		try {
			ws.consultarTransiciones(bo, e, BigDecimal.valueOf(-1));
			fail();
		} catch (AxisFault f) {
			assertEquals("-20091", f.getFaultCode().getLocalPart());
		}
	}
}
