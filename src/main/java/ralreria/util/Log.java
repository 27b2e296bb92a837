package ralreria.util;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.MissingResourceException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Esta clase permite arrancar logs de los programas.
 */

public class Log implements Serializable {
    
    private static final long serialVersionUID = -5879048725221331151L;
    private Logger  logger    = null;
    /**
     * These equal the integer values of log4j's levels; write ignores any other number.
     */
    public static final int DEBUG   = 10000;
    public static final int INFO    = 20000;
    public static final int WARN    = 30000;
    public static final int ERROR   = 40000;
    public static final int FATAL   = 50000;

    private String  nameClass = "";

    /**
     * Shared by all instances and loaded once, when the class is first initialised.
     */
    private static GestorResourceBundle grb  = new GestorResourceBundle();
    private static boolean profiling         = false;

    static { // Initialize static variables
        // Reads ralreria/conf/trewaconf.properties through the context class loader of the thread
        // that first uses Log. Without the file, or without a non-empty log_4j_configuration_file
        // key, log4j is not configured here and keeps whatever configuration it already has.
        grb.cargarResource(ralreria.util.Constantes.PACKAGE_FILE_CONFIGURATOR+ralreria.util.Constantes.CONFIGURATION_FILE_NAME);
            
        // Leo clave de configuración del fichero de log del log4j
        String pathLog4jConfiguration = grb.obtenerString(ralreria.util.Constantes.LOG_4J_CONFIGURATION_FILE);
    
        try{
            String sProf = grb.obtenerString(ralreria.util.Constantes.LOG_4J_PROFILING);
        
            // Profiling is on only when the value is "true" in any letter case; a missing key
            // reads as null and leaves it off.
            Log.profiling = sProf!=null && "true".equalsIgnoreCase(sProf);
        
        }
        catch(MissingResourceException ex)
        {}
        
        // Si no existe el path no se configura el log
        if (pathLog4jConfiguration != null && !pathLog4jConfiguration.equals(""))
            PropertyConfigurator.configure(pathLog4jConfiguration);
    }

    /**
     * Recarga la configuraci&oacute;n del sistema de Log ajustado a lo definido en el ralreria
     * que era el último leído.
     */
    public static void reloadConfigurationLog4J() { 
        // Leo clave de configuración del fichero de log del log4j
        String pathLog4jConfiguration = grb.obtenerString(ralreria.util.Constantes.LOG_4J_CONFIGURATION_FILE);
        
        // Si no existe el path no se configura el log
        if (pathLog4jConfiguration != null && !pathLog4jConfiguration.equals(""))
            PropertyConfigurator.configure(pathLog4jConfiguration);
    }
    
    /**
     * Crea una nueva instancia y un logger pas&aacute;ndole una clase.
     * @param myClass Clase que ser&aacute; guardada en el log.
     */
    public Log(Object myClass) {
        // myClass must not be null; the logger is named after its runtime class.
        this(myClass.getClass().getName());
    }
    
    /**
     * Crea una nueva instancia y un logger pas&aacute;ndole una clase.
     * @param nameClass Nombre de la clase que ser&aacute; guardada en el log.
     */
    public Log (String nameClass) {
        
        // Si viene nulo deja el nombre vacío
        if (nameClass == null)
            nameClass = "";
        
        // A null name has already been replaced by "" at this point.
        logger = Logger.getLogger(nameClass);
        //Asigno el nombre de la clase.
        this.nameClass = nameClass;
    }

    /**
     * Pregunta si esta en modo de informaci&oacute;n Debug.
     *
     * @return True en caso de que Debug est&eacute; habilitado.
     */
    public boolean isDebugEnabled() {
        // Callers can test these before building costly messages.
        return logger.isEnabledFor(Level.DEBUG);
    }

    /**
     * Pregunta si esta en modo de informaci&oacute;n normal.
     *
     * @return True en caso de que estemos en modo Info.
     */
    public boolean isInfoEnabled() {
        return logger.isEnabledFor(Level.INFO);
    }

    /**
     * Pregunta si esta en modo de aviso.
     *
     * @return true en caso de que estemos en modo warn.
     */
    public boolean isWarnEnabled() {
        return logger.isEnabledFor(Level.WARN);
    }

    /**
     * Pregunta si esta en modo error.
     *
     * @return true en caso de que estemos en modo error.
     */
    public boolean isErrorEnabled() {
        return logger.isEnabledFor(Level.ERROR);
    }

    /**
     * Pregunta si esta en modo de fallo cr&iacute;tico.
     *
     * @return true en caso de que estemos en modo Fatal.
     */
    public boolean isFatalEnabled() {
        return logger.isEnabledFor(Level.FATAL);
    }

    /** Este método permite escribir una informaci&oacute;n en el fichero o ventana.
   * @param msg Mensaje o dato que se va a escribir.
   * @param severity Gravedad que tiene, las gravedades aceptadas se describen constantes en la clase.
   * @see #DEBUG
   * @see #INFO
   * @see #WARN
   * @see #FATAL
   * @see #ERROR
   */
    private void write(String msg, String nameMethod, int severity) {
        // Every message gets the class and method in front: class "a.B", method "m" and message
        // "x" give " (a.B - m) - x". Without a method name this becomes " (a.B - ) - x".
        StringBuffer info = null; 
        info = new StringBuffer();

        info.append(" (");
        info.append(nameClass);
        info.append(" - ");
        info.append(nameMethod);
        info.append(") - ");
        info.append(msg);

        write(info.toString(), severity);
        info = null;
    }
    
    private void write(String msg, int severity) {
        // Any severity other than the five constants writes nothing.
        switch (severity) {
            case DEBUG:
                logger.debug(msg);
                break;
            case INFO:
                logger.info (msg);
                break;
            case WARN:
                logger.warn (msg);
                break;
            case ERROR:
                logger.error(msg);
                break;
            case FATAL:
                logger.fatal(msg);
                break;
        }
    }

    /** Debug.
   * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
   * de tipo Debug.
   * @param msg Informaci&oacute;n que se va a escribir en el fichero o ventana.
   * @param nameMethod Nombre del m&eacute;todo para saber algo m&aacute;s respecto
   * al origen del mensaje.
   */
    public void debug(String msg, String nameMethod) {
        write(msg, nameMethod, DEBUG);
    }
    
    /** Debug.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Debug.
     * @param msg Informaci&oacute;n que se va a escribir en el fichero o ventana.
     */
    public void debug(String msg) {
        write(msg, "", DEBUG);
    }
    
    /** Debug.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Debug.
     * @param e Excepci&oacute;n ha loguear
     */
    public void debug(Throwable e){
        // The whole stack trace is logged as text through debug(String), so it carries the class
        // prefix with an empty method name instead of being passed to log4j as a throwable. The
        // other Throwable variants work the same way.
        StringWriter strWriter = new StringWriter();
        PrintWriter  printWriter = new PrintWriter(strWriter);
            
        e.printStackTrace(printWriter);

        debug(strWriter.toString());
    }
    
    /** Escribe informaci&oacute;n.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Info.
     * @param msg Informaci&oacute;n que se va a escribir en el fichero o ventana.
     * @param nameMethod Nombre del m&eacute;todo para saber algo m&aacute;s respecto
     * al origen del mensaje.
     */
    public void info(String msg, String nameMethod) {
        write(msg, nameMethod,INFO);
    }
     
    /** Escribe informaci&oacute;n.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Info.
     * @param msg Informaci&oacute;n que se va a escribir en el fichero o ventana.
     */
    public void info(String msg) {
        write(msg, "", INFO);
    }
    
    /** Escribe informaci&oacute;n.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Info.
     * @param e Excepci&oacute;n ha loguear
     */
    public void info(Throwable e){
        StringWriter strWriter = new StringWriter();
        PrintWriter  printWriter = new PrintWriter(strWriter);
            
        e.printStackTrace(printWriter);

        info(strWriter.toString());
    }

    /** Escribe aviso.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Warn.
     * @param msg Informaci&oacute;n que se va a escribir en el fichero o ventana.
     * @param nameMethod Nombre del m&eacute;todo para saber algo m&aacute;s respecto
     * al origen del mensaje.
     */
    public void warn(String msg, String nameMethod) {
        write(msg, nameMethod, WARN);    
    }

    /** Escribe aviso.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Warn.
     * @param msg Informaci&oacute;n que se va a escribir en el fichero o ventana.
     */
    public void warn(String msg) {
        write(msg, "", WARN);    
    }   
    
    
    /** Escribe un aviso.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Warn.
     * @param e Excepci&oacute;n ha loguear
     */
    public void warn(Throwable e){
        StringWriter strWriter = new StringWriter();
        PrintWriter  printWriter = new PrintWriter(strWriter);
            
        e.printStackTrace(printWriter);

        warn(strWriter.toString());
    }   

    /** Escribe un error.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Error.
     * @param msg Informaci&oacute;n que se va a escribir en el fichero o ventana.
     * @param nameMethod Nombre del m&eacute;todo para saber algo m&aacute;s respecto
     * al origen del mensaje.
     */
    public void error(String msg, String nameMethod) {
        write(msg, nameMethod, ERROR);    
    }

    /** Escribe un error.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Error.
     * @param msg Informaci&oacute;n que se va a escribir en el fichero o ventana.
     */
    public void error(String msg) {
        write(msg, "", ERROR);    
    }

    /** Escribe un error.
     * Este m&eacute;todo permite escribir una excepci&oacute;n con informaci&oacute;n
     * de tipo Error.
     * @param e Excepci&oacute;n ha loguear.
     */
    public void error(Throwable e){
        StringWriter strWriter = new StringWriter();
        PrintWriter  printWriter = new PrintWriter(strWriter);
            
        e.printStackTrace(printWriter);

        error(strWriter.toString());
    }
     
    /** Escribe un error cr&iacute;tico.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Fatal.
     * @param msg Informaci&oacute;n que se va a escribir en el fichero o ventana.
     * @param nameMethod Nombre del m&eacute;todo para saber algo m&aacute;s respecto
     * al origen del mensaje.
     */
    public void fatal(String msg, String nameMethod) {
        write(msg, nameMethod, FATAL);
    }

    /** Escribe un error cr&iacute;tico.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Fatal.
     * @param msg Informaci&oacute;n que se va a escribir en el fichero o ventana.
     */
    public void fatal(String msg) {
        write(msg, "", FATAL);
    }

    /** Escribe un error cr&iacute;tico.
     * Este m&eacute;todo permite escribir un mensaje con informaci&oacute;n
     * de tipo Fatal.
     * @param e Excepci&oacute;n ha loguear.
     */
    public void fatal(Throwable e){
        StringWriter strWriter = new StringWriter();
        PrintWriter  printWriter = new PrintWriter(strWriter);
            
        e.printStackTrace(printWriter);

        fatal(strWriter.toString());
    }

    public static boolean isProfiling()
    {
        // Only stores the flag; this class does nothing else with it.
        return profiling;
    }
    /**
     * Should profiling of the application be performed ?
     */
    public static void setProfiling(boolean profiling)
    {
        // The field is static, so this overrides the configured value for every caller.
        Log.profiling = profiling;
    }
}
