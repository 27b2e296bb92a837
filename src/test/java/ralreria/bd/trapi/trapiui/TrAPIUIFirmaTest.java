/*
 * Exercises document signing through the API created by TrAPIUIFactory, with every fixture row
 * written straight into PostgreSQL. The static helper `uno` commits each INSERT on its own short
 * connection, so the API's separate session can see the rows. `datos` builds the shared job post,
 * unit, signing user, document type and expediente once for the class. `documento` then adds a
 * fresh document per scenario, optionally pointing at an archive attachment. Each test opens one
 * API session and closes it in `finally`.
 */
package ralreria.bd.trapi.trapiui;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import ralreria.bd.CreadorConexionRalreria;
import ralreria.bd.ConexionRalreria;
import ralreria.bd.TipoAcceso;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrFirmaDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrPeticionEliminada;
import ralreria.comp.warda.TrWarda;
import ralreria.exception.TrException;

/**
 * Firmas a través de TrAPIUIFactory: firmar y anular la firma de un documento, su firma
 * digital guardada en el archivo de documentos (sustituto), y el envío al portafirmas (sustituto):
 * petición entregada, entregas revisadas y petición eliminada; con los rechazos que los acompañan.
 */
public class TrAPIUIFirmaTest {

	/**
	 * Time-based suffix used as the code, name or number of every row this class inserts, so
	 * repeated runs do not clash on unique columns.
	 */
	private static final String C = "F" + System.currentTimeMillis();
	private static final byte[] PKCS7 = {1, 2, 3};
	private static TpoPK uo, tido, exp;

	/**
	 * Runs one statement and returns the first column of the first row, or null when there is no
	 * row. INSERTs end in RETURNING because executeQuery needs a result set, and each call gets
	 * its own connection so its change is committed before the API reads it.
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

	/** Puesto, unidad, usuario firmante, tipo de documento de firma digital y expediente. */
	@BeforeClass
	public static void datos() throws Exception {
		// The job post code equals the user code C, which is how the signature later reports
		// "Jefe" as its post.
		uno("INSERT INTO GN_PUESTO_TRAB (C_PUESTO_TRAB, S_PUESTO_TRAB, D_PUESTO_TRAB) VALUES ('" + C + "', 'Jefe', 'Jefatura') RETURNING 1");
		uo = new TpoPK(uno("INSERT INTO GN_UNI_ORG (X_UORG, S_UNI_ORG) VALUES (nextval('GN_S_UORG'), 'Unidad') RETURNING X_UORG"));
		uno("INSERT INTO GN_USUARIOS (C_USUARIO, T_IDENTIFICADOR, T_NOMBRE, T_APELLIDO1) VALUES ('" + C + "', 'N" + C + "', 'Ana', 'Firmante') RETURNING 1");
		// L_FIRMA_DIGI and L_FECHA_FIRMA are 'S' here, which is why fechaFirmaTipoDocumento(tido)
		// is expected to return true at the end of the first test.
		tido = new TpoPK(uno("INSERT INTO TR_TIPOS_DOCUMENTOS (X_TIDO, C_NOMBRE, T_ETIQUETA, V_TIPO_FIRMA, L_FIRMA_DIGI, L_FECHA_FIRMA, STMA_X_STMA)"
				+ " VALUES (nextval('TR_S_TIDO'), '" + C + "', 'RESOLUCION', 'P', 'S', 'S', 1) RETURNING X_TIDO"));
		exp = new TpoPK(uno("INSERT INTO TR_EXPEDIENTES (X_EXPE, T_NUM_EXP) VALUES (nextval('TR_S_EXPE'), '" + C + "') RETURNING X_EXPE"));
	}

	/**
	 * Inserts a document of the shared type in the shared expediente, marked for digital
	 * signature. A null `anexo` becomes SQL NULL and any other value is quoted into REF_WARDA_ANX,
	 * so an unknown reference such as "NO-EXISTE" can be stored.
	 */
	private static TpoPK documento(String anexo) throws Exception {
		return new TpoPK(uno("INSERT INTO TR_DOCUMENTOS_EXPEDIENTES (X_DOEX, EXPE_X_EXPE, TIDO_X_TIDO, B_DOCUMENTO, T_NOMB_FICHERO,"
				+ " T_FORMATO, L_FIRMA_DIGI, V_ESTADO, REF_WARDA_ANX) VALUES (nextval('TR_S_DOEX'), " + exp + ", " + tido
				+ ", 'PDF', 'r.pdf', 'application/pdf', 'S', 'R', " + (anexo == null ? "NULL" : "'" + anexo + "'") + ") RETURNING X_DOEX"));
	}

	@Test
	public void firmaYFirmaDigitalEnElArchivo() throws Exception {
		// Documento guardado en el archivo: cabecera y anexo creados por el componente TrWarda.
		CreadorConexionRalreria.setTipoAcceso(TipoAcceso.CONEXION_POSTGRESQL);
		// The archive component needs its own connection, which is killed once the header and
		// attachment exist and before the API session is opened.
		ConexionRalreria con = (ConexionRalreria) CreadorConexionRalreria.creaConexion("ralreria.conf.perfiles.default");
		TrWarda warda = new TrWarda(con);
		String anexo = warda.crearDocumentoAnexoBA(warda.crearDocumentoCabecera("1", "1", null, "S", "A", "N", "1", null, C, null, null), "r.pdf", "PDF".getBytes());
		con.kill();
		// One document has no attachment, one has the real attachment and one has an attachment
		// reference that does not exist, covering each branch of the digital-signature calls.
		TpoPK doc = documento(null), docArchivo = documento(anexo), docSinAnexo = documento("NO-EXISTE");
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			// The signature is recorded under the logged-in session user ("ralreria"), while C
			// goes into USUARIODIG.
			api.firmarDocumento(doc, null, C, uo, C, "N", "El jefe", "Fdo.");
			TrFirmaDocumentoExpediente[] f = api.obtenerFirmasDocumento(doc, null, null);
			assertEquals(1, f.length);
			assertEquals(C, f[0].getUSUARIODIG());
			assertEquals("ralreria", f[0].getUSUARIO());
			assertEquals("Jefe", f[0].getPUESTO());
			assertEquals("El jefe", f[0].getTXTPIE());
			try {
				// Signing the same document again with the same user must be refused.
				api.firmarDocumento(doc, null, C, uo, C, "N", null, null);
				fail();
			} catch (TrException ex) {
				assertEquals(-20126, ex.getErrorCode());
			}
			api.anularFirmaDocumento(doc, C, uo, null);
			assertEquals(0, api.obtenerFirmasDocumento(doc, null, null).length);

			// The digital signature is sent to the archive through the document's attachment
			// reference, and the PKCS7 bytes and signature date come back on the signature row.
			api.incluirFirmaDigital(null, docArchivo, C, uo, C, null, "77", PKCS7);
			f = api.obtenerFirmasDocumento(docArchivo, null, null);
			assertTrue(Arrays.equals(PKCS7, f[0].getPKCS7()));
			assertNotNull(f[0].getFECHAFIRMADIG());
			// El identificador de la firma que devuelve el archivo queda en el texto auxiliar.
			assertNotNull(uno("SELECT T_AUXILIAR FROM TR_FIRMAS_DOCEXP WHERE DOEX_X_DOEX = " + docArchivo));
			// A signature that has a digital signature in the archive cannot be cancelled
			// directly; eliminarFirmaDigital must remove it first.
			try {
				api.anularFirmaDocumento(docArchivo, C, uo, null);
				fail();
			} catch (TrException ex) {
				assertEquals(-20026, ex.getErrorCode());
			}
			api.eliminarFirmaDigital(docArchivo, C, uo, C);
			// After eliminarFirmaDigital the signature row still exists at index 0 and only its
			// digital-signature date is cleared.
			assertNull(api.obtenerFirmasDocumento(docArchivo, null, null)[0].getFECHAFIRMADIG());
			try {
				// The document's attachment reference is not found in the archive, so the call
				// fails with -20408.
				api.incluirFirmaDigital(null, docSinAnexo, C, uo, C, null, "78", PKCS7);
				fail();
			} catch (TrException ex) {
				assertEquals(-20408, ex.getErrorCode());
			}
			assertTrue(api.fechaFirmaTipoDocumento(tido));
		} finally {
			api.cerrarSesion();
		}
	}

	/**
	 * Covers the round trip to the signature portal: send, check deliveries, delete the request,
	 * then the refusals for a document whose request is gone or that no longer needs a digital
	 * signature.
	 */
	@Test
	public void envioAlPortafirmas() throws Exception {
		TpoPK doc = documento(null);
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			// A signature must exist before sending, because the request identifier is stored in
			// that signature's HASH field.
			api.firmarDocumento(doc, null, C, uo, C, "N", null, null);
			api.enviaDocumentoExpediente(doc, "RALRERIA", null, false, true, new String[] {"FIRMADO"}, null, null,
					"Remitente", "rem@ralreria", "Ref " + C, "Asunto", null, "Texto");
			assertEquals("E", uno("SELECT V_ESTADO FROM TR_DOCUMENTOS_EXPEDIENTES WHERE X_DOEX = " + doc));
			String peticion = api.obtenerFirmasDocumento(doc, null, null)[0].getHASH();
			assertNotNull(peticion);
			// The portal user is looked up by the identifier "N"+C written into T_IDENTIFICADOR by
			// `datos`, and the document type by its label "RESOLUCION".
			assertTrue(api.existeUsuarioPortafirmas("N" + C));
			assertTrue(Arrays.asList(api.obtenerTiposDocumentoPortafirmas()).contains("RESOLUCION"));

			// Entrega aún sin firmar: el documento sigue enviado y el estado de la entrega se lee del portafirmas.
			api.actualizaEntregas(doc);
			assertEquals("E", uno("SELECT V_ESTADO FROM TR_DOCUMENTOS_EXPEDIENTES WHERE X_DOEX = " + doc));
			assertTrue(Arrays.asList(api.obtenerEstadosPortafirmas()).contains("NUEVO"));

			// Deleting the request returns one entry per request, carrying the hash that was sent.
			// The signature's HASH is then cleared, so a later actualizaEntregas has nothing to
			// check and fails with -20418.
			TrPeticionEliminada[] eliminadas = api.eliminarPeticionPortafirmas(doc, false);
			assertEquals(peticion, eliminadas[0].getHashPeticion());
			assertTrue(eliminadas[0].isEliminada());
			assertNull(api.obtenerFirmasDocumento(doc, null, null)[0].getHASH());
			try {
				api.actualizaEntregas(doc);
				fail();
			} catch (TrException ex) {
				assertEquals(-20418, ex.getErrorCode());
			}
			// Switches off the digital-signature flag straight in the database, so sending the
			// document is rejected with -20417.
			uno("UPDATE TR_DOCUMENTOS_EXPEDIENTES SET L_FIRMA_DIGI = 'N' WHERE X_DOEX = " + doc + " RETURNING 1");
			try {
				api.enviaDocumentoExpediente(doc, "RALRERIA", null, false, false, null, null, null, null, null, null, null, null, null);
				fail();
			} catch (TrException ex) {
				assertEquals(-20417, ex.getErrorCode());
			}
		} finally {
			api.cerrarSesion();
		}
	}
}
