package ralreria.bd;

import java.io.Serializable;
import java.util.MissingResourceException;
import java.util.Properties;

import ralreria.util.GestorResourceBundle;
import ralreria.util.Log;

/**
 * Obtiene parametros de conexion a BD desde un ResourceBundle, incluyendo los datos de conexion con
 * pool de conexiones.
 */
public class ParametrosConexionResourceBundle extends GestorResourceBundle implements Serializable {
    private static final long serialVersionUID = -987351316942040046L;
    /**
     * This is null until setParametrosConexion is called. Both obtenerVariables methods
     * dereference it, so that setter must be called first.
     */
    private ParametrosConexion parametrosConexion;
    private Log log = new Log(this.getClass().getName());

    /**
     * Constructor por defecto.
     */
    public ParametrosConexionResourceBundle() {
        parametrosConexion = null;
    }

    /**
     * Este método inicializa los datos del objeto <code>ParametrosConexion</code> para que se
     * pueda definir correctamente la conexión a la Base de Datos.
     * 
     * @param sPerfil perfil de conexion que se asigna a los parametros.
     * @return <code>true</code> siempre.
     */
    public boolean obtenerVariables(String sPerfil) {
        parametrosConexion.setPerfilConexion(sPerfil);
        // These five keys are read outside the try, so a failure reading any of them reaches the
        // caller. Only the pool keys are treated as optional.
        parametrosConexion.setStrMaquina(super.obtenerString("nombreMaquina"));
        parametrosConexion.setStrPuerto(super.obtenerString("puerto"));
        parametrosConexion.setStrBaseDatos(super.obtenerString("nombreBD"));
        parametrosConexion.setStrUsuario(super.obtenerString("nombreUsuario"));
        parametrosConexion.setStrClave(super.obtenerString("claveUsuario"));
        try {
            String sUsaPool = super.obtenerString("usaPool");
            if (sUsaPool != null) {
                // Only the exact text "true" enables the pool. "TRUE" or " true" store false.
                parametrosConexion.setUsaPool(sUsaPool.equals("true"));
            }
            String sMaxConn = super.obtenerString("maxConexionesActivas");
            if (sMaxConn != null) {
                // A non-numeric value throws NumberFormatException, which the catch below does not
                // handle. Any setters already called keep their new values.
                parametrosConexion.setMaxConexionesActivas(Integer.parseInt(sMaxConn));
            }
            String sMaxEsp = super.obtenerString("maxEsperaConexion");
            if (sMaxEsp != null) {
                parametrosConexion.setMaxEsperaConexion(Long.parseLong(sMaxEsp));
            }
            String sMaxOci = super.obtenerString("maxConexionesOciosas");
            if (sMaxOci != null) {
                parametrosConexion.setMaxConexionesOciosas(Integer.parseInt(sMaxOci));
            }
        } catch (MissingResourceException ex) {
            log.debug("No existen datos de pool en el properties, es un properties anterior al cambio de pool con properties.");
        }

        return true;
    }

    /**
     * Este método inicializa los datos del objeto <code>ParametrosConexion</code> para que se
     * pueda definir correctamente la conexión a la Base de Datos.
     * 
     * @param properties parametros de conexion.
     * @return <code>true</code> siempre.
     */
    public boolean obtenerVariables(Properties properties) {
        // The profile is cleared so a profile left from an earlier bundle load does not remain.
        parametrosConexion.setPerfilConexion(null);
        // getProperty returns null for a missing key, so these fields can become null instead of
        // "".
        parametrosConexion.setStrMaquina(properties.getProperty("nombreMaquina"));
        parametrosConexion.setStrPuerto(properties.getProperty("puerto"));
        parametrosConexion.setStrBaseDatos(properties.getProperty("nombreBD"));
        parametrosConexion.setStrUsuario(properties.getProperty("nombreUsuario"));
        parametrosConexion.setStrClave(properties.getProperty("claveUsuario"));
        try {
            // A missing pool key gives null and leaves the current value unchanged.
            String sUsaPool = properties.getProperty("usaPool");
            if (sUsaPool != null) {
                parametrosConexion.setUsaPool(sUsaPool.equals("true"));
            }
            String sMaxConn = properties.getProperty("maxConexionesActivas");
            if (sMaxConn != null) {
                parametrosConexion.setMaxConexionesActivas(Integer.parseInt(sMaxConn));
            }
            String sMaxEsp = properties.getProperty("maxEsperaConexion");
            if (sMaxEsp != null) {
                parametrosConexion.setMaxEsperaConexion(Long.parseLong(sMaxEsp));
            }
            String sMaxOci = properties.getProperty("maxConexionesOciosas");
            if (sMaxOci != null) {
                parametrosConexion.setMaxConexionesOciosas(Integer.parseInt(sMaxOci));
            }
        } catch (MissingResourceException ex) {
            log.debug("No existen datos de pool en el properties, es un properties anterior al cambio de pool con properties.");
        }

        return true;
    }

    /**
     * @return Retorna los parametros de conexion especificados en el properties.
     */
    public ParametrosConexion getParametrosConexion() {
        return parametrosConexion;
    }

    /**
     * @param parametrosConexion Establece la parametrizacion de conexion.
     */
    public void setParametrosConexion(ParametrosConexion parametrosConexion) {
        this.parametrosConexion = parametrosConexion;
    }

}
