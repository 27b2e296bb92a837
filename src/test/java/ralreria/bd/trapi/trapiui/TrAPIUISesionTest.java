/*
 * Tests API sessions: which implementation TrAPIUIFactory returns, session user and system,
 * catalog queries against the seed data, recovery after a refused query, and the profiling
 * wrapper. Most tests open one session and close it in `finally`. Two tests build
 * TrAPIUIPostgreSQLImpl directly to check that failed connections leave no connection behind.
 */
package ralreria.bd.trapi.trapiui;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;
import org.xml.sax.InputSource;

import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorOrderBy;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrPerfilUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrRazonInteres;
import ralreria.exception.TrException;
import ralreria.profiling.TrAPIUIProfiling;
import ralreria.util.Log;

/**
 * Sesión de TrAPIUI a través de TrAPIUIFactory (perfil por defecto y perfil "ralreria"), usuario y
 * sistema de la sesión, consultas de catálogo y el envoltorio de profiling.
 */
public class TrAPIUISesionTest {

	/**
	 * Key of the seeded system whose code is "RALRERIA".
	 */
	private static final TpoPK STMA = new TpoPK(1);

	/**
	 * Runs an update on a separate connection that commits on its own, for setup and cleanup rows
	 * outside the API session.
	 */
	private static void sql(String sql) throws Exception {
		Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/ralreria", "ralreria", "ralreria");
		c.createStatement().executeUpdate(sql);
		c.close();
	}

	@Test
	public void sesionConPerfilPorDefecto() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			assertTrue(api instanceof TrAPIUIPostgreSQLImpl);
			assertTrue(api.hayConexion());
			assertEquals("ralreria", api.obtenerUsuarioSistema());
			assertEquals("RALRERIA", api.obtenerSistemaEstablecido().getCODSTMA());
			// Con un sistema desconocido no se establece la sesión ni queda la conexión abierta.
			TrAPIUIImpl fallida = new TrAPIUIPostgreSQLImpl();
			// Both parts must be false: establecerConexion must fail for an unknown system, and no
			// connection may remain.
			assertFalse(fallida.establecerConexion("NO" + System.currentTimeMillis()) || fallida.hayConexion());
		} finally {
			api.cerrarSesion();
		}
	}

	@Test
	public void sesionConPerfilConNombreUsuarioYSistema() throws Exception {
		String usu = "U" + System.currentTimeMillis();
		// Gives a new user perfil 1 so establecerUsuarioSistema accepts it. The row is deleted
		// again in `finally`.
		sql("INSERT INTO TR_USUARIOS_X_PERFILES_USUARIO (USUA_C_USUARIO, PEUS_X_PEUS) VALUES ('" + usu + "', 1)");
		TrAPIUI api = TrAPIUIFactory.crearAPIUI("ralreria", "RALRERIA");
		try {
			assertTrue(api instanceof TrAPIUIPostgreSQLImpl);
			api.establecerConfiguracionSistema("http://informes", "cx", STMA);
			assertEquals(STMA, api.obtenerSistemaEstablecido().getREFSTMA());
			api.establecerUsuarioSistema(usu);
			TpoString rol = new TpoString();
			// The TpoString is an out parameter that receives the user's role name.
			assertEquals(usu, api.obtenerUsuarioSistema(rol));
			assertEquals("TR_R_USUARIO", rol.getStrVal());
			assertEquals("TR_R_USUARIO", api.obtenerPerfilesUsuario(usu, null, null)[0].getNOMBRE());
		} finally {
			api.cerrarSesion();
			sql("DELETE FROM TR_USUARIOS_X_PERFILES_USUARIO WHERE USUA_C_USUARIO = '" + usu + "'");
		}
	}

	@Test
	public void usuarioSinPerfilRechazado() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			// A user with no perfil is rejected. The code -20000 is on the wrapped cause, and the
			// session keeps its previous user.
			api.establecerUsuarioSistema("SINPERFIL" + System.currentTimeMillis());
			fail();
		} catch (TrException e) {
			assertEquals(-20000, ((TrException) e.getCause()).getErrorCode());
			assertEquals("ralreria", api.obtenerUsuarioSistema());
		} finally {
			api.cerrarSesion();
		}
	}

	@Test
	public void consultasDeCatalogo() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			assertEquals("RALRERIA", api.obtenerSistemas(STMA, null, null)[0].getCODSTMA());
			assertEquals("RALRERIA", api.obtenerConstantesGenerales("TRSTMA", null, null)[0].getVALOR());
			assertEquals("1.0", api.obtenerConstantes(STMA, "TRVERS", null, null)[0].getVALOR());
			assertEquals("Usuario", api.obtenerUsuarios("ralreria", null, null)[0].getNOMBRE());
			// The expected values (system constants, user name, two perfiles for "ralreria") come
			// from the database seed data.
			assertEquals(2, api.obtenerPerfilesUsuario("ralreria", null, null).length);
			ClausulaOrderBy o = new ClausulaOrderBy();
			o.addExpresion(TrPerfilUsuario.CAMPO_NOMBRE, OperadorOrderBy.DESCENDENTE);
			List nombres = new ArrayList();
			TrPerfilUsuario[] perfiles = api.obtenerPerfiles(STMA, null, o);
			for (int i = 0; i < perfiles.length; i++) {
				assertEquals(STMA, perfiles[i].getSTMA().getREFSTMA());
				nombres.add(perfiles[i].getNOMBRE());
			}
			// With the name sorted descending, "TR_R_USUARIO" must come before
			// "TR_R_ADMINISTRADOR".
			assertTrue(nombres.indexOf("TR_R_USUARIO") < nombres.indexOf("TR_R_ADMINISTRADOR"));
			assertEquals("La definición de procedimiento no existe.", api.obtenerMensajeError(-20003));
			ClausulaWhere ninguna = new ClausulaWhere();
			ninguna.addExpresion(TrRazonInteres.CAMPO_CODWANDA, OperadorWhere.OP_IGUAL, "NO" + System.currentTimeMillis());
			// When nothing matches, obtenerRazonesInteres returns null rather than an empty array.
			assertNull(api.obtenerRazonesInteres(ninguna, null));
		} finally {
			api.cerrarSesion();
		}
	}

	/** Tras una conexión fallida (usuario de base de datos inexistente) hayConexion responde false. */
	@Test
	public void hayConexionTrasConexionFallida() {
		TrAPIUIImpl api = new TrAPIUIPostgreSQLImpl();
		assertFalse(api.establecerConexion("no" + System.currentTimeMillis(), "x", null));
		assertFalse(api.hayConexion());
	}

	/** El XML de un perfil cuyo nombre lleva '&' está bien formado y devuelve el nombre. */
	@Test
	public void perfilConAmpersandEnXML() throws Exception {
		TrPerfilUsuario p = new TrPerfilUsuario();
		p.setREFPERFILUSU(new TpoPK(7));
		p.setNOMBRE("Registro & Archivo");
		// Parsing toXML output with a DOM parser fails unless '&' is escaped, and the attribute
		// must decode back to the original name.
		assertEquals("Registro & Archivo", DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(p.toXML()))).getDocumentElement().getAttribute("nombre"));
	}

	@Test
	public void consultaRechazadaNoInutilizaLaSesion() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			ClausulaWhere w = new ClausulaWhere();
			// A non-numeric value for the key column makes the query fail. The next call on the
			// same session must still work.
			w.addExpresion(TrOrganismo.CAMPO_REFORGANISMO, OperadorWhere.OP_IGUAL, "x");
			try {
				api.obtenerOrganismos(null, w, null);
				fail();
			} catch (TrException e) {
			}
			assertEquals("RALRERIA", api.obtenerSistemas(STMA, null, null)[0].getCODSTMA());
		} finally {
			api.cerrarSesion();
		}
	}

	@Test
	public void profilingDelegaYRegistraLaLlamada() throws Exception {
		// Collects the rendered text of every event logged by TrAPIUIProfiling.
		final List mensajes = new ArrayList();
		AppenderSkeleton ap = new AppenderSkeleton() {
			protected void append(LoggingEvent ev) { mensajes.add(ev.getRenderedMessage()); }
			public void close() {}
			public boolean requiresLayout() { return false; }
		};
		Logger logger = Logger.getLogger(TrAPIUIProfiling.class.getName());
		Level nivel = logger.getLevel();
		logger.setLevel(Level.DEBUG);
		logger.addAppender(ap);
		// Profiling must be on before crearAPIUI is called, because the factory then returns the
		// TrAPIUIProfiling wrapper. Logger level, appender and flag are restored in `finally`.
		Log.setProfiling(true);
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			assertTrue(api instanceof TrAPIUIProfiling);
			assertEquals("RALRERIA", api.obtenerSistemas(STMA, null, null)[0].getCODSTMA());
			// One API call gives exactly one log line, naming the method and the number of records
			// returned.
			assertEquals(1, mensajes.size());
			assertTrue(mensajes.get(0).toString().contains("| obtenerSistemas"));
			assertTrue(mensajes.get(0).toString().contains("Records: 1"));
		} finally {
			Log.setProfiling(false);
			logger.removeAppender(ap);
			logger.setLevel(nivel);
			api.cerrarSesion();
		}
	}
}
