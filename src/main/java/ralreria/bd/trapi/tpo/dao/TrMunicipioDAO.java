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
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrMunicipio;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que permite el acceso a la tabla GN_MUNICIPIOS.<br>
 *
 * <p>Contiene los siguientes métodos:
 * <ul><li>insertarMunicipio(TrMunicipio municipio, final TpoString codMuni,
 * final TpoString codProv) throws TrException: Inserta en la tabla
 * GN_MUNICIPIOS un municipio pudiendo de esta manera relacionarlo con una
 * provincia.Devuelve el id de municipio y de provincia en el caso de que la
 * inserción se llevase a cabo.
 * <li>modificarMunicipio(TrMunicipio municipio) throws TrException: Modifica
 * los datos de un municipio ya existente.
 * <li>eliminarMunicipio(String codMuni, String codProv) throws TrException:
 * elimina un municipio de la tabla.
 * <li>obtenerMunicipio(final String codMuni, final String codProv, ClausulaWhere
 * where, final ClausulaOrderBy orderBy) throws TrException: devuelve un array
 * con la lista de municipios que cumplen con las condiciones exigidas.</ul>
 */

public final class TrMunicipioDAO implements Serializable {
  private static final long serialVersionUID = -1309003425839178028L;
  /**
   * May be null. Every method checks it first and throws TrException instead of using it.
   */
  private Conexion conexion = null;
  private final Log log = new Log(getClass().getName());

  /**
   * Construye un objeto dao object para la clase <code>TrMunicipio</code>.
   * @param conexion objeto <code>Conexion</code> con la conexión del DAO.
   */
  public TrMunicipioDAO(Conexion conexion) {
    this.conexion = conexion;
  }

  /**
   * Inserta en la tabla GN_MUNICIPIOS un municipio pudiendo de esta manera
   * relacionarlo con una provincia.
   * @param municipio de tipo TrMunicipio con los datos de municipio y
   * provincia.
   * @param codMuni recibe el id de municipio en el caso de que la inserción se
   * haya realizado.
   * @param codProv recibe el id de provincia en el caso de que la inserción se
   * haya realizado.
   * @throws TrException excepción de Ralreria.
   */
  public void insertarMunicipio(final TrMunicipio municipio,
    final TpoString codMuni, final TpoString codProv) throws TrException {
    //se comprueba que la conexion no es nula
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    // The outputs are cleared first, so they stay null when no row is inserted or when an
    // exception is thrown.
    codMuni.setStrVal(null);
    codProv.setStrVal(null);
    String methodName =
      "insertarMunicipio(TrMunicipio, TpoString, TpoString)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);

      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("municipio : ").append(municipio);

      log.info(sb.toString(), methodName);
    }

    try {      
      StringBuffer query = new StringBuffer("INSERT INTO GN_MUNICIPIOS ");
      query.append("(C_MUNICIPIO, PROV_C_PROVINCIA, ");
      query.append("S_MUNICIPIO, D_MUNICIPIO) ");
      query.append("VALUES (?,?,?,?)");
      
      // The debug flag passed here must match the condition that guards the LoggableStatement cast
      // below.
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int index = 1;
      // Bind order follows the column list: municipio code, provincia code, name, description.
      // getPROVINCIA() must not be null; if it is, the failure comes back as TrException.
      pstmt.setString(index++, municipio.getCODMUNICIPIO());
      pstmt.setString(index++, municipio.getPROVINCIA().getCODPROVINCIA());
      pstmt.setString(index++, municipio.getNOMBRE());
      pstmt.setString(index++, municipio.getDESCRIPCION());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();
      pstmt.close();

      // The codes are reported back only when a row was inserted. They are copied from the
      // argument, since the database generates nothing here.
      if (n > 0) {
        codMuni.setStrVal(municipio.getCODMUNICIPIO());
        codProv.setStrVal(municipio.getPROVINCIA().getCODPROVINCIA());
      }
    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      // Any failure, including a null municipio or provincia, is rethrown as TrException with the
      // original as its cause.
      throw new TrException(ex.getMessage(), ex);
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
    }

    if (log.isDebugEnabled()) {
      StringBuffer strOut = new StringBuffer("return ");
      strOut.append("codMuni : ").append(codMuni);
      strOut.append(" codProv : ").append(codProv);

      log.debug(strOut.toString());
    }
  }

  /**
   * Modifica los datos de un municipio ya existente.
   * @param municipio de tipo TrMunicipio con los datos de municipio a modificar.
   * @return entero con el número de registros modificados.
   * @throws TrException excepción de Ralreria.
   */
  public int modificarMunicipio(TrMunicipio municipio)
    throws TrException {
    //se comprueba que la conexion no es nula
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    String methodName = "modificarMunicipio(TrMunicipio)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);

      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("municipio : ").append(municipio);

      log.info(sb.toString(), methodName);
    }

    try {
      // Only name and description change. The municipio and provincia codes form the row key and
      // cannot be altered through this method. Returns 0 when no row matches.
      StringBuffer query = new StringBuffer("UPDATE GN_MUNICIPIOS  ");
      query.append("SET S_MUNICIPIO = ?, ");
      query.append("D_MUNICIPIO = ? ");
      query.append("WHERE C_MUNICIPIO = ? ");
      query.append("AND PROV_C_PROVINCIA = ? ");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int index = 1;

      // SET values come first and the key pair last, matching the placeholder order.
      pstmt.setString(index++, municipio.getNOMBRE());
      pstmt.setString(index++, municipio.getDESCRIPCION());
      pstmt.setString(index++, municipio.getCODMUNICIPIO());
      pstmt.setString(index++, municipio.getPROVINCIA().getCODPROVINCIA());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();
      pstmt.close();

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
   * Elimina un municipio de la tabla GN_MUNICIPIOS.
   * @param codMuni identificador de municipio.
   * @param codProv identificador de provincia.
   * @return entero con el número de registros eliminados.
   * @throws TrException excepción de Ralreria.
   */
  public int eliminarMunicipio(String codMuni, String codProv)
    throws TrException {
    //se comprueba que la conexion no es nula
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    String methodName = "eliminarMunicipio(String, String)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);

      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("codMuni : ").append(codMuni);
      sb.append("codProv : ").append(codProv);

      log.info(sb.toString(), methodName);
    }

    try {
      // Deletes by the same pair of codes and returns 0 when nothing matches.
      StringBuffer query = new StringBuffer("DELETE FROM GN_MUNICIPIOS ");
      query.append("WHERE C_MUNICIPIO = ? ");
      query.append("AND PROV_C_PROVINCIA = ? ");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setString(1, codMuni);
      pstmt.setString(2, codProv);

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }
      int n = pstmt.executeUpdate();
      pstmt.close();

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
   * Devuelve un array con la lista de municipios que cumplen con las
   * condiciones exigidas.
   * @param codMuni identificador de municipio.
   * @param codProv identificador de provincia.
   * @param where cláusula where.
   * @param orderBy orden de la consulta.
   * @return array de <code>TrMunicipio</code>.
   * @throws TrException excepción de Ralreria.
   */
  public TrMunicipio[] obtenerMunicipio(final String codMuni, final String codProv,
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
    TrMunicipio[] arrayMuni = null;
    String methodName =
      "obtenerMunicipio(String, String, ClausulaWhere, ClausulaOrderBy)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);

      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("codMuni : ").append(codMuni);
      sb.append("codProv : ").append(codProv);

      log.info(sb.toString(), methodName);
    }

    try {
      ArrayList listaParametros = new ArrayList();
      // Fills listaParametros with the values the generated clause needs bound, in the order of
      // its placeholders.
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled()) {
        log.debug("Despu\u00E9s de ejecutar GeneradorWhere." +
          "generarWhere(where)", methodName);
      }

      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled()) {
        log.debug("Despu\u00E9s de ejecutar " +
          "GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }

      StringBuffer query = new StringBuffer("SELECT C_MUNICIPIO, ");
      query.append("PROV_C_PROVINCIA, ");
      query.append("S_MUNICIPIO, ");
      query.append("D_MUNICIPIO ");
      query.append("FROM GN_MUNICIPIOS ");

      query.append(strWhere);
      // A non-empty generated clause is taken to already open with WHERE, so the fixed filters are
      // joined with AND. An empty one needs WHERE here.
      query.append((strWhere.equals("") ? " WHERE " : " AND "));
      // A null argument turns its filter off, because each value is bound twice: once for the
      // comparison and once for the IS NULL test. For example, a null codMuni with codProv set
      // returns every municipio of that provincia. Both null returns all rows the generated clause
      // allows.
      query.append(" (C_MUNICIPIO = ? OR ? IS NULL) ");
      query.append("AND (PROV_C_PROVINCIA = ? OR ? IS NULL)  ");
      query.append(strOrderBy);

      int indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // The generated clause's values are bound first, since its text comes before the fixed
      // filters. The call returns the next free index.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice,
        listaParametros);

      // Bound in pairs to match the two placeholders in each filter. Keep this order if the
      // filters change.
      pstmt.setString(indice++, codMuni);
      pstmt.setString(indice++, codMuni);
      pstmt.setString(indice++, codProv);
      pstmt.setString(indice++, codProv);

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery();
      while (rs.next()) {
        TrMunicipio muni = new TrMunicipio();
        muni.setCODMUNICIPIO(rs.getString("C_MUNICIPIO"));
        muni.setCODPROVINCIA(rs.getString("PROV_C_PROVINCIA"));
        muni.setNOMBRE(rs.getString("S_MUNICIPIO"));
        muni.setDESCRIPCION(rs.getString("D_MUNICIPIO"));

        lst.add(muni);
      }

      rs.close();
      pstmt.close();

      // An empty result yields a zero-length array, never null.
      arrayMuni = new TrMunicipio[lst.size()];
      arrayMuni = (TrMunicipio[]) lst.
        toArray(arrayMuni);

      return arrayMuni;
    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
    }
  }
}
