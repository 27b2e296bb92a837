/*
 * Inserts, updates, deletes and reads rows of TR_DOCUMENTOS_PERMITIDOS, where each row ties a
 * document type (TIDO_X_TIDO) to a phase (FASE_X_FASE) and carries flags, an order and labels. All
 * five methods use the Conexion passed to the constructor and throw TrException when it is null.
 * New keys come from the TR_S_DOPE sequence and are written back to the inserted object. Reads
 * rebuild the type and phase as objects carrying only their keys. A failure inside any try block
 * is logged, the statement is closed, and the error is rethrown as TrException.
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
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrDocumentoPermitidoDAO implements Serializable 
{
    private static final long serialVersionUID = -3987354919278617604L;
    private Conexion conexion = null;
	private final Log log = new Log(this.getClass().getName());

	public TrDocumentoPermitidoDAO(Conexion con)
	{
		this.conexion = con;
	}


	/**
	 * Inserts one row and returns its new key, or a key with value 0 when the update count is
	 * zero. The key is taken from the sequence before the INSERT, so the same value is both bound
	 * as X_DOPE and returned. On success it is also stored in docPermitido through setREFDOCPER.
	 */
	public TpoPK insertarDocumentoPermitido(TrDocumentoPermitido docPermitido) throws TrException
	{
		if(conexion == null) throw new TrException("Se ha perdido la conexi\u00f3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmtUpd = null; 
		// 0 is the result reported when no row is written. It is overwritten by the sequence value
		// before the insert runs.
		TpoPK idDocPer = new TpoPK(BigDecimal.valueOf(0) );
   		String methodName = "insertarDocumentoPermitido(TrDocumentoPermitido)";	

   		if(log.isInfoEnabled())
   		{
   			log.info("Dentro del m\u00e9todo "+methodName, methodName);
	   		StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
    		sb.append("docPermitido : ").append(docPermitido);
	   		log.info(sb.toString(), methodName);
    	}
					
		try
		{
			idDocPer.setPkVal(conexion.obtenerValorSecuencia("TR_S_DOPE"));
			if (log.isDebugEnabled()) 
			{  
				log.debug("Despu\u00e9s de ejecutar conexion.obtenerValorSecuencia(\"TR_S_DOPE\")", methodName);
		   		log.debug("Valor de la secuencia: "+idDocPer, methodName);
			};
			
	   		StringBuffer queryIns = new StringBuffer("INSERT INTO TR_DOCUMENTOS_PERMITIDOS(X_DOPE, ");
	   		queryIns.append("L_OBLIGATORIO, L_VALIDO, N_ORDEN, TIDO_X_TIDO, ");
	   		queryIns.append("FASE_X_FASE, L_INFORMAR, ");
	   		queryIns.append("T_ETIQUETA, D_DESCRIPCION, T_ETIQ_LARGA ) ");
	   		queryIns.append("VALUES (?,?,?,?,?,?,?,?,?,?)");
	   		
			pstmtUpd = TrUtil.createPreparedStatement(conn, queryIns, log.isDebugEnabled());
		
		    int index=1;
		    pstmtUpd.setBigDecimal(index++ , idDocPer.getPkVal() );
		    // The second argument of TrUtil.comprobarNulo is the fallback for a missing flag: N
		    // here and for L_INFORMAR, S for L_VALIDO.
		    pstmtUpd.setString(index++, TrUtil.comprobarNulo(docPermitido.getOBLIGATORIO(), "N") );
			pstmtUpd.setString(index++, TrUtil.comprobarNulo(docPermitido.getVALIDO(), "S"));
			// ORDEN is optional. A null Integer is bound as SQL null through setBigDecimal;
			// otherwise its int value is used.
			if (docPermitido.getORDEN() != null) { 
			   	pstmtUpd.setInt(index++, docPermitido.getORDEN().intValue()); 
			}else{ 
			   	pstmtUpd.setBigDecimal(index++, null); 
			}
		    // The type and the phase, and their key objects, must be present. A missing one raises
		    // a NullPointerException inside the try, which surfaces as TrException with no row
		    // inserted.
		    pstmtUpd.setBigDecimal(index++ , docPermitido.getTIPODOC().getREFTIPODOC().getPkVal() );
		    pstmtUpd.setBigDecimal(index++ , docPermitido.getFASE().getREFFASE().getPkVal() );
		    pstmtUpd.setString(index++, TrUtil.comprobarNulo(docPermitido.getINFORMAR(), "N"));
		    pstmtUpd.setString(index++, docPermitido.getETIQUETA());
		    pstmtUpd.setString(index++, docPermitido.getDESCRIPCION());
		    pstmtUpd.setString(index++, docPermitido.getETIQLARGA());
		    
			if (log.isDebugEnabled())  log.debug(((LoggableStatement)pstmtUpd).getQueryString(), methodName);
			int n = pstmtUpd.executeUpdate();

			// A positive count means the row was written, so the caller's object receives the key
			// before it is returned.
			if (n > 0) 
			{
				if (log.isDebugEnabled())  log.debug("return "+idDocPer, methodName);
				docPermitido.setREFDOCPER(idDocPer);
				pstmtUpd.close();
				return idDocPer;
			}
			// Reached only when executeUpdate reports zero rows. The key is reset to 0 and
			// returned after the try block.
			idDocPer.setPkVal(BigDecimal.valueOf(0));
			pstmtUpd.close();
		}
		catch (Exception ex)
		{
			if (log.isErrorEnabled())  log.error(ex);
			RecursosBDUtil.cerrarRecursos(pstmtUpd, null);
			throw new TrException(ex.getMessage(), ex);		
		}			   
		if (log.isDebugEnabled()) {StringBuffer strOut = new StringBuffer("return ");
		    strOut.append("idDocPer : ").append(idDocPer);
			log.debug(strOut.toString());}
		return idDocPer;

	}


	/**
	 * Overwrites every column of the row whose X_DOPE equals docPermitido's key and returns the
	 * update count, which is 0 when no row has that key. The flags use the same fallbacks as the
	 * insert, so a null flag on the object replaces the stored value with its fallback.
	 */
	public int modificarDocumentoPermitido(TrDocumentoPermitido docPermitido) throws TrException
	{
		if(conexion == null) throw new TrException("Se ha perdido la conexi\u00f3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null; 
   		String methodName = "modificarDocumentoPermitido(TrDocumentoPermitido)";	
   		if(log.isInfoEnabled())
   		{
   			log.info("Dentro del m\u00e9todo "+methodName, methodName);
		    StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
    		sb.append("docPermitido : ").append(docPermitido);
		    log.info(sb.toString(), methodName);
	   	}
					
		try
		{
	   		StringBuffer queryUpd = new StringBuffer("UPDATE TR_DOCUMENTOS_PERMITIDOS ");
	   		queryUpd.append("SET L_OBLIGATORIO = ?, ");
	   		queryUpd.append("L_VALIDO = ?, ");
	   		queryUpd.append("N_ORDEN = ?, ");
	   		queryUpd.append("TIDO_X_TIDO = ?, ");
	   		queryUpd.append("FASE_X_FASE = ?, ");
	   		queryUpd.append("L_INFORMAR = ?, ");
	   		queryUpd.append("T_ETIQUETA = ?, ");
	   		queryUpd.append("D_DESCRIPCION = ?, ");
			queryUpd.append("T_ETIQ_LARGA = ? ");
	   		queryUpd.append("WHERE X_DOPE = ?");
	   		
			pstmt = TrUtil.createPreparedStatement(conn, queryUpd, log.isDebugEnabled());
		    int index=1;
		    pstmt.setString(index++, TrUtil.comprobarNulo(docPermitido.getOBLIGATORIO(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(docPermitido.getVALIDO(), "S"));
			if (docPermitido.getORDEN() != null) 
			{ 
			   	pstmt.setInt(index++, docPermitido.getORDEN().intValue()); 
			}
			else
			{ 
			   	pstmt.setBigDecimal(index++, null); 
			}
		    pstmt.setBigDecimal(index++ , docPermitido.getTIPODOC().getREFTIPODOC().getPkVal() );
		    pstmt.setBigDecimal(index++ , docPermitido.getFASE().getREFFASE().getPkVal() );
		    pstmt.setString(index++, TrUtil.comprobarNulo(docPermitido.getINFORMAR(), "N"));
		    pstmt.setString(index++, docPermitido.getETIQUETA());
		    pstmt.setString(index++, docPermitido.getDESCRIPCION());
		    pstmt.setString(index++, docPermitido.getETIQLARGA());
		    // The key is bound last because the WHERE placeholder follows the nine SET
		    // placeholders, putting it at position 10.
		    pstmt.setBigDecimal(index++ , docPermitido.getREFDOCPER().getPkVal() );
		    
			if (log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			int n = pstmt.executeUpdate();

			pstmt.close();
			return n;
		}
		catch (Exception ex)
		{
			if (log.isErrorEnabled())  log.error(ex);
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			throw new TrException(ex.getMessage(), ex);			
		}
	}
	
	
	/**
	 * Deletes the row with the given key and returns the number of rows removed, which is 0 when
	 * none matches. A null idDocPer fails inside the try and is reported as TrException.
	 */
	public int eliminarDocumentoPermitido(TpoPK idDocPer) throws TrException
	{
		if(conexion == null) throw new TrException("Se ha perdido la conexi\u00f3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null; 
   		String methodName = "eliminarDocumentoPermitido(TpoPK)";	
   		if(log.isInfoEnabled())
   		{
   			log.info("Dentro del m\u00e9todo "+methodName, methodName);
      		StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
    		sb.append("idDocPer : ").append(idDocPer);
	   	 	log.info(sb.toString(), methodName);
	   	}
					
		try
		{
	   		StringBuffer delete = new StringBuffer("DELETE FROM TR_DOCUMENTOS_PERMITIDOS ");
	   		delete.append("WHERE  X_DOPE = ?");

			pstmt = TrUtil.createPreparedStatement(conn, delete, log.isDebugEnabled());
		    pstmt.setBigDecimal(1 , idDocPer.getPkVal() );
			if (log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			int n = pstmt.executeUpdate();

			pstmt.close();
			return n;
		}
		catch (Exception ex)
		{
			if (log.isErrorEnabled())  log.error(ex);
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			throw new TrException(ex.getMessage(), ex);			
		}
	}


	/**
	 * Returns the allowed documents that match the caller's WHERE clause and, when the key value
	 * is not null, the given key. The result is an empty array when nothing matches. Parameters
	 * are bound in query order: the generated where parameters first, then the key twice for the
	 * (X_DOPE = ? OR ? IS NULL) test.
	 */
	public TrDocumentoPermitido[] obtenerDocumentoPermitido(TpoPK idDocPer, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		if(conexion == null) throw new TrException("Se ha perdido la conexi\u00f3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrDocumentoPermitido[] arrayDocPer = null;
		
	   // A null key becomes an empty TpoPK so that getPkVal can be called when binding.
	   if( idDocPer == null) idDocPer = new TpoPK();
   	   String methodName = "obtenerDocumentoPermitido(TpoPK, ClausulaWhere, ClausulaOrderBy)";	
	   	if(log.isInfoEnabled())
	   	{	   	 
	   	 	log.info("Dentro del m\u00e9todo "+methodName, methodName);
	   	 	StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
    	 	sb.append("idDocPer : ").append(idDocPer);
	   	 	log.info(sb.toString(), methodName);
	  	}
		
		try
		{
		    ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled())  log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled())  log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);

			StringBuffer query = new StringBuffer ("SELECT TR_DOCUMENTOS_PERMITIDOS.X_DOPE, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.L_OBLIGATORIO, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.L_VALIDO, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.N_ORDEN, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.TIDO_X_TIDO, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.L_INFORMAR, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.T_ETIQUETA, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.D_DESCRIPCION, ");
			query.append("TR_DOCUMENTOS_PERMITIDOS.T_ETIQ_LARGA ");
			
			query.append("FROM TR_DOCUMENTOS_PERMITIDOS ");

			// An empty generated clause makes the key filter open the WHERE; otherwise the filter
			// is appended with AND.
			query.append( strWhere ).append(strWhere.equals("") ? " WHERE " : " AND ");
			query.append("(TR_DOCUMENTOS_PERMITIDOS.X_DOPE = ? OR ? IS NULL) ");

			query.append(strOrderBy);
	
			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
           	// The returned index points past the where parameters. With three where parameters,
           	// for example, the key takes positions 4 and 5.
           	indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
           	pstmt.setBigDecimal(indice++,idDocPer.getPkVal());
           	pstmt.setBigDecimal(indice++,idDocPer.getPkVal());
           	
           	if(log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			rs = pstmt.executeQuery(); 			
			while (rs.next())
            {            	                 
            	TrDocumentoPermitido docPer = new TrDocumentoPermitido();
                docPer.setREFDOCPER(new TpoPK(rs.getBigDecimal("X_DOPE")));
                docPer.setOBLIGATORIO(rs.getString("L_OBLIGATORIO"));
                docPer.setVALIDO(rs.getString("L_VALIDO"));
                docPer.setETIQUETA(rs.getString("T_ETIQUETA"));
            	docPer.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
            	docPer.setETIQLARGA(rs.getString("T_ETIQ_LARGA"));
            	// N_ORDEN is read as BigDecimal so that a SQL null can be detected. In that case
            	// ORDEN is left unset on the object.
            	BigDecimal orden = rs.getBigDecimal("N_ORDEN");
           		if (orden != null) { docPer.setORDEN(new Integer(orden.intValue())); }
                
                // The document type and the phase are built holding only their keys; this query
                // loads none of their other fields.
                TrTipoDocumento tipDoc = new TrTipoDocumento();
                tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("TIDO_X_TIDO")));
           	    docPer.setTIPODOC(tipDoc);
                
                TrFase fase = new TrFase();
                fase.setREFFASE(new TpoPK(rs.getBigDecimal("FASE_X_FASE")));
           	    docPer.setFASE(fase);
           	    
           	    docPer.setINFORMAR(rs.getString("L_INFORMAR"));
           	    
           	    lst.add(docPer);

            }
	
			rs.close();				
			pstmt.close();
			arrayDocPer = new TrDocumentoPermitido[lst.size()];
			arrayDocPer  = (TrDocumentoPermitido[]) lst.toArray (arrayDocPer);	
	
			return arrayDocPer;
		}
		catch (Exception ex)
		{
			if (log.isErrorEnabled())  log.error(ex);
			// Resources are closed here only on failure. On success, the result set and statement
			// were closed just before returning.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			throw new TrException(ex.getMessage(), ex);			
		}
	}


	/**
	 * Looks up an allowed document by its type and phase pair and returns the X_DOPE of the first
	 * row found, or null when no row matches. The query has no ORDER BY, so when several rows
	 * match, the database decides which key is returned.
	 */
	public TpoPK existeDocumentoPermitido(TrDocumentoPermitido docPer) throws TrException
	{
		if(conexion == null) throw new TrException("Se ha perdido la conexi\u00f3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null; 
		ResultSet rs = null;
   		TpoPK idDocPer = null;
		try
		{
	   		String methodName = "existeDocumentoPermitido(TrDocumentoPermitido)";	
	   		if(log.isInfoEnabled())
	   		{
	   			log.info("Dentro del m\u00e9todo "+methodName, methodName);
	      		StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
    			sb.append("docPer : ").append(docPer);
	   	 		log.info(sb.toString(), methodName);
	   		}
		   		
	   		StringBuffer queryDoc = new StringBuffer("SELECT X_DOPE ");
	   		queryDoc.append("FROM TR_DOCUMENTOS_PERMITIDOS ");
	   		queryDoc.append("WHERE TIDO_X_TIDO = ? ");
	   		queryDoc.append("AND FASE_X_FASE = ?");

   			pstmt = TrUtil.createPreparedStatement(conn, queryDoc, log.isDebugEnabled());
		    int index=1;
		    pstmt.setBigDecimal(index++ , docPer.getTIPODOC().getREFTIPODOC().getPkVal() );
		    pstmt.setBigDecimal(index++ , docPer.getFASE().getREFFASE().getPkVal() );
		    
			if (log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			rs = pstmt.executeQuery();
			
			// Only the first row is read; any further match is ignored.
			if (rs.next()) idDocPer = new TpoPK(rs.getBigDecimal("X_DOPE"));
            rs.close();                
            pstmt.close();
		 }
		 catch (Exception ex)
		 {
		 	if (log.isErrorEnabled())  log.error(ex);
		 	RecursosBDUtil.cerrarRecursos(pstmt, rs);
   			throw new TrException(ex.getMessage(), ex);
		 }
		 // Logged after the try, so both a found key and null are reported.
		 if (log.isDebugEnabled())
                {StringBuffer strOut = new StringBuffer("return ");
				strOut.append(idDocPer );
				log.debug(strOut.toString());}
		 return idDocPer;
	}
}
