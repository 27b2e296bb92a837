package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.Properties;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.CreadorConexionRalreria;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.TipoAcceso;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrAccion;
import ralreria.bd.trapi.tpo.TrAccionBloquePermitido;
import ralreria.bd.trapi.tpo.TrAccionDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrAccionTransicion;
import ralreria.bd.trapi.tpo.TrAmbitoLey;
import ralreria.bd.trapi.tpo.TrAviso;
import ralreria.bd.trapi.tpo.TrAvisoBloquePermitido;
import ralreria.bd.trapi.tpo.TrAvisoDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrAvisoTransicion;
import ralreria.bd.trapi.tpo.TrBloque;
import ralreria.bd.trapi.tpo.TrBloquePermitidoDefProc;
import ralreria.bd.trapi.tpo.TrBloquePermitidoPerfil;
import ralreria.bd.trapi.tpo.TrCaducidad;
import ralreria.bd.trapi.tpo.TrComponente;
import ralreria.bd.trapi.tpo.TrCondAccionBloquePermitido;
import ralreria.bd.trapi.tpo.TrCondAccionDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrCondAccionTransicion;
import ralreria.bd.trapi.tpo.TrCondicion;
import ralreria.bd.trapi.tpo.TrCondicionAccion;
import ralreria.bd.trapi.tpo.TrCondicionBloquePermitido;
import ralreria.bd.trapi.tpo.TrCondicionDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrCondicionTransicion;
import ralreria.bd.trapi.tpo.TrConstante;
import ralreria.bd.trapi.tpo.TrConstanteGn;
import ralreria.bd.trapi.tpo.TrDatoComponente;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrDefProcedimientoGr;
import ralreria.bd.trapi.tpo.TrDocumentoDelegado;
import ralreria.bd.trapi.tpo.TrDocumentoPermitidoDefProc;
import ralreria.bd.trapi.tpo.TrDocumentoPermitidoPerfil;
import ralreria.bd.trapi.tpo.TrEmpleado;
import ralreria.bd.trapi.tpo.TrError;
import ralreria.bd.trapi.tpo.TrExtremoTransicionGr;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrFirma;
import ralreria.bd.trapi.tpo.TrFirmaTipoDocumento;
import ralreria.bd.trapi.tpo.TrFirmanteDefinido;
import ralreria.bd.trapi.tpo.TrIndicacionFicha;
import ralreria.bd.trapi.tpo.TrLimiteCaducidad;
import ralreria.bd.trapi.tpo.TrMetafase;
import ralreria.bd.trapi.tpo.TrMetafaseGr;
import ralreria.bd.trapi.tpo.TrMunicipio;
import ralreria.bd.trapi.tpo.TrNodoTransicionGr;
import ralreria.bd.trapi.tpo.TrNormativa;
import ralreria.bd.trapi.tpo.TrNormativaDefProcedimiento;
import ralreria.bd.trapi.tpo.TrOrganismo;
import ralreria.bd.trapi.tpo.TrPais;
import ralreria.bd.trapi.tpo.TrParametro;
import ralreria.bd.trapi.tpo.TrParametroBloque;
import ralreria.bd.trapi.tpo.TrParametroVariable;
import ralreria.bd.trapi.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.tpo.TrPerfilUsuario;
import ralreria.bd.trapi.tpo.TrPlantilla;
import ralreria.bd.trapi.tpo.TrPlantillaProcedimiento;
import ralreria.bd.trapi.tpo.TrProvincia;
import ralreria.bd.trapi.tpo.TrPtoTrabOrganismo;
import ralreria.bd.trapi.tpo.TrPuestoTrabajo;
import ralreria.bd.trapi.tpo.TrRazonInteres;
import ralreria.bd.trapi.tpo.TrRelacion;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.bd.trapi.tpo.TrTextoDisposicionFirma;
import ralreria.bd.trapi.tpo.TrTipoActo;
import ralreria.bd.trapi.tpo.TrTipoComponente;
import ralreria.bd.trapi.tpo.TrTipoContacto;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.bd.trapi.tpo.TrTipoExpediente;
import ralreria.bd.trapi.tpo.TrTipoIdentificador;
import ralreria.bd.trapi.tpo.TrTipoIndicacion;
import ralreria.bd.trapi.tpo.TrTipoNormativa;
import ralreria.bd.trapi.tpo.TrTipoOrganismo;
import ralreria.bd.trapi.tpo.TrTipoOrganizacion;
import ralreria.bd.trapi.tpo.TrTipoParrafo;
import ralreria.bd.trapi.tpo.TrTipoPublicacion;
import ralreria.bd.trapi.tpo.TrTipoRelacion;
import ralreria.bd.trapi.tpo.TrTipoVia;
import ralreria.bd.trapi.tpo.TrTransicionDefProcedimiento;
import ralreria.bd.trapi.tpo.TrTransicionGr;
import ralreria.bd.trapi.tpo.TrTransicionPerfil;
import ralreria.bd.trapi.tpo.TrUsuario;
import ralreria.bd.trapi.tpo.TrUsuarioPerfilUsuario;
import ralreria.bd.trapi.tpo.TrVariable;
import ralreria.bd.trapi.tpo.TrVariableTipoDocumento;
import ralreria.bd.trapi.tpo.TrVersionDefProcedimiento;
import ralreria.bd.trapi.tpo.dao.TrAccionBloquePermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrAccionDAO;
import ralreria.bd.trapi.tpo.dao.TrAccionDocumentoPermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrAccionTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrAmbitoLeyDAO;
import ralreria.bd.trapi.tpo.dao.TrAvisoBloquePermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrAvisoDAO;
import ralreria.bd.trapi.tpo.dao.TrAvisoDocumentoPermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrAvisoTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrBloqueDAO;
import ralreria.bd.trapi.tpo.dao.TrBloquePermitidoDefProcDAO;
import ralreria.bd.trapi.tpo.dao.TrBloquePermitidoPerfilDAO;
import ralreria.bd.trapi.tpo.dao.TrCaducidadDAO;
import ralreria.bd.trapi.tpo.dao.TrComponenteDAO;
import ralreria.bd.trapi.tpo.dao.TrCondAccionBloquePermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrCondAccionDocumentoPermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrCondAccionTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrCondicionAccionDAO;
import ralreria.bd.trapi.tpo.dao.TrCondicionBloquePermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrCondicionDAO;
import ralreria.bd.trapi.tpo.dao.TrCondicionDocumentoPermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrCondicionTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrConstanteDAO;
import ralreria.bd.trapi.tpo.dao.TrConstanteGnDAO;
import ralreria.bd.trapi.tpo.dao.TrDatoComponenteDAO;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoGrDAO;
import ralreria.bd.trapi.tpo.dao.TrDocumentoDelegadoDAO;
import ralreria.bd.trapi.tpo.dao.TrDocumentoPermitidoDefProcDAO;
import ralreria.bd.trapi.tpo.dao.TrDocumentoPermitidoPerfilDAO;
import ralreria.bd.trapi.tpo.dao.TrEmpleadoDAO;
import ralreria.bd.trapi.tpo.dao.TrErrorDAO;
import ralreria.bd.trapi.tpo.dao.TrExtremoTransicionGrDAO;
import ralreria.bd.trapi.tpo.dao.TrFaseDAO;
import ralreria.bd.trapi.tpo.dao.TrFirmaDAO;
import ralreria.bd.trapi.tpo.dao.TrFirmaTipoDocumentoDAO;
import ralreria.bd.trapi.tpo.dao.TrFirmanteDefinidoDAO;
import ralreria.bd.trapi.tpo.dao.TrIndicacionFichaDAO;
import ralreria.bd.trapi.tpo.dao.TrLimiteCaducidadDAO;
import ralreria.bd.trapi.tpo.dao.TrMetafaseDAO;
import ralreria.bd.trapi.tpo.dao.TrMetafaseGrDAO;
import ralreria.bd.trapi.tpo.dao.TrMunicipioDAO;
import ralreria.bd.trapi.tpo.dao.TrNodoTransicionGrDAO;
import ralreria.bd.trapi.tpo.dao.TrNormativaDAO;
import ralreria.bd.trapi.tpo.dao.TrNormativaDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrOrganismoDAO;
import ralreria.bd.trapi.tpo.dao.TrPaisDAO;
import ralreria.bd.trapi.tpo.dao.TrParametroBloqueDAO;
import ralreria.bd.trapi.tpo.dao.TrParametroDAO;
import ralreria.bd.trapi.tpo.dao.TrParametroVariableDAO;
import ralreria.bd.trapi.tpo.dao.TrParrafoTipoDocumentoDAO;
import ralreria.bd.trapi.tpo.dao.TrPerfilUsuarioDAO;
import ralreria.bd.trapi.tpo.dao.TrPlantillaDAO;
import ralreria.bd.trapi.tpo.dao.TrPlantillaProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrProvinciaDAO;
import ralreria.bd.trapi.tpo.dao.TrPtoTrabOrganismoDAO;
import ralreria.bd.trapi.tpo.dao.TrPuestoTrabajoDAO;
import ralreria.bd.trapi.tpo.dao.TrRazonInteresDAO;
import ralreria.bd.trapi.tpo.dao.TrRelacionDAO;
import ralreria.bd.trapi.tpo.dao.TrSistemaDAO;
import ralreria.bd.trapi.tpo.dao.TrTextoDisposicionFirmaDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoActoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoComponenteDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoContactoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoDocumentoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoExpedienteDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoIdentificadorDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoIndicacionDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoNormativaDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoOrganismoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoOrganizacionDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoParrafoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoPublicacionDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoRelacionDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoViaDAO;
import ralreria.bd.trapi.tpo.dao.TrTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrTransicionDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrTransicionGrDAO;
import ralreria.bd.trapi.tpo.dao.TrTransicionPerfilDAO;
import ralreria.bd.trapi.tpo.dao.TrUsuarioDAO;
import ralreria.bd.trapi.tpo.dao.TrUsuarioPerfilUsuarioDAO;
import ralreria.bd.trapi.tpo.dao.TrVariableDAO;
import ralreria.bd.trapi.tpo.dao.TrVariableTipoDocumentoDAO;
import ralreria.bd.trapi.tpo.dao.TrVersionDefProcedimientoDAO;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Esta clase es una implementación de TrAPIADM, que
 * comprueba las sesiones con la base de datos y permite
 * establecer el usuario del sistema para la realización de
 * operaciones posteriores de gestión de Datos y Procesos.
 */
public class TrAPIADMImpl implements TrAPIADM, Serializable {

  private static final long serialVersionUID = -6091976066960699736L;

  /**
   * Nombre del perfil por defecto
   */
  protected String strPerfil = "";

  /**
   * Atributo de clase protegido de tipo ConexionRalreria con la conexión
   * creada en el inicio de sesión a través de CreadorConexionRalreria.
   * @see ralreria.bd.CreadorConexionRalreria
   * <p>
   * The write methods test this for null before anything else and throw at once when it is null;
   * the reads do not check it and go straight to obtenerConexion. The DAOs are built on this object,
   * while the savepoint, commit and rollback act on the Connection that obtenerConexion returns.
   */
  protected ConexionRalreria conexion = null;

  /**
   * Atributo de clase privado de tipo String que almacena el nombre
   * del usuario actual que se ha definido en el inicio de sesión
   * como usuario de conexión.
   */
  private String strUsuario = null;

  /**
   * Atributo de clase privado de tipo TpoPK que almacena la referencia del
   * sistema definido como sistema actual, bien por defecto por el usuario.
   */
  private TpoPK idSistema = null;

  /**
   * Rol para el control de la seguridad a nivel de roles
   */
  private String strRol = null;

  /**
   * Atributo de clase protegida de tipo boolean que indica si debe usarse
   * autocommit en base de datos. El valor por defecto es true.
   * <p>
   * This is the class's own flag, not the JDBC auto-commit mode of the connection. When true, each
   * successful write commits the whole transaction on the connection, not just this call's work.
   * When false, the work is left uncommitted for the caller, and a failure rolls back only to the
   * savepoint taken inside that method.
   */
  protected boolean autoCommit = true;

  /**
   * Nombre del Rol.
   * <p>
   * Role names passed to comprobarRoles: reads ask for ROL_TR_R_USUARIO and every insert, modify
   * and delete asks for ROL_TR_R_ADMINISTRADOR. They are protected and not final, so an instance
   * or a subclass may change which role each method demands.
   */
  protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";

  /**
   * Nombre del Rol.
   */
  protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";

  /**
   * Atributo de clase protegida de tipo String que contiene el usuario empleado
   * al crear la conexion  <B>(opcional)</B>
   */
  protected String usuarioConexion = null;

  /**
   * Atributo de clase protegida de tipo String que contiene la clave empleada
   * al crear la conexion  <B>(opcional)</B>
   */
  protected String claveConexion = null;

  /**
   * Flag que indica si la conexion es fija o no. Por defecto el objecto mantiene siempre la misma
   * conexión.
   * <p>
   * A fixed connection is obtained once and kept. Non-fixed connections are opened and closed
   * around each outermost call, and only when usaPool is true.
   */
  private boolean conexionFija = true;

  /**
   * Indica si la conexion es mediante pool o no. Por defecto no se usa pool.
   */
  private boolean usaPool = false;

  /**
   * Contador de conexiones recibidas
   * <p>
   * Nesting depth of calls sharing one non-fixed pooled connection. Zero means no connection is
   * held through the pool.
   */
  private int contadorConexiones = 0;

  /**
   * When true, establecerConexion assumes a pool and does not query the connection parameters.
   */
  protected boolean conexionDatasource = false;

  /**
   * Atributo de clase privado de tipo Log que se usa, definida
   * el uso de los logs.
   *
   * @see ralreria.util.Log
   */
  private final Log log;

  /**
   * Constructor por defecto usado por los constructores de todas las clases
   * hijas
   */
  public TrAPIADMImpl() {
    // The log is named after the runtime class, so entries from subclasses carry the subclass
    // name.
    this.log = new Log(this.getClass().getName());
    // Establece el perfil por defecto
    this.strPerfil = "ralreria.conf.perfiles.default";
  }

	/**
	 * Constructor de la interfaz ADM al cual se le pasa el perfil con el cual
	 * se crearán las conexiones.
	 */
  public TrAPIADMImpl(String perfil) {
    this.log = new Log(this.getClass().getName());
    String methodName = "TrAPIADMImpl(String)";
    if (log.isInfoEnabled()){
      log.info("Dentro del método " + methodName, methodName);
    }//if (log.isInfoEnabled())
    this.strPerfil = perfil;
    if (log.isDebugEnabled()){
      log.debug("conexion : " + this.conexion, methodName);
      log.debug("perfil : " + perfil, methodName);
    }//if (log.isDebugEnabled())
  }//Fin TrAPIADMImpl(String)

  /**
   * Establece el modo de gestión de la transacción para realizar el commit
   * de forma explícita o realizarse a través del autocommit de base de datos
   * @param autoCommit de tipo boolean
   *
   *
   */
  public final void setAutoCommit(boolean autoCommit){
    this.autoCommit = autoCommit;
  }//Fin setAutoCommit()

  /**
   * Obtiene si está establecido el modo autocommit o no
   * @return boolean
   *
   */
  public final boolean getAutoCommit(){
    return this.autoCommit;
  }//Fin getAutoCommit()

  /**
   * Realiza el commit en base de datos.
   *
   * @return true si el commit se ejecuta con éxito false en caso contrario
   *
   */
  public final boolean commit(){
    // Any exception is logged and turned into false instead of being thrown. The connection is
    // handed back in every case.
    boolean exito = false;
    try{
      obtenerConexion();
      exito = conexion.commit();
    }//Fin del try
    catch(Exception ex){
      if (log.isErrorEnabled()){
        log.error(this.getClass() + " commit()" + ex.getMessage());
      }//if (log.isErrorEnabled())
    }//Fin del catch(Exception ex)
    finally{
      devolverConexion();
    }//Fin del finally
    return exito;
  }//Fin commit()

  /**
   * Realiza el rollback en base de datos.
   *
   * @return true si el rollback se ejecuta con éxito false en caso contrario
   *
   */
  public final boolean rollback(){
    // Like commit, failures give false, and the connection is always handed back.
    boolean exito = false;
    try{
      obtenerConexion();
      exito = conexion.rollback();
    }//Fin del try
    catch(Exception ex){
      if (log.isErrorEnabled()){
        log.error(this.getClass() + " commit()" + ex.getMessage());
      }//if (log.isErrorEnabled())
    }//Fin del catch(Exception ex)
    finally{
      devolverConexion();
    }//Fin del finally
    return exito;
  }//Fin rollback()

  /**
   * Método protegido que sirve para pedir por el tipo de acceso que debe
   * establecerse para el acceso a BBDD.
   * Si retorna 1: Acceso por Oracle
   */
  protected int getTipoAccceso() {
    // Subclasses override this. A return of 1 selects Oracle access and enables the Oracle
    // catalogue checks in comprobarRoles.
    log.info("El método int::getTipoAcceso debe ser implementado en la clase hija");
    return -1;
  }//Fin getTipoAccceso()

  /**
   * Método que establece un usuario y perfil para una conexión
   * Establece el sistema por defecto del usuario.
   * @return boolean true-si se ha creado la conexión con éxito
   *                 false-si no ha sido posible crear la conexión
   *
   */
  protected boolean establecerConexion() {
    String methodName = "establecerConexion()";
    if (log.isInfoEnabled()){
      log.info("Dentro del método " + methodName, methodName);
    }//if (log.isInfoEnabled())
    try{
      // Se establece el tipo de acceso en el que se va a conectar
      CreadorConexionRalreria.setTipoAcceso(this.getTipoAccceso());

      this.conexion = (ConexionRalreria)CreadorConexionRalreria.creaConexion(this.strPerfil);

      if (log.isInfoEnabled()){
        log.info("Conexion: " + this.conexion, methodName);
      }//if (log.isInfoEnabled())
      if(this.conexion==null){
        return(false);
      }//Fin if(this.conexion==null)
      // A datasource connection is treated as pooled without reading its parameters, and the
      // fixed-connection flag is then left unchanged.
      if (!conexionDatasource) {
        usaPool = this.conexion.getParametrosConexion().isUsaPool();
        // The connection is fixed exactly when it is not pooled.
        establecerConexionFija(!usaPool);
      } else {
        usaPool = true;
      }
      this.strUsuario = obtenerUsuarioConexion();
      // Se debe ejecutar obligatoriamente, aunque sea con el sistema por defecto
      estableceParametros( getSistemaPorDefecto() );
      if (log.isDebugEnabled()){
        log.debug("Después de ejecutar estableceParametros(getSistemaPorDefecto())", methodName);
      }//if (log.isDebugEnabled())
    }//Fin try(.)

    catch(Exception ex){
      // Any failure after the connection was created kills it, so no half-initialised session is
      // kept. The error is only logged, and the caller just sees false.
      if(this.conexion!=null){
        this.conexion.kill();
      }//Fin if(this.conexion!=null)
      if (log.isErrorEnabled()){
        log.error(ex);
      }//if (log.isErrorEnabled())
      return(false);
    }//Fin catch(Exception ex)
    //Todo ha ido bien y se devuelve true
    return(true);
  }//Fin establecerConexion()

/**
 * Establecer una conexión con los datos pasados como parámetros
 * @return boolean true-si se ha creado la conexión con éxito
 *                 false-si no ha sido posible crear la conexión
 */
protected boolean establecerConexion(String strUsr,String strPwd){
  String methodName = "establecerConexion(String, String)";
  if (log.isInfoEnabled()){
    log.info("Dentro del método " + methodName, methodName);
    //Recoger los datos del método para el logging
    StringBuffer sb = new StringBuffer("");
    sb.append("Parámetros :: ");
    sb.append("strUsr : ").append(strUsr);
    sb.append(" strPwd : ").append("****");
    log.info(sb.toString(), methodName);
  }//if (log.isInfoEnabled())
  try{
    // Se establece el tipo de acceso en el que se va a conectar
    CreadorConexionRalreria.setTipoAcceso(this.getTipoAccceso());

    this.conexion = (ConexionRalreria)CreadorConexionRalreria.creaConexion(strUsr, strPwd, this.strPerfil);

    if (log.isInfoEnabled()){
      log.info("Conexion: " + this.conexion, methodName);
    }//if (log.isInfoEnabled())
    if(this.conexion==null){
      return(false);
    }//Fin if(this.conexion==null)
    if (!conexionDatasource) {
      usaPool = this.conexion.getParametrosConexion().isUsaPool();
      establecerConexionFija(!usaPool);
    } else {
      usaPool = true;
    }
    this.strUsuario = obtenerUsuarioConexion();
    // Se debe ejecutar obligatoriamente, aunque sea con el sistema por defecto
    estableceParametros( getSistemaPorDefecto() );
    if (log.isDebugEnabled()){
      log.debug("Después de ejecutar estableceParametros(getSistemaPorDefecto())", methodName);
    }//if (log.isDebugEnabled())
  }//Fin try(.)

  catch(Exception ex){
    if(this.conexion!=null){
      this.conexion.kill();
    }//Fin if(this.conexion!=null)
    if (log.isErrorEnabled()){
      log.error(ex);
    }//if (log.isErrorEnabled())
    return(false);
  }//Fin catch(Exception ex)
  //Todo ha ido bien y se devuelve true
  return(true);
}//Fin establecerConexion(.)


/**
 * Establecer una conexión con los datos pasados como properties
 * @return boolean true-si se ha creado la conexión con éxito
 *                 false-si no ha sido posible crear la conexión
 */
protected boolean establecerConexion(Properties properties){
  String methodName = "establecerConexion(String, String)";

  // These keys are read only for the log line; creaConexion receives the whole Properties object.
  String strUsr = properties.getProperty("nombreUsuario");
  String strPwd = properties.getProperty("claveUsuario");

  if (log.isInfoEnabled()){
    log.info("Dentro del método " + methodName, methodName);
    //Recoger los datos del método para el logging
    StringBuffer sb = new StringBuffer("");
    sb.append("Parámetros :: ");
    sb.append("strUsr : ").append(strUsr);
    // The password is never written to the log. An absent password is shown as null so the log
    // still tells the two cases apart.
    sb.append(" strPwd : ").append(strPwd != null ? "****" : null);
    log.info(sb.toString(), methodName);
  }//if (log.isInfoEnabled())
  try{
    // Se establece el tipo de acceso en el que se va a conectar
    CreadorConexionRalreria.setTipoAcceso(this.getTipoAccceso());

    this.conexion = (ConexionRalreria)CreadorConexionRalreria.creaConexion(properties);

    if (log.isInfoEnabled()){
      log.info("Conexion: " + this.conexion, methodName);
    }//if (log.isInfoEnabled())
    if(this.conexion==null){
      return(false);
    }//Fin if(this.conexion==null)
    if (!conexionDatasource) {
      usaPool = this.conexion.getParametrosConexion().isUsaPool();
      establecerConexionFija(!usaPool);
    } else {
      usaPool = true;
    }
    this.strUsuario = obtenerUsuarioConexion();
    // Se debe ejecutar obligatoriamente, aunque sea con el sistema por defecto
    estableceParametros( getSistemaPorDefecto() );
    if (log.isDebugEnabled()){
      log.debug("Después de ejecutar estableceParametros(getSistemaPorDefecto())", methodName);
    }//if (log.isDebugEnabled())
  }//Fin try(.)

  catch(Exception ex){
    if(this.conexion!=null){
      this.conexion.kill();
    }//Fin if(this.conexion!=null)
    if (log.isErrorEnabled()){
      log.error(ex);
    }//if (log.isErrorEnabled())
    return(false);
  }//Fin catch(Exception ex)
  //Todo ha ido bien y se devuelve true
  return(true);
}//Fin establecerConexion(.)

  /**
   * Establece la conexion con un pool de conexiones.
   *
   * @param perfil perfil con el que se crea la conexion.
   * @return boolean Si se ha creado la conexion.
   *
   */
  protected boolean establecerPooledConexion(String perfil){
    String methodName = "establecerPooledConexion(String)";
    if (log.isInfoEnabled()){
      log.info("Dentro del método " + methodName, methodName);
      //Recoger los datos del método para el logging
      StringBuffer sb = new StringBuffer("");
      sb.append("Parámetros :: ");
      sb.append("perfil : ").append(perfil);
      log.info(sb.toString(), methodName);
    }//if (log.isInfoEnabled())
    try{
      // Se establece el tipo de acceso en el que se va a conectar
      CreadorConexionRalreria.setTipoAcceso(this.getTipoAccceso());

      this.conexion = (ConexionRalreria)CreadorConexionRalreria.creaPooledConexion(perfil);

      if (log.isInfoEnabled()){
        log.info("Conexion: " + this.conexion, methodName);
      }//if (log.isInfoEnabled())
      if(this.conexion==null){
        return(false);
      }//Fin if(this.conexion==null)
      this.strUsuario = obtenerUsuarioConexion();
      // A pooled connection never calls establecerConexionFija, so the fixed-connection flag keeps
      // its previous value.
      usaPool = true;

      estableceParametros( getSistemaPorDefecto() );
      if (log.isDebugEnabled()){
        log.debug("Después de ejecutar estableceParametros(getSistemaPorDefecto())", methodName);
      }//if (log.isDebugEnabled())
    }//Fin try(.)
    catch(Exception ex){
      if(this.conexion!=null){
        this.conexion.kill();
      }//Fin if(this.conexion!=null)
      if (log.isErrorEnabled()){
        log.error(ex);
      }//if (log.isErrorEnabled())
      return(false);
    }//Fin catch(Exception ex)
    //Todo ha ido bien y se devuelve true
    return(true);
  }//Fin establecerPooledConexion(String)

  /**
   * Método que establece un usuario y perfil para una conexión
   * Establece el sistema por defecto del usuario.
   * La conexión es pooled.
   * @return boolean true-si se ha creado la conexión con éxito
   *                 false-si no ha sido posible crear la conexión
   *
   */
  protected boolean establecerPooledConexion(String perfil, String strUsr, String strPwd){
    String methodName = "establecerPooledConexion(String, String, String)";
    if (log.isInfoEnabled()){
      log.info("Dentro del método " + methodName, methodName);
      //Recoger los datos del método para el logging
      StringBuffer sb = new StringBuffer("");
      sb.append("Parámetros :: ");
      sb.append("perfil : ").append(perfil);
      sb.append(" strUsr : ").append(strUsr);
      sb.append(" strPwd : ").append("****");
      log.info(sb.toString(), methodName);
    }//if (log.isInfoEnabled())
    try{
      // Se establece el tipo de acceso en el que se va a conectar
      CreadorConexionRalreria.setTipoAcceso(this.getTipoAccceso());

      this.conexion = (ConexionRalreria)CreadorConexionRalreria.creaPooledConexion(perfil, strUsr, strPwd);

      if (log.isInfoEnabled()){
        log.info("Conexion: " + this.conexion, methodName);
      }//if (log.isInfoEnabled())
      if(this.conexion==null){
        return(false);
      }//Fin if(this.conexion==null)
      this.strUsuario = obtenerUsuarioConexion();
      usaPool = true;

      estableceParametros( getSistemaPorDefecto() );
      if (log.isDebugEnabled()){
        log.debug("Después de ejecutar estableceParametros(getSistemaPorDefecto())", methodName);
      }//if (log.isDebugEnabled())
    }//Fin try(.)
    catch(Exception ex){
      if(this.conexion!=null){
        this.conexion.kill();
      }//Fin if(this.conexion!=null)
      if (log.isErrorEnabled()){
        log.error(ex);
      }//if (log.isErrorEnabled())
      return(false);
    }//Fin catch(Exception ex)
    //Todo ha ido bien y se devuelve true
    return(true);
  }//Fin establecerPooledConexion(String,String,String)

  /**
   * Establecer el usuario actual del sistema después de ser identificado
   * en el sistema.
   *
   * @param usuario código de usuario.
   *
   * @exception TrException si se ha perdido la conexión o el usuario no tiene el rol requerido
   *
   */
  public void establecerUsuarioSistema(String usuario)
                                   throws TrException{
    // This requires an open session. Without one, nothing is changed and the exception is raised
    // before any state is saved.
    if(this.conexion==null){
      throw new TrException("Se ha perdido la conexión");
    }//Fin if(this.conexion==null)
    // The current user and role are saved so that a failed role check restores them. A rejected
    // user then leaves the previous session identity in place.
    String userAux = strUsuario;
    String rolAux = strRol;

    try{
      obtenerConexion();

      strUsuario = usuario;
      // The role is cleared so that comprobarRoles cannot answer from the previous user's cached
      // role and must query for the new user.
      strRol = null;
      comprobarRoles( ROL_TR_R_USUARIO );
    }//Fin try
    catch(TrException ex){
      //Recuperamos los valores anteriores si no se ha podido
      //establecer el usuario
      strUsuario = userAux;
      strRol = rolAux;
      throw new TrException("Error al establecer Usuario: " + ex.getMessage());
    }//Fin catch(TrException ex)
    catch(Exception ex){
      //Recuperamos los valores anteriores si no se ha podido
      //establecer el usuario
      strUsuario = userAux;
      strRol = rolAux;
      throw new TrException("Error al establecer Usuario: " + ex.getMessage());
    }//Fin catch(Exception ex)
    finally{
      devolverConexion();
    }//Fin del finally
  }//Fin establecerUsuarioSistema()

  /**
   * Obtenemos el usuario que nos hemos conectado
   * al sistema después de identificarse.
   *
   * @param rol si no es nulo, recibe el rol actual del usuario.
   * @return usuario código de usuario.
   *
   */
  public String obtenerUsuarioSistema(TpoString rol){
    // The holder receives the cached role. It is null until a role check has succeeded for the
    // current user.
    if(rol != null)
      rol.setStrVal(strRol);
    return(strUsuario);
  }//Fin obtenerUsuarioSistema()

  /**
   * Cierra la sesión actual realizando o no el commit según el modo autocommit.
   *
   */
  public final void cerrarSesion(){
    // With the default autoCommit of true, closing the session commits pending work.
    cerrarSesion(autoCommit);
  }//Fin cerrarSesion()

  /*Cierra la sesión actual con o sin commit según los parametros
   * @param commit de tipo boolean que indica si debe realizarse el commit
   *
   */
  public final void cerrarSesion(boolean commit){
    String methodName = "cerrarSesion(boolean)";
    if (log.isInfoEnabled()){
      log.info("Dentro del método " + methodName, methodName);
      //Recoger los datos del método para el logging
      StringBuffer sb = new StringBuffer("");
      sb.append("Parámetros :: ");
      sb.append("commit : ").append(commit);
      log.info(sb.toString(), methodName);
    }//if (log.isInfoEnabled())
    try{
      obtenerConexion();
      // Both branches kill the connection after ending the transaction, so the session cannot be
      // reused afterwards. Any exception is swallowed silently, but finally still runs.
      if(conexion!=null){
        if(commit){
          conexion.commit();
          conexion.kill();
        }//Fin if(commit)
        else{
          conexion.rollback();
          conexion.kill();
        }//Fin else(.)
      }//Fin if(this.conexion!=null)
    }//Fin try
    catch(Exception ex){
      return;
    }//Fin catch(Exception ex)
    finally{
      devolverConexion();
    }//Fin finally
  }//Fin cerrarSesion(.)

  /*Comprueba que se mantenga activa la conexión con el sistema
   * @return boolean true-hay conexión
   *                 false-no hay conexión
   */
  public final boolean hayConexion(){
    boolean hay = false;
    try{
      String methodName = "hayConexion()";
      if (log.isInfoEnabled()){
        log.info("Dentro del método " + methodName, methodName);
      }//if (log.isInfoEnabled())
      obtenerConexion();
      // With no connection, or on any exception, the method reports false rather than throwing.
      if(this.conexion==null){
        return(false);
      }//Fin if(this.conexion==null)
      hay= conexion.hayConexion();
      return hay;
    }
    catch(Exception ex){
      if (log.isErrorEnabled()){
        log.error(ex.getMessage());
      }//if (log.isErrorEnabled())
      return hay;
    }//Fin catch(Exception ex)
    finally{
      devolverConexion();
    }//Fin finally
  }//Fin hayConexion()

  /* Obtiene el código del usuario con el que
 * se ha realizado la conexión
 * @return usuario código de usuario.
 */
protected final String obtenerUsuarioConexion(){
  String methodName = "obtenerUsuarioConexion()";
  if (log.isInfoEnabled()){
    log.info("Dentro del método " + methodName, methodName);
  }//if (log.isInfoEnabled())
  try{
    if(this.conexion==null){
      return(null);
    }//Fin if(this.conexion==null)
    Connection conn = obtenerConexion();
    String user = "";
    String nombreCompleto = conn.getMetaData().getUserName();
    // Only the part before the first '@' is kept. For example, "USR@BD" gives "USR", and a name
    // with no '@' is used whole. A null name from the metadata raises an exception, and the method
    // returns null.
    if(nombreCompleto.indexOf("@")>-1){
      user = nombreCompleto.substring(0, nombreCompleto.indexOf("@"));
    }//Fin if(nombreCompleto.indexOf("@")>-1)
    else{
      user = nombreCompleto;
    }//Fin else(....

    if (log.isDebugEnabled()){
      log.debug("return " + user, methodName);
    }//if (log.isDebugEnabled())
    return user;
  }//Fin try
  catch(Exception ex){
    if (log.isErrorEnabled()){
      log.error(ex);
    }//if (log.isErrorEnabled())
    return(null);
  }//Fin catch(Exception ex)
  finally{
    devolverConexion();
  }//Fin finally
}//Fin obtenerUsuarioConexion()

  /**
   * Método que sirve para comprobar si el usuario actual ha sido concedido con
   * un rol dado. El rol debe pertenecer al usuario actual establecido a través
   * del inicio de sesión o de establecerUsuarioSistema()
   *
   */
  protected final boolean comprobarRoles(String rol)
                                  throws TrException{
    if(this.conexion==null){
      throw new TrException("Se ha perdido la conexión");
    }//Fin if(this.conexion==null)

    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String existe = null;
    String methodName = "comprobarRoles(String)";
    if (log.isInfoEnabled()){
      log.info("Dentro del método " + methodName, methodName);
      //Recoger los datos del método para el logging
      StringBuffer sb = new StringBuffer("");
      sb.append("Parámetros :: ");
      sb.append("rol : ").append(rol);
      log.info(sb.toString(), methodName);
    }//if (log.isInfoEnabled())

    try{

      //Localizamos la Conexión actual :
      Connection conn = obtenerConexion();

      // Si en la variable strRol ya está cargado el rol ROL_TR_R_ADMINISTRADOR
      // o el rol pedido, no es necesario consultar la base de datos
      if ( strRol != null &&
           (strRol.equals(this.ROL_TR_R_ADMINISTRADOR) || strRol.equals(rol)) ){
        return true;
      }//Fin if (strRol != null && ...)
      // Ahora se comprueba si el usuario se encuentra el interior del perfil intermedio de los usuarios
      StringBuffer perfilesUsu = new StringBuffer("SELECT DISTINCT C_NOMBRE ");
      perfilesUsu.append("FROM TR_PERFILES_USUARIOS P_U, ");
      perfilesUsu.append("TR_USUARIOS_X_PERFILES_USUARIO UPU ");
      perfilesUsu.append("WHERE ");
      perfilesUsu.append("P_U.X_PEUS = UPU.PEUS_X_PEUS ");
      perfilesUsu.append("AND UPU.USUA_C_USUARIO = ? ");
      // The profile may belong to the current system (idSistema) or to the default system. The
      // administrator profile is accepted in place of any requested role.
      perfilesUsu.append("AND (P_U.STMA_X_STMA = ? OR P_U.STMA_X_STMA = ?) ");
      perfilesUsu.append("AND (P_U.C_NOMBRE = ? OR P_U.C_NOMBRE = 'TR_R_ADMINISTRADOR') ");
      perfilesUsu.append("ORDER BY C_NOMBRE");
      pstmt = TrUtil.createPreparedStatement(conn,perfilesUsu,log.isDebugEnabled());
      pstmt.setString(1, strUsuario);
      // This requires idSistema to be set already, which estableceParametros does when the
      // connection is opened. If it is still null this line throws NullPointerException, which the
      // SQLException handler below does not catch.
      pstmt.setBigDecimal(2, idSistema.getPkVal());
      TpoPK stmaDef = getSistemaPorDefecto();
      // When there is no default system, NULL is bound here. An equality test against NULL matches
      // no row, so only the current system is searched.
      pstmt.setBigDecimal(3, stmaDef != null ? stmaDef.getPkVal() : null );

      pstmt.setString(4, rol);
      if (log.isDebugEnabled()){
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }//if (log.isDebugEnabled())
      rs = pstmt.executeQuery();
      // Only the first row is kept, in C_NOMBRE order. When a user has both the requested role and
      // TR_R_ADMINISTRADOR, "TR_R_ADMINISTRADOR" sorts before, for example, "TR_R_USUARIO", so the
      // administrator role is the one cached in strRol.
      if(rs.next()){
        //Recuperamos el rol de la select
        existe = rs.getString(1);
      }//Fin if (rs.next())
      rs.close();
      pstmt.close();

      // В случае не нахождения на катологе таблицы разрешений
      if (existe == null){
        // Se comprueba si el usuario tiene el rol dentro del catálogo el usuario ORACLE
        String esOracle = null;
        this.log.info("El usuario " + this.strUsuario + " no tiene el rol " + rol +
                      " en TR_USUARIOS_X_PERFILES_USUARIO");
        // Se comprueba si debe validarse haciendo la SELECT sobre la tablas de oracle
        if (this.getTipoAccceso() == TipoAcceso.CONEXION_ORACLE){
          this.log.info("Comprobamos si es un usuario ORACLE y lo tiene en DBA_ROLE_PRIVS");
          // Se comprueba si el usuario es o no un usuario ORACLE
          StringBuffer username = new StringBuffer("SELECT DISTINCT 'S' ");
          username.append("FROM ALL_USERS ");
          username.append("WHERE USERNAME LIKE ?");
          pstmt = TrUtil.createPreparedStatement(conn,username,log.isDebugEnabled());
          pstmt.setString(1, this.strUsuario);
          if (log.isDebugEnabled()){
            log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
          }//if (log.isDebugEnabled())
          rs = pstmt.executeQuery();
          if(rs.next()){
            //Recuperamos si el usuario es ORACLE
            esOracle = rs.getString(1);
          }//Fin if (rs.next())
          rs.close();
          pstmt.close();
          // Se ha identificado que el usuario es un usuario ORACLE
          // Verificamos el rol intentando efectuar un select sobre la tabla DBA_ROLE_PRIVS
          // dado que puede que no se tengan los permisos adecuados
          // 1·) Comprobamos los permisos en tabla
          if (esOracle != null){
            // Se obtienen los permisos del usuario sobre la tabla DBA_ROLE_PRIVS
            String veDBA = null;
            this.log.info("Es un usuario ORACLE");
            // Se comprueba si puede acceder a la tabla DBA_ROLE_PRIVS
            StringBuffer dbarole = new StringBuffer("SELECT 'S' FROM USER_TAB_PRIVS ");
            dbarole.append("WHERE TABLE_NAME = 'DBA_ROLE_PRIVS' ");
            dbarole.append("AND PRIVILEGE = 'SELECT'");
            pstmt = TrUtil.createPreparedStatement(conn,dbarole,log.isDebugEnabled());
            if (log.isDebugEnabled()){
              log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
            }//if (log.isDebugEnabled())
            rs = pstmt.executeQuery();
            if(rs.next()){
              //Recuperamos si tiene permiso de consulta
              veDBA = rs.getString(1);
            }//Fin if (rs.next())
            rs.close();
            pstmt.close();
            // Se han conseguido permisos de tabla suficientes
            // 2·) Comprobamos los roles con la tabla DBA_ROLE_PRIVS
            if (veDBA != null){
              this.log.info("Tiene permisos para ver la tabla DBA_ROLE_PRIVS");
              // Se busca el rol concedido directamente o a través de otro rol
              StringBuffer  rolesDBA = new StringBuffer("SELECT CASE DBARP.GRANTED_ROLE ");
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
              // The ascending order makes TR_R_ADMINISTRADOR the first row when it appears
              // alongside TR_R_USUARIO. As in the first query, only that first row is read.
              rolesDBA.append("ORDER BY ROL ASC");
              pstmt = TrUtil.createPreparedStatement(conn,rolesDBA,log.isDebugEnabled());
              pstmt.setString(1, rol);
              pstmt.setString(2, this.strUsuario);
              pstmt.setString(3, rol);
              if (log.isDebugEnabled()){
                log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
              }//if (log.isDebugEnabled())
              rs = pstmt.executeQuery();
              if(rs.next()){
                //Recuperamos el rol de la select
                existe = rs.getString(1);
              }//Fin if (rs.next())
              rs.close();
              pstmt.close();
            }//Fin if (veDBA != null)
          }//Fin if (esOracle != null)
        }//Fin if (this.getTipoAccceso() == TipoAcceso.CONEXION_ORACLE)
      }//Fin if (existe == null)

      // Ya se dispone del rol en la BBDD
      if(existe==null){
        // Not finding the role by any path ends in error -20000. SQL failures below map to the
        // same code, so callers cannot tell a missing role from a database error.
        long nError = -20000;
        throw gestionError(nError);
      }//Fin if(existe==null)
      // The found role is cached, so later checks for the same role or for any role, once
      // administrator is cached, skip the queries.
      strRol = existe;
      return(true);
    }//Fin try
    catch(SQLException ex){
      if (log.isErrorEnabled()){
        log.error(ex);
      }//if (log.isErrorEnabled())
      long nError = -20000;
      throw gestionError(nError);

    }//Fin catch(SQLException ex)
    finally{
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      devolverConexion();
    }//Fin del finally
  }//Fin comprobarRoles(String)

 /**
  * Método que sirve para comprobar si el identificador de definición o proceso
  * de evolución existe en base de datos y además se comprueba si es el usuario
  * que realizó el bloqueo.
  * @param idDefProc de tipo TpoPK con la referencia de la definición o del
  * proceso de evolución
  * @param comprobarBloqueo de tipo boolean que indica si debe comprobar que el
  * usuario es el que generó el bloqueo o no
  * @return Verdadero si encuentra la definición y no tiene un bloqueo
  *
  */
  protected final boolean comprobarDefProcedimiento(TpoPK idDefProc, boolean comprobarBloqueo)
                                              throws TrException{
    if(this.conexion==null){
      throw new TrException("Se ha perdido la conexión");
    }//Fin if(this.conexion==null)
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    BigDecimal tipEv = null;
    String userBlq = null;
    try{
      //Localizamos la Conexión actual :
      Connection conn = obtenerConexion();
      // A null reference is looked up as an empty TpoPK instead of failing with
      // NullPointerException. If no row is found, the result is -20003.
      if(idDefProc==null){
        idDefProc=new TpoPK();
      }//Fin if(idDefProc==null)
      pstmt = conn.prepareStatement("SELECT X_TIEV, USUA_C_USUA_BLQ FROM TR_TIPOS_EVOLUCIONES WHERE X_TIEV =?");
      pstmt.setBigDecimal(1, idDefProc.getPkVal());
      rs = pstmt.executeQuery();
      if(rs.next()){
        tipEv = rs.getBigDecimal("X_TIEV");
        userBlq = rs.getString("USUA_C_USUA_BLQ");
      }//Fin if (rs.next())
      rs.close();
      pstmt.close();
      if(tipEv!=null){
        if(comprobarBloqueo==true){
          // The lock owner is compared without regard to case. A definition with no lock owner
          // always passes, and a lock held by another user raises -20125.
          if(userBlq!=null && !userBlq.equalsIgnoreCase(this.strUsuario)){
            long nError = -20125;
            throw gestionError(nError);
          }//Fin if(userBlq!=null)
        }//Fin if(comprobarBloqueo==true)
        return(true);
      }//Fin if(tipEv!=null)
      else{
        // No existe la definición de procedimiento
        long nError = -20003;
        throw gestionError(nError);
      }//Fin else
    }//Fin try
    catch(SQLException ex){
      // Only the SQL message is kept; the error code of the SQLException is not carried into the
      // TrException.
      throw new TrException(ex.getMessage());
    }//Fin del catch(SQLException ex)
    finally{
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      devolverConexion();
    }//Fin del finally
  }//Fin comprobarDefProcedimiento(TpoPK,boolean)

  /**
   * Método que comprueba el sistema indicado y lo establece como sistema actual
   */
  protected final void estableceParametros(TpoPK idStma) throws TrException{
    String methodName = "estableceParametros(TpoPK)";
    if (log.isInfoEnabled()){
      log.info("Dentro del método " + methodName, methodName);
      //Recoger los datos del método para el logging
      StringBuffer sb = new StringBuffer("");
      sb.append("Parámetros :: ");
      sb.append("idStma : ").append(idStma);
      log.info(sb.toString(), methodName);
    }//if (log.isInfoEnabled())
    // A null idStma raises NullPointerException here. A system with no key value is rejected with
    // -20999.
    if(idStma.getPkVal()!=null){
      comprobarSistema(idStma);
      // idSistema is replaced only after comprobarSistema succeeds, so a rejected system leaves
      // the previous one current.
      idSistema = idStma;
    }//Fin if(idStma.getPkVal()!=null)
    else{
      long nError = -20999;
      throw gestionError(nError);
    }//Fin else
  }//Fin estableceParametros()

  /*
   * Administration API for metafases, procedure definitions, phases and their transitions. Writes
   * require ROL_TR_R_ADMINISTRADOR and reads ROL_TR_R_USUARIO; each call takes the connection
   * through obtenerConexion and returns it through devolverConexion in a finally block.
   */

	/**
	 * Se obtiene el valor de una constante dependiendo del sistema.
	 * @param idConstante Código de la constante.
	 * @param idStma Identificador del sistema.
	 * @return Valor de la constante.
	 */
	protected final String valorConstante(String idConstante, TpoPK idStma) {
		if (conexion == null)
			return null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String valor = null;
		String methodName = "valorConstante(String, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idConstante : ").append(idConstante);
			sb.append(" idStma : ").append(idStma);
			log.info(sb.toString(), methodName);
		}		
		// Any exception, including one from a null idStma, is only logged, so the method then
		// returns null just as for an unknown constant.
		try {
			Connection conn = obtenerConexion();
			StringBuffer query = new StringBuffer("SELECT V_CONSTANTE ");
			query.append("FROM TR_CONSTANTES ");
			query.append("WHERE C_CONSTANTE = ? ");
			query.append("AND STMA_X_STMA = ?");
			// The later cast to LoggableStatement relies on the same isDebugEnabled flag that is
			// passed here; both checks must stay in step.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setString(1, idConstante);
			pstmt.setBigDecimal(2, idStma.getPkVal());
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			rs = pstmt.executeQuery();			
			// Only the first matching row is read; further matches are ignored.
			if (rs.next())
				valor = rs.getString("V_CONSTANTE");
			rs.close();			
			pstmt.close();
		} catch (Exception ex) {
			if (log.isErrorEnabled()) log.error(ex);
		} finally {
			// The connection is returned on every path, including after a logged exception.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			devolverConexion();
		}
		if (log.isDebugEnabled()) log.debug("return " + valor, methodName);
		return valor;
	}
	
	/**
	 * Se comprueba si existe un sistemas con el identificador proporcionado como parámetro.
	 * @param idSistema Identificador del sistema.
	 */
	protected final boolean comprobarSistema(TpoPK idSistema) throws TrException {
		// Unlike the lookup helpers, which fall back to null or an empty key, this check throws
		// when there is no connection.
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal stma = null;
		String methodName = "comprobarSistema(TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idSistema : ").append(idSistema);
			log.info(sb.toString(), methodName);
		}
		try {
			try {
				Connection conn = obtenerConexion();
				StringBuffer query = new StringBuffer("SELECT X_STMA ");
				query.append("FROM GN_SISTEMAS ");
				query.append("WHERE X_STMA=?");
				pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				pstmt.setBigDecimal(1, idSistema.getPkVal());
				if (log.isDebugEnabled())
					log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
				rs = pstmt.executeQuery();
				if (rs.next())
					stma = rs.getBigDecimal(1);			
				rs.close();			
				pstmt.close();
				// A missing row and a null X_STMA both leave stma null and go to gestionError with
				// -20999, so this method either returns true or throws, never returns false.
				if (stma == null) {
					long nError = -20999;
					throw gestionError(nError);
				}
			} catch (SQLException ex) {
				if (log.isErrorEnabled()) log.error(ex);
				throw new TrException(ex.getMessage());
			}
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			devolverConexion();
		}
		return true;
	}
	
	/**
	 * Se recibe el identificador del sistema definido como sistema por defecto.
	 * @return TpoPK Identificador del sistema por defecto.
	 */
	protected final TpoPK getSistemaPorDefecto() {
		// Every failure path returns an empty TpoPK rather than null.
		if (conexion == null)
			return new TpoPK();
		PreparedStatement pstmt = null;
		ResultSet rs = null;			
		TpoPK idStma = new TpoPK();
		// getGnFuValor takes and returns the connection on its own, so it runs to completion
		// before this method takes the connection again.
		String stmaPorDefecto = getGnFuValor("TRSTMA");
		String methodName = "getSistemaPorDefecto()";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			log.info("Después de ejecutar getGnFuValor(\"TRSTMA\")", methodName);
		}
		
			try {
				Connection conn = obtenerConexion();
				StringBuffer query = new StringBuffer("SELECT X_STMA FROM GN_SISTEMAS WHERE C_SISTEMA = ?");
				pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				// If the TRSTMA constant is missing, null is bound, and under SQL comparison rules
				// no row matches, so the empty TpoPK is returned.
				pstmt.setString(1, stmaPorDefecto);
				if (log.isDebugEnabled())
					log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
				rs = pstmt.executeQuery();
				if (rs.next()) {
					idStma.setPkVal(rs.getBigDecimal(1));
				}
				rs.close();
				pstmt.close();
			} catch (Exception ex) {
				if (log.isErrorEnabled()) log.error(ex);
			} finally {
				RecursosBDUtil.cerrarRecursos(pstmt, rs);
				devolverConexion();
			}
		if (log.isDebugEnabled()) log.debug("return " + idStma, methodName);
		return idStma;
	}
	
	/**
	 * Se obtiene del valor asociado a un código de constante procedente de GN_CONSTANTES y 
	 * perteneciente a la funcionalidad de RALRERIA.
	 * @param cod - Código de la constante
	 * @return valor - Valor de la constante o null si no la encuentra
	 */
	private String getGnFuValor(String cod) {
		// This reads GN_CONSTANTES with no system filter, unlike valorConstante, which filters
		// TR_CONSTANTES by STMA_X_STMA.
		if (conexion == null)
			return null;
		String valor = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;					
		String methodName = "getGnFuValor(String)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
		}
			try {
				Connection conn = obtenerConexion();
				StringBuffer query = new StringBuffer("SELECT V_CONSTANTE ");
				query.append("FROM GN_CONSTANTES ");
				query.append("WHERE C_CONSTANTE = ?");
				pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				pstmt.setString(1, cod);
				if (log.isDebugEnabled())
					log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
				rs = pstmt.executeQuery();
				if (rs.next()) {
					valor = rs.getString(1);
				}
				rs.close();
				pstmt.close();
			} catch (Exception ex) {
				if (log.isErrorEnabled()) log.error(ex);
			} finally {
				RecursosBDUtil.cerrarRecursos(pstmt, rs);
				devolverConexion();
			}
		if (log.isDebugEnabled()) log.debug("return " + valor, methodName);
		return valor;
	}
	
	/**
	 * Inserts a metafase; when the administrator role check fails, nothing is written and a key of
	 * 0 is returned.
	 */
	public final TpoPK insertarMetafase(TrMetafase metafase) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		TpoPK idMeta = new TpoPK(BigDecimal.valueOf(0));
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				// The savepoint is taken before the DAO call so that a failure undoes only this
				// insert; with autoCommit false, earlier uncommitted work on the same connection
				// survives the rollback.
				salvado = conn.setSavepoint();
				TrMetafaseDAO metafaseDAO = new TrMetafaseDAO(conexion);
				idMeta = metafaseDAO.insertarMetafase(metafase);
				// With autoCommit false the change is left pending, and committing or rolling it
				// back is up to the caller.
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {						
					// If this rollback itself fails, its message is the one thrown and the
					// original error message is not passed on.
					if (conn != null && salvado != null) conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return idMeta;
	}
	
	/**
	 * Updates a metafase and returns the DAO count; 0 is also returned when the role check fails.
	 */
	public final int modificarMetafase(TrMetafase metafase) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrMetafaseDAO metafaseDAO = new TrMetafaseDAO(conexion);
				n = metafaseDAO.modificarMetafase(metafase);				
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					if (conn != null && salvado != null) conn.rollback(salvado);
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
	 * Deletes a metafase and returns the DAO count; 0 is also returned when the role check fails.
	 */
	public final int eliminarMetafase(TpoPK idMetafase) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrMetafaseDAO metafaseDAO = new TrMetafaseDAO(conexion);				
				n = metafaseDAO.eliminarMetafase(idMetafase);
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					if (conn != null && salvado != null) conn.rollback(salvado);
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
	 * Reads metafases for the user role; an empty array is returned when the role check fails.
	 */
	public final TrMetafase[] obtenerMetafase(TpoPK idMetafase, ClausulaWhere where, 
			ClausulaOrderBy orderBy) throws TrException {
		TrMetafase[] arrayMetaFases = new TrMetafase[0];
		try {
			// Paired with devolverConexion in the finally block; the Connection itself is not
			// needed here because the DAO works through conexion.
			obtenerConexion();
			// Se comprueban los roles del usuario
			if (comprobarRoles(ROL_TR_R_USUARIO)) {
				TrMetafaseDAO metafaseDAO = new TrMetafaseDAO(conexion);
				arrayMetaFases = metafaseDAO.obtenerMetafase(idMetafase, where, orderBy);
			}
		} catch (TrException ex) {		
			throw ex;
		} finally {
			devolverConexion();
		}
		return arrayMetaFases;
	}
	
	/**
	 * Inserts a procedure definition; a key of 0 is returned when the administrator role check
	 * fails.
	 */
	public final TpoPK insertarDefProcedimiento(TrDefProcedimiento defProc) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		TpoPK idTipEv = new TpoPK(BigDecimal.valueOf(0));
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
				idTipEv = defProcDAO.insertarDefProcedimiento(defProc);
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {						
					if (conn != null && salvado != null) conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return idTipEv;
	}
	
	/**
	 * Updates a procedure definition; 0 means no rows changed or the role check failed.
	 */
	public final int modificarDefProcedimiento(TrDefProcedimiento defProc) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
				n = defProcDAO.modificarDefProcedimiento(defProc);				
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					if (conn != null && salvado != null) conn.rollback(salvado);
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
	 * Deletes a procedure definition; 0 means no rows deleted or the role check failed.
	 */
	public final int eliminarDefProcedimiento(TpoPK idDefProc) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);	
				n = defProcDAO.eliminarDefProcedimiento(idDefProc);
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					if (conn != null && salvado != null) conn.rollback(salvado);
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
	 * Reads procedure definitions for the user role; an empty array is returned when the role
	 * check fails.
	 */
	public final TrDefProcedimiento[] obtenerDefProcedimiento(TpoPK idDefProc, ClausulaWhere where, 
			ClausulaOrderBy orderBy) throws TrException {
		TrDefProcedimiento[] arrayTiposEvol = new TrDefProcedimiento[0];
		try {
			obtenerConexion();
			// Se comprueban los roles del usuario
			if (comprobarRoles(ROL_TR_R_USUARIO)) {
				TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
				arrayTiposEvol = defProcDAO.obtenerDefProcedimiento(idDefProc, where, orderBy);
			}
		} catch (TrException ex) {		
			throw ex;
		} finally {
			devolverConexion();
		}
		return arrayTiposEvol;
	}
	
	/**
	 * Inserts a phase; a key of 0 is returned when the administrator role check fails.
	 */
	public final TpoPK insertarFase(TrFase fase) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		TpoPK idFase = new TpoPK(BigDecimal.valueOf(0));
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrFaseDAO faseDAO = new TrFaseDAO(conexion);
				idFase = faseDAO.insertarFase(fase);
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {						
					if (conn != null && salvado != null) conn.rollback(salvado);
				} catch (Exception e) {
					throw new TrException(e.getMessage());
				}
				throw new TrException(ex.getMessage());
			} finally {
				devolverConexion();
			}
		}
		return idFase;
	}
	
	/**
	 * Updates a phase; 0 means no rows changed or the role check failed.
	 */
	public final int modificarFase(TrFase fase) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrFaseDAO faseDAO = new TrFaseDAO(conexion);
				n = faseDAO.modificarFase(fase);				
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					if (conn != null && salvado != null) conn.rollback(salvado);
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
	 * Deletes a phase; 0 means no rows deleted or the role check failed.
	 */
	public final int eliminarFase(TpoPK idFase) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrFaseDAO faseDAO = new TrFaseDAO(conexion);
				n = faseDAO.eliminarFase(idFase);
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					if (conn != null && salvado != null) conn.rollback(salvado);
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
	 * Reads phases for the user role; an empty array is returned when the role check fails.
	 */
	public final TrFase[] obtenerFase(TpoPK idFase, ClausulaWhere where, 
			ClausulaOrderBy orderBy) throws TrException {
		TrFase[] arrayFases = new TrFase[0];
		try {
			obtenerConexion();
			// Se comprueban los roles del usuario
			if (comprobarRoles(ROL_TR_R_USUARIO)) {
				TrFaseDAO faseDAO = new TrFaseDAO(conexion);
				arrayFases = faseDAO.obtenerFase(idFase, where, orderBy);
			}
		} catch (TrException ex) {		
			throw ex;
		} finally {
			devolverConexion();
		}
		return arrayFases;
	}
	
	/**
	 * When the role check fails this returns normally without inserting, so success and refusal
	 * look the same to the caller.
	 */
	public final void insertarTransicionDefProcedimiento(TrTransicionDefProcedimiento trans, TpoPK idTrans,
			TpoPK idDefProc) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTransicionDefProcedimientoDAO transDAO = new TrTransicionDefProcedimientoDAO(conexion);
				transDAO.insertarTransicionDefProcedimiento(trans, idTrans, idDefProc);				
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {						
					if (conn != null && salvado != null) conn.rollback(salvado);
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
	 * Updates a transition; 0 means no rows changed or the role check failed.
	 */
	public final int modificarTransicionDefProcedimiento(TrTransicionDefProcedimiento trans) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTransicionDefProcedimientoDAO transDAO = new TrTransicionDefProcedimientoDAO(conexion);
				n = transDAO.modificarTransicionDefProcedimiento(trans);				
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					if (conn != null && salvado != null) conn.rollback(salvado);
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
	 * Deletes the transition identified by both keys; 0 means no rows deleted or the role check
	 * failed.
	 */
	public final int eliminarTransicionDefProcedimiento(TpoPK idTrans, TpoPK idDefProc) 
		throws TrException{
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;	
		// Se comprueban los roles del usuario
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
			try {
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTransicionDefProcedimientoDAO transDAO = new TrTransicionDefProcedimientoDAO(conexion);
				n = transDAO.eliminarTransicionDefProcedimiento(idTrans, idDefProc);				
				if (autoCommit)
					conn.commit();
			} catch (Exception ex) {
				try {
					if (conn != null && salvado != null) conn.rollback(salvado);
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
	 * Reads transitions for the user role; an empty array is returned when the role check fails.
	 */
	public final TrTransicionDefProcedimiento[] obtenerTransicionDefProcedimiento(TpoPK idTrans, 
			TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		TrTransicionDefProcedimiento[] arrayTrans = new TrTransicionDefProcedimiento[0];
		try {
			obtenerConexion();
			// Se comprueban los roles del usuario
			if (comprobarRoles(ROL_TR_R_USUARIO)) {
				TrTransicionDefProcedimientoDAO transDAO = new TrTransicionDefProcedimientoDAO(conexion);
				arrayTrans = transDAO.obtenerTransicionDefProcedimiento(idTrans, idDefProc, where, orderBy);
			}
		} catch (TrException ex) {		
			throw ex;
		} finally {
			devolverConexion();
		}
		return arrayTrans;
	}

  /*
   * Administration facade. Every write follows the same shape: a connection check, a role check, a
   * savepoint, one DAO call, an optional commit, a rollback to the savepoint on any exception, and
   * the connection handed back in finally. Reads skip the savepoint and the commit.
   */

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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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
                    if (conn != null && salvado != null) conn.rollback(salvado);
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

  /*
   * Administration API for TrMetafaseGr, TrNodoTransicionGr, TrTransicionGr, TrBloque,
   * TrBloquePermitidoDefProc and TrCaducidad. Every write runs the same steps in the same order:
   * conexion null check, administrator role check, savepoint, DAO call, commit if autoCommit,
   * rollback to the savepoint on any exception, then connection release. Every read needs only the
   * user role and never commits or rolls back.
   */

	/**
	 * Actualiza un nodo de tipo Metafase.
	 *
	 * Solo se actualizan los valores en todos los atributos.
	 *
	 * @param metafaseGr Objeto TrMetafaseGr para actualizar.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas actualizadas.
	 */
	public final int modificarMetafaseGr(TrMetafaseGr metafaseGr) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Updates through TrMetafaseGrDAO. The write steps shared by every insert, update and
		// delete are commented once in this method.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){

		  try {
			conn = obtenerConexion();
			// The savepoint is taken before the DAO call so a failure undoes only this call's
			// changes. When autoCommit is false, earlier uncommitted work on the connection
			// survives the rollback.
			salvado = conn.setSavepoint();
			TrMetafaseGrDAO metaGrDAO = new TrMetafaseGrDAO(conexion);
			n = metaGrDAO.modificarMetafaseGr(metafaseGr);
			// With autoCommit false the change is left uncommitted and the caller owns the commit
			// or rollback. The returned count then refers to rows not yet committed.
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			// If the rollback itself fails, its message is thrown instead and the original error
			// is lost.
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			// Only the message is carried into the new TrException. The type and stack trace of
			// the original exception are dropped.
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  // Runs after a commit, a rollback or a failed rollback alike, so a connection taken
			  // by obtenerConexion is always handed back.
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// modificarMetafaseGr


	/**
	 * Elimina un nodo de tipo Metafase.
	 *
	 * @param idMetG  PK del objeto que se quiere establecer como condici&oacute;n.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas eliminadas.
	 */
	public final  int eliminarMetafaseGr(TpoPK idMetG) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Same steps as modificarMetafaseGr. Without the administrator role the delete is skipped
		// and 0 is returned.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrMetafaseGrDAO metaGrDAO = new TrMetafaseGrDAO(conexion);
			n = metaGrDAO.eliminarMetafaseGr(idMetG);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			devolverConexion();
		  }
		  
		}// rol
		return n;
	}// eliminarMetafaseGr

	/**
	 * Obtiene un nodo de tipo Metafase Grafo.
	 *
	 * @param idMetG  PK del objeto que se quiere establecer como condici&oacute;n.
 * @param where condiciones de b&uacute;squeda.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida o hay un error en el acceso a la base de datos.
	 * @return Un array de TrMetafaseGr
	 */
	public final TrMetafaseGr[] obtenerMetafaseGr(TpoPK idMetG, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		// Kept as the result when the user role is missing, so the caller gets an empty array in
		// that case, not an exception.
		TrMetafaseGr[] arrayMetaG = new TrMetafaseGr[0];
		// comprobamos la conexion
		// comprobamos el rol.
		try {

			// The returned Connection is discarded, and the DAO works through the conexion field.
			// The call sits inside the try so devolverConexion in the finally runs even if this
			// call throws.
			obtenerConexion();       
			
			if (comprobarRoles(ROL_TR_R_USUARIO)){
				TrMetafaseGrDAO metaGrDAO = new TrMetafaseGrDAO(conexion);
				arrayMetaG = metaGrDAO.obtenerMetafaseGr(idMetG, where, orderBy);
			}
			
		} 
		catch(TrException ex){
			// Rethrown unchanged, and unchecked exceptions pass through as well. Reads use no
			// savepoint and no rollback, since they write nothing.
			throw ex ;
		}
		finally { 
			devolverConexion();
		}        		
		return arrayMetaG;
	}// obtenerMetafaseGr

	/**
	 * Inserta un objeto de tipo TrNodoTransicionGr.
	 *
	 * @param nodoTranGr Objeto TrNodoTransicionGr para insertar.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida o si
     *  se ha producido un error al insertar el objeto en la tabla.
	 * @return Clave primaria del nuevo registro.
	 */
	public final TpoPK insertarNodoTransicionGr(TrNodoTransicionGr nodoTranGr) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Same write steps as modificarMetafaseGr, but the result is the new key returned by the
		// DAO.
		Connection conn = null;
		Savepoint salvado = null;
		// Returned as is when the administrator role is missing. The caller then gets this default
		// key and no row is inserted.
		TpoPK idNodo = new TpoPK(BigDecimal.valueOf(0));
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrNodoTransicionGrDAO nodoDAO = new TrNodoTransicionGrDAO(conexion);
			// On failure the catch rethrows, so the default key is never returned after an error.
			idNodo = nodoDAO.insertarNodoTransicionGr(nodoTranGr);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			devolverConexion();
		  }
		  
		}// rol
		return idNodo;
	}//insertarNodoTransicionGr

	/**
	 * Actualiza un nodo de tipo Transicion.
	 *
	 * Solo se actualizan los valores en todos los atributos.
	 *
	 * @param nodoTranGr Objeto TrNodoTransicionGr para actualizar.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas actualizadas.
	 */
	public final int modificarNodoTransicionGr(TrNodoTransicionGr nodoTranGr) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrNodoTransicionGrDAO nodoDAO = new TrNodoTransicionGrDAO(conexion);
			n = nodoDAO.modificarNodoTransicionGr(nodoTranGr);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			devolverConexion();
		  }
		  
		}// rol
		return n;
	}// modificarNodoTransicionGr

	/**
	 * Elimina un nodo de tipo Transicion Grafo.
	 *
	 * @param idNodG Objeto con el valor de la PK.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return  int  N&uacute;mero de filas eliminadas, o 0 en otro caso.
	 */
	public final int eliminarNodoTransicionGr(TpoPK idNodG) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role, the
		// same as a delete that matched no row.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrNodoTransicionGrDAO nodoDAO = new TrNodoTransicionGrDAO(conexion);
			n = nodoDAO.eliminarNodoTransicionGr(idNodG);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			devolverConexion();
		  }
		  
		}// rol
		return n;
	}// eliminarNodoTransicionGr

	/**
	 * Obtiene un nodo de tipo Nodo Transicion Grafo.
	 *
 * @param idNodG Objeto donde se establecen los valores como condici&oacute;n.
 * @param where condiciones de b&uacute;squeda.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return Un array de objetos TrNodoTransicionGr.
	 */
	public final TrNodoTransicionGr[] obtenerNodoTransicionGr(TpoPK idNodG, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		// Same steps as obtenerMetafaseGr: an empty array without the user role, with the
		// connection released in the finally.
		TrNodoTransicionGr[] arrayNodos = new TrNodoTransicionGr[0];
		// comprobamos la conexion
		// comprobamos el rol.
		try {
			obtenerConexion();       
			if (comprobarRoles(ROL_TR_R_USUARIO)){
				TrNodoTransicionGrDAO nodoDAO = new TrNodoTransicionGrDAO(conexion);
				arrayNodos = nodoDAO.obtenerNodoTransicionGr(idNodG, where, orderBy);
			}
		}
		catch(TrException ex){
			throw ex;
		}
		finally { 
			devolverConexion();
		}        		
		return arrayNodos;
	}// obtenerNodoTransicionGr

	/**
	 * Inserta un objeto de tipo TrTransicionGr.
	 *
	 * @param transicionGr Objeto TrTransicionGr para insertar.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida o si
     *  se ha producido un error al insertar el objeto en la tabla.
	 * @return Clave primaria del nuevo registro.
	 */
	public final TpoPK insertarTransicionGr(TrTransicionGr transicionGr) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Same write steps as insertarNodoTransicionGr.
		Connection conn = null;
		Savepoint salvado = null;
		// Returned as is when the administrator role is missing, and no row is inserted in that
		// case.
		TpoPK idTransG = new TpoPK(BigDecimal.valueOf(0));
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrTransicionGrDAO transGrDAO = new TrTransicionGrDAO(conexion);
			idTransG = transGrDAO.insertarTransicionGr(transicionGr);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return idTransG;
	}//insertarTransicionGr

	/**
	 * Actualiza un nodo de tipo Transicion Grafo.
	 *
	 * Solo se actualizan los valores en todos los atributos.
	 *
	 * @param transicionGr Objeto TrTransicionGr con los nuevos valores.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas actualizadas.
	 */
	public final int modificarTransicionGr(TrTransicionGr transicionGr) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrTransicionGrDAO transGrDAO = new TrTransicionGrDAO(conexion);
			n = transGrDAO.modificarTransicionGr(transicionGr);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// modificarTransicionGr

	/**
	 * Elimina un nodo de tipo Transicion Grafo.
	 *
	 * @param idTransG PK del objeto.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return  int  N&uacute;mero de filas eliminadas
	 * en la base de datos.
	 */
	public final int eliminarTransicionGr(TpoPK idTransG) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrTransicionGrDAO transGrDAO = new TrTransicionGrDAO(conexion);
			n = transGrDAO.eliminarTransicionGr(idTransG);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// eliminarTransicionGr

	/**
	 * Obtiene un objeto de tipo Transicion Grafo.
	 *
	 * @param idTransG donde se establecen los valores como condici&oacute;n.
     * @param where condiciones de b&uacute;squeda.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return Un array de objetos TrTransicionGr.
	 */
	public final TrTransicionGr[] obtenerTransicionGr(TpoPK idTransG, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		// Same steps as obtenerMetafaseGr: an empty array without the user role, with the
		// connection released in the finally.
		TrTransicionGr[] arrayTransG = new TrTransicionGr[0];
		// comprobamos la conexion
		// comprobamos el rol.
		try {
			obtenerConexion();       
			if (comprobarRoles(ROL_TR_R_USUARIO)){
				TrTransicionGrDAO transGrDAO = new TrTransicionGrDAO(conexion);
				arrayTransG = transGrDAO.obtenerTransicionGr(idTransG, where, orderBy);
			}
		}
		catch(TrException ex){
			throw ex;
		}
		finally { 
			devolverConexion();
		}        		
		return arrayTransG;
	}// obtenerTransicionGr

	/* M&eacute;todos de acceso TrBloque */
	/**
	 * Inserta un objeto de tipo TrBloque.
	 *
	 * @param bloque Objeto TrBloque para insertar.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida o si
     *  se ha producido un error al insertar el objeto en la tabla.
	 * @return Clave primaria del nuevo registro.
	 */
	public final TpoPK insertarBloque(TrBloque bloque) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Same write steps as insertarNodoTransicionGr.
		Connection conn = null;
		Savepoint salvado = null;
		// Returned as is when the administrator role is missing, and no row is inserted in that
		// case.
		TpoPK idBlq = new TpoPK(BigDecimal.valueOf(0));
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrBloqueDAO blqDAO = new TrBloqueDAO(conexion);
			idBlq = blqDAO.insertarBloque(bloque);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return idBlq;
	}//insertarBloque

	/**
	 * Actualiza un objeto de tipo TrBloque.
	 *
	 * Solo se actualizan los valores en todos los atributos.
	 *
	 * @param bloque Objeto TrBloque para actualizar.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas actualizadas.
	 */
	public final int modificarBloque(TrBloque bloque) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrBloqueDAO blqDAO = new TrBloqueDAO(conexion);
			n = blqDAO.modificarBloque(bloque);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// modificarBloque

	/**
	 * Elimina un objeto de tipo TrBloque.
	 *
	 * @param idBlq PK del objeto.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return  int  N&uacute;mero de filas eliminadas
	 * en la base de datos.
	 */
	public final int eliminarBloque(TpoPK idBlq) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrBloqueDAO blqDAO = new TrBloqueDAO(conexion);
			n = blqDAO.eliminarBloque(idBlq);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// eliminarBloque

	/**
	 * Obtiene un objeto de tipo TrBloque.
	 *
	 * @param idBlq Objeto donde se establecen los valores como condici&oacute;n.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return Un array de objetos TrBloque.
	 */
	public final TrBloque[] obtenerBloque(TpoPK idBlq, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		// Same steps as obtenerMetafaseGr: an empty array without the user role, with the
		// connection released in the finally.
		TrBloque[] arrayBlq = new TrBloque[0];
	   // comprobamos la conexion
	   // comprobamos el rol.
	   try {
		   obtenerConexion();       
		   if (comprobarRoles(ROL_TR_R_USUARIO)){
				TrBloqueDAO blqDAO = new TrBloqueDAO(conexion);
				arrayBlq = blqDAO.obtenerBloque(idBlq, where, orderBy);
		   }
	   }
	   catch(TrException ex){
		throw ex;
	   }
	   finally { 
		   devolverConexion();
	   } 
	   
		return arrayBlq;
	}// obtenerBloque

	/* M&eacute;todos de acceso TrBloquePermitidoDefProc */
	/**
	 * Inserta un objeto de tipo TrBloquePermitidoDefProc.
	 *
	 * @param idBlqPer Clave ajena del objeto TrBloque.
	 * @param idDefProc Clave ajena del objeto TrDefProc.
	 * @param bloquePer Objeto TrBloquePermitidoDefProc para insertar.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida o si
     *  se ha producido un error al insertar el objeto en la tabla.
	 */
	public final void insertarBloquePermitidoDefProc(TrBloquePermitidoDefProc bloquePer,
						 TpoPK idBlqPer, TpoPK idDefProc)
	throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Same write steps as modificarMetafaseGr, but nothing is returned. A caller without the
		// administrator role cannot tell that the insert was skipped.
		Connection conn = null;
		Savepoint salvado = null;
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn 	= obtenerConexion();
			salvado = conn.setSavepoint();
			TrBloquePermitidoDefProcDAO blqDAO = new TrBloquePermitidoDefProcDAO(conexion);
			blqDAO.insertarBloquePermitidoDefProc(bloquePer, idBlqPer, idDefProc);
			if (autoCommit) conn.commit();
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
	}//insertarBloquePermitidoDefProc

	/**
	 * Actualiza un objeto de tipo TrBloquePermitidoDefProc.
	 *
	 * Solo se actualizan los valores en todos los atributos.
	 *
	 * @param bloquePermitido Objeto TrBloquePermitidoDefProc para actualizar.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas actualizadas.
	 */
	public final int modificarBloquePermitidoDefProc(TrBloquePermitidoDefProc bloquePermitido)
	throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrBloquePermitidoDefProcDAO blqDAO = new TrBloquePermitidoDefProcDAO(conexion);
			n = blqDAO.modificarBloquePermitidoDefProc(bloquePermitido);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// modificarBloquePermitidoDefProc

	/**
	 * Elimina un objeto de tipo TrBloquePermitidoDefProc.
	 *
	 * @param idBlqPer Identificador del bloque permitido.
	 * @param idDefProc Identificador del objeto definici&oacute;n de proceso.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return  int  N&uacute;mero de filas eliminadas
	 * en la base de datos.
	 */
	public final int eliminarBloquePermitidoDefProc(TpoPK idBlqPer, TpoPK idDefProc)
	throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrBloquePermitidoDefProcDAO blqDAO = new TrBloquePermitidoDefProcDAO(conexion);
			// Deletes through the DAO's eliminarBloquePermitidoDefProcADM, passing both the block
			// key and the process definition key.
			n = blqDAO.eliminarBloquePermitidoDefProcADM(idBlqPer, idDefProc);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// eliminarBloquePermitidoDefProc

	/**
	 * Obtiene un objeto de tipo TrBloquePermitidoDefProc.
	 *
	 * @param idBlqPer Objeto donde se establecen los valores como condici&oacute;n.
	 * @param idDefProc Identificador del objeto definici&oacute;n de proceso.
     * @param where condiciones de b&uacute;squeda.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return Un array de objetos TrBloquePermitidoDefProc.
	 */
	public final TrBloquePermitidoDefProc[] obtenerBloquePermitidoDefProc(TpoPK idBlqPer, TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy)
	throws TrException
	{
		// Same steps as obtenerMetafaseGr: an empty array without the user role, with the
		// connection released in the finally.
		TrBloquePermitidoDefProc[] arrayBlqPer = new TrBloquePermitidoDefProc[0];
		// comprobamos la conexion
		// comprobamos el rol.
		try {
			obtenerConexion();       
			if (comprobarRoles(ROL_TR_R_USUARIO)){
				TrBloquePermitidoDefProcDAO blqDAO = new TrBloquePermitidoDefProcDAO(conexion);
				// Both keys reach the DAO together with where and orderBy.
				arrayBlqPer = blqDAO.obtenerBloquePermitidoDefProc(idBlqPer, idDefProc, where, orderBy);
			}
		}
		catch(TrException ex){
			throw ex;
		}
		finally { 
			devolverConexion();
		}        		
		return arrayBlqPer;
	}// obtenerBloquePermitidoDefProc

	/* M&eacute;todos de acceso TrCaducidad */
	/**
	 * Inserta un objeto de tipo TrCaducidad.
	 *
	 * @param caducidad Objeto TrCaducidad para insertar.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida o si
     * se ha producido un error al insertar el objeto en la tabla.
	 * @return Clave primaria del nuevo registro.
	 */
	public final TpoPK insertarCaducidad(TrCaducidad caducidad) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Same write steps as insertarNodoTransicionGr.
		Connection conn = null;
		Savepoint salvado = null;
		// Returned as is when the administrator role is missing, and no row is inserted in that
		// case.
		TpoPK idCadu = new TpoPK(BigDecimal.valueOf(0));
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrCaducidadDAO caduDAO = new TrCaducidadDAO(conexion);
			idCadu = caduDAO.insertarCaducidad(caducidad);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();  
		  }
		  
		}// rol
		return idCadu;
	}//insertarCaducidad

	/**
	 * Actualiza un objeto de tipo TrCaducidad.
	 *
	 * Solo se actualizan los valores en todos los atributos.
	 *
	 * @param caducidad Objeto TrCaducidad para actualizar.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas actualizadas.
	 */
	public final int modificarCaducidad(TrCaducidad caducidad) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrCaducidadDAO caduDAO = new TrCaducidadDAO(conexion);
			n = caduDAO.modificarCaducidad(caducidad);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// modificarCaducidad

	/**
	 * Elimina un objeto de tipo TrCaducidad.
	 *
	 * @param idCadu PK del objeto.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return  int  N&uacute;mero de filas eliminadas
	 * en la base de datos.
	 */
	public final int eliminarCaducidad(TpoPK idCadu) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrCaducidadDAO caduDAO = new TrCaducidadDAO(conexion);
			n = caduDAO.eliminarCaducidad(idCadu);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { if (conn != null && salvado != null) conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			devolverConexion();
		  }
		  
		}// rol
		return n;
	}// eliminarCaducidad

	/**
	 * Obtiene un objeto de tipo TrCaducidad.
	 *
	 * @param idCadu PK del objeto.
     * @param where condiciones de b&uacute;squeda.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return Un array de objetos TrCaducidad.
	 */
	public final TrCaducidad[] obtenerCaducidad(TpoPK idCadu, ClausulaWhere where, ClausulaOrderBy orderBy)
	throws TrException
	{
		// Same steps as obtenerMetafaseGr: an empty array without the user role, with the
		// connection released in the finally.
		TrCaducidad[] arrayCaduc = new TrCaducidad[0];
		// comprobamos la conexion
		// comprobamos el rol.
		try {
			obtenerConexion();       
			if (comprobarRoles(ROL_TR_R_USUARIO)){
				TrCaducidadDAO caduDAO = new TrCaducidadDAO(conexion);
				arrayCaduc = caduDAO.obtenerCaducidad(idCadu, where, orderBy);
			}
		}
		catch(TrException ex){
			throw ex;
		}
		finally {
			devolverConexion();
		}        		
		return arrayCaduc;
	}// obtenerCaducidad

  /*
   * Implementación de la interfaz de administración (TrAPIADM).
   */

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
                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

                    if (conn != null && salvado != null) conn.rollback(salvado);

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

  /*
   * Administration facade over the DAOs for transition actions, transition notices, and document and
   * block permissions. Every write follows the same steps: connection check, administrator role
   * check, savepoint, DAO call, optional commit, then rollback to the savepoint on failure. Every
   * read needs only the user role and returns an empty array rather than null when nothing is
   * fetched.
   */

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
        arrayAcc = accDAO.obtenerAccionTransicion(idAccion, idTrans,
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
        arrayAviTrans = avDAO.obtenerAvisoTransicion(idAviso, idTrans,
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
        arrayCond =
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
        arrayCond =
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
        arrayAcc =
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
        arrayAcc =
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

  /*
   * Administration entry point over the DAOs. Every write needs ROL_TR_R_ADMINISTRADOR and runs
   * between a savepoint and an optional commit. Every read needs ROL_TR_R_USUARIO. A failed role
   * check is not an error: the method returns its initial value and changes nothing.
   */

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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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
            if (conn != null && salvado != null) conn.rollback(salvado);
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

  /*
   * Every public method takes one of two shapes. Reads need ROL_TR_R_USUARIO, check the role after
   * obtenerConexion, and always return the connection in finally. Writes need ROL_TR_R_ADMINISTRADOR
   * and run between a savepoint and a commit, which happens only when autoCommit is true. A missing
   * role is never an error: reads return an empty array, updates and deletes return 0, and inserts
   * return an id of 0 or nothing.
   */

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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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

  /*
   * Administration operations for organisms, procedure templates, errors,
   * signers, signatures and templates. Each operation is guarded by a role
   * check; write operations run inside a transaction with savepoint and
   * rollback handling.
   */

  //---------------------------------------------------//
  // Consulta Normativa definida en un Procedimiento
  //---------------------------------------------------//  
  public TrNormativaDefProcedimiento[] obtenerNormativaDefProcedimiento(TpoPK idDefProc,
                                                                        TpoPK idNorma,
                                                                        ClausulaWhere where,
                                                                        ClausulaOrderBy orderBy) throws TrException {
    // Starts as an empty array, so a caller without the user role gets zero elements rather than
    // null.
    TrNormativaDefProcedimiento[] arrayNormas = new TrNormativaDefProcedimiento[0];
    try {
      obtenerConexion();
      // Unlike the write methods, the connection is taken before the role check, and the check
      // runs inside the try. The finally block therefore returns the connection even when the role
      // check fails or throws.
      if (comprobarRoles(ROL_TR_R_USUARIO)) {

        // Obtenemos normas del procedimiento
        TrNormativaDefProcedimientoDAO normaDAO = new TrNormativaDefProcedimientoDAO(conexion);
        // Whatever the DAO returns is passed through unchanged. The key, the where clause and the
        // order clause are handed on without checks here.
        arrayNormas = normaDAO.obtenerNormativaProcedimiento(idDefProc, idNorma, where, orderBy);
      }
    } catch (TrException ex) {
      // Only TrException is caught, and it is rethrown unchanged. Runtime exceptions propagate as
      // well, and in every case finally still returns the connection.
      throw ex;
    } finally {
      // Runs on success, on exception and when the role check is false, so each obtenerConexion
      // above is matched by one return.
      devolverConexion();
    }
    return arrayNormas;
  }

  //---------------------------------------------------//
  // Fin Consulta Normativa definida en un Procedimiento
  //---------------------------------------------------//    

  //-------------------------------------------------//
  // Inserta trTpoOrganismo
  //-------------------------------------------------//
  public TpoPK insertarOrganismo(TrOrganismo organismo) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      // The write methods need the conexion field set before they are called, because this check
      // runs before obtenerConexion. The read methods have no such check and call obtenerConexion
      // directly.
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    TpoPK idOrg = new TpoPK(BigDecimal.valueOf(0));

    // The role check runs outside the try block, after the null check on conexion and before
    // obtenerConexion. If the caller lacks the administrator role, nothing is written and no
    // connection is taken or returned. The zero key built above is then returned without any
    // exception, so callers cannot tell a refused call from a completed one by the exception
    // alone.
    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion insertar trTpoOrganismo
        TrOrganismoDAO orgDAO = new TrOrganismoDAO(conexion);
        // The DAO receives the conexion field, while the savepoint, commit and rollback act on
        // conn. Both must reach the same database session, or rolling back would not undo this
        // insert.
        idOrg = orgDAO.insertarOrganismo(organismo);

        // commit si autocommit
        if (this.autoCommit) {
          // The autoCommit flag belongs to this class and is not read from the JDBC connection.
          // When it is false, the transaction is left open after a successful write, and the
          // caller must commit or roll back.
          conn.commit();
        }

      } catch (Exception ex) {

        //  rollback
        try {
          // Rolling back to the savepoint undoes only the work done after it. With autoCommit
          // false, any earlier uncommitted work in the caller's transaction stays pending and is
          // still the caller's to commit or discard.
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          // If the rollback itself fails, its message is thrown and the message of the original
          // failure is lost.
          throw new TrException(e.getMessage());
        }
        // Any exception, checked or runtime, is rethrown as a new TrException that carries only
        // the message. The original type and stack trace are not kept.
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return idOrg;
  }

  //-------------------------------------------------//
  // Modifica trTpoOrganismo
  //-------------------------------------------------//
  public int modificarOrganismo(TrOrganismo organismo)
                         throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion modificar trTpoOrganismo
        TrOrganismoDAO orgDAO = new TrOrganismoDAO(conexion);
        // n is the value reported by the DAO. It stays 0 when the role check fails, which looks
        // the same to the caller as an update that matched no row.
        n = orgDAO.modificarOrganismo(organismo);

        // commit si autocommit
        if (this.autoCommit) {
          // Commits only when autoCommit is true. Otherwise the change stays in the open
          // transaction and can still be rolled back by the caller.
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          // Undoes only the work after this method's savepoint, leaving any earlier work in the
          // transaction untouched.
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        // The cause is reduced to its message before being rethrown.
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Elimina  Organismo
  //-------------------------------------------------//
  public int eliminarOrganismo(TpoPK idOrg) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion eliminar trTpoOrganismo
        TrOrganismoDAO orgDAO = new TrOrganismoDAO(conexion);
        // The delete count comes from the DAO. A result of 0 can mean either that no row matched
        // or that the administrator role was missing.
        n = orgDAO.eliminarOrganismo(idOrg);

        // commit si autocommit
        if (this.autoCommit) {
          // Same commit rule as the other writes: it commits only when autoCommit is true.
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          // The savepoint limits the rollback to this delete.
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Consulta Organismo
  //-------------------------------------------------//
  public TrOrganismo[] obtenerOrganismo(TpoPK idOrg, ClausulaWhere where, ClausulaOrderBy orderBy)
                                 throws TrException {
    // Inicializa array de respuesta
    TrOrganismo[] arrayOrg = new TrOrganismo[0];
    try {
      // Recuperamos la conexion
      obtenerConexion();
      // Comprobar rol
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        // Obtenemos los organismos con orderBy
        TrOrganismoDAO orgDAO = new TrOrganismoDAO(conexion);
        // Returns an empty array rather than null when the role check fails.
        arrayOrg = orgDAO.obtenerOrganismo(idOrg, where, orderBy);
      }
    } catch (TrException ex) {
      // Rethrown as is, so the caller sees the DAO's own TrException.
      throw ex;
    } finally {
      // Devolvemos la conexion
      this.devolverConexion();
    }
    return arrayOrg;
  }

  //---------------------------------------------//
  // Fin Consulta trw trTpoOrganismo
  //---------------------------------------------//

  //-------------------------------------------------//
  // Inserta tPlantillaProcedimiento
  //-------------------------------------------------//
  public TpoPK insertarPlantillaProcedimiento(TrPlantillaProcedimiento plantProc)
                                       throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    TpoPK idPlant = new TpoPK(BigDecimal.valueOf(0));

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion insertar tPlantillaProcedimiento
        TrPlantillaProcedimientoDAO plantDAO = new TrPlantillaProcedimientoDAO(conexion);
        // Same transaction handling as insertarOrganismo. The returned key keeps the value 0 when
        // the administrator role is missing.
        idPlant = plantDAO.insertarPlantillaProcedimiento(plantProc);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {

        //  rollback
        try {
          // Limited to the savepoint set above, so work done earlier in the same transaction is
          // kept.
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return idPlant;
  }

  //-------------------------------------------------//
  // Modifica tPlantillaProcedimiento
  //-------------------------------------------------//
  public int modificarPlantillaProcedimiento(TrPlantillaProcedimiento plantProc)
                                      throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion modificar tPlantillaProcedimiento
        TrPlantillaProcedimientoDAO plantDAO = new TrPlantillaProcedimientoDAO(conexion);
        // A count of 0 covers both a missing role and no matching row.
        n = plantDAO.modificarPlantillaProcedimiento(plantProc);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Elimina tPlantillaProcedimiento
  //-------------------------------------------------//
  public int eliminarPlantillaProcedimiento(TpoPK idPlantProc)
                                     throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion eliminar tPlantillaProcedimiento
        TrPlantillaProcedimientoDAO plantDAO = new TrPlantillaProcedimientoDAO(conexion);
        // A result of 0 means either nothing was deleted or the role check refused the call.
        n = plantDAO.eliminarPlantillaProcedimiento(idPlantProc);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Consulta tPlantillaProcedimiento
  //-------------------------------------------------//
  public TrPlantillaProcedimiento[] obtenerPlantillaProcedimiento(TpoPK idPlantProc,
                                                                  ClausulaWhere where,
                                                                  ClausulaOrderBy orderBy)
                                                           throws TrException {
    // Inicializa array de respuesta
    TrPlantillaProcedimiento[] arrayPlant = new TrPlantillaProcedimiento[0];
    try {
      // Recuperamos la conexion
      obtenerConexion();
      // Comprobar rol
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        // Obtenemos la plantilla  procedimiento con orderBy
        TrPlantillaProcedimientoDAO plantDAO = new TrPlantillaProcedimientoDAO(conexion);
        // Read access only needs the user role, not the administrator role.
        arrayPlant = plantDAO.obtenerPlantillaProcedimiento(idPlantProc, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      // Devolvemos la conexion
      this.devolverConexion();
    }
    return arrayPlant;
  }

  //---------------------------------------------//
  // Fin Consulta tPlantillaProcedimiento
  //---------------------------------------------//

  //-------------------------------------------------//
  // Inserta Errores
  //-------------------------------------------------//
  public final TpoPK insertarError(TrError error) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    TpoPK idError = new TpoPK(BigDecimal.valueOf(0));

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion insertar error
        TrErrorDAO errorDAO = new TrErrorDAO(conexion);
        // This method is final, so subclasses cannot replace the role check or transaction
        // handling for errors. It returns the zero key when the administrator role is missing.
        idError = errorDAO.insertarError(error);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          // Undoes only the work after this method's savepoint.
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        // The original exception type is not kept; only its message reaches the caller.
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return idError;
  }

  //-------------------------------------------------//
  // Modifica Errores
  //-------------------------------------------------//
  public final int modificarError(TrError error) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion modificar Error
        TrErrorDAO errorDAO = new TrErrorDAO(conexion);
        // A result of 0 covers both a missing role and an update that matched no row.
        n = errorDAO.modificarError(error);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Elimina Error
  //-------------------------------------------------//
  public final int eliminarError(TpoPK idError) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion eliminar Error
        TrErrorDAO errorDAO = new TrErrorDAO(conexion);
        // The delete count comes from the DAO. It stays 0 when the administrator role is missing.
        n = errorDAO.eliminarError(idError);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Consulta Error
  //-------------------------------------------------//
  public final TrError[] obtenerError(TpoPK idError, ClausulaWhere where, ClausulaOrderBy orderBy)
                               throws TrException {
    // Inicializa array de respuesta
    TrError[] arrayError = new TrError[0];
    try {
      // Recuperamos la conexion
      obtenerConexion();
      // Comprobar rol
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        // Obtenemos los errores con orderBy
        TrErrorDAO errorDAO = new TrErrorDAO(conexion);
        // Returns an empty array, not null, when the user role is missing.
        arrayError = errorDAO.obtenerError(idError, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      // Devolvemos la conexion
      this.devolverConexion();
    }
    return arrayError;
  }

  //---------------------------------------------//
  // Fin Consulta trw Error
  //---------------------------------------------//

  //-------------------------------------------------//
  // Inserta tFirmanteDefinido
  //-------------------------------------------------//
  public final TpoPK insertarFirmanteDefinido(TrFirmanteDefinido firmanteDefinido)
                                       throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    TpoPK idFirDef = new TpoPK(BigDecimal.valueOf(0));

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion insertar tFirmanteDefinido
        TrFirmanteDefinidoDAO firmDefDAO = new TrFirmanteDefinidoDAO(conexion);
        // Same savepoint, commit and rollback order as the other inserts. The key stays 0 when the
        // role check fails.
        idFirDef = firmDefDAO.insertarFirmanteDefinido(firmanteDefinido);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {

        //  rollback
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return idFirDef;
  }

  //-------------------------------------------------//
  // Modifica tFirmanteDefinido
  //-------------------------------------------------//
  public final int modificarFirmanteDefinido(TrFirmanteDefinido firmanteDefinido)
                                      throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion modificar tFirmanteDefinido
        TrFirmanteDefinidoDAO firmDefDAO = new TrFirmanteDefinidoDAO(conexion);
        // A count of 0 means either no matching row or no administrator role.
        n = firmDefDAO.modificarFirmanteDefinido(firmanteDefinido);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Elimina Firmante Definido
  //-------------------------------------------------//
  public final int eliminarFirmanteDefinido(TpoPK idFirDef) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion eliminar tFirmanteDefinido
        TrFirmanteDefinidoDAO firmDefDAO = new TrFirmanteDefinidoDAO(conexion);
        // A result of 0 means nothing was deleted or the call was refused by the role check.
        n = firmDefDAO.eliminarFirmanteDefinido(idFirDef);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Consulta Firmante Definido
  //-------------------------------------------------//
  public final TrFirmanteDefinido[] obtenerFirmanteDefinido(TpoPK idFirDef,
                                                            ClausulaWhere where,
                                                            ClausulaOrderBy orderBy)
                                                     throws TrException {
    // Inicializa array de respuesta
    TrFirmanteDefinido[] arrayFirmDef = new TrFirmanteDefinido[0];
    try {
      // Recuperamos la conexion
      obtenerConexion();
      // Comprobar rol
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        // Obtenemos los firmantes definidos con orderBy
        TrFirmanteDefinidoDAO firmDefDAO = new TrFirmanteDefinidoDAO(conexion);
        // Returns an empty array rather than null when the user role is missing.
        arrayFirmDef = firmDefDAO.obtenerFirmanteDefinido(idFirDef, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      // Devolvemos la conexion
      this.devolverConexion();
    }
    return arrayFirmDef;
  }

  //---------------------------------------------//
  // Fin Consulta tFirmanteDefinido
  //---------------------------------------------//

  //-------------------------------------------------//
  // Inserta Firma
  //-------------------------------------------------//
  public final TpoPK insertarFirma(TrFirma firma) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    TpoPK idFirma = new TpoPK(BigDecimal.valueOf(0));

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion insertar firma
        TrFirmaDAO firmaDAO = new TrFirmaDAO(conexion);
        // Returns the key from the DAO. When the administrator role is missing, the zero key comes
        // back instead.
        idFirma = firmaDAO.insertarFirma(firma);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {

        //  rollback
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return idFirma;
  }

  //-------------------------------------------------//
  // Modifica Firma
  //-------------------------------------------------//
  public final int modificarFirma(TrFirma firma) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion modificar firma
        TrFirmaDAO firmaDAO = new TrFirmaDAO(conexion);
        // Update count from the DAO, or 0 when the role check fails.
        n = firmaDAO.modificarFirma(firma);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Elimina Firma
  //-------------------------------------------------//
  public final int eliminarFirma(TpoPK idFirma) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion eliminar firma
        TrFirmaDAO firmaDAO = new TrFirmaDAO(conexion);
        // Delete count from the DAO, or 0 when the role check fails.
        n = firmaDAO.eliminarFirma(idFirma);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  //-------------------------------------------------//
  // Consulta Firma
  //-------------------------------------------------//
  public final TrFirma[] obtenerFirma(TpoPK idFirma, ClausulaWhere where, ClausulaOrderBy orderBy)
                               throws TrException {
    // Inicializa array de respuesta
    TrFirma[] arrayFirmas = new TrFirma[0];
    try {
      // Recuperamos la conexion
      obtenerConexion();
      // Comprobar rol
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        // Obtenemos las firmas con orderBy
        TrFirmaDAO firmaDAO = new TrFirmaDAO(conexion);
        // Read access needs only the user role. The result is an empty array when that role is
        // missing.
        arrayFirmas = firmaDAO.obtenerFirma(idFirma, where, orderBy);
      }
    } catch (TrException ex) {
      throw ex;
    } finally {
      // Devolvemos la conexion
      this.devolverConexion();
    }
    return arrayFirmas;
  }

  //---------------------------------------------//
  // Fin Consulta  Firma
  //---------------------------------------------//

  //-------------------------------------------------//
  // Inserta Plantilla
  //-------------------------------------------------//
  public final TpoPK insertarPlantilla(TrPlantilla plantilla) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    TpoPK idPlant = new TpoPK(BigDecimal.valueOf(0));

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion insertar plantilla
        TrPlantillaDAO plantillaDAO = new TrPlantillaDAO(conexion);
        // Same transaction order as the other inserts: savepoint, DAO call, then a commit only
        // when autoCommit is true.
        idPlant = plantillaDAO.insertarPlantilla(plantilla);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {

        //  rollback
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return idPlant;
  }

  //-------------------------------------------------//
  // Modifica Plantilla
  //-------------------------------------------------//
  public final int modificarPlantilla(TrPlantilla plantilla) throws TrException {
    // Abortamos si no hay conexion
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    // Conexion y punto de salvado
    Connection conn = null;
    Savepoint salvado = null;
    // Valor de retorno
    int n = 0;

    if (this.comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        // Recuperamos la conexión
        conn = obtenerConexion();
        // Salvando BD
        salvado = conn.setSavepoint();
        // Operacion modificar plantilla
        TrPlantillaDAO plantillaDAO = new TrPlantillaDAO(conexion);
        // A count of 0 means either no matching row or no administrator role.
        n = plantillaDAO.modificarPlantilla(plantilla);

        // commit si autocommit
        if (this.autoCommit) {
          conn.commit();
        }

      } catch (Exception ex) {
        //  rollback
        try {
          // Undoes only the work after this method's savepoint, so the caller's earlier
          // uncommitted work survives.
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e) {
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        // devolvemos la conexion
        devolverConexion();
      }
    }

    // Retornamos
    return n;
  }

  /** Implementación de la interfaz TrAPIADM.
    *
    * @see ralreria.bd.trapi.trapiadm.TrAPIADM
    */

	/** Da de baja una plantilla en la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  *
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación */
	public final int eliminarPlantilla(TpoPK idPlant)
		throws TrException
	{
		// The null check comes before the role check, so a missing connection object is reported
		// even to callers without the administrator role. Every write method in this class follows
		// the same order: null check, role check, connection, savepoint, DAO call, optional
		// commit.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		// When the role check returns false, the method returns 0 at once. It opens no connection,
		// takes no savepoint and throws nothing, so a result of 0 can mean either that nothing was
		// removed or that the caller lacked the role.
		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{		    
				conn=obtenerConexion();
				// The savepoint is taken right after the connection is obtained, so a failure
				// undoes only this operation. When autoCommit is false, earlier uncommitted work
				// on the same connection survives the rollback below.
				salvado=conn.setSavepoint();

				TrPlantillaDAO plantillaDAO=new TrPlantillaDAO(conexion);
				n=plantillaDAO.eliminarPlantilla(idPlant);

				// With autoCommit set to false nothing is committed here; the caller owns the
				// transaction and must commit or roll it back later.
				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
  				try
  			  	{
    				// The rollback goes back to the savepoint, not to the start of the
    				// transaction, so work the caller did earlier is kept.
    				if (conn != null && salvado != null) conn.rollback(salvado);
          		}
  				catch(Exception e1)
  				{
    				// If the rollback itself fails, this exception replaces the original one, and
    				// only the rollback failure's message reaches the caller.
    				throw new TrException(e1.getMessage());
  				}
  				// Only the message is carried over; the original exception is not attached as a
  				// cause, so its type and stack trace are lost.
  				throw new TrException(e.getMessage());
			}
			finally
			{
				// Runs after a commit and after either exception above, so the connection is
				// handed back on every path that obtained it. It is inside the role check, so a
				// refused call never reaches it.
				devolverConexion();		

			}
		}

		return n;
	}
	
	/** Obtiene un array de plantillas en la BD.
	  * Necesita tener asignado el rol TR_R_USUARIO.
	  *
	  * @param idPlant Plantilla cuya información se desea obtener.
	  * 	Si se pasa como parámetro <code>null</code>
	  *		obtiene la información para todos.
	  * @param wh Puede especificar los criterios de búsqueda. Incluyendo
	  *		máximo una columna por campo.
	  * @param ob Especifica el orden por el que se quiere obtener el
	  *		array a devolver.
	  * @return La información de la plantilla solicitada.
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	public final TrPlantilla[] obtenerPlantilla(TpoPK idPlant,
											ClausulaWhere wh,
											ClausulaOrderBy ob)
		throws TrException
	{
		// Starting from an empty array means a caller without the user role gets an empty result,
		// not null and not an exception.
		TrPlantilla[] arrayPlant=new TrPlantilla[0];

  		try
		{
		    // Queries obtain the connection before the role check and do not test conexion for
		    // null first, unlike the write methods. The finally block returns the connection even
		    // when the role check fails.
		    obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
			    TrPlantillaDAO plantillaDAO=new TrPlantillaDAO(conexion);
				arrayPlant=plantillaDAO.obtenerPlantilla(idPlant,wh,ob);
			}
		}
  		catch(TrException e)
		{
		    // TrException is rethrown unchanged, without wrapping. Any other exception also
		    // propagates, and in both cases the finally block still returns the connection.
		    throw e;
	  	}
	  	finally
	  	{
	  	    devolverConexion();
	  	}

		return arrayPlant;
	}

	/** Inserta una nueva relación en la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param rela Información de la relación que se desea insertar.
	  * @return Clave primaria asignada a la tupla insertada.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	public final TpoPK insertarRelacion(TrRelacion rela)
		throws TrException
	{
		// Same order as in eliminarPlantilla: null check, role check, savepoint, insert, optional
		// commit.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
	    	Connection conn=null;
	    	Savepoint salvado=null;
		// When the role check fails this key, holding 0, is returned as it is and no row is
		// inserted.
		TpoPK idRela=new TpoPK(BigDecimal.valueOf((long)0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
		    	{
		    		conn=obtenerConexion();
		    		salvado=conn.setSavepoint();
		    		
		    		TrRelacionDAO relacionDAO=new TrRelacionDAO(conexion);
		    		// If the commit that follows fails, the rollback undoes the insert and an
		    		// exception is thrown, so this key never reaches the caller.
		    		idRela=relacionDAO.insertarRelacion(rela);
		    		
		    		if(autoCommit)
			  		conn.commit();
		    	}
		  	catch(Exception e)
		  	{
	  			try
	  		  	{
	    				if (conn != null && salvado != null) conn.rollback(salvado);
	          		}
	  			catch(Exception e1)
	  			{
	    				throw new TrException(e1.getMessage());
	  			}
	  			// The original exception is reduced to its message, as in the other write methods.
	  			throw new TrException(e.getMessage());
		  	}
		  	finally
		  	{
		    		devolverConexion();
		  	}
		}

		return idRela;
	}

	/** Modifica una relación en la BD, buscándole por la clave primaria.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param rela Información de la relación que se desea modificar.
	  * @return Número de registros modificados.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	public final int modificarRelacion(TrRelacion rela)
		throws TrException
	{
		// Same savepoint and commit pattern as the other write methods; 0 is returned when the
		// role check fails.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
	    	Connection conn=null;
	    	Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
		    	{
		    		conn=obtenerConexion();
		    		salvado=conn.setSavepoint();
		    		
		    		TrRelacionDAO relacionDAO=new TrRelacionDAO(conexion);
		    		// The count comes from the DAO. It is returned only if the commit, when
		    		// autoCommit is true, succeeds.
		    		n=relacionDAO.modificarRelacion(rela);
		    		
		    		if(autoCommit)
			  		conn.commit();
		    	}
		  	catch(Exception e)
		  	{
	    			try
	    	  		{
	      				if (conn != null && salvado != null) conn.rollback(salvado);
	            		}
	    			catch(Exception e1)
	    			{
	      				throw new TrException(e1.getMessage());
	    			}
	    			throw new TrException(e.getMessage());
		  	}
		  	finally
		  	{
		    		devolverConexion();
		  	}
		}

		return n;
	}

	/** Elimina una relación de la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param idRelacion Clave de la relación a eliminar.
	  * @return Número de registros eliminados 
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	public final int eliminarRelacion(TpoPK idRelacion)
		throws TrException
	{
		// A refused role check returns 0, the same value as deleting no row.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
	    	Connection conn=null;
	    	Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
		    	{
		    		conn=obtenerConexion();
		    		salvado=conn.setSavepoint();
		    		
		    		TrRelacionDAO relacionDAO=new TrRelacionDAO(conexion);
		    		// If this delete fails partway, rolling back to the savepoint undoes whatever
		    		// the DAO already changed in this call.
		    		n=relacionDAO.eliminarRelacion(idRelacion);
		    		
		    		if(autoCommit)
			  		conn.commit();
		    	}
		  	catch(Exception e)
		  	{
	    			try
	    	  		{
	      				if (conn != null && salvado != null) conn.rollback(salvado);
	            		}
	    			catch(Exception e1)
	    			{
	      				throw new TrException(e1.getMessage());
	    			}
	    			throw new TrException(e.getMessage());
		  	}
		  	finally
		  	{
		    		devolverConexion();
		  	}
		}

		return n;
	}

	/** Obtiene un array de relaciones de la BD.
	  * Necesita tener asignado el rol TR_R_USUARIO.
	  * 
	  * @param idRelacion Relación cuya información se desea obtener.
	  *		Si se pasa como parámetro <code>null</code>
	  *		obtiene la información para todos.
	  * @param wh Puede especificar los criterios de búsqueda. Incluyendo
	  *		máximo una columna por campo.
	  * @param ob Especifica el orden por el que se quiere obtener el
	  *		array a devolver.
	  * @return Array con todas las relaciones que cumplen las condiciones
	  *		pasadas por parámetro. Si no hubiera
	  *		relaciones para los criterios proporcionados
	  *		devuelve un array vacío
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	public final TrRelacion[] obtenerRelacion(TpoPK idRelacion,
										ClausulaWhere wh,
										ClausulaOrderBy ob)
		throws TrException
	{
		// An empty array is returned when the user role is missing. The javadoc also documents an
		// empty array when no rows match.
		TrRelacion[] arrayRela=new TrRelacion[0];

  		try
		{
		    	// The connection is obtained before the role check, so it is taken and returned
		    	// even for callers who are refused.
		    	obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
		    		TrRelacionDAO relacionDAO=new TrRelacionDAO(conexion);
		    		arrayRela=relacionDAO.obtenerRelacion(idRelacion,wh,ob);
			}
		}
  		catch(TrException e)
		{
		    	throw e;
	  	}
	  	finally
	  	{
	    		devolverConexion();
	  	}

		return arrayRela;
	}

	/** Inserta un nuevo texto de disposición en la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param textoDisp Información del texto de disposición
	  *		que se desea insertar.
	  * @return Clave primaria asignada a la tupla insertada.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  * */
	 public final TpoPK insertarTextoDisposicionFirma(TrTextoDisposicionFirma textoDisp)
		throws TrException
	{
		// Same pattern as insertarRelacion: null check, role check, savepoint, insert, optional
		// commit.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
	    	Connection conn=null;
	    	Savepoint salvado=null;
		// When the role check fails this key, holding 0, is returned and no row is inserted.
		TpoPK idTeDi=new TpoPK(BigDecimal.valueOf((long)0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
		    	    	conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTextoDisposicionFirmaDAO textoDispDAO=new TrTextoDisposicionFirmaDAO(
																								conexion);
				// The key is returned only if no exception is raised before the end of the try
				// block, including the commit.
				idTeDi=textoDispDAO.insertarTextoDisposicionFirma(textoDisp);

				if(autoCommit)
	  				conn.commit();
			}
			catch(Exception e)
			{
		    		try
		  	  	{
    					if (conn != null && salvado != null) conn.rollback(salvado);
          	   		}
		    		catch(Exception e1)
		    		{
    					throw new TrException(e1.getMessage());
		    		}
    				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return idTeDi;
	}

	/** Modifica un texto de disposición en la BD, buscándole por la clave primaria.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param textoDisp Información del texto de disposición
	  *		que se desea modificar.
	  * @return Número de registros modificados.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int modificarTextoDisposicionFirma(TrTextoDisposicionFirma textoDisp)
		throws TrException
	{
		// Returns 0 both when the role is missing and when the DAO modifies nothing.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
	    	Connection conn=null;
	    	Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
		    		conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTextoDisposicionFirmaDAO textoDispDAO=new TrTextoDisposicionFirmaDAO(
																							conexion);
				// If autoCommit is false, this change stays uncommitted after the method returns
				// and depends on the caller's transaction.
				n=textoDispDAO.modificarTextoDisposicionFirma(textoDisp);

				if(autoCommit)
	  				conn.commit();
			}
	  		catch(Exception e)
			{
	    			try
	  		  	{
    					if (conn != null && salvado != null) conn.rollback(salvado);
          	  		}
	    			catch(Exception e1)
	    			{
    	  				throw new TrException(e1.getMessage());
	    			}
    				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

	/** Elimina un texto de disposición de la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param idTextDisp Tipo de texto a eliminar.
	  * @return Número de registros eliminados 
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int eliminarTextoDisposicionFirma(TpoPK idTextDisp)
		throws TrException
	{
		// Refused callers get 0 without the connection being touched.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
	    	Connection conn=null;
	    	Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
		    		conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTextoDisposicionFirmaDAO textoDispDAO=new TrTextoDisposicionFirmaDAO(
																						conexion);
				// A failure here or in the commit rolls back to the savepoint taken just above.
				n=textoDispDAO.eliminarTextoDisposicionFirma(idTextDisp);

				if(autoCommit)
	  				conn.commit();
			}
	  		catch(Exception e)
			{
	    			try
	  		  	{
    					if (conn != null && salvado != null) conn.rollback(salvado);
          		  	}
	    			catch(Exception e1)
	    			{
    	  				throw new TrException(e1.getMessage());
	    			}
    				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

	/** Obtiene un array de textos de disposicion en la BD.
	  * Necesita tener asignado el rol TR_R_USUARIO.
	  * 
	  * @param idTextDisp Código del texto de diposición cuya información 
	  *		se desea obtener. Si se pasa como parámetro <code>null</code>
	  *		obtiene la información para todos.
	  * @param wh Puede especificar los criterios de búsqueda. Incluyendo
	  *		máximo una columna por campo.
	  * @param ob Especifica el orden por el que se quiere obtener el
	  *		array a devolver.
	  * @return Array con todos los textos de disposicion que cumplen las condiciones
	  *		pasadas por parámetro. Si no hubiera
	  *		textos de dispocición para los criterios proporcionados
	  *		devuelve un array vacío
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final TrTextoDisposicionFirma[] obtenerTextoDisposicionFirma(TpoPK idTextDisp,
																						ClausulaWhere wh,
																						ClausulaOrderBy ob)
		throws TrException
	{
		// An empty array, not null, is returned when the user role is missing.
		TrTextoDisposicionFirma[] arrayTextDisp=new TrTextoDisposicionFirma[0];

		try
		{
			obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrTextoDisposicionFirmaDAO textoDispDAO=new TrTextoDisposicionFirmaDAO(
																								conexion);
				arrayTextDisp=textoDispDAO.obtenerTextoDisposicionFirma(idTextDisp,wh,ob);
			}
		}
  		catch(TrException e)
		{
			throw e;
	  	}
	  	finally
		{
			devolverConexion();
	  	}
	  
		return arrayTextDisp;
	}

	/** Inserta un nuevo tipo de documento en la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param tipoDoc Información del tipo de documento
	  *		que se desea insertar.
	  * @return Clave primaria asignada a la tupla insertada.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  * */
	 public final TpoPK insertarTipoDocumento(TrTipoDocumento tipoDoc)
		throws TrException
	{
		// Same pattern as the other inserts: null check, role check, savepoint, insert, optional
		// commit.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn=null;
		Savepoint salvado=null;
		// When the role check fails this key, holding 0, is returned and no row is inserted.
		TpoPK idTipDoc=new TpoPK(BigDecimal.valueOf((long)0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTipoDocumentoDAO tipoDocDAO=new TrTipoDocumentoDAO(conexion);
				idTipDoc=tipoDocDAO.insertarTipoDocumento(tipoDoc);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					// Only changes made after the savepoint are undone; earlier uncommitted work
					// by the caller remains.
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
    			catch(Exception e1)
    			{
      				throw new TrException(e1.getMessage());
    			}
    			throw new TrException(e.getMessage());
		  	}
			finally
			{
				devolverConexion();
			}    
		}

		return idTipDoc;
	}
	
	/** Modifica un tipo de documento en la BD, buscándole por la clave primaria.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param tipoDoc Información del tipo de documento que se desea modificar.
	  * @return Número de registros modificados.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int modificarTipoDocumento(TrTipoDocumento tipoDoc)
		throws TrException
	{
		// Returns 0 both for a refused role and for a modification that matched no row.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTipoDocumentoDAO tipoDocDAO=new TrTipoDocumentoDAO(conexion);
				n=tipoDocDAO.modificarTipoDocumento(tipoDoc);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

	/** Elimina un tipo de documento de la BD
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param idTipDoc Tipo de documento a eliminar
	  * @return Número de registros eliminados 
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int eliminarTipoDocumento(TpoPK idTipDoc)
		throws TrException
	{
		// Refused callers get 0 without a connection being obtained.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTipoDocumentoDAO tipoDocDAO=new TrTipoDocumentoDAO(conexion);
				n=tipoDocDAO.eliminarTipoDocumento(idTipDoc);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					// Rolls back only this delete, keeping any earlier uncommitted work on the
					// connection.
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception e1)
				{
  					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

	/** Obtiene un array de tipos de documento en la BD.
	  * Necesita tener asignado el rol TR_R_USUARIO.
	  * 
	  * @param idTipDoc Código del tipo de documento cuya información 
	  *		se desea obtener. Si se pasa como parámetro <code>null</code>
	  *		obtiene la información para todos.
	  * @param wh Puede especificar los criterios de búsqueda. Incluyendo
	  *		máximo una columna por campo.
	  * @param ob Especifica el orden por el que se quiere obtener el
	  *		array a devolver.
	  * @return Array con todos los tipos de documento que cumplen las condiciones
	  *		pasadas por parámetro. Si no hubiera
	  *		tipos de documento para los criterios proporcionados
	  *		devuelve un array vacío
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final TrTipoDocumento[] obtenerTipoDocumento(TpoPK idTipDoc,
												ClausulaWhere wh,
												ClausulaOrderBy ob)
		throws TrException
	{
		// An empty array is returned when the user role is missing.
		TrTipoDocumento[] arrayTipDoc=new TrTipoDocumento[0];

		try
		{
			obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrTipoDocumentoDAO tipoDocDAO=new TrTipoDocumentoDAO(conexion);
				arrayTipDoc=tipoDocDAO.obtenerTipoDocumento(idTipDoc,wh,ob);
			}
		}
  		catch(TrException e)
		{
			throw e;
	  	}
	  	finally
		{
			devolverConexion();
	  	}
	  
		return arrayTipDoc;
	}

	/** Inserta un nuevo parámetro en la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param parametro Información del parámetro a insertar.
	  * @return Clave primaria asignada a la tupla insertada.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  * */
	 public final TpoPK insertarParametro(TrParametro parametro)
		throws TrException
	{
		// Same pattern as the other inserts: null check, role check, savepoint, insert, optional
		// commit.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn=null;
		Savepoint salvado=null;
		// When the role check fails this key, holding 0, is returned and no row is inserted.
		TpoPK idParam=new TpoPK(BigDecimal.valueOf((long)0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrParametroDAO parametroDAO=new TrParametroDAO(conexion);
				idParam=parametroDAO.insertarParametro(parametro);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return idParam;
	}

	/** Modifica un parámetro en la BD, buscándole por la clave primaria.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param parametro Información del parámetro que se desea modificar.
	  * @return Número de registros modificados.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int modificarParametro(TrParametro parametro)
		throws TrException
	{
		// Returns 0 both for a refused role and for a modification that changed nothing.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrParametroDAO parametroDAO=new TrParametroDAO(conexion);
				n=parametroDAO.modificarParametro(parametro);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

	/** Elimina un parámetro de la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param idParam Parámetro a eliminar.
	  * @return Número de registros eliminados 
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int eliminarParametro(TpoPK idParam)
		throws TrException
	{
		// Refused callers get 0 without the connection being touched.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrParametroDAO parametroDAO=new TrParametroDAO(conexion);
				n=parametroDAO.eliminarParametro(idParam);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

	/** Obtiene un array de parámetros en la BD.
	  * Necesita tener asignado el rol TR_R_USUARIO.
	  * 
	  * @param idParam Código del parámetro cuya información 
	  *		se desea obtener. Si se pasa como parámetro <code>null</code>
	  *		obtiene la información para todos.
	  * @param wh Puede especificar los criterios de búsqueda. Incluyendo
	  *		máximo una columna por campo.
	  * @param ob Especifica el orden por el que se quiere obtener el
	  *		array a devolver.
	  * @return Array con todos los parámetros que cumplen las condiciones
	  *		pasadas por parámetro. Si no hubiera
	  *		parámetros para los criterios proporcionados
	  *		devuelve un array vacío
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final TrParametro[] obtenerParametro(TpoPK idParam,
										ClausulaWhere wh,
										ClausulaOrderBy ob)
		throws TrException
	{
		// Unlike the other queries, this one starts from null. When the role check fails, the
		// caller receives null rather than an empty array.
		TrParametro[] arrayParam=null;

		try
		{
			obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrParametroDAO parametroDAO=new TrParametroDAO(conexion);
				// Whatever the DAO returns is passed through as it is, including null if the DAO
				// returns it.
				arrayParam=parametroDAO.obtenerParametro(idParam,wh,ob);
			}
		}
  		catch(TrException e)
		{
			throw e;
	  	}
	  	finally
		{
			devolverConexion();
	  	}
	  
		return arrayParam;
	}
	
	/** Inserta un nuevo párrafo de un tipo de documento en la BD.
	  * Únicamente está para ser implementado en las clases hijas.
	  * 
	  * @param parrafoTipoDoc Información del párrafo del tipo de documento a insertar.
	  * @return Código del párrafo insertado.
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *		con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *		la operación
	  */
	 public TpoPK insertarParrafoTipoDocumento(TrParrafoTipoDocumento parrafoTipoDoc)
		throws TrException
	{
		// Always throws. A subclass must override this method, which is why it is not final like
		// the implemented methods.
		throw new TrException("El método insertarParrafoTipoDocumento(TrParrafoTipoDocumento)"+
								" debe ser implementado en la clase hija");
	}
	
	/** Modifica un párrafo de un tipo de documento en la BD, buscándole por la clave primaria.
	  * Únicamente está para ser implementado en las clases hijas.
	  * 
	  * @param parrafoTipoDoc Información del párrafo del tipo de documento que se desea modificar.
	  * @return Número de registros modificados.
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *		con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *		la operación
	  */
	 public int modificarParrafoTipoDocumento(TrParrafoTipoDocumento parrafoTipoDoc)
		throws TrException
	{
		// Always throws. A subclass must override this method; there is no default behaviour.
		throw new TrException("El método modificarParrafoTipoDocumento(TrParrafoTipoDocumento)"+
								" debe ser implementado en la clase hija");
	}

	/** Elimina un párrafo tipo de documento de la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param idParr Código del párrafo a eliminar.
	  * @return Número de registros eliminados 
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *		con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *		la operación
	  */
	public final int eliminarParrafoTipoDocumento(TpoPK idParr)
		throws TrException
	{
		// Deleting a paragraph is implemented here and is final. Inserting, modifying and querying
		// paragraphs are left to subclasses.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrParrafoTipoDocumentoDAO parrafoDAO=new TrParrafoTipoDocumentoDAO(conexion);
				// If this fails, only the work since the savepoint above is rolled back.
				n=parrafoDAO.eliminarParrafoTipoDocumento(idParr);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}
	
	/** Obtiene un array de párrafos de un tipo de documento en la BD.
	  * Únicamente está para ser implementado en las clases hijas.
	  * 
	  * @param idParr Código del párrafo cuya información 
	  *		se desea obtener. Si se pasa como parámetro <code>null</code>
	  *		obtiene la información para todos.
	  * @param wh Puede especificar los criterios de búsqueda. Incluyendo
	  *		máximo una columna por campo.
	  * @param ob Especifica el orden por el que se quiere obtener el
	  *		array a devolver.
	  * @return Array con todos los párrafos de tipos de documentos que cumplen las condiciones
	  *		pasadas por parámetro. Si no hubiera
	  *		párrafos de tipos de documentos para los criterios proporcionados
	  *		devuelve <code>null</code>
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *		con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *		la operación
	  */
	 public TrParrafoTipoDocumento[] obtenerParrafoTipoDocumento(TpoPK idParr,
			 												ClausulaWhere wh,
			 												ClausulaOrderBy ob)
		throws TrException
	{
		// Always throws, so the null result described in the javadoc only comes from a subclass
		// override.
		throw new TrException("El método obtenerParrafoTipoDocumento"+
								"(TpoPK,ClausulaWhere,ClausulaOrderBy)"+
								" debe ser implementado en la clase hija");
	}

	/** Inserta un nuevo tipo de párrafo en la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param tipoParrafo Información del tipo de párrafo a insertar.
	  * @return Clave primaria asignada a la tupla insertada.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *		con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *		la operación
	  * */
	 public final TpoPK insertarTipoParrafo(TrTipoParrafo tipoParrafo)
		throws TrException
	{
		// Same pattern as the other inserts: null check, role check, savepoint, insert, optional
		// commit.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn=null;
		Savepoint salvado=null;
		// When the role check fails this key, holding 0, is returned and no row is inserted.
		TpoPK idTipParr=new TpoPK(BigDecimal.valueOf((long)0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTipoParrafoDAO tipoParrDAO=new TrTipoParrafoDAO(conexion);
				idTipParr=tipoParrDAO.insertarTipoParrafo(tipoParrafo);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
	   }

		return idTipParr;
	}
	
	/** Modifica un tipo de párrafo en la BD, buscándole por la clave primaria.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param tipoParrafo Información del tipo de párrafo que se desea modificar.
	  * @return Número de registros modificados.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int modificarTipoParrafo(TrTipoParrafo tipoParrafo)
		throws TrException
	{
		// Returns 0 both for a refused role and for a modification that changed nothing.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTipoParrafoDAO tipoParrDAO=new TrTipoParrafoDAO(conexion);
				n=tipoParrDAO.modificarTipoParrafo(tipoParrafo);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}
	
	/** Elimina un tipo de párrafo de la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param idTipoParr Código del tipo de párrafo a eliminar.
	  * @return Número de registros eliminados 
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *		con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *		la operación
	  */
	public final int eliminarTipoParrafo(TpoPK idTipoParr)
		throws TrException
	{
		// Refused callers get 0 without a connection being obtained.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTipoParrafoDAO tipoParrDAO=new TrTipoParrafoDAO(conexion);
				n=tipoParrDAO.eliminarTipoParrafo(idTipoParr);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					// Rolls back to the savepoint, so only this delete is undone.
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

  /*
   * Facade over the DAOs. Reads require ROL_TR_R_USUARIO and writes require ROL_TR_R_ADMINISTRADOR.
   * When the role check returns false no exception is thrown: the caller gets an empty array, a PK
   * of 0, a count of 0, or nothing is done.
   */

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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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
          if (conn != null && salvado != null) conn.rollback(salvado);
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

  /*
   * Facade for the administration tables. Every public operation first checks a role through
   * comprobarRoles and then delegates the SQL to a DAO built on the shared conexion. Reads require
   * ROL_TR_R_USUARIO and writes require ROL_TR_R_ADMINISTRADOR. The methods are final, so a subclass
   * can change only the role names and the helpers, not the flow.
   */

	/*
	 * [M]=======================================================================
	 * [M]Métodos para Parámetros, perfiles, ámbitos, razones interés,
	 * [M]tipos de Componentes y tipos de Contactos
	 * [M]=======================================================================
	 */

	/**=================================================================
	 * Método que obtiene un conjunto de registros TrParametroBloque
	 * 
	 * Restricciones de seguridad:
	 * TR_R_USUARIO
	 * 
	 * @param TpoPK idParam
	 * @param TpoPK idBlq
	 * @param ClausulaWhere where
	 * @param ClausulaOrderBy orderBy
	 * 
	 * @return TrParametroBloque[]
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TrParametroBloque[] obtenerParametroBloque(TpoPK idParam,
			TpoPK idBlq, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException
	{
		// The empty array is returned unchanged when comprobarRoles returns false, so callers get
		// zero rows instead of an exception when the role is missing.
		TrParametroBloque[] arrayParamBlq = new TrParametroBloque[0];
		
		try
		{
			// The connection is taken before the role check, so the finally block below must
			// release it on every path: denied role, DAO failure, or success.
			obtenerConexion();

			// A denied role is not an error here. The method silently returns the empty array
			// built above.
			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrParametroBloqueDAO paramBlqDAO = new TrParametroBloqueDAO(conexion);
				arrayParamBlq = paramBlqDAO.obtenerParametroBloque(idParam, idBlq, where, orderBy);
			}
		}
		catch(TrException ex)
		{
			// Se relanzan las TrExceptions enviadas desde otros módulos de Ralreria
			throw ex;
		}
		finally
		{
			// This always runs, including when comprobarRoles or the DAO throws, so the connection
			// taken above is always handed back.
			devolverConexion();

		}
		return arrayParamBlq;
	}

	/**=================================================================
	 * Método que inserta un registro de tipo trParametroVariable
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param trParametroVariable paramVar
	 * @param TpoPK idParam
	 * @param TpoPK idVar
	 * 
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final void insertarParametroVariable(TrParametroVariable paramVar,
			TpoPK idParam, TpoPK idVar) throws TrException
	{
		// Write methods refuse to start without a ConexionRalreria before even checking roles. Read
		// methods skip this check and go straight to obtenerConexion.
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;

		// When the role is missing, nothing touches the database: obtenerConexion and
		// devolverConexion are both skipped and the method just returns. Keep the connection
		// handling inside this block so the two calls stay paired.
		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				// The savepoint is set before the DAO runs, so a failure rolls back only this
				// call's changes. Work done earlier in the same transaction survives, which
				// matters when autoCommit is false and the caller groups several calls.
				salvado = conn.setSavepoint();
				// The DAO writes through conexion, while the savepoint, commit and rollback go
				// through conn. Both must refer to the same database session, or the rollback
				// below would not cover the DAO's changes.
				TrParametroVariableDAO paramVarDAO = new TrParametroVariableDAO(conexion);
				paramVarDAO.insertarParametroVariable(paramVar, idParam, idVar);
				// With autoCommit false the commit is left to the caller. The change stays pending
				// on the connection even after devolverConexion runs.
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					// Any exception lands here, including unchecked ones and a failed commit.
					// Rolling back to the savepoint undoes only what happened after it was set.
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					// If the rollback itself fails, its message is thrown and the message of the
					// original error is not reported.
					throw new TrException(save.getMessage());
				}
				// Every failure is rewrapped as a new TrException that carries only the message.
				// The original exception type and stack trace are not passed on.
				throw new TrException(ex.getMessage());
			}
			finally
			{
				// This runs only inside the role-checked block, so it is paired exactly with the
				// obtenerConexion call above.
				devolverConexion();
			}
		}
	}

	/**=================================================================
	 * Método que modifica un registro de tipo trParametroVariable
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param trParametroVariable paramVar
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int modificarParametroVariable(TrParametroVariable paramVar)
			throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		// Returned as 0 when the role check fails, so callers cannot tell a denied call from an
		// update that matched no rows.
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrParametroVariableDAO paramVarDAO = new TrParametroVariableDAO(conexion);
				// The count comes straight from the DAO. On failure this value is never returned,
				// because the catch always throws.
				n = paramVarDAO.modificarParametroVariable(paramVar);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		// The value is 0 for a denied role, or the DAO's count after a successful call.
		return n;
	}

	/**=================================================================
	 * Método que elimina un registro de tipo trParametroVariable
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TpoPK idParam
	 * @param TpoPK idVar
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int eliminarParametroVariable(TpoPK idParam, TpoPK idVar)
			throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		// Returned as 0 when the role is missing, which is the same value as a delete that matched
		// nothing.
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrParametroVariableDAO paramVarDAO = new TrParametroVariableDAO(conexion);
				// Both keys are passed to the DAO unchanged, so how a null key is handled depends
				// on the DAO.
				n = paramVarDAO.eliminarParametroVariable(idParam, idVar);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que obtiene un conjunto de registros TrParametroVariable
	 * 
	 * Restricciones de seguridad:
	 * TR_R_USUARIO
	 * 
	 * @param TpoPK idParam
	 * @param TpoPK idVar
	 * @param ClausulaWhere where
	 * @param ClausulaOrderBy orderBy
	 * 
	 * @return TrParametroVariable[]
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TrParametroVariable[] obtenerParametroVariable(
			TpoPK idParam, TpoPK idVar, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException
	{
		// Same read scheme as obtenerParametroBloque: an empty array on a denied role, and the
		// connection is always returned in finally.
		TrParametroVariable[] arrayParamVar = new TrParametroVariable[0];

		try
		{
			// The return value is ignored here; the DAO uses the conexion field instead.
			obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrParametroVariableDAO paramVarDAO = new TrParametroVariableDAO(conexion);
				arrayParamVar = paramVarDAO.obtenerParametroVariable(idParam, idVar, where, orderBy);
			}
		}
		catch(TrException ex)
		{
			// Se relanzan las TrExceptions enviadas desde otros módulos de Ralreria
			throw ex;
		}
		finally
		{
			devolverConexion();

		}
		return arrayParamVar;
	}

	/**=================================================================
	 * Método para insertar un registro de tipo trUsuarioPerfilUsuario
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param trUsuarioPerfilUsuario usuPer
	 * @param TpoPK idPerUs
	 * @param TpoString usuario
	 * 
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final void insertarUsuarioPerfilUsuario(TrUsuarioPerfilUsuario usuPer,
			TpoPK idPerUs, TpoString usuario) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				// Same savepoint and rollback scheme as insertarParametroVariable, applied to the
				// user/profile link.
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrUsuarioPerfilUsuarioDAO usuPerfilDAO = new TrUsuarioPerfilUsuarioDAO(conexion);
				usuPerfilDAO.insertarUsuarioPerfilUsuario(usuPer, idPerUs, usuario);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
	}

	/**=================================================================
	 * Método para eliminar un registro de tipo TrUsuarioPerfilUsuario
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TpoPK idPerUs
	 * @param String usuario
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int eliminarUsuarioPerfilUsuario(TpoPK idPerUs, String usuario)
			throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;
		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrUsuarioPerfilUsuarioDAO usuPerfilDAO = new TrUsuarioPerfilUsuarioDAO(conexion);
				// usuario is a plain String here, while insertarUsuarioPerfilUsuario takes a
				// TpoString.
				n = usuPerfilDAO.eliminarUsuarioPerfilUsuario(idPerUs, usuario);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que obtiene un conjunto de registros TrUsuarioPerfilUsuario
	 * 
	 * Restricciones de seguridad:
	 * TR_R_USUARIO
	 * 
	 * @param TpoPK idPerUs
	 * @param String usuario
	 * @param ClausulaWhere where
	 * @param ClausulaOrderBy orderBy
	 * 
	 * @return trUsuarioPerfilUsuario[]
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TrUsuarioPerfilUsuario[] obtenerUsuarioPerfilUsuario(TpoPK idPerUs,
			String usuario, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException
	{
		// Stays empty when the caller lacks ROL_TR_R_USUARIO.
		TrUsuarioPerfilUsuario[] arrayUsuPerfUsu = new TrUsuarioPerfilUsuario[0];

		try
		{
			obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrUsuarioPerfilUsuarioDAO usuPerfilDAO = new TrUsuarioPerfilUsuarioDAO(conexion);
				arrayUsuPerfUsu = usuPerfilDAO.obtenerUsuarioPerfilUsuario(idPerUs, usuario, where, orderBy);
			}
		}
		catch(TrException ex)
		{
			// Se relanzan las TrExceptions enviadas desde otros módulos de Ralreria
			throw ex;
		}
		finally
		{
			devolverConexion();

		}
		return arrayUsuPerfUsu;
	}

	/**=================================================================
	 * Método que inserta un registro de tipo trAmbitoLey
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrAmbitoLey ambitoLey
	 * 
	 * @return TpoPK idAmbLey
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TpoPK insertarAmbitoLey(TrAmbitoLey ambitoLey) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		// This placeholder key with value 0 is what the caller receives when the administrator
		// role is missing. A real key is returned only after the DAO insert succeeds.
		TpoPK idAmbLey = new TpoPK(BigDecimal.valueOf(0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrAmbitoLeyDAO ambLeyDAO = new TrAmbitoLeyDAO(conexion);
				// The key is produced by the DAO. If the commit that follows fails, this value is
				// discarded and an exception is thrown instead.
				idAmbLey = ambLeyDAO.insertarAmbitoLey(ambitoLey);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		// The value is either the placeholder key 0 for a denied role or the key of the inserted
		// row.
		return idAmbLey;
	}

	/**=================================================================
	 * Método que modifica un registro de tipo trAmbitoLey
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrAmbitoLey ambitoLey
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int modificarAmbitoLey(TrAmbitoLey ambitoLey) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrAmbitoLeyDAO ambLeyDAO = new TrAmbitoLeyDAO(conexion);
				n = ambLeyDAO.modificarAmbitoLey(ambitoLey);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que elimina un registro de tipo TrAmbitoLey
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TpoPK idAmbLey
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int eliminarAmbitoLey(TpoPK idAmbLey) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrAmbitoLeyDAO ambLeyDAO = new TrAmbitoLeyDAO(conexion);
				// n holds the DAO's affected-row count. It stays 0 when the row did not exist.
				n = ambLeyDAO.eliminarAmbitoLey(idAmbLey);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que obtiene un conjunto de registros TRAmbitoLey
	 * 
	 * Restricciones de seguridad:
	 * TR_R_USUARIO
	 * 
	 * @param TpoPK idAmbLey
	 * @param ClausulaWhere where
	 * @param ClausulaOrderBy orderBy
	 * 
	 * @return TrAmbitoLey[]
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TrAmbitoLey[] obtenerAmbitoLey(TpoPK idAmbLey, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException
	{
		// The read paths catch only TrException, so unchecked exceptions also escape unchanged. In
		// both cases the finally block still returns the connection.
		TrAmbitoLey[] ambitoLey = new TrAmbitoLey[0];
		try
		{
			obtenerConexion();
			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrAmbitoLeyDAO ambLeyDAO = new TrAmbitoLeyDAO(conexion);
				ambitoLey = ambLeyDAO.obtenerAmbitoLey(idAmbLey, where, orderBy);
			}
		}
		catch(TrException ex)
		{
			// Se relanzan las TrExceptions enviadas desde otros módulos de Ralreria
			throw ex;
		}
		finally
		{
			devolverConexion();
	
		}
		return ambitoLey;
	}

	/**=================================================================
	 * Método que inserta un registro de tipo TrRazonInteres
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrRazonInteres razonInt
	 * 
	 * @return TpoPK idRazon
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TpoPK insertarRazonInteres(TrRazonInteres razonInt) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		// Same placeholder as insertarAmbitoLey: key 0 when the role check fails.
		TpoPK idRazon = new TpoPK(BigDecimal.valueOf(0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrRazonInteresDAO razonDAO = new TrRazonInteresDAO(conexion);
				// If the commit on the next line fails, the savepoint rollback undoes this insert
				// and the key is not returned.
				idRazon = razonDAO.insertarRazonInteres(razonInt);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return idRazon;
	}

	/**=================================================================
	 * Método que modifica un registro de tipo TrRazonInteres
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrRazonInteres razonInt
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int modificarRazonInteres(TrRazonInteres razonInt) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrRazonInteresDAO razonDAO = new TrRazonInteresDAO(conexion);
				n = razonDAO.modificarRazonInteres(razonInt);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que elimina un registro de tipo TrRazonInteres
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TpoPK idRazonInt
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int eliminarRazonInteres(TpoPK idRazonInt) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;
		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrRazonInteresDAO razonDAO = new TrRazonInteresDAO(conexion);
				n = razonDAO.eliminarRazonInteres(idRazonInt);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que obtiene un conjunto de registros TrRazonInteres
	 * 
	 * Restricciones de seguridad:
	 * TR_R_USUARIO
	 * 
	 * @param TpoPK idRazonInt
	 * @param ClausulaWhere where
	 * @param ClausulaOrderBy orderBy
	 * 
	 * @return TrRazonInteres[]
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TrRazonInteres[] obtenerRazonInteres(TpoPK idRazonInt, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException
	{
		TrRazonInteres[] arrayRazonInt = new TrRazonInteres[0];
		try
		{
			obtenerConexion();
			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrRazonInteresDAO razonDAO = new TrRazonInteresDAO(conexion);
				arrayRazonInt = razonDAO.obtenerRazonInteres(idRazonInt, where, orderBy);
			}
		}
		catch(TrException ex)
		{
			// Se relanzan las TrExceptions enviadas desde otros módulos de Ralreria
			throw ex;
		}
		finally
		{
			devolverConexion();

		}
		return arrayRazonInt;
	}

	/**=================================================================
	 * Método que inserta un registro de tipo TrTipoComponente
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrTipoComponente tipoComp
	 * 
	 * @return TpoPK idTipoComp
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TpoPK insertarTipoComponente(TrTipoComponente tipoComp) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		// Key 0 is returned for a denied role, so callers that need to detect denial should not
		// treat 0 as a valid key.
		TpoPK idTipoComp = new TpoPK(BigDecimal.valueOf(0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTipoComponenteDAO tipoCompDAO = new TrTipoComponenteDAO(conexion);
				idTipoComp = tipoCompDAO.insertarTipoComponente(tipoComp);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return idTipoComp;
	}

	/**=================================================================
	 * Método que modifica un registro de tipo TrTipoComponente
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrTipoComponente tipoComp
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int modificarTipoComponente(TrTipoComponente tipoComp) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTipoComponenteDAO tipoCompDAO = new TrTipoComponenteDAO(conexion);
				n = tipoCompDAO.modificarTipoComponente(tipoComp);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que elimina un registro de tipo TrTipoComponente
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TpoPK idTipoComp
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int eliminarTipoComponente(TpoPK idTipoComp) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTipoComponenteDAO tipoCompDAO = new TrTipoComponenteDAO(conexion);
				n = tipoCompDAO.eliminarTipoComponente(idTipoComp);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que obtiene un conjunto de registros TrTipoComponente
	 * 
	 * Restricciones de seguridad:
	 * TR_R_USUARIO
	 * 
	 * @param TpoPK idTipoComp
	 * @param ClausulaWhere where
	 * @param ClausulaOrderBy orderBy
	 * 
	 * @return TrTipoComponente[]
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TrTipoComponente[] obtenerTipoComponente(TpoPK idTipoComp, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException
	{
		TrTipoComponente[] arrayTipoComp = new TrTipoComponente[0];
		try
		{
			obtenerConexion();
			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrTipoComponenteDAO tipoCompDAO = new TrTipoComponenteDAO(conexion);
				arrayTipoComp = tipoCompDAO.obtenerTipoComponente(idTipoComp, where, orderBy);
			}
		}
		catch(TrException ex)
		{
			// Se relanzan las TrExceptions enviadas desde otros módulos de Ralreria
			throw ex;
		}
		finally
		{
			devolverConexion();
		}
		return arrayTipoComp;
	}

	/**=================================================================
	 * Método que inserta un registro de tipo TrTipoContacto
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrTipoContacto tipoCont
	 * 
	 * @return TpoPK idTipoCont
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TpoPK insertarTipoContacto(TrTipoContacto tipoCont) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		// Same insert scheme as the other catalog types: placeholder key 0, savepoint before the
		// DAO, and a commit only when autoCommit is set.
		TpoPK idTipoCont = new TpoPK(BigDecimal.valueOf(0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTipoContactoDAO tipoContDAO = new TrTipoContactoDAO(conexion);
				idTipoCont = tipoContDAO.insertarTipoContacto(tipoCont);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return idTipoCont;
	}
	
	/**=================================================================
	 * Método que modifica un registro de tipo TrTipoContacto
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrTipoContacto tipoCont
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int modificarTipoContacto(TrTipoContacto tipoCont) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTipoContactoDAO tipoContDAO = new TrTipoContactoDAO(conexion);
				n = tipoContDAO.modificarTipoContacto(tipoCont);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que elimina un registro de tipo TrTipoContacto
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TpoPK idTipoCont
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int eliminarTipoContacto(TpoPK idTipoCont) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTipoContactoDAO tipoContDAO = new TrTipoContactoDAO(conexion);
				n = tipoContDAO.eliminarTipoContacto(idTipoCont);
				// Without autoCommit the delete stays uncommitted. A later rollback by the caller
				// can still undo it, because the savepoint does not commit anything.
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					if (conn != null && salvado != null) conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

  /*
   * Facade over the DAOs for TrTipoContacto, TrTipoIndicacion, TrTipoNormativa, TrTipoPublicacion,
   * TrVariableTipoDocumento, TrConstanteGn and TrEmpleado. Every write method follows the same
   * steps: fail if conexion is null, check the administrator role, take a savepoint, call the DAO,
   * commit only when autoCommit is set, and roll back to the savepoint on any exception. Read
   * methods check the user role and give back an empty array when that check does not pass.
   */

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
                // If the rollback itself throws, its message is thrown in place of the original error.
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); }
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
                try { if (conn != null && salvado != null) conn.rollback(salvado); } catch (Exception e) { throw new TrException(e.getMessage()); }

                throw new TrException(ex.getMessage());
            } finally {
                devolverConexion();
            }
        }
    }

  // Administration operations for employees, municipalities, countries, provinces,
  // work posts and systems. Each write operation checks the role, opens a connection,
  // sets a savepoint, delegates to a DAO and rolls back on failure.

  /**
   * Pattern shared by every write in this class: connection check, administrator role check,
   * savepoint, DAO call, optional commit, rollback to the savepoint on any failure, then
   * connection release. Returns the DAO's count, or 0 when the role check is false.
   */
  public final int modificarEmpleado(TrEmpleado empleado) throws TrException {
    // Checked before the role check and outside the try, so a missing connection is reported
    // without any rollback or call to devolverConexion.
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    // The role check sits outside the try. When it returns false, nothing is obtained or released
    // and the initial 0 is returned rather than an exception; anything it throws also bypasses
    // devolverConexion.
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        // The savepoint is taken before the DAO writes, so the rollback below undoes only this
        // call's changes. With autoCommit off, earlier uncommitted work on the same connection is
        // kept.
        salvado = conn.setSavepoint();
        // The DAO is built on the shared conexion, not on conn. The savepoint, commit and rollback
        // act on conn, so they cover the DAO's writes only when conn is the session behind
        // conexion.
        TrEmpleadoDAO empleadoDAO = new TrEmpleadoDAO(conexion);
        n = empleadoDAO.modificarEmpleado(empleado);
        // With autoCommit false, the changes stay pending here until the caller commits.
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          // If this rollback throws, its message is the one reported and the message of ex is not
          // propagated.
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        // Any exception, checked or runtime, leaves as a TrException built from the message alone;
        // the cause and its stack trace are not attached.
        throw new TrException(ex.getMessage());
      } finally {
        // Runs after success, after a DAO failure and after a rollback failure, so the connection
        // is given back in every case once the try was entered.
        devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same flow as modificarEmpleado. The rows are selected by user, organism key and work post code
   * together.
   */
  public final int eliminarEmpleado(String usuario, TpoPK idOrg, String codPtoTrab) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrEmpleadoDAO empleadoDAO = new TrEmpleadoDAO(conexion);
        n = empleadoDAO.eliminarEmpleado(usuario, idOrg, codPtoTrab);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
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
   * Read-only: no savepoint, no commit and no null check on conexion. Returns an empty array when
   * the user role check is false.
   */
  public final TrEmpleado[] obtenerEmpleado(String usuario, TpoPK idOrg, String codPtoTrab, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    TrEmpleado[] arrayEmpl = new TrEmpleado[0];
    try{
      // The connection is obtained before the role check, so the finally block also releases it
      // when the role is denied.
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrEmpleadoDAO empleadoDAO = new TrEmpleadoDAO(conexion);
        arrayEmpl = empleadoDAO.obtenerEmpleado(usuario, idOrg, codPtoTrab, where, orderBy);
      }
    }catch(TrException ex){
      throw ex;
    }finally{
      devolverConexion();
    }
    return arrayEmpl;
  }

  /**
   * Returns nothing, so to the caller a denied role looks the same as a successful insert.
   */
  public final void insertarMunicipio(TrMunicipio municipio, TpoString codMuni, TpoString codProv) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrMunicipioDAO municipioDAO = new TrMunicipioDAO(conexion);
        municipioDAO.insertarMunicipio(municipio, codMuni, codProv);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
  }

  public final int modificarMunicipio(TrMunicipio municipio) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrMunicipioDAO municipioDAO = new TrMunicipioDAO(conexion);
        n = municipioDAO.modificarMunicipio(municipio);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final int eliminarMunicipio(String codMuni, String codProv) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrMunicipioDAO municipioDAO = new TrMunicipioDAO(conexion);
        n = municipioDAO.eliminarMunicipio(codMuni, codProv);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final TrMunicipio[] obtenerMunicipio(String codMuni, String codProv, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    TrMunicipio[] arrayMuni = new TrMunicipio[0];
    try{
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrMunicipioDAO municipioDAO = new TrMunicipioDAO(conexion);
        arrayMuni = municipioDAO.obtenerMunicipio(codMuni, codProv, where, orderBy);
      }
    }catch(TrException ex){
       throw ex;
    }finally{
      devolverConexion();
    }
    return arrayMuni;
  }

  /**
   * Returns the DAO's result, or null when the administrator role check is false.
   */
  public final String insertarPais(TrPais pais) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    String strPais = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPaisDAO paisDAO = new TrPaisDAO(conexion);
        strPais = paisDAO.insertarPais(pais);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return strPais;
  }

  public final int modificarPais(TrPais pais) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPaisDAO paisDAO = new TrPaisDAO(conexion);
        n = paisDAO.modificarPais(pais);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final int eliminarPais(String codPais) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPaisDAO paisDAO = new TrPaisDAO(conexion);
        n = paisDAO.eliminarPais(codPais);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final TrPais[] obtenerPais(String codPais, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    TrPais[] arrayPais = new TrPais[0];
    try{
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrPaisDAO paisDAO = new TrPaisDAO(conexion);
        arrayPais = paisDAO.obtenerPais(codPais, where, orderBy);
      }
    }catch(TrException ex){
      throw ex;
    }finally{
      devolverConexion();
    }
    return arrayPais;
  }

  public final String insertarProvincia(TrProvincia provincia) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    String strProv = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrProvinciaDAO provDAO = new TrProvinciaDAO(conexion);
        strProv = provDAO.insertarProvincia(provincia);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return strProv;
  }

  public final int modificarProvincia(TrProvincia provincia) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrProvinciaDAO provDAO = new TrProvinciaDAO(conexion);
        n = provDAO.modificarProvincia(provincia);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final int eliminarProvincia(String codProv) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrProvinciaDAO provDAO = new TrProvinciaDAO(conexion);
        n = provDAO.eliminarProvincia(codProv);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final TrProvincia[] obtenerProvincia(String codProv, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    TrProvincia[] arrayProv = new TrProvincia[0];
    try{
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrProvinciaDAO provDAO = new TrProvinciaDAO(conexion);
        arrayProv = provDAO.obtenerProvincia(codProv, where, orderBy);
      }
    }catch(TrException ex){
      throw ex;
    }finally{
      devolverConexion();
    }
    return arrayProv;
  }

  /**
   * Like insertarMunicipio, this gives the caller no result, so a denied role goes unnoticed by
   * the caller.
   */
  public final void insertarPtoTrabOrganismo(TrPtoTrabOrganismo ptoTrabOrg, TpoString codPtoTrab, TpoPK idOrg) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPtoTrabOrganismoDAO ptoTrabOrgDAO = new TrPtoTrabOrganismoDAO(conexion);
        ptoTrabOrgDAO.insertarPtoTrabOrganismo(ptoTrabOrg, codPtoTrab, idOrg);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
  }

  public final int eliminarPtoTrabOrganismo(String codPtoTrab, TpoPK idOrg) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPtoTrabOrganismoDAO ptoTrabOrgDAO = new TrPtoTrabOrganismoDAO(conexion);
        n = ptoTrabOrgDAO.eliminarPtoTrabOrganismo(codPtoTrab, idOrg);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final TrPtoTrabOrganismo[] obtenerPtoTrabOrganismo(String codPtoTrab, TpoPK idOrg, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    TrPtoTrabOrganismo[] arrayPtos = new TrPtoTrabOrganismo[0];
    try{
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrPtoTrabOrganismoDAO ptoTrabOrgDAO = new TrPtoTrabOrganismoDAO(conexion);
        arrayPtos = ptoTrabOrgDAO.obtenerPtoTrabOrganismo(codPtoTrab, idOrg, where, orderBy);
      }
    }catch(TrException ex){
       throw ex;
    }finally{
      devolverConexion();
    }
    return arrayPtos;
  }

  public final String insertarPuestoTrabajo(TrPuestoTrabajo ptoTrab) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    String strPtoTrab = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPuestoTrabajoDAO ptoTrabDAO = new TrPuestoTrabajoDAO(conexion);
        strPtoTrab = ptoTrabDAO.insertarPuestoTrabajo(ptoTrab);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return strPtoTrab;
  }

  public final int modificarPuestoTrabajo(TrPuestoTrabajo ptoTrab) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPuestoTrabajoDAO ptoTrabDAO = new TrPuestoTrabajoDAO(conexion);
        n = ptoTrabDAO.modificarPuestoTrabajo(ptoTrab);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final int eliminarPuestoTrabajo(String codPtoTrab) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPuestoTrabajoDAO ptoTrabDAO = new TrPuestoTrabajoDAO(conexion);
        n = ptoTrabDAO.eliminarPuestoTrabajo(codPtoTrab);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final TrPuestoTrabajo[] obtenerPuestoTrabajo(String codPtoTrab, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    TrPuestoTrabajo[] arrayPtoTrab = new TrPuestoTrabajo[0];
    try{
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrPuestoTrabajoDAO ptoTrabDAO = new TrPuestoTrabajoDAO(conexion);
        arrayPtoTrab = ptoTrabDAO.obtenerPuestoTrabajo(codPtoTrab, where, orderBy);
      }
    }catch(TrException ex){
      throw ex;
    }finally{
      devolverConexion();
    }
    return arrayPtoTrab;
  }

  /**
   * Returns the key reported by the DAO for the inserted system.
   */
  public final TpoPK insertarSistema(TrSistema sistema) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    // Starts as a key holding 0, which is returned unchanged when the role check is false. Callers
    // therefore get a key object rather than null for a denied insert.
    TpoPK idStma = new TpoPK(BigDecimal.valueOf(0));
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrSistemaDAO sistemaDAO = new TrSistemaDAO(conexion);
        idStma = sistemaDAO.insertarSistema(sistema);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return idStma;
  }

  public final int modificarSistema(TrSistema sistema) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrSistemaDAO sistemaDAO = new TrSistemaDAO(conexion);
        n = sistemaDAO.modificarSistema(sistema);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  /*
   * Administration facade. Each public method checks a role, obtains the connection, delegates to
   * one DAO and returns the connection in finally. Write methods need TR_R_ADMINISTRADOR and run
   * under a savepoint; read methods need TR_R_USUARIO. All methods are final, so subclasses cannot
   * alter the per-method pattern.
   */

// *******************
// TRSISTEMA
// *******************
  public final int eliminarSistema(TpoPK idStma) throws TrException {    //Comprobamos que hay conexión
    // Checked before the role check and before obtaining a connection, so a lost connection is
    // reported even to callers without the administrator role.
    if (conexion==null) throw new TrException ("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    // The savepoint marks the state before the DAO call, so a rollback undoes only this call's
    // work. Earlier uncommitted work on the connection survives when autoCommit is false. JDBC
    // setSavepoint fails while the JDBC connection itself is in auto-commit mode; that JDBC
    // setting is separate from the autoCommit field. The DAO is built on conexion while savepoint,
    // commit and rollback use conn, so both must reach the same JDBC connection for the rollback
    // to cover the DAO's work.
    Savepoint salvado = null;
    // Stays 0 when comprobarRoles returns false. The method then returns 0 without touching the
    // database or raising an error, so a denied delete looks like one that removed no rows.
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      // The connection is obtained inside the try, after the role check. From that point to the
      // commit, any exception, checked or unchecked, ends in a rollback to the savepoint and a
      // TrException.
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrSistemaDAO
        TrSistemaDAO sistemaDAO = new TrSistemaDAO(conexion);
        //Borramos el sistema
        n = sistemaDAO.eliminarSistema(idStma);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        // If the rollback itself throws, that error's message is what leaves the method and the
        // message of the original failure is lost.
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        // Only the message is carried over. The original exception's type, cause and stack trace
        // are not attached to the new TrException.
        throw new TrException(ex.getMessage());
      } finally {
        //Devolvemos la conexión
        devolverConexion();
      }
    }
    // By this point devolverConexion has already run in finally. On failure it also runs after the
    // rollback and before the exception leaves.
    return n;
  }

  /**
   * Read methods reverse the order of the write methods: the connection is obtained before the
   * role check, and there is no null check on conexion. Without TR_R_USUARIO the result is the
   * initial empty array, not null.
   */
  public final TrSistema[] obtenerSistema(TpoPK idStma, ClausulaWhere where,
                                          ClausulaOrderBy orderBy) throws TrException {
    //Declaramos el array a rellenar
    TrSistema[] arrayStma = new TrSistema[0];
    try{
      //Obtenemos la conexión
      obtenerConexion();
      //Comprobamos el rol del usuario
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        //Creamos el objeto TrSistemaDAO
        TrSistemaDAO sistemaDAO = new TrSistemaDAO(conexion);
        //Obtenemos el sistema
        arrayStma = sistemaDAO.obtenerSistema(idStma, where, orderBy);
      }
    //Capturamos la excepción
    } catch (TrException ex){
       // Only TrException is caught and it is rethrown unchanged. Other exceptions also leave
       // unchanged. In every case finally returns the connection.
       throw ex;
    } finally{
      //Devolvemos la conexión
      devolverConexion();
    }
    // Has length 0 when the role check fails, so an empty result does not prove that no matching
    // rows exist.
    return arrayStma;
  }

// *******************
// TRTIPOIDENTIFICADOR
// *******************
  public final String insertarTipoIdentificador(
                                    TrTipoIdentificador tipoIdent) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    // Stays null when the role is denied, so null means nothing was inserted, without any
    // exception.
    String strTipoIdent = null;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoIdentificadorDAO
        TrTipoIdentificadorDAO tipoIdentDAO = new TrTipoIdentificadorDAO(conexion);
        //Insertamos el tipo de identificador
        strTipoIdent = tipoIdentDAO.insertarTipoIdentificador(tipoIdent);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return strTipoIdent;
  }

  /**
   * Same savepoint, rollback and commit pattern as eliminarSistema. Returns 0 when the
   * administrator role is denied.
   */
  public final int modificarTipoIdentificador(
                                    TrTipoIdentificador tipoIdent) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoIdentificadorDAO
        TrTipoIdentificadorDAO tipoIdentDAO = new TrTipoIdentificadorDAO(conexion);
        //Modificamos el tipo de identificador
        n = tipoIdentDAO.modificarTipoIdentificador(tipoIdent);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same pattern as eliminarSistema, keyed by a code string instead of a TpoPK. Returns 0 when the
   * role is denied.
   */
  public final int eliminarTipoIdentificador(
                                    String codTipoIdent) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoIdentificadorDAO
        TrTipoIdentificadorDAO tipoIdentDAO = new TrTipoIdentificadorDAO(conexion);
        //Borramos el tipo de identificador
        n = tipoIdentDAO.eliminarTipoIdentificador(codTipoIdent);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same read pattern as obtenerSistema. Returns an empty array when TR_R_USUARIO is denied.
   */
  public final TrTipoIdentificador[] obtenerTipoIdentificador(
                                            String codTipoIdent, ClausulaWhere where,
                                            ClausulaOrderBy orderBy) throws  TrException{
    //Declaramos el array a rellenar
    TrTipoIdentificador[] arrayTipoIdent = new TrTipoIdentificador[0];
    try{
      //Obtenemos la conexión
      obtenerConexion();
      //Comprobamos el rol del usuario
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        //Creamos el objeto TrTipoIdentificadorDAO
        TrTipoIdentificadorDAO tipoIdentDAO = new TrTipoIdentificadorDAO(conexion);
        //Obtenemos el tipo de identificador
        arrayTipoIdent = tipoIdentDAO.obtenerTipoIdentificador(codTipoIdent, where, orderBy);
      }
    //Capturamos la excepción
    } catch (TrException ex){
       throw ex;
    } finally{
       //Devolvemos la conexión
       devolverConexion();
    }
    return arrayTipoIdent;
  }

// *******************
// TRTIPOORGANISIMO
// *******************
  public final TpoPK insertarTipoOrganismo(
                                    TrTipoOrganismo tipoOrg) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    // Returned unchanged when the role is denied. The caller then gets a TpoPK wrapping BigDecimal
    // 0 rather than null or an exception, so an id of 0 must be read as "nothing inserted".
    TpoPK idTipoOrg = new TpoPK(BigDecimal.valueOf(0));
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoOrganismoDAO
        TrTipoOrganismoDAO tipoOrgDAO = new TrTipoOrganismoDAO(conexion);
        //Insertamos el tipo de organismo
        idTipoOrg = tipoOrgDAO.insertarTipoOrganismo(tipoOrg);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return idTipoOrg;
  }

  /**
   * Same write pattern. Returns 0 when the administrator role is denied.
   */
  public final int modificarTipoOrganismo(
                                    TrTipoOrganismo tipoOrg) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoOrganismoDAO
        TrTipoOrganismoDAO tipoOrgDAO = new TrTipoOrganismoDAO(conexion);
        //Modificamos el tipo de organismo
        n = tipoOrgDAO.modificarTipoOrganismo(tipoOrg);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same write pattern. Returns 0 when the administrator role is denied.
   */
  public final int eliminarTipoOrganismo(
                                    TpoPK idTipoOrg) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoOrganismoDAO
        TrTipoOrganismoDAO tipoOrgDAO = new TrTipoOrganismoDAO(conexion);
        //Borramos el tipo de organismo
        n = tipoOrgDAO.eliminarTipoOrganismo(idTipoOrg);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same read pattern as obtenerSistema. Returns an empty array when the role is denied.
   */
  public final TrTipoOrganismo[] obtenerTipoOrganismo(
                                            TpoPK idTipoOrg, ClausulaWhere where,
                                            ClausulaOrderBy orderBy) throws  TrException{
    //Declaramos el array a rellenar
    TrTipoOrganismo[] arrayTipoOrg = new TrTipoOrganismo[0];
    try{
      //Obtenemos la conexión
      obtenerConexion();
      //Comprobamos el rol del usuario
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        //Creamos el objeto TrTipoOrganismoDAO
        TrTipoOrganismoDAO tipoOrgDAO = new TrTipoOrganismoDAO(conexion);
        //Obtenemos el tipo de organismo
        arrayTipoOrg = tipoOrgDAO.obtenerTipoOrganismo(idTipoOrg, where, orderBy);
      }
    //Capturamos la excepción
    } catch (TrException ex){
       throw ex;
    } finally{
       //Devolvemos la conexión
       devolverConexion();
    }
    return arrayTipoOrg;
  }

// *******************
// TRTIPOORGANISIZACION
// *******************
  public final String insertarTipoOrganizacion(
                                    TrTipoOrganizacion tipoOrgz) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    // Stays null when the role is denied, so null means nothing was inserted.
    String strTipoOrgz = null;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoOrganizacionDAO
        TrTipoOrganizacionDAO tipoOrgzDAO = new TrTipoOrganizacionDAO(conexion);
        //Insertamos el tipo de organización
        strTipoOrgz = tipoOrgzDAO.insertarTipoOrganizacion(tipoOrgz);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return strTipoOrgz;
  }

  /**
   * Same write pattern. Returns 0 when the administrator role is denied.
   */
  public final int modificarTipoOrganizacion(
                                    TrTipoOrganizacion tipoOrgz) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoOrganizacionDAO
        TrTipoOrganizacionDAO tipoOrgzDAO = new TrTipoOrganizacionDAO(conexion);
        //Modificamos el tipo de organización
        n = tipoOrgzDAO.modificarTipoOrganizacion(tipoOrgz);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same write pattern, keyed by a code string. Returns 0 when the role is denied.
   */
  public final int eliminarTipoOrganizacion(
                                    String codTipoOrgz) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoOrganizacionDAO
        TrTipoOrganizacionDAO tipoOrgzDAO = new TrTipoOrganizacionDAO(conexion);
        //Borramos el tipo de organización
        n = tipoOrgzDAO.eliminarTipoOrganizacion(codTipoOrgz);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same read pattern as obtenerSistema. Returns an empty array when the role is denied.
   */
  public final TrTipoOrganizacion[] obtenerTipoOrganizacion(
                                            String codTipoOrgz, ClausulaWhere where,
                                            ClausulaOrderBy orderBy) throws  TrException{
    //Declaramos el array a rellenar
    TrTipoOrganizacion[] arrayTipoOrgz = new TrTipoOrganizacion[0];
    try{
      //Obtenemos la conexión
      obtenerConexion();
      //Comprobamos el rol del usuario
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        //Creamos el objeto TrTipoOrganizacionDAO
        TrTipoOrganizacionDAO tipoOrgzDAO = new TrTipoOrganizacionDAO(conexion);
        //Obtenemos el tipo de organización
        arrayTipoOrgz = tipoOrgzDAO.obtenerTipoOrganizacion(codTipoOrgz, where, orderBy);
      }
    //Capturamos la excepción
    } catch (TrException ex){
       throw ex;
    } finally{
       //Devolvemos la conexión
       devolverConexion();
    }
    return arrayTipoOrgz;
  }

// *******************
// TRTIPOVIA
// *******************
  public final String insertarTipoVia(
                                    TrTipoVia tipoVia) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    // Stays null when the role is denied, so null means nothing was inserted.
    String strTipoVia = null;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoViaDAO
        TrTipoViaDAO tipoViaDAO = new TrTipoViaDAO(conexion);
        //Insertamos el tipo de via
        strTipoVia = tipoViaDAO.insertarTipoVia(tipoVia);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return strTipoVia;
  }

  /**
   * Same write pattern. Returns 0 when the administrator role is denied.
   */
  public final int modificarTipoVia(
                                    TrTipoVia tipoVia) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoViaDAO
        TrTipoViaDAO tipoViaDAO = new TrTipoViaDAO(conexion);
        //Modificamos el tipo de via
        n = tipoViaDAO.modificarTipoVia(tipoVia);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same write pattern, keyed by a code string. Returns 0 when the role is denied.
   */
  public final int eliminarTipoVia(
                                    String codTipoVia) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrTipoViaDAO
        TrTipoViaDAO tipoViaDAO = new TrTipoViaDAO(conexion);
        //Borramos el tipo de via
        n = tipoViaDAO.eliminarTipoVia(codTipoVia);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same read pattern as obtenerSistema. Returns an empty array when the role is denied.
   */
  public final TrTipoVia[] obtenerTipoVia(
                                            String codTipoVia, ClausulaWhere where,
                                            ClausulaOrderBy orderBy) throws  TrException{
    //Declaramos el array a rellenar
    TrTipoVia[] arrayTipoVia = new TrTipoVia[0];
    try{
      //Obtenemos la conexión
      obtenerConexion();
      //Comprobamos el rol del usuario
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        //Creamos el objeto TrTipoViaDAO
        TrTipoViaDAO tipoViaDAO = new TrTipoViaDAO(conexion);
        //Obtenemos el tipo de via
        arrayTipoVia = tipoViaDAO.obtenerTipoVia(codTipoVia, where, orderBy);
      }
    //Capturamos la excepción
    } catch (TrException ex){
       throw ex;
    } finally{
       //Devolvemos la conexión
       devolverConexion();
    }
    return arrayTipoVia;
  }

// *******************
// TRUSUARIO
// *******************
  public final String insertarUsuario(
                                    TrUsuario usuario) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    // Stays null when the role is denied, so null means no user was inserted.
    String strUser = null;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrUsuarioDAO
        TrUsuarioDAO usuarioDAO = new TrUsuarioDAO(conexion);
        //Insertamos el usuario
        strUser = usuarioDAO.insertarUsuario(usuario);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return strUser;
  }

  /**
   * Same write pattern. Returns 0 when the administrator role is denied.
   */
  public final int modificarUsuario(
                                    TrUsuario usuario) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrUsuarioDAO
        TrUsuarioDAO usuarioDAO = new TrUsuarioDAO(conexion);
        //Modificamos el usuario
        n = usuarioDAO.modificarUsuario(usuario);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same write pattern, keyed by a code string. Returns 0 when the role is denied.
   */
  public final int eliminarUsuario(
                                    String codUsuario) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrUsuarioDAO
        TrUsuarioDAO usuarioDAO = new TrUsuarioDAO(conexion);
        //Borramos el usuario
        n = usuarioDAO.eliminarUsuario(codUsuario);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same read pattern as obtenerSistema. Returns an empty array when the role is denied.
   */
  public final TrUsuario[] obtenerUsuario(
                                            String codUsuario, ClausulaWhere where,
                                            ClausulaOrderBy orderBy) throws  TrException{
    //Declaramos el array a rellenar
    TrUsuario[] arrayUsers = new TrUsuario[0];
    try{
      //Obtenemos la conexión
      obtenerConexion();
      //Comprobamos el rol del usuario
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        //Creamos el objeto TrUsuarioDAO
        TrUsuarioDAO usuarioDAO = new TrUsuarioDAO(conexion);
        //Obtenemos el usuario
        arrayUsers = usuarioDAO.obtenerUsuario(codUsuario, where, orderBy);
      }
    //Capturamos la excepción
    } catch (TrException ex){
       throw ex;
    } finally{
       //Devolvemos la conexión
       devolverConexion();
    }
    return arrayUsers;
  }

// *******************
// TRCONDICIONACCION
// *******************
  public final TpoPK insertarCondAccAvi(
                                    TrCondicionAccion condAccAvi) throws  TrException{
    //Comprobamos que hay conexión
    if (conexion==null) throw new TrException("Se ha perdido la conexión");
    //Declaramos las variables
    Connection conn = null;
    Savepoint salvado = null;
    // As in insertarTipoOrganismo, a denied insert returns a TpoPK holding 0 with no exception.
    TpoPK idCond = new TpoPK(BigDecimal.valueOf(0));
    //Comprobamos el rol del usuario
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
      try{
        //Obtenemos la conexión
        conn = obtenerConexion();
        //Salvamos el punto de restauración
        salvado = conn.setSavepoint();
        //Creamos el objeto TrCondicionAccionDAO
        TrCondicionAccionDAO condiDAO = new TrCondicionAccionDAO(conexion);
        //Insertamos la condicion
        idCond = condiDAO.insertarCondicionAccion(condAccAvi);
        //Confimamos la operación
        if (autoCommit) conn.commit();
      //Capturamos la excepción
      } catch(Exception ex) {
        try{
          if (conn != null && salvado != null) conn.rollback(salvado);
        } catch (Exception e){
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      }  finally {
         //Devolvemos la conexión
         devolverConexion();
      }
    }
    return idCond;
  }

  /*
   * Implementaci&oacute;n de acciones administrativas del API de Ralreria.
   */

	//*************************************************************************
	// MÉTODOS E IMPLEMENTACIÓN DE LA INTERFAZ TRAPI
	//*************************************************************************

   public final int modificarCondAccAvi(TrCondicionAccion condAccAvi)
         throws TrException
   {
    // The lost-connection check runs before the role check, so it applies even to users without
    // the admin role.
    if (conexion == null) { throw new TrException("Se ha perdido la conexión"); }
      Connection conn = null;
      Savepoint salvado = null;
      int n = 0;
      // When the role check fails, nothing touches the database and 0 is returned. The connection
      // is neither obtained nor returned, which keeps the counter balanced.
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
      {
         try
         {
            conn = obtenerConexion();

            // The savepoint is taken before the DAO call, so a rollback undoes only this
            // operation. Earlier uncommitted work on the connection is kept.
            salvado = conn.setSavepoint();
            TrCondicionAccionDAO condiDAO = new TrCondicionAccionDAO(conexion);
            n = condiDAO.modificarCondicionAccion(condAccAvi );
            // With autoCommit off, the caller must commit. The change stays pending until then, or
            // until a non-fixed connection is returned.
            if (autoCommit) conn.commit();

         }
         catch (Exception ex)
         {
            // The original exception is replaced by a TrException that carries only its message.
            // If the rollback itself fails, that failure's message is thrown instead.
            try { if (conn != null && salvado != null) conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
            throw new TrException(ex.getMessage());
         }
         finally
         {
 	        // This pairs with obtenerConexion inside the same try, so each obtained connection is
 	        // returned exactly once.
 	        devolverConexion();	        
         }
      } return n;
   }

   /**
    * Same pattern as modificarCondAccAvi. The return value is the DAO's result, or 0 without the
    * admin role.
    */
   public final int eliminarCondAccAvi(TpoPK idCondAccAvi)      throws TrException
   {
     if (conexion == null)
     {
       throw new TrException("Se ha perdido la conexión");   
     }

      Connection conn = null;
      Savepoint salvado = null;
      int n = 0;

      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
      {
         try
         {
           conn = obtenerConexion();
           salvado = conn.setSavepoint();
           TrCondicionAccionDAO condiDAO = new TrCondicionAccionDAO(conexion);
           n = condiDAO.eliminarCondicionAccion(idCondAccAvi);
           if (autoCommit) conn.commit();
         }
         catch (Exception ex)
         {
           try { if (conn != null && salvado != null) conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
           throw new TrException(ex.getMessage());
         }
         finally
         {
 	       devolverConexion();
         }
      }
      return n;
   }

  public final TrCondicionAccion[] obtenerCondAccAvi(TpoPK idCondAccAvi, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException 
  {
    TrCondicionAccion[] arrayCond = new TrCondicionAccion[0];
    try
    {
      // Read methods skip the lost-connection check. They obtain the connection before checking
      // roles, so the finally block always has a matching call.
      obtenerConexion(); 
      // Without the user role the result is an empty array, never null.
      if (comprobarRoles(ROL_TR_R_USUARIO))
      {
        TrCondicionAccionDAO condiDAO = new TrCondicionAccionDAO(conexion);
        arrayCond = condiDAO.obtenerCondicionAccion(idCondAccAvi, where, orderBy);
      }
    }
    catch(TrException ex)
    {
      // Only TrException is caught here. Other exceptions pass through unwrapped, and no rollback
      // is needed since nothing is written.
      throw ex;
    }
    finally
    {
      devolverConexion();
    }
    return arrayCond;
  }

  

  //////////////////////// RELACION CONDICION - BLOQUE PERMITIDO ///////////////////////////
	
  public final void insertarCondAccAviBloquePermitido(TrCondAccionBloquePermitido cond, TpoPK idCond, TpoPK idDefProc, TpoPK idBlqPer)
      throws TrException {
    // Same write pattern as modificarCondAccAvi. Nothing is returned, so a missing role fails
    // silently.
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");    
    }

    Connection conn = null;
    Savepoint salvado = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
    {
       try
       {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrCondAccionBloquePermitidoDAO condiDAO = new TrCondAccionBloquePermitidoDAO(conexion);
          condiDAO.insertarCondAccionBloquePermitido(cond, idCond, idDefProc, idBlqPer);
          if (autoCommit) conn.commit();
       }
       catch (Exception ex)
       {
          try { if (conn != null && salvado != null) conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
          throw new TrException(ex.getMessage());
       }
       finally
       {
 	        devolverConexion();
       }
    }
  }

  /**
   * Same write pattern. The result is 0 when the admin role is missing.
   */
  public final int modificarCondAccAviBloquePermitido(TrCondAccionBloquePermitido cond)
    throws TrException 
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");    
    }

    Connection conn = null;
    Savepoint salvado = null;
    
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
   {
       try
       {
         conn = obtenerConexion();
         salvado = conn.setSavepoint();
         TrCondAccionBloquePermitidoDAO condiDAO =           new TrCondAccionBloquePermitidoDAO(conexion);
         n = condiDAO.modificarCondAccionBloquePermitido(cond );
         if (autoCommit) conn.commit();
       }
       catch (Exception ex)
       {
         try { if (conn != null && salvado != null) conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
         throw new TrException(ex.getMessage());
       }
       finally
       {
 	       devolverConexion();
       }
    }
    return n;
  }

  public final int eliminarCondAccAviBloquePermitido(TpoPK idCond, TpoPK idDefProc, TpoPK idBlqPer)
      throws TrException 
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");     
    }

    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;

    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
    {
       try
       {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrCondAccionBloquePermitidoDAO condiDAO = new TrCondAccionBloquePermitidoDAO(conexion);
          n = condiDAO.eliminarCondAccionBloquePermitido(idCond, idDefProc, idBlqPer);
          if (autoCommit) conn.commit();
       }
       catch (Exception ex)
       {
          try { if (conn != null && salvado != null) conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
          throw new TrException(ex.getMessage());
       }
       finally
       {
         devolverConexion();
       }
    }
    return n;
  }

  /**
   * Same read pattern as obtenerCondAccAvi, filtered by the three keys plus the where and order
   * clauses.
   */
  public final TrCondAccionBloquePermitido[] obtenerCondAccAviBloquePermitido(TpoPK idCond, TpoPK idDefProc,TpoPK idBlqPer, ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException {
    TrCondAccionBloquePermitido[] arrayCond = new TrCondAccionBloquePermitido[0];
    try
    {
      obtenerConexion();

      if (comprobarRoles(ROL_TR_R_USUARIO))
      {
        TrCondAccionBloquePermitidoDAO condiDAO =           new TrCondAccionBloquePermitidoDAO(conexion);
        arrayCond = condiDAO.obtenerCondAccionBloquePermitido(idCond, idDefProc,idBlqPer, where, orderBy);
      }
    }
    catch(TrException ex)
    {
      throw ex;
    }
    finally
    {
 	       devolverConexion();
    }
    return arrayCond;
  }

  //////////////////////// RELACION CONDICION - DOCUMENTO PERMITIDOS ///////////////////////////
  
  public void insertarCondAccAviDocumentoPermitido(      TrCondAccionDocumentoPermitido cond, TpoPK idTipDoc, TpoPK idDefProc, TpoPK idFase, TpoPK idCond) throws TrException {
	  // Same write pattern, keyed by document type, procedure definition, phase and condition.
	  if (conexion == null)
	    {
	      throw new TrException("Se ha perdido la conexión");    
	    }

	    Connection conn = null;
	    Savepoint salvado = null;
	    
	    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
	    {
	       try
	       {
	         conn = obtenerConexion();
	         salvado = conn.setSavepoint();
	         TrCondAccionDocumentoPermitidoDAO condiDAO =           new TrCondAccionDocumentoPermitidoDAO(conexion);
	         condiDAO.insertarCondAccionDocumentoPermitido(cond, idTipDoc, idDefProc, idFase, 	          idCond);
	         if (autoCommit) conn.commit();
	       }
	       catch (Exception ex)
	       {
	         try { if (conn != null && salvado != null) conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
	         throw new TrException(ex.getMessage());
	       }
	       finally
	       {
	        devolverConexion();
	       }
	    }
	  }


  public int modificarCondAccAviDocumentoPermitido( TrCondAccionDocumentoPermitido condicDocuPerDefProc) throws TrException{
	  if (conexion == null)
	    {
	      throw new TrException("Se ha perdido la conexión");    
	    }

	    Connection conn = null;
	    Savepoint salvado = null;
	    int n = 0;
	    
	    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
	   {
	       try
	       {
	    	 conn = obtenerConexion();
	         salvado = conn.setSavepoint();
	         TrCondAccionDocumentoPermitidoDAO condiDAO =           new TrCondAccionDocumentoPermitidoDAO(conexion);
	         n = condiDAO.modificarCondAccionDocumentoPermitido(condicDocuPerDefProc );
	         if (autoCommit) conn.commit();
	       }
	       catch (Exception ex)
	       {
	         try { if (conn != null && salvado != null) conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
	         throw new TrException(ex.getMessage());
	       }
	       finally
	       {
 	        devolverConexion();
	       }
	    }
	    return n;    	    
	  }

  public int eliminarCondAccAviDocumentoPermitido(TpoPK idTipDoc, TpoPK idDefProc, TpoPK idFase, TpoPK idCond) throws TrException {
	  if (conexion == null)
	    {
	      throw new TrException("Se ha perdido la conexión");    
	    }

	    Connection conn = null;
	    Savepoint salvado = null;
	    int n = 0;
	    
	    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
	    {
	       try
	       {
	        conn = obtenerConexion();
	        salvado = conn.setSavepoint();
	        TrCondAccionDocumentoPermitidoDAO condiDAO = new TrCondAccionDocumentoPermitidoDAO(conexion);
	        n = condiDAO.eliminarCondAccionDocumentoPermitido(idTipDoc, idDefProc, idFase, idCond);
	        if (autoCommit) conn.commit();
	       }
	       catch (Exception ex)
	       {
	          try { if (conn != null && salvado != null) conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
	          throw new TrException(ex.getMessage());
	       }
	       finally
	       {
 	        devolverConexion();
	       }
	    }
	    return n;
	  }
 
  /**
   * Same read pattern. The result is an empty array without the user role.
   */
  public TrCondAccionDocumentoPermitido[] obtenerCondAccAviDocumentoPermitido(   TpoPK idTipDoc, TpoPK idDefProc, TpoPK idFase, TpoPK idCond, ClausulaWhere where, ClausulaOrderBy orderBy)      throws TrException {
	  TrCondAccionDocumentoPermitido[] arrayCond = new TrCondAccionDocumentoPermitido[0];
	    try
	    {
	      obtenerConexion();
	      if (comprobarRoles(ROL_TR_R_USUARIO))
	      {
	        TrCondAccionDocumentoPermitidoDAO condiDAO = new TrCondAccionDocumentoPermitidoDAO(conexion);
	        arrayCond = condiDAO.obtenerCondAccionDocumentoPermitido(             idTipDoc, idDefProc, idFase, 	          idCond, where, orderBy);
	      }
	    }
	    catch(TrException ex)
	    {
	      throw ex;
	    }
	    finally
	    {
 	        devolverConexion();
	    }
	    return arrayCond;
	  }


  
  //////////////////////// RELACION CONDICION - TRANSICIONES PERMITIDAS ////////////////////////
  
 
  public void insertarCondAccAviTransicion(TrCondAccionTransicion condicionTran, TpoPK idCond, TpoPK idTrans, TpoPK idDefProc) throws TrException {
    // Same write pattern for condition–transition links.
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");    
    }

    Connection conn = null;
    Savepoint salvado = null;
    
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
    {
       try
       {
         conn = obtenerConexion();
         salvado = conn.setSavepoint();
         TrCondAccionTransicionDAO condiDAO = new TrCondAccionTransicionDAO(conexion);
         condiDAO.insertarCondAccionTransicion(condicionTran, idCond, idTrans, idDefProc);
         if (autoCommit) conn.commit();
       }
       catch (Exception ex)
       {
         try { if (conn != null && salvado != null) conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
         throw new TrException(ex.getMessage());
       }
       finally
       {
 	        devolverConexion();
       }
    }
  }

  public int modificarCondAccAviTransicion(TrCondAccionTransicion condicionTran)
            throws TrException {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");    
    }

    Connection conn = null;
    Savepoint salvado = null;
    
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
    {
       try
       {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrCondAccionTransicionDAO condiDAO = new TrCondAccionTransicionDAO(conexion);
        n = condiDAO.modificarCondAccionTransicion(condicionTran);
        if (autoCommit) conn.commit();
       }
       catch (Exception ex)
       {
         try { if (conn != null && salvado != null) conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
         throw new TrException(ex.getMessage());
       }
       finally
       {
 	        devolverConexion();
       }
    }
    return n;
  }

  public int eliminarCondAccAviTransicion(TpoPK idCond, TpoPK idTrans, TpoPK idDefProc)
            throws TrException {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");    
    }

    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
    {
       try
       {
         conn = obtenerConexion();
         salvado = conn.setSavepoint();
         TrCondAccionTransicionDAO condiDAO = new TrCondAccionTransicionDAO(conexion);
         n = condiDAO.eliminarCondAccionTransicion(idCond, idTrans, idDefProc);
         if (autoCommit) conn.commit();
       }
       catch (Exception ex)
       {
            try { if (conn != null && salvado != null) conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
            throw new TrException(ex.getMessage());
       }
       finally
       {
 	        devolverConexion();
       }
    }
    return n;
  }

  /**
   * Same read pattern. The result is an empty array without the user role.
   */
  public TrCondAccionTransicion[] obtenerCondAccAviTransicion(TpoPK idCond, TpoPK idTrans, TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy)
    throws TrException {
    TrCondAccionTransicion[] arrayCond = new TrCondAccionTransicion[0];
    try
    {
      obtenerConexion();

      if (comprobarRoles(ROL_TR_R_USUARIO))
      {
        TrCondAccionTransicionDAO condiDAO =           new TrCondAccionTransicionDAO(conexion);
        arrayCond = condiDAO.obtenerCondAccionTransicion(idCond, idTrans, idDefProc, where, orderBy);
      }
    }
    catch(TrException ex)
    {
      throw ex;
    }
    finally
    {
 	        devolverConexion();
    }
    return arrayCond;
  }

  
  //-------------------- M&eacute;todos auxiliares para la gesti&oacute;n de error
  /**
   * Gesti&oacute;n de los errores a partir de su n&uacute;mero
   * @param numError N&uacute;mero de error
   * @return Excepci&oacute;n correspondiente al error
   * @throws TrException
   */
  protected final TrException gestionError(long numError) throws TrException
  {
    try
    {
      obtenerConexion();
      TrErrorDAO errorDAO = new TrErrorDAO(conexion);
      // The matching exception is returned, not thrown. The caller decides whether to throw it.
      return errorDAO.gestionError(numError);
    }
    catch(TrException ex)
    {
      throw ex;
    }
    finally
    {
          devolverConexion();
    }
  }


 

  public void bloquearDefProcedimiento(TpoPK idDefProc) throws TrException
  {
    try
    {
      obtenerConexion();
      TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
      // Both checks must pass. Otherwise the call returns without error and nothing is locked.
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)
            && comprobarDefProcedimiento(idDefProc, true))
      {
        // The lock is recorded under the session user, which procedimientoBloqueadoPor later
        // reports.
        defProcDAO.bloquearDefProcedimiento(idDefProc, strUsuario);
        // This commit goes through commit() and does not check autoCommit.
        commit();
      }
    }
    catch(TrException ex)
    {
      throw ex;
    }
    finally
    {
        devolverConexion();
    }
  }

  public void desbloquearDefProcedimiento(TpoPK idDefProc) throws TrException
  {
    try
    {
      obtenerConexion();
      TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)
            && comprobarDefProcedimiento(idDefProc, true))
      {
        defProcDAO.desbloquearDefProcedimiento(idDefProc);
        // Here the commit happens only when autoCommit is on.
        if (autoCommit) commit();
      }
 	}
    catch(TrException ex)
    {
      throw ex;
    }
    finally
    {
        		devolverConexion();
    }
  }

  public String procedimientoBloqueadoPor(TpoPK idDefProc, TpoString nombre) throws TrException
  {
    // Stays null when the role or definition check fails, so callers cannot tell that case apart
    // from an unlocked procedure.
    String userAux = null;
    try
    {
      obtenerConexion();
      TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
      if (comprobarRoles(ROL_TR_R_USUARIO)
          && comprobarDefProcedimiento(idDefProc, false))
      {
        userAux = defProcDAO.obtenerUsuarioBloqueo(idDefProc, nombre);
      }
    }
    catch(TrException ex)
    {
      throw ex;
    }
    finally
    {
         		devolverConexion();
    }
    return userAux;
  }
  
  public String obtenerOtrosDatosDefProcedimiento(TpoPK id) throws TrException{
	  // Always throws here. Subclasses that store extra definition data must override this method.
	  throw new TrException("El método obtenerOtrosDatosDefProcedimiento(TpoPK) debe ser implementado en la clase hija");
  }
  
  public void actualizarOtrosDatosDefProcedimiento(TpoPK id, String contenido) throws TrException{
	  // Always throws here, like obtenerOtrosDatosDefProcedimiento.
	  throw new TrException("El método actualizarOtrosDatosDefProcedimiento(TpoPK, String) debe ser implementado en la clase hija");
}

	// Obtiene la conexión; con pool y sin conexión fija la establece si no la hay
	protected synchronized Connection obtenerConexion() throws TrException {
		// Without a pool, the current connection is returned as is and nothing is counted. In
		// every case conexion must already be set.
		if (usaPool) {
			// Si usamos un pool y tenemos una cx fija solo la obtenemos 1/vez
			if (!conexionFija || (conexion.getConexion() == null)) {
				// Each call on a non-fixed pooled connection raises the nesting depth. Every
				// devolverConexion call must match one of these calls.
				contadorConexiones++;
				// Evitamos obtener cx si esta ya estaba
				if (!conexion.hayConexion()) {
					log.debug("Obtenemos la conexión, el api está usando pool sin conexión fija");
					if (conexionDatasource) {
						log.debug("Obtenemos la conexión desde el datasource " + strPerfil);
						// Explicit credentials are used only when both user and password are set.
						// Otherwise only the profile is used.
						if ((usuarioConexion != null) && (claveConexion != null)) {
							conexion.establecerPooledConexion(strPerfil, usuarioConexion, claveConexion);
						} else {
							conexion.establecerPooledConexion(strPerfil);
						}
					} else {
						log.debug("Obtenemos la conexión con pool usando properties "
								+ conexion.getParametrosConexion().getPerfilConexion());
						conexion.establecerConexion(conexion.getParametrosConexion());
					}
				}
			}
		}

		return conexion.getConexion();
	}

	// Método para devolver la conexión al pool o cerrarla
	protected synchronized void devolverConexion() {
		// A normal return closes the connection only when the count reaches zero.
		devolverConexion(false);
	}

	protected synchronized void devolverConexion(boolean forzarCerrado) {
		if (usaPool) {
			// Cerramos la conexión sólo si finaliza la última llamada o se fuerza el cierre
			if (!conexionFija) {
				// With a fixed connection the counter is never decremented here, and the
				// connection is kept open.
				contadorConexiones--;
				// The counter tracks nested calls. For an outer call that invokes an inner one, it
				// goes 0→1→2, then back 2→1 with no close, and 1→0, which closes.
				if ((contadorConexiones == 0) || forzarCerrado) {
					log.debug("Devolvemos la conexión, el api está usando pool sin conexión fija");
					// After a forced close the counter restarts at zero, so later calls start a
					// fresh count.
					contadorConexiones = 0;
					// Pending work is committed before the connection is killed. Returning the
					// last non-fixed connection therefore commits, even when autoCommit is false.
					conexion.commit();
					conexion.kill();
				}
			}
		}
	}

	/**
	 * Metódo para establecer/desestablecer la existencia de una conexión fija.
	 * Nótese que para que tenga efecto se debe utilizar un pool de conexiones o un
	 * datasource. Si la conexión no es fija, se obtendrá una conexión del pool
	 * antes de ejecutarse cada método y se devolverá justo después de su ejecución.
	 * 
	 * @param fija true|false
	 */
	public synchronized void establecerConexionFija(boolean fija) {
		try {
			if (usaPool) {
				conexionFija = fija;
			} else {
				log.warn("establecerConexionFija: Este método no tiene efecto ya que no se está "
						+ "usando un datasource o el properties de conexión tiene la propiedad "
						+ "usaPool a false o no existe");

			}
			// Switching to non-fixed forces the held connection to close in the finally block.
			// Switching to fixed leaves the connection obtained here open.
			obtenerConexion();
		} catch (Exception ex) {
			// Errors are only logged. The caller gets no exception and the mode change stays in
			// effect.
			log.error(ex.getMessage());
		} finally {
			devolverConexion(!fija);
		}
	}

	public synchronized boolean obtenerEstadoConexionFija() {
		return conexionFija;
	}

	/**
	 * Property-style alias of obtenerEstadoConexionFija.
	 */
	public boolean isConexionFija() {
		return obtenerEstadoConexionFija();
	}

	/**
	 * Property-style alias, with the same side effects as establecerConexionFija.
	 */
	public void setConexionFija(boolean cnxFija) {
		establecerConexionFija(cnxFija);
	}

}//Fin de TrAPIADMImpl
