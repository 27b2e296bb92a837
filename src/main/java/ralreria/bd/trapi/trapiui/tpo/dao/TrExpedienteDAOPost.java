/*
 * Stores and reads the free-text B_OTROS_DATOS column of one TR_EXPEDIENTES row, keeping it in a
 * binary column as bytes. actualizarOtrosDatosExpediente turns the text into bytes and updates the
 * row found by X_EXPE. obtenerOtrosDatosExpediente reads those bytes back and rebuilds the string.
 * Both methods use the connection and log inherited from TrExpedienteDAO and check the connection
 * before doing anything. On a failure they close the statement and rethrow the error as
 * TrException.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.TrUtil;

/**
 * <p>TrExpedienteDAOPost: acceso a los otros datos del expediente (TR_EXPEDIENTES.B_OTROS_DATOS)
 * para postgres.</p>
 *
 */

public class TrExpedienteDAOPost extends TrExpedienteDAO implements Serializable {

	private static final long serialVersionUID = -5183601127480472930L;
	
	public TrExpedienteDAOPost (Conexion conexion) {
		super( conexion );
		// Assigned after super(conexion), so the messages logged below carry this class's name.
		log = new Log(this.getClass().getName()) ;
	}
	
	public void actualizarOtrosDatosExpediente(TpoPK idExp, String otrosDatos) throws TrException {

		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt=null;

		String methodName="actualizarOtrosDatosExpediente(TpoPK,String)";

		if (log.isInfoEnabled()) {
     		log.info("Dentro del método "+methodName, methodName);
     		StringBuffer sb = new StringBuffer("Parámetros :: " );
     		sb.append("idExp : "+idExp);
     		sb.append("otrosDatos : "+otrosDatos);
     		log.info(sb.toString(), methodName);
 		}

		try {
			// The text is stored as bytes in the platform default charset, as
			// obtenerOtrosDatosExpediente reads it back.
			byte[] clob = (otrosDatos!=null)?otrosDatos.getBytes():null;
			pstmt=conn.prepareStatement("UPDATE TR_EXPEDIENTES SET B_OTROS_DATOS = ? WHERE X_EXPE = ? ");
			// A null array clears the column.
			pstmt.setBytes(1, clob);
			// A null idExp makes getPkVal throw NullPointerException, which the catch wraps in
			// TrException. If no row has this X_EXPE, the update count is ignored and no error is
			// raised.
			pstmt.setBigDecimal(2, idExp.getPkVal());
			pstmt.executeUpdate();
			pstmt.close();
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(),ex);
		}
	}

	/**
	 * Returns null when no row matches or the stored bytes come back null. The text only reads
	 * back the same as it was written when both calls use the same platform default charset.
	 */
	public String obtenerOtrosDatosExpediente(TpoPK idExp) throws TrException {

		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");
				
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		String otros=null;

		String methodName="obtenerOtrosDatosExpediente(TpoPK)";

		if (log.isInfoEnabled()) {
     		log.info("Dentro del método "+methodName, methodName);
     		StringBuffer sb = new StringBuffer("Parámetros :: " );
     		sb.append("idExp : "+idExp);
     		log.info(sb.toString(), methodName);
 		}

 		try {
			StringBuffer query=new StringBuffer("SELECT ") ;
			query.append("B_OTROS_DATOS ");
			query.append("FROM TR_EXPEDIENTES ") ;
			query.append(" WHERE ");
			query.append("X_EXPE = ?  ");

			if (log.isDebugEnabled())
        		log.debug(query.toString() , methodName);
			
			pstmt=conn.prepareStatement(query.toString());
			pstmt.setBigDecimal(1, idExp.getPkVal());
			
			rs=pstmt.executeQuery();
			// The filter is on the key, so one row is expected; if several matched, the last one
			// read would win.
			while (rs.next()) {
				// The column is read as a binary stream, matching the setBytes used when writing.
				byte[] aBytes = TrUtil.inputStreamToByte(rs.getBinaryStream("B_OTROS_DATOS"));
				if (aBytes != null) {
					otros = new String(aBytes);
				}
			}
			rs.close();
			pstmt.close();
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(),ex);
		}

		return otros;
	}

}
