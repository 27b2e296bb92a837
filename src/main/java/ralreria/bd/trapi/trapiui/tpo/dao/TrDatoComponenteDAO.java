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
import ralreria.bd.trapi.trapiui.tpo.TrDatoComponente;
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
      RecursosBDUtil.cerrarRecursos(pstmt, rs);

      if (log.isErrorEnabled())
        log.error(ex);

      throw new TrException(ex.getMessage(), ex);
    }

    return arrayDatoComp;
  }

}
