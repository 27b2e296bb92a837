package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Acceso a datos de los expedientes en fase (TR_EXPEDIENTES_EN_FASE) para
 * marcar las fases que se han informado al bus.
 */
public class TrExpedienteFaseDAO implements Serializable {
	private static final long serialVersionUID = 4467310827564929231L;
	protected Conexion conexion = null;
	protected Log log = null;

	public TrExpedienteFaseDAO(Conexion conexion) {
		this.log = new Log(this.getClass().getName());
		this.conexion = conexion;
	}

	/**
	 * Marca la apertura de los expedientes en fase indicados como informada ("S") o no ("N").
	 *
	 * @param idsExpFase Identificadores X_EXEF de los expedientes en fase
	 * @param informado Valor de L_INFORMADO
	 * @return N&uacute;mero de registros modificados
	 * @throws TrException Error al ejecutar la sentencia
	 */
	public int actualizarInformado(TpoPK[] idsExpFase, String informado) throws TrException {
		List ids = new ArrayList();
		for (int i = 0; idsExpFase != null && i < idsExpFase.length; i++) {
			ids.add(idsExpFase[i]);
		}
		return actualizar("L_INFORMADO", ids, informado);
	}

	/**
	 * Marca el cierre de los expedientes en fase indicados como informado ("S") o no ("N").
	 *
	 * @param idsExpFase Identificadores X_EXEF (TpoPK o texto) de los expedientes en fase
	 * @param informado Valor de L_INFORMADO_FIN
	 * @return N&uacute;mero de registros modificados
	 * @throws TrException Error al ejecutar la sentencia
	 */
	public int actualizarInformadoFin(ArrayList idsExpFase, String informado) throws TrException {
		return actualizar("L_INFORMADO_FIN", idsExpFase, informado);
	}

	/**
	 * Pone la columna indicada al valor dado en los expedientes en fase de la lista.
	 * Con la lista vac&iacute;a no se ejecuta nada.
	 */
	private int actualizar(String columna, List idsExpFase, String informado) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		if (idsExpFase == null || idsExpFase.isEmpty()) {
			return 0;
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		log.debug("Entramos en actualizar " + columna + " (" + idsExpFase + "," + informado + ")");

		try {
			StringBuffer query = new StringBuffer("UPDATE TR_EXPEDIENTES_EN_FASE ");
			query.append("SET ").append(columna).append(" = ? ");
			query.append("WHERE X_EXEF IN (");
			for (int i = 0; i < idsExpFase.size(); i++) {
				query.append(i > 0 ? ",?" : "?");
			}
			query.append(")");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int i = 1;
			pstmt.setString(i++, informado);
			for (int j = 0; j < idsExpFase.size(); j++) {
				pstmt.setBigDecimal(i++, new BigDecimal(idsExpFase.get(j).toString()));
			}

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString());
			}
			int n = pstmt.executeUpdate();
			pstmt.close();
			return n;

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}
}
