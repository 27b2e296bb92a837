/*
 * Exports procedure definitions, case files and a system's reusable entities from database rows
 * into a DOM document, and imports a procedure definition from such a document into a target
 * system. Export entry points call iniciar, build the tree with nuevoDocumento and the escribir*
 * helpers, and note referenced rows with pendiente so that each shared entity is written once,
 * after the walk over phases, transitions and tasks. Import parses with importarXML first;
 * guardarDDPBBDD then replays the containers in dependency order and fills mapas with the
 * translation from each XML key to its target key, which mapeado uses to resolve later references.
 * Binary contents are declared on the flujos container rather than written into the XML, and are
 * moved separately by obtenerArchivo and anexarArchivo. Database writes during import and deletion
 * run after a savepoint that is rolled back when any step fails.
 */
package ralreria.bd.trapi.trapiutl;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import static ralreria.bd.trapi.trapiutl.TrAPIUTLConstantes.*;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ralreria.bd.Campo;
import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorOrderBy;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrAmbitoLey;
import ralreria.bd.trapi.tpo.TrBloque;
import ralreria.bd.trapi.tpo.TrBloquePermitido;
import ralreria.bd.trapi.tpo.TrBloquePermitidoDefProc;
import ralreria.bd.trapi.tpo.TrBloquePermitidoPerfil;
import ralreria.bd.trapi.tpo.TrCaducidad;
import ralreria.bd.trapi.tpo.TrCambioEvolExp;
import ralreria.bd.trapi.tpo.TrCondAccionBloquePermitido;
import ralreria.bd.trapi.tpo.TrCondAccionDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrCondAccionTransicion;
import ralreria.bd.trapi.tpo.TrCondicionAccion;
import ralreria.bd.trapi.tpo.TrConstante;
import ralreria.bd.trapi.tpo.TrConstanteGn;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrDefProcedimientoGr;
import ralreria.bd.trapi.tpo.TrDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrDocumentoPermitidoDefProc;
import ralreria.bd.trapi.tpo.TrDocumentoPermitidoPerfil;
import ralreria.bd.trapi.tpo.TrExpediente;
import ralreria.bd.trapi.tpo.TrExpedienteFase;
import ralreria.bd.trapi.tpo.TrExtremoTransicionGr;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrIndicacionFicha;
import ralreria.bd.trapi.tpo.TrInteresado;
import ralreria.bd.trapi.tpo.TrInteresadoExpediente;
import ralreria.bd.trapi.tpo.TrLimiteCaducidad;
import ralreria.bd.trapi.tpo.TrMetafase;
import ralreria.bd.trapi.tpo.TrMetafaseGr;
import ralreria.bd.trapi.tpo.TrNodoTransicionGr;
import ralreria.bd.trapi.tpo.TrNormativa;
import ralreria.bd.trapi.tpo.TrNormativaDefProcedimiento;
import ralreria.bd.trapi.tpo.TrOrganismo;
import ralreria.bd.trapi.tpo.TrParametro;
import ralreria.bd.trapi.tpo.TrParametroBloque;
import ralreria.bd.trapi.tpo.TrParametroVariable;
import ralreria.bd.trapi.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.tpo.TrPerfilUsuario;
import ralreria.bd.trapi.tpo.TrPlantilla;
import ralreria.bd.trapi.tpo.TrPlantillaProcedimiento;
import ralreria.bd.trapi.tpo.TrRazonInteres;
import ralreria.bd.trapi.tpo.TrRelacionExpediente;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.bd.trapi.tpo.TrTareaDocumentoExp;
import ralreria.bd.trapi.tpo.TrTareaExpediente;
import ralreria.bd.trapi.tpo.TrTipoActo;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.bd.trapi.tpo.TrTipoIndicacion;
import ralreria.bd.trapi.tpo.TrTipoNormativa;
import ralreria.bd.trapi.tpo.TrTipoOrganismo;
import ralreria.bd.trapi.tpo.TrTipoParrafo;
import ralreria.bd.trapi.tpo.TrTipoPublicacion;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.bd.trapi.tpo.TrTransicionDefProcedimiento;
import ralreria.bd.trapi.tpo.TrTransicionGr;
import ralreria.bd.trapi.tpo.TrTransicionPerfil;
import ralreria.bd.trapi.tpo.TrUsuario;
import ralreria.bd.trapi.tpo.TrUsuarioAsignado;
import ralreria.bd.trapi.tpo.TrVariable;
import ralreria.bd.trapi.tpo.TrVariableTipoDocumento;
import ralreria.bd.trapi.tpo.TrVersionDefProcedimiento;
import ralreria.bd.trapi.tpo.dao.TrAmbitoLeyDAO;
import ralreria.bd.trapi.tpo.dao.TrBloqueDAO;
import ralreria.bd.trapi.tpo.dao.TrBloquePermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrBloquePermitidoDefProcDAO;
import ralreria.bd.trapi.tpo.dao.TrBloquePermitidoPerfilDAO;
import ralreria.bd.trapi.tpo.dao.TrCaducidadDAO;
import ralreria.bd.trapi.tpo.dao.TrCambioEvolExpDAO;
import ralreria.bd.trapi.tpo.dao.TrCondAccionBloquePermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrCondAccionDocumentoPermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrCondAccionTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrCondicionAccionDAO;
import ralreria.bd.trapi.tpo.dao.TrConstanteDAO;
import ralreria.bd.trapi.tpo.dao.TrConstanteGnDAO;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoGrDAO;
import ralreria.bd.trapi.tpo.dao.TrDocumentoPermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrDocumentoPermitidoDefProcDAO;
import ralreria.bd.trapi.tpo.dao.TrDocumentoPermitidoPerfilDAO;
import ralreria.bd.trapi.tpo.dao.TrExpedienteDAO;
import ralreria.bd.trapi.tpo.dao.TrExpedienteFaseDAO;
import ralreria.bd.trapi.tpo.dao.TrExtremoTransicionGrDAO;
import ralreria.bd.trapi.tpo.dao.TrFaseDAO;
import ralreria.bd.trapi.tpo.dao.TrIndicacionFichaDAO;
import ralreria.bd.trapi.tpo.dao.TrInteresadoDAO;
import ralreria.bd.trapi.tpo.dao.TrInteresadoExpedienteDAO;
import ralreria.bd.trapi.tpo.dao.TrLimiteCaducidadDAO;
import ralreria.bd.trapi.tpo.dao.TrMetafaseDAO;
import ralreria.bd.trapi.tpo.dao.TrMetafaseGrDAO;
import ralreria.bd.trapi.tpo.dao.TrNodoTransicionGrDAO;
import ralreria.bd.trapi.tpo.dao.TrNormativaDAO;
import ralreria.bd.trapi.tpo.dao.TrNormativaDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrOrganismoDAO;
import ralreria.bd.trapi.tpo.dao.TrParametroBloqueDAO;
import ralreria.bd.trapi.tpo.dao.TrParametroDAO;
import ralreria.bd.trapi.tpo.dao.TrParametroVariableDAO;
import ralreria.bd.trapi.tpo.dao.TrParrafoTipoDocumentoDAO;
import ralreria.bd.trapi.tpo.dao.TrPerfilUsuarioDAO;
import ralreria.bd.trapi.tpo.dao.TrPlantillaDAO;
import ralreria.bd.trapi.tpo.dao.TrPlantillaProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrRazonInteresDAO;
import ralreria.bd.trapi.tpo.dao.TrRelacionDAO;
import ralreria.bd.trapi.tpo.dao.TrRelacionExpedienteDAO;
import ralreria.bd.trapi.tpo.dao.TrSistemaDAO;
import ralreria.bd.trapi.tpo.dao.TrTareaDocumentoExpDAO;
import ralreria.bd.trapi.tpo.dao.TrTareaExpedienteDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoActoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoDocumentoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoIndicacionDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoNormativaDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoOrganismoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoParrafoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoPublicacionDAO;
import ralreria.bd.trapi.tpo.dao.TrTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrTransicionDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrTransicionGrDAO;
import ralreria.bd.trapi.tpo.dao.TrTransicionPerfilDAO;
import ralreria.bd.trapi.tpo.dao.TrUsuarioAsignadoDAO;
import ralreria.bd.trapi.tpo.dao.TrUsuarioDAO;
import ralreria.bd.trapi.tpo.dao.TrVariableDAO;
import ralreria.bd.trapi.tpo.dao.TrVariableTipoDocumentoDAO;
import ralreria.bd.trapi.tpo.dao.TrVersionDefProcedimientoDAO;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.TrUtil;

/**
 * Documento XML de la API de utilidades: exporta a XML (codificaci&oacute;n ISO-8859-15) las
 * definiciones de procedimiento (DDP), los expedientes y las entidades de un sistema (DES), e
 * importa las definiciones de procedimiento. Los formatos usan las etiquetas y atributos de
 * TrAPIUTLConstantes. Los contenidos binarios (plantillas, im&aacute;genes, ficheros y otros
 * datos) no viajan en el XML: se declaran como TrAPIUTLArchivo en el TrAPIUTLIO establecido
 * con setFlujos y se obtienen con obtenerArchivo o se cargan con anexarArchivo.
 * <p>Las filas se leen y escriben con los DAO de ralreria.bd.trapi.tpo.dao; los DAO que
 * dependen de la base de datos (otros datos de la definici&oacute;n y p&aacute;rrafos de los
 * tipos de documento) los crean las subclases de Oracle y PostgreSQL.</p>
 * <p>Al importar, las entidades reutilizables del sistema (tipos de acto, perfiles,
 * par&aacute;metros, variables, tareas, plantillas, tipos de p&aacute;rrafo y de documento,
 * condiciones, acciones, avisos y metafases) se buscan por su nombre o abreviatura en el
 * sistema de destino y s&oacute;lo se crean si no existen; las claves del XML se traducen a las
 * claves de la base de datos de destino.</p>
 */
public abstract class TrAPIUTLDocXML implements Serializable {

	private static final long serialVersionUID = -3311914416180917427L;

	/** Biblioteca de sentencias SQL; la asigna la subclase de cada base de datos */
	protected TrAPIUTLBiblioteca biblioteca;

	/** Trazas */
	private final Log log = new Log(this);

	/** Conexión con la base de datos */
	private ConexionRalreria conexion;

	/** Archivos binarios de la última exportación o importación */
	private TrAPIUTLIO flujos;

	/** Si se incluyen los tipos de documento reutilizables completos en la definición */
	private boolean descargarReutilizables = false;

	/** Documento XML cargado (de la base de datos o importado) */
	private transient Document documento;

	/** Definición de la base de datos de destino que corresponde al XML importado (null si es nueva) */
	private TrDefProcedimiento procedimientoXML;

	/** Sistema de destino de la importación */
	private TpoPK idSistemaImp;

	/** Traducción de claves (clave del XML a clave de destino) por tipo de entidad */
	private transient Map mapas;

	/** Fases que usaba la definición que se actualiza, antes de quitar sus enlaces */
	private transient TrFase[] fasesPrevias;

	/** Entidades referenciadas pendientes de escribir en la exportación, por tipo */
	private transient Map pendientes;

	/** Tipos de entidad usados en las traducciones y referencias */
	private static final String E_TIEV = "TIEV", E_TIOR = "TIOR", E_UORG = "UORG", E_TIAC = "TIAC",
		E_PEUS = "PEUS", E_PARA = "PARA", E_VARI = "VARI", E_BLOQ = "BLOQ", E_PLAN = "PLAN",
		E_TIPA = "TIPA", E_TIDO = "TIDO", E_COAC = "COAC", E_META = "META", E_FASE = "FASE",
		E_TRAN = "TRAN", E_TIIN = "TIIN",
		E_TINO = "TINO", E_TIPU = "TIPU", E_AMLE = "AMLE", E_NORM = "NORM", E_METG = "METG",
		E_EXTG = "EXTG", E_TRAG = "TRAG";

	/**
	 * Constructor de la clase
	 */
	protected TrAPIUTLDocXML() {
		// Protected because instances come from the database-specific subclasses. Those subclasses
		// must assign biblioteca before setConexion is called, because setConexion forwards the
		// connection to it.
		super();
	}

	/**
	 * Crea el manejador de la entidad TrDefProcedimiento propio de la base de datos.
	 * @param pConexion Objeto conexion a la unidad de datos.
	 * @return Objeto de tipo TrDefProcedimientoDAO.
	 */
	protected abstract TrDefProcedimientoDAO obtenerDefProcedimientoDAO(ConexionRalreria pConexion);

	/**
	 * Crea el manejador de la entidad TrParrafoTipoDocumento propio de la base de datos.
	 * @param pConexion Objeto conexion a la unidad de datos.
	 * @return Objeto de tipo TrParrafoTipoDocumentoDAO.
	 */
	protected abstract TrParrafoTipoDocumentoDAO obtenerParrafoTipoDocumentoDAO(ConexionRalreria pConexion);

	/**
	 * Establece la conexión del documento y de su biblioteca.
	 * @param pConexion Conexión con la base de datos
	 */
	void setConexion(ConexionRalreria pConexion) {
		conexion = pConexion;
		// The library gets the same connection object, so its statements run on the connection
		// where guardarDDPBBDD and borrarProcedimiento set their savepoints and are undone by the
		// same rollbacks. A null biblioteca makes this line throw NullPointerException.
		biblioteca.setConexion(pConexion);
	}

	/**
	 * Establece el contenedor de los archivos binarios de la exportación o importación.
	 * @param pFlujos Contenedor de archivos
	 */
	void setFlujos(TrAPIUTLIO pFlujos) {
		// Later exports and imports add the archives they declare to this container. While it is
		// null, declararArchivo skips the declaration but the XML still carries the file names.
		flujos = pFlujos;
	}

	/**
	 * Indica si la definición de procedimiento incluye completos los tipos de documento
	 * reutilizables que usa.
	 * @param pReutilizables true para incluirlos
	 */
	void setDescargarReutilizables(boolean pReutilizables) {
		// Only escribirTiposDocumento reads this flag, and only when exporting a definition. The
		// system export passes completos as true, so it writes document types in full whatever
		// this flag holds.
		descargarReutilizables = pReutilizables;
	}

	/**
	 * Devuelve el texto de un error de TR_ERRORES. Nunca lanza excepciones: si el texto no se
	 * puede obtener devuelve una cadena vacía.
	 * @param numError Código del error
	 * @return Texto del error
	 */
	String gestionError(long numError) {
		try {
			// The number is wrapped as a key and passed to the library lookup. The method
			// therefore depends on biblioteca and its connection being set.
			return biblioteca.obtenerError(new TpoPK(numError));
		} catch (Exception e) {
			if (log.isErrorEnabled()) log.error("No se ha obtenido el texto del error " + numError + ": " + e.getMessage());
			// Returning empty text lets error() fall back to the detail alone, so a failure while
			// reporting one error cannot hide the original one.
			return "";
		}
	}

	/**
	 * Crea la excepción de un código de error con su texto y un detalle.
	 */
	private TrException error(long numError, String detalle) {
		String msg = gestionError(numError);
		// Worked case: table text 'X' with detail 'y' gives 'X: y'. Empty text with detail 'y'
		// gives just 'y'. A null detail leaves the table text as it is, which may be empty.
		if (detalle != null) msg = (msg == null || msg.equals("")) ? detalle : msg + ": " + detalle;
		return new TrException(numError, msg);
	}

	/**
	 * Comprueba la conexión y prepara las estructuras de trabajo.
	 */
	private void iniciar() throws TrException {
		// The load, import and delete entry points call this first. Because both per-run maps are
		// recreated here, translations and noted references from an earlier run never carry into
		// the next one.
		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		mapas = new HashMap();
		pendientes = new HashMap();
	}

	/**
	 * Crea un documento vacío cuyo elemento raíz tiene la etiqueta indicada.
	 */
	private Element nuevoDocumento(String raiz) throws Exception {
		// Assigning the field makes the tree under construction the one that exportarXML writes
		// later. The load methods set it back to null if building fails.
		documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element e = documento.createElement(raiz);
		documento.appendChild(e);
		return e;
	}

	/**
	 * Escribe el documento cargado en el flujo indicado con la codificación XML_CODIFICATION.
	 * El flujo no se cierra.
	 * @param out Flujo de salida
	 * @throws Exception Si no hay documento cargado o falla la escritura
	 */
	void exportarXML(OutputStream out) throws Exception {
		// Flushing makes sure a caller writing through a buffered or wrapped stream has the
		// complete XML before it closes the stream itself.
		transformador().transform(new DOMSource(documento), new StreamResult(out));
		out.flush();
	}

	/**
	 * Devuelve el documento cargado como texto.
	 * @return Texto del XML
	 * @throws Exception Si no hay documento cargado
	 */
	String exportarXMLTexto() throws Exception {
		// Uses the same transformer settings as exportarXML, so the text also starts with the
		// XML_CODIFICATION declaration even though a StringWriter holds characters rather than
		// bytes.
		StringWriter sw = new StringWriter();
		transformador().transform(new DOMSource(documento), new StreamResult(sw));
		return sw.toString();
	}

	/**
	 * Builds a new transformer on each call. Transformer instances keep state while they work, so
	 * building one per call avoids sharing one between exports.
	 */
	private Transformer transformador() throws Exception {
		// A null document means no load has succeeded or the last load failed. Failing here stops
		// an export from writing an empty file.
		if (documento == null) throw new TrException(ERROR_EXP_XML_INVALIDO, "No hay ningún documento XML cargado");
		Transformer t = TransformerFactory.newInstance().newTransformer();
		// The encoding declared in the output, and used for the bytes when the target is a stream,
		// comes from XML_CODIFICATION.
		t.setOutputProperty(OutputKeys.ENCODING, XML_CODIFICATION);
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		// The INDENT property alone does not fix a width. This output property key, understood by
		// the Apache-based transformer, sets indentation to two spaces.
		t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		return t;
	}

	// ------------------------------------------------------------------------------------
	// Utilidades de atributos, elementos y claves
	// ------------------------------------------------------------------------------------

	private Element hijo(Element padre, String tag) {
		// The element is created by the current document. hijo is therefore valid only while
		// documento is the tree being built, and only after nuevoDocumento has run.
		Element e = documento.createElement(tag);
		padre.appendChild(e);
		return e;
	}

	/**
	 * A null value, or a key without a value, adds no attribute at all. Readers then see the
	 * attribute as absent, and texto returns null for it rather than an empty string.
	 */
	private static void attr(Element e, String nombre, Object valor) {
		if (valor == null) return;
		String v;
		if (valor instanceof TpoPK) {
			BigDecimal b = ((TpoPK) valor).getPkVal();
			if (b == null) return;
			// toPlainString avoids exponent notation, so a key held as 1E+3 is written as 1000.
			// Keys stay in the plain digit form used elsewhere, for example in the pos map of
			// escribirGraficos.
			v = b.toPlainString();
		} else if (valor instanceof BigDecimal) {
			v = ((BigDecimal) valor).toPlainString();
		} else if (valor instanceof Timestamp) {
			// Dates use FORMATO_FECHA, the same pattern that fecha() parses on import, so both
			// sides must change together. A new formatter is built per call because
			// SimpleDateFormat is not thread-safe.
			v = new SimpleDateFormat(FORMATO_FECHA).format((Timestamp) valor);
		} else {
			// Any other type, such as Integer, Long or String, is written through its own
			// toString.
			v = valor.toString();
		}
		e.setAttribute(nombre, v);
	}

	private static String texto(Element e, String nombre) {
		// Tells a missing attribute (null) apart from an empty one (empty string). getAttribute
		// alone returns an empty string in both cases.
		return e.hasAttribute(nombre) ? e.getAttribute(nombre) : null;
	}

	private static Integer entero(Element e, String nombre) {
		String v = texto(e, nombre);
		// A missing attribute and an empty one both give null. A non-numeric value throws
		// NumberFormatException, which guardarDDPBBDD reports with the error code of the step that
		// was running.
		return (v == null || v.equals("")) ? null : new Integer(v);
	}

	private static Long largo(Element e, String nombre) {
		String v = texto(e, nombre);
		// Same rules as entero, for Long values such as colours and publication numbers. Null for
		// missing or empty; NumberFormatException for text that is not a number.
		return (v == null || v.equals("")) ? null : new Long(v);
	}

	private static Timestamp fecha(Element e, String nombre) throws ParseException {
		String v = texto(e, nombre);
		// A value that does not match FORMATO_FECHA raises the checked ParseException. The caller
		// in guardarNormativas turns it into a TrException.
		return (v == null || v.equals("")) ? null
			: new Timestamp(new SimpleDateFormat(FORMATO_FECHA).parse(v).getTime());
	}

	/** Hijos directos de un elemento con la etiqueta indicada */
	private static List hijos(Element padre, String tag) {
		// Returns a fresh list each call. Callers may copy or iterate it while the tree changes,
		// as ordenarHijos does when it re-appends children.
		List l = new ArrayList();
		// A missing parent yields an empty list. Callers can then iterate lista() results for
		// absent sections without testing for null.
		if (padre == null) return l;
		NodeList nl = padre.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			// Only direct element children with an exactly matching name count. Text, comments,
			// and elements with the same tag further down the tree are ignored.
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(tag)) l.add(n);
		}
		return l;
	}

	/** Primer hijo directo con la etiqueta indicada o null */
	private static Element primero(Element padre, String tag) {
		List l = hijos(padre, tag);
		// Returns null when the tag is absent, so callers chain it with hijos or lista, which
		// accept a null parent.
		return l.isEmpty() ? null : (Element) l.get(0);
	}

	/** Elementos 'tag' dentro del contenedor 'contenedor' hijo de 'padre' */
	private static List lista(Element padre, String contenedor, String tag) {
		// Worked case: lista(raiz, PARAMETROS, PARAMETRO) finds the first PARAMETROS child of raiz
		// and returns its PARAMETRO children. When the container is missing, primero gives null
		// and the result is an empty list.
		return hijos(primero(padre, contenedor), tag);
	}

	/** Clave con valor o null */
	private static TpoPK clave(TpoPK pk) {
		// Treats a key wrapper that exists but holds no value as no key. The rest of the code then
		// only needs to test for null.
		return (pk == null || pk.getPkVal() == null) ? null : pk;
	}

	private static String cadena(TpoPK pk) {
		// Gives the plain digit text of a key, or null when the key is empty. y() uses it to build
		// WHERE values and escribirGraficos uses it to key positions.
		return clave(pk) == null ? null : pk.getPkVal().toPlainString();
	}

	/**
	 * Like the other ref* helpers below, reads the key of a related row and returns null both when
	 * the relation is absent and when its key is empty.
	 */
	private static TpoPK refFase(TrFase f) {
		return f == null ? null : clave(f.getREFFASE());
	}

	private static TpoPK refMeta(TrMetafase m) {
		return m == null ? null : clave(m.getREFMETAFASE());
	}

	private static TpoPK refStma(TrSistema s) {
		return s == null ? null : clave(s.getREFSTMA());
	}

	private static TpoPK refBloque(TrBloque b) {
		return b == null ? null : clave(b.getREFBLOQUE());
	}

	private static TpoPK refTipoDoc(TrTipoDocumento t) {
		return t == null ? null : clave(t.getREFTIPODOC());
	}

	/** Cláusula con una expresión de igualdad */
	private static ClausulaWhere donde(Campo campo, Object valor) {
		// Starts a new clause with one equality test built by y(). A null value becomes an IS NULL
		// test instead.
		return y(new ClausulaWhere(), campo, valor);
	}

	/** Añade una expresión de igualdad a la cláusula */
	private static ClausulaWhere y(ClausulaWhere w, Campo campo, Object valor) {
		// Keys are compared through their plain digit text, and any other value is cast to String.
		// Callers must therefore pass a TpoPK, a String or null; any other type throws
		// ClassCastException.
		String v = (valor instanceof TpoPK) ? cadena((TpoPK) valor) : (String) valor;
		// A null value becomes IS NULL rather than an equality with null. A lookup by a missing
		// name or key therefore matches rows whose column is empty.
		if (v == null) w.addExpresion(campo, OperadorWhere.OP_IS_NULL);
		else w.addExpresion(campo, OperadorWhere.OP_IGUAL, v);
		return w;
	}

	/** Registra la traducción de una clave del XML */
	private void mapear(String tipo, String viejo, TpoPK nuevo) {
		// An element without an XML id cannot be referenced by any other element, so nothing is
		// recorded for it.
		if (viejo == null) return;
		Map m = (Map) mapas.get(tipo);
		if (m == null) {
			m = new HashMap();
			mapas.put(tipo, m);
		}
		// A repeated XML id of the same type overwrites the earlier translation, so the element
		// saved last wins.
		m.put(viejo, nuevo);
	}

	/** Clave de destino que corresponde a la clave del XML (null si no se indica) */
	private TpoPK mapeado(String tipo, String viejo) throws TrException {
		// An absent or empty reference means there is no link, and null is returned so the setter
		// leaves the relation empty.
		if (viejo == null || viejo.equals("")) return null;
		Map m = (Map) mapas.get(tipo);
		TpoPK p = (m == null) ? null : (TpoPK) m.get(viejo);
		// A non-empty reference with no translation means the XML points at an element it does not
		// contain, or at one whose step has not run yet. The order of the guardar* calls in
		// guardarDDPBBDD therefore matters.
		if (p == null) throw error(ERROR_EXP_XML_INVALIDO, "referencia " + tipo + " " + viejo + " no definida en el XML");
		return p;
	}

	private TpoPK mapeado(String tipo, Element e, String attr) throws TrException {
		return mapeado(tipo, texto(e, attr));
	}

	/** Anota una entidad referenciada para escribirla en la exportación */
	private void pendiente(String tipo, TpoPK id) {
		// Keys without a value are skipped, so empty relations never produce entity elements in
		// the export.
		if (clave(id) == null) return;
		Map m = (Map) pendientes.get(tipo);
		if (m == null) {
			// LinkedHashMap keeps the order in which references were found. The write methods sort
			// the rows again before writing.
			m = new LinkedHashMap();
			pendientes.put(tipo, m);
		}
		// Entries are keyed by the BigDecimal value, so the same row reached through several paths
		// is noted and written only once.
		m.put(id.getPkVal(), id);
	}

	/** Claves anotadas de un tipo */
	private TpoPK[] anotados(String tipo) {
		Map m = (Map) pendientes.get(tipo);
		// A type that was never noted yields an empty array, and its container is left empty in
		// the XML.
		if (m == null) return new TpoPK[0];
		return (TpoPK[]) m.values().toArray(new TpoPK[m.size()]);
	}

	/** Ordena un array con la clave de texto que calcula el comparador */
	private static void ordenar(Object[] datos, final Clave c) {
		// Keys compare as strings. Numbers therefore need padding to sort numerically, as the
		// callers do by adding 1000000. String.valueOf turns a null key into the text 'null',
		// which sorts with other text instead of failing.
		Arrays.sort(datos, new Comparator() {
			public int compare(Object a, Object b) {
				return String.valueOf(c.de(a)).compareTo(String.valueOf(c.de(b)));
			}
		});
	}

	/** Clave de ordenación de una fila */
	private interface Clave {
		/**
		 * Returns the text used to sort one row. Implementations are anonymous classes written
		 * next to each ordenar call.
		 */
		String de(Object o);
	}

	/** Nombre de un archivo binario: tipo, clave y extensión del fichero original */
	private static String nombreArchivo(String tipo, String id, String fichero) {
		// Worked case: tipo T, id 42 and fichero 'carta.doc' give 'T_42.doc'. A null fichero, or
		// one whose only dot is the first character such as '.doc', gives 'T_42' with no
		// extension.
		String ext = "";
		if (fichero != null && fichero.lastIndexOf('.') > 0) ext = fichero.substring(fichero.lastIndexOf('.'));
		return tipo + "_" + id + ext;
	}

	/** Declara un archivo en el contenedor de flujos */
	private void declararArchivo(String tipo, TpoPK id, String nombre) {
		// Without a container set through setFlujos, nothing is declared, so no binary content is
		// transferred for this row.
		if (flujos != null) flujos.addArchivo(new TrAPIUTLArchivo(tipo, id, nombre));
	}

	/** Declara el archivo de una fila exportada si tiene fichero asociado */
	private void archivoExportado(Element e, String tipo, TpoPK id, String fichero) {
		// The name is built from the database key of the exported row. The import side rebuilds
		// the same name from the XML id.
		if (fichero != null && !fichero.equals("")) declararArchivo(tipo, id, nombreArchivo(tipo, cadena(id), fichero));
	}

	/** Declara el archivo de una fila importada si el XML indica fichero asociado */
	private void archivoImportado(Element e, String tipo, TpoPK nuevo) {
		// The file name is rebuilt from the XML id, as the export built it, so it matches a file
		// delivered with the XML. The declared key is the new target key, which is the row
		// anexarArchivo will update.
		String fichero = texto(e, XML_ATTR_NOMBRE_FICHERO);
		if (fichero != null && !fichero.equals(""))
			declararArchivo(tipo, nuevo, nombreArchivo(tipo, texto(e, XML_ATTR_ID), fichero));
	}

	private static Object primeroDe(Object[] datos) {
		// DAO lookups return arrays. This takes the first row, or null when the array is null or
		// empty.
		return (datos == null || datos.length == 0) ? null : datos[0];
	}

	// ------------------------------------------------------------------------------------
	// Exportación de la definición de procedimiento (DDP)
	// ------------------------------------------------------------------------------------

	/**
	 * Carga en el documento la definición de procedimiento indicada con todo lo que usa.
	 * @param idDefProc Clave de la definición
	 * @param error Recibe el texto del error si la carga falla
	 * @throws TrException Si la carga falla
	 */
	void cargarDDPBBDD(TpoPK idDefProc, TpoString error) throws TrException {
		// Method name used as context in the trace messages.
		final String METODO = "cargarDDPBBDD(TpoPK, TpoString)";
		log.info("Entrando en el método...", METODO);
		try {
			// Fails at once when the connection is missing, and resets the translation and pending
			// maps for this export.
			iniciar();
			// An empty or missing key gives null here without running a query, and the next line
			// reports it.
			TrDefProcedimiento ddp = defProc(idDefProc);
			// Error -20003 is looked up in the error table. The detail stays null, so the message
			// is the table text alone.
			if (ddp == null) throw error(-20003L, null);
			// Creates the document with the definition root, then fills it.
			escribirDDP(nuevoDocumento(XML_TAG_DEF_PROCEDIMIENTO), ddp);
		} catch (TrException e) {
			// The partly built document is dropped, so a later exportarXML fails instead of
			// writing half a definition.
			documento = null;
			// The caller's holder receives the message as well as the rethrown exception.
			if (error != null) error.setStrVal(e.getMessage());
			throw e;
		} catch (Exception e) {
			// Any other failure, such as a DOM or SQL error, also drops the document. It is logged
			// and wrapped as -20201 with the original message as detail.
			documento = null;
			if (log.isErrorEnabled()) log.error(e);
			TrException ex = error(-20201L, e.getMessage());
			if (error != null) error.setStrVal(ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Looks a definition up by key through the database-specific DAO. The export reads the
	 * exported definition, its ancestors and phase owners through here.
	 */
	private TrDefProcedimiento defProc(TpoPK id) throws TrException {
		if (clave(id) == null) return null;
		return (TrDefProcedimiento) primeroDe(obtenerDefProcedimientoDAO(conexion).obtenerDefProcedimiento(id, null, null));
	}

	private TrSistema sistema(TpoPK id) throws TrException {
		if (clave(id) == null) return null;
		// Same null-key shortcut as defProc. The system row provides the code written in the XML.
		return (TrSistema) primeroDe(new TrSistemaDAO(conexion).obtenerSistema(id, null, null));
	}

	/** Valor de una constante TR del sistema (null si no existe) */
	private String constante(String codigo, TpoPK idStma) {
		// Failures are swallowed because the constant only fills an informative attribute of the
		// export.
		try {
			TrConstante c = (TrConstante) primeroDe(new TrConstanteDAO(conexion).obtenerConstante(codigo, idStma, null, null));
			return c == null ? null : c.getVALOR();
		} catch (Exception e) {
			return null;
		}
	}

	/** Motor de tramitación de la aplicación (null si no se puede obtener) */
	private String motor() {
		// Any exception becomes null, so a missing engine setting leaves the attribute out instead
		// of aborting the export.
		try {
			return biblioteca.obtenerMotorTramita();
		} catch (Exception e) {
			return null;
		}
	}

	/** Código (abreviatura) de una definición de procedimiento */
	private String codigoDDP(TpoPK id) throws TrException {
		// Returns null both for an empty key and for a definition that no longer exists. attr then
		// omits the attribute.
		TrDefProcedimiento d = defProc(id);
		return d == null ? null : d.getABREVIATURA();
	}

	/**
	 * Writes the root attributes, creates every container in a fixed order, then fills them in two
	 * passes. The first pass writes the definition's own rows and notes referenced entities
	 * through pendiente. The second writes those entities, ordered so that each writer runs after
	 * every writer that notes its type.
	 */
	private void escribirDDP(Element raiz, TrDefProcedimiento ddp) throws Exception {
		TpoPK id = ddp.getREFDEFPROC();
		TpoPK idStma = refStma(ddp.getSTMA());
		// The system row is read so the XML carries its code. The code, not the key, is what
		// importarXML uses to find the target system.
		TrSistema stma = sistema(idStma);
		attr(raiz, XML_ATTR_ID, id);
		attr(raiz, XML_ATTR_CODIGO, ddp.getABREVIATURA());
		attr(raiz, XML_ATTR_DESCRIPCION, ddp.getDESCRIPCION());
		attr(raiz, XML_ATTR_DESCRIP_AMPLIADA, ddp.getDESCRIPCIONAMP());
		attr(raiz, XML_ATTR_COMENTARIOS, ddp.getCOMENTARIOS());
		attr(raiz, XML_ATTR_CATEGORIA, ddp.getCATEGORIA());
		attr(raiz, XML_ATTR_VIGENTE, ddp.getVIGENTE());
		attr(raiz, XML_ATTR_INFORMAR, ddp.getINFORMAR());
		attr(raiz, XML_ATTR_COD_NIWA, ddp.getCODWANDA());
		attr(raiz, XML_ATTR_SISTEMA, stma == null ? null : stma.getCODSTMA());
		// Engine and version attributes are informative only. They are null, and so omitted, when
		// the lookups fail.
		attr(raiz, XML_ATTR_MOTOR_TRAMITA, motor());
		attr(raiz, XML_ATTR_VERSION, constante(CONSTANTE_VERSION, idStma));
		// The generation time is formatted by attr with FORMATO_FECHA.
		attr(raiz, XML_ATTR_FECHA_GENERACION, new Timestamp(System.currentTimeMillis()));
		// The parent key is translated on import through the family entries of the tree container,
		// which carry the same keys.
		attr(raiz, XML_ATTR_DEFPROC_ID, ddp.getREFDEFPROCPADRE());
		// Each organ relation may be missing, so its key is taken only when the related object
		// exists and holds a value.
		TpoPK org = ddp.getORGANISMO() == null ? null : clave(ddp.getORGANISMO().getREFORGANISMO());
		TpoPK orgComp = ddp.getORGCOMPETENTE() == null ? null : clave(ddp.getORGCOMPETENTE().getREFORGANISMO());
		TpoPK orgRes = ddp.getORGRESUELVE() == null ? null : clave(ddp.getORGRESUELVE().getREFORGANISMO());
		TpoPK orgTram = ddp.getORGTRAMITA() == null ? null : clave(ddp.getORGTRAMITA().getREFORGANISMO());
		attr(raiz, XML_ATTR_ORGANO, org);
		attr(raiz, XML_ATTR_ORGANO_COMPETENTE, orgComp);
		attr(raiz, XML_ATTR_ORGANO_RESUELVE, orgRes);
		attr(raiz, XML_ATTR_ORGANO_TRAMITA, orgTram);
		// Each organ key is noted. Duplicates collapse in pendiente, so one organism that fills
		// several roles is written once.
		pendiente(E_UORG, org);
		pendiente(E_UORG, orgComp);
		pendiente(E_UORG, orgRes);
		pendiente(E_UORG, orgTram);
		// Otros datos de la definición: archivo de tipo DDP
		String otros = obtenerDefProcedimientoDAO(conexion).obtenerOtrosDatosDefProc(id);
		if (otros != null) {
			String nombre = nombreArchivo(ARCHIVO_TIPO_DDP, cadena(id), null);
			attr(raiz, XML_ATTR_CONTENIDO, nombre);
			declararArchivo(ARCHIVO_TIPO_DDP, id, nombre);
		}

		// Contenedores en el orden en que se importan
		Element cTior = hijo(raiz, XML_TAG_TIPOS_ORGANISMOS);
		Element cUorg = hijo(raiz, XML_TAG_ORGANISMOS);
		Element cArbol = hijo(raiz, XML_TAG_ARBOL_FAMILIAS);
		Element cTiac = hijo(raiz, XML_TAG_TIPOS_ACTO);
		Element cPeus = hijo(raiz, XML_TAG_PERFILES_USUARIO);
		Element cPara = hijo(raiz, XML_TAG_PARAMETROS);
		Element cVari = hijo(raiz, XML_TAG_VARIABLES);
		Element cBloq = hijo(raiz, XML_TAG_BLOQUES);
		Element cPlan = hijo(raiz, XML_TAG_PLANTILLAS);
		Element cTipa = hijo(raiz, XML_TAG_TIPOS_PARRAFOS);
		Element cTido = hijo(raiz, XML_TAG_TIPOS_DOCUMENTOS);
		Element cCond = hijo(raiz, XML_TAG_CONDICIONES);
		Element cAcc = hijo(raiz, XML_TAG_ACCIONES);
		Element cAvi = hijo(raiz, XML_TAG_AVISOS);
		Element cMeta = hijo(raiz, XML_TAG_METAFASES);
		Element cFase = hijo(raiz, XML_TAG_FASES);
		Element cTran = hijo(raiz, XML_TAG_TRANSICIONES);
		Element cTareas = hijo(raiz, XML_TAG_TAREAS_FASE);
		// The simple-plazos container sits inside the control container. guardarPlazos reads it
		// through the same two-level path.
		Element cPlazos = hijo(hijo(raiz, XML_TAG_CONTROL_PLAZOS), XML_TAG_PLAZOS_SIMPLES);
		Element cFicha = hijo(raiz, XML_TAG_FICHA_PROCEDIMIENTO);
		Element cTino = hijo(raiz, XML_TAG_TIPOS_NORMATIVA);
		Element cTipu = hijo(raiz, XML_TAG_TIPOS_PUBLICACION);
		Element cAmle = hijo(raiz, XML_TAG_AMBITOS_LEY);
		Element cNorm = hijo(raiz, XML_TAG_NORMATIVAS);
		Element cNormDp = hijo(raiz, XML_TAG_NORMATIVAS_DEFPROC);
		Element cPlpr = hijo(raiz, XML_TAG_PLANTILLAS_PROCEDIMIENTO);

		// Árbol de familias y subfamilias, de la raíz al padre directo
		List ancestros = new ArrayList();
		// Starts from the direct parent. A definition without a parent leaves the tree container
		// empty.
		TrDefProcedimiento padre = defProc(ddp.getREFDEFPROCPADRE());
		// Walks up through parent links and inserts each one at the front, so the list runs from
		// the root family down to the direct parent. The walk stops after ten ancestors, which
		// also ends a parent chain that loops back on itself.
		while (padre != null && ancestros.size() < 10) {
			ancestros.add(0, padre);
			padre = defProc(padre.getREFDEFPROCPADRE());
		}
		for (Iterator it = ancestros.iterator(); it.hasNext();) {
			TrDefProcedimiento a = (TrDefProcedimiento) it.next();
			// Families are written root first. guardarDefinicion saves them in that order, so each
			// family's parent is already mapped when the family is saved.
			Element e = hijo(cArbol, XML_TAG_DEF_FAMSUBPRO);
			attr(e, XML_ATTR_ID, a.getREFDEFPROC());
			attr(e, XML_ATTR_CODIGO, a.getABREVIATURA());
			attr(e, XML_ATTR_DESCRIPCION, a.getDESCRIPCION());
			attr(e, XML_ATTR_CATEGORIA, a.getCATEGORIA());
			attr(e, XML_ATTR_DEFPROC_ID, a.getREFDEFPROCPADRE());
		}

		// Phases come first. escribirTransiciones returns a map from transition key values to
		// their elements, and the plazos and graphics writers use it to write only references to
		// transitions that are in this export.
		escribirFases(cFase, id);
		Map transiciones = escribirTransiciones(cTran, id);
		escribirTareas(cTareas, id);
		escribirPlazos(cPlazos, id, transiciones);
		escribirFicha(cFicha, id);
		escribirNormativasDDP(cNormDp, id);
		escribirPlantillasProcedimiento(cPlpr, id);
		escribirGraficos(raiz, id, transiciones);

		// Entidades referenciadas, en el orden en que aparecen sus dependencias
		escribirTiposDocumento(cTido, tiposDocumentoAnotados(), false);
		escribirVariables(cVari, variablesAnotadas());
		escribirBloques(cBloq, bloquesAnotados());
		escribirParametros(cPara, parametrosAnotados());
		escribirTiposActo(cTiac, tiposActoAnotados());
		escribirPlantillas(cPlan, plantillasAnotadas());
		escribirTiposParrafo(cTipa, tiposParrafoAnotados());
		escribirPerfiles(cPeus, perfilesAnotados());
		escribirCondAcc(cCond, cAcc, cAvi, condAccAnotadas());
		escribirMetafases(cMeta, metafasesAnotadas());
		escribirOrganismos(cUorg, organismosAnotados());
		escribirTiposOrganismo(cTior, tiposOrganismoAnotados());
		escribirNormativas(cNorm, normativasAnotadas());
		escribirTiposNormativa(cTino, tiposNormativaAnotados());
		escribirTiposPublicacion(cTipu, tiposPublicacionAnotados());
		escribirAmbitosLey(cAmle, ambitosLeyAnotados());
	}

	/** Fases usadas por la definición (en sus transiciones, tareas, documentos y gráficos) */
	private void escribirFases(Element c, TpoPK idDDP) throws TrException {
		// Handles all phases in this method, both the ones the definition owns and the ones that
		// stand for another definition.
		TrFaseDAO dao = new TrFaseDAO(conexion);
		Map ids = new LinkedHashMap();
		// A phase used by several rows can appear more than once in this result, so phases are
		// collected by key value first.
		TrFase[] usadas = dao.obtenerFasesDDP(null, idDDP, null);
		for (int i = 0; i < usadas.length; i++) ids.put(usadas[i].getREFFASE().getPkVal(), usadas[i].getREFFASE());
		List l = new ArrayList();
		for (Iterator it = ids.values().iterator(); it.hasNext();) {
			// Each phase is read again by key to get its complete row. Keys whose row is gone are
			// skipped.
			Object f = primeroDe(dao.obtenerFase((TpoPK) it.next(), null, null));
			if (f != null) l.add(f);
		}
		TrFase[] fases = (TrFase[]) l.toArray(new TrFase[l.size()]);
		// Sorting by name gives the same element order on each export of an unchanged definition.
		ordenar(fases, new Clave() { public String de(Object o) { return ((TrFase) o).getNOMBRE(); } });
		for (int i = 0; i < fases.length; i++) {
			TrFase f = fases[i];
			Element e = hijo(c, XML_TAG_FASE);
			attr(e, XML_ATTR_ID, f.getREFFASE());
			attr(e, XML_ATTR_NOMBRE, f.getNOMBRE());
			attr(e, XML_ATTR_DESCRIPCION, f.getDESCRIPCION());
			attr(e, XML_ATTR_ORDEN, f.getORDEN());
			attr(e, XML_ATTR_INFORMAR, f.getINFORMAR());
			attr(e, XML_ATTR_TEXTO_AUX, f.getTEXTOAUXILIAR());
			TpoPK meta = refMeta(f.getMETAFASE());
			attr(e, XML_ATTR_METAFASE_ID, meta);
			// The metafase is noted so escribirMetafases writes it later. guardarFases needs it
			// mapped before phases are saved.
			pendiente(E_META, meta);
			// Fase que representa otra definición (TIEV_X_TIEV): se indica el código de ésta
			TpoPK duena = f.getDEFPROC() == null ? null : clave(f.getDEFPROC().getREFDEFPROC());
			if (duena != null && !duena.equals(idDDP)) attr(e, XML_ATTR_DEF_PROCEDIMIENTO, codigoDDP(duena));
		}
	}

	/** Transiciones de la definición con sus condiciones, acciones, avisos y permisos */
	private Map escribirTransiciones(Element c, TpoPK idDDP) throws TrException {
		// Each row links one transition to the definition and adds definition-specific data:
		// maximum count, plazo unit and amount, and provider transition.
		TrTransicionDefProcedimiento[] l = new TrTransicionDefProcedimientoDAO(conexion).obtenerTransicionDefProcedimiento(null, idDDP, null, null);
		// Worked case: a transition from phase Inicio to Fin labelled Aprobar with type N sorts as
		// 'Inicio|Fin|Aprobar|N'. A missing phase contributes an empty segment.
		ordenar(l, new Clave() {
			public String de(Object o) {
				TrTransicion t = ((TrTransicionDefProcedimiento) o).getTRANSICION();
				return (t.getFASEINI() == null ? "" : t.getFASEINI().getNOMBRE()) + "|"
					+ (t.getFASEFIN() == null ? "" : t.getFASEFIN().getNOMBRE()) + "|" + t.getETIQUETA() + "|" + t.getTIPO();
			}
		});
		// Elements for all transitions are created before any attributes are set, so the map
		// already lists every exported transition when parent and provider references are checked
		// below.
		Map elementos = new LinkedHashMap();
		for (int i = 0; i < l.length; i++) {
			TrTransicion t = l[i].getTRANSICION();
			elementos.put(t.getREFTRANSICION().getPkVal(), hijo(c, XML_TAG_TRANSICION));
		}
		TrTransicionPerfilDAO perfDAO = new TrTransicionPerfilDAO(conexion);
		TrCondAccionTransicionDAO caDAO = new TrCondAccionTransicionDAO(conexion);
		for (int i = 0; i < l.length; i++) {
			TrTransicion t = l[i].getTRANSICION();
			TpoPK idT = t.getREFTRANSICION();
			// The element is fetched by key value from the map filled above, so attributes land on
			// the element created in sorted order.
			Element e = (Element) elementos.get(idT.getPkVal());
			attr(e, XML_ATTR_ID, idT);
			attr(e, XML_ATTR_ETIQUETA, t.getETIQUETA());
			attr(e, XML_ATTR_ETIQ_LARGA, t.getETIQLARGA());
			attr(e, XML_ATTR_ORDEN, t.getORDEN());
			attr(e, XML_ATTR_DESCRIPCION, t.getDESCRIPCION());
			attr(e, XML_ATTR_DESC_FECHA, t.getDESCFECHA());
			attr(e, XML_ATTR_TIPO, t.getTIPO());
			attr(e, XML_ATTR_VALIDA, t.getVALIDA());
			attr(e, XML_ATTR_INFORMAR, t.getINFORMAR());
			// The act type is optional. Its key is noted only when present, and escribirTiposActo
			// writes it later.
			TpoPK tiac = t.getTIPOACTO() == null ? null : clave(t.getTIPOACTO().getREFTIPOACTO());
			attr(e, XML_ATTR_TIPO_ACTO_ID, tiac);
			pendiente(E_TIAC, tiac);
			// Las referencias a otras transiciones sólo se escriben si también se exportan
			TpoPK padre = clave(t.getREFTRANSPADRE());
			// Parent and provider references are written only when that transition is also
			// exported. Otherwise mapeado would fail on import with an undefined reference.
			if (padre != null && elementos.containsKey(padre.getPkVal())) attr(e, XML_ATTR_TRANSICION_ID, padre);
			TpoPK prov = clave(l[i].getREFTRANPROV());
			if (prov != null && elementos.containsKey(prov.getPkVal())) attr(e, XML_ATTR_TRANSFASE_ID, prov);
			attr(e, XML_ATTR_MAX_OCURRENCIAS, l[i].getNUMMAX());
			attr(e, XML_ATTR_UNIDAD, l[i].getUNIDAD());
			attr(e, XML_ATTR_NUMERO_UDS, l[i].getNUMUNIDADES());
			attr(e, XML_ATTR_FECHA_LIMITE, l[i].getDESCFECHALIM());
			// The start phase is a child element. The end phase is nested one level deeper, under
			// the end-phases container, which is the path transicion() reads on import.
			if (refFase(t.getFASEINI()) != null) attr(hijo(e, XML_TAG_FASE_INI), XML_ATTR_FASE_ID, refFase(t.getFASEINI()));
			if (refFase(t.getFASEFIN()) != null) attr(hijo(hijo(e, XML_TAG_FASES_FIN), XML_TAG_FASE_ID), XML_ATTR_FASE_ID, refFase(t.getFASEFIN()));
			// Links are read for this transition within this definition, so links made for the
			// same transition by other definitions are left out.
			TrCondAccionTransicion[] ca = caDAO.obtenerCondAccionTransicion(null, idT, idDDP, null, null);
			// All three containers are created even when empty. escribirEnlaceCondAcc picks one
			// per link by type.
			Element cc = hijo(e, XML_TAG_CONDICIONES_TRANSICION);
			Element ac = hijo(e, XML_TAG_ACCIONES_TRANSICION);
			Element av = hijo(e, XML_TAG_AVISOS_TRANSICION);
			// Links are sorted by the name of the condition, action or warning so the output order
			// is stable.
			ordenar(ca, new Clave() { public String de(Object o) { return ((TrCondAccionTransicion) o).getCONDACC().getNOMBRE(); } });
			for (int j = 0; j < ca.length; j++) {
				escribirEnlaceCondAcc(cc, ac, av, XML_TAG_CONDICION_TRANSICION, XML_TAG_ACCION_TRANSICION, XML_TAG_AVISO_TRANSICION,
					ca[j].getCONDACC(), ca[j].getOBLIGATORIA(), ca[j].getVALIDA(), ca[j].getMOSTRARMSJ(), ca[j].getCOMPROBAR(),
					ca[j].getMENSAJEOK(), ca[j].getMENSAJENOOK());
			}
			// The profile sort reads each profile's name from the database on every comparison,
			// through nombrePerfil.
			TrTransicionPerfil[] perfiles = perfDAO.obtenerTransicionPerfil(idDDP, idT, null, null, null);
			Element cp = hijo(e, XML_TAG_PERMISOS_TRAMITACION);
			ordenar(perfiles, new Clave() { public String de(Object o) { return nombrePerfil(((TrTransicionPerfil) o).getREFPERFILUSU()); } });
			for (int j = 0; j < perfiles.length; j++) {
				Element p = hijo(cp, XML_TAG_PERFIL_TRANSICION);
				attr(p, XML_ATTR_PERFIL_ID, perfiles[j].getREFPERFILUSU());
				attr(p, XML_ATTR_PERMISO, perfiles[j].getPERMISO());
				// Profiles are noted so escribirPerfiles writes them and guardarPerfiles maps them
				// before permissions are saved.
				pendiente(E_PEUS, perfiles[j].getREFPERFILUSU());
			}
		}
		return elementos;
	}

	/** Enlace de una condición, acción o aviso con una transición o tarea */
	private void escribirEnlaceCondAcc(Element cc, Element ac, Element av, String tagCond, String tagAcc, String tagAvi,
			TrCondicionAccion ca, String obligatoria, String valida, String mostrar, String comprobar, String ok, String noOk) {
		Element e;
		String tipo = ca.getTIPO();
		// The type letter picks the container and the id attribute. A goes to actions, W to
		// warnings, and any other value, including null, to conditions.
		if ("A".equals(tipo)) {
			e = hijo(ac, tagAcc);
			attr(e, XML_ATTR_ACCION_ID, ca.getREFCONDACC());
		} else if ("W".equals(tipo)) {
			e = hijo(av, tagAvi);
			attr(e, XML_ATTR_AVISO_ID, ca.getREFCONDACC());
		} else {
			e = hijo(cc, tagCond);
			attr(e, XML_ATTR_CONDICION_ID, ca.getREFCONDACC());
		}
		// The same link attributes are written for all three kinds. guardarEnlacesCondAcc and
		// guardarTareas read them back with the same names.
		attr(e, XML_ATTR_OBLIGATORIA, obligatoria);
		attr(e, XML_ATTR_VALIDA, valida);
		attr(e, XML_ATTR_MOSTRAR_MSJ, mostrar);
		attr(e, XML_ATTR_COMPROBAR, comprobar);
		attr(e, XML_ATTR_MENSAJE_OK, ok);
		attr(e, XML_ATTR_MENSAJE_NO_OK, noOk);
		// The linked row is noted once per key, however many transitions and tasks use it.
		pendiente(E_COAC, ca.getREFCONDACC());
	}

	/** Nombre de un perfil de usuario (para ordenar) */
	private String nombrePerfil(TpoPK id) {
		// Used only as a sort key. Lookup failures and missing profiles give an empty name, so
		// sorting never aborts the export.
		try {
			TrPerfilUsuario p = (TrPerfilUsuario) primeroDe(new TrPerfilUsuarioDAO(conexion).obtenerPerfilUsuario(id, null, null));
			return p == null ? "" : p.getNOMBRE();
		} catch (Exception e) {
			return "";
		}
	}

	/** Tareas de las fases: bloques y documentos permitidos en la definición */
	private void escribirTareas(Element c, TpoPK idDDP) throws TrException {
		// Block tasks come first, then document tasks, both into the same container. The import
		// tells them apart by the type attribute.
		TrBloquePermitidoDefProc[] bloques = new TrBloquePermitidoDefProcDAO(conexion).obtenerBloquePermitidoDefProc(null, idDDP, null, null);
		ordenar(bloques, new Clave() {
			public String de(Object o) {
				TrBloquePermitido b = ((TrBloquePermitidoDefProc) o).getBLOQUEPER();
				// Worked case: phase Alta, final block B1 and no calling block sort as 'Alta|B1|'.
				// A null phase or final block would stop the sort with NullPointerException.
				return b.getFASE().getNOMBRE() + "|" + b.getBLOQUEFIN().getNOMBRE() + "|" + (b.getBLOQUEINI() == null ? "" : b.getBLOQUEINI().getNOMBRE());
			}
		});
		TrCondAccionBloquePermitidoDAO caBlqDAO = new TrCondAccionBloquePermitidoDAO(conexion);
		TrBloquePermitidoPerfilDAO perfBlqDAO = new TrBloquePermitidoPerfilDAO(conexion);
		for (int i = 0; i < bloques.length; i++) {
			TrBloquePermitido b = bloques[i].getBLOQUEPER();
			Element e = hijo(c, XML_TAG_TAREA_FASE);
			// Block tasks always get the manipular-datos type. guardarTareas tests for exactly
			// this value to choose the block branch.
			attr(e, XML_ATTR_TAREAFASE_ID, b.getREFBLOQUEPER());
			attr(e, XML_ATTR_TIPO, XML_TASK_MANIPULAR_DATOS);
			attr(e, XML_ATTR_FASE_ID, refFase(b.getFASE()));
			// The final block goes in the shared task id attribute. The calling block is optional,
			// and attr omits it when its key is null.
			attr(e, XML_ATTR_TIPODOC_BLOQUE_ID, refBloque(b.getBLOQUEFIN()));
			attr(e, XML_ATTR_TAREA_LLAMANTE_ID, refBloque(b.getBLOQUEINI()));
			pendiente(E_BLOQ, refBloque(b.getBLOQUEFIN()));
			pendiente(E_BLOQ, refBloque(b.getBLOQUEINI()));
			escribirDatosTarea(e, b.getETIQUETA(), b.getETIQLARGA(), b.getDESCRIPCION(), b.getOBLIGATORIO(), b.getVALIDO(),
				b.getORDEN(), b.getINFORMAR(), bloques[i].getUNIDAD(), bloques[i].getNUMUNIDADES(), bloques[i].getDESCFECHALIM());
			Element cc = hijo(e, XML_TAG_CONDICIONES_TAREA);
			Element ac = hijo(e, XML_TAG_ACCIONES_TAREA);
			Element av = hijo(e, XML_TAG_AVISOS_TAREA);
			// Links are read for this permitted block within this definition only.
			TrCondAccionBloquePermitido[] ca = caBlqDAO.obtenerCondAccionBloquePermitido(null, idDDP, b.getREFBLOQUEPER(), null, null);
			ordenar(ca, new Clave() { public String de(Object o) { return ((TrCondAccionBloquePermitido) o).getCONDACC().getNOMBRE(); } });
			for (int j = 0; j < ca.length; j++) {
				escribirEnlaceCondAcc(cc, ac, av, XML_TAG_CONDICION_TAREA, XML_TAG_ACCION_TAREA, XML_TAG_AVISO_TAREA,
					ca[j].getCONDACC(), ca[j].getOBLIGATORIA(), ca[j].getVALIDA(), ca[j].getMOSTRARMSJ(), ca[j].getCOMPROBAR(),
					ca[j].getMENSAJEOK(), ca[j].getMENSAJENOOK());
			}
			Element cp = hijo(e, XML_TAG_PERMISOS_TRAMITACION);
			TrBloquePermitidoPerfil[] perfiles = perfBlqDAO.obtenerBloquePermitidoPerfil(null, idDDP, b.getREFBLOQUEPER(), null, null);
			for (int j = 0; j < perfiles.length; j++) {
				// A permission row without a profile object writes an element without the profile
				// attribute.
				TpoPK idPerfil = perfiles[j].getPERFILUSU() == null ? null : perfiles[j].getPERFILUSU().getREFPERFILUSU();
				attr(hijo(cp, XML_TAG_PERFIL_TAREA), XML_ATTR_PERFIL_ID, idPerfil);
				pendiente(E_PEUS, idPerfil);
			}
			// Profile elements are sorted after they are written, by reading the profile name
			// behind each attribute value.
			ordenarHijos(cp, XML_ATTR_PERFIL_ID, E_PEUS);
		}

		// Document tasks follow. Their rows are keyed by phase and document type rather than by a
		// single task key.
		TrDocumentoPermitidoDefProc[] docs = new TrDocumentoPermitidoDefProcDAO(conexion).obtenerDocumentoPermitidoDefProc(null, idDDP, null, null);
		ordenar(docs, new Clave() {
			public String de(Object o) {
				TrDocumentoPermitido d = ((TrDocumentoPermitidoDefProc) o).getDOCPER();
				// Worked case: phase Alta and document type Informe sort as 'Alta|Informe'.
				return d.getFASE().getNOMBRE() + "|" + d.getTIPODOC().getNOMBRE();
			}
		});
		TrCondAccionDocumentoPermitidoDAO caDocDAO = new TrCondAccionDocumentoPermitidoDAO(conexion);
		TrDocumentoPermitidoPerfilDAO perfDocDAO = new TrDocumentoPermitidoPerfilDAO(conexion);
		for (int i = 0; i < docs.length; i++) {
			TrDocumentoPermitido d = docs[i].getDOCPER();
			TpoPK idFase = refFase(d.getFASE());
			TpoPK idTido = refTipoDoc(d.getTIPODOC());
			Element e = hijo(c, XML_TAG_TAREA_FASE);
			attr(e, XML_ATTR_TAREAFASE_ID, d.getREFDOCPER());
			// The document type's INCGEN value picks the task type. G gives the generate type and
			// any other value the incorporate type; both fall into the document branch of
			// guardarTareas.
			attr(e, XML_ATTR_TIPO, "G".equals(d.getTIPODOC().getINCGEN()) ? XML_TASK_GENERAR_DOCUMENTO : XML_TASK_INCORPORAR_DOCUMENTO);
			attr(e, XML_ATTR_FASE_ID, idFase);
			attr(e, XML_ATTR_TIPODOC_BLOQUE_ID, idTido);
			// The document type is noted so escribirTiposDocumento, which runs first in the second
			// pass, writes it.
			pendiente(E_TIDO, idTido);
			escribirDatosTarea(e, d.getETIQUETA(), d.getETIQLARGA(), d.getDESCRIPCION(), d.getOBLIGATORIO(), d.getVALIDO(),
				d.getORDEN(), d.getINFORMAR(), docs[i].getUNIDAD(), docs[i].getNUMUNIDADES(), docs[i].getDESCFECHALIM());
			Element cc = hijo(e, XML_TAG_CONDICIONES_TAREA);
			Element ac = hijo(e, XML_TAG_ACCIONES_TAREA);
			Element av = hijo(e, XML_TAG_AVISOS_TAREA);
			// Links for document tasks are found by document type, definition and phase, matching
			// the keys that guardarTareas stores on them.
			TrCondAccionDocumentoPermitido[] ca = caDocDAO.obtenerCondAccionDocumentoPermitido(idTido, idDDP, idFase, null, null, null);
			ordenar(ca, new Clave() { public String de(Object o) { return ((TrCondAccionDocumentoPermitido) o).getCONDACC().getNOMBRE(); } });
			for (int j = 0; j < ca.length; j++) {
				escribirEnlaceCondAcc(cc, ac, av, XML_TAG_CONDICION_TAREA, XML_TAG_ACCION_TAREA, XML_TAG_AVISO_TAREA,
					ca[j].getCONDACC(), ca[j].getOBLIGATORIA(), ca[j].getVALIDA(), ca[j].getMOSTRARMSJ(), ca[j].getCOMPROBAR(),
					ca[j].getMENSAJEOK(), ca[j].getMENSAJENOOK());
			}
			Element cp = hijo(e, XML_TAG_PERMISOS_TRAMITACION);
			// Permissions are also found by document type, phase and definition. Unlike block
			// permissions, they carry a permission value.
			TrDocumentoPermitidoPerfil[] perfiles = perfDocDAO.obtenerDocumentoPermitidoPerfil(null, null, idTido, idFase, idDDP, null, null);
			for (int j = 0; j < perfiles.length; j++) {
				TpoPK idPerfil = perfiles[j].getPERFILUSU() == null ? null : perfiles[j].getPERFILUSU().getREFPERFILUSU();
				Element p = hijo(cp, XML_TAG_PERFIL_TAREA);
				attr(p, XML_ATTR_PERFIL_ID, idPerfil);
				attr(p, XML_ATTR_PERMISO, perfiles[j].getPERMISO());
				pendiente(E_PEUS, idPerfil);
			}
			ordenarHijos(cp, XML_ATTR_PERFIL_ID, E_PEUS);
		}
	}

	/**
	 * Writes the attributes shared by block and document tasks. The unit, amount and deadline come
	 * from the task's link row to the definition, not from the task itself.
	 */
	private void escribirDatosTarea(Element e, String etiqueta, String etiqLarga, String descripcion, String obligatoria,
			String valida, Integer orden, String informar, String unidad, Integer numUds, String fechaLimite) {
		attr(e, XML_ATTR_ETIQUETA, etiqueta);
		attr(e, XML_ATTR_ETIQ_LARGA, etiqLarga);
		attr(e, XML_ATTR_DESCRIPCION, descripcion);
		attr(e, XML_ATTR_OBLIGATORIA, obligatoria);
		attr(e, XML_ATTR_VALIDA, valida);
		attr(e, XML_ATTR_ORDEN, orden);
		attr(e, XML_ATTR_INFORMAR, informar);
		attr(e, XML_ATTR_UNIDAD, unidad);
		attr(e, XML_ATTR_NUMERO_UDS, numUds);
		attr(e, XML_ATTR_FECHA_LIMITE, fechaLimite);
	}

	/** Ordena los hijos de un contenedor de permisos por el nombre del perfil */
	private void ordenarHijos(Element c, final String attrPerfil, String tipo) {
		// Only profile-task children are collected, which is the tag both task writers use for
		// permissions.
		List l = hijos(c, XML_TAG_PERFIL_TAREA);
		Element[] h = (Element[]) l.toArray(new Element[l.size()]);
		// The sort key is the profile name read through nombrePerfil, so permissions appear in
		// alphabetical profile order.
		ordenar(h, new Clave() { public String de(Object o) { return nombrePerfil(new TpoPK(((Element) o).getAttribute(attrPerfil))); } });
		// appendChild moves a node that is already in the tree. Re-appending the sorted array
		// therefore reorders the children in place.
		for (int i = 0; i < h.length; i++) c.appendChild(h[i]);
	}

	/** Plazos (caducidades) de la definición y las transiciones que los terminan */
	private void escribirPlazos(Element c, TpoPK idDDP, Map transiciones) throws TrException {
		// Only plazos owned by this definition are read, filtered by its key.
		TrCaducidad[] l = new TrCaducidadDAO(conexion).obtenerCaducidad(null, donde(TrCaducidad.CAMPO_REFDEFPROC, idDDP), null);
		ordenar(l, new Clave() { public String de(Object o) { return ((TrCaducidad) o).getABREVIATURA(); } });
		TrLimiteCaducidadDAO limDAO = new TrLimiteCaducidadDAO(conexion);
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_PLAZO_SIMPLE);
			attr(e, XML_ATTR_ID, l[i].getREFCADUCIDAD());
			attr(e, XML_ATTR_ABREVIATURA, l[i].getABREVIATURA());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
			attr(e, XML_ATTR_UNIDAD, l[i].getUNIDAD());
			attr(e, XML_ATTR_NUMERO_UDS, l[i].getNUMUNIDADES());
			attr(e, XML_ATTR_TIPO, l[i].getTIPO());
			attr(e, XML_ATTR_VIGENTE, l[i].getVIGENTE());
			TpoPK tran = l[i].getTRANSICION() == null ? null : clave(l[i].getTRANSICION().getREFTRANSICION());
			// The starting transition is written only when it is part of this export, so mapeado
			// can resolve it on import.
			if (tran != null && transiciones.containsKey(tran.getPkVal())) attr(e, XML_ATTR_TRANSICION_ID, tran);
			Element fin = hijo(e, XML_TAG_TRANSICIONES_FIN);
			// The limit rows list the transitions that end this plazo.
			TrLimiteCaducidad[] lim = limDAO.obtenerLimiteCaducidad(l[i].getREFCADUCIDAD(), null, null, null);
			List ids = new ArrayList();
			for (int j = 0; j < lim.length; j++) {
				TpoPK t = lim[j].getTRANSICION() == null ? null : clave(lim[j].getTRANSICION().getREFTRANSICION());
				// Ending transitions outside this export are left out, for the same reason as the
				// starting one.
				if (t != null && transiciones.containsKey(t.getPkVal())) ids.add(t);
			}
			// The outer loop walks the exported transitions in their export order. The ending
			// transitions are therefore written in that order, not in the order the DAO returned
			// them.
			for (Iterator it = transiciones.keySet().iterator(); it.hasNext();) {
				Object k = it.next();
				for (int j = 0; j < ids.size(); j++)
					if (((TpoPK) ids.get(j)).getPkVal().equals(k)) attr(hijo(fin, XML_TAG_TRANSICION_ID), XML_ATTR_TRANSICION_ID, ids.get(j));
			}
		}
	}

	/** Ficha del procedimiento: tipos de indicación e indicaciones */
	private void escribirFicha(Element c, TpoPK idDDP) throws TrException {
		// The indication-type container sits inside the ficha element, and guardarFicha reads it
		// from there.
		Element cTiin = hijo(c, XML_TAG_TIPOS_INDICACION);
		TrIndicacionFicha[] l = new TrIndicacionFichaDAO(conexion).obtenerIndicacionFicha(null, donde(TrIndicacionFicha.CAMPO_REFDEFPROC, idDDP), null);
		TrTipoIndicacionDAO tiDAO = new TrTipoIndicacionDAO(conexion);
		// Indication types are gathered from the indications, once per key, so a type shared by
		// several indications is written once.
		Map tipos = new LinkedHashMap();
		for (int i = 0; i < l.length; i++) {
			TpoPK t = l[i].getTIPOINDICA() == null ? null : clave(l[i].getTIPOINDICA().getREFTIPOIND());
			if (t != null && !tipos.containsKey(t.getPkVal())) {
				Object ti = primeroDe(tiDAO.obtenerTipoIndicacion(t, null, null));
				if (ti != null) tipos.put(t.getPkVal(), ti);
			}
		}
		TrTipoIndicacion[] ti = (TrTipoIndicacion[]) tipos.values().toArray(new TrTipoIndicacion[tipos.size()]);
		// Types are sorted by abbreviation, which is also how guardarFicha matches them in the
		// target.
		ordenar(ti, new Clave() { public String de(Object o) { return ((TrTipoIndicacion) o).getABREVIATURA(); } });
		for (int i = 0; i < ti.length; i++) {
			Element e = hijo(cTiin, XML_TAG_TIPO_INDICACION);
			attr(e, XML_ATTR_ID, ti[i].getREFTIPOIND());
			attr(e, XML_ATTR_ABREVIATURA, ti[i].getABREVIATURA());
			attr(e, XML_ATTR_DESCRIPCION, ti[i].getDESCRIPCION());
			attr(e, XML_ATTR_COD_NIWA, ti[i].getCODWANDA());
			attr(e, XML_ATTR_OBSOLETO, ti[i].getOBSOLETO());
		}
		// Indications are sorted by description so that repeated exports give the same order.
		ordenar(l, new Clave() { public String de(Object o) { return ((TrIndicacionFicha) o).getDESCRIPCION(); } });
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_INDICACION_FICHA);
			attr(e, XML_ATTR_ID, l[i].getREFINDFICHA());
			// The type reference uses the same key as the type element's id, which guardarFicha
			// maps before saving indications.
			attr(e, XML_ATTR_TIPO_INDICACION_ID, l[i].getTIPOINDICA() == null ? null : l[i].getTIPOINDICA().getREFTIPOIND());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
		}
	}

	/** Normativas asociadas a la definición */
	private void escribirNormativasDDP(Element c, TpoPK idDDP) throws TrException {
		// Only the keys of linked norms are written here. The norms themselves are noted and
		// written in full by escribirNormativas.
		TrNormativaDefProcedimiento[] l = new TrNormativaDefProcedimientoDAO(conexion).obtenerNormativaProcedimiento(idDDP, null, null, null);
		for (int i = 0; i < l.length; i++) {
			TpoPK n = l[i].getNORMATIVA() == null ? null : clave(l[i].getNORMATIVA().getREFNORMATIVA());
			// Links whose norm key is empty are skipped, so no reference is written that the
			// import could not resolve.
			if (n == null) continue;
			attr(hijo(c, XML_TAG_NORMATIVA_ID), XML_ATTR_ID, n);
			pendiente(E_NORM, n);
		}
	}

	/** Plantillas propias de la definición; el fichero es un archivo de tipo PP */
	private void escribirPlantillasProcedimiento(Element c, TpoPK idDDP) throws TrException {
		// Plantillas owned by this definition. Their binary files travel as separate archives.
		TrPlantillaProcedimiento[] l = new TrPlantillaProcedimientoDAO(conexion).obtenerPlantillaProcedimiento(null,
			donde(TrPlantillaProcedimiento.CAMPO_REFDEFPROC, idDDP), null);
		ordenar(l, new Clave() { public String de(Object o) { return ((TrPlantillaProcedimiento) o).getNOMBRE(); } });
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_PLANTILLA_PROCEDIMIENTO);
			attr(e, XML_ATTR_ID, l[i].getREFPLANTPROC());
			attr(e, XML_ATTR_NOMBRE, l[i].getNOMBRE());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
			attr(e, XML_ATTR_NOMBRE_FICHERO, l[i].getNOMBREFICHERO());
			attr(e, XML_ATTR_FORMATO, l[i].getFORMATO());
			// A row without a file name declares no archive, so nothing is transferred for it.
			archivoExportado(e, ARCHIVO_TIPO_PLANTILLAPROC, l[i].getREFPLANTPROC(), l[i].getNOMBREFICHERO());
		}
	}

	/** Información gráfica de la definición */
	private void escribirGraficos(Element raiz, TpoPK idDDP, Map transiciones) throws TrException {
		// Each diagram of the definition is written with its metafase boxes, transition end
		// points, transition lines and line nodes.
		TrDefProcedimientoGr[] l = new TrDefProcedimientoGrDAO(conexion).obtenerDefProcedimientoGr(null, donde(TrDefProcedimientoGr.CAMPO_REFDEFPROC, idDDP), null);
		for (int i = 0; i < l.length; i++) {
			TpoPK idGr = l[i].getREFDEFPROCGR();
			// Diagrams are direct children of the root, not inside a container. guardarGraficos
			// reads them with hijos on the root.
			Element g = hijo(raiz, XML_TAG_DEFPROC_GR);
			attr(g, XML_ATTR_ID, idGr);
			attr(g, XML_ATTR_DESCRIPCION, l[i].getDESCDIAGRAMA());
			Element cm = hijo(g, XML_TAG_GRAFICOS_METAFASE);
			TrMetafaseGr[] metas = new TrMetafaseGrDAO(conexion).obtenerMetafaseGr(null, donde(TrMetafaseGr.CAMPO_REFDEFPROCGR, idGr), null);
			// Positions are joined as text, so a y of 100 sorts before a y of 20. The result is an
			// order that repeats between exports.
			ordenar(metas, new Clave() { public String de(Object o) { TrMetafaseGr m = (TrMetafaseGr) o; return m.getYARR() + "|" + m.getXIZQ(); } });
			for (int j = 0; j < metas.length; j++) {
				Element e = hijo(cm, XML_TAG_METAFASE_GR);
				attr(e, XML_ATTR_ID, metas[j].getREFMETAFASEGR());
				TpoPK meta = refMeta(metas[j].getMETAFASE());
				attr(e, XML_ATTR_METAFASE_ID, meta);
				// Metafases shown in diagrams are noted like those of phases, so the import can
				// map them.
				pendiente(E_META, meta);
				attr(e, XML_ATTR_XIZQ, metas[j].getXIZQ());
				attr(e, XML_ATTR_YARR, metas[j].getYARR());
				attr(e, XML_ATTR_ANCHO, metas[j].getANCHO());
				attr(e, XML_ATTR_ALTO, metas[j].getALTO());
				attr(e, XML_ATTR_COLOR_FONDO, metas[j].getCOLORFONDO());
				attr(e, XML_ATTR_COLOR_TEXTO, metas[j].getCOLORTEXTO());
			}
			Element ce = hijo(g, XML_TAG_GRAFICOS_EXTREMOS_TRANSICION);
			TrExtremoTransicionGr[] ext = new TrExtremoTransicionGrDAO(conexion).obtenerExtremoTransicionGr(null, donde(TrExtremoTransicionGr.CAMPO_REFDEFPROCGR, idGr), null);
			ordenar(ext, new Clave() { public String de(Object o) { TrExtremoTransicionGr x = (TrExtremoTransicionGr) o; return x.getYARR() + "|" + x.getXIZQ() + "|" + x.getTIPO(); } });
			for (int j = 0; j < ext.length; j++) {
				Element e = hijo(ce, XML_TAG_EXTREMOTRAN_GR);
				attr(e, XML_ATTR_ID, ext[j].getREFEXTREMOGR());
				attr(e, XML_ATTR_FASE_ID, refFase(ext[j].getFASE()));
				// End points refer to graphic metafases by the XML id written just above, and
				// guardarGraficos maps those ids first.
				attr(e, XML_ATTR_METAFASE_GR_ID, ext[j].getMETAFASEGR() == null ? null : ext[j].getMETAFASEGR().getREFMETAFASEGR());
				attr(e, XML_ATTR_TIPO, ext[j].getTIPO());
				attr(e, XML_ATTR_XIZQ, ext[j].getXIZQ());
				attr(e, XML_ATTR_YARR, ext[j].getYARR());
				attr(e, XML_ATTR_ANCHO, ext[j].getANCHO());
				attr(e, XML_ATTR_ALTO, ext[j].getALTO());
				attr(e, XML_ATTR_COLOR_FONDO, ext[j].getCOLORFONDO());
				attr(e, XML_ATTR_COLOR_TEXTO, ext[j].getCOLORTEXTO());
			}
			Element ct = hijo(g, XML_TAG_GRAFICOS_TRANSICION);
			TrTransicionGr[] trs = new TrTransicionGrDAO(conexion).obtenerTransicionGr(null, donde(TrTransicionGr.CAMPO_REFDEFPROCGR, idGr), null);
			TrNodoTransicionGrDAO nodoDAO = new TrNodoTransicionGrDAO(conexion);
			for (int j = 0; j < trs.length; j++) {
				TpoPK tran = trs[j].getTRANSICION() == null ? null : clave(trs[j].getTRANSICION().getREFTRANSICION());
				Element e = hijo(ct, XML_TAG_TRANSICION_GR);
				attr(e, XML_ATTR_ID, trs[j].getREFTRANSGR());
				// The transition reference is written only for transitions in this export, like
				// the other transition references.
				if (tran != null && transiciones.containsKey(tran.getPkVal())) attr(e, XML_ATTR_TRANSICION_ID, tran);
				// Start and end points refer to end-point ids in this same diagram.
				// guardarGraficos maps them before it saves the lines.
				attr(e, XML_ATTR_EXTREMOTRAN_INI, trs[j].getEXTGRINI() == null ? null : trs[j].getEXTGRINI().getREFEXTREMOGR());
				attr(e, XML_ATTR_EXTREMOTRAN_FIN, trs[j].getEXTGRFIN() == null ? null : trs[j].getEXTGRFIN().getREFEXTREMOGR());
				attr(e, XML_ATTR_COLOR_LINEA, trs[j].getCOLORLINEA());
				attr(e, XML_ATTR_COLOR_TEXTO, trs[j].getCOLORTEXTO());
				Element cn = hijo(e, XML_TAG_NODOS_TRANSICION);
				TrNodoTransicionGr[] nodos = nodoDAO.obtenerNodoTransicionGr(null, donde(TrNodoTransicionGr.CAMPO_REFTRANGR, trs[j].getREFTRANSGR()), null);
				// Adding 1000000 gives orders between 0 and 8999999 a fixed width of seven digits,
				// so string comparison matches numeric order. Worked case: 7 becomes '1000007' and
				// sorts before 12 as '1000012'.
				ordenar(nodos, new Clave() { public String de(Object o) { return String.valueOf(1000000 + ((TrNodoTransicionGr) o).getORDEN().intValue()); } });
				for (int k = 0; k < nodos.length; k++) {
					Element n = hijo(cn, XML_TAG_NODO_TRANGR);
					attr(n, XML_ATTR_X, nodos[k].getX());
					attr(n, XML_ATTR_Y, nodos[k].getY());
					attr(n, XML_ATTR_ORDEN, nodos[k].getORDEN());
				}
			}
			// Las transiciones gráficas se ordenan por la posición de sus extremos
			List lt = hijos(ct, XML_TAG_TRANSICION_GR);
			Element[] h = (Element[]) lt.toArray(new Element[lt.size()]);
			final Map pos = new HashMap();
			// The map is keyed by the plain digit text that attr wrote for each end point, so
			// attribute values can be looked up directly.
			for (int j = 0; j < ext.length; j++) pos.put(cadena(ext[j].getREFEXTREMOGR()), ext[j].getYARR() + "|" + ext[j].getXIZQ());
			ordenar(h, new Clave() { public String de(Object o) { Element x = (Element) o;
				return pos.get(x.getAttribute(XML_ATTR_EXTREMOTRAN_INI)) + "|" + pos.get(x.getAttribute(XML_ATTR_EXTREMOTRAN_FIN)); } });
			// Re-appending moves the elements into sorted order inside the same container.
			for (int j = 0; j < h.length; j++) ct.appendChild(h[j]);
		}
	}

	// ------------------------------------------------------------------------------------
	// Entidades reutilizables (DDP y DES)
	// ------------------------------------------------------------------------------------

	/** Tipos de documento anotados, leídos completos */
	private TrTipoDocumento[] tiposDocumentoAnotados() throws TrException {
		// Each *Anotados method reads the rows noted for its type, one by one by key. A key whose
		// row no longer exists is dropped rather than failing the export.
		TpoPK[] ids = anotados(E_TIDO);
		TrTipoDocumentoDAO dao = new TrTipoDocumentoDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerTipoDocumento(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrTipoDocumento[]) l.toArray(new TrTipoDocumento[l.size()]);
	}

	/**
	 * Variables are noted by escribirTiposDocumento, so this must run after that writer.
	 */
	private TrVariable[] variablesAnotadas() throws TrException {
		TpoPK[] ids = anotados(E_VARI);
		TrVariableDAO dao = new TrVariableDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerVariable(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrVariable[]) l.toArray(new TrVariable[l.size()]);
	}

	/**
	 * Blocks are noted by escribirTareas, for both the final and the calling block of each task.
	 */
	private TrBloque[] bloquesAnotados() throws TrException {
		TpoPK[] ids = anotados(E_BLOQ);
		TrBloqueDAO dao = new TrBloqueDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerBloque(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrBloque[]) l.toArray(new TrBloque[l.size()]);
	}

	/**
	 * Parameters are noted by escribirVariables and escribirBloques, so this must run after both.
	 */
	private TrParametro[] parametrosAnotados() throws TrException {
		TpoPK[] ids = anotados(E_PARA);
		TrParametroDAO dao = new TrParametroDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerParametro(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrParametro[]) l.toArray(new TrParametro[l.size()]);
	}

	/**
	 * Act types are noted by transitions and by variables, so this runs after escribirVariables.
	 */
	private TrTipoActo[] tiposActoAnotados() throws TrException {
		TpoPK[] ids = anotados(E_TIAC);
		TrTipoActoDAO dao = new TrTipoActoDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerTipoActo(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrTipoActo[]) l.toArray(new TrTipoActo[l.size()]);
	}

	/**
	 * Plantillas are noted only by document types written in full.
	 */
	private TrPlantilla[] plantillasAnotadas() throws TrException {
		TpoPK[] ids = anotados(E_PLAN);
		TrPlantillaDAO dao = new TrPlantillaDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerPlantilla(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrPlantilla[]) l.toArray(new TrPlantilla[l.size()]);
	}

	/**
	 * Paragraph types are noted by the paragraphs of document types written in full.
	 */
	private TrTipoParrafo[] tiposParrafoAnotados() throws TrException {
		TpoPK[] ids = anotados(E_TIPA);
		TrTipoParrafoDAO dao = new TrTipoParrafoDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerTipoParrafo(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrTipoParrafo[]) l.toArray(new TrTipoParrafo[l.size()]);
	}

	/**
	 * Profiles are noted by transition permissions and by both kinds of task permissions.
	 */
	private TrPerfilUsuario[] perfilesAnotados() throws TrException {
		TpoPK[] ids = anotados(E_PEUS);
		TrPerfilUsuarioDAO dao = new TrPerfilUsuarioDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerPerfilUsuario(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrPerfilUsuario[]) l.toArray(new TrPerfilUsuario[l.size()]);
	}

	/**
	 * Conditions, actions and warnings are all noted under one type by escribirEnlaceCondAcc.
	 */
	private TrCondicionAccion[] condAccAnotadas() throws TrException {
		TpoPK[] ids = anotados(E_COAC);
		TrCondicionAccionDAO dao = new TrCondicionAccionDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerCondicionAccion(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrCondicionAccion[]) l.toArray(new TrCondicionAccion[l.size()]);
	}

	/**
	 * Metafases are noted by phases and by graphic metafases.
	 */
	private TrMetafase[] metafasesAnotadas() throws TrException {
		TpoPK[] ids = anotados(E_META);
		TrMetafaseDAO dao = new TrMetafaseDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerMetafase(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrMetafase[]) l.toArray(new TrMetafase[l.size()]);
	}

	/**
	 * Organisms are noted only from the four organ attributes of the root.
	 */
	private TrOrganismo[] organismosAnotados() throws TrException {
		TpoPK[] ids = anotados(E_UORG);
		TrOrganismoDAO dao = new TrOrganismoDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerOrganismo(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrOrganismo[]) l.toArray(new TrOrganismo[l.size()]);
	}

	/**
	 * Organism types are noted by escribirOrganismos, so this runs after it.
	 */
	private TrTipoOrganismo[] tiposOrganismoAnotados() throws TrException {
		TpoPK[] ids = anotados(E_TIOR);
		TrTipoOrganismoDAO dao = new TrTipoOrganismoDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerTipoOrganismo(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrTipoOrganismo[]) l.toArray(new TrTipoOrganismo[l.size()]);
	}

	/**
	 * Norms are noted by escribirNormativasDDP during the first pass.
	 */
	private TrNormativa[] normativasAnotadas() throws TrException {
		TpoPK[] ids = anotados(E_NORM);
		TrNormativaDAO dao = new TrNormativaDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerNormativa(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrNormativa[]) l.toArray(new TrNormativa[l.size()]);
	}

	/**
	 * Norm types are noted by escribirNormativas, like the publication types and scopes below.
	 */
	private TrTipoNormativa[] tiposNormativaAnotados() throws TrException {
		TpoPK[] ids = anotados(E_TINO);
		TrTipoNormativaDAO dao = new TrTipoNormativaDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerTipoNormativa(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrTipoNormativa[]) l.toArray(new TrTipoNormativa[l.size()]);
	}

	/**
	 * Publication types are noted by escribirNormativas, so this runs after it.
	 */
	private TrTipoPublicacion[] tiposPublicacionAnotados() throws TrException {
		TpoPK[] ids = anotados(E_TIPU);
		TrTipoPublicacionDAO dao = new TrTipoPublicacionDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerTipoPublicacion(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrTipoPublicacion[]) l.toArray(new TrTipoPublicacion[l.size()]);
	}

	/**
	 * Law scopes are noted by escribirNormativas, so this runs after it.
	 */
	private TrAmbitoLey[] ambitosLeyAnotados() throws TrException {
		TpoPK[] ids = anotados(E_AMLE);
		TrAmbitoLeyDAO dao = new TrAmbitoLeyDAO(conexion);
		List l = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			Object o = primeroDe(dao.obtenerAmbitoLey(ids[i], null, null));
			if (o != null) l.add(o);
		}
		return (TrAmbitoLey[]) l.toArray(new TrAmbitoLey[l.size()]);
	}

	/**
	 * Tipos de documento con sus párrafos (la imagen es un archivo PTD) y variables; la
	 * plantilla es un archivo TD. En una definición, los reutilizables sólo se escriben
	 * completos si se ha pedido; si no, sólo su clave y nombre, y al importar se buscan por
	 * nombre en el destino.
	 */
	private void escribirTiposDocumento(Element c, TrTipoDocumento[] l, boolean completos) throws TrException {
		// Sorted by name, the same field guardarTiposDocumento uses to match types in the target
		// system.
		ordenar(l, new Clave() { public String de(Object o) { return ((TrTipoDocumento) o).getNOMBRE(); } });
		// The paragraph DAO comes from the subclass because its queries depend on the database.
		TrParrafoTipoDocumentoDAO parrDAO = obtenerParrafoTipoDocumentoDAO(conexion);
		TrVariableTipoDocumentoDAO varDAO = new TrVariableTipoDocumentoDAO(conexion);
		for (int i = 0; i < l.length; i++) {
			TrTipoDocumento t = l[i];
			TpoPK id = t.getREFTIPODOC();
			Element e = hijo(c, XML_TAG_TIPO_DOCUMENTO);
			attr(e, XML_ATTR_ID, id);
			attr(e, XML_ATTR_NOMBRE, t.getNOMBRE());
			// Id, name and reusable flag are always written. The next line ends the element here
			// for a reusable type that is not wanted in full; guardarTiposDocumento recognises
			// this short form by the missing description.
			attr(e, XML_ATTR_REUTILIZABLE, t.getREUTILIZABLE());
			if (!completos && "S".equals(t.getREUTILIZABLE()) && !descargarReutilizables) continue;
			attr(e, XML_ATTR_ETIQUETA, t.getETIQUETA());
			// A null description is written as an empty string rather than left out. A full
			// element therefore always has the attribute that the import uses to tell full and
			// short forms apart.
			attr(e, XML_ATTR_DESCRIPCION, TrUtil.comprobarNulo(t.getDESCRIPCION(), ""));
			attr(e, XML_ATTR_ENT_SAL, t.getENTRADASALIDA());
			attr(e, XML_ATTR_INC_GEN, t.getINCGEN());
			attr(e, XML_ATTR_MULTIPLE, t.getMULTIPLE());
			attr(e, XML_ATTR_TEXTO_AUX, t.getTEXTOAUXILIAR());
			attr(e, XML_ATTR_FECHA_FIRMA, t.getFECHAFIRMA());
			attr(e, XML_ATTR_INFORMAR, t.getINFORMAR());
			attr(e, XML_ATTR_ARCHIVABLE, t.getARCHIVABLE());
			attr(e, XML_ATTR_VERSIONABLE, t.getVERSIONABLE());
			attr(e, XML_ATTR_MODOGEN, t.getMODOGEN());
			attr(e, XML_ATTR_FUSIONAR, t.getFUSIONAR());
			attr(e, XML_ATTR_FIRMA_DIGITAL, t.getFIRMADIGI());
			attr(e, XML_ATTR_TIPO_FIRMA, t.getTIPOFIRMA());
			attr(e, XML_ATTR_REGISTRABLE, t.getREGISTRABLE());
			attr(e, XML_ATTR_NOTIFICABLE, t.getNOTIFICABLE());
			attr(e, XML_ATTR_OBSOLETO, t.getOBSOLETO());
			attr(e, XML_ATTR_COD_NIWA, t.getCODWANDA());
			attr(e, XML_ATTR_FORMATO, t.getFORMATO());
			attr(e, XML_ATTR_NOMBRE_FICHERO, t.getNOMBREFICHERO());
			// The Office template is moved as a separate archive when the type has a file name.
			archivoExportado(e, ARCHIVO_TIPO_TIPODOC, id, t.getNOMBREFICHERO());
			TpoPK plan = t.getPLANTILLA() == null ? null : clave(t.getPLANTILLA().getREFPLANTILLA());
			attr(e, XML_ATTR_PLANTILLA_ID, plan);
			// The plantilla is noted only for types written in full, so a short element never
			// brings in its plantilla.
			pendiente(E_PLAN, plan);
			Element cp = hijo(e, XML_TAG_PARRAFOS_TIPDOC);
			TrParrafoTipoDocumento[] parr = parrDAO.obtenerParrafoTipoDocumento(null, donde(TrParrafoTipoDocumento.CAMPO_REFTIPODOC, id), null);
			ordenar(parr, new Clave() { public String de(Object o) { TrParrafoTipoDocumento p = (TrParrafoTipoDocumento) o;
				// Null orders count as 0 and the label breaks ties. Worked case: orders 2 and 10
				// become '1000002|...' and '1000010|...' and sort numerically.
				return String.valueOf(1000000 + (p.getORDEN() == null ? 0 : p.getORDEN().intValue())) + "|" + p.getETIQUETA(); } });
			for (int j = 0; j < parr.length; j++) {
				TrParrafoTipoDocumento p = parr[j];
				Element ep = hijo(cp, XML_TAG_PARRAFO_TIPDOC);
				attr(ep, XML_ATTR_ID, p.getREFPARRTIPODOC());
				TpoPK tipa = p.getTIPOPARR() == null ? null : clave(p.getTIPOPARR().getREFTIPOPARR());
				attr(ep, XML_ATTR_TIPO_PARRAFO, tipa);
				// Paragraph types are noted so escribirTiposParrafo writes them and the import can
				// map them before paragraphs are saved.
				pendiente(E_TIPA, tipa);
				attr(ep, XML_ATTR_ORDEN, p.getORDEN());
				attr(ep, XML_ATTR_ALINEACION, p.getALINEACION());
				attr(ep, XML_ATTR_ETIQUETA, p.getETIQUETA());
				attr(ep, XML_ATTR_EDITABLE, p.getEDITABLE());
				attr(ep, XML_ATTR_ESTILO, p.getESTILO());
				attr(ep, XML_ATTR_ESTILO_ETIQ, p.getESTILOETIQ());
				attr(ep, XML_ATTR_FUSIONAR, p.getFUSIONAR());
				attr(ep, XML_ATTR_FORMATO, p.getFORMATO());
				attr(ep, XML_ATTR_NOMBRE_FICHERO, p.getNOMBREFICHERO());
				// Each paragraph's image is a separate archive declared under the paragraph's own
				// key.
				archivoExportado(ep, ARCHIVO_TIPO_PARRAFOTIPODOC, p.getREFPARRTIPODOC(), p.getNOMBREFICHERO());
				// Paragraph text goes into a child text node rather than an attribute. Line breaks
				// in attribute values are turned into spaces when the XML is parsed, but text
				// nodes keep them.
				if (p.getPARRAFO() != null) hijo(ep, XML_TAG_PARRAFO).appendChild(documento.createTextNode(p.getPARRAFO()));
			}
			Element cv = hijo(e, XML_TAG_VARIABLES_TIPDOC);
			TrVariableTipoDocumento[] vars = varDAO.obtenerVariableTipoDocumento(id, null, null, null);
			// Variables are sorted by name. Each link writes only the variable key, which the
			// import maps through the variables container.
			ordenar(vars, new Clave() { public String de(Object o) { return ((TrVariableTipoDocumento) o).getVARIABLE().getNOMBRE(); } });
			for (int j = 0; j < vars.length; j++) {
				TpoPK v = vars[j].getVARIABLE() == null ? null : clave(vars[j].getVARIABLE().getREFVARIABLE());
				attr(hijo(cv, XML_TAG_VARIABLE_ID), XML_ATTR_VARIABLE_ID, v);
				pendiente(E_VARI, v);
			}
		}
	}

	/**
	 * Also used by cargarDESBBDD with every variable of a system rather than only the noted ones.
	 */
	private void escribirVariables(Element c, TrVariable[] l) throws TrException {
		ordenar(l, new Clave() { public String de(Object o) { return ((TrVariable) o).getNOMBRE(); } });
		TrParametroVariableDAO dao = new TrParametroVariableDAO(conexion);
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_VARIABLE);
			attr(e, XML_ATTR_ID, l[i].getREFVARIABLE());
			attr(e, XML_ATTR_NOMBRE, l[i].getNOMBRE());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
			attr(e, XML_ATTR_NOMBRE_FUNCION, l[i].getFUNCION());
			attr(e, XML_ATTR_PAQUETE, l[i].getPAQUETE());
			attr(e, XML_ATTR_IMPLEMENTACION, l[i].getIMPLEMENTACION());
			TpoPK tiac = l[i].getTIPOACTO() == null ? null : clave(l[i].getTIPOACTO().getREFTIPOACTO());
			attr(e, XML_ATTR_TIPO_ACTO_ID, tiac);
			pendiente(E_TIAC, tiac);
			Element cp = hijo(e, XML_TAG_PARAMETROS_VARIABLE);
			// Parameter links of each variable are read by variable key. The empty first argument
			// leaves the parameter unrestricted.
			TrParametroVariable[] pv = dao.obtenerParametroVariable(null, l[i].getREFVARIABLE(), null, null);
			ordenar(pv, new Clave() { public String de(Object o) { TrParametroVariable p = (TrParametroVariable) o;
				// Sort key as in the paragraphs: the order padded by 1000000 with null as 0, then
				// the parameter name.
				return String.valueOf(1000000 + (p.getORDEN() == null ? 0 : p.getORDEN().intValue())) + "|" + p.getPARAMETRO().getNOMBRE(); } });
			for (int j = 0; j < pv.length; j++) {
				Element p = hijo(cp, XML_TAG_PARAMETRO_VARIABLE);
				attr(p, XML_ATTR_PARAMETRO_ID, pv[j].getPARAMETRO().getREFPARAM());
				attr(p, XML_ATTR_ORDEN, pv[j].getORDEN());
				// Parameters of variables are noted here, so parametrosAnotados must run after
				// this writer.
				pendiente(E_PARA, pv[j].getPARAMETRO().getREFPARAM());
			}
		}
	}

	/**
	 * Also used by cargarDESBBDD with every block of a system.
	 */
	private void escribirBloques(Element c, TrBloque[] l) throws TrException {
		ordenar(l, new Clave() { public String de(Object o) { return ((TrBloque) o).getNOMBRE(); } });
		TrParametroBloqueDAO dao = new TrParametroBloqueDAO(conexion);
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_BLOQUE);
			attr(e, XML_ATTR_ID, l[i].getREFBLOQUE());
			attr(e, XML_ATTR_NOMBRE, l[i].getNOMBRE());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
			attr(e, XML_ATTR_TIPO, l[i].getTIPO());
			attr(e, XML_ATTR_INFORMAR, l[i].getINFORMAR());
			Element cp = hijo(e, XML_TAG_PARAMETROS_BLOQUE);
			TrParametroBloque[] pb = dao.obtenerParametroBloque(null, l[i].getREFBLOQUE(), null, null);
			ordenar(pb, new Clave() { public String de(Object o) { TrParametroBloque p = (TrParametroBloque) o;
				// Sort key is the padded order with null as 0, then the parameter key rather than
				// its name.
				return String.valueOf(1000000 + (p.getORDEN() == null ? 0 : p.getORDEN().intValue())) + "|" + p.getPARAMETRO().getREFPARAM(); } });
			for (int j = 0; j < pb.length; j++) {
				Element p = hijo(cp, XML_TAG_PARAMETRO_BLOQUE);
				attr(p, XML_ATTR_PARAMETRO_ID, pb[j].getPARAMETRO().getREFPARAM());
				attr(p, XML_ATTR_ORDEN, pb[j].getORDEN());
				// Parameters of blocks are noted here too, so escribirParametros runs after this
				// writer.
				pendiente(E_PARA, pb[j].getPARAMETRO().getREFPARAM());
			}
		}
	}

	/**
	 * Notes nothing, so it can run at any point after the writers that note parameters. Also used
	 * by cargarDESBBDD.
	 */
	private void escribirParametros(Element c, TrParametro[] l) {
		ordenar(l, new Clave() { public String de(Object o) { return ((TrParametro) o).getNOMBRE(); } });
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_PARAMETRO);
			attr(e, XML_ATTR_ID, l[i].getREFPARAM());
			attr(e, XML_ATTR_NOMBRE, l[i].getNOMBRE());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
			attr(e, XML_ATTR_TIPO, l[i].getTIPO());
			attr(e, XML_ATTR_SIZE, l[i].getTAMANIO());
		}
	}

	/**
	 * Sorted by abbreviation, the same field guardarTiposActo uses to match act types in the
	 * target system. Also used by cargarDESBBDD.
	 */
	private void escribirTiposActo(Element c, TrTipoActo[] l) {
		ordenar(l, new Clave() { public String de(Object o) { return ((TrTipoActo) o).getABREVIATURA(); } });
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_TIPO_ACTO);
			attr(e, XML_ATTR_ID, l[i].getREFTIPOACTO());
			attr(e, XML_ATTR_ABREVIATURA, l[i].getABREVIATURA());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
		}
	}

	/**
	 * Only descriptive fields are written; no archive is declared for plantillas. Also used by
	 * cargarDESBBDD.
	 */
	private void escribirPlantillas(Element c, TrPlantilla[] l) {
		ordenar(l, new Clave() { public String de(Object o) { return ((TrPlantilla) o).getNOMBRE(); } });
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_PLANTILLA);
			attr(e, XML_ATTR_ID, l[i].getREFPLANTILLA());
			attr(e, XML_ATTR_NOMBRE, l[i].getNOMBRE());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
			attr(e, XML_ATTR_NOMBRE_INFORME, l[i].getNOMBINFORME());
		}
	}

	/** Tipos de párrafo; la imagen es un archivo TP */
	private void escribirTiposParrafo(Element c, TrTipoParrafo[] l) {
		// Sorted by abbreviation, the field guardarTiposParrafo uses to match paragraph types.
		ordenar(l, new Clave() { public String de(Object o) { return ((TrTipoParrafo) o).getABREVIATURA(); } });
		for (int i = 0; i < l.length; i++) {
			TrTipoParrafo t = l[i];
			Element e = hijo(c, XML_TAG_TIPO_PARRAFO);
			attr(e, XML_ATTR_ID, t.getREFTIPOPARR());
			attr(e, XML_ATTR_ABREVIATURA, t.getABREVIATURA());
			attr(e, XML_ATTR_DESCRIPCION, t.getDESCRIPCION());
			// The text of a paragraph type goes into the contenido attribute, unlike document-type
			// paragraphs, which use a child element.
			attr(e, XML_ATTR_CONTENIDO, t.getPARRAFO());
			attr(e, XML_ATTR_ALINEACION, t.getALINEACION());
			attr(e, XML_ATTR_ETIQUETA, t.getETIQUETA());
			attr(e, XML_ATTR_ESTILO, t.getESTILO());
			attr(e, XML_ATTR_ESTILO_ETIQ, t.getESTILOETIQ());
			attr(e, XML_ATTR_UBICACION, t.getUBICACION());
			attr(e, XML_ATTR_EDITABLE, t.getEDITABLE());
			attr(e, XML_ATTR_FORMATO, t.getFORMATO());
			attr(e, XML_ATTR_NOMBRE_FICHERO, t.getNOMBREFICHERO());
			// The image is declared under the paragraph type's own key and moved separately.
			archivoExportado(e, ARCHIVO_TIPO_TIPOPARRAFO, t.getREFTIPOPARR(), t.getNOMBREFICHERO());
		}
	}

	/**
	 * Sorted by name, the field guardarPerfiles matches on. Also used by cargarDESBBDD.
	 */
	private void escribirPerfiles(Element c, TrPerfilUsuario[] l) {
		ordenar(l, new Clave() { public String de(Object o) { return ((TrPerfilUsuario) o).getNOMBRE(); } });
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_PERFIL_USUARIO);
			attr(e, XML_ATTR_ID, l[i].getREFPERFILUSU());
			attr(e, XML_ATTR_NOMBRE, l[i].getNOMBRE());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
		}
	}

	/** Condiciones (C), acciones (A) y avisos (W), cada una en su contenedor */
	private void escribirCondAcc(Element cCond, Element cAcc, Element cAvi, TrCondicionAccion[] l) {
		ordenar(l, new Clave() { public String de(Object o) { return ((TrCondicionAccion) o).getNOMBRE(); } });
		for (int i = 0; i < l.length; i++) {
			TrCondicionAccion ca = l[i];
			Element e;
			// The type letter picks the container the same way escribirEnlaceCondAcc does: A for
			// actions, W for warnings, anything else for conditions. guardarCondAcc stores the
			// letter back from the container.
			if ("A".equals(ca.getTIPO())) e = hijo(cAcc, XML_TAG_ACCION);
			else if ("W".equals(ca.getTIPO())) e = hijo(cAvi, XML_TAG_AVISO);
			else e = hijo(cCond, XML_TAG_CONDICION);
			attr(e, XML_ATTR_ID, ca.getREFCONDACC());
			attr(e, XML_ATTR_NOMBRE, ca.getNOMBRE());
			attr(e, XML_ATTR_DESCRIPCION, ca.getDESCRIPCION());
			// The parameter attributes are copied as plain text and read back by guardarCondAcc
			// under the same names.
			attr(e, XML_ATTR_PARAM_REF_EXP, ca.getPARAMREFEXP());
			attr(e, XML_ATTR_PARAM_REF_TRAN, ca.getPARAMREFTRAN());
			attr(e, XML_ATTR_PARAM_REF_DOCPER, ca.getPARAMREFDOCPER());
			attr(e, XML_ATTR_PARAM_REF_EXPXFAS, ca.getPARAMREFEXPXFAS());
			attr(e, XML_ATTR_PARAM_REF_TIPEVO, ca.getPARAMREFDEFPROC());
			attr(e, XML_ATTR_PARAM_REF_FECHA, ca.getPARAMFECHA());
			attr(e, XML_ATTR_PARAM_USUARIO, ca.getPARAMUSUARIO());
			attr(e, XML_ATTR_PARAM_REF_FASE, ca.getPARAMREFFASE());
			attr(e, XML_ATTR_PARAM_REF_TIPDOC, ca.getPARAMREFTIPODOC());
			attr(e, XML_ATTR_IMPLEMENTACION, ca.getIMPLEMENTACION());
			attr(e, XML_ATTR_PAQUETE, ca.getPAQUETE());
			attr(e, XML_ATTR_NOMBRE_FUNCION, ca.getNOMBFUNCION());
			attr(e, XML_ATTR_COMPLEJA, ca.getCOMPLEJA());
			attr(e, XML_ATTR_EXPRESION, ca.getEXPRESION());
		}
	}

	/**
	 * Sorted by name, the field guardarMetafases matches on. Also used by cargarDESBBDD.
	 */
	private void escribirMetafases(Element c, TrMetafase[] l) {
		ordenar(l, new Clave() { public String de(Object o) { return ((TrMetafase) o).getNOMBRE(); } });
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_METAFASE);
			attr(e, XML_ATTR_ID, l[i].getREFMETAFASE());
			attr(e, XML_ATTR_NOMBRE, l[i].getNOMBRE());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
			attr(e, XML_ATTR_ORDEN, l[i].getORDEN());
			attr(e, XML_ATTR_INFORMAR, l[i].getINFORMAR());
		}
	}

	private void escribirOrganismos(Element c, TrOrganismo[] l) {
		// Sorted by code, the field guardarOrganismos matches on.
		ordenar(l, new Clave() { public String de(Object o) { return ((TrOrganismo) o).getCODORG(); } });
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_ORGANISMO);
			attr(e, XML_ATTR_ID, l[i].getREFORGANISMO());
			attr(e, XML_ATTR_CODIGO, l[i].getCODORG());
			attr(e, XML_ATTR_NOMBRE, l[i].getNOMBRE());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
			attr(e, XML_ATTR_TIPO, l[i].getTIPO());
			TpoPK tior = l[i].getTIPOORG() == null ? null : clave(l[i].getTIPOORG().getREFTIPOORG());
			attr(e, XML_ATTR_TIPO_ORG_ID, tior);
			// Organism types are noted here. escribirTiposOrganismo runs after this writer for
			// that reason.
			pendiente(E_TIOR, tior);
		}
	}

	private void escribirTiposOrganismo(Element c, TrTipoOrganismo[] l) {
		// Sorted by abbreviation, the field guardarTiposOrganismo matches on.
		ordenar(l, new Clave() { public String de(Object o) { return ((TrTipoOrganismo) o).getABREVIATURA(); } });
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_TIPO_ORGANISMO);
			attr(e, XML_ATTR_ID, l[i].getREFTIPOORG());
			attr(e, XML_ATTR_ABREVIATURA, l[i].getABREVIATURA());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
			attr(e, XML_ATTR_COD_NIWA, l[i].getCODWANDA());
			attr(e, XML_ATTR_OBSOLETO, l[i].getOBSOLETO());
		}
	}

	private void escribirNormativas(Element c, TrNormativa[] l) {
		// Sorted by title, the only field guardarNormativas uses to match norms.
		ordenar(l, new Clave() { public String de(Object o) { return ((TrNormativa) o).getTITULO(); } });
		for (int i = 0; i < l.length; i++) {
			TrNormativa n = l[i];
			Element e = hijo(c, XML_TAG_NORMATIVA);
			attr(e, XML_ATTR_ID, n.getREFNORMATIVA());
			attr(e, XML_ATTR_TITULO, n.getTITULO());
			attr(e, XML_ATTR_DESCRIPCION, n.getDESCNORMATIVA());
			attr(e, XML_ATTR_NUMERO, n.getNUMERO());
			attr(e, XML_ATTR_ANIO, n.getANYO());
			attr(e, XML_ATTR_FECHA_VIGOR, n.getFECHAVIGOR());
			attr(e, XML_ATTR_FECHA_PUBLICACION, n.getFECHAPUBLI());
			attr(e, XML_ATTR_NUM_PUBLICACION, n.getNUMPUBLI());
			attr(e, XML_ATTR_COD_NIWA, n.getCODWANDA());
			TpoPK tino = n.getTIPONORMA() == null ? null : clave(n.getTIPONORMA().getREFTIPONORM());
			TpoPK tipu = n.getTIPOPUBLI() == null ? null : clave(n.getTIPOPUBLI().getREFTIPOPUB());
			TpoPK amle = n.getAMBITOLEY() == null ? null : clave(n.getAMBITOLEY().getREFAMBITOLEY());
			attr(e, XML_ATTR_TIPO_NORMATIVA_ID, tino);
			attr(e, XML_ATTR_TIPO_PUBLICACION_ID, tipu);
			attr(e, XML_ATTR_AMBITO_LEY_ID, amle);
			// Each of the three related kinds is noted. Their writers run after this one in
			// escribirDDP.
			pendiente(E_TINO, tino);
			pendiente(E_TIPU, tipu);
			pendiente(E_AMLE, amle);
		}
	}

	private void escribirTiposNormativa(Element c, TrTipoNormativa[] l) {
		// Norm types, publication types and law scopes are all sorted and matched on import by
		// abbreviation.
		ordenar(l, new Clave() { public String de(Object o) { return ((TrTipoNormativa) o).getABREVIATURA(); } });
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_TIPO_NORMATIVA);
			attr(e, XML_ATTR_ID, l[i].getREFTIPONORM());
			attr(e, XML_ATTR_ABREVIATURA, l[i].getABREVIATURA());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
			attr(e, XML_ATTR_COD_NIWA, l[i].getCODWANDA());
			attr(e, XML_ATTR_OBSOLETO, l[i].getOBSOLETO());
		}
	}

	private void escribirTiposPublicacion(Element c, TrTipoPublicacion[] l) {
		ordenar(l, new Clave() { public String de(Object o) { return ((TrTipoPublicacion) o).getABREVIATURA(); } });
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_TIPO_PUBLICACION);
			attr(e, XML_ATTR_ID, l[i].getREFTIPOPUB());
			attr(e, XML_ATTR_ABREVIATURA, l[i].getABREVIATURA());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
			attr(e, XML_ATTR_COD_NIWA, l[i].getCODWANDA());
			attr(e, XML_ATTR_OBSOLETO, l[i].getOBSOLETO());
		}
	}

	private void escribirAmbitosLey(Element c, TrAmbitoLey[] l) {
		ordenar(l, new Clave() { public String de(Object o) { return ((TrAmbitoLey) o).getABREVIATURA(); } });
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_AMBITO_LEY);
			attr(e, XML_ATTR_ID, l[i].getREFAMBITOLEY());
			attr(e, XML_ATTR_ABREVIATURA, l[i].getABREVIATURA());
			attr(e, XML_ATTR_DESCRIPCION, l[i].getDESCRIPCION());
			attr(e, XML_ATTR_COD_NIWA, l[i].getCODWANDA());
			attr(e, XML_ATTR_OBSOLETO, l[i].getOBSOLETO());
		}
	}

	// ------------------------------------------------------------------------------------
	// Importación de la definición de procedimiento
	// ------------------------------------------------------------------------------------

	/**
	 * Lee el XML de una definición de procedimiento y busca en el destino la definición con
	 * el mismo código en el mismo sistema.
	 * @param in Flujo con el XML
	 * @throws Exception Si el XML no es válido o falla la consulta
	 */
	void importarXML(InputStream in) throws Exception {
		// Checks the connection and empties the translation maps before anything is read.
		iniciar();
		// Both are cleared first, so a failed parse leaves no stale definition or document behind.
		procedimientoXML = null;
		documento = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Doctype declarations are refused and neither XIncludes nor entity references are
		// expanded, so the parser does not pull in external content while reading the incoming
		// XML.
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		dbf.setXIncludeAware(false);
		dbf.setExpandEntityReferences(false);
		Document doc = dbf.newDocumentBuilder().parse(in);
		Element raiz = doc.getDocumentElement();
		// Only a root with the definition tag and a code attribute is accepted. The code is what
		// identifies the definition in the target system.
		if (!XML_TAG_DEF_PROCEDIMIENTO.equals(raiz.getNodeName()) || texto(raiz, XML_ATTR_CODIGO) == null)
			throw error(ERROR_EXP_XML_INVALIDO, "el XML no contiene una definición de procedimiento");
		// The document is kept only after it passes the check. guardarDDPBBDD reads it from this
		// field later.
		documento = doc;
		// The target system comes from the system code in the XML. procedimientoXML is then the
		// existing definition with the same code in that system, or null.
		idSistemaImp = sistemaDestino(texto(raiz, XML_ATTR_SISTEMA));
		procedimientoXML = buscarDDP(texto(raiz, XML_ATTR_CODIGO), idSistemaImp);
	}

	/**
	 * Devuelve la definición del destino que corresponde al XML importado, o null si no existe
	 * y se creará al guardar.
	 * @return Definición existente o null
	 */
	TrDefProcedimiento obtenerProcedimientoXML() {
		// The caller can use this to decide whether guardarDDPBBDD must be called with actualizar
		// set, since an existing definition makes it fail otherwise.
		return procedimientoXML;
	}

	/** Sistema del destino con el código indicado; si no existe, el sistema por defecto (TRSTMA) */
	private TpoPK sistemaDestino(String codigo) throws TrException {
		TrSistemaDAO dao = new TrSistemaDAO(conexion);
		// A missing code skips the lookup and goes straight to the default system.
		TrSistema s = codigo == null ? null : (TrSistema) primeroDe(dao.obtenerSistema(null, donde(TrSistema.CAMPO_CODSTMA, codigo), null));
		if (s == null) {
			// The general constant SISTEMA_POR_DEFECTO holds the code of the system used when the
			// XML's code is not found.
			TrConstanteGn c = (TrConstanteGn) primeroDe(new TrConstanteGnDAO(conexion).obtenerConstanteGn(SISTEMA_POR_DEFECTO, null, null));
			if (c != null) s = (TrSistema) primeroDe(dao.obtenerSistema(null, donde(TrSistema.CAMPO_CODSTMA, c.getVALOR()), null));
		}
		// When neither system exists, error -20999 is raised with the code from the XML as detail.
		if (s == null) throw error(-20999L, codigo);
		return s.getREFSTMA();
	}

	/** Definición con el código indicado en el sistema, o null */
	private TrDefProcedimiento buscarDDP(String codigo, TpoPK idStma) throws TrException {
		// A definition is identified by its code within one system. A null system key becomes an
		// IS NULL test through y().
		ClausulaWhere w = donde(TrDefProcedimiento.CAMPO_ABREVIATURA, codigo);
		y(w, TrDefProcedimiento.CAMPO_REFSTMA, idStma);
		return (TrDefProcedimiento) primeroDe(obtenerDefProcedimientoDAO(conexion).obtenerDefProcedimiento(null, w, null));
	}

	/** Cláusula por un campo de nombre y el sistema de destino */
	private ClausulaWhere delSistema(Campo nombre, String valor, Campo sistema) {
		// Reusable entities are matched by name within the target system, so equal names in other
		// systems are not reused.
		return y(donde(nombre, valor), sistema, idSistemaImp);
	}

	/**
	 * Guarda en la base de datos la definición importada. Una definición nueva se crea
	 * bloqueada por el usuario de la sesión; el bloqueo se quita con
	 * desbloquearDefProcedimiento una vez anexados los archivos. Si ya existe, sólo se actualiza
	 * cuando se indica: se sustituyen sus enlaces con fases, transiciones, tareas, permisos,
	 * plazos, ficha, normativa, plantillas e información gráfica. Los archivos binarios que
	 * faltan se declaran en los flujos. Ante un error se deshace todo lo guardado.
	 * @param actualizar Si se actualiza una definición existente
	 * @param usuario Usuario de la sesión, que bloquea la definición nueva
	 * @return Clave de la definición en el destino
	 * @throws Exception Con el código ERROR_IMP_XML_* del paso que ha fallado
	 */
	TpoPK guardarDDPBBDD(boolean actualizar, String usuario) throws Exception {
		// Method name used as context in the trace messages.
		final String METODO = "guardarDDPBBDD(boolean, String)";
		log.info("Entrando en el método...", METODO);
		// Requires a prior successful importarXML. A document holding any other root is refused.
		if (documento == null || !XML_TAG_DEF_PROCEDIMIENTO.equals(documento.getDocumentElement().getNodeName()))
			throw error(ERROR_EXP_XML_INVALIDO, "no se ha importado ninguna definición de procedimiento");
		Element raiz = documento.getDocumentElement();
		// Only the translations are reset. Saving the same imported document twice starts each
		// time from empty maps.
		mapas = new HashMap();
		Connection conn = conexion.getConexion();
		// Rolling back to this savepoint undoes the rows written by this save without undoing
		// earlier work on the same connection.
		Savepoint salvado = conn.setSavepoint();
		// Holds the error code of the running step, so a failure can be reported with it.
		long paso = ERROR_IMP_XML_PROC;
		try {
			// Each step first records its error code. The order follows the reference graph: an
			// element may only reference kinds saved in an earlier step, because mapeado fails on
			// any XML key not yet mapped.
			paso = ERROR_IMP_XML_TIPO_ORGANISMO;
			guardarTiposOrganismo(raiz);
			paso = ERROR_IMP_XML_ORGANISMOS;
			guardarOrganismos(raiz);
			paso = ERROR_IMP_XML_PROC;
			// The definition key returned here is needed by every link step that follows. Families
			// and organisms must already be mapped, which is why the definition is saved right
			// after organisms.
			TpoPK id = guardarDefinicion(raiz, actualizar, usuario);
			paso = ERROR_IMP_XML_TIPO_ACTO;
			guardarTiposActo(raiz, actualizar);
			paso = ERROR_IMP_XML_PERFILES;
			guardarPerfiles(raiz, actualizar);
			paso = ERROR_IMP_XML_PARAMETROS;
			guardarParametros(raiz, actualizar);
			paso = ERROR_IMP_XML_VARIABLES;
			guardarVariables(raiz, actualizar);
			paso = ERROR_IMP_XML_BLOQUES;
			guardarBloques(raiz, actualizar);
			paso = ERROR_IMP_XML_PLANTILLAS;
			guardarPlantillas(raiz, actualizar);
			paso = ERROR_IMP_XML_TIPO_PARRAFO;
			guardarTiposParrafo(raiz, actualizar);
			paso = ERROR_IMP_XML_TIPO_DOC;
			guardarTiposDocumento(raiz, actualizar);
			paso = ERROR_IMP_XML_COND_ACC_AVI;
			guardarCondAcc(raiz, actualizar);
			paso = ERROR_IMP_XML_FASES_METAFASES;
			guardarMetafases(raiz, actualizar);
			// Phases share the metafase step's error code and must follow guardarMetafases,
			// because each phase maps its metafase reference.
			guardarFases(raiz);
			paso = ERROR_IMP_XML_TRANSICIONES;
			// Transitions need phases, act types, conditions and profiles mapped, all of which the
			// steps above provide.
			guardarTransiciones(raiz, id, actualizar);
			paso = ERROR_IMP_XML_TAREAS_FASE;
			guardarTareas(raiz, id, actualizar);
			paso = ERROR_IMP_XML_PLAZOS;
			guardarPlazos(raiz, id);
			paso = ERROR_IMP_XML_FICHA_PROC;
			guardarFicha(raiz, id);
			paso = ERROR_IMP_XML_NORMATIVA_PROC;
			guardarNormativas(raiz, id);
			paso = ERROR_IMP_XML_PLANTILLA_PROC;
			guardarPlantillasProcedimiento(raiz, id);
			paso = ERROR_IMP_XML_INF_GRAFICA;
			guardarGraficos(raiz, id);
			log.info("Saliendo del método...", METODO);
			return id;
		} catch (Exception e) {
			if (log.isErrorEnabled()) log.error(e);
			// Everything written since the savepoint is undone before the error is reported.
			conn.rollback(salvado);
			// A TrException carrying a code other than -1 is rethrown as it is. Every other
			// exception, including a TrException with -1, is wrapped with the code of the step
			// that was running.
			if (e instanceof TrException && ((TrException) e).getErrorCode() != -1) throw e;
			throw error(paso, e.getMessage());
		}
	}

	private void guardarTiposOrganismo(Element raiz) throws TrException {
		TrTipoOrganismoDAO dao = new TrTipoOrganismoDAO(conexion);
		// Organism types are matched by abbreviation with no system filter. Existing ones are
		// reused and never updated, whatever actualizar says.
		for (Iterator it = lista(raiz, XML_TAG_TIPOS_ORGANISMOS, XML_TAG_TIPO_ORGANISMO).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			TrTipoOrganismo t = (TrTipoOrganismo) primeroDe(dao.obtenerTipoOrganismo(null, donde(TrTipoOrganismo.CAMPO_ABREVIATURA, texto(e, XML_ATTR_ABREVIATURA)), null));
			TpoPK nuevo;
			if (t != null) nuevo = t.getREFTIPOORG();
			else {
				t = new TrTipoOrganismo();
				t.setABREVIATURA(texto(e, XML_ATTR_ABREVIATURA));
				t.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				t.setCODWANDA(texto(e, XML_ATTR_COD_NIWA));
				t.setOBSOLETO(texto(e, XML_ATTR_OBSOLETO));
				nuevo = dao.insertarTipoOrganismo(t);
			}
			// The translation is stored whether the type was found or inserted, so organisms can
			// resolve their type reference.
			mapear(E_TIOR, texto(e, XML_ATTR_ID), nuevo);
		}
	}

	private void guardarOrganismos(Element raiz) throws TrException {
		TrOrganismoDAO dao = new TrOrganismoDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_ORGANISMOS, XML_TAG_ORGANISMO).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// Organisms are matched by code with no system filter, and existing rows are never
			// updated.
			TrOrganismo o = (TrOrganismo) primeroDe(dao.obtenerOrganismo(null, donde(TrOrganismo.CAMPO_CODORG, texto(e, XML_ATTR_CODIGO)), null));
			TpoPK nuevo;
			if (o != null) nuevo = o.getREFORGANISMO();
			else {
				o = new TrOrganismo();
				o.setCODORG(texto(e, XML_ATTR_CODIGO));
				o.setNOMBRE(texto(e, XML_ATTR_NOMBRE));
				o.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				o.setTIPO(texto(e, XML_ATTR_TIPO));
				// The type reference resolves through the translations stored by
				// guardarTiposOrganismo, the step before this one.
				TpoPK tior = mapeado(E_TIOR, e, XML_ATTR_TIPO_ORG_ID);
				if (tior != null) o.setREFTIPOORG(tior);
				nuevo = dao.insertarOrganismo(o);
			}
			mapear(E_UORG, texto(e, XML_ATTR_ID), nuevo);
		}
	}

	/** Familias, subfamilias y la propia definición */
	private TpoPK guardarDefinicion(Element raiz, boolean actualizar, String usuario) throws Exception {
		TrDefProcedimientoDAO dao = obtenerDefProcedimientoDAO(conexion);
		// Families come root first, so each family's parent was mapped before the family is looked
		// up. A family with the same code in the target system is reused as it stands.
		for (Iterator it = lista(raiz, XML_TAG_ARBOL_FAMILIAS, XML_TAG_DEF_FAMSUBPRO).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			TrDefProcedimiento f = buscarDDP(texto(e, XML_ATTR_CODIGO), idSistemaImp);
			TpoPK nuevo;
			if (f != null) nuevo = f.getREFDEFPROC();
			else {
				f = new TrDefProcedimiento();
				f.setABREVIATURA(texto(e, XML_ATTR_CODIGO));
				f.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				f.setCATEGORIA(texto(e, XML_ATTR_CATEGORIA));
				f.setREFSTMA(idSistemaImp);
				// A root family without a parent attribute gets null here.
				f.setREFDEFPROCPADRE(mapeado(E_TIEV, e, XML_ATTR_DEFPROC_ID));
				nuevo = dao.insertarDefProcedimiento(f);
			}
			mapear(E_TIEV, texto(e, XML_ATTR_ID), nuevo);
		}
		String codigo = texto(raiz, XML_ATTR_CODIGO);
		TrDefProcedimiento d = buscarDDP(codigo, idSistemaImp);
		boolean existe = d != null;
		// Without permission to update, an existing definition stops the import with the
		// definition-step error code.
		if (existe && !actualizar) throw error(ERROR_IMP_XML_PROC, "la definición de procedimiento " + codigo + " ya existe");
		// An existing definition is overwritten field by field from the XML. A new one is built
		// from scratch with the same values.
		if (!existe) d = new TrDefProcedimiento();
		d.setABREVIATURA(codigo);
		d.setDESCRIPCION(texto(raiz, XML_ATTR_DESCRIPCION));
		d.setDESCRIPCIONAMP(texto(raiz, XML_ATTR_DESCRIP_AMPLIADA));
		d.setCOMENTARIOS(texto(raiz, XML_ATTR_COMENTARIOS));
		d.setCATEGORIA(texto(raiz, XML_ATTR_CATEGORIA));
		d.setVIGENTE(texto(raiz, XML_ATTR_VIGENTE));
		d.setINFORMAR(texto(raiz, XML_ATTR_INFORMAR));
		d.setCODWANDA(texto(raiz, XML_ATTR_COD_NIWA));
		d.setREFSTMA(idSistemaImp);
		// Parent and organ references resolve through the family and organism steps that ran
		// before the definition.
		d.setREFDEFPROCPADRE(mapeado(E_TIEV, raiz, XML_ATTR_DEFPROC_ID));
		d.setREFORGANISMO(mapeado(E_UORG, raiz, XML_ATTR_ORGANO));
		d.setREFORGCOMP(mapeado(E_UORG, raiz, XML_ATTR_ORGANO_COMPETENTE));
		d.setREFORGRES(mapeado(E_UORG, raiz, XML_ATTR_ORGANO_RESUELVE));
		d.setREFORGTRAM(mapeado(E_UORG, raiz, XML_ATTR_ORGANO_TRAMITA));
		TpoPK id;
		// An empty array by default, so guardarFases finds no previous phases when the definition
		// is new.
		fasesPrevias = new TrFase[0];
		if (existe) {
			id = d.getREFDEFPROC();
			dao.modificarDefProcedimiento(d);
			// The phases are read before limpiarDDP removes the links through which they are
			// found. guardarFases then reuses the definition's own phases by name.
			fasesPrevias = new TrFaseDAO(conexion).obtenerFasesDDP(null, id, null);
			limpiarDDP(id);
		} else {
			// A new definition is inserted and locked for the session user until
			// desbloquearDefProcedimiento runs after the archives are attached.
			id = dao.insertarDefProcedimiento(d);
			// La definición nueva queda bloqueada mientras se carga
			dao.bloquearDefProcedimiento(id, usuario);
		}
		// The root's XML id is mapped to the saved key, so references to this definition by its
		// XML key resolve to the target row.
		mapear(E_TIEV, texto(raiz, XML_ATTR_ID), id);
		String otros = texto(raiz, XML_ATTR_CONTENIDO);
		// The other-data archive is declared under the target key with the name given in the XML,
		// for anexarArchivo to fill.
		if (otros != null && !otros.equals("")) declararArchivo(ARCHIVO_TIPO_DDP, id, otros);
		return id;
	}

	private void guardarTiposActo(Element raiz, boolean actualizar) throws TrException {
		TrTipoActoDAO dao = new TrTipoActoDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_TIPOS_ACTO, XML_TAG_TIPO_ACTO).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// All reusable entities follow the same pattern: find by name or abbreviation in the
			// target system, create when missing, overwrite an existing row only when actualizar
			// is set, and always map the XML id to the target key.
			TrTipoActo t = (TrTipoActo) primeroDe(dao.obtenerTipoActo(null, delSistema(TrTipoActo.CAMPO_ABREVIATURA, texto(e, XML_ATTR_ABREVIATURA), TrTipoActo.CAMPO_REFSTMA), null));
			boolean existe = t != null;
			if (!existe) t = new TrTipoActo();
			if (!existe || actualizar) {
				t.setABREVIATURA(texto(e, XML_ATTR_ABREVIATURA));
				t.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				t.setREFSTMA(idSistemaImp);
				// On insert, the returned key is stored on the object, so the mapping below works
				// for found and new rows alike.
				if (existe) dao.modificarTipoActo(t);
				else t.setREFTIPOACTO(dao.insertarTipoActo(t));
			}
			mapear(E_TIAC, texto(e, XML_ATTR_ID), t.getREFTIPOACTO());
		}
	}

	private void guardarPerfiles(Element raiz, boolean actualizar) throws TrException {
		TrPerfilUsuarioDAO dao = new TrPerfilUsuarioDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_PERFILES_USUARIO, XML_TAG_PERFIL_USUARIO).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// Profiles are matched by name within the target system.
			TrPerfilUsuario p = (TrPerfilUsuario) primeroDe(dao.obtenerPerfilUsuario(null, delSistema(TrPerfilUsuario.CAMPO_NOMBRE, texto(e, XML_ATTR_NOMBRE), TrPerfilUsuario.CAMPO_REFSTMA), null));
			boolean existe = p != null;
			if (!existe) p = new TrPerfilUsuario();
			if (!existe || actualizar) {
				p.setNOMBRE(texto(e, XML_ATTR_NOMBRE));
				p.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				p.setREFSTMA(idSistemaImp);
				if (existe) dao.modificarPerfilUsuario(p);
				else p.setREFPERFILUSU(dao.insertarPerfilUsuario(p));
			}
			mapear(E_PEUS, texto(e, XML_ATTR_ID), p.getREFPERFILUSU());
		}
	}

	private void guardarParametros(Element raiz, boolean actualizar) throws TrException {
		TrParametroDAO dao = new TrParametroDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_PARAMETROS, XML_TAG_PARAMETRO).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// Parameters are matched by name within the target system.
			TrParametro p = (TrParametro) primeroDe(dao.obtenerParametro(null, delSistema(TrParametro.CAMPO_NOMBRE, texto(e, XML_ATTR_NOMBRE), TrParametro.CAMPO_REFSTMA), null));
			boolean existe = p != null;
			if (!existe) p = new TrParametro();
			if (!existe || actualizar) {
				p.setNOMBRE(texto(e, XML_ATTR_NOMBRE));
				p.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				p.setTIPO(texto(e, XML_ATTR_TIPO));
				// The size attribute is parsed as an integer and left null when missing.
				p.setTAMANIO(entero(e, XML_ATTR_SIZE));
				p.setREFSTMA(idSistemaImp);
				if (existe) dao.modificarParametro(p);
				else p.setREFPARAM(dao.insertarParametro(p));
			}
			mapear(E_PARA, texto(e, XML_ATTR_ID), p.getREFPARAM());
		}
	}

	private void guardarVariables(Element raiz, boolean actualizar) throws TrException {
		TrVariableDAO dao = new TrVariableDAO(conexion);
		TrParametroVariableDAO pvDAO = new TrParametroVariableDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_VARIABLES, XML_TAG_VARIABLE).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// Variables are matched by name within the target system.
			TrVariable v = (TrVariable) primeroDe(dao.obtenerVariable(null, delSistema(TrVariable.CAMPO_NOMBRE, texto(e, XML_ATTR_NOMBRE), TrVariable.CAMPO_REFSTMA), null));
			boolean existe = v != null;
			if (!existe) v = new TrVariable();
			if (!existe || actualizar) {
				v.setNOMBRE(texto(e, XML_ATTR_NOMBRE));
				v.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				v.setFUNCION(texto(e, XML_ATTR_NOMBRE_FUNCION));
				v.setPAQUETE(texto(e, XML_ATTR_PAQUETE));
				v.setIMPLEMENTACION(texto(e, XML_ATTR_IMPLEMENTACION));
				// The act type resolves through the act-type step, which runs before parameters
				// and variables.
				v.setREFTIPOACTO(mapeado(E_TIAC, e, XML_ATTR_TIPO_ACTO_ID));
				v.setREFSTMA(idSistemaImp);
				if (existe) {
					// Updating replaces the whole parameter list: each existing link is deleted
					// before the XML links are inserted below.
					dao.modificarVariable(v);
					TrParametroVariable[] pv = pvDAO.obtenerParametroVariable(null, v.getREFVARIABLE(), null, null);
					for (int i = 0; i < pv.length; i++) pvDAO.eliminarParametroVariable(pv[i].getPARAMETRO().getREFPARAM(), v.getREFVARIABLE());
				} else v.setREFVARIABLE(dao.insertarVariable(v));
				for (Iterator ip = lista(e, XML_TAG_PARAMETROS_VARIABLE, XML_TAG_PARAMETRO_VARIABLE).iterator(); ip.hasNext();) {
					Element p = (Element) ip.next();
					TrParametroVariable pv = new TrParametroVariable();
					pv.setREFPARAM(mapeado(E_PARA, p, XML_ATTR_PARAMETRO_ID));
					pv.setREFVARIABLE(v.getREFVARIABLE());
					// A missing order is stored as 0.
					pv.setORDEN(entero(p, XML_ATTR_ORDEN) == null ? new Integer(0) : entero(p, XML_ATTR_ORDEN));
					// The empty keys are passed as holders for the DAO's output values.
					pvDAO.insertarParametroVariable(pv, new TpoPK(), new TpoPK());
				}
			}
			mapear(E_VARI, texto(e, XML_ATTR_ID), v.getREFVARIABLE());
		}
	}

	private void guardarBloques(Element raiz, boolean actualizar) throws TrException {
		TrBloqueDAO dao = new TrBloqueDAO(conexion);
		TrParametroBloqueDAO pbDAO = new TrParametroBloqueDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_BLOQUES, XML_TAG_BLOQUE).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// Blocks are matched by name within the target system.
			TrBloque b = (TrBloque) primeroDe(dao.obtenerBloque(null, delSistema(TrBloque.CAMPO_NOMBRE, texto(e, XML_ATTR_NOMBRE), TrBloque.CAMPO_REFSTMA), null));
			boolean existe = b != null;
			if (!existe) b = new TrBloque();
			if (!existe || actualizar) {
				b.setNOMBRE(texto(e, XML_ATTR_NOMBRE));
				b.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				b.setTIPO(texto(e, XML_ATTR_TIPO));
				b.setINFORMAR(texto(e, XML_ATTR_INFORMAR));
				b.setREFSTMA(idSistemaImp);
				if (existe) {
					// As with variables, updating first removes every parameter link, so the XML
					// list is the only one left.
					dao.modificarBloque(b);
					TrParametroBloque[] pb = pbDAO.obtenerParametroBloque(null, b.getREFBLOQUE(), null, null);
					for (int i = 0; i < pb.length; i++) pbDAO.eliminarParametroBloque(pb[i].getPARAMETRO().getREFPARAM(), b.getREFBLOQUE());
				} else b.setREFBLOQUE(dao.insertarBloque(b));
				for (Iterator ip = lista(e, XML_TAG_PARAMETROS_BLOQUE, XML_TAG_PARAMETRO_BLOQUE).iterator(); ip.hasNext();) {
					Element p = (Element) ip.next();
					TrParametroBloque pb = new TrParametroBloque();
					pb.setREFPARAM(mapeado(E_PARA, p, XML_ATTR_PARAMETRO_ID));
					pb.setREFBLOQUE(b.getREFBLOQUE());
					// A missing order is stored as 0.
					pb.setORDEN(entero(p, XML_ATTR_ORDEN) == null ? new Integer(0) : entero(p, XML_ATTR_ORDEN));
					pbDAO.insertarParametroBloque(pb, new TpoPK(), new TpoPK());
				}
			}
			mapear(E_BLOQ, texto(e, XML_ATTR_ID), b.getREFBLOQUE());
		}
	}

	private void guardarPlantillas(Element raiz, boolean actualizar) throws TrException {
		TrPlantillaDAO dao = new TrPlantillaDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_PLANTILLAS, XML_TAG_PLANTILLA).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// Plantillas are matched by name within the target system.
			TrPlantilla p = (TrPlantilla) primeroDe(dao.obtenerPlantilla(null, delSistema(TrPlantilla.CAMPO_NOMBRE, texto(e, XML_ATTR_NOMBRE), TrPlantilla.CAMPO_REFSTMA), null));
			boolean existe = p != null;
			if (!existe) p = new TrPlantilla();
			if (!existe || actualizar) {
				p.setNOMBRE(texto(e, XML_ATTR_NOMBRE));
				p.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				p.setNOMBINFORME(texto(e, XML_ATTR_NOMBRE_INFORME));
				p.setREFSTMA(idSistemaImp);
				if (existe) dao.modificarPlantilla(p);
				else p.setREFPLANTILLA(dao.insertarPlantilla(p));
			}
			mapear(E_PLAN, texto(e, XML_ATTR_ID), p.getREFPLANTILLA());
		}
	}

	private void guardarTiposParrafo(Element raiz, boolean actualizar) throws TrException {
		TrTipoParrafoDAO dao = new TrTipoParrafoDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_TIPOS_PARRAFOS, XML_TAG_TIPO_PARRAFO).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// Paragraph types are matched by abbreviation within the target system.
			TrTipoParrafo t = (TrTipoParrafo) primeroDe(dao.obtenerTipoParrafo(null, delSistema(TrTipoParrafo.CAMPO_ABREVIATURA, texto(e, XML_ATTR_ABREVIATURA), TrTipoParrafo.CAMPO_REFSTMA), null));
			boolean existe = t != null;
			if (!existe) t = new TrTipoParrafo();
			if (!existe || actualizar) {
				t.setABREVIATURA(texto(e, XML_ATTR_ABREVIATURA));
				t.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				t.setPARRAFO(texto(e, XML_ATTR_CONTENIDO));
				t.setALINEACION(texto(e, XML_ATTR_ALINEACION));
				t.setETIQUETA(texto(e, XML_ATTR_ETIQUETA));
				t.setESTILO(texto(e, XML_ATTR_ESTILO));
				t.setESTILOETIQ(texto(e, XML_ATTR_ESTILO_ETIQ));
				t.setUBICACION(texto(e, XML_ATTR_UBICACION));
				t.setEDITABLE(texto(e, XML_ATTR_EDITABLE));
				t.setFORMATO(texto(e, XML_ATTR_FORMATO));
				t.setNOMBREFICHERO(texto(e, XML_ATTR_NOMBRE_FICHERO));
				t.setREFSTMA(idSistemaImp);
				if (existe) dao.modificarTipoParrafo(t);
				else t.setREFTIPOPARR(dao.insertarTipoParrafo(t));
				// The image is declared only when the row was written, so an existing type that is
				// left untouched keeps its current image.
				archivoImportado(e, ARCHIVO_TIPO_TIPOPARRAFO, t.getREFTIPOPARR());
			}
			mapear(E_TIPA, texto(e, XML_ATTR_ID), t.getREFTIPOPARR());
		}
	}

	/**
	 * Tipos de documento con sus párrafos y variables. Un tipo de documento escrito sólo con
	 * su nombre (reutilizable no descargado) debe existir en el destino.
	 */
	private void guardarTiposDocumento(Element raiz, boolean actualizar) throws TrException {
		TrTipoDocumentoDAO dao = new TrTipoDocumentoDAO(conexion);
		TrParrafoTipoDocumentoDAO parrDAO = obtenerParrafoTipoDocumentoDAO(conexion);
		TrVariableTipoDocumentoDAO varDAO = new TrVariableTipoDocumentoDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_TIPOS_DOCUMENTOS, XML_TAG_TIPO_DOCUMENTO).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			String nombre = texto(e, XML_ATTR_NOMBRE);
			// Document types are matched by name within the target system.
			TrTipoDocumento t = (TrTipoDocumento) primeroDe(dao.obtenerTipoDocumento(null, delSistema(TrTipoDocumento.CAMPO_NOMBRE, nombre, TrTipoDocumento.CAMPO_REFSTMA), null));
			boolean existe = t != null;
			// Full elements always carry a description attribute, because the export writes an
			// empty one for a null description. Its absence marks a name-only element.
			boolean completo = texto(e, XML_ATTR_DESCRIPCION) != null;
			// A name-only element cannot create a type, so the named type must already exist in
			// the target system.
			if (!existe && !completo) throw error(ERROR_IMP_XML_TIPO_DOC, "el tipo de documento reutilizable " + nombre + " no existe");
			if (!existe) t = new TrTipoDocumento();
			// A name-only element, or an existing type when actualizar is not set, is only mapped.
			// Its paragraphs and variables stay as they are.
			if (completo && (!existe || actualizar)) {
				t.setNOMBRE(nombre);
				t.setETIQUETA(texto(e, XML_ATTR_ETIQUETA));
				t.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				t.setENTRADASALIDA(texto(e, XML_ATTR_ENT_SAL));
				t.setINCGEN(texto(e, XML_ATTR_INC_GEN));
				t.setMULTIPLE(texto(e, XML_ATTR_MULTIPLE));
				t.setTEXTOAUXILIAR(texto(e, XML_ATTR_TEXTO_AUX));
				t.setFECHAFIRMA(texto(e, XML_ATTR_FECHA_FIRMA));
				t.setINFORMAR(texto(e, XML_ATTR_INFORMAR));
				t.setARCHIVABLE(texto(e, XML_ATTR_ARCHIVABLE));
				t.setVERSIONABLE(texto(e, XML_ATTR_VERSIONABLE));
				t.setREUTILIZABLE(texto(e, XML_ATTR_REUTILIZABLE));
				t.setMODOGEN(texto(e, XML_ATTR_MODOGEN));
				t.setFUSIONAR(texto(e, XML_ATTR_FUSIONAR));
				t.setFIRMADIGI(texto(e, XML_ATTR_FIRMA_DIGITAL));
				t.setTIPOFIRMA(texto(e, XML_ATTR_TIPO_FIRMA));
				t.setREGISTRABLE(texto(e, XML_ATTR_REGISTRABLE));
				t.setNOTIFICABLE(texto(e, XML_ATTR_NOTIFICABLE));
				t.setOBSOLETO(texto(e, XML_ATTR_OBSOLETO));
				t.setCODWANDA(texto(e, XML_ATTR_COD_NIWA));
				t.setFORMATO(texto(e, XML_ATTR_FORMATO));
				t.setNOMBREFICHERO(texto(e, XML_ATTR_NOMBRE_FICHERO));
				TpoPK plan = mapeado(E_PLAN, e, XML_ATTR_PLANTILLA_ID);
				// The plantilla object loaded with an existing row is cleared, so the mapped key
				// is the only plantilla link set on the row.
				t.setPLANTILLA(null);
				if (plan != null) t.setREFPLANTILLA(plan);
				t.setREFSTMA(idSistemaImp);
				if (existe) {
					dao.modificarTipoDocumento(t);
					// Updating deletes every paragraph and variable link first, because the XML
					// lists are inserted again below.
					biblioteca.eliminarParrafosTipoDocumento(t.getREFTIPODOC());
					varDAO.eliminarVariableTipoDocumento(t.getREFTIPODOC());
				} else t.setREFTIPODOC(dao.insertarTipoDocumento(t));
				// The Office template archive is declared under the target key of the type.
				archivoImportado(e, ARCHIVO_TIPO_TIPODOC, t.getREFTIPODOC());
				for (Iterator ip = lista(e, XML_TAG_PARRAFOS_TIPDOC, XML_TAG_PARRAFO_TIPDOC).iterator(); ip.hasNext();) {
					Element p = (Element) ip.next();
					TrParrafoTipoDocumento parr = new TrParrafoTipoDocumento();
					parr.setREFTIPODOC(t.getREFTIPODOC());
					parr.setREFTIPOPARR(mapeado(E_TIPA, p, XML_ATTR_TIPO_PARRAFO));
					parr.setORDEN(entero(p, XML_ATTR_ORDEN));
					parr.setALINEACION(texto(p, XML_ATTR_ALINEACION));
					parr.setETIQUETA(texto(p, XML_ATTR_ETIQUETA));
					parr.setEDITABLE(texto(p, XML_ATTR_EDITABLE));
					parr.setESTILO(texto(p, XML_ATTR_ESTILO));
					parr.setESTILOETIQ(texto(p, XML_ATTR_ESTILO_ETIQ));
					parr.setFUSIONAR(texto(p, XML_ATTR_FUSIONAR));
					parr.setFORMATO(texto(p, XML_ATTR_FORMATO));
					parr.setNOMBREFICHERO(texto(p, XML_ATTR_NOMBRE_FICHERO));
					Element txt = primero(p, XML_TAG_PARRAFO);
					// Paragraph text comes from the child element written by the export. An
					// element without one stores a null text.
					parr.setPARRAFO(txt == null ? null : txt.getTextContent());
					TpoPK idParr = parrDAO.insertarParrafoTipoDocumento(parr);
					// The paragraph image is declared under the key the insert just returned.
					archivoImportado(p, ARCHIVO_TIPO_PARRAFOTIPODOC, idParr);
				}
				for (Iterator iv = lista(e, XML_TAG_VARIABLES_TIPDOC, XML_TAG_VARIABLE_ID).iterator(); iv.hasNext();) {
					Element v = (Element) iv.next();
					TrVariableTipoDocumento vt = new TrVariableTipoDocumento();
					vt.setREFTIPODOC(t.getREFTIPODOC());
					// The variable reference resolves through the variables step, which runs
					// before document types.
					vt.setREFVARIABLE(mapeado(E_VARI, v, XML_ATTR_VARIABLE_ID));
					varDAO.insertarVariableTipoDocumento(vt, new TpoPK(), new TpoPK());
				}
			}
			mapear(E_TIDO, texto(e, XML_ATTR_ID), t.getREFTIPODOC());
		}
	}

	private void guardarCondAcc(Element raiz, boolean actualizar) throws TrException {
		TrCondicionAccionDAO dao = new TrCondicionAccionDAO(conexion);
		// Each group pairs container and element tags with the type letter stored in the row: C, A
		// or W.
		String[][] grupos = { { XML_TAG_CONDICIONES, XML_TAG_CONDICION, "C" }, { XML_TAG_ACCIONES, XML_TAG_ACCION, "A" },
			{ XML_TAG_AVISOS, XML_TAG_AVISO, "W" } };
		for (int g = 0; g < grupos.length; g++) {
			for (Iterator it = lista(raiz, grupos[g][0], grupos[g][1]).iterator(); it.hasNext();) {
				Element e = (Element) it.next();
				ClausulaWhere w = delSistema(TrCondicionAccion.CAMPO_NOMBRE, texto(e, XML_ATTR_NOMBRE), TrCondicionAccion.CAMPO_REFSTMA);
				// The type is part of the match, so a condition and an action with the same name
				// remain separate rows.
				y(w, TrCondicionAccion.CAMPO_TIPO, grupos[g][2]);
				TrCondicionAccion ca = (TrCondicionAccion) primeroDe(dao.obtenerCondicionAccion(null, w, null));
				boolean existe = ca != null;
				if (!existe) ca = new TrCondicionAccion();
				if (!existe || actualizar) {
					ca.setTIPO(grupos[g][2]);
					ca.setNOMBRE(texto(e, XML_ATTR_NOMBRE));
					ca.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
					ca.setPARAMREFEXP(texto(e, XML_ATTR_PARAM_REF_EXP));
					ca.setPARAMREFTRAN(texto(e, XML_ATTR_PARAM_REF_TRAN));
					ca.setPARAMREFDOCPER(texto(e, XML_ATTR_PARAM_REF_DOCPER));
					ca.setPARAMREFEXPXFAS(texto(e, XML_ATTR_PARAM_REF_EXPXFAS));
					ca.setPARAMREFDEFPROC(texto(e, XML_ATTR_PARAM_REF_TIPEVO));
					ca.setPARAMFECHA(texto(e, XML_ATTR_PARAM_REF_FECHA));
					ca.setPARAMUSUARIO(texto(e, XML_ATTR_PARAM_USUARIO));
					ca.setPARAMREFFASE(texto(e, XML_ATTR_PARAM_REF_FASE));
					ca.setPARAMREFTIPODOC(texto(e, XML_ATTR_PARAM_REF_TIPDOC));
					ca.setIMPLEMENTACION(texto(e, XML_ATTR_IMPLEMENTACION));
					ca.setPAQUETE(texto(e, XML_ATTR_PAQUETE));
					ca.setNOMBFUNCION(texto(e, XML_ATTR_NOMBRE_FUNCION));
					ca.setCOMPLEJA(texto(e, XML_ATTR_COMPLEJA));
					ca.setEXPRESION(texto(e, XML_ATTR_EXPRESION));
					ca.setREFSTMA(idSistemaImp);
					if (existe) dao.modificarCondicionAccion(ca);
					else ca.setREFCONDACC(dao.insertarCondicionAccion(ca));
				}
				// All three kinds share one translation type, matching the single type the export
				// notes them under.
				mapear(E_COAC, texto(e, XML_ATTR_ID), ca.getREFCONDACC());
			}
		}
	}

	private void guardarMetafases(Element raiz, boolean actualizar) throws TrException {
		TrMetafaseDAO dao = new TrMetafaseDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_METAFASES, XML_TAG_METAFASE).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// Metafases are matched by name within the target system.
			TrMetafase m = (TrMetafase) primeroDe(dao.obtenerMetafase(null, delSistema(TrMetafase.CAMPO_NOMBRE, texto(e, XML_ATTR_NOMBRE), TrMetafase.CAMPO_REFSTMA), null));
			boolean existe = m != null;
			if (!existe) m = new TrMetafase();
			if (!existe || actualizar) {
				m.setNOMBRE(texto(e, XML_ATTR_NOMBRE));
				m.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				m.setORDEN(entero(e, XML_ATTR_ORDEN));
				m.setINFORMAR(texto(e, XML_ATTR_INFORMAR));
				m.setREFSTMA(idSistemaImp);
				if (existe) dao.modificarMetafase(m);
				else m.setREFMETAFASE(dao.insertarMetafase(m));
			}
			mapear(E_META, texto(e, XML_ATTR_ID), m.getREFMETAFASE());
		}
	}

	/**
	 * Fases: las propias de la definición no llevan definición (TR_FASES.TIEV_X_TIEV nulo) y se
	 * buscan por nombre entre las que usaba antes de actualizarse; las que representan otra
	 * definición (código del XML) la llevan y se buscan por nombre y esa definición.
	 */
	private void guardarFases(Element raiz) throws TrException {
		TrFaseDAO dao = new TrFaseDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_FASES, XML_TAG_FASE).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			String nombre = texto(e, XML_ATTR_NOMBRE);
			TpoPK duena = null;
			String codDuena = texto(e, XML_ATTR_DEF_PROCEDIMIENTO);
			// A code in the XML means the phase stands for another definition. If that definition
			// does not exist in the target, the phase is treated as one of this definition's own.
			if (codDuena != null) {
				TrDefProcedimiento d = buscarDDP(codDuena, idSistemaImp);
				if (d != null) duena = d.getREFDEFPROC();
			}
			TrFase f = null;
			// A phase of another definition is looked up by name and owner in the target. An own
			// phase is only reused from those the definition had before the update; for a new
			// definition that list is empty, so every own phase is inserted.
			if (duena != null) f = (TrFase) primeroDe(dao.obtenerFase(null, y(donde(TrFase.CAMPO_NOMBRE, nombre), TrFase.CAMPO_REFDEFPROC, duena), null));
			else for (int i = 0; i < fasesPrevias.length; i++)
				if (fasesPrevias[i].getDEFPROC() == null && nombre.equals(fasesPrevias[i].getNOMBRE())) f = fasesPrevias[i];
			// A phase of another definition that already exists is only mapped, never modified.
			if (f != null && duena != null) {
				mapear(E_FASE, texto(e, XML_ATTR_ID), f.getREFFASE());
				continue;
			}
			boolean existe = f != null;
			if (!existe) f = new TrFase();
			f.setNOMBRE(nombre);
			f.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
			f.setORDEN(entero(e, XML_ATTR_ORDEN));
			f.setINFORMAR(texto(e, XML_ATTR_INFORMAR));
			f.setTEXTOAUXILIAR(texto(e, XML_ATTR_TEXTO_AUX));
			f.setREFMETAFASE(mapeado(E_META, e, XML_ATTR_METAFASE_ID));
			// The owner is null for own phases, matching how own phases are recognised in
			// fasesPrevias.
			f.setREFDEFPROC(duena);
			f.setREFSTMA(idSistemaImp);
			if (existe) dao.modificarFase(f);
			else f.setREFFASE(dao.insertarFase(f));
			mapear(E_FASE, texto(e, XML_ATTR_ID), f.getREFFASE());
		}
	}

	/** Transición del XML con las claves del destino */
	private TrTransicion transicion(Element e) throws TrException {
		// Builds an unsaved transition. guardarTransiciones decides whether it matches an existing
		// one or is inserted.
		TrTransicion t = new TrTransicion();
		t.setETIQUETA(texto(e, XML_ATTR_ETIQUETA));
		t.setETIQLARGA(texto(e, XML_ATTR_ETIQ_LARGA));
		t.setORDEN(entero(e, XML_ATTR_ORDEN));
		t.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
		t.setDESCFECHA(texto(e, XML_ATTR_DESC_FECHA));
		// A missing type defaults to N and a missing validity to S, so a transition whose XML
		// lacks them still gets values.
		t.setTIPO(TrUtil.comprobarNulo(texto(e, XML_ATTR_TIPO), "N"));
		t.setVALIDA(TrUtil.comprobarNulo(texto(e, XML_ATTR_VALIDA), "S"));
		t.setINFORMAR(texto(e, XML_ATTR_INFORMAR));
		t.setREFTIPOACTO(mapeado(E_TIAC, e, XML_ATTR_TIPO_ACTO_ID));
		Element ini = primero(e, XML_TAG_FASE_INI);
		// The start phase resolves through the phase step, which runs before transitions.
		if (ini != null) t.setREFFASEINI(mapeado(E_FASE, ini, XML_ATTR_FASE_ID));
		// Only the first phase listed under the end-phases container is used.
		Element fin = primero(primero(e, XML_TAG_FASES_FIN), XML_TAG_FASE_ID);
		if (fin != null) t.setREFFASEFIN(mapeado(E_FASE, fin, XML_ATTR_FASE_ID));
		// The parent reference needs the parent already mapped, which the pass loop in
		// guardarTransiciones ensures.
		t.setREFTRANSPADRE(mapeado(E_TRAN, e, XML_ATTR_TRANSICION_ID));
		return t;
	}

	/**
	 * Transiciones: se reutiliza la transición igual (tipo, validez, etiqueta, fases y padre)
	 * si ya existe; después se enlazan con la definición con sus datos, condiciones, acciones,
	 * avisos y permisos.
	 */
	private void guardarTransiciones(Element raiz, TpoPK idDDP, boolean actualizar) throws TrException {
		TrTransicionDAO dao = new TrTransicionDAO(conexion);
		// Copied so saved elements can be removed from the list while later passes go on.
		List pendientesT = new ArrayList(lista(raiz, XML_TAG_TRANSICIONES, XML_TAG_TRANSICION));
		Map transiciones = new LinkedHashMap();
		// Las hijas se guardan después que su padre
		while (!pendientesT.isEmpty()) {
			// Each pass saves every transition whose parent is absent or already mapped. Worked
			// case: a child listed before its parent is skipped in the first pass and saved in the
			// second; a parent listed first lets both be saved in one pass.
			int antes = pendientesT.size();
			for (Iterator it = pendientesT.iterator(); it.hasNext();) {
				Element e = (Element) it.next();
				String padre = texto(e, XML_ATTR_TRANSICION_ID);
				Map m = (Map) mapas.get(E_TRAN);
				if (padre != null && (m == null || !m.containsKey(padre))) continue;
				it.remove();
				TrTransicion t = transicion(e);
				// An identical transition already in the target, as existeTransicion decides, is
				// reused. It is modified only when actualizar is set.
				TpoPK existe = dao.existeTransicion(t);
				if (existe != null) {
					t.setREFTRANSICION(existe);
					if (actualizar) dao.modificarTransicion(t);
				} else t.setREFTRANSICION(dao.insertarTransicion(t));
				mapear(E_TRAN, texto(e, XML_ATTR_ID), t.getREFTRANSICION());
				// Keeps the order of saving, so the links below are made parents first.
				transiciones.put(e, t);
			}
			// A pass that saves nothing means some parent never appears in the XML or parents form
			// a cycle, and that is reported instead of looping forever.
			if (pendientesT.size() == antes) throw error(ERROR_EXP_XML_INVALIDO, "transiciones con padre inexistente");
		}
		TrTransicionDefProcedimientoDAO tdDAO = new TrTransicionDefProcedimientoDAO(conexion);
		TrCondAccionTransicionDAO caDAO = new TrCondAccionTransicionDAO(conexion);
		TrTransicionPerfilDAO perfDAO = new TrTransicionPerfilDAO(conexion);
		// Links to the definition are made only after all transitions exist, because the provider
		// reference may point to any transition in the XML.
		for (Iterator it = transiciones.entrySet().iterator(); it.hasNext();) {
			Map.Entry en = (Map.Entry) it.next();
			Element e = (Element) en.getKey();
			TrTransicion t = (TrTransicion) en.getValue();
			TrTransicionDefProcedimiento td = new TrTransicionDefProcedimiento();
			td.setREFDEFPROC(idDDP);
			td.setTRANSICION(t);
			td.setNUMMAX(entero(e, XML_ATTR_MAX_OCURRENCIAS));
			td.setUNIDAD(texto(e, XML_ATTR_UNIDAD));
			td.setNUMUNIDADES(entero(e, XML_ATTR_NUMERO_UDS));
			td.setDESCFECHALIM(texto(e, XML_ATTR_FECHA_LIMITE));
			// The provider transition resolves here, now that every transition of the XML has been
			// mapped.
			td.setREFTRANPROV(mapeado(E_TRAN, e, XML_ATTR_TRANSFASE_ID));
			tdDAO.insertarTransicionDefProcedimiento(td, new TpoPK(), new TpoPK());
			// The three kinds of link use the same DAO and differ only in container, tag and id
			// attribute.
			guardarEnlacesCondAcc(e, XML_TAG_CONDICIONES_TRANSICION, XML_TAG_CONDICION_TRANSICION, XML_ATTR_CONDICION_ID, caDAO, t, idDDP);
			guardarEnlacesCondAcc(e, XML_TAG_ACCIONES_TRANSICION, XML_TAG_ACCION_TRANSICION, XML_ATTR_ACCION_ID, caDAO, t, idDDP);
			guardarEnlacesCondAcc(e, XML_TAG_AVISOS_TRANSICION, XML_TAG_AVISO_TRANSICION, XML_ATTR_AVISO_ID, caDAO, t, idDDP);
			for (Iterator ip = lista(e, XML_TAG_PERMISOS_TRAMITACION, XML_TAG_PERFIL_TRANSICION).iterator(); ip.hasNext();) {
				Element p = (Element) ip.next();
				TrTransicionPerfil tp = new TrTransicionPerfil();
				// The permission is tied to the link row just inserted, which carries the
				// definition and the transition.
				tp.setTRANDEFPROC(td);
				tp.setREFPERFILUSU(mapeado(E_PEUS, p, XML_ATTR_PERFIL_ID));
				tp.setPERMISO(texto(p, XML_ATTR_PERMISO));
				perfDAO.insertarTransicionPerfil(tp, new TpoPK(), new TpoPK(), new TpoPK());
			}
		}
	}

	/**
	 * Inserts one link row per element. The condition-action object holds only its mapped key,
	 * which is all the link needs.
	 */
	private void guardarEnlacesCondAcc(Element e, String contenedor, String tag, String attrId, TrCondAccionTransicionDAO dao,
			TrTransicion t, TpoPK idDDP) throws TrException {
		for (Iterator it = lista(e, contenedor, tag).iterator(); it.hasNext();) {
			Element c = (Element) it.next();
			TrCondAccionTransicion ct = new TrCondAccionTransicion();
			TrCondicionAccion ca = new TrCondicionAccion();
			ca.setREFCONDACC(mapeado(E_COAC, c, attrId));
			ct.setCONDACC(ca);
			ct.setTRANSICION(t);
			ct.setREFDEFPROC(idDDP);
			ct.setOBLIGATORIA(texto(c, XML_ATTR_OBLIGATORIA));
			ct.setVALIDA(texto(c, XML_ATTR_VALIDA));
			ct.setMOSTRARMSJ(texto(c, XML_ATTR_MOSTRAR_MSJ));
			ct.setCOMPROBAR(texto(c, XML_ATTR_COMPROBAR));
			ct.setMENSAJEOK(texto(c, XML_ATTR_MENSAJE_OK));
			ct.setMENSAJENOOK(texto(c, XML_ATTR_MENSAJE_NO_OK));
			dao.insertarCondAccionTransicion(ct, new TpoPK(), new TpoPK(), new TpoPK());
		}
	}

	/** Identificadores de condiciones, acciones y avisos de una tarea, con su elemento */
	private List enlacesTarea(Element e) {
		// Each entry pairs the element with the name of the attribute that holds its key, because
		// conditions, actions and warnings use different attribute names.
		List l = new ArrayList();
		String[][] g = { { XML_TAG_CONDICIONES_TAREA, XML_TAG_CONDICION_TAREA, XML_ATTR_CONDICION_ID },
			{ XML_TAG_ACCIONES_TAREA, XML_TAG_ACCION_TAREA, XML_ATTR_ACCION_ID }, { XML_TAG_AVISOS_TAREA, XML_TAG_AVISO_TAREA, XML_ATTR_AVISO_ID } };
		for (int i = 0; i < g.length; i++)
			for (Iterator it = lista(e, g[i][0], g[i][1]).iterator(); it.hasNext();) l.add(new Object[] { it.next(), g[i][2] });
		return l;
	}

	/** Tareas de las fases: bloques y documentos permitidos, con sus enlaces */
	private void guardarTareas(Element raiz, TpoPK idDDP, boolean actualizar) throws TrException {
		TrBloquePermitidoDAO blqDAO = new TrBloquePermitidoDAO(conexion);
		TrDocumentoPermitidoDAO docDAO = new TrDocumentoPermitidoDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_TAREAS_FASE, XML_TAG_TAREA_FASE).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// The phase resolves through the phase step and is shared by both branches below.
			TpoPK idFase = mapeado(E_FASE, e, XML_ATTR_FASE_ID);
			// Any type other than manipular-datos, including the generate and incorporate types,
			// is saved as a document task.
			if (XML_TASK_MANIPULAR_DATOS.equals(texto(e, XML_ATTR_TIPO))) {
				TrBloquePermitido b = new TrBloquePermitido();
				b.setREFFASE(idFase);
				// The calling block is optional and set only when the XML gives one.
				TpoPK ini = mapeado(E_BLOQ, e, XML_ATTR_TAREA_LLAMANTE_ID);
				if (ini != null) b.setREFBLOQUEINI(ini);
				b.setREFBLOQUEFIN(mapeado(E_BLOQ, e, XML_ATTR_TIPODOC_BLOQUE_ID));
				b.setETIQUETA(texto(e, XML_ATTR_ETIQUETA));
				b.setETIQLARGA(texto(e, XML_ATTR_ETIQ_LARGA));
				b.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				b.setOBLIGATORIO(texto(e, XML_ATTR_OBLIGATORIA));
				b.setVALIDO(texto(e, XML_ATTR_VALIDA));
				b.setORDEN(entero(e, XML_ATTR_ORDEN));
				b.setINFORMAR(texto(e, XML_ATTR_INFORMAR));
				// An identical permitted block already in the target is reused and modified only
				// when actualizar is set.
				TpoPK existe = blqDAO.existeBloquePermitido(b);
				if (existe != null) {
					b.setREFBLOQUEPER(existe);
					if (actualizar) blqDAO.modificarBloquePermitido(b);
				} else b.setREFBLOQUEPER(blqDAO.insertarBloquePermitido(b));
				// The link to the definition holds the plazo data, as escribirDatosTarea wrote it.
				TrBloquePermitidoDefProc bd = new TrBloquePermitidoDefProc();
				bd.setREFDEFPROC(idDDP);
				bd.setBLOQUEPER(b);
				bd.setUNIDAD(texto(e, XML_ATTR_UNIDAD));
				bd.setNUMUNIDADES(entero(e, XML_ATTR_NUMERO_UDS));
				bd.setDESCFECHALIM(texto(e, XML_ATTR_FECHA_LIMITE));
				new TrBloquePermitidoDefProcDAO(conexion).insertarBloquePermitidoDefProc(bd, new TpoPK(), new TpoPK());
				TrCondAccionBloquePermitidoDAO caDAO = new TrCondAccionBloquePermitidoDAO(conexion);
				for (Iterator ic = enlacesTarea(e).iterator(); ic.hasNext();) {
					// Each entry from enlacesTarea holds the element and the name of its id
					// attribute.
					Object[] par = (Object[]) ic.next();
					Element c = (Element) par[0];
					TrCondAccionBloquePermitido cb = new TrCondAccionBloquePermitido();
					TrCondicionAccion ca = new TrCondicionAccion();
					ca.setREFCONDACC(mapeado(E_COAC, c, (String) par[1]));
					cb.setCONDACC(ca);
					cb.setBLOQUEPER(b);
					cb.setREFDEFPROC(idDDP);
					cb.setOBLIGATORIA(texto(c, XML_ATTR_OBLIGATORIA));
					cb.setVALIDA(texto(c, XML_ATTR_VALIDA));
					cb.setMOSTRARMSJ(texto(c, XML_ATTR_MOSTRAR_MSJ));
					cb.setCOMPROBAR(texto(c, XML_ATTR_COMPROBAR));
					cb.setMENSAJEOK(texto(c, XML_ATTR_MENSAJE_OK));
					cb.setMENSAJENOOK(texto(c, XML_ATTR_MENSAJE_NO_OK));
					caDAO.insertarCondAccionBloquePermitido(cb, new TpoPK(), new TpoPK(), new TpoPK());
				}
				TrBloquePermitidoPerfilDAO perfDAO = new TrBloquePermitidoPerfilDAO(conexion);
				for (Iterator ip = lista(e, XML_TAG_PERMISOS_TRAMITACION, XML_TAG_PERFIL_TAREA).iterator(); ip.hasNext();) {
					Element p = (Element) ip.next();
					TrBloquePermitidoPerfil bp = new TrBloquePermitidoPerfil();
					bp.setREFPERFILUSU(mapeado(E_PEUS, p, XML_ATTR_PERFIL_ID));
					bp.setREFDEFPROC(idDDP);
					bp.setREFFASE(idFase);
					// An absent calling block is passed as an empty key.
					bp.setREFBLOQUEINI(ini == null ? new TpoPK() : ini);
					bp.setREFBLOQUEFIN(b.getBLOQUEFIN().getREFBLOQUE());
					bp.setREFBLOQUEPER(b.getREFBLOQUEPER());
					perfDAO.insertarBloquePermitidoPerfil(bp, new TpoPK(), new TpoPK(), new TpoPK());
				}
			} else {
				// The document type resolves through the document-type step, which runs before
				// tasks.
				TpoPK idTido = mapeado(E_TIDO, e, XML_ATTR_TIPODOC_BLOQUE_ID);
				TrDocumentoPermitido d = new TrDocumentoPermitido();
				d.setREFFASE(idFase);
				d.setREFTIPODOC(idTido);
				d.setETIQUETA(texto(e, XML_ATTR_ETIQUETA));
				d.setETIQLARGA(texto(e, XML_ATTR_ETIQ_LARGA));
				d.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				d.setOBLIGATORIO(texto(e, XML_ATTR_OBLIGATORIA));
				d.setVALIDO(texto(e, XML_ATTR_VALIDA));
				d.setORDEN(entero(e, XML_ATTR_ORDEN));
				d.setINFORMAR(texto(e, XML_ATTR_INFORMAR));
				// A permitted document is found by the values set above. Existing ones are
				// modified only when actualizar is set.
				TpoPK existe = docDAO.existeDocumentoPermitido(d);
				if (existe != null) {
					d.setREFDOCPER(existe);
					if (actualizar) docDAO.modificarDocumentoPermitido(d);
				} else d.setREFDOCPER(docDAO.insertarDocumentoPermitido(d));
				TrDocumentoPermitidoDefProc dd = new TrDocumentoPermitidoDefProc();
				dd.setREFDEFPROC(idDDP);
				dd.setDOCPER(d);
				dd.setUNIDAD(texto(e, XML_ATTR_UNIDAD));
				dd.setNUMUNIDADES(entero(e, XML_ATTR_NUMERO_UDS));
				dd.setDESCFECHALIM(texto(e, XML_ATTR_FECHA_LIMITE));
				new TrDocumentoPermitidoDefProcDAO(conexion).insertarDocumentoPermitidoDefProc(dd, new TpoPK(), new TpoPK());
				// Document links are keyed by document type, phase and definition rather than by a
				// task key.
				TrCondAccionDocumentoPermitidoDAO caDAO = new TrCondAccionDocumentoPermitidoDAO(conexion);
				for (Iterator ic = enlacesTarea(e).iterator(); ic.hasNext();) {
					Object[] par = (Object[]) ic.next();
					Element c = (Element) par[0];
					TrCondAccionDocumentoPermitido cd = new TrCondAccionDocumentoPermitido();
					TrCondicionAccion ca = new TrCondicionAccion();
					ca.setREFCONDACC(mapeado(E_COAC, c, (String) par[1]));
					cd.setCONDACC(ca);
					cd.setREFTIPODOC(idTido);
					cd.setREFFASE(idFase);
					cd.setREFDEFPROC(idDDP);
					cd.setOBLIGATORIA(texto(c, XML_ATTR_OBLIGATORIA));
					cd.setVALIDA(texto(c, XML_ATTR_VALIDA));
					cd.setMOSTRARMSJ(texto(c, XML_ATTR_MOSTRAR_MSJ));
					cd.setCOMPROBAR(texto(c, XML_ATTR_COMPROBAR));
					cd.setMENSAJEOK(texto(c, XML_ATTR_MENSAJE_OK));
					cd.setMENSAJENOOK(texto(c, XML_ATTR_MENSAJE_NO_OK));
					caDAO.insertarCondAccionDocumentoPermitido(cd, new TpoPK(), new TpoPK(), new TpoPK(), new TpoPK());
				}
				TrDocumentoPermitidoPerfilDAO perfDAO = new TrDocumentoPermitidoPerfilDAO(conexion);
				for (Iterator ip = lista(e, XML_TAG_PERMISOS_TRAMITACION, XML_TAG_PERFIL_TAREA).iterator(); ip.hasNext();) {
					Element p = (Element) ip.next();
					TrDocumentoPermitidoPerfil dp = new TrDocumentoPermitidoPerfil();
					dp.setREFPERFILUSU(mapeado(E_PEUS, p, XML_ATTR_PERFIL_ID));
					// Unlike block permissions, document permissions carry a permission value.
					dp.setPERMISO(texto(p, XML_ATTR_PERMISO));
					dp.setREFTIPODOC(idTido);
					dp.setREFFASE(idFase);
					dp.setREFDEFPROC(idDDP);
					perfDAO.insertarDocumentoPermitidoPerfil(dp, new TpoString(), new TpoPK(), new TpoPK(), new TpoPK(), new TpoPK());
				}
			}
		}
	}

	/** Plazos de la definición: se reutilizan por abreviatura y se enlazan sus transiciones finales */
	private void guardarPlazos(Element raiz, TpoPK idDDP) throws TrException {
		TrCaducidadDAO dao = new TrCaducidadDAO(conexion);
		TrLimiteCaducidadDAO limDAO = new TrLimiteCaducidadDAO(conexion);
		// The plazos live two levels down, under the control container and then the simple-plazos
		// container, as escribirDDP nests them.
		for (Iterator it = lista(primero(raiz, XML_TAG_CONTROL_PLAZOS), XML_TAG_PLAZOS_SIMPLES, XML_TAG_PLAZO_SIMPLE).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// A plazo is matched by abbreviation within this definition and is always overwritten,
			// whatever actualizar says.
			ClausulaWhere w = y(donde(TrCaducidad.CAMPO_ABREVIATURA, texto(e, XML_ATTR_ABREVIATURA)), TrCaducidad.CAMPO_REFDEFPROC, idDDP);
			TrCaducidad c = (TrCaducidad) primeroDe(dao.obtenerCaducidad(null, w, null));
			boolean existe = c != null;
			if (!existe) c = new TrCaducidad();
			c.setABREVIATURA(texto(e, XML_ATTR_ABREVIATURA));
			c.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
			c.setUNIDAD(texto(e, XML_ATTR_UNIDAD));
			c.setNUMUNIDADES(entero(e, XML_ATTR_NUMERO_UDS));
			c.setTIPO(texto(e, XML_ATTR_TIPO));
			c.setVIGENTE(texto(e, XML_ATTR_VIGENTE));
			c.setTRANSICION(null);
			// The starting transition is optional and resolves through the transition step.
			TpoPK tran = mapeado(E_TRAN, e, XML_ATTR_TRANSICION_ID);
			if (tran != null) c.setREFTRANSICION(tran);
			c.setREFDEFPROC(idDDP);
			if (existe) dao.modificarCaducidad(c);
			else c.setREFCADUCIDAD(dao.insertarCaducidad(c));
			// When an existing definition is updated, limpiarDDP has already removed the old
			// limits, so the XML list is inserted afresh.
			for (Iterator il = lista(e, XML_TAG_TRANSICIONES_FIN, XML_TAG_TRANSICION_ID).iterator(); il.hasNext();) {
				TrLimiteCaducidad l = new TrLimiteCaducidad();
				l.setREFCADUCIDAD(c.getREFCADUCIDAD());
				l.setREFTRANSICION(mapeado(E_TRAN, (Element) il.next(), XML_ATTR_TRANSICION_ID));
				limDAO.insertarLimiteCaducidad(l, new TpoPK(), new TpoPK());
			}
		}
	}

	/** Ficha: tipos de indicación (se crean si faltan) e indicaciones */
	private void guardarFicha(Element raiz, TpoPK idDDP) throws TrException {
		// A missing ficha element leaves both loops empty, because hijos and lista accept a null
		// parent.
		Element ficha = primero(raiz, XML_TAG_FICHA_PROCEDIMIENTO);
		TrTipoIndicacionDAO tiDAO = new TrTipoIndicacionDAO(conexion);
		for (Iterator it = lista(ficha, XML_TAG_TIPOS_INDICACION, XML_TAG_TIPO_INDICACION).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// Indication types are matched by abbreviation with no system filter, and existing
			// ones are never updated.
			TrTipoIndicacion t = (TrTipoIndicacion) primeroDe(tiDAO.obtenerTipoIndicacion(null, donde(TrTipoIndicacion.CAMPO_ABREVIATURA, texto(e, XML_ATTR_ABREVIATURA)), null));
			TpoPK nuevo;
			if (t != null) nuevo = t.getREFTIPOIND();
			else {
				t = new TrTipoIndicacion();
				t.setABREVIATURA(texto(e, XML_ATTR_ABREVIATURA));
				t.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				t.setCODWANDA(texto(e, XML_ATTR_COD_NIWA));
				t.setOBSOLETO(texto(e, XML_ATTR_OBSOLETO));
				nuevo = tiDAO.insertarTipoIndicacion(t);
			}
			mapear(E_TIIN, texto(e, XML_ATTR_ID), nuevo);
		}
		TrIndicacionFichaDAO dao = new TrIndicacionFichaDAO(conexion);
		// Indications are always inserted. On update, limpiarDDP has already removed the old ones.
		for (Iterator it = hijos(ficha, XML_TAG_INDICACION_FICHA).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			TrIndicacionFicha i = new TrIndicacionFicha();
			i.setREFDEFPROC(idDDP);
			i.setREFTIPOINDICA(mapeado(E_TIIN, e, XML_ATTR_TIPO_INDICACION_ID));
			i.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
			dao.insertarIndicacionFicha(i);
		}
	}

	/** Normativa: tipos, ámbitos y normas se buscan o crean; después se enlazan con la definición */
	private void guardarNormativas(Element raiz, TpoPK idDDP) throws TrException {
		// Norm types, publication types and law scopes are matched by abbreviation with no system
		// filter, inserted when missing and never updated.
		TrTipoNormativaDAO tnDAO = new TrTipoNormativaDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_TIPOS_NORMATIVA, XML_TAG_TIPO_NORMATIVA).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			TrTipoNormativa t = (TrTipoNormativa) primeroDe(tnDAO.obtenerTipoNormativa(null, donde(TrTipoNormativa.CAMPO_ABREVIATURA, texto(e, XML_ATTR_ABREVIATURA)), null));
			if (t == null) {
				t = new TrTipoNormativa();
				t.setABREVIATURA(texto(e, XML_ATTR_ABREVIATURA));
				t.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				t.setCODWANDA(texto(e, XML_ATTR_COD_NIWA));
				t.setOBSOLETO(texto(e, XML_ATTR_OBSOLETO));
				t.setREFTIPONORM(tnDAO.insertarTipoNormativa(t));
			}
			mapear(E_TINO, texto(e, XML_ATTR_ID), t.getREFTIPONORM());
		}
		TrTipoPublicacionDAO tpDAO = new TrTipoPublicacionDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_TIPOS_PUBLICACION, XML_TAG_TIPO_PUBLICACION).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			TrTipoPublicacion t = (TrTipoPublicacion) primeroDe(tpDAO.obtenerTipoPublicacion(null, donde(TrTipoPublicacion.CAMPO_ABREVIATURA, texto(e, XML_ATTR_ABREVIATURA)), null));
			if (t == null) {
				t = new TrTipoPublicacion();
				t.setABREVIATURA(texto(e, XML_ATTR_ABREVIATURA));
				t.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				// Publication types store their code as an integer, so a non-numeric code
				// attribute fails the step.
				t.setCODWANDA(entero(e, XML_ATTR_COD_NIWA));
				t.setOBSOLETO(texto(e, XML_ATTR_OBSOLETO));
				t.setREFTIPOPUB(tpDAO.insertarTipoPublicacion(t));
			}
			mapear(E_TIPU, texto(e, XML_ATTR_ID), t.getREFTIPOPUB());
		}
		TrAmbitoLeyDAO alDAO = new TrAmbitoLeyDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_AMBITOS_LEY, XML_TAG_AMBITO_LEY).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			TrAmbitoLey a = (TrAmbitoLey) primeroDe(alDAO.obtenerAmbitoLey(null, donde(TrAmbitoLey.CAMPO_ABREVIATURA, texto(e, XML_ATTR_ABREVIATURA)), null));
			if (a == null) {
				a = new TrAmbitoLey();
				a.setABREVIATURA(texto(e, XML_ATTR_ABREVIATURA));
				a.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
				a.setCODWANDA(texto(e, XML_ATTR_COD_NIWA));
				a.setOBSOLETO(texto(e, XML_ATTR_OBSOLETO));
				a.setREFAMBITOLEY(alDAO.insertarAmbitoLey(a));
			}
			mapear(E_AMLE, texto(e, XML_ATTR_ID), a.getREFAMBITOLEY());
		}
		TrNormativaDAO nDAO = new TrNormativaDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_NORMATIVAS, XML_TAG_NORMATIVA).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// Norms are matched by title alone. An existing norm is reused without reading its
			// other fields.
			ClausulaWhere w = donde(TrNormativa.CAMPO_TITULO, texto(e, XML_ATTR_TITULO));
			TrNormativa n = (TrNormativa) primeroDe(nDAO.obtenerNormativa(null, w, null));
			if (n == null) {
				n = new TrNormativa();
				n.setTITULO(texto(e, XML_ATTR_TITULO));
				n.setDESCNORMATIVA(texto(e, XML_ATTR_DESCRIPCION));
				n.setNUMERO(largo(e, XML_ATTR_NUMERO));
				n.setANYO(entero(e, XML_ATTR_ANIO));
				// A date that does not match FORMATO_FECHA is reported with the norms error code
				// and the parser's message.
				try {
					n.setFECHAVIGOR(fecha(e, XML_ATTR_FECHA_VIGOR));
					n.setFECHAPUBLI(fecha(e, XML_ATTR_FECHA_PUBLICACION));
				} catch (ParseException ex) {
					throw error(ERROR_IMP_XML_NORMATIVAS, ex.getMessage());
				}
				n.setNUMPUBLI(largo(e, XML_ATTR_NUM_PUBLICACION));
				n.setCODWANDA(texto(e, XML_ATTR_COD_NIWA));
				TpoPK tino = mapeado(E_TINO, e, XML_ATTR_TIPO_NORMATIVA_ID);
				TpoPK tipu = mapeado(E_TIPU, e, XML_ATTR_TIPO_PUBLICACION_ID);
				TpoPK amle = mapeado(E_AMLE, e, XML_ATTR_AMBITO_LEY_ID);
				if (tino != null) n.setREFTIPONORMA(tino);
				if (tipu != null) n.setREFTIPOPUBLI(tipu);
				if (amle != null) n.setREFAMBITOLEY(amle);
				n.setREFNORMATIVA(nDAO.insertarNormativa(n));
			}
			mapear(E_NORM, texto(e, XML_ATTR_ID), n.getREFNORMATIVA());
		}
		TrNormativaDefProcedimientoDAO ndDAO = new TrNormativaDefProcedimientoDAO(conexion);
		// Each reference in the definition's norm list resolves through the norms saved above and
		// becomes one link row.
		for (Iterator it = lista(raiz, XML_TAG_NORMATIVAS_DEFPROC, XML_TAG_NORMATIVA_ID).iterator(); it.hasNext();) {
			TrNormativaDefProcedimiento nd = new TrNormativaDefProcedimiento();
			nd.setREFDEFPROC(idDDP);
			nd.setREFNORMATIVA(mapeado(E_NORM, (Element) it.next(), XML_ATTR_ID));
			ndDAO.insertarNormativaDefProcedimiento(nd, new TpoPK(), new TpoPK());
		}
	}

	/** Plantillas propias de la definición; su fichero se anexa como archivo PP */
	private void guardarPlantillasProcedimiento(Element raiz, TpoPK idDDP) throws TrException {
		TrPlantillaProcedimientoDAO dao = new TrPlantillaProcedimientoDAO(conexion);
		for (Iterator it = lista(raiz, XML_TAG_PLANTILLAS_PROCEDIMIENTO, XML_TAG_PLANTILLA_PROCEDIMIENTO).iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// Own plantillas are always inserted. On update, limpiarDDP has already removed the
			// old ones.
			TrPlantillaProcedimiento p = new TrPlantillaProcedimiento();
			p.setREFDEFPROC(idDDP);
			p.setNOMBRE(texto(e, XML_ATTR_NOMBRE));
			p.setDESCRIPCION(texto(e, XML_ATTR_DESCRIPCION));
			p.setNOMBREFICHERO(texto(e, XML_ATTR_NOMBRE_FICHERO));
			p.setFORMATO(texto(e, XML_ATTR_FORMATO));
			// The new key returned by the insert is the key under which the plantilla file is
			// declared.
			archivoImportado(e, ARCHIVO_TIPO_PLANTILLAPROC, dao.insertarPlantillaProcedimiento(p));
		}
	}

	/** Información gráfica: diagrama, metafases, extremos, transiciones y nodos */
	private void guardarGraficos(Element raiz, TpoPK idDDP) throws TrException {
		// Diagrams are direct children of the root, as escribirGraficos writes them.
		for (Iterator it = hijos(raiz, XML_TAG_DEFPROC_GR).iterator(); it.hasNext();) {
			Element g = (Element) it.next();
			TrDefProcedimientoGr dg = new TrDefProcedimientoGr();
			dg.setREFDEFPROC(idDDP);
			dg.setDESCDIAGRAMA(texto(g, XML_ATTR_DESCRIPCION));
			// Each diagram gets a new key, and everything below it is inserted under that key.
			TpoPK idGr = new TrDefProcedimientoGrDAO(conexion).insertarDefProcedimientoGr(dg);
			TrMetafaseGrDAO mDAO = new TrMetafaseGrDAO(conexion);
			for (Iterator im = lista(g, XML_TAG_GRAFICOS_METAFASE, XML_TAG_METAFASE_GR).iterator(); im.hasNext();) {
				Element e = (Element) im.next();
				TrMetafaseGr m = new TrMetafaseGr();
				m.setREFDEFPROCGR(idGr);
				m.setREFMETAFASE(mapeado(E_META, e, XML_ATTR_METAFASE_ID));
				m.setXIZQ(entero(e, XML_ATTR_XIZQ));
				m.setYARR(entero(e, XML_ATTR_YARR));
				m.setANCHO(entero(e, XML_ATTR_ANCHO));
				m.setALTO(entero(e, XML_ATTR_ALTO));
				m.setCOLORFONDO(largo(e, XML_ATTR_COLOR_FONDO));
				m.setCOLORTEXTO(largo(e, XML_ATTR_COLOR_TEXTO));
				// Graphic metafases are mapped so that the end points below can reference them.
				mapear(E_METG, texto(e, XML_ATTR_ID), mDAO.insertarMetafaseGr(m));
			}
			TrExtremoTransicionGrDAO xDAO = new TrExtremoTransicionGrDAO(conexion);
			for (Iterator ix = lista(g, XML_TAG_GRAFICOS_EXTREMOS_TRANSICION, XML_TAG_EXTREMOTRAN_GR).iterator(); ix.hasNext();) {
				Element e = (Element) ix.next();
				TrExtremoTransicionGr x = new TrExtremoTransicionGr();
				x.setREFDEFPROCGR(idGr);
				TpoPK fase = mapeado(E_FASE, e, XML_ATTR_FASE_ID);
				if (fase != null) x.setREFFASE(fase);
				// End points may refer to a phase, a graphic metafase, or neither; each reference
				// is set only when present.
				TpoPK metg = mapeado(E_METG, e, XML_ATTR_METAFASE_GR_ID);
				if (metg != null) x.setREFMETAFASEGR(metg);
				x.setTIPO(texto(e, XML_ATTR_TIPO));
				x.setXIZQ(entero(e, XML_ATTR_XIZQ));
				x.setYARR(entero(e, XML_ATTR_YARR));
				x.setANCHO(entero(e, XML_ATTR_ANCHO));
				x.setALTO(entero(e, XML_ATTR_ALTO));
				x.setCOLORFONDO(largo(e, XML_ATTR_COLOR_FONDO));
				x.setCOLORTEXTO(largo(e, XML_ATTR_COLOR_TEXTO));
				// End points are mapped before the lines, whose start and end refer to them.
				mapear(E_EXTG, texto(e, XML_ATTR_ID), xDAO.insertarExtremoTransicionGr(x));
			}
			TrTransicionGrDAO tDAO = new TrTransicionGrDAO(conexion);
			TrNodoTransicionGrDAO nDAO = new TrNodoTransicionGrDAO(conexion);
			for (Iterator itg = lista(g, XML_TAG_GRAFICOS_TRANSICION, XML_TAG_TRANSICION_GR).iterator(); itg.hasNext();) {
				Element e = (Element) itg.next();
				TrTransicionGr t = new TrTransicionGr();
				t.setREFDEFPROCGR(idGr);
				TpoPK tran = mapeado(E_TRAN, e, XML_ATTR_TRANSICION_ID);
				if (tran != null) t.setREFTRANSICION(tran);
				TpoPK ini = mapeado(E_EXTG, e, XML_ATTR_EXTREMOTRAN_INI);
				if (ini != null) t.setREFEXTGRINI(ini);
				TpoPK fin = mapeado(E_EXTG, e, XML_ATTR_EXTREMOTRAN_FIN);
				if (fin != null) t.setREFEXTGRIFIN(fin);
				t.setCOLORLINEA(largo(e, XML_ATTR_COLOR_LINEA));
				t.setCOLORTEXTO(largo(e, XML_ATTR_COLOR_TEXTO));
				TpoPK idTg = tDAO.insertarTransicionGr(t);
				mapear(E_TRAG, texto(e, XML_ATTR_ID), idTg);
				for (Iterator in = lista(e, XML_TAG_NODOS_TRANSICION, XML_TAG_NODO_TRANGR).iterator(); in.hasNext();) {
					Element n = (Element) in.next();
					TrNodoTransicionGr nodo = new TrNodoTransicionGr();
					// Nodes belong to the line just inserted and keep the order given in the XML.
					nodo.setREFTRANSGR(idTg);
					nodo.setX(entero(n, XML_ATTR_X));
					nodo.setY(entero(n, XML_ATTR_Y));
					nodo.setORDEN(entero(n, XML_ATTR_ORDEN));
					nDAO.insertarNodoTransicionGr(nodo);
				}
			}
		}
	}

	// ------------------------------------------------------------------------------------
	// Borrado de la definición de procedimiento
	// ------------------------------------------------------------------------------------

	/**
	 * Quita de la definición todos sus enlaces: condiciones, acciones y avisos, permisos de
	 * perfiles, transiciones, tareas, límites de plazos, información gráfica, indicaciones de
	 * la ficha, plantillas propias y normativa. Las filas compartidas (fases, transiciones,
	 * bloques y documentos permitidos) se conservan.
	 */
	private void limpiarDDP(TpoPK id) throws TrException {
		// Dependent rows go before the rows they point to: condition links and permissions first,
		// then limits and transition links, task links, and for each diagram its nodes, lines, end
		// points and metafases before the diagram itself.
		biblioteca.eliminarCondicionTransicion(id);
		biblioteca.eliminarTransicionPerfil(id);
		biblioteca.eliminarCondicionDocumentoPermitido(id);
		biblioteca.eliminarDocumentoPermitidoPerfil(id);
		biblioteca.eliminarBloquePermitidoXevolucionYperfil(id);
		TrCondAccionBloquePermitidoDAO caDAO = new TrCondAccionBloquePermitidoDAO(conexion);
		TrCondAccionBloquePermitido[] ca = caDAO.obtenerCondAccionBloquePermitido(null, id, null, null, null);
		// Each block condition link is deleted by its three keys: condition, definition and
		// permitted block.
		for (int i = 0; i < ca.length; i++)
			caDAO.eliminarCondAccionBloquePermitido(ca[i].getCONDACC().getREFCONDACC(), id, ca[i].getBLOQUEPER().getREFBLOQUEPER());
		TrLimiteCaducidadDAO limDAO = new TrLimiteCaducidadDAO(conexion);
		TrCaducidad[] cad = new TrCaducidadDAO(conexion).obtenerCaducidad(null, donde(TrCaducidad.CAMPO_REFDEFPROC, id), null);
		for (int i = 0; i < cad.length; i++) {
			TrLimiteCaducidad[] lim = limDAO.obtenerLimiteCaducidad(cad[i].getREFCADUCIDAD(), null, null, null);
			// Only the limits are removed. The plazos themselves stay, and guardarPlazos reuses
			// them by abbreviation.
			for (int j = 0; j < lim.length; j++) limDAO.eliminarLimiteCaducidad(cad[i].getREFCADUCIDAD(), lim[j].getTRANSICION().getREFTRANSICION());
		}
		biblioteca.borrarTransicionesXtipoEvol(id);
		TrBloquePermitidoDefProcDAO bdDAO = new TrBloquePermitidoDefProcDAO(conexion);
		TrBloquePermitidoDefProc[] bd = bdDAO.obtenerBloquePermitidoDefProc(null, id, null, null);
		// Only the link between each permitted block and this definition goes; the block itself
		// stays for other definitions.
		for (int i = 0; i < bd.length; i++) bdDAO.eliminarBloquePermitidoDefProcUTL(bd[i].getBLOQUEPER().getREFBLOQUEPER(), id);
		TrDocumentoPermitidoDefProc[] dd = new TrDocumentoPermitidoDefProcDAO(conexion).obtenerDocumentoPermitidoDefProc(null, id, null, null);
		for (int i = 0; i < dd.length; i++)
			biblioteca.borrarDocumentosPermitidosXevolucion(id, refFase(dd[i].getDOCPER().getFASE()), refTipoDoc(dd[i].getDOCPER().getTIPODOC()));
		TrDefProcedimientoGr[] gr = new TrDefProcedimientoGrDAO(conexion).obtenerDefProcedimientoGr(null, donde(TrDefProcedimientoGr.CAMPO_REFDEFPROC, id), null);
		for (int i = 0; i < gr.length; i++) {
			biblioteca.eliminarNodoTransicionGr(gr[i].getREFDEFPROCGR());
			biblioteca.eliminarTransicionGr(gr[i].getREFDEFPROCGR());
			biblioteca.eliminarExtremoTransicionGr(gr[i].getREFDEFPROCGR());
			biblioteca.eliminarMetafaseGr(gr[i].getREFDEFPROCGR());
		}
		biblioteca.eliminarDefProcedimientoGr(id);
		new TrIndicacionFichaDAO(conexion).eliminarIndicacionesFicha(id);
		new TrPlantillaProcedimientoDAO(conexion).eliminarPlantillasProcedimiento(id);
		new TrNormativaDefProcedimientoDAO(conexion).eliminarNormativasProcedimiento(id);
	}

	/**
	 * Borra una definición de procedimiento que no usa ningún expediente.
	 * <ul>
	 * <li>BORRADO_BASICO: la definición, sus plazos, relaciones, versiones y enlaces; las
	 * fases que la representan quedan sin definición.</li>
	 * <li>BORRADO_INTERMEDIO: además, las transiciones y los documentos permitidos que no usa
	 * otra definición (las transiciones que usan expedientes se invalidan).</li>
	 * <li>BORRADO_AVANZADO: además, las fases que usaba y que no usa ningún expediente ni otra fila.</li>
	 * </ul>
	 * @param id Clave de la definición
	 * @param tipoBorrado Tipo de borrado (BORRADO_*)
	 * @throws Exception Si la definición está en uso o falla el borrado
	 */
	void borrarProcedimiento(TpoPK id, String tipoBorrado) throws Exception {
		final String METODO = "borrarProcedimiento(TpoPK, String)";
		log.info("Entrando en el método...", METODO);
		iniciar();
		// The check runs before the savepoint, so a definition that has expedientes fails with
		// nothing written.
		if (biblioteca.existeEnCambiosEvolucionExpediente(id))
			throw error(ERROR_IMP_XML_BORRADO_PROC, "la definición de procedimiento tiene expedientes");
		// True for both the intermediate and the advanced level, so advanced also does everything
		// intermediate does.
		boolean intermedio = BORRADO_INTERMEDIO.equals(tipoBorrado) || BORRADO_AVANZADO.equals(tipoBorrado);
		Connection conn = conexion.getConexion();
		Savepoint salvado = conn.setSavepoint();
		try {
			// Transitions, documents and phases are read before limpiarDDP removes the links
			// through which they are found.
			TrTransicionDefProcedimiento[] trans = new TrTransicionDefProcedimientoDAO(conexion).obtenerTransicionDefProcedimiento(null, id, null, null);
			TrDocumentoPermitidoDefProc[] docs = new TrDocumentoPermitidoDefProcDAO(conexion).obtenerDocumentoPermitidoDefProc(null, id, null, null);
			TrFaseDAO faseDAO = new TrFaseDAO(conexion);
			TrFase[] fases = faseDAO.obtenerFasesDDP(null, id, null);
			limpiarDDP(id);
			TrCaducidadDAO cadDAO = new TrCaducidadDAO(conexion);
			TrCaducidad[] cad = cadDAO.obtenerCaducidad(null, donde(TrCaducidad.CAMPO_REFDEFPROC, id), null);
			// Unlike limpiarDDP, deletion also removes the plazos themselves.
			for (int i = 0; i < cad.length; i++) cadDAO.eliminarCaducidad(cad[i].getREFCADUCIDAD());
			new TrRelacionDAO(conexion).eliminarRelaciones(id);
			TrVersionDefProcedimientoDAO verDAO = new TrVersionDefProcedimientoDAO(conexion);
			TrVersionDefProcedimiento[] ver = verDAO.obtenerVersionDefProcedimiento(id, null, null, null);
			// Versions are deleted by definition and by the expediente type of each version row.
			for (int i = 0; i < ver.length; i++) verDAO.eliminarVersionDefProcedimiento(id, ver[i].getTIPOEXP().getREFTIPOEXP());
			// Runs before the definition row is deleted at the end, so no phase still points to it
			// then.
			faseDAO.invalidadFasesDefProc(id);
			if (intermedio) {
				TrTransicionDAO tDAO = new TrTransicionDAO(conexion);
				for (int i = 0; i < trans.length; i++) {
					TrTransicion t = trans[i].getTRANSICION();
					// A transition still used by another definition is left untouched.
					if (biblioteca.existenEvolParaEstaTransicion(t, id)) continue;
					// A transition that expedientes have used is kept and marked invalid together
					// with its child transitions, because its history still needs it.
					if (biblioteca.existenTransicionesEnExpedientesEnFase(t) || biblioteca.existeTransicionConAvisosCaducidadesEnExpediente(t)
							|| biblioteca.existeExCadExp(t)) {
						biblioteca.invalidarTransicionesHijas(t);
						biblioteca.invalidarTransicion(t);
					} else {
						// Otherwise dependent rows go first, and the transition itself is deleted
						// only if nothing else still refers to it.
						biblioteca.borrarLimitesCaducidadesXtransicion(t);
						biblioteca.borrarCaducidadesXtransicion(t);
						biblioteca.borrarRelacionesXtransicion(t);
						biblioteca.borrarNodosTranGrXtransicion(t);
						biblioteca.borrarTransicionesGrXtransicion(t);
						biblioteca.borrarTransicionesHijasDeTransicion(t);
						borrarSiSePuede(conn, tDAO, t.getREFTRANSICION());
					}
				}
				for (int i = 0; i < docs.length; i++) {
					TrDocumentoPermitido d = docs[i].getDOCPER();
					// A permitted document still used by another definition is left untouched.
					if (biblioteca.existenDocumentosPermitidosXevolucion(d.getFASE(), d, id)) continue;
					// A document type that expedientes have used keeps its permitted documents,
					// which are only invalidated. Otherwise they are deleted.
					if (biblioteca.existenExpedientesDelTipoDocumento(refTipoDoc(d.getTIPODOC())))
						biblioteca.invalidarDocumentosPermitidos(refFase(d.getFASE()), refTipoDoc(d.getTIPODOC()));
					else biblioteca.borrarDocumentoPermitido(refFase(d.getFASE()), refTipoDoc(d.getTIPODOC()));
				}
			}
			if (BORRADO_AVANZADO.equals(tipoBorrado)) {
				for (int i = 0; i < fases.length; i++) {
					TpoPK f = fases[i].getREFFASE();
					// Phases where expedientes are present are kept.
					if (biblioteca.existenExpedientesEnFase(f)) continue;
					// A savepoint per phase lets a failed delete be rolled back on its own while
					// the rest of the deletion goes on.
					Savepoint sp = conn.setSavepoint();
					try {
						biblioteca.borrarExtremoGraficoEnFase(f);
						biblioteca.borrarRelacionesEnFase(f);
						faseDAO.eliminarFase(f);
					} catch (TrException ex) {
						// La fase la usa todavía otra fila: se conserva
						conn.rollback(sp);
					}
				}
			}
			// The definition row itself is deleted last, once nothing that this method removes
			// points to it any more.
			obtenerDefProcedimientoDAO(conexion).eliminarDefProcedimiento(id);
			log.info("Saliendo del método...", METODO);
		} catch (Exception e) {
			if (log.isErrorEnabled()) log.error(e);
			conn.rollback(salvado);
			// Same reporting rule as guardarDDPBBDD: codes other than -1 pass through, and
			// everything else gets the deletion error code.
			if (e instanceof TrException && ((TrException) e).getErrorCode() != -1) throw e;
			throw error(ERROR_IMP_XML_BORRADO_PROC, e.getMessage());
		}
	}

	/** Borra una transición salvo que otra fila la use todavía */
	private void borrarSiSePuede(Connection conn, TrTransicionDAO dao, TpoPK idTrans) throws Exception {
		// Rolling back to this savepoint undoes only the failed delete and keeps the outer work.
		// Other exception types reach the caller's rollback.
		Savepoint sp = conn.setSavepoint();
		try {
			dao.eliminarTransicion(idTrans);
		} catch (TrException ex) {
			conn.rollback(sp);
		}
	}

	// ------------------------------------------------------------------------------------
	// Exportación del expediente
	// ------------------------------------------------------------------------------------

	/**
	 * Carga en el documento un expediente: sus datos y su definición activa, su evolución por
	 * las fases, sus interesados, expedientes relacionados, usuarios asignados y tareas.
	 * @param idExpediente Clave del expediente
	 * @param error Recibe el texto del error si la carga falla
	 * @throws TrException Si la carga falla
	 */
	void cargarExpedienteBBDD(TpoPK idExpediente, TpoString error) throws TrException {
		// Method name used as context in the trace messages.
		final String METODO = "cargarExpedienteBBDD(TpoPK, TpoString)";
		log.info("Entrando en el método...", METODO);
		try {
			iniciar();
			TrExpediente exp = (TrExpediente) primeroDe(new TrExpedienteDAO(conexion).obtenerExpediente(idExpediente, null, null));
			// Error -20001 is looked up in the error table when the expediente does not exist.
			if (exp == null) throw error(-20001L, null);
			Element raiz = nuevoDocumento(XML_TAG_EXPEDIENTE);
			// Only the active evolution change gives the definition. An expediente without one is
			// exported without definition attributes or system code.
			ClausulaWhere w = donde(TrCambioEvolExp.CAMPO_REFEXPEDIENTE, idExpediente);
			y(w, TrCambioEvolExp.CAMPO_ACTIVO, "S");
			TrCambioEvolExp cambio = (TrCambioEvolExp) primeroDe(new TrCambioEvolExpDAO(conexion).obtenerCambioEvolExp(null, w, null));
			TrDefProcedimiento ddp = (cambio == null || cambio.getDEFPROC() == null) ? null : defProc(cambio.getDEFPROC().getREFDEFPROC());
			TrSistema stma = ddp == null ? null : sistema(refStma(ddp.getSTMA()));
			attr(raiz, XML_ATTR_ID, exp.getREFEXP());
			attr(raiz, XML_ATTR_NUMERO, exp.getNUMEXP());
			attr(raiz, XML_ATTR_TITULO, exp.getTITULOEXP());
			// Organ names are written rather than keys, because this export is meant for reading
			// and is never imported.
			attr(raiz, XML_ATTR_ORGANO, nombreOrganismo(exp.getREFORGANISMO()));
			attr(raiz, XML_ATTR_ORGANO_ENVIA, nombreOrganismo(exp.getREFORGENVIA()));
			attr(raiz, XML_ATTR_SISTEMA, stma == null ? null : stma.getCODSTMA());
			attr(raiz, XML_ATTR_MOTOR_TRAMITA, motor());
			if (ddp != null) {
				attr(raiz, XML_ATTR_DEF_PROCEDIMIENTO_ID, ddp.getREFDEFPROC());
				attr(raiz, XML_ATTR_DEF_PROCEDIMIENTO, ddp.getABREVIATURA());
			}
			attr(raiz, XML_ATTR_OBSERVACIONES, exp.getOBSERVACIONES());
			attr(raiz, XML_ATTR_FECHA_ARCHIVO, exp.getFECHAARCHIVO());
			attr(raiz, XML_ATTR_URL_WANDA, exp.getURLWANDA());
			attr(raiz, XML_ATTR_COMPONENTE_ARCHV, exp.getREFCOMPONENTE());
			attr(raiz, XML_ATTR_INFORMAR, exp.getINFORMAR());
			// Evolution, interested parties, relations, users and tasks each get their own
			// container under the root.
			escribirEvolucion(hijo(raiz, XML_TAG_EVOLUCION), idExpediente);
			escribirInteresados(hijo(raiz, XML_TAG_INTERESADOS), idExpediente);
			TrRelacionExpediente[] rel = new TrRelacionExpedienteDAO(conexion).obtenerRelacionExpediente(null,
				donde(TrRelacionExpediente.CAMPO_REFEXPEDIENTE, idExpediente), null);
			Element cRel = hijo(raiz, XML_TAG_RELACIONES_EXP);
			for (int i = 0; i < rel.length; i++) {
				Element e = hijo(cRel, XML_TAG_EXP_RELACIONADO);
				attr(e, XML_ATTR_ID, rel[i].getREFRELACIONEXP());
				attr(e, XML_ATTR_RELACION_EXP, rel[i].getTIPORELACION());
				// An internal related expediente carries its own key. Otherwise the external key
				// goes into the same attribute.
				attr(e, XML_ATTR_EXP_ID, clave(rel[i].getREFEXPINT()) != null ? rel[i].getREFEXPINT() : rel[i].getREFEXPEXT());
				attr(e, XML_ATTR_NUMERO, rel[i].getNUMEXP());
				attr(e, XML_ATTR_TITULO, rel[i].getTITULOEXP());
				attr(e, XML_ATTR_OBSERVACIONES, rel[i].getOBSERVACIONES());
			}
			TrUsuarioAsignado[] asig = new TrUsuarioAsignadoDAO(conexion).obtenerUsuarioAsignado(idExpediente, null, null, null);
			Element cUsu = hijo(raiz, XML_TAG_USUARIOS_EXP);
			for (int i = 0; i < asig.length; i++) {
				Element e = hijo(cUsu, XML_TAG_USUARIO_ASIGNADO);
				// Users are written by code, and a row without a user object writes no attribute.
				attr(e, XML_ATTR_USUARIO, asig[i].getUSUARIO() == null ? null : asig[i].getUSUARIO().getCODUSUARIO());
				attr(e, XML_ATTR_TIPO, asig[i].getTIPO());
				attr(e, XML_ATTR_ALTA, asig[i].getFECHAALTA());
				attr(e, XML_ATTR_BAJA, asig[i].getFECHABAJA());
				attr(e, XML_ATTR_RAZON_ASIGNA, asig[i].getRAZONASIGNA());
			}
			escribirTareasExpediente(hijo(raiz, XML_TAG_REG_TAREAS), idExpediente);
		} catch (TrException e) {
			documento = null;
			if (error != null) error.setStrVal(e.getMessage());
			throw e;
		} catch (Exception e) {
			// Any other failure drops the document and is wrapped with the expediente export error
			// code.
			documento = null;
			if (log.isErrorEnabled()) log.error(e);
			TrException ex = error(ERROR_EXP_XML_EXPEDIENTE, e.getMessage());
			if (error != null) error.setStrVal(ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Gives the organism's name for a key, or null when the key is empty or the organism does not
	 * exist.
	 */
	private String nombreOrganismo(TpoPK id) throws TrException {
		if (clave(id) == null) return null;
		TrOrganismo o = (TrOrganismo) primeroDe(new TrOrganismoDAO(conexion).obtenerOrganismo(id, null, null));
		return o == null ? null : o.getNOMBRE();
	}

	/** Fases por las que ha pasado el expediente, en orden */
	private void escribirEvolucion(Element c, TpoPK idExp) throws TrException {
		// Rows are ordered ascending by the expediente-phase key.
		ClausulaOrderBy orden = new ClausulaOrderBy();
		orden.addExpresion(TrExpedienteFase.CAMPO_REFEXPXFAS, OperadorOrderBy.ASCENDENTE);
		TrExpedienteFase[] l = new TrExpedienteFaseDAO(conexion).obtenerExpedientesFase(donde(TrExpedienteFase.CAMPO_REFEXP, idExp), orden);
		TrFaseDAO faseDAO = new TrFaseDAO(conexion);
		TrTransicionDAO tranDAO = new TrTransicionDAO(conexion);
		TrMetafaseDAO metaDAO = new TrMetafaseDAO(conexion);
		TrUsuarioDAO usuDAO = new TrUsuarioDAO(conexion);
		for (int i = 0; i < l.length; i++) {
			TrExpedienteFase ef = l[i];
			Element e = hijo(c, XML_TAG_FASE_EXP);
			attr(e, XML_ATTR_ID, ef.getREFEXPXFAS());
			TpoPK idFase = refFase(ef.getFASE());
			attr(e, XML_ATTR_FASE_ID, idFase);
			// Each phase is read to add its name, description and metafase name to the entry.
			TrFase f = idFase == null ? null : (TrFase) primeroDe(faseDAO.obtenerFase(idFase, null, null));
			if (f != null) {
				attr(e, XML_ATTR_FASE, f.getNOMBRE());
				attr(e, XML_ATTR_DENOMINACION, f.getDESCRIPCION());
				TpoPK meta = refMeta(f.getMETAFASE());
				TrMetafase m = meta == null ? null : (TrMetafase) primeroDe(metaDAO.obtenerMetafase(meta, null, null));
				attr(e, XML_ATTR_METAFASE, m == null ? null : m.getNOMBRE());
			}
			TpoPK idTran = ef.getTRANSICION() == null ? null : clave(ef.getTRANSICION().getREFTRANSICION());
			attr(e, XML_ATTR_TRANSICION_ID, idTran);
			TrTransicion t = idTran == null ? null : (TrTransicion) primeroDe(tranDAO.obtenerTransicion(idTran, null, null));
			attr(e, XML_ATTR_TRANSICION, t == null ? null : t.getETIQUETA());
			attr(e, XML_ATTR_FECHA_COMIENZO, ef.getFECHAENTRADA());
			attr(e, XML_ATTR_FECHA_FINALIZACION, ef.getFECHASALIDA());
			attr(e, XML_ATTR_FECHA_MAXIMA, ef.getFECHALIMITE());
			attr(e, XML_ATTR_OBSERVACIONES, ef.getOBSERVACIONES());
			String codUsu = ef.getUSUARIO() == null ? null : ef.getUSUARIO().getCODUSUARIO();
			attr(e, XML_ATTR_USUARIO, codUsu);
			// The user row is read only to build the full name. The code alone is written when the
			// user does not exist.
			TrUsuario u = codUsu == null ? null : (TrUsuario) primeroDe(usuDAO.obtenerUsuario(codUsu, null, null));
			if (u != null) attr(e, XML_ATTR_NOMBRE, nombreCompleto(u.getNOMBRE(), u.getAPELLIDO1(), u.getAPELLIDO2()));
			attr(e, XML_ATTR_ABIERTA_EVENTO, ef.getABIERTAEVENTO());
			TpoPK idDDP = ef.getDEFPROC() == null ? null : clave(ef.getDEFPROC().getREFDEFPROC());
			attr(e, XML_ATTR_DEF_PROCEDIMIENTO_ID, idDDP);
			// codigoDDP returns null for an empty key, and attr then omits the code.
			attr(e, XML_ATTR_DEF_PROCEDIMIENTO, codigoDDP(idDDP));
			// The parent key links nested phase entries to the entry they belong to.
			attr(e, XML_ATTR_FASE_PADRE_ID, ef.getREFEXPXFASPADRE());
		}
	}

	private static String nombreCompleto(String nombre, String ap1, String ap2) {
		// Worked case: 'A', null, 'B' gives 'A B'; all three null give an empty string, and trim
		// removes the leading space left by a null first name.
		StringBuffer sb = new StringBuffer(nombre == null ? "" : nombre);
		if (ap1 != null) sb.append(' ').append(ap1);
		if (ap2 != null) sb.append(' ').append(ap2);
		return sb.toString().trim();
	}

	private void escribirInteresados(Element c, TpoPK idExp) throws TrException {
		TrInteresadoExpediente[] l = new TrInteresadoExpedienteDAO(conexion).obtenerInteresadoExpediente(idExp, null, null, null, null);
		TrInteresadoDAO inDAO = new TrInteresadoDAO(conexion);
		TrRazonInteresDAO raDAO = new TrRazonInteresDAO(conexion);
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_INTERESADO);
			TpoPK idInte = l[i].getINTERESADO() == null ? null : l[i].getINTERESADO().getREFINTERESADO();
			attr(e, XML_ATTR_ID, idInte);
			// The interested party is read only when the link holds a key. Otherwise only the link
			// data is written.
			TrInteresado in = clave(idInte) == null ? null : (TrInteresado) primeroDe(inDAO.obtenerInteresado(idInte, null, null));
			if (in != null) {
				attr(e, XML_ATTR_TIPO, in.getTIPOIDENT());
				attr(e, XML_ATTR_NIF_CIF, in.getNUMIDENT());
				attr(e, XML_ATTR_NOMBRE, nombreCompleto(in.getNOMBRE(), in.getAPELLIDO1(), in.getAPELLIDO2()));
				attr(e, XML_ATTR_ANAGRAMA_FISCAL, in.getANAGRAMAFISCAL());
				attr(e, XML_ATTR_COMENTARIOS, in.getCOMENTARIOS());
			}
			TpoPK idRazon = l[i].getRAZONINT() == null ? null : clave(l[i].getRAZONINT().getREFRAZONINT());
			// The reason is written as its description rather than its key.
			TrRazonInteres r = idRazon == null ? null : (TrRazonInteres) primeroDe(raDAO.obtenerRazonInteres(idRazon, null, null));
			attr(e, XML_ATTR_RAZON_INTERES, r == null ? null : r.getDESCRIPCION());
			attr(e, XML_ATTR_OBSERVACIONES, l[i].getOBSERVACIONES());
		}
	}

	/** Tareas del expediente: bloques (manipular datos) y documentos (generar / incorporar) */
	private void escribirTareasExpediente(Element c, TpoPK idExp) throws TrException {
		TrTareaExpediente[] l = new TrTareaExpedienteDAO(conexion).obtenerTareaExpediente(null, donde(TrTareaExpediente.CAMPO_REFEXPEDIENTE, idExp), null);
		for (int i = 0; i < l.length; i++) {
			Element e = hijo(c, XML_TAG_TAREA_EXP);
			attr(e, XML_ATTR_ID, l[i].getREFTAREAEXP());
			attr(e, XML_ATTR_TIPO, XML_TASK_MANIPULAR_DATOS);
			// Block tasks refer to their permitted block by key, and document tasks below use the
			// document key instead.
			attr(e, XML_ATTR_TAREA_ID, l[i].getBLOQUEPER() == null ? null : l[i].getBLOQUEPER().getREFBLOQUEPER());
			attr(e, XML_ATTR_FASE_EXP_ID, l[i].getREFEXPFASE());
			attr(e, XML_ATTR_ESTADO, l[i].getESTADO());
			attr(e, XML_ATTR_USUARIO, l[i].getUSUARIO() == null ? null : l[i].getUSUARIO().getCODUSUARIO());
			attr(e, XML_ATTR_FECHA_COMIENZO, l[i].getFECHACOMIENZO());
			attr(e, XML_ATTR_FECHA_LIMITE, l[i].getFECHALIMITE());
			attr(e, XML_ATTR_FECHA_FINALIZACION, l[i].getFECHAFIN());
			attr(e, XML_ATTR_OBSERVACIONES, l[i].getOBSERVACIONES());
		}
		TrTareaDocumentoExp[] d = new TrTareaDocumentoExpDAO(conexion).obtenerTareaDocumentoExp(null, donde(TrTareaDocumentoExp.CAMPO_REFEXP, idExp), null);
		for (int i = 0; i < d.length; i++) {
			Element e = hijo(c, XML_TAG_TAREA_EXP);
			TrTipoDocumento td = d[i].getTIPODOC();
			attr(e, XML_ATTR_DOCUMENTO_ID, d[i].getREFDOCEXP());
			// A null document type counts as an incorporate task.
			attr(e, XML_ATTR_TIPO, td != null && "G".equals(td.getINCGEN()) ? XML_TASK_GENERAR_DOCUMENTO : XML_TASK_INCORPORAR_DOCUMENTO);
			attr(e, XML_ATTR_NOMBRE, td == null ? null : td.getNOMBRE());
			attr(e, XML_ATTR_FASE_EXP_ID, d[i].getREFEXPXFAS());
			attr(e, XML_ATTR_ESTADO, d[i].getESTADO());
			attr(e, XML_ATTR_USUARIO, d[i].getUSUARIO());
			attr(e, XML_ATTR_FECHA_COMIENZO, d[i].getFECHA());
			attr(e, XML_ATTR_FECHA_LIMITE, d[i].getFECHALIMITE());
			attr(e, XML_ATTR_FECHA_FINALIZACION, d[i].getFECHAFIN());
			attr(e, XML_ATTR_FECHA_FIRMA, d[i].getFECHAFIRMA());
			attr(e, XML_ATTR_FECHA_ARCHIVO, d[i].getFECHAARCHIVO());
			attr(e, XML_ATTR_VERSION, d[i].getVERSION());
			attr(e, XML_ATTR_OBSERVACIONES, d[i].getOBSERVACIONES());
		}
	}

	// ------------------------------------------------------------------------------------
	// Exportación de las entidades del sistema (DES)
	// ------------------------------------------------------------------------------------

	/**
	 * Carga en el documento las entidades reutilizables de un sistema: tipos de acto, perfiles,
	 * parámetros, variables, tareas, plantillas, tipos de párrafo y de documento (con sus
	 * archivos), condiciones, acciones, avisos, metafases y la lista de sus definiciones.
	 * @param idSistema Clave del sistema
	 * @throws Exception Si la carga falla
	 */
	void cargarDESBBDD(TpoPK idSistema) throws Exception {
		final String METODO = "cargarDESBBDD(TpoPK)";
		log.info("Entrando en el método...", METODO);
		// Clears the maps and checks the connection before reading the system.
		iniciar();
		// Cleared first, so a missing system leaves no earlier document to export.
		documento = null;
		TrSistema stma = sistema(idSistema);
		// Error -20999 is raised when the system does not exist.
		if (stma == null) throw error(-20999L, null);
		Element raiz = nuevoDocumento(XML_TAG_DEF_ENTIDADES_STMA);
		attr(raiz, XML_ATTR_ID, stma.getREFSTMA());
		attr(raiz, XML_ATTR_CODIGO, stma.getCODSTMA());
		attr(raiz, XML_ATTR_DESCRIPCION, stma.getDESCRIPCION());
		attr(raiz, XML_ATTR_MOTOR_TRAMITA, motor());
		attr(raiz, XML_ATTR_VERSION, constante(CONSTANTE_VERSION, idSistema));
		attr(raiz, XML_ATTR_FECHA_GENERACION, new Timestamp(System.currentTimeMillis()));
		// Unlike the definition export, every row of the system is written rather than only
		// referenced ones, and document types are always written in full.
		escribirTiposActo(hijo(raiz, XML_TAG_TIPOS_ACTO), new TrTipoActoDAO(conexion).obtenerTipoActo(null, donde(TrTipoActo.CAMPO_REFSTMA, idSistema), null));
		escribirPerfiles(hijo(raiz, XML_TAG_PERFILES_USUARIO), new TrPerfilUsuarioDAO(conexion).obtenerPerfilUsuario(null, donde(TrPerfilUsuario.CAMPO_REFSTMA, idSistema), null));
		escribirParametros(hijo(raiz, XML_TAG_PARAMETROS), new TrParametroDAO(conexion).obtenerParametro(null, donde(TrParametro.CAMPO_REFSTMA, idSistema), null));
		escribirVariables(hijo(raiz, XML_TAG_VARIABLES), new TrVariableDAO(conexion).obtenerVariable(null, donde(TrVariable.CAMPO_REFSTMA, idSistema), null));
		escribirBloques(hijo(raiz, XML_TAG_BLOQUES), new TrBloqueDAO(conexion).obtenerBloque(null, donde(TrBloque.CAMPO_REFSTMA, idSistema), null));
		escribirPlantillas(hijo(raiz, XML_TAG_PLANTILLAS), new TrPlantillaDAO(conexion).obtenerPlantilla(null, donde(TrPlantilla.CAMPO_REFSTMA, idSistema), null));
		escribirTiposParrafo(hijo(raiz, XML_TAG_TIPOS_PARRAFOS), new TrTipoParrafoDAO(conexion).obtenerTipoParrafo(null, donde(TrTipoParrafo.CAMPO_REFSTMA, idSistema), null));
		escribirTiposDocumento(hijo(raiz, XML_TAG_TIPOS_DOCUMENTOS), new TrTipoDocumentoDAO(conexion).obtenerTipoDocumento(null, donde(TrTipoDocumento.CAMPO_REFSTMA, idSistema), null), true);
		escribirCondAcc(hijo(raiz, XML_TAG_CONDICIONES), hijo(raiz, XML_TAG_ACCIONES), hijo(raiz, XML_TAG_AVISOS),
			new TrCondicionAccionDAO(conexion).obtenerCondicionAccion(null, donde(TrCondicionAccion.CAMPO_REFSTMA, idSistema), null));
		escribirMetafases(hijo(raiz, XML_TAG_METAFASES), new TrMetafaseDAO(conexion).obtenerMetafase(null, donde(TrMetafase.CAMPO_REFSTMA, idSistema), null));
		// Definitions are listed by key, code and parent only; their content is exported
		// separately with cargarDDPBBDD.
		Element cDdp = hijo(raiz, XML_TAG_DEF_PROCEDIMIENTOS_R);
		TrDefProcedimiento[] ddps = obtenerDefProcedimientoDAO(conexion).obtenerDefProcedimiento(null, donde(TrDefProcedimiento.CAMPO_REFSTMA, idSistema), null);
		// Sorted by code, so parents do not necessarily come before their children.
		ordenar(ddps, new Clave() { public String de(Object o) { return ((TrDefProcedimiento) o).getABREVIATURA(); } });
		for (int i = 0; i < ddps.length; i++) {
			Element e = hijo(cDdp, XML_TAG_DEF_PROCEDIMIENTO_R);
			attr(e, XML_ATTR_DEFPROC_R_ID, ddps[i].getREFDEFPROC());
			attr(e, XML_ATTR_CODIGO, ddps[i].getABREVIATURA());
			attr(e, XML_ATTR_DESCRIPCION, ddps[i].getDESCRIPCION());
			attr(e, XML_ATTR_CATEGORIA, ddps[i].getCATEGORIA());
			attr(e, XML_ATTR_DEFPROC_ID, ddps[i].getREFDEFPROCPADRE());
		}
	}

	// ------------------------------------------------------------------------------------
	// Archivos binarios
	// ------------------------------------------------------------------------------------

	/**
	 * Escribe en el flujo el contenido binario de un archivo declarado en una exportación.
	 * @param archivo Archivo
	 * @param out Flujo de salida (no se cierra)
	 * @throws Exception Si el tipo no es válido o falla la lectura
	 */
	void obtenerArchivo(TrAPIUTLArchivo archivo, OutputStream out) throws Exception {
		// Checks the connection itself, because it can be called without a prior load.
		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		String tipo = archivo.getTipo();
		TpoPK id = archivo.getId();
		byte[] datos = null;
		// The archive type picks which row and which binary column is read; the key is the one
		// declared during export.
		if (ARCHIVO_TIPO_TIPODOC.equals(tipo)) {
			TrTipoDocumento t = (TrTipoDocumento) primeroDe(new TrTipoDocumentoDAO(conexion).obtenerTipoDocumento(id, null, null));
			datos = t == null ? null : t.getPLANTILLAOFFICE();
		} else if (ARCHIVO_TIPO_TIPOPARRAFO.equals(tipo)) {
			TrTipoParrafo t = (TrTipoParrafo) primeroDe(new TrTipoParrafoDAO(conexion).obtenerTipoParrafo(id, null, null));
			datos = t == null ? null : t.getIMAGEN();
		} else if (ARCHIVO_TIPO_PARRAFOTIPODOC.equals(tipo)) {
			TrParrafoTipoDocumento p = (TrParrafoTipoDocumento) primeroDe(obtenerParrafoTipoDocumentoDAO(conexion).obtenerParrafoTipoDocumento(id, null, null));
			datos = p == null ? null : p.getIMAGEN();
		} else if (ARCHIVO_TIPO_PLANTILLAPROC.equals(tipo)) {
			TrPlantillaProcedimiento p = (TrPlantillaProcedimiento) primeroDe(new TrPlantillaProcedimientoDAO(conexion).obtenerPlantillaProcedimiento(id, null, null));
			datos = p == null ? null : p.getFICHERO();
		} else if (ARCHIVO_TIPO_DDP.equals(tipo)) {
			String otros = obtenerDefProcedimientoDAO(conexion).obtenerOtrosDatosDefProc(id);
			// The other-data text is encoded as UTF-8, matching the decoding in anexarArchivo.
			datos = otros == null ? null : otros.getBytes("UTF-8");
		} else {
			// An unknown type is refused before anything is written to the stream.
			throw new TrException("Tipo de archivo no válido: " + tipo);
		}
		// A missing row or empty content writes nothing, yet the call still succeeds.
		if (datos != null) out.write(datos);
		out.flush();
	}

	/**
	 * Guarda el contenido binario de un archivo declarado en una importación en la fila a la
	 * que pertenece.
	 * @param archivo Archivo
	 * @param in Flujo con el contenido
	 * @throws Exception Si el tipo no es válido, la fila no existe o falla la escritura
	 */
	void anexarArchivo(TrAPIUTLArchivo archivo, InputStream in) throws Exception {
		// Checks the connection itself, because it is called after guardarDDPBBDD with each
		// declared archive.
		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		String tipo = archivo.getTipo();
		TpoPK id = archivo.getId();
		// The whole stream is read into memory before any row is touched.
		byte[] datos = TrUtil.inputStreamToByte(in);
		// Counts the rows updated. It stays 0 when the row is missing.
		int n = 0;
		if (ARCHIVO_TIPO_TIPODOC.equals(tipo)) {
			TrTipoDocumentoDAO dao = new TrTipoDocumentoDAO(conexion);
			TrTipoDocumento t = (TrTipoDocumento) primeroDe(dao.obtenerTipoDocumento(id, null, null));
			if (t != null) {
				t.setPLANTILLAOFFICE(datos);
				// The whole row is written back with the new content. The returned count tells
				// whether it existed.
				n = dao.modificarTipoDocumento(t);
			}
		} else if (ARCHIVO_TIPO_TIPOPARRAFO.equals(tipo)) {
			TrTipoParrafoDAO dao = new TrTipoParrafoDAO(conexion);
			TrTipoParrafo t = (TrTipoParrafo) primeroDe(dao.obtenerTipoParrafo(id, null, null));
			if (t != null) {
				t.setIMAGEN(datos);
				n = dao.modificarTipoParrafo(t);
			}
		} else if (ARCHIVO_TIPO_PARRAFOTIPODOC.equals(tipo)) {
			TrParrafoTipoDocumentoDAO dao = obtenerParrafoTipoDocumentoDAO(conexion);
			TrParrafoTipoDocumento p = (TrParrafoTipoDocumento) primeroDe(dao.obtenerParrafoTipoDocumento(id, null, null));
			if (p != null) {
				p.setIMAGEN(datos);
				n = dao.modificarParrafoTipoDocumento(p);
			}
		} else if (ARCHIVO_TIPO_PLANTILLAPROC.equals(tipo)) {
			TrPlantillaProcedimientoDAO dao = new TrPlantillaProcedimientoDAO(conexion);
			TrPlantillaProcedimiento p = (TrPlantillaProcedimiento) primeroDe(dao.obtenerPlantillaProcedimiento(id, null, null));
			if (p != null) {
				p.setFICHERO(datos);
				n = dao.modificarPlantillaProcedimiento(p);
			}
		} else if (ARCHIVO_TIPO_DDP.equals(tipo)) {
			// The other-data update returns no count, so one updated row is assumed.
			obtenerDefProcedimientoDAO(conexion).actualizarOtrosDatosDefProc(id, new String(datos, "UTF-8"));
			n = 1;
		} else {
			throw new TrException("Tipo de archivo no válido: " + tipo);
		}
		// A missing row, or an update that touched none, is an error carrying the archive's name.
		if (n == 0) throw new TrException("No existe la fila del archivo " + archivo.getNombre());
	}
}
