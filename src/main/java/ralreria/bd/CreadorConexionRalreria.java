/*
 * Builds ConexionRalreria instances from a properties path, a path plus explicit credentials, a
 * Properties object or a ready parameter object, each using the parent's static access type to
 * choose the driver and URL. Two further methods open through a JNDI DataSource and bypass that
 * selection. Each method returns null on failure instead of throwing. The path and Properties
 * variants are synchronized because they read and write the shared static parameters.
 */
package ralreria.bd;

import java.io.Serializable;
import java.util.Properties;

import ralreria.util.Log;


/**
 * Same flow as CreadorConexion but builds ConexionRalreria. Every loading overload replaces the
 * parent's shared ParametrosConexion, and later callers see it.
 */
public class CreadorConexionRalreria extends CreadorConexion implements Serializable {

	private static final long serialVersionUID = 5599090808878342589L;
	
	/**
	 * Logs under CreadorConexion's class name rather than this subclass's.
	 */
	private static Log log = new Log(CreadorConexion.class);

	public static synchronized Conexion creaConexion(String strUsr, String strPwd, String strRuta){
		setStrRutaArchivoProperties(strRuta);
		
		ParametrosConexionResourceBundle paramsBundle = new ParametrosConexionResourceBundle();

		if (getParametrosConexion() == null)
			setParametrosConexion(new ParametrosConexion());
		paramsBundle.setParametrosConexion(getParametrosConexion());

		if (paramsBundle.cargarResource(getStrRutaArchivoProperties())) {
			setParametrosConexion(paramsBundle.getParametrosConexion());

			ConexionRalreria con = new ConexionRalreria();
			establecerTipoAcceso(con, getParametrosConexion());
			
			// The credentials overwrite any loaded from the file and stay in the shared parameters
			// for later callers.
			getParametrosConexion().setStrUsuario(strUsr);
			getParametrosConexion().setStrClave(strPwd);
						
			if (!con.establecerConexion(getParametrosConexion())) {
				con = null;
				log.debug("Fallo al establecer propiedades de conexión para el perfil "+strRuta);
				return null;
			} else{ 
				log.debug("Se estableció la conexión para el perfil "+strRuta);
				return con;
			}
		} else {
			log.debug("Fallo al establecer propiedades de conexión para el perfil "+strRuta);
			return null;
		}
	}

	public static synchronized Conexion creaConexion(Properties properties){
		// No file is read here, so the stored path is cleared to null for later callers of the
		// getter.
		setStrRutaArchivoProperties(null);

		ParametrosConexionResourceBundle paramsBundle = new ParametrosConexionResourceBundle();

		if (getParametrosConexion() == null)
			setParametrosConexion(new ParametrosConexion());
		paramsBundle.setParametrosConexion(getParametrosConexion());

		if (paramsBundle.cargarResource(properties)) {
			setParametrosConexion(paramsBundle.getParametrosConexion());

			ConexionRalreria con = new ConexionRalreria();
			establecerTipoAcceso(con, getParametrosConexion());
			
			if (!con.establecerConexion(getParametrosConexion())) {
				con = null;
				log.debug("Fallo al establecer propiedades de conexión.");
				return null;
			} else{ 
				log.debug("Se estableció la conexión mediante el objeto Properties ");
				return con;
			}
		} else {
			log.debug("Fallo al establecer propiedades de conexión.");
			return null;
		}
	}
	
	
	/**
	 * Not synchronized and leaves the shared parameters untouched.
	 */
	public static Conexion creaConexion(ParametrosConexion param) {
		if (param == null) return null;
		
		ConexionRalreria con = new ConexionRalreria();
		establecerTipoAcceso(con, param);
		if (!con.establecerConexion(param)) {
			con = null;
			return null;
		} else 
			return con;
		
	}
	
	
	

	public static synchronized Conexion creaConexion(String strRuta){

		setStrRutaArchivoProperties(strRuta);
		ParametrosConexionResourceBundle paramsBundle = new ParametrosConexionResourceBundle();

		if (getParametrosConexion() == null)
			setParametrosConexion(new ParametrosConexion());
		paramsBundle.setParametrosConexion(getParametrosConexion());

		if (paramsBundle.cargarResource(getStrRutaArchivoProperties())) {
			setParametrosConexion(paramsBundle.getParametrosConexion());

			ConexionRalreria con = new ConexionRalreria();
			establecerTipoAcceso(con, getParametrosConexion());
			if (!con.establecerConexion(getParametrosConexion())) {
				con = null;
				log.debug("Fallo al establecer propiedades de conexión para el perfil "+strRuta);
				return null;
			} else{ 
				log.debug("Se estableció la conexión para el perfil "+strRuta);
				return con;
			}
		} else {
			log.debug("Fallo al establecer propiedades de conexión para el perfil "+strRuta);
			return null;
		}

	}

	/**
	 * Neither the access type nor the shared parameters are used; the profile is a JNDI name.
	 */
	public static Conexion creaPooledConexion(String profile){
		
		ConexionRalreria con = new ConexionRalreria();
		if (!con.establecerPooledConexion(profile)) {
			con = null;
			return null;
		} 
		return con;
	}
	
	
	/**
	 * Same JNDI route, borrowing the connection with the given user and password.
	 */
	public static Conexion creaPooledConexion(String strPerfil, String strUsr, String strPwd){
		ConexionRalreria con = new ConexionRalreria();
		if (!con.establecerPooledConexion(strPerfil, strUsr, strPwd)) {
			con = null;
			return null;
		} 
		return con;
	}
}
