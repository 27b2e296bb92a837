package ralreria.util;

import java.util.Properties;

/**
 * Esta interfaz tiene que utilizarse en las clases que quieran leer valores desde ralreria.conf
 */

public interface IResourceBundleCargable{ 

 
  /** Obtiene todas las variables de la clase.
   * Obtiene todas las variables del fichero pas&aacute;ndolas al objeto de configuraci&oacute;n general.
   */
   public boolean obtenerVariables(String sPerfil);

  /** Obtiene todas las variables de la clase a partir de un objeto de tipo properties cargado con datos.
   */
   public boolean obtenerVariables(Properties properties);    

   }
