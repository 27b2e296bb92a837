/*
 * Creates, updates, deletes and queries rows of TR_CADUCIDADES through the Conexion given at
 * construction. Insertion draws the X_CADU key from sequence TR_S_CADU, applies fallback values
 * for unit, type and in-force flag, and writes the key back into the DTO. Modification rewrites
 * the same columns by key, and deletion removes by key. The query joins an optional generated
 * WHERE and ORDER BY with a nullable key filter and rebuilds each row as a TrCaducidad whose
 * transition and definition carry only their keys. Every method checks the connection first,
 * rethrows failures as TrException and releases resources in finally.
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
import ralreria.bd.trapi.tpo.TrCaducidad;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Acceso a datos de la tabla TR_CADUCIDADES
 */
public final class TrCaducidadDAO implements Serializable {

  /**
   * Version para serializacion
   */
  private static final long serialVersionUID = -3188000033552294552L;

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
  public TrCaducidadDAO(Conexion conexion) {
     // Only stores the wrapper; a null one is detected when a method runs.
     this.conexion = conexion;
  }


  /**
   * insertarCaducidad
   * 
   * @param caducidad DTO TrCaducidad con datos de caducidad
   *                  TR_CADUCIDADES (X_CADU, C_ABREVIATURA, D_DESCRIPCION,
   *                                  V_UNIDAD, N_UNIDADES, V_TIPO,
   *                                  L_VIGENTE, TRAN_X_TRAN, TIEV_X_TIEV)                                 
   * @return TpoPK Identificador de la caducidad
   * @throws TrException En caso de error
   */
  public TpoPK insertarCaducidad(TrCaducidad caducidad) throws TrException { 
    
    // With no wrapper there is no sequence or connection to use, so the method fails before doing
    // anything.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;   
    // Starts at 0 so that an insert affecting no rows returns key 0 rather than a sequence number.
    TpoPK idCadu = new TpoPK(BigDecimal.valueOf(0));

    final String methodName = "insertarCaducidad(TrCaducidad)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
      sb.append("caducidad : ").append(caducidad);
      log.info(sb.toString(), methodName); 
    }
        
    try {
      // Fetched inside the try, so a sequence failure is also reported as TrException. The key is
      // obtained before the INSERT because X_CADU is bound as its first value.
      idCadu.setPkVal(conexion.obtenerValorSecuencia("TR_S_CADU"));
      
      if (log.isDebugEnabled()){
    	  log.debug("Despu\u00e9s de ejecutar conexion.obtenerValorSecuencia(\"TR_S_CADU\")", methodName);
    	  log.debug("Valor de la secuencia: " + idCadu,methodName);
      }
      
      StringBuffer query = new StringBuffer("INSERT INTO TR_CADUCIDADES ");
      query.append("(X_CADU, C_ABREVIATURA, D_DESCRIPCION, ");
      query.append("V_UNIDAD, N_UNIDADES, V_TIPO, ");
      query.append("L_VIGENTE, TRAN_X_TRAN, TIEV_X_TIEV) ");
      query.append("VALUES  (?,?,?,?,?,?,?,?,?)");
      pstmt = TrUtil.createPreparedStatement(conn, query,log.isDebugEnabled());
      int index = 1;
      pstmt.setBigDecimal(index++, idCadu.getPkVal());
      pstmt.setString(index++, caducidad.getABREVIATURA());
      pstmt.setString(index++, caducidad.getDESCRIPCION());
      // Unit, type and in-force flag go through TrUtil.comprobarNulo with fallbacks "D", "P" and
      // "S". modificarCaducidad uses the same three fallbacks, so both places must change
      // together.
      pstmt.setString(index++, TrUtil.comprobarNulo(caducidad.getUNIDAD(), "D"));
      // setInt takes a primitive int, so the unit count is never bound as SQL NULL by this
      // statement.
      pstmt.setInt(index++, caducidad.getNUMUNIDADES());
      pstmt.setString(index++, TrUtil.comprobarNulo(caducidad.getTIPO(), "P"));
      pstmt.setString(index++, TrUtil.comprobarNulo(caducidad.getVIGENTE(), "S"));
      // The transition and definition keys are read through nested objects that must be set. A
      // missing one fails inside the try and becomes TrException.
      pstmt.setBigDecimal(index++, caducidad.getTRANSICION().getREFTRANSICION().getPkVal());
      pstmt.setBigDecimal(index++, caducidad.getDEFPROC().getREFDEFPROC().getPkVal());
      
      if (log.isDebugEnabled())
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
          
      int n = pstmt.executeUpdate();
      pstmt.close();
      // On success, the DTO and the return value share the same TpoPK instance. For example,
      // sequence value 42 yields X_CADU 42, and caducidad.getREFCADUCIDAD() returns that same
      // holder.
      if (n > 0) {
        if (log.isDebugEnabled())
          log.debug("return "+ idCadu, methodName);
        caducidad.setREFCADUCIDAD(idCadu);
        return idCadu;
      } 
      
      // If no row was written, the key goes back to 0 and the DTO is left unchanged; control then
      // falls past finally to the final return.
      idCadu.setPkVal(BigDecimal.valueOf(0));      
      
    } catch (Exception ex) {
      if (log.isErrorEnabled())
          log.error(ex);
      
      throw new TrException(ex.getMessage(), ex);
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
    }
    // Reached only in the no-row case, since success returns early and failures throw.
    if (log.isDebugEnabled())
      log.debug("return "+ idCadu, methodName);
    return idCadu;    
  }   
  
  
  /**
   * modificarCaducidad
   * 
   * @param caducidad DTO TrCaducidad con datos de caducidad
   *                  TR_CADUCIDADES (X_CADU, C_ABREVIATURA, D_DESCRIPCION,
   *                                  V_UNIDAD, N_UNIDADES, V_TIPO,
   *                                  L_VIGENTE, TRAN_X_TRAN, TIEV_X_TIEV)                                 
   * @return int n\u00famero de filas afectadas
   * @throws TrException En caso de error
   */
  public int modificarCaducidad(TrCaducidad caducidad) throws TrException {  
    
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;  
    
    final String methodName = "modificarCaducidad(TrCaducidad)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
      sb.append("caducidad : ").append(caducidad);
      log.info(sb.toString(), methodName); 
    }
    try {
      // Every non-key column is overwritten. A null abbreviation or description becomes SQL NULL,
      // while null unit, type or flag take the fallbacks, so nothing keeps its previous value.
      StringBuffer query = new StringBuffer("UPDATE TR_CADUCIDADES ");
      query.append("SET C_ABREVIATURA = ?, ");
      query.append("D_DESCRIPCION = ?, ");
      query.append("V_UNIDAD = ?, ");
      query.append("N_UNIDADES = ?, ");
      query.append("V_TIPO = ?, ");
      query.append("L_VIGENTE = ?, ");
      query.append("TRAN_X_TRAN = ?, ");
      query.append("TIEV_X_TIEV = ? ");
      query.append("WHERE X_CADU = ?");
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int index = 1;
      pstmt.setString(index++, caducidad.getABREVIATURA());
      pstmt.setString(index++, caducidad.getDESCRIPCION());
      pstmt.setString(index++, TrUtil.comprobarNulo(caducidad.getUNIDAD(), "D"));
      pstmt.setInt(index++, caducidad.getNUMUNIDADES());
      pstmt.setString(index++, TrUtil.comprobarNulo(caducidad.getTIPO(), "P"));
      pstmt.setString(index++, TrUtil.comprobarNulo(caducidad.getVIGENTE(), "S"));
      pstmt.setBigDecimal(index++, caducidad.getTRANSICION().getREFTRANSICION().getPkVal());
      pstmt.setBigDecimal(index++, caducidad.getDEFPROC().getREFDEFPROC().getPkVal());
      // The key is bound last to match the trailing WHERE X_CADU = ?. getREFCADUCIDAD() must be
      // set, for example by insertarCaducidad or obtenerCaducidad.
      pstmt.setBigDecimal(index++, caducidad.getREFCADUCIDAD().getPkVal());   
      
      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      
      int n = pstmt.executeUpdate();
      pstmt.close();    
      
      // A result of 0 means no row had that key; that case raises no exception.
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
   * eliminarCaducidad
   * 
   * @param idCadu Identificador de caducidad
   * @return int n\u00famero de filas afectadas
   * @throws TrException En caso de error
   */
  public int eliminarCaducidad(TpoPK idCadu) throws TrException {
    
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;  
    
    final String methodName = "eliminarCaducidad(TpoPK)";
    if (log.isInfoEnabled()) {
        log.info("Dentro del m\u00e9todo " + methodName, methodName);
        StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
        sb.append("idCadu : ").append(idCadu);
        log.info(sb.toString(), methodName); 
      }  
    
    try {
      StringBuffer query = new StringBuffer("DELETE FROM TR_CADUCIDADES ");
      query.append("WHERE X_CADU = ?");
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // A null idCadu fails inside the try and becomes TrException. A holder with a null value
      // matches no row, so the method returns 0.
      pstmt.setBigDecimal(1, idCadu.getPkVal());
      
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
   * obtenerCaducidad
   * 
   * @param idCadu Identificador de caducidad
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @return TrCaducidad[] Objetos TrCaducidad resultantes de la consulta                  
   * @throws TrException En caso de error
   */
  public TrCaducidad[] obtenerCaducidad(TpoPK idCadu, 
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
    TrCaducidad[] arrayCaduc = null;
    
    // Substitutes an empty holder so getPkVal can be bound below without a null check.
    if (idCadu == null) {
      idCadu = new TpoPK();
    }     
    
    final String methodName = "obtenerCaducidad(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    
    if (log.isInfoEnabled()) {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
        
      StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
      sb.append("idCadu : ").append(idCadu);
      log.info(sb.toString(), methodName);
    }   
    
    try {
      ArrayList listaParametros = new ArrayList();
      // Fills listaParametros with the bind values of the caller's clause; they must be bound
      // before the key filter, whose placeholders follow them.
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);      
      
      if (log.isDebugEnabled())
        log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);  
      
      if (log.isDebugEnabled())
        log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", 
                    methodName);         
      
      StringBuffer query = new StringBuffer("SELECT X_CADU, C_ABREVIATURA, ");
      query.append("D_DESCRIPCION, ");
      query.append("V_UNIDAD, N_UNIDADES, ");
      query.append("V_TIPO, L_VIGENTE, ");
      query.append("TRAN_X_TRAN, TIEV_X_TIEV ");
      query.append("FROM TR_CADUCIDADES ").append(strWhere);      
      // A non-empty generated clause is joined with AND, so it must already begin with WHERE.
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      // With a null key, both placeholders are null, so every row passing the generated clause is
      // returned. With key 42, only X_CADU 42 qualifies.
      query.append("(X_CADU = ? OR ? IS NULL) ");      
      query.append(strOrderBy);      
      
      int indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query,log.isDebugEnabled());
      // The next free index lets the key follow the caller's parameters; with one WHERE parameter,
      // the key fills positions 2 and 3.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
      pstmt.setBigDecimal(indice++, idCadu.getPkVal());        
      pstmt.setBigDecimal(indice++, idCadu.getPkVal());    
      
      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      
      rs = pstmt.executeQuery();      
      
      while (rs.next()) { 
        TrCaducidad cadu = new TrCaducidad();        
        cadu.setREFCADUCIDAD(new TpoPK(rs.getBigDecimal("X_CADU")));
        cadu.setABREVIATURA(rs.getString("C_ABREVIATURA"));
        cadu.setDESCRIPCION(rs.getString("D_DESCRIPCION"));        
        cadu.setUNIDAD(rs.getString("V_UNIDAD"));        
        // getInt returns 0 for SQL NULL, so a NULL N_UNIDADES comes back as 0.
        cadu.setNUMUNIDADES(new Integer(rs.getInt("N_UNIDADES")));
        cadu.setTIPO(rs.getString("V_TIPO"));
        cadu.setVIGENTE(rs.getString("L_VIGENTE"));
        
        // A\u00f1adimos la transicion
        TrTransicion trans = new TrTransicion();
        // Only the key of the transition and of the procedure definition is filled. Their other
        // fields are not loaded by this query.
        trans.setREFTRANSICION(new TpoPK(rs.getBigDecimal("TRAN_X_TRAN")));         
        cadu.setTRANSICION(trans);             
       
        
        // A\u00f1adir la definicion de procedimiento
        TrDefProcedimiento defProc = new TrDefProcedimiento();
        defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
        cadu.setDEFPROC(defProc);       
        
        lst.add(cadu);
      }

      rs.close();
      pstmt.close();
      
      // A presized typed array gives a TrCaducidad[]; no matching rows returns a zero-length
      // array, not null.
      arrayCaduc = new TrCaducidad[lst.size()];
      arrayCaduc = (TrCaducidad[])lst.toArray(arrayCaduc);
      
      return arrayCaduc;
    } catch (Exception ex) {
      if (log.isErrorEnabled())
        log.error(ex);
          
      throw new TrException(ex.getMessage(), ex);
    } finally {
      // Releases the statement and the result set whether the query succeeded or threw.
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
    }
  }

}
