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
import ralreria.bd.trapi.tpo.TrDatoComponente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Proporciona las operaciones que se pueden realizar la tabla
 * TR_DATOS_COMPONENTE.
 */
public final class TrDatoComponenteDAO implements Serializable {

  private static final long serialVersionUID = -2212594035092504309L;

  /**
   * Representa la conexión con la Base de Datos.
   */
  private Conexion conexion = null;

  /**
   * Para aplicar los logs
   */
  private final Log log;

  /**
   * Constructor que sólo asigna la conexión a la BD
   *
   * @param conexion
   *            Conexion
   */
  public TrDatoComponenteDAO(Conexion conexion) {
    super();
    // sólo se hará una asignación
    log = new Log(this.getClass().getName());
    this.conexion = conexion;
  }

  /**
   * Inserta un atributo del componente en la Base de Datos.
   *
   * @param datoComp
   *            TrDatoComponente
   * @return Identificador asociado al atributo
   * @throws TrException
   *             TrException
   */
  public TpoPK insertarDatoComponente(TrDatoComponente datoComp)
      throws TrException {

    // Every operation fails fast with TrException when no Conexion was given.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    // Key 0 is what the caller gets when the insert affects no row. The sequence value taken at
    // line 86 is then discarded.
    TpoPK idDatoComp = new TpoPK(BigDecimal.valueOf(0));
    String methodName = "insertarDatoComponente(TrDatoComponente)";

    // Método que deja traza con el log de INFO
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("datoComp : ").append(datoComp);
      log.info(sb.toString(), methodName);
    }

    try {

      // Recuperación de la secuencia que se utilizará como id del atributo
      idDatoComp.setPkVal(conexion.obtenerValorSecuencia("TR_S_DATC"));

      if (log.isDebugEnabled()) {
        log
            .debug(
                "Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_DATC\")",
                methodName);
        log.debug("Valor de la secuencia: " + idDatoComp, methodName);
      }
      StringBuffer query = new StringBuffer(
          "INSERT INTO TR_DATOS_COMPONENTE ");
      query.append("( X_DATC, COMP_X_COMP, C_ATRIBUTO, T_VALOR ) ");
      query.append("VALUES (?,?,?,?)");

      pstmt = TrUtil.createPreparedStatement(conn, query, log
          .isDebugEnabled());
      int index = 1;

      // Primary key
      pstmt.setBigDecimal(index++, idDatoComp.getPkVal());

      // Rellenar con los valores del atributo
      pstmt.setBigDecimal(index++, datoComp.getCOMPONENTE()
          .getREFCOMPONENTE().getPkVal());

      pstmt.setString(index++, datoComp.getATRIBUTO());
      pstmt.setString(index++, datoComp.getVALOR());

      // The cast assumes createPreparedStatement returned a LoggableStatement because debug was
      // enabled. The flag is read again here, so both reads must agree.
      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(),
            methodName);

      // Ejecutar la inserción
      int n = pstmt.executeUpdate();
      pstmt.close();

      if (n > 0) {

        if (log.isDebugEnabled())
          log.debug("return " + idDatoComp, methodName);

        // se guarda el identificador asignado en el atributo
        datoComp.setREFDATOCOMP(idDatoComp);
        return idDatoComp;
      }
      // No row inserted: the key is reset to 0 so the caller can tell the insert had no effect.
      idDatoComp.setPkVal(BigDecimal.valueOf(0));

    } catch (Exception ex) {

      if (log.isErrorEnabled())
        log.error(ex);
      RecursosBDUtil.cerrarRecursos(pstmt, null);

      // Every failure, including runtime exceptions from null references, reaches the caller as a
      // TrException with the cause kept.
      throw new TrException(ex.getMessage(), ex);
    }

    if (log.isDebugEnabled())
      log.debug("return " + idDatoComp, methodName);
    return idDatoComp;
  }

  /**
   * Modifica un atributo del componente en la Base de Datos.
   *
   * @param datoComp
   *            TrDatoComponente
   * @return Total de registros modificados en la BD.
   * @throws TrException
   *             TrException
   */
  public int modificarDatoComponente(TrDatoComponente datoComp)
      throws TrException {

    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = conexion.getConexion();

    PreparedStatement pstmt = null;
    String methodName = "modificarDatoComponente(TrDatoComponente)";

    // Método que deja traza con el log de INFO
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("datoComp : ").append(datoComp);
      log.info(sb.toString(), methodName);
    }

    try {

      StringBuffer query = new StringBuffer(
          "UPDATE TR_DATOS_COMPONENTE ");
      query.append("SET COMP_X_COMP = ?, ");

      query.append("C_ATRIBUTO = ?, ");
      query.append("T_VALOR = ? ");
      // The row is located by the id stored in REFDATOCOMP. The returned count is 0 when no row
      // has that X_DATC.
      query.append("WHERE X_DATC = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, log
          .isDebugEnabled());
      int index = 1;
      // identificador del componente asociado al atributo
      pstmt.setBigDecimal(index++, datoComp.getCOMPONENTE()
          .getREFCOMPONENTE().getPkVal());

      // datos atributo
      pstmt.setString(index++, datoComp.getATRIBUTO());
      pstmt.setString(index++, datoComp.getVALOR());

      // id de la secuencia
      pstmt.setBigDecimal(index++, datoComp
          .getREFDATOCOMP().getPkVal());

      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(),
            methodName);

      // Ejecutar la modificación
      int n = pstmt.executeUpdate();
      pstmt.close();

      return n;

    } catch (Exception ex) {

      if (log.isErrorEnabled())
        log.error(ex);
      RecursosBDUtil.cerrarRecursos(pstmt, null);

      throw new TrException(ex.getMessage(), ex);
    }

  }

  /**
   * Elimina un atributo del componente en la Base de Datos.
   *
   * @param idDatoComp
   *            TpoPK
   * @return Total de registros eliminados
   * @throws TrException
   *             TrException
   */
  public int eliminarDatoComponente(TpoPK idDatoComp) throws TrException {

    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = conexion.getConexion();

    PreparedStatement pstmt = null;
    String methodName = "eliminarDatoComponente(TpoPK)";

    // Método que deja traza con el log de INFO
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDatoComp : ").append(idDatoComp);
      log.info(sb.toString(), methodName);
    }

    try {

      StringBuffer query = new StringBuffer(
          "DELETE FROM TR_DATOS_COMPONENTE ");
      // The returned count is 0 when no row has that id.
      query.append("WHERE X_DATC = ? ");

      pstmt = TrUtil.createPreparedStatement(conn, query, log
          .isDebugEnabled());
      pstmt.setBigDecimal(1, idDatoComp.getPkVal());

      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(),
            methodName);

      // Ejecutar la eliminación
      int n = pstmt.executeUpdate();
      pstmt.close();

      return n;

    } catch (Exception ex) {

      if (log.isErrorEnabled())
        log.error(ex);
      RecursosBDUtil.cerrarRecursos(pstmt, null);

      throw new TrException(ex.getMessage(), ex);
    }

  }

  /**
   * Obtiene los atributos de un determinado componente de la BD.
   *
   * @param idDatoComp
   *            Indica el id del Atributo del componente. Puede ser nulo.
   * @param where
   *            criterios de búsqueda.
   * @param orderBy
   *            Ordenación de los datos.
   * @return El listado de atributos de un determinado componente.
   * @throws TrException
   *             TrException
   */
  public TrDatoComponente[] obtenerDatoComponente(TpoPK idDatoComp,
      ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = "";
    String strOrderBy = "";
    TrDatoComponente[] arrayDatoComp = null;

    // A null id is replaced by a new TpoPK, so getPkVal() can be called below without a null
    // check.
    if (idDatoComp == null)
      idDatoComp = new TpoPK();

    String methodName = "obtenerDatoComponente(TpoPK, ClausulaWhere, ClausulaOrderBy)";

    // Método que deja traza con el log de INFO
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDatoComp : ").append(idDatoComp);
      log.info(sb.toString(), methodName);
    }

    try {
      ArrayList listaParametros = new ArrayList();
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled())
        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",
            methodName);
      // generar orden
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled())
        log.debug(
            "Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
            methodName);

      StringBuffer query = new StringBuffer(
          "SELECT X_dATC, ");
      query.append("C_ATRIBUTO, ");
      query.append("T_VALOR, ");
      query.append("COMP_X_COMP ");
      query.append("FROM TR_DATOS_COMPONENTE ");
      query.append(strWhere);
      // The generated clause goes in first. The id filter opens with WHERE when no clause was
      // generated, and is joined with AND otherwise.
      query.append((strWhere.equals("")) ? " WHERE " : " AND ");
      // The same key value is bound to both placeholders here (see 349 and 351). When that value
      // is null, "? IS NULL" holds and no row is filtered by id. Otherwise only the row with that
      // X_DATC passes.
      query.append("(X_DATC = ? OR ? IS NULL) ");
      query.append(strOrderBy);

      int indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, log
          .isDebugEnabled());
      // The WHERE parameters are bound from index 1 in the order of listaParametros. The returned
      // index is the next free placeholder, so the two id values must be bound after them to match
      // the text order.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice,
          listaParametros);

      pstmt.setBigDecimal(indice++, idDatoComp
          .getPkVal());
      pstmt.setBigDecimal(indice++, idDatoComp
          .getPkVal());

      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(),
            methodName);
      rs = pstmt.executeQuery();

      while (rs.next()) {
        TrDatoComponente datoComp = new TrDatoComponente();
        // Each row becomes a new TrDatoComponente. The component id is set through
        // setREFCOMPONENTE, not through the component object used by insert and update.
        datoComp.setREFDATOCOMP(new TpoPK(rs.getBigDecimal("X_DATC")));
        // guardar atributo y valor
        datoComp.setATRIBUTO(rs.getString("C_ATRIBUTO"));
        datoComp.setVALOR(rs.getString("T_VALOR"));
        datoComp.setREFCOMPONENTE(new TpoPK(rs
            .getBigDecimal("COMP_X_COMP")));
        lst.add(datoComp);
      }
      rs.close();
      pstmt.close();

      // Guarda el listado en el array que va a ser retornado
      arrayDatoComp = new TrDatoComponente[lst.size()];
      arrayDatoComp = (TrDatoComponente[]) lst.toArray(arrayDatoComp);

    } catch (Exception ex) {

      if (log.isErrorEnabled())
        log.error(ex);
      RecursosBDUtil.cerrarRecursos(pstmt, rs);

      throw new TrException(ex.getMessage(), ex);
    }

    return arrayDatoComp;
  }

}
