package ralreria.bd.trapi.trapiui.tpo.dao;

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
import ralreria.bd.trapi.trapiui.tpo.TrNotificacionInteresado;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Acceso a las notificaciones de documentos a interesados (TR_NOTIFICACIONES_INTE) para el API
 * de las aplicaciones cliente. La clave es la del documento por interesado: documento,
 * expediente, interesado, raz&oacute;n de inter&eacute;s en el expediente y raz&oacute;n de
 * inter&eacute;s en el documento.
 */
public class TrNotificacionInteresadoDAO implements Serializable {

	private static final long serialVersionUID = 4160772043956380518L;

	/** Conexi&oacute;n con la base de datos usada por los m&eacute;todos de esta clase. */
	private Conexion conexion = null;

	private final Log log = new Log(this.getClass().getName());

	/**
	 * Constructor de la clase.
	 *
	 * @param conexion Conexi&oacute;n con la base de datos
	 */
	public TrNotificacionInteresadoDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/**
	 * Inserta la notificaci&oacute;n de un documento a un interesado.
	 *
	 * @param notificacion notificaci&oacute;n con su clave y sus datos
	 * @throws TrException si falla la inserci&oacute;n
	 */
	public void insertarNotificacionInteresado(TrNotificacionInteresado notificacion) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		String methodName = "insertarNotificacionInteresado(TrNotificacionInteresado)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			log.info("Parámetros :: notificacion : " + notificacion, methodName);
		}

		try {
			StringBuffer query = new StringBuffer("INSERT INTO TR_NOTIFICACIONES_INTE ");
			query.append("(INDO_X_DOEX, INDO_X_EXPE, INDO_X_INTE, INDO_X_RAIN_INEX, INDO_X_RAIN, ");
			query.append("F_PRIMERA, T_MEDIO_PRIMERA, T_RECHAZO_PRIMERA, ");
			query.append("F_SEGUNDA, T_MEDIO_SEGUNDA, T_RECHAZO_SEGUNDA, ");
			query.append("F_TERCERA, T_MEDIO_TERCERA, T_RECHAZO_TERCERA, ");
			query.append("T_OBSERVACIONES, C_HASH_NTF, C_SERVICIO, F_ACUSE) ");
			query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int indice = establecerClave(pstmt, 1, notificacion.getREFDOCEXP(), notificacion.getREFEXPEDIENTE(),
					notificacion.getREFINTERESADO(), notificacion.getREFRAZONINTEXP(), notificacion.getREFRAZONINTDOCU());
			establecerDatos(pstmt, indice, notificacion);
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			pstmt.executeUpdate();
			pstmt.close();
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Modifica los datos (fechas, medios, rechazos, observaciones, hash, servicio y acuse) de la
	 * notificaci&oacute;n identificada por su clave.
	 *
	 * @param notificacion notificaci&oacute;n con su clave y los datos nuevos
	 * @return n&uacute;mero de filas modificadas (0 si no existe)
	 * @throws TrException si falla la modificaci&oacute;n
	 */
	public int modificarNotificacionInteresado(TrNotificacionInteresado notificacion) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		String methodName = "modificarNotificacionInteresado(TrNotificacionInteresado)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			log.info("Parámetros :: notificacion : " + notificacion, methodName);
		}

		try {
			StringBuffer query = new StringBuffer("UPDATE TR_NOTIFICACIONES_INTE SET ");
			query.append("F_PRIMERA = ?, T_MEDIO_PRIMERA = ?, T_RECHAZO_PRIMERA = ?, ");
			query.append("F_SEGUNDA = ?, T_MEDIO_SEGUNDA = ?, T_RECHAZO_SEGUNDA = ?, ");
			query.append("F_TERCERA = ?, T_MEDIO_TERCERA = ?, T_RECHAZO_TERCERA = ?, ");
			query.append("T_OBSERVACIONES = ?, C_HASH_NTF = ?, C_SERVICIO = ?, F_ACUSE = ? ");
			query.append("WHERE INDO_X_DOEX = ? AND INDO_X_EXPE = ? AND INDO_X_INTE = ? ");
			query.append("AND INDO_X_RAIN_INEX = ? AND INDO_X_RAIN = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int indice = establecerDatos(pstmt, 1, notificacion);
			establecerClave(pstmt, indice, notificacion.getREFDOCEXP(), notificacion.getREFEXPEDIENTE(),
					notificacion.getREFINTERESADO(), notificacion.getREFRAZONINTEXP(), notificacion.getREFRAZONINTDOCU());
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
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
	 * Elimina las notificaciones de un documento por interesado. El documento, el expediente, el
	 * interesado y la raz&oacute;n de inter&eacute;s en el expediente son obligatorios; una
	 * raz&oacute;n de inter&eacute;s en el documento nula elimina las de todas las razones.
	 *
	 * @return n&uacute;mero de filas eliminadas
	 * @throws TrException si falla la eliminaci&oacute;n
	 */
	public int eliminarNotificacionInteresado(TpoPK idDocExp, TpoPK idExp, TpoPK idInte, TpoPK idRazonInEx,
			TpoPK idRazonIntDocu) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		String methodName = "eliminarNotificacionInteresado(TpoPK, TpoPK, TpoPK, TpoPK, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idDocExp : ").append(idDocExp);
			sb.append(" idExp : ").append(idExp);
			sb.append(" idInte : ").append(idInte);
			sb.append(" idRazonInEx : ").append(idRazonInEx);
			sb.append(" idRazonIntDocu : ").append(idRazonIntDocu);
			log.info(sb.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer("DELETE FROM TR_NOTIFICACIONES_INTE ");
			query.append("WHERE INDO_X_DOEX = ? AND INDO_X_EXPE = ? AND INDO_X_INTE = ? ");
			query.append("AND INDO_X_RAIN_INEX = ? AND (INDO_X_RAIN = ? OR ? IS NULL)");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int indice = establecerClave(pstmt, 1, idDocExp, idExp, idInte, idRazonInEx, idRazonIntDocu);
			pstmt.setBigDecimal(indice, valor(idRazonIntDocu));
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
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
	 * Obtiene las notificaciones que cumplen la cl&aacute;usula where y las claves indicadas; una
	 * clave nula no filtra.
	 *
	 * @return notificaciones encontradas (array vac&iacute;o si no hay ninguna)
	 * @throws TrException si falla la consulta
	 */
	public TrNotificacionInteresado[] obtenerNotificacionInteresado(TpoPK idDocExp, TpoPK idExp, TpoPK idInte,
			TpoPK idRazonInEx, TpoPK idRazonIntDocu, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();

		String methodName = "obtenerNotificacionInteresado(TpoPK, TpoPK, TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idDocExp : ").append(idDocExp);
			sb.append(" idExp : ").append(idExp);
			sb.append(" idInte : ").append(idInte);
			sb.append(" idRazonInEx : ").append(idRazonInEx);
			sb.append(" idRazonIntDocu : ").append(idRazonIntDocu);
			log.info(sb.toString(), methodName);
		}

		try {
			ArrayList listaParametros = new ArrayList();
			String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			StringBuffer query = new StringBuffer("SELECT ");
			query.append("INDO_X_DOEX, INDO_X_EXPE, INDO_X_INTE, INDO_X_RAIN_INEX, INDO_X_RAIN, ");
			query.append("F_PRIMERA, T_MEDIO_PRIMERA, T_RECHAZO_PRIMERA, ");
			query.append("F_SEGUNDA, T_MEDIO_SEGUNDA, T_RECHAZO_SEGUNDA, ");
			query.append("F_TERCERA, T_MEDIO_TERCERA, T_RECHAZO_TERCERA, ");
			query.append("T_OBSERVACIONES, C_HASH_NTF, C_SERVICIO, F_ACUSE ");
			query.append("FROM TR_NOTIFICACIONES_INTE ");
			query.append(strWhere);
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			query.append("(INDO_X_DOEX = ? OR ? IS NULL) ");
			query.append("AND (INDO_X_EXPE = ? OR ? IS NULL) ");
			query.append("AND (INDO_X_INTE = ? OR ? IS NULL) ");
			query.append("AND (INDO_X_RAIN_INEX = ? OR ? IS NULL) ");
			query.append("AND (INDO_X_RAIN = ? OR ? IS NULL) ");
			query.append(strOrderBy);

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int indice = GeneradorWhere.establecerParametrosWhere(pstmt, 1, listaParametros);
			// Cada clave ocupa dos marcadores: el valor y la comprobación de nulo.
			TpoPK[] claves = {idDocExp, idExp, idInte, idRazonInEx, idRazonIntDocu};
			for (int i = 0; i < claves.length; i++) {
				pstmt.setBigDecimal(indice++, valor(claves[i]));
				pstmt.setBigDecimal(indice++, valor(claves[i]));
			}
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				TrNotificacionInteresado notif = new TrNotificacionInteresado();
				notif.setREFDOCEXP(new TpoPK(rs.getBigDecimal("INDO_X_DOEX")));
				notif.setREFEXPEDIENTE(new TpoPK(rs.getBigDecimal("INDO_X_EXPE")));
				notif.setREFINTERESADO(new TpoPK(rs.getBigDecimal("INDO_X_INTE")));
				notif.setREFRAZONINTEXP(new TpoPK(rs.getBigDecimal("INDO_X_RAIN_INEX")));
				notif.setREFRAZONINTDOCU(new TpoPK(rs.getBigDecimal("INDO_X_RAIN")));
				notif.setFECHAPRIMERA(rs.getTimestamp("F_PRIMERA"));
				notif.setMEDIOPRIMERA(rs.getString("T_MEDIO_PRIMERA"));
				notif.setRECHAZOPRIMERA(rs.getString("T_RECHAZO_PRIMERA"));
				notif.setFECHASEGUNDA(rs.getTimestamp("F_SEGUNDA"));
				notif.setMEDIOSEGUNDA(rs.getString("T_MEDIO_SEGUNDA"));
				notif.setRECHAZOSEGUNDA(rs.getString("T_RECHAZO_SEGUNDA"));
				notif.setFECHATERCERA(rs.getTimestamp("F_TERCERA"));
				notif.setMEDIOTERCERA(rs.getString("T_MEDIO_TERCERA"));
				notif.setRECHAZOTERCERA(rs.getString("T_RECHAZO_TERCERA"));
				notif.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
				notif.setHASHNOTIF(rs.getString("C_HASH_NTF"));
				BigDecimal servicio = rs.getBigDecimal("C_SERVICIO");
				notif.setCODSERVICIO(servicio == null ? null : new Long(servicio.longValue()));
				notif.setFECHAACUSE(rs.getTimestamp("F_ACUSE"));
				lst.add(notif);
			}
			rs.close();
			pstmt.close();
			return (TrNotificacionInteresado[]) lst.toArray(new TrNotificacionInteresado[lst.size()]);
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Enlaza, a partir de la posici&oacute;n indicada, las cinco columnas de la clave en el orden
	 * documento, expediente, interesado, raz&oacute;n en el expediente y raz&oacute;n en el documento.
	 */
	private int establecerClave(PreparedStatement pstmt, int indice, TpoPK idDocExp, TpoPK idExp, TpoPK idInte,
			TpoPK idRazonInEx, TpoPK idRazonIntDocu) throws Exception {
		pstmt.setBigDecimal(indice++, valor(idDocExp));
		pstmt.setBigDecimal(indice++, valor(idExp));
		pstmt.setBigDecimal(indice++, valor(idInte));
		pstmt.setBigDecimal(indice++, valor(idRazonInEx));
		pstmt.setBigDecimal(indice++, valor(idRazonIntDocu));
		return indice;
	}

	/**
	 * Enlaza, a partir de la posici&oacute;n indicada, los trece datos de la notificaci&oacute;n
	 * que no son clave, en el orden de las sentencias de esta clase.
	 */
	private int establecerDatos(PreparedStatement pstmt, int indice, TrNotificacionInteresado notificacion)
			throws Exception {
		pstmt.setTimestamp(indice++, notificacion.getFECHAPRIMERA());
		pstmt.setString(indice++, notificacion.getMEDIOPRIMERA());
		pstmt.setString(indice++, notificacion.getRECHAZOPRIMERA());
		pstmt.setTimestamp(indice++, notificacion.getFECHASEGUNDA());
		pstmt.setString(indice++, notificacion.getMEDIOSEGUNDA());
		pstmt.setString(indice++, notificacion.getRECHAZOSEGUNDA());
		pstmt.setTimestamp(indice++, notificacion.getFECHATERCERA());
		pstmt.setString(indice++, notificacion.getMEDIOTERCERA());
		pstmt.setString(indice++, notificacion.getRECHAZOTERCERA());
		pstmt.setString(indice++, notificacion.getOBSERVACIONES());
		pstmt.setString(indice++, notificacion.getHASHNOTIF());
		pstmt.setBigDecimal(indice++, notificacion.getCODSERVICIO() == null ? null
				: BigDecimal.valueOf(notificacion.getCODSERVICIO().longValue()));
		pstmt.setTimestamp(indice++, notificacion.getFECHAACUSE());
		return indice;
	}

	/** Valor de una clave, nulo si la clave o su valor lo son. */
	private static BigDecimal valor(TpoPK clave) {
		return clave == null ? null : clave.getPkVal();
	}
}
