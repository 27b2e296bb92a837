package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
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
import ralreria.bd.trapi.trapiui.tpo.TrTipoOrganizacion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 *
 * Clase que ofrece los métodos necesarios para que 	 
 * la capa de presentación pueda acceder a la		 
 * tabla de la BBDD que contiene los		 
 * tipos de organización.
 *                               					   		 	
 */
public final class TrTipoOrganizacionDAO implements Serializable{

    /**
	 * serialVersionID
	 */
	private static final long serialVersionUID = -8691390245331516141L;

	/**
	 * Variable auxiliar para obtener una conexión a la base de datos
	 */
	private Conexion conexion = null;
	/**
	 * Instancia de la clase <code>Log</code> de Ralreria para
	 * ser utilizada con fines de traza.
	 */
	private final Log log = new Log(this.getClass().getName());

	/**
	 * Constructor a partir de una conexión.
	 */
	public TrTipoOrganizacionDAO(Conexion conexion) {
		this.conexion = conexion;
	}
	
	
	/**
	 * Este método nos permite obtener tipos de organización.
	 * 
	 * Devolverá un array de objetos del tipo <code>TrTipoOrganizacion</code> con todos los 
	 * datos de los tipos de organización recuperados.
	 *  
	 * @param	where	cláusula where con los parámetros de selección.
	 * @param	orderBy	cláusula orderby con los criterios de ordenación.
	 * 
	 * @return	el array de objetos del tipo <code>TrTipoOrganizacion</code> con todos los datos recuperados.
	 */

	public TrTipoOrganizacion[] obtenerTipoOrganizacion(ClausulaWhere where,
												  		ClausulaOrderBy orderBy) throws TrException {

		// Fail before touching the database if the DAO has no Conexion.
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList() ;
		String strWhere = "";
		String strOrderBy = "";
        TrTipoOrganizacion[] arrayOrgz = null;
		
        String methodName = "obtenerTipoOrganizacion(ClausulaWhere, ClausulaOrderBy)";
		
		// This method logs no entry or parameter trace at info level, unlike the other DAO
		// methods.
		try {
			ArrayList listaParametros = new ArrayList();
			// generarWhere returns the clause text and collects its bind values into
			// listaParametros for binding below.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (this.log.isDebugEnabled()) {
				this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}
	 		strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (this.log.isDebugEnabled()) {
				this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}
			StringBuffer query = new StringBuffer();
			query.append("SELECT C_TIPO_ORGZ, ");
			query.append("D_TIPO_ORGZ, ");
			query.append("L_VIGENTE ");
			query.append("FROM GN_TIPOS_ORGANIZACION ");
			// The caller's clause is used exactly as generated. With an empty strWhere the query
			// returns every organisation type.
			query.append(strWhere);
			query.append(strOrderBy);
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			int indice = 1;
			// Only the caller's parameters exist in this query, so the returned index is not used
			// further.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
		    if (this.log.isDebugEnabled()) {
				this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
		    }
			rs = pstmt.executeQuery();
			while (rs.next()) {
                TrTipoOrganizacion tipoOrgz = new TrTipoOrganizacion();
				tipoOrgz.setCODTIPOORGZ(rs.getString("C_TIPO_ORGZ"));
				tipoOrgz.setDESCRIPCION(rs.getString("D_TIPO_ORGZ"));
				tipoOrgz.setVIGENTE(rs.getString("L_VIGENTE"));
				lst.add(tipoOrgz);
			}
			rs.close();
			pstmt.close();
			// No matching rows gives an empty array, never null.
			arrayOrgz = new TrTipoOrganizacion[lst.size()];
			arrayOrgz = (TrTipoOrganizacion[])lst.toArray(arrayOrgz);
					
		}
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}	
		
		return arrayOrgz;
	}
}
