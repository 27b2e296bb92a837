/*
 * Stores, updates, deletes and lists the rows of TR_CONDACC_X_BLOQPERTIPEVOS, each of which links
 * an action from TR_CONDICIONES_ACCIONES to a permitted block and an evolution type, with phase,
 * start and end block, messages and three flags. Every method first checks the shared Conexion
 * wrapper, builds its SQL in a StringBuffer, binds values in placeholder order through a statement
 * from TrUtil.createPreparedStatement, and wraps any failure in a TrException. The insert first
 * reads V_TIPO of the action to decide which action key to store, and the query joins the same
 * action table back in, keeping only actions of type A. The key triple (block, evolution type,
 * action) is what the update and the delete match on.
 */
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
import ralreria.bd.trapi.tpo.TrAccion;
import ralreria.bd.trapi.tpo.TrAccionBloquePermitido;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Holds no state besides the Conexion wrapper and the logger, and none of its methods commits or
 * closes the underlying Connection, so transaction handling is left to whoever owns the Conexion.
 */
public final class TrAccionBloquePermitidoDAO implements Serializable {

	/** Constante que identifica el serial de la clase */
	private static final long serialVersionUID = -6473977499988933623L;
	/**
	 * Set only by the constructor; each public method refuses to run with a TrException while it
	 * is null instead of failing later on getConexion().
	 */
	private Conexion conexion = null;

	/** Traza para los logs de la clase */
	private final Log log = new Log(getClass().getName());

	public TrAccionBloquePermitidoDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/*
	 * Método: insertarAccionBloquePermitido
	 * Descripcion: Inserta una TrAccionBloquePermitido en la tabla
	 *              TR_CONDACC_X_BLOQPERTIPEVOS a partir de los datos contenidos en
	 *              el parametro acc.
	 * Parametros : acc(I)- TrAccionBloquePermitido a insertar, idAccion(O) - identificador de la accion,
	 *              idDefProc(O) - tipo de evolucion, idBlqPer(O) - bloque permitido
	 *
	 */
	public void
		insertarAccionBloquePermitido(TrAccionBloquePermitido acc, TpoPK idAccion, TpoPK idDefProc, TpoPK idBlqPer)
			throws TrException {
		// Checked before any parameter is touched, so a missing connection is reported even when
		// acc or the TpoPK outputs are null.
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = this.conexion.getConexion();

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal accID = null;
		String tipo = null;

		final String methodName = "insertarAccionBloquePermitido(TrAccionBloquePermitido, TpoPK, TpoPK, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("acc : ").append(acc);
			log.info(sb.toString(), methodName);
		}

		// The three output keys are reset to 0 up front, so if the insert touches no row or an
		// exception is thrown they are left at 0 rather than holding stale values from an earlier
		// call.
		idAccion.setPkVal(BigDecimal.valueOf(0));
		idDefProc.setPkVal(BigDecimal.valueOf(0));
		idBlqPer.setPkVal(BigDecimal.valueOf(0));

		// Recupero el PK de la accion
		accID = acc.getACCION().getREFACCION().getPkVal();

		// The action's type is looked up first because it decides which value goes into
		// COAC_X_COAC: the real action key or 0.
		try {
			StringBuffer queryAcc = new StringBuffer("SELECT V_TIPO ");
			queryAcc.append("FROM TR_CONDICIONES_ACCIONES ");
			queryAcc.append("WHERE X_COAC = ?");

			pstmt = TrUtil.createPreparedStatement(conn, queryAcc, log.isDebugEnabled());
			pstmt.setBigDecimal(1, acc.getACCION().getREFACCION().getPkVal());
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();
			// Only the first row is read; when the action key has no row, tipo stays null and the
			// original action key is kept for the insert.
			if (rs.next()) {
				tipo = rs.getString("V_TIPO");
				if (log.isDebugEnabled()) {
					log.debug("tipo : " + tipo, methodName);
				}
			}
			rs.close();
			pstmt.close();

			// For example, an action key of 15 whose V_TIPO is C is stored as COAC_X_COAC 0, while
			// V_TIPO A or no matching row keeps 15; such 0 rows are excluded again by the V_TIPO =
			// 'A' join in obtenerAccionBloquePermitido.
			if (tipo != null && !tipo.equals("A")) {
				accID = BigDecimal.valueOf(0);
			}

			StringBuffer query = new StringBuffer("INSERT INTO TR_CONDACC_X_BLOQPERTIPEVOS ");
			query.append("(COAC_X_COAC, BXTE_X_TIEV, BXTE_X_BLPE, ");
			query.append("BXTE_X_FASE, BXTE_X_BLOQ_INI, BXTE_X_BLOQ_FIN, ");
			query.append("T_MENSAJE_OK, T_MENSAJE_NO_OK, ");
			query.append(" L_VALIDA, V_MOSTRAR_MSJ, V_COMPROBAR) ");
			query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?) ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// Values must be bound in the same order as the eleven columns in the INSERT list;
			// adding a column means adding both a placeholder and a bind at the matching position.
			int i = 1;
			pstmt.setBigDecimal(i++, accID);
			pstmt.setBigDecimal(i++, acc.getDEFPROC().getREFDEFPROC().getPkVal());
			pstmt.setBigDecimal(i++, acc.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
			pstmt.setBigDecimal(i++, acc.getBLOQUEPER().getFASE().getREFFASE().getPkVal());
			// A start block is optional: when BLOQUEINI or its reference is null the column is
			// written as SQL NULL, and the query maps that NULL back to an unset start reference.
			if (acc.getBLOQUEPER().getBLOQUEINI() != null
				 && acc.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE() != null) {
				pstmt.setBigDecimal(i++, acc.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE().getPkVal());
			}
			else {
				pstmt.setBigDecimal(i++, null);
			}
			// Unlike the start block, the end block, phase, evolution type and permitted block are
			// read without null checks, so a missing one raises an exception that the catch below
			// rethrows as TrException.
			pstmt.setBigDecimal(i++, acc.getBLOQUEPER().getBLOQUEFIN().getREFBLOQUE().getPkVal());
			pstmt.setString(i++, acc.getMENSAJEOK());
			pstmt.setString(i++, acc.getMENSAJENOOK());
			// The three flag columns go through TrUtil.comprobarNulo with the fixed second
			// arguments S, A and I; the update passes the same second arguments for the same
			// columns.
			pstmt.setString(i++, TrUtil.comprobarNulo(acc.getVALIDA(), "S"));
			pstmt.setString(i++, TrUtil.comprobarNulo(acc.getMOSTRARMSJ(), "A"));
			pstmt.setString(i++, TrUtil.comprobarNulo(acc.getCOMPROBAR(), "I"));

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			int n = pstmt.executeUpdate();
			pstmt.close();
			// The output keys and the action's reference are filled only when a row was actually
			// inserted; acc receives the same TpoPK instance as idAccion, so a later change to one
			// is seen through the other.
			if (n > 0) {
				idAccion.setPkVal(accID);
				idDefProc.setPkVal(acc.getDEFPROC().getREFDEFPROC().getPkVal());
				idBlqPer.setPkVal(acc.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
				acc.setREFACCION(idAccion);
			}
		}
		catch (Exception ex) {
			// Every exception, including SQL errors and null pointers from the getter chains,
			// leaves the method as a TrException that keeps the original as its cause.
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		finally {
			// Runs after the explicit closes above as well, so the statement and result set are
			// also released when an exception interrupts the method midway.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}

		// Logged only after a successful run, since a failure has already left the method by
		// throwing.
		if (log.isDebugEnabled()) {
			StringBuffer strOut = new StringBuffer("return ");
			strOut.append("idAccion : ").append(idAccion);
			strOut.append(" idDefProc : ").append(idDefProc);
			strOut.append(" idBlqPer : ").append(idBlqPer);
			log.debug(strOut.toString());
		}
	}

	/*
	 * Método: modificarAccionBloquePermitido
	 * Descripcion: Modifica los atributos de un objeto TrAccionBloquePermitido en
	 *              la tabla TR_CONDACC_X_BLOQPERTIPEVOS . El registro que se modifica
	 *              en la BBDD es aquel que corresponde con el contenido de los atributos
	 *              BLOQUEPER.REFBLOQUEPER, DEFPROC.REFDEFPROC y ACCION.REFACCION
	 *              del parametro accion
	 * Parametros : accion(I)-  TrAccionBloquePermitido que se desea modificar
	 *
	 */
	public int modificarAccionBloquePermitido(TrAccionBloquePermitido accion) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = this.conexion.getConexion();

		PreparedStatement pstmt = null;

		final String methodName = "modificarAccionBloquePermitido(TrAccionBloquePermitido)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("accion : ").append(accion);
			log.info(sb.toString(), methodName);
		}
		try {
			StringBuffer query = new StringBuffer("UPDATE TR_CONDACC_X_BLOQPERTIPEVOS ");
			query.append("SET BXTE_X_FASE = ?, ");
			query.append("BXTE_X_BLOQ_INI = ?, ");
			query.append("BXTE_X_BLOQ_FIN = ?, ");
			query.append("L_VALIDA = ?, ");
			query.append("V_COMPROBAR = ?, ");
			query.append("V_MOSTRAR_MSJ = ?, ");
			query.append("T_MENSAJE_OK = ?, ");
			query.append("T_MENSAJE_NO_OK = ? ");
			query.append("WHERE BXTE_X_BLPE = ? ");
			query.append("AND BXTE_X_TIEV = ? ");
			query.append("AND COAC_X_COAC = ?");

			// The eight SET values are bound first and the three key columns last, matching the
			// order of the placeholders in the statement text.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int i = 1;
			// As in the insert, the phase and end block are required while a null start block is
			// stored as SQL NULL.
			pstmt.setBigDecimal(i++, accion.getBLOQUEPER().getFASE().getREFFASE().getPkVal());
			if (accion.getBLOQUEPER().getBLOQUEINI() != null
				 && accion.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE() != null) {
				pstmt.setBigDecimal(i++, accion.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE().getPkVal());
			}
			else {
				pstmt.setBigDecimal(i++, null);
			}
			pstmt.setBigDecimal(i++, accion.getBLOQUEPER().getBLOQUEFIN().getREFBLOQUE().getPkVal());
			pstmt.setString(i++, TrUtil.comprobarNulo(accion.getVALIDA(), "S"));
			// Here V_COMPROBAR is bound before V_MOSTRAR_MSJ because the SET list names them in
			// that order, the reverse of the INSERT column list.
			pstmt.setString(i++, TrUtil.comprobarNulo(accion.getCOMPROBAR(), "I"));
			pstmt.setString(i++, TrUtil.comprobarNulo(accion.getMOSTRARMSJ(), "A"));
			pstmt.setString(i++, accion.getMENSAJEOK());
			pstmt.setString(i++, accion.getMENSAJENOOK());
			// The WHERE keys are bound in the order block, evolution type, action; the action key
			// is the one stored on the object, so for a non-A action it must be the 0 that the
			// insert wrote, or no row matches.
			pstmt.setBigDecimal(i++, accion.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
			pstmt.setBigDecimal(i++, accion.getDEFPROC().getREFDEFPROC().getPkVal());
			pstmt.setBigDecimal(i++, accion.getACCION().getREFACCION().getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			int n = pstmt.executeUpdate();

			pstmt.close();

			// Returns the number of rows changed, 0 when no row has the given key triple; callers
			// must check it, since no exception signals a missing row.
			return n;
		}
		catch (Exception ex) {
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
	}

	/*
	 * Método: eliminarAccionBloquePermitido
	 * Descripcion: Elimina la TrAccionBloquePermitido de la tabla
	 *              TR_CONDACC_X_BLOQPERTIPEVOS cuyo identificador es el contenido
	 *              de los parametros idAccion, idDefProc, idBlqPer
	 * Parametros : idAccion(I) - identificador de la accion,
	 *              idDefProc(I) - tipo de evolucion,
	 *              idBlqPer(I) - bloque permitido
	 *
	 */
	public int eliminarAccionBloquePermitido(TpoPK idAccion, TpoPK idDefProc, TpoPK idBlqPer) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = this.conexion.getConexion();

		PreparedStatement pstmt = null;

		final String methodName = "eliminarAccionBloquePermitido(TpoPK, TpoPK, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idAccion : ").append(idAccion);
			sb.append(" idDefProc : ").append(idDefProc);
			sb.append(" idBlqPer : ").append(idBlqPer);
			log.info(sb.toString(), methodName);
		}
		try {
			StringBuffer query = new StringBuffer("DELETE FROM TR_CONDACC_X_BLOQPERTIPEVOS ");
			query.append("WHERE BXTE_X_BLPE = ? ");
			query.append("AND BXTE_X_TIEV = ? ");
			query.append("AND COAC_X_COAC = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int i = 1;
			// Binding follows the WHERE order (block, evolution type, action), which differs from
			// the parameter order (action, evolution type, block) of the method signature.
			pstmt.setBigDecimal(i++, idBlqPer.getPkVal());
			pstmt.setBigDecimal(i++, idDefProc.getPkVal());
			pstmt.setBigDecimal(i++, idAccion.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			int n = pstmt.executeUpdate();

			pstmt.close();

			// Returns the count of deleted rows, so 0 means the key triple was not found.
			return n;
		}
		catch (Exception ex) {
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
	}

	/*
	 * Método: obtenerAccionBloquePermitido
	 * Descripcion: Devuelve un array de objetos TrAccionBloquePermitido cuyos
	 *              atributos cumplen con las condiciones expresadas en los parametros:
	 *              idAccion, idDefProc e idBlqPer. Ademas el conjunto de registros se
	 *              limita por el contenido de los parametros where y orderby
	 * Parametros : idAccion(I) - identificador de la accion,
	 *              idDefProc(I) - tipo de evolucion,
	 *              idBlqPer(I) - bloque permitido,
	 *              where(I) - ClausulaWhere,
	 *              orderBy(I) - ClausulaOrderBy
	 *
	 */
	public TrAccionBloquePermitido[] obtenerAccionBloquePermitido(
																TpoPK idAccion,
																TpoPK idDefProc,
																TpoPK idBlqPer,
																ClausulaWhere where,
																ClausulaOrderBy orderBy)
																	throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = this.conexion.getConexion();

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrAccionBloquePermitido[] arrayAcc = null;

		// A null key is replaced by a fresh TpoPK so the binds below can call getPkVal() without a
		// null check; a null key value then switches that filter off through the OR ? IS NULL
		// test.
		if (idAccion == null) {
			idAccion = new TpoPK();
		}

		if (idDefProc == null) {
			idDefProc = new TpoPK();
		}

		if (idBlqPer == null) {
			idBlqPer = new TpoPK();
		}

		final String methodName = "obtenerAccionBloquePermitido(TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idAccion : ").append(idAccion);
			sb.append(" idDefProc : ").append(idDefProc);
			sb.append(" idBlqPer : ").append(idBlqPer);
			log.info(sb.toString(), methodName);
		}
		try {
			ArrayList listaParametros = new ArrayList();
			// generarWhere returns the extra condition text and collects its bind values in
			// listaParametros, which are bound before the six key placeholders because that text
			// comes first in the query.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);

			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}

			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}

			StringBuffer query = new StringBuffer("SELECT TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV, ");
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_FASE, ");
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLOQ_INI, ");
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLOQ_FIN, ");
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC, ");
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE, ");
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.L_VALIDA, ");
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.V_COMPROBAR, ");
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.V_MOSTRAR_MSJ, ");
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.T_MENSAJE_OK, ");
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.T_MENSAJE_NO_OK, ");
			query.append("TR_CONDICIONES_ACCIONES.X_COAC, ");
			query.append("TR_CONDICIONES_ACCIONES.STMA_X_STMA, ");
			query.append("TR_CONDICIONES_ACCIONES.C_NOMBRE, ");
			query.append("TR_CONDICIONES_ACCIONES.D_DESCRIPCION, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXP, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TRAN, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_DOCPER, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXPXFAS, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPEVO, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_FECHA, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_USUARIO, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_FASE, ");
			query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPDOC, ");
			query.append("TR_CONDICIONES_ACCIONES.V_IMPLEMENTACION,\t    ");
			query.append("TR_CONDICIONES_ACCIONES.T_PAQUETE, ");
			query.append("TR_CONDICIONES_ACCIONES.T_NOMB_FUNCION ");
			query.append("FROM TR_CONDACC_X_BLOQPERTIPEVOS, ");
			query.append("TR_CONDICIONES_ACCIONES, ");
			query.append("TR_BLOQUES_PERMITIDOS, ");
			query.append("TR_TIPOS_EVOLUCIONES\t");
			query.append(strWhere);
			// The fixed join conditions follow the caller's clause, so they start with WHERE only
			// when the clause is empty; a non-empty clause must therefore carry its own WHERE
			// keyword.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC = TR_CONDICIONES_ACCIONES.X_COAC ");
			query.append("AND TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV = TR_TIPOS_EVOLUCIONES.X_TIEV ");
			query.append("AND TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE = TR_BLOQUES_PERMITIDOS.X_BLPE ");
			// Only actions of type A are joined, so link rows whose COAC_X_COAC was stored as 0 by
			// the insert for other action types never appear here.
			query.append("AND TR_CONDICIONES_ACCIONES.V_TIPO = 'A' ");
			// Each key is bound twice, once for the equality and once for the IS NULL test; with
			// idAccion 7 only action 7 matches, and with a null value every action passes.
			query.append("AND (TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC = ? OR ? IS NULL) ");
			query.append("AND (TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV = ? OR ? IS NULL) ");
			query.append("AND (TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE = ? OR ? IS NULL) ");
			query.append(strOrderBy);
			int indice = 1;

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Returns the next free placeholder index after the caller's WHERE values, so the key
			// binds start right after them; with two WHERE values, idAccion lands on indices 3 and
			// 4.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idAccion.getPkVal());
			pstmt.setBigDecimal(indice++, idAccion.getPkVal());
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
			pstmt.setBigDecimal(indice++, idBlqPer.getPkVal());
			pstmt.setBigDecimal(indice++, idBlqPer.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();

			while (rs.next()) {

				TrAccionBloquePermitido accBloque = new TrAccionBloquePermitido();

				// Each row yields one TrAccionBloquePermitido plus a nested TrAccion built from
				// the joined columns; the start block is the only reference left unset when its
				// column is NULL.
				accBloque.setREFDEFPROC(new TpoPK(rs.getBigDecimal("BXTE_X_TIEV")));
				accBloque.setREFFASE(new TpoPK(rs.getBigDecimal("BXTE_X_FASE")));
				BigDecimal blqIni = rs.getBigDecimal("BXTE_X_BLOQ_INI");
				if (blqIni != null) {
					accBloque.setREFBLOQUEINI(new TpoPK(blqIni));
				}
				accBloque.setREFBLOQUEFIN(new TpoPK(rs.getBigDecimal("BXTE_X_BLOQ_FIN")));
				accBloque.setREFBLOQUEPER(new TpoPK(rs.getBigDecimal("BXTE_X_BLPE")));
				accBloque.setVALIDA(rs.getString("L_VALIDA"));
				accBloque.setCOMPROBAR(rs.getString("V_COMPROBAR"));
				accBloque.setMOSTRARMSJ(rs.getString("V_MOSTRAR_MSJ"));
				accBloque.setMENSAJEOK(rs.getString("T_MENSAJE_OK"));
				accBloque.setMENSAJENOOK(rs.getString("T_MENSAJE_NO_OK"));

				// The action columns come from TR_CONDICIONES_ACCIONES through the join, so V_TIPO
				// is not copied, being always A here.
				TrAccion accion = new TrAccion();

				accion.setREFACCION(new TpoPK(rs.getBigDecimal("X_COAC")));
				accion.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				accion.setNOMBRE(rs.getString("C_NOMBRE"));
				accion.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				accion.setPARAMREFEXP(rs.getString("L_PARAM_REF_EXP"));
				accion.setPARAMREFTRAN(rs.getString("L_PARAM_REF_TRAN"));
				accion.setPARAMREFDOCPER(rs.getString("L_PARAM_REF_DOCPER"));
				accion.setPARAMREFEXPXFAS(rs.getString("L_PARAM_REF_EXPXFAS"));
				accion.setPARAMREFDEFPROC(rs.getString("L_PARAM_REF_TIPEVO"));
				accion.setPARAMFECHA(rs.getString("L_PARAM_FECHA"));
				accion.setPARAMUSUARIO(rs.getString("L_PARAM_USUARIO"));
				accion.setPARAMREFFASE(rs.getString("L_PARAM_REF_FASE"));
				accion.setPARAMREFTIPODOC(rs.getString("L_PARAM_REF_TIPDOC"));
				accion.setIMPLEMENTACION(rs.getString("V_IMPLEMENTACION"));
				accion.setPAQUETE(rs.getString("T_PAQUETE"));
				accion.setNOMBFUNCION(rs.getString("T_NOMB_FUNCION"));

				accBloque.setACCION(accion);

				lst.add(accBloque);
			}
			rs.close();
			pstmt.close();

			// An empty result gives a zero-length array, never null, so callers can loop over it
			// without a check.
			arrayAcc = new TrAccionBloquePermitido[lst.size()];
			arrayAcc = (TrAccionBloquePermitido[])lst.toArray(arrayAcc);
			return arrayAcc;
		}
		catch (Exception ex) {
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
	}

}
