/*
 * Stores and reads rows of TR_PARAMETROS_BLOQUES through the Conexion passed to the constructor.
 * Each public method checks that Conexion first, then builds its SQL in a StringBuffer and gets a
 * PreparedStatement from TrUtil.createPreparedStatement, binding parameters by position. The
 * LoggableStatement cast happens only when debug logging is on, and that same flag was passed when
 * the statement was created. Any exception closes the statement (and result set) through
 * RecursosBDUtil and is rethrown wrapped in a TrException.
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
import ralreria.bd.trapi.tpo.TrParametroBloque;
import ralreria.bd.trapi.tpo.TrBloque;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * JDBC access to TR_PARAMETROS_BLOQUES. A row is identified by the pair (PARA_X_PARA,
 * BLOQ_X_BLOQ), and N_ORDEN is its only non-key column.
 */
public final class TrParametroBloqueDAO implements Serializable {
	
	private static final long serialVersionUID = -3318640252790416274L;
	
	/**
	 * Can be null. Every public method throws TrException before using it in that case.
	 */
	private Conexion conexion = null;

	private final Log log = new Log(this.getClass().getName());

	public TrParametroBloqueDAO(Conexion con){
		conexion=con;
	}
	
	/**
	 * idParam and idBlq are output holders and must not be null. They come back holding the
	 * inserted keys, or zero if no row was inserted or the insert failed.
	 */
	public void insertarParametroBloque(TrParametroBloque paramBlq, TpoPK idParam, TpoPK idBlq)
			throws TrException{
		if (conexion==null) throw new TrException("Se ha perdido la conexi\u00F3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		// The holders are reset before any SQL runs, so a thrown exception leaves them at zero
		// rather than at whatever values the caller passed in.
		idParam.setPkVal(BigDecimal.valueOf(0));
		idBlq.setPkVal(BigDecimal.valueOf(0));
		String methodName = "insertarParametroBloque(TrParametroBloque, TpoPK, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00E9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00E1metros :: ");
			sb.append("paramBlq : " + paramBlq);
			log.info(sb.toString(), methodName);
		}

		try{
			StringBuffer query = new StringBuffer("INSERT INTO TR_PARAMETROS_BLOQUES ");
			query.append("(PARA_X_PARA, BLOQ_X_BLOQ, N_ORDEN) ");
			query.append("VALUES (?,?,?)");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int i = 1;
			// A null anywhere in the getPARAMETRO().getREFPARAM() chain raises a
			// NullPointerException, which the catch below turns into a TrException.
			pstmt.setBigDecimal(i++,paramBlq.getPARAMETRO().getREFPARAM().getPkVal());
			pstmt.setBigDecimal(i++,paramBlq.getBLOQUE().getREFBLOQUE().getPkVal());
			// intValue() on a null ORDEN fails the same way, so this insert can never write
			// N_ORDEN as NULL.
			pstmt.setInt(i++,paramBlq.getORDEN().intValue());
			if (log.isDebugEnabled())	log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			int rowNumbers = pstmt.executeUpdate();
			pstmt.close();
			// The keys are copied back from the input object, not generated by the database, and
			// only when at least one row was inserted.
			if (rowNumbers > 0 ){
				idParam.setPkVal(paramBlq.getPARAMETRO().getREFPARAM().getPkVal());
				idBlq.setPkVal(paramBlq.getBLOQUE().getREFBLOQUE().getPkVal());
			}
		} catch (Exception e) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) log.error(e);
			throw new TrException(e.getMessage(),e);
		}
		// This runs only on success, because the catch block always rethrows.
		if (log.isDebugEnabled()){
			StringBuffer strOut = new StringBuffer("return ");
			strOut.append("idParam : " + idParam);
			strOut.append(" idBlq : " + idBlq);
			log.debug(strOut.toString());
		}
	}

	/**
	 * Changes only N_ORDEN for the (PARA_X_PARA, BLOQ_X_BLOQ) pair taken from paramBlq. It returns
	 * 0 when no row has that pair, and a key cannot be changed through this method.
	 */
	public int modificarParametroBloque(TrParametroBloque paramBlq)
			throws TrException{
		if (conexion==null) throw new TrException("Se ha perdido la conexi\u00F3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int rowNumbers = 0;
		String methodName = "modificarParametroBloque(TrParametroBloque)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00E9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00E1metros :: ");
			sb.append("paramBlq : " + paramBlq);
			log.info(sb.toString(), methodName);
		}

		try{
			StringBuffer query = new StringBuffer("UPDATE TR_PARAMETROS_BLOQUES ");
			query.append("SET ");
			query.append("N_ORDEN = ? ");
			query.append("WHERE PARA_X_PARA = ? ");
			query.append("AND BLOQ_X_BLOQ = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int i = 1;
			// Binding order follows the text: the SET placeholder first, then the two WHERE
			// placeholders.
			pstmt.setInt(i++,paramBlq.getORDEN().intValue());
			pstmt.setBigDecimal(i++,paramBlq.getPARAMETRO().getREFPARAM().getPkVal());
			pstmt.setBigDecimal(i++,paramBlq.getBLOQUE().getREFBLOQUE().getPkVal());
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

	public int eliminarParametroBloque(TpoPK idParam, TpoPK idBlq) throws TrException{
		if (conexion==null) throw new TrException("Se ha perdido la conexi\u00F3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int rowNumbers = 0;
		String methodName = "eliminarParametroBloque(TpoPK, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00E9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00E1metros :: ");
			sb.append("idParam : " + idParam);
			sb.append("idBlq : " + idBlq);
			log.info(sb.toString(), methodName);
		}
		try{
			StringBuffer query = new StringBuffer("DELETE FROM TR_PARAMETROS_BLOQUES ");
			query.append("WHERE PARA_X_PARA = ? ");
			query.append("AND BLOQ_X_BLOQ = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// A null idParam or idBlq raises a NullPointerException here, which is reported as a
			// TrException.
			pstmt.setBigDecimal(1, idParam.getPkVal());
			pstmt.setBigDecimal(2, idBlq.getPkVal());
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

	public TrParametroBloque[] obtenerParametroBloque(TpoPK idParam, TpoPK idBlq, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException {
		if (conexion==null) throw new TrException("Se ha perdido la conexi\u00F3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere="";
		String strOrderBy="";
		TrParametroBloque[] arrayParamBlq = null;
		// A null key is swapped for a new TpoPK so that getPkVal() can be called below. If that
		// value is null, the matching "? IS NULL" arm lets every row through for that column.
		if (idParam==null) idParam = new TpoPK();
		if (idBlq==null) idBlq = new TpoPK();
		String methodName = "obtenerParametroBloque(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00E9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00E1metros :: ");
			sb.append("idParam : " + idParam);
			sb.append("idBlq : " + idBlq);
			log.info(sb.toString(), methodName);
		}

		try{
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) log.debug("Despu\u00E9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) log.debug("Despu\u00E9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			StringBuffer query = new StringBuffer("SELECT PARA_X_PARA, ");
			query.append("BLOQ_X_BLOQ, ");
			query.append("N_ORDEN ");
			query.append("FROM TR_PARAMETROS_BLOQUES ");
			query.append(strWhere);
			// The generated clause, when not empty, already holds the WHERE keyword, so the key
			// filters are joined with AND. Otherwise they open the WHERE themselves.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// Each key placeholder is bound twice with the same value. For example, idParam 7 and
			// a null idBlq give (PARA_X_PARA = 7 OR 7 IS NULL) AND (BLOQ_X_BLOQ = NULL OR NULL IS
			// NULL), so the result is every block linked to parameter 7.
			query.append("(PARA_X_PARA = ? OR ? IS NULL) ");
			query.append("AND (BLOQ_X_BLOQ = ? OR ? IS NULL) ");
			query.append(strOrderBy);
			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// The parameters of the where clause fill the first positions, starting at 1. The
			// returned index is the next free position, where the four key values go, matching
			// their place after strWhere in the text.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idParam.getPkVal());
			pstmt.setBigDecimal(indice++, idParam.getPkVal());
			pstmt.setBigDecimal(indice++, idBlq.getPkVal());
			pstmt.setBigDecimal(indice++, idBlq.getPkVal());
			if (log.isDebugEnabled())	log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			rs = pstmt.executeQuery();
			while (rs.next()){
				TrParametroBloque paramBlq = new TrParametroBloque();
				TrParametro param = new TrParametro();
				// The TrParametro and TrBloque built here carry only their keys. No other column
				// of those tables is read.
				param.setREFPARAM( new TpoPK(rs.getBigDecimal("PARA_X_PARA")) );
				paramBlq.setPARAMETRO(param);
				TrBloque blq = new TrBloque();
				blq.setREFBLOQUE( new TpoPK(rs.getBigDecimal("BLOQ_X_BLOQ")) );
				paramBlq.setBLOQUE(blq);
				// getInt returns 0 for SQL NULL, so a null N_ORDEN comes back as 0.
				paramBlq.setORDEN(new Integer(rs.getInt("N_ORDEN")));
				
				lst.add(paramBlq);
			}
			rs.close();
			pstmt.close();
			// With no matching rows this is an empty array, so the method returns null only if it
			// throws.
			arrayParamBlq = new TrParametroBloque[lst.size()];
			arrayParamBlq = (TrParametroBloque[]) lst.toArray(arrayParamBlq);
		} catch (Exception e) {
			// On the success path the result set and statement were already closed above. This
			// call covers a failure part way through.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) log.error(e);
			throw new TrException(e.getMessage(),e);
		}
		return arrayParamBlq;
	}
	
}
