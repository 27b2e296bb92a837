package ralreria.comp.pfirma;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Calendar;

import pfirma.client.PfServicioWS;
import pfirma.client.PfServicioWSServiceLocator;
import pfirma.ws.DocumentoWS;
import pfirma.ws.EntregaWS;
import pfirma.ws.PeticionWS;
import pfirma.ws.UsuarioWS;

import ralreria.bd.Conexion;
import ralreria.bd.trapi.tpo.TrComponente;
import ralreria.bd.trapi.tpo.TrDatoComponente;
import ralreria.comp.TrConfiguracion;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Wraps the Port@firmas web service client. Each operation turns null or empty replies and
 * non-zero status codes into TrException with the codes declared below.
 */
public class TrPFirma implements Serializable
{
	private static final long serialVersionUID = -6851859520784553445L;

	//ATRIBUTES
	private Conexion 	 		conexion 				= null;
	private Log					log	 					= null;
	
	/**
	 * Default component name used by the constructor that takes only a connection.
	 */
	public static final String PF_COMP = "PORT@FIRMAS";
	/**
	 * Keys of the component data that are read to build the service URL.
	 */
	public static final String PF_PROTOCOLO = "PROTOCOLO";
	public static final String PF_PUERTO = "PUERTO";
	public static final String PF_RUTA = "RUTA";
	
	private static final int DEFAULT_PRIORIDAD = 3;
	private static final String DEFAULT_TIPODOCU = "GENERICO";
	/**
	 * Component datum that sets whether PKCS7 download is mandatory, optional or skipped.
	 */
	private static final String PF_PKCS7 = "DESCARGA_PKCS7"; 
	
	private TrConfiguracion		conf					= null;
	private String				urlServicio				= null;
	private PfServicioWSServiceLocator	pfirmaLocator			= null;
	private PfServicioWS			pfirma					= null; 
	/**
	 * Holds "TRUE", "OPTIONAL" or any other value. Only the first two enable descargarPKCS7.
	 */
	private String 				descargaPKCS7			= "TRUE";
	
	//Códigos de Excepción
	   private static final long EXCP_OBJETO_NULO = -20402;
	   private static final long EXCP_SERVICIO = -20408;
	   private static final long EXCP_ARGUMENTOS_ERRONEOS = -20410;
	   private static final long EXCP_ERROR_DESCONOCIDO = -20414;
	   private static final long EXCP_ERROR_ALTA_PETICION = -20416;
	
	//Mensajes de Excepción
	   private static String MESG_OBJETO_NULO = "El objeto esperado es nulo.";
	   private static String MESG_SERVICIO = "Error de servicio.";
	   private static String MESG_ARGUMENTOS_ERRONEOS = "Datos incongruentes en la petición.";
	   private static String MESG_ERROR_ALTA_PETICION = "Error al grabar una petición.";
	   private static String MESG_ERROR_ELIMINAR_PETICION = "Error al eliminar la petición. Compruebe que no haya sido firmado.";

	//OPERATIONS
   /**
    * Constructor de la clase TrPFirma
    * @param conexion conexión a base de datos 
    * @param comp (String) componente de port@firmas
    * @throws TrException
    */
   public TrPFirma(Conexion conexion, String comp) throws TrException
   {
      try 
      {
         this.log = new Log(this.getClass().getName());
         
         this.log.info("Inicializando componente Port@firmas");
         
         this.conexion = conexion;
         
         this.log.debug("Recupero la configuración de la componente " + comp + ".");
         
         this.conf = new TrConfiguracion(this.conexion);
         
         TrComponente componente = null;
         //Recuperamos la componente de port@firmas
         this.log.debug("Recupero la Componente.");
         // The IP address comes from the component itself. Protocol, port and path come from its
         // data entries.
         componente = this.conf.getComponente(comp);
         
         this.log.debug("Recupero los Datos Componente.");
         
         //Recuperamos la IP de la componente de port@firmas
         String direccionIP = componente.getDIRECCIONIP();
         
         this.log.debug("direccionIP: " + direccionIP);
         
         //Recuperamos el protocolo para conectar con port@firmas
        String protocolo = this.conf.getDatoComponente(componente.getREFCOMPONENTE(), PF_PROTOCOLO).getVALOR();
        this.log.debug("protocolo: " + protocolo);
        
        //Recuperamos el puerto a utilizar para conectar con port@firmas 
        String puerto = "";
        TrDatoComponente dtPuerto = this.conf.getDatoComponente(componente.getREFCOMPONENTE(), PF_PUERTO);
        if (dtPuerto != null && dtPuerto.getVALOR() != null)
        {
           // The char ':' followed by a String concatenates into a String. For example, a value of
           // 8080 gives ":8080". With a null value the port stays empty and the URL uses the
           // protocol's default port.
           puerto = ':' + dtPuerto.getVALOR();
        }
        this.log.debug("puerto: " + puerto);
        //Recuperamos la ruta del servicio a la que conectar en port@firmas
        String ruta = this.conf.getDatoComponente(componente.getREFCOMPONENTE(), PF_RUTA).getVALOR();
        this.log.debug("ruta: " + ruta);
        
        // Reset to "TRUE" so that, without a DESCARGA_PKCS7 datum, PKCS7 download stays mandatory.
        this.descargaPKCS7 = "TRUE";
        TrDatoComponente dtPkcs7 = conf.getDatoComponente(componente.getREFCOMPONENTE(), PF_PKCS7);
        // The value is upper-cased here, but descargarPKCS7 compares ignoring case anyway. A datum
        // whose value is null throws here, and the catch below reports it as EXCP_SERVICIO.
        if(dtPkcs7!=null) this.descargaPKCS7 = dtPkcs7.getVALOR().toUpperCase();
        this.log.debug("descargaPKCS7: " + this.descargaPKCS7);
        
        
        // Montamos la URL del servicio web
        this.urlServicio = protocolo +"://"+ direccionIP + puerto + ruta;
        this.log.info ("URL del servicio: " + this.urlServicio);
        this.pfirmaLocator = new PfServicioWSServiceLocator();
        this.pfirma =  this.pfirmaLocator.getPfServicioWS(new URL(this.urlServicio));
        
      } //try
      catch(TrException tre)
      {
         this.log.error("Error no esperado: " + tre.getErrorCode());
         throw tre;
      } //catch(TrException tre)
      catch(Exception e)
      {
         this.log.error(e.getMessage());
         throw new TrException(EXCP_SERVICIO, MESG_SERVICIO);
      } //catch(Exception e)
   } 
   
   /**
    * Constructor de la clase TrPFirma
    * @param conexion conexión a base de datos
    * @throws TrException
    */
   public TrPFirma(Conexion conexion) throws TrException 
   {
   	   // Uses the PORT@FIRMAS component configuration.
   	   this(conexion, PF_COMP);
   }
   
   /**
    * Constructor de la clase TrPFirma
    * @param conexion conexión a base de datos
    * @param urlServicio (URL) dirección url de la componente
    * @throws TrException
    */
   public TrPFirma(Conexion conexion, URL urlServicio) throws TrException
   {
      try 
      {
         this.log = new Log(this.getClass().getName());
         
         this.log.info("Inicializando componente Port@firmas");
         
         this.conexion = conexion;
         
         // A null or empty URL is rejected with EXCP_OBJETO_NULO. The TrException catch below
         // passes it on unchanged.
         if (urlServicio == null || urlServicio.toString().equals(""))
         {
            this.log.error("La dirección IP es nula.");
            throw new TrException(EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
         }
         
         this.urlServicio = urlServicio.toString();
         this.log.info ("URL del servicio: " + this.urlServicio);
      
         
         this.pfirmaLocator = new PfServicioWSServiceLocator();
         this.pfirma =  this.pfirmaLocator.getPfServicioWS(new URL(this.urlServicio));
         
      } //try
      catch(TrException tre)
      {
         this.log.error("Error no esperado.");
         throw tre;
      } //catch(TrException tre)
      catch(Exception e)
      {
         this.log.error(e.getMessage());
         throw new TrException(EXCP_SERVICIO, MESG_SERVICIO);
      } //catch(Exception e)
   } 
   
   public boolean entregadaPeticion(String peticion) throws TrException
   {
      try
      {
         // The service result is returned as is. Any failure becomes EXCP_ERROR_DESCONOCIDO with
         // the service's message.
         return this.pfirma.entregadaPeticion(peticion);
      }
      catch(Exception e)
      {
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      }
   }
   
   public void entregarPeticion(String peticion) throws TrException
   {
      long resultado = 0;
      try
      {
         resultado = this.pfirma.entregarPeticion(peticion);
         // Only a negative result counts as a failure here. Zero and positive values are accepted,
         // unlike the other operations, which require exactly 0.
         if (resultado < 0)
         {
            throw new TrException(EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
         }
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
   }
   
   
   /**
    * Función que inserta una petición.
    * @param usuario (String) Nombre del aplicación o usuario que se registra.
    * @return String Hash que se genera para la petición.
    * @throws TrException
    */
   public String insertarPeticion(String usuario) throws TrException
   {
   	String pethash = "";
      try
      {
         pethash = this.pfirma.insertarPeticion(usuario);
         // A null or empty hash means the request was not registered, and it is reported with
         // EXCP_ERROR_ALTA_PETICION.
         if (pethash == null || pethash.equals(""))
         {
            throw new TrException(EXCP_ERROR_ALTA_PETICION, MESG_ERROR_ALTA_PETICION);
         }
         return pethash;
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
   }
   
   
   /**
    * Función que actualiza una petición.
    * @param chash (String) Hash que se genera para la petición.
    * @param aplicacion (String) Nombre del aplicación o usuario que se registra. (Opcional)
    * @param firmaCascada (boolean) Indica si se permiten firmas en cascada. (Opcional)
    * @param firmaOrdenada (boolean) Indica si se deben realizar las firmas en orden. (Opcional)
    * @param notificaEmail (boolean)  Indica si el usuario quiere reibir notificaciones por Email.
    * @param notificaMovil (boolean) Indica si el usuario quiere recibir notificaciones por SMS.
    * @param notificaAviso (boolean) Indica si el usuario quiere recibir notificaciones de Aviso (al web principal).
    * @param fInicio (Calendar) Fecha de inicio de validez de la petición.
    * @param fCaducidad (Calendar) Fecha de caducidad de la petición. (Opcional)
    * @param remitenteNombre (String) Nombre del remitente.
    * @param remitenteEmail (String) Nombre de usuario de port@firmas del remitente.
    * @param remitenteMovil (String) Móvil del remitente. (Opcional)
    * @param dReferencia (String) Texto para identificar la petición en listados.
    * @param dAsunto (String) Texto asociado a la petición. (Opcional)
    * @param nPrioridad (BigDecimal) Prioridad de las firmas de la petición. Valor 1, 2 o 3. 1 => Urgente, 2 => Importante, 3 => Normal
    * @param usuario
    * @throws TrException
    */
   public void actualizarPeticion(
         String chash,
         String aplicacion,
         boolean firmaCascada,
         boolean firmaOrdenada,
         boolean notificaEmail,
         boolean notificaMovil,
         boolean notificaAviso,
         Calendar fInicio,
         Calendar fCaducidad,
         String remitenteNombre,
         String remitenteEmail,
         String remitenteMovil,
         String dReferencia,
         String dAsunto,
         BigDecimal nPrioridad,
         String usuario,
         String petChash,
         String tTexto) throws TrException
   {
      long resultado = 0;
      try
      {
         // Establecemos los valores por defecto
         if (nPrioridad == null) nPrioridad = new BigDecimal(DEFAULT_PRIORIDAD);
         resultado = this.pfirma.actualizarPeticion(
               chash,
               aplicacion,
               firmaCascada,
               firmaOrdenada,
               notificaEmail,
               notificaMovil,
               notificaAviso,
               fInicio,
               fCaducidad,
               remitenteNombre,
               remitenteEmail,
               remitenteMovil,
               dReferencia,
               dAsunto,
               nPrioridad,
               usuario,
               petChash,
               tTexto);
         // The service reports success only with 0. Any other value becomes
         // EXCP_ARGUMENTOS_ERRONEOS.
         if (resultado != 0)
         {
            throw new TrException(EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
         }
      }catch(TrException te){
      		throw te;
      }catch(Exception e){
      	// Only this method prints the stack trace before wrapping the error.
      	e.printStackTrace();
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
   }
   
   public PeticionWS consultarPeticion(String peticion) throws TrException
   {
	  PeticionWS pet = null;
      
      try
      {
         pet = this.pfirma.consultarPeticion(peticion);
         if (pet == null)
         {
            throw new TrException(EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
         }
         return pet;
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
   }
   
   public UsuarioWS[] consultarDestinatariosPeticion(String peticion) throws TrException
   {
      UsuarioWS[] usuarios = null;
      
      try
      {
         usuarios = this.pfirma.consultarDestinatariosPeticion(peticion);
         // An empty array is treated the same as null, so callers cannot tell "no recipients" from
         // a failed lookup. The same rule applies to every array-returning query below.
         if (usuarios == null || usuarios.length == 0)
         {
            throw new TrException(EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
         }
         return usuarios;
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
   }
   
   public void insertarDestinatarioPeticion(String dni, String peticion) throws TrException
   {
      long resultado = 0;
      try
      {
         resultado = this.pfirma.insertarDestinatarioPeticion(dni, peticion);
         if (resultado != 0)
         {
            throw new TrException(EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
         }
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      }
   }
   
   public void eliminarDestinatarioPeticion(String dni, String peticion) throws TrException
   {
      long resultado = 0;
      try
      {
         resultado = this.pfirma.eliminarDestinatarioPeticion(dni, peticion);
         if (resultado != 0)
         {
            throw new TrException(EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
         }
         
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      }
   }
   public UsuarioWS consultarUsuario(String dni) throws TrException
   {
      UsuarioWS usuario = null;
      
      try
      {
         usuario = this.pfirma.consultarUsuario(dni);
         if (usuario == null)
         {
            throw new TrException(EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
         }
         return usuario;
         
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
      
   }
   
   public DocumentoWS[] consultarDocumentosPeticion(String peticion) throws TrException
   {
      DocumentoWS[] documentos = null;
      
      try
      {
         documentos = this.pfirma.consultarDocumentosPeticion(peticion);
         if (documentos == null || documentos.length == 0)
         {
            throw new TrException(EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
         }
         return documentos;
         
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
   }
   
   public byte[] descargarDocumento(String documento) throws TrException
   {
      byte[] documentoBinario = null;
      
      try
      {
         documentoBinario = this.pfirma.descargarDocumento(documento);
         // A zero-length document is rejected just like a null one.
         if (documentoBinario == null || documentoBinario.length == 0)
         {
            throw new TrException(EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
         }
         return documentoBinario;
         
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
   }
   
   public void eliminarDocumentoPeticion(String documento) throws TrException
   {
      long resultado = 0;
      try
      {
         resultado = this.pfirma.eliminarDocumentoPeticion(documento);
         if (resultado != 0)
         {
            throw new TrException(EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
         }
         
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      }
   }
   
   /**
    * Función insertarDocumentoPeticion(String, String, String, String, byte[])
    * Inserta un documento en una petición. Devuelve el hash del documento insertado.
    * @param peticion (String) Hash identificativo de la petición.
    * @param tipoDoc (String) Tipo de documento. (Opcional)
    * @param nombreDoc (String) Nombre del documento.
    * @param tipoMime (String) mime del documento.
    * @param documento (byte[]) Documento en binario a firmar.
    * @return String Hash que se genera para el documentos al ser insertado en la petición.
    * @throws TrException
    */
   public String insertarDocumentoPeticion(
         String peticion,
         String tipoDoc,
         String nombreDoc,
         String tipoMime,
         byte[] documento) throws TrException
   {
      String hashDoc = "";
      try
      {
         // Establecemos que el tipo de documento a firmar si no nos lo han definido
         if (tipoDoc == null || tipoDoc.equals("")) {
            tipoDoc = DEFAULT_TIPODOCU;
         }
         hashDoc = this.pfirma.insertarDocumentoPeticion(peticion, tipoDoc, nombreDoc, tipoMime, documento);
         // A null or empty document hash is reported as EXCP_ARGUMENTOS_ERRONEOS, not as a failed
         // insert.
         if (hashDoc == null || hashDoc.equals(""))
         {
            throw new TrException(EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
         }
         return hashDoc;
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
   }
   
   public String[] valoresTiposDocumento() throws TrException
   {
      String[] tiposdocu = null;
      
      try
      {
         tiposdocu = this.pfirma.valoresTiposDocumento();
         if (tiposdocu == null || tiposdocu.length == 0) // No lo hemos encontrado
         {
            throw new TrException(EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
         }
         return tiposdocu;
         
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
      
   }
   
   public String[] consultarNotificacionesPeticion(String peticion) throws TrException
   {
      String[] notificaciones = null;
      
      try
      {
         notificaciones = this.pfirma.consultarNotificacionesPeticion(peticion);
         if (notificaciones == null || notificaciones.length == 0)
         {
            throw new TrException(EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
         }
         return notificaciones;
         
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
      
   }
   
   public void insertarNotificacionPeticion(String peticion, String estado) throws TrException
   {
      long resultado = 0;
      try
      {
         resultado = this.pfirma.insertarNotificacionPeticion(peticion, estado);
         if (resultado != 0)
         {
            throw new TrException(EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
         }
         
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      }
   }
   
   public void eliminarNotificacionPeticion(String peticion, String estado) throws TrException
   {
      try
      {
         long resultado = this.pfirma.eliminarNotificacionPeticion(peticion, estado);
         if (resultado != 0)
         {
            throw new TrException(EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
         }
         
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      }
   }
   
   public EntregaWS[] consultarEntregasPeticion(String peticion) throws TrException
   {
      EntregaWS[] entregas = null;
      
      try
      {
         entregas = this.pfirma.consultarEntregasPeticion(peticion);
         if (entregas == null || entregas.length == 0)
         {
            throw new TrException(EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
         }
         return entregas;
         
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
   }
   
   
   public String[] valoresEstados() throws TrException
   {
      String[] estados = null;
      
      try
      {
         estados = this.pfirma.valoresEstados();
         if (estados == null || estados.length == 0)
         {
            throw new TrException(EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
         }
         return estados;
         
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
   }
   
   public byte[] descargarPKCS7(String documento, String idTransaccion) throws TrException 
   {
      byte[] pkcs7 = null;
      
      try
      {
    	  // Only "TRUE" and "OPTIONAL", in any case, call the service. With any other value,
    	  // including null from the setter, the call is skipped and null is returned, so callers
    	  // must handle a null result.
    	  if(!"".equals(this.descargaPKCS7) && 
    		("TRUE".equalsIgnoreCase(this.descargaPKCS7) || "OPTIONAL".equalsIgnoreCase(this.descargaPKCS7)))
    	  {
	         pkcs7 = this.pfirma.descargarPKCS7(documento, idTransaccion);
	         if (pkcs7 == null || pkcs7.length == 0)
	         {
	            throw new TrException(EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
	         }
    	  }         
      }catch(TrException te){
    	  // With "OPTIONAL", a null or empty PKCS7 and any service failure are swallowed and the
    	  // method returns null. Only "TRUE" makes a missing PKCS7 an error.
    	  if("TRUE".equalsIgnoreCase(this.descargaPKCS7))
      		throw te;
      }catch(Exception e){
    	  if("TRUE".equalsIgnoreCase(this.descargaPKCS7))
    		  throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } 
      return pkcs7;
   }
   
   public void documentoAccion(
         String hashDoc,
         String estado,
         String accion,
         String tipo) throws TrException
   {
      long resultado = 0;
      try
      {
         resultado = this.pfirma.documentoAccion(hashDoc, estado, accion, tipo);
         if (resultado != 0)
         {
            throw new TrException(EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
         }
         
      }catch(TrException te){
      	throw te;
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
   }
   
   public String consultarObservacionesEntrega(String hashDoc, String dni) throws TrException
   {
      String observaciones = null;
      
      try
      {
         // Unlike the other queries, this one does not check its result, so null or empty
         // observations are returned as they are.
         observaciones = this.pfirma.consultarObservacionesEntrega(hashDoc, dni);
         
      }catch(Exception e){
         throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
      } //catch(Exception e)
      return observaciones;
   }
   
   /**
    * Unlike consultarUsuario, a null user gives false instead of an exception. Service errors
    * propagate as raw Exceptions, not TrException.
    */
   public boolean existeUsuario(String dni) throws Exception
   {
      boolean existe = false;
      
      UsuarioWS usuario = null;
      
      try
      {
         usuario = this.pfirma.consultarUsuario(dni);
         
         if (usuario != null) existe = true;
         
      }catch(Exception te){
      	throw te;
      }
      return existe;
   }
   
   public void eliminarPeticion(String hashPeticion) throws TrException {
	long resultado = 0;
	try{
		resultado = pfirma.eliminarPeticion(hashPeticion);
		if (resultado != 0)
		{
			// This TrException carries only a message and no error code. A non-zero result here
			// may mean the request was already signed.
			throw new TrException(MESG_ERROR_ELIMINAR_PETICION);
		}	
	}catch(TrException te){
		throw te;
	}catch(Exception e){
		throw new TrException(EXCP_ERROR_DESCONOCIDO, e.getMessage());
	} //catch(Exception e)
	
}

   
   //GETTERS AND SETTERS
   public String getDescargaPKCS7() {
	return descargaPKCS7;
}

/**
 * Stored as given, without upper-casing. descargarPKCS7 compares ignoring case, so "optional"
 * still works.
 */
public void setDescargaPKCS7(String descargaPKCS7) {
	this.descargaPKCS7 = descargaPKCS7;
}

}
