/*
 * Stores and reads document templates in the TR_PLANTILLAS table through a Conexion held by the
 * instance. Inserting takes the next key from the TR_S_PLAN sequence and writes it back into the
 * template, while update and delete find a row by its X_PLAN key. Two queries build TrPlantilla
 * arrays, each template carrying a TrSistema, and they add the caller's WHERE and ORDER BY
 * fragments, whose values are bound before the method's own. Every method checks the connection
 * first, builds its SQL in a StringBuffer and binds values in placeholder order. When an exception
 * is caught, it closes the statement (and any result set) and rethrows the error wrapped in
 * TrException.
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
import ralreria.bd.trapi.tpo.TrPlantilla;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase para acceder a las plantillas de documentos
 */
public final class TrPlantillaDAO implements Serializable {

  private static final long serialVersionUID = 1747779355559325763L;

  /**
   * Set by the constructor; when it is null, every public method throws TrException before any SQL
   * is built.
   */
  private Conexion conexion = null;
  /**
   * Besides logging, its debug level is passed to TrUtil.createPreparedStatement, and only under
   * that same flag do the methods cast the statement to LoggableStatement to log the SQL with its
   * bound values.
   */
  private final Log log = new Log(getClass().getName());

  /**
   * Constructor que recibe la conexión
   * @param conexion Proporciona la conexión a BBDD
   */
  public TrPlantillaDAO(Conexion conexion){
    // The wrapper is kept rather than a JDBC Connection; each method calls getConexion() on it
    // when it runs.
    this.conexion = conexion;
  }

  /**
   * Añade una nueva plantilla de documento a BBDD
   *
   * @param plantilla Plantilla a añadir
   * @return TpoPK La PK asociada al objeto
   * @throws ralreria.exception.TrException Si se produce algún error
   */
  public TpoPK insertarPlantilla(TrPlantilla plantilla) throws TrException {
    // The check comes before the sequence is read, so with no connection no sequence value is
    // used.
    if (conexion == null){
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    // The key starts at zero and is zero again if the insert affects no row, so a zero key tells
    // the caller that nothing was stored.
    TpoPK idPlant = new TpoPK(BigDecimal.valueOf(0L));
    String methodName = "insertarPlantilla(TrPlantilla)";
    int n;

    if (log.isInfoEnabled()){
      log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("plantilla : ").append(plantilla);
      log.info(sb.toString(), methodName);
    }

    try{
      //Obtiene el siguiente valor de la secuencia
      idPlant.setPkVal(conexion.obtenerValorSecuencia("TR_S_PLAN"));
      if (log.isDebugEnabled()){
        log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_PLAN\")",
                  methodName);
        log.debug(new StringBuffer().append("Valor de la secuencia: ").append(idPlant).toString(),
                  methodName);
      }
      // Inserta la plantilla
      StringBuffer query = new StringBuffer("INSERT INTO TR_PLANTILLAS ");
      query.append("(X_PLAN, C_NOMBRE, D_DESCRIPCION, ");
      query.append("T_NOMB_INFORME, STMA_X_STMA) ");
      query.append("VALUES (?,?,?,?,?)");
      // The statement is created and then closed again on each call; nothing is cached between
      // calls.
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      // The values fill the columns in order: the sequence key, name, description, report name,
      // then the system key, which requires the template's TrSistema and its reference to be set.
      int index = 1;
      pstmt.setBigDecimal(index++,idPlant.getPkVal());
      pstmt.setString(index++,plantilla.getNOMBRE());
      pstmt.setString(index++,plantilla.getDESCRIPCION());
      pstmt.setString(index++,plantilla.getNOMBINFORME());
      pstmt.setBigDecimal(index++,plantilla.getSTMA().getREFSTMA().getPkVal());
      if (log.isDebugEnabled()){
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      n = pstmt.executeUpdate();
      // This closes the statement on the normal path; the catch block closes it only when an
      // exception skipped this line.
      pstmt.close();
      // If one or more rows were affected, the new key is stored in the template and returned.
      // Example: the sequence yields 42 and one row is inserted, so the template's reference
      // becomes 42 and 42 is returned.
      if (n>0){ // OK
        if (log.isDebugEnabled()){
          log.debug(new StringBuffer().append("return ").append(idPlant).toString(), methodName);
        }
        plantilla.setREFPLANTILLA(idPlant);
        return idPlant;
      }
      // This is reached only when no row was affected; the zeroed key is returned and the
      // template's reference is left unchanged.
      idPlant.setPkVal(BigDecimal.valueOf(0L));
    } catch (Exception ex){
      // Any failure here, including a null template or a missing system, is logged and rethrown as
      // TrException with the original message and cause.
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled()){
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    if (log.isDebugEnabled()){
      log.debug(new StringBuffer().append("return ").append(idPlant).toString(), methodName);
    }
    return idPlant;
  } //insertarPlantilla

  /**
   * Modifica una plantilla de documento existente
   *
   * @param plantilla Nueva plantilla
   * @return int numero de registros modificados
   * @throws ralreria.exception.TrException Si se produce algún error
   */
  public int modificarPlantilla(TrPlantilla plantilla) throws TrException {
    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    String methodName = "modificarPlantilla(TrPlantilla)";
    int n;

    if (log.isInfoEnabled()){
      log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("plantilla : ").append(plantilla);
      log.info(sb.toString(), methodName);
    }

    // Modifica la plantilla de documento
    try {
      // The update overwrites all four data columns at once, so the caller must supply the full
      // template, not just the fields that changed.
      StringBuffer query = new StringBuffer("UPDATE TR_PLANTILLAS ");
      query.append("SET  C_NOMBRE = ?, ");
      query.append("D_DESCRIPCION = ?, ");
      query.append("T_NOMB_INFORME = ?, ");
      query.append("STMA_X_STMA = ? ");
      query.append("WHERE  X_PLAN  = ?");
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      // The placeholders are bound in the order they appear in the SQL: the SET values first, then
      // the template's own key for WHERE, which must be present.
      int index = 1;
      pstmt.setString(index++, plantilla.getNOMBRE());
      pstmt.setString(index++, plantilla.getDESCRIPCION());
      pstmt.setString(index++, plantilla.getNOMBINFORME());
      pstmt.setBigDecimal(index++, plantilla.getSTMA().getREFSTMA().getPkVal());
      pstmt.setBigDecimal(index++, plantilla.getREFPLANTILLA().getPkVal());
      if (log.isDebugEnabled()){
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      n = pstmt.executeUpdate();
      pstmt.close();
    } catch (Exception ex){
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled()){
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    // This is the number of affected rows; 0 means no template has that key and is not treated as
    // an error.
    return n;
  } //modificarPlantilla

  /**
   * Borra una plantilla existente
   *
   * @param idPlant Id de la plantilla
   * @return int numero de registros borrados
   * @throws ralreria.exception.TrException Si se produce algún error
   */
  public int eliminarPlantilla(TpoPK idPlant) throws TrException {
    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    String methodName = "eliminarPlantilla(TpoPK)";
    int n;

    if (log.isInfoEnabled()){
      log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idPlant : ").append(idPlant);
      log.info(sb.toString(), methodName);
    }

    // Realiza el borrado
    try {
      // The row is removed only by its key; nothing here checks whether other tables still refer
      // to the template.
      StringBuffer query = new StringBuffer("DELETE FROM TR_PLANTILLAS ");
      query.append("WHERE X_PLAN = ?");
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // A null idPlant fails on this line inside the try, so the caller receives it as a
      // TrException.
      pstmt.setBigDecimal(1, idPlant.getPkVal());
      if (log.isDebugEnabled()){
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }
      n = pstmt.executeUpdate();
      pstmt.close();
    } catch (Exception ex){
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled()){
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    // This returns the number of rows deleted, 0 when the key does not exist.
    return n;
  } //eliminarPlantilla

  /**
   * Obtiene todas las plantillas existentes en BBDD
   *
   * @param idPlant Id de la plantilla
   * @param where WHERE que se aplica a la sentencia
   * @param orderBy ORDER BY que se aplica a la sentencia
   * @return TrPlantilla[] Si  no se encuentra ninguna se devolverá un array sin objetos.
   * @throws ralreria.exception.TrException Si se produce algún error
   */
  public TrPlantilla[] obtenerPlantilla(TpoPK idPlant, ClausulaWhere where, ClausulaOrderBy orderBy) throws
      TrException {
    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst=new ArrayList();
    String strWhere="";
    String strOrderBy="";
    TrPlantilla[] arrayPlant=null;
    TrPlantilla plant;
    TrSistema stma;
    String methodName = "obtenerPlantilla(TpoPK, ClausulaWhere, ClausulaOrderBy)";

    // An empty TpoPK takes the place of null so that the binding below can call getPkVal without a
    // null check.
    if (idPlant==null)
      idPlant = new TpoPK();

    if (log.isInfoEnabled()){
      log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idPlant : ").append(idPlant);
      log.info(sb.toString(), methodName);
    }

    // Obtiene las plantillas existentes en BBDD
    try {
      // generarWhere fills this list with the values for its placeholders; they are bound first
      // because its fragment comes earlier in the SQL text than this method's conditions.
      ArrayList listaParametros = new ArrayList();
      strWhere=GeneradorWhere.generarWhere(where,listaParametros);
      if (log.isDebugEnabled()){
        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      }
      strOrderBy=GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled()){
        log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }

      StringBuffer query = new StringBuffer("SELECT X_PLAN, ");
      query.append("C_NOMBRE, ");
      query.append("D_DESCRIPCION, ");
      query.append("T_NOMB_INFORME, ");
      query.append("STMA_X_STMA, ");
      query.append("X_STMA, ");
      query.append("C_SISTEMA, ");
      query.append("D_SISTEMA ");
      query.append("FROM TR_PLANTILLAS, ");
      query.append("GN_SISTEMAS ");
      query.append(strWhere);
      // An empty generated fragment means no WHERE keyword was written, so one is added here;
      // otherwise this method's conditions are joined with AND. Example: with no filter the text
      // reads "FROM TR_PLANTILLAS, GN_SISTEMAS  WHERE (X_PLAN = ? OR ? IS NULL) AND ...".
      query.append(strWhere.equals("")?" WHERE ":" AND ");
      // The same key fills both placeholders: a non-null key limits the result to that template,
      // and a null value makes the test true for every row.
      query.append("(X_PLAN = ? OR ? IS NULL) AND ");
      // This inner join gives each row its system's code and description, and it drops any
      // template whose system has no row in GN_SISTEMAS.
      query.append("STMA_X_STMA = X_STMA ");
      query.append(strOrderBy);

      int indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // The call returns the next free index. Example: with two WHERE values it returns 3, and the
      // template key then fills positions 3 and 4.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
      pstmt.setBigDecimal(indice++,idPlant.getPkVal());
      pstmt.setBigDecimal(indice++,idPlant.getPkVal());

      if (log.isDebugEnabled()){
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }
      rs = pstmt.executeQuery();

      while (rs.next()) {
        plant=new TrPlantilla();
        // Unlike the other query, this one fills the system's code and description as well as its
        // key.
        plant.setREFPLANTILLA(new TpoPK(rs.getBigDecimal("X_PLAN")));
        plant.setNOMBRE(rs.getString("C_NOMBRE"));
        plant.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
        plant.setNOMBINFORME(rs.getString("T_NOMB_INFORME"));
        stma=new TrSistema();
        stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
        stma.setCODSTMA(rs.getString("C_SISTEMA"));
        stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
        plant.setSTMA(stma);
        lst.add(plant);
      } // while
      rs.close();
      pstmt.close();
      // Passing an array of the right size makes toArray return a TrPlantilla[]; with no rows the
      // result is an empty array, never null.
      arrayPlant = new TrPlantilla[lst.size()];
      arrayPlant=(TrPlantilla[])lst.toArray(arrayPlant);
    } catch (Exception ex){
      // The result set is passed too, since an error may occur after the query has opened it.
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled()){
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    return arrayPlant;
  } //obtenerPlantilla


  /**
   * Obtiene las plantillas de los documentos permitidos asociados a un tipo de evolución
   * @param idPlant Id de la plantilla
   * @param idDDP Id del tipo de evolución
   * @param where WHERE que se aplica a la sentencia
   * @param orderBy ORDER BY que se aplica a la sentencia
   * @return TrPlantilla[] Si  no se encuentra ninguna se devolverá un array sin objetos.
   * @throws ralreria.exception.TrException Si se produce algún error
   */
  public TrPlantilla[] obtenerPlantilla(TpoPK idPlant, TpoPK idDDP, ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException {
    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst=new ArrayList();
    String strWhere="";
    String strOrderBy="";
    TrPlantilla[] arrayPlant=null;
    TrPlantilla plant;
    TrSistema stma;
    String methodName = "obtenerPlantilla(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

    if (log.isInfoEnabled()){
      log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idPlant : ").append(idPlant);
      log.info(sb.toString(), methodName);
    }

    try {
      ArrayList listaParametros = new ArrayList();
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled()){
        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      }
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled()){
        log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }
      // DISTINCT is needed because the joins can reach the same template through several permitted
      // documents or link rows, which would otherwise repeat it.
      StringBuffer query = new StringBuffer("SELECT DISTINCT");
      query.append(" TR_PLANTILLAS.X_PLAN");
      query.append(",TR_PLANTILLAS.C_NOMBRE");
      query.append(",TR_PLANTILLAS.D_DESCRIPCION");
      query.append(",TR_PLANTILLAS.STMA_X_STMA");
      query.append(",TR_PLANTILLAS.T_NOMB_INFORME");
      query.append(" FROM TR_PLANTILLAS");
      query.append(",TR_TIPOS_DOCUMENTOS");
      query.append(",TR_DOCUMENTOS_PERMITIDOS");
      query.append(",TR_DOCPER_X_TIPOS_EVOL");
      query.append(strWhere);
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      //Operaciones de union de objetos
      query.append(" TR_DOCUMENTOS_PERMITIDOS.TIDO_X_TIDO = TR_TIPOS_DOCUMENTOS.X_TIDO");
      query.append(" AND TR_TIPOS_DOCUMENTOS.PLAN_X_PLAN = TR_PLANTILLAS.X_PLAN");
      query.append(" AND TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_FASE");
      query.append(" AND TR_DOCUMENTOS_PERMITIDOS.TIDO_X_TIDO = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_TIDO");
      query.append(" AND TR_TIPOS_DOCUMENTOS.STMA_X_STMA = TR_PLANTILLAS.STMA_X_STMA");
      //PARAMETROS
      if (idPlant != null) {
        query.append(" AND TR_PLANTILLAS.X_PLAN = ?");
      }
      if (idDDP != null) {
        query.append(" AND TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV = ?");
      }

      query.append(strOrderBy);

      int indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // The bind order is the WHERE fragment's values, then the template key, then the evolution
      // type key. Example: with no filter, no template key and evolution type 7, the single
      // placeholder at index 1 receives 7.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

      if (idPlant != null) {
        pstmt.setBigDecimal(indice++, idPlant.getPkVal());
      }
      if (idDDP != null) {
        pstmt.setBigDecimal(indice++, idDDP.getPkVal());
      }
      if (log.isDebugEnabled()){
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }
      rs = pstmt.executeQuery();

      // Only the system key is filled; this query does not select the system's code or
      // description, so they stay unset in the returned TrSistema.
      while (rs.next()) {
        plant=new TrPlantilla();
        plant.setREFPLANTILLA(new TpoPK(rs.getBigDecimal("X_PLAN")));
        plant.setNOMBRE(rs.getString("C_NOMBRE"));
        plant.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
        plant.setNOMBINFORME(rs.getString("T_NOMB_INFORME"));
        stma=new TrSistema();
        stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
        plant.setSTMA(stma);
        lst.add(plant);
      } // while
      rs.close();
      pstmt.close();
      arrayPlant=new TrPlantilla[lst.size()];
      arrayPlant=(TrPlantilla[])lst.toArray(arrayPlant);
    } catch (Exception ex){
      // Both resources are closed on failure, and the SQLException or other error is rethrown as
      // TrException.
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled()){
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    return arrayPlant;
  } //obtenerPlantilla

} //end class TrPlantillaDAO
