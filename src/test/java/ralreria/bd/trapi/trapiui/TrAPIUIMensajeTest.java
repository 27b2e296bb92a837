/*
 * Tests messages between the session user and a second user created with SQL. That user belongs to
 * the default perfil 1 and to a perfil of its own. Messages are sent to the user and to the
 * perfil. The session then switches user with establecerUsuarioSistema to read, mark, answer and
 * delete them, and switches back to read the reply. Message searches filter on message text with
 * the run suffix.
 */
package ralreria.bd.trapi.trapiui;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrMensaje;
import ralreria.exception.TrException;

/**
 * Mensajes y avisos a través de TrAPIUIFactory: mensajes entre dos usuarios (a un usuario
 * y a un perfil), leídos y eliminados; un mensaje con aviso y un aviso enviados por el servicio de
 * avisos (sustituto).
 */
public class TrAPIUIMensajeTest {

	/**
	 * Suffix that makes this run's user code, perfil name, expediente number and message texts
	 * unique.
	 */
	private static final String C = "M" + System.currentTimeMillis();

	private static String uno(String sql) throws Exception {
		Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/ralreria", "ralreria", "ralreria");
		try {
			ResultSet rs = c.createStatement().executeQuery(sql);
			return rs.next() ? rs.getString(1) : null;
		} finally {
			c.close();
		}
	}

	/**
	 * Filters messages by a LIKE pattern on their text. Callers pass either an exact text or
	 * "%"+C, which matches every message of this run.
	 */
	private static ClausulaWhere texto(String patron) {
		ClausulaWhere w = new ClausulaWhere();
		w.addExpresion(TrMensaje.CAMPO_TEXTOMENSAJE, OperadorWhere.OP_LIKE, patron);
		return w;
	}

	@Test
	public void mensajesEntreUsuariosYAvisos() throws Exception {
		// Usuaria Bea con el perfil de usuario y con un perfil propio.
		uno("INSERT INTO GN_USUARIOS (C_USUARIO, T_NOMBRE, T_APELLIDO1) VALUES ('" + C + "', 'Bea', 'Gil') RETURNING 1");
		String perfil = uno("INSERT INTO TR_PERFILES_USUARIOS (X_PEUS, C_NOMBRE, STMA_X_STMA) VALUES (nextval('TR_S_PEUS'), '" + C + "', 1) RETURNING X_PEUS");
		// The user gets perfil 1 and the new perfil, so it receives both the direct message and
		// the perfil message.
		uno("INSERT INTO TR_USUARIOS_X_PERFILES_USUARIO (USUA_C_USUARIO, PEUS_X_PEUS) VALUES ('" + C + "', 1), ('" + C + "', " + perfil + ") RETURNING 1");
		TpoPK exp = new TpoPK(uno("INSERT INTO TR_EXPEDIENTES (X_EXPE, T_NUM_EXP) VALUES (nextval('TR_S_EXPE'), '" + C + "') RETURNING X_EXPE"));
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			api.crearMensaje("Hola " + C, "A", C, null);
			api.crearMensaje("Al perfil " + C, null, null, new TpoPK(perfil), null, exp);
			TrMensaje[] enviados = api.obtenerMensajesEnviados(texto("Hola " + C), null);
			assertEquals(1, enviados.length);
			assertEquals(C, enviados[0].getUSUARIOREC());
			assertEquals("Bea Gil", enviados[0].getNOMBREUSUREC());

			api.establecerUsuarioSistema(C);
			// As the second user, "%"+C finds two messages: the direct one and the one sent to its
			// perfil.
			TrMensaje[] recibidos = api.obtenerMensajesUsuario(texto("%" + C), null);
			assertEquals(2, recibidos.length);
			// Only the perfil message was created with an expediente, so a null expediente
			// identifies the direct message regardless of result order.
			TrMensaje hola = recibidos[0].getEXPEDIENTE() == null ? recibidos[0] : recibidos[1];
			assertEquals("ralreria", hola.getUSUARIOENV());
			assertEquals("N", hola.getLEIDO());
			api.modificarEstadoMensaje(hola.getREFMENSAJE(), "S");
			assertEquals("S", api.obtenerMensajesUsuario(texto("Hola " + C), null)[0].getLEIDO());
			api.crearMensaje("Respuesta " + C, "B", "ralreria", exp);
			api.eliminarMensaje(hola.getREFMENSAJE());
			// Only the perfil message remains. The reply was sent to "ralreria", not to this user,
			// so it is not counted here.
			assertEquals(1, api.obtenerMensajesUsuario(texto("%" + C), null).length);
			try {
				// The deleted message can no longer have its read state changed.
				api.modificarEstadoMensaje(hola.getREFMENSAJE(), "S");
				fail();
			} catch (TrException ex) {
				assertEquals(-20126, ex.getErrorCode());
			}

			api.establecerUsuarioSistema("ralreria");
			TrMensaje respuesta = api.obtenerMensajesUsuario(texto("Respuesta " + C), null)[0];
			assertEquals(C, respuesta.getUSUARIOENV());
			assertEquals(C, respuesta.getEXPEDIENTE().getNUMEXP());

			// Mensaje con aviso al usuario por el servicio de avisos, y un aviso a usuario y correo.
			api.crearMensajeAviso("Plazo", "Vence el plazo " + C, "A", 0, 1, C, exp);
			assertEquals(1, api.obtenerMensajesEnviados(texto("Vence el plazo " + C), null).length);
			// El mensaje nuevo queda sin leer para el destinatario.
			assertEquals("N", api.obtenerMensajesEnviados(texto("Vence el plazo " + C), null)[0].getLEIDO());
			api.crearAviso("Plazo", "Aviso " + C, null, 1, 2, new String[] {C}, null, new String[] {"bea@ralreria"});
			try {
				// An empty subject makes crearAviso fail with -20406.
				api.crearAviso("", "Sin asunto", null, 0, 1, new String[] {C}, null, null);
				fail();
			} catch (TrException ex) {
				assertEquals(-20406, ex.getErrorCode());
			}
		} finally {
			api.cerrarSesion();
		}
	}
}
