/*
 * Reads and writes rows of TR_CONDACC_X_BLOQPERTIPEVOS, which link a condition/action
 * (COAC_X_COAC), a process definition key (BXTE_X_TIEV) and a permitted block (BXTE_X_BLPE);
 * update and delete use those three columns together to pick rows. Every method takes the
 * java.sql.Connection from the shared Conexion given to the constructor and builds its statement
 * through TrUtil.createPreparedStatement. Each method closes its own statement and wraps any
 * failure in TrException. The insert writes the keys back into caller-supplied TpoPK holders,
 * while the update and delete return affected row counts. The query joins each row with its
 * TR_CONDICIONES_ACCIONES record and returns populated objects.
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
import ralreria.bd.trapi.tpo.TrCondAccionBloquePermitido;
import ralreria.bd.trapi.tpo.TrCondicionAccion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>Comentarios:          Manipula TR_CONDACC_X_BLOQPERTIPEVOS.
 */
public final class TrCondAccionBloquePermitidoDAO implements Serializable {
  private static final long serialVersionUID = -7235557476983794224L;
  /**
   * Shared wrapper supplied by the caller; each method checks it for null and fails with
   * TrException before touching the database. The connection inside it is never closed here, so
   * its lifetime belongs to the caller.
   */
  private Conexion conexion = null;
  /**
   * Logger keyed by the class name; its info and debug levels decide whether parameters and the
   * bound SQL text are written.
   */
  private final Log log = new Log(getClass().getName());

  /**
   * El constructor de la clase TrCondAccionBloquePermitidoDAO recibe el
   * parametro conexion con el fin de recibir una Connection que posteriormente
   * se utilizará en todos los métodos.
   * @param conexion Conexion
   */
  public TrCondAccionBloquePermitidoDAO(Conexion conexion) {
    // Only stores the reference; no connection is fetched until a method runs, so a null here
    // surfaces as a TrException on the first call.
    this.conexion = conexion;
  }

  /**
   * Inserta en la tabla TR_CONDACC_X_BLOQPERTIPEVOS
    * @param cond TrCondAccionBloquePermitido
    * @param idCond TpoPK
    * @param idDefProc TpoPK
    * @param idBlqPer TpoPK
    * @throws TrException Excepcion al insertar
    */
  public void insertarCondAccionBloquePermitido(TrCondAccionBloquePermitido cond,
                                                TpoPK idCond,
                                                TpoPK idDefProc,
                                                TpoPK idBlqPer)
      throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    BigDecimal condID = null;
    String methodName =
        "insertarCondAccionnBloquePermitido(TrCondAccionBloquePermitido, " +
        "TpoPK, TpoPK, TpoPK)";

    // Parameters are logged only at info level, with the row object appended through its toString.
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("cond : ").append(cond);
      log.info(sb.toString(), methodName);
    }
    // The three output holders are zeroed first, so if the insert affects no rows the caller sees
    // 0 rather than stale keys; they receive the real keys only after a positive executeUpdate
    // count.
    idCond.setPkVal(BigDecimal.valueOf(0l));
    idDefProc.setPkVal(BigDecimal.valueOf(0l));
    idBlqPer.setPkVal(BigDecimal.valueOf(0l));
    // The condition/action key comes from the nested TrCondicionAccion, not from a reference on
    // the row object itself. It is read outside the try, so a null anywhere in that chain is not
    // converted into TrException.
    condID = cond.getCONDACC().getREFCONDACC().getPkVal();

    try {
      StringBuffer query = new StringBuffer(
          "INSERT INTO TR_CONDACC_X_BLOQPERTIPEVOS ");
      // The column order here fixes the order of the twelve setters below. BXTE_X_TIEV receives
      // the process definition key and BXTE_X_BLPE the permitted block key.
      query.append("(COAC_X_COAC, BXTE_X_TIEV, BXTE_X_BLPE, ");
      query.append(
          "BXTE_X_FASE, BXTE_X_BLOQ_INI, BXTE_X_BLOQ_FIN, ");
      query.append("T_MENSAJE_OK, T_MENSAJE_NO_OK, ");
      query.append(
          "L_OBLIGATORIA, L_VALIDA, V_MOSTRAR_MSJ, V_COMPROBAR) ");
      query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?) ");

      // The debug flag is passed so that, when debug is on, the statement can be cast to
      // LoggableStatement below. The cast is made under the same condition, so both checks must
      // stay in step.
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      int index = 1;
      pstmt.setBigDecimal(index++, condID);
      pstmt.setBigDecimal(index++, cond.getDEFPROC().getREFDEFPROC().getPkVal());
      pstmt.setBigDecimal(index++,
                          cond.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
      pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getFASE().getREFFASE().getPkVal());
      // The start block is optional: when the permitted block has no start block, or that block
      // has no reference, the column is bound as SQL NULL. The end block on the following step is
      // dereferenced without a check and must be present.
      if (cond.getBLOQUEPER().getBLOQUEINI() != null &&
          cond.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE() != null) {
        pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE().getPkVal());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getBLOQUEFIN().getREFBLOQUE().getPkVal());
      pstmt.setString(index++, cond.getMENSAJEOK());
      pstmt.setString(index++, cond.getMENSAJENOOK());
      pstmt.setString(index++, TrUtil.comprobarNulo(cond.getOBLIGATORIA(),"N"));
      pstmt.setString(index++, TrUtil.comprobarNulo(cond.getVALIDA(),"S"));
      pstmt.setString(index++, TrUtil.comprobarNulo(cond.getMOSTRARMSJ(), "A"));
      pstmt.setString(index++, TrUtil.comprobarNulo(cond.getCOMPROBAR(), "I"));

      if (log.isDebugEnabled())
        log.debug( ( (LoggableStatement) pstmt).getQueryString(), methodName);
      // n is the affected row count. The statement is closed here on success, and through
      // RecursosBDUtil in the catch block on failure.
      int n = pstmt.executeUpdate();
      pstmt.close();
      // Only a positive count publishes the keys: idCond gets the condition/action key, idDefProc
      // the process definition key and idBlqPer the permitted block key. The same idCond object
      // also becomes the row's REFCONDACC, so later changes to that holder are seen through cond.
      if (n > 0) {
        idCond.setPkVal(condID);
        idDefProc.setPkVal(cond.getDEFPROC().getREFDEFPROC().getPkVal());
        idBlqPer.setPkVal(cond.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
        cond.setREFCONDACC(idCond);
      }
    } catch (Exception ex) {
      // Releases the statement if it was created before the failure. The exception is logged and
      // rethrown as TrException, with the original kept as the cause.
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    if (log.isDebugEnabled()) {
      StringBuffer strOut = new StringBuffer("return ");
      strOut.append("idCond : ").append(idCond);
      strOut.append(" idDefProc : ").append(idDefProc);
      strOut.append(" idBlqPer : ").append(idBlqPer);
      log.debug(strOut.toString());
    }
  }

  /**
   * Modifica en la tabla de TR_CONDACC_X_BLOQPERTIPEVOS
    * @param cond TrCondAccionBloquePermitido
    * @return int número de filas modificadas
    * @throws TrException Excepcion al modificar
    */
  public int modificarCondAccionBloquePermitido(TrCondAccionBloquePermitido cond) throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    String methodName = "modificarCondAccionBloquePermitido(TrCondAccionBloquePermitido)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("cond : ").append(cond);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer(
          "UPDATE TR_CONDACC_X_BLOQPERTIPEVOS ");
      // The SET list changes every non-key column. The three key columns appear only in the WHERE
      // clause, so this method cannot move a row to other keys.
      query.append("SET BXTE_X_FASE = ?, ");
      query.append("BXTE_X_BLOQ_INI = ?, ");
      query.append("BXTE_X_BLOQ_FIN = ?, ");
      query.append("L_OBLIGATORIA = ?, ");
      query.append("L_VALIDA = ?, ");
      query.append("V_COMPROBAR = ?, ");
      query.append("V_MOSTRAR_MSJ = ?, ");
      query.append("T_MENSAJE_OK = ?, ");
      query.append("T_MENSAJE_NO_OK = ? ");
      query.append("WHERE BXTE_X_BLPE = ? ");
      query.append("AND BXTE_X_TIEV = ? ");
      query.append("AND COAC_X_COAC = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      // The setters follow the SET order, which differs from the insert: V_COMPROBAR is bound
      // before V_MOSTRAR_MSJ here. The three key values then fill the WHERE in the order block,
      // process definition, condition/action.
      int index = 1;
      pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getFASE().getREFFASE().getPkVal());
      if (cond.getBLOQUEPER().getBLOQUEINI() != null &&
          cond.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE() != null) {
        pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE().getPkVal());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getBLOQUEFIN().getREFBLOQUE().getPkVal());
      pstmt.setString(index++, TrUtil.comprobarNulo(cond.getOBLIGATORIA(),"N"));
      pstmt.setString(index++, TrUtil.comprobarNulo(cond.getVALIDA(),"S"));
      pstmt.setString(index++, TrUtil.comprobarNulo(cond.getCOMPROBAR(), "I"));
      pstmt.setString(index++, TrUtil.comprobarNulo(cond.getMOSTRARMSJ(), "A"));
      pstmt.setString(index++, cond.getMENSAJEOK());
      pstmt.setString(index++, cond.getMENSAJENOOK());
      pstmt.setBigDecimal(index++,
                          cond.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
      pstmt.setBigDecimal(index++,
                          cond.getDEFPROC().getREFDEFPROC().getPkVal());
      pstmt.setBigDecimal(index++,
                          cond.getCONDACC().getREFCONDACC().getPkVal());

      if (log.isDebugEnabled())
        log.debug( ( (LoggableStatement) pstmt).getQueryString(), methodName);
      int n = pstmt.executeUpdate();
      pstmt.close();
      // Returns 0 when no row has those three keys; that case raises no exception.
      return n;
    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }

  /**
   * Borra de la tabla TR_CONDACC_X_BLOQPERTIPEVOS
    * @param idCond TpoPK
    * @param idDefProc TpoPK
    * @param idBlqPer TpoPK
    * @return int número de filas borradas
    * @throws TrException Excepcion al borrar
    */
  public int eliminarCondAccionBloquePermitido(TpoPK idCond, TpoPK idDefProc, TpoPK idBlqPer)
      throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    String methodName =
        "eliminarCondAccionBloquePermitido(TpoPK, TpoPK, TpoPK)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idCond : ").append(idCond);
      sb.append(" idDefProc : ").append(idDefProc);
      sb.append(" idBlqPer : ").append(idBlqPer);
      log.info(sb.toString(), methodName);
    }
    try {
      StringBuffer query = new StringBuffer(
          "DELETE FROM TR_CONDACC_X_BLOQPERTIPEVOS ");
      // Uses the same key order as the update: permitted block, process definition,
      // condition/action.
      query.append("WHERE BXTE_X_BLPE = ? ");
      query.append("AND BXTE_X_TIEV = ? ");
      query.append("AND COAC_X_COAC = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      int index = 1;
      // Values are taken from the holders as they are. A null value makes its equality test
      // unknown in SQL, so no row is deleted in that case.
      pstmt.setBigDecimal(index++, idBlqPer.getPkVal());
      pstmt.setBigDecimal(index++, idDefProc.getPkVal());
      pstmt.setBigDecimal(index++, idCond.getPkVal());
      if (log.isDebugEnabled())
        log.debug( ( (LoggableStatement) pstmt).getQueryString(), methodName);
      int n = pstmt.executeUpdate();
      pstmt.close();
      // Number of rows removed; 0 when nothing matches.
      return n;
    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }

  /**
   * Obtiene de la tabla TR_CONDACC_X_BLOQPERTIPEVOS y en función de los valores de:
    * @param idCond TpoPK
    * @param idDefProc TpoPK
    * @param idBlqPer TpoPK
    * @param where ClausulaWhere
    * @param orderBy ClausulaOrderBy
    * @throws TrException Excepcion al obtener
    * @return TrCondAccionBloquePermitido[]
    */
  public TrCondAccionBloquePermitido[] obtenerCondAccionBloquePermitido(
      TpoPK idCond, TpoPK idDefProc, TpoPK idBlqPer, ClausulaWhere where,
      ClausulaOrderBy orderBy) throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = "";
    String strOrderBy = "";
    TrCondAccionBloquePermitido[] arrayCond = null;
    // Null key arguments are replaced by fresh TpoPK objects so the binding below never
    // dereferences null. A holder whose value is null disables its filter through the "? IS NULL"
    // test.
    if (idCond == null) {
      idCond = new TpoPK();
    }
    if (idDefProc == null) {
      idDefProc = new TpoPK();
    }
    if (idBlqPer == null) {
      idBlqPer = new TpoPK();
    }

    String methodName =
        "obtenerCondAccionBloquePermitido(TpoPK, TpoPK, TpoPK, " +
        "ClausulaWhere, ClausulaOrderBy)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idCond : ").append(idCond);
      sb.append(" idDefProc : ").append(idDefProc);
      sb.append(" idBlqPer : ").append(idBlqPer);
      log.info(sb.toString(), methodName);
    }

    try {
      ArrayList listaParametros = new ArrayList();
      // The generator fills listaParametros with the values behind its placeholders. Those values
      // are bound first, because the caller's WHERE text comes before the fixed conditions in the
      // SQL.
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled()) {
        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      }
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled()) {
        log.debug( "Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
                  methodName);
      }
      StringBuffer query = new StringBuffer(
          "SELECT TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV, ");
      query.append("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_FASE, ");
      query.append("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLOQ_INI, ");
      query.append("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLOQ_FIN, ");
      query.append("TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC, ");
      query.append("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE, ");
      query.append("TR_CONDACC_X_BLOQPERTIPEVOS.L_OBLIGATORIA, ");
      query.append("TR_CONDACC_X_BLOQPERTIPEVOS.L_VALIDA, ");
      query.append("TR_CONDACC_X_BLOQPERTIPEVOS.V_COMPROBAR, ");
      query.append("TR_CONDACC_X_BLOQPERTIPEVOS.V_MOSTRAR_MSJ, ");
      query.append("TR_CONDACC_X_BLOQPERTIPEVOS.T_MENSAJE_OK, ");
      query.append("TR_CONDACC_X_BLOQPERTIPEVOS.T_MENSAJE_NO_OK, ");
      query.append("TR_CONDICIONES_ACCIONES.X_COAC, ");
      query.append("TR_CONDICIONES_ACCIONES.STMA_X_STMA, ");
      query.append("TR_CONDICIONES_ACCIONES.C_NOMBRE, ");
      query.append("TR_CONDICIONES_ACCIONES.D_DESCRIPCION, ");
      query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXP, ");
      query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TRAN, ");
      query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_DOCPER, ");
      query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXPXFAS, ");
      query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPEVO, ");
      query.append("TR_CONDICIONES_ACCIONES.L_PARAM_FECHA, ");
      query.append("TR_CONDICIONES_ACCIONES.L_PARAM_USUARIO, ");
      query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_FASE, ");
      query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPDOC, ");
      query.append("TR_CONDICIONES_ACCIONES.V_IMPLEMENTACION,\t    ");
      query.append("TR_CONDICIONES_ACCIONES.T_PAQUETE, ");
      query.append("TR_CONDICIONES_ACCIONES.T_NOMB_FUNCION, ");
      query.append("TR_CONDICIONES_ACCIONES.V_COMPLEJA, ");
      query.append("TR_CONDICIONES_ACCIONES.V_TIPO, ");
      query.append("TR_CONDICIONES_ACCIONES.T_EXPRESION ");
      // The four tables are joined in the WHERE clause. No column of TR_BLOQUES_PERMITIDOS or
      // TR_TIPOS_EVOLUCIONES is selected, so those inner joins only drop link rows that have no
      // matching permitted block or process definition.
      query.append("FROM TR_CONDACC_X_BLOQPERTIPEVOS, ");
      query.append("TR_CONDICIONES_ACCIONES, ");
      query.append("TR_BLOQUES_PERMITIDOS, ");
      query.append("TR_TIPOS_EVOLUCIONES\t");
      query.append(strWhere);
      // When non-empty, the generated text must carry its own WHERE keyword, because WHERE is
      // added here only in the empty case. The join conditions then follow as AND terms.
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      query.append("TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC = ");
      query.append("TR_CONDICIONES_ACCIONES.X_COAC ");
      query.append("AND TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV = ");
      query.append("TR_TIPOS_EVOLUCIONES.X_TIEV ");
      query.append("AND TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE = ");
      query.append("TR_BLOQUES_PERMITIDOS.X_BLPE ");
      // Each optional key filter binds its value twice. With idCond=5 the term reads COAC_X_COAC =
      // 5 OR 5 IS NULL and keeps only condition/action 5; a null value makes the second half true,
      // so the term keeps every row.
      query.append(
          "AND (TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC = ? OR ? IS NULL) ");
      query.append(
          "AND (TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV = ? OR ? IS NULL) ");
      query.append(
          "AND (TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE = ? OR ? IS NULL) ");
      query.append(strOrderBy);
      int indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // The returned index is where the six key values continue, right after the caller's
      // parameters. For example, after two WHERE placeholders the index is 3 and the key values
      // take indexes 3 to 8.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
      pstmt.setBigDecimal(indice++, idCond.getPkVal());
      pstmt.setBigDecimal(indice++, idCond.getPkVal());
      pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
      pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
      pstmt.setBigDecimal(indice++, idBlqPer.getPkVal());
      pstmt.setBigDecimal(indice++, idBlqPer.getPkVal());
      if (log.isDebugEnabled())
        log.debug( ( (LoggableStatement) pstmt).getQueryString(), methodName);
      rs = pstmt.executeQuery();

      while (rs.next()) {
        TrCondAccionBloquePermitido condBloque = new
            TrCondAccionBloquePermitido();
        // BXTE_X_TIEV is read back as the process definition reference, mirroring the insert,
        // which writes the process definition key into that column.
        condBloque.setREFDEFPROC(new TpoPK(rs.getBigDecimal("BXTE_X_TIEV")));
        condBloque.setREFFASE(new TpoPK(rs.getBigDecimal("BXTE_X_FASE")));
        BigDecimal blqIni = rs.getBigDecimal("BXTE_X_BLOQ_INI");
        // A NULL start block leaves REFBLOQUEINI unset instead of wrapping null, matching the
        // insert and update, which store NULL when no start block is given.
        if (blqIni != null) {
          condBloque.setREFBLOQUEINI(new TpoPK(blqIni));
        }
        condBloque.setREFBLOQUEFIN(new TpoPK(rs.getBigDecimal("BXTE_X_BLOQ_FIN")));
        condBloque.setREFBLOQUEPER(new TpoPK(rs.getBigDecimal("BXTE_X_BLPE")));
        condBloque.setOBLIGATORIA(rs.getString("L_OBLIGATORIA"));
        condBloque.setVALIDA(rs.getString("L_VALIDA"));
        condBloque.setCOMPROBAR(rs.getString("V_COMPROBAR"));
        condBloque.setMOSTRARMSJ(rs.getString("V_MOSTRAR_MSJ"));
        condBloque.setMENSAJEOK(rs.getString("T_MENSAJE_OK"));
        condBloque.setMENSAJENOOK(rs.getString("T_MENSAJE_NO_OK"));

        // Each row gets its own TrCondicionAccion built from the joined TR_CONDICIONES_ACCIONES
        // columns. L_PARAM_REF_TIPEVO is stored as the process definition parameter flag.
        TrCondicionAccion condicion = new TrCondicionAccion();
        condicion.setREFCONDACC(new TpoPK(rs.getBigDecimal("X_COAC")));
        condicion.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
        condicion.setNOMBRE(rs.getString("C_NOMBRE"));
        condicion.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
        condicion.setPARAMREFEXP(rs.getString("L_PARAM_REF_EXP"));
        condicion.setPARAMREFTRAN(rs.getString("L_PARAM_REF_TRAN"));
        condicion.setPARAMREFDOCPER(rs.getString("L_PARAM_REF_DOCPER"));
        condicion.setPARAMREFEXPXFAS(rs.getString("L_PARAM_REF_EXPXFAS"));
        condicion.setPARAMREFDEFPROC(rs.getString("L_PARAM_REF_TIPEVO"));
        condicion.setPARAMFECHA(rs.getString("L_PARAM_FECHA"));
        condicion.setPARAMUSUARIO(rs.getString("L_PARAM_USUARIO"));
        condicion.setPARAMREFFASE(rs.getString("L_PARAM_REF_FASE"));
        condicion.setPARAMREFTIPODOC(rs.getString("L_PARAM_REF_TIPDOC"));
        condicion.setIMPLEMENTACION(rs.getString("V_IMPLEMENTACION"));
        condicion.setPAQUETE(rs.getString("T_PAQUETE"));
        condicion.setNOMBFUNCION(rs.getString("T_NOMB_FUNCION"));
        condicion.setCOMPLEJA(rs.getString("V_COMPLEJA"));
        condicion.setEXPRESION(rs.getString("T_EXPRESION"));
        condicion.setTIPO(rs.getString("V_TIPO"));

        condBloque.setCONDACC(condicion);

        lst.add(condBloque);
      }

      // The result set and statement are closed before the array is built. An empty result gives a
      // zero-length array, never null.
      rs.close();
      pstmt.close();
      arrayCond = new TrCondAccionBloquePermitido[lst.size()];
      arrayCond = (TrCondAccionBloquePermitido[])
                  lst.toArray(arrayCond);
      return arrayCond;
    } catch (Exception ex) {
      // Depending on where the failure occurred, rs and pstmt may each still be null. Both go to
      // RecursosBDUtil for release before the exception is wrapped in TrException.
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }
}
