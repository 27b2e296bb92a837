package ralreria.bd.trapi.trapiui;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import pfirma.ws.EntregaWS;
import ralreria.bd.Campo;
import ralreria.bd.ConexionRalreria;
import ralreria.bd.CreadorConexionRalreria;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.TipoAcceso;
import ralreria.bd.sql.ClausulaExclusion;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.sql.OperadorOrderBy;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoBoolean;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.TrAPIImpl;
import ralreria.bd.trapi.tpo.TrConfiguracionBus;
import ralreria.bd.trapi.tpo.dao.TrConfiguracionBusDAO;
import ralreria.bd.trapi.tpo.dao.TrDocumentoDelegadoDAO;
import ralreria.bd.trapi.tpo.dao.TrFirmanteDefinidoDAO;
import ralreria.bd.trapi.tpo.dao.TrTextoDisposicionFirmaDAO;
import ralreria.bd.trapi.trapiui.tpo.TrAccion;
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
import ralreria.bd.trapi.trapiui.tpo.TrCondicion;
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
import ralreria.bd.trapi.trapiui.tpo.TrMetafase;
import ralreria.bd.trapi.trapiui.tpo.TrModificacionCaducidadExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrMunicipio;
import ralreria.bd.trapi.trapiui.tpo.TrNotificacionInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrPais;
import ralreria.bd.trapi.trapiui.tpo.TrParametro;
import ralreria.bd.trapi.trapiui.tpo.TrParametroBloque;
import ralreria.bd.trapi.trapiui.tpo.TrParrafo;
import ralreria.bd.trapi.trapiui.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrPerfilUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrPeticionEliminada;
import ralreria.bd.trapi.trapiui.tpo.TrPlazo;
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
import ralreria.bd.trapi.trapiui.tpo.TrTipoRelacion;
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
import ralreria.bd.trapi.trapiui.tpo.dao.TrComponenteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrCondAccAvisoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrConstanteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrConstanteGnDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrDatoComponenteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrDatosContactoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrDefProcedimientoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrDocumentoExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrEmpleadoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrExpedienteDAOOra;
import ralreria.bd.trapi.trapiui.tpo.dao.TrExploradorDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrFirmaDocumentoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrIndicacionFichaDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrInteresadoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrInteresadoDAOOra;
import ralreria.bd.trapi.trapiui.tpo.dao.TrInteresadoDocumentoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrInteresadoExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrMensajeDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrMunicipioDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrNotificacionInteresadoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrOrganismoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrPaisDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrParrafoDocExpDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrPerfilUsuarioDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrPfirmaDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrProvinciaDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrPtoTrabOrganismoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrPuestoTrabajoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrRazonInteresDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrRelacionExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrRelacionInteresadoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrSistemaDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTareaDocumentoExpDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTareaExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoActoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoContactoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoDocumentoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoExpedienteDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoIdentificadorDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoOrganismoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoOrganizacionDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoParrafoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTipoViaDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrTransicionDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrUsuarioAsignadoDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrUsuarioDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrUsuarioPerfilUsuarioDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrVariableDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrVariableDocExpDAO;
import ralreria.bd.trapi.trapiui.tpo.dao.TrVersionDefProcedimientoDAO;
import ralreria.bd.trapi.trapiui.tpo.editor.TrCabeceraDocumento;
import ralreria.bd.trapi.trapiui.tpo.editor.TrMargenesEditor;
import ralreria.bd.trapi.trapiui.tpo.editor.TrTipoParrafoEditor;
import ralreria.bd.trapi.trapiui.tpo.editor.pdf.TrGeneradorPdf;
import ralreria.comp.avisa.TrAvisador;
import ralreria.comp.bus.TrBus;
import ralreria.comp.bus.TrBusDAO;
import ralreria.comp.itext.TrGeneradorIText2;
import ralreria.comp.notifica.TrNotificador;
import ralreria.comp.pfirma.TrPFirma;
import ralreria.comp.warda.TrWarda;
import ralreria.conf.editor.LectorXMLEditor;
import ralreria.exception.TrException;
import ralreria.util.FormatoFecha;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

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
            if (conexion != null)
                conexion.kill();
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
            if (conexion != null)
                conexion.kill();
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
            if (conexion != null)
                conexion.kill();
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
            if (conexion != null)
                conexion.kill();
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
            if (conexion != null)
                conexion.kill();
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
     * Obtiene los organismos (GN_UNI_ORG); null si no hay ninguno.
     */
    public TrOrganismo[] obtenerOrganismos(TpoPK idOrganismo, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            TrOrganismo[] organismos = new TrOrganismoDAO(conexion).obtenerOrganismo(idOrganismo, where, orderBy);
            return organismos.length == 0 ? null : organismos;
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
     * Obtiene las razones de interés; null si no hay ninguna.
     */
    public TrRazonInteres[] obtenerRazonesInteres(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            TrRazonInteres[] razones = new TrRazonInteresDAO(conexion).obtenerRazonInteres(where, orderBy);
            return razones.length == 0 ? null : razones;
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
            TrBus bus = crearComponenteBus(idExpediente);
            if (bus != null)
                bus.informarModificacionExpediente(idExpediente);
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
            TrBus bus = crearComponenteBus(new TpoPK(idExp));
            if (bus != null)
                bus.informarExpediente(new TpoPK(idExp));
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
            TrBus bus = crearComponenteBus(idExpediente);
            if (bus != null)
                bus.informarBorradoExpediente(idExpediente);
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
            TrBus bus = crearComponenteBus(idExpediente);
            if (bus != null)
                bus.informarModificacionExpediente(idExpediente);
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
            TrBus bus = crearComponenteBus(idExpediente);
            if (bus != null)
                bus.informarModificacionExpediente(idExpediente);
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

    /**
     * Crea el componente del bus (TrBus) con el componente de información del sistema establecido
     * (GN_SISTEMAS.COMP_X_COMP_INF, si su V_CONEX_BUS no es 'N') cuando el procedimiento del
     * expediente es informable; sin expediente (interesados), basta con que el sistema informe al bus.
     * 
     * @return
     * <em>TrBus</em> componente del bus, null si no se informa
     */
    private TrBus crearComponenteBus(TpoPK idExpediente) throws TrException
    {
        if (idExpediente != null && !new TrDefProcedimientoDAO(conexion).procedimientoInformable(idExpediente))
            return null;
        TrConfiguracionBus configBus = new TrConfiguracionBusDAO().obtenerConfiguracionBus(conexion, idSistema);
        return (configBus == null || configBus.getREFCOMPONENTE() == null) ? null
                : new TrBus(conexion, configBus.getREFCOMPONENTE(), strUsuario);
    }

    // ===== Área T: Tramitación: fases, transiciones, condiciones y elementos permitidos =====

    /**
     * Vista FA de las fases definidas (columnas de TrFase.CAMPO_*), con su metafase y su
     * definición de procedimiento.
     */
    private static final String SQL_VISTA_FASES = "(SELECT F.X_FASE, F.C_NOMBRE AS NOMBFASE, "
            + "F.D_DESCRIPCION AS DESCFASE, F.L_INFORMAR AS INFFASE, F.N_ORDEN AS ORDENFASE, F.STMA_X_STMA, "
            + "F.T_AUXILIAR, F.TIEV_X_TIEV, P.D_DESCRIPCION AS DESCTIEV, M.X_META, M.C_NOMBRE AS NOMBMETA, "
            + "M.D_DESCRIPCION AS DESCMETA, M.N_ORDEN AS ORDENMETA, M.L_INFORMAR AS INFMETA "
            + "FROM TR_FASES F LEFT OUTER JOIN TR_METAFASES M ON F.META_X_META = M.X_META "
            + "LEFT OUTER JOIN TR_TIPOS_EVOLUCIONES P ON F.TIEV_X_TIEV = P.X_TIEV) FA ";

    /**
     * Vista FA de las fases de los expedientes (columnas de TrFaseActualExpediente.CAMPO_* y
     * TrFaseExpediente.CAMPO_*): cada entrada de TR_EXPEDIENTES_EN_FASE con su fase, metafase,
     * transición de entrada, fase padre, usuarios y datos del expediente.
     */
    private static final String SQL_VISTA_FASES_EXPEDIENTE = "(SELECT EF.X_EXEF, EF.EXEF_X_EXEF, "
            + "F.X_FASE, F.C_NOMBRE AS FASE, F.D_DESCRIPCION, F.T_AUXILIAR, F.N_ORDEN AS ORDENFASE, M.X_META, "
            + "M.C_NOMBRE AS METAFASE, M.D_DESCRIPCION AS DESCMETA, EF.F_ENTRADA, EF.F_SALIDA, EF.F_LIMITE, "
            + "EF.USUA_C_USUARIO, EF.USUA_C_USUA_BLQ, "
            + "CASE WHEN U.C_USUARIO IS NULL THEN NULL ELSE COALESCE(U.T_NOMBRE, '') || ' ' || "
            + "COALESCE(U.T_APELLIDO1, '') || ' ' || COALESCE(U.T_APELLIDO2, '') END AS NOMBRE_USU, "
            + "CASE WHEN UB.C_USUARIO IS NULL THEN NULL ELSE COALESCE(UB.T_NOMBRE, '') || ' ' || "
            + "COALESCE(UB.T_APELLIDO1, '') || ' ' || COALESCE(UB.T_APELLIDO2, '') END AS NOMBRE_USU_BLQ, "
            + "EF.T_OBSERVACIONES, EF.TIEV_X_TIEV, EF.TRAN_X_TRAN, T.D_TRANSICION, T.TIAC_X_TIAC, T.V_TIPO, "
            + "EF.L_ABIERTA_EVENTO, EF.L_INFORMADO, EF.L_INFORMADO_FIN, EFP.FASE_X_FASE AS REF_FASE_PADRE, "
            + "E.X_EXPE, E.T_NUM_EXP, E.T_TITULO_EXP, E.T_OBSERVACIONES AS OBSERV_EXP, "
            + "E.USUA_C_USUARIO AS USUPROPEXP, E.UORG_X_UORG, E.UORG_X_UORG_ENVIA "
            + "FROM TR_EXPEDIENTES_EN_FASE EF JOIN TR_EXPEDIENTES E ON EF.EXPE_X_EXPE = E.X_EXPE "
            + "JOIN TR_FASES F ON EF.FASE_X_FASE = F.X_FASE "
            + "LEFT OUTER JOIN TR_METAFASES M ON F.META_X_META = M.X_META "
            + "LEFT OUTER JOIN TR_TRANSICIONES T ON EF.TRAN_X_TRAN = T.X_TRAN "
            + "LEFT OUTER JOIN TR_EXPEDIENTES_EN_FASE EFP ON EF.EXEF_X_EXEF = EFP.X_EXEF "
            + "LEFT OUTER JOIN GN_USUARIOS U ON EF.USUA_C_USUARIO = U.C_USUARIO "
            + "LEFT OUTER JOIN GN_USUARIOS UB ON EF.USUA_C_USUA_BLQ = UB.C_USUARIO) FA ";

    /**
     * Columnas y tablas de las consultas de transiciones (alias T, TA y TE de TrTransicion.CAMPO_*);
     * la tabla TE (TR_TRANSICIONES_X_TIPOS_EVOLS) la añade cada consulta.
     */
    private static final String SQL_TRANSICIONES = "SELECT T.X_TRAN, T.T_ETIQUETA, T.D_TRANSICION, "
            + "T.T_ETIQ_LARGA, T.V_TIPO, T.D_FECHA, T.L_INFORMAR, T.N_ORDEN, T.FASE_X_FASE_INI, T.FASE_X_FASE_FIN, "
            + "T.TRAN_X_TRAN, TA.X_TIAC, TA.C_ABREVIATURA, TA.D_DESCRIPCION AS DESCTIAC, "
            + "FF.C_NOMBRE AS NOMBFASEFIN, FF.D_DESCRIPCION AS DESCFASEFIN, TE.V_UNIDAD, TE.N_UNIDADES, "
            + "TE.D_FECHA_LIMITE, TE.TRAN_X_TRAN_PROV, TE.N_NUM_MAX "
            + "FROM TR_TRANSICIONES T LEFT OUTER JOIN TR_TIPOS_ACTOS TA ON T.TIAC_X_TIAC = TA.X_TIAC "
            + "LEFT OUTER JOIN TR_FASES FF ON T.FASE_X_FASE_FIN = FF.X_FASE ";

    /**
     * Pasa a fecha SQL una fecha del API.
     * 
     * @return
     * <em>Timestamp</em> la fecha, null si no tiene valor
     */
    private static Timestamp fechaTramitacion(TpoDate fecha)
    {
        return (fecha == null) ? null : fecha.getDateVal();
    }

    /**
     * Obtiene el valor de una clave (null si no tiene).
     */
    private static BigDecimal valorClave(TpoPK id)
    {
        return (id == null) ? null : id.getPkVal();
    }

    /**
     * Lee una clave numérica del resultado.
     * 
     * @return
     * <em>TpoPK</em> la clave, null si la columna es nula
     */
    private static TpoPK claveLeida(ResultSet rs, String columna) throws SQLException
    {
        BigDecimal valor = rs.getBigDecimal(columna);
        return (valor == null) ? null : new TpoPK(valor);
    }

    /**
     * Lee un entero del resultado.
     * 
     * @return
     * <em>Integer</em> el valor, null si la columna es nula
     */
    private static Integer enteroLeido(ResultSet rs, String columna) throws SQLException
    {
        BigDecimal valor = rs.getBigDecimal(columna);
        return (valor == null) ? null : new Integer(valor.intValue());
    }

    /**
     * Une la cláusula que genera GeneradorWhere (" WHERE ( ... ) ") a una consulta que ya tiene WHERE.
     */
    private static String whereComoAnd(String strWhere)
    {
        return (strWhere == null || strWhere.trim().length() == 0) ? "" : strWhere.replaceFirst("WHERE", "AND");
    }

    /**
     * Pasa a array la lista de mensajes de condiciones, acciones y avisos; null si no hay ninguno.
     */
    private static TrMensajeCondicionAccion[] mensajesArray(ArrayList mensajes)
    {
        if (mensajes.isEmpty())
            return null;
        return (TrMensajeCondicionAccion[]) mensajes.toArray(new TrMensajeCondicionAccion[mensajes.size()]);
    }

    /**
     * Obtiene el sistema con sólo su clave.
     */
    private static TrSistema sistemaLeido(ResultSet rs, String columna) throws SQLException
    {
        TrSistema stma = new TrSistema();
        stma.setREFSTMA(claveLeida(rs, columna));
        return stma;
    }

    /**
     * Construye una fase a partir de una fila de la vista de fases definidas.
     */
    private static TrFase faseLeida(ResultSet rs) throws SQLException
    {
        TrFase fase = new TrFase();
        fase.setREFFASE(claveLeida(rs, "X_FASE"));
        fase.setNOMBRE(rs.getString("NOMBFASE"));
        fase.setDESCRIPCION(rs.getString("DESCFASE"));
        fase.setINFORMARBUS(rs.getString("INFFASE"));
        fase.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
        fase.setORDEN(enteroLeido(rs, "ORDENFASE"));
        fase.setSTMA(sistemaLeido(rs, "STMA_X_STMA"));
        if (rs.getBigDecimal("TIEV_X_TIEV") != null)
        {
            TrDefProcedimiento defProc = new TrDefProcedimiento();
            defProc.setREFDEFPROC(claveLeida(rs, "TIEV_X_TIEV"));
            defProc.setDESCRIPCION(rs.getString("DESCTIEV"));
            fase.setDEFPROC(defProc);
        }
        if (rs.getBigDecimal("X_META") != null)
        {
            TrMetafase metafase = new TrMetafase();
            metafase.setREFMETAFASE(claveLeida(rs, "X_META"));
            metafase.setNOMBRE(rs.getString("NOMBMETA"));
            metafase.setDESCRIPCION(rs.getString("DESCMETA"));
            BigDecimal orden = rs.getBigDecimal("ORDENMETA");
            metafase.setORDEN(orden == null ? 0 : orden.longValue());
            metafase.setINFORMARBUS(rs.getString("INFMETA"));
            fase.setMETAFASE(metafase);
        }
        return fase;
    }

    /**
     * Construye la fase de una fila de la vista de fases de expediente. La definición de
     * procedimiento de la fase es aquella con la que el expediente está en ella.
     */
    private static TrFase faseExpedienteLeida(ResultSet rs) throws SQLException
    {
        TrFase fase = new TrFase();
        fase.setREFFASE(claveLeida(rs, "X_FASE"));
        fase.setNOMBRE(rs.getString("FASE"));
        fase.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
        fase.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
        fase.setORDEN(enteroLeido(rs, "ORDENFASE"));
        TrDefProcedimiento defProc = new TrDefProcedimiento();
        defProc.setREFDEFPROC(claveLeida(rs, "TIEV_X_TIEV"));
        fase.setDEFPROC(defProc);
        if (rs.getBigDecimal("X_META") != null)
        {
            TrMetafase metafase = new TrMetafase();
            metafase.setREFMETAFASE(claveLeida(rs, "X_META"));
            metafase.setNOMBRE(rs.getString("METAFASE"));
            metafase.setDESCRIPCION(rs.getString("DESCMETA"));
            fase.setMETAFASE(metafase);
        }
        return fase;
    }

    /**
     * Construye una transición a partir de una fila de SQL_TRANSICIONES.
     */
    private static TrTransicion transicionLeida(ResultSet rs) throws SQLException
    {
        TrTransicion tran = new TrTransicion();
        tran.setREFTRANSICION(claveLeida(rs, "X_TRAN"));
        tran.setETIQUETA(rs.getString("T_ETIQUETA"));
        tran.setDESCRIPCION(rs.getString("D_TRANSICION"));
        tran.setETIQUETALARGA(rs.getString("T_ETIQ_LARGA"));
        tran.setTIPO(rs.getString("V_TIPO"));
        tran.setDESCFECHA(rs.getString("D_FECHA"));
        tran.setINFORMARBUS(rs.getString("L_INFORMAR"));
        tran.setORDEN(enteroLeido(rs, "N_ORDEN"));
        tran.setREFFASEINI(claveLeida(rs, "FASE_X_FASE_INI"));
        tran.setREFTRANSICIONPADRE(claveLeida(rs, "TRAN_X_TRAN"));
        tran.setREFTRANPROV(claveLeida(rs, "TRAN_X_TRAN_PROV"));
        tran.setNUMMAX(enteroLeido(rs, "N_NUM_MAX"));
        if (rs.getBigDecimal("X_TIAC") != null)
        {
            TrTipoActo tipoActo = new TrTipoActo();
            tipoActo.setREFTIPOACTO(claveLeida(rs, "X_TIAC"));
            tipoActo.setABREVIATURA(rs.getString("C_ABREVIATURA"));
            tipoActo.setDESCRIPCION(rs.getString("DESCTIAC"));
            tran.setTIPOACTO(tipoActo);
        }
        if (rs.getBigDecimal("FASE_X_FASE_FIN") != null)
        {
            TrFase faseFin = new TrFase();
            faseFin.setREFFASE(claveLeida(rs, "FASE_X_FASE_FIN"));
            faseFin.setNOMBRE(rs.getString("NOMBFASEFIN"));
            faseFin.setDESCRIPCION(rs.getString("DESCFASEFIN"));
            tran.setFASEFIN(faseFin);
        }
        TrPlazo plazo = new TrPlazo();
        plazo.setUNIDAD(rs.getString("V_UNIDAD"));
        plazo.setNUMUNIDADES(enteroLeido(rs, "N_UNIDADES"));
        plazo.setDESCFECHALIMITE(rs.getString("D_FECHA_LIMITE"));
        tran.setPLAZO(plazo);
        return tran;
    }

    /**
     * Evalúa una expresión compleja de condiciones (1 si se cumple, 0 si no). La implementación
     * genérica la evalúa contra la tabla DUAL (Oracle, MySQL); PostgreSQL la redefine.
     */
    protected int evaluarExpresionCompleja(String expresion) throws TrException
    {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int resultado = 0;
        try
        {
            Connection conn = obtenerConexion();
            log.debug("Ejecutamos expresión compleja: SELECT 1 FROM DUAL WHERE " + expresion);
            pstmt = conn.prepareStatement("SELECT 1 FROM DUAL WHERE " + expresion);
            rs = pstmt.executeQuery();
            if (rs.next())
                resultado = 1;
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
        return resultado;
    }

    /**
     * Obtiene las transiciones de una definición de procedimiento que se pueden realizar.
     * <ul>
     * <li>eventos: transiciones de tipo evento (V_TIPO 'E') sin fase de inicio; con expediente,
     * éste debe tener alguna fase abierta.</li>
     * <li>con fase: las que salen de ella; con expediente, éste debe estar en esa fase.</li>
     * <li>sin fase: las transiciones de inicio (sin fase de inicio, no eventos); con expediente,
     * éste no debe tener ninguna fase abierta.</li>
     * </ul>
     * Con expediente se excluyen las que ya se han realizado el número máximo de veces (N_NUM_MAX).
     * Con soloUsuario sólo las que algún perfil del usuario puede tramitar (V_PERMISO 'T' o 'A'),
     * y con condVisual "S" sólo aquellas cuyas condiciones de visualización (comprobar 'V') se
     * cumplen.
     */
    private TrTransicion[] consultarTransicionesPosibles(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente,
            TpoDate fecha, boolean eventos, String condVisual, boolean soloUsuario, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "consultarTransicionesPosibles(TpoPK, TpoPK, TpoPK, TpoDate, boolean, String, boolean, ClausulaWhere, ClausulaOrderBy)";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        BigDecimal exp = valorClave(idExpediente);
        BigDecimal fase = valorClave(idFase);
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            StringBuffer query = new StringBuffer(SQL_TRANSICIONES);
            query.append(", TR_TRANSICIONES_X_TIPOS_EVOLS TE ");
            query.append("WHERE TE.TRAN_X_TRAN = T.X_TRAN AND TE.TIEV_X_TIEV = ? AND T.L_VALIDA = 'S' ");
            if (eventos)
            {
                query.append("AND T.V_TIPO = 'E' AND T.FASE_X_FASE_INI IS NULL ");
                if (exp != null)
                    query.append("AND EXISTS (SELECT 1 FROM TR_EXPEDIENTES_EN_FASE EF WHERE EF.EXPE_X_EXPE = ? AND EF.F_SALIDA IS NULL) ");
            }
            else if (fase != null)
            {
                query.append("AND T.FASE_X_FASE_INI = ? ");
                if (exp != null)
                {
                    query.append("AND EXISTS (SELECT 1 FROM TR_EXPEDIENTES_EN_FASE EF WHERE EF.EXPE_X_EXPE = ? ");
                    query.append("AND EF.FASE_X_FASE = T.FASE_X_FASE_INI AND EF.TIEV_X_TIEV = TE.TIEV_X_TIEV AND EF.F_SALIDA IS NULL) ");
                }
            }
            else
            {
                query.append("AND T.FASE_X_FASE_INI IS NULL AND COALESCE(T.V_TIPO, 'N') <> 'E' ");
                if (exp != null)
                    query.append("AND NOT EXISTS (SELECT 1 FROM TR_EXPEDIENTES_EN_FASE EF WHERE EF.EXPE_X_EXPE = ? AND EF.F_SALIDA IS NULL) ");
            }
            if (exp != null)
            {
                query.append("AND (TE.N_NUM_MAX IS NULL OR TE.N_NUM_MAX > (SELECT COUNT(*) FROM TR_EXPEDIENTES_EN_FASE EN ");
                query.append("WHERE EN.EXPE_X_EXPE = ? AND EN.TRAN_X_TRAN = T.X_TRAN)) ");
            }
            if (soloUsuario)
            {
                query.append("AND EXISTS (SELECT 1 FROM TR_TRANSEVOL_X_PERFILES TP, TR_USUARIOS_X_PERFILES_USUARIO UPU ");
                query.append("WHERE TP.TXTE_X_TIEV = TE.TIEV_X_TIEV AND TP.TXTE_X_TRAN = T.X_TRAN ");
                query.append("AND TP.V_PERMISO IN ('T','A') AND TP.PEUS_X_PEUS = UPU.PEUS_X_PEUS AND UPU.USUA_C_USUARIO = ?) ");
            }
            query.append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY T.N_ORDEN, T.X_TRAN");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int i = 1;
            pstmt.setBigDecimal(i++, valorClave(idDefProc));
            if (!eventos && fase != null)
                pstmt.setBigDecimal(i++, fase);
            if (exp != null)
            {
                pstmt.setBigDecimal(i++, exp);
                pstmt.setBigDecimal(i++, exp);
            }
            if (soloUsuario)
                pstmt.setString(i++, strUsuario);
            GeneradorWhere.establecerParametrosWhere(pstmt, i, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
                lista.add(transicionLeida(rs));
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

        if ("S".equalsIgnoreCase(condVisual))
        {
            // Se quitan las transiciones cuyas condiciones de visualización no se cumplen
            try
            {
                obtenerConexion();
                TrCondAccAvisoDAO condAccDAO = new TrCondAccAvisoDAO(conexion);
                for (int j = lista.size() - 1; j >= 0; j--)
                {
                    TrTransicion tran = (TrTransicion) lista.get(j);
                    if (condAccDAO.evaluarCondAccTrans(idExpediente, tran.getREFTRANSICION(), null, idDefProc,
                            fechaTramitacion(fecha), null, new ArrayList(), "C", "V", getTipoAcceso(), formatoFecha,
                            strUsuario, this) == -1)
                        lista.remove(j);
                }
            }
            finally
            {
                devolverConexion();
            }
        }
        return (TrTransicion[]) lista.toArray(new TrTransicion[lista.size()]);
    }

    /**
     * Obtiene las fases en las que entra el expediente con una transición: su fase final y las
     * fases finales de sus transiciones hijas (TRAN_X_TRAN) válidas en la definición de
     * procedimiento.
     */
    private TrFase[] consultarFasesFin(TpoPK idTransicion, TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException
    {
        String methodName = "consultarFasesFin(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT FA.* FROM ").append(SQL_VISTA_FASES);
            query.append("WHERE FA.X_FASE IN (SELECT T.FASE_X_FASE_FIN FROM TR_TRANSICIONES T WHERE T.X_TRAN = ? ");
            query.append("OR (T.TRAN_X_TRAN = ? AND T.L_VALIDA = 'S' AND EXISTS (SELECT 1 FROM TR_TRANSICIONES_X_TIPOS_EVOLS TE ");
            query.append("WHERE TE.TRAN_X_TRAN = T.X_TRAN AND (TE.TIEV_X_TIEV = ? OR ? IS NULL)))) ");
            query.append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY FA.ORDENFASE, FA.X_FASE");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idTransicion));
            pstmt.setBigDecimal(2, valorClave(idTransicion));
            pstmt.setBigDecimal(3, valorClave(idDefProc));
            pstmt.setBigDecimal(4, valorClave(idDefProc));
            GeneradorWhere.establecerParametrosWhere(pstmt, 5, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
                lista.add(faseLeida(rs));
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
        return (TrFase[]) lista.toArray(new TrFase[lista.size()]);
    }

    /**
     * Obtiene las fases de un expediente de la vista de fases de expediente.
     * 
     * @param soloActuales
     * <em>boolean</em> true para las fases abiertas (sin fecha de salida)
     * @return
     * <em>ArrayList</em> de TrFaseActualExpediente (soloActuales) o de TrFaseExpediente
     */
    private ArrayList consultarFasesExpediente(TpoPK idExpediente, boolean soloActuales, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "consultarFasesExpediente(TpoPK, boolean, ClausulaWhere, ClausulaOrderBy)";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT FA.* FROM ").append(SQL_VISTA_FASES_EXPEDIENTE);
            query.append("WHERE FA.X_EXPE = ? ");
            if (soloActuales)
                query.append("AND FA.F_SALIDA IS NULL ");
            query.append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY FA.F_ENTRADA, FA.X_EXEF");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idExpediente));
            GeneradorWhere.establecerParametrosWhere(pstmt, 2, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                if (soloActuales)
                {
                    TrFaseActualExpediente faseAct = new TrFaseActualExpediente();
                    faseAct.setFASE(faseExpedienteLeida(rs));
                    faseAct.setREFFASE(claveLeida(rs, "X_FASE"));
                    faseAct.setREFEXPXFAS(claveLeida(rs, "X_EXEF"));
                    faseAct.setREFEXPXFASPADRE(claveLeida(rs, "EXEF_X_EXEF"));
                    faseAct.setREFFASEPADRE(claveLeida(rs, "REF_FASE_PADRE"));
                    faseAct.setREFDEFPROC(claveLeida(rs, "TIEV_X_TIEV"));
                    faseAct.setFECHAENTRADA(rs.getTimestamp("F_ENTRADA"));
                    faseAct.setFECHALIMITE(rs.getTimestamp("F_LIMITE"));
                    faseAct.setUSUARIO(rs.getString("USUA_C_USUARIO"));
                    faseAct.setUSUARIOBLQ(rs.getString("USUA_C_USUA_BLQ"));
                    faseAct.setNOMBREUSU(rs.getString("NOMBRE_USU"));
                    faseAct.setNOMBREUSUBLQ(rs.getString("NOMBRE_USU_BLQ"));
                    faseAct.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                    faseAct.setREFTRANSICION(claveLeida(rs, "TRAN_X_TRAN"));
                    faseAct.setDESCTRANSICION(rs.getString("D_TRANSICION"));
                    faseAct.setREFTIPOACTO(claveLeida(rs, "TIAC_X_TIAC"));
                    faseAct.setTIPOTRANS(rs.getString("V_TIPO"));
                    faseAct.setABIERTAEVENTO(rs.getString("L_ABIERTA_EVENTO"));
                    faseAct.setINFORMADABUS(rs.getString("L_INFORMADO"));
                    lista.add(faseAct);
                }
                else
                {
                    TrFaseExpediente faseExp = new TrFaseExpediente();
                    faseExp.setFASE(faseExpedienteLeida(rs));
                    faseExp.setREFEXPXFAS(claveLeida(rs, "X_EXEF"));
                    faseExp.setREFEXPXFASPADRE(claveLeida(rs, "EXEF_X_EXEF"));
                    faseExp.setREFFASEPADRE(claveLeida(rs, "REF_FASE_PADRE"));
                    faseExp.setREFDEFPROC(claveLeida(rs, "TIEV_X_TIEV"));
                    faseExp.setFECHAENTRADA(rs.getTimestamp("F_ENTRADA"));
                    faseExp.setFECHASALIDA(rs.getTimestamp("F_SALIDA"));
                    faseExp.setFECHALIMITE(rs.getTimestamp("F_LIMITE"));
                    faseExp.setUSUARIO(rs.getString("USUA_C_USUARIO"));
                    faseExp.setUSUARIOBLQ(rs.getString("USUA_C_USUA_BLQ"));
                    faseExp.setNOMBREUSU(rs.getString("NOMBRE_USU"));
                    faseExp.setNOMBREUSUBLQ(rs.getString("NOMBRE_USU_BLQ"));
                    faseExp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                    if (rs.getBigDecimal("TRAN_X_TRAN") != null)
                    {
                        TrTransicion tran = new TrTransicion();
                        tran.setREFTRANSICION(claveLeida(rs, "TRAN_X_TRAN"));
                        tran.setDESCRIPCION(rs.getString("D_TRANSICION"));
                        tran.setTIPO(rs.getString("V_TIPO"));
                        if (rs.getBigDecimal("TIAC_X_TIAC") != null)
                        {
                            TrTipoActo tipoActo = new TrTipoActo();
                            tipoActo.setREFTIPOACTO(claveLeida(rs, "TIAC_X_TIAC"));
                            tran.setTIPOACTO(tipoActo);
                        }
                        faseExp.setTRANSICION(tran);
                    }
                    faseExp.setABIERTAEVENTO(rs.getString("L_ABIERTA_EVENTO"));
                    faseExp.setINFORMADABUS(rs.getString("L_INFORMADO"));
                    faseExp.setINFORMADAFINBUS(rs.getString("L_INFORMADO_FIN"));
                    faseExp.setREFEXPEDIENTE(claveLeida(rs, "X_EXPE"));
                    faseExp.setNUMEXP(rs.getString("T_NUM_EXP"));
                    faseExp.setTITULOEXP(rs.getString("T_TITULO_EXP"));
                    faseExp.setOBSERVACIONESEXP(rs.getString("OBSERV_EXP"));
                    faseExp.setPROPIETARIOEXP(rs.getString("USUPROPEXP"));
                    faseExp.setREFORGEXP(claveLeida(rs, "UORG_X_UORG"));
                    faseExp.setREFORGENVEXP(claveLeida(rs, "UORG_X_UORG_ENVIA"));
                    lista.add(faseExp);
                }
            }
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
        return lista;
    }

    /**
     * Obtiene las transiciones con sus datos de plazo en una definición de procedimiento.
     * 
     * @param idTransicion
     * <em>TpoPK</em> transición; null para todas
     * @param idDefProc
     * <em>TpoPK</em> definición de procedimiento; null para los datos de cualquiera
     */
    private TrTransicion[] consultarTransiciones(TpoPK idTransicion, TpoPK idDefProc, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "consultarTransiciones(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer(SQL_TRANSICIONES);
            query.append("LEFT OUTER JOIN TR_TRANSICIONES_X_TIPOS_EVOLS TE ON TE.TRAN_X_TRAN = T.X_TRAN ");
            query.append("AND (TE.TIEV_X_TIEV = ? OR ? IS NULL) ");
            query.append("WHERE (T.X_TRAN = ? OR ? IS NULL) AND (TE.TIEV_X_TIEV IS NOT NULL OR ? IS NULL) ");
            query.append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY T.N_ORDEN, T.X_TRAN");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idDefProc));
            pstmt.setBigDecimal(2, valorClave(idDefProc));
            pstmt.setBigDecimal(3, valorClave(idTransicion));
            pstmt.setBigDecimal(4, valorClave(idTransicion));
            pstmt.setBigDecimal(5, valorClave(idDefProc));
            GeneradorWhere.establecerParametrosWhere(pstmt, 6, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
                lista.add(transicionLeida(rs));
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
        return (TrTransicion[]) lista.toArray(new TrTransicion[lista.size()]);
    }

    /**
     * Cuenta las filas de una consulta "SELECT COUNT(*) FROM ..." con un único parámetro numérico.
     */
    private int contarFilas(String desde, BigDecimal valor) throws TrException
    {
        String methodName = "contarFilas(String, BigDecimal)";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            pstmt = TrUtil.createPreparedStatement(conn, new StringBuffer("SELECT COUNT(*) FROM ").append(desde),
                    log.isDebugEnabled());
            pstmt.setBigDecimal(1, valor);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            return rs.next() ? rs.getInt(1) : 0;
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
    }

    /**
     * Ejecuta una sentencia de modificación con sus parámetros (BigDecimal, String o Timestamp;
     * los nulos se dan con la clase del tipo: BigDecimal.class, String.class o Timestamp.class).
     * 
     * @return
     * <em>int</em> número de filas afectadas
     */
    private int ejecutarActualizacion(String sentencia, Object[] parametros) throws TrException
    {
        String methodName = "ejecutarActualizacion(String, Object[])";
        PreparedStatement pstmt = null;
        try
        {
            Connection conn = obtenerConexion();
            pstmt = TrUtil.createPreparedStatement(conn, new StringBuffer(sentencia), log.isDebugEnabled());
            for (int i = 0; i < parametros.length; i++)
            {
                Object valor = parametros[i];
                if (valor instanceof BigDecimal || valor == BigDecimal.class)
                    pstmt.setBigDecimal(i + 1, (valor instanceof BigDecimal) ? (BigDecimal) valor : null);
                else if (valor instanceof Timestamp || valor == Timestamp.class)
                    pstmt.setTimestamp(i + 1, (valor instanceof Timestamp) ? (Timestamp) valor : null);
                else
                    pstmt.setString(i + 1, (valor instanceof String) ? (String) valor : null);
            }
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            return pstmt.executeUpdate();
        }
        catch (SQLException ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            devolverConexion();
        }
    }

    /**
     * Deshace los cambios hechos desde el punto de salvado (errores en las operaciones de
     * tramitación).
     */
    private void volverASalvado(Connection conn, Savepoint salvado)
    {
        try
        {
            if (conn != null && salvado != null)
                conn.rollback(salvado);
        }
        catch (SQLException ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
        }
    }

    /**
     * Abre una fase del expediente (nueva fila de TR_EXPEDIENTES_EN_FASE).
     * 
     * @return
     * <em>TpoPK</em> clave de la fase de expediente creada
     */
    private TpoPK abrirFaseExpediente(TpoPK idExpediente, TpoPK idFase, TpoPK idDefProc, TpoPK idTransicion,
            TpoPK idExpXFasPadre, String abiertaEvento, Timestamp fechaEntrada, Timestamp fechaLimite,
            String observaciones, String usuario, String usuarioBlq) throws TrException
    {
        BigDecimal idExef = obtenerValorSecuencia("TR_S_EXEF");
        BigDecimal padre = valorClave(idExpXFasPadre);
        BigDecimal tran = valorClave(idTransicion);
        ejecutarActualizacion("INSERT INTO TR_EXPEDIENTES_EN_FASE (X_EXEF, EXEF_X_EXEF, EXPE_X_EXPE, FASE_X_FASE, "
                + "F_ENTRADA, F_LIMITE, L_ABIERTA_EVENTO, L_INFORMADO, L_INFORMADO_FIN, TIEV_X_TIEV, TRAN_X_TRAN, "
                + "T_OBSERVACIONES, USUA_C_USUARIO, USUA_C_USUA_BLQ) VALUES (?, ?, ?, ?, ?, ?, ?, 'N', 'N', ?, ?, ?, ?, ?)",
                new Object[] {idExef, (padre == null) ? (Object) BigDecimal.class : padre, valorClave(idExpediente),
                        valorClave(idFase), fechaEntrada, (fechaLimite == null) ? (Object) Timestamp.class : fechaLimite,
                        abiertaEvento, valorClave(idDefProc), (tran == null) ? (Object) BigDecimal.class : tran,
                        (observaciones == null) ? (Object) String.class : observaciones, usuario,
                        (usuarioBlq == null) ? (Object) String.class : usuarioBlq});
        return new TpoPK(idExef);
    }

    /**
     * Tramita un expediente (forma sin fecha límite; no comprueba que las tareas de la fase estén
     * terminadas).
     */
    public TrMensajeCondicionAccion[] tramitarExpediente(TpoPK idExpediente, TpoPK idFase, TpoPK idTransicion,
            TpoPK idDefProc, TpoDate fecha, String bloqueo, String observaciones) throws TrException
    {
        return tramitarExpediente(idExpediente, idFase, idTransicion, idDefProc, fecha, null, bloqueo, observaciones,
                false);
    }

    /**
     * Tramita un expediente: realiza la transición indicada desde la fase actual del expediente.
     * <p>
     * La transición debe ser de la definición de procedimiento, válida, y estar entre las que el
     * usuario puede realizar en la situación del expediente (ver obtenerTransicionesPermitidas y
     * obtenerEventosPosibles; un administrador no necesita permiso de perfil); si no, error -20092.
     * Si la fase de origen está reservada por otro usuario, error -20093; con comprobarTerminadas,
     * si la fase de origen tiene documentos o tareas sin terminar, error -20094.
     * <p>
     * Se evalúan las condiciones de la transición (V_COMPROBAR 'T' o 'A'): si alguna obligatoria no
     * se cumple no se tramita y se devuelven sus mensajes. Si se cumplen, el expediente sale de la
     * fase de origen (salvo en los eventos, V_TIPO 'E', que abren la nueva fase como hija de la de
     * origen) y entra en las fases finales de la transición, con fecha límite la indicada o la del
     * plazo de la transición; se inician y detienen sus caducidades y se ejecutan sus acciones.
     * 
     * @param idFase
     * <em>TpoPK</em> fase de origen (null: la fase de inicio de la transición; en los eventos,
     * fase de la que cuelga el evento)
     * @param bloqueo
     * <em>String</em> "F" reserva las nuevas fases al usuario, "E" además todas las fases abiertas
     * del expediente, null no reserva
     * @return
     * <em>TrMensajeCondicionAccion[]</em> mensajes de las condiciones, acciones y avisos
     */
    public TrMensajeCondicionAccion[] tramitarExpediente(TpoPK idExpediente, TpoPK idFase, TpoPK idTransicion,
            TpoPK idDefProc, TpoDate fecha, TpoDate fechaLimite, String bloqueo, String observaciones,
            boolean comprobarTerminadas) throws TrException
    {
        String methodName = "tramitarExpediente(TpoPK, TpoPK, TpoPK, TpoPK, TpoDate, TpoDate, String, String, boolean)";
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idExpediente : ").append(idExpediente).append(", idFase : ").append(idFase);
            sb.append(", idTransicion : ").append(idTransicion).append(", idDefProc : ").append(idDefProc);
            sb.append(", fecha : ").append(fecha).append(", bloqueo : ").append(bloqueo);
            log.info(sb.toString(), methodName);
        }
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        comprobarDefProcedimiento(idDefProc, false);

        Timestamp fechaTram = fechaTramitacion(fecha);
        if (fechaTram == null)
            fechaTram = new Timestamp(System.currentTimeMillis());
        ArrayList mensajes = new ArrayList();
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            new TrTransicionDAO(conexion).comprobarTransicion(idTransicion);

            TrTransicion[] datosTran = consultarTransiciones(idTransicion, idDefProc, null, null);
            if (datosTran.length == 0)
                throw gestionError(-20092L);
            TrTransicion tran = datosTran[0];
            TpoPK faseIni = tran.getREFFASEINI();
            boolean esEvento = "E".equals(tran.getTIPO());
            if (faseIni != null && valorClave(idFase) != null && faseIni.getPkVal().compareTo(idFase.getPkVal()) != 0)
                throw gestionError(-20092L);
            TpoPK faseOrigen = (faseIni != null) ? faseIni : ((esEvento && valorClave(idFase) != null) ? idFase : null);

            // La transición tiene que estar entre las que se pueden realizar en la situación del expediente
            TrTransicion[] posibles = consultarTransicionesPosibles(faseIni, idDefProc, idExpediente, fecha,
                    faseIni == null && esEvento, "N", !esAdministrador(), null, null);
            boolean permitida = false;
            for (int i = 0; i < posibles.length; i++)
                permitida = permitida || idTransicion.getPkVal().compareTo(posibles[i].getREFTRANSICION().getPkVal()) == 0;
            if (!permitida)
                throw gestionError(-20092L);

            // Fase de la que sale el expediente (o de la que cuelga el evento)
            TrFaseActualExpediente origen = null;
            if (faseOrigen != null)
            {
                ClausulaWhere whereOrigen = anadirCondicion(null, TrFaseActualExpediente.CAMPO_REFFASE, faseOrigen);
                if (faseIni != null)
                    whereOrigen = anadirCondicion(whereOrigen, TrFaseActualExpediente.CAMPO_REFDEFPROC, idDefProc);
                ArrayList abiertas = consultarFasesExpediente(idExpediente, true, whereOrigen, null);
                if (abiertas.isEmpty())
                    throw gestionError(-20092L);
                origen = (TrFaseActualExpediente) abiertas.get(abiertas.size() - 1);
                if (origen.getUSUARIOBLQ() != null && !origen.getUSUARIOBLQ().equalsIgnoreCase(strUsuario))
                    throw gestionError(-20093L);
                if (comprobarTerminadas && !esEvento && hayTareasPendientesFase(origen.getREFEXPXFAS()))
                    throw gestionError(-20094L);
            }
            TpoPK exefOrigen = (origen != null) ? origen.getREFEXPXFAS() : null;

            // Condiciones de la transición: si alguna obligatoria no se cumple no se tramita
            TrCondAccAvisoDAO condAccDAO = new TrCondAccAvisoDAO(conexion);
            if (condAccDAO.evaluarCondAccTrans(idExpediente, idTransicion, exefOrigen, idDefProc, fechaTram,
                    faseOrigen, mensajes, "C", "T", getTipoAcceso(), formatoFecha, strUsuario, this) == -1)
            {
                volverASalvado(conn, salvado);
                return mensajesArray(mensajes);
            }

            // El expediente sale de la fase de origen (los eventos la dejan abierta)
            if (origen != null && !esEvento)
                ejecutarActualizacion("UPDATE TR_EXPEDIENTES_EN_FASE SET F_SALIDA = ? WHERE X_EXEF = ?",
                        new Object[] {fechaTram, exefOrigen.getPkVal()});

            // Y entra en las fases finales de la transición
            TpoPK padre = esEvento ? exefOrigen : ((origen != null) ? origen.getREFEXPXFASPADRE() : null);
            String abiertaEvento = esEvento ? "S"
                    : ((origen != null && origen.getABIERTAEVENTO() != null) ? origen.getABIERTAEVENTO() : "N");
            Timestamp limite = fechaTramitacion(fechaLimite);
            if (limite == null && tran.getPLAZO().getNUMUNIDADES() != null)
                limite = calculaCaducidad("A", tran.getPLAZO().getUNIDAD(), tran.getPLAZO().getNUMUNIDADES().intValue(),
                        fechaTram, null, null);
            String usuarioBlq = (bloqueo != null && bloqueo.length() > 0) ? strUsuario : null;
            TrFase[] fasesFin = consultarFasesFin(idTransicion, idDefProc, null, null);
            TpoPK exefNuevo = null;
            for (int i = 0; i < fasesFin.length; i++)
                exefNuevo = abrirFaseExpediente(idExpediente, fasesFin[i].getREFFASE(), idDefProc, idTransicion, padre,
                        abiertaEvento, fechaTram, limite, observaciones, strUsuario, usuarioBlq);
            if ("E".equalsIgnoreCase(bloqueo))
                ejecutarActualizacion("UPDATE TR_EXPEDIENTES_EN_FASE SET USUA_C_USUA_BLQ = ? WHERE EXPE_X_EXPE = ? AND F_SALIDA IS NULL",
                        new Object[] {strUsuario, idExpediente.getPkVal()});

            tramitarCaducidades(idDefProc, idTransicion, idExpediente, fechaTram);

            // Acciones y avisos de la transición
            TpoPK exefAcciones = (exefNuevo != null) ? exefNuevo : exefOrigen;
            condAccDAO.evaluarCondAccTrans(idExpediente, idTransicion, exefAcciones, idDefProc, fechaTram, faseOrigen,
                    mensajes, "A", "T", getTipoAcceso(), formatoFecha, strUsuario, this);
            condAccDAO.evaluarCondAccTrans(idExpediente, idTransicion, exefAcciones, idDefProc, fechaTram, faseOrigen,
                    mensajes, "W", "T", getTipoAcceso(), formatoFecha, strUsuario, this);

            // Procedimiento informable: se informan al bus las fases pendientes (la cerrada y las abiertas)
            TrBus bus = crearComponenteBus(idExpediente);
            if (bus != null)
                bus.informarModificacionFases(idExpediente, null);

            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverASalvado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
        return mensajesArray(mensajes);
    }

    /**
     * Indica si una fase de expediente tiene documentos (estado distinto de T, F, D o V) o tareas
     * (estado distinto de T o D) sin terminar.
     */
    private boolean hayTareasPendientesFase(TpoPK idExpXFase) throws TrException
    {
        return contarFilas("TR_DOCUMENTOS_EXPEDIENTES WHERE EXEF_X_EXEF = ? AND COALESCE(V_ESTADO, 'P') NOT IN ('T','F','D','V')",
                idExpXFase.getPkVal()) > 0
                || contarFilas("TR_TAREAS_EXPEDIENTE WHERE EXEF_X_EXEF = ? AND COALESCE(V_ESTADO, 'P') NOT IN ('T','D')",
                        idExpXFase.getPkVal()) > 0;
    }

    /**
     * Deshace la tramitación que llevó al expediente a una fase: la fase (abierta, sin fases hijas
     * abiertas, documentos ni tareas) se elimina y, si era la última fase abierta por esa
     * tramitación, se vuelve a abrir la fase de la que salió el expediente. Se deshacen las
     * caducidades de la transición y se ejecutan sus condiciones y acciones de deshacer
     * (V_COMPROBAR 'D' o 'A'); si una condición obligatoria no se cumple no se deshace nada.
     * 
     * @param idExpXFase
     * <em>TpoPK</em> fase de expediente (TR_EXPEDIENTES_EN_FASE) a deshacer
     * @return
     * <em>TrMensajeCondicionAccion[]</em> mensajes de las condiciones, acciones y avisos
     */
    public TrMensajeCondicionAccion[] deshacerTramitacion(TpoPK idExpXFase) throws TrException
    {
        String methodName = "deshacerTramitacion(TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpXFase : " + idExpXFase, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);

        ArrayList mensajes = new ArrayList();
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            StringBuffer query = new StringBuffer("SELECT EF.EXPE_X_EXPE, EF.TRAN_X_TRAN, EF.TIEV_X_TIEV, EF.F_ENTRADA, ");
            query.append("EF.F_SALIDA, EF.USUA_C_USUA_BLQ, T.FASE_X_FASE_INI, T.V_TIPO FROM TR_EXPEDIENTES_EN_FASE EF ");
            query.append("LEFT OUTER JOIN TR_TRANSICIONES T ON EF.TRAN_X_TRAN = T.X_TRAN WHERE EF.X_EXEF = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idExpXFase));
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            if (!rs.next())
                throw gestionError(-20126L);
            TpoPK idExpediente = claveLeida(rs, "EXPE_X_EXPE");
            TpoPK idTransicion = claveLeida(rs, "TRAN_X_TRAN");
            TpoPK idDefProc = claveLeida(rs, "TIEV_X_TIEV");
            TpoPK faseIni = claveLeida(rs, "FASE_X_FASE_INI");
            Timestamp fechaEntrada = rs.getTimestamp("F_ENTRADA");
            boolean abierta = rs.getTimestamp("F_SALIDA") == null;
            String usuarioBlq = rs.getString("USUA_C_USUA_BLQ");
            boolean esEvento = "E".equals(rs.getString("V_TIPO"));
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            pstmt = null;
            rs = null;

            comprobarExpediente(idExpediente, "N");
            if (!abierta || idTransicion == null
                    || contarFilas("TR_EXPEDIENTES_EN_FASE WHERE EXEF_X_EXEF = ? AND F_SALIDA IS NULL", idExpXFase.getPkVal()) > 0
                    || contarFilas("TR_DOCUMENTOS_EXPEDIENTES WHERE EXEF_X_EXEF = ?", idExpXFase.getPkVal()) > 0
                    || contarFilas("TR_TAREAS_EXPEDIENTE WHERE EXEF_X_EXEF = ?", idExpXFase.getPkVal()) > 0)
                throw gestionError(-20095L);
            if (usuarioBlq != null && !usuarioBlq.equalsIgnoreCase(strUsuario))
                throw gestionError(-20093L);

            salvado = conn.setSavepoint();
            Timestamp ahora = new Timestamp(System.currentTimeMillis());
            TrCondAccAvisoDAO condAccDAO = new TrCondAccAvisoDAO(conexion);
            if (condAccDAO.evaluarCondAccTrans(idExpediente, idTransicion, idExpXFase, idDefProc, ahora, faseIni,
                    mensajes, "C", "D", getTipoAcceso(), formatoFecha, strUsuario, this) == -1)
            {
                volverASalvado(conn, salvado);
                return mensajesArray(mensajes);
            }

            TrBus bus = crearComponenteBus(idExpediente);
            HashMap fasesPrevias = (bus != null) ? new TrBusDAO(conexion).obtenerExpedientesEnFaseExp(idExpediente) : null;
            ejecutarActualizacion("DELETE FROM TR_EXPEDIENTES_EN_FASE WHERE X_EXEF = ?", new Object[] {idExpXFase.getPkVal()});

            // Se vuelve a abrir la fase de origen cuando no queda abierta ninguna otra fase de la misma tramitación
            TpoPK exefOrigen = null;
            if (!esEvento && faseIni != null)
            {
                query = new StringBuffer("SELECT MAX(X_EXEF) AS M FROM TR_EXPEDIENTES_EN_FASE WHERE EXPE_X_EXPE = ? ");
                query.append("AND TRAN_X_TRAN = ? AND F_ENTRADA = ? AND F_SALIDA IS NULL");
                pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
                pstmt.setBigDecimal(1, idExpediente.getPkVal());
                pstmt.setBigDecimal(2, idTransicion.getPkVal());
                pstmt.setTimestamp(3, fechaEntrada);
                rs = pstmt.executeQuery();
                boolean quedanHermanas = rs.next() && rs.getBigDecimal(1) != null;
                RecursosBDUtil.cerrarRecursos(pstmt, rs);
                if (!quedanHermanas)
                {
                    query = new StringBuffer("SELECT MAX(X_EXEF) AS M FROM TR_EXPEDIENTES_EN_FASE WHERE EXPE_X_EXPE = ? ");
                    query.append("AND FASE_X_FASE = ? AND TIEV_X_TIEV = ? AND F_SALIDA = ?");
                    pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
                    pstmt.setBigDecimal(1, idExpediente.getPkVal());
                    pstmt.setBigDecimal(2, faseIni.getPkVal());
                    pstmt.setBigDecimal(3, valorClave(idDefProc));
                    pstmt.setTimestamp(4, fechaEntrada);
                    if (log.isDebugEnabled())
                        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
                    rs = pstmt.executeQuery();
                    exefOrigen = (rs.next()) ? claveLeida(rs, "M") : null;
                    RecursosBDUtil.cerrarRecursos(pstmt, rs);
                    if (exefOrigen == null)
                        throw gestionError(-20095L);
                    ejecutarActualizacion("UPDATE TR_EXPEDIENTES_EN_FASE SET F_SALIDA = NULL, L_INFORMADO_FIN = 'N' WHERE X_EXEF = ?",
                            new Object[] {exefOrigen.getPkVal()});
                }
                pstmt = null;
                rs = null;
            }

            deshacerCaducidades(idDefProc, idTransicion, idExpediente, ahora);

            condAccDAO.evaluarCondAccTrans(idExpediente, idTransicion, exefOrigen, idDefProc, ahora, faseIni, mensajes,
                    "A", "D", getTipoAcceso(), formatoFecha, strUsuario, this);
            condAccDAO.evaluarCondAccTrans(idExpediente, idTransicion, exefOrigen, idDefProc, ahora, faseIni, mensajes,
                    "W", "D", getTipoAcceso(), formatoFecha, strUsuario, this);

            // Procedimiento informable: se informa al bus la tramitación deshecha (fases previas y actuales)
            if (bus != null)
                bus.informarDeshacerTramitacion(idExpediente, fasesPrevias,
                        new TrBusDAO(conexion).obtenerExpedientesEnFaseExp(idExpediente));

            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverASalvado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
        return mensajesArray(mensajes);
    }

    /**
     * Envía el expediente a las fases indicadas sin evaluar condiciones (operación de
     * administración): cierra las fases actuales indicadas y abre una fase por cada elemento de
     * datosTransicion, con la definición de procedimiento activa del expediente. Se tramitan las
     * caducidades de las transiciones indicadas.
     * 
     * @param datosTransicion
     * <em>TrEnviarA[]</em> fases destino con su transición (puede ser null), fecha de entrada,
     * fecha límite y observaciones
     * @param bloqueo
     * <em>String</em> si no es null las nuevas fases quedan reservadas al usuario
     * @param usuario
     * <em>String</em> usuario de las nuevas fases (null: el de la sesión)
     * @param faseActualExp
     * <em>TrFaseActualExpediente[]</em> fases actuales que se cierran (puede ser null)
     */
    public void enviarExpedienteA(TpoPK idExpediente, TrEnviarA[] datosTransicion, String bloqueo, String usuario,
            TrFaseActualExpediente[] faseActualExp) throws TrException
    {
        String methodName = "enviarExpedienteA(TpoPK, TrEnviarA[], String, String, TrFaseActualExpediente[])";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_ADMINISTRADOR);
        comprobarExpediente(idExpediente, "N");
        if (datosTransicion == null || datosTransicion.length == 0)
            throw gestionError(-20126L);

        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            BigDecimal evolucion = new TrExpedienteDAO(conexion).obtenerEvolucionExpediente(idExpediente);
            if (evolucion == null)
                throw gestionError(-20003L);
            TpoPK idDefProc = new TpoPK(evolucion);
            Timestamp fecha = (datosTransicion[0].getFECHA() != null) ? datosTransicion[0].getFECHA()
                    : new Timestamp(System.currentTimeMillis());

            // Se cierran las fases actuales indicadas; las nuevas quedan al mismo nivel que la primera
            TpoPK padre = null;
            String abiertaEvento = "N";
            for (int i = 0; faseActualExp != null && i < faseActualExp.length; i++)
            {
                if (ejecutarActualizacion("UPDATE TR_EXPEDIENTES_EN_FASE SET F_SALIDA = ? WHERE X_EXEF = ? AND EXPE_X_EXPE = ? AND F_SALIDA IS NULL",
                        new Object[] {fecha, valorClave(faseActualExp[i].getREFEXPXFAS()), idExpediente.getPkVal()}) == 0)
                    throw gestionError(-20126L);
                if (i == 0)
                {
                    padre = faseActualExp[i].getREFEXPXFASPADRE();
                    if (faseActualExp[i].getABIERTAEVENTO() != null)
                        abiertaEvento = faseActualExp[i].getABIERTAEVENTO();
                }
            }
            String usuarioFase = (usuario != null) ? usuario : strUsuario;
            String usuarioBlq = (bloqueo != null) ? usuarioFase : null;
            for (int i = 0; i < datosTransicion.length; i++)
            {
                TrEnviarA destino = datosTransicion[i];
                if (contarFilas("TR_FASES WHERE X_FASE = ?", valorClave(destino.getREFFASE())) == 0)
                    throw gestionError(-20091L);
                Timestamp fechaEntrada = (destino.getFECHA() != null) ? destino.getFECHA() : fecha;
                abrirFaseExpediente(idExpediente, destino.getREFFASE(), idDefProc, destino.getREFTRANSICION(), padre,
                        abiertaEvento, fechaEntrada, destino.getFECHALIMITE(), destino.getOBSERVACIONES(), usuarioFase,
                        usuarioBlq);
                if (valorClave(destino.getREFTRANSICION()) != null)
                    tramitarCaducidades(idDefProc, destino.getREFTRANSICION(), idExpediente, fechaEntrada);
            }

            // Procedimiento informable: se informan al bus las fases pendientes (las cerradas y las abiertas)
            TrBus bus = crearComponenteBus(idExpediente);
            if (bus != null)
                bus.informarModificacionFases(idExpediente, null);

            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverASalvado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Modifica la fecha límite y las observaciones de una fase actual del expediente
     * (REFEXPXFAS). La fase debe estar abierta (si no, -20126) y no reservada por otro usuario
     * (-20093).
     */
    public void modificarDatosFaseActual(TrFaseActualExpediente datoEvolucion) throws TrException
    {
        String methodName = "modificarDatosFaseActual(TrFaseActualExpediente)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " datoEvolucion : " + datoEvolucion, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        if (datoEvolucion == null || valorClave(datoEvolucion.getREFEXPXFAS()) == null)
            throw gestionError(-20126L);

        ClausulaWhere where = anadirCondicion(null, TrFaseActualExpediente.CAMPO_REFEXPXFAS, datoEvolucion.getREFEXPXFAS());
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            BigDecimal idExp = null;
            pstmt = TrUtil.createPreparedStatement(conn,
                    new StringBuffer("SELECT EXPE_X_EXPE FROM TR_EXPEDIENTES_EN_FASE WHERE X_EXEF = ?"), log.isDebugEnabled());
            pstmt.setBigDecimal(1, datoEvolucion.getREFEXPXFAS().getPkVal());
            rs = pstmt.executeQuery();
            if (rs.next())
                idExp = rs.getBigDecimal(1);
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (idExp == null)
                throw gestionError(-20126L);
            comprobarExpediente(new TpoPK(idExp), "N");
            ArrayList actuales = consultarFasesExpediente(new TpoPK(idExp), true, where, null);
            if (actuales.isEmpty())
                throw gestionError(-20126L);
            String usuarioBlq = ((TrFaseActualExpediente) actuales.get(0)).getUSUARIOBLQ();
            if (usuarioBlq != null && !usuarioBlq.equalsIgnoreCase(strUsuario))
                throw gestionError(-20093L);

            salvado = conn.setSavepoint();
            ejecutarActualizacion("UPDATE TR_EXPEDIENTES_EN_FASE SET F_LIMITE = ?, T_OBSERVACIONES = ? WHERE X_EXEF = ?",
                    new Object[] {(datoEvolucion.getFECHALIMITE() == null) ? (Object) Timestamp.class : datoEvolucion.getFECHALIMITE(),
                            (datoEvolucion.getOBSERVACIONES() == null) ? (Object) String.class : datoEvolucion.getOBSERVACIONES(),
                            datoEvolucion.getREFEXPXFAS().getPkVal()});
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverASalvado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
    }

    /**
     * Evalúa las condiciones de un documento permitido (TR_CONDACC_X_DOCPERTIPEVOS) para el
     * expediente.
     * 
     * @param comprobar
     * <em>String</em> momento: "G" generar, "I" incorporar, "T" ambos, "V" visualizar
     * @param resultado
     * <em>TpoBoolean</em> salida: false si alguna condición obligatoria no se cumple
     * @return
     * <em>TrMensajeCondicionAccion[]</em> mensajes de las condiciones
     */
    public TrMensajeCondicionAccion[] evaluarCondicionesDocumento(TpoPK idExpediente, TpoPK idDocPer, TpoPK idDefProc,
            String comprobar, TpoBoolean resultado, TpoDate fecha) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método evaluarCondicionesDocumento idDocPer : " + idDocPer, "evaluarCondicionesDocumento");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        ArrayList mensajes = new ArrayList();
        try
        {
            obtenerConexion();
            int n = new TrCondAccAvisoDAO(conexion).evaluarCondAccDocu(idExpediente, idDocPer, idDefProc,
                    fechaTramitacion(fecha), mensajes, "C", comprobar, getTipoAcceso(), formatoFecha, strUsuario, this);
            if (resultado != null)
                resultado.setBVal(Boolean.valueOf(n != -1));
        }
        finally
        {
            devolverConexion();
        }
        return mensajesArray(mensajes);
    }

    /**
     * Evalúa las condiciones de una tarea (bloque permitido, TR_CONDACC_X_BLOQPERTIPEVOS) para
     * el expediente.
     * 
     * @param pComprobar
     * <em>String</em> momento (V_COMPROBAR exacto): "I" iniciar, "V" visualizar
     * @param pResultado
     * <em>TpoBoolean</em> salida: false si alguna condición obligatoria no se cumple
     */
    public TrMensajeCondicionAccion[] evaluarCondicionesOtrasTareas(TpoPK pIdExpediente, TpoPK pIdTareaFase,
            TpoPK pIdDefProc, String pComprobar, TpoBoolean pResultado, TpoDate pFecha) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método evaluarCondicionesOtrasTareas idTareaFase : " + pIdTareaFase, "evaluarCondicionesOtrasTareas");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(pIdDefProc, false);
        ArrayList mensajes = new ArrayList();
        try
        {
            obtenerConexion();
            int n = new TrCondAccAvisoDAO(conexion).evaluarCondAccOtrasTareas(pIdExpediente, pIdTareaFase, pIdDefProc,
                    fechaTramitacion(pFecha), mensajes, "C", pComprobar, getTipoAcceso(), formatoFecha, strUsuario, this);
            if (pResultado != null)
                pResultado.setBVal(Boolean.valueOf(n != -1));
        }
        finally
        {
            devolverConexion();
        }
        return mensajesArray(mensajes);
    }

    /**
     * Evalúa las condiciones de una transición para el expediente sin tramitarlo.
     * 
     * @param pComprobar
     * <em>String</em> momento: "T" tramitar, "D" deshacer, "A" ambos, "V" visualizar
     * @param pResultado
     * <em>TpoBoolean</em> salida: false si alguna condición obligatoria no se cumple
     */
    public TrMensajeCondicionAccion[] evaluarCondicionesTransicion(TpoPK pIdExpediente, TpoPK pIdTransicion,
            TpoPK pIdDefProc, String pComprobar, TpoBoolean pResultado, TpoDate pFecha) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método evaluarCondicionesTransicion idTransicion : " + pIdTransicion, "evaluarCondicionesTransicion");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(pIdDefProc, false);
        ArrayList mensajes = new ArrayList();
        try
        {
            obtenerConexion();
            int n = new TrCondAccAvisoDAO(conexion).evaluarCondAccTrans(pIdExpediente, pIdTransicion, null, pIdDefProc,
                    fechaTramitacion(pFecha), null, mensajes, "C", pComprobar, getTipoAcceso(), formatoFecha, strUsuario, this);
            if (pResultado != null)
                pResultado.setBVal(Boolean.valueOf(n != -1));
        }
        finally
        {
            devolverConexion();
        }
        return mensajesArray(mensajes);
    }

    /**
     * Obtiene las condiciones, acciones o avisos ligados a una transición ("T"), documento
     * permitido ("D") o tarea (bloque permitido, "O") en una definición de procedimiento.
     * 
     * @param tipo
     * <em>String</em> "C" condiciones, "A" acciones, "W" avisos, null todos
     * @param conAlias
     * <em>boolean</em> true para las columnas CAW/CX de TrCondicionAccionAviso, false para los
     * nombres de tabla de TrCondicionTransicion, TrCondicionDocumento, TrAccion*
     * @return
     * <em>ArrayList</em> de TrCondicionAccionAviso
     */
    private ArrayList consultarCondicionesAcciones(TpoPK idDefProc, TpoPK idTranDocuOtTa, String tranDocuOtTa,
            String tipo, boolean conAlias, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "consultarCondicionesAcciones(TpoPK, TpoPK, String, String, boolean, ClausulaWhere, ClausulaOrderBy)";
        String tablaEnlace = "T".equalsIgnoreCase(tranDocuOtTa) ? "TR_CONDACC_X_TRANSICIONES"
                : ("D".equalsIgnoreCase(tranDocuOtTa) ? "TR_CONDACC_X_DOCPERTIPEVOS" : "TR_CONDACC_X_BLOQPERTIPEVOS");
        String ca = conAlias ? "CAW" : "TR_CONDICIONES_ACCIONES";
        String cx = conAlias ? "CX" : tablaEnlace;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT ").append(ca).append(".C_NOMBRE, ").append(ca);
            query.append(".D_DESCRIPCION, ").append(ca).append(".V_TIPO, ").append(ca).append(".STMA_X_STMA, ");
            query.append(cx).append(".V_COMPROBAR, ").append(cx).append(".L_OBLIGATORIA, ").append(cx).append(".T_MENSAJE_OK ");
            query.append("FROM TR_CONDICIONES_ACCIONES ").append(conAlias ? "CAW, " : ", ").append(tablaEnlace);
            query.append(conAlias ? " CX" : "").append("D".equalsIgnoreCase(tranDocuOtTa) ? ", TR_DOCUMENTOS_PERMITIDOS DP " : " ");
            query.append("WHERE ").append(cx).append(".COAC_X_COAC = ").append(ca).append(".X_COAC AND ");
            query.append(cx).append(".L_VALIDA = 'S' AND (").append(ca).append(".V_TIPO = ? OR ? IS NULL) ");
            if ("T".equalsIgnoreCase(tranDocuOtTa))
                query.append("AND ").append(cx).append(".TXTE_X_TIEV = ? AND ").append(cx).append(".TXTE_X_TRAN = ? ");
            else if ("D".equalsIgnoreCase(tranDocuOtTa))
            {
                query.append("AND ").append(cx).append(".DXTE_X_TIEV = ? AND DP.X_DOPE = ? AND ").append(cx);
                query.append(".DXTE_X_FASE = DP.FASE_X_FASE AND ").append(cx).append(".DXTE_X_TIDO = DP.TIDO_X_TIDO ");
            }
            else
                query.append("AND ").append(cx).append(".BXTE_X_TIEV = ? AND ").append(cx).append(".BXTE_X_BLPE = ? ");
            query.append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY " + ca + ".C_NOMBRE");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setString(1, tipo);
            pstmt.setString(2, tipo);
            pstmt.setBigDecimal(3, valorClave(idDefProc));
            pstmt.setBigDecimal(4, valorClave(idTranDocuOtTa));
            GeneradorWhere.establecerParametrosWhere(pstmt, 5, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrCondicionAccionAviso condAcc = new TrCondicionAccionAviso();
                condAcc.setNOMBRE(rs.getString("C_NOMBRE"));
                condAcc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                condAcc.setTIPO(rs.getString("V_TIPO"));
                condAcc.setREFSTMA(claveLeida(rs, "STMA_X_STMA"));
                condAcc.setCOMPROBAR(rs.getString("V_COMPROBAR"));
                condAcc.setOBLIGATORIA(rs.getString("L_OBLIGATORIA"));
                condAcc.setMENSAJEAVISO(rs.getString("T_MENSAJE_OK"));
                lista.add(condAcc);
            }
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
        return lista;
    }

    /**
     * Obtiene las condiciones, acciones y avisos de una transición ("T"), documento permitido
     * ("D") o tarea ("O") de una definición de procedimiento.
     * 
     * @param tipo
     * <em>String</em> "C", "A", "W" o null para todos
     */
    public TrCondicionAccionAviso[] obtenerCondicionesAccionesAvisos(TpoPK idDefProc, TpoPK idTranDocuOtTa,
            String tranDocuOtTa, String tipo, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método obtenerCondicionesAccionesAvisos " + tranDocuOtTa + " : " + idTranDocuOtTa,
                    "obtenerCondicionesAccionesAvisos");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        ArrayList lista = consultarCondicionesAcciones(idDefProc, idTranDocuOtTa, tranDocuOtTa, tipo, true, where, orderBy);
        return (TrCondicionAccionAviso[]) lista.toArray(new TrCondicionAccionAviso[lista.size()]);
    }

    /**
     * Obtiene las condiciones de una transición de una definición de procedimiento.
     */
    public TrCondicionTransicion[] obtenerCondicionesTransicion(TpoPK idDefProc, TpoPK idTransicion,
            ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        ArrayList lista = consultarCondicionesAcciones(idDefProc, idTransicion, "T", "C", false, where, orderBy);
        TrCondicionTransicion[] condiciones = new TrCondicionTransicion[lista.size()];
        for (int i = 0; i < condiciones.length; i++)
        {
            TrCondicionAccionAviso condAcc = (TrCondicionAccionAviso) lista.get(i);
            condiciones[i] = new TrCondicionTransicion();
            condiciones[i].setCONDICION(condicionDe(condAcc));
            condiciones[i].setCOMPROBAR(condAcc.getCOMPROBAR());
            condiciones[i].setOBLIGATORIA(condAcc.getOBLIGATORIA());
        }
        return condiciones;
    }

    /**
     * Obtiene las condiciones de un documento permitido de una definición de procedimiento.
     */
    public TrCondicionDocumento[] obtenerCondicionesDocumento(TpoPK idDefProc, TpoPK idDocPer, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        ArrayList lista = consultarCondicionesAcciones(idDefProc, idDocPer, "D", "C", false, where, orderBy);
        TrCondicionDocumento[] condiciones = new TrCondicionDocumento[lista.size()];
        for (int i = 0; i < condiciones.length; i++)
        {
            TrCondicionAccionAviso condAcc = (TrCondicionAccionAviso) lista.get(i);
            condiciones[i] = new TrCondicionDocumento();
            condiciones[i].setCONDICION(condicionDe(condAcc));
            condiciones[i].setCOMPROBAR(condAcc.getCOMPROBAR());
            condiciones[i].setOBLIGATORIA(condAcc.getOBLIGATORIA());
        }
        return condiciones;
    }

    /**
     * Obtiene las acciones de una transición de una definición de procedimiento.
     */
    public TrAccionTransicion[] obtenerAccionesTransicion(TpoPK idDefProc, TpoPK idTransicion, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        ArrayList lista = consultarCondicionesAcciones(idDefProc, idTransicion, "T", "A", false, where, orderBy);
        TrAccionTransicion[] acciones = new TrAccionTransicion[lista.size()];
        for (int i = 0; i < acciones.length; i++)
        {
            TrCondicionAccionAviso condAcc = (TrCondicionAccionAviso) lista.get(i);
            acciones[i] = new TrAccionTransicion();
            acciones[i].setACCION(accionDe(condAcc));
            acciones[i].setCOMPROBAR(condAcc.getCOMPROBAR());
        }
        return acciones;
    }

    /**
     * Obtiene las acciones de un documento permitido de una definición de procedimiento.
     */
    public TrAccionDocumento[] obtenerAccionesDocumento(TpoPK idDefProc, TpoPK idDocPer, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        ArrayList lista = consultarCondicionesAcciones(idDefProc, idDocPer, "D", "A", false, where, orderBy);
        TrAccionDocumento[] acciones = new TrAccionDocumento[lista.size()];
        for (int i = 0; i < acciones.length; i++)
        {
            TrCondicionAccionAviso condAcc = (TrCondicionAccionAviso) lista.get(i);
            acciones[i] = new TrAccionDocumento();
            acciones[i].setACCION(accionDe(condAcc));
            acciones[i].setCOMPROBAR(condAcc.getCOMPROBAR());
        }
        return acciones;
    }

    /**
     * Condición con el nombre, descripción y sistema de una condición/acción leída.
     */
    private static TrCondicion condicionDe(TrCondicionAccionAviso condAcc)
    {
        TrCondicion condicion = new TrCondicion();
        condicion.setNOMBRE(condAcc.getNOMBRE());
        condicion.setDESCRIPCION(condAcc.getDESCRIPCION());
        TrSistema stma = new TrSistema();
        stma.setREFSTMA(condAcc.getREFSTMA());
        condicion.setSTMA(stma);
        return condicion;
    }

    /**
     * Acción con el nombre, descripción y sistema de una condición/acción leída.
     */
    private static TrAccion accionDe(TrCondicionAccionAviso condAcc)
    {
        TrAccion accion = new TrAccion();
        accion.setNOMBRE(condAcc.getNOMBRE());
        accion.setDESCRIPCION(condAcc.getDESCRIPCION());
        TrSistema stma = new TrSistema();
        stma.setREFSTMA(condAcc.getREFSTMA());
        accion.setSTMA(stma);
        return accion;
    }

    /**
     * Obtiene los datos de una fase (null: todas las fases).
     */
    public TrFase[] obtenerDatosFase(TpoPK idFase, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerDatosFase(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idFase : " + idFase, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT FA.* FROM ").append(SQL_VISTA_FASES);
            query.append("WHERE (FA.X_FASE = ? OR ? IS NULL) ").append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY FA.ORDENFASE, FA.X_FASE");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idFase));
            pstmt.setBigDecimal(2, valorClave(idFase));
            GeneradorWhere.establecerParametrosWhere(pstmt, 3, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
                lista.add(faseLeida(rs));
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
        return (TrFase[]) lista.toArray(new TrFase[lista.size()]);
    }

    /**
     * Obtiene los datos de una transición (null: todas), con su tipo de acto, fase final y plazo.
     */
    public TrTransicion[] obtenerDatosTransicion(TpoPK idTransicion, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método obtenerDatosTransicion idTransicion : " + idTransicion, "obtenerDatosTransicion");
        comprobarRoles(ROL_TR_R_USUARIO);
        return consultarTransiciones(idTransicion, null, where, orderBy);
    }

    /**
     * Obtiene las fases en las que entra un expediente con la transición (su fase final y las de
     * sus transiciones hijas en la definición de procedimiento).
     */
    public TrFase[] obtenerFasesFinTransicion(TpoPK idTransicion, TpoPK idDefProc, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método obtenerFasesFinTransicion idTransicion : " + idTransicion, "obtenerFasesFinTransicion");
        comprobarRoles(ROL_TR_R_USUARIO);
        return consultarFasesFin(idTransicion, idDefProc, where, orderBy);
    }

    /**
     * Obtiene las fases actuales (abiertas) de un expediente.
     */
    public TrFaseActualExpediente[] obtenerFaseActualExpediente(TpoPK idExpediente, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método obtenerFaseActualExpediente idExpediente : " + idExpediente, "obtenerFaseActualExpediente");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, null);
        ArrayList lista = consultarFasesExpediente(idExpediente, true, where, orderBy);
        return (TrFaseActualExpediente[]) lista.toArray(new TrFaseActualExpediente[lista.size()]);
    }

    /**
     * Obtiene todas las fases (abiertas y cerradas) por las que ha pasado un expediente.
     */
    public TrFaseExpediente[] obtenerFasesExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método obtenerFasesExpediente idExpediente : " + idExpediente, "obtenerFasesExpediente");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, null);
        ArrayList lista = consultarFasesExpediente(idExpediente, false, where, orderBy);
        return (TrFaseExpediente[]) lista.toArray(new TrFaseExpediente[lista.size()]);
    }

    /**
     * Obtiene las transiciones que el usuario puede realizar desde una fase, con las condiciones
     * de visualización evaluadas.
     */
    public TrTransicion[] obtenerTransicionesPermitidas(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha,
            ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        return obtenerTransicionesPermitidas(idFase, idDefProc, idExpediente, fecha, "S", true, where, orderBy);
    }

    /**
     * Obtiene las transiciones permitidas desde una fase: las de la definición de procedimiento
     * que salen de ella (sin fase, las de inicio), válidas y que el expediente, si se indica,
     * puede realizar (está en la fase, no se ha superado su número máximo).
     * 
     * @param condVisual
     * <em>String</em> "S" para quitar las que no cumplen sus condiciones de visualización
     * @param soloUsuario
     * <em>boolean</em> sólo las que puede tramitar algún perfil del usuario
     */
    public TrTransicion[] obtenerTransicionesPermitidas(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha,
            String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método obtenerTransicionesPermitidas idFase : " + idFase + ", idDefProc : " + idDefProc
                    + ", idExpediente : " + idExpediente, "obtenerTransicionesPermitidas");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        if (valorClave(idExpediente) != null)
            comprobarExpediente(idExpediente, null);
        return consultarTransicionesPosibles(idFase, idDefProc, idExpediente, fecha, false, condVisual, soloUsuario,
                where, orderBy);
    }

    /**
     * Obtiene los eventos que el usuario puede realizar, con las condiciones de visualización
     * evaluadas.
     */
    public TrTransicion[] obtenerEventosPosibles(TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        return obtenerEventosPosibles(idDefProc, idExpediente, fecha, "S", true, where, orderBy);
    }

    /**
     * Obtiene los eventos posibles: transiciones de tipo evento (V_TIPO 'E') sin fase de inicio
     * de la definición de procedimiento, que se pueden realizar mientras el expediente tenga
     * alguna fase abierta.
     * 
     * @param condVisual
     * <em>String</em> "S" para quitar los que no cumplen sus condiciones de visualización
     * @param soloUsuario
     * <em>boolean</em> sólo los que puede tramitar algún perfil del usuario
     */
    public TrTransicion[] obtenerEventosPosibles(TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, String condVisual,
            boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método obtenerEventosPosibles idDefProc : " + idDefProc + ", idExpediente : " + idExpediente,
                    "obtenerEventosPosibles");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        if (valorClave(idExpediente) != null)
            comprobarExpediente(idExpediente, null);
        return consultarTransicionesPosibles(null, idDefProc, idExpediente, fecha, true, condVisual, soloUsuario, where,
                orderBy);
    }

    /**
     * Obtiene las transiciones de una definición de procedimiento con su fase final (y metafase)
     * y sus datos en la definición (plazo, número máximo, transición provocada).
     */
    public TrTransicionDefProcedimiento[] obtenerTransicionesDefProcedimiento(TpoPK idDefProc, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerTransicionesDefProcedimiento(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDefProc : " + idDefProc, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT TR_TRANSICIONES.X_TRAN, TR_TRANSICIONES.T_ETIQUETA, ");
            query.append("TR_TRANSICIONES.D_TRANSICION, TR_TRANSICIONES.T_ETIQ_LARGA, TR_TRANSICIONES.V_TIPO, ");
            query.append("TR_TRANSICIONES.D_FECHA, TR_TRANSICIONES.L_INFORMAR, TR_TRANSICIONES.N_ORDEN, ");
            query.append("TR_TRANSICIONES.FASE_X_FASE_INI, TR_TRANSICIONES.FASE_X_FASE_FIN, TR_TRANSICIONES.TRAN_X_TRAN, ");
            query.append("TR_TRANSICIONES.TIAC_X_TIAC, TR_FASES.C_NOMBRE AS NOMBFASE, TR_FASES.D_DESCRIPCION AS DESCFASE, ");
            query.append("TR_FASES.L_INFORMAR AS INFFASE, TR_FASES.N_ORDEN AS ORDENFASE, TR_FASES.STMA_X_STMA, ");
            query.append("TR_FASES.T_AUXILIAR, TR_FASES.TIEV_X_TIEV AS TIEV_FASE, TR_METAFASES.X_META, ");
            query.append("TR_METAFASES.C_NOMBRE AS NOMBMETA, TR_METAFASES.D_DESCRIPCION AS DESCMETA, ");
            query.append("TR_METAFASES.N_ORDEN AS ORDENMETA, TR_METAFASES.L_INFORMAR AS INFMETA, ");
            query.append("TR_TRANSICIONES_X_TIPOS_EVOLS.N_NUM_MAX, TR_TRANSICIONES_X_TIPOS_EVOLS.V_UNIDAD, ");
            query.append("TR_TRANSICIONES_X_TIPOS_EVOLS.N_UNIDADES, TR_TRANSICIONES_X_TIPOS_EVOLS.D_FECHA_LIMITE, ");
            query.append("TR_TRANSICIONES_X_TIPOS_EVOLS.TRAN_X_TRAN_PROV ");
            query.append("FROM TR_TRANSICIONES_X_TIPOS_EVOLS, TR_TRANSICIONES ");
            query.append("LEFT OUTER JOIN TR_FASES ON TR_FASES.X_FASE = TR_TRANSICIONES.FASE_X_FASE_FIN ");
            query.append("LEFT OUTER JOIN TR_METAFASES ON TR_METAFASES.X_META = TR_FASES.META_X_META ");
            query.append("WHERE TR_TRANSICIONES_X_TIPOS_EVOLS.TRAN_X_TRAN = TR_TRANSICIONES.X_TRAN ");
            query.append("AND TR_TRANSICIONES_X_TIPOS_EVOLS.TIEV_X_TIEV = ? ").append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY TR_TRANSICIONES.N_ORDEN, TR_TRANSICIONES.X_TRAN");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idDefProc));
            GeneradorWhere.establecerParametrosWhere(pstmt, 2, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrTransicion tran = new TrTransicion();
                tran.setREFTRANSICION(claveLeida(rs, "X_TRAN"));
                tran.setETIQUETA(rs.getString("T_ETIQUETA"));
                tran.setDESCRIPCION(rs.getString("D_TRANSICION"));
                tran.setETIQUETALARGA(rs.getString("T_ETIQ_LARGA"));
                tran.setTIPO(rs.getString("V_TIPO"));
                tran.setDESCFECHA(rs.getString("D_FECHA"));
                tran.setINFORMARBUS(rs.getString("L_INFORMAR"));
                tran.setORDEN(enteroLeido(rs, "N_ORDEN"));
                tran.setREFFASEINI(claveLeida(rs, "FASE_X_FASE_INI"));
                tran.setREFTRANSICIONPADRE(claveLeida(rs, "TRAN_X_TRAN"));
                tran.setREFTRANPROV(claveLeida(rs, "TRAN_X_TRAN_PROV"));
                tran.setNUMMAX(enteroLeido(rs, "N_NUM_MAX"));
                if (rs.getBigDecimal("TIAC_X_TIAC") != null)
                {
                    TrTipoActo tipoActo = new TrTipoActo();
                    tipoActo.setREFTIPOACTO(claveLeida(rs, "TIAC_X_TIAC"));
                    tran.setTIPOACTO(tipoActo);
                }
                if (rs.getBigDecimal("FASE_X_FASE_FIN") != null)
                {
                    TrFase faseFin = new TrFase();
                    faseFin.setREFFASE(claveLeida(rs, "FASE_X_FASE_FIN"));
                    faseFin.setNOMBRE(rs.getString("NOMBFASE"));
                    faseFin.setDESCRIPCION(rs.getString("DESCFASE"));
                    faseFin.setINFORMARBUS(rs.getString("INFFASE"));
                    faseFin.setORDEN(enteroLeido(rs, "ORDENFASE"));
                    faseFin.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
                    faseFin.setSTMA(sistemaLeido(rs, "STMA_X_STMA"));
                    if (rs.getBigDecimal("TIEV_FASE") != null)
                    {
                        TrDefProcedimiento defProcFase = new TrDefProcedimiento();
                        defProcFase.setREFDEFPROC(claveLeida(rs, "TIEV_FASE"));
                        faseFin.setDEFPROC(defProcFase);
                    }
                    if (rs.getBigDecimal("X_META") != null)
                    {
                        TrMetafase metafase = new TrMetafase();
                        metafase.setREFMETAFASE(claveLeida(rs, "X_META"));
                        metafase.setNOMBRE(rs.getString("NOMBMETA"));
                        metafase.setDESCRIPCION(rs.getString("DESCMETA"));
                        BigDecimal orden = rs.getBigDecimal("ORDENMETA");
                        metafase.setORDEN(orden == null ? 0 : orden.longValue());
                        metafase.setINFORMARBUS(rs.getString("INFMETA"));
                        faseFin.setMETAFASE(metafase);
                    }
                    tran.setFASEFIN(faseFin);
                }
                TrPlazo plazo = new TrPlazo();
                plazo.setUNIDAD(rs.getString("V_UNIDAD"));
                plazo.setNUMUNIDADES(enteroLeido(rs, "N_UNIDADES"));
                plazo.setDESCFECHALIMITE(rs.getString("D_FECHA_LIMITE"));
                tran.setPLAZO(plazo);

                TrTransicionDefProcedimiento tranDefProc = new TrTransicionDefProcedimiento();
                tranDefProc.setTRANSICION(tran);
                tranDefProc.setREFFASEPADRE(tran.getREFFASEINI());
                TrDefProcedimiento defProc = new TrDefProcedimiento();
                defProc.setREFDEFPROC(idDefProc);
                tranDefProc.setDEFPROC(defProc);
                tranDefProc.setNUMMAX(tran.getNUMMAX());
                tranDefProc.setREFTRANPROV(tran.getREFTRANPROV());
                lista.add(tranDefProc);
            }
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
        return (TrTransicionDefProcedimiento[]) lista.toArray(new TrTransicionDefProcedimiento[lista.size()]);
    }

    /**
     * Obtiene los bloques definidos (null: todos).
     */
    public TrBloque[] obtenerBloquesDefinidos(TpoPK idBloque, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException
    {
        String methodName = "obtenerBloquesDefinidos(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idBloque : " + idBloque, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT X_BLOQ, C_NOMBRE, D_DESCRIPCION, V_TIPO, STMA_X_STMA, L_INFORMAR ");
            query.append("FROM TR_BLOQUES WHERE (X_BLOQ = ? OR ? IS NULL) ").append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY C_NOMBRE");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idBloque));
            pstmt.setBigDecimal(2, valorClave(idBloque));
            GeneradorWhere.establecerParametrosWhere(pstmt, 3, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrBloque bloque = new TrBloque();
                bloque.setREFBLOQUE(claveLeida(rs, "X_BLOQ"));
                bloque.setNOMBRE(rs.getString("C_NOMBRE"));
                bloque.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                bloque.setTIPO(rs.getString("V_TIPO"));
                bloque.setSTMA(sistemaLeido(rs, "STMA_X_STMA"));
                bloque.setINFORMAR(rs.getString("L_INFORMAR"));
                lista.add(bloque);
            }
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
        return (TrBloque[]) lista.toArray(new TrBloque[lista.size()]);
    }

    /**
     * Obtiene los parámetros de un bloque en su orden.
     */
    public TrParametroBloque[] obtenerParametrosBloques(TpoPK idBloque, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException
    {
        String methodName = "obtenerParametrosBloques(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idBloque : " + idBloque, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT TR_PARAMETROS.X_PARA, TR_PARAMETROS.C_NOMBRE, ");
            query.append("TR_PARAMETROS.D_DESCRIPCION, TR_PARAMETROS.V_TIPO, TR_PARAMETROS.N_TAMANIO, ");
            query.append("TR_PARAMETROS.STMA_X_STMA, TR_PARAMETROS_BLOQUES.N_ORDEN FROM TR_PARAMETROS_BLOQUES, TR_PARAMETROS ");
            query.append("WHERE TR_PARAMETROS_BLOQUES.PARA_X_PARA = TR_PARAMETROS.X_PARA ");
            query.append("AND TR_PARAMETROS_BLOQUES.BLOQ_X_BLOQ = ? ").append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY TR_PARAMETROS_BLOQUES.N_ORDEN");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idBloque));
            GeneradorWhere.establecerParametrosWhere(pstmt, 2, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrParametro parametro = new TrParametro();
                parametro.setREFPARAM(claveLeida(rs, "X_PARA"));
                parametro.setNOMBRE(rs.getString("C_NOMBRE"));
                parametro.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                parametro.setTIPO(rs.getString("V_TIPO"));
                parametro.setTAMANIO(rs.getLong("N_TAMANIO"));
                parametro.setSTMA(sistemaLeido(rs, "STMA_X_STMA"));
                TrParametroBloque paramBloque = new TrParametroBloque();
                paramBloque.setPARAMETRO(parametro);
                paramBloque.setORDEN(rs.getLong("N_ORDEN"));
                lista.add(paramBloque);
            }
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
        return (TrParametroBloque[]) lista.toArray(new TrParametroBloque[lista.size()]);
    }

    /**
     * Obtiene los bloques permitidos de una fase que el usuario puede realizar.
     */
    public TrBloquePermitido[] obtenerBloquesPermitidos(String bloqueLlamante, TpoPK idFase, TpoPK idDefProc,
            ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        return obtenerBloquesPermitidos(bloqueLlamante, idFase, idDefProc, null, null, "N", true, where, orderBy);
    }

    /**
     * Obtiene los bloques permitidos (tareas) de una fase en una definición de procedimiento.
     * 
     * @param bloqueLlamante
     * <em>String</em> nombre del bloque desde el que se llaman; null para los que no tienen
     * bloque llamante
     * @param condVisual
     * <em>String</em> "S" para quitar, con expediente, los que no cumplen sus condiciones de
     * visualización
     * @param soloUsuario
     * <em>boolean</em> sólo los permitidos a algún perfil del usuario
     */
    public TrBloquePermitido[] obtenerBloquesPermitidos(String bloqueLlamante, TpoPK idFase, TpoPK idDefProc,
            TpoPK idExpediente, TpoDate fecha, String condVisual, boolean soloUsuario, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerBloquesPermitidos(String, TpoPK, TpoPK, TpoPK, TpoDate, String, boolean, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idFase : " + idFase + ", idDefProc : " + idDefProc, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT TR_BLOQUES_PERMITIDOS.X_BLPE, TR_BLOQUES_PERMITIDOS.T_ETIQUETA, ");
            query.append("TR_BLOQUES_PERMITIDOS.D_DESCRIPCION, TR_BLOQUES_PERMITIDOS.T_ETIQ_LARGA, ");
            query.append("TR_BLOQUES_PERMITIDOS.L_INFORMAR, TR_BLOQUES_PERMITIDOS.L_OBLIGATORIO, TR_BLOQUES_PERMITIDOS.N_ORDEN, ");
            query.append("TR_BLOQUES.X_BLOQ, TR_BLOQUES.C_NOMBRE, TR_BLOQUES.D_DESCRIPCION AS DESCBLOQ, TR_BLOQUES.V_TIPO, ");
            query.append("TR_BLOQUES.STMA_X_STMA, TR_BLOQUES.L_INFORMAR AS INFBLOQ, B_INI.X_BLOQ AS X_BLOQ_INI, ");
            query.append("B_INI.C_NOMBRE AS NOMBINI, B_INI.D_DESCRIPCION AS DESCINI, B_INI.V_TIPO AS TIPOINI, ");
            query.append("TR_BLOQPERS_X_TIPOS_EVOLS.V_UNIDAD, TR_BLOQPERS_X_TIPOS_EVOLS.N_UNIDADES, ");
            query.append("TR_BLOQPERS_X_TIPOS_EVOLS.D_FECHA_LIMITE ");
            query.append("FROM TR_BLOQUES_PERMITIDOS LEFT OUTER JOIN TR_BLOQUES B_INI ");
            query.append("ON B_INI.X_BLOQ = TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI, TR_BLOQUES, TR_BLOQPERS_X_TIPOS_EVOLS ");
            query.append("WHERE TR_BLOQUES.X_BLOQ = TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_FIN ");
            query.append("AND TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_BLPE = TR_BLOQUES_PERMITIDOS.X_BLPE ");
            query.append("AND TR_BLOQPERS_X_TIPOS_EVOLS.TIEV_X_TIEV = ? AND TR_BLOQUES_PERMITIDOS.L_VALIDO = 'S' ");
            query.append("AND TR_BLOQUES_PERMITIDOS.FASE_X_FASE = ? ");
            query.append((bloqueLlamante == null) ? "AND TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI IS NULL " : "AND B_INI.C_NOMBRE = ? ");
            if (soloUsuario)
            {
                query.append("AND EXISTS (SELECT 1 FROM TR_BLOQPEREVOL_X_PERFILES BXP, TR_USUARIOS_X_PERFILES_USUARIO UPU ");
                query.append("WHERE BXP.BXTE_X_BLPE = TR_BLOQUES_PERMITIDOS.X_BLPE AND BXP.BXTE_X_TIEV = TR_BLOQPERS_X_TIPOS_EVOLS.TIEV_X_TIEV ");
                query.append("AND BXP.PEUS_X_PEUS = UPU.PEUS_X_PEUS AND UPU.USUA_C_USUARIO = ?) ");
            }
            query.append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY TR_BLOQUES_PERMITIDOS.N_ORDEN, TR_BLOQUES_PERMITIDOS.X_BLPE");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int i = 1;
            pstmt.setBigDecimal(i++, valorClave(idDefProc));
            pstmt.setBigDecimal(i++, valorClave(idFase));
            if (bloqueLlamante != null)
                pstmt.setString(i++, bloqueLlamante);
            if (soloUsuario)
                pstmt.setString(i++, strUsuario);
            GeneradorWhere.establecerParametrosWhere(pstmt, i, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrBloquePermitido bloquePer = new TrBloquePermitido();
                bloquePer.setREFBLOQUEPER(claveLeida(rs, "X_BLPE"));
                bloquePer.setETIQUETA(rs.getString("T_ETIQUETA"));
                bloquePer.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                bloquePer.setETIQLARGA(rs.getString("T_ETIQ_LARGA"));
                bloquePer.setINFORMAR(rs.getString("L_INFORMAR"));
                bloquePer.setOBLIGATORIO(rs.getString("L_OBLIGATORIO"));
                bloquePer.setORDEN(enteroLeido(rs, "N_ORDEN"));
                TrBloque bloqueFin = new TrBloque();
                bloqueFin.setREFBLOQUE(claveLeida(rs, "X_BLOQ"));
                bloqueFin.setNOMBRE(rs.getString("C_NOMBRE"));
                bloqueFin.setDESCRIPCION(rs.getString("DESCBLOQ"));
                bloqueFin.setTIPO(rs.getString("V_TIPO"));
                bloqueFin.setSTMA(sistemaLeido(rs, "STMA_X_STMA"));
                bloqueFin.setINFORMAR(rs.getString("INFBLOQ"));
                bloquePer.setBLOQUEFIN(bloqueFin);
                if (rs.getBigDecimal("X_BLOQ_INI") != null)
                {
                    TrBloque bloqueIni = new TrBloque();
                    bloqueIni.setREFBLOQUE(claveLeida(rs, "X_BLOQ_INI"));
                    bloqueIni.setNOMBRE(rs.getString("NOMBINI"));
                    bloqueIni.setDESCRIPCION(rs.getString("DESCINI"));
                    bloqueIni.setTIPO(rs.getString("TIPOINI"));
                    bloquePer.setBLOQUEINI(bloqueIni);
                }
                TrPlazo plazo = new TrPlazo();
                plazo.setUNIDAD(rs.getString("V_UNIDAD"));
                plazo.setNUMUNIDADES(enteroLeido(rs, "N_UNIDADES"));
                plazo.setDESCFECHALIMITE(rs.getString("D_FECHA_LIMITE"));
                bloquePer.setPLAZO(plazo);
                lista.add(bloquePer);
            }
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            pstmt = null;
            rs = null;

            if ("S".equalsIgnoreCase(condVisual) && valorClave(idExpediente) != null)
            {
                TrCondAccAvisoDAO condAccDAO = new TrCondAccAvisoDAO(conexion);
                for (int j = lista.size() - 1; j >= 0; j--)
                    if (condAccDAO.evaluarCondAccOtrasTareas(idExpediente, ((TrBloquePermitido) lista.get(j)).getREFBLOQUEPER(),
                            idDefProc, fechaTramitacion(fecha), new ArrayList(), "C", "V", getTipoAcceso(), formatoFecha,
                            strUsuario, this) == -1)
                        lista.remove(j);
            }
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            throw (ex instanceof TrException) ? (TrException) ex : new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
        return (TrBloquePermitido[]) lista.toArray(new TrBloquePermitido[lista.size()]);
    }

    /**
     * Consulta SQL de los permisos de los perfiles sobre los documentos permitidos de una
     * definición de procedimiento (DXP: DXTE_X_FASE, DXTE_X_TIDO y el mayor V_PERMISO). Sus
     * parámetros son la definición y dos veces el usuario (null: cualquier perfil).
     */
    private static String sqlPermisosDocumentos(boolean soloUsuario)
    {
        return (soloUsuario ? "JOIN" : "LEFT OUTER JOIN") + " (SELECT X.DXTE_X_FASE, X.DXTE_X_TIDO, MAX(X.V_PERMISO) AS V_PERMISO "
                + "FROM TR_DOCPEREVOL_X_PERFILES X, TR_USUARIOS_X_PERFILES_USUARIO U WHERE X.PEUS_X_PEUS = U.PEUS_X_PEUS "
                + "AND X.DXTE_X_TIEV = ? AND (U.USUA_C_USUARIO = ? OR ? IS NULL) GROUP BY X.DXTE_X_FASE, X.DXTE_X_TIDO) DXP "
                + "ON DXP.DXTE_X_FASE = DP.FASE_X_FASE AND DXP.DXTE_X_TIDO = DP.TIDO_X_TIDO ";
    }

    /**
     * Obtiene los documentos permitidos de una fase que el usuario puede tratar, con las
     * condiciones de visualización evaluadas.
     */
    public TrDocumentoPermitido[] obtenerDocumentosPermitidos(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente,
            TpoDate fecha, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        return obtenerDocumentosPermitidos(idFase, idDefProc, idExpediente, fecha, "S", true, where, orderBy);
    }

    /**
     * Obtiene los documentos permitidos de una fase en una definición de procedimiento, con su
     * tipo de documento, plazo y permiso (el mayor de los perfiles del usuario, o de todos).
     * 
     * @param condVisual
     * <em>String</em> "S" para quitar, con expediente, los que no cumplen sus condiciones de
     * visualización
     * @param soloUsuario
     * <em>boolean</em> sólo los permitidos a algún perfil del usuario
     */
    public TrDocumentoPermitido[] obtenerDocumentosPermitidos(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente,
            TpoDate fecha, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException
    {
        String methodName = "obtenerDocumentosPermitidos(TpoPK, TpoPK, TpoPK, TpoDate, String, boolean, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idFase : " + idFase + ", idDefProc : " + idDefProc, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT DP.X_DOPE, DP.L_OBLIGATORIO, DP.L_INFORMAR, DP.T_ETIQUETA AS ETIQDOC, ");
            query.append("DP.D_DESCRIPCION AS DESCDOC, DP.T_ETIQ_LARGA, DP.N_ORDEN, TD.X_TIDO, TD.T_ETIQUETA, TD.C_NOMBRE, ");
            query.append("TD.D_DESCRIPCION, TD.V_ENT_SAL, TD.V_INC_GEN, TD.L_MULTIPLE, TD.T_AUXILIAR, TD.STMA_X_STMA, ");
            query.append("TD.V_MODOGEN, TD.L_FIRMA_DIGI, TD.V_TIPO_FIRMA, TD.L_VERSIONABLE, TD.L_REUTILIZABLE, TD.T_FORMATO, ");
            query.append("TD.C_NIWA, DXP.V_PERMISO, DTE.V_UNIDAD, DTE.N_UNIDADES, DTE.D_FECHA_LIMITE ");
            query.append("FROM TR_DOCUMENTOS_PERMITIDOS DP JOIN TR_TIPOS_DOCUMENTOS TD ON DP.TIDO_X_TIDO = TD.X_TIDO ");
            query.append("JOIN TR_DOCPER_X_TIPOS_EVOL DTE ON DTE.DOPE_X_FASE = DP.FASE_X_FASE AND DTE.DOPE_X_TIDO = DP.TIDO_X_TIDO ");
            query.append("AND DTE.TIEV_X_TIEV = ? ").append(sqlPermisosDocumentos(soloUsuario));
            query.append("WHERE DP.FASE_X_FASE = ? AND DP.L_VALIDO = 'S' ").append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY DP.N_ORDEN, DP.X_DOPE");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idDefProc));
            pstmt.setBigDecimal(2, valorClave(idDefProc));
            pstmt.setString(3, soloUsuario ? strUsuario : null);
            pstmt.setString(4, soloUsuario ? strUsuario : null);
            pstmt.setBigDecimal(5, valorClave(idFase));
            GeneradorWhere.establecerParametrosWhere(pstmt, 6, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrDocumentoPermitido docPer = new TrDocumentoPermitido();
                docPer.setREFDOCPER(claveLeida(rs, "X_DOPE"));
                docPer.setOBLIGATORIO(rs.getString("L_OBLIGATORIO"));
                docPer.setINFORMAR(rs.getString("L_INFORMAR"));
                docPer.setETIQUETA(rs.getString("ETIQDOC"));
                docPer.setDESCRIPCION(rs.getString("DESCDOC"));
                docPer.setETIQLARGA(rs.getString("T_ETIQ_LARGA"));
                docPer.setORDEN(enteroLeido(rs, "N_ORDEN"));
                docPer.setPERMISO(rs.getString("V_PERMISO"));
                TrTipoDocumento tipoDoc = new TrTipoDocumento();
                tipoDoc.setREFTIPODOC(claveLeida(rs, "X_TIDO"));
                tipoDoc.setETIQUETA(rs.getString("T_ETIQUETA"));
                tipoDoc.setNOMBRE(rs.getString("C_NOMBRE"));
                tipoDoc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                tipoDoc.setENTRADASALIDA(rs.getString("V_ENT_SAL"));
                tipoDoc.setINCGEN(rs.getString("V_INC_GEN"));
                tipoDoc.setMULTIPLE(rs.getString("L_MULTIPLE"));
                tipoDoc.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
                tipoDoc.setSTMA(sistemaLeido(rs, "STMA_X_STMA"));
                tipoDoc.setMODOGEN(rs.getString("V_MODOGEN"));
                tipoDoc.setFIRMADIGI(rs.getString("L_FIRMA_DIGI"));
                tipoDoc.setTIPOFIRMA(rs.getString("V_TIPO_FIRMA"));
                tipoDoc.setVERSIONABLE(rs.getString("L_VERSIONABLE"));
                tipoDoc.setREUTILIZABLE(rs.getString("L_REUTILIZABLE"));
                tipoDoc.setFORMATO(rs.getString("T_FORMATO"));
                tipoDoc.setCODWANDA(rs.getString("C_NIWA"));
                docPer.setTIPODOC(tipoDoc);
                TrPlazo plazo = new TrPlazo();
                plazo.setUNIDAD(rs.getString("V_UNIDAD"));
                plazo.setNUMUNIDADES(enteroLeido(rs, "N_UNIDADES"));
                plazo.setDESCFECHALIMITE(rs.getString("D_FECHA_LIMITE"));
                docPer.setPLAZO(plazo);
                lista.add(docPer);
            }
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            pstmt = null;
            rs = null;

            if ("S".equalsIgnoreCase(condVisual) && valorClave(idExpediente) != null)
            {
                TrCondAccAvisoDAO condAccDAO = new TrCondAccAvisoDAO(conexion);
                for (int j = lista.size() - 1; j >= 0; j--)
                    if (condAccDAO.evaluarCondAccDocu(idExpediente, ((TrDocumentoPermitido) lista.get(j)).getREFDOCPER(),
                            idDefProc, fechaTramitacion(fecha), new ArrayList(), "C", "V", getTipoAcceso(), formatoFecha,
                            strUsuario, this) == -1)
                        lista.remove(j);
            }
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            throw (ex instanceof TrException) ? (TrException) ex : new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
        return (TrDocumentoPermitido[]) lista.toArray(new TrDocumentoPermitido[lista.size()]);
    }

    /**
     * Obtiene las tareas permitidas de una fase: sus documentos permitidos (TIPO el V_INC_GEN del
     * tipo de documento) y sus bloques permitidos (TIPO 'O' u 'M'), en la vista TAREAS_PERMITIDAS.
     * 
     * @param tareaLlamante
     * <em>String</em> nombre del bloque desde el que se llaman; null para las que no tienen
     * tarea llamante
     * @param condVisual
     * <em>String</em> "S" para quitar, con expediente, las que no cumplen sus condiciones de
     * visualización
     * @param soloUsuario
     * <em>boolean</em> sólo las permitidas a algún perfil del usuario
     */
    public TrTareaPermitida[] obtenerTareasPermitidas(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha,
            String tareaLlamante, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException
    {
        String methodName = "obtenerTareasPermitidas(TpoPK, TpoPK, TpoPK, TpoDate, String, String, boolean, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idFase : " + idFase + ", idDefProc : " + idDefProc, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT * FROM (");
            query.append("SELECT DP.X_DOPE AS REF_TAREA_FASE, TD.X_TIDO AS REF_TAREA, TD.C_NOMBRE AS TAREA, ");
            query.append("NULL AS REF_TAREA_LLAMANTE, NULL AS TAREA_LLAMANTE, DP.T_ETIQUETA, DP.T_ETIQ_LARGA, ");
            query.append("DP.D_DESCRIPCION, TD.V_INC_GEN AS TIPO, DXP.V_PERMISO, DP.L_OBLIGATORIO, DP.L_INFORMAR, ");
            query.append("TD.L_MULTIPLE, TD.T_AUXILIAR, DTE.D_FECHA_LIMITE, DTE.V_UNIDAD, DTE.N_UNIDADES, DP.N_ORDEN ");
            query.append("FROM TR_DOCUMENTOS_PERMITIDOS DP JOIN TR_TIPOS_DOCUMENTOS TD ON DP.TIDO_X_TIDO = TD.X_TIDO ");
            query.append("JOIN TR_DOCPER_X_TIPOS_EVOL DTE ON DTE.DOPE_X_FASE = DP.FASE_X_FASE AND DTE.DOPE_X_TIDO = DP.TIDO_X_TIDO ");
            query.append("AND DTE.TIEV_X_TIEV = ? ").append(sqlPermisosDocumentos(soloUsuario));
            query.append("WHERE DP.FASE_X_FASE = ? AND DP.L_VALIDO = 'S' ");
            query.append("UNION SELECT BP.X_BLPE, B.X_BLOQ, B.C_NOMBRE, B_INI.X_BLOQ, B_INI.C_NOMBRE, BP.T_ETIQUETA, ");
            query.append("BP.T_ETIQ_LARGA, BP.D_DESCRIPCION, CASE B.V_TIPO WHEN 'O' THEN 'O' ELSE 'M' END, 'T', ");
            query.append("BP.L_OBLIGATORIO, BP.L_INFORMAR, NULL, NULL, BTE.D_FECHA_LIMITE, BTE.V_UNIDAD, BTE.N_UNIDADES, BP.N_ORDEN ");
            query.append("FROM TR_BLOQUES_PERMITIDOS BP LEFT OUTER JOIN TR_BLOQUES B_INI ON B_INI.X_BLOQ = BP.BLOQ_X_BLOQ_INI ");
            query.append("JOIN TR_BLOQUES B ON B.X_BLOQ = BP.BLOQ_X_BLOQ_FIN ");
            query.append("JOIN TR_BLOQPERS_X_TIPOS_EVOLS BTE ON BTE.BLPE_X_BLPE = BP.X_BLPE AND BTE.TIEV_X_TIEV = ? ");
            query.append("WHERE BP.FASE_X_FASE = ? AND BP.L_VALIDO = 'S' ");
            if (soloUsuario)
            {
                query.append("AND EXISTS (SELECT 1 FROM TR_BLOQPEREVOL_X_PERFILES BXP, TR_USUARIOS_X_PERFILES_USUARIO UPU ");
                query.append("WHERE BXP.BXTE_X_BLPE = BP.X_BLPE AND BXP.BXTE_X_TIEV = BTE.TIEV_X_TIEV ");
                query.append("AND BXP.PEUS_X_PEUS = UPU.PEUS_X_PEUS AND UPU.USUA_C_USUARIO = ?) ");
            }
            query.append(") TAREAS_PERMITIDAS WHERE ");
            query.append((tareaLlamante == null) ? "TAREAS_PERMITIDAS.REF_TAREA_LLAMANTE IS NULL " : "TAREAS_PERMITIDAS.TAREA_LLAMANTE = ? ");
            query.append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY TAREAS_PERMITIDAS.N_ORDEN, TAREAS_PERMITIDAS.REF_TAREA_FASE");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int i = 1;
            pstmt.setBigDecimal(i++, valorClave(idDefProc));
            pstmt.setBigDecimal(i++, valorClave(idDefProc));
            pstmt.setString(i++, soloUsuario ? strUsuario : null);
            pstmt.setString(i++, soloUsuario ? strUsuario : null);
            pstmt.setBigDecimal(i++, valorClave(idFase));
            pstmt.setBigDecimal(i++, valorClave(idDefProc));
            pstmt.setBigDecimal(i++, valorClave(idFase));
            if (soloUsuario)
                pstmt.setString(i++, strUsuario);
            if (tareaLlamante != null)
                pstmt.setString(i++, tareaLlamante);
            GeneradorWhere.establecerParametrosWhere(pstmt, i, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrTareaPermitida tarea = new TrTareaPermitida();
                tarea.setREFTAREAFASE(claveLeida(rs, "REF_TAREA_FASE"));
                tarea.setREFTAREA(claveLeida(rs, "REF_TAREA"));
                tarea.setTAREA(rs.getString("TAREA"));
                tarea.setREFTAREALLAMANTE(claveLeida(rs, "REF_TAREA_LLAMANTE"));
                tarea.setTAREALLAMANTE(rs.getString("TAREA_LLAMANTE"));
                tarea.setETIQUETA(rs.getString("T_ETIQUETA"));
                tarea.setETIQUETALARGA(rs.getString("T_ETIQ_LARGA"));
                tarea.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                tarea.setTIPO(rs.getString("TIPO"));
                tarea.setPERMISO(rs.getString("V_PERMISO"));
                tarea.setOBLIGATORIA(rs.getString("L_OBLIGATORIO"));
                tarea.setINFORMARBUS(rs.getString("L_INFORMAR"));
                tarea.setMULTIPLE(rs.getString("L_MULTIPLE"));
                tarea.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
                tarea.setORDEN(enteroLeido(rs, "N_ORDEN"));
                TrPlazo plazo = new TrPlazo();
                plazo.setUNIDAD(rs.getString("V_UNIDAD"));
                plazo.setNUMUNIDADES(enteroLeido(rs, "N_UNIDADES"));
                plazo.setDESCFECHALIMITE(rs.getString("D_FECHA_LIMITE"));
                tarea.setPLAZO(plazo);
                lista.add(tarea);
            }
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            pstmt = null;
            rs = null;

            if ("S".equalsIgnoreCase(condVisual) && valorClave(idExpediente) != null)
            {
                TrCondAccAvisoDAO condAccDAO = new TrCondAccAvisoDAO(conexion);
                for (int j = lista.size() - 1; j >= 0; j--)
                {
                    TrTareaPermitida tarea = (TrTareaPermitida) lista.get(j);
                    int n = esTareaBloque(tarea.getTIPO())
                            ? condAccDAO.evaluarCondAccOtrasTareas(idExpediente, tarea.getREFTAREAFASE(), idDefProc,
                                    fechaTramitacion(fecha), new ArrayList(), "C", "V", getTipoAcceso(), formatoFecha,
                                    strUsuario, this)
                            : condAccDAO.evaluarCondAccDocu(idExpediente, tarea.getREFTAREAFASE(), idDefProc,
                                    fechaTramitacion(fecha), new ArrayList(), "C", "V", getTipoAcceso(), formatoFecha,
                                    strUsuario, this);
                    if (n == -1)
                        lista.remove(j);
                }
            }
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            throw (ex instanceof TrException) ? (TrException) ex : new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
        return (TrTareaPermitida[]) lista.toArray(new TrTareaPermitida[lista.size()]);
    }

    // ===== Área C: Caducidades =====

    /**
     * Activa, al tramitar la transición, las caducidades que inicia (o las reinicia si ya estaban
     * activas) y detiene las que termina (TR_LIMITES_CADUCIDADES), dejando un mensaje al usuario de
     * cada cambio; después notifica y marca como realizados los avisos de caducidad programados
     * para la transición.
     */
    protected void tramitarCaducidades(TpoPK idDefProc, TpoPK idTrans, TpoPK idExp, Timestamp fecha) throws TrException
    {
        String methodName = "tramitarCaducidades(TpoPK, TpoPK, TpoPK, Timestamp)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDefProc : " + idDefProc + ", idTrans : " + idTrans
                    + ", idExp : " + idExp + ", fecha : " + fecha, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        if (fecha == null)
            fecha = new Timestamp(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Connection conn = null;
        Savepoint salvCadu = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            salvCadu = conn.setSavepoint();

            // Caducidades que inicia la transición
            StringBuffer query = new StringBuffer("SELECT C.X_CADU, C.V_UNIDAD, C.N_UNIDADES, C.C_ABREVIATURA, C.D_DESCRIPCION, ");
            query.append("(SELECT MAX(CE.X_CAEX) FROM TR_CADUCIDADES_EXPS CE WHERE CE.CADU_X_CADU = C.X_CADU ");
            query.append("AND CE.EXPE_X_EXPE = ? AND CE.L_ACTIVA = 'S') AS X_CAEX ");
            query.append("FROM TR_CADUCIDADES C WHERE C.TIEV_X_TIEV = ? AND C.TRAN_X_TRAN = ? AND C.L_VIGENTE = 'S'");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idExp));
            pstmt.setBigDecimal(2, valorClave(idDefProc));
            pstmt.setBigDecimal(3, valorClave(idTrans));
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                Timestamp fechaLimite = calculaCaducidad("A", rs.getString("V_UNIDAD"), rs.getInt("N_UNIDADES"), fecha, null, null);
                BigDecimal caduExp = rs.getBigDecimal("X_CAEX");
                String caducidad = rs.getString("C_ABREVIATURA") + "-" + rs.getString("D_DESCRIPCION");
                if (caduExp == null)
                {
                    ejecutarActualizacion("INSERT INTO TR_CADUCIDADES_EXPS (X_CAEX, CADU_X_CADU, EXPE_X_EXPE, L_ACTIVA, F_INICIO, F_LIMITE) VALUES (?, ?, ?, 'S', ?, ?)",
                            new Object[] {obtenerValorSecuencia("TR_S_CAEX"), rs.getBigDecimal("X_CADU"), idExp.getPkVal(), fecha, fechaLimite});
                    enviarMensajeStma("CON FECHA \"" + sdf.format(fecha) + "\", EL SISTEMA HA EMPEZADO A CONTAR EL TIEMPO PARA LA CADUCIDAD \""
                            + caducidad + "\" DE ESTE EXPEDIENTE.", "B", strUsuario, idExp);
                }
                else
                {
                    // Si ya estaba activa se reinicia y se descartan sus modificaciones
                    ejecutarActualizacion("UPDATE TR_CADUCIDADES_EXPS SET F_INICIO = ?, F_LIMITE = ? WHERE X_CAEX = ?",
                            new Object[] {fecha, fechaLimite, caduExp});
                    ejecutarActualizacion("DELETE FROM TR_MODIFICACIONES_CADUCIDADES WHERE CAEX_X_CAEX = ?", new Object[] {caduExp});
                    enviarMensajeStma("CON FECHA \"" + sdf.format(fecha) + "\", EL SISTEMA HA REINICIADO LA CUENTA DEL TIEMPO PARA LA CADUCIDAD \""
                            + caducidad + "\" DE ESTE EXPEDIENTE.", "B", strUsuario, idExp);
                }
            }
            RecursosBDUtil.cerrarRecursos(pstmt, rs);

            // Caducidades que detiene la transición
            query = new StringBuffer("SELECT CE.X_CAEX, CE.F_LIMITE, C.C_ABREVIATURA, C.D_DESCRIPCION ");
            query.append("FROM TR_LIMITES_CADUCIDADES LC, TR_CADUCIDADES C, TR_CADUCIDADES_EXPS CE ");
            query.append("WHERE C.X_CADU = LC.CADU_X_CADU AND C.TIEV_X_TIEV = ? AND LC.TRAN_X_TRAN = ? ");
            query.append("AND CE.CADU_X_CADU = C.X_CADU AND CE.EXPE_X_EXPE = ? AND CE.L_ACTIVA = 'S'");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idDefProc));
            pstmt.setBigDecimal(2, valorClave(idTrans));
            pstmt.setBigDecimal(3, valorClave(idExp));
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                ejecutarActualizacion("UPDATE TR_CADUCIDADES_EXPS SET L_ACTIVA = 'N' WHERE X_CAEX = ?",
                        new Object[] {rs.getBigDecimal("X_CAEX")});
                Timestamp limite = rs.getTimestamp("F_LIMITE");
                enviarMensajeStma("CON FECHA \"" + sdf.format(fecha) + "\", EL SISTEMA HA DEJADO DE CONTAR EL TIEMPO PARA LA CADUCIDAD \""
                        + rs.getString("C_ABREVIATURA") + "-" + rs.getString("D_DESCRIPCION") + "\" DE ESTE EXPEDIENTE"
                        + ((limite != null && limite.before(fecha)) ? ", LA CUAL SE ENCONTRABA FUERA DE PLAZO" : ""), "B",
                        strUsuario, idExp);
            }
            RecursosBDUtil.cerrarRecursos(pstmt, rs);

            // Avisos programados para la transición que aún no se han realizado
            query = new StringBuffer("SELECT DISTINCT AC.X_AVCA, AC.USUA_C_USU_CRE, AC.USUA_C_USU_AVI, T.T_ETIQUETA, ");
            query.append("T.D_TRANSICION, C.C_ABREVIATURA, C.D_DESCRIPCION FROM TR_CADUCIDADES C, TR_CADUCIDADES_EXPS CE, ");
            query.append("TR_AVISOS_CADUCIDADES AC, TR_TRANSICIONES T WHERE C.X_CADU = CE.CADU_X_CADU ");
            query.append("AND CE.X_CAEX = AC.CAEX_X_CAEX AND AC.TRAN_X_TRAN = T.X_TRAN AND AC.TRAN_X_TRAN = ? ");
            query.append("AND CE.EXPE_X_EXPE = ? AND CE.L_ACTIVA = 'S' AND AC.L_REALIZADO = 'N'");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idTrans));
            pstmt.setBigDecimal(2, valorClave(idExp));
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                enviarMensajeStma("EL USUARIO \"" + rs.getString("USUA_C_USU_CRE") + "\" PROGRAMÓ ESTE AVISO PARA USTED EN EL TRÁMITE \""
                        + rs.getString("T_ETIQUETA") + "-" + rs.getString("D_TRANSICION") + "\" EN RELACIÓN CON LA CADUCIDAD \""
                        + rs.getString("C_ABREVIATURA") + "-" + rs.getString("D_DESCRIPCION") + "\" DE ESTE EXPEDIENTE", "B",
                        rs.getString("USUA_C_USU_AVI"), idExp);
                ejecutarActualizacion("UPDATE TR_AVISOS_CADUCIDADES SET L_REALIZADO = 'S' WHERE X_AVCA = ?",
                        new Object[] {rs.getBigDecimal("X_AVCA")});
            }
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvCadu);
            throw (ex instanceof TrException) ? (TrException) ex : new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
    }

    /**
     * Deshace los cambios de caducidades de una transición al deshacer la tramitación: elimina las
     * caducidades activas que inicia (con sus modificaciones y avisos) y vuelve a activar la
     * última de las que detiene, dejando un mensaje al usuario de cada cambio.
     */
    protected void deshacerCaducidades(TpoPK idDefProc, TpoPK idTrans, TpoPK idExp, Timestamp fecha) throws TrException
    {
        String methodName = "deshacerCaducidades(TpoPK, TpoPK, TpoPK, Timestamp)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDefProc : " + idDefProc + ", idTrans : " + idTrans
                    + ", idExp : " + idExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        if (fecha == null)
            fecha = new Timestamp(System.currentTimeMillis());
        Connection conn = null;
        Savepoint salvCadu = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            salvCadu = conn.setSavepoint();

            StringBuffer query = new StringBuffer("SELECT CE.X_CAEX, C.C_ABREVIATURA, C.D_DESCRIPCION ");
            query.append("FROM TR_CADUCIDADES C, TR_CADUCIDADES_EXPS CE WHERE C.TIEV_X_TIEV = ? AND C.TRAN_X_TRAN = ? ");
            query.append("AND CE.CADU_X_CADU = C.X_CADU AND CE.EXPE_X_EXPE = ? AND CE.L_ACTIVA = 'S'");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idDefProc));
            pstmt.setBigDecimal(2, valorClave(idTrans));
            pstmt.setBigDecimal(3, valorClave(idExp));
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                Object[] caduExp = new Object[] {rs.getBigDecimal("X_CAEX")};
                ejecutarActualizacion("DELETE FROM TR_MODIFICACIONES_CADUCIDADES WHERE CAEX_X_CAEX = ?", caduExp);
                ejecutarActualizacion("DELETE FROM TR_AVISOS_CADUCIDADES WHERE CAEX_X_CAEX = ?", caduExp);
                ejecutarActualizacion("DELETE FROM TR_CADUCIDADES_EXPS WHERE X_CAEX = ?", caduExp);
                enviarMensajeStma("EL SISTEMA ACABA DE DESACTIVAR LA CADUCIDAD \"" + rs.getString("C_ABREVIATURA") + "-"
                        + rs.getString("D_DESCRIPCION") + "\" DE ESTE EXPEDIENTE", "B", strUsuario, idExp);
            }
            RecursosBDUtil.cerrarRecursos(pstmt, rs);

            // Se vuelven a activar las caducidades que la transición había detenido
            query = new StringBuffer("SELECT C.C_ABREVIATURA, C.D_DESCRIPCION, (SELECT MAX(CE.X_CAEX) FROM TR_CADUCIDADES_EXPS CE ");
            query.append("WHERE CE.CADU_X_CADU = C.X_CADU AND CE.EXPE_X_EXPE = ? AND CE.L_ACTIVA = 'N') AS X_CAEX, ");
            query.append("(SELECT COUNT(*) FROM TR_CADUCIDADES_EXPS CA WHERE CA.CADU_X_CADU = C.X_CADU ");
            query.append("AND CA.EXPE_X_EXPE = ? AND CA.L_ACTIVA = 'S') AS ACTIVAS ");
            query.append("FROM TR_LIMITES_CADUCIDADES LC, TR_CADUCIDADES C WHERE C.X_CADU = LC.CADU_X_CADU ");
            query.append("AND C.TIEV_X_TIEV = ? AND C.L_VIGENTE = 'S' AND LC.TRAN_X_TRAN = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idExp));
            pstmt.setBigDecimal(2, valorClave(idExp));
            pstmt.setBigDecimal(3, valorClave(idDefProc));
            pstmt.setBigDecimal(4, valorClave(idTrans));
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                BigDecimal caduExp = rs.getBigDecimal("X_CAEX");
                if (caduExp == null || rs.getInt("ACTIVAS") > 0)
                    continue;
                ejecutarActualizacion("UPDATE TR_CADUCIDADES_EXPS SET L_ACTIVA = 'S' WHERE X_CAEX = ?", new Object[] {caduExp});
                Timestamp limite = consultarLimiteCaducidad(caduExp);
                enviarMensajeStma("EL SISTEMA ACABA DE VOLVER A ACTIVAR LA CUENTA DE TIEMPO PARA LA CADUCIDAD \""
                        + rs.getString("C_ABREVIATURA") + " - " + rs.getString("D_DESCRIPCION") + "\" DE ESTE EXPEDIENTE"
                        + ((limite != null && limite.before(fecha)) ? ", LA CUAL SE ENCONTRABA FUERA DE PLAZO" : ""), "B",
                        strUsuario, idExp);
            }
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvCadu);
            throw (ex instanceof TrException) ? (TrException) ex : new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
    }

    /**
     * Obtiene la fecha límite de una caducidad de expediente.
     */
    private Timestamp consultarLimiteCaducidad(BigDecimal idCaducidadExp) throws TrException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            pstmt = TrUtil.createPreparedStatement(conn,
                    new StringBuffer("SELECT F_LIMITE FROM TR_CADUCIDADES_EXPS WHERE X_CAEX = ?"), log.isDebugEnabled());
            pstmt.setBigDecimal(1, idCaducidadExp);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), "consultarLimiteCaducidad(BigDecimal)");
            rs = pstmt.executeQuery();
            return rs.next() ? rs.getTimestamp(1) : null;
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
     * Calcula una fecha de caducidad. tipo "A" amplía (y "R" reduce) la fecha en numUnidades de la
     * unidad indicada: "D" días naturales (la unidad por defecto), "H" días hábiles (de lunes a
     * viernes), "S" semanas, "M" meses, "A" años. Si se indican fechaInicio y fechaFin, además se
     * amplía (o reduce) en el tiempo que va de una a otra (por ejemplo, el de una suspensión). Los
     * dos últimos parámetros son opcionales (null en la tramitación).
     * 
     * @return
     * <em>Timestamp</em> la fecha calculada; null si fecha es null
     */
    protected Timestamp calculaCaducidad(String tipo, String unidad, int numUnidades, Timestamp fecha,
            Timestamp fechaInicio, Timestamp fechaFin) throws TrException
    {
        if (fecha == null)
            return null;
        int signo = "R".equalsIgnoreCase(tipo) ? -1 : 1;
        String und = (unidad == null) ? "D" : unidad.toUpperCase();
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        if (und.equals("D"))
            cal.add(Calendar.DAY_OF_MONTH, signo * numUnidades);
        else if (und.equals("S"))
            cal.add(Calendar.WEEK_OF_YEAR, signo * numUnidades);
        else if (und.equals("M"))
            cal.add(Calendar.MONTH, signo * numUnidades);
        else if (und.equals("A"))
            cal.add(Calendar.YEAR, signo * numUnidades);
        else if (und.equals("H"))
        {
            for (int dias = 0; dias < numUnidades;)
            {
                cal.add(Calendar.DAY_OF_MONTH, signo);
                int diaSemana = cal.get(Calendar.DAY_OF_WEEK);
                if (diaSemana != Calendar.SATURDAY && diaSemana != Calendar.SUNDAY)
                    dias++;
            }
        }
        else
            throw gestionError(-20126L);
        long milis = cal.getTimeInMillis();
        if (fechaInicio != null && fechaFin != null)
            milis += signo * (fechaFin.getTime() - fechaInicio.getTime());
        return new Timestamp(milis);
    }

    /**
     * Datos de una caducidad de expediente necesarios para modificarla (null si no existe).
     * 
     * @return
     * <em>Object[]</em> {expediente (TpoPK), activa (String), fecha límite (Timestamp)}
     */
    private Object[] consultarCaducidadExpediente(TpoPK idCaducidadExp) throws TrException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            pstmt = TrUtil.createPreparedStatement(conn, new StringBuffer(
                    "SELECT EXPE_X_EXPE, L_ACTIVA, F_LIMITE FROM TR_CADUCIDADES_EXPS WHERE X_CAEX = ?"), log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idCaducidadExp));
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), "consultarCaducidadExpediente(TpoPK)");
            rs = pstmt.executeQuery();
            if (!rs.next())
                return null;
            return new Object[] {claveLeida(rs, "EXPE_X_EXPE"), rs.getString("L_ACTIVA"), rs.getTimestamp("F_LIMITE")};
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
     * Registra una modificación de una caducidad de expediente y le pone la nueva fecha límite.
     */
    private void registrarModificacionCaducidad(TpoPK idCaducidadExp, String tipo, String unidad, int numUnidades,
            Timestamp fecha, Timestamp fechaFinal, Timestamp nuevoLimite) throws TrException
    {
        ejecutarActualizacion("INSERT INTO TR_MODIFICACIONES_CADUCIDADES (X_MOCA, CAEX_X_CAEX, V_TIPO, V_UNIDAD, N_UNIDADES, "
                + "F_INICIO, F_FINAL, USUA_C_USUARIO) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {obtenerValorSecuencia("TR_S_MOCA"), idCaducidadExp.getPkVal(), tipo,
                        (unidad == null) ? (Object) String.class : unidad, BigDecimal.valueOf(numUnidades), fecha,
                        (fechaFinal == null) ? (Object) Timestamp.class : fechaFinal, strUsuario});
        ejecutarActualizacion("UPDATE TR_CADUCIDADES_EXPS SET F_LIMITE = ? WHERE X_CAEX = ?",
                new Object[] {(nuevoLimite == null) ? (Object) Timestamp.class : nuevoLimite, idCaducidadExp.getPkVal()});
    }

    /**
     * Amplía ("A") o reduce ("R") la fecha límite de una caducidad activa y no suspendida del
     * expediente en numUnidades de la unidad indicada (ver calculaCaducidad). Queda registrada la
     * modificación (FECHA la de la modificación, FECHAFINAL la nueva fecha límite). Error -20096
     * si la caducidad no existe, no está activa o está suspendida; -20126 si el tipo no es válido.
     */
    public void ampliarReducirCaducidadExpediente(TpoPK idCaducidadExp, String tipo, String unidad, int numUnidades,
            TpoDate fecha) throws TrException
    {
        String methodName = "ampliarReducirCaducidadExpediente(TpoPK, String, String, int, TpoDate)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idCaducidadExp : " + idCaducidadExp + ", tipo : " + tipo
                    + ", unidad : " + unidad + ", numUnidades : " + numUnidades, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        if (!"A".equals(tipo) && !"R".equals(tipo))
            throw gestionError(-20126L);
        Object[] caducidad = consultarCaducidadExpediente(idCaducidadExp);
        if (caducidad == null || !"S".equals(caducidad[1]) || caducidad[2] == null)
            throw gestionError(-20096L);
        comprobarExpediente((TpoPK) caducidad[0], "N");
        Timestamp fechaMod = fechaTramitacion(fecha);
        if (fechaMod == null)
            fechaMod = new Timestamp(System.currentTimeMillis());

        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            Timestamp nuevoLimite = calculaCaducidad(tipo, unidad, numUnidades, (Timestamp) caducidad[2], null, null);
            registrarModificacionCaducidad(idCaducidadExp, tipo, unidad, numUnidades, fechaMod, nuevoLimite, nuevoLimite);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverASalvado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Suspende ("S") o reanuda ("R") una caducidad activa del expediente. Al suspenderla deja de
     * tener fecha límite y la modificación 'S' guarda la fecha de la suspensión y la fecha límite
     * que tenía; al reanudarla (modificación 'C') la fecha límite es la guardada más el tiempo que
     * ha estado suspendida. Error -20096 si la caducidad no existe, no está activa o no está en
     * el estado contrario; -20126 si el tipo no es válido.
     */
    public void suspenderReanudarCaducidad(TpoPK idCaducidadExp, String tipo, TpoDate fecha) throws TrException
    {
        String methodName = "suspenderReanudarCaducidad(TpoPK, String, TpoDate)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idCaducidadExp : " + idCaducidadExp + ", tipo : " + tipo, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        if (!"S".equals(tipo) && !"R".equals(tipo))
            throw gestionError(-20126L);
        Object[] caducidad = consultarCaducidadExpediente(idCaducidadExp);
        boolean suspendida = caducidad != null && caducidad[2] == null;
        if (caducidad == null || !"S".equals(caducidad[1]) || suspendida != "R".equals(tipo))
            throw gestionError(-20096L);
        comprobarExpediente((TpoPK) caducidad[0], "N");
        Timestamp fechaMod = fechaTramitacion(fecha);
        if (fechaMod == null)
            fechaMod = new Timestamp(System.currentTimeMillis());

        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            if ("S".equals(tipo))
                registrarModificacionCaducidad(idCaducidadExp, "S", null, 0, fechaMod, (Timestamp) caducidad[2], null);
            else
            {
                // Última suspensión: su fecha y la fecha límite que tenía la caducidad
                StringBuffer query = new StringBuffer("SELECT F_INICIO, F_FINAL FROM TR_MODIFICACIONES_CADUCIDADES ");
                query.append("WHERE X_MOCA = (SELECT MAX(X_MOCA) FROM TR_MODIFICACIONES_CADUCIDADES WHERE CAEX_X_CAEX = ? AND V_TIPO = 'S')");
                pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
                pstmt.setBigDecimal(1, idCaducidadExp.getPkVal());
                if (log.isDebugEnabled())
                    log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
                rs = pstmt.executeQuery();
                if (!rs.next() || rs.getTimestamp("F_FINAL") == null)
                    throw gestionError(-20096L);
                Timestamp nuevoLimite = calculaCaducidad("A", "D", 0, rs.getTimestamp("F_FINAL"), rs.getTimestamp("F_INICIO"), fechaMod);
                registrarModificacionCaducidad(idCaducidadExp, "C", null, 0, fechaMod, nuevoLimite, nuevoLimite);
            }
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverASalvado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
    }

    /**
     * Programa un aviso de una caducidad de expediente: cuando se tramite la transición indicada
     * se enviará un mensaje al usuario (ver tramitarCaducidades).
     * 
     * @param fecha
     * <em>TpoDate</em> fecha de creación del aviso (null: ahora)
     * @param fechaAviso
     * <em>TpoDate</em> fecha del aviso
     * @param usuario
     * <em>String</em> usuario avisado (null: el de la sesión)
     */
    public void establecerAvisoCaducidadExpediente(TpoPK idCaducidadExp, TpoDate fecha, TpoDate fechaAviso,
            TpoPK idTransicion, String usuario) throws TrException
    {
        String methodName = "establecerAvisoCaducidadExpediente(TpoPK, TpoDate, TpoDate, TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idCaducidadExp : " + idCaducidadExp + ", idTransicion : "
                    + idTransicion + ", usuario : " + usuario, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        Object[] caducidad = consultarCaducidadExpediente(idCaducidadExp);
        if (caducidad == null)
            throw gestionError(-20096L);
        comprobarExpediente((TpoPK) caducidad[0], "N");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            new TrTransicionDAO(conexion).comprobarTransicion(idTransicion);
            salvado = conn.setSavepoint();
            Timestamp creado = fechaTramitacion(fecha);
            Timestamp aviso = fechaTramitacion(fechaAviso);
            ejecutarActualizacion("INSERT INTO TR_AVISOS_CADUCIDADES (X_AVCA, CAEX_X_CAEX, F_AVISO, F_CREADO, L_REALIZADO, "
                    + "TRAN_X_TRAN, USUA_C_USU_AVI, USUA_C_USU_CRE) VALUES (?, ?, ?, ?, 'N', ?, ?, ?)",
                    new Object[] {obtenerValorSecuencia("TR_S_AVCA"), idCaducidadExp.getPkVal(),
                            (aviso == null) ? (Object) Timestamp.class : aviso,
                            (creado == null) ? new Timestamp(System.currentTimeMillis()) : creado, idTransicion.getPkVal(),
                            (usuario == null) ? strUsuario : usuario, strUsuario});
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverASalvado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los avisos programados de una caducidad de expediente con su transición.
     */
    public TrAvisoCaducidad[] obtenerAvisosCaducidadExpediente(TpoPK idCaducidadExp, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerAvisosCaducidadExpediente(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idCaducidadExp : " + idCaducidadExp, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT TR_AVISOS_CADUCIDADES.F_CREADO, TR_AVISOS_CADUCIDADES.F_AVISO, ");
            query.append("TR_AVISOS_CADUCIDADES.USUA_C_USU_AVI, TR_TRANSICIONES.X_TRAN, TR_TRANSICIONES.T_ETIQUETA, ");
            query.append("TR_TRANSICIONES.D_TRANSICION, TR_TRANSICIONES.TIAC_X_TIAC FROM TR_AVISOS_CADUCIDADES ");
            query.append("LEFT OUTER JOIN TR_TRANSICIONES ON TR_TRANSICIONES.X_TRAN = TR_AVISOS_CADUCIDADES.TRAN_X_TRAN ");
            query.append("WHERE TR_AVISOS_CADUCIDADES.CAEX_X_CAEX = ? ").append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY TR_AVISOS_CADUCIDADES.F_AVISO, TR_AVISOS_CADUCIDADES.X_AVCA");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idCaducidadExp));
            GeneradorWhere.establecerParametrosWhere(pstmt, 2, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrAvisoCaducidad aviso = new TrAvisoCaducidad();
                aviso.setFECHA(rs.getTimestamp("F_CREADO"));
                aviso.setFECHAAVISO(rs.getTimestamp("F_AVISO"));
                aviso.setUSUARIO(rs.getString("USUA_C_USU_AVI"));
                if (rs.getBigDecimal("X_TRAN") != null)
                {
                    TrTransicion tran = new TrTransicion();
                    tran.setREFTRANSICION(claveLeida(rs, "X_TRAN"));
                    tran.setETIQUETA(rs.getString("T_ETIQUETA"));
                    tran.setDESCRIPCION(rs.getString("D_TRANSICION"));
                    if (rs.getBigDecimal("TIAC_X_TIAC") != null)
                    {
                        TrTipoActo tipoActo = new TrTipoActo();
                        tipoActo.setREFTIPOACTO(claveLeida(rs, "TIAC_X_TIAC"));
                        tran.setTIPOACTO(tipoActo);
                    }
                    aviso.setTRANSICION(tran);
                }
                lista.add(aviso);
            }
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
        return (TrAvisoCaducidad[]) lista.toArray(new TrAvisoCaducidad[lista.size()]);
    }

    /**
     * Construye una caducidad a partir de una fila con las columnas de TR_CADUCIDADES.
     */
    private static TrCaducidad caducidadLeida(ResultSet rs) throws SQLException
    {
        TrCaducidad caducidad = new TrCaducidad();
        caducidad.setREFCADU(claveLeida(rs, "X_CADU"));
        caducidad.setABREVIATURA(rs.getString("C_ABREVIATURA"));
        caducidad.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
        caducidad.setUNIDAD(rs.getString("V_UNIDAD"));
        caducidad.setNUMUNIDADES(rs.getLong("N_UNIDADES"));
        caducidad.setTIPO(rs.getString("V_TIPO"));
        caducidad.setVIGENTE(rs.getString("L_VIGENTE"));
        return caducidad;
    }

    /**
     * Obtiene las caducidades de una definición de procedimiento.
     */
    public TrCaducidad[] obtenerCaducidadesDefProcedimiento(TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException
    {
        String methodName = "obtenerCaducidadesDefProcedimiento(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDefProc : " + idDefProc, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDefProcedimiento(idDefProc, false);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT X_CADU, C_ABREVIATURA, D_DESCRIPCION, V_UNIDAD, N_UNIDADES, V_TIPO, ");
            query.append("L_VIGENTE FROM TR_CADUCIDADES WHERE TR_CADUCIDADES.TIEV_X_TIEV = ? ").append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY C_ABREVIATURA");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idDefProc));
            GeneradorWhere.establecerParametrosWhere(pstmt, 2, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
                lista.add(caducidadLeida(rs));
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
        return (TrCaducidad[]) lista.toArray(new TrCaducidad[lista.size()]);
    }

    /**
     * Obtiene las caducidades (activas o no) de un expediente.
     */
    public TrCaducidadExpediente[] obtenerCaducidadesExpediente(TpoPK idExpediente, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerCaducidadesExpediente(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, null);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT TR_CADUCIDADES_EXPS.X_CAEX, TR_CADUCIDADES_EXPS.F_INICIO, ");
            query.append("TR_CADUCIDADES_EXPS.F_LIMITE, TR_CADUCIDADES_EXPS.EXPE_X_EXPE, TR_CADUCIDADES.X_CADU, ");
            query.append("TR_CADUCIDADES.C_ABREVIATURA, TR_CADUCIDADES.D_DESCRIPCION, TR_CADUCIDADES.V_UNIDAD, ");
            query.append("TR_CADUCIDADES.N_UNIDADES, TR_CADUCIDADES.V_TIPO, TR_CADUCIDADES.L_VIGENTE ");
            query.append("FROM TR_CADUCIDADES_EXPS, TR_CADUCIDADES WHERE TR_CADUCIDADES.X_CADU = TR_CADUCIDADES_EXPS.CADU_X_CADU ");
            query.append("AND TR_CADUCIDADES_EXPS.EXPE_X_EXPE = ? ").append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY TR_CADUCIDADES_EXPS.F_INICIO, TR_CADUCIDADES_EXPS.X_CAEX");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idExpediente));
            GeneradorWhere.establecerParametrosWhere(pstmt, 2, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrCaducidadExpediente caducidadExp = new TrCaducidadExpediente();
                caducidadExp.setREFCADEXP(claveLeida(rs, "X_CAEX"));
                caducidadExp.setCADUCIDAD(caducidadLeida(rs));
                caducidadExp.setFECHA(rs.getTimestamp("F_INICIO"));
                caducidadExp.setFECHALIMITE(rs.getTimestamp("F_LIMITE"));
                caducidadExp.setREFEXP(claveLeida(rs, "EXPE_X_EXPE"));
                lista.add(caducidadExp);
            }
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
        return (TrCaducidadExpediente[]) lista.toArray(new TrCaducidadExpediente[lista.size()]);
    }

    /**
     * Obtiene las caducidades activas de los expedientes sin archivar cuya fecha límite ya ha
     * pasado en la fecha de referencia (null: ahora).
     */
    public TrExpedienteCaducado[] obtenerExpedientesCaducados(TpoPK idSistema, TpoDate fechaReferencia, String tipo,
            ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        return obtenerExpedientesCaducados(idSistema, null,
                (fechaReferencia != null) ? fechaReferencia : new TpoDate(System.currentTimeMillis()), tipo, where, orderBy);
    }

    /**
     * Obtiene las caducidades activas de los expedientes sin archivar con fecha límite entre dos
     * fechas.
     * 
     * @param idStma
     * <em>TpoPK</em> sistema de la definición de procedimiento; null para todos
     * @param fechaDesde
     * <em>TpoDate</em> fecha límite mínima (incluida); null sin mínimo
     * @param fechaHasta
     * <em>TpoDate</em> fecha límite máxima (excluida); null sin máximo
     * @param tipo
     * <em>String</em> tipo de caducidad (TR_CADUCIDADES.V_TIPO); null para todos
     */
    public TrExpedienteCaducado[] obtenerExpedientesCaducados(TpoPK idStma, TpoDate fechaDesde, TpoDate fechaHasta,
            String tipo, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerExpedientesCaducados(TpoPK, TpoDate, TpoDate, String, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idStma : " + idStma + ", fechaDesde : " + fechaDesde
                    + ", fechaHasta : " + fechaHasta + ", tipo : " + tipo, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT CAEX.X_CAEX, CAEX.F_INICIO, CAEX.F_LIMITE, CAEX.EXPE_X_EXPE, ");
            query.append("C.X_CADU, C.C_ABREVIATURA, C.D_DESCRIPCION, C.V_UNIDAD, C.N_UNIDADES, C.V_TIPO, C.L_VIGENTE, ");
            query.append("E.T_NUM_EXP, E.T_TITULO_EXP, E.T_OBSERVACIONES, E.USUA_C_USUARIO, P.X_TIEV, ");
            query.append("P.C_ABREVIATURA AS ABREVTIEV, P.D_DESCRIPCION AS DESCTIEV, P.STMA_X_STMA ");
            query.append("FROM TR_CADUCIDADES_EXPS CAEX, TR_CADUCIDADES C, TR_EXPEDIENTES E, TR_TIPOS_EVOLUCIONES P ");
            query.append("WHERE C.X_CADU = CAEX.CADU_X_CADU AND E.X_EXPE = CAEX.EXPE_X_EXPE AND P.X_TIEV = C.TIEV_X_TIEV ");
            query.append("AND CAEX.L_ACTIVA = 'S' AND CAEX.F_LIMITE IS NOT NULL AND E.F_ARCHIVO IS NULL ");
            query.append("AND (P.STMA_X_STMA = ? OR ? IS NULL) AND (C.V_TIPO = ? OR ? IS NULL) ");
            if (fechaTramitacion(fechaDesde) != null)
                query.append("AND CAEX.F_LIMITE >= ? ");
            if (fechaTramitacion(fechaHasta) != null)
                query.append("AND CAEX.F_LIMITE < ? ");
            query.append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY CAEX.F_LIMITE, CAEX.X_CAEX");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idStma));
            pstmt.setBigDecimal(2, valorClave(idStma));
            pstmt.setString(3, tipo);
            pstmt.setString(4, tipo);
            int i = 5;
            if (fechaTramitacion(fechaDesde) != null)
                pstmt.setTimestamp(i++, fechaDesde.getDateVal());
            if (fechaTramitacion(fechaHasta) != null)
                pstmt.setTimestamp(i++, fechaHasta.getDateVal());
            GeneradorWhere.establecerParametrosWhere(pstmt, i, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrCaducidadExpediente caducidadExp = new TrCaducidadExpediente();
                caducidadExp.setREFCADEXP(claveLeida(rs, "X_CAEX"));
                caducidadExp.setCADUCIDAD(caducidadLeida(rs));
                caducidadExp.setFECHA(rs.getTimestamp("F_INICIO"));
                caducidadExp.setFECHALIMITE(rs.getTimestamp("F_LIMITE"));
                caducidadExp.setREFEXP(claveLeida(rs, "EXPE_X_EXPE"));
                TrExpediente expediente = new TrExpediente();
                expediente.setREFEXP(claveLeida(rs, "EXPE_X_EXPE"));
                expediente.setNUMEXP(rs.getString("T_NUM_EXP"));
                expediente.setTITULOEXP(rs.getString("T_TITULO_EXP"));
                expediente.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                expediente.setPROPIETARIO(rs.getString("USUA_C_USUARIO"));
                TrDefProcedimiento defProc = new TrDefProcedimiento();
                defProc.setREFDEFPROC(claveLeida(rs, "X_TIEV"));
                defProc.setABREVIATURA(rs.getString("ABREVTIEV"));
                defProc.setDESCRIPCION(rs.getString("DESCTIEV"));
                defProc.setREFSTMA(claveLeida(rs, "STMA_X_STMA"));
                expediente.setDEFPROC(defProc);
                expediente.setSTMA(sistemaLeido(rs, "STMA_X_STMA"));
                TrExpedienteCaducado caducado = new TrExpedienteCaducado();
                caducado.setEXPEDIENTE(expediente);
                caducado.setCADUCIDADEXP(caducidadExp);
                lista.add(caducado);
            }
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
        return (TrExpedienteCaducado[]) lista.toArray(new TrExpedienteCaducado[lista.size()]);
    }

    /**
     * Obtiene las modificaciones (ampliaciones, reducciones, suspensiones y reanudaciones) de una
     * caducidad de expediente en el orden en que se hicieron.
     */
    public TrModificacionCaducidadExpediente[] obtenerModificacionesCaducidadExpediente(TpoPK idCaducidadExp,
            ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerModificacionesCaducidadExpediente(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idCaducidadExp : " + idCaducidadExp, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lista = new ArrayList();
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            StringBuffer query = new StringBuffer("SELECT V_TIPO, V_UNIDAD, N_UNIDADES, F_INICIO, F_FINAL, USUA_C_USUARIO ");
            query.append("FROM TR_MODIFICACIONES_CADUCIDADES WHERE TR_MODIFICACIONES_CADUCIDADES.CAEX_X_CAEX = ? ");
            query.append(whereComoAnd(strWhere));
            query.append(strOrderBy.length() > 0 ? strOrderBy : " ORDER BY X_MOCA");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, valorClave(idCaducidadExp));
            GeneradorWhere.establecerParametrosWhere(pstmt, 2, listaParametros);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrModificacionCaducidadExpediente modificacion = new TrModificacionCaducidadExpediente();
                modificacion.setTIPO(rs.getString("V_TIPO"));
                modificacion.setUNIDAD(rs.getString("V_UNIDAD"));
                modificacion.setNUMUNIDADES(rs.getLong("N_UNIDADES"));
                modificacion.setFECHA(rs.getTimestamp("F_INICIO"));
                modificacion.setFECHAFINAL(rs.getTimestamp("F_FINAL"));
                modificacion.setUSUARIO(rs.getString("USUA_C_USUARIO"));
                lista.add(modificacion);
            }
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
        return (TrModificacionCaducidadExpediente[]) lista.toArray(new TrModificacionCaducidadExpediente[lista.size()]);
    }

    // ===== Área K: Tareas =====

    /**
     * Indica si un tipo de tarea es de bloque ('O' u 'M', TR_TAREAS_EXPEDIENTE); las demás (tipos
     * de documento 'I', 'G') son documentos del expediente (TR_DOCUMENTOS_EXPEDIENTES).
     */
    private static boolean esTareaBloque(String tipoTarea)
    {
        return "O".equalsIgnoreCase(tipoTarea) || "M".equalsIgnoreCase(tipoTarea);
    }

    /**
     * Comprueba que la tarea de expediente existe (si no, error -20097) y que su expediente no está
     * archivado.
     * 
     * @return
     * <em>TpoPK</em> expediente de la tarea
     */
    private TpoPK comprobarTareaExpediente(TpoPK idTareaExp, String tipoTarea) throws TrException
    {
        TpoPK idExpediente = null;
        if (valorClave(idTareaExp) != null)
        {
            try
            {
                obtenerConexion();
                idExpediente = esTareaBloque(tipoTarea)
                        ? new TrTareaExpedienteDAO(conexion).obtenerExpedienteTareaExp(idTareaExp)
                        : new TrTareaDocumentoExpDAO(conexion).obtenerExpedienteTareaDocExp(idTareaExp);
            }
            finally
            {
                devolverConexion();
            }
        }
        if (valorClave(idExpediente) == null)
            throw gestionError(-20097L);
        comprobarExpediente(idExpediente, "N");
        return idExpediente;
    }

    /**
     * Cambia el estado de una tarea de expediente y su fecha de finalización.
     */
    private void cambiarEstadoTarea(String methodName, TpoPK idTareaExp, String tipoTarea, String estado, Timestamp fecha)
            throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idTareaExp : " + idTareaExp + ", tipoTarea : " + tipoTarea
                    + ", estado : " + estado, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarTareaExpediente(idTareaExp, tipoTarea);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            if (esTareaBloque(tipoTarea))
                new TrTareaExpedienteDAO(conexion).modificarEstadoTareaExpediente(idTareaExp, estado, fecha);
            else
            {
                new TrTareaDocumentoExpDAO(conexion).modificarEstadoTareaDocumentoExp(idTareaExp, estado);
                new TrDocumentoExpedienteDAO(conexion).actualizarFechaFinDocumentoExp(idTareaExp, fecha);
            }
            if (autoCommit)
                conn.commit();
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvado);
            throw (ex instanceof TrException) ? (TrException) ex : new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Descarta una tarea del expediente (estado 'D').
     * 
     * @param tipoTarea
     * <em>String</em> 'O' o 'M' tarea de bloque; el tipo de inclusión del documento para las
     * tareas de documento
     * @param fecha
     * <em>TpoDate</em> fecha en que se descarta (null: ahora)
     */
    public void descartarTareaExpediente(TpoPK idTareaExp, String tipoTarea, TpoDate fecha) throws TrException
    {
        Timestamp fechaFin = fechaTramitacion(fecha);
        cambiarEstadoTarea("descartarTareaExpediente(TpoPK, String, TpoDate)", idTareaExp, tipoTarea, "D",
                (fechaFin != null) ? fechaFin : new Timestamp(System.currentTimeMillis()));
    }

    /**
     * Finaliza una tarea del expediente (estado 'T').
     * 
     * @param pTipoTarea
     * <em>String</em> 'O' o 'M' tarea de bloque; el tipo de inclusión del documento para las
     * tareas de documento
     * @param pFecha
     * <em>TpoDate</em> fecha de finalización (null: ahora)
     */
    public void finalizarTareaExpediente(TpoPK pIdTareaExp, String pTipoTarea, TpoDate pFecha) throws TrException
    {
        Timestamp fechaFin = fechaTramitacion(pFecha);
        cambiarEstadoTarea("finalizarTareaExpediente(TpoPK, String, TpoDate)", pIdTareaExp, pTipoTarea, "T",
                (fechaFin != null) ? fechaFin : new Timestamp(System.currentTimeMillis()));
    }

    /**
     * Reanuda una tarea finalizada o descartada: vuelve a estar en curso (sin estado ni fecha de
     * finalización).
     */
    public void reanudarTareaExpediente(TpoPK idTareaExp, String tipoTarea) throws TrException
    {
        cambiarEstadoTarea("reanudarTareaExpediente(TpoPK, String)", idTareaExp, tipoTarea, null, null);
    }

    /**
     * Pone el estado indicado a una tarea de bloque (otras tareas) del expediente.
     */
    public void modificarEstadoOtrasTareas(TpoPK idTarea, String estado, TpoDate fecha) throws TrException
    {
        cambiarEstadoTarea("modificarEstadoOtrasTareas(TpoPK, String, TpoDate)", idTarea, "O", estado,
                fechaTramitacion(fecha));
    }

    /**
     * Elimina una tarea del expediente (la tarea de bloque o el documento de expediente).
     */
    public void eliminarTareaExpediente(TpoPK idTareaExp, String tipoTarea) throws TrException
    {
        String methodName = "eliminarTareaExpediente(TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idTareaExp : " + idTareaExp + ", tipoTarea : " + tipoTarea, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarTareaExpediente(idTareaExp, tipoTarea);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            if (esTareaBloque(tipoTarea))
                new TrTareaExpedienteDAO(conexion).eliminarTareaExpediente(idTareaExp);
            else
                new TrTareaDocumentoExpDAO(conexion).eliminarTareaDocumentoExp(idTareaExp);
            if (autoCommit)
                conn.commit();
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvado);
            throw (ex instanceof TrException) ? (TrException) ex : new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Modifica la fecha de inicio, la fecha límite y las observaciones de una tarea del expediente
     * (los valores nulos quedan sin valor).
     */
    public void modificarTareaExpediente(TpoPK idTareaExp, String tipoTarea, TpoDate fechaInicio, TpoDate fechaLimite,
            String observaciones) throws TrException
    {
        String methodName = "modificarTareaExpediente(TpoPK, String, TpoDate, TpoDate, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idTareaExp : " + idTareaExp + ", tipoTarea : " + tipoTarea, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarTareaExpediente(idTareaExp, tipoTarea);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            if (esTareaBloque(tipoTarea))
                new TrTareaExpedienteDAO(conexion).modificarTareaExpediente(idTareaExp, fechaTramitacion(fechaInicio),
                        fechaTramitacion(fechaLimite), observaciones);
            else
                ejecutarActualizacion("UPDATE TR_DOCUMENTOS_EXPEDIENTES SET F_ALTA = ?, F_LIMITE = ?, T_OBSERVACIONES = ? WHERE X_DOEX = ?",
                        new Object[] {(fechaInicio == null) ? (Object) Timestamp.class : fechaInicio.getDateVal(),
                                (fechaLimite == null) ? (Object) Timestamp.class : fechaLimite.getDateVal(),
                                (observaciones == null) ? (Object) String.class : observaciones, idTareaExp.getPkVal()});
            if (autoCommit)
                conn.commit();
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvado);
            throw (ex instanceof TrException) ? (TrException) ex : new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Inicia en el expediente una tarea de bloque (bloque permitido de su fase actual). Se
     * comprueban sus condiciones de inicio (V_COMPROBAR 'I'): si alguna obligatoria no se cumple no
     * se inicia y se devuelven sus mensajes. La tarea queda en curso (sin estado), con fecha límite
     * la indicada o la del plazo del bloque en la definición, y después se ejecutan sus acciones
     * de inicio. Error -20097 si la tarea no es de la definición o el expediente no está en su
     * fase; -20000 si ningún perfil del usuario la tiene permitida (salvo administradores); -20093
     * si la fase está reservada por otro usuario.
     * 
     * @param tipoTarea
     * <em>String</em> 'O' o 'M' (las tareas de documento se inician incorporando o generando el
     * documento; con otro tipo, error -20126)
     * @param idTareaExp
     * <em>TpoPK</em> salida: clave de la tarea de expediente creada (puede ser null)
     * @return
     * <em>TrMensajeCondicionAccion[]</em> mensajes de las condiciones, acciones y avisos
     */
    public TrMensajeCondicionAccion[] iniciarTareaExpediente(TpoPK idExpediente, TpoPK idTareaFase, TpoPK idDefProc,
            String tipoTarea, TpoDate fecha, TpoDate fechaLimite, String observaciones, TpoPK idTareaExp) throws TrException
    {
        String methodName = "iniciarTareaExpediente(TpoPK, TpoPK, TpoPK, String, TpoDate, TpoDate, String, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + ", idTareaFase : "
                    + idTareaFase + ", idDefProc : " + idDefProc + ", tipoTarea : " + tipoTarea, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        comprobarDefProcedimiento(idDefProc, false);
        if (!esTareaBloque(tipoTarea))
            throw gestionError(-20126L);
        Timestamp fechaIni = fechaTramitacion(fecha);
        if (fechaIni == null)
            fechaIni = new Timestamp(System.currentTimeMillis());

        ArrayList mensajes = new ArrayList();
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            StringBuffer query = new StringBuffer("SELECT BP.FASE_X_FASE, BTE.V_UNIDAD, BTE.N_UNIDADES, ");
            query.append("(SELECT COUNT(*) FROM TR_BLOQPEREVOL_X_PERFILES BXP, TR_USUARIOS_X_PERFILES_USUARIO UPU ");
            query.append("WHERE BXP.BXTE_X_BLPE = BP.X_BLPE AND BXP.BXTE_X_TIEV = BTE.TIEV_X_TIEV ");
            query.append("AND BXP.PEUS_X_PEUS = UPU.PEUS_X_PEUS AND UPU.USUA_C_USUARIO = ?) AS PERFILES ");
            query.append("FROM TR_BLOQUES_PERMITIDOS BP, TR_BLOQPERS_X_TIPOS_EVOLS BTE WHERE BTE.BLPE_X_BLPE = BP.X_BLPE ");
            query.append("AND BTE.TIEV_X_TIEV = ? AND BP.X_BLPE = ? AND BP.L_VALIDO = 'S'");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setString(1, strUsuario);
            pstmt.setBigDecimal(2, valorClave(idDefProc));
            pstmt.setBigDecimal(3, valorClave(idTareaFase));
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            if (!rs.next())
                throw gestionError(-20097L);
            TpoPK idFase = claveLeida(rs, "FASE_X_FASE");
            String unidad = rs.getString("V_UNIDAD");
            Integer numUnidades = enteroLeido(rs, "N_UNIDADES");
            boolean permitida = rs.getInt("PERFILES") > 0;
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            pstmt = null;
            rs = null;
            if (!permitida && !esAdministrador())
                throw gestionError(-20000L);

            // Fase actual del expediente en la que se inicia la tarea
            ClausulaWhere whereFase = anadirCondicion(anadirCondicion(null, TrFaseActualExpediente.CAMPO_REFFASE, idFase),
                    TrFaseActualExpediente.CAMPO_REFDEFPROC, idDefProc);
            ArrayList fases = consultarFasesExpediente(idExpediente, true, whereFase, null);
            if (fases.isEmpty())
                throw gestionError(-20097L);
            TrFaseActualExpediente faseActual = (TrFaseActualExpediente) fases.get(fases.size() - 1);
            if (faseActual.getUSUARIOBLQ() != null && !faseActual.getUSUARIOBLQ().equalsIgnoreCase(strUsuario))
                throw gestionError(-20093L);

            salvado = conn.setSavepoint();
            TrCondAccAvisoDAO condAccDAO = new TrCondAccAvisoDAO(conexion);
            if (condAccDAO.evaluarCondAccOtrasTareas(idExpediente, idTareaFase, idDefProc, fechaIni, mensajes, "C", "I",
                    getTipoAcceso(), formatoFecha, strUsuario, this) == -1)
            {
                volverASalvado(conn, salvado);
                return mensajesArray(mensajes);
            }
            Timestamp limite = fechaTramitacion(fechaLimite);
            if (limite == null && numUnidades != null)
                limite = calculaCaducidad("A", unidad, numUnidades.intValue(), fechaIni, null, null);
            TpoPK nuevaTarea = new TrTareaExpedienteDAO(conexion).insertarTareaExpediente(idExpediente, idTareaFase,
                    faseActual.getREFEXPXFAS(), strUsuario, fechaIni, limite, observaciones);
            if (idTareaExp != null)
                idTareaExp.setPkVal(nuevaTarea.getPkVal());
            condAccDAO.evaluarCondAccOtrasTareas(idExpediente, idTareaFase, idDefProc, fechaIni, mensajes, "A", "I",
                    getTipoAcceso(), formatoFecha, strUsuario, this);
            condAccDAO.evaluarCondAccOtrasTareas(idExpediente, idTareaFase, idDefProc, fechaIni, mensajes, "W", "I",
                    getTipoAcceso(), formatoFecha, strUsuario, this);
            if (autoCommit)
                conn.commit();
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            volverASalvado(conn, salvado);
            throw (ex instanceof TrException) ? (TrException) ex : new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
        return mensajesArray(mensajes);
    }

    /**
     * Obtiene las tareas (de bloque y de documento) de un expediente (null: de todos).
     * 
     * @param soloUsuario
     * <em>boolean</em> sólo las permitidas a algún perfil del usuario
     */
    public TrTareaExpediente[] obtenerTareasExpediente(TpoPK idExpediente, boolean soloUsuario, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        if (log.isInfoEnabled())
            log.info("Dentro del método obtenerTareasExpediente idExpediente : " + idExpediente, "obtenerTareasExpediente");
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        if (valorClave(idExpediente) != null)
            comprobarExpediente(idExpediente, null);
        try
        {
            obtenerConexion();
            return new TrTareaExpedienteDAO(conexion).obtenerTareasExpediente(idExpediente, soloUsuario, strUsuario, where,
                    orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }

    // ===== Área D: Documentos, párrafos, variables, registro y PDF =====

    /**
     * Recurso del classpath con la configuración del editor de párrafos (tipos de párrafo,
     * fuentes, márgenes, cabecera, imágenes de fondo y firmas) que usa la generación de PDF.
     */
    private static final String XML_EDITOR = "ralreria/conf/editor/editor.xml";

    /** Tipos de párrafo del editor por abreviatura (TrTipoParrafoEditor) */
    private Hashtable hashTiposParrafo = null;

    /** Imágenes de fondo del editor (TrImagenFondo) */
    private ArrayList arrayImagenesFondo = null;

    /** Cabecera de los documentos del editor */
    private TrCabeceraDocumento cabeceraDoc = null;

    /** Fuentes del editor por nombre (TrFuenteEditor) */
    private Hashtable hashFuentes = null;

    /** Márgenes de los documentos del editor */
    private TrMargenesEditor margenesEditor = null;

    /** Firmas manuscritas y digitales del editor (TrFirmaEditor) */
    private ArrayList arrayFirmas = null;

    /**
     * URL base con la que se resuelven las fuentes e imágenes del editor: la carpeta del XML del
     * editor
     */
    private String urlAplicacionCliente = null;

    /**
     * Obtiene el tipo de párrafo del editor (configuración leída con establecerConfiguracionGeneracionPdf)
     * de la abreviatura indicada, null si no está definido.
     */
    protected TrTipoParrafoEditor obtenerTipoParrafoEditor(String abreviatura) throws TrException
    {
        if (hashTiposParrafo == null || abreviatura == null)
            return null;
        return (TrTipoParrafoEditor) hashTiposParrafo.get(abreviatura);
    }

    /**
     * Obtiene el tipo de párrafo del editor marcado por defecto, null si no hay ninguno.
     */
    protected TrTipoParrafoEditor obtenerTipoParrafoEditorPorDefecto() throws TrException
    {
        if (hashTiposParrafo == null)
            return null;
        for (Iterator it = hashTiposParrafo.values().iterator(); it.hasNext();)
        {
            TrTipoParrafoEditor tipo = (TrTipoParrafoEditor) it.next();
            if (tipo.isPorDefecto())
                return tipo;
        }
        return null;
    }

    /**
     * Comprueba los permisos de escritura (E) del usuario sobre un documento de expediente: los
     * de sus perfiles si comprobarPermisos es "S", si no sólo que la acción no se deniegue.
     */
    private void comprobarEscrituraDoc(TpoPK idDocExp, String noEsDelTipo, String estadoTerminado) throws TrException
    {
        if (comprobarPermisos.equals("S"))
            comprobarPermisosDoc(idDocExp, "E", noEsDelTipo, estadoTerminado);
        else
            comprobarNoPermisosDoc(idDocExp, noEsDelTipo, estadoTerminado);
    }

    /**
     * Lee el texto de un párrafo (B_PARRAFO): CLOB en Oracle, binario en el resto.
     */
    private String leerTextoParrafo(ResultSet rs, String columna) throws Exception
    {
        if (getTipoAcceso() == TipoAcceso.CONEXION_ORACLE)
            return TrUtil.clobToString(conexion, rs.getClob(columna));
        byte[] bytes = TrUtil.inputStreamToByte(rs.getBinaryStream(columna));
        return bytes == null ? null : new String(bytes);
    }

    /**
     * Asigna el texto de un párrafo (B_PARRAFO) a un parámetro: CLOB en Oracle, binario en el
     * resto.
     */
    private void asignarTextoParrafo(PreparedStatement pstmt, int indice, String texto) throws SQLException
    {
        if (getTipoAcceso() == TipoAcceso.CONEXION_ORACLE)
            pstmt.setClob(indice, texto == null ? null : TrUtil.stringToClob(conexion, texto));
        else
            pstmt.setBytes(indice, texto == null ? null : texto.getBytes());
    }

    /**
     * Ejecuta una sentencia con parámetros numéricos y devuelve las filas afectadas.
     */
    private int ejecutarSentencia(Connection conn, String sql, BigDecimal[] valores) throws SQLException
    {
        PreparedStatement pstmt = TrUtil.createPreparedStatement(conn, new StringBuffer(sql), log.isDebugEnabled());
        for (int i = 0; i < valores.length; i++)
            pstmt.setBigDecimal(i + 1, valores[i]);
        if (log.isDebugEnabled())
            log.debug(((LoggableStatement) pstmt).getQueryString());
        int n = pstmt.executeUpdate();
        pstmt.close();
        return n;
    }

    /**
     * Obtiene el sistema del tipo del documento de expediente (null si no existe el documento).
     */
    private BigDecimal obtenerSistemaDocumento(Connection conn, TpoPK idDocExp) throws SQLException
    {
        PreparedStatement pstmt = conn.prepareStatement("SELECT TD.STMA_X_STMA FROM TR_DOCUMENTOS_EXPEDIENTES DE, "
                + "TR_TIPOS_DOCUMENTOS TD WHERE DE.TIDO_X_TIDO = TD.X_TIDO AND DE.X_DOEX = ?");
        pstmt.setBigDecimal(1, idDocExp.getPkVal());
        ResultSet rs = pstmt.executeQuery();
        BigDecimal idStma = rs.next() ? rs.getBigDecimal(1) : null;
        rs.close();
        pstmt.close();
        return idStma;
    }

    /**
     * Obtiene el cliente del gestor documental (W@RDA) configurado en el sistema indicado
     * (GN_SISTEMAS.COMP_X_COMP_GUAR), null si el sistema no tiene ninguno.
     */
    private TrWarda obtenerClienteWarda(BigDecimal idStma) throws TrException
    {
        if (idStma == null)
            return null;
        String nombreComp = new TrComponenteDAO(conexion).obtenerComponenteWarda(new TpoPK(idStma), null, null);
        return nombreComp == null ? null : new TrWarda(conexion, nombreComp);
    }

    /**
     * Documentos de un documento múltiple: el indicado y sus hermanos (mismo tipo, usuario y fase
     * del expediente) si su tipo es múltiple; si no, sólo el indicado.
     */
    private TpoPK[] obtenerDocumentosMultiples(TpoPK idDocExp) throws TrException
    {
        try
        {
            obtenerConexion();
            TpoPK[] docs = new TrDocumentoExpedienteDAO(conexion).obtenerDocumentosHermanos(idDocExp, null, false);
            return docs != null ? docs : new TpoPK[] { idDocExp };
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Estado inicial de un documento según el tipo de documento (V_ENT_SAL): los internos (I) y
     * los de entrada (E) quedan correctos (C); los de salida, anexos y manuales, por revisar (R).
     */
    private static String estadoInicialDocumento(String entradaSalida)
    {
        return ("I".equals(entradaSalida) || "E".equals(entradaSalida)) ? "C" : "R";
    }

    /**
     * Inserta un documento de expediente del tipo indicado en la fase del expediente indicada y
     * devuelve su identificador. Toma del tipo de documento el modo de generación, si es
     * reutilizable y si se firma digitalmente; el estado inicial según estadoInicialDocumento.
     */
    private BigDecimal insertarDocumentoExpediente(Connection conn, TpoPK idExpediente, BigDecimal idTipoDoc,
            BigDecimal idExpFase, TpoDate fecha, String presentado, String correcto, TpoDate fechaLimite,
            String observaciones) throws Exception
    {
        PreparedStatement pstmt = conn.prepareStatement("SELECT V_ENT_SAL, V_MODOGEN, L_REUTILIZABLE, L_FIRMA_DIGI "
                + "FROM TR_TIPOS_DOCUMENTOS WHERE X_TIDO = ?");
        pstmt.setBigDecimal(1, idTipoDoc);
        ResultSet rs = pstmt.executeQuery();
        if (!rs.next())
        {
            rs.close();
            pstmt.close();
            throw gestionError(-20031L);
        }
        String entSal = rs.getString("V_ENT_SAL");
        String modoGen = rs.getString("V_MODOGEN");
        String reutilizable = TrUtil.comprobarNulo(rs.getString("L_REUTILIZABLE"), "N");
        String firmaDigi = TrUtil.comprobarNulo(rs.getString("L_FIRMA_DIGI"), "N");
        rs.close();
        pstmt.close();

        BigDecimal idDocExp = conexion.obtenerValorSecuencia("TR_S_DOEX");
        StringBuffer query = new StringBuffer("INSERT INTO TR_DOCUMENTOS_EXPEDIENTES (X_DOEX, EXPE_X_EXPE, ");
        query.append("TIDO_X_TIDO, EXEF_X_EXEF, USUA_C_USUARIO, F_ALTA, L_PRESENTADO, L_CORRECTO, V_ESTADO, ");
        query.append("L_INFORMADO, L_REUTILIZABLE, L_FIRMA_DIGI, F_LIMITE, T_OBSERVACIONES, T_VERSION, V_MODOGEN) ");
        query.append("VALUES (?,?,?,?,?,?,?,?,?,'N',?,?,?,?,'1',?)");
        pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
        int i = 1;
        pstmt.setBigDecimal(i++, idDocExp);
        pstmt.setBigDecimal(i++, idExpediente.getPkVal());
        pstmt.setBigDecimal(i++, idTipoDoc);
        pstmt.setBigDecimal(i++, idExpFase);
        pstmt.setString(i++, strUsuario);
        pstmt.setTimestamp(i++, (fecha != null && fecha.getDateVal() != null) ? fecha.getDateVal()
                : new Timestamp(System.currentTimeMillis()));
        pstmt.setString(i++, TrUtil.comprobarNulo(presentado, "N"));
        pstmt.setString(i++, TrUtil.comprobarNulo(correcto, "N"));
        pstmt.setString(i++, estadoInicialDocumento(entSal));
        pstmt.setString(i++, reutilizable);
        pstmt.setString(i++, firmaDigi);
        pstmt.setTimestamp(i++, fechaLimite != null ? fechaLimite.getDateVal() : null);
        pstmt.setString(i++, observaciones);
        pstmt.setString(i++, modoGen);
        if (log.isDebugEnabled())
            log.debug(((LoggableStatement) pstmt).getQueryString());
        pstmt.executeUpdate();
        pstmt.close();
        return idDocExp;
    }

    /**
     * Obtiene la entrada abierta (sin fecha de salida) del expediente en la fase indicada, de la
     * definición de procedimiento indicada si no es null; null si el expediente no está en la fase.
     */
    private BigDecimal obtenerExpedienteEnFase(Connection conn, TpoPK idExpediente, BigDecimal idFase, TpoPK idDefProc)
            throws SQLException
    {
        boolean conDefProc = idDefProc != null && idDefProc.getPkVal() != null;
        PreparedStatement pstmt = conn.prepareStatement("SELECT MAX(X_EXEF) FROM TR_EXPEDIENTES_EN_FASE "
                + "WHERE EXPE_X_EXPE = ? AND FASE_X_FASE = ? AND F_SALIDA IS NULL"
                + (conDefProc ? " AND TIEV_X_TIEV = ?" : ""));
        pstmt.setBigDecimal(1, idExpediente.getPkVal());
        pstmt.setBigDecimal(2, idFase);
        if (conDefProc)
            pstmt.setBigDecimal(3, idDefProc.getPkVal());
        ResultSet rs = pstmt.executeQuery();
        BigDecimal exef = rs.next() ? rs.getBigDecimal(1) : null;
        rs.close();
        pstmt.close();
        return exef;
    }

    /**
     * Guarda los parámetros de un documento (TR_PARAMETROS_DOCUMENTOS); un parámetro ya guardado
     * con el mismo nombre se sustituye.
     */
    private void guardarParametrosDocumento(Connection conn, BigDecimal idDocExp, TrValorParametro[] parametros)
            throws Exception
    {
        if (parametros == null)
            return;
        for (int i = 0; i < parametros.length; i++)
        {
            PreparedStatement pstmt = conn.prepareStatement("DELETE FROM TR_PARAMETROS_DOCUMENTOS WHERE DOEX_X_DOEX = ? AND C_NOMBRE = ?");
            pstmt.setBigDecimal(1, idDocExp);
            pstmt.setString(2, parametros[i].getPARAMETRO());
            pstmt.executeUpdate();
            pstmt.close();
            StringBuffer query = new StringBuffer("INSERT INTO TR_PARAMETROS_DOCUMENTOS (X_PMDO, DOEX_X_DOEX, C_NOMBRE, T_VALOR) VALUES (?,?,?,?)");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, conexion.obtenerValorSecuencia("TR_S_PMDO"));
            pstmt.setBigDecimal(2, idDocExp);
            pstmt.setString(3, parametros[i].getPARAMETRO());
            pstmt.setString(4, parametros[i].getVALOR());
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString());
            pstmt.executeUpdate();
            pstmt.close();
        }
    }

    /**
     * Crea un documento de un documento permitido en la fase actual del expediente (incorporado
     * o generado): comprueba el permiso de los perfiles del usuario sobre el documento permitido,
     * evalúa sus condiciones, lo inserta y ejecuta sus acciones. Si alguna condición obligatoria
     * no se cumple no se crea el documento y se devuelven los mensajes.
     * 
     * @param comprobar
     * <em>String</em> "I" al incorporar, "G" al generar
     * @return mensajes de las condiciones y acciones, null si no hay ninguno
     */
    private TrMensajeCondicionAccion[] crearDocumentoPermitido(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc,
            TpoDate pFecha, TpoDate pFechaLimite, String pPresentado, String pCorrecto, String pObservaciones,
            TrValorParametro[] pDatosParametros, TpoPK pIdDocExp, String comprobar) throws TrException
    {
        String methodName = "crearDocumentoPermitido(" + comprobar + ")";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + pIdExpediente + " idDocPer : "
                    + pIdDocPer, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(pIdExpediente, "N");

        ArrayList mensajes = new ArrayList();
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PreparedStatement pstmtIns = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();

            pstmt = conn.prepareStatement("SELECT DP.FASE_X_FASE, DP.TIDO_X_TIDO, "
                    + "TD.V_MODOGEN, TD.L_FUSIONAR_VAR, TD.STMA_X_STMA, TD.B_PLANTILLA, TD.T_FORMATO, TD.T_NOMB_FICHERO "
                    + "FROM TR_DOCUMENTOS_PERMITIDOS DP, TR_TIPOS_DOCUMENTOS TD "
                    + "WHERE DP.TIDO_X_TIDO = TD.X_TIDO AND DP.X_DOPE = ?");
            pstmt.setBigDecimal(1, pIdDocPer != null ? pIdDocPer.getPkVal() : null);
            rs = pstmt.executeQuery();
            if (!rs.next())
            {
                rs.close();
                pstmt.close();
                throw gestionError(-20126L);
            }
            BigDecimal idFase = rs.getBigDecimal("FASE_X_FASE");
            BigDecimal idTipoDoc = rs.getBigDecimal("TIDO_X_TIDO");
            String modoGen = rs.getString("V_MODOGEN");
            boolean fusionarTipo = "S".equals(rs.getString("L_FUSIONAR_VAR"));
            BigDecimal idStma = rs.getBigDecimal("STMA_X_STMA");
            byte[] plantilla = TrUtil.inputStreamToByte(rs.getBinaryStream("B_PLANTILLA"));
            String formato = rs.getString("T_FORMATO");
            String nombreFichero = rs.getString("T_NOMB_FICHERO");
            rs.close();
            pstmt.close();

            BigDecimal idExpFase = obtenerExpedienteEnFase(conn, pIdExpediente, idFase, pIdDefProc);
            if (idExpFase == null)
                throw gestionError(-20130L);

            // Permiso (E o T) de alguno de los perfiles del usuario sobre el documento permitido
            if (comprobarPermisos.equals("S") && !esAdministrador())
            {
                pstmt = conn.prepareStatement("SELECT DPP.PEUS_X_PEUS FROM TR_DOCPEREVOL_X_PERFILES DPP, "
                        + "TR_USUARIOS_X_PERFILES_USUARIO UPU, TR_EXPEDIENTES_EN_FASE EF WHERE EF.X_EXEF = ? "
                        + "AND DPP.DXTE_X_FASE = EF.FASE_X_FASE AND DPP.DXTE_X_TIEV = EF.TIEV_X_TIEV "
                        + "AND DPP.DXTE_X_TIDO = ? AND DPP.V_PERMISO IN ('E','T') "
                        + "AND DPP.PEUS_X_PEUS = UPU.PEUS_X_PEUS AND UPU.USUA_C_USUARIO = ?");
                pstmt.setBigDecimal(1, idExpFase);
                pstmt.setBigDecimal(2, idTipoDoc);
                pstmt.setString(3, strUsuario);
                rs = pstmt.executeQuery();
                boolean permitido = rs.next();
                rs.close();
                pstmt.close();
                if (!permitido)
                    throw gestionError(-20026L);
            }

            Timestamp fecha = pFecha != null ? pFecha.getDateVal() : null;
            TrCondAccAvisoDAO condAccDAO = new TrCondAccAvisoDAO(conexion);
            if (condAccDAO.evaluarCondAccDocu(pIdExpediente, pIdDocPer, pIdDefProc, fecha, mensajes, "C", comprobar,
                    getTipoAcceso(), formatoFecha, strUsuario, this) == -1)
            {
                conn.rollback(salvado);
                return mensajes.size() > 0 ? (TrMensajeCondicionAccion[]) mensajes
                        .toArray(new TrMensajeCondicionAccion[mensajes.size()]) : null;
            }

            BigDecimal idDocExp = insertarDocumentoExpediente(conn, pIdExpediente, idTipoDoc, idExpFase, pFecha,
                    pPresentado, pCorrecto, pFechaLimite, pObservaciones);
            guardarParametrosDocumento(conn, idDocExp, pDatosParametros);

            if ("G".equals(comprobar))
            {
                // Variables y párrafos del tipo de documento
                ejecutarSentencia(conn, "INSERT INTO TR_VARIABLES_DOCEXP (DOEX_X_DOEX, VARI_X_VARI) "
                        + "SELECT ?, VARI_X_VARI FROM TR_VARIABLES_TIPDOC WHERE TIDO_X_TIDO = ?", new BigDecimal[] {
                        idDocExp, idTipoDoc });
                TrVariableDAO variableDAO = new TrVariableDAO(conexion, getTipoAcceso(), formatoFecha);
                pstmt = conn.prepareStatement("SELECT B_PARRAFO, N_ORDEN, T_ETIQUETA, V_ALINEACION, L_EDITABLE, V_ESTILO, "
                        + "V_ESTILO_ETIQ, TIPA_X_TIPA, L_FUSIONAR_VAR, B_IMAGEN, T_FORMATO, T_NOMB_FICHERO "
                        + "FROM TR_PARRAFOS_TIPDOCS WHERE TIDO_X_TIDO = ? ORDER BY N_ORDEN");
                pstmt.setBigDecimal(1, idTipoDoc);
                rs = pstmt.executeQuery();
                while (rs.next())
                {
                    String texto = leerTextoParrafo(rs, "B_PARRAFO");
                    if (texto != null && (fusionarTipo || "S".equals(rs.getString("L_FUSIONAR_VAR")))
                            && texto.indexOf("$$") != texto.lastIndexOf("$$"))
                        texto = variableDAO.sustituirVariablesParrafoDocumento(new TpoPK(idStma), null,
                                new TpoPK(idDocExp), texto, this);
                    StringBuffer insert = new StringBuffer("INSERT INTO TR_PARRAFOS_DOCEXPS (X_PADO, DOEX_X_DOEX, ");
                    insert.append("B_PARRAFO, N_ORDEN, T_ETIQUETA, V_ALINEACION, L_EDITABLE, V_ESTILO, V_ESTILO_ETIQ, ");
                    insert.append("TIPA_X_TIPA, B_IMAGEN, T_FORMATO, T_NOMB_FICHERO) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
                    pstmtIns = TrUtil.createPreparedStatement(conn, insert, log.isDebugEnabled());
                    pstmtIns.setBigDecimal(1, conexion.obtenerValorSecuencia("TR_S_PADO"));
                    pstmtIns.setBigDecimal(2, idDocExp);
                    asignarTextoParrafo(pstmtIns, 3, texto);
                    pstmtIns.setBigDecimal(4, rs.getBigDecimal("N_ORDEN"));
                    pstmtIns.setString(5, rs.getString("T_ETIQUETA"));
                    pstmtIns.setString(6, rs.getString("V_ALINEACION"));
                    pstmtIns.setString(7, rs.getString("L_EDITABLE"));
                    pstmtIns.setString(8, rs.getString("V_ESTILO"));
                    pstmtIns.setString(9, rs.getString("V_ESTILO_ETIQ"));
                    pstmtIns.setBigDecimal(10, rs.getBigDecimal("TIPA_X_TIPA"));
                    pstmtIns.setBytes(11, TrUtil.inputStreamToByte(rs.getBinaryStream("B_IMAGEN")));
                    pstmtIns.setString(12, rs.getString("T_FORMATO"));
                    pstmtIns.setString(13, rs.getString("T_NOMB_FICHERO"));
                    if (log.isDebugEnabled())
                        log.debug(((LoggableStatement) pstmtIns).getQueryString());
                    pstmtIns.executeUpdate();
                    pstmtIns.close();
                }
                rs.close();
                pstmt.close();

                // Los documentos de WebOffice parten de la plantilla del tipo de documento
                if ("O".equals(modoGen) && plantilla != null)
                {
                    pstmt = conn.prepareStatement("UPDATE TR_DOCUMENTOS_EXPEDIENTES SET B_DOCUMENTO = ?, T_FORMATO = ?, "
                            + "T_NOMB_FICHERO = ? WHERE X_DOEX = ?");
                    pstmt.setBytes(1, plantilla);
                    pstmt.setString(2, formato);
                    pstmt.setString(3, nombreFichero);
                    pstmt.setBigDecimal(4, idDocExp);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }

            condAccDAO.evaluarCondAccDocu(pIdExpediente, pIdDocPer, pIdDefProc, fecha, mensajes, "A", comprobar,
                    getTipoAcceso(), formatoFecha, strUsuario, this);

            if (pIdDocExp != null)
                pIdDocExp.setPkVal(idDocExp);
            if (this.autoCommit)
                conn.commit();
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            try
            {
                if (conn != null && salvado != null)
                    conn.rollback(salvado);
            }
            catch (SQLException e)
            {
                throw new TrException(e.getMessage());
            }
            if (ex instanceof TrException)
                throw (TrException) ex;
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            RecursosBDUtil.cerrarRecursos(pstmtIns, null);
            devolverConexion();
        }
        return mensajes.size() > 0 ? (TrMensajeCondicionAccion[]) mensajes.toArray(new TrMensajeCondicionAccion[mensajes
                .size()]) : null;
    }

    /**
     * Cambia el estado de todos los documentos de un documento múltiple (el indicado y sus
     * hermanos) al estado indicado.
     * 
     * @param idDocExp
     * <em>TpoPK</em> uno de los documentos
     * @param modo
     * <em>String</em> nuevo estado de los documentos
     */
    public void actualizarDocumentosMultiples(TpoPK idDocExp, String modo) throws TrException
    {
        String methodName = "actualizarDocumentosMultiples(TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp + " modo : " + modo, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        TpoPK[] docs = obtenerDocumentosMultiples(idDocExp);
        boolean auto = this.autoCommit;
        this.autoCommit = false;
        try
        {
            for (int i = 0; i < docs.length; i++)
                modificarEstadoDocumento(docs[i], modo, null);
        }
        catch (TrException ex)
        {
            if (auto)
                rollback();
            throw ex;
        }
        finally
        {
            this.autoCommit = auto;
        }
        if (auto)
            commit();
    }

    /**
     * Asigna variables a un documento de expediente (TR_VARIABLES_DOCEXP).
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param variables
     * <em>TrVariableDocExp[]</em> variables que se asignan (las ya asignadas se mantienen)
     * @param elimVar
     * <em>boolean</em> si es true se quitan antes todas las variables del documento
     */
    public void actualizarVariablesDocumentoExp(TpoPK idDocExp, TrVariableDocExp[] variables, boolean elimVar) throws TrException
    {
        String methodName = "actualizarVariablesDocumentoExp(TpoPK, TrVariableDocExp[], boolean)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        comprobarEscrituraDoc(idDocExp, null, "S");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrVariableDocExpDAO varDAO = new TrVariableDocExpDAO(conexion);
            if (elimVar)
                varDAO.eliminarVariablesDocumentoExp(idDocExp);
            for (int i = 0; variables != null && i < variables.length; i++)
            {
                if (!varDAO.existeVariableDocExp(idDocExp, variables[i].getREFVARIABLE()))
                    varDAO.insertarVariableDocumentoExp(idDocExp, variables[i].getREFVARIABLE());
            }
            if (this.autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerHasta(conn, salvado);
            throw ex;
        }
        catch (SQLException ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Deshace los cambios hasta el punto de salvaguarda indicado (si lo hay).
     */
    private void deshacerHasta(Connection conn, Savepoint salvado) throws TrException
    {
        try
        {
            if (conn != null && salvado != null)
                conn.rollback(salvado);
        }
        catch (SQLException e)
        {
            throw new TrException(e.getMessage());
        }
    }

    /**
     * Adjunta el fichero de un documento de expediente guardándolo en el gestor documental (W@RDA)
     * indicado: crea en él el documento y el anexo que no se indiquen y guarda sus referencias en
     * el documento de expediente.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param fichero
     * <em>InputStream</em> contenido del fichero
     * @param nombreFichero
     * <em>String</em> nombre del fichero
     * @param formato
     * <em>String</em> tipo MIME del fichero
     * @param idWarda
     * <em>String</em> documento del gestor documental, null para crearlo
     * @param idWardaAnx
     * <em>String</em> anexo del gestor documental, null para crearlo
     * @param idComp
     * <em>TpoPK</em> componente del gestor documental
     */
    public void adjuntarFicheroDocumento(TpoPK idDocExp, InputStream fichero, String nombreFichero, String formato, String idWarda, String idWardaAnx, TpoPK idComp) throws TrException
    {
        String methodName = "adjuntarFicheroDocumento(TpoPK, InputStream, String, String, String, String, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp + " idComp : " + idComp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        if (idComp == null || idComp.getPkVal() == null)
            throw gestionError(-20126L);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        comprobarEscrituraDoc(idDocExp, null, "S");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            byte[] contenido = TrUtil.inputStreamToByte(fichero);
            TrComponenteDAO compDAO = new TrComponenteDAO(conexion);
            String nombreComp = compDAO.obtenerNombreComponente(idComp);
            if (nombreComp == null)
                throw gestionError(-20126L);
            guardarEnWarda(conn, idDocExp, new TrWarda(conexion, nombreComp), idComp, contenido, nombreFichero,
                    formato, idWarda, idWardaAnx);
            if (this.autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerHasta(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Guarda el contenido de un documento de expediente en el gestor documental y sus
     * referencias (REF_WARDA, REF_WARDA_ANX, COMP_X_COMP), su nombre y su formato en el
     * documento; el contenido deja de guardarse en la base de datos.
     */
    private void guardarEnWarda(Connection conn, TpoPK idDocExp, TrWarda warda, TpoPK idComp, byte[] contenido,
            String nombreFichero, String formato, String idWarda, String idWardaAnx) throws Exception
    {
        if (idWarda == null)
        {
            PreparedStatement pstmt = conn.prepareStatement("SELECT TD.V_ENT_SAL, DE.V_ESTADO, DE.L_REUTILIZABLE, "
                    + "DE.T_VERSION, TE.C_ABREVIATURA, E.T_NUM_EXP, E.T_TITULO_EXP "
                    + "FROM TR_DOCUMENTOS_EXPEDIENTES DE JOIN TR_TIPOS_DOCUMENTOS TD ON TD.X_TIDO = DE.TIDO_X_TIDO "
                    + "JOIN TR_EXPEDIENTES E ON E.X_EXPE = DE.EXPE_X_EXPE "
                    + "LEFT OUTER JOIN TR_EXPEDIENTES_EN_FASE EF ON EF.X_EXEF = DE.EXEF_X_EXEF "
                    + "LEFT OUTER JOIN TR_TIPOS_EVOLUCIONES TE ON TE.X_TIEV = EF.TIEV_X_TIEV WHERE DE.X_DOEX = ?");
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            ResultSet rs = pstmt.executeQuery();
            rs.next();
            idWarda = warda.crearDocumentoCabecera(null, null, Calendar.getInstance(), rs.getString("V_ENT_SAL"),
                    rs.getString("V_ESTADO"), rs.getString("L_REUTILIZABLE"), rs.getString("T_VERSION"),
                    rs.getString("C_ABREVIATURA"), rs.getString("T_NUM_EXP"), rs.getString("T_TITULO_EXP"), null);
            rs.close();
            pstmt.close();
        }
        if (idWardaAnx == null)
        {
            idWardaAnx = warda.crearDocumentoAnexoBA(idWarda, nombreFichero, contenido);
        }
        else
        {
            warda.modificarDocumentoAnexoBA(idWardaAnx, contenido);
            warda.modificarDocumentoAnexo(idWardaAnx, nombreFichero);
        }
        new TrDocumentoExpedienteDAO(conexion).modificarDatosDocumentoExternoDAO(idDocExp, idWarda, idWardaAnx, idComp);
        PreparedStatement pstmt = conn.prepareStatement("UPDATE TR_DOCUMENTOS_EXPEDIENTES SET B_DOCUMENTO = NULL, "
                + "T_NOMB_FICHERO = ?, T_FORMATO = ? WHERE X_DOEX = ?");
        pstmt.setString(1, nombreFichero);
        pstmt.setString(2, formato);
        pstmt.setBigDecimal(3, idDocExp.getPkVal());
        pstmt.executeUpdate();
        pstmt.close();
    }

    /**
     * Adjunta el fichero de un documento de expediente. Si el sistema del tipo de documento tiene
     * gestor documental (W@RDA) el fichero se guarda en él (en el documento y anexo que ya tenga
     * el documento en ese gestor); si no, en la base de datos (B_DOCUMENTO).
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param fichero
     * <em>InputStream</em> contenido del fichero
     * @param nombreFichero
     * <em>String</em> nombre del fichero
     * @param formato
     * <em>String</em> tipo MIME del fichero
     * @param size
     * <em>long</em> tamaño del fichero (se lee todo el contenido del stream)
     */
    public void adjuntarFicheroDocumento(TpoPK idDocExp, InputStream fichero, String nombreFichero, String formato, long size) throws TrException
    {
        String methodName = "adjuntarFicheroDocumento(TpoPK, InputStream, String, String, long)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp + " nombreFichero : "
                    + nombreFichero + " size : " + size, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        comprobarEscrituraDoc(idDocExp, null, "S");
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            byte[] contenido = TrUtil.inputStreamToByte(fichero);
            BigDecimal idStma = obtenerSistemaDocumento(conn, idDocExp);
            TrWarda warda = obtenerClienteWarda(idStma);
            if (warda != null)
            {
                TrDocumentoExpedienteDAO docDAO = new TrDocumentoExpedienteDAO(conexion);
                String nombreComp = new TrComponenteDAO(conexion).obtenerComponenteWarda(new TpoPK(idStma), null, null);
                ClausulaWhere where = new ClausulaWhere();
                where.addExpresion(TrComponente.CAMPO_NOMBRE, OperadorWhere.OP_IGUAL, nombreComp);
                TpoPK idComp = new TrComponenteDAO(conexion).obtenerComponente(null, where, null)[0].getREFCOMPONENTE();
                // Las referencias que tenga el documento sólo valen si son de este gestor
                boolean mismoGestor = idComp.equals(docDAO.obtenerIdComponenteWarda(idDocExp));
                guardarEnWarda(conn, idDocExp, warda, idComp, contenido, nombreFichero, formato,
                        mismoGestor ? docDAO.obtenerRefWarda(idDocExp) : null,
                        mismoGestor ? docDAO.obtenerRefWardaAnx(idDocExp) : null);
            }
            else
            {
                StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES SET B_DOCUMENTO = ?, ");
                query.append("T_NOMB_FICHERO = ?, T_FORMATO = ? WHERE X_DOEX = ?");
                pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
                pstmt.setBytes(1, contenido);
                pstmt.setString(2, nombreFichero);
                pstmt.setString(3, formato);
                pstmt.setBigDecimal(4, idDocExp.getPkVal());
                if (log.isDebugEnabled())
                    log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
                pstmt.executeUpdate();
                pstmt.close();
            }
            if (this.autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerHasta(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            devolverConexion();
        }
    }

    /**
     * Elimina un documento de expediente con sus párrafos, variables, parámetros, firmas,
     * interesados y notificaciones; las versiones posteriores dejan de apuntar a él. Si está en
     * el gestor documental también se borra allí.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     */
    public void eliminarDocumento(TpoPK idDocExp) throws TrException
    {
        String methodName = "eliminarDocumento(TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        comprobarEscrituraDoc(idDocExp, null, "S");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrDocumentoExpedienteDAO docDAO = new TrDocumentoExpedienteDAO(conexion);
            String refWarda = docDAO.obtenerRefWarda(idDocExp);
            TpoPK idComp = docDAO.obtenerIdComponenteWarda(idDocExp);
            BigDecimal[] id = new BigDecimal[] { idDocExp.getPkVal() };
            ejecutarSentencia(conn, "DELETE FROM TR_PARRAFOS_DOCEXPS WHERE DOEX_X_DOEX = ?", id);
            ejecutarSentencia(conn, "DELETE FROM TR_VARIABLES_DOCEXP WHERE DOEX_X_DOEX = ?", id);
            ejecutarSentencia(conn, "DELETE FROM TR_PARAMETROS_DOCUMENTOS WHERE DOEX_X_DOEX = ?", id);
            ejecutarSentencia(conn, "DELETE FROM TR_FIRMAS_DOCEXP WHERE DOEX_X_DOEX = ?", id);
            ejecutarSentencia(conn, "DELETE FROM TR_NOTIFICACIONES_INTE WHERE INDO_X_DOEX = ?", id);
            ejecutarSentencia(conn, "DELETE FROM TR_INTERESADOS_DOCUMENTO WHERE DOEX_X_DOEX = ?", id);
            ejecutarSentencia(conn, "UPDATE TR_DOCUMENTOS_EXPEDIENTES SET DOEX_X_DOEX = NULL WHERE DOEX_X_DOEX = ?", id);
            ejecutarSentencia(conn, "DELETE FROM TR_DOCUMENTOS_EXPEDIENTES WHERE X_DOEX = ?", id);
            if (refWarda != null && idComp != null && idComp.getPkVal() != null)
                new TrWarda(conexion, new TrComponenteDAO(conexion).obtenerNombreComponente(idComp)).borrarDocumento(refWarda);
            if (this.autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerHasta(conn, salvado);
            throw ex;
        }
        catch (SQLException ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Elimina todos los documentos de un documento múltiple (el indicado y sus hermanos).
     * 
     * @param idDocExp
     * <em>TpoPK</em> uno de los documentos
     */
    public void eliminarDocumentosMultiples(TpoPK idDocExp) throws TrException
    {
        String methodName = "eliminarDocumentosMultiples(TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        TpoPK[] docs = obtenerDocumentosMultiples(idDocExp);
        boolean auto = this.autoCommit;
        this.autoCommit = false;
        try
        {
            for (int i = 0; i < docs.length; i++)
                eliminarDocumento(docs[i]);
        }
        catch (TrException ex)
        {
            if (auto)
                rollback();
            throw ex;
        }
        finally
        {
            this.autoCommit = auto;
        }
        if (auto)
            commit();
    }

    /**
     * Busca un párrafo de documento de expediente y comprueba que su documento se puede editar.
     * 
     * @return
     * <em>Object[]</em> documento (TpoPK), L_EDITABLE y N_ORDEN del párrafo
     */
    private Object[] comprobarParrafoDocumento(TpoPK idParrafoDoc) throws TrException
    {
        Object[] datos = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            pstmt = conn.prepareStatement("SELECT DOEX_X_DOEX, L_EDITABLE, N_ORDEN FROM TR_PARRAFOS_DOCEXPS WHERE X_PADO = ?");
            pstmt.setBigDecimal(1, idParrafoDoc != null ? idParrafoDoc.getPkVal() : null);
            rs = pstmt.executeQuery();
            if (rs.next())
                datos = new Object[] { new TpoPK(rs.getBigDecimal(1)), rs.getString(2), rs.getBigDecimal(3) };
            rs.close();
            pstmt.close();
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
        if (datos == null)
            throw gestionError(-20027L);
        comprobarDocExp((TpoPK) datos[0], "N");
        comprobarEscrituraDoc((TpoPK) datos[0], "I", "S");
        return datos;
    }

    /**
     * Elimina un párrafo editable de un documento de expediente.
     * 
     * @param idParrafoDoc
     * <em>TpoPK</em> párrafo (TR_PARRAFOS_DOCEXPS)
     */
    public void eliminarParrafoDocumento(TpoPK idParrafoDoc) throws TrException
    {
        String methodName = "eliminarParrafoDocumento(TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idParrafoDoc : " + idParrafoDoc, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        Object[] datos = comprobarParrafoDocumento(idParrafoDoc);
        if (!"S".equals(datos[1]))
            throw gestionError(-20026L);
        cambiarParrafos(new String[] { "DELETE FROM TR_PARRAFOS_DOCEXPS WHERE X_PADO = ?" },
                new BigDecimal[][] { { idParrafoDoc.getPkVal() } });
    }

    /**
     * Ejecuta las sentencias indicadas sobre párrafos en una misma transacción.
     */
    private void cambiarParrafos(String[] sentencias, BigDecimal[][] valores) throws TrException
    {
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            for (int i = 0; i < sentencias.length; i++)
                ejecutarSentencia(conn, sentencias[i], valores[i]);
            if (this.autoCommit)
                conn.commit();
        }
        catch (SQLException ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Establece los parámetros de un documento de expediente (TR_PARAMETROS_DOCUMENTOS), que
     * reciben las variables del documento; un parámetro ya establecido se sustituye.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param datosParametros
     * <em>TrValorParametro[]</em> nombre y valor de los parámetros
     */
    public void estableceParametrosDocumento(TpoPK idDocExp, TrValorParametro[] datosParametros) throws TrException
    {
        String methodName = "estableceParametrosDocumento(TpoPK, TrValorParametro[])";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        comprobarEscrituraDoc(idDocExp, null, "S");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            guardarParametrosDocumento(conn, idDocExp.getPkVal(), datosParametros);
            if (this.autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerHasta(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Lee la configuración del editor de párrafos (XML_EDITOR, con LectorXMLEditor) con la que se
     * presentan y se generan en PDF los párrafos del documento: tipos de párrafo, imágenes de
     * fondo, cabecera, fuentes, márgenes y firmas.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @return true si se ha leído la configuración, false si no está el XML del editor
     */
    public boolean establecerConfiguracionGeneracionPdf(TpoPK idDocExp) throws TrException
    {
        String methodName = "establecerConfiguracionGeneracionPdf(TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, null);
        URL url = Thread.currentThread().getContextClassLoader().getResource(XML_EDITOR);
        if (url == null)
            url = TrAPIUIImpl.class.getClassLoader().getResource(XML_EDITOR);
        if (url == null)
        {
            log.error("No se encuentra la configuración del editor " + XML_EDITOR);
            return false;
        }
        LectorXMLEditor lector = new LectorXMLEditor();
        if (!lector.leerArchivo(url.toString()))
            return false;
        hashTiposParrafo = lector.getHashTiposParrafo();
        arrayImagenesFondo = lector.getArrayImagenesFondo();
        cabeceraDoc = lector.getCabeceraDoc();
        hashFuentes = lector.getHashFuentes();
        margenesEditor = lector.getMargenesEditor();
        arrayFirmas = lector.getArrayFirmas();
        urlAplicacionCliente = url.toString().substring(0, url.toString().lastIndexOf('/') + 1);
        return true;
    }

    /**
     * Genera un documento de un documento permitido en la fase actual del expediente.
     * 
     * @see #generarDocumento(TpoPK, TpoPK, TpoPK, TpoDate, TpoDate, String, TrValorParametro[], TpoPK)
     */
    public TrMensajeCondicionAccion[] generarDocumento(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, String pObservaciones, TrValorParametro[] pDatosParametros, TpoPK pIdDocExp) throws TrException
    {
        return generarDocumento(pIdExpediente, pIdDocPer, pIdDefProc, pFecha, null, pObservaciones,
                pDatosParametros, pIdDocExp);
    }

    /**
     * Genera un documento de un documento permitido en la fase actual del expediente: evalúa sus
     * condiciones de generación, crea el documento con los párrafos y las variables de su tipo de
     * documento (sustituyendo las variables de los párrafos que se fusionan), guarda sus
     * parámetros (la plantilla del tipo si se edita con WebOffice) y ejecuta sus acciones.
     * 
     * @param pIdExpediente
     * <em>TpoPK</em> expediente
     * @param pIdDocPer
     * <em>TpoPK</em> documento permitido (TR_DOCUMENTOS_PERMITIDOS)
     * @param pIdDefProc
     * <em>TpoPK</em> definición de procedimiento
     * @param pFecha
     * <em>TpoDate</em> fecha de alta (null para la actual)
     * @param pFechaLimite
     * <em>TpoDate</em> fecha límite
     * @param pObservaciones
     * <em>String</em> observaciones
     * @param pDatosParametros
     * <em>TrValorParametro[]</em> parámetros del documento
     * @param pIdDocExp
     * <em>TpoPK</em> de salida: documento generado (sin valor si no se genera)
     * @return mensajes de las condiciones y acciones, null si no hay ninguno
     */
    public TrMensajeCondicionAccion[] generarDocumento(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, TpoDate pFechaLimite, String pObservaciones, TrValorParametro[] pDatosParametros, TpoPK pIdDocExp) throws TrException
    {
        return crearDocumentoPermitido(pIdExpediente, pIdDocPer, pIdDefProc, pFecha, pFechaLimite, "N", "N",
                pObservaciones, pDatosParametros, pIdDocExp, "G");
    }

    /**
     * Genera varios documentos de un documento permitido de tipo múltiple, uno por cada elemento
     * de pIdDocMultiples, cuyo REFDOCEXP recibe el documento generado (REFAUX es la referencia del
     * llamante para cada uno). Se generan todos o ninguno.
     * 
     * @see #generarDocumento(TpoPK, TpoPK, TpoPK, TpoDate, TpoDate, String, TrValorParametro[], TpoPK)
     */
    public TrMensajeCondicionAccion[] generarDocumentoMultiple(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, TpoDate pFechaLimite, String pObservaciones, TrValorParametro[] pDatosParametros, TrDocMultiple[] pIdDocMultiples) throws TrException
    {
        String methodName = "generarDocumentoMultiple";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + pIdExpediente, methodName);
        ArrayList mensajes = new ArrayList();
        boolean auto = this.autoCommit;
        this.autoCommit = false;
        try
        {
            for (int i = 0; pIdDocMultiples != null && i < pIdDocMultiples.length; i++)
            {
                TpoPK idDocExp = new TpoPK();
                TrMensajeCondicionAccion[] msj = crearDocumentoPermitido(pIdExpediente, pIdDocPer, pIdDefProc, pFecha,
                        pFechaLimite, "N", "N", pObservaciones, pDatosParametros, idDocExp, "G");
                if (msj != null)
                    mensajes.addAll(java.util.Arrays.asList(msj));
                pIdDocMultiples[i].setREFDOCEXP(idDocExp.getPkVal() != null ? idDocExp : null);
            }
        }
        catch (TrException ex)
        {
            if (auto)
                rollback();
            throw ex;
        }
        finally
        {
            this.autoCommit = auto;
        }
        if (auto)
            commit();
        return mensajes.size() > 0 ? (TrMensajeCondicionAccion[]) mensajes.toArray(new TrMensajeCondicionAccion[mensajes
                .size()]) : null;
    }

    /**
     * Genera el PDF de los documentos indicados.
     * 
     * @see #generarDocumentoPDF(TpoPK[], boolean, boolean, String, boolean)
     */
    public byte[] generarDocumentoPDF(TpoPK[] pIdDocExp, boolean pMultiple, boolean pPieFirma, String pVersionados) throws TrException
    {
        return generarDocumentoPDF(pIdDocExp, pMultiple, pPieFirma, pVersionados, false);
    }

    /**
     * Genera el PDF de los documentos indicados con TrGeneradorIText2 y la configuración del
     * editor (establecerConfiguracionGeneracionPdf): los documentos Java PDF sin fichero se
     * generan a partir de sus párrafos; los demás se toman de su fichero (o del servidor de
     * informes). Varios documentos se concatenan en un solo PDF.
     * 
     * @param pIdDocExp
     * <em>TpoPK[]</em> documentos de expediente
     * @param pMultiple
     * <em>boolean</em> incluir los hermanos de los documentos de tipo múltiple
     * @param pPieFirma
     * <em>boolean</em> incluir los datos de las firmas
     * @param pVersionados
     * <em>String</em> "S" sólo documentos versionados, "N" sin los versionados, otro valor (o
     * null) todos
     * @param pInformePortafirmas
     * <em>boolean</em> con pie de firma, tomar el informe de firma de Port@firmas si lo hay
     * @return
     * <em>byte[]</em> el PDF, null si no se ha obtenido ningún documento
     */
    public byte[] generarDocumentoPDF(TpoPK[] pIdDocExp, boolean pMultiple, boolean pPieFirma, String pVersionados, boolean pInformePortafirmas) throws TrException
    {
        String methodName = "generarDocumentoPDF(TpoPK[], boolean, boolean, String, boolean)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " multiple : " + pMultiple + " pieFirma : " + pPieFirma
                    + " versionados : " + pVersionados, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        if (pIdDocExp == null || pIdDocExp.length == 0)
            throw gestionError(-20126L);
        comprobarRoles(ROL_TR_R_USUARIO);
        for (int i = 0; i < pIdDocExp.length; i++)
            comprobarDocExp(pIdDocExp[i], null);
        establecerConfiguracionGeneracionPdf(pIdDocExp[0]);
        try
        {
            Connection conn = obtenerConexion();
            TrGeneradorPdf generador = new TrGeneradorIText2(conexion, getTipoAcceso(), formatoFecha,
                    obtenerClienteWarda(obtenerSistemaDocumento(conn, pIdDocExp[0])));
            generador.setHashTiposParrafos(hashTiposParrafo);
            generador.setArrayImagenesFondo(arrayImagenesFondo);
            generador.setCabeceraDoc(cabeceraDoc);
            generador.setHashFuentes(hashFuentes);
            generador.setMargenesEditor(margenesEditor);
            generador.setArrayFirmas(arrayFirmas);
            generador.setUrlAplicacionCliente(urlAplicacionCliente);
            generador.setUrlReport(urlReport);
            ArrayList documentos = new ArrayList();
            for (int i = 0; i < pIdDocExp.length; i++)
            {
                // Los hermanos de un múltiple ya incluidos no se repiten
                if (generador.getArrayDocGenerados().contains(pIdDocExp[i].toString()))
                    continue;
                byte[] pdf = generador.generarDocumentoPdf(pIdDocExp[i], pMultiple, pPieFirma,
                        pVersionados != null ? pVersionados : "", pInformePortafirmas, this);
                if (pdf != null)
                    documentos.add(pdf);
            }
            if (documentos.size() == 0)
                return null;
            return documentos.size() == 1 ? (byte[]) documentos.get(0) : generador.concatenarDocumentosPdf(documentos);
        }
        catch (SQLException ex)
        {
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Incluye en el documento destino, a partir del orden indicado, los párrafos del centro
     * (ubicación C) del documento origen con sus variables sustituidas.
     * 
     * @param pIdDocExpOrigen
     * <em>TpoPK</em> documento cuyos párrafos se incluyen
     * @param pIdDocExpDestino
     * <em>TpoPK</em> documento en el que se incluyen
     * @param pOrdenParrafoInicio
     * <em>long</em> orden que toma el primer párrafo incluido; los del destino desde ese orden se
     * desplazan
     */
    public void incluirDocumento(TpoPK pIdDocExpOrigen, TpoPK pIdDocExpDestino, long pOrdenParrafoInicio) throws TrException
    {
        String methodName = "incluirDocumento(TpoPK, TpoPK, long)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " origen : " + pIdDocExpOrigen + " destino : "
                    + pIdDocExpDestino, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(pIdDocExpOrigen, "N");
        comprobarDocExp(pIdDocExpDestino, "N");
        comprobarEscrituraDoc(pIdDocExpDestino, "I", "S");
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PreparedStatement pstmtIns = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            desplazarParrafos(pIdDocExpOrigen, pIdDocExpDestino, pOrdenParrafoInicio);
            BigDecimal idStma = obtenerSistemaDocumento(conn, pIdDocExpOrigen);
            pstmt = conn.prepareStatement("SELECT PD.X_PADO, PD.V_ALINEACION, PD.V_ESTILO, "
                    + "PD.T_ETIQUETA, PD.V_ESTILO_ETIQ, PD.TIPA_X_TIPA, PD.L_EDITABLE FROM TR_PARRAFOS_DOCEXPS PD, "
                    + "TR_TIPOS_PARRAFOS TP WHERE PD.DOEX_X_DOEX = ? AND PD.TIPA_X_TIPA = TP.X_TIPA "
                    + "AND TP.V_UBICACION IN ('C') ORDER BY PD.N_ORDEN");
            pstmt.setBigDecimal(1, pIdDocExpOrigen.getPkVal());
            rs = pstmt.executeQuery();
            long orden = pOrdenParrafoInicio;
            while (rs.next())
            {
                String texto = sustituirVariablesParrafoDocumento(new TpoPK(idStma), new TpoPK(rs.getBigDecimal("X_PADO")));
                if (texto != null)
                {
                    StringBuffer insert = new StringBuffer("INSERT INTO TR_PARRAFOS_DOCEXPS (X_PADO, B_PARRAFO, ");
                    insert.append("N_ORDEN, V_ALINEACION, V_ESTILO, DOEX_X_DOEX, T_ETIQUETA, V_ESTILO_ETIQ, ");
                    insert.append("TIPA_X_TIPA, L_EDITABLE) VALUES (?,?,?,?,?,?,?,?,?,?)");
                    pstmtIns = TrUtil.createPreparedStatement(conn, insert, log.isDebugEnabled());
                    pstmtIns.setBigDecimal(1, conexion.obtenerValorSecuencia("TR_S_PADO"));
                    asignarTextoParrafo(pstmtIns, 2, texto);
                    pstmtIns.setLong(3, orden);
                    pstmtIns.setString(4, rs.getString("V_ALINEACION"));
                    pstmtIns.setString(5, rs.getString("V_ESTILO"));
                    pstmtIns.setBigDecimal(6, pIdDocExpDestino.getPkVal());
                    pstmtIns.setString(7, rs.getString("T_ETIQUETA"));
                    pstmtIns.setString(8, rs.getString("V_ESTILO_ETIQ"));
                    pstmtIns.setBigDecimal(9, rs.getBigDecimal("TIPA_X_TIPA"));
                    pstmtIns.setString(10, rs.getString("L_EDITABLE"));
                    if (log.isDebugEnabled())
                        log.debug(((LoggableStatement) pstmtIns).getQueryString(), methodName);
                    pstmtIns.executeUpdate();
                    pstmtIns.close();
                }
                orden++;
            }
            rs.close();
            pstmt.close();
            if (this.autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerHasta(conn, salvado);
            throw ex;
        }
        catch (SQLException ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            RecursosBDUtil.cerrarRecursos(pstmtIns, null);
            devolverConexion();
        }
    }

    /**
     * Incorpora un documento de un documento permitido en la fase actual del expediente: evalúa
     * sus condiciones de incorporación, crea el documento y ejecuta sus acciones.
     * 
     * @param pIdExpediente
     * <em>TpoPK</em> expediente
     * @param pIdDocPer
     * <em>TpoPK</em> documento permitido (TR_DOCUMENTOS_PERMITIDOS)
     * @param pIdDefProc
     * <em>TpoPK</em> definición de procedimiento
     * @param pFecha
     * <em>TpoDate</em> fecha de alta (null para la actual)
     * @param pPresentado
     * <em>String</em> S/N presentado
     * @param pCorrecto
     * <em>String</em> S/N correcto
     * @param pFechaLimite
     * <em>TpoDate</em> fecha límite
     * @param pObservaciones
     * <em>String</em> observaciones
     * @param pIdDocExp
     * <em>TpoPK</em> de salida: documento incorporado (sin valor si no se incorpora)
     * @return mensajes de las condiciones y acciones, null si no hay ninguno
     */
    public TrMensajeCondicionAccion[] incorporarDocumento(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, String pPresentado, String pCorrecto, TpoDate pFechaLimite, String pObservaciones, TpoPK pIdDocExp) throws TrException
    {
        return crearDocumentoPermitido(pIdExpediente, pIdDocPer, pIdDefProc, pFecha, pFechaLimite, pPresentado,
                pCorrecto, pObservaciones, null, pIdDocExp, "I");
    }

    /**
     * Incorpora al expediente, en la fase indicada (en la que debe estar), un documento de un tipo
     * que no está definido como documento permitido de esa fase.
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente
     * @param idTipDoc
     * <em>TpoPK</em> tipo de documento; si no existe se lanza el error -20031
     * @param idFase
     * <em>TpoPK</em> fase actual del expediente
     * @param fecha
     * <em>TpoDate</em> fecha de alta (null para la actual)
     * @param presentado
     * <em>String</em> S/N presentado
     * @param correcto
     * <em>String</em> S/N correcto
     * @param fechaLimite
     * <em>TpoDate</em> fecha límite
     * @param observaciones
     * <em>String</em> observaciones
     * @param idDocExp
     * <em>TpoPK</em> de salida: documento incorporado
     */
    public void incorporarDocumentoNoDefinido(TpoPK idExpediente, TpoPK idTipDoc, TpoPK idFase, TpoDate fecha, String presentado, String correcto, TpoDate fechaLimite, String observaciones, TpoPK idDocExp) throws TrException
    {
        String methodName = "incorporarDocumentoNoDefinido";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " idTipDoc : " + idTipDoc
                    + " idFase : " + idFase, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        if (idTipDoc == null || idFase == null)
            throw gestionError(-20126L);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarExpediente(idExpediente, "N");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            BigDecimal idExpFase = obtenerExpedienteEnFase(conn, idExpediente, idFase.getPkVal(), null);
            if (idExpFase == null)
                throw gestionError(-20130L);
            BigDecimal id = insertarDocumentoExpediente(conn, idExpediente, idTipDoc.getPkVal(), idExpFase, fecha,
                    presentado, correcto, fechaLimite, observaciones);
            if (idDocExp != null)
                idDocExp.setPkVal(id);
            if (this.autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerHasta(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Inserta párrafos en un documento de expediente; cada párrafo recibe su identificador
     * (REFPARRDOC).
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente (no incorporado)
     * @param datosParrafo
     * <em>TrParrafo[]</em> párrafos
     */
    public void incorporarParrafosDocumento(TpoPK idDocExp, TrParrafo[] datosParrafo) throws TrException
    {
        String methodName = "incorporarParrafosDocumento(TpoPK, TrParrafo[])";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        comprobarEscrituraDoc(idDocExp, "I", "S");
        if (datosParrafo == null)
            return;
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            for (int i = 0; i < datosParrafo.length; i++)
            {
                StringBuffer insert = new StringBuffer("INSERT INTO TR_PARRAFOS_DOCEXPS (X_PADO, T_ETIQUETA, B_PARRAFO, ");
                insert.append("N_ORDEN, V_ALINEACION, V_ESTILO, V_ESTILO_ETIQ, L_EDITABLE, TIPA_X_TIPA, DOEX_X_DOEX, ");
                insert.append("B_IMAGEN, T_FORMATO, T_NOMB_FICHERO) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
                pstmt = TrUtil.createPreparedStatement(conn, insert, log.isDebugEnabled());
                BigDecimal idParr = conexion.obtenerValorSecuencia("TR_S_PADO");
                datosParrafo[i].setREFPARRDOC(new TpoPK(idParr));
                pstmt.setBigDecimal(1, idParr);
                pstmt.setString(2, datosParrafo[i].getETIQUETA());
                asignarTextoParrafo(pstmt, 3, datosParrafo[i].getPARRAFO());
                pstmt.setLong(4, datosParrafo[i].getORDEN());
                pstmt.setString(5, datosParrafo[i].getALINEACION());
                pstmt.setString(6, datosParrafo[i].getESTILO());
                pstmt.setString(7, datosParrafo[i].getESTILOETIQ());
                pstmt.setString(8, datosParrafo[i].getEDITABLE());
                pstmt.setBigDecimal(9, datosParrafo[i].getTIPOPARRAFO().getREFTIPOPARR().getPkVal());
                pstmt.setBigDecimal(10, idDocExp.getPkVal());
                pstmt.setBytes(11, datosParrafo[i].getIMAGEN());
                pstmt.setString(12, datosParrafo[i].getFORMATO());
                pstmt.setString(13, datosParrafo[i].getNOMBREFICHERO());
                if (log.isDebugEnabled())
                    log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
                pstmt.executeUpdate();
                pstmt.close();
            }
            if (this.autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerHasta(conn, salvado);
            throw ex;
        }
        catch (SQLException ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            devolverConexion();
        }
    }

    /**
     * Intercambia el orden de dos párrafos de un mismo documento de expediente.
     * 
     * @param idParrafoIni
     * <em>TpoPK</em> primer párrafo
     * @param idParrafoFin
     * <em>TpoPK</em> segundo párrafo
     */
    public void intercambiarOrdenParrafosDocumento(TpoPK idParrafoIni, TpoPK idParrafoFin) throws TrException
    {
        String methodName = "intercambiarOrdenParrafosDocumento(TpoPK, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idParrafoIni : " + idParrafoIni + " idParrafoFin : "
                    + idParrafoFin, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        Object[] ini = comprobarParrafoDocumento(idParrafoIni);
        Object[] fin = comprobarParrafoDocumento(idParrafoFin);
        if (!ini[0].equals(fin[0]))
            throw gestionError(-20126L);
        String update = "UPDATE TR_PARRAFOS_DOCEXPS SET N_ORDEN = ? WHERE X_PADO = ?";
        cambiarParrafos(new String[] { update, update }, new BigDecimal[][] {
                { (BigDecimal) fin[2], idParrafoIni.getPkVal() }, { (BigDecimal) ini[2], idParrafoFin.getPkVal() } });
    }

    /**
     * Modifica los datos de un documento de expediente: presentado, correcto, fecha límite,
     * observaciones, reutilizable, firma digital y fecha de caducidad.
     * 
     * @param datosDocExp
     * <em>TrDocumentoExpediente</em> datos del documento (REFDOCEXP lo identifica)
     */
    public void modificarDatosDocumento(TrDocumentoExpediente datosDocExp) throws TrException
    {
        String methodName = "modificarDatosDocumento(TrDocumentoExpediente)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        if (datosDocExp == null)
            throw gestionError(-20126L);
        TpoPK idDocExp = datosDocExp.getREFDOCEXP();
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        comprobarEscrituraDoc(idDocExp, null, null);
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES SET L_PRESENTADO = ?, L_CORRECTO = ?, ");
            query.append("F_LIMITE = ?, T_OBSERVACIONES = ?, L_REUTILIZABLE = ?, L_FIRMA_DIGI = ?, F_CADUCIDAD = ? ");
            query.append("WHERE X_DOEX = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setString(1, TrUtil.comprobarNulo(datosDocExp.getPRESENTADO(), "N"));
            pstmt.setString(2, TrUtil.comprobarNulo(datosDocExp.getCORRECTO(), "N"));
            pstmt.setTimestamp(3, datosDocExp.getFECHALIMITE());
            pstmt.setString(4, datosDocExp.getOBSERVACIONES());
            pstmt.setString(5, TrUtil.comprobarNulo(datosDocExp.getREUTILIZABLE(), "N"));
            pstmt.setString(6, TrUtil.comprobarNulo(datosDocExp.getFIRMADIG(), "N"));
            pstmt.setTimestamp(7, datosDocExp.getFECHACADUCIDAD());
            pstmt.setBigDecimal(8, idDocExp.getPkVal());
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            pstmt.executeUpdate();
            pstmt.close();
            if (this.autoCommit)
                conn.commit();
        }
        catch (SQLException ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            devolverConexion();
        }
    }

    /**
     * Modifica las referencias del documento de expediente en el gestor documental (documento,
     * anexo y componente).
     * 
     * @param idDoc
     * <em>TpoPK</em> documento de expediente
     * @param refDocExterno
     * <em>String</em> documento del gestor documental
     * @param refAnexoDocumentoExterno
     * <em>String</em> anexo del gestor documental
     * @param idComponente
     * <em>TpoPK</em> componente del gestor documental
     */
    public void modificarDatosDocumentoExterno(TpoPK idDoc, String refDocExterno, String refAnexoDocumentoExterno, TpoPK idComponente) throws TrException
    {
        String methodName = "modificarDatosDocumentoExterno(TpoPK, String, String, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDoc : " + idDoc, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDoc, "N");
        comprobarEscrituraDoc(idDoc, null, null);
        try
        {
            Connection conn = obtenerConexion();
            new TrDocumentoExpedienteDAO(conexion).modificarDatosDocumentoExternoDAO(idDoc, refDocExterno,
                    refAnexoDocumentoExterno, idComponente);
            if (this.autoCommit)
                conn.commit();
        }
        catch (SQLException ex)
        {
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Modifica los datos de registro de entrada y salida de un documento de expediente.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param datosRegistro
     * <em>TrRegistroDocumento</em> datos de registro
     */
    public void modificarDatosRegistroDocumento(TpoPK idDocExp, TrRegistroDocumento datosRegistro) throws TrException
    {
        String methodName = "modificarDatosRegistroDocumento(TpoPK, TrRegistroDocumento)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        comprobarEscrituraDoc(idDocExp, null, null);
        PreparedStatement pstmt = null;
        try
        {
            Connection conn = obtenerConexion();
            StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES SET N_REG_SALIDA = ?, F_SALIDA = ?, ");
            query.append("T_REMITENTE = ?, T_OFICINA_SAL = ?, T_ASUNTO = ?, T_DESTINATARIO = ?, N_REG_ENTRADA = ?, ");
            query.append("F_ENTRADA = ?, T_OFICINA_ENT = ?, B_REGISTRO = ? WHERE X_DOEX = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setString(1, datosRegistro.getNUMREGSALIDADOC());
            pstmt.setTimestamp(2, datosRegistro.getFECHASALIDA());
            pstmt.setString(3, datosRegistro.getREMITENTE());
            pstmt.setString(4, datosRegistro.getOFICINASALIDA());
            pstmt.setString(5, datosRegistro.getASUNTO());
            pstmt.setString(6, datosRegistro.getDESTINATARIO());
            pstmt.setString(7, datosRegistro.getNUMREGENTRADADOC());
            pstmt.setTimestamp(8, datosRegistro.getFECHAENTRADA());
            pstmt.setString(9, datosRegistro.getOFICINAENTRADA());
            asignarTextoParrafo(pstmt, 10, datosRegistro.getREGISTRO());
            pstmt.setBigDecimal(11, idDocExp.getPkVal());
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            pstmt.executeUpdate();
            pstmt.close();
            if (this.autoCommit)
                conn.commit();
        }
        catch (SQLException ex)
        {
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            devolverConexion();
        }
    }

    /**
     * Modifica el estado de un documento de expediente; al terminarlo (T) guarda su fecha de
     * finalización.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param estado
     * <em>String</em> nuevo estado
     * @param fecha
     * <em>TpoDate</em> fecha de finalización (null para la actual)
     */
    public void modificarEstadoDocumento(TpoPK idDocExp, String estado, TpoDate fecha) throws TrException
    {
        String methodName = "modificarEstadoDocumento(TpoPK, String, TpoDate)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp + " estado : " + estado, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        if (estado == null)
            throw gestionError(-20126L);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        comprobarEscrituraDoc(idDocExp, null, null);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrDocumentoExpedienteDAO docDAO = new TrDocumentoExpedienteDAO(conexion);
            docDAO.actualizarEstadoDocumentoExp(idDocExp, estado);
            if (estado.equals("T"))
                docDAO.actualizarFechaFinDocumentoExp(idDocExp, (fecha != null && fecha.getDateVal() != null) ? fecha
                        .getDateVal() : new Timestamp(System.currentTimeMillis()));
            if (this.autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerHasta(conn, salvado);
            throw ex;
        }
        catch (SQLException ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Cambia el orden de un párrafo de un documento de expediente.
     * 
     * @param idParrafoDocExp
     * <em>TpoPK</em> párrafo
     * @param orden
     * <em>long</em> nuevo orden
     */
    public void modificarOrdenParrafoDocumento(TpoPK idParrafoDocExp, long orden) throws TrException
    {
        String methodName = "modificarOrdenParrafoDocumento(TpoPK, long)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idParrafoDocExp : " + idParrafoDocExp + " orden : " + orden,
                    methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarParrafoDocumento(idParrafoDocExp);
        cambiarParrafos(new String[] { "UPDATE TR_PARRAFOS_DOCEXPS SET N_ORDEN = ? WHERE X_PADO = ?" },
                new BigDecimal[][] { { BigDecimal.valueOf(orden), idParrafoDocExp.getPkVal() } });
    }

    /**
     * Modifica un párrafo editable de un documento de expediente.
     * 
     * @param datosParrafo
     * <em>TrParrafo</em> datos del párrafo (REFPARRDOC lo identifica)
     */
    public void modificarParrafoDocumento(TrParrafo datosParrafo) throws TrException
    {
        String methodName = "modificarParrafoDocumento(TrParrafo)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        Object[] datos = comprobarParrafoDocumento(datosParrafo != null ? datosParrafo.getREFPARRDOC() : null);
        if (!"S".equals(datos[1]))
            throw gestionError(-20026L);
        PreparedStatement pstmt = null;
        try
        {
            Connection conn = obtenerConexion();
            StringBuffer query = new StringBuffer("UPDATE TR_PARRAFOS_DOCEXPS SET T_ETIQUETA = ?, B_PARRAFO = ?, ");
            query.append("N_ORDEN = ?, V_ALINEACION = ?, V_ESTILO = ?, V_ESTILO_ETIQ = ?, TIPA_X_TIPA = ?, ");
            query.append("B_IMAGEN = ?, T_FORMATO = ?, T_NOMB_FICHERO = ? WHERE X_PADO = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setString(1, datosParrafo.getETIQUETA());
            asignarTextoParrafo(pstmt, 2, datosParrafo.getPARRAFO());
            pstmt.setLong(3, datosParrafo.getORDEN());
            pstmt.setString(4, datosParrafo.getALINEACION());
            pstmt.setString(5, datosParrafo.getESTILO());
            pstmt.setString(6, datosParrafo.getESTILOETIQ());
            pstmt.setBigDecimal(7, datosParrafo.getTIPOPARRAFO().getREFTIPOPARR().getPkVal());
            pstmt.setBytes(8, datosParrafo.getIMAGEN());
            pstmt.setString(9, datosParrafo.getFORMATO());
            pstmt.setString(10, datosParrafo.getNOMBREFICHERO());
            pstmt.setBigDecimal(11, datosParrafo.getREFPARRDOC().getPkVal());
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            pstmt.executeUpdate();
            pstmt.close();
            if (this.autoCommit)
                conn.commit();
        }
        catch (SQLException ex)
        {
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            devolverConexion();
        }
    }

    /**
     * Obtiene los datos de registro de entrada y salida de un documento de expediente.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @return
     * <em>TrRegistroDocumento</em> datos de registro
     */
    public TrRegistroDocumento obtenerDatosRegistroDocumento(TpoPK idDocExp) throws TrException
    {
        String methodName = "obtenerDatosRegistroDocumento(TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, null);
        TrRegistroDocumento datReg = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            pstmt = conn.prepareStatement("SELECT N_REG_SALIDA, F_SALIDA, T_REMITENTE, T_OFICINA_SAL, "
                    + "T_ASUNTO, T_DESTINATARIO, N_REG_ENTRADA, F_ENTRADA, T_OFICINA_ENT, B_REGISTRO "
                    + "FROM TR_DOCUMENTOS_EXPEDIENTES WHERE X_DOEX = ?");
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            rs = pstmt.executeQuery();
            if (rs.next())
            {
                datReg = new TrRegistroDocumento();
                datReg.setNUMREGSALIDA(rs.getString("N_REG_SALIDA"));
                datReg.setFECHASALIDA(rs.getTimestamp("F_SALIDA"));
                datReg.setREMITENTE(rs.getString("T_REMITENTE"));
                datReg.setOFICINASALIDA(rs.getString("T_OFICINA_SAL"));
                datReg.setASUNTO(rs.getString("T_ASUNTO"));
                datReg.setDESTINATARIO(rs.getString("T_DESTINATARIO"));
                datReg.setNUMREGENTRADA(rs.getString("N_REG_ENTRADA"));
                datReg.setFECHAENTRADA(rs.getTimestamp("F_ENTRADA"));
                datReg.setOFICINAENTRADA(rs.getString("T_OFICINA_ENT"));
                String registro = leerTextoParrafo(rs, "B_REGISTRO");
                if (registro != null)
                    datReg.setREGISTRO(registro);
            }
            rs.close();
            pstmt.close();
        }
        catch (Exception ex)
        {
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
        return datReg;
    }

    /**
     * Obtiene los documentos de un expediente (de todos si es null).
     * 
     * @see #obtenerDocumentosExpediente(TpoPK, boolean, ClausulaWhere, ClausulaOrderBy, ClausulaExclusion)
     */
    public TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        return obtenerDocumentosExpediente(idExpediente, false, where, orderBy, null);
    }

    /**
     * Obtiene los documentos de un expediente (de todos si es null).
     * 
     * @see #obtenerDocumentosExpediente(TpoPK, boolean, ClausulaWhere, ClausulaOrderBy, ClausulaExclusion)
     */
    public TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        return obtenerDocumentosExpediente(idExpediente, soloUsuario, where, orderBy, null);
    }

    /**
     * Obtiene los documentos de un expediente (de todos si es null).
     * 
     * @param idExpediente
     * <em>TpoPK</em> expediente
     * @param soloUsuario
     * <em>boolean</em> sólo los documentos que los perfiles del usuario permiten
     * @param where
     * <em>ClausulaWhere</em> condiciones (campos de TrDocumentoExpediente)
     * @param orderBy
     * <em>ClausulaOrderBy</em> orden
     * @param exclusiones
     * <em>ClausulaExclusion</em> datos que no se recuperan
     * @return
     * <em>TrDocumentoExpediente[]</em> documentos, null si no hay ninguno
     */
    public TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy, ClausulaExclusion exclusiones) throws TrException
    {
        String methodName = "obtenerDocumentosExpediente(TpoPK, boolean, ClausulaWhere, ClausulaOrderBy, ClausulaExclusion)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " soloUsuario : "
                    + soloUsuario, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        if (idExpediente != null && idExpediente.getPkVal() != null)
            comprobarExpediente(idExpediente, null);
        try
        {
            obtenerConexion();
            return new TrDocumentoExpedienteDAO(conexion).obtenerDocumentosExpediente(idExpediente, soloUsuario,
                    strUsuario, where, orderBy, exclusiones);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Copia para la presentación de un párrafo el tipo de párrafo del editor de su abreviatura o,
     * si no está en el XML del editor, el tipo por defecto; null si no hay ninguno.
     */
    private TrTipoParrafoEditor copiarTipoParrafoEditor(String abreviatura) throws TrException
    {
        TrTipoParrafoEditor origen = obtenerTipoParrafoEditor(abreviatura);
        boolean definidoXml = origen != null;
        if (origen == null)
            origen = obtenerTipoParrafoEditorPorDefecto();
        if (origen == null)
            return null;
        TrTipoParrafoEditor copia = new TrTipoParrafoEditor();
        copia.setAbreviatura(origen.getAbreviatura());
        copia.setDescripcion(origen.getDescripcion());
        copia.setPorDefecto(origen.isPorDefecto());
        for (int i = 0; i < origen.getSizeItems(); i++)
            copia.addItemEditor(origen.getItemEditor(i));
        copia.setDefinidoXml(definidoXml);
        return copia;
    }

    /**
     * Obtiene los párrafos de un documento de expediente (por defecto en su orden), con su tipo
     * de párrafo y, en los documentos Java PDF, el tipo de párrafo del editor.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param where
     * <em>ClausulaWhere</em> condiciones (campos de TrParrafo)
     * @param orderBy
     * <em>ClausulaOrderBy</em> orden
     * @return
     * <em>TrParrafo[]</em> párrafos, null si no hay ninguno
     */
    public TrParrafo[] obtenerParrafosDocumento(TpoPK idDocExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerParrafosDocumento(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, null);
        ArrayList lst = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            if ("P".equals(new TrDocumentoExpedienteDAO(conexion).obtenerModoGeneracionDocumento(idDocExp)))
                establecerConfiguracionGeneracionPdf(idDocExp);
            if (orderBy == null || orderBy.obtenerNumExpresiones() == 0)
            {
                orderBy = new ClausulaOrderBy();
                orderBy.addExpresion(TrParrafo.CAMPO_ORDEN, OperadorOrderBy.ASCENDENTE);
            }
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            StringBuffer query = new StringBuffer("SELECT PD.X_PADO, PD.T_ETIQUETA, PD.B_PARRAFO, PD.N_ORDEN, ");
            query.append("PD.V_ALINEACION, PD.V_ESTILO, PD.V_ESTILO_ETIQ, PD.L_EDITABLE, PD.B_IMAGEN, PD.T_FORMATO, ");
            query.append("PD.T_NOMB_FICHERO, PD.TIPA_X_TIPA, TP.C_ABREVIATURA, TP.D_DESCRIPCION ");
            query.append("FROM TR_PARRAFOS_DOCEXPS PD, TR_TIPOS_PARRAFOS TP ").append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            query.append("PD.DOEX_X_DOEX = ? AND PD.TIPA_X_TIPA = TP.X_TIPA ");
            query.append(GeneradorOrderBy.generarOrderBy(orderBy));
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int indice = GeneradorWhere.establecerParametrosWhere(pstmt, 1, listaParametros);
            pstmt.setBigDecimal(indice, idDocExp.getPkVal());
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrParrafo parrafo = new TrParrafo();
                parrafo.setREFPARRDOC(new TpoPK(rs.getBigDecimal("X_PADO")));
                parrafo.setETIQUETA(rs.getString("T_ETIQUETA"));
                parrafo.setPARRAFO(leerTextoParrafo(rs, "B_PARRAFO"));
                parrafo.setORDEN(rs.getLong("N_ORDEN"));
                parrafo.setALINEACION(rs.getString("V_ALINEACION"));
                parrafo.setESTILO(rs.getString("V_ESTILO"));
                parrafo.setESTILOETIQ(rs.getString("V_ESTILO_ETIQ"));
                parrafo.setEDITABLE(rs.getString("L_EDITABLE"));
                TrTipoParrafo tipo = new TrTipoParrafo();
                tipo.setREFTIPOPARR(new TpoPK(rs.getBigDecimal("TIPA_X_TIPA")));
                tipo.setABREVIATURA(rs.getString("C_ABREVIATURA"));
                tipo.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                tipo.setTIPOPARRAFOEDITOR(copiarTipoParrafoEditor(tipo.getABREVIATURA()));
                parrafo.setTIPOPARRAFO(tipo);
                parrafo.setIMAGEN(TrUtil.inputStreamToByte(rs.getBinaryStream("B_IMAGEN")));
                parrafo.setFORMATO(rs.getString("T_FORMATO"));
                parrafo.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                lst.add(parrafo);
            }
            rs.close();
            pstmt.close();
        }
        catch (TrException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
        return lst.size() == 0 ? null : (TrParrafo[]) lst.toArray(new TrParrafo[lst.size()]);
    }

    /**
     * Obtiene los párrafos definidos para un tipo de documento (TR_PARRAFOS_TIPDOCS).
     * 
     * @param idTipoDocumento
     * <em>TpoPK</em> tipo de documento (de todos si es null)
     * @param where
     * <em>ClausulaWhere</em> condiciones (campos de TrParrafoTipoDocumento)
     * @param orderBy
     * <em>ClausulaOrderBy</em> orden
     * @return
     * <em>TrParrafoTipoDocumento[]</em> párrafos, null si no hay ninguno
     */
    public TrParrafoTipoDocumento[] obtenerParrafosTipoDocumento(TpoPK idTipoDocumento, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerParrafosTipoDocumento(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idTipoDocumento : " + idTipoDocumento, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        ArrayList lst = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            StringBuffer query = new StringBuffer("SELECT X_PATI, B_PARRAFO, N_ORDEN, T_ETIQUETA, V_ALINEACION, ");
            query.append("L_EDITABLE, V_ESTILO, V_ESTILO_ETIQ, TIDO_X_TIDO, TIPA_X_TIPA, L_FUSIONAR_VAR, B_IMAGEN, ");
            query.append("T_FORMATO, T_NOMB_FICHERO FROM TR_PARRAFOS_TIPDOCS ").append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            query.append("(TIDO_X_TIDO = ? OR ? IS NULL) ").append(GeneradorOrderBy.generarOrderBy(orderBy));
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int indice = GeneradorWhere.establecerParametrosWhere(pstmt, 1, listaParametros);
            BigDecimal idTipo = idTipoDocumento != null ? idTipoDocumento.getPkVal() : null;
            pstmt.setBigDecimal(indice++, idTipo);
            pstmt.setBigDecimal(indice++, idTipo);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrParrafoTipoDocumento parrafo = new TrParrafoTipoDocumento();
                parrafo.setREFPARRTIPODOC(new TpoPK(rs.getBigDecimal("X_PATI")));
                parrafo.setPARRAFO(leerTextoParrafo(rs, "B_PARRAFO"));
                if (rs.getBigDecimal("N_ORDEN") != null)
                    parrafo.setORDEN(new Integer(rs.getBigDecimal("N_ORDEN").intValue()));
                parrafo.setETIQUETA(rs.getString("T_ETIQUETA"));
                parrafo.setALINEACION(rs.getString("V_ALINEACION"));
                parrafo.setEDITABLE(rs.getString("L_EDITABLE"));
                parrafo.setESTILO(rs.getString("V_ESTILO"));
                parrafo.setESTILOETIQ(rs.getString("V_ESTILO_ETIQ"));
                parrafo.setREFTIPODOC(new TpoPK(rs.getBigDecimal("TIDO_X_TIDO")));
                parrafo.setREFTIPOPARR(new TpoPK(rs.getBigDecimal("TIPA_X_TIPA")));
                parrafo.setFUSIONAR(rs.getString("L_FUSIONAR_VAR"));
                parrafo.setIMAGEN(TrUtil.inputStreamToByte(rs.getBinaryStream("B_IMAGEN")));
                parrafo.setFORMATO(rs.getString("T_FORMATO"));
                parrafo.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                lst.add(parrafo);
            }
            rs.close();
            pstmt.close();
        }
        catch (Exception ex)
        {
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
        return lst.size() == 0 ? null : (TrParrafoTipoDocumento[]) lst.toArray(new TrParrafoTipoDocumento[lst.size()]);
    }
    /**
     * Obtiene la URL del servidor de informes (establecido con establecerConfiguracionSistema) que
     * genera un documento de expediente generado con informes (modo R).
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param multiple
     * <em>String</em> "S" para incluir los documentos hermanos si el tipo es múltiple
     * @return
     * <em>String</em> URL del documento
     */
    public String obtenerURLDocumentoGenerado(TpoPK idDocExp, String multiple) throws TrException
    {
        String methodName = "obtenerURLDocumentoGenerado(TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, null);
        try
        {
            obtenerConexion();
            return new TrDocumentoExpedienteDAO(conexion).obtenerURLDocumentoGenerado(idDocExp, multiple, urlReport);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene el valor de una variable para un documento de expediente (como texto).
     * 
     * @param idVariable
     * <em>TpoPK</em> variable (TR_VARIABLES)
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @return
     * <em>String</em> valor de la variable, null si no tiene
     */
    public String obtenerValorVariable(TpoPK idVariable, TpoPK idDocExp) throws TrException
    {
        String methodName = "obtenerValorVariable(TpoPK, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idVariable : " + idVariable + " idDocExp : " + idDocExp,
                    methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, null);
        try
        {
            obtenerConexion();
            TrVariableDAO variableDAO = new TrVariableDAO(conexion, getTipoAcceso(), formatoFecha);
            Object valor = variableDAO.obtenerValorVariable(idVariable, idDocExp, this);
            if (valor instanceof Map)
                valor = ((Map) valor).get(variableDAO.obtenerNombreVariable(idVariable));
            return valor == null ? null : valor.toString();
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene los valores de las variables de un documento de expediente por nombre de variable:
     * las asignadas al documento y, si se indica, las que aparecen ($$NOMBRE$$) en sus párrafos.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param incluirVarParrafos
     * <em>boolean</em> incluir las variables de los párrafos
     * @return
     * <em>Map</em> nombre de variable (String) y valor (String)
     */
    public Map obtenerValoresVariablesDocumento(TpoPK idDocExp, boolean incluirVarParrafos) throws TrException
    {
        String methodName = "obtenerValoresVariablesDocumento(TpoPK, boolean)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, null);
        Map valores = new HashMap();
        try
        {
            Connection conn = obtenerConexion();
            TrVariableDAO variableDAO = new TrVariableDAO(conexion, getTipoAcceso(), formatoFecha);
            ArrayList ids = new ArrayList();
            ArrayList nombres = new ArrayList();
            TrVariableDocExp[] variables = new TrVariableDocExpDAO(conexion).obtenerVariableDocumentoExp(idDocExp, null, null);
            for (int i = 0; variables != null && i < variables.length; i++)
            {
                ids.add(variables[i].getREFVARIABLE());
                nombres.add(variables[i].getNOMBRE());
            }
            if (incluirVarParrafos)
            {
                TpoPK idStma = new TpoPK(obtenerSistemaDocumento(conn, idDocExp));
                List parrafos = new TrDocumentoExpedienteDAO(conexion).obtenerParrafosDocumentoExpediente(idDocExp);
                for (Iterator it = parrafos.iterator(); it.hasNext();)
                {
                    String texto = (String) it.next();
                    int ini = texto.indexOf("$$");
                    while (ini >= 0 && texto.indexOf("$$", ini + 2) > 0)
                    {
                        int fin = texto.indexOf("$$", ini + 2);
                        String nombre = texto.substring(ini + 2, fin);
                        TpoPK idVar = nombres.contains(nombre) ? null : variableDAO.obtenerIdentificadorVariable(nombre, idStma);
                        if (idVar != null)
                        {
                            ids.add(idVar);
                            nombres.add(nombre);
                        }
                        ini = texto.indexOf("$$", fin + 2);
                    }
                }
            }
            for (int i = 0; i < ids.size(); i++)
            {
                if (valores.containsKey(nombres.get(i)))
                    continue;
                Object valor = variableDAO.obtenerValorVariable((TpoPK) ids.get(i), idDocExp, this);
                if (valor instanceof Map)
                    TrUtil.updateMap(valores, (Map) valor);
                else
                    valores.put(nombres.get(i), valor == null ? null : valor.toString());
            }
        }
        catch (SQLException ex)
        {
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
        return valores;
    }

    /**
     * Obtiene las variables asignadas a un documento de expediente.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param where
     * <em>ClausulaWhere</em> condiciones (campos de TrVariableDocExp)
     * @param orderBy
     * <em>ClausulaOrderBy</em> orden
     * @return
     * <em>TrVariableDocExp[]</em> variables, null si no tiene ninguna
     */
    public TrVariableDocExp[] obtenerVariablesDocumentoExp(TpoPK idDocExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerVariablesDocumentoExp(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, null);
        try
        {
            obtenerConexion();
            TrVariableDocExp[] variables = new TrVariableDocExpDAO(conexion).obtenerVariableDocumentoExp(idDocExp, where, orderBy);
            return (variables == null || variables.length == 0) ? null : variables;
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene las variables definidas en un sistema (TR_VARIABLES), con su tipo de acto.
     * 
     * @param idSistema
     * <em>TpoPK</em> sistema; null para el sistema establecido
     * @param where
     * <em>ClausulaWhere</em> condiciones (campos de TrVariable)
     * @param orderBy
     * <em>ClausulaOrderBy</em> orden
     * @return
     * <em>TrVariable[]</em> variables, null si no hay ninguna
     */
    public TrVariable[] obtenerVariablesSistema(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerVariablesSistema(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idSistema : " + idSistema, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        TpoPK stma = (idSistema != null && idSistema.getPkVal() != null) ? idSistema : this.idSistema;
        ArrayList lst = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            StringBuffer query = new StringBuffer("SELECT V.X_VARI, V.C_NOMBRE, V.D_DESCRIPCION, V.T_NOMB_FUNCION, ");
            query.append("V.T_PAQUETE, V.V_IMPLEMENTACION, V.STMA_X_STMA, V.TIAC_X_TIAC, TA.C_ABREVIATURA, ");
            query.append("TA.D_DESCRIPCION AS D_TIPO_ACTO FROM TR_VARIABLES V LEFT OUTER JOIN TR_TIPOS_ACTOS TA ");
            query.append("ON TA.X_TIAC = V.TIAC_X_TIAC ").append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            query.append("V.STMA_X_STMA = ? ").append(GeneradorOrderBy.generarOrderBy(orderBy));
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int indice = GeneradorWhere.establecerParametrosWhere(pstmt, 1, listaParametros);
            pstmt.setBigDecimal(indice, stma != null ? stma.getPkVal() : null);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrVariable variable = new TrVariable();
                variable.setREFVARIABLE(new TpoPK(rs.getBigDecimal("X_VARI")));
                variable.setNOMBRE(rs.getString("C_NOMBRE"));
                variable.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                variable.setFUNCION(rs.getString("T_NOMB_FUNCION"));
                variable.setPAQUETE(rs.getString("T_PAQUETE"));
                variable.setIMPLEMENTACION(rs.getString("V_IMPLEMENTACION"));
                variable.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                if (rs.getBigDecimal("TIAC_X_TIAC") != null)
                {
                    TrTipoActo tipoActo = new TrTipoActo();
                    tipoActo.setREFTIPOACTO(new TpoPK(rs.getBigDecimal("TIAC_X_TIAC")));
                    tipoActo.setABREVIATURA(rs.getString("C_ABREVIATURA"));
                    tipoActo.setDESCRIPCION(rs.getString("D_TIPO_ACTO"));
                    variable.setTIPOACTO(tipoActo);
                }
                lst.add(variable);
            }
            rs.close();
            pstmt.close();
        }
        catch (Exception ex)
        {
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
        return lst.size() == 0 ? null : (TrVariable[]) lst.toArray(new TrVariable[lst.size()]);
    }

    /**
     * Recupera el fichero de un documento de expediente, de la base de datos o del gestor
     * documental en el que esté guardado.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param formato
     * <em>TpoString</em> de salida: tipo MIME del fichero
     * @param nombreFichero
     * <em>TpoString</em> de salida: nombre del fichero
     * @return
     * <em>InputStream</em> contenido del fichero, null si el documento no tiene fichero
     */
    public InputStream recuperarDocumentoExpediente(TpoPK idDocExp, TpoString formato, TpoString nombreFichero) throws TrException
    {
        String methodName = "recuperarDocumentoExpediente(TpoPK, TpoString, TpoString)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, null);
        byte[] contenido = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            pstmt = conn.prepareStatement("SELECT B_DOCUMENTO, T_FORMATO, T_NOMB_FICHERO, REF_WARDA_ANX, "
                    + "COMP_X_COMP FROM TR_DOCUMENTOS_EXPEDIENTES WHERE X_DOEX = ?");
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            rs = pstmt.executeQuery();
            String refWardaAnx = null;
            BigDecimal idComp = null;
            if (rs.next())
            {
                if (formato != null)
                    formato.setStrVal(rs.getString("T_FORMATO"));
                if (nombreFichero != null)
                    nombreFichero.setStrVal(rs.getString("T_NOMB_FICHERO"));
                refWardaAnx = rs.getString("REF_WARDA_ANX");
                idComp = rs.getBigDecimal("COMP_X_COMP");
                contenido = TrUtil.inputStreamToByte(rs.getBinaryStream("B_DOCUMENTO"));
            }
            rs.close();
            pstmt.close();
            if (refWardaAnx != null && idComp != null)
            {
                String nombreComp = new TrComponenteDAO(conexion).obtenerNombreComponente(new TpoPK(idComp));
                contenido = new TrWarda(conexion, nombreComp).consultarDocumentoAnexoBA(refWardaAnx);
            }
        }
        catch (TrException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
        return contenido == null ? null : new ByteArrayInputStream(contenido);
    }

    /**
     * Sustituye, y guarda en sus párrafos, las variables de los documentos de expediente
     * indicados.
     * 
     * @param idDocsExp
     * <em>TpoPK[]</em> documentos de expediente
     * @param multiple
     * <em>boolean</em> incluir los hermanos de los documentos de tipo múltiple
     */
    public void sustituirVariablesDocumento(TpoPK[] idDocsExp, boolean multiple) throws TrException
    {
        String methodName = "sustituirVariablesDocumento(TpoPK[], boolean)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " multiple : " + multiple, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        ArrayList docs = new ArrayList();
        for (int i = 0; idDocsExp != null && i < idDocsExp.length; i++)
        {
            TpoPK[] grupo = multiple ? obtenerDocumentosMultiples(idDocsExp[i]) : new TpoPK[] { idDocsExp[i] };
            for (int j = 0; j < grupo.length; j++)
            {
                if (docs.contains(grupo[j]))
                    continue;
                comprobarDocExp(grupo[j], "N");
                comprobarEscrituraDoc(grupo[j], "I", "S");
                docs.add(grupo[j]);
            }
        }
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrVariableDAO variableDAO = new TrVariableDAO(conexion, getTipoAcceso(), formatoFecha);
            for (int i = 0; i < docs.size(); i++)
            {
                TpoPK idDocExp = (TpoPK) docs.get(i);
                variableDAO.sustituirVariablesDocumento(idDocExp, new TpoPK(obtenerSistemaDocumento(conn, idDocExp)), this);
            }
            if (this.autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            deshacerHasta(conn, salvado);
            throw ex;
        }
        catch (SQLException ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Obtiene el texto de un párrafo de documento de expediente con sus variables sustituidas
     * (el párrafo no se modifica).
     * 
     * @param idSistema
     * <em>TpoPK</em> sistema de las variables; null para el sistema establecido
     * @param idParrDocExp
     * <em>TpoPK</em> párrafo
     * @return
     * <em>String</em> texto del párrafo con las variables sustituidas
     */
    public String sustituirVariablesParrafoDocumento(TpoPK idSistema, TpoPK idParrDocExp) throws TrException
    {
        String methodName = "sustituirVariablesParrafoDocumento(TpoPK, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idParrDocExp : " + idParrDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        if (idParrDocExp == null || idParrDocExp.getPkVal() == null)
            throw gestionError(-20027L);
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrVariableDAO(conexion, getTipoAcceso(), formatoFecha).sustituirVariablesParrafoDocumento(
                    (idSistema != null && idSistema.getPkVal() != null) ? idSistema : this.idSistema, idParrDocExp,
                    null, null, this);
        }
        finally
        {
            devolverConexion();
        }
    }

    /**
     * Crea una nueva versión de un documento de expediente de tipo versionable: el nuevo documento
     * es una copia del actual (párrafos, variables, parámetros, interesados y notificaciones, sin
     * las firmas) con la versión siguiente, en su estado inicial y que apunta al anterior; el
     * anterior queda versionado (V) y finalizado en la fecha indicada. Si el contenido está en el
     * gestor documental, la nueva versión tiene allí su propio documento con una copia de él.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param fechaFin
     * <em>TpoDate</em> fecha de finalización de la versión anterior (null para la actual)
     * @return
     * <em>TpoPK</em> la nueva versión
     */
    public TpoPK versionarDocumentoExpediente(TpoPK idDocExp, TpoDate fechaFin) throws TrException
    {
        String methodName = "versionarDocumentoExpediente(TpoPK, TpoDate)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        comprobarEscrituraDoc(idDocExp, null, null);
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            TrDocumentoExpedienteDAO docDAO = new TrDocumentoExpedienteDAO(conexion);
            if (!docDAO.esVersionable(idDocExp))
                throw gestionError(-20026L);
            salvado = conn.setSavepoint();
            TpoPK nuevo = docDAO.clonarDocumentExpediente(idDocExp, strUsuario);
            docDAO.actualizarRefDocumentoVersiona(nuevo, idDocExp);
            String version = docDAO.obtenerVersionDocumentoExp(idDocExp);
            docDAO.actualizarVersionDocumentoExp(nuevo, (TrUtil.esNumerico(version) ? new BigDecimal(version)
                    : BigDecimal.ONE).add(BigDecimal.ONE).toString());
            ejecutarSentencia(conn, "DELETE FROM TR_FIRMAS_DOCEXP WHERE DOEX_X_DOEX = ?", new BigDecimal[] { nuevo.getPkVal() });
            pstmt = conn.prepareStatement("SELECT TD.V_ENT_SAL FROM TR_DOCUMENTOS_EXPEDIENTES DE, "
                    + "TR_TIPOS_DOCUMENTOS TD WHERE DE.TIDO_X_TIDO = TD.X_TIDO AND DE.X_DOEX = ?");
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            rs = pstmt.executeQuery();
            String entSal = rs.next() ? rs.getString(1) : null;
            rs.close();
            pstmt.close();
            docDAO.actualizarEstadoDocumentoExp(nuevo, estadoInicialDocumento(entSal));
            docDAO.actualizarEstadoDocumentoExp(idDocExp, "V");
            docDAO.actualizarFechaFinDocumentoExp(idDocExp, (fechaFin != null && fechaFin.getDateVal() != null) ? fechaFin
                    .getDateVal() : new Timestamp(System.currentTimeMillis()));
            // La nueva versión tiene su propio documento en el gestor documental, con una copia del contenido
            String refWardaAnx = docDAO.obtenerRefWardaAnx(nuevo);
            TpoPK idComp = docDAO.obtenerIdComponenteWarda(nuevo);
            if (refWardaAnx != null && idComp != null)
            {
                TrWarda warda = new TrWarda(conexion, new TrComponenteDAO(conexion).obtenerNombreComponente(idComp));
                pstmt = conn.prepareStatement("SELECT T_NOMB_FICHERO, T_FORMATO FROM TR_DOCUMENTOS_EXPEDIENTES WHERE X_DOEX = ?");
                pstmt.setBigDecimal(1, nuevo.getPkVal());
                rs = pstmt.executeQuery();
                rs.next();
                guardarEnWarda(conn, nuevo, warda, idComp, warda.consultarDocumentoAnexoBA(refWardaAnx),
                        rs.getString("T_NOMB_FICHERO"), rs.getString("T_FORMATO"), null, null);
                rs.close();
                pstmt.close();
            }
            if (this.autoCommit)
                conn.commit();
            return nuevo;
        }
        catch (TrException ex)
        {
            deshacerHasta(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            deshacerHasta(conn, salvado);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            devolverConexion();
        }
    }

    // ===== Área F: Firmas y portafirmas =====

    /**
     * Crea el componente de Port@firmas: el del sistema establecido (GN_SISTEMAS.COMP_X_COMP_FIRMA)
     * o, si el sistema no tiene ninguno, el componente PORT@FIRMAS.
     */
    private TrPFirma crearComponentePFirma() throws TrException
    {
        String comp = new TrComponenteDAO(conexion).obtenerComponentePFirma(idSistema, null, null);
        return (comp != null) ? new TrPFirma(conexion, comp) : new TrPFirma(conexion);
    }

    /**
     * Crea el cliente del archivo de documentos con el componente indicado; si es null, con el del
     * sistema establecido (GN_SISTEMAS.COMP_X_COMP_GUAR) o, si no tiene, con el componente W@RDA.
     */
    private TrWarda crearClienteArchivo(TpoPK idComponente) throws TrException
    {
        TrComponenteDAO compDAO = new TrComponenteDAO(conexion);
        String comp = (idComponente != null && idComponente.getPkVal() != null)
                ? compDAO.obtenerNombreComponente(idComponente)
                : compDAO.obtenerComponenteWarda(idSistema, null, null);
        return (comp != null) ? new TrWarda(conexion, comp) : new TrWarda(conexion);
    }

    /**
     * Devuelve la fecha indicada o, si es null, la fecha actual.
     */
    private static Timestamp fechaOActual(TpoDate fecha)
    {
        return (fecha != null && fecha.getDateVal() != null) ? fecha.getDateVal() : new Timestamp(System.currentTimeMillis());
    }

    /**
     * Convierte una fecha del API en Calendar (null si no tiene valor).
     */
    private static Calendar fechaCalendario(TpoDate fecha)
    {
        if (fecha == null || fecha.getDateVal() == null)
            return null;
        Calendar calendario = Calendar.getInstance();
        calendario.setTimeInMillis(fecha.getDateVal().getTime());
        return calendario;
    }

    /**
     * Deshace los cambios hechos desde el punto de guardado; el error original es el que se
     * propaga, por lo que un fallo aquí sólo se anota.
     */
    private void volverAlPuntoGuardado(Connection conn, Savepoint salvado)
    {
        try
        {
            if (conn != null && salvado != null)
                conn.rollback(salvado);
        }
        catch (Exception ex)
        {
            log.error(ex);
        }
    }

    /**
     * Inserta la firma de un puesto de trabajo y unidad orgánica en un documento
     * (TR_FIRMAS_DOCEXP). Si el puesto tiene en la fecha un sustituto o un delegado vigentes (para
     * cualquier tipo de documento o para el del documento) se anotan como firmantes efectivos. La
     * firma se encadena con la última firma del documento (FIDO_*), en el orden siguiente a ella.
     * 
     * @param usuarioFirma
     * <em>String</em> usuario que firma (USUA_C_USU_DIGI)
     * @param usuarioRegistra
     * <em>String</em> usuario que anota la firma (USUA_C_USUARIO); si es el mismo que firma, la
     * firma es digital
     */
    private void insertarFirmaDocumento(Connection conn, TpoPK idDocExp, Timestamp fecha, String idPuestoTrab,
            TpoPK idUniOrg, String usuarioFirma, String usuarioRegistra, String editable, String txtPie,
            String txtFdo) throws Exception
    {
        String methodName = "insertarFirmaDocumento(...)";
        String ptoDeleg = null, ptoSust = null;
        BigDecimal uoDeleg = null, uoSust = null;
        StringBuffer query = new StringBuffer("SELECT D.V_TIPO, D.PTUO_X_PUTR, D.PTUO_X_UORG ");
        query.append("FROM TR_FIRMANTES_DEFINIDOS D, TR_FIRMANTES_DEFINIDOS T ");
        query.append("WHERE D.FIDE_X_FIDE = T.X_FIDE AND T.PTUO_X_PUTR = ? AND T.PTUO_X_UORG = ? ");
        query.append("AND D.V_TIPO IN ('D', 'S') AND D.F_INI_VIG <= ? AND (D.F_FIN_VIG IS NULL OR D.F_FIN_VIG >= ?) ");
        query.append("AND (NOT EXISTS (SELECT 1 FROM TR_DOCUMENTOS_DELEGADOS DD WHERE DD.FIDE_X_FIDE = D.X_FIDE) ");
        query.append("OR EXISTS (SELECT 1 FROM TR_DOCUMENTOS_DELEGADOS DD, TR_DOCUMENTOS_EXPEDIENTES DE ");
        query.append("WHERE DD.FIDE_X_FIDE = D.X_FIDE AND DD.TIDO_X_TIDO = DE.TIDO_X_TIDO AND DE.X_DOEX = ? ");
        query.append("AND DD.F_INI_VIG <= ? AND (DD.F_FIN_VIG IS NULL OR DD.F_FIN_VIG >= ?))) ");
        query.append("ORDER BY D.F_INI_VIG DESC");
        PreparedStatement pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
        int i = 1;
        pstmt.setString(i++, idPuestoTrab);
        pstmt.setBigDecimal(i++, idUniOrg.getPkVal());
        pstmt.setTimestamp(i++, fecha);
        pstmt.setTimestamp(i++, fecha);
        pstmt.setBigDecimal(i++, idDocExp.getPkVal());
        pstmt.setTimestamp(i++, fecha);
        pstmt.setTimestamp(i++, fecha);
        if (log.isInfoEnabled())
            log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
        ResultSet rs = pstmt.executeQuery();
        while (rs.next())
        {
            if ("S".equals(rs.getString("V_TIPO")) && ptoSust == null)
            {
                ptoSust = rs.getString("PTUO_X_PUTR");
                uoSust = rs.getBigDecimal("PTUO_X_UORG");
            }
            else if ("D".equals(rs.getString("V_TIPO")) && ptoDeleg == null)
            {
                ptoDeleg = rs.getString("PTUO_X_PUTR");
                uoDeleg = rs.getBigDecimal("PTUO_X_UORG");
            }
        }
        rs.close();
        pstmt.close();

        // Última firma del documento: la nueva la sigue en la cascada.
        String usuAnt = null, ptoAnt = null;
        BigDecimal uoAnt = null, docAnt = null;
        long orden = 1;
        query = new StringBuffer("SELECT USUA_C_USU_DIGI, PUOR_X_PUTR, PUOR_X_UORG, N_ORDEN FROM TR_FIRMAS_DOCEXP ");
        query.append("WHERE DOEX_X_DOEX = ? ORDER BY N_ORDEN DESC");
        pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
        pstmt.setBigDecimal(1, idDocExp.getPkVal());
        rs = pstmt.executeQuery();
        if (rs.next())
        {
            usuAnt = rs.getString("USUA_C_USU_DIGI");
            ptoAnt = rs.getString("PUOR_X_PUTR");
            uoAnt = rs.getBigDecimal("PUOR_X_UORG");
            docAnt = idDocExp.getPkVal();
            orden = rs.getLong("N_ORDEN") + 1;
        }
        rs.close();
        pstmt.close();

        query = new StringBuffer("INSERT INTO TR_FIRMAS_DOCEXP (DOEX_X_DOEX, PUOR_X_PUTR, PUOR_X_UORG, ");
        query.append("USUA_C_USUARIO, USUA_C_USU_DIGI, F_FIRMA, L_EDITABLE, T_PIE, T_FDO, N_ORDEN, ");
        query.append("PUOR_X_PUTR_D, PUOR_X_UORG_D, PUOR_X_PUTR_S, PUOR_X_UORG_S, ");
        query.append("FIDO_C_USU_DIGI, FIDO_X_DOEX, FIDO_X_PUTR, FIDO_X_UORG) ");
        query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
        i = 1;
        pstmt.setBigDecimal(i++, idDocExp.getPkVal());
        pstmt.setString(i++, idPuestoTrab);
        pstmt.setBigDecimal(i++, idUniOrg.getPkVal());
        pstmt.setString(i++, usuarioRegistra);
        pstmt.setString(i++, usuarioFirma);
        pstmt.setTimestamp(i++, fecha);
        pstmt.setString(i++, TrUtil.comprobarNulo(editable, "N"));
        pstmt.setString(i++, txtPie);
        pstmt.setString(i++, txtFdo);
        pstmt.setLong(i++, orden);
        pstmt.setString(i++, ptoDeleg);
        pstmt.setBigDecimal(i++, uoDeleg);
        pstmt.setString(i++, ptoSust);
        pstmt.setBigDecimal(i++, uoSust);
        pstmt.setString(i++, usuAnt);
        pstmt.setBigDecimal(i++, docAnt);
        pstmt.setString(i++, ptoAnt);
        pstmt.setBigDecimal(i++, uoAnt);
        if (log.isInfoEnabled())
            log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
        pstmt.executeUpdate();
        pstmt.close();
    }

    /**
     * Lee un firmante definido de una consulta sobre TR_FIRMANTES_DEFINIDOS FD con sus puesto (PTO),
     * organismo (UO) y texto de disposición (TXT).
     */
    private static TrFirmante leerFirmanteDefinido(ResultSet rs) throws Exception
    {
        TrFirmante firmante = new TrFirmante();
        firmante.setREFFIRMANTE(new TpoPK(rs.getBigDecimal("X_FIDE")));
        firmante.setPTOTRABAJO(rs.getString("PTUO_X_PUTR"));
        firmante.setUNIORGANICA(new TpoPK(rs.getBigDecimal("PTUO_X_UORG")));
        firmante.setTIPO(rs.getString("V_TIPO"));
        firmante.setFECHAINIVIG(rs.getTimestamp("F_INI_VIG"));
        firmante.setFECHAFINVIG(rs.getTimestamp("F_FIN_VIG"));
        BigDecimal delegSust = rs.getBigDecimal("FIDE_X_FIDE");
        if (delegSust != null)
            firmante.setREFDELEGSUST(new TpoPK(delegSust));
        BigDecimal disposicion = rs.getBigDecimal("TEDI_X_TEDI");
        if (disposicion != null)
        {
            TrTextoDisposicion texto = new TrTextoDisposicion();
            texto.setREFDISPOSICION(new TpoPK(disposicion));
            texto.setDESCRIPCION(rs.getString("T_TEXTO"));
            texto.setTIPO(rs.getString("TIPO_DISP"));
            firmante.setTEXTODISPOSICION(texto);
        }
        firmante.setPUESTO(rs.getString("S_PUESTO_TRAB"));
        firmante.setORGANISMO(rs.getString("S_UNI_ORG"));
        return firmante;
    }

    /** Columnas y tablas de las consultas de firmantes definidos (ver leerFirmanteDefinido). */
    private static final String SELECT_FIRMANTES = "SELECT FD.X_FIDE, FD.PTUO_X_PUTR, FD.PTUO_X_UORG, FD.V_TIPO, "
            + "FD.F_INI_VIG, FD.F_FIN_VIG, FD.FIDE_X_FIDE, FD.TEDI_X_TEDI, TXT.T_TEXTO, TXT.V_TIPO AS TIPO_DISP, "
            + "PTO.S_PUESTO_TRAB, UO.S_UNI_ORG FROM TR_FIRMANTES_DEFINIDOS FD "
            + "LEFT OUTER JOIN GN_PUESTO_TRAB PTO ON PTO.C_PUESTO_TRAB = FD.PTUO_X_PUTR "
            + "LEFT OUTER JOIN GN_UNI_ORG UO ON UO.X_UORG = FD.PTUO_X_UORG "
            + "LEFT OUTER JOIN TR_TEXTOS_DISPOSICIONES TXT ON TXT.X_TEDI = FD.TEDI_X_TEDI ";

    /**
     * Revisa en Port@firmas las entregas de la petición a la que se envió el documento: guarda la
     * firma digital (PKCS7) de cada firmante que ya ha firmado y, cuando han firmado todos, pasa el
     * documento a firmado (F). Si algún firmante ha devuelto el documento se lanza el error -20420;
     * si el documento no se envió, -20418; si la petición no existe o no está entregada, -20419.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente enviado al portafirmas
     */
    public void actualizaEntregas(TpoPK idDocExp) throws TrException
    {
        String methodName = "actualizaEntregas(TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            String hashPeticion = null;
            String hashDocumento = null;
            StringBuffer query = new StringBuffer("SELECT FD.C_HASH_PTF, DE.C_HASH ");
            query.append("FROM TR_FIRMAS_DOCEXP FD, TR_DOCUMENTOS_EXPEDIENTES DE ");
            query.append("WHERE FD.DOEX_X_DOEX = DE.X_DOEX AND DE.X_DOEX = ? AND FD.C_HASH_PTF IS NOT NULL");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            if (rs.next())
            {
                hashPeticion = rs.getString("C_HASH_PTF");
                hashDocumento = rs.getString("C_HASH");
            }
            rs.close();
            pstmt.close();
            if (hashPeticion == null)
                throw new TrException(TrPfirmaDAO.EXCP_DOCUMENTO_NO_ENVIADO, TrPfirmaDAO.MESG_DOCUMENTO_NO_ENVIADO);

            TrPFirma pfirma = crearComponentePFirma();
            if (!pfirma.entregadaPeticion(hashPeticion))
                throw new TrException(TrPfirmaDAO.EXCP_PETICION_NO_EXISTE_O_ENTREGADA,
                        TrPfirmaDAO.MESG_PETICION_NO_EXISTE_O_ENTREGADA);
            EntregaWS[] entregas = pfirma.consultarEntregasPeticion(hashPeticion);
            int entregasDocumento = 0, firmadas = 0;
            for (int i = 0; i < entregas.length; i++)
            {
                if (hashDocumento == null || !hashDocumento.equals(entregas[i].getHashDocumento()))
                    continue;
                entregasDocumento++;
                if (TrPfirmaDAO.DEVUELTO.equals(entregas[i].getEstado()))
                {
                    String observaciones = pfirma.consultarObservacionesEntrega(hashDocumento, entregas[i].getDni());
                    throw new TrException(TrPfirmaDAO.EXCP_FIRMA_DEVUELTA, TrPfirmaDAO.MESG_FIRMA_DEVUELTA
                            + (observaciones != null ? ": " + observaciones : ""));
                }
                if (!TrPfirmaDAO.FIRMADO.equals(entregas[i].getEstado()))
                    continue;
                firmadas++;
                // Firma del destinatario: se guarda una sola vez.
                StringBuffer update = new StringBuffer("UPDATE TR_FIRMAS_DOCEXP SET F_FIRMA_DIGI = ?, B_PKCS7 = ?, ");
                update.append("C_TRANSACCION = ? WHERE DOEX_X_DOEX = ? AND C_HASH_PTF = ? AND F_FIRMA_DIGI IS NULL ");
                update.append("AND USUA_C_USU_DIGI IN (SELECT C_USUARIO FROM GN_USUARIOS WHERE T_IDENTIFICADOR = ?)");
                pstmt = TrUtil.createPreparedStatement(conn, update, log.isInfoEnabled());
                pstmt.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
                pstmt.setBytes(2, pfirma.descargarPKCS7(hashDocumento, hashPeticion));
                pstmt.setString(3, hashPeticion);
                pstmt.setBigDecimal(4, idDocExp.getPkVal());
                pstmt.setString(5, hashPeticion);
                pstmt.setString(6, entregas[i].getDni());
                if (log.isInfoEnabled())
                    log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
                pstmt.executeUpdate();
                pstmt.close();
            }
            if (entregasDocumento > 0 && firmadas == entregasDocumento)
                new TrDocumentoExpedienteDAO(conexion).actualizarEstadoDocumentoExp(idDocExp, "F");
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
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
     * Anula la firma de un puesto de trabajo en un documento y mantiene la cascada de firmas: la
     * firma que seguía a la anulada pasa a seguir a la anterior. Una firma ya enviada al
     * portafirmas o firmada digitalmente no se anula (-20026); si no existe se lanza -20126.
     * 
     * @param idDocExp
     * <em>TpoPK</em> documento de expediente
     * @param idPuestoTrab
     * <em>String</em> puesto de trabajo de la firma
     * @param idUniOrg
     * <em>TpoPK</em> unidad orgánica de la firma
     * @param usuarioPTUO
     * <em>String</em> usuario que firmó (null para cualquiera)
     */
    public void anularFirmaDocumento(TpoPK idDocExp, String idPuestoTrab, TpoPK idUniOrg, String usuarioPTUO) throws TrException
    {
        String methodName = "anularFirmaDocumento(TpoPK, String, TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp + " idPuestoTrab : " + idPuestoTrab
                    + " idUniOrg : " + idUniOrg + " usuarioPTUO : " + usuarioPTUO, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        if (comprobarPermisos.equals("S"))
            comprobarPermisosDoc(idDocExp, "F", null, null);
        else
            comprobarNoPermisosDoc(idDocExp, null, null);
        if (idPuestoTrab == null || idUniOrg == null)
            throw gestionError(-20126L);
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            StringBuffer query = new StringBuffer("SELECT F_FIRMA_DIGI, C_HASH_PTF, FIDO_C_USU_DIGI, FIDO_X_DOEX, ");
            query.append("FIDO_X_PUTR, FIDO_X_UORG FROM TR_FIRMAS_DOCEXP WHERE DOEX_X_DOEX = ? AND PUOR_X_PUTR = ? ");
            query.append("AND PUOR_X_UORG = ? AND (USUA_C_USU_DIGI = ? OR ? IS NULL)");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            pstmt.setString(2, idPuestoTrab);
            pstmt.setBigDecimal(3, idUniOrg.getPkVal());
            pstmt.setString(4, usuarioPTUO);
            pstmt.setString(5, usuarioPTUO);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            if (!rs.next())
            {
                rs.close();
                pstmt.close();
                throw gestionError(-20126L);
            }
            if (rs.getTimestamp("F_FIRMA_DIGI") != null || rs.getString("C_HASH_PTF") != null)
            {
                rs.close();
                pstmt.close();
                throw gestionError(-20026L);
            }
            String usuAnt = rs.getString("FIDO_C_USU_DIGI");
            BigDecimal docAnt = rs.getBigDecimal("FIDO_X_DOEX");
            String ptoAnt = rs.getString("FIDO_X_PUTR");
            BigDecimal uoAnt = rs.getBigDecimal("FIDO_X_UORG");
            rs.close();
            pstmt.close();

            query = new StringBuffer("UPDATE TR_FIRMAS_DOCEXP SET FIDO_C_USU_DIGI = ?, FIDO_X_DOEX = ?, FIDO_X_PUTR = ?, ");
            query.append("FIDO_X_UORG = ? WHERE DOEX_X_DOEX = ? AND FIDO_X_PUTR = ? AND FIDO_X_UORG = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setString(1, usuAnt);
            pstmt.setBigDecimal(2, docAnt);
            pstmt.setString(3, ptoAnt);
            pstmt.setBigDecimal(4, uoAnt);
            pstmt.setBigDecimal(5, idDocExp.getPkVal());
            pstmt.setString(6, idPuestoTrab);
            pstmt.setBigDecimal(7, idUniOrg.getPkVal());
            pstmt.executeUpdate();
            pstmt.close();

            query = new StringBuffer("DELETE FROM TR_FIRMAS_DOCEXP WHERE DOEX_X_DOEX = ? AND PUOR_X_PUTR = ? AND PUOR_X_UORG = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            pstmt.setString(2, idPuestoTrab);
            pstmt.setBigDecimal(3, idUniOrg.getPkVal());
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            pstmt.executeUpdate();
            pstmt.close();
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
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
     * Delega la firma de un puesto de trabajo en otro (tipo "D") o lo sustituye por otro (tipo "S")
     * desde una fecha y, si se indica, hasta otra. El puesto debe ser firmante principal vigente en
     * esa fecha; si se indica un tipo de documento, la delegación o sustitución sólo vale para él.
     * 
     * @param idTeDi
     * <em>TpoPK</em> texto de la disposición que autoriza la delegación o sustitución
     */
    public void delegarSustituirFirmante(String idPtoTrab, TpoPK idUniOrg, String idPtoTrabDelegSust, TpoPK idUniOrgDelegSust, TpoPK idTeDi, TpoDate fecha, TpoDate fechaFin, String tipo, TpoPK idTipoDoc) throws TrException
    {
        String methodName = "delegarSustituirFirmante(...)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idPtoTrab : " + idPtoTrab + " idUniOrg : " + idUniOrg
                    + " idPtoTrabDelegSust : " + idPtoTrabDelegSust + " idUniOrgDelegSust : " + idUniOrgDelegSust
                    + " tipo : " + tipo + " idTipoDoc : " + idTipoDoc, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        if (!"D".equals(tipo) && !"S".equals(tipo) || idPtoTrab == null || idUniOrg == null
                || idPtoTrabDelegSust == null || idUniOrgDelegSust == null || idTeDi == null)
            throw gestionError(-20126L);
        Timestamp inicio = fechaOActual(fecha);
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            BigDecimal idTitular = null;
            StringBuffer query = new StringBuffer("SELECT X_FIDE FROM TR_FIRMANTES_DEFINIDOS WHERE PTUO_X_PUTR = ? ");
            query.append("AND PTUO_X_UORG = ? AND V_TIPO = 'P' AND (F_INI_VIG IS NULL OR F_INI_VIG <= ?) ");
            query.append("AND (F_FIN_VIG IS NULL OR F_FIN_VIG >= ?)");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setString(1, idPtoTrab);
            pstmt.setBigDecimal(2, idUniOrg.getPkVal());
            pstmt.setTimestamp(3, inicio);
            pstmt.setTimestamp(4, inicio);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            if (rs.next())
                idTitular = rs.getBigDecimal("X_FIDE");
            rs.close();
            pstmt.close();
            if (idTitular == null)
                throw gestionError(-20126L);

            ralreria.bd.trapi.tpo.TrFirmanteDefinido firmante = new ralreria.bd.trapi.tpo.TrFirmanteDefinido();
            firmante.setTIPO(tipo);
            firmante.setREFTEXTODISP(idTeDi);
            firmante.setREFDELEGSUST(new TpoPK(idTitular));
            firmante.setCODPTOTRAB(idPtoTrabDelegSust);
            firmante.setREFORGANISMO(idUniOrgDelegSust);
            firmante.setFECHAINIVIG(inicio);
            firmante.setFECHAFINVIG(fechaFin != null ? fechaFin.getDateVal() : null);
            TpoPK idFirmante = new TrFirmanteDefinidoDAO(conexion).insertarFirmanteDefinido(firmante);
            if (idTipoDoc != null && idTipoDoc.getPkVal() != null)
            {
                ralreria.bd.trapi.tpo.TrDocumentoDelegado docDelegado = new ralreria.bd.trapi.tpo.TrDocumentoDelegado();
                docDelegado.setREFFIRMDEF(idFirmante);
                docDelegado.setREFTIPODOC(idTipoDoc);
                docDelegado.setFECHAINIVIG(inicio);
                docDelegado.setFECHAFINVIG(firmante.getFECHAFINVIG());
                new TrDocumentoDelegadoDAO(conexion).insertarDocumentoDelegado(docDelegado);
            }
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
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
     * Elimina la firma digital de un firmante de un documento (PKCS7, fecha, transacción y
     * referencia en el archivo); la firma del puesto se mantiene. Si no existe se lanza -20126.
     */
    public void eliminarFirmaDigital(TpoPK idDocExp, String usuarioDig, TpoPK idUniOrg, String codPtoTrab) throws TrException
    {
        String methodName = "eliminarFirmaDigital(TpoPK, String, TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp + " usuarioDig : " + usuarioDig
                    + " idUniOrg : " + idUniOrg + " codPtoTrab : " + codPtoTrab, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        if (idUniOrg == null || codPtoTrab == null)
            throw gestionError(-20126L);
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            StringBuffer query = new StringBuffer("UPDATE TR_FIRMAS_DOCEXP SET B_PKCS7 = NULL, F_FIRMA_DIGI = NULL, ");
            query.append("C_TRANSACCION = NULL, T_AUXILIAR = NULL WHERE DOEX_X_DOEX = ? AND PUOR_X_UORG = ? ");
            query.append("AND PUOR_X_PUTR = ? AND USUA_C_USU_DIGI = ? AND F_FIRMA_DIGI IS NOT NULL");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            pstmt.setBigDecimal(2, idUniOrg.getPkVal());
            pstmt.setString(3, codPtoTrab);
            pstmt.setString(4, usuarioDig);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            int n = pstmt.executeUpdate();
            pstmt.close();
            if (n == 0)
                throw gestionError(-20126L);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            devolverConexion();
        }
    }
    /**
     * Elimina en Port@firmas las peticiones a las que se envió el documento (y, si es múltiple, sus
     * documentos hermanos) y quita de sus firmas y documentos los hash de la petición. Una petición
     * que el portafirmas no deja eliminar (por ejemplo, ya firmada) queda como no eliminada. Si el
     * documento no se envió se lanza -20418.
     * 
     * @return
     * <em>TrPeticionEliminada[]</em> resultado por petición
     */
    public TrPeticionEliminada[] eliminarPeticionPortafirmas(TpoPK idDocExp, boolean multiple) throws TrException
    {
        String methodName = "eliminarPeticionPortafirmas(TpoPK, boolean)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp + " multiple : " + multiple, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(idDocExp, "N");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrDocumentoExpedienteDAO docDAO = new TrDocumentoExpedienteDAO(conexion);
            TrFirmaDocumentoDAO firmaDAO = new TrFirmaDocumentoDAO(conexion);
            TpoPK[] documentos = multiple ? docDAO.obtenerDocumentosHermanos(idDocExp, null, false) : null;
            if (documentos == null || documentos.length == 0)
                documentos = new TpoPK[] {idDocExp};
            HashMap peticiones = firmaDAO.obtenerHashDocumentosPeticiones(documentos);
            if (peticiones.isEmpty())
                throw new TrException(TrPfirmaDAO.EXCP_DOCUMENTO_NO_ENVIADO, TrPfirmaDAO.MESG_DOCUMENTO_NO_ENVIADO);
            TrPFirma pfirma = crearComponentePFirma();
            ArrayList resultado = new ArrayList();
            for (Iterator it = peticiones.keySet().iterator(); it.hasNext();)
            {
                String hashPeticion = (String) it.next();
                TrPeticionEliminada peticion = new TrPeticionEliminada();
                peticion.setHashPeticion(hashPeticion);
                try
                {
                    pfirma.eliminarPeticion(hashPeticion);
                    peticion.setEliminada(true);
                }
                catch (TrException ex)
                {
                    log.warn("No se ha eliminado la petición " + hashPeticion + ": " + ex.getMessage());
                }
                if (peticion.isEliminada())
                {
                    firmaDAO.eliminarHashPeticionFirma(hashPeticion);
                    ArrayList docsPeticion = (ArrayList) peticiones.get(hashPeticion);
                    TpoPK[] ids = new TpoPK[docsPeticion.size()];
                    for (int i = 0; i < ids.length; i++)
                        ids[i] = new TpoPK((String) docsPeticion.get(i));
                    docDAO.actualizarHashDocumentoExp(ids, null);
                }
                resultado.add(peticion);
            }
            if (autoCommit)
                conn.commit();
            return (TrPeticionEliminada[]) resultado.toArray(new TrPeticionEliminada[resultado.size()]);
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Envía un documento de expediente a Port@firmas (ver la versión para varios documentos).
     */
    public void enviaDocumentoExpediente(TpoPK idDocExp, String aplicacion, String tipoDocu, boolean notificaEmail, boolean notificaAviso, String[] estadosNotificacion, TpoDate fechaInicio, TpoDate fechaCaducidad, String remitenteNombre, String remitenteEmail, String referencia, String asunto, BigDecimal prioridad, String texto) throws TrException
    {
        enviaDocumentoExpediente(new TpoPK[] {idDocExp}, aplicacion, tipoDocu, notificaEmail, notificaAviso,
                estadosNotificacion, fechaInicio, fechaCaducidad, remitenteNombre, remitenteEmail, referencia, asunto,
                prioridad, texto, null);
    }
    /**
     * Envía documentos de expediente a firmar en Port@firmas en una petición cuyos destinatarios son
     * los firmantes del primer documento (en cascada o en paralelo según su tipo de documento). El
     * contenido de los documentos guardados en el archivo se toma de él. Los documentos quedan en
     * estado enviado (E) con el hash de la petición en sus firmas.
     */
    public void enviaDocumentoExpediente(TpoPK[] arrayDocExp, String aplicacion, String tipoDocu, boolean notificaEmail, boolean notificaAviso, String[] estadosNotificacion, TpoDate fechaInicio, TpoDate fechaCaducidad, String remitenteNombre, String remitenteEmail, String referencia, String asunto, BigDecimal prioridad, String texto, TrAccionDocumentoPortafirmas[] accionesPf) throws TrException
    {
        String methodName = "enviaDocumentoExpediente(TpoPK[], ...)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " aplicacion : " + aplicacion + " tipoDocu : " + tipoDocu, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        if (arrayDocExp == null || arrayDocExp.length == 0)
            throw gestionError(-20126L);
        for (int i = 0; i < arrayDocExp.length; i++)
            comprobarDocExp(arrayDocExp[i], "N");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            // Cliente del archivo sólo si algún documento está guardado en él.
            TrDocumentoExpedienteDAO docDAO = new TrDocumentoExpedienteDAO(conexion);
            TrWarda clienteWarda = null;
            for (int i = 0; i < arrayDocExp.length && clienteWarda == null; i++)
            {
                if (docDAO.obtenerRefWardaAnx(arrayDocExp[i]) != null)
                    clienteWarda = crearClienteArchivo(docDAO.obtenerIdComponenteWarda(arrayDocExp[i]));
            }
            String comp = new TrComponenteDAO(conexion).obtenerComponentePFirma(idSistema, null, null);
            TrPfirmaDAO pfirmaDAO = (comp != null) ? new TrPfirmaDAO(conexion, comp) : new TrPfirmaDAO(conexion);
            pfirmaDAO.enviaDocumentoExpediente(arrayDocExp, aplicacion, tipoDocu, notificaEmail, notificaAviso,
                    estadosNotificacion, fechaCalendario(fechaInicio), fechaCalendario(fechaCaducidad), remitenteNombre,
                    remitenteEmail, referencia, asunto, prioridad, texto, accionesPf, clienteWarda);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Indica si un usuario (por su NIF) existe en Port@firmas.
     */
    public boolean existeUsuarioPortafirmas(String pNif) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return crearComponentePFirma().existeUsuario(pNif);
        }
        catch (TrException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Indica si en las firmas de los documentos del tipo indicado figura la fecha de la firma
     * (TR_TIPOS_DOCUMENTOS.L_FECHA_FIRMA = 'S').
     */
    public boolean fechaFirmaTipoDocumento(TpoPK pIdTipoDoc) throws TrException
    {
        return "S".equals(obtenerFechaFirmaDocumento(pIdTipoDoc));
    }
    /**
     * Firma un documento con un puesto de trabajo y unidad orgánica: anota la firma del usuario del
     * puesto con su pie y antefirma, tras la última firma del documento (ver
     * insertarFirmaDocumento). Si el puesto ya ha firmado se lanza -20126.
     * 
     * @param pUsuarioPTUO
     * <em>String</em> usuario del puesto que firma (el de la sesión si es null)
     * @param pEditable
     * <em>String</em> "S" si el pie de la firma es editable
     */
    public void firmarDocumento(TpoPK pIdDocExp, TpoDate pFecha, String pIdPuestoTrab, TpoPK pIdUniOrg, String pUsuarioPTUO, String pEditable, String pTxtPie, String pTxtFdo) throws TrException
    {
        String methodName = "firmarDocumento(TpoPK, TpoDate, String, TpoPK, String, String, String, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " pIdDocExp : " + pIdDocExp + " pIdPuestoTrab : " + pIdPuestoTrab
                    + " pIdUniOrg : " + pIdUniOrg + " pUsuarioPTUO : " + pUsuarioPTUO, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(pIdDocExp, "N");
        if (comprobarPermisos.equals("S"))
            comprobarPermisosDoc(pIdDocExp, "F", null, null);
        else
            comprobarNoPermisosDoc(pIdDocExp, null, null);
        if (pIdPuestoTrab == null || pIdUniOrg == null || pIdUniOrg.getPkVal() == null)
            throw gestionError(-20126L);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            if (new TrFirmaDocumentoDAO(conexion).cuantasFirmasDoc(pIdDocExp, pIdPuestoTrab, pIdUniOrg, null, null) > 0)
                throw gestionError(-20126L);
            insertarFirmaDocumento(conn, pIdDocExp, fechaOActual(pFecha), pIdPuestoTrab, pIdUniOrg,
                    TrUtil.comprobarNulo(pUsuarioPTUO, strUsuario), strUsuario, pEditable, pTxtPie, pTxtFdo);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Incluye la firma digital (PKCS7) de un usuario con un puesto de trabajo en un documento. Si
     * el documento está guardado en el archivo de documentos, la firma se crea allí sobre su anexo
     * (TrWarda.crearFirmaAnexo) y su identificador queda en el texto auxiliar de la firma. Si el
     * puesto aún no había firmado el documento, se anota su firma.
     * 
     * @param pIdComponente
     * <em>TpoPK</em> componente del archivo (null para el del documento o el del sistema)
     * @param pCodTransaccion
     * <em>String</em> identificador de la transacción de firma
     * @param pPkcs7
     * <em>byte[]</em> firma en formato PKCS7
     */
    public void incluirFirmaDigital(TpoPK pIdComponente, TpoPK pIdDocExp, String pUsuarioDig, TpoPK pIdUniOrg, String pCodPtoTrab, TpoDate pFecha, String pCodTransaccion, byte[] pPkcs7) throws TrException
    {
        String methodName = "incluirFirmaDigital(TpoPK, TpoPK, String, TpoPK, String, TpoDate, String, byte[])";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " pIdDocExp : " + pIdDocExp + " pUsuarioDig : " + pUsuarioDig
                    + " pIdUniOrg : " + pIdUniOrg + " pCodPtoTrab : " + pCodPtoTrab, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarDocExp(pIdDocExp, "N");
        if (pUsuarioDig == null || pIdUniOrg == null || pIdUniOrg.getPkVal() == null || pCodPtoTrab == null
                || pPkcs7 == null || pPkcs7.length == 0)
            throw gestionError(-20126L);
        Timestamp fecha = fechaOActual(pFecha);
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            if (new TrFirmaDocumentoDAO(conexion).cuantasFirmasDoc(pIdDocExp, pCodPtoTrab, pIdUniOrg, null, null) == 0)
                insertarFirmaDocumento(conn, pIdDocExp, fecha, pCodPtoTrab, pIdUniOrg, pUsuarioDig, pUsuarioDig, "N", null, null);

            String idFirmaArchivo = null;
            TrDocumentoExpedienteDAO docDAO = new TrDocumentoExpedienteDAO(conexion);
            String idAnexo = docDAO.obtenerRefWardaAnx(pIdDocExp);
            if (idAnexo != null)
            {
                String nif = null, nombre = null, cargo = null, aplicacion = null;
                StringBuffer query = new StringBuffer("SELECT U.T_IDENTIFICADOR, U.T_NOMBRE, U.T_APELLIDO1, U.T_APELLIDO2, ");
                query.append("(SELECT D_PUESTO_TRAB FROM GN_PUESTO_TRAB WHERE C_PUESTO_TRAB = ?) AS D_PUESTO_TRAB, ");
                query.append("(SELECT C_SISTEMA FROM GN_SISTEMAS WHERE X_STMA = ?) AS C_SISTEMA ");
                query.append("FROM GN_USUARIOS U WHERE U.C_USUARIO = ?");
                pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
                pstmt.setString(1, pCodPtoTrab);
                pstmt.setBigDecimal(2, idSistema.getPkVal());
                pstmt.setString(3, pUsuarioDig);
                if (log.isInfoEnabled())
                    log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
                rs = pstmt.executeQuery();
                if (rs.next())
                {
                    nif = rs.getString("T_IDENTIFICADOR");
                    nombre = (rs.getString("T_NOMBRE") + " " + TrUtil.comprobarNulo(rs.getString("T_APELLIDO1"), "")
                            + " " + TrUtil.comprobarNulo(rs.getString("T_APELLIDO2"), "")).trim();
                    cargo = rs.getString("D_PUESTO_TRAB");
                    aplicacion = rs.getString("C_SISTEMA");
                }
                rs.close();
                pstmt.close();
                double transaccion = TrUtil.esNumerico(pCodTransaccion) ? Double.parseDouble(pCodTransaccion) : 0;
                idFirmaArchivo = crearClienteArchivo(pIdComponente != null ? pIdComponente : docDAO.obtenerIdComponenteWarda(pIdDocExp))
                        .crearFirmaAnexo(idAnexo, nif, nombre, cargo, fechaCalendario(new TpoDate(fecha)), aplicacion,
                                null, transaccion, pCodTransaccion, pPkcs7);
            }

            StringBuffer update = new StringBuffer("UPDATE TR_FIRMAS_DOCEXP SET USUA_C_USU_DIGI = ?, F_FIRMA_DIGI = ?, ");
            update.append("C_TRANSACCION = ?, B_PKCS7 = ?, T_AUXILIAR = ? ");
            update.append("WHERE DOEX_X_DOEX = ? AND PUOR_X_UORG = ? AND PUOR_X_PUTR = ?");
            pstmt = TrUtil.createPreparedStatement(conn, update, log.isInfoEnabled());
            pstmt.setString(1, pUsuarioDig);
            pstmt.setTimestamp(2, fecha);
            pstmt.setString(3, pCodTransaccion);
            pstmt.setBytes(4, pPkcs7);
            pstmt.setString(5, idFirmaArchivo);
            pstmt.setBigDecimal(6, pIdDocExp.getPkVal());
            pstmt.setBigDecimal(7, pIdUniOrg.getPkVal());
            pstmt.setString(8, pCodPtoTrab);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            pstmt.executeUpdate();
            pstmt.close();
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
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
     * Obtiene los textos de disposición de firma (TR_TEXTOS_DISPOSICIONES); todos si idTeDi es null.
     */
    public TrTextoDisposicion[] obtenerDisposicionesFirmante(TpoPK idTeDi, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            ralreria.bd.trapi.tpo.TrTextoDisposicionFirma[] textos = new TrTextoDisposicionFirmaDAO(conexion)
                    .obtenerTextoDisposicionFirma(idTeDi, where, orderBy);
            TrTextoDisposicion[] disposiciones = new TrTextoDisposicion[textos != null ? textos.length : 0];
            for (int i = 0; i < disposiciones.length; i++)
            {
                disposiciones[i] = new TrTextoDisposicion();
                disposiciones[i].setREFDISPOSICION(textos[i].getREFTEXTODISP());
                disposiciones[i].setDESCRIPCION(textos[i].getDESCRIPCION());
                disposiciones[i].setTIPO(textos[i].getTIPO());
            }
            return disposiciones;
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Obtiene los estados que maneja Port@firmas.
     */
    public String[] obtenerEstadosPortafirmas() throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return crearComponentePFirma().valoresEstados();
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Obtiene si en las firmas de los documentos del tipo indicado figura la fecha de la firma
     * (TR_TIPOS_DOCUMENTOS.L_FECHA_FIRMA: "S" o "N"); si el tipo no existe se lanza -20031.
     */
    public String obtenerFechaFirmaDocumento(TpoPK idTipoDoc) throws TrException
    {
        String methodName = "obtenerFechaFirmaDocumento(TpoPK)";
        comprobarRoles(ROL_TR_R_USUARIO);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            StringBuffer query = new StringBuffer("SELECT X_TIDO, L_FECHA_FIRMA FROM TR_TIPOS_DOCUMENTOS WHERE X_TIDO = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, idTipoDoc != null ? idTipoDoc.getPkVal() : null);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            boolean existe = rs.next();
            String fechaFirma = existe ? TrUtil.comprobarNulo(rs.getString("L_FECHA_FIRMA"), "N") : null;
            rs.close();
            pstmt.close();
            if (!existe)
                throw gestionError(-20031L);
            return fechaFirma;
        }
        catch (TrException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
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
     * Obtiene los firmantes definidos (TR_FIRMANTES_DEFINIDOS) con su puesto, organismo y texto de
     * disposición. Los campos de filtro son los de TrFirmante.
     */
    public TrFirmante[] obtenerFirmantesDefinidos(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerFirmantesDefinidos(ClausulaWhere, ClausulaOrderBy)";
        comprobarRoles(ROL_TR_R_USUARIO);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            StringBuffer query = new StringBuffer(SELECT_FIRMANTES);
            query.append(GeneradorWhere.generarWhere(where, listaParametros));
            query.append(GeneradorOrderBy.generarOrderBy(orderBy));
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            GeneradorWhere.establecerParametrosWhere(pstmt, 1, listaParametros);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            ArrayList lista = new ArrayList();
            while (rs.next())
                lista.add(leerFirmanteDefinido(rs));
            rs.close();
            pstmt.close();
            return (TrFirmante[]) lista.toArray(new TrFirmante[lista.size()]);
        }
        catch (Exception ex)
        {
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
     * Obtiene los firmantes de un tipo de documento (TR_FIRMAS_TIPDOCS) vigentes en la fecha
     * indicada (la actual si es null), en su orden de firma.
     */
    public TrFirmanteTipoDocumento[] obtenerFirmantesTipoDocumento(TpoPK idTipoDoc, TpoDate fecha) throws TrException
    {
        String methodName = "obtenerFirmantesTipoDocumento(TpoPK, TpoDate)";
        comprobarRoles(ROL_TR_R_USUARIO);
        Timestamp vigencia = fechaOActual(fecha);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            StringBuffer query = new StringBuffer(SELECT_FIRMANTES.replaceFirst(" FROM ",
                    ", FT.L_EDITABLE, FT.T_ETIQUETA AS ETIQ_FIRMA, FT.N_ORDEN, TD.X_TIDO, TD.C_NOMBRE, TD.T_ETIQUETA FROM "));
            query.append("JOIN TR_FIRMAS_TIPDOCS FT ON FT.FIDE_X_FIDE = FD.X_FIDE ");
            query.append("JOIN TR_TIPOS_DOCUMENTOS TD ON TD.X_TIDO = FT.TIDO_X_TIDO ");
            query.append("WHERE FT.TIDO_X_TIDO = ? AND (FD.F_INI_VIG IS NULL OR FD.F_INI_VIG <= ?) ");
            query.append("AND (FD.F_FIN_VIG IS NULL OR FD.F_FIN_VIG >= ?) ORDER BY FT.N_ORDEN");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, idTipoDoc != null ? idTipoDoc.getPkVal() : null);
            pstmt.setTimestamp(2, vigencia);
            pstmt.setTimestamp(3, vigencia);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            ArrayList lista = new ArrayList();
            while (rs.next())
            {
                TrFirmanteTipoDocumento firmanteTipoDoc = new TrFirmanteTipoDocumento();
                firmanteTipoDoc.setFIRMANTE(leerFirmanteDefinido(rs));
                TrTipoDocumento tipoDoc = new TrTipoDocumento();
                tipoDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("X_TIDO")));
                tipoDoc.setNOMBRE(rs.getString("C_NOMBRE"));
                tipoDoc.setETIQUETA(rs.getString("T_ETIQUETA"));
                firmanteTipoDoc.setTIPODOC(tipoDoc);
                firmanteTipoDoc.setEDITABLE(rs.getString("L_EDITABLE"));
                firmanteTipoDoc.setETIQUETA(rs.getString("ETIQ_FIRMA"));
                firmanteTipoDoc.setORDEN(rs.getLong("N_ORDEN"));
                lista.add(firmanteTipoDoc);
            }
            rs.close();
            pstmt.close();
            return (TrFirmanteTipoDocumento[]) lista.toArray(new TrFirmanteTipoDocumento[lista.size()]);
        }
        catch (Exception ex)
        {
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
     * Obtiene las firmas de un documento de expediente (vacío si no tiene ninguna).
     */
    public TrFirmaDocumentoExpediente[] obtenerFirmasDocumento(TpoPK idDocExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            TrFirmaDocumentoExpediente[] firmas = new TrFirmaDocumentoDAO(conexion).obtenerFirmasDocumento(idDocExp, where, orderBy);
            return (firmas != null) ? firmas : new TrFirmaDocumentoExpediente[0];
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Obtiene los tipos de documento que admite Port@firmas.
     */
    public String[] obtenerTiposDocumentoPortafirmas() throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return crearComponentePFirma().valoresTiposDocumento();
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Revoca desde la fecha indicada (la actual si es null) la delegación (tipo "D") o sustitución
     * (tipo "S") vigente de un puesto de trabajo en otro, en general o, si se indica, para un tipo
     * de documento. Si no hay ninguna vigente se lanza -20126.
     */
    public void revocarDelegacionSustitucionFirmante(String idPtoTrab, TpoPK idUniOrg, String idPtoTrabSust, TpoPK idUniOrgSust, TpoDate fecha, String tipo, TpoPK idTipoDoc) throws TrException
    {
        String methodName = "revocarDelegacionSustitucionFirmante(...)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idPtoTrab : " + idPtoTrab + " idUniOrg : " + idUniOrg
                    + " idPtoTrabSust : " + idPtoTrabSust + " idUniOrgSust : " + idUniOrgSust + " tipo : " + tipo
                    + " idTipoDoc : " + idTipoDoc, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        if (idPtoTrab == null || idUniOrg == null || idPtoTrabSust == null || idUniOrgSust == null || tipo == null)
            throw gestionError(-20126L);
        Timestamp fin = fechaOActual(fecha);
        BigDecimal tipoDoc = (idTipoDoc != null) ? idTipoDoc.getPkVal() : null;
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            // Delegaciones o sustituciones vigentes del puesto en el otro.
            String vigentes = "SELECT D.X_FIDE FROM TR_FIRMANTES_DEFINIDOS D, TR_FIRMANTES_DEFINIDOS T "
                    + "WHERE D.FIDE_X_FIDE = T.X_FIDE AND T.PTUO_X_PUTR = ? AND T.PTUO_X_UORG = ? AND D.V_TIPO = ? "
                    + "AND D.PTUO_X_PUTR = ? AND D.PTUO_X_UORG = ? AND (D.F_FIN_VIG IS NULL OR D.F_FIN_VIG > ?)";
            StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_DELEGADOS SET F_FIN_VIG = ? ");
            query.append("WHERE (TIDO_X_TIDO = ? OR ? IS NULL) AND (F_FIN_VIG IS NULL OR F_FIN_VIG > ?) ");
            query.append("AND FIDE_X_FIDE IN (").append(vigentes).append(")");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            int i = 1;
            pstmt.setTimestamp(i++, fin);
            pstmt.setBigDecimal(i++, tipoDoc);
            pstmt.setBigDecimal(i++, tipoDoc);
            pstmt.setTimestamp(i++, fin);
            pstmt.setString(i++, idPtoTrab);
            pstmt.setBigDecimal(i++, idUniOrg.getPkVal());
            pstmt.setString(i++, tipo);
            pstmt.setString(i++, idPtoTrabSust);
            pstmt.setBigDecimal(i++, idUniOrgSust.getPkVal());
            pstmt.setTimestamp(i++, fin);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            int n = pstmt.executeUpdate();
            pstmt.close();
            if (tipoDoc == null)
            {
                // Sin tipo de documento se revoca la delegación o sustitución entera.
                query = new StringBuffer("UPDATE TR_FIRMANTES_DEFINIDOS SET F_FIN_VIG = ? WHERE X_FIDE IN (");
                query.append(vigentes).append(")");
                pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
                i = 1;
                pstmt.setTimestamp(i++, fin);
                pstmt.setString(i++, idPtoTrab);
                pstmt.setBigDecimal(i++, idUniOrg.getPkVal());
                pstmt.setString(i++, tipo);
                pstmt.setString(i++, idPtoTrabSust);
                pstmt.setBigDecimal(i++, idUniOrgSust.getPkVal());
                pstmt.setTimestamp(i++, fin);
                if (log.isInfoEnabled())
                    log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
                n += pstmt.executeUpdate();
                pstmt.close();
            }
            if (n == 0)
                throw gestionError(-20126L);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            devolverConexion();
        }
    }

    // ===== Área I: Interesados y notificaciones =====

    /**
     * Crea el componente de notificación: el del sistema establecido (GN_SISTEMAS.COMP_X_COMP_NOTI)
     * o, si el sistema no tiene ninguno, el componente NOTIFIC@DOR.
     */
    private TrNotificador crearComponenteNotificador() throws TrException
    {
        String comp = new TrComponenteDAO(conexion).obtenerComponenteNotifica(idSistema, null, null);
        return (comp != null) ? new TrNotificador(conexion, comp) : new TrNotificador(conexion);
    }

    /**
     * Construye el documento por interesado del modelo de datos (ralreria.bd.trapi.tpo), que es con
     * el que trabaja TrNotificador, a partir del del API: claves y NIF del interesado (leído de la
     * base de datos si no viene). Si falta alguna clave se lanza -20126.
     */
    private ralreria.bd.trapi.tpo.TrInteresadoDocumento aInteresadoDocumentoModelo(TrInteresadoDocumento docInte)
            throws TrException
    {
        if (docInte == null || docInte.getREFDOCEXP() == null || docInte.getRAZONINT() == null
                || docInte.getINTERESADOEXP() == null || docInte.getINTERESADOEXP().getINTERESADO() == null
                || docInte.getINTERESADOEXP().getRAZONINT() == null)
            throw gestionError(-20126L);
        TrInteresadoExpediente inteExp = docInte.getINTERESADOEXP();
        TpoPK idInte = inteExp.getINTERESADO().getREFINTERESADO();
        String nif = inteExp.getINTERESADO().getANAGRAMAFISCAL();
        if (nif == null)
        {
            TrInteresado[] interesados = new TrInteresadoDAO(conexion).obtenerInteresado(idInte, null, null);
            if (interesados == null || interesados.length == 0)
                throw gestionError(-20126L);
            nif = interesados[0].getANAGRAMAFISCAL();
        }
        ralreria.bd.trapi.tpo.TrInteresado interesado = new ralreria.bd.trapi.tpo.TrInteresado();
        interesado.setREFINTERESADO(idInte);
        interesado.setANAGRAMAFISCAL(nif);
        ralreria.bd.trapi.tpo.TrInteresadoExpediente inteExpModelo = new ralreria.bd.trapi.tpo.TrInteresadoExpediente();
        inteExpModelo.setREFEXPEDIENTE(inteExp.getREFEXPEDIENTE());
        inteExpModelo.setINTERESADO(interesado);
        inteExpModelo.setREFRAZONINT(inteExp.getRAZONINT().getREFRAZONINT());
        ralreria.bd.trapi.tpo.TrInteresadoDocumento modelo = new ralreria.bd.trapi.tpo.TrInteresadoDocumento();
        modelo.setREFDOCEXP(docInte.getREFDOCEXP());
        modelo.setINTERESADOEXP(inteExpModelo);
        modelo.setREFRAZONINT(docInte.getRAZONINT().getREFRAZONINT());
        modelo.setOBSERVACIONES(docInte.getOBSERVACIONES());
        return modelo;
    }

    /**
     * Comprueba que no faltan las claves de un interesado en un expediente; si falta alguna se lanza
     * -20126.
     */
    private void comprobarClavesInteresado(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt) throws TrException
    {
        if (idExpediente == null || idExpediente.getPkVal() == null || idInteresado == null
                || idInteresado.getPkVal() == null || idRazonInt == null || idRazonInt.getPkVal() == null)
            throw gestionError(-20126L);
    }

    /**
     * Elimina un interesado (y su dato de contacto si nadie más lo usa). Si el interesado está en
     * algún expediente, o tiene relaciones con otros y no se piden eliminar, no se elimina
     * (error del interesado referenciado).
     * 
     * @param elimRelaInt
     * <em>boolean</em> eliminar también las relaciones con otros interesados
     */
    public void eliminarInteresado(TpoPK idInteresado, boolean elimRelaInt) throws TrException
    {
        String methodName = "eliminarInteresado(TpoPK, boolean)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idInteresado : " + idInteresado + " elimRelaInt : " + elimRelaInt, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarInteresado(idInteresado);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            String ciwa = new TrInteresadoDAO(conexion).obtenerInteresado(idInteresado, null, null)[0].getCIWA();
            new TrInteresadoDAO(conexion).eliminarInteresado(idInteresado, elimRelaInt);
            // El interesado que tenía CIWA se da de baja en el bus
            TrBus bus = (ciwa != null) ? crearComponenteBus(null) : null;
            if (bus != null)
                bus.informarBorradoInteresado(ciwa);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Quita un interesado de un documento de expediente. Si el interesado tiene notificaciones del
     * documento, sólo se quita si se pide eliminarlas (si no, error del interesado referenciado).
     * 
     * @param idRazonIntDocu
     * <em>TpoPK</em> razón de interés en el documento (null para todas)
     * @param elimNotif
     * <em>boolean</em> eliminar también sus notificaciones
     */
    public void eliminarInteresadoDocumento(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idRazonIntDocu, TpoPK idDocExp, boolean elimNotif) throws TrException
    {
        String methodName = "eliminarInteresadoDocumento(TpoPK, TpoPK, TpoPK, TpoPK, TpoPK, boolean)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " idInteresado : " + idInteresado
                    + " idRazonInt : " + idRazonInt + " idRazonIntDocu : " + idRazonIntDocu + " idDocExp : " + idDocExp, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarClavesInteresado(idExpediente, idInteresado, idRazonInt);
        comprobarExpediente(idExpediente, "N");
        comprobarDocExp(idDocExp, "N");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrInteresadoDocumentoDAO inteDocDAO = new TrInteresadoDocumentoDAO(conexion);
            if (inteDocDAO.obtenerInteresadoDocumento(idDocExp, idExpediente, idInteresado, idRazonInt, idRazonIntDocu, null, null).length == 0)
                throw gestionError(-20126L);
            TrNotificacionInteresadoDAO notifDAO = new TrNotificacionInteresadoDAO(conexion);
            if (notifDAO.obtenerNotificacionInteresado(idDocExp, idExpediente, idInteresado, idRazonInt, idRazonIntDocu, null, null).length > 0)
            {
                if (!elimNotif)
                    throw gestionError(-20101L);
                notifDAO.eliminarNotificacionInteresado(idDocExp, idExpediente, idInteresado, idRazonInt, idRazonIntDocu);
            }
            inteDocDAO.eliminarInteresadoDocumento(idDocExp, idExpediente, idInteresado, idRazonInt, idRazonIntDocu, true);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Quita un interesado de un expediente (y el dato de contacto de esa relación si nadie más lo
     * usa). Si el interesado está en documentos del expediente, sólo se quita si se pide quitarlo
     * también de ellos y ninguno está notificado (si no, error del interesado referenciado).
     * 
     * @param elimInteDocu
     * <em>boolean</em> quitar también al interesado de los documentos del expediente
     */
    public void eliminarInteresadoExpediente(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, boolean elimInteDocu) throws TrException
    {
        String methodName = "eliminarInteresadoExpediente(TpoPK, TpoPK, TpoPK, boolean)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " idInteresado : " + idInteresado
                    + " idRazonInt : " + idRazonInt + " elimInteDocu : " + elimInteDocu, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarClavesInteresado(idExpediente, idInteresado, idRazonInt);
        comprobarExpediente(idExpediente, "N");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrInteresadoExpedienteDAO inteExpDAO = new TrInteresadoExpedienteDAO(conexion);
            if (!inteExpDAO.existeInteresadoExpediente(idExpediente, idInteresado, idRazonInt, false))
                throw gestionError(-20126L);
            TrInteresadoDocumentoDAO inteDocDAO = new TrInteresadoDocumentoDAO(conexion);
            if (inteDocDAO.existeInteresadoDocumento(idExpediente, idInteresado, idRazonInt, false))
            {
                if (!elimInteDocu || new TrNotificacionInteresadoDAO(conexion).obtenerNotificacionInteresado(null,
                        idExpediente, idInteresado, idRazonInt, null, null, null).length > 0)
                    throw gestionError(-20101L);
                inteDocDAO.eliminarInteresadoDocumento(idExpediente, idInteresado, idRazonInt, false);
            }
            TpoPK idDatoCont = inteExpDAO.obtenerDatoContactoIntExp(idExpediente, idInteresado, idRazonInt, false);
            inteExpDAO.eliminarInteresadoExpediente(idExpediente, idInteresado, idRazonInt);
            if (idDatoCont != null && idDatoCont.getPkVal() != null)
                new TrDatosContactoDAO(conexion).eliminarDatosContactoSinUso(idDatoCont);
            // Procedimiento informable y expediente ya informado: se informa al bus la baja
            TrBus bus = crearComponenteBus(idExpediente);
            if (bus != null && new TrExpedienteDAO(conexion).estaInformado(idExpediente))
                bus.informarBorradoInteresadoExpediente(idExpediente, idInteresado, idRazonInt);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Elimina la notificación de un documento a un interesado; si no existe se lanza -20126.
     */
    public void eliminarNotificacionInteresado(TpoPK idDocExp, TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idRazonIntDocu) throws TrException
    {
        String methodName = "eliminarNotificacionInteresado(TpoPK, TpoPK, TpoPK, TpoPK, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idDocExp : " + idDocExp + " idExpediente : " + idExpediente
                    + " idInteresado : " + idInteresado, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarClavesInteresado(idExpediente, idInteresado, idRazonInt);
        if (idDocExp == null || idRazonIntDocu == null)
            throw gestionError(-20126L);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            if (new TrNotificacionInteresadoDAO(conexion).eliminarNotificacionInteresado(idDocExp, idExpediente,
                    idInteresado, idRazonInt, idRazonIntDocu) == 0)
                throw gestionError(-20126L);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Elimina la relación entre dos interesados; si no existe se lanza -20126.
     * 
     * @param idInteFin
     * <em>TpoPK</em> interesado final (null para todos)
     * @param idTipoCont
     * <em>TpoPK</em> tipo de contacto (null para todos)
     */
    public void eliminarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont) throws TrException
    {
        String methodName = "eliminarRelacionInteresado(TpoPK, TpoPK, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idInteIni : " + idInteIni + " idInteFin : " + idInteFin
                    + " idTipoCont : " + idTipoCont, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarInteresado(idInteIni);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            if (new TrRelacionInteresadoDAO(conexion).eliminarRelacionInteresado(idInteIni, idInteFin, idTipoCont) == 0)
                throw gestionError(-20126L);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Da de alta un interesado con su dato de contacto por defecto.
     * 
     * @param datosContactoDefecto
     * <em>TrDatosContacto</em> dato de contacto por defecto (puede ser null)
     * @return
     * <em>TpoPK</em> identificador del interesado
     */
    public TpoPK insertarInteresado(TrInteresado interesado, TrDatosContacto datosContactoDefecto) throws TrException
    {
        String methodName = "insertarInteresado(TrInteresado, TrDatosContacto)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " interesado : " + interesado, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        if (interesado == null)
            throw gestionError(-20126L);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            if (datosContactoDefecto != null)
                interesado.setREFDATOCONT(new TrDatosContactoDAO(conexion).insertarDatosContacto(datosContactoDefecto));
            TpoPK idInteresado = new TrInteresadoDAO(conexion).insertarInteresado(interesado);
            if (autoCommit)
                conn.commit();
            return idInteresado;
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Añade un interesado, que debe estar en el expediente con la razón de interés indicada, a un
     * documento del expediente con una razón de interés en el documento. Si algún dato no es
     * correcto o ya está en el documento con esa razón se lanza -20126.
     */
    public void insertarInteresadoDocumento(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idRazonIntDocu, TpoPK idDocExp, String observaciones) throws TrException
    {
        String methodName = "insertarInteresadoDocumento(TpoPK, TpoPK, TpoPK, TpoPK, TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " idInteresado : " + idInteresado
                    + " idRazonInt : " + idRazonInt + " idRazonIntDocu : " + idRazonIntDocu + " idDocExp : " + idDocExp, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarClavesInteresado(idExpediente, idInteresado, idRazonInt);
        if (idRazonIntDocu == null || idRazonIntDocu.getPkVal() == null)
            throw gestionError(-20126L);
        comprobarExpediente(idExpediente, "N");
        comprobarDocExp(idDocExp, "N");
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrInteresadoDocumentoDAO inteDocDAO = new TrInteresadoDocumentoDAO(conexion);
            if (!new TrInteresadoExpedienteDAO(conexion).existeInteresadoExpediente(idExpediente, idInteresado, idRazonInt, false)
                    || !new TrRazonInteresDAO(conexion).existeRazonInteres(idRazonIntDocu)
                    || inteDocDAO.existeInteresadoDocumento(idExpediente, idInteresado, idRazonInt, idDocExp, idRazonIntDocu))
                throw gestionError(-20126L);
            // El documento tiene que ser del expediente.
            StringBuffer query = new StringBuffer("SELECT X_DOEX FROM TR_DOCUMENTOS_EXPEDIENTES WHERE X_DOEX = ? AND EXPE_X_EXPE = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            pstmt.setBigDecimal(2, idExpediente.getPkVal());
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            boolean delExpediente = rs.next();
            rs.close();
            pstmt.close();
            if (!delExpediente)
                throw gestionError(-20126L);

            TrInteresadoDocumento inteDoc = new TrInteresadoDocumento();
            inteDoc.setREFDOCEXP(idDocExp);
            inteDoc.setREFEXPEDIENTE(idExpediente);
            inteDoc.setREFINTERESADO(idInteresado);
            inteDoc.setREFRAZONINTEXP(idRazonInt);
            inteDoc.setREFRAZONINT(idRazonIntDocu);
            inteDoc.setOBSERVACIONES(observaciones);
            inteDocDAO.insertarInteresadoDocumento(inteDoc);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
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
     * Añade un interesado a un expediente con una razón de interés. Si el interesado no tiene
     * identificador se da de alta. El dato de contacto de la relación es el indicado (se da de alta
     * si no existe) o, si es null, el dato por defecto del interesado. Si algún dato no es correcto
     * o el interesado ya está en el expediente con esa razón se lanza -20126.
     */
    public void insertarInteresadoExpediente(TpoPK idExpediente, TpoPK idRazonInt, TrInteresado interesado, TrDatosContacto datosContacto, String observaciones) throws TrException
    {
        String methodName = "insertarInteresadoExpediente(TpoPK, TpoPK, TrInteresado, TrDatosContacto, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " idRazonInt : " + idRazonInt
                    + " interesado : " + interesado, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        if (interesado == null || idRazonInt == null || idRazonInt.getPkVal() == null)
            throw gestionError(-20126L);
        comprobarExpediente(idExpediente, "N");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            if (!new TrRazonInteresDAO(conexion).existeRazonInteres(idRazonInt))
                throw gestionError(-20126L);
            TrInteresadoDAO inteDAO = new TrInteresadoDAO(conexion);
            TpoPK idInteresado = interesado.getREFINTERESADO();
            if (idInteresado == null || idInteresado.getPkVal() == null)
                idInteresado = inteDAO.insertarInteresado(interesado);
            else if (!inteDAO.existeInteresado(idInteresado, null))
                throw gestionError(-20126L);
            TrInteresadoExpedienteDAO inteExpDAO = new TrInteresadoExpedienteDAO(conexion);
            if (inteExpDAO.existeInteresadoExpediente(idExpediente, idInteresado, idRazonInt, false))
                throw gestionError(-20126L);

            TpoPK idDatoCont;
            TrDatosContactoDAO datContDAO = new TrDatosContactoDAO(conexion);
            if (datosContacto == null)
                idDatoCont = inteDAO.obtenerDatoContactoInteresado(idInteresado);
            else if (datosContacto.getREFDATOCONT() != null && datosContacto.getREFDATOCONT().getPkVal() != null
                    && datContDAO.existeDatoContacto(datosContacto.getREFDATOCONT()))
                idDatoCont = datosContacto.getREFDATOCONT();
            else
                idDatoCont = datContDAO.insertarDatosContacto(datosContacto);

            TrInteresadoExpediente inteExp = new TrInteresadoExpediente();
            inteExp.setREFEXPEDIENTE(idExpediente);
            inteExp.setREFINTERESADO(idInteresado);
            inteExp.setREFRAZONINT(idRazonInt);
            inteExp.setREFDATOCONT(idDatoCont != null ? idDatoCont : new TpoPK());
            inteExp.setOBSERVACIONES(observaciones);
            inteExpDAO.insertarInteresadoExpediente(inteExp);
            // Procedimiento informable: se informa al bus el interesado (se guarda su CIWA) y el expediente
            TrBus bus = crearComponenteBus(idExpediente);
            if (bus != null)
            {
                bus.informarInteresado(idInteresado);
                bus.informarExpediente(idExpediente);
            }
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Registra la notificación de un documento a un interesado del documento; si el interesado no
     * está en el documento se lanza -20126.
     */
    public void insertarNotificacionInteresado(TrNotificacionInteresado notificacionInte) throws TrException
    {
        String methodName = "insertarNotificacionInteresado(TrNotificacionInteresado)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " notificacionInte : " + notificacionInte, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        if (notificacionInte == null)
            throw gestionError(-20126L);
        comprobarClavesInteresado(notificacionInte.getREFEXPEDIENTE(), notificacionInte.getREFINTERESADO(), notificacionInte.getREFRAZONINTEXP());
        if (notificacionInte.getREFDOCEXP() == null || notificacionInte.getREFRAZONINTDOCU() == null)
            throw gestionError(-20126L);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            if (!new TrInteresadoDocumentoDAO(conexion).existeInteresadoDocumento(notificacionInte.getREFEXPEDIENTE(),
                    notificacionInte.getREFINTERESADO(), notificacionInte.getREFRAZONINTEXP(),
                    notificacionInte.getREFDOCEXP(), notificacionInte.getREFRAZONINTDOCU()))
                throw gestionError(-20126L);
            new TrNotificacionInteresadoDAO(conexion).insertarNotificacionInteresado(notificacionInte);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Relaciona dos interesados con un tipo de contacto; si algún dato no es correcto o la relación
     * ya existe se lanza -20126.
     */
    public void insertarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont) throws TrException
    {
        String methodName = "insertarRelacionInteresado(TpoPK, TpoPK, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idInteIni : " + idInteIni + " idInteFin : " + idInteFin
                    + " idTipoCont : " + idTipoCont, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarInteresado(idInteIni);
        comprobarInteresado(idInteFin);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrRelacionInteresadoDAO relaDAO = new TrRelacionInteresadoDAO(conexion);
            if (idTipoCont == null || idInteIni.equals(idInteFin) || !new TrTipoContactoDAO(conexion).existeTipoContacto(idTipoCont)
                    || relaDAO.existeRelacionInteresado(idInteIni, idInteFin, idTipoCont, false))
                throw gestionError(-20126L);
            relaDAO.insertarRelacionInteresado(idInteIni, idInteFin, idTipoCont);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Modifica un interesado. Si se indica dato de contacto por defecto, se modifica el que ya
     * tiene (si no lo comparte con nadie más) o se da de alta uno nuevo; el anterior se elimina si
     * queda sin uso.
     */
    public void modificarInteresado(TrInteresado interesado, TrDatosContacto datosContactoDefecto) throws TrException
    {
        String methodName = "modificarInteresado(TrInteresado, TrDatosContacto)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " interesado : " + interesado, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        if (interesado == null)
            throw gestionError(-20126L);
        TpoPK idInteresado = interesado.getREFINTERESADO();
        comprobarInteresado(idInteresado);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrInteresadoDAO inteDAO = new TrInteresadoDAO(conexion);
            TrDatosContactoDAO datContDAO = new TrDatosContactoDAO(conexion);
            TpoPK idDatoAnterior = inteDAO.obtenerDatoContactoInteresado(idInteresado);
            if (datosContactoDefecto != null)
            {
                TpoPK idDatoCont = datosContactoDefecto.getREFDATOCONT();
                if (idDatoCont != null && idDatoCont.getPkVal() != null && datContDAO.existeDatoContacto(idDatoCont)
                        && !datContDAO.estaRelacionadoOtrosInteresados(idDatoCont, idInteresado))
                    datContDAO.modificarDatosContacto(datosContactoDefecto);
                else
                    idDatoCont = datContDAO.insertarDatosContacto(datosContactoDefecto);
                interesado.setREFDATOCONT(idDatoCont);
            }
            else if (interesado.getREFDATOCONT() == null)
                interesado.setREFDATOCONT(idDatoAnterior);
            inteDAO.modificarInteresado(interesado);
            if (idDatoAnterior != null && idDatoAnterior.getPkVal() != null && !idDatoAnterior.equals(interesado.getREFDATOCONT()))
                datContDAO.eliminarDatosContactoSinUso(idDatoAnterior);
            // El interesado que tiene CIWA se comunica modificado al bus
            TrBus bus = (inteDAO.obtenerInteresado(idInteresado, null, null)[0].getCIWA() != null) ? crearComponenteBus(null) : null;
            if (bus != null)
                bus.informarModificacionInteresado(idInteresado);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Modifica las observaciones y, si se indica, la razón de interés de un interesado en un
     * documento. La razón no se cambia si el interesado tiene notificaciones del documento (error
     * del interesado referenciado); si algún dato no es correcto se lanza -20126.
     */
    public void modificarInteresadoDocumento(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idRazonIntDocu, TpoPK idDocExp, TpoPK idRazonIntDocuNueva, String observaciones) throws TrException
    {
        String methodName = "modificarInteresadoDocumento(TpoPK, TpoPK, TpoPK, TpoPK, TpoPK, TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " idInteresado : " + idInteresado
                    + " idDocExp : " + idDocExp + " idRazonIntDocuNueva : " + idRazonIntDocuNueva, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarClavesInteresado(idExpediente, idInteresado, idRazonInt);
        if (idDocExp == null || idRazonIntDocu == null)
            throw gestionError(-20126L);
        comprobarExpediente(idExpediente, "N");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrInteresadoDocumentoDAO inteDocDAO = new TrInteresadoDocumentoDAO(conexion);
            if (!inteDocDAO.existeInteresadoDocumento(idExpediente, idInteresado, idRazonInt, idDocExp, idRazonIntDocu))
                throw gestionError(-20126L);
            boolean cambiaRazon = idRazonIntDocuNueva != null && !idRazonIntDocuNueva.equals(idRazonIntDocu);
            if (cambiaRazon)
            {
                if (!new TrRazonInteresDAO(conexion).existeRazonInteres(idRazonIntDocuNueva)
                        || inteDocDAO.existeInteresadoDocumento(idExpediente, idInteresado, idRazonInt, idDocExp, idRazonIntDocuNueva))
                    throw gestionError(-20126L);
                if (new TrNotificacionInteresadoDAO(conexion).obtenerNotificacionInteresado(idDocExp, idExpediente,
                        idInteresado, idRazonInt, idRazonIntDocu, null, null).length > 0)
                    throw gestionError(-20101L);
            }
            TrInteresadoDocumento inteDoc = new TrInteresadoDocumento();
            inteDoc.setREFDOCEXP(idDocExp);
            inteDoc.setREFEXPEDIENTE(idExpediente);
            inteDoc.setREFINTERESADO(idInteresado);
            inteDoc.setREFRAZONINTEXP(idRazonInt);
            inteDoc.setREFRAZONINT(idRazonIntDocu);
            inteDoc.setOBSERVACIONES(observaciones);
            inteDocDAO.modificarInteresadoDocumento(inteDoc, cambiaRazon ? idRazonIntDocuNueva : null);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Modifica el dato de contacto, las observaciones y, si se indica, la razón de interés de un
     * interesado en un expediente. El dato de contacto indicado modifica el de la relación (si no
     * lo comparte con nadie más) o se da de alta; el anterior se elimina si queda sin uso. La razón
     * no se cambia si el interesado está en documentos del expediente con la razón actual (error
     * del interesado referenciado); si algún dato no es correcto se lanza -20126.
     */
    public void modificarInteresadoExpediente(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TrDatosContacto datosContacto, TpoPK idRazonIntNueva, String observaciones) throws TrException
    {
        String methodName = "modificarInteresadoExpediente(TpoPK, TpoPK, TpoPK, TrDatosContacto, TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " idInteresado : " + idInteresado
                    + " idRazonInt : " + idRazonInt + " idRazonIntNueva : " + idRazonIntNueva, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarClavesInteresado(idExpediente, idInteresado, idRazonInt);
        comprobarExpediente(idExpediente, "N");
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrInteresadoExpedienteDAO inteExpDAO = new TrInteresadoExpedienteDAO(conexion);
            if (!inteExpDAO.existeInteresadoExpediente(idExpediente, idInteresado, idRazonInt, false))
                throw gestionError(-20126L);
            boolean cambiaRazon = idRazonIntNueva != null && !idRazonIntNueva.equals(idRazonInt);
            if (cambiaRazon)
            {
                if (!new TrRazonInteresDAO(conexion).existeRazonInteres(idRazonIntNueva)
                        || inteExpDAO.existeInteresadoExpediente(idExpediente, idInteresado, idRazonIntNueva, false))
                    throw gestionError(-20126L);
                if (new TrInteresadoDocumentoDAO(conexion).existeInteresadoDocumento(idExpediente, idInteresado, idRazonInt, false))
                    throw gestionError(-20101L);
            }
            TrDatosContactoDAO datContDAO = new TrDatosContactoDAO(conexion);
            TpoPK idDatoAnterior = inteExpDAO.obtenerDatoContactoIntExp(idExpediente, idInteresado, idRazonInt, false);
            TpoPK idDatoCont = idDatoAnterior;
            if (datosContacto != null)
            {
                idDatoCont = datosContacto.getREFDATOCONT();
                if (idDatoCont != null && idDatoCont.getPkVal() != null && datContDAO.existeDatoContacto(idDatoCont)
                        && !datContDAO.estaRelacionadoOtrosInteresados(idDatoCont, idInteresado, idExpediente, idRazonInt))
                    datContDAO.modificarDatosContacto(datosContacto);
                else
                    idDatoCont = datContDAO.insertarDatosContacto(datosContacto);
            }
            TrInteresadoExpediente inteExp = new TrInteresadoExpediente();
            inteExp.setREFEXPEDIENTE(idExpediente);
            inteExp.setREFINTERESADO(idInteresado);
            inteExp.setREFRAZONINT(idRazonInt);
            inteExp.setREFDATOCONT(idDatoCont != null ? idDatoCont : new TpoPK());
            inteExp.setOBSERVACIONES(observaciones);
            if (cambiaRazon)
                inteExpDAO.modificarInteresadoExpediente(inteExp, idRazonIntNueva);
            else
                inteExpDAO.modificarInteresadoExpediente(inteExp);
            if (idDatoAnterior != null && idDatoAnterior.getPkVal() != null && !idDatoAnterior.equals(idDatoCont))
                datContDAO.eliminarDatosContactoSinUso(idDatoAnterior);
            // Procedimiento informable: se informa al bus el cambio, con la razón anterior
            TrBus bus = crearComponenteBus(idExpediente);
            if (bus != null)
                bus.informarModificacionInteresadoExpediente(idExpediente, idInteresado, idRazonInt);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Modifica los datos de la notificación de un documento a un interesado; si no existe se lanza
     * -20126.
     */
    public void modificarNotificacionInteresado(TrNotificacionInteresado notificacionInte) throws TrException
    {
        String methodName = "modificarNotificacionInteresado(TrNotificacionInteresado)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " notificacionInte : " + notificacionInte, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        if (notificacionInte == null)
            throw gestionError(-20126L);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            if (new TrNotificacionInteresadoDAO(conexion).modificarNotificacionInteresado(notificacionInte) == 0)
                throw gestionError(-20126L);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Cambia el interesado final y el tipo de contacto de una relación entre interesados; si algún
     * dato no es correcto o la relación no existe se lanza -20126.
     */
    public void modificarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont, TpoPK idInteFinNuevo, TpoPK idTipoContNuevo) throws TrException
    {
        String methodName = "modificarRelacionInteresado(TpoPK, TpoPK, TpoPK, TpoPK, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idInteIni : " + idInteIni + " idInteFin : " + idInteFin
                    + " idTipoCont : " + idTipoCont + " idInteFinNuevo : " + idInteFinNuevo + " idTipoContNuevo : " + idTipoContNuevo, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarInteresado(idInteIni);
        comprobarInteresado(idInteFinNuevo);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrRelacionInteresadoDAO relaDAO = new TrRelacionInteresadoDAO(conexion);
            if (idTipoContNuevo == null || idInteFin == null || idTipoCont == null || idInteIni.equals(idInteFinNuevo)
                    || !new TrTipoContactoDAO(conexion).existeTipoContacto(idTipoContNuevo)
                    || relaDAO.modificarRelacionInteresado(idInteIni, idInteFin, idTipoCont, idInteFinNuevo, idTipoContNuevo) == 0)
                throw gestionError(-20126L);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Notifica documentos a sus interesados a través del servicio de notificación
     * (TrNotificador): todos los documentos por interesado deben ser del mismo expediente y
     * formar el producto de sus documentos y sus interesados. Cada par cuyo interesado está
     * suscrito al servicio queda registrado como notificación pendiente de acuse. El contenido de los documentos guardados en el archivo se
     * toma de él.
     */
    public void notificaDocumentosInteresados(TrInteresadoDocumento[] documentosInteresados, String asunto, String texto) throws TrException
    {
        String methodName = "notificaDocumentosInteresados(TrInteresadoDocumento[], String, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " asunto : " + asunto, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        if (documentosInteresados == null || documentosInteresados.length == 0)
            throw gestionError(-20126L);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            TrInteresadoDocumentoDAO inteDocDAO = new TrInteresadoDocumentoDAO(conexion);
            TrDocumentoExpedienteDAO docDAO = new TrDocumentoExpedienteDAO(conexion);
            ralreria.bd.trapi.tpo.TrInteresadoDocumento[] modelo = new ralreria.bd.trapi.tpo.TrInteresadoDocumento[documentosInteresados.length];
            TpoPK docArchivo = null;
            for (int i = 0; i < modelo.length; i++)
            {
                modelo[i] = aInteresadoDocumentoModelo(documentosInteresados[i]);
                ralreria.bd.trapi.tpo.TrInteresadoExpediente inteExp = modelo[i].getINTERESADOEXP();
                if (!inteDocDAO.existeInteresadoDocumento(inteExp.getREFEXPEDIENTE(), inteExp.getINTERESADO().getREFINTERESADO(),
                        inteExp.getRAZONINT().getREFRAZONINT(), modelo[i].getREFDOCEXP(), modelo[i].getRAZONINT().getREFRAZONINT()))
                    throw gestionError(-20126L);
                if (docArchivo == null && docDAO.obtenerRefWardaAnx(modelo[i].getREFDOCEXP()) != null)
                    docArchivo = modelo[i].getREFDOCEXP();
            }
            TrNotificador notificador = crearComponenteNotificador();
            if (docArchivo != null)
                notificador.setClienteWarda(crearClienteArchivo(docDAO.obtenerIdComponenteWarda(docArchivo)));
            notificador.notificaDocumentosInteresados(modelo, asunto, texto);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Obtiene los datos de contacto de un interesado (el de por defecto y los de sus expedientes).
     */
    public TrDatosContacto[] obtenerDatosContactoInteresado(TpoPK idInteresado, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarInteresado(idInteresado);
        try
        {
            obtenerConexion();
            return new TrDatosContactoDAO(conexion).obtenerDatosContactoInteresado(idInteresado, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Obtiene los interesados (TR_INTERESADOS).
     */
    public TrInteresado[] obtenerInteresados(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrInteresadoDAO(conexion).obtenerInteresado(null, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Obtiene los interesados de documentos de expediente; una clave null no filtra.
     */
    public TrInteresadoDocumento[] obtenerInteresadosDocumento(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idRazonIntDocu, TpoPK idDocExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrInteresadoDocumentoDAO(conexion).obtenerInteresadoDocumento(idDocExp, idExpediente, idInteresado,
                    idRazonInt, idRazonIntDocu, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Obtiene los interesados de expedientes; una clave null no filtra.
     */
    public TrInteresadoExpediente[] obtenerInteresadosExpediente(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrInteresadoExpedienteDAO(conexion).obtenerInteresadoExpediente(idExpediente, idInteresado, idRazonInt, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Obtiene las notificaciones de documentos a interesados; una clave null no filtra.
     */
    public TrNotificacionInteresado[] obtenerNotificacionesInteresado(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idDocExp, TpoPK idRazonIntDocu, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            return new TrNotificacionInteresadoDAO(conexion).obtenerNotificacionInteresado(idDocExp, idExpediente,
                    idInteresado, idRazonInt, idRazonIntDocu, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Obtiene las relaciones de un interesado con otros.
     */
    public TrRelacionInteresado[] obtenerRelacionesInteresado(TpoPK idInteresado, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        comprobarRoles(ROL_TR_R_USUARIO);
        comprobarInteresado(idInteresado);
        try
        {
            obtenerConexion();
            return new TrRelacionInteresadoDAO(conexion).obtenerRelacionesInteresado(idInteresado, where, orderBy);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Revisa en el servicio de notificación todas las notificaciones pendientes de acuse.
     */
    public void revisaNotificacionesPendientes() throws TrException
    {
        revisaNotificacionesPendientes(null, null, null);
    }
    /**
     * Revisa en el servicio de notificación las notificaciones pendientes de acuse del expediente,
     * documento o interesado indicados (una clave null no filtra): de las leídas guarda la fecha de
     * acuse y de las rechazadas el motivo. Si no hay ninguna pendiente el componente lanza -20402.
     */
    public void revisaNotificacionesPendientes(TpoPK idExpediente, TpoPK idDocExp, TpoPK idInteresado) throws TrException
    {
        String methodName = "revisaNotificacionesPendientes(TpoPK, TpoPK, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idExpediente : " + idExpediente + " idDocExp : " + idDocExp
                    + " idInteresado : " + idInteresado, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        Connection conn = null;
        Savepoint salvado = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            crearComponenteNotificador().revisaNotificacionesPendientes(idExpediente, idDocExp, idInteresado);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            devolverConexion();
        }
    }

    // ===== Área M: Mensajes y avisos =====

    /**
     * Crea el componente de avisos: el del sistema establecido (GN_SISTEMAS.COMP_X_COMP_AVI) o, si
     * el sistema no tiene ninguno, el componente @VISADOR.
     */
    private TrAvisador crearComponenteAvisador() throws TrException
    {
        String comp = new TrComponenteDAO(conexion).obtenerComponenteAvisador(idSistema, null, null);
        return (comp != null) ? new TrAvisador(conexion, comp) : new TrAvisador(conexion);
    }

    /**
     * Obtiene los mensajes (TR_SIM) enviados o recibidos por el usuario de la sesión, con los
     * nombres del emisor y del receptor y los datos de su expediente. Los campos de filtro son los
     * de TrMensaje (el expediente con el alias EXP).
     * 
     * @param columnaUsuario
     * <em>String</em> columna de TR_SIM con el usuario de la sesión (emisor o receptor)
     */
    private TrMensaje[] obtenerMensajesSesion(String columnaUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        String methodName = "obtenerMensajesSesion(String, ClausulaWhere, ClausulaOrderBy)";
        comprobarRoles(ROL_TR_R_USUARIO);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = obtenerConexion();
            ArrayList listaParametros = new ArrayList();
            String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            StringBuffer query = new StringBuffer("SELECT TR_SIM.X_SIM, TR_SIM.T_MENSAJE, TR_SIM.L_LEIDO, TR_SIM.F_MENSAJE, ");
            query.append("TR_SIM.V_PRIORIDAD, TR_SIM.USUA_C_USU_ENV, TR_SIM.USUA_C_USU_REC, TR_SIM.EXPE_X_EXPE, ");
            query.append("TRIM(COALESCE(UE.T_NOMBRE, '') || ' ' || COALESCE(UE.T_APELLIDO1, '') || ' ' || COALESCE(UE.T_APELLIDO2, '')) AS NOMBRE_USU_ENV, ");
            query.append("TRIM(COALESCE(UR.T_NOMBRE, '') || ' ' || COALESCE(UR.T_APELLIDO1, '') || ' ' || COALESCE(UR.T_APELLIDO2, '')) AS NOMBRE_USU_REC, ");
            query.append("EXP.T_NUM_EXP, EXP.T_TITULO_EXP, EXP.T_OBSERVACIONES, EXP.L_INFORMADO, EXP.USUA_C_USUARIO, ");
            query.append("EXP.T_URL_WANDA, EXP.F_ARCHIVO, EXP.COMP_X_COMP, ");
            query.append("CASE WHEN EXP.B_OTROS_DATOS IS NULL THEN 'N' ELSE 'S' END AS OTROS ");
            query.append("FROM TR_SIM LEFT OUTER JOIN GN_USUARIOS UE ON UE.C_USUARIO = TR_SIM.USUA_C_USU_ENV ");
            query.append("LEFT OUTER JOIN GN_USUARIOS UR ON UR.C_USUARIO = TR_SIM.USUA_C_USU_REC ");
            query.append("LEFT OUTER JOIN TR_EXPEDIENTES EXP ON EXP.X_EXPE = TR_SIM.EXPE_X_EXPE ");
            query.append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            query.append("TR_SIM.").append(columnaUsuario).append(" = ? ");
            query.append(GeneradorOrderBy.generarOrderBy(orderBy));
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            int indice = GeneradorWhere.establecerParametrosWhere(pstmt, 1, listaParametros);
            pstmt.setString(indice, strUsuario);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            ArrayList lista = new ArrayList();
            while (rs.next())
            {
                TrMensaje mensaje = new TrMensaje();
                mensaje.setREFMENSAJE(new TpoPK(rs.getBigDecimal("X_SIM")));
                mensaje.setTEXTOMENSAJE(rs.getString("T_MENSAJE"));
                mensaje.setLEIDO(rs.getString("L_LEIDO"));
                mensaje.setFECHA(rs.getTimestamp("F_MENSAJE"));
                mensaje.setPRIORIDAD(rs.getString("V_PRIORIDAD"));
                mensaje.setUSUARIOENV(rs.getString("USUA_C_USU_ENV"));
                mensaje.setUSUARIOREC(rs.getString("USUA_C_USU_REC"));
                mensaje.setNOMBREUSUENV(rs.getString("NOMBRE_USU_ENV"));
                mensaje.setNOMBREUSUREC(rs.getString("NOMBRE_USU_REC"));
                BigDecimal idExp = rs.getBigDecimal("EXPE_X_EXPE");
                if (idExp != null)
                {
                    TrExpediente expediente = new TrExpediente();
                    expediente.setREFEXP(new TpoPK(idExp));
                    expediente.setNUMEXP(rs.getString("T_NUM_EXP"));
                    expediente.setTITULOEXP(rs.getString("T_TITULO_EXP"));
                    expediente.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                    expediente.setINFORMADO(rs.getString("L_INFORMADO"));
                    expediente.setPROPIETARIO(rs.getString("USUA_C_USUARIO"));
                    expediente.setURLWANDA(rs.getString("T_URL_WANDA"));
                    expediente.setFECHAARCHIVO(rs.getTimestamp("F_ARCHIVO"));
                    BigDecimal comp = rs.getBigDecimal("COMP_X_COMP");
                    if (comp != null)
                        expediente.setREFCOMPONENTE(new TpoPK(comp));
                    expediente.setOTROSDATOS(rs.getString("OTROS"));
                    mensaje.setEXPEDIENTE(expediente);
                }
                lista.add(mensaje);
            }
            rs.close();
            pstmt.close();
            return (TrMensaje[]) lista.toArray(new TrMensaje[lista.size()]);
        }
        catch (Exception ex)
        {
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
     * Envía un aviso a usuarios, grupos o direcciones de correo a través del servicio de avisos
     * (TrAvisador). El asunto y el texto son obligatorios (-20406); sin destinatarios no se envía
     * nada.
     * 
     * @param periodicidad
     * <em>int</em> periodicidad del aviso
     * @param repeticiones
     * <em>int</em> número de repeticiones
     */
    public void crearAviso(String asunto, String texto, String prioridad, int periodicidad, int repeticiones, String[] usuariosDestino, String[] gruposDestino, String[] emailsDestino) throws TrException
    {
        String methodName = "crearAviso(String, String, String, int, int, String[], String[], String[])";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " asunto : " + asunto, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        try
        {
            obtenerConexion();
            crearComponenteAvisador().crearAviso(asunto, texto, prioridad, periodicidad, repeticiones, usuariosDestino,
                    gruposDestino, emailsDestino);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Envía un mensaje del usuario de la sesión a otro usuario (ver la versión con perfil y fecha).
     */
    public void crearMensaje(String texto, String prioridad, String usuarioDestino, TpoPK idExpediente) throws TrException
    {
        crearMensaje(texto, prioridad, usuarioDestino, null, null, idExpediente);
    }
    /**
     * Envía un mensaje (TR_SIM) del usuario de la sesión a un usuario o, si no se indica, a todos
     * los usuarios de un perfil. El mensaje queda sin leer, con la fecha indicada (la actual si es
     * null) y, si se indica, referido a un expediente. Sin texto o sin destinatario se lanza
     * -20126.
     * 
     * @param prioridad
     * <em>String</em> prioridad ("A", "M" o "B"; "M" si es null)
     * @param idPerfilUsuario
     * <em>TpoPK</em> perfil de usuario destinatario, si no se indica usuario
     */
    public void crearMensaje(String texto, String prioridad, String usuarioDestino, TpoPK idPerfilUsuario, TpoDate fecha, TpoPK idExpediente) throws TrException
    {
        String methodName = "crearMensaje(String, String, String, TpoPK, TpoDate, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " usuarioDestino : " + usuarioDestino + " idPerfilUsuario : "
                    + idPerfilUsuario + " idExpediente : " + idExpediente, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        boolean porPerfil = usuarioDestino == null && idPerfilUsuario != null && idPerfilUsuario.getPkVal() != null;
        if (texto == null || texto.equals("") || (usuarioDestino == null && !porPerfil))
            throw gestionError(-20126L);
        if (idExpediente != null && idExpediente.getPkVal() != null)
            comprobarExpediente(idExpediente, null);
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            ArrayList destinatarios = new ArrayList();
            if (porPerfil)
            {
                StringBuffer query = new StringBuffer("SELECT DISTINCT USUA_C_USUARIO FROM TR_USUARIOS_X_PERFILES_USUARIO WHERE PEUS_X_PEUS = ?");
                pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
                pstmt.setBigDecimal(1, idPerfilUsuario.getPkVal());
                if (log.isInfoEnabled())
                    log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
                rs = pstmt.executeQuery();
                while (rs.next())
                    destinatarios.add(rs.getString(1));
                rs.close();
                pstmt.close();
                if (destinatarios.isEmpty())
                    throw gestionError(-20126L);
            }
            else
                destinatarios.add(usuarioDestino);

            StringBuffer insert = new StringBuffer("INSERT INTO TR_SIM (X_SIM, T_MENSAJE, L_LEIDO, V_PRIORIDAD, ");
            insert.append("USUA_C_USU_ENV, USUA_C_USU_REC, EXPE_X_EXPE, F_MENSAJE) VALUES (?, ?, 'N', ?, ?, ?, ?, ?)");
            for (int i = 0; i < destinatarios.size(); i++)
            {
                pstmt = TrUtil.createPreparedStatement(conn, insert, log.isInfoEnabled());
                int indice = 1;
                pstmt.setBigDecimal(indice++, conexion.obtenerValorSecuencia("TR_S_SIM"));
                pstmt.setString(indice++, texto);
                pstmt.setString(indice++, TrUtil.comprobarNulo(prioridad, "M"));
                pstmt.setString(indice++, strUsuario);
                pstmt.setString(indice++, (String) destinatarios.get(i));
                pstmt.setBigDecimal(indice++, idExpediente != null ? idExpediente.getPkVal() : null);
                pstmt.setTimestamp(indice++, fechaOActual(fecha));
                if (log.isInfoEnabled())
                    log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
                pstmt.executeUpdate();
                pstmt.close();
            }
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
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
     * Guarda un mensaje para un usuario sobre un expediente y le envía el mismo texto como aviso a
     * través del servicio de avisos (TrAvisador.crearMensajeAviso). El componente confirma el
     * mensaje antes de enviar el aviso, por lo que un fallo del aviso no lo deshace.
     */
    public void crearMensajeAviso(String asunto, String texto, String prioridad, int periodicidad, int repeticiones, String usuarioDestino, TpoPK idExpediente) throws TrException
    {
        String methodName = "crearMensajeAviso(String, String, String, int, int, String, TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " asunto : " + asunto + " usuarioDestino : " + usuarioDestino
                    + " idExpediente : " + idExpediente, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        if (usuarioDestino == null || idExpediente == null || idExpediente.getPkVal() == null)
            throw gestionError(-20126L);
        comprobarExpediente(idExpediente, null);
        try
        {
            obtenerConexion();
            crearComponenteAvisador().crearMensajeAviso(asunto, texto, prioridad, periodicidad, repeticiones,
                    usuarioDestino, idExpediente);
        }
        finally
        {
            devolverConexion();
        }
    }
    /**
     * Elimina un mensaje enviado o recibido por el usuario de la sesión; si no existe se lanza
     * -20126.
     */
    public void eliminarMensaje(TpoPK idMensaje) throws TrException
    {
        String methodName = "eliminarMensaje(TpoPK)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idMensaje : " + idMensaje, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        if (idMensaje == null)
            throw gestionError(-20126L);
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            StringBuffer query = new StringBuffer("DELETE FROM TR_SIM WHERE X_SIM = ? AND (USUA_C_USU_REC = ? OR USUA_C_USU_ENV = ?)");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, idMensaje.getPkVal());
            pstmt.setString(2, strUsuario);
            pstmt.setString(3, strUsuario);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            int n = pstmt.executeUpdate();
            pstmt.close();
            if (n == 0)
                throw gestionError(-20126L);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            devolverConexion();
        }
    }
    /**
     * Marca como leído ("S") o no leído ("N") un mensaje recibido por el usuario de la sesión; si
     * el mensaje no existe o el estado no es válido se lanza -20126.
     */
    public void modificarEstadoMensaje(TpoPK idMensaje, String leido) throws TrException
    {
        String methodName = "modificarEstadoMensaje(TpoPK, String)";
        if (log.isInfoEnabled())
            log.info("Dentro del método " + methodName + " idMensaje : " + idMensaje + " leido : " + leido, methodName);
        comprobarRoles(ROL_TR_R_USUARIO);
        if (idMensaje == null || !("S".equals(leido) || "N".equals(leido)))
            throw gestionError(-20126L);
        Connection conn = null;
        Savepoint salvado = null;
        PreparedStatement pstmt = null;
        try
        {
            conn = obtenerConexion();
            salvado = conn.setSavepoint();
            StringBuffer query = new StringBuffer("UPDATE TR_SIM SET L_LEIDO = ? WHERE X_SIM = ? AND USUA_C_USU_REC = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setString(1, leido);
            pstmt.setBigDecimal(2, idMensaje.getPkVal());
            pstmt.setString(3, strUsuario);
            if (log.isInfoEnabled())
                log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            int n = pstmt.executeUpdate();
            pstmt.close();
            if (n == 0)
                throw gestionError(-20126L);
            if (autoCommit)
                conn.commit();
        }
        catch (TrException ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            throw ex;
        }
        catch (Exception ex)
        {
            volverAlPuntoGuardado(conn, salvado);
            log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            devolverConexion();
        }
    }
    /**
     * Obtiene los mensajes enviados por el usuario de la sesión.
     */
    public TrMensaje[] obtenerMensajesEnviados(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        return obtenerMensajesSesion("USUA_C_USU_ENV", where, orderBy);
    }
    /**
     * Obtiene los mensajes recibidos por el usuario de la sesión.
     */
    public TrMensaje[] obtenerMensajesUsuario(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        return obtenerMensajesSesion("USUA_C_USU_REC", where, orderBy);
    }
}
