/*
 * Reads and writes rows of TR_RELACIONES_INTERESADO, each linking a start interested party, an end
 * party and a contact type by their numeric keys. Every method follows the same path: check the
 * shared Conexion, build the SQL in a StringBuffer, prepare it through TrUtil with the debug flag,
 * bind the TpoPK values as BigDecimal in placeholder order, execute, then close the statement. On
 * any exception the statement and result set go to RecursosBDUtil, the error is logged and a
 * TrException carrying the cause is thrown. No method here commits or closes the connection
 * itself. The listing query joins contact types and interested parties to return the other side of
 * each relation with its direction.
 */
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
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrTipoContacto;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public class TrRelacionInteresadoDAO implements Serializable {

    private static final long serialVersionUID = 5687482525708409450L;

    /**
	 * Conexión con la base de datos usada por los métodos de esta clase.
	 */
	protected Conexion conexion = null;

	/**
	 * Logger named after the runtime class; its info and debug levels decide whether parameters
	 * and the final SQL text are written out.
	 */
	private final Log log = new Log(this.getClass().getName());

	/**
	 * Constructor de la clase.
	 * 
	 * @param con
	 *            Conexión con la base de datos <br>
	 */
	public TrRelacionInteresadoDAO(Conexion con) {
		// A null Conexion is accepted here; each method then fails on first use with a TrException
		// instead of a NullPointerException.
		this.conexion = con;
	}

	/**
	 * Inserción en TR_RELACIONES_INTERESADO
	 */
	public void insertarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont) throws TrException {
		
		// Checked on every call, before any logging or SQL building, so a lost connection never
		// reaches JDBC.
		if (this.conexion == null)
			throw new TrException("Se ha perdido la conexión");		
	    Connection conn = conexion.getConexion();
	    PreparedStatement pstmt = null;
	        
	    String methodName = "insertarRelacionInteresado(TpoPK,TpoPK,TpoPK)";
	    if (log.isInfoEnabled())  {
	    	log.info("Dentro del método " + methodName, methodName);
	    	final StringBuffer sb = new StringBuffer("Parámetros :: ");
	        sb.append("idInteIni : ").append(idInteIni);
	        sb.append("idInteFin : ").append(idInteFin);
	        sb.append("idTipoCont : ").append(idTipoCont);
	        log.info(sb.toString(), methodName);
	    }

	    try {
	    	StringBuffer query = new StringBuffer("INSERT INTO TR_RELACIONES_INTERESADO ");
	        query.append("(INTE_X_INTE_INI, INTE_X_INTE_FIN, TCON_X_TCON) ");
	        query.append("VALUES (?,?,?)");

	        // The debug branch below casts the statement to LoggableStatement; that cast relies on
	        // this call returning one whenever the same debug flag is true.
	        pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	        // Binding order must match the column list: start party, end party, contact type.
	        int indice = 1;

	        // All three keys are required; a null argument makes getPkVal throw, and the generic
	        // catch turns that into a TrException.
	        pstmt.setBigDecimal(indice++, idInteIni.getPkVal());
	        pstmt.setBigDecimal(indice++, idInteFin.getPkVal());
	        pstmt.setBigDecimal(indice++, idTipoCont.getPkVal());
	        if (log.isDebugEnabled()) {
	        	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
	        }

	        pstmt.executeUpdate();
	        // The statement is closed here only on success; the catch block handles closing on
	        // failure.
	        pstmt.close();
	        		
	    } catch (Exception ex) {                          
			// No result set exists for an insert, so null is passed for it.
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) 
				log.error(ex);
			// Every failure, database or null argument, reaches the caller as a TrException with
			// the original exception kept as cause.
			throw new TrException(ex.getMessage(), ex);			
		}
	}
	
	/**
	 * Update en TR_RELACIONES_INTERESADO
	 */
	public int modificarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont, TpoPK idInteFinNuevo, TpoPK idTipoContNuevo) throws TrException {
		
		if (this.conexion == null)
			throw new TrException("Se ha perdido la conexión");		
	    Connection conn = conexion.getConexion();
	    PreparedStatement pstmt = null;
	        
	    String methodName = "modificarRelacionInteresado(TpoPK,TpoPK,TpoPK,TpoPK,TpoPK)";
	    if (log.isInfoEnabled())  {
	    	log.info("Dentro del método " + methodName, methodName);
	    	final StringBuffer sb = new StringBuffer("Parámetros :: ");
	        sb.append("idInteIni : ").append(idInteIni);
	        sb.append("idInteFin : ").append(idInteFin);
	        sb.append("idInteFinNuevo : ").append(idInteFinNuevo);
	        sb.append("idTipoContNuevo : ").append(idTipoContNuevo);
	        sb.append("idTipoCont : ").append(idTipoCont);
	        log.info(sb.toString(), methodName);
	    }

	    try {
	    	StringBuffer query = new StringBuffer("UPDATE TR_RELACIONES_INTERESADO ");
	    	// Only the end party and the contact type can change; the start party identifies the
	    	// row and stays the same.
	    	query.append(" SET INTE_X_INTE_FIN = ?, ");
	    	query.append(" TCON_X_TCON = ? ");
	    	query.append(" WHERE INTE_X_INTE_INI = ? ");
	    	query.append(" AND INTE_X_INTE_FIN = ? ");
	    	query.append(" AND TCON_X_TCON = ? ");
	    	
	    	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());	    	
	        int indice = 1;
	        
	        // SET placeholders come first in the SQL, so the new values are bound before the three
	        // old keys of the WHERE. Example: moving relation (10, 20, 3) to end 25 and type 4
	        // binds 25, 4, 10, 20, 3 in that order.
	        pstmt.setBigDecimal(indice++, idInteFinNuevo.getPkVal());
	        pstmt.setBigDecimal(indice++, idTipoContNuevo.getPkVal());
	        pstmt.setBigDecimal(indice++, idInteIni.getPkVal());
	        pstmt.setBigDecimal(indice++, idInteFin.getPkVal());	        
	        pstmt.setBigDecimal(indice++, idTipoCont.getPkVal());
	                	        
	        if (log.isDebugEnabled()) {
	        	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
	        }

	        // The count lets callers see whether the old triple existed; it is 0 when no row
	        // matched.
	        int n = pstmt.executeUpdate();	        
	        pstmt.close();
	        
	        return n;
	        		
	    } catch (Exception ex) {                          
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) 
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);			
		}
	}
	
	/**
	 * Delete en TR_RELACIONES_INTERESADO
	 */
	public int eliminarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont) throws TrException {
		
		if (this.conexion == null)
			throw new TrException("Se ha perdido la conexión");		
	    Connection conn = conexion.getConexion();
	    PreparedStatement pstmt = null;
	        
	    String methodName = "eliminarRelacionInteresado(TpoPK,TpoPK,TpoPK)";
	    if (log.isInfoEnabled())  {
	    	log.info("Dentro del método " + methodName, methodName);
	    	final StringBuffer sb = new StringBuffer("Parámetros :: ");
	        sb.append("idInteIni : ").append(idInteIni);
	        sb.append("idInteFin : ").append(idInteFin);
	        sb.append("idTipoCont : ").append(idTipoCont);
	        log.info(sb.toString(), methodName);
	    }

	    try {
	    	StringBuffer query = new StringBuffer("DELETE FROM TR_RELACIONES_INTERESADO ");
	    	query.append(" WHERE INTE_X_INTE_INI = ? ");
	    	// Each optional filter uses the same value twice: a bound null makes "? IS NULL" true,
	    	// so that condition stops restricting the delete. Example: idInteFin null and
	    	// idTipoCont 3 removes every relation from the start party with contact type 3,
	    	// whatever its end party.
	    	query.append(" AND (INTE_X_INTE_FIN = ? OR ? IS NULL) ");
	    	query.append(" AND (TCON_X_TCON = ? OR ? IS NULL) ");
	    	
	    	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());	    	
	        int indice = 1;
	        
	        // The start party is mandatory; only the other two keys may be null.
	        pstmt.setBigDecimal(indice++, idInteIni.getPkVal());
	        // Both placeholders of one filter must receive the same value, so the null check is
	        // repeated for each.
	        pstmt.setBigDecimal(indice++, idInteFin != null ? idInteFin.getPkVal() : null);
	        pstmt.setBigDecimal(indice++, idInteFin != null ? idInteFin.getPkVal() : null);	        
	        pstmt.setBigDecimal(indice++, idTipoCont != null ? idTipoCont.getPkVal() : null);
	        pstmt.setBigDecimal(indice++, idTipoCont != null ? idTipoCont.getPkVal() : null);
	                	        
	        if (log.isDebugEnabled()) {
	        	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
	        }

	        // With null filters several rows can go at once, so the returned count may be greater
	        // than 1.
	        int n = pstmt.executeUpdate();	        
	        pstmt.close();
	        
	        return n;
	        		
	    } catch (Exception ex) {                          
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) 
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);			
		}
	}
	
	/**
     * Lectura de todos las relaciones de un interesado. 
     * @throws TrException 
     */
    public TrRelacionInteresado[] obtenerRelacionesInteresado(TpoPK IdInteresado, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    	if (conexion == null)
    		throw new TrException("Se ha perdido la conexión");    	
    	final Connection conn = conexion.getConexion();    	
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	// Collects the built relations before they are copied into a typed array.
    	final ArrayList lst = new ArrayList();
    	
    	String strWhere = "";
    	String strOrderBy = "";
    	TrRelacionInteresado[] arrayRela = null;

        // A null id is replaced by an empty TpoPK so the binds below can call getPkVal; what the
        // query then matches depends on the key an empty TpoPK carries.
        if (IdInteresado == null)
        	IdInteresado = new TpoPK();
    	
    	final String methodName = "obtenerRelacionesInteresado(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            final StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("IdInteresado : ").append(IdInteresado);
            log.info(sb.toString(), methodName);
        }

        try {
        	// Filled by generarWhere with the values of the caller's clause; they are bound later
        	// in the same order.
        	ArrayList listaParametros = new ArrayList();
        	
        	// Generamos la sentencia Where de la consulta
        	strWhere = GeneradorWhere.generarWhere(where, listaParametros); 
        	
        	if (log.isDebugEnabled()) {
        		log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
        	}
        	
        	// Generamos la sentencia Order By de la consulta
        	strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
        	
        	if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }
        	
        	// DISTINCT still yields one row per contact type when the same two parties are linked
        	// by more than one type.
        	final StringBuffer query = new StringBuffer("SELECT DISTINCT X_INTE, ");
            query.append(" TIID_C_ABREVIATURA, ");
            query.append(" T_IDENTIFICADOR, ");
            query.append(" T_APELLIDO1, ");
            query.append(" T_APELLIDO2, ");
            query.append(" T_NOMBRE, ");
            query.append(" V_SEXO, ");
            query.append(" T_DIGITO_CONTROL, ");
            query.append(" C_CIWA, ");
            query.append(" TORZ_C_TIPO_ORGZ, ");
            query.append(" C_ANAGRAMA_FISCAL, ");
            query.append(" F_NACIMIENTO, ");
            query.append(" F_BAJA, ");
            query.append(" T_NUM_RM, ");
            query.append(" F_RCA, ");
            query.append(" T_EPIGRAFE_IAE, ");
            query.append(" T_EPIGRAFE_CNAE, ");
            query.append(" T_COMENTARIOS, ");
            query.append(" DACO_X_DACO, ");
            query.append(" TR_TIPOS_CONTACTO.X_TCON, ");
            query.append(" TR_TIPOS_CONTACTO.C_ABREVIATURA, ");
            query.append(" TR_TIPOS_CONTACTO.D_TIPO_CONTACTO,");
            query.append(" TR_TIPOS_CONTACTO.C_NIWA as NIWATIPOCONT,");
            query.append(" TR_TIPOS_CONTACTO.L_OBSOLETO,");
            // SENTIDO is 'AB' when the queried party is the start of the relation and 'BA' when it
            // is the end. This placeholder comes first in the SQL text, so it is bound first.
            query.append(" CASE WHEN INTE_X_INTE_INI = ? THEN 'AB' ");
            query.append(" ELSE 'BA' END as SENTIDO");
            query.append(" FROM TR_TIPOS_CONTACTO, ");
            query.append(" TR_INTERESADOS, ");
            query.append(" TR_RELACIONES_INTERESADO ");
            // The caller's clause is appended before the fixed join conditions; the next step
            // treats a non-empty clause as already carrying its WHERE keyword and continues it
            // with AND.
            query.append(strWhere);
            // En el caso de que no haya SQL previo concatenaremos WHERE, y sino concatenaremos AND
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // Joins the contact type, picks the party on either side, keeps relations involving
            // the queried id, and drops the queried party itself. Example: relation start 10, end
            // 20: querying 10 returns party 20 with 'AB'; querying 20 returns party 10 with 'BA'.
            // A relation whose start and end are the same party yields no row.
            query.append(" X_TCON = TCON_X_TCON ");
            query.append(" AND (X_INTE = INTE_X_INTE_INI OR X_INTE = INTE_X_INTE_FIN) ");
            query.append(" AND (INTE_X_INTE_INI = ? OR INTE_X_INTE_FIN = ?) ");
            query.append(" AND X_INTE != ? ");
            // Appended last so any ORDER BY follows all conditions; it may be empty.
            query.append(strOrderBy);
             
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int indice = 1;
            // First bind fills the CASE placeholder in the select list, which precedes every WHERE
            // placeholder.
            pstmt.setBigDecimal(indice++, IdInteresado.getPkVal());
            // Establecemos los parámetros de la cláusula Where a la lista parámetros de la Select
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            // The three remaining placeholders (start, end, and the exclusion of the party itself)
            // all take the queried id.
            pstmt.setBigDecimal(indice++, IdInteresado.getPkVal());
            pstmt.setBigDecimal(indice++, IdInteresado.getPkVal());
            pstmt.setBigDecimal(indice++, IdInteresado.getPkVal());
            
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            
            rs = pstmt.executeQuery();            
            
            // Each row produces a new party, contact type and relation; nothing is shared between
            // rows.
            while (rs.next()) {
            	TrInteresado interesado = new TrInteresado();	            
	            interesado.setREFINTERESADO(new TpoPK(rs.getBigDecimal("X_INTE")));
	            interesado.setTIPOIDENT(rs.getString("TIID_C_ABREVIATURA"));
	            interesado.setNUMIDENT(rs.getString("T_IDENTIFICADOR"));
	            interesado.setAPELLIDO1(rs.getString("T_APELLIDO1"));
	            interesado.setAPELLIDO2(rs.getString("T_APELLIDO2"));
	            interesado.setNOMBRE(rs.getString("T_NOMBRE"));
	            interesado.setSEXO(rs.getString("V_SEXO"));
	            interesado.setDIGCONTROL(rs.getString("T_DIGITO_CONTROL"));
	            interesado.setCIWA(rs.getString("C_CIWA"));
	            interesado.setFECHANACIM(rs.getTimestamp("F_NACIMIENTO"));
	            interesado.setFECHABAJA(rs.getTimestamp("F_BAJA"));
	            interesado.setNUMREGMER(rs.getString("T_NUM_RM"));
	            interesado.setFECHARCA(rs.getTimestamp("F_RCA"));
	            interesado.setEPIGRAFEIAE(rs.getString("T_EPIGRAFE_IAE"));
	            interesado.setEPIGRAFECNAE(rs.getString("T_EPIGRAFE_CNAE"));
	            interesado.setCOMENTARIOS(rs.getString("T_COMENTARIOS"));
	            interesado.setTIPOORGZ(rs.getString("TORZ_C_TIPO_ORGZ"));
	            interesado.setANAGRAMAFISCAL(rs.getString("C_ANAGRAMA_FISCAL"));
	            interesado.setREFDATOCONT(new TpoPK(rs.getBigDecimal("DACO_X_DACO")));
            
	            TrRelacionInteresado relaInte = new TrRelacionInteresado();
	            relaInte.setINTERESADO(interesado);
	            
	            TrTipoContacto tipoContacto = new TrTipoContacto();
	            tipoContacto.setREFTIPOCONT(new TpoPK(rs.getBigDecimal("X_TCON")));
	            tipoContacto.setABREVIATURA(rs.getString("C_ABREVIATURA"));
	            tipoContacto.setDESCRIPCION(rs.getString("D_TIPO_CONTACTO"));
	            tipoContacto.setCODWANDA(rs.getString("NIWATIPOCONT"));
	            tipoContacto.setOBSOLETO(rs.getString("L_OBSOLETO"));
	            relaInte.setTIPOCONTACTO(tipoContacto);
	            relaInte.setSENTIDORELACION(rs.getString("SENTIDO"));
	            
	            // Result set columns are read before the next call to rs.next(), which the loop
	            // requires.
	            lst.add(relaInte);
	        }	        
                        
            rs.close();
            pstmt.close();	            
            
            // On success the result is an empty array when nothing matches, never null.
            arrayRela = new TrRelacionInteresado[lst.size()];
            arrayRela = (TrRelacionInteresado[]) lst.toArray(arrayRela);
            
            return arrayRela;
        } catch (final Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, rs);
        	if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Lectura de si existe relación de un interesado. 
     * @throws TrException 
     */
    public boolean existeRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont, boolean nulos) throws TrException {
    	if (conexion == null)
    		throw new TrException("Se ha perdido la conexión");    	
    	final Connection conn = conexion.getConexion();    	
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	// Stays false unless the query returns at least one row.
    	boolean existe = false; 
        	    	
    	final String methodName = "existeRelacionInteresado(TpoPK,TpoPK,TpoPK)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            final StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idInteIni : ").append(idInteIni);
            sb.append("idInteFin : ").append(idInteFin);
            sb.append("idTipoCont : ").append(idTipoCont);
            log.info(sb.toString(), methodName);
        }

        try {
        	final StringBuffer query = new StringBuffer("SELECT DISTINCT INTE_X_INTE_INI ");
            query.append(" FROM TR_RELACIONES_INTERESADO ");
            query.append(" WHERE INTE_X_INTE_INI = ? ");            
            
            // With nulos true, a null end party or contact type acts as a wildcard, as in the
            // delete. With nulos false the match is exact, and both arguments must be non-null or
            // getPkVal throws and the call ends in a TrException.
            if (nulos) { // Se compara por nulos
            	query.append(" AND (INTE_X_INTE_FIN = ? OR ? IS NULL) ");
                query.append(" AND (TCON_X_TCON = ? OR ? IS NULL) ");
            }
            else { // Se compara sin nulos
            	query.append(" AND INTE_X_INTE_FIN = ? ");
                query.append(" AND TCON_X_TCON = ? ");
            }
            	             
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int indice = 1;
            // The start party is required in both modes.
            pstmt.setBigDecimal(indice++, idInteIni.getPkVal());
            
            
            // The binds must follow the same branch as the SQL text, since the two modes use
            // different numbers of placeholders: 5 or 3.
            if (nulos) { // Se compara por nulos
                pstmt.setBigDecimal(indice++, idInteFin != null ? idInteFin.getPkVal() : null);
                pstmt.setBigDecimal(indice++, idInteFin != null ? idInteFin.getPkVal() : null);
                pstmt.setBigDecimal(indice++, idTipoCont != null ? idTipoCont.getPkVal() : null);
                pstmt.setBigDecimal(indice++, idTipoCont != null ? idTipoCont.getPkVal() : null);
            }
            else { // Se compara sin nulos
            	pstmt.setBigDecimal(indice++, idInteFin.getPkVal());
            	pstmt.setBigDecimal(indice++, idTipoCont.getPkVal());
            }
            
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            
            rs = pstmt.executeQuery();            
            
            // Only the presence of a first row matters; the selected column is never read.
            if (rs.next()) {
            	existe = true;
	        }	        
                        
            rs.close();
            pstmt.close();	            
                                    
            return existe;
        } catch (final Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, rs);
        	if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }
}
