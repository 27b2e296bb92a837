/*
 * Inserts, updates, deletes and reads rows of TR_CONDACC_X_TRANSICIONES, the table that links a
 * condition or action (COAC_X_COAC) to a transition (TXTE_X_TRAN) and a procedure definition
 * (TXTE_X_TIEV), with those three columns identifying a row. Every method first checks the
 * Conexion wrapper and then builds its SQL in a StringBuffer. It gets a PreparedStatement from
 * TrUtil.createPreparedStatement, binds parameters by a running index and runs the statement, and
 * in finally it closes the statement through RecursosBDUtil. Any exception is rethrown as
 * TrException with the original as its cause. The read method joins TR_CONDICIONES_ACCIONES and
 * rebuilds the nested condition, transition and procedure objects from each row.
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
import ralreria.bd.trapi.tpo.TrCondAccionTransicion;
import ralreria.bd.trapi.tpo.TrCondicionAccion;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Keeps no state but the Conexion wrapper and a logger. Each method fetches the JDBC Connection
 * from the wrapper and never calls close on it, so the connection's lifetime stays with whoever
 * owns the Conexion.
 */
public final class TrCondAccionTransicionDAO
  implements Serializable {

	private static final long serialVersionUID = -968555237494463585L;
	/**
	 * When this is null, every method throws TrException before building any SQL.
	 */
	private Conexion conexion = null;
  	private final Log log = new Log(this.getClass().getName());
  	
	/**
	 * The wrapper is stored without a null check, so a null only shows up on the first method
	 * call.
	 */
	public TrCondAccionTransicionDAO(Conexion conexion) {
		this.conexion = conexion;
	}
	
	  	/**
	  	 * The three TpoPK arguments are output holders, not inputs. The key values come from the
	  	 * nested references inside condicionTran, and the database generates nothing. The holders
	  	 * receive those keys only when the insert reports affected rows. condicionTran's
	  	 * REFCONDICION is then set to the same idCond object, not a copy.
	  	 */
	  	public void insertarCondAccionTransicion (TrCondAccionTransicion condicionTran,
												  TpoPK idCond, TpoPK idTrans, TpoPK idDefProc) throws TrException {
	
	  	if (conexion == null) throw new TrException ("Se ha perdido la conexión");
				  	
	  	Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
	  	
		BigDecimal condID = null;
		
	  	//Metemos los ID's no generados aún a cero
	  	idCond.setPkVal(new BigDecimal(0));
	  	// The holders are zeroed before anything can fail, so a caller that catches the
	  	// TrException sees 0 rather than stale keys.
	  	idTrans.setPkVal(new BigDecimal(0));
	  	idDefProc.setPkVal(new BigDecimal(0));
	  	
	  	//Esta clase contiene la referencia del objeto principal
	  	condID = condicionTran.getCONDACC().getREFCONDACC().getPkVal();
		
	  	final String methodName = "insertarCondAccionTransicion(TrCondAccionTransicion, TpoPK, TpoPK, TpoPK)";
				
	  	if (log.isInfoEnabled()){
			log.info("Dentro del método " + methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("condicionTran : ").append(condicionTran);
			log.info(sb.toString(),methodName);
	  	}
		
	  	try {
			  StringBuffer query = new StringBuffer ("INSERT INTO TR_CONDACC_X_TRANSICIONES ");
			  query.append ("(COAC_X_COAC, TXTE_X_TRAN, TXTE_X_TIEV, ");
			  query.append ("L_OBLIGATORIA, L_VALIDA, V_MOSTRAR_MSJ, ");
			  query.append ("V_COMPROBAR, T_MENSAJE_OK, T_MENSAJE_NO_OK) ");
			  query.append ("VALUES (?,?,?,?,?,?,?,?,?)");
				

			  // The debug flag is passed so that, with debug on, the statement can be cast to
			  // LoggableStatement to log the SQL with its bound values.
			  pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());


			  int index = 1;
			  pstmt.setBigDecimal(index++, condID);
			  pstmt.setBigDecimal(index++, condicionTran.getTRANSICION().getREFTRANSICION().getPkVal());
			  pstmt.setBigDecimal(index++, condicionTran.getDEFPROC().getREFDEFPROC().getPkVal());
			  // Each flag goes through TrUtil.comprobarNulo with a fallback: N for OBLIGATORIA, S
			  // for VALIDA, A for MOSTRAR_MSJ and A for COMPROBAR. The update uses the same pairs,
			  // so both paths store the same values. The two messages are bound as they are.
			  pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getOBLIGATORIA(),"N"));
			  pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getVALIDA(),"S"));
			  pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getMOSTRARMSJ(),"A"));
			  pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getCOMPROBAR(),"A"));
			  pstmt.setString(index++, condicionTran.getMENSAJEOK());
			  pstmt.setString(index++, condicionTran.getMENSAJENOOK());

			  if (log.isDebugEnabled())log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			
			  // The keys are copied into the holders only when n is above zero. A zero count
			  // leaves them at 0.
			  int n = pstmt.executeUpdate();
			  // This close serves the success path, and the close in finally covers the exception
			  // path.
			  pstmt.close();
			  if (n > 0) {
			  	idCond.setPkVal(condID);
			  	idTrans.setPkVal(condicionTran.getTRANSICION().getREFTRANSICION().getPkVal());
			  	idDefProc.setPkVal(condicionTran.getDEFPROC().getREFDEFPROC().getPkVal());
			  	condicionTran.setREFCONDICION(idCond);
			  }
	  	}
	  	catch(Exception ex){
			  // A NullPointerException from a missing nested reference ends up here too and
			  // reaches the caller as a TrException.
			  if(log.isInfoEnabled())log.error(ex);
             throw new TrException(ex.getMessage(),ex);

	  	}
	  	finally {
			  RecursosBDUtil.cerrarRecursos(pstmt, null);
	  	}
	  	// This is reached only on success, because every failure is rethrown above. It logs the
	  	// keys written into the holders.
	  	if (log.isDebugEnabled()){
			StringBuffer strOut = new StringBuffer("return ");
			strOut.append("idCond : ").append (idCond);
			strOut.append(" idTrans : ").append(idTrans);
			strOut.append(" idDefProc : ").append(idDefProc);
			log.debug(strOut.toString());
	  	}
	}
  
  	/**
  	 * Overwrites the six non-key columns of the row matched by the three keys taken from
  	 * condicionTran's nested references. It returns the JDBC update count, which is 0 when no row
  	 * matches, so the caller must check it to detect a missing row.
  	 */
  	public int modificarCondAccionTransicion (TrCondAccionTransicion condicionTran) throws TrException {
		
	  	if (conexion == null) throw new TrException ("Se ha perdido la conexión");
				  	
	  	Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
	  	
	  	final String methodName = "modificarCondAccionTransicion(TrCondAccionTransicion)";
		
	  	if (log.isInfoEnabled()){
			
			log.info("Dentro del método " + methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("condicionTran : ").append(condicionTran);
			log.info(sb.toString(),methodName);
			
	  	}
		
	  	try {

			  StringBuffer query = new StringBuffer("UPDATE TR_CONDACC_X_TRANSICIONES ");
			  query.append("SET L_OBLIGATORIA = ?, ");
			  query.append("L_VALIDA = ?, ");
			  query.append("V_MOSTRAR_MSJ = ?, ");
			  query.append("V_COMPROBAR = ?, ");
			  query.append("T_MENSAJE_OK = ?, ");
			  query.append("T_MENSAJE_NO_OK = ? ");
			  query.append("WHERE COAC_X_COAC = ? ");
			  query.append("AND TXTE_X_TRAN = ? ");
			  query.append("AND TXTE_X_TIEV = ?");


			  pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());


			  int index = 1;
			  // The null fallbacks match the insert exactly. Changing one here without changing
			  // the insert would make the stored defaults depend on which path wrote the row.
			  pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getOBLIGATORIA(),"N"));
			  pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getVALIDA(),"S"));
			  pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getMOSTRARMSJ(),"A"));
			  pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getCOMPROBAR(),"A"));
			  pstmt.setString(index++, condicionTran.getMENSAJEOK());
			  pstmt.setString(index++, condicionTran.getMENSAJENOOK());
			  // The key values are bound after the six SET values, in the same order as the WHERE
			  // clause.
			  pstmt.setBigDecimal(index++, condicionTran.getCONDACC().getREFCONDACC().getPkVal());
			  pstmt.setBigDecimal(index++, condicionTran.getTRANSICION().getREFTRANSICION().getPkVal());
			  pstmt.setBigDecimal(index++, condicionTran.getDEFPROC().getREFDEFPROC().getPkVal());
			
			  if (log.isDebugEnabled())log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			
			  int n = pstmt.executeUpdate();
			  pstmt.close();
			  return n;
	  	}
	  	catch(Exception ex){
			if(log.isErrorEnabled())log.error(ex);
            throw new TrException(ex.getMessage(),ex);
        }
	  	finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
	  	}
	}
  
  	/**
  	 * Deletes by the full three-part key and returns the number of rows removed, which is 0 when
  	 * none match. Each argument is dereferenced, so a null TpoPK fails and is rethrown as
  	 * TrException.
  	 */
  	public int eliminarCondAccionTransicion (TpoPK idCond, TpoPK idTrans, TpoPK idDefProc) throws TrException {
		
	  	if (conexion == null) throw new TrException ("Se ha perdido la conexión");
				  	
	  	Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		
	  	final String methodName = "eliminarCondAccionTransicion(TpoPK, TpoPK, TpoPK)";
		
	  	if (log.isInfoEnabled()){
			
			log.info("Dentro del método " + methodName,methodName);
			
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idCond : ").append (idCond);
			sb.append(" idTrans : ").append(idTrans);
			sb.append(" idDefProc : ").append(idDefProc);
			log.info(sb.toString(),methodName);
	  	}
	
	
	  	try {

			  StringBuffer query = new StringBuffer("DELETE FROM TR_CONDACC_X_TRANSICIONES ");
			  query.append("WHERE COAC_X_COAC = ? ");
			  query.append("AND TXTE_X_TRAN = ? ");
			  query.append("AND TXTE_X_TIEV = ?");


			  pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());


			  int index = 1;
			  pstmt.setBigDecimal(index++, idCond.getPkVal());
			  pstmt.setBigDecimal(index++, idTrans.getPkVal());
			  pstmt.setBigDecimal(index++, idDefProc.getPkVal());

			  
			  if (log.isDebugEnabled())log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			  
			  int n = pstmt.executeUpdate();
			  pstmt.close();
			  return n;
			
	  	}
	  	catch(Exception ex){
			if(log.isErrorEnabled())log.error(ex);
            throw new TrException(ex.getMessage(),ex);
	  	}
	  	finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
	  	}
	}


  	/**
  	 * Any of the three keys may be passed as null, in which case a fresh TpoPK takes its place so
  	 * getPkVal can be called. The extra where and orderBy clauses are turned into SQL text by the
  	 * generator classes. Rows come back as an array, one element per joined row.
  	 */
  	public TrCondAccionTransicion[] obtenerCondAccionTransicion (TpoPK idCond,TpoPK idTrans,TpoPK idDefProc,
																 ClausulaWhere where,ClausulaOrderBy orderBy) throws TrException {
	
	  	if (conexion == null) throw new TrException ("Se ha perdido la conexión");
				  	
	  	Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
	  	ArrayList lst = new ArrayList();
	  	String strWhere = "";
		String strOrderBy = "";
		TrCondAccionTransicion[] arrayCondTrans = null;
		
		if (idCond == null){
			idCond = new TpoPK();
	  	}
	  	if (idTrans == null){
			idTrans = new TpoPK();
	  	}
	  	if (idDefProc == null){
			idDefProc = new TpoPK();
	  	}
		
		final String methodName = "obtenerCondAccionTransicion(TpoPK, TpoPK, TpoPK, " + 
								  "ClausulaWhere, ClausulaOrderBy)";
		
	  	if (log.isInfoEnabled()){
			
			log.info("Dentro del método " + methodName,methodName);
			
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idCond : ").append (idCond);
			sb.append(" idTrans : ").append(idTrans);
			sb.append(" idDefProc : ").append(idDefProc);
			log.info(sb.toString(),methodName);
	  	}

		try {
			
			ArrayList listaParametros = new ArrayList();
							
			//Condiciones Adicionales
			strWhere = GeneradorWhere.generarWhere (where,listaParametros);
			if (log.isDebugEnabled())log.debug("Después de ejecutar " + 
											   "GeneradorWhere.generarWhere(where)",methodName);
										
			strOrderBy = GeneradorOrderBy.generarOrderBy (orderBy);
			if (log.isDebugEnabled())log.debug("Después de ejecutar " + 
											   "GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
			
			StringBuffer query = new StringBuffer("SELECT COAC_X_COAC, TXTE_X_TRAN, ");
			query.append("TXTE_X_TIEV, V_TIPO,");
			query.append("L_OBLIGATORIA, L_VALIDA, ");
			query.append("V_MOSTRAR_MSJ, V_COMPROBAR, ");
			query.append("T_MENSAJE_OK, T_MENSAJE_NO_OK ");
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
			query.append("TR_CONDICIONES_ACCIONES.V_IMPLEMENTACION,\t    ")
				 .append("TR_CONDICIONES_ACCIONES.T_PAQUETE, ");
			query.append("TR_CONDICIONES_ACCIONES.T_NOMB_FUNCION, ");
			query.append("TR_CONDICIONES_ACCIONES.V_COMPLEJA, ");
			query.append("TR_CONDICIONES_ACCIONES.V_TIPO, ");
			query.append("TR_CONDICIONES_ACCIONES.T_EXPRESION ");
			query.append("FROM TR_CONDACC_X_TRANSICIONES, ");
			query.append("TR_CONDICIONES_ACCIONES ");
			query.append(strWhere);
			// A non-empty strWhere must already carry its own WHERE keyword, because only an empty
			// one gets " WHERE " added. For example, an empty clause yields "...
			// TR_CONDICIONES_ACCIONES WHERE (COAC_X_COAC = ? ...".
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// Each key appears as "(column = ? OR ? IS NULL)", so a key that binds as SQL NULL
			// makes its condition always true and drops out of the filter.
			query.append("(COAC_X_COAC = ? OR ? IS NULL) ");
			query.append("AND (TXTE_X_TRAN = ? OR ? IS NULL) ");
			query.append("AND (TXTE_X_TIEV = ? OR ? IS NULL) ");
			// The tables are listed with a comma, so this equality is the only join predicate.
			// Without it every link row would pair with every condition row.
			query.append("AND COAC_X_COAC = X_COAC ");
			query.append(strOrderBy);
		
			int indice = 1;
		
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			
			// Añadimos los parámetros del where
			indice =  GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
						
			// Each key is bound twice, once for the equality and once for the IS NULL test.
			pstmt.setBigDecimal(indice++, idCond.getPkVal());
			pstmt.setBigDecimal(indice++, idCond.getPkVal());
			pstmt.setBigDecimal(indice++, idTrans.getPkVal());
			pstmt.setBigDecimal(indice++, idTrans.getPkVal());
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());

			if (log.isDebugEnabled())log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			
			rs = pstmt.executeQuery();

		  	while (rs.next()) {
			  
				TrCondAccionTransicion condTrans = new TrCondAccionTransicion();
				
				//Creamos el objeto Condición Acción y lo rellenamos :)
				TrCondicionAccion condicion = new TrCondicionAccion();
				// A SQL NULL in a key column becomes a TpoPK built from a null BigDecimal, not a
				// missing object.
				condicion.setREFCONDACC(new TpoPK(rs.getBigDecimal("X_COAC")));
				condicion.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				condicion.setNOMBRE(rs.getString("C_NOMBRE"));
				condicion.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				condicion.setPARAMREFEXP(rs.getString("L_PARAM_REF_EXP"));
				condicion.setPARAMREFTRAN(rs.getString("L_PARAM_REF_TRAN"));
				condicion.setPARAMREFDOCPER(rs.getString("L_PARAM_REF_DOCPER"));
				condicion.setPARAMREFEXPXFAS(rs.getString("L_PARAM_REF_EXPXFAS"));
				// The L_PARAM_REF_TIPEVO column fills the PARAMREFDEFPROC property, in line with
				// TXTE_X_TIEV being the procedure definition key.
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
                condTrans.setCONDACC(condicion);

				//Creamos el objeto Transición y lo rellenamos :)
				TrTransicion trans = new TrTransicion();
				// The transition and procedure definition objects carry only their keys. Callers
				// that need their other fields must load them separately.
				trans.setREFTRANSICION(new TpoPK(rs.getBigDecimal("TXTE_X_TRAN")));
				condTrans.setTRANSICION(trans);

				//Creamos el objeto Definición Procedimiento y lo rellenamos :)
				TrDefProcedimiento defProc = new TrDefProcedimiento();
				defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TXTE_X_TIEV")));
				condTrans.setDEFPROC(defProc);
				
				condTrans.setOBLIGATORIA(rs.getString("L_OBLIGATORIA"));
				condTrans.setVALIDA(rs.getString("L_VALIDA"));
				condTrans.setMOSTRARMSJ(rs.getString("V_MOSTRAR_MSJ"));
				condTrans.setCOMPROBAR(rs.getString("V_COMPROBAR"));
				condTrans.setMENSAJEOK(rs.getString("T_MENSAJE_OK"));
				condTrans.setMENSAJENOOK(rs.getString("T_MENSAJE_NO_OK"));
				
				lst.add(condTrans);
	  		}//while
			
	  		rs.close();
	  		pstmt.close();
			
	  		//lo pasamos a un array
			arrayCondTrans = new TrCondAccionTransicion[lst.size()];
			arrayCondTrans = (TrCondAccionTransicion[])lst.toArray(arrayCondTrans);
			
			return arrayCondTrans;
		}
		catch(Exception ex){
            if(log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(),ex);
		}
		finally {
			// Closing here also covers the result set and statement when mapping a row throws
			// partway through the loop.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
	}
}
