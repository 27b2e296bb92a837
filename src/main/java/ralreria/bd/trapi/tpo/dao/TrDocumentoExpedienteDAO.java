/*
 * Reads documents, including their binary content, from TR_DOCUMENTOS_EXPEDIENTES into
 * TrDocumentoExpediente objects. The DAO keeps the Conexion given to its constructor, and the
 * query refuses to run when that Conexion is null. Rows are filtered by an optional key together
 * with a WHERE clause and ORDER BY built from caller objects.
 */
package ralreria.bd.trapi.tpo.dao;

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
import ralreria.bd.trapi.tpo.TrDocumentoExpediente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public class TrDocumentoExpedienteDAO implements Serializable 
{
    private static final long serialVersionUID = -4478321369118096537L;
    private Conexion conexion = null;
	private final Log log = new Log(this.getClass().getName());

	public TrDocumentoExpedienteDAO(Conexion con)
	{
		this.conexion = con;
	}


	/**
	 * Returns every matching row as an array, which is empty when nothing matches. The SQL puts
	 * the generated WHERE conditions first and the key filter after them, so the parameters are
	 * bound in that same order.
	 */
	public TrDocumentoExpediente[] obtenerDocExp(TpoPK idDocExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		if(conexion == null) throw new TrException("Se ha perdido la conexi\u00f3n");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrDocumentoExpediente[] arrayDocExp = null;
		
		// A null key is replaced by an empty TpoPK so that the getPkVal calls below have an object
		// to read from.
		if( idDocExp == null) idDocExp = new TpoPK();
	   	String methodName = "obtenerDocExp(TpoPK, ClausulaWhere, ClausulaOrderBy)";	
	   	if(log.isInfoEnabled())
	   	{
	   	 	log.info("Dentro del m\u00e9todo "+methodName, methodName);
	   	 	StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
    	 	sb.append("idDocExp : ").append(idDocExp);
	   	 	log.info(sb.toString(), methodName);
	  	}
		
		try
		{
		    ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled())  log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled())  log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);

			StringBuffer query = new StringBuffer ("SELECT X_DOEX, ");
			query.append("C_HASH, ");
			query.append("T_NOMB_FICHERO, ");
			query.append("T_FORMATO, ");
			query.append("B_DOCUMENTO, ");
			query.append("REF_WARDA, REF_WARDA_ANX ");
			query.append("FROM TR_DOCUMENTOS_EXPEDIENTES ");
			
			// An empty generated clause means the key filter must open its own WHERE. Otherwise it
			// is joined with AND, which relies on a non-empty strWhere already carrying the WHERE
			// keyword.
			query.append( strWhere ).append(strWhere.equals("") ? " WHERE " : " AND ");
			// When the bound key value is null, the second test is true and the filter passes
			// every row.
			query.append("(X_DOEX = ? OR ? IS NULL) ");

			query.append(strOrderBy);
	
			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
           	// The where parameters fill the first placeholders, and the returned index is used as
           	// the next free position. With two where parameters, for example, the key is bound at
           	// positions 3 and 4.
           	indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
           	// The same value is bound twice, once for each placeholder in the key filter.
           	pstmt.setBigDecimal(indice++,idDocExp.getPkVal());
           	pstmt.setBigDecimal(indice++,idDocExp.getPkVal());
           	if(log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
	
			rs = pstmt.executeQuery(); 			
			while (rs.next())
            {
            	TrDocumentoExpediente doex = new TrDocumentoExpediente();
            	doex.setREFDOCEXP(new TpoPK(rs.getBigDecimal("X_DOEX")));
            	doex.setHASH(rs.getString("C_HASH"));
            	doex.setNOMB_FICHERO(rs.getString("T_NOMB_FICHERO"));
            	doex.setFORMATO(rs.getString("T_FORMATO"));
            	doex.setREFWARDA(rs.getString("REF_WARDA"));
            	doex.setREFWARDAANX(rs.getString("REF_WARDA_ANX"));
            	
            	//El contenido binario del documento se lee como array de bytes
            	byte[] doc = TrUtil.inputStreamToByte(rs.getBinaryStream("B_DOCUMENTO"));
            	doex.setDOCUMENTO(doc);
				lst.add(doex);
            }
	
			rs.close();				
			pstmt.close();
			
			// Sizing the array to the list means an empty result comes back as a zero-length
			// array, not null.
			arrayDocExp = new TrDocumentoExpediente[lst.size()];
			arrayDocExp  = (TrDocumentoExpediente[]) lst.toArray (arrayDocExp);	
	
			return arrayDocExp;
		}
		catch (Exception ex)
		{	
			if (log.isErrorEnabled())  log.error(ex);
			throw new TrException(ex.getMessage(), ex);			
		}
		finally
		{
			// Runs on both the success and the failure path, so the statement and result set are
			// released even when an exception is wrapped in TrException above.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
	}

}
