/*
 * Integration tests that drive the document servlets and the SOAP document operation of a running
 * Jetty server, using HttpURLConnection, a raw socket and the Axis client. Each test opens an API
 * session and uses the helpers statically imported from TrAPIUIDocumentoTest to create a case file
 * and its documents. It then checks what the server returns over HTTP, and closes the session in
 * finally. http() builds every request with the same session cookie, and leer() checks for status
 * 200 before returning the body as UTF-8 text.
 */
package ralreria.bd.trapi.trapiui.servlet;

import static org.junit.Assert.*;
import static ralreria.bd.trapi.trapiui.TrAPIUIDocumentoTest.*;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

import org.apache.axis.AxisFault;
import org.junit.BeforeClass;
import org.junit.Test;

import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.TrAPIUIFactory;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import ralreria.util.TrUtil;
import ralreria.ws.cliente.TrServicioWS;
import ralreria.ws.cliente.TrServicioWSServiceLocator;
import ralreria.ws.tpo.BusObject;

/**
 * Servlets de documentos en Jetty (SubidaDocumento, DescargaDocumento, OODescargaXML y
 * OOSubidaDocumento) y enviarDocumento de TrServicioWS por SOAP. Sin atributos de sesión los
 * servlets usan el API del perfil por defecto; OOSubidaDocumento, el perfil de weboffice.properties.
 */
public class DocumentoServletsIT {

	/**
	 * The port comes from the jetty.http.port system property, or 8080 if it is not set. BASE
	 * already ends in the context path, so a route such as "/ralreria/SubidaDoc" resolves to
	 * .../ralreria/ralreria/SubidaDoc.
	 */
	static final String PUERTO = System.getProperty("jetty.http.port", "8080");
	static final String BASE = "http://localhost:" + PUERTO + "/ralreria";

	@BeforeClass
	public static void preparar() throws Exception {
		// Runs once for the whole class, so every test builds on the same definition.
		definicion();
	}

	static HttpURLConnection http(String metodo, String ruta, String cuerpo, String tipo) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BASE + ruta).openConnection();
		c.setRequestMethod(metodo);
		// The fixed session id "prueba" is what webOffice expects to see echoed as
		// ";jsessionid=prueba" in the URLs that OODescargaXML generates.
		c.setRequestProperty("Cookie", "JSESSIONID=prueba");
		// A body is written only when cuerpo is not null, and tipo is used only in that case. GET
		// and OPTIONS calls pass null for both.
		if (cuerpo != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", tipo);
			OutputStream out = c.getOutputStream();
			out.write(cuerpo.getBytes("UTF-8"));
			out.close();
		}
		return c;
	}

	static String leer(HttpURLConnection c) throws Exception {
		// Checking the status before reading means an error response fails as an assertion that
		// shows the code. Without it, getInputStream would throw an IOException instead.
		assertEquals(200, c.getResponseCode());
		return new String(TrUtil.inputStreamToByte(c.getInputStream()), "UTF-8");
	}

	/** El documento incorporado en la fase del expediente. */
	static TpoPK incorporado(TrAPIUI api, TpoPK exp) throws Exception {
		TpoPK doc = new TpoPK();
		// doc is passed in empty and then returned, so the call is expected to fill it with the
		// key of the newly incorporated document.
		api.incorporarDocumentoNoDefinido(exp, tipoInc, fase, null, "S", "S", null, null, doc);
		return doc;
	}

	@Test
	public void subidaYDescarga() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			// Three keys are created: the case file, a document incorporated in its phase, and a
			// document produced by generar.
			TpoPK exp = expediente(api), doc = incorporado(api, exp), gen = generar(api, exp);
			String frontera = "----frontera";
			// The multipart body is written by hand. Each part opens with "--" plus the boundary,
			// and the closing line adds a trailing "--". The CRLF after "Hola servlet" belongs to
			// the delimiter, and the download below expects exactly "Hola servlet".
			HttpURLConnection c = http("POST", "/ralreria/SubidaDoc/?doc=" + doc + "&nombDoc=x", "--" + frontera
					+ "\r\nContent-Disposition: form-data; name=\"fichero\"; filename=\"nota.txt\"\r\nContent-Type: text/plain\r\n\r\n"
					+ "Hola servlet\r\n--" + frontera + "--\r\n", "multipart/form-data; boundary=" + frontera);
			assertTrue(leer(c).contains("nota.txt subido correctamente"));
			// The download uses the uploaded file name, nota.txt, in Content-Disposition rather
			// than the nombDoc value "x".
			c = http("GET", "/ralreria/DescargaDoc?docExp=" + doc, null, null);
			assertEquals("Hola servlet", leer(c));
			assertEquals("attachment; filename=nota.txt", c.getHeaderField("Content-Disposition"));
			// The generated document comes back as PDF content with the matching content type.
			c = http("GET", "/ralreria/DescargaDoc?docExp=" + gen, null, null);
			assertTrue(leer(c).startsWith("%PDF"));
			assertEquals("application/pdf", c.getContentType());
		} finally {
			api.cerrarSesion();
		}
	}

	@Test
	public void webOffice() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			TpoPK exp = expediente(api), doc = incorporado(api, exp), gen = generar(api, exp);
			// OODescargaXML is addressed right under BASE, unlike the other servlets. In edit mode
			// its XML must hold the download path carrying the session id and the upload URL with
			// a "null" path segment.
			String xml = leer(http("GET", "/OODescargaXML?docExp=" + gen + "&modo=edit", null, null));
			assertTrue(xml, xml.contains("<path>" + BASE + "/ralreria/DescargaDoc;jsessionid=prueba?docExp=" + gen + "</path>")
					&& xml.contains(BASE + "/ralreria/OOSubidaDoc/null?docExp=" + gen + ";RALRERIA;ralreria;")
					&& xml.contains("<name>" + C + "</name>") && xml.contains(">ANA</value>"));

			// The upload servlet answers OPTIONS with the WebDAV classes "1,2" in its DAV header.
			HttpURLConnection c = http("OPTIONS", "/ralreria/OOSubidaDoc/", null, null);
			assertEquals(200, c.getResponseCode());
			assertEquals("1,2", c.getHeaderField("DAV"));
			// PROPFIND is sent over a raw socket because HttpURLConnection.setRequestMethod
			// rejects methods outside its fixed list. The request uses HTTP/1.0 and the test
			// checks only that the status line ends in 207 Multi-Status.
			Socket s = new Socket("localhost", Integer.parseInt(PUERTO));
			s.getOutputStream().write("PROPFIND /ralreria/ralreria/OOSubidaDoc/ HTTP/1.0\r\n\r\n".getBytes("US-ASCII"));
			assertTrue(new String(TrUtil.inputStreamToByte(s.getInputStream()), "UTF-8").split("\r\n")[0].endsWith(" 207 Multi-Status"));
			s.close();
			// The docExp value has the same shape as the upload URL in the XML: the document key,
			// then ";RALRERIA;ralreria;", then the file path. After the PUT, the download returns
			// "Editado" under the name informe.odt.
			c = http("PUT", "/ralreria/OOSubidaDoc/informe.odt?docExp=" + doc + ";RALRERIA;ralreria;writer8/informe.odt",
					"Editado", "application/octet-stream");
			assertEquals(200, c.getResponseCode());
			c = http("GET", "/ralreria/DescargaDoc?docExp=" + doc, null, null);
			assertEquals("Editado", leer(c));
			assertEquals("attachment; filename=informe.odt", c.getHeaderField("Content-Disposition"));
		} finally {
			api.cerrarSesion();
		}
	}

	/** enviarDocumento crea el documento en la fase con su fichero; un tipo desconocido da -20031. */
	@Test
	public void enviarDocumentoPorSoap() throws Exception {
		// The Axis client points at /services/TrServicioWS, and the BusObject carries the user
		// name "ralreria" for both calls.
		TrServicioWS ws = new TrServicioWSServiceLocator().getTrServicioWS(new URL(BASE + "/services/TrServicioWS"));
		BusObject bo = new BusObject();
		bo.setUsuario("ralreria");
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			TpoPK exp = expediente(api);
			ws.enviarDocumento(bo, exp.toString(), fase.getPkVal(), C + "I", "Informe", null, "Por SOAP", "text/plain",
					"informe.txt", "Hola WS".getBytes("UTF-8"));
			// The API must see exactly one document, placed in the shared phase, holding the name
			// and bytes sent by SOAP.
			TrDocumentoExpediente[] docs = api.obtenerDocumentosExpediente(exp, null, null);
			assertEquals(1, docs.length);
			assertEquals(fase, docs[0].getREFFASE());
			assertEquals("informe.txt", docs[0].getNOMBREFICHERO());
			assertEquals("Hola WS", new String(TrUtil.inputStreamToByte(api.recuperarDocumentoExpediente(
					docs[0].getREFDOCEXP(), null, null)), "UTF-8"));
			try {
				// This call is the same except for the type suffix "X". The server must reject it,
				// and Axis raises the error code as the local part of the fault code.
				ws.enviarDocumento(bo, exp.toString(), fase.getPkVal(), C + "X", "Informe", null, null, "text/plain",
						"otro.txt", new byte[1]);
				fail();
			} catch (AxisFault f) {
				assertEquals("-20031", f.getFaultCode().getLocalPart());
			}
		} finally {
			api.cerrarSesion();
		}
	}
}
