package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrBloque;
import ralreria.bd.trapi.tpo.TrBloquePermitidoDefProc;
import ralreria.bd.trapi.tpo.TrCaducidad;
import ralreria.bd.trapi.tpo.TrMetafaseGr;
import ralreria.bd.trapi.tpo.TrNodoTransicionGr;
import ralreria.bd.trapi.tpo.TrTransicionGr;
import ralreria.bd.trapi.tpo.dao.TrBloqueDAO;
import ralreria.bd.trapi.tpo.dao.TrBloquePermitidoDefProcDAO;
import ralreria.bd.trapi.tpo.dao.TrCaducidadDAO;
import ralreria.bd.trapi.tpo.dao.TrMetafaseGrDAO;
import ralreria.bd.trapi.tpo.dao.TrNodoTransicionGrDAO;
import ralreria.bd.trapi.tpo.dao.TrTransicionGrDAO;
import ralreria.exception.TrException;

/**
 * Administration API for TrMetafaseGr, TrNodoTransicionGr, TrTransicionGr, TrBloque,
 * TrBloquePermitidoDefProc and TrCaducidad. Every write runs the same steps in the same order:
 * conexion null check, administrator role check, savepoint, DAO call, commit if autoCommit,
 * rollback to the savepoint on any exception, then connection release. Every read needs only the
 * user role and never commits or rolls back.
 */
public class TrAPIADMImpl implements TrAPIADM, Serializable
{
	/**
	 * Write methods throw at once while this is null. Read methods do not check it and go straight
	 * to obtenerConexion.
	 */
	protected ConexionRalreria conexion = null;
	// Si falso, no se confirman las operaciones
    protected boolean autoCommit = true;
    // roles asignados.
    protected String ROL_TR_R_USUARIO 			= "TR_R_USUARIO";
    /**
     * Writes check this role and reads check ROL_TR_R_USUARIO. Neither field is final, so an
     * instance or subclass may reassign them.
     */
    protected String ROL_TR_R_ADMINISTRADOR 	= "TR_R_ADMINISTRADOR";
	
    

	/**
	 * Actualiza un nodo de tipo Metafase.
	 *
	 * Solo se actualizan los valores en todos los atributos.
	 *
	 * @param metafaseGr Objeto TrMetafaseGr para actualizar.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas actualizadas.
	 */
	public final int modificarMetafaseGr(TrMetafaseGr metafaseGr) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Updates through TrMetafaseGrDAO. The write steps shared by every insert, update and
		// delete are commented once in this method.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){

		  try {
			conn = obtenerConexion();
			// The savepoint is taken before the DAO call so a failure undoes only this call's
			// changes. When autoCommit is false, earlier uncommitted work on the connection
			// survives the rollback.
			salvado = conn.setSavepoint();
			TrMetafaseGrDAO metaGrDAO = new TrMetafaseGrDAO(conexion);
			n = metaGrDAO.modificarMetafaseGr(metafaseGr);
			// With autoCommit false the change is left uncommitted and the caller owns the commit
			// or rollback. The returned count then refers to rows not yet committed.
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			// If the rollback itself fails, its message is thrown instead and the original error
			// is lost.
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			// Only the message is carried into the new TrException. The type and stack trace of
			// the original exception are dropped.
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  // Runs after a commit, a rollback or a failed rollback alike, so a connection taken
			  // by obtenerConexion is always handed back.
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// modificarMetafaseGr


	/**
	 * Elimina un nodo de tipo Metafase.
	 *
	 * @param idMetG  PK del objeto que se quiere establecer como condici&oacute;n.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas eliminadas.
	 */
	public final  int eliminarMetafaseGr(TpoPK idMetG) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Same steps as modificarMetafaseGr. Without the administrator role the delete is skipped
		// and 0 is returned.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrMetafaseGrDAO metaGrDAO = new TrMetafaseGrDAO(conexion);
			n = metaGrDAO.eliminarMetafaseGr(idMetG);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			devolverConexion();
		  }
		  
		}// rol
		return n;
	}// eliminarMetafaseGr

	/**
	 * Obtiene un nodo de tipo Metafase Grafo.
	 *
	 * @param idMetG  PK del objeto que se quiere establecer como condici&oacute;n.
 * @param where condiciones de b&uacute;squeda.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida o hay un error en el acceso a la base de datos.
	 * @return Un array de TrMetafaseGr
	 */
	public final TrMetafaseGr[] obtenerMetafaseGr(TpoPK idMetG, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		// Kept as the result when the user role is missing, so the caller gets an empty array in
		// that case, not an exception.
		TrMetafaseGr[] arrayMetaG = new TrMetafaseGr[0];
		// comprobamos la conexion
		// comprobamos el rol.
		try {

			// The returned Connection is discarded, and the DAO works through the conexion field.
			// The call sits inside the try so devolverConexion in the finally runs even if this
			// call throws.
			obtenerConexion();       
			
			if (comprobarRoles(ROL_TR_R_USUARIO)){
				TrMetafaseGrDAO metaGrDAO = new TrMetafaseGrDAO(conexion);
				arrayMetaG = metaGrDAO.obtenerMetafaseGr(idMetG, where, orderBy);
			}
			
		} 
		catch(TrException ex){
			// Rethrown unchanged, and unchecked exceptions pass through as well. Reads use no
			// savepoint and no rollback, since they write nothing.
			throw ex ;
		}
		finally { 
			devolverConexion();
		}        		
		return arrayMetaG;
	}// obtenerMetafaseGr

	/**
	 * Inserta un objeto de tipo TrNodoTransicionGr.
	 *
	 * @param nodoTranGr Objeto TrNodoTransicionGr para insertar.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida o si
     *  se ha producido un error al insertar el objeto en la tabla.
	 * @return Clave primaria del nuevo registro.
	 */
	public final TpoPK insertarNodoTransicionGr(TrNodoTransicionGr nodoTranGr) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Same write steps as modificarMetafaseGr, but the result is the new key returned by the
		// DAO.
		Connection conn = null;
		Savepoint salvado = null;
		// Returned as is when the administrator role is missing. The caller then gets this default
		// key and no row is inserted.
		TpoPK idNodo = new TpoPK(BigDecimal.valueOf(0));
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrNodoTransicionGrDAO nodoDAO = new TrNodoTransicionGrDAO(conexion);
			// On failure the catch rethrows, so the default key is never returned after an error.
			idNodo = nodoDAO.insertarNodoTransicionGr(nodoTranGr);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			devolverConexion();
		  }
		  
		}// rol
		return idNodo;
	}//insertarNodoTransicionGr

	/**
	 * Actualiza un nodo de tipo Transicion.
	 *
	 * Solo se actualizan los valores en todos los atributos.
	 *
	 * @param nodoTranGr Objeto TrNodoTransicionGr para actualizar.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas actualizadas.
	 */
	public final int modificarNodoTransicionGr(TrNodoTransicionGr nodoTranGr) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrNodoTransicionGrDAO nodoDAO = new TrNodoTransicionGrDAO(conexion);
			n = nodoDAO.modificarNodoTransicionGr(nodoTranGr);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			devolverConexion();
		  }
		  
		}// rol
		return n;
	}// modificarNodoTransicionGr

	/**
	 * Elimina un nodo de tipo Transicion Grafo.
	 *
	 * @param idNodG Objeto con el valor de la PK.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return  int  N&uacute;mero de filas eliminadas, o 0 en otro caso.
	 */
	public final int eliminarNodoTransicionGr(TpoPK idNodG) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role, the
		// same as a delete that matched no row.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrNodoTransicionGrDAO nodoDAO = new TrNodoTransicionGrDAO(conexion);
			n = nodoDAO.eliminarNodoTransicionGr(idNodG);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			devolverConexion();
		  }
		  
		}// rol
		return n;
	}// eliminarNodoTransicionGr

	/**
	 * Obtiene un nodo de tipo Nodo Transicion Grafo.
	 *
 * @param idNodG Objeto donde se establecen los valores como condici&oacute;n.
 * @param where condiciones de b&uacute;squeda.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return Un array de objetos TrNodoTransicionGr.
	 */
	public final TrNodoTransicionGr[] obtenerNodoTransicionGr(TpoPK idNodG, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		// Same steps as obtenerMetafaseGr: an empty array without the user role, with the
		// connection released in the finally.
		TrNodoTransicionGr[] arrayNodos = new TrNodoTransicionGr[0];
		// comprobamos la conexion
		// comprobamos el rol.
		try {
			obtenerConexion();       
			if (comprobarRoles(ROL_TR_R_USUARIO)){
				TrNodoTransicionGrDAO nodoDAO = new TrNodoTransicionGrDAO(conexion);
				arrayNodos = nodoDAO.obtenerNodoTransicionGr(idNodG, where, orderBy);
			}
		}
		catch(TrException ex){
			throw ex;
		}
		finally { 
			devolverConexion();
		}        		
		return arrayNodos;
	}// obtenerNodoTransicionGr

	/**
	 * Inserta un objeto de tipo TrTransicionGr.
	 *
	 * @param transicionGr Objeto TrTransicionGr para insertar.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida o si
     *  se ha producido un error al insertar el objeto en la tabla.
	 * @return Clave primaria del nuevo registro.
	 */
	public final TpoPK insertarTransicionGr(TrTransicionGr transicionGr) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Same write steps as insertarNodoTransicionGr.
		Connection conn = null;
		Savepoint salvado = null;
		// Returned as is when the administrator role is missing, and no row is inserted in that
		// case.
		TpoPK idTransG = new TpoPK(BigDecimal.valueOf(0));
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrTransicionGrDAO transGrDAO = new TrTransicionGrDAO(conexion);
			idTransG = transGrDAO.insertarTransicionGr(transicionGr);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return idTransG;
	}//insertarTransicionGr

	/**
	 * Actualiza un nodo de tipo Transicion Grafo.
	 *
	 * Solo se actualizan los valores en todos los atributos.
	 *
	 * @param transicionGr Objeto TrTransicionGr con los nuevos valores.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas actualizadas.
	 */
	public final int modificarTransicionGr(TrTransicionGr transicionGr) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrTransicionGrDAO transGrDAO = new TrTransicionGrDAO(conexion);
			n = transGrDAO.modificarTransicionGr(transicionGr);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// modificarTransicionGr

	/**
	 * Elimina un nodo de tipo Transicion Grafo.
	 *
	 * @param idTransG PK del objeto.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return  int  N&uacute;mero de filas eliminadas
	 * en la base de datos.
	 */
	public final int eliminarTransicionGr(TpoPK idTransG) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrTransicionGrDAO transGrDAO = new TrTransicionGrDAO(conexion);
			n = transGrDAO.eliminarTransicionGr(idTransG);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// eliminarTransicionGr

	/**
	 * Obtiene un objeto de tipo Transicion Grafo.
	 *
	 * @param idTransG donde se establecen los valores como condici&oacute;n.
     * @param where condiciones de b&uacute;squeda.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return Un array de objetos TrTransicionGr.
	 */
	public final TrTransicionGr[] obtenerTransicionGr(TpoPK idTransG, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		// Same steps as obtenerMetafaseGr: an empty array without the user role, with the
		// connection released in the finally.
		TrTransicionGr[] arrayTransG = new TrTransicionGr[0];
		// comprobamos la conexion
		// comprobamos el rol.
		try {
			obtenerConexion();       
			if (comprobarRoles(ROL_TR_R_USUARIO)){
				TrTransicionGrDAO transGrDAO = new TrTransicionGrDAO(conexion);
				arrayTransG = transGrDAO.obtenerTransicionGr(idTransG, where, orderBy);
			}
		}
		catch(TrException ex){
			throw ex;
		}
		finally { 
			devolverConexion();
		}        		
		return arrayTransG;
	}// obtenerTransicionGr

	/* M&eacute;todos de acceso TrBloque */
	/**
	 * Inserta un objeto de tipo TrBloque.
	 *
	 * @param bloque Objeto TrBloque para insertar.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida o si
     *  se ha producido un error al insertar el objeto en la tabla.
	 * @return Clave primaria del nuevo registro.
	 */
	public final TpoPK insertarBloque(TrBloque bloque) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Same write steps as insertarNodoTransicionGr.
		Connection conn = null;
		Savepoint salvado = null;
		// Returned as is when the administrator role is missing, and no row is inserted in that
		// case.
		TpoPK idBlq = new TpoPK(BigDecimal.valueOf(0));
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrBloqueDAO blqDAO = new TrBloqueDAO(conexion);
			idBlq = blqDAO.insertarBloque(bloque);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return idBlq;
	}//insertarBloque

	/**
	 * Actualiza un objeto de tipo TrBloque.
	 *
	 * Solo se actualizan los valores en todos los atributos.
	 *
	 * @param bloque Objeto TrBloque para actualizar.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas actualizadas.
	 */
	public final int modificarBloque(TrBloque bloque) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrBloqueDAO blqDAO = new TrBloqueDAO(conexion);
			n = blqDAO.modificarBloque(bloque);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// modificarBloque

	/**
	 * Elimina un objeto de tipo TrBloque.
	 *
	 * @param idBlq PK del objeto.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return  int  N&uacute;mero de filas eliminadas
	 * en la base de datos.
	 */
	public final int eliminarBloque(TpoPK idBlq) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrBloqueDAO blqDAO = new TrBloqueDAO(conexion);
			n = blqDAO.eliminarBloque(idBlq);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// eliminarBloque

	/**
	 * Obtiene un objeto de tipo TrBloque.
	 *
	 * @param idBlq Objeto donde se establecen los valores como condici&oacute;n.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return Un array de objetos TrBloque.
	 */
	public final TrBloque[] obtenerBloque(TpoPK idBlq, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		// Same steps as obtenerMetafaseGr: an empty array without the user role, with the
		// connection released in the finally.
		TrBloque[] arrayBlq = new TrBloque[0];
	   // comprobamos la conexion
	   // comprobamos el rol.
	   try {
		   obtenerConexion();       
		   if (comprobarRoles(ROL_TR_R_USUARIO)){
				TrBloqueDAO blqDAO = new TrBloqueDAO(conexion);
				arrayBlq = blqDAO.obtenerBloque(idBlq, where, orderBy);
		   }
	   }
	   catch(TrException ex){
		throw ex;
	   }
	   finally { 
		   devolverConexion();
	   } 
	   
		return arrayBlq;
	}// obtenerBloque

	/* M&eacute;todos de acceso TrBloquePermitidoDefProc */
	/**
	 * Inserta un objeto de tipo TrBloquePermitidoDefProc.
	 *
	 * @param idBlqPer Clave ajena del objeto TrBloque.
	 * @param idDefProc Clave ajena del objeto TrDefProc.
	 * @param bloquePer Objeto TrBloquePermitidoDefProc para insertar.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida o si
     *  se ha producido un error al insertar el objeto en la tabla.
	 */
	public final void insertarBloquePermitidoDefProc(TrBloquePermitidoDefProc bloquePer,
						 TpoPK idBlqPer, TpoPK idDefProc)
	throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Same write steps as modificarMetafaseGr, but nothing is returned. A caller without the
		// administrator role cannot tell that the insert was skipped.
		Connection conn = null;
		Savepoint salvado = null;
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn 	= obtenerConexion();
			salvado = conn.setSavepoint();
			TrBloquePermitidoDefProcDAO blqDAO = new TrBloquePermitidoDefProcDAO(conexion);
			blqDAO.insertarBloquePermitidoDefProc(bloquePer, idBlqPer, idDefProc);
			if (autoCommit) conn.commit();
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
	}//insertarBloquePermitidoDefProc

	/**
	 * Actualiza un objeto de tipo TrBloquePermitidoDefProc.
	 *
	 * Solo se actualizan los valores en todos los atributos.
	 *
	 * @param bloquePermitido Objeto TrBloquePermitidoDefProc para actualizar.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas actualizadas.
	 */
	public final int modificarBloquePermitidoDefProc(TrBloquePermitidoDefProc bloquePermitido)
	throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrBloquePermitidoDefProcDAO blqDAO = new TrBloquePermitidoDefProcDAO(conexion);
			n = blqDAO.modificarBloquePermitidoDefProc(bloquePermitido);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// modificarBloquePermitidoDefProc

	/**
	 * Elimina un objeto de tipo TrBloquePermitidoDefProc.
	 *
	 * @param idBlqPer Identificador del bloque permitido.
	 * @param idDefProc Identificador del objeto definici&oacute;n de proceso.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return  int  N&uacute;mero de filas eliminadas
	 * en la base de datos.
	 */
	public final int eliminarBloquePermitidoDefProc(TpoPK idBlqPer, TpoPK idDefProc)
	throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrBloquePermitidoDefProcDAO blqDAO = new TrBloquePermitidoDefProcDAO(conexion);
			// Deletes through the DAO's eliminarBloquePermitidoDefProcADM, passing both the block
			// key and the process definition key.
			n = blqDAO.eliminarBloquePermitidoDefProcADM(idBlqPer, idDefProc);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// eliminarBloquePermitidoDefProc

	/**
	 * Obtiene un objeto de tipo TrBloquePermitidoDefProc.
	 *
	 * @param idBlqPer Objeto donde se establecen los valores como condici&oacute;n.
	 * @param idDefProc Identificador del objeto definici&oacute;n de proceso.
     * @param where condiciones de b&uacute;squeda.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return Un array de objetos TrBloquePermitidoDefProc.
	 */
	public final TrBloquePermitidoDefProc[] obtenerBloquePermitidoDefProc(TpoPK idBlqPer, TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy)
	throws TrException
	{
		// Same steps as obtenerMetafaseGr: an empty array without the user role, with the
		// connection released in the finally.
		TrBloquePermitidoDefProc[] arrayBlqPer = new TrBloquePermitidoDefProc[0];
		// comprobamos la conexion
		// comprobamos el rol.
		try {
			obtenerConexion();       
			if (comprobarRoles(ROL_TR_R_USUARIO)){
				TrBloquePermitidoDefProcDAO blqDAO = new TrBloquePermitidoDefProcDAO(conexion);
				// Both keys reach the DAO together with where and orderBy.
				arrayBlqPer = blqDAO.obtenerBloquePermitidoDefProc(idBlqPer, idDefProc, where, orderBy);
			}
		}
		catch(TrException ex){
			throw ex;
		}
		finally { 
			devolverConexion();
		}        		
		return arrayBlqPer;
	}// obtenerBloquePermitidoDefProc

	/* M&eacute;todos de acceso TrCaducidad */
	/**
	 * Inserta un objeto de tipo TrCaducidad.
	 *
	 * @param caducidad Objeto TrCaducidad para insertar.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida o si
     * se ha producido un error al insertar el objeto en la tabla.
	 * @return Clave primaria del nuevo registro.
	 */
	public final TpoPK insertarCaducidad(TrCaducidad caducidad) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");

		// Same write steps as insertarNodoTransicionGr.
		Connection conn = null;
		Savepoint salvado = null;
		// Returned as is when the administrator role is missing, and no row is inserted in that
		// case.
		TpoPK idCadu = new TpoPK(BigDecimal.valueOf(0));
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrCaducidadDAO caduDAO = new TrCaducidadDAO(conexion);
			idCadu = caduDAO.insertarCaducidad(caducidad);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();  
		  }
		  
		}// rol
		return idCadu;
	}//insertarCaducidad

	/**
	 * Actualiza un objeto de tipo TrCaducidad.
	 *
	 * Solo se actualizan los valores en todos los atributos.
	 *
	 * @param caducidad Objeto TrCaducidad para actualizar.
	 * @exception TrException. Se produce si hay un error dentro de la transacci&oacute;n o la conexi&oacute;n est&aacute; perdida.
	 * @return N&uacute;mero de filas actualizadas.
	 */
	public final int modificarCaducidad(TrCaducidad caducidad) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrCaducidadDAO caduDAO = new TrCaducidadDAO(conexion);
			n = caduDAO.modificarCaducidad(caducidad);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			  devolverConexion();
		  }
		  
		}// rol
		return n;
	}// modificarCaducidad

	/**
	 * Elimina un objeto de tipo TrCaducidad.
	 *
	 * @param idCadu PK del objeto.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return  int  N&uacute;mero de filas eliminadas
	 * en la base de datos.
	 */
	public final int eliminarCaducidad(TpoPK idCadu) throws TrException
	{
		// comprobamos la conexion
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
	
		// Same write steps as modificarMetafaseGr. Returns 0 without the administrator role.
		Connection conn = null;
		Savepoint salvado = null;
                int n = 0;
		
		// comprobamos el rol.
		if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)){
		  try {
			conn = obtenerConexion();
			salvado = conn.setSavepoint();
			TrCaducidadDAO caduDAO = new TrCaducidadDAO(conexion);
			n = caduDAO.eliminarCaducidad(idCadu);
			if (autoCommit) conn.commit();
                      
		  }
		  catch (Exception ex){
			try { conn.rollback(salvado); }
			catch (Exception e) { throw new TrException(e.getMessage()); }
			throw new TrException(ex.getMessage());
		  }
		  finally{ 
			devolverConexion();
		  }
		  
		}// rol
		return n;
	}// eliminarCaducidad

	/**
	 * Obtiene un objeto de tipo TrCaducidad.
	 *
	 * @param idCadu PK del objeto.
     * @param where condiciones de b&uacute;squeda.
	 * @exception TrException Se produce si la conexi&oacute;n est&aacute; perdida.
	 * @return Un array de objetos TrCaducidad.
	 */
	public final TrCaducidad[] obtenerCaducidad(TpoPK idCadu, ClausulaWhere where, ClausulaOrderBy orderBy)
	throws TrException
	{
		// Same steps as obtenerMetafaseGr: an empty array without the user role, with the
		// connection released in the finally.
		TrCaducidad[] arrayCaduc = new TrCaducidad[0];
		// comprobamos la conexion
		// comprobamos el rol.
		try {
			obtenerConexion();       
			if (comprobarRoles(ROL_TR_R_USUARIO)){
				TrCaducidadDAO caduDAO = new TrCaducidadDAO(conexion);
				arrayCaduc = caduDAO.obtenerCaducidad(idCadu, where, orderBy);
			}
		}
		catch(TrException ex){
			throw ex;
		}
		finally {
			devolverConexion();
		}        		
		return arrayCaduc;
	}// obtenerCaducidad
	
} // TrAPIADMImpl
