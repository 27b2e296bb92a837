package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrAccionDocumentoPortafirmas;
import ralreria.comp.pfirma.TrPFirma;
import ralreria.comp.warda.TrWarda;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Permite el envío de documentos al repositorio de firmas Port@firmas.  
 */
public class TrPfirmaDAO implements Serializable {
	
	// El serial id utilizado
	private static final long serialVersionUID = -2246107653469879151L;
	// El objeto conexión
	private Conexion conexion = null;
	// El componente Log que gestionará los logs
	private final Log log = new Log(getClass().getName());
	// El componente de Port@firmas
	private final TrPFirma pfirma;
	// El valor que suele ser de firma en cascada
	public static final String FIRMA_EN_CASCADA = "S";
	// El valor de documento firmado
	public static final String FIRMADO = "FIRMADO";
	// El valor de documento devuelto
	public static final String DEVUELTO = "DEVUELTO";

	// El código de error al producirse una excepción desconocida
	public static final long EXCP_ERROR_DESCONOCIDO = -20414;
	// El código de error al encontrarse con el documento incorrecto
	public static final long EXCP_DOCUMENTO_INCORRECTO = -20417;
	// El código de error cuando el documento no ha sido enviado al portafirmas
	public static final long EXCP_DOCUMENTO_NO_ENVIADO = -20418;
	// El código de error cuando la peticion no existe o no está entregada
	public static final long EXCP_PETICION_NO_EXISTE_O_ENTREGADA = -20419;
	// El código de error de que el documento ha sido devuelto
	public static final long EXCP_FIRMA_DEVUELTA = -20420;

	// Mensajes de error
	public static final String MESG_ERROR_DESCONOCIDO = "Se ha producido una excepción no esperada.";
	public static final String MESG_DOCUMENTO_INCORRECTO = "El documento está vacío, firmado o no puede ser firmado digitalmente.";
	public static final String MESG_DOCUMENTO_NO_ENVIADO = "El documento no ha sido enviado a Port@firmas."; 
	public static final String MESG_PETICION_NO_EXISTE_O_ENTREGADA = "La petición no existe o no está entregada en el Port@firmas.";
	public static final String MESG_FIRMA_DEVUELTA = "La firma del documento ha sido rechazada";
	
	/**
	 * Constructor.
	 * @param conexxion La conexión a BD
	 * @throws TrException En caso de problemas con port@firmas
	 */
	public TrPfirmaDAO(Conexion conexxion) throws TrException {
		// Every constructor builds its Port@firmas component on the same connection the DAO uses
		// for its own queries.
		conexion = conexxion;
		pfirma = new TrPFirma(conexion);
	}
	
	/**
	 * Constructor.
	 * @param conexxion La conexión a BD
	 * @param aplicacion La aplicación
	 * @throws TrException En caso de problemas con port@firmas
	 */
	public TrPfirmaDAO(Conexion conexxion,String aplicacion) throws TrException {
		conexion = conexxion;
		pfirma = new TrPFirma(conexion, aplicacion);
	}
	
	/**
	 * Constructor.
	 * @param conexxion La conexión a BD
	 * @param urlPFirma La url para la conexión
	 * @throws TrException En caso de problemas con port@firmas
	 */
	public TrPfirmaDAO(Conexion conexxion,URL urlPFirma) throws TrException {
		conexion = conexxion;
		pfirma = new TrPFirma(conexion, urlPFirma);
	}
	
    /**
     * Envía documentos de expediente al repositorio de firmas de Port@firmas.
     * @param doexs El identificador de los documentos de expedientes que se desea enviar al portafirmas
     * @param aplicacion La aplicación responsable de enviar estos documentos
     * @param tipoDocu El tipo de documento válido en Port@firmas
     * @param notificaMail si las notificaciones serán enviadas por correo 
     * @param notificaAviso si las notificaciones llegarán a través del sistema de avisos
     * @param eventHandler los estados de notificación (para mas información consultar la documentación de port@firmas)
     * @param fechaIniFirma la fecha de inicio de firma
     * @param fechaFinFirma la fecha final de firma
     * @param remitenteNombre el nombre del remitente
     * @param remitenteMail el email del remitente
     * @param ref la referencia
     * @param notificaDestino el asunto
     * @param prioridad la prioridad
     * @param idpet el texto de la petición
     * @param accionesPf consultar la información en la API de Port@firmas
     * @param clienteWarda el cliente Warda con el que se obtienen los documentos anexos
     * @throws TrException En caso de que no se encuentre el documento, de que no cumpla con los requisitos necesarios o de error en el envío
     */
    public void enviaDocumentoExpediente(TpoPK[] doexs, String aplicacion, String tipoDocu, boolean notificaMail, boolean notificaAviso, String[] eventHandler, Calendar fechaIniFirma, Calendar fechaFinFirma, String remitenteNombre, String remitenteMail, String ref, String notificaDestino, BigDecimal prioridad, String idpet, TrAccionDocumentoPortafirmas[] accionesPf, TrWarda clienteWarda) throws TrException {
    	String tipoDocumento = null;
        List<String> lstDNIs = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
    	try {
    		log.info("Entrando en el método enviaDocumentoExpediente"); //$NON-NLS-1$
	        String sfirmaCascada = "";
	        
	        ArrayList<DocumentoPFirma> arrayDocumentos = new ArrayList<DocumentoPFirma>();
	        boolean exito = true;
	        // All queries and updates in this method run on this single connection.
	        Connection conn = conexion.getConexion();
			for (int i=0; i < doexs.length; i++) {
		        // Obtenemos el documento para enviar
		        StringBuffer consultaDocumento = new StringBuffer("SELECT "); //$NON-NLS-1$
		        consultaDocumento.append("DE.X_DOEX, "); //$NON-NLS-1$
		        consultaDocumento.append("DE.T_NOMB_FICHERO, "); //$NON-NLS-1$
		        consultaDocumento.append("DE.T_FORMATO, "); //$NON-NLS-1$
		        consultaDocumento.append("DE.B_DOCUMENTO, "); //$NON-NLS-1$
		        consultaDocumento.append("TD.T_ETIQUETA, ");  //$NON-NLS-1$
		        consultaDocumento.append("DE.REF_WARDA, DE.REF_WARDA_ANX, "); //$NON-NLS-1$
		        // se determina si es una firma en cascada del tipo de documento
		        consultaDocumento.append("CASE WHEN TD.V_TIPO_FIRMA = 'C' THEN 'S' ELSE 'N' END as V_FIRMA_CASCADA ");  //$NON-NLS-1$
		        consultaDocumento.append("FROM TR_DOCUMENTOS_EXPEDIENTES DE,TR_TIPOS_DOCUMENTOS TD "); //$NON-NLS-1$
		        consultaDocumento.append("WHERE DE.TIDO_X_TIDO=TD.X_TIDO AND DE.V_ESTADO!='F' AND DE.L_FIRMA_DIGI='S' AND DE.X_DOEX=? AND TD.V_TIPO_FIRMA IN ('C','P')"); //$NON-NLS-1$
		        pstmt =  TrUtil.createPreparedStatement(conn, consultaDocumento, log.isDebugEnabled());
		        // The key's text must parse as a number; otherwise the NumberFormatException ends
		        // up as EXCP_ERROR_DESCONOCIDO.
		        pstmt.setBigDecimal(1, new BigDecimal(doexs[i].toString()));
		        if(log.isDebugEnabled()) {
		        	log.debug(((LoggableStatement) pstmt).getQueryString());
		        }
		        rs = pstmt.executeQuery();
		        if (rs.next()) {
		            String nombreFichero = rs.getString("T_NOMB_FICHERO"); //$NON-NLS-1$
		            String formato = rs.getString("T_FORMATO"); //$NON-NLS-1$
		            String idWardaAnx = rs.getString("REF_WARDA_ANX"); //$NON-NLS-1$
		            byte[] documento = null;
		            // The Warda annex is used only when both the reference and the client are
		            // present; otherwise the content comes from the B_DOCUMENTO column.
		            if (idWardaAnx != null && clienteWarda != null) {
		            	documento = clienteWarda.consultarDocumentoAnexoBA(idWardaAnx);
		            } else {
		            	InputStream bufferDocumento = rs.getBinaryStream ("B_DOCUMENTO"); //$NON-NLS-1$
		            	documento = TrUtil.inputStreamToByte(bufferDocumento);
		            }
		            String tipoFirma = rs.getString("V_FIRMA_CASCADA"); //$NON-NLS-1$
		            String etiqTipoDoc = rs.getString("T_ETIQUETA");  //$NON-NLS-1$
		            BigDecimal id = rs.getBigDecimal("X_DOEX"); //$NON-NLS-1$
		            DocumentoPFirma doc = new DocumentoPFirma();
		            doc.setNombreFichero(nombreFichero);
		            doc.setFormatoFichero(formato);
		            doc.setDocumento(documento);
		            doc.setSFirmaCascada(tipoFirma);
		            doc.setEtiqTipoDoc(etiqTipoDoc);
		            doc.setIdDocumento(id);
		            // Cascade or parallel mode comes only from the first document; the flags of
		            // the other documents are stored but never decide the mode.
		            if (i == 0) {
		                sfirmaCascada = tipoFirma; 
		            } 
		                	
		            
		            // A document missing its name, format, content or cascade flag, or with any of
		            // them empty, marks the whole batch as failed but the loop still checks the
		            // rest; only valid documents are kept.
		            if (!(nombreFichero!=null && !nombreFichero.equals("") && formato!=null && !formato.equals("") && documento != null && documento.length != 0 && tipoFirma!=null && !tipoFirma.equals(""))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		                exito = false;
		            } else {
		                arrayDocumentos.add(doc);
		            }
		        } else {
		        	// No row means the document does not exist, is already in state 'F', is not
		        	// marked for digital signature, or its type is neither 'C' nor 'P'.
		        	exito = false;
		        }
		        rs.close();
		        pstmt.close();
			}
	        
	        // Nothing has been sent to Port@firmas yet, so one bad document rejects the whole
	        // batch before any request is created.
	        if (!exito) {
	        	throw new TrException(EXCP_DOCUMENTO_INCORRECTO,MESG_DOCUMENTO_INCORRECTO);
	        } 
	        // Comienzo del proceso
	        log.info("Se ha encontrado documento, con todos los datos necesarios."); //$NON-NLS-1$
	        
	        Firmante firmante=null;
	        ArrayList<Firmante> firmantes= null;
	        
	        boolean firmaCascada=false;
	        // sfirmaCascada starts as "", so an empty doexs array falls into the parallel branch,
	        // where doexs[0] throws and is reported as EXCP_ERROR_DESCONOCIDO.
	        if(sfirmaCascada.equals("S")) { //$NON-NLS-1$
	            firmaCascada=true;
	            log.info("Firma en cascada."); //$NON-NLS-1$
	            // Buscamos el primer firmante
	            BigDecimal doexXdoex = null; 
	            String usuDigi = "";  //$NON-NLS-1$
	            BigDecimal puorXuorg = null; 
	            String puorXputr = null;
	            StringBuffer consultaPrimerFirmante = new StringBuffer(""); //$NON-NLS-1$
	            consultaPrimerFirmante.append("SELECT DISTINCT U.T_IDENTIFICADOR,U.T_NOMBRE,U.T_APELLIDO1,U.T_APELLIDO2,"); //$NON-NLS-1$
	            consultaPrimerFirmante.append("FDE.DOEX_X_DOEX,FDE.USUA_C_USU_DIGI,FDE.PUOR_X_UORG,FDE.PUOR_X_PUTR "); //$NON-NLS-1$
	            consultaPrimerFirmante.append("FROM TR_FIRMAS_DOCEXP FDE,GN_USUARIOS U "); //$NON-NLS-1$
	            consultaPrimerFirmante.append("WHERE FDE.USUA_C_USU_DIGI=U.C_USUARIO AND FDE.DOEX_X_DOEX=? AND "); //$NON-NLS-1$
	            // The first signer is a row not chained to another signer: each FIDO_* column is
	            // null or points back at the row itself.
	            consultaPrimerFirmante.append("(FDE.FIDO_C_USU_DIGI IS NULL OR FDE.FIDO_C_USU_DIGI=FDE.USUA_C_USU_DIGI) AND "); //$NON-NLS-1$
	            consultaPrimerFirmante.append("(FDE.FIDO_X_DOEX IS NULL OR FDE.FIDO_X_DOEX=FDE.DOEX_X_DOEX) AND "); //$NON-NLS-1$
	            consultaPrimerFirmante.append("(FDE.FIDO_X_PUTR IS NULL OR FDE.FIDO_X_PUTR=FDE.PUOR_X_PUTR) AND "); //$NON-NLS-1$
	            consultaPrimerFirmante.append("(FDE.FIDO_X_UORG IS NULL OR FDE.FIDO_X_UORG=FDE.PUOR_X_UORG)"); //$NON-NLS-1$
	            pstmt =  TrUtil.createPreparedStatement(conn, consultaPrimerFirmante, log.isDebugEnabled());
	            // Signers are always read for doexs[0] only, so every document in the request gets
	            // the signers configured on the first one.
	            pstmt.setBigDecimal(1, new BigDecimal(doexs[0].toString()));
	            if(log.isDebugEnabled()) {
		        	log.debug(((LoggableStatement) pstmt).getQueryString());
		        }
	            rs = pstmt.executeQuery();
	            firmantes= new ArrayList<Firmante>();
	            while (rs.next()) {
	                firmante=new Firmante();
	                firmante.setDni(rs.getString("T_IDENTIFICADOR")); //$NON-NLS-1$
	                firmante.setNombre(rs.getString("T_NOMBRE")); //$NON-NLS-1$
	                firmante.setApell1(rs.getString("T_APELLIDO1")); //$NON-NLS-1$
	                firmante.setApell2(rs.getString("T_APELLIDO2")); //$NON-NLS-1$
	                firmantes.add(firmante);
	                doexXdoex = rs.getBigDecimal("DOEX_X_DOEX"); //$NON-NLS-1$
	                usuDigi = rs.getString("USUA_C_USU_DIGI"); //$NON-NLS-1$
	                puorXuorg = rs.getBigDecimal("PUOR_X_UORG"); //$NON-NLS-1$
	                puorXputr = rs.getString("PUOR_X_PUTR"); //$NON-NLS-1$
	            }
	            rs.close();
	            pstmt.close();
	            // Walks the cascade chain. Each pass looks for the row whose FIDO_* columns point
	            // at the previous signer's key, and the walk ends when a pass returns no row. If a
	            // pass returns several rows, all are added but the last one read is the one the
	            // next pass follows.
	            while (doexXdoex != null && usuDigi != null && !usuDigi.equals("") && puorXuorg != null && puorXputr != null) { //$NON-NLS-1$
	                StringBuffer consultaSiguienteFirmante = new StringBuffer(""); //$NON-NLS-1$
	                consultaSiguienteFirmante.append("SELECT DISTINCT U.T_IDENTIFICADOR,U.T_NOMBRE,U.T_APELLIDO1,U.T_APELLIDO2,"); //$NON-NLS-1$
	                consultaSiguienteFirmante.append("FDE.DOEX_X_DOEX,FDE.USUA_C_USU_DIGI,FDE.PUOR_X_UORG,FDE.PUOR_X_PUTR "); //$NON-NLS-1$
	                consultaSiguienteFirmante.append("FROM TR_FIRMAS_DOCEXP FDE,GN_USUARIOS U "); //$NON-NLS-1$
	                consultaSiguienteFirmante.append("WHERE FDE.USUA_C_USU_DIGI=U.C_USUARIO AND FDE.DOEX_X_DOEX=? AND "); //$NON-NLS-1$
	                consultaSiguienteFirmante.append("FDE.FIDO_C_USU_DIGI=? "); //$NON-NLS-1$
	                consultaSiguienteFirmante.append("AND FDE.FIDO_X_DOEX=? AND "); //$NON-NLS-1$
	                consultaSiguienteFirmante.append("FDE.FIDO_X_PUTR=? AND FDE.FIDO_X_UORG=?"); //$NON-NLS-1$
	                pstmt =  TrUtil.createPreparedStatement(conn, consultaSiguienteFirmante, log.isDebugEnabled());
	                pstmt.setBigDecimal(1, new BigDecimal(doexs[0].toString()));
	                pstmt.setString(2, usuDigi);
	                pstmt.setBigDecimal(3, doexXdoex);
	                pstmt.setString(4, puorXputr);
	                pstmt.setBigDecimal(5, puorXuorg);
	                if(log.isDebugEnabled()) {
	    	        	log.debug(((LoggableStatement) pstmt).getQueryString());
	    	        }
	                rs = pstmt.executeQuery();
	                // The keys are cleared before reading so that an empty result leaves them null
	                // and ends the enclosing loop.
	                BigDecimal prevDoex = doexXdoex;
	                String prevUsu = usuDigi;
	                BigDecimal prevUorg = puorXuorg;
	                String prevPutr = puorXputr;
	                doexXdoex=null;
	                usuDigi=null;
	                puorXuorg=null;
	                puorXputr=null;
	                while (rs.next()) {
	                    // A row pointing at itself is the previous signer, not the next one.
	                    if (prevUsu.equals(rs.getString("USUA_C_USU_DIGI")) && prevDoex.equals(rs.getBigDecimal("DOEX_X_DOEX")) && prevPutr.equals(rs.getString("PUOR_X_PUTR")) && prevUorg.equals(rs.getBigDecimal("PUOR_X_UORG"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	                        continue;
	                    }
	                    firmante = new Firmante();
	                    firmante.setDni(rs.getString("T_IDENTIFICADOR")); //$NON-NLS-1$
	                    firmante.setNombre(rs.getString("T_NOMBRE")); //$NON-NLS-1$
	                    firmante.setApell1(rs.getString("T_APELLIDO1")); //$NON-NLS-1$
	                    firmante.setApell2(rs.getString("T_APELLIDO2")); //$NON-NLS-1$
	                    firmantes.add(firmante);
	                    doexXdoex = rs.getBigDecimal("DOEX_X_DOEX"); //$NON-NLS-1$
	                    usuDigi = rs.getString("USUA_C_USU_DIGI"); //$NON-NLS-1$
	                    puorXuorg = rs.getBigDecimal("PUOR_X_UORG"); //$NON-NLS-1$
	                    puorXputr = rs.getString("PUOR_X_PUTR"); //$NON-NLS-1$
	                }
	                rs.close();
	                pstmt.close();
	            }
	        } else {
	            log.info("Firma en paralelo."); //$NON-NLS-1$
	            StringBuffer consultaFirmantes = new StringBuffer("SELECT DISTINCT U.T_IDENTIFICADOR,U.T_NOMBRE,U.T_APELLIDO1,U.T_APELLIDO2 ");  //$NON-NLS-1$
	            consultaFirmantes.append("FROM TR_FIRMAS_DOCEXP FDE,GN_USUARIOS U ");  //$NON-NLS-1$
	            consultaFirmantes.append("WHERE FDE.USUA_C_USU_DIGI=U.C_USUARIO AND FDE.DOEX_X_DOEX=?"); //$NON-NLS-1$
	            pstmt =  TrUtil.createPreparedStatement(conn, consultaFirmantes, log.isDebugEnabled());
	            pstmt.setBigDecimal(1, new BigDecimal(doexs[0].toString()));
	            if(log.isDebugEnabled()) {
	    	       	log.debug(((LoggableStatement) pstmt).getQueryString());
	    	    }
	            rs = pstmt.executeQuery();
	            firmantes= new ArrayList<Firmante>();
	            while (rs.next()) {
	                firmante=new Firmante();
	                firmante.setDni(rs.getString("T_IDENTIFICADOR")); //$NON-NLS-1$
	                firmante.setNombre(rs.getString("T_NOMBRE")); //$NON-NLS-1$
	                firmante.setApell1(rs.getString("T_APELLIDO1")); //$NON-NLS-1$
	                firmante.setApell2(rs.getString("T_APELLIDO2")); //$NON-NLS-1$
	                firmantes.add(firmante);
	            }
	            rs.close();
	            pstmt.close();
	        }
	        // With no signers found, nothing is sent to Port@firmas, no row is updated and no
	        // exception is thrown.
	        if (firmantes.size() > 0) {
	            // The request is created empty and then filled in this order: data, documents,
	            // recipients, notifications. It is delivered only once complete.
	            String petHash = pfirma.insertarPeticion(null);
	            String docHash = ""; //$NON-NLS-1$
	         
	            log.info(new StringBuffer().append("Petición de port@firmas:").append(petHash).toString()); //$NON-NLS-1$
	            pfirma.actualizarPeticion(petHash,aplicacion,firmaCascada,false,notificaMail,false,notificaAviso,fechaIniFirma,fechaFinFirma,remitenteNombre,remitenteMail,"",ref,notificaDestino,prioridad,"","",idpet); //$NON-NLS-1$ //$NON-NLS-2$
	            DocumentoPFirma docPfirma = null;
	            // Keyed by document id so the hash of each document can be written back after
	            // delivery. A repeated id in doexs keeps only the last hash.
	            Map<BigDecimal, String> hashDocHash = new Hashtable<BigDecimal, String>();
	            for (int i = 0; i < arrayDocumentos.size(); i++) {
	                docPfirma = arrayDocumentos.get(i);
	                tipoDocumento = docPfirma.getEtiqTipoDoc();
	                // When tipoDocu is given it replaces the type label of every document in the
	                // request.
	                if (tipoDocu != null) {
	                	tipoDocumento = tipoDocu;
	                }
	                docHash = pfirma.insertarDocumentoPeticion(petHash,tipoDocumento,docPfirma.getNombreFichero(),docPfirma.getFormatoFichero(),docPfirma.getDocumento());
	                hashDocHash.put(docPfirma.getIdDocumento(), docHash);
	                // The same list of actions is attached to every document.
	                if (accionesPf != null && accionesPf.length > 0) {
	                	for (int k = 0; k < accionesPf.length; k++) {
	                		pfirma.documentoAccion(docHash,accionesPf[k].getESTADO(),accionesPf[k].getACCION(),accionesPf[k].getTIPO());
	                	}
	                }
	            }
	            Iterator i = firmantes.iterator();
	            log.info(new StringBuffer().append("Número de firmantes:").append(firmantes.size()).toString()); //$NON-NLS-1$
	            lstDNIs = new ArrayList<String>();
	            while (i.hasNext()) {
	                firmante = (Firmante) i.next();
	                lstDNIs.add(firmante.getDni());
	                pfirma.insertarDestinatarioPeticion(firmante.getDni(),petHash);
	                log.info(new StringBuffer().append("Firmante ").append(firmante.getDni()).append(" añadido correctamente.").toString()); //$NON-NLS-1$ //$NON-NLS-2$
	            }
	
	            if( eventHandler !=null && eventHandler.length > 0 ) {
	            	for(int j=0;j<eventHandler.length;j++) {
	            		log.info(new StringBuffer().append("Notificación en:").append(eventHandler[j]).toString()); //$NON-NLS-1$
	                    pfirma.insertarNotificacionPeticion(petHash,eventHandler[j]);
	                }
	            }
	            // The database rows below are updated only after delivery has succeeded. An error
	            // in those updates reaches the catch blocks after the request is already
	            // delivered.
	            pfirma.entregarPeticion(petHash);
	            log.info("Petición entregada con éxito"); //$NON-NLS-1$
	            for (int k=0; k < arrayDocumentos.size(); k++) {
	            	docPfirma = arrayDocumentos.get(k);
	            	String hashDocumento = hashDocHash.get(docPfirma.getIdDocumento());
		            // Every signature row of the document gets the request hash, while the
		            // document row gets its own document hash and state 'E'.
		            StringBuffer actualizaPeticion = new StringBuffer("UPDATE TR_FIRMAS_DOCEXP SET C_HASH_PTF=? WHERE DOEX_X_DOEX=?"); //$NON-NLS-1$
			        pstmt =  TrUtil.createPreparedStatement(conn, actualizaPeticion, log.isDebugEnabled());
			        pstmt.setString(1, petHash);
			        pstmt.setBigDecimal(2, docPfirma.getIdDocumento());
			        if(log.isDebugEnabled()) {
			    	       	log.debug(((LoggableStatement) pstmt).getQueryString());
			        }
			        pstmt.executeUpdate();
			        pstmt.close();
			        log.info("Registrada petición en Trew@");
			        StringBuffer actualizaDocumento = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES SET "); //$NON-NLS-1$
			        actualizaDocumento.append("C_HASH=?,"); //$NON-NLS-1$
			        actualizaDocumento.append("V_ESTADO='E' WHERE X_DOEX=?"); //$NON-NLS-1$
			        pstmt =  TrUtil.createPreparedStatement(conn, actualizaDocumento, log.isDebugEnabled());
			        pstmt.setString(1, hashDocumento);
			        pstmt.setBigDecimal(2, docPfirma.getIdDocumento());
			        if(log.isDebugEnabled()) {
			        	log.debug(((LoggableStatement) pstmt).getQueryString());
			        }
			        pstmt.executeUpdate();
			        pstmt.close();
			        log.info("Registrado documento en Trew@");
	            }
	            log.info("Proceso realizado con éxito");
	        }
    	} catch(TrException te) {
    	    RecursosBDUtil.cerrarRecursos(pstmt, rs);
    	    // tipoDocumento is still null if the failure came before the document loop, and
    	    // lstDNIs is still null if it came before signers were listed, so the diagnosis checks
    	    // only what was reached.
    	    String cause = causaErrorDatosIncongruentes(lstDNIs,tipoDocumento);
    	    // The original error code is kept, for example EXCP_DOCUMENTO_INCORRECTO, and the
    	    // diagnosis is appended to its message.
    	    throw new TrException(te.getErrorCode(),new StringBuffer().append(te.getMessage()).append(" ").append(cause).toString());
    	} catch (Exception e) {
    		RecursosBDUtil.cerrarRecursos(pstmt, rs);
    		String cause = causaErrorDatosIncongruentes(lstDNIs,tipoDocumento);
            // Any other exception, including SQL and array errors, is reported under
            // EXCP_ERROR_DESCONOCIDO with the diagnosis appended.
            throw new TrException(EXCP_ERROR_DESCONOCIDO,new StringBuffer().append(e.getMessage()).append(" ").append(cause).toString());
        }
    }

    /**
     * Determina el origen del error al enviar el documento a firmar.
     * Para esto comprueba que los firmantes existan en Port@firmas
     * y que el tipo de documento sea uno de los válidos en Port@firmas.
     * @param lstDNIsFirmantes La lista de los DNIs de los firmantes
     * @param tipoDocumento EL tipo de documento
     * @return El mensaje asociado con el error
     * @throws TrException En caso de error al consultar Port@firmas.
     */
    private String causaErrorDatosIncongruentes(List<String> lstDNIsFirmantes,String tipoDocumento) throws TrException {
        // Returns a single message: the last failing check, or the application hint when none
        // fails.
        String cause = "";
        try {
	        if (lstDNIsFirmantes != null && !lstDNIsFirmantes.isEmpty()) {
	            boolean existeFirmante = true;
	            Iterator<String> itDNIs = lstDNIsFirmantes.iterator();
	            // Stops at the first signer Port@firmas does not know, so only one lookup fails
	            // per call.
	            while (itDNIs.hasNext() && existeFirmante) {
	                String dni = itDNIs.next();
	                existeFirmante = pfirma.existeUsuario(dni);
	            }
	            if (!existeFirmante) {
	                cause = "Algún firmante de la petición no existe en Port@firmas.";
	            }
	        }
	        // Checked after the signers, so an unknown document type overwrites the signer message
	        // when both fail.
	        if (tipoDocumento != null) {
	            boolean existeTipoDoc = false;
	            String[] sTiposDocs = pfirma.valoresTiposDocumento();
	            // A null or empty list of types counts as the type not existing.
	            if (sTiposDocs != null && sTiposDocs.length > 0) {
		            for (int i = 0; i < sTiposDocs.length && !existeTipoDoc; i++) {
		                if (tipoDocumento.equals(sTiposDocs[i])) {
		                    existeTipoDoc = true;
		                }
		            }
	            }
	            if (!existeTipoDoc) {
	                cause = "El tipo de documento no existe en Port@firmas.";
	            }
	        }
	        // Neither check found a problem, so the remaining hint is the application.
	        if ("".equals(cause)) {
	        	cause = "Verifique que la aplicación a la que envía exista en Port@firmas.";
	        }
        } catch (Exception ex) {
        	// A failure while querying Port@firmas here replaces the error that triggered the
        	// diagnosis; only this exception's message survives.
        	throw new TrException(ex.getMessage(),ex);
        }
    	return cause;
    }

	/***
	 * Clase interna que permite guardar el DNI, nombre y apellidos de un firmante
	 */
    private class Firmante {
    	/**
    	 * The fields start as empty strings, but the setters store whatever the database returns,
    	 * null included.
    	 */
    	private String dni = "";
        private String nombre = "";
        private String apell1 = "";
        private String apell2 = "";
        /**
         * Constructor
         */
        public Firmante() {
            dni = "";
            nombre = "";
            apell1 = "";
            apell2 = "";
        }
        public void setDni(String dni) {
            this.dni = dni;
        }
        public String getDni() {
            return this.dni;
        }
        public void setNombre(String nombre) {
            this.nombre = nombre;
        }
        public String getNombre() {
            return this.nombre;
        }
        public void setApell1(String apell1) {
            this.apell1 = apell1;
        }
        public String getApell1() {
            return this.apell1;
        }
        public void setApell2(String apell2) {
            this.apell2 = apell2;
        }
        public String getApell2() {
            return this.apell2;
        }
    }

    /**
     * Clase interna que define un documento
     */
	private class DocumentoPFirma {
        /**
         * Holds one validated document between the query loop and the sending steps; idDocumento
         * is the key used to write the hashes back.
         */
        private BigDecimal idDocumento;
        private String nombreFichero;
        private String formatoFichero;
        private byte[] documento;
        private String sFirmaCascada;
        private String etiqTipoDoc;

        public void setIdDocumento(BigDecimal idDocumento){
        	this.idDocumento=idDocumento;
        }

        public BigDecimal getIdDocumento(){
        	return idDocumento;
        }

        public void setEtiqTipoDoc(String etiqTipoDoc){
        	this.etiqTipoDoc=etiqTipoDoc;
        }

        public String getEtiqTipoDoc(){
        	return etiqTipoDoc;
        }
        public void setNombreFichero(String nombreFichero){
        	this.nombreFichero=nombreFichero;
        }
        public String getNombreFichero(){
        	return nombreFichero;
        }
        public void setFormatoFichero(String formatoFichero){
        	this.formatoFichero=formatoFichero;
        }
        public String getFormatoFichero(){
        	return formatoFichero;
        }
        public void setDocumento(byte[] documento){
        	this.documento=documento;
        }
        public byte[] getDocumento(){
        	return documento;
        }
        public void setSFirmaCascada(String sFirmaCascada){
        	this.sFirmaCascada=sFirmaCascada;
        }
        public String getSFirmaCascada(){
        	return sFirmaCascada;
        }
    }
	
}
