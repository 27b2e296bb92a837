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
import ralreria.bd.trapi.tpo.TrCondAccionDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrCondicionAccion;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * TrCondAccionDocumentoPermitidoDAO
 * Implementación del DAO que proporciona acceso a los datos necesarios
 * para la gestión de condiciones de una acción.<br> Utilizaremos este DAO para realizar operaciones 
 * con la tabla TR_CONDACC_X_DOCPERTIPEVOS
 */

public final class TrCondAccionDocumentoPermitidoDAO implements Serializable{

    private static final long serialVersionUID = -6432027958750756570L;

	/**
	 * Conexión a la base de datos.
	 */
	private Conexion conexion = null;
	
	/** Referencia al log de la aplicación */
	private final Log log = new Log(this.getClass().getName());
	
	/**
	 * Constructor. 
	 * @param conexion: Conexión a la base de datos.
	 */
	 public TrCondAccionDocumentoPermitidoDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/**
	 * insertarCondAccionDocumentoPermitido.
	 * <br>Crea una nueva condición.
	 * @param  cond 		: Nueva condición de acción.
	 * @param  idTipDoc 	: por referencia
	 * @param  idDefProc 	: por referencia
	 * @param  idFase 		: por referencia
	 * @param  idCond 		: idCond.setPkVal. El único campo de idCond informado será el
	 * 						idCond.getPkVal de tipo BigDecimal. Tendrá como valor la Primary Key de la
	 * 						condición de acción insertada. 
	 * 						También se informará el campo REFCONDACC de cond con este valor.
	 * @return void
	 * @throws TrException 
	 *
	 * Tablas Ref: 
     * 		-TR_CONDACC_X_DOCPERTIPEVOS
	 */
	public void insertarCondAccionDocumentoPermitido(TrCondAccionDocumentoPermitido cond,
													 TpoPK idTipDoc,TpoPK idDefProc, TpoPK idFase,
													 TpoPK idCond)throws TrException {
		// Every method repeats this check, so a DAO built with a null conexion fails only when it
		// is used, never in the constructor.
		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		BigDecimal condID = null;
		
		final String methodName = "insertarCondAccionDocumentoPermitido(TrCondAccionDocumentoPermitido, TpoPK, TpoPK, TpoPK, TpoPK)" ;
		
		if (log.isInfoEnabled())
	     {
	          log.info("Dentro del método " + methodName, methodName);
	          StringBuffer sb = new StringBuffer("Parámetros :: ");
	          sb.append("cond : ").append(cond);
	          log.info(sb.toString(), methodName);
	     } 		
		
		// All four output keys are reset to 0 before the insert. If no row is inserted, or the
		// insert throws, callers see 0 instead of whatever the TpoPK objects held before.
		idTipDoc.setPkVal(BigDecimal.valueOf(0));
		idDefProc.setPkVal(BigDecimal.valueOf(0));
		idFase.setPkVal(BigDecimal.valueOf(0));
		idCond.setPkVal(BigDecimal.valueOf(0));
		
		// This read runs before the try, so cond, its CONDACC and that CONDACC's REFCONDACC must
		// be non-null. A failure here is not wrapped in TrException. The key of the new row comes
		// from the condition itself and is never generated.
		condID = cond.getCONDACC().getREFCONDACC().getPkVal();
		try{
			StringBuffer query = new StringBuffer("INSERT INTO TR_CONDACC_X_DOCPERTIPEVOS ");
			query.append("(DXTE_X_TIDO, DXTE_X_TIEV, DXTE_X_FASE, ");
			query.append("COAC_X_COAC, T_MENSAJE_OK, T_MENSAJE_NO_OK, ");
            query.append("L_OBLIGATORIA, L_VALIDA, V_MOSTRAR_MSJ, V_COMPROBAR) ");
			query.append("VALUES (?,?,?,?,?,?,?,?,?,?) ");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int index = 1;
			// The bind order must follow the column list above: the three DXTE_X_* keys, then
			// COAC_X_COAC, then the two messages and the four flags.
			pstmt.setBigDecimal(index++, cond.getTIPODOC().getREFTIPODOC().getPkVal());
			pstmt.setBigDecimal(index++, cond.getDEFPROC().getREFDEFPROC().getPkVal());
			pstmt.setBigDecimal(index++, cond.getFASE().getREFFASE().getPkVal());
			pstmt.setBigDecimal(index++, condID);
			pstmt.setString(index++, cond.getMENSAJEOK());
			pstmt.setString(index++, cond.getMENSAJENOOK());
			// The defaults "N", "S", "A" and "T" are repeated in
			// modificarCondAccionDocumentoPermitido. Keep both places equal so an insert and an
			// update of the same row store the same flag values.
			pstmt.setString(index++, TrUtil.comprobarNulo(cond.getOBLIGATORIA(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(cond.getVALIDA(), "S"));
			pstmt.setString(index++, TrUtil.comprobarNulo(cond.getMOSTRARMSJ(), "A"));
			pstmt.setString(index++, TrUtil.comprobarNulo(cond.getCOMPROBAR(), "T"));	
			
            // createPreparedStatement receives the same isDebugEnabled flag, so this cast relies
            // on it returning a LoggableStatement whenever that flag is true. Change both
            // together.
            if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			int n = pstmt.executeUpdate();    		
			pstmt.close();

			// The output keys are filled only when a row was written. With n == 0 they keep the 0
			// set above, and cond's REFCONDACC is left untouched.
			if (n > 0) {
                // la inserción se ha hecho correctamente.
				idTipDoc.setPkVal(cond.getTIPODOC().getREFTIPODOC().getPkVal());
				idDefProc.setPkVal(cond.getDEFPROC().getREFDEFPROC().getPkVal());	
				idFase.setPkVal(cond.getFASE().getREFFASE().getPkVal());
				idCond.setPkVal(condID);
				// The key written back into cond is the same value that was inserted as
				// COAC_X_COAC.
				cond.setREFCONDACC(idCond);
			}
		}
		catch(Exception ex){
			if (log.isErrorEnabled()) log.error(ex);
			// Any exception raised inside the try, SQL or runtime, reaches the caller as a
			// TrException carrying the original message and cause.
			throw new TrException(ex.getMessage(), ex);
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
		
		if (log.isDebugEnabled()) {
			StringBuffer strOut = new StringBuffer("return ");
			strOut.append("idTipDoc : ").append(idTipDoc);
			strOut.append(" idDefProc : ").append(idDefProc);
			strOut.append(" idFase : ").append(idFase);
			strOut.append(" idCond : ").append(idCond);
			log.debug(strOut.toString());
		}		
	}
	
	/**
	 * Modifica una asociación entre documento permitido de un tipo de evolución
	 * en una fase con la condición de acción.
	 * @param condicDocuPerDefProc con la información actualizada y los codigos de las PK.
	 * @return Número de registros actualizados.
	 * @throws TrException excepción en caso de error.
	 */
	public int modificarCondAccionDocumentoPermitido(TrCondAccionDocumentoPermitido condicDocuPerDefProc)
	throws TrException {
		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		
		final String methodName = "modificarCondAccionDocumentoPermitido(TrCondAccionDocumentoPermitido)" ;
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("condicDocuPerDefProc : ").append(condicDocuPerDefProc);
            log.info(sb.toString(), methodName);
        }
		
		try{
			StringBuffer query = new StringBuffer("UPDATE TR_CONDACC_X_DOCPERTIPEVOS ");
			query.append("SET T_MENSAJE_OK = ?, ");
			query.append("T_MENSAJE_NO_OK = ?, ");
			query.append("L_OBLIGATORIA = ?, ");
            query.append("L_VALIDA = ?, ");
            query.append("V_MOSTRAR_MSJ = ?, ");
			query.append("V_COMPROBAR = ? ");
			// The row is identified by all four key columns together. Only a row matching every
			// one of them is updated.
			query.append("WHERE DXTE_X_TIDO = ? ");
			query.append("AND DXTE_X_TIEV = ? ");
			query.append("AND DXTE_X_FASE = ? ");
			query.append("AND COAC_X_COAC = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());				
			int index = 1;
			pstmt.setString(index++, condicDocuPerDefProc.getMENSAJEOK());
			pstmt.setString(index++, condicDocuPerDefProc.getMENSAJENOOK());
			pstmt.setString(index++, TrUtil.comprobarNulo(condicDocuPerDefProc.getOBLIGATORIA(), "N"));
            pstmt.setString(index++, TrUtil.comprobarNulo(condicDocuPerDefProc.getVALIDA(), "S"));
            pstmt.setString(index++, TrUtil.comprobarNulo(condicDocuPerDefProc.getMOSTRARMSJ(), "A"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicDocuPerDefProc.getCOMPROBAR(), "T"));
			// These four keys fill the WHERE placeholders, so they must come after the six SET
			// values and in the same order as the conditions.
			pstmt.setBigDecimal(index++, condicDocuPerDefProc.getTIPODOC().getREFTIPODOC().getPkVal());
			pstmt.setBigDecimal(index++, condicDocuPerDefProc.getDEFPROC().getREFDEFPROC().getPkVal());
			pstmt.setBigDecimal(index++, condicDocuPerDefProc.getFASE().getREFFASE().getPkVal());
			pstmt.setBigDecimal(index++, condicDocuPerDefProc.getCONDACC().getREFCONDACC().getPkVal());
            if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			int numRegAct = pstmt.executeUpdate();
			pstmt.close();			
			// 0 means no row had that four-part key. It is returned as a count, not raised as an
			// error.
			return numRegAct;
		}
		catch(Exception ex){
			if (log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
	}	
	
	/**
	 * Elimina una asociación de documento permitido por tipo de evolución fase con una condición de acción.
	 * @param idTipDoc campo con el código del tipo de documento.
	 * @param idDefProc campo con el código de tipo evolución.
	 * @param idFase campo con el código de la fase.
	 * @param idCond campo con el código de la condición.
	 * @return Número de registros afectados
	 * @throws TrException excepción en caso de error.
	 */
	public int eliminarCondAccionDocumentoPermitido(TpoPK idTipDoc, TpoPK idDefProc, TpoPK idFase,
													TpoPK idCond)
	throws TrException {
		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		
		final String methodName = "eliminarCondAccionDocumentoPermitido(TpoPK, TpoPK, TpoPK, TpoPK)" ;
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipDoc : ").append(idTipDoc);
            sb.append(" idDefProc : ").append(idDefProc);
            sb.append(" idFase : ").append(idFase);
            sb.append(" idCond : ").append(idCond);
            log.info(sb.toString(), methodName);
        }		
			
		try{
			StringBuffer query = new StringBuffer("DELETE FROM TR_CONDACC_X_DOCPERTIPEVOS ");
			query.append("WHERE DXTE_X_TIDO = ? ");
			query.append("AND DXTE_X_TIEV = ? ");
			query.append("AND DXTE_X_FASE = ? ");
			query.append("AND COAC_X_COAC = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int index = 1;
			pstmt.setBigDecimal(index++, idTipDoc.getPkVal());
			pstmt.setBigDecimal(index++, idDefProc.getPkVal());
			pstmt.setBigDecimal(index++, idFase.getPkVal());
			pstmt.setBigDecimal(index++, idCond.getPkVal());									
            if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			// As with the update, 0 means nothing matched the four keys, and no exception is
			// thrown for it.
			int numRegAct = pstmt.executeUpdate();
			pstmt.close();
			return numRegAct;
		}
		catch(Exception ex){
			if (log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
	}	
	
	/**
	 * obtenerCondAccionDocumentoPermitido.
	 * <br>Obtiene las condiciones de acción asociadas a documentos permitidos para un tipo de documento,
	 * <br>tipo de evolución, fase y condición.
	 * <br>Si alguno de estos códigos es null, entonces no se filtrará atendiendo a ese
	 * <br>campo.
	 * 
	 * @param idTipDoc 		: Puede ser null o informado. Si está informado, entonces sirve de filtro
	 * 							en la selección de condiciones de acción para el documento permitido.
	 * @param idDefProc 	: Puede ser null o informado. Si está informado, entonces sirve de filtro
	 * 							en la selección de condiciones de acción para el tipo de evolución.
	 * @param idFase 		: Puede ser null o informado. Si está informado, entonces sirve de filtro
	 * 							en la selección de condiciones de acción para fases.
	 * @param idCond 		: Puede ser null o informado. Si está informado, entonces sirve de filtro
	 * 							en la selección por condición de acción.
	 * @param where 		: Criterios de selección.
	 * @param orderBy 		: Criterios de ordenación.
	 *
	 * @return TrCondAccionDocumentoPermitido[] : Los documentos permitidos para cada tipo evolución, fase y condición.
	 * @throws TrException 	: En caso de error.
	 *
	 * <p>Tablas usadas en consultas: </p>
     * 		-TR_CONDACC_X_DOCPERTIPEVOS
     * 		-TR_CONDICIONES_ACCIONES
	 */
	public TrCondAccionDocumentoPermitido[] obtenerCondAccionDocumentoPermitido(TpoPK idTipDoc,
																				TpoPK idDefProc,
																				TpoPK idFase,
																				TpoPK idCond,
																				ClausulaWhere where,
																				ClausulaOrderBy orderBy)
	throws TrException {
		
		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrCondAccionDocumentoPermitido arrayCond[] = null;
		
		// Null filters are replaced by an empty TpoPK so getPkVal can be called when binding
		// below. A filter is skipped only when the value bound for it is null.
		if (idTipDoc == null) {			
			idTipDoc = new TpoPK();
		}
		if (idDefProc == null) {			
			idDefProc = new TpoPK();
		}
		if (idFase == null) {			
			idFase = new TpoPK();
		}
		if (idCond == null) {			
			idCond = new TpoPK();
		}
		
		final String methodName = "obtenerCondAccionDocumentoPermitido(TpoPK, TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)" ;
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipDoc : ").append(idTipDoc);
            sb.append(" idDefProc : ").append(idDefProc);
            sb.append(" idFase : ").append(idFase);
            sb.append(" idCond : ").append(idCond);
            log.info(sb.toString(), methodName);
        }		
		
		try{
           ArrayList listaParametros = new ArrayList();

            //Monta la orden WHERE si existe
            strWhere = GeneradorWhere.generarWhere(where,listaParametros);
            if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);						
						
			StringBuffer query = new StringBuffer("SELECT DXTE_X_TIDO, DXTE_X_TIEV, ");
			query.append("DXTE_X_FASE, V_TIPO, ");
			query.append("COAC_X_COAC, T_MENSAJE_OK, ");
			query.append("T_MENSAJE_NO_OK, ");
			query.append("L_OBLIGATORIA, L_VALIDA, ");
			query.append("V_MOSTRAR_MSJ, V_COMPROBAR ");
			query.append(", TR_CONDICIONES_ACCIONES.X_COAC, ");
            query.append("TR_CONDICIONES_ACCIONES.STMA_X_STMA, ");
            query.append("TR_CONDICIONES_ACCIONES.C_NOMBRE, ");
            query.append("TR_CONDICIONES_ACCIONES.D_DESCRIPCION, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXP, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TRAN, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_DOCPER, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXPXFAS, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPEVO, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_FECHA, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_USUARIO, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_FASE, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPDOC, ");
			query.append("TR_CONDICIONES_ACCIONES.V_IMPLEMENTACION,\t    ");
			query.append("TR_CONDICIONES_ACCIONES.T_PAQUETE, ");
			query.append("TR_CONDICIONES_ACCIONES.T_NOMB_FUNCION, ");
			query.append("TR_CONDICIONES_ACCIONES.V_COMPLEJA, ");
			query.append("TR_CONDICIONES_ACCIONES.V_TIPO, ");
			query.append("TR_CONDICIONES_ACCIONES.T_EXPRESION ");			
			query.append("FROM TR_CONDACC_X_DOCPERTIPEVOS, ");						
			query.append("TR_CONDICIONES_ACCIONES ");			
			query.append(strWhere);
			// Se especifican los valores de clave en la condición WHERE
			query.append((strWhere.equals("") ? " WHERE " : " AND "));
			
			// Each key is bound twice, once for "col = ?" and once for "? IS NULL". For example,
			// idFase with pkVal 7 binds 7, 7 and keeps only rows of fase 7. A null pkVal binds
			// null, null and lets every fase through.
			query.append("(DXTE_X_TIDO = ? OR ? IS NULL) ");
			query.append("AND (DXTE_X_TIEV = ? OR ? IS NULL) ");
			query.append("AND (DXTE_X_FASE = ? OR ? IS NULL) ");
			query.append("AND (COAC_X_COAC = ? OR ? IS NULL) ");
			// This is the join between the two tables. Rows of TR_CONDACC_X_DOCPERTIPEVOS whose
			// condition has no row in TR_CONDICIONES_ACCIONES are never returned.
			query.append("AND COAC_X_COAC = X_COAC ");
			// The ORDER BY text must stay last, after the key conditions and the join.
			query.append(strOrderBy);

			int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // establecerParametrosWhere returns the next free index. The eight key values continue
            // from there, so their order must match the four conditions at line 357.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

			pstmt.setBigDecimal(indice++,idTipDoc.getPkVal());
			pstmt.setBigDecimal(indice++,idTipDoc.getPkVal());
			pstmt.setBigDecimal(indice++,idDefProc.getPkVal());
			pstmt.setBigDecimal(indice++,idDefProc.getPkVal());
			pstmt.setBigDecimal(indice++,idFase.getPkVal());
			pstmt.setBigDecimal(indice++,idFase.getPkVal());
			pstmt.setBigDecimal(indice++,idCond.getPkVal());
			pstmt.setBigDecimal(indice++,idCond.getPkVal());
			
			// Ejecuta la consulta
			if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			rs = pstmt.executeQuery();
			while(rs.next()){
				TrCondAccionDocumentoPermitido condDocPer = new TrCondAccionDocumentoPermitido();
				TrTipoDocumento tipDoc = new TrTipoDocumento();
				tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("DXTE_X_TIDO")));
				condDocPer.setTIPODOC(tipDoc);
				TrDefProcedimiento defProc = new TrDefProcedimiento();
				defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("DXTE_X_TIEV")));
				condDocPer.setDEFPROC(defProc);
				TrFase fase = new TrFase();
				fase.setREFFASE(new TpoPK(rs.getBigDecimal("DXTE_X_FASE")));				
				condDocPer.setFASE(fase);	
				// condición de acción
				TrCondicionAccion condicion = new TrCondicionAccion();
   				// Because of the join, X_COAC holds the same value as COAC_X_COAC for this row.
   				condicion.setREFCONDACC(new TpoPK(rs.getBigDecimal("X_COAC")));
   				condicion.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
   				condicion.setNOMBRE(rs.getString("C_NOMBRE"));
   				condicion.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
   				condicion.setPARAMREFEXP(rs.getString("L_PARAM_REF_EXP"));
   				condicion.setPARAMREFTRAN(rs.getString("L_PARAM_REF_TRAN"));
   				condicion.setPARAMREFDOCPER(rs.getString("L_PARAM_REF_DOCPER"));
   				condicion.setPARAMREFEXPXFAS(rs.getString("L_PARAM_REF_EXPXFAS"));
   				condicion.setPARAMREFDEFPROC(rs.getString("L_PARAM_REF_TIPEVO"));
   				condicion.setPARAMFECHA(rs.getString("L_PARAM_FECHA"));
   				condicion.setPARAMUSUARIO(rs.getString("L_PARAM_USUARIO"));
   				condicion.setPARAMREFFASE(rs.getString("L_PARAM_REF_FASE"));
   				condicion.setPARAMREFTIPODOC(rs.getString("L_PARAM_REF_TIPDOC"));
                condicion.setIMPLEMENTACION(rs.getString("V_IMPLEMENTACION"));
                condicion.setPAQUETE(rs.getString("T_PAQUETE"));
                condicion.setNOMBFUNCION(rs.getString("T_NOMB_FUNCION"));
                condicion.setCOMPLEJA(rs.getString("V_COMPLEJA"));
                condicion.setEXPRESION(rs.getString("T_EXPRESION"));
                condicion.setTIPO(rs.getString("V_TIPO"));
   				condDocPer.setCONDACC(condicion);
				// datos de la interrelación
   				condDocPer.setMENSAJEOK(rs.getString("T_MENSAJE_OK"));
   				condDocPer.setMENSAJENOOK(rs.getString("T_MENSAJE_NO_OK"));
   				condDocPer.setOBLIGATORIA(rs.getString("L_OBLIGATORIA"));
                condDocPer.setVALIDA(rs.getString("L_VALIDA"));
                condDocPer.setMOSTRARMSJ(rs.getString("V_MOSTRAR_MSJ"));
   				condDocPer.setCOMPROBAR(rs.getString("V_COMPROBAR"));
   				lst.add(condDocPer);
			}
			rs.close();
			pstmt.close();
			// Convertimos el collection en un array para ser devuelto
			arrayCond = new TrCondAccionDocumentoPermitido[lst.size()];
			arrayCond = (TrCondAccionDocumentoPermitido[])lst.toArray(arrayCond);
			return arrayCond;			
		}
		catch(Exception ex){
			if (log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
	}	
}
