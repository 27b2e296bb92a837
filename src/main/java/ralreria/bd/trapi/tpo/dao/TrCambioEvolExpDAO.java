/*
 * Reads rows of TR_CAMBIOS_EVOLEXPS into TrCambioEvolExp objects through a single query method.
 * The method builds its SQL from the caller's where and order-by clauses, using GeneradorWhere and
 * GeneradorOrderBy, and then appends a fixed optional key test. It binds the generated parameters
 * before the key, maps the eight selected columns of each row through setters, and returns an
 * array. The only shared state is the Conexion given to the constructor, which every call reads.
 */
package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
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
import ralreria.bd.trapi.tpo.TrCambioEvolExp;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Data access for TR_CAMBIOS_EVOLEXPS, the link of an expediente with a version of a procedure
 * definition (VEFL_X_TIEV, VEFL_X_TIEX). A null Conexion or any failure surfaces as TrException.
 */
public final class TrCambioEvolExpDAO implements Serializable {
  private static final long serialVersionUID = -4425186096201958147L;
  /**
   * Supplied by the caller and never closed or committed here; a null value is only rejected when
   * the query method runs.
   */
  private Conexion conexion = null;
  private final Log log = new Log(this.getClass().getName());

  public TrCambioEvolExpDAO(Conexion conexion) {
    this.conexion = conexion;
  }

  /**
   * Returns rows matching the optional where clause. With a null key value the (X_MOCA = ? OR ? IS
   * NULL) test holds for every row. Never returns null.
   */
  public TrCambioEvolExp[] obtenerCambioEvolExp(TpoPK idCambio, ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException
  {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = this.conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    TrCambioEvolExp cambio;
    String strWhere = "";
    String strOrderBy = "";
    TrCambioEvolExp[] arrayCambios = null;

    // A null argument is replaced so that getPkVal() below can be called without a null check.
    if (idCambio == null) {
      idCambio = new TpoPK();
    }
    String methodName = "obtenerCambioEvolExp(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    if (this.log.isInfoEnabled()) {
      this.log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idCambio : ").append(idCambio);
      this.log.info(sb.toString(), methodName);
    }
    try {
      ArrayList listaParametros = new ArrayList();

      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (this.log.isDebugEnabled()) {
        this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      }

      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (this.log.isDebugEnabled()) {
        this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }

      StringBuffer query = new StringBuffer("SELECT ");
      query.append("X_MOCA, EXPE_X_EXPE, USUA_C_USUARIO, ");
      query.append("VEFL_X_TIEX, VEFL_X_TIEV, T_OBSERVACIONES, ");
      query.append("F_ASOCIACION, L_ACTIVO ");
      query.append("FROM TR_CAMBIOS_EVOLEXPS ");
      query.append(strWhere);
      // The generated text, if any, opens the WHERE clause, so the key test is joined to it with
      // AND. With no where clause the result is "FROM TR_CAMBIOS_EVOLEXPS  WHERE (X_MOCA = ? OR ?
      // IS NULL)" followed by the order-by text.
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      query.append("(X_MOCA = ? OR ? IS NULL) ");
      query.append(strOrderBy);

      int indice = 1;

      // The debug flag passed here must match the one guarding the LoggableStatement cast below;
      // keep the two in step.
      pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

      // Where-clause values are bound first to match their position in the SQL. The key is bound
      // twice after them.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

      // Example: if the where clause produced two parameters, establecerParametrosWhere returns 3,
      // so the key fills positions 3 and 4.
      pstmt.setBigDecimal(indice++, idCambio.getPkVal());
      pstmt.setBigDecimal(indice++, idCambio.getPkVal());

      if (this.log.isDebugEnabled()) {
        this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery();
      while (rs.next()) {
        cambio = new TrCambioEvolExp();
        cambio.setREFCAMBIOEVOLEXP(new TpoPK(rs.getBigDecimal("X_MOCA")));
        cambio.setREFEXPEDIENTE(new TpoPK(rs.getBigDecimal("EXPE_X_EXPE")));
        cambio.setCODUSUARIO(rs.getString("USUA_C_USUARIO"));
        cambio.setREFTIPOEXP(new TpoPK(rs.getBigDecimal("VEFL_X_TIEX")));
        cambio.setREFDEFPROC(new TpoPK(rs.getBigDecimal("VEFL_X_TIEV")));
        cambio.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
        cambio.setFECHAASOCIACION(rs.getTimestamp("F_ASOCIACION"));
        cambio.setACTIVO(rs.getString("L_ACTIVO"));
        lst.add(cambio);
      }
      rs.close();
      pstmt.close();

      // If no rows match, the result is an empty array.
      arrayCambios = new TrCambioEvolExp[lst.size()];
      arrayCambios = (TrCambioEvolExp[]) lst.toArray(arrayCambios);

      return arrayCambios;
    } catch (Exception ex) {
      if (this.log.isErrorEnabled()) {
        this.log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    } finally {
      // Runs on both the success and the failure path, so the statement and result set are
      // released even when the query throws.
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
    }
  }
}
