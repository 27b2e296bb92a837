package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrCondAccionBloquePermitido;
import ralreria.bd.trapi.tpo.TrCondAccionDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrCondAccionTransicion;
import ralreria.bd.trapi.tpo.TrCondicionAccion;
import ralreria.bd.trapi.tpo.dao.TrCondAccionBloquePermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrCondAccionDocumentoPermitidoDAO;
import ralreria.bd.trapi.tpo.dao.TrCondAccionTransicionDAO;
import ralreria.bd.trapi.tpo.dao.TrCondicionAccionDAO;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrErrorDAO;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Implementaci&oacute;n de acciones administrativas del API de Ralreria.
 */
public class TrAPIADMImpl implements TrAPIADM, Serializable
{
  //*************************************************************************
  // VARIABLES MIEMBRO
  //*************************************************************************

	// Perfil de conexión
	protected String strPerfil = "";

	// Conexion
	protected ConexionRalreria conexion = null;

	// Usuario de sesión
	private String strUsuario = null;

	// Log y variables de control para gestionar las transacciones
	private final Log log;
	/**
	 * When true, every write commits on success. When false, the caller controls the transaction.
	 */
	protected boolean autoCommit = true;

	/**
	 * These role names are not final, so subclasses may change them.
	 */
	protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";
	protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";
	
	// Credenciales para obtener la conexión del datasource
	protected String usuarioConexion = null;
	protected String claveConexion = null;

	/**
	 * A fixed connection is obtained once and kept. Non-fixed connections are opened and closed
	 * around each outermost call, and only when usaPool is true.
	 */
	private boolean conexionFija = true; // Por defecto el objecto mantiene siempre la misma conexión
	private boolean usaPool = false; // Por defecto no se usa pool
	/**
	 * Nesting depth of calls sharing one non-fixed pooled connection. Zero means no connection is
	 * held through the pool.
	 */
	private int contadorConexiones = 0;
	
	// Indica si la conexión se obtiene desde un datasource
	protected boolean conexionDatasource = false;

	//*************************************************************************
	// MÉTODOS E IMPLEMENTACIÓN DE LA INTERFAZ TRAPI
	//*************************************************************************

   public final int modificarCondAccAvi(TrCondicionAccion condAccAvi)
         throws TrException
   {
    // The lost-connection check runs before the role check, so it applies even to users without
    // the admin role.
    if (conexion == null) { throw new TrException("Se ha perdido la conexión"); }
      Connection conn = null;
      Savepoint salvado = null;
      int n = 0;
      // When the role check fails, nothing touches the database and 0 is returned. The connection
      // is neither obtained nor returned, which keeps the counter balanced.
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
      {
         try
         {
            conn = obtenerConexion();

            // The savepoint is taken before the DAO call, so a rollback undoes only this
            // operation. Earlier uncommitted work on the connection is kept.
            salvado = conn.setSavepoint();
            TrCondicionAccionDAO condiDAO = new TrCondicionAccionDAO(conexion);
            n = condiDAO.modificarCondicionAccion(condAccAvi );
            // With autoCommit off, the caller must commit. The change stays pending until then, or
            // until a non-fixed connection is returned.
            if (autoCommit) conn.commit();

         }
         catch (Exception ex)
         {
            // The original exception is replaced by a TrException that carries only its message.
            // If the rollback itself fails, that failure's message is thrown instead.
            try { conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
            throw new TrException(ex.getMessage());
         }
         finally
         {
 	        // This pairs with obtenerConexion inside the same try, so each obtained connection is
 	        // returned exactly once.
 	        devolverConexion();	        
         }
      } return n;
   }

   /**
    * Same pattern as modificarCondAccAvi. The return value is the DAO's result, or 0 without the
    * admin role.
    */
   public final int eliminarCondAccAvi(TpoPK idCondAccAvi)      throws TrException
   {
     if (conexion == null)
     {
       throw new TrException("Se ha perdido la conexión");   
     }

      Connection conn = null;
      Savepoint salvado = null;
      int n = 0;

      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
      {
         try
         {
           conn = obtenerConexion();
           salvado = conn.setSavepoint();
           TrCondicionAccionDAO condiDAO = new TrCondicionAccionDAO(conexion);
           n = condiDAO.eliminarCondicionAccion(idCondAccAvi);
           if (autoCommit) conn.commit();
         }
         catch (Exception ex)
         {
           try { conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
           throw new TrException(ex.getMessage());
         }
         finally
         {
 	       devolverConexion();
         }
      }
      return n;
   }

  public final TrCondicionAccion[] obtenerCondAccAvi(TpoPK idCondAccAvi, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException 
  {
    TrCondicionAccion[] arrayCond = new TrCondicionAccion[0];
    try
    {
      // Read methods skip the lost-connection check. They obtain the connection before checking
      // roles, so the finally block always has a matching call.
      obtenerConexion(); 
      // Without the user role the result is an empty array, never null.
      if (comprobarRoles(ROL_TR_R_USUARIO))
      {
        TrCondicionAccionDAO condiDAO = new TrCondicionAccionDAO(conexion);
        arrayCond = condiDAO.obtenerCondicionAccion(idCondAccAvi, where, orderBy);
      }
    }
    catch(TrException ex)
    {
      // Only TrException is caught here. Other exceptions pass through unwrapped, and no rollback
      // is needed since nothing is written.
      throw ex;
    }
    finally
    {
      devolverConexion();
    }
    return arrayCond;
  }

  

  //////////////////////// RELACION CONDICION - BLOQUE PERMITIDO ///////////////////////////
	
  public final void insertarCondAccAviBloquePermitido(TrCondAccionBloquePermitido cond, TpoPK idCond, TpoPK idDefProc, TpoPK idBlqPer)
      throws TrException {
    // Same write pattern as modificarCondAccAvi. Nothing is returned, so a missing role fails
    // silently.
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");    
    }

    Connection conn = null;
    Savepoint salvado = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
    {
       try
       {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrCondAccionBloquePermitidoDAO condiDAO = new TrCondAccionBloquePermitidoDAO(conexion);
          condiDAO.insertarCondAccionBloquePermitido(cond, idCond, idDefProc, idBlqPer);
          if (autoCommit) conn.commit();
       }
       catch (Exception ex)
       {
          try { conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
          throw new TrException(ex.getMessage());
       }
       finally
       {
 	        devolverConexion();
       }
    }
  }

  /**
   * Same write pattern. The result is 0 when the admin role is missing.
   */
  public final int modificarCondAccAviBloquePermitido(TrCondAccionBloquePermitido cond)
    throws TrException 
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");    
    }

    Connection conn = null;
    Savepoint salvado = null;
    
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
   {
       try
       {
         conn = obtenerConexion();
         salvado = conn.setSavepoint();
         TrCondAccionBloquePermitidoDAO condiDAO =           new TrCondAccionBloquePermitidoDAO(conexion);
         n = condiDAO.modificarCondAccionBloquePermitido(cond );
         if (autoCommit) conn.commit();
       }
       catch (Exception ex)
       {
         try { conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
         throw new TrException(ex.getMessage());
       }
       finally
       {
 	       devolverConexion();
       }
    }
    return n;
  }

  public final int eliminarCondAccAviBloquePermitido(TpoPK idCond, TpoPK idDefProc, TpoPK idBlqPer)
      throws TrException 
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");     
    }

    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;

    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
    {
       try
       {
          conn = obtenerConexion();
          salvado = conn.setSavepoint();
          TrCondAccionBloquePermitidoDAO condiDAO = new TrCondAccionBloquePermitidoDAO(conexion);
          n = condiDAO.eliminarCondAccionBloquePermitido(idCond, idDefProc, idBlqPer);
          if (autoCommit) conn.commit();
       }
       catch (Exception ex)
       {
          try { conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
          throw new TrException(ex.getMessage());
       }
       finally
       {
         devolverConexion();
       }
    }
    return n;
  }

  /**
   * Same read pattern as obtenerCondAccAvi, filtered by the three keys plus the where and order
   * clauses.
   */
  public final TrCondAccionBloquePermitido[] obtenerCondAccAviBloquePermitido(TpoPK idCond, TpoPK idDefProc,TpoPK idBlqPer, ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException {
    TrCondAccionBloquePermitido[] arrayCond = new TrCondAccionBloquePermitido[0];
    try
    {
      obtenerConexion();

      if (comprobarRoles(ROL_TR_R_USUARIO))
      {
        TrCondAccionBloquePermitidoDAO condiDAO =           new TrCondAccionBloquePermitidoDAO(conexion);
        arrayCond = condiDAO.obtenerCondAccionBloquePermitido(idCond, idDefProc,idBlqPer, where, orderBy);
      }
    }
    catch(TrException ex)
    {
      throw ex;
    }
    finally
    {
 	       devolverConexion();
    }
    return arrayCond;
  }

  //////////////////////// RELACION CONDICION - DOCUMENTO PERMITIDOS ///////////////////////////
  
  public void insertarCondAccAviDocumentoPermitido(      TrCondAccionDocumentoPermitido cond, TpoPK idTipDoc, TpoPK idDefProc, TpoPK idFase, TpoPK idCond) throws TrException {
	  // Same write pattern, keyed by document type, procedure definition, phase and condition.
	  if (conexion == null)
	    {
	      throw new TrException("Se ha perdido la conexión");    
	    }

	    Connection conn = null;
	    Savepoint salvado = null;
	    
	    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
	    {
	       try
	       {
	         conn = obtenerConexion();
	         salvado = conn.setSavepoint();
	         TrCondAccionDocumentoPermitidoDAO condiDAO =           new TrCondAccionDocumentoPermitidoDAO(conexion);
	         condiDAO.insertarCondAccionDocumentoPermitido(cond, idTipDoc, idDefProc, idFase, 	          idCond);
	         if (autoCommit) conn.commit();
	       }
	       catch (Exception ex)
	       {
	         try { conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
	         throw new TrException(ex.getMessage());
	       }
	       finally
	       {
	        devolverConexion();
	       }
	    }
	  }


  public int modificarCondAccAviDocumentoPermitido( TrCondAccionDocumentoPermitido condicDocuPerDefProc) throws TrException{
	  if (conexion == null)
	    {
	      throw new TrException("Se ha perdido la conexión");    
	    }

	    Connection conn = null;
	    Savepoint salvado = null;
	    int n = 0;
	    
	    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
	   {
	       try
	       {
	    	 conn = obtenerConexion();
	         salvado = conn.setSavepoint();
	         TrCondAccionDocumentoPermitidoDAO condiDAO =           new TrCondAccionDocumentoPermitidoDAO(conexion);
	         n = condiDAO.modificarCondAccionDocumentoPermitido(condicDocuPerDefProc );
	         if (autoCommit) conn.commit();
	       }
	       catch (Exception ex)
	       {
	         try { conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
	         throw new TrException(ex.getMessage());
	       }
	       finally
	       {
 	        devolverConexion();
	       }
	    }
	    return n;    	    
	  }

  public int eliminarCondAccAviDocumentoPermitido(TpoPK idTipDoc, TpoPK idDefProc, TpoPK idFase, TpoPK idCond) throws TrException {
	  if (conexion == null)
	    {
	      throw new TrException("Se ha perdido la conexión");    
	    }

	    Connection conn = null;
	    Savepoint salvado = null;
	    int n = 0;
	    
	    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
	    {
	       try
	       {
	        conn = obtenerConexion();
	        salvado = conn.setSavepoint();
	        TrCondAccionDocumentoPermitidoDAO condiDAO = new TrCondAccionDocumentoPermitidoDAO(conexion);
	        n = condiDAO.eliminarCondAccionDocumentoPermitido(idTipDoc, idDefProc, idFase, idCond);
	        if (autoCommit) conn.commit();
	       }
	       catch (Exception ex)
	       {
	          try { conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
	          throw new TrException(ex.getMessage());
	       }
	       finally
	       {
 	        devolverConexion();
	       }
	    }
	    return n;
	  }
 
  /**
   * Same read pattern. The result is an empty array without the user role.
   */
  public TrCondAccionDocumentoPermitido[] obtenerCondAccAviDocumentoPermitido(   TpoPK idTipDoc, TpoPK idDefProc, TpoPK idFase, TpoPK idCond, ClausulaWhere where, ClausulaOrderBy orderBy)      throws TrException {
	  TrCondAccionDocumentoPermitido[] arrayCond = new TrCondAccionDocumentoPermitido[0];
	    try
	    {
	      obtenerConexion();
	      if (comprobarRoles(ROL_TR_R_USUARIO))
	      {
	        TrCondAccionDocumentoPermitidoDAO condiDAO = new TrCondAccionDocumentoPermitidoDAO(conexion);
	        arrayCond = condiDAO.obtenerCondAccionDocumentoPermitido(             idTipDoc, idDefProc, idFase, 	          idCond, where, orderBy);
	      }
	    }
	    catch(TrException ex)
	    {
	      throw ex;
	    }
	    finally
	    {
 	        devolverConexion();
	    }
	    return arrayCond;
	  }


  
  //////////////////////// RELACION CONDICION - TRANSICIONES PERMITIDAS ////////////////////////
  
 
  public void insertarCondAccAviTransicion(TrCondAccionTransicion condicionTran, TpoPK idCond, TpoPK idTrans, TpoPK idDefProc) throws TrException {
    // Same write pattern for condition–transition links.
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");    
    }

    Connection conn = null;
    Savepoint salvado = null;
    
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
    {
       try
       {
         conn = obtenerConexion();
         salvado = conn.setSavepoint();
         TrCondAccionTransicionDAO condiDAO = new TrCondAccionTransicionDAO(conexion);
         condiDAO.insertarCondAccionTransicion(condicionTran, idCond, idTrans, idDefProc);
         if (autoCommit) conn.commit();
       }
       catch (Exception ex)
       {
         try { conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
         throw new TrException(ex.getMessage());
       }
       finally
       {
 	        devolverConexion();
       }
    }
  }

  public int modificarCondAccAviTransicion(TrCondAccionTransicion condicionTran)
            throws TrException {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");    
    }

    Connection conn = null;
    Savepoint salvado = null;
    
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
    {
       try
       {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrCondAccionTransicionDAO condiDAO = new TrCondAccionTransicionDAO(conexion);
        n = condiDAO.modificarCondAccionTransicion(condicionTran);
        if (autoCommit) conn.commit();
       }
       catch (Exception ex)
       {
         try { conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
         throw new TrException(ex.getMessage());
       }
       finally
       {
 	        devolverConexion();
       }
    }
    return n;
  }

  public int eliminarCondAccAviTransicion(TpoPK idCond, TpoPK idTrans, TpoPK idDefProc)
            throws TrException {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");    
    }

    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR))
    {
       try
       {
         conn = obtenerConexion();
         salvado = conn.setSavepoint();
         TrCondAccionTransicionDAO condiDAO = new TrCondAccionTransicionDAO(conexion);
         n = condiDAO.eliminarCondAccionTransicion(idCond, idTrans, idDefProc);
         if (autoCommit) conn.commit();
       }
       catch (Exception ex)
       {
            try { conn.rollback(salvado); } catch (Exception e){ throw new TrException(e.getMessage()); }
            throw new TrException(ex.getMessage());
       }
       finally
       {
 	        devolverConexion();
       }
    }
    return n;
  }

  /**
   * Same read pattern. The result is an empty array without the user role.
   */
  public TrCondAccionTransicion[] obtenerCondAccAviTransicion(TpoPK idCond, TpoPK idTrans, TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy)
    throws TrException {
    TrCondAccionTransicion[] arrayCond = new TrCondAccionTransicion[0];
    try
    {
      obtenerConexion();

      if (comprobarRoles(ROL_TR_R_USUARIO))
      {
        TrCondAccionTransicionDAO condiDAO =           new TrCondAccionTransicionDAO(conexion);
        arrayCond = condiDAO.obtenerCondAccionTransicion(idCond, idTrans, idDefProc, where, orderBy);
      }
    }
    catch(TrException ex)
    {
      throw ex;
    }
    finally
    {
 	        devolverConexion();
    }
    return arrayCond;
  }

  
  //-------------------- M&eacute;todos auxiliares para la gesti&oacute;n de error
  /**
   * Gesti&oacute;n de los errores a partir de su n&uacute;mero
   * @param numError N&uacute;mero de error
   * @return Excepci&oacute;n correspondiente al error
   * @throws TrException
   */
  protected final TrException gestionError(long numError) throws TrException
  {
    try
    {
      obtenerConexion();
      TrErrorDAO errorDAO = new TrErrorDAO(conexion);
      // The matching exception is returned, not thrown. The caller decides whether to throw it.
      return errorDAO.gestionError(numError);
    }
    catch(TrException ex)
    {
      throw ex;
    }
    finally
    {
          devolverConexion();
    }
  }


 

  public void bloquearDefProcedimiento(TpoPK idDefProc) throws TrException
  {
    try
    {
      obtenerConexion();
      TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
      // Both checks must pass. Otherwise the call returns without error and nothing is locked.
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)
            && comprobarDefProcedimiento(idDefProc, true))
      {
        // The lock is recorded under the session user, which procedimientoBloqueadoPor later
        // reports.
        defProcDAO.bloquearDefProcedimiento(idDefProc, strUsuario);
        // This commit goes through commit() and does not check autoCommit.
        commit();
      }
    }
    catch(TrException ex)
    {
      throw ex;
    }
    finally
    {
        devolverConexion();
    }
  }

  public void desbloquearDefProcedimiento(TpoPK idDefProc) throws TrException
  {
    try
    {
      obtenerConexion();
      TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
      if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)
            && comprobarDefProcedimiento(idDefProc, true))
      {
        defProcDAO.desbloquearDefProcedimiento(idDefProc);
        // Here the commit happens only when autoCommit is on.
        if (autoCommit) commit();
      }
 	}
    catch(TrException ex)
    {
      throw ex;
    }
    finally
    {
        		devolverConexion();
    }
  }

  public String procedimientoBloqueadoPor(TpoPK idDefProc, TpoString nombre) throws TrException
  {
    // Stays null when the role or definition check fails, so callers cannot tell that case apart
    // from an unlocked procedure.
    String userAux = null;
    try
    {
      obtenerConexion();
      TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO(conexion);
      if (comprobarRoles(ROL_TR_R_USUARIO)
          && comprobarDefProcedimiento(idDefProc, false))
      {
        userAux = defProcDAO.obtenerUsuarioBloqueo(idDefProc, nombre);
      }
    }
    catch(TrException ex)
    {
      throw ex;
    }
    finally
    {
         		devolverConexion();
    }
    return userAux;
  }
  
  public String obtenerOtrosDatosDefProcedimiento(TpoPK id) throws TrException{
	  // Always throws here. Subclasses that store extra definition data must override this method.
	  throw new TrException("El método obtenerOtrosDatosDefProcedimiento(TpoPK) debe ser implementado en la clase hija");
  }
  
  public void actualizarOtrosDatosDefProcedimiento(TpoPK id, String contenido) throws TrException{
	  // Always throws here, like obtenerOtrosDatosDefProcedimiento.
	  throw new TrException("El método actualizarOtrosDatosDefProcedimiento(TpoPK, String) debe ser implementado en la clase hija");
}

	// Obtiene la conexión; con pool y sin conexión fija la establece si no la hay
	protected synchronized Connection obtenerConexion() throws TrException {
		// Without a pool, the current connection is returned as is and nothing is counted. In
		// every case conexion must already be set.
		if (usaPool) {
			// Si usamos un pool y tenemos una cx fija solo la obtenemos 1/vez
			if (!conexionFija || (conexion.getConexion() == null)) {
				// Each call on a non-fixed pooled connection raises the nesting depth. Every
				// devolverConexion call must match one of these calls.
				contadorConexiones++;
				// Evitamos obtener cx si esta ya estaba
				if (!conexion.hayConexion()) {
					log.debug("Obtenemos la conexión, el api está usando pool sin conexión fija");
					if (conexionDatasource) {
						log.debug("Obtenemos la conexión desde el datasource " + strPerfil);
						// Explicit credentials are used only when both user and password are set.
						// Otherwise only the profile is used.
						if ((usuarioConexion != null) && (claveConexion != null)) {
							conexion.establecerPooledConexion(strPerfil, usuarioConexion, claveConexion);
						} else {
							conexion.establecerPooledConexion(strPerfil);
						}
					} else {
						log.debug("Obtenemos la conexión con pool usando properties "
								+ conexion.getParametrosConexion().getPerfilConexion());
						conexion.establecerConexion(conexion.getParametrosConexion());
					}
				}
			}
		}

		return conexion.getConexion();
	}

	// Método para devolver la conexión al pool o cerrarla
	protected synchronized void devolverConexion() {
		// A normal return closes the connection only when the count reaches zero.
		devolverConexion(false);
	}

	protected synchronized void devolverConexion(boolean forzarCerrado) {
		if (usaPool) {
			// Cerramos la conexión sólo si finaliza la última llamada o se fuerza el cierre
			if (!conexionFija) {
				// With a fixed connection the counter is never decremented here, and the
				// connection is kept open.
				contadorConexiones--;
				// The counter tracks nested calls. For an outer call that invokes an inner one, it
				// goes 0→1→2, then back 2→1 with no close, and 1→0, which closes.
				if ((contadorConexiones == 0) || forzarCerrado) {
					log.debug("Devolvemos la conexión, el api está usando pool sin conexión fija");
					// After a forced close the counter restarts at zero, so later calls start a
					// fresh count.
					contadorConexiones = 0;
					// Pending work is committed before the connection is killed. Returning the
					// last non-fixed connection therefore commits, even when autoCommit is false.
					conexion.commit();
					conexion.kill();
				}
			}
		}
	}

	/**
	 * Metódo para establecer/desestablecer la existencia de una conexión fija.
	 * Nótese que para que tenga efecto se debe utilizar un pool de conexiones o un
	 * datasource. Si la conexión no es fija, se obtendrá una conexión del pool
	 * antes de ejecutarse cada método y se devolverá justo después de su ejecución.
	 * 
	 * @param fija true|false
	 */
	public synchronized void establecerConexionFija(boolean fija) {
		try {
			if (usaPool) {
				conexionFija = fija;
			} else {
				log.warn("establecerConexionFija: Este método no tiene efecto ya que no se está "
						+ "usando un datasource o el properties de conexión tiene la propiedad "
						+ "usaPool a false o no existe");

			}
			// Switching to non-fixed forces the held connection to close in the finally block.
			// Switching to fixed leaves the connection obtained here open.
			obtenerConexion();
		} catch (Exception ex) {
			// Errors are only logged. The caller gets no exception and the mode change stays in
			// effect.
			log.error(ex.getMessage());
		} finally {
			devolverConexion(!fija);
		}
	}

	public synchronized boolean obtenerEstadoConexionFija() {
		return conexionFija;
	}

	/**
	 * Property-style alias of obtenerEstadoConexionFija.
	 */
	public boolean isConexionFija() {
		return obtenerEstadoConexionFija();
	}

	/**
	 * Property-style alias, with the same side effects as establecerConexionFija.
	 */
	public void setConexionFija(boolean cnxFija) {
		establecerConexionFija(cnxFija);
	}

}
