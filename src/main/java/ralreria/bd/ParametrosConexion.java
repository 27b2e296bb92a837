package ralreria.bd;

import java.io.Serializable;

/**
 * Parametrizacion de la conexion. Cuando se declara un ParametrosConexion siempre se toman
 * parametros por defecto para las opciones de pool con properties, para cambiar su comportamiento
 * se deben llamar a los setters adecuados.
 */
public class ParametrosConexion implements Serializable {

    /**
     * Changing this value makes instances serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 5925456171625812222L;

    /**
     * The constructor starts these at "", but the setters accept null, and the Properties loader
     * stores null for any missing key.
     */
    private String strUsuario;
    private String strClave;
    private String strBaseDatos;
    private String strMaquina;
    /**
     * The port is kept as text; nothing here parses it or checks its range.
     */
    private String strPuerto;

    // Parametros utilizados para solicitar las conexiones por pool
    private boolean usaPool = false;
    /**
     * The constructor does not set these, so they stay 0 until a setter runs. The loaders only
     * call a setter when the key is present.
     */
    private int maxConexionesActivas;
    private long maxEsperaConexion;
    private int maxConexionesOciosas;

    // Perfil para conexion con pool de conexiones.
    private String perfilConexion;

    /**
     * Constructor por defecto,
     */
    public ParametrosConexion() {
        // Starting at "" means getters and toString return "" rather than null on a fresh
        // instance. perfilConexion is not set here and stays null.
        strUsuario = "";
        strClave = "";
        strBaseDatos = "";

        strMaquina = "";
        strPuerto = "";
    }

    /**
     * @return valor del atributo perfilConexion.
     */
    public String getPerfilConexion() {
        return perfilConexion;
    }

    /**
     * @param perfilConexion El valor para el atributo perfilConexion.
     */
    public void setPerfilConexion(String perfilConexion) {
        this.perfilConexion = perfilConexion;
    }

    /**
     * Devuelve el valor del usuario.
     * 
     * @return valor del usuario.
     */
    public String getStrUsuario() {
        return strUsuario;
    }

    /**
     * Asigna el valor del usuario.
     * 
     * @param strUsuario valor del usuario.
     */
    public void setStrUsuario(String strUsuario) {
        this.strUsuario = strUsuario;
    }

    /**
     * Devuelve el valor de la clave del usuario.
     * 
     * @return clave del usuario.
     */
    public String getStrClave() {
        return strClave;
    }

    /**
     * Asigna el valor de la clave del usuario.
     * 
     * @param strClave clave del usuario.
     */
    public void setStrClave(String strClave) {
        this.strClave = strClave;
    }

    /**
     * Devuelve el valor de la base de datos.
     * 
     * @return base de datos.
     */
    public String getStrBaseDatos() {
        return strBaseDatos;
    }

    /**
     * Asigna el valor de la base de datos.
     * 
     * @param strBaseDatos base de datos.
     */
    public void setStrBaseDatos(String strBaseDatos) {
        this.strBaseDatos = strBaseDatos;
    }

    /**
     * Devuelve el valor de la máquina.
     * 
     * @return máquina.
     */
    public String getStrMaquina() {
        return strMaquina;
    }

    /**
     * Asigna el valor de la máquina.
     * 
     * @param strMaquina máquina.
     */
    public void setStrMaquina(String strMaquina) {
        this.strMaquina = strMaquina;
    }

    /**
     * Devuelve el valor del puerto.
     * 
     * @return puerto.
     */
    public String getStrPuerto() {
        return strPuerto;
    }

    /**
     * Asigna el valor del puerto.
     * 
     * @param strPuerto puerto.
     */
    public void setStrPuerto(String strPuerto) {
        this.strPuerto = strPuerto;
    }

    /**
     * @return el valor de usaPool
     */
    public boolean isUsaPool() {
        return usaPool;
    }

    /**
     * @param usaPool El valor para usaPool.
     */
    public void setUsaPool(boolean usaPool) {
        this.usaPool = usaPool;
    }

    /**
     * @return el valor de maxConexionesActivas.
     */
    public int getMaxConexionesActivas() {
        return maxConexionesActivas;
    }

    /**
     * @param maxConexionesActivas El valor para maxConexionesActivas.
     */
    public void setMaxConexionesActivas(int maxConexionesActivas) {
        this.maxConexionesActivas = maxConexionesActivas;
    }

    /**
     * @return el valor de maxEsperaConexion.
     */
    public long getMaxEsperaConexion() {
        return maxEsperaConexion;
    }

    /**
     * @param maxEsperaConexion El valor para maxEsperaConexion.
     */
    public void setMaxEsperaConexion(long maxEsperaConexion) {
        this.maxEsperaConexion = maxEsperaConexion;
    }

    /**
     * @return el valor de maxConexionesOciosas.
     */
    public int getMaxConexionesOciosas() {
        return maxConexionesOciosas;
    }

    /**
     * @param maxConexionesOciosas El valor de maxConexionesOciosas.
     */
    public void setMaxConexionesOciosas(int maxConexionesOciosas) {
        this.maxConexionesOciosas = maxConexionesOciosas;
    }

    /**
     * Devuelve una cadena con los parámetros, uno por linea.
     * 
     * @return cadena de texto.
     */
    public String toString() {
        // perfilConexion is not included, and a null string field prints as "null".
        return "" + "Usuario: " + strUsuario + "\n" + "Clave: " + strClave + "\n"
                + "Base de datos: " + strBaseDatos + "\n" + "Puerto del host: " + strPuerto + "\n"
                + "Host: " + strMaquina + "\n" + "usaPool: " + this.usaPool + "\n"
                + "maxConexionesActivas: " + this.maxConexionesActivas + "\n"
                + "maxEsperaConexion: " + this.maxEsperaConexion + "\n"
                + "maxConexionesOciosas: " + this.maxConexionesOciosas + "\n";

    }

}
