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
import ralreria.bd.trapi.tpo.TrNotificacionInteresado;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Mecanismo de persistencia de las notificaciones de documentos a interesados
 * (tabla TR_NOTIFICACIONES_INTE). La clave es la del documento por interesado:
 * documento, expediente, interesado, raz&oacute;n de inter&eacute;s en el expediente
 * y raz&oacute;n de inter&eacute;s en el documento.
 */
public final class TrNotificacionInteresadoDAO implements Serializable {

	private static final long serialVersionUID = -2747219513640628841L;

	private Conexion conexion = null;
	private final Log log = new Log(getClass().getName());

	/**
	 * Constructor.
	 *
	 * @param conexion Conexion con la base de datos
	 */
	public TrNotificacionInteresadoDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/**
	 * Inserta la notificaci&oacute;n de un documento a un interesado.
	 *
	 * @param notificacion Notificaci&oacute;n con su clave y sus datos
	 * @exception TrException Error al ejecutar la sentencia en la base de datos
	 */
	public void insertarNotificacionInteresado(TrNotificacionInteresado notificacion)
			throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		String methodName = "insertarNotificacionInteresado(TrNotificacionInteresado)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00e9todo " + methodName, methodName);
			log.info("Par\u00e1metros :: notificacion : " + notificacion, methodName);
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
			int indice = 1;
			pstmt.setBigDecimal(indice++, valor(notificacion.getREFDOCEXP()));
			pstmt.setBigDecimal(indice++, valor(notificacion.getREFEXPEDIENTE()));
			pstmt.setBigDecimal(indice++, valor(notificacion.getREFINTERESADO()));
			pstmt.setBigDecimal(indice++, valor(notificacion.getREFRAZONINTEXP()));
			pstmt.setBigDecimal(indice++, valor(notificacion.getREFRAZONINTDOCU()));
			indice = establecerDatos(pstmt, indice, notificacion);

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			pstmt.executeUpdate();
			pstmt.close();

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Modifica los datos (fechas, medios, rechazos, observaciones, hash,
	 * servicio y acuse) de la notificaci&oacute;n identificada por su clave.
	 *
	 * @param notificacion Notificaci&oacute;n con su clave y los datos nuevos
	 * @return N&uacute;mero de registros modificados
	 * @exception TrException Error al ejecutar la sentencia en la base de datos
	 */
	public int modificarNotificacionInteresado(TrNotificacionInteresado notificacion)
			throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n = 0;

		String methodName = "modificarNotificacionInteresado(TrNotificacionInteresado)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00e9todo " + methodName, methodName);
			log.info("Par\u00e1metros :: notificacion : " + notificacion, methodName);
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
			pstmt.setBigDecimal(indice++, valor(notificacion.getREFDOCEXP()));
			pstmt.setBigDecimal(indice++, valor(notificacion.getREFEXPEDIENTE()));
			pstmt.setBigDecimal(indice++, valor(notificacion.getREFINTERESADO()));
			pstmt.setBigDecimal(indice++, valor(notificacion.getREFRAZONINTEXP()));
			pstmt.setBigDecimal(indice++, valor(notificacion.getREFRAZONINTDOCU()));

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			n = pstmt.executeUpdate();
			pstmt.close();

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return n;
	}

	/**
	 * Devuelve las notificaciones que cumplen la cl&aacute;usula where y las claves
	 * indicadas. Una clave nula no filtra. Sin coincidencias devuelve un array vac&iacute;o.
	 *
	 * @param idDocExp Documento del expediente
	 * @param idExp Expediente
	 * @param idInte Interesado
	 * @param idRazonInEx Raz&oacute;n de inter&eacute;s del interesado en el expediente
	 * @param idRazonInt Raz&oacute;n de inter&eacute;s del interesado en el documento
	 * @param where Cl&aacute;usula where
	 * @param orderBy Cl&aacute;usula order by
	 * @return Notificaciones encontradas
	 * @exception TrException Error al ejecutar la consulta en la base de datos
	 */
	public TrNotificacionInteresado[] obtenerNotificacionInteresado(
			TpoPK idDocExp, TpoPK idExp, TpoPK idInte, TpoPK idRazonInEx, TpoPK idRazonInt,
			ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		ArrayList lst = new ArrayList();
		TrNotificacionInteresado[] arrayNotif = null;

		String methodName =
			"obtenerNotificacionInteresado(TpoPK, TpoPK, TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idDocExp : ").append(idDocExp);
			sb.append(" idExp : ").append(idExp);
			sb.append(" idInte : ").append(idInte);
			sb.append(" idRazonInEx : ").append(idRazonInEx);
			sb.append(" idRazonInt : ").append(idRazonInt);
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
			TpoPK[] claves = {idDocExp, idExp, idInte, idRazonInEx, idRazonInt};
			for (int i = 0; i < claves.length; i++) {
				pstmt.setBigDecimal(indice++, valor(claves[i]));
				pstmt.setBigDecimal(indice++, valor(claves[i]));
			}

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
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

			arrayNotif = (TrNotificacionInteresado[]) lst.toArray(new TrNotificacionInteresado[lst.size()]);

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return arrayNotif;
	}

	/**
	 * Enlaza, a partir de la posici&oacute;n indicada, los trece datos de la
	 * notificaci&oacute;n que no son clave, en el orden de las sentencias de esta clase.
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
