package ralreria.bd.trapi.trapiui.tpo.dao;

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
import ralreria.bd.trapi.trapiui.tpo.TrConstanteGn;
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
 * @see ralreria.bd.trapi.trapiui.tpo.TrConstanteGn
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
