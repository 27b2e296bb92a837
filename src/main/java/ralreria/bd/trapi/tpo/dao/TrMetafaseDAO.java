/*
 * Provides insert, update, delete and two query operations on TR_METAFASES rows through the
 * Conexion wrapper given to the constructor. Every method first checks that wrapper, builds its
 * SQL in a StringBuffer, binds values in placeholder order with a running index, executes, and
 * logs and rethrows any exception as TrException. Insertion takes the new key from sequence
 * TR_S_META before the INSERT and writes that key back onto the caller's object. Both queries
 * prepend a caller-supplied WHERE fragment and bind its parameters first, then map each row into a
 * TrMetafase holding a TrSistema. This class never opens or closes the connection itself; only
 * statements and result sets are released here.
 */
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
import ralreria.bd.trapi.tpo.TrMetafase;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Implementación del DAO para realizar operaciones sobre los datos
 */

public final class TrMetafaseDAO  implements Serializable {	
    private static final long serialVersionUID = -442402091243676863L;
	/**
	 * Shared by every method; each one throws TrException straight away when it is null, before
	 * any SQL is built.
	 */
	private Conexion conexion = null;
    /**
     * Named after the runtime class and used for info, debug and error output in every method.
     */
    private final Log log = new Log(this.getClass().getName()); 

	/**
	 * Constructor de la clase
	 * @param pConexion Conexión con la BBDD
	 */
	public TrMetafaseDAO(Conexion pConexion) {
		// The reference is stored without checking, so a null connection is only reported when a
		// method is called.
		this.conexion = pConexion;
	}


	/**
	 * Crea un nuevo registro del tipo TrMetafase
	 * 
	 * @param Objeto de tipo TrMetafase
	 * @return TpoPK con el código autogenerado
	 * @throws TrException
	 */ 
	public TpoPK insertarMetafase(TrMetafase 	metaFase) 
				throws TrException{

		if (conexion == null) 
			throw new TrException("Se ha perdido la conexión");

		Connection conn 			= conexion.getConexion();
		PreparedStatement pstmt	= null;
		
		// Starts at zero; zero is what the caller gets back if the INSERT affects no row.
		TpoPK idMeta = new TpoPK(BigDecimal.valueOf(0));
        
        String methodName = "insertarMetafase(TrMetafase)";
        
        if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName , methodName);
			
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("metafase : " + metaFase);
			
			log.info(sb.toString() , methodName);
        }

	    try {
	     	// The key is fetched before the INSERT so the same value can be bound and returned; a
	     	// sequence value is used up even if the INSERT later fails.
	     	idMeta.setPkVal(conexion.obtenerValorSecuencia("TR_S_META"));
	        if (log.isDebugEnabled()) {
	        	log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_META\")", methodName);
	        	log.debug("Valor de la secuencia: " + idMeta , methodName);
	        }
			

        	
			StringBuffer query = new StringBuffer("INSERT INTO TR_METAFASES ");
			query.append("(X_META,C_NOMBRE,D_DESCRIPCION, ");
			query.append("N_ORDEN, STMA_X_STMA, L_INFORMAR) ");
			query.append("VALUES (?,?,?,?,?,?) ");

        	// The debug flag passed here is the same condition under which the statement is later
        	// cast to LoggableStatement to log its SQL.
        	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	    	
	    	// The index follows the column list order, so adding a column means adding its setter
	    	// at the matching position.
	    	int index = 1;
	    	pstmt.setBigDecimal(index++, 	idMeta.getPkVal());
	    	pstmt.setString(index++, 		metaFase.getNOMBRE());
	    	pstmt.setString(index++, 		metaFase.getDESCRIPCION());
	    	// ORDEN is a nullable Integer; when it is null a null BigDecimal is bound so N_ORDEN
	    	// gets NULL, and the index advances in both branches so later positions stay aligned.
	    	if (metaFase.getORDEN() != null)
	    		pstmt.setInt(index++, 		metaFase.getORDEN());
	    	else
	    		pstmt.setBigDecimal(index++, 	null);
	    	// Requires the metafase to carry a system with a key; a null anywhere in this chain
	    	// raises NullPointerException, which is caught below and rethrown as TrException.
	    	pstmt.setBigDecimal(index++, 	metaFase.getSTMA().getREFSTMA().getPkVal());
	    	// "N" is the fallback value handed to TrUtil.comprobarNulo for the INFORMAR flag.
	    	pstmt.setString(index++, 		TrUtil.comprobarNulo(metaFase.getINFORMAR(), "N"));
			
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
	    	int n = pstmt.executeUpdate();

	    	pstmt.close();
	    	if (n > 0){
    			if (log.isDebugEnabled()) {
    				log.debug("return " + idMeta, methodName);
    			}
    			// On success the caller's object also receives its new identifier, so it can be
    			// passed straight to modificarMetafase.
    			metaFase.setREFMETAFASE(idMeta);
	    		return idMeta;
	    	}
	    	// With no row inserted the returned key is reset to zero, so the caller does not
	    	// receive a sequence value that was never stored.
	    	idMeta.setPkVal(BigDecimal.valueOf(0));
		}
		catch (Exception ex) {   
            if (log.isErrorEnabled()){
            	log.error(ex);
            }
			throw new TrException(ex.getMessage(),ex);
		}
		finally {
			// Also releases the statement when an exception occurs before the explicit close; null
			// is passed because there is no result set.
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
        if (log.isDebugEnabled()) {
        	log.debug("return " + idMeta, methodName);
        }
		return idMeta;
	}

	
	/**
	 * Modifica el registro de la TrMetafase pasado como parámetro en la BBDD
	 * 
	 * @param TrMetafase	Objeto de tipo TrMetafase
	 * @return int 				Nº de registros modificados
	 * @throws TrException
	 */ 
	public int modificarMetafase(TrMetafase metaFase) 
				throws TrException{
		
		if (conexion == null) 
			throw new TrException("Se ha perdido la conexión");

		Connection conn 			= conexion.getConexion();
		PreparedStatement pstmt		= null;
        
        String methodName = "modificarMetafase(TrMetafase)";
        
        if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName , methodName);
			
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("metafase : " + metaFase);
			
			log.info(sb.toString() , methodName);
        }

	    try {
	    	// Every non-key column is overwritten from the object, so a null name or description
	    	// becomes NULL in the row, while a null INFORMAR becomes "N".
	    	StringBuffer query = new StringBuffer("UPDATE TR_METAFASES ");
			query.append("SET C_NOMBRE = ?, ");
			query.append("D_DESCRIPCION = ?, ");
			query.append("N_ORDEN = ? ,");
	    	query.append("STMA_X_STMA = ? ,");
	    	query.append("L_INFORMAR = ? ");
			query.append("WHERE X_META = ?");

        	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	    	
	    	// The five SET values are bound first and the key last, matching the WHERE placeholder
	    	// at the end of the statement.
	    	int index = 1;
			pstmt.setString(index++, 		metaFase.getNOMBRE());
			pstmt.setString(index++, 		metaFase.getDESCRIPCION());
	    	if (metaFase.getORDEN() != null)
	    		pstmt.setInt(index++, 		metaFase.getORDEN());
	    	else
	    		pstmt.setBigDecimal(index++, 	null);
	    	pstmt.setBigDecimal(index++, 	metaFase.getSTMA().getREFSTMA().getPkVal());
	    	pstmt.setString(index++, 		TrUtil.comprobarNulo(metaFase.getINFORMAR(), "N"));
	    	// The object must already carry its key, for example one set by insertarMetafase or
	    	// read by a query; otherwise the NullPointerException is wrapped in TrException.
	    	pstmt.setBigDecimal(index++, 	metaFase.getREFMETAFASE().getPkVal());
	    	
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
	    	int n = pstmt.executeUpdate();

	    	pstmt.close();
	    	// Returns 0 when no row has that key, so the caller must check the count to detect a
	    	// missing row.
	    	return n;
	    	
		}
        catch (Exception ex) {   
            if (log.isErrorEnabled()){
            	log.error(ex);
            }
			throw new TrException(ex.getMessage(),ex);
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
	}


	/**
	 * Elimina el registro de la tabla TR_METAFASES con la Referencia pasada como parámetro
	 * 
	 * @param TpoPK     		Idenfificador de la metafase
	 * @return int				Nº de registros eliminados
	 * @throws TrException
	 */ 
	public int eliminarMetafase(TpoPK idMetafase) 
			throws TrException{

		if (conexion == null) 
			throw new TrException("Se ha perdido la conexión");

		Connection conn					= conexion.getConexion();		
		PreparedStatement pstmt 			= null;
        
        String methodName = "eliminarMetafase(TpoPK)";
        
        if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName , methodName);
			
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idMetafase : " + idMetafase);
			
			log.info(sb.toString() , methodName);
        }

	    try {
	    	
	    	// Deletes by key only; 0 is returned when nothing matches, and a null argument fails
	    	// at getPkVal and is wrapped in TrException.
	    	StringBuffer query = new StringBuffer("DELETE FROM TR_METAFASES ");
	    	query.append("WHERE X_META = ?");

        	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	    	
	    	pstmt.setBigDecimal(1, 			idMetafase.getPkVal());
	    	
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
	    	int n = pstmt.executeUpdate();

	    	pstmt.close();
	    	return n;
	    	
		}
        catch (Exception ex) {   
            if (log.isErrorEnabled()){
            	log.error(ex);
            }
			throw new TrException(ex.getMessage(),ex);
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
	}


	/**
	 * Recupera los datos de la TrMetafase con identificador pasado como parámetro
	 * 
	 * @param TpoPK   Identificador de la metafase
	 * @return TrMetafase[]	Array de objetos TrMetafase
	 * @throws TrException
	 */ 
	public TrMetafase[] obtenerMetafase(TpoPK 				idMetafase, 
								  	   ClausulaWhere 	where, 
								  	   ClausulaOrderBy 	orderBy) 
				throws TrException{

		if (conexion == null) 
			throw new TrException("Se ha perdido la conexión");

		Connection conn					= conexion.getConexion();		
		PreparedStatement pstmt			= null;
		ResultSet rs					= null;
		ArrayList lst 					= new ArrayList();
		String strWhere					= "";
		String strOrderBy				= "";
		TrMetafase[] arrayMetaFases	= null;
		
		// Replaced with an empty TpoPK so getPkVal can be called below without a
		// NullPointerException.
		if (idMetafase == null){
			idMetafase = new TpoPK();
		}
        
        String methodName = "obtenerMetafase(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        
        if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName , methodName);
			
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idMetafase : " + idMetafase);
			
			log.info(sb.toString() , methodName);
        }
        try {
			
			ArrayList listaParametros = new ArrayList();
			// generarWhere fills listaParametros with the values for the fragment's placeholders;
			// they are bound first because the fragment comes first in the SQL.
			strWhere=GeneradorWhere.generarWhere(where,listaParametros);
	        if (log.isDebugEnabled()) {
	        	log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
	        }
			
			strOrderBy=GeneradorOrderBy.generarOrderBy(orderBy);
	        if (log.isDebugEnabled()) {
	        	log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
	        }
	    	
	    	StringBuffer query = new StringBuffer("SELECT X_META, ");
	    	query.append("C_NOMBRE, ");
	    	query.append("D_DESCRIPCION, ");
	    	query.append("N_ORDEN, ");
	    	query.append("L_INFORMAR, ");
	    	query.append("STMA_X_STMA, ");
	    	query.append("X_STMA, ");
	    	query.append("C_SISTEMA, ");
	    	query.append("D_SISTEMA ");
	    	query.append("FROM TR_METAFASES, ");
	    	query.append("GN_SISTEMAS ");
	    	query.append(strWhere);
	    	// An empty fragment means this method opens the WHERE clause itself; otherwise it
	    	// joins with AND, so a non-empty fragment is expected to begin with its own WHERE.
	    	query.append((strWhere.equals(""))?" WHERE ":" AND ");
	    	// Sin identificador (valor nulo) se devuelven todas las metafases
	    	query.append("(X_META = ? OR ? IS NULL) AND ");
	    	// Comma join with GN_SISTEMAS on the system key, so a metafase whose system has no
	    	// GN_SISTEMAS row is not returned.
	    	query.append("STMA_X_STMA = X_STMA ");
			query.append(strOrderBy);

	    	int indice = 1;

        	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// Returns the next free index: for example, two WHERE parameters take positions 1 and
			// 2 and the call returns 3, so the key is bound at 3 and 4.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
			
			// The same value is bound twice, once for each placeholder in the X_META condition.
			pstmt.setBigDecimal(indice++, 	idMetafase.getPkVal());
			pstmt.setBigDecimal(indice++, 	idMetafase.getPkVal());
	    	
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
	    	rs = pstmt.executeQuery();
	    	while (rs.next()){
	    		TrMetafase metaFase = new TrMetafase();
	    		metaFase.setREFMETAFASE(new TpoPK(rs.getBigDecimal("X_META")));
	    		metaFase.setNOMBRE(rs.getString("C_NOMBRE"));
	    		metaFase.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
	    		// Read as BigDecimal so that NULL stays null and ORDEN is left unset; intValue
	    		// drops any fractional part.
	    		BigDecimal orden = rs.getBigDecimal("N_ORDEN");
	    		if (orden != null) {
	    			metaFase.setORDEN(new Integer(orden.intValue()));
	    		}
	    		metaFase.setINFORMAR(rs.getString("L_INFORMAR"));
	    		
	    		// This overload fills the system's key, code and description from the joined
	    		// GN_SISTEMAS columns.
	    		TrSistema stma = new TrSistema();
	    		stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
	    		stma.setCODSTMA(rs.getString("C_SISTEMA"));
	    		stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
	    		metaFase.setSTMA(stma);
	    		
	    		lst.add(metaFase);
	    	}
	    	rs.close();
	    	pstmt.close();
	    	
	    	// With no rows the result is an empty array, never null.
	    	arrayMetaFases = new TrMetafase[lst.size()];
	    	return arrayMetaFases = (TrMetafase[]) lst.toArray(arrayMetaFases);
		}  
        catch (Exception ex) {   
            if (log.isErrorEnabled()){
            	log.error(ex);
            }
			throw new TrException(ex.getMessage(),ex);
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
	}
	
	
	
	/**
	 * Recupera los datos de la TrMetafase que cumplen los criterios pasados como parámetro
	 * 
	 * @param TpoPK    		Identificador de la Metafase
	 * @param TpoPK    		Identificador de la DefProc
	 * @param ClausulaWhere	Condiciones para el where
	 * @param ClausulaOrdeBy Ordenación
	 * @return TrMetafase[] Array de metafases que cumple las condiciones
	 * @throws TrException
	 */ 
	public TrMetafase[] obtenerMetafase(TpoPK 			idMetafase, 
								  		TpoPK    		idDDP,
									  	ClausulaWhere 	where, 
									  	ClausulaOrderBy orderBy) 
				throws TrException{
		// Returns metafases for which at least one TR_FASES row of the same metafase and system
		// appears in one of four related sets, optionally narrowed by idDDP matched against each
		// set's TIEV_X_TIEV column.
		if (conexion == null) 
			throw new TrException("Se ha perdido la conexión");

		Connection conn					= conexion.getConexion();		
		PreparedStatement pstmt 			= null;
		ResultSet rs					= null;
		ArrayList lst 					= new ArrayList();
		String strWhere					= "";
		String strOrderBy				= "";
		TrMetafase[] arrayMetaFases	= null;
        
        String methodName = "obtenerMetafase(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
        
        if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName , methodName);
			
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idMetafase : " + idMetafase);
			
			log.info(sb.toString() , methodName);
        }
        try {
			
			ArrayList listaParametros = new ArrayList();
			strWhere=GeneradorWhere.generarWhere(where,listaParametros);
	        if (log.isDebugEnabled()) {
	        	log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
	        }
			
			strOrderBy=GeneradorOrderBy.generarOrderBy(orderBy);
	        if (log.isDebugEnabled()) {
	        	log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
	        }
	    	
	    	// DISTINCT over TR_METAFASES columns only; GN_SISTEMAS is not joined, so the system
	    	// built later carries just its key.
	    	StringBuffer query	= new StringBuffer("SELECT DISTINCT");
	    	query.append(" TR_METAFASES.X_META");
	    	query.append(",TR_METAFASES.C_NOMBRE");
	    	query.append(",TR_METAFASES.D_DESCRIPCION");
	    	query.append(",TR_METAFASES.N_ORDEN");
	    	query.append(",TR_METAFASES.L_INFORMAR");
	    	query.append(",TR_METAFASES.STMA_X_STMA");
	    	query.append(" FROM TR_METAFASES");
	    	query.append(strWhere);
			query.append((strWhere.equals(""))?" WHERE ":" AND ");
			// Unlike the other overload, a null identifier removes this condition from the SQL
			// text instead of binding null, which changes the number of placeholders.
			if (idMetafase != null){
				query.append(" TR_METAFASES.X_META = ? AND");
			}
			// Correlated subquery: each UNION branch compares the phase's META_X_META and
			// STMA_X_STMA with the current outer TR_METAFASES row.
			query.append(" TR_METAFASES.X_META IN ("); 
			query.append(" SELECT TR_FASES.META_X_META "); 
			query.append(" FROM TR_TRANSICIONES");
			query.append(",TR_TRANSICIONES_X_TIPOS_EVOLS");
			query.append(",TR_FASES");
			query.append(" WHERE TR_FASES.META_X_META = TR_METAFASES.X_META");
			// A phase qualifies if it is either the start or the end of a transition that has a
			// row in TR_TRANSICIONES_X_TIPOS_EVOLS.
			query.append(" AND ( TR_TRANSICIONES.FASE_X_FASE_INI = TR_FASES.X_FASE");
			query.append(" OR TR_TRANSICIONES.FASE_X_FASE_FIN = TR_FASES.X_FASE)");
			query.append(" AND TR_TRANSICIONES_X_TIPOS_EVOLS.TRAN_X_TRAN = TR_TRANSICIONES.X_TRAN");
			query.append(" AND TR_FASES.STMA_X_STMA = TR_METAFASES.STMA_X_STMA");
			// The idDDP condition is added in each of the four branches, each with its own
			// placeholder.
			if (idDDP != null){
				query.append(" AND TR_TRANSICIONES_X_TIPOS_EVOLS.TIEV_X_TIEV = ?");
			}
			query.append(" UNION");
			query.append(" SELECT TR_FASES.META_X_META");
			query.append(" FROM TR_DOCUMENTOS_PERMITIDOS");
			query.append(",TR_DOCPER_X_TIPOS_EVOL");
			query.append(",TR_FASES");
	    	query.append(" WHERE TR_FASES.META_X_META = TR_METAFASES.X_META");
	    	query.append(" AND TR_DOCUMENTOS_PERMITIDOS.TIDO_X_TIDO = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_TIDO");
	    	query.append(" AND TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_FASE");
	    	query.append(" AND TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE = TR_FASES.X_FASE");
	    	query.append(" AND TR_FASES.STMA_X_STMA = TR_METAFASES.STMA_X_STMA");
	    	if (idDDP != null){
	    		query.append(" AND TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV = ?");
	    	}
	    	query.append(" UNION"); 
			query.append(" SELECT TR_FASES.META_X_META");
			query.append(" FROM TR_BLOQUES_PERMITIDOS");
			query.append(",TR_BLOQPERS_X_TIPOS_EVOLS");
			query.append(",TR_FASES");
			query.append(" WHERE TR_FASES.META_X_META = TR_METAFASES.X_META");
	    	query.append(" AND TR_BLOQUES_PERMITIDOS.FASE_X_FASE = TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_FASE");
	    	// A NULL BLOQ_X_BLOQ_INI in TR_BLOQUES_PERMITIDOS matches any linked row for the same
	    	// phase and end block, whatever its start block.
	    	query.append(" AND (TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI = TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_BLOQ_INI"); 
			query.append(" OR TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI IS NULL)");
			query.append(" AND TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_FIN = TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_BLOQ_FIN");
			query.append(" AND TR_BLOQUES_PERMITIDOS.FASE_X_FASE = TR_FASES.X_FASE");
			query.append(" AND TR_FASES.STMA_X_STMA = TR_METAFASES.STMA_X_STMA");
			if (idDDP != null)			 
				query.append(" AND TR_BLOQPERS_X_TIPOS_EVOLS.TIEV_X_TIEV = ?");
			query.append(" UNION");
	    	query.append(" SELECT TR_FASES.META_X_META");
	    	query.append(" FROM TR_DEFPROCS_GR");
	    	query.append(",TR_EXTREMOSTRAN_GR");
	    	query.append(",TR_FASES");
	    	query.append(" WHERE TR_FASES.META_X_META = TR_METAFASES.X_META");
	    	// This branch links a phase through TR_EXTREMOSTRAN_GR to TR_DEFPROCS_GR, whose own
	    	// TIEV_X_TIEV column is the one filtered by idDDP.
	    	query.append(" AND TR_EXTREMOSTRAN_GR.DDPG_X_DDPG = TR_DEFPROCS_GR.X_DDPG");
	    	query.append(" AND TR_EXTREMOSTRAN_GR.FASE_X_FASE = TR_FASES.X_FASE");
	    	query.append(" AND TR_FASES.STMA_X_STMA = TR_METAFASES.STMA_X_STMA");
			if (idDDP != null)			 
				query.append(" AND TR_DEFPROCS_GR.TIEV_X_TIEV = ?");
	    	// Closes the IN list opened above; the ORDER BY text must come after this parenthesis.
	    	query.append(")");
			query.append(strOrderBy);

	    	int indice = 1;

        	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// The binding order must mirror the SQL text: WHERE parameters, then the optional
			// identifier, then idDDP. For example, with one WHERE value and both identifiers
			// given, positions are 1, then 2, then 3 to 6.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
			
			if (idMetafase != null){		
				pstmt.setBigDecimal(indice++, 	idMetafase.getPkVal());
			}
			// Un parámetro por cada una de las cuatro subconsultas del UNION
			if (idDDP != null){
				pstmt.setBigDecimal(indice++, 	idDDP.getPkVal());
				pstmt.setBigDecimal(indice++, 	idDDP.getPkVal());
				pstmt.setBigDecimal(indice++, 	idDDP.getPkVal());
				pstmt.setBigDecimal(indice++, 	idDDP.getPkVal());
			}
	    	
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
	    	rs = pstmt.executeQuery();
	    	while (rs.next()){
	    		TrMetafase metaFase	= new TrMetafase();
	    		metaFase.setREFMETAFASE(new TpoPK(rs.getBigDecimal("X_META")));
	    		metaFase.setNOMBRE(rs.getString("C_NOMBRE"));
	    		metaFase.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
	    		// Same handling of N_ORDEN as in the other query: NULL leaves ORDEN unset and any
	    		// fraction is dropped.
	    		BigDecimal orden = rs.getBigDecimal("N_ORDEN");
	    		if (orden != null) {
	    			metaFase.setORDEN(new Integer(orden.intValue()));
	    		}
	    		metaFase.setINFORMAR(rs.getString("L_INFORMAR"));
	    		
	    		TrSistema stma	= new TrSistema();
	    		stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
	    		// Only the system key is available in this query's columns, so the code and
	    		// description stay unset.
	    		metaFase.setSTMA(stma);
	    		
	    		lst.add(metaFase);
	    	}
	    	rs.close();
	    	pstmt.close();
	    	
	    	// As in the other overload, no matching rows produce an empty array rather than null.
	    	arrayMetaFases = new TrMetafase[lst.size()];
	    	return arrayMetaFases = (TrMetafase[]) lst.toArray(arrayMetaFases);
		}  
        catch (Exception ex) {   
            if (log.isErrorEnabled()){
            	log.error(ex);
            }
			throw new TrException(ex.getMessage(),ex);
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
	}
}
