/*
 * Reads and writes rows of TR_INTERESADOS through JDBC prepared statements built on the Conexion
 * given to the constructor, which each public method checks for null before use. Inserts take
 * their key from a database sequence, updates and deletes match on X_INTE and return the affected
 * row count, and the two read methods map each row into a TrInteresado in the same
 * column-to-setter order. The two-argument delete checks for references in
 * TR_INTERESADOS_EXPEDIENTE and TR_RELACIONES_INTERESADO, may remove the relations, deletes
 * through the one-argument overload, then passes the contact data to TrDatosContactoDAO. Each JDBC
 * failure hands the open statement to RecursosBDUtil.cerrarRecursos and is rethrown as a
 * TrException carrying the original cause.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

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
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Implementación del DAO para la tabla TR_INTERESADOS
 */
public class TrInteresadoDAO implements Serializable
{
  private static final long serialVersionUID = -8443888175802180454L;

  /** Conexion **/
  protected Conexion conexion = null;
  
  /** Log **/
  protected Log log = new Log(this.getClass().getName());

  /** Constructor **/
  public TrInteresadoDAO(Conexion conexion)
  {
    super();
    // The DAO keeps this Conexion and takes the JDBC Connection from it on every call; no method
    // here commits or closes that Connection.
    this.conexion = conexion;
  }

  /**
   * Inserta un nuevo interesado
   *
   * @param interesado Objeto TrInteresado con los datos de la tabla
   * @exception TrException
   *   Cualquier excepción capturada, originada por JDBC o indicada explicitamente
   */
  public TpoPK insertarInteresado(TrInteresado interesado) throws TrException
  {
    // A missing Conexion is reported as a TrException before any statement is prepared, the same
    // guard each public method starts with.
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    int n = 0;
    // Starts at 0, so an insert that affects no row returns a key whose value is 0 rather than a
    // sequence number that was never stored.
    TpoPK idInte = new TpoPK(BigDecimal.valueOf(0));

    String methodName = "insertarInteresado(TrInteresado)";
    if (log.isInfoEnabled()) 
    {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("interesado : ").append(interesado);
      log.info(sb.toString(), methodName);
    }

    // The key is drawn from the sequence before the INSERT, so it is known without reading the row
    // back; a sequence value is used up even when the insert later affects no rows.
    try
    {
      // Obtener el identificador de la secuencia
      idInte.setPkVal(conexion.obtenerValorSecuencia("TR_S_INTE"));

      if (log.isDebugEnabled())
      {
        log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_INTE\")", methodName);
        log.debug("Valor de la secuencia: " + idInte, methodName);
      }

      // The 18 columns and 18 placeholders pair up by position with the setter calls below, so
      // adding a column means changing the list, the VALUES count and the binding order together.
      // C_CIWA is not written here; only actualizarCiwaInteresado sets it.
      StringBuffer query = new StringBuffer("INSERT INTO TR_INTERESADOS (X_INTE , ");
      query.append("TIID_C_ABREVIATURA , T_IDENTIFICADOR , T_APELLIDO1 , T_APELLIDO2 , ");
      query.append("T_NOMBRE , V_SEXO , T_DIGITO_CONTROL , ");
      query.append(" F_NACIMIENTO , F_BAJA , T_NUM_RM , ");
      query.append("F_RCA , T_EPIGRAFE_IAE , T_EPIGRAFE_CNAE , ");
      query.append("T_COMENTARIOS , TORZ_C_TIPO_ORGZ, C_ANAGRAMA_FISCAL, DACO_X_DACO  ) ");
      query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");            

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // i advances with each bind, so the binding order is the only link between a value and its
      // column; X_INTE goes first with the sequence value.
      int i = 1;
      pstmt.setBigDecimal(i++, idInte.getPkVal());
      pstmt.setString(i++, interesado.getTIPOIDENT());
      pstmt.setString(i++, interesado.getNUMIDENT());
      // Both surnames and the sex code are passed through TrUtil.comprobarNulo with "-" as the
      // alternative value, unlike the other text fields, which are bound as given.
      pstmt.setString(i++, TrUtil.comprobarNulo(interesado.getAPELLIDO1(), "-"));
      pstmt.setString(i++, TrUtil.comprobarNulo(interesado.getAPELLIDO2(), "-"));      
      pstmt.setString(i++, interesado.getNOMBRE());
      pstmt.setString(i++, TrUtil.comprobarNulo(interesado.getSEXO(), "-"));
      pstmt.setString(i++, interesado.getDIGCONTROL());
      pstmt.setTimestamp(i++, interesado.getFECHANACIM());
      pstmt.setTimestamp(i++, interesado.getFECHABAJA());      
      pstmt.setString(i++, interesado.getNUMREGMER());
      pstmt.setTimestamp(i++, interesado.getFECHARCA());
      pstmt.setString(i++, interesado.getEPIGRAFEIAE());
      pstmt.setString(i++, interesado.getEPIGRAFECNAE());
      pstmt.setString(i++, interesado.getCOMENTARIOS());
      // The null branch still calls setString so that i advances, keeping every later placeholder
      // aligned with its column.
      if (interesado.getTIPOORGZ() != null)
      {
        pstmt.setString(i++, interesado.getTIPOORGZ());
      }
      else
      {
        pstmt.setString(i++, null);
      }
      pstmt.setString(i++, interesado.getANAGRAMAFISCAL());
      // The contact-data reference is optional: without a TpoPK the DACO_X_DACO column is bound as
      // null instead of dereferencing the missing object.
      if (interesado.getREFDATOCONT() != null)
      {
        pstmt.setBigDecimal(i++, interesado.getREFDATOCONT().getPkVal());
      }
      else
      {
        pstmt.setBigDecimal(i++, null);
      }      
  
      // The cast to LoggableStatement happens only under the same debug check that was passed to
      // createPreparedStatement, so the two conditions must stay in step.
      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      // Ejecutar query
      n = pstmt.executeUpdate();
      // Cerrar sentencia
      pstmt.close();

      // On success the new key is also written into the caller's TrInteresado, so callers can use
      // either the returned key or the object; a sequence value of 1234 comes back in both.
      if (n > 0)
      {
        if (log.isDebugEnabled())
        {
          log.debug("return " + idInte, methodName);
        }
        interesado.setREFINTERESADO(idInte);
        return idInte;
      }
      else
      {
        // No row inserted: the key is reset to 0 and returned after the try block, so callers test
        // for 0 instead of catching an exception.
        idInte.setPkVal(BigDecimal.valueOf(0));
      }
    }
    catch (Exception ex)
    {
      // Only the statement is closed here; the Connection stays with Conexion. The original
      // exception is kept as the cause of the TrException.
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    if (log.isDebugEnabled())
    {
      log.debug("return " + idInte, methodName);
    }
    return idInte;
  }

  /**
   * Modifica un interesado
   *
   * @param interesado Objeto TrInteresado con los datos de la tabla
   * @exception TrException
   *   Cualquier excepción capturada, originada por JDBC o indicada explicitamente
   */
  public int modificarInteresado(TrInteresado interesado) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    int n = 0;

    String methodName = "modificarInteresado(TrInteresado)";
    if (log.isInfoEnabled()) 
    {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("interesado : ").append(interesado);
      log.info(sb.toString(), methodName);
    }

    try
    {
      // Sets the same 17 columns the insert writes, in the same order, leaving X_INTE and C_CIWA
      // untouched; the key is bound last for the WHERE clause.
      StringBuffer query = new StringBuffer("UPDATE TR_INTERESADOS ");
      query.append("SET ");
      query.append("TIID_C_ABREVIATURA  = ?, ");
      query.append("T_IDENTIFICADOR  = ?, ");
      query.append("T_APELLIDO1 = ?, ");
      query.append("T_APELLIDO2 = ?, ");
      query.append("T_NOMBRE  = ?, ");
      query.append("V_SEXO  = ?, ");
      query.append("T_DIGITO_CONTROL = ?, ");
      query.append("F_NACIMIENTO  = ? ,");
      query.append("F_BAJA  = ?, ");
      query.append("T_NUM_RM  = ?,");
      query.append("F_RCA  = ?,");
      query.append("T_EPIGRAFE_IAE  = ?,");
      query.append("T_EPIGRAFE_CNAE  = ?,");
      query.append("T_COMENTARIOS  = ?,");
      query.append("TORZ_C_TIPO_ORGZ   = ?, ");
      query.append("C_ANAGRAMA_FISCAL = ?, ");
      query.append("DACO_X_DACO = ? ");
      query.append("WHERE X_INTE = ?");
      
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int i = 1;
      pstmt.setString(i++, interesado.getTIPOIDENT());
      pstmt.setString(i++, interesado.getNUMIDENT());
      pstmt.setString(i++, TrUtil.comprobarNulo(interesado.getAPELLIDO1(), "-"));
      pstmt.setString(i++, TrUtil.comprobarNulo(interesado.getAPELLIDO2(), "-"));       
      pstmt.setString(i++, interesado.getNOMBRE());
      pstmt.setString(i++, TrUtil.comprobarNulo(interesado.getSEXO(), "-"));
      pstmt.setString(i++, interesado.getDIGCONTROL());
      pstmt.setTimestamp(i++, interesado.getFECHANACIM());
      pstmt.setTimestamp(i++, interesado.getFECHABAJA());      
      pstmt.setString(i++, interesado.getNUMREGMER());
      pstmt.setTimestamp(i++, interesado.getFECHARCA());
      pstmt.setString(i++, interesado.getEPIGRAFEIAE());
      pstmt.setString(i++, interesado.getEPIGRAFECNAE());
      pstmt.setString(i++, interesado.getCOMENTARIOS());
      if (interesado.getTIPOORGZ() != null)
      {
        pstmt.setString(i++, interesado.getTIPOORGZ());
      }
      else
      {
        pstmt.setString(i++, null);
      }
      pstmt.setString(i++, interesado.getANAGRAMAFISCAL());
      if (interesado.getREFDATOCONT() != null)
      {
        pstmt.setBigDecimal(i++, interesado.getREFDATOCONT().getPkVal());
      }
      else
      {
        pstmt.setBigDecimal(i++, null);
      }          
      
      // The row to change is chosen by the object's REFINTERESADO, which must be set, for example
      // by insertarInteresado or a read method; a key matching no row leaves n at 0 without an
      // error.
      pstmt.setBigDecimal(i++, interesado.getREFINTERESADO().getPkVal());

      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      // Ejecutar query
      n = pstmt.executeUpdate();
      // Cerrar sentencia
      pstmt.close();
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    // Returns the JDBC update count: 1 when the row was found, 0 when no row has that key.
    return n;
  }
  
  /**
   * Elimina un interesado
   *
   * @param idInte : Identificador del interesado
   * @exception TrException
   *   Cualquier excepción capturada, originada por JDBC o indicada explicitamente
   */
  public int eliminarInteresado(TpoPK idInte) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    int n = 0;

    String methodName = "eliminarInteresado(TpoPK)";
    if (log.isInfoEnabled()) 
    {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idInte : ").append(idInte);
      log.info(sb.toString(), methodName);
    }

    try
    {
      // Deletes the row with no reference checks; those checks and the contact-data step are done
      // by the two-argument overload, which calls this method.
      StringBuffer query = new StringBuffer("DELETE FROM TR_INTERESADOS ");
      query.append("WHERE X_INTE = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setBigDecimal(1, idInte.getPkVal());

      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      // Ejecutar query
      n = pstmt.executeUpdate();
      // Cerrar sentencia
      pstmt.close();
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    // The count is 0 when no row has that key; the two-argument overload turns 0 into an error.
    return n;
  }
  
  /**
   * Elimina un interesado
   *
   * @param idInte : Identificador del interesado
   * @param elimRelaInt : Indica si elimina las relaciones de interesados 
   * @exception TrException
   *   Cualquier excepción capturada, originada por JDBC o indicada explicitamente
   */
   public void eliminarInteresado(TpoPK idInte, boolean elimRelaInt) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    // existe ends up true only while some reference to the person is still in place, and it
    // decides whether the delete is refused.
    boolean existe = false;

    String methodName = "eliminarInteresado(TpoPK, boolean)";
    if (log.isInfoEnabled()) 
    {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idInte : ").append(idInte);
      sb.append("elimRelaInt : ").append(elimRelaInt);      
      log.info(sb.toString(), methodName);
    }

    // First check: any row in TR_INTERESADOS_EXPEDIENTE pointing at this person. One row is
    // enough, so only rs.next() is tested.
    try
    {
      // Obtenemos si el interesado está asociado a un expediente
      StringBuffer query = new StringBuffer("SELECT DISTINCT INTE_X_INTE\t");
      query.append(" FROM TR_INTERESADOS_EXPEDIENTE ");
      query.append(" WHERE INTE_X_INTE = ?  ");
      
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setBigDecimal(1, idInte.getPkVal());

      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      // Ejecutar query
      rs = pstmt.executeQuery();
      if (rs.next())
      {
        existe = true;
      }      
      
      rs.close();
      pstmt.close();
      
      // Relations are examined only when no expediente link was found; with such a link the delete
      // is refused whatever elimRelaInt says, and no relation is removed.
      if (!existe)
      {
        // Obtenemos si el interesado está relacionado con otro interesado
        StringBuffer queryRela = new StringBuffer("SELECT DISTINCT 1 as EXISTE ");
        queryRela.append(" FROM TR_RELACIONES_INTERESADO ");
        queryRela.append(" WHERE INTE_X_INTE_INI = ? ");
        // The person may sit at either end of a relation, so both INTE_X_INTE_INI and
        // INTE_X_INTE_FIN are compared with the same key.
        queryRela.append(" OR INTE_X_INTE_FIN = ? ");
        
        pstmt = TrUtil.createPreparedStatement(conn, queryRela, log.isDebugEnabled());
        pstmt.setBigDecimal(1, idInte.getPkVal());
        pstmt.setBigDecimal(2, idInte.getPkVal());             
  
        if (log.isDebugEnabled())
        {
          log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
        }
  
        // Ejecutar query
        rs = pstmt.executeQuery();
        if (rs.next())
        {
          existe = true;
        }
      
        rs.close();
        pstmt.close();
          
        // With elimRelaInt true, relations in both directions are deleted and existe is cleared so
        // the delete can go on; with false, a relation keeps existe true. One relation with
        // elimRelaInt=false reaches the error below, while elimRelaInt=true removes it first.
        if (existe && elimRelaInt)
        {
          // Elimina las relaciones de interesados
          StringBuffer del = new StringBuffer("DELETE FROM TR_RELACIONES_INTERESADO ");
          del.append(" WHERE INTE_X_INTE_FIN = ? ");
          del.append(" OR INTE_X_INTE_INI = ? ");          
          
          pstmt = TrUtil.createPreparedStatement(conn, del, log.isDebugEnabled());
          pstmt.setBigDecimal(1, idInte.getPkVal());
          pstmt.setBigDecimal(2, idInte.getPkVal());          
                            
          if (log.isDebugEnabled())
          {
            log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
          }
                                                 
          pstmt.executeUpdate();
          pstmt.close();
          
          existe = false;
        }         
      }
      
      // A remaining reference stops the delete with the error built by TrErrorDAO.gestionError for
      // code 20101, before any row of TR_INTERESADOS is touched.
      if (existe)
      {
        // El interesado está referenciado. No se puede eliminar.
        TrErrorDAO errorDAO = new TrErrorDAO(conexion);
        int nError = -20101;
        throw (errorDAO.gestionError(20101L));
      }
                
      //Obtenemos el dato de contacto asociado al interesado
      StringBuffer strDatoCont = new StringBuffer("SELECT DACO_X_DACO ");
      // The contact-data key is read before the delete, because afterwards the row can no longer
      // be found; idDatoCont stays null when the row is missing or the column is null.
      strDatoCont.append(" FROM TR_INTERESADOS ");
      strDatoCont.append(" WHERE X_INTE = ? ");
      
      pstmt = TrUtil.createPreparedStatement(conn, strDatoCont, log.isDebugEnabled());
      pstmt.setBigDecimal(1, idInte.getPkVal());      
      
      rs = pstmt.executeQuery();
      BigDecimal idDatoCont = null;
      if (rs.next())
      {      
        idDatoCont = rs.getBigDecimal("DACO_X_DACO");
      }
            
      rs.close();
      pstmt.close();
                    
      // Delegates the delete to the one-argument overload on the same Conexion; 0 rows means no
      // person had that key and raises the error built for code -20100.
      int nFilas = eliminarInteresado(idInte);
      
      if (nFilas <= 0)
      {
        //No se puede eliminar
        TrErrorDAO errorDAO = new TrErrorDAO(conexion);
        int nError = -20100;
        throw (errorDAO.gestionError(nError));
      }
     
      //Eliminar el dato de contacto sin uso;
      TrDatosContactoDAO datContDAO = new TrDatosContactoDAO(conexion);

      // The contact data is passed to eliminarDatosContactoSinUso only after the person row is
      // gone; with no DACO_X_DACO value this step is skipped.
      if (idDatoCont != null)
      {
        datContDAO.eliminarDatosContactoSinUso(new TpoPK(idDatoCont));      
      }
    }
    catch (Exception ex)
    {
      // Both the statement and the result set may be open at the point of failure, so both are
      // passed for closing.
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }
  
  /**
   * Comprueba si existe un interesado
   *
   * @param idInte : Identificador del interesado
   * @exception TrException
   *   Cualquier excepción capturada, originada por JDBC o indicada explicitamente
   */
   public boolean existeInteresado(TpoPK idInte, TpoString ciwa) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    boolean existe = false;

    String methodName = "existeInteresado(TpoPK)";
    if (log.isInfoEnabled()) 
    {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idInte : ").append(idInte);
      log.info(sb.toString(), methodName);
    }

    try
    {
      // Obtenemos si el interesado existe
      StringBuffer query = new StringBuffer("SELECT X_INTE, C_CIWA ");
      query.append(" FROM TR_INTERESADOS ");
      query.append(" WHERE X_INTE = ? ");
      
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // A null idInte binds SQL NULL, and X_INTE = NULL is never true, so the method then returns
      // false without an error.
      pstmt.setBigDecimal(1, idInte != null ? idInte.getPkVal() : null);

      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      // Ejecutar query
      rs = pstmt.executeQuery();
      if (rs.next())
      {
        existe = true;
        // ciwa works as an optional out-parameter: when a holder is passed and the row exists, it
        // receives C_CIWA; otherwise the holder is left as it was.
        if (ciwa != null)
        {
            ciwa.setStrVal(rs.getString("C_CIWA"));
        }
      }      
      
      rs.close();
      pstmt.close();      
      
      return existe;
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }
   
  /**
   * Modifica el dato de contacto de un interesado
   *
   * @param idInteresado : Identificador del interesado
   * @param idDatoCont : Identificador del dato de contacto
   * @exception TrException
   *   Cualquier excepción capturada, originada por JDBC o indicada explicitamente
   */
  public int modificarDatosContactoInteresado(TpoPK idInteresado, TpoPK idDatoCont) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    int n = 0;

    String methodName = "modificarDatosContactoInteresado(TpoPK,TpoPK)";
    if (log.isInfoEnabled()) 
    {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idInteresado : ").append(idInteresado);
      sb.append("idDatoCont : ").append(idDatoCont);
      log.info(sb.toString(), methodName);
    }

    try
    {
      StringBuffer query = new StringBuffer("UPDATE TR_INTERESADOS SET DACO_X_DACO = ?  ");
      query.append("WHERE X_INTE = ?");      
      
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // A null idDatoCont sets DACO_X_DACO to NULL, detaching the contact data from the person;
      // idInteresado itself must not be null.
      pstmt.setBigDecimal(1, idDatoCont != null ? idDatoCont.getPkVal() : null);
      pstmt.setBigDecimal(2, idInteresado.getPkVal());

      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      // Ejecutar query
      n = pstmt.executeUpdate();
      // Cerrar sentencia
      pstmt.close();
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    // Returns the update count, 0 when no row has that key.
    return n;
  }
  
  /**
   * Obtiene los datos de un interesado a partir del identificador del interesado
   * @param idInte Identificador de la tabla TR_INTERESADOS
   * @param where Filtro de búsqueda
   * @param orderBy Ordenación de los datos
   * @return TrInteresado Objeto con la información de un interesado
   * @exception TrException
   *   Cualquier excepción capturada, originada por JDBC o indicada explicitamente
   */
  public TrInteresado[] obtenerInteresado(TpoPK idInte, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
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
    TrInteresado[] arrayInte = null;
    // A null key becomes an empty TpoPK so the two id placeholders below can still be bound.
    if (idInte == null)
    {
      idInte = new TpoPK();
    }

    String methodName = "obtenerInteresado(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    if (log.isInfoEnabled()) 
    {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idParr : ").append(idInte);
      log.info(sb.toString(), methodName);
    }

    try
    {
      ArrayList listaParametros = new ArrayList();
      // GeneradorWhere renders the ClausulaWhere as SQL text and collects its bind values in
      // listaParametros, which are bound in that order before the id placeholders.
      strWhere = GeneradorWhere.generarWhere(where,listaParametros);
      if (log.isDebugEnabled())
      {
        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      }

      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled())
      {
        log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }

      StringBuffer query = new StringBuffer("SELECT X_INTE , ");
      query.append("TIID_C_ABREVIATURA , ");
      query.append("T_IDENTIFICADOR , ");
      query.append("T_APELLIDO1, ");
      query.append("T_APELLIDO2, ");      
      query.append("T_NOMBRE , ");
      query.append("V_SEXO , ");
      query.append("T_DIGITO_CONTROL , ");
      query.append("C_CIWA , ");
      query.append("F_NACIMIENTO , ");
      query.append("F_BAJA , ");
      query.append("T_NUM_RM , ");
      query.append("F_RCA , ");
      query.append("T_EPIGRAFE_IAE , ");
      query.append("T_EPIGRAFE_CNAE , ");
      query.append("T_COMENTARIOS , ");
      query.append("TORZ_C_TIPO_ORGZ, ");
      query.append("C_ANAGRAMA_FISCAL, ");
      query.append("DACO_X_DACO ");
      query.append(",CASE WHEN B_OTROS_DATOS IS NULL THEN 'N'ELSE 'S' END as OTROS ");
      query.append("FROM TR_INTERESADOS ");
            
      query.append(strWhere);
      // The id condition is joined with WHERE when the generated clause is empty and with AND
      // otherwise, so a non-empty strWhere is expected to carry its own WHERE.
      query.append((strWhere.equals("") ? " WHERE " : " AND "));
      // The key is bound twice: with value 42 this reads X_INTE = 42 OR 42 IS NULL and keeps only
      // row 42; with a null value the second test is true and only the generated where clause
      // filters.
      query.append("(X_INTE = ? OR ? IS NULL) ");
      query.append(strOrderBy);

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      int indice = 1;
      // establecerParametrosWhere binds the where values from index 1 and returns the next free
      // index; two where values fill 1 and 2, and the key then goes to 3 and 4.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
      
      pstmt.setBigDecimal(indice++, idInte.getPkVal());
      pstmt.setBigDecimal(indice++, idInte.getPkVal());

      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      // Ejecutar query
      rs = pstmt.executeQuery();

      while (rs.next())
      {
        // Each row is mapped field by field; REFDATOCONT always receives a TpoPK, wrapping null
        // when DACO_X_DACO is empty, and OTROSDATOS receives 'S' or 'N' from the CASE on
        // B_OTROS_DATOS.
        TrInteresado interesado = new TrInteresado();
        interesado.setREFINTERESADO(new TpoPK(rs.getBigDecimal("X_INTE")));
        interesado.setTIPOIDENT(rs.getString("TIID_C_ABREVIATURA"));
        interesado.setNUMIDENT(rs.getString("T_IDENTIFICADOR"));        
        interesado.setAPELLIDO1(rs.getString("T_APELLIDO1"));
        interesado.setAPELLIDO2(rs.getString("T_APELLIDO2"));
        interesado.setNOMBRE(rs.getString("T_NOMBRE"));
        interesado.setSEXO(rs.getString("V_SEXO"));
        interesado.setDIGCONTROL(rs.getString("T_DIGITO_CONTROL"));
        interesado.setCIWA(rs.getString("C_CIWA"));
        interesado.setFECHANACIM(rs.getTimestamp("F_NACIMIENTO"));
        interesado.setFECHABAJA(rs.getTimestamp("F_BAJA"));
        interesado.setNUMREGMER(rs.getString("T_NUM_RM"));
        interesado.setFECHARCA(rs.getTimestamp("F_RCA"));
        interesado.setEPIGRAFEIAE(rs.getString("T_EPIGRAFE_IAE"));
        interesado.setEPIGRAFECNAE(rs.getString("T_EPIGRAFE_CNAE"));
        interesado.setCOMENTARIOS(rs.getString("T_COMENTARIOS"));
        interesado.setTIPOORGZ(rs.getString("TORZ_C_TIPO_ORGZ"));  
        interesado.setANAGRAMAFISCAL(rs.getString("C_ANAGRAMA_FISCAL"));
        interesado.setREFDATOCONT(new TpoPK(rs.getBigDecimal("DACO_X_DACO")));
        interesado.setOTROSDATOS(rs.getString("OTROS"));        
        lst.add(interesado);
      }
      rs.close();
      pstmt.close();
      
      // No matching rows give an empty array, not null.
      arrayInte = new TrInteresado[lst.size()];
      arrayInte = (TrInteresado[])lst.toArray(arrayInte);
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }

    return arrayInte;
  }
  
  
  /**
   * Actualiza el CIWA de un interesado
   *
   * @param idInteresado : Identificador del interesado
   * @param ciwa : Valor del CIWA
   * @exception TrException
   *   Cualquier excepción capturada, originada por JDBC o indicada explicitamente
   */
  public int actualizarCiwaInteresado(TpoPK idInteresado, String ciwa) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    int n = 0;

    String methodName = "actualizarCiwaInteresado(TpoPK, String)";
    if (log.isInfoEnabled()) 
    {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idInteresado : ").append(idInteresado);
      sb.append("ciwa : ").append(ciwa);
      log.info(sb.toString(), methodName);
    }

    try
    {
      // insertarInteresado and modificarInteresado leave C_CIWA unchanged, so this is the method
      // in this class that writes it.
      StringBuffer query = new StringBuffer("UPDATE TR_INTERESADOS ");
      query.append("SET ");
      query.append("C_CIWA  = ? ");
      query.append("WHERE X_INTE = ?");
      
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int i = 1;
      pstmt.setString(i++, ciwa);
      pstmt.setBigDecimal(i++, idInteresado.getPkVal());

      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      // Ejecutar query
      n = pstmt.executeUpdate();
      // Cerrar sentencia
      pstmt.close();
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    // Returns the update count, 0 when no row has that key.
    return n;
  }
  
  /**
   * Obtiene el dato de contacto asociado a un interesado
   *
   * @param idInteresado : Identificador del interesado
   * @exception TrException
   *   Cualquier excepción capturada, originada por JDBC o indicada explicitamente
   */
  public TpoPK obtenerDatoContactoInteresado(TpoPK idInteresado) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    TpoPK idDatoCont = null;
    // A null key is replaced by an empty TpoPK so the bind below does not dereference null.
    if (idInteresado == null)
    {
      idInteresado = new TpoPK();
    }

    String methodName = "obtenerDatoContactoInteresado(TpoPK)";
    if (log.isInfoEnabled()) 
    {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idInteresado : ").append(idInteresado);
      log.info(sb.toString(), methodName);
    }

    try
    {
      StringBuffer query = new StringBuffer("SELECT DACO_X_DACO ");
      query.append("FROM TR_INTERESADOS ");
      query.append(" WHERE ");
      query.append("X_INTE = ? ");
      
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());      
      pstmt.setBigDecimal(1, idInteresado.getPkVal());

      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      // Ejecutar query
      rs = pstmt.executeQuery();

      // Should several rows come back, the last non-null value wins; no row, or a null column,
      // leaves the result null.
      while (rs.next())
      {
        BigDecimal dato = rs.getBigDecimal(1);
        if (dato != null)
        {
          idDatoCont = new TpoPK(dato);
        }
      }
      rs.close();
      pstmt.close();
      
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    return idDatoCont;
  }  
  
  /**
   * Obtiene los datos de los interesados a partir de los identificadores de los interesados
   * @param idInteresados Identificadores de la tabla TR_INTERESADOS
   * @return TrInteresado Objeto con la información de un interesado
   * @exception TrException
   *   Cualquier excepción capturada, originada por JDBC o indicada explicitamente
   */
  public TrInteresado[] obtenerInteresados(TpoPK[] idInteresados) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    TrInteresado[] arrayInte = null;

    // Unlike the other methods, no info entry is logged here; methodName serves only the debug
    // line.
    String methodName = "obtenerInteresados(TpoPK)";   

    try
    {
      // The keys are joined with commas into the IN list text rather than bound as parameters;
      // three keys give X_INTE IN (k1,k2,k3), each written with its TpoPK toString.
      String ids = "";
      for (int i = 0; i < idInteresados.length; i++)
      {
        if (i > 0)
        {
          ids = ids + ",";
        }
        ids = ids + idInteresados[i].toString();
      }      
      StringBuffer query = new StringBuffer("SELECT X_INTE , ");
      query.append("TIID_C_ABREVIATURA , ");
      query.append("T_IDENTIFICADOR , ");
      query.append("T_APELLIDO1, ");
      query.append("T_APELLIDO2, ");      
      query.append("T_NOMBRE , ");
      query.append("V_SEXO , ");
      query.append("T_DIGITO_CONTROL , ");
      query.append("C_CIWA , ");
      query.append("F_NACIMIENTO , ");
      query.append("F_BAJA , ");
      query.append("T_NUM_RM , ");
      query.append("F_RCA , ");
      query.append("T_EPIGRAFE_IAE , ");
      query.append("T_EPIGRAFE_CNAE , ");
      query.append("T_COMENTARIOS , ");
      query.append("TORZ_C_TIPO_ORGZ, ");
      query.append("C_ANAGRAMA_FISCAL, ");
      query.append("DACO_X_DACO ");
      query.append(",CASE WHEN B_OTROS_DATOS IS NULL THEN 'N'ELSE 'S' END as OTROS ");
      query.append("FROM TR_INTERESADOS ");            
      query.append("WHERE X_INTE IN (" + ids + ")");
      // Only the first key is bound here: its row sorts first, and the order of the remaining rows
      // is left to the database.
      query.append("ORDER BY CASE WHEN X_INTE = ? THEN 0 ELSE 1 END");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      // Binding idInteresados[0] requires at least one key in the array.
      pstmt.setBigDecimal(1, idInteresados[0].getPkVal());

      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      // Ejecutar query
      rs = pstmt.executeQuery();

      // Rows are mapped as in obtenerInteresado, including the non-null REFDATOCONT wrapper and
      // the 'S'/'N' OTROSDATOS flag; keys with no row are simply absent from the result.
      while (rs.next())
      {
        TrInteresado interesado = new TrInteresado();
        interesado.setREFINTERESADO(new TpoPK(rs.getBigDecimal("X_INTE")));
        interesado.setTIPOIDENT(rs.getString("TIID_C_ABREVIATURA"));
        interesado.setNUMIDENT(rs.getString("T_IDENTIFICADOR"));        
        interesado.setAPELLIDO1(rs.getString("T_APELLIDO1"));
        interesado.setAPELLIDO2(rs.getString("T_APELLIDO2"));
        interesado.setNOMBRE(rs.getString("T_NOMBRE"));
        interesado.setSEXO(rs.getString("V_SEXO"));
        interesado.setDIGCONTROL(rs.getString("T_DIGITO_CONTROL"));
        interesado.setCIWA(rs.getString("C_CIWA"));
        interesado.setFECHANACIM(rs.getTimestamp("F_NACIMIENTO"));
        interesado.setFECHABAJA(rs.getTimestamp("F_BAJA"));
        interesado.setNUMREGMER(rs.getString("T_NUM_RM"));
        interesado.setFECHARCA(rs.getTimestamp("F_RCA"));
        interesado.setEPIGRAFEIAE(rs.getString("T_EPIGRAFE_IAE"));
        interesado.setEPIGRAFECNAE(rs.getString("T_EPIGRAFE_CNAE"));
        interesado.setCOMENTARIOS(rs.getString("T_COMENTARIOS"));
        interesado.setTIPOORGZ(rs.getString("TORZ_C_TIPO_ORGZ"));  
        interesado.setANAGRAMAFISCAL(rs.getString("C_ANAGRAMA_FISCAL"));
        interesado.setREFDATOCONT(new TpoPK(rs.getBigDecimal("DACO_X_DACO")));
        interesado.setOTROSDATOS(rs.getString("OTROS"));
        lst.add(interesado);
      }
      rs.close();
      pstmt.close();
      
      arrayInte = new TrInteresado[lst.size()];
      arrayInte = (TrInteresado[])lst.toArray(arrayInte);
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }

    // The result may be shorter than idInteresados and is empty when no key matches.
    return arrayInte;
  }
}
