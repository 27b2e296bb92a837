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
import ralreria.bd.trapi.tpo.TrConstanteGn;
import ralreria.bd.trapi.tpo.TrEmpleado;
import ralreria.bd.trapi.tpo.TrTipoContacto;
import ralreria.bd.trapi.tpo.TrTipoIndicacion;
import ralreria.bd.trapi.tpo.TrTipoNormativa;
import ralreria.bd.trapi.tpo.TrTipoPublicacion;
import ralreria.bd.trapi.tpo.TrVariableTipoDocumento;
import ralreria.bd.trapi.tpo.dao.TrConstanteGnDAO;
import ralreria.bd.trapi.tpo.dao.TrEmpleadoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoContactoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoIndicacionDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoNormativaDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoPublicacionDAO;
import ralreria.bd.trapi.tpo.dao.TrVariableTipoDocumentoDAO;
import ralreria.exception.TrException;

/**
 * Facade over the DAOs for TrTipoContacto, TrTipoIndicacion, TrTipoNormativa, TrTipoPublicacion,
 * TrVariableTipoDocumento, TrConstanteGn and TrEmpleado. Every write method follows the same
 * steps: fail if conexion is null, check the administrator role, take a savepoint, call the DAO,
 * commit only when autoCommit is set, and roll back to the savepoint on any exception. Read
 * methods check the user role and give back an empty array when that check does not pass.
 */
public class TrAPIADMImpl
    implements TrAPIADM, Serializable {

    // Atributos
    protected ConexionRalreria conexion = null; // Conexi\u00f3n a la BD
    
    /**
     * This is the class's own flag, not the JDBC auto-commit mode of the connection. When it is
     * false, write methods leave their change pending on the connection, and committing or rolling
     * back is up to whoever holds it.
     */
    protected boolean autoCommit = true; // Indica si se deben realizar las
                                         // operaciones sin tener en cuenta la
                                         // caracter\u00edstica at\u00f3mica de las
                                         // mismas.

    // Rol requerido para ejecutar operaciones de consulta
    protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";
    // Rol requerido para ejecutar operaciones de administraci\u00f3n
    protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";

    
    /**
     * Returns an empty array, never null from this level, when the user role check fails. The
     * connection is obtained before the role check and is always handed back in finally.
     */
    public final TrTipoContacto[] obtenerTipoContacto (TpoPK idTipoCont,
                                                 ClausulaWhere where,
                                                 ClausulaOrderBy orderBy)
        throws TrException {
        
        TrTipoContacto[] arrayTipoCont = new TrTipoContacto[0];
        
        try {
            obtenerConexion();
            
            if(comprobarRoles(ROL_TR_R_USUARIO)) {
                TrTipoContactoDAO tipoContDAO = new TrTipoContactoDAO(conexion);
                arrayTipoCont = tipoContDAO.obtenerTipoContacto(idTipoCont, where, orderBy);
            }
        } catch (TrException ex) {
            // Rethrown as is. Unlike the write methods, there is no wrapping and no rollback.
            // Unchecked exceptions also pass straight through, and finally still runs.
            throw ex;
        } finally {
            devolverConexion();
        }
        return arrayTipoCont;
    }

    
    public final TpoPK insertarTipoIndicacion(TrTipoIndicacion tipoInd)
        throws TrException {
        // Checked before the role check, so a lost connection is reported even to callers that
        // would fail it.
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        // Key 0 is what the caller receives when the administrator check does not pass.
        TpoPK idTipoInd = new TpoPK(BigDecimal.valueOf(0));
        
        // Here the role check runs before obtenerConexion, the reverse of the read methods. When
        // it fails, no connection is obtained or handed back, no error is raised, and the caller
        // gets key 0.
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                // setSavepoint throws SQLException when the JDBC connection is in auto-commit
                // mode, so the connection from obtenerConexion must have that mode switched off.
                // The savepoint limits a rollback to this method's own work; anything done earlier
                // in the same open transaction survives it.
                salvado = conn.setSavepoint();    
                
                TrTipoIndicacionDAO tipoIndDAO = new TrTipoIndicacionDAO(conexion);
                idTipoInd = tipoIndDAO.insertarTipoIndicacion(tipoInd);
                
                // With autoCommit false the insert stays pending, and a later rollback by the
                // caller can still undo it.
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                // If the rollback itself throws, for example because the savepoint was never
                // taken, its message is thrown in place of the original error.
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                // Every failure, checked or unchecked, leaves as a TrException that carries only
                // the message; the original type and cause are not kept.
                throw new TrException(ex.getMessage());
            }
            finally {
                // Reached only when the role check passed, so each obtenerConexion in this method
                // is paired with exactly one devolverConexion.
                devolverConexion();
            }
        }
        return idTipoInd;
    }

    
    /**
     * Returns the DAO's count, or 0 when the administrator check fails. Uses the same savepoint
     * and commit steps as insertarTipoIndicacion.
     */
    public final int modificarTipoIndicacion(TrTipoIndicacion tipoInd)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrTipoIndicacionDAO tipoIndDAO = new TrTipoIndicacionDAO(conexion);
                n = tipoIndDAO.modificarTipoIndicacion(tipoInd);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return n;
    }

    
    /**
     * Returns the DAO's count, or 0 when the administrator check fails. Uses the same savepoint
     * and commit steps as insertarTipoIndicacion.
     */
    public final int eliminarTipoIndicacion(TpoPK idTipoInd)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrTipoIndicacionDAO tipoIndDAO = new TrTipoIndicacionDAO(conexion);
                n = tipoIndDAO.eliminarTipoIndicacion(idTipoInd);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return n;
    }

    
    /**
     * Returns an empty array when the user role check fails. The connection is handed back in
     * every case.
     */
    public final TrTipoIndicacion[] obtenerTipoIndicacion(TpoPK idTipoInd,
                                                 ClausulaWhere where,
                                                 ClausulaOrderBy orderBy)
        throws TrException {
        
        TrTipoIndicacion[] arrayTipoInd = new TrTipoIndicacion[0];
        
        try {
            obtenerConexion();
            
            if(comprobarRoles(ROL_TR_R_USUARIO)) {
                TrTipoIndicacionDAO tipoIndDAO = new TrTipoIndicacionDAO(conexion);
                arrayTipoInd = tipoIndDAO.obtenerTipoIndicacion(idTipoInd, where, orderBy);
            }
        } catch (TrException ex) {
            throw ex;
        } finally {
            devolverConexion();
        }
        return arrayTipoInd;
    }

    
    /**
     * Returns key 0 when the administrator check fails. Otherwise it takes a savepoint, calls the
     * DAO, and commits only when autoCommit is set.
     */
    public final TpoPK insertarTipoNormativa(TrTipoNormativa tipoNorma)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        TpoPK idTipoNorma = new TpoPK(BigDecimal.valueOf(0));
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrTipoNormativaDAO tipoNormaDAO = new TrTipoNormativaDAO(conexion);
                idTipoNorma = tipoNormaDAO.insertarTipoNormativa(tipoNorma);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return idTipoNorma;
    }

    
    /**
     * Returns the DAO's count, or 0 when the administrator check fails. A failure rolls back to
     * this call's savepoint only.
     */
    public final int modificarTipoNormativa(TrTipoNormativa tipoNorma)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrTipoNormativaDAO tipoNormaDAO = new TrTipoNormativaDAO(conexion);
                n = tipoNormaDAO.modificarTipoNormativa(tipoNorma);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return n;
    }

    
    /**
     * Returns the DAO's count, or 0 when the administrator check fails. A failure rolls back to
     * this call's savepoint only.
     */
    public final int eliminarTipoNormativa(TpoPK idTipoNorma)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrTipoNormativaDAO tipoNormaDAO = new TrTipoNormativaDAO(conexion);
                n = tipoNormaDAO.eliminarTipoNormativa(idTipoNorma);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return n;
    }

    
    /**
     * Returns an empty array when the user role check fails. The connection is handed back in
     * every case.
     */
    public final TrTipoNormativa[] obtenerTipoNormativa(TpoPK idTipoNorma,
                                                 ClausulaWhere where,
                                                 ClausulaOrderBy orderBy)
                throws TrException {
        
        TrTipoNormativa[] arrayTipoNorma = new TrTipoNormativa[0];
        
        try {
            obtenerConexion();
            
            if(comprobarRoles(ROL_TR_R_USUARIO)) {
                TrTipoNormativaDAO tipoNormaDAO = new TrTipoNormativaDAO(conexion);
                arrayTipoNorma = tipoNormaDAO.obtenerTipoNormativa(idTipoNorma,
                                                                   where,
                                                                   orderBy);
            }
        } catch (TrException ex) {
            throw ex;
        } finally {
            devolverConexion();
        }
        return arrayTipoNorma;
    }

    
    /**
     * Returns key 0 when the administrator check fails. Otherwise it takes a savepoint, calls the
     * DAO, and commits only when autoCommit is set.
     */
    public final TpoPK insertarTipoPublicacion(TrTipoPublicacion tipoPubli)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        TpoPK idTipoPubli = new TpoPK(BigDecimal.valueOf(0));
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrTipoPublicacionDAO tipoPubliDAO = new TrTipoPublicacionDAO(conexion);
                idTipoPubli = tipoPubliDAO.insertarTipoPublicacion(tipoPubli);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return idTipoPubli;
    }

    
    /**
     * Returns the DAO's count, or 0 when the administrator check fails.
     */
    public final int modificarTipoPublicacion(TrTipoPublicacion tipoPubli)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrTipoPublicacionDAO tipoPubliDAO = new TrTipoPublicacionDAO(conexion);
                n = tipoPubliDAO.modificarTipoPublicacion(tipoPubli);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return n;
    }

    
    /**
     * Returns the DAO's count, or 0 when the administrator check fails.
     */
    public final int eliminarTipoPublicacion(TpoPK idTipoPubli)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrTipoPublicacionDAO tipoPubliDAO = new TrTipoPublicacionDAO(conexion);
                n = tipoPubliDAO.eliminarTipoPublicacion(idTipoPubli);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return n;
    }

    
    /**
     * Returns an empty array when the user role check fails. The connection is handed back in
     * every case.
     */
    public final TrTipoPublicacion[] obtenerTipoPublicacion(TpoPK idTipoPubli,
                                                 ClausulaWhere where,
                                                 ClausulaOrderBy orderBy)
        throws TrException {
        
        TrTipoPublicacion[] arrayTipoPubli = new TrTipoPublicacion[0];
        
        try {
            obtenerConexion();
            
            if(comprobarRoles(ROL_TR_R_USUARIO)) {
                TrTipoPublicacionDAO tipoPubliDAO = new TrTipoPublicacionDAO(conexion);
                arrayTipoPubli = tipoPubliDAO.obtenerTipoPublicacion(idTipoPubli,
                                                                     where,
                                                                     orderBy);
            }
        } catch (TrException ex) {
            throw ex;
        } finally {
            devolverConexion();
        }
        return arrayTipoPubli;
    }

    
    /**
     * There is no return value, so a failed administrator check gives the caller no sign that
     * nothing was inserted.
     */
    public final void insertarVariableTipoDocumento(TrVariableTipoDocumento variable, TpoPK idTipoDoc, TpoPK idVar)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrVariableTipoDocumentoDAO varTipDocDAO = new TrVariableTipoDocumentoDAO(conexion);
                varTipDocDAO.insertarVariableTipoDocumento(variable, idTipoDoc, idVar);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
    }
    
    /**
     * Passes both keys to the DAO. Returns its count, or 0 when the administrator check fails.
     */
    public final int eliminarVariableTipoDocumento(TpoPK idTipoDoc, TpoPK idVar)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrVariableTipoDocumentoDAO varTipDocDAO = new TrVariableTipoDocumentoDAO(conexion);
                n = varTipDocDAO.eliminarVariableTipoDocumento(idTipoDoc, idVar);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return n;
    }
    
    
    /**
     * Overload that passes only idTipoDoc to the DAO; otherwise it follows the same steps as the
     * two-key version.
     */
    public final int eliminarVariableTipoDocumento(TpoPK idTipoDoc)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrVariableTipoDocumentoDAO varTipDocDAO = new TrVariableTipoDocumentoDAO(conexion);
                n = varTipDocDAO.eliminarVariableTipoDocumento(idTipoDoc);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return n;
    }

    
    /**
     * Returns an empty array when the user role check fails. The connection is handed back in
     * every case.
     */
    public final TrVariableTipoDocumento[] obtenerVariableTipoDocumento(TpoPK idTipoDoc,
                                                 TpoPK idVar,
                                                 ClausulaWhere where,
                                                 ClausulaOrderBy orderBy)
        throws TrException {
        
        TrVariableTipoDocumento[] arrayVar = new TrVariableTipoDocumento[0];
        
        try {
            obtenerConexion();
            
            if(comprobarRoles(ROL_TR_R_USUARIO)) {
                TrVariableTipoDocumentoDAO varTipDocDAO = new TrVariableTipoDocumentoDAO(conexion);
                arrayVar = varTipDocDAO.obtenerVariableTipoDocumento(idTipoDoc,
                                                                     idVar,
                                                                     where,
                                                                     orderBy);
            }
        } catch (TrException ex) {
            throw ex;
        } finally {
            devolverConexion();
        }
        
        return arrayVar;
    }

    
    /**
     * Returns the code given by the DAO, or null when the administrator check fails.
     */
    public final String insertarConstanteGeneral(TrConstanteGn constanteGn)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        // Stays null unless the administrator check passes and the DAO insert succeeds.
        String cte = null;
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrConstanteGnDAO constDAO = new TrConstanteGnDAO(conexion);
                cte = constDAO.insertarConstanteGn(constanteGn);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return cte;
    }

    
    /**
     * Returns the DAO's count, or 0 when the administrator check fails.
     */
    public final int modificarConstanteGeneral(TrConstanteGn constanteGn)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrConstanteGnDAO constDAO = new TrConstanteGnDAO(conexion);
                n = constDAO.modificarConstanteGn(constanteGn);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return n;
    }

    
    /**
     * Takes the constant's String code rather than a TpoPK. Returns the DAO's count, or 0 when the
     * administrator check fails.
     */
    public final int eliminarConstanteGeneral(String codConstGn)
        throws TrException {
        if(conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
        
        Connection conn = null;
        Savepoint salvado = null;
        int n = 0;
        
        if(comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();    
                
                TrConstanteGnDAO constDAO = new TrConstanteGnDAO(conexion);
                n = constDAO.eliminarConstanteGn(codConstGn);
                
                if(autoCommit)
                    conn.commit();
           
            } catch (Exception ex) {
                try {conn.rollback(salvado); }
                catch (Exception e) { throw new TrException(e.getMessage()); }
                
                throw new TrException(ex.getMessage());
            }
            finally {
                devolverConexion();
            }
        }
        return n;
    }

    
    /**
     * Returns an empty array when the user role check fails. The connection is handed back in
     * every case.
     */
    public final TrConstanteGn[] obtenerConstanteGeneral(String codConstGn,
                                                 ClausulaWhere where,
                                                 ClausulaOrderBy orderBy)
        throws TrException {
        
        TrConstanteGn[] arrayCtes = new TrConstanteGn[0];
        
        try {
            obtenerConexion();
            
            if(comprobarRoles(ROL_TR_R_USUARIO)) {
                TrConstanteGnDAO constDAO = new TrConstanteGnDAO(conexion);
                arrayCtes = constDAO.obtenerConstanteGn(codConstGn, where, orderBy);
            }
        } catch (TrException ex) {
            throw ex;
        } finally {
            devolverConexion();
        }
        
        return arrayCtes;
    }


    /**
     * There is no return value, so a failed administrator check is silent. A failure rolls back to
     * this call's savepoint and is rethrown as TrException.
     */
    public final void insertarEmpleado(TrEmpleado empleado,
                                 TpoString usuario,
                                 TpoPK idOrg,
                                 TpoString codPtoTrab)
            throws TrException {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexi\u00f3n");

        Connection conn = null;
        Savepoint salvado = null;

        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
            try {
                conn = obtenerConexion();
                salvado = conn.setSavepoint();

                TrEmpleadoDAO empleadoDAO = new TrEmpleadoDAO(conexion);
                empleadoDAO.insertarEmpleado(empleado, usuario, idOrg, codPtoTrab);

                if (autoCommit)
                    conn.commit();

            } catch (Exception ex) {
                try { conn.rollback(salvado); } catch (Exception e) { throw new TrException(e.getMessage()); }

                throw new TrException(ex.getMessage());
            } finally {
                devolverConexion();
            }
        }
    }

    
}
