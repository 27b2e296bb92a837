/*
 * Tests interested parties (interesados) and notifications through the API created by
 * TrAPIUIFactory. Catalog rows are inserted once through the `uno` helper: province, municipality,
 * interest reason and contact type. `expediente` gives every test a fresh expediente with one
 * document. Each test adds interesados to that expediente and then to the document, checks the
 * listings, and then checks the refusals when an interesado still in use is removed. The
 * notification test also changes the in-memory notification service by reflection, to simulate the
 * recipient reading the notice.
 */
package ralreria.bd.trapi.trapiui;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrDatosContacto;
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrNotificacionInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionInteresado;
import ralreria.exception.TrException;

/**
 * Interesados y notificaciones a través de TrAPIUIFactory: interesados con datos de
 * contacto y relaciones, en un expediente y en un documento; el interesado en uso que no se
 * elimina; documentos notificados a sus interesados por el servicio de notificación (sustituto) y
 * revisión de las notificaciones pendientes.
 */
public class TrAPIUIInteresadoTest {

	/**
	 * Suffix shared by every row and tax identifier of this run. The LIKE filter "%"+C only
	 * matches interesados created by this class.
	 */
	private static final String C = "I" + System.currentTimeMillis();
	private static TpoPK razon, tipoCont;
	private TpoPK exp, doc;

	/**
	 * Returns the first column of the first row, or null. Each call commits on its own connection,
	 * so the API session sees the fixture rows.
	 */
	private static String uno(String sql) throws Exception {
		Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/ralreria", "ralreria", "ralreria");
		try {
			ResultSet rs = c.createStatement().executeQuery(sql);
			return rs.next() ? rs.getString(1) : null;
		} finally {
			c.close();
		}
	}

	/** Provincia y municipio, razón de interés y tipo de contacto. */
	@BeforeClass
	public static void datos() throws Exception {
		uno("INSERT INTO GN_PROVINCIAS (C_PROVINCIA, S_PROVINCIA) VALUES ('" + C + "', 'Provincia') RETURNING 1");
		// The municipality code "M" under province C is the pair that `contacto` fills in, so
		// contact data refers to existing rows.
		uno("INSERT INTO GN_MUNICIPIOS (C_MUNICIPIO, PROV_C_PROVINCIA, S_MUNICIPIO) VALUES ('M', '" + C + "', 'Municipio') RETURNING 1");
		razon = new TpoPK(uno("INSERT INTO TR_RAZONES_INTERES (X_RAIN, C_ABREVIATURA, L_OBSOLETO) VALUES (nextval('TR_S_RAIN'), '" + C + "', 'N') RETURNING X_RAIN"));
		tipoCont = new TpoPK(uno("INSERT INTO TR_TIPOS_CONTACTO (X_TCON, C_ABREVIATURA, L_OBSOLETO) VALUES (nextval('TR_S_TCON'), '" + C + "', 'N') RETURNING X_TCON"));
	}

	/** Expediente con un documento. */
	@Before
	public void expediente() throws Exception {
		// Runs before every test, so no test sees interesados, documents or notifications left
		// over from another.
		exp = new TpoPK(uno("INSERT INTO TR_EXPEDIENTES (X_EXPE, T_NUM_EXP) VALUES (nextval('TR_S_EXPE'), '" + C + "') RETURNING X_EXPE"));
		String tido = uno("INSERT INTO TR_TIPOS_DOCUMENTOS (X_TIDO, C_NOMBRE, STMA_X_STMA) VALUES (nextval('TR_S_TIDO'), '" + C + "', 1) RETURNING X_TIDO");
		doc = new TpoPK(uno("INSERT INTO TR_DOCUMENTOS_EXPEDIENTES (X_DOEX, EXPE_X_EXPE, TIDO_X_TIDO, B_DOCUMENTO, T_NOMB_FICHERO, T_FORMATO,"
				+ " V_ESTADO) VALUES (nextval('TR_S_DOEX'), " + exp + ", " + tido + ", 'Resolucion', 'r.txt', 'text/plain', 'R') RETURNING X_DOEX"));
	}

	/**
	 * Contact data for the municipality and province inserted in `datos`. The phone number is the
	 * value the tests later read back to tell contacts apart.
	 */
	private static TrDatosContacto contacto(String telefono) {
		TrDatosContacto d = new TrDatosContacto();
		d.setCODMUNICIPIO("M");
		d.setCODPROVINCIA(C);
		d.setCODTIPOVIA("CL");
		d.setTELEFONO(telefono);
		return d;
	}

	/**
	 * The tax identifier is the name plus the run suffix, which makes it unique per run and
	 * matched by the "%"+C filter.
	 */
	private static TrInteresado interesado(String nombre) {
		TrInteresado i = new TrInteresado();
		i.setNOMBRE(nombre);
		i.setANAGRAMAFISCAL(nombre + C);
		return i;
	}

	/**
	 * Checks an interesado's life cycle. It is created, attached to the expediente with a reason,
	 * related to another interesado and linked to the document. It then cannot be removed while in
	 * use, and is removed step by step.
	 */
	@Test
	public void interesadosDeExpedienteYDocumento() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			TpoPK ana = api.insertarInteresado(interesado("Ana"), contacto("111"));
			TpoPK luis = api.insertarInteresado(interesado("Luis"), null);
			ClausulaWhere w = new ClausulaWhere();
			w.addExpresion(TrInteresado.CAMPO_ANAGRAMAFISCAL, OperadorWhere.OP_LIKE, "%" + C);
			assertEquals(2, api.obtenerInteresados(w, null).length);

			// Only the reference is set, so the existing interesado is attached rather than a new
			// one created.
			TrInteresado i = new TrInteresado();
			i.setREFINTERESADO(ana);
			api.insertarInteresadoExpediente(exp, razon, i, contacto("222"), "Solicitante");
			TrInteresadoExpediente[] ie = api.obtenerInteresadosExpediente(exp, null, null, null, null);
			assertEquals(1, ie.length);
			assertEquals("Ana", ie[0].getINTERESADO().getNOMBRE());
			assertEquals("Solicitante", ie[0].getOBSERVACIONES());
			// Two contacts: the default one from insertarInteresado ("111") and the one added for
			// the expediente ("222").
			assertEquals(2, api.obtenerDatosContactoInteresado(ana, null, null).length);
			api.modificarInteresadoExpediente(exp, ana, razon, contacto("333"), null, "Representante");
			assertEquals("Representante", api.obtenerInteresadosExpediente(exp, ana, razon, null, null)[0].getOBSERVACIONES());

			api.insertarRelacionInteresado(ana, luis, tipoCont);
			TrRelacionInteresado[] r = api.obtenerRelacionesInteresado(ana, null, null);
			assertEquals(1, r.length);
			assertEquals(luis, r[0].getINTERESADO().getREFINTERESADO());

			// The same reason is passed twice, for the interesado's link in the expediente and for
			// its link in the document.
			api.insertarInteresadoDocumento(exp, ana, razon, razon, doc, "Destinatario");
			TrInteresadoDocumento[] interesadosDoc = api.obtenerInteresadosDocumento(exp, null, null, null, doc, null, null);
			assertEquals(1, interesadosDoc.length);
			assertEquals(ana, interesadosDoc[0].getINTERESADOEXP().getINTERESADO().getREFINTERESADO());

			// En uso: en el expediente (y relacionada) no se elimina; en un documento no sale del expediente.
			try {
				// Compared by message text rather than by code, so obtenerMensajeError(-20101)
				// must give the same text the exception carries.
				api.eliminarInteresado(ana, true);
				fail();
			} catch (TrException ex) {
				assertEquals(api.obtenerMensajeError(-20101), ex.getMessage());
			}
			try {
				api.eliminarInteresadoExpediente(exp, ana, razon, false);
				fail();
			} catch (TrException ex) {
				assertEquals(-20101, ex.getErrorCode());
			}
			try {
				// The second interesado was never added to the expediente, so it cannot be linked
				// to the expediente's document.
				api.insertarInteresadoDocumento(exp, luis, razon, razon, doc, null);
				fail();
			} catch (TrException ex) {
				assertEquals(-20126, ex.getErrorCode());
			}
			// With the last flag true, the interesado's links to the expediente's documents are
			// removed as well, which the next assertion shows as an empty list.
			api.eliminarInteresadoExpediente(exp, ana, razon, true);
			assertEquals(0, api.obtenerInteresadosDocumento(exp, null, null, null, doc, null, null).length);
			// The relation is removed first; the earlier refusal of eliminarInteresado(ana, true)
			// happened while the interesado was in the expediente and related.
			api.eliminarRelacionInteresado(ana, luis, tipoCont);
			api.eliminarInteresado(ana, false);
			api.eliminarInteresado(luis, false);
			assertEquals(0, api.obtenerInteresados(w, null).length);
		} finally {
			api.cerrarSesion();
		}
	}

	/** El contacto compartido con otro interesado del expediente no se modifica: se da de alta otro. */
	@Test
	public void contactoCompartidoEnElExpediente() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			TpoPK ana = api.insertarInteresado(interesado("Ana"), null), luis = api.insertarInteresado(interesado("Luis"), null);
			TrInteresado i = new TrInteresado();
			i.setREFINTERESADO(ana);
			api.insertarInteresadoExpediente(exp, razon, i, contacto("111"), null);
			TrDatosContacto compartido = contacto("999");
			compartido.setREFDATOCONT(api.obtenerInteresadosExpediente(exp, ana, razon, null, null)[0].getREFDATOCONT());
			i.setREFINTERESADO(luis);
			// Although `compartido` carries phone "999", the second interesado reads back "111",
			// so passing an existing contact reference links that row without overwriting it.
			api.insertarInteresadoExpediente(exp, razon, i, compartido, null);
			api.modificarInteresadoExpediente(exp, ana, razon, compartido, null, null);
			assertEquals("111", api.obtenerDatosContactoInteresado(luis, null, null)[0].getTELEFONO());
			assertEquals("999", api.obtenerDatosContactoInteresado(ana, null, null)[0].getTELEFONO());
		} finally {
			api.cerrarSesion();
		}
	}

	/** El contacto por defecto del propio interesado, usado en el expediente, se modifica en su sitio. */
	@Test
	public void contactoPorDefectoDelInteresadoEnElExpediente() throws Exception {
		// Autocommit is off and the work is rolled back in `finally`, so nothing from this test is
		// committed.
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		api.setAutoCommit(false);
		try {
			TrInteresado i = interesado("Ana");
			TpoPK ana = api.insertarInteresado(i, contacto("111"));
			i.setREFINTERESADO(ana);
			TrDatosContacto d = contacto("999");
			// Reuses the default contact reference read back from `i` after insertarInteresado.
			// The assertion then checks that modifying the expediente link keeps that same
			// reference instead of creating a new contact.
			d.setREFDATOCONT(i.getREFDATOCONT());
			api.insertarInteresadoExpediente(exp, razon, i, d, null);
			api.modificarInteresadoExpediente(exp, ana, razon, d, null, null);
			assertEquals(i.getREFDATOCONT(), api.obtenerInteresadosExpediente(exp, ana, razon, null, null)[0].getREFDATOCONT());
		} finally {
			api.rollback();
			api.cerrarSesion(false);
		}
	}

	/** El interesado lee la notificación en el servicio (estado 5): lo que ningún llamador del sustituto hace. */
	@SuppressWarnings("unchecked")
	private static void leidaPorElInteresado(String hash) throws Exception {
		// Reads the service's static NOTIFICACIONES map, keyed by the notification hash. A hash
		// that is not in the map gives null and a NullPointerException on the next line.
		java.lang.reflect.Field f = Class.forName("notificador.services.NotificadorWSEnMemoria").getDeclaredField("NOTIFICACIONES");
		f.setAccessible(true);
		Object n = ((java.util.Map<String, Object>) f.get(null)).get(hash);
		java.lang.reflect.Field estados = n.getClass().getDeclaredField("estados");
		estados.setAccessible(true);
		// Every recipient state of that notification is set to 5, not just one entry.
		for (java.util.Map.Entry<String, Integer> e : ((java.util.Map<String, Integer>) estados.get(n)).entrySet()) e.setValue(5);
	}

	@Test
	public void notificacionDeDocumentos() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			TrInteresado eva = interesado("Eva");
			// The interesado has no reference, so this call creates it. Its id is then read back
			// from the expediente, where it is the only interesado.
			api.insertarInteresadoExpediente(exp, razon, eva, contacto("444"), null);
			TpoPK idEva = api.obtenerInteresadosExpediente(exp, null, null, null, null)[0].getINTERESADO().getREFINTERESADO();
			api.insertarInteresadoDocumento(exp, idEva, razon, razon, doc, null);

			api.notificaDocumentosInteresados(api.obtenerInteresadosDocumento(exp, idEva, null, null, doc, null, null), "Resolución", "Se le notifica");
			TrNotificacionInteresado[] n = api.obtenerNotificacionesInteresado(exp, idEva, null, doc, null, null, null);
			assertEquals(1, n.length);
			assertEquals("NOTIFIC@DOR", n[0].getMEDIOPRIMERA());
			assertNotNull(n[0].getHASHNOTIF());
			assertNotNull(n[0].getFECHAPRIMERA());
			try {
				// The same document cannot be notified again to the same interesado.
				api.notificaDocumentosInteresados(api.obtenerInteresadosDocumento(exp, idEva, null, null, doc, null, null), "Otra", "Otra");
				fail();
			} catch (TrException ex) {
				assertEquals(-20412, ex.getErrorCode());
			}

			// Revisión en el servicio: mientras el interesado no la lea sigue pendiente de acuse.
			api.revisaNotificacionesPendientes(exp, doc, idEva);
			assertNull(api.obtenerNotificacionesInteresado(exp, idEva, null, doc, null, null, null)[0].getFECHAACUSE());
			leidaPorElInteresado(n[0].getHASHNOTIF());
			api.revisaNotificacionesPendientes(exp, doc, idEva);
			assertNotNull(api.obtenerNotificacionesInteresado(exp, idEva, null, doc, null, null, null)[0].getFECHAACUSE());
			try {
				api.revisaNotificacionesPendientes(exp, doc, idEva);
				fail();
			} catch (TrException ex) {
				assertEquals(-20402, ex.getErrorCode());
			}

			// Notificado: sólo sale del documento si se eliminan sus notificaciones.
			try {
				// A notified interesado stays on the document unless the last flag is true, which
				// also deletes its notifications.
				api.eliminarInteresadoDocumento(exp, idEva, razon, razon, doc, false);
				fail();
			} catch (TrException ex) {
				assertEquals(-20101, ex.getErrorCode());
			}
			api.eliminarInteresadoDocumento(exp, idEva, razon, razon, doc, true);
			assertEquals(0, api.obtenerNotificacionesInteresado(exp, idEva, null, null, null, null, null).length);
			// Once the document link and its notifications are gone, the interesado can leave the
			// expediente without the cascade flag.
			api.eliminarInteresadoExpediente(exp, idEva, razon, false);
		} finally {
			api.cerrarSesion();
		}
	}
}
