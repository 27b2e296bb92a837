package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrAccionBloquePermitido;
import ralreria.bd.trapi.tpo.TrAccionDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrAccionTransicion;
import ralreria.bd.trapi.tpo.TrAvisoTransicion;
import ralreria.bd.trapi.tpo.TrCondicionBloquePermitido;
import ralreria.bd.trapi.tpo.TrCondicionDocumentoPermitido;
import ralreria.bd.trapi.tpo.dao.TrAccionBloquePermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrAccionDocumentoPermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrAccionTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrAvisoTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrCondicionBloquePermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrCondicionDocumentoPermitidoDAO;
import ralreria.exception.TrException;

/**
 * Administration facade over the DAOs for transition actions, transition notices, and document and
 * block permissions. Every write follows the same steps: connection check, administrator role
 * check, savepoint, DAO call, optional commit, then rollback to the savepoint on failure. Every
 * read needs only the user role and returns an empty array rather than null when nothing is
 * fetched.
 */
public class TrAPIADMImpl
    implements TrAPIADM, Serializable {

  protected ConexionRalreria conexion = null;

  /**
   * When false, writes leave the transaction open so that several calls can be committed together
   * by the caller.
   */
  protected boolean autoCommit = true;

  /**
   * Role names handed to comprobarRoles. Reads require the user role, and insert, modify and
   * delete require the administrator role. These fields are not final, so a subclass may replace
   * them.
   */
  protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";
  protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";


  public final TrAccionTransicion[] obtenerAccionTransicion(TpoPK idAccion, TpoPK idTrans,
                                                            TpoPK idDefProc, ClausulaWhere where,
                                                            ClausulaOrderBy orderBy) throws
      TrException {

    TrAccionTransicion[] arrayAcc = new TrAccionTransicion[0];


    try {
      // The connection is taken before the role check, so the finally block returns it whether the
      // check passes or not.
      obtenerConexion();
      // Without the user role the empty array set above is returned, the same result as a query
      // with no matches.
      if (comprobarRoles(this.ROL_TR_R_USUARIO)) {
        TrAccionTransicionDAO accDAO = new TrAccionTransicionDAO(conexion);
        // The cast needs the DAO result to be an array of exactly this element type at run time,
        // or a ClassCastException escapes the catch below.
        arrayAcc = (TrAccionTransicion[]) accDAO.obtenerAccionTransicion(idAccion, idTrans,
            idDefProc, where, orderBy);
      }
    }
    catch (TrException ex) {
      // Only TrException is caught and rethrown unchanged. Other exceptions pass through
      // unwrapped, and the connection is still returned by the finally block.
      throw ex;
    }
    finally {
      devolverConexion();
    }
    return arrayAcc;
  }

  /**
   * Inserts one transition notice under the administrator role. It commits only when autoCommit is
   * true.
   */
  public final void insertarAvisoTransicion(TrAvisoTransicion avisoTran, TpoPK idAviso,
                                            TpoPK idTrans, TpoPK idDefProc) throws
      TrException {
    // Writes refuse to run once conexion is null. Reads make no such check and go straight to
    // obtenerConexion.
    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    // Without the administrator role nothing is written and no exception is raised. A void write
    // then simply returns, and the counting writes return 0, which looks the same as a write that
    // matched no record. This check runs before obtenerConexion, so when it fails no connection is
    // taken or returned. Anything it throws leaves without a rollback.
    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        // The savepoint is taken before the DAO call, so a rollback returns the connection to the
        // state it had just before this write.
        salvado = conn.setSavepoint();

        TrAvisoTransicionDAO avDAO = new TrAvisoTransicionDAO(conexion);

        avDAO.insertarAvisoTransicion(avisoTran, idAviso, idTrans, idDefProc);

        // With autoCommit false the change stays pending, and the caller must commit or roll back
        // on the same connection. The rollback to the savepoint on failure happens in both modes.
        if (this.autoCommit)
          conn.commit();

      }
      catch (Exception ex) {
        // Rolling back to the savepoint undoes only this call's work. When autoCommit is false,
        // earlier uncommitted work in the caller's transaction survives a failure here.
        try {
          conn.rollback(salvado);
        }
        catch (Exception e) {
          // If the rollback itself fails, its message is what gets thrown and the message of the
          // original failure is lost.
          throw new TrException(e.getMessage());
        }
        // Any exception, checked or not, leaves as a TrException that carries only its message.
        // The original type and stack trace are dropped, so callers can tell failures apart only
        // by the message text.
        throw new TrException(ex.getMessage());

      }
      finally {
        // Runs on success and on failure alike, and pairs with the obtenerConexion call inside the
        // try. It is reached only when the role check has passed.
        devolverConexion();
      }
    }
  }

  /**
   * Returns the number of records the DAO reports as modified. The result is 0 when the caller
   * lacks the administrator role.
   */
  public final int modificarAvisoTransicion(TrAvisoTransicion avisoTran) throws TrException {
    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    int n = 0;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrAvisoTransicionDAO avDAO = new TrAvisoTransicionDAO(conexion);

        n = avDAO.modificarAvisoTransicion(avisoTran);

        if (this.autoCommit)
          conn.commit();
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
    // Stays 0 when the role check fails, because the DAO is never called.
    return n;
  }

  /**
   * Returns the number of records the DAO reports as deleted. The result is 0 without the
   * administrator role.
   */
  public final int eliminarAvisoTransicion(TpoPK idAviso, TpoPK idTrans, TpoPK idDefProc) throws
      TrException {
    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    int n = 0;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrAvisoTransicionDAO avDAO = new TrAvisoTransicionDAO(conexion);

        n = avDAO.eliminarAvisoTransicion(idAviso, idTrans, idDefProc);

        if (this.autoCommit)
          conn.commit();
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
  }

  /**
   * Same read pattern as obtenerAccionTransicion. The where and orderBy clauses go to the DAO as
   * given.
   */
  public final TrAvisoTransicion[] obtenerAvisoTransicion(TpoPK idAviso, TpoPK idTrans,
                                                          TpoPK idDefProc, ClausulaWhere where,
                                                          ClausulaOrderBy orderBy) throws
      TrException {

    TrAvisoTransicion[] arrayAviTrans = new TrAvisoTransicion[0];

    try {
      obtenerConexion();
      if (comprobarRoles(this.ROL_TR_R_USUARIO)) {
        TrAvisoTransicionDAO avDAO = new TrAvisoTransicionDAO(conexion);
        arrayAviTrans = (TrAvisoTransicion[]) avDAO.obtenerAvisoTransicion(idAviso, idTrans,
            idDefProc, where, orderBy);
      }
    }
    catch (TrException ex) {
      throw ex;
    }
    finally {
      devolverConexion();
    }
    return arrayAviTrans;
  }

  /**
   * Inserts a document permission condition keyed by document type, process definition, phase and
   * condition. It uses the same savepoint and commit pattern as insertarAvisoTransicion.
   */
  public final void insertarCondicionDocumentoPermitido(TrCondicionDocumentoPermitido cond,
                                                        TpoPK idTipDoc, TpoPK idDefProc,
                                                        TpoPK idFase, TpoPK idCond) throws
      TrException {
    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrCondicionDocumentoPermitidoDAO condiDAO = new TrCondicionDocumentoPermitidoDAO(conexion);

        condiDAO.insertarCondicionDocumentoPermitido(cond, idTipDoc, idDefProc, idFase, idCond);

        if (this.autoCommit)
          conn.commit();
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
  }

  /**
   * Returns the modified count from the DAO, or 0 without the administrator role.
   */
  public final int modificarCondicionDocumentoPermitido(
      TrCondicionDocumentoPermitido condicDocuPerDefProc) throws TrException {

    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    int n = 0;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrCondicionDocumentoPermitidoDAO condiDAO = new TrCondicionDocumentoPermitidoDAO(conexion);

        n = condiDAO.modificarCondicionDocumentoPermitido(condicDocuPerDefProc);

        if (this.autoCommit)
          conn.commit();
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
  }

  /**
   * Deletes by the four keys and returns the DAO count, or 0 without the administrator role.
   */
  public final int eliminarCondicionDocumentoPermitido(TpoPK idTipDoc, TpoPK idDefProc,
                                                       TpoPK idFase, TpoPK idCond) throws
      TrException {

    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    int n = 0;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrCondicionDocumentoPermitidoDAO condiDAO = new TrCondicionDocumentoPermitidoDAO(conexion);

        n = condiDAO.eliminarCondicionDocumentoPermitido(idTipDoc, idDefProc, idFase, idCond);

        if (this.autoCommit)
          conn.commit();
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
  }

  /**
   * Read pattern: the connection is taken first, then the user role is checked, and an empty array
   * is returned when the role is missing.
   */
  public final TrCondicionDocumentoPermitido[] obtenerCondicionDocumentoPermitido(TpoPK idTipDoc,
      TpoPK idDefProc, TpoPK idFase, TpoPK idCond, ClausulaWhere where, ClausulaOrderBy orderBy) throws
      TrException {

    TrCondicionDocumentoPermitido[] arrayCond = new TrCondicionDocumentoPermitido[0];

    try {
      obtenerConexion();
      if (comprobarRoles(this.ROL_TR_R_USUARIO)) {
        TrCondicionDocumentoPermitidoDAO condiDAO = new TrCondicionDocumentoPermitidoDAO(conexion);
        arrayCond = (TrCondicionDocumentoPermitido[])
            condiDAO.obtenerCondicionDocumentoPermitido(idTipDoc, idDefProc, idFase, idCond, where,
                                                        orderBy);
      }
    }
    catch (TrException ex) {
      throw ex;

    }
    finally {
      devolverConexion();
    }
    return arrayCond;

  }

  /**
   * Unlike the document permission methods, the block permission methods are not final, so
   * subclasses may override them.
   */
  public void insertarCondicionBloquePermitido(TrCondicionBloquePermitido cond,
                                               TpoPK idCondicion, TpoPK idDefProc, TpoPK idBlqPer) throws
      TrException {
    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrCondicionBloquePermitidoDAO condiDAO = new TrCondicionBloquePermitidoDAO(conexion);

        condiDAO.insertarCondicionBloquePermitido(cond, idCondicion, idDefProc, idBlqPer);

        if (this.autoCommit)
          conn.commit();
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
  }

  /**
   * Returns the modified count from the DAO, or 0 without the administrator role.
   */
  public int modificarCondicionBloquePermitido(TrCondicionBloquePermitido cond) throws TrException {

    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    int n = 0;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrCondicionBloquePermitidoDAO condiDAO = new TrCondicionBloquePermitidoDAO(conexion);

        n = condiDAO.modificarCondicionBloquePermitido(cond);

        if (this.autoCommit)
          conn.commit();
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
  }

  /**
   * Returns the deleted count from the DAO, or 0 without the administrator role.
   */
  public int eliminarCondicionBloquePermitido(TpoPK idCondicion, TpoPK idDefProc, TpoPK idBlqPer) throws
      TrException {

    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    int n = 0;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrCondicionBloquePermitidoDAO condiDAO = new TrCondicionBloquePermitidoDAO(conexion);

        n = condiDAO.eliminarCondicionBloquePermitido(idCondicion, idDefProc, idBlqPer);

        if (this.autoCommit)
          conn.commit();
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
  }

  public TrCondicionBloquePermitido[] obtenerCondicionBloquePermitido(TpoPK idCondicion,
      TpoPK idDefProc, TpoPK idBlqPer, ClausulaWhere where, ClausulaOrderBy orderBy) throws
      TrException {

    TrCondicionBloquePermitido[] arrayCond = new TrCondicionBloquePermitido[0];

    try {
      obtenerConexion();
      if (comprobarRoles(this.ROL_TR_R_USUARIO)) {
        TrCondicionBloquePermitidoDAO condiDAO = new TrCondicionBloquePermitidoDAO(conexion);
        arrayCond = (TrCondicionBloquePermitido[])
            condiDAO.obtenerCondicionBloquePermitido(idCondicion, idDefProc, idBlqPer, where,
                                                     orderBy);
      }
    }
    catch (TrException ex) {
      throw ex;
    }
    finally {
      devolverConexion();
    }
    return arrayCond;
  }

  /**
   * Inserts a document permission action keyed by document type, process definition, phase and
   * action. It uses the same savepoint and commit pattern as the other writes.
   */
  public final void insertarAccionDocumentoPermitido(TrAccionDocumentoPermitido acc,
                                                     TpoPK idTipDoc, TpoPK idDefProc,
                                                     TpoPK idFase, TpoPK idAccion) throws
      TrException {
    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrAccionDocumentoPermitidoDAO accDAO = new TrAccionDocumentoPermitidoDAO(conexion);

        accDAO.insertarAccionDocumentoPermitido(acc, idTipDoc, idDefProc, idFase, idAccion);

        if (this.autoCommit)
          conn.commit();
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
  }

  /**
   * Returns the modified count from the DAO, or 0 without the administrator role.
   */
  public final int modificarAccionDocumentoPermitido(
      TrAccionDocumentoPermitido accionDocPerDefProc) throws TrException {

    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    int n = 0;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrAccionDocumentoPermitidoDAO accDAO = new TrAccionDocumentoPermitidoDAO(conexion);

        n = accDAO.modificarAccionDocumentoPermitido(accionDocPerDefProc);

        if (this.autoCommit)
          conn.commit();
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
  }

  /**
   * Returns the deleted count from the DAO, or 0 without the administrator role.
   */
  public final int eliminarAccionDocumentoPermitido(TpoPK idTipDoc, TpoPK idDefProc,
                                                    TpoPK idFase, TpoPK idAccion) throws
      TrException {

    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    int n = 0;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrAccionDocumentoPermitidoDAO accDAO = new TrAccionDocumentoPermitidoDAO(conexion);

        n = accDAO.eliminarAccionDocumentoPermitido(idTipDoc, idDefProc, idFase, idAccion);

        if (this.autoCommit)
          conn.commit();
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
  }

  public final TrAccionDocumentoPermitido[] obtenerAccionDocumentoPermitido(TpoPK idTipDoc,
      TpoPK idDefProc, TpoPK idFase, TpoPK idAccion, ClausulaWhere where, ClausulaOrderBy orderBy) throws
      TrException {

    TrAccionDocumentoPermitido[] arrayAcc = new TrAccionDocumentoPermitido[0];

    try {
      obtenerConexion();
      if (comprobarRoles(this.ROL_TR_R_USUARIO)) {
        TrAccionDocumentoPermitidoDAO accDAO = new TrAccionDocumentoPermitidoDAO(conexion);
        arrayAcc = (TrAccionDocumentoPermitido[])
            accDAO.obtenerAccionDocumentoPermitido(idTipDoc, idDefProc, idFase, idAccion, where,
                                                   orderBy);
      }
    }
    catch (TrException ex) {
      throw ex;

    }
    finally {
      devolverConexion();
    }
    return arrayAcc;

  }

  /**
   * Not final, like the other block permission methods. A failure rolls back to the savepoint
   * taken in this call.
   */
  public void insertarAccionBloquePermitido(TrAccionBloquePermitido acc, TpoPK idAccion,
                                            TpoPK idDefProc, TpoPK idBlqPer) throws TrException {
    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrAccionBloquePermitidoDAO accDAO = new TrAccionBloquePermitidoDAO(conexion);

        accDAO.insertarAccionBloquePermitido(acc, idAccion, idDefProc, idBlqPer);

        if (this.autoCommit)
          conn.commit();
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
  }


  /**
   * Returns the modified count from the DAO, or 0 without the administrator role.
   */
  public int modificarAccionBloquePermitido(TrAccionBloquePermitido acc) throws TrException {
    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    int n = 0;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrAccionBloquePermitidoDAO accDAO = new TrAccionBloquePermitidoDAO(conexion);

        n = accDAO.modificarAccionBloquePermitido(acc);

        if (this.autoCommit)
          conn.commit();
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
  }

  /**
   * Returns the deleted count from the DAO, or 0 without the administrator role.
   */
  public int eliminarAccionBloquePermitido(TpoPK idAccion, TpoPK idDefProc, TpoPK idBlqPer) throws
      TrException {

    if (conexion == null)
      throw new TrException("Se ha perdido la conexión");

    Connection conn = null;
    Savepoint salvado = null;

    int n = 0;

    if (comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrAccionBloquePermitidoDAO accDAO = new TrAccionBloquePermitidoDAO(conexion);

        n = accDAO.eliminarAccionBloquePermitido(idAccion, idDefProc, idBlqPer);

        if (this.autoCommit)
          conn.commit();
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
  }

  /**
   * Read pattern again: the result is never null, and a missing user role gives an empty array.
   */
  public TrAccionBloquePermitido[] obtenerAccionBloquePermitido(TpoPK idAccion, TpoPK idDefProc,
                                                                TpoPK idBlqPer,
                                                                ClausulaWhere where,
                                                                ClausulaOrderBy orderBy) throws
      TrException {

    TrAccionBloquePermitido[] arrayAcc = new TrAccionBloquePermitido[0];
    try {
      obtenerConexion();
      if (comprobarRoles(this.ROL_TR_R_USUARIO)) {
        TrAccionBloquePermitidoDAO accDAO = new TrAccionBloquePermitidoDAO(conexion);
        arrayAcc = (TrAccionBloquePermitido[])
            accDAO.obtenerAccionBloquePermitido(idAccion, idDefProc, idBlqPer, where, orderBy);
      }
    }
    catch (TrException ex) {
      throw ex;
    }
    finally {
      devolverConexion();
    }

    return arrayAcc;
  }

}
