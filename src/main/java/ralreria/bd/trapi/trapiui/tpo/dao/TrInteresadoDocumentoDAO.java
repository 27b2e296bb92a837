/*
 * Reads and writes rows of TR_INTERESADOS_DOCUMENTO through JDBC. Each row links a file document
 * (DOEX_X_DOEX), an interested party's place in a file (INEX_X_EXPE, INEX_X_INTE, INEX_X_RAIN) and
 * a document-level reason (RAIN_X_RAIN). Every method follows the same steps: it checks the shared
 * Conexion, builds SQL in a StringBuffer, gets a statement from TrUtil.createPreparedStatement,
 * binds parameters by position, executes and closes the statement. On any exception it closes
 * resources through RecursosBDUtil, logs the error and rethrows it as TrException. None of the
 * methods commits or closes the Connection itself.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrRazonInteres;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public class TrInteresadoDocumentoDAO implements Serializable
{
	private static final long serialVersionUID = -1652557586691823000L;
	/**
	 * Wrapper shared by every method. Each method checks it for null before any SQL work and
	 * throws TrException if it is null.
	 */
	private Conexion conexion = null;
	private final Log log = new Log(this.getClass().getName());
	
	/**
	 * The wrapper is stored without a check, so a null here only fails on the first method call.
	 */
	public TrInteresadoDocumentoDAO(Conexion conexion)
	{
		this.conexion = conexion;
	}

	/**
	 * Inserts one link row, reading the five keys by walking the TrInteresadoDocumento graph. A
	 * missing nested object (for example no INTERESADOEXP or no RAZONINT) raises
	 * NullPointerException, which the catch block wraps in TrException.
	 */
	public void insertarInteresadoDocumento(TrInteresadoDocumento interesadoDoc) throws TrException{
		if (conexion==null){
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "insertarInteresadoDocumento(TrInteresadoDocumento)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("interesadoDoc : ").append(interesadoDoc);			
			log.info(sb.toString(), methodName);
		}
		
		try{
			StringBuffer query = new StringBuffer("INSERT INTO TR_INTERESADOS_DOCUMENTO ");
			query.append("(DOEX_X_DOEX, INEX_X_EXPE, INEX_X_INTE, ");
			query.append("INEX_X_RAIN, RAIN_X_RAIN, T_OBSERVACIONES) ");
			query.append("VALUES (?,?,?,?,?,?)");
			// The debug flag passed here must match the check before the debug log below, because
			// that log casts the statement to LoggableStatement.
			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			// The bind order must follow the column list above: document, file, party, party
			// reason, document reason, observations.
			int indice=1;
			pstmt.setBigDecimal(indice++,interesadoDoc.getREFDOCEXP().getPkVal());
			pstmt.setBigDecimal(indice++,interesadoDoc.getINTERESADOEXP().getREFEXPEDIENTE().getPkVal());
			pstmt.setBigDecimal(indice++,interesadoDoc.getINTERESADOEXP().getINTERESADO().getREFINTERESADO().getPkVal());
			pstmt.setBigDecimal(indice++,interesadoDoc.getINTERESADOEXP().getRAZONINT().getREFRAZONINT().getPkVal());
			pstmt.setBigDecimal(indice++,interesadoDoc.getRAZONINT().getREFRAZONINT().getPkVal());
			pstmt.setString(indice++,interesadoDoc.getOBSERVACIONES());
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			pstmt.executeUpdate();
			// The statement is closed here only on success. The catch block closes it through
			// cerrarRecursos when something fails.
			pstmt.close();
		}
		catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(),ex);
		}
	}
	
	/**
	 * Updates the observations and can also replace the document reason. The WHERE clause matches
	 * on the reason currently held in interesadoDoc, so the object must still carry the old reason
	 * while the new one comes in idRazonIntNueva. Returns the number of updated rows, so 0 means
	 * no row matched.
	 */
	public int modificarInteresadoDocumento(TrInteresadoDocumento interesadoDoc, TpoPK idRazonIntNueva) throws TrException{
		if (conexion==null){
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "modificarInteresadoDocumento(TrInteresadoDocumento)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("interesadoDoc : ").append(interesadoDoc);			
			log.info(sb.toString(), methodName);
		}
		
		try{
			StringBuffer query = new StringBuffer("UPDATE TR_INTERESADOS_DOCUMENTO ");
			query.append("SET T_OBSERVACIONES = ? ");
			// This optional SET fragment changes the placeholder count. The bind at the next null
			// check must use the same condition. With a new reason there are 7 placeholders
			// (observations 1, new reason 2, keys 3 to 7); without one there are 6 (keys 2 to 6).
			if(idRazonIntNueva != null){
				query.append(", RAIN_X_RAIN = ? ");
			}
			query.append("WHERE DOEX_X_DOEX = ? ");
			query.append("AND INEX_X_EXPE = ? ");
			query.append("AND INEX_X_INTE = ? ");
			query.append("AND INEX_X_RAIN = ? ");
			query.append("AND RAIN_X_RAIN = ? ");
			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			// Binding must follow the SQL text order: SET values first, then the five WHERE keys.
			int i=1;
			pstmt.setString(i++,interesadoDoc.getOBSERVACIONES());
			if(idRazonIntNueva != null){
				pstmt.setBigDecimal(i++,idRazonIntNueva.getPkVal());
			}
			pstmt.setBigDecimal(i++,interesadoDoc.getREFDOCEXP().getPkVal());
			pstmt.setBigDecimal(i++,interesadoDoc.getINTERESADOEXP().getREFEXPEDIENTE().getPkVal());
			pstmt.setBigDecimal(i++,interesadoDoc.getINTERESADOEXP().getINTERESADO().getREFINTERESADO().getPkVal());
			pstmt.setBigDecimal(i++,interesadoDoc.getINTERESADOEXP().getRAZONINT().getREFRAZONINT().getPkVal());
			pstmt.setBigDecimal(i++,interesadoDoc.getRAZONINT().getREFRAZONINT().getPkVal());
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			int n = pstmt.executeUpdate();
			pstmt.close();
			
			return n;
		}
		catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(),ex);
		}		
	}

	/**
	 * Deletes link rows for one document, party, file and party reason. With raInNull true, a null
	 * idRazonIntDocu disables the document-reason filter. With raInNull false, idRazonIntDocu is
	 * dereferenced directly and must not be null. Returns the number of rows deleted.
	 */
	public int eliminarInteresadoDocumento(TpoPK idDocExp, TpoPK idExp, TpoPK idInte, TpoPK idRazonInEx, TpoPK idRazonIntDocu, boolean raInNull) throws TrException{
		if (conexion==null){
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "eliminarInteresadoDocumento(TpoPK, TpoPK, TpoPK, TpoPK, TpoPK, boolean)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idDocExp : ").append(idDocExp);
			sb.append("idExp : ").append(idExp);
			sb.append("idInte : ").append(idInte);
			sb.append("idRazonInEx : ").append(idRazonInEx);
			sb.append("idRazonIntDocu : ").append(idRazonIntDocu);
			sb.append("raInNull : ").append(raInNull);
			log.info(sb.toString(), methodName);
		}
		
		try{
			StringBuffer query = new StringBuffer("DELETE FROM TR_INTERESADOS_DOCUMENTO ");
			query.append("WHERE DOEX_X_DOEX = ? ");
			query.append("AND INEX_X_EXPE = ? ");
			query.append("AND INEX_X_INTE = ? ");
			query.append("AND INEX_X_RAIN = ? ");
			// The "? OR ? IS NULL" form needs the same value bound twice, once for the comparison
			// and once for the null test.
			if (raInNull){
				query.append(" AND (RAIN_X_RAIN = ? OR ? IS NULL)");
			} else {
				query.append(" AND RAIN_X_RAIN = ? ");
			}
			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			int indice = 1;
			pstmt.setBigDecimal(indice++,idDocExp.getPkVal());
			pstmt.setBigDecimal(indice++,idExp.getPkVal());
			pstmt.setBigDecimal(indice++,idInte.getPkVal());
			pstmt.setBigDecimal(indice++,idRazonInEx.getPkVal());
			if (raInNull){
				// The null guard turns a missing TpoPK into SQL NULL. Example: with idRazonIntDocu
				// null, both binds are NULL, the condition becomes "RAIN_X_RAIN = NULL OR NULL IS
				// NULL", which is true for every row, so the rows for every document reason are
				// deleted.
				pstmt.setBigDecimal(indice++, idRazonIntDocu==null?null:idRazonIntDocu.getPkVal());
				pstmt.setBigDecimal(indice++, idRazonIntDocu==null?null:idRazonIntDocu.getPkVal());
			} else {
				pstmt.setBigDecimal(indice++, idRazonIntDocu.getPkVal());
			}
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			int n = pstmt.executeUpdate();
			pstmt.close();
			
			return n;
		}
		catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(),ex);
		}		
	}

	/**
	 * Runs one joined query that returns fully built TrInteresadoDocumento objects, each with its
	 * document reason, party-in-file record, party, party reason and file. It always returns an
	 * array, which is empty when nothing matches.
	 */
	public TrInteresadoDocumento[] obtenerInteresadoDocumento(TpoPK idDocExp, TpoPK idExp, TpoPK idInte, TpoPK idRazonInEx, TpoPK idRazonIntDoc, ClausulaWhere where, ClausulaOrderBy orderBy)  throws TrException{
		if (conexion==null){
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrInteresadoDocumento[] arrayInte = null;
		// A null key argument is replaced by a new TpoPK, so the binds below can call getPkVal()
		// without null checks.
		if (idDocExp==null) idDocExp = new TpoPK();
		if (idExp==null) idExp = new TpoPK();
		if (idInte==null) idInte = new TpoPK();
		if (idRazonInEx==null) idRazonInEx = new TpoPK();
		if (idRazonIntDoc==null) idRazonIntDoc = new TpoPK();
		String methodName = "obtenerInteresadoDocumento(TpoPK, TpoPK, TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idDocExp : ").append(idDocExp);
			sb.append("idExp : ").append(idExp);
			sb.append("idInte : ").append(idInte);
			sb.append("idRazonInEx : ").append(idRazonInEx);
			sb.append("idRazonIntDoc : ").append(idRazonIntDoc);
			
			log.info(sb.toString(), methodName);
		}
		
		try{
			// generarWhere fills this list with the values for the caller's clause. They are bound
			// first because that clause's text comes before the fixed placeholders.
			ArrayList listaParametros =  new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where,listaParametros);
			if (log.isDebugEnabled()){
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()){
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}
	
			// The reason and observation columns appear twice across the joined tables, so aliases
			// tell them apart. RI is the document's reason (…RAINDOC), RI2 is the party's reason
			// in the file (…RAININT), and OBSINTEDOC and DACOINTEEXP keep the link's observations
			// and the party-in-file contact apart from the file's T_OBSERVACIONES and the party's
			// DACO_X_DACO.
			StringBuffer query = new StringBuffer("SELECT INTE.X_INTE, ");				
			query.append(" INTE.TIID_C_ABREVIATURA, "); 
			query.append(" INTE.T_IDENTIFICADOR, "); 
			query.append(" INTE.T_APELLIDO1, "); 
			query.append(" INTE.T_APELLIDO2, "); 
			query.append(" INTE.T_NOMBRE, "); 
			query.append(" INTE.V_SEXO, "); 
			query.append(" INTE.T_DIGITO_CONTROL, "); 
			query.append(" INTE.C_ANAGRAMA_FISCAL, "); 
			query.append(" INTE.C_CIWA as NIWAINTE, "); 
			query.append(" INTE.TORZ_C_TIPO_ORGZ, "); 
			query.append(" INTE.F_NACIMIENTO, "); 
			query.append(" INTE.F_BAJA, "); 
			query.append(" INTE.T_NUM_RM, "); 
			query.append(" INTE.F_RCA, "); 
			query.append(" INTE.T_EPIGRAFE_IAE, "); 
			query.append(" INTE.T_EPIGRAFE_CNAE, "); 
			query.append(" INTE.T_COMENTARIOS, "); 
			query.append(" INTE.DACO_X_DACO, "); 
			query.append(" ID.INEX_X_EXPE, "); 
			query.append(" RI.X_RAIN as RAINDOC, "); 
			query.append(" RI.C_ABREVIATURA as ABREVRAINDOC, "); 
			query.append(" RI.D_RAZON_INTERES as DESCRAINDOC, "); 
			query.append(" RI.L_OBSOLETO as OBSRAINDOC, "); 
			query.append(" RI.C_NIWA as NIWARAINDOC, "); 
			query.append(" ID.T_OBSERVACIONES as OBSINTEDOC, "); 
			query.append(" INTEEXP.DACO_X_DACO as DACOINTEEXP,");
			query.append(" ID.DOEX_X_DOEX, "); 
			query.append(" TD.X_TIDO, "); 
			query.append(" TD.C_NOMBRE, "); 
			query.append(" RI2.X_RAIN as RAININT, "); 
			query.append(" RI2.C_ABREVIATURA as ABREVRAININT, "); 
			query.append(" RI2.D_RAZON_INTERES as DESCRAININT, "); 
			query.append(" RI2.L_OBSOLETO as OBSRAININT, "); 
			query.append(" RI2.C_NIWA as NIWARAININT, "); 
			query.append(" TR_EXPEDIENTES.L_INFORMADO,");
			query.append(" TR_EXPEDIENTES.T_NUM_EXP,");
			query.append(" TR_EXPEDIENTES.T_TITULO_EXP,");
			query.append(" TR_EXPEDIENTES.F_ARCHIVO,");
			query.append(" TR_EXPEDIENTES.T_OBSERVACIONES,");
			query.append(" TR_EXPEDIENTES.COMP_X_COMP,");
			query.append(" TR_EXPEDIENTES.UORG_X_UORG,");
			query.append(" TR_EXPEDIENTES.UORG_X_UORG_ENVIA,");
			query.append(" TR_EXPEDIENTES.T_URL_WANDA,");
			query.append(" TR_EXPEDIENTES.USUA_C_USUARIO as USUPROPEXP,");
			// Turns B_OTROS_DATOS into an 'N'/'S' flag without fetching the column's content.
			query.append(" CASE WHEN TR_EXPEDIENTES.B_OTROS_DATOS IS NULL THEN 'N' ELSE 'S' END as OTROS");
	
			// Tables are joined implicitly through equality conditions in the WHERE clause. DE is
			// used only to reach the document type TD.
			query.append(" FROM TR_INTERESADOS_DOCUMENTO ID, ");
			query.append(" TR_INTERESADOS INTE, ");
			query.append(" TR_INTERESADOS_EXPEDIENTE INTEEXP, ");
			query.append(" TR_RAZONES_INTERES RI, ");
			query.append(" TR_RAZONES_INTERES RI2, ");
			query.append(" TR_DOCUMENTOS_EXPEDIENTES DE, ");
			query.append(" TR_TIPOS_DOCUMENTOS TD, ");
			query.append(" TR_EXPEDIENTES");
	
			query.append(strWhere);
			// When the caller supplied a clause, the fixed filters are added with AND. Otherwise
			// they start the WHERE clause, so a non-empty generated string must already contain
			// its WHERE keyword.
			query.append(strWhere.equals("")?" WHERE ":" AND ");
			// Un identificador nulo no filtra por su columna
			query.append(" (ID.INEX_X_EXPE = ? OR ? IS NULL)  ");
			query.append(" AND (ID.INEX_X_INTE = ? OR ? IS NULL)  ");	
			query.append(" AND (ID.INEX_X_RAIN = ? OR ? IS NULL) ");
			query.append(" AND (ID.RAIN_X_RAIN = ? OR ? IS NULL) ");
			query.append(" AND (ID.DOEX_X_DOEX = ? OR ? IS NULL) ");
			// These are inner joins, so a link row is dropped whenever its party, either reason,
			// document, document type, party-in-file record or file has no matching row.
			query.append(" AND  ID.INEX_X_INTE = INTE.X_INTE ");	
			query.append(" AND  ID.RAIN_X_RAIN = RI.X_RAIN ");
			query.append(" AND  ID.INEX_X_RAIN = RI2.X_RAIN ");
			query.append(" AND  ID.DOEX_X_DOEX = DE.X_DOEX ");	
			query.append(" AND  DE.TIDO_X_TIDO = TD.X_TIDO ");
			query.append(" AND ID.INEX_X_EXPE = INTEEXP.EXPE_X_EXPE ");
			query.append(" AND ID.INEX_X_INTE = INTEEXP.INTE_X_INTE ");
			query.append(" AND ID.INEX_X_RAIN = INTEEXP.RAIN_X_RAIN ");
	
			// The file is reached through the party-in-file row rather than directly from the link
			// row.
			query.append(" AND TR_EXPEDIENTES.X_EXPE = INTEEXP.EXPE_X_EXPE ");
			query.append(strOrderBy);
	
			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			
			int indice = 1;			
			// Returns the next free index. Example: with two caller parameters they take slots 1
			// and 2, and idExp is then bound at 3 and 4.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
			// Each key is bound twice, for its "= ? OR ? IS NULL" pair. The order (file, party,
			// party reason, document reason, document) must match the filter text.
			pstmt.setBigDecimal(indice++,idExp.getPkVal());
			pstmt.setBigDecimal(indice++,idExp.getPkVal());
			pstmt.setBigDecimal(indice++,idInte.getPkVal());	
			pstmt.setBigDecimal(indice++,idInte.getPkVal());	
			pstmt.setBigDecimal(indice++,idRazonInEx.getPkVal());
			pstmt.setBigDecimal(indice++,idRazonInEx.getPkVal());
			pstmt.setBigDecimal(indice++,idRazonIntDoc.getPkVal());
			pstmt.setBigDecimal(indice++,idRazonIntDoc.getPkVal());
			pstmt.setBigDecimal(indice++,idDocExp.getPkVal());
			pstmt.setBigDecimal(indice++,idDocExp.getPkVal());
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();
			while(rs.next()) {
				
				TrInteresado interesado = new TrInteresado();
				interesado.setREFINTERESADO(new TpoPK(rs.getBigDecimal("X_INTE")));
				interesado.setTIPOIDENT(rs.getString("TIID_C_ABREVIATURA"));
				interesado.setNUMIDENT(rs.getString("T_IDENTIFICADOR"));
				interesado.setAPELLIDO1(rs.getString("T_APELLIDO1"));
				interesado.setAPELLIDO2(rs.getString("T_APELLIDO2"));
				interesado.setNOMBRE(rs.getString("T_NOMBRE"));
				interesado.setSEXO(rs.getString("V_SEXO"));
				interesado.setDIGCONTROL(rs.getString("T_DIGITO_CONTROL"));
				interesado.setCIWA(rs.getString("NIWAINTE"));
				interesado.setFECHANACIM(rs.getTimestamp("F_NACIMIENTO"));
				interesado.setFECHABAJA(rs.getTimestamp("F_BAJA"));
				interesado.setNUMREGMER(rs.getString("T_NUM_RM"));
				interesado.setFECHARCA(rs.getTimestamp("F_RCA"));
				interesado.setEPIGRAFEIAE(rs.getString("T_EPIGRAFE_IAE"));
				interesado.setEPIGRAFECNAE(rs.getString("T_EPIGRAFE_CNAE"));
				interesado.setCOMENTARIOS(rs.getString("T_COMENTARIOS"));			
				interesado.setTIPOORGZ(rs.getString("TORZ_C_TIPO_ORGZ"));
				interesado.setANAGRAMAFISCAL(rs.getString("C_ANAGRAMA_FISCAL"));
				// Nullable foreign keys are wrapped only when present. DACOINTEEXP further down is
				// wrapped without such a check.
				BigDecimal daco = rs.getBigDecimal("DACO_X_DACO");
				if(daco !=null) interesado.setREFDATOCONT(new TpoPK(daco));
	
				TrRazonInteres razonIntExp = new TrRazonInteres();
				razonIntExp.setREFRAZONINT(new TpoPK(rs.getBigDecimal("RAININT")));
				razonIntExp.setABREVIATURA(rs.getString("ABREVRAININT"));
				razonIntExp.setDESCRIPCION(rs.getString("DESCRAININT"));
				razonIntExp.setCODWANDA(rs.getString("NIWARAININT"));
				razonIntExp.setOBSOLETO(rs.getString("OBSRAININT"));
				
				TrInteresadoExpediente inteExp = new TrInteresadoExpediente();
				inteExp.setINTERESADO(interesado);
				// INEX_X_EXPE supplies both this file reference and the TrExpediente key below.
				inteExp.setREFEXPEDIENTE(new TpoPK(rs.getBigDecimal("INEX_X_EXPE")));
				inteExp.setRAZONINT(razonIntExp);
				inteExp.setREFDATOCONT(new TpoPK(rs.getBigDecimal("DACOINTEEXP")));
				
				TrExpediente exp = new TrExpediente();
				exp.setREFEXP(new TpoPK(rs.getBigDecimal("INEX_X_EXPE")));
				exp.setINFORMADO(rs.getString("L_INFORMADO"));
				exp.setNUMEXP(rs.getString("T_NUM_EXP"));
				exp.setTITULOEXP(rs.getString("T_TITULO_EXP"));			
				exp.setPROPIETARIO(rs.getString("USUPROPEXP"));

				// F_ARCHIVO is set only when present, so a null archive date leaves the setter
				// uncalled.
				Timestamp fArch = rs.getTimestamp("F_ARCHIVO");
				if(fArch!=null) exp.setFECHAARCHIVO(fArch);
				exp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));

				BigDecimal comp = rs.getBigDecimal("COMP_X_COMP");
				if(comp!=null) exp.setREFCOMPONENTE(new TpoPK(comp));
				BigDecimal org = rs.getBigDecimal("UORG_X_UORG");
				if(org!=null){
					TrOrganismo organismo = new TrOrganismo();
					organismo.setREFORGANISMO(new TpoPK(org));
					exp.setORGANISMO(organismo);
				}
				BigDecimal orgEnv = rs.getBigDecimal("UORG_X_UORG_ENVIA");
				if(orgEnv !=null){
					TrOrganismo organismoEnv = new TrOrganismo();
					organismoEnv.setREFORGANISMO(new TpoPK(orgEnv));
					exp.setORGENVIA(organismoEnv);
				}

				exp.setURLWANDA(rs.getString("T_URL_WANDA"));
				exp.setOTROSDATOS(rs.getString("OTROS"));

				inteExp.setEXPEDIENTE(exp);
				
				TrRazonInteres razonIntDocu = new TrRazonInteres();
				razonIntDocu.setREFRAZONINT(new TpoPK(rs.getBigDecimal("RAINDOC")));
				razonIntDocu.setABREVIATURA(rs.getString("ABREVRAINDOC"));
				razonIntDocu.setDESCRIPCION(rs.getString("DESCRAINDOC"));
				razonIntDocu.setCODWANDA(rs.getString("NIWARAINDOC"));
				razonIntDocu.setOBSOLETO(rs.getString("OBSRAINDOC"));
				
				// The document reason (RI) goes on the link itself, while the party reason (RI2)
				// went on the party-in-file object.
				TrInteresadoDocumento inteDoc = new TrInteresadoDocumento();
				inteDoc.setREFDOCEXP(new TpoPK(rs.getBigDecimal("DOEX_X_DOEX")));
				inteDoc.setOBSERVACIONES(rs.getString("OBSINTEDOC"));
				inteDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("X_TIDO")));
				inteDoc.setNOMBRETIPODOC(rs.getString("C_NOMBRE"));
				inteDoc.setRAZONINT(razonIntDocu);
				inteDoc.setINTERESADOEXP(inteExp);
				
				lst.add(inteDoc);
			}
			rs.close();
			pstmt.close();
			// toArray fills the array sized to the list, so no rows gives a zero-length array
			// rather than null.
			arrayInte = new TrInteresadoDocumento[lst.size()];
			arrayInte = (TrInteresadoDocumento[])lst.toArray(arrayInte);
		}
		catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(),ex);
		}
		return arrayInte;
	}

	/*
	 * Comprobar si existe un interesado en un expediente con una razón de interés
	 * 
	 * */
	public boolean existeInteresadoDocumento(TpoPK idExp, TpoPK idInte, TpoPK idRazonInt, boolean raInNull) throws TrException{
		if (conexion==null){
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean existe = false;
		// Defaulting the reason lets getPkVal() be called in both binding branches.
		if (idRazonInt==null) idRazonInt = new TpoPK();

		String methodName = "existeInteresadoDocumento(TpoPK,TpoPK,TpoPK,boolean)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idExp : ").append(idExp);
			sb.append("idInte : ").append(idInte);
			sb.append("idRazonInt : ").append(idRazonInt);
			sb.append("raInNull : ").append(raInNull);
			
			log.info(sb.toString(), methodName);
		}
		try{
			StringBuffer query = new StringBuffer("SELECT INEX_X_INTE ");
			query.append(" FROM TR_INTERESADOS_DOCUMENTO ");
			query.append(" WHERE INEX_X_EXPE = ? ");
			query.append(" AND INEX_X_INTE = ? ");
			if (raInNull){
				query.append(" AND (INEX_X_RAIN = ? OR ? IS NULL)");
			} else {
				query.append(" AND INEX_X_RAIN = ? ");
			}
			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			int indice=1;
			pstmt.setBigDecimal(indice++,idExp.getPkVal());
			pstmt.setBigDecimal(indice++,idInte.getPkVal());
			// Two binds for the "? OR ? IS NULL" form, one for plain equality. The count must
			// follow the same flag as the SQL text.
			if (raInNull){
				pstmt.setBigDecimal(indice++,idRazonInt.getPkVal());
				pstmt.setBigDecimal(indice++,idRazonInt.getPkVal());
			} else {
				pstmt.setBigDecimal(indice++,idRazonInt.getPkVal());
			}
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();
			if(rs.next()){
				existe = true;
			}
			rs.close();
			pstmt.close();
			return existe;
		}
		catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(),ex);
		}
	}

	/*
	 * Comprobar si existe un interesado en un documento con una razón de interés
	 * 
	 * */
	public boolean existeInteresadoDocumento(TpoPK idExp, TpoPK idInte, TpoPK idRazonInt, TpoPK idDocExp, TpoPK idRazonIntDocu) throws TrException{
		if (conexion==null){
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean existe = false;
		if (idRazonInt==null) idRazonInt = new TpoPK();

		String methodName = "existeInteresadoDocumento(TpoPK,TpoPK,TpoPK,TpoPK,TpoPK)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idExp : ").append(idExp);
			sb.append("idInte : ").append(idInte);
			sb.append("idRazonInt : ").append(idRazonInt);
			sb.append("idDocExp : ").append(idDocExp);
			sb.append("idRazonIntDocu : ").append(idRazonIntDocu);
			log.info(sb.toString(), methodName);
		}
		try{
			StringBuffer query = new StringBuffer("SELECT INEX_X_INTE ");
			query.append(" FROM TR_INTERESADOS_DOCUMENTO ");
			query.append(" WHERE INEX_X_EXPE = ? ");
			query.append(" AND INEX_X_INTE = ? ");
			query.append(" AND INEX_X_RAIN = ? ");
			query.append(" AND DOEX_X_DOEX = ? ");
			query.append(" AND RAIN_X_RAIN = ? ");
			
			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			int indice=1;
			pstmt.setBigDecimal(indice++,idExp.getPkVal());
			pstmt.setBigDecimal(indice++,idInte.getPkVal());
			pstmt.setBigDecimal(indice++,idRazonInt.getPkVal());
			pstmt.setBigDecimal(indice++,idDocExp.getPkVal());
			pstmt.setBigDecimal(indice++,idRazonIntDocu.getPkVal());
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();
			if(rs.next()){
				existe = true;
			}
			rs.close();
			pstmt.close();
			return existe;
		}
		catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(),ex);
		}
	}	
	
	/**
	 * Deletes every document link of a party in a file, across all documents and document reasons.
	 * With rainNull true and a null reason, the party-reason filter is dropped as well. Returns
	 * the number of deleted rows.
	 */
	public int eliminarInteresadoDocumento(TpoPK idExp,TpoPK idInte,TpoPK idRazonInt, boolean rainNull) throws TrException{
		if (conexion==null){
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		if (idRazonInt==null) idRazonInt = new TpoPK();

		String methodName = "eliminarInteresadoDocumento(TpoPK, TpoPK, TpoPK)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idExp : ").append(idExp);
			sb.append("idInte : ").append(idInte);
			sb.append("idRazonInt : ").append(idRazonInt);
			log.info(sb.toString(), methodName);
		}
		try{
			StringBuffer query = new StringBuffer("DELETE FROM TR_INTERESADOS_DOCUMENTO ");
			query.append("WHERE INEX_X_EXPE = ? ");
			query.append("AND INEX_X_INTE = ? ");
			if (rainNull){
				query.append("AND (INEX_X_RAIN = ? OR ? IS NULL)");
			} else {
				query.append("AND INEX_X_RAIN = ?");
			}
			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			int indice=1;
			pstmt.setBigDecimal(indice++,idExp.getPkVal());
			pstmt.setBigDecimal(indice++,idInte.getPkVal());
			// The first reason bind is always needed. The second fills the extra placeholder that
			// only the rainNull form of the SQL has.
			pstmt.setBigDecimal(indice++,idRazonInt.getPkVal());
			if (rainNull){
				pstmt.setBigDecimal(indice++,idRazonInt.getPkVal());
			}
			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			int n = pstmt.executeUpdate();
			pstmt.close();
			
			return n;
		}
		catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(),ex);
		}		
	}
}
