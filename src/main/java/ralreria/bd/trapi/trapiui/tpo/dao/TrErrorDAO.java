/*
 * Looks up the message text for a numeric error code in TR_ERRORES and returns it wrapped in a
 * TrException for the caller to throw or inspect. Failures of the lookup itself are also returned
 * rather than thrown, so the method throws only when the Conexion is missing.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>TrErrorDAO. </p>
 *
 *
 */

public final class TrErrorDAO implements Serializable {
	private static final long serialVersionUID = 5656961820646450566L;
	private Conexion conexion=null;
	private final Log log = new Log(this.getClass().getName()) ;

	/**
	 * Constructor de TrErrorDAO  
	 *
	 * @param conexion Conexion
	 *
	 */
	public TrErrorDAO(Conexion conexion){
		this.conexion=conexion;
	}

	/**
	 * gestionError: obtiene un mensaje de error a partir de numError 
	 *
	 * @param numError long
	 * @return TrException 
	 *
	 * @throws TrException TrException 
	 */
	public TrException gestionError(long numError) throws TrException {

		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");

		PreparedStatement pstmt=null;
		ResultSet rs=null;
		Connection conn = conexion.getConexion();
		String msg=null;
		
		String methodName="gestionError(long)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método "+methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: " );
			sb.append("numError : "+numError);
			log.info(sb.toString(), methodName);
		}
		
		try {
			StringBuffer query=new StringBuffer("SELECT T_MENSAJE ");
			query.append("FROM TR_ERRORES  ") ;
			query.append("WHERE X_ERRO= ?");
			pstmt= TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1, BigDecimal.valueOf(numError));
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString() , methodName);
			}

			rs=pstmt.executeQuery();
			// Only the first row is read; when the code has no row, msg stays null and the
			// exception is built with a null message.
			if (rs.next()) {
				msg = rs.getString (1);
			}
			
			rs.close();
			pstmt.close();

			TrException ex = new TrException(numError, msg);

			if (log.isErrorEnabled())
				log.error(ex) ;
			
			return ex;
		} catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isInfoEnabled()) {
				log.info(ex) ;
				log.info("return "+ex.getMessage() , methodName);
			}
			return new TrException(ex.getMessage());
		}
	}

}
