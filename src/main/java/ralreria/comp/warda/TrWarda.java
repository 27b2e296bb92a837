package ralreria.comp.warda;

import es.ieci.warda.Anexo;
import es.ieci.warda.BusObject;
import es.ieci.warda.Documento;
import es.ieci.warda.Interesado;
import es.ieci.warda.services.WSwardA;
import es.ieci.warda.services.WSwardAServiceLocator;

import java.io.Serializable;
import java.net.URL;
import java.util.Calendar;

import org.apache.axis.AxisFault;

import ralreria.bd.Conexion;
import ralreria.bd.trapi.tpo.TrComponente;
import ralreria.comp.TrConfiguracion;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Objeto que implementa el acceso al servicio W@rda.
 * 
 */

public class TrWarda implements Serializable
{
	/** Identificador de versión para la serialización. */
	 private static final long serialVersionUID = 1551641382832806186L;
	
     /** Conexión utilizada para recuperar la configuración del diseño. */                                                                                
	 private Conexion conexion = null;
	 
	 private Log log; 
	 
	/** Nombre de la componente por defecto. */
	public final static String WR_COMP = "W@RDA";
	/** Dato de componente. Protocolo TCP para URL del servicio. */
	 public final static String WR_PROTOCOLO = "PROTOCOLO";
	/** Dato de componente. Puerto. */ 
	 public final static String WR_PUERTO = "PUERTO";
	/** Dato de componente. Ruta base del servicio. */
	 public final static String WR_RUTA = "RUTA";
	/** Dato de componente. Time-Out de respuesta. */ 
	 public final static String WR_TIMEOUT = "TIMEOUT";
	/** Dato de componente. Rol con el que actua. */
	 public final static String WR_ROL = "ROL";
	 
	 /** Contiene la información de configuración de la componente. */
	 private TrConfiguracion conf;
	 /** Dirección URL del servicio de W@nda. */
	 private String urlServicio;
	 /** Objecto generador del locator de W@nda. */
	 private WSwardAServiceLocator wardaLocator;
	 /** Stub para llamar a las operaciones de W@nda. */
	 private WSwardA warda;
	 /** Identificador de la componente. */ 
	 private long idComponente;
	 /** Rol con el que se identifica la componente. */
	 private String rol; 
	 /** TimeOut de respuesta. */
	 private long timeOut;
	 
	/**
	 * Error codes used in the TrException thrown by this class.
	 */
	private final static long	EXCP_OBJETO_NULO      = -20402; // Error de aplicación por problema con objeto
	private final static long	EXCP_SERVICIO  		  = -20408; // Error de conexión con Servicio
	private final static long EXCP_ERROR_DESCONOCIDO= -20414; // Error desconocido

	private static String MESG_OBJETO_NULO = "El objeto esperado es nulo.";
	private static String MESG_ERROR_DESCONOCIDO = "Error desconocido.";

	/** Nombres de las primitivas del servicio */
     private static  String WANWAR_CreDocCab = "WANWAR_CrearDocumentoCabecera";
     private static  String WANWAR_ConDocCab = "WANWAR_ConsultarDocumentoCabecera";
     private static  String WANWAR_ModDocCab = "WANWAR_ModificarDocumentoCabecera";
     private static  String WANWAR_BorDoc = "WANWAR_BorrarDocumento";
     private static  String WANWAR_CreDocAne = "WANWAR_CrearDocumentoAnexo";
     private static  String WANWAR_ConDocAne = "WANWAR_ConsultarDocumentoAnexo";
     private static  String WANWAR_ModDocAne = "WANWAR_ModificarDocumentoAnexo";
     private static  String WANWAR_BorDocAne = "WANWAR_BorrarDocumentoAnexo";
     private static  String WANWAR_CreFirAne = "WANWAR_CrearFirmaAnexo";

    /** Identificadores de las primitivas */
	 private static final int WANWAR_CreDocCab_id = 11;
	 private static final int WANWAR_ConDocCab_id = 12;
	 private static final int WANWAR_BorDoc_id = 13;
     private static final int WANWAR_ModDocCab_id = 14;
	 private static final int WANWAR_CreDocAne_id = 21;
	 private static final int WANWAR_ConDocAne_id = 22;
	 private static final int WANWAR_ModDocAne_id = 23;
	 private static final int WANWAR_BorDocAne_id = 24;
	 private static final int WANWAR_CreFirAne_id = 31;
	
	/** 
     * Constructor que inicializa la información de configuración existente en el Diseño.
	 * 
	 * @param conexion Objeto de tipo Conexion.
	 * @param comp Nombre de la Componente en el Diseño Ralreria.
	 * @throws  TrException
	 */
	public TrWarda(Conexion conexion, String comp)
	                     throws TrException
	{
		try
		{
            log= new Log(this.getClass().getName());
            log.info("Inicializando componente TrWarda.");
			
			String protocolo;
			String direccionIP;
			String puerto = "";
			String ruta;

			this.conexion=conexion;
			
			log.debug("Recupero la configuración de la componente "+comp+".");
			conf = new TrConfiguracion(this.conexion);
			
			TrComponente componente;
			log.debug("Recupero la Componente.");
			componente = conf.getComponente(comp);
			
			log.debug("Recupero los Datos Componente.");
			// When the component has no CODWANDA value, idComponente keeps its default of 0 and
			// that is what goes into every BusObject.
			if(componente.getCODWANDA()!=null)
				idComponente = componente.getCODWANDA().longValue();
			log.debug("código W@nda de componente: "+idComponente);
				
			direccionIP = componente.getDIRECCIONIP();
			log.debug("direccionIP: "+direccionIP);
			protocolo = conf.getDatoComponente(componente.getREFCOMPONENTE(), WR_PROTOCOLO).getVALOR();
			log.debug("protocolo: "+protocolo);
			// The port is optional. A value "8080" becomes ":8080", and with no value the port
			// part of the URL is left empty.
			if(conf.getDatoComponente(componente.getREFCOMPONENTE(), WR_PUERTO)!=null && conf.getDatoComponente(componente.getREFCOMPONENTE(), WR_PUERTO).getVALOR()!=null)
				puerto = ":"+conf.getDatoComponente(componente.getREFCOMPONENTE(), WR_PUERTO).getVALOR();
			log.debug("puerto: "+puerto);
			ruta = conf.getDatoComponente(componente.getREFCOMPONENTE(), WR_RUTA).getVALOR();
			log.debug("ruta: "+ruta);
			rol = conf.getDatoComponente(componente.getREFCOMPONENTE(), WR_ROL).getVALOR();
			log.debug("rol: "+rol);
			// TIMEOUT must be a numeric string. A non-numeric or missing value throws here and
			// ends up as a TrException with EXCP_SERVICIO.
			timeOut = (new Long(conf.getDatoComponente(componente.getREFCOMPONENTE(), WR_TIMEOUT).getVALOR())).longValue();
			log.debug("timeout de respuesta: "+timeOut);

			this.urlServicio = protocolo+"://"+direccionIP+puerto+ruta; 
			log.info("URL del servicio: "+this.urlServicio);

			this.wardaLocator = new WSwardAServiceLocator();
			// A malformed URL fails here and is reported as EXCP_SERVICIO by the generic catch
			// below.
			this.warda = this.wardaLocator.getwardAService(new URL(this.urlServicio));
		}
		catch(TrException tre)
		{
			// A TrException from the configuration lookup is rethrown unchanged so its own error
			// code is kept. Every other exception is wrapped with EXCP_SERVICIO.
			log.error("Error no esperado: "+tre.getErrorCode());
			throw tre;
		}
		catch (Exception e)
		{
			log.error(e.getMessage());
			throw new TrException(EXCP_SERVICIO,e.getMessage());
		}
	} // TrWarda
	
	
	/**
	 * Constructor que recibe únicamente la conexión. Asume que el nombre de la componente es W@RDA.
	 * 
	 * @param conexion Objeto de tipo Conexión.
	 * @throws TrException
	 */
	public TrWarda(Conexion conexion) throws TrException
	{
		// Uses the default component name W@RDA to look up the configuration.
		this(conexion,WR_COMP);	
	} // TrWarda


	/**
	 * Constructor que recibe todos los datos necesarios para utilizar el servicio 
	 * W@nda. La componente no podrá ser recuperada porque se asume que no existe
	 * configuración en el diseño. 
	 *
	 * @param urlServicio Objeto que contiene la dirección URL del servicio.
	 * @param idComponente Identificador W@nda de la componente.
	 * @param rol Rol con el que se identifica el Proxy.
	 * @param timeOut Valor del timeout.
	 * @throws TrException
	 */
	public TrWarda(
		Conexion conexion, 
		URL urlServicio, 
		long idComponente, 
		String rol, 
		long timeOut) throws TrException
	{
		try
		{
            log= new Log(this.getClass().getName());
            log.info("Inicializando componente " + "TrAvisador");
			this.conexion = conexion;
			conf = new TrConfiguracion(this.conexion);

			// A null or empty URL is rejected with EXCP_OBJETO_NULO before any locator is created.
			if (urlServicio==null || urlServicio.toString().equals(""))
			{
				log.error("La dirección IP es nula.");
				throw new TrException(EXCP_OBJETO_NULO,MESG_OBJETO_NULO);	
			}
			else
			{
				this.urlServicio = urlServicio.toString();
				log.info("URL del servicio: "+this.urlServicio);	
				this.wardaLocator = new WSwardAServiceLocator();
				this.warda = this.wardaLocator.getwardAService(urlServicio);
			}
			// The component id, role and timeout are stored exactly as given, without checks.
			this.idComponente = idComponente;
			this.rol = rol;
			this.timeOut = timeOut;
		}
		catch(TrException tre)
		{
			// Only the null-URL rejection above throws a TrException in this block. It is passed
			// on unchanged, while other exceptions become EXCP_SERVICIO.
			log.error("Error no esperado.");
			throw tre;
		}
		catch (Exception e)
		{
			log.error(e.getMessage());
			throw new TrException(EXCP_SERVICIO,e.getMessage());
		}
	}


	/**
	 * Devuelve el identificador de la primitva
	 * 
	 * @param primitiva String primitiva 
	 * @return Identificador de la primitiva
	 */
	private int getPrimitivaId(String primitiva) {
		// Maps a primitive name to its numeric identifier. Any name not listed gives 0. The
		// identifiers are grouped by tens: 1x for header documents, 2x for annexes and 3x for
		// annex signatures.
		int i = 0;
        if(primitiva.equals(WANWAR_ModDocCab)){
        	i = WANWAR_ModDocCab_id;
        } else 
        if(primitiva.equals(WANWAR_BorDoc)){
        	i = WANWAR_BorDoc_id;
        } else
        if(primitiva.equals(WANWAR_BorDocAne)){
        	i = WANWAR_BorDocAne_id;
        } else
        if(primitiva.equals(WANWAR_ConDocAne)){
        	i = WANWAR_ConDocAne_id;
        } else
        if(primitiva.equals(WANWAR_ConDocCab)){
        	i = WANWAR_ConDocCab_id;
        } else
        if(primitiva.equals(WANWAR_CreDocCab)){
        	i = WANWAR_CreDocCab_id;
        } else
        if(primitiva.equals(WANWAR_ModDocAne)){ 
        	i = WANWAR_ModDocAne_id;
        } else
        if(primitiva.equals(WANWAR_CreFirAne)){
        	i = WANWAR_CreFirAne_id;
        } else
        if(primitiva.equals(WANWAR_CreDocAne)){
        	i = WANWAR_CreDocAne_id;
        }
        return i;
	}

	
	/**
	 * Construye un objeto BusObject
	 * 
	 * @param primitiva String con la primitva
	 * @return BusObject
	 * @throws TrException
	 */
	private BusObject getBusObject(String primitiva) throws TrException{
		// A new BusObject is built for every service call, so each request has the current time
		// and the configured component id, role and timeout.
		BusObject bus = new BusObject();
		// Stamped with the current time in the default time zone at the moment the request is
		// built.
		bus.setFechaActual(Calendar.getInstance());
		bus.setIdSistema(idComponente);
		int primitivaId = getPrimitivaId(primitiva);
		bus.setIdPrimitiva(primitivaId);
		// The user comes from the configuration object, so this needs conf to have been set.
		bus.setUsuario(conf.getUsuario());
		bus.setNombrePrimitiva(primitiva);
		bus.setRol(rol);
		bus.setTimeOutRespuesta(timeOut);
		return bus;
	}

	
	/**
	 * Método encargado de la creación de un documento cabecera.
	 * 
	 * @param idOrganismo  Identificador único del organismo.
	 * @param unidadProductora Identificador único de la unidad productora.
	 * @param fechaCreacion Fecha de la creación del documento.
	 * @param tipo Tipo de documento(Entrada, Salida, Interno)
	 * @param estado Estado del documento(Abierto, Cerrado)
	 * @param reutilizable Indica si la información puede ser reutilizada por otras aplicaciones.
	 * @param version Versión del documento.
	 * @param tipoProcedimiento Tipo de Procedimiento.
	 * @param numeroExpediente Número de Expediente.
	 * @param descripcionExpediente Descripción del Expediente.
	 * @param interesados Array con la información de los interesados (typo, nif, nombre)
	 * @return Identificador único del documento.
	 * @throws TrException
	 */
	public String crearDocumentoCabecera(
								String idOrganismo,
								String unidadProductora,
								Calendar fechaCreacion,
								String tipo,
								String estado,
								String reutilizable,
								String version,
								String tipoProcedimiento,
								String numeroExpediente,
								String descripcionExpediente,
								Interesado[] interesados
								) throws TrException {
		String result = null;
		try{
			result = warda.crearDocumentoCabecera(
					 getBusObject(WANWAR_CreDocCab),
					 idOrganismo,
					 unidadProductora,
					 fechaCreacion,
					 tipo,
					 estado,
					 reutilizable,
					 version,
					 tipoProcedimiento,
					 numeroExpediente,
					 descripcionExpediente,
					 interesados);
		
		} catch(AxisFault ae){
			// This method maps an AxisFault straight to its message rather than through
			// tratarException, so fault detail elements are not used here.
			throw new TrException(EXCP_SERVICIO,ae.getMessage());
		} catch(Exception e){
			// Unexpected errors are printed before being wrapped as EXCP_ERROR_DESCONOCIDO with
			// the original message.
			e.printStackTrace();
			throw new TrException(EXCP_ERROR_DESCONOCIDO,e.getMessage());
		}
		return result;
	}


	/**
	 * Método encargado de la consulta de un documento cabecera
	 * 
	 * @param idDocumento Identificador del documento cabecera.
	 * @return Documento con la información pertenecientes al documento cabecera.
	 * @throws TrException
	 */
	public Documento consultarDocumentoCabecera(String idDocumento) throws TrException {
		Documento result = null;
		try{
			result = warda.consultarDocumentoCabecera(
					 getBusObject(WANWAR_ConDocCab),
					 idDocumento);
		} catch(AxisFault ae){
			tratarException(ae);
		} catch(Exception e){
			throw new TrException(EXCP_ERROR_DESCONOCIDO,e.getMessage());
		}
		return result;
	}

	
	/**
	 * Método encargado de modificar un documento cabecera
	 * 
	 * @param idDocumento Identificador del documento cabecera.
	 * @param estado Estado del documento.
	 * @param reutilizable Indica si la información puede ser reutilizada por otras aplicaciones.
	 * @param version Número de versión.
	 * @param tipoProcedimiento Tipo de procedimiento.
	 * @param numeroExpediente Número de Expedinte.
	 * @param descripcionExpediente Descripción del expediente.
	 * @param interesados Array de Interesados.
	 * @throws TrException
	 */
	public void modificarDocumentoCabecera(
								String idDocumento,
								String estado,
								String reutilizable,
								String version,
								String tipoProcedimiento,
								String numeroExpediente,
								String descripcionExpediente,
								Interesado[] interesados
								) throws TrException {
		String result = "";
		try{
			result = warda.modificarDocumentoCabecera(
					 getBusObject(WANWAR_ModDocCab),
					 idDocumento,
					 estado,
					 reutilizable,
					 version,
					 tipoProcedimiento,
					 numeroExpediente,
					 descripcionExpediente,
					 interesados);
			// The service reply is only logged, and this method returns nothing to the caller.
			log.info("Actualización documento: "+result);
		} catch(AxisFault ae){
			tratarException(ae);
		} catch(Exception e){
			throw new TrException(EXCP_ERROR_DESCONOCIDO,e.getMessage());
		}
	}

	
	/**
	 * Método encargado de borrar un documento y sus documento anexos asociados.
	 * 
	 * @param idDocumento Identificador del documento.
	 * @throws TrException
	 */
	public void borrarDocumento(String idDocumento) throws TrException {
		Documento result = null;
		try{
			log.debug("Recupero el documento.");
			// The header is read first to get its annexes. Each annex is deleted with its own
			// service call before the header itself. If one deletion fails, the annexes already
			// deleted stay deleted and the header is kept.
			result = consultarDocumentoCabecera(idDocumento);
			log.debug("Recupero si tiene anexos.");
			Anexo[] anexos = result.getAnexos();
			// An absent or empty annex list goes straight to the header deletion.
			if(anexos!=null && anexos.length>0){
				log.debug("Se han encontrado anexos, se borraran uno a uno.");
				for(int i=0;i<anexos.length;i++){
					log.debug("Borrando anexo: "+anexos[i].getId());
					borrarDocumentoAnexo(anexos[i].getId());
					log.debug("Borrado.");
				}
			} else {
				log.debug("No hay anexos.");
			}
			log.debug("Borrando documento: "+idDocumento);
			warda.borrarDocumento(
					 getBusObject(WANWAR_BorDoc),
					 idDocumento);
		} catch(AxisFault ae){
			tratarException(ae);
		} catch(TrException tre){
			throw tre;
		} catch(Exception e){
			throw new TrException(EXCP_ERROR_DESCONOCIDO,e.getMessage());
		}
	}
	
	
	/**
	 * Método encargado de crear un documento anexo.
	 * 
	 * @param idDocumento Identificador del documento.
	 * @param nombre Nombre del documento anexo.
	 * @param anexo Array de byte correspondiente al documento anexo.
	 * @return Identificador del documento anexo.
	 * @throws TrException
	 */
	public String crearDocumentoAnexoBA(String idDocumento, String nombre, byte[] anexo
		) throws TrException {
		String result = "";
		try{
			// Comprobar que existe el documento cabecera
			Documento doc = consultarDocumentoCabecera(idDocumento);
			if(doc != null){
				result = warda.crearDocumentoAnexoBA(
						 getBusObject(WANWAR_CreDocAne),
						 idDocumento,
						 nombre,
						 anexo);
			}
		} catch(AxisFault ae){
			tratarException(ae);
		} catch(TrException tre){
			throw tre;
		} catch(Exception e){
			throw new TrException(EXCP_ERROR_DESCONOCIDO,e.getMessage());
		}
		return result;
	}
	
	
	/**
	 * Método encargado de la consulta de un documento anexo.
	 * 
	 * @param idDocumento Identificador del documento anexo.
	 * @return Array de byte correspondiente al documento anexo.
	 * @throws TrException
	 */
	public byte[] consultarDocumentoAnexoBA(String idDocumento) throws TrException {
		byte[] result = null;
		try{
			result = warda.consultarDocumentoAnexoBA(
					 getBusObject(WANWAR_ConDocAne),
					 idDocumento);
		} catch(AxisFault ae){
			tratarException(ae);
		} catch(Exception e){
			throw new TrException(EXCP_ERROR_DESCONOCIDO,e.getMessage());
		}
		return result;
	}	
	
	
	/**
	 * Método encargado de modificar el documento anexo.
	 * 
	 * @param idDocumento Identificador del documento anexo.
	 * @param anexo Array de byte correspondiente al documento anexo.
	 * @throws TrException
	 */
	public void modificarDocumentoAnexoBA(String idDocumento, byte[] anexo) throws TrException {
		String result = "";
		try{
			result = warda.modificarDocumentoAnexoBA(
					 getBusObject(WANWAR_ModDocAne),
					 idDocumento,
					 anexo);
			log.info("Actualización Anexo: "+result);
		} catch(AxisFault ae){
			tratarException(ae);
		} catch(Exception e){
			throw new TrException(EXCP_ERROR_DESCONOCIDO,e.getMessage());
		}
	}
	
	
	/**
	 * Método encargado de borrar un documento anexo.
	 * 
	 * @param idDocumento Identificador del documento anexo.
	 * @throws TrException
	 */
	public void borrarDocumentoAnexo(String idDocumento) throws TrException {
		String result = "";
		try{
			result = warda.borrarDocumentoAnexo(
					 getBusObject(WANWAR_BorDocAne),
					 idDocumento);
			log.info("Borrado Anexo: "+result);
		} catch(AxisFault ae){
			tratarException(ae);
		} catch(Exception e){
			throw new TrException(EXCP_ERROR_DESCONOCIDO,e.getMessage());
		}
	}
	
	
	/**
	 * Método encargado de crear una firma de un documento anexo.
	 * 
	 * @param idAnexo Identificador del documento anexo a firmar.
	 * @param nif Identificación de usuario.
	 * @param nombre Nombre del usuario.
	 * @param cargo Cargo del usuario.
	 * @param fecha Fecha que se aplica a la firma.
	 * @param idAplicacion Identificación de la aplicación.
	 * @param servidor Servidor de la aplicación.
	 * @param idTransaccion Identificador de la transacción.
	 * @param datosFirma Datos de la firma.
	 * @param pkcs7 Datos en formato binario.
	 * @return Identificador de la firma.
	 * @throws TrException
	 */
	public String crearFirmaAnexo(
			String idAnexo,
			String nif,
			String nombre,
			String cargo,
			Calendar fecha,
			String idAplicacion,
			String servidor,
			double idTransaccion,
			String datosFirma,
			byte[] pkcs7) throws TrException {
		String result = "";
		try{
			result = warda.crearFirmaAnexo(
					 getBusObject(WANWAR_CreFirAne),
					 idAnexo,
					 nif,
					 nombre,
					 cargo,
					 fecha,
					 idAplicacion,
					 servidor,
					 idTransaccion,
					 datosFirma,
					 pkcs7);
		} catch(AxisFault ae){
			tratarException(ae);
		} catch(Exception e){
			throw new TrException(EXCP_ERROR_DESCONOCIDO,e.getMessage());
		}
		return result;
	}
	
	
	/**
	 * Método que trata las excepciones devueltas por la librería Axis 
	 * para transformarlas en excepciones propias.
	 * 
	 * @param ae AxisFault con la excepción devuelta por Axis.
	 * @throws TrException
	 */
	private void tratarException(AxisFault ae) throws TrException {
		// Fault handling: a non-empty fault string wins. Otherwise the fault detail elements are
		// used, reading only the first child node's value of each. With two or more details the
		// message is "(first) second", so details "E01" and "No existe" give "(E01) No existe".
		if(ae.getFaultString() != null && ae.getFaultString().length()>0){
			throw new TrException(EXCP_SERVICIO, ae.getFaultString());
		} else if(ae.getFaultDetails().length > 1){
			throw new TrException(EXCP_SERVICIO, 
				"("+ae.getFaultDetails()[0].getChildNodes().item(0).getNodeValue()+")"+
				" "+ae.getFaultDetails()[1].getChildNodes().item(0).getNodeValue());
		} else if(ae.getFaultDetails().length > 0){
			throw new TrException(EXCP_SERVICIO, 
				ae.getFaultDetails()[0].getChildNodes().item(0).getNodeValue());
		} else if(ae.getFaultString() != null && !ae.getFaultString().equals("")){
			throw new TrException(EXCP_SERVICIO, ae.getFaultString());
		} else {
			// Every branch throws, so this method never returns normally. Callers can go on to
			// return their result variable after calling it without that path ever yielding a null
			// or empty value.
			throw new TrException(EXCP_ERROR_DESCONOCIDO,MESG_ERROR_DESCONOCIDO);
		}
	}
	


	/**
	 * Método encargado de modificar el nombre de un documento anexo.
	 * 
	 * @param idDocumento Identificador del documento anexo.
	 * @param nombre Nombre del documento anexo.
	 * @throws TrException
	 */
	public void modificarDocumentoAnexo(String idDocumento, String nombre) throws TrException {
		String result = "";
		try{
			// The rename shares the primitive name and identifier (23) with the annex content
			// update.
			result = warda.modificarDocumentoAnexo(
					 getBusObject(WANWAR_ModDocAne),
					 idDocumento,
					 nombre);
			log.info("Actualización Nombre Anexo: "+result);
		} catch(AxisFault ae){
			tratarException(ae);
		} catch(Exception e){
			throw new TrException(EXCP_ERROR_DESCONOCIDO,e.getMessage());
		}
	}

}
