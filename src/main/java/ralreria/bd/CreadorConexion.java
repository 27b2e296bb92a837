/*
 * Builds Conexion objects and sets their driver class and URL from class-wide static state: the
 * access type, the last properties path and the last loaded parameters. Parameters come either
 * from a resource read by ParametrosConexionResourceBundle or from an object the caller supplies.
 * The access type selects the driver and the URL format, and then the connection is opened. All
 * this state is static, so every caller and the subclass share it.
 */
package ralreria.bd;

import java.io.Serializable;

import org.apache.log4j.Logger;


public class CreadorConexion implements Serializable {

	private static final long serialVersionUID = -2798727383765522061L;
	
	private static final Logger LOG = Logger.getLogger(CreadorConexion.class);

	private static String strRutaArchivoProperties;

	private static ParametrosConexion parametrosConexion;

	private static int nTipoAcceso;

	/**
	 * Creating an instance resets the shared state for every caller: the path is emptied, loaded
	 * parameters are dropped and the access type goes back to MySQL.
	 */
	public CreadorConexion() {
		strRutaArchivoProperties ="";
		parametrosConexion = null;

		nTipoAcceso = TipoAcceso.CONEXION_MYSQL;
	}

	/**
	 * The loaded parameters become the shared set even when the connection then fails. Returns
	 * null if either the load or the connection fails.
	 */
	public static synchronized Conexion creaConexion(String strRuta)
	{

		strRutaArchivoProperties = strRuta;
		ParametrosConexionResourceBundle paramsBundle = new ParametrosConexionResourceBundle();

		if (parametrosConexion == null)
			parametrosConexion = new ParametrosConexion();
		paramsBundle.setParametrosConexion(parametrosConexion);

		if (paramsBundle.cargarResource(strRutaArchivoProperties)) {

			parametrosConexion = paramsBundle.getParametrosConexion();

			Conexion con = new Conexion();
			establecerTipoAcceso(con, parametrosConexion);
			if (!con.establecerConexion(parametrosConexion)) {
				con = null;
				return null;
			} else
				return con;
		} else {
			LOG.error("Fallo al establecer propiedades de conexión");
			return null;
		}

	}

	/**
	 * Uses the given parameters without storing them in the shared state; only the static access
	 * type is read.
	 */
	public static Conexion creaConexion(ParametrosConexion param) {
		if (param == null) return null;
		
		Conexion con = new Conexion();
		establecerTipoAcceso(con, param);
		if (!con.establecerConexion(param)) {
			con = null;
			return null;
		} else 
			return con;
		
	}
	
	

	// 2 = MySQL, 3 = PostgreSQL, cualquier otro valor = Oracle
	protected static synchronized void establecerTipoAcceso(Conexion con, ParametrosConexion param) {
		if (con == null) return;
		
		switch (nTipoAcceso) {
			case TipoAcceso.CONEXION_MYSQL:
				con.setClassDriver("com.mysql.jdbc.Driver");
				con.setUrlDriver(crearUrlDriver(param));
			break;
			case TipoAcceso.CONEXION_POSTGRESQL:
				con.setClassDriver("org.postgresql.Driver");
				con.setUrlDriver(crearUrlDriver(param));
			break;
			default:
				con.setClassDriver("oracle.jdbc.driver.OracleDriver");
				con.setUrlDriver(crearUrlDriver(param));
			break;
		}

	}

	private static String crearUrlDriver(ParametrosConexion param) {
		String auxUrlDriver = "";

		if (param.getStrPuerto().equals("") && param.getStrBaseDatos().equals("")) {
			auxUrlDriver	= param.getStrMaquina();
		} 
		else{
			switch (nTipoAcceso) {
				case TipoAcceso.CONEXION_MYSQL:
					auxUrlDriver =	"jdbc:mysql://"+ param.getStrMaquina()+":"+ param.getStrPuerto()+"/"
								+ param.getStrBaseDatos();
				break;
				case TipoAcceso.CONEXION_POSTGRESQL:
					auxUrlDriver =	"jdbc:postgresql://"+ param.getStrMaquina()+":"+ param.getStrPuerto()+"/"
							+ param.getStrBaseDatos();
				break;
				default:
					auxUrlDriver =	"jdbc:oracle:thin:@"+ param.getStrMaquina()+":"+ param.getStrPuerto()+":"
								+ param.getStrBaseDatos();
				break;
			}
		}
		return auxUrlDriver;
	}
	
	
	public static void setStrRutaArchivoProperties(String rutaArchivoProperties) {
		strRutaArchivoProperties = rutaArchivoProperties;
	}

	public static String getStrRutaArchivoProperties() {
		return strRutaArchivoProperties;
	}

	/**
	 * Changes the driver and URL format for every connection built afterwards by this class and
	 * its subclass.
	 */
	public static synchronized void setTipoAcceso(int nNuevoTipoAcceso) {
		nTipoAcceso = nNuevoTipoAcceso;
	}

	public static int getTipoAcceso() {
		return nTipoAcceso;
	}

	public static void setParametrosConexion(ParametrosConexion paramConexion) {
		parametrosConexion = paramConexion;
	}

	public static ParametrosConexion getParametrosConexion() {
		return parametrosConexion;
	}

}
