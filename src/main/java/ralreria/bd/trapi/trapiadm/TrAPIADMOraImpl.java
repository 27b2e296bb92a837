package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.TipoAcceso;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAOOra;
import ralreria.bd.trapi.tpo.dao.TrParrafoTipoDocumentoDAOOra;
import ralreria.exception.TrException;

/**
 * Implementación de TrAPIADM para ORACLE
 */
public final class TrAPIADMOraImpl extends TrAPIADMImpl implements Serializable
{
  /* -------- ATRIBUTOS ---------- */

  /** serialVersionUID */
  private static final long serialVersionUID = -5788803661731768194L;

  /* -------- METODOS ---------- */

  /**
   * Constructor por defecto.
   */
  public TrAPIADMOraImpl()
  {
    super();
    this.conexion = null;
  }


  /**
   * Constructor que recibe el perfil con el que se debe conectar.
   * 
   * @param perfil -
   *          Nombre del fichero de conexion.
   */
  public TrAPIADMOraImpl(String perfil)
  {
    super();
    this.conexion = null;
    this.strPerfil = perfil;
  }


  /**
   * Método que determina el tipo de BBDD a la que se realiza el acceso.
   * 
   * @return Tipo de BBDD a la que se conecta. Oracle (1), MySQL (2), PostgreSql
   *         (3)
   */
  protected int getTipoAccceso()
  {
    // Access type code 1 identifies Oracle. MySQL uses 2 and PostgreSQL uses 3.
    return TipoAcceso.CONEXION_ORACLE;
  }


  /**
   * Inserta un párrafo de tipo de documento.
   * 
   * @param parrafoTipoDoc -
   *          PTO con todos los datos necesarios para realizar la operación.
   * 
   * @return TpoPK - PK del párrafo insertado.
   * 
   * @throws TrException -
   *           Excepción de Ralreria.
   */
  public TpoPK insertarParrafoTipoDocumento(TrParrafoTipoDocumento parrafoTipoDoc)
      throws TrException
  {
    // Fails fast with a TrException when there is no connection, instead of returning the default
    // PK.
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    // A PK of 0 is returned, without inserting or throwing, when the caller lacks the
    // administrator role.
    TpoPK idParr = new TpoPK(BigDecimal.valueOf(0));
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
    {
      try
      {
        conn = obtenerConexion();
        // The savepoint is taken before the DAO call, so a failure rolls back only the work done
        // after this point.
        salvado = conn.setSavepoint();
        TrParrafoTipoDocumentoDAOOra parrafoDAO = new TrParrafoTipoDocumentoDAOOra(conexion);
        idParr = parrafoDAO.insertarParrafoTipoDocumento(parrafoTipoDoc);
        // Commits only in autoCommit mode. Otherwise the insert stays pending until the caller
        // commits.
        if (autoCommit)
        {
          conn.commit();
        }
      } catch (Exception ex)
      {
        // Only the exception message is kept. If the rollback itself fails, its message is thrown
        // in place of the original one.
        try
        {
          if (conn != null && salvado != null)
          {
            conn.rollback(salvado);
          }
        } catch (Exception e)
        {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally
      {
        // The connection is returned on every path, including role rejection and both throw paths.
        devolverConexion();
      }
    }
    return idParr;
  }


  /**
   * Modifica un párrafo de tipo de documento.
   * 
   * @param parrafoTipoDoc -
   *          TrParrafoTipoDocumento.
   * 
   * @return int - Resultado de la modificación.
   * 
   * @throws TrException -
   *           Excepción de Ralreria.
   */
  public int modificarParrafoTipoDocumento(TrParrafoTipoDocumento parrafoTipoDoc)
      throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    // Stays 0 when the role check fails.
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
    {
      try
      {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrParrafoTipoDocumentoDAOOra parrafoDAO = new TrParrafoTipoDocumentoDAOOra(conexion);
        n = parrafoDAO.modificarParrafoTipoDocumento(parrafoTipoDoc);
        if (autoCommit)
        {
          conn.commit();
        }
      } catch (Exception ex)
      {
        try
        {
          if (conn != null && salvado != null)
          {
            conn.rollback(salvado);
          }
        } catch (Exception e)
        {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally
      {
        devolverConexion();
      }
    }
    return n;
  }


  /**
   * Obtiene una colección de párrafos seleccionados por el usuario.
   * 
   * @param idParr -
   *          TpoPK. Sólo se usa la PK.
   * @param where -
   *          ClausulaWhere.
   * @param orderBy -
   *          ClausulaOrderBy.
   * 
   * @return TrParrafoTipoDocumento[] - Array de párrafos obtenidos.
   * 
   * @throws TrException -
   *           Excepción de Ralreria.
   */
  public TrParrafoTipoDocumento[] obtenerParrafoTipoDocumento(TpoPK idParr, ClausulaWhere where,
      ClausulaOrderBy orderBy) throws TrException
  {
    // An empty array, never null, is returned when the user lacks the ROL_TR_R_USUARIO role.
    TrParrafoTipoDocumento[] arrayParr = new TrParrafoTipoDocumento[0];
    try
    {
      obtenerConexion();
      if (this.comprobarRoles(ROL_TR_R_USUARIO))
      {
        TrParrafoTipoDocumentoDAOOra parrafoDAO;
        parrafoDAO = new TrParrafoTipoDocumentoDAOOra(conexion);
        arrayParr = parrafoDAO.obtenerParrafoTipoDocumento(idParr, where, orderBy);
      }
    } catch (TrException ex)
    {
      throw ex;

    } finally
    {
      devolverConexion();
    }
    return arrayParr;
  }


  /**
   * Obtiene el campo otros datos de la definición del procedimiento.
   * 
   * @param id -
   *          TpoPK.
   * 
   * @return String - Campo otros datos de la definición del procedimiento.
   * 
   * @throws TrException -
   *           Excepción de Ralreria.
   * 
   */
  public String obtenerOtrosDatosDefProcedimiento(TpoPK id) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    String datos = null;
    try
    {
      // There is no role check here, unlike the paragraph methods. Any connected caller can read
      // this field.
      obtenerConexion();
      TrDefProcedimientoDAOOra defProcDAO = new TrDefProcedimientoDAOOra(conexion);
      datos = defProcDAO.obtenerOtrosDatosDefProc(id);
    } catch (TrException ex)
    {
      throw ex;
    } finally
    {
      devolverConexion();
    }
    return datos;
  }


  /**
   * Actualiza el campo otros datos de la definición del procedimiento.
   * 
   * @param id -
   *          TpoPK. Sólo se usa la PK.
   * @param contenido -
   *          String
   * 
   * @throws TrException -
   *           Excepción de Ralreria.
   */
  public void actualizarOtrosDatosDefProcedimiento(TpoPK id, String contenido) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    try
    {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
      {
        TrDefProcedimientoDAOOra defProcDAO = new TrDefProcedimientoDAOOra(conexion);
        defProcDAO.actualizarOtrosDatosDefProc(id, contenido);
        // Commits through the API's commit() only in autoCommit mode. There is no savepoint or
        // rollback on failure here.
        if (autoCommit)
        {
          commit();
        }
      }
    } catch (TrException ex)
    {
      throw ex;
    } finally
    {
      devolverConexion();
    }
  }
}
