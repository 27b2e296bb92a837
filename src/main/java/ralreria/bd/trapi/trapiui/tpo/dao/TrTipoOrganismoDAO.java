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
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrTipoOrganismo;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que ofrece los métodos necesarios para que      
 * la capa de presentación pueda acceder a las        
 * diferentes tablas de la BBDD que contienen los      
 * tipos de organismos que designan a los organismos origen    
 * y competente asociados a eventos en el sistema.
 *
 */
public final class TrTipoOrganismoDAO implements Serializable {
	/**
	 * serialVersionID
	 */
	private static final long serialVersionUID = -8190011039650070538L;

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
	public TrTipoOrganismoDAO(Conexion conexion) {
		this.conexion = conexion;
	}
		
	/**
	 * Este método nos permite saber si existe un tipo de organismo
	 * con el identificador insertado como parámetro.
	 *
	 * @param 	idTipoOrg representa el identificador del tipo de organismo.
	 *
	 * @return	boolean con TRUE si existe el ORGANISMO
	 */
	public boolean existeTipoOrganismo(TpoPK idTipoOrg) throws TrException
	{
		// Fail before touching the database. Every public method here starts with this check, so a
		// DAO built with a null Conexion always throws TrException.
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean existe = false;
        String methodName = "existeTipoOrganismo(TpoPK)";
		
        if (this.log.isInfoEnabled()) {
			this.log.info("Dentro del método " + methodName, methodName);
		    StringBuffer sb = new StringBuffer("Parámetros :: ");
		    sb.append("idTipoOrg : ").append(idTipoOrg);
		    this.log.info(sb.toString(), methodName);
		}
		
		try {
			StringBuffer query = new StringBuffer();
			query.append("SELECT X_TIOR ");
			query.append(" FROM GN_TIPOS_ORGANISMO ");
			query.append(" WHERE X_TIOR = ? ");
			// The same debug flag also guards the LoggableStatement cast below. Keep the two
			// conditions in step.
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			// A null id binds SQL NULL. "X_TIOR = NULL" matches no row, so a null id always gives
			// false.
			pstmt.setBigDecimal(1, idTipoOrg != null ? idTipoOrg.getPkVal() : null);
			
			if(this.log.isDebugEnabled())
			{
				this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();
			// Only the first row is looked at. One match is enough to report that the type exists.
			if(rs.next())
			{
				existe = true;
			}
			rs.close();
			pstmt.close();
		}
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			// Any failure, SQL or not, reaches the caller as a TrException carrying the original
			// message and cause.
			throw new TrException(ex.getMessage(), ex);
		}					
		
		return existe;
		
	}
	/**
	 * Este método nos permite obtener tipos de organismo.
	 * Devolverá un array de objetos del tipo <code>TrTipoOrganismo</code>
	 * con todos los datos de los tipos de organismo que cumplan los criterios.
	 *
	 * 	idTipoOrg	representa el identificador del tipo de organismo.
	 * 	where		representa la cláusula where con los parámetros de selección.
	 * 	orderBy		representa la cláusula oderby con los criterios de ordenación.
	 *
	 * @return	el array de objetos del tipo <code>TrTipoOrganismo</code> con todos los datos de los tipos de organismo recuperados.
	 */
	public TrTipoOrganismo[] obtenerTipoOrganismo(TpoPK idTipoOrg,
												  ClausulaWhere where,
												  ClausulaOrderBy orderBy) throws TrException {

		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList() ;
		String strWhere = "";
		String strOrderBy = "";
        TrTipoOrganismo[] arrayTipoOrg = null;
		// A null id is swapped for an empty TpoPK so that getPkVal() below can be called without a
		// null check.
		if (idTipoOrg == null) {
			idTipoOrg = new TpoPK();
		}
		
        String methodName = "obtenerTipoOrganismo(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		
        if (this.log.isInfoEnabled()) {
			this.log.info("Dentro del método " + methodName, methodName);
		    StringBuffer sb = new StringBuffer("Parámetros :: ");
		    sb.append("idTipoOrg : ").append(idTipoOrg);
		    this.log.info(sb.toString(), methodName);
		}
		
		try {
			ArrayList listaParametros = new ArrayList();
			// generarWhere returns the clause text and fills listaParametros with its bind values,
			// in placeholder order.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (this.log.isDebugEnabled()) {
				this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}
	 		strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (this.log.isDebugEnabled()) {
				this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}
			StringBuffer query = new StringBuffer();
			query.append("SELECT X_TIOR, ");
			query.append("C_ABREVIATURA, ");
			query.append("D_TIPO_ORGANISMO, ");
			query.append("C_NIWA, ");
			query.append("L_OBSOLETO ");
			query.append("FROM GN_TIPOS_ORGANISMO ");
			query.append(strWhere);
			// An empty strWhere means the caller gave no conditions, so this method opens the
			// WHERE itself; otherwise it appends its filter with AND.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// Both placeholders get the same value. When getPkVal() is null the "? IS NULL" half
			// is true for every row, which turns the id filter off.
			query.append("(X_TIOR = ? OR ? IS NULL) ");
			query.append(strOrderBy);
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			int indice = 1;
			// The caller's placeholders come first in the SQL text, so they are bound first. The
			// returned index is the next free position; for example, two where values leave indice
			// at 3.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			// These two bindings must stay after the where parameters and match the two
			// placeholders of the id filter.
			pstmt.setBigDecimal(indice++, idTipoOrg.getPkVal());
			pstmt.setBigDecimal(indice++, idTipoOrg.getPkVal());
		    if (this.log.isDebugEnabled()) {
				this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
		    }
			rs = pstmt.executeQuery();
			while (rs.next()) {
                TrTipoOrganismo tipoOrg = new TrTipoOrganismo();
				tipoOrg.setREFTIPOORG(new TpoPK(rs.getBigDecimal("X_TIOR")));
				tipoOrg.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				tipoOrg.setDESCRIPCION(rs.getString("D_TIPO_ORGANISMO"));
				tipoOrg.setCODWANDA(rs.getString("C_NIWA"));
				tipoOrg.setOBSOLETO(rs.getString("L_OBSOLETO"));
				lst.add(tipoOrg);
			}
			rs.close();
			pstmt.close();
			
 			// No matching rows gives an empty array, never null.
 			arrayTipoOrg = new TrTipoOrganismo[lst.size()];
			arrayTipoOrg = (TrTipoOrganismo[])lst.toArray(arrayTipoOrg);
        }
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}					
		
		return arrayTipoOrg;
		
	}

	/**
	 * Este método nos permite obtener tipos de organismo asociados a
	 * tipos de evolución.
	 * Devolverá un array de objetos del tipo <code>TrTipoOrganismo</code>
	 * con todos los datos de los tipos de organismo que cumplan los criterios.
	 *
	 * 	idTipoOrg	representa el identificador del tipo de organismo.
	 * 	idDDP		representa el identificador del tipo de evolución.
	 * 	where		representa la cláusula where con los parámetros de selección.
	 * 	orderBy		representa la cláusula oderby con los criterios de ordenación.
	 *
	 * @return	el array de objetos del tipo <code>TrTipoOrganismo</code> con todos los datos de los tipos de organismo recuperados.
	 */
	public TrTipoOrganismo[] obtenerTipoOrganismo(TpoPK idTipoOrg,
                                                 TpoPK idDDP,
												  ClausulaWhere where,
												  ClausulaOrderBy orderBy) throws TrException {

		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList() ;
		String strWhere = "";
		String strOrderBy = "";
        TrTipoOrganismo[] arrayTipoOrg = null;
		
        String methodName = "obtenerTipoOrganismo(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
		
        if (this.log.isInfoEnabled()) {
			this.log.info("Dentro del método " + methodName, methodName);
		    StringBuffer sb = new StringBuffer("Parámetros :: ");
		    sb.append("idTipoOrg : ").append(idTipoOrg);
		    this.log.info(sb.toString(), methodName);
		}
		
		try {
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (this.log.isDebugEnabled()) {
				this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}
	 		strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (this.log.isDebugEnabled()) {
				this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}
			StringBuffer query = new StringBuffer();
			// The joins below can produce one row per matching unit and evolution type for the
			// same organism type. DISTINCT collapses them into one.
			query.append("SELECT DISTINCT GN_TIPOS_ORGANISMO.X_TIOR, ");
			query.append("GN_TIPOS_ORGANISMO.C_ABREVIATURA, ");
			query.append("GN_TIPOS_ORGANISMO.D_TIPO_ORGANISMO, ");
			query.append("GN_TIPOS_ORGANISMO.C_NIWA, ");
			query.append("GN_TIPOS_ORGANISMO.L_OBSOLETO ");
			query.append("FROM GN_TIPOS_ORGANISMO ");
            query.append(",GN_UNI_ORG ");
             query.append(",TR_TIPOS_EVOLUCIONES ");
			// The caller's clause goes straight after the FROM list. Columns used in it may need
			// table prefixes, because three tables are in scope.
			query.append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // Organism types are joined to units through the unit's TIOR_X_TIOR column.
            query.append(" GN_TIPOS_ORGANISMO.X_TIOR = GN_UNI_ORG.TIOR_X_TIOR");
            // A unit counts as related to an evolution type if it appears in any of these four
            // columns.
            query.append(" AND (GN_UNI_ORG.X_UORG = TR_TIPOS_EVOLUCIONES.UORG_X_UORG");
            query.append(" OR GN_UNI_ORG.X_UORG = TR_TIPOS_EVOLUCIONES.UORG_X_UORG_COMP");
            query.append(" OR GN_UNI_ORG.X_UORG = TR_TIPOS_EVOLUCIONES.UORG_X_UORG_RES");
             query.append(" OR GN_UNI_ORG.X_UORG = TR_TIPOS_EVOLUCIONES.UORG_X_UORG_TRAM)");
            // Unlike the other overload, a null id here adds no condition at all and is not
            // replaced by an empty TpoPK.
            if(idTipoOrg != null){
               query.append(" AND GN_TIPOS_ORGANISMO.X_TIOR = ? ");
            }
             if(idDDP != null){
            query.append(" AND TR_TIPOS_EVOLUCIONES.X_TIEV = ? ");
             }
			query.append(strOrderBy);
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			int indice = 1;
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
           // These bindings must use the same null tests and the same order as the optional
           // conditions appended above, or values land on the wrong placeholders.
           if(idTipoOrg != null){
              pstmt.setBigDecimal(indice++, idTipoOrg.getPkVal());
           }
             if(idDDP != null){
              pstmt.setBigDecimal(indice++, idDDP.getPkVal());
             }
		    if (this.log.isDebugEnabled()) {
				this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
		    }
			rs = pstmt.executeQuery();
			while (rs.next()) {
                TrTipoOrganismo tipoOrg = new TrTipoOrganismo();
				tipoOrg.setREFTIPOORG(new TpoPK(rs.getBigDecimal("X_TIOR")));
				tipoOrg.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				tipoOrg.setDESCRIPCION(rs.getString("D_TIPO_ORGANISMO"));
				tipoOrg.setCODWANDA(rs.getString("C_NIWA"));
				tipoOrg.setOBSOLETO(rs.getString("L_OBSOLETO"));
				lst.add(tipoOrg);
			}
			rs.close();
			pstmt.close();
			
 			// No matching rows gives an empty array, never null.
 			arrayTipoOrg = new TrTipoOrganismo[lst.size()];
			arrayTipoOrg = (TrTipoOrganismo[])lst.toArray(arrayTipoOrg);
        }
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}					
		
		return arrayTipoOrg;
		
	}
	
}
