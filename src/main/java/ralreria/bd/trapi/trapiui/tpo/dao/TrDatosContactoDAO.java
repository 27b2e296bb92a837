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
import ralreria.bd.trapi.trapiui.tpo.TrDatosContacto;
import ralreria.bd.trapi.trapiui.tpo.TrMunicipio;
import ralreria.bd.trapi.trapiui.tpo.TrPais;
import ralreria.bd.trapi.trapiui.tpo.TrProvincia;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Data access for TR_DATOS_CONTACTO over a shared Conexion. Every public method first checks that
 * the connection is not null and throws TrException if it is. Any failure inside a method is
 * logged and rethrown as a TrException that wraps the cause.
 */
public final class TrDatosContactoDAO implements Serializable {

  // Propiedades de la clase:
  private static final long serialVersionUID = 4906745147483021518L;
  private Conexion conexion = null;
  private final Log log = new Log(this.getClass().getName());

  /**
   * Constructor de la clase. Instancia el objeto con la conexion dada como parametro para el acceso
   * a la base de datos.
   * @param conexion Conexion - Conexion con la base de datos
   */
  public TrDatosContactoDAO(Conexion conexion) {
    // The connection is stored as given and may be null. That is only detected when a method is
    // called.
    this.conexion = conexion;
  }

  /**
   * Inserta los detalles de un datos contacto en base de datos
   * @param datContacto TrDatosContacto - Detalles del dato contacto a insertar en base de datos
   * @return TpoPK - Identificador del dato contacto insertado
   * @throws TrException - Generica con informacion del error ocurrido
   */
  public TpoPK insertarDatosContacto(TrDatosContacto datContacto) throws TrException {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    // Starts at 0, so a returned key of 0 means no row was inserted.
    TpoPK idDaco = new TpoPK(BigDecimal.valueOf(0));

    String methodName = "insertarDatosContacto(TrDatosContacto)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("datContacto : ").append(datContacto);
      log.info(sb.toString(), methodName);
    }

    try {
      // The sequence value is consumed even if the insert later affects no rows or fails.
      idDaco.setPkVal(this.conexion.obtenerValorSecuencia("TR_S_DACO"));
      if (log.isDebugEnabled()) {
        log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_DACO\")", methodName);
        log.debug("Valor de la secuencia: " + idDaco, methodName);
      }

      StringBuffer query = new StringBuffer("INSERT INTO TR_DATOS_CONTACTO ");
      query.append("(X_DACO,  "); //1
      query.append(" MUNI_C_MUNICIPIO, MUNI_C_PROVINCIA, "); //2
      query.append("PAIS_C_PAIS, TIVA_C_TIPO_VIA, "); //3
      query.append("T_NOMBRE_VIA, N_NUMERO, T_LETRA, "); // 4

      query.append("T_ESCALERA, N_PISO, T_PUERTA, "); // 5

      query.append("C_POSTAL, T_TELEFONO, T_TLFMOVIL, "); //6

      query.append("T_FAX, T_EMAIL ) "); //7

      // Sixteen placeholders, one per column above. The setters below must keep this exact column
      // order.
      query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int i = 1;
      pstmt.setBigDecimal(i++, idDaco.getPkVal());
      pstmt.setString(i++, datContacto.getMUNICIPIO().getCODMUNICIPIO());
      pstmt.setString(i++, datContacto.getMUNICIPIO().getPROVINCIA().getCODPROVINCIA());
      if (datContacto.getPAIS() != null) {
        pstmt.setString(i++, datContacto.getPAIS().getCODPAIS());
      } else {
        pstmt.setString(i++, null);
      }
      pstmt.setString(i++, datContacto.getTIPOVIA().getCODTIPOVIA());
      pstmt.setString(i++, datContacto.getNOMBREVIA());
      if (datContacto.getNUMERO() != null) {
        pstmt.setInt(i++, datContacto.getNUMERO().intValue());
      } else {
        pstmt.setBigDecimal(i++, null);
      }
      pstmt.setString(i++, datContacto.getLETRA());
      pstmt.setString(i++, datContacto.getESCALERA());
      if (datContacto.getPISO() != null) {
        pstmt.setInt(i++, datContacto.getPISO().intValue());
      } else {
        pstmt.setBigDecimal(i++, null);
      }
      pstmt.setString(i++, datContacto.getPUERTA());
      if (datContacto.getCODPOSTAL() != null) {
        pstmt.setInt(i++, datContacto.getCODPOSTAL().intValue());
      } else {
        pstmt.setBigDecimal(i++, null);
      }
      pstmt.setString(i++, datContacto.getTELEFONO());
      pstmt.setString(i++, datContacto.getTLFMOVIL());
      pstmt.setString(i++, datContacto.getFAX());
      pstmt.setString(i++, datContacto.getEMAIL());

      // The cast is only done under the same debug flag that was passed to
      // createPreparedStatement.
      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();
      pstmt.close();
      if (n > 0) {
        if (log.isDebugEnabled()) {
          log.debug("return " + idDaco, methodName);
        }
        // On success the generated key is also written back into the caller's object.
        datContacto.setREFDATOCONT(idDaco);
        return idDaco;
      }
      // If no row was inserted, the sequence value is discarded and 0 is returned. datContacto
      // keeps its previous REFDATOCONT.
      idDaco.setPkVal(BigDecimal.valueOf(0));

    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    if (log.isDebugEnabled()) {
      log.debug("return " + idDaco, methodName);
    }
    return idDaco;

  }

  /**
   * Action que modifica en bd los detalles del dato contacto
   * @param datContacto TrDatosContacto - Detalles del dato contacto a modificar
   * @return int - Numero de filas modificadas en base de datos (0 si no se ha modificado ninguna)
   * @throws TrException - Generica con informacion sobre el error ocurrido
   */
  public int modificarDatosContacto(TrDatosContacto datContacto) throws TrException {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;

    String methodName = "modificarDatosContacto(TrDatosContacto,TpoPK,TpoPK,TpoPK)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("datContacto : ").append(datContacto);
      log.info(sb.toString(), methodName);
    }

    try {
      // Modificar el dato contacto en bd
      StringBuffer query = new StringBuffer("UPDATE TR_DATOS_CONTACTO ");
      query.append(" SET  ");
      query.append(" MUNI_C_MUNICIPIO = ?, "); //1
      query.append(" MUNI_C_PROVINCIA = ?, "); //2
      query.append(" PAIS_C_PAIS = ?, "); //3

      query.append(" TIVA_C_TIPO_VIA = ?, "); //4
      query.append(" T_NOMBRE_VIA = ?, "); //5

      query.append(" N_NUMERO = ?, "); //6
      query.append(" T_LETRA = ?, "); //7
      query.append(" T_ESCALERA = ?, "); //8

      query.append(" N_PISO = ?, "); //9
      query.append(" T_PUERTA = ?, "); //10
      query.append(" C_POSTAL = ?, "); //11
      query.append(" T_TELEFONO = ?, "); //12
      query.append(" T_TLFMOVIL = ?, "); //13

      query.append(" T_FAX = ?, "); //14
      query.append(" T_EMAIL = ? "); //15

      // The key is bound last, as parameter 16, after the fifteen SET values.
      query.append(" WHERE X_DACO = ? ");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int i = 1;

      pstmt.setString(i++, datContacto.getMUNICIPIO().getCODMUNICIPIO());
      pstmt.setString(i++, datContacto.getMUNICIPIO().getPROVINCIA().getCODPROVINCIA());
      if (datContacto.getPAIS() != null) {
        pstmt.setString(i++, datContacto.getPAIS().getCODPAIS());
      } else {
        pstmt.setString(i++, null);
      }
      pstmt.setString(i++, datContacto.getTIPOVIA().getCODTIPOVIA());
      pstmt.setString(i++, datContacto.getNOMBREVIA());
      if (datContacto.getNUMERO() != null) {
        pstmt.setInt(i++, datContacto.getNUMERO().intValue());
      } else {
        pstmt.setBigDecimal(i++, null);
      }
      pstmt.setString(i++, datContacto.getLETRA());
      pstmt.setString(i++, datContacto.getESCALERA());
      if (datContacto.getPISO() != null) {
        pstmt.setInt(i++, datContacto.getPISO().intValue());
      } else {
        pstmt.setBigDecimal(i++, null);
      }
      pstmt.setString(i++, datContacto.getPUERTA());
      if (datContacto.getCODPOSTAL() != null) {
        pstmt.setInt(i++, datContacto.getCODPOSTAL().intValue());
      } else {
        pstmt.setBigDecimal(i++, null);
      }
      pstmt.setString(i++, datContacto.getTELEFONO());
      pstmt.setString(i++, datContacto.getTLFMOVIL());
      pstmt.setString(i++, datContacto.getFAX());
      pstmt.setString(i++, datContacto.getEMAIL());

      pstmt.setBigDecimal(i++, datContacto.getREFDATOCONT().getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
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
   * Action que obtiene todos los datos de contacto relacionados con el interesado.
   * @param idInteresado TpoPK - Identificador del interesado
   * @param where ClausulaWhere - Clausula where de consulta
   * @param orderBy ClausulaOrderBy - Clausula orderBy que controla el orden de los datos recibidos
   * @return TrDatosContacto[] - Array con todos los datos de contacto seleccionados de base de datos
   * @throws TrException - Generica con informacion sobre el error ocurrido
   */
  public TrDatosContacto[] obtenerDatosContactoInteresado(TpoPK idInteresado, ClausulaWhere where,
    ClausulaOrderBy orderBy) throws TrException {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = "";
    String strOrderBy = "";
    TrDatosContacto[] arrayDat = null;

    // A null id is replaced by an empty TpoPK so getPkVal() can be called below without a null
    // check.
    if (idInteresado == null) {
      idInteresado = new TpoPK();
    }

    String methodName = "obtenerDatosContactoInteresado(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idInteresado : ").append(idInteresado);
      log.info(sb.toString(), methodName);
    }

    try {
      java.util.ArrayList listaParametros = new java.util.ArrayList();
      // Fills listaParametros with the bind values for the caller's clause. They are bound after
      // the three fixed parameters.
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled()) {
        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      }
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled()) {
        log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }

      StringBuffer query = new StringBuffer("SELECT ");
      query.append("X_DACO, "); //1 --dat de contacto

      //Municipio
      query.append("MUNI_C_MUNICIPIO, "); //2
      query.append("S_MUNICIPIO, "); //3
      query.append("D_MUNICIPIO, "); //4

      //Provincia
      query.append("MUNI_C_PROVINCIA , "); //5
      query.append("S_PROVINCIA, "); //6
      query.append("D_PROVINCIA, "); //7

      //Pais
      query.append("PAIS_C_PAIS, "); //8
      query.append("S_PAIS, "); //9
      query.append("D_PAIS, "); //10

      //Via, letra, escalera
      query.append("TIVA_C_TIPO_VIA, "); //11
      query.append("T_NOMBRE_VIA, "); //12
      query.append("N_NUMERO, "); //13
      query.append("T_LETRA, "); //14
      query.append("T_ESCALERA, "); //15

      //piso, puerta, cod postal
      query.append("N_PISO, "); //16
      query.append("T_PUERTA, "); //17
      query.append("C_POSTAL, "); //18

      //Tlfno, mail
      query.append("T_TELEFONO, "); //19
      query.append("T_TLFMOVIL, "); //20
      query.append("T_FAX, "); //21
      query.append("T_EMAIL, "); //22
      // The outer select reads from the derived table DATOS_CONTACTO. Caller WHERE and ORDER BY
      // clauses must therefore use these output column names, including PORDEFECTO.
      query.append("PORDEFECTO ");

      query.append("FROM "); //CUERPO DEL SELECT
      query.append("(SELECT DISTINCT ");
      query.append("X_DACO, "); //1 --id dato de contacto

      //Municipio
      query.append("MUNI_C_MUNICIPIO , "); //2
      query.append("S_MUNICIPIO, "); //3
      query.append("D_MUNICIPIO, "); //4

      //Provincia
      query.append("MUNI_C_PROVINCIA , "); //5
      query.append("S_PROVINCIA, "); //6
      query.append("D_PROVINCIA, "); //7

      //Pais
      query.append("PAIS_C_PAIS , "); //8
      query.append("S_PAIS, "); //9
      query.append("D_PAIS, "); //10

      //Via, letra, escalera
      query.append("TIVA_C_TIPO_VIA , "); //11
      query.append("T_NOMBRE_VIA , "); //12
      query.append("N_NUMERO , "); //13
      query.append("T_LETRA , "); //14
      query.append("T_ESCALERA , "); //15

      //piso, puerta, cod postal
      query.append("N_PISO , "); //16
      query.append("T_PUERTA , "); //17
      query.append("C_POSTAL , "); //18

      //Tlfno, mail
      query.append("T_TELEFONO , "); //19
      query.append("T_TLFMOVIL , "); //20
      query.append("T_FAX , "); //21
      query.append("T_EMAIL , "); //22
      query.append("CASE ");

      //select para comprobar si es por defecto
      query.append(" WHEN (SELECT DACO_X_DACO FROM TR_INTERESADOS WHERE X_INTE = ?) = X_DACO THEN 'S' ");
      query.append("  ELSE 'N' END as PORDEFECTO ");

      // The country is outer-joined so contacts without a country are kept, with null country
      // columns. Municipality and province use inner joins, so a contact whose municipality or
      // province does not match is dropped.
      query.append("FROM TR_DATOS_CONTACTO LEFT OUTER JOIN GN_PAISES ON PAIS_C_PAIS = C_PAIS, ");
      query.append("GN_MUNICIPIOS, ");
      query.append("GN_PROVINCIAS, ");
      query.append("TR_INTERESADOS_EXPEDIENTE ");
      // Second bind parameter: the interesado-expediente relations of the interesado.
      query.append("WHERE INTE_X_INTE = ?  ");
      query.append("AND DACO_X_DACO = X_DACO AND ");
      //Uniones entre provincia y municipio
      query.append(" MUNI_C_MUNICIPIO = C_MUNICIPIO AND ");
      query.append(" MUNI_C_PROVINCIA = C_PROVINCIA AND ");
      query.append(" PROV_C_PROVINCIA = C_PROVINCIA ");

      query.append(" UNION");
      query.append(" SELECT DISTINCT X_DACO, "); //1 --id dato de contacto
      //Municipio
      query.append("MUNI_C_MUNICIPIO , "); //2
      query.append("S_MUNICIPIO, "); //3
      query.append("D_MUNICIPIO, "); //4

      //Provincia
      query.append("MUNI_C_PROVINCIA , "); //5
      query.append("S_PROVINCIA, "); //6
      query.append("D_PROVINCIA, "); //7

      //Pais
      query.append("PAIS_C_PAIS , "); //8
      query.append("S_PAIS, "); //9
      query.append("D_PAIS, "); //10

      //Via, letra, escalera
      query.append("TIVA_C_TIPO_VIA , "); //11
      query.append("T_NOMBRE_VIA , "); //12
      query.append("N_NUMERO , "); //13
      query.append("T_LETRA , "); //14
      query.append("T_ESCALERA , "); //15

      //piso, puerta, cod postal
      query.append("N_PISO , "); //16
      query.append("T_PUERTA , "); //17
      query.append("C_POSTAL , "); //18

      //Tlfno, mail
      query.append("T_TELEFONO , "); //19
      query.append("T_TLFMOVIL , "); //20
      query.append("T_FAX , "); //21
      query.append("T_EMAIL , "); //22
      //El dato de contacto es por defecto
      query.append(" 'S' as PORDEFECTO ");

      query.append("FROM TR_DATOS_CONTACTO LEFT OUTER JOIN GN_PAISES ON PAIS_C_PAIS = C_PAIS, ");
      query.append("GN_MUNICIPIOS, ");
      query.append("GN_PROVINCIAS, ");
      query.append("TR_INTERESADOS ");
      // Third bind parameter: the interesado's own default contact, always flagged 'S'.
      query.append("WHERE X_INTE = ?  ");
      query.append("AND DACO_X_DACO = X_DACO AND ");
      //Uniones entre provincia y municipio
      query.append(" MUNI_C_MUNICIPIO = C_MUNICIPIO AND ");
      query.append(" MUNI_C_PROVINCIA = C_PROVINCIA AND ");
      query.append(" PROV_C_PROVINCIA = C_PROVINCIA ");

      query.append(") DATOS_CONTACTO");
      query.append(strWhere);
      query.append(strOrderBy);

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int indice = 1;
      // The three fixed placeholders all take the same interesado id, in the order they appear in
      // the text: CASE subquery, expediente branch, direct branch.
      pstmt.setBigDecimal(indice++, idInteresado.getPkVal());
      pstmt.setBigDecimal(indice++, idInteresado.getPkVal());
      pstmt.setBigDecimal(indice++, idInteresado.getPkVal());

      // Where parameters start at index 4.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery();

      while (rs.next()) {
        TrDatosContacto datContacto = new TrDatosContacto();
        datContacto.setREFDATOCONT(new TpoPK(rs.getBigDecimal("X_DACO")));

        //PROVINCIA
        TrProvincia provincia = new TrProvincia();
        provincia.setCODPROVINCIA(rs.getString("MUNI_C_PROVINCIA"));
        provincia.setDESCRIPCION(rs.getString("D_PROVINCIA"));
        provincia.setNOMBRE(rs.getString("S_PROVINCIA"));

        //MUNICIPIO
        TrMunicipio municipio = new TrMunicipio();
        municipio.setPROVINCIA(provincia);
        municipio.setCODMUNICIPIO(rs.getString("MUNI_C_MUNICIPIO"));
        municipio.setDESCRIPCION(rs.getString("D_MUNICIPIO"));
        municipio.setNOMBRE(rs.getString("S_MUNICIPIO"));

        datContacto.setMUNICIPIO(municipio);

        //PAIS
        TrPais pais = new TrPais();
        // A TrPais is always attached, even when the contact has no country, so loaded contacts
        // never have a null PAIS.
        pais.setCODPAIS(rs.getString("PAIS_C_PAIS"));
        pais.setDESCRIPCION(rs.getString("D_PAIS"));
        pais.setNOMBRE(rs.getString("S_PAIS"));

        datContacto.setPAIS(pais);

        //DATOS DE LA VIA
        datContacto.setCODTIPOVIA(rs.getString("TIVA_C_TIPO_VIA"));
        datContacto.setNOMBREVIA(rs.getString("T_NOMBRE_VIA"));
        BigDecimal num = rs.getBigDecimal("N_NUMERO");
        if (num != null) {
          // Numeric columns are read as BigDecimal and truncated with intValue(). A NULL column
          // leaves the field unset.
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

        //TLF Y MAIL
        datContacto.setTELEFONO(rs.getString("T_TELEFONO"));
        datContacto.setTLFMOVIL(rs.getString("T_TLFMOVIL"));
        datContacto.setFAX(rs.getString("T_FAX"));
        datContacto.setEMAIL(rs.getString("T_EMAIL"));

        datContacto.setPORDEFECTO(rs.getString("PORDEFECTO"));

        lst.add(datContacto);
      }
      rs.close();
      pstmt.close();

      arrayDat = new TrDatosContacto[lst.size()];
      // toArray fills the presized array, so its length matches the number of rows read.
      arrayDat = (TrDatosContacto[])lst.toArray(arrayDat);
      return arrayDat;

    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }

  }

  /**
   * Action que elimina de base de datos los detalles del dato de contacto
   * @param idDatCont TpoPK - Identificador del dato de contacto a eliminar
   * @return int - Numero de filas eliminadas en base de datos. 0 en caso de no haberse eliminado
   * ninguna fila.
   * @throws TrException - Generica con informacion sobre el error ocurrido
   */
  public int eliminarDatosContacto(TpoPK idDatCont) throws TrException {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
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
      StringBuffer query = new StringBuffer("DELETE FROM TR_DATOS_CONTACTO  ");
      query.append(" WHERE X_DACO = ? ");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setBigDecimal(1, idDatCont.getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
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
   * Elimina el dato contacto si este no está relacionado con ningún interesado o expediente
   * @param idDatoCont Identificador del dato contacto a eliminar
   * @return int - Numero de filas eliminadas. 0 en caso de que el dato de contacto sea usado por
   * algún interesado o expediente
   * @throws TrException - Generica
   */
  public int eliminarDatosContactoSinUso(TpoPK idDatoCont) throws TrException {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    boolean existe = false;
    int n = 0;

    String methodName = "eliminarDatosContactoSinUso(TpoPK)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDatoCont : ").append(idDatoCont);
      log.info(sb.toString(), methodName);
    }

    try {
      existe = esUsadoDatosContacto(idDatoCont);
      if (!existe) {
        // With a null id the usage check below finds nothing, so this delete runs and throws on
        // the null.
        n = eliminarDatosContacto(idDatoCont);
      }

      return n;
    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }

  }

  /**
   * Comprueba si en bd exite el dato de contacto. Devuelve true en caso de existir o false si no
   * existe ningún registro en bd con dicho identificador.
   * @param idDatCont TpoPK - Identificador del dato de contacto a comprobar si existe
   * @return boolean - True si exite el dato en bd y false si no existe.
   * @throws TrException - Generica con informacion sobre el error ocurrido
   */
  public boolean existeDatoContacto(TpoPK idDatCont) throws TrException {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    boolean existe = false;

    String methodName = "existeDatoContacto(TpoPK)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDatCont : ").append(idDatCont);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("SELECT X_DACO FROM TR_DATOS_CONTACTO  ");
      query.append(" WHERE X_DACO = ? ");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setBigDecimal(1, idDatCont.getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery();

      if (rs.next()) {
        existe = true;
      }
      rs.close();
      pstmt.close();

      return existe;
    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
   }
  }


  /**
   * Método que comprueba si el dato contacto está referenciado por algún interesado o por alguna
   * relación interesado-expediente. Si lo está devuelve true, en caso contrario false.
   * @param idDatoCont TpoPK
   * @throws TrException
   * @return boolean
   */
  public boolean esUsadoDatosContacto(TpoPK idDatoCont) throws TrException {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    boolean existe = false;

    String methodName = "esUsadoDatosContacto(TpoPK)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDatoCont : ").append(idDatoCont);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer datContUsado = new StringBuffer("SELECT DACO_X_DACO ");
      datContUsado.append(" FROM TR_INTERESADOS ");
      datContUsado.append(" WHERE DACO_X_DACO = ? ");
      datContUsado.append(" UNION ");
      datContUsado.append(" SELECT DACO_X_DACO ");
      datContUsado.append(" FROM TR_INTERESADOS_EXPEDIENTE ");
      datContUsado.append(" WHERE DACO_X_DACO = ?");
      pstmt = TrUtil.createPreparedStatement(conn, datContUsado, log.isDebugEnabled());
      // A null id binds NULL. DACO_X_DACO = NULL is never true in SQL, so the result is false.
      pstmt.setBigDecimal(1, idDatoCont != null ? idDatoCont.getPkVal() : null);
      pstmt.setBigDecimal(2, idDatoCont != null ? idDatoCont.getPkVal() : null);
      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery();
      // Only the presence of a row matters. UNION merges identical keys from both tables.
      if (rs.next()) {
        existe = true;
      }
      rs.close();
      pstmt.close();

      return existe;

    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }

  }

  /**
   * Devuelve true si el dato de contacto está relacionado con otros interesados
   * @param idDatoCont Identificador del dato de contacto a comprobar si esta relacionado
   * @param idInte Identificador del interesado al que ya pertenece.
   * @return boolean - true si el dato de contacto está relacionado con otros interesados
   * @throws TrException - Generica
   */
  public boolean estaRelacionadoOtrosInteresados(TpoPK idDatoCont, TpoPK idInte) throws TrException {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    boolean esUsado = false;

    String methodName = "estaRelacionadoOtrosInteresados(TpoPK, TpoPK)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDatoCont : ").append(idDatoCont);
      log.info(sb.toString(), methodName);
    }
    try {
      StringBuffer datContUsado = new StringBuffer("SELECT 1 as EXISTE  ");
      datContUsado.append(" FROM TR_INTERESADOS INTE");
      datContUsado.append(" WHERE DACO_X_DACO = ? ");
      // Excludes the given interesado. If its id were NULL, != NULL would never hold and no row
      // would match.
      datContUsado.append(" AND X_INTE != ? ");
      datContUsado.append(" UNION");
      datContUsado.append(" SELECT 1 as EXISTE");
      datContUsado.append(" FROM TR_INTERESADOS_EXPEDIENTE IE");
      datContUsado.append(" WHERE IE.DACO_X_DACO = ? ");
      //Si se relaciona, entre otras cosas, con un interesado-expediente
      datContUsado.append(" AND INTE_X_INTE != ?");

      pstmt = TrUtil.createPreparedStatement(conn, datContUsado, log.isDebugEnabled());
      int indice = 1;
      pstmt.setBigDecimal(indice++, idDatoCont != null ? idDatoCont.getPkVal() : null);
      // Parameters alternate between the contact id and the interesado id, matching the order of
      // the two UNION branches.
      pstmt.setBigDecimal(indice++, idInte.getPkVal());
      pstmt.setBigDecimal(indice++, idDatoCont != null ? idDatoCont.getPkVal() : null);
      pstmt.setBigDecimal(indice++, idInte.getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery();

      if (rs.next()) {
        esUsado = true;
      }

      rs.close();
      pstmt.close();

      return esUsado;

    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }

  /**
   * Devuelve true si el dato de contacto está relacionado con otros interesados
   * @param idDatoCont Identificador del dato de contacto a comprobar si esta relacionado
   * @param idInte Identificador del interesado al que ya pertenece.
   * @param idExp Identificador del expediente al que ya pertenece
   * @param idRazonInt Identificador de la razon interes al que ya pertenece
   * @return boolean - true si el dato de contacto está relacionado con otros interesados
   * @throws TrException - Generica
   */
  public boolean estaRelacionadoOtrosInteresados(TpoPK idDatoCont, TpoPK idInte, TpoPK idExp,
    TpoPK idRazonInt) throws TrException {
    if (this.conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    boolean esUsado = false;

    String methodName = "estaRelacionadoOtrosInteresados(TpoPK, TpoPK)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDatoCont : ").append(idDatoCont);
      log.info(sb.toString(), methodName);
    }
    try {
      StringBuffer datContUsado = new StringBuffer("SELECT 1 as EXISTE  ");
      datContUsado.append(" FROM TR_INTERESADOS INTE");
      datContUsado.append(" WHERE DACO_X_DACO = ? ");
      datContUsado.append(" AND X_INTE != ? ");
      datContUsado.append(" UNION");
      datContUsado.append(" SELECT 1 as EXISTE");
      datContUsado.append(" FROM TR_INTERESADOS_EXPEDIENTE IE");
      datContUsado.append(" WHERE IE.DACO_X_DACO = ? ");
      //Si se relaciona, entre otras cosas, con un interesado-expediente
      datContUsado.append(" AND NOT (INTE_X_INTE = ?");
      // A null idExp or idRazonInt binds NULL. Relations of the given interesado then never
      // match, so only relations of other interesados are counted.
      datContUsado.append(" AND EXPE_X_EXPE = ?");
      datContUsado.append(" AND RAIN_X_RAIN = ?)");

      pstmt = TrUtil.createPreparedStatement(conn, datContUsado, log.isDebugEnabled());
      int indice = 1;
      // Order is the contact id and interesado, then the contact id, interesado, expediente and
      // razon interes, matching the placeholders above.
      pstmt.setBigDecimal(indice++, idDatoCont != null ? idDatoCont.getPkVal() : null);
      pstmt.setBigDecimal(indice++, idInte.getPkVal());
      pstmt.setBigDecimal(indice++, idDatoCont != null ? idDatoCont.getPkVal() : null);
      pstmt.setBigDecimal(indice++, idInte.getPkVal());
      pstmt.setBigDecimal(indice++, idExp != null ? idExp.getPkVal() : null);
      pstmt.setBigDecimal(indice++, idRazonInt != null ? idRazonInt.getPkVal() : null);

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery();

      if (rs.next()) {
        esUsado = true;
      }

      rs.close();
      pstmt.close();

      return esUsado;

    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }
}
