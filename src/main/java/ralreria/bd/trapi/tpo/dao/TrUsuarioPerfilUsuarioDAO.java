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
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrUsuarioPerfilUsuario;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * DAO de usuario_perfil_usuario (tabla TR_USUARIOS_X_PERFILES_USUARIO): asignaci&oacute;n de
 * perfiles de usuario a los usuarios.
 */
public final class TrUsuarioPerfilUsuarioDAO implements Serializable {

  /**
   * Version para serializacion
   */
  private static final long serialVersionUID = -8150232960172236044L;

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
  public TrUsuarioPerfilUsuarioDAO(Conexion conexion) {
    this.conexion = conexion;
  }

  /**
   * insertarUsuarioPerfilUsuario
   *
   * @param usuPer Objeto TrUsuarioPerfilUsuario con el perfil y el usuario
   * @param idPerUs Identificador de perfil de usuario (salida)
   * @param usuario C&oacute;digo de usuario (salida)
   * @throws TrException En caso de error
   */
  public void insertarUsuarioPerfilUsuario(TrUsuarioPerfilUsuario usuPer, TpoPK idPerUs, TpoString usuario)
      throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    // The output holders are reset first, so they read 0 / null unless a row is written.
    idPerUs.setPkVal(BigDecimal.valueOf(0));
    usuario.setStrVal(null);

    final String methodName = "insertarUsuarioPerfilUsuario(TrUsuarioPerfilUsuario, TpoPK, TpoString)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
      sb.append("usuPer : ").append(usuPer);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("INSERT INTO TR_USUARIOS_X_PERFILES_USUARIO ");
      query.append("(PEUS_X_PEUS, USUA_C_USUARIO) ");
      query.append("VALUES (?,?)");
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setBigDecimal(1, usuPer.getPERFILUSU().getREFPERFILUSU().getPkVal());
      pstmt.setString(2, usuPer.getUSUARIO().getCODUSUARIO());

      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);

      int n = pstmt.executeUpdate();
      pstmt.close();

      if (n > 0) {
        idPerUs.setPkVal(usuPer.getPERFILUSU().getREFPERFILUSU().getPkVal());
        usuario.setStrVal(usuPer.getUSUARIO().getCODUSUARIO());
      }
    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled())
        log.error(ex);
      throw new TrException(ex.getMessage(), ex);
    }
    if (log.isDebugEnabled()) {
      StringBuffer strOut = new StringBuffer("return ");
      strOut.append("idPerUs : ").append(idPerUs);
      strOut.append(" usuario : ").append(usuario);
      log.debug(strOut.toString());
    }
  }

  /**
   * eliminarUsuarioPerfilUsuario
   *
   * @param idPerUs Identificador de perfil de usuario
   * @param usuario C&oacute;digo de usuario
   * @return int n\u00famero de filas afectadas
   * @throws TrException En caso de error
   */
  public int eliminarUsuarioPerfilUsuario(TpoPK idPerUs, String usuario) throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;

    final String methodName = "eliminarUsuarioPerfilUsuario(TpoPK, String)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
      sb.append("idPerUs : ").append(idPerUs);
      sb.append(" usuario : ").append(usuario);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("DELETE FROM TR_USUARIOS_X_PERFILES_USUARIO ");
      query.append("WHERE PEUS_X_PEUS = ? ");
      query.append("AND USUA_C_USUARIO = ?");
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setBigDecimal(1, idPerUs.getPkVal());
      pstmt.setString(2, usuario);

      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);

      int n = pstmt.executeUpdate();
      pstmt.close();
      return n;
    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled())
        log.error(ex);
      throw new TrException(ex.getMessage(), ex);
    }
  }

  /**
   * obtenerUsuarioPerfilUsuario. Perfil y usuario filtran solo si no son null.
   *
   * @param idPerUs Identificador de perfil usuario
   * @param usuario C&oacute;digo de usuario
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @return TrUsuarioPerfilUsuario[] resultado de la consulta, vac&iacute;o si no hay filas
   * @throws TrException En caso de error
   */
  public TrUsuarioPerfilUsuario[] obtenerUsuarioPerfilUsuario(TpoPK idPerUs, String usuario, ClausulaWhere where,
      ClausulaOrderBy orderBy) throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = "";
    String strOrderBy = "";
    TrUsuarioPerfilUsuario[] arrayUsuPer = null;

    if (idPerUs == null) idPerUs = new TpoPK();

    final String methodName = "obtenerUsuarioPerfilUsuario(TpoPK, String, ClausulaWhere, ClausulaOrderBy)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
      sb.append("idPerUs : ").append(idPerUs);
      sb.append(" usuario : ").append(usuario);
      log.info(sb.toString(), methodName);
    }

    try {
      ArrayList listaParametros = new ArrayList();
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled())
        log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled())
        log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);

      StringBuffer query = new StringBuffer("SELECT PEUS_X_PEUS, USUA_C_USUARIO ");
      query.append("FROM TR_USUARIOS_X_PERFILES_USUARIO ").append(strWhere);
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      query.append("(PEUS_X_PEUS = ? OR ? IS NULL) ");
      query.append("AND (USUA_C_USUARIO = ? OR ? IS NULL) ");
      query.append(strOrderBy);

      int indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
      pstmt.setBigDecimal(indice++, idPerUs.getPkVal());
      pstmt.setBigDecimal(indice++, idPerUs.getPkVal());
      pstmt.setString(indice++, usuario);
      pstmt.setString(indice++, usuario);

      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);

      rs = pstmt.executeQuery();
      while (rs.next()) {
        TrUsuarioPerfilUsuario usuPer = new TrUsuarioPerfilUsuario();
        usuPer.setREFPERFILUSU(new TpoPK(rs.getBigDecimal("PEUS_X_PEUS")));
        usuPer.setCODUSUARIO(rs.getString("USUA_C_USUARIO"));
        lst.add(usuPer);
      }
      rs.close();
      pstmt.close();

      arrayUsuPer = new TrUsuarioPerfilUsuario[lst.size()];
      arrayUsuPer = (TrUsuarioPerfilUsuario[]) lst.toArray(arrayUsuPer);
      return arrayUsuPer;
    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled())
        log.error(ex);
      throw new TrException(ex.getMessage(), ex);
    }
  }
}
