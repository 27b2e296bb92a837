/*
 * Reads and writes the rows of TR_DOCPER_X_TIPOS_EVOL. Each row links an allowed document,
 * identified by its document-type key and phase key, to the key held in TIEV_X_TIEV, and carries
 * deadline data: unit, number of units and limit description. Every method takes its JDBC
 * connection from the Conexion given to the constructor, builds its statement with
 * TrUtil.createPreparedStatement, and logs any failure before rethrowing it as a TrException.
 * Insert, full update and delete also call TrDocumentoPermitidoDAO on the same Conexion to create,
 * update or remove the parent row in TR_DOCUMENTOS_PERMITIDOS. The query method joins the link
 * table with documents, document types, phases and metaphases to rebuild the whole object graph
 * for each row.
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
import ralreria.bd.trapi.tpo.TrDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrDocumentoPermitidoDefProc;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrMetafase;
import ralreria.bd.trapi.tpo.TrPlantilla;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase DAO de la tabla TR_DOCPER_X_TIPOS_EVOL
 */
public final class TrDocumentoPermitidoDefProcDAO implements Serializable{

    /**
     * Atributo serialVersionUID
     */
    private static final long serialVersionUID = 1265457186700514390L;

    /**
	 * Atributo conexion. Objeto de representación de las conexiones a la BD.
	 * @see ralreria.bd.Conexion
	 */
	private Conexion conexion = null;
	
	/**
	 * Atributo log. Objeto log de la clase.
	 */
	private final Log log = new Log(this.getClass().getName());
	/**
	 * Constructor de la clase que almacena en su interior la conexión con la base de datos.
     * @param conexion Conexión
	 */
	public TrDocumentoPermitidoDefProcDAO(Conexion conexion){
		// The reference is kept as given. Every public method tests it for null first, so a DAO
		// built with null fails on its first call with "Se ha perdido la conexión" rather than at
		// construction.
		this.conexion = conexion;
	}
	
	/**
	 * Método que permite insertar un Documento permitido para una Transición de Entrada.
	 * @param docPermitido Documento permitido a insertar
	 * @param idDocPer Objeto que contiene la PK del Documento permitido
	 * @param idDefProc Objeto que contiene la PK de la Transición
	 * @throws TrException Excepción de la aplicación.
	 */
	public void insertarDocumentoPermitidoDefProc
	(TrDocumentoPermitidoDefProc docPermitido, TpoPK idDocPer, TpoPK idDefProc) throws TrException {
		
		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		
		PreparedStatement pstmtUpd=null;
		// Both out-parameters are reset to zero before any work. In the branch where the parent
		// already exists, they stay at zero if the insert affects no rows, so a caller can tell
		// that nothing was linked.
		idDocPer.setPkVal(BigDecimal.valueOf(0));
		idDefProc.setPkVal(BigDecimal.valueOf(0));
		int n;
		// The helper DAO shares this DAO's Conexion, so the parent lookup or insert runs on the
		// same JDBC connection as the link insert.
		TrDocumentoPermitidoDAO docPerDAO = new TrDocumentoPermitidoDAO(conexion);
	
		String methodName = "insertarDocumentoPermitidoDefProc(TrDocumentoPermitidoDefProc, TpoPK, TpoPK)";
	
		if (log.isInfoEnabled())
		{
			log.info("Dentro del método "+methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("docPermitido : ").append(docPermitido);
			log.info(sb.toString(), methodName);
		}
	
		try {
		// A non-null result is read below as the key of an existing parent document, and it
		// decides the branch. With a parent, only the link row is inserted. Without one, the
		// parent is created first.
		TpoPK docAux = docPerDAO.existeDocumentoPermitido(docPermitido.getDOCPER());
			if(docAux != null)
			{
				StringBuffer queryIns = new StringBuffer("INSERT INTO ");
				queryIns.append("TR_DOCPER_X_TIPOS_EVOL ");
				queryIns.append("(DOPE_X_FASE, DOPE_X_TIDO, TIEV_X_TIEV, ");
				queryIns.append("V_UNIDAD, N_UNIDADES, D_FECHA_LIMITE ) ");
				queryIns.append("VALUES (?,?,?,?,?,?)");
			
				// The debug flag passed here is the same test that guards the cast to
				// LoggableStatement before execution, so the cast only happens when the statement
				// was created for logging.
				pstmtUpd = TrUtil.createPreparedStatement(conn, queryIns, log.isDebugEnabled());
				int index = 1; 		
				// The bind order must match the column list: phase key, document-type key, then
				// transition key. All three come from nested objects, so a missing FASE, TIPODOC
				// or REFDEFPROC raises an exception that the catch block rewraps.
				pstmtUpd.setBigDecimal(index++, docPermitido.getDOCPER().getFASE().getREFFASE().getPkVal());
				pstmtUpd.setBigDecimal(index++, docPermitido.getDOCPER().getTIPODOC().getREFTIPODOC().getPkVal());
				pstmtUpd.setBigDecimal(index++, docPermitido.getREFDEFPROC().getPkVal());
				// The unit is passed through TrUtil.comprobarNulo with "D" as its second argument.
				// The full update in modificarDocumentoPermitidoDefProc binds the unit without
				// this call.
				pstmtUpd.setString(index++, TrUtil.comprobarNulo(docPermitido.getUNIDAD(), "D"));
				// setInt cannot take null, so a missing unit count binds SQL NULL through
				// setBigDecimal. The index still advances, which keeps D_FECHA_LIMITE at position
				// six.
				if (docPermitido.getNUMUNIDADES() != null)
					pstmtUpd.setInt(index++, docPermitido.getNUMUNIDADES().intValue());
				else
					pstmtUpd.setBigDecimal(index++, null);
				pstmtUpd.setString(index++, docPermitido.getDESCFECHALIM());
				if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmtUpd).getQueryString(),methodName);

				n = pstmtUpd.executeUpdate();

				// The explicit close handles the normal path. The finally block also hands the
				// same statement to cerrarRecursos, which covers an exception thrown between
				// creation and this line.
				pstmtUpd.close();
			
				// The out-parameters are filled only when a row was inserted. idDocPer takes the
				// existing parent key and idDefProc the transition key. docPermitido then holds
				// the idDocPer instance itself, so later changes to that object show through
				// docPermitido.
				if (n > 0) {
					idDocPer.setPkVal(docAux.getPkVal());
					idDefProc.setPkVal(docPermitido.getREFDEFPROC().getPkVal());
					docPermitido.setREFDOCPER(idDocPer);
				}
			}
			else
			{		
				// The parent row is inserted before the link row, and the key returned by the
				// helper DAO is copied into idDocPer.
				idDocPer.setPkVal(docPerDAO.insertarDocumentoPermitido(docPermitido.getDOCPER()).getPkVal());
			
				StringBuffer queryUpd = new StringBuffer("INSERT INTO TR_DOCPER_X_TIPOS_EVOL ");
				queryUpd.append("(DOPE_X_FASE, DOPE_X_TIDO, TIEV_X_TIEV, ");
				queryUpd.append("V_UNIDAD, N_UNIDADES, D_FECHA_LIMITE ) ");
				queryUpd.append("VALUES (?,?,?,?,?,?)");

				pstmtUpd = TrUtil.createPreparedStatement(conn, queryUpd, log.isDebugEnabled());
				int index = 1; 		
				pstmtUpd.setBigDecimal(index++, docPermitido.getDOCPER().getFASE().getREFFASE().getPkVal());
				pstmtUpd.setBigDecimal(index++, docPermitido.getDOCPER().getTIPODOC().getREFTIPODOC().getPkVal());
				pstmtUpd.setBigDecimal(index++, docPermitido.getREFDEFPROC().getPkVal());
				pstmtUpd.setString(index++, TrUtil.comprobarNulo(docPermitido.getUNIDAD(), "D"));
				if (docPermitido.getNUMUNIDADES() != null)
					pstmtUpd.setInt(index++, docPermitido.getNUMUNIDADES().intValue());
				else
					pstmtUpd.setBigDecimal(index++, null);
				pstmtUpd.setString(index++, docPermitido.getDESCFECHALIM());
				// In this branch idDefProc is set before execution, and the later steps do not
				// depend on the update count. The out-parameters are filled whenever no exception
				// occurs.
				idDefProc.setPkVal(docPermitido.getREFDEFPROC().getPkVal());
				if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmtUpd).getQueryString(),methodName);
				n = pstmtUpd.executeUpdate();
				pstmtUpd.close();
				docPermitido.setREFDOCPER(idDocPer);
			}
	
		} catch (Exception ex) {
	    		// Every exception, including SQLException and NullPointerException from missing
	    		// nested objects, is logged and rethrown as TrException. The message and the cause
	    		// are kept.
	    		if (log.isErrorEnabled()) log.error(ex);
	    		throw new TrException(ex.getMessage(), ex);
	    } finally {
	    	// No ResultSet is opened in this method, so null is passed for it.
	    	RecursosBDUtil.cerrarRecursos(pstmtUpd, null);
	    }
    	
		// Logs the final values of the out-parameters. After a failure this point is never
		// reached, because the catch block rethrows.
		if (log.isDebugEnabled())
		{
			StringBuffer strOut = new StringBuffer("return ");
	    		strOut.append("idDocPer : ").append(idDocPer);
	    		strOut.append(" idDefProc : ").append(idDefProc);
	    		log.debug(strOut.toString());
		}
	}
	
	/**
	 * Método que permite modificar la unidad, número de unidades y fecha limite para un Documento Permitido.
	 * @param docPermitido Documento permitido a modificar.
	 * @return Número de filas afectadas por la actualización.
	 * @throws TrException Excepción de la aplicación.
	 */
	public int modificarDatosPlazoSimple (TrDocumentoPermitidoDefProc docPermitido) throws TrException {

		// Same guard as in every method. It runs before logging, so a lost connection is reported
		// without the parameter trace.
		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
	
		PreparedStatement pstmt = null;
		String methodName = "modificarDatosPlazoSimple(TrDocumentoPermitidoDefProc)";

		if (log.isInfoEnabled())
		{
			log.info("Dentro del método "+methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("docPermitido : ").append(docPermitido);
			log.info(sb.toString(), methodName);
		}
					
		try {
			StringBuffer queryUpd = new StringBuffer("UPDATE TR_DOCPER_X_TIPOS_EVOL SET ");
			
			// The SET list is built only from the fields that are non-null. N_UNIDADES and
			// D_FECHA_LIMITE are prefixed with a comma when an earlier field is set, so the statement
			// is valid SQL when at least one field is set. For example, UNIDAD "D" and NUMUNIDADES 3
			// give "SET  V_UNIDAD = ? ,N_UNIDADES = ? WHERE ...". A field left null keeps its stored value.
			if(docPermitido.getUNIDAD() != null)
				queryUpd.append(" V_UNIDAD = ? ");
				
			if(docPermitido.getNUMUNIDADES() != null)
				queryUpd.append(docPermitido.getUNIDAD() != null ? ",N_UNIDADES = ? " : " N_UNIDADES = ? ");
				
			if(docPermitido.getDESCFECHALIM() != null)
				queryUpd.append(docPermitido.getUNIDAD() != null || docPermitido.getNUMUNIDADES() != null
					? ",D_FECHA_LIMITE = ? " : " D_FECHA_LIMITE = ? ");
				
			// The key columns here are in the order phase, transition, document type. This differs
			// from the insert column order, and the bindings below follow this order.
			queryUpd.append("WHERE DOPE_X_FASE = ? AND TIEV_X_TIEV = ? " +
							" AND DOPE_X_TIDO = ?");

			pstmt = TrUtil.createPreparedStatement(conn, queryUpd, log.isDebugEnabled());
			// The position counter advances only for fields that were appended to the SET list.
			// The three binding tests below repeat the three append tests in the same order, so
			// each value lands on its own placeholder.
			int i = 1;
			
			if(docPermitido.getUNIDAD() != null)
				pstmt.setString(i++, docPermitido.getUNIDAD());
				
			if(docPermitido.getNUMUNIDADES() != null)
				pstmt.setInt(i++, docPermitido.getNUMUNIDADES().intValue());
				
			if(docPermitido.getDESCFECHALIM() != null)
				pstmt.setString(i++, docPermitido.getDESCFECHALIM());
					
			// The phase key is bound only when both the phase and its key object are present.
			if (docPermitido.getDOCPER().getFASE()!= null 
				&& docPermitido.getDOCPER().getFASE().getREFFASE()!=null)
				pstmt.setBigDecimal(i++, docPermitido.getDOCPER().getFASE().getREFFASE().getPkVal());
				
			// This check runs after the statement is prepared, inside the try block. Its
			// TrException is caught and wrapped again with the same message.
			if(docPermitido.getREFDEFPROC() == null)
				throw new TrException("No se ha indicado el procedimiento.");
			pstmt.setBigDecimal(i++, docPermitido.getREFDEFPROC().getPkVal());
			
			// The "transición" wording in this message refers to the document-type key check.
			if(docPermitido.getDOCPER().getTIPODOC() == null 
				|| docPermitido.getDOCPER().getTIPODOC().getREFTIPODOC() == null)
				throw new TrException("No se ha indicado la transición.");
			pstmt.setBigDecimal(i++, docPermitido.getDOCPER().getTIPODOC().getREFTIPODOC().getPkVal());

			if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);

			// The count is the number of link rows matching the key triple. It is 0 when no such
			// link exists, and nothing is inserted in that case.
			int n = pstmt.executeUpdate();
			pstmt.close();
					
			return n;
			
		} catch ( Exception ex ) {
	    		if (log.isErrorEnabled()) log.error(ex);
	    		throw new TrException(ex.getMessage(), ex);
	    } finally {
	    	RecursosBDUtil.cerrarRecursos(pstmt, null);
	    }
	}

	/**
	 * Método que permite modificar la unidad, número de
	 * unidades y fecha limite para un Documento Permitido.
	 * @param docPermitido Documento permitido a modificar.
	 * @return Número de filas afectadas por la actualización.
	 * @throws TrException Excepción de la aplicación.
	 */
	public int modificarDocumentoPermitidoDefProc (TrDocumentoPermitidoDefProc docPermitido) throws TrException {


		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
	
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal tipDoc = null;
		String methodName = "modificarDocumentoPermitidoDefProc(TrDocumentoPermitidoDefProc)";

		if (log.isInfoEnabled())
		{
			log.info("Dentro del método "+methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("docPermitido : ").append(docPermitido);
			log.info(sb.toString(), methodName);
		}
		
    	try {
    		// The select only tests whether a link row exists for the document-type, phase and
    		// transition triple. Its column value is used as a found/not-found flag.
    		StringBuffer query = new StringBuffer("SELECT DOPE_X_TIDO ");
			query.append("FROM TR_DOCPER_X_TIPOS_EVOL ");
			query.append("WHERE DOPE_X_TIDO = ? ");
			query.append("AND DOPE_X_FASE = ? ");
			query.append("AND TIEV_X_TIEV = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int index = 1;
			pstmt.setBigDecimal(index++, docPermitido.getDOCPER().getTIPODOC().getREFTIPODOC().getPkVal());
			pstmt.setBigDecimal(index++, docPermitido.getDOCPER().getFASE().getREFFASE().getPkVal());
			pstmt.setBigDecimal(index++, docPermitido.getREFDEFPROC().getPkVal());

			if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);		
			rs = pstmt.executeQuery();

			// Only the first row is read. If no row matches, tipDoc stays null and the link update
			// is skipped.
			if (rs.next()) {
				tipDoc = rs.getBigDecimal("DOPE_X_TIDO");
				if (log.isDebugEnabled()) log.debug("tipDoc : "+tipDoc,methodName);
			}

			rs.close();
			pstmt.close();

			int n = 0;
			
			// Unlike modificarDatosPlazoSimple, this update always writes all three deadline
			// columns. A null UNIDAD or DESCFECHALIM stores NULL, and a null NUMUNIDADES binds SQL
			// NULL.
			if(tipDoc != null) {
				StringBuffer queryUpd = new StringBuffer("UPDATE TR_DOCPER_X_TIPOS_EVOL ");
				queryUpd.append("SET V_UNIDAD = ?, ");
				queryUpd.append("N_UNIDADES = ?, ");
				queryUpd.append("D_FECHA_LIMITE = ? ");
				queryUpd.append("WHERE DOPE_X_TIDO = ? ");
				queryUpd.append("AND DOPE_X_FASE = ? ");
				queryUpd.append("AND TIEV_X_TIEV = ?");
			
				pstmt = TrUtil.createPreparedStatement(conn, queryUpd, log.isDebugEnabled());
				index = 1;
				pstmt.setString(index++, docPermitido.getUNIDAD());
				if (docPermitido.getNUMUNIDADES() != null)
					pstmt.setInt(index++, docPermitido.getNUMUNIDADES().intValue());
				else
					pstmt.setBigDecimal(index++, null);
				pstmt.setString(index++, docPermitido.getDESCFECHALIM());
				// The key bindings follow the WHERE order here: document type, phase, transition.
				pstmt.setBigDecimal(index++, docPermitido.getDOCPER().getTIPODOC().getREFTIPODOC().getPkVal());
				pstmt.setBigDecimal(index++, docPermitido.getDOCPER().getFASE().getREFFASE().getPkVal());
				pstmt.setBigDecimal(index++, docPermitido.getREFDEFPROC().getPkVal());

				if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
				n = pstmt.executeUpdate();
				pstmt.close();
			}
			
			// The parent document is updated whether or not the link row existed, and both update
			// counts are added. For example, one link row and one parent row updated give 2. With
			// no link row, only the parent count is returned.
			TrDocumentoPermitidoDAO docPerDAO = new TrDocumentoPermitidoDAO(conexion);	
	    	n += docPerDAO.modificarDocumentoPermitido(docPermitido.getDOCPER());
	    	
			return n;	
		} catch ( Exception ex ) {
	    		if (log.isErrorEnabled()) log.error(ex);
	    		throw new TrException(ex.getMessage(), ex);
	    }
	}

	/**
	 * Método que permite eliminar un Documento permitido de una Transición de Entrada.
	 * @param idDocPer Objeto que contiene la PK del Documento permitido
	 * @param idDefProc Objeto que contiene la PK de la Transición de Entrada
	 * @return Número de filas afectadas por la actualización.
	 * @throws TrException Excepción de la aplicación.
	 */
	public int eliminarDocumentoPermitidoDefProc (TpoPK idDocPer, TpoPK idDefProc) throws TrException {
		
		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal tipDoc = null;
		BigDecimal fase = null;
		BigDecimal tipEv = null;
		
		int n = 0;
		
		String methodName = "eliminarDocumentoPermitidoDefProc(TpoPK, TpoPK)";
	
		if (log.isInfoEnabled())
		{
			log.info("Dentro del método "+methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idDocPer : ").append(idDocPer);
			sb.append(" idDefProc : ").append(idDefProc);
			log.info(sb.toString(), methodName);
		}		

		try {

			// Finds the link row whose document type and phase belong to the parent whose X_DOPE
			// is idDocPer, and whose transition is idDefProc. The subqueries turn the parent key
			// into the link table's key columns.
			StringBuffer query = new StringBuffer("SELECT DOPE_X_TIDO, DOPE_X_FASE, ");
			query.append("TIEV_X_TIEV ");
			query.append("FROM TR_DOCPER_X_TIPOS_EVOL ");
			query.append("WHERE DOPE_X_TIDO IN ");
			query.append("(SELECT TIDO_X_TIDO  ");
			query.append("FROM TR_DOCUMENTOS_PERMITIDOS  ");
			query.append("WHERE X_DOPE = ?) ");
			query.append("AND DOPE_X_FASE IN ");
			query.append("(SELECT FASE_X_FASE ");
			query.append("FROM TR_DOCUMENTOS_PERMITIDOS ");
			query.append("WHERE X_DOPE = ?) ");
			query.append("AND TIEV_X_TIEV = ?");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int index = 1;
			// The parent key is bound twice, once for each subquery. A null idDefProc binds NULL,
			// and "TIEV_X_TIEV = NULL" matches no row in SQL, so in that case nothing is deleted
			// here and the method goes straight to the count step.
			pstmt.setBigDecimal(index++, idDocPer.getPkVal());
			pstmt.setBigDecimal(index++, idDocPer.getPkVal());
			pstmt.setBigDecimal(index++, (idDefProc != null) ? idDefProc.getPkVal() : null);
	
			if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);		
			rs = pstmt.executeQuery();
			
			// Only the first matching row is used. Its three key values become the exact key of
			// the delete.
			if (rs.next()) {
				tipDoc = rs.getBigDecimal("DOPE_X_TIDO");
				fase = rs.getBigDecimal("DOPE_X_FASE");
				tipEv = rs.getBigDecimal("TIEV_X_TIEV");
			}
			
			rs.close();
			pstmt.close();
			
			if(tipDoc != null) {
				StringBuffer queryDel = new StringBuffer("DELETE FROM TR_DOCPER_X_TIPOS_EVOL ");   
				queryDel.append("WHERE DOPE_X_TIDO = ? ");
				queryDel.append("AND DOPE_X_FASE = ? ");
				queryDel.append("AND TIEV_X_TIEV = ?");
				  
				pstmt =	TrUtil.createPreparedStatement(conn, queryDel, log.isDebugEnabled());
				index = 1;
				pstmt.setBigDecimal(index++, tipDoc);
				pstmt.setBigDecimal(index++, fase);
				pstmt.setBigDecimal(index++, tipEv);
			      
				if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
				// The delete count is ignored. The returned value reflects only the parent
				// deletion below.
				pstmt.executeUpdate();
				pstmt.close();
			}		
			
			// Si el documento permitido ya no está asociado a ninguna transición, se elimina
			StringBuffer queryCount = new StringBuffer("SELECT COUNT(*) as C ");
			queryCount.append("FROM TR_DOCPER_X_TIPOS_EVOL ");
			queryCount.append("WHERE DOPE_X_TIDO IN ");
			queryCount.append("(SELECT TIDO_X_TIDO ");
			queryCount.append("FROM TR_DOCUMENTOS_PERMITIDOS ");
			queryCount.append("WHERE X_DOPE = ?)  ");
			queryCount.append("AND DOPE_X_FASE IN ");
			queryCount.append("(SELECT FASE_X_FASE ");
			queryCount.append("FROM TR_DOCUMENTOS_PERMITIDOS ");
			queryCount.append("WHERE X_DOPE = ?)");

			// The count uses the same two subqueries without the transition filter, so it covers
			// links to every transition left for this parent.
			pstmt = TrUtil.createPreparedStatement(conn, queryCount, log.isDebugEnabled());
			pstmt.setBigDecimal(1, idDocPer.getPkVal());
			pstmt.setBigDecimal(2, idDocPer.getPkVal());

			if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);		
			rs = pstmt.executeQuery();

			// COUNT(*) always returns one row, so the result of next() is not checked.
			rs.next();
			BigDecimal cont = rs.getBigDecimal("C");

			rs.close();
			pstmt.close();
			
			// The parent is removed only when no link rows remain, and n then takes the helper's
			// result. For example, a parent linked to two transitions keeps a count of 1 after one
			// link is deleted, and the method returns 0.
			if(cont.compareTo(BigDecimal.valueOf(0)) == 0)
			{	
				TrDocumentoPermitidoDAO docPerDAO = new TrDocumentoPermitidoDAO(conexion);
				n = docPerDAO.eliminarDocumentoPermitido(idDocPer);
			}
			
			return n;
			
    	} catch (Exception ex) {
    		if (log.isErrorEnabled()) log.error(ex);
    		throw new TrException(ex.getMessage(), ex);
    	} finally {
    		// Releases whichever statement and result set were last assigned. On the normal path
    		// they were already closed explicitly above.
    		RecursosBDUtil.cerrarRecursos(pstmt, rs);
    	}
	}

	/**
	 * Método que permite obtener un listado de Documentos permitidos para una Transición de Entrada.
	 * @param idDocPer Objeto que contiene la PK del Documento permitido.
	 * @param idDefProc Objeto que contiene la PK de la Transción de Entrada.
	 * @param where Clausula WHERE de la select.
	 * @param orderBy Clausula ORDER BY de la select.
	 * @return Array de Documentos permitidos para una Transición de Entrada.
	 * @see ralreria.bd.trapi.tpo.TrDocumentoPermitido
	 * @see ralreria.bd.trapi.tpo.TrDocumentoPermitidoDefProc
	 * @throws TrException Excepción de la aplicación.
	 */
	public TrDocumentoPermitidoDefProc[] obtenerDocumentoPermitidoDefProc ( TpoPK idDocPer,
      																TpoPK idDefProc,
                                                                        ClausulaWhere where,
                                                                        ClausulaOrderBy orderBy) throws TrException {
    	
		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrDocumentoPermitidoDefProc arrayDocPer[] = null;
		
		// A missing key is replaced by a new TpoPK so that the getPkVal calls below cannot fail on
		// null. When the key value is null, the "OR ? IS NULL" term turns that filter off.
		if	(idDocPer == null) idDocPer = new TpoPK();
		if 	(idDefProc == null) idDefProc = new TpoPK();
	
		String methodName = "obtenerDocumentoPermitidoTpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled())
		{
	    	log.info("Dentro del método "+methodName, methodName);
	    	StringBuffer sb = new StringBuffer("Parámetros :: ");
	    	sb.append("idDocPer : ").append(idDocPer);
	    	sb.append(" idDefProc : ").append(idDefProc);
	    	log.info(sb.toString(), methodName);
		}

		try
		{
			// generarWhere fills this list with the values for the placeholders in the generated
			// clause. establecerParametrosWhere binds them first and returns the next free
			// position, so the fixed key parameters follow them.
			ArrayList listaParametros = new ArrayList();
			
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);

			if (log.isDebugEnabled()){
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }
    
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled()){
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

			StringBuffer query = new StringBuffer("SELECT DISTINCT TR_DOCUMENTOS_PERMITIDOS.X_DOPE, ");
			query.append("TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.L_OBLIGATORIO, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.L_VALIDO, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.N_ORDEN, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.TIDO_X_TIDO, ");
			query.append("TR_TIPOS_DOCUMENTOS.T_ETIQUETA as ETIQ_TP, ");
			query.append("TR_TIPOS_DOCUMENTOS.C_NOMBRE as NOMBRE_TP, ");
			query.append("TR_TIPOS_DOCUMENTOS.D_DESCRIPCION as DESC_TP, ");
			query.append("TR_TIPOS_DOCUMENTOS.V_ENT_SAL, ");
			query.append("TR_TIPOS_DOCUMENTOS.V_INC_GEN, ");
			query.append("TR_TIPOS_DOCUMENTOS.L_MULTIPLE, ");
			query.append("TR_TIPOS_DOCUMENTOS.L_FECHA_FIRMA, ");
			query.append("TR_TIPOS_DOCUMENTOS.L_INFORMAR as INFTIPODOC, ");
			query.append("TR_TIPOS_DOCUMENTOS.L_ARCHIVABLE, ");
			query.append("TR_TIPOS_DOCUMENTOS.L_VERSIONABLE, ");
			query.append("TR_TIPOS_DOCUMENTOS.L_VERSIONABLE, ");
			query.append("TR_TIPOS_DOCUMENTOS.L_REUTILIZABLE, ");
			query.append("TR_TIPOS_DOCUMENTOS.L_FUSIONAR_VAR, ");
			query.append("TR_TIPOS_DOCUMENTOS.L_REGISTRABLE, ");
			query.append("TR_TIPOS_DOCUMENTOS.L_NOTIFICABLE, ");
			query.append("TR_TIPOS_DOCUMENTOS.V_MODOGEN, ");
			query.append("TR_TIPOS_DOCUMENTOS.L_FIRMA_DIGI, ");
			query.append("TR_TIPOS_DOCUMENTOS.V_TIPO_FIRMA, ");
			query.append("TR_TIPOS_DOCUMENTOS.L_OBSOLETO, ");
			query.append("TR_TIPOS_DOCUMENTOS.T_AUXILIAR, ");
			query.append("TR_TIPOS_DOCUMENTOS.T_FORMATO, ");
			query.append("TR_TIPOS_DOCUMENTOS.T_NOMB_FICHERO, ");
			query.append("TR_TIPOS_DOCUMENTOS.C_NIWA, ");
			query.append("TR_TIPOS_DOCUMENTOS.PLAN_X_PLAN, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE, ");
			query.append("FASE.META_X_META, ");
			query.append("FASE.STMA_X_STMA, ");
			query.append("FASE.C_NOMBRE AS NOMBRE_FASE, ");
			query.append("FASE.D_DESCRIPCION AS DESC_FASE, ");
			query.append("FASE.L_INFORMAR AS INFOR_FASE, ");
			query.append("FASE.N_ORDEN AS ORDEN_FASE, ");
			query.append("FASE.T_AUXILIAR AS AUX_FASE, ");
			query.append(" METAFASE.X_META,");
			query.append(" METAFASE.STMA_X_STMA as STMAMETA,");
			query.append(" METAFASE.C_NOMBRE as NOMBREMETA,");
			query.append(" METAFASE.D_DESCRIPCION as DESCMETA,");
			query.append(" METAFASE.N_ORDEN as ORDENMETA,");
			query.append(" METAFASE.L_INFORMAR as INFMETA, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.L_INFORMAR AS INFDOCPER, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.T_ETIQUETA, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.D_DESCRIPCION, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.T_ETIQ_LARGA, ");
			query.append("TR_DOCPER_X_TIPOS_EVOL.V_UNIDAD, ");
			query.append("TR_DOCPER_X_TIPOS_EVOL.N_UNIDADES, ");
			query.append("TR_DOCPER_X_TIPOS_EVOL.D_FECHA_LIMITE ");
			// The outer join keeps documents that have no link row. For those rows TIEV_X_TIEV and
			// the deadline columns come back null. When a transition key is given, the filter on
			// TIEV_X_TIEV drops those unlinked rows again.
			query.append("FROM TR_DOCUMENTOS_PERMITIDOS LEFT OUTER JOIN TR_DOCPER_X_TIPOS_EVOL ");
			query.append("ON TR_DOCUMENTOS_PERMITIDOS.TIDO_X_TIDO = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_TIDO ");
			query.append("AND TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_FASE, ");
			query.append("TR_TIPOS_DOCUMENTOS, "); 
			query.append("TR_FASES FASE ");
			query.append(",TR_METAFASES METAFASE ");
			query.append(strWhere);
			// A non-empty generated clause is followed by AND and an empty one by WHERE, so the
			// fixed conditions attach correctly in both cases.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// Each key appears twice, as the value to compare and as the null test, so it must be
			// bound twice in a row.
			query.append("(TR_DOCUMENTOS_PERMITIDOS.X_DOPE = ? OR ? IS NULL) ");
			query.append("AND (TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV = ? OR ? IS NULL) ");
			query.append("AND TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE = FASE.X_FASE ");
			query.append("AND TR_DOCUMENTOS_PERMITIDOS.TIDO_X_TIDO = TR_TIPOS_DOCUMENTOS.X_TIDO ");
			query.append(" AND FASE.META_X_META = METAFASE.X_META ");
			query.append(strOrderBy);

			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

			pstmt.setBigDecimal(indice++, idDocPer.getPkVal());
			pstmt.setBigDecimal(indice++, idDocPer.getPkVal());
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
			
			if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);		
			
			rs = pstmt.executeQuery();
			
			// Each row builds a new, separate object graph: the link, its document, the document
			// type with system and template keys, and the phase with its metaphase. No objects are
			// shared between rows.
			while	(rs.next()) {
				TrDocumentoPermitidoDefProc docPer = new TrDocumentoPermitidoDefProc();
				TrDocumentoPermitido doc = new TrDocumentoPermitido();
				
				// For an unlinked row this wraps a null value, so the resulting TpoPK carries no
				// transition key.
				docPer.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
				
				doc.setREFDOCPER(new TpoPK(rs.getBigDecimal("X_DOPE")));
				doc.setOBLIGATORIO(rs.getString("L_OBLIGATORIO"));
				doc.setVALIDO(rs.getString("L_VALIDO"));
				BigDecimal orden = rs.getBigDecimal("N_ORDEN");
				// N_ORDEN may be null, so the Integer is set only when a value exists. intValue
				// drops any fractional part.
				if (orden!= null) doc.setORDEN(new Integer(orden.intValue()));
				
				TrTipoDocumento tipDoc = new TrTipoDocumento();
				
				tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("TIDO_X_TIDO")));
				tipDoc.setETIQUETA(rs.getString("ETIQ_TP"));
				tipDoc.setNOMBRE(rs.getString("NOMBRE_TP"));
				tipDoc.setDESCRIPCION(rs.getString("DESC_TP"));
				tipDoc.setENTRADASALIDA(rs.getString("V_ENT_SAL"));
				tipDoc.setINCGEN(rs.getString("V_INC_GEN"));
				tipDoc.setMULTIPLE(rs.getString("L_MULTIPLE"));
				tipDoc.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
				tipDoc.setFECHAFIRMA(rs.getString("L_FECHA_FIRMA"));	    
				
				TrSistema stma = new TrSistema();
				// The system key set on the document type is read from the phase's STMA_X_STMA
				// column, not from the document type table.
				stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));			
				tipDoc.setSTMA(stma);
				
				TrPlantilla plant = new TrPlantilla();
				plant.setREFPLANTILLA(new TpoPK(rs.getBigDecimal("PLAN_X_PLAN")));
				tipDoc.setPLANTILLA(plant);
				
				tipDoc.setINFORMAR(rs.getString("INFTIPODOC"));
				
				tipDoc.setARCHIVABLE(rs.getString("L_ARCHIVABLE"));
				tipDoc.setVERSIONABLE(rs.getString("L_VERSIONABLE"));
				tipDoc.setREUTILIZABLE(rs.getString("L_REUTILIZABLE"));
				tipDoc.setMODOGEN(rs.getString("V_MODOGEN"));
				tipDoc.setFUSIONAR(rs.getString("L_FUSIONAR_VAR"));
				tipDoc.setFIRMADIGI(rs.getString("L_FIRMA_DIGI"));
				tipDoc.setTIPOFIRMA(rs.getString("V_TIPO_FIRMA"));
				tipDoc.setREGISTRABLE(rs.getString("L_REGISTRABLE"));
				tipDoc.setNOTIFICABLE(rs.getString("L_NOTIFICABLE"));
				tipDoc.setFORMATO(rs.getString("T_FORMATO"));
				tipDoc.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
				tipDoc.setOBSOLETO(rs.getString("L_OBSOLETO"));
				tipDoc.setCODWANDA(rs.getString("C_NIWA"));
				
				doc.setTIPODOC(tipDoc);
				
				TrFase fase = new TrFase();
				fase.setREFFASE(new TpoPK(rs.getBigDecimal("FASE_X_FASE")));
				
				TrMetafase meta = new TrMetafase();
				// META_X_META equals METAFASE.X_META through the join condition, so either column
				// gives the metaphase key.
				meta.setREFMETAFASE(new TpoPK(rs.getBigDecimal("META_X_META")));
				meta.setREFSTMA(new TpoPK(rs.getBigDecimal("STMAMETA")));
				meta.setNOMBRE(rs.getString("NOMBREMETA"));
				meta.setDESCRIPCION(rs.getString("DESCMETA"));
				BigDecimal ordenMeta = rs.getBigDecimal("ORDENMETA");
				if (ordenMeta!= null) meta.setORDEN(new Integer(ordenMeta.intValue())); 
				meta.setINFORMAR(rs.getString("INFMETA"));

				fase.setMETAFASE(meta);				
				
				fase.setNOMBRE(rs.getString("NOMBRE_FASE"));
				fase.setDESCRIPCION(rs.getString("DESC_FASE"));
				fase.setINFORMAR(rs.getString("INFOR_FASE"));
				
				BigDecimal ordenFase = rs.getBigDecimal("ORDEN_FASE");
				if (ordenFase!= null) fase.setORDEN(new Integer(ordenFase.intValue())); 
				
				fase.setTEXTOAUXILIAR(rs.getString("AUX_FASE"));
				
				doc.setFASE(fase);
				
				doc.setINFORMAR(rs.getString("INFDOCPER"));
				
				docPer.setUNIDAD(rs.getString("V_UNIDAD"));
				BigDecimal num = rs.getBigDecimal("N_UNIDADES");
				doc.setETIQUETA(rs.getString("T_ETIQUETA"));
				doc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				doc.setETIQLARGA(rs.getString("T_ETIQ_LARGA"));
				// The unit count is wrapped the same way as the order columns, and is left null
				// when the column is NULL.
				if (num!= null) docPer.setNUMUNIDADES(new Integer(num.intValue()));
				docPer.setDESCFECHALIM(rs.getString("D_FECHA_LIMITE"));

				docPer.setDOCPER(doc);
				
				lst.add(docPer);
			}
			
			rs.close();
			pstmt.close();
	
			// Sizing the array to the list makes toArray fill it and return a typed array. With no
			// rows the result is an empty array, not null.
			arrayDocPer = new TrDocumentoPermitidoDefProc[lst.size()];
			arrayDocPer = (TrDocumentoPermitidoDefProc[])lst.toArray(arrayDocPer);
	
	    } catch (Exception ex) {
	    	if (log.isErrorEnabled()) log.error(ex);
	    	throw new TrException(ex.getMessage(), ex);
	   	} finally {
	   		RecursosBDUtil.cerrarRecursos(pstmt, rs);
	   	}
	
	    // Only reached when no exception was thrown, so a caller always gets a non-null array.
	    return arrayDocPer;
    } 
}
