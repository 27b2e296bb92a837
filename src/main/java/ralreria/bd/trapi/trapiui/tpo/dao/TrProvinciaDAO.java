/*
 * Looks up provinces in the GN_PROVINCIAS table through the Conexion handed in at construction.
 * existeProvincia answers whether one province code is present. obtenerProvincia returns code,
 * name and description rows, filtered by an optional code plus a caller-built WHERE clause and
 * sorted by a caller-built ORDER BY clause. Both methods check the connection first, log their
 * parameters at info level, build the SQL in a StringBuffer and prepare it through
 * TrUtil.createPreparedStatement. Any failure releases the statement and result set and is
 * rethrown as a TrException.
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
import ralreria.bd.trapi.trapiui.tpo.TrProvincia;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Besides the logger, the connection is the only state, so one instance can serve any number of
 * calls in sequence against the same Conexion.
 */
public final class TrProvinciaDAO implements Serializable
{
    private static final long serialVersionUID = 1415890227112313175L;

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

	public TrProvinciaDAO(Conexion _conexion)
	{
		// The connection is stored without a check; a null value is only reported when a query
		// method runs, as a TrException.
		this.conexion = _conexion;
	}

	/**
	 * Comprobación de la existencia de una provincia
	 * @param    codProvincia Código de la provincia a comprobar
	 * @return   true si el código de provincia existe, false en otro caso
	 * @exception TrException Excepción general de Ralreria
	 */
	public boolean existeProvincia(String codProvincia) throws TrException
	{
        // This check runs on every call because the field is the only route to a JDBC Connection.
        if (conexion == null)
        {
            throw new TrException("Se ha perdido la conexión");
        }
        
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean existe = false;
        String methodName = "existeProvincia(String)";
        
        if(log.isInfoEnabled())
        {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("codProvincia : ").append(codProvincia);
			log.info(sb.toString(), methodName);
        }
		
		try
		{
			StringBuffer query = new StringBuffer("SELECT C_PROVINCIA ");
			query.append(" FROM GN_PROVINCIAS ");
			query.append(" WHERE C_PROVINCIA = ? ");
			
			// The debug flag goes into statement creation, and the cast to LoggableStatement below
			// happens only under that same flag, so the two checks must stay in step.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// A null code binds SQL NULL, and C_PROVINCIA = NULL matches no row, so the method
			// then returns false.
			pstmt.setString(1, codProvincia);
            if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
			rs = pstmt.executeQuery();

			// A single row is enough, and the selected value itself is never read.
			if(rs.next())existe = true;
			rs.close();
            pstmt.close();
			return existe;
		}
		catch (Exception ex)
		{
			// On the success path the result set and statement are already closed above, so this
			// releases them only after a failure; either may still be null if the error came
			// before it was assigned.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if(log.isErrorEnabled())
				log.error(ex);
			// Every failure, SQL or otherwise, reaches the caller as a TrException carrying the
			// original exception as its cause.
			throw new TrException(ex.getMessage(), ex);
		}
	}
	
    /**
     * Obtenci&oacute;n de la informacion de una provincia
     * @param codProv C&oacute;digo de la provincia, o null para todas
     * @param where cl&aacute;usula <code>where</code>
     * @param orderBy cl&aacute;usula <code>order by</code>
     * @return TrProvincia Informacion de provincia
     * @throws TrException Excepcion General de Ralreria
     */
	public TrProvincia[] obtenerProvincia(String codProv, 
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
        TrProvincia[] arrayProv = null;
        String methodName = "obtenerProvincia(String, ClausulaWhere, ClausulaOrderBy)";       
        
        if(log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");         
            sb.append("codProv : ").append(codProv);        
            log.info(sb.toString(), methodName);
        }    
        
        try
        {
        	ArrayList listaParametros = new ArrayList();
            // generarWhere fills listaParametros with the values for its own placeholders, and
            // they are bound before the code parameter because they come first in the SQL text.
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
            
			StringBuffer query = new StringBuffer("SELECT C_PROVINCIA, ");
			query.append("S_PROVINCIA, ");
			query.append("D_PROVINCIA ");
			query.append("FROM GN_PROVINCIAS ");
			query.append(strWhere);
			// A non-empty generated clause is followed by AND, so the code relies on that text
			// already opening the WHERE; an empty one gets its own WHERE here.
			query.append(strWhere.equals("")?" WHERE ":" AND ");
			// Both placeholders receive codProv: with a code, only that province matches; with
			// null, "? IS NULL" is true for every row, so all provinces pass, subject only to the
			// caller's clause.
			query.append("(C_PROVINCIA = ? OR ? IS NULL) ");	
            query.append(strOrderBy);
        
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            
            // Vamos insertando los parametros de generarWhere()
            int indice = 1;
            // The returned value is the next free index: if the generated clause used two
            // placeholders, indice becomes 3, and codProv is then bound at positions 3 and 4.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            
        	pstmt.setString(indice++,codProv);
        	pstmt.setString(indice++,codProv);
     
            if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            
            rs = pstmt.executeQuery();   
            
            while(rs.next())
            {
				TrProvincia prov = new TrProvincia();
                prov.setCODPROVINCIA(rs.getString("C_PROVINCIA"));
                prov.setNOMBRE(rs.getString("S_PROVINCIA"));
                prov.setDESCRIPCION(rs.getString("D_PROVINCIA"));   
                lst.add(prov);
            }
            rs.close();
            pstmt.close();
        
            // Presizing the typed array makes toArray return a TrProvincia[], and no matching rows
            // gives an empty array rather than null.
            arrayProv= new TrProvincia[lst.size()];
            arrayProv = (TrProvincia[]) lst.toArray(arrayProv); 

			return arrayProv;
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
