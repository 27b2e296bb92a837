/*
 * Reads rows of TR_INTERESADOS_EXPEDIENTE into TrInteresadoExpediente objects, filtering by a
 * caller-built where clause plus three optional keys for expediente, interesado and razón. It
 * follows the same flow as the document-level lookup: it generates the where and order text, binds
 * the generated values first, binds each key twice for its optional filter, then maps the rows.
 * Here a finally block releases the statement and result set on both the normal and the error
 * path.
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
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrInteresadoExpediente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrInteresadoExpedienteDAO implements Serializable {

	private static final long serialVersionUID = 9027338866767006672L;

	/**
	 * Set once by the constructor; a null value makes the query method fail with TrException at
	 * once.
	 */
	private Conexion conexion = null;
	private final Log log = new Log(getClass().getName());

	public TrInteresadoExpedienteDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	public TrInteresadoExpediente[] obtenerInteresadoExpediente(
			TpoPK idExp, TpoPK idInte, TpoPK idRazonInt,
			ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrInteresadoExpediente[] arrayInte = null;

		// Null keys become new TpoPK objects so the bindings below never dereference null.
		if (idExp == null) {
			idExp = new TpoPK();
		}
		if (idInte == null) {
			idInte = new TpoPK();
		}
		if (idRazonInt == null) {
			idRazonInt = new TpoPK();
		}

		String methodName =
			"obtenerInteresadoExpediente(TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()) {
		    log.info("Dentro del método " + methodName, methodName);
		    StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idExp : ").append(idExp);
			sb.append("idInte : ").append(idInte);
			sb.append("idRazonInt : ").append(idRazonInt);
			log.info(sb.toString(), methodName);
		}

		try {

			ArrayList listaParametros = new ArrayList();

			strWhere = GeneradorWhere.generarWhere(where, listaParametros);

			if (log.isDebugEnabled()) {
				log.debug(
						"Después de ejecutar "
								+ "GeneradorWhere.generarWhere(where)", methodName);
			}

			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			if (log.isDebugEnabled()) {
				log.debug(
						"Después de ejecutar "
								+ "GeneradorOrderBy.generarOrderBy(orderBy);",
						methodName);
			}

			// Parameter order follows the text: first the generated where placeholders, then three
			// pairs for the key filters. Each pair holds the same value, so a null key matches any
			// row.
			StringBuffer query = new StringBuffer(
					"SELECT EXPE_X_EXPE, ").append(
					"INTE_X_INTE, ").append(
					"RAIN_X_RAIN, ").append(
					"T_OBSERVACIONES ").append(
					"FROM TR_INTERESADOS_EXPEDIENTE ").append(
					strWhere).append(
					(strWhere.equals("") ? " WHERE " : " AND ")).append(
					"(EXPE_X_EXPE = ? OR ? IS NULL) ").append(
					"AND (INTE_X_INTE = ? OR ? IS NULL) ").append(
					"AND (RAIN_X_RAIN = ? OR ? IS NULL) ").append(
					strOrderBy);

			int indice = 1;

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// The six key bindings take the next six positions after the index returned here.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			
			pstmt.setBigDecimal(indice++, idExp.getPkVal());	
			pstmt.setBigDecimal(indice++, idExp.getPkVal());
			pstmt.setBigDecimal(indice++, idInte.getPkVal());
			pstmt.setBigDecimal(indice++, idInte.getPkVal());
			pstmt.setBigDecimal(indice++, idRazonInt.getPkVal());
			pstmt.setBigDecimal(indice++, idRazonInt.getPkVal());
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}

			rs = pstmt.executeQuery();

			while (rs.next()) {
				TrInteresadoExpediente inteExp = new TrInteresadoExpediente();

				inteExp.setREFEXPEDIENTE(
						new TpoPK(rs.getBigDecimal("EXPE_X_EXPE")));
				inteExp.setREFINTERESADO(
						new TpoPK(rs.getBigDecimal("INTE_X_INTE")));
				inteExp.setREFRAZONINT(
						new TpoPK(rs.getBigDecimal("RAIN_X_RAIN")));
				inteExp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));

				lst.add(inteExp);
			}

			rs.close();
			pstmt.close();

			// The result is never null on success: no rows give an empty array.
			arrayInte = new TrInteresadoExpediente[lst.size()];
			arrayInte = (TrInteresadoExpediente[]) lst
					.toArray(arrayInte);

		} catch (Exception ex) {
			if (log.isErrorEnabled()) {
				log.error(ex);
			}

			throw new TrException(ex.getMessage(), ex);
		} finally {
			// Runs after the explicit closes as well, so the statement and result set are released
			// even when mapping a row throws.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}

		return arrayInte;

	}
}
