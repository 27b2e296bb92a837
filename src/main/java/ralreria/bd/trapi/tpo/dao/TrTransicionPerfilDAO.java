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
import ralreria.bd.trapi.tpo.TrTransicionDefProcedimiento;
import ralreria.bd.trapi.tpo.TrTransicionPerfil;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase de acceso a datos para las transiciones de las definiciones de
 * procedimiento de perfiles autorizados
 */
public final class TrTransicionPerfilDAO implements Serializable {

	private static final long serialVersionUID = -4515219784840595312L;
	
	/** Conexion de base de datos */
	private Conexion conexion = null;

	/** Clase de logging */
	private final Log log = new Log(getClass().getName());
	
	/**
	 * Constructor de TrTransicionPerfilDAO 
	 * 
	 * @param c Parámetro con los datos de conexión
	 */
	public TrTransicionPerfilDAO(Conexion c) {
		this.conexion = c;
	} 

	/**
	 * Inserta una autorización de perfil en la definición de procedimiento 
	 * 
	 * @param trans Objeto a insertar
	 * @param idDefProc Identificador de la definición del procedimiento
	 * @param idTrans Identificador de la transición
	 * @param idPerUs Identificador del perfil de usuario
	 * @exception TrException
	 */
	public void insertarTransicionPerfil(TrTransicionPerfil trans, TpoPK idDefProc, TpoPK idTrans, TpoPK idPerUs)
		throws TrException {

		// Every method checks the connection before building a statement and throws TrException if
		// it is missing.
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n;
		// The three output keys are reset to 0 first. They get the inserted key values only if a
		// row is reported written, and stay 0 if the insert fails.
		idDefProc.setPkVal(BigDecimal.valueOf(0));
		idTrans.setPkVal(BigDecimal.valueOf(0));		
		idPerUs.setPkVal(BigDecimal.valueOf(0));
		String methodName = "insertarTransicionPerfil(TrTransicionPerfil, TpoPK, TpoPK, TpoPK)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("trans : ").append(trans);
			log.info(sb.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer("INSERT INTO TR_TRANSEVOL_X_PERFILES ");
			query.append("(TXTE_X_TIEV, TXTE_X_TRAN, PEUS_X_PEUS, ");
			query.append("V_PERMISO) ");
			query.append("VALUES  (?,?,?,?)");

			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			
			int i = 1;

			// idDefProc
			pstmt.setBigDecimal(
				i++,
				trans.getTRANDEFPROC().getREFDEFPROC().getPkVal());
				
			// idTrans
			pstmt.setBigDecimal(
				i++,
				trans.getTRANDEFPROC().getTRANSICION().getREFTRANSICION().getPkVal());
			
			// idPerUs
			pstmt.setBigDecimal(i++, trans.getREFPERFILUSU().getPkVal());
			
			// v_permiso
			pstmt.setString(i++, TrUtil.comprobarNulo(trans.getPERMISO(),"A"));
			
			// The cast works only because createPreparedStatement gets the same debug flag. With
			// that flag true it must return a LoggableStatement.
			if(log.isDebugEnabled()){				
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			n = pstmt.executeUpdate();
			pstmt.close();
			if (n > 0) {
				idDefProc.setPkVal(trans.getTRANDEFPROC().getREFDEFPROC().getPkVal());
				idTrans.setPkVal(trans.getTRANDEFPROC().getTRANSICION().getREFTRANSICION().getPkVal());
				idPerUs.setPkVal(trans.getREFPERFILUSU().getPkVal());
			} 
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			// Any failure, including a null nested reference in trans, reaches the caller as a
			// TrException that keeps the original cause.
			throw new TrException(ex.getMessage(), ex);
		}

		if (log.isDebugEnabled()) {
			StringBuffer strOut = new StringBuffer("return ");
			strOut.append("idPerUs : ").append(idPerUs);
			strOut.append(" idDefProc : ").append(idDefProc);
			strOut.append(" idTrans : ").append(idTrans);
			log.debug(strOut.toString());
		}
	}

	/**
	 * Modifica el permiso de la autorización de perfil
	 * 
	 * @param trans Objeto con los nuevos datos
	 * @return Número de filas modificadas
	 * @exception TrException
	 */
	public int modificarTransicionPerfil(TrTransicionPerfil trans) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n; 
		String methodName = "modificarTransicionPerfil(TrTransicionPerfil)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("trans : ").append(trans);
			log.info(sb.toString(), methodName);
		}

		try {

			StringBuffer query = new StringBuffer("UPDATE TR_TRANSEVOL_X_PERFILES ");
			query.append("SET  V_PERMISO = ? ");
			// The row is found by the three key columns and only V_PERMISO changes. A return of 0
			// means no row has that key.
			query.append("WHERE TXTE_X_TIEV = ? ");
			query.append("AND TXTE_X_TRAN = ? ");
			query.append("AND PEUS_X_PEUS = ?");
			
			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			
			int i = 1;

			// Valores
			// v_permiso
			pstmt.setString(i++, TrUtil.comprobarNulo(trans.getPERMISO(),"A"));
			// idDefProc
			pstmt.setBigDecimal(i++, trans.getTRANDEFPROC().getREFDEFPROC().getPkVal());
			// idTrans
			pstmt.setBigDecimal(i++, trans.getTRANDEFPROC().getTRANSICION().getREFTRANSICION().getPkVal());
			// idPerUs
			pstmt.setBigDecimal(i++, trans.getREFPERFILUSU().getPkVal());
			
			if(log.isDebugEnabled()){				
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			n = pstmt.executeUpdate();
			pstmt.close();
			
			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Elimina las autorizaciones de perfiles a las transiciones
	 * 
	 * @param idDefProc Identificador de la definición del procedimiento
	 * @param idTrans Identificador de la transición
	 * @param idPerUs Identificador del perfil de usuario
	 * @return Número de filas modificadas
	 * @exception TrException
	 */
	public int eliminarTransicionPerfil(TpoPK idDefProc, TpoPK idTrans, TpoPK idPerUs) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n;
		String methodName = "eliminarTransicionPerfil(TpoPK, TpoPK, TpoPK)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idDefProc : ").append(idDefProc);
			sb.append("idTrans : ").append(idTrans);
			sb.append("idPerUs : ").append(idPerUs);
			log.info(sb.toString(), methodName);
		}
		
		try {
			StringBuffer query = new StringBuffer("DELETE FROM TR_TRANSEVOL_X_PERFILES ");
			query.append("WHERE TXTE_X_TIEV = ? ");
			// These conditions must match the binding ones below, or the placeholder count and the
			// bound values fall out of step. Leaving out the transition or the profile deletes all
			// rows of the definition, or of the definition and transition.
			if (idTrans != null && idTrans.getPkVal() != null) {
				query.append("AND TXTE_X_TRAN = ? ");
			}
			if (idPerUs != null && idPerUs.getPkVal() != null) {
				query.append("AND PEUS_X_PEUS = ?");
			}
			
			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
	
			int i = 1;
			// idDefProc
			pstmt.setBigDecimal(i++, idDefProc.getPkVal());			
			// Bound only when its placeholder was added above. The definition key is always bound,
			// so a null idDefProc ends in a TrException.
			if (idTrans != null && idTrans.getPkVal() != null) {
				pstmt.setBigDecimal(i++, idTrans.getPkVal());				
			}
			if (idPerUs != null && idPerUs.getPkVal() != null) {
				pstmt.setBigDecimal(i++, idPerUs.getPkVal());				
			}
			
			if(log.isDebugEnabled()){				
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			n = pstmt.executeUpdate();
			pstmt.close();

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		
		return n;
	}

	/**
	 * Obtiene los datos de las autorizaciones a perfiles 
	 * 
	 * @param idDefProc Identificador de la definición del procedimiento
	 * @param idTrans Identificador de la transición
	 * @param idPerUs Identificador del perfil de usuario
	 * @param where Cláusula where para filtrar resultados
	 * @param orderBy Cláusula order by para ordenar los resultados
	 * @return TrTransicionPerfil[] Array de objetos con los datos encontrados
	 * @exception TrException
	 */
	public TrTransicionPerfil[] obtenerTransicionPerfil(TpoPK idDefProc, TpoPK idTrans, TpoPK idPerUs, ClausulaWhere where,
		ClausulaOrderBy orderBy) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrTransicionPerfil[] arrayTransEv = null;

		// A null argument is replaced with a new TpoPK so the getPkVal calls below do not fail on
		// a null reference.
		if(idDefProc == null){
			idDefProc = new TpoPK();
		}
		if(idTrans == null){
			idTrans = new TpoPK();
		}
		if(idPerUs == null){
			idPerUs = new TpoPK();
		}
		
		String methodName = "obtenerTransicionPerfil(TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idDefProc : ").append(idDefProc);
			sb.append("idTrans : ").append(idTrans);
			sb.append("idPerUs : ").append(idPerUs);
			log.info(sb.toString(), methodName);
		}

		try {
			//Construir parte where
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);

			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}

			// construir order by
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
 
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}

			StringBuffer query = new StringBuffer("SELECT TXTE_X_TIEV, ");
			query.append("TXTE_X_TRAN, "); 
			query.append("PEUS_X_PEUS, ");
			query.append("V_PERMISO ");
			query.append("FROM TR_TRANSEVOL_X_PERFILES ");
			query.append(strWhere); 
			// If the generated where is not empty it must already start with WHERE, since only AND
			// is added here.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// Each key filter binds the same value twice, so a null key value makes "? IS NULL"
			// true and drops that filter. Passing nothing for all three keys returns every row
			// matching the extra where clause.
			query.append("(TXTE_X_TIEV = ? OR ? IS NULL) ");
			query.append("AND (TXTE_X_TRAN = ? OR ? IS NULL) ");
			query.append("AND (PEUS_X_PEUS = ? OR ? IS NULL) ");
			query.append(strOrderBy);

			// indice del primer parámetro de la consulta
			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());

			// parámetros del where; devuelve el siguiente indice libre
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			
			// idDefProc 
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
			// idDefProc 
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
			
			// idTrans
			pstmt.setBigDecimal(indice++, idTrans.getPkVal());
			// idTrans
			pstmt.setBigDecimal(indice++, idTrans.getPkVal());
						
			// idPerUs 
			pstmt.setBigDecimal(indice++, idPerUs.getPkVal());
			// idPerUs
			pstmt.setBigDecimal(indice++, idPerUs.getPkVal());
			
			if(log.isDebugEnabled()){				
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			rs = pstmt.executeQuery();
			
			while (rs.next()) {
				TrTransicionPerfil transEv = new TrTransicionPerfil();
				TrTransicionDefProcedimiento transDef = new TrTransicionDefProcedimiento();
				// Each row is rebuilt as a new object graph. The definition and transition keys go
				// into a new TrTransicionDefProcedimiento, and the profile key and permission go
				// on the result itself.
				transDef.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TXTE_X_TIEV")));
				transDef.setREFTRANSICION(new TpoPK(rs.getBigDecimal("TXTE_X_TRAN")));
				transEv.setTRANDEFPROC(transDef);
				transEv.setREFPERFILUSU(new TpoPK(rs.getBigDecimal("PEUS_X_PEUS")));
				transEv.setPERMISO(rs.getString("V_PERMISO"));
				lst.add(transEv);
			}

			rs.close();
			pstmt.close();

			// With no rows found, the result is an empty array, never null.
			arrayTransEv = new TrTransicionPerfil[lst.size()];
			arrayTransEv = (TrTransicionPerfil[]) lst.toArray(arrayTransEv);
			return arrayTransEv;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}
}
