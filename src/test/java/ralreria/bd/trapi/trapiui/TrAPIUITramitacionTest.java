/*
 * Tests expediente processing against a workflow defined with SQL once per class. The definition
 * is an evolution type with two phases, transitions t0 (start to F1), t1 and tc (F1 to F2) and t2
 * (F2 to F1). t1 starts a 10-day expiry, tc carries two mandatory conditions (Java and SQL), and
 * F1 allows a task block. `bd` is shared for setup and for changing rows mid-test. `api` is one
 * session, created after the definition and closed in `cerrar`. Each test creates its own
 * expediente through `expedienteEnF1`.
 */
package ralreria.bd.trapi.trapiui;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrCaducidadExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrExpedienteCaducado;
import ralreria.bd.trapi.trapiui.tpo.TrFaseActualExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrMensaje;
import ralreria.bd.trapi.trapiui.tpo.TrMensajeCondicionAccion;
import ralreria.bd.trapi.trapiui.tpo.TrTareaExpediente;
import ralreria.exception.TrException;

/**
 * Tramitación, caducidades y tareas a través de TrAPIUIFactory, sobre una definición
 * creada con SQL: transición de inicio T0 a F1; T1 de F1 a F2, que inicia una caducidad de 10 días;
 * TC de F1 a F2 con una condición Java (CondicionTramitacion) y otra función SQL; T2 de F2 a F1;
 * un bloque permitido en F1.
 */
public class TrAPIUITramitacionTest {

	/**
	 * Suffix used for codes and labels. A transition's label is C followed by its id, which the
	 * aviso test later matches.
	 */
	static final String C = "T" + System.currentTimeMillis();
	static Connection bd;
	/**
	 * Ids taken from sequences before inserting, so the tests can compare them with what the API
	 * returns: evolution type, phases, transitions and allowed block.
	 */
	static long dp, f1, f2, t0, t1, tc, t2, blpe;
	static TrAPIUI api;

	/**
	 * Reserves the next value of a sequence so the row can be inserted with a known key.
	 */
	static long id(String secuencia) throws Exception {
		ResultSet rs = bd.createStatement().executeQuery("SELECT nextval('" + secuencia + "')");
		rs.next();
		return rs.getLong(1);
	}

	/**
	 * Binds the parameters by position with setObject, so a null `ini` is stored as NULL for the
	 * start transition.
	 */
	static void sql(String sql, Object... p) throws Exception {
		try (PreparedStatement ps = bd.prepareStatement(sql)) {
			for (int i = 0; i < p.length; i++)
				ps.setObject(i + 1, p[i]);
			ps.executeUpdate();
		}
	}

	static TpoPK pk(long id) {
		return new TpoPK(id);
	}

	static Timestamp ts(String fecha) {
		return Timestamp.valueOf(fecha);
	}

	@BeforeClass
	public static void definicion() throws Exception {
		// The connection keeps JDBC's default autocommit, so every definition row is visible to
		// the API session opened at the end.
		bd = DriverManager.getConnection("jdbc:postgresql://localhost:5432/ralreria", "ralreria", "ralreria");
		dp = id("TR_S_TIEV");
		long te = id("TR_S_TIEX");
		f1 = id("TR_S_FASE");
		f2 = id("TR_S_FASE");
		sql("INSERT INTO TR_TIPOS_EVOLUCIONES (X_TIEV, C_ABREVIATURA, D_DESCRIPCION, C_NIWA, STMA_X_STMA, L_VIGENTE, L_INFORMAR) VALUES (?,?,?,?,1,'S','N')", dp, C, C, C);
		sql("INSERT INTO TR_TIPOS_EXPEDIENTES (X_TIEX, C_ABREVIATURA, STMA_X_STMA, L_VIGENTE) VALUES (?,?,1,'S')", te, C);
		sql("INSERT INTO TR_VERSIONES_FLUJOS (TIEV_X_TIEV, TIEX_X_TIEX) VALUES (?,?)", dp, te);
		for (long f : new long[] {f1, f2})
			sql("INSERT INTO TR_FASES (X_FASE, C_NOMBRE, STMA_X_STMA, N_ORDEN) VALUES (?,?,1,?)", f, C + f, f);
		// Start transition: a null start phase and end phase F1.
		t0 = transicion(null, f1);
		t1 = transicion(f1, f2);
		tc = transicion(f1, f2);
		t2 = transicion(f2, f1);
		// The expiry belongs to t1: 10 units of 'D', counted from the processing date. Hence
		// 2030-01-10 10:00 gives a limit of 2030-01-20 10:00.
		sql("INSERT INTO TR_CADUCIDADES (X_CADU, C_ABREVIATURA, D_DESCRIPCION, TIEV_X_TIEV, TRAN_X_TRAN, N_UNIDADES, V_UNIDAD, L_VIGENTE) VALUES (?,?,'Plazo',?,?,10,'D','S')", id("TR_S_CADU"), C, dp, t1);
		// SQL condition: returns '1' only when the expediente's T_OBSERVACIONES is 'OK', and '0'
		// otherwise.
		sql("CREATE OR REPLACE FUNCTION tr_prueba_cond(p NUMERIC) RETURNS VARCHAR LANGUAGE SQL AS "
				+ "'SELECT CASE WHEN T_OBSERVACIONES = ''OK'' THEN ''1'' ELSE ''0'' END FROM TR_EXPEDIENTES WHERE X_EXPE = p'");
		condicion("J", "ralreria.bd.trapi.trapiui.CondicionTramitacion", "cumple");
		condicion("F", null, "tr_prueba_cond");
		long bloque = id("TR_S_BLOQ");
		blpe = id("TR_S_BLPE");
		sql("INSERT INTO TR_BLOQUES (X_BLOQ, C_NOMBRE, V_TIPO, STMA_X_STMA) VALUES (?,?,'O',1)", bloque, C);
		sql("INSERT INTO TR_BLOQUES_PERMITIDOS (X_BLPE, BLOQ_X_BLOQ_FIN, FASE_X_FASE, L_VALIDO) VALUES (?,?,?,'S')", blpe, bloque, f1);
		// The block allowed in F1 gets 3 units of 'D' for this evolution type, which gives a new
		// task its due date.
		sql("INSERT INTO TR_BLOQPERS_X_TIPOS_EVOLS (BLPE_X_BLPE, TIEV_X_TIEV, N_UNIDADES, V_UNIDAD) VALUES (?,?,3,'D')", blpe, dp);
		// Created last, so the session starts with the complete definition in place.
		api = TrAPIUIFactory.crearAPIUI(null);
	}

	/**
	 * Inserts a valid transition labelled C plus its id, links it to the evolution type, and
	 * grants perfil 1 permission 'T' on it. Without that grant the session user could not process
	 * it.
	 */
	static long transicion(Long ini, long fin) throws Exception {
		long t = id("TR_S_TRAN");
		sql("INSERT INTO TR_TRANSICIONES (X_TRAN, T_ETIQUETA, FASE_X_FASE_INI, FASE_X_FASE_FIN, V_TIPO, L_VALIDA) VALUES (?,?,?,?,'N','S')", t, C + t, ini, fin);
		sql("INSERT INTO TR_TRANSICIONES_X_TIPOS_EVOLS (TIEV_X_TIEV, TRAN_X_TRAN) VALUES (?,?)", dp, t);
		sql("INSERT INTO TR_TRANSEVOL_X_PERFILES (PEUS_X_PEUS, TXTE_X_TIEV, TXTE_X_TRAN, V_PERMISO) VALUES (1,?,?,'T')", dp, t);
		return t;
	}

	/**
	 * Registers a condition of the given implementation ('J' class method or 'F' SQL function)
	 * that receives only the expediente reference. It is attached to tc as mandatory, with the
	 * refusal message "Sin OK " plus `impl`.
	 */
	static void condicion(String impl, String clase, String funcion) throws Exception {
		long x = id("TR_S_COAC");
		sql("INSERT INTO TR_CONDICIONES_ACCIONES (X_COAC, C_NOMBRE, V_TIPO, V_COMPLEJA, V_IMPLEMENTACION, T_PAQUETE, T_NOMB_FUNCION, STMA_X_STMA,"
				+ " L_PARAM_REF_EXP, L_PARAM_REF_TRAN, L_PARAM_REF_DOCPER, L_PARAM_REF_EXPXFAS, L_PARAM_REF_TIPEVO, L_PARAM_FECHA, L_PARAM_USUARIO,"
				+ " L_PARAM_REF_FASE, L_PARAM_REF_TIPDOC) VALUES (?,?,'C','N',?,?,?,1,'S','N','N','N','N','N','N','N','N')", x, C + impl, impl, clase, funcion);
		sql("INSERT INTO TR_CONDACC_X_TRANSICIONES (COAC_X_COAC, TXTE_X_TIEV, TXTE_X_TRAN, L_OBLIGATORIA, L_VALIDA, T_MENSAJE_NO_OK, V_COMPROBAR, V_MOSTRAR_MSJ)"
				+ " VALUES (?,?,?,'S','S',?,'T','N')", x, dp, tc, "Sin OK " + impl);
	}

	@AfterClass
	public static void cerrar() throws Exception {
		api.cerrarSesion();
		bd.close();
	}

	/** Expediente nuevo en la fase F1 (transición de inicio). */
	static TpoPK expedienteEnF1() throws TrException {
		// The assertion checks that the first start transition offered is t0 before the expediente
		// is moved into F1 with it.
		TpoPK exp = api.crearExpediente(null, pk(dp), null, C, "Prueba", null, null, null);
		assertEquals(t0, api.obtenerTransicionesPermitidas(null, pk(dp), exp, null, "S", true, null, null)[0].getREFTRANSICION().getPkVal().longValue());
		api.tramitarExpediente(exp, null, pk(t0), pk(dp), null, null, null);
		return exp;
	}

	/**
	 * Returns the current phase, asserting the expediente has exactly one.
	 */
	static TrFaseActualExpediente faseActual(TpoPK exp) throws TrException {
		TrFaseActualExpediente[] fases = api.obtenerFaseActualExpediente(exp, null, null);
		assertEquals(1, fases.length);
		return fases[0];
	}

	@Test
	public void tramitaDesdeLaFaseDeInicioYDeshace() throws Exception {
		TpoPK exp = expedienteEnF1();
		assertEquals(f1, faseActual(exp).getFASE().getREFFASE().getPkVal().longValue());
		// From F1 both t1 and tc are offered.
		assertEquals(2, api.obtenerTransicionesPermitidas(pk(f1), pk(dp), exp, null, "N", true, null, null).length);
		api.tramitarExpediente(exp, pk(f1), pk(t1), pk(dp), null, null, null);
		TrFaseActualExpediente enF2 = faseActual(exp);
		assertEquals(f2, enF2.getFASE().getREFFASE().getPkVal().longValue());
		assertEquals(t1, enF2.getREFTRANSICION().getPkVal().longValue());
		try {
			// The expediente is now in F2, so processing t1 from F1 again fails with -20092.
			api.tramitarExpediente(exp, pk(f1), pk(t1), pk(dp), null, null, null);
			fail("El expediente ya no está en la fase de inicio de la transición");
		} catch (TrException e) {
			assertEquals(-20092, e.getErrorCode());
		}
		// Undoing returns to F1 and leaves one phase record. It also removes the expiry that t1
		// had started.
		api.deshacerTramitacion(enF2.getREFEXPXFAS());
		assertEquals(f1, faseActual(exp).getFASE().getREFFASE().getPkVal().longValue());
		assertEquals(1, api.obtenerFasesExpediente(exp, null, null).length);
		assertEquals(0, api.obtenerCaducidadesExpediente(exp, null, null).length);
	}

	@Test
	public void lasCondicionesJavaYSqlDetienenOPermitenLaTransicion() throws Exception {
		TpoPK exp = expedienteEnF1();
		// With observations not yet 'OK', both conditions return a message and the expediente
		// stays in F1. The message is compared with "Sin OK " plus the condition name after the C
		// prefix, which is its implementation code.
		TrMensajeCondicionAccion[] m = api.tramitarExpediente(exp, pk(f1), pk(tc), pk(dp), null, null, null);
		assertEquals(2, m.length);
		assertEquals("Sin OK " + m[0].getNOMBRE().substring(C.length()), m[0].getMENSAJE());
		assertEquals(f1, faseActual(exp).getFASE().getREFFASE().getPkVal().longValue());
		sql("UPDATE TR_EXPEDIENTES SET T_OBSERVACIONES = 'OK' WHERE X_EXPE = ?", exp.getPkVal());
		// Once observations are 'OK', the test expects both conditions to pass: two results, no
		// message on the first, and the move to F2.
		m = api.tramitarExpediente(exp, pk(f1), pk(tc), pk(dp), null, null, null);
		assertEquals(2, m.length);
		assertNull(m[0].getMENSAJE());
		assertEquals(f2, faseActual(exp).getFASE().getREFFASE().getPkVal().longValue());
	}

	@Test
	public void caducidadIniciadaAmpliadaSuspendidaReanudadaYCaducada() throws Exception {
		TpoPK exp = expedienteEnF1();
		api.tramitarExpediente(exp, pk(f1), pk(t1), pk(dp), new TpoDate(ts("2030-01-10 10:00:00")), null, null);
		TrCaducidadExpediente[] ce = api.obtenerCaducidadesExpediente(exp, null, null);
		// 2030-01-10 10:00 plus the 10-day expiry from t1 gives 2030-01-20 10:00.
		assertEquals(ts("2030-01-20 10:00:00"), ce[0].getFECHALIMITE());
		TpoPK cx = ce[0].getREFCADEXP();
		// A 5-day extension moves the limit to 2030-01-25 10:00.
		api.ampliarReducirCaducidadExpediente(cx, "A", "D", 5, null);
		api.suspenderReanudarCaducidad(cx, "S", new TpoDate(ts("2030-01-12 10:00:00")));
		// While suspended, the expiry has no limit date.
		assertNull(api.obtenerCaducidadesExpediente(exp, null, null)[0].getFECHALIMITE());
		api.suspenderReanudarCaducidad(cx, "R", new TpoDate(ts("2030-01-15 10:00:00")));
		// Suspended on the 12th and resumed on the 15th: the 3 days are added to 2030-01-25,
		// giving 2030-01-28 10:00.
		assertEquals(ts("2030-01-28 10:00:00"), api.obtenerCaducidadesExpediente(exp, null, null)[0].getFECHALIMITE());
		// One modification record each for the extension, the suspension and the resumption.
		assertEquals(3, api.obtenerModificacionesCaducidadExpediente(cx, null, null).length);
		ClausulaWhere w = new ClausulaWhere();
		w.addExpresion(TrExpedienteCaducado.CAMPO_REFEXPEDIENTE, OperadorWhere.OP_IGUAL, exp.toString());
		// Cut-off 2030-01-28 00:00 is before the limit of 10:00, so the expediente is not expired
		// yet. On 2030-02-01 it is.
		assertEquals(0, api.obtenerExpedientesCaducados(pk(1), new TpoDate(ts("2030-01-28 00:00:00")), null, w, null).length);
		TrExpedienteCaducado[] cad = api.obtenerExpedientesCaducados(pk(1), new TpoDate(ts("2030-02-01 00:00:00")), null, w, null);
		assertEquals(cx, cad[0].getCADUCIDADEXP().getREFCADEXP());
	}

	/** Con un límite en TC, la caducidad se detiene una vez: pasar de nuevo por TC no da otro aviso. */
	@Test
	public void unaCaducidadDetenidaNoSeAvisaDeNuevo() throws Exception {
		// Makes tc a stopping transition for this type's expiry. Observations are then set to 'OK'
		// so tc's conditions let it through.
		sql("INSERT INTO TR_LIMITES_CADUCIDADES (CADU_X_CADU, TRAN_X_TRAN) SELECT X_CADU, ? FROM TR_CADUCIDADES WHERE TIEV_X_TIEV = ?", tc, dp);
		TpoPK exp = expedienteEnF1();
		sql("UPDATE TR_EXPEDIENTES SET T_OBSERVACIONES = 'OK' WHERE X_EXPE = ?", exp.getPkVal());
		api.tramitarExpediente(exp, pk(f1), pk(t1), pk(dp), null, null, null);
		// t1, which starts the expiry, runs once; the loop passes through tc twice. Exactly one
		// "HA DEJADO DE CONTAR" message must result, read from the session user's messages.
		for (int i = 0; i < 2; i++) {
			api.tramitarExpediente(exp, pk(f2), pk(t2), pk(dp), null, null, null);
			api.tramitarExpediente(exp, pk(f1), pk(tc), pk(dp), null, null, null);
		}
		ClausulaWhere w = new ClausulaWhere();
		w.addExpresion(TrMensaje.CAMPO_REFEXP, OperadorWhere.OP_IGUAL, exp.toString());
		w.addExpresion(TrMensaje.CAMPO_TEXTOMENSAJE, OperadorWhere.OP_LIKE, "%HA DEJADO DE CONTAR%");
		assertEquals(1, api.obtenerMensajesUsuario(w, null).length);
	}

	@Test
	public void unAvisoDeCaducidadDaUnMensajeConSuTransicion() throws Exception {
		TpoPK exp = expedienteEnF1();
		api.tramitarExpediente(exp, pk(f1), pk(t1), pk(dp), null, null, null);
		// Schedules an aviso on the expiry started by t1 for transition t2. Processing t2 must
		// then give one message whose text names t2's label (C plus its id, then "-").
		api.establecerAvisoCaducidadExpediente(api.obtenerCaducidadesExpediente(exp, null, null)[0].getREFCADEXP(), null, null, pk(t2), null);
		api.tramitarExpediente(exp, pk(f2), pk(t2), pk(dp), null, null, null);
		ClausulaWhere w = new ClausulaWhere();
		w.addExpresion(TrMensaje.CAMPO_REFEXP, OperadorWhere.OP_IGUAL, exp.toString());
		w.addExpresion(TrMensaje.CAMPO_TEXTOMENSAJE, OperadorWhere.OP_LIKE, "%PROGRAMÓ ESTE AVISO%");
		TrMensaje[] m = api.obtenerMensajesUsuario(w, null);
		assertEquals(1, m.length);
		assertTrue(m[0].getTEXTOMENSAJE().contains("TRÁMITE \"" + C + t2 + "-"));
	}

	@Test
	public void tareasDelExpedienteDeInicioAFin() throws Exception {
		TpoPK exp = expedienteEnF1();
		// Empty key passed as an out parameter and filled in by iniciarTareaExpediente.
		TpoPK tarea = new TpoPK();
		api.iniciarTareaExpediente(exp, pk(blpe), pk(dp), "O", null, null, "Tarea", tarea);
		TrTareaExpediente[] t = api.obtenerTareasExpediente(exp, false, null, null);
		assertEquals(tarea, t[0].getREFTAREAEXP());
		// A new task has no state yet, and its due date comes from the block's 3-day setting.
		assertNull(t[0].getESTADO());
		assertNotNull(t[0].getFECHALIMITE());
		try {
			// With the last flag true, processing from F1 is refused with -20094 while the phase
			// has an unfinished task.
			api.tramitarExpediente(exp, pk(f1), pk(t1), pk(dp), null, null, null, null, true);
			fail("La fase tiene una tarea sin terminar");
		} catch (TrException e) {
			assertEquals(-20094, e.getErrorCode());
		}
		api.modificarTareaExpediente(tarea, "O", new TpoDate(t[0].getFECHACOMIENZO()), null, "Cambiada");
		api.finalizarTareaExpediente(tarea, "O", null);
		// Finishing sets the state to "T". The task is then resumed and discarded, which gives "D"
		// and keeps the observations from modificarTareaExpediente.
		assertEquals("T", api.obtenerTareasExpediente(exp, false, null, null)[0].getESTADO());
		api.reanudarTareaExpediente(tarea, "O");
		api.descartarTareaExpediente(tarea, "O", null);
		t = api.obtenerTareasExpediente(exp, false, null, null);
		assertEquals("D", t[0].getESTADO());
		assertEquals("Cambiada", t[0].getOBSERVACIONES());
		// A discarded task no longer blocks leaving F1. The task can still be deleted afterwards.
		api.tramitarExpediente(exp, pk(f1), pk(t1), pk(dp), null, null, null, null, true);
		api.eliminarTareaExpediente(tarea, "O");
		assertEquals(0, api.obtenerTareasExpediente(exp, false, null, null).length);
	}
}
