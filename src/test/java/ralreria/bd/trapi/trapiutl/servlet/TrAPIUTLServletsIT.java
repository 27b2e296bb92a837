/*
 * Integration tests run DescargaXML, SubidaXML, SubidaXMLzip and the SOAP operation
 * devolverDatosExpediente against the running Jetty. setUp takes a code built from the current
 * time and inserts a system row with it. The code replaces every '@' in the DDP template and also
 * serves as the multipart boundary. Data is always committed before the server is called, because
 * the server reads it through its own connections. importar and expediente prepare the definition
 * and a case file, and comprobar reads the definition back through the API. tearDown deletes the
 * rows in dependency order and closes the session in finally.
 */
package ralreria.bd.trapi.trapiutl.servlet;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.axis.AxisFault;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ralreria.bd.Conexion;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.TrAPIImpl;
import ralreria.bd.trapi.trapiutl.TrAPIUTL;
import ralreria.bd.trapi.trapiutl.TrAPIUTLArchivo;
import ralreria.bd.trapi.trapiutl.TrAPIUTLConstantes;
import ralreria.bd.trapi.trapiutl.TrAPIUTLFactory;
import ralreria.bd.trapi.trapiutl.TrAPIUTLIO;
import ralreria.ws.cliente.TrServicioWS;
import ralreria.ws.cliente.TrServicioWSServiceLocator;
import ralreria.ws.tpo.BusObject;

/**
 * Servlets DescargaXML, SubidaXML y SubidaXMLzip y la operaci&oacute;n SOAP devolverDatosExpediente
 * sobre el Jetty arrancado, sin sesi&oacute;n HTTP (los servlets usan el perfil por defecto). Cada prueba
 * crea su propio sistema con c&oacute;digo &uacute;nico y lo borra al terminar.
 */
public class TrAPIUTLServletsIT {

	/**
	 * The port comes from the jetty.http.port system property, or 8080 if it is not set.
	 */
	private static final String BASE = "http://localhost:" + System.getProperty("jetty.http.port", "8080") + "/ralreria";

	private static final String DDP = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>"
		+ "<DEF_PROCEDIMIENTO id=\"1\" codigo=\"@\" descripcion=\"Prueba servlets\" categoria=\"P\" sistema=\"@\" contenido=\"DDP_1\">"
		+ "<TIPOS_DOCUMENTOS><TIPO_DOCUMENTO id=\"1\" nombre=\"@D\" descripcion=\"Doc\" inc_gen=\"G\" nombre_fichero=\"p.odt\"/></TIPOS_DOCUMENTOS>"
		+ "<METAFASES><METAFASE id=\"1\" nombre=\"@M\"/></METAFASES><FASES><FASE id=\"1\" nombre=\"F1\" metafase_id=\"1\"/>"
		+ "<FASE id=\"2\" nombre=\"F2\" metafase_id=\"1\"/></FASES><TRANSICIONES><TRANSICION id=\"1\" etiqueta=\"INICIO\">"
		+ "<FASES_FIN><FASE_ID fase_id=\"1\"/></FASES_FIN></TRANSICION><TRANSICION id=\"2\" etiqueta=\"PASO\"><FASE_INI fase_id=\"1\"/>"
		+ "<FASES_FIN><FASE_ID fase_id=\"2\"/></FASES_FIN></TRANSICION></TRANSICIONES>"
		+ "<TAREAS_FASE><TAREA_FASE tareafase_id=\"1\" tipo=\"GENERAR_DOCUMENTO\" fase_id=\"1\" tipodoc_bloque_id=\"1\"/></TAREAS_FASE>"
		+ "<PLANTILLAS_PROCEDIMIENTO><PLANTILLA_PROCEDIMIENTO id=\"1\" nombre=\"@P\" nombre_fichero=\"pp.odt\"/></PLANTILLAS_PROCEDIMIENTO>"
		+ "</DEF_PROCEDIMIENTO>";

	/** Archivos que declara el XML; el contenido de cada uno es el código más su nombre */
	private static final String[] ARCHIVOS = { "DDP_1", "TD_1.odt", "PP_1.odt" };

	private String c;
	private BigDecimal stma;
	private TrAPIUTL api;

	@Before
	public void setUp() throws Exception {
		// A millisecond timestamp keeps the code distinct between runs, for example "IT" followed
		// by 13 digits.
		c = "IT" + System.currentTimeMillis();
		api = TrAPIUTLFactory.crearAPIUTL("default");
		// RETURNING lets sql() return the new key as the first column of the first row. The commit
		// makes the system visible to the server.
		stma = (BigDecimal) sql("INSERT INTO GN_SISTEMAS (X_STMA, C_SISTEMA, D_SISTEMA) VALUES (nextval('GN_S_STMA'), ?, ?)"
			+ " RETURNING X_STMA", c, c);
		api.commit();
	}

	@After
	public void tearDown() throws Exception {
		try {
			// Phase rows and evolution changes are deleted before the case files they refer to.
			// The commit happens before borrarProcedimiento.
			sql("DELETE FROM TR_EXPEDIENTES_EN_FASE WHERE EXPE_X_EXPE IN (SELECT X_EXPE FROM TR_EXPEDIENTES WHERE T_NUM_EXP = ?)", c);
			sql("DELETE FROM TR_CAMBIOS_EVOLEXPS WHERE EXPE_X_EXPE IN (SELECT X_EXPE FROM TR_EXPEDIENTES WHERE T_NUM_EXP = ?)", c);
			sql("DELETE FROM TR_EXPEDIENTES WHERE T_NUM_EXP = ?", c);
			api.commit();
			// sql() returns null when no definition exists, for example when a test failed before
			// importing, and in that case the delete is skipped.
			BigDecimal id = (BigDecimal) sql("SELECT X_TIEV FROM TR_TIPOS_EVOLUCIONES WHERE STMA_X_STMA = ?", stma);
			if (id != null)
				api.borrarProcedimiento(new TpoPK(id), TrAPIUTLConstantes.BORRADO_AVANZADO);
			String[] t = { "TR_FASES", "TR_METAFASES", "TR_TIPOS_DOCUMENTOS", "TR_TIPOS_EVOLUCIONES", "GN_SISTEMAS" };
			for (int i = 0; i < t.length; i++)
				sql("DELETE FROM " + t[i] + (i < t.length - 1 ? " WHERE STMA_X_STMA = ?" : " WHERE X_STMA = ?"), stma);
			api.commit();
		} finally {
			api.cerrarSesion();
		}
	}

	/**
	 * Uses reflection on TrAPIImpl's private connection, so statements share the API's transaction
	 * until commit.
	 */
	private Object sql(String s, Object... p) throws Exception {
		Field f = TrAPIImpl.class.getDeclaredField("conexion");
		f.setAccessible(true);
		PreparedStatement st = ((Conexion) f.get(api)).getConexion().prepareStatement(s);
		for (int i = 0; i < p.length; i++)
			st.setObject(i + 1, p[i]);
		Object r = null;
		// execute() returns true only when there is a result set, such as a SELECT or a RETURNING
		// clause. The method then returns the first column of the first row, or null if there are
		// no rows. Plain updates return null.
		if (st.execute()) {
			ResultSet rs = st.getResultSet();
			if (rs.next())
				r = rs.getObject(1);
		}
		st.close();
		return r;
	}

	private byte[] xml() throws Exception {
		// Encoded in ISO-8859-15 to match the encoding the XML declares.
		return DDP.replace("@", c).getBytes("ISO-8859-15");
	}

	/** Importa la definición por el API con sus archivos */
	private TpoPK importar() throws Exception {
		TrAPIUTLIO io = new TrAPIUTLIO();
		TpoPK id = api.subidaDDP(false, new ByteArrayInputStream(xml()), io);
		TrAPIUTLArchivo[] a = io.getArchivos();
		for (int i = 0; i < a.length; i++)
			api.anexarArchivo(a[i], new ByteArrayInputStream((c + a[i].getNombre()).getBytes()));
		// Unlocks the definition so comprobar's assertNull holds, and commits so the servlets can
		// see it.
		api.desbloquearDefProcedimiento(id);
		api.commit();
		return id;
	}

	/** Comprueba la definición del código de la prueba: su id, desbloqueada y con los archivos 'pre'+código+nombre */
	private BigDecimal comprobar(String pre) throws Exception {
		// Finds the definition by abbreviation equal to the test code.
		BigDecimal id = (BigDecimal) sql("SELECT X_TIEV FROM TR_TIPOS_EVOLUCIONES WHERE C_ABREVIATURA = ?", c);
		assertNull(api.procedimientoBloqueadoPor(new TpoPK(id), null));
		TrAPIUTLIO io = new TrAPIUTLIO();
		api.descargaDDP(new TpoPK(id), new ByteArrayOutputStream(), io);
		// The contents from the server and the expected values are both sorted, so order does not
		// matter, but there must be exactly the three archives in ARCHIVOS.
		List l = new ArrayList(), e = new ArrayList();
		for (int i = 0; i < io.getArchivos().length; i++) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			api.obtenerArchivo(io.getArchivos()[i], b);
			l.add(b.toString());
		}
		for (int i = 0; i < ARCHIVOS.length; i++)
			e.add(pre + c + ARCHIVOS[i]);
		Collections.sort(l);
		Collections.sort(e);
		assertEquals(e, l);
		return id;
	}

	/** Crea por SQL un expediente en la fase F1 de la definición */
	private BigDecimal expediente(TpoPK id) throws Exception {
		BigDecimal e = (BigDecimal) sql("INSERT INTO TR_EXPEDIENTES (X_EXPE, T_NUM_EXP, T_TITULO_EXP)"
			+ " VALUES (nextval('TR_S_EXPE'), ?, 'Título') RETURNING X_EXPE", c);
		sql("INSERT INTO TR_CAMBIOS_EVOLEXPS (EXPE_X_EXPE, VEFL_X_TIEV, L_ACTIVO) VALUES (?, ?, 'S')", e, id.getPkVal());
		sql("INSERT INTO TR_EXPEDIENTES_EN_FASE (X_EXEF, EXPE_X_EXPE, FASE_X_FASE, TIEV_X_TIEV, USUA_C_USUARIO, F_ENTRADA,"
			+ " L_ABIERTA_EVENTO) SELECT nextval('TR_S_EXEF'), ?, X_FASE, ?, 'ralreria', now(), 'N' FROM TR_FASES"
			+ " WHERE C_NOMBRE = 'F1' AND STMA_X_STMA = ?", e, id.getPkVal(), stma);
		api.commit();
		return e;
	}

	private static byte[] leer(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		return b.toByteArray();
	}

	private static String get(String ruta) throws Exception {
		InputStream in = new URL(BASE + ruta).openStream();
		try {
			return new String(leer(in), "ISO-8859-15");
		} finally {
			in.close();
		}
	}

	/** Envía un fichero en el campo fileXML de un formulario multipart */
	private HttpURLConnection post(String ruta, String fichero, String mime, byte[] datos) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(BASE + ruta).openConnection();
		// Redirects are not followed, so the test can read the 302 status and Location header from
		// SubidaXMLzip itself.
		con.setInstanceFollowRedirects(false);
		con.setDoOutput(true);
		// The test code doubles as the boundary. The part headers are written as ISO-8859-1 and
		// the file bytes are written unchanged.
		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + c);
		OutputStream out = con.getOutputStream();
		out.write(("--" + c + "\r\nContent-Disposition: form-data; name=\"fileXML\"; filename=\"" + fichero
			+ "\"\r\nContent-Type: " + mime + "\r\n\r\n").getBytes("ISO-8859-1"));
		out.write(datos);
		out.write(("\r\n--" + c + "--\r\n").getBytes("ISO-8859-1"));
		out.close();
		return con;
	}

	@Test
	public void descargaXML() throws Exception {
		TpoPK id = importar();
		BigDecimal e = expediente(id);
		// tipo selects the export: ddp for a definition, expediente for a case file, and des,
		// which comes back as a zip.
		String ddp = get("/servlet/DescargaXML?tipo=ddp&id=" + id);
		assertTrue(ddp, ddp.contains("codigo=\"" + c + "\"") && ddp.contains("nombre=\"" + c + "P\""));
		String exp = get("/servlet/DescargaXML?tipo=expediente&id=" + e);
		assertTrue(exp, exp.contains("<EXPEDIENTE ") && exp.contains("numero=\"" + c + "\"") && exp.contains("fase=\"F1\""));

		ZipInputStream zip = new ZipInputStream(new URL(BASE + "/servlet/DescargaXML?tipo=des&id=" + stma).openStream());
		Map entradas = new HashMap();
		for (ZipEntry z; (z = zip.getNextEntry()) != null;)
			entradas.put(z.getName(), new String(leer(zip), "ISO-8859-15"));
		// The zip entry DES_<system key>.xml holds the system XML. The remaining entries are
		// archive contents, and one of them must be the code plus "TD_1.odt".
		String des = (String) entradas.remove("DES_" + stma + ".xml");
		assertTrue(des, des.startsWith("<?xml") && des.contains("<DEF_ENTIDADES_STMA ") && des.contains("nombre=\"" + c + "D\""));
		assertTrue(entradas.toString(), entradas.values().contains(c + "TD_1.odt"));
	}

	@Test
	public void subidaXMLySubidaXMLzipActualizando() throws Exception {
		// SubidaXML lee los archivos de la carpeta del servidor indicada en 'ruta'
		File dir = Files.createTempDirectory(c).toFile();
		String r;
		try {
			// The files carry the same contents that importar would attach, so comprobar("") can
			// check them.
			for (int i = 0; i < ARCHIVOS.length; i++) {
				OutputStream f = new FileOutputStream(new File(dir, ARCHIVOS[i]));
				f.write((c + ARCHIVOS[i]).getBytes());
				f.close();
			}
			// act=false imports without replacing. The folder path is URL-encoded and ends in a
			// separator.
			HttpURLConnection con = post("/servlet/SubidaXML?perfil=default&act=false&ruta="
				+ URLEncoder.encode(dir.getPath() + File.separator, "UTF-8"), c + ".xml", "text/xml", xml());
			r = new String(leer(con.getInputStream()), "ISO-8859-1");
		} finally {
			// The files and the folder are removed even if the upload fails. The folder is deleted
			// only after it has been emptied.
			for (int i = 0; i < ARCHIVOS.length; i++)
				new File(dir, ARCHIVOS[i]).delete();
			dir.delete();
		}
		assertTrue(r, r.contains("Fichero XML subido correctamente") && r.contains("Anexos subidos correctamente"));
		BigDecimal id = comprobar("");

		// El zip lleva el XML con el nombre del zip y los archivos, que sustituyen a los de la definición
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(b);
		zip.putNextEntry(new ZipEntry(c + ".xml"));
		zip.write(xml());
		for (int i = 0; i < ARCHIVOS.length; i++) {
			zip.putNextEntry(new ZipEntry(ARCHIVOS[i]));
			zip.write(("Z" + c + ARCHIVOS[i]).getBytes());
		}
		zip.close();
		// The XML entry in the zip is named after the zip file, c.xml inside c.zip, and act=on
		// allows the existing definition to be replaced. The archives in the zip carry a "Z"
		// prefix.
		HttpURLConnection con = post("/servlet/SubidaXMLzip?act=on", c + ".zip", "application/zip", b.toByteArray());
		assertEquals(302, con.getResponseCode());
		String info = URLDecoder.decode(con.getHeaderField("Location"), "UTF-8");
		assertTrue(info, info.endsWith("info.jsp?msginfo=Fichero " + c + ".zip importado correctamente con id = " + id));
		// The key must be unchanged and the archive contents must now carry the "Z" prefix.
		assertEquals(id, comprobar("Z"));

		// The same bytes sent as otro.zip contain no otro.xml entry, so the servlet redirects to
		// error.jsp.
		con = post("/servlet/SubidaXMLzip", "otro.zip", "application/zip", b.toByteArray());
		String error = URLDecoder.decode(con.getHeaderField("Location"), "UTF-8");
		assertTrue(error, error.contains("error.jsp?msgerror=No se encuentra el archivo xml"));
	}

	@Test
	public void devolverDatosExpediente() throws Exception {
		BigDecimal e = expediente(importar());
		TrServicioWS ws = new TrServicioWSServiceLocator().getTrServicioWS(new URL(BASE + "/services/TrServicioWS"));
		BusObject bo = new BusObject();
		bo.setUsuario("ralreria");
		// Returns the case file XML, which must include its number, evolution and phase.
		String xml = ws.devolverDatosExpediente(bo, e.toString());
		assertTrue(xml, xml.contains("numero=\"" + c + "\"") && xml.contains("<EVOLUCION>") && xml.contains("<FASE_EXP "));
		try {
			// An empty case file id must produce a SOAP fault with code -20126.
			ws.devolverDatosExpediente(bo, "");
			fail();
		} catch (AxisFault f) {
			assertEquals("-20126", f.getFaultCode().getLocalPart());
		}
	}
}
