package ralreria.bd.trapi.trapiutl;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrBloque;
import ralreria.bd.trapi.tpo.TrBloquePermitido;
import ralreria.bd.trapi.tpo.TrCaducidad;
import ralreria.bd.trapi.tpo.TrConstante;
import ralreria.bd.trapi.tpo.TrConstanteGn;
import ralreria.bd.trapi.tpo.TrDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrError;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.bd.trapi.tpo.dao.TrConstanteDAO;
import ralreria.bd.trapi.tpo.dao.TrConstanteGnDAO;
import ralreria.bd.trapi.tpo.dao.TrErrorDAO;
import ralreria.bd.trapi.tpo.dao.TrSistemaDAO;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
* TrAPIUTLBiblioteca
* Esta clase permite ejecutar operaciones SQL que se utilizan desde las clases de 
* la clase de utilidades.
*/
class TrAPIUTLBiblioteca implements Cloneable, Serializable {

	/** Número de serie. */
	private static final long serialVersionUID = -5580682514939101647L;	
	
	/* Mensajes de inicio y finalización de métodos */
	
	/** Mensaje de entrada en el método */	
	static final String TRAZA_ENTRADA_METODO = "Entrando en el método...";	
	/** Mensaje de salida del método */
	static final String TRAZA_SALIDA_METODO = "Saliendo del método...";
	
	/** Instancia que genera los logs de la clase. */
	private final Log log = new Log(this);	
	
	/** Conexión a la base de datos. */
	private ConexionRalreria conexion;
	
	/**
	 * Modifica la instancia de la conexión.
	 * @param conexion Nueva conexión.
	 */
	protected void setConexion(ConexionRalreria conexion){	
		// Every data method reads this field when it is called. Until it holds a connection that
		// reports hayConexion(), the SQL methods throw TrException before building any statement.
		this.conexion = conexion;
	}	

	/**
	 * Devuelve el motor de transformación de documentos establecido para la
	 * aplicación.
	 * @return El motor de transformación de documentos establecido para la
	 * 			aplicación. 
	 * @throws TrException Si ocurre algún error durante el proceso.
	 */
	protected String obtenerMotorTramita() throws TrException{
		// The constant is scoped to the default system, which is resolved in two steps. First the
		// general constant TRSTMA gives the system code, then the code is turned into the system
		// key used for the lookup.
		TpoPK idSistemaDefecto=null;
		TrConstanteGnDAO dao = new TrConstanteGnDAO(conexion);
		//Primero recuperamos el sistema por defecto, propiedad TRSTMA
		TrConstanteGn nombreDefecto = dao.obtenerConstanteGn("TRSTMA",null,null)[0];
		ClausulaWhere sisWhere = new ClausulaWhere();
		// Only the first TRSTMA entry is used, and its value is matched against the system code
		// column.
		sisWhere.addExpresion(TrSistema.CAMPO_CODSTMA,OperadorWhere.OP_IGUAL,nombreDefecto.getVALOR());
		TrSistemaDAO sisDao = new TrSistemaDAO(conexion);
		TrSistema[] sistemasDefecto = sisDao.obtenerSistema(null, sisWhere, null);
		// When no system has that code, idSistemaDefecto stays null and the constant is looked up
		// with a null system key.
		if(sistemasDefecto!=null && sistemasDefecto.length!=0){
			idSistemaDefecto=sistemasDefecto[0].getREFSTMA();				
		}
		ClausulaWhere where = new ClausulaWhere();
		TrConstante[] constante;
		String motor=null;
		// Obtenemos el valor de la propiedad
		TrConstanteDAO constanteDAO = new TrConstanteDAO(conexion);
		where.addExpresion(TrConstante.CAMPO_CODIGOCTE, OperadorWhere.OP_IGUAL, "MOTOR_TRAMITA");
		// A null or empty result leaves motor null, so the method returns null. With several
		// matches only the first value counts.
		constante = constanteDAO.obtenerConstante(null, idSistemaDefecto, where, null);
		if(constante != null && constante.length > 0){
			motor = constante[0].getVALOR();
		}					
		return motor;
	}
	
	/**
	 * Devuelve la descripción del estado de una tarea o documento.
	 * @param tipo		Tipo de estado
	 * @return La descripción del estado de la tarea o documento.
	 */
	protected String obtenerDescEstadoTareaDocumento(String tipo){
		// The code is compared ignoring case. Any code not listed, including the empty string,
		// gets the same label as "R". A null tipo throws NullPointerException at the first
		// comparison.
		String str = "En realización";
		
		if(tipo.equalsIgnoreCase("R")){
			str = "En realización";
		}else if(tipo.equalsIgnoreCase("E")){
			str = "Pendiente de firma";
		}else if(tipo.equalsIgnoreCase("F")){
			str = "Firmado";
		}else if(tipo.equalsIgnoreCase("D")){
			str = "Descartado";
		}else if(tipo.equalsIgnoreCase("T")){
			str = "Terminado";
		}else if(tipo.equalsIgnoreCase("V")){
			str = "Versionado";
		}
		return str;
	}

	
	/**
	 * Devuelve la descripción del estado de una tarea por conocer.
	 * @return El estado de una tarea por conocer.
	 */
	protected String obtenerDescEstadoOtrasTareas(String tipo){
		// Unknown codes fall back to the same label as "I". A null tipo throws
		// NullPointerException.
		String str = "Iniciada";
		
		if(tipo.equalsIgnoreCase("I")){
			str = "Iniciada";
		}else if(tipo.equalsIgnoreCase("D")){
			str = "Descartada";
		}else if(tipo.equalsIgnoreCase("F")){
			str = "Finalizada";
		}
		return str;
	}
	
	/** 
	 * Obtiene el error buscado a partir de su identificador.
	 * @param idError Identificador del error.
	 * @return Descripción del error que se corresponde con la clave.
	 * @throws TrException	Si ocurre algún error durante la obtención del 
	 * 						error.
	 */
	protected String obtenerError(TpoPK idError) throws TrException{
		// All checks run before any DAO is created, so a missing connection or key fails with
		// TrException and no query is run.
		final String METODO = "obtenerError(TpoPK)";

		log.info(TRAZA_ENTRADA_METODO, METODO);

		TrError[] errores;
		String error = null;
		TrErrorDAO daoErr;
		
		/* Validaciones */
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		if (idError == null)
			throw new TrException("El identificador de error es nulo");
		// A key object with no value is reported exactly like a null key.
		if (idError.getPkVal() == null)
			throw new TrException("El identificador de error es nulo");
		
		daoErr = new TrErrorDAO(conexion);
				
		errores = daoErr.obtenerError(idError, null, null);
		// Only the first matching error is used.
		if (errores != null && errores.length > 0){
			error = (errores[0]).getMENSAJE();
		}
		
		// No row and a row with a null message both end here in the same TrException.
		if (error == null)
			throw new TrException("El error obtenido de BBDD es nulo");

		log.info(TRAZA_SALIDA_METODO, METODO);

		return error;
	}
	
	/**
	 * Este método elimina todos los párrafos asociados al tipo de 
	 * documento especificado en la entrada.
	 * @param documentType es el identificador del tipo de documento cuyos párrafos se van a
	 * borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void eliminarParrafosTipoDocumento(TpoPK documentType) throws TrException {

    	// Every write method below follows one pattern. It checks the connection, builds one
    	// statement, binds the keys as BigDecimal, runs it, logs the row count at debug level and
    	// closes the statement in finally.
    	final String METHOD_NAME = "eliminarParrafosTipoDocumento(TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			// Starts as null so the finally block can tell whether a statement was actually
			// created before closing it.
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_PARRAFOS_TIPDOCS ");
			strBuffer.append("WHERE TIDO_X_TIDO = ?");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	// Asking TrUtil for a loggable statement only when debug is on is what makes the
            	// LoggableStatement cast below valid. Keep that cast behind the same
            	// isDebugEnabled() check, or it can fail when debug is off.
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	// A null documentType, or one whose value is null, is not checked. The first case
            	// throws NullPointerException here; the second binds SQL NULL, which matches no
            	// row.
            	pstmt.setBigDecimal(1, documentType.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				// The count message is built only when debug is enabled, so nothing is formatted
				// otherwise.
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método elimina todas las condiciones de esta versión de procedimiento
	 * @param idDefProcedimiento es el identificador de la versión de procedimiento
	 * a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void eliminarCondicionTransicion(TpoPK idDefProcedimiento) throws TrException {

    	final String METHOD_NAME = "eliminarCondicionTransicion(TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_CONDACC_X_TRANSICIONES ");
			// The key is matched against TXTE_X_TIEV, the same column eliminarTransicionPerfil
			// uses.
			strBuffer.append("WHERE TXTE_X_TIEV = ?");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, idDefProcedimiento.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }    

	/**
	 * Este método elimina todas las transiciones definidas para el tipo
	 * de evolución.
	 * @param idDefProcedimiento es el identificador del tipo evolución a la
	 * versión de procedimiento a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void eliminarTransicionPerfil(TpoPK idDefProcedimiento) throws TrException {

    	final String METHOD_NAME = "eliminarTransicionPerfil(TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_TRANSEVOL_X_PERFILES ");
			// Same TXTE_X_TIEV filter as eliminarCondicionTransicion, applied to the profile table
			// instead.
			strBuffer.append("WHERE TXTE_X_TIEV = ?");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, idDefProcedimiento.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método elimina todos los condicionantes de documentos permitidos para esta
	 * versión de procedimiento.
	 * @param idDefProcedimiento es el identificador de la versión de procedimiento
	 * a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void eliminarCondicionDocumentoPermitido(TpoPK idDefProcedimiento) throws TrException {

    	final String METHOD_NAME = "eliminarCondicionDocumentoPermitido(TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_CONDACC_X_DOCPERTIPEVOS ");
			// The key is matched against DXTE_X_TIEV, the same column
			// eliminarDocumentoPermitidoPerfil uses.
			strBuffer.append("WHERE DXTE_X_TIEV = ?");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, idDefProcedimiento.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método elimina todos los documentos permitidos definidos para la
	 * versión de evolución.
	 * @param idDefProcedimiento es el identificador de la versión de procedimiento
	 * a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void eliminarDocumentoPermitidoPerfil(TpoPK idDefProcedimiento) throws TrException {

    	final String METHOD_NAME = "eliminarDocumentoPermitidoPerfil(TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_DOCPEREVOL_X_PERFILES ");
			// Same DXTE_X_TIEV filter as eliminarCondicionDocumentoPermitido, applied to the
			// profile table.
			strBuffer.append("WHERE DXTE_X_TIEV = ?");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, idDefProcedimiento.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método elimina todos los bloques permitidos definidos para la versión de procedimiento especificada
	 * @param idDefProcedimiento es el identificador de la versión de procedimiento
	 * a borrar 
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void eliminarBloquePermitidoXevolucionYperfil(TpoPK idDefProcedimiento) throws TrException {

    	final String METHOD_NAME = "eliminarBloquePermitidoXevolucionYperfil(TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_BLOQPEREVOL_X_PERFILES ");
			// The key is matched against BXTE_X_TIEV.
			strBuffer.append("WHERE BXTE_X_TIEV = ?");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, idDefProcedimiento.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método elimina todos nodostransición de la versión especificada 
	 * en la entrada.
	 * @param idDefProcedimiento es el identificador de la versión de procedimiento
	 * a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void eliminarNodoTransicionGr(TpoPK idDefProcedimiento) throws TrException {

    	final String METHOD_NAME = "eliminarNodoTransicionGr(TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_NODOSTRAN_GR ");
			// The nodes are found through TR_TRANSICIONES_GR, so this must run before
			// eliminarTransicionGr for the same key. Once those transitions are gone, the subquery
			// matches nothing and the nodes are left behind.
			strBuffer.append("WHERE TRAG_X_TRAG IN ");
			strBuffer.append("(SELECT X_TRAG ");
			strBuffer.append("FROM TR_TRANSICIONES_GR ");
			strBuffer.append("WHERE DDPG_X_DDPG = ?)");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, idDefProcedimiento.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método borra todas las transiciones de la versión especificada en la
	 * entrada.
	 * @param idDefProcedimiento es el identificador de la versión de procedimiento
	 * a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void eliminarTransicionGr(TpoPK idDefProcedimiento) throws TrException {

    	// Removes the graphic transitions that eliminarNodoTransicionGr uses to find nodes. Delete
    	// the nodes first, then these rows.
    	final String METHOD_NAME = "eliminarTransicionGr(TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_TRANSICIONES_GR WHERE DDPG_X_DDPG = ?");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, idDefProcedimiento.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método borra todos los extremos de la versión especificada en la
	 * entrada.
	 * @param idDefProcedimiento es el identificador de la versión de procedimiento
	 * a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void eliminarExtremoTransicionGr(TpoPK idDefProcedimiento) throws TrException {

    	final String METHOD_NAME = "eliminarExtremoTransicionGr(TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_EXTREMOSTRAN_GR WHERE DDPG_X_DDPG = ?");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, idDefProcedimiento.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método borra todas las metafases definidas para la versión de procedimiento
	 * especificada en la entrada
	 * @param idDefProcedimiento Es el identificador de la versión de procedimiento
	 * a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void eliminarMetafaseGr(TpoPK idDefProcedimiento) throws TrException {

    	final String METHOD_NAME = "eliminarMetafaseGr(TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_METAFASES_GR WHERE DDPG_X_DDPG = ?");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, idDefProcedimiento.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }
    
	/**
	 * Este método borra todas las definiciones de procedimiento gráfico para
	 * la versión de procedimiento especificada en la entrada.
	 * @param idDefProcedimiento es el identificador de la versión de procedimiento
	 * a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void eliminarDefProcedimientoGr(TpoPK idDefProcedimiento) throws TrException {

    	final String METHOD_NAME = "eliminarDefProcedimientoGr(TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_DEFPROCS_GR WHERE TIEV_X_TIEV = ?");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	// The key is compared with TIEV_X_TIEV here, while the other graphic deletes
            	// compare it with DDPG_X_DDPG. The caller must pass the key that this column
            	// holds.
            	pstmt.setBigDecimal(1, idDefProcedimiento.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }
    
	/**
	 * Este método comprueba si existen documentos permitidos para la fase y el tipo de documento especificados
	 * en la entrada para alguna evolución distinta de la especificada en la entrada
	 * @param trFase es la fase cuyos documentos permitidos se van a buscar
	 * @param tido es el documento permitido cuyo tipo de documento se va a buscar
	 * @param idDefProcedimiento es el tipo de evolución que se excluye de la búsqueda
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public boolean existenDocumentosPermitidosXevolucion(TrFase trFase, TrDocumentoPermitido tido, TpoPK idDefProcedimiento) throws TrException {

    	final String METHOD_NAME = "existenDocumentosPermitidosXevolucion(TrFase, TrDocumentoPermitido)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			boolean out = false;

			// Formación de la consulta.
			StringBuffer query = new StringBuffer("SELECT 1 as EXISTE ");
			query.append("FROM TR_DOCPER_X_TIPOS_EVOL ");
			query.append("WHERE DOPE_X_FASE = ? ");
			query.append("AND DOPE_X_TIDO = ? ");
			// NOT IN with a single bound value acts as "different from". If that value is SQL
			// NULL, the condition is never true, so no row matches and the method returns false.
			query.append("AND TIEV_X_TIEV NOT IN(?)");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				
				// Asignación de los parámetros.
            	int indice = 1;
            	// Bind order follows the placeholders: phase, then document type, then the
            	// excluded evolution. trFase.getREFFASE(), tido.getTIPODOC() and its
            	// getREFTIPODOC() must all be non-null.
            	pstmt.setBigDecimal(indice++, trFase.getREFFASE().getPkVal());
            	pstmt.setBigDecimal(indice++, tido.getTIPODOC().getREFTIPODOC().getPkVal());
            	pstmt.setBigDecimal(indice++, idDefProcedimiento.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);					
				// The query yields one row per match. Reading a single row is enough to answer
				// true, and an empty result leaves false.
				if(rs.next())
					out = true;
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
					if (rs != null)
						rs.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
			return out;
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }
    
	/**
	 * Este método comprueba si el identificador de caducidad especificado en la entrada
	 * está asociado al algún expediente
	 * @param trCaducidad es la caducidad cuyas relaciones con expedientes se van a buscar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public boolean existenCaducidadesEnExpediente(TrCaducidad trCaducidad) throws TrException {

    	final String METHOD_NAME = "existenCaducidadesEnExpediente(TrCaducidad)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			boolean out = false;

			// Formación de la consulta.
			StringBuffer query = new StringBuffer("SELECT DISTINCT 1 as EXISTE ");
			query.append("FROM TR_CADUCIDADES_EXPS ");
			query.append("WHERE CADU_X_CADU = ? ");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				
				// Asignación de los parámetros.
            	pstmt.setBigDecimal(1, trCaducidad.getREFCADUCIDAD().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);					
				// DISTINCT returns at most one row, so next() alone decides the answer.
				if(rs.next())
					out = true;
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
					if (rs != null)
						rs.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
			return out;
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");    
    } 
    
	/**
	 * Este método comprueba si la transición especificada en la entrada está asociada
	 * a algún expediente en alguna fase
	 * @param trTransicion es la transición cuya relación con fases se va a buscar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public boolean existenTransicionesEnExpedientesEnFase(TrTransicion trTransicion) throws TrException {

    	final String METHOD_NAME = "existenTransicionesEnExpedientesEnFase(TrTransicion)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			boolean out = false;

			// Formación de la consulta.
			StringBuffer query = new StringBuffer("SELECT DISTINCT 1 as EXISTE ");
			query.append("FROM TR_EXPEDIENTES_EN_FASE ");
			// Looks for the transition among case files in a phase through TRAN_X_TRAN.
			query.append("WHERE TRAN_X_TRAN = ? ");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				
				// Asignación de los parámetros.
            	pstmt.setBigDecimal(1, trTransicion.getREFTRANSICION().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if(rs.next())
					out = true;
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
					if (rs != null)
						rs.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
			return out;
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");	
	}
    
	/**
	 * Este método comprueba si existen expedientes en fase para el tipo de evolución
	 * especificado
	 * @param idDefProc identificador del tipo de evolución
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public boolean existenExpedientesEnFaseXevol(TpoPK idDefProc) throws TrException {

    	final String METHOD_NAME = "existenExpedientesEnFaseXevol(idDefProc)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			boolean out = false;

			// Formación de la consulta.
			StringBuffer query = new StringBuffer("SELECT DISTINCT 1 as EXISTE ");
			query.append("FROM TR_EXPEDIENTES_EN_FASE ");
			// Filters by evolution type (TIEV_X_TIEV), while existenExpedientesEnFase filters the
			// same table by phase.
			query.append("WHERE TIEV_X_TIEV = ? ");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				
				// Asignación de los parámetros.
            	pstmt.setBigDecimal(1, idDefProc.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if(rs.next())
					out = true;
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
					if (rs != null)
						rs.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
			return out;
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");	
	}

	/**
	 * Este método comprueba si la transición en el argumento está asociada a
	 * algún tipo de evolución distinto del especificado
	 * @param trTransicion descripción de la transición a buscar en relación a los 
	 * tipos de evolución
	 * @param idDefProcedimiento identificador del tipo de evolución que se excluye de la búsqueda
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public boolean existenEvolParaEstaTransicion(TrTransicion trTransicion, TpoPK idDefProcedimiento) throws TrException {

    	final String METHOD_NAME = "existenEvolParaEstaTransicion(TrTransicion,TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			boolean out = false;

			// Formación de la consulta.
			StringBuffer query = new StringBuffer("SELECT DISTINCT 1 as EXISTE ");
			query.append("FROM TR_TRANSICIONES_X_TIPOS_EVOLS ");
			// The excluded evolution is the first placeholder here and the transition the second,
			// the reverse of the other "other evolutions" checks. The binds below follow this
			// order.
			query.append("WHERE TIEV_X_TIEV NOT IN (?) ");
			query.append("AND TRAN_X_TRAN = ? ");            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				
				// Asignación de los parámetros.
            	pstmt.setBigDecimal(1, idDefProcedimiento.getPkVal());
            	// Index 1 is the excluded evolution and index 2 the transition, matching the SQL
            	// text above. Swapping them silently changes the meaning of the query.
            	pstmt.setBigDecimal(2, trTransicion.getREFTRANSICION().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if(rs.next())
					out = true;
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
					if (rs != null)
						rs.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
			return out;
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");	
	}

	/**
	 * Este método comprueba si existen avisos de caducidades asociados a la
	 * transición indicada
	 * @param trTransicion es la transición cuyos avisos se van a buscar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public boolean existeTransicionConAvisosCaducidadesEnExpediente(TrTransicion trTransicion) throws TrException {

    	final String METHOD_NAME = "existeTransicionConAvisosCaducidadesEnExpediente(TrTransicion)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			boolean out = false;

			// Formación de la consulta.
			StringBuffer query = new StringBuffer("SELECT DISTINCT 1 as EXISTE ");
			query.append("FROM TR_AVISOS_CADUCIDADES ");
			// Only the transition column is checked, so any notice tied to it makes the answer
			// true.
			query.append("WHERE TRAN_X_TRAN = ? ");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				
				// Asignación de los parámetros.
            	pstmt.setBigDecimal(1, trTransicion.getREFTRANSICION().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if(rs.next())
					out = true;
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
					if (rs != null)
						rs.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
			return out;
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");		
	}

	/**
	 * Este método comprueba si existen caducidades en expedientes para las
	 * caducidades de la transición indicada
	 * @param trTransicion es la transición cuyas caducidades se van a buscar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public boolean existeExCadExp(TrTransicion trTransicion) throws TrException {

    	final String METHOD_NAME = "existeExCadExp(TrTransicion)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			boolean out = false;

			// Formación de la consulta.
			StringBuffer query = new StringBuffer("SELECT DISTINCT 1 as EXISTE ");
			// The join links each case-file expiry to its expiry definition, so only expiries
			// defined for this transition count.
			query.append("FROM TR_CADUCIDADES_EXPS A, ");
			query.append("TR_CADUCIDADES B ");
			query.append("WHERE A.CADU_X_CADU = B.X_CADU ");
			query.append("AND B.TRAN_X_TRAN = ? ");
            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				
				// Asignación de los parámetros.
            	pstmt.setBigDecimal(1, trTransicion.getREFTRANSICION().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if(rs.next())
					out = true;
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
					if (rs != null)
						rs.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
			return out;
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
	}

	/**
	 * Este método borra los límites de caducidades existentes en esta transición
	 * @param trTransicion es la transición cuyas caducidades se van a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void borrarLimitesCaducidadesXtransicion(TrTransicion trTransicion) throws TrException {

    	final String METHOD_NAME = "borrarLimitesCaducidadesXtransicion(TrTransicion)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_LIMITES_CADUCIDADES ");
			// Filters limits by transition only. Every limit of the transition is removed,
			// whatever its expiry.
			strBuffer.append("WHERE TRAN_X_TRAN = ?");            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, trTransicion.getREFTRANSICION().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método borra todas las caducidades existentes en esta transición
	 * @param trTransicion es la transición cuyas caducidades se van a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void borrarCaducidadesXtransicion(TrTransicion trTransicion) throws TrException {

    	final String METHOD_NAME = "borrarCaducidadesXtransicion(TrTransicion)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_CADUCIDADES ");
			// Removes the expiry definitions of the transition. existeExCadExp reaches case-file
			// expiries through these rows, so after this they no longer count for the transition.
			strBuffer.append("WHERE TRAN_X_TRAN = ? ");            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, trTransicion.getREFTRANSICION().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");        
    }

	/**
	 * Este método borra todas las relaciones de la transición indicada en la entrada
	 * @param trTransicion es la transición cuyas relaciones se van a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void borrarRelacionesXtransicion(TrTransicion trTransicion) throws TrException {

    	final String METHOD_NAME = "borrarRelacionesXtransicion(TrTransicion)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_RELACIONES ");
			// Removes relations by transition, while borrarRelacionesEnFase removes them by phase
			// on either side.
			strBuffer.append("WHERE TRAN_X_TRAN = ?");            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, trTransicion.getREFTRANSICION().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método borra todas las relaciones con nodos gráficos de la transición indicada en la entrada
	 * @param trTransicion es la transición cuyos nodos gráficos se van a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void borrarNodosTranGrXtransicion(TrTransicion trTransicion) throws TrException {

    	final String METHOD_NAME = "borrarNodosTranGrXtransicion(TrTransicion)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_NODOSTRAN_GR ");
			// The nodes are reached through TR_TRANSICIONES_GR rows of this transition. Call this
			// before borrarTransicionesGrXtransicion, because once those rows are deleted the
			// subquery finds no nodes.
			strBuffer.append("WHERE TRAG_X_TRAG IN ");
			strBuffer.append("(SELECT X_TRAG FROM TR_TRANSICIONES_GR WHERE TRAN_X_TRAN = ?) ");            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, trTransicion.getREFTRANSICION().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método borra todas las relaciones con nodos gráficos de la transición indicada en la entrada
	 * @param trTransicion es la transición cuyas relaciones con nodos gráficos se va a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void borrarTransicionesGrXtransicion(TrTransicion trTransicion) throws TrException {

    	// Removes the rows that borrarNodosTranGrXtransicion uses to find nodes, so that method
    	// has to run first.
    	final String METHOD_NAME = "borrarTransicionesGrXtransicion(TrTransicion)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_TRANSICIONES_GR ");
			strBuffer.append("WHERE TRAN_X_TRAN = ? ");            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, trTransicion.getREFTRANSICION().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }
	
	/**
	 * Este método borra todas las transiciones dependientes de la transición indicada en la entrada
	 * @param trTransicion es la transición cuyas transiciones dependientes se van a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void borrarTransicionesHijasDeTransicion(TrTransicion trTransicion) throws TrException {

    	final String METHOD_NAME = "borrarTransicionesHijasDeTransicion(TrTransicion)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_TRANSICIONES ");
			// Matches on TRAN_X_TRAN, the column that points at a parent transition. It removes
			// the rows that depend on the given transition, not the row whose X_TRAN is the given
			// key.
			strBuffer.append("WHERE TRAN_X_TRAN = ? ");            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, trTransicion.getREFTRANSICION().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método borra todas las relaciones con transiciones del tipo de evolución especificado en la entrada
	 * @param idDefProcedimiento es el tipo de evolución cuyas transiciones se van a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void borrarTransicionesXtipoEvol(TpoPK idDefProcedimiento) throws TrException {

    	final String METHOD_NAME = "borrarTransicionesXtipoEvol(TpoPK)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_TRANSICIONES_X_TIPOS_EVOLS ");
			// Removes only the links between transitions and this evolution type, not the
			// transitions themselves.
			strBuffer.append("WHERE TIEV_X_TIEV = ?");            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, idDefProcedimiento.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }
	
	/**
	 * Este método marca como no válidas las transiciones dependientes de la transición indicada en la entrada
	 * @param trTransicion es la trasición cuyas transiciones dependientes se van a marcar como inválidas
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void invalidarTransicionesHijas(TrTransicion trTransicion) throws TrException {

    	final String METHOD_NAME = "invalidarTransicionesHijas(TraTransicion)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("UPDATE TR_TRANSICIONES SET L_VALIDA = 'N' ");
			// Same TRAN_X_TRAN match as borrarTransicionesHijasDeTransicion. Only the dependent
			// transitions get L_VALIDA = 'N'; the given transition itself is untouched.
			strBuffer.append("WHERE TRAN_X_TRAN = ?");            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, trTransicion.getREFTRANSICION().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
    }

	/**
	 * Este método marca como no válida la transición indicada en la entrada
	 * @param trTransicion es la trasición que se va marcar como inválida
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
    public void invalidarTransicion(TrTransicion trTransicion) throws TrException {

    	final String METHOD_NAME = "invalidarTransicion(TraTransicion)";
		
		log.info("Into.", METHOD_NAME);

		// Se comprueba la conexión.
		if(conexion != null && conexion.hayConexion()){
			PreparedStatement pstmt = null;

			// Formación de la consulta.
			StringBuffer strBuffer = new StringBuffer("UPDATE TR_TRANSICIONES SET L_VALIDA = 'N' ");
			// Matches on X_TRAN, the transition's own key. Exactly the given transition is
			// flagged, and its dependents are left as they are.
			strBuffer.append("WHERE X_TRAN = ?");            
            // Consulta.
            Connection conn = conexion.getConexion();

    		log.debug("Recuperada conexion.", METHOD_NAME);

            try {
            	pstmt = TrUtil.createPreparedStatement(conn, strBuffer, log.isDebugEnabled());
				
            	pstmt.setBigDecimal(1, trTransicion.getREFTRANSICION().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				}

				// Ejecución de la consulta.
				int n = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);					
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(n);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}
			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}
		} else throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
	}
    
	/**
	 * Este método comprueba si hay expedientes en la fase indicada
	 * @param idFase es el identificador de la fase cuyos expedientes van a comprobarse
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
	public boolean existenExpedientesEnFase(TpoPK idFase) throws TrException{

		final String METHOD_NAME = "existenExpedientesEnFase(TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			ResultSet rs = null;
			PreparedStatement pstmt = null;
			boolean existen = false;

			StringBuffer strBuffer = new StringBuffer(" SELECT DISTINCT 1 as EXISTE ");
			strBuffer.append("FROM TR_EXPEDIENTES_EN_FASE ");
			// Filters by phase (FASE_X_FASE), while existenExpedientesEnFaseXevol uses the
			// evolution type column.
			strBuffer.append("WHERE FASE_X_FASE = ? ");						
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, idFase.getPkVal());	

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);
				// next() is true exactly when at least one case file sits in the phase.
				existen = rs.next();	
				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
						if (rs != null)
							rs.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}
				return existen;    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}

	/**
	 * Este método borra todos los extremos gráficos de la fase indicada
	 * @param idFase es el identificador de la fase cuyos extremos se van a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
	public void borrarExtremoGraficoEnFase(TpoPK idFase) throws TrException{

		final String METHOD_NAME = "borrarExtremoGraficoEnFase(TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			int rs;
			PreparedStatement pstmt = null;			

			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_EXTREMOSTRAN_GR ");
			// Filters graphic ends by phase, while eliminarExtremoTransicionGr filters the same
			// table by DDPG_X_DDPG.
			strBuffer.append("WHERE FASE_X_FASE = ? ");						
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, idFase.getPkVal());	

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(rs);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}

				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}

	/**
	 * Este método borra todas las relaciones con la fase indicada
	 * @param idFase es el identificador de la fase cuyas relaciones se van a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
	public void borrarRelacionesEnFase(TpoPK idFase) throws TrException{

		final String METHOD_NAME = "borrarRelacionesEnFase(TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			int rs;
			PreparedStatement pstmt = null;			

			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_RELACIONES ");
			// The parentheses keep the OR inside the single phase filter. A relation is removed
			// when the phase sits on either side, A or B.
			strBuffer.append("WHERE(FASE_X_FASE_A = ? ");
			strBuffer.append("OR FASE_X_FASE_B = ?) ");						
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, idFase.getPkVal());	
				// The same phase key is bound to both placeholders, one per side of the relation.
				pstmt.setBigDecimal(2, idFase.getPkVal());	

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(rs);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}

				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
						pstmt.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}

	/**
	 * Este método comprueba si hay fases dentro de la metafase indicada
	 * @param idMetafase es el identificador de la metafase cuyas fases van a comprobarse
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
	public boolean existenFasesEnMetafase(TpoPK idMetafase) throws TrException{

		final String METHOD_NAME = "existenFasesEnMetafase(TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			ResultSet rs = null;
			PreparedStatement pstmt = null;			
			boolean out=false;

			// The column alias is never read. Only whether a row exists matters.
			StringBuffer strBuffer = new StringBuffer("SELECT DISTINCT 1 as TIENE ");
			strBuffer.append("FROM TR_FASES ");
			strBuffer.append("WHERE META_X_META = ? ");						
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, idMetafase.getPkVal());	

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (rs.next()) 
					out=true;
					
				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
						if (rs != null)
							rs.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}
				return out;    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}

	/**
	 * Este método borra todos los nodos gráficos de metafase de la metafase indicada
	 * @param idMetafase es el identificador de la metafase cuyos nodos se van a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
	public void borrarMetafaseGrEnMetafase(TpoPK idMetafase) throws TrException{

		final String METHOD_NAME = "borrarMetafaseGrEnMetafase(TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
		    
			int rs;
			PreparedStatement pstmt = null;			

			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_METAFASES_GR ");
			// Filters graphic metaphases by metaphase key, while eliminarMetafaseGr filters the
			// same table by DDPG_X_DDPG.
			strBuffer.append("WHERE META_X_META = ? ");						
        	
		    // Consulta.
		    Connection conn = conexion.getConexion();
			log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
		    try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, idMetafase.getPkVal());	

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(rs);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}

			} catch (SQLException e) {
				if (log.isErrorEnabled()) {
					log.error(e);
				}
							
				throw new TrException(e.getMessage());
			}
			finally {
				try {
					if (pstmt != null)
						pstmt.close();
				}
				catch (SQLException e) {
					if (log.isErrorEnabled())
						log.error(e);
					new TrException(e.getMessage());
				}
			}    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}

	/**
	 * Este método devuelve las fases inicial y final de la transición indicada
	 * @param trTransicion es la transición cuyas fases deben recuperarse
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */
	public TrFase[] obtenerFasesEnTransicion(TrTransicion trTransicion) throws TrException{

		final String METHOD_NAME = "obtenerFasesEnTransicion(TrTransicion)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			ResultSet rs = null;
			PreparedStatement pstmt = null;			

			StringBuffer strBuffer = new StringBuffer("SELECT X_FASE ");
			strBuffer.append("FROM TR_FASES A, ");
			strBuffer.append("TR_TRANSICIONES B ");
			// The OR joins each phase that is either the start or the end of the transition. One
			// phase row is returned even when start and end are the same phase.
			strBuffer.append("WHERE(A.X_FASE = B.FASE_X_FASE_INI OR ");
			strBuffer.append("A.X_FASE = B.FASE_X_FASE_FIN) ");
			strBuffer.append("AND B.X_TRAN = ? ");				
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
			ArrayList arrayList = new ArrayList();

            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, trTransicion.getREFTRANSICION().getPkVal());	

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);				
		        
				// Only REFFASE is filled in each TrFase. Any other phase data has to be loaded
				// separately.
				while(rs.next()){
					TrFase trFase=new TrFase();
					trFase.setREFFASE(new TpoPK(rs.getBigDecimal("X_FASE")));							
					arrayList.add(trFase);
				}
				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
						if (rs != null)
							rs.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	

				// The list is copied into a typed array. An unknown transition yields an empty
				// array, not null.
				TrFase[] arrayFases = new TrFase[arrayList.size()];
				arrayFases = (TrFase[]) arrayList.toArray(arrayFases);
				return arrayFases; 		    				
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}

	/**
	 * Este método borra todos los documentos permitidos para la fase y el tipo de documento
	 * especificados en la entrada y para la evolución especificada en la entrada
	 * @param idDefProc es el identificador de la versión de procedimiento cuyas relaciones con 
	 * documentos permitidos se van a borrar
	 * @param idFase es el identificador de la fase cuyas relaciones con documentos permitidos se van 
	 * a borrar
	 * @param idDocumento es el tipo de documento asociado a la fase cuyos documentos permitidos se van 
	 * a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */	
	public void borrarDocumentosPermitidosXevolucion(TpoPK idDefProc, TpoPK idFase, TpoPK idDocumento) throws TrException{

		final String METHOD_NAME = "borrarDocumentosPermitidosXevolucion(TpoPK, TpoPK, TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			int rs;
			PreparedStatement pstmt = null;			

			StringBuffer strBuffer = new StringBuffer("\t DELETE FROM TR_DOCPER_X_TIPOS_EVOL ");
			// All three keys must match, so only the link for this evolution, phase and document
			// type goes.
			strBuffer.append("WHERE TIEV_X_TIEV = ? ");
			strBuffer.append("AND DOPE_X_FASE = ? ");
			strBuffer.append("AND DOPE_X_TIDO = ? ");						
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				int indice=1;			
				
				// Bind order follows the placeholders: evolution, phase, document type.
				pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
				pstmt.setBigDecimal(indice++, idFase.getPkVal());	
				pstmt.setBigDecimal(indice++, idDocumento.getPkVal());					
				

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(rs);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}

				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
						pstmt.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}

	/**
	 * Este método borra todos los documentos permitidos para la fase y el tipo de documento
	 * especificados en la entrada 
	 * @param idFase es el identificador de la fase cuyas relaciones con documentos permitidos se van 
	 * a borrar
	 * @param idDocumento es el tipo de documento asociado a la fase cuyos documentos permitidos se van 
	 * a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */		
	public void borrarDocumentoPermitido(TpoPK idFase, TpoPK idDocumento) throws TrException{

		final String METHOD_NAME = "borrarDocumentoPermitido(TpoPK, TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			int rs;
			PreparedStatement pstmt = null;			

			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_DOCUMENTOS_PERMITIDOS ");
			// Deletes the allowed document itself for a phase and document type, whatever the
			// evolution. The per-evolution links are a separate table handled by
			// borrarDocumentosPermitidosXevolucion.
			strBuffer.append("WHERE FASE_X_FASE = ? ");
			strBuffer.append("AND TIDO_X_TIDO = ? ");					
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, idFase.getPkVal());	
				pstmt.setBigDecimal(2, idDocumento.getPkVal());					

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(rs);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}

				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}

	/**
	 * Este método comprueba si existen expedientes definidos para un tipo de
	 * documento
	 * @param idTipoDocumento identificador del tipo de documento a buscar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */	
	public boolean existenExpedientesDelTipoDocumento(TpoPK idTipoDocumento) throws TrException{

		final String METHOD_NAME = "existeDocumentoDelTipo(TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			ResultSet rs = null;
			PreparedStatement pstmt = null;			
			boolean out=false;

			StringBuffer strBuffer = new StringBuffer("SELECT DISTINCT 1 as EXISTE ");
			strBuffer.append("FROM TR_DOCUMENTOS_EXPEDIENTES A ");
			// Looks for any case-file document of the given type through TIDO_X_TIDO.
			strBuffer.append("WHERE A.TIDO_X_TIDO = ? ");						
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, idTipoDocumento.getPkVal());	

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);				
				out = rs.next();
					
				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
						if (rs != null)
							rs.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}
				return out;    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}
	/**
	 * Este método borra todos los documentos tipodoc asociados al identificador especificado 
	 * de la tabla TR_DOCUMENTOS_DELEGADOS.
	 * @param idDocumento identificador del tipo de documento a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */	
	public void borrarDocumentoDelegado(TpoPK idDocumento) throws TrException{

		final String METHOD_NAME = "borrarDocumentoDelegado(TpoPK, TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			int rs;
			PreparedStatement pstmt = null;			

			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_DOCUMENTOS_DELEGADOS ");
			// Every delegated-document row of the document type is removed.
			strBuffer.append("WHERE TIDO_X_TIDO = ? ");					
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, idDocumento.getPkVal());	

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(rs);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}

				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}
	/**
	 * Este método borra todas las firmas asociadas al tipo de documento especificado 
	 * de la tabla TR_FIRMAS_TIPDOCS.
	 * @param idDocumento identificador del tipo de documento cuyas firmas se van a borrar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */	
	public void borrarFirmaTipoDocumento(TpoPK idDocumento) throws TrException{

		final String METHOD_NAME = "borrarFirmaTipoDocumento(TpoPK, TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			int rs;
			PreparedStatement pstmt = null;			

			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_FIRMAS_TIPDOCS ");
			// Every signature row of the document type is removed.
			strBuffer.append("WHERE TIDO_X_TIDO = ? ");					
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, idDocumento.getPkVal());	

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(rs);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}

				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}
	/**
	 * Este método borra todos los parámetros que cumplan el idBloque
	 * especificado.
	 * @param idBloque identificador del bloque cuyos parametros se quieren eliminar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */	
	public void eliminarParametrosBloque(TpoPK idBloque) throws TrException{

		final String METHOD_NAME = "eliminarParametrosBloque(TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			int rs;
			PreparedStatement pstmt = null;			

			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_PARAMETROS_BLOQUES ");
			// Every parameter of the block is removed.
			strBuffer.append("WHERE BLOQ_X_BLOQ = ? ");					
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, idBloque.getPkVal());	

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(rs);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}

				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}
	/**
	 * Este método comprueba si existen cambios de evolución de expedientes
	 * para el tipo de evolución especificado.
	 * @param idDefProc identificador del tipo de evolucion
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */	
	public boolean existeEnCambiosEvolucionExpediente(TpoPK idDefProc) throws TrException{

		final String METHOD_NAME = "existeEnCambiosEvolucionExpediente(TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			ResultSet rs = null;
			PreparedStatement pstmt = null;			
			boolean out=false;

			StringBuffer strBuffer = new StringBuffer("SELECT DISTINCT 1 as EXISTE ");
			strBuffer.append("FROM TR_CAMBIOS_EVOLEXPS ");
			// The evolution key is matched against VEFL_X_TIEV.
			strBuffer.append("WHERE VEFL_X_TIEV = ? ");						
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, idDefProc.getPkVal());	

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);				
				out= rs.next();
					
				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
						if (rs != null)
							rs.close();
						}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}
				return out;    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}

	/**
	 * Este método borra bloques permitidos para el identificador
	 * especificado en cada opción de evolución.
	 * @param idDefProc identificador del tipo de evolucion
	 * @param idFase identificador de la fase para el bloque que se quiere eliminar
	 * @param idBloqIni identificador método de entrada del bloque que se quiere 
	 * eliminar
	 * @param idBloqFin identificador método de salida del bloque que se quiere 
	 * eliminar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */	
	public void eliminarBloqueXtipoEvol(TpoPK idDefProc,TpoPK idFase,TpoPK idBloqIni,TpoPK idBloqFin) throws TrException{

		final String METHOD_NAME = "eliminarBloqueXtipoEvol(TpoPK, TpoPK, TpoPK, TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			int rs;
			PreparedStatement pstmt = null;			

			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_BLOQPERS_X_TIPOS_EVOLS ");
			// A row is removed only when evolution, phase, start block and end block all match.
			strBuffer.append("WHERE TIEV_X_TIEV   = ? ");
			strBuffer.append("AND BLPE_X_FASE     = ? ");						
			strBuffer.append("AND BLPE_X_BLOQ_INI = ? ");
			strBuffer.append("AND BLPE_X_BLOQ_FIN = ? ");
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());
				
				// Asignación de los parámetros.
					int indice=1;			
				
				// Bind order follows the placeholders: evolution, phase, start block, end block.
				pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
				pstmt.setBigDecimal(indice++, idFase.getPkVal());	
				pstmt.setBigDecimal(indice++, idBloqIni.getPkVal());					
				pstmt.setBigDecimal(indice++, idBloqFin.getPkVal());										

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(rs);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}

				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}

	/**
	 * Este método comprueba la existencia de otro bloque permitido para los 
	 * mismos identificadores de entrada y salida de bloques definidos,
	 * para la misma fase pero para un tipo evolución distinto.
	 * @param idFase identificador de la fase para el bloque que se quiere eliminar
	 * @param idBloqIni identificador método de entrada del bloque que se quiere eliminar
	 * @param idBloqFin identificador método de salida del bloque que se quiere eliminar
	 * @param idDefProc identificador del tipo de evolución que se excluye de la búsqueda
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */	
	public boolean existenBloquesEnOtrasEvoluciones(TpoPK idFase, TpoPK idBloqIni, TpoPK idBloqFin, TpoPK idDefProc) throws TrException{

		final String METHOD_NAME = "existenBloquesEnOtrasEvoluciones(TpoPK, TpoPK, TpoPK, TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			ResultSet rs = null;
			PreparedStatement pstmt = null;			
			boolean out=false;

			StringBuffer strBuffer = new StringBuffer("SELECT 1 AS EXISTE ");
			strBuffer.append("FROM TR_BLOQPERS_X_TIPOS_EVOLS ");
			strBuffer.append("WHERE BLPE_X_FASE = ? ");
			strBuffer.append("AND BLPE_X_BLOQ_INI = ? ");
			strBuffer.append("AND BLPE_X_BLOQ_FIN = ? ");
			// The excluded evolution is the last placeholder, so it is bound fourth. A NULL key
			// matches nothing and yields false.
			strBuffer.append("AND TIEV_X_TIEV NOT IN (?) ");

			   	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());
				
				// Asignación de los parámetros.
					int indice=1;			
				
				// Bind order: phase, start block, end block, then the evolution to exclude.
				pstmt.setBigDecimal(indice++, idFase.getPkVal());	
				pstmt.setBigDecimal(indice++, idBloqIni.getPkVal());					
				pstmt.setBigDecimal(indice++, idBloqFin.getPkVal());
				pstmt.setBigDecimal(indice++, idDefProc.getPkVal());						

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);				
				out= rs.next();

				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
						if (rs != null)
							rs.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}
				return out;    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}

	/**
	 * Este método borra los bloque permitido indicado, independientemente de la
	 * evolución y el perfil asociados.
	 * @param idFase identificador de la fase para el bloque que se quiere eliminar
	 * @param idBloqIni identificador método de entrada del bloque que se quiere eliminar
	 * @param idBloqFin identificador método de salida del bloque que se quiere eliminar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */	
	public void eliminarBloquePermitido(TpoPK idFase,TpoPK idBloqIni,TpoPK idBloqFin) throws TrException{

		final String METHOD_NAME = "eliminarBloquePermitido(TpoPK, TpoPK, TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			int rs;
			PreparedStatement pstmt = null;			

			StringBuffer strBuffer = new StringBuffer("DELETE FROM TR_BLOQUES_PERMITIDOS ");
			// Removes the allowed block itself, whatever the evolution or profile. The
			// per-evolution links live in TR_BLOQPERS_X_TIPOS_EVOLS and are handled by
			// eliminarBloqueXtipoEvol.
			strBuffer.append("WHERE FASE_X_FASE     = ? ");
			strBuffer.append("AND BLOQ_X_BLOQ_INI = ? ");
			strBuffer.append("AND BLOQ_X_BLOQ_FIN = ? ");
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
					int indice=1;			
				
				// Bind order: phase, start block, end block.
				pstmt.setBigDecimal(indice++, idFase.getPkVal());	
				pstmt.setBigDecimal(indice++, idBloqIni.getPkVal());					
				pstmt.setBigDecimal(indice++, idBloqFin.getPkVal());										

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(rs);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}

				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}

	/**
	 * Este método invalida el bloque permitido indicado
	 * @param idFase identificador de la fase para el bloque que se quiere eliminar
	 * @param idBloqIni identificador método de entrada del bloque que se quiere eliminar
	 * @param idBloqFin identificador método de salida del bloque que se quiere eliminar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */	
	public void invalidaBloquesPermitidos(TpoPK idFase,TpoPK idBloqIni,TpoPK idBloqFin) throws TrException{

		final String METHOD_NAME = "invalidarBloquesPermitidos(TpoPK, TpoPK, TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			int rs;
			PreparedStatement pstmt = null;			

			// Blocks are flagged through L_VALIDO, unlike transitions, which use L_VALIDA.
			StringBuffer strBuffer = new StringBuffer("UPDATE TR_BLOQUES_PERMITIDOS SET L_VALIDO = 'N' ");
			strBuffer.append("WHERE FASE_X_FASE = ? ");
			strBuffer.append("AND BLOQ_X_BLOQ_INI = ? ");
			strBuffer.append("AND BLOQ_X_BLOQ_FIN = ? ");
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
					int indice=1;			
				
				// Same bind order as eliminarBloquePermitido: phase, start block, end block.
				pstmt.setBigDecimal(indice++, idFase.getPkVal());	
				pstmt.setBigDecimal(indice++, idBloqIni.getPkVal());					
				pstmt.setBigDecimal(indice++, idBloqFin.getPkVal());										

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se actualizaron :");
					str.append(rs);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}

				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}


	/**
	 * Este método invalida el documento permitido indicado
	 * @param idFase identificador de la fase para el documento que se quiere eliminar
	 * @param idTipoDoc identificador del tipo de documenot que se quiere eliminar
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */	
	public void invalidarDocumentosPermitidos(TpoPK idFase,TpoPK idTipoDoc) throws TrException{

		final String METHOD_NAME = "invalidarDocumentosPermitidos(TpoPK, TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			int rs;
			PreparedStatement pstmt = null;			

			// Same L_VALIDO flag as allowed blocks. Phase and document type must both match, so
			// the two binds cannot be swapped.
			StringBuffer strBuffer = new StringBuffer("UPDATE TR_DOCUMENTOS_PERMITIDOS SET L_VALIDO = 'N' ");
			strBuffer.append("WHERE FASE_X_FASE = ? ");
			strBuffer.append("AND TIDO_X_TIDO = ? ");
        	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
				pstmt.setBigDecimal(1, idFase.getPkVal());	
				pstmt.setBigDecimal(2, idTipoDoc.getPkVal());					

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeUpdate();
				log.debug("Query executed correctly.", METHOD_NAME);				
				if (log.isDebugEnabled()) {
					StringBuffer str = new StringBuffer("Se borraron :");
					str.append(rs);
					str.append(" tuplas.");
					log.debug(str.toString(), METHOD_NAME);
				}

				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}
	
	/**
	 * Este método obtiene los bloques permitidos definidos para el tipo de
	 * evolución especificado.
	 * @param idDefProc identificador del tipo de evolución a cuyos bloques permitidos
	 * se va a acceder
	 * @throws TrException en caso de que la conexión se haya perdido o en caso
	 * de error de acceso a base de datos.
	 */	
	public TrBloquePermitido[] obtenerBloquesPermitidos(TpoPK idDefProc) throws TrException{

		final String METHOD_NAME = "obtenerBloquesPermitidos(TpoPK)";

		log.info("Into.", METHOD_NAME);		

        // Se comprueba la conexión.
        if (conexion != null && conexion.hayConexion()){
            
			ResultSet rs = null;
			PreparedStatement pstmt = null;			

			StringBuffer strBuffer = new StringBuffer("SELECT BLPE_X_FASE, ");
			strBuffer.append("BLPE_X_BLOQ_INI, ");
			strBuffer.append("BLPE_X_BLOQ_FIN ");
			strBuffer.append("FROM TR_BLOQPERS_X_TIPOS_EVOLS ");
			strBuffer.append("WHERE TIEV_X_TIEV = ? ");

			   	
            // Consulta.
            Connection conn = conexion.getConexion();
    		log.debug("Recuperada conexion.", METHOD_NAME);	    		
            
			ArrayList arrayList = new ArrayList();

            try {
				pstmt = TrUtil.createPreparedStatement(conn,strBuffer,log.isDebugEnabled());

				// Asignación de los parámetros.
					int indice=1;			
				
				// SQL NULL values in the key columns are still wrapped in a TpoPK.
				pstmt.setBigDecimal(indice++, idDefProc.getPkVal());										

				if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
				// Ejecución de la consulta.
				rs = pstmt.executeQuery();
				log.debug("Query executed correctly.", METHOD_NAME);
				
				// Each row becomes an allowed block carrying only keys: phase, start block and end
				// block. The blocks hold nothing but REFBLOQUE.
				while(rs.next()){
					TrBloquePermitido trBloquePermitido=new TrBloquePermitido();
					trBloquePermitido.setREFFASE(new TpoPK(rs.getBigDecimal("BLPE_X_FASE")));
					
					TrBloque trBloqueIni=new TrBloque();
					trBloqueIni.setREFBLOQUE(new TpoPK(rs.getBigDecimal("BLPE_X_BLOQ_INI")));
					
					TrBloque trBloqueFin=new TrBloque();
					trBloqueFin.setREFBLOQUE(new TpoPK(rs.getBigDecimal("BLPE_X_BLOQ_FIN")));
					
					trBloquePermitido.setBLOQUEINI(trBloqueIni);
					trBloquePermitido.setBLOQUEFIN(trBloqueFin);
					
					arrayList.add(trBloquePermitido);																								
										
				}
				} catch (SQLException e) {
					if (log.isErrorEnabled()) {
						log.error(e);
					}
							
					throw new TrException(e.getMessage());
				}
				finally {
					try {
						if (pstmt != null)
							pstmt.close();
						if (rs != null)
							rs.close();
					}
					catch (SQLException e) {
						if (log.isErrorEnabled())
							log.error(e);
						new TrException(e.getMessage());
					}
				}    	
		
				// No rows for the evolution gives an empty array, never null.
				TrBloquePermitido[] arrayTrBloquePermitido = new TrBloquePermitido[arrayList.size()];
				arrayTrBloquePermitido = (TrBloquePermitido[]) arrayList.toArray(arrayTrBloquePermitido);
				return arrayTrBloquePermitido;
            
		} else {
		  throw new TrException("La conexión se ha perdido o no hay conexiones disponibles.");
		}
	}
	
}
