package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrAmbitoLey;
import ralreria.bd.trapi.tpo.TrParametroBloque;
import ralreria.bd.trapi.tpo.TrParametroVariable;
import ralreria.bd.trapi.tpo.TrRazonInteres;
import ralreria.bd.trapi.tpo.TrTipoComponente;
import ralreria.bd.trapi.tpo.TrTipoContacto;
import ralreria.bd.trapi.tpo.TrUsuarioPerfilUsuario;
import ralreria.bd.trapi.tpo.dao.TrAmbitoLeyDAO;
import ralreria.bd.trapi.tpo.dao.TrParametroBloqueDAO;
import ralreria.bd.trapi.tpo.dao.TrParametroVariableDAO;
import ralreria.bd.trapi.tpo.dao.TrRazonInteresDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoComponenteDAO;
import ralreria.bd.trapi.tpo.dao.TrTipoContactoDAO;
import ralreria.bd.trapi.tpo.dao.TrUsuarioPerfilUsuarioDAO;
import ralreria.exception.TrException;

/**
 * Facade for the administration tables. Every public operation first checks a role through
 * comprobarRoles and then delegates the SQL to a DAO built on the shared conexion. Reads require
 * ROL_TR_R_USUARIO and writes require ROL_TR_R_ADMINISTRADOR. The methods are final, so a subclass
 * can change only the role names and the helpers, not the flow.
 */
public class TrAPIADMImpl implements TrAPIADM, Serializable
{
	/**
	 * Conexion con la base de datos
	 */
	protected ConexionRalreria conexion = null;
	/**
	 * Activo o no la gestión automática de transacciones
	 */
	protected boolean autoCommit = true;

	/**
	 * These are the role names passed to comprobarRoles. They are protected and not final, so
	 * changing either value changes who may call every read or every write method in this class.
	 */
	protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";
	protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";

	/*
	 * [M]=======================================================================
	 * [M]Métodos para Parámetros, perfiles, ámbitos, razones interés,
	 * [M]tipos de Componentes y tipos de Contactos
	 * [M]=======================================================================
	 */

	/**=================================================================
	 * Método que obtiene un conjunto de registros TrParametroBloque
	 * 
	 * Restricciones de seguridad:
	 * TR_R_USUARIO
	 * 
	 * @param TpoPK idParam
	 * @param TpoPK idBlq
	 * @param ClausulaWhere where
	 * @param ClausulaOrderBy orderBy
	 * 
	 * @return TrParametroBloque[]
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TrParametroBloque[] obtenerParametroBloque(TpoPK idParam,
			TpoPK idBlq, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException
	{
		// The empty array is returned unchanged when comprobarRoles returns false, so callers get
		// zero rows instead of an exception when the role is missing.
		TrParametroBloque[] arrayParamBlq = new TrParametroBloque[0];
		
		try
		{
			// The connection is taken before the role check, so the finally block below must
			// release it on every path: denied role, DAO failure, or success.
			obtenerConexion();

			// A denied role is not an error here. The method silently returns the empty array
			// built above.
			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrParametroBloqueDAO paramBlqDAO = new TrParametroBloqueDAO(conexion);
				arrayParamBlq = paramBlqDAO.obtenerParametroBloque(idParam, idBlq, where, orderBy);
			}
		}
		catch(TrException ex)
		{
			// Se relanzan las TrExceptions enviadas desde otros módulos de Ralreria
			throw ex;
		}
		finally
		{
			// This always runs, including when comprobarRoles or the DAO throws, so the connection
			// taken above is always handed back.
			devolverConexion();

		}
		return arrayParamBlq;
	}

	/**=================================================================
	 * Método que inserta un registro de tipo trParametroVariable
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param trParametroVariable paramVar
	 * @param TpoPK idParam
	 * @param TpoPK idVar
	 * 
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final void insertarParametroVariable(TrParametroVariable paramVar,
			TpoPK idParam, TpoPK idVar) throws TrException
	{
		// Write methods refuse to start without a ConexionRalreria before even checking roles. Read
		// methods skip this check and go straight to obtenerConexion.
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;

		// When the role is missing, nothing touches the database: obtenerConexion and
		// devolverConexion are both skipped and the method just returns. Keep the connection
		// handling inside this block so the two calls stay paired.
		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				// The savepoint is set before the DAO runs, so a failure rolls back only this
				// call's changes. Work done earlier in the same transaction survives, which
				// matters when autoCommit is false and the caller groups several calls.
				salvado = conn.setSavepoint();
				// The DAO writes through conexion, while the savepoint, commit and rollback go
				// through conn. Both must refer to the same database session, or the rollback
				// below would not cover the DAO's changes.
				TrParametroVariableDAO paramVarDAO = new TrParametroVariableDAO(conexion);
				paramVarDAO.insertarParametroVariable(paramVar, idParam, idVar);
				// With autoCommit false the commit is left to the caller. The change stays pending
				// on the connection even after devolverConexion runs.
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					// Any exception lands here, including unchecked ones and a failed commit.
					// Rolling back to the savepoint undoes only what happened after it was set.
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					// If the rollback itself fails, its message is thrown and the message of the
					// original error is not reported.
					throw new TrException(save.getMessage());
				}
				// Every failure is rewrapped as a new TrException that carries only the message.
				// The original exception type and stack trace are not passed on.
				throw new TrException(ex.getMessage());
			}
			finally
			{
				// This runs only inside the role-checked block, so it is paired exactly with the
				// obtenerConexion call above.
				devolverConexion();
			}
		}
	}

	/**=================================================================
	 * Método que modifica un registro de tipo trParametroVariable
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param trParametroVariable paramVar
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int modificarParametroVariable(TrParametroVariable paramVar)
			throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		// Returned as 0 when the role check fails, so callers cannot tell a denied call from an
		// update that matched no rows.
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrParametroVariableDAO paramVarDAO = new TrParametroVariableDAO(conexion);
				// The count comes straight from the DAO. On failure this value is never returned,
				// because the catch always throws.
				n = paramVarDAO.modificarParametroVariable(paramVar);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		// The value is 0 for a denied role, or the DAO's count after a successful call.
		return n;
	}

	/**=================================================================
	 * Método que elimina un registro de tipo trParametroVariable
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TpoPK idParam
	 * @param TpoPK idVar
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int eliminarParametroVariable(TpoPK idParam, TpoPK idVar)
			throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		// Returned as 0 when the role is missing, which is the same value as a delete that matched
		// nothing.
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrParametroVariableDAO paramVarDAO = new TrParametroVariableDAO(conexion);
				// Both keys are passed to the DAO unchanged, so how a null key is handled depends
				// on the DAO.
				n = paramVarDAO.eliminarParametroVariable(idParam, idVar);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que obtiene un conjunto de registros TrParametroVariable
	 * 
	 * Restricciones de seguridad:
	 * TR_R_USUARIO
	 * 
	 * @param TpoPK idParam
	 * @param TpoPK idVar
	 * @param ClausulaWhere where
	 * @param ClausulaOrderBy orderBy
	 * 
	 * @return TrParametroVariable[]
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TrParametroVariable[] obtenerParametroVariable(
			TpoPK idParam, TpoPK idVar, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException
	{
		// Same read scheme as obtenerParametroBloque: an empty array on a denied role, and the
		// connection is always returned in finally.
		TrParametroVariable[] arrayParamVar = new TrParametroVariable[0];

		try
		{
			// The return value is ignored here; the DAO uses the conexion field instead.
			obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrParametroVariableDAO paramVarDAO = new TrParametroVariableDAO(conexion);
				arrayParamVar = paramVarDAO.obtenerParametroVariable(idParam, idVar, where, orderBy);
			}
		}
		catch(TrException ex)
		{
			// Se relanzan las TrExceptions enviadas desde otros módulos de Ralreria
			throw ex;
		}
		finally
		{
			devolverConexion();

		}
		return arrayParamVar;
	}

	/**=================================================================
	 * Método para insertar un registro de tipo trUsuarioPerfilUsuario
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param trUsuarioPerfilUsuario usuPer
	 * @param TpoPK idPerUs
	 * @param TpoString usuario
	 * 
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final void insertarUsuarioPerfilUsuario(TrUsuarioPerfilUsuario usuPer,
			TpoPK idPerUs, TpoString usuario) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				// Same savepoint and rollback scheme as insertarParametroVariable, applied to the
				// user/profile link.
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrUsuarioPerfilUsuarioDAO usuPerfilDAO = new TrUsuarioPerfilUsuarioDAO(conexion);
				usuPerfilDAO.insertarUsuarioPerfilUsuario(usuPer, idPerUs, usuario);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
	}

	/**=================================================================
	 * Método para eliminar un registro de tipo TrUsuarioPerfilUsuario
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TpoPK idPerUs
	 * @param String usuario
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int eliminarUsuarioPerfilUsuario(TpoPK idPerUs, String usuario)
			throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;
		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrUsuarioPerfilUsuarioDAO usuPerfilDAO = new TrUsuarioPerfilUsuarioDAO(conexion);
				// usuario is a plain String here, while insertarUsuarioPerfilUsuario takes a
				// TpoString.
				n = usuPerfilDAO.eliminarUsuarioPerfilUsuario(idPerUs, usuario);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que obtiene un conjunto de registros TrUsuarioPerfilUsuario
	 * 
	 * Restricciones de seguridad:
	 * TR_R_USUARIO
	 * 
	 * @param TpoPK idPerUs
	 * @param String usuario
	 * @param ClausulaWhere where
	 * @param ClausulaOrderBy orderBy
	 * 
	 * @return trUsuarioPerfilUsuario[]
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TrUsuarioPerfilUsuario[] obtenerUsuarioPerfilUsuario(TpoPK idPerUs,
			String usuario, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException
	{
		// Stays empty when the caller lacks ROL_TR_R_USUARIO.
		TrUsuarioPerfilUsuario[] arrayUsuPerfUsu = new TrUsuarioPerfilUsuario[0];

		try
		{
			obtenerConexion();

			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrUsuarioPerfilUsuarioDAO usuPerfilDAO = new TrUsuarioPerfilUsuarioDAO(conexion);
				arrayUsuPerfUsu = usuPerfilDAO.obtenerUsuarioPerfilUsuario(idPerUs, usuario, where, orderBy);
			}
		}
		catch(TrException ex)
		{
			// Se relanzan las TrExceptions enviadas desde otros módulos de Ralreria
			throw ex;
		}
		finally
		{
			devolverConexion();

		}
		return arrayUsuPerfUsu;
	}

	/**=================================================================
	 * Método que inserta un registro de tipo trAmbitoLey
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrAmbitoLey ambitoLey
	 * 
	 * @return TpoPK idAmbLey
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TpoPK insertarAmbitoLey(TrAmbitoLey ambitoLey) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		// This placeholder key with value 0 is what the caller receives when the administrator
		// role is missing. A real key is returned only after the DAO insert succeeds.
		TpoPK idAmbLey = new TpoPK(BigDecimal.valueOf(0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrAmbitoLeyDAO ambLeyDAO = new TrAmbitoLeyDAO(conexion);
				// The key is produced by the DAO. If the commit that follows fails, this value is
				// discarded and an exception is thrown instead.
				idAmbLey = ambLeyDAO.insertarAmbitoLey(ambitoLey);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		// The value is either the placeholder key 0 for a denied role or the key of the inserted
		// row.
		return idAmbLey;
	}

	/**=================================================================
	 * Método que modifica un registro de tipo trAmbitoLey
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrAmbitoLey ambitoLey
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int modificarAmbitoLey(TrAmbitoLey ambitoLey) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrAmbitoLeyDAO ambLeyDAO = new TrAmbitoLeyDAO(conexion);
				n = ambLeyDAO.modificarAmbitoLey(ambitoLey);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que elimina un registro de tipo TrAmbitoLey
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TpoPK idAmbLey
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int eliminarAmbitoLey(TpoPK idAmbLey) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrAmbitoLeyDAO ambLeyDAO = new TrAmbitoLeyDAO(conexion);
				// n holds the DAO's affected-row count. It stays 0 when the row did not exist.
				n = ambLeyDAO.eliminarAmbitoLey(idAmbLey);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que obtiene un conjunto de registros TRAmbitoLey
	 * 
	 * Restricciones de seguridad:
	 * TR_R_USUARIO
	 * 
	 * @param TpoPK idAmbLey
	 * @param ClausulaWhere where
	 * @param ClausulaOrderBy orderBy
	 * 
	 * @return TrAmbitoLey[]
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TrAmbitoLey[] obtenerAmbitoLey(TpoPK idAmbLey, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException
	{
		// The read paths catch only TrException, so unchecked exceptions also escape unchanged. In
		// both cases the finally block still returns the connection.
		TrAmbitoLey[] ambitoLey = new TrAmbitoLey[0];
		try
		{
			obtenerConexion();
			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrAmbitoLeyDAO ambLeyDAO = new TrAmbitoLeyDAO(conexion);
				ambitoLey = ambLeyDAO.obtenerAmbitoLey(idAmbLey, where, orderBy);
			}
		}
		catch(TrException ex)
		{
			// Se relanzan las TrExceptions enviadas desde otros módulos de Ralreria
			throw ex;
		}
		finally
		{
			devolverConexion();
	
		}
		return ambitoLey;
	}

	/**=================================================================
	 * Método que inserta un registro de tipo TrRazonInteres
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrRazonInteres razonInt
	 * 
	 * @return TpoPK idRazon
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TpoPK insertarRazonInteres(TrRazonInteres razonInt) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		// Same placeholder as insertarAmbitoLey: key 0 when the role check fails.
		TpoPK idRazon = new TpoPK(BigDecimal.valueOf(0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrRazonInteresDAO razonDAO = new TrRazonInteresDAO(conexion);
				// If the commit on the next line fails, the savepoint rollback undoes this insert
				// and the key is not returned.
				idRazon = razonDAO.insertarRazonInteres(razonInt);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return idRazon;
	}

	/**=================================================================
	 * Método que modifica un registro de tipo TrRazonInteres
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrRazonInteres razonInt
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int modificarRazonInteres(TrRazonInteres razonInt) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrRazonInteresDAO razonDAO = new TrRazonInteresDAO(conexion);
				n = razonDAO.modificarRazonInteres(razonInt);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que elimina un registro de tipo TrRazonInteres
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TpoPK idRazonInt
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int eliminarRazonInteres(TpoPK idRazonInt) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;
		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrRazonInteresDAO razonDAO = new TrRazonInteresDAO(conexion);
				n = razonDAO.eliminarRazonInteres(idRazonInt);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que obtiene un conjunto de registros TrRazonInteres
	 * 
	 * Restricciones de seguridad:
	 * TR_R_USUARIO
	 * 
	 * @param TpoPK idRazonInt
	 * @param ClausulaWhere where
	 * @param ClausulaOrderBy orderBy
	 * 
	 * @return TrRazonInteres[]
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TrRazonInteres[] obtenerRazonInteres(TpoPK idRazonInt, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException
	{
		TrRazonInteres[] arrayRazonInt = new TrRazonInteres[0];
		try
		{
			obtenerConexion();
			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrRazonInteresDAO razonDAO = new TrRazonInteresDAO(conexion);
				arrayRazonInt = razonDAO.obtenerRazonInteres(idRazonInt, where, orderBy);
			}
		}
		catch(TrException ex)
		{
			// Se relanzan las TrExceptions enviadas desde otros módulos de Ralreria
			throw ex;
		}
		finally
		{
			devolverConexion();

		}
		return arrayRazonInt;
	}

	/**=================================================================
	 * Método que inserta un registro de tipo TrTipoComponente
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrTipoComponente tipoComp
	 * 
	 * @return TpoPK idTipoComp
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TpoPK insertarTipoComponente(TrTipoComponente tipoComp) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		// Key 0 is returned for a denied role, so callers that need to detect denial should not
		// treat 0 as a valid key.
		TpoPK idTipoComp = new TpoPK(BigDecimal.valueOf(0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTipoComponenteDAO tipoCompDAO = new TrTipoComponenteDAO(conexion);
				idTipoComp = tipoCompDAO.insertarTipoComponente(tipoComp);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return idTipoComp;
	}

	/**=================================================================
	 * Método que modifica un registro de tipo TrTipoComponente
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrTipoComponente tipoComp
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int modificarTipoComponente(TrTipoComponente tipoComp) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTipoComponenteDAO tipoCompDAO = new TrTipoComponenteDAO(conexion);
				n = tipoCompDAO.modificarTipoComponente(tipoComp);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que elimina un registro de tipo TrTipoComponente
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TpoPK idTipoComp
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int eliminarTipoComponente(TpoPK idTipoComp) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTipoComponenteDAO tipoCompDAO = new TrTipoComponenteDAO(conexion);
				n = tipoCompDAO.eliminarTipoComponente(idTipoComp);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que obtiene un conjunto de registros TrTipoComponente
	 * 
	 * Restricciones de seguridad:
	 * TR_R_USUARIO
	 * 
	 * @param TpoPK idTipoComp
	 * @param ClausulaWhere where
	 * @param ClausulaOrderBy orderBy
	 * 
	 * @return TrTipoComponente[]
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TrTipoComponente[] obtenerTipoComponente(TpoPK idTipoComp, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException
	{
		TrTipoComponente[] arrayTipoComp = new TrTipoComponente[0];
		try
		{
			obtenerConexion();
			if(comprobarRoles(ROL_TR_R_USUARIO))
			{
				TrTipoComponenteDAO tipoCompDAO = new TrTipoComponenteDAO(conexion);
				arrayTipoComp = tipoCompDAO.obtenerTipoComponente(idTipoComp, where, orderBy);
			}
		}
		catch(TrException ex)
		{
			// Se relanzan las TrExceptions enviadas desde otros módulos de Ralreria
			throw ex;
		}
		finally
		{
			devolverConexion();
		}
		return arrayTipoComp;
	}

	/**=================================================================
	 * Método que inserta un registro de tipo TrTipoContacto
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrTipoContacto tipoCont
	 * 
	 * @return TpoPK idTipoCont
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final TpoPK insertarTipoContacto(TrTipoContacto tipoCont) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		// Same insert scheme as the other catalog types: placeholder key 0, savepoint before the
		// DAO, and a commit only when autoCommit is set.
		TpoPK idTipoCont = new TpoPK(BigDecimal.valueOf(0));

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTipoContactoDAO tipoContDAO = new TrTipoContactoDAO(conexion);
				idTipoCont = tipoContDAO.insertarTipoContacto(tipoCont);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return idTipoCont;
	}
	
	/**=================================================================
	 * Método que modifica un registro de tipo TrTipoContacto
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TrTipoContacto tipoCont
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int modificarTipoContacto(TrTipoContacto tipoCont) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTipoContactoDAO tipoContDAO = new TrTipoContactoDAO(conexion);
				n = tipoContDAO.modificarTipoContacto(tipoCont);
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}

	/**=================================================================
	 * Método que elimina un registro de tipo TrTipoContacto
	 * 
	 * Restricciones de seguridad:
	 * TR_R_ADMINISTRADOR
	 * 
	 * @param TpoPK idTipoCont
	 * 
	 * @return int
	 * @throws TrException si ocurre algún error
	 *===================================================================*/
	public final int eliminarTipoContacto(TpoPK idTipoCont) throws TrException
	{
		if(conexion == null)
			throw new TrException ("Se ha perdido la conexi\u00f3n");
		Connection conn = null;
		Savepoint salvado = null;
		int n = 0;

		if(comprobarRoles(ROL_TR_R_ADMINISTRADOR))
		{
			try
			{
				conn = obtenerConexion();
				salvado = conn.setSavepoint();
				TrTipoContactoDAO tipoContDAO = new TrTipoContactoDAO(conexion);
				n = tipoContDAO.eliminarTipoContacto(idTipoCont);
				// Without autoCommit the delete stays uncommitted. A later rollback by the caller
				// can still undo it, because the savepoint does not commit anything.
				if(autoCommit) conn.commit();
			}
			catch(Exception ex)
			{
				try
				{
					conn.rollback(salvado);
				}
				catch(Exception save)
				{
					throw new TrException(save.getMessage());
				}
				throw new TrException(ex.getMessage());
			}
			finally
			{
				devolverConexion();
			}
		}
		return n;
	}
}
