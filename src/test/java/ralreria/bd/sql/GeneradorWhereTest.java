/*
 * Tests that write their own rows through JDBC, query them through the program's API and DAO
 * classes, and then remove them. The first test commits its rows and deletes them by code prefix,
 * the second rolls back on its own connection, and the third writes nothing. Keys and codes come
 * from B and P, so separate runs don't clash with each other or with existing data.
 */
package ralreria.bd.sql;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;

import org.junit.Test;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.CreadorConexionRalreria;
import ralreria.bd.TipoAcceso;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.TrAPIUIFactory;
import ralreria.bd.trapi.trapiui.tpo.TrExplorador;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.dao.TrExploradorDAO;
import ralreria.exception.TrException;
import ralreria.util.TpoFecha;

/**
 * Cláusulas where/order by generadas con parámetros y ejecutadas en la base de datos por el
 * código del programa: una consulta de catálogo de TrAPIUI, el límite de filas (MAX_ROW) y las
 * exclusiones de TrExploradorDAO, y el error con código que da TR_ERRORES.
 */
public class GeneradorWhereTest {

	/**
	 * Base key for this run: multiplying the milliseconds by 10 leaves B to B+9 free for per-row
	 * offsets. A run one millisecond later starts at B+10 and never reuses these keys.
	 */
	private static final long B = System.currentTimeMillis() * 10;
	/**
	 * Code prefix shared by every inserted row, which lets the LIKE filters select only these rows
	 * and lets the cleanup delete them.
	 */
	private static final String P = "GW" + B;

	private static ConexionRalreria conectar() {
		CreadorConexionRalreria.setTipoAcceso(TipoAcceso.CONEXION_POSTGRESQL);
		return (ConexionRalreria) CreadorConexionRalreria.creaConexion("ralreria.conf.perfiles.default");
	}

	/**
	 * Binds the values as parameters 1, 2, … in order, so an apostrophe in a value needs no
	 * escaping, then runs one update.
	 */
	private static void sql(Connection c, String sql, Object... v) throws Exception {
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < v.length; i++)
			ps.setObject(i + 1, v[i]);
		ps.executeUpdate();
		ps.close();
	}

	@Test
	public void catalogoConLikeInFechaDistintoYOrden() throws Exception {
		ConexionRalreria con = conectar();
		// Inserts are committed immediately, so cleanup depends on the DELETE in the finally block
		// rather than on a rollback.
		con.setAutoCommit(true);
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			String[] org = { "A", "B", "C", "D" };
			String[] fecha = { "2001-01-01", "2010-06-15", "2020-01-01", "2021-01-01" };
			for (int i = 0; i < 4; i++)
				sql(con.getConexion(), "INSERT INTO GN_UNI_ORG (X_UORG, C_UNI_ORG, S_UNI_ORG, D_UNI_ORG, F_INI_VIG) "
						+ "VALUES (?, ?, ?, ?, CAST(? AS timestamp))", B + i, P + org[i], "Org o'" + P + org[i],
						i == 2 ? null : "d" + i, fecha[i]);
			// Trace: the case-insensitive LIKE matches all four names, and the IN list drops D.
			// The date bound then drops A (2001), and != 'd0' keeps B ('d1') and C (null
			// description). Descending code order therefore gives C, then B.
			ClausulaWhere w = new ClausulaWhere();
			w.addExpresion(TrOrganismo.CAMPO_NOMBRE, OperadorWhere.OP_LIKE_IGNORE_CASE, "org O'" + P.toLowerCase() + "%");
			w.addExpresionIn(TrOrganismo.CAMPO_CODORG, Arrays.asList(P + "A", P + "B", P + "C"));
			w.addExpresionFecha(TrOrganismo.CAMPO_FECHAINIVIG, OperadorWhere.OP_MAYOR_IGUAL, new TpoFecha(2005, 1, 1));
			// Con != la fila con D_UNI_ORG nulo también entra (campo != valor OR campo IS NULL).
			w.addExpresion(TrOrganismo.CAMPO_DESCRIPCION, OperadorWhere.OP_DISTINTO, "d0");
			ClausulaOrderBy o = new ClausulaOrderBy();
			o.addExpresion(TrOrganismo.CAMPO_CODORG, OperadorOrderBy.DESCENDENTE);
			TrOrganismo[] r = api.obtenerOrganismos(null, w, o);
			assertEquals(2, r.length);
			assertEquals(P + "C", r[0].getCODORG());
			assertEquals(P + "B", r[1].getCODORG());
		} finally {
			sql(con.getConexion(), "DELETE FROM GN_UNI_ORG WHERE C_UNI_ORG LIKE ?", P + "%");
			con.kill();
			api.cerrarSesion();
		}
	}

	@Test
	public void limiteDeFilasYExclusionesEnElExplorador() throws Exception {
		ConexionRalreria con = conectar();
		Connection c = con.getConexion();
		try {
			// Catalogue rows share key B: one file type, evolution type, metaphase and phase,
			// which each of the three files below is linked to.
			sql(c, "INSERT INTO TR_TIPOS_EXPEDIENTES (X_TIEX, D_DESCRIPCION, L_VIGENTE, STMA_X_STMA) VALUES (?, 'GW', 'S', 1)", B);
			sql(c, "INSERT INTO TR_TIPOS_EVOLUCIONES (X_TIEV, D_DESCRIPCION, L_VIGENTE, STMA_X_STMA) VALUES (?, 'GW', 'S', 1)", B);
			sql(c, "INSERT INTO TR_METAFASES (X_META, C_NOMBRE, N_ORDEN, STMA_X_STMA) VALUES (?, 'GW', 1, 1)", B);
			sql(c, "INSERT INTO TR_FASES (X_FASE, C_NOMBRE, META_X_META, N_ORDEN, STMA_X_STMA) VALUES (?, 'GW', ?, 1, 1)", B, B);
			// Each file, numbered P1 to P3, gets an active evolution change and an entry in phase
			// B.
			for (long i = 1; i <= 3; i++) {
				sql(c, "INSERT INTO TR_EXPEDIENTES (X_EXPE, T_NUM_EXP) VALUES (?, ?)", B + i, P + i);
				sql(c, "INSERT INTO TR_CAMBIOS_EVOLEXPS (EXPE_X_EXPE, F_ASOCIACION, L_ACTIVO, VEFL_X_TIEV, VEFL_X_TIEX) "
						+ "VALUES (?, now(), 'S', ?, ?)", B + i, B, B);
				sql(c, "INSERT INTO TR_EXPEDIENTES_EN_FASE (X_EXEF, EXPE_X_EXPE, FASE_X_FASE, TIEV_X_TIEV, F_ENTRADA) "
						+ "VALUES (?, ?, ?, ?, now())", B + i, B + i, B, B);
			}
			// The DAO uses this same connection, so it sees the uncommitted rows, and the rollback
			// in finally removes them.
			TrExploradorDAO dao = new TrExploradorDAO(con, "ralreria");
			ClausulaWhere w = new ClausulaWhere();
			w.addExpresion(TrExplorador.CAMPO_NUMEXP, OperadorWhere.OP_LIKE, P + "%");
			ClausulaOrderBy o = new ClausulaOrderBy();
			o.addExpresion(TrExplorador.CAMPO_NUMEXP, OperadorOrderBy.DESCENDENTE);

			// Without exclusions all three files come back in descending number order, with the
			// system code filled in.
			TrExplorador[] r = dao.explorarExpedientes(new TpoPK(1), "ralreria", w, o, null, false);
			assertEquals(3, r.length);
			assertEquals(P + "3", r[0].getEXPEDIENTE().getNUMEXP());
			assertEquals("RALRERIA", r[0].getEXPEDIENTE().getSTMA().getCODSTMA());

			ClausulaExclusion excl = new ClausulaExclusion();
			excl.addExclusion(TrExplorador.EXCL_SISTEMA);
			excl.addExclusion(TrExplorador.EXCL_CADUCIDADES);
			excl.addExclusion(TrExplorador.EXCL_PARTICIPA);
			// MAX_ROW 2 keeps the first two rows of the descending order, P3 and P2, and the
			// exclusions leave the system code and CADUCADOS null.
			w.addExpresion(TrExplorador.MAX_ROW, 2);
			r = dao.explorarExpedientes(new TpoPK(1), "ralreria", w, o, excl, false);
			assertEquals(2, r.length);
			assertEquals(P + "2", r[1].getEXPEDIENTE().getNUMEXP());
			assertNull(r[0].getEXPEDIENTE().getSTMA().getCODSTMA());
			assertNull(r[0].getCADUCADOS());
		} finally {
			c.rollback();
			con.kill();
		}
	}

	@Test
	public void errorConCodigoDeTrErroresYErrorSqlSinCodigo() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			try {
				// A negative key derived from B cannot match an existing system, so the API raises
				// error -20999 with its message.
				api.establecerConfiguracionSistema(null, null, new TpoPK(new BigDecimal(-B)));
				fail();
			} catch (TrException e) {
				assertEquals(-20999, e.getErrorCode());
				assertEquals("El sistema no existe.", e.getMessage());
			}
			ClausulaWhere w = new ClausulaWhere();
			// An unknown column makes the database reject the query, and that SQL error reaches
			// the caller as a TrException with code -1.
			w.addExpresion(new ralreria.bd.CampoSimple("NO_EXISTE", ralreria.bd.TipoCampo.TIPO_VARCHAR2), OperadorWhere.OP_IGUAL, "x");
			try {
				api.obtenerOrganismos(null, w, null);
				fail();
			} catch (TrException e) {
				assertEquals(-1, e.getErrorCode());
			}
		} finally {
			api.cerrarSesion();
		}
	}
}
