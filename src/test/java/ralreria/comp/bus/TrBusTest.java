/*
 * Tests the bus against a local PostgreSQL database. datos() runs once and fills the shared static
 * state: one JDBC connection, reference rows keyed by the run code C, the shared API session and
 * the bus. Each test inserts its own procedure definition with plain SQL through procedimiento,
 * then creates a case and an interested party through the API with expediente. It then compares
 * what bus.consultarExpediente returns with rows read back through uno. Because every inserted
 * code carries C, repeated runs do not collide on codes.
 */
package ralreria.comp.bus;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

import es.wawa.bus.faseType.FaseType;
import ralreria.bd.CreadorConexionRalreria;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.TrAPIUIFactory;
import ralreria.bd.trapi.trapiui.tpo.TrDatosContacto;
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.exception.TrException;

/**
 * TrBus unido a las operaciones de expedientes de TrAPIUIImpl, con el bus sustituto, leído con
 * TrBus.consultarExpediente: el expediente de un procedimiento informable llega al bus con su
 * interesado (que guarda el CIW@ que le da el bus), después su nueva fase, y deja de estar al
 * borrarse; el de un procedimiento no informable no se envía.
 */
public class TrBusTest {

	/**
	 * Run-unique prefix, "B" plus the current milliseconds, used as code or abbreviation in every
	 * row the tests insert.
	 */
	private static final String C = "B" + System.currentTimeMillis();
	private static Connection bd;
	private static TrAPIUI api;
	private static TrBus bus;
	/**
	 * X_RAIN of the reason-of-interest row inserted in datos(), kept as text and wrapped in a
	 * TpoPK when interested parties are linked to cases.
	 */
	private static String razon;

	/**
	 * Binds each argument in order to positions 1..n and returns the first column of the first row
	 * as a string, or null when there is no row. Inserts end in RETURNING so they can also go
	 * through executeQuery.
	 */
	private static String uno(String sql, Object... p) throws Exception {
		try (PreparedStatement ps = bd.prepareStatement(sql)) {
			for (int i = 0; i < p.length; i++)
				ps.setObject(i + 1, p[i]);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * The sequence name is concatenated into the SQL, so it must be a literal sequence name; a
	 * null result would make parseLong throw NumberFormatException.
	 */
	private static long id(String secuencia) throws Exception {
		return Long.parseLong(uno("SELECT nextval('" + secuencia + "')"));
	}

	@BeforeClass
	public static void datos() throws Exception {
		bd = DriverManager.getConnection("jdbc:postgresql://localhost:5432/ralreria", "ralreria", "ralreria");
		// Identifier type, street type, province and municipality 'M' in that province, all under
		// code C; expediente's interested party and contact data refer to them.
		uno("INSERT INTO GN_TIPOS_IDENTIFICADOR (C_ABREVIATURA, C_NIWA, V_TIPO_IDENT) VALUES (?, 'NIF', 'F') RETURNING 1", C);
		uno("INSERT INTO GN_TIPOS_VIA (C_TIPO_VIA, C_NIWA) VALUES (?, 'CL') RETURNING 1", C);
		uno("INSERT INTO GN_PROVINCIAS (C_PROVINCIA, S_PROVINCIA) VALUES (?, 'Provincia') RETURNING 1", C);
		uno("INSERT INTO GN_MUNICIPIOS (C_MUNICIPIO, PROV_C_PROVINCIA, S_MUNICIPIO) VALUES ('M', ?, 'Municipio') RETURNING 1", C);
		razon = uno("INSERT INTO TR_RAZONES_INTERES (X_RAIN, C_ABREVIATURA, C_NIWA, L_OBSOLETO) VALUES (nextval('TR_S_RAIN'), ?, 'SOL', 'N') RETURNING X_RAIN", C);
		// Shared API session for all tests except sistemaSinIndicadorDeConexion, which opens its
		// own.
		api = TrAPIUIFactory.crearAPIUI(null);
		// The bus gets its own connection from the default profile and the component key stored in
		// COMP_X_COMP_INF of system 1.
		bus = new TrBus(CreadorConexionRalreria.creaConexion("ralreria.conf.perfiles.default"),
				new TpoPK(uno("SELECT COMP_X_COMP_INF FROM GN_SISTEMAS WHERE X_STMA = 1")), "ralreria");
	}

	/** Definición con metafase, fase y transición de inicio informables; devuelve {definición, transición}. */
	private static long[] procedimiento(String informar) throws Exception {
		// Five fresh keys: definition, case type, metaphase, phase and start transition.
		long dp = id("TR_S_TIEV"), te = id("TR_S_TIEX"), meta = id("TR_S_META"), fase = id("TR_S_FASE"), t0 = id("TR_S_TRAN");
		// L_INFORMAR takes the argument, 'S' or 'N', and the abbreviation C plus that letter keeps
		// the two variants apart within one run.
		uno("INSERT INTO TR_TIPOS_EVOLUCIONES (X_TIEV, C_ABREVIATURA, STMA_X_STMA, L_VIGENTE, L_INFORMAR) VALUES (?,?,1,'S',?) RETURNING 1", dp, C + informar, informar);
		uno("INSERT INTO TR_TIPOS_EXPEDIENTES (X_TIEX, C_ABREVIATURA, STMA_X_STMA, L_VIGENTE) VALUES (?,?,1,'S') RETURNING 1", te, C + informar);
		uno("INSERT INTO TR_VERSIONES_FLUJOS (TIEV_X_TIEV, TIEX_X_TIEX) VALUES (?,?) RETURNING 1", dp, te);
		// Metaphase, phase and transition are always flagged 'S', so only the definition's flag
		// differs between tests.
		uno("INSERT INTO TR_METAFASES (X_META, C_NOMBRE, STMA_X_STMA, L_INFORMAR) VALUES (?,?,1,'S') RETURNING 1", meta, C);
		uno("INSERT INTO TR_FASES (X_FASE, C_NOMBRE, STMA_X_STMA, META_X_META, L_INFORMAR) VALUES (?,?,1,?,'S') RETURNING 1", fase, C, meta);
		uno("INSERT INTO TR_TRANSICIONES (X_TRAN, T_ETIQUETA, FASE_X_FASE_FIN, V_TIPO, L_VALIDA, L_INFORMAR) VALUES (?,?,?,'N','S','S') RETURNING 1", t0, C, fase);
		uno("INSERT INTO TR_TRANSICIONES_X_TIPOS_EVOLS (TIEV_X_TIEV, TRAN_X_TRAN) VALUES (?,?) RETURNING 1", dp, t0);
		// Links profile 1 to the start transition with permission 'T'.
		uno("INSERT INTO TR_TRANSEVOL_X_PERFILES (PEUS_X_PEUS, TXTE_X_TIEV, TXTE_X_TRAN, V_PERMISO) VALUES (1,?,?,'T') RETURNING 1", dp, t0);
		// Callers use index 0 to create cases and index 1 in tramitarExpediente.
		return new long[] {dp, t0};
	}

	/** Expediente nuevo con un interesado nuevo (con dato de contacto por defecto); devuelve {expediente, interesado}. */
	private static TpoPK[] expediente(long dp) throws TrException {
		return expediente(api, dp);
	}

	/**
	 * Taking the API as a parameter lets a session configured for another system create the case
	 * in that system.
	 */
	private static TpoPK[] expediente(TrAPIUI api, long dp) throws TrException {
		TrInteresado i = new TrInteresado();
		i.setNOMBRE("Ana");
		i.setTIPOIDENT(C);
		// The identification number is C plus the definition key, so each interested party in a
		// run gets a distinct number.
		i.setNUMIDENT(C + dp);
		TrDatosContacto d = new TrDatosContacto();
		d.setCODMUNICIPIO("M");
		d.setCODPROVINCIA(C);
		d.setCODTIPOVIA(C);
		d.setNOMBREVIA("Mayor");
		// The key returned by insertarInteresado is stored on i because
		// insertarInteresadoExpediente below needs the party with its key.
		i.setREFINTERESADO(api.insertarInteresado(i, d));
		TpoPK exp = api.crearExpediente(null, new TpoPK(dp), null, C, "Bus", null, null, null);
		api.insertarInteresadoExpediente(exp, new TpoPK(razon), i, null, null);
		return new TpoPK[] {exp, i.getREFINTERESADO()};
	}

	/**
	 * Passes only when the bus throws TrException with "EXP-0001" in its message. If the call
	 * returns, fail() throws AssertionError, which is not caught here.
	 */
	private static void noEstaEnElBus(TpoPK exp) {
		try {
			bus.consultarExpediente(exp);
			fail();
		} catch (TrException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("EXP-0001"));
		}
	}

	@Test
	public void altaFaseYBorrado() throws Exception {
		long[] p = procedimiento("S");
		TpoPK[] e = expediente(p[0]);
		// C_CIWA is read straight from the table; a non-null value shows the bus assigned it when
		// the case was created.
		String ciwa = uno("SELECT C_CIWA FROM TR_INTERESADOS WHERE X_INTE = ?", e[1].getPkVal());
		assertNotNull(ciwa);
		assertEquals(ciwa, bus.consultarExpediente(e[0]).getInteresados().getInteresado()[0].getCiwa());
		// Before any transition the bus holds the case with no phases.
		assertNull(bus.consultarExpediente(e[0]).getFases());

		api.tramitarExpediente(e[0], null, new TpoPK(p[1]), new TpoPK(p[0]), null, null, null);
		FaseType[] fases = bus.consultarExpediente(e[0]).getFases();
		assertEquals(1, fases.length);
		// uno returns the first row, and the case has one row in TR_EXPEDIENTES_EN_FASE after one
		// transition, so its X_EXEF must equal the bus phase id.
		assertEquals(uno("SELECT X_EXEF FROM TR_EXPEDIENTES_EN_FASE WHERE EXPE_X_EXPE = ?", e[0].getPkVal()), fases[0].getIdFase());
		assertEquals("EF01", fases[0].getEstado());

		api.eliminarExpediente(e[0]);
		noEstaEnElBus(e[0]);
	}

	/** Sistema con componente de información y V_CONEX_BUS sin valor (no es 'N'): el expediente llega al bus. */
	@Test
	public void sistemaSinIndicadorDeConexion() throws Exception {
		// The new system copies COMP_X_COMP_INF from system 1 and leaves V_CONEX_BUS unset.
		long stma = id("GN_S_STMA");
		uno("INSERT INTO GN_SISTEMAS (X_STMA, C_SISTEMA, D_SISTEMA, COMP_X_COMP_INF) "
				+ "SELECT ?, ?, ?, COMP_X_COMP_INF FROM GN_SISTEMAS WHERE X_STMA = 1 RETURNING 1", stma, C, C);
		// Separate session, so switching system leaves the shared api on its own configuration.
		TrAPIUI otra = TrAPIUIFactory.crearAPIUI(null);
		try {
			otra.establecerConfiguracionSistema(null, null, new TpoPK(stma));
			TpoPK exp = expediente(otra, procedimiento("S")[0])[0];
			assertNotNull(bus.consultarExpediente(exp));
			// The case is deleted before the finally block; the finally block then closes the
			// session and removes the system row even if an assertion failed.
			otra.eliminarExpediente(exp);
		} finally {
			otra.cerrarSesion();
			uno("DELETE FROM GN_SISTEMAS WHERE X_STMA = ? RETURNING 1", stma);
		}
	}

	@Test
	public void noInformableNoSeEnvia() throws Exception {
		// With an 'N' definition the party never receives a CIWA and the case is never sent to the
		// bus.
		TpoPK[] e = expediente(procedimiento("N")[0]);
		assertNull(uno("SELECT C_CIWA FROM TR_INTERESADOS WHERE X_INTE = ?", e[1].getPkVal()));
		noEstaEnElBus(e[0]);
	}
}
