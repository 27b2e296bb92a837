package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrError;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/** 
 *  Esta clase realiza el acceso a la base de datos de la tabla TR_ERRORES.
 * 
 */
public final class TrErrorDAO implements Serializable {

	private static final long serialVersionUID = 4728325445317429540L;
	private Conexion conexion = null;
	private final Log log = new Log(this.getClass().getName());
	/**
	 *  Constructor donde se alamcenara la conexion con la que se va a trabajar
	 * @param unaConexion Conexion
	 */
	public TrErrorDAO(Conexion unaConexion) {
		conexion = unaConexion;
	}

	/**
	 *  Inserta un error
	 * @param error datos del error
	 * @return TpoPK id del error
	 * @throws TrException  excepcion
	 */
	public TpoPK insertarError(TrError error) throws TrException {
		// The key X_ERRO is taken from the caller's error; no value is generated here.
		if (conexion==null) 
			throw new TrException ("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		TpoPK idError = new TpoPK(BigDecimal.valueOf(0));

		String methodName="insertarError(TrError)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("error : ").append(error);
			log.info(sb.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer("INSERT INTO TR_ERRORES ");
			query.append("(X_ERRO, T_MENSAJE) "); 
			query.append("VALUES (?,?)");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int index = 1;

			pstmt.setBigDecimal(index++, error.getREFERROR().getPkVal());
			pstmt.setString(index++, error.getMENSAJE());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			int n = pstmt.executeUpdate();
			pstmt.close();
			// Si todo ha ido bien devolvemos la pk del error insertado
			if (n > 0) {
				// On success, the key object taken from the error is returned. When no row is
				// inserted, the result is a key of 0.
				idError = error.getREFERROR(); 
			}
			else {
				idError.setPkVal(BigDecimal.valueOf(0));
			}
		} catch (Exception ex) {
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			throw new TrException(ex.getMessage(), ex);
		}
		if(log.isDebugEnabled()) { 
			log.debug("return " + idError, methodName);
		}
		return idError;
	}

	/** 
	 *  Modifica un error
	 * @param error datos del error
	 * @return int n&uacute;mero de tuplas afectadas.
	 * @throws TrException excepcion
	 */
	public int modificarError(TrError error) throws TrException {

		// Returns the number of rows updated; 0 means no error with that key exists. Only the
		// message can change, because the key is used solely to find the row.
		if (conexion==null) throw new TrException ("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		String methodName="modificarError(TrError)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("error : ").append(error);
			log.info(sb.toString(), methodName);
		}

		try {
			// Rellenamos la query
			StringBuffer query = new StringBuffer("UPDATE TR_ERRORES ");
			query.append("SET T_MENSAJE = ? ");
			query.append("WHERE X_ERRO = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());


			int index = 1;
			pstmt.setString(index++, error.getMENSAJE());
			pstmt.setBigDecimal(index++, error.getREFERROR().getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			int n = pstmt.executeUpdate();
			pstmt.close();
			return n;

		} catch (Exception ex) {
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/** 
	 *  Elimina de la tabla un error.
	 * @param idError id del error que se va eliminar
	 * @return int n&uacute;mero de tuplas afectadas.
	 * @throws TrException excepcion
	 */
	public int eliminarError(TpoPK idError) 
		throws TrException {
			// Returns the number of rows removed. idError must not be null, since getPkVal() is
			// called on it directly.
			if (conexion==null) 
				throw new TrException ("Se ha perdido la conexión");
			Connection conn = conexion.getConexion();
			PreparedStatement pstmt = null;

			String methodName="eliminarError(TpoPK)";

			if (log.isInfoEnabled()) {
				log.info("Dentro del método " + methodName, methodName);
				StringBuffer sb = new StringBuffer("Parámetros :: ");
				sb.append("idError : ").append(idError);
				log.info(sb.toString(), methodName);
			}

			try {
				// Rellenamos la query
				StringBuffer query = new StringBuffer("DELETE FROM TR_ERRORES ");
				query.append("WHERE X_ERRO = ?");
				pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());


				int index = 1;
				pstmt.setBigDecimal(index++, idError.getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
				}

				int n = pstmt.executeUpdate();
				pstmt.close();
				return n;

			} catch (Exception ex) {
				if (log.isErrorEnabled()) {
					log.error(ex);
				}
				RecursosBDUtil.cerrarRecursos(pstmt, null);
				throw new TrException(ex.getMessage(), ex);
			}
		}


	/** 
	 *  Obtiene los atributos de uno o m&uacute;ltiples errores de la tabla de errores.
	 * @param idError id del error que se va a buscar
	 * @param where clausula where
	 * @param orderBy clausula order by
	 * @return TrError[] array de errores
	 * @throws TrException excepcion
	 */
	public TrError[] obtenerError(TpoPK idError, ClausulaWhere where, ClausulaOrderBy orderBy) 
		throws TrException {
			if (conexion==null) 
				throw new TrException ("Se ha perdido la conexión");
			Connection conn = conexion.getConexion();
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			ArrayList lst= new ArrayList();
			String strWhere = "";
			String strOrderBy = "";
			TrError[] arrayError = null;
			// A null key is replaced so that getPkVal() can be called below. Together with the
			// (X_ERRO = ? OR ? IS NULL) test, this lets the where clause alone select the rows.
			if (idError == null) {
				idError = new TpoPK();
			}

			String methodName="obtenerError(TpoPK, ClausulaWhere, ClausulaOrderBy)";
			if (log.isInfoEnabled()) {
				log.info("Dentro del método " + methodName, methodName);
				StringBuffer sb = new StringBuffer("Parámetros :: ");
				sb.append("idError : ").append(idError);
				log.info(sb.toString(), methodName);
			}
			try {
				// Rellenamos el where a partir de la clausula recibida
				ArrayList listaParametros = new ArrayList();
				strWhere = GeneradorWhere.generarWhere(where, listaParametros);
				if (log.isDebugEnabled()) {
					log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
				}

				strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
				if (log.isDebugEnabled()) {
					log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
				}

				// Creamos un string con los campos
				StringBuffer query = new StringBuffer("SELECT X_ERRO, ");
				query.append("T_MENSAJE ");
				query.append("FROM TR_ERRORES ");

				query.append(strWhere);
				// A non-empty strWhere already holds WHERE, so the key test is joined with AND.
				query.append((strWhere.equals("")) ? " WHERE " : " AND ");				
				query.append("(X_ERRO = ? OR ? IS NULL) ");

				query.append(strOrderBy);
				int indice = 1;
				pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				// The where parameters are bound first since they come first in the SQL text. The
				// key value is then bound twice, once for the equality and once for the IS NULL
				// test.
				indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

				pstmt.setBigDecimal(indice++, idError.getPkVal());
				pstmt.setBigDecimal(indice++, idError.getPkVal());


				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
				}
				rs = pstmt.executeQuery();
				while (rs.next()) {
					TrError error = new TrError();
					error.setREFERROR(new TpoPK(rs.getBigDecimal("X_ERRO")));
					error.setMENSAJE (rs.getString("T_MENSAJE"));
					lst.add(error);
				}
				rs.close();
				pstmt.close();
				// No matching rows gives an empty array, never null.
				arrayError = new TrError[lst.size()];
				arrayError = (TrError[]) lst.toArray(arrayError);

			} catch (Exception ex) {
				if (log.isErrorEnabled()) {
					log.error(ex);
				}
				RecursosBDUtil.cerrarRecursos(pstmt, rs);
				throw new TrException(ex.getMessage(), ex);
			}
			return arrayError;
		}


	/**
	 * Obtiene el mensaje del error correspondiente al numError
	 * @param numError id del error cuyo mensaje se obtiene
	 * @return TrException excepcion con el n&uacute;mero y el mensaje del error
	 * @throws TrException excepcion
	 */
	public TrException gestionError(long numError) throws TrException {
		// Only a null connection makes this method throw. Query failures are returned as a
		// TrException instead.
		if (conexion==null) throw new TrException ("Se ha perdido la conexión");
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Connection conn = conexion.getConexion();
		String msg = null;

		String methodName="gestionError(BigDecimal)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("numError : ").append(numError);
			log.info(sb.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer("SELECT T_MENSAJE ");
			query.append("FROM TR_ERRORES  ");
			query.append("WHERE X_ERRO= ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			pstmt.setLong(1, numError);

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();
			// Only the first row is read. If none matches, the message stays null and the returned
			// exception carries just the number.
			if (rs.next()){
				msg = rs.getString(1); 
			}
			rs.close();
			pstmt.close();
			return new TrException(numError, msg);
		} catch (Exception ex) {
			// Failures are logged only at debug level and returned rather than thrown, so callers
			// must treat the returned exception as the outcome in every case.
			if (log.isDebugEnabled()) {
				log.debug(ex);
				log.debug("return " +  ex.getMessage(), methodName);
			}
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			return new  TrException(ex.getMessage());
		}
	} 
}
