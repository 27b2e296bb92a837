/*
 * Reads and writes rows of the GN_TIPOS_VIA table for TrTipoVia objects, using the Conexion
 * wrapper handed to the constructor. Every public method follows the same path: it fails fast with
 * TrException if the wrapper is null, builds the SQL in a StringBuffer, gets a prepared statement
 * from TrUtil, binds values by position, executes, closes the statement and returns a row count, a
 * key or an array. On any exception each method closes what it opened through RecursosBDUtil, logs
 * the error and rethrows it wrapped in TrException with the original as cause. None of the methods
 * commits or rolls back, so the scope of each change is left to whoever manages the connection.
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
import ralreria.bd.trapi.tpo.TrTipoVia;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase de acceso a BBDD para la entidad TrTipoVia.
 */
public final class TrTipoViaDAO implements Serializable
{
    
    private static final long serialVersionUID = 2344644900844615092L;
    /**
     *Objeto conexión a la base de datos.
     */
    private Conexion conexion = null;
	/**
	 * Traza de la aplicación.
	 */
	private final Log log = new Log(this.getClass().getName());
	
    /**
     * Constructor con la conexión a la base de datos.
     */
    public TrTipoViaDAO (Conexion conexion)
    {
    // The reference is stored as given, with no check; a null wrapper is only detected when a
    // method is called, which then throws TrException.
    this.conexion = conexion; 
    }
    
    /**
     * Inserta un objeto tipoVia en Base de Datos.
     * @param tipoVia Objeto TrTipoVia a insertar.
     * @return código de clave primaria del registro insertado
     */
    public String insertarTipoVia(TrTipoVia tipoVia) 
    							throws TrException
    {
    	// This check runs before any logging or statement work, so a missing wrapper never reaches
    	// getConexion().
    	if (conexion == null)
    	  throw new TrException("Se ha perdido la conexión");
    	
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
    	String cod;
        int indice = 1, n = 0;
          BigDecimal aux;
    	String methodName = "insertarTipoVia(TrTipoVia)";
    	
    	if(log.isInfoEnabled()) {
          log.info("Dentro del método " + methodName,  methodName);
          StringBuffer sb = new StringBuffer("Parámetros :: ");
          sb.append("tipoVia : " ).append(tipoVia);
          log.info(sb.toString(),  methodName);
      }	
        try
        {
            StringBuffer query = new StringBuffer("INSERT INTO GN_TIPOS_VIA ");
                                        query.append("(C_TIPO_VIA, D_TIPO_VIA, C_NIWA, L_OBSOLETO) ");
                                       query.append("VALUES (?,?,?,?)");
            // The debug flag passed here must match the later cast, because the debug branch casts
            // the statement to LoggableStatement to log its query text; a mismatch would throw
            // ClassCastException, which the catch block wraps like any other failure.
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // Sin código informado se toma el siguiente valor de la secuencia
            cod = null;
            // When the object carries no code, the key is taken from the GN_S_TIVA_ABREV sequence
            // and turned into text; for example, a sequence value of 42 is bound and returned as
            // "42". If the sequence call returns null, cod stays null and NULL is bound as the
            // key.
            if (tipoVia.getCODTIPOVIA() == null) {
                aux = conexion.obtenerValorSecuencia("GN_S_TIVA_ABREV");
                if (aux != null){
                    cod = aux.toString();
                }
            }else{
                cod = tipoVia.getCODTIPOVIA();
            }
            indice = 1;
            // The binding order must follow the column list above: code, description, the C_NIWA
            // value from getCODWANDA(), then the obsolete flag.
            pstmt.setString(indice++, cod);
            pstmt.setString(indice++, tipoVia.getDESCRIPCION());
            pstmt.setString(indice++, tipoVia.getCODWANDA());
            // The obsolete flag is passed through TrUtil.comprobarNulo with "N" as its second
            // argument before binding.
            pstmt.setString(indice++, TrUtil.comprobarNulo(tipoVia.getOBSOLETO(), "N"));

            if(log.isDebugEnabled()) {
                log.debug(((LoggableStatement)pstmt).getQueryString(),  methodName);
            }
            
              // On success the statement is closed right here, because the catch block closes it
              // only when an exception is thrown.
              n = pstmt.executeUpdate();
            pstmt.close();                

              // The caller gets the key actually used, whether it was supplied or came from the
              // sequence, and null if no row was inserted.
              if (n > 0)
            {
                if(log.isDebugEnabled()) {
                    log.debug("return " + cod,  methodName);
                }
                return cod;
            }
              else
              {
                if(log.isDebugEnabled()) {
                    log.debug("return null",  methodName);
                }
                return null;
              }

        }
        catch (Exception ex)
        {
             // pstmt is still null if the exception came from statement creation, and there is no
             // result set to close here.
             RecursosBDUtil.cerrarRecursos(pstmt, null);
             if(log.isErrorEnabled()) {
                log.error(ex);
             }
             // Every exception, SQL or otherwise, leaves the method as TrException, so callers
             // only need to handle that one type.
             throw new TrException(ex.getMessage(), ex);
        }

        
    } //-- FIN insertarTipoVia

    /**
     * Modifica un objeto TrTipoVia en BD.
     * @param tipoVia Objeto TrTipoVia a modificar.
     * @return Número de elementos que han sido modificados
     */
    public int modificarTipoVia(TrTipoVia tipoVia) throws TrException
    {
    	if (conexion == null)
	      throw new TrException("Se ha perdido la conexión");
	  
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
        int indice = 1;
    	String methodName = "modificarTipoVia(TrTipoVia)";
    	
    	if(log.isInfoEnabled()) {
          log.info("Dentro del método " + methodName,  methodName);
          StringBuffer sb = new StringBuffer("Parámetros :: ");
          sb.append("tipoVia : " ).append(tipoVia);
          log.info(sb.toString(),  methodName);
          }
    		
        try
        {
            // All non-key columns are overwritten from the object, while C_TIPO_VIA appears only
            // in the WHERE clause, so this method cannot change a row's code.
            StringBuffer query = new StringBuffer("UPDATE GN_TIPOS_VIA  ");
                                 query.append("SET D_TIPO_VIA = ?, ");
                                                  query.append("C_NIWA = ?, ");
                                                  query.append("L_OBSOLETO = ? ");
                                 query.append("WHERE C_TIPO_VIA = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            indice = 1;
            // The key is bound last because its placeholder is the fourth one, after the three SET
            // values.
            pstmt.setString(indice++, tipoVia.getDESCRIPCION());
            pstmt.setString(indice++, tipoVia.getCODWANDA());
            // The obsolete flag goes through the same comprobarNulo step as the insert, so both
            // paths store it the same way.
            pstmt.setString(indice++, TrUtil.comprobarNulo(tipoVia.getOBSOLETO(), "N"));
            pstmt.setString(indice++, tipoVia.getCODTIPOVIA());

            if(log.isDebugEnabled()) {
                log.debug(((LoggableStatement)pstmt).getQueryString(),  methodName);
            }
            
            int n = pstmt.executeUpdate();
            pstmt.close();
          
            // A code that matches no row returns 0 and does not throw, so callers must check the
            // count to tell an update from a miss.
            return n;
        }
        catch (Exception ex)
        {
             RecursosBDUtil.cerrarRecursos(pstmt, null);
             if(log.isErrorEnabled()) {
                log.error(ex);
             }
              throw new TrException( ex.getMessage(), ex);
        }
        
    } //-- modificarTipoVia

    /**
     * Elimina un objeto TrTipoVia de la BD.
     * @param codTipoVia código clave primaria del objeto a eliminar.
     * @return número de registros eliminados
     */
    public int eliminarTipoVia(String codTipoVia) throws TrException
    {
    	if (conexion == null)
	      throw new TrException("Se ha perdido la conexión");
	    
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
    	String methodName = "eliminarTipoVia(String)";
    	
    	if(log.isInfoEnabled()) {
          log.info("Dentro del método " + methodName,  methodName);
          StringBuffer sb = new StringBuffer("Parámetros :: ");
          sb.append("codTipoVia : " ).append(codTipoVia);
          log.info(sb.toString(),  methodName);
          }

        
        try
        {
            StringBuffer query = new StringBuffer("DELETE FROM GN_TIPOS_VIA ");
                                                  // A null code binds NULL, and under SQL rules
                                                  // "C_TIPO_VIA = NULL" matches no row, so nothing is
                                                  // deleted and 0 is returned.
                                                  query.append("WHERE C_TIPO_VIA = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
              
            pstmt.setString(1, codTipoVia);
          
            if(log.isDebugEnabled()) {
                log.debug(((LoggableStatement)pstmt).getQueryString(),  methodName);
            }
            
            int n = pstmt.executeUpdate();
            pstmt.close();
          
            return n;
        }
        catch (Exception ex)
        {
             RecursosBDUtil.cerrarRecursos(pstmt, null);
             if(log.isErrorEnabled()) {
                log.error(ex);
             }
             throw new TrException(ex.getMessage(), ex);
        }
        
    } //-- FIN eliminarTipoVia

    /**
    * Recupera un conjunto de objetos TrTipoVia.
    * @param codTipoVia código de TipoVia. Puede ser nulo para obtener todos.
    * @param where clausula sql, filtro que permite establecer condiciones.
    * @param orderBy clausula sql, filtro que permite establecer un criterio de ordenación.
    * @return Array de TrTipoVia.
    */
    public TrTipoVia[] obtenerTipoVia(String codTipoVia, ClausulaWhere where, ClausulaOrderBy orderBy) 
            										throws TrException
    {
    	if (conexion == null)
	      throw new TrException("Se ha perdido la conexión");
	    
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList<TrTipoVia> lst = new ArrayList<TrTipoVia>();
        int indice = 1 ;
        String strWhere = "", strOrderBy = "";
        TrTipoVia tipoVia = null;
        TrTipoVia[] arrayVia = null;
    	String methodName = "obtenerTipoVia(String, ClausulaWhere, ClausulaOrderBy)";
    	
    	if(log.isInfoEnabled()) {
          log.info("Dentro del método " + methodName,  methodName);
          StringBuffer sb = new StringBuffer("Parámetros :: ");
          sb.append("codTipoVia : " ).append(codTipoVia);
          log.info(sb.toString(),  methodName);
          }
        
        try
        {
            // generarWhere fills this raw list with the values for the placeholders in the
            // generated text, in placeholder order; they are bound after the statement is created.
            ArrayList listaParametros = new ArrayList(); 
            strWhere = GeneradorWhere.generarWhere ( where, listaParametros );
              
            if(log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",  methodName);
            }
            
            // The generated ORDER BY text is appended at the end of the query, after every filter.
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
              
            if(log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",  methodName);
            }
              
              StringBuffer query = new StringBuffer("SELECT C_TIPO_VIA, ");
                                            query.append("D_TIPO_VIA, ");
                                            query.append("C_NIWA, ");
                                            query.append("L_OBSOLETO ");
                                   query.append("FROM GN_TIPOS_VIA ");

                                   query.append(strWhere);
                           // Empty generated text means this method adds WHERE itself, and any
                           // other text is followed by AND, so a non-empty result from
                           // generarWhere is expected to already contain its own WHERE keyword.
                           query.append(strWhere.equals("") ? " WHERE " : " AND ");
                           // Binding the same code to both placeholders makes the filter optional:
                           // with null, "? IS NULL" is true for every row and all rows pass, and
                           // with a value only the row with that exact code passes.
                           query.append("(C_TIPO_VIA = ? OR ? IS NULL) ");

                           query.append(strOrderBy);

            indice = 1;
                  
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // The caller's filter values take the first positions, and the returned index is where
            // binding continues; with two filter values it returns 3, so the code is bound to
            // positions 3 and 4.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            pstmt.setString(indice++, codTipoVia);
            pstmt.setString(indice++, codTipoVia);

            if(log.isDebugEnabled()) {
                log.debug(((LoggableStatement)pstmt).getQueryString(),  methodName);
            }
            
            rs = pstmt.executeQuery();
              
              // Each row becomes a new TrTipoVia, reading columns by name, so the order of the
              // SELECT list does not affect the mapping.
              while (rs.next())
              {
                tipoVia = new TrTipoVia();
                tipoVia.setCODTIPOVIA(rs.getString("C_TIPO_VIA"));
                tipoVia.setDESCRIPCION(rs.getString("D_TIPO_VIA"));
                tipoVia.setCODWANDA(rs.getString("C_NIWA"));
                tipoVia.setOBSOLETO(rs.getString("L_OBSOLETO"));

                lst.add(tipoVia);
              }
              
              rs.close();
            pstmt.close();
              
              // No matching rows yields a zero-length array, never null.
              arrayVia = new TrTipoVia[lst.size()];
              arrayVia = lst.toArray(arrayVia);
              
              return arrayVia;
        }
        catch (Exception ex)
        {
             // Both the statement and the result set may be null or open here, depending on where
             // the failure happened.
             RecursosBDUtil.cerrarRecursos(pstmt, rs);
             if(log.isErrorEnabled()) {
                log.error(ex);
             }
            throw new TrException(ex.getMessage(), ex);
        }
        
    } //-- FIN obtenerTipoVia

    /**
     * Actualiza el código de Wanda de un tipo vía.
     * @param idTipoVia Identificador del tipo a actualizar
     * @param codWanda valor de Wanda a establecer
     * @return int número de elementos que han sido modificados
     */
    public int actualizarCodWandaTipoVia(String idTipoVia, String codWanda) 
    									throws TrException
    {
    	if (conexion == null)
	      throw new TrException("Se ha perdido la conexión");
	    
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		// This name is only used as the label in log output.
		String methodName = "actualizarCodWandaTipoVia(TpoPK, String)";
		
		if(log.isInfoEnabled()) {
          log.info("Dentro del método " + methodName,  methodName);
          StringBuffer sb = new StringBuffer("Parámetros :: ");
          sb.append("idTipoVia : " ).append(idTipoVia);
          sb.append("codWanda : " ).append(codWanda);
          log.info(sb.toString(),  methodName);
          }
		
		try
		{
		  StringBuffer query = new StringBuffer("UPDATE GN_TIPOS_VIA ");
                                query.append("SET  ");
                                                 query.append("C_NIWA = ? ");
                                query.append("WHERE C_TIPO_VIA = ?");

		  pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
		  // The placeholders are bound in SQL order: the new C_NIWA value for the SET clause, then
		  // the key for the WHERE clause.
		  pstmt.setString(1, codWanda);
		  pstmt.setString(2, idTipoVia);

		  if(log.isDebugEnabled()) {
              log.debug(((LoggableStatement)pstmt).getQueryString(),  methodName);
          }
		  
		  int n = pstmt.executeUpdate();
		  pstmt.close();
		  
		  // Only C_NIWA changes here; the description and obsolete flag are left as stored, unlike
		  // modificarTipoVia, which rewrites all three.
		  return n;  
		}
		catch (Exception ex)
		{
             RecursosBDUtil.cerrarRecursos(pstmt, null);
             if(log.isErrorEnabled()) {
                log.error(ex);
             }
             throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Actualiza el estado de obsoleto.
     * @param idTipoVia Identificador del tipo a actualizar
     * @param obsoleto valor a establecer
     * @return int número de elementos que han sido modificados
     */
    public int actualizarObsoletoTipoVia(String idTipoVia, String obsoleto) 
    									throws TrException
    {
    	if (conexion == null)
	      throw new TrException("Se ha perdido la conexión");
	    
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "actualizarObsoletoTipoVia(idTipoCont, String)";
		
		if(log.isInfoEnabled()) {
          log.info("Dentro del método " + methodName,  methodName);
          StringBuffer sb = new StringBuffer("Parámetros :: ");
          sb.append("idTipoVia : " ).append(idTipoVia);
          sb.append("obsoleto : " ).append(obsoleto);
          log.info(sb.toString(),  methodName);
          }
		
		try
		{
            StringBuffer query = new StringBuffer("UPDATE GN_TIPOS_VIA ");
                                 query.append("SET  ");
                                 query.append("L_OBSOLETO = ? ");
                                 query.append("WHERE C_TIPO_VIA = ?");

		    pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
		    // The flag is bound exactly as given, without the comprobarNulo step used by the
		    // insert and the full update, so a null argument stores NULL in L_OBSOLETO.
		    pstmt.setString(1, obsoleto);
		    pstmt.setString(2, idTipoVia);
		    
		    if(log.isDebugEnabled()) {
                log.debug(((LoggableStatement)pstmt).getQueryString(),  methodName);
            }
		    
		    int n = pstmt.executeUpdate();
		    pstmt.close();  
	  
		    // Returns the number of rows whose code matched: 0 for an unknown code, with no
		    // exception.
		    return n;
		}
		catch (Exception ex)
		{
             RecursosBDUtil.cerrarRecursos(pstmt, null);
             if(log.isErrorEnabled()) {
                log.error(ex);
             }
             throw new TrException(ex.getMessage(), ex);
        }
    }
    
} // FIN TrTipoViaDAO
