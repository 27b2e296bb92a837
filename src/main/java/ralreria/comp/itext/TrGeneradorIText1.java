/*
 * Produces PDF bytes for a stored case document and, when its document type allows several, for
 * its sibling documents merged into one file. generarDocumentoPdf records the current system id
 * and dispatches to the simple or the multiple path. The simple path reads the document row and
 * then uses the stored bytes, downloads a rendered file, or builds a new A4 PDF from the
 * document's paragraph rows; it can then add handwritten signature blocks or wrap every page in a
 * digital-signature frame with a barcode. The class is also its own iText page-event handler:
 * cargarParrafos keeps header and footer tables in fields, and onEndPage draws them, plus
 * background images, on each page. Editor settings such as paragraph types, fonts, margins,
 * header, signatures and base URLs are read from fields, so they must be set through the setters
 * before generating.
 */
package ralreria.comp.itext;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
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

public class TrGeneradorIText1  extends PdfPageEventHelper implements TrGeneradorPdf {

    /**
     * Database wrapper used by the queries; the generation methods and cargarParrafos check it
     * first and throw TrException with "Se ha perdido la conexión" when it is null, which is the
     * state the no-argument constructor leaves.
     */
    private Conexion conexion = null;

    private final Log log = new Log(this.getClass().getName());

    /**
     * Paragraph-type settings keyed by the type abbreviation read from TIPA.C_ABREVIATURA;
     * cargarParrafos looks each row's type up here and falls back to the entry flagged as default,
     * so it must be set before a PDF is built from paragraphs.
     */
    private Hashtable hashTiposParrafos = null;
    /**
     * Background images drawn by onEndPage on each page; each TrImagenFondo source is appended to
     * urlAplicacionCliente, so nothing is drawn while that URL is null.
     */
    private ArrayList arrayImagenesFondo = null;

    /**
     * Organisation header shown beside the top table by onEndPage. cargarParrafos may rewrite its
     * content in place, either resolving a $$ variable or filling it from the global TRORG
     * constant, so the change carries over to later documents built by the same instance.
     */
    private TrCabeceraDocumento cabeceraDoc = null;
    /**
     * Editor fonts keyed by font name; obtenerFuente loads a listed font from urlAplicacionCliente
     * plus its source, and uses FontFactory for names not listed or when the base URL is null.
     */
    private Hashtable hashFuentes = null;

    /**
     * Base URL prefixed to font and background-image sources; null disables both and leaves the
     * built-in fonts.
     */
    private String urlAplicacionCliente = null;

    /**
     * Page margins for paragraph-built PDFs; any side that is zero or negative falls back to the
     * defaults 80, 40, 160 and 120 points (left, right, top, bottom).
     */
    private TrMargenesEditor margenesEditor = null;
    /**
     * Signature display settings; the last non-digital entry sets the handwritten-signature font
     * and the last digital one the font of the signature frame.
     */
    private ArrayList arrayFirmas = null;

    /**
     * Header table taken from the last paragraph located at "A"; cargarParrafos writes it and
     * onEndPage draws it on each page of the document being built, so it has to be reset between
     * documents.
     */
    private PdfPTable tableCabecera = null;
    /**
     * Footer table taken from the last paragraph located at "P", drawn by onEndPage near the page
     * bottom and reset the same way as the header.
     */
    private PdfPTable tablePie = null;

    /**
     * Location codes compared with TIPA.V_UBICACION and also passed as the filter argument of
     * cargarParrafos.
     */
    private final String UBICACION_ARRIBA = "A";
    private final String UBICACION_CENTRO = "C";
    private final String UBICACION_PIE = "P";
    private final String UBICACION_OTRA = "O";

    /**
     * Generation modes compared with DE.V_MODOGEN; each one selects a branch of
     * generarDocumentoPdfSimple.
     */
    private final String MODOGEN_REPORT = "R";
    private final String MODOGEN_JAVAPDF = "P";
    private final String MODOGEN_OPENOFFICE = "O";

    /**
     * Value 1 makes cargarParrafos read the paragraph text as a CLOB; the value is also handed to
     * TrVariableDAO.
     */
    private int tipoConexion = 0;
    /**
     * Date format handed to TrVariableDAO when paragraph variables are substituted.
     */
    private String formatoFecha = null;
    /** Url del report desde donde descargar los pdf no firmados*/
    private String strUrlReport = null;

    /**
     * Ids, as strings, of each document passed to generarDocumentoPdfSimple, appended before its
     * row is read; the getter returns this same list.
     */
    private ArrayList arrayDocGenerados = null;
    /**
     * System id stored by generarDocumentoPdf on each call; crearFirmaDigital and
     * obtenerDocumentoInformePortafirmas use it to look up constants, so those paths rely on that
     * call having set it first.
     */
    private TpoPK idSistema = null;

    /**
     * Client used only when the document row carries REF_WARDA_ANX; while it is null the bytes are
     * read from B_DOCUMENTO instead.
     */
    private TrWarda clienteWarda = null;

    /**
     * Stores the database and formatting settings and creates the generated-id list; editor
     * settings such as paragraph types, fonts, margins, header, images, signatures and URLs still
     * have to be set through the setters before generating.
     */
    public TrGeneradorIText1( Conexion conexion, int tipoConexion, String formatoFecha, TrWarda clienteWarda ){

        log.info("Generando documento con clase TrGeneradorIText1" );
        this.conexion = conexion;
        this.tipoConexion = tipoConexion;
        this.formatoFecha = formatoFecha;
        this.arrayDocGenerados = new ArrayList();
        this.clienteWarda = clienteWarda;
    }

    /**
     * Leaves every field at its default, including conexion and arrayDocGenerados, so the
     * generation paths stop at their null-connection check with TrException.
     */
    public TrGeneradorIText1(){}

    /**
     * Entry point: records the current system's id from apiUI, then builds either one document or
     * the document merged with its siblings. versionados "S" keeps only rows in state V, "N"
     * excludes them, and any other value applies no state filter. Any failure, including a
     * TrException from the paths below, is rethrown as a new TrException carrying only the
     * message.
     */
    public byte[] generarDocumentoPdf(TpoPK idDocExp, boolean multiple, boolean pieFirma, String versionados,
            boolean informePortafirmas, TrAPIUI apiUI) throws TrException{

        byte[] documento = null;
        try{
            if( log.isDebugEnabled() ) log.debug("Entrando en generarDocumentoPdf(" + idDocExp + "," + multiple + ")");

            log.debug("Guardamos el id del sistema en el generador pdf");
            // Must run before dispatch, because the signature-frame and signature-report helpers
            // read idSistema when they look up constants.
            this.idSistema = apiUI.obtenerSistemaEstablecido().getREFSTMA();

            if( multiple ) documento = generarDocumentoPdfMultiple( idDocExp, pieFirma, versionados, informePortafirmas, apiUI );
            else documento = generarDocumentoPdfSimple(idDocExp, pieFirma, versionados, informePortafirmas, apiUI);

        }catch( Exception ex ){
            throw new TrException( ex.getMessage() );
        }

        if( log.isDebugEnabled() ) log.debug("return " + documento);
        return documento;
    }

    /**
     * Returns the PDF bytes of one document, or null when no row matches the id and the
     * versionados filter, or when V_MODOGEN holds none of the three known modes. Depending on the
     * mode it uses the stored bytes, downloads the rendered file, or builds a new PDF from the
     * paragraphs, and then optionally adds handwritten signature blocks or wraps each page in a
     * digital-signature frame.
     */
    private byte[] generarDocumentoPdfSimple(TpoPK idDocExp, boolean pieFirma, String versionados,
            boolean informePortafirmas, TrAPIUI apiUI) throws TrException{

        if( conexion == null ) throw new TrException("Se ha perdido la conexión");
        byte[] bytesDoc = null;
        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try{

            log.debug("Entrando en generarDocumentoPdfSimple...");
            // Recorded before the query, so ids whose row is missing or filtered out are listed
            // too.
            arrayDocGenerados.add( idDocExp.toString() );

            byte[] blob = null;
            String estado = null;
            String modoGen = null;
            String hashDoc = null;
            boolean fechaFirma = false;
            boolean tieneFirmaDigital = false;

            //Obtenemos el id de warda si el documento fue almacenado en warda Anexos
            String idWardaAnx = null;

            if( log.isDebugEnabled() ) log.debug("Entrando en generarDocumentoPdfSimple(" + idDocExp + ")");

            // The document type is joined to get L_FECHA_FIRMA. Example: versionados "S" for a
            // document in state F yields no row, so estado stays null and the method returns null.
            StringBuffer query = new StringBuffer();
            query.append("SELECT DE.V_ESTADO, ");
            query.append(" DE.B_DOCUMENTO, DE.V_MODOGEN, DE.L_FIRMA_DIGI, DE.C_HASH, TD.L_FECHA_FIRMA, DE.REF_WARDA, DE.REF_WARDA_ANX ");
            query.append(" FROM TR_DOCUMENTOS_EXPEDIENTES DE, TR_TIPOS_DOCUMENTOS TD");
            query.append(" WHERE DE.X_DOEX = ?");
            query.append(" AND DE.TIDO_X_TIDO = TD.X_TIDO");
            if (versionados.equals("S")) query.append(" AND DE.V_ESTADO = 'V'");
            else if (versionados.equals("N")) query.append(" AND DE.V_ESTADO != 'V'");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal( 1, idDocExp.getPkVal() );

            // The cast runs only when debug is enabled, the same flag passed to
            // createPreparedStatement above.
            if( log.isDebugEnabled() ) log.debug( ((LoggableStatement)pstmt).getQueryString() );

            rs = pstmt.executeQuery();
            // Only the first matching row is read.
            if( rs.next() ){

                estado = rs.getString("V_ESTADO");
                modoGen = rs.getString("V_MODOGEN");
                //El documento está almacenado en warda Anexos
                idWardaAnx = rs.getString("REF_WARDA_ANX");
                // Anexo storage takes precedence: with a REF_WARDA_ANX value and a client set, the
                // bytes come from the client; otherwise B_DOCUMENTO is read, and a null column
                // leaves blob null.
                if (idWardaAnx != null && clienteWarda != null) {
                	blob = clienteWarda.consultarDocumentoAnexoBA(idWardaAnx);
                } else { // El documento está almacenado en bbdd o warda docs
	                InputStream aux = rs.getBinaryStream("B_DOCUMENTO");
	                if( aux != null ) blob = TrUtil.inputStreamToByte(aux);
                }

                // An "S" flag marks a digitally signed document; it decides further down whether
                // the signature frame or the handwritten blocks are added.
                String auxFirma = rs.getString("L_FIRMA_DIGI");
                tieneFirmaDigital = auxFirma.equals("S");

                hashDoc = rs.getString("C_HASH");
                // A null L_FECHA_FIRMA counts as not showing the signature date.
                String f = rs.getString("L_FECHA_FIRMA");
                if( f != null) fechaFirma = f.equals("S");
            }

            // Closed here on the success path; the outer catch closes them when an exception is
            // raised before this point.
            rs.close();
            pstmt.close();

            // A null estado means no row was read; the method then only logs and returns null.
            if( estado != null ){

                //Si piden el documento de port@firmas
                if( pieFirma && informePortafirmas){
                    // When both the signature footer and the external signature report are
                    // requested, the report is tried first and, if obtained, returned as it is,
                    // skipping every step below; a null result falls through to the normal
                    // generation.
                    log.debug("Se quiere obtener el informe de firma del documento de port@firmas");
                    bytesDoc = obtenerDocumentoInformePortafirmas( idDocExp, hashDoc, estado );
                    if( bytesDoc != null ){
                        log.debug("Se ha obtenido el documento desde port@firmas");
                        return bytesDoc;
                    }else{
                        log.debug("No se ha obtenido el documento de port@firmas, "
                                  + "se intenta obtener de trew@");
                    }
                }

                // Report mode: signed documents (state F) use the stored bytes, while other states
                // are downloaded from the report URL built from strUrlReport.
                if( modoGen.equals(this.MODOGEN_REPORT) ){

                    log.debug("Es un documento generado con REPORT y su estado es " + estado );

                    //Decido qué documento se obtiene de la url del report y cuál de warda
                    if( estado != null && estado.equals("F") ){

                        // A signed document with no stored bytes leaves bytesDoc null at this
                        // point.
                        if( log.isDebugEnabled() ) log.debug("El documento está firmado. Contenido del blob: " + blob);
                        if(blob != null)bytesDoc = blob;

                    }else{

                        //Obtenemos el documento del report
                        log.debug("El documento no está firmado, obtenemos la URL del report y descargamos el pdf");
                        // The DAO builds the report URL for this document from "N" and
                        // strUrlReport, then fetches its bytes over that URL.
                        TrDocumentoExpedienteDAO docExpDAO = new TrDocumentoExpedienteDAO(conexion);
                        URL url = new URL( docExpDAO.obtenerURLDocumentoGenerado(
                                                                    idDocExp, "N", this.strUrlReport ) );
                        log.debug("Url del documento: " + url.toString() );
                        bytesDoc = docExpDAO.obtenerBytesUrlDocumento(url);
                    }

                    //Decido si añadirle los datos de la firma o el pie de firma
                    TrFirmaDocumentoExpediente[] firmas = null;
                    //Si se incluye pie firma
                    if(pieFirma){

                        log.debug("Añadimos los datos de la firma digital");

                        // Signatures are read ordered by digital-signature date ascending; the
                        // frame is added only when at least one signature exists and the document
                        // is flagged as digitally signed. The other two modes repeat this same
                        // rule.
                        TrFirmaDocumentoDAO firmaDocDAO = new TrFirmaDocumentoDAO(conexion);
                        ClausulaOrderBy orderFirmas = new ClausulaOrderBy();
                        orderFirmas.addExpresion(TrFirmaDocumentoExpediente.CAMPO_FECHAFIRMADIG,
                                                 OperadorOrderBy.ASCENDENTE);
                        firmas = firmaDocDAO.obtenerFirmasDocumento( idDocExp, null, orderFirmas );
                        //Añado los datos de la firma
                        if( firmas != null && firmas.length > 0 && tieneFirmaDigital ){
                            bytesDoc = incluirDatosFirmaDigital(idDocExp, bytesDoc, firmas);
                        }
                    }

                }//Fin de if modoGen = documento de report
                else if( modoGen.equals( MODOGEN_OPENOFFICE ) ){

                    // OpenOffice mode: the stored bytes are returned as they are unless they parse
                    // as a PDF and need the signature frame; no stored bytes means a null result.
                    log.debug("Es un documento generado con OPENOFFICE y su estado es " + estado );
                    //De ese blob obtengo el documento y sus datos de firma y se los añado
                    //Aquí no soy capaz de distinguir si es firmado o no, así que se vuelven
                    //a pedir las firmas
                    if( log.isDebugEnabled() ) log.debug("Contenido del blob: " + blob);
                    if( blob != null){
                        bytesDoc = blob;

                        PdfReader reader = null;
                        try{
                            // Parsing serves only as a test that the stored bytes are a PDF; the
                            // reader is not used afterwards.
                            reader = new PdfReader(bytesDoc);
                            log.debug(reader.toString());

                            //Decido si añadirle los datos de la firma o el pie de firma
                            //Si se incluye pie firma
                            TrFirmaDocumentoExpediente[] firmas = null;
                            if(pieFirma){
                                log.debug("Añadimos los datos de la firma digital");

                                TrFirmaDocumentoDAO firmaDocDAO = new TrFirmaDocumentoDAO(conexion);
                                ClausulaOrderBy orderFirmas = new ClausulaOrderBy();
                                orderFirmas.addExpresion(TrFirmaDocumentoExpediente.CAMPO_FECHAFIRMADIG,
                                                         OperadorOrderBy.ASCENDENTE);
                                firmas = firmaDocDAO.obtenerFirmasDocumento( idDocExp, null,
                                                                             orderFirmas );
                                //Añado los datos de la firma si tiene
                                if(firmas != null && firmas.length > 0 && tieneFirmaDigital){
                                    bytesDoc = incluirDatosFirmaDigital(idDocExp, bytesDoc, firmas);
                                }
                            }

                        }catch(Exception exc){
                            // A non-null reader means parsing succeeded and the failure came from
                            // the signature step, so it is rethrown; a parse failure keeps the
                            // original non-PDF bytes as the result.
                            if( reader != null ) throw exc;
                            log.info("El documento WebOffice no es un pdf");
                        }
                    }
                }
                else if( modoGen.equals( MODOGEN_JAVAPDF ) ){

                    // Java PDF mode: stored bytes are reused when present; otherwise the PDF is
                    // built from the paragraph rows.
                    log.debug("Es un documento generado con Java PDF y su estado es " + estado );

                    if( blob != null ){

                        if( log.isDebugEnabled() ) log.debug("Contenido del blob: " + blob);

                        if(blob != null)bytesDoc = blob;

                        if( bytesDoc != null){
                            log.debug("Comprobamos si tiene firma digital: " + tieneFirmaDigital );

                            //Decido si añadirle los datos de la firma o el pie de firma
                            //Si se incluye pie firma
                            TrFirmaDocumentoExpediente[] firmas = null;
                            if(pieFirma){
                                log.debug("Añadimos los datos de la firma digital");

                                TrFirmaDocumentoDAO firmaDocDAO = new TrFirmaDocumentoDAO(conexion);
                                ClausulaOrderBy orderFirmas = new ClausulaOrderBy();
                                orderFirmas.addExpresion(TrFirmaDocumentoExpediente.CAMPO_FECHAFIRMADIG,
                                                         OperadorOrderBy.ASCENDENTE);
                                firmas = firmaDocDAO.obtenerFirmasDocumento( idDocExp, null,
                                                                             orderFirmas );
                                //Añado los datos de la firma si tiene
                                if( firmas != null && firmas.length > 0 && tieneFirmaDigital ){
                                    bytesDoc = incluirDatosFirmaDigital(idDocExp, bytesDoc, firmas);
                                }
                            }
                        }
                    }
                    else{

                        //Si está vacío tengo que generar el pdf con los parrafos con API Java iText
                        if( log.isDebugEnabled() ) log.debug("El blob está vacío");

                        // Building from scratch: an A4 page whose margins come from margenesEditor
                        // or from the defaults.
                        Document document = new Document( PageSize.A4 );

                        //Se actualizan los margenes
                        float margenIzq = 80;
                        float margenDer = 40;
                        float margenArr = 160;
                        float margenAba = 120;
                        if( margenesEditor != null ){
                            float izq = margenesEditor.getIzquierda() > 0 ?
                                        margenesEditor.getIzquierda() : 80;
                            float der = margenesEditor.getDerecha() > 0 ?
                                        margenesEditor.getDerecha() : 40;
                            float arr = margenesEditor.getArriba() > 0 ?
                                        margenesEditor.getArriba() : 160;
                            float aba = margenesEditor.getAbajo() > 0 ?
                                        margenesEditor.getAbajo() : 120;
                            document.setMargins( izq, der, arr, aba);
                        }else{
                            document.setMargins(80, 40, 160, 120);
                        }
                        document.addCreationDate();
                        document.addProducer();

                        ByteArrayOutputStream buffer2 = new ByteArrayOutputStream();

                        // Registering this instance as page event makes onEndPage draw
                        // backgrounds, header and footer on each page from the fields that
                        // cargarParrafos fills.
                        PdfWriter writer = PdfWriter.getInstance(document, buffer2);
                        writer.setPageEvent(this);
                        // Paragraph rows are then loaded by location: "A" and "P" first, which
                        // store the header and footer tables instead of adding content, so both
                        // exist before the first page ends; then "C" and "O", which add content in
                        // N_ORDEN order within each call.
                        document.open();

                        //Se cargan los parrafos de documentos que se ubican en la cabecera
                        cargarParrafos(idDocExp, document, this.UBICACION_ARRIBA, apiUI );
                        //Se cargan los parrafos de documentos que se ubican en el pie
                        cargarParrafos( idDocExp, document, this.UBICACION_PIE, apiUI );
                        //Se cargan los parrafos de documentos que se ubican en el centro
                        cargarParrafos( idDocExp, document, this.UBICACION_CENTRO, apiUI );
                        //Se cargan los parrafos de documentos que no tienen ubicación (se sitúan donde estén)
                        cargarParrafos( idDocExp, document, this.UBICACION_OTRA, apiUI );


                        // Handwritten signature blocks go into the still-open document only when
                        // the document is not flagged as digitally signed; fechaFirma adds the
                        // place and date line above them.
                        TrFirmaDocumentoExpediente[] firmas = null;
                        if(pieFirma){
                            TrFirmaDocumentoDAO firmaDocDAO = new TrFirmaDocumentoDAO(conexion);
                            ClausulaOrderBy orderFirmas = new ClausulaOrderBy();
                            orderFirmas.addExpresion(TrFirmaDocumentoExpediente.CAMPO_FECHAFIRMADIG,
                                                     OperadorOrderBy.ASCENDENTE);
                            firmas = firmaDocDAO.obtenerFirmasDocumento( idDocExp, null,
                                                                         orderFirmas );

                            //Añado los datos de la firma si tiene
                            if( firmas != null && firmas.length > 0 && !tieneFirmaDigital ){//Si es únicamente manuscrita
                                incluirDatosFirmaManuscrita(idDocExp, document, firmas, fechaFirma);
                            }
                        }

                        // Closing ends the last page, so onEndPage runs for it, and completes the
                        // bytes in buffer2.
                        document.close();
                        bytesDoc = buffer2.toByteArray();
                        buffer2.close();

                        //Añado datos firma digital
                        if( firmas != null && firmas.length > 0 && pieFirma && tieneFirmaDigital ){
                            // The digital frame works on finished bytes, so it is applied after
                            // closing and replaces the built PDF with the framed one.
                            bytesDoc = incluirDatosFirmaDigital(idDocExp, bytesDoc, firmas);
                        }
                    }
                }
            }else log.info("No se ha obtenido los datos del documento " + idDocExp.toString() );

        }catch(Exception ex){
            // Releases the statement and result set that may still be open, then rethrows with
            // only the message.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if(log.isErrorEnabled())log.error( ex );
            throw new TrException( ex.getMessage() );
        }

        if( log.isDebugEnabled() ) log.debug("return " + bytesDoc);
        return bytesDoc;
    }

    /**Generar un documento con todos los documentos relacionados*/
    private byte[] generarDocumentoPdfMultiple(TpoPK idDocExp, boolean pieFirma, String versionados,
            boolean informePortafirmas, TrAPIUI apiUI) throws TrException{

        if( conexion == null ) throw new TrException("Se ha perdido la conexión");
        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PreparedStatement pstmtHerm = null;
        ResultSet rsHerm = null;
        byte[] documento = null;
        try{
            if( log.isDebugEnabled() ) log.debug("Entrando en generarDocumentoPdfMultiple(" + idDocExp + "," + pieFirma + ")");

            // Documents are collected in order: the requested one first, then each sibling, and
            // they are merged only when more than one was found.
            ArrayList arrayDocumentos = new ArrayList();

            //Genero el primer documento y lo añado
            documento = generarDocumentoPdfSimple( idDocExp, pieFirma, versionados,
                                                   informePortafirmas, apiUI );
            arrayDocumentos.add(documento);

            //Se ponen a null para que vuelva a obtener los datos
            tableCabecera = null;
            // The header and footer tables belong to the document just built; clearing them keeps
            // the next document from drawing them when its own paragraphs set no new ones.
            tablePie = null;

            //Obtengo si es múltiple y el expediente y el usuario
            pstmt = conn.prepareStatement("SELECT DE.EXEF_X_EXEF, DE.TIDO_X_TIDO, DE.USUA_C_USUARIO," +
                                          " DE.V_ESTADO, TD.L_MULTIPLE, TD.V_INC_GEN " +
                                          "FROM TR_DOCUMENTOS_EXPEDIENTES DE," +
                                          " TR_TIPOS_DOCUMENTOS TD " +
                                          "WHERE TD.X_TIDO = DE.TIDO_X_TIDO " +
                                          "AND DE.X_DOEX = ?");
            pstmt.setBigDecimal(1, idDocExp.getPkVal() );
            rs = pstmt.executeQuery();
            if( rs.next() ){
                // Siblings are looked up only when the document type has L_MULTIPLE "S"; otherwise
                // the result is just the requested document.
                if( rs.getString("L_MULTIPLE").equals("S") ){

                    //Obtengo el resto de hermanos
                    StringBuffer queryHerm = new StringBuffer();
                    // Siblings share the same user, EXEF and document type and exclude the
                    // requested id; versionados filters them like the main document. There is no
                    // ORDER BY, so their order in the merged file is the order the database
                    // returns.
                    queryHerm.append("SELECT  DE.X_DOEX ");
                    queryHerm.append("FROM TR_DOCUMENTOS_EXPEDIENTES DE ");
                    queryHerm.append("WHERE DE.X_DOEX != ? ");
                    queryHerm.append("AND DE.USUA_C_USUARIO = ? ");
                    queryHerm.append("AND DE.EXEF_X_EXEF = ? ");
                    queryHerm.append("AND DE.TIDO_X_TIDO = ? ");
                    if (versionados.equals("S")) queryHerm.append(" AND V_ESTADO = 'V'");
                    else if (versionados.equals("N")) queryHerm.append(" AND V_ESTADO != 'V'");

                    pstmtHerm = conn.prepareStatement( queryHerm.toString() );

                    int indice = 1;
                    pstmtHerm.setBigDecimal( indice++, idDocExp.getPkVal() );
                    pstmtHerm.setString( indice++, rs.getString("USUA_C_USUARIO") );
                    pstmtHerm.setBigDecimal( indice++, rs.getBigDecimal("EXEF_X_EXEF") );
                    pstmtHerm.setBigDecimal( indice++, rs.getBigDecimal("TIDO_X_TIDO") );

                    rsHerm = pstmtHerm.executeQuery();
                    // Each sibling goes through the full simple path, so it is also appended to
                    // arrayDocGenerados and may get its own signature frame.
                    while( rsHerm.next() ){

                        BigDecimal idDocHerm = rsHerm.getBigDecimal("X_DOEX");
                        documento = generarDocumentoPdfSimple( new TpoPK(idDocHerm), pieFirma,
                                                               versionados, informePortafirmas, apiUI );
                        arrayDocumentos.add(documento);

                        //Se ponen a null para que vuelva a obtener los datos
                        tableCabecera = null;
                        tablePie = null;
                    }
                    rsHerm.close();
                    pstmtHerm.close();
                }
            }
            rs.close();
            pstmt.close();

            // Example: the requested document plus two siblings gives three byte arrays merged in
            // that order, while a single entry is returned unchanged. Any entry that PdfReader
            // cannot read is replaced by the error page during the merge.
            if( arrayDocumentos.size() > 1 ) documento = concatenarDocumentosPdf(arrayDocumentos);
            else documento = (byte[])arrayDocumentos.get(0);

        }catch(Exception ex){
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            RecursosBDUtil.cerrarRecursos(pstmtHerm, rsHerm);
            if(log.isErrorEnabled())log.error( ex );
            throw new TrException( ex.getMessage() );
        }
        return documento;
    }

    /**
     * Reads the paragraph rows of the document for one location, ordered by N_ORDEN, and turns
     * each row into a table laid out by its paragraph type. Rows located at "A" or "P" become the
     * header or footer table kept in fields; all others are added to the document at once. The
     * paragraph text has its $$ variables substituted before layout.
     */
    private void cargarParrafos( TpoPK idDocExp, Document document, String filtro, TrAPIUI apiUI )
            throws TrException{

        if( conexion == null ) throw new TrException("Se ha perdido la conexión");
        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try{
            if( log.isDebugEnabled() ) log.debug("Entrando en cargarParrafos(" + idDocExp + "," + document + "," + filtro + ")");

            StringBuffer query = new StringBuffer();
            query.append("SELECT PADO.T_ETIQUETA,");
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
            query.append(" WHERE DOEX_X_DOEX = ? ");
            query.append(" AND PADO.TIPA_X_TIPA = TIPA.X_TIPA");
            // A null or empty filter adds no location clause, and the second parameter is then
            // left unbound to match.
            if( (filtro != null) && !filtro.equals("") ) query.append(" AND TIPA.V_UBICACION = ?");
            query.append(" ORDER BY N_ORDEN");

            pstmt = conn.prepareStatement( query.toString() );
            pstmt.setBigDecimal( 1, idDocExp.getPkVal() );

            if( (filtro != null) && !filtro.equals("") ) pstmt.setString( 2, filtro );

            rs = pstmt.executeQuery();
            while( rs.next() ){

                String etiqueta = rs.getString("T_ETIQUETA");
                // The paragraph type's system id is used to resolve variables in both the
                // paragraph text and the organisation header.
                BigDecimal idStma = rs.getBigDecimal("STMA_X_STMA");
                String contenido = null;
                // When tipoConexion is 1, B_PARRAFO is read as a CLOB; any other value reads the bytes of
                // the binary column as text.
                if( tipoConexion == 1 ){
                    Clob clob = rs.getClob("B_PARRAFO");
                    contenido = TrUtil.clobToString(conexion, clob);
                }else contenido = new String(TrUtil.inputStreamToByte(rs.getBinaryStream("B_PARRAFO")));

                //Sustituimos las variables del contenido del párrafo
                TrVariableDAO variableDAO = new TrVariableDAO(conexion, tipoConexion,
                                                              this.formatoFecha);

                // Variables are substituted only when at least two $$ markers exist. Example: "Sr.
                // $$NOMBRE$$" splits into two parts and its first and last markers differ, so it
                // is substituted; "total $$" splits into one part and is left as it is.
                String[] partes = contenido.split("\\$\\$");
                //El contenido contiene una variable
                if( partes.length >= 2 && (contenido.indexOf("$$") != contenido.lastIndexOf("$$")) )
                        contenido = variableDAO.sustituirVariablesParrafoDocumento(new TpoPK(idStma),
                                                    null, idDocExp, contenido, apiUI);

                String alineacion = rs.getString("V_ALINEACION");
                String estilo = rs.getString("V_ESTILO");
                String estiloEtiq = rs.getString("V_ESTILO_ETIQ");
                // Image bytes are read for each row but used only by items of kind "imagen".
                byte[] imagen = TrUtil.inputStreamToByte(rs.getBinaryStream("B_IMAGEN"));
                String ubicacion = rs.getString("V_UBICACION");
                String abrevTipoParrafo = rs.getString("C_ABREVIATURA");
                TrTipoParrafoEditor tipoParrafoEditor = obtenerTipoParrafoEditor( abrevTipoParrafo );

                // An abbreviation missing from hashTiposParrafos falls back to the type flagged as
                // default; with neither, the row ends in TrException.
                if( tipoParrafoEditor == null ) tipoParrafoEditor = obtenerTipoParrafoEditorPorDefecto();
                if( tipoParrafoEditor != null ){

                    // One column per item of the paragraph type; each item adds one cell except
                    // "salto_pagina", which adds none.
                    PdfPTable tableParrafo = new PdfPTable( tipoParrafoEditor.getSizeItems() );
                    tableParrafo.setSpacingAfter(2);
                    tableParrafo.setSpacingBefore(2);

                    //Se cargan en un array los anchos de las columnas y se setean en la tabla
                    int[] anchoCols = new int[tipoParrafoEditor.getSizeItems()];
                    // Column widths are relative values taken from each item's size and set on the
                    // table after the loop, so both the column count and the width array have
                    // getSizeItems entries.
                    for(int i=0; i < tipoParrafoEditor.getSizeItems(); i++ ){

                        TrItemEditor item = tipoParrafoEditor.getItemEditor(i);
                        anchoCols[i] = item.getTamanio();

                        String fuente = tipoParrafoEditor.getFuente();
                        int tamanioFuente = tipoParrafoEditor.getTamanioFuente();
                        String colorRGB = tipoParrafoEditor.getColorRGB();
                        String hayBorder = item.getBorder();
                        float interlineado = tipoParrafoEditor.getInterlineado();
                        // A non-positive line spacing becomes 13 points (11 + 2).
                        if( interlineado <= 0.0f ){
                            int inter = 13;
                            interlineado = 11.0f + 2.0f;
                        }

                        // "text" shows the row's label, "textarea" the substituted content,
                        // "vacio" an empty cell, "tabla" the content split into a nested table and
                        // "imagen" the row's image; other kinds add nothing.
                        if( item.getTipo().equals("text") ){

                            // The prefix is written back into etiqueta, so it accumulates across
                            // items of the same row. Example: label "Fecha" with two text items
                            // whose texts are "A" and "B" shows "A Fecha" and then "B A Fecha";
                            // textarea items prefix contenido the same way.
                            if( item.getTexto() != null && !item.getTexto().equals("") )
                                etiqueta = item.getTexto() + " " + etiqueta;

                            tableParrafo.addCell( creaCelda( etiqueta, null, estiloEtiq, fuente,
                                                             tamanioFuente, colorRGB, hayBorder,
                                                             interlineado ) );
                        }
                        else if( item.getTipo().equals("textarea") ){
                            if( item.getTexto() != null && !item.getTexto().equals("") )
                                contenido = item.getTexto() + " " + contenido;

                            tableParrafo.addCell( creaCelda( contenido, alineacion, estilo, fuente,
                                                             tamanioFuente, colorRGB, hayBorder,
                                                             interlineado) );
                        }
                        else if( item.getTipo().equals("vacio") ){
                            tableParrafo.addCell( creaCelda("", null, null, null, 0, null,
                                                            hayBorder, interlineado) );
                        }
                        else if( item.getTipo().equals("salto_pagina") ) document.newPage();
                        else if( item.getTipo().equals("tabla") )
                            tableParrafo.addCell( creaCeldaTabla( contenido, alineacion, estilo, fuente,
                                                                  tamanioFuente, colorRGB, hayBorder,
                                                                  interlineado, item.getSeparadorCols(),
                                                                  item.getSeparadorRows(), item.getTexto(),
                                                                  item.isCabecera(),
                                                                  item.getColorRGBCabecera() ) );
                        else if( item.getTipo().equals("imagen") ){

                            PdfPCell c = null;

                            // With image bytes, the picture is scaled to the item's width and
                            // height and fitted into the cell, outlined at 0.5 points when the
                            // item's border is "S"; without bytes an empty borderless cell keeps
                            // the column count.
                            if( imagen != null ){
                                Image img = Image.getInstance(imagen);
                                img.scaleAbsolute( item.getWidth(), item.getHeight() );
                                img.setBorder(0);
                                c = new PdfPCell( img, true );
                                c.setBorder(0);
                                if( item.getBorder() != null && item.getBorder().equals("S") ){
                                    float borderDefault = 0.5f;
                                    c.setBorder(Rectangle.TOP);
                                    Rectangle rectBorder = new Rectangle(0, 0);
                                    rectBorder.setBorderWidthLeft(0.5f);
                                    rectBorder.setBorderWidthBottom(0.5f);
                                    rectBorder.setBorderWidthRight(0.5f);
                                    rectBorder.setBorderWidthTop(0.5f);
                                    c.cloneNonPositionParameters(rectBorder);
                                }
                            }else{//No tiene imagen.
                                c = new PdfPCell();
                                c.setBorder(0);
                            }

                            tableParrafo.addCell( c );
                        }
                    }
                    tableParrafo.setWidths(anchoCols);

                    // Each paragraph table spans 92% of the text width, left aligned, with 10
                    // points of space before it, which replaces the 2 set at creation.
                    int widhPercentage = 92;
                    tableParrafo.setWidthPercentage(92);
                    tableParrafo.setHorizontalAlignment(Element.ALIGN_LEFT);

                    float spacingBefore = 10.0f;
                    tableParrafo.setSpacingBefore(10.0f);

                    //Se añade la tabla en la ubicación asigna
                    if( ubicacion.equals( this.UBICACION_ARRIBA ) ){
                        // Header tables are stored rather than added, and a later "A" row replaces
                        // an earlier one, so only the last is drawn. The organisation header is
                        // settled here as well.
                        tableCabecera = tableParrafo;
                        //Se ponen los datos de la cabecera org.
                        if( cabeceraDoc != null &&
                            cabeceraDoc.getContenido() != null && !cabeceraDoc.getContenido().equals("") ){



                            // Only the first $$...$$ variable of the header is resolved, and the
                            // whole header text is replaced by its value. Example: "Ayto $$MUNI$$"
                            // becomes the value of MUNI alone. A header with a single $$ has no
                            // closing marker, so substring fails and the error marker is used.
                            String txtCabecera = cabeceraDoc.getContenido();
                            if (txtCabecera.indexOf("$$") > -1){
                                String error = "##NO SE PUDO OBTENER EL VALOR DE LA VARIABLE '";
                                String var ="";
                                try{
                                    int nIni = txtCabecera.indexOf("$$");
                                    int nFin = txtCabecera.indexOf("$$",nIni + 2);
                                    var = txtCabecera.substring(nIni+2,nFin);
                                    TpoPK idVariable = variableDAO.obtenerIdentificadorVariable(var,new TpoPK(idStma));
                                    if (idVariable == null){
                                        txtCabecera = error + var +"'##";
                                    }else{
                                        // A Map value is read under the variable name; any other
                                        // value is turned into text, and a null value empties the
                                        // header.
                                        Object obj = variableDAO.obtenerValorVariable(idVariable, idDocExp, apiUI );
                                        if (obj != null){
                                            if (obj instanceof Map){
                                                Map m = (Map)obj;
                                                String s = (String)m.get(var);
                                                txtCabecera  = s;
                                            }else{
                                                txtCabecera = obj.toString();
                                            }
                                        }else{
                                            txtCabecera = "";
                                        }
                                    }
                                    // An unknown variable, or a Map with no entry for it, leaves
                                    // the error marker naming the variable.
                                    if (txtCabecera == null){
                                        txtCabecera = error + var +"'##";
                                    }
                                }catch (Exception ex){
                                    txtCabecera = error + var +"'## "+ ex.getMessage();
                                }
                                // Written back to the shared cabeceraDoc; the resulting text
                                // usually holds no $$, so later rows and documents reuse it
                                // without resolving again.
                                cabeceraDoc.setContenido(txtCabecera);
                            }


                        }else{//Entonces obtenemos los datos de la cabecera de la constante de global de Trew@
                        // With no header content of its own, the first value of the global TRORG
                        // constant becomes the header, creating cabeceraDoc when needed.
                        TrConstanteGnDAO constanteGN = new TrConstanteGnDAO(conexion);
                        TrConstanteGn[] constantes = constanteGN.obtenerConstanteGn("TRORG",null, null);
                        if (constantes != null && constantes.length > 0){
                            String strOrganismo = constantes[0].getVALOR();
                            if(cabeceraDoc==null){
                                cabeceraDoc = new TrCabeceraDocumento();
                       	 	}
                            cabeceraDoc.setContenido(strOrganismo);
                        }
                        }

                    }
                    else if( ubicacion.equals( this.UBICACION_PIE ) ) tablePie = tableParrafo;
                    //El centro y el resto de ubicaciones se tratan igual
                    else document.add(tableParrafo);


                    // A paragraph type flagged for a page break starts a new page after the
                    // paragraph.
                    if( tipoParrafoEditor.isSaltoPagina() ) document.newPage();

                }else throw new TrException("No existe ningún párrafo por defecto en el xml");
            }

            rs.close();
            pstmt.close();

        }catch(Exception ex){
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if(log.isErrorEnabled())log.error( ex );
            throw new TrException( ex.getMessage() );
        }
    }

    /**
     * Called by iText as each page of the paragraph-built document ends. Draws the background
     * images, then the header table (wrapped with the organisation header when that has content)
     * and the footer table at fixed positions outside the normal flow. Checked exceptions are
     * wrapped in ExceptionConverter because this callback cannot declare them.
     */
    public void onEndPage(PdfWriter writer, Document document) {
        try {
            //Se pintan las imagenes
            if( arrayImagenesFondo != null && arrayImagenesFondo.size() > 0
                && urlAplicacionCliente != null ){
                // Each image is fetched from urlAplicacionCliente plus its source again on every
                // page; width and height apply only when both are positive, otherwise the natural
                // size is kept.
                for( int i = 0; i < arrayImagenesFondo.size(); i++ ){
                    TrImagenFondo imagenFondo = (TrImagenFondo)arrayImagenesFondo.get(i);
                    Image imagen = Image.getInstance(this.urlAplicacionCliente +
                        imagenFondo.getSource() );
                    if( imagenFondo.getWidth() > 0 && imagenFondo.getHeight() > 0 )
                        imagen.scaleAbsolute( imagenFondo.getWidth(), imagenFondo.getHeight() );
                    imagen.setAbsolutePosition( imagenFondo.getPosicionX(),
                                                imagenFondo.getPosicionY() );
                    document.add(imagen);
                }
            }

            // Positions are in points measured from the bottom-left corner of the page.
            Rectangle page = document.getPageSize();
            final int num92 = 92;
            final int num80 = 80;
            final int num40 = 40;

            //Imprime parrafos con contenido en la cabecera
            if( tableCabecera != null ){

                // Two-column wrapper: an empty first cell, the organisation header in bold
                // left-aligned text in the second, and below them the header table spanning both
                // columns.
                PdfPTable tableAux = new PdfPTable(2);//Se añade una vacia,(la tabla es absoluta se debe poner de ancho todo)
                //Se ponen los datos de la cabecera organismo.
                if( cabeceraDoc != null &&
                    cabeceraDoc.getContenido() != null && !"".equals( cabeceraDoc.getContenido() ) ){

                    PdfPCell vacia = new PdfPCell();
                    vacia.setBorder(Rectangle.NO_BORDER);
                    tableAux.addCell(vacia);

                    // Border "N" and line spacing 0 leave this cell without border and with the
                    // default leading.
                    PdfPCell cab = creaCelda( cabeceraDoc.getContenido(), "I", "NEGRIT",
                                              cabeceraDoc.getFuente(), cabeceraDoc.getTamanioFuente(),
                                              cabeceraDoc.getColorRGB(), "N", 0 );
                    cab.setBorder(Rectangle.NO_BORDER);
                    tableAux.addCell(cab);

                    PdfPCell aux = new PdfPCell(tableCabecera);
                    aux.setBorder(Rectangle.NO_BORDER);
                    aux.setColspan(2);
                    tableAux.addCell(aux);

                    tableAux.setWidthPercentage(num80);
                    // Example on A4 (595 x 842) with margins 80, 40 and 160: width 595 - 80 - 40 -
                    // 40 = 435 and top edge at 842 - 160 + 92 = 774, so the block starts inside
                    // the top margin.
                    tableAux.setTotalWidth( page.getWidth() - document.leftMargin()
                                            - document.rightMargin() - num40);
                    tableAux.writeSelectedRows(
                        0, -1,document.leftMargin(),
                        page.getHeight() - document.topMargin() + num92, writer.getDirectContent());

                }else{

                    // Without organisation header the table takes the full text width, 475 points
                    // on A4 with side margins 80 and 40, and its top edge sits on the top margin
                    // line, at 682 points with top margin 160.
                    tableCabecera.setTotalWidth( page.getWidth() - document.leftMargin()
                                                 - document.rightMargin() );
                    tableCabecera.writeSelectedRows(
                        0, -1,document.leftMargin(),
                        page.getHeight() - document.topMargin(),
                        writer.getDirectContent());

                }
            }

            //Imprime los parrafos del pie
            if( tablePie != null ){

                // The footer is 40 points narrower than the text width, starts at the left margin
                // and has its top edge 40 points above the page bottom.
                tablePie.setWidthPercentage(num80);
                tablePie.setTotalWidth( page.getWidth() - document.leftMargin()
                                        - document.rightMargin() - num40);
                tablePie.writeSelectedRows(0, -1, document.leftMargin(), (float)num40,
                                           writer.getDirectContent());

            }
        }
        catch(Exception e) {
            throw new ExceptionConverter(e);
        }
    }

    /**
     * Nothing is done when a page starts; all drawing happens in onEndPage.
     */
    public void onStartPage(PdfWriter writer, Document document) {}

    /**
     * Builds one cell from text that may carry style tags: obtenerParrafoParseado produces the
     * chunks, alignment codes map through obtenerAlineacion (null gives justified), and a positive
     * line spacing is set on both paragraph and cell. Border "S" gives 0.5-point sides and 5
     * points of padding; any other value, null included, gives no border.
     */
    private PdfPCell creaCelda( Object contenido, String alineacion, String estilo, String fuente,
                                int tamanioFuente, String colorRGB, String border, float interlineado )
            throws TrException{

        PdfPCell cell = null;
        try{

            Paragraph p = obtenerParrafoParseado(contenido, estilo, fuente, tamanioFuente, colorRGB);
            if( interlineado > 0.0f ) p.setLeading(interlineado);
            p.setAlignment( obtenerAlineacion(alineacion) );

            cell = new PdfPCell(p);
            cell.setHorizontalAlignment( obtenerAlineacion(alineacion) );
            if( interlineado > 0.0f ) cell.setLeading(interlineado, 0.0f);

            if( border != null && border.equals("S") ){
                float borderDefault = 0.5f;
                cell.setBorder(Rectangle.TOP);
                Rectangle rectBorder = new Rectangle(0, 0);
                rectBorder.setBorderWidthLeft(0.5f);
                rectBorder.setBorderWidthBottom(0.5f);
                rectBorder.setBorderWidthRight(0.5f);
                rectBorder.setBorderWidthTop(0.5f);
                cell.cloneNonPositionParameters(rectBorder);
                float padding = 5.0f;
                cell.setPadding(5.0f);
            }else cell.setBorder(0);

        }catch( Exception e ){
            throw new TrException( e.getMessage() );
        }
        return cell;
    }
    /**
     * Turns delimited text into a nested table wrapped in one cell. Rows are split by
     * separadorRows and columns by separadorCols, both used as regular expressions, and the column
     * count comes from the first row. texto, split the same way, gives a prefix for each cell, and
     * the first row can get a header background. Inner cells use border code "T", the outer cell
     * "S".
     */
    private PdfPCell creaCeldaTabla( Object contenido, String alineacion, String estilo,
                                     String fuente, int tamanioFuente, String colorRGB,
                                     String border, float interlineado, String separadorCols,
                                     String separadorRows, String texto, boolean cabecera,
                                     String colorRGBCab ){

        PdfPCell cellTabla = null;

        // Null separators become empty patterns so the splits below can still run.
        if( separadorCols == null ) separadorCols = "";
        if( separadorRows == null ) separadorRows = "";

        try{
            // Example with separators "#" and ";": content "A;B;C#D" gives the rows "A;B;C" and
            // "D", so filas is 2 and cols is 3.
            int cols = 1;
            int filas = 1;
            String[] auxNumRows = contenido.toString().split( separadorRows );
            if( auxNumRows != null && auxNumRows.length > 0 ){

                filas = auxNumRows.length;
                String textoPrimeraFila = auxNumRows[0];
                String[] auxNumCols = textoPrimeraFila.split( separadorCols );
                if( auxNumCols != null && auxNumCols.length > 0 ) cols = auxNumCols.length;
            }

            int celdasRellenas = 0;
            PdfPTable t = new PdfPTable( cols );
            String[] stkRows = contenido.toString().split( separadorRows );
            String[] stkRowsTexto = null;

            // Prefix texts are split into rows the same way; a row without a matching prefix row
            // keeps its content unprefixed.
            if( texto != null && !texto.equals("") ) stkRowsTexto = texto.split( separadorRows );

            for( int i = 0; i < stkRows.length; i++ ){

                // split drops trailing empty strings, so a row ending in a column separator gets a
                // space appended to keep its last blank cell. Example: "A;" becomes "A; " and
                // splits into "A" and " ".
                String contenidoRow = stkRows[i];
                //Si la fila acaba con separador de columna a la columna que se añade éste para lineas en blanco se le concatena un " "
                if( contenidoRow.endsWith( separadorCols ) ) contenidoRow = contenidoRow + " ";

                //Obtengo el texto de cada uno de los contenidos de celda de la tabla
                String textoRowAux = null;
                if( texto != null && !texto.equals("") && stkRowsTexto != null
                    && stkRowsTexto.length > i ) textoRowAux = stkRowsTexto[i];

                String[] stkCols = contenidoRow.split( separadorCols );
                String[] stkColsTexto = null;
                if( textoRowAux != null && !textoRowAux.equals("") )
                    stkColsTexto = textoRowAux.split( separadorCols );

                // Each row writes at least cols cells, padding short rows with empty text.
                // Example: row "D" with cols 3 writes "D", "" and ""; a row longer than the first
                // writes all of its columns.
                for( int k = 0; k < Math.max( stkCols.length, cols ); k++ ){

                    String contenidoCols = k < stkCols.length ? stkCols[k] : "";
                    // Prefix and content are joined with a space, e.g. prefix "Total" and content
                    // "12" give "Total 12".
                    if( textoRowAux != null && !textoRowAux.equals("") && stkColsTexto != null
                        && stkColsTexto.length > k ){
                        String textoColsAux = stkColsTexto[k];
                        if( textoColsAux != null ) contenidoCols = textoColsAux + " " + contenidoCols;
                    }

                    PdfPCell cell = null;

                    Paragraph p = obtenerParrafoParseado( contenidoCols, estilo, fuente,
                                                          tamanioFuente, colorRGB);
                    if( interlineado > 0.0f ) p.setLeading(interlineado);
                    p.setAlignment( obtenerAlineacion(alineacion) );

                    cell = new PdfPCell(p);
                    cell.setHorizontalAlignment( obtenerAlineacion(alineacion) );
                    if( interlineado > 0.0f ) cell.setLeading(interlineado, 0.0f);

                    // Inner cells are outlined only with border code "T", while the outer cell
                    // below uses "S".
                    if( border != null && border.equals("T") ){
                        float borderDefault = 0.5f;
                        cell.setBorder(Rectangle.TOP);
                        Rectangle rectBorder = new Rectangle(0, 0);
                        rectBorder.setBorderWidthLeft(0.5f);
                        rectBorder.setBorderWidthBottom(0.5f);
                        rectBorder.setBorderWidthRight(0.5f);
                        rectBorder.setBorderWidthTop(0.5f);
                        cell.cloneNonPositionParameters(rectBorder);
                        float padding = 5.0f;
                        cell.setPadding(5.0f);
                    }else cell.setBorder(0);

                    // The header background goes on every cell of the first row, only when the
                    // item is marked as header and has a non-empty "r,g,b" colour.
                    if( i == 0 && cabecera )
                        if( colorRGBCab != null && !colorRGBCab.equals("") )
                            cell.setBackgroundColor( obtenerColor(colorRGBCab) );

                    t.addCell(cell);
                    celdasRellenas++;
                }
            }

            //Celdas vacias
            int vacias = filas * cols - celdasRellenas;
            // Extra empty cells are added for filas * cols minus the cells already written, with
            // the same border rule as the others.
            for(int i = 0; i < vacias; i++ ){
                PdfPCell cellVacia = new PdfPCell();
                if( border != null && border.equals("T") ){
                    float borderDefault = 0.5f;
                    cellVacia.setBorder(Rectangle.TOP);
                    Rectangle rectBorder = new Rectangle(0, 0);
                    rectBorder.setBorderWidthLeft(0.5f);
                    rectBorder.setBorderWidthBottom(0.5f);
                    rectBorder.setBorderWidthRight(0.5f);
                    rectBorder.setBorderWidthTop(0.5f);
                    cellVacia.cloneNonPositionParameters(rectBorder);
                    float padding = 5.0f;
                    cellVacia.setPadding(5.0f);
                }else cellVacia.setBorder(0);
                t.addCell(cellVacia);
            }

            // Wrapping the nested table in one cell lets it sit in a single column of the
            // paragraph table.
            cellTabla = new PdfPCell(t);
            if( border != null && border.equals("S") ){
                    float borderDefault = 0.5f;
                    cellTabla.setBorder(Rectangle.TOP);
                    Rectangle rectBorder = new Rectangle(0, 0);
                    rectBorder.setBorderWidthLeft(0.5f);
                    rectBorder.setBorderWidthBottom(0.5f);
                    rectBorder.setBorderWidthRight(0.5f);
                    rectBorder.setBorderWidthTop(0.5f);
                    cellTabla.cloneNonPositionParameters(rectBorder);
                    float padding = 5.0f;
                    cellTabla.setPadding(5.0f);
                }else cellTabla.setBorder(0);

        }catch( Exception e ){
            // On error this is logged and rethrown unchecked.
            log.error("Error al crear la celda tabla. " + e.getMessage() );
            throw new ExceptionConverter(e);
        }
        return cellTabla;
    }

    /**
     * Resolves a font by name, size, style code and "r,g,b" colour. Defaults are Helvetica, black,
     * and size 11 when 0 is passed. A name listed in hashFuentes is loaded from
     * urlAplicacionCliente with CP1252 encoding and not embedded; other names go to FontFactory.
     * Any failure falls back to Helvetica with the size and style as they stand.
     */
    private Font obtenerFuente(String fuente, int tamanioFuente, String estilo, String colorRGB){

        Font f = null;
        Color color = new Color(0,0,0);
        if( fuente == null ) fuente = "Helvetica";

        try{
            if( colorRGB != null && !colorRGB.equals("") ) color = obtenerColor(colorRGB);

            if( tamanioFuente == 0 ) {
                int tamFontDefault = 11;
                tamanioFuente = 11;
            }

            // Editor fonts need both the map and the base URL; without either, the name goes to
            // FontFactory as it is.
            if( this.hashFuentes == null || urlAplicacionCliente == null
                || !hashFuentes.containsKey( fuente ) ){
                    f = FontFactory.getFont( fuente, tamanioFuente, obtenerEstilo(estilo), color );
            }
            else{

                //Si está en el editor y la url base no es válida se coge una fuente por defecto
                TrFuenteEditor fuenteEditor = (TrFuenteEditor)hashFuentes.get( fuente );
                BaseFont fuenteBase = BaseFont.createFont( urlAplicacionCliente +
                    fuenteEditor.getSource(), BaseFont.CP1252, false);
                f = new Font( fuenteBase, tamanioFuente, obtenerEstilo(estilo), color);
            }
        }catch( Exception e ){
            // The fallback keeps whatever colour was parsed before the failure, black if parsing
            // itself failed.
            if( log.isDebugEnabled() )
                log.debug("Error al obtenerFuente, obtenemos fuente por defecto HELVETICA");
            f = FontFactory.getFont( "Helvetica", tamanioFuente, obtenerEstilo(estilo), color);
        }
        return f;
    }

    /**
     * Parses "r,g,b" into a Color, e.g. "255,0,0" gives red. Fewer than three tokens throw
     * NoSuchElementException, non-numbers NumberFormatException, and values outside 0–255 are
     * rejected by Color; tokens after the third are ignored. obtenerFuente catches these and falls
     * back to Helvetica, while creaCeldaTabla rethrows them wrapped.
     */
    private Color obtenerColor( String colorRGB ){

        Color color = null;
        final int initCap = 3;
        int[] rgb = new int[initCap];

        StringTokenizer stk = new StringTokenizer(colorRGB, ",");
        for(int i = 0; i < rgb.length; i++ ){
            String aux = stk.nextToken();
            rgb[i] = Integer.parseInt(aux);
        }
        color = new Color(rgb[0], rgb[1], rgb[2]);

        return color;
    }

    /**
     * Maps "I", "C", "D" and "J" to left, center, right and justified; null or any other code
     * gives justified.
     */
    private int obtenerAlineacion(String alineacion){

        if( alineacion == null ) return Element.ALIGN_JUSTIFIED;

        int align = Element.ALIGN_JUSTIFIED;
        if(alineacion.equals("I")) align = Element.ALIGN_LEFT;
        else if(alineacion.equals("C")) align = Element.ALIGN_CENTER;
        else if(alineacion.equals("D")) align = Element.ALIGN_RIGHT;
        else if(alineacion.equals("J")) align = Element.ALIGN_JUSTIFIED;
        return align;
    }

    /**
     * Maps style codes, ignoring case, to iText Font style bits: bold 1, italic 2, underline 4,
     * with combinations summed, e.g. "NE-CU-SU" gives 1 + 2 + 4 = 7. Null or unknown codes give 0,
     * the normal style. The same codes serve as tag names in obtenerParrafoParseado.
     */
    private int obtenerEstilo(String strEstilo){

        if( strEstilo == null ) return 0;
        int estilo = 0;

        //NE: NEGRITA, CU: CURSIVA, SU: SUBRAYADA
        if( strEstilo.equalsIgnoreCase("NORMAL") ) estilo = 0;
        else if( strEstilo.equalsIgnoreCase("NEGRIT") ) estilo = 1;
        else if( strEstilo.equalsIgnoreCase("CURSIV") ) estilo = 2;
        else if( strEstilo.equalsIgnoreCase("SUBRAY") ) estilo = 4;
        else if( strEstilo.equalsIgnoreCase("NE-CU") ) estilo = 3;
        else if( strEstilo.equalsIgnoreCase("NE-SU") ){
            final int estiloNegritaSubrayado = 5;
            estilo = estiloNegritaSubrayado;
        }
        else if( strEstilo.equalsIgnoreCase("CU-SU") ){
            final int estiloCursivaSubrayado = 6;
            estilo = estiloCursivaSubrayado;
        }
        else if( strEstilo.equalsIgnoreCase("NE-CU-SU") ){
            final int estiloNegritaCursivaSubrayado = 7;
            estilo = estiloNegritaCursivaSubrayado;
        }

        return estilo;
    }

    /**
     * Returns the editor settings for a paragraph-type abbreviation, or null when the map is unset
     * or holds no such key.
     */
    protected TrTipoParrafoEditor obtenerTipoParrafoEditor(String abreviatura){

        TrTipoParrafoEditor tipoParrafo = null;
        if( hashTiposParrafos != null ) tipoParrafo = (TrTipoParrafoEditor)
                                                      hashTiposParrafos.get(abreviatura);
        return tipoParrafo;
    }

    /**
     * Returns the first type flagged as default in the hashtable's key enumeration; that order is
     * not defined, so with several flagged types any one of them may be returned. Returns null
     * when none is flagged.
     */
    protected TrTipoParrafoEditor obtenerTipoParrafoEditorPorDefecto(){

        boolean enc = false;
        TrTipoParrafoEditor tipoParrafo = null;
        if( hashTiposParrafos != null ){

            Enumeration enumTiposParrafo = hashTiposParrafos.keys();
            if( enumTiposParrafo != null){
                while( enumTiposParrafo.hasMoreElements() && !enc ){
                    String key = (String)enumTiposParrafo.nextElement();
                    tipoParrafo = (TrTipoParrafoEditor)hashTiposParrafos.get(key);
                    if( tipoParrafo != null && tipoParrafo.isPorDefecto() ){
                        enc = true;
                    }
                }
            }
        }
        // Without this reset the last type visited would be returned even when it is not flagged.
        if( !enc ) tipoParrafo = null;
        return tipoParrafo;
    }

    /**
     * Merges PDF byte arrays page by page into one PDF with PdfCopy, keeping their bookmarks
     * shifted to the new page numbers. The output takes the size of the first document's first
     * page. Entries that are not readable PDFs are replaced by a one-page error document, and a
     * null list returns null.
     */
    public byte[] concatenarDocumentosPdf(ArrayList documentos) throws TrException {

        byte[] byteDocumento = null;

        try{

            if( log.isDebugEnabled() ) log.debug("Entrando en concatenarDocumentosPdf(" + documentos + ")");
            if( log.isDebugEnabled() ) log.debug("Número de documentos a concatenar: " + (documentos != null ? documentos.size():0) );

            if( documentos == null ) return null;

            int pageOffset = 0;
            ArrayList master = new ArrayList();

            ByteArrayOutputStream outFile = new ByteArrayOutputStream();

            Document document = null;
            PdfCopy writer = null;

            for (int f = 0; f < documentos.size(); f++) {
                log.debug("Documento " + f);
                PdfReader reader = null;
                try{
                    reader = new PdfReader( (byte[])documentos.get(f) );
                }catch(Exception exc){
                    log.error("El documento a concatenar no es un pdf");
                    // Substituting the error page keeps page counts and bookmark offsets
                    // consistent for the documents that follow.
                    reader = new PdfReader( obtenerDocumentoError() );
                }

                reader.consolidateNamedDestinations();

                // we retrieve the total number of pages
                int n = reader.getNumberOfPages();
                // Bookmarks of later documents move by the pages already copied. Example: a first
                // document of 3 pages and a second of 2: a bookmark to page 1 of the second now
                // points to page 4.
                List bookmarks = SimpleBookmark.getBookmark(reader);
                if( bookmarks != null ){
                    if( pageOffset != 0)
                        SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
                    master.addAll(bookmarks);
                }
                pageOffset += n;

                // Document and writer are created once, from the first reader; every later
                // document's pages are appended to the same writer.
                if(f == 0){
                  // step 1: creation of a document-object
                  document = new Document( reader.getPageSizeWithRotation(1) );
                      // step 2: we create a writer that listens to the document

                  writer = new PdfCopy( document, outFile );

                  // step 3: we open the document
                  document.open();
                }
                PdfImportedPage page;
                // step 4: we add content
                int i = 0;
                // PdfReader page numbers start at 1, hence the increment before use.
                while( i < n ) {
                  i++;
                  page = writer.getImportedPage(reader, i);
                  writer.addPage(page);
                }
                // Releases the reader's data held by the writer once its pages are copied.
                writer.freeReader(reader);
            }

            // Outlines are set only when some document had bookmarks.
            if(master.size() > 0){
              writer.setOutlines(master);
            }
            // step 5: we close the document
            document.close();

            byteDocumento = outFile.toByteArray();

        }catch(Exception e){
            if(log.isErrorEnabled())log.error( e );
            throw new TrException( e.getMessage() );
        }

        if( log.isDebugEnabled() ) log.debug("return " + byteDocumento);
        return byteDocumento;
    }

    /**
     * Values are cast to TrTipoParrafoEditor when paragraph types are looked up.
     */
    public void setHashTiposParrafos(Hashtable hashTiposParrafos) {
        this.hashTiposParrafos = hashTiposParrafos;
    }

    public Hashtable getHashTiposParrafos() {
        return hashTiposParrafos;
    }

    /**
     * Values are cast to TrImagenFondo in onEndPage.
     */
    public void setArrayImagenesFondo(ArrayList arrayImagenesFondo) {
        this.arrayImagenesFondo = arrayImagenesFondo;
    }

    public ArrayList getArrayImagenesFondo() {
        return arrayImagenesFondo;
    }

    public void setCabeceraDoc(TrCabeceraDocumento cabeceraDoc) {
        this.cabeceraDoc = cabeceraDoc;
    }

    public TrCabeceraDocumento getCabeceraDoc() {
        return cabeceraDoc;
    }

    /**
     * Values are cast to TrFuenteEditor in obtenerFuente.
     */
    public void setHashFuentes(Hashtable hashFuentes) {
        this.hashFuentes = hashFuentes;
    }

    public Hashtable getHashFuentes() {
        return hashFuentes;
    }

    public void setMargenesEditor(TrMargenesEditor margenesEditor) {
        this.margenesEditor = margenesEditor;
    }

    public TrMargenesEditor getMargenesEditor() {
        return margenesEditor;
    }

    /** Incluir la información de la firma manuscrita */
    private void incluirDatosFirmaManuscrita(TpoPK idDocExp, Document document,
                                             TrFirmaDocumentoExpediente[] firmas,
                                             boolean fechaFirma) throws TrException {
        // Delegates to crearFirmaManuscrita, logging and rethrowing failures as TrException with
        // only the message.
        try{
            crearFirmaManuscrita(idDocExp, document, firmas, fechaFirma);
        }catch(Exception ex){
            log.error("Error al incluir los datos de la firma manuscrita " + ex.getMessage() );
            throw new TrException( ex.getMessage() );
        }
    }

    /**
     * Wraps crearFirmaDigital, logging and rethrowing failures as TrException with only the
     * message.
     */
    private byte[] incluirDatosFirmaDigital( TpoPK idDocExp, byte[] documentOriginal,
                                             TrFirmaDocumentoExpediente[] firmas ) throws TrException {
        try{
            return crearFirmaDigital(idDocExp, documentOriginal, firmas);
        }catch(Exception ex){
            log.error("Error al incluir los datos de la firma digital " + ex.getMessage() );
            throw new TrException( ex.getMessage() );
        }
    }

    /**
     * Adds to the open document an optional right-aligned place-and-date line, then a two-column
     * grid of signer blocks built by creaTablaFirmaManuscrita.
     */
    private void crearFirmaManuscrita(TpoPK idDocExp, Document document,
                                      TrFirmaDocumentoExpediente[] firmas,
                                      boolean fechaFirma) throws TrException {

        try{
            log.debug("Incluimos los datos de la firma manuscrita");

            // The date line is the province and date text from obtenerFechaFirma, preceded by two
            // blank lines.
            if( fechaFirma ){

                log.debug("El tipo de documento tiene marcado el fecha de firma, se la añadimos al documento");
                Font fuenteFechafirma = obtenerFuenteFirmaManuscrita();

                PdfPTable tFechaFirma = new PdfPTable(1);//Porque via write selected rows no me la pinta
                PdfPCell cellFechaFirma = new PdfPCell (
                                                    new Paragraph( "\n\n" + obtenerFechaFirma(idDocExp),
                                                                  fuenteFechafirma ) );
                cellFechaFirma.setBorder(0);
                cellFechaFirma.setHorizontalAlignment(Element.ALIGN_RIGHT);
                tFechaFirma.addCell( cellFechaFirma );
                document.add(tFechaFirma);

            }

            // Rows for two columns round up: 3 signers give 3 / 2 = 1 plus 1 for the remainder, so
            // 2 rows.
            int maxColumnas = 2;
            int totalFirmantes = firmas.length;
            int n = totalFirmantes/maxColumnas;
            if( (totalFirmantes%maxColumnas) > 0 ) n++;

            //Creo el array de arrays
            TrFirmaDocumentoExpediente[][] array = new TrFirmaDocumentoExpediente[n][maxColumnas];
            // Each row is filled right to left, so with 3 signers the first row holds signer 1 on
            // the right and signer 2 on the left, and the second row holds signer 3 on the right
            // with an empty slot on the left.
            int indiceFirmante = 0;
            //Se rellena cada fila al revés
            for( int i = 0; i < array.length; i++ ){
                //Recorro de derecha a izquierda
                for( int k = array[i].length - 1; k >= 0; k-- ){

                    TrFirmaDocumentoExpediente aux = null;
                    if( firmas.length > indiceFirmante ){
                        aux = firmas[indiceFirmante];
                        indiceFirmante++;
                    }
                    array[i][k] = aux;
                }
            }

            //Creo la tabla la relleno y la limito por los bordes
            PdfPTable datosFirmantes = new PdfPTable(maxColumnas);
            final int widthPerc = 90;
            datosFirmantes.setWidthPercentage(widthPerc);

            for( int i = 0; i < array.length; i++ )
                for( int k = 0; k < array[i].length; k++ ){
                    // Empty slots get a table with a blank line, so every grid position gets a
                    // cell.
                    PdfPCell cellDatosFirmantes = new PdfPCell(creaTablaFirmaManuscrita(array[i][k]));
                    cellDatosFirmantes.setBorder(0);
                    datosFirmantes.addCell( cellDatosFirmantes );
                    datosFirmantes.setHorizontalAlignment(Element.ALIGN_RIGHT);
                }
            document.add(datosFirmantes);

        }catch(Exception ex){
            log.error("Error al incluir la firma manuscrita " + ex.getMessage() );
            throw new TrException("Error al incluir la firma manuscrita " + ex.getMessage() );
        }
    }

    /**
     * Builds the text "Province," followed by the latest signature date, formatted by the database
     * as day, month name and year, with no space after the comma. Signatures count only when their
     * unit links to a province, and a document with none of them gives an empty string.
     */
    private String obtenerFechaFirma(TpoPK idDocExp) throws Exception{

        String sProvincia = "";
        String sFechaFirma = "";

        StringBuffer query = new StringBuffer(1024);
        query.append("SELECT");
        query.append(" DE.X_DOEX as X_DOEX_FECHA_FIRMA,");
        query.append(" TD.L_FECHA_FIRMA,");
        // INITCAP capitalises the province name, and the comma is added only when a province value
        // exists.
        query.append(" INITCAP(MAX(P.S_PROVINCIA)) || CASE WHEN MAX(P.S_PROVINCIA) IS NULL THEN NULL ELSE ',' END as PROVINCIA,");
        query.append(" CASE WHEN MAX(F_FIRMA) IS NULL THEN NULL");
        // The month name comes from TO_CHAR with 'month', so its language follows the database
        // session settings.
        query.append(" ELSE TO_CHAR(MAX(F_FIRMA),\'DD\')||\' de \'||RTRIM(TO_CHAR(MAX(F_FIRMA),\'month\')) ");
        query.append(" || ' de '||TO_CHAR(MAX(F_FIRMA),\'YYYY\') END as FECHA_FIRMA");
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
        try{
            pstmt = this.conexion.getConexion().prepareStatement( query.toString() );
            pstmt.setBigDecimal(1, idDocExp.getPkVal() );
            rs = pstmt.executeQuery();
            if( rs.next() ){
                sProvincia = rs.getString("PROVINCIA");
                sFechaFirma = rs.getString("FECHA_FIRMA");
                if( sProvincia == null ) sProvincia = "";
                if( sFechaFirma == null ) sFechaFirma = "";
            }
            rs.close();
            pstmt.close();
        }catch(Exception ex){
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            throw ex;
        }

        return sProvincia + sFechaFirma;
    }

    /**
     * crea una tabla que contiene los datos del firmante
     * @param datosFirma
     */
    private PdfPTable creaTablaFirmaManuscrita( TrFirmaDocumentoExpediente datosFirma )
            throws Exception {

        Font fuente = obtenerFuenteFirmaManuscrita();

        PdfPTable tableFirmante = new PdfPTable(1);
        // A null slot yields a one-line blank cell that fills its grid position.
        if ( datosFirma == null ) {
        	PdfPCell cellPuesto = new PdfPCell(new Phrase("\n", fuente));
            cellPuesto.setBorder(0);
            tableFirmante.addCell(cellPuesto);
        }else {
            // Block layout from top to bottom: TXTPIE after two blank lines, the signature image
            // or four blank lines, then TXTFDO; null texts print as empty.
            String txtPie = datosFirma.getTXTPIE() != null ? datosFirma.getTXTPIE() : "";
            PdfPCell cellPuesto = new PdfPCell( new Phrase( "\n\n" + txtPie, fuente ) );
            cellPuesto.setBorder(0);
            tableFirmante.addCell( cellPuesto );
            PdfPCell cellImagen = null;
            // Signature images are forced to 160 x 75 points whatever their original size.
            if( datosFirma.getFIRMA() != null && datosFirma.getFIRMA().getFIRMA() != null ){
                Image img = Image.getInstance( datosFirma.getFIRMA().getFIRMA() );
                final int scale160 = 160;
                final int scale75 = 75;
                img.scaleAbsolute( scale160, scale75 );
                img.setBorder(0);
                cellImagen = new PdfPCell(img);
			    cellImagen.setBorder(0);
			}else{
	            cellImagen = new PdfPCell();
			    cellImagen.setBorder(0);
                cellImagen.addElement(new Phrase("\n\n\n\n"));
			 }
            tableFirmante.addCell(cellImagen);
            String txtFdo = datosFirma.getTXTFDO() != null ? datosFirma.getTXTFDO() : "";
            PdfPCell cellFirmante = new PdfPCell( new Phrase( txtFdo, fuente ) );
            cellFirmante.setBorder(0);
            tableFirmante.addCell( cellFirmante );
        }

        return tableFirmante;
    }


    /** Añadir los datos de la firma digital y el código de barras */
    private byte[] crearFirmaDigital(TpoPK idDocExp, byte[] documentOriginal,
                                     TrFirmaDocumentoExpediente[] firmas) throws TrException {

        try{
            log.debug("Incluimos los datos de la firma digital al documento " +
                      idDocExp.toString() );

            byte[] vectorBytes = null;
            // Both fonts start from the digital-signature settings; the second, red and bold,
            // marks document states other than signed or finished.
            Font fuente = obtenerFuenteFirmaDigital();
            Font fuenteRoja = obtenerFuenteFirmaDigital();
            fuenteRoja.setColor(Color.RED);
            fuenteRoja.setStyle( Font.BOLD );

            Phrase frase = new Phrase();
            PdfPCell celda = new PdfPCell( frase );
            Document document = null;

            //Definir los márgenes del documento
            document = new Document();

            // Only the bottom margin changes, to 10 points; the other sides keep the Document
            // defaults.
            float izq = 10;
            document.setMargins( document.leftMargin(), document.rightMargin(), document.topMargin(), izq );

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            PdfWriter writer = PdfWriter.getInstance(document, buffer);

            document.addCreationDate();
            document.addProducer();

            document.open();

            TpoString txtAuxiliar = new TpoString();
            TpoString idTransaccion = new TpoString();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            String fechaHora = "";
            TrFirmaDocumentoDAO firmaDocDAO = new TrFirmaDocumentoDAO(conexion);
            // Besides returning the digital signature time, this call fills txtAuxiliar and
            // idTransaccion; the time, formatted as dd/MM/yyyy HH:mm, stays empty when null.
            Timestamp fechaFirma = firmaDocDAO.obtenerFechaFirmaDigital(idDocExp, txtAuxiliar, idTransaccion);
            if (fechaFirma != null) {
                fechaHora = sdf.format(fechaFirma);
            }

            //Obtener Componente
            //Obtener los registros de TR_DATOS_COMPONENTE --- Obtener la CLAVE_3DES
            //Obtener el parametro del componente que indica idConstante
            //Obtener el texto de verificación en TrConstante

            String datosComp = "";
            String textoVerifica = "";

            // The component name is the text between "COMP:" and the first "##". Example:
            // "COMP:FIRMA##x" gives "FIRMA".
            if (txtAuxiliar.getStrVal() != null &&
                txtAuxiliar.getStrVal().indexOf("COMP:")!= -1  &&
                txtAuxiliar.getStrVal().indexOf("##") != -1) {

                final int num5 = 5;
                datosComp = txtAuxiliar.getStrVal().substring( txtAuxiliar.getStrVal().indexOf("COMP:") + num5,
                                                               txtAuxiliar.getStrVal().indexOf("##") );
            }

            //Se obtienen los datos del parametro CLAVE_3DES para codificar el IdTransaccion
            if (datosComp != null && !"".equals(datosComp)) {
                // The component found by name (case-insensitive LIKE, first match) supplies two
                // attributes: CLAVE_3DES, the key for encoding the transaction id, and
                // TEXTO_VERIFICA, the name of the constant holding the verification text; if an
                // attribute repeats, the last one wins.
                String clave3des = null;
                ClausulaWhere wComp = new ClausulaWhere();
                wComp.addExpresion(TrComponente.CAMPO_NOMBRE, OperadorWhere.OP_LIKE_IGNORE_CASE,
                                   datosComp);
                TrComponenteDAO compDAO = new TrComponenteDAO(conexion);
                TrComponente[] compFirma = compDAO.obtenerComponente(null, wComp, null);
                if (compFirma != null && compFirma.length > 0) {
                    TrDatoComponenteDAO datCompDAO = new TrDatoComponenteDAO(conexion);
                    ClausulaWhere wDatComp = new ClausulaWhere();
                    wDatComp.addExpresion(TrDatoComponente.CAMPO_REFCOMP, OperadorWhere.OP_IGUAL,
                                          compFirma[0].getREFCOMPONENTE().toString());
                    TrDatoComponente[] datosCompFirma = datCompDAO.obtenerDatoComponente(
                                                                                null, wDatComp, null);
                    String constanteVerifica = null;
                    if (datosCompFirma != null && datosCompFirma.length > 0) {
                        for (int i = 0; i < datosCompFirma.length; i++) {
                            if ("CLAVE_3DES".equalsIgnoreCase(datosCompFirma[i].getATRIBUTO())) {
                                clave3des = datosCompFirma[i].getVALOR();
                            }
                            else if ("TEXTO_VERIFICA".equalsIgnoreCase(
                                datosCompFirma[i].getATRIBUTO())) {
                                constanteVerifica = datosCompFirma[i].getVALOR();
                            }
                        }
                        //Obtener texto verificacion
                        TrConstanteDAO constDAO = new TrConstanteDAO(conexion);
                        // The verification text comes from that constant in the current system, or
                        // else from the same constant in the system whose code is the value of the
                        // global TRSTMA constant.
                        TrConstante[] constante = constDAO.obtenerConstante(this.idSistema,
                            constanteVerifica,
                            null, null);
                        if (constante != null && constante.length > 0) {
                            textoVerifica = constante[0].getVALOR();
                        }
                        else{
                            TrConstanteGnDAO constGnDAO = new TrConstanteGnDAO(conexion);
                            TrConstanteGn[] constanteGn= constGnDAO.obtenerConstanteGn("TRSTMA",null,null);
                            if ( constanteGn != null && constanteGn.length > 0){
                                TrSistemaDAO stmaDAO = new TrSistemaDAO(conexion);
                                ClausulaWhere wStma = new ClausulaWhere();
                                wStma.addExpresion(TrSistema.CAMPO_CODSTMA, OperadorWhere.OP_IGUAL,
                                                   constanteGn[0].getVALOR());
                                TrSistema[] stmaDefecto = stmaDAO.obtenerSistema(null, wStma, null);
                                if (stmaDefecto != null && stmaDefecto.length > 0) {
                                    TrConstante[] constanteStmaDefecto = constDAO.obtenerConstante(
                                        stmaDefecto[0].getREFSTMA(),
                                        constanteVerifica,
                                        null, null);
                                    if (constanteStmaDefecto != null &&
                                        constanteStmaDefecto.length > 0) {
                                        textoVerifica = constanteStmaDefecto[0].getVALOR();
                                    }
                                }
                            }
                        }
                    }
                }
                //Obtener IdTransaccion y codificarlo con la CLAVE_3DES
                if (idTransaccion.getStrVal() != null && clave3des != null) {
                    // The encoded id replaces the plain one only when encoding returns non-empty
                    // text; failures are logged and the plain id is kept, as it is when no key was
                    // found.
                    try {
                      StaticDesEncrypter se = StaticDesEncrypter.
                          getInstance(clave3des);
                      String encodeKey = se.encode(idTransaccion.getStrVal());
                      if (encodeKey != null && !"".equals(encodeKey)) {
                        idTransaccion.setStrVal(encodeKey);
                      }
                    }
                    catch (Exception e) {
                      log.info("No se pudo cifrar con la CLAVE_3DES del componente " +
                               datosComp + " ; " + e.getMessage());
                    }
                }
            }

            //COMIENZO PUNTO CODIGO DE BARRAS
            PdfContentByte cb = writer.getDirectContent();
            Barcode128 code128 = new Barcode128();
            Image imagenS = null;
            Phrase phraseImagenS = null;
            // With a transaction id, the verification text gets literal backslash-n sequences
            // turned into line breaks and $IDTRANSACCION$ replaced by the id, and a Code 128
            // barcode of the id is drawn with the font's colour for both bars and text. Without an
            // id the barcode cell gets no phrase.
            if( idTransaccion.getStrVal() != null ){
              if (textoVerifica != null) {
                  //Sustituir en el textoVerifica la etiqueta $IDTRANSACCION$ por el texto obtenido
                  textoVerifica = textoVerifica.replaceAll("\\\\n","\n");
                  textoVerifica = textoVerifica.replaceAll("\\$IDTRANSACCION\\$",
                      idTransaccion.getStrVal());
              }
              code128.setCode( idTransaccion.getStrVal() );
              imagenS = code128.createImageWithBarcode( cb, fuente.getColor(), fuente.getColor() );
              phraseImagenS = new Phrase( new Chunk( imagenS, 0, 0 ) );
            }

            final int perc100 = 100;
            final int perc90 = 90;

            // One-column table, 90% wide, holding the barcode in a centred cell 40 points high.
            PdfPTable datatableCodigo = new PdfPTable(1);
            int[] headerwidthDataTableCodigo = { perc100 };
            datatableCodigo.setWidths(headerwidthDataTableCodigo);
            datatableCodigo.setSpacingBefore(0);
            datatableCodigo.setSpacingAfter(0);
            datatableCodigo.setWidthPercentage(perc90);
            datatableCodigo.getDefaultCell().setBorderWidth(0);

            celda = new PdfPCell( phraseImagenS );
            celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
            celda.setVerticalAlignment( PdfPCell.ALIGN_MIDDLE );
            final float fixedHeight = 40.0f;
            celda.setFixedHeight( fixedHeight );
            datatableCodigo.addCell( celda );

            final int initCap = 4;
            // Four columns with relative widths 12, 60, 14 and 14; the verification and
            // page-header tables use the same widths so their columns line up.
            PdfPTable datatableFirmantes = new PdfPTable(initCap);
            final int perc12 = 12;
            final int perc60 = 60;
            final int perc14 = 14;
            final float perc901 = 90.1f;
            int[] headerwidthsDataTableFirmantes = { perc12, perc60, perc14, perc14 };
            datatableFirmantes.setWidths(headerwidthsDataTableFirmantes);
            datatableFirmantes.setSpacingBefore(0);
            datatableFirmantes.setSpacingAfter(0);
            datatableFirmantes.setWidthPercentage(perc901);
            datatableFirmantes.getDefaultCell().setBorderWidth(0);

            int maxFirmantes = 8;
            int nFirmantes = 0;
            // One row per signature: a label column, the signer's name with post, that signature's
            // own date, and the overall date column. The post comes from the substitute, else the
            // delegate, else the principal signer, whichever is first non-empty.
            for (int i = 0; i < firmas.length; i++) {
                String datos = " " + firmas[i].getNOMBREUSUDIGI();
                if (firmas[i].getFIRMANTESUST().getPTOTRABAJO() != null &&
                    !firmas[i].getFIRMANTESUST().getPTOTRABAJO().equals("")) {
                    datos += " (" + firmas[i].getFIRMANTESUST().getPTOTRABAJO() + ")";                }
                else if (firmas[i].getFIRMANTEDELEG().getPTOTRABAJO() != null &&
                         !firmas[i].getFIRMANTEDELEG().getPTOTRABAJO().equals("")) {
                    datos += " (" + firmas[i].getFIRMANTEDELEG().getPTOTRABAJO() + ")";
                }
                else if (firmas[i].getFIRMANTEPPAL().getPTOTRABAJO() != null &&
                         !firmas[i].getFIRMANTEPPAL().getPTOTRABAJO().equals("")) {
                    datos += " (" + firmas[i].getFIRMANTEPPAL().getPTOTRABAJO() + ")";
                }
                // Only the first row labels the left column "FIRMANTES"; later rows leave it
                // blank. Keeping only this column's left border and the fourth column's right
                // border outlines the list as one block.
                if (nFirmantes==0){
                   celda = new PdfPCell( new Phrase( "FIRMANTES", fuente ) );
                }else{
                    celda = new PdfPCell( new Phrase( " ", fuente ) );
                }
                celda.setBorderWidthRight(0);
                celda.setBorderWidthBottom(0);
                celda.setBorderWidthTop(0);
                celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
                celda.setVerticalAlignment( PdfPCell.ALIGN_TOP );
                celda.setColspan(1);
                datatableFirmantes.addCell( celda );
                celda = new PdfPCell( new Phrase( datos, fuente ) );
                celda.setHorizontalAlignment( PdfPCell.ALIGN_LEFT );
                celda.setVerticalAlignment( PdfPCell.ALIGN_MIDDLE );
                celda.setColspan(1);
                datatableFirmantes.addCell( celda );
                String fecha = "";
                if (firmas[i].getFECHAFIRMADIG() != null) {
                    fecha = sdf.format(firmas[i].getFECHAFIRMADIG());
                }
                celda = new PdfPCell( new Phrase( fecha, fuente ) );
                celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
                celda.setVerticalAlignment( PdfPCell.ALIGN_MIDDLE );
                celda.setColspan(1);
                datatableFirmantes.addCell( celda );
                String labelFechaHora = "FECHA Y HORA";
                // The fourth column puts the overall signing time under "FECHA Y HORA": in the
                // same cell when there is one signature, or in the second row when there are
                // several. Example with 3 signatures: "FECHA Y HORA", then the time, then a blank.
                if (nFirmantes == 0){
                    if (firmas.length > 1){
                        celda = new PdfPCell( new Phrase( labelFechaHora, fuente ) );
                    }
                    else{
                        celda = new PdfPCell( new Phrase( labelFechaHora + "\n" + fechaHora, fuente ) );
                    }
                }
                else if (nFirmantes == 1){
                    if (firmas.length > 1){
                        celda = new PdfPCell( new Phrase( " " + fechaHora, fuente ) );
                    }
                    else{
                        celda = new PdfPCell( new Phrase( " " , fuente ) );
                    }
                }
                else {
                  celda = new PdfPCell( new Phrase( " ", fuente ) );
                }

                celda.setBorderWidthLeft(0);
                celda.setBorderWidthBottom(0);
                celda.setBorderWidthTop(0);
                celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
                celda.setVerticalAlignment( PdfPCell.ALIGN_TOP );
                celda.setColspan(1);
                datatableFirmantes.addCell( celda );

                nFirmantes += 1;
            }

            /**Obtener nombre del documento*/
            Phrase datosDocumento = new Phrase("");
            // The document line reads "type name - (state)". States F and T use the normal font;
            // R, E, D, V and unrecognised codes use the red one, with the known codes spelled out
            // as words. The system code fills the last column of the verification table.
            String sistema = "";
            TrDocumentoExpedienteDAO docExpDAO = new TrDocumentoExpedienteDAO(conexion);
            ClausulaWhere whereDoc = new ClausulaWhere();
            whereDoc.addExpresion(TrDocumentoExpediente.CAMPO_REFDOCEXP, OperadorWhere.OP_IGUAL,
                                  idDocExp.toString());
            TrDocumentoExpediente[] documentosExp = docExpDAO.obtenerDocumentosExpediente(
                null, false, null, whereDoc, null);
            if (documentosExp != null && documentosExp.length > 0) {
                datosDocumento = new Phrase(documentosExp[0].getTIPODOC().getNOMBRE() + " - ",
                                            fuente);
                String estado = documentosExp[0].getESTADO();
                com.lowagie.text.Font fontEstado = fuenteRoja;
                if (estado.equals("R")) {
                    estado = "En realización";
                }
                else if (estado.equals("E")) {
                    estado = "Pendiente de firma";
                }
                else if (estado.equals("F")) {
                    estado = "Firmado";
                    fontEstado = fuente;
                }
                else if (estado.equals("D")) {
                    estado = "Descartado";
                }
                else if (estado.equals("T")) {
                    estado = "Terminado";
                    fontEstado = fuente;
                }
                else if (estado.equals("V")) {
                    estado = "Versionado";
                }
                datosDocumento.add(new Phrase("(" + estado + ")", fontEstado));
                //el sistema se usara en la construcción del PdfPtable
                sistema = documentosExp[0].getTIPODOC().getSTMA().getCODSTMA();
            }

            // Spacer height: A4 height 842 minus 260 gives 582 points of empty space, reserving
            // the area where the scaled original page is drawn so the tables flow below it.
            final float correccion = 260.0f;
            float altura = PageSize.A4.getHeight() - correccion;

            PdfPTable datatableBorde = new PdfPTable(1);
            int[] headerwidthDataTableBorde = { perc100 };
            datatableBorde.setWidths(headerwidthDataTableBorde);
            datatableBorde.setSpacingBefore(0);

            final int spacing = 10;
            datatableBorde.setSpacingAfter(spacing);
            datatableBorde.setWidthPercentage(perc90);
            datatableBorde.getDefaultCell().setBorderWidth(0);

            celda = new PdfPCell();
            celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
            celda.setVerticalAlignment( PdfPCell.ALIGN_MIDDLE );
            celda.setFixedHeight(altura);
            celda.setBorder(0);
            datatableBorde.addCell(celda);

            // Each original page becomes one output page: scaled, drawn at fixed offsets, and
            // followed by the data tables.
            PdfReader reader = new PdfReader(documentOriginal);

            int n;
            n = reader.getNumberOfPages();
            for (int i = 0; i < n; ) {
                i++;
                // The scale is the factor that fits the page into A4 times the square root of
                // 0.65, about 0.806. Example: an A4 page gets 0.806 and, placed at (60, 160),
                // spans about 480 x 679 points, reaching y 839.
                double fEscala = 0.65;
                float dx = 60, dy = 160;
                Rectangle rect = reader.getPageSizeWithRotation(i);
                float factorx = (PageSize.A4.getWidth()  / rect.getWidth()) *
                                (float)Math.sqrt(fEscala);
                float factory = (PageSize.A4.getHeight() / rect.getHeight()) *
                                (float)Math.sqrt(fEscala);
                // Taking the smaller factor keeps the aspect ratio; e.g. a 612 x 792 page gives
                // 0.972 and 1.063 before the 0.806 factor, and 0.972 is used.
                float factor = factorx < factory ? factorx : factory;

                PdfImportedPage page = writer.getImportedPage(reader, i);
                // addTemplate draws the imported page with the same scale on both axes and no
                // rotation.
                cb.addTemplate(page, factor, 0, 0, factor, dx, dy);

                // Filetes
                final int stroke = 192;
                cb.setRGBColorStroke(stroke, stroke, stroke);
                cb.stroke();

                final int initCapCabecera = 4;
                // Per-page header: "FIRMADO EN", the component name, "PÁGINA", and the position as
                // "i / n", e.g. "2 / 5" for the second of five pages.
                PdfPTable datatableCabecera = new PdfPTable(initCapCabecera);
                int[] headerwidthsDatatableCabecera = {perc12, perc60, perc14, perc14};
                datatableCabecera.setWidths(headerwidthsDatatableCabecera);
                datatableCabecera.setSpacingBefore(0);
                datatableCabecera.setSpacingAfter(0);
                datatableCabecera.setWidthPercentage(perc90);
                datatableCabecera.getDefaultCell().setBorderWidth(0);

                celda = new PdfPCell( new Phrase( "FIRMADO EN", fuente ) );
                celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
                celda.setVerticalAlignment( PdfPCell.ALIGN_TOP );
                celda.setColspan(1);
                datatableCabecera.addCell( celda );

                celda = new PdfPCell( new Phrase( datosComp, fuente ) );
                celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
                celda.setVerticalAlignment( PdfPCell.ALIGN_TOP );
                celda.setColspan(1);
                datatableCabecera.addCell( celda );

                celda = new PdfPCell( new Phrase( "PÁGINA", fuente ) );
                celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
                celda.setVerticalAlignment( PdfPCell.ALIGN_TOP );
                celda.setColspan(1);
                datatableCabecera.addCell( celda );

                celda = new PdfPCell( new Phrase( i + " / " + n, fuente ) );
                celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
                celda.setVerticalAlignment( PdfPCell.ALIGN_TOP );
                celda.setColspan(1);
                datatableCabecera.addCell( celda );

                final int initCapVerifica = 4;
                PdfPTable datatableVerifica = new PdfPTable(initCapVerifica);
                int[] headerwidthsDataTableVerifica = { perc12, perc60, perc14, perc14 };
                datatableVerifica.setWidths(headerwidthsDataTableVerifica);
                datatableVerifica.setSpacingBefore(0);
                datatableVerifica.setSpacingAfter(0);
                datatableVerifica.setWidthPercentage(perc90);
                datatableVerifica.getDefaultCell().setBorderWidth(0);

                // The verification text spans all four columns and is included only when
                // non-empty; then come the document label, the name and state over two columns,
                // and the system code.
                if (textoVerifica != null && !"".equals(textoVerifica)) {
                  celda = new PdfPCell( new Phrase( textoVerifica, fuente ) );
                  celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
                  celda.setVerticalAlignment( PdfPCell.ALIGN_TOP );
                  celda.setColspan(4);
                  datatableVerifica.addCell( celda );
                }

                celda = new PdfPCell( new Phrase( "DOCUMENTO", fuente ) );
                celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
                celda.setVerticalAlignment( PdfPCell.ALIGN_TOP );
                celda.setColspan(1);
                datatableVerifica.addCell( celda );

                celda = new PdfPCell( datosDocumento );
                celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
                celda.setVerticalAlignment( PdfPCell.ALIGN_TOP );
                celda.setColspan(2);
                datatableVerifica.addCell( celda );

                celda = new PdfPCell( new Phrase( sistema, fuente ) );
                celda.setHorizontalAlignment( PdfPCell.ALIGN_CENTER );
                celda.setVerticalAlignment( PdfPCell.ALIGN_TOP );
                celda.setColspan(1);
                datatableVerifica.addCell( celda );

                // Order on each page: the spacer over the page image, filler lines, verification,
                // signers, page header and barcode, then a new page.
                document.add( datatableBorde );

                // Filler lines push shorter signer lists down: 6 minus the number of signatures,
                // e.g. 2 signatures give 4 blank paragraphs and 6 or more give none.
                for (int nSaltos = 6; nSaltos > nFirmantes; nSaltos--){
                  document.add(new Paragraph("\n"));
                }

                document.add( datatableVerifica );
                document.add( datatableFirmantes );
                document.add( datatableCabecera );
                document.add( datatableCodigo );

                document.newPage();

            }
            // The result is a new PDF; the original bytes are only read through PdfReader.
            document.close();
            vectorBytes = buffer.toByteArray();
            return vectorBytes;
        }catch(Exception ex){
            log.error("Error al incluir la firma digital " + ex.getMessage() );
            throw new TrException("Error al incluir la firma digital " + ex.getMessage() );
        }
    }

    public void setArrayFirmas(ArrayList arrayFirmas) {
        this.arrayFirmas = arrayFirmas;
    }

    public ArrayList getArrayFirmas() {
        return arrayFirmas;
    }

    /**
     * Default is Helvetica size 11 in black; each handwritten entry of arrayFirmas overrides it,
     * so the last one wins.
     */
    private Font obtenerFuenteFirmaManuscrita(){

        //Si hay más cogemos por ahora la última
        Font fuente = obtenerFuente(null, 0, null, null);
        if(arrayFirmas != null && arrayFirmas.size() > 0){

            for(int i = 0; i < arrayFirmas.size(); i++ ){

                TrFirmaEditor firma = (TrFirmaEditor)arrayFirmas.get(i);
                if( !firma.esDigital() )//Si es manuscrita.
                    fuente = obtenerFuente( firma.getFuente(), firma.getTamanioFuente(),
                                            null, firma.getColorRGB() );
            }
        }
        return fuente;
    }

    /**
     * Default is Helvetica size 7; each digital entry overrides it, the last one winning. A size
     * of 0 is replaced by 7 on the entry itself, changing the shared settings object.
     */
    private Font obtenerFuenteFirmaDigital(){

        //Si hay más cogemos por ahora la última
        int def = 7;
        Font fuente = obtenerFuente(null, def, null, null);
        if( arrayFirmas != null && arrayFirmas.size() > 0 ){

            for(int i = 0; i < arrayFirmas.size(); i++ ){
                TrFirmaEditor firma = (TrFirmaEditor)arrayFirmas.get(i);
                if( firma.esDigital() ){
                    if( firma.getTamanioFuente() == 0 ) firma.setTamanioFuente(def);
                    fuente = obtenerFuente( firma.getFuente(), firma.getTamanioFuente(), null,
                                            firma.getColorRGB() );
                }
            }
        }
        return fuente;
    }

    /**
     * One-page PDF with a fixed notice, used by concatenarDocumentosPdf in place of unreadable
     * entries.
     */
    private byte[] obtenerDocumentoError() throws TrException{

        try{

            Document document = null;
            document = new Document();

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            PdfWriter.getInstance(document, buffer);
            document.open();
            document.add( new Phrase("[** Este documento no es un pdf **]") );
            document.close();

            return buffer.toByteArray();

        }catch(Exception ex){
            throw new TrException( ex.getMessage() );
        }
    }

    /**
     * Returns the list itself, so callers see later additions.
     */
    public ArrayList getArrayDocGenerados() {
        return arrayDocGenerados;
    }

    /**
     * Base URL for editor fonts and background images; null turns both off.
     */
    public void setUrlAplicacionCliente(String urlAplicacionCliente) {
        this.urlAplicacionCliente = urlAplicacionCliente;
    }

    /**
     * Base URL used to build the download address of report-mode documents that are not signed.
     */
    public void setUrlReport(String strUrlReport) {
        this.strUrlReport = strUrlReport;
    }

    /**
     * Parsea el contenido del parrafo para que obtenga las etiquetas y aplique sus
     * correspondiente estilo. El nombre de cada etiqueta es uno de los estilos
     * de obtenerEstilo (NEGRIT, CURSIV, SUBRAY, NE-CU, NE-SU, CU-SU, NE-CU-SU)
     * @param contenido parrafo para parsear
     * @return Paragraph parrafo parseado
     */
    private Paragraph obtenerParrafoParseado(Object contenido, String estilo, String fuente,
                                             int tamanioFuente, String colorRGB)
                                            throws TrException {

        Paragraph parrafo = null;
        String textoParrafo = null;

        try{
            textoParrafo = contenido.toString();
            String texto = "";
            Chunk chunk = null;
            parrafo = new Paragraph();

            // Text is scanned tag by tag: plain text before each "<" gets the base style, and the
            // text inside "<TAG>...</TAG>" gets TAG as its style code. Example: "Hola
            // <NEGRIT>mundo</NEGRIT> fin" gives "Hola " normal, "mundo" bold and " fin" normal.
            int iniAbreEtiqueta = textoParrafo.indexOf("<");
            int finCierraEtiqueta = 0;

            if( iniAbreEtiqueta > -1 ){//Si tiene al menos una etiqueta

                //Cada uno de los pasos del while recorre una etiqueta
                while( iniAbreEtiqueta > -1 ){

                    // From the second tag on, this slice starts at the previous closing tag's ">",
                    // which replaceAll removes; any literal ">" in the plain text is removed as
                    // well.
                    texto = textoParrafo.substring(finCierraEtiqueta, iniAbreEtiqueta);
                    texto = texto.replaceAll(">", "");
                    chunk = new Chunk( texto, obtenerFuente(fuente, tamanioFuente, estilo,
                                                                        colorRGB) );
                    parrafo.add(chunk);

                    //Obtengo la etiqueta de apertura, sin los < >
                    int finAbreEtiqueta = textoParrafo.indexOf(">", iniAbreEtiqueta);
                    String etiqueta = textoParrafo.substring( iniAbreEtiqueta + 1, finAbreEtiqueta );

                    //Obtengo la etiqueta de cierre, ojo viene la palabra exacta de la de apertura!
                    int iniCierraEtiqueta = textoParrafo.indexOf("</" + etiqueta, finAbreEtiqueta);

                    // A missing closing tag makes indexOf return -1 and substring throw; the catch
                    // then keeps the whole text, tags included, as one chunk in the base style.
                    finCierraEtiqueta = textoParrafo.indexOf(">", iniCierraEtiqueta);
                    texto = textoParrafo.substring( finAbreEtiqueta + 1, iniCierraEtiqueta );

                    //Transformo la etiqueta en Font y se aplica al contenido de la etiqueta
                    chunk = new Chunk( texto, obtenerFuente(fuente, tamanioFuente, etiqueta, colorRGB) );
                    parrafo.add(chunk);

                    //Siguiente etiqueta
                    iniAbreEtiqueta = textoParrafo.indexOf( "<", finCierraEtiqueta );

                    //Si no existe más etiquetas -> El texto está logicamente mal escrito pero
                    //hay que guardar lo que se pueda
                    if( iniAbreEtiqueta < 1 && finCierraEtiqueta < (textoParrafo.length()) ){

                        // Once no further "<" is found, whatever follows the last closing ">" is
                        // added in the base style.
                        texto = textoParrafo.substring( finCierraEtiqueta + 1, textoParrafo.length() );
                        chunk = new Chunk( texto, obtenerFuente( fuente, tamanioFuente, estilo, colorRGB ) );
                        parrafo.add(chunk);
                    }
                }

            }else{//No tiene etiquetas se añade el párrafo con el estilo general
                chunk = new Chunk( contenido.toString(), obtenerFuente(fuente, tamanioFuente,
                                   estilo, colorRGB) );
                parrafo.add(chunk);
            }//Fin etiqueta.indexOf("<") > -1

        }catch( Exception ex ){
            log.error("Error al parsear el párrafo:   " + textoParrafo );
            Chunk chunk = new Chunk( contenido.toString(), obtenerFuente( fuente, tamanioFuente,
                                     estilo, colorRGB ) );
            parrafo = new Paragraph();
            parrafo.add(chunk);
        }

        return parrafo;
    }

    /**
     * Fetches the external signature report PDF for a signed document, or returns null so the
     * caller builds the document itself. It needs a signature with a non-empty hash (the first
     * such one), the document's own hash and state F. The URL template comes from the
     * URL_INFORME_PFIRMA constant of the current system, or else of the default system named by
     * TRSTMA.
     */
    private byte[] obtenerDocumentoInformePortafirmas( TpoPK idDocExp, String hashDoc, String estado ){

        byte[] aByteDoc = null;
        String sHashPtf = null;
        try{

            log.debug("Obtenemos las firmas del documento " + idDocExp.toString() );
            TrFirmaDocumentoDAO firmaDocDAO = new TrFirmaDocumentoDAO(conexion);
            TrFirmaDocumentoExpediente[] firmas = firmaDocDAO.obtenerFirmasDocumento(idDocExp, null,
                                                                                     null);

            //Obtengo el H_ptf
            if (firmas.length > 0 ) {

                boolean enc = false;
                for (int i = 0; i < firmas.length && !enc; i++) {

                    if (firmas[i].getHASH() != null && !firmas[i].getHASH().equals("")) {
                        sHashPtf = firmas[i].getHASH();
                        enc = true;
                    }
                }
            }//Fin if firmas.length > 0

            //Si tengo el hash de ptf
            if (sHashPtf != null && hashDoc != null && estado.equals("F") ){

                //Obtengo la Constante con la URL del informe de port@firmas
                log.debug("Obtenemos la constante URL_INFORME_PFIRMA del sistema " + idSistema);
                String urlInformeFirma = null;

                TrConstanteDAO constDAO = new TrConstanteDAO(conexion);
                TrConstante[] constante = constDAO.obtenerConstante(
                    this.idSistema, "URL_INFORME_PFIRMA", null, null);
                if (constante != null && constante.length > 0) {

                    log.debug("La constante existe en el sistema, obtenemos su valor");
                    urlInformeFirma = constante[0].getVALOR();
                    log.debug("Valor de la constante: " + urlInformeFirma);
                }
                else {

                    log.debug("La constante NO existe en el sistema, la buscamos en el sistema " +
                              "por defecto");
                    TrConstanteGnDAO constGnDAO = new TrConstanteGnDAO(conexion);
                    TrConstanteGn[] constanteGn =  constGnDAO.obtenerConstanteGn("TRSTMA",
                                                                                 null,null);
                    if ( constanteGn != null && constanteGn.length > 0) {

                        TrSistemaDAO stmaDAO = new TrSistemaDAO(conexion);
                        ClausulaWhere whereStma = new ClausulaWhere();
                        whereStma.addExpresion(TrSistema.CAMPO_CODSTMA, OperadorWhere.OP_IGUAL,
                                               constanteGn[0].getVALOR());
                        TrSistema[] sistemaDefecto = stmaDAO.obtenerSistema(null, whereStma, null);
                        if(sistemaDefecto != null && sistemaDefecto.length > 0){

                            TrConstante[] constanteDef = constDAO.obtenerConstante(
                                sistemaDefecto[0].getREFSTMA(), "URL_INFORME_PFIRMA", null, null);
                            if( constanteDef != null && constanteDef.length > 0 ){

                                log.debug("La constante existe en el sistema por defecto, obtenemos su valor");
                                urlInformeFirma = constanteDef[0].getVALOR();
                                log.debug("Valor de la constante: " + urlInformeFirma);

                            }else log.debug("La constante NO existe en el sistema por defecto");
                        }else log.debug("No existe ningún sistema con el código definido en la constante TRSTMA");
                    }else log.debug("No existe la constante por defecto TRSTMA");
                }

                //Compruebo que tengo el valor de la constante
                if( urlInformeFirma != null ){

                    //Sustituyo los parametros por sus valores
                    urlInformeFirma = urlInformeFirma.replaceAll("#HASHDOC#", hashDoc );
                    // Both placeholders are replaced wherever they appear: #HASHDOC# with the
                    // document hash and #HASHPET# with the signature hash.
                    urlInformeFirma = urlInformeFirma.replaceAll("#HASHPET#", sHashPtf );

                    TrDocumentoExpedienteDAO docExpDAO = new TrDocumentoExpedienteDAO(conexion);
                    URL url = new URL( urlInformeFirma );
                    log.debug("Url del informe de firma de port@firmas: " + url.toString() );
                    aByteDoc = docExpDAO.obtenerBytesUrlDocumento(url);
                }
            }
        }catch( Exception ex ){
            // Any failure, including a null signature list or an unreachable URL, is logged and
            // leaves the result null.
            log.error("Error al obtener el documento desde la url del informe de firma de port@firmas");
        }

        if( aByteDoc == null ) log.debug("No se pudo obtener el documento de la url del informe de firma de "
                                         + " port@firmas, se devuelve con informe de firma de trew@");

        return aByteDoc;
    }

}
