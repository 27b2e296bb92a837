/*
 * Reads and updates case-file records in TR_EXPEDIENTES and related tables through the Conexion
 * given to the constructor. Each method that runs SQL takes the JDBC Connection from that wrapper,
 * builds a parameterised statement, binds values in placeholder order and maps the rows into
 * TrExpediente, TrExpedienteSimple, TpoDate or plain values. The two list queries share one
 * structure: the where and order-by text from GeneradorWhere and GeneradorOrderBy is spliced
 * around fixed join conditions, and the where parameters are bound between the two optional
 * expediente-id placeholders. Most failures are logged and rethrown as TrException, while
 * obtenerEvolucionExpediente returns null instead. These methods close statements and result sets
 * but never close the connection itself.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaExclusion;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.trapiui.tpo.TrExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrExpedienteSimple;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.bd.trapi.trapiui.tpo.TrTipoExpediente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Holds no state besides the connection wrapper and the logger; every statement and result set is
 * local to the method that creates it, so methods can be called in any order.
 */
public class TrExpedienteDAO implements Serializable {
	private static final long serialVersionUID = -923786219970003158L;
	/**
	 * Every method checks this for null before any SQL and fails with TrException, except
	 * obtenerEvolucionExpediente, which returns null.
	 */
	protected Conexion conexion = null;
	protected Log log = null;
	
	public TrExpedienteDAO (Conexion conexion){
		// The logger is named after the runtime class, so a subclass logs under its own name.
		this.log = new Log(this.getClass().getName());
		this.conexion = conexion;
	}
	
	/**
	 * An expediente counts as archived when F_ARCHIVO is set: the result is true only when the row
	 * exists and that column is non-null. An unknown id gives false, and so does a null idExp,
	 * because X_EXPE = NULL matches no row.
	 */
	public boolean estaArchivado(TpoPK idExp) throws TrException {
		
		if (conexion == null){
			throw new TrException ("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();		
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		boolean archivado = false;
		Timestamp fecha = null;
		
		final String methodName = "estaArchivado(TpoPK)";				
		if (log.isDebugEnabled())
	    {
	    	log.debug("Dentro del método " + methodName, methodName);
	    	StringBuffer sb = new StringBuffer("Parámetros :: ");
	    	sb.append("idExp : ").append(idExp);	    	
		    log.debug(sb.toString(), methodName);
	   }
		
		try{
			StringBuffer query = new StringBuffer("SELECT F_ARCHIVO ");		    
			query.append(" FROM TR_EXPEDIENTES ");
			query.append(" WHERE X_EXPE = ? ");
			
			// The debug flag passed here is the same one that guards the casts to
			// LoggableStatement below, so the two must stay in step.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1,idExp!=null?idExp.getPkVal():null);
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			
			rs = pstmt.executeQuery();
			if ( rs.next() )
		    {
		          // Guarda los datos en las variables correspondientes 
		          fecha  = rs.getTimestamp(1);          
		          if(fecha!=null){
		        	  archivado = true;
		          }
		    }			
			// Resources are closed inline on success; with no finally block, the catch closes them
			// on failure.
			rs.close();
			pstmt.close();	
						
		}catch(Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) log.error(ex);
			throw new  TrException(ex.getMessage(), ex);
		}			
		return archivado;
	}
	
	/**
	 * Sets or clears the date that estaArchivado reads. A null fecha writes NULL, after which
	 * estaArchivado returns false. The result is the JDBC update count, which is 0 when no row has
	 * that id.
	 */
	public  int actualizarFechaArchivoExpediente(TpoPK idExp, Timestamp fecha) throws TrException{
		if (conexion == null){
			throw new TrException ("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();		
		PreparedStatement pstmt = null;
		int n;
		
		final String methodName = "actualizarFechaArchivoExpediente(TpoPK, Timestamp)";				
		if (log.isDebugEnabled())
	    {
	    	log.debug("Dentro del método " + methodName, methodName);
	    	StringBuffer sb = new StringBuffer("Parámetros :: ");
	    	sb.append("idExp : ").append(idExp);
	    	sb.append("fecha : ").append(fecha);		    	
		    log.debug(sb.toString(), methodName);
	   }
		
		try{				
			StringBuffer query = new StringBuffer("UPDATE TR_EXPEDIENTES ");		    
			query.append(" SET F_ARCHIVO = ? ");
			query.append(" WHERE X_EXPE = ? ");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setTimestamp(1,fecha);
			pstmt.setBigDecimal(2,idExp!=null?idExp.getPkVal():null);
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			
			n = pstmt.executeUpdate();
			pstmt.close();	
						
		}catch(Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) log.error(ex);
			throw new  TrException(ex.getMessage(), ex);
		}
		return n;
	}
	
	
	/**
	 * OBTENER DATOS EXPEDIENTE: Método que nos devuelve todos los datos asociados a 
	 * un expediente: Tipo Expediente, Organismo, ...
	 * 
	 * @param idExpediente: identificador del expediente del que queremos obtener sus datos.
	 * @return Datos del expediente (TR_EXPEDIENTES) y del organismo (GN_UNI_ORG),
	 * 			o null si no se encuentra.
	 */
	public final TrExpediente obtenerDatosExpediente (TpoPK idExpediente) throws TrException{
		// A null idExpediente, or one whose value is null, removes the id filter. The method then
		// returns the first row of the unfiltered query instead of null.
		TrExpediente exp = null;
		TrExpediente[] exps = obtenerExpedientes(idExpediente,null,null);
		if (exps != null && exps.length >0) {
			exp = exps[0];
		}		
		return exp;
	}
	
	/**
	 * Delegates with no exclusions, so the organism, sending-organism and system joins are all
	 * included.
	 */
	public final TrExpediente[] obtenerExpedientes(TpoPK idExpediente, ClausulaWhere where, 
													ClausulaOrderBy orderBy) throws TrException {
		
		return obtenerExpedientes (idExpediente,where,orderBy, null);
	}
	
	/**
	 * Devuelve los expedientes que cumplen con la cláusula where, omitiendo los datos
	 * indicados en las exclusiones. 
	 */
	public final TrExpediente[] obtenerExpedientes(TpoPK idExpediente, ClausulaWhere where, 
													ClausulaOrderBy orderBy, ClausulaExclusion exclusiones) throws TrException {
		if (conexion == null){
			throw new TrException ("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();		
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		TrExpediente[] expedientes = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy	= "";
		
		final String methodName = "obtenerDatosExpediente(TpoPK)";				
		if (log.isDebugEnabled())
	    {
	    	log.debug("Dentro del método " + methodName, methodName);
	    	StringBuffer sb = new StringBuffer("Parámetros :: ");
	    	sb.append("idExpediente : ").append(idExpediente);		    	
		    log.debug(sb.toString(), methodName);
	   }
		
		try{
			//	Obtención de la cláusula where
			ArrayList listaParametros = new ArrayList();
			// Fills listaParametros with the values for the generated where text. The same list is
			// replayed later by establecerParametrosWhere, so both calls must use the same list.
			strWhere = GeneradorWhere.generarWhere(where,listaParametros);
			if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)" , methodName);
					
			//	Obtención de la cláusula order by
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);" , methodName);
			
			//	Preparación del statement
			//	Obtenemos las exclusiones indicadas (si las hay)
		    boolean exclSistema = false;
		    boolean exclOrganismo = false;
		    boolean exclOrgEnvia = false;
		    // Exclusions are found by equality with the TrExpediente constants. A null
		    // ClausulaExclusion or a null list means nothing is excluded.
		    if (exclusiones != null && exclusiones.getExclusiones() != null) {
		    	List lstExcl = exclusiones.getExclusiones();
		    	exclSistema = lstExcl.contains(TrExpediente.EXCL_SISTEMA);
		    	exclOrganismo = lstExcl.contains(TrExpediente.EXCL_ORGANISMO);
		    	exclOrgEnvia = lstExcl.contains(TrExpediente.EXCL_ORGENVIA);
		    }
		    
			StringBuffer query = new StringBuffer("");
		    query.append(" SELECT E.X_EXPE,");
		    query.append(" E.T_NUM_EXP,");
		    query.append(" E.T_TITULO_EXP,");
		    query.append(" ALTA.F_ALTA as FECHA_ALTA,");
		    query.append(" E.T_OBSERVACIONES,");
		    query.append(" E.T_URL_WANDA,");
		    query.append(" E.USUA_C_USUARIO as USUPROPEXP,");
		    query.append(" E.UORG_X_UORG,");
		    // An excluded organism keeps its column aliases but selects NULL for them, so the
		    // row-mapping loop can read them by name unchanged. The matching outer join is then
		    // left out of the FROM clause.
		    if (!exclOrganismo) {
		    	query.append(" UO.C_UNI_ORG as CODORG,");
			    query.append(" UO.S_UNI_ORG as NOMBORG,");
			    query.append(" UO.D_UNI_ORG as DESCORG,");
			    query.append(" UO.C_CIWA as CIWAORG, ");
			    query.append(" UO.C_PRELACION as ORDENPRELAORG, ");
		    } else {
		    	query.append(" NULL as CODORG,");
			    query.append(" NULL as NOMBORG,");
			    query.append(" NULL as DESCORG,");
			    query.append(" NULL as CIWAORG, ");
			    query.append(" NULL as ORDENPRELAORG, ");
		    }
		    query.append(" E.UORG_X_UORG_ENVIA,");
		    if (!exclOrgEnvia) {
		    	query.append(" UOE.C_UNI_ORG as CODORGENVIA,");
			    query.append(" UOE.S_UNI_ORG as NOMBORGENVIA,");
			    query.append(" UOE.D_UNI_ORG as DESCORGENVIA,");
			    query.append(" UOE.C_CIWA as CIWAORGENVIA, ");
			    query.append(" UOE.C_PRELACION as ORDENPRELAORGENVIA, ");
		    } else {
		    	query.append(" NULL as CODORGENVIA,");
			    query.append(" NULL as NOMBORGENVIA,");
			    query.append(" NULL as DESCORGENVIA,");
			    query.append(" NULL as CIWAORGENVIA, ");
			    query.append(" NULL as ORDENPRELAORGENVIA, ");
		    }
		    query.append(" CE.VEFL_X_TIEV as VEFL_X_TIEV,");
		    query.append(" TV.C_ABREVIATURA,");
		    query.append(" TV.D_DESCRIPCION,");
		    query.append(" CE.VEFL_X_TIEX,");
		    query.append(" TE.C_ABREVIATURA as ABREVTIPOEXP,");
		    query.append(" TE.D_DESCRIPCION as DESCTIPOEXP,");
		    query.append(" TV.STMA_X_STMA,");
		    // When the system is excluded, GN_SISTEMAS and its join condition are dropped too.
		    // C_SISTEMA then comes back null, while STMA_X_STMA is still read from
		    // TR_TIPOS_EVOLUCIONES.
		    if (!exclSistema) {
		    	query.append(" S.C_SISTEMA,");
		    } else {
		    	query.append(" NULL as C_SISTEMA,");
		    }
		    // Only reports whether B_OTROS_DATOS is null, as 'N', or present, as 'S'; the column
		    // content itself is not fetched.
		    query.append(" CASE WHEN E.B_OTROS_DATOS IS NULL THEN 'N' ELSE 'S' END as OTROS_DATOS,");
		    query.append(" E.F_ARCHIVO,");
		    query.append(" E.COMP_X_COMP,");
		    query.append(" E.L_INFORMADO");
		    query.append(" FROM TR_EXPEDIENTES E");
		    
		    // The outer joins keep an expediente whose organism id is null or has no match, and
		    // their columns are then null.
		    if (!exclOrganismo) query.append(" LEFT OUTER JOIN GN_UNI_ORG UO ON E.UORG_X_UORG = UO.X_UORG");
		    if (!exclOrgEnvia) query.append(" LEFT OUTER JOIN GN_UNI_ORG UOE ON E.UORG_X_UORG_ENVIA = UOE.X_UORG");
		    // The comma switches back to the implicit join list. ALTA and the type tables are
		    // linked only by the conditions added after the where text, so they act as inner
		    // joins: an expediente with no active change row, or without its evolution or type
		    // rows, is not returned.
		    query.append(" ,TR_CAMBIOS_EVOLEXPS CE,");
		    // ALTA takes the earliest F_ASOCIACION of each expediente as its creation date. When
		    // an id is given, the subquery is filtered to that one expediente before grouping.
		    query.append(" (SELECT CEXP2.EXPE_X_EXPE, MIN(CEXP2.F_ASOCIACION) as F_ALTA ");
		    query.append(" FROM TR_CAMBIOS_EVOLEXPS CEXP2");
		    if (idExpediente != null && idExpediente.getPkVal() != null){
		    	query.append(" WHERE CEXP2.EXPE_X_EXPE = ?");
		    }
		    query.append(" GROUP BY CEXP2.EXPE_X_EXPE) ALTA,");
		    query.append(" TR_TIPOS_EVOLUCIONES TV,");
		    query.append(" TR_TIPOS_EXPEDIENTES TE");
		    if (!exclSistema) query.append(" ,GN_SISTEMAS S ");
		    // A non-empty generated where text is treated as already starting with WHERE, so the
		    // fixed conditions follow with AND; an empty one gets WHERE here. For example, with no
		    // clause the query reads ' WHERE  E.X_EXPE = CE.EXPE_X_EXPE AND ...'.
		    query.append(strWhere);
		    query.append(strWhere.equals("")?" WHERE ":" AND ");
		    query.append(" E.X_EXPE = CE.EXPE_X_EXPE");
		    query.append(" AND CE.EXPE_X_EXPE = ALTA.EXPE_X_EXPE");
		    // Only the active change row of each expediente supplies its evolution and its type.
		    query.append(" AND CE.L_ACTIVO = 'S'");		    
		    query.append(" AND CE.VEFL_X_TIEV = TV.X_TIEV");
		    query.append(" AND CE.VEFL_X_TIEX = TE.X_TIEX");
		    if (!exclSistema) query.append(" AND TV.STMA_X_STMA = S.X_STMA");
		    if (idExpediente != null && idExpediente.getPkVal() != null){
		    	query.append(" AND E.X_EXPE = ? ");
		    }
		    query.append(strOrderBy);
		    
		    pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

		    // Placeholders must be bound in text order: first the ALTA subquery id, then the where
		    // parameters, then the final E.X_EXPE id. For example, id 42 with a two-value where
		    // binds 42 at 1, the where values at 2 and 3, and 42 again at the index returned by
		    // establecerParametrosWhere (4 if it advances by one per value).
		    int indice = 1;
		    if (idExpediente != null && idExpediente.getPkVal() != null){
		    	pstmt.setBigDecimal(indice++,idExpediente!=null?idExpediente.getPkVal():null);
		    }
		    // establecer los parámetros dentro del where
		    indice = GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
		    if (idExpediente != null && idExpediente.getPkVal() != null){
		    	pstmt.setBigDecimal(indice++,idExpediente!=null?idExpediente.getPkVal():null);
		    }
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			
			rs = pstmt.executeQuery();
			// Each row becomes one TrExpediente. The organism, sending organism and componente are
			// set only when their id column is non-null, while the procedure, type and system
			// objects are always created.
			while ( rs.next() )
		    {
				TrExpediente exp = new TrExpediente();
				exp.setREFEXP(new TpoPK(rs.getBigDecimal("X_EXPE")));
				exp.setNUMEXP(rs.getString("T_NUM_EXP"));
				exp.setTITULOEXP(rs.getString("T_TITULO_EXP"));
				exp.setFECHAALTA(rs.getTimestamp("FECHA_ALTA"));
				exp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
				exp.setURLWANDA(rs.getString("T_URL_WANDA"));
				exp.setPROPIETARIO(rs.getString("USUPROPEXP"));
				BigDecimal idOrg = rs.getBigDecimal("UORG_X_UORG");
				if (idOrg != null) {
					TrOrganismo org = new TrOrganismo();
					org.setREFORGANISMO(new TpoPK(idOrg));
					org.setCODORG(rs.getString("CODORG"));
					org.setNOMBRE(rs.getString("NOMBORG"));
					org.setDESCRIPCION(rs.getString("DESCORG"));
					org.setCIWA(rs.getString("CIWAORG"));
					org.setORDENPRELACION(rs.getString("ORDENPRELAORG"));
					exp.setORGANISMO(org);
				}
				BigDecimal idOrgEnv = rs.getBigDecimal("UORG_X_UORG_ENVIA");
				if (idOrgEnv != null) {
					TrOrganismo orgEnvia = new TrOrganismo();
					orgEnvia.setREFORGANISMO(new TpoPK(idOrgEnv));
					orgEnvia.setCODORG(rs.getString("CODORGENVIA"));
					orgEnvia.setNOMBRE(rs.getString("NOMBORGENVIA"));
					orgEnvia.setDESCRIPCION(rs.getString("DESCORGENVIA"));
					orgEnvia.setCIWA(rs.getString("CIWAORGENVIA"));
					orgEnvia.setORDENPRELACION(rs.getString("ORDENPRELAORGENVIA"));
					exp.setORGENVIA(orgEnvia);
				}
				TrDefProcedimiento defProc = new TrDefProcedimiento();
				defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("VEFL_X_TIEV")));
				defProc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				defProc.setABREVIATURA(rs.getString("C_ABREVIATURA"));			
				exp.setDEFPROC(defProc);				
				TrTipoExpediente tipoExp = new TrTipoExpediente();
				tipoExp.setREFTIPOEXP(new TpoPK(rs.getBigDecimal("VEFL_X_TIEX")));
				tipoExp.setDESCRIPCION(rs.getString("DESCTIPOEXP"));
				tipoExp.setABREVIATURA(rs.getString("ABREVTIPOEXP"));
				exp.setTIPOEXP(tipoExp);
				TrSistema stma = new TrSistema();
				stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				stma.setCODSTMA(rs.getString("C_SISTEMA"));
				exp.setSTMA(stma);
				exp.setOTROSDATOS(rs.getString("OTROS_DATOS"));
				exp.setFECHAARCHIVO(rs.getTimestamp("F_ARCHIVO"));
				exp.setINFORMADO(rs.getString("L_INFORMADO"));
				BigDecimal idComp = rs.getBigDecimal("COMP_X_COMP");
				if (idComp != null) {
					exp.setREFCOMPONENTE(new TpoPK(idComp));
				}
		        lst.add(exp);
		    }
			
			// The array is sized from the list so toArray fills and returns it. An empty result
			// gives a zero-length array, not null.
			expedientes = new TrExpediente [lst.size()];
			
			expedientes = (TrExpediente[]) lst.toArray(expedientes);
			
						
		}catch(Exception ex) {
			if (log.isErrorEnabled()) log.error(ex);
			throw new  TrException(ex.getMessage(), ex);
		}finally {
			// Closes in finally on both the success and error paths, unlike the single-row
			// methods, which close inline.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
			
		return expedientes;
	}
	
	/**
	 * <p>Obtiene la fecha de un acto administrativo
	 * 
	 *  @param idExpediente: identificador del expediente
	 *  @param idTipoActo: identificador del tipo de acto administrativo que vamos a buscar
	 *  @return TpoDate: fecha del tipo de acto administrativo.
	 *  @throws TrException
	 */
	public final TpoDate obtenerFechaActoAdmExpediente(TpoPK idExpediente, TpoPK idTipoActo) throws TrException{
	
		
		// Returns null rather than throwing when no matching phase entry exists.
		if (conexion == null){
			throw new TrException ("Se ha perdido la conexión");
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Connection conn = conexion.getConexion();

		
		
		Timestamp fecha = null;
			
		try{
			// A null act type is replaced by an empty key so that getPkVal can be called on it.
			if(idTipoActo == null){
				idTipoActo = new TpoPK();
			}
				
		    // Takes the MAX entry date over the phases reached through a transition of the given
		    // act type, which is the latest such entry. An aggregate always returns one row,
		    // holding NULL when nothing matches, and that becomes a null result.
		    pstmt = conn.prepareStatement("SELECT MAX(EF.F_ENTRADA) FROM TR_EXPEDIENTES_EN_FASE EF, TR_TRANSICIONES T WHERE EF.TRAN_X_TRAN = T.X_TRAN AND EF.EXPE_X_EXPE = ? AND T.TIAC_X_TIAC = ? ");

			pstmt.setBigDecimal(1, idExpediente.getPkVal());
			pstmt.setBigDecimal(2, idTipoActo.getPkVal());
			

			rs = pstmt.executeQuery();
			if (rs.next()) {
				fecha = rs.getTimestamp(1);
			}

			rs.close();
			pstmt.close();
			
			
		} catch (SQLException ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		} 
		
		return fecha!=null?new TpoDate(fecha):null;
	}
	
	/**
	 * True only when L_INFORMADO is exactly "S", compared case-sensitively. NULL, any other value,
	 * or a missing row all give false.
	 */
	public boolean estaInformado(TpoPK idExp) throws TrException {
		if (conexion == null){
			throw new TrException ("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();		
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		boolean informado = false;
		
		final String methodName = "estaInformado(TpoPK)";				
		if (log.isDebugEnabled())
	    {
	    	log.debug("Dentro del método " + methodName, methodName);
	    	StringBuffer sb = new StringBuffer("Parámetros :: ");
	    	sb.append("idExp : ").append(idExp);	    	
		    log.debug(sb.toString(), methodName);
	   }
		
		try{
			StringBuffer query = new StringBuffer("SELECT L_INFORMADO ");		    
			query.append(" FROM TR_EXPEDIENTES ");
			query.append(" WHERE X_EXPE = ? ");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1,idExp.getPkVal());
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			
			rs = pstmt.executeQuery();
			if ( rs.next() )
		    {
		          // Guarda los datos en las variables correspondientes 
		          String inf  = rs.getString(1);          
		          if(inf!=null){
		        	  informado = inf.equals("S");
		          }
		    }			
			rs.close();
			pstmt.close();	
						
		}catch(Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) log.error(ex);
			throw new  TrException(ex.getMessage(), ex);
		}			
		return informado;
	}
	
	/**
	 * Writes the flag as given, with no check of its value, while estaInformado later reports true
	 * only for "S". The result is the update count, which is 0 for an unknown id.
	 */
	public int actualizarInformado(TpoPK idExpediente, String informado) throws TrException{
		if (conexion == null){
			throw new TrException ("Se ha perdido la conexión");
		}
		Connection conn =conexion.getConexion();
		PreparedStatement pstmt = null;
		log.debug("Entramos en actualizarInformado(" + idExpediente + "," + informado + ")");
		
	    try
		{				
				StringBuffer query = new StringBuffer("UPDATE TR_EXPEDIENTES ");		    
		        query.append("SET ");
		        query.append("L_INFORMADO = ? ");
		        query.append("WHERE X_EXPE = ?");
				pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				int i=1; 
				pstmt.setString(i++, informado);
				pstmt.setBigDecimal(i++, idExpediente.getPkVal());
				                
				if (log.isDebugEnabled())
	            {
	            	log.debug(((LoggableStatement) pstmt).getQueryString());
	   			}
	            int n = pstmt.executeUpdate();
	            
				pstmt.close();
				return n;
								
		}catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if(log.isErrorEnabled())log.error(ex);
			throw new  TrException(ex.getMessage(), ex);
		}
		
	} 
	
	/**
	 * Changes USUA_C_USUARIO, the column that obtenerExpedientes reads back as the owner through
	 * the USUPROPEXP alias. The result is the number of rows updated.
	 */
	public int modificarPropietarioExpediente(TpoPK idExpediente, String codUsuario) throws TrException{
		if (conexion == null){
			throw new TrException ("Se ha perdido la conexión");
		}
		Connection conn =conexion.getConexion();
		PreparedStatement pstmt = null;
		log.debug("Entramos en modificarPropietarioExpediente(" + idExpediente + "," + codUsuario + ")");
				
	    try
		{				
				StringBuffer query = new StringBuffer("UPDATE TR_EXPEDIENTES ");		    
		        query.append("SET ");
		        query.append("USUA_C_USUARIO = ? ");
		        query.append("WHERE X_EXPE = ?");
				pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				int i=1; 
				pstmt.setString(i++, codUsuario);
				pstmt.setBigDecimal(i++, idExpediente.getPkVal());
				                
				if (log.isDebugEnabled())
	            {
	            	log.debug(((LoggableStatement) pstmt).getQueryString());
	   			}
	            int n = pstmt.executeUpdate();
	            
				pstmt.close();
				return n;
								
		}catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if(log.isErrorEnabled())log.error(ex);
			throw new  TrException(ex.getMessage(), ex);
		}
		
	} 	
	/**
	 * Runs the same selection as obtenerExpedientes but without the organism and system joins,
	 * storing only their ids in TrExpedienteSimple. With no outer joins, the generated where text
	 * follows the FROM list directly.
	 */
	public final TrExpedienteSimple[] obtenerExpedientesSimple(TpoPK idExpediente, ClausulaWhere where, 
			ClausulaOrderBy orderBy) throws TrException {
		
		if (conexion == null){
			throw new TrException ("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();		
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		TrExpedienteSimple[] expedientes = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy	= "";
		
		final String methodName = "obtenerDatosExpediente(TpoPK)";				
		if (log.isDebugEnabled())
		{
			log.debug("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idExpediente : ").append(idExpediente);		    	
			log.debug(sb.toString(), methodName);
		}
		
		try{
			//	Obtención de la cláusula where
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where,listaParametros);
			if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)" , methodName);
			
			//	Obtención de la cláusula order by
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);" , methodName);
			
			//	Preparación del statement
			
			StringBuffer query = new StringBuffer("");
		    query.append(" SELECT E.X_EXPE,");
		    query.append(" E.T_NUM_EXP,");
		    query.append(" E.T_TITULO_EXP,");
		    query.append(" ALTA.F_ALTA as FECHA_ALTA,");
		    query.append(" E.T_OBSERVACIONES,");
		    query.append(" E.T_URL_WANDA,");
		    query.append(" E.UORG_X_UORG,");
		    query.append(" E.UORG_X_UORG_ENVIA,");
		    query.append(" CE.VEFL_X_TIEV as VEFL_X_TIEV,");
		    query.append(" TV.C_ABREVIATURA,");
		    query.append(" TV.D_DESCRIPCION,");
		    query.append(" CE.VEFL_X_TIEX,");
		    query.append(" TE.C_ABREVIATURA as ABREVTIPOEXP,");
		    query.append(" TE.D_DESCRIPCION as DESCTIPOEXP,");
		    query.append(" TV.STMA_X_STMA,");
		    query.append(" CASE WHEN E.B_OTROS_DATOS IS NULL THEN 'N' ELSE 'S' END as OTROS_DATOS,");
		    query.append(" E.F_ARCHIVO,");
		    query.append(" E.COMP_X_COMP,");
		    query.append(" E.L_INFORMADO");
		    query.append(" FROM TR_EXPEDIENTES E,");
		    query.append(" TR_CAMBIOS_EVOLEXPS CE,");
		    query.append(" (SELECT CEXP2.EXPE_X_EXPE, MIN(CEXP2.F_ASOCIACION) as F_ALTA ");
		    query.append(" FROM TR_CAMBIOS_EVOLEXPS CEXP2");
		    if (idExpediente != null && idExpediente.getPkVal() != null){
		    	query.append(" WHERE CEXP2.EXPE_X_EXPE = ?");
		    }
		    query.append(" GROUP BY CEXP2.EXPE_X_EXPE) ALTA,");
		    query.append(" TR_TIPOS_EVOLUCIONES TV,");
		    query.append(" TR_TIPOS_EXPEDIENTES TE");
		    query.append(strWhere);
		    query.append(strWhere.equals("")?" WHERE ":" AND ");
		    query.append(" E.X_EXPE = CE.EXPE_X_EXPE");
		    query.append(" AND CE.EXPE_X_EXPE = ALTA.EXPE_X_EXPE");
		    query.append(" AND CE.L_ACTIVO = 'S'");		    
		    query.append(" AND CE.VEFL_X_TIEV = TV.X_TIEV");
		    query.append(" AND CE.VEFL_X_TIEX = TE.X_TIEX");
		    if (idExpediente != null && idExpediente.getPkVal() != null){
		    	query.append(" AND E.X_EXPE = ? ");
		    }
		    query.append(strOrderBy);
		    
		    pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
		    
		    int indice = 1;
		    // el parámetro de la subconsulta ALTA precede a los del where
		    if (idExpediente != null && idExpediente.getPkVal() != null){
		    	pstmt.setBigDecimal(indice++,idExpediente!=null?idExpediente.getPkVal():null);
		    }
		    
		    // establecer los parámetros dentro del where
		    indice = GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
		    // The trailing id placeholder is bound last, at the index that
		    // establecerParametrosWhere returns.
		    if (idExpediente != null && idExpediente.getPkVal() != null){
		    	pstmt.setBigDecimal(indice++,idExpediente!=null?idExpediente.getPkVal():null);
		    }
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			
			rs = pstmt.executeQuery();
			// The organism, sending-organism and componente references are set only for non-null
			// ids. The system reference is always built from STMA_X_STMA.
			while ( rs.next() )
		    {
				TrExpedienteSimple exp = new TrExpedienteSimple();
				exp.setREFEXP(new TpoPK(rs.getBigDecimal("X_EXPE")));
				exp.setNUMEXP(rs.getString("T_NUM_EXP"));
				exp.setTITULOEXP(rs.getString("T_TITULO_EXP"));
				exp.setFECHAALTA(rs.getTimestamp("FECHA_ALTA"));
				exp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
				exp.setURLWANDA(rs.getString("T_URL_WANDA"));
				BigDecimal idOrg = rs.getBigDecimal("UORG_X_UORG");
				if (idOrg != null) {
					exp.setREFORGANISMO(new TpoPK(idOrg));
				}
				BigDecimal idOrgEnv = rs.getBigDecimal("UORG_X_UORG_ENVIA");
				if (idOrgEnv != null) {
					exp.setREFORGENVIA(new TpoPK(idOrgEnv));
				}
				TrDefProcedimiento defProc = new TrDefProcedimiento();
				defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("VEFL_X_TIEV")));
				defProc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				defProc.setABREVIATURA(rs.getString("C_ABREVIATURA"));			
				exp.setDEFPROC(defProc);				
				TrTipoExpediente tipoExp = new TrTipoExpediente();
				tipoExp.setREFTIPOEXP(new TpoPK(rs.getBigDecimal("VEFL_X_TIEX")));
				tipoExp.setDESCRIPCION(rs.getString("DESCTIPOEXP"));
				tipoExp.setABREVIATURA(rs.getString("ABREVTIPOEXP"));
				exp.setTIPOEXP(tipoExp);
				exp.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				exp.setOTROSDATOS(rs.getString("OTROS_DATOS"));
				exp.setFECHAARCHIVO(rs.getTimestamp("F_ARCHIVO"));
				exp.setINFORMADO(rs.getString("L_INFORMADO"));
				BigDecimal idComp = rs.getBigDecimal("COMP_X_COMP");
				if (idComp != null) {
					exp.setREFCOMPONENTE(new TpoPK(idComp));
				}
				lst.add(exp);
			}
			expedientes = new TrExpedienteSimple [lst.size()];
			
			expedientes = (TrExpedienteSimple[]) lst.toArray(expedientes);
			
		}catch(Exception ex) {
			if (log.isErrorEnabled()) log.error(ex);
			throw new  TrException(ex.getMessage(), ex);
		}finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
		
		return expedientes;
	}
	/**
	 * <p>Obtiene el identificador de la evolución de un expediente
	 * 
	 *  @param idExpediente: identificador del expediente
	 *  @return BigDecimal: identificador de la evolución activa
	 */
	public BigDecimal obtenerEvolucionExpediente(TpoPK idExpediente){
	
		
		// Unlike the other methods, this one never throws: a missing connection, an unknown
		// expediente or any logged exception all return null.
		if (conexion == null){
			return null;
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		
		
		BigDecimal evol = null;
			
		try{
			Connection conn = conexion.getConexion();
			if(idExpediente == null){
				idExpediente = new TpoPK();
			}
				
		    // Uses the same L_ACTIVO = 'S' filter as the list queries. If several active rows
		    // exist, only the first one returned is read.
		    pstmt = conn.prepareStatement("SELECT CE.VEFL_X_TIEV FROM TR_CAMBIOS_EVOLEXPS CE WHERE CE.EXPE_X_EXPE = ? AND CE.L_ACTIVO = 'S'");

			pstmt.setBigDecimal(1, idExpediente.getPkVal());
			

			rs = pstmt.executeQuery();
			if (rs.next()) {
				evol = rs.getBigDecimal("VEFL_X_TIEV");
			}

			rs.close();
			pstmt.close();
			
			
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) log.error(ex);
			return null;
		} 
		
		return evol;
	}
	
	/**
	 * Closes every open phase of an expediente (F_SALIDA IS NULL) under a given parent phase,
	 * children first. Called with a null exef, it starts at the top-level phases; for each one it
	 * recurses with that phase's id, so nested open phases get their exit date before their parent
	 * does. Every phase closed this way receives the same fecha.
	 */
	public void cerrarExpediente(TpoPK idExp, Timestamp fecha, TpoPK exef, String strUsuario) throws TrException{
		if (conexion == null){
			throw new TrException ("Se ha perdido la conexión");
		}

		PreparedStatement pstmt = null;
		PreparedStatement pstmtUpd = null;
		ResultSet rs = null;
		
		try{
			Connection conn = conexion.getConexion();
			if(idExp == null){
				idExp = new TpoPK();
			}
			if(exef == null){
				exef = new TpoPK();
			}
				
		    // One value serves both cases of the parent test. With a non-null exef, only rows
		    // whose EXEF_X_EXEF equals it match; with a null exef, only rows with no parent match,
		    // since EXEF_X_EXEF = NULL is never true.
		    pstmt = conn.prepareStatement("SELECT X_EXEF,C_NOMBRE,USUA_C_USUA_BLQ FROM TR_EXPEDIENTES_EN_FASE, TR_FASES WHERE X_FASE = FASE_X_FASE AND EXPE_X_EXPE = ? AND F_SALIDA IS NULL AND ((EXEF_X_EXEF = ? AND ? IS NOT NULL) OR (EXEF_X_EXEF IS NULL AND ? IS NULL))");

			int indice = 1;
			pstmt.setBigDecimal(indice++,idExp.getPkVal());
			// The same exef value fills the three placeholders of the parent test.
			pstmt.setBigDecimal(indice++,exef.getPkVal());
			pstmt.setBigDecimal(indice++,exef.getPkVal());
			pstmt.setBigDecimal(indice++,exef.getPkVal());
			
			rs = pstmt.executeQuery();
			while ( rs.next() )
			{
				BigDecimal expEF = rs.getBigDecimal("X_EXEF");
				// The recursive call runs before this phase's own update, so descendants are
				// closed first. Each nested call opens its own statements on the same connection
				// while this result set stays open.
				cerrarExpediente(idExp,fecha,new TpoPK(expEF),strUsuario);
				String strNom = rs.getString("C_NOMBRE");
				String strUser = rs.getString("USUA_C_USUA_BLQ");
				// A new update statement is prepared for each row and closed right after use;
				// finally closes it again in case an exception occurs in between.
				pstmtUpd = conn.prepareStatement("UPDATE TR_EXPEDIENTES_EN_FASE SET F_SALIDA = ? WHERE EXPE_X_EXPE = ? AND X_EXEF = ?");
				int i=1;
				pstmtUpd.setTimestamp(i++,fecha);
				pstmtUpd.setBigDecimal(i++,idExp.getPkVal());
				pstmtUpd.setBigDecimal(i++,expEF);
				pstmtUpd.executeUpdate();
				pstmtUpd.close();
				
				// Avisar al usuario
				if(strUser!=null && !strUser.equals(strUsuario)){
					TrMensajeDAO mensajeDAO = new TrMensajeDAO (conexion);
					mensajeDAO.enviarMensajeStma("EL USUARIO " + strUsuario + " HA CERRADO LA SITUACIÓN DEL " +
													"EXPEDIENTE " + strNom + " QUE USTED TENÍA BLOQUEADA", "A", strUser, idExp);
				}
			}
			rs.close();
			pstmt.close();			
			
		} catch (SQLException ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			RecursosBDUtil.cerrarRecursos(pstmtUpd, null);
		}
	}
	/**
	 * <p>Método que evalúa la existencia de un expediente con un id determinado, y opcionalmente, si se
	 * 			encuentra archivado o no.
	 * 
	 *  @param idExpediente: identificador del expediente.
	 *  @param archivado: S/N/null S -> Archivado N -> No archivado null -> Todos
	 */
	public boolean comprobarExpediente(TpoPK idExpediente, String archivado) throws TrException{
		// archivado is compared ignoring case. null accepts any existing expediente, "S" requires
		// an archive date and "N" requires none, and a mismatch throws the exception built by
		// TrErrorDAO.gestionError. Any other value leaves exito false, so the method returns false
		// instead of throwing.
		if (conexion == null){
			throw new TrException ("Se ha perdido la conexión");
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal exp = null;
		Timestamp fechaArch = null;
		boolean exito = false;
		
		try{
			Connection conn = conexion.getConexion();
			if(idExpediente == null){
				idExpediente = new TpoPK();
			}
				
			pstmt = conn.prepareStatement("SELECT X_EXPE, F_ARCHIVO  FROM TR_EXPEDIENTES WHERE X_EXPE=?");

			pstmt.setBigDecimal(1, idExpediente.getPkVal());
			
			rs = pstmt.executeQuery();
			if ( rs.next() ){
				exp = rs.getBigDecimal("X_EXPE");
				fechaArch = rs.getTimestamp("F_ARCHIVO");
	     }
			rs.close();
			pstmt.close();
			TrErrorDAO errorDAO = new TrErrorDAO(conexion);
			// Comprobamos que existe el expediente
			if(exp==null){
				int nError = -20001;
				throw errorDAO.gestionError((long) nError);
			}

			if(archivado==null){
				exito = true;
			}else if(archivado.equalsIgnoreCase("S")){
				if(fechaArch == null){
					int nError = -20142;
					throw errorDAO.gestionError((long) nError);
				}
				exito = true;
			}else if(archivado.equalsIgnoreCase("N")){
				if(fechaArch != null){
					int nError = -20132;
					throw errorDAO.gestionError((long) nError);
				}
				exito = true;
			}
			return exito;
			
		} catch (SQLException ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		} 

	}
	/**
	 * <p>Método que evalúa la existencia de un tipo de expediente con un id determinado.
	 * 
	 *  @param idTipoExp: identificador del tipo de expediente.
	 */
	public boolean comprobarTipoExp(TpoPK idTipoExp) throws TrException{
		// Returns true or throws, never false: an unknown type id makes gestionError build the
		// exception thrown below.
		if (conexion == null){
			throw new TrException ("Se ha perdido la conexión");
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal tipEx = null;
		try{
			Connection conn = conexion.getConexion();
			// A null id is replaced by an empty key so that getPkVal can be called before the
			// lookup.
			if(idTipoExp == null){
				idTipoExp = new TpoPK();
			}
				
			pstmt = conn.prepareStatement("SELECT X_TIEX FROM TR_TIPOS_EXPEDIENTES WHERE X_TIEX =?");

			pstmt.setBigDecimal(1, idTipoExp.getPkVal());
			
			rs = pstmt.executeQuery();
			if ( rs.next() ){
				tipEx = rs.getBigDecimal(1);
	     }
			rs.close();
			pstmt.close();
			// Comprobamos que existe el tipo de expediente
			if(tipEx==null){
				TrErrorDAO errorDAO = new TrErrorDAO(conexion);
				int nError = -20002;
				throw errorDAO.gestionError((long) nError);
			}

			
			
		} catch (SQLException ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		} 
		
		
		return true;
	}
	
}
