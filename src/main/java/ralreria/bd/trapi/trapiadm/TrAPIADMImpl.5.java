package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrAccion;
import ralreria.bd.trapi.tpo.TrAccionTransicion;
import ralreria.bd.trapi.tpo.TrAviso;
import ralreria.bd.trapi.tpo.TrCondicion;
import ralreria.bd.trapi.tpo.TrCondicionTransicion;
import ralreria.bd.trapi.tpo.TrDocumentoPermitidoDefProc;
import ralreria.bd.trapi.tpo.dao.TrAccionDAO;
import ralreria.bd.trapi.tpo.dao.TrAccionTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrAvisoDAO;
import ralreria.bd.trapi.tpo.dao.TrCondicionDAO;
import ralreria.bd.trapi.tpo.dao.TrCondicionTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrDocumentoPermitidoDefProcDAO;
import ralreria.exception.TrException;

/**
 * Implementación de la interfaz de administración (TrAPIADM).
 */
public class TrAPIADMImpl implements TrAPIADM, Serializable {

    /** Conexión asociada a una instancia de la interfaz de administración. */
    protected ConexionRalreria conexion = null;
    /** Indicador de la tx iniciada por el usuario. */
    protected boolean autoCommit = true;


    /** Identificador del rol de usuario. */
    protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";
    /** Identificador del rol de administrador. */
    protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";


    /**
     * Inserta el vínculo entre un documento permitido y una definición de proceso.
     * @param docPermitido El documento permitido.
     * @param idDocPer La clave primaria del documento permitido.
     * @param idDefProc La clave primaria de la deficinión de proceso.
     * @throws TrException Excepción de Ralreria.
     */
    public final void insertarDocumentoPermitidoDefProc(
        TrDocumentoPermitidoDefProc docPermitido,
        TpoPK idDocPer,
        TpoPK idDefProc) throws TrException {

        // Writes need a live ConexionRalreria. This check runs before the role check, so a lost
        // connection fails even for a caller without the administrator role.
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        // conn and salvado are declared outside the try so the catch block can use them. They get
        // values only after obtenerConexion returns.
        Connection conn = null;
        Savepoint salvado = null;

        // Only the administrator role may write. When comprobarRoles returns false, the method
        // returns quietly: it obtains no connection, writes nothing and raises no error.
        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Inserta el vínculo definición de proceso-documento permitido.
                conn = obtenerConexion();
                // The savepoint is taken before the DAO call so a failure undoes only this insert.
                // Work already pending in a transaction the caller opened with autoCommit false is
                // kept.
                salvado = conn.setSavepoint();
                // The DAO is built on the ConexionRalreria field, while the savepoint, commit and
                // rollback go through conn.
                TrDocumentoPermitidoDefProcDAO docPerDAO =
                    new TrDocumentoPermitidoDefProcDAO(conexion);
                docPerDAO.insertarDocumentoPermitidoDefProc(docPermitido, idDocPer, idDefProc);

                // With autoCommit false nothing is committed here. The insert stays pending until
                // the caller ends its own transaction.
                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    // This rolls back to the savepoint, not the whole transaction, whether or not
                    // autoCommit is set.
                    conn.rollback(salvado);

                } catch (Exception e) {

                    // If the rollback itself fails, its message replaces the message of the
                    // original failure.
                    throw new TrException(e.getMessage());

                }

                // Any exception, checked or unchecked, leaves as a TrException that carries only
                // the message. The original type and stack trace are not kept.
                throw new TrException(ex.getMessage());

            } finally {

                // This runs after a commit and after a rollback alike. It only runs on the
                // administrator path, because the connection is obtained inside the role check.
                devolverConexion();

            }

        }

    }

    /**
     * Modifica el vínculo entre un documento permitido y una definición de proceso.
     * @param docPermitido El documento permitido.
     * @throws TrException Excepción de Ralreria.
     * @return El número de registros modificados.
     */
    public final int modificarDocumentoPermitidoDefProc(
        TrDocumentoPermitidoDefProc docPermitido)
        throws TrException {

        // The steps match insertarDocumentoPermitidoDefProc: connection check, administrator role,
        // savepoint, DAO call, and a commit only in autoCommit mode.
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        // This stays 0 when the role check fails, so a caller cannot tell a refused call from an
        // update that matched no rows.
        int n = 0;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Modifica el vínculo definición de proceso-documento permitido.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrDocumentoPermitidoDefProcDAO docPerDAO =
                    new TrDocumentoPermitidoDefProcDAO(conexion);
                n = docPerDAO.modificarDocumentoPermitidoDefProc(docPermitido);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        // Reached only after success or a refused role check; every failure path throws instead.
        return n;

    }

    /**
     * Elimina el vínculo entre un documento permitido y una definición de proceso.
     * @param idDocPer La clave primaria del documento permitido.
     * @param idDefProc La clave primaria de la definición de proceso.
     * @throws TrException Excepción de Ralreria.
     * @return El número de registros eliminados.
     */
    public final int eliminarDocumentoPermitidoDefProc(
        TpoPK idDocPer,
        TpoPK idDefProc)
        throws TrException {

        // Deletion keeps the same savepoint, commit and exception rules as the other administrator
        // writes.
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        // 0 means either that no row matched or that the role check refused the call.
        int n = 0;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Elimina el vínculo definición de proceso-documento permitido.
                conn = obtenerConexion();
                // A failed delete rolls back to this point, so rows removed earlier in an open
                // caller transaction stay removed.
                salvado = conn.setSavepoint();
                TrDocumentoPermitidoDefProcDAO docPerDAO =
                    new TrDocumentoPermitidoDefProcDAO(conexion);
                n = docPerDAO.eliminarDocumentoPermitidoDefProc(idDocPer, idDefProc);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return n;

    }

    /**
     * Obtiene el vínculo entre un documento permitido y una definición de proceso.
     * @param idDocPer La clave primaria del documento permitido.
     * @param idDefProc Identificador de la definción de proceso.
     * @param where La cláusula where que selecciona una lista de documentos.
     * @param orderBy La cláusula order by para la lista de vínculos.
     * @throws TrException Excepción de Ralreria.
     * @return Un array de documentos permitidos.
     */
    public final TrDocumentoPermitidoDefProc[] obtenerDocumentoPermitidoDefProc(
        TpoPK idDocPer,
        TpoPK idDefProc,
        ClausulaWhere where,
        ClausulaOrderBy orderBy)
        throws TrException {

        // When the caller lacks the user role, the method returns this empty array, never null.
        TrDocumentoPermitidoDefProc[] arrayDocPer =
            new TrDocumentoPermitidoDefProc[0];

        try {

            // Reads skip the null test on conexion and obtain the connection before the role
            // check. As a result, devolverConexion runs whether or not the role is granted.
            obtenerConexion();
            // Reading needs only the user role, not the administrator role.
            if (comprobarRoles(ROL_TR_R_USUARIO)) {

                // Obtiene el vínculo definición de proceso-documento permitido.
                TrDocumentoPermitidoDefProcDAO docPerDAO =
                    new TrDocumentoPermitidoDefProcDAO(conexion);
                // No savepoint is taken and nothing is committed on the read path.
                arrayDocPer =
                    docPerDAO.obtenerDocumentoPermitidoDefProc(idDocPer, idDefProc, where,
                        orderBy);

            }

        } catch (TrException ex) {

            // A TrException is rethrown unchanged. Unchecked exceptions pass through unwrapped,
            // because no other type is caught here.
            throw ex;

        } finally {

            // The connection is returned on every path, including a refused role check and a
            // failed query.
            devolverConexion();

        }

        return arrayDocPer;

    }

    /**
     * Inserta una condición.
     * @param condicion La condición a insertar.
     * @throws TrException Excepción de Ralreria.
     * @return La clave primaria de la condición.
     */
    public final TpoPK insertarCondicion(
        TrCondicion condicion)
        throws TrException {

        // Inserting a condition follows the same connection, role and savepoint rules as the other
        // administrator writes.
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        // A key of 0 comes back when the role check refuses the call, because this initial value
        // is then returned as is.
        TpoPK idCond = new TpoPK(BigDecimal.valueOf(0));

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Inserta la condición.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrCondicionDAO condiDAO = new TrCondicionDAO(conexion);
                // The key is replaced only when the DAO call returns. If the call fails, the
                // method throws instead of returning a key.
                idCond = condiDAO.insertarCondicion(condicion);

                // Outside autoCommit mode, the new key may refer to a row that is not yet
                // committed.
                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return idCond;

    }

    /**
     * Modifica una condición.
     * @param condicion La condición a modificar.
     * @throws TrException Excepción de Ralreria.
     * @return El número de registros modificados.
     */
    public final int modificarCondicion(
        TrCondicion condicion)
        throws TrException {

        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        // Stays 0 when the administrator role is missing.
        int n = 0;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Modifica la condición.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrCondicionDAO condiDAO = new TrCondicionDAO(conexion);
                n = condiDAO.modificarCondicion(condicion);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return n;

    }

    /**
     * Elimina una condición.
     * @param idCond La clave primaria de la condición.
     * @throws TrException Excepción de Ralreria.
     * @return El número de registros eliminados.
     */
    public final int eliminarCondicion(
        TpoPK idCond)
        throws TrException {

        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Elimina la condición.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrCondicionDAO condiDAO = new TrCondicionDAO(conexion);
                // The returned count is whatever the DAO reports. 0 can also mean that the role
                // check refused the call.
                n = condiDAO.eliminarCondicion(idCond);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return n;

    }

    /**
     * Obtiene una condición.
     * @param idCond La clave primaria de le condición.
     * @param where La cláusula where que selecciona una lista de condiciones.
     * @param orderBy La cláusula order by para la lista de condiciones.
     * @throws TrException Excepción de Ralreria.
     * @return Un array con las condiciones.
     */
    public final TrCondicion[] obtenerCondicion(
        TpoPK idCond,
        ClausulaWhere where,
        ClausulaOrderBy orderBy)
        throws TrException {

        // An empty array, not null, is returned when the user role is missing.
        TrCondicion[] arrayCond = new TrCondicion[0];

        try {

            // The connection is obtained before the role check here, unlike the write methods.
            obtenerConexion();
            if (comprobarRoles(ROL_TR_R_USUARIO)) {

                // Obtiene la condicion.
                TrCondicionDAO condiDAO = new TrCondicionDAO(conexion);
                arrayCond = condiDAO.obtenerCondicion(idCond, where, orderBy);

            }

        } catch (TrException ex) {

            throw ex;

        } finally {

            devolverConexion();

        }

        return arrayCond;

    }

    /**
     * Inserta una acción.
     * @param accion La acción a insertar.
     * @throws TrException Excepción de Ralreria.
     * @return La clave primaria de la acción.
     */
    public final TpoPK insertarAccion(
        TrAccion accion)
        throws TrException {

        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        // As in insertarCondicion, a key of 0 is returned when the role check refuses the call.
        TpoPK idAcc = new TpoPK(BigDecimal.valueOf(0));

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Inserta la acción.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrAccionDAO accDao = new TrAccionDAO(conexion);
                idAcc = accDao.insertarAccion(accion);

                // The commit depends only on autoCommit. Callers that turned it off must commit
                // themselves, or the new action stays pending.
                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return idAcc;

    }

    /**
     * Modifica una acción.
     * @param accion La acción a modificar.
     * @throws TrException Excepción de Ralreria.
     * @return El número de registros modificados.
     */
    public final int modificarAccion(
        TrAccion accion)
        throws TrException {

        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        // 0 is returned both for a refused role check and for an update that matched nothing.
        int n = 0;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Modifica la acción.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrAccionDAO accDao = new TrAccionDAO(conexion);
                n = accDao.modificarAccion(accion);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return n;

    }

    /**
     * Elimina una acción.
     * @param idAccion La clave primaria de la acción.
     * @throws TrException Excepción de Ralreria.
     * @return El número de registros eliminados.
     */
    public final int eliminarAccion(
        TpoPK idAccion)
        throws TrException {

        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Elimina la acción.
                conn = obtenerConexion();
                // The rollback target is this savepoint, so only the delete of this action is
                // undone on failure.
                salvado = conn.setSavepoint();
                TrAccionDAO accDao = new TrAccionDAO(conexion);
                n = accDao.eliminarAccion(idAccion);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return n;

    }

    /**
     * Obtiene una acción.
     * @param idAccion La clave primaria de la acción.
     * @param where La cláusula where.
     * @param orderBy La cláusula order by.
     * @return un array de acciones.
     * @throws TrException Excepción de Ralreria.
     */
    public final TrAccion[] obtenerAccion(
        TpoPK idAccion,
        ClausulaWhere where,
        ClausulaOrderBy orderBy)
        throws TrException {

        TrAccion[] aAccion = new TrAccion[0];

        try {

            // Reads need the user role and take no savepoint.
            obtenerConexion();
            if (comprobarRoles(ROL_TR_R_USUARIO)) {

                // Obtiene la acción.
                TrAccionDAO accDao = new TrAccionDAO(conexion);
                aAccion = accDao.obtenerAccion(idAccion, where, orderBy);

            }

        } catch (TrException ex) {

            throw ex;

        } finally {

            devolverConexion();

        }

        return aAccion;

    }

    /**
     * Inserta un aviso.
     * @param aviso El aviso a insertar.
     * @throws TrException Excepción de Ralreria.
     * @return La clave primaria del aviso.
     */
    public final TpoPK insertarAviso(
        TrAviso aviso)
        throws TrException {

        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        // A key of 0 is returned when the administrator role is missing.
        TpoPK idAv = new TpoPK(BigDecimal.valueOf(0));

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Inserta el aviso.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrAvisoDAO avDAO = new TrAvisoDAO(conexion);
                idAv = avDAO.insertarAviso(aviso);

                // A commit happens only in autoCommit mode.
                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return idAv;

    }

    /**
     * Modifica un aviso.
     * @param aviso El aviso a modificar.
     * @throws TrException Excepción de Ralreria.
     * @return El número de registros modificados.
     */
    public final int modificarAviso(
        TrAviso aviso)
        throws TrException {

        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Modifica el aviso.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrAvisoDAO avDAO = new TrAvisoDAO(conexion);
                n = avDAO.modificarAviso(aviso);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return n;

    }

    /**
     * Elimina un aviso.
     * @param idAviso La clave primaria del aviso.
     * @throws TrException Excepción de Ralreria.
     * @return El número de registros eliminados.
     */
    public final int eliminarAviso(
        TpoPK idAviso)
        throws TrException {

        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        // This count also stays 0 when the role check fails.
        int n = 0;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Elimina el aviso.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrAvisoDAO avDAO = new TrAvisoDAO(conexion);
                n = avDAO.eliminarAviso(idAviso);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return n;

    }

    /**
     * Obtiene un aviso.
     * @param idAviso La clave primaria del aviso.
     * @param where La cláusula where.
     * @param orderBy La cláusula order by.
     * @throws TrException Excepción de Ralreria.
     * @return Un array de avisos.
     */
    public final TrAviso[] obtenerAviso(
        TpoPK idAviso,
        ClausulaWhere where,
        ClausulaOrderBy orderBy)
        throws TrException {

        TrAviso[] arrayAvisos = new TrAviso[0];

        try {

            obtenerConexion();
            if (comprobarRoles(ROL_TR_R_USUARIO)) {

                // Obtiene el aviso.
                TrAvisoDAO avDAO = new TrAvisoDAO(conexion);
                // The where and orderBy clauses go to the DAO unchanged.
                arrayAvisos = avDAO.obtenerAviso(idAviso, where, orderBy);

            }

        } catch (TrException ex) {

            throw ex;

        } finally {

           devolverConexion();

        }

        return arrayAvisos;

    }

    /**
     * Inserta la la condición asociada a una transición de una definición de proceso.
     * @param condicionTran La condición transicion.
     * @param idCond La clave de la condicion.
     * @param idTrans La clave primaria de la transición.
     * @param idDefProc La clave primaria de la definición de proceso.
     * @throws TrException Excepción de Ralreria.
     */
    public final void insertarCondicionTransicion(
        TrCondicionTransicion condicionTran,
        TpoPK idCond,
        TpoPK idTrans,
        TpoPK idDefProc)
        throws TrException {

        // Linking a condition to a transition follows the same write rules as the other
        // administrator methods.
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Inserta la vinculación entre condición y transición.
                conn = obtenerConexion();
                // A failure in the DAO call rolls back only the link inserted after this
                // savepoint.
                salvado = conn.setSavepoint();
                TrCondicionTransicionDAO condiDAO = new TrCondicionTransicionDAO(conexion);
                condiDAO.insertarCondicionTransicion(condicionTran, idCond, idTrans, idDefProc);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

    }

    /**
     * Modifica la la condición asociada a una transición de una definición de proceso.
     * @param condicionTran La condición transicion.
     * @throws TrException Excepción de Ralreria.
     * @return El número de registros modificados.
     */
    public final int modificarCondicionTransicion(
        TrCondicionTransicion condicionTran)
        throws TrException {

        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        // 0 is returned both for a refused role check and for an update that matched no link.
        int n = 0;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Modifica la vinculación entre condición y transición.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrCondicionTransicionDAO condiDAO = new TrCondicionTransicionDAO(conexion);
                n = condiDAO.modificarCondicionTransicion(condicionTran);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return n;

    }

    /**
     * Elimina la vinculación entre una condición y una transición en una definición de proceso.
     * @param idCond La clave primaria de la condición.
     * @param idTrans La clave de la transicion.
     * @param idDefProc La clave primaria de la definición de proceso.
     * @throws TrException Excepción de Ralreria.
     * @return El número de registros eliminados.
     */
    public final int eliminarCondicionTransicion(TpoPK idCond, TpoPK idTrans, TpoPK idDefProc)
        throws TrException {

        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        // 0 is returned both for a refused role check and for a delete that matched no link.
        int n = 0;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Elimina la vinculación entre condición y transición.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrCondicionTransicionDAO condiDAO = new TrCondicionTransicionDAO(conexion);
                n = condiDAO.eliminarCondicionTransicion(idCond, idTrans, idDefProc);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return n;

    }

    /**
     * Obtiene la lista de condiciones asociadas a las transiciones de una definición de proceso.
     * @param idCond La clave de la condicion.
     * @param idTrans La clave primaria de la transición.
     * @param idDefProc La clave primaria de la definición de proceso.
     * @param where La cláusula where.
     * @param orderBy La cláusula order by.
     * @throws TrException Excepción de Ralreria.
     * @return Un array de condiciones transición.
     */
    public final TrCondicionTransicion[] obtenerCondicionTransicion(
        TpoPK idCond,
        TpoPK idTrans,
        TpoPK idDefProc,
        ClausulaWhere where,
        ClausulaOrderBy orderBy)
        throws TrException {

        // Remains empty when the caller lacks the user role.
        TrCondicionTransicion[] arrayCondTrans = new TrCondicionTransicion[0];

        try {

            obtenerConexion();
            if (comprobarRoles(ROL_TR_R_USUARIO)) {

                // Obtiene la condicion transición.
                TrCondicionTransicionDAO condiDAO = new TrCondicionTransicionDAO(conexion);
                arrayCondTrans = condiDAO.obtenerCondicionTransicion(
                    idCond, idTrans, idDefProc, where,  orderBy);

            }

        } catch (TrException ex) {

            throw ex;

        } finally {

            devolverConexion();

        }

        return arrayCondTrans;

    }

    /**
     * Inserta información de la acción asociada a una transición de una definición de proceso.
     * @param accionTran La acción transicion.
     * @param idAccion La clave de la accion.
     * @param idTrans La clave primaria de la transición.
     * @param idDefProc La clave primaria de la definición de proceso.
     * @throws TrException Excepción de Ralreria.
     */
    public final void insertarAccionTransicion(TrAccionTransicion accionTran, TpoPK idAccion,
        TpoPK idTrans, TpoPK idDefProc) throws TrException {

        // Writes the action-transition link under the administrator role, with the same savepoint
        // and commit handling as the other writes.
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Inserta la vinculación entre acción y transición.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrAccionTransicionDAO accDAO = new TrAccionTransicionDAO(conexion);
                accDAO.insertarAccionTransicion(accionTran, idAccion, idTrans, idDefProc);

                // Without autoCommit, the link stays pending until the caller's transaction ends.
                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

    }

    /**
     * Modifica la información de la acción asociada a una transición de una definición de proceso.
     * @param accionTran La acción transición.
     * @throws TrException Excepción de Ralreria.
     * @return El número de registros modificados.
     */
    public final int modificarAccionTransicion(
        TrAccionTransicion accionTran) throws TrException {

        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        // 0 is returned both for a refused role check and for an update that matched nothing.
        int n = 0;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Modifica la vinculación entre acción y transición.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrAccionTransicionDAO accDAO = new TrAccionTransicionDAO(conexion);
                n = accDAO.modificarAccionTransicion(accionTran);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return n;

    }

    /**
     * Elimina la vinculación entre una acción y una transición en una definición de proceso.
     * @param idAccion La clave primaria de la acción.
     * @param idTrans La clave de la transicion.
     * @param idDefProc La clave primaria de la definición de proceso.
     * @throws TrException Excepción de Ralreria.
     * @return El número de registros eliminados.
     */
    public final int eliminarAccionTransicion(
        TpoPK idAccion,
        TpoPK idTrans,
        TpoPK idDefProc) throws TrException {

        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = null;
        Savepoint salvado = null;
        // 0 is returned both for a refused role check and for a delete that matched nothing.
        int n = 0;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {

            try {

                // Elimina la vinculación entre acción y transición.
                conn = obtenerConexion();
                salvado = conn.setSavepoint();
                TrAccionTransicionDAO accDAO = new TrAccionTransicionDAO(conexion);
                n = accDAO.eliminarAccionTransicion(idAccion, idTrans, idDefProc);

                if (autoCommit) conn.commit();

            } catch (Exception ex) {

                try {

                    conn.rollback(salvado);

                } catch (Exception e) {

                    throw new TrException(e.getMessage());

                }

                // This wraps the failure message in a TrException. If the rollback failed first,
                // the rollback message was thrown instead.
                throw new TrException(ex.getMessage());

            } finally {

                devolverConexion();

            }

        }

        return n;

    }

}
