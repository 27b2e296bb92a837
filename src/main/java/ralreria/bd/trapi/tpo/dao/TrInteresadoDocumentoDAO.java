/*
 * Reads rows of TR_INTERESADOS_DOCUMENTO into TrInteresadoDocumento objects. The single query
 * method merges a caller-built where clause and order clause, produced by GeneradorWhere and
 * GeneradorOrderBy, with five optional key filters. It binds the generated parameters first and
 * the key values after them, then maps every result row to a new object. All failures reach the
 * caller as TrException; the class holds only the connection wrapper and a logger.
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
import ralreria.bd.trapi.tpo.TrInteresadoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrInteresadoDocumentoDAO implements Serializable {

	private static final long serialVersionUID = 151600856392590373L;
	
	/**
	 * Connection wrapper passed in by the caller; when null, the query method throws TrException
	 * before any database work.
	 */
	private Conexion conexion = null;
	private final Log log = new Log(getClass().getName());

	public TrInteresadoDocumentoDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/**
	 * Results come back as an array in the order set by orderBy, with zero length when no row
	 * matches.
	 */
	public TrInteresadoDocumento[] obtenerInteresadoDocumento(
			TpoPK idDocExp, TpoPK idExp, TpoPK idInte, TpoPK idRazonInEx, TpoPK idRazonInt,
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
		TrInteresadoDocumento[] arrayInte = null;

		// A null key argument is swapped for a new TpoPK so that getPkVal can be called on every
		// key below without a null check.
		if (idDocExp == null) {
			idDocExp = new TpoPK();
		}
		if (idExp == null) {
			idExp = new TpoPK();
		}
		if (idInte == null) {
			idInte = new TpoPK();
		}
		if (idRazonInEx == null) {
			idRazonInEx = new TpoPK();
		}
		if (idRazonInt == null) {
			idRazonInt = new TpoPK();
		}

		String methodName =
			"obtenerFirmaTipoDocumento(TpoPK, TpoPK, TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()) {
		    log.info("Dentro del método " + methodName, methodName);
		    StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idDocExp : ").append(idDocExp);
			sb.append("idExp : ").append(idExp);
			sb.append("idInte : ").append(idInte);
			sb.append("idRazonInEx : ").append(idRazonInEx);
			sb.append("idRazonInt : ").append(idRazonInt);
			log.info(sb.toString(), methodName);
		}

		try {

			// Collects the values the generated where clause refers to, so they can be bound in
			// the order their placeholders appear.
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

			// The generated where text comes before the fixed filters, so its placeholders are
			// numbered first. An empty clause means the fixed filters must open their own WHERE;
			// otherwise they are joined with AND. Each filter (col = ? OR ? IS NULL) takes the
			// same key twice, so a null value makes the second test true and that column stops
			// restricting the rows.
			StringBuffer query = new StringBuffer(
					"SELECT DOEX_X_DOEX, ").append(
					"INEX_X_EXPE, ").append(
					"INEX_X_INTE, ").append(
					"INEX_X_RAIN, ").append(
					"RAIN_X_RAIN, ").append(
					"T_OBSERVACIONES ").append(
					"FROM TR_INTERESADOS_DOCUMENTO ").append(
					strWhere).append(
					(strWhere.equals("") ? " WHERE " : " AND ")).append(
					"(DOEX_X_DOEX = ? OR ? IS NULL) ").append(
					"AND (INEX_X_EXPE = ? OR ? IS NULL) ").append(
					"AND (INEX_X_INTE = ? OR ? IS NULL) ").append(
					"AND (INEX_X_RAIN = ? OR ? IS NULL) ").append(
					"AND (RAIN_X_RAIN = ? OR ? IS NULL) ").append(
					strOrderBy);

			int indice = 1;

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Binding continues from the index this returns; if two where values take positions 1
			// and 2 and it returns 3, the ten key bindings below fill positions 3 through 12.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			
			pstmt.setBigDecimal(indice++, idDocExp.getPkVal());		
			pstmt.setBigDecimal(indice++, idDocExp.getPkVal());
			pstmt.setBigDecimal(indice++, idExp.getPkVal());
			pstmt.setBigDecimal(indice++, idExp.getPkVal());
			pstmt.setBigDecimal(indice++, idInte.getPkVal());
			pstmt.setBigDecimal(indice++, idInte.getPkVal());
			pstmt.setBigDecimal(indice++, idRazonInEx.getPkVal());
			pstmt.setBigDecimal(indice++, idRazonInEx.getPkVal());
			pstmt.setBigDecimal(indice++, idRazonInt.getPkVal());
			pstmt.setBigDecimal(indice++, idRazonInt.getPkVal());			
			

			// The cast relies on createPreparedStatement having been given the same debug flag, so
			// the statement is cast only when it was asked to be loggable.
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}

			rs = pstmt.executeQuery();

			while (rs.next()) {
				TrInteresadoDocumento inteDoc = new TrInteresadoDocumento();

				// Every key column is wrapped in a new TpoPK, even when the column value is null.
				inteDoc.setREFDOCEXP(
						new TpoPK(rs.getBigDecimal("DOEX_X_DOEX")));
				inteDoc.setREFEXPEDIENTE(
						new TpoPK(rs.getBigDecimal("INEX_X_EXPE")));
				inteDoc.setREFINTERESADO(
						new TpoPK(rs.getBigDecimal("INEX_X_INTE")));				
				inteDoc.setREFRAZONINTEXP(
						new TpoPK(rs.getBigDecimal("INEX_X_RAIN")));
				inteDoc.setREFRAZONINT(
						new TpoPK(rs.getBigDecimal("RAIN_X_RAIN")));
				inteDoc.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));				
				
				lst.add(inteDoc);
			}

			rs.close();
			pstmt.close();

			// Passing a typed array makes toArray return TrInteresadoDocumento[], which the raw
			// list could not give otherwise.
			arrayInte = new TrInteresadoDocumento[lst.size()];
			arrayInte = (TrInteresadoDocumento[]) lst
					.toArray(arrayInte);

		}  catch (Exception ex) {
			// Any exception, SQL or runtime, is logged and rewrapped as TrException with the
			// original as its cause.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}

			throw new TrException(ex.getMessage(), ex);

		}

		return arrayInte;

	}

}
