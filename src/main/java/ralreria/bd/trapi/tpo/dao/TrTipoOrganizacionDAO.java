/*
 * Reads and writes rows of the GN_TIPOS_ORGANIZACION table, mapping its C_TIPO_ORGZ, D_TIPO_ORGZ
 * and L_VIGENTE columns to and from TrTipoOrganizacion beans. Each method follows one pattern: it
 * fails with TrException when no Conexion was given, logs its arguments at info level, builds the
 * SQL in a StringBuffer, prepares it through TrUtil.createPreparedStatement, binds values by
 * position and runs it. Any failure closes the statement, and the result set when there is one,
 * through RecursosBDUtil and is rethrown wrapped in TrException.
 */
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
import ralreria.bd.trapi.tpo.TrTipoOrganizacion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrTipoOrganizacionDAO implements Serializable {
	private static final long serialVersionUID = 6534247738646125904L;
	/**
	 * Shared by all four operations, none of which opens, commits or closes the connection itself;
	 * a null value here makes each method fail before touching the database.
	 */
	private Conexion conexion = null;
	private final Log log = new Log(getClass().getName());

	public TrTipoOrganizacionDAO(Conexion conex) {
		conexion = conex;
	}

	/**
	 * Returns the bean's own code when the INSERT reports at least one row and null otherwise; the
	 * database generates no key here.
	 */
	public String insertarTipoOrganizacion(TrTipoOrganizacion tipoOrgz)
			throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "insertarTipoOrganizacion(TrTipoOrganizacion)";

		if (log.isInfoEnabled()) {
			log
					.info("Dentro del m\u00e9todo " + methodName,
							methodName);
			StringBuffer s = new StringBuffer("Par\u00e1metros :: ");
			s.append("tipoOrgz : ").append(tipoOrgz);
			log.info(s.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer(
					"INSERT INTO GN_TIPOS_ORGANIZACION ");
			query.append("(C_TIPO_ORGZ, D_TIPO_ORGZ, ");
			query.append("L_VIGENTE) ");
			query.append("VALUES (?,?,?)");
			pstmt = TrUtil.createPreparedStatement(conn, query,
					log.isDebugEnabled());
			// Positions must follow the column list above: code first, then description, then the
			// vigente flag.
			int index = 1;
			pstmt.setString(index++, tipoOrgz.getCODTIPOORGZ());
			pstmt.setString(index++, tipoOrgz.getDESCRIPCION());
			// The flag goes through TrUtil.comprobarNulo with "S" as its second argument, exactly
			// as in the update, so both writes handle the flag alike.
			pstmt.setString(index++, TrUtil.comprobarNulo(tipoOrgz.getVIGENTE(), "S"));
			// The cast runs only under the same debug flag that was passed to
			// createPreparedStatement, so these two checks must stay in step.
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			int n = pstmt.executeUpdate();
			// On the success path the statement is closed here; the catch block only closes it
			// after a failure.
			pstmt.close();
			if (n > 0) {
				if (log.isDebugEnabled())
					log.debug("return "
							+ tipoOrgz.getCODTIPOORGZ(),
							methodName);
				return tipoOrgz.getCODTIPOORGZ();
			} else {
				if (log.isDebugEnabled())
					log.debug("return null", methodName);
				return null;
			}
		} catch (Exception ex) {
			// pstmt is still null here when preparing the statement failed, and it is passed on as
			// it is.
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns the number of updated rows; 0 means no row has the bean's code, which is bound last,
	 * to the WHERE placeholder.
	 */
	public int modificarTipoOrganizacion(TrTipoOrganizacion tipoOrgz)
			throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "modificarTipoOrganizacion(TrTipoOrganizacion)";

		if (log.isInfoEnabled()) {
			log
					.info("Dentro del m\u00e9todo " + methodName,
							methodName);
			StringBuffer s = new StringBuffer("Par\u00e1metros :: ");
			s.append("tipoOrgz : ").append(tipoOrgz);
			log.info(s.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer(
					"UPDATE GN_TIPOS_ORGANIZACION  ");
			query.append("SET D_TIPO_ORGZ = ?, ");
			query.append("L_VIGENTE = ? ");
			query.append("WHERE C_TIPO_ORGZ = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query,
					log.isDebugEnabled());
			int index = 1;
			pstmt.setString(index++, tipoOrgz.getDESCRIPCION());
			pstmt.setString(index++, TrUtil.comprobarNulo(tipoOrgz.getVIGENTE(), "S"));
			pstmt.setString(index++, tipoOrgz.getCODTIPOORGZ());
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			int n = pstmt.executeUpdate();
			pstmt.close();
			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns the number of deleted rows, which is 0 when no row carries codTipoOrgz.
	 */
	public int eliminarTipoOrganizacion(String codTipoOrgz) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "eliminarTipoOrganizacion(String)";

		if (log.isInfoEnabled()) {
			log
					.info("Dentro del m\u00e9todo " + methodName,
							methodName);
			StringBuffer s = new StringBuffer("Par\u00e1metros :: ");
			s.append("codTipoOrgz : ").append(codTipoOrgz);
			log.info(s.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer(
					"DELETE FROM GN_TIPOS_ORGANIZACION ");
			query.append("WHERE C_TIPO_ORGZ = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query,
					log.isDebugEnabled());
			pstmt.setString(1, codTipoOrgz);
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			int n = pstmt.executeUpdate();
			pstmt.close();
			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Combines an optional generated where clause, a filter on the code and an optional generated
	 * order by into one SELECT, and returns the rows in result order as a new array, empty rather
	 * than null when nothing matches.
	 */
	public TrTipoOrganizacion[] obtenerTipoOrganizacion(String codTipoOrgz,
			ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrTipoOrganizacion[] arrayOrgz = null;

		String methodName = "obtenerTipoOrganizacion(String, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()) {
			log
					.info("Dentro del m\u00e9todo " + methodName,
							methodName);
			StringBuffer s = new StringBuffer("Par\u00e1metros :: ");
			s.append("codTipoOrgz : ").append(codTipoOrgz);
			log.info(s.toString(), methodName);
		}

		try {
			ArrayList listaParametros = new ArrayList();
			// The generator collects the values for its own placeholders in listaParametros; they
			// are bound later in that same order, ahead of the code.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled())
				log
						.debug(
								"Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)",
								methodName);
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled())
				log
						.debug(
								"Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
								methodName);
			StringBuffer query = new StringBuffer("SELECT C_TIPO_ORGZ, ");
			query.append("D_TIPO_ORGZ, ");
			query.append("L_VIGENTE ");
			query.append("FROM GN_TIPOS_ORGANIZACION ");
			query.append(strWhere);
			// An empty generated clause gets " WHERE " here and a non-empty one gets " AND ", so a
			// non-empty strWhere has to carry its own WHERE keyword.
			query.append((strWhere.equals("")) ? " WHERE " : " AND ");
			// A null code disables the filter on C_TIPO_ORGZ
			query.append("(C_TIPO_ORGZ = ? OR ? IS NULL) ");
			query.append(strOrderBy);
			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query,
					log.isDebugEnabled());
			// The returned index is the next free position: with a where clause of two parameters
			// they take positions 1 and 2 and the code goes to 3 and 4, while with no where clause
			// the code takes 1 and 2.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice,
					listaParametros);
			// The code is bound twice because the filter has two placeholders, one for the
			// equality test and one for the null test.
			pstmt.setString(indice++, codTipoOrgz);
			pstmt.setString(indice++, codTipoOrgz);

			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				TrTipoOrganizacion tipoOrgz = new TrTipoOrganizacion();
				tipoOrgz.setCODTIPOORGZ(rs.getString("C_TIPO_ORGZ"));
				tipoOrgz.setDESCRIPCION(rs.getString("D_TIPO_ORGZ"));
				tipoOrgz.setVIGENTE(rs.getString("L_VIGENTE"));
				lst.add(tipoOrgz);
			}

			rs.close();
			pstmt.close();
			arrayOrgz = new TrTipoOrganizacion[lst.size()];
			// The list is raw, so toArray with a presized typed array is what yields a
			// TrTipoOrganizacion array instead of an Object array.
			arrayOrgz = (TrTipoOrganizacion[]) lst.toArray(arrayOrgz);
			return arrayOrgz;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}	
}
