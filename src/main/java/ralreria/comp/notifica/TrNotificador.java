package ralreria.comp.notifica;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import notificador.services.Adjunto;
import notificador.services.NotificadorWS;
import notificador.services.NotificadorWSServiceLocator;

import ralreria.bd.Conexion;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrComponente;
import ralreria.bd.trapi.tpo.TrDocumentoExpediente;
import ralreria.bd.trapi.tpo.TrInteresado;
import ralreria.bd.trapi.tpo.TrInteresadoDocumento;
import ralreria.bd.trapi.tpo.TrNotificacionInteresado;
import ralreria.bd.trapi.tpo.dao.TrDocumentoExpedienteDAO;
import ralreria.bd.trapi.tpo.dao.TrInteresadoDAO;
import ralreria.bd.trapi.tpo.dao.TrNotificacionInteresadoDAO;
import ralreria.comp.TrConfiguracion;
import ralreria.comp.warda.TrWarda;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * La clase TrNotificador se utilizara para la notificacion de documentos
 * a traves del notificador electronico Notific@. Se debe instanciar con la
 * conexion a la base de datos y, o bien el codigo del componente configurado,
 * o bien la url y el codigo del servicio de notificacion.
 * <p>
 * Para la creacion de la notificacion se recibe un array de documentos por
 * interesados. Se recuperan los documentos del expediente (y, si hay cliente
 * de Warda, su contenido anexo) para construir los adjuntos, y se envian a
 * Notific@ junto con el asunto, el texto y la lista de destinatarios abonados
 * al servicio, identificados por su NIF.
 * <p>
 * No se permite notificar documentos que ya tengan una notificacion
 * registrada para el mismo interesado.
 * <p>
 * Los datos de cada notificacion se registran mediante
 * TrNotificacionInteresadoDAO. La fecha de acuse o el motivo de rechazo se
 * completan al revisar las notificaciones pendientes contra el servicio.
 * 
 * @see NotificadorWS
 * @see Conexion
 * @see TrConfiguracion
 * @see TrInteresado
 * @see TrDocumentoExpediente
 */
public class TrNotificador implements Serializable {

	// ////////////////////////////////////////////////////////////////////////////
	// Constantes de trabajo //
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Serial de version.
	 */
	private static final long serialVersionUID = 5424419788971440862L;

	// ////////////////////////////////////////////////////////////////////////////
	// Referencia a la Conexion //
	// ////////////////////////////////////////////////////////////////////////////

	/** Conexion con la base de datos. */
	private Conexion conexion = null;
	// ////////////////////////////////////////////////////////////////////////////
	// LOG //
	// ////////////////////////////////////////////////////////////////////////////

	/** Para trazas. */
	private Log log;

	// ////////////////////////////////////////////////////////////////////////////
	// Constantes de trabajo //
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Codigo del componente en la tabla de componentes COMPONENTE.
	 * */
	public static final String NT_COMP = "NOTIFIC@DOR";

	/** C&oacute;digo de servicio. */
	public static final String NT_SERV = "CODSERVICIO";

	/** Protocolo usado por el servicio. */
	public static final String NT_PROTOCOLO = "PROTOCOLO";

	/** Puerto de acceso al servicio. */
	public static final String NT_PUERTO = "PUERTO";

	/** Ruta del servicio. */
	public static final String NT_RUTA = "RUTA";

	/** Estado pendiente. */
	public static final int EST_PENDIENTE = 0;

	/** Estado leida. */
	public static final int EST_LEIDA = 5;

	
	// ////////////////////////////////////////////////////////////////////////////
	// Variables miembro //
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Instancia de la configuracion para obtener los valores de los datos
	 * funcionales del servicio.
	 */
	private TrConfiguracion conf;

	/** La URL completa del servicio. */
	private String urlServicio;

	/** El codigo de servicio proporcionado. */
	private int codigoServicio;

	/** Localizador de webservice de Notific@. */
	private NotificadorWSServiceLocator notificadorLocator;

	/** Web Service de Notific@. */
	private NotificadorWS notificador;

	/** Guardara el código del componente a utilizar. */
	private String codigoComponente = null;

	/** El warda para proveer a la notificación de los documentos. */
	private TrWarda clienteWarda = null;

	// ////////////////////////////////////////////////////////////////////////////
	// Codigos de excepcion traperr propios de uso interno. //
	// ////////////////////////////////////////////////////////////////////////////

	/** Excepcion por objeto nulo. */
	private static final long EXCP_OBJETO_NULO = -20402;
	/** Las listas de documentos y destinatarios de los mismos estan vacias. */
	private static final long EXCP_LISTAS_VACIAS = -20403;
	/** La lista de documentos esta vacia. */
	private static final long EXCP_LISTADOC_VACIA = -20404;
	/** La lista de destinatarios esta vacia. */
	private static final long EXCP_LISTADES_VACIA = -20405;
	/** Faltan argumentos en la invocacion. */
	private static final long EXCP_FALTAN_ARGUMENTOS = -20406;
	/** Fallo del servicio. */
	private static final long EXCP_SERVICIO = -20408;
	/** Error al realizar un proceso remoto con el servicio. */
	private static final long EXCP_ERROR_REMOTO = -20409;
	/**
	 * Los documentos y/o sus destinatarios son incongruentes.
	 */
	private static final long EXCP_ARGUMENTOS_ERRONEOS = -20410;
	/** El documento no existe, por lo tanto no pude ser notificado. */
	private static final long EXCP_DOCUMENTO_NO_EXISTE = -20411;
	/** El documento ya ha sido notificado anteriormente. */
	private static final long EXCP_DOCUMENTO_YA_NOTIFICADO = -20412;
	/** Excepcion al registrar la notificacion del documento. */
	private static final long EXCP_REGISTRO_NOTIFICACION = -20413;
	/** Error desconocido. */
	private static final long EXCP_ERROR_DESCONOCIDO = -20414;

	// ////////////////////////////////////////////////////////////////////////////
	// Mensajes asociados de las constantes. //
	// ////////////////////////////////////////////////////////////////////////////

	/** El objeto es nulo. */
	private static String MESG_OBJETO_NULO = "El objeto esperado es nulo.";
	/** Las listas de documentos y destinatarios estan vacias. */
	private static String MESG_LISTAS_VACIAS = "La lista de documentos y destinatarios es vacia.";
	/** La lista de documentos esta vacia. */
	private static String MESG_LISTADOC_VACIA = "La lista de documentos es vacia.";
	/** La lista de destinatarios esta vacia. */
	private static String MESG_LISTADES_VACIA = "La lista de destinatarios es vacia.";
	/** Faltan argumentos. */
	private static String MESG_FALTAN_ARGUMENTOS = "Faltan argumentos en la petici\u00F3n.";
	/** Fallo del servicio. */
	private static String MESG_SERVICIO = "Error de servicio.";
	/** Error al realizar una llamada remota. */
	private static String MESG_ERROR_REMOTO = "Excepci\u00F3n remota.";
	/** Datos incongruentes en la peticion. */
	private static String MESG_ARGUMENTOS_ERRONEOS = "Datos incongruentes en la petici\u00F3n.";
	/** El documento no existe. */
	private static String MESG_DOCUMENTO_NO_EXISTE = "El documento no existe.";
	/** El documento ya ha sido notificado. */
	private static String MESG_DOCUMENTO_YA_NOTIFICADO = "El documento ya est\u00E1 notificado.";
	/** Registro de la notificacion erroneo. */
	private static String MESG_REGISTRO_NOTIFICACION = "Error al registrar la notificaci\u00F3n del documento.";
	/** Error desconocido. */
	private static String MESG_ERROR_DESCONOCIDO = "Error desconocido.";

	// ////////////////////////////////////////////////////////////////////////////
	// Constructor de la clase //
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor de la clase que necesita como parametros la conexion a la
	 * base de datos y el codigo del componente que obtenga la DIRECCIONIP.
	 * <p>
	 * A traves de la conexion y utilizando la clase TrConfiguracion se obtienen
	 * los datos necesarios para el funcionamiento del servicio utilizando el
	 * codigo del componente pasado como parametro y se instancia el
	 * localizador del servicio.
	 * 
	 * @param conexion
	 *            conexion con la base de datos y configuracion necesaria.
	 * @param comp
	 *            codigo del componente que obtenga una DIRECCIONIP.
	 * 
	 * @throws TrException
	 *             en caso de no obtener alguno de los datos configurables.
	 */
	public TrNotificador(Conexion conexion, String comp) throws TrException {
		try {
			// Asocio el codigo del componente.
			codigoComponente = comp;

			// Para el trazado del log.
			log = new Log(this.getClass().getName());
			log.info("Inicializando componente TrNotificador");

			// Conexion a la base de datos.
			this.conexion = conexion;

			// Datos de acceso al servicio.
			String direccionIP;
			String protocolo;
			String puerto;
			String ruta;

			/*
			 * Obtengo los datos propios del notificador siguiendo el codigo
			 * del componente: direccion ip, puerto, ruta y protocolo.
			 */
			log.debug("Recupero la Componente.");
			conf = new TrConfiguracion(conexion);
			TrComponente componente = conf.getComponente(comp);

			log.debug("Recupero los Datos Componente.");
			direccionIP = componente.getDIRECCIONIP();
			log.debug("direccionIP: " + direccionIP);
			protocolo = conf.getDatoComponente(
					componente.getREFCOMPONENTE(), NT_PROTOCOLO).getVALOR();
			log.debug("protocolo: " + protocolo);
			puerto = "";
			if (conf.getDatoComponente(componente.getREFCOMPONENTE(),
					NT_PUERTO) != null && conf.getDatoComponente(componente.getREFCOMPONENTE(),
					NT_PUERTO).getVALOR() != null)
				puerto = ":"
						+ conf.getDatoComponente(
								componente.getREFCOMPONENTE(), NT_PUERTO)
								.getVALOR();
			log.debug("puerto: " + puerto);
			ruta = conf.getDatoComponente(componente.getREFCOMPONENTE(),
					NT_RUTA).getVALOR();
			log.debug("ruta: " + ruta);
			// Obtengo el codigo de servicio parseando su valor.
			codigoServicio = Integer.parseInt(conf.getDatoComponente(
					componente.getREFCOMPONENTE(), NT_SERV).getVALOR());

			log.info("codigo servicio: " + codigoServicio);

			// Componer la URL del servicio.
			urlServicio = protocolo + "://" + direccionIP + puerto + ruta;
			log.info("URL del servicio: " + urlServicio);

			/*
			 * Instancio el gestor de servicios como un accessor a la url del
			 * servicio previa construccion de la misma.
			 */
			notificadorLocator = new NotificadorWSServiceLocator();
			/*
			 * Getting the service from the locator.
			 */
			notificador = notificadorLocator.getNotificadorWS(new URL(
					urlServicio));
		} catch (TrException tre) {
			// Propago la excepcion tras el log.
			log.error("Error no esperado: " + tre.getErrorCode());
			throw tre;
		} catch (Exception e) {
			// Para que genere la traza en caso de una excepción no esperada.
			log.error(e.getMessage());
			// Any other failure is reported as EXCP_SERVICIO, for example a non-numeric
			// CODSERVICIO (NumberFormatException) or a malformed URL. The original message only
			// reaches the log.
			throw new TrException(TrNotificador.EXCP_SERVICIO,
					TrNotificador.MESG_SERVICIO);
		}
	}

	/**
	 * Constructor de la clase pasando como parametros la conexion a la base de
	 * datos. Por defecto se usa el codigo del componente de notificaciones.
	 * 
	 * @param conexion
	 *            conexion a la base de datos.
	 * 
	 * @throws TrException
	 *             en caso de excepciones.
	 */
	public TrNotificador(Conexion conexion) throws TrException {
		this(conexion, NT_COMP);
		// Guardo el codigo del componente en esta instancia.
		codigoComponente = NT_COMP;
	}

	/**
	 * Constructor de la clase pasando como parametros la conexion a la base de
	 * datos, la url de acceso del servicio y un codigo propio del servicio.
	 * <p>
	 * Se comprueba que la URL no este vacia y se instancia el localizador del
	 * servicio con la URL pasada como parametro.
	 * 
	 * @param conexion
	 *            conexion con la base de datos y configuracion necesaria.
	 * @param urlServicio
	 *            URL de acceso al servicio de notificaciones.
	 * @param codigoServicio
	 *            codigo propio del servicio con el que corresponde la
	 *            notificacion.
	 * 
	 * @throws TrException
	 *             si la URL es nula o vacia o falla el servicio.
	 */
	public TrNotificador(Conexion conexion, URL urlServicio, int codigoServicio)
			throws TrException {
		try {
			/* Para el trazado del log. */
			log = new Log(this.getClass().getName());
			log.info("Inicializando componente TrNotificador");

			/* Conexion con la base de datos. */
			this.conexion = conexion;

			/* Valido los datos recibidos. */
			if (urlServicio == null || urlServicio.toString().equals("")) {
				/* La urlServicio es nula o esta vacia. */
				log.error("La direcci\u00F3n IP es nula.");
				throw new TrException(TrNotificador.EXCP_OBJETO_NULO,
						TrNotificador.MESG_OBJETO_NULO);
			}

			/* Damos por buenos los datos. */
			this.urlServicio = urlServicio.toString();
			// This constructor reads no configuration, so conf and codigoComponente stay null.
			this.codigoServicio = codigoServicio;
			log.info("URL del servicio: " + this.urlServicio);
			log.info("C\u00F3digo de servicio: " + this.codigoServicio);

			/*
			 * Instancio el gestor de servicios como un accessor a la url del
			 * servicio.
			 */
			notificadorLocator = new NotificadorWSServiceLocator();
			/* Getting the service from the locator. */
			notificador = notificadorLocator.getNotificadorWS(urlServicio);
		} catch (TrException tre) {
			// Propago la excepcion tras el log.
			log.error("Error no esperado.");
			throw tre;
		} catch (Exception e) {
			/* Para que genere la traza en caso de una excepci\u00F3n no esperada. */
			log.error(e.getMessage());
			throw new TrException(TrNotificador.EXCP_SERVICIO,
					TrNotificador.MESG_SERVICIO);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////
	// METODOS AUXILIARES //
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Consulta si existe un documento para un interesado ya dispuesto en
	 * notificaci&oacute;n, en este caso se sale de la b&uacute;squeda. Los
	 * documentos por interesados pueden ser notificados si sobre uno y el mismo
	 * destinatario no existe ya una notificaci&oacute;n.
	 * 
	 * @param documentosInteresados
	 *            los pares de documentos interesados a comprobar.
	 * 
	 * @return cierto si existe ya un documento notificado de los documentos
	 *         para el mismo destinatario.
	 * 
	 * @throws TrException
	 *             en caso de error en la consulta.
	 */
	private boolean documentoNotificado(
			TrInteresadoDocumento[] documentosInteresados) throws TrException {
		// Resultado de la b&uacute;squeda.
		boolean resultado = false;

		try {
			// DAO para la consulta de notificaciones a destinatarios.
			TrNotificacionInteresadoDAO notints = new TrNotificacionInteresadoDAO(
					conexion);
			// Array de notificaciones por interesados.
			TrNotificacionInteresado[] arraynotint = null;

			log.debug("Revisando los " + documentosInteresados.length
					+ " documentos por interesados.");
			// Para cada documento por interesado.
			for (int i = 0; i < documentosInteresados.length; i++) {
				TrInteresadoDocumento interesadoDocumento = documentosInteresados[i];
				// Procedo con comprobaciones.
				if (interesadoDocumento != null) {
					log.debug("Creando TrNotificacionInteresadoDAO");
					log.debug("Construyo la parte Where");
					// A fresh clause is built for each pair. Its five conditions are the same
					// references written on each row when registering, so a row inserted by
					// notificaDocumentosInteresados is found here by any later call with the same
					// pair.
					ClausulaWhere cW = new ClausulaWhere();
					arraynotint = null;
					/* En base al documento y al destinatario se comprueba si la notificaci\u00F3n ya existe. */
					cW.addExpresion(TrNotificacionInteresado.CAMPO_REFDOCEXP,
							OperadorWhere.OP_IGUAL, interesadoDocumento
									.getREFDOCEXP().getPkVal().toString());
					cW.addExpresion(
							TrNotificacionInteresado.CAMPO_REFINTERESADO,
							OperadorWhere.OP_IGUAL, interesadoDocumento
									.getINTERESADOEXP().getINTERESADO()
									.getREFINTERESADO().getPkVal().toString());
					/* En cada expediente se aglutinan los documentos por interesados. */
					cW.addExpresion(
							TrNotificacionInteresado.CAMPO_REFEXPEDIENTE,
							OperadorWhere.OP_IGUAL, interesadoDocumento
									.getINTERESADOEXP().getREFEXPEDIENTE()
									.getPkVal().toString());
					cW.addExpresion(
							TrNotificacionInteresado.CAMPO_REFRAZONINTDOCU,
							OperadorWhere.OP_IGUAL, interesadoDocumento
									.getRAZONINT().getREFRAZONINT().getPkVal()
									.toString());
					cW.addExpresion(
							TrNotificacionInteresado.CAMPO_REFRAZONINTEXP,
							OperadorWhere.OP_IGUAL, interesadoDocumento
									.getINTERESADOEXP().getRAZONINT()
									.getREFRAZONINT().getPkVal().toString());
					log.debug("Consulto TrNotificacionInteresadoDAO");
					arraynotint = notints.obtenerNotificacionInteresado(null,
							null, null, null, null, cW, null);
					// The first existing row ends the search, and the remaining pairs are not
					// queried.
					if (arraynotint != null && arraynotint.length > 0) {
						// Ya existe la notificacion, salgo.
						return true;
					}
				}
			}
		} catch (TrException te) {
			resultado = true;
			log.error("TrExcepción: " + te.getErrorCode());
			throw te;
		} catch (Exception e) {
			/*
			 * Para que genere la traza en caso de una excepcion no esperada.
			 */
			log.error(e.getMessage());
			/* Lanzo la excepcion. */
			throw new TrException(TrNotificador.EXCP_ERROR_DESCONOCIDO,
					TrNotificador.MESG_ERROR_DESCONOCIDO);
		}
		return resultado;
	}

	// ////////////////////////////////////////////////////////////////////////////
	// METODOS PUBLICOS //
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Notifica los documentos por interesados pasados. Se comprueba con el
	 * metodo documentoNotificado que los documentos no esten ya asociados a
	 * ninguna notificacion.
	 * <p>
	 * Todos los documentos por interesados deben pertenecer al mismo
	 * expediente y su numero debe coincidir con el producto cartesiano de
	 * documentos y destinatarios. Solamente se envia a los destinatarios
	 * abonados al servicio y se registra una notificacion por cada documento
	 * por interesado.
	 * 
	 * @param documentosInteresados documentos por interesados.
	 * @param asunto asunto de la notificacion
	 * @param texto cuerpo de la notificacion
	 *            
	 * @throws TrException en caso de excepcion al insertar en base de datos o en
	 *             el servicio de notificaciones, si faltan argumentos, si los
	 *             datos son incongruentes o si alguna lista queda vacia.
	 */
	public void notificaDocumentosInteresados(
			TrInteresadoDocumento[] documentosInteresados, String asunto, String texto)
			throws TrException {

		try {
			// Validaciones previas.
			if (documentosInteresados == null || documentosInteresados.length <= 0 
					|| asunto == null || asunto.equals("")
					|| texto == null || texto.equals("")) {
					// Empty strings are rejected, but a whitespace-only asunto or texto is
					// accepted.
					throw new TrException(
							TrNotificador.EXCP_FALTAN_ARGUMENTOS,
							TrNotificador.MESG_FALTAN_ARGUMENTOS);
			}
		
			// Array de destinatarios para Notific@.
			ArrayList listaDestinatarios = new ArrayList();
			// Array de documentos para Notific@.
			ArrayList listaDocumentos = new ArrayList();
			// Se debe comprobar que todos los interesados pertenencen al mismo expediente.
			BigDecimal expediente = null;
	
			// Comprobamos que ninguno de los documentos pasados ha sido ya
			// notificado.
			log
					.debug("Compruebo que no existan sobre los documentos dispuesta alguna notificaci\u00F3n.");
			// This check runs before the expediente and count checks and before any call to
			// Notific@. A pair that is already notified therefore stops the call with nothing
			// sent.
			if (documentoNotificado(documentosInteresados)) {
				log.error("Se ha encontrado documentos ya notificados, no se pueden volver a notificar.");
				throw new TrException(
						TrNotificador.EXCP_DOCUMENTO_YA_NOTIFICADO,
						TrNotificador.MESG_DOCUMENTO_YA_NOTIFICADO);
			} else {
				log.debug("No hay ning\u00FAn documento notificado ya.");
				log.debug("Recorriendo los " + documentosInteresados.length
						+ " documentos por interesados encontrados.");
				for (int i = 0; i < documentosInteresados.length; i++) {
					// Every pair must be non-null and share the expediente of the first pair.
					// BigDecimal.compareTo treats 7 and 7.00 as equal. Documents and NIFs are
					// collected without repeats for the count check that follows.
					TrInteresadoDocumento interesadoDocumento = documentosInteresados[i];
					// Procedo con comprobaciones.
					if (interesadoDocumento == null) {
						// El docinte es nulo.
						throw new TrException(
								TrNotificador.EXCP_OBJETO_NULO,
								TrNotificador.MESG_OBJETO_NULO);
					}
					// Guarda los datos de interes necesarios en los contenedores.
					// Para comenzar comprobamos que todos los documentos pasados
					// pertenezcan al mismo expediente.
					if (expediente == null) {
						// Primera iteracion.
						/*
						 * Si el expediente esta vacio cargo el primer
						 * expediente.
						 */
						expediente = interesadoDocumento.getINTERESADOEXP()
								.getREFEXPEDIENTE().getPkVal();
						log
								.debug("Revisando los datos para el expediente: "
										+ expediente.toString());
					} else {
						// Segunda iteracion en adelante.
						if (interesadoDocumento.getINTERESADOEXP()
								.getREFEXPEDIENTE().getPkVal().compareTo(
										expediente) != 0) {
							/* Si no pertenecen a un mismo expediente */
							log
									.error("La lista de documentos y destinatarios pertenecen a expedientes distintos. No se puede notificar entremezclando datos de distintos expedientes.");
							throw new TrException(
									TrNotificador.EXCP_ARGUMENTOS_ERRONEOS,
									TrNotificador.MESG_ARGUMENTOS_ERRONEOS);
						}
					}
					// Añadimos el elemento que no existiese.
					if (!listaDestinatarios.contains(interesadoDocumento
							.getINTERESADOEXP().getINTERESADO()
							.getANAGRAMAFISCAL())) {
						// NIF del destinatario.
						log
								.debug("Añadiendo un nuevo interesado a la lista: "
										+ interesadoDocumento
												.getINTERESADOEXP()
												.getINTERESADO()
												.getANAGRAMAFISCAL());
						listaDestinatarios.add(interesadoDocumento
								.getINTERESADOEXP().getINTERESADO()
								.getANAGRAMAFISCAL());
					}
					// Documents are deduplicated by the equals of the objects returned by
					// getREFDOCEXP. Recipients above are deduplicated by NIF string.
					if (!listaDocumentos.contains(interesadoDocumento.getREFDOCEXP())) {
						// Codigo del documento.
						log
								.debug("Anadiendo un nuevo documento a la lista: "
										+ interesadoDocumento
												.getREFDOCEXP()
												.getPkVal()
												.toString());
						listaDocumentos.add(interesadoDocumento.getREFDOCEXP());
					}
				}
			}
	
			// Por ultimo comprobamos que el producto cartesiano de documentos y destinatarios
			// coincida con el numero de elementos de la lista.
			if ((listaDocumentos.size() * listaDestinatarios.size()) != documentosInteresados.length) {
				// This is reached when the counts disagree. For example, 2 distinct documents and
				// 3 distinct NIFs require exactly 6 pairs, so 5 or 7 pairs fail. Only the counts
				// are compared.
				log
						.error("No coincide el n\u00FAmero de documentos y el de destinatarios con el producto cartesiano de los mismos. Duplicidades o hay destinatarios sin alg\u00FAn documento.");
				throw new TrException(
						TrNotificador.EXCP_ARGUMENTOS_ERRONEOS,
						TrNotificador.MESG_ARGUMENTOS_ERRONEOS);
			}
	
			// Actualizamos la lista de abonados al servicio.
			log
					.debug("Actualizando lista de abonados al servicio en Notific@.");
			notificador.checkServicioAbonados(codigoServicio);
	
			// Eliminamos de la lista de destinatarios todos aquellos que no
			// esten abonados al servicio.
			log
					.debug("Eliminando destinatarios no abonados al servicio.");
			// The count check above used the unfiltered recipients, so dropping non-subscribers
			// here cannot make it fail. If every NIF is dropped, the list ends up empty and the
			// method throws EXCP_LISTADES_VACIA instead of sending.
			Iterator i = listaDestinatarios.iterator();
			// Para la primera comprobacion del estado de los destinatarios.
			int resultado = 0;
			String abonado = "";
			while (i.hasNext()) {
				abonado = (String) i.next();
				// This is one remote call per distinct NIF, and any non-zero result counts as not
				// subscribed.
				resultado = notificador.checkAbonado(codigoServicio, abonado);
				if (resultado != 0) {
					// El abonado no esta suscrito al servicio correspondiente
					log.debug(abonado + " "
							+ notificador.estadoAbonadoDescripcion(resultado));
					// Lo elimino porque no esta suscito al servicio.
					log.debug(abonado + " no est\u00E1 suscrito.");
					// Removing through the iterator keeps the loop valid. Calling
					// listaDestinatarios.remove instead would make the next i.next() throw
					// ConcurrentModificationException.
					i.remove();
					log.debug(abonado + " eliminado de la lista.");
				} else {
					// El abonado esta suscrito al servicio.
					log.debug(abonado + " est\u00E1 suscrito al servicio.");
				}
			}
	
			// validamos listas vacias.
			if (listaDocumentos.size() > 0 && listaDestinatarios.size() > 0) {
				// Se procede a realizar la multinotificacion.
				// Recuperamos los documentos especificados para anexarlos a la
				// notificacion.
	
				Iterator j = listaDocumentos.iterator();
				// Array de documentos sobre el expediente.
				TrDocumentoExpediente arrayDocExp[] = (TrDocumentoExpediente[]) null;
				// DAO del documento del expediente.
				TrDocumentoExpedienteDAO docexp = new TrDocumentoExpedienteDAO(
						conexion);
				TrDocumentoExpediente documento = null;
	
				// Construyo la lista de adjuntos.
				ArrayList adjuntos = new ArrayList();
				// Recuperar los documentos.
				log
						.debug("Recupero todos los datos de los documentos necesarios");
				while (j.hasNext()) {
					// The list holds the getREFDOCEXP values, so each element is a TpoPK. Only the
					// first row returned for it is used.
					TpoPK refdocexp = (TpoPK) j.next();
					arrayDocExp = docexp.obtenerDocExp(refdocexp, null, null);
					if (arrayDocExp != null && arrayDocExp.length > 0) {
						documento = arrayDocExp[0];
						// Si hay cliente de Warda se recupera de el el
						// contenido del anexo.
						if (clienteWarda != null && documento.getREFWARDAANX() != null) {
							// When a Warda client is set and REFWARDAANX is present, the anexo
							// content replaces whatever DOCUMENTO holds. This happens before the
							// emptiness check below.
							documento.setDOCUMENTO(clienteWarda
									.consultarDocumentoAnexoBA(documento.getREFWARDAANX()));
						}
						// A missing or zero-length content aborts the whole notification before
						// anything is sent, even if other documents have content.
						if (documento.getDOCUMENTO() != null && documento.getDOCUMENTO().length > 0) {
							// Construyo el documento a partir de los datos
							// recogidos de TrDocumentoExpediente.
							Adjunto adjunto = new Adjunto();
							// Nombre del fichero.
							adjunto.setNombre(documento.getNOMB_FICHERO());
							// Formato MIME del documento.
							adjunto.setTipoMime(documento.getFORMATO());
							// Array de bytes del documento.
							adjunto.setContenido(documento.getDOCUMENTO());
							// Validando el hash.
							if (documento.getHASH() != null
									&& !documento.getHASH().equals(""))
								adjunto.setHash(documento.getHASH());
	
							// Añado el adjunto a la lista.
							adjuntos.add(adjunto);
						} else {
							// El documento existe pero esta vacio.
							log.error("El documento existe pero es nulo.");
							throw new TrException(
									TrNotificador.EXCP_OBJETO_NULO,
									TrNotificador.MESG_OBJETO_NULO);
						}
					} else {
						// El documento no existe.	
						log.error("El documento no existe.");
						throw new TrException(
								TrNotificador.EXCP_DOCUMENTO_NO_EXISTE,
								TrNotificador.MESG_DOCUMENTO_NO_EXISTE);
					}
				}
	
					// Transformo la lista de adjuntos a un array de los mismos
					// para
					// el servicio.
					Adjunto adjs[] = (Adjunto[]) adjuntos
							.toArray(new Adjunto[adjuntos.size()]);
	
					// Transformo la lista de destinatarios.
					String dest[] = (String[]) listaDestinatarios
							.toArray(new String[listaDestinatarios.size()]);
	
					// Creacion de un identificador de notificación.
					String idNotificacion = notificador.generadorIDNotificacion();
					// Tras obtener el identificador se construye la notificación.
					log.debug("Creo la notificaci\u00F3n con ID:" + idNotificacion);
					// One call sends every attachment to every subscribed NIF. Any non-zero result
					// is treated as failure, and nothing is registered in the database.
					int resultadoNotificacion = notificador.notificaMultiple(
							codigoServicio, dest, asunto, texto, idNotificacion,
							adjs);
					if (resultadoNotificacion != 0) {
						// Algo ha fallado.
						// Montamos la explicaci\u00F3n.
						log.error(notificador
								.estadoDescripcion(resultadoNotificacion));
						// Lanzo la excepci\u00F3n.
						throw new TrException(
								TrNotificador.EXCP_ERROR_REMOTO,
								TrNotificador.MESG_ERROR_REMOTO);
					} else {
						// La notificaci\u00F3n ha sido creada con \u00E9xito.
						log.debug("Notificaci\u00F3n registrada con \u00E9xito.");
						// Ahora se registra en la base de datos la
						// notificaci\u00F3n.
	
						// Preparo el DAO para trabajar con las notificaciones de
						// interesados.
						TrNotificacionInteresadoDAO notints = new TrNotificacionInteresadoDAO(
								conexion);
	
						log
								.debug("registro la notificaci\u00F3n generada para los destinatarios de la misma");
	
						// Para cada documento por interesado registro la
						// notificaci\u00F3n en la base de datos.
						int k = 0;
						while (k<documentosInteresados.length) {
							// Recupero el documento por interesado.
							log
									.debug("Obtengo los datos del interesado en el documento.");
							// Every pair whose NIF is still in the filtered recipient list gets a
							// row with the same idNotificacion. Pairs whose NIF was dropped above
							// as not subscribed are skipped.
							TrInteresadoDocumento interesadoDocumento = documentosInteresados[k];
							if (!listaDestinatarios.contains(interesadoDocumento
									.getINTERESADOEXP().getINTERESADO()
									.getANAGRAMAFISCAL())) {
								k++;
								continue;
							}
							// Creo un objeto TrNotificacionInteresado con los
							// datos que necesito.
							log
									.debug("Creo un registo de notificaci\u00F3n para el interesado para el documento.");
							TrNotificacionInteresado notint = new TrNotificacionInteresado();
							// Identificador de la notificacion asignado por Notific@.
							log
									.debug("El HASH de la notificaci\u00F3n es: "
											+ idNotificacion);
							// The id from generadorIDNotificacion is stored as HASHNOTIF.
							// revisaNotificacion later sends it back to Notific@ as the hash to
							// query each recipient's state.
							notint.setHASHNOTIF(idNotificacion);
							// Completo el medio de notificacion.
							log
									.debug("El medio de notificaci\u00F3n es: "
											+ codigoComponente);
							// revisaNotificacion rejects rows whose MEDIOPRIMERA differs from
							// codigoComponente, so rows written here can only be reviewed by an
							// instance built with the same component code. With the URL
							// constructor, codigoComponente stays null and null is what is passed
							// here.
							notint.setMEDIOPRIMERA(codigoComponente);
							// Completo el codigo de servicio.
							log
									.debug("Se vincula al c\u00F3digo de servicio: "
											+ codigoServicio);
							// notificacionesPendientes only selects rows with both CODSERVICIO and
							// HASHNOTIF present, so both must be set for the row to be reviewed
							// later.
							notint.setCODSERVICIO(new Long(codigoServicio));
							/*
							 * Completo el resto de campos obligatorios y las
							 * claves ajenas.
							 */
							log
									.debug("Completo el resto de campos obligatorios y claves ajenas.");
							notint.setREFDOCEXP(interesadoDocumento
									.getREFDOCEXP());
							notint.setREFINTERESADO(interesadoDocumento
									.getINTERESADOEXP().getINTERESADO()
									.getREFINTERESADO());
							notint.setREFEXPEDIENTE(interesadoDocumento
									.getINTERESADOEXP().getREFEXPEDIENTE());
							notint.setREFRAZONINTDOCU(interesadoDocumento
									.getRAZONINT().getREFRAZONINT());
							notint.setREFRAZONINTEXP(interesadoDocumento
									.getINTERESADOEXP().getRAZONINT()
									.getREFRAZONINT());
							// FECHAPRIMERA is the local clock at registration time, taken after
							// the service accepted the notification.
							notint.setFECHAPRIMERA(new Timestamp(System
									.currentTimeMillis()));
	
							try {
								// Registramos en la base de datos la
								// notificaci\u00F3n del interesado.
								log.debug("Pruebo a insertar la notificaci\u00F3n.");
								notints.insertarNotificacionInteresado(notint);
								log.debug("Notificaci\u00F3n inserta con exito.");
								// k advances only after a successful insert. A failed insert
								// leaves the loop by throwing.
								k++;
							} catch (Exception e) {
								log
										.error("Notificaci\u00F3n no se ha podido insertar. Se ha producido un error de base de datos o el documento ya est\u00E1 notificado.");
								// Para que genere la traza en caso de una
								// excepci\u00F3n no esperada.
								log.error("Error: " + e.getMessage());
								// This is reached after Notific@ has accepted the notification.
								// The sent notification is not withdrawn, and this method does not
								// remove rows already inserted for earlier pairs.
								throw new TrException(
										TrNotificador.EXCP_REGISTRO_NOTIFICACION,
										TrNotificador.MESG_REGISTRO_NOTIFICACION);
							}
		
						} // Fin de crear las notificaciones de los
							// destinatarios.
					} // Fin de si se realizo o no la multinotificacion.
			} else {
				// Falta alguna de las dos listas o ambas.
				if (listaDocumentos.size() == 0
						&& listaDestinatarios.size() == 0) {
					log.error("Las listas estan vac\u00EDas.");
					throw new TrException(TrNotificador.EXCP_LISTAS_VACIAS,
							TrNotificador.MESG_LISTAS_VACIAS);
				}
				if (listaDocumentos.size() == 0
						&& listaDestinatarios.size() > 0) {
					log.error("La lista de documentos est\u00E1 vac\u00EDa.");
					throw new TrException(TrNotificador.EXCP_LISTADOC_VACIA,
							TrNotificador.MESG_LISTADOC_VACIA);
				}
				if (listaDocumentos.size() > 0
						&& listaDestinatarios.size() == 0) {
					log
							.error("La lista de destinatarios est\u00E1 vac\u00EDa. No hay abonados al servicio.");
					throw new TrException(TrNotificador.EXCP_LISTADES_VACIA,
							TrNotificador.MESG_LISTADES_VACIA);
				}
			}
		} catch (TrException e) {
					// Propago la excepcion.
					throw e;
		} catch (RemoteException re) {
					/*
					 * Genero una traza para la excepcion remota y lanzo la
					 * correspondiente.
					 */
					log.error(re.getMessage());
					// Only TrException and RemoteException are caught in this method. Unchecked
					// exceptions, such as a NullPointerException from a pair lacking
					// INTERESADOEXP, propagate without being wrapped.
					throw new TrException(TrNotificador.EXCP_ERROR_REMOTO,
							TrNotificador.MESG_ERROR_REMOTO);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////
	// Tratamiento de las respuestas de las notificaciones. //
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Revisa el estado de una notificacion electronica del notificador y
	 * registra en la base de datos los cambios en la situaci&oacute;n de la
	 * misma.
	 * <p>
	 * Primero se comprueba que sea una notificaci&oacute;n electr&oacute;nica y
	 * que posea destinatario con DNI, el hash y el c&oacute;digo de servicio
	 * asociados. En base al estado de la notificaci&oacute;n, si ha sido leida
	 * se registra la fecha de acuse y en otro caso el motivo de rechazo.
	 * 
	 * @param notificacion
	 *            notificaci&oacute;n electr&oacute;nica a analizar.
	 * 
	 * @throws TrException
	 *             en caso de error al emplearse el servicio.
	 */
	private void revisaNotificacion(TrNotificacionInteresado notificacion) throws TrException {
		try {
			// Comenzamos por comprobar que la notificacion no este vacía.
			log.debug("Compruebo que la notificaci\u00F3n no este vac\u00EDa.");
			if (notificacion == null) {
				// Notificacion vacia, comunico por log y excepcion.
				log.error("Notificaci\u00F3n nula.");
				throw new TrException(TrNotificador.EXCP_OBJETO_NULO,
						TrNotificador.MESG_OBJETO_NULO);
			}
			
			log
					.debug("Compruebo que la notificaci\u00F3n sea a trav\u00E9s del notificador.");
			// A null MEDIOPRIMERA makes this line throw NullPointerException, which the generic
			// catch reports as EXCP_ERROR_DESCONOCIDO. If codigoComponente is null, equals returns
			// false and the row is rejected.
			if (!notificacion.getMEDIOPRIMERA().equals(codigoComponente)) {
				// No es una notificacion creada por este modulo.
				log.error("La notificaci\u00F3n no es electr\u00F3nica.");
				throw new TrException(TrNotificador.EXCP_ARGUMENTOS_ERRONEOS,
						TrNotificador.MESG_ARGUMENTOS_ERRONEOS);
			}


			// Obtengo el interesado y su DNI asociado
			String interesado = null;
			TrInteresadoDAO interesadoDAO = new TrInteresadoDAO(conexion);
			TrInteresado trInte[];
			trInte = interesadoDAO.obtenerInteresado(notificacion
					.getREFINTERESADO(), null, null);
			// Only the first interesado returned is used. If none is found, interesado stays null
			// and the row is rejected below.
			if (trInte != null && trInte.length > 0) {
				interesado = trInte[0].getANAGRAMAFISCAL();
			}

			// Valido el destinatario, el código servicio y el HASH.
			if(interesado == null || interesado.equals("")
					|| notificacion.getCODSERVICIO() == null
					|| notificacion.getHASHNOTIF() == null || notificacion.getHASHNOTIF().equals("")) {
				// Faltan datos para ser notificación electrónica.
				log
						.error("Faltan datos para ser una notificaci\u00F3n electr\u00F3nica.");
				throw new TrException(TrNotificador.EXCP_ARGUMENTOS_ERRONEOS,
						TrNotificador.MESG_ARGUMENTOS_ERRONEOS);
			}
			// Todo correcto.

			// Recupero los datos necesarios para la consulta.
			int servicio = notificacion.getCODSERVICIO().intValue();
			String hash = notificacion.getHASHNOTIF();

			// Compruebo el estado de la notificacion.
			// En caso de estado 0 sigue como pendiente.
			int resultado = notificador.notificacionEstado(servicio,
					interesado, hash);
			// A result of 0 means the notification is still pending, the same value as
			// EST_PENDIENTE. The row is left unchanged and stays in the pending set.
			if(resultado == EST_PENDIENTE) {
				// No se ha modificado nada en la notificaci\u00F3n.
				log
						.debug("La notificaci\u00F3n esta a\u00FAn pendiente de env\u00EDo o puesta a disposici\u00F3n del usuario.");
			} else {
				// La notificaci\u00F3n ha cambiado de estado de alguna manera.
				Calendar fecha = notificador.notificacionFecha(servicio, interesado, hash);
				// A date is required for every non-zero state, rejections included. Without it
				// nothing is written.
				if (fecha == null) {
					log.error("Excepci\u00F3n remota, fecha retornada nula.");
					/* Lanzo la excepcion. */
					throw new TrException(
							TrNotificador.EXCP_ERROR_REMOTO,
							TrNotificador.MESG_ERROR_REMOTO);
				}

				// Comprobamos que la fecha sea distinta de la que ya posee.
				log
						.debug("Comprobamos que la fecha no sea nula o sea distinta de la que nos devuelve el notificador.");
				// Rows reaching here come from notificacionesPendientes with FECHAACUSE null, so
				// this check passes for them on the first change.
				if (notificacion.getFECHAACUSE() == null
						|| (notificacion.getFECHAACUSE() != null && notificacion
								.getFECHAACUSE().compareTo(
										new Timestamp(fecha.getTimeInMillis())) != 0)) {
					// Compruebo primero si la notificacion fue rechazada o
					// leida.
					if (resultado != EST_LEIDA) {
						// Compruebo si el servicio devuelve una
						// descripcion del error.
						log
								.debug("La notificaci\u00F3n ha sido rechazada, registro el motivo.");
						String motivo = notificador
								.estadoDescripcion(resultado);
						// With no description the row is not updated and stays pending, so it is
						// queried again on the next review.
						if (motivo == null || motivo.equals("")) {
							// Lanzo la excepci\u00F3n.
							log
									.error("Error al obtener el motivo de rechazo, posible error del servicio.");
							/* Lanzo la excepcion. */
							throw new TrException(
									TrNotificador.EXCP_ERROR_REMOTO,
									TrNotificador.MESG_ERROR_REMOTO);
						}
						log.debug("Motivo: " + motivo);
						// Añado el motivo a la notificación.
						notificacion.setRECHAZOPRIMERA(motivo);
					} else {
						// La notificacion ha sido leida.
						log
								.debug("Notificaci\u00F3n leida por el destinatario.");
						// Añado la fecha de la notificación.

						notificacion.setFECHAACUSE(new Timestamp(fecha
								.getTimeInMillis()));
					}
					// Preparo el objeto DAO de notificaci\u00F3n interesado.
					log
							.debug("Creo el objeto DAO de TrNotificacionInteresado.");
					TrNotificacionInteresadoDAO notificacionDAO = new TrNotificacionInteresadoDAO(
							conexion);
					// Actualizo los registro de la notificaci\u00F3n en la base
					// de datos.
					log
							.debug("Actualizo los datos de la notificaci\u00F3n en la base de datos.");
					// Setting either FECHAACUSE or RECHAZOPRIMERA takes the row out of the set
					// selected by notificacionesPendientes.
					int n = notificacionDAO.modificarNotificacionInteresado(notificacion);
					log.debug("Se ha actualizado " + n + " registro");

					log.debug("Proceso ralizado con \u00E9xito.");

				}// Fin de comprobación de fechas.
			} // Fin de comprobación del estado.

		} catch (TrException e) {
			// Propaga la excepcion.
			throw e;
		} catch (RemoteException re) {
			// La excepcion ha sido remota, la lanzamos como una excepcion
			// de nuestro componente tras trazarla por log.
			log.error(re.getMessage());
			/* Lanzo la excepcion. */
			throw new TrException(TrNotificador.EXCP_ERROR_REMOTO,
					TrNotificador.MESG_ERROR_REMOTO);
		} catch (Exception ex) {
			log.error(ex.getMessage());
			/* Lanzo la excepcion. */
			throw new TrException(TrNotificador.EXCP_ERROR_DESCONOCIDO,
					TrNotificador.MESG_ERROR_DESCONOCIDO);
		}
	}

	/**
	 * Revisa cada notificacion de la lista pasada como parametro.
	 * 
	 * @param notificaciones
	 *            array de notificaciones a revisar.
	 * 
	 * @throws TrException
	 *             en caso de excepcion de tipo TrException.
	 */
	private void revisaNotificaciones(TrNotificacionInteresado[] notificaciones)
			throws TrException {
		try {
			// Compruebo si esta vacia la lista que me pasan.
			log.debug("Compruebo que la lista no est\u00E1 vacia.");
			if (notificaciones == null || notificaciones.length <= 0) {
				// Lista vacia, escribo por log.
				log.error("La lista de notificaciones esta vac\u00EDa.");
				throw new TrException(TrNotificador.EXCP_OBJETO_NULO,
						TrNotificador.MESG_OBJETO_NULO);
			}

			TrNotificacionInteresado notificacion = null;
			// Recorro la lista revisando cada una de las notificaciones.
			log.debug("Recorro la lista de notificaciones.");
			for (int i = 0; i < notificaciones.length; i++) {
				notificacion = notificaciones[i];
				if (notificaciones == null) {
					/* Lista vacia, escribo por log. */
					log.error("La notificacion esta vac\u00EDa.");
					throw new TrException(TrNotificador.EXCP_OBJETO_NULO,
							TrNotificador.MESG_OBJETO_NULO);
				}
				// The first failing notification stops the loop. Earlier ones are already updated
				// in the database, and later ones are not reviewed in this call.
				revisaNotificacion(notificacion);
			}
		} catch (TrException e) {
			// Propago la excepcion.
			throw e;
		} catch (Exception ex) {
			// Excepcion no esperada.
			log.error(ex.getMessage());
			/* Lanzo la excepcion. */
			throw new TrException(TrNotificador.EXCP_ERROR_DESCONOCIDO,
					TrNotificador.MESG_ERROR_DESCONOCIDO);
		}
	}

	/**
	 * Obtiene todas las notificaciones pendientes almacenadas en la base de
	 * datos para el expediente, documento o interesado pasados como parametro.
	 * Si se le pasa alguna clave sin valor se omitir&aacute; en la consulta.
	 * Esto es, se le pueden pasar todas las claves para obtener las
	 * notificaciones de un interesado en un documento particular de un mismo
	 * expediente o cada clave seg&uacute;n las necesidades. Se obtienen las
	 * notificaciones sin fecha de acuse ni motivo de rechazo, cuyo hash y
	 * c&oacute;digo de servicio no sean nulos.
	 * 
	 * @param idExpediente
	 *            referencia al expediente en referencia al cual se hace la
	 *            consulta.
	 * @param idDocExp
	 *            referencia al documento en referencia la cual se hace la
	 *            consulta.
	 * @param idInteresado
	 *            referencia al interesado en referencia al cual se hace la
	 *            consulta.
	 * 
	 * @return lista de notificaciones pendientes, que puede ser
	 *         <code>null</code> o vacia si no existe ninguna.
	 * 
	 * @throws TrException
	 *             en caso de excepcion.
	 */
	private TrNotificacionInteresado[] notificacionesPendientes(
			TpoPK idExpediente, TpoPK idDocExp, TpoPK idInteresado) throws TrException {
			// Los pasados pueden ser nulos. (Se obvian).
			// En caso de ser los tres nulos obtengo por tanto todas.
			// Lista de notificaciones a esperar, por defecto nula.
			TrNotificacionInteresado[] notificaciones = null;
	
			try {
				// Preparo el objeto de notificaci\u00F3n interesado DAO.
				log.debug("Creando el objeto TrNotificacionInteresadoDAO.");
				TrNotificacionInteresadoDAO notificacionesDAO = new TrNotificacionInteresadoDAO(
						conexion);
	
				ClausulaWhere cW = new ClausulaWhere();
	
				// Construyo el WHERE.
				log.debug("Construyo el WHERE.");
				log.debug("La fecha debe ser nula.");
				// These four conditions define a pending notification: no acknowledgement date, no
				// rejection reason, and both HASHNOTIF and the service code present. These are the
				// fields notificaDocumentosInteresados fills on registration.
				cW
						.addExpresion(
								TrNotificacionInteresado.CAMPO_FECHAACUSE,
								OperadorWhere.OP_IS_NULL);
	
				log.debug("El motivo de rechazo debe ser nulo.");
				cW.addExpresion(
						TrNotificacionInteresado.CAMPO_RECHAZOPRIMERA,
						OperadorWhere.OP_IS_NULL);
	
				log.debug("El hash de la notificaci\u00F3n no puede ser nulo.");
				cW.addExpresion(TrNotificacionInteresado.CAMPO_HASHNOTIF,
						OperadorWhere.OP_IS_NOT_NULL);
	
				log.debug("El c\u00F3digo del servicio de notificaci\u00F3n no puede ser nulo.");
				cW.addExpresion(TrNotificacionInteresado.CAMPO_CODSERVICIO,
						OperadorWhere.OP_IS_NOT_NULL);
	
				log.debug("Consulto contra la base de datos");
				// Keys go to the DAO in the order idDocExp, idExpediente, idInteresado, which is
				// not this method's parameter order.
				notificaciones = notificacionesDAO.obtenerNotificacionInteresado(
						idDocExp, idExpediente, idInteresado, null, null, cW, null);
	
				if (notificaciones == null || notificaciones.length <= 0) {
					log.debug("No hay notificaciones pendientes.");
				} else {
					log.debug("Se ha encontrado " + notificaciones.length
							+ " notificaciones pendientes.");
				}

		} catch (TrException e) {
			// Propaga la excepcion.
			throw e;
		} catch (Exception ex) {
			// Excepcion no esperada.
			log.error(ex.getMessage());
			/* Lanzo la excepcion. */
			throw new TrException(TrNotificador.EXCP_ERROR_DESCONOCIDO,
					TrNotificador.MESG_ERROR_DESCONOCIDO);
		}
		return notificaciones;
	}

	/**
	 * Revisa todas las notificaciones pendientes de la base de datos que
	 * engloba los valores pasados como parametro.
	 * 
	 * @param idExpediente
	 *            id del expediente.
	 * @param idDocExp
	 *            id del documento perteneciente al expediente.
	 * @param idInteresado
	 *            id del interesado destinatario de la notificaci&oacute;n.
	 * 
	 * @throws TrException
	 *             en caso de excepcion.
	 */
	public void revisaNotificacionesPendientes(TpoPK idExpediente,
											TpoPK idDocExp, TpoPK idInteresado) throws TrException {
		try {
			// Reviso las notificaciones pendientes.
			log.debug("Revisando la notificaciones pendientes.");

			// With no pending notification found, revisaNotificaciones receives null or an empty
			// array and throws EXCP_OBJETO_NULO. Callers see an exception rather than a silent
			// no-op.
			revisaNotificaciones(notificacionesPendientes(idExpediente, idDocExp,idInteresado));

		} catch (TrException e) {
			// Propaga la excepcion.
			throw e;
		} catch (Exception ex) {
			// Excepcion no esperada.
			log.error(ex.getMessage());
			/* Lanzo la excepcion. */
			throw new TrException(TrNotificador.EXCP_ERROR_DESCONOCIDO,
					TrNotificador.MESG_ERROR_DESCONOCIDO);
		}
	}

	public TrWarda getClienteWarda() {
		return clienteWarda;
	}

	/**
	 * The Warda client is optional. Set it before notificaDocumentosInteresados so anexo contents
	 * are fetched from Warda; without it, DOCUMENTO must already carry the bytes.
	 */
	public void setClienteWarda(TrWarda clienteWarda) {
		this.clienteWarda = clienteWarda;
	}
}
