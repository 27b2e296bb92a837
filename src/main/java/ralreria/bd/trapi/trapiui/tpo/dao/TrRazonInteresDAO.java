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
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrRazonInteres;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Objeto implicito para el acceso a datos de un Razon interes. Genera los objetos de acceso para las tablas de base
 * de datos
 * <B> Tabla(s) :</B>
 * <ul>
 *   <li>TR_RAZONES_INTERES</li>
 * </ul>
 */
public final class TrRazonInteresDAO implements Serializable
{
  /**
   * Conexion que utiliza el objeto
   */
  private Conexion conexion = null;

  private final Log log = new Log(this.getClass().getName());

        private static final long serialVersionUID = 6091029422956373127L;

  /**
   * Constructor de la clase
   *
   * @param  _conexion Conexion utilizada por el objeto
   */
  public TrRazonInteresDAO(Conexion _conexion)
  {
    conexion=_conexion;
  }

  /**
   * Funci&oacute;n Obtiene las razones de inter&eacute;s dados unos valores concretos. Se construye una claus&uacute;la
   * Where con los valores dados y se devuelve un array con todas las razones de inter&eacute;s que cumplen con esa
   * claus&uacute;la.
   *
   * @param  where La claus&uacute;la formada a partir de los campos de b&uacute;squeda
   * @param  orderBy La claus&uacute;la orden al resultado
   * @return Array con objetos de tipo TrRazonInteres
   * @exception  TrException
   */
  public TrRazonInteres[] obtenerRazonInteres(ClausulaWhere where, ClausulaOrderBy orderBy)
    throws TrException
  {
    if(conexion == null) throw new TrException ("Se ha perdido la conexi\u00f3n");
    Connection        conn = conexion.getConexion();
    PreparedStatement  pstmt = null;
    ResultSet          rs    = null;
    ArrayList          lst   = new ArrayList();
    String             strWhere = "";
    String             strOrderBy = "";
    TrRazonInteres  arrayRaz[] = null;
    String methodName = "obtenerRazonInteres(TpoPK, ClausulaWhere, ClausulaOrderBy)";

    try
    {
      //Genera el where a partir de la clausula pasada
      ArrayList listaParametros = new ArrayList();
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled())
      {
        log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      }

      //Genera el OrderBy
      strOrderBy =  GeneradorOrderBy.generarOrderBy (orderBy);
      if (log.isDebugEnabled())
      {
        log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }

      //Construye la consulta de obtencion de razones en la que se incluye
      //el Where generado
      StringBuffer query =  new StringBuffer("SELECT X_RAIN, ");
      query.append("C_ABREVIATURA, ");
      query.append("D_RAZON_INTERES, ");
      query.append("C_NIWA, ");
      query.append("L_OBSOLETO ");
      query.append("FROM TR_RAZONES_INTERES ");
      query.append(strWhere);
      query.append(strOrderBy);

      pstmt = TrUtil.createPreparedStatement( conn, query, log.isDebugEnabled());

      int indice = 1;
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }
      rs = pstmt.executeQuery();
      //Rellena un ArrayList , en un objeto por fila
      while (rs.next())
      {
        TrRazonInteres razonInt = new TrRazonInteres();
        razonInt.setREFRAZONINT(new TpoPK(rs.getBigDecimal("X_RAIN")));
        razonInt.setABREVIATURA(rs.getString("C_ABREVIATURA"));
        razonInt.setDESCRIPCION(rs.getString("D_RAZON_INTERES"));
        razonInt.setCODWANDA(rs.getString("C_NIWA"));
        razonInt.setOBSOLETO(rs.getString("L_OBSOLETO"));
        lst.add(razonInt);
      }
      rs.close();
      pstmt.close();

      //Construye un array con todas las razones recogidas a partir del ArrayList
      //generado antes
      arrayRaz = new TrRazonInteres[lst.size()];
      arrayRaz = (TrRazonInteres[])lst.toArray(arrayRaz);

      return arrayRaz;
    }
    catch(Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if ( log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }

    /**
     * Funci&oacute;n que indica si existe una raz&oacute;n de inter&eacute;s con un identificador dado.
     *
     * Esta funci&oacute;n verifica la existencia de una raz&oacute;n de inter&eacute;s con un determinado
     * identificador. Devuelve <b>true</b> si existe, o <b>false</b> en caso contrario.
     *
     * @param     idRazon El identificador de la raz&oacute;n a comprobar.
     * @return    <b>true</b> si existe la raz&oacute;n buscada, <b>false</b> en caso contrario.
     * @exception TrException
     */
    public boolean existeRazonInteres(TpoPK idRazon) throws TrException {
        if (conexion == null) {
            throw new TrException ("Se ha perdido la conexi\u00f3n");
        }
        Connection        conn  = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet         rs    = null;
        boolean           existe = false;

        if (idRazon == null)
        {
           idRazon = new TpoPK();
        }

        String methodName = "existeRazonInteres(TpoPK)";
        if ( log.isInfoEnabled() ) {
            log.info("Dentro del m\u00e9todo " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idRazon : ").append(idRazon);
            log.info(sb.toString(), methodName);
        }
        try {
            //Construye la consulta que busca la razon por su identificador
            StringBuffer query = new StringBuffer("SELECT X_RAIN ");
            query.append(" FROM TR_RAZONES_INTERES ");
            query.append(" WHERE X_RAIN = ? ");

            pstmt = TrUtil.createPreparedStatement( conn, query, log.isDebugEnabled());

            int indice = 1;
            pstmt.setBigDecimal(indice++, idRazon.getPkVal());

            if ( log.isDebugEnabled() ) {
                log.debug( ( (LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();

            if ( rs.next() ) {
                //Existe
                 existe = true;
            }
            rs.close();
            pstmt.close();
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if ( log.isErrorEnabled() ) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
        return existe;
    }
}
