/*
 * Tests of the utilities API run directly against the database using the default profile. importar
 * uploads a definition XML and then attaches one content for each archive the upload reports.
 * exportar downloads the definition together with each archive's content. sql runs raw statements
 * on the API's own connection so they take part in the same transaction. setUp turns auto-commit
 * off and no test commits; tearDown closes the session. The tests cover an export, delete and
 * re-import round trip, replacing an existing definition while it is locked, the error for a
 * definition locked by another user, and exporting a case file and a whole system.
 */
package ralreria.bd.trapi.trapiutl;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ralreria.bd.Conexion;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.TrAPIImpl;
import ralreria.exception.TrException;

/**
 * Pruebas del API de utilidades a través de TrAPIUTLFactory con el perfil por defecto. La
 * definición de prueba se crea importando un XML con sus archivos; cada prueba deshace sus
 * cambios al terminar.
 */
public class TrAPIUTLTest {

	/**
	 * The file references in contenido and nombre_fichero are the archives the import reports;
	 * there are five of them. The PARRAFO text contains a newline and an accented character, which
	 * exportarBorrarEImportarDeNuevo looks for after export.
	 */
	private static final String DDP = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>"
		+ "<DEF_PROCEDIMIENTO id=\"1\" codigo=\"UTL_T\" descripcion=\"Prueba UTL\" categoria=\"P\" sistema=\"RALRERIA\" contenido=\"DDP_1\">"
		+ "<TIPOS_ACTO><TIPO_ACTO id=\"1\" abreviatura=\"UTL_ACTO\" descripcion=\"Acto\"/></TIPOS_ACTO>"
		+ "<PERFILES_USUARIO><PERFIL_USUARIO id=\"1\" nombre=\"UTL_PERFIL\"/></PERFILES_USUARIO>"
		+ "<BLOQUES><BLOQUE id=\"1\" nombre=\"UTL_BLOQUE\" tipo=\"F\"/></BLOQUES>"
		+ "<TIPOS_PARRAFOS><TIPO_PARRAFO id=\"1\" abreviatura=\"UTL_TP\" nombre_fichero=\"logo.png\"/></TIPOS_PARRAFOS>"
		+ "<TIPOS_DOCUMENTOS><TIPO_DOCUMENTO id=\"1\" nombre=\"UTL_DOC\" descripcion=\"Doc\" inc_gen=\"G\" nombre_fichero=\"p.odt\">"
		+ "<PARRAFOS_TIPDOC><PARRAFO_TIPDOC id=\"1\" tipo_parrafo=\"1\" orden=\"1\" nombre_fichero=\"i.png\"><PARRAFO>Texto\ncon dos líneas</PARRAFO>"
		+ "</PARRAFO_TIPDOC></PARRAFOS_TIPDOC></TIPO_DOCUMENTO></TIPOS_DOCUMENTOS>"
		+ "<CONDICIONES><CONDICION id=\"1\" nombre=\"UTL_COND\" implementacion=\"F\"/></CONDICIONES>"
		+ "<METAFASES><METAFASE id=\"1\" nombre=\"UTL_M\"/></METAFASES>"
		+ "<FASES><FASE id=\"1\" nombre=\"F1\" metafase_id=\"1\"/><FASE id=\"2\" nombre=\"F2\" metafase_id=\"1\"/></FASES>"
		+ "<TRANSICIONES><TRANSICION id=\"1\" etiqueta=\"INICIO\" tipo_acto_id=\"1\"><FASES_FIN><FASE_ID fase_id=\"1\"/></FASES_FIN></TRANSICION>"
		+ "<TRANSICION id=\"2\" etiqueta=\"PASO\"><FASE_INI fase_id=\"1\"/><FASES_FIN><FASE_ID fase_id=\"2\"/></FASES_FIN>"
		+ "<CONDICIONES_TRANSICION><CONDICION_TRANSICION condicion_id=\"1\" obligatoria=\"S\"/></CONDICIONES_TRANSICION>"
		+ "<PERMISOS_TRAMITACION><PERFIL_TRANSICION perfil_id=\"1\" permiso=\"A\"/></PERMISOS_TRAMITACION></TRANSICION></TRANSICIONES>"
		+ "<TAREAS_FASE><TAREA_FASE tareafase_id=\"1\" tipo=\"MANIPULAR_DATOS\" fase_id=\"1\" tipodoc_bloque_id=\"1\"/>"
		+ "<TAREA_FASE tareafase_id=\"2\" tipo=\"GENERAR_DOCUMENTO\" fase_id=\"1\" tipodoc_bloque_id=\"1\"/></TAREAS_FASE>"
		+ "<CONTROL_PLAZOS><PLAZOS_SIMPLES><PLAZO_SIMPLE id=\"1\" abreviatura=\"UTL_PL\" unidad=\"D\" numero_uds=\"10\" transicion_id=\"2\">"
		+ "<TRANSICIONES_FIN><TRANSICION_ID transicion_id=\"2\"/></TRANSICIONES_FIN></PLAZO_SIMPLE></PLAZOS_SIMPLES></CONTROL_PLAZOS>"
		+ "<PLANTILLAS_PROCEDIMIENTO><PLANTILLA_PROCEDIMIENTO id=\"1\" nombre=\"UTL_PP\" nombre_fichero=\"pp.odt\"/></PLANTILLAS_PROCEDIMIENTO>"
		+ "</DEF_PROCEDIMIENTO>";

	private TrAPIUTL api;

	@Before
	public void setUp() {
		api = TrAPIUTLFactory.crearAPIUTL("default");
		// The raw SQL in these tests, for example now(), is written for PostgreSQL, so the default
		// profile must produce that implementation.
		assertTrue(api instanceof TrAPIUTLPostgreSQLImpl);
		// With auto-commit off, the API calls and the statements sent through sql() stay in one
		// uncommitted transaction.
		api.setAutoCommit(false);
	}

	@After
	public void tearDown() {
		api.cerrarSesion();
	}

	/** Importa un XML y anexa como contenido de cada archivo el de 'datos' o su nombre */
	private TpoPK importar(String xml, boolean actualizar, Map datos) throws Exception {
		TrAPIUTLIO io = new TrAPIUTLIO();
		// subidaDDP fills io with the archives the XML declares, and each one is then given
		// content through anexarArchivo.
		TpoPK id = api.subidaDDP(actualizar, new ByteArrayInputStream(xml.getBytes("ISO-8859-15")), io);
		TrAPIUTLArchivo[] a = io.getArchivos();
		for (int i = 0; i < a.length; i++) {
			// When datos is null, an archive's content is the bytes of its own name in the
			// platform charset, for example "TD_1.odt". Otherwise the content is looked up by name
			// in datos, so a name that datos lacks gives null.
			byte[] b = datos == null ? a[i].getNombre().getBytes() : (byte[]) datos.get(a[i].getNombre());
			api.anexarArchivo(a[i], new ByteArrayInputStream(b));
		}
		return id;
	}

	/** Exporta la definición y deja en 'datos' el contenido de sus archivos por nombre */
	private String exportar(TpoPK id, Map datos) throws Exception {
		TrAPIUTLIO io = new TrAPIUTLIO();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// descargaDDP writes the XML to out and lists the archives in io, and each archive is then
		// read with obtenerArchivo.
		api.descargaDDP(id, out, io);
		for (int i = 0; i < io.getArchivos().length; i++) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			api.obtenerArchivo(io.getArchivos()[i], b);
			datos.put(io.getArchivos()[i].getNombre(), b.toByteArray());
		}
		return new String(out.toByteArray(), "ISO-8859-15");
	}

	/** El XML sin claves, fecha de generación ni nombres de archivo (que llevan la clave) */
	private static String sinClaves(String xml) {
		// Strips each attribute named id, contenido, fecha_generacion or tipo_parrafo, or ending
		// in _id, together with its leading space. For example, ' tareafase_id="1"' is removed, so
		// two exports that differ only in keys compare equal.
		return xml.replaceAll(" (id|\\w+_id|fecha_generacion|contenido|tipo_parrafo)=\"[^\"]*\"", "");
	}

	/** Contenidos de los archivos, ordenados */
	private static java.util.List contenidos(Map datos) {
		java.util.List l = new java.util.ArrayList();
		// HashMap values come back in no fixed order, so they are sorted to make the two maps
		// comparable.
		for (java.util.Iterator it = datos.values().iterator(); it.hasNext();) l.add(new String((byte[]) it.next()));
		java.util.Collections.sort(l);
		return l;
	}

	private void sql(String sentencia) throws Exception {
		// Reads the private field conexion declared in TrAPIImpl by reflection, which works
		// because the cast below requires the API object to hold a Conexion there. The statement
		// therefore shares the API's uncommitted transaction.
		Field f = TrAPIImpl.class.getDeclaredField("conexion");
		f.setAccessible(true);
		Statement st = ((Conexion) f.get(api)).getConexion().createStatement();
		st.executeUpdate(sentencia);
		st.close();
	}

	@Test
	public void exportarBorrarEImportarDeNuevo() throws Exception {
		TpoPK id = importar(DDP, false, null);
		Map datos = new HashMap();
		String xml = exportar(id, datos);
		// Five archives: contenido DDP_1 and the nombre_fichero of the paragraph type, the
		// document type, the document paragraph and the procedure template.
		assertEquals(5, datos.size());
		assertTrue(xml.contains("con dos líneas") && xml.contains("etiqueta=\"PASO\""));
		api.borrarProcedimiento(id, TrAPIUTLConstantes.BORRADO_AVANZADO);
		// Re-imports the exported XML with the contents exported before. The new key must differ,
		// while the XML without keys and the sorted contents must match the first export.
		TpoPK id2 = importar(xml, false, datos);
		assertFalse(id.equals(id2));
		Map datos2 = new HashMap();
		assertEquals(sinClaves(xml), sinClaves(exportar(id2, datos2)));
		assertEquals(contenidos(datos), contenidos(datos2));
	}

	/** Como un usuario de la sesión, que bloquea la definición nueva y la desbloquea al final */
	@Test
	public void importarActualizando() throws Exception {
		// Creates a user linked to profile key 2 so that establecerUsuarioSistema can act as that
		// user for the imports that follow.
		sql("INSERT INTO GN_USUARIOS (C_USUARIO, T_NOMBRE, T_APELLIDO1, T_APELLIDO2) VALUES ('UTL_X', 'Ana', 'Gil', 'Sanz')");
		sql("INSERT INTO TR_USUARIOS_X_PERFILES_USUARIO (USUA_C_USUARIO, PEUS_X_PEUS) VALUES ('UTL_X', 2)");
		api.establecerUsuarioSistema("UTL_X");
		TpoPK id = importar(DDP, false, null);
		String xml = exportar(id, new HashMap()).replace("Prueba UTL", "Cambiada");
		try {
			// Without the update flag, importing a definition that already exists must fail with
			// ERROR_IMP_XML_PROC.
			importar(xml, false, null);
			fail("sin actualizar no se sustituye una definición existente");
		} catch (TrException e) {
			assertEquals(TrAPIUTLConstantes.ERROR_IMP_XML_PROC, e.getErrorCode());
		}
		// With the update flag, the same key comes back and the changed description is stored.
		assertEquals(id, importar(xml, true, null));
		String nuevo = exportar(id, new HashMap());
		assertTrue(nuevo.contains("Cambiada"));
		assertEquals(sinClaves(xml), sinClaves(nuevo));
		TpoString nombre = new TpoString();
		// The import as UTL_X leaves the definition locked by that user. procedimientoBloqueadoPor
		// returns the user code and fills nombre with first name and both surnames joined by
		// spaces, here "Ana Gil Sanz".
		assertEquals("UTL_X", api.procedimientoBloqueadoPor(id, nombre));
		assertEquals("Ana Gil Sanz", nombre.getStrVal());
		api.desbloquearDefProcedimiento(id);
		assertNull(api.procedimientoBloqueadoPor(id, null));
	}

	@Test
	public void importarDefinicionBloqueadaPorOtroUsuario() throws Exception {
		TpoPK id = importar(DDP, false, null);
		sql("INSERT INTO GN_USUARIOS (C_USUARIO, T_NOMBRE) VALUES ('OTRO', 'Otro')");
		// Writes the lock column directly so that the definition appears locked by OTRO. The
		// updating import must then fail with -20125 and leave the lock unchanged.
		sql("UPDATE TR_TIPOS_EVOLUCIONES SET USUA_C_USUA_BLQ = 'OTRO' WHERE X_TIEV = " + id);
		try {
			importar(DDP, true, null);
			fail("la definición está bloqueada por otro usuario");
		} catch (TrException e) {
			assertEquals(-20125L, e.getErrorCode());
		}
		assertEquals("OTRO", api.procedimientoBloqueadoPor(id, null));
	}

	@Test
	public void exportarExpediente() throws Exception {
		TpoPK id = importar(DDP, false, null);
		// Builds case file -77 by hand and gives it an active evolution row. Its phase row is set
		// to the end phase of the transition that has no start phase, which is INICIO leading to
		// F1, so the export must show fase F1.
		sql("INSERT INTO TR_EXPEDIENTES (X_EXPE, T_NUM_EXP, T_TITULO_EXP) VALUES (-77, 'EXP-1', 'Título')");
		sql("INSERT INTO TR_CAMBIOS_EVOLEXPS (EXPE_X_EXPE, VEFL_X_TIEV, L_ACTIVO) VALUES (-77, " + id + ", 'S')");
		sql("INSERT INTO TR_EXPEDIENTES_EN_FASE (X_EXEF, EXPE_X_EXPE, FASE_X_FASE, TIEV_X_TIEV, TRAN_X_TRAN, USUA_C_USUARIO,"
			+ " F_ENTRADA, L_ABIERTA_EVENTO) SELECT -77, -77, FASE_X_FASE_FIN, TIEV_X_TIEV, NULL, 'ralreria', now(), 'N'"
			+ " FROM TR_TRANSICIONES T, TR_TRANSICIONES_X_TIPOS_EVOLS TT WHERE TT.TRAN_X_TRAN = X_TRAN AND FASE_X_FASE_INI IS NULL AND TIEV_X_TIEV = " + id);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		api.descargaExpediente(new TpoPK(-77), out, new TrAPIUTLIO());
		String xml = new String(out.toByteArray(), "ISO-8859-15");
		assertTrue(xml, xml.contains("<EXPEDIENTE ") && xml.contains("numero=\"EXP-1\"") && xml.contains("def_procedimiento=\"UTL_T\""));
		assertTrue(xml, xml.contains("<EVOLUCION>") && xml.contains("<FASE_EXP ") && xml.contains("fase=\"F1\"") && xml.contains("metafase=\"UTL_M\""));
	}

	@Test
	public void exportarSistemaConSusArchivos() throws Exception {
		importar(DDP, false, null);
		TrAPIUTLIO io = new TrAPIUTLIO();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Exports the system with key 1. Because the import stored each archive's own name as its
		// content, the contents listed below are names reported at import. containsAll still
		// allows other archives in that system.
		api.descargaDES(new TpoPK(1), out, io);
		String xml = new String(out.toByteArray(), "ISO-8859-15");
		assertTrue(xml.startsWith("<?xml") && xml.contains("<DEF_ENTIDADES_STMA ") && xml.contains("nombre=\"UTL_DOC\""));
		java.util.Set contenidos = new java.util.HashSet();
		for (int i = 0; i < io.getArchivos().length; i++) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			api.obtenerArchivo(io.getArchivos()[i], b);
			contenidos.add(b.toString());
		}
		assertTrue(contenidos.containsAll(java.util.Arrays.asList(new String[] { "TD_1.odt", "TP_1.png", "PTD_1.png" })));
	}
}
