package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrPerfilUsuario;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
  * DAO de la entidad TrPerfilUsuario.
  *
  * Sus métodos no lanzan excepciones propagadas de niveles inferiores, sino que
  * siempre se lanzan excepciones de la clase TrException.
  *
  */
public final class TrPerfilUsuarioDAO implements Serializable{

  private static final long serialVersionUID = 3136854411145468294L;
  

	/**
	 * Every method checks this connection before use and throws TrException when it is null.
	 */
	private Conexion conexion = null;

	// Declaración de la clase Log para hacer trazas.
	private final Log log = new Log(this.getClass().getName());

	/**
	  * Constructor de la clase.
	  *
	  * @param conexion que se utilizará para acceder a la BBDD.
	  */
	public TrPerfilUsuarioDAO (Conexion conexion){
		this.conexion = conexion;
	}

	/**
	  * Inserta un Perfil de Usuario.
	  *
	  * Asigna automáticamente una clave primaria nueva, sobre-escribiendo la que
	  * viene informada del proceso que llama a este método.
	  *
	  * @param perfilUsuario
	  *						<code>TrPerfilUsuario</code> con los datos del perfil
	  * @return <code>TpoPK</code> con la clave asignada
	  * @throws TrException si falla
	  */
	public TpoPK insertarPerfilUsuario (TrPerfilUsuario perfilUsuario) throws TrException{

		if (conexion == null) throw new TrException ("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int indice = 1;
		TpoPK idPerUs = new TpoPK (BigDecimal.valueOf(0));
		
		String metodo="insertarPerfilUsuario(TrPerfilUsuario)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + metodo, metodo);
			StringBuffer sbParametros = new StringBuffer ("Parámetros :: ");
  		sbParametros.append("perfilUsuario : ").append(perfilUsuario);
			log.info (sbParametros.toString(), metodo);
		} 
		
		try{
			// The key always comes from the TR_S_PEUS sequence before the insert. Any key the
			// caller set is ignored and overwritten.
			idPerUs.setPkVal(conexion.obtenerValorSecuencia("TR_S_PEUS"));
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_PEUS\")", metodo);
				log.debug("Valor de la secuencia: " + idPerUs, metodo);								
			}


			StringBuffer query = new StringBuffer ("INSERT INTO TR_PERFILES_USUARIOS ");
			query.append("(X_PEUS,");
			query.append("C_NOMBRE,");
			query.append("D_DESCRIPCION,");
			query.append("STMA_X_STMA) ");
			query.append("VALUES (?,?,?,?)");
			pstmt = TrUtil.createPreparedStatement (conn, query, log.isDebugEnabled());

			pstmt.setBigDecimal(indice++, idPerUs.getPkVal());
			pstmt.setString(indice++, perfilUsuario.getNOMBRE());
			pstmt.setString(indice++, perfilUsuario.getDESCRIPCION());
			// The profile must carry a system with its key set. Otherwise the resulting exception
			// is rethrown as TrException.
			pstmt.setBigDecimal(indice++, perfilUsuario.getSTMA().getREFSTMA().getPkVal());
			
			if (log.isDebugEnabled()){
				// The cast depends on the same debug flag that was passed when the statement was
				// created.
				log.debug(((LoggableStatement)pstmt).getQueryString(), metodo);
			}

			int n = pstmt.executeUpdate();
			pstmt.close();
			// The caller's object gets the new key only when a row was inserted. Otherwise it
			// keeps its old key and a key of 0 is returned, so 0 means nothing was inserted.
			if (n > 0){
				//si insertó, retorna la pk del perfil de usuario
				if (log.isDebugEnabled()) {
					log.debug("return " + idPerUs, metodo);								
				}
				//actualizamos la pk del objeto (es el mismo objeto Java, independiente de su ubicación)
				perfilUsuario.setREFPERFILUSU(idPerUs);
				return idPerUs;
			} else {
				//en caso sea 0, retorna pk 0
				idPerUs.setPkVal(BigDecimal.valueOf(0));
			}
			
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error (ex);
			}
			// Every exception, runtime ones included, leaves as TrException with the original
			// cause kept.
			throw new TrException(ex.getMessage(), ex);
		}
		if (log.isDebugEnabled()) {
			log.debug("return " + idPerUs, metodo);								
		}
		//si no insertó nada, retorna pk 0
		return idPerUs;
	}
	
  /**
    * Modifica un Perfil de Usuario.
    *
    * Modifica basado en la clave primaria del Perfil Usuario ingresado.
    *
    * @param perfilUsuario
    *						<code>TrPerfilUsuario</code> con los datos del perfil que se cambiarán
    * @return <code>int</code> con el número de registros actualizados
    * @throws TrException si falla
    */
	public int modificarPerfilUsuario (TrPerfilUsuario perfilUsuario) throws TrException{

		if (conexion == null) throw new TrException ("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int indice = 1;
		
		String metodo="modificarPerfilUsuario(TrPerfilUsuario)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + metodo, metodo);
			StringBuffer sbParametros = new StringBuffer ("Parámetros :: ");
  		sbParametros.append("perfilUsuario : ").append(perfilUsuario);
			log.info (sbParametros.toString(), metodo);
		} 
		
		try{

			StringBuffer query = new StringBuffer ("UPDATE TR_PERFILES_USUARIOS ");
			query.append("SET C_NOMBRE = ?, ");
			query.append("D_DESCRIPCION = ?, ");
			query.append("STMA_X_STMA = ? ");
			query.append("WHERE X_PEUS = ?");
			pstmt = TrUtil.createPreparedStatement (conn, query, log.isDebugEnabled());

			pstmt.setString(indice++, perfilUsuario.getNOMBRE());
			pstmt.setString(indice++, perfilUsuario.getDESCRIPCION());
			pstmt.setBigDecimal(indice++, perfilUsuario.getSTMA().getREFSTMA().getPkVal());
			// The key of the profile to change is bound last, matching the WHERE placeholder.
			// REFPERFILUSU must be set.
			pstmt.setBigDecimal(indice++, perfilUsuario.getREFPERFILUSU().getPkVal());
			
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), metodo);
			}

			int n = pstmt.executeUpdate();
			pstmt.close();
			// 0 means no profile has that key. It is not an error.
			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error (ex);
			}
			throw new TrException (ex.getMessage(), ex);
		}
	}



	/**
	  * Elimina un Perfil de Usuario.
	  *
	  * Elimina basado en la clave primaria del Perfil Usuario ingresado.
	  *
	  * @param idPerUs
	  *						<code>TpoPK</code> con el código del perfil que se eliminará
	  * @return <code>int</code> con el número de registros eliminados
	  * @throws TrException si falla
	  */
	public int eliminarPerfilUsuario (TpoPK idPerUs) throws TrException{

		if (conexion == null) throw new TrException ("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		String metodo="eliminarPerfilUsuario(TpoPK)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + metodo, metodo);
			StringBuffer sbParametros = new StringBuffer ("Parámetros :: ");
  		sbParametros.append("idPerUs : ").append(idPerUs);
			log.info (sbParametros.toString(), metodo);
		} 


		try{

			StringBuffer query = new StringBuffer ("DELETE FROM TR_PERFILES_USUARIOS ");
			query.append("WHERE X_PEUS = ?");
			pstmt = TrUtil.createPreparedStatement (conn, query, log.isDebugEnabled());

			pstmt.setBigDecimal(1, idPerUs.getPkVal());
			
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), metodo);
			}
			int n = pstmt.executeUpdate();
			pstmt.close();
			// 0 means no profile had that key.
			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error (ex);
			}
			throw new TrException (ex.getMessage(), ex);
		}
	}


	/**
	  * Obtiene un/os Perfil/es de Usuario.
	  *
	  * Obtiene basado en la clave primaria del Perfil Usuario ingresado, si viene
	  * informada, y en la/s cláusula/s WHERE ingresada/s.
	  *
	  * @param idPerUs
	  *							<code>TpoPK</code> con el código del Perfil del Usuario deseado
	  * @param where
	  *							<code>ClausulaWhere</code> que se utilizará para la búsqueda
	  * @param orderBy
	  *							<code>ClausulaOrderBy</code> que se utilizará para la búsqueda
	  * @return <code>TrPerfilUsuario[]</code> con los perfiles de usuario seleccionados
	  * @throws TrException si falla
	  */
	public TrPerfilUsuario[] obtenerPerfilUsuario(TpoPK idPerUs, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException{

		if (conexion == null) throw new TrException ("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		int indice = 1;
		String strWhere = "";
		String strOrderBy = "";
		TrPerfilUsuario[] arrayPerUs = null;

		// A missing key is replaced by an empty TpoPK so the binds below can call getPkVal without
		// failing.
		if (idPerUs == null) idPerUs = new TpoPK();
		
		String metodo="obtenerPerfilUsuario(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + metodo, metodo);
			StringBuffer sbParametros = new StringBuffer ("Parámetros :: ");
  		sbParametros.append("idPerUs : ").append(idPerUs);
			log.info (sbParametros.toString(), metodo);
		} 

		try{

			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);

			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", metodo);								
			}
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", metodo);								
			}

			StringBuffer query = new StringBuffer ("SELECT X_PEUS, ");
			query.append("C_NOMBRE, ");
			query.append("D_DESCRIPCION, ");
			query.append("STMA_X_STMA, ");
			query.append("X_STMA, ");
			query.append("C_SISTEMA, ");
			query.append("D_SISTEMA ");
			query.append("FROM TR_PERFILES_USUARIOS, ");
			query.append("GN_SISTEMAS ");
			query.append(strWhere);
			// strWhere is either empty or already opens the clause, so the fixed conditions need
			// WHERE in the first case and AND in the second.
			query.append(strWhere.equals("")?" WHERE ":" AND ");
			// The same key is bound twice. When it is null, "? IS NULL" is true and the key test
			// lets every row through, so a call with no key returns all rows that pass the other
			// filters.
			query.append("(X_PEUS = ? OR ? IS NULL) AND ");
			// This is the join between the two tables in FROM. Without it every profile would pair
			// with every system.
			query.append("STMA_X_STMA = X_STMA ");
			query.append(strOrderBy);

			//obteniendo las filas del SELECT hacia un ArrayList
			indice = 1;

			pstmt = TrUtil.createPreparedStatement (conn, query, log.isDebugEnabled());

			// The parameters of the built WHERE are bound first, starting at 1. The returned index
			// is the next free placeholder.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			
			// The two key binds come after the WHERE parameters because their placeholders come
			// later in the SQL text. Both must carry the same value.
			pstmt.setBigDecimal(indice++, idPerUs.getPkVal());
			pstmt.setBigDecimal(indice++, idPerUs.getPkVal());
			
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), metodo);
			}

			rs = pstmt.executeQuery();
			while (rs.next()) {
				TrPerfilUsuario perUs = new TrPerfilUsuario();
				perUs.setREFPERFILUSU(new TpoPK(rs.getBigDecimal("X_PEUS")));
				perUs.setNOMBRE(rs.getString("C_NOMBRE"));
				perUs.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				TrSistema stma = new TrSistema();
				// STMA_X_STMA equals X_STMA because of the join, so either column gives the system
				// key.
				stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				stma.setCODSTMA(rs.getString("C_SISTEMA"));
				stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
				perUs.setSTMA(stma);
				lst.add(perUs);
			}

			rs.close();
			pstmt.close();

			//convirtiendo el ArrayList en un array
			arrayPerUs = new TrPerfilUsuario[lst.size()];
			arrayPerUs = (TrPerfilUsuario[]) lst.toArray(arrayPerUs);

			return arrayPerUs;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error (ex);
			}
			throw new TrException (ex.getMessage(), ex);
		}
	}
	
}
