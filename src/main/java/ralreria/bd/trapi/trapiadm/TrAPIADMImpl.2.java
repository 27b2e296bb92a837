package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrMetafase;
import ralreria.bd.trapi.tpo.TrTransicionDefProcedimiento;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrFaseDAO;
import ralreria.bd.trapi.tpo.dao.TrMetafaseDAO;
import ralreria.bd.trapi.tpo.dao.TrTransicionDefProcedimientoDAO;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Administration API for metafases, procedure definitions, phases and their transitions. Writes
 * require ROL_TR_R_ADMINISTRADOR and reads ROL_TR_R_USUARIO; each call takes the connection
 * through obtenerConexion and returns it through devolverConexion in a finally block.
 */
public class TrAPIADMImpl implements TrAPIADM, Serializable {

	/** Conexion con ralreria */	
	protected ConexionRalreria conexion = null;

	/** Clase de Log. */
	private final Log log;

	/** Si es true, tras cada operacion de modificacion se confirman los cambios. */
	protected boolean autoCommit = true;
	
	/** Rol de usuario. */
	protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";
	/** Rol de administrador. */
	protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";

	/**
	 * Se obtiene el valor de una constante dependiendo del sistema.
	 * @param idConstante Código de la constante.
	 * @param idStma Identificador del sistema.
	 * @return Valor de la constante.
	 */
	protected final String valorConstante(String idConstante, TpoPK idStma) {
		if (conexion == null)
			return null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String valor = null;
		String methodName = "valorConstante(String, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idConstante : ").append(idConstante);
			sb.append(" idStma : ").append(idStma);
			log.info(sb.toString(), methodName);
		}		
		// Any exception, including one from a null idStma, is only logged, so the method then
		// returns null just as for an unknown constant.
		try {
			Connection conn = obtenerConexion();
			StringBuffer query = new StringBuffer("SELECT V_CONSTANTE ");
			query.append("FROM TR_CONSTANTES ");
			query.append("WHERE C_CONSTANTE = ? ");
			query.append("AND STMA_X_STMA = ?");
			// The later cast to LoggableStatement relies on the same isDebugEnabled flag that is
			// passed here; both checks must stay in step.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setString(1, idConstante);
			pstmt.setBigDecimal(2, idStma.getPkVal());
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			rs = pstmt.executeQuery();			
			// Only the first matching row is read; further matches are ignored.
			if (rs.next())
				valor = rs.getString("V_CONSTANTE");
			rs.close();			
			pstmt.close();
		} catch (Exception ex) {
			if (log.isErrorEnabled()) log.error(ex);
		} finally {
			// The connection is returned on every path, including after a logged exception.
			devolverConexion();
		}
		if (log.isDebugEnabled()) log.debug("return " + valor, methodName);
		return valor;
	}
	
	/**
	 * Se comprueba si existe un sistemas con el identificador proporcionado como parámetro.
	 * @param idSistema Identificador del sistema.
	 */
	protected final boolean comprobarSistema(TpoPK idSistema) throws TrException {
		// Unlike the lookup helpers, which fall back to null or an empty key, this check throws
		// when there is no connection.
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal stma = null;
		String methodName = "comprobarSistema(TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idSistema : ").append(idSistema);
			log.info(sb.toString(), methodName);
		}
		try {
			try {
				Connection conn = obtenerConexion();
				StringBuffer query = new StringBuffer("SELECT X_STMA ");
				query.append("FROM GN_SISTEMAS ");
				query.append("WHERE X_STMA=?");
				pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				pstmt.setBigDecimal(1, idSistema.getPkVal());
				if (log.isDebugEnabled())
					log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
				rs = pstmt.executeQuery();
				if (rs.next())
					stma = rs.getBigDecimal(1);			
				rs.close();			
				pstmt.close();
				// A missing row and a null X_STMA both leave stma null and go to gestionError with
				// -20999, so this method either returns true or throws, never returns false.
				if (stma == null) {
					long nError = -20999;
					throw gestionError(nError);
				}
			} catch (SQLException ex) {
				if (log.isErrorEnabled()) log.error(ex);
				throw new TrException(ex.getMessage());
			}
		} finally {
			devolverConexion();
		}
		return true;
	}
	
	/**
	 * Se recibe el identificador del sistema definido como sistema por defecto.
	 * @return TpoPK Identificador del sistema por defecto.
	 */
	protected final TpoPK getSistemaPorDefecto() {
		// Every failure path returns an empty TpoPK rather than null.
		if (conexion == null)
			return new TpoPK();
		PreparedStatement pstmt = null;
		ResultSet rs = null;			
		TpoPK idStma = new TpoPK();
		// getGnFuValor takes and returns the connection on its own, so it runs to completion
		// before this method takes the connection again.
		String stmaPorDefecto = getGnFuValor("TRSTMA");
		String methodName = "getSistemaPorDefecto()";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			log.info("Después de ejecutar getGnFuValor(\"TRSTMA\")", methodName);
		}
		
			try {
				Connection conn = obtenerConexion();
				StringBuffer query = new StringBuffer("SELECT X_STMA FROM GN_SISTEMAS WHERE C_SISTEMA = ?");
				pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				// If the TRSTMA constant is missing, null is bound, and under SQL comparison rules
				// no row matches, so the empty TpoPK is returned.
				pstmt.setString(1, stmaPorDefecto);
				if (log.isDebugEnabled())
					log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
				rs = pstmt.executeQuery();
				if (rs.next()) {
					idStma.setPkVal(rs.getBigDecimal(1));
				}
				rs.close();
				pstmt.close();
			} catch (Exception ex) {
				if (log.isErrorEnabled()) log.error(ex);
			} finally {
				devolverConexion();
			}
		if (log.isDebugEnabled()) log.debug("return " + idStma, methodName);
		return idStma;
	}
	
	/**
	 * Se obtiene del valor asociado a un código de constante procedente de GN_CONSTANTES y 
	 * perteneciente a la funcionalidad de RALRERIA.
	 * @param cod - Código de la constante
	 * @return valor - Valor de la constante o null si no la encuentra
	 */
	private String getGnFuValor(String cod) {
		// This reads GN_CONSTANTES with no system filter, unlike valorConstante, which filters
		// TR_CONSTANTES by STMA_X_STMA.
		if (conexion == null)
			return null;
		String valor = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;					
		String methodName = "getGnFuValor(String)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
		}
			try {
				Connection conn = obtenerConexion();
				StringBuffer query = new StringBuffer("SELECT V_CONSTANTE ");
				query.append("FROM GN_CONSTANTES ");
				query.append("WHERE C_CONSTANTE = ?");
				pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				pstmt.setString(1, cod);
				if (log.isDebugEnabled())
					log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
				rs = pstmt.executeQuery();
				if (rs.next()) {
					valor = rs.getString(1);
				}
				rs.close();
				pstmt.close();
			} catch (Exception ex) {
				if (log.isErrorEnabled()) log.error(ex);
			} finally {
				devolverConexion();
			}
		if (log.isDebugEnabled()) log.debug("return " + valor, methodName);
		return valor;
	}
	
	/**
	 * Inserts a metafase; when the administrator role check fails, nothing is written and a key of
	 * 0 is returned.
	 */
	public final TpoPK insertarMetafase(TrMetafase metafase) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		TpoPK idMeta = new TpoPK(BigDecimal.valueOf(0));
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				// The savepoint is taken before the DAO call so that a failure undoes only this
				// insert; with autoCommit false, earlier uncommitted work on the same connection
				// survives the rollback.
				salvado = conn.setSavepoint();
				TrMetafaseDAO metafaseDAO = new TrMetafaseDAO(conexion);
				idMeta = metafaseDAO.insertarMetafase(metafase);
				// With autoCommit false the change is left pending, and committing or rolling it
				// back is up to the caller.
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {						
					// If this rollback itself fails, its message is the one thrown and the
					// original error message is not passed on.
					conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return idMeta;
	}
	
	/**
	 * Updates a metafase and returns the DAO count; 0 is also returned when the role check fails.
	 */
	public final int modificarMetafase(TrMetafase metafase) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrMetafaseDAO metafaseDAO = new TrMetafaseDAO(conexion);
				n = metafaseDAO.modificarMetafase(metafase);				
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return n;
	}
	
	/**
	 * Deletes a metafase and returns the DAO count; 0 is also returned when the role check fails.
	 */
	public final int eliminarMetafase(TpoPK idMetafase) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrMetafaseDAO metafaseDAO = new TrMetafaseDAO(conexion);				
				n = metafaseDAO.eliminarMetafase(idMetafase);
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return n;
	}
	
	/**
	 * Reads metafases for the user role; an empty array is returned when the role check fails.
	 */
	public final TrMetafase[] obtenerMetafase(TpoPK idMetafase, ClausulaWhere where, 
			ClausulaOrderBy orderBy) throws TrException {
		TrMetafase[] arrayMetaFases = new TrMetafase[0];
		try {
			// Paired with devolverConexion in the finally block; the Connection itself is not
			// needed here because the DAO works through conexion.
			obtenerConexion();
			// Se comprueban los roles del usuario
			if (comprobarRoles(ROL_TR_R_USUARIO)) {
				TrMetafaseDAO metafaseDAO = new TrMetafaseDAO(conexion);
				arrayMetaFases = metafaseDAO.obtenerMetafase(idMetafase, where, orderBy);
			}
		} catch (TrException ex) {		
			throw ex;
		} finally {
			devolverConexion();
		}
		return arrayMetaFases;
	}
	
	/**
	 * Inserts a procedure definition; a key of 0 is returned when the administrator role check
	 * fails.
	 */
	public final TpoPK insertarDefProcedimiento(TrDefProcedimiento defProc) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		TpoPK idTipEv = new TpoPK(BigDecimal.valueOf(0));
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
				idTipEv = defProcDAO.insertarDefProcedimiento(defProc);
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {						
					conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return idTipEv;
	}
	
	/**
	 * Updates a procedure definition; 0 means no rows changed or the role check failed.
	 */
	public final int modificarDefProcedimiento(TrDefProcedimiento defProc) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
				n = defProcDAO.modificarDefProcedimiento(defProc);				
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return n;
	}
	
	/**
	 * Deletes a procedure definition; 0 means no rows deleted or the role check failed.
	 */
	public final int eliminarDefProcedimiento(TpoPK idDefProc) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);	
				n = defProcDAO.eliminarDefProcedimiento(idDefProc);
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return n;
	}
	
	/**
	 * Reads procedure definitions for the user role; an empty array is returned when the role
	 * check fails.
	 */
	public final TrDefProcedimiento[] obtenerDefProcedimiento(TpoPK idDefProc, ClausulaWhere where, 
			ClausulaOrderBy orderBy) throws TrException {
		TrDefProcedimiento[] arrayTiposEvol = new TrDefProcedimiento[0];
		try {
			obtenerConexion();
			// Se comprueban los roles del usuario
			if (comprobarRoles(ROL_TR_R_USUARIO)) {
				TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
				arrayTiposEvol = defProcDAO.obtenerDefProcedimiento(idDefProc, where, orderBy);
			}
		} catch (TrException ex) {		
			throw ex;
		} finally {
			devolverConexion();
		}
		return arrayTiposEvol;
	}
	
	/**
	 * Inserts a phase; a key of 0 is returned when the administrator role check fails.
	 */
	public final TpoPK insertarFase(TrFase fase) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		TpoPK idFase = new TpoPK(BigDecimal.valueOf(0));
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrFaseDAO faseDAO = new TrFaseDAO(conexion);
				idFase = faseDAO.insertarFase(fase);
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {						
					conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return idFase;
	}
	
	/**
	 * Updates a phase; 0 means no rows changed or the role check failed.
	 */
	public final int modificarFase(TrFase fase) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrFaseDAO faseDAO = new TrFaseDAO(conexion);
				n = faseDAO.modificarFase(fase);				
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return n;
	}
	
	/**
	 * Deletes a phase; 0 means no rows deleted or the role check failed.
	 */
	public final int eliminarFase(TpoPK idFase) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrFaseDAO faseDAO = new TrFaseDAO(conexion);
				n = faseDAO.eliminarFase(idFase);
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return n;
	}
	
	/**
	 * Reads phases for the user role; an empty array is returned when the role check fails.
	 */
	public final TrFase[] obtenerFase(TpoPK idFase, ClausulaWhere where, 
			ClausulaOrderBy orderBy) throws TrException {
		TrFase[] arrayFases = new TrFase[0];
		try {
			obtenerConexion();
			// Se comprueban los roles del usuario
			if (comprobarRoles(ROL_TR_R_USUARIO)) {
				TrFaseDAO faseDAO = new TrFaseDAO(conexion);
				arrayFases = faseDAO.obtenerFase(idFase, where, orderBy);
			}
		} catch (TrException ex) {		
			throw ex;
		} finally {
			devolverConexion();
		}
		return arrayFases;
	}
	
	/**
	 * When the role check fails this returns normally without inserting, so success and refusal
	 * look the same to the caller.
	 */
	public final void insertarTransicionDefProcedimiento(TrTransicionDefProcedimiento trans, TpoPK idTrans,
			TpoPK idDefProc) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTransicionDefProcedimientoDAO transDAO = new TrTransicionDefProcedimientoDAO(conexion);
				transDAO.insertarTransicionDefProcedimiento(trans, idTrans, idDefProc);				
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {						
					conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
	}
	
	/**
	 * Updates a transition; 0 means no rows changed or the role check failed.
	 */
	public final int modificarTransicionDefProcedimiento(TrTransicionDefProcedimiento trans) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTransicionDefProcedimientoDAO transDAO = new TrTransicionDefProcedimientoDAO(conexion);
				n = transDAO.modificarTransicionDefProcedimiento(trans);				
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return n;
	}
	
	/**
	 * Deletes the transition identified by both keys; 0 means no rows deleted or the role check
	 * failed.
	 */
	public final int eliminarTransicionDefProcedimiento(TpoPK idTrans, TpoPK idDefProc) 
		throws TrException{
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTransicionDefProcedimientoDAO transDAO = new TrTransicionDefProcedimientoDAO(conexion);
				n = transDAO.eliminarTransicionDefProcedimiento(idTrans, idDefProc);				
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return n;
	}
	
	/**
	 * Reads transitions for the user role; an empty array is returned when the role check fails.
	 */
	public final TrTransicionDefProcedimiento[] obtenerTransicionDefProcedimiento(TpoPK idTrans, 
			TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		TrTransicionDefProcedimiento[] arrayTrans = new TrTransicionDefProcedimiento[0];
		try {
			obtenerConexion();
			// Se comprueban los roles del usuario
			if (comprobarRoles(ROL_TR_R_USUARIO)) {
				TrTransicionDefProcedimientoDAO transDAO = new TrTransicionDefProcedimientoDAO(conexion);
				arrayTrans = transDAO.obtenerTransicionDefProcedimiento(idTrans, idDefProc, where, orderBy);
			}
		} catch (TrException ex) {		
			throw ex;
		} finally {
			devolverConexion();
		}
		return arrayTrans;
	}

}
