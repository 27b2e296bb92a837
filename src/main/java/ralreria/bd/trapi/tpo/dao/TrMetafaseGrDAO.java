/*
 * Reads and writes rows of TR_METAFASES_GR through the Conexion passed to the constructor. Each
 * row holds four integer layout values, two optional color numbers and keys to a
 * TrDefProcedimientoGr and a TrMetafase. Insert takes its key from the TR_S_METG sequence and
 * stores it back into the object it was given. Update and delete find the row by X_METG and return
 * the row count. The query turns matching rows into TrMetafaseGr objects whose linked objects
 * carry only their keys. Every method throws TrException when the connection is null and wraps any
 * other failure in TrException.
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
import ralreria.bd.trapi.tpo.TrDefProcedimientoGr;
import ralreria.bd.trapi.tpo.TrMetafase;
import ralreria.bd.trapi.tpo.TrMetafaseGr;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrMetafaseGrDAO implements Serializable {
  private static final long serialVersionUID = -1593637318095663618L;
  /**
   * May be null; every method checks it first and throws TrException instead of touching the
   * database.
   */
  private Conexion conexion = null;
  private final Log log = new Log(this.getClass().getName());

  public TrMetafaseGrDAO(Conexion conexion) {
    this.conexion = conexion;
  }

  /**
   * Returns the new key and also sets it on metafaseGr, but only when a row was written. A null
   * linked object or layout value fails during binding and arrives as TrException.
   */
  public TpoPK insertarMetafaseGr(TrMetafaseGr metafaseGr) throws TrException {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = this.conexion.getConexion();
    PreparedStatement pstmt = null;
    // Starts at zero so that a zero key comes back when no row is inserted.
    TpoPK idMeta = new TpoPK(BigDecimal.valueOf(0));

    String methodName = "insertarMetafaseGr(TrMetafaseGr)";
    if (this.log.isInfoEnabled()) {
      this.log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("metafaseGr : ").append(metafaseGr);
      this.log.info(sb.toString(), methodName);
    }
    try {
      // The key is reserved from the sequence before the INSERT, so it is known without reading
      // the row back.
      idMeta.setPkVal(this.conexion.obtenerValorSecuencia("TR_S_METG"));

      if (this.log.isDebugEnabled()) {
        this.log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_METG\")", methodName);
        this.log.debug("Valor de la secuencia: " + idMeta, methodName);
      }

      StringBuffer query = new StringBuffer("INSERT INTO TR_METAFASES_GR ");
      query.append("(X_METG, N_XIZQ, N_YARR, ");
      query.append("N_ANCHO, N_ALTO, ");
      query.append("DDPG_X_DDPG, META_X_META,N_COLOR_FONDO,N_COLOR_TEXTO) ");
      query.append("VALUES (?,?,?,?,?,?,?,?,?)");

      // Passing the debug flag lets the factory return a statement whose bound SQL can be logged;
      // the casts to LoggableStatement happen only under the same flag.
      pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

      int index = 1;
      // Bind order follows the column list: the key, the four layout integers, the two foreign
      // keys, then the two colors.
      pstmt.setBigDecimal(index++, idMeta.getPkVal());
      // The Integer getters are unboxed by setInt, so a null value throws NullPointerException,
      // which the catch below turns into TrException.
      pstmt.setInt(index++, metafaseGr.getXIZQ());
      pstmt.setInt(index++, metafaseGr.getYARR());
      pstmt.setInt(index++, metafaseGr.getANCHO());
      pstmt.setInt(index++, metafaseGr.getALTO());
      pstmt.setBigDecimal(index++, metafaseGr.getDEFPROCGR().getREFDEFPROCGR().getPkVal());
      pstmt.setBigDecimal(index++, metafaseGr.getMETAFASE().getREFMETAFASE().getPkVal());
      // A null color is bound as SQL NULL rather than zero, so the read path can leave it unset
      // again.
      if (metafaseGr.getCOLORFONDO() != null) {
        pstmt.setLong(index++, metafaseGr.getCOLORFONDO());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      if (metafaseGr.getCOLORTEXTO() != null) {
        pstmt.setLong(index++, metafaseGr.getCOLORTEXTO());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      
      if (this.log.isDebugEnabled()) {
        this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();
      pstmt.close();

      // A positive count means the row exists, so only then is the key written into the caller's
      // object.
      if (n > 0) {
        if (this.log.isDebugEnabled()) {
          this.log.debug("return " + idMeta, methodName);
        }
        metafaseGr.setREFMETAFASEGR(idMeta);
        return idMeta;
      }
      // Reached only when executeUpdate reports zero rows; the caller then receives a key of zero.
      idMeta.setPkVal(BigDecimal.valueOf(0));
    } catch (Exception ex) {
      // The statement is closed here on failure because the explicit close above is skipped when
      // an exception occurs.
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (this.log.isErrorEnabled()) {
        this.log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    if (this.log.isDebugEnabled()) {
      this.log.debug("return " + idMeta, methodName);
    }
    return idMeta;
  }

  /**
   * Overwrites every column of the row whose X_METG equals metafaseGr's own key. Returns the
   * update count, which is 0 when no row has that key.
   */
  public int modificarMetafaseGr(TrMetafaseGr metafaseGr) throws TrException {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = this.conexion.getConexion();
    PreparedStatement pstmt = null;

    String methodName = "modificarMetafaseGr(TrMetafaseGr)";
    if (this.log.isInfoEnabled()) {
      this.log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("metafaseGr : ").append(metafaseGr);
      this.log.info(sb.toString(), methodName);
    }
    try {
      StringBuffer query = new StringBuffer("UPDATE TR_METAFASES_GR ");
      query.append("SET N_XIZQ = ?, ");
      query.append("N_YARR = ?, ");
      query.append("N_ANCHO = ?, ");
      query.append("N_ALTO = ?, ");
      query.append("DDPG_X_DDPG = ?, ");
      query.append("META_X_META = ?, ");
      query.append("N_COLOR_FONDO = ?, ");
      query.append("N_COLOR_TEXTO = ? ");
      query.append("WHERE X_METG = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

      int index = 1;
      pstmt.setInt(index++, metafaseGr.getXIZQ());
      pstmt.setInt(index++, metafaseGr.getYARR());
      pstmt.setInt(index++, metafaseGr.getANCHO());
      pstmt.setInt(index++, metafaseGr.getALTO());
      pstmt.setBigDecimal(index++, metafaseGr.getDEFPROCGR().getREFDEFPROCGR().getPkVal());
      pstmt.setBigDecimal(index++, metafaseGr.getMETAFASE().getREFMETAFASE().getPkVal());
      if (metafaseGr.getCOLORFONDO() != null) {
        pstmt.setLong(index++, metafaseGr.getCOLORFONDO());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      if (metafaseGr.getCOLORTEXTO() != null) {
        pstmt.setLong(index++, metafaseGr.getCOLORTEXTO());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      // The key is bound last because its placeholder is the one in the WHERE clause, after the
      // eight SET placeholders.
      pstmt.setBigDecimal(index++, metafaseGr.getREFMETAFASEGR().getPkVal());
      
      if (this.log.isDebugEnabled()) {
        this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();

      pstmt.close();

      return n;
    } catch (Exception ex) {
      if (this.log.isErrorEnabled()) {
        this.log.error(ex);
      }
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      throw new TrException(ex.getMessage(), ex);
    }
  }

  /**
   * Deletes by primary key and returns the count, 0 when no row has idMetG's value.
   */
  public int eliminarMetafaseGr(TpoPK idMetG) throws TrException {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = this.conexion.getConexion();
    PreparedStatement pstmt = null;

    String methodName = "eliminarMetafaseGr(TpoPK)";
    if (this.log.isInfoEnabled()) {
      this.log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idMetG : ").append(idMetG);
      this.log.info(sb.toString(), methodName);
    }
    try {
      StringBuffer query = new StringBuffer("DELETE FROM TR_METAFASES_GR ");
      query.append("WHERE X_METG = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

      pstmt.setBigDecimal(1, idMetG.getPkVal());

      if (this.log.isDebugEnabled()) {
        this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();

      pstmt.close();

      return n;
    } catch (Exception ex) {
      if (this.log.isErrorEnabled()) {
        this.log.error(ex);
      }
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      throw new TrException(ex.getMessage(), ex);
    }
  }

  /**
   * Returns the rows matching both the optional where clause and the optional key, sorted by
   * orderBy. The result is an empty array, never null, when nothing matches.
   */
  public TrMetafaseGr[] obtenerMetafaseGr(TpoPK idMetG, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
  {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = this.conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    TrMetafaseGr metaG;
    String strWhere = "";
    String strOrderBy = "";
    TrMetafaseGr[] arrayMetaG = null;

    // A null key is replaced by an empty TpoPK so that getPkVal can be called below.
    if (idMetG == null) {
      idMetG = new TpoPK();
    }
    TrDefProcedimientoGr defProcGr;
    TrMetafase metaF;
    String methodName = "obtenerMetafaseGr(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    if (this.log.isInfoEnabled()) {
      this.log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idMetG : ").append(idMetG);
      this.log.info(sb.toString(), methodName);
    }
    try
    {
      ArrayList listaParametros = new ArrayList();

      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (this.log.isDebugEnabled()) {
        this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      }

      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (this.log.isDebugEnabled()) {
        this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }

      StringBuffer query = new StringBuffer("SELECT X_METG, N_XIZQ, ");
      query.append("N_YARR, N_ANCHO, ");
      query.append("N_ALTO, DDPG_X_DDPG, ");
      query.append("META_X_META, N_COLOR_FONDO, N_COLOR_TEXTO ");
      query.append("FROM TR_METAFASES_GR ");
      query.append(strWhere);
      // A non-empty generated clause is joined with AND; when the generated clause is empty, this
      // line opens the WHERE itself.
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      // The same key is bound to both placeholders. When it is null, "? IS NULL" is true and the
      // key filter drops out, so every row passing the other conditions is returned.
      query.append("(X_METG = ? OR ? IS NULL) ");
      query.append(strOrderBy);

      int indice = 1;

      pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

      // The where values are bound first because their placeholders come earlier in the SQL. The
      // returned index is where the key binds: if two values take indices 1 and 2, the key goes to
      // 3 and 4.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

      pstmt.setBigDecimal(indice++, idMetG.getPkVal());
      pstmt.setBigDecimal(indice++, idMetG.getPkVal());

      if (this.log.isDebugEnabled()) {
        this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery();
      while (rs.next()) {
        metaG = new TrMetafaseGr();
        metaG.setREFMETAFASEGR(new TpoPK(rs.getBigDecimal("X_METG")));
        // getInt yields 0 for SQL NULL, so a missing layout value reads back as 0 rather than
        // null.
        metaG.setXIZQ(new Integer(rs.getInt("N_XIZQ")));
        metaG.setYARR(new Integer(rs.getInt("N_YARR")));
        metaG.setANCHO(new Integer(rs.getInt("N_ANCHO")));
        metaG.setALTO(new Integer(rs.getInt("N_ALTO")));
        // Colors are read as BigDecimal so that NULL can be told apart and left unset. A stored
        // value with a fractional part would make the Long constructor throw, ending the read with
        // TrException.
        BigDecimal colorFondo=rs.getBigDecimal("N_COLOR_FONDO");
        if (colorFondo != null) {
        	metaG.setCOLORFONDO(new Long(colorFondo.toString()));
        }
        BigDecimal colorTexto=rs.getBigDecimal("N_COLOR_TEXTO");
        if (colorTexto != null) {
        	metaG.setCOLORTEXTO(new Long(colorTexto.toString()));
        }
        // Only the keys of the procedure and metafase objects are filled; their other fields stay
        // at their defaults.
        defProcGr = new TrDefProcedimientoGr();
        defProcGr.setREFDEFPROCGR(new TpoPK(rs.getBigDecimal("DDPG_X_DDPG")));
        metaG.setDEFPROCGR(defProcGr);
        metaF = new TrMetafase();
        metaF.setREFMETAFASE(new TpoPK(rs.getBigDecimal("META_X_META")));
        metaG.setMETAFASE(metaF);
        lst.add(metaG);
      }
      rs.close();
      pstmt.close();

      // The typed array passed to toArray gives a TrMetafaseGr[] result instead of Object[].
      arrayMetaG = new TrMetafaseGr[lst.size()];
      arrayMetaG = (TrMetafaseGr[])lst.toArray(arrayMetaG);

      return arrayMetaG;
    } catch (Exception ex) {
      if (this.log.isErrorEnabled()) {
        this.log.error(ex);
      }
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      throw new TrException(ex.getMessage(), ex);
    }
  }
}
