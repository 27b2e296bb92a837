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
import ralreria.bd.trapi.tpo.TrNodoTransicionGr;
import ralreria.bd.trapi.tpo.TrTransicionGr;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que permite el acceso a la tabla TR_NODOSTRAN_GR.<br>
 *
 * <p>Contiene los siguientes métodos:
 * <ul><li>insertarNodoTransicionGr(TrNodoTransicionGr nodoTranGr) throws
 * TrException: Inserta en la tabla un nodo de transición gráfica. Devuelve la
 * referencia de nodo de transición gráfica en el caso de que la inserción se
 * lleve a cabo.
 * <li>modificarNodoTransicionGr(TrNodoTransicionGr nodoTranGr) throws
 * TrException: Modifica datos de un nodo de transición gráfica ya existente en
 * la tabla.
 * <li>eliminarNodoTransicionGr(final TpoPK idNodG) throws TrException: Elimina
 * un nodo d transición gráfica cuyo id se pasa como parámetro.
 * <li>eliminarNodosTransicionGr(final TpoPK idTranGr) throws TrException:
 * Elimina los nodos de transición gráfica asociados a la transición gráfica
 * cuyo id se pasa como parámetro.
 * <li>obtenerNodoTransicionGr(TpoPK idNodG, ClausulaWhere where, ClausulaOrderBy
 * orderBy) throws TrException: Devuelve un array con la lista de nodos
 * transición gráfica que cumplen con las condicines exigidas.</ul>
 */

public final class TrNodoTransicionGrDAO implements Serializable {
  private static final long serialVersionUID = -5615578720147641991L;
  /**
   * May be null. Every method checks it first and throws TrException instead of using it.
   */
  private Conexion conexion = null;
  private final Log log = new Log(getClass().getName());

  /**
   * Construye un objeto dao object para la clase
   * <code>TrNodoTransicionGr</code>.
   *
   * @param conexion objeto <code>Conexion</code> con la conexión del DAO.
   */
  public TrNodoTransicionGrDAO(Conexion conexion) {
    this.conexion = conexion;
  }

  /**
   * Inserta en la tabla un nodo de trtansición gráfica.
   * @param nodoTranGr de tipo <code>TrNodoTransicionGr</code> con los datos de
   * nodo a insertar.
   * @return referencia de nodo de transición gráfica en el caso de que la
   * inserción se haya realizado correctamente.
   * @throws TrException excepción de Ralreria.
   */
  public TpoPK insertarNodoTransicionGr(TrNodoTransicionGr nodoTranGr)
    throws TrException {
    //se comprueba que la conexion no es nula
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;

    // Starts at 0, the value returned when no row is inserted.
    TpoPK idNM = new TpoPK(BigDecimal.valueOf(0));
    String methodName = "insertarNodoTransicionGr(TrNodoTransicionGr)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);

      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("nodoTranGr : ").append(nodoTranGr);

      log.info(sb.toString(), methodName);
    }

    try {
      // The key is drawn from sequence TR_S_NOTG before the insert. A value drawn here is used up
      // even if the insert then fails or inserts nothing.
      idNM.setPkVal(conexion.obtenerValorSecuencia("TR_S_NOTG"));

      if (log.isDebugEnabled()) {
        log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"" +
          "TR_S_NOTG\")",
          methodName);

        log.debug("Valor de la secuencia: " + idNM, methodName);
      }

      //se genera la sentencia de inserción
      StringBuffer query = new StringBuffer("INSERT INTO TR_NODOSTRAN_GR ");
      query.append("(X_NOTG,N_X,N_Y,N_ORDEN,TRAG_X_TRAG) ");
      query.append("VALUES (?,?,?,?,?)");

      // The debug flag passed here must match the condition that guards the LoggableStatement cast
      // below.
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int index = 1;
      
      // Bind order follows the column list. The node must carry a transition with its reference
      // set; otherwise the failure is rethrown as TrException.
      pstmt.setBigDecimal(index++, idNM.getPkVal());
      pstmt.setInt(index++, nodoTranGr.getX());
      pstmt.setInt(index++, nodoTranGr.getY());
      pstmt.setInt(index++, nodoTranGr.getORDEN());
      pstmt.setBigDecimal(index++, nodoTranGr.getTRANSGR().getREFTRANSGR()
        .getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }
      
      int n = pstmt.executeUpdate();
      pstmt.close();

      if (n > 0) {
        if (log.isDebugEnabled()) {
          log.debug("return " + idNM, methodName);
        }

        // The new key is written back onto the argument only when a row was inserted.
        nodoTranGr.setREFNODOTRANGR(idNM);

        return idNM;
      } else {
        // No se ha realizado la inserción -> se devuelve el codigo 0
        idNM.setPkVal(BigDecimal.valueOf(0));
      }
    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }

    // Reached only when nothing was inserted, because the success path returns earlier.
    if (log.isDebugEnabled()) {
      log.debug("return " + idNM, methodName);
    }

    return idNM;
  }

  /**
   * Modifica los datos de un nodo de transición gráfica ya existente en la tabla.
   * @param nodoTranGr de tipo <code>TrNodoTransicionGr</code> con los datos de
   * nodo a modificar.
   * @return entero con el número de registros modificados.
   * @throws TrException excepción de Ralreria.
   */
  public int modificarNodoTransicionGr(TrNodoTransicionGr nodoTranGr)
    throws TrException {
    //se comprueba que la conexion no es nula
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    String methodName = "modificarNodoTransicionGr(TrNodoTransicionGr)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);

      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("nodoTranGr : ").append(nodoTranGr);

      log.info(sb.toString(), methodName);
    }

    try {
      //se genera la sentencia de actualización
      StringBuffer query = new StringBuffer("UPDATE TR_NODOSTRAN_GR ");
      // Every non-key column is overwritten, including the owning transition, so a node can be
      // moved to another transition. X_NOTG picks the row.
      query.append("SET N_X = ?,");
      query.append("N_Y = ?, ");
      query.append("N_ORDEN = ?, ");
      query.append("TRAG_X_TRAG = ? ");
      query.append("WHERE X_NOTG = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int index = 1;
      
      pstmt.setInt(index++, nodoTranGr.getX());
      pstmt.setInt(index++, nodoTranGr.getY());
      pstmt.setInt(index++, nodoTranGr.getORDEN());
      pstmt.setBigDecimal(index++, nodoTranGr.getTRANSGR().getREFTRANSGR()
        .getPkVal());
      // The key is bound last because the WHERE placeholder follows the SET ones. Returns 0 when
      // no node has that key.
      pstmt.setBigDecimal(index++, nodoTranGr.getREFNODOTRANGR().getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }
      
      int n = pstmt.executeUpdate();
      pstmt.close();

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
   * Elimina un nodo d transición gráfica cuyo id se pasa como parámetro.
   *
   * @param idNodG de tipo <code>TpoPK</code>.
   * @return entero con el número de registros eliminados.
   * @throws TrException excepción de Ralreria.
   */
  public int eliminarNodoTransicionGr(final TpoPK idNodG) throws TrException {
    //Se comprueba que la conexion no es nula
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    String methodName = "eliminarNodoTransicionGr(TpoPK)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);

      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idNodG : ").append(idNodG);

      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("DELETE FROM TR_NODOSTRAN_GR ");
      // Removes a single node by its own key and returns 0 if none matches.
      query.append("WHERE X_NOTG = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setBigDecimal(1, idNodG.getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();
      pstmt.close();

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
   * Elimina los nodos de transición gráfica asociados a la transición gráfica
   * cuyo id se pasa como parámetro.
   *
   * @param idTranGr de tipo <code>TpoPK</code> con el id de la transicion
   * gráfica.
   * @return entero con el número de registros eliminados.
   * @throws TrException excepción de Ralreria.
   */
  public int eliminarNodosTransicionGr(final TpoPK idTranGr) throws TrException {
    //se comprueba que la conexion no es nula
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    String methodName = "eliminarNodosTransicionGr(TpoPK)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);

      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idTransicionGrafica : ").append(idTranGr);

      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("DELETE FROM TR_NODOSTRAN_GR ");
      // Removes every node that belongs to one transition and returns how many were removed, which
      // is 0 if it had none.
      query.append("WHERE TRAG_X_TRAG = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setBigDecimal(1, idTranGr.getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();
      pstmt.close();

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
   * Devuelve un array con la lista de nodos transición gráfica que cumplen con
   * las condicines exigidas.
   * @param idNodG de tipo <code>TpoPK</code> con los datos de nodo de transición
   * gráfica.
   * @param where cláusula where.
   * @param orderBy orden de la consulta.
   * @return array de <code>TrNodoTransicionGr</code>.
   * @throws TrException excepción de Ralreria.
   */
  public TrNodoTransicionGr[] obtenerNodoTransicionGr(TpoPK idNodG,
    ClausulaWhere where, final ClausulaOrderBy orderBy) throws TrException {
    //se comprueba que la conexion no es nula
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = "";
    String strOrderBy = "";
    TrNodoTransicionGr[] arrayNodos = null;

    // A missing key is replaced with an empty TpoPK so the binds below never call a method on
    // null. The key filter is dropped only when its getPkVal() is null.
    if (idNodG == null) {
      idNodG = new TpoPK();
    }

    String methodName =
      "obtenerNodoTransicionGr(TpoPK, ClausulaWhere, ClausulaOrderBy)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);

      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idNodG : ").append(idNodG);

      log.info(sb.toString(), methodName);
    }

    try {
      ArrayList listaParametros = new ArrayList();
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);

      if (log.isDebugEnabled()) {
        log.debug("Despu\u00E9s de ejecutar GeneradorWhere.generarWhere(" +
          "where)", methodName);
      }

      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

      if (log.isDebugEnabled()) {
        log.debug("Despu\u00E9s de ejecutar " +
          "GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }

      StringBuffer query = new StringBuffer("SELECT X_NOTG, N_X, ");
      query.append("N_Y, N_ORDEN, ");
      query.append("TRAG_X_TRAG ");
      query.append("FROM TR_NODOSTRAN_GR ");

      query.append(strWhere);
      // A non-empty generated clause is taken to already open with WHERE, so the key filter is
      // joined with AND.
      query.append((strWhere.equals("") ? " WHERE " : " AND "));
      // The key is bound twice so that a null value makes the IS NULL test true and returns every
      // node the generated clause allows.
      query.append("(X_NOTG = ? OR ? IS NULL) ");
      query.append(strOrderBy);

      int indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // The generated clause's values are bound first, since its text precedes the key filter. The
      // call returns the next free index.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice,
        listaParametros);
      
      pstmt.setBigDecimal(indice++, idNodG.getPkVal());
      pstmt.setBigDecimal(indice++, idNodG.getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery();

      while (rs.next()) {
        TrNodoTransicionGr nodo = new TrNodoTransicionGr();
        nodo.setREFNODOTRANGR(new TpoPK(rs.getBigDecimal("X_NOTG")));
        // getInt maps SQL NULL to 0, so a missing coordinate or order comes back as 0, not null.
        nodo.setX(new Integer(rs.getInt("N_X")));
        nodo.setY(new Integer(rs.getInt("N_Y")));
        nodo.setORDEN(new Integer(rs.getInt("N_ORDEN")));

        // Only the transition's key is filled in. Its other fields are left unset.
        TrTransicionGr transGr = new TrTransicionGr();
        transGr.setREFTRANSGR(new TpoPK(rs.getBigDecimal("TRAG_X_TRAG")));
        nodo.setTRANSGR(transGr);

        lst.add(nodo);
      }

      rs.close();
      pstmt.close();

      //se crea un array con las dimensiones de la lista y se pasan los
      // valores del arraylist
      arrayNodos = new TrNodoTransicionGr[lst.size()];
      arrayNodos = (TrNodoTransicionGr[]) lst.
        toArray(arrayNodos);

      return arrayNodos;
    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      // Any failure, including a null transition on the node, is rethrown as TrException with the
      // original as its cause.
      throw new TrException(ex.getMessage(), ex);
    }
  }
}
