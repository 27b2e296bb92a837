/*
 * Base data access for TR_PARRAFOS_TIPDOCS over the Conexion given at construction. The insert,
 * update and lookup methods always throw TrException, which tells a subclass to provide them. Only
 * deletion by key and an existence check run SQL here. Both follow the same steps: check the
 * Conexion, build a prepared statement through TrUtil, log, execute and close. On failure they
 * close through RecursosBDUtil and rethrow the error wrapped in a TrException.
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
import ralreria.bd.trapi.tpo.TrParrafoTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public class TrParrafoTipoDocumentoDAO implements Serializable {

	private static final long serialVersionUID = -2306899987977682363L;
	
	/**
	 * Protected so that subclasses run their SQL over the same connection; when null, the methods
	 * that use it throw TrException.
	 */
	protected Conexion conexion = null;

	private final Log log = new Log(this.getClass().getName());

	public TrParrafoTipoDocumentoDAO(Conexion con){
		conexion=con;
	}

	/**
	 * Always throws; a subclass must override this method to insert rows.
	 */
	public TpoPK insertarParrafoTipoDocumento(TrParrafoTipoDocumento parrafoTipoDoc) throws TrException{
	    throw new TrException("El m\u00E9todo insertarParrafoTipoDocumento(TrParrafoTipoDocumento) debe ser implementado en la clase hija");
	}

	public int modificarParrafoTipoDocumento(TrParrafoTipoDocumento parrafoTipoDoc) throws TrException{
	    throw new TrException("El m\u00E9todo modificarParrafoTipoDocumento(TrParrafoTipoDocumento) debe ser implementado en la clase hija");
	}

	/**
	 * Deletes the rows whose X_PATI equals the given key and returns how many were removed, which
	 * is 0 when none match.
	 */
	public int eliminarParrafoTipoDocumento(TpoPK idParr) throws TrException{
	    if (conexion==null) throw new TrException("Se ha perdido la conexi\u00F3n");
	    Connection conn = conexion.getConexion();
	    PreparedStatement pstmt = null;
	    int rowNumbers = 0;
	    String methodName = "eliminarParrafoTipoDocumento(TpoPK)";
	    
	    if (log.isInfoEnabled()) {
	        log.info("Dentro del m\u00E9todo " + methodName, methodName);
	        StringBuffer sb = new StringBuffer("Par\u00E1metros :: ");
	        sb.append("idParr : " + idParr);
	        log.info(sb.toString(), methodName);
	    }
	    
	    try{
	        StringBuffer query = new StringBuffer("DELETE FROM TR_PARRAFOS_TIPDOCS ");
	        query.append("WHERE X_PATI = ?");
	        pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	        pstmt.setBigDecimal(1, idParr.getPkVal());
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
	 * Always throws; lookups of rows need a subclass override.
	 */
	public TrParrafoTipoDocumento[] obtenerParrafoTipoDocumento(TpoPK idParr, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		throw new TrException("El m\u00E9todo obtenerParrafoTipoDocumento(TpoPK,ClausulaWhere,ClausulaOrderBy) debe ser implementado en la clase hija");
	}

	/**
	 * Reports whether any row of TR_PARRAFOS_TIPDOCS joins a TR_DOCPER_X_TIPOS_EVOL row on
	 * document type and passes the caller's conditions. When idDDP is given, the join must also
	 * have that TIEV_X_TIEV.
	 */
	public boolean existeParrafoTipoDocumento(TpoPK idDDP, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException {
		if (conexion==null) throw new TrException("Se ha perdido la conexi\u00F3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String strWhere="";
		String strOrderBy="";
		String methodName = "existeParrafoTipoDocumento(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00E9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00E1metros :: ");
			sb.append("idParr : " + idDDP);
			log.info(sb.toString(), methodName);
		}

		try{
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) log.debug("Despu\u00E9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) log.debug("Despu\u00E9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			// Selecting DISTINCT of a constant returns at most one row, because only the presence
			// of a match matters.
			StringBuffer query = new StringBuffer("SELECT DISTINCT ");
			query.append("'S' ");
			query.append(" FROM TR_PARRAFOS_TIPDOCS ");
			query.append(",TR_DOCPER_X_TIPOS_EVOL ");
			query.append(strWhere);
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// The join condition is always added after the caller's conditions; without it the two
			// tables would pair every row with every row.
			query.append(" TR_PARRAFOS_TIPDOCS.TIDO_X_TIDO = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_TIDO");
			// A null idDDP leaves out both this placeholder and its binding below, so the two null
			// checks must stay in step.
			if (idDDP != null) query.append(" AND TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV = ?");
			query.append(strOrderBy);
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int indice = 1;
			// Caller values fill the first placeholders, and the returned index is where the idDDP
			// value goes.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

			if (idDDP != null) pstmt.setBigDecimal(indice++, idDDP.getPkVal());
			
			if (log.isDebugEnabled())	log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			rs = pstmt.executeQuery();
			boolean existe = false;
			if (rs.next()){
				existe = true;
			}
			rs.close();
			pstmt.close();
			// The statement and result set are already closed here, so returning from inside the
			// try leaks nothing.
			return existe;
		} catch (Exception e) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) log.error(e);
			throw new TrException(e.getMessage(),e);
		}
	}
}
