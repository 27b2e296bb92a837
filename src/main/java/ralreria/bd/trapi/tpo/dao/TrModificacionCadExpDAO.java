/*
 * Reads rows of TR_MODIFICACIONES_CADUCIDADES through the Conexion passed to the constructor,
 * filtered by an optional where clause and an optional X_MOCA key, and returns them as
 * TrModificacionCadExp objects. Each object's linked TrCaducidadExp and TrUsuario carry only a key
 * or code. A null connection gives TrException, and any other failure is wrapped in TrException.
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
import ralreria.bd.trapi.tpo.TrCaducidadExp;
import ralreria.bd.trapi.tpo.TrModificacionCadExp;
import ralreria.bd.trapi.tpo.TrUsuario;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrModificacionCadExpDAO implements Serializable {
  private static final long serialVersionUID = 7669844667000806142L;
  private Conexion conexion = null;
  private final Log log = new Log(this.getClass().getName());

  public TrModificacionCadExpDAO(Conexion conexion) {
    this.conexion = conexion;
  }

  /**
   * Returns an empty array, never null, when no row matches. All parameters may be null.
   */
  public TrModificacionCadExp[] obtenerModificacionCadExp(TpoPK idCadu, ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException
  {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = this.conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    TrModificacionCadExp modi;
    TrCaducidadExp caducidadexp;
    TrUsuario usuario;
    String strWhere = "";
    String strOrderBy = "";
    TrModificacionCadExp[] arrayCaduc = null;

    // A null key becomes an empty TpoPK so that getPkVal can be called; a null key value then
    // disables the X_MOCA filter.
    if (idCadu == null) {
      idCadu = new TpoPK();
    }
    String methodName = "obtenerModificacionCadExp(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    if (this.log.isInfoEnabled()) {
      this.log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idCadu : ").append(idCadu);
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
      query.append("X_MOCA, V_TIPO, CAEX_X_CAEX, ");
      query.append("USUA_C_USUARIO, F_INICIO, F_FINAL, ");
      query.append("V_UNIDAD, N_UNIDADES ");
      query.append("FROM TR_MODIFICACIONES_CADUCIDADES ");
      query.append(strWhere);
      // A non-empty generated clause is joined with AND. With an empty one this line starts the
      // WHERE.
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      // The key is bound to both placeholders; when it is null the OR makes this condition true
      // for every row.
      query.append("(X_MOCA = ? OR ? IS NULL) ");
      query.append(strOrderBy);

      int indice = 1;

      pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

      // Where values take the first indices, and the key binds at the index returned here.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

      pstmt.setBigDecimal(indice++, idCadu.getPkVal());
      pstmt.setBigDecimal(indice++, idCadu.getPkVal());

      if (this.log.isDebugEnabled()) {
        this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery();
      while (rs.next()) {
        modi = new TrModificacionCadExp();
        // The row's own key X_MOCA is stored through setREFCADUCIDADEXP on the modification.
        // CAEX_X_CAEX goes into the separate TrCaducidadExp.
        modi.setREFCADUCIDADEXP(new TpoPK(rs.getBigDecimal("X_MOCA")));
        caducidadexp = new TrCaducidadExp();
        caducidadexp.setREFCADUCIDADEXP(new TpoPK(rs.getBigDecimal("CAEX_X_CAEX")));
        modi.setCADUCIDADEXP(caducidadexp);
        usuario = new TrUsuario();
        usuario.setCODUSUARIO(rs.getString("USUA_C_USUARIO"));
        modi.setUSUARIO(usuario);
        modi.setTIPO(rs.getString("V_TIPO"));
        modi.setFECHAINICIO(rs.getTimestamp("F_INICIO"));
        modi.setFECHAFINAL(rs.getTimestamp("F_FINAL"));
        modi.setUNIDAD(rs.getString("V_UNIDAD"));
        // A NULL N_UNIDADES reads as 0 through getInt. NULL dates and strings stay null.
        modi.setNUMUNIDADES(new Integer(rs.getInt("N_UNIDADES")));
        lst.add(modi);
      }
      rs.close();
      pstmt.close();

      arrayCaduc = new TrModificacionCadExp[lst.size()];
      arrayCaduc = (TrModificacionCadExp[])lst.toArray(arrayCaduc);

      return arrayCaduc;
    } catch (Exception ex) {
      if (this.log.isErrorEnabled()) {
        this.log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    } finally {
      // Runs on both paths, so the statement and result set are closed on failure as well.
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
    }
  }
}
