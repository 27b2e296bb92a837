package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrError;
import ralreria.bd.trapi.tpo.TrFirma;
import ralreria.bd.trapi.tpo.TrFirmanteDefinido;
import ralreria.bd.trapi.tpo.TrNormativaDefProcedimiento;
import ralreria.bd.trapi.tpo.TrOrganismo;
import ralreria.bd.trapi.tpo.TrPlantilla;
import ralreria.bd.trapi.tpo.TrPlantillaProcedimiento;
import ralreria.bd.trapi.tpo.dao.TrErrorDAO;
import ralreria.bd.trapi.tpo.dao.TrFirmaDAO;
import ralreria.bd.trapi.tpo.dao.TrFirmanteDefinidoDAO;
import ralreria.bd.trapi.tpo.dao.TrNormativaDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrOrganismoDAO;
import ralreria.bd.trapi.tpo.dao.TrPlantillaDAO;
import ralreria.bd.trapi.tpo.dao.TrPlantillaProcedimientoDAO;
import ralreria.exception.TrException;

/**
 * Administration operations for organisms, procedure templates, errors,
 * signers, signatures and templates. Each operation is guarded by a role
 * check; write operations run inside a transaction with savepoint and
 * rollback handling.
 */
public class TrAPIADMImpl implements TrAPIADM, Serializable {

  // Conexion
  protected ConexionRalreria conexion = null;

  // AutoCommit
  protected boolean autoCommit = true;

  // Roles
  protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";
  /**
   * Reads require the user role and writes require the administrator role. These fields are
   * protected and not final, so a subclass can change which role names are checked.
   */
  protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";

  //---------------------------------------------------//
  // Consulta Normativa definida en un Procedimiento
  //---------------------------------------------------//  
  public TrNormativaDefProcedimiento[] obtenerNormativaDefProcedimiento(TpoPK idDefProc,
                                                                        TpoPK idNorma,
                                                                        ClausulaWhere where,
                                                                        ClausulaOrderBy orderBy) throws TrException {
    // Starts as an empty array, so a caller without the user role gets zero elements rather than
    // null.
    TrNormativaDefProcedimiento[] arrayNormas = new TrNormativaDefProcedimiento[0];
    try {
      obtenerConexion();
      // Unlike the write methods, the connection is taken before the role check, and the check
      // runs inside the try. The finally block therefore returns the connection even when the role
      // check fails or throws.
      if (comprobarRoles(ROL_TR_R_USUARIO)) {

        // Obtenemos normas del procedimiento
        TrNormativaDefProcedimientoDAO normaDAO = new TrNormativaDefProcedimientoDAO(conexion);
        // Whatever the DAO returns is passed through unchanged. The key, the where clause and the
        // order clause are handed on without checks here.
        arrayNormas = normaDAO.obtenerNormativaProcedimiento(idDefProc, idNorma, where, orderBy);
      }
    } catch (TrException ex) {
      // Only TrException is caught, and it is rethrown unchanged. Runtime exceptions propagate as
      // well, and in every case finally still returns the connection.
      throw ex;
    } finally {
      // Runs on success, on exception and when the role check is false, so each obtenerConexion
      // above is matched by one return.
      devolverConexion();
    }
    return arrayNormas;
  }

  //---------------------------------------------------//
  // Fin Consulta Normativa definida en un Procedimiento
  //---------------------------------------------------//    

  //-------------------------------------------------//
  // Inserta trTpoOrganismo
  //-------------------------------------------------//
  public TpoPK insertarOrganismo(TrOrganismo organismo) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      // The write methods need the conexion field set before they are called, because this check
      // runs before obtenerConexion. The read methods have no such check and call obtenerConexion
      // directly.
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    TpoPK idOrg = new TpoPK(BigDecimal.valueOf(0));

    // The role check runs outside the try block, after the null check on conexion and before
    // obtenerConexion. If the caller lacks the administrator role, nothing is written and no
    // connection is taken or returned. The zero key built above is then returned without any
    // exception, so callers cannot tell a refused call from a completed one by the exception
    // alone.
    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion insertar trTpoOrganismo
        TrOrganismoDAO orgDAO = new TrOrganismoDAO(conexion);
        // The DAO receives the conexion field, while the savepoint, commit and rollback act on
        // conn. Both must reach the same database session, or rolling back would not undo this
        // insert.
        idOrg = orgDAO.insertarOrganismo(organismo);

        // commit si autocommit
        if (this.autoCommit) {
          // The autoCommit flag belongs to this class and is not read from the JDBC connection.
          // When it is false, the transaction is left open after a successful write, and the
          // caller must commit or roll back.
          conn.commit();
        }

      } catch (Exception ex) {

        //  rollback
        try {
          // Rolling back to the savepoint undoes only the work done after it. With autoCommit
          // false, any earlier uncommitted work in the caller's transaction stays pending and is
          // still the caller's to commit or discard.
          conn.rollback(salvado);
        } catch (Exception e) {
          // If the rollback itself fails, its message is thrown and the message of the original
          // failure is lost.
          throw new TrException(e.getMessage());
        }
        // Any exception, checked or runtime, is rethrown as a new TrException that carries only
        // the message. The original type and stack trace are not kept.
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return idOrg;
  }

  //-------------------------------------------------//
  // Modifica trTpoOrganismo
  //-------------------------------------------------//
  public int modificarOrganismo(TrOrganismo organismo)
                         throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion modificar trTpoOrganismo
        TrOrganismoDAO orgDAO = new TrOrganismoDAO(conexion);
        // n is the value reported by the DAO. It stays 0 when the role check fails, which looks
        // the same to the caller as an update that matched no row.
        n = orgDAO.modificarOrganismo(organismo);

        // commit si autocommit
        if (this.autoCommit) {
          // Commits only when autoCommit is true. Otherwise the change stays in the open
          // transaction and can still be rolled back by the caller.
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          // Undoes only the work after this method's savepoint, leaving any earlier work in the
          // transaction untouched.
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        // The cause is reduced to its message before being rethrown.
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Elimina  Organismo
  //-------------------------------------------------//
  public int eliminarOrganismo(TpoPK idOrg) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion eliminar trTpoOrganismo
        TrOrganismoDAO orgDAO = new TrOrganismoDAO(conexion);
        // The delete count comes from the DAO. A result of 0 can mean either that no row matched
        // or that the administrator role was missing.
        n = orgDAO.eliminarOrganismo(idOrg);

        // commit si autocommit
        if (this.autoCommit) {
          // Same commit rule as the other writes: it commits only when autoCommit is true.
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          // The savepoint limits the rollback to this delete.
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Consulta Organismo
  //-------------------------------------------------//
  public TrOrganismo[] obtenerOrganismo(TpoPK idOrg, ClausulaWhere where, ClausulaOrderBy orderBy)
                                 throws TrException {
    // Inicializa array de respuesta
    TrOrganismo[] arrayOrg = new TrOrganismo[0];
    try {
      // Recuperamos la conexion
      obtenerConexion();
      // Comprobar rol
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        // Obtenemos los organismos con orderBy
        TrOrganismoDAO orgDAO = new TrOrganismoDAO(conexion);
        // Returns an empty array rather than null when the role check fails.
        arrayOrg = orgDAO.obtenerOrganismo(idOrg, where, orderBy);
      }
    } catch (TrException ex) {
      // Rethrown as is, so the caller sees the DAO's own TrException.
      throw ex;
    } finally {
      // Devolvemos la conexion
      this.devolverConexion();
    }
    return arrayOrg;
  }

  //---------------------------------------------//
  // Fin Consulta trw trTpoOrganismo
  //---------------------------------------------//

  //-------------------------------------------------//
  // Inserta tPlantillaProcedimiento
  //-------------------------------------------------//
  public TpoPK insertarPlantillaProcedimiento(TrPlantillaProcedimiento plantProc)
                                       throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    TpoPK idPlant = new TpoPK(BigDecimal.valueOf(0));

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion insertar tPlantillaProcedimiento
        TrPlantillaProcedimientoDAO plantDAO = new TrPlantillaProcedimientoDAO(conexion);
        // Same transaction handling as insertarOrganismo. The returned key keeps the value 0 when
        // the administrator role is missing.
        idPlant = plantDAO.insertarPlantillaProcedimiento(plantProc);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {

        //  rollback
        try {
          // Limited to the savepoint set above, so work done earlier in the same transaction is
          // kept.
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return idPlant;
  }

  //-------------------------------------------------//
  // Modifica tPlantillaProcedimiento
  //-------------------------------------------------//
  public int modificarPlantillaProcedimiento(TrPlantillaProcedimiento plantProc)
                                      throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion modificar tPlantillaProcedimiento
        TrPlantillaProcedimientoDAO plantDAO = new TrPlantillaProcedimientoDAO(conexion);
        // A count of 0 covers both a missing role and no matching row.
        n = plantDAO.modificarPlantillaProcedimiento(plantProc);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Elimina tPlantillaProcedimiento
  //-------------------------------------------------//
  public int eliminarPlantillaProcedimiento(TpoPK idPlantProc)
                                     throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion eliminar tPlantillaProcedimiento
        TrPlantillaProcedimientoDAO plantDAO = new TrPlantillaProcedimientoDAO(conexion);
        // A result of 0 means either nothing was deleted or the role check refused the call.
        n = plantDAO.eliminarPlantillaProcedimiento(idPlantProc);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Consulta tPlantillaProcedimiento
  //-------------------------------------------------//
  public TrPlantillaProcedimiento[] obtenerPlantillaProcedimiento(TpoPK idPlantProc,
                                                                  ClausulaWhere where,
                                                                  ClausulaOrderBy orderBy)
                                                           throws TrException {
    // Inicializa array de respuesta
    TrPlantillaProcedimiento[] arrayPlant = new TrPlantillaProcedimiento[0];
    try {
      // Recuperamos la conexion
      obtenerConexion();
      // Comprobar rol
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        // Obtenemos la plantilla  procedimiento con orderBy
        TrPlantillaProcedimientoDAO plantDAO = new TrPlantillaProcedimientoDAO(conexion);
        // Read access only needs the user role, not the administrator role.
        arrayPlant = plantDAO.obtenerPlantillaProcedimiento(idPlantProc, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      // Devolvemos la conexion
      this.devolverConexion();
    }
    return arrayPlant;
  }

  //---------------------------------------------//
  // Fin Consulta tPlantillaProcedimiento
  //---------------------------------------------//

  //-------------------------------------------------//
  // Inserta Errores
  //-------------------------------------------------//
  public final TpoPK insertarError(TrError error) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    TpoPK idError = new TpoPK(BigDecimal.valueOf(0));

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion insertar error
        TrErrorDAO errorDAO = new TrErrorDAO(conexion);
        // This method is final, so subclasses cannot replace the role check or transaction
        // handling for errors. It returns the zero key when the administrator role is missing.
        idError = errorDAO.insertarError(error);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          // Undoes only the work after this method's savepoint.
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        // The original exception type is not kept; only its message reaches the caller.
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return idError;
  }

  //-------------------------------------------------//
  // Modifica Errores
  //-------------------------------------------------//
  public final int modificarError(TrError error) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion modificar Error
        TrErrorDAO errorDAO = new TrErrorDAO(conexion);
        // A result of 0 covers both a missing role and an update that matched no row.
        n = errorDAO.modificarError(error);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Elimina Error
  //-------------------------------------------------//
  public final int eliminarError(TpoPK idError) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion eliminar Error
        TrErrorDAO errorDAO = new TrErrorDAO(conexion);
        // The delete count comes from the DAO. It stays 0 when the administrator role is missing.
        n = errorDAO.eliminarError(idError);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Consulta Error
  //-------------------------------------------------//
  public final TrError[] obtenerError(TpoPK idError, ClausulaWhere where, ClausulaOrderBy orderBy)
                               throws TrException {
    // Inicializa array de respuesta
    TrError[] arrayError = new TrError[0];
    try {
      // Recuperamos la conexion
      obtenerConexion();
      // Comprobar rol
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        // Obtenemos los errores con orderBy
        TrErrorDAO errorDAO = new TrErrorDAO(conexion);
        // Returns an empty array, not null, when the user role is missing.
        arrayError = errorDAO.obtenerError(idError, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      // Devolvemos la conexion
      this.devolverConexion();
    }
    return arrayError;
  }

  //---------------------------------------------//
  // Fin Consulta trw Error
  //---------------------------------------------//

  //-------------------------------------------------//
  // Inserta tFirmanteDefinido
  //-------------------------------------------------//
  public final TpoPK insertarFirmanteDefinido(TrFirmanteDefinido firmanteDefinido)
                                       throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    TpoPK idFirDef = new TpoPK(BigDecimal.valueOf(0));

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion insertar tFirmanteDefinido
        TrFirmanteDefinidoDAO firmDefDAO = new TrFirmanteDefinidoDAO(conexion);
        // Same savepoint, commit and rollback order as the other inserts. The key stays 0 when the
        // role check fails.
        idFirDef = firmDefDAO.insertarFirmanteDefinido(firmanteDefinido);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {

        //  rollback
        try {
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return idFirDef;
  }

  //-------------------------------------------------//
  // Modifica tFirmanteDefinido
  //-------------------------------------------------//
  public final int modificarFirmanteDefinido(TrFirmanteDefinido firmanteDefinido)
                                      throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion modificar tFirmanteDefinido
        TrFirmanteDefinidoDAO firmDefDAO = new TrFirmanteDefinidoDAO(conexion);
        // A count of 0 means either no matching row or no administrator role.
        n = firmDefDAO.modificarFirmanteDefinido(firmanteDefinido);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Elimina Firmante Definido
  //-------------------------------------------------//
  public final int eliminarFirmanteDefinido(TpoPK idFirDef) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion eliminar tFirmanteDefinido
        TrFirmanteDefinidoDAO firmDefDAO = new TrFirmanteDefinidoDAO(conexion);
        // A result of 0 means nothing was deleted or the call was refused by the role check.
        n = firmDefDAO.eliminarFirmanteDefinido(idFirDef);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Consulta Firmante Definido
  //-------------------------------------------------//
  public final TrFirmanteDefinido[] obtenerFirmanteDefinido(TpoPK idFirDef,
                                                            ClausulaWhere where,
                                                            ClausulaOrderBy orderBy)
                                                     throws TrException {
    // Inicializa array de respuesta
    TrFirmanteDefinido[] arrayFirmDef = new TrFirmanteDefinido[0];
    try {
      // Recuperamos la conexion
      obtenerConexion();
      // Comprobar rol
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        // Obtenemos los firmantes definidos con orderBy
        TrFirmanteDefinidoDAO firmDefDAO = new TrFirmanteDefinidoDAO(conexion);
        // Returns an empty array rather than null when the user role is missing.
        arrayFirmDef = firmDefDAO.obtenerFirmanteDefinido(idFirDef, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      // Devolvemos la conexion
      this.devolverConexion();
    }
    return arrayFirmDef;
  }

  //---------------------------------------------//
  // Fin Consulta tFirmanteDefinido
  //---------------------------------------------//

  //-------------------------------------------------//
  // Inserta Firma
  //-------------------------------------------------//
  public final TpoPK insertarFirma(TrFirma firma) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    TpoPK idFirma = new TpoPK(BigDecimal.valueOf(0));

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion insertar firma
        TrFirmaDAO firmaDAO = new TrFirmaDAO(conexion);
        // Returns the key from the DAO. When the administrator role is missing, the zero key comes
        // back instead.
        idFirma = firmaDAO.insertarFirma(firma);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {

        //  rollback
        try {
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return idFirma;
  }

  //-------------------------------------------------//
  // Modifica Firma
  //-------------------------------------------------//
  public final int modificarFirma(TrFirma firma) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion modificar firma
        TrFirmaDAO firmaDAO = new TrFirmaDAO(conexion);
        // Update count from the DAO, or 0 when the role check fails.
        n = firmaDAO.modificarFirma(firma);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Elimina Firma
  //-------------------------------------------------//
  public final int eliminarFirma(TpoPK idFirma) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion eliminar firma
        TrFirmaDAO firmaDAO = new TrFirmaDAO(conexion);
        // Delete count from the DAO, or 0 when the role check fails.
        n = firmaDAO.eliminarFirma(idFirma);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Consulta Firma
  //-------------------------------------------------//
  public final TrFirma[] obtenerFirma(TpoPK idFirma, ClausulaWhere where, ClausulaOrderBy orderBy)
                               throws TrException {
    // Inicializa array de respuesta
    TrFirma[] arrayFirmas = new TrFirma[0];
    try {
      // Recuperamos la conexion
      obtenerConexion();
      // Comprobar rol
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        // Obtenemos las firmas con orderBy
        TrFirmaDAO firmaDAO = new TrFirmaDAO(conexion);
        // Read access needs only the user role. The result is an empty array when that role is
        // missing.
        arrayFirmas = firmaDAO.obtenerFirma(idFirma, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      // Devolvemos la conexion
      this.devolverConexion();
    }
    return arrayFirmas;
  }

  //---------------------------------------------//
  // Fin Consulta  Firma
  //---------------------------------------------//

  //-------------------------------------------------//
  // Inserta Plantilla
  //-------------------------------------------------//
  public final TpoPK insertarPlantilla(TrPlantilla plantilla) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    TpoPK idPlant = new TpoPK(BigDecimal.valueOf(0));

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion insertar plantilla
        TrPlantillaDAO plantillaDAO = new TrPlantillaDAO(conexion);
        // Same transaction order as the other inserts: savepoint, DAO call, then a commit only
        // when autoCommit is true.
        idPlant = plantillaDAO.insertarPlantilla(plantilla);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {

        //  rollback
        try {
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return idPlant;
  }

  //-------------------------------------------------//
  // Modifica Plantilla
  //-------------------------------------------------//
  public final int modificarPlantilla(TrPlantilla plantilla) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion modificar plantilla
        TrPlantillaDAO plantillaDAO = new TrPlantillaDAO(conexion);
        // A count of 0 means either no matching row or no administrator role.
        n = plantillaDAO.modificarPlantilla(plantilla);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          // Undoes only the work after this method's savepoint, so the caller's earlier
          // uncommitted work survives.
          conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }
}


//---------------------------------------------------//
// Fin de la clase
//---------------------------------------------------//
