/*
 * Reads and writes rows of the TR_COMPONENTES table for TrComponente objects. It supports an
 * insert whose key comes from a database sequence, a full update, a delete by key, a filtered and
 * ordered select, and an update of the C_NIWA column alone. Every method first checks the shared
 * Conexion, takes its JDBC Connection, builds SQL in a StringBuffer, binds values through a
 * prepared statement from TrUtil and, when debug logging is on, logs the statement text. Any
 * failure closes the statement (and result set) through RecursosBDUtil, is logged at error level
 * and is rethrown as a TrException carrying the original cause. No method commits or closes the
 * Connection itself.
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
import ralreria.bd.trapi.tpo.TrComponente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Instances keep no state besides the Conexion and a logger, so each method runs on its own.
 * Update and delete need a key taken from insertarComponente or obtenerComponente.
 */
public final class TrComponenteDAO implements Serializable
{
	private static final long serialVersionUID = -9159927111624567264L;

/**
 * Stays null only if the constructor receives null; in that case every method throws TrException
 * before touching the database.
 */
private Conexion conexion = null;
  
  /**
   * Constructor.
   * 
   * @param   conexion        Conexion con la bd de Tr.
   */

  public TrComponenteDAO(Conexion conexion)
  {
    this.conexion = conexion;
  }

  /**
   * Logger named after the runtime class. Its level checks gate the parameter dumps and statement
   * logging, so no strings are built when those levels are off.
   */
  private final Log log = new Log(this.getClass().getName());
  

  /**
   * Inserta el componente especificado en el repositorio.
   * 
   * @param   componente        Valor del componente a insertar.
   * @return                    Valor de la clave del nuevo registro.
   * @exception TrException     Excepcion producida.
   */

  public TpoPK insertarComponente(TrComponente componente) throws TrException
  {
    // This guard is repeated in every method, so a missing Conexion surfaces as a TrException
    // rather than a NullPointerException.
    if (conexion == null)  
    {  
      throw new TrException("Se ha perdido la conexi\u00f3n");  
    }

    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;  
    // The key starts at zero, so an insert that writes no row returns zero instead of null.
    TpoPK idComp = new TpoPK(BigDecimal.valueOf(0L));
    String methodName = "insertarComponente(TrComponente)";
    
    if (log.isInfoEnabled())
    {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer st = new StringBuffer("Par\u00e1metros :: ");
      st.append("componente : ").append(componente);
      log.info(st.toString(), methodName);
    }	   


    try 
    {
      // The key is drawn from the sequence TR_S_COMP before the insert, so it is known without
      // reading the row back.
      idComp.setPkVal(conexion.obtenerValorSecuencia("TR_S_COMP"));
      
      if (log.isDebugEnabled())
      {
        log.debug( "Despu\u00e9s de ejecutar conexion.obtenerValorSecuencia(\"TR_S_COMP\")", methodName);
        log.debug("Valor de la secuencia: " + idComp, methodName);
      }
      StringBuffer query = new   StringBuffer("INSERT INTO TR_COMPONENTES ");
      query.append(  "( X_COMP, C_NOMBRE, D_DESCRIPCION, ");
      query.append(  "T_DIRECCION_IP, TICO_X_TICO, T_USUARIO, ");
      query.append(  "T_PASSWORD, UORG_X_UORG, C_NIWA ) ");
      query.append(  "VALUES (?,?,?,?,?,?,?,?,?)");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
   
      // Placeholders are filled in the same order as the column list above. A new column needs its
      // setter at the matching position.
      int index = 1;        
      pstmt.setBigDecimal( index++, idComp.getPkVal() );
      pstmt.setString( index++, componente.getNOMBRE() );
      pstmt.setString( index++, componente.getDESCRIPCION() );
      pstmt.setString( index++, componente.getDIRECCIONIP() );
      // The type key is reached through two getters, so a component without a type or type key
      // fails here with a NullPointerException, which the catch turns into a TrException.
      pstmt.setBigDecimal( index++, componente.getTIPOCOMPONENTE().getREFTIPOCOMP().getPkVal() );
      pstmt.setString( index++, componente.getUSUARIO() );
      pstmt.setString( index++, componente.getPASSWORD() );
      pstmt.setBigDecimal( index++, componente.getREFORGANISMO().getPkVal() );
      // CODWANDA is a Long but C_NIWA is bound as a BigDecimal: 42L is sent as 42, and a null code
      // passes null for the column.
      if (componente.getCODWANDA() != null)
      {
      	pstmt.setBigDecimal( index++, new BigDecimal(componente.getCODWANDA().longValue()) );
      }	
      else
      {	
      	pstmt.setBigDecimal( index++, null );
      }
      
      if (log.isDebugEnabled())  
      {
        // The cast only succeeds if TrUtil returned a LoggableStatement, which this code relies on
        // whenever it passed true as the debug flag.
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }
      
      // The statement is closed here on the success path because the catch block closes it only on
      // failure.
      int n = pstmt.executeUpdate();
      pstmt.close();
    
      // The component receives its new key only when a row was written. With a zero count it keeps
      // whatever key it already had.
      if ( n > 0 ) 
      {  
        if (log.isDebugEnabled()) // Si el nivel de log es debug
        {
          log.debug("return " + idComp, methodName);
        }
        // Asigno la clave generada al componente
        componente.setREFCOMPONENTE(idComp);
        return idComp;
      }  
      // A zero row count resets the key to zero and falls through to the final return.
      idComp.setPkVal( BigDecimal.valueOf(0L) );
    } 
    catch (Exception e) 
    {
      // No result set exists here. The TrException keeps both the message and the original
      // exception as its cause.
      RecursosBDUtil.cerrarRecursos(pstmt, null);
		if (log.isErrorEnabled())
        {
          log.error(e);
        } 
      throw new TrException( e.getMessage(), e );  
    }  
    
    if (log.isDebugEnabled()) // Si el nivel de log es debug
    {
      log.debug("return " + idComp, methodName);
    }
    return idComp;
  }  
      
      
  /**
   * Modifica los datos del componente especificado en el repositorio.
   * 
   * @param   componente        Valor del componente a modificar.
   * @return                    N\u00famero de filas modificadas.
   * @exception TrException     Excepcion producida.
   */

  public int modificarComponente(TrComponente componente) throws TrException 
  {
    if (conexion == null) 
    {  
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }  

    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;  
    String methodName = "modificarComponente(TrComponente)";
    if (log.isInfoEnabled())
    {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer st = new StringBuffer("Par\u00e1metros :: ");
      st.append("componente : ").append(componente);
      log.info(st.toString(), methodName);
    }
    
    try 
    {
      // Every column except the key X_COMP is overwritten, so string fields left null in the
      // component are written as NULL.
      StringBuffer query = new   StringBuffer("UPDATE TR_COMPONENTES ");
      query.append(  "SET C_NOMBRE  = ?, ");
      query.append(  "D_DESCRIPCION = ?, ");
      query.append(  "T_DIRECCION_IP = ?, ");
      query.append(  "TICO_X_TICO = ?, ");
      query.append(  "T_USUARIO = ?, ");
      query.append(  "T_PASSWORD = ?, ");
      query.append(  "UORG_X_UORG = ?, ");
      query.append(  "C_NIWA = ? ");
      query.append(  "WHERE X_COMP = ?");                                                                 

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      int index = 1;
      pstmt.setString( index++, componente.getNOMBRE() );
      pstmt.setString( index++, componente.getDESCRIPCION() );
      pstmt.setString( index++, componente.getDIRECCIONIP() );
      pstmt.setBigDecimal( index++, componente.getTIPOCOMPONENTE().getREFTIPOCOMP().getPkVal() );
      pstmt.setString( index++, componente.getUSUARIO() );
      pstmt.setString( index++, componente.getPASSWORD() );
      pstmt.setBigDecimal( index++, componente.getREFORGANISMO().getPkVal() );
      if (componente.getCODWANDA() != null)
      {
      	pstmt.setBigDecimal( index++, new BigDecimal(componente.getCODWANDA().longValue()) );
      }	
      else
      {	
      	pstmt.setBigDecimal( index++, null );
      }	
      
      // The key is bound last to match the WHERE placeholder. A component without REFCOMPONENTE
      // throws before the statement runs.
      pstmt.setBigDecimal( index++, componente.getREFCOMPONENTE().getPkVal() );

      if (log.isDebugEnabled())  
      {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      // Returns 0 when no row has that key; that case raises no exception.
      int n = pstmt.executeUpdate();
      pstmt.close();
      return n;

    } 
    catch (Exception e) 
    {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
		if (log.isErrorEnabled())
        {
          log.error(e);
        } 
      throw new TrException( e.getMessage(), e );  
    }  
  }  
        
        
  /**
   * Elimina el componente con el valor de clave dado, del repositorio.
   * 
   * @param   idComp            Valor de clave del componente a eliminar.
   * @return                    N\u00famero de filas eliminadas.
   * @exception TrException     Excepcion producida.
   */

  public int eliminarComponente(TpoPK idComp) throws TrException 
  {
    if (conexion == null) 
    {  
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }  

    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;  
    String methodName = "eliminarComponente(TpoPK)";
    
    if (log.isInfoEnabled())
    {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer st = new StringBuffer("Par\u00e1metros :: ");
      st.append("idComp : ").append(idComp);
      log.info(st.toString(), methodName);
    }
    
    try 
    {
      StringBuffer query = new   StringBuffer("DELETE FROM TR_COMPONENTES ");
      query.append(  "WHERE X_COMP = ? ");                                                                     

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      // Single placeholder bound to the key value. The returned count is 0 when no row matches.
      pstmt.setBigDecimal( 1, idComp.getPkVal() );

	  if (log.isDebugEnabled())  
      {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }
      int n = pstmt.executeUpdate();
      pstmt.close();
      return n;
    } 
    catch (Exception e) 
    {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
		if (log.isErrorEnabled())
        {
          log.error(e);
        } 
      throw new TrException( e.getMessage(), e );  
    }  
  }  
        
        
  /**
   * Obtiene todos los componentes cuya clave coincide con la dada, o en caso de
   * que sea nula, todos los componentes existentes. La lista de componentes estar\u00e1
   * cumpliendo las condiciones de filtro y ordenamiento especificadas.
   * 
   * @param   idComp            Clave para filtrar el conjunto de componentes
   *                            devuelto.
   * @param   where             Condiciones de filtro.
   * @param   orderBy           Condiciones de ordenamiento.
   * @return                    Array de componentes con todos los campos.
   * @exception TrException     Excepcion producida.
   */

  public TrComponente[] obtenerComponente(TpoPK idComp, ClausulaWhere where, ClausulaOrderBy orderBy) 
                throws TrException
  {
    if (conexion == null) 
    {  
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }  

    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = "";
    String strOrderBy = "";
    TrComponente[] arrayComp = null;


	// A null key is replaced by a TpoPK built without an argument, so getPkVal can be called
	// below; this is the path for listing without a key filter.
	if (idComp == null) idComp = new TpoPK();

    String methodName = "obtenerComponente(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    if (log.isInfoEnabled())
    {
      log.info("Dentro del m\u00e9todo "+methodName, methodName);
      StringBuffer st = new StringBuffer("Par\u00e1metros :: ");
      st.append("idComp : ").append(idComp);
      log.info(st.toString(), methodName);
    }

    try 
    {
      // GeneradorWhere fills this list with the filter values as it writes their placeholders into
      // strWhere. The same list is bound later, in that order.
      ArrayList listaParametros = new ArrayList();
      strWhere =  GeneradorWhere.generarWhere(where, listaParametros);

      if (log.isDebugEnabled())
      {
        log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      }

      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled())
      {
        log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }

      StringBuffer query = new StringBuffer("SELECT X_COMP, ");
      query.append(  "C_NOMBRE, ");
      query.append(  "D_DESCRIPCION, ");
      query.append(  "T_DIRECCION_IP, ");
      query.append(  "TICO_X_TICO, ");
      query.append(  "T_USUARIO, ");
      query.append(  "T_PASSWORD, ");
      query.append(  "C_NIWA, ");
      query.append(  "UORG_X_UORG ");
      query.append( "FROM TR_COMPONENTES ");
      query.append( strWhere );
      // When the generator produced no text, the key condition opens the WHERE clause. Otherwise
      // it is joined with AND, so any generated text must already start its own WHERE.
      query.append( strWhere.equals("") ? " WHERE " : " AND ");
      // The key is bound twice. With a value, the first test keeps only that key; with a null
      // value, the second test is true for every row and the key filter drops out.
      query.append( "(X_COMP = ? OR ? IS NULL) ");
      // The ORDER BY text goes last so it follows all conditions.
      query.append( strOrderBy );

      int indice = 1;   

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // Filter values take the first placeholders because they come earlier in the SQL, and the
      // call returns the next free index. With two filter values, the key is then bound at
      // positions 3 and 4.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice , listaParametros);
      pstmt.setBigDecimal(indice++, idComp.getPkVal());
      pstmt.setBigDecimal(indice++, idComp.getPkVal());

      if (log.isDebugEnabled())  // Si el nivel de log es debug
      {
    	 log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }
      rs = pstmt.executeQuery();
  
      TrComponente componente = null;
      BigDecimal niwa = null;
      while (rs.next()) 
      {
        componente = new TrComponente();
        componente.setREFCOMPONENTE( new TpoPK( rs.getBigDecimal( "X_COMP" ) ) );
        componente.setNOMBRE( rs.getString( "C_NOMBRE" ) );
        componente.setDESCRIPCION( rs.getString( "D_DESCRIPCION" ) );
        componente.setDIRECCIONIP( rs.getString( "T_DIRECCION_IP" ) );
        // Only the type key is read back, through setREFTIPOCOMP, whereas the write methods reach
        // it through getTIPOCOMPONENTE.
        componente.setREFTIPOCOMP( new TpoPK( rs.getBigDecimal( "TICO_X_TICO" ) ) );
        componente.setUSUARIO( rs.getString( "T_USUARIO" ) );
        componente.setPASSWORD( rs.getString( "T_PASSWORD" ) );
        
        // C_NIWA is read as a BigDecimal and converted with longValue. When the column is NULL,
        // CODWANDA keeps the value the new TrComponente started with.
        niwa =  rs.getBigDecimal( "C_NIWA" );
        if (niwa != null)
        {
        	componente.setCODWANDA( new Long ( niwa.longValue()) );
        }	
        componente.setREFORGANISMO( new TpoPK( rs.getBigDecimal( "UORG_X_UORG" ) ) );
        lst.add(componente);
      } 
  
      rs.close();
      pstmt.close();
      // An empty result gives a zero-length array, so a successful call never returns null.
      arrayComp = new TrComponente[lst.size()];
      arrayComp = (TrComponente[])lst.toArray(arrayComp);
    } 
    catch (Exception e) 
    {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
		if (log.isErrorEnabled())
        {
          log.error(e);
        } 
      throw new TrException( e.getMessage(), e );  
    }  
    return arrayComp;
  }  
 
  
  /**
   * Actualiza el componente con el valor de clave dado
   * con el valor del c\u00f3digo de niwa. 
   * @param   idComponente      Valor de clave del componente a actualizar.
   * @param   codWanda          C\u00f3digo de niwa.
   * @return                    N\u00famero de filas modificadas.
   * @exception TrException     Excepcion producida.
   */

  public int actualizarCodWandaComponente(TpoPK idComponente, Long codWanda) throws TrException 
  {
    if (conexion == null) 
    {  
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }  

    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    String methodName = "actualizarCodWandaComponente(TpoPK, Long)";
    
    if (log.isInfoEnabled())
	{
	  log.info("Dentro del m\u00e9todo " + methodName, methodName);
	  StringBuffer st = new StringBuffer("Par\u00e1metros :: ");
	  st.append("idComponente : ").append(idComponente);
	  st.append("codWanda : ").append(codWanda);
  	  log.info(st.toString(), methodName);
	}
	    
    try 
    {
      // Only C_NIWA changes; unlike modificarComponente, every other column of the row is left as
      // it was.
      StringBuffer query = new    StringBuffer("UPDATE TR_COMPONENTES ");
      query.append(  "SET ");
      query.append(  "C_NIWA = ? ");
      query.append(  "WHERE X_COMP = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      // A null code sets the column to null, while a code such as 7L is stored as 7.
      if (codWanda != null)
      {	
      	pstmt.setBigDecimal( 1, new BigDecimal(codWanda.longValue()) );
      }
      else
      {	
      	pstmt.setBigDecimal( 1, null );
      }	
      // idComponente must not be null, since its getPkVal fills the WHERE placeholder.
      pstmt.setBigDecimal( 2, idComponente.getPkVal() );

      if (log.isDebugEnabled())  
      {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }
      // Returns the number of rows updated, or 0 if the key matches no row.
      int n = pstmt.executeUpdate();
      pstmt.close();
      return n;
      
    }  
    catch (Exception e) 
    {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
		if (log.isErrorEnabled())
        {
          log.error(e);
        } 
      throw new TrException( e.getMessage(), e );  
    }  
  }
  
}
