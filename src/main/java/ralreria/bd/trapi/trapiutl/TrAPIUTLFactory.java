package ralreria.bd.trapi.trapiutl;

import java.sql.Connection;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

import ralreria.bd.trapi.factory.TrAPIFactory;
import ralreria.util.GestorResourceBundle;

/**
 * <p>Description: Clase factoria de la clase TrAPIUTL</p>
 *
 */
public final class TrAPIUTLFactory extends TrAPIFactory {

	private static final long serialVersionUID = -732948556503632725L;
	
	private static Logger log = Logger.getLogger(TrAPIUTLFactory.class);

	/**
	 * Crea y devuelve un objeto TrAPIUTL para el perfil default
	 * @return Un objeto TrAPIUTL
	 */
	public static TrAPIUTL crearAPIUTL() {

		// Uses the "default" profile. The result is null when the type is neither ORACLE nor
		// POSTGRESQL, or when no connection can be established.
		String strTipo = "";
		TrAPIUTL apiUTL = null;

		// Cargamos el archivo de configuracion del perfil
		GestorResourceBundle grb = new GestorResourceBundle();
		grb.cargarResource(montarPerfil() + "default");

		// The type is upper-cased before comparing, so "oracle" and "Oracle" both select ORACLE.
		strTipo = grb.obtenerString("tipo").toUpperCase();

		if (strTipo.equals("ORACLE")) {
			TrAPIUTLOracleImpl trAPI = new TrAPIUTLOracleImpl();
			if (trAPI.establecerConexion()) {
				apiUTL = trAPI;
			}
		} else if (strTipo.equals("MYSQL")) {
			// No implementado
		} else if (strTipo.equals("POSTGRESQL")) {
			// PostgreSQL
			TrAPIUTLPostgreSQLImpl trAPIPostGres = new TrAPIUTLPostgreSQLImpl();
			if (trAPIPostGres.establecerConexion()) {
				apiUTL = trAPIPostGres;
			}			   	
		}
		
		// An object whose connection was not established is dropped, so callers get either null or
		// an API for which hayConexion was true.
		if (apiUTL != null && !apiUTL.hayConexion()) {
			apiUTL = null;
		}

		return apiUTL;
	}

	/**
	 * Crea y devuelve un objeto TrAPIUTL para el perfil default y el usuario y clave indicadas.
	 * Construye el manejador indicando el usuario y su contraseña al crear la conexión.
	 * @param usuario String usuario que establece la conexión
	 * @param clave String clave del usuario para establer la conexión
	 * @return Un objeto TrAPIUTL
	 */
	public static TrAPIUTL crearAPIUTL(String usuario, String clave) {

		String strTipo = "";
		TrAPIUTL apiUTL = null;

		// Cargamos el archivo de configuracion del perfil
		GestorResourceBundle grb = new GestorResourceBundle();
		grb.cargarResource(montarPerfil() + "default");

		strTipo = grb.obtenerString("tipo").toUpperCase();

		if (strTipo.equals("ORACLE")) {
			TrAPIUTLOracleImpl trAPI = new TrAPIUTLOracleImpl();
			// The credentials are stored on the object and also passed to establecerConexion.
			trAPI.setUsuarioConexion(usuario);
			trAPI.setClaveConexion(clave);
			if (trAPI.establecerConexion(usuario,clave)) {
				apiUTL = trAPI;
			}
		} else if (strTipo.equals("MYSQL")) {
			// No implementado
		} else if (strTipo.equals("POSTGRESQL")) {
			// PostgreSQL
			TrAPIUTLPostgreSQLImpl trAPIPostGres = new TrAPIUTLPostgreSQLImpl();
			trAPIPostGres.setUsuarioConexion(usuario);
			trAPIPostGres.setClaveConexion(clave);
			if (trAPIPostGres.establecerConexion(usuario,clave)) {				
				apiUTL = trAPIPostGres;
			}					   
		}
		
		if (apiUTL != null && !apiUTL.hayConexion()) {
			apiUTL = null;
		}

		return apiUTL;
	}

	/**
	 * Crea y devuelve un objeto TrAPIUTL para determinado usuario
	 * @param strPerfil String Nombre del perfil relativo al usuario
	 * @return Un objeto TrAPIUTL
	 */
	public static TrAPIUTL crearAPIUTL(String strPerfil) {
    
		String strTipo = "";
		TrAPIUTL apiUTL = null;

      // The profile name is first tried as a DataSource name. A pooled API with a live connection
      // is returned directly, and the profile file is never read.
      apiUTL = crearPooledAPIUTL(strPerfil);
      if (apiUTL != null && apiUTL.hayConexion()) {
          return apiUTL;
      }   

		// Cargamos el archivo de configuracion del perfil
		GestorResourceBundle grb = new GestorResourceBundle();
		// Fallback path: the same name is loaded as a profile file under montarPerfil(). The
		// implementation gets that full path, while the pooled attempt used the bare name.
		grb.cargarResource(montarPerfil() + strPerfil);

		strTipo = grb.obtenerString("tipo").toUpperCase();

		if (strTipo.equals("ORACLE")) {
			TrAPIUTLOracleImpl trAPI = new TrAPIUTLOracleImpl(montarPerfil() + strPerfil);
			if (trAPI.establecerConexion()) {
				apiUTL = trAPI;
			}
		} else if (strTipo.equals("MYSQL")) {
			// No implementado
		} else if (strTipo.equals("POSTGRESQL")) {
			// PostgreSQL
			TrAPIUTLPostgreSQLImpl trAPIPostGres = new TrAPIUTLPostgreSQLImpl(montarPerfil() + strPerfil);
			if (trAPIPostGres.establecerConexion()) {
				apiUTL = trAPIPostGres;
			}					   
		}
		
		if (apiUTL != null && !apiUTL.hayConexion()) {
			apiUTL = null;
		}
		
		return apiUTL;
	}

	/**
	 * Crea y devuelve un objeto TrAPIUTL para determinado usuario indicando su usuario y clave.
	 * Construye el manejador indicando el usuario y su contraseña al crear la conexión.
	 * @param strPerfil String Nombre del perfil relativo al usuario
	 * @param usuario String usuario que establece la conexión
	 * @param clave String clave del usuario para establer la conexión
	 * @return Un objeto TrAPIUTL
	 */
	public static TrAPIUTL crearAPIUTL(String strPerfil, String usuario, String clave) {

		String strTipo = "";
		TrAPIUTL apiUTL = null;

		// As in the single-argument form, a pooled connection with these credentials takes
		// precedence over the profile file.
		apiUTL = crearPooledAPIUTL(strPerfil, usuario, clave);
		if (apiUTL != null && apiUTL.hayConexion()) {
			return apiUTL;
		}

		// Cargamos el archivo de configuracion del perfil
		GestorResourceBundle grb = new GestorResourceBundle();
		grb.cargarResource(montarPerfil() + strPerfil);

		strTipo = grb.obtenerString("tipo").toUpperCase();

		if (strTipo.equals("ORACLE")) {
			TrAPIUTLOracleImpl trAPI = new TrAPIUTLOracleImpl(montarPerfil() + strPerfil);
			trAPI.setUsuarioConexion(usuario);
			trAPI.setClaveConexion(clave);
			if (trAPI.establecerConexion(usuario, clave)) {
				apiUTL = trAPI;
			}
		} else if (strTipo.equals("MYSQL")) {
			// No implementado
		} else if (strTipo.equals("POSTGRESQL")) {
			// PostgreSQL
			TrAPIUTLPostgreSQLImpl trAPIPostGres = new TrAPIUTLPostgreSQLImpl(montarPerfil() + strPerfil);
			trAPIPostGres.setUsuarioConexion(usuario);
			trAPIPostGres.setClaveConexion(clave);
			if (trAPIPostGres.establecerConexion(usuario, clave)) {
				apiUTL = trAPIPostGres;
			}
		}
		
		if (apiUTL != null && !apiUTL.hayConexion()) {
			apiUTL = null;
		}

		return apiUTL;
	}

	/**
	 * Crea y devuelve un objeto TrAPIUTL para determinado usuario
	 * @param properties Las propiedades de conexion a la base de datos
	 * @return Un objeto TrAPIUTL
	 */
	public static TrAPIUTL crearAPIUTL(Properties properties) {

		String strTipo = "";
		TrAPIUTL apiUTL = null;

		GestorResourceBundle grb = new GestorResourceBundle();
		grb.cargarResource(properties);

		// Here the type comes from the given Properties, not from a profile file. If there is no
		// "tipo" key, getProperty returns null and toUpperCase throws NullPointerException.
		strTipo = properties.getProperty("tipo").toUpperCase();

		// If these keys are absent, null is set as the user and the password.
		String usuario = properties.getProperty("nombreUsuario");
		String clave = properties.getProperty("claveUsuario");

		if (strTipo.equals("ORACLE")) {
			TrAPIUTLOracleImpl trAPI = new TrAPIUTLOracleImpl();
			trAPI.setUsuarioConexion(usuario);
			trAPI.setClaveConexion(clave);
			if (trAPI.establecerConexion(properties)) {
				apiUTL = trAPI;
			}
		} else if (strTipo.equals("MYSQL")) {
			// No implementado
		} else if (strTipo.equals("POSTGRESQL")) {
			// PostgreSQL
			TrAPIUTLPostgreSQLImpl trAPIPostGres = new TrAPIUTLPostgreSQLImpl();
			trAPIPostGres.setUsuarioConexion(usuario);
			trAPIPostGres.setClaveConexion(clave);
			if (trAPIPostGres.establecerConexion(properties)) {		
				apiUTL = trAPIPostGres;
			}					   
		}
		
		if (apiUTL != null && !apiUTL.hayConexion()) {
			apiUTL = null;
		}
		
		return apiUTL;
	}

   /**
    * Devuelve un objeto TrAPIUTL para un perfil determinado, tomando la conexión de un DataSource
    * @param strPerfil String Nombre de los datos relativos al perfil del usuario. 
    * @return TrAPIUTL Un objeto TrAPIUTL
    */
   private static TrAPIUTL crearPooledAPIUTL(String strPerfil) {
   
       TrAPIUTL apiUTL = null;
       String strTipo = determinarTipoBD(strPerfil);
       
       // A null type means no usable DataSource was found. No pooled object is then tried, and the
       // caller falls back to the profile file.
       if (strTipo != null) {
	       try {
	           if (strTipo.equals("ORACLE")) {
	               TrAPIUTLOracleImpl trAPI = new TrAPIUTLOracleImpl(strPerfil);
	               // The object is marked as using a DataSource before the pooled connection is
	               // established.
	               trAPI.setConexionDatasource(true);
	               if (trAPI.establecerPooledConexion(strPerfil)) {
	                   apiUTL = trAPI;
	               }
	           } else if (strTipo.equals("MYSQL")) {
	               // No implementado
	           } else if (strTipo.equals("POSTGRESQL")) {
	               // PostgreSQL
	               TrAPIUTLPostgreSQLImpl trAPIPostGres = new TrAPIUTLPostgreSQLImpl(strPerfil);
	               trAPIPostGres.setConexionDatasource(true);
	               if (trAPIPostGres.establecerPooledConexion(strPerfil)) {
	                   apiUTL = trAPIPostGres;
	               }                     
	           }
	       }   catch (Exception ex) {
	           // Any exception here is logged and returned as null, which also sends the caller to
	           // the profile-file fallback.
	           log.error(ex.getMessage(), ex);
			   return null;
	       }
       }
       return apiUTL;
   }    

   /**
    * Devuelve un objeto TrAPIUTL para un perfil determinado, tomando la conexión de un DataSource
    * @param strPerfil String Nombre de los datos relativos al perfil del usuario.
    * @param strUsr String Usuario. 
    * @param strPwd String Contraseña.
    * @return TrAPIUTL Un objeto TrAPIUTL
    */
    private static TrAPIUTL crearPooledAPIUTL(String strPerfil, String strUsr, String strPwd) {

       TrAPIUTL apiUTL = null;
       String strTipo = determinarTipoBD(strPerfil);
       
       if (strTipo != null) {
	       try {
	           if (strTipo.equals("ORACLE")) {
	               TrAPIUTLOracleImpl trAPI = new TrAPIUTLOracleImpl(strPerfil);
		           trAPI.setUsuarioConexion(strUsr);
		           trAPI.setClaveConexion(strPwd);
		           trAPI.setConexionDatasource(true);

				   if (trAPI.establecerPooledConexion(strPerfil, strUsr, strPwd)) {
		               apiUTL = trAPI;
		           }
	           } else if (strTipo.equals("MYSQL")) {
	               // No implementado
	           } else if (strTipo.equals("POSTGRESQL")) {
	               // PostgreSQL
	               TrAPIUTLPostgreSQLImpl trAPIPostGres = new TrAPIUTLPostgreSQLImpl(strPerfil);
			       trAPIPostGres.setUsuarioConexion(strUsr);
			       trAPIPostGres.setClaveConexion(strPwd);
			       trAPIPostGres.setConexionDatasource(true);

				   if (trAPIPostGres.establecerPooledConexion(strPerfil, strUsr, strPwd)) {
		               apiUTL = trAPIPostGres;
		           }                     
	           }
	       }   catch (Exception ex) {
	           log.error(ex.getMessage(), ex);
			   return null;
	       }
       }

       return apiUTL;
   }
   
	/**
	 * Devuelve de qué tipo es una base de datos a partir de un DataSource
	 * @param strPerfil String Nombre del DataSource
	 * @return String Nombre del producto de base de datos en mayúsculas, o null si no se puede determinar
	 */	   
	private static String determinarTipoBD(String strPerfil) {
	   String tipoBD = null;
	   Connection conn = null;
	   
	   try {
	       //obtain our environment naming context
	       Context ctx = new InitialContext();
	       DataSource ds = null;
	       
	       //look up our datasource
	       ds = (DataSource) ctx.lookup(strPerfil);
	           
	       //allocate and use a connection from the pool
	       conn = ds.getConnection();
	       
	       if (conn != null) {
	           // The driver's product name is upper-cased to match the ORACLE and POSTGRESQL
	           // comparisons; for example, "PostgreSQL" becomes "POSTGRESQL".
	           tipoBD = conn.getMetaData().getDatabaseProductName();
	           if (tipoBD != null) {
	               tipoBD = tipoBD.toUpperCase();
	           }
	       }
	   } catch (Exception ex) {
	       // Any failure, including a missing JNDI entry, is logged at info level and gives null.
	       // Callers read null as "no DataSource".
	       log.info("El DataSource " + strPerfil + " no existe");
	       log.debug(ex.getMessage());
	       return null;    
	   } finally {
	       // The connection is only used to read metadata. It is closed in finally whenever one
	       // was obtained, even if reading the metadata failed.
	       if (conn != null) {
	           try {
	               conn.close();
	           } catch (Exception e) {
	               log.error(e);
	           }
	       }      
	   }
	   return tipoBD;
	}   
   
}
