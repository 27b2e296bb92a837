package ralreria.bd.trapi.trapiui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;

import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.sql.OperadorOrderBy;
import ralreria.bd.trapi.trapiui.tpo.TrTipoRelacion;
import ralreria.bd.trapi.trapiui.tpo.dao.TrExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrExpedienteDAOOra;
import ralreria.bd.trapi.trapiui.tpo.dao.TrExploradorDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrInteresadoDAOOra;
import ralreria.bd.trapi.trapiui.tpo.dao.TrRelacionExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTareaDocumentoExpDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrUsuarioAsignadoDAO;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Map;
import java.util.Properties;

import ralreria.bd.Campo;
import ralreria.bd.ConexionRalreria;
import ralreria.bd.CreadorConexionRalreria;
import ralreria.bd.sql.ClausulaExclusion;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoBoolean;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.trapiui.tpo.TrAccionDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrAccionDocumentoPortafirmas;
import ralreria.bd.trapi.trapiui.tpo.TrAccionTransicion;
import ralreria.bd.trapi.trapiui.tpo.TrAvisoCaducidad;
import ralreria.bd.trapi.trapiui.tpo.TrBloque;
import ralreria.bd.trapi.trapiui.tpo.TrBloquePermitido;
import ralreria.bd.trapi.trapiui.tpo.TrCaducidad;
import ralreria.bd.trapi.trapiui.tpo.TrCaducidadExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrCambioProcedimientoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrComponente;
import ralreria.bd.trapi.trapiui.tpo.TrCondicionAccionAviso;
import ralreria.bd.trapi.trapiui.tpo.TrCondicionDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrCondicionTransicion;
import ralreria.bd.trapi.trapiui.tpo.TrConstante;
import ralreria.bd.trapi.trapiui.tpo.TrConstanteGn;
import ralreria.bd.trapi.trapiui.tpo.TrDatoComponente;
import ralreria.bd.trapi.trapiui.tpo.TrDatosContacto;
import ralreria.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.trapiui.tpo.TrDocMultiple;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoPermitido;
import ralreria.bd.trapi.trapiui.tpo.TrEmpleado;
import ralreria.bd.trapi.trapiui.tpo.TrEnviarA;
import ralreria.bd.trapi.trapiui.tpo.TrEvolucionExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrExpedienteCaducado;
import ralreria.bd.trapi.trapiui.tpo.TrExplorador;
import ralreria.bd.trapi.trapiui.tpo.TrFase;
import ralreria.bd.trapi.trapiui.tpo.TrFaseActualExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFaseExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFirmaDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFirmante;
import ralreria.bd.trapi.trapiui.tpo.TrFirmanteTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrIndicacionFicha;
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrMensaje;
import ralreria.bd.trapi.trapiui.tpo.TrMensajeCondicionAccion;
import ralreria.bd.trapi.trapiui.tpo.TrModificacionCaducidadExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrMunicipio;
import ralreria.bd.trapi.trapiui.tpo.TrNotificacionInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrPais;
import ralreria.bd.trapi.trapiui.tpo.TrParametroBloque;
import ralreria.bd.trapi.trapiui.tpo.TrParrafo;
import ralreria.bd.trapi.trapiui.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrPerfilUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrPeticionEliminada;
import ralreria.bd.trapi.trapiui.tpo.TrProvincia;
import ralreria.bd.trapi.trapiui.tpo.TrPtoTrabOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrPuestoTrabajo;
import ralreria.bd.trapi.trapiui.tpo.TrRazonInteres;
import ralreria.bd.trapi.trapiui.tpo.TrRegistroDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionDefinida;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.bd.trapi.trapiui.tpo.TrTareaExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrTareaPermitida;
import ralreria.bd.trapi.trapiui.tpo.TrTextoDisposicion;
import ralreria.bd.trapi.trapiui.tpo.TrTipoActo;
import ralreria.bd.trapi.trapiui.tpo.TrTipoContacto;
import ralreria.bd.trapi.trapiui.tpo.TrTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrTipoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrTipoIdentificador;
import ralreria.bd.trapi.trapiui.tpo.TrTipoOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrTipoOrganizacion;
import ralreria.bd.trapi.trapiui.tpo.TrTipoParrafo;
import ralreria.bd.trapi.trapiui.tpo.TrTipoVia;
import ralreria.bd.trapi.trapiui.tpo.TrTransicion;
import ralreria.bd.trapi.trapiui.tpo.TrTransicionDefProcedimiento;
import ralreria.bd.trapi.trapiui.tpo.TrUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrUsuarioAsignado;
import ralreria.bd.trapi.trapiui.tpo.TrUsuarioPerfilUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrValorParametro;
import ralreria.bd.trapi.trapiui.tpo.TrVariable;
import ralreria.bd.trapi.trapiui.tpo.TrVariableDocExp;
import ralreria.bd.trapi.trapiui.tpo.TrVersionDefProcedimiento;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.trapi.TrAPIImpl;
import ralreria.bd.trapi.trapiui.tpo.dao.TrComponenteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrConstanteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrConstanteGnDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrDatoComponenteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrDefProcedimientoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrDocumentoExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrEmpleadoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrIndicacionFichaDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrInteresadoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrMensajeDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrMunicipioDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrOrganismoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrPaisDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrParrafoDocExpDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrPerfilUsuarioDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrProvinciaDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrPtoTrabOrganismoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrPuestoTrabajoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrRazonInteresDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrSistemaDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoActoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoContactoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoDocumentoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoIdentificadorDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoOrganismoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoOrganizacionDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoParrafoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoViaDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrUsuarioDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrUsuarioPerfilUsuarioDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrVersionDefProcedimientoDAO;
import ralreria.bd.trapi.trapiui.tpo.editor.TrTipoParrafoEditor;
import ralreria.exception.TrException;
import ralreria.util.FormatoFecha;

/**
 * Implementación genérica del API de tramitación para las aplicaciones cliente (TrAPIUI).
 * <p>
 * Une la gestión de sesión de {@link TrAPIImpl} (conexión, pool, roles, sistema, commit y
 * rollback) con las operaciones de TrAPIUI, que se realizan a través de los DAO de
 * <code>ralreria.bd.trapi.trapiui.tpo.dao</code>. Las subclases por base de datos
 * (TrAPIUIOraImpl, TrAPIUIPostgreSQLImpl, TrAPIUIMySQLImpl) fijan el tipo de acceso y redefinen
 * las operaciones que dependen del gestor. Se obtiene mediante {@link TrAPIUIFactory}.
 * <p>
 * Orden del fichero: atributos, constructores, establecimiento de la conexión, comprobaciones y
 * utilidades protegidas comunes, y después una sección por área (S, L, E, T, C, K, D, F, I, M);
 * las utilidades protegidas propias de un área están al principio de su sección.
 */
public class TrAPIUIImpl extends TrAPIImpl implements TrAPIUI, Serializable
{
    private static final long serialVersionUID = -1638460125742264407L;

    /**
     * <em>String</em> usuario con el que se obtiene la conexión (lo asigna TrAPIUIFactory); se
     * traslada a TrAPIImpl al establecer la conexión
     */
    String usuarioConexion = null;

    /**
     * <em>String</em> clave con la que se obtiene la conexión (la asigna TrAPIUIFactory); se
     * traslada a TrAPIImpl al establecer la conexión
     */
    String claveConexion = null;

    /**
     * <em>boolean</em> indica si la conexión se obtiene de un datasource (lo asigna
     * TrAPIUIFactory); se traslada a TrAPIImpl al establecer la conexión
     */
    boolean conexionDatasource = false;

    /**
     * <em>String</em> "S" si se comprueban los permisos de los perfiles del usuario sobre los
     * documentos de expediente, "N" si sólo se comprueba que no estén bloqueados
     */
    protected String comprobarPermisos = "S";

    /**
     * <em>TpoPK</em> sistema establecido en la sesión (el mismo que guarda TrAPIImpl)
     */
    protected TpoPK idSistema = null;

    /**
     * <em>String</em> formato de las fechas (máscara de TO_DATE) con el que se presentan y leen
     * los valores de tipo fecha de variables y parámetros
     */
    protected String formatoFecha = FormatoFecha.DD_MM_YYYY_HH24_MI_SS;

    /**
     * <em>String</em> URL del servidor de informes establecida con establecerConfiguracionSistema
     */
    protected String urlReport = null;

    /**
     * <em>String</em> cadena de conexión del servidor de informes establecida con
     * establecerConfiguracionSistema
     */
    protected String conexionReport = null;

    /**
     * Constructor por defecto: usa el perfil por defecto.
     */
    public TrAPIUIImpl()
    {
        super();
    }

    /**
     * Constructor con un perfil.
     * 
     * @param perfil
     * <em>String</em> perfil de conexión
     */
    public TrAPIUIImpl(String perfil)
    {
        super();
        strPerfil = perfil;
    }

    /**
     * Realiza la conexión con el perfil establecido.
     * 
     * @param stma
     * <em>String</em> código del sistema (GN_SISTEMAS.C_SISTEMA); null para el sistema por defecto
     * @return true si se establece la conexión, si no false
     */
    public boolean establecerConexion(String stma)
    {
        try
        {
            trasladarDatosConexion();
            CreadorConexionRalreria.setTipoAcceso(getTipoAcceso());
            conexion = (ConexionRalreria) CreadorConexionRalreria.creaConexion(strPerfil);
            return iniciarSesion(stma, false);
        }
        catch (Exception ex)
        {
            log.error(ex);
            return false;
        }
    }

    /**
     * Realiza la conexión con el perfil establecido y el usuario y la clave indicados.
     * 
     * @param strUsr
     * <em>String</em> usuario de la base de datos
     * @param strPwd
     * <em>String</em> clave del usuario
     * @param stma
     * <em>String</em> código del sistema; null para el sistema por defecto
     * @return true si se establece la conexión, si no false
     */
    public boolean establecerConexion(String strUsr, String strPwd, String stma)
    {
        try
        {
            trasladarDatosConexion();
            CreadorConexionRalreria.setTipoAcceso(getTipoAcceso());
            conexion = (ConexionRalreria) CreadorConexionRalreria.creaConexion(strUsr, strPwd, strPerfil);
            return iniciarSesion(stma, false);
        }
        catch (Exception ex)
        {
            log.error(ex);
            return false;
        }
    }

    /**
     * Realiza la conexión con los datos de un properties (las mismas claves que el perfil).
     * 
     * @param properties
     * <em>Properties</em> datos de la conexión
     * @param stma
     * <em>String</em> código del sistema; null para el sistema por defecto
     * @return true si se establece la conexión, si no false
     */
    public boolean establecerConexion(Properties properties, String stma)
    {
        try
        {
            trasladarDatosConexion();
            CreadorConexionRalreria.setTipoAcceso(getTipoAcceso());
            conexion = (ConexionRalreria) CreadorConexionRalreria.creaConexion(properties);
            return iniciarSesion(stma, false);
        }
        catch (Exception ex)
        {
            log.error(ex);
            return false;
        }
    }

    /**
     * Se conecta a través del pool (datasource) del perfil indicado.
     * 
     * @param perfil
     * <em>String</em> nombre del perfil (datasource)
     * @param stma
     * <em>String</em> código del sistema; null para el sistema por defecto
     * @return true si la conexión se realizó con éxito, false si ha habido algún error
     */
    protected boolean establecerPooledConexion(String perfil, String stma)
    {
        try
        {
            trasladarDatosConexion();
            CreadorConexionRalreria.setTipoAcceso(getTipoAcceso());
            conexion = (ConexionRalreria) CreadorConexionRalreria.creaPooledConexion(perfil);
            return iniciarSesion(stma, true);
        }
        catch (Exception ex)
        {
            log.error(ex);
            return false;
        }
    }

    /**
     * Se conecta a través del pool (datasource) del perfil indicado con el usuario y la clave
     * indicados.
     * 
     * @param perfil
     * <em>String</em> nombre del perfil (datasource)
     * @param strUsr
     * <em>String</em> usuario
     * @param strPwd
     * <em>String</em> clave
     * @param stma
     * <em>String</em> código del sistema; null para el sistema por defecto
     * @return true si la conexión se realizó con éxito, false si ha habido algún error
     */
    protected boolean establecerPooledConexion(String perfil, String strUsr, String strPwd, String stma)
    {
        try
        {
            trasladarDatosConexion();
            CreadorConexionRalreria.setTipoAcceso(getTipoAcceso());
            conexion = (ConexionRalreria) CreadorConexionRalreria.creaPooledConexion(perfil, strUsr, strPwd);
            return iniciarSesion(stma, true);
        }
        catch (Exception ex)
        {
            log.error(ex);
            return false;
        }
    }

    /**
     * Pasa a TrAPIImpl el usuario, la clave y el uso de datasource que TrAPIUIFactory ha
     * asignado a esta instancia, para que obtenerConexion los use al reabrir la conexión.
     */
    private void trasladarDatosConexion()
    {
        setUsuarioConexion(usuarioConexion);
        setClaveConexion(claveConexion);
        setConexionDatasource(conexionDatasource);
    }

    /**
     * Completa el establecimiento de la conexión: uso de pool, usuario de la conexión y sistema
     * (el indicado por su código o el sistema por defecto, constante TRSTMA).
     * 
     * @param stma
     * <em>String</em> código del sistema o null
     * @param pooled
     * <em>boolean</em> si la conexión se ha obtenido de un pool
     * @return false si no hay conexión
     */
    private boolean iniciarSesion(String stma, boolean pooled) throws TrException
    {
        if (conexion == null)
            return false;

        if (pooled || conexionDatasource)
        {
            usaPool = true;
        }
        else
        {
            // Sin pool la conexión se mantiene abierta durante toda la sesión.
            usaPool = conexion.getParametrosConexion().isUsaPool();
            establecerConexionFija(!usaPool);
        }

        strUsuario = obtenerUsuarioConexion();

        TpoPK idStma = null;
        if (stma == null)
        {
            idStma = getSistemaPorDefecto();
        }
        else
        {
            try
            {
                obtenerConexion();
                idStma = new TrSistemaDAO(conexion).obtenerSistemaPorDefecto(stma);
            }
            finally
            {
                devolverConexion();
            }
        }
        estableceParametros(idStma);
        idSistema = idStma;
        return true;
    }

    /**
     * Indica si el usuario de la sesión tiene el rol de administrador.
     * 
     * @return
     * <em>boolean</em> true si es administrador
     */
    protected boolean esAdministrador()
    {
        TpoString rol = new TpoString();
        obtenerUsuarioSistema(rol);
        return ROL_TR_R_ADMINISTRADOR.equals(rol.getStrVal());
    }

    /**
     * Añade a una cláusula where la condición campo = id, si id tiene valor.
     * 
     * @return la cláusula where que incluye la condición (la original si id es null)
     */
    protected ClausulaWhere anadirCondicion(ClausulaWhere where, Campo campo, TpoPK id)
    {
        if (id == null || id.getPkVal() == null)
            return where;
        ClausulaWhere nuevoWhere = new ClausulaWhere();
        nuevoWhere.addExpresion(campo, OperadorWhere.OP_IGUAL, id.getPkVal().toString());
        if (where != null && where.obtenerNumExpresiones() > 0)
            nuevoWhere.addExpresion(where);
        return nuevoWhere;
    }

    /**
     * Comprueba que el documento de expediente existe y su expediente está o no archivado.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param archivado
     * <em>String</em> "S" si el expediente debe estar archivado, "N" si no, null si no se comprueba
     * @return true si se cumple; si no lanza la excepción correspondiente
     */
    protected boolean comprobarDocExp(TpoPK idDocExp, String archivado) throws TrException
    {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        try
        {
            obtenerConexion();
            return new TrDocumentoExpedienteDAO(conexion).comprobarDocExp(idDocExp, archivado);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Comprueba que el usuario tiene el permiso indicado sobre el documento de expediente.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param quePermiso
     * <em>String</em> tipo de permiso requerido
     * @param noEsDelTipo
     * <em>String</em> tipo de inclusión con el que se deniega el permiso
     * @param estadoTerminado
     * <em>String</em> comprobar los estados terminado y enviado
     */
    protected void comprobarPermisosDoc(TpoPK idDocExp, String quePermiso, String noEsDelTipo, String estadoTerminado)
            throws TrException
    {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        try
        {
            obtenerConexion();
            new TrDocumentoExpedienteDAO(conexion).comprobarPermisosDoc(idDocExp, quePermiso, noEsDelTipo,
                    estadoTerminado, esAdministrador(), strUsuario);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Comprueba que no se deniega la acción sobre el documento de expediente (sin comprobar los
     * permisos de los perfiles).
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param noEsDelTipo
     * <em>String</em> tipo de inclusión con el que se deniega el permiso
     * @param estadoTerminado
     * <em>String</em> comprobar los estados terminado y enviado
     */
    protected void comprobarNoPermisosDoc(TpoPK idDocExp, String noEsDelTipo, String estadoTerminado)
            throws TrException
    {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        try
        {
            obtenerConexion();
            new TrDocumentoExpedienteDAO(conexion).comprobarNoPermisosDoc(idDocExp, noEsDelTipo, estadoTerminado,
                    esAdministrador(), strUsuario);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Comprueba que el interesado existe.
     * 
     * @param idInteresado
     * <em>TpoPK</em> interesado
     * @return true si existe; si no lanza el error -20126 (parámetro no correcto)
     */
    protected boolean comprobarInteresado(TpoPK idInteresado) throws TrException
    {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        try
        {
            obtenerConexion();
            if (!new TrInteresadoDAO(conexion).existeInteresado(idInteresado, null))
                throw gestionError(-20126L);
            return true;
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Desplaza los párrafos del documento destino para dejar hueco a los del documento origen a
     * partir del orden indicado.
     */
    protected void desplazarParrafos(TpoPK idDocExpOrig, TpoPK idDocExpDest, long ordenParrafoInicio)
            throws TrException
    {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        try
        {
            obtenerConexion();
            new TrParrafoDocExpDAO(conexion).desplazarParrafos(idDocExpOrig, idDocExpDest, ordenParrafoInicio);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene el siguiente valor de una secuencia.
     * 
     * @param secuencia
     * <em>String</em> nombre de la secuencia
     * @return
     * <em>BigDecimal</em> valor obtenido
     */
    protected BigDecimal obtenerValorSecuencia(String secuencia) throws TrException
    {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        try
        {
            obtenerConexion();
            return conexion.obtenerValorSecuencia(secuencia);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Envía un mensaje del sistema (TR_SIM) a un usuario, dentro de la transacción en curso.
     * 
     * @param texto
     * <em>String</em> texto del mensaje
     * @param tipo
     * <em>String</em> prioridad ("A", "M", "B")
     * @param usuario
     * <em>String</em> usuario destinatario
     * @param idExp
     * <em>TpoPK</em> expediente al que se refiere (puede ser null)
     */
    protected void enviarMensajeStma(String texto, String tipo, String usuario, TpoPK idExp) throws TrException
    {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        try
        {
            obtenerConexion();
            new TrMensajeDAO(conexion).enviarMensajeStma(texto, tipo, usuario, idExp);
        }
        finally
        {
            devolverConexion();
        }
    }

    // ===== Área S: Sesión, conexión, usuario y sistema =====

    // Heredados de TrAPIImpl: setAutoCommit, getAutoCommit, commit, rollback, cerrarSesion(),
    // cerrarSesion(boolean), hayConexion, establecerConexionFija, setConexionFija,
    // isConexionFija, obtenerEstadoConexionFija, establecerUsuarioSistema y
    // obtenerUsuarioSistema(TpoString).

    /**
     * Establece el sistema con el que se trabaja y la configuración del servidor de informes.
     * 
     * @param report
     * <em>String</em> URL del servidor de informes
     * @param conexionReport
     * <em>String</em> cadena de conexión del servidor de informes
     * @param idStma
     * <em>TpoPK</em> sistema; si no existe se lanza el error -20999
     */
    public void establecerConfiguracionSistema(String report, String conexionReport, TpoPK idStma) throws TrException
    {
        String methodName = "establecerConfiguracionSistema(String, String, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idStma : " + idStma, methodName);

        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        if (idStma == null)
            throw gestionError(-20999L);

        estableceParametros(idStma);
        idSistema = idStma;
        this.urlReport = report;
        this.conexionReport = conexionReport;
    }

    /**
     * Obtiene el formato de fecha de la sesión.
     * 
     * @return
     * <em>String</em> máscara de fecha (por ejemplo DD/MM/YYYY HH24:MI:SS)
     */
    public String obtenerFormatoFecha()
    {
        return formatoFecha;
    }

    /**
     * Obtiene el texto de un error (TR_ERRORES).
     * 
     * @param numError
     * <em>long</em> código del error
     * @return
     * <em>String</em> texto del error, null si no está registrado
     */
    public String obtenerMensajeError(long numError) throws TrException
    {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        return gestionError(numError).getMessage();
    }

    /**
     * Obtiene los datos del sistema establecido en la sesión.
     * 
     * @return
     * <em>TrSistema</em> sistema establecido, null si no hay ninguno
     */
    public TrSistema obtenerSistemaEstablecido() throws TrException
    {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        if (idSistema == null)
            return null;
        try
        {
            obtenerConexion();
            TrSistema[] sistemas = new TrSistemaDAO(conexion).obtenerSistema(idSistema, null, null);
            return (sistemas != null && sistemas.length > 0) ? sistemas[0] : null;
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene el usuario con el que se ha establecido la sesión.
     * 
     * @return
     * <em>String</em> código del usuario
     */
    public String obtenerUsuarioSistema()
    {
        return strUsuario;
    }

    // ===== Área L: Catálogos y listas de consulta =====

    /**
     * Obtiene los componentes (TR_COMPONENTES).
     */
    public TrComponente[] obtenerComponentes(TpoPK idComponente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrComponenteDAO(conexion).obtenerComponente(idComponente, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene las constantes de un sistema (TR_CONSTANTES).
     */
    public TrConstante[] obtenerConstantes(TpoPK idSistema, String idConstante, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrConstanteDAO(conexion).obtenerConstante(idSistema, idConstante, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene las constantes generales (GN_CONSTANTES).
     */
    public TrConstanteGn[] obtenerConstantesGenerales(String idConstanteGn, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrConstanteGnDAO(conexion).obtenerConstanteGn(idConstanteGn, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los datos de configuración de los componentes (TR_DATOS_COMPONENTE).
     */
    public TrDatoComponente[] obtenerDatosComponente(TpoPK idDatoComponente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrDatoComponenteDAO(conexion).obtenerDatoComponente(idDatoComponente, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene las definiciones de procedimiento del sistema indicado (de todos si es null).
     */
    public TrDefProcedimiento[] obtenerDefProcedimientosDefinidos(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrDefProcedimientoDAO(conexion).obtenerDefProcedimientosDefinidos(idSistema, where, orderBy, getSistemaPorDefecto());
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los empleados (usuario, organismo y puesto de trabajo).
     */
    public TrEmpleado[] obtenerEmpleados(String usuario, TpoPK idOrganismo, String idPtoTrab, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrEmpleadoDAO(conexion).obtenerEmpleado(usuario, idOrganismo, idPtoTrab, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene las indicaciones de la ficha de una definición de procedimiento.
     */
    public TrIndicacionFicha[] obtenerIndicacionesFichaProcedimiento(TpoPK idDefProcedimiento, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrIndicacionFichaDAO(conexion).obtenerIndicacionFicha(idDefProcedimiento, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los municipios.
     */
    public TrMunicipio[] obtenerMunicipios(String municipio, String provincia, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrMunicipioDAO(conexion).obtenerMunicipio(municipio, provincia, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los organismos (GN_UNI_ORG).
     */
    public TrOrganismo[] obtenerOrganismos(TpoPK idOrganismo, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrOrganismoDAO(conexion).obtenerOrganismo(idOrganismo, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los países.
     */
    public TrPais[] obtenerPaises(String idPais, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrPaisDAO(conexion).obtenerPais(idPais, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los perfiles de usuario del sistema indicado (de todos si es null).
     */
    public TrPerfilUsuario[] obtenerPerfiles(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrPerfilUsuarioDAO(conexion).obtenerPerfilUsuario(null, anadirCondicion(where, TrPerfilUsuario.CAMPO_REFSTMA, idSistema), orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene la asignación de usuarios a perfiles de usuario.
     */
    public TrUsuarioPerfilUsuario[] obtenerPerfilesUsuario(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrUsuarioPerfilUsuarioDAO(conexion).obtenerUsuarioPerfilUsuario(where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los perfiles de usuario asignados a un usuario.
     */
    public TrPerfilUsuario[] obtenerPerfilesUsuario(String idUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrUsuarioPerfilUsuarioDAO(conexion).obtenerPerfilesUsuario(idUsuario, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene las definiciones de procedimiento en las que puede actuar un usuario por sus perfiles.
     */
    public TrDefProcedimiento[] obtenerProcedimientosUsuario(String codUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrDefProcedimientoDAO(conexion).obtenerProcedimientosUsuario(codUsuario, where, orderBy, getSistemaPorDefecto());
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene las provincias.
     */
    public TrProvincia[] obtenerProvincias(String idProvincia, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrProvinciaDAO(conexion).obtenerProvincia(idProvincia, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los puestos de trabajo.
     */
    public TrPuestoTrabajo[] obtenerPuestosTrabajo(String idPtoTrab, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrPuestoTrabajoDAO(conexion).obtenerPuestoTrabajo(idPtoTrab, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los puestos de trabajo de los organismos.
     */
    public TrPtoTrabOrganismo[] obtenerPuestosTrabajoOrganismo(String idPtoTrab, TpoPK idOrganismo, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrPtoTrabOrganismoDAO(conexion).obtenerPtoTrabOrganismo(idPtoTrab, idOrganismo, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene las razones de interés.
     */
    public TrRazonInteres[] obtenerRazonesInteres(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrRazonInteresDAO(conexion).obtenerRazonInteres(where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los sistemas (GN_SISTEMAS).
     */
    public TrSistema[] obtenerSistemas(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrSistemaDAO(conexion).obtenerSistema(idSistema, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los tipos de acto administrativo usados por una definición de procedimiento (en sus transiciones o en las variables de sus documentos).
     */
    public TrTipoActo[] obtenerTiposActoAdmDefProcedimiento(TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrTipoActoDAO(conexion).obtenerTipoActo(null, idDefProc, false, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los tipos de contacto.
     */
    public TrTipoContacto[] obtenerTiposContacto(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrTipoContactoDAO(conexion).obtenerTipoContacto(where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los tipos de documento del sistema indicado (de todos si es null).
     */
    public TrTipoDocumento[] obtenerTiposDocumento(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrTipoDocumentoDAO(conexion).obtenerTipoDocumento(null, anadirCondicion(where, TrTipoDocumento.CAMPO_REFSTMA, idSistema), orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los tipos de expediente del sistema indicado (de todos si es null).
     */
    public TrTipoExpediente[] obtenerTiposExpediente(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrTipoExpedienteDAO(conexion).obtenerTipoExpediente(null, anadirCondicion(where, TrTipoExpediente.CAMPO_REFSTMA, idSistema), orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los tipos de identificador.
     */
    public TrTipoIdentificador[] obtenerTiposIdentificador(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrTipoIdentificadorDAO(conexion).obtenerTipoIdentificador(where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los tipos de organismo.
     */
    public TrTipoOrganismo[] obtenerTiposOrganismo(TpoPK idTipoOrg, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrTipoOrganismoDAO(conexion).obtenerTipoOrganismo(idTipoOrg, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los tipos de organización.
     */
    public TrTipoOrganizacion[] obtenerTiposOrganizacion(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrTipoOrganizacionDAO(conexion).obtenerTipoOrganizacion(where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los tipos de párrafo.
     */
    public TrTipoParrafo[] obtenerTiposParrafo(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrTipoParrafoDAO(conexion).obtenerTipoParrafo(null, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los tipos de vía.
     */
    public TrTipoVia[] obtenerTiposVia(String idTipoVia, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrTipoViaDAO(conexion).obtenerTipoVia(idTipoVia, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los usuarios (GN_USUARIOS) con su firma.
     */
    public TrUsuario[] obtenerUsuarios(String idUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrUsuarioDAO(conexion).obtenerUsuario(idUsuario, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene las versiones de las definiciones de procedimiento de un tipo de expediente (de todos si es null).
     */
    public TrVersionDefProcedimiento[] obtenerVersionesDefProcedimiento(TpoPK idTipoExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrVersionDefProcedimientoDAO(conexion).obtenerVersionDefProcedimiento(null, idTipoExp, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }


    // ===== Área E: Expedientes =====

    /**
     * Deshace los cambios realizados desde el punto de salvaguarda indicado.
     * 
     * @param conn
     * <em>Connection</em> conexión en uso
     * @param salvado
     * <em>Savepoint</em> punto de salvaguarda (si es null no se deshace nada)
     */
    private void deshacerCambiosExpediente(Connection conn, Savepoint salvado) throws TrException
    {
        try
        {
            if (conn != null && salvado != null)
                conn.rollback(salvado);
        }
        catch (SQLException e)
        {
            throw new TrException(e.getMessage(), e);
        }
    }

    /**
     * Obtiene el tipo de expediente de la versión de la definición de procedimiento
     * (TR_VERSIONES_FLUJOS) con la que se tramita el expediente: el tipo indicado, si esa versión
     * existe, o si no se indica, el de la versión en vigor en la fecha (la de fecha de vigor más
     * reciente; las versiones sin fecha de vigor al final).
     * 
     * @param conn
     * <em>Connection</em> conexión en uso
     * @param idDefProc
     * <em>TpoPK</em> definición de procedimiento
     * @param idTipoExp
     * <em>TpoPK</em> tipo de expediente o null
     * @param fecha
     * <em>Timestamp</em> fecha en la que debe estar en vigor la versión
     * @return
     * <em>BigDecimal</em> tipo de expediente; si no hay versión se lanza el error -20126
     */
    private BigDecimal obtenerTipoExpVersion(Connection conn, TpoPK idDefProc, TpoPK idTipoExp, Timestamp fecha)
            throws TrException, SQLException
    {
        String methodName = "obtenerTipoExpVersion(Connection, TpoPK, TpoPK, Timestamp)";
        boolean conTipo = idTipoExp != null && idTipoExp.getPkVal() != null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal tipo = null;
        try
        {
            StringBuffer query = new StringBuffer("SELECT TIEX_X_TIEX FROM TR_VERSIONES_FLUJOS ");
            query.append("WHERE TIEV_X_TIEV = ? ");
            if (conTipo)
            {
                query.append("AND TIEX_X_TIEX = ?");
            }
            else
            {
                query.append("AND (F_VIGOR IS NULL OR F_VIGOR <= ?) ");
                query.append("ORDER BY CASE WHEN F_VIGOR IS NULL THEN 1 ELSE 0 END, F_VIGOR DESC");
            }
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, idDefProc.getPkVal());
            if (conTipo)
                pstmt.setBigDecimal(2, idTipoExp.getPkVal());
            else
                pstmt.setTimestamp(2, fecha);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            if (rs.next())
                tipo = rs.getBigDecimal(1);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }
        if (tipo == null)
            throw gestionError(-20126L);
        return tipo;
    }

    /**
     * Inserta la asociación activa del expediente con una versión de definición de procedimiento
     * (TR_CAMBIOS_EVOLEXPS), hecha por el usuario de la sesión.
     */
    private void insertarCambioEvolExp(Connection conn, BigDecimal idExp, BigDecimal idTipoExp, TpoPK idDefProc,
            Timestamp fecha, String observaciones) throws SQLException
    {
        String methodName = "insertarCambioEvolExp(Connection, BigDecimal, BigDecimal, TpoPK, Timestamp, String)";
        StringBuffer query = new StringBuffer("INSERT INTO TR_CAMBIOS_EVOLEXPS ");
        query.append("(EXPE_X_EXPE, VEFL_X_TIEV, VEFL_X_TIEX, F_ASOCIACION, L_ACTIVO, USUA_C_USUARIO, ");
        query.append("T_OBSERVACIONES) VALUES (?,?,?,?,'S',?,?)");
        PreparedStatement pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
        try
        {
            int i = 1;
            pstmt.setBigDecimal(i++, idExp);
            pstmt.setBigDecimal(i++, idDefProc.getPkVal());
            pstmt.setBigDecimal(i++, idTipoExp);
            pstmt.setTimestamp(i++, fecha);
            pstmt.setString(i++, strUsuario);
            pstmt.setString(i++, observaciones);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            pstmt.executeUpdate();
        }
        finally
        {
            pstmt.close();
        }
    }

    /**
     * Ejecuta una sentencia de modificación cuyo único parámetro es el expediente.
     * 
     * @return
     * <em>int</em> número de filas afectadas
     */
    private int ejecutarSentenciaExpediente(Connection conn, String sentencia, TpoPK idExpediente)
            throws SQLException
    {
        PreparedStatement pstmt = TrUtil.createPreparedStatement(conn, new StringBuffer(sentencia),
                log.isInfoEnabled());
        try
        {
            pstmt.setBigDecimal(1, idExpediente.getPkVal());
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), "ejecutarSentenciaExpediente");
            return pstmt.executeUpdate();
        }
        finally
        {
            pstmt.close();
        }
    }

    /**
     * Actualiza los otros datos (B_OTROS_DATOS) de una definición de procedimiento (tipo "P"), un
     * interesado ("I") o un expediente ("E"). La columna es CLOB en Oracle: aquí se usan los DAO de
     * Oracle, y TrAPIUIPostgreSQLImpl redefine el método con los de PostgreSQL.
     * 
     * @param id
     * <em>TpoPK</em> definición de procedimiento, interesado o expediente
     * @param tipo
     * <em>String</em> "P", "I" o "E"; otro valor da el error -20126
     * @param contenido
     * <em>String</em> otros datos (null los borra)
     */
    public void actualizarOtrosDatos(TpoPK id, String tipo, String contenido) throws TrException
    {
        String methodName = "actualizarOtrosDatos(TpoPK, String, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " id : " + id + " tipo : " + tipo, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        if (tipo == null || id == null)
            throw gestionError(-20126L);

        comprobarRoles(ROL_TR_R_USUARIO);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            if (tipo.equalsIgnoreCase("P"))
            {
                comprobarDefProcedimiento(id, true);
                salvado = conn.setSavepoint();
                new ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAOOra(conexion).actualizarOtrosDatosDefProc(id, contenido);
            }
            else if (tipo.equalsIgnoreCase("I"))
            {
                comprobarInteresado(id);
                salvado = conn.setSavepoint();
                new TrInteresadoDAOOra(conexion).actualizarOtrosDatosInteresado(id, contenido);
            }
            else if (tipo.equalsIgnoreCase("E"))
            {
                comprobarExpediente(id, "N");
                salvado = conn.setSavepoint();
                new TrExpedienteDAOOra(conexion).actualizarOtrosDatosExpediente(id, contenido);
            }
            else
            {
                throw gestionError(-20126L);
            }
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Anula el archivo del expediente y de sus documentos archivables.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente archivado (si no lo está se lanza el error -20142)
     */
    public void anularArchivoExpediente(TpoPK idExpediente) throws TrException
    {
        cambiarArchivoExpediente(idExpediente, null, false);
    }

    /**
     * Archiva el expediente y sus documentos archivables (tipo de documento con L_ARCHIVABLE = 'S').
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente no archivado (si lo está se lanza el error -20132)
     * @param fecha
     * <em>TpoDate</em> fecha de archivo; si es null la fecha actual de la base de datos
     */
    public void archivarExpediente(TpoPK idExpediente, TpoDate fecha) throws TrException
    {
        cambiarArchivoExpediente(idExpediente, fecha, true);
    }

    /**
     * Pone (archivar) o quita la fecha de archivo del expediente y de sus documentos archivables.
     */
    private void cambiarArchivoExpediente(TpoPK idExpediente, TpoDate fecha, boolean archivar) throws TrException
    {
        String methodName = "cambiarArchivoExpediente(TpoPK, TpoDate, boolean)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " archivar : "
                    + archivar, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, archivar ? "N" : "S");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            Timestamp fechaArchivo = null;
            if (archivar)
                fechaArchivo = (fecha != null && fecha.getDateVal() != null) ? fecha.getDateVal() : conexion
                        .obtenerFechaBD();
            new TrExpedienteDAO(conexion).actualizarFechaArchivoExpediente(idExpediente, fechaArchivo);
            TrTareaDocumentoExpDAO docDAO = new TrTareaDocumentoExpDAO(conexion);
            TpoPK[] documentos = docDAO.obtenerDocumentosArchivablesExpediente(idExpediente);
            for (int i = 0; i < documentos.length; i++)
                docDAO.actualizarFechaArchivoDocExp(documentos[i], fechaArchivo);
            // TrBus: si el procedimiento es informable, el cambio se informa con TrBus.informarModificacionExpediente(idExpediente) (lo une la incidencia de TrBus).
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Crea un expediente de la definición de procedimiento indicada.
     * 
     * @see #crearExpediente(TpoPK, TpoPK, TpoDate, String, String, String, TpoPK, TpoPK, String)
     */
    public TpoPK crearExpediente(TpoPK idTipoExp, TpoPK idDefProc, TpoDate fechaAlta) throws TrException
    {
        return crearExpediente(idTipoExp, idDefProc, fechaAlta, null, null, null, null, null, null);
    }

    /**
     * Crea un expediente con su número, título, observaciones y organismos.
     * 
     * @see #crearExpediente(TpoPK, TpoPK, TpoDate, String, String, String, TpoPK, TpoPK, String)
     */
    public TpoPK crearExpediente(TpoPK idTipoExp, TpoPK idDefProc, TpoDate fechaAlta, String numExp, String tituloExp, String observaciones, TpoPK idUniOrg, TpoPK idUniOrgEnvia) throws TrException
    {
        return crearExpediente(idTipoExp, idDefProc, fechaAlta, numExp, tituloExp, observaciones, idUniOrg,
                idUniOrgEnvia, null);
    }

    /**
     * Crea un expediente (TR_EXPEDIENTES) asociado a una versión de la definición de procedimiento
     * (TR_CAMBIOS_EVOLEXPS). El usuario de la sesión queda como propietario. El expediente se crea
     * sin fases: entra en la primera con la transición inicial (tramitarExpediente).
     * 
     * @param idTipoExpte
     * <em>TpoPK</em> tipo de expediente; si es null, el de la versión en vigor en la fecha de alta
     * @param idDefProc
     * <em>TpoPK</em> definición de procedimiento (si no existe se lanza el error -20003)
     * @param fechaAlta
     * <em>TpoDate</em> fecha de alta; si es null la fecha actual de la base de datos
     * @param numExp
     * <em>String</em> número del expediente
     * @param tituloExp
     * <em>String</em> título del expediente
     * @param observaciones
     * <em>String</em> observaciones
     * @param idUniOrg
     * <em>TpoPK</em> organismo al que pertenece
     * @param idUniOrgEnvia
     * <em>TpoPK</em> organismo que lo envía
     * @param urlWanda
     * <em>String</em> URL del expediente en W@nda
     * @return
     * <em>TpoPK</em> identificador del expediente creado
     */
    public TpoPK crearExpediente(TpoPK idTipoExpte, TpoPK idDefProc, TpoDate fechaAlta, String numExp, String tituloExp, String observaciones, TpoPK idUniOrg, TpoPK idUniOrgEnvia, String urlWanda) throws TrException
    {
        String methodName = "crearExpediente(TpoPK, TpoPK, TpoDate, String, String, String, TpoPK, TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDefProc : " + idDefProc + " idTipoExp : "
                    + idTipoExpte + " numExp : " + numExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        try
        {
            conn = obtenerConexion();
            if (idTipoExpte != null && idTipoExpte.getPkVal() != null)
                new TrExpedienteDAO(conexion).comprobarTipoExp(idTipoExpte);
            salvado = conn.setSavepoint();
            Timestamp fecha = (fechaAlta != null && fechaAlta.getDateVal() != null) ? fechaAlta.getDateVal()
                    : conexion.obtenerFechaBD();
            BigDecimal idTipoExp = obtenerTipoExpVersion(conn, idDefProc, idTipoExpte, fecha);
            BigDecimal idExp = conexion.obtenerValorSecuencia("TR_S_EXPE");

            StringBuffer query = new StringBuffer("INSERT INTO TR_EXPEDIENTES ");
            query.append("(X_EXPE, T_NUM_EXP, T_TITULO_EXP, T_OBSERVACIONES, UORG_X_UORG, UORG_X_UORG_ENVIA, ");
            query.append("T_URL_WANDA, USUA_C_USUARIO, L_INFORMADO) VALUES (?,?,?,?,?,?,?,?,'N')");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            int i = 1;
            pstmt.setBigDecimal(i++, idExp);
            pstmt.setString(i++, numExp);
            pstmt.setString(i++, tituloExp);
            pstmt.setString(i++, observaciones);
            pstmt.setBigDecimal(i++, idUniOrg != null ? idUniOrg.getPkVal() : null);
            pstmt.setBigDecimal(i++, idUniOrgEnvia != null ? idUniOrgEnvia.getPkVal() : null);
            pstmt.setString(i++, urlWanda);
            pstmt.setString(i++, strUsuario);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            pstmt.executeUpdate();
            pstmt.close();

            insertarCambioEvolExp(conn, idExp, idTipoExp, idDefProc, fecha, null);
            // TrBus: si el procedimiento es informable, el alta se informa con TrBus.informarExpediente(idExp) (lo une la incidencia de TrBus).
            if (autoCommit)
                conn.commit();
            if (log.isInfoEnabled())
                log.info("return " + idExp, methodName);
            return new TpoPK(idExp);
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            devolverConexion();
        }
    }

    /**
     * Elimina un expediente no archivado con todo lo que depende de él: notificaciones, interesados
     * de documentos, firmas, párrafos, parámetros y variables de sus documentos, tareas, documentos,
     * caducidades con sus avisos y modificaciones, fases, interesados, relaciones, usuarios
     * asignados, mensajes y asociaciones a definiciones de procedimiento.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente (-20001 si no existe, -20132 si está archivado)
     */
    public void eliminarExpediente(TpoPK idExpediente) throws TrException
    {
        String methodName = "eliminarExpediente(TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        String docs = "(SELECT X_DOEX FROM TR_DOCUMENTOS_EXPEDIENTES WHERE EXPE_X_EXPE = ?)";
        String cads = "(SELECT X_CAEX FROM TR_CADUCIDADES_EXPS WHERE EXPE_X_EXPE = ?)";
        String[] sentencias = {
                "DELETE FROM TR_NOTIFICACIONES_INTE WHERE INDO_X_EXPE = ?",
                "DELETE FROM TR_INTERESADOS_DOCUMENTO WHERE INEX_X_EXPE = ?",
                "DELETE FROM TR_FIRMAS_DOCEXP WHERE DOEX_X_DOEX IN " + docs,
                "DELETE FROM TR_PARRAFOS_DOCEXPS WHERE DOEX_X_DOEX IN " + docs,
                "DELETE FROM TR_PARAMETROS_DOCUMENTOS WHERE DOEX_X_DOEX IN " + docs,
                "DELETE FROM TR_VARIABLES_DOCEXP WHERE DOEX_X_DOEX IN " + docs,
                "DELETE FROM TR_TAREAS_EXPEDIENTE WHERE EXPE_X_EXPE = ?",
                "DELETE FROM TR_DOCUMENTOS_EXPEDIENTES WHERE EXPE_X_EXPE = ?",
                "DELETE FROM TR_AVISOS_CADUCIDADES WHERE CAEX_X_CAEX IN " + cads,
                "DELETE FROM TR_MODIFICACIONES_CADUCIDADES WHERE CAEX_X_CAEX IN " + cads,
                "DELETE FROM TR_CADUCIDADES_EXPS WHERE EXPE_X_EXPE = ?",
                "DELETE FROM TR_EXPEDIENTES_EN_FASE WHERE EXPE_X_EXPE = ?",
                "DELETE FROM TR_INTERESADOS_EXPEDIENTE WHERE EXPE_X_EXPE = ?",
                "DELETE FROM TR_USUARIOS_ASIGNADOS WHERE EXPE_X_EXPE = ?",
                "DELETE FROM TR_SIM WHERE EXPE_X_EXPE = ?",
                "DELETE FROM TR_CAMBIOS_EVOLEXPS WHERE EXPE_X_EXPE = ?",
                "DELETE FROM TR_EXPEDIENTES WHERE X_EXPE = ?" };
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            // TrBus: antes de borrar, si el expediente se había informado, el borrado se informa con TrBus.informarBorradoExpediente(idExpediente) (lo une la incidencia de TrBus).
            new TrRelacionExpedienteDAO(conexion).eliminarRelacionesExpediente(idExpediente);
            for (int i = 0; i < sentencias.length; i++)
                ejecutarSentenciaExpediente(conn, sentencias[i], idExpediente);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Elimina una relación del expediente con otro expediente, o todas si idRelacion es null.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente no archivado
     * @param idRelacion
     * <em>TpoPK</em> relación (TR_RELACIONES_EXPEDIENTE) o null
     */
    public void eliminarRelacionesExpediente(TpoPK idExpediente, TpoPK idRelacion) throws TrException
    {
        String methodName = "eliminarRelacionesExpediente(TpoPK, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " idRelacion : "
                    + idRelacion, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            new TrRelacionExpedienteDAO(conexion).eliminarRelacionExpediente(idExpediente, idRelacion);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Quita la reserva (bloqueo) de la fase actual del expediente. Sólo puede hacerlo el usuario
     * que la reservó o un administrador.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente no archivado
     * @param idFase
     * <em>TpoPK</em> fase actual del expediente (si no lo es se lanza el error -20130)
     */
    public void eliminarReservaExpediente(TpoPK idExpediente, TpoPK idFase) throws TrException
    {
        cambiarReservaExpediente(idExpediente, idFase, false);
    }

    /**
     * Reserva (bloquea) para el usuario de la sesión la fase actual del expediente. Si otro
     * usuario la tiene reservada se lanza el error -20130.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente no archivado
     * @param idFase
     * <em>TpoPK</em> fase actual del expediente (si no lo es se lanza el error -20130)
     */
    public void reservarExpediente(TpoPK idExpediente, TpoPK idFase) throws TrException
    {
        cambiarReservaExpediente(idExpediente, idFase, true);
    }

    /**
     * Pone o quita el usuario de reserva (USUA_C_USUA_BLQ) de las filas abiertas de la fase del
     * expediente en TR_EXPEDIENTES_EN_FASE.
     */
    private void cambiarReservaExpediente(TpoPK idExpediente, TpoPK idFase, boolean reservar) throws TrException
    {
        String methodName = "cambiarReservaExpediente(TpoPK, TpoPK, boolean)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " idFase : " + idFase
                    + " reservar : " + reservar, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            StringBuffer query = new StringBuffer("SELECT X_EXEF, USUA_C_USUA_BLQ FROM TR_EXPEDIENTES_EN_FASE ");
            query.append("WHERE EXPE_X_EXPE = ? AND FASE_X_FASE = ? AND F_SALIDA IS NULL");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, idExpediente.getPkVal());
            pstmt.setBigDecimal(2, idFase != null ? idFase.getPkVal() : null);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            ArrayList fases = new ArrayList();
            while (rs.next())
            {
                String usuarioBlq = rs.getString("USUA_C_USUA_BLQ");
                if (usuarioBlq != null && !usuarioBlq.equalsIgnoreCase(strUsuario)
                        && (reservar || !esAdministrador()))
                    throw gestionError(-20130L);
                fases.add(rs.getBigDecimal("X_EXEF"));
            }
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            pstmt = null;
            rs = null;
            if (fases.isEmpty())
                throw gestionError(-20130L);

            salvado = conn.setSavepoint();
            query = new StringBuffer("UPDATE TR_EXPEDIENTES_EN_FASE SET USUA_C_USUA_BLQ = ? WHERE X_EXEF = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            for (int i = 0; i < fases.size(); i++)
            {
                pstmt.setString(1, reservar ? strUsuario : null);
                pstmt.setBigDecimal(2, (BigDecimal) fases.get(i));
                pstmt.executeUpdate();
            }
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
    }

    /**
     * Quita la asignación de un usuario al expediente, o de todos si usuario es null.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente no archivado
     * @param usuario
     * <em>String</em> código del usuario asignado o null
     */
    public void eliminarUsuarioAsignadosExpediente(TpoPK idExpediente, String usuario) throws TrException
    {
        String methodName = "eliminarUsuarioAsignadosExpediente(TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " usuario : "
                    + usuario, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            new TrUsuarioAsignadoDAO(conexion).eliminarUsuarioAsignado(idExpediente, usuario);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Explora los expedientes en sus fases actuales para el usuario indicado.
     * 
     * @see #explorarExpedientes(TpoPK, String, ClausulaWhere, ClausulaOrderBy, ClausulaExclusion)
     */
    public TrExplorador[] explorarExpedientes(TpoPK pIdSistema, String pUsuario, ClausulaWhere pWhere, ClausulaOrderBy pOrderBy) throws TrException
    {
        return explorarExpedientes(pIdSistema, pUsuario, pWhere, pOrderBy, null);
    }

    /**
     * Explora los expedientes en sus fases actuales (una fila por expediente y fase abierta), con
     * los indicadores de pendiente, reservado, caducado, participa y asignado para el usuario.
     * 
     * @param pIdSistema
     * <em>TpoPK</em> sistema de las fases o null para todos
     * @param pUsuario
     * <em>String</em> usuario para el que se calculan los indicadores; null para el de la sesión
     * @param pWhere
     * <em>ClausulaWhere</em> condiciones sobre los campos de TrExplorador
     * @param pOrderBy
     * <em>ClausulaOrderBy</em> orden
     * @param pExclusiones
     * <em>ClausulaExclusion</em> partes de la consulta que se omiten (TrExplorador.EXCL_*)
     * @return
     * <em>TrExplorador[]</em> expedientes encontrados
     */
    public TrExplorador[] explorarExpedientes(TpoPK pIdSistema, String pUsuario, ClausulaWhere pWhere, ClausulaOrderBy pOrderBy, ClausulaExclusion pExclusiones) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método explorarExpedientes idSistema : " + pIdSistema + " usuario : " + pUsuario,
                    "explorarExpedientes(TpoPK, String, ClausulaWhere, ClausulaOrderBy, ClausulaExclusion)");
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrExploradorDAO(conexion, strUsuario).explorarExpedientes(pIdSistema,
                    pUsuario != null ? pUsuario : strUsuario, pWhere, pOrderBy, pExclusiones);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Explora los expedientes del usuario de la sesión según los criterios indicados ("S" activa
     * cada filtro; pOrdenarPor: T, E, TEX, TEV, EEX, EEV, TO o EO).
     */
    public TrExplorador[] explorarExpedientes(TpoPK pIdSistema, TpoPK pIdTipoExp, TpoPK pIdDefProc, TpoDate pFechaAltaIni, TpoDate pFechaAltaFin, String pSoloVigentes, String pOrdenarPor, String pPendientes, String pCaducados, String pReservados) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método explorarExpedientes idSistema : " + pIdSistema + " idDefProc : "
                    + pIdDefProc, "explorarExpedientes(TpoPK, TpoPK, TpoPK, TpoDate, TpoDate, String, String, String, String, String)");
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrExploradorDAO(conexion, strUsuario).explorarExpedientes(pIdSistema, pIdTipoExp,
                    pIdDefProc, pFechaAltaIni, pFechaAltaFin, pSoloVigentes, pOrdenarPor, pPendientes, pCaducados,
                    pReservados);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Inserta una relación del expediente con otro. Si la relación lleva componente, el otro
     * expediente es externo (de ese componente: se guardan su número y título); si no, es un
     * expediente de este sistema y debe existir.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente no archivado
     * @param relacionExp
     * <em>TrRelacionExpediente</em> relación (REFEXPEDIENTE obligatorio, si no -20126); recibe su
     * identificador
     * @return
     * <em>TpoPK</em> identificador de la relación
     */
    public TpoPK insertarRelacionExpediente(TpoPK idExpediente, TrRelacionExpediente relacionExp) throws TrException
    {
        String methodName = "insertarRelacionExpediente(TpoPK, TrRelacionExpediente)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " relacionExp : "
                    + relacionExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        if (relacionExp == null || relacionExp.getREFEXPEDIENTE() == null
                || relacionExp.getREFEXPEDIENTE().getPkVal() == null)
            throw gestionError(-20126L);
        boolean externo = relacionExp.getCOMPONENTE() != null
                && relacionExp.getCOMPONENTE().getREFCOMPONENTE() != null;
        if (!externo)
            comprobarExpediente(relacionExp.getREFEXPEDIENTE(), null);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TpoPK idRelacion = new TrRelacionExpedienteDAO(conexion).insertarRelacionExpediente(idExpediente,
                    relacionExp, externo);
            if (autoCommit)
                conn.commit();
            return idRelacion;
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Asigna un usuario al expediente. Si ya está asignado se lanza el error -20126.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente no archivado
     * @param usuarioAsig
     * <em>TrUsuarioAsignado</em> asignación (USUARIO obligatorio; sin FECHAALTA se toma la actual)
     */
    public void insertarUsuarioAsignadoExpediente(TpoPK idExpediente, TrUsuarioAsignado usuarioAsig) throws TrException
    {
        cambiarUsuarioAsignadoExpediente(idExpediente, usuarioAsig, true);
    }

    /**
     * Modifica la asignación de un usuario al expediente. Si no está asignado se lanza el error
     * -20126.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente no archivado
     * @param usuarioAsig
     * <em>TrUsuarioAsignado</em> asignación (USUARIO obligatorio)
     */
    public void modificarUsuarioAsignadoExpediente(TpoPK idExpediente, TrUsuarioAsignado usuarioAsig) throws TrException
    {
        cambiarUsuarioAsignadoExpediente(idExpediente, usuarioAsig, false);
    }

    /**
     * Inserta o modifica la asignación de un usuario al expediente (TR_USUARIOS_ASIGNADOS).
     */
    private void cambiarUsuarioAsignadoExpediente(TpoPK idExpediente, TrUsuarioAsignado usuarioAsig, boolean insertar)
            throws TrException
    {
        String methodName = "cambiarUsuarioAsignadoExpediente(TpoPK, TrUsuarioAsignado, boolean)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " usuarioAsig : "
                    + usuarioAsig + " insertar : " + insertar, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        if (usuarioAsig == null || usuarioAsig.getUSUARIO() == null
                || usuarioAsig.getUSUARIO().getCODUSUARIO() == null)
            throw gestionError(-20126L);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            TrUsuarioAsignadoDAO asignadoDAO = new TrUsuarioAsignadoDAO(conexion);
            boolean existe = asignadoDAO.existeUsuarioAsignado(idExpediente, usuarioAsig.getUSUARIO()
                    .getCODUSUARIO(), false);
            if (existe == insertar)
                throw gestionError(-20126L);
            salvado = conn.setSavepoint();
            if (insertar)
            {
                if (usuarioAsig.getFECHAALTA() == null)
                    usuarioAsig.setFECHAALTA(conexion.obtenerFechaBD());
                asignadoDAO.insertarUsuarioAsignado(idExpediente, usuarioAsig);
            }
            else
            {
                asignadoDAO.modificarUsuarioAsignado(idExpediente, usuarioAsig);
            }
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Modifica los datos del expediente, incluida su URL de W@nda.
     * 
     * @see #modificarDatosExpediente(TpoPK, String, String, String, TpoPK, TpoPK)
     */
    public void modificarDatosExpediente(TpoPK idExp, String numExp, String tituloExp, String observaciones, TpoPK idUniOrg, TpoPK idUniOrgEnvia, String urlWanda) throws TrException
    {
        actualizarDatosExpediente(idExp, numExp, tituloExp, observaciones, idUniOrg, idUniOrgEnvia, urlWanda, true);
    }

    /**
     * Modifica el número, título, observaciones y organismos del expediente (la URL de W@nda no
     * cambia).
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente (-20001 si no existe, -20132 si está archivado)
     */
    public void modificarDatosExpediente(TpoPK idExpediente, String numExp, String tituloExp, String observaciones, TpoPK idUniOrg, TpoPK idUniOrgEnvia) throws TrException
    {
        actualizarDatosExpediente(idExpediente, numExp, tituloExp, observaciones, idUniOrg, idUniOrgEnvia, null,
                false);
    }

    /**
     * Actualiza los datos de TR_EXPEDIENTES; la URL de W@nda sólo si conUrl.
     */
    private void actualizarDatosExpediente(TpoPK idExpediente, String numExp, String tituloExp, String observaciones,
            TpoPK idUniOrg, TpoPK idUniOrgEnvia, String urlWanda, boolean conUrl) throws TrException
    {
        String methodName = "modificarDatosExpediente(TpoPK, String, String, String, TpoPK, TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " numExp : " + numExp,
                    methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            StringBuffer query = new StringBuffer("UPDATE TR_EXPEDIENTES SET T_NUM_EXP = ?, T_TITULO_EXP = ?, ");
            query.append("T_OBSERVACIONES = ?, UORG_X_UORG = ?, UORG_X_UORG_ENVIA = ?");
            if (conUrl)
                query.append(", T_URL_WANDA = ?");
            query.append(" WHERE X_EXPE = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            int i = 1;
            pstmt.setString(i++, numExp);
            pstmt.setString(i++, tituloExp);
            pstmt.setString(i++, observaciones);
            pstmt.setBigDecimal(i++, idUniOrg != null ? idUniOrg.getPkVal() : null);
            pstmt.setBigDecimal(i++, idUniOrgEnvia != null ? idUniOrgEnvia.getPkVal() : null);
            if (conUrl)
                pstmt.setString(i++, urlWanda);
            pstmt.setBigDecimal(i++, idExpediente.getPkVal());
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            pstmt.executeUpdate();
            // TrBus: si el procedimiento es informable, el cambio se informa con TrBus.informarModificacionExpediente(idExpediente) (lo une la incidencia de TrBus).
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            devolverConexion();
        }
    }

    /**
     * Cambia la definición de procedimiento (y el tipo de expediente) con la que se tramita el
     * expediente: la asociación activa deja de estarlo y se crea una nueva.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente no archivado
     * @param idTipoExp
     * <em>TpoPK</em> tipo de expediente; si es null, el de la versión en vigor en la fecha
     * @param idDefProc
     * <em>TpoPK</em> nueva definición de procedimiento
     * @param fecha
     * <em>TpoDate</em> fecha del cambio; si es null la fecha actual de la base de datos
     * @param observaciones
     * <em>String</em> observaciones del cambio
     */
    public void modificarDefProcedimientoExpediente(TpoPK idExpediente, TpoPK idTipoExp, TpoPK idDefProc, TpoDate fecha, String observaciones) throws TrException
    {
        String methodName = "modificarDefProcedimientoExpediente(TpoPK, TpoPK, TpoPK, TpoDate, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " idDefProc : "
                    + idDefProc, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        comprobarDefProcedimiento(idDefProc, false);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            if (idTipoExp != null && idTipoExp.getPkVal() != null)
                new TrExpedienteDAO(conexion).comprobarTipoExp(idTipoExp);
            salvado = conn.setSavepoint();
            Timestamp fechaCambio = (fecha != null && fecha.getDateVal() != null) ? fecha.getDateVal() : conexion
                    .obtenerFechaBD();
            BigDecimal tipo = obtenerTipoExpVersion(conn, idDefProc, idTipoExp, fechaCambio);
            ejecutarSentenciaExpediente(conn,
                    "UPDATE TR_CAMBIOS_EVOLEXPS SET L_ACTIVO = 'N' WHERE EXPE_X_EXPE = ? AND L_ACTIVO = 'S'",
                    idExpediente);
            insertarCambioEvolExp(conn, idExpediente.getPkVal(), tipo, idDefProc, fechaCambio, observaciones);
            // TrBus: si el procedimiento es informable, el cambio se informa con TrBus.informarModificacionExpediente(idExpediente) (lo une la incidencia de TrBus).
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Cambia el usuario propietario del expediente.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente no archivado
     * @param codUsuario
     * <em>String</em> código del nuevo propietario
     */
    public void modificarPropietarioExpediente(TpoPK idExpediente, String codUsuario) throws TrException
    {
        String methodName = "modificarPropietarioExpediente(TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " codUsuario : "
                    + codUsuario, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            new TrExpedienteDAO(conexion).modificarPropietarioExpediente(idExpediente, codUsuario);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Modifica una relación del expediente (de las que el expediente es origen). Si la relación
     * no existe se lanza el error -20126.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente no archivado
     * @param relacionExp
     * <em>TrRelacionExpediente</em> relación con su identificador (REFRELACIONEXP)
     */
    public void modificarRelacionExpediente(TpoPK idExpediente, TrRelacionExpediente relacionExp) throws TrException
    {
        String methodName = "modificarRelacionExpediente(TpoPK, TrRelacionExpediente)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " relacionExp : "
                    + relacionExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        if (relacionExp == null || relacionExp.getREFRELACIONEXP() == null
                || relacionExp.getREFRELACIONEXP().getPkVal() == null || relacionExp.getREFEXPEDIENTE() == null)
            throw gestionError(-20126L);
        boolean externo = relacionExp.getCOMPONENTE() != null
                && relacionExp.getCOMPONENTE().getREFCOMPONENTE() != null;
        if (!externo)
            comprobarExpediente(relacionExp.getREFEXPEDIENTE(), null);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            TrRelacionExpedienteDAO relacionDAO = new TrRelacionExpedienteDAO(conexion);
            if (!relacionDAO.existeRelacionExpediente(idExpediente, relacionExp.getREFRELACIONEXP()))
                throw gestionError(-20126L);
            salvado = conn.setSavepoint();
            relacionDAO.modificarRelacionExpediente(idExpediente, relacionExp, externo);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerCambiosExpediente(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Obtiene los datos del expediente (tipo, definición de procedimiento, organismos, sistema).
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente (si no existe se lanza el error -20001)
     * @return
     * <em>TrExpediente</em> datos del expediente
     */
    public TrExpediente obtenerDatosExpediente(TpoPK idExpediente) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método obtenerDatosExpediente idExpediente : " + idExpediente,
                    "obtenerDatosExpediente(TpoPK)");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, null);
        try
        {
            obtenerConexion();
            return new TrExpedienteDAO(conexion).obtenerDatosExpediente(idExpediente);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene las asociaciones del expediente con definiciones de procedimiento
     * (TR_CAMBIOS_EVOLEXPS): la vigente (VIGENTE = "S") y las anteriores. Las condiciones y el
     * orden usan los campos CAMPO_ de TrCambioProcedimientoExpediente.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente (si no existe se lanza el error -20001)
     * @return
     * <em>TrCambioProcedimientoExpediente[]</em> asociaciones encontradas
     */
    public TrCambioProcedimientoExpediente[] obtenerDatosExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerDatosExpediente(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, null);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            StringBuffer query = new StringBuffer("SELECT * FROM (SELECT CE.VEFL_X_TIEX, CE.VEFL_X_TIEV, ");
            query.append("CE.T_OBSERVACIONES, CE.USUA_C_USUARIO, CE.F_ASOCIACION, CE.L_ACTIVO, ");
            query.append("COALESCE(U.T_NOMBRE, '') || ' ' || COALESCE(U.T_APELLIDO1, '') || ' ' || ");
            query.append("COALESCE(U.T_APELLIDO2, '') as NOMBRE_USU, ");
            query.append("TE.D_DESCRIPCION as DESC_TIPEXP, TV.D_DESCRIPCION as DESC_DEFPROC ");
            query.append("FROM TR_CAMBIOS_EVOLEXPS CE ");
            query.append("LEFT OUTER JOIN GN_USUARIOS U ON U.C_USUARIO = CE.USUA_C_USUARIO ");
            query.append("LEFT OUTER JOIN TR_TIPOS_EXPEDIENTES TE ON TE.X_TIEX = CE.VEFL_X_TIEX ");
            query.append("LEFT OUTER JOIN TR_TIPOS_EVOLUCIONES TV ON TV.X_TIEV = CE.VEFL_X_TIEV ");
            query.append("WHERE CE.EXPE_X_EXPE = ?) DATOS_EXP");
            query.append(strWhere);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            query.append(strOrderBy.equals("") ? " ORDER BY DATOS_EXP.F_ASOCIACION" : strOrderBy);
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, idExpediente.getPkVal());
            GeneradorWhere.establecerParametrosWhere(pstmt, 2, listaParametros);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            ArrayList lista = new ArrayList();
            while (rs.next())
            {
                TrCambioProcedimientoExpediente cambio = new TrCambioProcedimientoExpediente();
                cambio.setREFTIPOEXP(new TpoPK(rs.getBigDecimal("VEFL_X_TIEX")));
                cambio.setREFDEFPROC(new TpoPK(rs.getBigDecimal("VEFL_X_TIEV")));
                cambio.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                cambio.setUSUARIO(rs.getString("USUA_C_USUARIO"));
                cambio.setFECHA(rs.getTimestamp("F_ASOCIACION"));
                cambio.setVIGENTE(rs.getString("L_ACTIVO"));
                cambio.setNOMBREUSU(rs.getString("NOMBRE_USU").trim());
                cambio.setDESCTIPOEXP(rs.getString("DESC_TIPEXP"));
                cambio.setDESCDEFPROC(rs.getString("DESC_DEFPROC"));
                lista.add(cambio);
            }
            return (TrCambioProcedimientoExpediente[]) lista.toArray(new TrCambioProcedimientoExpediente[lista.size()]);
        }
        catch (TrException ex)
        {
            throw ex;
        }
        catch (Exception ex)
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
    }

    /**
     * Obtiene la evolución del expediente: las fases por las que ha pasado y en las que está
     * (TR_EXPEDIENTES_EN_FASE), con la transición por la que entró en cada una. Las condiciones y
     * el orden usan los campos CAMPO_ de TrEvolucionExpediente; por defecto se ordena por fecha de
     * entrada.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente (si no existe se lanza el error -20001)
     * @return
     * <em>TrEvolucionExpediente[]</em> pasos de la evolución
     */
    public TrEvolucionExpediente[] obtenerEvolucionExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerEvolucionExpediente(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, null);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            StringBuffer query = new StringBuffer("SELECT EF.X_EXEF, EF.EXPE_X_EXPE, EF.EXEF_X_EXEF, ");
            query.append("EF.TIEV_X_TIEV, EF.F_ENTRADA, EF.F_SALIDA, EF.F_LIMITE, EF.USUA_C_USUARIO, ");
            query.append("EF.T_OBSERVACIONES, EF.FASE_X_FASE, F.C_NOMBRE, F.D_DESCRIPCION, ");
            query.append("EF.TRAN_X_TRAN, T.T_ETIQUETA, T.D_TRANSICION ");
            query.append("FROM TR_EXPEDIENTES_EN_FASE EF ");
            query.append("LEFT OUTER JOIN TR_FASES F ON F.X_FASE = EF.FASE_X_FASE ");
            query.append("LEFT OUTER JOIN TR_TRANSICIONES T ON T.X_TRAN = EF.TRAN_X_TRAN");
            query.append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            query.append("EF.EXPE_X_EXPE = ?");
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            query.append(strOrderBy.equals("") ? " ORDER BY EF.F_ENTRADA, EF.X_EXEF" : strOrderBy);
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            int indice = GeneradorWhere.establecerParametrosWhere(pstmt, 1, listaParametros);
            pstmt.setBigDecimal(indice, idExpediente.getPkVal());
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            ArrayList lista = new ArrayList();
            while (rs.next())
            {
                TrEvolucionExpediente evolucion = new TrEvolucionExpediente();
                evolucion.setREFEXPXFAS(new TpoPK(rs.getBigDecimal("X_EXEF")));
                evolucion.setREFEXPEDIENTE(new TpoPK(rs.getBigDecimal("EXPE_X_EXPE")));
                BigDecimal padre = rs.getBigDecimal("EXEF_X_EXEF");
                if (padre != null)
                    evolucion.setREFEXPXFASPADRE(new TpoPK(padre));
                evolucion.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
                evolucion.setFECHAENTRADA(rs.getTimestamp("F_ENTRADA"));
                evolucion.setFECHASALIDA(rs.getTimestamp("F_SALIDA"));
                evolucion.setFECHALIMITE(rs.getTimestamp("F_LIMITE"));
                evolucion.setUSUARIO(rs.getString("USUA_C_USUARIO"));
                evolucion.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                TrFase fase = new TrFase();
                fase.setREFFASE(new TpoPK(rs.getBigDecimal("FASE_X_FASE")));
                fase.setNOMBRE(rs.getString("C_NOMBRE"));
                fase.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                evolucion.setFASE(fase);
                BigDecimal idTransicion = rs.getBigDecimal("TRAN_X_TRAN");
                if (idTransicion != null)
                {
                    TrTransicion transicion = new TrTransicion();
                    transicion.setREFTRANSICION(new TpoPK(idTransicion));
                    transicion.setETIQUETA(rs.getString("T_ETIQUETA"));
                    transicion.setDESCRIPCION(rs.getString("D_TRANSICION"));
                    evolucion.setTRANSICION(transicion);
                }
                lista.add(evolucion);
            }
            return (TrEvolucionExpediente[]) lista.toArray(new TrEvolucionExpediente[lista.size()]);
        }
        catch (TrException ex)
        {
            throw ex;
        }
        catch (Exception ex)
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
    }

    /**
     * Obtiene los expedientes (uno o los que cumplen las condiciones sobre los campos CAMPO_ de
     * TrExpediente).
     * 
     * @see #obtenerExpedientes(TpoPK, ClausulaWhere, ClausulaOrderBy, ClausulaExclusion)
     */
    public TrExpediente[] obtenerExpedientes(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        return obtenerExpedientes(idExpediente, where, orderBy, null);
    }

    /**
     * Obtiene los expedientes que cumplen las condiciones, sin los datos excluidos
     * (TrExpediente.EXCL_SISTEMA, EXCL_ORGANISMO, EXCL_ORGENVIA).
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente o null para todos
     * @return
     * <em>TrExpediente[]</em> expedientes encontrados
     */
    public TrExpediente[] obtenerExpedientes(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy, ClausulaExclusion exclusiones) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método obtenerExpedientes idExpediente : " + idExpediente,
                    "obtenerExpedientes(TpoPK, ClausulaWhere, ClausulaOrderBy, ClausulaExclusion)");
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrExpedienteDAO(conexion).obtenerExpedientes(idExpediente, where, orderBy, exclusiones);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los expedientes que tienen abierta la fase indicada.
     * 
     * @param idSistema
     * <em>TpoPK</em> sistema de la fase o null
     * @param idFase
     * <em>TpoPK</em> fase
     */
    public TrExpediente[] obtenerExpedientesEnFase(TpoPK idSistema, TpoPK idFase) throws TrException
    {
        if (idFase == null || idFase.getPkVal() == null)
            throw gestionError(-20126L);
        ClausulaWhere where = new ClausulaWhere();
        where.addExpresion(TrExplorador.CAMPO_REFFASE, OperadorWhere.OP_IGUAL, idFase.toString());
        return obtenerExpedientesExplorados(idSistema, where);
    }

    /**
     * Obtiene los expedientes pendientes para el usuario de la sesión: en alguna de sus fases
     * actuales sus perfiles le permiten una transición, un bloque o un documento.
     * 
     * @param idSistema
     * <em>TpoPK</em> sistema de las fases o null
     */
    public TrExpediente[] obtenerExpedientesPendientes(TpoPK idSistema) throws TrException
    {
        ClausulaWhere where = new ClausulaWhere();
        where.addExpresion(TrExplorador.CAMPO_PENDIENTES, OperadorWhere.OP_IGUAL, "S");
        return obtenerExpedientesExplorados(idSistema, where);
    }

    /**
     * Obtiene los expedientes con alguna fase actual reservada por el usuario de la sesión.
     * 
     * @param idSistema
     * <em>TpoPK</em> sistema de las fases o null
     */
    public TrExpediente[] obtenerExpedientesReservados(TpoPK idSistema) throws TrException
    {
        ClausulaWhere where = new ClausulaWhere();
        where.addExpresion(TrExplorador.CAMPO_USUARIOBLQ, OperadorWhere.OP_IGUAL, strUsuario);
        return obtenerExpedientesExplorados(idSistema, where);
    }

    /**
     * Obtiene, ordenados por identificador, los expedientes que el explorador da para el usuario
     * de la sesión con la condición indicada (una vez cada uno).
     */
    private TrExpediente[] obtenerExpedientesExplorados(TpoPK idSistema, ClausulaWhere where) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            ClausulaExclusion exclusiones = new ClausulaExclusion();
            exclusiones.addExclusion(TrExplorador.EXCL_CADUCIDADES);
            exclusiones.addExclusion(TrExplorador.EXCL_PARTICIPA);
            exclusiones.addExclusion(TrExplorador.EXCL_ASIGNADO);
            TrExplorador[] explorados = new TrExploradorDAO(conexion, strUsuario).explorarExpedientes(idSistema,
                    strUsuario, where, null, exclusiones);
            ArrayList ids = new ArrayList();
            for (int i = 0; i < explorados.length; i++)
            {
                String id = explorados[i].getEXPEDIENTE().getREFEXP().toString();
                if (!ids.contains(id))
                    ids.add(id);
            }
            if (ids.isEmpty())
                return new TrExpediente[0];
            ClausulaWhere whereExp = new ClausulaWhere();
            whereExp.addExpresionIn(TrExpediente.CAMPO_REFEXP, ids);
            ClausulaOrderBy orden = new ClausulaOrderBy();
            orden.addExpresion(TrExpediente.CAMPO_REFEXP, OperadorOrderBy.ASCENDENTE);
            return new TrExpedienteDAO(conexion).obtenerExpedientes(null, whereExp, orden);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene la fecha del último acto administrativo del tipo indicado en el expediente (la
     * entrada más reciente en una fase por una transición de ese tipo de acto).
     * 
     * @return
     * <em>TpoDate</em> fecha del acto o null si no lo hay
     */
    public TpoDate obtenerFechaActoAdmExpediente(TpoPK idExpediente, TpoPK idTipoActo) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, null);
        try
        {
            obtenerConexion();
            return new TrExpedienteDAO(conexion).obtenerFechaActoAdmExpediente(idExpediente, idTipoActo);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los otros datos (B_OTROS_DATOS) de una definición de procedimiento (tipo "P"), un
     * interesado ("I") o un expediente ("E"). La columna es CLOB en Oracle: aquí se usan los DAO de
     * Oracle, y TrAPIUIPostgreSQLImpl redefine el método con los de PostgreSQL.
     * 
     * @return
     * <em>String</em> otros datos o null
     */
    public String obtenerOtrosDatos(TpoPK id, String tipo) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método obtenerOtrosDatos id : " + id + " tipo : " + tipo,
                    "obtenerOtrosDatos(TpoPK, String)");
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        if (tipo == null || id == null)
            throw gestionError(-20126L);

        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            if (tipo.equalsIgnoreCase("P"))
            {
                comprobarDefProcedimiento(id, false);
                return new ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAOOra(conexion).obtenerOtrosDatosDefProc(id);
            }
            else if (tipo.equalsIgnoreCase("I"))
            {
                comprobarInteresado(id);
                return new TrInteresadoDAOOra(conexion).obtenerOtrosDatosInteresado(id);
            }
            else if (tipo.equalsIgnoreCase("E"))
            {
                comprobarExpediente(id, null);
                return new TrExpedienteDAOOra(conexion).obtenerOtrosDatosExpediente(id);
            }
            throw gestionError(-20126L);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene las relaciones definidas entre fases, transiciones y tipos de documento
     * (TR_RELACIONES) con su tipo de relación, de los tipos de relación del sistema indicado (de
     * todos si es null). Las condiciones y el orden usan los campos CAMPO_ de TrRelacionDefinida.
     * 
     * @return
     * <em>TrRelacionDefinida[]</em> relaciones encontradas
     */
    public TrRelacionDefinida[] obtenerRelacionesDefinidas(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerRelacionesDefinidas(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idSistema : " + idSistema, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            StringBuffer query = new StringBuffer("SELECT TR_RELACIONES.X_RELA, TR_RELACIONES.D_DESCRIPCION, ");
            query.append("TR_RELACIONES.FASE_X_FASE_A, TR_RELACIONES.FASE_X_FASE_B, TR_RELACIONES.TRAN_X_TRAN, ");
            query.append("TR_RELACIONES.TIDO_X_TIDO, TR_RELACIONES.TIEV_X_TIEV, TR_TIPOS_RELACIONES.X_TIRE, ");
            query.append("TR_TIPOS_RELACIONES.C_NOMBRE, TR_TIPOS_RELACIONES.D_DESCRIPCION as DESC_TIRE, ");
            query.append("TR_TIPOS_RELACIONES.STMA_X_STMA ");
            query.append("FROM TR_RELACIONES, TR_TIPOS_RELACIONES");
            query.append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            query.append("TR_RELACIONES.TIRE_X_TIRE = TR_TIPOS_RELACIONES.X_TIRE ");
            query.append("AND (TR_TIPOS_RELACIONES.STMA_X_STMA = ? OR ? IS NULL)");
            query.append(GeneradorOrderBy.generarOrderBy(orderBy));
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            int indice = GeneradorWhere.establecerParametrosWhere(pstmt, 1, listaParametros);
            BigDecimal stma = idSistema != null ? idSistema.getPkVal() : null;
            pstmt.setBigDecimal(indice++, stma);
            pstmt.setBigDecimal(indice++, stma);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            ArrayList lista = new ArrayList();
            while (rs.next())
            {
                TrRelacionDefinida relacion = new TrRelacionDefinida();
                relacion.setREFRELACION(new TpoPK(rs.getBigDecimal("X_RELA")));
                relacion.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                BigDecimal valor = rs.getBigDecimal("FASE_X_FASE_A");
                if (valor != null)
                    relacion.setREFFASEA(new TpoPK(valor));
                valor = rs.getBigDecimal("FASE_X_FASE_B");
                if (valor != null)
                    relacion.setREFFASEB(new TpoPK(valor));
                valor = rs.getBigDecimal("TRAN_X_TRAN");
                if (valor != null)
                {
                    TrTransicion transicion = new TrTransicion();
                    transicion.setREFTRANSICION(new TpoPK(valor));
                    relacion.setTRANSICION(transicion);
                }
                valor = rs.getBigDecimal("TIDO_X_TIDO");
                if (valor != null)
                {
                    TrTipoDocumento tipoDoc = new TrTipoDocumento();
                    tipoDoc.setREFTIPODOC(new TpoPK(valor));
                    relacion.setTIPODOC(tipoDoc);
                }
                valor = rs.getBigDecimal("TIEV_X_TIEV");
                if (valor != null)
                {
                    TrDefProcedimiento defProc = new TrDefProcedimiento();
                    defProc.setREFDEFPROC(new TpoPK(valor));
                    relacion.setDEFPROC(defProc);
                }
                TrTipoRelacion tipoRelacion = new TrTipoRelacion();
                tipoRelacion.setREFTIPORELA(new TpoPK(rs.getBigDecimal("X_TIRE")));
                tipoRelacion.setNOMBRE(rs.getString("C_NOMBRE"));
                tipoRelacion.setDESCRIPCION(rs.getString("DESC_TIRE"));
                TrSistema sistema = new TrSistema();
                sistema.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                tipoRelacion.setSTMA(sistema);
                relacion.setTIPORELACION(tipoRelacion);
                lista.add(relacion);
            }
            return (TrRelacionDefinida[]) lista.toArray(new TrRelacionDefinida[lista.size()]);
        }
        catch (TrException ex)
        {
            throw ex;
        }
        catch (Exception ex)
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
    }

    /**
     * Obtiene las relaciones del expediente con otros expedientes (de las que es origen o destino
     * interno). Las condiciones y el orden usan los campos CAMPO_ de TrRelacionExpediente.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente (si no existe se lanza el error -20001)
     */
    public TrRelacionExpediente[] obtenerRelacionesExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, null);
        try
        {
            obtenerConexion();
            return new TrRelacionExpedienteDAO(conexion).obtenerRelacionExpediente(idExpediente, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los usuarios asignados al expediente. Las condiciones y el orden usan los campos
     * CAMPO_ de TrUsuarioAsignado.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente (si no existe se lanza el error -20001)
     */
    public TrUsuarioAsignado[] obtenerUsuariosAsignadosExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, null);
        try
        {
            obtenerConexion();
            return new TrUsuarioAsignadoDAO(conexion).obtenerUsuarioAsignado(idExpediente, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    // ===== Área T: Tramitación: fases, transiciones, condiciones y elementos permitidos =====

    /**
     * Evalúa una expresión compleja de condiciones (1 si se cumple, 0 si no). Cada subclase de base
     * de datos la redefine.
     */
    protected int evaluarExpresionCompleja(String expresion) throws TrException { throw new TrException("Método no disponible todavía: evaluarExpresionCompleja"); }

    public TrMensajeCondicionAccion[] deshacerTramitacion(TpoPK idExpXFase) throws TrException { throw new TrException("Método no disponible todavía: deshacerTramitacion"); }
    public void enviarExpedienteA(TpoPK idExpediente, TrEnviarA[] datosTransicion, String bloqueo, String usuario, TrFaseActualExpediente[] faseActualExp) throws TrException { throw new TrException("Método no disponible todavía: enviarExpedienteA"); }
    public TrMensajeCondicionAccion[] evaluarCondicionesDocumento(TpoPK idExpediente, TpoPK idDocPer, TpoPK idDefProc, String comprobar, TpoBoolean resultado, TpoDate fecha) throws TrException { throw new TrException("Método no disponible todavía: evaluarCondicionesDocumento"); }
    public TrMensajeCondicionAccion[] evaluarCondicionesOtrasTareas(TpoPK pIdExpediente, TpoPK pIdTareaFase, TpoPK pIdDefProc, String pComprobar, TpoBoolean pResultado, TpoDate pFecha) throws TrException { throw new TrException("Método no disponible todavía: evaluarCondicionesOtrasTareas"); }
    public TrMensajeCondicionAccion[] evaluarCondicionesTransicion(TpoPK pIdExpediente, TpoPK pIdTransicion, TpoPK pIdDefProc, String pComprobar, TpoBoolean pResultado, TpoDate pFecha) throws TrException { throw new TrException("Método no disponible todavía: evaluarCondicionesTransicion"); }
    public void modificarDatosFaseActual(TrFaseActualExpediente datoEvolucion) throws TrException { throw new TrException("Método no disponible todavía: modificarDatosFaseActual"); }
    public TrAccionDocumento[] obtenerAccionesDocumento(TpoPK idDefProc, TpoPK idDocPer, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerAccionesDocumento"); }
    public TrAccionTransicion[] obtenerAccionesTransicion(TpoPK idDefProc, TpoPK idTransicion, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerAccionesTransicion"); }
    public TrBloque[] obtenerBloquesDefinidos(TpoPK idBloque, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerBloquesDefinidos"); }
    public TrBloquePermitido[] obtenerBloquesPermitidos(String bloqueLlamante, TpoPK idFase, TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerBloquesPermitidos"); }
    public TrBloquePermitido[] obtenerBloquesPermitidos(String bloqueLlamante, TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerBloquesPermitidos"); }
    public TrCondicionAccionAviso[] obtenerCondicionesAccionesAvisos(TpoPK idDefProc, TpoPK idTranDocuOtTa, String tranDocuOtTa, String tipo, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerCondicionesAccionesAvisos"); }
    public TrCondicionDocumento[] obtenerCondicionesDocumento(TpoPK idDefProc, TpoPK idDocPer, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerCondicionesDocumento"); }
    public TrCondicionTransicion[] obtenerCondicionesTransicion(TpoPK idDefProc, TpoPK idTransicion, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerCondicionesTransicion"); }
    public TrFase[] obtenerDatosFase(TpoPK idFase, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerDatosFase"); }
    public TrTransicion[] obtenerDatosTransicion(TpoPK idTransicion, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerDatosTransicion"); }
    public TrDocumentoPermitido[] obtenerDocumentosPermitidos(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerDocumentosPermitidos"); }
    public TrDocumentoPermitido[] obtenerDocumentosPermitidos(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerDocumentosPermitidos"); }
    public TrTransicion[] obtenerEventosPosibles(TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerEventosPosibles"); }
    public TrTransicion[] obtenerEventosPosibles(TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerEventosPosibles"); }
    public TrFaseActualExpediente[] obtenerFaseActualExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerFaseActualExpediente"); }
    public TrFaseExpediente[] obtenerFasesExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerFasesExpediente"); }
    public TrFase[] obtenerFasesFinTransicion(TpoPK idTransicion, TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerFasesFinTransicion"); }
    public TrParametroBloque[] obtenerParametrosBloques(TpoPK idBloque, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerParametrosBloques"); }
    public TrTareaPermitida[] obtenerTareasPermitidas(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, String tareaLlamante, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerTareasPermitidas"); }
    public TrTransicionDefProcedimiento[] obtenerTransicionesDefProcedimiento(TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerTransicionesDefProcedimiento"); }
    public TrTransicion[] obtenerTransicionesPermitidas(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerTransicionesPermitidas"); }
    public TrTransicion[] obtenerTransicionesPermitidas(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerTransicionesPermitidas"); }
    public TrMensajeCondicionAccion[] tramitarExpediente(TpoPK idExpediente, TpoPK idFase, TpoPK idTransicion, TpoPK idDefProc, TpoDate fecha, String bloqueo, String observaciones) throws TrException { throw new TrException("Método no disponible todavía: tramitarExpediente"); }
    public TrMensajeCondicionAccion[] tramitarExpediente(TpoPK idExpediente, TpoPK idFase, TpoPK idTransicion, TpoPK idDefProc, TpoDate fecha, TpoDate fechaLimite, String bloqueo, String observaciones, boolean comprobarTerminadas) throws TrException { throw new TrException("Método no disponible todavía: tramitarExpediente"); }

    // ===== Área C: Caducidades =====

    /**
     * Activa, al tramitar la transición, las caducidades que inicia y desactiva las que termina.
     */
    protected void tramitarCaducidades(TpoPK idDefProc, TpoPK idTrans, TpoPK idExp, Timestamp fecha) throws TrException { throw new TrException("Método no disponible todavía: tramitarCaducidades"); }

    /**
     * Deshace los cambios de caducidades de una transición al deshacer la tramitación.
     */
    protected void deshacerCaducidades(TpoPK idDefProc, TpoPK idTrans, TpoPK idExp, Timestamp fecha) throws TrException { throw new TrException("Método no disponible todavía: deshacerCaducidades"); }

    /**
     * Calcula una fecha de caducidad. tipo "A" amplía (y "R" reduce) la fecha en numUnidades de la
     * unidad indicada; los dos últimos parámetros son opcionales (null en la tramitación).
     */
    protected Timestamp calculaCaducidad(String tipo, String unidad, int numUnidades, Timestamp fecha, Timestamp fechaInicio, Timestamp fechaFin) throws TrException { throw new TrException("Método no disponible todavía: calculaCaducidad"); }

    public void ampliarReducirCaducidadExpediente(TpoPK idCaducidadExp, String tipo, String unidad, int numUnidades, TpoDate fecha) throws TrException { throw new TrException("Método no disponible todavía: ampliarReducirCaducidadExpediente"); }
    public void establecerAvisoCaducidadExpediente(TpoPK idCaducidadExp, TpoDate fecha, TpoDate fechaAviso, TpoPK idTransicion, String usuario) throws TrException { throw new TrException("Método no disponible todavía: establecerAvisoCaducidadExpediente"); }
    public TrAvisoCaducidad[] obtenerAvisosCaducidadExpediente(TpoPK idCaducidadExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerAvisosCaducidadExpediente"); }
    public TrCaducidad[] obtenerCaducidadesDefProcedimiento(TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerCaducidadesDefProcedimiento"); }
    public TrCaducidadExpediente[] obtenerCaducidadesExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerCaducidadesExpediente"); }
    public TrExpedienteCaducado[] obtenerExpedientesCaducados(TpoPK idSistema, TpoDate fechaReferencia, String tipo, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerExpedientesCaducados"); }
    public TrExpedienteCaducado[] obtenerExpedientesCaducados(TpoPK idStma, TpoDate fechaDesde, TpoDate fechaHasta, String tipo, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerExpedientesCaducados"); }
    public TrModificacionCaducidadExpediente[] obtenerModificacionesCaducidadExpediente(TpoPK idCaducidadExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerModificacionesCaducidadExpediente"); }
    public void suspenderReanudarCaducidad(TpoPK idCaducidadExp, String tipo, TpoDate fecha) throws TrException { throw new TrException("Método no disponible todavía: suspenderReanudarCaducidad"); }

    // ===== Área K: Tareas =====

    public void descartarTareaExpediente(TpoPK idTareaExp, String tipoTarea, TpoDate fecha) throws TrException { throw new TrException("Método no disponible todavía: descartarTareaExpediente"); }
    public void eliminarTareaExpediente(TpoPK idTareaExp, String tipoTarea) throws TrException { throw new TrException("Método no disponible todavía: eliminarTareaExpediente"); }
    public void finalizarTareaExpediente(TpoPK pIdTareaExp, String pTipoTarea, TpoDate pFecha) throws TrException { throw new TrException("Método no disponible todavía: finalizarTareaExpediente"); }
    public TrMensajeCondicionAccion[] iniciarTareaExpediente(TpoPK idExpediente, TpoPK idTareaFase, TpoPK idDefProc, String tipoTarea, TpoDate fecha, TpoDate fechaLimite, String observaciones, TpoPK idTareaExp) throws TrException { throw new TrException("Método no disponible todavía: iniciarTareaExpediente"); }
    public void modificarEstadoOtrasTareas(TpoPK idTarea, String estado, TpoDate fecha) throws TrException { throw new TrException("Método no disponible todavía: modificarEstadoOtrasTareas"); }
    public void modificarTareaExpediente(TpoPK idTareaExp, String tipoTarea, TpoDate fechaInicio, TpoDate fechaLimite, String observaciones) throws TrException { throw new TrException("Método no disponible todavía: modificarTareaExpediente"); }
    public TrTareaExpediente[] obtenerTareasExpediente(TpoPK idExpediente, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerTareasExpediente"); }
    public void reanudarTareaExpediente(TpoPK idTareaExp, String tipoTarea) throws TrException { throw new TrException("Método no disponible todavía: reanudarTareaExpediente"); }

    // ===== Área D: Documentos, párrafos, variables, registro y PDF =====

    /**
     * Obtiene el tipo de párrafo del editor (configuración leída con establecerConfiguracionGeneracionPdf)
     * de la abreviatura indicada, null si no está definido.
     */
    protected TrTipoParrafoEditor obtenerTipoParrafoEditor(String abreviatura) throws TrException { throw new TrException("Método no disponible todavía: obtenerTipoParrafoEditor"); }

    /**
     * Obtiene el tipo de párrafo del editor marcado por defecto, null si no hay ninguno.
     */
    protected TrTipoParrafoEditor obtenerTipoParrafoEditorPorDefecto() throws TrException { throw new TrException("Método no disponible todavía: obtenerTipoParrafoEditorPorDefecto"); }

    public void actualizarDocumentosMultiples(TpoPK idDocExp, String modo) throws TrException { throw new TrException("Método no disponible todavía: actualizarDocumentosMultiples"); }
    public void actualizarVariablesDocumentoExp(TpoPK idDocExp, TrVariableDocExp[] variables, boolean elimVar) throws TrException { throw new TrException("Método no disponible todavía: actualizarVariablesDocumentoExp"); }
    public void adjuntarFicheroDocumento(TpoPK idDocExp, InputStream fichero, String nombreFichero, String formato, String idWarda, String idWardaAnx, TpoPK idComp) throws TrException { throw new TrException("Método no disponible todavía: adjuntarFicheroDocumento"); }
    public void adjuntarFicheroDocumento(TpoPK idDocExp, InputStream fichero, String nombreFichero, String formato, long size) throws TrException { throw new TrException("Método no disponible todavía: adjuntarFicheroDocumento"); }
    public void eliminarDocumento(TpoPK idDocExp) throws TrException { throw new TrException("Método no disponible todavía: eliminarDocumento"); }
    public void eliminarDocumentosMultiples(TpoPK idDocExp) throws TrException { throw new TrException("Método no disponible todavía: eliminarDocumentosMultiples"); }
    public void eliminarParrafoDocumento(TpoPK idParrafoDoc) throws TrException { throw new TrException("Método no disponible todavía: eliminarParrafoDocumento"); }
    public void estableceParametrosDocumento(TpoPK idDocExp, TrValorParametro[] datosParametros) throws TrException { throw new TrException("Método no disponible todavía: estableceParametrosDocumento"); }
    public boolean establecerConfiguracionGeneracionPdf(TpoPK idDocExp) throws TrException { throw new TrException("Método no disponible todavía: establecerConfiguracionGeneracionPdf"); }
    public TrMensajeCondicionAccion[] generarDocumento(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, String pObservaciones, TrValorParametro[] pDatosParametros, TpoPK pIdDocExp) throws TrException { throw new TrException("Método no disponible todavía: generarDocumento"); }
    public TrMensajeCondicionAccion[] generarDocumento(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, TpoDate pFechaLimite, String pObservaciones, TrValorParametro[] pDatosParametros, TpoPK pIdDocExp) throws TrException { throw new TrException("Método no disponible todavía: generarDocumento"); }
    public TrMensajeCondicionAccion[] generarDocumentoMultiple(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, TpoDate pFechaLimite, String pObservaciones, TrValorParametro[] pDatosParametros, TrDocMultiple[] pIdDocMultiples) throws TrException { throw new TrException("Método no disponible todavía: generarDocumentoMultiple"); }
    public byte[] generarDocumentoPDF(TpoPK[] pIdDocExp, boolean pMultiple, boolean pPieFirma, String pVersionados) throws TrException { throw new TrException("Método no disponible todavía: generarDocumentoPDF"); }
    public byte[] generarDocumentoPDF(TpoPK[] pIdDocExp, boolean pMultiple, boolean pPieFirma, String pVersionados, boolean pInformePortafirmas) throws TrException { throw new TrException("Método no disponible todavía: generarDocumentoPDF"); }
    public void incluirDocumento(TpoPK pIdDocExpOrigen, TpoPK pIdDocExpDestino, long pOrdenParrafoInicio) throws TrException { throw new TrException("Método no disponible todavía: incluirDocumento"); }
    public TrMensajeCondicionAccion[] incorporarDocumento(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, String pPresentado, String pCorrecto, TpoDate pFechaLimite, String pObservaciones, TpoPK pIdDocExp) throws TrException { throw new TrException("Método no disponible todavía: incorporarDocumento"); }
    public void incorporarDocumentoNoDefinido(TpoPK idExpediente, TpoPK idTipDoc, TpoPK idFase, TpoDate fecha, String presentado, String correcto, TpoDate fechaLimite, String observaciones, TpoPK idDocExp) throws TrException { throw new TrException("Método no disponible todavía: incorporarDocumentoNoDefinido"); }
    public void incorporarParrafosDocumento(TpoPK idDocExp, TrParrafo[] datosParrafo) throws TrException { throw new TrException("Método no disponible todavía: incorporarParrafosDocumento"); }
    public void intercambiarOrdenParrafosDocumento(TpoPK idParrafoIni, TpoPK idParrafoFin) throws TrException { throw new TrException("Método no disponible todavía: intercambiarOrdenParrafosDocumento"); }
    public void modificarDatosDocumento(TrDocumentoExpediente datosDocExp) throws TrException { throw new TrException("Método no disponible todavía: modificarDatosDocumento"); }
    public void modificarDatosDocumentoExterno(TpoPK idDoc, String refDocExterno, String refAnexoDocumentoExterno, TpoPK idComponente) throws TrException { throw new TrException("Método no disponible todavía: modificarDatosDocumentoExterno"); }
    public void modificarDatosRegistroDocumento(TpoPK idDocExp, TrRegistroDocumento datosRegistro) throws TrException { throw new TrException("Método no disponible todavía: modificarDatosRegistroDocumento"); }
    public void modificarEstadoDocumento(TpoPK idDocExp, String estado, TpoDate fecha) throws TrException { throw new TrException("Método no disponible todavía: modificarEstadoDocumento"); }
    public void modificarOrdenParrafoDocumento(TpoPK idParrafoDocExp, long orden) throws TrException { throw new TrException("Método no disponible todavía: modificarOrdenParrafoDocumento"); }
    public void modificarParrafoDocumento(TrParrafo datosParrafo) throws TrException { throw new TrException("Método no disponible todavía: modificarParrafoDocumento"); }
    public TrRegistroDocumento obtenerDatosRegistroDocumento(TpoPK idDocExp) throws TrException { throw new TrException("Método no disponible todavía: obtenerDatosRegistroDocumento"); }
    public TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerDocumentosExpediente"); }
    public TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerDocumentosExpediente"); }
    public TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy, ClausulaExclusion exclusiones) throws TrException { throw new TrException("Método no disponible todavía: obtenerDocumentosExpediente"); }
    public TrParrafo[] obtenerParrafosDocumento(TpoPK idDocExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerParrafosDocumento"); }
    public TrParrafoTipoDocumento[] obtenerParrafosTipoDocumento(TpoPK idTipoDocumento, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerParrafosTipoDocumento"); }
    public String obtenerURLDocumentoGenerado(TpoPK idDocExp, String multiple) throws TrException { throw new TrException("Método no disponible todavía: obtenerURLDocumentoGenerado"); }
    public String obtenerValorVariable(TpoPK idVariable, TpoPK idDocExp) throws TrException { throw new TrException("Método no disponible todavía: obtenerValorVariable"); }
    public Map obtenerValoresVariablesDocumento(TpoPK idDocExp, boolean incluirVarParrafos) throws TrException { throw new TrException("Método no disponible todavía: obtenerValoresVariablesDocumento"); }
    public TrVariableDocExp[] obtenerVariablesDocumentoExp(TpoPK idDocExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerVariablesDocumentoExp"); }
    public TrVariable[] obtenerVariablesSistema(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerVariablesSistema"); }
    public InputStream recuperarDocumentoExpediente(TpoPK idDocExp, TpoString formato, TpoString nombreFichero) throws TrException { throw new TrException("Método no disponible todavía: recuperarDocumentoExpediente"); }
    public void sustituirVariablesDocumento(TpoPK[] idDocsExp, boolean multiple) throws TrException { throw new TrException("Método no disponible todavía: sustituirVariablesDocumento"); }
    public String sustituirVariablesParrafoDocumento(TpoPK idSistema, TpoPK idParrDocExp) throws TrException { throw new TrException("Método no disponible todavía: sustituirVariablesParrafoDocumento"); }
    public TpoPK versionarDocumentoExpediente(TpoPK idDocExp, TpoDate fechaFin) throws TrException { throw new TrException("Método no disponible todavía: versionarDocumentoExpediente"); }

    // ===== Área F: Firmas y portafirmas =====

    public void actualizaEntregas(TpoPK idDocExp) throws TrException { throw new TrException("Método no disponible todavía: actualizaEntregas"); }
    public void anularFirmaDocumento(TpoPK idDocExp, String idPuestoTrab, TpoPK idUniOrg, String usuarioPTUO) throws TrException { throw new TrException("Método no disponible todavía: anularFirmaDocumento"); }
    public void delegarSustituirFirmante(String idPtoTrab, TpoPK idUniOrg, String idPtoTrabDelegSust, TpoPK idUniOrgDelegSust, TpoPK idTeDi, TpoDate fecha, TpoDate fechaFin, String tipo, TpoPK idTipoDoc) throws TrException { throw new TrException("Método no disponible todavía: delegarSustituirFirmante"); }
    public void eliminarFirmaDigital(TpoPK idDocExp, String usuarioDig, TpoPK idUniOrg, String codPtoTrab) throws TrException { throw new TrException("Método no disponible todavía: eliminarFirmaDigital"); }
    public TrPeticionEliminada[] eliminarPeticionPortafirmas(TpoPK idDocExp, boolean multiple) throws TrException { throw new TrException("Método no disponible todavía: eliminarPeticionPortafirmas"); }
    public void enviaDocumentoExpediente(TpoPK idDocExp, String aplicacion, String tipoDocu, boolean notificaEmail, boolean notificaAviso, String[] estadosNotificacion, TpoDate fechaInicio, TpoDate fechaCaducidad, String remitenteNombre, String remitenteEmail, String referencia, String asunto, BigDecimal prioridad, String texto) throws TrException { throw new TrException("Método no disponible todavía: enviaDocumentoExpediente"); }
    public void enviaDocumentoExpediente(TpoPK[] arrayDocExp, String aplicacion, String tipoDocu, boolean notificaEmail, boolean notificaAviso, String[] estadosNotificacion, TpoDate fechaInicio, TpoDate fechaCaducidad, String remitenteNombre, String remitenteEmail, String referencia, String asunto, BigDecimal prioridad, String texto, TrAccionDocumentoPortafirmas[] accionesPf) throws TrException { throw new TrException("Método no disponible todavía: enviaDocumentoExpediente"); }
    public boolean existeUsuarioPortafirmas(String pNif) throws TrException { throw new TrException("Método no disponible todavía: existeUsuarioPortafirmas"); }
    public boolean fechaFirmaTipoDocumento(TpoPK pIdTipoDoc) throws TrException { throw new TrException("Método no disponible todavía: fechaFirmaTipoDocumento"); }
    public void firmarDocumento(TpoPK pIdDocExp, TpoDate pFecha, String pIdPuestoTrab, TpoPK pIdUniOrg, String pUsuarioPTUO, String pEditable, String pTxtPie, String pTxtFdo) throws TrException { throw new TrException("Método no disponible todavía: firmarDocumento"); }
    public void incluirFirmaDigital(TpoPK pIdComponente, TpoPK pIdDocExp, String pUsuarioDig, TpoPK pIdUniOrg, String pCodPtoTrab, TpoDate pFecha, String pCodTransaccion, byte[] pPkcs7) throws TrException { throw new TrException("Método no disponible todavía: incluirFirmaDigital"); }
    public TrTextoDisposicion[] obtenerDisposicionesFirmante(TpoPK idTeDi, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerDisposicionesFirmante"); }
    public String[] obtenerEstadosPortafirmas() throws TrException { throw new TrException("Método no disponible todavía: obtenerEstadosPortafirmas"); }
    public String obtenerFechaFirmaDocumento(TpoPK idTipoDoc) throws TrException { throw new TrException("Método no disponible todavía: obtenerFechaFirmaDocumento"); }
    public TrFirmante[] obtenerFirmantesDefinidos(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerFirmantesDefinidos"); }
    public TrFirmanteTipoDocumento[] obtenerFirmantesTipoDocumento(TpoPK idTipoDoc, TpoDate fecha) throws TrException { throw new TrException("Método no disponible todavía: obtenerFirmantesTipoDocumento"); }
    public TrFirmaDocumentoExpediente[] obtenerFirmasDocumento(TpoPK idDocExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerFirmasDocumento"); }
    public String[] obtenerTiposDocumentoPortafirmas() throws TrException { throw new TrException("Método no disponible todavía: obtenerTiposDocumentoPortafirmas"); }
    public void revocarDelegacionSustitucionFirmante(String idPtoTrab, TpoPK idUniOrg, String idPtoTrabSust, TpoPK idUniOrgSust, TpoDate fecha, String tipo, TpoPK idTipoDoc) throws TrException { throw new TrException("Método no disponible todavía: revocarDelegacionSustitucionFirmante"); }

    // ===== Área I: Interesados y notificaciones =====

    public void eliminarInteresado(TpoPK idInteresado, boolean elimRelaInt) throws TrException { throw new TrException("Método no disponible todavía: eliminarInteresado"); }
    public void eliminarInteresadoDocumento(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idRazonIntDocu, TpoPK idDocExp, boolean elimNotif) throws TrException { throw new TrException("Método no disponible todavía: eliminarInteresadoDocumento"); }
    public void eliminarInteresadoExpediente(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, boolean elimInteDocu) throws TrException { throw new TrException("Método no disponible todavía: eliminarInteresadoExpediente"); }
    public void eliminarNotificacionInteresado(TpoPK idDocExp, TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idRazonIntDocu) throws TrException { throw new TrException("Método no disponible todavía: eliminarNotificacionInteresado"); }
    public void eliminarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont) throws TrException { throw new TrException("Método no disponible todavía: eliminarRelacionInteresado"); }
    public TpoPK insertarInteresado(TrInteresado interesado, TrDatosContacto datosContactoDefecto) throws TrException { throw new TrException("Método no disponible todavía: insertarInteresado"); }
    public void insertarInteresadoDocumento(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idRazonIntDocu, TpoPK idDocExp, String observaciones) throws TrException { throw new TrException("Método no disponible todavía: insertarInteresadoDocumento"); }
    public void insertarInteresadoExpediente(TpoPK idExpediente, TpoPK idRazonInt, TrInteresado interesado, TrDatosContacto datosContacto, String observaciones) throws TrException { throw new TrException("Método no disponible todavía: insertarInteresadoExpediente"); }
    public void insertarNotificacionInteresado(TrNotificacionInteresado notificacionInte) throws TrException { throw new TrException("Método no disponible todavía: insertarNotificacionInteresado"); }
    public void insertarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont) throws TrException { throw new TrException("Método no disponible todavía: insertarRelacionInteresado"); }
    public void modificarInteresado(TrInteresado interesado, TrDatosContacto datosContactoDefecto) throws TrException { throw new TrException("Método no disponible todavía: modificarInteresado"); }
    public void modificarInteresadoDocumento(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idRazonIntDocu, TpoPK idDocExp, TpoPK idRazonIntDocuNueva, String observaciones) throws TrException { throw new TrException("Método no disponible todavía: modificarInteresadoDocumento"); }
    public void modificarInteresadoExpediente(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TrDatosContacto datosContacto, TpoPK idRazonIntNueva, String observaciones) throws TrException { throw new TrException("Método no disponible todavía: modificarInteresadoExpediente"); }
    public void modificarNotificacionInteresado(TrNotificacionInteresado notificacionInte) throws TrException { throw new TrException("Método no disponible todavía: modificarNotificacionInteresado"); }
    public void modificarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont, TpoPK idInteFinNuevo, TpoPK idTipoContNuevo) throws TrException { throw new TrException("Método no disponible todavía: modificarRelacionInteresado"); }
    public void notificaDocumentosInteresados(TrInteresadoDocumento[] documentosInteresados, String asunto, String texto) throws TrException { throw new TrException("Método no disponible todavía: notificaDocumentosInteresados"); }
    public TrDatosContacto[] obtenerDatosContactoInteresado(TpoPK idInteresado, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerDatosContactoInteresado"); }
    public TrInteresado[] obtenerInteresados(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerInteresados"); }
    public TrInteresadoDocumento[] obtenerInteresadosDocumento(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idRazonIntDocu, TpoPK idDocExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerInteresadosDocumento"); }
    public TrInteresadoExpediente[] obtenerInteresadosExpediente(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerInteresadosExpediente"); }
    public TrNotificacionInteresado[] obtenerNotificacionesInteresado(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idDocExp, TpoPK idRazonIntDocu, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerNotificacionesInteresado"); }
    public TrRelacionInteresado[] obtenerRelacionesInteresado(TpoPK idInteresado, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerRelacionesInteresado"); }
    public void revisaNotificacionesPendientes() throws TrException { throw new TrException("Método no disponible todavía: revisaNotificacionesPendientes"); }
    public void revisaNotificacionesPendientes(TpoPK idExpediente, TpoPK idDocExp, TpoPK idInteresado) throws TrException { throw new TrException("Método no disponible todavía: revisaNotificacionesPendientes"); }

    // ===== Área M: Mensajes y avisos =====

    public void crearAviso(String asunto, String texto, String prioridad, int periodicidad, int repeticiones, String[] usuariosDestino, String[] gruposDestino, String[] emailsDestino) throws TrException { throw new TrException("Método no disponible todavía: crearAviso"); }
    public void crearMensaje(String texto, String prioridad, String usuarioDestino, TpoPK idExpediente) throws TrException { throw new TrException("Método no disponible todavía: crearMensaje"); }
    public void crearMensaje(String texto, String prioridad, String usuarioDestino, TpoPK idPerfilUsuario, TpoDate fecha, TpoPK idExpediente) throws TrException { throw new TrException("Método no disponible todavía: crearMensaje"); }
    public void crearMensajeAviso(String asunto, String texto, String prioridad, int periodicidad, int repeticiones, String usuarioDestino, TpoPK idExpediente) throws TrException { throw new TrException("Método no disponible todavía: crearMensajeAviso"); }
    public void eliminarMensaje(TpoPK idMensaje) throws TrException { throw new TrException("Método no disponible todavía: eliminarMensaje"); }
    public void modificarEstadoMensaje(TpoPK idMensaje, String leido) throws TrException { throw new TrException("Método no disponible todavía: modificarEstadoMensaje"); }
    public TrMensaje[] obtenerMensajesEnviados(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerMensajesEnviados"); }
    public TrMensaje[] obtenerMensajesUsuario(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException { throw new TrException("Método no disponible todavía: obtenerMensajesUsuario"); }
}
