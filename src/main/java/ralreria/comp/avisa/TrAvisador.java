/*
 * Sends notices through the avisador web service client. A constructor first resolves the endpoint
 * and obtains the ArServicioWS stub from the locator. The endpoint comes either from a RALRERIA
 * component's address plus its PROTOCOLO, PUERTO and RUTA data, read through TrConfiguracion, or
 * from a URL given by the caller. crearAviso creates a notice on the service, attaches user, group
 * and email recipients to the returned identifier, and activates it. crearMensajeAviso first
 * stores a message tied to an expediente through TrMensajeDAO and then sends a single-user notice.
 */
package ralreria.comp.avisa;

import avisador.client.ArServicioWS;
import avisador.client.ArServicioWSServiceLocator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;

import ralreria.bd.Conexion;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrComponente;
import ralreria.bd.trapi.tpo.dao.TrMensajeDAO;
import ralreria.comp.TrConfiguracion;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Client for the notice web service. The endpoint is either built from the component configuration
 * stored in RALRERIA or given directly as a URL.
 */
public class TrAvisador implements Serializable {

	private static final long serialVersionUID = -3476306341202152432L;

	/**
	 * Kept for crearMensajeAviso, which builds its TrMensajeDAO over it.
	 */
	private Conexion conexion = null;
	
	private Log log;
	
	/**
	 * Default component name used by the one-argument constructor; the other three are attribute
	 * names looked up with getDatoComponente.
	 */
	public static String AR_COMP = "@VISADOR";
	public static String AR_PROTOCOLO = "PROTOCOLO";
	public static String AR_PUERTO = "PUERTO";
	public static String AR_RUTA = "RUTA";
	
	/**
	 * Set only by the constructor that reads the configuration; it stays null when the URL is
	 * given directly.
	 */
	private TrConfiguracion conf; 
	
	private String urlServicio;
	
	/**
	 * Stub obtained from the locator in either constructor; every remote call in crearAviso goes
	 * through avisador.
	 */
	private ArServicioWSServiceLocator avisadorLocator;
	private ArServicioWS avisador;
	
	private static final long EXCP_OBJETO_NULO = -20402;
	private static final long EXCP_FALTAN_ARGUMENTOS = -20406;
	private static final long EXCP_SERVICIO = -20408;
	private static final long EXCP_ARGUMENTOS_ERRONEOS = -20410;
	private static final long EXCP_ERROR_DESCONOCIDO = -20414;

	private static String MESG_OBJETO_NULO = "El objeto esperado es nulo.";
	private static String MESG_FALTAN_ARGUMENTOS = "Faltan argumentos en la petición.";
	private static String MESG_SERVICIO = "Error de servicio.";
	private static String MESG_ARGUMENTOS_ERRONEOS = "Datos incongruentes en la petición.";
	private static String MESG_ERROR_DESCONOCIDO = "Error desconocido.";
		
	/**
	 * Reads the component named comp and its PROTOCOLO, PUERTO and RUTA data, then builds the
	 * service endpoint from them. PUERTO is optional. A missing PROTOCOLO or RUTA datum makes
	 * getDatoComponente return null, and the resulting exception reaches the generic catch as
	 * EXCP_SERVICIO.
	 */
	public TrAvisador(Conexion conexion, String comp) throws TrException {
		try { 
			log = new Log(this.getClass().getName());
			
			log.info("Inicializando componente TrAvisador");
			this.conexion = conexion;	
	        
			log.debug("Recupero la configuración de la componente " + comp + ".");
			conf = new TrConfiguracion(this.conexion);
			
			log.debug("Recupero la Componente.");
			TrComponente componente = conf.getComponente(comp);
			
			log.debug("Recupero los Datos Componente.");
			
			String direccionIP = componente.getDIRECCIONIP();
			log.debug("direccionIP: " + direccionIP);
			
			String protocolo = conf.getDatoComponente(componente.getREFCOMPONENTE(),AR_PROTOCOLO).getVALOR();
			log.debug("protocolo: " + protocolo);
			
			// Empty unless a PUERTO datum with a non-null value exists, in which case it holds
			// that value prefixed with ':'. The URL therefore either carries an explicit port or
			// none at all.
			String puerto = "";
			if (conf.getDatoComponente(componente.getREFCOMPONENTE(),AR_PUERTO) != null && conf.getDatoComponente(componente.getREFCOMPONENTE(),AR_PUERTO).getVALOR() != null)
				puerto = ":" + conf.getDatoComponente(componente.getREFCOMPONENTE(),AR_PUERTO).getVALOR();
			log.debug("puerto: " + puerto);

			String ruta = conf.getDatoComponente(componente.getREFCOMPONENTE(),AR_RUTA).getVALOR();
			log.debug("ruta: " + ruta);
			
			// The parts are joined with no separator besides "://", so ruta must carry its own
			// leading slash. A malformed result makes new URL throw, and that ends up as
			// EXCP_SERVICIO.
			urlServicio = protocolo + "://" + direccionIP + puerto + ruta;
	        log.info("URL del servicio: " + urlServicio);
	        
	        avisadorLocator = new ArServicioWSServiceLocator();
	        avisador = avisadorLocator.getArServicioWS(new URL(urlServicio));
			
		} catch (TrException tre) {
			log.error("Error no esperado: " + tre.getErrorCode());
			throw tre;
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new TrException (EXCP_SERVICIO, MESG_SERVICIO);
		}		
    }
	
	/**
	 * Same as the configured constructor, using the component named by AR_COMP.
	 */
	public TrAvisador(Conexion conexion) throws TrException {
		this(conexion, AR_COMP);  
    }
	
	/**
	 * Uses the given URL as is and skips the database configuration. A null URL, or one whose text
	 * is empty, throws EXCP_OBJETO_NULO.
	 */
	public TrAvisador(Conexion conexion, URL urlServicio) throws TrException {
		try { 
			log = new Log(this.getClass().getName());
			
			log.info("Inicializando componente TrAvisador");
			this.conexion = conexion;
	        
			if ((urlServicio != null) && (!urlServicio.toString().equals(""))) {
				this.urlServicio = urlServicio.toString(); 
		        log.info("URL del servicio: " + this.urlServicio);
				
		        avisadorLocator = new ArServicioWSServiceLocator();
		        avisador = avisadorLocator.getArServicioWS(urlServicio);
			} else {
				log.error("La dirección IP es nula.");
				throw new TrException (EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
			}
			
		
		} catch (TrException tre) {
			log.error("Error no esperado.");
			throw tre;
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new TrException (EXCP_SERVICIO, MESG_SERVICIO);
		}		
    }
    
	/**
	 * Requires non-empty asunto and texto, otherwise it throws EXCP_FALTAN_ARGUMENTOS. If all
	 * three recipient arrays are null or empty, it returns without calling the service. Otherwise
	 * it creates the notice, adds users, then groups, then emails, and activates the notice last.
	 * An empty reply at any step throws, and an error after avisoNuevo leaves the notice created
	 * but not activated. Exceptions that are not TrException become EXCP_ERROR_DESCONOCIDO.
	 */
	public void crearAviso (String asunto, String texto, String prioridad, int periodicidad, int repeticiones, 
			String[] usuariosDestino, String[] gruposDestino, String[] emailsDestino) throws TrException {
		try {
			
			if(asunto == null || asunto.equals("") || texto == null || texto.equals("")) {
				log.error("El texto o el asunto son nulos.");
				throw new TrException (EXCP_FALTAN_ARGUMENTOS, MESG_FALTAN_ARGUMENTOS);
			}
			
			if((usuariosDestino != null && usuariosDestino.length > 0) ||
					(gruposDestino != null && gruposDestino.length > 0) ||
					(emailsDestino != null && emailsDestino.length > 0)) {
				log.debug("Hay asunto, texto y destinatarios, creo por tanto el aviso.");
				// periodicidad and repeticiones are sent as BigDecimal. The returned string
				// identifies the notice in every later call, and a null or empty one is treated as
				// a rejected request.
				String chash = avisador.avisoNuevo(texto, new BigDecimal(periodicidad), null, null, asunto, new BigDecimal(repeticiones));
				
				if ((chash != null) && (!chash.equals(""))) {
					log.debug("Creado aviso: " + chash);
					
					String resultado = "";
					
					if (usuariosDestino != null && usuariosDestino.length > 0) {
						log.debug("Añadiendo usuarios destinatarios.");
						for(int i = 0; i < usuariosDestino.length; i++) {
							// Blank entries are skipped, not rejected. An array holding only null
							// still counts as having recipients, so a notice is created and
							// activated with none of that kind added.
							if (usuariosDestino[i] == null || usuariosDestino[i].equals("")) {
								log.error("Usuario nulo, se omite y continua con el resto.");
							} else {
								log.debug(usuariosDestino[i]);
								resultado = avisador.avisoAnadeUsuario(usuariosDestino[i], chash);							
								if (resultado == null || resultado.equals("")) {
									log.error("Error grave al añadir usuario.");
									throw new TrException (EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
								} 
							}	
						}
					}
					
					
					
					if (gruposDestino != null && gruposDestino.length > 0) {
						log.debug("Añadiendo grupos destinatarios.");
						for(int i = 0; i < gruposDestino.length; i++) {
							if (gruposDestino[i] == null || gruposDestino[i].equals("")) {
								log.error("Grupo nulo, se omite y continua con el resto.");
							} else {
								log.debug(gruposDestino[i]);
								resultado = avisador.avisoAnadeGrupo(gruposDestino[i], chash);							
								if (resultado == null || resultado.equals("")) {
									log.error("Error grave al añadir grupo.");
									throw new TrException (EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
								}
							}	
						}
					}
		
					if (emailsDestino != null && emailsDestino.length > 0) {
						log.debug("Añadiendo email´s destinatarios.");
						for(int i = 0; i < emailsDestino.length; i++) {
							if (emailsDestino[i] == null || emailsDestino[i].equals("")) {
								log.error("eMail nulo, se omite y continua con el resto.");
							} else {
								log.debug(emailsDestino[i]);
								resultado = avisador.avisoAnadeEmail(emailsDestino[i], chash);							
								if (resultado == null || resultado.equals("")) {
									log.error("Error grave al añadir email.");
									throw new TrException (EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
								}
							}	
						}
					}
		
					// Activation comes only after every recipient is attached; an empty reply here
					// is reported as EXCP_SERVICIO rather than as an argument error.
					resultado = avisador.avisoEstadoActivacion(chash);							
					if (resultado == null || resultado.equals("")) {
						log.error("Error grave al activar el aviso.");
						throw new TrException (EXCP_SERVICIO, MESG_SERVICIO);
					} else {
						log.info("Aviso activado correctamente.");
					}
					
				} else {
					log.error("Error al crear el aviso.");
					throw new TrException (EXCP_ARGUMENTOS_ERRONEOS, MESG_ARGUMENTOS_ERRONEOS);
				}					
			}
			
		} catch (TrException e) { 
			throw e;
		}
		catch (Exception ex) {
			log.error(ex.getMessage());
			throw new TrException (EXCP_ERROR_DESCONOCIDO, MESG_ERROR_DESCONOCIDO);
		}
	}
	
	/**
	 * Stores the message for usuarioDestino and idExpediente before sending the notice. If
	 * crearAviso then fails, for example on an empty asunto, crearMensaje has already run. The
	 * notice goes to that single user only.
	 */
	public void crearMensajeAviso(String asunto, String texto, String prioridad, int periodicidad, int repeticiones, 
			String usuarioDestino, TpoPK idExpediente) throws TrException {
		try {
			TrMensajeDAO mensaje = new TrMensajeDAO(this.conexion);
			log.debug("Creo el mensaje asociado al expediente.");
			mensaje.crearMensaje(texto, prioridad, usuarioDestino, idExpediente);
			
			String usuario[] = {usuarioDestino}; 
			log.debug("Genero el aviso.");
			this.crearAviso(asunto, texto, prioridad, periodicidad, repeticiones, usuario, null, null);
			log.info("Aviso generado con exito.");
			
		} catch (TrException e) { 
			throw e;
		}
		catch (Exception ex) {
			log.error(ex.getMessage());
			throw new TrException (EXCP_ERROR_DESCONOCIDO, MESG_ERROR_DESCONOCIDO);
		}
	}

	
}
