/*
 * Stores and reads the rows of TR_INTERESADOS_EXPEDIENTE, each linking an expediente, an
 * interesado and a reason of interest, plus the link's observations and contact-data key. Every
 * method follows the same path. It checks that a Conexion was supplied and takes its JDBC
 * connection, then logs the arguments when info logging is on. It builds the SQL in a
 * StringBuffer, prepares it through TrUtil, binds parameters in placeholder order and executes. It
 * closes the statement and any result set, and wraps any failure in a TrException. The three key
 * columns EXPE_X_EXPE, INTE_X_INTE and RAIN_X_RAIN select the row in every update, delete and
 * single lookup. The connection itself is never closed here; only statements and result sets are.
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
import ralreria.bd.trapi.trapiui.tpo.TrExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrRazonInteres;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Holds only a Conexion and a logger, so its methods keep no state between calls and can be called
 * in any order.
 */
public class TrInteresadoExpedienteDAO implements Serializable {

	// Identificador de versión de la clase.
	private static final long serialVersionUID = -1507876611076958519L;

	// Conexión.
	private Conexion conexion = null;

	// Log.
	private final Log log = new Log(this.getClass().getName());

	/**
	 * Keeps the given Conexion for all later calls. A null value is accepted here; each method
	 * then fails with a TrException before touching the database.
	 */
	public TrInteresadoExpedienteDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/**
	 * Inserta un interesado_expediente en la BD.
	 * @throws TrException
	 */
	public void insertarInteresadoExpediente(TrInteresadoExpediente interesadoExp) throws TrException {

		// Checked on every call, so a DAO built with a null Conexion fails with a TrException
		// instead of a NullPointerException.
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}

		// The JDBC connection is borrowed from the Conexion and never closed by this DAO, so
		// commit, rollback and lifetime stay with whoever owns the Conexion.
		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;
		String methodName = "insertarInteresadoExpediente(TrInteresadoExpediente)";

		// The parameter message is built only when info logging is on, so the argument's toString
		// is not called otherwise.
		if (log.isInfoEnabled()) {

			log.info(
					"Dentro del m\u00e9todo " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("interesadoExp : ").append(interesadoExp);

			log.info(sb
					.toString(), methodName);
		}

		try
		{
			// Sentencia INSERT.
			StringBuffer query = new StringBuffer(
			"INSERT INTO TR_INTERESADOS_EXPEDIENTE ");
			query.append("(EXPE_X_EXPE, INTE_X_INTE, RAIN_X_RAIN, ");
			query.append("T_OBSERVACIONES, DACO_X_DACO) ");
			query.append("VALUES (?,?,?,?,?)");

			// The debug flag is passed so that the statement can later be cast to
			// LoggableStatement to log the SQL. The cast below only runs when the same flag is
			// true, and it relies on TrUtil returning that type in that case; a ClassCastException
			// would be wrapped by the catch like any other failure.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int indice = 1;
			// Values are bound in the column order of the INSERT: expediente, interesado, reason,
			// observations, contact data. A null anywhere in these getter chains, REFDATOCONT
			// included, throws a NullPointerException inside the try, which reaches the caller as
			// a TrException.
			pstmt.setBigDecimal(indice++, interesadoExp.getREFEXPEDIENTE().getPkVal());
			pstmt.setBigDecimal(indice++, interesadoExp.getINTERESADO().getREFINTERESADO().getPkVal());
			pstmt.setBigDecimal(indice++, interesadoExp.getRAZONINT().getREFRAZONINT().getPkVal());
			pstmt.setString(indice++, interesadoExp.getOBSERVACIONES());
			pstmt.setBigDecimal(indice++, interesadoExp.getREFDATOCONT().getPkVal());

			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}


			// The row count is not checked. A failed insert, such as a constraint violation
			// reported by the database, shows up only as the exception wrapped below.
			pstmt.executeUpdate();

			// On success the statement is closed here; on failure the catch releases it instead,
			// so both paths free it.
			pstmt.close();

		} catch (Exception ex) {
			// Releases the statement on the error path; this method opens no result set, hence the
			// null second argument.
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}

			// Every exception, checked or unchecked, is rethrown as TrException with the original
			// as cause, so callers handle only that one type.
			throw new TrException(ex.getMessage(), ex);
		}
	}


	/**
	 * Actualiza un interesado_expediente por su PK y devuelve el número de filas modificadas.
	 * @throws TrException
	 */
	public int modificarInteresadoExpediente(TrInteresadoExpediente interesadoExp) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}

		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;
		String methodName = "modificarInteresadoExpediente(TrInteresadoExpediente)";

		if (log.isInfoEnabled()){
			log.info(
					"Dentro del m\u00e9todo " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("interesadoExp : ").append(interesadoExp);

			log.info(sb
					.toString(), methodName);
		}

		int indice;

		try
		{

			// Sentencia UPDATE.
			StringBuffer query = new StringBuffer(
			"UPDATE TR_INTERESADOS_EXPEDIENTE ");
			// Only the observations and contact-data key change. The three key columns appear
			// solely in the WHERE clause, so this form cannot move a link to another reason.
			query.append("SET T_OBSERVACIONES = ? ");
			query.append(" ,DACO_X_DACO = ? ");
			query.append("WHERE EXPE_X_EXPE = ? ");
			query.append("AND INTE_X_INTE = ? ");
			query.append("AND RAIN_X_RAIN = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			indice = 1;
			// SET values are bound before the key values because placeholders are numbered left to
			// right: 1 observations, 2 contact data, 3 expediente, 4 interesado, 5 reason. Unlike
			// modificarDatoContactoInteresadoExpediente, a null REFDATOCONT here throws and
			// becomes a TrException.
			pstmt.setString(indice++, interesadoExp.getOBSERVACIONES());
			pstmt.setBigDecimal(indice++, interesadoExp.getREFDATOCONT().getPkVal());
			pstmt.setBigDecimal(indice++, interesadoExp.getREFEXPEDIENTE().getPkVal());
			pstmt.setBigDecimal(indice++, interesadoExp.getINTERESADO().getREFINTERESADO().getPkVal());
			pstmt.setBigDecimal(indice++, interesadoExp.getRAZONINT().getREFRAZONINT().getPkVal());

			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			int n = pstmt.executeUpdate();

			pstmt.close();

			// The result is 0 when no row has the given key, so callers can tell a missing link
			// apart from a failure, which throws.
			return n;

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}

			throw new TrException(ex.getMessage(), ex);
		}
	}


	/***
	 * Actualiza un interesado_expediente por su PK y devuelve el número de filas modificadas,
	 * modificando si es preciso el identificador de la razón del interés del interesado_expediente
	 * @param interesadoExp
	 * @param idRazonIntNueva
	 * @return
	 * @throws TrException
	 */
	public int modificarInteresadoExpediente(TrInteresadoExpediente interesadoExp, TpoPK idRazonIntNueva) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}

		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;
		String methodName = "modificarInteresadoExpediente(TrInteresadoExpediente, TpoPK)";

		if (log.isInfoEnabled()){
			log.info(
					"Dentro del m\u00e9todo " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("interesadoExp : ").append(interesadoExp);

			log.info(sb
					.toString(), methodName);
		}

		int indice;

		try
		{

			// Sentencia UPDATE.
			StringBuffer query = new StringBuffer(
			"UPDATE TR_INTERESADOS_EXPEDIENTE ");
			query.append("SET T_OBSERVACIONES = ? ");
			query.append(" ,DACO_X_DACO = ? ");
			// RAIN_X_RAIN appears twice. Here it receives the new reason, and in the WHERE clause
			// it selects the row by the current reason taken from the entity.
			query.append(" ,RAIN_X_RAIN = ? ");
			query.append("WHERE EXPE_X_EXPE = ? ");
			query.append("AND INTE_X_INTE = ? ");
			query.append("AND RAIN_X_RAIN = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			indice = 1;
			// Binding order: 1 observations, 2 contact data, 3 new reason, 4 expediente, 5
			// interesado, 6 current reason. For example, moving a link from reason 7 to reason 9
			// binds 9 at index 3 and 7 at index 6.
			pstmt.setString(indice++, interesadoExp.getOBSERVACIONES());
			pstmt.setBigDecimal(indice++, interesadoExp.getREFDATOCONT().getPkVal());
			// A null idRazonIntNueva binds SQL NULL as the new reason instead of throwing.
			pstmt.setBigDecimal(indice++, idRazonIntNueva != null ? idRazonIntNueva.getPkVal() : null);
			pstmt.setBigDecimal(indice++, interesadoExp.getREFEXPEDIENTE().getPkVal());
			pstmt.setBigDecimal(indice++, interesadoExp.getINTERESADO().getREFINTERESADO().getPkVal());
			pstmt.setBigDecimal(indice++, interesadoExp.getRAZONINT().getREFRAZONINT().getPkVal());

			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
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


	/***
	 * Actualiza el dato de contacto de la relación entre un interesado_expediente,
	 *  un expediente y a la vez la razón del interés de un interesado, siendo todos ellos objetos que se recogen como claves primarias
	 * @param interesadoExp
	 * @return
	 * @throws TrException
	 */
	public int modificarDatoContactoInteresadoExpediente(TrInteresadoExpediente interesadoExp) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}

		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;
		String methodName = "modificarDatoContactoInteresadoExpediente(TrInteresadoExpediente)";

		if (log.isInfoEnabled()){
			log.info(
					"Dentro del m\u00e9todo " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("interesadoExp : ").append(interesadoExp);

			log.info(sb
					.toString(), methodName);
		}

		int indice;

		try
		{

			// Sentencia UPDATE.
			StringBuffer query = new StringBuffer(
			"UPDATE TR_INTERESADOS_EXPEDIENTE ");
			// Touches only DACO_X_DACO, leaving observations and reason as they are.
			query.append("SET DACO_X_DACO = ? ");
			query.append("WHERE EXPE_X_EXPE = ? ");
			query.append("AND INTE_X_INTE = ? ");
			query.append("AND RAIN_X_RAIN = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			indice = 1;
			// A missing REFDATOCONT is allowed here and sets the column to NULL. The expediente,
			// interesado and reason references are still required.
			pstmt.setBigDecimal(indice++, interesadoExp.getREFDATOCONT() != null ? interesadoExp.getREFDATOCONT().getPkVal() : null);
			pstmt.setBigDecimal(indice++, interesadoExp.getREFEXPEDIENTE().getPkVal());
			pstmt.setBigDecimal(indice++, interesadoExp.getINTERESADO().getREFINTERESADO().getPkVal());
			pstmt.setBigDecimal(indice++, interesadoExp.getRAZONINT().getREFRAZONINT().getPkVal());

			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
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
	 * Elimina un interesado_expediente por su PK y devuelve el número de filas eliminadas.
	 * @param idExp
	 * @param idInte
	 * @param idRazonInt
	 * @return
	 * @throws TrException
	 */
	public int eliminarInteresadoExpediente(TpoPK idExp, TpoPK idInte, TpoPK idRazonInt) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}

		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;
		String methodName = "eliminarInteresadoExpediente(TpoPK, TpoPK, TpoPK)";

		if (log.isInfoEnabled()){
			log.info(
					"Dentro del m\u00e9todo " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idExp : ").append(idExp);
			sb.append("idInte : ").append(idInte);
			sb.append("idRazonInt : ").append(idRazonInt);

			log.info(sb
					.toString(), methodName);
		}

		int indice;

		try
		{

			// Sentencia DELETE.
			StringBuffer query = new StringBuffer(
			"DELETE FROM TR_INTERESADOS_EXPEDIENTE ");
			// All three key columns must match, so only the rows of one exact link are removed;
			// the returned count is 0 when none matched.
			query.append("WHERE EXPE_X_EXPE = ? ");
			query.append("AND INTE_X_INTE = ? ");
			query.append("AND RAIN_X_RAIN = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			indice = 1;
			// A null idExp, idInte or idRazonInt throws inside the try and reaches the caller as a
			// TrException. Unlike the lookups, no empty TpoPK is substituted here.
			pstmt.setBigDecimal(indice++, idExp.getPkVal());
			pstmt.setBigDecimal(indice++, idInte.getPkVal());
			pstmt.setBigDecimal(indice++, idRazonInt.getPkVal());

			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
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
	 * Obtiene un array de TrInteresado_expediente según el filtro especificado.
	 * @param idExp
	 * @param idInte
	 * @param idRazonInt
	 * @param where
	 * @param orderBy
	 * @return
	 * @throws TrException
	 */
	public TrInteresadoExpediente[] obtenerInteresadoExpediente(TpoPK idExp, TpoPK idInte, TpoPK idRazonInt, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}

		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// Raw list collecting one TrInteresadoExpediente per joined row; it is copied into a typed
		// array at the end.
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrInteresadoExpediente[] arrayInte = null;

		// Each missing key is replaced by an empty TpoPK so that getPkVal can be called below
		// without null checks. Whether that filter then applies depends on the value it yields,
		// through the OR ? IS NULL tests in the query.
		if (idExp == null) {
			idExp =  new TpoPK();
		}

		if (idInte == null) {
			idInte =  new TpoPK();
		}

		if (idRazonInt == null) {
			idRazonInt =  new TpoPK();
		}

		String methodName = "obtenerInteresadoExpediente(TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()){
			log.info(
					"Dentro del m\u00e9todo " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");

			sb.append("idExp : ").append(idExp);
			sb.append("idInte : ").append(idInte);
			sb.append("idRazonInt : ").append(idRazonInt);

			log.info(sb
					.toString(), methodName);
		}

		try
		{

			// Generación de la clausla WHERE.
			ArrayList listaParametros = new ArrayList();
			// The generator returns the caller's extra conditions as SQL text and collects their
			// values into listaParametros. Those values are bound first because this text comes
			// before the fixed filters in the query.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()){
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}

			// Generación de la clausla ORDER BY.
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()){
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}

			// Rows are later read by column name or alias, so every name read below must be
			// selected here under exactly that name.
			StringBuffer query = new StringBuffer(
			"SELECT TR_INTERESADOS.X_INTE, ");
			query.append(" TR_INTERESADOS.TIID_C_ABREVIATURA, ");
			query.append(" TR_INTERESADOS.T_IDENTIFICADOR, ");
			query.append(" TR_INTERESADOS.T_APELLIDO1, ");
			query.append(" TR_INTERESADOS.T_APELLIDO2, ");
			query.append(" TR_INTERESADOS.T_NOMBRE, ");
			query.append(" TR_INTERESADOS.V_SEXO, ");
			query.append(" TR_INTERESADOS.T_DIGITO_CONTROL, ");
			query.append(" TR_INTERESADOS.C_CIWA, ");
			query.append(" TR_INTERESADOS.TORZ_C_TIPO_ORGZ, ");
			query.append(" TR_INTERESADOS.F_NACIMIENTO, ");
			query.append(" TR_INTERESADOS.F_BAJA, ");
			query.append(" TR_INTERESADOS.T_NUM_RM, ");
			query.append(" TR_INTERESADOS.F_RCA, ");
			query.append(" TR_INTERESADOS.T_EPIGRAFE_IAE, ");
			query.append(" TR_INTERESADOS.T_EPIGRAFE_CNAE, ");
			query.append(" TR_INTERESADOS.T_COMENTARIOS, ");
			query.append(" TR_INTERESADOS.C_ANAGRAMA_FISCAL, ");
			// TR_INTERESADOS and TR_INTERESADOS_EXPEDIENTE both have DACO_X_DACO. The aliases
			// DACOINT and DACOINTEXP keep the interesado's own contact data apart from the contact
			// data stored on the link.
			query.append(" TR_INTERESADOS.DACO_X_DACO as DACOINT, ");
			// Only an S/N flag saying whether B_OTROS_DATOS holds a value is fetched, not the
			// column's contents; the expediente gets the same treatment as OTROS.
			query.append(" CASE WHEN TR_INTERESADOS.B_OTROS_DATOS IS NULL THEN 'N' ELSE 'S' END as OTROSINTE, ");
			query.append(" TR_RAZONES_INTERES.X_RAIN, ");
			query.append(" TR_RAZONES_INTERES.C_ABREVIATURA, ");
			query.append(" TR_RAZONES_INTERES.D_RAZON_INTERES, ");
			query.append(" TR_RAZONES_INTERES.L_OBSOLETO, ");
			query.append(" TR_RAZONES_INTERES.C_NIWA, ");
			query.append(" TR_INTERESADOS_EXPEDIENTE.T_OBSERVACIONES, ");
			query.append(" TR_INTERESADOS_EXPEDIENTE.DACO_X_DACO as DACOINTEXP, ");
			query.append(" TR_INTERESADOS_EXPEDIENTE.EXPE_X_EXPE, ");
			query.append(" TR_EXPEDIENTES.L_INFORMADO,");
			query.append(" TR_EXPEDIENTES.T_NUM_EXP,");
			query.append(" TR_EXPEDIENTES.T_TITULO_EXP,");
			query.append(" TR_EXPEDIENTES.F_ARCHIVO,");
			// Aliased as OBSEXP so that it doesn't clash with the link's T_OBSERVACIONES, which is
			// read by name below.
			query.append(" TR_EXPEDIENTES.T_OBSERVACIONES as OBSEXP,");
			query.append(" TR_EXPEDIENTES.COMP_X_COMP,");
			query.append(" TR_EXPEDIENTES.UORG_X_UORG,");
			query.append(" TR_EXPEDIENTES.UORG_X_UORG_ENVIA,");
			query.append(" TR_EXPEDIENTES.T_URL_WANDA,");
			query.append(" TR_EXPEDIENTES.USUA_C_USUARIO as USUPROPEXP,");
			query.append(" CASE WHEN TR_EXPEDIENTES.B_OTROS_DATOS IS NULL THEN 'N' ELSE 'S' END as OTROS");
			// Comma join whose matching conditions are appended to the WHERE further down; without
			// them every link row would be paired with every interesado, reason and expediente.
			query.append(" FROM TR_INTERESADOS_EXPEDIENTE, ");
			query.append(" TR_INTERESADOS, ");
			query.append(" TR_RAZONES_INTERES, ");
			query.append(" TR_EXPEDIENTES ");
			query.append(strWhere);
			// An empty generated clause means this code must open the WHERE itself; otherwise the
			// fixed conditions are joined to the generated ones with AND.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// Each key filter takes the same value twice. When that value is null the IS NULL
			// branch is true and the filter drops out, so passing only idExp lists every
			// interesado and reason of that expediente.
			query.append(" (TR_INTERESADOS_EXPEDIENTE.EXPE_X_EXPE = ? OR ? IS NULL)");
			query.append(" AND (TR_INTERESADOS_EXPEDIENTE.INTE_X_INTE = ? OR ? IS NULL) ");
			query.append(" AND (TR_INTERESADOS_EXPEDIENTE.RAIN_X_RAIN = ? OR ? IS NULL) ");
			query.append(" AND TR_INTERESADOS_EXPEDIENTE.INTE_X_INTE = TR_INTERESADOS.X_INTE ");
			query.append(" AND TR_INTERESADOS_EXPEDIENTE.RAIN_X_RAIN = TR_RAZONES_INTERES.X_RAIN ");
			query.append(" AND TR_EXPEDIENTES.X_EXPE = TR_INTERESADOS_EXPEDIENTE.EXPE_X_EXPE ");
			// Ordering is appended last; when the generator yields an empty string, row order is
			// whatever the database returns.
			query.append(strOrderBy);

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// Se establecen los parámetros correspondientes a la cláusula WHERE.
			int indice = 1;
			// Returns the next free index after the extra WHERE values. For example, if those
			// values take indexes 1 and 2 and it returns 3, the six key values take indexes 3 to
			// 8.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			// Each key value is bound twice, once for the equality and once for the IS NULL test,
			// in the order the placeholders appear.
			pstmt.setBigDecimal(indice++, idExp.getPkVal());
			pstmt.setBigDecimal(indice++, idExp.getPkVal());
			pstmt.setBigDecimal(indice++, idInte.getPkVal());
			pstmt.setBigDecimal(indice++, idInte.getPkVal());
			pstmt.setBigDecimal(indice++, idRazonInt.getPkVal());
			pstmt.setBigDecimal(indice++, idRazonInt.getPkVal());

			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();

			// Each row builds a fresh TrInteresado, TrRazonInteres, TrExpediente and link object,
			// so rows that share an expediente or interesado don't share instances.
			while (rs.next()) {
				TrInteresado interesado = new TrInteresado();
				interesado.setREFINTERESADO(new TpoPK(rs.getBigDecimal("X_INTE")));
				interesado.setTIPOIDENT(rs.getString("TIID_C_ABREVIATURA"));
				interesado.setNUMIDENT(rs.getString("T_IDENTIFICADOR"));
				interesado.setAPELLIDO1(rs.getString("T_APELLIDO1"));
				interesado.setAPELLIDO2(rs.getString("T_APELLIDO2"));
				interesado.setNOMBRE(rs.getString("T_NOMBRE"));
				interesado.setSEXO(rs.getString("V_SEXO"));
				interesado.setDIGCONTROL(rs.getString("T_DIGITO_CONTROL"));
				interesado.setCIWA(rs.getString("C_CIWA"));
				interesado.setFECHANACIM(rs.getTimestamp("F_NACIMIENTO"));
				interesado.setFECHABAJA(rs.getTimestamp("F_BAJA"));
				interesado.setNUMREGMER(rs.getString("T_NUM_RM"));
				interesado.setFECHARCA(rs.getTimestamp("F_RCA"));
				interesado.setEPIGRAFEIAE(rs.getString("T_EPIGRAFE_IAE"));
				interesado.setEPIGRAFECNAE(rs.getString("T_EPIGRAFE_CNAE"));
				interesado.setCOMENTARIOS(rs.getString("T_COMENTARIOS"));
				interesado.setTIPOORGZ(rs.getString("TORZ_C_TIPO_ORGZ"));
				interesado.setANAGRAMAFISCAL(rs.getString("C_ANAGRAMA_FISCAL"));
				// The TpoPK is created even when the column is NULL, so the interesado's
				// REFDATOCONT is never null here; the value it wraps follows the column.
				interesado.setREFDATOCONT(new TpoPK(rs.getBigDecimal("DACOINT")));
				interesado.setOTROSDATOS(rs.getString("OTROSINTE"));

				TrRazonInteres razonInt = new TrRazonInteres();
				razonInt.setREFRAZONINT(new TpoPK(rs.getBigDecimal("X_RAIN")));
				razonInt.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				razonInt.setDESCRIPCION(rs.getString("D_RAZON_INTERES"));
				razonInt.setCODWANDA(rs.getString("C_NIWA"));
				razonInt.setOBSOLETO(rs.getString("L_OBSOLETO"));

				TrInteresadoExpediente inteExp = new TrInteresadoExpediente();
				// EXPE_X_EXPE feeds both the link's REFEXPEDIENTE and, below, the nested
				// expediente's REFEXP, so the two always agree.
				inteExp.setREFEXPEDIENTE(new TpoPK(rs.getBigDecimal("EXPE_X_EXPE")));
				inteExp.setINTERESADO(interesado);
				inteExp.setRAZONINT(razonInt);
				inteExp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
				inteExp.setREFDATOCONT(new TpoPK(rs.getBigDecimal("DACOINTEXP")));

				TrExpediente exp = new TrExpediente();
				exp.setREFEXP(new TpoPK(rs.getBigDecimal("EXPE_X_EXPE")));
				exp.setINFORMADO(rs.getString("L_INFORMADO"));
				exp.setNUMEXP(rs.getString("T_NUM_EXP"));
				exp.setTITULOEXP(rs.getString("T_TITULO_EXP"));
				exp.setPROPIETARIO(rs.getString("USUPROPEXP"));
				// Optional expediente columns are copied only when not null, which leaves the
				// TrExpediente's defaults otherwise. The organismo references become TrOrganismo
				// objects that carry only their key.
				Timestamp fArch = rs.getTimestamp("F_ARCHIVO");
				if (fArch != null){
					exp.setFECHAARCHIVO(fArch);
				}
				exp.setOBSERVACIONES(rs.getString("OBSEXP"));
				BigDecimal comp = rs.getBigDecimal("COMP_X_COMP");
				if (comp != null){
					exp.setREFCOMPONENTE(new TpoPK(comp));
				}
				BigDecimal org = rs.getBigDecimal("UORG_X_UORG");
				if (org != null){
					TrOrganismo organismo = new TrOrganismo();
					organismo.setREFORGANISMO(new TpoPK(org));
					exp.setORGANISMO(organismo);
				}
				BigDecimal orgEnv = rs.getBigDecimal("UORG_X_UORG_ENVIA");
				if (orgEnv != null){
					TrOrganismo organismoEnv = new TrOrganismo();
					organismoEnv.setREFORGANISMO(new TpoPK(orgEnv));
					exp.setORGENVIA(organismoEnv);
				}
				exp.setURLWANDA(rs.getString("T_URL_WANDA"));
				exp.setOTROSDATOS(rs.getString("OTROS"));

				// The link is complete only after the expediente is attached; it is then added to
				// the result list.
				inteExp.setEXPEDIENTE(exp);

				lst.add(inteExp);
			}

			rs.close();
			pstmt.close();

			// With no matching rows the result is a zero-length array, never null.
			arrayInte = new TrInteresadoExpediente[lst.size()];
			arrayInte = (TrInteresadoExpediente[]) lst.toArray(arrayInte);

			return arrayInte;

		} catch (Exception ex) {
			// Closes the result set as well, since the failure may come while iterating over it.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}

			throw new TrException(ex.getMessage(), ex);
		}
	}


	/**
	 * Obtiene true o false indicando si existe o no el inteExp pasado.
	 * @param idExp
	 * @param idInte
	 * @param idRazonInt
	 * @return
	 * @throws TrException
	 */
	public boolean existeInteresadoExpediente(TpoPK idExp, TpoPK idInte, TpoPK idRazonInt, boolean raInNull) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}

		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean existe = false;

		// Only the reason gets a default. idExp and idInte are required, and a null one fails
		// inside the try as a TrException.
		if (idRazonInt == null) {
			idRazonInt =  new TpoPK();
		}

		String methodName = "existeInteresadoExpediente(TpoPK,TpoPK,TpoPK,boolean)";


		if (log.isInfoEnabled()){
			log.info(
					"Dentro del m\u00e9todo " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idExp : ").append(idExp);
			sb.append("idInte : ").append(idInte);
			sb.append("idRazonInt : ").append(idRazonInt);
			sb.append("raInNull : ").append(raInNull);

			log.info(sb
					.toString(), methodName);
		}

		try
		{

			StringBuffer query = new StringBuffer(
			"SELECT INTE_X_INTE ");
			query.append(" FROM TR_INTERESADOS_EXPEDIENTE ");
			query.append(" WHERE EXPE_X_EXPE = ? ");
			query.append(" AND INTE_X_INTE = ? ");
			// With raInNull true, a null reason value matches every reason, so the check asks
			// whether the expediente and interesado are linked at all. With false the reason must
			// match exactly, and a null value finds nothing because RAIN_X_RAIN = NULL is never
			// true in SQL.
			if (raInNull) {
				query.append(" AND (RAIN_X_RAIN = ? OR ? IS NULL)");
			} else {
				query.append(" AND RAIN_X_RAIN = ? ");
			}

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int indice = 1;
			pstmt.setBigDecimal(indice++, idExp.getPkVal());
			pstmt.setBigDecimal(indice++, idInte.getPkVal());
			// The two query forms have different placeholder counts, so binding follows the same
			// branch: two reason values when raInNull is true, one otherwise.
			if (raInNull) {
				pstmt.setBigDecimal(indice++, idRazonInt != null ? idRazonInt.getPkVal() : null);
				pstmt.setBigDecimal(indice++, idRazonInt != null ? idRazonInt.getPkVal() : null);
			} else {
				pstmt.setBigDecimal(indice++, idRazonInt.getPkVal());
			}


			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();

			// The first row is enough to answer; further matches are not read.
			if (rs.next()) {
				existe = true;
			}

			rs.close();

			pstmt.close();

			return existe;

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}

			throw new TrException(ex.getMessage(), ex);
		}
	}


	/**
	 *
	 * @param idExp identificador del expediente
	 * @param idInte identificador del interesado
	 * @param idRazonInt identificador de la razón del interés del interesado
	 * @param raInNull si vale true entonces se podrá pasar razón del interés del interesado nula,
	 * si no se debe pasar siempre una razón del interés del interesado.
	 * @return Devuelve el identificador del dato de contacto de la relación entre un expediente, un interesado y una razón del interés del interesado.
	 * Si no encuentra tal relación devuelve null
	 * @throws TrException
	 */
	public TpoPK obtenerDatoContactoIntExp(TpoPK idExp, TpoPK idInte, TpoPK idRazonInt, boolean raInNull) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}

		Connection conn = conexion.getConexion();

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		TpoPK idDatoCont = null;

		// Same defaulting and raInNull rules as existeInteresadoExpediente; only the selected
		// column and the returned value differ.
		if (idRazonInt == null) {
			idRazonInt =  new TpoPK();
		}

		String methodName = "obtenerDatoContactoIntExp(TpoPK,TpoPK,TpoPK,boolean)";


		if (log.isInfoEnabled()){
			log.info(
					"Dentro del m\u00e9todo " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idExp : ").append(idExp);
			sb.append("idInte : ").append(idInte);
			sb.append("idRazonInt : ").append(idRazonInt);
			sb.append("raInNull : ").append(raInNull);

			log.info(sb
					.toString(), methodName);
		}

		try
		{

			StringBuffer query = new StringBuffer(
			"SELECT DACO_X_DACO ");
			query.append(" FROM TR_INTERESADOS_EXPEDIENTE ");
			query.append(" WHERE EXPE_X_EXPE = ? ");
			query.append(" AND INTE_X_INTE = ? ");
			// The chosen form decides how many reason placeholders exist, and the binding below
			// must take the same branch.
			if (raInNull) {
				query.append(" AND (RAIN_X_RAIN = ? OR ? IS NULL)");
			} else {
				query.append(" AND RAIN_X_RAIN = ? ");
			}

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int indice = 1;
			pstmt.setBigDecimal(indice++, idExp.getPkVal());
			pstmt.setBigDecimal(indice++, idInte.getPkVal());
			if (raInNull) {
				pstmt.setBigDecimal(indice++, idRazonInt.getPkVal());
				pstmt.setBigDecimal(indice++, idRazonInt.getPkVal());
			} else {
				pstmt.setBigDecimal(indice++, idRazonInt.getPkVal());
			}

			if (log.isDebugEnabled()){
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();

			// Only the first row is used. With raInNull and a null reason several links can match,
			// and which one comes first is not fixed, since the query has no ORDER BY.
			if (rs.next()) {
				idDatoCont = new TpoPK(rs.getBigDecimal("DACO_X_DACO"));
			}

			rs.close();

			pstmt.close();

			// null means no link was found. A found link whose DACO_X_DACO is NULL still yields a
			// TpoPK object, which callers must tell apart from that case.
			return idDatoCont;

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}

			throw new TrException(ex.getMessage(), ex);
		}
	}

}
