package ralreria.comp.ralreria;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;

import org.apache.axis.AxisFault;

import ralreria.bd.Conexion;
import ralreria.bd.trapi.tpo.TrComponente;
import ralreria.comp.TrConfiguracion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.ws.cliente.TrServicioWS;
import ralreria.ws.cliente.TrServicioWSServiceLocator;
import ralreria.ws.tpo.BusObject;
import ralreria.ws.tpo.TrDatosExpediente;
import ralreria.ws.tpo.TrExpedienteRelacionado;
import ralreria.ws.tpo.TrFaseActual;
import ralreria.ws.tpo.TrInteresadoExpediente;
import ralreria.ws.tpo.TrMensajeCondicionAccion;
import ralreria.ws.tpo.TrProcedimiento;
import ralreria.ws.tpo.TrTransicionPosible;

public class TrRalreria implements Serializable
{
  private static final long serialVersionUID = 37663853954832760L;

  private Conexion conexion = null;
  private Log log;

  /**
   * This is the default component name used by the single-argument constructor to look up
   * configuration.
   */
  public static final String TR_COMP = "TREW@";

  // Nombres de los datos especificos de la componente
  public static final String TR_PROTOCOLO = "PROTOCOLO";
  public static final String TR_PUERTO = "PUERTO";
  public static final String TR_RUTA = "RUTA";
  public static final String TR_TIMEOUT = "TIMEOUT";
  public static final String TR_ROL = "ROL";

  private TrConfiguracion conf;

  private String urlServicio;
  private long idComponente;
  private String rol;
  private long timeOut;
  
  private TrServicioWSServiceLocator ralreriaLocator;
  private TrServicioWS ralreria;
  
  /**
   * These error codes are negative values carried inside TrException. EXCP_SERVICIO covers both
   * construction failures and SOAP faults.
   */
  private static final long EXCP_OBJETO_NULO    = -20402;
  private static final long EXCP_SERVICIO       = -20408;
  private static final long EXCP_ERROR_DESCONOCIDO = -20414;
  
   //Descripción de los errores
  private static String MESG_OBJETO_NULO =  "El objeto esperado es nulo.";
  private static String MESG_SERVICIO = 	"Error de servicio.";
  
  /**
   * These ids are paired one to one with the WANTRE_ names below through getPrimitiva; changing
   * one side requires changing the other.
   */
  private static final long WANTRE_ConPro_id    = 1;
  private static final long WANTRE_AltExp_id    = 2;
  private static final long WANTRE_ConExp_id    = 3;
  private static final long WANTRE_ConFasAct_id = 4;
  private static final long WANTRE_ConTra_id    = 5;
  private static final long WANTRE_TraExp_id    = 6;
  private static final long WANTRE_EnvDatExp_id = 7;
  private static final long WANTRE_DevDatExp_id = 8;
  private static final long WANTRE_EnvDocExp_id = 9;
  private static final long WANTRE_BorExp_id    = 10;
    
  private static String WANTRE_ConPro    = "WANTRE_ConsultarProcedimientos";
  private static String WANTRE_AltExp    = "WANTRE_AltaExpediente";
  private static String WANTRE_ConExp    = "WANTRE_ConsultarExpediente";
  private static String WANTRE_ConFasAct = "WANTRE_ConsultarFaseActual";
  private static String WANTRE_ConTra    = "WANTRE_ConsultarTransiciones";
  private static String WANTRE_TraExp    = "WANTRE_TramitarExpediente";
  private static String WANTRE_EnvDatExp = "WANTRE_EnviarDatosExpediente";
  private static String WANTRE_DevDatExp = "WANTRE_DevolverDatosExpediente";
  private static String WANTRE_EnvDocExp = "WANTRE_EnviarDocumentoExpediente";
  private static String WANTRE_BorExp    = "WANTRE_BorrarExpediente";

  /**
   * Constructor de la clase TrRalreria.
   *
   */
  public TrRalreria(Conexion conexion, String comp) throws TrException
  {
    try
    {
      this.log = new Log(this.getClass().getName());
      this.log.info("Inicializando componente Trew@");
      
      this.conexion = conexion;

      // Recupero la configuración de la componente
      this.log.debug("Recupero la configuración de la componente " + comp +  ".");
      this.conf = new TrConfiguracion(this.conexion);

      // Leo la Componente
      this.log.debug("Recupero la Componente.");
      TrComponente componente = this.conf.getComponente(comp);
      
      // Leo datos de la Componente
      this.log.debug("Recupero los Datos Componente.");
      // CODWANDA becomes the destination component id sent with every request.
      this.idComponente = componente.getCODWANDA();
      this.log.debug("ID Componente: " + this.idComponente);
      
      String direccionIP = componente.getDIRECCIONIP();
      this.log.debug("direccionIP: " + direccionIP);
     
      String protocolo = this.conf.getDatoComponente(componente.getREFCOMPONENTE(), TR_PROTOCOLO).getVALOR();
      this.log.debug("protocolo: " + protocolo);
      
      String puerto = "";
      // The port is optional. When PUERTO or its value is null no ":" is added, so the URL carries no
      // port and the protocol default applies. For example PUERTO "8080" gives ":8080".
      if(this.conf.getDatoComponente(componente.getREFCOMPONENTE(), TR_PUERTO) != null && this.conf.getDatoComponente(componente.getREFCOMPONENTE(), TR_PUERTO).getVALOR() != null)
        puerto = ":" + this.conf.getDatoComponente(componente.getREFCOMPONENTE(), TR_PUERTO).getVALOR();
      this.log.debug("puerto: " + puerto);
      
      String ruta = this.conf.getDatoComponente(componente.getREFCOMPONENTE(), TR_RUTA).getVALOR();
      this.log.debug("ruta: " + ruta);
      
      this.rol = this.conf.getDatoComponente(componente.getREFCOMPONENTE(), TR_ROL).getVALOR();
      this.log.debug("rol: " + this.rol);

      // TIMEOUT must hold a plain integer. A non-numeric value throws NumberFormatException, which
      // the generic catch below turns into EXCP_SERVICIO.
      this.timeOut = Long.parseLong(this.conf.getDatoComponente(componente.getREFCOMPONENTE(), TR_TIMEOUT).getVALOR());
      this.log.debug("timeout de respuesta: " + this.timeOut);
      
      // Construyo la url de conexion con el servicio web
      this.urlServicio = protocolo + "://" + direccionIP + puerto + ruta;
      this.log.info("URL del servicio: " + this.urlServicio);
            
      this.ralreriaLocator = new TrServicioWSServiceLocator();
      this.ralreria = ralreriaLocator.getTrServicioWS(new URL(this.urlServicio));
      
    }
    catch(TrException tre)
    {
      this.log.error("Error no esperado: " + tre.getErrorCode());
      throw tre;
    }
    catch(Exception e)
    {
      this.log.error(e.getMessage());
      throw new TrException( EXCP_SERVICIO, MESG_SERVICIO );
    }
  }
  
  /**
   * Constructor de la clase TrRalreria.
   *
   */
  public TrRalreria(Conexion conexion) throws TrException
  {
    this(conexion, TR_COMP);
  }

  /**
   * This constructor only sets the connection, the configuration and the service endpoint. rol and
   * idComponente stay null or 0, and timeOut stays 0, yet getBusObject reads all of them.
   */
  public TrRalreria(Conexion conexion, URL urlServicio) throws TrException
  {
    try
    {
      this.log = new Log(this.getClass().getName());
      this.log.info("Inicializando componente Trew@");
      
      this.conexion = conexion;

      this.conf = new TrConfiguracion(this.conexion);

      // A null URL and a URL whose text is empty are both rejected with EXCP_OBJETO_NULO before
      // the locator is built.
      if(urlServicio == null || urlServicio.toString().equals("")) 
      {
        this.log.error("La dirección IP es nula.");
        throw new TrException( EXCP_OBJETO_NULO, MESG_OBJETO_NULO );
      }

      // Construyo la url de conexion con el servicio web
      this.urlServicio = urlServicio.toString();
      this.log.info("URL del servicio: " + this.urlServicio);
      
      this.ralreriaLocator = new TrServicioWSServiceLocator();
      // The URL is rebuilt from its own text, so a MalformedURLException here also ends up as
      // EXCP_SERVICIO.
      this.ralreria = ralreriaLocator.getTrServicioWS(new URL(this.urlServicio));
      
    }
    catch(TrException tre)
    {
      this.log.error("Error no esperado.");
      throw tre;
    }
    catch(Exception e)
    {
      this.log.error(e.getMessage());
      throw new TrException( EXCP_SERVICIO, MESG_SERVICIO );
    }
  }


  // Devuelve el identificador de la primitiva a partir de su nombre (0 si no se reconoce)
  private long getPrimitiva(String primitiva)
  {
    // 0 is returned for any name that matches none of the WANTRE_ names; the known primitives map
    // to 1 through 10.
    long primitivaId = 0;

    if (primitiva.equals(WANTRE_ConPro))
      primitivaId = WANTRE_ConPro_id;

    else if (primitiva.equals(WANTRE_AltExp))
      primitivaId = WANTRE_AltExp_id;

    else if (primitiva.equals(WANTRE_ConExp))
      primitivaId = WANTRE_ConExp_id;

    else if (primitiva.equals(WANTRE_ConFasAct))
      primitivaId = WANTRE_ConFasAct_id;

    else if (primitiva.equals(WANTRE_ConTra))
      primitivaId = WANTRE_ConTra_id;

    else if (primitiva.equals(WANTRE_TraExp))
      primitivaId = WANTRE_TraExp_id;

    else if (primitiva.endsWith(WANTRE_EnvDatExp))
      primitivaId = WANTRE_EnvDatExp_id;

    else if (primitiva.equals(WANTRE_DevDatExp))
      primitivaId = WANTRE_DevDatExp_id;

    else if (primitiva.equals(WANTRE_EnvDocExp))
      primitivaId = WANTRE_EnvDocExp_id;

    else if (primitiva.equals(WANTRE_BorExp))
      primitivaId = WANTRE_BorExp_id;

    return primitivaId;
  }

  /** Este método devuelve un objeto BusObject que se construye insertando los parámetros que se reciben en los atributos de la clase.
   * @param primitiva Nombre Primitiva
   * @return objeto BusObject
   */
  private BusObject getBusObject(String primitiva) throws TrException
  {
    // Every request sends the primitive name together with its numeric id, the destination
    // component, user, role and response timeout.
    BusObject bo = new BusObject();

    bo.setNombrePrimitiva(primitiva);
    bo.setIdPrimitiva(this.getPrimitiva(primitiva));
    bo.setIdComponenteDestino(this.idComponente);
    bo.setUsuario(this.conf.getUsuario());
    bo.setRol(this.rol);
    bo.setTimeOutRespuesta(this.timeOut);

    return bo;
  }
  
  
  
  
  /** Obtener la lista de procedimientos que el organismo dispone
   * @param idProcedimiento - Identificador del procedimiento
   * @param procedimiento - Nombre del procedimiento
   * @param sistema - Sistema al que pertenece el procedimiento
   * @return Lista de procedimientos
   * @throws TrException
   */
  public TrProcedimiento[] consultarProcedimientos(String idProcedimiento, String procedimiento, String sistema) throws TrException
  {
    TrProcedimiento procedimientos[] = null;

    try
    {
      // The array is returned exactly as the service sends it and may be null or empty. The three
      // filters are passed through unchanged.
      procedimientos = this.ralreria.consultarProcedimientos(this.getBusObject(WANTRE_ConPro), idProcedimiento, procedimiento, sistema);
      return procedimientos;
    }
    catch(AxisFault ae)
    {
      throw new TrException( EXCP_SERVICIO, "("+ae.getFaultCode()+") "+ae.getFaultString());
    }
    catch(Exception e)
    {
      throw new TrException( EXCP_ERROR_DESCONOCIDO, e.getMessage());
    }
  }
  
  /** Este servicio web permite dar de alta expedientes, es decir crear nuevas instancias de un procedimiento.
   * @param idProcedimiento - Identificador del Procedimiento
   * @param numExpediente - Número de expediente local
   * @param tituloExpediente - Título del expediente
   * @param expedientesRelacionados - Expedientes relacionados con este nuevo expediente
   * @param fechaAlta - Fecha de alta del expediente
   * @param interesados - Interesados en el expediente
   * @param organismoPertenece - Organismo en el que se realiza el trámite
   * @param organismoEnvia - Organismo que tramita el expediente
   * @param observaciones - Información adicional
   * @return Identificador del expediente
   * @throws TrException
   */
   public BigDecimal altaExpediente(String idProcedimiento, String numExpediente, String tituloExpediente, TrExpedienteRelacionado[] expedientesRelacionados, String fechaAlta, TrInteresadoExpediente[] interesados, String organismoPertenece, String organismoEnvia, String observaciones) throws TrException
   {
    BigDecimal expediente = null;

    try
    {
      // The new expediente identifier comes back as a BigDecimal. Dates such as fechaAlta travel
      // as strings in whatever format the service expects.
      expediente = this.ralreria.altaExpediente(this.getBusObject(WANTRE_AltExp), idProcedimiento, numExpediente, tituloExpediente, expedientesRelacionados, fechaAlta, interesados, organismoPertenece, organismoEnvia, observaciones);
      return expediente;
    }
    catch(AxisFault ae)
    {
      throw new TrException( EXCP_SERVICIO, "("+ae.getFaultCode()+") "+ae.getFaultString());
    }
    catch(Exception e)
    {
      throw new TrException( EXCP_ERROR_DESCONOCIDO, e.getMessage());
    }
   }
   
   /** Obtener los datos asociados a un expediente. Dado el identificador del expediente, se devolverán los datos relacionados con el expediente.
    * @param idExpediente - Identificador del expediente
    * @return Datos relacionados con el expediente.
    * @throws TrException
    */
   public TrDatosExpediente consultarExpediente(String idExpediente) throws TrException
   {
    TrDatosExpediente expediente;

    try
    {
      expediente = this.ralreria.consultarExpediente(this.getBusObject(WANTRE_ConExp), idExpediente);
      return expediente;
    }
    catch(AxisFault ae)
    {
      throw new TrException( EXCP_SERVICIO, "("+ae.getFaultCode()+") "+ae.getFaultString());
    }
    catch(Exception e)
    {
      throw new TrException( EXCP_ERROR_DESCONOCIDO, e.getMessage());
    }
   }
   
   /** Obtiene las fases en las que está un expediente.
    * @param idExpediente - Identificador del expediente
    * @return - Fases activas
    * @throws TrException
    */
   public TrFaseActual[] consultarFaseActual(String idExpediente) throws TrException
   {
    TrFaseActual fases[] = null;

    try
    {
      fases = this.ralreria.consultarFaseActual(this.getBusObject(WANTRE_ConFasAct), idExpediente);
      return fases;
    }
    catch(AxisFault ae)
    {
      throw new TrException( EXCP_SERVICIO, "("+ae.getFaultCode()+") "+ae.getFaultString());
    }
    catch(Exception e)
    {
      throw new TrException( EXCP_ERROR_DESCONOCIDO, e.getMessage());
    }
   }
   
   /** Consultar las posibles transiciones que el tramitador tiene en un expediente.
    * @param idExpediente - Identificador del expediente
    * @param idFase - Identificador de fase en que se encuentra en expediente
    * @return Transiciones disponibles por el usuario.
    * @throws TrException
    */
   public TrTransicionPosible[] consultarTransiciones(String idExpediente, BigDecimal idFase) throws TrException
   {
    TrTransicionPosible transiciones[] = null;

    try
    {
      transiciones = this.ralreria.consultarTransiciones(this.getBusObject(WANTRE_ConTra), idExpediente, idFase);
      return transiciones;
    }
    catch(AxisFault ae)
    {
      throw new TrException( EXCP_SERVICIO, "("+ae.getFaultCode()+") "+ae.getFaultString());
    }
    catch(Exception e)
    {
      throw new TrException( EXCP_ERROR_DESCONOCIDO, e.getMessage());
    }
   }
   
   /** Servicio web que permite tramitar un expediente.
    * @param idExpediente - Identificador del expediente
    * @param idTransicion - Identificador de la transición por la que avanzar el expediente
    * @param idFase - Identificador de la fase en la que se tramitará el expediente
    * @param fecha - Fecha de entrada en la fase
    * @param fechaLimite - Fecha limite de permanecia en la fase
    * @param tipoReserva - Tipo de reserva
    * @param observaciones - Informacion adicional
    * @return Un conjunto de mensajes que informan sobre las acciones realizadas o mensajes informativos
    * @throws TrException
    */
   public TrMensajeCondicionAccion[] tramitarExpediente(String idExpediente, BigDecimal idTransicion, BigDecimal idFase, String fecha, String fechaLimite, String tipoReserva, String observaciones) throws TrException
   {
    TrMensajeCondicionAccion acciones[] = null;

    try
    {
      // The returned messages report both the actions performed and informational notes, so a
      // successful call can still carry warnings for the caller to show.
      acciones = this.ralreria.tramitarExpediente(this.getBusObject(WANTRE_TraExp), idExpediente, idTransicion, idFase, fecha, fechaLimite, tipoReserva, observaciones);
      return acciones;
    }
    catch(AxisFault ae)
    {
      throw new TrException( EXCP_SERVICIO, "("+ae.getFaultCode()+") "+ae.getFaultString());
    }
    catch(Exception e)
    {
      throw new TrException( EXCP_ERROR_DESCONOCIDO, e.getMessage());
    }
   }
   
   /** Enviar los datos de un expediente.
    * @param idExpediente - Identificador del expediente
    * @param mensajeXML - Mensaje XML con los datos
    * @throws TrException
    */
   public void enviarDatosExpediente(String idExpediente, String mensajeXML) throws TrException
   {
    try
    {
      // No result is returned; success is only the absence of an exception.
      this.ralreria.enviarDatosExpediente(this.getBusObject(WANTRE_EnvDatExp), idExpediente, mensajeXML);
    }
    catch(AxisFault ae)
    {
      throw new TrException( EXCP_SERVICIO, "("+ae.getFaultCode()+") "+ae.getFaultString());
    }
    catch(Exception e)
    {
      throw new TrException( EXCP_ERROR_DESCONOCIDO, e.getMessage());
    }
   }
   
   /** Obtener los datos de un expediente.
    * @param idExpediente - Identificador del expediente
    * @return Mensaje XML con los datos obtenidos
    * @throws TrException
    */
   public String devolverDatosExpediente(String idExpediente) throws TrException
   {
    String datosExpediente = "";

    try
    {
      datosExpediente = this.ralreria.devolverDatosExpediente(this.getBusObject(WANTRE_DevDatExp), idExpediente);
      return datosExpediente;
    }
    catch(AxisFault ae)
    {
      throw new TrException( EXCP_SERVICIO, "("+ae.getFaultCode()+") "+ae.getFaultString());
    }
    catch(Exception e)
    {
      throw new TrException( EXCP_ERROR_DESCONOCIDO, e.getMessage());
    }
   }
   
   /** Enviar un documento y asociarlo al expediente.
    * @param idExpediente - Identificador del expediente
    * @param idFase - Identificador de fase
    * @param idTipoDocumento - Identificador del tipo de documento
    * @param nombre - Nombre del documento
    * @param fecha - Fecha del documento
    * @param observaciones - Informacion adicional
    * @param formato - Formato de digitalizacion
    * @param nombreFichero - Nombre del fichero que se envía
    * @param documento - Fichero con el documento
    * @throws TrException
    */
   public void enviarDocumento(String idExpediente, BigDecimal idFase, String idTipoDocumento, String nombre, String fecha, String observaciones, String formato, String nombreFichero, byte[] documento) throws TrException
   {
    try
    {
      // The whole document is sent inline as a byte array within a single request.
      this.ralreria.enviarDocumento(this.getBusObject(WANTRE_EnvDocExp), idExpediente, idFase, idTipoDocumento, nombre, fecha, observaciones, formato, nombreFichero, documento);
    }
    catch(AxisFault ae)
    {
      throw new TrException( EXCP_SERVICIO, "("+ae.getFaultCode()+") "+ae.getFaultString());
    }
    catch(Exception e)
    {
      throw new TrException( EXCP_ERROR_DESCONOCIDO, e.getMessage());
    }
   }
   
   /** Borrar el expediente.
    * @param idExpediente - Identificador del expediente
    * @throws TrException
    */
   public void borrarExpediente(String idExpediente) throws TrException
   {
    try
    {
      // No result is returned; a failed deletion shows up only as a TrException.
      this.ralreria.borrarExpediente(this.getBusObject(WANTRE_BorExp), idExpediente);
    }
    catch(AxisFault ae)
    {
      throw new TrException( EXCP_SERVICIO, "("+ae.getFaultCode()+") "+ae.getFaultString());
    }
    catch(Exception e)
    {
      throw new TrException( EXCP_ERROR_DESCONOCIDO, e.getMessage());
    }
   }
  
}
