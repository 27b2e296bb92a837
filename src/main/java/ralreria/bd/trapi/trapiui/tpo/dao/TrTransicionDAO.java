package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 *
 * Clase que ofrece los métodos necesarios para que 	 
 * la capa de presentación pueda acceder a las		 
 * diferentes tablas de la BBDD que contienen las
 * transiciones de estados que se pueden llevar a cabo sobre expedientes. 		   		 	
 *                               					   		 	
 */
public final class TrTransicionDAO implements Serializable{

    /**
	 * serialVersionID
	 */
	private static final long serialVersionUID = -2196368498549549457L;

	/**
	 * Variable auxiliar para obtener una conexión a la base de datos
	 */
	private Conexion conexion = null;
	/**
	 * Instancia de la clase <code>Log</code> de Ralreria para
	 * ser utilizada con fines de traza.
	 */
	private final Log log = new Log(this.getClass().getName());

	/**
	 * Constructor a partir de una conexión.
	 */
	public TrTransicionDAO(Conexion conexion) {
		this.conexion = conexion;
	}
	
	
	/**
	 * Este método nos permite saber si el identificador introducido para una transicion es o no correcto.
	 * 
	 * Si la transicion no existe en BD con este identificador se lanza la excepción de error correspondiente.
	 *  
	 * @param	idTransicion identificador de la Transicion.
	 * 
	 * @return	boolean con TRUE si el identificador de la transicion existe en BD.
	 */

	public boolean comprobarTransicion(TpoPK idTransicion) throws TrException {
		
		// This call is not guarded by isDebugEnabled, so the message string is built on every
		// call.
		this.log.debug("Entramos en comprobarTransicion: " + idTransicion);

		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal trans = null;
		
		try {
			Connection conn = this.conexion.getConexion();
		
			// A null id is swapped for an empty TpoPK so that getPkVal() can be bound without a
			// null check.
			if (idTransicion == null) {
				idTransicion = new TpoPK();
			}
			// A plain prepared statement is used here, so the query text is never written to the
			// debug log.
			pstmt = conn.prepareStatement("SELECT X_TRAN FROM TR_TRANSICIONES WHERE X_TRAN =?");
			pstmt.setBigDecimal(1, idTransicion.getPkVal());
			rs = pstmt.executeQuery();
			if (rs.next()) {
				trans = rs.getBigDecimal(1);
			}
			rs.close();
			pstmt.close();
			// A missing row, or a row whose X_TRAN reads as null, ends in the exception built by
			// TrErrorDAO. So this method never returns false.
			if (trans == null) {
				   TrErrorDAO errorDAO = new TrErrorDAO(conexion);
				   int nError = -20098;
				   throw errorDAO.gestionError(nError);
				
			}
			else {
				return true;
			}
		}
		
		catch (SQLException ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}					
		
	
	}
}
