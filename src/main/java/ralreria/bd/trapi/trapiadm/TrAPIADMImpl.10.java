package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrParametro;
import ralreria.bd.trapi.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.tpo.TrPlantilla;
import ralreria.bd.trapi.tpo.TrRelacion;
import ralreria.bd.trapi.tpo.TrTextoDisposicionFirma;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.bd.trapi.tpo.TrTipoParrafo;
import ralreria.bd.trapi.tpo.dao.TrParametroDAO;
import ralreria.bd.trapi.tpo.dao.TrParrafoTipoDocumentoDAO;
import ralreria.bd.trapi.tpo.dao.TrPlantillaDAO;
import ralreria.bd.trapi.tpo.dao.TrRelacionDAO;
import ralreria.bd.trapi.tpo.dao.TrTextoDisposicionFirmaDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoDocumentoDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoParrafoDAO;
import ralreria.exception.TrException;

/** Implementación de la interfaz TrAPIADM.
  *
  * @see ralreria.bd.trapi.trapiadm.TrAPIADM
  */
public class TrAPIADMImpl implements TrAPIADM,Serializable
{
	/** Objeto utilizado para la gestión de la conexión
	  * con la base de datos. */
	protected ConexionRalreria conexion=null;

	/** Flag para gestionar los commit de la
	  * clase. */
	protected boolean autoCommit=true;

	/** Rol necesario para ejecutar los métodos de consulta de los métodos 
	  * administrativos */
	protected String ROL_TR_R_USUARIO="TR_R_USUARIO";
	
	/** Rol necesario para ejecutar los métodos administrativos */
	protected String ROL_TR_R_ADMINISTRADOR="TR_R_ADMINISTRADOR";

	/** Da de baja una plantilla en la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  *
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación */
	public final int eliminarPlantilla(TpoPK idPlant)
		throws TrException
	{
		// The null check comes before the role check, so a missing connection object is reported
		// even to callers without the administrator role. Every write method in this class follows
		// the same order: null check, role check, connection, savepoint, DAO call, optional
		// commit.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		// When the role check returns false, the method returns 0 at once. It opens no connection,
		// takes no savepoint and throws nothing, so a result of 0 can mean either that nothing was
		// removed or that the caller lacked the role.
		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{		    
				conn=obtenerConexion();
				// The savepoint is taken right after the connection is obtained, so a failure
				// undoes only this operation. When autoCommit is false, earlier uncommitted work
				// on the same connection survives the rollback below.
				salvado=conn.setSavepoint();

				TrPlantillaDAO obj=new TrPlantillaDAO(conexion);
				n=obj.eliminarPlantilla(idPlant);

				// With autoCommit set to false nothing is committed here; the caller owns the
				// transaction and must commit or roll it back later.
				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
  				try
  			  	{
    				// The rollback goes back to the savepoint, not to the start of the
    				// transaction, so work the caller did earlier is kept.
    				conn.rollback(salvado);
          		}
  				catch(Exception e1)
  				{
    				// If the rollback itself fails, this exception replaces the original one, and
    				// only the rollback failure's message reaches the caller.
    				throw new TrException(e1.getMessage());
  				}
  				// Only the message is carried over; the original exception is not attached as a
  				// cause, so its type and stack trace are lost.
  				throw new TrException(e.getMessage());
			}
			finally
			{
				// Runs after a commit and after either exception above, so the connection is
				// handed back on every path that obtained it. It is inside the role check, so a
				// refused call never reaches it.
				devolverConexion();		

			}
		}

		return n;
	}
	
	/** Obtiene un array de plantillas en la BD.
	  * Necesita tener asignado el rol TR_R_USUARIO.
	  *
	  * @param idPlant Plantilla cuya información se desea obtener.
	  * 	Si se pasa como parámetro <code>null</code>
	  *		obtiene la información para todos.
	  * @param wh Puede especificar los criterios de búsqueda. Incluyendo
	  *		máximo una columna por campo.
	  * @param ob Especifica el orden por el que se quiere obtener el
	  *		array a devolver.
	  * @return La información de la plantilla solicitada.
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	public final TrPlantilla[] obtenerPlantilla(TpoPK idPlant,
											ClausulaWhere wh,
											ClausulaOrderBy ob)
		throws TrException
	{
		// Starting from an empty array means a caller without the user role gets an empty result,
		// not null and not an exception.
		TrPlantilla[] arrayPlant=new TrPlantilla[0];

  		try
		{
		    // Queries obtain the connection before the role check and do not test conexion for
		    // null first, unlike the write methods. The finally block returns the connection even
		    // when the role check fails.
		    obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
			    TrPlantillaDAO obj=new TrPlantillaDAO(conexion);
				arrayPlant=obj.obtenerPlantilla(idPlant,wh,ob);
			}
		}
  		catch(TrException e)
		{
		    // TrException is rethrown unchanged, without wrapping. Any other exception also
		    // propagates, and in both cases the finally block still returns the connection.
		    throw e;
	  	}
	  	finally
	  	{
	  	    devolverConexion();
	  	}

		return arrayPlant;
	}

	/** Inserta una nueva relación en la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param rela Información de la relación que se desea insertar.
	  * @return Clave primaria asignada a la tupla insertada.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	public final TpoPK insertarRelacion(TrRelacion rela)
		throws TrException
	{
		// Same order as in eliminarPlantilla: null check, role check, savepoint, insert, optional
		// commit.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
	    	Connection conn=null;
	    	Savepoint salvado=null;
		// When the role check fails this key, holding 0, is returned as it is and no row is
		// inserted.
		TpoPK idRela=new TpoPK(BigDecimal.valueOf((long)0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
		    	{
		    		conn=obtenerConexion();
		    		salvado=conn.setSavepoint();
		    		
		    		TrRelacionDAO obj=new TrRelacionDAO(conexion);
		    		// If the commit that follows fails, the rollback undoes the insert and an
		    		// exception is thrown, so this key never reaches the caller.
		    		idRela=obj.insertarRelacion(rela);
		    		
		    		if(autoCommit)
			  		conn.commit();
		    	}
		  	catch(Exception e)
		  	{
	  			try
	  		  	{
	    				conn.rollback(salvado);
	          		}
	  			catch(Exception e1)
	  			{
	    				throw new TrException(e1.getMessage());
	  			}
	  			// The original exception is reduced to its message, as in the other write methods.
	  			throw new TrException(e.getMessage());
		  	}
		  	finally
		  	{
		    		devolverConexion();
		  	}
		}

		return idRela;
	}

	/** Modifica una relación en la BD, buscándole por la clave primaria.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param rela Información de la relación que se desea modificar.
	  * @return Número de registros modificados.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	public final int modificarRelacion(TrRelacion rela)
		throws TrException
	{
		// Same savepoint and commit pattern as the other write methods; 0 is returned when the
		// role check fails.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
	    	Connection conn=null;
	    	Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
		    	{
		    		conn=obtenerConexion();
		    		salvado=conn.setSavepoint();
		    		
		    		TrRelacionDAO obj=new TrRelacionDAO(conexion);
		    		// The count comes from the DAO. It is returned only if the commit, when
		    		// autoCommit is true, succeeds.
		    		n=obj.modificarRelacion(rela);
		    		
		    		if(autoCommit)
			  		conn.commit();
		    	}
		  	catch(Exception e)
		  	{
	    			try
	    	  		{
	      				conn.rollback(salvado);
	            		}
	    			catch(Exception e1)
	    			{
	      				throw new TrException(e1.getMessage());
	    			}
	    			throw new TrException(e.getMessage());
		  	}
		  	finally
		  	{
		    		devolverConexion();
		  	}
		}

		return n;
	}

	/** Elimina una relación de la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param idRelacion Clave de la relación a eliminar.
	  * @return Número de registros eliminados 
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	public final int eliminarRelacion(TpoPK idRelacion)
		throws TrException
	{
		// A refused role check returns 0, the same value as deleting no row.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
	    	Connection conn=null;
	    	Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
		    	{
		    		conn=obtenerConexion();
		    		salvado=conn.setSavepoint();
		    		
		    		TrRelacionDAO obj=new TrRelacionDAO(conexion);
		    		// If this delete fails partway, rolling back to the savepoint undoes whatever
		    		// the DAO already changed in this call.
		    		n=obj.eliminarRelacion(idRelacion);
		    		
		    		if(autoCommit)
			  		conn.commit();
		    	}
		  	catch(Exception e)
		  	{
	    			try
	    	  		{
	      				conn.rollback(salvado);
	            		}
	    			catch(Exception e1)
	    			{
	      				throw new TrException(e1.getMessage());
	    			}
	    			throw new TrException(e.getMessage());
		  	}
		  	finally
		  	{
		    		devolverConexion();
		  	}
		}

		return n;
	}

	/** Obtiene un array de relaciones de la BD.
	  * Necesita tener asignado el rol TR_R_USUARIO.
	  * 
	  * @param idRelacion Relación cuya información se desea obtener.
	  *		Si se pasa como parámetro <code>null</code>
	  *		obtiene la información para todos.
	  * @param wh Puede especificar los criterios de búsqueda. Incluyendo
	  *		máximo una columna por campo.
	  * @param ob Especifica el orden por el que se quiere obtener el
	  *		array a devolver.
	  * @return Array con todas las relaciones que cumplen las condiciones
	  *		pasadas por parámetro. Si no hubiera
	  *		relaciones para los criterios proporcionados
	  *		devuelve un array vacío
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	public final TrRelacion[] obtenerRelacion(TpoPK idRelacion,
										ClausulaWhere wh,
										ClausulaOrderBy ob)
		throws TrException
	{
		// An empty array is returned when the user role is missing. The javadoc also documents an
		// empty array when no rows match.
		TrRelacion[] arrayRela=new TrRelacion[0];

  		try
		{
		    	// The connection is obtained before the role check, so it is taken and returned
		    	// even for callers who are refused.
		    	obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
		    		TrRelacionDAO obj=new TrRelacionDAO(conexion);
		    		arrayRela=obj.obtenerRelacion(idRelacion,wh,ob);
			}
		}
  		catch(TrException e)
		{
		    	throw e;
	  	}
	  	finally
	  	{
	    		devolverConexion();
	  	}

		return arrayRela;
	}

	/** Inserta un nuevo texto de disposición en la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param textoDisp Información del texto de disposición
	  *		que se desea insertar.
	  * @return Clave primaria asignada a la tupla insertada.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  * */
	 public final TpoPK insertarTextoDisposicionFirma(TrTextoDisposicionFirma textoDisp)
		throws TrException
	{
		// Same pattern as insertarRelacion: null check, role check, savepoint, insert, optional
		// commit.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
	    	Connection conn=null;
	    	Savepoint salvado=null;
		// When the role check fails this key, holding 0, is returned and no row is inserted.
		TpoPK idTeDi=new TpoPK(BigDecimal.valueOf((long)0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
		    	    	conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTextoDisposicionFirmaDAO obj=new TrTextoDisposicionFirmaDAO(
																								conexion);
				// The key is returned only if no exception is raised before the end of the try
				// block, including the commit.
				idTeDi=obj.insertarTextoDisposicionFirma(textoDisp);

				if(autoCommit)
	  				conn.commit();
			}
			catch(Exception e)
			{
		    		try
		  	  	{
    					conn.rollback(salvado);
          	   		}
		    		catch(Exception e1)
		    		{
    					throw new TrException(e1.getMessage());
		    		}
    				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return idTeDi;
	}

	/** Modifica un texto de disposición en la BD, buscándole por la clave primaria.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param textoDisp Información del texto de disposición
	  *		que se desea modificar.
	  * @return Número de registros modificados.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int modificarTextoDisposicionFirma(TrTextoDisposicionFirma textoDisp)
		throws TrException
	{
		// Returns 0 both when the role is missing and when the DAO modifies nothing.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
	    	Connection conn=null;
	    	Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
		    		conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTextoDisposicionFirmaDAO obj=new TrTextoDisposicionFirmaDAO(
																							conexion);
				// If autoCommit is false, this change stays uncommitted after the method returns
				// and depends on the caller's transaction.
				n=obj.modificarTextoDisposicionFirma(textoDisp);

				if(autoCommit)
	  				conn.commit();
			}
	  		catch(Exception e)
			{
	    			try
	  		  	{
    					conn.rollback(salvado);
          	  		}
	    			catch(Exception e1)
	    			{
    	  				throw new TrException(e1.getMessage());
	    			}
    				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

	/** Elimina un texto de disposición de la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param idTextDisp Tipo de texto a eliminar.
	  * @return Número de registros eliminados 
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int eliminarTextoDisposicionFirma(TpoPK idTextDisp)
		throws TrException
	{
		// Refused callers get 0 without the connection being touched.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
	    	Connection conn=null;
	    	Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
		    		conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTextoDisposicionFirmaDAO obj=new TrTextoDisposicionFirmaDAO(
																						conexion);
				// A failure here or in the commit rolls back to the savepoint taken just above.
				n=obj.eliminarTextoDisposicionFirma(idTextDisp);

				if(autoCommit)
	  				conn.commit();
			}
	  		catch(Exception e)
			{
	    			try
	  		  	{
    					conn.rollback(salvado);
          		  	}
	    			catch(Exception e1)
	    			{
    	  				throw new TrException(e1.getMessage());
	    			}
    				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

	/** Obtiene un array de textos de disposicion en la BD.
	  * Necesita tener asignado el rol TR_R_USUARIO.
	  * 
	  * @param idTextDisp Código del texto de diposición cuya información 
	  *		se desea obtener. Si se pasa como parámetro <code>null</code>
	  *		obtiene la información para todos.
	  * @param wh Puede especificar los criterios de búsqueda. Incluyendo
	  *		máximo una columna por campo.
	  * @param ob Especifica el orden por el que se quiere obtener el
	  *		array a devolver.
	  * @return Array con todos los textos de disposicion que cumplen las condiciones
	  *		pasadas por parámetro. Si no hubiera
	  *		textos de dispocición para los criterios proporcionados
	  *		devuelve un array vacío
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final TrTextoDisposicionFirma[] obtenerTextoDisposicionFirma(TpoPK idTextDisp,
																						ClausulaWhere wh,
																						ClausulaOrderBy ob)
		throws TrException
	{
		// An empty array, not null, is returned when the user role is missing.
		TrTextoDisposicionFirma[] arrayTextDisp=new TrTextoDisposicionFirma[0];

		try
		{
			obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrTextoDisposicionFirmaDAO obj=new TrTextoDisposicionFirmaDAO(
																								conexion);
				arrayTextDisp=obj.obtenerTextoDisposicionFirma(idTextDisp,wh,ob);
			}
		}
  		catch(TrException e)
		{
			throw e;
	  	}
	  	finally
		{
			devolverConexion();
	  	}
	  
		return arrayTextDisp;
	}

	/** Inserta un nuevo tipo de documento en la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param tipoDoc Información del tipo de documento
	  *		que se desea insertar.
	  * @return Clave primaria asignada a la tupla insertada.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  * */
	 public final TpoPK insertarTipoDocumento(TrTipoDocumento tipoDoc)
		throws TrException
	{
		// Same pattern as the other inserts: null check, role check, savepoint, insert, optional
		// commit.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn=null;
		Savepoint salvado=null;
		// When the role check fails this key, holding 0, is returned and no row is inserted.
		TpoPK idTipDoc=new TpoPK(BigDecimal.valueOf((long)0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTipoDocumentoDAO obj=new TrTipoDocumentoDAO(conexion);
				idTipDoc=obj.insertarTipoDocumento(tipoDoc);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					// Only changes made after the savepoint are undone; earlier uncommitted work
					// by the caller remains.
					conn.rollback(salvado);
				}
    			catch(Exception e1)
    			{
      				throw new TrException(e1.getMessage());
    			}
    			throw new TrException(e.getMessage());
		  	}
			finally
			{
				devolverConexion();
			}    
		}

		return idTipDoc;
	}
	
	/** Modifica un tipo de documento en la BD, buscándole por la clave primaria.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param tipoDoc Información del tipo de documento que se desea modificar.
	  * @return Número de registros modificados.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int modificarTipoDocumento(TrTipoDocumento tipoDoc)
		throws TrException
	{
		// Returns 0 both for a refused role and for a modification that matched no row.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTipoDocumentoDAO obj=new TrTipoDocumentoDAO(conexion);
				n=obj.modificarTipoDocumento(tipoDoc);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

	/** Elimina un tipo de documento de la BD
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param idTipDoc Tipo de documento a eliminar
	  * @return Número de registros eliminados 
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int eliminarTipoDocumento(TpoPK idTipDoc)
		throws TrException
	{
		// Refused callers get 0 without a connection being obtained.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTipoDocumentoDAO obj=new TrTipoDocumentoDAO(conexion);
				n=obj.eliminarTipoDocumento(idTipDoc);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					// Rolls back only this delete, keeping any earlier uncommitted work on the
					// connection.
					conn.rollback(salvado);
				}
				catch(Exception e1)
				{
  					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

	/** Obtiene un array de tipos de documento en la BD.
	  * Necesita tener asignado el rol TR_R_USUARIO.
	  * 
	  * @param idTipDoc Código del tipo de documento cuya información 
	  *		se desea obtener. Si se pasa como parámetro <code>null</code>
	  *		obtiene la información para todos.
	  * @param wh Puede especificar los criterios de búsqueda. Incluyendo
	  *		máximo una columna por campo.
	  * @param ob Especifica el orden por el que se quiere obtener el
	  *		array a devolver.
	  * @return Array con todos los tipos de documento que cumplen las condiciones
	  *		pasadas por parámetro. Si no hubiera
	  *		tipos de documento para los criterios proporcionados
	  *		devuelve un array vacío
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final TrTipoDocumento[] obtenerTipoDocumento(TpoPK idTipDoc,
												ClausulaWhere wh,
												ClausulaOrderBy ob)
		throws TrException
	{
		// An empty array is returned when the user role is missing.
		TrTipoDocumento[] arrayTipDoc=new TrTipoDocumento[0];

		try
		{
			obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrTipoDocumentoDAO obj=new TrTipoDocumentoDAO(conexion);
				arrayTipDoc=obj.obtenerTipoDocumento(idTipDoc,wh,ob);
			}
		}
  		catch(TrException e)
		{
			throw e;
	  	}
	  	finally
		{
			devolverConexion();
	  	}
	  
		return arrayTipDoc;
	}

	/** Inserta un nuevo parámetro en la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param parametro Información del parámetro a insertar.
	  * @return Clave primaria asignada a la tupla insertada.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  * */
	 public final TpoPK insertarParametro(TrParametro parametro)
		throws TrException
	{
		// Same pattern as the other inserts: null check, role check, savepoint, insert, optional
		// commit.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn=null;
		Savepoint salvado=null;
		// When the role check fails this key, holding 0, is returned and no row is inserted.
		TpoPK idParam=new TpoPK(BigDecimal.valueOf((long)0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrParametroDAO obj=new TrParametroDAO(conexion);
				idParam=obj.insertarParametro(parametro);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return idParam;
	}

	/** Modifica un parámetro en la BD, buscándole por la clave primaria.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param parametro Información del parámetro que se desea modificar.
	  * @return Número de registros modificados.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int modificarParametro(TrParametro parametro)
		throws TrException
	{
		// Returns 0 both for a refused role and for a modification that changed nothing.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrParametroDAO obj=new TrParametroDAO(conexion);
				n=obj.modificarParametro(parametro);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

	/** Elimina un parámetro de la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param idParam Parámetro a eliminar.
	  * @return Número de registros eliminados 
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int eliminarParametro(TpoPK idParam)
		throws TrException
	{
		// Refused callers get 0 without the connection being touched.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrParametroDAO obj=new TrParametroDAO(conexion);
				n=obj.eliminarParametro(idParam);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

	/** Obtiene un array de parámetros en la BD.
	  * Necesita tener asignado el rol TR_R_USUARIO.
	  * 
	  * @param idParam Código del parámetro cuya información 
	  *		se desea obtener. Si se pasa como parámetro <code>null</code>
	  *		obtiene la información para todos.
	  * @param wh Puede especificar los criterios de búsqueda. Incluyendo
	  *		máximo una columna por campo.
	  * @param ob Especifica el orden por el que se quiere obtener el
	  *		array a devolver.
	  * @return Array con todos los parámetros que cumplen las condiciones
	  *		pasadas por parámetro. Si no hubiera
	  *		parámetros para los criterios proporcionados
	  *		devuelve un array vacío
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final TrParametro[] obtenerParametro(TpoPK idParam,
										ClausulaWhere wh,
										ClausulaOrderBy ob)
		throws TrException
	{
		// Unlike the other queries, this one starts from null. When the role check fails, the
		// caller receives null rather than an empty array.
		TrParametro[] arrayParam=null;

		try
		{
			obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrParametroDAO obj=new TrParametroDAO(conexion);
				// Whatever the DAO returns is passed through as it is, including null if the DAO
				// returns it.
				arrayParam=obj.obtenerParametro(idParam,wh,ob);
			}
		}
  		catch(TrException e)
		{
			throw e;
	  	}
	  	finally
		{
			devolverConexion();
	  	}
	  
		return arrayParam;
	}
	
	/** Inserta un nuevo párrafo de un tipo de documento en la BD.
	  * Únicamente está para ser implementado en las clases hijas.
	  * 
	  * @param parrafoTipoDoc Información del párrafo del tipo de documento a insertar.
	  * @return Código del párrafo insertado.
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *		con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *		la operación
	  */
	 public TpoPK insertarParrafoTipoDocumento(TrParrafoTipoDocumento parrafoTipoDoc)
		throws TrException
	{
		// Always throws. A subclass must override this method, which is why it is not final like
		// the implemented methods.
		throw new TrException("El método insertarParrafoTipoDocumento(TrParrafoTipoDocumento)"+
								" debe ser implementado en la clase hija");
	}
	
	/** Modifica un párrafo de un tipo de documento en la BD, buscándole por la clave primaria.
	  * Únicamente está para ser implementado en las clases hijas.
	  * 
	  * @param parrafoTipoDoc Información del párrafo del tipo de documento que se desea modificar.
	  * @return Número de registros modificados.
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *		con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *		la operación
	  */
	 public int modificarParrafoTipoDocumento(TrParrafoTipoDocumento parrafoTipoDoc)
		throws TrException
	{
		// Always throws. A subclass must override this method; there is no default behaviour.
		throw new TrException("El método modificarParrafoTipoDocumento(TrParrafoTipoDocumento)"+
								" debe ser implementado en la clase hija");
	}

	/** Elimina un párrafo tipo de documento de la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param idParr Código del párrafo a eliminar.
	  * @return Número de registros eliminados 
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *		con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *		la operación
	  */
	public final int eliminarParrafoTipoDocumento(TpoPK idParr)
		throws TrException
	{
		// Deleting a paragraph is implemented here and is final. Inserting, modifying and querying
		// paragraphs are left to subclasses.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrParrafoTipoDocumentoDAO obj=new TrParrafoTipoDocumentoDAO(conexion);
				// If this fails, only the work since the savepoint above is rolled back.
				n=obj.eliminarParrafoTipoDocumento(idParr);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}
	
	/** Obtiene un array de párrafos de un tipo de documento en la BD.
	  * Únicamente está para ser implementado en las clases hijas.
	  * 
	  * @param idParr Código del párrafo cuya información 
	  *		se desea obtener. Si se pasa como parámetro <code>null</code>
	  *		obtiene la información para todos.
	  * @param wh Puede especificar los criterios de búsqueda. Incluyendo
	  *		máximo una columna por campo.
	  * @param ob Especifica el orden por el que se quiere obtener el
	  *		array a devolver.
	  * @return Array con todos los párrafos de tipos de documentos que cumplen las condiciones
	  *		pasadas por parámetro. Si no hubiera
	  *		párrafos de tipos de documentos para los criterios proporcionados
	  *		devuelve <code>null</code>
	  * @throws ralreria.bd.trapi.exception.TrAPIException Se pierde la conexión
	  *		con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *		la operación
	  */
	 public TrParrafoTipoDocumento[] obtenerParrafoTipoDocumento(TpoPK idParr,
			 												ClausulaWhere wh,
			 												ClausulaOrderBy ob)
		throws TrException
	{
		// Always throws, so the null result described in the javadoc only comes from a subclass
		// override.
		throw new TrException("El método obtenerParrafoTipoDocumento"+
								"(TpoPK,ClausulaWhere,ClausulaOrderBy)"+
								" debe ser implementado en la clase hija");
	}

	/** Inserta un nuevo tipo de párrafo en la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param tipoParrafo Información del tipo de párrafo a insertar.
	  * @return Clave primaria asignada a la tupla insertada.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *		con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *		la operación
	  * */
	 public final TpoPK insertarTipoParrafo(TrTipoParrafo tipoParrafo)
		throws TrException
	{
		// Same pattern as the other inserts: null check, role check, savepoint, insert, optional
		// commit.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn=null;
		Savepoint salvado=null;
		// When the role check fails this key, holding 0, is returned and no row is inserted.
		TpoPK idTipParr=new TpoPK(BigDecimal.valueOf((long)0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTipoParrafoDAO obj=new TrTipoParrafoDAO(conexion);
				idTipParr=obj.insertarTipoParrafo(tipoParrafo);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
	   }

		return idTipParr;
	}
	
	/** Modifica un tipo de párrafo en la BD, buscándole por la clave primaria.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param tipoParrafo Información del tipo de párrafo que se desea modificar.
	  * @return Número de registros modificados.
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *    con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *    la operación
	  */
	 public final int modificarTipoParrafo(TrTipoParrafo tipoParrafo)
		throws TrException
	{
		// Returns 0 both for a refused role and for a modification that changed nothing.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTipoParrafoDAO obj=new TrTipoParrafoDAO(conexion);
				n=obj.modificarTipoParrafo(tipoParrafo);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}
	
	/** Elimina un tipo de párrafo de la BD.
	  * Necesita tener asignado el rol TR_R_ADMINISTRADOR.
	  * 
	  * @param idTipoParr Código del tipo de párrafo a eliminar.
	  * @return Número de registros eliminados 
	  * @throws ralreria.exception.TrException Se pierde la conexión
	  *		con la BD
	  * @throws ralreria.exception.TrException Se produce un error al efectuar
	  *		la operación
	  */
	public final int eliminarTipoParrafo(TpoPK idTipoParr)
		throws TrException
	{
		// Refused callers get 0 without a connection being obtained.
		if(conexion==null)
			throw new TrException("Se ha perdido la conexión");
		
		Connection conn=null;
		Savepoint salvado=null;
		int n=0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn=obtenerConexion();
				salvado=conn.setSavepoint();

				TrTipoParrafoDAO obj=new TrTipoParrafoDAO(conexion);
				n=obj.eliminarTipoParrafo(idTipoParr);

				if(autoCommit)
					conn.commit();
			}
			catch(Exception e)
			{
				try
				{
					// Rolls back to the savepoint, so only this delete is undone.
					conn.rollback(salvado);
				}
				catch(Exception e1)
				{
					throw new TrException(e1.getMessage());
				}
				throw new TrException(e.getMessage());
			}
			finally
			{
				devolverConexion();
			}    
		}

		return n;
	}

}
