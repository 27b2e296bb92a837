package ralreria.bd.trapi;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.TipoAcceso;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.dao.TrErrorDAO;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Implementa las operaciones públicas de autenticación usuario, login y logout
 */
public class TrAPIImpl
{
    /**
     * Clase para imprimir trazas
     */
    protected Log log = new Log(this);

    /**
     * <em>String</em> propiedad con la que se constuye el pool de conexiones y se recoge 
     * la BBDD y el usuario
     */
    protected String strPerfil = "ralreria.conf.perfiles.default";

    /**
     * <em>boolean</em> indica si se realiza un commit al cerrar la sesión
     */
    protected boolean autoCommit = true;

    /**
     * <em>ConexionRalreria</em> objeto con la conexión
     */
    protected ConexionRalreria conexion = null;

    /**
     * <em>String</em> usuario conectado al sistema
     */
    protected String strUsuario = null;

    /**
     * <em>TpoPK</em> código del sistema al que se conecta el usuario
     */
    private TpoPK idSistema = null;

    /**
     * <em>String</em> rol del usuario
     */
    private String strRol = null;

    /**
     * <em>String</em> constante rol de usuario por defecto
     */
    protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";

    /**
     * <em>String</em> constante rol de usuario administrador
     */
    protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";

    /**
     * <em>String</em> usuario con el que se configuró ConexionRalreria  
     */
    private String usuarioConexion = null;

    /**
     * <em>String</em> clave con la que se configuro ConexionRalreria
     */
    private String claveConexion = null;

    /**
     * <em>boolean</em> se mantiene la conexion abierta
     */
    private boolean conexionFija = true;

    /** 
     * <em>boolean</em> propiedad booleana que indica si se va usar un pool o no 
     */
    protected boolean usaPool = false;

    /**
     *  <em>int</em> número de llamadas a los métodos claves en el API que
     *  usan obtenerConexion y devolverConexion. Cuando es igual a 0 devolverConexion
     *  llamará kill()
     */
    private int contadorConexiones = 0;

    /**
     * <em>boolean</em> propiedad booleana que indica si la conexión a la BD se hace mediante 
     * un datasource o mediante el ConexionRalreria (Conexión por defecto)
     */
    protected boolean conexionDatasource = false;

    /**
     * Establece si se realiza un commit al cerrar la sesión.
     * 
     * @param valor
     * <em>boolean</em> indica si se realiza un commit al cerrar la sesión
     */
    public final void setAutoCommit(boolean valor)
    {
        autoCommit = valor;
    }

    /**
     * Obtiene si se realiza un commit al cerrar la sesión.
     * 
     * @return
     * <em>boolean</em> indica si se realiza un commit al cerrar la sesión
     */
    public final boolean getAutoCommit()
    {
        return autoCommit;
    }

    /**
     * Realiza el commit de la transacción.
     * 
     * @return
     * <em>boolean</em> indica si la operación ha sido realizada con éxito
     */
    public final boolean commit()
    {
        // Any failure is logged and reported as false; no exception reaches the caller.
        boolean exito = false;
        try
        {
            obtenerConexion();
            exito = conexion.commit();
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(getClass() + " commit()" + ex.getMessage());
        }
        finally 
        {
            devolverConexion();
        }
        
        return exito;
    }

    /**
     * Realiza el rollback de la transacción.
     * 
     * @return
     * <em>boolean</em> indica si la operación ha sido realizada con éxito
     */
    public final boolean rollback()
    {
        // Any failure is logged and reported as false; no exception reaches the caller.
        boolean exito = false;
        try
        {
            obtenerConexion();
            exito = conexion.rollback();
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(getClass() + " rollback()" + ex.getMessage());
        }
        finally 
        {
            devolverConexion();
        }
        
        return exito;
    }

    /**
     * Obtiene el tipo de acceso dependiendo si el usario es Oracle o de aplicación.
     * 
     * @return
     * <em>int</em> tipo de acceso
     */
    protected int getTipoAcceso()
    {
        log.info("getTipoAcceso() " + "TrAPIImpl");
        // comprobarRoles uses the database-role fallback only when this returns 1.
        return 0;
    }

    /**
     * Cierra la sesión realizando commit o rollback según el valor de autoCommit.
     */
    public final void cerrarSesion()
    {
              cerrarSesion(autoCommit);
    }

    /**
     * Cierra la sesión realizando commit o rollback según el parámetro.
     * 
     * @param commit
     * <em>boolean</em> commit indica el valor para realizar commit o rollback
     */
    public final void cerrarSesion(boolean commit)
    {
        try
        {
            obtenerConexion();
            log.info("Dentro del método cerrarSesion(" + commit + ")");
    
            // Commit or rollback always comes before kill. Any error here is only logged as a
            // warning.
            if (conexion != null)
            {
                if (commit)
                {
                    conexion.commit();
                    conexion.kill();
                }
                else
                {
                    conexion.rollback();
                    conexion.kill();
                }
            }
        }
        catch (Exception e)
        {
            log.warn(e);
        }
        finally 
        {
            devolverConexion();
        }
    }

    /**
     * Indica si este objeto mantiene conexión a la base de datos.
     * 
     * @return
     * <em>boolean</em> indica si este objeto mantiene conexión a la BBDD
     */
    public final boolean hayConexion()
    {
        log.info("Dentro del método hayConexion()");
        boolean hay = false;
    
        if (conexion == null) 
        {
            // Returning before the try skips both obtenerConexion and devolverConexion, keeping
            // them balanced.
            return false;
        }
        try 
        {
            obtenerConexion();
            hay = conexion.hayConexion();
        }
        catch (TrException e)
        {
            if (log.isErrorEnabled())
                log.error(getClass() + " hayConexion()", e.getMessage());
        }
        finally 
        {
            devolverConexion();
        }
    
        return hay;
    }

    /**
     * Comprueba si el usuario tiene permiso para acceder a una función o procedimiento.
     * 
     * @param rol
     * <em>String</em> rol con el que se desea acceder a la aplicación
     * 
     * @return
     * <em>boolean</em> indica si se ha podido conectar de forma correcta o no
     */
    protected final boolean comprobarRoles(String rol) throws TrException
    {
        // The ConexionRalreria object is checked before obtenerConexion, so a missing object fails at
        // once with this message.
        if (conexion == null)
        {
            throw new TrException("Se ha perdido la conexión");
        }
    
        int nError;
    
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String existe = null;
    
        String methodName = "comprobarRoles(String)";
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer();
            sb.append("Parámetros :: ");
            sb.append("rol : ").append(rol);
            log.info(sb.toString(), methodName);
        }
    
        try
        {
            Connection conn = obtenerConexion();
            // A role cached by an earlier successful check skips the queries. An administrator
            // passes any role check, while any other user passes only for the role stored. The
            // finally block still returns the connection.
            if (strRol != null && (strRol.equals(ROL_TR_R_ADMINISTRADOR) || strRol.equals(rol)))
                return true;
    
            // Comprobar roles de usuarios en TR_PERFILES_USUARIOS
            StringBuffer perfilesUsu = new StringBuffer("SELECT DISTINCT C_NOMBRE ");
            perfilesUsu.append("FROM TR_PERFILES_USUARIOS P_U, ");
            perfilesUsu.append("TR_USUARIOS_X_PERFILES_USUARIO UPU ");
            perfilesUsu.append("WHERE ");
            perfilesUsu.append("P_U.X_PEUS = UPU.PEUS_X_PEUS ");
            perfilesUsu.append("AND UPU.USUA_C_USUARIO = ? ");
            perfilesUsu.append("AND (P_U.STMA_X_STMA = ? OR P_U.STMA_X_STMA = ?) ");
            // The administrator profile is accepted as well as the requested role.
            perfilesUsu.append("AND (P_U.C_NOMBRE = ? OR P_U.C_NOMBRE = 'TR_R_ADMINISTRADOR') ");
            perfilesUsu.append("ORDER BY C_NOMBRE");
    
            pstmt = TrUtil.createPreparedStatement(conn, perfilesUsu, log.isInfoEnabled());
            pstmt.setString(1, strUsuario);
            // Requires idSistema to have been set through estableceParametros; it is null until
            // then.
            pstmt.setBigDecimal(2, idSistema.getPkVal());
            TpoPK stmaDef = getSistemaPorDefecto();
            // The default system may come back with a null key. In SQL "= NULL" matches no row, so
            // in that case only idSistema is checked.
            pstmt.setBigDecimal(3, (stmaDef != null) ? stmaDef.getPkVal() : null);
            pstmt.setString(4, rol);
    
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
    
            // Si el usuario tiene el rol
            if (rs.next())
                existe = rs.getString(1);
            rs.close();
            pstmt.close();
    
            // Si el usuario no tiene el rol, miramos la tabla DBA_ROLES_PRIVS
            if (existe == null)
            {
                log.info("El usuario " + strUsuario + " no tiene el rol " + rol + " en TR_USUARIOS_X_PERFILES_USUARIO");
    
                // This class returns 0 from getTipoAcceso, so the database-role fallback runs only
                // where getTipoAcceso returns 1.
                if (getTipoAcceso() == TipoAcceso.CONEXION_ORACLE)
                {
                    String esOracle = null;
    
                    log.info("Comprobamos si es un usuario ORACLE y lo tiene en DBA_ROLE_PRIVS");
                    StringBuffer username = new StringBuffer("SELECT DISTINCT 'S' ");
                    username.append("FROM ALL_USERS ");
                    // With LIKE, any '%' or '_' in the user name acts as a wildcard.
                    username.append("WHERE USERNAME LIKE ?");
                    pstmt = TrUtil.createPreparedStatement(conn, username, log.isInfoEnabled());
                    pstmt.setString(1, strUsuario);
                    if (log.isInfoEnabled())
                        log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
                    rs = pstmt.executeQuery();
                    if (rs.next())
                        esOracle = rs.getString(1);
                    rs.close();
                    pstmt.close();
    
                    if (esOracle != null)
                    {
                        // DBA_ROLE_PRIVS is queried only if the session has SELECT on it.
                        // Otherwise existe stays null and the check ends in error -20000.
                        String veDBA = null;
                        log.info("Es un usuario ORACLE");
                        // Comprobar los permisos que tiene el usuario
                        // sobre la tabla DBA_ROLE_PRIVS
                        StringBuffer dbarole = new StringBuffer("SELECT 'S' FROM USER_TAB_PRIVS ");
                        dbarole.append("WHERE TABLE_NAME = 'DBA_ROLE_PRIVS' ");
                        dbarole.append("AND PRIVILEGE = 'SELECT'");
                        pstmt = TrUtil.createPreparedStatement(conn, dbarole, log.isInfoEnabled());
                        if (log.isInfoEnabled())
                            log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
                        rs = pstmt.executeQuery();
                        if (rs.next())
                            veDBA = rs.getString(1);
                        rs.close();
                        pstmt.close();
    
                        if (veDBA != null)
                        {
                            // The CASE keeps a direct grant of TR_R_USUARIO or TR_R_ADMINISTRADOR.
                            // For any other directly granted role, it takes the matching role
                            // granted to that role, so one level of nested roles is followed.
                            // Ascending order puts TR_R_ADMINISTRADOR first when both are found.
                            log.info("Tiene permisos para ver la tabla DBA_ROLE_PRIVS");
                            // Comprobación de roles mediante tabla de roles
                            // de Oracle
                            //coge el rol mas alto
                            StringBuffer rolesDBA = new StringBuffer("SELECT CASE DBARP.GRANTED_ROLE ");
                            rolesDBA.append("WHEN 'TR_R_USUARIO' THEN DBARP.GRANTED_ROLE ");
                            rolesDBA.append("WHEN 'TR_R_ADMINISTRADOR' THEN DBARP.GRANTED_ROLE ");
                            rolesDBA.append("ELSE DBARP3.GRANTED_ROLE END as ROL ");
                            rolesDBA.append("FROM DBA_ROLE_PRIVS DBARP LEFT OUTER JOIN ");
                            rolesDBA.append("(SELECT DISTINCT DBARP2.GRANTEE, DBARP2.GRANTED_ROLE  ");
                            rolesDBA.append("FROM DBA_ROLE_PRIVS DBARP2 ");
                            rolesDBA.append("WHERE DBARP2.GRANTED_ROLE = ? ");
                            rolesDBA.append("OR DBARP2.GRANTED_ROLE = 'TR_R_ADMINISTRADOR') DBARP3 ");
                            rolesDBA.append("ON DBARP.GRANTED_ROLE = DBARP3.GRANTEE ");
                            rolesDBA.append("WHERE DBARP.GRANTEE = ? ");
                            rolesDBA.append("AND (DBARP.GRANTED_ROLE = ? ");
                            rolesDBA.append("OR DBARP.GRANTED_ROLE = 'TR_R_ADMINISTRADOR' ");
                            rolesDBA.append("OR DBARP3.GRANTEE IS NOT NULL) ");
                            rolesDBA.append("ORDER BY ROL ASC");
    
                            pstmt = TrUtil.createPreparedStatement(conn, rolesDBA, log.isInfoEnabled());
                            pstmt.setString(1, rol);
                            pstmt.setString(2, strUsuario);
                            pstmt.setString(3, rol);
                            if (log.isInfoEnabled())
                                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
                            rs = pstmt.executeQuery();
                            if (rs.next())
                            {
                                existe = rs.getString(1);
                            }
                            rs.close();
                            pstmt.close();
                            
                        }
                    }
                }
            }
    
            if (existe == null)
            {
                nError = -20000;
                // gestionError builds the exception for the code and returns it; the caller throws
                // it.
                throw gestionError(-20000L);
            }
    
            // Caching the found role lets later checks for the same role skip the queries, and
            // once it is TR_R_ADMINISTRADOR, every check skips them.
            strRol = existe;            
        }
        catch (SQLException ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
    
            nError = -20000;
            // A database failure is reported with the same code as a missing role.
            throw gestionError(-20000L);
        }
        finally 
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
    
        return true;
    }

    /**
     * Comprueba si el definición de procedimiento existe en el sistema.
     * 
     * @param idDefProc
     * <em>TpoPK</em> código de la definición de procedimiento
     * 
     * @return
     * <em>boolean</em> indica si se ha podido conectar de forma correcta o no
     */
    protected final boolean comprobarDefProcedimiento(TpoPK idDefProc, boolean comprobarBloqueo) throws TrException
    {
        if (conexion == null)
        {
            throw new TrException("Se ha perdido la conexión");
        }
    
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal tipEv = null;
        String userBlq = null;
    
        try
        {
            Connection conn = obtenerConexion();
            if (idDefProc == null)
            {
                // A null id is replaced by a new TpoPK so that getPkVal can be called; the lookup
                // then decides the outcome.
                idDefProc = new TpoPK();
            }
    
            pstmt = conn.prepareStatement("SELECT X_TIEV, USUA_C_USUA_BLQ FROM TR_TIPOS_EVOLUCIONES WHERE X_TIEV =?");
            pstmt.setBigDecimal(1, idDefProc.getPkVal());
            rs = pstmt.executeQuery();
            if (rs.next()) 
            {
                tipEv = rs.getBigDecimal("X_TIEV");
                userBlq = rs.getString("USUA_C_USUA_BLQ");
            }
            rs.close();
            pstmt.close();
            
            if (tipEv == null)
            {
                throw gestionError(-20003L);
            }
            
            // A definition locked by another user, compared ignoring case, fails with -20125. It
            // passes when there is no lock, when the lock belongs to the same user, or when
            // comprobarBloqueo is false.
            if (comprobarBloqueo && userBlq != null && !userBlq.equalsIgnoreCase(strUsuario)) 
            {
                throw gestionError(-20125L);
            }
            
            return true;
    
        }
        catch (SQLException ex)
        {
            throw new TrException(ex.getMessage(), ex);
        }
        finally 
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
    }
    
    /**
     * Lanza el error deseado
     * 
     * @param numError
     * <em>long</em> código de error
     * 
     */
    protected final TrException gestionError(long numError) throws TrException
    {
        try 
        {
            obtenerConexion();
            TrErrorDAO errorDAO = new TrErrorDAO(conexion);
            return errorDAO.gestionError(numError);
        }
        finally 
        {
            devolverConexion();
        }
    }

    /**
     * Comprueba si el sistema existe
     * 
     * @param idSistema
     * <em>TpoPK</em> código del sistema al que se quiere acceder
     * 
     * @return
     * <em>boolean</em> Si el sistema existe o no
     */
    protected final boolean comprobarSistema(TpoPK idSistema) throws TrException
    {
        if (conexion == null)
        {
            throw new TrException("Se ha perdido la conexión");
        }
    
    
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal stma = null;
        
        String methodName = "comprobarSistema(TpoPK)";
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer();
            sb.append("Parámetros :: ");
            sb.append("idSistema : ").append(idSistema);
            log.info(sb.toString(), methodName);
        }
    
        try
        {
            Connection conn = obtenerConexion();
            StringBuffer query = new StringBuffer("SELECT X_STMA ");
            query.append("FROM GN_SISTEMAS ");
            query.append("WHERE X_STMA=?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, idSistema.getPkVal());
    
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
    
            if (rs.next())
            {
                stma = rs.getBigDecimal(1);
            }
            rs.close();
            pstmt.close();
    
            if ( stma == null)
            {
                // An unknown system uses the same code that estableceParametros uses for a null
                // key.
                throw gestionError(-20999L);
            }
        }
        catch (SQLException ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            
            throw new TrException(ex.getMessage(), ex);
        }
        finally 
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
    
        return true;
    }

    /**
     * Comprueba si el expediente existe y está archivado.
     * 
     * @param idExpediente
     * <em>TpoPK</em> código del expediente
     * @param archivado
     * <em>String</em> S si lo busca archivado, N si no lo busca archivado o null si no 
     * condiciona la búsqueda
     * 
     * @return
     * <em>boolean</em> indica si se ha podido conectar de forma correcta o no
     */
    protected final boolean comprobarExpediente(TpoPK idExpediente, String archivado) throws TrException
    {
        if (conexion == null)
        {
            throw new TrException("Se ha perdido la conexión");
        }
    
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal exp = null;
        Timestamp fechaArch = null;
        boolean exito = false;
    
        try
        {
            Connection conn = obtenerConexion();
            if (idExpediente == null)
            {
                idExpediente = new TpoPK();
            }
    
            pstmt = conn.prepareStatement("SELECT X_EXPE, F_ARCHIVO  FROM TR_EXPEDIENTES WHERE X_EXPE=?");
            pstmt.setBigDecimal(1, idExpediente.getPkVal());
            rs = pstmt.executeQuery();
            if (rs.next()) 
            {
                exp = rs.getBigDecimal("X_EXPE");
                fechaArch = rs.getTimestamp("F_ARCHIVO");
            }
            rs.close();
            pstmt.close();
            
            // An existing case file passes with archivado null. "S" requires F_ARCHIVO to be set
            // and "N" requires it to be unset. Any other value returns false without an error.
            if (exp == null)
            {
                throw gestionError(-20001L);
            }
            else if (archivado == null)
            {
                exito = true;
            }
            else if (archivado.equalsIgnoreCase("S")) 
            {
                if (fechaArch == null) 
                {
                    throw gestionError(-20142L);
                }
                exito = true;
            }
            else if (archivado.equalsIgnoreCase("N"))
            {
                if (fechaArch != null) 
                {
                    throw gestionError(-20132L);
                }
                exito = true;
            }
    
        }
        catch (SQLException ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            
            throw new TrException(ex.getMessage(), ex);
        }
        finally 
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
    
        return exito;
    }

    /**
     * Obtiene el sistema por defecto.
     * 
     * @return
     * TpoPK código del sistema por defecto
     */
    protected final TpoPK getSistemaPorDefecto()
    {
        if (conexion == null)
        {
            // Never returns null. An empty TpoPK stands for no connection, a missing constant or
            // system, or a failed query.
            return new TpoPK();
        }
    
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        TpoPK idStma = new TpoPK();
        // The default system is named by the constant TRSTMA and then looked up by its code.
        // getGnFuValor obtains and returns the connection on its own, before this method does.
        String stmaPorDefecto = getGnFuValor("TRSTMA");
    
        String methodName = "getSistemaPorDefecto()";
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            log.info("Después de ejecutar getGnFuValor(\"TRSTMA\")", methodName);
        }
    
        try
        {
            Connection conn = obtenerConexion();
            StringBuffer query = new StringBuffer("SELECT X_STMA FROM GN_SISTEMAS WHERE C_SISTEMA = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setString(1, stmaPorDefecto);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            if (rs.next())
                idStma.setPkVal(rs.getBigDecimal(1));
            rs.close();
            pstmt.close();
        }
        catch (Exception ex)
        {
            // Errors are only logged, so callers see an empty key rather than an exception.
            if (log.isErrorEnabled())
                log.error(ex);
            ex.printStackTrace();
        }
        finally 
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
    
        if (log.isInfoEnabled())
            log.info("return " + idStma, methodName);
    
        return idStma;
    }

    /**
     * Obtiene el valor del código deseado.
     * 
     * @param cod
     * <em>String</em> código de la constante
     * @return
     * <em>String</em> valor de la constante
     */
    private String getGnFuValor(String cod)
    {
        if (conexion == null)
        {
            // null covers a missing connection, a missing constant and a failed query alike.
            return null;
        }
    
        String valor = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
    
        String methodName = "getGnFuValor(String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName, methodName);
    
        try
        {
            Connection conn = obtenerConexion();
            StringBuffer query = new StringBuffer("SELECT V_CONSTANTE ");
            query.append("FROM GN_CONSTANTES ");
            query.append("WHERE C_CONSTANTE = ?");
    
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setString(1, cod);
    
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
    
            if (rs.next())
                valor = rs.getString(1);
            rs.close();
            pstmt.close();
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            ex.printStackTrace();
        }
        finally 
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
    
        if (log.isInfoEnabled())
            log.info("return " + valor, methodName);
        
        return valor;
    }

    /**
     * Establece un usuario diferente del usuario que se está conectado al sistema para poder
     * realizar operaciones con él. Un usuario administrador podrá usar este método.
     * 
     * @param usuario
     * <em>String</em> usuario que utilizará el sistema
     */
    public void establecerUsuarioSistema(String usuario) throws TrException
    {
        if (conexion == null)
        {
            throw new TrException("Se ha perdido la conexión");
        }
    
        // The previous user and role are kept so that a failed check leaves the session as it was.
        String userAux = strUsuario;
        String rolAux = strRol;
        
        try
        {
            obtenerConexion();
            strUsuario = usuario;
            // Clearing the cached role stops comprobarRoles from passing the new user on the
            // previous user's role.
            strRol = null;
            comprobarRoles(ROL_TR_R_USUARIO);
        }
        catch (TrException ex) 
        {
            strUsuario = userAux;
            strRol = rolAux;
            throw new TrException("Error al establecer Usuario: " + ex.getMessage(), ex);
        }
        catch (Exception ex)
        {
            strUsuario = userAux;
            strRol = rolAux;
            throw new TrException("Error al establecer Usuario: " + ex.getMessage());
        }
        finally 
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene el usuario con el que se ha establecido la sesión y su rol.
     * 
     * @param rol
     * <em>TpoString</em> rol del usuario si se establece un usuario con 
     * <a href="#establecerUsuarioSistema">establecerUsuarioSistema</a>, 
     * TR_R_USUARIO si no se establece un usuario con esa función y el
     * usuario no es administrador o TR_R_ADMINISTRADOR si es un administrador
     * 
     * @return
     * <em>String</em> código del usuario con el que se ha establecido la sesion
     */
    public String obtenerUsuarioSistema(TpoString rol)
    {
        // rol may be null when only the user is wanted. strRol stays null until a role check
        // succeeds.
        if (rol != null) rol.setStrVal(strRol);
    
        return strUsuario;
    }

    /**
     * Obtiene el usuario de la conexión.
     * 
     * @return
     * <em>String</em> usuario de la conexión
     */
    protected final String obtenerUsuarioConexion()
    {
        String methodName = "obtenerUsuarioConexion()";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName, methodName);
    
        try
        {
            if (conexion == null)
            {
                return null;
            }
        
            Connection conn = obtenerConexion();
            String user = "";
            String nombreCompleto = conn.getMetaData().getUserName();
            // Se descarta la parte a partir de '@'
            if (nombreCompleto.indexOf("@") > -1)
            {
                // For example, "APP@BD" becomes "APP".
                user = nombreCompleto.substring(0, nombreCompleto.indexOf("@"));
            }
            else
            {
                user = nombreCompleto;
            }
    
            if (log.isInfoEnabled())
                log.info("return " + user, methodName);
            
            return user;
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            // Any failure, including a missing user name, yields null rather than an exception.
            return null;
        }
        finally 
        {
            devolverConexion();
        }
    }

    /**
     * Comprueba si el sistema existe y si es correcto lo almacena en la variable idSistema.
     * 
     * @param idStma
     * <em>TpoPK</em> código del sistema introducido por el usuario
     */
    protected final void estableceParametros(TpoPK idStma) throws TrException
    {
        String methodName = "estableceParametros(TpoPK)";
    
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer();
            sb.append("Parámetros :: ");
            sb.append("idStma : ").append(idStma);
            log.info(sb.toString(), methodName);
        }
    
        // idStma must not be null. A null key is reported as -20999, the same code as an unknown
        // system. idSistema is replaced only after comprobarSistema succeeds.
        if (idStma.getPkVal() != null)
        {
            comprobarSistema(idStma);
            idSistema = idStma;
        }
        else
        {
            throw gestionError(-20999L);
        }
    }
    
    /**
     * Si se está usando pool devuelve la conexión que se está usando. Si hay una
     * conexión abierta la devuelve sino obtiene una del pool
     * 
     * 
     * @return <em>Connection</em> devuelve la conexión obtenida
     * @throws TrException Lanza una excepción si se produce algún error al obtener la conexión
     */
    protected synchronized Connection obtenerConexion() throws TrException
    {
        // With a fixed connection, a new one is acquired only while the current one is null.
        // Without a fixed connection, the check runs on every call. When usaPool is true, conexion
        // must already be set, since it is dereferenced here.
        if (usaPool && (!conexionFija || (conexionFija && conexion.getConexion() == null)))
        {
            // The counter rises before the open-connection check, so a call that finds the
            // connection already open still counts and must still be returned.
            contadorConexiones++;
            if (!conexion.hayConexion())
            {
                log.debug("Obtenemos la conexión, el api está usando pool sin conexión fija");
                if (conexionDatasource)
                {
                    log.debug("Obtenemos la conexión desde el datasource " + strPerfil);
                    // Datasource credentials are passed only when both user and password are set;
                    // otherwise the profile alone decides.
                    if (usuarioConexion != null && claveConexion != null)
                        conexion.establecerPooledConexion(strPerfil, usuarioConexion, claveConexion);
                    else
                        conexion.establecerPooledConexion(strPerfil);    
                }
                else
                {
                    log.debug("Obtenemos la conexión con pool usando properties " + conexion.getParametrosConexion().getPerfilConexion());
                    conexion.establecerConexion(conexion.getParametrosConexion());
                }
            }
        }
    
        // Without a pool nothing is counted or acquired; the connection currently held is returned
        // as is.
        return conexion.getConexion();
    }
    
    /**
     * Cierra aquellas conexiones que han sido obtenidas cuando se usa pool, 
     * no se deberían de cerrar aquellas que no se han obtenido con un obtenerConexion
     * 
     */
    protected synchronized void devolverConexion()
    {
        devolverConexion(false);
    }
    
    /**
     * Cierra aquellas conexiones que han sido obtenidas cuando se usa pool, 
     * no se deberían de cerrar aquellas que no se han obtenido con un obtenerConexion
     * 
     * 
     * @param forzarCerrado <em>boolean</em> Fuerza a que se cierre la conexión 
     */
    protected synchronized void devolverConexion(boolean forzarCerrado)
    {
        // Only a pooled connection that is not fixed is reference-counted. Each obtenerConexion
        // adds one and each devolverConexion takes one away. Nested calls, such as comprobarRoles
        // calling getSistemaPorDefecto, which calls getGnFuValor, therefore keep the outer
        // connection open until the outermost call returns. Every obtenerConexion must be paired
        // with a devolverConexion in a finally block, or the count never drops to zero.
        if (usaPool && !conexionFija)
        {
            contadorConexiones--;
            
            // At zero, or when forced, the work is committed before the connection is killed, so
            // in this mode each outermost API call ends its own transaction. The counter is reset
            // so that a forced close with three calls still open leaves 0, not 2.
            if (contadorConexiones == 0 || forzarCerrado)
            {
                log.debug("Devolvemos la conexión, el api está usando pool sin conexión fija");
                contadorConexiones = 0;
                conexion.commit();
                conexion.kill();                
            }            
        }
    }
    
    /**
     * Sirve para mantener la conexión abierta o cerrar la conexión una vez procesado cada uno
     * de los métodos de TrAPI. En caso que la conexión se mantenga abierta no hace falta obtener
     * conexión previamente ya que al cerrarla no se cerrará si no que se mantendrá activa. Solo
     * tiene efecto cuando el ApI está configurando para usar pool
     * 
     * @param fija Indica si la conexión se mantendrá fija o no
     */
    public synchronized void establecerConexionFija(boolean fija)
    {
        try
        {
            if (usaPool)
            {
                // The flag is changed before obtenerConexion, so the obtain and return pair below
                // runs under the new mode.
                conexionFija = fija;            
            }
            else
            {
                // Without a pool the flag stays as it was and this warning is the only effect.
                log.warn("establecerConexionFija: Este método no tiene efecto ya que no se está usando un datasource o el properties de conexión tiene la propiedad usaPool a false o no existe");
            }
                
            obtenerConexion();
        }
        catch (Exception e)
        {
            log.error(e.getMessage());
        }
        finally 
        {
            // When switching to non-fixed, the forced return commits and kills the open
            // connection. When fixed, devolverConexion does nothing, so the connection stays open.
            devolverConexion(!fija);
        }
    }
    
    /**
     * Obtiene el estado de la conexión fija
     * 
     * @return <em>boolean</em> Indica si la conexión está fija o no
     */
    public synchronized boolean obtenerEstadoConexionFija()
    {
        return conexionFija;
    }

    /**
     * Igual que {@code obtenerEstadoConexionFija()}
     */
    public boolean isConexionFija()
    {
        return obtenerEstadoConexionFija();        
    }
    
    public void setConexionFija(boolean cnxFija)
    {
        establecerConexionFija(cnxFija);
    }
    
    /**
     * @param usuarioConexion El usuario utilizado para obtener la conexión desde el data source
     */
    public void setUsuarioConexion(String usuarioConexion)
    {
        this.usuarioConexion = usuarioConexion;
    }
    
    /**
     * @param claveConexion La clave utilizado para obtener la conexión desde el data source
     */
    public void setClaveConexion(String claveConexion)
    {
        this.claveConexion = claveConexion;
    }
    
    /**
     * @return <em>boolean</em> Indica si la conexión está realizada desde un datasource
     */
    public boolean isConexionDatasource()
    {
        return conexionDatasource;
    }
    
    /**
     * @param conexionDatasource Determina si la conexión está realizada por Datasource
     */
    public void setConexionDatasource(boolean conexionDatasource)
    {
        this.conexionDatasource = conexionDatasource;
    }
    
    /**
     * Se establece el usaPool.
     * @param usaPool
     */
    public void setUsaPool(boolean usaPool)
    {
        this. usaPool = usaPool;
    }
}
