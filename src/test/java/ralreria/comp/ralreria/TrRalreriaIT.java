/*
 * Runs one test that opens its own JDBC connection and points the component's PORT attribute at
 * the Jetty port from the jetty.http.port property, defaulting to 8080. It then inserts a minimal
 * non-informable procedure under a run-unique code and drives TrRalreria through query, creation
 * and read. Error mapping is checked last, and the connection is closed only when the method
 * reaches its end.
 */
package ralreria.comp.ralreria;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

import ralreria.bd.CreadorConexionRalreria;
import ralreria.exception.TrException;
import ralreria.ws.tpo.TrDatosExpediente;
import ralreria.ws.tpo.TrExpedienteRelacionado;
import ralreria.ws.tpo.TrProcedimiento;

/**
 * TrRalreria (componente TREW@) contra el TrServicioWS de este programa publicado en Jetty:
 * consultarProcedimientos, altaExpediente y consultarExpediente vuelven por HTTP; un fallo del
 * servicio vuelve como TrException -20408 con el texto "(código) mensaje" del fallo.
 */
public class TrRalreriaIT {

	/**
	 * Assigned inside the test rather than in a setup method, so uno and id work only after that
	 * assignment.
	 */
	private static Connection bd;

	/**
	 * Same helper as in the bus test: positional binding, then the first column of the first row,
	 * or null.
	 */
	private static String uno(String sql, Object... p) throws Exception {
		try (PreparedStatement ps = bd.prepareStatement(sql)) {
			for (int i = 0; i < p.length; i++)
				ps.setObject(i + 1, p[i]);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	private static long id(String secuencia) throws Exception {
		return Long.parseLong(uno("SELECT nextval('" + secuencia + "')"));
	}

	@Test
	public void operacionesPorHttp() throws Exception {
		String c = "R" + System.currentTimeMillis();
		bd = DriverManager.getConnection("jdbc:postgresql://localhost:5432/ralreria", "ralreria", "ralreria");
		// El componente apunta al puerto del Jetty en marcha
		uno("UPDATE TR_DATOS_COMPONENTE SET T_VALOR = ? WHERE C_ATRIBUTO = 'PUERTO' AND COMP_X_COMP = "
				+ "(SELECT X_COMP FROM TR_COMPONENTES WHERE C_NOMBRE = 'TREW@') RETURNING 1", System.getProperty("jetty.http.port", "8080"));
		// Keys for definition, case type, the single phase f1 and the start transition that ends
		// in f1.
		long dp = id("TR_S_TIEV"), te = id("TR_S_TIEX"), f1 = id("TR_S_FASE"), t0 = id("TR_S_TRAN");
		// The description "Procedimiento " plus c is what consultarProcedimientos must return as
		// the procedure name.
		uno("INSERT INTO TR_TIPOS_EVOLUCIONES (X_TIEV, C_ABREVIATURA, D_DESCRIPCION, C_NIWA, STMA_X_STMA, L_VIGENTE, L_INFORMAR) VALUES (?,?,?,?,1,'S','N') RETURNING 1", dp, c, "Procedimiento " + c, c);
		uno("INSERT INTO TR_TIPOS_EXPEDIENTES (X_TIEX, C_ABREVIATURA, STMA_X_STMA, L_VIGENTE) VALUES (?,?,1,'S') RETURNING 1", te, c);
		uno("INSERT INTO TR_VERSIONES_FLUJOS (TIEV_X_TIEV, TIEX_X_TIEX) VALUES (?,?) RETURNING 1", dp, te);
		uno("INSERT INTO TR_FASES (X_FASE, C_NOMBRE, STMA_X_STMA) VALUES (?,?,1) RETURNING 1", f1, c);
		uno("INSERT INTO TR_TRANSICIONES (X_TRAN, T_ETIQUETA, FASE_X_FASE_FIN, V_TIPO, L_VALIDA) VALUES (?,?,?,'N','S') RETURNING 1", t0, c, f1);
		uno("INSERT INTO TR_TRANSICIONES_X_TIPOS_EVOLS (TIEV_X_TIEV, TRAN_X_TRAN) VALUES (?,?) RETURNING 1", dp, t0);
		uno("INSERT INTO TR_TRANSEVOL_X_PERFILES (PEUS_X_PEUS, TXTE_X_TIEV, TXTE_X_TRAN, V_PERMISO) VALUES (1,?,?,'T') RETURNING 1", dp, t0);
		TrExpedienteRelacionado rel = new TrExpedienteRelacionado();
		// Bare case row inserted directly, whose generated X_EXPE becomes the related case of the
		// new case with relation type "M".
		rel.setIdExpediente(uno("INSERT INTO TR_EXPEDIENTES (X_EXPE, T_NUM_EXP) VALUES (nextval('TR_S_EXPE'), ?) RETURNING X_EXPE", c));
		rel.setTipoRelacion("M");

		TrRalreria trewa = new TrRalreria(CreadorConexionRalreria.creaConexion("ralreria.conf.perfiles.default"));
		// Searched by code c, which is unique to this run, so exactly one procedure is expected.
		TrProcedimiento[] p = trewa.consultarProcedimientos(c, null, null);
		assertEquals(1, p.length);
		assertEquals("Procedimiento " + c, p[0].getNombreProcedimiento());
		// altaExpediente returns the new key as a BigDecimal; its toString is the key passed to
		// consultarExpediente.
		BigDecimal exp = trewa.altaExpediente(c, c + "A", "Título", new TrExpedienteRelacionado[] { rel },
				"01/02/2024 15:30:00", null, null, null, null);
		TrDatosExpediente d = trewa.consultarExpediente(exp.toString());
		assertEquals(c + "A", d.getNumExpediente());
		// The start transition ends in f1, so the new case's first current phase must be f1.
		assertEquals(f1, d.getFasesActuales()[0].getFase().getIdFase().longValue());
		try {
			// The service error -20001 for key "0" comes back wrapped as error code -20408, with
			// the message "(code) message".
			trewa.consultarExpediente("0");
			fail();
		} catch (TrException e) {
			assertEquals(-20408, e.getErrorCode());
			assertEquals("(-20001) El expediente no existe.", e.getMessage());
		}
		bd.close();
	}
}
