package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrCondicionAccion;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.bd.trapi.tpo.TrTipoIdentificador;
import ralreria.bd.trapi.tpo.TrTipoOrganismo;
import ralreria.bd.trapi.tpo.TrTipoOrganizacion;
import ralreria.bd.trapi.tpo.TrTipoVia;
import ralreria.bd.trapi.tpo.TrUsuario;
import ralreria.bd.trapi.tpo.dao.TrCondicionAccionDAO;
import ralreria.bd.trapi.tpo.dao.TrSistemaDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoIdentificadorDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoOrganismoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoOrganizacionDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoViaDAO;
import ralreria.bd.trapi.tpo.dao.TrUsuarioDAO;
import ralreria.exception.TrException;

/**
 * Administration facade. Each public method checks a role, obtains the connection, delegates to
 * one DAO and returns the connection in finally. Write methods need TR_R_ADMINISTRADOR and run
 * under a savepoint; read methods need TR_R_USUARIO. All methods are final, so subclasses cannot
 * alter the per-method pattern.
 */
public class TrAPIADMImpl implements TrAPIADM, Serializable {
  //Atributos
  protected ConexionRalreria conexion = null;
  /**
   * When true, each successful write commits the whole transaction on the connection, not just
   * this call's work. When false, the write stays pending and committing or rolling back is left
   * to the caller.
   */
  protected boolean autoCommit = true;

  /**
   * Role names passed to comprobarRoles. These fields are not final, so a subclass or instance
   * code can change which role each method demands.
   */
  protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";
  protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";
  
// *******************
// TRSISTEMA
// *******************
  public final int eliminarSistema(TpoPK idStma) throws TrException {    //Comprobamos que hay conexión
    // Checked before the role check and before obtaining a connection, so a lost connection is
    // reported even to callers without the administrator role.
    if (conexion==null) throw new TrException ("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    // The savepoint marks the state before the DAO call, so a rollback undoes only this call's
    // work. Earlier uncommitted work on the connection survives when autoCommit is false. JDBC
    // setSavepoint fails while the JDBC connection itself is in auto-commit mode; that JDBC
    // setting is separate from the autoCommit field. The DAO is built on conexion while savepoint,
    // commit and rollback use conn, so both must reach the same JDBC connection for the rollback
    // to cover the DAO's work.
    Savepoint salvado = null;
    // Stays 0 when comprobarRoles returns false. The method then returns 0 without touching the
    // database or raising an error, so a denied delete looks like one that removed no rows.
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      // The connection is obtained inside the try, after the role check. From that point to the
      // commit, any exception, checked or unchecked, ends in a rollback to the savepoint and a
      // TrException.
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrSistemaDAO
        TrSistemaDAO sistemaDAO = new TrSistemaDAO(conexion);
        //Borramos el sistema
        n = sistemaDAO.eliminarSistema(idStma);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        // If the rollback itself throws, that error's message is what leaves the method and the
        // message of the original failure is lost.
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        // Only the message is carried over. The original exception's type, cause and stack trace
        // are not attached to the new TrException.
        throw new TrException(ex.getMessage());
      } finally {
        //Devolvemos la conexión
        devolverConexion();
      }
    }
    // By this point devolverConexion has already run in finally. On failure it also runs after the
    // rollback and before the exception leaves.
    return n;
  }

  /**
   * Read methods reverse the order of the write methods: the connection is obtained before the
   * role check, and there is no null check on conexion. Without TR_R_USUARIO the result is the
   * initial empty array, not null.
   */
  public final TrSistema[] obtenerSistema(TpoPK idStma, ClausulaWhere where,
                                          ClausulaOrderBy orderBy) throws TrException {
    //Declaramos el array a rellenar
    TrSistema[] arrayStma = new TrSistema[0];
    try{
      //Obtenemos la conexión
      obtenerConexion();
      //Comprobamos el rol del usuario
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        //Creamos el objeto TrSistemaDAO
        TrSistemaDAO sistemaDAO = new TrSistemaDAO(conexion);
        //Obtenemos el sistema
        arrayStma = sistemaDAO.obtenerSistema(idStma, where, orderBy);
      }
    //Capturamos la excepción
    } catch (TrException ex){
       // Only TrException is caught and it is rethrown unchanged. Other exceptions also leave
       // unchanged. In every case finally returns the connection.
       throw ex;
    } finally{
      //Devolvemos la conexión
      devolverConexion();
    }
    // Has length 0 when the role check fails, so an empty result does not prove that no matching
    // rows exist.
    return arrayStma;
  }

// *******************
// TRTIPOIDENTIFICADOR
// *******************
  public final String insertarTipoIdentificador(
                                    TrTipoIdentificador tipoIdent) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    // Stays null when the role is denied, so null means nothing was inserted, without any
    // exception.
    String strTipoIdent = null;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoIdentificadorDAO
        TrTipoIdentificadorDAO tipoIdentDAO = new TrTipoIdentificadorDAO(conexion);
        //Insertamos el tipo de identificador
        strTipoIdent = tipoIdentDAO.insertarTipoIdentificador(tipoIdent);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return strTipoIdent;
  }

  /**
   * Same savepoint, rollback and commit pattern as eliminarSistema. Returns 0 when the
   * administrator role is denied.
   */
  public final int modificarTipoIdentificador(
                                    TrTipoIdentificador tipoIdent) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoIdentificadorDAO
        TrTipoIdentificadorDAO tipoIdentDAO = new TrTipoIdentificadorDAO(conexion);
        //Modificamos el tipo de identificador
        n = tipoIdentDAO.modificarTipoIdentificador(tipoIdent);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same pattern as eliminarSistema, keyed by a code string instead of a TpoPK. Returns 0 when the
   * role is denied.
   */
  public final int eliminarTipoIdentificador(
                                    String codTipoIdent) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoIdentificadorDAO
        TrTipoIdentificadorDAO tipoIdentDAO = new TrTipoIdentificadorDAO(conexion);
        //Borramos el tipo de identificador
        n = tipoIdentDAO.eliminarTipoIdentificador(codTipoIdent);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same read pattern as obtenerSistema. Returns an empty array when TR_R_USUARIO is denied.
   */
  public final TrTipoIdentificador[] obtenerTipoIdentificador(
                                            String codTipoIdent, ClausulaWhere where,
                                            ClausulaOrderBy orderBy) throws  TrException{
    //Declaramos el array a rellenar
    TrTipoIdentificador[] arrayTipoIdent = new TrTipoIdentificador[0];
    try{
      //Obtenemos la conexión
      obtenerConexion();
      //Comprobamos el rol del usuario
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        //Creamos el objeto TrTipoIdentificadorDAO
        TrTipoIdentificadorDAO tipoIdentDAO = new TrTipoIdentificadorDAO(conexion);
        //Obtenemos el tipo de identificador
        arrayTipoIdent = tipoIdentDAO.obtenerTipoIdentificador(codTipoIdent, where, orderBy);
      }
    //Capturamos la excepción
    } catch (TrException ex){
       throw ex;
    } finally{
       //Devolvemos la conexión
       devolverConexion();
    }
    return arrayTipoIdent;
  }

// *******************
// TRTIPOORGANISIMO
// *******************
  public final TpoPK insertarTipoOrganismo(
                                    TrTipoOrganismo tipoOrg) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    // Returned unchanged when the role is denied. The caller then gets a TpoPK wrapping BigDecimal
    // 0 rather than null or an exception, so an id of 0 must be read as "nothing inserted".
    TpoPK idTipoOrg = new TpoPK(BigDecimal.valueOf(0));
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoOrganismoDAO
        TrTipoOrganismoDAO tipoOrgDAO = new TrTipoOrganismoDAO(conexion);
        //Insertamos el tipo de organismo
        idTipoOrg = tipoOrgDAO.insertarTipoOrganismo(tipoOrg);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return idTipoOrg;
  }

  /**
   * Same write pattern. Returns 0 when the administrator role is denied.
   */
  public final int modificarTipoOrganismo(
                                    TrTipoOrganismo tipoOrg) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoOrganismoDAO
        TrTipoOrganismoDAO tipoOrgDAO = new TrTipoOrganismoDAO(conexion);
        //Modificamos el tipo de organismo
        n = tipoOrgDAO.modificarTipoOrganismo(tipoOrg);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same write pattern. Returns 0 when the administrator role is denied.
   */
  public final int eliminarTipoOrganismo(
                                    TpoPK idTipoOrg) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoOrganismoDAO
        TrTipoOrganismoDAO tipoOrgDAO = new TrTipoOrganismoDAO(conexion);
        //Borramos el tipo de organismo
        n = tipoOrgDAO.eliminarTipoOrganismo(idTipoOrg);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same read pattern as obtenerSistema. Returns an empty array when the role is denied.
   */
  public final TrTipoOrganismo[] obtenerTipoOrganismo(
                                            TpoPK idTipoOrg, ClausulaWhere where,
                                            ClausulaOrderBy orderBy) throws  TrException{
    //Declaramos el array a rellenar
    TrTipoOrganismo[] arrayTipoOrg = new TrTipoOrganismo[0];
    try{
      //Obtenemos la conexión
      obtenerConexion();
      //Comprobamos el rol del usuario
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        //Creamos el objeto TrTipoOrganismoDAO
        TrTipoOrganismoDAO tipoOrgDAO = new TrTipoOrganismoDAO(conexion);
        //Obtenemos el tipo de organismo
        arrayTipoOrg = tipoOrgDAO.obtenerTipoOrganismo(idTipoOrg, where, orderBy);
      }
    //Capturamos la excepción
    } catch (TrException ex){
       throw ex;
    } finally{
       //Devolvemos la conexión
       devolverConexion();
    }
    return arrayTipoOrg;
  }

// *******************
// TRTIPOORGANISIZACION
// *******************
  public final String insertarTipoOrganizacion(
                                    TrTipoOrganizacion tipoOrgz) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    // Stays null when the role is denied, so null means nothing was inserted.
    String strTipoOrgz = null;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoOrganizacionDAO
        TrTipoOrganizacionDAO tipoOrgzDAO = new TrTipoOrganizacionDAO(conexion);
        //Insertamos el tipo de organización
        strTipoOrgz = tipoOrgzDAO.insertarTipoOrganizacion(tipoOrgz);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return strTipoOrgz;
  }

  /**
   * Same write pattern. Returns 0 when the administrator role is denied.
   */
  public final int modificarTipoOrganizacion(
                                    TrTipoOrganizacion tipoOrgz) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoOrganizacionDAO
        TrTipoOrganizacionDAO tipoOrgzDAO = new TrTipoOrganizacionDAO(conexion);
        //Modificamos el tipo de organización
        n = tipoOrgzDAO.modificarTipoOrganizacion(tipoOrgz);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same write pattern, keyed by a code string. Returns 0 when the role is denied.
   */
  public final int eliminarTipoOrganizacion(
                                    String codTipoOrgz) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoOrganizacionDAO
        TrTipoOrganizacionDAO tipoOrgzDAO = new TrTipoOrganizacionDAO(conexion);
        //Borramos el tipo de organización
        n = tipoOrgzDAO.eliminarTipoOrganizacion(codTipoOrgz);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same read pattern as obtenerSistema. Returns an empty array when the role is denied.
   */
  public final TrTipoOrganizacion[] obtenerTipoOrganizacion(
                                            String codTipoOrgz, ClausulaWhere where,
                                            ClausulaOrderBy orderBy) throws  TrException{
    //Declaramos el array a rellenar
    TrTipoOrganizacion[] arrayTipoOrgz = new TrTipoOrganizacion[0];
    try{
      //Obtenemos la conexión
      obtenerConexion();
      //Comprobamos el rol del usuario
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        //Creamos el objeto TrTipoOrganizacionDAO
        TrTipoOrganizacionDAO tipoOrgzDAO = new TrTipoOrganizacionDAO(conexion);
        //Obtenemos el tipo de organización
        arrayTipoOrgz = tipoOrgzDAO.obtenerTipoOrganizacion(codTipoOrgz, where, orderBy);
      }
    //Capturamos la excepción
    } catch (TrException ex){
       throw ex;
    } finally{
       //Devolvemos la conexión
       devolverConexion();
    }
    return arrayTipoOrgz;
  }

// *******************
// TRTIPOVIA
// *******************
  public final String insertarTipoVia(
                                    TrTipoVia tipoVia) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    // Stays null when the role is denied, so null means nothing was inserted.
    String strTipoVia = null;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoViaDAO
        TrTipoViaDAO tipoViaDAO = new TrTipoViaDAO(conexion);
        //Insertamos el tipo de via
        strTipoVia = tipoViaDAO.insertarTipoVia(tipoVia);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return strTipoVia;
  }

  /**
   * Same write pattern. Returns 0 when the administrator role is denied.
   */
  public final int modificarTipoVia(
                                    TrTipoVia tipoVia) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoViaDAO
        TrTipoViaDAO tipoViaDAO = new TrTipoViaDAO(conexion);
        //Modificamos el tipo de via
        n = tipoViaDAO.modificarTipoVia(tipoVia);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same write pattern, keyed by a code string. Returns 0 when the role is denied.
   */
  public final int eliminarTipoVia(
                                    String codTipoVia) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoViaDAO
        TrTipoViaDAO tipoViaDAO = new TrTipoViaDAO(conexion);
        //Borramos el tipo de via
        n = tipoViaDAO.eliminarTipoVia(codTipoVia);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same read pattern as obtenerSistema. Returns an empty array when the role is denied.
   */
  public final TrTipoVia[] obtenerTipoVia(
                                            String codTipoVia, ClausulaWhere where,
                                            ClausulaOrderBy orderBy) throws  TrException{
    //Declaramos el array a rellenar
    TrTipoVia[] arrayTipoVia = new TrTipoVia[0];
    try{
      //Obtenemos la conexión
      obtenerConexion();
      //Comprobamos el rol del usuario
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        //Creamos el objeto TrTipoViaDAO
        TrTipoViaDAO tipoViaDAO = new TrTipoViaDAO(conexion);
        //Obtenemos el tipo de via
        arrayTipoVia = tipoViaDAO.obtenerTipoVia(codTipoVia, where, orderBy);
      }
    //Capturamos la excepción
    } catch (TrException ex){
       throw ex;
    } finally{
       //Devolvemos la conexión
       devolverConexion();
    }
    return arrayTipoVia;
  }

// *******************
// TRUSUARIO
// *******************
  public final String insertarUsuario(
                                    TrUsuario usuario) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    // Stays null when the role is denied, so null means no user was inserted.
    String strUser = null;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrUsuarioDAO
        TrUsuarioDAO usuarioDAO = new TrUsuarioDAO(conexion);
        //Insertamos el usuario
        strUser = usuarioDAO.insertarUsuario(usuario);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return strUser;
  }

  /**
   * Same write pattern. Returns 0 when the administrator role is denied.
   */
  public final int modificarUsuario(
                                    TrUsuario usuario) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrUsuarioDAO
        TrUsuarioDAO usuarioDAO = new TrUsuarioDAO(conexion);
        //Modificamos el usuario
        n = usuarioDAO.modificarUsuario(usuario);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same write pattern, keyed by a code string. Returns 0 when the role is denied.
   */
  public final int eliminarUsuario(
                                    String codUsuario) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrUsuarioDAO
        TrUsuarioDAO usuarioDAO = new TrUsuarioDAO(conexion);
        //Borramos el usuario
        n = usuarioDAO.eliminarUsuario(codUsuario);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same read pattern as obtenerSistema. Returns an empty array when the role is denied.
   */
  public final TrUsuario[] obtenerUsuario(
                                            String codUsuario, ClausulaWhere where,
                                            ClausulaOrderBy orderBy) throws  TrException{
    //Declaramos el array a rellenar
    TrUsuario[] arrayUsers = new TrUsuario[0];
    try{
      //Obtenemos la conexión
      obtenerConexion();
      //Comprobamos el rol del usuario
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        //Creamos el objeto TrUsuarioDAO
        TrUsuarioDAO usuarioDAO = new TrUsuarioDAO(conexion);
        //Obtenemos el usuario
        arrayUsers = usuarioDAO.obtenerUsuario(codUsuario, where, orderBy);
      }
    //Capturamos la excepción
    } catch (TrException ex){
       throw ex;
    } finally{
       //Devolvemos la conexión
       devolverConexion();
    }
    return arrayUsers;
  }

// *******************
// TRCONDICIONACCION
// *******************
  public final TpoPK insertarCondAccAvi(
                                    TrCondicionAccion condAccAvi) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    // As in insertarTipoOrganismo, a denied insert returns a TpoPK holding 0 with no exception.
    TpoPK idCond = new TpoPK(BigDecimal.valueOf(0));
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrCondicionAccionDAO
        TrCondicionAccionDAO condiDAO = new TrCondicionAccionDAO(conexion);
        //Insertamos la condicion
        idCond = condiDAO.insertarCondicionAccion(condAccAvi);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return idCond;
  }

}
