package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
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
import ralreria.bd.trapi.tpo.TrConstante;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * DAO de <b>Constantes</b>.
 * 
 * <p>
 * <em>Observaciones:</em>
 * 
 * <ul>
 * 
 * <li> Por el momento se guardan argumentos de tipo POJO. </li>
 * 
 * </ul>
 * </p>
 * 
 * @see ralreria.bd.trapi.tpo.TrConstante
 */
public final class TrConstanteDAO implements Serializable {
	// --------------------------------------------------------------- Constants

	/** serialVersionUID */
	private static final long serialVersionUID = 3856366700777983148L;

	// ---------------------------------------------------------------- Internal Fields
	/** Objeto conexion para acceso a la base de datos. */
	private Conexion conexion = null;

	// --------------------------------------------------------------- Variables Fields
	/** Instancia de Log para la clase. */
	private final Log log = new Log(getClass().getName());

	// ---------------------------------------------------------------- Constructor.

	/**
	 * Constructor de la clase TrConstanteDAO.
	 * 
	 * @param conexion Objeto de tipo <b>Conexion</b>.
	 */
	public TrConstanteDAO(Conexion conexion) {
		// The connection may be null here; every method checks it first and throws TrException
		// instead of failing later on getConexion.
		this.conexion = conexion;
	}

	// --------------------------------------------------------------- Public methods

	/**
	 * Guarda una nueva lectura de <i>Contantes</i> en <i>Ralreria</i> a partir de un <i>TrConstante</i>;
	 * en caso de que exista un objeto con el mismo <i>C_CONSTANTE</i> se devuelve una excepci&oacute;n.
	 * 
	 * @param constante Objeto <i>TrConstante</i> a insertar.
	 * @return Valor: C&oacute;digo de la constante insertada. 
	 * @throws TrException Si falla la insercci&oacuten.
	 */
	public String insertarConstante(TrConstante constante) throws TrException {

		if (conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}

		// Conexi&oacute;n a la base de datos.
		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;
		
		String methodName = "insertarConstante(TrConstante)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("constante : " ).append(constante);
			log.info(sb.toString(), methodName);
		}
		
		try {
			// definicion de la sentencia sql
			StringBuffer query = new StringBuffer("INSERT INTO TR_CONSTANTES ");
			query.append("(C_CONSTANTE, D_CONSTANTE, "); 
			query.append("V_CONSTANTE,");
			query.append("STMA_X_STMA) ");
			query.append("VALUES (?,?,?,?)"); 

			// Defincion de la sentencia con sus paramentros
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// Placeholders are bound in the order of the column list above: code, description,
			// value, then system key.
			int index = 1;

			pstmt.setString(index++, constante.getCODCONSTANTE()); 
			pstmt.setString(index++, constante.getDESCRIPCION());
			pstmt.setString(index++, constante.getVALOR());
			// The system key comes from getSTMA().getREFSTMA(); if either is null, the
			// NullPointerException is caught below and rethrown as TrException.
			pstmt.setBigDecimal(index++, constante.getSTMA().getREFSTMA().getPkVal());
			
			// The cast is only made under the same debug flag given to createPreparedStatement, so
			// it relies on that call returning a LoggableStatement when the flag is true.
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			
			//Ejecuci&oacute;n de la sentencia sql
			int n = pstmt.executeUpdate();
			
			// Cerrado del recurso
			pstmt.close();
			
			// 	Si se ha insertado al menos un registro, 
			// 	hay que devolver el c&oacute;digo del registro insertado.
			if (n > 0) {
				if(log.isDebugEnabled()) {
					log.debug("return " + constante.getCODCONSTANTE(), methodName);
				}
				// The code returned is the one held by the argument, not one read back from the
				// table; a count of zero returns null instead.
				return constante.getCODCONSTANTE();
			}
			else {
				if(log.isDebugEnabled()) {
					log.debug("return null", methodName);
				}
				return null;
			}

		} catch (Exception ex) {
			// Every exception, SQL or runtime, leaves as TrException carrying the original message
			// and cause.
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Modifica una lectura de una <i>Constante</i> en <i>Ralreria</i> a partir de un objeto <i>TrConstante</i>;
	 * los campos <i>STMA_X_STMA</i> y <i>C_CONSTANTE</i> no pueden cambiar.
	 * 
	 * @param constante Objeto <i>TrConstante</i> a modificar.
	 * @return Valor: El n&uacute;mero de registros que han sido modificados. 
	 * @throws TrException Si falla la modificaci&oacute;n.
	 */
	public int modificarConstante(TrConstante constante) throws TrException {

		if (conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}
		// Conexi&oacute;n a la base de datos
		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;

		String methodName = "modificarConstante(TrConstante)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("constante : " ).append(constante);
			log.info(sb.toString(), methodName);
		}

		try {
			
			// definicion de la sentencia sql
			StringBuffer query = new StringBuffer("UPDATE TR_CONSTANTES ");
			query.append(" SET ");
			query.append(" D_CONSTANTE = ?, ");
			query.append("V_CONSTANTE = ? ");
			// The WHERE clause names the system key before the code, so the bindings below follow
			// that order, unlike insert and delete.
			query.append("WHERE STMA_X_STMA = ? AND C_CONSTANTE = ?") ;

			// Definicion de la sentencia con sus paramentros
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int index = 1;

			pstmt.setString(index++, constante.getDESCRIPCION());
			pstmt.setString(index++, constante.getVALOR());
			pstmt.setBigDecimal(index++, constante.getSTMA().getREFSTMA().getPkVal());
			pstmt.setString(index++, constante.getCODCONSTANTE());
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			//Ejecuci&oacute;n de la sentencia SQL
			int n = pstmt.executeUpdate();

			// Cerrado del recurso
			pstmt.close();

			// c&oacute;digo de devoluci&oacute;n de la transaccion
			return n;

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Elimina una <i>Constante</i> de <i>Ralreria</i> cuyo c&oacute;digo y sistema se facilita.
	 * 
	 * @param idCte Identificador de la constante.
	 * @param idStma Identificador del sistema asociado a la constante.
	 * @return Valor: El n&uacute;mero de registros que han sido borrados.
	 * @throws TrException Si ocurre alguna excepci&oacute;n.
	 */
	public int eliminarConstante(String idCte , TpoPK idStma) throws TrException {

		if (conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}

		// Conexi&oacute;n a la base de datos
		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;
		
		String methodName = "eliminarConstante(String)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idCte : " ).append(idCte);
			log.info(sb.toString(), methodName);
		}
		
		try {
			// definicion de la sentencia sql
			StringBuffer query = new StringBuffer("DELETE FROM TR_CONSTANTES ");
			// Here the code is bound first and the system key second; getPkVal is called on idStma
			// directly, so a null idStma ends in TrException.
			query.append("WHERE C_CONSTANTE = ? AND STMA_X_STMA = ?"); 

			// Defincion de la sentencia con sus paramentros
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			pstmt.setString(1, idCte);
			pstmt.setBigDecimal(2, idStma.getPkVal());
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			
			//Ejecuci&oacute;n de la sentencia sql
			int n = pstmt.executeUpdate();
			
			// Cerrado del recurso
			pstmt.close();
			
			// c&oacute;digo de devoluci&oacute;n de la transacci&oacute;n
			return n;

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Lee la definici&oacute;n de una <i>Constante</i>; si no se verifica se lanzar&aacute; una excepci&oacute;n.
	 * 
	 * @param idCte Identificador de la <i>Constante</i>
	 * @param idStma Identificador del <i>Sistema</i> asociado a la <i>Constante</i>.
	 * @param where Cl&aacute;usula <i>WHERE</i> de la consulta.
	 * @param orderBy Cl&aacute;usula <i>ORDER BY</i> de la consulta.
	 * @return Array de objetos <i>TrConstante</i> que cumplen el criterio.
	 * @throws TrException Si ha habido alg&uacute;n error al leer la Variable.
	 */
	public TrConstante[] obtenerConstante(String idCte, TpoPK idStma, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException{

		if (conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}

		// Conexi&oacute;n a la base de datos
		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;

		ResultSet rs = null;

		// Trozo del where a a&ntilde;adir al select;
		String strWhere = "";

		// Trozo del orderby a a&ntilde;adir al select;
		String strOrderBy = "";

		// Lista a devolver.
		TrConstante[] arrayCtes = null;

		ArrayList lst = new ArrayList();

		String methodName = "obtenerConstante(String, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idCte : " ).append(idCte);
			sb.append("idStma : " ).append(idStma);
			log.info(sb.toString(), methodName);
		}

		try {

			ArrayList listaParametros = new ArrayList();

			// Generaci&oacute;n del <i>where</i> y del <i>order by</i>.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)" ,methodName);
			}
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
			}

			// definicion de la sentencia sql
			StringBuffer query = new StringBuffer();

			query.append("SELECT C_CONSTANTE, ");
			query.append("D_CONSTANTE, ");
			query.append("V_CONSTANTE, ");
			query.append("STMA_X_STMA, ");
			query.append("X_STMA, ");
			query.append("C_SISTEMA, ");
			query.append("D_SISTEMA ");
			query.append("FROM TR_CONSTANTES, ");
			query.append("GN_SISTEMAS ");
			query.append(strWhere);
			// A generated clause is followed by AND and an empty one by WHERE, so a non-empty
			// result from generarWhere is expected to open its own WHERE. With no extra criteria
			// the text reads "GN_SISTEMAS WHERE (C_CONSTANTE = ? OR ? IS NULL) ...".
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// Each filter is switched off by binding null: the same value fills both placeholders,
			// so a null code or system matches every row.
			query.append("(C_CONSTANTE = ? OR ? IS NULL) ");
			query.append("AND (STMA_X_STMA = ? OR ? IS NULL) ");
			// Join with GN_SISTEMAS; a constant whose system key has no match there is left out of
			// the result.
			query.append("AND STMA_X_STMA = X_STMA ");
			query.append(strOrderBy);

			// Generacion de la sentencia con sus paramentros
			int indice = 1;

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// Placeholders from the extra criteria come earlier in the text, so they are bound
			// first, and the returned index is the next free one. With two criteria, the code
			// takes 3 and 4 and the system key 5 and 6.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

			pstmt.setString(indice++, idCte);
			pstmt.setString(indice++, idCte);
			// A null idStma binds SQL NULL, which disables the system filter instead of failing.
			pstmt.setBigDecimal(indice++, (idStma != null ? idStma.getPkVal() : null));
			pstmt.setBigDecimal(indice++, (idStma != null ? idStma.getPkVal() : null));

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();

			//Rellenar la lista de TrConstante
			while (rs.next()) {
				TrConstante constantes = new TrConstante();
				constantes.setCODCONSTANTE(rs.getString("C_CONSTANTE"));
				constantes.setDESCRIPCION(rs.getString("D_CONSTANTE"));
				constantes.setVALOR(rs.getString("V_CONSTANTE"));

				TrSistema stma = new TrSistema();
				// The system is rebuilt from the joined row, with only its key, code and
				// description filled in.
				stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				stma.setCODSTMA(rs.getString("C_SISTEMA"));
				stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
				constantes.setSTMA(stma);

				lst.add(constantes);
			}//while

			rs.close();

			//Cerrar recursos
			pstmt.close();

			// rellenado del array a devolver
			arrayCtes = new TrConstante[lst.size()];
			// When no row matches, an empty array is returned, never null, and no exception is
			// thrown.
			arrayCtes = (TrConstante[])lst.toArray(arrayCtes);

			return arrayCtes;

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}
}
