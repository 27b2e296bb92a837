/*
 * Reads system rows from GN_SISTEMAS through the Conexion given at construction, and each method
 * opens its own statement and closes it before returning. obtenerSistema builds a SELECT that
 * resolves seven component references against TR_COMPONENTES. It appends the caller's WHERE and
 * ORDER BY clauses and maps each row to a TrSistema. obtenerSistemaPorDefecto finds a system key
 * from its code and hides any failure behind an empty key. comprobarSistema checks that a key
 * exists and otherwise throws the error that TrErrorDAO builds for code -20999.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrComponente;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Serializable, so the DAO can be stored with whatever holds it; the log field is final and
 * rebuilt from the class name.
 */
public final class TrSistemaDAO implements Serializable
{
	private static final long serialVersionUID = -8500840965985592880L;
	/**
	 * Shared by every method; each one checks it for null before touching the database.
	 */
	private Conexion conexion = null;
	private final Log log = new Log(this.getClass().getName());
	
	/**
	 * Crea un nuevo <code>TrSistemaDAO</code> asociado a la conexi&oacute;n especificada.
	 * @param conexion La conexi&oacute;n asociada a este DAO.
	 */
	public TrSistemaDAO(Conexion conexion)
	{
		this.conexion = conexion;
    }
    
    /**
     * M&eacute;todo para obtener un sistema o una colecci&oacute;n de ellos
     * en un <code>array</code>.
     * @param idStma La clave primaria del sistema buscado.
     * @param where Restricciones a aplicar.
	 * @param orderBy Ordenaci&oacute;n a aplicar al resultado.
     * @return Un <code>array</code> de sistemas.
     * @throws TrException Si no se logra acceder al objeto.
     */
	public TrSistema[] obtenerSistema(TpoPK idStma, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
        if(conexion == null)
            throw new TrException("Se ha perdido la conexión");
            
        // The JDBC connection is borrowed, not owned: it is never closed here, only the statements
        // and result sets are.
        Connection conn = conexion.getConexion();
        PreparedStatement 	pstmt = null;
		ResultSet			rs = null;
		ArrayList 			lst = new ArrayList();
		String 			    strWhere = "";
		String 	    		strOrderBy = "";
		TrSistema[]			arrayStma = null;
		
		// A null key is replaced by an empty TpoPK so that getPkVal can be called below without a
		// null check.
		if (idStma == null)
			idStma = new TpoPK();
            
        // Used only as the tag passed to the logger, so it must be kept in step with the signature
        // by hand.
        String methodName = "obtenerSistema(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idStma : ").append(idStma);
            log.info(sb.toString(), methodName);
        }

		try
		{
			// generarWhere fills this list with the values for the placeholders in strWhere, and
			// they are bound later in the same order, before the key parameters.
			ArrayList listaParametros = new ArrayList();
   			/** Generación de la cláusula WHERE **/
   			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
   			if (log.isDebugEnabled())
   			{
   				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
   			}

   			/** Generación de la cláusula ORDER BY **/
   			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
   			if (log.isDebugEnabled())
   			{
   				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
   			}
   			
			/** Generación del query SQL **/
			StringBuffer query = new StringBuffer("SELECT X_STMA, ");
			query.append(" C_SISTEMA,");
			query.append(" D_SISTEMA,");
			query.append(" V_CONEX_BUS,");
			query.append(" COMP_X_COMP_INF,");
			query.append(" INF.C_NOMBRE as COMP_INF,");
			query.append(" COMP_X_COMP_AVI,");
			query.append(" AVI.C_NOMBRE as COMP_AVI,");
			query.append(" COMP_X_COMP_GUAR,");
			query.append(" GUAR.C_NOMBRE as COMP_GUAR,");
			query.append(" COMP_X_COMP_ARCH,");
			query.append(" ARCH.C_NOMBRE as COMP_ARCH,");
			query.append(" COMP_X_COMP_REG,");
			query.append(" REG.C_NOMBRE as COMP_REG,");
			query.append(" COMP_X_COMP_FIRMA,");
			query.append(" FIRMA.C_NOMBRE as COMP_FIRMA,");
			query.append(" COMP_X_COMP_NOTI,");
			query.append(" NOTI.C_NOMBRE as COMP_NOTI");
			// Outer joins keep systems whose component columns are null; the same table is joined
			// once per role under a separate alias, so each name column maps to one role.
			query.append(" FROM GN_SISTEMAS LEFT OUTER JOIN TR_COMPONENTES ARCH ON COMP_X_COMP_ARCH = ARCH.X_COMP");
			query.append(" LEFT OUTER JOIN TR_COMPONENTES AVI ON COMP_X_COMP_AVI = AVI.X_COMP");
			query.append(" LEFT OUTER JOIN TR_COMPONENTES FIRMA ON COMP_X_COMP_FIRMA = FIRMA.X_COMP");
			query.append(" LEFT OUTER JOIN TR_COMPONENTES GUAR ON COMP_X_COMP_GUAR = GUAR.X_COMP");
			query.append(" LEFT OUTER JOIN TR_COMPONENTES INF ON COMP_X_COMP_INF = INF.X_COMP");
			query.append(" LEFT OUTER JOIN TR_COMPONENTES NOTI ON COMP_X_COMP_NOTI = NOTI.X_COMP");
			query.append(" LEFT OUTER JOIN TR_COMPONENTES REG ON COMP_X_COMP_REG = REG.X_COMP ");
			query.append(strWhere);
			// The key filter opens the WHERE itself when no caller clause was generated, and
			// otherwise is chained with AND.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// The key is bound to both placeholders: if its value is null, "? IS NULL" is true and
			// every system is returned; otherwise only X_STMA equal to it matches.
			query.append("(X_STMA = ? OR ? IS NULL) ");
			query.append(strOrderBy);
            
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int indice = 1;
			// Establecer los parámetros de la cláusula WHERE
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			
   			// Establecer los valores de X_STMA
			pstmt.setBigDecimal(indice++, idStma.getPkVal());
			pstmt.setBigDecimal(indice++, idStma.getPkVal());
			
			if (log.isDebugEnabled())
			{
				// The cast relies on createPreparedStatement returning a LoggableStatement when
				// given true, which only happens in this debug branch.
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			rs = pstmt.executeQuery();
			
			while (rs.next())
			{
				TrSistema stma = new TrSistema();
				
				stma.setREFSTMA(new TpoPK(rs.getBigDecimal("X_STMA")));
				stma.setCODSTMA(rs.getString("C_SISTEMA"));
				stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
				stma.setCONEXIONBUS(rs.getString("V_CONEX_BUS"));
				
				// A null reference leaves that component unset on the TrSistema; the name comes
				// from the aliased column of the matching join.
				BigDecimal inf = rs.getBigDecimal("COMP_X_COMP_INF");
				if(inf != null) {
					TrComponente c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(inf));
					c.setNOMBRE(rs.getString("COMP_INF"));			
					stma.setCOMPONENTEINF(c);
				}
				
				BigDecimal avi = rs.getBigDecimal("COMP_X_COMP_AVI");
				if(avi != null) {
					TrComponente c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(avi));
					c.setNOMBRE(rs.getString("COMP_AVI"));			
					stma.setCOMPONENTEAVI(c);
				}
				
				BigDecimal guar = rs.getBigDecimal("COMP_X_COMP_GUAR");
				if(guar != null) {
					TrComponente c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(guar));
					c.setNOMBRE(rs.getString("COMP_GUAR"));			
					stma.setCOMPONENTEGUAR(c);
				}
				
				BigDecimal arch = rs.getBigDecimal("COMP_X_COMP_ARCH");
				if(arch != null) {
					TrComponente c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(arch));
					c.setNOMBRE(rs.getString("COMP_ARCH"));			
					stma.setCOMPONENTEARCH(c);
				}
				
				BigDecimal reg = rs.getBigDecimal("COMP_X_COMP_REG");
				if(reg != null) {
					TrComponente c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(reg));
					c.setNOMBRE(rs.getString("COMP_REG"));			
					stma.setCOMPONENTEREG(c);
				}
				
				BigDecimal firma = rs.getBigDecimal("COMP_X_COMP_FIRMA");
				if(firma != null) {
					TrComponente c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(firma));
					c.setNOMBRE(rs.getString("COMP_FIRMA"));			
					stma.setCOMPONENTEFIRMA(c);
				}
				
				BigDecimal noti = rs.getBigDecimal("COMP_X_COMP_NOTI");
				if(noti != null) {
					TrComponente c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(noti));
					c.setNOMBRE(rs.getString("COMP_NOTI"));			
					stma.setCOMPONENTENOTI(c);
				}
											
				lst.add(stma);
			}
			
			// Closed here on success; on failure the catch closes them through cerrarRecursos
			// instead.
			rs.close();
			pstmt.close();
			
			// No matching rows yields a zero-length array, never null.
			arrayStma = new TrSistema[lst.size()];
			arrayStma = (TrSistema[]) lst.toArray(arrayStma);
		}
		catch(Exception ex)
		{
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
			{
				log.error(ex);
			}
			// Every failure, including SQL and generator errors, reaches the caller as a
			// TrException carrying the original as cause.
			throw new TrException(ex.getMessage(), ex);
		}

		return arrayStma;
	}
	
	/**
	 * M&eacute;todo para obtener la clave primaria del sitema por defecto del sistema sobre el que
	 * se est&aacute; ejecutando la aplicaci&oacute;n. Consulta la tabla GN_SISTEMAS.
	 * @param stmaPorDefecto El sistema por defecto para el que queremos obtener su clave primaria.
	 * @return La clave primaria del sistema por defecto.
	 */
	public ralreria.bd.tpo.TpoPK obtenerSistemaPorDefecto(String stmaPorDefecto)
	{
		log.debug("Dentro del método obtenerSistemaPorDefecto(" + stmaPorDefecto + ")");
		
		// Without a connection no query runs and an empty key is returned instead of an exception.
		if (conexion == null)
			return new ralreria.bd.tpo.TpoPK();
		
        PreparedStatement 	pstmt = null;
        ResultSet			rs = null;
		ralreria.bd.tpo.TpoPK	idStma = new ralreria.bd.tpo.TpoPK();
		
		try
		{
			/** Generación del query SQL **/
			pstmt = TrUtil.createPreparedStatement(conexion.getConexion(), new StringBuffer("SELECT X_STMA FROM GN_SISTEMAS WHERE C_SISTEMA = ?"), log.isDebugEnabled());
			pstmt.setString(1, stmaPorDefecto);
            if (log.isDebugEnabled()) { log.debug(((LoggableStatement)pstmt).getQueryString(), "getSistemaPorDefecto()"); }
			
			rs = pstmt.executeQuery();
			
			// Only the first row is read; when no system has that code the key stays empty.
			if (rs.next())
			{
				idStma.setPkVal(rs.getBigDecimal(1));
			}
            
            rs.close();
			pstmt.close();
		}
		catch (Exception ex)
		{
            // Errors are logged and swallowed, so the caller sees the same empty key as when the
            // code is not found.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) { log.error(ex); }
		}
		return idStma;
	}	
	
	/**
	 * M&eacute;todo para comprobar la existencia del sistema para aplicaciones UI.
	 * Consulta la tabla GN_SISTEMAS.
	 * @param idStma La clave primaria del sistema para aplicaciones UI.
	 * @return TRUE si existe el sistema UI; si no existe, se lanza una excepci&oacute;n.
	 */
	public boolean comprobarSistema(TpoPK idStma) throws TrException
	{
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal stma = null;

		try
		{
			// Fetched inside the try, unlike obtenerSistema, so a failure here is wrapped by the
			// SQLException handler.
			Connection conn = conexion.getConexion();
			if (idStma == null)
				idStma = new TpoPK();

			// Prepared directly rather than through TrUtil, so this query is never written to the
			// debug log.
			pstmt = conn.prepareStatement("SELECT X_STMA FROM GN_SISTEMAS WHERE X_STMA=?");
			pstmt.setBigDecimal(1, idStma.getPkVal());

			rs = pstmt.executeQuery();

			if (rs.next())
			{
				stma = rs.getBigDecimal(1);
			}

			rs.close();
			pstmt.close();

			// A missing row means the key does not exist; TrErrorDAO turns the code into an
			// exception, which is thrown. The catch below handles only SQLException.
			if (stma == null)
			{
				TrErrorDAO errorDAO = new TrErrorDAO(conexion);
				long nError = -20999L;
				throw errorDAO.gestionError(nError);
			}
			else
				return true;
		}
		catch(SQLException ex)
		{
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
			{
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

}
