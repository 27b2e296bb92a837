package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Acceso a los mensajes del SIM (TR_SIM) que el sistema envía a los usuarios.
 */
public class TrMensajeDAO implements Serializable {

	private static final long serialVersionUID = 3406829351275506722L;

	private Conexion conexion = null;

	private final Log log = new Log(getClass().getName());

	public TrMensajeDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/**
	 * Añade al SIM un mensaje del sistema para un usuario. El emisor es el usuario de la conexión
	 * (sin la parte "@..."). No realiza commit: el mensaje forma parte de la transacción en curso.
	 *
	 * @param texto texto del mensaje
	 * @param tipo prioridad del mensaje ("A" alta, "M" media, "B" baja); "M" si es nula
	 * @param usuario usuario destinatario
	 * @param idExp expediente al que se refiere el mensaje; puede ser null
	 * @throws TrException si falla la inserción
	 */
	public void enviarMensajeStma(String texto, String tipo, String usuario, TpoPK idExp) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		String methodName = "enviarMensajeStma(String, String, String, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("texto : ").append(texto);
			sb.append(" tipo : ").append(tipo);
			sb.append(" usuario : ").append(usuario);
			sb.append(" idExp : ").append(idExp);
			log.info(sb.toString(), methodName);
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		try {
			String emisor = conn.getMetaData().getUserName();
			if (emisor.indexOf("@") > -1) {
				emisor = emisor.substring(0, emisor.indexOf("@"));
			}

			StringBuffer query = new StringBuffer("INSERT INTO TR_SIM (X_SIM, T_MENSAJE, L_LEIDO, V_PRIORIDAD, ");
			query.append("USUA_C_USU_ENV, USUA_C_USU_REC, EXPE_X_EXPE, F_MENSAJE) ");
			query.append("VALUES (?, ?, 'N', ?, ?, ?, ?, ?)");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int indice = 1;
			pstmt.setBigDecimal(indice++, conexion.obtenerValorSecuencia("TR_S_SIM"));
			pstmt.setString(indice++, texto);
			pstmt.setString(indice++, TrUtil.comprobarNulo(tipo, "M"));
			pstmt.setString(indice++, emisor);
			pstmt.setString(indice++, usuario);
			pstmt.setBigDecimal(indice++, idExp != null ? idExp.getPkVal() : null);
			pstmt.setTimestamp(indice++, new Timestamp(System.currentTimeMillis()));

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			pstmt.executeUpdate();
			pstmt.close();
		} catch (TrException ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			throw ex;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}
}
