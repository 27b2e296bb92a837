package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrAvisoBloquePermitido;
import ralreria.bd.trapi.tpo.TrAvisoDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrComponente;
import ralreria.bd.trapi.tpo.TrConstante;
import ralreria.bd.trapi.tpo.TrDatoComponente;
import ralreria.bd.trapi.tpo.TrTipoActo;
import ralreria.bd.trapi.tpo.dao.TrAvisoBloquePermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrAvisoDocumentoPermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrComponenteDAO;
import ralreria.bd.trapi.tpo.dao.TrConstanteDAO;
import ralreria.bd.trapi.tpo.dao.TrDatoComponenteDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoActoDAO;
import ralreria.exception.TrException;

/**
 * Administration entry point over the DAOs. Every write needs ROL_TR_R_ADMINISTRADOR and runs
 * between a savepoint and an optional commit. Every read needs ROL_TR_R_USUARIO. A failed role
 * check is not an error: the method returns its initial value and changes nothing.
 */
public class TrAPIADMImpl implements TrAPIADM, Serializable {
  /** Conexión con Ralreria */
  protected ConexionRalreria conexion = null;
  /** Tipo de transacción: true=autocommit(Defecto) false=delegada */
  protected boolean autoCommit = true;
  /** Rol Usuario (TR_R_USUARIO) */
  protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";
  /** Rol Administrador (TR_R_ADMINISTRADOR) */
  protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";


  /**
  * Inserta AvisoDocumentoPermitido
  * @param aviso TrAvisoDocumentoPermitido
  * @param idTipDoc TpoPK
  * @param idDefProc TpoPK
  * @param idFase TpoPK
  * @param idAviso TpoPK
  * @exception TrException
  */
  public final void insertarAvisoDocumentoPermitido(TrAvisoDocumentoPermitido aviso,
      TpoPK idTipDoc,TpoPK idDefProc,TpoPK idFase, TpoPK idAviso) throws TrException {
    // A lost connection is reported before the role is checked. If the role check fails, the
    // insert is skipped and no exception is thrown, so the caller cannot tell that apart from a
    // successful insert.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      // The role is checked before obtenerConexion, so a refused caller reaches neither
      // obtenerConexion nor devolverConexion.
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          // The savepoint marks the state before this call. A failure then undoes only this call's
          // changes and leaves earlier work in a delegated transaction in place.
          salvado = conn.setSavepoint();
          // The DAO is built from conexion, while the savepoint and commit act on conn. Both must
          // be the same session for the rollback to cover the DAO's work.
          TrAvisoDocumentoPermitidoDAO avDAO = new TrAvisoDocumentoPermitidoDAO(conexion);
          avDAO.insertarAvisoDocumentoPermitido(aviso, idTipDoc, idDefProc, idFase, idAviso);
          // With autoCommit false the caller owns the transaction and must commit it. Nothing here
          // commits in that case.
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            // If this rollback fails, its own message is thrown and the error from the try block
            // is not reported.
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          // Only the message is carried over. A TrException from the DAO is wrapped again, and the
          // original type and cause are not kept.
          throw new TrException(ex.getMessage());
        } finally {
          // Runs on success, after a rolled-back failure and after a failed rollback.
          devolverConexion();
        }
      }
    }
    else
      throw new TrException("Se ha perdido la conexión");
  }

    /**
  * Modifica los AvisosDocumentoPermitido definidos a nivel proceso de un determinado proceso
  * @param avisoDocPerDefProc TrAvisoDocumentoPermitido
  * @return int
  * @exception TrException
  */
  public final int modificarAvisoDocumentoPermitido(TrAvisoDocumentoPermitido avisoDocPerDefProc)
      throws TrException {
    // Same flow as the insert. It returns 0 without calling the DAO when the role check fails.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      int n=0;
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrAvisoDocumentoPermitidoDAO avDAO = new TrAvisoDocumentoPermitidoDAO(conexion);
          n = avDAO.modificarAvisoDocumentoPermitido(avisoDocPerDefProc);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      // The value is whatever the DAO returned, or 0 if the role check failed.
      return n;
    } else {
      throw new TrException("Se ha perdido la conexión");
    }
  }

  /**
  * Elimina AvisoDocumentoPermitido a nivel definición del proceso
  * @param idTipDoc TpoPK
  * @param idDefProc TpoPK
  * @param idFase TpoPK
  * @param idAviso TpoPK
  * @return int
  * @exception TrException
  */
  public final int eliminarAvisoDocumentoPermitido(TpoPK idTipDoc,TpoPK idDefProc,TpoPK idFase, TpoPK idAviso)
      throws TrException {
    // Same savepoint flow as the insert. Nothing is deleted and 0 is returned when the role check
    // fails.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      int n=0;
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrAvisoDocumentoPermitidoDAO avDAO = new TrAvisoDocumentoPermitidoDAO(conexion);
          n= avDAO.eliminarAvisoDocumentoPermitido(idTipDoc, idDefProc, idFase, idAviso);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      // The value is 0 both when the role check fails and whenever the DAO returns 0.
      return n;
    } else {
      throw new TrException("Se ha perdido la conexión");
    }
  }

  /**
  * Obtiene avisos documentos permitidos a nivel Definición del proceso
  * @param idTipDoc TpoPK
  * @param idDefProc TpoPK
  * @param idFase TpoPK
  * @param idAviso TpoPK
  * @param where ClausulaWhere
  * @param orderBy ClausulaOrderBy
  * @return TrAvisoDocumentoPermitido[]
  * @exception TrException
  */
  public final TrAvisoDocumentoPermitido[] obtenerAvisoDocumentoPermitido(
      TpoPK idTipDoc,TpoPK idDefProc,TpoPK idFase, TpoPK idAviso, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // Returned as is, empty, when the user role check fails.
    TrAvisoDocumentoPermitido[] arrayAvisos =  new TrAvisoDocumentoPermitido[0];
    try {
      // Unlike the write methods, the connection is obtained before the role check and conexion is
      // not tested first. devolverConexion runs even when the check fails.
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrAvisoDocumentoPermitidoDAO avDAO = new TrAvisoDocumentoPermitidoDAO(conexion);
        // No savepoint or commit, since this path only reads.
        arrayAvisos = avDAO.obtenerAvisoDocumentoPermitido(idTipDoc, idDefProc, idFase, idAviso, where, orderBy);
      }
    }
    catch (TrException ex) {
      // Rethrown unchanged, unlike the write methods, which wrap every exception. Exceptions other
      // than TrException also pass through unwrapped.
      throw ex;
    } finally {
      devolverConexion();
    }
    return arrayAvisos;
  }

  /**
   * Inserts a permitted block notice, with the same flow as insertarAvisoDocumentoPermitido. There
   * is no return value, so a refused role check looks the same as a successful insert.
   */
  public void insertarAvisoBloquePermitido(TrAvisoBloquePermitido aviso, TpoPK idAviso, TpoPK idDefProc, TpoPK idBlqPer)
      throws TrException {
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          // Set right after obtaining conn so that a rollback to it covers only the DAO insert.
          salvado = conn.setSavepoint();
          TrAvisoBloquePermitidoDAO avDAO = new TrAvisoBloquePermitidoDAO(conexion);
          avDAO.insertarAvisoBloquePermitido(aviso, idAviso, idDefProc, idBlqPer);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
    }
    else
      throw new TrException("Se ha perdido la conexión");
  }

    /**
  * Modifica los AvisosBloquePermitido definidos para un determinado bloque de un proceso.
  * @param aviso TrAvisoBloquePermitido
  * @return int
  * @exception TrException
  */
  public int modificarAvisoBloquePermitido(TrAvisoBloquePermitido aviso)
      throws TrException {
    // Returns 0 without touching the DAO when the caller lacks the administrator role.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      int n=0;
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrAvisoBloquePermitidoDAO avDAO = new TrAvisoBloquePermitidoDAO(conexion);
          n =  avDAO.modificarAvisoBloquePermitido(aviso);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            // A rollback failure replaces the original error message in the thrown exception.
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return n;
    } else {
      throw new TrException("Se ha perdido la conexión");
    }
  }

  /**
  * Elimina AvisoBloquePermitido a nivel Definición del proceso y relativo a un determinado bloque.
  * @param idAviso TpoPK
  * @param idDefProc TpoPK
  * @param idBlqPer TpoPK
  * @return int
  * @exception TrException
  */
  public int eliminarAvisoBloquePermitido(TpoPK idAviso, TpoPK idDefProc, TpoPK idBlqPer) throws TrException {
    // Deletes by the three keys inside a savepoint. It returns 0 when the role check fails.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      int n=0;
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrAvisoBloquePermitidoDAO avDAO = new TrAvisoBloquePermitidoDAO(conexion);
          n = avDAO.eliminarAvisoBloquePermitido(idAviso, idDefProc, idBlqPer);
          // The delete stays uncommitted here when autoCommit is false.
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return n;
    } else {
      throw new TrException("Se ha perdido la conexión");
    }
  }

  /**
  * Obtiene AvisosBloquePermitidos(s) definidos a nivel defProc del proceso y relativos a un determinado bloque.
  * @param idAviso TpoPK
  * @param idDefProc TpoPK
  * @param idBlqPer TpoPK
  * @param where ClausulaWhere
  * @param orderBy ClausulaOrderBy
  * @return TrAvisoBloquePermitido[]
  * @exception TrException
  */
  public TrAvisoBloquePermitido[] obtenerAvisoBloquePermitido(TpoPK idAviso, TpoPK idDefProc,
    TpoPK idBlqPer, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // Empty when the role check fails. Otherwise it holds the array from the DAO.
    TrAvisoBloquePermitido[] arrayAvisos =  new TrAvisoBloquePermitido[0];
    try {
      // Called before the role check, so devolverConexion in finally is paired with it even for a
      // refused caller.
      obtenerConexion();
      if(comprobarRoles(ROL_TR_R_USUARIO)) {
        TrAvisoBloquePermitidoDAO avDAO = new TrAvisoBloquePermitidoDAO(conexion);
        arrayAvisos= avDAO.obtenerAvisoBloquePermitido(idAviso, idDefProc, idBlqPer, where, orderBy);
      }
    }
    catch (TrException ex) {
      throw ex;
    } finally {
      devolverConexion();
    }
    return arrayAvisos;
  }

  /**
  * Inserta un dato de Componente.
  * @param datoComp TrDatoComponente
  * @return TpoPK
  * @exception TrException
  */
  public TpoPK insertarDatoComponente(TrDatoComponente datoComp)
      throws TrException {
    // Returns the key built below unless the DAO insert runs and succeeds.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      // Returned unchanged when the role check fails. Otherwise it is replaced by the key from the
      // DAO.
      TpoPK idDatComp = new TpoPK(BigDecimal.valueOf(0));
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrDatoComponenteDAO datCompDAO = new TrDatoComponenteDAO(conexion);
          // An exception here leaves the key unreturned. The method throws after rolling back to
          // the savepoint.
          idDatComp = datCompDAO.insertarDatoComponente(datoComp);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return idDatComp;
    }
    else
      throw new TrException("Se ha perdido la conexión");
  }

  /**
  * Actualiza un dato de Componente.
  * @param datoComp TrDatoComponente
  * @return int
  * @exception TrException
  */
  public int modificarDatoComponente(TrDatoComponente datoComp)
      throws TrException {
    // Returns 0 when the role check fails. Otherwise it returns the value from the DAO.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      int n=0;
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrDatoComponenteDAO datCompDAO = new TrDatoComponenteDAO(conexion);
          n = datCompDAO.modificarDatoComponente(datoComp);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return n;
    } else {
      throw new TrException("Se ha perdido la conexión");
    }
  }

  /**
  * Elimina un dato de Componente.
  * @param idDatComp TpoPK
  * @return int
  * @exception TrException
  */
  public int eliminarDatoComponente(TpoPK idDatComp)
      throws TrException {
    // Same flow as modificarDatoComponente, applied to a delete by key.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      int n=0;
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrDatoComponenteDAO datCompDAO = new TrDatoComponenteDAO(conexion);
          n = datCompDAO.eliminarDatoComponente(idDatComp);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return n;
    } else {
      throw new TrException("Se ha perdido la conexión");
    }

  }

  /**
  * Obtiene datos de Componente(s).
  * @param idDatComp TpoPK
  * @param where ClausulaWhere
  * @param orderBy ClausulaOrderBy
  * @return TrDatoComponente[]
  * @exception TrException
  */
  public TrDatoComponente[] obtenerDatoComponente(TpoPK idDatComp,
      ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException {
    // Empty when the user role check fails.
    TrDatoComponente[] arrayDatComp =  new TrDatoComponente[0];
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrDatoComponenteDAO datCompDAO = new TrDatoComponenteDAO(conexion);
        arrayDatComp = datCompDAO.obtenerDatoComponente(idDatComp, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      devolverConexion();
    }
    return arrayDatComp;
  }

  /**
  * Inserta un componente.
  * @param componente TrComponente
  * @return TpoPK
  * @exception TrException
  */
  public TpoPK insertarComponente (TrComponente componente) throws TrException {
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      // Returned unchanged when the role check fails.
      TpoPK idComp = new TpoPK(BigDecimal.valueOf(0));
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrComponenteDAO compDAO = new TrComponenteDAO(conexion);
          // Replaced only after a successful DAO insert. On failure the method throws instead of
          // returning.
          idComp = compDAO.insertarComponente(componente);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return idComp;
    }
    else
      throw new TrException("Se ha perdido la conexión");
  }

  /**
  * Modifica un componente.
  * @param componente TrComponente
  * @return int
  * @exception TrException
  */
  public int modificarComponente (TrComponente componente) throws TrException {
    // Returns 0 when the role check fails.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      int n = 0;
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrComponenteDAO compDAO = new TrComponenteDAO(conexion);
          n = compDAO.modificarComponente(componente);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return n;
    } else {
      throw new TrException("Se ha perdido la conexión");
    }
  }

  /**
  * Elimina un componente.
  * @param idComp TpoPK
  * @return int
  * @exception TrException
  */
  public int eliminarComponente(TpoPK idComp)
      throws TrException {
    // Deletes a component inside a savepoint. It returns 0 without calling the DAO when the role
    // check fails.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      int n=0;
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrComponenteDAO compDAO = new TrComponenteDAO(conexion);
          n = compDAO.eliminarComponente(idComp);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return n;
    } else {
      throw new TrException("Se ha perdido la conexión");
    }

  }

  /**
  * Obtiene componente(s).
  * @param idComp TpoPK
  * @param where ClausulaWhere
  * @param orderBy ClausulaOrderBy
  * @return TrComponente[]
  * @exception TrException
  */
  public TrComponente[] obtenerComponente (TpoPK idComp,
      ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // Empty when the user role check fails.
    TrComponente[] arrayComp =  new TrComponente[0];
    try {
      obtenerConexion();
      if(comprobarRoles(ROL_TR_R_USUARIO)) {
        TrComponenteDAO compDAO= new TrComponenteDAO(conexion);
        arrayComp = compDAO.obtenerComponente(idComp, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      devolverConexion();
    }
    return arrayComp;
  }


  /**
  * Inserta Constantes
  * @param constante TrConstante
  * @return String
  * @exception TrException
  */
  public final String insertarConstante(TrConstante constante)
      throws TrException {
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      // Stays null when the role check fails, so a null result means no insert was attempted.
      String cte=null;
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrConstanteDAO constDAO = new TrConstanteDAO(conexion);
          // The key is a String here, unlike the TpoPK keys returned by the other inserts.
          cte=constDAO.insertarConstante(constante);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return cte;
    } else {
      throw new TrException("Se ha perdido la conexión");
    }
  }

  /**
  * Modifica Constantes
  * @param constante TrConstante
  * @return int
  * @exception TrException
  */
  public final int modificarConstante(TrConstante constante) throws TrException {
    // Returns 0 when the role check fails.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      int n=0;
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrConstanteDAO constDAO = new TrConstanteDAO(conexion);
          n = constDAO.modificarConstante(constante);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return n;
    } else {
      throw new TrException("Se ha perdido la conexión");
    }
  }


  /**
  * Elimina Constantes
  * @param idCte String
  * @param idSistema TpoPK
  * @return int
  * @exception TrException
  */
  public final int eliminarConstante(String idCte, TpoPK idSistema)
      throws TrException {
    // A constant is identified by both idCte and idSistema. It returns 0 when the role check
    // fails.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      int n=0;
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrConstanteDAO constDAO = new TrConstanteDAO(conexion);
          n=constDAO.eliminarConstante(idCte, idSistema);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return n;
    } else {
      throw new TrException("Se ha perdido la conexión");
    }
  }

  /**
  * Obtiene Constantes
  * @param idCte String
  * @param idSistema TpoPK
  * @param where ClausulaWhere
  * @param orderBy ClausulaOrderBy
  * @return TrConstante[]
  * @exception TrException
  */
  public final TrConstante[] obtenerConstante(String idCte, TpoPK idSistema,
      ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // Empty when the user role check fails.
    TrConstante[] arrayCtes =  new TrConstante[0];
    try {
      obtenerConexion();
      // Only the user role is required for reads, while writes require the administrator role.
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrConstanteDAO constDAO = new TrConstanteDAO(conexion);
        arrayCtes= constDAO.obtenerConstante(idCte, idSistema, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      devolverConexion();
    }
    return arrayCtes;
  }

  /** Insertar tipo de acto. */
  public final TpoPK insertarTipoActo (TrTipoActo tipoActo) throws TrException{
    // Inserts a tipo de acto with the same savepoint flow as the other inserts.
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      // Returned unchanged when the role check fails.
      TpoPK idTipAct = new TpoPK(BigDecimal.valueOf(0));
      if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrTipoActoDAO tipoActoDAO= new TrTipoActoDAO(conexion);
          idTipAct = tipoActoDAO.insertarTipoActo(tipoActo);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try{
            // If this rollback throws, that message is reported instead of the insert's error.
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return idTipAct;
    } else{
      throw new TrException("Se ha perdido la conexión");
    }
  }

  /**
   * Modifies a tipo de acto. It returns 0 when the role check fails.
   */
  public final int modificarTipoActo (TrTipoActo tipoActo) throws TrException{
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      int n=0;
      if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrTipoActoDAO tipoActoDAO= new TrTipoActoDAO(conexion);
          n= tipoActoDAO.modificarTipoActo(tipoActo);
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try {
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return n;
    } else{
      throw new TrException("Se ha perdido la conexión");
    }
  }

  /**
   * Deletes a tipo de acto by key. It returns 0 when the role check fails.
   */
  public final int eliminarTipoActo (TpoPK idTipAct) throws TrException{
    if (conexion != null) {
      Connection conn=null;
      Savepoint salvado=null;
      int n=0;
      if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
        try {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrTipoActoDAO tipoActoDAO= new TrTipoActoDAO(conexion);
          n = tipoActoDAO.eliminarTipoActo(idTipAct);
          // With autoCommit false the delete is left for the caller to commit or roll back.
          if (autoCommit)
            conn.commit();
        } catch (Exception ex) {
          try{
            conn.rollback(salvado);
          }
          catch (Exception e) {
            //Debe aparecer algún aviso
            throw new TrException(e.getMessage());
          }
          throw new TrException(ex.getMessage());
        } finally {
          devolverConexion();
        }
      }
      return n;
    } else{
      throw new TrException("Se ha perdido la conexión");
    }
  }

}
