/*
 * Reads and writes rows of TR_BLOQPEREVOL_X_PERFILES through the Conexion given at construction,
 * building one parameterised statement per call. Insertion binds six key columns from a
 * TrBloquePermitidoPerfil and reports three of them back through caller-supplied TpoPK holders.
 * Deletion always filters on BXTE_X_TIEV and narrows by profile and block only when those keys
 * carry a value. The query joins an optional generated WHERE and ORDER BY with three nullable key
 * filters. Each method checks the connection, logs its parameters at info level, rethrows failures
 * as TrException and releases resources in a finally block.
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
import ralreria.bd.trapi.tpo.TrBloquePermitidoPerfil;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * DAO de bloque_permitido_perfil
 */
public final class TrBloquePermitidoPerfilDAO implements  Serializable {

  /**
   * Version para serializacion
   */
  private static final long serialVersionUID = -2447953155534158399L;

  /**
   * Conexion asociada al DAO
   */
  private Conexion conexion = null;

  /**
   * Logger para imprimir mensajes
   */
  private final Log log = new Log(this.getClass().getName());

  /**
   * Constructor
   *
   * @param conexion Conexion
   */
  public TrBloquePermitidoPerfilDAO(Conexion conexion) {
    // Only stores the wrapper; a null one is accepted here and rejected later, when a method is
    // called.
    this.conexion = conexion;
  }


  /**
   * insertarBloquePermitidoPerfil
   *
   * @param blq Objecto TrBloquePermitidoPerfil con los datos a insertar
   *                  TR_BLOQPEREVOL_X_PERFILES (PEUS_X_PEUS, BXTE_X_TIEV, BXTE_X_FASE,
   *                  BXTE_X_BLOQ_INI, BXTE_X_BLOQ_FIN, BXTE_X_BLPE)
   * @param idPerUs Identificador de perfil de usuario
   * @param idDefProc Identificador de definicion de procedimiento
   * @param idBlqPer Identificador de bloque
   * @throws TrException En caso de error
   */
  public void insertarBloquePermitidoPerfil(TrBloquePermitidoPerfil blq, TpoPK idPerUs, TpoPK idDefProc, TpoPK idBlqPer) throws TrException {
    // Without the wrapper there is nothing to call getConexion on, so every method fails early
    // with TrException.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    // Resets the out-parameters to 0 before anything can fail, so after an exception or an insert
    // that affects no rows they read 0, not stale values. This runs before the try, so a null
    // holder raises a plain NullPointerException rather than TrException.
    idPerUs.setPkVal(BigDecimal.valueOf(0));
    idDefProc.setPkVal(BigDecimal.valueOf(0));
    idBlqPer.setPkVal(BigDecimal.valueOf(0));
    
    final String methodName = "insertarBloquePermitidoPerfil(TrBloquePermitidoPerfil, TpoPK, TpoPK, TpoPK)";
    
    if (log.isInfoEnabled()){
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
      sb.append("blq : ").append(blq);
      log.info( sb.toString(), methodName);
    }
    
    try {
      StringBuffer query = new StringBuffer("INSERT  INTO  TR_BLOQPEREVOL_X_PERFILES ");
      query.append("(PEUS_X_PEUS, BXTE_X_TIEV, BXTE_X_FASE, ");
      query.append("BXTE_X_BLOQ_INI, BXTE_X_BLOQ_FIN, BXTE_X_BLPE) ");
      query.append("VALUES (?,?,?,?,?,?)");
      // The debug flag passed here is the same one that guards the cast to LoggableStatement
      // below.
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int index = 1;
      // The bind order must match the column list: profile, definition (BXTE_X_TIEV), phase, start
      // block, end block, permitted block. The profile key is read two levels deep, so
      // getPERFILUSU() and its reference must both be set.
      pstmt.setBigDecimal(index++, blq.getPERFILUSU().getREFPERFILUSU().getPkVal());
      pstmt.setBigDecimal(index++, blq.getREFDEFPROC().getPkVal());
      pstmt.setBigDecimal(index++, blq.getREFFASE().getPkVal());
      
      // The start block is the only optional reference, and without it BXTE_X_BLOQ_INI is stored
      // as NULL. A missing reference anywhere else fails inside the try and surfaces as
      // TrException.
      if (blq.getREFBLOQUEINI() != null) {
        pstmt.setBigDecimal(index++, blq.getREFBLOQUEINI().getPkVal());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      
      pstmt.setBigDecimal(index++, blq.getREFBLOQUEFIN().getPkVal());
      pstmt.setBigDecimal(index++, blq.getREFBLOQUEPER().getPkVal());
      
      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      
      // n is the affected-row count, 1 for a single-row INSERT ... VALUES that succeeds.
      int n = pstmt.executeUpdate();    
      // The finally block also hands pstmt to RecursosBDUtil.cerrarRecursos, so the statement is
      // passed there on every path, including failures before this line.
      pstmt.close();
      
      // Holders are filled only when a row was written. For example, profile 7, definition 3 and
      // block 12 leave idPerUs=7, idDefProc=3 and idBlqPer=12. The phase and end-block keys are
      // not reported back.
      if (n > 0) {
        idPerUs.setPkVal(blq.getPERFILUSU().getREFPERFILUSU().getPkVal());
        idDefProc.setPkVal(blq.getREFDEFPROC().getPkVal());
        idBlqPer.setPkVal(blq.getREFBLOQUEPER().getPkVal());
      }
      
    } catch (Exception ex) {
      if (log.isErrorEnabled())
        log.error(ex); 
      // Keeps the original exception as the cause, whether it came from SQL or from a missing
      // nested reference.
      throw new TrException(ex.getMessage(), ex);
      
    }    
    finally {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
    }
    // Reached only on success, because every failure has already thrown.
    if (log.isDebugEnabled()){
      StringBuffer strOut = new StringBuffer("return ");
      strOut.append("idPerUs : ").append(idPerUs);
      strOut.append(" idDefProc : ").append(idDefProc);
      strOut.append(" idBlqPer : ").append(idBlqPer);
      log.debug(strOut.toString());
    } 
  }
  
  
  /**
   * eliminarBloquePermitidoPerfil
   *
   * @param idPerUs Identificador de perfil de usuario
   * @param idDefProc Identificador de definicion de procedimiento
   * @param idBlqPer Identificador de bloque
   * @return int n\u00famero de filas afectadas
   * @throws TrException En caso de error
   */
  public int eliminarBloquePermitidoPerfil(TpoPK idPerUs, 
                                           TpoPK idDefProc, 
                                           TpoPK idBlqPer) throws TrException 
  {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    
    final String methodName = "eliminarBloquePermitidoPerfil(TpoPK, TpoPK,  TpoPK)";
    
    if (log.isInfoEnabled()) {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
      sb.append("idPerUs : ").append(idPerUs);
      sb.append(" idDefProc : ").append(idDefProc);
      sb.append(" idBlqPer : ").append(idBlqPer);
      log.info(sb.toString(), methodName);
    }
    
    try {    
      // BXTE_X_TIEV is always filtered and idDefProc is always bound. A null idDefProc therefore
      // fails as TrException. A holder with a null value binds SQL NULL, which no row equals, so
      // nothing is deleted.
      StringBuffer query = new StringBuffer("DELETE FROM TR_BLOQPEREVOL_X_PERFILES ");
      query.append("WHERE BXTE_X_TIEV = ? ");
      
      // The profile and block filters are added only when the holder and its value are non-null,
      // so omitting them widens the delete. With only definition 3 given, every row for definition
      // 3 is removed, whatever the profile or block.
      if (idPerUs != null && idPerUs.getPkVal() != null) {
        query.append("AND PEUS_X_PEUS = ? ");
      }  
      
      if (idBlqPer != null && idBlqPer.getPkVal() != null) {
        query.append("AND BXTE_X_BLPE = ? ");
      }
      
      int i = 1;        
      pstmt =TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setBigDecimal(i++, idDefProc.getPkVal());
      
      // Uses the same conditions in the same order as the SQL built above, keeping placeholders
      // aligned. With both filters, the indices are 1 definition, 2 profile, 3 block. With only
      // the block, it takes index 2.
      if (idPerUs != null && idPerUs.getPkVal() != null) {
        pstmt.setBigDecimal(i++ , idPerUs.getPkVal());
      }
      
      if (idBlqPer != null && idBlqPer.getPkVal() != null) {
        pstmt.setBigDecimal(i++, idBlqPer.getPkVal());
      }
         
      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      
      int n = pstmt.executeUpdate();   
      pstmt.close();        
      return n;
      
    } catch (Exception ex) {      
      if (log.isErrorEnabled()) 
        log.error(ex); 
      throw new TrException(ex.getMessage(), ex);      
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
    }
  }
  
  
  /**
   * obtenerBloquePermitidoPerfil
   *
   * @param idPerUs Identificador de perfil usuario
   * @param idDefProc Identificador de definicion de procedimiento
   * @param idBlqPer Identificador bloque
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @return TrBloquePermitidoPerfil[] Objetos TrBloquesPermitidoPerfil resultantes de la consulta 
   *                  (PEUS_X_PEUS, BXTE_X_TIEV, BXTE_X_FASE, BXTE_X_BLPE, BXTE_X_BLOQ_INI, BXTE_X_BLOQ_FIN).
   * @throws TrException En caso de error
   */
  public TrBloquePermitidoPerfil[] obtenerBloquePermitidoPerfil(TpoPK idPerUs, 
                                                                TpoPK idDefProc, 
                                                                TpoPK idBlqPer, 
                                                                ClausulaWhere where, 
                                                                ClausulaOrderBy orderBy) 
                                                                throws TrException 
  {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();      
    PreparedStatement pstmt = null;
    ResultSet rs = null;        
    ArrayList lst = new ArrayList(); 
    String strWhere = "";
    String strOrderBy = "";        
    TrBloquePermitidoPerfil[] arrayBlq = null;
    
    // Null holders are replaced so getPkVal can be called below without null checks.
    if (idPerUs == null) {
      idPerUs = new TpoPK();
    }      
    if (idDefProc == null) {
      idDefProc = new TpoPK();
    }
    if (idBlqPer == null) {
      idBlqPer = new TpoPK();
    }
    
    final String methodName = "obtenerBloquePermitidoPerfil(TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
    
    if (log.isInfoEnabled()) {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      
      StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
      sb.append("idPerUs : ").append(idPerUs);
      sb.append(" idDefProc : ").append(idDefProc);
      sb.append(" idBlqPer : ").append(idBlqPer);
      log.info(sb.toString(), methodName);
    }    
    
    try {       
      ArrayList listaParametros = new ArrayList();
      // Builds the caller's clause text and collects its bind values in listaParametros. These are
      // bound first because their placeholders come before the fixed filters in the SQL.
      strWhere = GeneradorWhere.generarWhere(where, listaParametros) ;      
      
      if (log.isDebugEnabled())
        log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);  
      
      if (log.isDebugEnabled())
        log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", 
                  methodName);                 
      
      StringBuffer query = new StringBuffer("SELECT PEUS_X_PEUS, ") ;
      query.append("BXTE_X_TIEV, ");
      query.append("BXTE_X_FASE, ");
      query.append("BXTE_X_BLPE, "); 
      query.append("BXTE_X_BLOQ_INI, ");
      query.append("BXTE_X_BLOQ_FIN ");
      query.append("FROM TR_BLOQPEREVOL_X_PERFILES ").append(strWhere);
      // An empty generated clause makes the fixed filters open the WHERE. A non-empty one is
      // joined with AND, so it must already contain its own WHERE keyword.
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      // Each key filter uses two placeholders bound to the same value, so a null key matches every
      // row. For example, idPerUs 7 gives PEUS_X_PEUS = 7 OR 7 IS NULL, which keeps only profile
      // 7.
      query.append("(PEUS_X_PEUS = ? OR ? IS NULL) "); 
      query.append("AND (BXTE_X_TIEV = ? OR ? IS NULL) ");
      query.append("AND (BXTE_X_BLPE = ? OR ? IS NULL) ");
      query.append(strOrderBy);       
      
      
      int indice = 1;   
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // Returns the next free index, so the six key bindings continue after the caller's
      // parameters. With two WHERE parameters, the keys take positions 3 to 8.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);   
      
      pstmt.setBigDecimal(indice++, idPerUs.getPkVal());
      pstmt.setBigDecimal(indice++, idPerUs.getPkVal());      
      pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
      pstmt.setBigDecimal(indice++, idDefProc.getPkVal());     
      pstmt.setBigDecimal(indice++, idBlqPer.getPkVal());
      pstmt.setBigDecimal(indice++, idBlqPer.getPkVal());     
      
      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      
      rs = pstmt.executeQuery();      
      
      // Builds one object per row. Every key is wrapped in a new TpoPK even when its column is
      // NULL, except the start block, which stays unset, mirroring how the insert stores it.
      while (rs.next()) { 
        TrBloquePermitidoPerfil blq = new TrBloquePermitidoPerfil();
        blq.setREFPERFILUSU(new TpoPK(rs.getBigDecimal("PEUS_X_PEUS")));        
        blq.setREFDEFPROC(new TpoPK(rs.getBigDecimal("BXTE_X_TIEV")));
        blq.setREFBLOQUEPER(new TpoPK(rs.getBigDecimal("BXTE_X_BLPE")));        
        blq.setREFFASE(new TpoPK(rs.getBigDecimal("BXTE_X_FASE")));        
        BigDecimal blqIni = rs.getBigDecimal("BXTE_X_BLOQ_INI");
        
        if (blqIni != null) {
          blq.setREFBLOQUEINI(new TpoPK(blqIni));
        }
        blq.setREFBLOQUEFIN(new TpoPK(rs.getBigDecimal("BXTE_X_BLOQ_FIN")));
        lst.add(blq);
      }
      
      rs.close();
      pstmt.close();      
      
      // A presized typed array makes toArray return TrBloquePermitidoPerfil[]. No rows yields a
      // zero-length array, never null.
      arrayBlq = new TrBloquePermitidoPerfil[lst.size()];
      arrayBlq = (TrBloquePermitidoPerfil[])lst.toArray(arrayBlq);      
      
      return arrayBlq;
      
    } catch (Exception ex) {
      if (log.isErrorEnabled())
        log.error(ex);
      throw new TrException(ex.getMessage(), ex);
    } finally {
      // Releases both the statement and the result set on success and on failure.
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
    }
  }  
}
