/*
 * Stores, changes, deletes and looks up contact addresses in table TR_DATOS_CONTACTO, using JDBC
 * prepared statements on the connection held by the Conexion given at construction. An insert
 * first draws a new key from sequence TR_S_DACO, writes the row, and hands the key back both as
 * the return value and on the caller's object. Updates and deletes find a row by X_DACO and return
 * the number of rows touched. The lookup joins a caller-built filter and ordering with an optional
 * key match and turns each row back into a TrDatosContacto. Every method checks the Conexion
 * first, logs its input, wraps any exception in TrException and closes its statement in a finally
 * block.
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
import ralreria.bd.trapi.tpo.TrDatosContacto;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * DAO de Datos de Contacto.
 */
public final class TrDatosContactoDAO implements Serializable {

  /**
   * Atributo que contiene la conexión contra la BBDD.
   */
  private Conexion conexion = null;

  /**
   * Atributo para gestion de errores
   */
  private final Log log = new Log(this.getClass().getName());

  private static final long serialVersionUID = -2732370670478798618L;

  /**
   * Constructor.
   * 
   * @param conexion Connexión a la BBDD.
   */
  public TrDatosContactoDAO(final Conexion conexion) {
    // Only the reference is kept. Each method takes the JDBC Connection from it at call time, and
    // none of these methods closes that connection.
    this.conexion = conexion;
  }

  /**
   * Crea una Instancia de Datos de Contacto
   * 
   * @param datContacto Datos de Contacto
   * @return Identificador de la Instancia
   * @throws TrException Error al insertar los datos de contacto
   */
  public TpoPK insertarDatosContacto(TrDatosContacto datContacto)
    throws TrException {

    // The check runs before any statement is built, so a DAO built with a null Conexion fails with
    // a TrException and not with a NullPointerException further down.
    if (conexion == null)
        throw new TrException("Se ha perdido la conexión");
      
	Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;

    // The key starts at 0, and 0 is what the caller gets back when the insert touches no row.
    TpoPK idDaco = new TpoPK(BigDecimal.valueOf(0));

    String methodName = "insertarDatosContacto(TrDatosContacto)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("datContacto : ").append(datContacto);
      log.info(sb.toString(), methodName);
    }

    try {

      // The key is taken from the sequence before the INSERT so the same value can be bound as
      // X_DACO and returned. A sequence failure is caught below and turned into a TrException
      // before any row is written.
      idDaco.setPkVal(conexion.obtenerValorSecuencia(
          "TR_S_DACO"));

      if (log.isDebugEnabled()) {
        log
            .debug(
                "Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_DACO\")",
                methodName);
        log.debug("Valor de la secuencia: " + idDaco, methodName);
      }

      StringBuffer query = new StringBuffer("INSERT INTO TR_DATOS_CONTACTO ");
      query.append("(X_DACO, MUNI_C_MUNICIPIO, MUNI_C_PROVINCIA, ");
      query.append("PAIS_C_PAIS, TIVA_C_TIPO_VIA, ");
      query.append("T_NOMBRE_VIA, N_NUMERO, T_LETRA, ");
      query.append("T_ESCALERA, N_PISO, T_PUERTA, ");
      query.append("C_POSTAL, T_TELEFONO, T_TLFMOVIL, ");
      query.append("T_FAX, T_EMAIL ) ");
      query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
      // 1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16
      pstmt = TrUtil.createPreparedStatement(conn, query,
          log.isDebugEnabled());

      // The index walks the 16 placeholders in the order of the column list above. A column added
      // to or removed from the list must be bound at the same position, or every later value
      // shifts into the wrong column.
      int index = 1;
      pstmt.setBigDecimal(index++, idDaco.getPkVal());
      // The municipality and its province must both be set on datContacto. If either is null, the
      // NullPointerException here is caught below and rethrown as a TrException.
      pstmt.setString(index++, datContacto.getMUNICIPIO().getCODMUNICIPIO());
      pstmt.setString(index++, 
    		  datContacto.getMUNICIPIO().getPROVINCIA().getCODPROVINCIA());
      pstmt.setString(index++, datContacto.getCODPAIS());
      pstmt.setString(index++, datContacto.getTIPOVIA());
      pstmt.setString(index++, datContacto.getNOMBREVIA());
      // NUMERO, PISO and CODPOSTAL may be null. setInt cannot take null, so a null value is bound
      // through setBigDecimal(null), which still uses up its placeholder and keeps the later
      // indexes in step.
      if (datContacto.getNUMERO() != null) {
        pstmt.setInt(index++, datContacto.getNUMERO().intValue());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      pstmt.setString(index++, datContacto.getLETRA());
      pstmt.setString(index++, datContacto.getESCALERA());
      if (datContacto.getPISO() != null) {
        pstmt.setInt(index++, datContacto.getPISO().intValue());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      pstmt.setString(index++, datContacto.getPUERTA());
      if (datContacto.getCODPOSTAL() != null) {
        pstmt.setInt(index++, datContacto.getCODPOSTAL().intValue());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      pstmt.setString(index++, datContacto.getTELEFONO());
      pstmt.setString(index++, datContacto.getTLFMOVIL());
      pstmt.setString(index++, datContacto.getFAX());
      pstmt.setString(index++, datContacto.getEMAIL());

      // The cast works only because the statement was created with this same debug flag. Outside
      // debug the cast is never reached.
      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();
      pstmt.close();

      // With at least one row inserted, the new key is also stored on datContacto. This lets a
      // caller go on to modificarDatosContacto with the same object without setting the key by
      // hand.
      if (n > 0) {
        if (log.isDebugEnabled()) {
          log.debug("return " + idDaco, methodName);
        }
        datContacto.setREFDATCONTACTO(idDaco);
        return idDaco;
      }

      // No row was inserted, so the key is put back to 0 even though a sequence value was drawn.
      // Callers tell this failure apart from success by the 0.
      idDaco.setPkVal(BigDecimal.valueOf(0));

    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      // Every failure, whether from the sequence, from binding a null nested object or from SQL,
      // reaches the caller as one TrException carrying the original cause.
      throw new TrException(ex.getMessage(), ex);
    } finally {
      // The finally block runs on both the success and the failure paths, so the statement is also
      // released when binding or execution throws before the explicit close.
      RecursosBDUtil.cerrarRecursos(pstmt, null);
    }

    if (log.isDebugEnabled()) {
      log.debug("return " + idDaco, methodName);
    }
    return idDaco;
  }

  /**
   * Modifica una instancia de Datos de Contacto
   * 
   * @param datContacto Datos de Contacto
   * @return Número de registros modificados
   * @throws TrException Error al modificar los datos de contacto
   */
  public int modificarDatosContacto(TrDatosContacto datContacto)
    throws TrException {
    if (conexion == null)
        throw new TrException("Se ha perdido la conexión");
      
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;

    String methodName = "modificarDatosContacto(TrDatosContacto)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("datContacto : ").append(datContacto);
      log.info(sb.toString(), methodName);
    }

    try {
      // The SET list binds 15 columns, and X_DACO in the WHERE clause is the 16th and last
      // placeholder. The binding order below must follow this text exactly.
      StringBuffer query = new StringBuffer("UPDATE TR_DATOS_CONTACTO ");
      query.append("SET  ");
      query.append("MUNI_C_MUNICIPIO  = ?, ");
      query.append("MUNI_C_PROVINCIA  = ?, ");
      query.append("PAIS_C_PAIS = ?, ");
      query.append("TIVA_C_TIPO_VIA = ?, ");
      query.append("T_NOMBRE_VIA = ?, ");
      query.append("N_NUMERO  = ? ,");
      query.append("T_LETRA  = ?, ");
      query.append("T_ESCALERA = ?, ");
      query.append("N_PISO  = ?, ");
      query.append("T_PUERTA  = ?, ");
      query.append("C_POSTAL = ?, ");
      query.append("T_TELEFONO  = ?, ");
      query.append("T_TLFMOVIL   = ?, ");
      query.append("T_FAX  = ?, ");
      query.append("T_EMAIL = ? ");
      query.append("WHERE X_DACO = ?");
      pstmt = TrUtil.createPreparedStatement(conn, query,
          log.isDebugEnabled());

      int index = 1;
      // As in the insert, the municipality and the province must be present on datContacto, or the
      // call ends in a TrException.
      pstmt.setString(index++, datContacto.getMUNICIPIO().getCODMUNICIPIO());
      pstmt.setString(index++, datContacto.getMUNICIPIO().getPROVINCIA().getCODPROVINCIA());
      pstmt.setString(index++, datContacto.getCODPAIS());
      pstmt.setString(index++, datContacto.getTIPOVIA());
      pstmt.setString(index++, datContacto.getNOMBREVIA());
      if (datContacto.getNUMERO() != null) {
        pstmt.setInt(index++, datContacto.getNUMERO().intValue());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      pstmt.setString(index++, datContacto.getLETRA());
      pstmt.setString(index++, datContacto.getESCALERA());
      if (datContacto.getPISO() != null) {
        pstmt.setInt(index++, datContacto.getPISO().intValue());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      pstmt.setString(index++, datContacto.getPUERTA());
      if (datContacto.getCODPOSTAL() != null) {
        pstmt.setInt(index++, datContacto.getCODPOSTAL().intValue());
      } else {
        pstmt.setBigDecimal(index++, null);
      }
      pstmt.setString(index++, datContacto.getTELEFONO());
      pstmt.setString(index++, datContacto.getTLFMOVIL());
      pstmt.setString(index++, datContacto.getFAX());
      pstmt.setString(index++, datContacto.getEMAIL());
      // The key comes from REFDATCONTACTO, which is filled in by insertarDatosContacto or
      // obtenerDatosContacto. An object without it fails here with a TrException.
      pstmt.setBigDecimal(index++, datContacto.getREFDATCONTACTO().getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();
      pstmt.close();
      // The result is 0 when no row has that key. The update does not create the row, so callers
      // that need it to exist must check for 0.
      return n;
    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
    }
  }

  /**
   * Elimina una instancia de Datos de Contacto
   * 
   * @param idDatCont Identificador de los Datos de Contacto
   * @return Número de registros eliminados
   * @throws TrException Error al eliminar los Datos de Contacto
   */
  public int eliminarDatosContacto(TpoPK idDatCont)
    throws TrException {

    if (conexion == null)
        throw new TrException("Se ha perdido la conexión");
      
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    String methodName = "eliminarDatosContacto(TpoPK)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDatCont : ").append(idDatCont);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("DELETE FROM TR_DATOS_CONTACTO ");
      query.append("WHERE X_DACO = ? ");
      // 1
      pstmt = TrUtil.createPreparedStatement(conn, query,
          log.isDebugEnabled());

      // The only placeholder is the key. If idDatCont is null, the resulting exception is wrapped
      // in a TrException.
      pstmt.setBigDecimal(1, idDatCont.getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();
      pstmt.close();
      // The result is the number of rows deleted, and 0 means no row had that key.
      return n;
    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
    }
  }

  /**
   * Obtiene Datos de Contacto según una serie de filtros
   * 
   * @param idDatCont Identificador de los Datos de Contacto
   * @param where Filtro
   * @param orderBy Criterio de Ordenación
   * @return Datos de Contacto
   * @throws TrException Error al obtener los datos de contacto
   */
  public TrDatosContacto[] obtenerDatosContacto(TpoPK idDatCont,
      ClausulaWhere where, ClausulaOrderBy orderBy)
    throws TrException {

    if (conexion == null)
        throw new TrException("Se ha perdido la conexión");
      
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = "";
    String strOrderBy = "";

    TrDatosContacto[] arrayDat = null;

    // A null key is replaced with an empty TpoPK so that getPkVal() below can be called. What it
    // then binds decides whether the key condition filters anything.
    if (idDatCont == null) {
      idDatCont = new TpoPK();
    }

    String methodName = "obtenerDatosContacto(TpoPK, ClausulaWhere, ClausulaOrderBy)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDatCont : ").append(idDatCont);
      log.info(sb.toString(), methodName);
    }

    try {

      ArrayList listaParametros = new ArrayList();
      // generarWhere returns the filter text and appends the filter's values to listaParametros in
      // placeholder order. These are bound later, before the key values.
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled()) {
        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",
            methodName);
      }

      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled()) {
        log.debug(
            "Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
            methodName);
      }

      StringBuffer query = new StringBuffer("SELECT X_DACO , ");
      query.append("MUNI_C_MUNICIPIO , ");
      query.append("MUNI_C_PROVINCIA , ");
      query.append("PAIS_C_PAIS , ");
      query.append("TIVA_C_TIPO_VIA , ");
      query.append("T_NOMBRE_VIA , ");
      query.append("N_NUMERO , ");
      query.append("T_LETRA , ");
      query.append("T_ESCALERA , ");
      query.append("N_PISO , ");
      query.append("T_PUERTA , ");
      query.append("C_POSTAL , ");
      query.append("T_TELEFONO , ");
      query.append("T_TLFMOVIL , ");
      query.append("T_FAX , ");
      query.append("T_EMAIL ");
      query.append("FROM TR_DATOS_CONTACTO ");
      query.append(strWhere);
      // A non-empty filter string already carries its own WHERE keyword, so the key condition is
      // joined with AND. With no filter, this line opens the WHERE clause itself.
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      // The key is bound twice. For a key of 42 the condition reads X_DACO = 42 OR 42 IS NULL and
      // keeps only that row. For a null key the IS NULL part is true, and every row passing the
      // filter is returned.
      query.append("(X_DACO = ? OR ? IS NULL) ");
      query.append(strOrderBy);

      int indice = 1;

      pstmt = TrUtil.createPreparedStatement(conn, query,
          log.isDebugEnabled());

      // The filter values fill the first placeholders, and the returned index points at the first
      // of the two key placeholders that follow them in the SQL text.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice,
          listaParametros);

      pstmt.setBigDecimal(indice++, idDatCont.getPkVal()); // 1
      pstmt.setBigDecimal(indice++, idDatCont.getPkVal()); // 2

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery();

      // Each row becomes a new TrDatosContacto, and the rows are kept in the order set by the
      // ORDER BY clause.
      while (rs.next()) {
        TrDatosContacto datContacto = new TrDatosContacto();

        datContacto.setREFDATCONTACTO(new TpoPK(rs.getBigDecimal("X_DACO")));
        // Unlike the insert and update paths, which read these codes through the nested
        // municipality and province, this path writes them with the flat setters.
        datContacto.setCODMUNICIPIO(rs.getString("MUNI_C_MUNICIPIO"));
        datContacto.setCODPROVINCIA(rs.getString("MUNI_C_PROVINCIA"));
        datContacto.setCODPAIS(rs.getString("PAIS_C_PAIS"));
        datContacto.setTIPOVIA(rs.getString("TIVA_C_TIPO_VIA"));
        datContacto.setNOMBREVIA(rs.getString("T_NOMBRE_VIA"));
        // A null column leaves NUMERO unset. A stored value goes through intValue, so any
        // fractional part is dropped, for example 12.7 becomes 12.
        BigDecimal num = rs.getBigDecimal("N_NUMERO");
        if (num != null) {
            datContacto.setNUMERO(new Integer(num.intValue()));
        }
        datContacto.setLETRA(rs.getString("T_LETRA"));
        datContacto.setESCALERA(rs.getString("T_ESCALERA"));
        BigDecimal piso = rs.getBigDecimal("N_PISO");
        if (piso != null) {
          datContacto.setPISO(new Integer(piso.intValue()));
        }
        datContacto.setPUERTA(rs.getString("T_PUERTA"));
        BigDecimal cod = rs.getBigDecimal("C_POSTAL");
        if (cod != null) {
          datContacto.setCODPOSTAL(new Integer(cod.intValue()));
        }
        datContacto.setTELEFONO(rs.getString("T_TELEFONO"));
        datContacto.setTLFMOVIL(rs.getString("T_TLFMOVIL"));
        datContacto.setFAX(rs.getString("T_FAX"));
        datContacto.setEMAIL(rs.getString("T_EMAIL"));
        lst.add(datContacto);

      }

      rs.close();
      pstmt.close();

      // With no matching rows the result is an array of length 0, not null. A typed array is
      // returned because the list is raw.
      arrayDat = new TrDatosContacto[lst.size()];
      arrayDat = (TrDatosContacto[]) lst.toArray(arrayDat);

    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
    }
    return arrayDat;

  }

}
