/*
 * Loads a component record and its configuration data from the RALRERIA database through
 * TrComponenteDAO and TrDatoComponenteDAO, using the Conexion passed to the constructor. Each
 * lookup builds a where clause, queries a fresh DAO and checks how many rows came back. The
 * component lookups accept exactly one row and throw a coded TrException otherwise. The data
 * lookup returns the first match or null. Any non-TrException failure is logged and reported as
 * EXCP_SERVICIO.
 */
package ralreria.comp;

import java.io.Serializable;

import ralreria.bd.Conexion;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrComponente;
import ralreria.bd.trapi.tpo.TrDatoComponente;
import ralreria.bd.trapi.tpo.dao.TrComponenteDAO;
import ralreria.bd.trapi.tpo.dao.TrDatoComponenteDAO;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * El componente de TrConfiguracion... carga los datos de Configuracion de un componente de la Base de Datos de RALRERIA segun el nombre del componente.
 *
 */
public class TrConfiguracion implements Serializable {

	private static final long serialVersionUID = -5598986958560943449L;

	/**
	 * Shared by every method: each lookup builds a new DAO over it, and getUsuario reads the
	 * database user name from it, so it must be non-null before any method runs.
	 */
	private Conexion conexion = null;

	private final Log log = new Log(this.getClass().getName());
	
	/**
	 * Error codes carried by the thrown TrException; each is paired with the MESG_ constant of the
	 * same suffix.
	 */
	private static final long EXCP_NO_COMPONENTE = -30001;
	private static final long EXCP_OBJETO_NULO = -30002;
	
	private static final long EXCP_COMPONENTE_DUPLICADA = -30007;
	private static final long EXCP_SERVICIO = -30008;
	
	private static String MESG_NO_COMPONENTE = "No existe la componente Notificador en el sistema.";
	private static String MESG_OBJETO_NULO = "El objeto esperado es nulo.";
	private static String MESG_COMPONENTE_DUPLICADA = "La componente está duplicada, el sistema no puede decidir cual seguir.";
	private static String MESG_SERVICIO = "Error de servicio.";

	//	 Constructores
	public TrConfiguracion(Conexion conexion) {
		log.info("Inicializando TrConfiguracion");
		this.conexion = conexion;
		log.info("Creado TrConfiguracion");
	}

	/**
	 * Looks up a component whose CAMPO_NOMBRE equals idComponente and insists on exactly one row.
	 * No rows gives EXCP_NO_COMPONENTE, two or more give EXCP_COMPONENTE_DUPLICADA, and a single
	 * null entry gives EXCP_OBJETO_NULO, so a normal return is never null.
	 */
	public TrComponente getComponente(String idComponente) throws TrException {
		TrComponente trcomponente = null;		
		try {
			TrComponenteDAO componenteDAO = new TrComponenteDAO(this.conexion);

			// clausulas para recuperar los datos de la Componente
			log.debug("Construyo la parte Where");
			ClausulaWhere cW = new ClausulaWhere();
			cW.addExpresion(TrComponente.CAMPO_NOMBRE, OperadorWhere.OP_IGUAL, idComponente);

			log.debug("Consulto TrComponenteDAO");
			TrComponente componentes[] = componenteDAO.obtenerComponente(null, cW, null);

			if (componentes != null && componentes.length > 0) {
			
				log.debug("Compruebo que solo hay una componente " + idComponente + ".");
				if (componentes.length == 1) {

					trcomponente = componentes[0];
					if (trcomponente == null) {
						log.error("La componente esperada es nula.");
						throw new TrException (EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
					}					
				} else { // Componentes Duplica
					log.error("Existen datos de configuración en Ralreria Duplicados para la componente " + idComponente + ".");
					throw new TrException (EXCP_COMPONENTE_DUPLICADA, MESG_COMPONENTE_DUPLICADA);
				}				
			} else {
				log.error("No existe la componente " + idComponente + " dada de alta.");
				throw new TrException (EXCP_NO_COMPONENTE, MESG_NO_COMPONENTE);
			}

		} catch (TrException tre) {
			// A TrException raised in the try block passes through with its own code after
			// logging. Any other exception from the DAO or the clause is logged by message and
			// replaced with EXCP_SERVICIO.
			log.error("Error no esperado: " + tre.getErrorCode());
			throw tre;
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new TrException (EXCP_SERVICIO, MESG_SERVICIO);
		}

		return trcomponente;
	}
	
	/**
	 * Applies the same row-count checks as the name lookup, but matches CAMPO_REFCOMPONENTE
	 * against the key's toString(). A null key throws NullPointerException, which the generic
	 * catch turns into EXCP_SERVICIO.
	 */
	public TrComponente getComponente(TpoPK idComponente) throws TrException {
		TrComponente trcomponente = null;		
		try {
			TrComponenteDAO componenteDAO = new TrComponenteDAO(this.conexion);

			// clausulas para recuperar los datos de la Componente
			log.debug("Construyo la parte Where");
			ClausulaWhere cW = new ClausulaWhere();
			cW.addExpresion(TrComponente.CAMPO_REFCOMPONENTE, OperadorWhere.OP_IGUAL, idComponente.toString());

			log.debug("Consulto TrComponenteDAO");
			TrComponente componentes[] = componenteDAO.obtenerComponente(null, cW, null);

			if (componentes != null && componentes.length > 0) {
			
				log.debug("Compruebo que solo hay una componente " + idComponente + ".");
				if (componentes.length == 1) {

					trcomponente = componentes[0];
					if (trcomponente == null) {
						log.error("La componente esperada es nula.");
						throw new TrException (EXCP_OBJETO_NULO, MESG_OBJETO_NULO);
					}					
				} else { // Componentes Duplica
					log.error("Existen datos de configuración en Ralreria Duplicados para la componente " + idComponente + ".");
					throw new TrException (EXCP_COMPONENTE_DUPLICADA, MESG_COMPONENTE_DUPLICADA);
				}				
			} else {
				log.error("No existe la componente " + idComponente + " dada de alta.");
				throw new TrException (EXCP_NO_COMPONENTE, MESG_NO_COMPONENTE);
			}

		} catch (TrException tre) {
			log.error("Error no esperado: " + tre.getErrorCode());
			throw tre;
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new TrException (EXCP_SERVICIO, MESG_SERVICIO);
		}

		return trcomponente;
	}	

	/**
	 * Matches rows on both the component key value and the attribute name idDatoComponente, and
	 * returns the first one. Unlike getComponente, it does not reject duplicates, and it returns
	 * null instead of throwing when nothing matches, so callers must check the result.
	 */
	public TrDatoComponente getDatoComponente(TpoPK componente, String idDatoComponente) throws TrException {
		TrDatoComponente datocomponente = null; 
		try {
			
			log.debug("Recupero los datos detalle de la componente");

			log.debug("Creando TrDatoComponenteDAO");
			TrDatoComponenteDAO datoComponenteDAO = new TrDatoComponenteDAO(this.conexion);

			ClausulaWhere cW = new ClausulaWhere();

			log.debug("Construyo la parte Where");
			cW.addExpresion(TrDatoComponente.CAMPO_REFCOMP, OperadorWhere.OP_IGUAL, componente.getPkVal().toString());
			
			// Condicion Atributo
			cW.addExpresion(TrDatoComponente.CAMPO_ATRIBUTO, OperadorWhere.OP_IGUAL, idDatoComponente);

			log.debug("Consulto TrDatoComponenteDAO");
			TrDatoComponente datosComponente[] = datoComponenteDAO.obtenerDatoComponente(null, cW, null);

			// Obtenemos el primer DatoComponente que debe ser unico.
			if (datosComponente != null && datosComponente.length > 0) {
				datocomponente = datosComponente[0];	
				if (datocomponente == null) {
					log.info("El Dato Componente es nulo.");
				}
			} else {
				log.info("No existe Datos Componente " + idDatoComponente + " de la Componente.");
			}

		} catch (TrException tre) {
			log.error("Error no esperado: " + tre.getErrorCode());
			throw tre;
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new TrException (EXCP_SERVICIO, MESG_SERVICIO);
		}

		return datocomponente;

	}
	
	/**
	 * Returns the connection's database user name cut at the first '@': for example "usr@srv"
	 * gives "usr", and a name without '@' is returned unchanged. A null user name fails at indexOf
	 * and surfaces as EXCP_SERVICIO.
	 */
	public String getUsuario() throws TrException {
		String user = "";
		try {
			
			String str = conexion.getConexion().getMetaData().getUserName();
			
			if(str.indexOf("@")>-1){
				user=str.substring(0,str.indexOf("@"));
			}else {
				user=str;
			}		
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new TrException (EXCP_SERVICIO, MESG_SERVICIO);
		}

		return user;
	}
}
