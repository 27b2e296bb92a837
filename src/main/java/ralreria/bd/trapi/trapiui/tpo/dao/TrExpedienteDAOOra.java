/*
 * Oracle-specific reads and writes of the B_OTROS_DATOS CLOB column of TR_EXPEDIENTES, using the
 * conexion and log inherited from TrExpedienteDAO. Writing takes two steps: the column is first
 * reset to EMPTY_CLOB() or NULL, then the new locator is selected and passed with the text to
 * TrUtil.stringToClob. Reading selects the column and converts it with TrUtil.clobToString. Any
 * failure closes the open statements and result set and is rethrown as TrException with the cause.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.sql.Clob;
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
 * <p>TrExpedienteDAOOra. </p>
 *
 */

public class TrExpedienteDAOOra extends TrExpedienteDAO implements Serializable {

	private static final long serialVersionUID = 618066312441031264L;
	
	public TrExpedienteDAOOra (Conexion conexion) {
		super( conexion );
		// Replaces the logger set by the superclass so that log entries carry this subclass's
		// runtime class name.
		log = new Log(this.getClass().getName()) ;
	}
	
	public void actualizarOtrosDatosExpediente(TpoPK idExp, String otrosDatos) throws TrException {

		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt=null;
		PreparedStatement pstmt2=null;
		ResultSet rs=null;

		String methodName="actualizarOtrosDatosExpediente(TpoPK,String)";

		if (log.isInfoEnabled()) {
     		log.info("Dentro del método "+methodName, methodName);
     		StringBuffer sb = new StringBuffer("Parámetros :: " );
     		sb.append("idExp : "+idExp);
     		sb.append("otrosDatos : "+otrosDatos);
     		log.info(sb.toString(), methodName);
 		}

		try {
			// A non-null text needs an empty CLOB locator to write into afterwards; a null text
			// only clears the column and skips the second step.
			String empty = (otrosDatos!=null)?" EMPTY_CLOB() ":" NULL ";
			pstmt=conn.prepareStatement("UPDATE TR_EXPEDIENTES SET B_OTROS_DATOS = "+empty+"WHERE X_EXPE = ? ");
			pstmt.setBigDecimal(1, idExp.getPkVal());
			pstmt.executeUpdate();

			if (otrosDatos!=null) {
				// Re-reads the row to get the locator that the update created; if X_EXPE matches
				// no row, the update changes nothing, this select finds nothing and no text is
				// written.
				pstmt2 = conn.prepareStatement("SELECT B_OTROS_DATOS FROM TR_EXPEDIENTES WHERE X_EXPE = ?");
				pstmt2.setBigDecimal(1, idExp.getPkVal());
				rs = pstmt2.executeQuery();
				if (rs.next()) {
					Clob clob = rs.getClob(1);
					TrUtil.stringToClob(clob, otrosDatos);
				}
				rs.close();
				pstmt2.close();
			}
			pstmt.close();
		} catch (Exception ex) {
			// Both statements may be open when the failure happens, so each is closed; a null
			// idExp fails at getPkVal and also ends up here.
			RecursosBDUtil.cerrarRecursos(pstmt2, rs);
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(),ex);
		}
	}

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
			// With no matching row, otros stays null; if several rows are read, the last one read
			// is returned.
			while (rs.next()) {
				otros=TrUtil.clobToString(conexion, rs.getClob("B_OTROS_DATOS"));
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
