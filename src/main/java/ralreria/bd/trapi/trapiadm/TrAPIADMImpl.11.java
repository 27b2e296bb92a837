package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrBloquePermitidoPerfil;
import ralreria.bd.trapi.tpo.TrDocumentoPermitidoPerfil;
import ralreria.bd.trapi.tpo.TrFirmaTipoDocumento;
import ralreria.bd.trapi.tpo.TrParametroBloque;
import ralreria.bd.trapi.tpo.TrTipoParrafo;
import ralreria.bd.trapi.tpo.TrTipoRelacion;
import ralreria.bd.trapi.tpo.TrVariable;
import ralreria.bd.trapi.tpo.dao.TrBloquePermitidoPerfilDAO;
import ralreria.bd.trapi.tpo.dao.TrDocumentoPermitidoPerfilDAO;
import ralreria.bd.trapi.tpo.dao.TrFirmaTipoDocumentoDAO;
import ralreria.bd.trapi.tpo.dao.TrParametroBloqueDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoParrafoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoRelacionDAO;
import ralreria.bd.trapi.tpo.dao.TrVariableDAO;
import ralreria.exception.TrException;

/**
 * Facade over the DAOs. Reads require ROL_TR_R_USUARIO and writes require ROL_TR_R_ADMINISTRADOR.
 * When the role check returns false no exception is thrown: the caller gets an empty array, a PK
 * of 0, a count of 0, or nothing is done.
 */
public class TrAPIADMImpl implements TrAPIADM, Serializable  {
  /**
   * Passed as is to every DAO. Write methods throw at once when it is null, before any role check.
   */
  protected ConexionRalreria conexion = null;
  /**
   * When true, each write method commits its own work. When false, the work is left uncommitted
   * for the caller, and a failure rolls back only to the savepoint taken inside that method.
   */
  protected boolean autoCommit = true;

  /**
   * Rol de usuario normal
   */
  protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";

  /**
   * Rol de administrador
   */
  protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";

  /**
   * Obtiene un Array de Tipo Parrafo
   * @param idTipoParr Tipo Parrafo (opcional si se incluye where). Para obtener
   *   varios deberá incluirse un where
   * @param where clausula ClausulaWhere opcional.
   * @param orderBy TipoParrafo clausula ClausulaOrderBy opcional
   * @return Un array de Tipo Parrafo
   * @exception TrException
   */   
  public final TrTipoParrafo[] obtenerTipoParrafo(TpoPK idTipoParr, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // Returned unchanged when the role check fails, so a refused read yields an empty array rather
    // than an error.
    TrTipoParrafo[] arrayTipParr = new TrTipoParrafo[0];
    try {
      // In read methods the connection is obtained before the role check, whereas write methods
      // check the role first. The finally block releases it either way.
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrTipoParrafoDAO tipoParrDAO = new TrTipoParrafoDAO(conexion);
        arrayTipParr = tipoParrDAO.obtenerTipoParrafo(idTipoParr, where, orderBy);
      }
    } catch (TrException ex) {
      // Only TrException is caught and rethrown as is. Any other exception also passes up, and the
      // finally block still runs.
      throw ex;
    } finally {
      devolverConexion();
    }
    return arrayTipParr;
  }

  /**
   * Inserta un tipo de relacion
   * @param tipoRelacion Tipo de relacion que debe incluir todos los
   *   datos necesarios para insertarlo
   * @return TpoPK PK correspondiente al Tipo de relacion insertado.
   * @exception TrException
   */  
  public final TpoPK insertarTipoRelacion(TrTipoRelacion tipoRelacion) throws TrException {

    // Checked before anything else, so a lost connection is reported even to callers without the
    // administrator role.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;

    // Stays 0 when the role check fails, so such a caller receives a PK of 0 without any error.
    TpoPK idTipRel = new TpoPK(BigDecimal.valueOf(0L));

    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        // Taken before the DAO call, so a rollback undoes only this insert. Earlier uncommitted
        // work in the same transaction is kept when autoCommit is false.
        salvado = conn.setSavepoint();

        TrTipoRelacionDAO tipoRelaDAO = new TrTipoRelacionDAO(conexion);
        idTipRel = tipoRelaDAO.insertarTipoRelacion(tipoRelacion);

        // Without autoCommit the insert stays pending until the caller commits.
        if (autoCommit) conn.commit();
      } catch (Exception  ex) {
        // Any exception lands here, including one from obtenerConexion or setSavepoint. If the
        // rollback itself fails, its message is thrown instead and the original error is lost.
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        // Only the message is carried into the new TrException; the type and stack trace of ex are
        // not kept.
        throw new TrException(ex.getMessage());
      } finally {
        // Runs after the commit or the rollback, on both paths, so the connection is handed back
        // whatever happens.
        devolverConexion();
      }
    }

    return idTipRel;
  }

  /**
   * Modifica un tipo de relacion
   * @param tipoRelacion Tipo de relacion que debe incluir todos los
   *   datos necesarios para modificarlo
   * @return entero indicando el numero de Tipos de relacion actualizados.
   * @exception TrException
   */  
  public final int modificarTipoRelacion(TrTipoRelacion tipoRelacion) throws TrException {
    // Same steps as insertarTipoRelacion: connection guard, administrator check, savepoint, DAO
    // call, commit only with autoCommit, and rollback to the savepoint on failure.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;

    // Stays 0 when the role check fails.
    int n = 0;

    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrTipoRelacionDAO tipoRelaDAO = new TrTipoRelacionDAO(conexion);
        n = tipoRelaDAO.modificarTipoRelacion(tipoRelacion);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }

    return n;
  }

  /**
   * Elimina un tipo de relacion
   * @param idTipoRel PK de Tipo de relacion
   * @return entero con el número de tipos de relacion eliminadas
   * @exception TrException
   */  
  public final int eliminarTipoRelacion(TpoPK idTipoRel) throws TrException {
    // Same steps as modificarTipoRelacion. Returns the count reported by the DAO, or 0 when the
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

        TrTipoRelacionDAO tipoRelaDAO = new TrTipoRelacionDAO(conexion);
        n = tipoRelaDAO.eliminarTipoRelacion(idTipoRel);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }

    return n;
  }

  
  /**
   * Obtiene un Array de Tipo Relacion
   * @param idTipoRel Tipo relacion (opcional si se incluye where). Para obtener
   *   varios deberá incluirse un where
   * @param where clausula ClausulaWhere opcional.
   * @param orderBy TipoRelacion clausula ClausulaOrderBy opcional
   * @return Un array de tipoRelacion
   * @exception TrException
   */   
  public final TrTipoRelacion[] obtenerTipoRelacion(TpoPK idTipoRel, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // Empty array when the caller lacks ROL_TR_R_USUARIO; same flow as obtenerTipoParrafo.
    TrTipoRelacion[] arrayTipRel = new TrTipoRelacion[0];
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrTipoRelacionDAO tipoRelaDAO = new TrTipoRelacionDAO(conexion);
        arrayTipRel = tipoRelaDAO.obtenerTipoRelacion(idTipoRel, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      devolverConexion();
    }
    return arrayTipRel;
  }

  
  /**
   * Inserta una variable
   * @param variable Variable que debe incluir todos los
   *   datos necesarios para insertarlo
   * @return TpoPK PK correspondiente a la variable insertada.
   * @exception TrException
   */   
  public final TpoPK insertarVariable(TrVariable variable) throws TrException {

    // Same flow as insertarTipoRelacion. The PK stays 0 when the role check fails.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = null;
    Savepoint salvado = null;

    TpoPK idVar = new TpoPK(BigDecimal.valueOf(0L));

    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrVariableDAO varDAO = new TrVariableDAO(conexion);

        idVar = varDAO.insertarVariable(variable);
        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }

    return idVar;
  }

  /**
   * Modifica una variable
   * @param variable Variable que debe incluir todos los
   *   datos necesarios para modificarlo
   * @return entero indicando el numero de variables actualizadas.
   * @exception TrException
   */
  public final int modificarVariable(TrVariable variable) throws TrException {
    // Same flow as modificarTipoRelacion; 0 when the role check fails.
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

        TrVariableDAO varDAO = new TrVariableDAO(conexion);
        n = varDAO.modificarVariable(variable);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }

    return n;
  }

  /**
   * Elimina una variable
   * @param idVar PK de la variable
   * @return entero con el número de variables eliminadas
   * @exception TrException
   */
  public final int eliminarVariable(TpoPK idVar) throws TrException {
    // Same flow as eliminarTipoRelacion; 0 when the role check fails.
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

        TrVariableDAO varDAO = new TrVariableDAO(conexion);
        n = varDAO.eliminarVariable(idVar);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }

    return n;
  }

  /**
   * Obtiene un Array de Variables
   * @param idVar Variable (opcional si se incluye where). Para obtener
   *   varios deberá incluirse un where
   * @param where clausula ClausulaWhere opcional.
   * @param orderBy clausula ClausulaOrderBy opcional
   * @return Un array de TrVariable
   * @exception TrException
   */   
  public final TrVariable[] obtenerVariable(TpoPK idVar, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // Same flow as obtenerTipoParrafo; empty array when the role check fails.
    TrVariable[] arrayVar = new TrVariable[0];
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrVariableDAO varDAO = new TrVariableDAO(conexion);
        arrayVar = varDAO.obtenerVariable(idVar, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      devolverConexion();
    }
    return arrayVar;
  }

  /**
   * Inserta un permiso de bloque a un perfil de usuario
   * @param blq TrBloquePermitidoPerfil
   * @param idPerUs TpoPK
   * @param idDefProc TpoPK
   * @param idBlqPer TpoPK
   * @exception TrException
   */
  public final void insertarBloquePermitidoPerfil(TrBloquePermitidoPerfil blq, TpoPK idPerUs, TpoPK idDefProc, TpoPK idBlqPer) throws TrException {
    // This method returns nothing, so a caller without the administrator role cannot tell from the
    // call that no row was inserted.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = null;
    Savepoint salvado = null;

    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrBloquePermitidoPerfilDAO blqDAO = new TrBloquePermitidoPerfilDAO(conexion);

        blqDAO.insertarBloquePermitidoPerfil(blq, idPerUs, idDefProc, idBlqPer);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
  }

  /**
   * Elimina un permiso de bloque a un perfil de usuario
   * @param idPerUs TpoPK
   * @param idDefProc TpoPK
   * @param idBlqPer TpoPK
   * @exception TrException
   */
  public final int eliminarBloquePermitidoPerfil(TpoPK idPerUs, TpoPK idDefProc, TpoPK idBlqPer) throws TrException {
    // Same flow as eliminarTipoRelacion. The three keys are passed to the DAO in the order
    // idPerUs, idDefProc, idBlqPer.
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

        TrBloquePermitidoPerfilDAO blqDAO = new TrBloquePermitidoPerfilDAO(conexion);

        n = blqDAO.eliminarBloquePermitidoPerfil(idPerUs, idDefProc, idBlqPer);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }

    return n;
  }

  /**
   * Obtiene un array de bloque_permitido_perfil
   * @param idPerUs TpoPK
   * @param idDefProc TpoPK
   * @param idBlqPer TpoPK
   * @param where clausula ClausulaWhere opcional.
   * @param orderBy clausula ClausulaOrderBy opcional
   * @exception TrException
   */
  public final TrBloquePermitidoPerfil[] obtenerBloquePermitidoPerfil(TpoPK idPerUs, TpoPK idDefProc, TpoPK idBlqPer, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // Same flow as obtenerTipoParrafo; empty array when the role check fails.
    TrBloquePermitidoPerfil[] arrayBlq = new TrBloquePermitidoPerfil[0];
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrBloquePermitidoPerfilDAO blqDAO = new TrBloquePermitidoPerfilDAO(conexion);
        arrayBlq = blqDAO.obtenerBloquePermitidoPerfil(idPerUs, idDefProc, idBlqPer, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      devolverConexion();
    }
    return arrayBlq;
  }

  /**
   * Inserta un documento permitido a un perfil
   * @param doc TrDocumentoPermitidoPerfil
   * @param permiso TpoString
   * @param idPerUs TpoPK
   * @param idTipDoc TpoPK
   * @param idFase TpoPK
   * @param idDefProc TpoPK
   * @exception TrException
   */
  public final void insertarDocumentoPermitidoPerfil(TrDocumentoPermitidoPerfil doc, TpoString permiso, TpoPK idPerUs, TpoPK idTipDoc, TpoPK idFase, TpoPK idDefProc) throws TrException {

    // Like insertarBloquePermitidoPerfil, nothing is signalled when the role check fails.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = null;
    Savepoint salvado = null;

    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrDocumentoPermitidoPerfilDAO docPerDAO = new TrDocumentoPermitidoPerfilDAO(conexion);

        // permiso is a TpoString here, whereas eliminarDocumentoPermitidoPerfil and
        // obtenerDocumentoPermitidoPerfil take a plain String.
        docPerDAO.insertarDocumentoPermitidoPerfil(doc, permiso,idPerUs, idTipDoc, idFase, idDefProc);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
  }

  /**
   * Elimina un documento permitido a un perfil
   * @param permiso String
   * @param idPerUs TpoPK
   * @param idTipDoc TpoPK
   * @param idFase TpoPK
   * @param idDefProc TpoPK
   * @exception TrException
   */
  public final int eliminarDocumentoPermitidoPerfil(String permiso, TpoPK idPerUs, TpoPK idTipDoc, TpoPK idFase, TpoPK idDefProc) throws TrException {

    // Same flow as eliminarTipoRelacion; 0 when the role check fails.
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

        TrDocumentoPermitidoPerfilDAO docPerDAO = new TrDocumentoPermitidoPerfilDAO(conexion);

        n = docPerDAO.eliminarDocumentoPermitidoPerfil(permiso, idPerUs, idTipDoc, idFase,idDefProc);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }

    return n;
  }

  /**
   * Obtiene un array de tr_documento_permitido_perfil
   * @param permiso String
   * @param idPerUs TpoPK
   * @param idTipDoc TpoPK
   * @param idFase TpoPK
   * @param idDefProc TpoPK
   * @exception TrException
   */
  public final TrDocumentoPermitidoPerfil[] obtenerDocumentoPermitidoPerfil(String permiso, TpoPK idPerUs, TpoPK idTipDoc, TpoPK idFase, TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

    // Same flow as obtenerTipoParrafo; empty array when the role check fails.
    TrDocumentoPermitidoPerfil[] arrayDoc = new TrDocumentoPermitidoPerfil[0];

    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrDocumentoPermitidoPerfilDAO docPerDAO= new TrDocumentoPermitidoPerfilDAO(conexion);

        arrayDoc = docPerDAO.obtenerDocumentoPermitidoPerfil(permiso, idPerUs, idTipDoc, idFase, idDefProc, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      devolverConexion();
    }

    return arrayDoc;
  }

  /**
   * Inserta una firma para un tipo de documento
   * @param firmaTipDoc TrFirmaTipoDocumento
   * @param idTipDoc TpoPK
   * @param idFirDef TpoPK
   * @exception TrException
   */
  public final void insertarFirmaTipoDocumento(TrFirmaTipoDocumento firmaTipDoc, TpoPK idTipDoc, TpoPK idFirDef) throws TrException {

    // Like insertarBloquePermitidoPerfil, nothing is signalled when the role check fails.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = null;
    Savepoint salvado = null;

    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrFirmaTipoDocumentoDAO firmaDAO = new TrFirmaTipoDocumentoDAO(conexion);

        firmaDAO.insertarFirmaTipoDocumento(firmaTipDoc, idTipDoc, idFirDef);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
  }

  /**
   * Modifica una firma para un tipo de documento
   * @param firmaTipDoc TrFirmaTipoDocumento
   * @exception TrException
   */
  public final int modificarFirmaTipoDocumento(TrFirmaTipoDocumento firmaTipDoc) throws TrException {
    // Same flow as modificarTipoRelacion; 0 when the role check fails.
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

        TrFirmaTipoDocumentoDAO firmaDAO = new TrFirmaTipoDocumentoDAO(conexion);
        n = firmaDAO.modificarFirmaTipoDocumento(firmaTipDoc);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }

    return n;
  }

  /**
   * Elimina una firma para un tipo de documento
   * @param idTipdoc TpoPK
   * @param idFirDef TpoPK
   * @exception TrException
   */
  public final int eliminarFirmaTipoDocumento(TpoPK idTipdoc, TpoPK idFirDef) throws TrException {

    // Same flow as eliminarTipoRelacion; 0 when the role check fails.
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

        TrFirmaTipoDocumentoDAO firmaDAO = new TrFirmaTipoDocumentoDAO(conexion);

        n = firmaDAO.eliminarFirmaTipoDocumento(idTipdoc, idFirDef);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  /**
   * Obtiene un array de tr_firma_tipo_documento
   * @param idTipDoc TpoPK
   * @param idFirDef TpoPK
   * @exception TrException
   */
  public final TrFirmaTipoDocumento[] obtenerFirmaTipoDocumento(TpoPK idTipDoc, TpoPK idFirDef, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // Same flow as obtenerTipoParrafo; empty array when the role check fails.
    TrFirmaTipoDocumento[] arrayFirmas = new TrFirmaTipoDocumento[0];

    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrFirmaTipoDocumentoDAO firmaDAO = new TrFirmaTipoDocumentoDAO(conexion);
        arrayFirmas = firmaDAO.obtenerFirmaTipoDocumento(idTipDoc, idFirDef, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      devolverConexion();
    }
    return arrayFirmas;
  }

  /**
   * Inserta un parametro a un bloque
   * @param paramBloque TrParametroBloque
   * @param idParam TpoPK
   * @param idBlq TpoPK
   * @exception TrException
   */
  public final void insertarParametroBloque(TrParametroBloque paramBloque, TpoPK idParam, TpoPK idBlq) throws TrException {
    // Like insertarBloquePermitidoPerfil, nothing is signalled when the role check fails.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = null;
    Savepoint salvado = null;

    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();

        TrParametroBloqueDAO paramBlqDAO = new TrParametroBloqueDAO(conexion);

        paramBlqDAO.insertarParametroBloque(paramBloque, idParam, idBlq);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
  }

  /**
   * Modifica un parametro a un bloque
   * @param paramBloque TrParametroBloque
   * @exception TrException
   */
  public final int modificarParametroBloque(TrParametroBloque paramBloque) throws TrException {
    // Same flow as modificarTipoRelacion; 0 when the role check fails.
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

        TrParametroBloqueDAO paramBlqDAO = new TrParametroBloqueDAO(conexion);
        n = paramBlqDAO.modificarParametroBloque(paramBloque);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }

    return n;
  }

  /**
   * Elimina un parametro a un bloque
   * @param idParam TpoPK
   * @param idBlq TpoPK
   * @exception TrException
   */
  public final int eliminarParametroBloque(TpoPK idParam, TpoPK idBlq) throws TrException {
    // Same flow as eliminarTipoRelacion; 0 when the role check fails.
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

        TrParametroBloqueDAO paramBlqDAO = new TrParametroBloqueDAO(conexion);

        n = paramBlqDAO.eliminarParametroBloque(idParam, idBlq);

        if (autoCommit) conn.commit();
      } catch (Exception ex) {
        try {
          conn.rollback(salvado);
        } catch (Exception ex1) {
          throw new TrException(ex1.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }

    return n;
  }

}
