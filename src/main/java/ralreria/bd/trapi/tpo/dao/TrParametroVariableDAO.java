/*
 * Stores, updates, deletes and reads rows of TR_PARAMETROS_VARIABLES, each linking a parameter key
 * (PARA_X_PARA) to a variable key (VARI_X_VARI) with an order number (N_ORDEN). All work goes
 * through the Conexion given at construction. Each method checks that the Conexion is present,
 * builds its SQL with bound placeholders through TrUtil.createPreparedStatement, logs its
 * arguments and, when debug is on, the final query text, then executes and closes the statement.
 * Any failure closes the statement through RecursosBDUtil and is rethrown wrapped in a
 * TrException. Update, delete and lookup select rows by the pair of parameter key and variable
 * key.
 */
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
import ralreria.bd.trapi.tpo.TrParametro;
import ralreria.bd.trapi.tpo.TrParametroVariable;
import ralreria.bd.trapi.tpo.TrVariable;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrParametroVariableDAO implements Serializable {
	
	private static final long serialVersionUID = 5026579904608937065L;
	
	/**
	 * Source of the JDBC connection for every method; when null, each method throws TrException
	 * before building any SQL.
	 */
	private Conexion conexion = null;

	private final Log log = new Log(this.getClass().getName());

	public TrParametroVariableDAO(Conexion con){
		conexion=con;
	}
	
	/**
	 * Inserts one link row built from the parameter key, variable key and order held in paramVar.
	 * It reports the stored keys through idParam and idVar, which must be non-null. Both are
	 * zeroed first and copied from paramVar only when the insert affected a row, so a caller that
	 * reads 0 knows nothing was stored.
	 */
	public void insertarParametroVariable(TrParametroVariable paramVar, TpoPK idParam, TpoPK idVar)
			throws TrException{
		if (conexion==null) throw new TrException("Se ha perdido la conexi\u00F3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		// Zeroing happens before the try, so an exception during the insert also leaves both
		// outputs at 0.
		idParam.setPkVal(BigDecimal.valueOf(0));
		idVar.setPkVal(BigDecimal.valueOf(0));
		String methodName = "insertarParametroVariable(TrParametroVariable, TpoPK, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00E9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00E1metros :: ");
			sb.append("paramVar : " + paramVar);
			log.info(sb.toString(), methodName);
		}

		try{
			StringBuffer query = new StringBuffer("INSERT INTO TR_PARAMETROS_VARIABLES ");
			query.append("(PARA_X_PARA, VARI_X_VARI, N_ORDEN) ");
			query.append("VALUES (?,?,?)");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int i = 1;
			pstmt.setBigDecimal(i++,paramVar.getPARAMETRO().getREFPARAM().getPkVal());
			pstmt.setBigDecimal(i++,paramVar.getVARIABLE().getREFVARIABLE().getPkVal());
			// A null order makes intValue throw NullPointerException, which the catch below wraps
			// in a TrException.
			pstmt.setInt(i++,paramVar.getORDEN().intValue());
			// The cast is made only under the same debug flag that was passed to
			// createPreparedStatement.
			if (log.isDebugEnabled())	log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			int rowNumbers = pstmt.executeUpdate();
			// On success the statement is closed here; on failure the catch block closes it
			// instead.
			pstmt.close();
			if (rowNumbers > 0 ){
				idParam.setPkVal(paramVar.getPARAMETRO().getREFPARAM().getPkVal());
				idVar.setPkVal(paramVar.getVARIABLE().getREFVARIABLE().getPkVal());
			}
		} catch (Exception e) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) log.error(e);
			throw new TrException(e.getMessage(),e);
		}
		if (log.isDebugEnabled()){
			StringBuffer strOut = new StringBuffer("return ");
			strOut.append("idParam : " + idParam);
			strOut.append(" idVar : " + idVar);
			log.debug(strOut.toString());
		}
	}

	/**
	 * Changes only N_ORDEN of the rows matching both keys of paramVar; the keys themselves are
	 * never updated. Returns the number of rows changed, which is 0 when no row has that pair.
	 */
	public int modificarParametroVariable(TrParametroVariable paramVar)
			throws TrException{
		if (conexion==null) throw new TrException("Se ha perdido la conexi\u00F3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int rowNumbers = 0;
		String methodName = "modificarParametroVariable(TrParametroVariable)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00E9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00E1metros :: ");
			sb.append("paramVar : " + paramVar);
			log.info(sb.toString(), methodName);
		}

		try{
			StringBuffer query = new StringBuffer("UPDATE TR_PARAMETROS_VARIABLES ");
			query.append("SET ");
			query.append("N_ORDEN = ? ");
			query.append("WHERE PARA_X_PARA = ? ");
			query.append("AND VARI_X_VARI = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int i = 1;
			// Binding order follows the SQL text: the new order first, then the two keys of the
			// WHERE clause.
			pstmt.setInt(i++,paramVar.getORDEN().intValue());
			pstmt.setBigDecimal(i++,paramVar.getPARAMETRO().getREFPARAM().getPkVal());
			pstmt.setBigDecimal(i++,paramVar.getVARIABLE().getREFVARIABLE().getPkVal());
			if (log.isDebugEnabled())	log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);

			rowNumbers = pstmt.executeUpdate();
			pstmt.close();
		} catch (Exception e) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) log.error(e);
			throw new TrException(e.getMessage(),e);
		}
		return rowNumbers;
	}

	/**
	 * Deletes the rows whose parameter key and variable key both match and returns how many were
	 * removed, which is 0 when none match. A null key object fails at getPkVal and is rethrown as
	 * TrException.
	 */
	public int eliminarParametroVariable(TpoPK idParam, TpoPK idVar) throws TrException{
		if (conexion==null) throw new TrException("Se ha perdido la conexi\u00F3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int rowNumbers = 0;
		String methodName = "eliminarParametroVariable(TpoPK, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00E9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00E1metros :: ");
			sb.append("idParam : " + idParam);
			sb.append("idVar : " + idVar);
			log.info(sb.toString(), methodName);
		}
		try{
			StringBuffer query = new StringBuffer("DELETE FROM TR_PARAMETROS_VARIABLES ");
			query.append("WHERE PARA_X_PARA = ? ");
			query.append("AND VARI_X_VARI = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1, idParam.getPkVal());
			pstmt.setBigDecimal(2, idVar.getPkVal());
			if (log.isDebugEnabled())	log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);

			rowNumbers = pstmt.executeUpdate();
			pstmt.close();
		} catch (Exception e) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) log.error(e);
			throw new TrException(e.getMessage(),e);
		}
		return rowNumbers;
	}

	/**
	 * Returns the link rows that pass the caller's conditions and the optional key filters, sorted
	 * by orderBy. Both keys may be null, and the result is never null.
	 */
	public TrParametroVariable[] obtenerParametroVariable(TpoPK idParam, TpoPK idVar, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException {
		if (conexion==null) throw new TrException("Se ha perdido la conexi\u00F3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere="";
		String strOrderBy="";
		TrParametroVariable[] arrayParamVar = null;
		// Replacing a missing key with a new TpoPK lets getPkVal be called below without a null
		// check.
		if (idParam==null) idParam = new TpoPK();
		if (idVar==null) idVar = new TpoPK();
		String methodName = "obtenerParametroVariable(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00E9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00E1metros :: ");
			sb.append("idParam : " + idParam);
			sb.append("idVar : " + idVar);
			log.info(sb.toString(), methodName);
		}

		try{
			ArrayList listaParametros = new ArrayList();
			// Caller conditions become SQL text, and their values are collected into
			// listaParametros for later binding. An empty string means there are no caller
			// conditions.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) log.debug("Despu\u00E9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) log.debug("Despu\u00E9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			StringBuffer query = new StringBuffer("SELECT PARA_X_PARA, ");
			query.append("VARI_X_VARI, ");
			query.append("N_ORDEN ");
			query.append("FROM TR_PARAMETROS_VARIABLES ");
			query.append(strWhere);
			// Picks WHERE or AND so that the key filters join the caller's conditions, or start
			// the clause when there are none.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// Each key is bound twice, once for the equality and once for the IS NULL test, so a
			// null value switches that filter off. For example, parameter key 5 with a null
			// variable key returns every row with PARA_X_PARA = 5, whatever its variable.
			query.append("(PARA_X_PARA = ? OR ? IS NULL) ");
			query.append("AND (VARI_X_VARI = ? OR ? IS NULL) ");
			query.append(strOrderBy);
			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Caller values are bound first because their placeholders come first in the text. The
			// returned index is the next free position, used for the four key placeholders.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idParam.getPkVal());
			pstmt.setBigDecimal(indice++, idParam.getPkVal());
			pstmt.setBigDecimal(indice++, idVar.getPkVal());
			pstmt.setBigDecimal(indice++, idVar.getPkVal());
			if (log.isDebugEnabled())	log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			rs = pstmt.executeQuery();
			while (rs.next()){
				TrParametroVariable paramVar = new TrParametroVariable();
				TrParametro param = new TrParametro();
				// Each row gets fresh TrParametro and TrVariable objects that carry only their
				// key; no other field is loaded.
				param.setREFPARAM( new TpoPK(rs.getBigDecimal("PARA_X_PARA")) );
				paramVar.setPARAMETRO(param);
				TrVariable var = new TrVariable();
				var.setREFVARIABLE( new TpoPK(rs.getBigDecimal("VARI_X_VARI")) );
				paramVar.setVARIABLE(var);
				// getInt yields 0 when N_ORDEN is SQL NULL, so a missing order reads as 0.
				paramVar.setORDEN(new Integer(rs.getInt("N_ORDEN")));
				
				lst.add(paramVar);
			}
			rs.close();
			pstmt.close();
			// An empty result gives a zero-length array rather than null.
			arrayParamVar = new TrParametroVariable[lst.size()];
			arrayParamVar = (TrParametroVariable[]) lst.toArray(arrayParamVar);
		} catch (Exception e) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) log.error(e);
			throw new TrException(e.getMessage(),e);
		}
		return arrayParamVar;
	}
	
}
