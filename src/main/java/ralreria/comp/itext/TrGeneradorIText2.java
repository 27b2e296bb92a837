package ralreria.comp.itext;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.SimpleBookmark;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorOrderBy;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrComponente;
import ralreria.bd.trapi.trapiui.tpo.TrConstante;
import ralreria.bd.trapi.trapiui.tpo.TrConstanteGn;
import ralreria.bd.trapi.trapiui.tpo.TrDatoComponente;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFirmaDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.bd.trapi.trapiui.tpo.dao.TrComponenteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrConstanteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrConstanteGnDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrDatoComponenteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrDocumentoExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrFirmaDocumentoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrSistemaDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrVariableDAO;
import ralreria.bd.trapi.trapiui.tpo.editor.TrCabeceraDocumento;
import ralreria.bd.trapi.trapiui.tpo.editor.TrFirmaEditor;
import ralreria.bd.trapi.trapiui.tpo.editor.TrFuenteEditor;
import ralreria.bd.trapi.trapiui.tpo.editor.TrImagenFondo;
import ralreria.bd.trapi.trapiui.tpo.editor.TrItemEditor;
import ralreria.bd.trapi.trapiui.tpo.editor.TrMargenesEditor;
import ralreria.bd.trapi.trapiui.tpo.editor.TrTipoParrafoEditor;
import ralreria.bd.trapi.trapiui.tpo.editor.pdf.TrGeneradorPdf;
import ralreria.comp.warda.TrWarda;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;
import ralreria.util.criptografia.StaticDesEncrypter;

/**
 * Builds the PDF for an expediente document and also acts as its own page-event handler. The Java
 * PDF path registers this instance with setPageEvent, so onEndPage draws the background images,
 * the header table and the footer table on every page. Fields such as tableCabecera, tablePie,
 * cabeceraDoc and idSistema carry state from one call to the next, so one instance works on one
 * document at a time.
 */
public class TrGeneradorIText2 extends PdfPageEventHelper implements TrGeneradorPdf {
	
	
	// Conexión que debe utilizar el componente
	private Conexion conexion = null;
	private final Log log = new Log(this.getClass().getName());
	private Hashtable hashTiposParrafos = null;
	private ArrayList arrayImagenesFondo = null;
	private TrCabeceraDocumento cabeceraDoc = null;
	private Hashtable hashFuentes = null;
	private String urlAplicacionCliente = null;
	private TrMargenesEditor margenesEditor = null;
	private ArrayList arrayFirmas = null;
	
	private PdfPTable tableCabecera = null;
	private PdfPTable tablePie = null;

	// Ubicación de los párrafos en el documento pdf
	private final String UBICACION_ARRIBA = "A";
	private final String UBICACION_CENTRO = "C";
	private final String UBICACION_PIE = "P";
	private final String UBICACION_OTRA = "O";
	// Modos de generación de los documentos
	private final String MODOGEN_REPORT = "R";
	private final String MODOGEN_JAVAPDF = "P";
	private final String MODOGEN_OPENOFFICE = "O";
	
	private int tipoConexion = 0;
	private String formatoFecha = null;
	
	private String strUrlReport = null;
	
	// esta lista va a almacenar los id´s de los documentos ya generados
	private ArrayList arrayDocGenerados = null;
	
	private TpoPK idSistema = null;
	
	private TrWarda clienteWarda = null;
    
	/**
	 * Constructor.
	 * @param conexion
	 * @param tipoConexion
	 * @param formatoFecha
	 * @param clienteWarda
	 */
	public TrGeneradorIText2 (Conexion conexion, int tipoConexion, String formatoFecha, TrWarda clienteWarda){
		log.info("Generando documento con clase TrGeneradorIText2");
		this.conexion = conexion;
		this.tipoConexion = tipoConexion;
		this.formatoFecha = formatoFecha;
		// The list of generated ids is created only here; the no-argument constructor leaves it
		// null.
		this.arrayDocGenerados = new ArrayList();
		this.clienteWarda = clienteWarda;
	}
	
	/** 
	 * Constructor
	 */
	public TrGeneradorIText2() {	
	}
	
	/**
     * Método principal 
     * Genera un pdf incluyendo texto html.
	 * @param IDDocumentoExpediente identificador del Documento que se va a generar 
	 * @param multiple indica si se van a incluir los documentos del expediente del mismo Tipo de Documento que el documento principal
	 * 		  multiple == true (se incluyen todos)
	 * 		  multiple == false (se incluye solo el documento principal)
     * @exception ralreria.exception.TrException
     * @return un array de bytes representando al documento pdf.
     */
    public byte[] generarDocumentoPdf (TpoPK IDDocumentoExpediente,  
    		boolean multiple, boolean pieFirma, String versionados, boolean informePortafirmas, TrAPIUI apiUI) throws TrException {
    	
       	byte[] documento = null;
    	try {
    		if (log.isDebugEnabled()) {
	    		log.debug("Entrando en generarDocumentoPdf(" + IDDocumentoExpediente + "," + multiple + ")");
	    	}
    		log.debug("Guardamos el id del sistema en el generador pdf");
    		// The system id is stored first because the portafirmas report and the digital
    		// signature stamp look up constants for this system.
    		this.idSistema = apiUI.obtenerSistemaEstablecido().getREFSTMA();
    		if (multiple) {
    			documento = 
    				this.generarDocumentoPdfMultiple(IDDocumentoExpediente, pieFirma, versionados, informePortafirmas, apiUI);
    		} else {
    			documento = 
    				this.generarDocumentoPdfSimple(IDDocumentoExpediente, pieFirma, versionados, informePortafirmas, apiUI);
    		}
    	} catch (Exception ex) {
    		// Only the message is kept; the original exception and its stack trace are dropped.
    		throw new TrException(ex.getMessage());
    	}
    	
    	if (log.isDebugEnabled()) {
    		log.debug("return " + documento);
    	}
    	return documento;
    }
    
    /**
     * Método principal cuando el documento no es múltiple.
     * @param IDDocumentoExpediente
     * @return
     * @throws TrException
     */
    private byte[] generarDocumentoPdfSimple(TpoPK IDDocumentoExpediente, boolean pieFirma, String versionados, boolean informePortafirmas, TrAPIUI apiUI) throws TrException {

    	if (conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}
    	byte[] bytesDoc = null;
    	Connection conn = this.conexion.getConexion();
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	try {
    		
    		log.debug("Entrando en generarDocumentoPdfSimple...");
    		
    		// Every document id handled, siblings included, is recorded for getArrayDocGenerados.
    		// The list exists only when the four-argument constructor was used.
    		arrayDocGenerados.add(IDDocumentoExpediente.toString());
			
			byte[] blob = null;
			String estado = null;
			String modoGen = null;
			String hashDoc = null;
			boolean fechaFirma = false;
			boolean tieneFirmaDigital = false;
			String idWardaAnx = null;
    		
    		if (log.isDebugEnabled()) {
	    		log.debug("Entrando en generarDocumentoPdfSimple(" + IDDocumentoExpediente + ")");
	    	}
    		StringBuffer query = new StringBuffer("SELECT DE.V_ESTADO, ");
    		query.append(" DE.B_DOCUMENTO, DE.V_MODOGEN, DE.L_FIRMA_DIGI, DE.C_HASH, TD.L_FECHA_FIRMA, DE.REF_WARDA, DE.REF_WARDA_ANX ");
    		query.append(" FROM TR_DOCUMENTOS_EXPEDIENTES DE, TR_TIPOS_DOCUMENTOS TD");
    		query.append(" WHERE DE.X_DOEX = ?");
    		query.append(" AND DE.TIDO_X_TIDO = TD.X_TIDO");
    		// "S" keeps only versioned documents (state V), "N" excludes them, and any other value
    		// applies no filter. versionados must not be null. If the filter excludes the
    		// document, no row is found and null is returned.
    		if (versionados.equals("S")) {
    			query.append(" AND DE.V_ESTADO = 'V'");
    		} else if (versionados.equals("N")) {
    			query.append(" AND DE.V_ESTADO != 'V'");
    		}
    		pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
    		pstmt.setBigDecimal(1, IDDocumentoExpediente.getPkVal());
    		if (this.log.isDebugEnabled()) this.log.debug(((LoggableStatement) pstmt).getQueryString());
    		rs = pstmt.executeQuery();
    		// Comprobamos si el documento tiene bytes => se ha almacenado anteriormente y no se vuelve a generar
    		if (rs.next()) {
    			estado = rs.getString("V_ESTADO");
    			modoGen = rs.getString("V_MODOGEN");
    			idWardaAnx = rs.getString("REF_WARDA_ANX");
    			// When the document has an attachment reference and a Warda client is set, its
    			// bytes come from Warda and B_DOCUMENTO is not read.
    			if (idWardaAnx != null && clienteWarda != null) {
    				blob = clienteWarda.consultarDocumentoAnexoBA(idWardaAnx);
    			} else {
    				InputStream aux = rs.getBinaryStream("B_DOCUMENTO");
    				if (aux != null) blob = TrUtil.inputStreamToByte(aux);
    			}
    			String auxFirma = rs.getString("L_FIRMA_DIGI");
    			// L_FIRMA_DIGI must not be null; L_FECHA_FIRMA may be.
    			tieneFirmaDigital = auxFirma.equals("S");
    			hashDoc = rs.getString("C_HASH");
    			String f = rs.getString("L_FECHA_FIRMA");
    			if (f != null) {
    				fechaFirma = f.equals("S");
    			}
    		}
    		rs.close();
    		pstmt.close();
    		
    		// estado is set only when a row was found. modoGen must not be null, and a mode other
    		// than R, O or P returns null.
    		if (estado != null) {

    			// Si se quiere obtener un pdf con el informe de firma y el documento está firmado 
    			// obtenemos el documento de port@firmas
    			if (pieFirma && informePortafirmas) {
    				// The portafirmas report is tried only when both the signature footer and that
    				// report are requested. A null result falls through to the normal path below.
    				log.debug("Se quiere obtener el informe de firma del documento de port@firmas");
    				bytesDoc = obtenerDocumentoInformePortafirmas(IDDocumentoExpediente, hashDoc, estado);
    				if (bytesDoc != null) {
    					log.debug("Se ha obtenido el documento desde port@firmas");
    					return bytesDoc;
    				} else {
    					log.debug("No se ha obtenido el documento de port@firmas, se intenta obtener de trew@");
    				}
    			}
    			
    			// Si el documento se generó con REPORT,  comprobamos si se ha generado firmado. Si no está firmado obtenemos el contenido y lo firmamos.
	    		if (modoGen.equals(MODOGEN_REPORT)) {
	    			
	    			log.debug ("Es un documento generado con REPORT y su estado es " + estado);
	    			
	    			// A signed REPORT document is taken from the stored blob; an unsigned one is
	    			// downloaded from the URL built with strUrlReport.
	    			if ((estado != null) && (estado.equals("F"))) {

	    				if (log.isDebugEnabled()) {
	                		log.debug("El documento está firmado. Contenido del blob: " + blob);
	                	}
	                	// siendo ahora estado = 'F'  documento firmado
	    				if (blob != null) {
	    					
	    					bytesDoc = blob;
	    		    	}
	                } else {
	                	log.debug("El documento no está firmado, obtenemos la URL del report y descargamos el pdf");
                	
		            	// obtenemos la URL donde se ha generado el documento (report)
		        		TrDocumentoExpedienteDAO docExpDAO = new TrDocumentoExpedienteDAO(conexion);
		        		URL url = new URL (docExpDAO.obtenerURLDocumentoGenerado(IDDocumentoExpediente, "N", strUrlReport));
		        		log.debug("Url del documento: " + url.toString());
		        		bytesDoc = docExpDAO.obtenerBytesUrlDocumento(url);

	                }

	    			TrFirmaDocumentoExpediente[] firmas = null;
	    			if (pieFirma) {
	    				log.debug("Añadimos los datos de la firma digital");
	    				TrFirmaDocumentoDAO firmaDocDAO = new TrFirmaDocumentoDAO(conexion);
	    				ClausulaOrderBy orderFirmas = new ClausulaOrderBy();
		        		orderFirmas.addExpresion(TrFirmaDocumentoExpediente.CAMPO_FECHAFIRMADIG, OperadorOrderBy.ASCENDENTE); 
	    				firmas = firmaDocDAO.obtenerFirmasDocumento(IDDocumentoExpediente, null, orderFirmas);
	    				// Signature pages are appended only when the document is digitally signed
	    				// and at least one signature exists. A null or empty result leaves the
	    				// document as it is.
	    				if (firmas!=null && firmas.length>0 && tieneFirmaDigital) {
	    					bytesDoc = this.incluirDatosFirmaDigital (IDDocumentoExpediente, bytesDoc, firmas); 
	    				}
	    			}
	    			
	    		} 
	    		// Si se ha generado con OPENOFFICE hay dos posibilidades:
				else if (modoGen.equals(MODOGEN_OPENOFFICE)) {
					
	    			log.debug ("Es un documento generado con OPENOFFICE y su estado es " + estado);
	    			if (log.isDebugEnabled()) {
	            		log.debug("Contenido del blob: " + blob);
	            	}
	            	if (blob != null) {
		    			
		    			// bytesDoc is set to the blob before the parse. If the blob is not a PDF,
		    			// the stored bytes are returned unchanged; a failure after the parse, while
		    			// adding the signature pages, is rethrown. The reader is built only to check
		    			// that the blob parses.
		    			bytesDoc = blob;
		    			
		    			PdfReader reader = null;
		    			try {
			    			// no es necesario comprobar si está o no firmado,
			    			// siempre que esté firmado el documento será un pdf,
				            // si no está firmado el contenido debe ser un pdf,
				            // si el documento web office esta vacio se devolvera un pdf en blanco
		    			
			    			reader = new PdfReader(bytesDoc);
					    	log.debug(reader.toString());
		    			
			    			TrFirmaDocumentoExpediente[] firmas = null;
			    			if (pieFirma) {
			    				log.debug("Añadimos los datos de la firma digital");
			    				TrFirmaDocumentoDAO firmaDocDAO = new TrFirmaDocumentoDAO(conexion);
			    				ClausulaOrderBy orderFirmas = new ClausulaOrderBy();
				        		orderFirmas.addExpresion(TrFirmaDocumentoExpediente.CAMPO_FECHAFIRMADIG, OperadorOrderBy.ASCENDENTE); 
			    				firmas = firmaDocDAO.obtenerFirmasDocumento(IDDocumentoExpediente, null, orderFirmas);
			    				if (firmas!=null && firmas.length>0 && tieneFirmaDigital) {
			    					bytesDoc = this.incluirDatosFirmaDigital (IDDocumentoExpediente, bytesDoc, firmas); 
			    				}
			    			}
		    			} catch (Exception exc) {
		    				if (reader != null) throw exc;
		    				log.info("El documento WebOffice no es un pdf");
		    			}
	            	}
	    			
	    		} else if (modoGen.equals(MODOGEN_JAVAPDF)) {
	    	    		
	            	// obtenemos el contenido del documento generado con Java PDF
	            	
	    			log.debug ("Es un documento generado con Java PDF y su estado es " + estado);
	    			
	            	// A Java PDF document with stored bytes is reused as it is. Only when the blob
	            	// is empty is it rebuilt from its paragraphs.
	            	if (blob != null) {
	            		
	            		if (log.isDebugEnabled()) {
		            		log.debug("Contenido del blob: " + blob);
		            	}
		            	
		            	// comprobamos si el blob contiene los bytes del pdf firmado o sin firmar
		            	if (blob != null) {
		            		// se ha guardado lo bytes de los pdf generados con java
		            		bytesDoc = blob;
		            	}
		            	
						if (bytesDoc != null) {
							
							log.debug("Comprobamos si tiene firma digital: " + tieneFirmaDigital);
							
							TrFirmaDocumentoExpediente[] firmas = null;
			    			if (pieFirma) {
			    				log.debug("Añadimos los datos de la firma digital");
			    				TrFirmaDocumentoDAO firmaDocDAO = new TrFirmaDocumentoDAO(conexion);
			    				ClausulaOrderBy orderFirmas = new ClausulaOrderBy();
				        		orderFirmas.addExpresion(TrFirmaDocumentoExpediente.CAMPO_FECHAFIRMADIG, OperadorOrderBy.ASCENDENTE); 
			    				firmas = firmaDocDAO.obtenerFirmasDocumento(IDDocumentoExpediente, null, orderFirmas);
			    				if (firmas!=null && firmas.length>0 && tieneFirmaDigital) {
			    					bytesDoc = this.incluirDatosFirmaDigital (IDDocumentoExpediente, bytesDoc, firmas); 
			    				}
			    			}
						}
						
	            	} else {
						
	            		if (log.isDebugEnabled()) {
		            		log.debug("El blob está vacío");
		            	}
	            		
	            		Document document = new Document (PageSize.A4);
		            
		            	// Default margins are in points. Each configured margin replaces its
		            	// default only when positive, so a 0 keeps the default for that side
		            	// alone.
		            	float margenIzq = 80f;
		            	float margenDer = 40f;
		            	float margenArr = 160f;
		            	float margenAba = 120f;
		            	if (this.margenesEditor != null) {
		            		float izq = (this.margenesEditor.getIzquierda() > 0 ? this.margenesEditor.getIzquierda() : margenIzq);
		            		float der = (this.margenesEditor.getDerecha() > 0 ? this.margenesEditor.getDerecha() : margenDer);
		            		float arr = (this.margenesEditor.getArriba() > 0 ? this.margenesEditor.getArriba() : margenArr);
		            		float aba = (this.margenesEditor.getAbajo() > 0 ? this.margenesEditor.getAbajo() : margenAba);
		            		document.setMargins(izq, der, arr, aba);
		            	} else {
		            		document.setMargins(margenIzq, margenDer, margenArr, margenAba);
		            	}
		            	// añadimos metadatos del documento
		            	document.addCreationDate();
		            	document.addProducer();
		            	ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		            	PdfWriter writer = PdfWriter.getInstance(document, buffer);
		            	// Registration must happen before open so that onEndPage also runs for the
		            	// first page.
		            	writer.setPageEvent(this);
		            	document.open();

		            	// introducir contenidos de los párrafos, solo son editables los párrafos de la cabecera, centro y pie
		            	cargarParrafos(IDDocumentoExpediente, document, UBICACION_ARRIBA, apiUI);
		            	cargarParrafos(IDDocumentoExpediente, document, UBICACION_PIE, apiUI);
		            	cargarParrafos(IDDocumentoExpediente, document, UBICACION_CENTRO, apiUI);
		            	cargarParrafos(IDDocumentoExpediente, document, UBICACION_OTRA, apiUI);
		            	
		            	TrFirmaDocumentoExpediente[] firmas = null;
		            	if (pieFirma) {
		    				TrFirmaDocumentoDAO firmaDocDAO = new TrFirmaDocumentoDAO(conexion);
		    				ClausulaOrderBy orderFirmas = new ClausulaOrderBy();
			        		orderFirmas.addExpresion(TrFirmaDocumentoExpediente.CAMPO_FECHAFIRMADIG, OperadorOrderBy.ASCENDENTE); 
		    				firmas = firmaDocDAO.obtenerFirmasDocumento(IDDocumentoExpediente, null, orderFirmas);
		    				// The handwritten block is written into the open document, so it must
		    				// come before close. The digital block is applied afterwards to the
		    				// finished bytes.
		    				if (firmas!=null && firmas.length>0 && !tieneFirmaDigital) {
		    					// La firma es MANUSCRITA
		    					this.incluirDatosFirmaManuscrita (IDDocumentoExpediente, document, firmas, fechaFirma);
		    				} 
		    			}
		            	
		            	// The writer completes the bytes in buffer on close, so they are read
		            	// after it.
		            	document.close();
	            		
		            	bytesDoc = buffer.toByteArray();
						buffer.close();	
						
						// Incluimos los datos de la firma DIGITAL al documento
						if (firmas != null && firmas.length>0 && pieFirma && tieneFirmaDigital) {
    	    				// firmas is set only when pieFirma is true, so this runs only when a
    	    				// footer is requested for a digitally signed document.
    	    				bytesDoc = this.incluirDatosFirmaDigital (IDDocumentoExpediente, bytesDoc, firmas); 
    	    			}
	            	}
	    		}
    		} else {
    			log.info ("No se ha obtenido los datos del documento " + IDDocumentoExpediente.toString());
    		}
    	} catch (Exception ex) {
    		RecursosBDUtil.cerrarRecursos(pstmt, rs);
       		if (log.isErrorEnabled()) {
       			log.error (ex);
       		}
    		throw new TrException(ex.getMessage());
    	}
    	
    	if (log.isDebugEnabled()) {
    		log.debug("return " + bytesDoc);
    	}
    	return bytesDoc;
    }
    
    /**
     * Método principal cuando se quieren obtener todos los documentos del expediente del mismo tipo de documento 
     * que el documento principal.
     * @param IDDocumentoExpediente
     * @param pieFirma
     * @param versionados
     * @return
     * @throws TrException
     */
    private byte[] generarDocumentoPdfMultiple(TpoPK IDDocumentoExpediente, 
    		boolean pieFirma, String versionados, boolean informePortafirmas, TrAPIUI apiUI) throws TrException {
    	
    	if (conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}
    	
    	Connection conn = this.conexion.getConexion();
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	PreparedStatement pstmtHerm = null;
    	ResultSet rsHerm = null;
    	ArrayList arrayDocumentos = new ArrayList();
    	byte[] documento = null;
    	try {
    		
    		if (log.isDebugEnabled()) {
	    		log.debug("Entrando en generarDocumentoPdfMultiple(" + IDDocumentoExpediente + "," + pieFirma + ")");
	    	}
    		
    		// The requested document always comes first, followed by its siblings in query order.
    		documento = 
    			this.generarDocumentoPdfSimple(IDDocumentoExpediente, pieFirma, versionados, informePortafirmas, apiUI);
    		
    		// metemos siempre el documento que se ha pedido los bytes
    		arrayDocumentos.add(documento);
    		
    		//Reseteamos las tablas para que no se incluyan dos veces en el documento.
    		this.tableCabecera = null;
    		// Both fields are cleared because cargarParrafos leaves the last header and footer
    		// tables in them. Otherwise a sibling with no top or footer paragraphs would be drawn
    		// with the previous document's header and footer.
    		this.tablePie = null;
    		
    		//Se averigua si se quieren recuperar los documentos hermanos
			pstmt = conn.prepareStatement("SELECT DE.EXEF_X_EXEF, DE.TIDO_X_TIDO, DE.USUA_C_USUARIO, DE.V_ESTADO, TD.L_MULTIPLE, TD.V_INC_GEN FROM TR_DOCUMENTOS_EXPEDIENTES DE, TR_TIPOS_DOCUMENTOS TD WHERE TD.X_TIDO = DE.TIDO_X_TIDO AND DE.X_DOEX = ?");
    		pstmt.setBigDecimal(1, IDDocumentoExpediente.getPkVal());
    		// The sibling lookup runs only when the document type is marked L_MULTIPLE = 'S'. When
    		// a row exists, L_MULTIPLE must not be null.
    		rs = pstmt.executeQuery();
    		// comprobamos si es múltiple => se incluyen todos l0s documentos del mismo tipo
    		if (rs.next() && rs.getString("L_MULTIPLE").equals("S")) {
    			
    			// Siblings share the user, expediente and document type of the requested document,
    			// and exclude the document itself. The versionados filter applies to them too.
    			StringBuffer queryHerm = new StringBuffer("SELECT  DE.X_DOEX ");
    			queryHerm.append("FROM TR_DOCUMENTOS_EXPEDIENTES DE ");
    			queryHerm.append("WHERE DE.X_DOEX != ? ");
    			queryHerm.append("AND DE.USUA_C_USUARIO = ? ");
    			queryHerm.append("AND DE.EXEF_X_EXEF = ? ");
    			queryHerm.append("AND DE.TIDO_X_TIDO = ? ");
    			
    			if (versionados.equals("S")) {
        			queryHerm.append(" AND V_ESTADO = 'V'");
        		} else if (versionados.equals("N")) {
        			queryHerm.append(" AND V_ESTADO != 'V'");
        		}
    			
    			pstmtHerm = conn.prepareStatement(queryHerm.toString());
    			int indice = 1;
    			// le pasamos el docexpfirmar porque no queremos que se incluya así mismo
    			pstmtHerm.setBigDecimal(indice++, IDDocumentoExpediente.getPkVal());
    			pstmtHerm.setString(indice++, rs.getString("USUA_C_USUARIO"));
    			pstmtHerm.setBigDecimal(indice++, rs.getBigDecimal("EXEF_X_EXEF"));
    			pstmtHerm.setBigDecimal(indice++, rs.getBigDecimal("TIDO_X_TIDO"));
    			rsHerm = pstmtHerm.executeQuery();
    			while (rsHerm.next()) {
    				BigDecimal idDocHerm = rsHerm.getBigDecimal("X_DOEX");
        			documento = this.generarDocumentoPdfSimple(new TpoPK(idDocHerm), pieFirma, versionados, informePortafirmas, apiUI);
    			
        			// metemos siempre el documento que se ha pedido los bytes
    				arrayDocumentos.add(documento);
    				
    				//Reseteamos las tablas para que no se incluyan dos veces en el documento.
    	    		this.tableCabecera = null;
    	    		this.tablePie = null;
    			}
    			rsHerm.close();
				pstmtHerm.close();
    		}
    		
    		rs.close();
 			pstmt.close();
    		
    		// A lone document is returned as it is, which may be null if versionados filtered it
    		// out.
    		if (arrayDocumentos.size() > 1) {
    			documento = this.concatenarDocumentosPdf(arrayDocumentos);
    		} else {
    			documento = (byte[])arrayDocumentos.get(0);
    		}
    		
    	} catch (Exception ex) {
    		RecursosBDUtil.cerrarRecursos(pstmt, rs);
    		RecursosBDUtil.cerrarRecursos(pstmtHerm, rsHerm);
    		if (log.isErrorEnabled()) {
    			log.error(ex);
    		}
    		throw new TrException (ex.getMessage());
    	}
    	
    	return documento;
    }
    
    
    /**
     * Método que se encarga de cargar los párrafos del documento y
     * los incluye en el documento pdf
     * @param document
     * @param IDDocumentoExpediente
     * @param filtro, si filtro es nulo entonces obtenemos todos los párrafos del expediente sin filtrar por ubicación
     * @param filtro, si se indica el tipo de ubicación (Arriba, Centro, Pie, Otra) se añaden al documento los párrafos de tal ubicación
     * @exception TrException 
     */
    private void cargarParrafos(TpoPK IDDocumentoExpediente, Document document, String filtro,TrAPIUI apiUI) 
    		throws TrException {
    	
    	if (conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}
    	Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
        	
        	if (log.isDebugEnabled()) {
        		log.debug("Entrando en cargarParrafos(" + IDDocumentoExpediente + "," + document + "," + filtro + ")");
        	}
        	
        	// se quiere obtener los datos del texto
        	StringBuffer query = new StringBuffer ("SELECT PADO.T_ETIQUETA,");
        	query.append(" PADO.X_PADO,");
        	query.append(" PADO.B_PARRAFO,");
        	query.append(" PADO.V_ALINEACION,");
        	query.append(" PADO.V_ESTILO,");
        	query.append(" PADO.V_ESTILO_ETIQ,");
        	query.append(" PADO.B_IMAGEN,");
        	query.append(" PADO.T_NOMB_FICHERO,");
        	query.append(" TIPA.V_UBICACION,");
        	query.append(" TIPA.C_ABREVIATURA,");
        	query.append(" TIPA.STMA_X_STMA");
        	query.append(" FROM TR_PARRAFOS_DOCEXPS PADO,");
        	query.append(" TR_TIPOS_PARRAFOS TIPA");
        	// Without a filter, every paragraph of the document is returned; the filter matches
        	// TIPA.V_UBICACION exactly.
        	query.append(" WHERE DOEX_X_DOEX = ? ");
        	query.append(" AND PADO.TIPA_X_TIPA = TIPA.X_TIPA");
        	
        	// se añade filtro para la ubicación
        	if (filtro != null && !filtro.equals("")) {
        		query.append(" AND TIPA.V_UBICACION = ?");
        	}
        	query.append(" ORDER BY N_ORDEN");
        	
    		pstmt = conn.prepareStatement(query.toString());
    		pstmt.setBigDecimal(1, IDDocumentoExpediente.getPkVal());
    		if (filtro != null && !filtro.equals("")) {
        		pstmt.setString(2, filtro);
        	}
    		rs = pstmt.executeQuery();
    		while (rs.next()) {
    			
    			// etiqueta
    			String etiqueta = rs.getString("T_ETIQUETA");
    			BigDecimal idStma = rs.getBigDecimal("STMA_X_STMA");
    			// contenido
    			String contenido = null;
    			// Connection type 1 stores paragraph text as a CLOB; other types store it as
    			// binary (bytea) text.
    			if (this.tipoConexion == 1) {
    				Clob clob = rs.getClob("B_PARRAFO");
        			contenido = TrUtil.clobToString(conexion, clob);
    			} else {
    				contenido = new String(TrUtil.inputStreamToByte(rs.getBinaryStream("B_PARRAFO")));
    			}
    			
    			// comprobamos si hay algún patrón, para ello comprobamos que el elemento obtenido en 
    			// el split sea mayor que 2, es decir, que contenga al menos dos $, de esta forma indicamos que tiene
    			// que haber al menos un patrón y nos ahorramos entrar en esta sentencia cuando no hay patrón
    			TrVariableDAO variableDAO = new TrVariableDAO(conexion, this.tipoConexion, this.formatoFecha);
    			// Variables are written as $$NAME$$. Substitution runs only when "$$" appears at
    			// least twice: "Sr. $$NOMBRE$$" is substituted, while "a$$b" splits into two parts
    			// but holds a single "$$" and is left as it is. contenido must not be null here.
    			if (contenido.split("\\$\\$").length >= 2) {
    				if (contenido.indexOf("$$") != contenido.lastIndexOf("$$")) {
    	    			// existe al menos un patrón
    					contenido = 
    						variableDAO.sustituirVariablesParrafoDocumento(new TpoPK(idStma), null, IDDocumentoExpediente, contenido, apiUI);
    	    		}
    			}

    			// alineación
    			String alineacion = rs.getString("V_ALINEACION");
    			// estilo
    			String estilo = rs.getString("V_ESTILO");
    			// estilo para la etiqueta 
    			String estiloEtiq = rs.getString("V_ESTILO_ETIQ");
    			// imagen
    			byte[] imagen = TrUtil.inputStreamToByte(rs.getBinaryStream("B_IMAGEN"));
    			// ubicación
    			String ubicacion = rs.getString("V_UBICACION");
    			
    			// obtenemos el tipo de párrafo
    			// de esta forma se obtiene el objeto TrTipoParrafoEditor que puede existir definido en el xml
    			// en caso de que no exista entonces se obtendrá el tipo de párrafo por defecto definido en el xml
    			String abrevTipoParrafo = rs.getString("C_ABREVIATURA");
    			
    			// A paragraph type missing from the XML configuration falls back to the one marked
    			// default. Generation stops when no type is marked default.
    			TrTipoParrafoEditor tipoParrafoEditor = obtenerTipoParrafoEditor(abrevTipoParrafo);
    			if (tipoParrafoEditor == null) {
    				tipoParrafoEditor = obtenerTipoParrafoEditorPorDefecto();
    			}
    			
    			if (tipoParrafoEditor == null ) {
    				throw new TrException("No existe ningún párrafo por defecto en el xml");
    			}
    			
    			// Creamos la tabla para este párrafo, el número de columnas (celdas) va a ser el 
    			// número de items definido en su tipo de párrafo
	    		PdfPTable tableParrafo = new PdfPTable(tipoParrafoEditor.getSizeItems());
	    		tableParrafo.setSpacingAfter(2);
	    		tableParrafo.setSpacingBefore(2);
	    		// One column per item of the paragraph type, with relative widths taken from each
	    		// item's tamanio.
	    		int[] anchoCols = new int[tipoParrafoEditor.getSizeItems()];
    			
	    		for (int i=0; i < tipoParrafoEditor.getSizeItems(); i++) {
	    			
	    			// obtenemos el tipo de item
	    			TrItemEditor item = tipoParrafoEditor.getItemEditor(i);
	    			anchoCols[i] = item.getTamanio();
	    			
	    			// Obtenemos la información sobre fuente, tamaño y color
	    			// Nota: en el caso en que el usuario quiera modificar la información del p´rrafo
	    			// en el cuadro de diálogo se incluye el campo de "fuente", tamaño y color.
	    			// Para la fuente obtenemos el valor por defecto definido en el xml de configuración.
	    			// Ese valor será el mismo para los párrafos sin modificar.
	    			// Para los párrafos modificados obtendremos el texto modificado.
	    			
	    			String fuente = tipoParrafoEditor.getFuente();
	    			int tamanioFuente = tipoParrafoEditor.getTamanioFuente();
	    			String colorRGB = tipoParrafoEditor.getColorRGB();
	    			String hayBorder = item.getBorder();
	    			float interlineado = tipoParrafoEditor.getInterlineado();
	    			// A non-positive line spacing from the configuration becomes 13 points.
	    			if (interlineado <= 0) {
	    				interlineado = 13;
	    			}
	    			
	    			// A text item shows the label and a textarea shows the content; a configured
	    			// item text is prefixed to them. etiqueta and contenido are reassigned, so a
	    			// second item of the same kind sees the already prefixed value.
	    			if (item.getTipo().equals("text")) {
	    				if (item.getTexto() != null && !item.getTexto().equals("")) {
	    					// si se ha indicado un texto se añade como una señalización
	    					etiqueta = item.getTexto() + " " + etiqueta;
	    				}
	    				tableParrafo.addCell(creaCelda(etiqueta, 
	    						null, estiloEtiq, fuente, tamanioFuente, colorRGB, hayBorder, interlineado));
	    			} else if (item.getTipo().equals("textarea")) {
	    				if (item.getTexto() != null && !item.getTexto().equals("")) {
	    					// si se ha indicado un texto se añade como una señalización
	    					contenido = item.getTexto() + " " + contenido;
	    				}
	    				tableParrafo.addCell (creaCelda(contenido, 
	    						alineacion, estilo, fuente, tamanioFuente, colorRGB, hayBorder, interlineado));
	    			} else if (item.getTipo().equals("vacio")) {
	    				tableParrafo.addCell (creaCelda("", null, null, null, 0, null, hayBorder, interlineado));
	    			} else if (item.getTipo().equals("salto_pagina")) {
	    				// A page-break item starts a new page at once, before this paragraph's
	    				// table is added, and adds no cell.
	    				document.newPage();
	    			} else if (item.getTipo().equals("tabla")) {
	    				tableParrafo.addCell (creaCeldaTabla(contenido, 
	    						alineacion, estilo, fuente, tamanioFuente, colorRGB, hayBorder, interlineado, 
	    							item.getSeparadorCols(), item.getSeparadorRows(), item.getTexto(), 
	    								item.isCabecera(), item.getColorRGBCabecera()));
	    			} else if (item.getTipo().equals("imagen")) {
	    				
	    				PdfPCell c = null;
	    				if (imagen != null) {
	    					Image img = Image.getInstance(imagen);
		    				img.scaleAbsolute (item.getWidth(),item.getHeight());
		    				img.setBorder (Rectangle.NO_BORDER);
		    				c = new PdfPCell(img, true);
		    				c.setBorder (Rectangle.NO_BORDER);
		    				if (item.getBorder() != null && item.getBorder().equals("S")) {
			    				float borderDefault = 0.5f;
			    				c.setBorder (Rectangle.TOP);
			    				Rectangle rectBorder = new Rectangle(0f,0f);
			    				rectBorder.setBorderWidthLeft (borderDefault);
			    				rectBorder.setBorderWidthBottom (borderDefault);
			    				rectBorder.setBorderWidthRight (borderDefault);
			    				rectBorder.setBorderWidthTop (borderDefault);
			    				c.cloneNonPositionParameters (rectBorder);
			    			}
	    				} else {
	    					c = new PdfPCell();
	    					c.setBorder (Rectangle.NO_BORDER);
	    				}

	    				tableParrafo.addCell(c);
	    			}
	    		}
	    		
	    		tableParrafo.setWidths(anchoCols);
	    		int widhPercentage = 92;
	    		tableParrafo.setWidthPercentage(widhPercentage);
	    		tableParrafo.setHorizontalAlignment(Element.ALIGN_LEFT);
	    		
	    		// Replaces the 2-point spacing set when the table was created.
	    		float spacingBefore = 10f;
	    		tableParrafo.setSpacingBefore(spacingBefore);
	    		
	    		// Se añaden los párrafos según su ubicación
	    		if (ubicacion.equals(UBICACION_ARRIBA)) {
	    			// se añade a la cabecera
	    			//Si se vuelve a generar el documento en múltiple no se reutiliza este atributo viejo
	    			//puede ser null y lo pondremos vacío para romper los bucles
	    			
	    			this.tableCabecera = tableParrafo;
	    		
	    			// The top paragraph table, now in tableCabecera, is drawn only by onEndPage
	    			// and never added to the body. With several top paragraphs, only the last one
	    			// read is kept.
	    			if ((this.cabeceraDoc != null) && (this.cabeceraDoc.getContenido() != null) && (!this.cabeceraDoc.getContenido().equals(""))) {
	    				
	    				// Antes de añadir la cabecera al documento comprobamos que el contenido sea correcto. Esto es para 
		    	    	// comprobar que alguna variable puede que no esté bien definida.
		    	    	String txtCabecera = this.cabeceraDoc.getContenido();
		    	    	
		    	    	// Only the first $$...$$ pattern in the header is resolved, and its value
		    	    	// replaces the whole header text: "Junta $$ORG$$" becomes just the value
		    	    	// of ORG. An unknown variable, a null map entry or any exception leaves a
		    	    	// visible ##NO SE PUDO OBTENER... marker instead.
		    	    	if (txtCabecera.indexOf("$$") > -1) {
		    				
		    				String error = "##NO SE PUDO OBTENER EL VALOR DE LA VARIABLE '";
		    				String var = "";
		    				// Podemos tener una variable que esté definida en el componente del mismo sistema o de otro.
		    				try {
		    					// Buscamos entre dos $$
		    					int nIni = txtCabecera.indexOf ("$$");
		    					int nFin = txtCabecera.indexOf ("$$", nIni+2);
		    					var = txtCabecera.substring (nIni+2, nFin);
		    					// obtenemos el identificador de esa variable
		    					TpoPK idVariable = variableDAO.obtenerIdentificadorVariable (var, new TpoPK(idStma));
		    					if (idVariable == null) {
			    					txtCabecera = error + var + "'##";
			    				} else {
			    					// obtenemos el valor de esa variable para ese documento
			    					Object obj = variableDAO.obtenerValorVariable (idVariable, IDDocumentoExpediente, apiUI);
			    					if (obj != null) {
				    					// puede ser un map porque la variable definida es al mismo tiempo el dato de un componente
				    					if (obj instanceof Map) {
				    						// A variable that is also a component data item comes
				    						// back as a Map; the entry keyed by the variable name
				    						// is used.
				    						Map m = (Map)obj;
				    						String s = (String)m.get(var);
				    						txtCabecera = s;
				    					} else {
				    						txtCabecera = obj.toString();
				    					}
			    					} else {
			    						txtCabecera = "";
			    					}
			    				}
		    					if (txtCabecera == null) {
			    					txtCabecera = error + var + "'##";
			    				}
		    				} catch (Exception ex) {
		    					txtCabecera = error + var + "'## " + ex.getMessage ();
		    				}
		    	    		
		    				// The resolved text replaces the configured header content. Later
		    				// paragraphs and later documents generated by this instance therefore
		    				// see the resolved value rather than the $$ pattern.
		    				this.cabeceraDoc.setContenido(txtCabecera);
		    			}
		    			
	    				// Se ha definido en el xml una cabecera para todos los documentos
	    				
	    			} else {
	    				// se obtiene la cabecera por defecto definida en TR_CONSTANTES_GN con código TRORG
	    				TrConstanteGnDAO constanteGN = new TrConstanteGnDAO(conexion);
	    				// With no header text configured, the first value of the general constant
	    				// TRORG becomes the header, and cabeceraDoc is created if needed. If the
	    				// constant is missing, the header text stays empty and onEndPage draws
	    				// tableCabecera alone.
	    				TrConstanteGn[] constantes = constanteGN.obtenerConstanteGn("TRORG",null,null);
	    				if ((constantes != null) && (constantes.length>0))  {
	    					String strOrganismo = constantes[0].getVALOR();
	    					if (this.cabeceraDoc == null) {
	    						this.cabeceraDoc = new TrCabeceraDocumento();
	    					}
	    					this.cabeceraDoc.setContenido(strOrganismo);
	    				}
	    			}
	    			
	    		} else if (ubicacion.equals(UBICACION_PIE)) {
	    			//Si se vuelve a generar el documento en múltiple no se reutiliza este atributo viejo
	    			//puede ser null.
	    			this.tablePie = tableParrafo;
	    			
	    		} else {
	    			// Centre and other paragraphs flow in the body in N_ORDEN order.
	    			document.add(tableParrafo);
	    		}

	    		// A paragraph type marked with a page break starts a new page after the paragraph.
	    		if (tipoParrafoEditor.isSaltoPagina()) {
	    			document.newPage();
	    		}

    		}
    		
    		rs.close();
 			pstmt.close();
    		
    	} catch (Exception ex) {
    		RecursosBDUtil.cerrarRecursos(pstmt, rs);
    		if (log.isErrorEnabled()) {
    			log.error(ex);
    		}
    		throw new TrException (ex.getMessage());
    	}
    }
	
    /**
     * Método que se ejecuta justo al final de cada página.
     */
	public void onEndPage(PdfWriter writer, Document document) {
		try {
			
			// añadimos imagen de fondo
			if ((this.arrayImagenesFondo != null) && (this.arrayImagenesFondo.size() > 0)) {
				if (urlAplicacionCliente != null) {
    				for (int i=0; i < this.arrayImagenesFondo.size(); i++) {
    					TrImagenFondo imagenFondo = (TrImagenFondo)this.arrayImagenesFondo.get(i);
    					Image imagen = Image.getInstance(urlAplicacionCliente + imagenFondo.getSource());
    					if (imagenFondo.getWidth() > 0 && imagenFondo.getHeight() > 0) {
	    					imagen.scaleAbsolute(imagenFondo.getWidth(), imagenFondo.getHeight());
	    				}
	    				imagen.setAbsolutePosition(imagenFondo.getPosicionX(), imagenFondo.getPosicionY());
	    				document.add(imagen);
    				}
    			}
			}
			
			Rectangle page = document.getPageSize();
			int num92 = 92;
			int num80 = 80;
			int num40 = 40;
			
			if (tableCabecera != null) {
				// En primer lugar se añade el nombre del organismo
				
				PdfPTable tableAux = new PdfPTable(2);
				
				if ((this.cabeceraDoc != null) && (this.cabeceraDoc.getContenido() != null) && (!"".equals(this.cabeceraDoc.getContenido()))) {

					PdfPCell vacia = new PdfPCell();
					vacia.setBorder(Rectangle.NO_BORDER);
					tableAux.addCell(vacia);
					PdfPCell cab = creaCelda(this.cabeceraDoc.getContenido(), "I", "NEGRIT", 
							this.cabeceraDoc.getFuente(), this.cabeceraDoc.getTamanioFuente(), this.cabeceraDoc.getColorRGB(), "N", 0f);
					cab.setBorder(Rectangle.NO_BORDER);
					tableAux.addCell(cab);
					PdfPCell aux = new PdfPCell(tableCabecera);
					aux.setBorder(Rectangle.NO_BORDER);
					aux.setColspan(2);
					tableAux.addCell(aux);
					tableAux.setWidthPercentage( num80 );
					// The header block is 40 points narrower than the text area and starts 92
					// points above the top margin. With A4 and the default margins (80 left, 40
					// right, 160 top), it is 595 - 80 - 40 - 40 = 435 points wide and its top edge
					// is at 842 - 160 + 92 = 774.
					tableAux.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin() - num40);
			        tableAux.writeSelectedRows(0, -1, 
			        		document.leftMargin(), (page.getHeight() - document.topMargin()) + num92, writer.getDirectContent());

				} else {
					
					// el usuario no ha metido una cabecera para el documento que va a generar
					tableCabecera.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin());
			        // Without header text, the paragraph table alone spans the text width, with
			        // its top at the top margin: 842 - 160 = 682 with the default margins.
			        tableCabecera.writeSelectedRows(0, -1, 
			        		document.leftMargin(), page.getHeight() - document.topMargin(), writer.getDirectContent());
				}
			}
			
			if (tablePie != null) {
				tablePie.setWidthPercentage(num80);
				// The footer's top edge sits 40 points above the bottom of the page; it is 435
				// points wide with the default A4 margins.
				tablePie.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin() - num40);
				tablePie.writeSelectedRows(0, -1, document.leftMargin(), num40, writer.getDirectContent());
			}

		} catch (Exception e) {
			// onEndPage cannot throw checked exceptions, so failures are wrapped in iText's
			// unchecked ExceptionConverter.
			throw new ExceptionConverter(e);
		}
	}
	
	/**
	 * Nothing is drawn at the start of a page; all page decoration happens in onEndPage.
	 */
	public void onStartPage(PdfWriter writer, Document document) {}
    
	/**
	 * Método que crea una celda para la tabla y la devuelve.
	 * @param contenido
	 * @param alineacion
	 * @return
	 */
	private PdfPCell creaCelda(Object contenido, String alineacion, String estilo, 
			String fuente, int tamanioFuente, String colorRGB, String border, float interlineado) throws TrException {
		
		PdfPCell cell = null;
		try {
			
			Paragraph p = obtenerParrafoParseado(contenido, estilo, fuente, tamanioFuente, colorRGB);
			// A leading of 0 or less keeps iText's default; onEndPage passes 0 for the header
			// text.
			if (interlineado > 0) {
				p.setLeading(interlineado);
			}
			p.setAlignment(obtenerAlineacion (alineacion));
			cell = new PdfPCell(p);
			cell.setHorizontalAlignment(obtenerAlineacion (alineacion));
			if (interlineado > 0) {
				cell.setLeading(interlineado,0);
			}
			// Border code "S" draws a 0.5-point frame on all four sides with 5 points of padding.
			// Any other value, or null, draws no border.
			if (border != null && border.equals("S")) {
				float borderDefault = 0.5f;
				cell.setBorder (Rectangle.TOP);
				Rectangle rectBorder = new Rectangle(0f,0f);
				rectBorder.setBorderWidthLeft (borderDefault);
				rectBorder.setBorderWidthBottom (borderDefault);
				rectBorder.setBorderWidthRight (borderDefault);
				rectBorder.setBorderWidthTop (borderDefault);
				cell.cloneNonPositionParameters (rectBorder);
				float padding = 5f;
				cell.setPadding(padding);
			} else {
				cell.setBorder (Rectangle.NO_BORDER);
			}
			
		} catch (Exception e) {
			throw new TrException (e.getMessage());
		}
		return cell;
	}
	
	/**
	 * Por defecto la tabla tiene todas sus celdas vacías. Creamos la 
	 * tabla en función de las filas y columnas indicadas y las rellenamos 
	 * cada celda en función de lo que tenemos en contenido.
	 * @param contenido contenido de las celdas de la tablas separado por columnas y filas
	 * @param texto indica el texto que se quiere añadir a cada una de los elementos de las celdas
	 * @param alineacion
	 * @param estilo
	 * @param fuente
	 * @param tamanioFuente
	 * @param colorRGB
	 * @param border
	 * @param interlineado
	 * @param separadorCols
	 * @param separadorRows
	 * @param cabecera
	 * @param colorRGBCab
	 * @return
	 */
	private PdfPCell creaCeldaTabla (Object contenido, String alineacion, String estilo, 
			String fuente, int tamanioFuente, String colorRGB, String border, 
				float interlineado, String separadorCols, String separadorRows, String texto, boolean cabecera, String colorRGBCab) {

		PdfPCell cellTabla = null;
		
		// A null separator becomes "", and String.split("") splits between every character, so
		// each character becomes a row or a column. Both separators are regular expressions, so
		// characters such as | or . act as regex metacharacters.
		if (separadorCols == null) separadorCols = "";
		if (separadorRows == null) separadorRows = "";
		
		try {
			int cols = 1;
			int filas = 1;
			// number of row
			String[] auxNumRows = contenido.toString().split (separadorRows);
			// The column count comes from the first row only. With row separator "#" and column
			// separator ";", "a;b#c" gives 2 rows and 2 columns.
			if (auxNumRows != null && auxNumRows.length>0) {
				filas = auxNumRows.length;
				// number of columns
				String textoPrimeraFila = auxNumRows[0];
				String[] auxNumCols = textoPrimeraFila.split (separadorCols);
				if (auxNumCols != null && auxNumCols.length>0) {
					cols = auxNumCols.length;
				}
			}
			
			int celdasRellenas = 0;
			// creamos la tabla
			PdfPTable t = new PdfPTable(cols);
			
			String[] stkRows = contenido.toString().split (separadorRows);
			String[] stkRowsTexto = null;
			// text
			if (texto != null && !texto.equals("")) {
				stkRowsTexto = texto.split (separadorRows);
			}
			// recorremos el contenido por filas
	        for (int i=0; i<stkRows.length; i++) {
	        	String contenidoRow = stkRows[i];
	        	// split drops trailing empty strings, so "a;" would give one column. Appending a
	        	// space keeps the empty last column: "a; " gives "a" and " ".
	        	if (contenidoRow.endsWith(separadorCols)) {
	        		contenidoRow = contenidoRow + " ";
	        	}
	        	String textoRowAux = null;
	        	if (texto != null && !texto.equals("") && stkRowsTexto != null && stkRowsTexto.length > i) {
	        		textoRowAux = stkRowsTexto[i];
	        	}
	        	String[] stkCols = contenidoRow.split (separadorCols);
	        	String[] stkColsTexto = null;
				if ((textoRowAux != null) && !textoRowAux.equals("")) {
					stkColsTexto = textoRowAux.split (separadorCols);
				}
	        	// recorremos el contenido por columnas
				for (int k=0; k<Math.max(stkCols.length, cols); k++) {
					String contenidoCols = k < stkCols.length ? stkCols[k] : "";
					if (textoRowAux != null && !textoRowAux.equals("") && stkColsTexto != null && stkColsTexto.length > k) {
		        		String textoColsAux = stkColsTexto[k];
		        		if (textoColsAux != null) {
		        			contenidoCols = textoColsAux + " " + contenidoCols;
		        		}
		        	}
					
					PdfPCell cell = null;
			
					Paragraph p = obtenerParrafoParseado(contenidoCols, estilo, fuente, tamanioFuente, colorRGB);
					if (interlineado > 0) {
						p.setLeading(interlineado);
					}
					p.setAlignment(obtenerAlineacion (alineacion));
					cell = new PdfPCell(p);
					cell.setHorizontalAlignment(obtenerAlineacion (alineacion));
					if (interlineado > 0) {
						cell.setLeading(interlineado,0);
					}
					// Inner cells use border code "T" while the outer cell uses "S", so the grid
					// lines and the outer frame are switched separately.
					if (border != null && border.equals("T")) {
						float borderDefault = 0.5f;
						cell.setBorder (Rectangle.TOP);
						Rectangle rectBorder = new Rectangle(0f,0f);
						rectBorder.setBorderWidthLeft (borderDefault);
						rectBorder.setBorderWidthBottom (borderDefault);
						rectBorder.setBorderWidthRight (borderDefault);
						rectBorder.setBorderWidthTop (borderDefault);
						cell.cloneNonPositionParameters (rectBorder);
						float padding = 5f;
						cell.setPadding(padding);
					} else {
						cell.setBorder (Rectangle.NO_BORDER);
					} 
					
					// Only the first row gets the header background, and only when cabecera is set
					// and a header colour is given.
					if (i == 0 && cabecera && colorRGBCab != null  && !colorRGBCab.equals("")) {
						// la primera fila corresponde a la cabecera, se pinta el background con el color de cabecera
						cell.setBackgroundColor (obtenerColor(colorRGBCab));
					}
					
					t.addCell(cell);
					celdasRellenas++;				
				}
	        }
	        
	        // Pads the grid to rows x columns. A row shorter than the first is already padded with
	        // empty cells in the loop above, so "a;b#c" fills all 4 cells and nothing is added here.
	        // A row with more columns than the first spills into the next row; vacias then goes
	        // negative and no padding is added.
	        int vacias = (filas*cols) - celdasRellenas;
	        for (int i=0; i < vacias; i++) {
	        	PdfPCell cellVacia = new PdfPCell();
	        	if (border != null && border.equals("T")) {
					float borderDefault = 0.5f;
					cellVacia.setBorder (Rectangle.TOP);
					Rectangle rectBorder = new Rectangle(0f,0f);
					rectBorder.setBorderWidthLeft (borderDefault);
					rectBorder.setBorderWidthBottom (borderDefault);
					rectBorder.setBorderWidthRight (borderDefault);
					rectBorder.setBorderWidthTop (borderDefault);
					cellVacia.cloneNonPositionParameters (rectBorder);
					float padding = 5f;
					cellVacia.setPadding(padding);
				} else {
					cellVacia.setBorder (Rectangle.NO_BORDER);
				}
	        	t.addCell(cellVacia);
	        }

			cellTabla = new PdfPCell(t);
			if (border != null && border.equals("S")) {
				float borderDefault = 0.5f;
				cellTabla.setBorder (Rectangle.TOP);
				Rectangle rectBorder = new Rectangle(0f,0f);
				rectBorder.setBorderWidthLeft (borderDefault);
				rectBorder.setBorderWidthBottom (borderDefault);
				rectBorder.setBorderWidthRight (borderDefault);
				rectBorder.setBorderWidthTop (borderDefault);
				cellTabla.cloneNonPositionParameters (rectBorder);
				float padding = 5f;
				cellTabla.setPadding(padding);
			} else {
				cellTabla.setBorder (Rectangle.NO_BORDER);
			}

		} catch (Exception e) {
			// On any exception the error is logged and rethrown unchecked.
			log.error("Error al crear la celda tabla. " + e.getMessage());
			throw new ExceptionConverter(e);
		}
		
		return cellTabla;
	}
	
	/**
	 * @param fuente
	 * @param tamanioFuente
	 * @param estilo
	 * @param colorRGB
	 * @return
	 */
	private com.lowagie.text.Font obtenerFuente(String fuente, int tamanioFuente, String estilo, String colorRGB) {
		com.lowagie.text.Font f = null;
		Color color = new Color (0, 0, 0);
		// Defaults are Helvetica, 11 points when the size is 0, and black when no colour is given.
		if (fuente == null) {
			fuente = com.lowagie.text.FontFactory.HELVETICA;
		}
		try {
			
			if (colorRGB != null && !colorRGB.equals("")) {
				color = this.obtenerColor(colorRGB);
			}
			// si el tamaño de la fuente sigue siendo 0 metemos la fuente por defecto
			if (tamanioFuente == 0) {
				int tamFontDefault = 11;
				tamanioFuente = tamFontDefault;
			}

			// A font listed in hashFuentes is loaded from urlAplicacionCliente plus its source,
			// with CP1252 encoding and not embedded; otherwise the name goes to FontFactory. Any
			// exception falls back to Helvetica with the same size, style and colour.
			if (this.hashFuentes != null && this.urlAplicacionCliente != null && this.hashFuentes.containsKey(fuente)) {
				TrFuenteEditor fuenteEditor = (TrFuenteEditor)this.hashFuentes.get(fuente);
				BaseFont fuenteBase = BaseFont.createFont(urlAplicacionCliente+fuenteEditor.getSource(), BaseFont.CP1252, false);
				f = new com.lowagie.text.Font(fuenteBase, tamanioFuente, this.obtenerEstilo(estilo), color);
			} else {
				f = com.lowagie.text.FontFactory.getFont(fuente, tamanioFuente, this.obtenerEstilo(estilo), color );
			}
			
		} catch (Exception e) { 
			if (log.isDebugEnabled()) {
    			log.debug ("Error al obtenerFuente, obtenemos fuente por defecto HELVETICA");
    		}
			f = com.lowagie.text.FontFactory.getFont (com.lowagie.text.FontFactory.HELVETICA, tamanioFuente, this.obtenerEstilo(estilo), color);
		}
		
		return f;
	}

	/**
	 * Método que se encarga de recibir el color RGB en formato 255,255,255 y devolver el objeto Color.
	 * @param colorRGB
	 * @return
	 */
	private Color obtenerColor(String colorRGB) { 
		// Expects "r,g,b" with three integers from 0 to 255, for example "255,0,0" for red. Fewer
		// than three tokens throws NoSuchElementException, a non-number throws
		// NumberFormatException, and a value out of range throws IllegalArgumentException. Extra
		// tokens are ignored.
		Color color = null;
		int initCap = 3;
		int[] rgb = new int[initCap];
		StringTokenizer stk = new StringTokenizer(colorRGB,",");
		for (int i=0; i < rgb.length; i++) {
			String aux = stk.nextToken();
			rgb[i] = Integer.parseInt(aux);
		}
		color = new Color(rgb[0],rgb[1],rgb[2]);
					
		return color;
	}

	/**
	 * Obtenemos la alineacion a partir de la cadena recuperada de la BBDD
	 * @param alineacion
	 * @return
	 */
	private int obtenerAlineacion(String alineacion) {
		if (alineacion == null) return Element.ALIGN_JUSTIFIED;
		int align = Element.ALIGN_JUSTIFIED;
		// alineación por defecto = JUSTIFICADA
		if (alineacion.equals("I")) align = Element.ALIGN_LEFT;
		else if (alineacion.equals("C")) align = Element.ALIGN_CENTER;
		else if (alineacion.equals("D")) align = Element.ALIGN_RIGHT;
		else if (alineacion.equals("J")) align = Element.ALIGN_JUSTIFIED;
		return align;
	}
	
	/**
	 * Otorgamos un valor numérico significativo para la clase pdf.
	 * @param estilo
	 * @return
	 */
	private int obtenerEstilo(String strEstilo) {
		// Unknown or null codes give NORMAL. The same codes serve as tag names in
		// obtenerParrafoParseado.
		if (strEstilo == null) return com.lowagie.text.Font.NORMAL;
		int estilo = com.lowagie.text.Font.NORMAL;
		if (strEstilo.equalsIgnoreCase("NORMAL")) estilo = com.lowagie.text.Font.NORMAL;
		else if (strEstilo.equalsIgnoreCase("NEGRIT")) estilo = com.lowagie.text.Font.BOLD;
		else if (strEstilo.equalsIgnoreCase("CURSIV")) estilo = com.lowagie.text.Font.ITALIC;
		else if (strEstilo.equalsIgnoreCase("SUBRAY")) estilo = com.lowagie.text.Font.UNDERLINE;
		else if (strEstilo.equalsIgnoreCase("NE-CU")) estilo = com.lowagie.text.Font.BOLDITALIC;
		else if (strEstilo.equalsIgnoreCase("NE-SU")) {
			int estiloNegritaSubrayado = com.lowagie.text.Font.BOLD | com.lowagie.text.Font.UNDERLINE;
			estilo = estiloNegritaSubrayado;
		}
		else if (strEstilo.equalsIgnoreCase("CU-SU")) {
			int estiloCursivaSubrayado = com.lowagie.text.Font.ITALIC | com.lowagie.text.Font.UNDERLINE;
			estilo = estiloCursivaSubrayado;
		}
		else if (strEstilo.equalsIgnoreCase("NE-CU-SU")) {
			// BOLDITALIC already contains BOLD, so this equals BOLDITALIC | UNDERLINE: 1 | 3 | 4 =
			// 7.
			int estiloNegritaCursivaSubrayado = com.lowagie.text.Font.BOLD | com.lowagie.text.Font.BOLDITALIC | com.lowagie.text.Font.UNDERLINE;
			estilo = estiloNegritaCursivaSubrayado;
		}
		
		return estilo;
	}

	/**
	 * Método que devuelve el párrafo que ha definido el usuario en el xml.
	 * Puede ser null.
	 * @param abreviatura
	 * @return
	 */
	protected TrTipoParrafoEditor obtenerTipoParrafoEditor(String abreviatura) {
		TrTipoParrafoEditor tipoParrafo = null;

		if (hashTiposParrafos != null ) {
			tipoParrafo = (TrTipoParrafoEditor)hashTiposParrafos.get(abreviatura);
		}

		return tipoParrafo;
	}
	
	/**
	 * Método que devuelve el párrafo que ha indicado el usuario como defecto.
	 * @return
	 */
	protected TrTipoParrafoEditor obtenerTipoParrafoEditorPorDefecto() {
		
		boolean enc = false;
		TrTipoParrafoEditor tipoParrafo = null;
		
		if (hashTiposParrafos != null ) {
			Enumeration enumTiposParrafo = hashTiposParrafos.keys();
			if (enumTiposParrafo != null) {
				while (enumTiposParrafo.hasMoreElements() && !enc) {
					String key = (String)enumTiposParrafo.nextElement();
					tipoParrafo = (TrTipoParrafoEditor)hashTiposParrafos.get(key);
					if (tipoParrafo != null && tipoParrafo.isPorDefecto()) {
						enc = true;
					}
				}
			}
		}
		// Hashtable enumeration order is unspecified, so when several entries are marked default,
		// any of them may be returned. If none is marked, null is returned.
		if (!enc) {
			tipoParrafo = null;
		}
		return tipoParrafo;
	}
	
	/**
	 * Método que recibe un array de bytes con los datos de los documentos pdf y devuelve
	 * un array de bytes con todos los documentos concatenados (tantas páginas como tenga cada uno
	 * de ellos).
	 * @param documentos
	 * @return
	 * @throws TrException
	 */
	public byte[] concatenarDocumentosPdf (ArrayList documentos) throws TrException {
		
		byte[] byteDocumento = null;
		
		try {
			
			if (log.isDebugEnabled()) {
				log.debug("Entrando en concatenarDocumentosPdf(" + documentos + ")");
				log.debug("Número de documentos a concatenar: " + (documentos != null ? documentos.size():0));
			}
			
			if (documentos == null) return null;
			
			int pageOffset = 0;
			
			ArrayList master = new ArrayList();
			
			ByteArrayOutputStream outFile = new ByteArrayOutputStream();
			
			Document document = null;
			PdfCopy writer = null;
			for (int f=0; f<documentos.size(); f++) {
				
				log.debug("Documento " + f);
				
				PdfReader reader = null;
				try {
					// An entry that cannot be read as a PDF, including a null entry from a sibling
					// filtered out by versionados, is replaced by a one-page notice so the
					// concatenation still completes.
					reader = new PdfReader((byte[])documentos.get(f));
				} catch (Exception exc) {
					log.error("El documento a concatenar no es un pdf");
					reader = new PdfReader(this.obtenerDocumentoError());
				}
				reader.consolidateNamedDestinations();
				int n = reader.getNumberOfPages();
				List bookmarks = SimpleBookmark.getBookmark(reader);
				if (bookmarks != null) {
					// Bookmarks of later documents point to their own page numbers, so they are
					// shifted by the pages already copied. If the first document has 3 pages, a
					// bookmark to page 1 of the second becomes page 4.
					if (pageOffset != 0) {SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);}
					master.addAll(bookmarks);
				}
				pageOffset += n;
				if (f == 0) {
					// The first entry creates the output document with the size of its first page,
					// so the list needs at least one entry.
					document = new Document(reader.getPageSizeWithRotation(1));
					writer = new PdfCopy(document, outFile);
					document.open();
				}
				PdfImportedPage page;
				// Pages are numbered from 1, so i is incremented before use, giving pages 1 to n.
				for (int i=0; i < n;) {
					++i;
					page = writer.getImportedPage(reader, i);
					writer.addPage(page);
				}
				// Releases the reader's data once its pages are copied, instead of holding it
				// until the whole copy closes.
				writer.freeReader(reader);
			}
			// Outlines are written only when at least one document had bookmarks.
			if (master.size() > 0) {
				writer.setOutlines(master);
			}
			
			document.close();
			
			byteDocumento = outFile.toByteArray();
			
		} catch (Exception e) { 
			if (log.isErrorEnabled()) {
    			log.error(e);
    		}
			throw new TrException(e.getMessage());
		}
		
		if (log.isDebugEnabled()) {
    		log.debug("return " + byteDocumento);
    	}
		return byteDocumento;
	}
	
	/**
	 * Método para dar valor al atributo y cargado desde el xml
	 * @param hashTiposParrafos
	 */
	public void setHashTiposParrafos(Hashtable hashTiposParrafos) {
		// Keyed by the paragraph type abbreviation (C_ABREVIATURA).
		this.hashTiposParrafos = hashTiposParrafos;
	}
	
	/**
	 * Método para dar valor al atributo 
	 * @return hashTiposParrafos
	 */
	public Hashtable getHashTiposParrafos() {
		return hashTiposParrafos;
	}
	
	/**
	 * Método para dar valor al atributo arrayImagenesFondo
	 * @param arrayImagenesFondo
	 */
	public void setArrayImagenesFondo(ArrayList arrayImagenesFondo) {
		this.arrayImagenesFondo = arrayImagenesFondo;
	}
	
	/**
	 * Método para obtener el contenido de atributo arrayImagenesFondo
	 * @return arrayImagenesFondo
	 */
	public ArrayList getArrayImagenesFondo() {
		return arrayImagenesFondo;
	}
	
	/**
	 * Método para dar valor al atributo cabeceraDoc
	 * @param cabeceraDoc
	 */
	public void setCabeceraDoc(TrCabeceraDocumento cabeceraDoc) {
		this.cabeceraDoc = cabeceraDoc;
	}
	
	/**
	 * Método para obtener el contenido de atributo cabeceraDoc
	 * @return cabeceraDoc
	 */
	public TrCabeceraDocumento getCabeceraDoc() {
		return cabeceraDoc;
	}
	
	/**
	 * Método para dar valor al atributo hashFuentes
	 * @param hashFuentes
	 */
	public void setHashFuentes(Hashtable hashFuentes) {
		// Keyed by font name; each value gives a source that is appended to urlAplicacionCliente.
		this.hashFuentes = hashFuentes;
	}
	
	/**
	 * Método para obtener el contenido de atributo hashFuentes
	 * @return hashFuentes 
	 */
	public Hashtable getHashFuentes() {
		return hashFuentes;
	}
	
	/**
	 * Método para dar valor al atributo margenesEditor
	 * @param margenesEditor
	 */
	public void setMargenesEditor(TrMargenesEditor margenesEditor) {
		this.margenesEditor = margenesEditor;
	}
	
	/**
	 * Método para obtener el contenido de atributo margenesEditor
	 * @return margenesEditor 
	 */
	public TrMargenesEditor getMargenesEditor() {
		return margenesEditor;
	}
	
	/**
	 * @param idDocExp
	 * @param firmas
	 * @param fechaFirma
	 * @exception TrException 
	 */
	private void incluirDatosFirmaManuscrita (TpoPK idDocExp, Document document, 
			TrFirmaDocumentoExpediente[] firmas, boolean fechaFirma) throws TrException {
		try {
			// comprobamos si tenemos que insertar la firma manuscrita en el pdf.
			this.crearFirmaManuscrita(idDocExp, document, firmas, fechaFirma);
			
		} catch (Exception ex) {
			log.error("Error al incluir los datos de la firma manuscrita " + ex.getMessage());
			throw new TrException (ex.getMessage());
		}
	}
	
	/**
	 * @param idDocExp
	 * @param documentOriginal
	 * @param firmas
	 * @return
	 * @throws TrException
	 */
	private byte[] incluirDatosFirmaDigital (TpoPK idDocExp, byte[] documentOriginal, 
			TrFirmaDocumentoExpediente[] firmas) throws TrException {
		
		try {
			// comprobamos si tenemos que insertar la firma digital en el pdf.
			return this.crearFirmaDigital(idDocExp, documentOriginal, firmas);
			
		} catch (Exception ex) {
			log.error("Error al incluir los datos de la firma digital " + ex.getMessage());
			throw new TrException (ex.getMessage());
		}
	}
	
	/**
	 * Método que se encarga de incluir la información referente a la firma manuscrita al final
	 * del documento pdf.
	 * @param firmas
	 * @exception TrException
	 */
	private void crearFirmaManuscrita (TpoPK idDocExp, Document document, 
			TrFirmaDocumentoExpediente[] firmas, boolean fechaFirma) throws TrException {

		try {

			log.debug("Incluimos los datos de la firma manuscrita");
			
			// The place and date line goes right-aligned above the signer table, and only when the
			// document type asks for the signature date.
			if (fechaFirma) {
				log.debug("El tipo de documento tiene marcado el fecha de firma, se la añadimos al documento");
				Font fuenteFechafirma = this.obtenerFuenteFirmaManuscrita();
				PdfPTable tFechaFirma =  new PdfPTable(1);
		    	PdfPCell cellFechaFirma = new PdfPCell (new Paragraph ("\n\n" + this.obtenerFechaFirma(idDocExp), fuenteFechafirma));
		    	cellFechaFirma.setBorder(Rectangle.NO_BORDER);
		    	cellFechaFirma.setHorizontalAlignment(Element.ALIGN_RIGHT);
		    	tFechaFirma.addCell(cellFechaFirma);
		    	document.add(tFechaFirma);
			}
			
			// creamos la tabla donde vamos a incluir los datos de los firmantes
			int maxColumnas = 2;
			// número de firmantes
			int totalFirmantes = firmas.length;
			// número de filas
			int n = totalFirmantes / maxColumnas;
			if ((totalFirmantes % maxColumnas) > 0) {
				n++;
			}
			// creamos el array de número de filas pero siempre con dos columnas
			TrFirmaDocumentoExpediente[][] array = new TrFirmaDocumentoExpediente[n][maxColumnas];
			int indiceFirmante = 0;
			for (int i=0; i < array.length; i++) {	
				
				// Each row fills from the right column to the left, so a single signer lands on
				// the right. With 3 signers, row 1 holds signer 1 on the right and signer 2 on the
				// left; row 2 holds signer 3 on the right and an empty slot on the left.
				for (int k=array[i].length-1; k >= 0; k--) {
					TrFirmaDocumentoExpediente aux = null;
					if (firmas.length > indiceFirmante) {
						aux = firmas[indiceFirmante];
						indiceFirmante++;
					}
					array[i][k] = aux;
				}
				
			}
			
			PdfPTable datosFirmantes = new PdfPTable(maxColumnas);
			int widthPerc = 90;
			datosFirmantes.setWidthPercentage(widthPerc);
			
			for (int i=0; i < array.length; i++) {	
				
				for (int k=0; k < array[i].length; k++) {
					
					PdfPCell cellDatosFirmantes = new PdfPCell (creaTablaFirmaManuscrita(array[i][k]));
					cellDatosFirmantes.setBorder(Rectangle.NO_BORDER);
					datosFirmantes.addCell(cellDatosFirmantes);
					datosFirmantes.setHorizontalAlignment(Element.ALIGN_RIGHT);
				}
			}
			
			document.add(datosFirmantes);

		} catch (Exception ex) {
			log.error("Error al incluir la firma manuscrita " + ex.getMessage());
			throw new TrException("Error al incluir la firma manuscrita " + ex.getMessage());
		}
	}
	
	/**
	 * @param idDocExp
	 * @return
	 * @throws Exception
	 */
	private String obtenerFechaFirma(TpoPK idDocExp) throws Exception {

		String sProvincia = "";
		String sFechaFirma = "";
		
		// Returns the province in initial capitals followed by a comma, then the latest signature
		// date as day, month name and year. The month name follows the database session's language
		// settings. With no matching row, both parts stay empty and "" is returned.
		StringBuffer query = new StringBuffer("SELECT");
		query.append(" DE.X_DOEX as X_DOEX_FECHA_FIRMA,");
		query.append(" TD.L_FECHA_FIRMA,");
		query.append(" INITCAP(MAX(P.S_PROVINCIA)) || CASE WHEN MAX(P.S_PROVINCIA) IS NULL THEN NULL ELSE ',' END as PROVINCIA,");
		query.append(" CASE WHEN MAX(F_FIRMA) IS NULL THEN NULL");
		query.append(" ELSE TO_CHAR(MAX(F_FIRMA),'DD')||' de '||RTRIM(TO_CHAR(MAX(F_FIRMA),'month')) ");
		query.append(" || ' de '||TO_CHAR(MAX(F_FIRMA),'YYYY') END as FECHA_FIRMA");
		query.append(" FROM TR_FIRMAS_DOCEXP FD,");
		query.append(" TR_DOCUMENTOS_EXPEDIENTES DE,");
		query.append(" TR_TIPOS_DOCUMENTOS TD,");
		query.append(" GN_UNI_ORG UO,");
		query.append(" GN_PROVINCIAS P");
		query.append(" WHERE FD.DOEX_X_DOEX = DE.X_DOEX AND");
		query.append(" DE.TIDO_X_TIDO = TD.X_TIDO AND");
		query.append(" FD.PUOR_X_UORG = UO.X_UORG AND");
		query.append(" UO.PROV_C_PROVINCIA = P.C_PROVINCIA");
		query.append(" AND X_DOEX = ?");
		query.append(" GROUP BY DE.X_DOEX,TD.L_FECHA_FIRMA");
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = this.conexion.getConexion().prepareStatement(query.toString());
			pstmt.setBigDecimal(1,idDocExp.getPkVal());
			
			rs = pstmt.executeQuery();
			if (rs.next()) {
				sProvincia = rs.getString("PROVINCIA");
				sFechaFirma = rs.getString("FECHA_FIRMA");
				if (sProvincia == null) sProvincia = "";
				if (sFechaFirma == null) sFechaFirma = "";
			}
			rs.close();
			pstmt.close();
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			throw ex;
		}
		
		return sProvincia + sFechaFirma;
	}
	
	/**
	 * @param datosFirma
	 * @return
	 * @exception Exception
	 */
	private PdfPTable creaTablaFirmaManuscrita (TrFirmaDocumentoExpediente datosFirma) throws Exception {
		
		Font fuente = this.obtenerFuenteFirmaManuscrita();
		
		PdfPTable tableFirmante = new PdfPTable(1); 
		if (datosFirma == null) {
			// An empty slot of the grid becomes a single blank line.
			PdfPCell cellPuesto = new PdfPCell(new Phrase("\n", fuente));
	    	cellPuesto.setBorder(Rectangle.NO_BORDER);
	    	tableFirmante.addCell(cellPuesto);
		} else {
			
			String txtPie = (datosFirma.getTXTPIE() != null ? datosFirma.getTXTPIE() : "");
			PdfPCell cellPuesto = new PdfPCell(new Phrase("\n\n" + txtPie, fuente));
	    	cellPuesto.setBorder(Rectangle.NO_BORDER);
	    	tableFirmante.addCell(cellPuesto);
			
			PdfPCell cellImagen = null;
			if (datosFirma.getFIRMA()!=null && datosFirma.getFIRMA().getFIRMA()!=null) {
				Image img= Image.getInstance(datosFirma.getFIRMA().getFIRMA());
				// The signature image is forced to 160 x 75 points whatever its proportions.
				int scale160 = 160;
				int scale75 = 75;
				img.scaleAbsolute(scale160,scale75);
				img.setBorder (Rectangle.NO_BORDER);
				cellImagen = new PdfPCell(img);
		    	cellImagen.setBorder(Rectangle.NO_BORDER);
			} else {
				cellImagen = new PdfPCell();
	    		cellImagen.setBorder (Rectangle.NO_BORDER);
	    		// Without a signature image, four blank lines keep the space where the signer
	    		// signs by hand.
	    		cellImagen.addElement(new Phrase("\n\n\n\n"));
			}

			tableFirmante.addCell(cellImagen);
			
			String txtFdo = (datosFirma.getTXTFDO() != null ? datosFirma.getTXTFDO() : "");
			PdfPCell cellFirmante = new PdfPCell(new Phrase(txtFdo, fuente));
			cellFirmante.setBorder(Rectangle.NO_BORDER);
	    	tableFirmante.addCell(cellFirmante);
		}
		return tableFirmante;
	}

	/**
	 * Método que crea y devuelve un array de bytes que contiene al documento pdf
	 * original más la información de cada uno de los firmantes.
	 * @param idDocExp
	 * @param documentOriginal
	 * @param firmas
	 * @return
	 * @exception TrException
	 */
	private byte[] crearFirmaDigital (TpoPK idDocExp, byte[] documentOriginal, 
					TrFirmaDocumentoExpediente[] firmas) throws TrException {

		try {
			
			log.debug("Incluimos los datos de la firma digital al documento " + idDocExp.toString());
			
			// array de bytes final que incluye toda la información
			byte[] vectorBytes = null;
			Font fuente = this.obtenerFuenteFirmaDigital ();

			// A second call gives a separate Font, so making it red and bold leaves fuente
			// unchanged.
			Font fuenteRoja = this.obtenerFuenteFirmaDigital ();
			fuenteRoja.setColor(Color.RED);
			fuenteRoja.setStyle(Font.BOLD);
			
			Phrase frase = new Phrase();
			PdfPCell celda = new PdfPCell(frase);
			
			Document document = null;
			
			document = new Document();
			// modificamos el margen bottom
			float izq = 10f;
			// Only the bottom margin changes, to 10 points, leaving room for the stamp tables
			// under the reserved box.
			document.setMargins(document.leftMargin(), document.rightMargin(), document.topMargin(), izq);
	        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	        PdfWriter writer = PdfWriter.getInstance(document, buffer);
	        // añadimos metadatos del documento
        	document.addCreationDate();
        	document.addProducer();
            document.open();
            
            TpoString txtAuxiliar = new TpoString();
            TpoString idTransaccion = new TpoString();
            SimpleDateFormat sdf = new SimpleDateFormat ("dd/MM/yyyy HH:mm");
            String fechaHora = "";
            // fecha de la firma digital
            TrFirmaDocumentoDAO firmaDocDAO = new TrFirmaDocumentoDAO(conexion);
            // This call fills txtAuxiliar and idTransaccion; their values drive the component
            // lookup and the barcode below.
            Timestamp fechaFirma = firmaDocDAO.obtenerFechaFirmaDigital (idDocExp, txtAuxiliar, idTransaccion);
            if (fechaFirma != null) {
            	fechaHora = sdf.format(fechaFirma);
            }
            
            String datosComp = "";
			String textoVerifica = "";
            // The component name is the text between "COMP:" and the first "##": "COMP:XYZ##..."
            // gives "XYZ". Without both markers, no component is looked up and the verification
            // text stays empty.
            if ((txtAuxiliar.getStrVal() != null) && (txtAuxiliar.getStrVal().indexOf("COMP:") != -1) 
            		&& (txtAuxiliar.getStrVal().indexOf("##") != -1)) {
            	int num5 = 5;
            	datosComp = txtAuxiliar.getStrVal().substring(txtAuxiliar.getStrVal().indexOf("COMP:") + num5, 
            			txtAuxiliar.getStrVal().indexOf("##"));
            }
            
			// obtenemos el texto que se debe mostrar en caso de quere verificar la firma
            if ((datosComp != null) && (!"".equals(datosComp))) { 
				
				// Obtenemos el componente
				String clave3des = null;
				ClausulaWhere wComp = new ClausulaWhere();
				wComp.addExpresion(TrComponente.CAMPO_NOMBRE, OperadorWhere.OP_LIKE_IGNORE_CASE, datosComp);
				TrComponenteDAO compDAO = new TrComponenteDAO(conexion);
				TrComponente[] compFirma = compDAO.obtenerComponente(null, wComp, null);
				if (compFirma != null && compFirma.length > 0) {
					// obtenemos el dato del componente "CLAVE_3DES"
					TrDatoComponenteDAO datCompDAO = new TrDatoComponenteDAO(conexion);
					ClausulaWhere wDatComp = new ClausulaWhere();
					wDatComp.addExpresion(TrDatoComponente.CAMPO_REFCOMP, OperadorWhere.OP_IGUAL, compFirma[0].getREFCOMPONENTE().toString());
					TrDatoComponente[] datosCompFirma = datCompDAO.obtenerDatoComponente(null, wDatComp, null);
					String constanteVerifica = null;
					if (datosCompFirma != null && datosCompFirma.length > 0) {
						// obtenemos la clave que se ha utilizado para codificar el id transacción
						for (int i=0; i < datosCompFirma.length; i++) {
							// CLAVE_3DES holds the key used to encode the transaction id.
							// TEXTO_VERIFICA holds the name of a constant whose value is the
							// verification text, looked up first in the current system and then in
							// the system named by the general constant TRSTMA.
							if ("CLAVE_3DES".equalsIgnoreCase(datosCompFirma[i].getATRIBUTO())) {
								clave3des = datosCompFirma[i].getVALOR();
							} else if ("TEXTO_VERIFICA".equalsIgnoreCase(datosCompFirma[i].getATRIBUTO())) {
								constanteVerifica = datosCompFirma[i].getVALOR();
							}
						}
						
						TrConstanteDAO constDAO = new TrConstanteDAO(conexion);
						// buscamos la constante en el sistema establecido
						TrConstante[] constante = constDAO.obtenerConstante(this.idSistema, constanteVerifica, null, null);
						if (constante!=null && constante.length>0) {
							textoVerifica = constante[0].getVALOR();
						} else {
							// no está definida para el sistema, buscamos en sistema por defecto
							TrConstanteGnDAO constGnDAO = new TrConstanteGnDAO(conexion);
							TrConstanteGn[] constanteGn = constGnDAO.obtenerConstanteGn("TRSTMA", null, null);
			    			if (constanteGn!=null && constanteGn.length>0) {
			    				TrSistemaDAO stmaDAO = new TrSistemaDAO(conexion);
			    				// obtenemos el sistema por defecto
			    				ClausulaWhere wStma = new ClausulaWhere();
			    				wStma.addExpresion(TrSistema.CAMPO_CODSTMA, OperadorWhere.OP_IGUAL, constanteGn[0].getVALOR());
			    				TrSistema[] stmaDefecto = stmaDAO.obtenerSistema(null, wStma, null);
			    				if (stmaDefecto!=null && stmaDefecto.length>0) {
			    					TrConstante[] constanteStmaDefecto = constDAO.obtenerConstante(stmaDefecto[0].getREFSTMA(), constanteVerifica, null, null);
			    					if (constanteStmaDefecto!=null && constanteStmaDefecto.length>0) {
							    		textoVerifica = constanteStmaDefecto[0].getVALOR();
			    					}
			    				}
			    			}
						}
					}
				}
				
				// codificamos el id de transacción según la clave del componente
				if (idTransaccion.getStrVal() != null && clave3des != null) {
					// The encoded id replaces the plain one only when encoding gives a non-empty
					// value. On an exception, the plain id is kept and printed.
					try {
						String encodeKey = StaticDesEncrypter.getInstance(clave3des).encode(idTransaccion.getStrVal());
						if (encodeKey != null && !"".equals(encodeKey)) {
							idTransaccion.setStrVal(encodeKey);
						}
					} catch (Exception e) {
						log.info ("No se pudo cifrar con la CLAVE_3DES del componente " 
								+ datosComp + " ; " + e.getMessage());
					}
				}
			}

			PdfContentByte cb = writer.getDirectContent();
        	Barcode128 code128 = new Barcode128();
        	Image imagenS = null;
        	Phrase phraseImagenS = null;
			if (idTransaccion.getStrVal() != null) {
				
				if (textoVerifica != null) {
            		// Literal "\n" sequences stored in the constant become line breaks, and
            		// $IDTRANSACCION$ is replaced by the same id that the barcode shows.
            		textoVerifica = textoVerifica.replaceAll("\\\\n","\n");
            		textoVerifica = textoVerifica.replaceAll("\\$IDTRANSACCION\\$",idTransaccion.getStrVal());
            	}
				// Code 128 barcode of the transaction id, using the font colour for both bars and
				// text.
				code128.setCode(idTransaccion.getStrVal());
				imagenS = code128.createImageWithBarcode(cb,fuente.getColor(),fuente.getColor());
				phraseImagenS = new Phrase(new Chunk(imagenS, 0.0f, 0.0f));
			}
				
			// Tabla de incluirá el código de barras o la URL en su caso
			PdfPTable datatableCodigo = new PdfPTable(1);
			int perc100 = 100;
			int perc90 = 90;
			int[] headerwidthDataTableCodigo = {100};
			datatableCodigo.setWidths (headerwidthDataTableCodigo);
			datatableCodigo.setSpacingBefore(0.0f);       
			datatableCodigo.setSpacingAfter(0.0f);
			datatableCodigo.setWidthPercentage((float) perc90);	
			datatableCodigo.getDefaultCell().setBorderWidth(0);
			
			// Celda con el código de barras o URL
			celda = new PdfPCell(phraseImagenS);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
			celda.setFixedHeight(40.0f);
			datatableCodigo.addCell(celda);
			
			// Tabla de firmantes
			int initCap = 4;
			PdfPTable datatableFirmantes = new PdfPTable(initCap);
			int perc12 = 12;
			int perc60 = 60;
			int perc14 = 14;
			float perc901 = 90.1f;
			int[] headerwidthsDataTableFirmantes = {perc12,perc60,perc14,perc14};
			datatableFirmantes.setWidths(headerwidthsDataTableFirmantes);
			datatableFirmantes.setSpacingBefore(0.0f);       
			datatableFirmantes.setSpacingAfter(0.0f);
			datatableFirmantes.setWidthPercentage(perc901);	
			datatableFirmantes.getDefaultCell().setBorderWidth(0);

			int maxFirmantes = 8;
			int nFirmantes = 0;
			
			for (int i=0; i < firmas.length; i++) {
				
				String datos = " " + firmas[i].getNOMBREUSUDIGI();
				
				// The job post shown is the substitute's if present, else the delegate's, else the
				// principal's. All three signer objects must not be null.
				if ((firmas[i].getFIRMANTESUST().getPTOTRABAJO() != null) && (!firmas[i].getFIRMANTESUST().getPTOTRABAJO().equals(""))) {
					datos += " (" + firmas[i].getFIRMANTESUST().getPTOTRABAJO() + ")";
				} else if ((firmas[i].getFIRMANTEDELEG().getPTOTRABAJO() != null) && (!firmas[i].getFIRMANTEDELEG().getPTOTRABAJO().equals(""))) {
					datos += " (" + firmas[i].getFIRMANTEDELEG().getPTOTRABAJO() + ")";
				} else if ((firmas[i].getFIRMANTEPPAL().getPTOTRABAJO() != null) && (!firmas[i].getFIRMANTEPPAL().getPTOTRABAJO().equals(""))) {
					datos += " (" + firmas[i].getFIRMANTEPPAL().getPTOTRABAJO() + ")";
				}
				
				// Only the first row carries the FIRMANTES label. The outer cells drop their inner
				// borders so the four columns read as one framed box.
				if (nFirmantes == 0) {
					celda = new PdfPCell(new Phrase("FIRMANTES", fuente));
				} else {
					celda = new PdfPCell(new Phrase(" ", fuente));
				}

				celda.setBorderWidthRight(0);
				celda.setBorderWidthBottom(0);
				celda.setBorderWidthTop(0);
				celda.setHorizontalAlignment(Element.ALIGN_CENTER);
				celda.setVerticalAlignment(Element.ALIGN_TOP);
				celda.setColspan(1);
				datatableFirmantes.addCell(celda);
				
				celda = new PdfPCell(new Phrase(datos, fuente));
				celda.setHorizontalAlignment(Element.ALIGN_LEFT);
				celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
				celda.setColspan(1);
				datatableFirmantes.addCell(celda);
				
				String fecha = "";
				if (firmas[i].getFECHAFIRMADIG() != null) {
	            	fecha = sdf.format(firmas[i].getFECHAFIRMADIG());
	            }
	            celda = new PdfPCell(new Phrase(fecha, fuente));
				celda.setHorizontalAlignment(Element.ALIGN_CENTER);
				celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
				celda.setColspan(1);
				datatableFirmantes.addCell(celda);
				
				String labelFechaHora = "FECHA Y HORA";
				// The last column shows the label on the first row and the digital signature time.
				// With one signer, the cell reads "FECHA Y HORA" with the time below it; with
				// several, row 1 has the label and row 2 the time.
				if (nFirmantes == 0) {
					if (firmas.length > 1) {
						celda = new PdfPCell(new Phrase(labelFechaHora, fuente));
					} else {
						celda = new PdfPCell(new Phrase(labelFechaHora + "\n" + fechaHora, fuente));
					}
				} else if (nFirmantes == 1) {
					if (firmas.length > 1) {
						celda = new PdfPCell(new Phrase(" " + fechaHora, fuente));
					} else {
						celda = new PdfPCell(new Phrase(" ", fuente));
					}
				} else {
					celda = new PdfPCell(new Phrase(" ", fuente));
				}
				
				celda.setBorderWidthLeft(0);
				celda.setBorderWidthBottom(0);
				celda.setBorderWidthTop(0);
				celda.setHorizontalAlignment(Element.ALIGN_CENTER);
				celda.setVerticalAlignment(Element.ALIGN_TOP);
				celda.setColspan(1);
				datatableFirmantes.addCell(celda);
				
				nFirmantes++;
			}
			
			// Datos del documento
			Phrase datosDocumento = new Phrase("");
			String sistema = "";
			TrDocumentoExpedienteDAO docExpDAO = new TrDocumentoExpedienteDAO(conexion);
			ClausulaWhere whereDoc = new ClausulaWhere();
			whereDoc.addExpresion(TrDocumentoExpediente.CAMPO_REFDOCEXP, OperadorWhere.OP_IGUAL, idDocExp.toString());
			TrDocumentoExpediente[] documentosExp = docExpDAO.obtenerDocumentosExpediente(null, false, null, whereDoc, null);
			if (documentosExp != null && documentosExp.length > 0) {
				datosDocumento = new Phrase(documentosExp[0].getTIPODOC().getNOMBRE() + " - ", fuente);
				
				String estado = documentosExp[0].getESTADO();
				Font fontEstado = fuenteRoja;
				// Labels for the document states, shown in red bold except for F and T. A state
				// not listed here is shown as its raw code.
				if (estado.equals("R")) {
					estado = "En realización";
				} else if (estado.equals("E")) {
					estado = "Pendiente de firma";
				} else if (estado.equals("F")) {
					estado = "Firmado";
					fontEstado = fuente;
				} else if (estado.equals("D")) {
					estado = "Descartado";
				} else if (estado.equals("T")) {
					estado = "Terminado";
					fontEstado = fuente;
				} else if (estado.equals("V")){
					estado = "Versionado";
				}
				
				datosDocumento.add(new Phrase("(" + estado + ")", fontEstado));
				
				sistema = documentosExp[0].getTIPODOC().getSTMA().getCODSTMA();
			}

			// Tabla del borde con el que pintaremos una caja sobre la hoja donde meteremos el pdf de la firma digital
			// altura de la cabecera de cada hoja

			float correccion = 260f;
			// The reserved height is the A4 height minus 260, that is 842 - 260 = 582 points. This
			// empty fixed-height cell pushes the stamp tables below the area where the scaled page
			// is drawn.
			float altura = PageSize.A4.getHeight() - correccion;
			
			// Tabla de cabecera de borde
			PdfPTable datatableBorde = new PdfPTable(1);
			int[] headerwidthDataTableBorde = {100};
			datatableBorde.setWidths (headerwidthDataTableBorde);
			datatableBorde.setSpacingBefore(0.0f);       
			int spacing = 10;
			datatableBorde.setSpacingAfter(spacing);
			datatableBorde.setWidthPercentage((float) perc90);	
			datatableBorde.getDefaultCell().setBorderWidth(0);

			celda = new PdfPCell();
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
			celda.setFixedHeight(altura);
			celda.setBorder ( Rectangle.NO_BORDER );
			datatableBorde.addCell(celda);
			
	        PdfReader reader = new PdfReader(documentOriginal);
	        int n = reader.getNumberOfPages();
	        for (int i=0; i < n;) {
	        	++i;
	        	
	        	double fEscala = 0.65;
	        	float dx = 60f;
	        	float dy = 160f;
	        	Rectangle rect = reader.getPageSizeWithRotation(i);
	        	
	        	// The page is scaled to fit A4 in both directions, then shrunk by sqrt(0.65),
	        	// about 0.806, to leave room for the stamp below. For an A4 page of 595 x 842 the
	        	// factor is about 0.806, so the page is drawn about 480 x 679 points with its
	        	// lower left corner at (60, 160), reaching up to about y = 839. For a 612 x 792
	        	// page, factorx is 595/612 * 0.806, about 0.784. That smaller factor wins, so the
	        	// page keeps its proportions.
	        	float factorx = PageSize.A4.getWidth() / rect.getWidth() * ((float)Math.sqrt(fEscala));
	        	float factory = PageSize.A4.getHeight() / rect.getHeight() * ((float)Math.sqrt(fEscala));
	        	float factor = 	(factorx < factory ? factorx : factory);
            	
	        	PdfImportedPage page = writer.getImportedPage(reader, i);
            	cb.addTemplate(page, factor, 0, 0, factor, dx, dy);

            	int stroke = 192;
            	cb.setRGBColorStroke(stroke,stroke,stroke);
            	cb.stroke ();
        	
        		// tabla de cabecera
        		int initCapCabecera = 4;
        		PdfPTable datatableCabecera = new PdfPTable(initCapCabecera);
        		int[] headerwidthsDatatableCabecera = {perc12,perc60,perc14,perc14};
	            datatableCabecera.setWidths(headerwidthsDatatableCabecera);
	            datatableCabecera.setSpacingBefore(0.0f);       
	            datatableCabecera.setSpacingAfter(0.0f);
	            datatableCabecera.setWidthPercentage((float) perc90);	
	            datatableCabecera.getDefaultCell().setBorderWidth(0);

	            celda = new PdfPCell(new Phrase("FIRMADO EN", fuente));
	            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
	            celda.setVerticalAlignment(Element.ALIGN_TOP);
				celda.setColspan(1);
				datatableCabecera.addCell(celda);
            
				celda = new PdfPCell(new Phrase(datosComp, fuente));
	            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
	            celda.setVerticalAlignment(Element.ALIGN_TOP);
	            celda.setColspan(1);
	            datatableCabecera.addCell(celda);
	            
	            celda = new PdfPCell(new Phrase("PÁGINA", fuente));
	            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
	            celda.setVerticalAlignment(Element.ALIGN_TOP);
	            celda.setColspan(1);
	            datatableCabecera.addCell(celda);
            
				// Page number of the original document, for example "2 / 5" on its second page of
				// five.
				celda = new PdfPCell(new Phrase(i + " / " + n, fuente));
	            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
	            celda.setVerticalAlignment(Element.ALIGN_TOP);
	            celda.setColspan(1);
				datatableCabecera.addCell(celda);
            
				// tabla para verificar la firma
				int initCapVerifica = 4;
				PdfPTable datatableVerifica = new PdfPTable(initCapVerifica);
				int[] headerwidthsDataTableVerifica = {perc12,perc60,perc14,perc14};

				datatableVerifica.setWidths(headerwidthsDataTableVerifica);
				datatableVerifica.setSpacingBefore(0.0f);       
				datatableVerifica.setSpacingAfter(0.0f);
				datatableVerifica.setWidthPercentage((float) perc90);	
				datatableVerifica.getDefaultCell().setBorderWidth(0);

	            
				if (textoVerifica != null && !"".equals(textoVerifica)) {
					celda = new PdfPCell(new Phrase(textoVerifica, fuente));
					celda.setHorizontalAlignment(Element.ALIGN_CENTER);
					celda.setVerticalAlignment(Element.ALIGN_TOP);
					celda.setColspan(4);
					datatableVerifica.addCell(celda);
				}
            
				celda = new PdfPCell(new Phrase("DOCUMENTO", fuente));
	            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
	            celda.setVerticalAlignment(Element.ALIGN_TOP);
	            celda.setColspan(1);
	            datatableVerifica.addCell(celda);
            
	            celda = new PdfPCell(datosDocumento);
	            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
	            celda.setVerticalAlignment(Element.ALIGN_TOP);
	            celda.setColspan(2);
	            datatableVerifica.addCell(celda);
	            
	            celda = new PdfPCell(new Phrase(sistema, fuente));
	            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
	            celda.setVerticalAlignment(Element.ALIGN_TOP);
	            celda.setColspan(1);
	            datatableVerifica.addCell(celda);
            
	            document.add(datatableBorde);
	            
	            // añadimos saltos de línea hasta que podamos meter toda la información de firmantes
	            int nSaltos = maxFirmantes - 2;
	            // Blank lines push the stamp down so its bottom stays at about the same height
	            // whatever the number of signers: six lines, minus one per signer. With 2 signers
	            // 4 blank lines are added; with 6 or more none are, and the stamp simply grows.
	            while (nSaltos > nFirmantes) {
	            	document.add(new Paragraph ("\n"));
	            	nSaltos--;
	            }
	            
	            // Under the reserved box come the verification text and document row, then the
	            // signers, then the signed-in and page row, then the barcode. The same table
	            // objects are added again on every page.
	            document.add(datatableVerifica);
	            document.add(datatableFirmantes);
	            document.add(datatableCabecera);
	            document.add(datatableCodigo);
	            
	            // Each original page gets its own output page, so the output has exactly n pages.
	            document.newPage();
	        }
            
	        document.close();
			
			vectorBytes = buffer.toByteArray();
			return vectorBytes;
			
		} catch (Exception ex) {
			log.error("Error al incluir la firma digital " + ex.getMessage());
			throw new TrException("Error al incluir la firma digital " + ex.getMessage());
		}
	}
	
	/**
	 * Método para dar valor al atributo arrayFirmas
	 * @param arrayFirmas
	 */
	public void setArrayFirmas(ArrayList arrayFirmas) {
		// Holds TrFirmaEditor entries; digital and handwritten settings are told apart by
		// esDigital.
		this.arrayFirmas = arrayFirmas;
	}
	
	/**
	 * Método para obtener el contenido de atributo arrayFirmas
	 * @return arrayFirmas 
	 */
	public ArrayList getArrayFirmas() {
		return arrayFirmas;
	}
	
	
	/**
	 * @return
	 */
	private Font obtenerFuenteFirmaManuscrita() {
		
		// Defaults to Helvetica 11 in black. If several handwritten signature settings exist, the
		// last one wins.
		Font fuente = this.obtenerFuente(null, 0, null, null);
		
		// obtenemos la fuente definida para la firma manuscrita
		if (this.arrayFirmas != null && this.arrayFirmas.size() > 0) {
	
			for (int i=0; i < this.arrayFirmas.size(); i++) {
				TrFirmaEditor firma = (TrFirmaEditor)this.arrayFirmas.get(i);
				
				if (!firma.esDigital()) {

					fuente = this.obtenerFuente(firma.getFuente(), firma.getTamanioFuente(), null, firma.getColorRGB());
					
				}
			}
		}
		
		return fuente;
	}
	
	/**
	 * @return
	 */
	private Font obtenerFuenteFirmaDigital () {

		// The digital stamp defaults to size 7. A digital setting with size 0 is set to 7 in the
		// shared configuration object itself. If several digital settings exist, the last one
		// wins.
		int def = 7;
		Font fuente = this.obtenerFuente(null, def, null, null);
		
		// obtenemos la fuente definida para la firma digital
		if (this.arrayFirmas != null && this.arrayFirmas.size() > 0) {
	
			for (int i=0; i < this.arrayFirmas.size(); i++) {
				TrFirmaEditor firma = (TrFirmaEditor)this.arrayFirmas.get(i);
				
				if (firma.esDigital()) {
					
					if (firma.getTamanioFuente() == 0) {
						firma.setTamanioFuente(def);
					}
					fuente = this.obtenerFuente(firma.getFuente(), firma.getTamanioFuente(), null, firma.getColorRGB());
					
				}
			}
		}
		
		return fuente;
	}
	
	/**
	 * Método que devuelve un pdf al que se le añade una frase indicando que el
	 * pdf original no es un documento pdf. Esto es debido porque puede que el documento que 
	 * se está generando de forma múltiple no sea un fichero pdf.
	 * @return
	 * @exception TrException
	 */
	private byte[] obtenerDocumentoError () throws TrException {
		
		try {
			Document document = null;
			
			// One-page notice used in place of a document that cannot be read as a PDF during
			// concatenation.
			document = new Document();
	        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	        PdfWriter.getInstance(document, buffer);
            document.open();
			document.add(new Phrase("[** Este documento no es un pdf **]"));
			document.close();
			return buffer.toByteArray();
			
		} catch (Exception ex) {
			throw new TrException(ex.getMessage());
		}
	}
	
	/**
	 * @return
	 */
	public ArrayList getArrayDocGenerados() {
		return this.arrayDocGenerados;
	}
	
	/**
	 * Prefix for font and background image sources. When it is null, custom fonts and background
	 * images are skipped.
	 */
	public void setUrlAplicacionCliente(String urlAplicacionCliente) {
		this.urlAplicacionCliente = urlAplicacionCliente;
	}
	
	/**
	 * @param strUrlReport
	 */
	public void setUrlReport(String strUrlReport) {
		// Base used to rebuild the URL of unsigned REPORT documents.
		this.strUrlReport = strUrlReport;
	}
	
	/**
	 * Método que se encarga de devolver el párrafo parseado para que sean reconocidas las etiquetas
	 * de estilo (<NEGRIT>, <CURSIV> ...)
	 * El objetivo es parsear el string en busca de nuevas etiquetas y en función de la etiqueta
	 * hace una llamada al método obtenerFuente() pasándole la fuente, el tamaño y el estilo adecuado.
	 * El estilo por defecto que se quiere tener se define en las propiedades del párrafo.
	 * @param contenido
	 * @param estilo
	 * @param fuente
	 * @param tamanioFuente
	 * @param colorRGB
	 * @exception
	 */
	private Paragraph obtenerParrafoParseado (Object contenido, String estilo, String fuente, int tamanioFuente, String colorRGB) throws TrException {
		
		// Splits the text into chunks on markup of the form <TAG>text</TAG>, where TAG is a style
		// code understood by obtenerEstilo (NEGRIT, CURSIV, NE-SU ...). Text outside tags takes
		// the paragraph style. For example, "Hola <NEGRIT>mundo</NEGRIT> fin" gives "Hola " in the
		// default style, "mundo" in bold and " fin" in the default style. Tags cannot nest. A tag
		// without its closing tag makes a substring call throw, and the catch then puts the whole
		// text, tags included, into one default-style chunk.
		Paragraph parrafo = null;
		String textoParrafo = null;
		
		try {
			
			textoParrafo = contenido.toString();
			String texto = "";
			// me creo un nuevo párrafo
			parrafo = new Paragraph();
			// busco el carácter que me indica las etiquetas
			int iniAbreEtiqueta = textoParrafo.indexOf("<");
			int finCierraEtiqueta = 0;
			if (iniAbreEtiqueta > -1) {
				while ( iniAbreEtiqueta > -1 ) {
					// obtengo el texto que hay entre la apertura de la posible etiqueta y el fin de una posible etiqueta anterior
					texto = textoParrafo.substring(finCierraEtiqueta, iniAbreEtiqueta);
					// From the second tag on, texto starts at the '>' that closed the previous
					// tag, because finCierraEtiqueta points at that character; removing '>' drops
					// it. This also removes any other '>' in the plain text between tags.
					texto = texto.replaceAll(">","");
					// añado el chunk con fuente, tamaño por defecto y estilo por defecto
					Chunk chunk = new Chunk(texto,this.obtenerFuente(fuente, tamanioFuente, estilo, colorRGB));
					parrafo.add(chunk);
					// compruebo que etiqueta es 
					int finAbreEtiqueta = textoParrafo.indexOf(">", iniAbreEtiqueta);
					String etiqueta = textoParrafo.substring(iniAbreEtiqueta+1, finAbreEtiqueta);
					int iniCierraEtiqueta = textoParrafo.indexOf("</" + etiqueta, finAbreEtiqueta);
					finCierraEtiqueta = textoParrafo.indexOf(">",iniCierraEtiqueta);
					// obtengo el texto que hay entre la apertura de una y el cierre de la misma
					texto = textoParrafo.substring(finAbreEtiqueta+1,iniCierraEtiqueta);
					// añado el chunk con el estilo de la etiqueta para colocar el texto que hay entre las etiquetas
					chunk = new Chunk(texto,this.obtenerFuente(fuente, tamanioFuente, etiqueta, colorRGB));
					parrafo.add(chunk);
					// iniAbreEtiqueta is -1 when no further '<' exists. The remaining text then
					// starts one character after the '>' of the closing tag. When the closing tag
					// ends the string, an empty chunk is added.
					iniAbreEtiqueta = textoParrafo.indexOf("<", finCierraEtiqueta);
					// si no hay siguiente etiqueta se añade el texto restante
					if ((iniAbreEtiqueta < 1) && (finCierraEtiqueta < textoParrafo.length())) {
						// busco el texto final
						texto = textoParrafo.substring(finCierraEtiqueta+1,textoParrafo.length());
						// se añade chunk con fuente, tamaño y estilo por defecto
						chunk = new Chunk(texto,this.obtenerFuente(fuente, tamanioFuente, estilo, colorRGB));
						parrafo.add(chunk);
					}
				}
			} else {
				Chunk chunk = new Chunk(contenido.toString(),this.obtenerFuente(fuente, tamanioFuente, estilo, colorRGB));
				parrafo.add(chunk);
			}
			
		} catch (Exception ex) {
			// si hay fallo añadimos el párrafo con fuente y tamaño por defecto
			log.error ("Error al parsear el párrafo:   " + textoParrafo);
			Chunk chunk = new Chunk(contenido.toString(),this.obtenerFuente(fuente, tamanioFuente, estilo, colorRGB));
			parrafo = new Paragraph();
			parrafo.add(chunk);
		}
		
		return parrafo;
	}
	
    /**
     * @param idDocExp
     * @param hashDoc
     * @param estado
     * @return
     */
	private byte[] obtenerDocumentoInformePortafirmas(TpoPK idDocExp, String hashDoc, String estado) {
		
		byte[] aByteDoc = null;
		String sHashPtf = null;
		
			
		try {
			
			log.debug("Obtenemos las firmas del documento " + idDocExp.toString());
			
			TrFirmaDocumentoDAO firmaDocDAO = new TrFirmaDocumentoDAO(conexion);
			TrFirmaDocumentoExpediente[] firmas = firmaDocDAO.obtenerFirmasDocumento(idDocExp, null, null);
			
			// A null signature array ends in the catch below and yields null.
			if (firmas.length>0) {
				// obtenemos el primer hash que encontremos informado
				boolean enc = false;
				// The first signature with a non-empty hash supplies the request hash.
				for (int i=0; i < firmas.length && !enc; i++) {
					if (firmas[i].getHASH() != null && !firmas[i].getHASH().equals("")) {
						// obtenemos el hash
						sHashPtf = firmas[i].getHASH();
						enc = true;
					}
				}
			}
				
			// The report is fetched only for a signed document (state F) that has both a document
			// hash and a request hash.
			if (sHashPtf != null && hashDoc != null && estado.equals("F")) {

				log.debug("Obtenemos la constante URL_INFORME_PFIRMA del sistema " + this.idSistema);
				
				String urlInformeFirma = null;
				// obtenemos la constante
				TrConstanteDAO constDAO = new TrConstanteDAO(conexion);
				// URL_INFORME_PFIRMA is looked up in the current system, then in the system whose
				// code is held in the general constant TRSTMA.
				TrConstante[] constante = constDAO.obtenerConstante(this.idSistema, "URL_INFORME_PFIRMA", null, null);
				if (constante != null && constante.length > 0) {
					
					log.debug("La constante existe en el sistema, obtenemos su valor");
					urlInformeFirma = constante[0].getVALOR();
					log.debug("Valor de la constante: " + urlInformeFirma);
					
				} else {
					log.debug("La constante NO existe en el sistema, la buscamos en el sistema por defecto");
					// no está definido para el sistema, buscamos en sistema por defecto
					TrConstanteGnDAO constGnDAO = new TrConstanteGnDAO(conexion);
					TrConstanteGn[] constanteGn = constGnDAO.obtenerConstanteGn("TRSTMA", null, null);
	    			if (constanteGn!=null && constanteGn.length>0) {
	    				
	    				TrSistemaDAO stmaDAO = new TrSistemaDAO(conexion);
	    				ClausulaWhere whereStma = new ClausulaWhere();
	    				whereStma.addExpresion(TrSistema.CAMPO_CODSTMA, OperadorWhere.OP_IGUAL,constanteGn[0].getVALOR());
	    				TrSistema[] sistemaDefecto = stmaDAO.obtenerSistema(null, whereStma, null);
	    				
	    				if (sistemaDefecto != null && sistemaDefecto.length > 0) {
	    					TrConstante[] constanteDef = constDAO.obtenerConstante(sistemaDefecto[0].getREFSTMA(), "URL_INFORME_PFIRMA", null, null);
			    			if (constanteDef != null && constanteDef.length > 0) {
			    				
			    				log.debug("La constante existe en el sistema por defecto, obtenemos su valor");
			    				urlInformeFirma = constanteDef[0].getVALOR();
			    				log.debug("Valor de la constante: " + urlInformeFirma);
			    			} else {
			    				log.debug("La constante NO existe en el sistema por defecto");
			    			}
	    				} else {
	    					log.debug("No existe ningún sistema con el código definido en la constante TRSTMA");
	    				}
	    			} else {
	    				log.debug("No existe la constante por defecto TRSTMA");
	    			}
				}
				
				// #HASHDOC# and #HASHPET# in the URL template are replaced by the document hash
				// and the request hash.
				if (urlInformeFirma != null) {
					
					// obtenemos la url del informe de firma de port@firmas sustituyendo los parámetros
					// #HASHDOC# y #HASHPET#
					urlInformeFirma = urlInformeFirma.replaceAll("#HASHDOC#",hashDoc);
					urlInformeFirma = urlInformeFirma.replaceAll("#HASHPET#",sHashPtf);
					
					TrDocumentoExpedienteDAO docExpDAO = new TrDocumentoExpedienteDAO(conexion);
		    		URL url = new URL(urlInformeFirma);
		    		
		    		log.debug("Url del informe de firma de port@firmas: " + url.toString());
		    		aByteDoc = docExpDAO.obtenerBytesUrlDocumento(url);
				}
			}
		} catch (Exception ex) {
			// Any exception is logged and swallowed; a null result tells the caller to build the
			// document itself.
			log.error("Error al obtener el documento desde la url del informe de firma de port@firmas");
		}
	
		if (aByteDoc == null) {
			log.debug("No se pudo obtener el documento de la url del informe de firma de  port@firmas, se devuelve con informe de firma de trew@");
		}
		return aByteDoc;
	}


}
