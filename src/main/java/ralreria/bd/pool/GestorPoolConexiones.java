package ralreria.bd.pool;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;

import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Clase accessora para obtener una conexion a la base de datos desde un pool de conexiones. Los
 * metodos devuelven null si no existe el pool solicitado.
 */
public class GestorPoolConexiones {

    /** Variable para la clase LOG que recoge los mensajes de error, info, debug, warn, ... */
    private static Log log = new Log(GestorPoolConexiones.class);

    /**
     * This map is shared by the whole JVM and keyed by (perfil, usuario, clave). Every access goes
     * through the synchronized static methods, which lock on the class.
     */
    private static MultiKeyMap hashPool = new MultiKeyMap();

    /**
     * Inserta un pool de conexiones en la variable estatica hashPool, si no existia ya para el
     * perfil, usuario y clave indicados.
     * 
     * @param sPerfil string que identifica al pool de conexiones.
     * @param urlDriver url de conexion del driver.
     * @param sUsuario nombre del usuario para la conexion
     * @param sClave password del usuario para la conexion
     * @param maxActivas maximo de conexiones activas
     * @param maxEspera tiempo maximo de espera
     * @param maxOciosas maximo de conexiones ociosas.
     * @throws TrException si no se puede obtener una conexion del pool.
     */
    public static synchronized void addPoolPerfil(String sPerfil, String urlDriver,
            String sUsuario, String sClave, int maxActivas, long maxEspera, int maxOciosas)
            throws TrException {

        // If the key already exists, the call does nothing, even when the URL or limits differ.
        // The first registration wins.
        if (!hashPool.containsKey(sPerfil, sUsuario, sClave)) {

            GenericObjectPool pool = new GenericObjectPool(null);
            // In GenericObjectPool a negative maxActive means no limit, and maxWait is in
            // milliseconds.
            pool.setMaxActive(maxActivas);
            pool.setMaxWait(maxEspera);
            pool.setMaxIdle(maxOciosas);

            ObjectPool connectionPool = pool;

            ConnectionFactory connectionFactory = new DriverManagerConnectionFactory(urlDriver,
                    sUsuario, sClave);
            // Se registra como factoria de objetos del pool al construirse.
            new PoolableConnectionFactory(connectionFactory, connectionPool, null, null, false, true);

            // The data source borrows from the pool built above. That pool uses no validation
            // query, defaultReadOnly false and defaultAutoCommit true.
            PoolingDataSource dataSource = new PoolingDataSource(connectionPool);

            // prueba que realmente se puede obtener este datasource del pool.
            Connection conn;
            boolean conexionOK = false;
            try {
                // A test connection is borrowed and returned. On failure, TrException is thrown
                // before the data source is stored, so a later call builds a new pool.
                conn = dataSource.getConnection();
                conn.close();
                conexionOK = true;
            } catch (Exception e) {
                log.error("GestorPoolConexiones no pudo establecer la conexión, "
                        + "no agregamos el perfil para obtener conexiones del pool", e.getMessage());
                conexionOK = false;
                throw new TrException(
                        "No se pudo obtener la conexión usando pool: " + e.getMessage(), e);
            }

            // This is only reached after a successful test, so conexionOK is always true here.
            if (conexionOK) {
                hashPool.put(sPerfil, sUsuario, sClave, dataSource);
            }
        }

    }

    /**
     * Obtiene una conexion desde un pool de conexiones.
     * 
     * @param sPerfil perfil para el cual vamos a solicitar una conexion
     * @return la conexion solicitada o null si el pool no se cargo previamente.
     * @throws SQLException si no puede obtener la conexion.
     */
    public static synchronized Connection getConnectionPool(String sPerfil, String sUsuario,
            String sClave) throws SQLException {

        Connection conn = null;
        // The lookup returns null unless the exact perfil, usuario and clave were registered
        // through addPoolPerfil.
        PoolingDataSource dataSource = (PoolingDataSource) hashPool.get(sPerfil, sUsuario, sClave);

        if (dataSource != null) {
            // This call can wait for a free connection while holding the class lock, which stalls
            // every other caller of both methods.
            conn = dataSource.getConnection();
        }

        return conn;

    }

}
