package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrDefProcedimientoGr;
import ralreria.bd.trapi.tpo.TrExtremoTransicionGr;
import ralreria.bd.trapi.tpo.TrMetafaseGr;
import ralreria.bd.trapi.tpo.TrPerfilUsuario;
import ralreria.bd.trapi.tpo.TrTipoExpediente;
import ralreria.bd.trapi.tpo.TrVersionDefProcedimiento;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoGrDAO;
import ralreria.bd.trapi.tpo.dao.TrExtremoTransicionGrDAO;
import ralreria.bd.trapi.tpo.dao.TrMetafaseGrDAO;
import ralreria.bd.trapi.tpo.dao.TrPerfilUsuarioDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoExpedienteDAO;
import ralreria.bd.trapi.tpo.dao.TrTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrVersionDefProcedimientoDAO;
import ralreria.exception.TrException;

/**
 * Administration facade. Every write follows the same shape: a connection check, a role check, a
 * savepoint, one DAO call, an optional commit, a rollback to the savepoint on any exception, and
 * the connection handed back in finally. Reads skip the savepoint and the commit.
 */
public class TrAPIADMImpl implements TrAPIADM, Serializable {

    /**
     * The write methods test this for null before anything else and throw at once when it is null.
     * The DAOs are built on this object, while the savepoint, commit and rollback act on the
     * Connection that obtenerConexion returns.
     */
    protected ConexionRalreria conexion = null;

    /**
     * Indica si el API va a funcionar en modo AutoCommit. Si vale true el API
     * se encarga de hacer el commit despues de cada llamada; en caso contrario
     * debera de ser el iniciador de la transacción quien realice el commit.
     *
     * Por defecto el valor sera true.
     */
    protected boolean autoCommit = true;

    /** El nombre del rol exigido para las consultas. */
    protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";

    /** El nombre del rol exigido para las operaciones de modificación. */
    protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";

    /**
     * Ajusta los expedientes de una transición tomando como referencia otra transición.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param idTransicion
     *            El identificador de la <code> TrTransicion </code> cuyos expedientes se ajustan.
     * @param idTransicionAjuste
     *            El identificador de la <code> TrTransicion </code> que se usa para el ajuste.
     * @return int El número de expedientes ajustados.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public int ajustarTransicionExpedientesFase(TpoPK idTransicion, TpoPK idTransicionAjuste) throws TrException {
        // The connection test comes before the role test, so a missing connection is reported even
        // to a caller without TR_R_ADMINISTRADOR. This is the one public operation here that is
        // not final.
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        // When comprobarRoles returns false, no connection is taken, nothing is written and
        // nothing is thrown here. The method returns the initial value of n, 0.
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                // The savepoint must be set before the first DAO call so that everything the DAO
                // does falls after it. With autoCommit false, a failure then undoes only this
                // call's work, and changes the caller made earlier in the same transaction stay
                // pending.
                salvado = conn.setSavepoint();

                // The DAO is built inside the try block, so a failure while creating it also rolls
                // back to the savepoint.
                TrTransicionDAO transDAO = new TrTransicionDAO(conexion);
                // Both transitions are checked before any adjustment, so a bad identifier on
                // either side stops the call before rows change. The check's exception goes
                // through the same rollback path.
                transDAO.comprobarTransicion(idTransicion);
                transDAO.comprobarTransicion(idTransicionAjuste);
                // n is the count the DAO reports. The same 0 comes back when the role check fails.
                n = transDAO.ajustarTransicionExpedientesFase(idTransicion, idTransicionAjuste);
                // With autoCommit false the changes stay open on the connection, and whoever
                // started the transaction must commit or roll back.
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    // This rolls back to the savepoint, not the whole transaction. If the rollback
                    // itself fails, its message is the one thrown and the original failure's
                    // message is dropped.
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                // Every exception, checked or unchecked, reaches the caller as a TrException that
                // carries only the message text.
                throw new TrException(ex.getMessage());
            } finally {
                // This runs on success, on failure and after a commit alike, so each
                // obtenerConexion is paired with one devolverConexion.
                this.devolverConexion();
            }
        }
        return n;
    }

    /**
     * Inserta un PerfilUsuario.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param perfilUsuario
     *            El <code> TrPerfilUsuario </code> que se quiere añadir a la base de datos.
     * @return TpoPK La llave primaria asignada al <code> TrPerfilUsuario </code> guardado.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final TpoPK insertarPerfilUsuario(TrPerfilUsuario perfilUsuario) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        // A key of 0 is what the caller receives when the role check fails, since nothing is
        // inserted then.
        TpoPK idPerUs = new TpoPK(BigDecimal.valueOf(0));
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                // This is the same savepoint rule as in ajustarTransicionExpedientesFase: a
                // failure in the insert undoes only this call's work.
                salvado = conn.setSavepoint();

                TrPerfilUsuarioDAO perfilDAO = new TrPerfilUsuarioDAO(conexion);
                // The key assigned by the DAO replaces the initial 0 only if the insert returns
                // normally.
                idPerUs = perfilDAO.insertarPerfilUsuario(perfilUsuario);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return idPerUs;
    }

    /**
     * Modifica un PerfilUsuario.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param perfilUsuario
     *            El <code> TrPerfilUsuario </code> que se quiere modificar en la base de datos.
     * @return int El número de registros modificados.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final int modificarPerfilUsuario(TrPerfilUsuario perfilUsuario) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrPerfilUsuarioDAO perfilDAO = new TrPerfilUsuarioDAO(conexion);
                // n is the number of rows the DAO updated. A profile that matches nothing also
                // yields 0, with no exception.
                n = perfilDAO.modificarPerfilUsuario(perfilUsuario);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return n;
    }

    /**
     * Elimina un PerfilUsuario.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param idPerUs
     *            El identificador del <code> TrPerfilUsuario </code> que se quiere eliminar.
     * @return int El número de registros eliminados.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final int eliminarPerfilUsuario(TpoPK idPerUs) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrPerfilUsuarioDAO perfilDAO = new TrPerfilUsuarioDAO(conexion);
                // n is the number of rows deleted. Deleting an identifier that does not exist
                // returns 0 rather than failing here.
                n = perfilDAO.eliminarPerfilUsuario(idPerUs);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return n;
    }

    /**
     * Obtiene un array de PerfilUsuario en base a los parametros.
     * <p>
     * El usuario debe tener el rol <code> TR_R_USUARIO. </code>
     *
     * @param idPerUs
     *            El identificador del <code> TrPerfilUsuario </code> que se quiere seleccionar.
     * @param where
     *            La cláusula que deben cumplir los <code> TrPerfilUsuario </code> que quieren seleccionarse.
     * @param orderBy
     *            El orden de los elementos.
     * @return TrPerfilUsuario[] Un array con los <code> TrPerfilUsuario </code> seleccionados. Puede
     *         tener tamaño cero.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final TrPerfilUsuario[] obtenerPerfilUsuario(TpoPK idPerUs, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException {
        // Starting from an empty array means a caller without TR_R_USUARIO gets length zero, not
        // null, which is the same result as a query with no matches.
        TrPerfilUsuario[] arrayPerUs = new TrPerfilUsuario[0];
        try {
            // Here the connection is taken before the role test, the reverse of the write methods.
            // conexion is not checked for null, and there is no savepoint or commit.
            obtenerConexion();
            if (this.comprobarRoles(this.ROL_TR_R_USUARIO)) {
                TrPerfilUsuarioDAO perfilDAO = new TrPerfilUsuarioDAO(conexion);
                // idPerUs, where and orderBy go to the DAO unchanged, so any filtering rules
                // belong to the DAO.
                arrayPerUs = perfilDAO.obtenerPerfilUsuario(idPerUs, where, orderBy);
            }
        } catch (TrException ex) {
            // Only TrException is caught, and it is rethrown unchanged. The block exists so that
            // finally returns the connection. Unchecked exceptions pass through without being
            // wrapped.
            throw ex;
        } finally {
            devolverConexion();
        }
        return arrayPerUs;
    }

    /**
     * Inserta un TipoExpediente.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param tipoExp
     *            El <code> TrTipoExpediente </code> que se quiere añadir a la base de datos.
     * @return TpoPK La llave primaria asignada al <code> TrTipoExpediente </code> guardado.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final TpoPK insertarTipoExpediente(TrTipoExpediente tipoExp) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        // The initial key of 0 is returned when the role check fails.
        TpoPK idTipExp = new TpoPK(BigDecimal.valueOf(0));
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrTipoExpedienteDAO tipoExpDAO = new TrTipoExpedienteDAO(conexion);
                // The DAO's key replaces 0 only after a normal return. An exception sends control
                // to the rollback, and the 0 is never returned.
                idTipExp = tipoExpDAO.insertarTipoExpediente(tipoExp);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return idTipExp;
    }

    /**
     * Modifica un TipoExpediente.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param tipoExp
     *            El <code> TrTipoExpediente </code> que se quiere modificar en la base de datos.
     * @return int El número de registros modificados.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final int modificarTipoExpediente(TrTipoExpediente tipoExp) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrTipoExpedienteDAO tipoExpDAO = new TrTipoExpedienteDAO(conexion);
                // The update count is returned as the DAO reports it. With autoCommit false the
                // change is not yet visible to other connections.
                n = tipoExpDAO.modificarTipoExpediente(tipoExp);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return n;
    }

    /**
     * Elimina un TipoExpediente.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param idTipoExp
     *            El identificador del <code> TrTipoExpediente </code> que se quiere eliminar.
     * @return int El número de registros eliminados.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final int eliminarTipoExpediente(TpoPK idTipoExp) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                // The savepoint comes before the DAO is created, so the delete and any DAO setup
                // fall within what the rollback undoes.
                salvado = conn.setSavepoint();
                TrTipoExpedienteDAO tipoExpDAO = new TrTipoExpedienteDAO(conexion);
                // The returned count is 0 both when nothing matched and when the role check
                // prevented the delete.
                n = tipoExpDAO.eliminarTipoExpediente(idTipoExp);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return n;
    }

    /**
     * Obtiene un array de TipoExpediente en base a los parametros.
     * <p>
     * El usuario debe tener el rol <code> TR_R_USUARIO. </code>
     *
     * @param idTipoExp
     *            El identificador del <code> TrTipoExpediente </code> que se quiere seleccionar.
     * @param where
     *            La cláusula que deben cumplir los <code> TrTipoExpediente </code> que quieren seleccionarse.
     * @param orderBy
     *            El orden de los elementos.
     * @return TrTipoExpediente[] Un array con los <code> TrTipoExpediente </code> seleccionados. Puede
     *         tener tamaño cero.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final TrTipoExpediente[] obtenerTipoExpediente(TpoPK idTipoExp, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException {
        TrTipoExpediente[] arrayTipExp = new TrTipoExpediente[0];
        try {
            obtenerConexion();
            if (this.comprobarRoles(this.ROL_TR_R_USUARIO)) {
                TrTipoExpedienteDAO tipoExpDAO = new TrTipoExpedienteDAO(conexion);
                // An array is returned even when the role check fails, so callers can iterate
                // without a null test.
                arrayTipExp = tipoExpDAO.obtenerTipoExpediente(idTipoExp, where, orderBy);
            }
        } catch (TrException ex) {
            throw ex;
        } finally {
            devolverConexion();
        }
        return arrayTipExp;
    }

    /**
     * Inserta una VersionDefProcedimiento.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param versionDefProc
     *            La <code> TrVersionDefProcedimiento </code> que se quiere añadir a la base de datos.
     * @param idDefProc
     *            El identificador de la definición de procedimiento.
     * @param idTipExp
     *            El identificador del tipo de expediente.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final void insertarVersionDefProcedimiento(TrVersionDefProcedimiento versionDefProc, TpoPK idDefProc,
            TpoPK idTipExp) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        // Nothing is returned either way, so the caller cannot tell from the result whether the
        // role check let the insert run.
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrVersionDefProcedimientoDAO versionDefProcDAO = new TrVersionDefProcedimientoDAO(conexion);
                // The version is stored against the idDefProc and idTipExp passed separately, not
                // taken from versionDefProc by this class.
                versionDefProcDAO.insertarVersionDefProcedimiento(versionDefProc, idDefProc, idTipExp);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
    }

    /**
     * Modifica una VersionDefProcedimiento.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param versionDefProc
     *            La <code> TrVersionDefProcedimiento </code> que se quiere modificar en la base de datos.
     * @return int El número de registros modificados.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final int modificarVersionDefProcedimiento(TrVersionDefProcedimiento versionDefProc) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrVersionDefProcedimientoDAO versionDefProcDAO = new TrVersionDefProcedimientoDAO(conexion);
                // n is the number of rows updated for this version.
                n = versionDefProcDAO.modificarVersionDefProcedimiento(versionDefProc);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return n;
    }

    /**
     * Elimina las VersionDefProcedimiento indicadas.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param idDefProc
     *            El identificador de la definición de procedimiento.
     * @param idTipExp
     *            El identificador del tipo de expediente.
     * @return int El número de registros eliminados.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final int eliminarVersionDefProcedimiento(TpoPK idDefProc, TpoPK idTipExp) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrVersionDefProcedimientoDAO versionDefProcDAO = new TrVersionDefProcedimientoDAO(conexion);
                // Deletion is keyed by the pair of identifiers, and n is the DAO's count for that
                // pair, so it reports every row removed rather than a yes/no.
                n = versionDefProcDAO.eliminarVersionDefProcedimiento(idDefProc, idTipExp);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return n;
    }

    /**
     * Obtiene un array de VersionDefProcedimiento en base a los parametros.
     * <p>
     * El usuario debe tener el rol <code> TR_R_USUARIO. </code>
     *
     * @param idDefProc
     *            El identificador de la definición de procedimiento.
     * @param idTipExp
     *            El identificador del tipo de expediente.
     * @param where
     *            La cláusula que deben cumplir las <code> TrVersionDefProcedimiento </code> que quieren seleccionarse.
     * @param orderBy
     *            El orden de los elementos.
     * @return TrVersionDefProcedimiento[] Un array con las <code> TrVersionDefProcedimiento </code> seleccionadas. Puede
     *         tener tamaño cero.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final TrVersionDefProcedimiento[] obtenerVersionDefProcedimiento(TpoPK idDefProc, TpoPK idTipExp,
            ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        // An empty array is the result for a caller without TR_R_USUARIO.
        TrVersionDefProcedimiento[] arrayVerFluj = new TrVersionDefProcedimiento[0];
        try {
            obtenerConexion();
            if (this.comprobarRoles(this.ROL_TR_R_USUARIO)) {
                TrVersionDefProcedimientoDAO versionDefProcDAO = new TrVersionDefProcedimientoDAO(conexion);
                // Both keys go to the DAO together with where and orderBy. How a key is treated
                // when it is null is decided by the DAO.
                arrayVerFluj = versionDefProcDAO.obtenerVersionDefProcedimiento(idDefProc, idTipExp,
                        where, orderBy);
            }
        } catch (TrException ex) {
            throw ex;
        } finally {
            devolverConexion();
        }
        return arrayVerFluj;
    }

    /**
     * Inserta un ExtremoTransicionGr.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param extremoTranGr
     *            El <code> TrExtremoTransicionGr </code> que se quiere añadir a la base de datos.
     * @return TpoPK La llave primaria asignada al <code> TrExtremoTransicionGr </code> guardado.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final TpoPK insertarExtremoTransicionGr(TrExtremoTransicionGr extremoTranGr) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        // A key of 0 stands as the result when the role check fails.
        TpoPK idExtGr = new TpoPK(BigDecimal.valueOf(0));
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrExtremoTransicionGrDAO extDAO = new TrExtremoTransicionGrDAO(conexion);
                // The stored key replaces the initial 0 only on a normal return.
                idExtGr = extDAO.insertarExtremoTransicionGr(extremoTranGr);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return idExtGr;
    }

    /**
     * Modifica un ExtremoTransicionGr.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param extremoTranGr
     *            El <code> TrExtremoTransicionGr </code> que se quiere modificar en la base de datos.
     * @return int El número de registros modificados.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final int modificarExtremoTransicionGr(TrExtremoTransicionGr extremoTranGr) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrExtremoTransicionGrDAO extDAO = new TrExtremoTransicionGrDAO(conexion);
                // n is the number of rows updated. With autoCommit false the change stays pending
                // until the transaction's initiator commits.
                n = extDAO.modificarExtremoTransicionGr(extremoTranGr);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return n;
    }

    /**
     * Elimina un ExtremoTransicionGr.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param idExt
     *            El identificador del <code> TrExtremoTransicionGr </code> que se quiere eliminar.
     * @return int El número de registros eliminados.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final int eliminarExtremoTransicionGr(TpoPK idExt) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrExtremoTransicionGrDAO extDAO = new TrExtremoTransicionGrDAO(conexion);
                // The delete count is returned as reported. An exception rolls back to the
                // savepoint and is rethrown as a TrException.
                n = extDAO.eliminarExtremoTransicionGr(idExt);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return n;
    }

    /**
     * Obtiene un array de ExtremoTransicionGr en base a los parametros.
     * <p>
     * El usuario debe tener el rol <code> TR_R_USUARIO. </code>
     *
     * @param idExt
     *            El identificador del <code> TrExtremoTransicionGr </code> que se quiere seleccionar.
     * @param where
     *            La cláusula que deben cumplir los <code> TrExtremoTransicionGr </code> que quieren seleccionarse.
     * @param orderBy
     *            El orden de los elementos.
     * @return TrExtremoTransicionGr[] Un array con los <code> TrExtremoTransicionGr </code> seleccionados. Puede
     *         tener tamaño cero.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final TrExtremoTransicionGr[] obtenerExtremoTransicionGr(TpoPK idExt, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException {
        TrExtremoTransicionGr[] arrayExtGr = new TrExtremoTransicionGr[0];
        try {
            obtenerConexion();
            if (this.comprobarRoles(this.ROL_TR_R_USUARIO)) {
                TrExtremoTransicionGrDAO extDAO = new TrExtremoTransicionGrDAO(conexion);
                // The connection is returned in finally even when the DAO throws.
                arrayExtGr = extDAO.obtenerExtremoTransicionGr(idExt, where, orderBy);
            }
        } catch (TrException ex) {
            throw ex;
        } finally {
            devolverConexion();
        }
        return arrayExtGr;
    }

    /**
     * Inserta un DefProcedimientoGr.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param defProcGr
     *            El <code> TrDefProcedimientoGr </code> que se quiere añadir a la base de datos.
     * @return TpoPK La llave primaria asignada al <code> TrDefProcedimientoGr </code> guardado.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final TpoPK insertarDefProcedimientoGr(TrDefProcedimientoGr defProcGr) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        // The initial key of 0 is returned when the role check fails.
        TpoPK idDefProc = new TpoPK(BigDecimal.valueOf(0));
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrDefProcedimientoGrDAO defProcGrDAO = new TrDefProcedimientoGrDAO(conexion);
                // The DAO's key replaces 0 only if the insert completes without an exception.
                idDefProc = defProcGrDAO.insertarDefProcedimientoGr(defProcGr);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return idDefProc;
    }

    /**
     * Modifica un DefProcedimientoGr.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param defProcGr
     *            El <code> TrDefProcedimientoGr </code> que se quiere modificar en la base de datos.
     * @return int El número de registros modificados.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final int modificarDefProcedimientoGr(TrDefProcedimientoGr defProcGr) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrDefProcedimientoGrDAO defProcGrDAO = new TrDefProcedimientoGrDAO(conexion);
                // n is the number of rows updated. 0 is also the result when the role check fails.
                n = defProcGrDAO.modificarDefProcedimientoGr(defProcGr);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return n;
    }

    /**
     * Elimina un DefProcedimientoGr.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param idDefProc
     *            El identificador del <code> TrDefProcedimientoGr </code> que se quiere eliminar.
     * @return int El número de registros eliminados.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final int eliminarDefProcedimientoGr(TpoPK idDefProc) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                salvado = conn.setSavepoint();

                TrDefProcedimientoGrDAO defProcGrDAO = new TrDefProcedimientoGrDAO(conexion);
                // n is the number of rows deleted. A failure rolls back only work done after the
                // savepoint.
                n = defProcGrDAO.eliminarDefProcedimientoGr(idDefProc);
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return n;
    }

    /**
     * Obtiene un array de DefProcedimientoGr en base a los parametros.
     * <p>
     * El usuario debe tener el rol <code> TR_R_USUARIO. </code>
     *
     * @param idDefProc
     *            El identificador del <code> TrDefProcedimientoGr </code> que se quiere seleccionar.
     * @param where
     *            La cláusula que deben cumplir los <code> TrDefProcedimientoGr </code> que quieren seleccionarse.
     * @param orderBy
     *            El orden de los elementos.
     * @return TrDefProcedimientoGr[] Un array con los <code> TrDefProcedimientoGr </code> seleccionados. Puede
     *         tener tamaño cero.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final TrDefProcedimientoGr[] obtenerDefProcedimientoGr(TpoPK idDefProc, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException {
        TrDefProcedimientoGr[] arrayDefProc = new TrDefProcedimientoGr[0];
        try {
            obtenerConexion();
            if (this.comprobarRoles(this.ROL_TR_R_USUARIO)) {
                TrDefProcedimientoGrDAO defProcGrDAO = new TrDefProcedimientoGrDAO(conexion);
                // The DAO applies idDefProc, where and orderBy. The empty array stays as the
                // result if the role check fails.
                arrayDefProc = defProcGrDAO.obtenerDefProcedimientoGr(idDefProc, where, orderBy);
            }
        } catch (TrException ex) {
            throw ex;
        } finally {
            devolverConexion();
        }
        return arrayDefProc;
    }

    /**
     * Inserta un MetafaseGr.
     * <p>
     * El usuario debe tener el rol <code> TR_R_ADMINISTRADOR. </code>
     *
     * @param metafaseGr
     *            El <code> TrMetafaseGr </code> que se quiere añadir a la base de datos.
     * @return TpoPK La llave primaria asignada al <code> TrMetafaseGr </code> guardado.
     * @throws TrException
     *             En caso de que fallen las pre/poscondiciones.
     * @throws TrException
     *             En caso de error inesperado de base de datos.
     */
    public final TpoPK insertarMetafaseGr(TrMetafaseGr metafaseGr) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = null;
        Savepoint salvado = null;
        // The initial key of 0 is returned when the role check fails.
        TpoPK idMeta = new TpoPK(BigDecimal.valueOf(0));
        if (this.comprobarRoles(this.ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = this.obtenerConexion();
                // The savepoint must come before the DAO call so that the rollback in the catch
                // block undoes the insert.
                salvado = conn.setSavepoint();
                TrMetafaseGrDAO metaGrDAO = new TrMetafaseGrDAO(conexion);
                idMeta = metaGrDAO.insertarMetafaseGr(metafaseGr);
                // Without autoCommit the new row is committed only by the transaction's initiator.
                if (this.autoCommit)
                    conn.commit();
            } catch (Exception ex) {
                try {
                    conn.rollback(salvado);
                } catch (Exception e) {
                    throw new TrException(e.getMessage());
                }
                throw new TrException(ex.getMessage());
            } finally {
                this.devolverConexion();
            }
        }
        return idMeta;
    }

}
