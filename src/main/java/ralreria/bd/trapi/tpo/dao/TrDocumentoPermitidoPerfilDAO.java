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
import ralreria.bd.trapi.tpo.TrDocumentoPermitidoPerfil;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * DAO de documento_permitido_perfil (tabla TR_DOCPEREVOL_X_PERFILES): permisos de un perfil de
 * usuario sobre un documento permitido (tipo de documento, fase y definici&oacute;n de procedimiento).
 */
public final class TrDocumentoPermitidoPerfilDAO implements Serializable {

  /**
   * Version para serializacion
   */
  private static final long serialVersionUID = 4377920180645213758L;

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
  public TrDocumentoPermitidoPerfilDAO(Conexion conexion) {
    this.conexion = conexion;
  }

  /**
   * insertarDocumentoPermitidoPerfil
   *
   * @param doc Objeto TrDocumentoPermitidoPerfil con los datos a insertar
   * @param permiso Permiso insertado (salida)
   * @param idPerUs Identificador de perfil de usuario (salida)
   * @param idTipDoc Identificador de tipo de documento (salida)
   * @param idFase Identificador de fase (salida)
   * @param idDefProc Identificador de definicion de procedimiento (salida)
   * @throws TrException En caso de error
   */
  public void insertarDocumentoPermitidoPerfil(TrDocumentoPermitidoPerfil doc, TpoString permiso, TpoPK idPerUs,
      TpoPK idTipDoc, TpoPK idFase, TpoPK idDefProc) throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    // The output holders are reset first, so they read null / 0 unless a row is written.
    permiso.setStrVal(null);
    idPerUs.setPkVal(BigDecimal.valueOf(0));
    idTipDoc.setPkVal(BigDecimal.valueOf(0));
    idFase.setPkVal(BigDecimal.valueOf(0));
    idDefProc.setPkVal(BigDecimal.valueOf(0));

    final String methodName = "insertarDocumentoPermitidoPerfil(TrDocumentoPermitidoPerfil, TpoString, TpoPK, TpoPK, TpoPK, TpoPK)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
      sb.append("doc : ").append(doc);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("INSERT INTO TR_DOCPEREVOL_X_PERFILES ");
      query.append("(V_PERMISO, PEUS_X_PEUS, DXTE_X_TIDO, DXTE_X_FASE, DXTE_X_TIEV) ");
      query.append("VALUES (?,?,?,?,?)");
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int index = 1;
      pstmt.setString(index++, doc.getPERMISO());
      pstmt.setBigDecimal(index++, doc.getPERFILUSU().getREFPERFILUSU().getPkVal());
      pstmt.setBigDecimal(index++, doc.getREFTIPODOC().getPkVal());
      pstmt.setBigDecimal(index++, doc.getREFFASE().getPkVal());
      pstmt.setBigDecimal(index++, doc.getREFDEFPROC().getPkVal());

      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);

      int n = pstmt.executeUpdate();
      pstmt.close();

      if (n > 0) {
        permiso.setStrVal(doc.getPERMISO());
        idPerUs.setPkVal(doc.getPERFILUSU().getREFPERFILUSU().getPkVal());
        idTipDoc.setPkVal(doc.getREFTIPODOC().getPkVal());
        idFase.setPkVal(doc.getREFFASE().getPkVal());
        idDefProc.setPkVal(doc.getREFDEFPROC().getPkVal());
      }
    } catch (Exception ex) {
      if (log.isErrorEnabled())
        log.error(ex);
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      throw new TrException(ex.getMessage(), ex);
    }
    if (log.isDebugEnabled()) {
      StringBuffer strOut = new StringBuffer("return ");
      strOut.append("permiso : ").append(permiso);
      strOut.append(" idPerUs : ").append(idPerUs);
      strOut.append(" idTipDoc : ").append(idTipDoc);
      strOut.append(" idFase : ").append(idFase);
      strOut.append(" idDefProc : ").append(idDefProc);
      log.debug(strOut.toString());
    }
  }

  /**
   * eliminarDocumentoPermitidoPerfil. El permiso solo filtra si no es null.
   *
   * @param permiso Permiso (opcional)
   * @param idPerUs Identificador de perfil de usuario
   * @param idTipDoc Identificador de tipo de documento
   * @param idFase Identificador de fase
   * @param idDefProc Identificador de definicion de procedimiento
   * @return int n\u00famero de filas afectadas
   * @throws TrException En caso de error
   */
  public int eliminarDocumentoPermitidoPerfil(String permiso, TpoPK idPerUs, TpoPK idTipDoc, TpoPK idFase,
      TpoPK idDefProc) throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;

    final String methodName = "eliminarDocumentoPermitidoPerfil(String, TpoPK, TpoPK, TpoPK, TpoPK)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
      sb.append("permiso : ").append(permiso);
      sb.append(" idPerUs : ").append(idPerUs);
      sb.append(" idTipDoc : ").append(idTipDoc);
      sb.append(" idFase : ").append(idFase);
      sb.append(" idDefProc : ").append(idDefProc);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("DELETE FROM TR_DOCPEREVOL_X_PERFILES ");
      query.append("WHERE PEUS_X_PEUS = ? ");
      query.append("AND DXTE_X_TIDO = ? ");
      query.append("AND DXTE_X_FASE = ? ");
      query.append("AND DXTE_X_TIEV = ? ");
      query.append("AND (V_PERMISO = ? OR ? IS NULL)");
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int i = 1;
      pstmt.setBigDecimal(i++, idPerUs.getPkVal());
      pstmt.setBigDecimal(i++, idTipDoc.getPkVal());
      pstmt.setBigDecimal(i++, idFase.getPkVal());
      pstmt.setBigDecimal(i++, idDefProc.getPkVal());
      pstmt.setString(i++, permiso);
      pstmt.setString(i++, permiso);

      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);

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
   * obtenerDocumentoPermitidoPerfil. Cada clave (y el permiso) filtra solo si no es null.
   *
   * @param permiso Permiso
   * @param idPerUs Identificador de perfil usuario
   * @param idTipDoc Identificador de tipo de documento
   * @param idFase Identificador de fase
   * @param idDefProc Identificador de definicion de procedimiento
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @return TrDocumentoPermitidoPerfil[] resultado de la consulta, vac&iacute;o si no hay filas
   * @throws TrException En caso de error
   */
  public TrDocumentoPermitidoPerfil[] obtenerDocumentoPermitidoPerfil(String permiso, TpoPK idPerUs, TpoPK idTipDoc,
      TpoPK idFase, TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = "";
    String strOrderBy = "";
    TrDocumentoPermitidoPerfil[] arrayDoc = null;

    if (idPerUs == null) idPerUs = new TpoPK();
    if (idTipDoc == null) idTipDoc = new TpoPK();
    if (idFase == null) idFase = new TpoPK();
    if (idDefProc == null) idDefProc = new TpoPK();

    final String methodName = "obtenerDocumentoPermitidoPerfil(String, TpoPK, TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
      sb.append("permiso : ").append(permiso);
      sb.append(" idPerUs : ").append(idPerUs);
      sb.append(" idTipDoc : ").append(idTipDoc);
      sb.append(" idFase : ").append(idFase);
      sb.append(" idDefProc : ").append(idDefProc);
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

      StringBuffer query = new StringBuffer("SELECT V_PERMISO, PEUS_X_PEUS, DXTE_X_TIDO, DXTE_X_FASE, DXTE_X_TIEV ");
      query.append("FROM TR_DOCPEREVOL_X_PERFILES ").append(strWhere);
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      query.append("(V_PERMISO = ? OR ? IS NULL) ");
      query.append("AND (PEUS_X_PEUS = ? OR ? IS NULL) ");
      query.append("AND (DXTE_X_TIDO = ? OR ? IS NULL) ");
      query.append("AND (DXTE_X_FASE = ? OR ? IS NULL) ");
      query.append("AND (DXTE_X_TIEV = ? OR ? IS NULL) ");
      query.append(strOrderBy);

      int indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
      pstmt.setString(indice++, permiso);
      pstmt.setString(indice++, permiso);
      pstmt.setBigDecimal(indice++, idPerUs.getPkVal());
      pstmt.setBigDecimal(indice++, idPerUs.getPkVal());
      pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());
      pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());
      pstmt.setBigDecimal(indice++, idFase.getPkVal());
      pstmt.setBigDecimal(indice++, idFase.getPkVal());
      pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
      pstmt.setBigDecimal(indice++, idDefProc.getPkVal());

      if (log.isDebugEnabled())
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);

      rs = pstmt.executeQuery();
      while (rs.next()) {
        TrDocumentoPermitidoPerfil doc = new TrDocumentoPermitidoPerfil();
        doc.setPERMISO(rs.getString("V_PERMISO"));
        doc.setREFPERFILUSU(new TpoPK(rs.getBigDecimal("PEUS_X_PEUS")));
        doc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("DXTE_X_TIDO")));
        doc.setREFFASE(new TpoPK(rs.getBigDecimal("DXTE_X_FASE")));
        doc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("DXTE_X_TIEV")));
        lst.add(doc);
      }
      rs.close();
      pstmt.close();

      arrayDoc = new TrDocumentoPermitidoPerfil[lst.size()];
      arrayDoc = (TrDocumentoPermitidoPerfil[]) lst.toArray(arrayDoc);
      return arrayDoc;
    } catch (Exception ex) {
      if (log.isErrorEnabled())
        log.error(ex);
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      throw new TrException(ex.getMessage(), ex);
    }
  }
}
