package ralreria.bd.trapi.trapiui.tpo.dao;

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
import ralreria.bd.trapi.trapiui.tpo.TrPerfilUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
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
