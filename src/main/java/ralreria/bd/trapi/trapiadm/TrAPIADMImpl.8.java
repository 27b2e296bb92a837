package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrDocumentoDelegado;
import ralreria.bd.trapi.tpo.TrIndicacionFicha;
import ralreria.bd.trapi.tpo.TrLimiteCaducidad;
import ralreria.bd.trapi.tpo.TrNormativa;
import ralreria.bd.trapi.tpo.TrNormativaDefProcedimiento;
import ralreria.bd.trapi.tpo.TrTipoActo;
import ralreria.bd.trapi.tpo.TrTransicionPerfil;
import ralreria.bd.trapi.tpo.dao.TrDocumentoDelegadoDAO;
import ralreria.bd.trapi.tpo.dao.TrIndicacionFichaDAO;
import ralreria.bd.trapi.tpo.dao.TrLimiteCaducidadDAO;
import ralreria.bd.trapi.tpo.dao.TrNormativaDAO;
import ralreria.bd.trapi.tpo.dao.TrNormativaDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoActoDAO;
import ralreria.bd.trapi.tpo.dao.TrTransicionPerfilDAO;
import ralreria.exception.TrException;

/**
 * Every public method takes one of two shapes. Reads need ROL_TR_R_USUARIO, check the role after
 * obtenerConexion, and always return the connection in finally. Writes need ROL_TR_R_ADMINISTRADOR
 * and run between a savepoint and a commit, which happens only when autoCommit is true. A missing
 * role is never an error: reads return an empty array, updates and deletes return 0, and inserts
 * return an id of 0 or nothing.
 */
public class TrAPIADMImpl implements TrAPIADM, java.io.Serializable {

  /**
   * conexion.
   * Objeto ConexionRalreria
   */
  protected ConexionRalreria conexion = null;

  /**
   * autoCommit.
   * Determina si es necesario realizar commit tras una operación de actualización
   */
  protected boolean autoCommit = true;
  /**
   * Constante que almacena el nombre del rol que requiere por autorizacion para realizar
   * operaciones de consulta
   */
  protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";
  /**
   * Constante que almacena el nombre del rol que requiere por autorizacion para realizar
   * operaciones de mantenimiento
   */
  protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";

  /**
   * Obtiene un array de Tipo Acto según las características especificadas.
   *
   * @param idTipAct TpoPK con el identificador del TipoActo
   * @param where ClausulaWhere con las condiciones de la consulta
   * @param orderBy ClausulaOrderBy con numero de campos para la ordenación del resultado
   * @return TrTipoActo[] Array de tipos de actos.
   * @throws TrException si algun error de BBDD o aplicacion
   */
  public final TrTipoActo[]
      obtenerTipoActo(TpoPK idTipAct, ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException {
    // Starts empty so a caller without ROL_TR_R_USUARIO gets a zero-length array, never null.
    TrTipoActo[] arrayTipAct = new TrTipoActo[0];
    try {
      // The Connection returned here is discarded, because the DAO works through the conexion
      // field. obtenerConexion runs inside the try and before the role check, so the finally
      // returns the connection even when the caller lacks the role.
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrTipoActoDAO tipoActoDAO = new TrTipoActoDAO(conexion);
        arrayTipAct = tipoActoDAO.obtenerTipoActo(idTipAct, where, orderBy);
      }
    }
    catch (TrException ex) {
      // Propagates unchanged. The finally block still returns the connection.
      throw ex;
    }
    finally {
      devolverConexion();
    }
    return arrayTipAct;
  } // Fin obtenerTipoActo

  /**
   * Método transaccional que realiza la inserción de una transición perfil.
   *
   * @param trans TrTransicionPerfil con los datos del evento
   * @param idDefProc TpoPK con el identificador del procedimiento
   * @param idTrans TpoPK con el identificador del evento
   * @param idPerUs TpoPK con el identificador del perfil
   * @throws TrException si algun error de BBDD
   */
  public final void insertarTransicionPerfil(TrTransicionPerfil trans, TpoPK idDefProc,
      TpoPK idTrans, TpoPK idPerUs)
      throws TrException {
    // Write methods stop here when conexion is null. The read methods skip this check and go
    // straight to obtenerConexion.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    // Without the administrator role the method returns without touching the database and without
    // raising an error. This check runs before obtenerConexion and outside the try, so
    // devolverConexion is not called on that path.
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        // The savepoint marks where this call's own work begins. A failure then undoes only the
        // DAO insert below and keeps any earlier uncommitted work on the same connection, which
        // matters when autoCommit is false and the caller groups several calls. JDBC rejects
        // setSavepoint on a connection in auto-commit mode, so obtenerConexion must return one
        // with JDBC auto-commit switched off.
        salvado = conn.setSavepoint();
        // The DAO gets the ConexionRalreria wrapper, while commit and rollback act on conn. Both must
        // refer to the same database session for the savepoint and commit to cover the DAO's
        // statements.
        TrTransicionPerfilDAO transPerfilDAO = new TrTransicionPerfilDAO(conexion);
        transPerfilDAO.insertarTransicionPerfil(trans, idDefProc, idTrans, idPerUs);
        // With autoCommit false nothing is committed here. The insert stays pending on the
        // connection, and the caller must commit or roll it back.
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          // Rolls back only to the savepoint, not the whole transaction. If this rollback fails,
          // its message is the one thrown and the message of the original failure is lost.
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        // Any exception, checked or not, leaves as a new TrException holding only the message
        // text. The original exception type and stack trace are not kept.
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
  } //fin insertarTransicionPerfil()

  /**
   * Método transaccional que realiza la modificación de una transición perfil.
   *
   * @param trans TrTransicionPerfil a actualizar.
   * @return int, número de registros afectados por la modificación de la información
   * @throws TrException si algun error de BBDD
   */
  public final int modificarTransicionPerfil(TrTransicionPerfil trans)
      throws TrException {
    // Same savepoint, commit and rollback sequence as insertarTransicionPerfil. Returns the row
    // count reported by the DAO.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    // Stays 0 when the role check fails, which a caller cannot tell apart from an update that
    // matched no rows.
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrTransicionPerfilDAO transPerfilDAO = new TrTransicionPerfilDAO(conexion);
        n = transPerfilDAO.modificarTransicionPerfil(trans);
        // With autoCommit false the update stays pending for the caller to commit.
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return n;
  } //fin modificarTransicionPerfil()

  /**
   * Método transaccional que realiza el borrado físico de una transicion perfil
   *
   * @param idDefProc TpoPK con el identificador del procedimiento
   * @param idTrans TpoPK con el identificador del evento
   * @param idPerUs TpoPK con el identificador del perfil
   * @return int, número de registros eliminados por la modificación de la información
   * @throws TrException si algun error de BBDD
   */
  public final int eliminarTransicionPerfil(TpoPK idDefProc, TpoPK idTrans, TpoPK idPerUs)
      throws TrException {
    // Same savepoint, commit and rollback sequence as insertarTransicionPerfil. All three ids go
    // to the DAO to pick the row to delete.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrTransicionPerfilDAO transPerfilDAO = new TrTransicionPerfilDAO(conexion);
        n = transPerfilDAO.eliminarTransicionPerfil(idDefProc, idTrans, idPerUs);
        if (autoCommit == true) {
          // With autoCommit false the delete stays pending for the caller to commit.
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return n;
  } //fin eliminarTransicionPerfil()

  /**
   * Método no transaccional que obtiene un array de objetos del tipo TrTransicionPerfil
   * validando el rol necesario antes de realizar la llamada al DAO
   *
   * @param idDefProc TpoPK con el identificador del procedimiento
   * @param idTrans TpoPK con el identificador del evento
   * @param idPerUs TpoPK con el identificador del perfil
   *
   * @param where ClausulaWhere con las condiciones de la consulta
   * @param orderBy ClausulaOrderBy con numero de campos para la ordenación del resultado
   * @return TrTransicionPerfil[] array con los perfiles del evento especificado
   * @throws TrException si se produce algún error en la BBDD o en la aplicación
   */
  public final TrTransicionPerfil[]
      obtenerTransicionPerfil(TpoPK idDefProc, TpoPK idTrans, TpoPK idPerUs,
      ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException {
    // Same role-then-DAO order as obtenerTipoActo. The three ids and the where clause all go to
    // the DAO together.
    TrTransicionPerfil[] arrayTransEv = new TrTransicionPerfil[0];
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrTransicionPerfilDAO transPerfilDAO = new TrTransicionPerfilDAO(conexion);
        arrayTransEv = transPerfilDAO.obtenerTransicionPerfil(idDefProc, idTrans, idPerUs,
            where, orderBy);
      }
    }
    catch (TrException ex) {
      throw ex;
    }
    finally {
      devolverConexion();
    }
    return arrayTransEv;
  } // Fin obtenerTransicionPerfil

  /**
   * Método transaccional que realiza la inserción de un límite de caducidad.
   *
   * @param limiteCad TrLimiteCaducidad con los datos del evento
   * @param idCadu TpoPK con el identificador de caducidad
   * @param idTrans TpoPK con el identificador del evento
   * @throws TrException si algún error de BBDD
   */
  public final void insertarLimiteCaducidad(TrLimiteCaducidad limiteCad,
      TpoPK idCadu, TpoPK idTrans)
      throws TrException {
    // Same savepoint, commit and rollback sequence as insertarTransicionPerfil. Nothing is
    // returned, so a caller without the role cannot tell that nothing was inserted.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrLimiteCaducidadDAO limiteCaduDAO = new TrLimiteCaducidadDAO(conexion);
        limiteCaduDAO.insertarLimiteCaducidad(limiteCad, idCadu, idTrans);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
  } //fin insertarLimiteCaducidad()

  /**
   * Método transaccional que realiza el borrado de una caducidad
   * @param idCadu TpoPK con el código del plazo de caducidad
   * @param idTrans TpoPK con el identificador del evento
   * @return int, número de registros eliminados
   * @throws TrException  si algun error de BBDD o aplicacion
   */
  public final int eliminarLimiteCaducidad(TpoPK idCadu, TpoPK idTrans)
      throws TrException {
    // Same savepoint, commit and rollback sequence as insertarTransicionPerfil. Returns 0 when the
    // role check fails.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrLimiteCaducidadDAO limiteCaduDAO = new TrLimiteCaducidadDAO(conexion);
        n = limiteCaduDAO.eliminarLimiteCaducidad(idCadu, idTrans);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return n;
  } //fin eliminarLimiteCaducidad()

  /**
   * Método no transaccional que obtiene un array de objetos del tipo TrLimiteCaducidad
   * validando el rol necesario antes de realizar la llamada al DAO
   *
   * @param idCadu TpoPK con el código del plazo de caducidad
   * @param idTrans TpoPK con el identificador del evento
   * @param where ClausulaWhere con las condiciones de la consulta
   * @param orderBy ClausulaOrderBy con numero de campos para la ordenación del resultado
   * @return TrLimiteCaducidad[] array con los limites de caducidad del evento especificado
   * @throws TrException si se produce algún error en la BBDD o en la aplicación
   */
  public final TrLimiteCaducidad[]
      obtenerLimiteCaducidad(TpoPK idCadu, TpoPK idTrans, ClausulaWhere where,
      ClausulaOrderBy orderBy)
      throws TrException {
    // Empty array when the caller lacks ROL_TR_R_USUARIO.
    TrLimiteCaducidad[] arraylimCad = new TrLimiteCaducidad[0];
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrLimiteCaducidadDAO limiteCaduDAO = new TrLimiteCaducidadDAO(conexion);
        arraylimCad = limiteCaduDAO.obtenerLimiteCaducidad(idCadu, idTrans,
            where, orderBy);
      }
    }
    catch (TrException ex) {
      throw ex;
    }
    finally {
      devolverConexion();
    }
    return arraylimCad;
  } // Fin obtenerLimiteCaducidad

  /**
   * Método transaccional que realiza la transaccion necesaria para crear un objeto TrDocumentoDelegado
   * controlando previamente si el usuario tiene el Rol necesario. Si en tiempo de ejecución se
   * produce una excepción se realiza el rollback lógico return
   *
   * @param docDelegado TrDocumentoDelegado con los datos del Documento Delegado a insertar
   * @return TpoPK el identificador particular del Documento Delegado insertado
   * @throws TrException lanza una excepción si se produce algún error en la BBDD o en la aplicación,
   * se mantiene la traza del mensaje original.
   */
  public final TpoPK insertarDocumentoDelegado(TrDocumentoDelegado docDelegado)
      throws TrException {
    // Same savepoint, commit and rollback sequence as insertarTransicionPerfil. The id returned is
    // whatever the DAO reports for the new row.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    // A caller without the administrator role gets this id of 0, and no row is inserted.
    TpoPK idDocDel = new TpoPK(BigDecimal.valueOf(0));
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {

        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrDocumentoDelegadoDAO docDelDAO = new TrDocumentoDelegadoDAO(conexion);
        idDocDel = docDelDAO.insertarDocumentoDelegado(docDelegado);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return idDocDel;
  } // Fin insertarDocumentoDelegado

  /**
   * Método transaccional que realiza la modificacion de un objeto TrDocumentoDelegado
   * controlando previamente si el usuario tiene el Rol necesario. Si en tiempo de ejecución se
   * produce una excepción se realiza el rollback lógico return
   *
   * @param docDelegado TrDocumentoDelegado a actualizar.
   * @return int, número de registros afectados por la modificación de la información
   * @throws TrException  Lanza una excepción si se produce algún error en la BBDD o en la aplicación,
   * se mantiene la traza del mensaje original.
   */
  public final int modificarDocumentoDelegado(TrDocumentoDelegado docDelegado)
      throws TrException {
    // Same savepoint, commit and rollback sequence as insertarTransicionPerfil.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {

        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrDocumentoDelegadoDAO docDelDAO = new TrDocumentoDelegadoDAO(conexion);
        n = docDelDAO.modificarDocumentoDelegado(docDelegado);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return n;
  } // Fin modificarDocumentoDelegado

  /**
   * Método transaccional que realiza el borrado un objeto TrDocumentoDelegado
   *
   * @param idDocDel TpoPK con el identificador del Documento Delegado
   * @return int, número de registros afectados por la modificación de la información
   * @throws TrException  Lanza una excepción si se produce algún error en la BBDD o en la aplicación,
   * se mantiene la traza del mensaje original.
   */
  public final int eliminarDocumentoDelegado(TpoPK idDocDel)
      throws TrException {
    // Same savepoint, commit and rollback sequence as insertarTransicionPerfil. Returns 0 both
    // without the role and when no row matches idDocDel.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {

        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrDocumentoDelegadoDAO docDelDAO = new TrDocumentoDelegadoDAO(conexion);
        n = docDelDAO.eliminarDocumentoDelegado(idDocDel);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return n;
  } // Fin eliminarDocumentoDelegado

  /**
   * Obtiene un array de objetos TrDocumentoDelegado
   * @param idDocDel TpoPK con el identificador de un documento delegado
   * @param where ClausulaWhere con las condiciones de la consulta
   * @param orderBy ClausulaOrderBy con numero de campos para la ordenación del resultado
   * @return TrDocumentoDelegado[] array de TrDocumentoDelegado
   * @throws TrException si algun error de BBDD o aplicacion
   */
  public final TrDocumentoDelegado[]
      obtenerDocumentoDelegado(TpoPK idDocDel, ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException {
    // Empty array when the caller lacks ROL_TR_R_USUARIO.
    TrDocumentoDelegado[] arrayDocDel = new TrDocumentoDelegado[0];
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrDocumentoDelegadoDAO docDelDAO = new TrDocumentoDelegadoDAO(conexion);
        arrayDocDel = docDelDAO.obtenerDocumentoDelegado(idDocDel, where, orderBy);
      }
    }
    catch (TrException ex) {
      throw ex;
    }
    finally {
      devolverConexion();
    }
    return arrayDocDel;
  } // Fin obtenerDocumentoDelegado

  /**
   * Método transaccional que realiza la transaccion necesaria para crear un objeto TrIndicacionFicha
   * controlando previamente si el usuario tiene el Rol necesario. Si en tiempo de ejecución se
   * produce una excepción se realiza el rollback lógico return
   *
   * @param indFicha TrIndicacionFicha con los datos de la indicacion ficha a insertar
   * @return TpoPK el identificador particular de la Indicación Ficha insertada
   * @throws TrException lanza una excepción si se produce algún error en la BBDD o en la aplicación,
   * se mantiene la traza del mensaje original.
   */
  public TpoPK insertarIndicacionFicha(TrIndicacionFicha indFicha)
      throws TrException {
    // Unlike the methods above, this and the rest of the class are not final, so a subclass may
    // override them. The transaction sequence is the same as in insertarDocumentoDelegado.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    // A caller without the administrator role gets this id of 0, and no row is inserted.
    TpoPK idIndFicha = new TpoPK(BigDecimal.valueOf(0));
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {

        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrIndicacionFichaDAO indFichaDAO = new TrIndicacionFichaDAO(conexion);
        idIndFicha = indFichaDAO.insertarIndicacionFicha(indFicha);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return idIndFicha;
  } // Fin insertarIndicacionFicha

  /**
   * Método transaccional que realiza la modificacion de un objeto TrIndicacionFicha
   * controlando previamente si el usuario tiene el Rol necesario. Si en tiempo de ejecución se
   * produce una excepción se realiza el rollback lógico return
   *
   * @param indFicha TrIndicacionFicha a actualizar.
   * @return int, número de registros afectados por la modificación de la información
   * @throws TrException  Lanza una excepción si se produce algún error en la BBDD o en la aplicación,
   * se mantiene la traza del mensaje original.
   */
  public int modificarIndicacionFicha(TrIndicacionFicha indFicha)
      throws TrException {
    // Same savepoint, commit and rollback sequence as insertarTransicionPerfil.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {

        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrIndicacionFichaDAO indFichaDAO = new TrIndicacionFichaDAO(conexion);
        n = indFichaDAO.modificarIndicacionFicha(indFicha);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return n;
  } // Fin modificarIndicacionFicha

  /**
   * Método transaccional que realiza el borrado un objeto TrIndicacionFicha
   *
   * @param idIndFicha TpoPK con el identificador de la Indicación Ficha
   * @return int, número de registros afectados por la modificación de la información
   * @throws TrException  Lanza una excepción si se produce algún error en la BBDD o en la aplicación,
   * se mantiene la traza del mensaje original.
   */
  public int eliminarIndicacionFicha(TpoPK idIndFicha)
      throws TrException {
    // Same savepoint, commit and rollback sequence as insertarTransicionPerfil. Returns 0 both
    // without the role and when no row matches idIndFicha.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {

        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrIndicacionFichaDAO indFichaDAO = new TrIndicacionFichaDAO(conexion);
        n = indFichaDAO.eliminarIndicacionFicha(idIndFicha);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return n;
  } // Fin eliminarIndicacionFicha

  /**
   * Obtiene un array de objetos TrIndicacionFicha
   * @param idIndFicha TpoPK con el identificador de un indicacion ficha
   * @param where ClausulaWhere con las condiciones de la consulta
   * @param orderBy ClausulaOrderBy con numero de campos para la ordenación del resultado
   * @return TrIndicacionFicha[] array de TrIndicacionFicha
   * @throws TrException si algun error de BBDD o aplicacion
   */
  public TrIndicacionFicha[]
      obtenerIndicacionFicha(TpoPK idIndFicha, ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException {
    // Empty array when the caller lacks ROL_TR_R_USUARIO.
    TrIndicacionFicha[] arrayInd = new TrIndicacionFicha[0];
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrIndicacionFichaDAO indFichaDAO = new TrIndicacionFichaDAO(conexion);
        arrayInd = indFichaDAO.obtenerIndicacionFicha(idIndFicha, where, orderBy);
      }
    }
    catch (TrException ex) {
      throw ex;
    }
    finally {
      devolverConexion();
    }
    return arrayInd;
  } // Fin obtenerIndicacionFicha

  /**
   * Método transaccional que realiza la transaccion necesaria para crear un objeto TrNormativa
   * controlando previamente si el usuario tiene el Rol necesario. Si en tiempo de ejecución se
   * produce una excepción se realiza el rollback lógico return
   *
   * @param normativa TrNormativa con los datos de la normativa a insertar
   * @return TpoPK el identificador particular de la Normativa insertada
   * @throws TrException lanza una excepción si se produce algún error en la BBDD o en la aplicación,
   * se mantiene la traza del mensaje original.
   */
  public TpoPK insertarNormativa(TrNormativa normativa)
      throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    // A caller without the administrator role gets this id of 0, and no row is inserted.
    TpoPK idNorma = new TpoPK(BigDecimal.valueOf(0));
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrNormativaDAO normaDAO = new TrNormativaDAO(conexion);
        idNorma = normaDAO.insertarNormativa(normativa);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return idNorma;
  } // Fin insertarNormativa

  /**
   * Método transaccional que realiza la modificacion de un objeto TrNormativa
   * controlando previamente si el usuario tiene el Rol necesario. Si en tiempo de ejecución se
   * produce una excepción se realiza el rollback lógico return
   *
   * @param normativa TrNormativa a actualizar.
   * @return int, número de registros afectados por la modificación de la información
   * @throws TrException  Lanza una excepción si se produce algún error en la BBDD o en la aplicación,
   * se mantiene la traza del mensaje original.
   */
  public int modificarNormativa(TrNormativa normativa) throws TrException {
    // Same savepoint, commit and rollback sequence as insertarTransicionPerfil.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {

        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrNormativaDAO normaDAO = new TrNormativaDAO(conexion);
        n = normaDAO.modificarNormativa(normativa);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return n;
  } // Fin modificarNormativa

  /**
   * Método transaccional que realiza el borrado un objeto TrNormativa
   *
   * @param idNorma TpoPK con el identificador de la Normativa
   * @return int, número de registros afectados por la modificación de la información
   * @throws TrException  Lanza una excepción si se produce algún error en la BBDD o en la aplicación,
   * se mantiene la traza del mensaje original.
   */
  public int eliminarNormativa(TpoPK idNorma) throws TrException {
    // Same savepoint, commit and rollback sequence as insertarTransicionPerfil. Returns 0 both
    // without the role and when no row matches idNorma.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrNormativaDAO normaDAO = new TrNormativaDAO(conexion);
        n = normaDAO.eliminarNormativa(idNorma);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return n;
  } // Fin eliminarNormativa

  /**
   * Obtiene un array de objetos TrNormativa
   * @param idNorma TpoPK con el identificador de una Normativa
   * @param where ClausulaWhere con las condiciones de la consulta
   * @param orderBy ClausulaOrderBy con numero de campos para la ordenación del resultado
   * @return TrNormativa[] array de TrNormativa
   * @throws TrException si algun error de BBDD o aplicacion
   */
  public TrNormativa[]
      obtenerNormativa(TpoPK idNorma, ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException {
    // Empty array when the caller lacks ROL_TR_R_USUARIO.
    TrNormativa[] arrayNorma = new TrNormativa[0];
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrNormativaDAO normaDAO = new TrNormativaDAO(conexion);
        arrayNorma = normaDAO.obtenerNormativa(idNorma, where, orderBy);
      }
    }
    catch (TrException ex) {
      throw ex;
    }
    finally {
      devolverConexion();
    }
    return arrayNorma;
  } // Fin obtenerNormativa

  /**
   * Método transaccional que realiza la transaccion necesaria para asociar una normativa a un procedimiento
   * controlando previamente si el usuario tiene el Rol necesario. Si en tiempo de ejecución se
   * produce una excepción se realiza el rollback lógico return
   *
   * @param normaDefProc TrNormativaDefProcedimiento con los datos de la normativa a asociar
   * @param idDefProc TpoPK identificador del procedimiento
   * @param idNorma TpoPK identificador de la normativa
   * @throws TrException lanza una excepción si se produce algún error en la BBDD o en la aplicación,
   * se mantiene la traza del mensaje original.
   */
  public void insertarNormativaDefProcedimiento(TrNormativaDefProcedimiento normaDefProc,
      TpoPK idDefProc, TpoPK idNorma)
      throws TrException {
    // Same savepoint, commit and rollback sequence as insertarTransicionPerfil. Both ids are
    // passed to the DAO alongside the association data.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrNormativaDefProcedimientoDAO normaDAO = new TrNormativaDefProcedimientoDAO(conexion);
        normaDAO.insertarNormativaDefProcedimiento(normaDefProc, idDefProc, idNorma);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
  } // Fin insertarNormativaDefProcedimiento

  /**
   * Método transaccional que realiza el borrado físico de una normativa asociada a un procedimiento.
   *
   * @param idDefProc TpoPK con el identificador del procedimiento
   * @param idNorma TpoPK con el identificador de la normativa
   * @return int, número de registros afectados por la modificación de la información
   * @throws TrException Lanza una excepción si se produce algún error en la BBDD o en la aplicación,
   * se mantiene la traza del mensaje original.
   */
  public int eliminarNormativaDefProcedimiento(TpoPK idDefProc, TpoPK idNorma)
      throws TrException {
    // Deletes the single association keyed by both the procedure and the normativa ids.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrNormativaDefProcedimientoDAO normaDAO = new TrNormativaDefProcedimientoDAO(conexion);
        // The DAO method name lacks the "Def" found in this method's name.
        n = normaDAO.eliminarNormativaProcedimiento(idDefProc, idNorma);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return n;
  } // Fin eliminarNormativaDefProcedimiento

  /**
   * Método transaccional que realiza el borrado físico de normativas asociadas a un procedimiento.
   *
   * @param idDefProc TpoPK con el identificador del procedimiento
   * @return int, número de registros afectados por la modificación de la información
   * @throws TrException Lanza una excepción si se produce algún error en la BBDD o en la aplicación,
   * se mantiene la traza del mensaje original.
   */
  public int eliminarNormativasDefProcedimiento(TpoPK idDefProc)
      throws TrException {
    // Only the procedure id is passed, so every normativa linked to that procedure goes in one
    // call. The returned count can therefore exceed 1.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {

        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrNormativaDefProcedimientoDAO normaDAO = new TrNormativaDefProcedimientoDAO(conexion);
        // A failure rolls back to the savepoint, so either all these links are removed or none
        // are.
        n = normaDAO.eliminarNormativasProcedimiento(idDefProc);
        if (autoCommit == true) {
          conn.commit();
        }
      }
      catch (Exception ex) {
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }
      finally {
        devolverConexion();
      }
    }
    return n;
  } // Fin eliminarNormativasDefProcedimiento

} // Fin Clase
