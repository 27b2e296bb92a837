/*
 * Looks up job positions in the GN_PUESTO_TRAB table through the Conexion given at construction.
 * existePuestoTrabajo reports whether one position code exists. obtenerPuestoTrabajo returns code,
 * name and description for the positions matching an optional code plus a caller-built WHERE
 * clause, in the order given by a caller-built ORDER BY. Both methods refuse to run without a
 * connection, log their input at info level, prepare the SQL through
 * TrUtil.createPreparedStatement and rethrow any failure as TrException once the statement and
 * result set are released.
 */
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
import ralreria.bd.trapi.trapiui.tpo.TrPuestoTrabajo;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Besides the logger, the connection is the only state, so one instance can run successive queries
 * against the same Conexion.
 */
public final class TrPuestoTrabajoDAO implements Serializable
{
    private static final long serialVersionUID = -9025115550768194409L;

    /**
	 * Conexión con la Base de Datos
	 */
	private Conexion conexion = null;

    /**
    * Variable para impresion de trazas
    */
    private final Log log = new Log(getClass().getName());  

	/**
	 * Constructor
	 * @param    _conexion Valor para establecer la conexión
	 */

	public TrPuestoTrabajoDAO(Conexion _conexion)
	{
		// The connection is stored unchecked; a null one surfaces only when a query method is
		// called.
		this.conexion = _conexion;
	}

	/**
	 * Comprobación de la existencia de un puesto de trabajo
	 * @param    ptoTrab Código de puesto de trabajo a comprobar
	 * @return   true si el código de puesto de trabajo existe, false en otro caso
	 * @exception TrException Excepción general de Ralreria
	 */
	public boolean existePuestoTrabajo(String ptoTrab) throws TrException
	{
        // This check runs on every call because the field is the only source of the JDBC
        // Connection.
        if (conexion == null)
        {
            throw new TrException("Se ha perdido la conexión");
        }
        
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean existe = false;
        String methodName = "existePuestoTrabajo(String)";
        
        if(log.isInfoEnabled())
        {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("ptoTrab : ").append(ptoTrab);
			log.info(sb.toString(), methodName);
        }
		
		try
		{
			StringBuffer query = new StringBuffer("SELECT C_PUESTO_TRAB ");
			query.append(" FROM GN_PUESTO_TRAB ");
			query.append(" WHERE C_PUESTO_TRAB = ? ");
			
			// The debug flag passed here and the one guarding the LoggableStatement cast below are
			// the same, so the cast only happens when a loggable statement was requested.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// A null code binds SQL NULL, and C_PUESTO_TRAB = NULL matches no row, so the method
			// then returns false.
			pstmt.setString(1, ptoTrab);
            if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
			rs = pstmt.executeQuery();

			// Any one row proves the code exists, and the selected column is never read.
			if(rs.next())existe = true;
			rs.close();
            pstmt.close();
			return existe;
		}
		catch (Exception ex)
		{
			// Only reached on failure, since the success path closes both resources itself; pstmt
			// or rs may still be null here.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if(log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}
	
    /**
     * Obtenci&oacute;n de la informacion de un puesto de trabajo 
     * @param codPtoTrab C&oacute;digo del puesto de trabajo, o null para todos
     * @param where cl&aacute;usula <code>where</code>
     * @param orderBy cl&aacute;usula <code>order by</code>
     * @return TrPuestoTrabajo Informacion de puesto de trabajo  
     * @throws TrException Excepcion General de Ralreria
     */    
	public TrPuestoTrabajo[] obtenerPuestoTrabajo(String codPtoTrab, 
                                      		   		ClausulaWhere where, 
                                      		   		ClausulaOrderBy orderBy)
    throws TrException
	{	
        if (conexion == null)
        {
            throw new TrException("Se ha perdido la conexión");
        }
        
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrPuestoTrabajo[] arrayPtos = null;
        String methodName = "obtenerPuestoTrabajo(String, ClausulaWhere, ClausulaOrderBy)";       
        
        if(log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");         
            sb.append("codPtoTrab : ").append(codPtoTrab);        
            log.info(sb.toString(), methodName);
        }    
        
        try
        {
        	ArrayList listaParametros = new ArrayList();
            // generarWhere fills listaParametros with the values for its placeholders, and those
            // are bound first because they precede the code filter in the SQL text.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled())
            {
                log.debug("Después de ejecutar " + "GeneradorWhere.generarWhere(where)", methodName);
            }
            
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled())
            {
                log.debug("Después de ejecutar " + "GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }    
            
			StringBuffer query = new StringBuffer("SELECT C_PUESTO_TRAB, ");
			query.append("S_PUESTO_TRAB, ");
			query.append("D_PUESTO_TRAB ");
			query.append("FROM GN_PUESTO_TRAB ");
			query.append(strWhere);
			// A non-empty generated clause gets AND appended, so the code relies on it already
			// starting the WHERE; an empty one gets its own WHERE.
			query.append(strWhere.equals("")?" WHERE ":" AND ");
			// Both placeholders take codPtoTrab: with a code, only that position matches; with
			// null, "? IS NULL" is true for each row and every position passes, subject to the
			// caller's clause.
			query.append("(C_PUESTO_TRAB = ? OR ? IS NULL) ");	
            query.append(strOrderBy);
        
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            
            // Vamos insertando los parametros de generarWhere()
            int indice = 1;
            // The returned index is the next free position, so with three generated placeholders
            // indice is 4, and codPtoTrab goes to positions 4 and 5.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            
        	pstmt.setString(indice++,codPtoTrab);
        	pstmt.setString(indice++,codPtoTrab);
     
            if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            
            rs = pstmt.executeQuery();   
            
            while(rs.next())
            {
				TrPuestoTrabajo ptoTrab = new TrPuestoTrabajo();
                ptoTrab.setCODPTOTRAB(rs.getString("C_PUESTO_TRAB"));
                ptoTrab.setNOMBRE(rs.getString("S_PUESTO_TRAB"));
                ptoTrab.setDESCRIPCION(rs.getString("D_PUESTO_TRAB"));   
                lst.add(ptoTrab);
            }
            rs.close();
            pstmt.close();
        
            // The presized typed array makes toArray return TrPuestoTrabajo[]; if no row matches,
            // the result is an empty array, not null.
            arrayPtos= new TrPuestoTrabajo[lst.size()];
            arrayPtos = (TrPuestoTrabajo[]) lst.toArray(arrayPtos); 

			return arrayPtos;
        }
        catch (Exception ex)
        {
           	RecursosBDUtil.cerrarRecursos(pstmt, rs);
           	if(log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
	}	
}
