package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

import ralreria.bd.trapi.factory.TrAPIFactory;
import ralreria.util.GestorResourceBundle;

/**
 * Clase que implementa los métodos que sirven para crear los objetos TrAPIADM.
 * Al usuario no le hace falta utilizar constructores por lo que el
 * mantenimiento de aplicaciones es más sencillo. Se mantiene una única clase
 * Abstracta permitiendo el acceso a varios tipos de interfaz de bases de datos.
 */
public final class TrAPIADMFactory extends TrAPIFactory implements Serializable
{
  /* -------- ATRIBUTOS ---------- */

  /** serialVersionUID */
  private static final long serialVersionUID = 9073650075624490510L;

  /** Log para escribir en él */
  private static Logger log = Logger.getLogger(TrAPIADMFactory.class);

  /* -------- METODOS ---------- */

  /**
   * Método que retorna un objeto TrAPIADM usando el fichero de configuración
   * "default".
   * 
   * @return TrAPIADM - Objeto TrAPIADM usado para la conexion.
   */
  public static TrAPIADM crearAPIADM()
  {
    // The type is read from the profile "default" under the montarPerfil() prefix. It is
    // upper-cased, so "oracle" and "Oracle" both match. Any value other than ORACLE, MYSQL or
    // POSTGRESQL leaves the result null.
    String strTipo = "";
    TrAPIADM apiADM = null;
    GestorResourceBundle grb = new GestorResourceBundle();
    grb.cargarResource(montarPerfil() + "default");
    strTipo = grb.obtenerString("tipo").toUpperCase();
    if (strTipo.equals("ORACLE"))
    {
      TrAPIADMOraImpl trAPI = new TrAPIADMOraImpl();
      if (trAPI.establecerConexion())
      {
        apiADM = trAPI;
      }
    } else
    {
      if (strTipo.equals("MYSQL"))
      {
        TrAPIADMMySQLImpl trAPIMySql = new TrAPIADMMySQLImpl();
        if (trAPIMySql.establecerConexion())
        {
          apiADM = trAPIMySql;
        }
      } else
      {
        if (strTipo.equals("POSTGRESQL"))
        {
          TrAPIADMPostgreSQLImpl trAPIPostGres = new TrAPIADMPostgreSQLImpl();
          if (trAPIPostGres.establecerConexion())
          {
            apiADM = trAPIPostGres;
          }
        }
      }
    }
    // Even when establecerConexion reports success, an instance without a live connection is
    // dropped. Callers therefore get either null or a connected API.
    if (apiADM != null && !apiADM.hayConexion())
    {
      apiADM = null;
    }
    return apiADM;
  }

  /**
   * Método que retorna un objeto TrAPIADM usando el fichero de configuración
   * "default" con el usuario y la clave pasados.
   * 
   * @param usuario -
   *          Nombre de usuario a conectar.
   * @param clave -
   *          Clave de conexión.
   * 
   * @return TrAPIADM - Objeto TrAPIADM usado para la conexión
   */
  public static TrAPIADM crearAPIADM(String usuario, String clave)
  {
    String strTipo = "";
    TrAPIADM apiADM = null;
    GestorResourceBundle grb = new GestorResourceBundle();
    grb.cargarResource(montarPerfil() + "default");
    strTipo = grb.obtenerString("tipo").toUpperCase();
    if (strTipo.equals("ORACLE"))
    {
      TrAPIADMOraImpl trAPI = new TrAPIADMOraImpl();
      // The credentials are stored on the instance and also passed to establecerConexion, so the
      // instance keeps the overriding user and key.
      trAPI.usuarioConexion = usuario;
      trAPI.claveConexion = clave;
      if (trAPI.establecerConexion(usuario, clave))
      {
        apiADM = trAPI;
      }
    } else
    {
      if (strTipo.equals("MYSQL"))
      {
        TrAPIADMMySQLImpl trAPIMySql = new TrAPIADMMySQLImpl();
        trAPIMySql.usuarioConexion = usuario;
        trAPIMySql.claveConexion = clave;
        if (trAPIMySql.establecerConexion(usuario, clave))
        {
          apiADM = trAPIMySql;
        }
      } else
      {
        if (strTipo.equals("POSTGRESQL"))
        {
          TrAPIADMPostgreSQLImpl trAPIPostGres = new TrAPIADMPostgreSQLImpl();
          trAPIPostGres.usuarioConexion = usuario;
          trAPIPostGres.claveConexion = clave;
          if (trAPIPostGres.establecerConexion(usuario, clave))
          {
            apiADM = trAPIPostGres;
          }
        }
      }
    }
    if (apiADM != null && !apiADM.hayConexion())
    {
      apiADM = null;
    }
    return apiADM;
  }

  /**
   * Este Metodo crea un objeto TrAPIADM usando el DataSource con el nombre
   * indicado o, si no lo hay, los datos que hay en el fichero de
   * configuración indicado en el parámetro.
   * 
   * @param strPerfil -
   *          String.
   * 
   * @return TrAPIADM - Objeto TrAPIADM usado para la conexion.
   */
  public static TrAPIADM crearAPIADM(String strPerfil)
  {
    String strTipo = "";
    TrAPIADM apiADM = null;
    // strPerfil is first tried as a JNDI DataSource name. The configuration file with the same
    // name is read only when no pooled, connected API results.
    apiADM = crearPooledAPIADM(strPerfil);
    if (apiADM != null && apiADM.hayConexion())
    {
      return apiADM;
    } else
    {
      GestorResourceBundle grb = new GestorResourceBundle();
      grb.cargarResource(montarPerfil() + strPerfil);
      strTipo = grb.obtenerString("tipo").toUpperCase();
      if (strTipo.equals("ORACLE"))
      {
        // The file-based implementation receives the perfil with the montarPerfil() prefix. The
        // pooled path passes the bare strPerfil instead.
        TrAPIADMOraImpl trAPI = new TrAPIADMOraImpl(montarPerfil() + strPerfil);
        if (trAPI.establecerConexion())
        {
          apiADM = trAPI;
        }
      } else
      {
        if (strTipo.equals("MYSQL"))
        {
          TrAPIADMMySQLImpl trAPIMySql = new TrAPIADMMySQLImpl(montarPerfil() + strPerfil);
          if (trAPIMySql.establecerConexion())
          {
            apiADM = trAPIMySql;
          }
        } else
        {
          if (strTipo.equals("POSTGRESQL"))
          {
            TrAPIADMPostgreSQLImpl trAPIPostGres = new TrAPIADMPostgreSQLImpl(montarPerfil()
                + strPerfil);
            if (trAPIPostGres.establecerConexion())
            {
              apiADM = trAPIPostGres;
            }
          }
        }
      }
      // Same rule as the other factories: a non-connected instance is never returned.
      if (apiADM != null && !apiADM.hayConexion())
      {
        apiADM = null;
      }
      return apiADM;
    }
  }

  /**
   * Método que retorna un objeto TrAPIADM utilizando el perfil de conexión
   * especificado, sobreescribiendo la clave y el nombre de usuario.
   * 
   * @param strPerfil -
   *          String.
   * @param usuario -
   *          Nombre de usuario a conectar.
   * @param clave -
   *          Clave de conexión.
   * 
   * @return TrAPIADM - Objeto TrAPIADM usado para la conexion.
   */
  public static TrAPIADM crearAPIADM(String strPerfil, String usuario, String clave)
  {
    String strTipo = "";
    TrAPIADM apiADM = null;

    // Pooled first with the given user and key. The file fallback applies the same credentials to
    // override the ones in the profile.
    apiADM = crearPooledAPIADM(strPerfil, usuario, clave);
    if (apiADM != null && apiADM.hayConexion())
    {
      return apiADM;
    } else
    {
      GestorResourceBundle grb = new GestorResourceBundle();
      grb.cargarResource(montarPerfil() + strPerfil);
      strTipo = grb.obtenerString("tipo").toUpperCase();
      if (strTipo.equals("ORACLE"))
      {
        TrAPIADMOraImpl trAPI = new TrAPIADMOraImpl(montarPerfil() + strPerfil);
        trAPI.usuarioConexion = usuario;
        trAPI.claveConexion = clave;
        if (trAPI.establecerConexion(usuario, clave))
        {
          apiADM = trAPI;
        }
      } else
      {
        if (strTipo.equals("MYSQL"))
        {
          TrAPIADMMySQLImpl trAPIMySql = new TrAPIADMMySQLImpl(montarPerfil() + strPerfil);
          trAPIMySql.usuarioConexion = usuario;
          trAPIMySql.claveConexion = clave;
          if (trAPIMySql.establecerConexion(usuario, clave))
          {
            apiADM = trAPIMySql;
          }
        } else
        {
          if (strTipo.equals("POSTGRESQL"))
          {
            TrAPIADMPostgreSQLImpl trAPIPostGres = new TrAPIADMPostgreSQLImpl(montarPerfil()
                + strPerfil);
            trAPIPostGres.usuarioConexion = usuario;
            trAPIPostGres.claveConexion = clave;
            if (trAPIPostGres.establecerConexion(usuario, clave))
            {
              apiADM = trAPIPostGres;
            }
          }
        }
      }
      if (apiADM != null && !apiADM.hayConexion())
      {
        apiADM = null;
      }
      return apiADM;
    }
  }

  /**
   * Método que retorna un objeto TrAPIADM sin buscar el fichero de
   * configuración, sino utilizando el objeto properties pasado.
   * 
   * @param properties -
   *          Object - Objeto properties usando para cargar los datos de
   *          conexión.
   * 
   * @return TrAPIADM - Objeto TrAPIADM usado para la conexion.
   */
  public static TrAPIADM crearAPIADM(Properties properties)
  {
    String strTipo = "";
    TrAPIADM apiADM = null;
    GestorResourceBundle grb = new GestorResourceBundle();
    grb.cargarResource(properties);
    // The properties must contain "tipo". If it is missing, getProperty returns null and
    // toUpperCase throws NullPointerException.
    strTipo = properties.getProperty("tipo").toUpperCase();
    // User and key are null when these keys are absent. They are stored on the instance as given.
    String usuario = properties.getProperty("nombreUsuario");
    String clave = properties.getProperty("claveUsuario");
    if (strTipo.equals("ORACLE"))
    {
      TrAPIADMOraImpl trAPI = new TrAPIADMOraImpl();
      trAPI.usuarioConexion = usuario;
      trAPI.claveConexion = clave;
      if (trAPI.establecerConexion(properties))
      {
        apiADM = trAPI;
      }
    } else
    {
      if (strTipo.equals("MYSQL"))
      {
        TrAPIADMMySQLImpl trAPIMySql = new TrAPIADMMySQLImpl();
        trAPIMySql.usuarioConexion = usuario;
        trAPIMySql.claveConexion = clave;
        if (trAPIMySql.establecerConexion(properties))
        {
          apiADM = trAPIMySql;
        }
      } else
      {
        if (strTipo.equals("POSTGRESQL"))
        {
          TrAPIADMPostgreSQLImpl trAPIPostGres = new TrAPIADMPostgreSQLImpl();
          trAPIPostGres.usuarioConexion = usuario;
          trAPIPostGres.claveConexion = clave;
          if (trAPIPostGres.establecerConexion(properties))
          {
            apiADM = trAPIPostGres;
          }
        }
      }
    }
    if (apiADM != null && !apiADM.hayConexion())
    {
      apiADM = null;
    }
    return apiADM;
  }

  /**
   * Método privado de la clase que crea un objeto TrAPIADM conectado a través
   * de un DataSource.
   * 
   * @param strPerfil -
   *          Nombre del DataSource.
   * 
   * @return TrAPIADM - Objeto TrAPIADM usado para la conexión
   */
  private static TrAPIADM crearPooledAPIADM(String strPerfil)
  {
    // Returns null when the DataSource cannot be looked up, or when its product name is not one of
    // the three supported types. It also returns null when any step throws. That null lets the
    // public factories fall back to the configuration file.
    TrAPIADM apiADM = null;
    String strTipo = determinarTipoBD(strPerfil);
    if (strTipo != null)
    {

      try
      {
        if (strTipo.equals("ORACLE"))
        {
          TrAPIADMOraImpl trAPI = new TrAPIADMOraImpl(strPerfil);
          // The instance is flagged as DataSource-backed before the pooled connection is
          // attempted.
          trAPI.conexionDatasource = true;
          if (trAPI.establecerPooledConexion(strPerfil))
          {
            apiADM = trAPI;
          }
        } else
        {
          if (strTipo.equals("MYSQL"))
          {
            TrAPIADMMySQLImpl trAPIMySql = new TrAPIADMMySQLImpl(strPerfil);
            trAPIMySql.conexionDatasource = true;
            if (trAPIMySql.establecerPooledConexion(strPerfil))
            {
              apiADM = trAPIMySql;
            }
          } else
          {
            if (strTipo.equals("POSTGRESQL"))
            {
              TrAPIADMPostgreSQLImpl trAPIPostGres = new TrAPIADMPostgreSQLImpl(strPerfil);
              trAPIPostGres.conexionDatasource = true;
              if (trAPIPostGres.establecerPooledConexion(strPerfil))
              {
                apiADM = trAPIPostGres;
              }
            }
          }
        }
      } catch (Exception ex)
      {
        // Failures are logged and turned into null, so no exception from the pooled attempt
        // reaches the caller.
        log.error(ex.getMessage(), ex);
        return null;
      }
    }
    return apiADM;
  }

  /**
   * Método privado de la clase que crea un objeto TrAPIADM conectado a través
   * de un DataSource con el usuario y la clave pasados.
   * 
   * @param strPerfil -
   *          Nombre del DataSource.
   * @param strUsr -
   *          Nombre de usuario a conectar.
   * @param strPwd -
   *          Clave de conexión.
   * 
   * @return TrAPIADM - Objeto TrAPIADM usado para la conexión
   */
  private static TrAPIADM crearPooledAPIADM(String strPerfil, String strUsr, String strPwd)
  {
    TrAPIADM apiADM = null;
    // The database type comes from the DataSource itself, not from a "tipo" entry in a
    // configuration file.
    String strTipo = determinarTipoBD(strPerfil);
    if (strTipo != null)
    {

      try
      {
        if (strTipo.equals("ORACLE"))
        {
          TrAPIADMOraImpl trAPI = new TrAPIADMOraImpl(strPerfil);
          trAPI.usuarioConexion = strUsr;
          trAPI.claveConexion = strPwd;
          // Credentials and the DataSource flag are set before connecting, the same as in the
          // single-argument variant.
          trAPI.conexionDatasource = true;
          if (trAPI.establecerPooledConexion(strPerfil, strUsr, strPwd))
          {
            apiADM = trAPI;
          }
        } else
        {
          if (strTipo.equals("MYSQL"))
          {
            TrAPIADMMySQLImpl trAPIMySql = new TrAPIADMMySQLImpl(strPerfil);
            trAPIMySql.usuarioConexion = strUsr;
            trAPIMySql.claveConexion = strPwd;
            trAPIMySql.conexionDatasource = true;
            if (trAPIMySql.establecerPooledConexion(strPerfil, strUsr, strPwd))
            {
              apiADM = trAPIMySql;
            }
          } else
          {
            if (strTipo.equals("POSTGRESQL"))
            {
              TrAPIADMPostgreSQLImpl trAPIPostGres = new TrAPIADMPostgreSQLImpl(strPerfil);
              trAPIPostGres.usuarioConexion = strUsr;
              trAPIPostGres.claveConexion = strPwd;
              trAPIPostGres.conexionDatasource = true;
              if (trAPIPostGres.establecerPooledConexion(strPerfil, strUsr, strPwd))
              {
                apiADM = trAPIPostGres;
              }
            }
          }
        }
      } catch (Exception ex)
      {
        log.error(ex.getMessage(), ex);
        return null;
      }
    }
    return apiADM;
  }

  /**
   * Metodo que obtiene el tipo de BBDD a la que se conecta el datasource.
   * 
   * @param strPerfil -
   *          Nombre del DataSource a buscar.
   * 
   * @return String - Nombre del tipo de BBDD, o null si el DataSource no
   *         existe.
   */
  private static String determinarTipoBD(String strPerfil)
  {
    // Opens a real connection only to read its metadata. The product name is upper-cased to match
    // the factory constants; for example, a driver reporting "PostgreSQL" gives "POSTGRESQL".
    String tipoBD = null;
    Connection conn = null;

    try
    {
      Context ctx = new InitialContext();
      DataSource ds = null;
      ds = (DataSource) ctx.lookup(strPerfil);
      conn = ds.getConnection();
      if (conn != null)
      {
        tipoBD = conn.getMetaData().getDatabaseProductName();
        if (tipoBD != null)
        {
          tipoBD = tipoBD.toUpperCase();
        }
      }
    } catch (Exception ex)
    {
      // Any failure is reported as a missing DataSource, including a failed getConnection or a
      // lookup result that is not a DataSource. The finally block still closes a connection that
      // was opened.
      log.info("El DataSource " + strPerfil + " no existe");
      log.debug(ex.getMessage());
      return null;
    } finally
    {
      if (conn != null)
      {
        try
        {
          // The probe connection is always closed here, so determining the type does not hold a
          // connection.
          conn.close();
        } catch (Exception e)
        {
          // A failure to close is only logged, and the type already read is still returned.
          log.error(e);
        }
      }
    }
    return tipoBD;
  }

}
