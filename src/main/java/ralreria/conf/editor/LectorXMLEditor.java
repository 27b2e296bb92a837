/*
 * SAX handler that turns an editor configuration XML file into objects: paragraph types with their
 * items, background images, fonts, signatures, a document header and margins. A caller builds one
 * instance, calls one of the leerArchivo methods, and then reads the results through the getters.
 * While parsing, startElement builds a pending object from the element's attributes and keeps it
 * in one of the auxiliary fields. endElement then files that object into the matching collection,
 * or, for ITEM, into the paragraph type that is still open. The header and margins are not filed
 * on close, and no collection is ever cleared, so parsing a second file into the same instance
 * adds to the first file's results.
 */
package ralreria.conf.editor;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import ralreria.bd.trapi.trapiui.tpo.editor.TrCabeceraDocumento;
import ralreria.bd.trapi.trapiui.tpo.editor.TrFirmaEditor;
import ralreria.bd.trapi.trapiui.tpo.editor.TrFuenteEditor;
import ralreria.bd.trapi.trapiui.tpo.editor.TrImagenFondo;
import ralreria.bd.trapi.trapiui.tpo.editor.TrItemEditor;
import ralreria.bd.trapi.trapiui.tpo.editor.TrMargenesEditor;
import ralreria.bd.trapi.trapiui.tpo.editor.TrTipoParrafoEditor;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Extending DefaultHandler keeps SAX's empty defaults for every callback not overridden here.
 */
public class LectorXMLEditor extends DefaultHandler{
	// Localizador del XML
	private Locator locator = null;
	// Tabla hash que contendrá los diferentes tipos de párrafos que se
	// extraigan del fichero
	private final Hashtable hashTiposParrafo;
	// Array List que contendrá las imagenes cargadas del xml
	private final ArrayList arrayImagenesFondo;
	// HashTable con las fuentes
	private final Hashtable hashFuentes;
	// ArrayList que almacena las firmas
	private ArrayList arrayFirmas = null;
	
	
	//VAriables auxiliares para el tratamiento interno del fichero
	private TrTipoParrafoEditor tipoParrafo = null;
	/**
	 * Item being read. endElement adds it to tipoParrafo, so an ITEM element must sit inside a
	 * TIPO_PARRAFO element; otherwise tipoParrafo is null and the close fails with a
	 * NullPointerException.
	 */
	private TrItemEditor item = null;
	private TrImagenFondo imagenFondo = null;
	/**
	 * Unlike the other auxiliary objects, this one is kept after its element closes.
	 * getCabeceraDoc returns it: null if no CABECERA was read, or the last one if there were
	 * several.
	 */
	private TrCabeceraDocumento cabeceraDoc = null;
	private TrFuenteEditor fuenteEditor = null;
	/**
	 * Like cabeceraDoc, this is not reset on close; getMargenesEditor returns the last MARGENES
	 * element read, or null if there was none.
	 */
	private TrMargenesEditor margenesEditor = null;
	/**
	 * Shared by both signature kinds; only the digital flag set in startElement tells them apart
	 * in arrayFirmas.
	 */
	private TrFirmaEditor firmaEditor = null;
	
	
	// Logger
	private final Log log;
	
	
	
	/**
	 * Starts with empty collections and no pending objects; nothing is filled until leerArchivo
	 * runs.
	 */
	public LectorXMLEditor() {
		this.locator = null;
		this.hashTiposParrafo = new Hashtable();
		this.arrayImagenesFondo = new ArrayList();
		this.hashFuentes = new Hashtable();
		this.arrayFirmas = new ArrayList();
		
		this.log = new Log(this.getClass().getName());
		
	}
	
	/**
	 * Metodo que obtiene los datos del archivo XML y los almacena en las
	 * estructuras de datos que se encargan de contenerlos.
	 */
	public boolean leerArchivo(File openFile)
			throws TrException {
		log.info("Entrando en leerArchivo("+openFile+")");
		boolean resultado = false;

		// A null file yields false without parsing. This is the only way this method returns
		// false, because any failure after this point throws.
		if (openFile == null) {
			return false;
		}

		SAXParserFactory saxFactory = SAXParserFactory.newInstance();
		try {
			// No se resuelven entidades externas
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The features must be set on the factory before the parser is created, because the
			// parser takes its configuration from the factory at that moment.
			SAXParser saxParser = saxFactory.newSAXParser();
			// Parsing drives the callbacks below synchronously, so when this returns the
			// collections hold the whole file.
			saxParser.parse(openFile, this);
			resultado = true;
			
		} catch (Exception ex) {
			// Every failure is rethrown as a TrException built from the message alone. This
			// includes a NumberFormatException from a bad numeric attribute and a SAXException
			// raised by error or fatalError. Whatever was filed before the failure stays in the
			// collections.
			throw new TrException(ex.getMessage());
		}

		return resultado;
	}
	
	/**
	 * Metodo que obtiene los datos del archivo XML y los almacena en las
	 * estructuras de datos que se encargan de contenerlos.
	 */
	public boolean leerArchivo(String openFile)
			throws TrException {
		log.info("Entrando en leerArchivo("+openFile+")");
		boolean resultado = false;
	
		if (openFile == null) {
			return false;
		}
	
		SAXParserFactory saxFactory = SAXParserFactory.newInstance();
		try {
			// No se resuelven entidades externas
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = saxFactory.newSAXParser();
			// With a String argument, SAXParser.parse reads the text as a URI (system identifier)
			// rather than as a file system path.
			saxParser.parse(openFile, this);
			
			resultado = true;
			
		} catch (Exception ex) {
			// Unlike the File overload, this one logs the exception before wrapping it.
			log.error(ex);
			throw new TrException(ex.getMessage());
		}
	
		 return resultado;
	}
	
	
	
	@Override
	public void setDocumentLocator(Locator locator) {
		// Kept so that fatalError can report where parsing stopped; the parser supplies it before
		// startDocument.
		this.locator = locator;
        log.info("Documento en:" + locator.getSystemId());
        
        return; 
	}

	public void startDocument() {
		log.info("Comienza el documento XML");
	}

	public void endDocument() {
		log.info("Fin del documento XML");
	}
	
	
	public void startElement(String uri, String localName, String qName,
			Attributes att) throws SAXException {

		// Elements are matched on qName, the name as written, so a prefixed element such as x:ITEM
		// is not recognised.
		if (qName.equals(ConstantesEditor.ETQ_TIPO_PARRAFO)) {
			this.tipoParrafo = new TrTipoParrafoEditor();
			// The abbreviation and description are copied even when absent, leaving null;
			// endElement later uses the abbreviation as the table key.
			this.tipoParrafo.setAbreviatura(att.getValue(ConstantesEditor.ATT_ABREVIATURA));
			this.tipoParrafo.setDescripcion(att.getValue(ConstantesEditor.ATT_DESCRIPCION));
			// Each optional attribute is applied only when it is present and non-empty, so an
			// omitted one leaves the object's own default. The same pattern repeats in the
			// branches below.
			if(att.getValue(ConstantesEditor.ATT_FUENTE)!=null && !att.getValue(ConstantesEditor.ATT_FUENTE).equals(""))
				this.tipoParrafo.setFuente(att.getValue(ConstantesEditor.ATT_FUENTE));
			// Numeric attributes are parsed strictly: tamanio_fuente="12" gives 12, but "12pt"
			// throws NumberFormatException, which aborts the whole parse through leerArchivo.
			if(att.getValue(ConstantesEditor.ATT_TAMANIO_FUENTE)!=null && !att.getValue(ConstantesEditor.ATT_TAMANIO_FUENTE).equals(""))
				this.tipoParrafo.setTamanioFuente(Integer.parseInt(att.getValue(ConstantesEditor.ATT_TAMANIO_FUENTE)));
			// Flags accept S in either case: por_defecto="s" gives true, while "N" or any other
			// text gives false.
			if(att.getValue(ConstantesEditor.ATT_POR_DEFECTO)!=null && !att.getValue(ConstantesEditor.ATT_POR_DEFECTO).equals(""))
				this.tipoParrafo.setPorDefecto(att.getValue(ConstantesEditor.ATT_POR_DEFECTO).equalsIgnoreCase("S"));
			if(att.getValue(ConstantesEditor.ATT_SALTO_PAGINA)!=null && !att.getValue(ConstantesEditor.ATT_SALTO_PAGINA).equals(""))
				this.tipoParrafo.setSaltoPagina(att.getValue(ConstantesEditor.ATT_SALTO_PAGINA).equalsIgnoreCase("S"));
			if(att.getValue(ConstantesEditor.ATT_COLOR_RGB)!=null && !att.getValue(ConstantesEditor.ATT_COLOR_RGB).equals(""))
				this.tipoParrafo.setColorRGB(att.getValue(ConstantesEditor.ATT_COLOR_RGB));
			if(att.getValue(ConstantesEditor.ATT_INTERLINEADO)!=null && !att.getValue(ConstantesEditor.ATT_INTERLINEADO).equals(""))
				this.tipoParrafo.setInterlineado(Float.parseFloat(att.getValue(ConstantesEditor.ATT_INTERLINEADO)));
			
			return;
		}
		
		if (qName.equals(ConstantesEditor.ETQ_ITEM)) {
			this.item = new TrItemEditor();
			// The tipo value is stored as written, with no check against the ITEM_ kinds in
			// ConstantesEditor.
			if(att.getValue(ConstantesEditor.ATT_TIPO)!=null && !att.getValue(ConstantesEditor.ATT_TIPO).equals(""))
				this.item.setTipo(att.getValue(ConstantesEditor.ATT_TIPO));
			if(att.getValue(ConstantesEditor.ATT_TAMANIO)!=null && !att.getValue(ConstantesEditor.ATT_TAMANIO).equals(""))
				this.item.setTamanio(Integer.parseInt(att.getValue(ConstantesEditor.ATT_TAMANIO)));
			if(att.getValue(ConstantesEditor.ATT_ALIGN)!=null && !att.getValue(ConstantesEditor.ATT_ALIGN).equals(""))
				this.item.setAlign(att.getValue(ConstantesEditor.ATT_ALIGN));
			if(att.getValue(ConstantesEditor.ATT_VALIGN)!=null && !att.getValue(ConstantesEditor.ATT_VALIGN).equals(""))
				this.item.setValign(att.getValue(ConstantesEditor.ATT_VALIGN));
			if(att.getValue(ConstantesEditor.ATT_STYLE)!=null && !att.getValue(ConstantesEditor.ATT_STYLE).equals(""))
				this.item.setStyle(att.getValue(ConstantesEditor.ATT_STYLE));
			if(att.getValue(ConstantesEditor.ATT_COLS)!=null && !att.getValue(ConstantesEditor.ATT_COLS).equals(""))
				this.item.setCols(Integer.parseInt(att.getValue(ConstantesEditor.ATT_COLS)));
			if(att.getValue(ConstantesEditor.ATT_ROWS)!=null && !att.getValue(ConstantesEditor.ATT_ROWS).equals(""))
				this.item.setRows(Integer.parseInt(att.getValue(ConstantesEditor.ATT_ROWS)));
			if(att.getValue(ConstantesEditor.ATT_SIZE)!=null && !att.getValue(ConstantesEditor.ATT_SIZE).equals(""))
				this.item.setSize(Integer.parseInt(att.getValue(ConstantesEditor.ATT_SIZE)));
			if(att.getValue(ConstantesEditor.ATT_MAXLENGTH)!=null && !att.getValue(ConstantesEditor.ATT_MAXLENGTH).equals(""))
				this.item.setMaxlength(Integer.parseInt(att.getValue(ConstantesEditor.ATT_MAXLENGTH)));
			if(att.getValue(ConstantesEditor.ATT_HEIGHT)!=null && !att.getValue(ConstantesEditor.ATT_HEIGHT).equals(""))
				this.item.setHeight(Integer.parseInt(att.getValue(ConstantesEditor.ATT_HEIGHT)));
			if(att.getValue(ConstantesEditor.ATT_WIDTH)!=null && !att.getValue(ConstantesEditor.ATT_WIDTH).equals(""))
				this.item.setWidth(Integer.parseInt(att.getValue(ConstantesEditor.ATT_WIDTH)));
			if(att.getValue(ConstantesEditor.ATT_BORDER)!=null && !att.getValue(ConstantesEditor.ATT_BORDER).equals(""))
				this.item.setBorder(att.getValue(ConstantesEditor.ATT_BORDER));
			if(att.getValue(ConstantesEditor.ATT_TEXTO)!=null && !att.getValue(ConstantesEditor.ATT_TEXTO).equals(""))
				this.item.setTexto(att.getValue(ConstantesEditor.ATT_TEXTO));
			if(att.getValue(ConstantesEditor.ATT_SEPARADOR_COLS)!=null && !att.getValue(ConstantesEditor.ATT_SEPARADOR_COLS).equals(""))
				this.item.setSeparadorCols(att.getValue(ConstantesEditor.ATT_SEPARADOR_COLS));
			if(att.getValue(ConstantesEditor.ATT_SEPARADOR_ROWS)!=null && !att.getValue(ConstantesEditor.ATT_SEPARADOR_ROWS).equals(""))
				this.item.setSeparadorRows(att.getValue(ConstantesEditor.ATT_SEPARADOR_ROWS));
			// Unlike por_defecto, cabecera is compared case-sensitively: "S" gives true, but "s"
			// gives false.
			if(att.getValue(ConstantesEditor.ATT_CABECERA)!=null && !att.getValue(ConstantesEditor.ATT_CABECERA).equals(""))
				this.item.setCabecera(att.getValue(ConstantesEditor.ATT_CABECERA).equals("S"));
			if(att.getValue(ConstantesEditor.ATT_COLOR_RGB_CAB)!=null && !att.getValue(ConstantesEditor.ATT_COLOR_RGB_CAB).equals(""))
				this.item.setColorRGBCabecera(att.getValue(ConstantesEditor.ATT_COLOR_RGB_CAB));
			
			return;
		}
		
		if (qName.equals(ConstantesEditor.ETQ_IMAGEN_FONDO)) {
			this.imagenFondo = new TrImagenFondo();
			// Background images have no presence checks. height, width, posicionX and posicionY
			// are all required, because a missing one passes null to parseInt or parseFloat, which
			// throw and abort the parse.
			this.imagenFondo.setSource(att.getValue(ConstantesEditor.ATT_SOURCE_IMG));
			this.imagenFondo.setHeight(Integer.parseInt(att.getValue(ConstantesEditor.ATT_HEIGHT)));
			this.imagenFondo.setWidth(Integer.parseInt(att.getValue(ConstantesEditor.ATT_WIDTH)));
			this.imagenFondo.setPosicionX(Float.parseFloat(att.getValue(ConstantesEditor.ATT_POSICION_X)));
			this.imagenFondo.setPosicionY(Float.parseFloat(att.getValue(ConstantesEditor.ATT_POSICION_Y)));
			
			return;
		}
		
		if (qName.equals(ConstantesEditor.ETQ_CABECERA)) {
			this.cabeceraDoc = new TrCabeceraDocumento();
			// contenido is copied unconditionally, so a header without it keeps null content.
			this.cabeceraDoc.setContenido(att.getValue(ConstantesEditor.ATT_CONTENIDO));
			if(att.getValue(ConstantesEditor.ATT_FUENTE)!=null && !att.getValue(ConstantesEditor.ATT_FUENTE).equals(""))
				this.cabeceraDoc.setFuente(att.getValue(ConstantesEditor.ATT_FUENTE));
			if(att.getValue(ConstantesEditor.ATT_TAMANIO_FUENTE)!=null && !att.getValue(ConstantesEditor.ATT_TAMANIO_FUENTE).equals(""))
				this.cabeceraDoc.setTamanioFuente(Integer.parseInt(att.getValue(ConstantesEditor.ATT_TAMANIO_FUENTE)));
			if(att.getValue(ConstantesEditor.ATT_COLOR_RGB)!=null && !att.getValue(ConstantesEditor.ATT_COLOR_RGB).equals(""))
				this.cabeceraDoc.setColorRGB(att.getValue(ConstantesEditor.ATT_COLOR_RGB));
			return;
		}
		
		if (qName.equals(ConstantesEditor.ETQ_FUENTE)) {
			this.fuenteEditor = new TrFuenteEditor();
			// The name becomes the key of hashFuentes in endElement, so a font with an earlier
			// font's name replaces it. A null name there makes Hashtable.put throw
			// NullPointerException, because Hashtable rejects null keys.
			this.fuenteEditor.setNombre(att.getValue(ConstantesEditor.ATT_NOMBRE));
			this.fuenteEditor.setSource(att.getValue(ConstantesEditor.ATT_SOURCE_FUENTE));
			
			return;
		}
		
		if (qName.equals(ConstantesEditor.ETQ_MARGENES)) {
			// Margins left unset keep the TrMargenesEditor defaults; values are floats, so
			// izquierda="2.5" gives 2.5f.
			this.margenesEditor = new TrMargenesEditor();
			
			if(att.getValue(ConstantesEditor.ATT_IZQUIERDA)!=null && !att.getValue(ConstantesEditor.ATT_IZQUIERDA).equals(""))
				this.margenesEditor.setIzquierda(Float.parseFloat(att.getValue(ConstantesEditor.ATT_IZQUIERDA)));
			if(att.getValue(ConstantesEditor.ATT_DERECHA)!=null && !att.getValue(ConstantesEditor.ATT_DERECHA).equals(""))
				this.margenesEditor.setDerecha(Float.parseFloat(att.getValue(ConstantesEditor.ATT_DERECHA)));
			if(att.getValue(ConstantesEditor.ATT_ARRIBA)!=null && !att.getValue(ConstantesEditor.ATT_ARRIBA).equals(""))
				this.margenesEditor.setArriba(Float.parseFloat(att.getValue(ConstantesEditor.ATT_ARRIBA)));
			if(att.getValue(ConstantesEditor.ATT_ABAJO)!=null && !att.getValue(ConstantesEditor.ATT_ABAJO).equals(""))
				this.margenesEditor.setAbajo(Float.parseFloat(att.getValue(ConstantesEditor.ATT_ABAJO)));
			
			return;
		}
		
		// Handwritten and digital signatures read the same optional attributes; only the digital
		// flag, set last, differs.
		if (qName.equals(ConstantesEditor.ETQ_FIRMA_MANUSCRITA)) {
			this.firmaEditor = new TrFirmaEditor();
			if(att.getValue(ConstantesEditor.ATT_FUENTE)!=null && !att.getValue(ConstantesEditor.ATT_FUENTE).equals(""))
				this.firmaEditor.setFuente(att.getValue(ConstantesEditor.ATT_FUENTE));
			if(att.getValue(ConstantesEditor.ATT_TAMANIO_FUENTE)!=null && !att.getValue(ConstantesEditor.ATT_TAMANIO_FUENTE).equals(""))
				this.firmaEditor.setTamanioFuente(Integer.parseInt(att.getValue(ConstantesEditor.ATT_TAMANIO_FUENTE)));
			if(att.getValue(ConstantesEditor.ATT_COLOR_RGB)!=null && !att.getValue(ConstantesEditor.ATT_COLOR_RGB).equals(""))
				this.firmaEditor.setColorRGB(att.getValue(ConstantesEditor.ATT_COLOR_RGB));
			
			this.firmaEditor.setDigital(false);
		}

		if (qName.equals(ConstantesEditor.ETQ_FIRMA_DIGITAL)) {
			this.firmaEditor = new TrFirmaEditor();
			if(att.getValue(ConstantesEditor.ATT_FUENTE)!=null && !att.getValue(ConstantesEditor.ATT_FUENTE).equals(""))
				this.firmaEditor.setFuente(att.getValue(ConstantesEditor.ATT_FUENTE));
			if(att.getValue(ConstantesEditor.ATT_TAMANIO_FUENTE)!=null && !att.getValue(ConstantesEditor.ATT_TAMANIO_FUENTE).equals(""))
				this.firmaEditor.setTamanioFuente(Integer.parseInt(att.getValue(ConstantesEditor.ATT_TAMANIO_FUENTE)));
			if(att.getValue(ConstantesEditor.ATT_COLOR_RGB)!=null && !att.getValue(ConstantesEditor.ATT_COLOR_RGB).equals(""))
				this.firmaEditor.setColorRGB(att.getValue(ConstantesEditor.ATT_COLOR_RGB));

			this.firmaEditor.setDigital(true);
		}
		
	}

	/**
	 * Metodo que se lanza cuando se encuentra una etiqueta de cierre
	 * Libera los objetos auxiliares cuando se cierran etiquetas tipo_parrafo que es el
	 * objeto que contendrá los datos parseados
	 * Cuando se cerra la etiqueta item, se añade el objeto al tipo de parrafo
	 */
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Each close files the pending object and resets its auxiliary field to null.
		if (qName.equals(ConstantesEditor.ETQ_TIPO_PARRAFO)) {
			// Keyed by getAbreviatura(), so a later paragraph type with the same abbreviation
			// replaces the earlier one. A null abbreviation makes Hashtable.put throw
			// NullPointerException.
			this.hashTiposParrafo.put(this.tipoParrafo.getAbreviatura(),this.tipoParrafo);
			this.tipoParrafo=null;
		} else if (qName.equals(ConstantesEditor.ETQ_ITEM)) {
			// The item goes to whichever paragraph type is open at this moment, which is why items
			// must be nested in TIPO_PARRAFO.
			this.tipoParrafo.addItemEditor(this.item);
			this.item=null;
		} else if (qName.equals(ConstantesEditor.ETQ_IMAGEN_FONDO)) {
			this.arrayImagenesFondo.add(this.imagenFondo);
			this.imagenFondo=null;
		} else if (qName.equals(ConstantesEditor.ETQ_FUENTE)) {
			this.hashFuentes.put(this.fuenteEditor.getNombre(), this.fuenteEditor);
			this.fuenteEditor=null;
		} else if (qName.equals(ConstantesEditor.ETQ_FIRMA_MANUSCRITA) 
				|| qName.equals(ConstantesEditor.ETQ_FIRMA_DIGITAL)) {
			// Signatures keep document order, with both kinds in one list.
			this.arrayFirmas.add(this.firmaEditor);
			this.firmaEditor=null;
		}
	}

	/**
	 * Element text is ignored: all configuration comes from attributes, so text placed between
	 * tags has no effect.
	 */
	public void characters(char[] cbuf, int start, int len) {
		//No se leen los caracteres directamente de las etiquetas xml
	}

	/**
	 * Warnings are only logged, and parsing continues.
	 */
	public void warning(SAXParseException e) throws SAXException {
		this.log.warn("Advertencia:" + e.getMessage());
	}

	/**
	 * Recoverable errors are rethrown, so they stop the parse just as fatal ones do; leerArchivo
	 * then wraps them in TrException.
	 */
	public void error(SAXParseException e) throws SAXException {
		this.log.error("Se produjeron errores al parsear el xml: " + e.getMessage());
		throw new SAXException(e.getMessage());
	}

	public void fatalError(SAXParseException e) throws SAXException {
		this.log.error("Error crítico");
		// The locator's position is where the parser stopped, which points at the markup it could
		// not read.
		this.log.error("Linea: " + this.locator.getLineNumber());
		this.log.error("Columna: " + this.locator.getColumnNumber());
		this.log.error("PublicID: " + this.locator.getPublicId());
		this.log.error("SystemID: " + this.locator.getSystemId());
		this.log.error(e.getMessage());
		throw new SAXException(e.getMessage());
	}
	
	/**
	 * Returns the live table, not a copy: keys are abbreviations and values are
	 * TrTipoParrafoEditor objects, and changes made by the caller show up here.
	 */
	public Hashtable getHashTiposParrafo(){
		return this.hashTiposParrafo;
	}
	
	/**
	 * Live list of TrImagenFondo objects in document order.
	 */
	public ArrayList getArrayImagenesFondo(){
		return this.arrayImagenesFondo;
	}
	
	public TrCabeceraDocumento getCabeceraDoc() {
		return this.cabeceraDoc;
	}
	
	/**
	 * Live table of TrFuenteEditor objects keyed by font name.
	 */
	public Hashtable getHashFuentes() {
		return hashFuentes;
	}

	public TrMargenesEditor getMargenesEditor() {
		return margenesEditor;
	}

	/**
	 * Live list of TrFirmaEditor objects in document order, with handwritten and digital
	 * signatures mixed.
	 */
	public ArrayList getArrayFirmas() {
		return arrayFirmas;
	}
	
		
}
