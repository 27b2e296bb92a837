/*
 * Reads and writes rows of TR_INDICACIONES_FICHA through the Conexion given to the constructor.
 * Every method first rejects a null Conexion. It then builds its SQL in a StringBuffer, creates
 * the statement with TrUtil.createPreparedStatement, binds parameters in the order of the
 * placeholders and runs it. Any exception is logged and rethrown as a TrException after the
 * statement is closed. Insertion takes its key from the TR_S_INFI sequence and stores it back on
 * the object. The query method joins a generated WHERE and ORDER BY with an optional filter on the
 * X_INFI key.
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
import ralreria.bd.trapi.tpo.TrIndicacionFicha;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <P>Clase DAO del objeto de negocio TrIndicacionFicha
 * que permite la relación con la tabla Ralreria correspondiente
 * para poder efectuar las operaciones de acceso a datos que se requieran.</P>
 */
public final class TrIndicacionFichaDAO implements Serializable
{
    private static final long serialVersionUID = - 5916561850315385846L;
    /** Objeto <CODE>Conexion</CODE> que permite al DAO tener una conexión disponible para un número */   
    /** variable de accesos a Base de Datos.<BR>                                                       */
    private Conexion conexion=null;
        /**
         * Logger named after the runtime class; every call also passes the method signature string
         * so log lines show which operation wrote them.
         */
        private final Log log = new Log(getClass().getName());        

    /** <P>Crea una nueva instancia de TrIndicacionFichaDAO. </P> */    
    public TrIndicacionFichaDAO (Conexion pConexion)
    {
        // The Conexion may be null here; each method checks it on entry and throws TrException
        // instead of failing later.
        this.conexion=pConexion;
    }

    /**
     * <P>Crea una nueva Indicación de Ficha del procedimiento especificado
     * y con la {@link TpoPK clave primaria} indicada.</P>  
     *
     * @param  indFicha  <CODE>TrIndicacionFicha</CODE> 
     *
     * @return  TpoPK <CODE>TpoPK</CODE>
     *   
     * @exception <CODE>TrException</CODE> 
     */
    public TpoPK insertarIndicacionFicha (TrIndicacionFicha indFicha) throws TrException
    {
        // Checked before getConexion() is called, so a missing Conexion reports a TrException
        // rather than a NullPointerException.
        if(conexion==null)
        {
            throw new TrException("Se ha perdido la conexión");
        }                
        Connection  conn        = conexion.getConexion();	
        PreparedStatement pstmt = null;        

        // Starts at 0, which is the value returned when the INSERT affects no rows.
        TpoPK idInd = new TpoPK (BigDecimal.valueOf(0));
        String methodName = "insertarIndicacionFicha(TrIndicacionFicha)";
        
        if (log.isInfoEnabled()) 
        {
			log.info("Dentro del método "+ methodName, methodName);			
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("indFicha : ").append(indFicha);
			log.info(sb.toString(), methodName );
        }
        try
        {
            // The key is fetched from the sequence in its own call before the INSERT, so a value
            // is consumed even if the INSERT then fails.
            idInd.setPkVal(conexion.obtenerValorSecuencia("TR_S_INFI"));

			if (log.isDebugEnabled())
			{
				log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_INFI\")", methodName);		
				log.debug("Valor de la secuencia: "+ idInd, methodName);   
			}   				


            StringBuffer query = new StringBuffer("INSERT INTO TR_INDICACIONES_FICHA ");
            query.append("( X_INFI, TIEV_X_TIEV, TIIN_X_TIIN, D_DESCRIPCION ) ");    
            query.append("VALUES (?,?,?,?)"); 

            // The debug flag is passed so that the statement can later be cast to
            // LoggableStatement and its query printed.
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());	

            int index = 1;
            // Binding order must follow the column list: key, TIEV_X_TIEV from the procedure
            // definition's reference, TIIN_X_TIIN from the indication type's reference, then the
            // description. A null getDEFPROC() or getTIPOINDICA() raises an exception that the
            // catch block wraps in a TrException.
            pstmt.setBigDecimal(index++, idInd.getPkVal());
            pstmt.setBigDecimal(index++, indFicha.getDEFPROC().getREFDEFPROC().getPkVal());
            pstmt.setBigDecimal(index++, indFicha.getTIPOINDICA().getREFTIPOIND().getPkVal());
            pstmt.setString(index++, indFicha.getDESCRIPCION());               

			if (log.isDebugEnabled())
			{				
				// This cast only succeeds if createPreparedStatement returned a LoggableStatement
				// when debug logging is enabled.
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
            int n = pstmt.executeUpdate();
            // Closed here on success; on failure the catch block closes it through RecursosBDUtil
            // instead.
            pstmt.close();

            // When at least one row is inserted, the new key is written into indFicha, so the
            // caller's object carries its generated identifier after the call.
            if (n>0)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("return "+idInd, methodName);
                }
                indFicha.setREFINDFICHA(idInd);
                return idInd;
            }
            else
            {
                // Resets the key to 0 so that a failed insert returns 0 rather than the sequence
                // value that was drawn.
                idInd.setPkVal(BigDecimal.valueOf(0));
            }            
        }

        catch(Exception ex) 
        {   
            if (log.isErrorEnabled()) 
            {   
                log.error(ex);
            }
            // No ResultSet is used, so null is passed for it; the statement may still be null if
            // the failure came before it was created.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            throw new TrException(ex.getMessage(), ex);
        }
        if (log.isDebugEnabled()) 
        {
            log.debug("return "+ idInd, methodName);       
        }	
        // Reached only when no row was inserted, so the returned key holds 0.
        return idInd;
    }

    /**
     * <P>Modifica una Indicación de Ficha del procedimiento especificado
     * y con la {@link TpoPK clave primaria} indicada.</P>
     *
     * @param  indFicha  <CODE>TrIndicacionFicha</CODE> 
     *
     * @return  Número de registros modificados <CODE>int</CODE>
     *   
     * @exception <CODE>TrException</CODE> 
     */
    public int modificarIndicacionFicha (TrIndicacionFicha indFicha) throws TrException
    {
        if(conexion==null)
        {
            throw new TrException("Se ha perdido la conexión");
        }          
        int n = 0;
        Connection  conn        = conexion.getConexion();
        PreparedStatement pstmt = null;        

        String methodName = "modificarIndicacionFicha(TrIndicacionFicha)";
        
        if (log.isInfoEnabled()) 
        {
			log.info("Dentro del método "+ methodName, methodName);			
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("indFicha : ").append(indFicha);
			log.info(sb.toString(), methodName );
        }
        try
        {
            // Updates TIEV_X_TIEV, D_DESCRIPCION and TIIN_X_TIIN of the row whose X_INFI matches.
            // The result is 0 when no such row exists.
            StringBuffer query = new StringBuffer("UPDATE TR_INDICACIONES_FICHA ");
            query.append("SET TIEV_X_TIEV  = ?, ");   
            query.append("D_DESCRIPCION = ?, ");          
            query.append("TIIN_X_TIIN = ? ");
            query.append("WHERE X_INFI = ?");               

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());	

            int index = 1;
            // The binding order follows the SET clause, not the insert's column order: procedure
            // reference, description, indication type, then the row key from getREFINDFICHA().
            pstmt.setBigDecimal(index++, indFicha.getDEFPROC().getREFDEFPROC().getPkVal());
            pstmt.setString(index++, indFicha.getDESCRIPCION());                                    
            pstmt.setBigDecimal(index++, indFicha.getTIPOINDICA().getREFTIPOIND().getPkVal());
            pstmt.setBigDecimal(index++, indFicha.getREFINDFICHA().getPkVal());

			if (log.isDebugEnabled())
			{				
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
            // The affected-row count is returned to the caller; 0 means that key matched nothing.
            n = pstmt.executeUpdate();
            
            pstmt.close();
        }           
        catch(Exception ex) 
        {   
            // The statement is closed before logging, so it is released even if logging itself
            // throws.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) 
            {   
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }  
        return n;
    }

    /**
     * <P>Elimina todas las Indicaciones de Ficha del procedimiento especificado.</P>
     *
     * @param  idInd  <CODE>TpoPK</CODE>
     *
     * @return  Número de registros eliminados. <CODE>int</CODE>
     *   
     * @exception <CODE>TrException</CODE> 
     */
    public int eliminarIndicacionesFicha (TpoPK idInd) throws TrException
    {
        if(conexion==null)
        {
            throw new TrException("Se ha perdido la conexión");
        }   
        int n = 0;
        Connection  conn        = conexion.getConexion();	
        PreparedStatement pstmt = null;      

        String methodName = "eliminarIndicacionesFicha(TpoPK)";
        
        if (log.isInfoEnabled()) 
        {
			log.info("Dentro del método "+ methodName, methodName);			
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idInd : ").append(idInd);
			log.info(sb.toString(), methodName );
        }
        try
        {            
            // Deletes by TIEV_X_TIEV, the column the insert fills from the procedure definition's
            // reference. The argument is therefore matched against that column, and every
            // indication row sharing the value is removed.
            StringBuffer query = new StringBuffer("DELETE FROM TR_INDICACIONES_FICHA ");
            query.append("WHERE TIEV_X_TIEV = ? ");               

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());	

            // A null idInd throws here inside the try and is rethrown as a TrException.
            pstmt.setBigDecimal(1, idInd.getPkVal());

			if (log.isDebugEnabled())
			{				
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
            // The count may exceed 1, or be 0 when no rows reference that value.
            n=pstmt.executeUpdate();
            
            pstmt.close();
        }           
        catch(Exception ex) 
        {   
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) 
            {   
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } 
        return n;
    }

    /**
     * <P>Elimina una Indicación de Ficha del procedimiento especificado y con la clave primaria indicada.</P>
     *
     * @param  idInd  <CODE>TpoPK</CODE>
     *
     * @return  Número de registros eliminados. <CODE>int</CODE>
     *   
     * @exception <CODE>TrException</CODE> 
     */    
    public int eliminarIndicacionFicha (TpoPK idInd) throws TrException
    {
        if(conexion==null)
        {
            throw new TrException("Se ha perdido la conexión");
        }   
        int n = 0;
        Connection  conn        = conexion.getConexion();	
        PreparedStatement pstmt = null;
        
        String methodName = "eliminarIndicacionFicha(TpoPK)";
        
        if (log.isInfoEnabled()) 
        {
			log.info("Dentro del método "+ methodName, methodName);			
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idInd : ").append(idInd);
			log.info(sb.toString(), methodName );
        }
        try
        {            
            StringBuffer query = new StringBuffer("DELETE FROM TR_INDICACIONES_FICHA ");
            // Unlike eliminarIndicacionesFicha, this matches the row key X_INFI, so at most the
            // rows carrying that key are removed.
            query.append("WHERE X_INFI = ? ");               

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());	

            pstmt.setBigDecimal(1, idInd.getPkVal());

			if (log.isDebugEnabled())
			{				
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
            
            n=pstmt.executeUpdate();
            
            pstmt.close();
        }           
        catch(Exception ex) 
        {   
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) 
            {   
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } 
        return n;
    } 

    
    /**
     * <P>Devuelve las Indicaciones de Ficha del procedimiento especificado
     * y con la {@link TpoPK clave primaria} indicada.</P>
     *
     * @param  idInd  <CODE>TpoPK</CODE>
     * @param  where  <CODE>ClausulaWhere</CODE> Cláusula WHERE.
     * @param  orderBy  <CODE>ClausulaOrderBy</CODE> Cláusula ORDER BY.
     *
     * @return  Indicaciones de Ficha encontradas. <CODE>TrIndicacionFicha[]</CODE>
     *   
     * @exception <CODE>TrException</CODE> 
     */
    public TrIndicacionFicha[] obtenerIndicacionFicha(TpoPK idInd, 
            					  					  ClausulaWhere where, 
            					  					  ClausulaOrderBy orderBy) throws TrException
    {      
        if(conexion==null)
        {
            throw new TrException("Se ha perdido la conexión");
        }                
        Connection  conn        = conexion.getConexion();	
        PreparedStatement pstmt = null;        
        ResultSet rs            = null;		
        ArrayList lst           = new ArrayList();
		String strWhere         = "";
		String strOrderBy       = "";
		TrIndicacionFicha[] arrayInd = null;

        // A null key is replaced by an empty TpoPK so the two key parameters below can still be
        // bound. When its value is null, the `? IS NULL` test lets every row pass the key filter.
        if (idInd == null)
        {
        	idInd = new TpoPK();
        }      
		String methodName = "obtenerIndicacionFicha(TpoPK, ClausulaWhere, "+
		                                           "ClausulaOrderBy)";
		    
		if (log.isInfoEnabled()) 
		{
			log.info("Dentro del método "+ methodName, methodName);							
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idInd : ").append(idInd);
			log.info(sb.toString(), methodName);
        }
		try 
		{
			// generarWhere appends the bind values of the WHERE clause to this list in placeholder
			// order; they are bound later by establecerParametrosWhere.
			ArrayList listaParametros = new ArrayList();
		    strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			
			if (log.isDebugEnabled()) 
			{
    			log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
        	}      
        	
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			if (log.isDebugEnabled()) 
			{
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}	            
            StringBuffer query = new StringBuffer("SELECT X_INFI, ");
            query.append("TIEV_X_TIEV, ");
            query.append("D_DESCRIPCION, ");                        
            query.append("TIIN_X_TIIN ");  
            query.append("FROM TR_INDICACIONES_FICHA ");
            query.append(strWhere);
            // If generarWhere returned an empty string, the key filter opens the WHERE clause;
            // otherwise it is joined with AND. For example, with no conditions the text becomes
            // "FROM TR_INDICACIONES_FICHA  WHERE (X_INFI = ? OR ? IS NULL)".
            query.append((strWhere.equals("")) ? " WHERE " : " AND ");
            // The key appears twice: once to match X_INFI and once to disable the filter when it
            // is null.
            query.append("(X_INFI = ? OR ? IS NULL) ");	
			query.append(strOrderBy);

			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());	 
			
			// The WHERE values are bound first, starting at 1, and the next free index is
			// returned. For example, two WHERE values take indices 1 and 2, and the key then goes
			// to 3 and 4, matching the order of placeholders in the text.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);                         		
            pstmt.setBigDecimal(indice++, idInd.getPkVal());
            pstmt.setBigDecimal(indice++, idInd.getPkVal());            
                                            
			if (log.isDebugEnabled())
			{				
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

            rs = pstmt.executeQuery();
            // Each row becomes a new TrIndicacionFicha. TIEV_X_TIEV is stored through
            // setREFDEFPROC and TIIN_X_TIIN through setREFTIPOINDICA, which are different setters
            // from the getters the insert reads.
            while (rs.next())
            {     
                TrIndicacionFicha indFicha = new TrIndicacionFicha();                           
                indFicha.setREFINDFICHA(new TpoPK(rs.getBigDecimal("X_INFI")));
                indFicha.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
                indFicha.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                indFicha.setREFTIPOINDICA(new TpoPK(rs.getBigDecimal("TIIN_X_TIIN")));
                lst.add(indFicha);
            }
            // Closed as soon as reading ends; the finally block passes both to cerrarRecursos
            // again on every path.
            rs.close();
            pstmt.close();
			        
			//devolver el array
			arrayInd = new TrIndicacionFicha[lst.size()];
			// toArray fills the presized array, so an empty result gives a zero-length array
			// rather than null.
			arrayInd = (TrIndicacionFicha []) lst.toArray(arrayInd);			
			return arrayInd;
        }           
        catch(Exception ex) 
        {   
            if (log.isErrorEnabled()) 
            {   
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            // Runs on both success and failure; on the error path it is the only place the
            // ResultSet is closed.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }
    }
}
