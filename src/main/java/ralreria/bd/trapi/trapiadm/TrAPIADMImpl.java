package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.CreadorConexionRalreria;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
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
   */
  protected boolean autoCommit = true;

  /**
   * Nombre del Rol.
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
   * Flag que indica si la conexion es fija o no
   */
  private boolean conexionFija = true;

  /**
   * Indica si la conexion es mediante pool o no.
   */
  private boolean usaPool = false;

  /**
   * Contador de conexiones recibidas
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

    PreparedStatement pstmt;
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
        if (this.getTipoAccceso() == 1){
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
        }//Fin if (this.getTipoAccceso() == 1)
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
    PreparedStatement pstmt;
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

}//Fin de TrAPIADMImpl
