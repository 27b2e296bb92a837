/*
 * Manages the rows of TR_TAREAS_EXPEDIENTE for one database connection held in the shared conexion
 * field. It inserts a task whose id comes from the TR_S_TAEX sequence, updates its state and
 * finish date or its dates and notes by X_TAEX, deletes it, checks that it exists and reads its
 * expediente id. It also lists tasks by joining two sources: document-type tasks from
 * TR_DOCUMENTOS_EXPEDIENTES and block tasks from TR_TAREAS_EXPEDIENTE. The list can be limited to
 * the user's profiles and accepts a caller-built WHERE and ORDER BY. Every method first checks
 * conexion, builds its statement through TrUtil.createPreparedStatement, logs, executes, closes
 * the statement and rethrows any failure as TrException; none of them commits or rolls back.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrTareaExpediente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>
 * DAO con métodos para la gestión de la tabla TR_TAREAS_EXPEDIENTE.
 * </p>
 * 
 */
public class TrTareaExpedienteDAO implements Serializable {

	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 5414926861831149066L;

	/**
	 * Conexión con la BBDD.
	 */
	private Conexion conexion = null;

	/**
	 * <p>
	 * Objeto log.
	 * </p>
	 */
	private final Log log = new Log(this.getClass().getName());

	/**
	 * <p>
	 * Constructor parametrizado de la clase para establecer el objeto
	 * <code>conexion</code> con el parámetro de entrada <code>conexion</code>.
	 * </p>
	 * <p>
	 * 
	 * @param conexion
	 *            : Objeto con la conexión a la base de datos.
	 */
	public TrTareaExpedienteDAO(final Conexion conexion) {
		// A null conexion is accepted here, but every method then throws TrException before
		// touching the database.
		this.conexion = conexion;
	}

	/**
	 * <p>
	 * Método para generar una tarea de expediente en TR_TAREAS_EXPEDIENTE.
	 * </p>
	 * 
	 * @param idExp
	 *            : id del expediente.
	 * @param idTareaFase
	 *            : id de la tarea asociada.
	 * @param idExpFase
	 *            : id de la fase del expediente.
	 * @param usuario
	 *            : código de usuario responsable de la tarea.
	 * @param fecha
	 *            : fecha en la que se dió de alta la tarea.
	 * @param observaciones
	 *            : comentarios de la tarea.
	 * @return el objeto TpoPK con el id de la tarea creada.
	 * @throws TrException
	 *             : expcepción de Ralreria.
	 */
	public TpoPK insertarTareaExpediente(final TpoPK idExp,
			final TpoPK idTareaFase, final TpoPK idExpFase,
			final String usuario, final Timestamp fecha,
			final Timestamp fechaLimite, final String observaciones)
			throws TrException {
		// Same guard in every method; it is the only check made on the shared connection holder
		// before use.
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		// Starts at zero; zero is also what the caller gets back when the INSERT reports no
		// affected rows, so a zero id means "not created".
		TpoPK idTarea = new TpoPK(BigDecimal.valueOf(0));

		final String methodName = "insertarTareaExpediente(TpoPK, TpoPK, TpoPK, String, Timestamp,  Timestamp, String )";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			final StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idExp : ").append(idExp);
			sb.append("idTareaFase : ").append(idTareaFase);
			sb.append("idExpFase : ").append(idExpFase);
			sb.append("usuario : ").append(usuario);
			sb.append("fecha : ").append(fecha);
			sb.append("fechaLimite : ").append(fechaLimite);
			sb.append("observaciones : ").append(observaciones);
			log.info(sb.toString(), methodName);
		}

		try {
			// The id is taken from the sequence before the INSERT, so the value is known up front
			// and can be returned without reading the row back.
			idTarea.setPkVal(conexion.obtenerValorSecuencia("TR_S_TAEX"));

			if (log.isDebugEnabled()) {
				log.debug(
						"Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_TAEX\")",
						methodName);
				log.debug("Valor de la secuencia: " + idTarea, methodName);
			}

			final StringBuffer query = new StringBuffer(
					"INSERT INTO TR_TAREAS_EXPEDIENTE ");
			// Column order fixes the bind order below: X_TAEX gets the new id, EXPE_X_EXPE idExp,
			// BLPE_X_BLPE idTareaFase, EXEF_X_EXEF idExpFase, then user, F_COMIENZO from fecha,
			// F_LIMITE and observations.
			query.append("(X_TAEX , EXPE_X_EXPE  , BLPE_X_BLPE  , ");
			query.append("EXEF_X_EXEF  , USUA_C_USUARIO  , F_COMIENZO  , ");
			query.append("F_LIMITE , T_OBSERVACIONES  )  ");
			query.append("VALUES (?,?,?,?,?,?,?,?)");
			// The debug flag passed here is the same one checked before each cast to
			// LoggableStatement, so the cast is only attempted when debug logging is on.
			pstmt = TrUtil.createPreparedStatement(conn, query,
					log.isDebugEnabled());

			int indice = 1;

			// Each TpoPK argument is dereferenced; a null idExp, idTareaFase or idExpFase raises
			// NullPointerException, which the catch below turns into TrException.
			pstmt.setBigDecimal(indice++, idTarea.getPkVal());
			pstmt.setBigDecimal(indice++, idExp.getPkVal());
			pstmt.setBigDecimal(indice++, idTareaFase.getPkVal());
			pstmt.setBigDecimal(indice++, idExpFase.getPkVal());
			pstmt.setString(indice++, usuario);
			pstmt.setTimestamp(indice++, fecha);
			pstmt.setTimestamp(indice++, fechaLimite);
			pstmt.setString(indice++, observaciones);
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}

			int n = pstmt.executeUpdate();

			// Closed here on the success path; the catch closes it on failure, since there is no
			// finally block in this method.
			pstmt.close();
			// executeUpdate returns the affected row count; one inserted row returns the sequence
			// id, while zero falls through and returns the zero id.
			if (n > 0) {
				if (log.isDebugEnabled()) {
					log.debug("return " + idTarea, methodName);
				}

				return idTarea;
			} else {
				idTarea.setPkVal(BigDecimal.valueOf(0));
			}

		} catch (Exception ex) {
			// pstmt may still be null if the failure happened before the statement was created,
			// for example in the sequence call.
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			// The original exception is kept as the cause and its message reused, so callers only
			// ever see TrException.
			throw new TrException(ex.getMessage(), ex);
		}
		if (log.isDebugEnabled()) {
			log.debug("return " + idTarea, methodName);
		}

		// Reached only when the INSERT affected no rows.
		return idTarea;

	}

	/**
	 * <p>
	 * Método para modificar el estado de una tarea
	 * </p>
	 * 
	 * @param idTareaExp
	 *            : id de la tarea de expediente a modificar.
	 * @param estado
	 *            : estado al que debe quedar la tarea.
	 * @param fecha
	 *            : fecha de finalización de la tarea.
	 * @return nº de registros modificados.
	 * @throws TrException
	 *             : excepción de Ralreria.
	 */
	public int modificarEstadoTareaExpediente(final TpoPK idTareaExp,
			final String estado, final Timestamp fecha) throws TrException {
		// Fails fast with TrException when no connection holder was supplied.
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		final String methodName = "modificarEstadoTareaExpediente(TpoPK, String, Timestamp)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			final StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTareaExp : ").append(idTareaExp);
			sb.append("estado : ").append(estado);
			sb.append("fecha : ").append(fecha);
			log.info(sb.toString(), methodName);
		}

		try {
			final StringBuffer query = new StringBuffer(
					"UPDATE TR_TAREAS_EXPEDIENTE ");
			// Sets the finish date and the state together in one statement; bind order is fecha,
			// then estado, then the id.
			query.append(" SET F_FINALIZACION = ? ");
			query.append(" ,V_ESTADO = ? WHERE");
			query.append(" X_TAEX = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query,
					log.isDebugEnabled());

			int indice = 1;

			pstmt.setTimestamp(indice++, fecha);
			pstmt.setString(indice++, estado);
			// A null idTareaExp fails here with NullPointerException, rethrown as TrException.
			pstmt.setBigDecimal(indice++, idTareaExp.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}

			// Returns the number of updated rows, so 0 means no row has that X_TAEX; the caller
			// must check it.
			int n = pstmt.executeUpdate();

			pstmt.close();

			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * <p>
	 * Método para modificar una tarea de expediente.
	 * </p>
	 * 
	 * @param idTareaExp
	 *            : id de la tarea de expediente a modificar.
	 * @param fechaInicio
	 *            : fecha de inicio de la tarea
	 * @param fechaLimite
	 *            : fecha de fin de la tarea.
	 * @param observaciones
	 *            : comentarios añadidos a la tarea.
	 * @return nº de registro modificados.
	 * @throws TrException
	 *             : exepción de ralreria.
	 */
	public int modificarTareaExpediente(final TpoPK idTareaExp,
			final Timestamp fechaInicio, final Timestamp fechaLimite,
			final String observaciones) throws TrException {
		// Same connection guard as the other methods.
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		final String methodName = "modificarTareaExpediente(TpoPK, Timestamp,Timestamp String)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			final StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTareaExp : ").append(idTareaExp);
			sb.append("fechaInicio : ").append(fechaInicio);
			sb.append("fechaLimite : ").append(fechaLimite);
			sb.append("observaciones : ").append(observaciones);
			log.info(sb.toString(), methodName);
		}

		try {
			final StringBuffer query = new StringBuffer(
					"UPDATE TR_TAREAS_EXPEDIENTE ");
			// Overwrites start date, limit date and observations at once; every argument is
			// written, so the caller must pass current values for fields it does not mean to
			// change.
			query.append(" SET");
			query.append(" F_COMIENZO = ?, ");
			query.append(" F_LIMITE = ?, ");
			query.append(" T_OBSERVACIONES = ? ");
			query.append(" WHERE X_TAEX = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query,
					log.isDebugEnabled());

			int indice = 1;

			pstmt.setTimestamp(indice++, fechaInicio);
			pstmt.setTimestamp(indice++, fechaLimite);
			pstmt.setString(indice++, observaciones);
			// The id is bound last because its placeholder is in the WHERE after the three SET
			// placeholders.
			pstmt.setBigDecimal(indice++, idTareaExp.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}

			// Row count is returned unchanged; 0 means the task id matched nothing.
			int n = pstmt.executeUpdate();

			pstmt.close();

			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * <p>
	 * Método para eliminar una tarea de expediente
	 * </p>
	 * 
	 * @param idTareaExp
	 *            : id de la tarea de expediente.
	 * @return nº de registros eliminados.
	 * @throws TrException
	 *             : excepción de ralreria.
	 */
	public int eliminarTareaExpediente(final TpoPK idTareaExp)
			throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		final String methodName = "eliminarTareaExpediente(TpoPK)";
		// Traza de inicio de método
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			final StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTareaExp : ").append(idTareaExp);
			log.info(sb.toString(), methodName);
		}

		try {
			final StringBuffer query = new StringBuffer(
					"DELETE FROM TR_TAREAS_EXPEDIENTE ");
			// Deletes by X_TAEX only; the returned count is 0 when no row matched.
			query.append("WHERE X_TAEX = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query,
					log.isDebugEnabled());

			// A null idTareaExp raises NullPointerException here, which surfaces as TrException.
			pstmt.setBigDecimal(1, idTareaExp.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}

			int n = pstmt.executeUpdate();

			pstmt.close();

			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * <p>
	 * Método para obtener un array de tareas de expediente.
	 * </p>
	 * 
	 * @param idExp
	 *            : id del expediente desde el cual se desean obtener las
	 *            tareas.
	 * @param soloUsuario
	 *            : indica si sólo se obtienen las tareas del usuario con los
	 *            permisos necesarios o todas las del expediente
	 * @param strUsuario
	 *            : id del usuario que se usará como filtro (en caso de
	 *            soloUsuario = true)
	 * @param where
	 *            : clausula Where para filtrar la búsqueda.
	 * @param orderBy
	 *            : clausula ordenadora del resultado de la búsqueda.
	 */
	public TrTareaExpediente[] obtenerTareasExpediente(TpoPK idExp,
			final boolean soloUsuario, final String strUsuario,
			final ClausulaWhere where, final ClausulaOrderBy orderBy)
			throws TrException {

		// Guard against a missing connection holder, as in the other methods.
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Collects the mapped rows before they are copied into the returned array.
		final ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrTareaExpediente[] arrayTarea = null;

		final String methodName = "obtenerTareaExpediente(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			final StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idExp : ").append(idExp);
			log.info(sb.toString(), methodName);
		}

		try {
			// A null idExp is replaced so getPkVal can be called when binding; if that value is
			// null, each "OR ? IS NULL" test passes and tasks of every expediente are returned.
			if (idExp == null) {
				idExp = new TpoPK();
			}
			final ArrayList listaParametros = new ArrayList();
			// Se obtiene la clasula where
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);

			if (log.isDebugEnabled()) {
				log.debug(
						"Después de ejecutar GeneradorWhere.generarWhere(where)",
						methodName);
			}

			// Se obtiene la clausula order by
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			if (log.isDebugEnabled()) {
				log.debug(
						"Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
						methodName);
			}

			// Se prepara la query
			final StringBuffer query = new StringBuffer("SELECT ");

			query.append("REF_TAREAEXP, ");
			query.append("REF_TAREA, ");
			query.append("TAREA, ");
			query.append("DESCTAREA,");
			query.append("TIPO, ");
			query.append("F_COMIENZO, ");
			query.append("F_LIMITE, ");
			query.append("F_FINALIZACION, ");
			query.append("V_ESTADO, ");
			query.append("T_OBSERVACIONES, ");
			query.append("X_FASE, ");
			query.append("C_NOMBRE, ");
			query.append("DESCFASE,");
			query.append("EXEF_X_EXEF, ");
			query.append("TIEV_X_TIEV, ");
			query.append("USUA_C_USUARIO, ");
			query.append("NOMBREAPELLIDOS, ");
			query.append("L_MULTIPLE, ");
			query.append("T_AUXILIAR, ");
			query.append("REF_TAREA_LLAMANTE, ");
			query.append("TAREA_LLAMANTE, ");
			query.append("DESCTAREA_LLAMANTE,");
			query.append("L_INFORMADO, ");

			query.append("X_STMA,");
			query.append("C_SISTEMA,");
			query.append("D_SISTEMA,");
			query.append("X_EXPE,");
			query.append("T_NUM_EXP,");
			query.append("T_TITULO_EXP,");
			query.append("OBSERVEXP,");
			query.append("USUPROPEXP,");
			query.append("UORG_X_UORG,");
			query.append("UORG_X_UORG_ENVIA ");

			query.append(" FROM(");

			// First branch: document tasks. F_ALTA is exposed as F_COMIENZO and the three caller
			// columns are NULL, because documents have no calling block.
			query.append("SELECT  DE.X_DOEX as REF_TAREAEXP, ");
			query.append("TD.X_TIDO as REF_TAREA, ");
			query.append("TD.C_NOMBRE as TAREA, ");
			query.append("TD.D_DESCRIPCION as DESCTAREA,");
			query.append("TD.V_INC_GEN as TIPO, ");
			query.append("DE.F_ALTA as F_COMIENZO, ");
			query.append("DE.F_LIMITE, ");
			query.append("DE.F_FINALIZACION, ");
			query.append("DE.V_ESTADO, ");
			query.append("DE.T_OBSERVACIONES, ");
			query.append("F.X_FASE, ");
			query.append("F.C_NOMBRE, ");
			query.append("F.D_DESCRIPCION as DESCFASE,");
			query.append("DE.EXEF_X_EXEF, ");
			query.append("EF.TIEV_X_TIEV, ");
			query.append("DE.USUA_C_USUARIO, ");
			query.append("USU.T_NOMBRE || ' '  || USU.T_APELLIDO1 || ' ' || USU.T_APELLIDO2 as NOMBREAPELLIDOS, ");
			query.append("TD.L_MULTIPLE, ");
			query.append("TD.T_AUXILIAR, ");
			query.append("NULL as REF_TAREA_LLAMANTE, ");
			query.append("NULL as TAREA_LLAMANTE, ");
			query.append("NULL as DESCTAREA_LLAMANTE,");
			query.append("DE.L_INFORMADO, ");

			query.append(" S.X_STMA,");
			query.append(" S.C_SISTEMA,");
			query.append(" S.D_SISTEMA,");
			query.append(" E.X_EXPE,");
			query.append(" E.T_NUM_EXP,");
			query.append(" E.T_TITULO_EXP,");
			query.append(" E.T_OBSERVACIONES as OBSERVEXP,");
			query.append(" E.USUA_C_USUARIO as USUPROPEXP,");
			query.append(" E.UORG_X_UORG,");
			query.append(" E.UORG_X_UORG_ENVIA ");

			query.append("FROM TR_DOCUMENTOS_EXPEDIENTES DE, ");
			query.append("TR_EXPEDIENTES E, ");
			query.append("GN_SISTEMAS S, ");
			query.append("TR_TIPOS_DOCUMENTOS TD, ");
			query.append("TR_EXPEDIENTES_EN_FASE EF, ");
			query.append("GN_USUARIOS USU, ");
			query.append("TR_FASES F ");
			// With soloUsuario the profile tables are added, and the extra conditions further down
			// keep only document types granted to one of the user's profiles for that process type
			// and phase.
			if (soloUsuario) {
				query.append(",TR_DOCPEREVOL_X_PERFILES DXP,TR_USUARIOS_X_PERFILES_USUARIO UPU ");
			}
			query.append("WHERE DE.TIDO_X_TIDO = TD.X_TIDO ");
			query.append("AND DE.EXPE_X_EXPE = E.X_EXPE ");
			query.append("AND TD.STMA_X_STMA = S.X_STMA ");
			query.append("AND DE.EXEF_X_EXEF = EF.X_EXEF ");
			query.append("AND DE.USUA_C_USUARIO = USU.C_USUARIO ");
			query.append("AND EF.FASE_X_FASE = F.X_FASE ");
			// Each branch has this pair of placeholders for the expediente id, so idExp is bound
			// twice per branch.
			query.append("AND (DE.EXPE_X_EXPE = ? OR ? IS NULL) ");

			if (soloUsuario) {
				query.append(" AND DXP.DXTE_X_TIEV = EF.TIEV_X_TIEV");
				query.append(" AND DXP.DXTE_X_FASE = EF.FASE_X_FASE");
				query.append(" AND DXP.DXTE_X_TIDO = TD.X_TIDO");
				query.append(" AND DXP.PEUS_X_PEUS = UPU.PEUS_X_PEUS");
				query.append(" AND UPU.USUA_C_USUARIO = ? ");
			}
			// UNION, not UNION ALL, drops identical rows; if a user holds two profiles that both
			// grant the same task, the joined row appears twice in a branch and is collapsed here.
			// Both branches must keep the same column count and order.
			query.append("UNION ");

			// Second branch: block tasks from TR_TAREAS_EXPEDIENTE. Here L_MULTIPLE and T_AUXILIAR
			// are NULL and the caller columns come from the starting block.
			query.append("SELECT  TE.X_TAEX as REF_TAREAEXP, ");
			query.append("BL.X_BLOQ as REF_TAREA, ");
			query.append("BL.C_NOMBRE as TAREA, ");
			query.append("BL.D_DESCRIPCION as DESCTAREA,");
			// Reduces the block type to two values: 'O' stays 'O', and any other value, NULL
			// included, becomes 'M'.
			query.append("CASE BL.V_TIPO WHEN 'O' THEN 'O' ELSE 'M' END as TIPO, ");
			query.append("TE.F_COMIENZO, ");
			query.append("TE.F_LIMITE, ");
			query.append("TE.F_FINALIZACION, ");
			query.append("TE.V_ESTADO, ");
			query.append("TE.T_OBSERVACIONES, ");
			query.append("F.X_FASE, ");
			query.append("F.C_NOMBRE, ");
			query.append("F.D_DESCRIPCION as DESCFASE,");
			query.append("TE.EXEF_X_EXEF, ");
			query.append("EF.TIEV_X_TIEV, ");
			query.append("TE.USUA_C_USUARIO, ");
			query.append("USU.T_NOMBRE  || ' '  || USU.T_APELLIDO1  || ' '  || USU.T_APELLIDO2 as NOMBREAPELLIDOS, ");
			query.append("NULL as L_MULTIPLE, ");
			query.append("NULL as T_AUXILIAR, ");
			query.append("BL_INI.X_BLOQ as REF_TAREA_LLAMANTE, ");
			query.append("BL_INI.C_NOMBRE as TAREA_LLAMANTE, ");
			query.append("BL_INI.D_DESCRIPCION as DESCTAREA_LLAMANTE,");
			query.append("TE.L_INFORMADO, ");

			query.append(" S.X_STMA,");
			query.append(" S.C_SISTEMA,");
			query.append(" S.D_SISTEMA,");
			query.append(" E.X_EXPE,");
			query.append(" E.T_NUM_EXP,");
			query.append(" E.T_TITULO_EXP,");
			query.append(" E.T_OBSERVACIONES as OBSERVEXP,");
			query.append(" E.USUA_C_USUARIO as USUPROPEXP,");
			query.append(" E.UORG_X_UORG,");
			query.append(" E.UORG_X_UORG_ENVIA ");

			query.append("FROM TR_TAREAS_EXPEDIENTE TE, ");
			query.append("TR_EXPEDIENTES E, ");
			query.append("GN_SISTEMAS S, ");
			// The outer join keeps block transitions that have no starting block; for those rows
			// REF_TAREA_LLAMANTE and its name and description are NULL. The block shown as the
			// task is BLOQ_X_BLOQ_FIN.
			query.append("TR_BLOQUES_PERMITIDOS BP LEFT OUTER JOIN TR_BLOQUES BL_INI ON BP.BLOQ_X_BLOQ_INI = BL_INI.X_BLOQ, ");
			query.append("TR_BLOQUES BL, ");
			query.append("TR_EXPEDIENTES_EN_FASE EF, ");
			query.append("GN_USUARIOS USU, ");
			query.append("TR_FASES F ");
			// Profile filter for blocks: the allowed transition BP must be granted to one of the
			// user's profiles.
			if (soloUsuario) {
				query.append(" ,TR_BLOQPEREVOL_X_PERFILES BXP,TR_USUARIOS_X_PERFILES_USUARIO UPU ");

			}
			query.append("WHERE TE.BLPE_X_BLPE = BP.X_BLPE ");
			query.append("AND TE.EXPE_X_EXPE = E.X_EXPE ");
			query.append("AND BL.STMA_X_STMA = S.X_STMA ");
			query.append("AND BP.BLOQ_X_BLOQ_FIN = BL.X_BLOQ ");
			query.append("AND TE.EXEF_X_EXEF = EF.X_EXEF ");
			query.append("AND TE.USUA_C_USUARIO = USU.C_USUARIO ");
			query.append("AND EF.FASE_X_FASE = F.X_FASE ");
			query.append("AND (TE.EXPE_X_EXPE = ? OR ? IS NULL) ");

			if (soloUsuario) {
				query.append(" AND BXP.BXTE_X_BLPE = BP.X_BLPE");
				query.append(" AND BXP.PEUS_X_PEUS = UPU.PEUS_X_PEUS");
				query.append(" AND UPU.USUA_C_USUARIO = ? ");
			}

			query.append(" ) TAREAS_EXPEDIENTE ");

			// se añade la clausula where al select
			query.append(strWhere);

			// se añade la clausula order by al select.
			query.append(strOrderBy);

			pstmt = TrUtil.createPreparedStatement(conn, query,
					log.isDebugEnabled());
			// Binding must follow placeholder order in the text: idExp twice and the optional user
			// for the first branch, then the same for the second. With soloUsuario the WHERE
			// values start at index 7; without it they start at 5.
			int i = 1;

			pstmt.setBigDecimal(i++, idExp.getPkVal());
			pstmt.setBigDecimal(i++, idExp.getPkVal());
			if (soloUsuario) {
				pstmt.setString(i++, strUsuario);
			}
			pstmt.setBigDecimal(i++, idExp.getPkVal());
			pstmt.setBigDecimal(i++, idExp.getPkVal());
			if (soloUsuario) {
				pstmt.setString(i++, strUsuario);
			}

			// i already points past the fixed placeholders when the caller's WHERE values are
			// bound.
			GeneradorWhere.establecerParametrosWhere(pstmt, i,
					listaParametros);
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}
			rs = pstmt.executeQuery();

			// One TrTareaExpediente per row, whichever branch it came from.
			while (rs.next()) {

				final TrTareaExpediente tareaExp = new TrTareaExpediente();
				// TpoPK is built even when the column is NULL, so these keys may hold a null value
				// rather than being null themselves.
				tareaExp.setREFTAREAEXP(new TpoPK(rs.getBigDecimal("REF_TAREAEXP")));
				tareaExp.setREFTAREA(new TpoPK(rs.getBigDecimal("REF_TAREA")));
				tareaExp.setNOMBRETAREA(rs.getString("TAREA"));
				tareaExp.setDESCTAREA(rs.getString("DESCTAREA"));
				tareaExp.setTIPO(rs.getString("TIPO"));
				tareaExp.setFECHACOMIENZO(rs.getTimestamp("F_COMIENZO"));
				tareaExp.setFECHALIMITE(rs.getTimestamp("F_LIMITE"));
				tareaExp.setFECHAFINAL(rs.getTimestamp("F_FINALIZACION"));
				tareaExp.setESTADO(rs.getString("V_ESTADO"));
				tareaExp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
				tareaExp.setREFFASE(new TpoPK(rs.getBigDecimal("X_FASE")));
				tareaExp.setNOMBREFASE(rs.getString("C_NOMBRE"));
				tareaExp.setDESCFASE(rs.getString("DESCFASE"));
				tareaExp.setREFEXPFASE(new TpoPK(rs.getBigDecimal("EXEF_X_EXEF")));
				tareaExp.setUSUARIO(rs.getString("USUA_C_USUARIO"));
				tareaExp.setNOMBREUSU(rs.getString("NOMBREAPELLIDOS"));
				tareaExp.setMULTIPLE(rs.getString("L_MULTIPLE"));
				tareaExp.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));

				// Only set when present; document rows and blocks without a starting block leave
				// the caller key at the object's default.
				final BigDecimal refLlam = rs.getBigDecimal("REF_TAREA_LLAMANTE");

				if (refLlam != null) {
					tareaExp.setREFTAREALLAMANTE(new TpoPK(refLlam));
				}
				tareaExp.setNOMBRETAREALLAMANTE(rs.getString("TAREA_LLAMANTE"));
				tareaExp.setDESCTAREALLAMANTE(rs.getString("DESCTAREA_LLAMANTE"));
				// The L_INFORMADO flag is stored in INFORMADABUS, and TIEV_X_TIEV is stored in
				// REFDEFPROC.
				tareaExp.setINFORMADABUS(rs.getString("L_INFORMADO"));
				tareaExp.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));

				tareaExp.setREFSTMA(new TpoPK(rs.getBigDecimal("X_STMA")));
				tareaExp.setCODSTMA(rs.getString("C_SISTEMA"));
				tareaExp.setDESCSTMA(rs.getString("D_SISTEMA"));

				tareaExp.setREFEXPEDIENTE(new TpoPK(rs.getBigDecimal("X_EXPE")));
				tareaExp.setNUMEXP(rs.getString("T_NUM_EXP"));
				tareaExp.setTITULOEXP(rs.getString("T_TITULO_EXP"));
				tareaExp.setOBSERVACIONESEXP(rs.getString("OBSERVEXP"));
				tareaExp.setPROPIETARIOEXP(rs.getString("USUPROPEXP"));

				// The organisation keys are also optional and are only set when the column holds a
				// value.
				final BigDecimal orgExp = rs.getBigDecimal("UORG_X_UORG");
				if (orgExp != null) {
					tareaExp.setREFORGEXP(new TpoPK(orgExp));
				}
				final BigDecimal orgEnvExp = rs.getBigDecimal("UORG_X_UORG_ENVIA");
				if (orgEnvExp != null) {
					tareaExp.setREFORGENVEXP(new TpoPK(orgEnvExp));
				}

				lst.add(tareaExp);
			}

			// The array is sized from the list, so an empty result gives a zero-length array, not
			// null.
			arrayTarea = new TrTareaExpediente[lst.size()];
			arrayTarea = (TrTareaExpediente[]) lst.toArray(arrayTarea);

			return arrayTarea;
		} catch (Exception ex) {
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		} finally {
			// Both statement and result set are closed here on every path, so this method's catch
			// block does not close them itself.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
	}

	/**
	 * Comprueba de si existe una tarea con el id de tarea dado.
	 * 
	 * @param idTareaExp
	 *            : id de la tarea a comprobar
	 * @return true: la tarea existe; false: tarea inexistente
	 * @throws TrException
	 *             : expcepción de ralreria.
	 */
	public boolean existeTareaExpediente(final TpoPK idTareaExp)
			throws TrException {

		// Same connection guard as the other methods.
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean existe = false;
		final String methodName = "existeTareaExpediente(TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			final StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTareaExp : ").append(idTareaExp);
			log.info(sb.toString(), methodName);
		}

		try {
			final StringBuffer query = new StringBuffer(
					"SELECT X_TAEX ");
			query.append(" FROM TR_TAREAS_EXPEDIENTE ");
			query.append(" WHERE X_TAEX = ? ");
			pstmt = TrUtil.createPreparedStatement(conn, query,
					log.isDebugEnabled());
			// A null id binds SQL NULL; "X_TAEX = NULL" matches no row, so the method returns
			// false instead of failing.
			pstmt.setBigDecimal(1, (idTareaExp != null) ? idTareaExp.getPkVal()
					: null);
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}
			rs = pstmt.executeQuery();
			// Only the presence of a first row matters; its value is not read.
			if (rs.next()) {
				existe = true;
			}
			rs.close();
			pstmt.close();
			return existe;
		} catch (Exception ex) {
			// Closes whatever was opened before the failure; on success both were already closed
			// above.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * <p>
	 * Muestra el id de expediente al que pertenece una tarea de expediente dada.
	 * </p>
	 * 
	 * @param idTareaExp
	 *            : id de la tarea de expediente.
	 * @return id del expediente al que pertenece la tarea.
	 * @throws TrException
	 *             : excepción de ralreria.
	 */
	public TpoPK obtenerExpedienteTareaExp(final TpoPK idTareaExp)
			throws TrException {
		// Same connection guard as the other methods.
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Stays null when no task has the given id, so callers must handle a null return.
		TpoPK idExpediente = null;

		final String methodName = "obtenerExpedienteTareaExp(TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			final StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTareaExp : ").append(idTareaExp);
			log.info(sb.toString(), methodName);
		}

		try {
			final StringBuffer query = new StringBuffer(
					"SELECT EXPE_X_EXPE ");

			query.append(" FROM TR_TAREAS_EXPEDIENTE ");
			query.append(" WHERE X_TAEX = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query,
					log.isDebugEnabled());
			int i = 1;
			// Unlike existeTareaExpediente, a null idTareaExp is not handled: the
			// NullPointerException is rethrown as TrException.
			pstmt.setBigDecimal(i++, idTareaExp.getPkVal());
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}
			rs = pstmt.executeQuery();

			if (rs.next()) {
				// Reads the first column by position, EXPE_X_EXPE; a NULL there still gives a
				// TpoPK wrapping null.
				idExpediente = new TpoPK (rs.getBigDecimal(1));

			}
			rs.close();
			pstmt.close();

			return idExpediente;
		} catch (Exception ex) {
			// Closes the resources opened before the failure; on success they were closed before
			// returning.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}
}
