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
import ralreria.bd.trapi.trapiui.tpo.TrComponente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Nombre: TrComponenteDAO
 * <p>
 * Descripción: DAO para la gestión de Componentes.
 */
public final class TrComponenteDAO implements Serializable {

	private static final long serialVersionUID = 5516917418276980930L;

	/**
	 * Held as given. Each query method checks it for null and fails with TrException before any
	 * SQL is built. No method here closes the Connection taken from it.
	 */
	private Conexion conexion = null;
	private final Log log = new Log(this.getClass().getName());

	public TrComponenteDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/********************************************************************************************************************************************************
	 * Método: obtenerNombreComponente Descripción: Obtiene el nombre del componente. Parámetros: idComp - id del componente Parámetros
	 * OUT: Devuelve: Nombre del componente
	 * 
	 * @throws ralreria.exception.TrException
	 *********************************************************************************************************************************************************/
	public String obtenerNombreComponente(TpoPK idComp) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String nombreComp = null;

		String methodName = "obtenerNombreComponente(TpoPK)";

		if (log.isInfoEnabled()) {
			log.debug("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idComp : " + idComp);
			log.debug(sb.toString(), methodName);
		}
		try {
			// --------------------------
			// PREPARACION DEL STATEMENT
			// --------------------------
			StringBuffer query = new StringBuffer("SELECT C_NOMBRE ");
			query.append(" FROM TR_COMPONENTES ");
			query.append(" WHERE X_COMP = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// There is no null guard on idComp here, unlike existeComponente. A null id fails at
			// getPkVal with a NullPointerException, which the catch below rethrows as TrException.
			pstmt.setBigDecimal(1, idComp.getPkVal());
			// This cast relies on createPreparedStatement having received the same
			// isDebugEnabled() value that guards it, so the two checks must stay in step.
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();
			// Only the first row is read. The result is null both when no component has this id
			// and when its C_NOMBRE is null, so callers cannot tell the two cases apart.
			if (rs.next()) {
				nombreComp = rs.getString("C_NOMBRE");
			}
			rs.close();
			pstmt.close();
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			// Every failure, SQL or otherwise, leaves as TrException with the original message and
			// the original exception as its cause.
			throw new TrException(ex.getMessage(), ex);
		}
		return nombreComp;
	}

	/********************************************************************************************************************************************************
	 * Método: existeComponente Descripción: Comprueba si existe el código de componente. Parámetros: idComp - id del componente Parámetros
	 * OUT: Devuelve: true si existe o false si no existe
	 * 
	 * @throws ralreria.exception.TrException
	 *********************************************************************************************************************************************************/
	public boolean existeComponente(TpoPK idComp) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean existe = false;

		String methodName = "existeComponente(TpoPK)";

		if (log.isInfoEnabled()) {
			log.debug("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idComp : " + idComp);
			log.debug(sb.toString(), methodName);
		}
		try {

			// --------------------------
			// PREPARACION DEL STATEMENT
			// --------------------------
			StringBuffer query = new StringBuffer("SELECT X_COMP ");
			query.append(" FROM TR_COMPONENTES ");
			query.append(" WHERE X_COMP = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// A null idComp binds SQL NULL. X_COMP = NULL is never true, so the method returns
			// false instead of throwing.
			pstmt.setBigDecimal(1, idComp != null ? idComp.getPkVal() : null);
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();
			// Any returned row is enough; the selected X_COMP value itself is not read.
			if (rs.next()) {
				existe = true;
			}
			rs.close();
			pstmt.close();
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return existe;
	}

	/********************************************************************************************************************************************************
	 * Método: obtenerComponente Descripción: Obtiene el objeto componente. Parámetros: idComp - id del componente where - Cláusula Where de
	 * la Sentencia sql orderBy - Cláusula Order by de la sentencia sql Parámetros OUT: Devuelve: El array de Componentes
	 * 
	 * @throws ralreria.exception.TrException
	 *********************************************************************************************************************************************************/
	public TrComponente[] obtenerComponente(TpoPK idComp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrComponente arrayComp[] = null;

		// A null id is replaced by an empty TpoPK so getPkVal can be called below without a null
		// check. Whenever the key value is null, the "? IS NULL" branch switches the X_COMP filter
		// off.
		if (idComp == null) {
			idComp = new TpoPK();
		}

		String methodName = "obtenerComponente(TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()) {
			log.debug("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idComp : " + idComp);
			log.debug(sb.toString(), methodName);
		}
		try {
			// ------------------------------------------------------------------------------------
			// GENERADOR DE CLAUSULA "WHERE" PARA EVITAR INYECCION DE CODIGO (SE USAN STATEMENT)
			// (la lista se usa para stockar los parametros de las claulas where)
			// ------------------------------------------------------------------------------------
			ArrayList listaParametros = new ArrayList();
			// listaParametros collects the values for the placeholders written into strWhere. They
			// are bound later, ahead of this method's own parameters.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}

			// ------------------------------------------------------------------------------------
			// GENERADOR DE CLAUSULA "ORDER BY" PARA EVITAR INYECCION DE CODIGO (SE USAN STATEMENT)
			// ------------------------------------------------------------------------------------
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}

			// ---------------------------------------------------
			// CONSTRUCCION DE LA SENTENCIA SQL A PARTIR DE LAS
			// CLAUSULAS QUE RECIBIMOS EN EL BEAN DE ENTRADA
			// ---------------------------------------------------
			StringBuffer query = new StringBuffer("SELECT X_COMP, ");
			query.append("C_NOMBRE, ");
			query.append("D_DESCRIPCION, ");
			query.append("T_DIRECCION_IP, ");
			query.append("TICO_X_TICO, ");
			query.append("T_USUARIO, ");
			query.append("T_PASSWORD, ");
			query.append("C_NIWA ");
			query.append(",UORG_X_UORG ");
			query.append("FROM TR_COMPONENTES ");
			query.append(strWhere);
			// A non-empty strWhere is taken to carry its own WHERE keyword, so the fixed condition
			// is joined with AND; an empty one gets WHERE here. Either way the caller's conditions
			// come first in the SQL text.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// The same id is bound to both placeholders. If it is null, every row passing the
			// caller's where clause is returned; otherwise only the row with that X_COMP. The
			// parentheses keep the OR from mixing with the caller's AND conditions.
			query.append("(X_COMP = ? OR ? IS NULL) ");
			// ORDER BY must follow every WHERE condition, so it is appended last.
			query.append(strOrderBy);

			// ------------------------------------------
			// PREPARACION DE LA SENTENCIA (statement)
			// ------------------------------------------
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// ------------------------------------------------------------------------------------
			// ESTABLECER PARAMETROS RECIBIDOS EN LAS CLAUSULAS "WHERE" DEL BEAN DE ENTRADA
			// (Se ponen justo antes de ejecutar la sentencia con las clausulas que ha creado
			// el usuario)
			// ------------------------------------------------------------------------------------
			int indice = 1;
			// Placeholders are numbered by their position in the SQL text, so the caller's where
			// values are bound first and the returned index is the next free one. Example: a where
			// clause with 2 values uses 1 and 2, and the id then goes to 3 and 4.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idComp.getPkVal());
			pstmt.setBigDecimal(indice++, idComp.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();

			while (rs.next()) {
				TrComponente componente = new TrComponente();
				// A TpoPK is built even when the key column is null, so REFCOMPONENTE, REFTIPOCOMP
				// and REFORGANISMO always hold an object whose key may be null.
				componente.setREFCOMPONENTE(new TpoPK(rs.getBigDecimal("X_COMP")));
				componente.setNOMBRE(rs.getString("C_NOMBRE"));
				componente.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				componente.setDIRECCIONIP(rs.getString("T_DIRECCION_IP"));
				componente.setREFTIPOCOMP(new TpoPK(rs.getBigDecimal("TICO_X_TICO")));
				componente.setUSUARIO(rs.getString("T_USUARIO"));
				componente.setPASSWORD(rs.getString("T_PASSWORD"));
				// C_NIWA may be null, in which case CODWANDA is left unset. longValue drops any
				// fraction (12.9 becomes 12) and keeps only the low 64 bits of values beyond the
				// long range.
				BigDecimal niwa = rs.getBigDecimal("C_NIWA");
				if (niwa != null)
					componente.setCODWANDA(new Long(niwa.longValue()));
				componente.setREFORGANISMO(new TpoPK(rs.getBigDecimal("UORG_X_UORG")));

				lst.add(componente);
			}
			rs.close();
			pstmt.close();

			// Convertimos la lista de componentes en un array
			arrayComp = new TrComponente[lst.size()];
			arrayComp = (TrComponente[]) lst.toArray(arrayComp);
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return arrayComp;
	}

	/********************************************************************************************************************************************************
	 * Método: obtenerComponenteWarda Descripción: Obtiene el nombre del componente Warda. Parámetros: idSistema - id del sistema Parámetros
	 * OUT: Devuelve: El nombre del componente warda
	 * 
	 * @throws ralreria.exception.TrException
	 *********************************************************************************************************************************************************/
	public String obtenerComponenteWarda(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Returns the name of the component that the given system references through
		// COMP_X_COMP_GUAR, or null when no row matches. The caller's where and orderBy apply to
		// the joined TR_COMPONENTES and GN_SISTEMAS rows.
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String strWhere = "";
		String strOrderBy = "";

		// A null id is replaced by an empty TpoPK so getPkVal can be called below without a null
		// check.
		if (idSistema == null) {
			idSistema = new TpoPK();
		}
		String nombre = null;

		String methodName = "obtenerComponenteWarda(TpoPK)";

		if (log.isInfoEnabled()) {
			log.debug("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idSistema : " + idSistema);
			log.debug(sb.toString(), methodName);
		}
		try {
			// ------------------------------------------------------------------------------------
			// GENERADOR DE CLAUSULA "WHERE" PARA EVITAR INYECCION DE CODIGO (SE USAN STATEMENT)
			// (la lista se usa para stockar los parametros de las claulas where)
			// ------------------------------------------------------------------------------------
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}

			// ------------------------------------------------------------------------------------
			// GENERADOR DE CLAUSULA "ORDER BY" PARA EVITAR INYECCION DE CODIGO (SE USAN STATEMENT)
			// ------------------------------------------------------------------------------------
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}

			// ---------------------------------------------------
			// CONSTRUCCION DE LA SENTENCIA SQL A PARTIR DE LOS
			// PARAMETROS RECIBIDOS
			// ---------------------------------------------------
			StringBuffer query = new StringBuffer("SELECT X_COMP, ");
			query.append("C_NOMBRE ");
			query.append("FROM TR_COMPONENTES, GN_SISTEMAS ");
			query.append(strWhere);
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// There is no "OR ? IS NULL" here. With a null system key, X_STMA = NULL is never
			// true, so no row matches and null is returned. The join condition sits inside the
			// same parentheses, after the caller's conditions.
			query.append("(X_STMA = ? ");
			query.append("AND COMP_X_COMP_GUAR = X_COMP) ");
			query.append(strOrderBy);

			// ------------------------------------------
			// PREPARACION DE LA SENTENCIA (statement)
			// ------------------------------------------
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// ------------------------------------------------------------------------------------
			// ESTABLECER PARAMETROS RECIBIDOS EN LAS CLAUSULAS "WHERE" DEL BEAN DE ENTRADA
			// (Se ponen justo antes de ejecutar la sentencia con las clausulas que ha creado
			// el usuario)
			// ------------------------------------------------------------------------------------
			int indice = 1;
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			// This is the only placeholder of the method, bound right after the caller's where
			// values.
			pstmt.setBigDecimal(indice++, idSistema.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();
			// Only the first row is read. If the caller's where clause lets several rows through,
			// orderBy decides which name is returned.
			if (rs.next()) {
				nombre = rs.getString("C_NOMBRE");
			}
			rs.close();
			pstmt.close();
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return nombre;
	}

	/********************************************************************************************************************************************************
	 * Método: obtenerComponentePFirma Descripción: Obtiene el nombre del componente para firma. Parámetros: idSistema - id del sistema
	 * Parámetros OUT: Devuelve: El nombre del componente de Firma
	 * 
	 * @throws ralreria.exception.TrException
	 *********************************************************************************************************************************************************/
	public String obtenerComponentePFirma(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Same query shape and rules as obtenerComponenteWarda, but the system's component is
		// followed through COMP_X_COMP_FIRMA. A null or unmatched system gives null.
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String strWhere = "";
		String strOrderBy = "";

		if (idSistema == null) {
			idSistema = new TpoPK();
		}
		String nombre = null;

		String methodName = "obtenerComponentePFirma(TpoPK)";

		if (log.isInfoEnabled()) {
			log.debug("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idSistema : " + idSistema);
			log.debug(sb.toString(), methodName);
		}
		try {
			// ------------------------------------------------------------------------------------
			// GENERADOR DE CLAUSULA "WHERE" PARA EVITAR INYECCION DE CODIGO (SE USAN STATEMENT)
			// (la lista se usa para stockar los parametros de las claulas where)
			// ------------------------------------------------------------------------------------
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}

			// ------------------------------------------------------------------------------------
			// GENERADOR DE CLAUSULA "ORDER BY" PARA EVITAR INYECCION DE CODIGO (SE USAN STATEMENT)
			// ------------------------------------------------------------------------------------
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}

			// ---------------------------------------------------
			// CONSTRUCCION DE LA SENTENCIA SQL A PARTIR DE LOS
			// PARAMETROS RECIBIDOS
			// ---------------------------------------------------
			StringBuffer query = new StringBuffer("SELECT X_COMP, ");
			query.append("C_NOMBRE ");
			query.append("FROM TR_COMPONENTES, GN_SISTEMAS ");
			query.append(strWhere);
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			query.append("(X_STMA = ? ");
			// This join column is the only difference from the other lookups by system.
			query.append("AND COMP_X_COMP_FIRMA = X_COMP) ");
			query.append(strOrderBy);

			// ------------------------------------------
			// PREPARACION DE LA SENTENCIA (statement)
			// ------------------------------------------
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// ------------------------------------------------------------------------------------
			// ESTABLECER PARAMETROS RECIBIDOS EN LAS CLAUSULAS "WHERE" DEL BEAN DE ENTRADA
			// (Se ponen justo antes de ejecutar la sentencia con las clausulas que ha creado
			// el usuario)
			// ------------------------------------------------------------------------------------
			int indice = 1;
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idSistema.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();
			if (rs.next()) {
				nombre = rs.getString("C_NOMBRE");
			}
			rs.close();
			pstmt.close();
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return nombre;
	}

	/********************************************************************************************************************************************************
	 * Método: obtenerComponenteAvisador Descripción: Obtiene el nombre del componente avisador. Parámetros: idSistema - id del sistema
	 * Parámetros OUT: Devuelve: El nombre del componente Avisador
	 * 
	 * @throws ralreria.exception.TrException
	 *********************************************************************************************************************************************************/
	public String obtenerComponenteAvisador(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Same query shape and rules as obtenerComponenteWarda, but the system's component is
		// followed through COMP_X_COMP_AVI. A null or unmatched system gives null.
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String strWhere = "";
		String strOrderBy = "";

		if (idSistema == null) {
			idSistema = new TpoPK();
		}
		String nombre = null;

		String methodName = "obtenerComponenteAvisador(TpoPK)";

		if (log.isInfoEnabled()) {
			log.debug("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idSistema : " + idSistema);
			log.debug(sb.toString(), methodName);
		}
		try {
			// ------------------------------------------------------------------------------------
			// GENERADOR DE CLAUSULA "WHERE" PARA EVITAR INYECCION DE CODIGO (SE USAN STATEMENT)
			// (la lista se usa para stockar los parametros de las claulas where)
			// ------------------------------------------------------------------------------------
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}

			// ------------------------------------------------------------------------------------
			// GENERADOR DE CLAUSULA "ORDER BY" PARA EVITAR INYECCION DE CODIGO (SE USAN STATEMENT)
			// ------------------------------------------------------------------------------------
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}

			// ---------------------------------------------------
			// CONSTRUCCION DE LA SENTENCIA SQL A PARTIR DE LOS
			// PARAMETROS RECIBIDOS
			// ---------------------------------------------------
			StringBuffer query = new StringBuffer("SELECT X_COMP, ");
			query.append("C_NOMBRE ");
			query.append("FROM TR_COMPONENTES, GN_SISTEMAS ");
			query.append(strWhere);
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			query.append("(X_STMA = ? ");
			query.append("AND COMP_X_COMP_AVI = X_COMP) ");
			query.append(strOrderBy);

			// ------------------------------------------
			// PREPARACION DE LA SENTENCIA (statement)
			// ------------------------------------------
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// ------------------------------------------------------------------------------------
			// ESTABLECER PARAMETROS RECIBIDOS EN LAS CLAUSULAS "WHERE" DEL BEAN DE ENTRADA
			// (Se ponen justo antes de ejecutar la sentencia con las clausulas que ha creado
			// el usuario)
			// ------------------------------------------------------------------------------------
			int indice = 1;
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idSistema.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();
			if (rs.next()) {
				nombre = rs.getString("C_NOMBRE");
			}
			rs.close();
			pstmt.close();
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return nombre;
	}

	/********************************************************************************************************************************************************
	 * Método: obtenerComponenteNotifica Descripción: Obtiene el nombre del componente de notificación. Parámetros: idSistema - id del
	 * sistema Parámetros OUT: Devuelve: El nombre del componente de Notifica
	 * 
	 * @throws ralreria.exception.TrException
	 *********************************************************************************************************************************************************/
	public String obtenerComponenteNotifica(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Same query shape and rules as obtenerComponenteWarda, but the system's component is
		// followed through COMP_X_COMP_NOTI. A null or unmatched system gives null.
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String strWhere = "";
		String strOrderBy = "";

		if (idSistema == null) {
			idSistema = new TpoPK();
		}
		String nombre = null;

		String methodName = "obtenerComponenteNotifica(TpoPK)";

		if (log.isInfoEnabled()) {
			log.debug("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idSistema : " + idSistema);
			log.debug(sb.toString(), methodName);
		}
		try {

			// ------------------------------------------------------------------------------------
			// GENERADOR DE CLAUSULA "WHERE" PARA EVITAR INYECCION DE CODIGO (SE USAN STATEMENT)
			// (la lista se usa para stockar los parametros de las claulas where)
			// ------------------------------------------------------------------------------------
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}

			// ------------------------------------------------------------------------------------
			// GENERADOR DE CLAUSULA "ORDER BY" PARA EVITAR INYECCION DE CODIGO (SE USAN STATEMENT)
			// ------------------------------------------------------------------------------------
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}

			// ---------------------------------------------------
			// CONSTRUCCION DE LA SENTENCIA SQL A PARTIR DE LOS
			// PARAMETROS RECIBIDOS
			// ---------------------------------------------------
			StringBuffer query = new StringBuffer("SELECT X_COMP, ");
			query.append("C_NOMBRE ");
			query.append("FROM TR_COMPONENTES, GN_SISTEMAS ");
			query.append(strWhere);
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			query.append("(X_STMA = ? ");
			query.append("AND COMP_X_COMP_NOTI = X_COMP) ");
			query.append(strOrderBy);

			// ----------------------------------------
			// PREPARACION DE LA SENTENCIA (statement)
			// ----------------------------------------
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// ------------------------------------------------------------------------------------
			// ESTABLECER PARAMETROS RECIBIDOS EN LAS CLAUSULAS "WHERE" DEL BEAN DE ENTRADA
			// (Se ponen justo antes de ejecutar la sentencia con las clausulas que ha creado
			// el usuario)
			// ------------------------------------------------------------------------------------
			int indice = 1;
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idSistema.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();
			if (rs.next()) {
				nombre = rs.getString("C_NOMBRE");
			}
			rs.close();
			pstmt.close();
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return nombre;
	}

}
