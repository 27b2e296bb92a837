/*
 * Adds a message row to TR_SIM for a target user and expediente, using the shared connection. The
 * sender is taken from the connection's own user name, the key comes from the TR_S_SIM sequence
 * through the connection wrapper, and the send time comes from the local clock. The row is written
 * with L_LEIDO fixed to 'N' and committed at once.
 */
package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.TrUtil;

public class TrMensajeDAO implements Serializable {

	private static final long serialVersionUID = -2947468128739963501L;

	/**
	 * Connection wrapper; when null, crearMensaje throws TrException before doing any work.
	 */
	private Conexion conexion = null;
	
	private final Log log = new Log(getClass().getName());

	public TrMensajeDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/**
	 * Método que añade al SIM un nuevo mensaje.
	 *
	 * @param texto - texto del mensaje
	 * @param prioridad - prioridad del mensaje; "M" si es nula.
	 * @param usuarioDestino - id del usuario
	 * @param idExpediente - id del expediente.
	 * @throws TrException
	 */
	public final void crearMensaje(
		String texto, String prioridad, String usuarioDestino, TpoPK idExpediente) throws TrException	{
	
		log.debug("crearMensaje(" + texto + "," + prioridad + "," + usuarioDestino + "," + idExpediente + "," + ")");

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn =  conexion.getConexion();
		PreparedStatement pstmt = null;
		Timestamp tm = null;
		String user = "";
		int index = 1;
		
		try {
			// El usuario emisor es el de la conexión, sin la parte "@..."
			user = conn.getMetaData().getUserName();
			// Names without '@' stay whole; for example, 'usr@srv' becomes 'usr'.
			if (user.indexOf("@") > -1) {
				user = user.substring(0, user.indexOf("@"));
			}
			
			pstmt = conn.prepareStatement(
					"INSERT INTO TR_SIM (X_SIM," +
										"T_MENSAJE," +
										" L_LEIDO," +
										"V_PRIORIDAD," +
										"USUA_C_USU_ENV," +
										"USUA_C_USU_REC," +
										" EXPE_X_EXPE," +
										"F_MENSAJE)" +
										" VALUES (?,?," +
										" 'N',?,?,?,?,?)");
						
			// The key is requested from conexion.obtenerValorSecuencia before the insert runs.
			pstmt.setBigDecimal(index ++, conexion.obtenerValorSecuencia("TR_S_SIM"));
			pstmt.setString(index ++, texto);
			pstmt.setString(index ++, TrUtil.comprobarNulo(prioridad, "M"));
			pstmt.setString(index ++, user);
			pstmt.setString(index ++, usuarioDestino);
			// idExpediente must be non-null, since its value is read directly.
			pstmt.setBigDecimal(index ++, idExpediente.getPkVal());
			tm = new Timestamp(System.currentTimeMillis());
			pstmt.setTimestamp(index ++, tm);
				
			pstmt.executeUpdate();
			pstmt.close();
			// commit applies everything pending on this connection, not just this insert.
			conn.commit();
		
		} catch(SQLException ex){
			throw new TrException(ex.getMessage(), ex);
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
	}
}
