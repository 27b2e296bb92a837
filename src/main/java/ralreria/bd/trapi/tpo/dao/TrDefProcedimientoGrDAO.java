/*
 * Stores, changes, deletes and reads rows of TR_DEFPROCS_GR, each holding a diagram description
 * and the key of its TrDefProcedimiento, through the Conexion given at construction. Each method
 * first rejects a null connection, then builds its SQL text and binds parameters in placeholder
 * order before running it. On success the method closes its own statement. On failure
 * RecursosBDUtil closes it and the exception is rethrown wrapped in TrException. Inserting takes
 * its key from the TR_S_DDPG sequence and writes it back into the object, while reading rebuilds
 * objects whose nested procedure carries only its key.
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
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrDefProcedimientoGr;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

final public class TrDefProcedimientoGrDAO  implements Serializable {

  private static final long serialVersionUID = -9138274497368804981L;
  /**
   * Used by all four methods; it is checked for null at the start of each call rather than here.
   */
  private Conexion conexion = null;

  /**
   * The debug flag of this logger is passed to TrUtil.createPreparedStatement and also guards each
   * cast to LoggableStatement.
   */
  private final Log log = new Log(getClass().getName());
  
  /**
   * Contructor a partir de una conexion a BBDD
   */
  public TrDefProcedimientoGrDAO(Conexion con) {
    
    // A null connection is accepted here; every method then throws TrException before any database
    // work.
    conexion = con;
  }
    
    
  /**
   * Returns the new key, which is also set on defProcGr, or a zero key when no row was inserted; a
   * null defProcGr or procedure reference causes a NullPointerException that the catch rethrows as
   * TrException.
   */
  public TpoPK insertarDefProcedimientoGr(TrDefProcedimientoGr defProcGr) throws TrException  {
    
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    // Starts at zero so that the no-row path returns a zero key instead of null.
    TpoPK idDefProc = new TpoPK(BigDecimal.valueOf(0));
    
    String methodName = "insertarDefProcedimientoGr(TrDefProcedimientoGr)";
    
    if (log.isInfoEnabled()) {
    	log.info("Dentro del método "+methodName, methodName);
    	StringBuffer sb = new StringBuffer("Parámetros :: ");
    	sb.append("defProcGr : ").append(defProcGr);
    	log.info(sb.toString(), methodName);
    }
    
    try  {

      
      // The key is taken from the sequence before the INSERT so the same value can be bound,
      // written back and returned.
      idDefProc.setPkVal(conexion.obtenerValorSecuencia("TR_S_DDPG"));
      
      if (log.isDebugEnabled()) {
    	  log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_DDPG\")", methodName);
    	  log.debug("Valor de la secuencia: "+idDefProc, methodName); 		  
      }
      
      StringBuffer query = new StringBuffer("INSERT INTO TR_DEFPROCS_GR ");
      query.append("(X_DDPG,D_DIAGRAMA,TIEV_X_TIEV) ");
      query.append("VALUES (?,?,?)");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      // Bind order must follow the column list X_DDPG, D_DIAGRAMA, TIEV_X_TIEV.
      int index = 1;
      pstmt.setBigDecimal(index++, idDefProc.getPkVal());
      pstmt.setString(index++, defProcGr.getDESCDIAGRAMA());
      pstmt.setBigDecimal(index++, defProcGr.getDEFPROCC().getREFDEFPROC().getPkVal());

      
      // The cast is guarded by the same debug flag that was passed when the statement was created.
      if (log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

      int n = pstmt.executeUpdate();
      // Closed here on the success path; the catch closes it through RecursosBDUtil instead.
      pstmt.close();

      // Only a reported row writes the key into defProcGr; for example, sequence value 57 with n =
      // 1 returns key 57 and sets it on the object.
      if (n > 0)  {
        if (log.isDebugEnabled()) log.debug("return "+idDefProc, methodName);
    	defProcGr.setREFDEFPROCGR(idDefProc);
        return idDefProc;
      }
      
      // With n = 0 the sequence value is discarded, the caller gets key 0 and defProcGr keeps its
      // previous reference.
      idDefProc.setPkVal(BigDecimal.valueOf(0));
      
    }
    
    catch(Exception ex)  {
      
      if (log.isErrorEnabled()) log.error(ex);
      // The statement may still be open if binding or execution failed; no result set exists in
      // this method, hence null.
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      throw new TrException(ex.getMessage(), ex);
    }
    if (log.isDebugEnabled()) log.debug("return "+idDefProc, methodName);
    return idDefProc;
  }

  /**
   * Overwrites the description and procedure key of the row whose X_DDPG equals defProcGr's own
   * key and returns the number of rows changed, which is 0 when no row has that key.
   */
  public int modificarDefProcedimientoGr(TrDefProcedimientoGr defProcGr) throws TrException  {

    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    
    String methodName = "modificarDefProcedimientoGr(TrDefProcedimientoGr)";
    
    if (log.isInfoEnabled()) {
	    log.info("Dentro del método "+methodName, methodName);
	    StringBuffer sb = new StringBuffer("Parámetros :: ");
	    sb.append("defProcGr : ").append(defProcGr);
	    log.info(sb.toString(), methodName);
    }
    
    try  {
    	
        StringBuffer query = new StringBuffer("UPDATE TR_DEFPROCS_GR ");
        query.append("SET D_DIAGRAMA = ?, ");
        query.append("TIEV_X_TIEV = ? ");           
        query.append("WHERE X_DDPG = ?");              

        pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

        // Parameters follow the SET list and end with the key used by the WHERE clause.
        int index = 1;
        pstmt.setString(index++, defProcGr.getDESCDIAGRAMA());
        pstmt.setBigDecimal(index++, defProcGr.getDEFPROCC().getREFDEFPROC().getPkVal());
        pstmt.setBigDecimal(index++, defProcGr.getREFDEFPROCGR().getPkVal());

        if (log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

        int n = pstmt.executeUpdate();
        pstmt.close();
        return n;
    }

    catch(Exception ex)  {

        if (log.isErrorEnabled()) log.error(ex);
        RecursosBDUtil.cerrarRecursos(pstmt, null);
        throw new TrException(ex.getMessage(), ex);
    }
     
  }
  
  /**
   * Deletes by key and returns the number of rows removed, which is 0 if the key is absent; a null
   * idDefProc ends as TrException.
   */
  public int eliminarDefProcedimientoGr(TpoPK idDefProc) throws TrException  {

    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    
    String methodName = "eliminarDefProcedimientoGr(TpoPK)";
    
    if (log.isInfoEnabled()) {
    	log.info("Dentro del método "+methodName, methodName);
    	StringBuffer sb = new StringBuffer("Parámetros :: ");
    	sb.append("idDefProc : ").append(idDefProc);
    	log.info(sb.toString(), methodName);
    }
    
    try  {

        StringBuffer query = new StringBuffer("DELETE FROM TR_DEFPROCS_GR ");
        query.append("WHERE X_DDPG = ?");

        pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

        pstmt.setBigDecimal(1, idDefProc.getPkVal());
        
        if (log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

        int n = pstmt.executeUpdate();
        pstmt.close();
        
        
        return n;
    }

    catch(Exception ex)  {

        if (log.isErrorEnabled()) log.error(ex);
        RecursosBDUtil.cerrarRecursos(pstmt, null);
        throw new TrException(ex.getMessage(), ex);
    }
     
  }
  
  /**
   * Returns the matching rows as an array; the generated conditions, the optional key filter and
   * the generated ordering are combined in one query.
   */
  public TrDefProcedimientoGr[] obtenerDefProcedimientoGr(TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException  {

    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = "";
    String strOrderBy = "";
    TrDefProcedimientoGr[] arrayDefProc = null;

    // A null key is replaced so that getPkVal can be called below; the key filter then depends on
    // the value this empty TpoPK returns.
    if(idDefProc==null){
      idDefProc = new TpoPK();
    }
    
    String methodName = "obtenerDefProcedimientoGr(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    
    if (log.isInfoEnabled()) {
    	log.info("Dentro del método "+methodName, methodName);
    	StringBuffer sb = new StringBuffer("Parámetros :: ");
    	sb.append("idDefProc : ").append(idDefProc);
    	log.info(sb.toString(), methodName);
    }
    
    try  {
      
      ArrayList listaParametros = new ArrayList();
      
      // generarWhere fills listaParametros with values for its own placeholders, which come first
      // in the query text and so must be bound first.
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      
      if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      
      if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      
      StringBuffer query = new StringBuffer("SELECT X_DDPG, ");
      query.append("D_DIAGRAMA, ");
      query.append("TIEV_X_TIEV ");
      query.append("FROM TR_DEFPROCS_GR ");
      query.append(strWhere);
      // Without generated conditions the key filter opens the WHERE clause; otherwise it is joined
      // to them with AND.
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      // Both placeholders receive the same key: with a null value the second test is true for
      // every row, so all rows pass; with 12, only rows where X_DDPG = 12 match.
      query.append("(X_DDPG = ? OR ? IS NULL) ");
      query.append(strOrderBy);

      int indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // Returns the next free index, so the key parameters follow the WHERE parameters; two
      // generated parameters leave indice at 3, binding the key at positions 3 and 4.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

      pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
      pstmt.setBigDecimal(indice++, idDefProc.getPkVal());

      if (log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

      rs = pstmt.executeQuery();

      while(rs.next())  {
      
        TrDefProcedimientoGr defProcGr = new TrDefProcedimientoGr();
        
        defProcGr.setREFDEFPROCGR(new TpoPK(rs.getBigDecimal("X_DDPG")));
        defProcGr.setDESCDIAGRAMA(rs.getString("D_DIAGRAMA")); 
        
        // Only the key of the related procedure is read; its other fields are not loaded here.
        TrDefProcedimiento defProc = new TrDefProcedimiento();
        defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
        defProcGr.setDEFPROC(defProc);
        
        lst.add(defProcGr);
      }
      
      rs.close();
      pstmt.close();
      

      // The list is copied into a presized array, so zero rows give a zero-length array rather
      // than null.
      arrayDefProc = new TrDefProcedimientoGr[lst.size()];
      arrayDefProc = (TrDefProcedimientoGr[])lst.toArray(arrayDefProc);

      return arrayDefProc;
    }
    
    catch(Exception ex)  {

        if (log.isErrorEnabled()) log.error(ex);
        // The result set is null if the failure happened before the query ran.
        RecursosBDUtil.cerrarRecursos(pstmt, rs);
	     throw new TrException(ex.getMessage(), ex);
    }
   }

}
