package ralreria.comp.bus;

import es.wawa.bus.busExceptionType.BusExceptionType;
import es.wawa.bus.busObjectType.BusObjectType;
import es.wawa.bus.ciudadanoType.CiudadanoType;
import es.wawa.bus.datosContactoType.DatosContactoType;
import es.wawa.bus.empresaType.EmpresaType;
import es.wawa.bus.expedienteMultiple.ExpedienteMultiple;
import es.wawa.bus.expedienteType.ExpedienteType;
import es.wawa.bus.expedienteType.ExpedienteTypeInteresados;
import es.wawa.bus.expedienteType.ExpedienteTypeProcedimiento;
import es.wawa.bus.faseType.FaseType;
import es.wawa.bus.interesado.InteresadoMultiple;
import es.wawa.bus.interesadoType.InteresadoType;
import es.wawa.bus.procedimientoType.ProcedimientoType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.openuri.www.ExpedientesLocator;
import org.openuri.www.ExpedientesSoap;
import org.openuri.www.InteresadosLocator;
import org.openuri.www.InteresadosSoap;

import ralreria.bd.Conexion;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrComponente;
import ralreria.bd.trapi.trapiui.tpo.TrDatosContacto;
import ralreria.bd.trapi.trapiui.tpo.TrExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrRazonInteres;
import ralreria.bd.trapi.trapiui.tpo.TrTipoIdentificador;
import ralreria.bd.trapi.trapiui.tpo.TrTipoVia;
import ralreria.bd.trapi.trapiui.tpo.dao.TrDatosContactoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrDefProcedimientoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrExpedienteFaseDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrInteresadoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrInteresadoExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrRazonInteresDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoIdentificadorDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoViaDAO;
import ralreria.comp.TrConfiguracion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.TrUtil;

/**
 * Clase TrBus. Componente para la comunicación con el bus W@nda.
 * Informa al bus las altas, modificaciones y borrados de expedientes, interesados,
 * interesados-expediente y fases de expediente, siempre que el procedimiento
 * del expediente sea informable.
 */
public class TrBus implements Serializable {

  private static final long serialVersionUID = 953687339862620853L;

  private Conexion conexion = null;
  private Log log = null;

  public final static String BUS_PROTOCOLO = "PROTOCOLO";
  public final static String BUS_PUERTO = "PUERTO";
  public final static String BUS_TIMEOUT = "TIMEOUT";
  public final static String BUS_ROL = "ROL";
  public final static String BUS_RUTA_EXPEDIENTES = "EXPEDIENTES";
  public final static String BUS_RUTA_PROCEDIMIENTOS = "PROCEDIMIENTOS";
  public final static String BUS_RUTA_INTERESADOS = "INTERESADOS";
  public final static String BUS_RUTA_DOCUMENTOS = "DOCUMENTOS";
  public final static String ESTADO_FASE_ABIERTA = "EF01";
  public final static String ESTADO_FASE_CERRADA = "EF02";
  /**
   * Internal marker for a fase opened and closed in the same step. informarFases splits it into an
   * open call and a close call and never sends it as is.
   */
  public final static String ESTADO_FASE_ABIERTACERRADA = "ABRIRCERRAR";
  /**
   * Only EE01 is sent by this class, because obtenerExpedienteBus always reports the expediente as
   * open.
   */
  public final static String ESTADO_EXP_ABIERTO = "EE01";
  public final static String ESTADO_EXP_ARCHIVADO = "EE02";
  public final static String ESTADO_EXP_ARCH_DEFINITIVO = "EE03";
  public final static String ESTADO_EXP_CERRADO = "EE04";
  public final static String ESTADO_EXP_EXPURGADO = "EE05";

  /**
   * Sent as the título when the expediente has none.
   */
  public final static String VALOR_OPCIONAL = "(Desconocido)";

  private TrConfiguracion conf = null;
  private String usuario = null;
  private String urlServicio = null;

  private String rutaProcedimientos = null;
  private String rutaExpedientes = null;
  private String rutaDocumentos = null;
  private String rutaInteresados = null;
  private String idComponente;
  private String rol;
  private String timeOut;

  /**
   * A single date pattern is used for every date sent, including the header timestamp.
   */
  private final String formatoFecha = "DD/MM/YYYY HH24:MI:SS";

  // Tipos de servicio
  public final static int WS_PROCEDIMIENTOS = 1;
  public final static int WS_EXPEDIENTES = 2;
  public final static int WS_DOCUMENTOS = 3;
  public final static int WS_INTERESADOS = 4;

  // Clientes del bus
  private boolean clienteProcInicializado = false;
  /**
   * Stays null until inicializarClienteExpedientes runs, and the flag below records that.
   */
  private ExpedientesSoap clienteExp = null;
  private boolean clienteExpInicializado = false;
  private boolean clienteDocInicializado = false;
  private InteresadosSoap clienteInte = null;
  private boolean clienteInteInicializado = false;

  // Código de error (no funcional)
  private final static long EXCP_SERVICIO = -20408L;

  // Errores que no deben ser mostrados al usuario (solamente quedarán en los logs)
  private final List erroresNoInluyenRalreria = new ArrayList();

  // Listado de operaciones con el bus
  // Procedimientos
  private static String WANBUS_BuscarProcedimientoFamilia = "WANBUS_BuscarProcedimientoFamilia";
  private static String WANBUS_RecuperarProcedimientoFamilia = "WANBUS_RecuperarProcedimientoFamilia";
  private static String WANBUS_ModificarProcedimientoFamilia = "WANBUS_ModificarProcedimientoFamilia";
  private static String WANBUS_CrearProcedimientoFamilia = "WANBUS_CrearProcedimientoFamilia";
  private static String WANBUS_CrearNormativa = "WANBUS_CrearNormativa";
  private static String WANBUS_AnularProcedimientoFamilia = "WANBUS_AnularProcedimientoFamilia";
  private static String WANBUS_BorrarProcedimientoFamilia = "WANBUS_BorrarProcedimientoFamilia";
  // Expedientes
  private static String WANBUS_ConsultarExpediente = "WANBUS_ConsultarExpediente";
  private static String WANBUS_CrearExpediente = "WANBUS_CrearExpediente";
  private static String WANBUS_AbrirFase = "WANBUS_AbrirFase";
  private static String WANBUS_CerrarFase = "WANBUS_CerrarFase";
  private static String WANBUS_CerrarAbrirFase = "WANBUS_CerrarAbrirFase";
  private static String WANBUS_BorrarFase = "WANBUS_BorrarFase";
  private static String WANBUS_AnadirDatosFase = "WANBUS_AnadirDatosFase";
  private static String WANBUS_BorrarDatosFase = "WANBUS_BorrarDatosFase";
  private static String WANBUS_ModificarExpediente = "WANBUS_ModificarExpediente";
  private static String WANBUS_BorrarExpediente = "WANBUS_BorrarExpediente";
  private static String WANBUS_SolicitarValidacionDescriptor = "WANBUS_SolicitarValidacionDescriptor";
  private static String WANBUS_SolicitarValidacionSerie = "WANBUS_SolicitarValidacionSerie";
  private static String WANBUS_RalreriaBorrarExpediente = "WANBUS_RalreriaBorrarExpediente";
  private static String WANBUS_RalreriaConsultarTransiciones = "WANBUS_RalreriaConsultarTransiciones";
  private static String WANBUS_RalreriaConsultarFaseActual = "WANBUS_RalreriaConsultarFaseActual";
  private static String WANBUS_RalreriaConsultarExpediente = "WANBUS_RalreriaConsultarExpediente";
  private static String WANBUS_RalreriaTramitarExpediente = "WANBUS_RalreriaTramitarExpediente";
  private static String WANBUS_RalreriaEnviarDatosExpediente = "WANBUS_RalreriaEnviarDatosExpediente";
  private static String WANBUS_RalreriaDevolverDatosExpediente = "WANBUS_RalreriaDevolverDatosExpediente";
  private static String WANBUS_BorrarInteresadoExpediente = "WANBUS_BorrarInteresadoExpediente";
  private static String WANBUS_ModificarInteresadoExpediente = "WANBUS_ModificarInteresadoExpediente";
  // Documentos
  private static String WANBUS_WardaCrearFirmaAnexo = "WANBUS_WardaCrearFirmaAnexo";
  private static String WANBUS_ConsultarDocumento = "WANBUS_ConsultarDocumento";
  private static String WANBUS_BuscarDocumento = "WANBUS_BuscarDocumento";
  private static String WANBUS_WardaModificarDocumentoAnexo = "WANBUS_WardaModificarDocumentoAnexo";
  private static String WANBUS_WardaBorrarDocumentoAnexo = "WANBUS_WardaBorrarDocumentoAnexo";
  private static String WANBUS_WardaBorrarDocumento = "WANBUS_WardaBorrarDocumento";
  private static String WANBUS_WardaCrearDocumentoAnexo = "WANBUS_WardaCrearDocumentoAnexo";
  // Interesados
  private static String WANBUS_CrearCiudadanoEmpresa = "WANBUS_CrearCiudadanoEmpresa";
  private static String WANBUS_BorrarCiudadanoEmpresa = "WANBUS_BorrarCiudadanoEmpresa";
  private static String WANBUS_ConsultarExisteCiudadanoEmpresa = "WANBUS_ConsultarExisteCiudadanoEmpresa";
  private static String WANBUS_ConsultarDatosCiudadanoEmpresa = "WANBUS_ConsultarDatosCiudadanoEmpresa";
  private static String WANBUS_ModificarInteresado = "WANBUS_ModificarInteresado";

  // Listado de IDs de las operaciones con el bus
  // Procedimientos
  private static String WANBUS_BuscarProcedimientoFamilia_ID = "101";
  private static String WANBUS_RecuperarProcedimientoFamilia_ID = "102";
  private static String WANBUS_ModificarProcedimientoFamilia_ID = "103";
  private static String WANBUS_CrearProcedimientoFamilia_ID = "104";
  private static String WANBUS_CrearNormativa_ID = "105";
  private static String WANBUS_AnularProcedimientoFamilia_ID = "106";
  private static String WANBUS_BorrarProcedimientoFamilia_ID = "107";
  // Expedientes
  private static String WANBUS_ConsultarExpediente_ID = "201";
  private static String WANBUS_CrearExpediente_ID = "202";
  private static String WANBUS_AbrirFase_ID = "203";
  private static String WANBUS_CerrarFase_ID = "204";
  private static String WANBUS_CerrarAbrirFase_ID = "205";
  private static String WANBUS_BorrarFase_ID = "206";
  private static String WANBUS_AnadirDatosFase_ID = "207";
  private static String WANBUS_BorrarDatosFase_ID = "208";
  private static String WANBUS_ModificarExpediente_ID = "209";
  private static String WANBUS_BorrarExpediente_ID = "210";
  private static String WANBUS_SolicitarValidacionDescriptor_ID = "211";
  private static String WANBUS_SolicitarValidacionSerie_ID = "212";
  private static String WANBUS_RalreriaBorrarExpediente_ID = "213";
  private static String WANBUS_RalreriaConsultarTransiciones_ID = "214";
  private static String WANBUS_RalreriaConsultarFaseActual_ID = "215";
  private static String WANBUS_RalreriaConsultarExpediente_ID = "216";
  private static String WANBUS_RalreriaTramitarExpediente_ID = "217";
  private static String WANBUS_RalreriaEnviarDatosExpediente_ID = "218";
  private static String WANBUS_RalreriaDevolverDatosExpediente_ID = "219";
  // Documentos
  private static String WANBUS_WardaCrearFirmaAnexo_ID = "301";
  private static String WANBUS_ConsultarDocumento_ID = "302";
  private static String WANBUS_BuscarDocumento_ID = "303";
  private static String WANBUS_WardaModificarDocumentoAnexo_ID = "304";
  private static String WANBUS_WardaBorrarDocumentoAnexo_ID = "305";
  private static String WANBUS_WardaBorrarDocumento_ID = "306";
  private static String WANBUS_WardaCrearDocumentoAnexo_ID = "307";
  // Interesados
  private static String WANBUS_CrearCiudadanoEmpresa_ID = "401";
  private static String WANBUS_BorrarCiudadanoEmpresa_ID = "402";
  private static String WANBUS_ConsultarExisteCiudadanoEmpresa_ID = "403";
  private static String WANBUS_ConsultarDatosCiudadanoEmpresa_ID = "404";

  /** Creador de clase */
  public TrBus(final Conexion conexion,
      final TpoPK idComp,
      final String usua) throws TrException {
    try {
      log = new Log(this.getClass().getName());
      log.info("Inicializando componente TrBus.");
      this.conexion = conexion;
      log.debug("Recupero la configuración de la componente " + idComp + ".");
      conf = new TrConfiguracion(this.conexion);

      // obtenemos el componente Ralreria Bus
      log.debug("Recupero la Componente.");
      TrComponente componente = conf.getComponente(idComp);

      // obtenemos los datos del bus
      log.debug("Recupero los Datos Componente.");
      TrBusDAO busDAO = new TrBusDAO(this.conexion);
      // The tramitador id doubles as idComponente in every message header.
      idComponente = busDAO.obtenerIdTramitador();
      log.debug("código W@nda de componente: " + idComponente);
      String direccionIP = componente.getDIRECCIONIP();
      log.debug("direccionIP: " + direccionIP);
      // PROTOCOLO and every RUTA_* entry are read without a null check. If one is missing, the
      // call fails and the constructor throws a TrException with EXCP_SERVICIO.
      String protocolo = conf.getDatoComponente(componente.getREFCOMPONENTE(), BUS_PROTOCOLO).getVALOR();
      log.debug("protocolo: " + protocolo);
      String puerto = "";
      // PUERTO is optional. When present it is stored with its leading colon so it can be
      // concatenated straight into the URL.
      if (conf.getDatoComponente(componente.getREFCOMPONENTE(), BUS_PUERTO) != null) {
        puerto = ":" + conf.getDatoComponente(componente.getREFCOMPONENTE(), BUS_PUERTO).getVALOR();
      }
      log.debug("puerto: " + puerto);
      rutaProcedimientos = conf.getDatoComponente(componente.getREFCOMPONENTE(), BUS_RUTA_PROCEDIMIENTOS).getVALOR();
      log.debug("rutaProcedimientos: " + rutaProcedimientos);
      rutaExpedientes = conf.getDatoComponente(componente.getREFCOMPONENTE(), BUS_RUTA_EXPEDIENTES).getVALOR();
      log.debug("rutaExpedientes: " + rutaExpedientes);
      rutaDocumentos = conf.getDatoComponente(componente.getREFCOMPONENTE(), BUS_RUTA_DOCUMENTOS).getVALOR();
      log.debug("rutaDocumentos: " + rutaDocumentos);
      rutaInteresados = conf.getDatoComponente(componente.getREFCOMPONENTE(), BUS_RUTA_INTERESADOS).getVALOR();
      log.debug("rutaInteresados: " + rutaInteresados);
      // ROL and TIMEOUT are optional here and stay null when absent.
      if (conf.getDatoComponente(componente.getREFCOMPONENTE(), BUS_ROL) != null) {
        rol = conf.getDatoComponente(componente.getREFCOMPONENTE(), BUS_ROL).getVALOR();
      }
      log.debug("rol: " + rol);
      if (conf.getDatoComponente(componente.getREFCOMPONENTE(), BUS_TIMEOUT) != null) {
        timeOut = conf.getDatoComponente(componente.getREFCOMPONENTE(), BUS_TIMEOUT).getVALOR();
      }
      log.debug("timeout de respuesta: " + timeOut);

      // obtenemos el usuario
      usuario = usua;
      log.debug("Usuario: " + usuario);

      // construimos la url del servicio
      urlServicio = protocolo + "://" + direccionIP + puerto;
      // The list is filled once per instance and read by tratarException.
      addErroresNoInfluyenRalreria();
    } catch (TrException tre) {
      // A TrException passes through unchanged; anything else is wrapped with EXCP_SERVICIO.
      log.error("Error no esperado: " + tre.getErrorCode());
      throw tre;
    } catch (Exception e) {
      log.error(e.getMessage());
      throw new TrException(EXCP_SERVICIO, e.getMessage());
    }
  }

  /**
   * Inicializa el cliente del bus para ejecutar las primitivas
   * de procedimientos.
   * @throws TrException
   */
  public void inicializarClienteProcedimientos() throws TrException {
    // No client object is created for procedimientos; only the flag is set.
    // inicializarClienteDocumentos does the same for documentos.
    try {
      log.debug("Inicializamos cliente del bus para procedimientos. Url: " + urlServicio + rutaProcedimientos);
      setClienteProcInicializado(true);
    } catch (Exception ex) {
      throw new TrException(ex.getMessage());
    }
  }

  /**
   * Inicializa el cliente del bus para ejecutar las primitivas
   * de expedientes.
   * @throws TrException
   */
  public void inicializarClienteExpedientes() throws TrException {
    // obtenemos el cliente de Expedientes
    try {
      log.debug("Inicializamos cliente del bus para expedientes. Url: " + urlServicio + rutaExpedientes);
      // Clients are created lazily, and each public operation checks its flag before calling. A
      // malformed URL built from the configuration ends up here as a TrException.
      ExpedientesLocator expLocator = new ExpedientesLocator();
      clienteExp = expLocator.getexpedientesSoap(new URL(urlServicio + rutaExpedientes));
      setClienteExpInicializado(true);
    } catch (Exception ex) {
      throw new TrException(ex.getMessage());
    }
  }

  /**
   * Inicializa el cliente del bus para ejecutar las primitivas
   * de documentos.
   * @throws TrException
   */
  public void inicializarClienteDocumentos() throws TrException {
    try {
      log.debug("Inicializamos cliente del bus para documentos. Url: " + urlServicio + rutaDocumentos);
      setClienteDocInicializado(true);
    } catch (Exception ex) {
      throw new TrException(ex.getMessage());
    }
  }

  /**
   * Inicializa el cliente del bus para ejecutar las primitivas
   * de interesados.
   * @throws TrException
   */
  public void inicializarClienteInteresados() throws TrException {
    // obtenemos el cliente de Interesados
    try {
      log.debug("Inicializamos cliente del bus para interesados. Url: " + urlServicio + rutaInteresados);
      InteresadosLocator inteLocatos = new InteresadosLocator();
      // The interesados client is created here, on first use, from urlServicio plus
      // rutaInteresados.
      clienteInte = inteLocatos.getinteresadosSoap(new URL(urlServicio + rutaInteresados));
      log.debug("Cliente inicializado");
      setClienteInteInicializado(true);
    } catch (Exception ex) {
      throw new TrException(ex.getMessage());
    }
  }

  /**
   * Método que realiza el alta de un interesado en el bus, si este ya está dado de alta no realiza nada.
   * @param idInteresado -> id del interesado a dar de alta en el bus.
   * @throws TrException
   */
  public ArrayList informarInteresado(final TpoPK idInteresado) throws TrException {
    // The single id is wrapped so both overloads share one bus call, here with a one-element
    // request.
    TpoPK[] ids = new TpoPK[1];
    ids[0] = idInteresado;
    return informarInteresado(ids);
  }

  /**
   * Método que realiza el alta de un interesado en el bus, si este ya está dado de alta no realiza nada.
   * @param idInteresado -> id del interesado a dar de alta en el bus.
   * @throws TrException
   */
  public ArrayList informarInteresado(final TpoPK[] idInteresado) throws TrException {
    ArrayList aCiwas = new ArrayList();

    boolean hayInteInformar = false;

    log.debug("Entramos en informarInteresado(" + idInteresado.toString() + ")");
    try {
      // obtenemos los objetos necesarios
      if (!isClienteInteInicializado()) {
        // lo inicializamos
        inicializarClienteInteresados();
      }
      TrInteresadoDAO interesadoDAO = new TrInteresadoDAO(conexion);
      TrInteresado interesadoRalreria[] = interesadoDAO.obtenerInteresados(idInteresado);
      es.wawa.bus.interesado.InteresadoMultiple inteMult = new es.wawa.bus.interesado.InteresadoMultiple();
      // The array is sized to the full input. Entries for interesados that already have a CIWA
      // stay null in the array sent.
      InteresadoType[] inte = new InteresadoType[interesadoRalreria.length];
      for (int i = 0; i < interesadoRalreria.length; i++) {
        TrInteresado interesado = interesadoRalreria[i];

        // si el interesado ya tiene ciwa es porque ya ha sido informado
        if (interesado.getCIWA() != null && !interesado.getCIWA().equals("")) {
          log.debug("El interesado "
              + idInteresado.toString()
              + " ya tiene CIWA, no informamos al bus");
        } else {
          hayInteInformar = true;
          log.debug("El interesado "
              + idInteresado
              + " no tiene CIWA, intentamos informarlo al bus");
          // obtenemos el tipo de identificador
          TrTipoIdentificadorDAO tipoIdentDAO = new TrTipoIdentificadorDAO(conexion);
          ClausulaWhere wTipoIdent = new ClausulaWhere();
          wTipoIdent.addExpresion(TrTipoIdentificador.CAMPO_CODTIPOIDENT,
              OperadorWhere.OP_IGUAL,
              interesado.getTIPOIDENT());
          // Taking [0] requires the identifier type to exist. With no match the index fails and
          // the catch below rethrows it as a TrException.
          TrTipoIdentificador tipoIdentificador = tipoIdentDAO.obtenerTipoIdentificador(wTipoIdent, null)[0];

          // obtenemos los datos de contacto por defecto
          TrDatosContactoDAO datosContactoDAO = new TrDatosContactoDAO(conexion);
          ClausulaWhere wDatCont = new ClausulaWhere();
          wDatCont.addExpresion(TrDatosContacto.CAMPO_PORDEFECTO,
              OperadorWhere.OP_IGUAL,
              "S");
          // Only the contact record flagged PORDEFECTO = "S" is sent; when several match, the
          // first is used. With none, the [0] index fails and ends as a TrException.
          TrDatosContacto datosContactoRalreria = datosContactoDAO.obtenerDatosContactoInteresado(interesado.getREFINTERESADO(),
              wDatCont,
              null)[0];

          // informamos al bus
          InteresadoType interesadoType = new InteresadoType();
          // ciudadano o empresa?
          String ciudadanoEmpresa = (tipoIdentificador.getTIPOIDENT().equals("F")) ? "C" : "E";
          interesadoType.setTipoInteresado(ciudadanoEmpresa);
          if (ciudadanoEmpresa.equals("C")) {
            // ciudadano
            CiudadanoType ciudadano = new CiudadanoType();
            ciudadano.setApellidoCiudadano1(interesado.getAPELLIDO1());
            ciudadano.setApellidoCiudadano2(interesado.getAPELLIDO2());
            ciudadano.setNombreCiudadano(interesado.getNOMBRE());
            if (interesado.getFECHANACIM() != null) {
              Timestamp fechanacim = interesado.getFECHANACIM();
              String fechaNac = TrUtil.obtenerFechaUtil(fechanacim, formatoFecha);
              ciudadano.setFechaNacimiento(fechaNac);
            }
            if (interesado.getCOMENTARIOS() != null) {
              ciudadano.setComentario(interesado.getCOMENTARIOS());
            }
            interesadoType.setCiudadano(ciudadano);
          } else {
            // empresa
            EmpresaType empresa = new EmpresaType();
            // A company has no surnames. NOMBRE is sent as the razón social and FECHANACIM as the
            // fecha de alta.
            empresa.setRazonSocial(interesado.getNOMBRE());
            if (interesado.getFECHANACIM() != null) {
              Timestamp fechanacim = interesado.getFECHANACIM();
              String fechaNac = TrUtil.obtenerFechaUtil(fechanacim, formatoFecha);
              empresa.setFechaAlta(fechaNac);
            }
            if (interesado.getCOMENTARIOS() != null) {
              empresa.setComentario(interesado.getCOMENTARIOS());
            }
            interesadoType.setEmpresa(empresa);
          }
          // identificador del ciudadano/empresa
          interesadoType.setTipoIdentificador(tipoIdentificador.getCODWANDA());
          interesadoType.setNifCif(interesado.getNUMIDENT());

          // escribimos los datos de contacto
          DatosContactoType datosContacto = tratarDatosContacto(datosContactoRalreria);
          DatosContactoType[] aDatosContacto = new DatosContactoType[1];
          aDatosContacto[0] = datosContacto;

          // asignamos al interesado los datos de contacto (solamente 1)
          interesadoType.setDatosContacto(aDatosContacto);
          inte[i] = interesadoType;
        }
      }
      // When every interesado already had a CIWA, no bus call is made and an empty list is
      // returned.
      if (hayInteInformar) {
        inteMult.setInteresados(inte);
        inteMult.setBusObject(getBusObject(WANBUS_CrearCiudadanoEmpresa));
        // informamos los interesados al bus
        es.wawa.bus.interesado.InteresadoMultiple dev = clienteInte.WANBUS_CrearCiudadanoEmpresa(inteMult);

        if (dev.getBusObject() != null) {
          // Unless the technical code is GEN-0017, a bus error throws here before any CIWA is
          // stored, so Trew@ stays unchanged.
          tratarException(dev.getBusObject().getException(), "Id.Interesado: " + idInteresado.toString());
        }

        // actualizamos el interesado con el código CIWA que nos ha proporcionado el bus
        if (dev.getInteresados() != null && dev.getInteresados() != null) {
          for (int i = 0; i < dev.getInteresados().length; i++) {
            String ciwa = dev.getInteresados()[i].getCiwa();
            if (ciwa != null) {
              log.info("Actualizamos el interesado en Trew@ con el CIW@: " + ciwa);
              // Each returned CIWA is stored against the input id at the same index, so this
              // relies on the bus answering in request order. A null CIWA is skipped and not added
              // to the result list.
              interesadoDAO.actualizarCiwaInteresado(idInteresado[i], ciwa);
              aCiwas.add(dev.getInteresados()[i].getCiwa());
            }
          } // fin for
        }
      }
    } catch (Exception exBus) {
      log.error(exBus);
      throw new TrException(exBus.getMessage());
    }
    return aCiwas;
  }

  /**
   * Método que informa la modificación de un interesado si este tiene CIW@ en el bus, sino lo da de alta.
   * @param idInteresado -> id del interesado a informar en el bus.
   * @throws TrException
   */
  public void informarModificacionInteresado(final TpoPK idInteresado) throws TrException {
    log.debug("Entramos en informarModificacionInteresado(" + idInteresado.toString() + ")");
    try {
      // obtenemos los objetos necesarios
      if (!isClienteInteInicializado()) {
        // lo inicializamos
        inicializarClienteInteresados();
      }
      TrInteresadoDAO interesadoDAO = new TrInteresadoDAO(conexion);
      TrInteresado interesadoRalreria[] = interesadoDAO.obtenerInteresados(new TpoPK[] { idInteresado });
      es.wawa.bus.interesado.InteresadoMultiple inteMult = new es.wawa.bus.interesado.InteresadoMultiple();
      InteresadoType[] inte = new InteresadoType[1];
      TrInteresado interesado = interesadoRalreria[0];

      // si el interesado no tiene ciwa es porque no ha sido informado anteriormente
      if (interesado.getCIWA() == null || "".equals(interesado.getCIWA())) {
        log.debug("El interesado "
            + idInteresado
            + " no tiene CIWA, intentamos informarlo al bus");
        informarInteresado(idInteresado);
      } else {
        log.debug("El interesado tiene CIWA, modificamos sus datos");
        // obtenemos el tipo de identificador
        TrTipoIdentificadorDAO tipoIdentDAO = new TrTipoIdentificadorDAO(conexion);
        ClausulaWhere wTipoIdent = new ClausulaWhere();
        wTipoIdent.addExpresion(TrTipoIdentificador.CAMPO_CODTIPOIDENT,
            OperadorWhere.OP_IGUAL,
            interesado.getTIPOIDENT());
        // As in informarInteresado, a missing identifier type fails on [0] and is rethrown as a
        // TrException.
        TrTipoIdentificador tipoIdentificador = tipoIdentDAO.obtenerTipoIdentificador(wTipoIdent, null)[0];

        // obtenemos los datos de contacto por defecto
        TrDatosContactoDAO datosContactoDAO = new TrDatosContactoDAO(conexion);
        ClausulaWhere wDatCont = new ClausulaWhere();
        wDatCont.addExpresion(TrDatosContacto.CAMPO_PORDEFECTO,
            OperadorWhere.OP_IGUAL,
            "S");
        TrDatosContacto datosContactoRalreria = datosContactoDAO.obtenerDatosContactoInteresado(interesado.getREFINTERESADO(),
            wDatCont,
            null)[0];

        // informamos al bus
        InteresadoType interesadoType = new InteresadoType();
        // ciudadano o empresa?
        String ciudadanoEmpresa = (tipoIdentificador.getTIPOIDENT().equals("F")) ? "C" : "E";
        interesadoType.setTipoInteresado(ciudadanoEmpresa);
        // The CIWA tells the bus which of its records the modification applies to.
        interesadoType.setCiwa(interesado.getCIWA());
        if (ciudadanoEmpresa.equals("C")) {
          // ciudadano
          es.wawa.bus.ciudadanoType.CiudadanoType ciudadano = new es.wawa.bus.ciudadanoType.CiudadanoType();
          ciudadano.setApellidoCiudadano1(interesado.getAPELLIDO1());
          ciudadano.setApellidoCiudadano2(interesado.getAPELLIDO2());
          ciudadano.setNombreCiudadano(interesado.getNOMBRE());
          if (interesado.getFECHANACIM() != null) {
            Timestamp fechanacim = interesado.getFECHANACIM();
            String fechaNac = TrUtil.obtenerFechaUtil(fechanacim, formatoFecha);
            ciudadano.setFechaNacimiento(fechaNac);
          }
          if (interesado.getCOMENTARIOS() != null) {
            ciudadano.setComentario(interesado.getCOMENTARIOS());
          }
          interesadoType.setCiudadano(ciudadano);
        } else {
          // empresa
          es.wawa.bus.empresaType.EmpresaType empresa = new es.wawa.bus.empresaType.EmpresaType();
          empresa.setRazonSocial(interesado.getNOMBRE());
          if (interesado.getFECHANACIM() != null) {
            Timestamp fechanacim = interesado.getFECHANACIM();
            String fechaNac = TrUtil.obtenerFechaUtil(fechanacim, formatoFecha);
            empresa.setFechaAlta(fechaNac);
          }
          if (interesado.getCOMENTARIOS() != null) {
            empresa.setComentario(interesado.getCOMENTARIOS());
          }
          interesadoType.setEmpresa(empresa);
        }
        // identificador del ciudadano/empresa
        interesadoType.setTipoIdentificador(tipoIdentificador.getCODWANDA());
        interesadoType.setNifCif(interesado.getNUMIDENT());

        // escribimos los datos de contacto
        DatosContactoType datosContacto = tratarDatosContacto(datosContactoRalreria);
        DatosContactoType[] aDatosContacto = new DatosContactoType[1];
        aDatosContacto[0] = datosContacto;

        // asignamos al interesado los datos de contacto (solamente 1)
        interesadoType.setDatosContacto(aDatosContacto);
        inte[0] = interesadoType;

        inteMult.setInteresados(inte);
        inteMult.setBusObject(getBusObject(WANBUS_ModificarInteresado));
        // informamos la modificación al bus
        es.wawa.bus.interesado.InteresadoMultiple dev = clienteInte.WANBUS_ModificarInteresado(inteMult);

        if (dev.getBusObject() != null) {
          tratarException(dev.getBusObject().getException(), "Id.Interesado: " + idInteresado.toString());
        }
      }
    } catch (Exception exBus) {
      log.error(exBus);
      throw new TrException(exBus.getMessage());
    }
  }

  /**
   * Método que informa la baja de un interesado.
   * @param ciwa -> ciwa del interesado a informar en el bus.
   * @throws TrException
   */
  public void informarBorradoInteresado(final String ciwa) throws TrException {
    log.debug("Entramos en informarBorradoInteresado con ciwa(" + ciwa + ")");
    try {
      // obtenemos los objetos necesarios
      if (!isClienteInteInicializado()) {
        // lo inicializamos
        inicializarClienteInteresados();
      }

      es.wawa.bus.interesado.InteresadoMultiple inteMult = new es.wawa.bus.interesado.InteresadoMultiple();
      InteresadoType[] inte = new InteresadoType[1];
      InteresadoType interesado = new InteresadoType();
      // The deletion carries only the CIWA; no other interesado data is sent.
      interesado.setCiwa(ciwa);
      inte[0] = interesado;

      // informamos al bus
      inteMult.setInteresados(inte);
      inteMult.setBusObject(getBusObject(WANBUS_BorrarCiudadanoEmpresa));
      es.wawa.bus.interesado.InteresadoMultiple dev = clienteInte.WANBUS_BorrarCiudadanoEmpresa(inteMult);

      if (dev.getBusObject() != null) {
        tratarException(dev.getBusObject().getException(), "Ciwa.Interesado: " + ciwa);
      }
    } catch (Exception exBus) {
      log.error(exBus);
      throw new TrException(exBus.getMessage());
    }
  }

  /**
   * Método que devuelve el DatosContactoType construído en base a los datos recibidos.
   * @param datosContactoRalreria -> datos de contacto de Trew@
   * @return datos de contacto para el bus
   * @throws TrException
   */
  private DatosContactoType tratarDatosContacto(final TrDatosContacto datosContactoRalreria) throws TrException {
    DatosContactoType datosContacto = null;
    try {
      datosContacto = new DatosContactoType();
      if (datosContactoRalreria.getCODPOSTAL() != null) {
        datosContacto.setCodigoPostal(datosContactoRalreria.getCODPOSTAL().toString());
      }
      if (datosContactoRalreria.getEMAIL() != null) {
        // The e-mail passes through TrUtil.shortString with a limit of 50. The fax below uses 20,
        // and observaciones in obtenerExpedienteBus use 100.
        int maxEmail = 50;
        datosContacto.setEmail(TrUtil.shortString(datosContactoRalreria.getEMAIL(), maxEmail));
      }
      if (datosContactoRalreria.getESCALERA() != null) {
        datosContacto.setEscalera(datosContactoRalreria.getESCALERA());
      }
      if (datosContactoRalreria.getFAX() != null) {
        int maxFax = 20;
        datosContacto.setFax(TrUtil.shortString(datosContactoRalreria.getFAX(), maxFax));
      }
      if (datosContactoRalreria.getLETRA() != null) {
        datosContacto.setLetra(datosContactoRalreria.getLETRA());
      }

      // localidad (municipio) -> obtenemos su nombre
      String municipio = datosContactoRalreria.getMUNICIPIO().getNOMBRE();
      datosContacto.setLocalidad(municipio);

      if (datosContactoRalreria.getNUMERO() != null) {
        // NUMERO and PISO are sent as BigDecimal built from their text form. A value whose text is
        // not a plain number makes the conversion throw.
        datosContacto.setNumero(new BigDecimal(datosContactoRalreria.getNUMERO().toString()));
      }

      // populamos país -> obtenemos su nombre
      if (datosContactoRalreria.getPAIS() != null && datosContactoRalreria.getPAIS().getNOMBRE() != null) {
        datosContacto.setPais(datosContactoRalreria.getPAIS().getNOMBRE());
      }
      if (datosContactoRalreria.getPISO() != null) {
        datosContacto.setPiso(new BigDecimal(datosContactoRalreria.getPISO().toString()));
      }

      // populamos provincia -> obtenemos su código
      datosContacto.setProvincia(datosContactoRalreria.getMUNICIPIO().getPROVINCIA().getCODPROVINCIA());
      if (datosContactoRalreria.getPUERTA() != null) {
        datosContacto.setPuerta(datosContactoRalreria.getPUERTA());
      }
      if (datosContactoRalreria.getTELEFONO() != null) {
        datosContacto.setTelefonoFijo(datosContactoRalreria.getTELEFONO());
      }
      if (datosContactoRalreria.getTLFMOVIL() != null) {
        datosContacto.setTelefonoMovil(datosContactoRalreria.getTLFMOVIL());
      }

      // tipo vía -> obtenemos su código W@nda de TrTipoVia
      TrTipoViaDAO tipoViaDAO = new TrTipoViaDAO(conexion);
      // TIPOVIA is required. Its code is translated to the W@nda code of the first matching
      // TrTipoVia, and an empty lookup fails on [0].
      TrTipoVia[] tiposVia = tipoViaDAO.obtenerTipoVia(
          datosContactoRalreria.getTIPOVIA().getCODTIPOVIA(),
          null,
          null);
      datosContacto.setTipoVia(tiposVia[0].getCODWANDA());
      datosContacto.setVia(datosContactoRalreria.getNOMBREVIA());
    } catch (Exception exBus) {
      log.error(exBus);
      throw new TrException(exBus.getMessage());
    }
    return datosContacto;
  }

  /**
   * Comprueba si el procedimiento del expediente es informable y, si es
   * informable, lo informamos por primera vez al bus (solamente en caso
   * de no habérselo informado todavía).
   * @param idExpediente
   * @throws TrException
   */
  public void informarExpediente(final TpoPK idExpediente) throws TrException {
    informarExpediente(idExpediente, null, null);
  }

  /**
   * Comprueba si el procedimiento del expediente es informable y, si es
   * informable, lo informamos por primera vez al bus (solamente en caso
   * de no habérselo informado todavía). Si ya estaba informado, actualiza
   * sus interesados indicando el cambio de razón de interés del interesado.
   * @param idExpediente
   * @param idInteresado
   * @param idRazonInteresAnterior
   * @throws TrException
   */
  public void informarModificacionInteresadoExpediente(final TpoPK idExpediente, final TpoPK idInteresado,
      final TpoPK idRazonInteresAnterior) throws TrException {
    log.debug("Entramos en informarModificacionInteresadoExpediente(" + idExpediente + "," + idInteresado + ","
        + idRazonInteresAnterior + ")");
    informarExpediente(idExpediente, idInteresado, idRazonInteresAnterior);
  }

  /**
   * Comprueba si el procedimiento del expediente es informable y, si es
   * informable, lo informamos por primera vez al bus (solamente en caso
   * de no habérselo informado todavía). Informa al bus la modificación
   * de un interesado-expediente si se reciben datos de idInteresado y
   * de idRazonInteresAnterior.
   * @param idExpediente
   * @param idInteresado
   * @param idRazonInteresAnterior
   * @throws TrException
   */
  private void informarExpediente(final TpoPK idExpediente, final TpoPK idInteresado,
      final TpoPK idRazonInteresAnterior) throws TrException {
    log.debug("Entramos en informarExpediente(" + idExpediente.toString() + ")");
    try {
      // obtenemos los objetos necesarios
      if (!isClienteExpInicializado()) {
        // lo inicializamos
        inicializarClienteExpedientes();
      }

      // comprobamos si el procedimiento es informable
      TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
      // Nothing is sent for a procedimiento that is not informable, whatever the state of the
      // expediente.
      boolean procInformable = defProcDAO.procedimientoInformable(idExpediente);

      // si el procedimiento es informable, vemos si es el primer informado-modificado
      if (!procInformable) {
        // no informamos al bus
        log.info("El procedimiento NO es informable, no informamos al bus");
      } else {
        log.info("El procedimiento es informable");
        // comprobamos si el expediente ya se ha informado anteriormente
        TrExpedienteDAO expDAO = new TrExpedienteDAO(conexion);
        boolean expYaInformado = expDAO.estaInformado(idExpediente);
        if (!expYaInformado) {
          log.info("El expediente "
              + idExpediente.toString()
              + " NO ha sido informado, informamos con todos sus datos al bus");
          // obtenemos los interesados en el expediente
          InteresadoType[] aInteresadosBus = obtenerInteresadosExpedienteAInformar(idExpediente, null, null);

          // obtenemos las fases del expediente
          TrBusDAO busDAO = new TrBusDAO(conexion);
          // These fases travel inside the alta and are marked as informed once it succeeds.
          FaseType[] aFasesBus = busDAO.obtenerFasesAInformar(idExpediente, false, null);

          // si hay interesados, se puede enviar al bus
          if (aInteresadosBus != null && aInteresadosBus.length >= 1) {
            // obtenemos los datos del expediente para el bus
            ExpedienteMultiple expMult = obtenerExpedienteBus(idExpediente, aInteresadosBus, aFasesBus);

            // lo damos de alta en el bus
            ExpedienteMultiple dev = clienteExp.WANBUS_CrearExpediente(expMult);

            if (dev.getBusObject() != null) {
              tratarException(dev.getBusObject().getException(), "Id.Expediente: " + idExpediente);
            }

            // Trew@ flags are set only after the bus accepted the alta. If tratarException throws
            // above, neither the fases nor the expediente is marked, and the next call repeats the
            // alta.
            log.info("El expediente ha sido informado al bus, actualizamos Trew@");
            // hay que actualizar las fases que estén abiertas
            log.debug("Actualizamos las fases abiertas en expedientes en fase");
            busDAO.actualizarInformadoFase(aFasesBus);
            log.debug("Fases abiertas actualizadas");

            // actualizamos el expediente como informado-alta
            log.debug("Actualizamos el informado del expediente");
            expDAO.actualizarInformado(idExpediente, "S");
            log.info("El expediente ha sido informado con éxito");
          } else {
            log.info("El expediente no tiene interesados para informar, debe de tener al menos un interesado");
          }
        } else {
          // The expediente is already on the bus. Pending fase changes are sent first, then the
          // full interesado list, including any change of razón de interés, through
          // WANBUS_ModificarInteresadoExpediente.
          log.info("El expediente "
              + idExpediente.toString()
              + " ya ha sido informado anteriormente, actualizamos sus fases");
          // hay que actualizar las fases que estén abiertas
          informarFases(idExpediente);
          // obtenemos los interesados a informar
          InteresadoType[] aInteresadosBus = obtenerInteresadosExpedienteAInformar(idExpediente,
              idInteresado,
              idRazonInteresAnterior);
          log.debug("El expediente tiene "
              + (aInteresadosBus != null ? (aInteresadosBus.length + "") : "0") + " interesados");
          // Fases are null here because informarFases has already sent them; only interesados go
          // in this message.
          ExpedienteMultiple expMult = obtenerExpedienteBus(idExpediente, aInteresadosBus, null);
          expMult.setBusObject(getBusObject(WANBUS_ModificarInteresadoExpediente));
          // lo mandamos al bus
          log.debug("Informamos los interesados en el expediente");
          ExpedienteMultiple dev = clienteExp.WANBUS_ModificarInteresadoExpediente(expMult);

          if (dev.getBusObject() != null) {
            tratarException(dev.getBusObject().getException(), "Id.Expediente: " + idExpediente);
          }
        }
      }
    } catch (Exception exBus) {
      log.error(exBus);
      throw new TrException(exBus.getMessage());
    }
  }

  /**
   * <p>
   * obtenerInteresadosExpedienteAInformar.
   * </p>
   *
   * @param idExpediente
   *        a {@link ralreria.bd.tpo.TpoPK} object.
   * @param idInteresado
   *        a {@link ralreria.bd.tpo.TpoPK} object.
   * @param idRazonInteresAnterior
   *        a {@link ralreria.bd.tpo.TpoPK} object.
   * @return a {@link es.wawa.bus.interesadoType.InteresadoType[]} object.
   * @throws ralreria.exception.TrException if any.
   */
  public InteresadoType[] obtenerInteresadosExpedienteAInformar(final TpoPK idExpediente, final TpoPK idInteresado,
      final TpoPK idRazonInteresAnterior) throws TrException {
    InteresadoType[] aInteresadosBus = null;
    try {
      // obtenemos los interesados en la BBDD de Trew@
      TrInteresadoExpedienteDAO inteExpDAO = new TrInteresadoExpedienteDAO(conexion);
      // obtenemos los que no tengan informado el ciwa para informarlos ya
      ClausulaWhere wInteSinCiwa = new ClausulaWhere();
      // The first pass selects interesado-expediente rows whose CIWA is null, that is, interesados
      // the bus does not know yet.
      wInteSinCiwa.addExpresion(TrInteresadoExpediente.CAMPO_CIWA, OperadorWhere.OP_IS_NULL);
      TrInteresadoExpediente[] inteExpSinCiwa = inteExpDAO.obtenerInteresadoExpediente(idExpediente,
          null,
          null,
          wInteSinCiwa,
          null);
      // informamos, recibimos los ciwas y actualizamos los interesados que no lo tenían
      if (inteExpSinCiwa != null && inteExpSinCiwa.length > 0) {
        log.debug("Informamos los interesados en el expediente que no tengan ciwa");
        TpoPK[] idsInteSinCiwa = new TpoPK[inteExpSinCiwa.length];
        for (int i = 0; i < inteExpSinCiwa.length; i++) {
          idsInteSinCiwa[i] = inteExpSinCiwa[i].getINTERESADO().getREFINTERESADO();
        }
        // lo informamos
        informarInteresado(idsInteSinCiwa);
      }

      // volvemos a cargar todos los interesados del expediente
      ClausulaWhere wInteCiwa = new ClausulaWhere();
      // The second pass uses an empty where clause and reloads every interesado of the expediente,
      // so the CIWAs just written by informarInteresado are read back. It must run after the alta
      // above.
      TrInteresadoExpediente[] inteExpRalreria = inteExpDAO.obtenerInteresadoExpediente(idExpediente,
          null,
          null,
          wInteCiwa,
          null);
      if (inteExpRalreria != null && inteExpRalreria.length > 0) {
        // This method returns null, not an empty array, when the expediente has no interesados.
        // Callers test for both null and length.
        aInteresadosBus = new InteresadoType[inteExpRalreria.length];
        TrDatosContactoDAO datContDAO = new TrDatosContactoDAO(conexion);
        for (int i = 0; i < inteExpRalreria.length; i++) {
          InteresadoType interesado = new InteresadoType();
          interesado.setCiwa(inteExpRalreria[i].getINTERESADO().getCIWA());

          // asignamos la razón de interés
          String razonInteres = inteExpRalreria[i].getRAZONINT().getCODWANDA();
          String razonInteresNueva = null;
          if (razonInteres == null || "".equals(razonInteres)) {
            log.debug("El código w@ndA de la razón de interés (nueva) está nulo");
          } else {
            interesado.setRazonInteres(razonInteres);
          }

          // se ha cambiado idInteresado y informamos su modificación?
          if (idRazonInteresAnterior == null
              || idInteresado == null
              || !inteExpRalreria[i].getINTERESADO().getREFINTERESADO().equals(idInteresado)) {
            // no hace falta informar la modificación
          } else {
            // hay que informar la modificación del interesado y la asignación de su anterior
            // razón de interés
            razonInteresNueva = razonInteres;
            // obtenemos la razón de interés anterior y la añadimos al bus
            TrRazonInteresDAO razonIntDAO = new TrRazonInteresDAO(conexion);
            // This branch runs only for the interesado named by idInteresado, and only when
            // idRazonInteresAnterior is given. The previous razón is looked up and, if it has a
            // W@nda code, replaces razonInteres. Example: current code B and previous code A give
            // razonInteres A and razonInteresNueva B. If both codes match, only the current one is
            // sent. If the current code is empty, no razón is sent at all.
            ClausulaWhere whereRazonInt = new ClausulaWhere();
            whereRazonInt.addExpresion(TrRazonInteres.CAMPO_REFRAZONINT, OperadorWhere.OP_IGUAL, idRazonInteresAnterior
                .toString());
            TrRazonInteres[] razonInt = razonIntDAO.obtenerRazonInteres(whereRazonInt, null);
            if (razonInt != null && razonInt.length > 0) {
              if (razonInt[0].getCODWANDA() == null || "".equals(razonInt[0].getCODWANDA())) {
                log.debug("El código w@ndA de la razón de interés (antigua) está nulo");
              } else {
                razonInteres = razonInt[0].getCODWANDA();
              }
            }
            // si las razones son distintas, las agregamos para el bus
            if (razonInteresNueva == null || razonInteresNueva.equals(razonInteres)) {
              log.debug("Las razones de interés son la misma, no actualizamos este dato");
            } else {
              interesado.setRazonInteres(razonInteres);
              interesado.setRazonInteresNueva(razonInteresNueva);
            }
          }

          // obtenemos los datos de contacto
          ClausulaWhere wDatCont = new ClausulaWhere();
          // This uses the contact record linked to this interesado-expediente, not the default one
          // used when the interesado is created. If that record is not found, the interesado is
          // sent without contact data.
          wDatCont.addExpresion(TrDatosContacto.CAMPO_REFDATOCONT,
              OperadorWhere.OP_IGUAL,
              inteExpRalreria[i].getREFDATOCONT().toString());
          TrDatosContacto[] datosContactoRalreria = datContDAO.obtenerDatosContactoInteresado(inteExpRalreria[i]
              .getINTERESADO().getREFINTERESADO(), wDatCont, null);
          if (datosContactoRalreria != null && datosContactoRalreria.length > 0) {
            // lo informamos al bus
            DatosContactoType datosContacto = tratarDatosContacto(datosContactoRalreria[0]);
            DatosContactoType[] aDatosContacto = new DatosContactoType[1];
            aDatosContacto[0] = datosContacto;

            // asignamos al interesado los datos de contacto (solamente 1)
            interesado.setDatosContacto(aDatosContacto);
          } else {
            log.debug("No se han obtenido datos de contacto para el interesado "
                + inteExpRalreria[i].getINTERESADO().getREFINTERESADO().toString());
          } // fin if datosContactoRalreria

          aInteresadosBus[i] = interesado;
        }
      } // fin if inteExpRalreria
    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage());
    }
    return aInteresadosBus;
  }

  /**
   * Comprueba si el procedimiento del expediente es informable y, si es
   * informable, lo actualizamos en el bus.
   * @param idExpediente
   * @throws TrException
   */
  public void informarModificacionExpediente(final TpoPK idExpediente) throws TrException {
    log.debug("Entramos en informarModificacionExpediente(" + idExpediente.toString() + ")");
    try {
      // obtenemos los objetos necesarios
      if (!isClienteExpInicializado()) {
        // lo inicializamos
        inicializarClienteExpedientes();
      }
      // comprobamos si el procedimiento es informable
      TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
      boolean procInformable = defProcDAO.procedimientoInformable(idExpediente);

      // si el procedimiento es informable, vemos si es el primer informado-modificado
      if (!procInformable) {
        // no informamos al bus
        log.info("El procedimiento NO es informable, no informamos al bus");
      } else {
        log.info("El procedimiento es informable");
        // comprobamos si el expediente ya se ha informado anteriormente
        TrExpedienteDAO expDAO = new TrExpedienteDAO(conexion);
        boolean expYaInformado = expDAO.estaInformado(idExpediente);

        // An expediente never sent before is created in full instead of modified.
        // informarExpediente repeats the informable check.
        if (!expYaInformado) {
          log.debug("El expediente no ha sido informado previamente, lo informamos con esta modificación");

          // lo informamos por primera vez
          informarExpediente(idExpediente);

        } else {
          log.debug("El expediente ya está informado, lo modificamos");
          // Interesados and fases are passed as null, so the modification carries only the
          // expediente's own data.
          ExpedienteMultiple expMult = obtenerExpedienteBus(idExpediente, null, null);
          expMult.setBusObject(getBusObject(WANBUS_ModificarExpediente));

          // modificamos el expediente al bus
          ExpedienteMultiple dev = clienteExp.WANBUS_ModificarExpediente(expMult);

          if (dev.getBusObject() != null) {
            tratarException(dev.getBusObject().getException(), "Id.Expediente: " + idExpediente);
          }
        }
        log.info("El expediente ha modificado en el bus");
      }
    } catch (Exception exBus) {
      log.error(exBus);
      throw new TrException(exBus.getMessage());
    }
  }

  /**
   * Recibe el identificador de un expediente y una serie de interesados y devuelve un objeto
   * ExpedienteMultiple relleno para enviar al bus, con todos los datos del expediente y sus fases.
   * @param idExpediente
   * @param aInteresadosBus
   * @param aFasesBus
   * @return expMult
   * @throws TrException
   */
  private ExpedienteMultiple obtenerExpedienteBus(final TpoPK idExpediente, final InteresadoType[] aInteresadosBus,
      final FaseType[] aFasesBus) throws TrException {
    ExpedienteMultiple expMult = null;
    try {
      TrExpedienteDAO expDAO = new TrExpedienteDAO(conexion);
      TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
      TrBusDAO busDAO = new TrBusDAO(conexion);

      TrExpediente expRalreria = expDAO.obtenerDatosExpediente(idExpediente);
      expMult = new ExpedienteMultiple();
      expMult.setBusObject(getBusObject(WANBUS_CrearExpediente));

      ExpedienteType[] expedientesBus = new ExpedienteType[1];
      ExpedienteType exp = new ExpedienteType();

      // ids y números expediente
      exp.setIdExpediente(expRalreria.getREFEXP().toString());
      // This is the same lookup that fills idComponente in the header, so both fields carry the
      // same value.
      exp.setIdTramitador(busDAO.obtenerIdTramitador());
      // Without NUMEXP, the internal REFEXP is sent as the expediente number, so the field is
      // never empty.
      String numExp = (expRalreria.getNUMEXP() != null) ? expRalreria.getNUMEXP() : expRalreria.getREFEXP().toString();
      exp.setNumeroExpediente(numExp);

      // título
      if (expRalreria.getTITULOEXP() == null) {
        // A missing título is sent as (Desconocido). The change is made on the loaded object only.
        expRalreria.setTITULOEXP(VALOR_OPCIONAL);
      }
      exp.setTitulo(expRalreria.getTITULOEXP());

      // estado. Siempre abierto
      exp.setEstado(ESTADO_EXP_ABIERTO);

      // órganos: el que tramita (si no se obtiene, el del organismo del expediente
      // o, en su defecto, el del organismo) y la consejería
      String ciwaOrg = busDAO.obtenerCiwaOrganismo();
      // The órgano tramitador falls back in order: the organismo that tramita the expediente, then
      // the CIWA of the expediente's organismo, then ciwaOrg, which is also sent as the
      // consejería. The estado set above is always EE01, whatever state the expediente has in
      // Trew@.
      String ciwaOrgTramita = busDAO.obtenerCiwaOrganismoTramita(idExpediente);
      if (ciwaOrgTramita == null){ 
    	  ciwaOrgTramita = (expRalreria.getORGANISMO()!=null) ? expRalreria.getORGANISMO().getCIWA():null;
    	  if( ciwaOrgTramita == null ) ciwaOrgTramita = ciwaOrg; 
      }
      exp.setOrganoTramita(ciwaOrgTramita);
      exp.setConsejeria(ciwaOrg);

      // fechas
      Timestamp fechaalta = expRalreria.getFECHAALTA();
      // FECHAALTA is formatted without a null check, so every expediente must have a fecha de
      // alta. The fecha de archivo is optional.
      exp.setFechaAlta(TrUtil.obtenerFechaUtil(fechaalta, formatoFecha));
      if (expRalreria.getFECHAARCHIVO() != null) {
        Timestamp fechaarchivo = expRalreria.getFECHAARCHIVO();
        exp.setFechaArchivado(TrUtil.obtenerFechaUtil(fechaarchivo, formatoFecha));
      }

      // observaciones y URLWANDA
      if (expRalreria.getOBSERVACIONES() != null) {
        int maxObs = 100;
        exp.setObservaciones(TrUtil.shortString(expRalreria.getOBSERVACIONES(), maxObs));
      }
      if (expRalreria.getURLWANDA() != null) {
        exp.setURLExpedienteTramitador(expRalreria.getURLWANDA());
      }

      // procedimiento (solamente si tiene código w@nda)
      String ciwaDefProc = defProcDAO.obtenerCiwaDefProcedimiento(expRalreria.getDEFPROC().getREFDEFPROC());
      // The procedimiento is sent only when its definition has a CIWA; otherwise the expediente
      // goes without one.
      if (ciwaDefProc != null) {
        ExpedienteTypeProcedimiento expProc = new ExpedienteTypeProcedimiento();
        ProcedimientoType proc = new ProcedimientoType();
        proc.setIdProcedimiento(ciwaDefProc);
        ProcedimientoType[] aProcs = new ProcedimientoType[1];
        aProcs[0] = proc;
        expProc.setProcedimiento(aProcs);
        // añadimos el procedimiento en el expediente
        exp.setProcedimiento(expProc);
      } else {
        log.debug("El procedimiento del expediente no tiene código w@ndA");
      }

      // interesados
      if (aInteresadosBus != null && aInteresadosBus.length > 0) {
        ExpedienteTypeInteresados interesados = new ExpedienteTypeInteresados();
        interesados.setInteresado(aInteresadosBus);
        exp.setInteresados(interesados);
      } else {
        log.info("El expediente no tiene interesados para informar, debe de tener al menos un interesado");
      }

      // fases del expediente
      if (aFasesBus != null && aFasesBus.length > 0) {
        exp.setFases(aFasesBus);
      } else {
        log.debug("El expediente no tiene fases que informar");
      }

      expedientesBus[0] = exp;
      expMult.setExpedientes(expedientesBus);
    } catch (Exception exBus) {
      log.error(exBus);
      throw new TrException(exBus.getMessage());
    }
    return expMult;
  }

  /**
   * Informamos las fases abiertas y cerradas del expediente y las marcamos como informadas.
   * @param idExpediente
   * @throws TrException
   */
  private void informarFases(final TpoPK idExpediente) throws TrException {
    log.debug("Informamos las fases del expediente " + idExpediente);

    try {
      // obtenemos las fases a informar del expediente
      TrBusDAO busDAO = new TrBusDAO(conexion);
      FaseType[] aFases = busDAO.obtenerFasesAInformar(idExpediente, true, null);
      // Fases sent from this path are marked as informed afterwards.
      informarFases(idExpediente, aFases, true);
    } catch (Exception exBus) {
      throw new TrException(exBus.getMessage());
    }

  }

  /**
   * Informamos la modificación de las fases indicadas del expediente.
   * @param idExpediente
   * @param lstExpFaseInformar
   * @throws TrException
   */
  public void informarModificacionFases(final TpoPK idExpediente, final ArrayList lstExpFaseInformar)
      throws TrException {
    log.debug("Entramos en informarModificacionFases: " + idExpediente);
    log.debug("Informamos la modificacion de los expfase " + lstExpFaseInformar);

    try {
      // comprobamos si el procedimiento es informable
      TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
      boolean procInformable = defProcDAO.procedimientoInformable(idExpediente);

      // si el procedimiento es informable, vemos si el expediente ya fue informado
      if (!procInformable) {
        // no informamos al bus
        log.info("El procedimiento NO es informable, no informamos al bus");
      } else {
        log.info("El procedimiento es informable");

        // comprobamos si el expediente ya se ha informado anteriormente
        TrExpedienteDAO expDAO = new TrExpedienteDAO(conexion);
        boolean expYaInformado = expDAO.estaInformado(idExpediente);
        if (expYaInformado) {
          log.info("El expediente "
              + idExpediente.toString()
              + " ya ha sido informado anteriormente, actualizamos sus fases");
          // obtenemos las fases indicadas del expediente
          TrBusDAO busDAO = new TrBusDAO(conexion);
          // Only the expfase ids listed by the caller are sent, and they are not marked as
          // informed afterwards.
          FaseType[] aFases = busDAO.obtenerFasesAInformar(idExpediente, true, lstExpFaseInformar);
          informarFases(idExpediente, aFases, false);

        } else {
          // si no fue informado anteriormente, informamos todo el expediente
          log.info("El expediente no fué informado, lo informamos con sus fases actualizadas");
          // When the expediente was never sent, the listed fases do not go on their own. The whole
          // expediente is sent in a single alta.
          informarExpediente(idExpediente);
        }
      }
    } catch (Exception exBus) {
      throw new TrException(exBus.getMessage());
    }
  }

  /**
   * Informa al bus la apertura y el cierre de las fases recibidas.
   * @param idExpediente
   * @param aFases
   * @param actualizarRalreria -> si se marcan las fases como informadas en Trew@
   * @throws TrException
   */
  private void informarFases(final TpoPK idExpediente, final FaseType[] aFases, final boolean actualizarRalreria)
      throws TrException {
    try {
      TrBusDAO busDAO = new TrBusDAO(conexion);
      // With no fases, no bus call is made and nothing is marked. The client is initialised only
      // when there is something to send.
      if (aFases != null && aFases.length > 0) {
        if (!isClienteExpInicializado()) {
          // lo inicializamos
          inicializarClienteExpedientes();
        }

        log.debug("Hay " + aFases.length + " fases que informar para el expediente " + idExpediente);

        // informamos en primer lugar las fases abiertas...
        ArrayList aFasesAbiertas = new ArrayList();
        // ...y también las cerradas...
        ArrayList aFasesCerradas = new ArrayList();
        // Each fase lands in zero, one or both lists: EF01 is opened, EF02 is closed, and
        // ABRIRCERRAR is both opened and closed. A fase with any other estado is sent in neither
        // call, but it is still passed to actualizarInformadoFase when actualizarRalreria is true.
        for (int i = 0; i < aFases.length; i++) {
          if (aFases[i].getEstado().equals(ESTADO_FASE_ABIERTA)
              || aFases[i].getEstado().equals(ESTADO_FASE_ABIERTACERRADA)) {
            aFasesAbiertas.add(aFases[i]);
          }
          if (aFases[i].getEstado().equals(ESTADO_FASE_CERRADA)
              || aFases[i].getEstado().equals(ESTADO_FASE_ABIERTACERRADA)) {
            aFasesCerradas.add(aFases[i]);
          }
          // nunca podemos enviar al bus una fase abierta y cerrada, cambiamos a cerrada
          if (aFases[i].getEstado().equals(ESTADO_FASE_ABIERTACERRADA)) {
            // The two lists hold these same objects, so a fase marked ABRIRCERRAR goes out in both
            // the open and the close call already carrying EF02. The ABRIRCERRAR marker itself
            // never reaches the bus.
            aFases[i].setEstado(ESTADO_FASE_CERRADA);
          }
        }

        // abrir
        log.debug("Informamos " + aFasesAbiertas.size() + " fases ABIERTAS");
        // Opening is sent before closing so that a fase opened and closed in the same step reaches
        // the bus open before it is closed. Both calls are always made, and a list with no fases
        // is sent as an empty fase array.
        ExpedienteMultiple expMultAbiertas = new ExpedienteMultiple();
        expMultAbiertas.setBusObject(getBusObject(WANBUS_AbrirFase));
        ExpedienteType[] expedientesAb = new ExpedienteType[1];
        ExpedienteType expAb = new ExpedienteType();
        expAb.setIdExpediente(idExpediente.toString());
        expAb.setIdTramitador(busDAO.obtenerIdTramitador());
        FaseType auxAbiertas[] = new FaseType[aFasesAbiertas.size()];
        auxAbiertas = (FaseType[]) aFasesAbiertas.toArray(auxAbiertas);
        expAb.setFases(auxAbiertas);
        expedientesAb[0] = expAb;
        expMultAbiertas.setExpedientes(expedientesAb);
        ExpedienteMultiple dev = clienteExp.WANBUS_AbrirFase(expMultAbiertas);

        // If the open call reports an error, tratarException throws. The close call is then never
        // made and no fase is marked as informed.
        if (dev.getBusObject() != null) {
          tratarException(dev.getBusObject().getException(), "Id.Expediente: " + idExpediente);
        }

        // cerrar
        log.debug("Informamos " + aFasesCerradas.size() + " fases CERRADAS");
        ExpedienteMultiple expMultCerradas = new ExpedienteMultiple();
        expMultCerradas.setBusObject(getBusObject(WANBUS_CerrarFase));
        ExpedienteType[] expedientesCerr = new ExpedienteType[1];
        ExpedienteType expCerr = new ExpedienteType();
        expCerr.setIdExpediente(idExpediente.toString());
        expCerr.setIdTramitador(busDAO.obtenerIdTramitador());
        FaseType auxCerradas[] = new FaseType[aFasesCerradas.size()];
        auxCerradas = (FaseType[]) aFasesCerradas.toArray(auxCerradas);
        expCerr.setFases(auxCerradas);
        expedientesCerr[0] = expCerr;
        expMultCerradas.setExpedientes(expedientesCerr);
        ExpedienteMultiple devCerra = clienteExp.WANBUS_CerrarFase(expMultCerradas);

        if (devCerra.getBusObject() != null) {
          tratarException(devCerra.getBusObject().getException(), "Id.Expediente: " + idExpediente);
        }

        // marcamos las fases como informadas en Trew@
        if (actualizarRalreria) {
          // Fases are marked only after both calls succeed, so a failure leaves them pending for
          // the next run. With actualizarRalreria false the Trew@ flags are left as they were.
          log.debug("Bus informado, actualizamos los cambios en Trew@");
          busDAO.actualizarInformadoFase(aFases);
        }
      } else {
        log.debug("No hay fases que informar para el expediente " + idExpediente);
      }
    } catch (Exception exBus) {
      throw new TrException(exBus.getMessage());
    }
  }

  /**
   * Sends the bus the result of undoing a tramitación. Fases present before but not now are
   * deleted, then every current fase is sent as opened. Both maps are keyed by expfase id as a
   * String, and a key of any other type fails the cast.
   */
  public void informarDeshacerTramitacion(final TpoPK idExpediente, final HashMap hashExpFasePrevio,
      final HashMap hashExpFaseActual)
      throws TrException {
    log.debug("Entramos en informarDeshacerTramitacion(" + idExpediente.toString() + ")");

    try {
      // obtenemos los objetos necesarios
      if (!isClienteExpInicializado()) {
        // lo inicializamos
        inicializarClienteExpedientes();
      }

      // comprobamos si el procedimiento es informable
      TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
      boolean procInformable = defProcDAO.procedimientoInformable(idExpediente);

      // si el procedimiento es informable, vemos si el expediente ya fue informado
      if (!procInformable) {
        // no informamos al bus
        log.info("El procedimiento NO es informable, no informamos al bus");
      } else {
        log.info("El procedimiento es informable");
        // comprobamos si el expediente ya se ha informado anteriormente
        TrExpedienteDAO expDAO = new TrExpedienteDAO(conexion);
        boolean expYaInformado = expDAO.estaInformado(idExpediente);

        if (expYaInformado) {
          log.info("El expediente "
              + idExpediente.toString()
              + " ya ha sido informado anteriormente, actualizamos sus fases");

          TrBusDAO busDAO = new TrBusDAO(conexion);

          // borramos las fases previas que ya no están entre las actuales
          log.debug("Fases previas");
          // Example: previous keys {10, 11} and current keys {11, 12}. Fase 10 is deleted, then 11
          // and 12 are sent as open.
          Iterator it = hashExpFasePrevio.keySet().iterator();
          ArrayList lstFasesBorrar = new ArrayList();
          while (it.hasNext()) {
            String key = (String) it.next();
            if (!hashExpFaseActual.containsKey(key)) {
              log.debug("Borrar este exp fase " + key);
              lstFasesBorrar.add(key.toString());
            }
          }
          // No delete call is made when nothing was removed. The open call below is always made.
          if (lstFasesBorrar.size() > 0) {
            ExpedienteMultiple expMult = new ExpedienteMultiple();
            expMult.setBusObject(getBusObject(WANBUS_BorrarFase));
            ExpedienteType[] exps = new ExpedienteType[1];
            ExpedienteType exp = new ExpedienteType();
            exp.setIdExpediente(idExpediente.toString());
            exp.setIdTramitador(busDAO.obtenerIdTramitador());
            // A deleted fase carries only its id.
            FaseType[] aFases = new FaseType[lstFasesBorrar.size()];
            for (int i = 0; i < lstFasesBorrar.size(); i++) {
              FaseType fase = new FaseType();
              fase.setIdFase(lstFasesBorrar.get(i).toString());
              aFases[i] = fase;
            }
            exp.setFases(aFases);
            exps[0] = exp;
            expMult.setExpedientes(exps);
            ExpedienteMultiple dev = clienteExp.WANBUS_BorrarFase(expMult);

            if (dev.getBusObject() != null) {
              tratarException(dev.getBusObject().getException(), "Id.Expediente: " + idExpediente.toString());
            }
          }
          // tratamos ahora las actuales.
          log.debug("\nFases actuales");
          ExpedienteMultiple expMult = new ExpedienteMultiple();
          expMult.setBusObject(getBusObject(WANBUS_AbrirFase));
          ExpedienteType[] exps = new ExpedienteType[1];
          ExpedienteType exp = new ExpedienteType();
          exp.setIdExpediente(idExpediente.toString());
          exp.setIdTramitador(busDAO.obtenerIdTramitador());

          // recuperamos los idfase
          ArrayList idsExpFase = new ArrayList();
          // All current keys are collected, not only the new ones, so fases kept across the undo
          // are opened again.
          it = hashExpFaseActual.keySet().iterator();
          int n = 0;
          while (it.hasNext()) {
            String key = (String) it.next();
            log.debug("Abrir fase: " + key);
            idsExpFase.add(key);
            n++;
          }

          // obtenemos las fases abiertas del expediente
          FaseType[] aFases = busDAO.obtenerFasesAInformar(idExpediente, true, idsExpFase);

          // informamos al bus
          exp.setFases(aFases);
          exps[0] = exp;
          expMult.setExpedientes(exps);
          ExpedienteMultiple dev = clienteExp.WANBUS_AbrirFase(expMult);

          if (dev.getBusObject() != null) {
            tratarException(dev.getBusObject().getException(), "Id.Expediente: " + idExpediente.toString());
          }

          // Trew@ is updated only after the bus accepted the open call. A bus error leaves the
          // expfases untouched.
          log.debug("Fases informadas OK. Actualizamos datos en Trew@");
          // actualizamos los datos actuales en ralreria
          TrExpedienteFaseDAO expFaseDAO = new TrExpedienteFaseDAO(conexion);
          // marcamos todas a N en una sola sentencia
          expFaseDAO.actualizarInformadoFin(idsExpFase, "N");
        } else {
          // si no fue informado anteriormente, informamos todo el expediente
          log.info("El expediente "
              + idExpediente.toString()
              + " NO ha sido informado, informamos con todos sus datos al bus");

          informarExpediente(idExpediente);
        }
      }
    } catch (Exception exBus) {
      log.error(exBus);
      throw new TrException(exBus.getMessage());
    }
  }

  /**
   * Informa al bus el borrado del expediente, solamente si había sido informado previamente.
   * @param idExpediente
   * @throws TrException
   */
  public void informarBorradoExpediente(final TpoPK idExpediente) throws TrException {
    log.debug("Entramos en informarBorradoExpediente (" + idExpediente + ")");
    try {
      TrExpedienteDAO expDAO = new TrExpedienteDAO(conexion);
      // Only the informed flag is checked, not whether the procedimiento is informable. An
      // expediente never sent produces no deletion.
      boolean expYaInformado = expDAO.estaInformado(idExpediente);

      if (expYaInformado) {
        // obtenemos los objetos necesarios
        if (!isClienteExpInicializado()) {
          // lo inicializamos
          inicializarClienteExpedientes();
        }

        TrBusDAO busDAO = new TrBusDAO(conexion);
        ExpedienteMultiple expMult = new ExpedienteMultiple();
        expMult.setBusObject(getBusObject(WANBUS_BorrarExpediente));
        ExpedienteType[] exps = new ExpedienteType[1];
        ExpedienteType exp = new ExpedienteType();
        exp.setIdExpediente(idExpediente.toString());
        // The deletion identifies the expediente only by REFEXP and tramitador.
        exp.setIdTramitador(busDAO.obtenerIdTramitador());
        exps[0] = exp;
        expMult.setExpedientes(exps);

        // informamos al bus para borrar el expediente
        ExpedienteMultiple dev = clienteExp.WANBUS_BorrarExpediente(expMult);

        if (dev.getBusObject() != null) {
          tratarException(dev.getBusObject().getException(), "Id.Expediente: " + idExpediente.toString());
        }
      } else {
        log.debug("El expediente no había sido informado previamente, asi que no informamos su borrado");
      }
    } catch (Exception exBus) {
      log.error(exBus);
      throw new TrException(exBus.getMessage());
    }
  }

  /**
   * Borra en bus el interesado de un expediente.
   * @param idExpediente
   * @param idInteresado
   * @param idRazonInteres
   * @throws TrException
   */
  public void informarBorradoInteresadoExpediente(final TpoPK idExpediente, final TpoPK idInteresado,
      final TpoPK idRazonInteres) throws TrException {
    log.debug("Entramos en informarBorradoInteresadoExpediente (" + idExpediente + ")");
    try {
      // obtenemos los objetos necesarios
      if (!isClienteExpInicializado()) {
        // lo inicializamos
        inicializarClienteExpedientes();
      }
      TrBusDAO busDAO = new TrBusDAO(conexion);
      TrInteresadoDAO interesadoDAO = new TrInteresadoDAO(conexion);
      TrInteresado[] interesadoRalreria = interesadoDAO.obtenerInteresado(idInteresado, null, null);

      // An unknown interesado, or one without a CIWA, produces no bus call.
      if (interesadoRalreria != null && interesadoRalreria.length > 0) {
        // solamente en caso que el interesado tenga ciwa se informa
        if (interesadoRalreria[0].getCIWA() == null || "".equals(interesadoRalreria[0].getCIWA())) {
          log.debug("El interesado "
              + idInteresado
              + " no tiene ciwa, no se informa su borrado");
        } else {
          log.debug("El interesado en el expediente tiene ciwa, informamos su borrado");
          ExpedienteMultiple expMult = new ExpedienteMultiple();
          expMult.setBusObject(getBusObject(WANBUS_BorrarInteresadoExpediente));

          // obtenemos el tipo de identificador
          TrTipoIdentificadorDAO tipoIdentDAO = new TrTipoIdentificadorDAO(conexion);
          ClausulaWhere wTipoIdent = new ClausulaWhere();
          wTipoIdent.addExpresion(TrTipoIdentificador.CAMPO_CODTIPOIDENT,
              OperadorWhere.OP_IGUAL,
              interesadoRalreria[0].getTIPOIDENT());
          TrTipoIdentificador tipoIdentificador = tipoIdentDAO.obtenerTipoIdentificador(wTipoIdent, null)[0];

          ExpedienteType[] exps = new ExpedienteType[1];
          ExpedienteType exp = new ExpedienteType();
          exp.setIdExpediente(idExpediente.toString());
          exp.setIdTramitador(busDAO.obtenerIdTramitador());

          // interesado
          InteresadoType interesado = new InteresadoType();
          interesado.setCiwa(interesadoRalreria[0].getCIWA());
          // ciudadano o empresa?
          String ciudadanoEmpresa = (tipoIdentificador.getTIPOIDENT().equals("F")) ? "C" : "E";
          interesado.setTipoInteresado(ciudadanoEmpresa);

          // obtenemos la razón de interés y la añadimos al bus
          TrRazonInteresDAO razonInteresDAO = new TrRazonInteresDAO(conexion);
          ClausulaWhere whereRazonInt = new ClausulaWhere();
          // The razón de interés is sent only if it has a W@nda code; otherwise the deletion goes
          // without it.
          whereRazonInt.addExpresion(TrRazonInteres.CAMPO_REFRAZONINT, OperadorWhere.OP_IGUAL, idRazonInteres
              .toString());
          TrRazonInteres[] razonInt = razonInteresDAO.obtenerRazonInteres(whereRazonInt, null);
          if (razonInt != null && razonInt.length > 0) {
            if (razonInt[0].getCODWANDA() == null || "".equals(razonInt[0].getCODWANDA())) {
              log.debug("La razón de interés "
                  + idRazonInteres.toString()
                  + " no tiene código w@ndA");
            } else {
              interesado.setRazonInteres(razonInt[0].getCODWANDA());
            }
          }

          // recuperamos la información para el bus
          InteresadoType[] aInteresados = new InteresadoType[1];
          aInteresados[0] = interesado;
          ExpedienteTypeInteresados interesados = new ExpedienteTypeInteresados();
          interesados.setInteresado(aInteresados);
          exp.setInteresados(interesados);
          exps[0] = exp;
          expMult.setExpedientes(exps);

          // lo informamos al bus para borrar el interesado
          ExpedienteMultiple dev = clienteExp.WANBUS_BorrarInteresadoExpediente(expMult);

          if (dev.getBusObject() != null) {
            tratarException(dev.getBusObject().getException(), "Id.Expediente: " + idExpediente.toString()
                + ", Id.Interesado: " + idInteresado.toString() + ", Id.RazónInteres: " + idRazonInteres.toString());
          }
        }
      }
    } catch (Exception exBus) {
      log.error(exBus);
      throw new TrException(exBus.getMessage());
    }
  }

  /**
   * <p>
   * consultarExpediente.
   * </p>
   *
   * @param idExpediente
   *        a {@link ralreria.bd.tpo.TpoPK} object.
   * @return a {@link es.wawa.bus.expedienteType.ExpedienteType} object.
   * @throws ralreria.exception.TrException if any.
   */
  public ExpedienteType consultarExpediente(final TpoPK idExpediente) throws TrException {
    ExpedienteType expediente = null;
    try {
      TrBusDAO busDAO = new TrBusDAO(conexion);
      ExpedienteMultiple expMult = new ExpedienteMultiple();
      expMult.setBusObject(getBusObject(WANBUS_ConsultarExpediente));
      ExpedienteType[] exps = new ExpedienteType[1];
      ExpedienteType exp = new ExpedienteType();
      exp.setIdExpediente(idExpediente.toString());
      exp.setIdTramitador(busDAO.obtenerIdTramitador());
      exps[0] = exp;
      expMult.setExpedientes(exps);

      // obtenemos los objetos necesarios
      if (!isClienteExpInicializado()) {
        // lo inicializamos
        inicializarClienteExpedientes();
      }

      ExpedienteMultiple dev = clienteExp.WANBUS_ConsultarExpediente(expMult);

      if (dev.getBusObject() != null) {
        tratarException(dev.getBusObject().getException(), "Id.Expediente: " + idExpediente.toString());
      }
      // Returns null when the bus answers with no expediente.
      if (dev.getExpedientes() != null && dev.getExpedientes().length > 0
          && dev.getExpedientes()[0] != null) {
        expediente = dev.getExpedientes()[0];
      }
    } catch (Exception exBus) {
      log.error(exBus);
      throw new TrException(exBus.getMessage());
    }
    return expediente;
  }

  /**
   * Devuelve el objeto de cabecera que acompaña a cada llamada al bus de W@nda.
   * @param primitiva -> primitiva que se va a utilizar
   */
  private BusObjectType getBusObject(final String primitiva) throws TrException {
    BusObjectType bus = new BusObjectType();
    Timestamp timestamp = new Timestamp(System.currentTimeMillis());
    String fecha = TrUtil.obtenerFechaUtil(timestamp, formatoFecha);
    bus.setFechaActual(fecha);
    bus.setIdComponente(idComponente);
    // The numeric id comes from getPrimitivaId, which returns 0 for a name without an id.
    bus.setIdPrimitiva(new BigDecimal(getPrimitivaId(primitiva)));
    bus.setNombrePrimitiva(primitiva);
    // rol is null when ROL is not configured.
    bus.setRol(rol);
    // The timeout is sent only when TIMEOUT is configured. The constructor leaves timeOut null when
    // it is absent.
    if (timeOut != null) {
      bus.setTimeoutRespuesta(new BigDecimal(timeOut));
    }
    bus.setUsuario(usuario);
    return bus;
  }

  /**
   * Devuelve el ID de la primitiva enviada por parámetro
   * @param primitiva
   */
  private static String getPrimitivaId(final String primitiva) {
    // Names are matched with equals. An unknown or misspelled name does not fail; it yields 0.
    if (primitiva.equals(WANBUS_BuscarProcedimientoFamilia)) {
      return WANBUS_BuscarProcedimientoFamilia_ID;
    } else if (primitiva.equals(WANBUS_RecuperarProcedimientoFamilia)) {
      return WANBUS_RecuperarProcedimientoFamilia_ID;
    } else if (primitiva.equals(WANBUS_ModificarProcedimientoFamilia)) {
      return WANBUS_ModificarProcedimientoFamilia_ID;
    } else if (primitiva.equals(WANBUS_CrearProcedimientoFamilia)) {
      return WANBUS_CrearProcedimientoFamilia_ID;
    } else if (primitiva.equals(WANBUS_CrearNormativa)) {
      return WANBUS_CrearNormativa_ID;
    } else if (primitiva.equals(WANBUS_AnularProcedimientoFamilia)) {
      return WANBUS_AnularProcedimientoFamilia_ID;
    } else if (primitiva.equals(WANBUS_BorrarProcedimientoFamilia)) {
      return WANBUS_BorrarProcedimientoFamilia_ID;
    } else if (primitiva.equals(WANBUS_ConsultarExpediente)) {
      return WANBUS_ConsultarExpediente_ID;
    } else if (primitiva.equals(WANBUS_CrearExpediente)) {
      return WANBUS_CrearExpediente_ID;
    } else if (primitiva.equals(WANBUS_AbrirFase)) {
      return WANBUS_AbrirFase_ID;
    } else if (primitiva.equals(WANBUS_CerrarFase)) {
      return WANBUS_CerrarFase_ID;
    } else if (primitiva.equals(WANBUS_CerrarAbrirFase)) {
      return WANBUS_CerrarAbrirFase_ID;
    } else if (primitiva.equals(WANBUS_BorrarFase)) {
      return WANBUS_BorrarFase_ID;
    } else if (primitiva.equals(WANBUS_AnadirDatosFase)) {
      return WANBUS_AnadirDatosFase_ID;
    } else if (primitiva.equals(WANBUS_BorrarDatosFase)) {
      return WANBUS_BorrarDatosFase_ID;
    } else if (primitiva.equals(WANBUS_ModificarExpediente)) {
      return WANBUS_ModificarExpediente_ID;
    } else if (primitiva.equals(WANBUS_BorrarExpediente)) {
      return WANBUS_BorrarExpediente_ID;
    } else if (primitiva.equals(WANBUS_SolicitarValidacionDescriptor)) {
      return WANBUS_SolicitarValidacionDescriptor_ID;
    } else if (primitiva.equals(WANBUS_SolicitarValidacionSerie)) {
      return WANBUS_SolicitarValidacionSerie_ID;
    } else if (primitiva.equals(WANBUS_RalreriaBorrarExpediente)) {
      return WANBUS_RalreriaBorrarExpediente_ID;
    } else if (primitiva.equals(WANBUS_RalreriaConsultarTransiciones)) {
      return WANBUS_RalreriaConsultarTransiciones_ID;
    } else if (primitiva.equals(WANBUS_RalreriaConsultarFaseActual)) {
      return WANBUS_RalreriaConsultarFaseActual_ID;
    } else if (primitiva.equals(WANBUS_RalreriaConsultarExpediente)) {
      return WANBUS_RalreriaConsultarExpediente_ID;
    } else if (primitiva.equals(WANBUS_RalreriaTramitarExpediente)) {
      return WANBUS_RalreriaTramitarExpediente_ID;
    } else if (primitiva.equals(WANBUS_RalreriaEnviarDatosExpediente)) {
      return WANBUS_RalreriaEnviarDatosExpediente_ID;
    } else if (primitiva.equals(WANBUS_RalreriaDevolverDatosExpediente)) {
      return WANBUS_RalreriaDevolverDatosExpediente_ID;
    } else if (primitiva.equals(WANBUS_WardaCrearFirmaAnexo)) {
      return WANBUS_WardaCrearFirmaAnexo_ID;
    } else if (primitiva.equals(WANBUS_ConsultarDocumento)) {
      return WANBUS_ConsultarDocumento_ID;
    } else if (primitiva.equals(WANBUS_BuscarDocumento)) {
      return WANBUS_BuscarDocumento_ID;
    } else if (primitiva.equals(WANBUS_WardaModificarDocumentoAnexo)) {
      return WANBUS_WardaModificarDocumentoAnexo_ID;
    } else if (primitiva.equals(WANBUS_WardaBorrarDocumentoAnexo)) {
      return WANBUS_WardaBorrarDocumentoAnexo_ID;
    } else if (primitiva.equals(WANBUS_WardaBorrarDocumento)) {
      return WANBUS_WardaBorrarDocumento_ID;
    } else if (primitiva.equals(WANBUS_WardaCrearDocumentoAnexo)) {
      return WANBUS_WardaCrearDocumentoAnexo_ID;
    } else if (primitiva.equals(WANBUS_CrearCiudadanoEmpresa)) {
      return WANBUS_CrearCiudadanoEmpresa_ID;
    } else if (primitiva.equals(WANBUS_BorrarCiudadanoEmpresa)) {
      return WANBUS_BorrarCiudadanoEmpresa_ID;
    } else if (primitiva.equals(WANBUS_ConsultarExisteCiudadanoEmpresa)) {
      return WANBUS_ConsultarExisteCiudadanoEmpresa_ID;
    } else if (primitiva.equals(WANBUS_ConsultarDatosCiudadanoEmpresa)) {
      return WANBUS_ConsultarDatosCiudadanoEmpresa_ID;
    } else {
      // Names without an _ID constant land here, including WANBUS_ModificarInteresado and
      // WANBUS_BorrarInteresadoExpediente, which this class uses.
      return String.valueOf(0);
    }
  }

  /**
   * Inicializo el vector de errores que no deberán mostrarse al usuario.
   */
  private void addErroresNoInfluyenRalreria() {
    // GEN-0017 is the only technical code that is logged without raising an exception.
    erroresNoInluyenRalreria.add("GEN-0017");
  }

  /**
   * Construye el mensaje de error del bus (funcional y técnico), lo registra en el log y
   * lanza una excepción salvo que el código técnico esté entre los errores que no influyen en Trew@.
   * @param busException
   * @param textoId
   * @throws TrException
   */
  private void tratarException(final BusExceptionType busException, final String textoId) throws TrException {
    String codErrorTDC = null;
    boolean hayError = false;
    String prefijo = "[Bus w@ndA] " + textoId + " # ";
    StringBuffer error = new StringBuffer(prefijo);
    // A functional error counts only when its code is present, and a technical one only when its
    // description is present. A null busException or inner exception produces nothing.
    if (busException != null
        && busException.getException() != null
        && busException.getException().getErrorCodeFuncional() != null) {
      error.append("[ErrorBus] "
          + "*"
          + busException.getException().getErrorCodeFuncional() + "* "
          + busException.getException().getErrorDescFuncional() + " # ");
      hayError = true;
    }
    if (busException != null
        && busException.getException() != null
        && busException.getException().getErrorDescTecnico() != null) {
      error.append("[ErrorTDC] "
          + "*"
          + busException.getException().getErrorCodeTecnico() + "* "
          + busException.getException().getErrorDescTecnico() + " #");
      codErrorTDC = busException.getException().getErrorCodeTecnico();
      hayError = true;
    }
    if (hayError) {
      // Every error is logged. It is thrown only when the technical code is not in
      // erroresNoInluyenRalreria. Example: a functional code together with technical GEN-0017 is
      // logged and then ignored, even though a functional error is present.
      log.error(error.toString());
      if (error != null && !error.equals("")) {
        // los errores que no influyen en Trew@ solamente quedan registrados en el log
        if (codErrorTDC != null
            && !"".equals(codErrorTDC)
            && erroresNoInluyenRalreria.contains(codErrorTDC)) {
          // no se muestra el error
        } else {
          throw new TrException(error.toString());
        }
      }
    }
  }

  /**
   * Asigna el valor de la propiedad clienteProcInicializado
   * @param clienteProcInicializado the clienteProcInicializado
   */
  public void setClienteProcInicializado(final boolean clienteProcInicializado) {
    this.clienteProcInicializado = clienteProcInicializado;
  }

  /**
   * Devuelve el valor de la propiedad clienteProcInicializado
   * @return the clienteProcInicializado
   */
  public boolean isClienteProcInicializado() {
    return clienteProcInicializado;
  }

  /**
   * Asigna el valor de la propiedad clienteExpInicializado
   * @param clienteExpInicializado the clienteExpInicializado
   */
  public void setClienteExpInicializado(final boolean clienteExpInicializado) {
    this.clienteExpInicializado = clienteExpInicializado;
  }

  /**
   * Devuelve el valor de la propiedad clienteExpInicializado
   * @return the clienteExpInicializado
   */
  public boolean isClienteExpInicializado() {
    return clienteExpInicializado;
  }

  /**
   * Asigna el valor de la propiedad clienteDocInicializado
   * @param clienteDocInicializado the clienteDocInicializado
   */
  public void setClienteDocInicializado(final boolean clienteDocInicializado) {
    this.clienteDocInicializado = clienteDocInicializado;
  }

  /**
   * Devuelve el valor de la propiedad clienteDocInicializado
   * @return the clienteDocInicializado
   */
  public boolean isClienteDocInicializado() {
    return clienteDocInicializado;
  }

  /**
   * Asigna el valor de la propiedad clienteInteInicializado
   * @param clienteInteInicializado the clienteInteInicializado
   */
  public void setClienteInteInicializado(final boolean clienteInteInicializado) {
    this.clienteInteInicializado = clienteInteInicializado;
  }

  /**
   * Devuelve el valor de la propiedad clienteInteInicializado
   * @return the clienteInteInicializado
   */
  public boolean isClienteInteInicializado() {
    return clienteInteInicializado;
  }

}
