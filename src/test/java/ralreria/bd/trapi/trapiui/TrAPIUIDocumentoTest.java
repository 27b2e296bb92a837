/*
 * Tests document handling on case files against a live PostgreSQL database. A one-time static
 * setup inserts the definition rows by SQL, using ids drawn from the database sequences, and keeps
 * four keys in static fields. The helpers build on one another: expediente creates a case file and
 * places it in the phase, generar creates the generated document on it, and documento reads a
 * document back by its key. Each test opens its own API sessions and closes them in a finally
 * block.
 */
package ralreria.bd.trapi.trapiui;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrParrafo;
import ralreria.bd.trapi.trapiui.tpo.TrTipoActo;
import ralreria.bd.trapi.trapiui.tpo.TrValorParametro;
import ralreria.bd.trapi.trapiui.tpo.TrVariableDocExp;
import ralreria.exception.TrException;
import ralreria.util.TrUtil;

/**
 * Documentos de expediente a través de TrAPIUIFactory: incorporar y generar, párrafos,
 * variables y su sustitución, versión y borrado; el PDF generado de los párrafos; y el rechazo
 * (-20026) de un documento que el usuario no puede tocar. La definición (fase, tipo de documento
 * Java PDF con un párrafo y una variable función upper de un parámetro) y el expediente en la
 * fase se crean por SQL con códigos únicos.
 */
public class TrAPIUIDocumentoTest {

	/**
	 * Unique per class load. It serves as the type names, variable name, parameter name and
	 * placeholder text, and in lower case as the second user's code, so repeated runs do not
	 * collide on names.
	 */
	public static final String C = "D" + System.currentTimeMillis();
	/**
	 * These stay null until definicion finishes. defProc is assigned last, so a non-null value
	 * means every insert succeeded.
	 */
	public static TpoPK defProc, fase, docPer, tipoInc;

	/**
	 * Each call opens a new connection, and the caller must close it.
	 */
	static Connection bd() throws Exception {
		return DriverManager.getConnection("jdbc:postgresql://localhost:5432/ralreria", "ralreria", "ralreria");
	}

	/**
	 * Returns the next value of the named sequence. The name is concatenated into the SQL, so it
	 * must be an existing sequence.
	 */
	static long id(Statement s, String secuencia) throws Exception {
		ResultSet rs = s.executeQuery("SELECT nextval('" + secuencia + "')");
		rs.next();
		return rs.getLong(1);
	}

	/** Definición (y tipo de documento incorporado con código W@NDA C + "I"), una sola vez. */
	@BeforeClass
	public static synchronized void definicion() throws Exception {
		// The guard and the synchronized lock make any later call return without inserting the
		// rows again. If an insert throws, defProc stays null and the next call starts over.
		if (defProc != null)
			return;
		Connection c = bd();
		Statement s = c.createStatement();
		// All ids are drawn before any insert. tinc comes from the same sequence as tido, so the
		// two document types get distinct ids.
		long tiev = id(s, "TR_S_TIEV"), f = id(s, "TR_S_FASE"), tido = id(s, "TR_S_TIDO"), dope = id(s, "TR_S_DOPE");
		long tipa = id(s, "TR_S_TIPA"), vari = id(s, "TR_S_VARI"), para = id(s, "TR_S_PARA"), tiex = id(s, "TR_S_TIEX");
		long tinc = id(s, "TR_S_TIDO");
		// Rows go in reference order: the evolution and case-file types come before the flow
		// version that joins them, and the phase and document type come before the
		// permitted-document row.
		s.executeUpdate("INSERT INTO TR_TIPOS_EVOLUCIONES (X_TIEV, C_ABREVIATURA, C_NIWA, STMA_X_STMA) VALUES (" + tiev + ",'" + C + "','" + C + "',1)");
		s.executeUpdate("INSERT INTO TR_TIPOS_EXPEDIENTES (X_TIEX, C_ABREVIATURA, STMA_X_STMA, L_VIGENTE) VALUES (" + tiex + ",'" + C + "',1,'S')");
		s.executeUpdate("INSERT INTO TR_VERSIONES_FLUJOS (TIEV_X_TIEV, TIEX_X_TIEX, F_VIGOR) VALUES (" + tiev + "," + tiex + ",now())");
		// This incorporated type is never added to TR_DOCUMENTOS_PERMITIDOS.
		// documentoExternoSinPermisos relies on that.
		s.executeUpdate("INSERT INTO TR_TIPOS_DOCUMENTOS (X_TIDO, C_NOMBRE, C_NIWA, STMA_X_STMA, V_INC_GEN, V_ENT_SAL) VALUES ("
				+ tinc + ",'" + C + "I','" + C + "I',1,'I','E')");
		s.executeUpdate("INSERT INTO TR_FASES (X_FASE, C_NOMBRE, STMA_X_STMA) VALUES (" + f + ",'" + C + "',1)");
		// This is the generated type used through docPer. Its 'S' in V_ENT_SAL is the value
		// versionEnElArchivo later expects to find as the archived header type.
		s.executeUpdate("INSERT INTO TR_TIPOS_DOCUMENTOS (X_TIDO, C_NOMBRE, T_ETIQUETA, C_NIWA, STMA_X_STMA, V_INC_GEN, V_MODOGEN,"
				+ " V_ENT_SAL, L_VERSIONABLE, L_MULTIPLE) VALUES (" + tido + ",'" + C + "','Resolución','" + C + "',1,'G','P','S','S','N')");
		s.executeUpdate("INSERT INTO TR_DOCUMENTOS_PERMITIDOS (X_DOPE, FASE_X_FASE, TIDO_X_TIDO, L_VALIDO) VALUES (" + dope + "," + f + "," + tido + ",'S')");
		s.executeUpdate("INSERT INTO TR_TIPOS_PARRAFOS (X_TIPA, C_ABREVIATURA, STMA_X_STMA, V_UBICACION) VALUES (" + tipa + ",'TEXTO',1,'C')");
		// The paragraph body is stored as UTF8 bytes with the placeholder $$C$$. The tests read it
		// back as "Estimado $$" + C + "$$:" until the variables are substituted.
		s.executeUpdate("INSERT INTO TR_PARRAFOS_TIPDOCS (X_PATI, TIDO_X_TIDO, TIPA_X_TIPA, B_PARRAFO, N_ORDEN, T_ETIQUETA, L_EDITABLE)"
				+ " VALUES (" + id(s, "TR_S_PATI") + "," + tido + "," + tipa + ",convert_to('Estimado $$" + C + "$$:','UTF8'),1,'Saludo','S')");
		// The variable is computed by the function upper applied to its single parameter (inserted
		// next, order 1). Generating with "ana" therefore yields "ANA".
		s.executeUpdate("INSERT INTO TR_VARIABLES (X_VARI, C_NOMBRE, STMA_X_STMA, V_IMPLEMENTACION, T_NOMB_FUNCION) VALUES (" + vari + ",'" + C + "',1,'F','upper')");
		s.executeUpdate("INSERT INTO TR_PARAMETROS (X_PARA, C_NOMBRE, V_TIPO, STMA_X_STMA) VALUES (" + para + ",'" + C + "','C',1)");
		s.executeUpdate("INSERT INTO TR_PARAMETROS_VARIABLES (PARA_X_PARA, VARI_X_VARI, N_ORDEN) VALUES (" + para + "," + vari + ",1)");
		s.executeUpdate("INSERT INTO TR_VARIABLES_TIPDOC (TIDO_X_TIDO, VARI_X_VARI) VALUES (" + tido + "," + vari + ")");
		// This is a second user with profile 1 only. The rejection tests switch a second session
		// to it.
		s.executeUpdate("INSERT INTO GN_USUARIOS (C_USUARIO, T_NOMBRE, F_ALTA) VALUES ('" + C.toLowerCase() + "','Otro',now())");
		s.executeUpdate("INSERT INTO TR_USUARIOS_X_PERFILES_USUARIO (USUA_C_USUARIO, PEUS_X_PEUS) VALUES ('" + C.toLowerCase() + "',1)");
		c.close();
		tipoInc = new TpoPK(tinc);
		fase = new TpoPK(f);
		docPer = new TpoPK(dope);
		defProc = new TpoPK(tiev);
	}

	/** Un expediente de la definición que está en su fase (la entrada en la fase por tramitación es de TrAPIUITramitacionTest). */
	public static TpoPK expediente(TrAPIUI api) throws Exception {
		// Only the definition, number and title are given. The phase entry is written by SQL right
		// after.
		TpoPK exp = api.crearExpediente(null, defProc, null, C, "Documentos", null, null, null);
		Connection c = bd();
		// Without this row the case file is not in the phase where docPer allows the document
		// type.
		c.createStatement().executeUpdate("INSERT INTO TR_EXPEDIENTES_EN_FASE (X_EXEF, EXPE_X_EXPE, FASE_X_FASE, TIEV_X_TIEV,"
				+ " F_ENTRADA) VALUES (nextval('TR_S_EXEF'), " + exp + "," + fase + "," + defProc + ", now())");
		c.close();
		return exp;
	}

	/** Genera el documento con el parámetro de su variable ("ana"). */
	public static TpoPK generar(TrAPIUI api, TpoPK exp) throws Exception {
		// The parameter name must equal the TR_PARAMETROS name C, or the variable gets no value.
		TrValorParametro p = new TrValorParametro();
		p.setPARAMETRO(C);
		p.setVALOR("ana");
		TpoPK doc = new TpoPK();
		// A null return means success. The new key is written into the TpoPK passed in, which is
		// why an empty one is supplied and then returned.
		assertNull(api.generarDocumento(exp, docPer, defProc, null, "Generado", new TrValorParametro[] { p }, doc));
		return doc;
	}

	/**
	 * Filters all documents by key and takes element 0, so it throws instead of returning null
	 * when nothing matches.
	 */
	static TrDocumentoExpediente documento(TrAPIUI api, TpoPK doc) throws Exception {
		ClausulaWhere w = new ClausulaWhere();
		w.addExpresion(TrDocumentoExpediente.CAMPO_REFDOCEXP, OperadorWhere.OP_IGUAL, doc.toString());
		return api.obtenerDocumentosExpediente(null, false, w, null)[0];
	}

	@Test
	public void documentosDelExpediente() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			TpoPK exp = expediente(api), inc = new TpoPK();
			// The incorporated document plus the generated one on the next line make the count of
			// 2.
			api.incorporarDocumento(exp, docPer, defProc, null, "S", "S", null, "Incorporado", inc);
			TpoPK gen = generar(api, exp);
			assertEquals(2, api.obtenerDocumentosExpediente(exp, null, null).length);
			// A freshly generated document is in state "R".
			assertEquals("R", documento(api, gen).getESTADO());

			// Before substitution the paragraph still holds the raw placeholder.
			TrParrafo[] ps = api.obtenerParrafosDocumento(gen, null, null);
			assertEquals("Estimado $$" + C + "$$:", ps[0].getPARRAFO());
			assertEquals("TEXTO", ps[0].getTIPOPARRAFO().getTIPOPARRAFOEDITOR().getAbreviatura());
			// The added paragraph takes order 2 and reuses the first paragraph's type.
			TrParrafo p = new TrParrafo();
			p.setPARRAFO("Resuelvo.");
			p.setORDEN(2);
			p.setEDITABLE("S");
			p.setTIPOPARRAFO(ps[0].getTIPOPARRAFO());
			api.incorporarParrafosDocumento(gen, new TrParrafo[] { p });
			// The variables are read and written back unchanged. The count stays 1 because only
			// one variable is linked to the type.
			TrVariableDocExp[] vs = api.obtenerVariablesDocumentoExp(gen, null, null);
			api.actualizarVariablesDocumentoExp(gen, vs, true);
			assertEquals(1, api.obtenerVariablesDocumentoExp(gen, null, null).length);
			assertEquals("ANA", api.obtenerValoresVariablesDocumento(gen, false).get(C));
			// Substitution replaces $$C$$ with "ANA" in paragraph 1 and leaves the added paragraph
			// untouched.
			api.sustituirVariablesDocumento(new TpoPK[] { gen }, false);
			ps = api.obtenerParrafosDocumento(gen, null, null);
			assertEquals("Estimado ANA:", ps[0].getPARRAFO());
			assertEquals("Resuelvo.", ps[1].getPARRAFO());

			// Versioning moves the original to state "V" and creates version "2" that points back
			// to it and carries both paragraphs.
			TpoPK v2 = api.versionarDocumentoExpediente(gen, null);
			assertEquals("V", documento(api, gen).getESTADO());
			assertEquals("2", documento(api, v2).getVERSION());
			assertEquals(gen, documento(api, v2).getREFDOCEXPVERS());
			assertEquals(2, api.obtenerParrafosDocumento(v2, null, null).length);
			// Deleting the version and the incorporated document leaves only the original
			// generated one, hence 1.
			api.eliminarDocumento(v2);
			api.eliminarDocumento(inc);
			assertEquals(1, api.obtenerDocumentosExpediente(exp, null, null).length);
		} finally {
			api.cerrarSesion();
		}
	}

	/** Tipo (Entrada, Salida, Interno) de la cabecera guardada en el archivo (sustituto). */
	@SuppressWarnings("unchecked")
	private static Object tipoEnElArchivo(String idDocumento) throws Exception {
		// Reads the in-memory archive's static DOCUMENTOS map by reflection. An id that is not
		// stored gives a null header and a NullPointerException on the next line.
		java.lang.reflect.Field f = Class.forName("es.ieci.warda.services.WSwardAEnMemoria").getDeclaredField("DOCUMENTOS");
		f.setAccessible(true);
		Object cabecera = ((java.util.Map<String, Object>) f.get(null)).get(idDocumento);
		java.lang.reflect.Field tipo = cabecera.getClass().getDeclaredField("tipo");
		tipo.setAccessible(true);
		return tipo.get(cabecera);
	}

	@Test
	public void versionEnElArchivo() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			Connection c = bd();
			// Looks up the archive component's id by name. rs.next() assumes exactly one such row
			// exists.
			ResultSet rs = c.createStatement().executeQuery("SELECT X_COMP FROM TR_COMPONENTES WHERE C_NOMBRE = 'W@RDA'");
			rs.next();
			TpoPK warda = new TpoPK(rs.getLong(1)), gen = generar(api, expediente(api));
			c.close();
			// With null archive references, the first attachment creates a new archive entry.
			api.adjuntarFicheroDocumento(gen, new ByteArrayInputStream("v1".getBytes()), "v1.txt", "text/plain", null, null, warda);
			assertEquals("S", tipoEnElArchivo(documento(api, gen).getREFWARDA()));
			TpoPK v2 = api.versionarDocumentoExpediente(gen, null);
			TrDocumentoExpediente d2 = documento(api, v2);
			// The version passes its own archive references, so its content "v2" is stored for the
			// version only.
			api.adjuntarFicheroDocumento(v2, new ByteArrayInputStream("v2".getBytes()), "v2.txt", "text/plain", d2.getREFWARDA(), d2.getREFWARDAANX(), warda);
			// The original still returns "v1" after the version is attached, and again after the
			// version is deleted.
			assertEquals("v1", new String(TrUtil.inputStreamToByte(api.recuperarDocumentoExpediente(gen, null, null))));
			api.eliminarDocumento(v2);
			assertEquals("v1", new String(TrUtil.inputStreamToByte(api.recuperarDocumentoExpediente(gen, null, null))));
		} finally {
			api.cerrarSesion();
		}
	}

	@Test
	public void pdfDeLosParrafos() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			// No substitution call is made first, yet the page must show "Estimado ANA:", so the
			// PDF is built from substituted text.
			byte[] pdf = api.generarDocumentoPDF(new TpoPK[] { generar(api, expediente(api)) }, false, false, null);
			// Every PDF file starts with the ASCII bytes "%PDF".
			assertEquals("%PDF", new String(pdf, 0, 4, "US-ASCII"));
			// "Saludo" is the paragraph label from TR_PARRAFOS_TIPDOCS, so labels are printed
			// along with the bodies.
			String texto = new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
			assertTrue(texto, texto.contains("Saludo") && texto.contains("Estimado ANA:"));
		} finally {
			api.cerrarSesion();
		}
	}

	@Test
	public void documentoAjenoRechazado() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null), otro = TrAPIUIFactory.crearAPIUI(null);
		try {
			TpoPK exp = expediente(api), doc = generar(api, exp);
			// The second session acts as the user that only has profile 1.
			otro.establecerUsuarioSistema(C.toLowerCase());
			try {
				otro.eliminarDocumento(doc);
				fail();
			} catch (TrException ex) {
				assertEquals(-20026, ex.getErrorCode());
			}
			try {
				// Generating a new document on the same case file fails with the same code as
				// deleting.
				otro.generarDocumento(exp, docPer, defProc, null, null, null, new TpoPK());
				fail();
			} catch (TrException ex) {
				assertEquals(-20026, ex.getErrorCode());
			}
			// The failed delete left the document in place.
			assertNotNull(documento(api, doc));
		} finally {
			api.cerrarSesion();
			otro.cerrarSesion();
		}
	}

	/** Un documento de un tipo no permitido en ninguna fase es externo: otro usuario lo puede borrar sin permisos de perfil. */
	@Test
	public void documentoExternoSinPermisos() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null), otro = TrAPIUIFactory.crearAPIUI(null);
		try {
			TpoPK exp = expediente(api), inc = new TpoPK();
			// Uses tipoInc, which has no TR_DOCUMENTOS_PERMITIDOS row in setup, with the phase
			// passed explicitly.
			api.incorporarDocumentoNoDefinido(exp, tipoInc, fase, null, "S", "S", null, "Externo", inc);
			otro.establecerUsuarioSistema(C.toLowerCase());
			otro.eliminarDocumento(inc);
			// With the only document gone, the test expects null rather than an empty array.
			assertNull(api.obtenerDocumentosExpediente(exp, null, null));
		} finally {
			api.cerrarSesion();
			otro.cerrarSesion();
		}
	}

	/** Tipos de acto por las variables de los documentos: sólo los de una variable de un tipo de documento permitido en la definición. */
	@Test
	public void tiposActoPorVariablesDeDocumentos() throws Exception {
		// Adds a type permitted in the phase and tied to defProc, plus two act types. Variable "A"
		// points to dentro and is linked to that type. Variable "B" points to fuera and is linked
		// to no type.
		Connection c = bd();
		Statement s = c.createStatement();
		long tido = id(s, "TR_S_TIDO"), dentro = id(s, "TR_S_TIAC"), fuera = id(s, "TR_S_TIAC"), vari = id(s, "TR_S_VARI");
		s.executeUpdate("INSERT INTO TR_TIPOS_DOCUMENTOS (X_TIDO, C_NOMBRE, C_NIWA, STMA_X_STMA, V_INC_GEN, V_ENT_SAL) VALUES ("
				+ tido + ",'" + C + "A','" + C + "A',1,'I','E')");
		s.executeUpdate("INSERT INTO TR_DOCUMENTOS_PERMITIDOS (X_DOPE, FASE_X_FASE, TIDO_X_TIDO, L_VALIDO) VALUES (" + id(s, "TR_S_DOPE") + "," + fase + "," + tido + ",'S')");
		s.executeUpdate("INSERT INTO TR_DOCPER_X_TIPOS_EVOL (DOPE_X_FASE, DOPE_X_TIDO, TIEV_X_TIEV) VALUES (" + fase + "," + tido + "," + defProc + ")");
		s.executeUpdate("INSERT INTO TR_TIPOS_ACTOS (X_TIAC, C_ABREVIATURA, STMA_X_STMA) VALUES (" + dentro + ",'" + C + "A',1), (" + fuera + ",'" + C + "B',1)");
		s.executeUpdate("INSERT INTO TR_VARIABLES (X_VARI, C_NOMBRE, STMA_X_STMA, TIAC_X_TIAC) VALUES (" + vari + ",'" + C + "A',1," + dentro + "),"
				+ " (nextval('TR_S_VARI'),'" + C + "B',1," + fuera + ")");
		s.executeUpdate("INSERT INTO TR_VARIABLES_TIPDOC (TIDO_X_TIDO, VARI_X_VARI) VALUES (" + tido + "," + vari + ")");
		c.close();
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			java.util.List<Long> ids = new java.util.ArrayList<Long>();
			for (TrTipoActo t : api.obtenerTiposActoAdmDefProcedimiento(defProc, null, null))
				ids.add(t.getREFTIPOACTO().getPkVal().longValue());
			// dentro is boxed to Long, so contains compares by value.
			assertTrue(ids.toString(), ids.contains(dentro) && !ids.contains(fuera));
		} finally {
			api.cerrarSesion();
		}
	}

	/** Un valor con "$" se sustituye tal cual en el párrafo. */
	@Test
	public void valorConDolar() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			TrValorParametro p = new TrValorParametro();
			p.setPARAMETRO(C);
			// upper leaves "5 $" unchanged because it has no letters. The "$" must therefore
			// appear literally in place of $$C$$.
			p.setVALOR("5 $");
			TpoPK gen = new TpoPK();
			assertNull(api.generarDocumento(expediente(api), docPer, defProc, null, "Generado", new TrValorParametro[] { p }, gen));
			api.sustituirVariablesDocumento(new TpoPK[] { gen }, false);
			assertEquals("Estimado 5 $:", api.obtenerParrafosDocumento(gen, null, null)[0].getPARRAFO());
		} finally {
			api.cerrarSesion();
		}
	}
}
