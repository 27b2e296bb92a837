/*
 * Builds a connected TrAPIUI for the database kind named by a configuration value "tipo" (ORACLE,
 * MYSQL or POSTGRESQL) and returns the matching TrAPIUI*Impl, or null when the kind is unknown or
 * no connection results. The profile-based overloads first try a JNDI DataSource whose name is the
 * profile, and read the profile resource bundle only if that gives no live connection. Every path
 * rejects an object whose hayConexion() is false, and wraps the result in TrAPIUIProfiling when
 * Log.isProfiling() is on. All methods are static; the only shared state is the logger.
 */
package ralreria.bd.trapi.trapiui;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import ralreria.bd.trapi.factory.TrAPIFactory;
import ralreria.profiling.TrAPIUIProfiling;
import ralreria.util.GestorResourceBundle;
import ralreria.util.Log;

public final class TrAPIUIFactory extends TrAPIFactory implements Serializable {

	private static final long serialVersionUID = 8419754678819077482L;

	/**
	 * Shared logger for pool lookups and failures in this factory.
	 */
	private static Log log = new Log(TrAPIUIFactory.class);
    
	
	/**
	 * Reads "tipo" from the bundle montarPerfil() + "default" and connects with the stma argument
	 * only. A type outside the three handled names leaves apiUI null, so null is returned.
	 */
	public static TrAPIUI crearAPIUI( String stma ){
   
		String strTipo = "";
		TrAPIUI apiUI = null;
		
        GestorResourceBundle grb = new GestorResourceBundle();
        grb.cargarResource(montarPerfil() + "default");
        strTipo = grb.obtenerString("tipo").toUpperCase();
        
        if(strTipo.equalsIgnoreCase("ORACLE")){
        	TrAPIUIOraImpl trAPI = new TrAPIUIOraImpl();
        	if(trAPI.establecerConexion( stma )) apiUI = trAPI;
        }
        else if(strTipo.equalsIgnoreCase("MYSQL")){
        	TrAPIUIMySQLImpl trAPIMySql = new TrAPIUIMySQLImpl();
        	if(trAPIMySql.establecerConexion( stma )) apiUI = trAPIMySql;        
        }
        else if(strTipo.equalsIgnoreCase("POSTGRESQL")){
	          TrAPIUIPostgreSQLImpl trAPIPostGres = new TrAPIUIPostgreSQLImpl();
	          if(trAPIPostGres.establecerConexion( stma )) apiUI = trAPIPostGres;        
	       }
	       
	       // A true result from establecerConexion is not taken as enough: the object must still
	       // report a live connection, or null is returned.
	       if(apiUI != null && !apiUI.hayConexion()) apiUI = null;

         // The profiling wrapper is only built around a non-null result, so a failure is returned
         // as a plain null.
         if(apiUI != null && Log.isProfiling())
           return new TrAPIUIProfiling(apiUI);       
         else
           return apiUI;

   }

   /**
    * Same flow as the single-argument overload, but the credentials are copied into the
    * implementation's fields before the connection is attempted, so the object holds them whatever
    * the outcome.
    */
   public static TrAPIUI crearAPIUI( String usuario, String clave, String stma){
        String strTipo = "";
        TrAPIUI apiUI = null;
        
        GestorResourceBundle grb = new GestorResourceBundle();
        grb.cargarResource(montarPerfil() + "default");
        strTipo = grb.obtenerString("tipo").toUpperCase();
        
        if(strTipo.equalsIgnoreCase("ORACLE")){
         TrAPIUIOraImpl trAPI = new TrAPIUIOraImpl();
         trAPI.usuarioConexion = usuario;
         trAPI.claveConexion = clave;
          if(trAPI.establecerConexion( usuario, clave, stma )) apiUI = trAPI;
        }
        else if(strTipo.equalsIgnoreCase("MYSQL")){
          TrAPIUIMySQLImpl trAPIMySql = new TrAPIUIMySQLImpl();
          trAPIMySql.usuarioConexion = usuario;
          trAPIMySql.claveConexion = clave;
          if(trAPIMySql.establecerConexion( usuario, clave, stma )) apiUI = trAPIMySql;        
        }
        else if(strTipo.equalsIgnoreCase("POSTGRESQL")){
          TrAPIUIPostgreSQLImpl trAPIPostGres = new TrAPIUIPostgreSQLImpl();
          trAPIPostGres.usuarioConexion = usuario;
          trAPIPostGres.claveConexion = clave;
          if(trAPIPostGres.establecerConexion( usuario, clave, stma )) apiUI = trAPIPostGres;        
       }
       
       if(apiUI != null && !apiUI.hayConexion()) apiUI = null;
       
       if(apiUI != null && Log.isProfiling())
         return new TrAPIUIProfiling(apiUI);       
       else
         return apiUI;
    }


    /**
     * Tries the pool first with strPerfil used as a JNDI name. If that yields a live connection it
     * is returned directly; it is already wrapped for profiling when that is enabled.
     */
    public static TrAPIUI crearAPIUI(String strPerfil, String stma){
        
           String strTipo = "";
           TrAPIUI apiUI = null;
   
           apiUI = crearPooledAPIUI(strPerfil, stma);
           if(apiUI != null && apiUI.hayConexion()){
           	return apiUI;
           }
        
            
           // Fallback: the bundle montarPerfil() + strPerfil supplies "tipo", and the same
           // prefixed name is passed to the implementation's constructor, whereas the pooled path
           // passes the bare strPerfil.
           GestorResourceBundle grb = new GestorResourceBundle();
			grb.cargarResource(montarPerfil() + strPerfil);
			strTipo = grb.obtenerString("tipo").toUpperCase();

           if(strTipo.equalsIgnoreCase("ORACLE")){
             TrAPIUIOraImpl trAPI = new TrAPIUIOraImpl(montarPerfil() + strPerfil);
             if(trAPI.establecerConexion( stma )) apiUI = trAPI;
           }
           else if(strTipo.equalsIgnoreCase("MYSQL")){
             TrAPIUIMySQLImpl trAPIMySql = new TrAPIUIMySQLImpl(montarPerfil() + strPerfil);
             if(trAPIMySql.establecerConexion( stma )) apiUI = trAPIMySql;        
           }
           else if(strTipo.equalsIgnoreCase("POSTGRESQL")){
             TrAPIUIPostgreSQLImpl trAPIPostGres = new TrAPIUIPostgreSQLImpl(montarPerfil() + strPerfil);
             if(trAPIPostGres.establecerConexion( stma )) apiUI = trAPIPostGres;        
          }

           if(apiUI != null && !apiUI.hayConexion())
             apiUI = null;
           
           if(apiUI != null && Log.isProfiling())
             return new TrAPIUIProfiling(apiUI);       
           else
             return apiUI;    
   }
   
   /**
    * Profile plus credentials: pooled lookup first, then the profile bundle, with usuario and
    * clave stored on the implementation before either connection attempt.
    */
   public static TrAPIUI crearAPIUI(String strPerfil, String usuario, String clave, String stma){
   	
           String strTipo = "";
           TrAPIUI apiUI = null;
	        
           apiUI = crearPooledAPIUI(strPerfil, usuario, clave, stma);
           if(apiUI != null && apiUI.hayConexion()) return apiUI;
        
            
           GestorResourceBundle grb = new GestorResourceBundle();
           grb.cargarResource(montarPerfil() + strPerfil);
           strTipo = grb.obtenerString("tipo").toUpperCase();

           if(strTipo.equalsIgnoreCase("ORACLE")){
	           TrAPIUIOraImpl trAPI = new TrAPIUIOraImpl(montarPerfil() + strPerfil);
	           trAPI.usuarioConexion = usuario;
	           trAPI.claveConexion = clave;
	           if(trAPI.establecerConexion( usuario, clave, stma )) apiUI = trAPI;
           }
           else if(strTipo.equalsIgnoreCase("MYSQL")){
	           TrAPIUIMySQLImpl trAPIMySql = new TrAPIUIMySQLImpl(montarPerfil() + strPerfil);
	           trAPIMySql.usuarioConexion = usuario;
	           trAPIMySql.claveConexion = clave;
	           if(trAPIMySql.establecerConexion( usuario, clave, stma )) apiUI = trAPIMySql;        
           }
           else if(strTipo.equalsIgnoreCase("POSTGRESQL")){
	           TrAPIUIPostgreSQLImpl trAPIPostGres = new TrAPIUIPostgreSQLImpl(montarPerfil() + strPerfil);
	           trAPIPostGres.usuarioConexion = usuario;
	           trAPIPostGres.claveConexion = clave;
	           if(trAPIPostGres.establecerConexion( usuario, clave, stma )) apiUI = trAPIPostGres;        
           }
	
           if(apiUI != null && !apiUI.hayConexion())
           	apiUI = null;
           
           if(apiUI != null && Log.isProfiling())
              return new TrAPIUIProfiling(apiUI);       
           else
              return apiUI;    
   }
	
	/**
	 * Takes every setting from the given Properties: "tipo" chooses the implementation, and
	 * "nombreUsuario" and "claveUsuario" are stored as the connection credentials. The whole
	 * Properties object is then passed to establecerConexion.
	 */
	public static TrAPIUI crearAPIUI( Properties properties, String stma ){
		TrAPIUI apiUI = null;

		GestorResourceBundle grb = new GestorResourceBundle();
		grb.cargarResource(properties);
		String strTipo = properties.getProperty("tipo").toUpperCase();
		String usuario = properties.getProperty("nombreUsuario");
		String clave = properties.getProperty("claveUsuario");

		if( strTipo.equalsIgnoreCase("ORACLE") ){
			TrAPIUIOraImpl trAPI = new TrAPIUIOraImpl();
			trAPI.usuarioConexion = usuario;
			trAPI.claveConexion = clave;
			if(trAPI.establecerConexion( properties, stma )) apiUI = trAPI;
		}else if( strTipo.equalsIgnoreCase("MYSQL") ){
			TrAPIUIMySQLImpl trAPIMySql = new TrAPIUIMySQLImpl();
			trAPIMySql.usuarioConexion = usuario;
			trAPIMySql.claveConexion = clave;
			if(trAPIMySql.establecerConexion( properties, stma )) apiUI = trAPIMySql;        
		}else if( strTipo.equalsIgnoreCase("POSTGRESQL") ){
			TrAPIUIPostgreSQLImpl trAPIPostGres = new TrAPIUIPostgreSQLImpl();
			trAPIPostGres.usuarioConexion = usuario;
			trAPIPostGres.claveConexion = clave;
			if(trAPIPostGres.establecerConexion( properties, stma )) apiUI = trAPIPostGres;        
		}

		if(apiUI != null && !apiUI.hayConexion())
		   apiUI = null;
			   
		if(apiUI != null && Log.isProfiling()){
			return new TrAPIUIProfiling(apiUI);
		} else {
			return apiUI;
		}

	}

   /**
    * Creates an implementation bound to a container DataSource. The database kind is read from the
    * driver's metadata rather than from a bundle, and conexionDatasource is set to true before
    * connecting. Any exception is logged and yields null. hayConexion() is not checked here,
    * because the public callers check it.
    */
   private static TrAPIUI crearPooledAPIUI(String strPerfil, String stma){
   	
	   	TrAPIUI apiUI = null;

		// A null type means the JNDI lookup or connection failed, and the whole pooled attempt is
		// skipped, returning null.
		String strTipo = determinarTipoBD(strPerfil);
		
		if (strTipo != null)
		{
			try {
		
				if(strTipo.equalsIgnoreCase("ORACLE")){
					
					TrAPIUIOraImpl trAPI = new TrAPIUIOraImpl(strPerfil);
					trAPI.conexionDatasource = true;
					
					if(trAPI.establecerPooledConexion(strPerfil,stma)) apiUI = trAPI;
					
				}
				else if(strTipo.equalsIgnoreCase("MYSQL")){
					
					TrAPIUIMySQLImpl trAPIMySql = new TrAPIUIMySQLImpl(strPerfil);
					trAPIMySql.conexionDatasource = true;
					
					if(trAPIMySql.establecerPooledConexion(strPerfil,stma)) apiUI = trAPIMySql;        
					
				}
				else if(strTipo.equalsIgnoreCase("POSTGRESQL")){
					
					TrAPIUIPostgreSQLImpl trAPIPostGres = new TrAPIUIPostgreSQLImpl(strPerfil);
					trAPIPostGres.conexionDatasource = true;
					
					if(trAPIPostGres.establecerPooledConexion(strPerfil,stma)) apiUI = trAPIPostGres;        
	
				}
	
			} catch (Exception ex) {
				log.error(ex);
				return null;
			}
		}

		if(apiUI != null && Log.isProfiling())
		       return new TrAPIUIProfiling(apiUI);       
		else
		        return apiUI;  
		
   }


  /**
   * Credentialed variant of the pooled creation: strUsr and strPwd are stored on the object and
   * passed to establecerPooledConexion together with the profile name.
   */
  private static TrAPIUI crearPooledAPIUI(String strPerfil, String strUsr, String strPwd, String stma){
  	
	  	TrAPIUI apiUI = null;

		String strTipo = determinarTipoBD(strPerfil);
		
		if (strTipo != null)
		{
			try {
			
				if(strTipo.equalsIgnoreCase("ORACLE")){
					
					TrAPIUIOraImpl trAPI = new TrAPIUIOraImpl(strPerfil);
					trAPI.usuarioConexion = strUsr;
					trAPI.claveConexion = strPwd;
					trAPI.conexionDatasource = true;
					
					if(trAPI.establecerPooledConexion(strPerfil,strUsr,strPwd,stma)) apiUI = trAPI;
					
				}
				else if(strTipo.equalsIgnoreCase("MYSQL")){
					
					TrAPIUIMySQLImpl trAPIMySql = new TrAPIUIMySQLImpl(strPerfil);
					trAPIMySql.usuarioConexion = strUsr;
					trAPIMySql.claveConexion = strPwd;
					trAPIMySql.conexionDatasource = true;
					
					if(trAPIMySql.establecerPooledConexion(strPerfil,strUsr,strPwd,stma)) apiUI = trAPIMySql;        
					
				}
				else if(strTipo.equalsIgnoreCase("POSTGRESQL")){
					
					TrAPIUIPostgreSQLImpl trAPIPostGres = new TrAPIUIPostgreSQLImpl(strPerfil);
					trAPIPostGres.usuarioConexion = strUsr;
					trAPIPostGres.claveConexion = strPwd;
					trAPIPostGres.conexionDatasource = true;
					
					if(trAPIPostGres.establecerPooledConexion(strPerfil,strUsr,strPwd,stma)) apiUI = trAPIPostGres;        
		
				}	
			} catch (Exception ex) {
				log.error(ex);
				return null;
			}
		}

		if(apiUI != null && Log.isProfiling())
		return new TrAPIUIProfiling(apiUI);       
		else
		return apiUI;  
		
  }

  /**
   * Looks up strPerfil in JNDI, opens one connection only to read the database product name, and
   * returns it in upper case. For example, a product name of "MySQL" becomes "MYSQL" and matches
   * the MySQL branch of the callers. A product name outside the three handled values gives a
   * non-null type that no branch creates.
   */
  private static String determinarTipoBD(String strPerfil)
  {
  	String tipoBD = null;
  	Connection conn = null;

  	try
  	{
		Context ctx = new InitialContext();
		DataSource ds = null;

		ds = (DataSource)ctx.lookup(strPerfil);

		conn =  ds.getConnection();

		if (conn != null)
		{
			tipoBD = conn.getMetaData().getDatabaseProductName();

			if (tipoBD != null)
				tipoBD = tipoBD.toUpperCase();
		}
    	
  	}
  	catch (Exception ex)
  	{
  		log.info("El DataSource " + strPerfil + " no existe");
  		log.debug(ex.getMessage());
  		tipoBD = null;
  	}
  	finally
  	{
  	    // The probe connection is always closed, so the type check does not keep a pooled
  	    // connection open; an error on closing is only logged.
  	    if(conn != null){
  	        try{
  	            conn.close();
  	        }catch(Exception e){
  	            log.error(e);
  	        }
  	    }
  	}
  	return tipoBD;
  }
}
