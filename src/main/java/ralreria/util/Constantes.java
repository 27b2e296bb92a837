package ralreria.util;

/** Esta clase contiene constantes. Es una clase de apoyo usada por la plataforma Ralreria.
   */
public class Constantes {
  /** Nombre del fichero de configuración. */  
  public static final String CONFIGURATION_FILE_NAME     = "trewaconf";
  /**
   * Joined with CONFIGURATION_FILE_NAME this gives "ralreria.conf.trewaconf", which
   * GestorResourceBundle loads from the classpath as ralreria/conf/trewaconf.properties.
   */
  public static final String PACKAGE_FILE_CONFIGURATOR   = "ralreria.conf.";
  /**
   * Property keys that Log reads from that file.
   */
  public static final String LOG_4J_CONFIGURATION_FILE   = "log_4j_configuration_file";
  public static final String LOG_4J_PROFILING            = "log_4j_profiling";
  
  public static final int    BUFFER_SIZE                 = 512;
  
  public static final String ERROR_NO_CONEXION = "Se ha perdido la conexión";
  
  /** Constantes para definir los roles de Ralreria
   */
  public static final String ROL_TR_R_USUARIO       = "TR_R_USUARIO";
  public static final String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";
  
  public static final ralreria.bd.CampoUtils CAMPO_MAX_ROW = new ralreria.bd.CampoUtils("MAX_ROW");
  
  
}
