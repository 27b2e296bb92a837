package ralreria.bd.trapi.trapiui.tpo.dao;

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
import ralreria.bd.trapi.trapiui.tpo.TrMunicipio;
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
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }
}
