/*
 * Adds XML export and import of procedure definitions, case files and systems to the TrAPIImpl
 * API, handing the loading, parsing, serialisation and storage to the shared xmlDoc helper. Most
 * operations take the connection, check a role (the user role for downloads and lock queries, the
 * administrator role for uploads, file transfer, locking and deletion), validate the identifier,
 * drive xmlDoc through load-then-export or import-then-save, and return the connection in finally.
 * The establecerConexion variants create a ConexionRalreria, hand it to xmlDoc, settle pooling,
 * then set strUsuario and the default-system parameters. Non-throwing overloads report failure by
 * returning null or a message, or by filling a TpoString, while throwing overloads raise
 * TrException with a code and a text looked up through xmlDoc.gestionError. Flows and the
 * reutilizables flag stay set on xmlDoc between calls, and uploads lock the procedure before
 * saving.
 */
package ralreria.bd.trapi.trapiutl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.CreadorConexionRalreria;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.TrAPIImpl;
import ralreria.bd.trapi.tpo.TrCambioEvolExp;
import ralreria.bd.trapi.tpo.TrConstante;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.bd.trapi.tpo.dao.TrCambioEvolExpDAO;
import ralreria.bd.trapi.tpo.dao.TrConstanteDAO;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrSistemaDAO;
import ralreria.exception.TrException;

/** Implementación del API intermedio, al cual
  * se le añadirán los métodos necesarios para el manejo de los
  * documentos XML que se usan para copiar las definiciones de 
  * procedimientos y tramitación
  */
public class TrAPIUTLImpl extends TrAPIImpl
                          implements TrAPIUTL {

  /** Trazas de entrada y salida de los métodos **/
  static final String TRAZA_ENTRADA_METODO = "Entrando en el método...";
  /**
   * In the download methods the entry trace is written only after the role and identifier checks
   * pass, but the exit trace sits in finally, so a refused call logs an exit with no matching
   * entry.
   */
  static final String TRAZA_SALIDA_METODO = "Saliendo del método...";

  /**
   * Shared by every method of this instance and must be assigned before any establecerConexion
   * variant runs, since each one calls setConexion on it before checking the connection.
   */
  protected TrAPIUTLDocXML xmlDoc;

  /** Constructor por defecto
    */
  public TrAPIUTLImpl() {
    super();
    // Fixed profile name used when none is given; establecerConexion() and the user/password
    // variant pass strPerfil to CreadorConexionRalreria, while the Properties and pooled variants
    // do not read it.
    strPerfil="ralreria.conf.perfiles.default";
  }
    
  /** Constructor con un perfil
    */
  public TrAPIUTLImpl(String perfil) {
    super();
    // The profile is stored as given and is read only by the strPerfil-based establecerConexion
    // variants.
    strPerfil=perfil;
  }
    
  /** Realiza la conexión con los datos proporcionados
    * @param strUsr
    * @param strPwd
    * @return true si se establece la conexión, sino false
    */
  public boolean establecerConexion(String strUsr, String strPwd) {
    try {
      // Sets the access type on the factory before each creation, so the connection built matches
      // what getTipoAcceso reports; every connection method in this class does this first.
      CreadorConexionRalreria.setTipoAcceso(getTipoAcceso());
      conexion = (ConexionRalreria)CreadorConexionRalreria.creaConexion(strUsr, strPwd, strPerfil);
      // xmlDoc is handed the result before the null test, on success and on failure alike.
      xmlDoc.setConexion(conexion);
      if (conexion!=null) {
        
        // With a datasource connection, pooling is assumed and no fixed connection is requested;
        // otherwise the connection parameters decide, and establecerConexionFija receives the
        // negation, true exactly when no pool is used.
        if (!conexionDatasource){
          usaPool = conexion.getParametrosConexion().isUsaPool();
          establecerConexionFija(!usaPool);
        }else {
          usaPool = true;
        }
        
        // Establecemos el usuario
        strUsuario = obtenerUsuarioConexion();

        // Establecemos algunos parametros:
        estableceParametros(getSistemaPorDefecto());

        return true;
      }
      // A null connection and any exception in the steps above, estableceParametros included, both
      // end in false; exceptions are only printed to standard error.
      return false;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
  }
  
  /** Realiza la conexión con los datos proporcionados mediante
    * un properties
    * @param properties Properties con los datos
    * @return true si se establece la conexión, sino false
    */
  public boolean establecerConexion(Properties properties){
    try {
      
      CreadorConexionRalreria.setTipoAcceso(getTipoAcceso());
      // Connection settings come from the Properties object, not from strPerfil or explicit
      // credentials; the rest of the sequence matches the user/password variant.
      conexion = (ConexionRalreria)CreadorConexionRalreria.creaConexion(properties);
      xmlDoc.setConexion(conexion);
      if (conexion!=null) {
        // Miramos si usa Pools
        if (!conexionDatasource) {
          usaPool = conexion.getParametrosConexion().isUsaPool();
          // Si no usamos pools hemos de mantener la conexión abierta durante todo el uso de la conexión
          establecerConexionFija(!usaPool);
        }else {
          usaPool = true;
        }
        // Establecemos el usuario
        strUsuario = obtenerUsuarioConexion();
        // Establecemos algunos parametros:
        estableceParametros(getSistemaPorDefecto());
        return true;
      }else{
        return false;
      }
    }catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
  }
  
  /** Realiza la conexión con el perfil establecido
    * @return true si se establece la conexión, sino false
    */
  public boolean establecerConexion() {
    try {
      CreadorConexionRalreria.setTipoAcceso(getTipoAcceso());
      // Uses the profile stored by the constructor, so an instance built with the no-argument
      // constructor connects with the default profile name.
      conexion = (ConexionRalreria)CreadorConexionRalreria.creaConexion(strPerfil);
      xmlDoc.setConexion(conexion);
      if (conexion!=null) {
        if (!conexionDatasource) {
          usaPool = conexion.getParametrosConexion().isUsaPool();
          establecerConexionFija(!usaPool);
        }else {
          usaPool = true;
        }
        
        // Obtenemos el usuario
        strUsuario = obtenerUsuarioConexion();

        // Establecemos algunos parametros:
        estableceParametros(getSistemaPorDefecto());
        
        return true;
      }
      return false;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
  }
  
  /** Se conecta a través de un pool con el perfil pasado como parámetro
    * @param perfil Cadena con el nombre del perfil
    * @return True si la conexión se realizo con éxito y false si ha habido algún error
    */
  protected boolean establecerPooledConexion(String perfil){
    try {
      CreadorConexionRalreria.setTipoAcceso(getTipoAcceso());
      // The pooled factory is used, so usaPool is set to true below without consulting
      // conexionDatasource or the connection parameters, and establecerConexionFija is not called.
      conexion = (ConexionRalreria)CreadorConexionRalreria.creaPooledConexion(perfil);
      xmlDoc.setConexion(conexion);
      if (conexion!=null) {
        // Obtenemos el usuario
        strUsuario = obtenerUsuarioConexion();
        usaPool = true;
        // Establecemos algunos parametros:
        estableceParametros(getSistemaPorDefecto());
        return true;
      }
      return false;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
  }
  
  /** Se conecta a través de un pool con el perfil pasado como parámetro
    * @param perfil Cadena con el nombre del perfil
    * @param strUsr cadena con el nombre del usuario a conectar 
    * @param strPwd cadena con la contraseña del usuario a conectar
    * @return True si la conexión se realizo con éxito y false si ha habido algún error
    */
  protected boolean establecerPooledConexion(String perfil, String strUsr, String strPwd)
  {
    try
    {
      CreadorConexionRalreria.setTipoAcceso(getTipoAcceso());
      // Same sequence as the single-argument pooled variant, with explicit credentials passed
      // alongside the profile.
      conexion = (ConexionRalreria) CreadorConexionRalreria.creaPooledConexion(perfil, strUsr, strPwd);
      xmlDoc.setConexion(conexion);
      if (conexion != null)
      {
        // Obtenemos el usuario
        strUsuario = obtenerUsuarioConexion();
        usaPool = true;
        // Establecemos algunos parametros:
        estableceParametros(getSistemaPorDefecto());
        return true;
      }
      return false;
    } catch (Exception ex)
    {
      ex.printStackTrace();
      return false;
    }
  }
  
  /**
   * Loads the case file through xmlDoc and serialises it into an in-memory buffer. Returns null
   * when the role is refused, leaving error untouched. It also returns null on any exception,
   * after storing the message for ERROR_EXP_XML_EXPEDIENTE in error.
   */
  public InputStream descargaExpediente(TpoPK idExpediente,TpoString error){
    final String METODO = "descargaExpediente(TpoPK, TpoString)";
    long nError = TrAPIUTLConstantes.ERROR_EXP_XML_EXPEDIENTE; // Error al exportar el expediente
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        // comprobarExpediente runs before the entry trace; whatever it throws lands in the catch,
        // so error gets the export message rather than a separate validation message.
        comprobarExpediente(idExpediente,null);
        if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
        xmlDoc.cargarExpedienteBBDD(idExpediente,error);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        xmlDoc.exportarXML(buffer);
        // The return expression is evaluated before finally returns the connection, so the stream
        // is complete and reads only from a copy of the buffer's bytes, not from the database.
        return (new ByteArrayInputStream(buffer.toByteArray()));
      }else{
        String msg=null;
        // Message choice: the text gestionError gives for ERROR_SIN_PERMISOS when it is non-null
        // and non-empty, otherwise the fixed text below; the TrException is only logged, and this
        // method returns null without throwing.
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        return null;
      }
    } catch (Exception e){
      if (xmlDoc!=null) {
        nError=TrAPIUTLConstantes.ERROR_EXP_XML_EXPEDIENTE;
        // error is written only when xmlDoc exists; with a null xmlDoc the caller just gets null
        // back and error is not written by this catch.
        error.setStrVal(xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_EXP_XML_EXPEDIENTE));
      }
      if (log.isErrorEnabled()) log.error(e);
      return null;
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }

	/**
	 * @see TrAPIUTL#descargaExpedienteTexto(TpoPK, TpoString)
	 */
	public String descargaExpedienteTexto(TpoPK idExpediente, TpoString error){
		// Same checks as the stream variant but returns exportarXMLTexto directly, so no byte
		// buffer is built; a null xmlDoc yields null after the checks, with nothing written to
		// error.
		final String METODO = "descargaExpedienteTexto(TpoPK, TpoString)";
		long nError = TrAPIUTLConstantes.ERROR_EXP_XML_EXPEDIENTE; // Error al exportar el expediente
		try {
		  obtenerConexion();
		  if (comprobarRoles(ROL_TR_R_USUARIO)){
		    comprobarExpediente(idExpediente,null);
            if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
            log.debug("Mi clase es: " +  this.getClass().getName(), METODO);
            log.debug("xmlDoc: " +  (xmlDoc == null ? "ES NULO" : "NO ES NULO"), METODO);
            if (xmlDoc != null)
            {
              xmlDoc.cargarExpedienteBBDD(idExpediente,error);
              // exportarXMLTexto serialises what cargarExpedienteBBDD has just loaded into the
              // shared xmlDoc, so these two calls must stay in this order.
              return xmlDoc.exportarXMLTexto();	
            }
            return null;
		  }else{
		    String msg=null;
		    if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
		    if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
		    TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
		    if (log.isErrorEnabled()) log.error(e);
		    return null;
		  }
		} catch (Exception e){
		  if (xmlDoc!=null) {
		    nError=TrAPIUTLConstantes.ERROR_EXP_XML_EXPEDIENTE;
		    error.setStrVal(xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_EXP_XML_EXPEDIENTE));
		  }
		  if (log.isErrorEnabled()) log.error(e);
		  return null;
		} finally {
		  devolverConexion();
		  if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
		}
	}
  
  /** Permite la descarga de un expediente
    * @param idExpediente Identificador del expediente del que se desea obetener el XML
    * @param error TpoString donde se almacenarán los mensajes de error
    * @param out flujo de salida donde se copiara el XML
    */
  public void descargaExpediente(TpoPK idExpediente,TpoString error,OutputStream out){
    // Streams the XML into the caller's out; this method itself neither flushes nor closes it and
    // returns no status, so exceptions show up only through error and a role refusal only in the
    // log.
    final String METODO = "descargaExpediente(TpoPK, TpoString, OutputStream)";
    long nError = TrAPIUTLConstantes.ERROR_EXP_XML_EXPEDIENTE; // Error al exportar el expediente
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        comprobarExpediente(idExpediente,null);
        if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
        log.debug("Mi clase es: " +  this.getClass().getName(), METODO);
        log.debug("xmlDoc: " +  (xmlDoc == null ? "ES NULO" : "NO ES NULO"), METODO);
        if (xmlDoc != null){
        	xmlDoc.cargarExpedienteBBDD(idExpediente,error);        	
        	xmlDoc.exportarXML(out);
        }  
      }else{
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
      }
    } catch (Exception e){
      if (xmlDoc!=null) {
        nError=TrAPIUTLConstantes.ERROR_EXP_XML_EXPEDIENTE;
        error.setStrVal(xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_EXP_XML_EXPEDIENTE));
      }
      if (log.isErrorEnabled()) log.error(e);
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }

  /**
   * Throwing variant: the role refusal and any TrException from the checks or the load propagate
   * unchanged, while other exceptions become a TrException with code ERROR_EXP_XML_EXPEDIENTE. A
   * fresh TpoString takes the load's error output, so that output is not returned to the caller.
   */
  public void descargaExpediente(TpoPK idExpediente,OutputStream out,TrAPIUTLIO archivos) throws TrException{
    final String METODO = "descargaExpediente(TpoPK, OutputStream)";
    String mensaje="";
    try {
      obtenerConexion();
      if (!comprobarRoles(ROL_TR_R_USUARIO)){
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        throw e;
      }
      comprobarExpediente(idExpediente,null);
      if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
      log.debug("Mi clase es: " +  this.getClass().getName(), METODO);
      log.debug("xmlDoc: " +  (xmlDoc == null ? "ES NULO" : "NO ES NULO"), METODO);
      if (xmlDoc != null){
      	// The flows set here stay on xmlDoc after the call; nothing in this class resets them, so
      	// later calls on the same instance reuse them unless they set their own.
      	xmlDoc.setFlujos(archivos);
        xmlDoc.cargarExpedienteBBDD(idExpediente,new TpoString());
        xmlDoc.exportarXML(out);
      }
    }catch (TrException e) {
      throw e;
    }catch (Exception e){
      if (xmlDoc!=null){
        mensaje=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_EXP_XML_EXPEDIENTE);
      }
      if (log.isErrorEnabled()) log.error(e);
      // Message format is the looked-up text, a period, a space, a newline and the cause message;
      // for example lookup A and cause B give A, then ". ", then a newline and B. With a null
      // xmlDoc the lookup part stays empty.
      throw new TrException(TrAPIUTLConstantes.ERROR_EXP_XML_EXPEDIENTE,mensaje+". "+'\n'+e.getMessage());
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }
  
  /**
   * Same flow as the case-file stream download, but for a procedure definition: checked with
   * comprobarDefProcedimiento(idDDP, true), loaded with cargarDDPBBDD, and exceptions reported in
   * error with the message for code -20201.
   */
  public InputStream descargaDDP(TpoPK idDDP,TpoString error){
    final String METODO = "descargaDDP(TpoPK, TpoString)";
    long nError = -20201;
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        comprobarDefProcedimiento(idDDP,true);
        if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
        xmlDoc.cargarDDPBBDD(idDDP,error);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        xmlDoc.exportarXML(buffer);
        return (new ByteArrayInputStream(buffer.toByteArray()));
      }else{
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        return null;
      }
    } catch (Exception e){
      if (xmlDoc!=null) {
        error.setStrVal(xmlDoc.gestionError(-20201L));
      }
      if (log.isErrorEnabled()) log.error(e);
      return null;
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }
  
  /**
   * @see TrAPIUTL#descargaDDPTexto(TpoPK, TpoString)
   */
  public String descargaDDPTexto(TpoPK idDDP, TpoString error){
    // Returns the definition as text. This overload does not set the reutilizables flag, so
    // whatever value an earlier call left on xmlDoc applies.
    final String METODO = "descargaDDPTexto(TpoPK, TpoString)";
    long nError = -20201;
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        comprobarDefProcedimiento(idDDP,true);
        if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
        xmlDoc.cargarDDPBBDD(idDDP,error);
        return xmlDoc.exportarXMLTexto();
      }else{
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        return null;
      }
    } catch (Exception e){
      if (xmlDoc!=null) {
        error.setStrVal(xmlDoc.gestionError(-20201L));
      }
      if (log.isErrorEnabled()) log.error(e);
      return null;
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }
  
  /**
   * @see TrAPIUTL#descargaDDPTexto(TpoPK, TpoString, boolean)
   */
  public String descargaDDPTexto(TpoPK idDDP, TpoString error, boolean reutilizables){
    final String METODO = "descargaDDPTexto(TpoPK, TpoString)";
    long nError = -20201;
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        comprobarDefProcedimiento(idDDP,true);
        if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
        // The flag is stored on the shared xmlDoc before loading and not reset afterwards, so it
        // also governs later DDP downloads on this instance that do not set it themselves.
        xmlDoc.setDescargarReutilizables(reutilizables);
        xmlDoc.cargarDDPBBDD(idDDP,error);
        return xmlDoc.exportarXMLTexto();
      }else{
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        return null;
      }
    } catch (Exception e){
      if (xmlDoc!=null) {
        error.setStrVal(xmlDoc.gestionError(-20201L));
      }
      if (log.isErrorEnabled()) log.error(e);
      return null;
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }
  
  /**
   * Writes the definition XML to out. As in the case-file stream variant, exceptions fill error
   * with the -20201 message and a role refusal is only logged.
   */
  public void descargaDDP(TpoPK idDDP,TpoString error,OutputStream out){
    final String METODO = "descargaDDP(TpoPK, TpoString, OutputStream)";
    final int nError = -20201;
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        comprobarDefProcedimiento(idDDP,true);
        if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
        xmlDoc.cargarDDPBBDD(idDDP,error);
        xmlDoc.exportarXML(out);
      }else{
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
      }
    } catch (Exception e){
      if (xmlDoc!=null) {
        error.setStrVal(xmlDoc.gestionError(-20201L));
      }
      if (log.isErrorEnabled()) log.error(e);
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }

  /**
   * Throwing DDP variant: TrException passes through unchanged, and any other exception is
   * rethrown under -20201 with the looked-up text, a period, a newline and the cause message.
   */
  public void descargaDDP(TpoPK idDDP,OutputStream out,TrAPIUTLIO archivos) throws TrException{
    final String METODO = "descargaDDP(TpoPK, TpoString, OutputStream, TrAPIUTLIO)";
    String mensaje="";
    int nError = -20201;
    try {
      obtenerConexion();
      if (!comprobarRoles(ROL_TR_R_USUARIO)){
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        throw e;
      }
      comprobarDefProcedimiento(idDDP,true);
      if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
      // Flows are attached before cargarDDPBBDD, the order every overload in this class that takes
      // archivos follows.
      xmlDoc.setFlujos(archivos);
      xmlDoc.cargarDDPBBDD(idDDP,new TpoString());
      xmlDoc.exportarXML(out);
    }catch (TrException e) {
      throw e;
    }catch (Exception e){
      if (xmlDoc!=null){
        mensaje=xmlDoc.gestionError(-20201L);
      }
      if (log.isErrorEnabled()) log.error(e);
      throw new TrException(-20201L,mensaje+". "+'\n'+e.getMessage());
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }

  /**
   * Permite la descarga de una definición de procedimiento
   * @param idDDP Identificador de la definición de procedimiento del que se desea obetener el XML
   * @param out flujo de salida donde se copiara el XML
   * @param archivos Flujos donde se copiaran los archivos que se almacenan en BBDD en forma de BLOB
   * @param reutilizables indica si hay que incluir las entidades, documentos y grupos de calendario reutilizables, que aparezcan en el procedimiento
   * @throws TrException en caso de cualquier error
   */
  public void descargaDDP(TpoPK idDDP,OutputStream out,TrAPIUTLIO archivos, boolean reutilizables) throws TrException{
    // Both the reutilizables flag and the flows are set on xmlDoc before loading, and both stay
    // set for later calls on this instance.
    final String METODO = "descargaDDP(TpoPK, TpoString, OutputStream, TrAPIUTLIO, boolean)";
    String mensaje="";
    int nError = -20201;
    try {
      obtenerConexion();
      if (!comprobarRoles(ROL_TR_R_USUARIO)){
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        throw e;
      }
      comprobarDefProcedimiento(idDDP,true);
      if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
      xmlDoc.setDescargarReutilizables(reutilizables);
      xmlDoc.setFlujos(archivos);
      xmlDoc.cargarDDPBBDD(idDDP,new TpoString());
      xmlDoc.exportarXML(out);
    }catch (TrException e) {
      throw e;
    }catch (Exception e){
      if (xmlDoc!=null){
        mensaje=xmlDoc.gestionError(-20201L);
      }
      if (log.isErrorEnabled()) log.error(e);
      throw new TrException(-20201L,mensaje+". "+'\n'+e.getMessage());
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }
  
  /**
   * System download: comprobarSistema checks the id and cargarDESBBDD loads it without an error
   * holder, so error is filled only in the catch, with the message for code -20231.
   */
  public InputStream descargaDES(TpoPK idSistema,TpoString error){
    final String METODO = "descargaDES(TpoPK, TpoString)";
    long nError = -20231;
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        comprobarSistema(idSistema);
        if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
        xmlDoc.cargarDESBBDD(idSistema);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        xmlDoc.exportarXML(buffer);
        return (new ByteArrayInputStream(buffer.toByteArray()));
      }else{
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        return null;
      }
    } catch (Exception e){
      if (xmlDoc!=null) {
        error.setStrVal(xmlDoc.gestionError(-20231L));
      }
      if (log.isErrorEnabled()) log.error(e);
      return null;
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }

  /**
   * Obtiene el XML de descarga del sistema en forma de texto
   * @param idSistema referencia del sistema
   * @return XML
   */
  public String descargaDESTexto(TpoPK idSistema,TpoString error){
    final String METODO = "descargaDESTexto(TpoPK,TpoString)";
    long nError = -20231;
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        comprobarSistema(idSistema);
        if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
        // cargarDESBBDD takes no TpoString, so load problems reach the caller only as exceptions
        // caught below.
        xmlDoc.cargarDESBBDD(idSistema);
        return xmlDoc.exportarXMLTexto();
      }else{
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        return null;
      }
    } catch (Exception e){
      if (xmlDoc!=null) {
        error.setStrVal(xmlDoc.gestionError(-20231L));
      }
      if (log.isErrorEnabled()) log.error(e);
      return null;
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }
  
  /**
   * Writes the system XML to out; exceptions fill error with the -20231 message, a role refusal is
   * only logged, and no status is returned.
   */
  public void descargaDES(TpoPK idSistema,TpoString error,OutputStream out){
    final String METODO = "descargaDES(TpoPK,TpoString,OutputStream)";
    long nError = -20231;
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)){
        comprobarSistema(idSistema);
        if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
        xmlDoc.cargarDESBBDD(idSistema);
        xmlDoc.exportarXML(out);
      }else{
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
      }
    } catch (Exception e){
      if (xmlDoc!=null) {
        error.setStrVal(xmlDoc.gestionError(-20231L));
      }
      if (log.isErrorEnabled()) log.error(e);
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }

  /**
   * Throwing system variant; its codes and message format follow descargaDDP with archivos, using
   * -20231 instead.
   */
  public void descargaDES(TpoPK idSistema,OutputStream out,TrAPIUTLIO archivos) throws TrException{
    final String METODO = "descargaDES(TpoPK,OutputStream,TrAPIUTLIO)";
    String mensaje="";
    long nError = -20231;
    try {
      obtenerConexion();
      if (!comprobarRoles(ROL_TR_R_USUARIO)){
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        throw e;
      }
      comprobarSistema(idSistema);
      if (log.isInfoEnabled()) log.info(TRAZA_ENTRADA_METODO, METODO);
      xmlDoc.setFlujos(archivos);
      xmlDoc.cargarDESBBDD(idSistema);
      xmlDoc.exportarXML(out);
    }catch (TrException e) {
      throw e;
    }catch (Exception e){
      if (xmlDoc!=null){
        mensaje=xmlDoc.gestionError(-20231L);
      }
      if (log.isErrorEnabled()) log.error(e);
      throw new TrException(-20231L,mensaje+". "+'\n'+e.getMessage());
    } finally {
      devolverConexion();
      if (log.isInfoEnabled()) log.info(TRAZA_SALIDA_METODO, METODO);
    }
  }

  /** Permite la subida de una definición de procedimiento a BD
    * @param actualizar indica si debe actualizar el procedimiento (si existe) o no
    * @param ficheroDDP definición de procedimiento en XML
    * @param size tamaño de la definición de procedimiento en XML
    * @return mensaje de error (null en caso contrario)
    */
  public String subidaDDP(boolean actualizar,InputStream ficheroDDP,int size){
    // Checks the administrator role itself, then calls the two-argument subidaDDP, which takes the
    // connection and checks the role again. It returns the delegate's result, which is null on
    // success and a message otherwise. It returns the permission message on refusal and null when
    // an exception reaches this level.
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
        final String METHOD_NAME = "subidaDDP(boolean, InputStream, int)";
        log.info("into ", METHOD_NAME);
        String error = subidaDDP(actualizar, ficheroDDP);
        log.info("out ", METHOD_NAME);
        return error;
      }else{
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        // On refusal the message itself is returned, so callers treat any non-null result as error
        // text.
        return msg;
      }
    } catch (Exception ex) {
      log.error(ex);
      // An exception caught here also yields null, the same value the delegate returns on success,
      // so null alone does not tell these two outcomes apart.
      return null;
    }  finally {
      devolverConexion();
    }  
  }

  /**
   * Subida de una Definición de procedimiento en formato texto
   */
  public String subidaDDPTexto(boolean actualizar,String ficheroDDP){
    // The text is turned into bytes with String.getBytes(), which uses the platform default
    // charset, then uploaded through the two-argument subidaDDP; the out trace is logged only on
    // the success path.
    final String METHOD_NAME = "subidaDDP(boolean, String)";
    log.info("into ", METHOD_NAME);
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
        String error = subidaDDP(actualizar, new ByteArrayInputStream(ficheroDDP.getBytes()));
        log.info("out ", METHOD_NAME);
        return error;
      }else{
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        return msg;
       }
    } catch (Exception ex) {
      log.error(ex);
      return null;
    } finally {
      devolverConexion();
    }
  }
  
  /** Método que se ocupará en subir a BD informacion del XML
    * @param actualizar indica si debe actualizar el procedimiento (si existe) o no
    * @param ficheroDDP definición de procedimiento en XML
    * @return mensaje de error (null en caso contrario)
    */
  protected String subidaDDP(boolean actualizar,InputStream ficheroDDP){
    // Core upload: parses the XML into xmlDoc, locks the procedure it describes, then saves. It
    // returns null on success and the lock-conflict or permission message when stopped early.
    // After any exception it logs the cause and returns a fixed text.
    final String METHOD_NAME = "subidaDDP(boolean, InputStream)";
    log.info("into ", METHOD_NAME);
    TrDefProcedimiento procedimiento = null;
    String error = null;    
    try {
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
        // Desglosamos el XML y almacenamos los datos en la instancia xmlDoc
        xmlDoc.importarXML(ficheroDDP);
        log.info("Importación del XML realizada correctamente. ", METHOD_NAME);
        
        // Comprobamos que no este bloqueado
        String usuBloq=null;
        TpoString nombreUsu = new TpoString();
        // obtenerProcedimientoXML gives the procedure read from the imported XML; when it is null
        // the lock step is skipped and the save still runs.
        procedimiento = xmlDoc.obtenerProcedimientoXML();
        if (procedimiento!=null){
          // The holder returned decides the path: null means the procedure is locked now for
          // strUsuario; a holder equal to strUsuario lets the upload go on; any other holder stops
          // it with the -20125 message and nothing is saved.
          usuBloq = procedimientoBloqueadoPor(procedimiento.getREFDEFPROC(),nombreUsu);
          if (usuBloq==null){
            // Lo bloqueamos
            bloquearDefProcedimiento(procedimiento.getREFDEFPROC());
          }else{
            if (!usuBloq.equals(strUsuario)){
              // Ya se ha bloqueado
              String err=xmlDoc.gestionError(-20125L);
              if (log.isErrorEnabled()) log.error(err);
              return err;
            }
          }
        }
        // Salvamos la información del XML en BBDD
        xmlDoc.guardarDDPBBDD(actualizar, strUsuario);
        log.info("La información del XML se almaceno correctamente en BBDD.", METHOD_NAME);
      }else{
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        return msg;
      }
    } catch (Exception e) {
      if (log.isErrorEnabled()) log.error(e);
      // The cause is only logged; the caller gets this fixed text, not the exception message.
      error = "Se ha producido un error al procesar el XML.";
    } finally {
      devolverConexion();
    }
    // Reached on success and after a caught exception, but not after the early returns above.
    log.info("out ", METHOD_NAME);
    return error;
  }

  /**
   * Throwing upload that also takes binary flows and returns the key produced by guardarDDPBBDD.
   * Flows are set on xmlDoc before importarXML runs. Lock handling matches the two-argument
   * version, except that a conflict throws TrException with code -20125.
   */
  public TpoPK subidaDDP(boolean actualizar,InputStream ficheroDDP,TrAPIUTLIO flujos)throws TrException{
    final String METHOD_NAME = "subidaDDP(boolean, InputStream,flujos)";
    log.info("into ", METHOD_NAME);
    TrDefProcedimiento procedimiento = null;
    TpoPK idDefProc=null;

    try{
      obtenerConexion();
      if (!comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        throw e;
      }
      // Cargamos los flujos
      xmlDoc.setFlujos(flujos);
      // Desglosamos el XML y almacenamos los datos en la instancia xmlDoc
      xmlDoc.importarXML(ficheroDDP);
      log.info("Importación del XML realizada correctamente. ", METHOD_NAME);
      
      // Comprobamos que no este bloqueado
      String usuBloq=null;
      TpoString nombreUsu = new TpoString();
      procedimiento = xmlDoc.obtenerProcedimientoXML();
      if (procedimiento!=null){
        usuBloq = procedimientoBloqueadoPor(procedimiento.getREFDEFPROC(),nombreUsu);
        if (usuBloq==null){
          // Lo bloqueamos
          bloquearDefProcedimiento(procedimiento.getREFDEFPROC());
        }else{
          if (!usuBloq.equals(strUsuario)){
            // Ya se ha bloqueado
            // Guardamos el error
            String err=xmlDoc.gestionError(-20125L);
            // This throw is caught by the TrException branch below, which rebuilds the message
            // before rethrowing.
            throw new TrException(-20125L,err);
          }
        }
      }
      // Salvamos la información del XML en BBDD
      idDefProc = xmlDoc.guardarDDPBBDD(actualizar, strUsuario);
      log.info("La información del XML se almaceno correctamente en BBDD.", METHOD_NAME);
    } catch (TrException e) {
      if (log.isErrorEnabled()) log.error(e);
      String msg=null;
      // The exception's own code is kept (for the lock conflict above, -20125), except that -1
      // is mapped to -20218 and its looked-up text discarded.
      long nError=TrAPIUTLConstantes.ERROR_IMP_XML_PROC;
      if (xmlDoc!=null) {
        msg=xmlDoc.gestionError(e.getErrorCode());
        nError=e.getErrorCode();
        if (nError==-1) {
          nError=TrAPIUTLConstantes.ERROR_IMP_XML_PROC;
          msg=null;
        }
      }
      if ((msg==null) || (msg.equals(""))) msg="ERROR AL IMPORTAR LA DEFINICIÓN DEL PROCEDIMIENTO DESDE XML";
      // Example: the lock conflict arrives with code -20125 and message M, and leaves with code
      // -20125 and the text gestionError(-20125), a period, a newline and M. A role refusal
      // likewise keeps ERROR_SIN_PERMISOS as its code.
      throw new TrException(nError,msg+". "+'\n'+e.getMessage());
    } catch (Exception e) {
      if (log.isErrorEnabled()) log.error(e);
      String msg=null;
      long nError=TrAPIUTLConstantes.ERROR_IMP_XML_PROC;
      if (xmlDoc!=null) {
        nError=TrAPIUTLConstantes.ERROR_IMP_XML_PROC;
        msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_IMP_XML_PROC);
      }
      if ((msg==null) || (msg.equals(""))) msg="ERROR AL IMPORTAR LA DEFINICIÓN DEL PROCEDIMIENTO DESDE XML";
      // Other failures are rethrown under ERROR_IMP_XML_PROC with only the looked-up or fixed
      // text; unlike the TrException branch, the cause's message is not appended.
      throw new TrException(nError,msg);
    } finally {
        devolverConexion();
    }
    // Null only if guardarDDPBBDD returned null, since every catch above throws.
    return idDefProc;
  }
  
  /**
   * Writes one stored file, described by archivo, to oArchivo through xmlDoc after an
   * administrator role check. TrException passes through unchanged, and other exceptions become a
   * TrException with a fixed text, a newline and the cause message, built without an error code.
   */
  public void obtenerArchivo(TrAPIUTLArchivo archivo,OutputStream oArchivo) throws TrException{
    final String METODO = "obtenerArchivo(TrAPIUTLArchivo,OutputStream)";
    log.info(TRAZA_ENTRADA_METODO, METODO);
    try{
      obtenerConexion();
      if (!comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        throw e;
      }
      xmlDoc.obtenerArchivo(archivo,oArchivo);
    } catch (TrException e) {
      throw e;
    } catch (Exception e) {
      if (log.isErrorEnabled()) log.error(e);
      String mensaje = "Se ha producido un error al obtener el archivo.";
      throw new TrException(mensaje+"\n"+e.getMessage());
    } finally {
      devolverConexion();
      log.info(TRAZA_SALIDA_METODO, METODO);;
    }
  }

  /**
   * Counterpart of obtenerArchivo: xmlDoc.anexarArchivo reads iArchivo for the file described by
   * archivo, with the same role rule and exception wrapping.
   */
  public void anexarArchivo(TrAPIUTLArchivo archivo,InputStream iArchivo) throws TrException{
    final String METODO = "anexarArchivo(TrAPIUTLArchivo,InputStream)";
    log.info(TRAZA_ENTRADA_METODO, METODO);
    try{
      obtenerConexion();
      if (!comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        throw e;
      }
      xmlDoc.anexarArchivo(archivo,iArchivo);
    } catch (TrException e) {
      throw e;
    } catch (Exception e) {
      if (log.isErrorEnabled()) log.error(e);
      String mensaje = "Se ha producido un error al anexar el archivo.";
      throw new TrException(mensaje+"\n"+e.getMessage());
    } finally {
      devolverConexion();
      log.info(TRAZA_SALIDA_METODO, METODO);;
    }
  }

  /**
   * No role is checked here, unlike the XML operations. The DAO is built on the conexion field
   * after obtenerConexion and queried with a null first argument and new where and order-by
   * clauses. TrException passes through, and anything else is wrapped with a fixed text.
   */
  public TrSistema[] obtenerSistemas() throws TrException{
    final String METODO = "obtenerSistemas()";
    log.info(TRAZA_ENTRADA_METODO, METODO);
    try{
      obtenerConexion();
      TrSistemaDAO dao = new TrSistemaDAO(conexion);
      return dao.obtenerSistema(null,new ClausulaWhere(),new ClausulaOrderBy());
    } catch (TrException e) {
      throw e;
    } catch (Exception e) {
      if (log.isErrorEnabled()) log.error(e);
      String mensaje = "Se ha producido un error al recoger los sistemas.";
      throw new TrException(mensaje+"\n"+e.getMessage());
    } finally {
      devolverConexion();
      log.info(TRAZA_SALIDA_METODO, METODO);;
    }
  }
  
  /**
   * comprobarDefProcedimiento runs before the role check, so what it throws is seen even by a
   * caller without the administrator role. tipoBorrado goes to xmlDoc unchanged. Every
   * TrException, the role refusal included, is rethrown under ERROR_IMP_XML_BORRADO_PROC with the
   * original message appended, so the caller does not receive ERROR_SIN_PERMISOS as the code.
   */
  public void borrarProcedimiento(TpoPK idDefProc,String tipoBorrado) throws TrException{
    final String METODO = "borrarProcedimiento(TpoPK,String)";
    log.info(TRAZA_ENTRADA_METODO, METODO);
    try{
      obtenerConexion();
      comprobarDefProcedimiento(idDefProc,true);
      if (!comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
        String msg=null;
        if (xmlDoc!=null) msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_SIN_PERMISOS);
        if ((msg==null) || (msg.equals(""))) msg="NO TIENE LOS PERMISOS NECESARIOS PARA REALIZAR ESTA ACCIÓN";
        TrException e=new TrException(TrAPIUTLConstantes.ERROR_SIN_PERMISOS,msg);
        if (log.isErrorEnabled()) log.error(e);
        throw e;
      }
      xmlDoc.borrarProcedimiento(idDefProc,tipoBorrado);
    } catch (TrException e) {
      if (log.isErrorEnabled()) log.error(e);
      String msg=null;
      if (xmlDoc!=null) {
        msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_IMP_XML_BORRADO_PROC);
      }
      if ((msg==null) || (msg.equals(""))) msg="OCURRIÓ UN ERROR DURANTE EL BORRADO DEL PROCEDIMIENTO";
      throw new TrException(TrAPIUTLConstantes.ERROR_IMP_XML_BORRADO_PROC,msg+". "+'\n'+e.getMessage());
    } catch (Exception e) {
      if (log.isErrorEnabled()) log.error(e);
      String msg=null;
      long nError=TrAPIUTLConstantes.ERROR_IMP_XML_BORRADO_PROC;
      if (xmlDoc!=null) {
        msg=xmlDoc.gestionError(TrAPIUTLConstantes.ERROR_IMP_XML_BORRADO_PROC);
      }
      if ((msg==null) || (msg.equals(""))) msg="OCURRIÓ UN ERROR DURANTE EL BORRADO DEL PROCEDIMIENTO";
      // Other exceptions get the same code but only the looked-up or fixed text, without the cause
      // message.
      throw new TrException(nError,msg);
    } finally {
      devolverConexion();
    }
  }

  /**
   * Obtiene la URL de descarga para el XML, para el módulo WEB.
   *
   * @param id TpoPK identificador del elemento a retornar
   * @param tipo Tipo de objeto a retornar:
   *                     E : Expediente
   *                     P : Procedimiento
   *                     S : Sistema
   * @return URL de descarga del XML
   * @throws TrException en el caso de cualquier error
   */
  public final String obtenerURLDescargaXML(TpoPK id, String tipo) throws TrException
  {
      // The conexion field is tested before obtenerConexion is called, so an established
      // connection is required; these three argument checks throw before the try, so no connection
      // is taken or returned for them.
      if (conexion == null)
      {
          throw new TrException("Se ha perdido la conexión");
      }
      // tipo is matched ignoring case, so "p" and "P" are both accepted; null or any other value
      // is refused.
      if ((tipo == null) || (!tipo.equalsIgnoreCase("E") && !tipo.equalsIgnoreCase("P") && !tipo.equalsIgnoreCase("S")))
      {
          throw new TrException("Tipo no válido");
      }
      if (id == null)
      {
          throw new TrException("Identificador no válido");
      }
      try
      {
          String url = null;
          String tipoUrl = null;
          
          try
          {
                obtenerConexion();
                
                TpoPK idStma = null;
                TpoPK idEvol = null;
                
                if (tipo.equalsIgnoreCase("E"))
                {
                    // For a case file, the definition comes from its evolution-change records
                    // whose ACTIVO field equals S. The first record returned is used, and when
                    // there are none idEvol stays null.
                    comprobarExpediente(id, null);
                    TrCambioEvolExpDAO cambiosDAO = new TrCambioEvolExpDAO(conexion);
                    ClausulaWhere whereCambio = new ClausulaWhere();
                    whereCambio.addExpresion(TrCambioEvolExp.CAMPO_REFEXPEDIENTE, OperadorWhere.OP_IGUAL, id.toString());
                    whereCambio.addExpresion(TrCambioEvolExp.CAMPO_ACTIVO, OperadorWhere.OP_IGUAL, "S");
                    TrCambioEvolExp[] cambiosEvol = cambiosDAO.obtenerCambioEvolExp(null, whereCambio, null);
                    if ((cambiosEvol != null) && (cambiosEvol.length > 0))
                    {
                        idEvol = new TpoPK(cambiosEvol[0].getDEFPROC().getREFDEFPROC().getPkVal());
                    }
                    tipoUrl = "expediente";
                }
                else if (tipo.equalsIgnoreCase("P"))
                {
                    comprobarDefProcedimiento(id, false);
                    // For a definition, its own key is copied into a new TpoPK and used as idEvol.
                    idEvol = new TpoPK(id.getPkVal());
                    tipoUrl = "ddp";
                }
                else if (tipo.equalsIgnoreCase("S"))
                {
                    comprobarSistema(id);
                    // For a system no definition lookup is needed; the id itself is the system
                    // key.
                    idStma = id;
                    tipoUrl = "des";
                }
                
                // For E and P the system is read from the first definition found by idEvol; when
                // none comes back, idStma stays null for the constant lookup.
                if (tipo.equalsIgnoreCase("P") || tipo.equalsIgnoreCase("E"))
                {
                    TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
                    TrDefProcedimiento[] defProc = defProcDAO.obtenerDefProcedimiento(idEvol, null, null);
                    if ((defProc != null) && (defProc.length > 0))
                    {
                        idStma = defProc[0].getSTMA().getREFSTMA();
                    }
                }
                // Obtenemos la URL base para descarga XML
                url = null;
                TrConstanteDAO constanteDAO = new TrConstanteDAO(conexion);
                // The base URL is the DESCARGA_XML_JAVA constant of that system, and only the
                // first returned row's VALOR is used.
                TrConstante[] constantes = constanteDAO.obtenerConstante("DESCARGA_XML_JAVA", idStma, null, null);
                if ((constantes != null) && (constantes.length > 0))
                {
                    url = constantes[0].getVALOR();
                }
                else
                {
                    // Si no se ha obtenido, obtenemos la de por defecto
                    TpoPK aux = getSistemaPorDefecto((String)null);
                    if ((aux != null) && (aux.getPkVal() != null))
                    {
                        idStma = aux;
                    }
                    constantes = constanteDAO.obtenerConstante("DESCARGA_XML_JAVA", idStma, null, null);
                    if ((constantes != null) && (constantes.length > 0))
                    {
                        url = constantes[0].getVALOR();
                    }
                }       
                if (url != null)
                {
                    // Worked example: base value B, tipo "p" and key 42 give B?tipo=ddp&id=42.
                    // tipoUrl is the lower-case word chosen above, whatever the case of tipo. The
                    // key is appended as is, with no URL encoding. When no constant is found, null
                    // is returned.
                    url += "?tipo=" + tipoUrl + "&id=" + id.getPkVal();
                }
          }
          catch (TrException ex)
          {
              // TrException from the checks passes unchanged; other exceptions are rethrown as a
              // TrException built from their message only.
              throw ex;
          }
          catch (Exception ex)
          {
              throw new TrException(ex.getMessage());
          }
          return url;
      }
      finally
      {
          // Once the outer try is entered, the connection is returned on every path, failures
          // included.
          devolverConexion();
      }
      
  }
    
	/**
	 * Obtiene el sistema por defecto para la aplicación; si no se indica, el definido en GN_CONSTANTES como TRSTMA
	 * @param stmaPorDefecto código del sistema a buscar
	 * @return identificador del sistema por defecto
	 */
    protected final TpoPK getSistemaPorDefecto(String stmaPorDefecto)
    {
        // Looks up the system key in GN_SISTEMAS by code. It returns an empty TpoPK, not null,
        // when there is no connection or no matching row, or after an exception, which is only
        // printed. A null code is first replaced by the TRSTMA value from GN_CONSTANTES.
        if (conexion != null)
        {
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            TpoPK idStma = new TpoPK();
            if (stmaPorDefecto == null)
            {
                // getGnFuValor takes and returns the connection itself before this method takes it
                // again below.
                stmaPorDefecto = getGnFuValor("TRSTMA");
            }
            try
            {
                Connection conn = obtenerConexion();
                pstmt = conn.prepareStatement("SELECT X_STMA FROM GN_SISTEMAS WHERE C_SISTEMA = ?");
                pstmt.setString(1, stmaPorDefecto);
                rs = pstmt.executeQuery();
                if (rs.next())
                {
                    // Only the first row is read; if several systems shared a code, the one used
                    // depends on the order the database returns them in.
                    idStma.setPkVal(rs.getBigDecimal(1));
                }
                // These explicit closes and the cerrarRecursos call in finally both run on
                // success; JDBC defines closing an already closed ResultSet or Statement as a
                // no-op.
                rs.close();
                pstmt.close();
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
            finally
            {
                RecursosBDUtil.cerrarRecursos(pstmt, rs);
                devolverConexion();
            }
            return idStma;
        }
        return new TpoPK(); 
    }
    
    /**
     * Permite obtener un valor de GN_CONSTANTES a partir de su código
     * @param cod código de la constante a buscar
     * @return valor de la constante, null en el caso de que no exista
     */
    private final String getGnFuValor(String cod)
    {
        // Reads V_CONSTANTE for the given code. It returns null when there is no connection or no
        // row, and after an exception, which is only printed to standard error.
        if (conexion != null)
        {
            String valor = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            try
            {
                Connection conn = obtenerConexion();
                pstmt = conn.prepareStatement("SELECT V_CONSTANTE FROM GN_CONSTANTES WHERE C_CONSTANTE = ?");
                pstmt.setString(1, cod);
                rs = pstmt.executeQuery();
                if (rs.next())
                {
                    valor = rs.getString(1);
                }
                rs.close();
                pstmt.close();
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
            finally
            {
                RecursosBDUtil.cerrarRecursos(pstmt, rs);
                devolverConexion();
            }
            return valor;
        }
        return null;
    }

    /**
     * The DAO receives strUsuario as lock owner, and the change is committed at once, whatever
     * autoCommit says. Without the administrator role, or when comprobarDefProcedimiento returns
     * false, nothing is done and no exception is raised.
     */
    public final void bloquearDefProcedimiento(TpoPK idDefProc) throws TrException{
      try{
        obtenerConexion();
        TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
          if (comprobarDefProcedimiento(idDefProc,true)){
            defProcDAO.bloquearDefProcedimiento(idDefProc,strUsuario);
            commit();
          }
        }
      } catch (TrException ex) {
        throw ex;
      } finally {
        devolverConexion();
      }  
    }

    /**
     * Same checks as bloquearDefProcedimiento, but the release is committed here only when
     * autoCommit is set.
     */
    public final void desbloquearDefProcedimiento(TpoPK idDefProc) throws TrException{
      try{
        obtenerConexion();
        TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
        if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
          if (comprobarDefProcedimiento(idDefProc,true)){
            defProcDAO.desbloquearDefProcedimiento(idDefProc);
            if (autoCommit) commit();
          }
        }
      } catch (TrException ex) {
        throw ex;
      } finally {
        devolverConexion();
      }  
    }
    
    /**
     * Returns the lock holder's user name from the DAO, with nombre passed along to it. It returns
     * null when the procedure is unlocked, when the caller lacks the user role, or when
     * comprobarDefProcedimiento(idDefProc, false) returns false. subidaDDP treats every null as
     * free and takes the lock.
     */
    public final String procedimientoBloqueadoPor(TpoPK idDefProc,TpoString nombre) throws TrException{
    	try
        {
            obtenerConexion();
            TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
            String userAux=null;
            if (comprobarRoles(ROL_TR_R_USUARIO)){
                if (comprobarDefProcedimiento(idDefProc,false)){
              userAux = defProcDAO.obtenerUsuarioBloqueo(idDefProc,nombre);
                }
            }
            return userAux;
        } catch (TrException ex) {
            throw ex;
        } finally {
            devolverConexion();
        }  
    }
    
} //class TrAPIUTLImpl
