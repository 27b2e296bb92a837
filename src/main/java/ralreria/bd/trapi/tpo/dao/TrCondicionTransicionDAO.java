/*
 * Inserts, updates, deletes and queries rows of TR_CONDACC_X_TRANSICIONES, each identified by the
 * three keys COAC_X_COAC, TXTE_X_TRAN and TXTE_X_TIEV taken from the condition, transition and
 * procedure definition of a TrCondicionTransicion. Every method checks the Conexion stored by the
 * constructor and builds its SQL in a StringBuffer. Statements come from
 * TrUtil.createPreparedStatement, which receives the debug flag so the statement can be logged as
 * a LoggableStatement. Any exception is rethrown as a TrException carrying the cause, and
 * statements and result sets are released in a finally block through
 * RecursosBDUtil.cerrarRecursos. The insert reports the stored keys back through the caller's
 * TpoPK objects, and the query only returns rows whose linked TR_CONDICIONES_ACCIONES record has
 * V_TIPO 'C'.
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
import ralreria.bd.trapi.tpo.TrCondicion;
import ralreria.bd.trapi.tpo.TrCondicionTransicion;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * TrCondicionTransicionDAO
 * DAO de TrCondicionTransicion.
 */
public final class TrCondicionTransicionDAO implements Serializable
{
    private static final long serialVersionUID = -5074863568914069223L;
    
    /** DESCRIPCIÓN:Referencia a la conexión que llegó por parámetro */
    private Conexion conexion = null;

    /** Para tracear la aplicación  */
    private final Log log = new Log(this.getClass().getName());
    
	/**
	 * Constructor de la clase.
	 *
	 * @param conexion, conexión establecida
	 */
    public TrCondicionTransicionDAO(Conexion conexion)
    {
        // A null connection is accepted here, but each method then throws TrException("Se ha
        // perdido la conexión") before touching the database.
        this.conexion = conexion;
    }

	/**
	 * Crea una nueva CondicionTransicion.
	 *
	 * @param condicionTran, nueva condicionTransicion a insertar
	 * @param idCond, identificador de la condición
	 * @param idTrans, identificador de la trasnisición
	 * @param idDefProc, identificador de la definición de procedimiento
	 * 
	 * @exception TrException, excepción de la capa
	 */
    public void insertarCondicionTransicion(TrCondicionTransicion condicionTran,
    		TpoPK idCond, TpoPK idTrans, TpoPK idDefProc) throws TrException
    {
    	/* Compruebo y Rescato Conexión */
        if (this.conexion == null)
            throw new TrException("Se ha perdido la conexión");
		
        /* Declaración de variables */
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal condID = null;
        String tipo = null;
       	
		// The three out-parameters are reset to zero first, so a caller whose insert affects no
		// rows sees 0 rather than old values; they sit outside the try, so a null TpoPK argument
		// fails here with a NullPointerException that is not wrapped in TrException.
		idCond.setPkVal(BigDecimal.valueOf(0));
		idTrans.setPkVal(BigDecimal.valueOf(0));
		idDefProc.setPkVal(BigDecimal.valueOf(0));
		// condID starts as the condition's own key and is only replaced by zero further down,
		// after the type lookup.
		condID = condicionTran.getCONDICION().getREFCONDICION().getPkVal();

		String methodName = "insertarCondicionTransicion(TrCondicionTransicion, TpoPK, TpoPK, TpoPK)";

		if (log.isInfoEnabled()) 
		{
			//TRAZADO .INFO
			log.info("Dentro del método " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("condicionTran : ").append(condicionTran);
			log.info(sb.toString(), methodName);
		}
		
		try 
		{
			/*
			 * En las condiciones si es de tipo acción, 
			 * el identificador de la condición va a cero, 
			 * en caso contrario es el que se ha recibido.
			 */
			StringBuffer queryCond = new StringBuffer("SELECT V_TIPO ");
			queryCond.append("FROM TR_CONDICIONES_ACCIONES ");
			queryCond.append("WHERE X_COAC = ?");
			
			pstmt = TrUtil.createPreparedStatement(conn, queryCond, this.log.isDebugEnabled());
			// The lookup uses the same key as condID, so the V_TIPO found describes exactly the
			// value that may be inserted.
			pstmt.setBigDecimal(1, condicionTran.getCONDICION().getREFCONDICION().getPkVal());
			
			// The cast to LoggableStatement is only attempted when debug is enabled, the same flag
			// handed to createPreparedStatement above.
			if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			
			rs = pstmt.executeQuery();
										
			// Only the first row is read; if no row exists, tipo stays null and the original
			// condition key is kept.
			if (rs.next()) 
			{
				tipo = rs.getString("V_TIPO");
				
				if(log.isDebugEnabled())
					log.debug("tipo : " + tipo, methodName);
			}
			
			// Both are closed here because pstmt is reassigned below and the finally block only
			// sees the last statement.
			rs.close();
			pstmt.close();
	    	
			// Example: V_TIPO "A" stores 0 as COAC_X_COAC, "C" keeps the received key, and a
			// missing row keeps it too; the comparison is case-sensitive, so "c" also stores 0.
			if (tipo != null && !tipo.equals("C")) 
			{
				condID = BigDecimal.valueOf(0);
			}
	    	
			StringBuffer query = new StringBuffer("INSERT INTO TR_CONDACC_X_TRANSICIONES ");
			query.append("(COAC_X_COAC, TXTE_X_TRAN, TXTE_X_TIEV, ");
			query.append("L_OBLIGATORIA, L_VALIDA, V_MOSTRAR_MSJ, ");
			query.append("V_COMPROBAR, T_MENSAJE_OK, T_MENSAJE_NO_OK) ");
			query.append("VALUES (?,?,?,?,?,?,?,?,?)");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			int index = 1;
			pstmt.setBigDecimal(index++, condID);
			pstmt.setBigDecimal(index++, condicionTran.getTRANSICION().getREFTRANSICION().getPkVal());
			pstmt.setBigDecimal(index++, condicionTran.getDEFPROC().getREFDEFPROC().getPkVal());
			// The values paired with the four flags ("N", "S", "A", "A") are the same ones used in
			// modificarCondicionTransicion, so insert and update treat null flags alike.
			pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getOBLIGATORIA(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getVALIDA(), "S"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getMOSTRARMSJ(), "A"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getCOMPROBAR(), "A"));
			// Both message texts are bound exactly as held by the object and may be null.
			pstmt.setString(index++, condicionTran.getMENSAJEOK());
			pstmt.setString(index++, condicionTran.getMENSAJENOOK());
			
			if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			
			// n is the affected row count; zero leaves the out-parameters at the zeros set before
			// the try.
			int n = pstmt.executeUpdate();
			pstmt.close();
									
			// On success idCond receives condID, so for a non-'C' type the caller sees 0, not the
			// key it passed in; condicionTran then holds the same idCond object as the caller, so
			// later changes to one show in the other.
			if ( n > 0 ) {
				idCond.setPkVal(condID);
				idTrans.setPkVal(condicionTran.getTRANSICION().getREFTRANSICION().getPkVal());
				idDefProc.setPkVal(condicionTran.getDEFPROC().getREFDEFPROC().getPkVal());
				condicionTran.setREFCONDICION(idCond);				
			}
			
		} 
		catch (Exception ex) 
		{
		    // Any failure, including a NullPointerException from a missing nested condition,
		    // transition or definition, becomes a TrException with the original as cause.
		    if (log.isErrorEnabled()) log.error(ex);
		    throw new TrException(ex.getMessage(), ex);
		}
		finally
		{
		    // On the success path pstmt and rs were already closed above; this call covers the
		    // paths where an exception left them open.
		    RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}

		// Only reached when no exception was thrown, so the logged keys are the ones set above.
		if (log.isDebugEnabled()) 
		{
		    StringBuffer strOut = new StringBuffer("return ");
		    strOut.append("idCond : ").append(idCond);
		    strOut.append(" idTrans : ").append(idTrans);
		    strOut.append(" idDefProc : ").append(idDefProc);
		    log.debug(strOut.toString());
		}
    }

	/**
	 * Modifica una CondicionTransicion.
	 *
	 * @param condicionTran, condicionTransicion a modificar
	 * 
	 * @exception TrException, excepción de la capa
	 * 
	 * @return número de las CondicionTransicion modificadas
	 */
    public int modificarCondicionTransicion(TrCondicionTransicion condicionTran)
    	throws TrException
    {
    	int resul = 0;
    	
        /* Compruebo y Rescato Conexión */
    	if(conexion==null)
    		throw new TrException("Se ha perdido la conexión");
    		
        /* Declaración de variables */
    	Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
    	
		String methodName = "modificarCondicionTransicion(TrCondicionTransicion)";

		/* TRAZADO . INFO */
		if(log.isInfoEnabled()) 
		{			
			/*E/S: Trazo dentro del método */
			log.info("Dentro del método " + methodName, methodName);
			
			/*E/S: Trazo los parámetros */
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("condicionTran : ").append(condicionTran);
			log.info(sb.toString(), methodName);
		}
			
		/* LLAMADA AL DAO. BLOQUE PRINCIPAL */
		try
		{			
			// The three keys are only used to find the row and are never changed by this
			// statement.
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
			
			/* Utilidad log */
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());			
			int index = 1;
			pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getOBLIGATORIA(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getVALIDA(), "S"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getMOSTRARMSJ(), "A"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicionTran.getCOMPROBAR(), "A"));
			pstmt.setString(index++, condicionTran.getMENSAJEOK());
			pstmt.setString(index++, condicionTran.getMENSAJENOOK());
			// The condition key is read straight from getCONDICION() with no type lookup, so a row
			// that insertarCondicionTransicion stored with 0 is only matched when this key is 0.
			pstmt.setBigDecimal(index++, condicionTran.getCONDICION().getREFCONDICION().getPkVal());
			pstmt.setBigDecimal(index++, condicionTran.getTRANSICION().getREFTRANSICION().getPkVal());
			pstmt.setBigDecimal(index++, condicionTran.getDEFPROC().getREFDEFPROC().getPkVal());
			
			if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			
			// A key combination with no row gives n = 0 and no exception, so the caller must check
			// the returned count.
			int n = pstmt.executeUpdate();

			pstmt.close();
			// Clearing pstmt stops the finally block from closing it a second time.
			pstmt = null;
			resul = n;
		}
		catch (Exception ex)
		{
		    if(log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
		finally
		{
		    RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
		
		return resul;
    }

	/**
	 * Elimina una o más CondicionTransicion.
	 *
	 * @param idCond, identificador de la condición
	 * @param idTrans, identificador de la trasnisición
	 * @param idDefProc, identificador de la definición de procedimiento
	 * 
	 * @exception TrException, excepción de la capa
	 * 
	 * @return número de las CondicionTransicion borradas
	 */
    public int eliminarCondicionTransicion(TpoPK idCond, TpoPK idTrans,
    		TpoPK idDefProc) throws TrException
    {
    	int resul = 0 ;
    	
        /* Compruebo y Rescato Conexión */
    	if(conexion==null)
    		throw new TrException("Se ha perdido la conexión");
    	
        /* Declaración de variables */
    	Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
    	
		String methodName = "eliminarCondicionTransicion(TpoPK, TpoPK, TpoPK)";

		/* TRAZADO . INFO */
		if(log.isInfoEnabled()) 
		{								
			/* TRAZADO . INFO 
			 * E/S: Trazo dentro del método */
			log.info("Dentro del método " + methodName, methodName);

			/* TRAZADO . INFO 
			 * E/S: Trazo los parámetros */
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idCond : ").append(idCond);
			sb.append(" idTrans : ").append(idTrans);
			sb.append(" idDefProc : ").append(idDefProc);
			log.info(sb.toString(), methodName);
		}
			
		/* LLAMADA AL DAO. BLOQUE PRINCIPAL */
		try
		{			
			// All three keys must match; there is no partial-key deletion here.
			StringBuffer query = new StringBuffer("DELETE FROM TR_CONDACC_X_TRANSICIONES ");
			query.append("WHERE COAC_X_COAC = ? ");
			query.append("AND TXTE_X_TRAN = ? ");
			query.append("AND TXTE_X_TIEV = ?");
			
			/* Utilidad log */
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());			
			int index = 1;
			// A null key value binds SQL NULL, and COAC_X_COAC = NULL is never true, so the delete
			// removes nothing and returns 0.
			pstmt.setBigDecimal(index++,idCond.getPkVal());
			pstmt.setBigDecimal(index++,idTrans.getPkVal());
			pstmt.setBigDecimal(index++,idDefProc.getPkVal());
			
			if (log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			
			// The returned count is whatever the database reports, 0 when nothing matched.
			int n = pstmt.executeUpdate();

			pstmt.close();
			pstmt = null;
			resul = n;
		}
		catch (Exception ex)
		{
		    if (log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
		finally
		{
		    RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
		
		return resul;
    }

	/**
	 * Obtiene una o más CondicionTransicion.
	 *
	 * @param idCond, identificador de la condición
	 * @param idTrans, identificador de la trasnisición
	 * @param idDefProc, identificador de la definición de procedimiento
	 * @param where, cláusula where
	 * @param orderBy, cláusula orderby
	 * 
	 * @exception TrException, excepción de la capa
	 * 
	 * @return array de TrCondicionTransicion
	 */
    public TrCondicionTransicion[] obtenerCondicionTransicion(TpoPK idCond,
    		TpoPK idTrans, TpoPK idDefProc, ClausulaWhere where,
    		ClausulaOrderBy orderBy) throws TrException 
    {
        /* Compruebo y Rescato Conexión */
        if (this.conexion == null)
            throw new TrException("Se ha perdido la conexión");
        
        /* Declaración de variables */
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
    	ArrayList lst = new ArrayList();

        String strWhere = "";
        String strOrderBy = "";
        TrCondicionTransicion[] arrayCondTrans = null;
        
        // Null arguments are replaced by new TpoPK objects so the getPkVal calls below cannot fail
        // on a null reference.
        if (idCond == null) idCond = new TpoPK();
        if (idTrans == null) idTrans = new TpoPK();
        if (idDefProc == null) idDefProc = new TpoPK();
        
		String methodName = "obtenerCondicionTransicion(TpoPK, TpoPK, " + 
						 "TpoPK, ClausulaWhere, ClausulaOrderBy)";

		/* TRAZADO . INFO */
		if (this.log.isInfoEnabled()) 
		{					
			/* TRAZADO . INFO 
			 * E/S: Trazo dentro del método */
		    log.info("Dentro del método " + methodName, methodName);

			/* TRAZADO . INFO 
			 * E/S: Trazo los parámetros */
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idCond : ").append(idCond);
			sb.append(" idTrans : ").append(idTrans);
			sb.append(" idDefProc : ").append(idDefProc);
		    log.info(sb.toString(), methodName);
		}
			
		//LLAMADA AL DAO. BLOQUE PRINCIPAL 
		try {
			// generarWhere fills listaParametros with the values behind its own placeholders; they
			// are bound first because that clause comes before the key filters in the SQL.
			ArrayList listaParametros = new ArrayList();

            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
		    if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);

			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			
			/* 
			 * En esta consulta se buscan las condiciones de TipoCondicion="Condicion".
			 */		
			StringBuffer query = new StringBuffer("SELECT COAC_X_COAC, TXTE_X_TRAN, ");
			query.append("TXTE_X_TIEV, ");
			query.append("L_OBLIGATORIA, L_VALIDA, ");
			query.append("V_MOSTRAR_MSJ, V_COMPROBAR, ");
			query.append("T_MENSAJE_OK, T_MENSAJE_NO_OK ");
			query.append("FROM TR_CONDACC_X_TRANSICIONES, ");
			query.append("TR_CONDICIONES_ACCIONES ");
			query.append(strWhere);
			// The key filters are joined with WHERE when the generated clause is empty and with
			// AND otherwise.
			query.append(strWhere.equals("")?" WHERE ":" AND ");
			// Each key is bound twice: for value 5 the test reads COAC_X_COAC = 5 OR 5 IS NULL and
			// keeps only rows with 5, while a null value makes NULL IS NULL true and disables that
			// filter.
			query.append("(COAC_X_COAC = ? OR ? IS NULL) ");
			query.append("AND (TXTE_X_TRAN = ? OR ? IS NULL) ");			
			query.append("AND (TXTE_X_TIEV = ? OR ? IS NULL) ");
			// This join plus V_TIPO = 'C' drops rows stored with key 0 for actions, unless
			// TR_CONDICIONES_ACCIONES holds a 'C' row whose X_COAC is 0.
			query.append("AND COAC_X_COAC = X_COAC ");
			query.append("AND V_TIPO = 'C'");
			query.append(strOrderBy);
			
			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			// establecerParametrosWhere returns the next free index, so the six key bindings
			// follow the where values in the order the placeholders appear.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);				
			// The binding order (condition, transition, definition, each twice) must match the
			// order of the three filter lines in the query.
			pstmt.setBigDecimal(indice++, idCond.getPkVal());
			pstmt.setBigDecimal(indice++, idCond.getPkVal());
			pstmt.setBigDecimal(indice++, idTrans.getPkVal());
			pstmt.setBigDecimal(indice++, idTrans.getPkVal());
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
			
			if(log.isDebugEnabled()) log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
					
			rs = pstmt.executeQuery();
				    
			while (rs.next()) 
			{    	
				// Each row builds fresh condition, transition and definition objects that hold
				// only their key; none of their other fields are loaded.
				TrCondicionTransicion condTrans = new TrCondicionTransicion();
							    	
				TrCondicion cond = new TrCondicion();
				cond.setREFCONDICION(new TpoPK(rs.getBigDecimal("COAC_X_COAC")));
				condTrans.setCONDICION(cond);
				
 				TrTransicion trans = new TrTransicion();
				trans.setREFTRANSICION(new TpoPK(rs.getBigDecimal("TXTE_X_TRAN")));
				condTrans.setTRANSICION(trans);
				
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
			}
			// Nulling rs and pstmt after closing them keeps the finally block from closing them
			// again.
			rs.close();
			rs = null;
			
			pstmt.close();
			pstmt = null;
						
			// An empty result gives a zero-length array, so on success the method returns an
			// array, never null.
			arrayCondTrans = new TrCondicionTransicion[lst.size()];	    		
			arrayCondTrans = (TrCondicionTransicion[])lst.toArray(arrayCondTrans);
		} catch (Exception ex) {
		    if (this.log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		} finally {
		    RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
		
		return arrayCondTrans;
    }
}
