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
import ralreria.bd.trapi.tpo.TrConstanteGn;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * DAO de <b>Constantes Globales</b>.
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
 * @see ralreria.bd.trapi.tpo.TrConstanteGn
 */
public final class TrConstanteGnDAO implements Serializable {

	// --------------------------------------------------------------- Constants

	/** serialVersionUID */
	private static final long serialVersionUID = -6822115932594592363L;

	// --------------------------------------------------------- Internal fields

	/** Objeto conexion para acceso a la tabla. */
	private Conexion conexion = null;

	// --------------------------------------------------------------- Variables Fields
	/** Instancia de Log para la clase. */
	private final Log log = new Log(getClass().getName());

	// ----------------------------------------------------------- Constructor

	/**
	 * Constructor de la clase <b>TrConstanteGnDAO</b>.
	 * 
	 * @param conexion Objeto de tipo Conexion.
	 */
	public TrConstanteGnDAO(Conexion conexion) {
		// The connection may be null here; every method checks it first and throws TrException
		// instead of failing later on getConexion.
		this.conexion = conexion;
	}

	// --------------------------------------------------------------- Public methods

	/**
	 * Guarda una nueva constante global en <i>Ralreria</i> a partir de un
	 * <i>TrConstanteGn</i>; en caso de que exista un objeto con el mismo
	 * <i>C_CONSTANTE</i> se devuelve una excepci&oacute;n.
	 * 
	 * @param constanteGn Objeto a insertar.
	 * @return Valor: C&oacute;digo de la constante global insertada.
	 * @throws TrException Si falla la inserci&oacuten.
	 */
	public String insertarConstanteGn(TrConstanteGn constanteGn) throws TrException {

		if (conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}
		// Conexi&oacute;n a la base de datos.
		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;
		
		String methodName = "insertarConstanteGn(TrConstanteGn)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("constanteGn : " ).append(constanteGn);
			log.info(sb.toString(), methodName);
		}
		
		try {
			// definicion de la sentencia sql
			StringBuffer query = new StringBuffer("INSERT INTO GN_CONSTANTES ");
			query.append("(C_CONSTANTE, D_CONSTANTE, "); 
			query.append("V_CONSTANTE) ");
			query.append("VALUES (?,?,?)"); 

			// Definicion de la sentencia con sus paramentros
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// Bound in the order of the column list: code, description, value. There is no system
			// key here, so C_CONSTANTE alone identifies the row.
			int index = 1;

			pstmt.setString(index++, constanteGn.getCODCONSTANTE()); 
			pstmt.setString(index++, constanteGn.getDESCRIPCION());
			pstmt.setString(index++, constanteGn.getVALOR());
			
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
					log.debug("return " + constanteGn.getCODCONSTANTE(), methodName);
				}
				// The code returned is the one held by the argument, not one read back from the
				// table; a count of zero returns null instead.
				return constanteGn.getCODCONSTANTE();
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
	 * Modifica una una constante global en <i>Ralreria</i> (<i>C_CONSTANTE</i> no
	 * puede cambiar).
	 * 
	 * @param constanteGn Objeto a modificar.
	 * @return Valor: El n&uacute;mero de registros que han sido modificados.
	 * @throws TrException Si falla la modificaci&oacute;n.
	 */
	public int modificarConstanteGn(TrConstanteGn constanteGn) throws TrException {

		if (conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}
		// Conexi&oacute;n a la base de datos
		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;

		String methodName = "modificarConstanteGn(TrConstanteGn)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("constanteGn : " ).append(constanteGn);
			log.info(sb.toString(), methodName);
		}
		
		try {
			
			// definicion de la sentencia sql
			StringBuffer query = new StringBuffer("UPDATE GN_CONSTANTES ");
			query.append(" SET D_CONSTANTE = ?, ");
			query.append("V_CONSTANTE = ? ");
			// Only description and value change; the code just locates the row, so a count of zero
			// means no constant has that code.
			query.append("WHERE C_CONSTANTE = ?") ;

			// Definicion de la sentencia con sus paramentros
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int index = 1;

			pstmt.setString(index++, constanteGn.getDESCRIPCION());
			pstmt.setString(index++, constanteGn.getVALOR());
			pstmt.setString(index++, constanteGn.getCODCONSTANTE());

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
	 * Elimina una<i> Constante global</i> cuyo c&oacute;digo se facilita.
	 * 
	 * @param codConstGn C&oacute;digo de la <i>Constante global</i>.
	 * @return Valor: El n&uacute;mero de registros que han sido borrados.
	 * @throws TrException Si ocurre alguna excepci&oacute;n.
	 */
	public int eliminarConstanteGn(String codConstGn) throws TrException {

		if (conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}
		
		// Conexi&oacute;n a la base de datos
		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;
		
		String methodName = "eliminarConstanteGn(String)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("codConstGn : " ).append(codConstGn);
			log.info(sb.toString(), methodName);
		}
		try {
			// definicion de la sentencia sql
			StringBuffer query = new StringBuffer("DELETE FROM GN_CONSTANTES ");
			query.append("WHERE C_CONSTANTE = ?"); 

			// Defincion de la sentencia con sus paramentros
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// A null code matches no row under "C_CONSTANTE = ?", so nothing is deleted and zero
			// is returned.
			pstmt.setString(1, codConstGn);
			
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
	 * Lee la definici&oacute;n de una <i>Constante global</i>; si no se verifica, se lanzar&aacute; una
	 * excepci&oacute;n.
	 * 
	 * @param codConstGn C&oacute;digo de la<i> Constante global</i>.
	 * @param where Cl&aacute;usula <i>WHERE</i> de la consulta..
	 * @param orderBy Cl&aacute;usula <i>ORDER BY</i> de la consulta..
	 * @return Array de objetos <i>TrConstanteGn</i> que cumplen el criterio.
	 * @throws TrException Si ha habido alg&uacute;n error al leer la Variable.
	 */
	public TrConstanteGn[] obtenerConstanteGn(String codConstGn, ClausulaWhere where, ClausulaOrderBy orderBy)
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
		TrConstanteGn[] arrayConst = null;

		ArrayList lst = new ArrayList();

		String methodName = "obtenerConstanteGn(String, ClausulaWhere, ClausulaOrderBy)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("codConstGn : " ).append(codConstGn);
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
			query.append("V_CONSTANTE ");
			query.append("FROM GN_CONSTANTES ");
			query.append(strWhere);
			// A generated clause is followed by AND and an empty one by WHERE, so a non-empty
			// result from generarWhere is expected to open its own WHERE. With no extra criteria
			// the text reads "GN_CONSTANTES WHERE (C_CONSTANTE = ? OR ? IS NULL)".
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// The filter is switched off by binding null: the same code fills both placeholders,
			// so a null code returns every row that passes the extra criteria.
			query.append("(C_CONSTANTE = ? OR ? IS NULL) ");
			query.append(strOrderBy);

			// Generacion de la sentencia con sus paramentros
			int indice = 1;

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// Placeholders from the extra criteria come earlier in the text, so they are bound
			// first, and the returned index is the next free one. With one criterion, the code
			// takes 2 and 3.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

			pstmt.setString(indice++, codConstGn);
			pstmt.setString(indice++, codConstGn);

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();

			//Rellenar la lista de TrConstanteGn
			while (rs.next()) {
				TrConstanteGn constGn = new TrConstanteGn();
				constGn.setCODCONSTANTE(rs.getString("C_CONSTANTE"));
				constGn.setDESCRIPCION(rs.getString("D_CONSTANTE"));
				constGn.setVALOR(rs.getString("V_CONSTANTE"));
				lst.add(constGn);
			}//while

			rs.close();

			//Cerrar recursos
			pstmt.close();

			// rellenado del array a devolver
			arrayConst = new TrConstanteGn[lst.size()];
			// When no row matches, an empty array is returned, never null, and no exception is
			// thrown.
			arrayConst = (TrConstanteGn[])lst.toArray(arrayConst);

			return arrayConst;

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}
}
