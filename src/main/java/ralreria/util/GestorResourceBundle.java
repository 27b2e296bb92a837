package ralreria.util;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Esta clase carga un fichero de propiedades desde el classpath
 * y da acceso a sus valores.
 * Es una clase de apoyo usada por la plataforma.
 */

public class GestorResourceBundle implements IResourceBundleCargable {
    /**
     * The Class object is cached in gestorResourceBundleClass; classForName turns a missing class
     * into NoClassDefFoundError.
     */
    private static Logger log = Logger.getLogger((GestorResourceBundle.gestorResourceBundleClass == null) ? (GestorResourceBundle.gestorResourceBundleClass = classForName("ralreria.util.GestorResourceBundle")) : GestorResourceBundle.gestorResourceBundleClass);
    /** Objeto en el que cargar&aacute; las propiedades del fichero.
   */
    private Properties configuracion = new Properties();
    
    /**
     * Crea una nueva instancia de GestorResourceBundle
     */
    public GestorResourceBundle() {
    }
    
    /** Carga las propiedades del fichero indicado.
   * El m&eacute;todo leer&aacute; un fichero de propiedades del classpath y guardar&aacute; el resultado en un
   * objeto de configuraci&oacute;n que contendr&aacute; todas las propiedades del fichero.
   *
   * @param strNombre Nombre del fichero, con los paquetes separados por puntos y sin extensi&oacute;n.
   * @return false si hubo alg&uacute;n error al leer el fichero.
   */
    public boolean cargarResource(String strNombre) {
        
        // Returns false only when an exception is thrown, including for a null name; otherwise it
        // returns the result of obtenerVariables.
        boolean bRet = false;
        InputStream in;
         
        try {
            // Dots become slashes, so "ralreria.conf.trewaconf" is looked up as
            // ralreria/conf/trewaconf.properties. The slashed name is what obtenerVariables and the
            // log message receive.
            strNombre = strNombre.replace('.','/');
             
            in = Thread.currentThread().getContextClassLoader().getResourceAsStream(strNombre+".properties");
            
            // A missing resource is not an error: nothing is loaded and obtenerVariables still
            // runs. Loading again adds to the keys already held.
            if (in!=null) {
                //Cargo los datos del fichero en el objeto Properties.
                try {
                    configuracion.load(in);
                } finally {
                    try{ in.close(); } catch (Throwable ignore) {}
                }
            }
            //Paso las variables leidas a las definiciones de variables generales
            bRet = obtenerVariables(strNombre);
            
        } catch  (Exception e) {
            //Cuando haya alg&uacute;n error, lo notificar&aacute;
            log.error("Error al leer archivo de propiedades " + strNombre + " Excepción: " + e);
            return false;
        }
        return bRet;
    }
    
    public boolean cargarResource(Properties properties) {
        
        boolean bRet = false;
            
        try {
            // The given properties are not kept; afterwards obtenerString returns "" for every
            // key.
            configuracion = null;
            bRet = obtenerVariables(properties);
           
        } catch  (Exception e) {
            //Cuando haya alg&uacute;n error, lo notificar&aacute;
            log.error("Error al leer el objeto de propiedades. Excepción: " + e);
            return false;
        }
        return bRet;
    }
    
  /**
   * Obtiene la variable que se pide.
   *
   * @param strVariable Variable que queremos leer.
   */     
    public String obtenerString(String strVariable){
        String strResultado = "";
        
        // An empty string comes back only after configuracion was cleared; otherwise a missing key
        // returns null.
        if (configuracion == null)
            return strResultado; 
        
        strResultado = configuracion.getProperty(strVariable);
        return strResultado;
    }
        
  /**
   * Obtiene todas las variables de la clase.
   * Esta implementaci&oacute;n no hace nada y devuelve true.
   */
    public boolean obtenerVariables(String sPerfil){
        // Subclasses override these to read their values; the base class accepts everything.
        return true;
    }

  /**
   * Obtiene todas las variables de la clase a partir de un objeto de tipo properties cargado con datos.
   * Esta implementaci&oacute;n no hace nada y devuelve true.
   */
    public boolean obtenerVariables(Properties properties){
        return true;
    }    
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
    static Class gestorResourceBundleClass;
}
