/*
 * Reads and writes rows of TR_TIPOS_PUBLICACION through the Conexion wrapper given to the
 * constructor. Each public method first checks that wrapper, builds its SQL in a StringBuffer,
 * gets a PreparedStatement from TrUtil.createPreparedStatement, binds parameters by position and
 * runs it. Any exception is logged and rethrown as TrException after the statement (and result
 * set, if any) is closed through RecursosBDUtil. Inserts draw their key from a database sequence
 * and write it back into the object passed in. The two lookups combine a caller's ClausulaWhere
 * and ClausulaOrderBy, turned into SQL by GeneradorWhere and GeneradorOrderBy, with key filters of
 * their own.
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
import ralreria.bd.trapi.tpo.TrTipoPublicacion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase TrTipoPublicacionDAO.
 * 
 */
public final class TrTipoPublicacionDAO implements Serializable {

	/**
	 * Constante de serializacion.
	 */
	private static final long serialVersionUID = -3120715864265418121L;

	/**
	 * Variable conexion.
	 */
	private Conexion conexion = null;

	/**
	 * Atributo log.
	 */
	private final Log log = new Log(getClass().getName());

	/**
	 * Constructor de TrTipoPublicacionDAO.
	 * 
	 * @param mConexion
	 *            de TrTipoPublicacionDAO
	 */
	public TrTipoPublicacionDAO(final Conexion mConexion) {
		// A null wrapper is accepted here, but then every method fails at its first check with the
		// "connection lost" TrException.
		conexion = mConexion;
	}

	/**
	 * Permite insertar un tipo de publicacion en la base de datos.
	 * 
	 * @param tipoPubli
	 *            Objeto TrTipoPublicacion a insertar.
	 * @return La clave primaria de la publicacion insertado, si todo ha ido bien.
	 * @throws TrException
	 */
	public TpoPK insertarTipoPublicacion(TrTipoPublicacion tipoPubli) throws TrException {
		// Checked before anything else, so no SQL is built or logged without a wrapper.
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		// The key starts at 0 and is returned as 0 when no row ends up inserted.
		TpoPK idTipPubli = new TpoPK(BigDecimal.valueOf(0));
		String methodName = "insertarTipoPublicacion(TrTipoPublicacion)";

		if (log.isInfoEnabled()) {
			log.info(new StringBuffer().append("Dentro del m\u00e9todo ").append(methodName).toString(),
					methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("tipoPubli : ").append(tipoPubli);
			log.info(sb.toString(), methodName);
		}

		try {
			// The primary key comes from sequence TR_S_TIPU before the INSERT runs, because it is
			// bound as the first parameter.
			idTipPubli.setPkVal(conexion.obtenerValorSecuencia("TR_S_TIPU"));

			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar conexion.obtenerValorSecuencia(\"TR_S_TIPU\")", methodName);
				log.debug(new StringBuffer().append("Valor de la secuencia: ").append(idTipPubli).toString(),
						methodName);
			}

			StringBuffer query = new StringBuffer("INSERT INTO TR_TIPOS_PUBLICACION ");
			query.append("( X_TIPU, C_ABREVIATURA, D_TIPO_PUBLI, C_NIWA, L_OBSOLETO) ");
			query.append("VALUES (?,?,?,?,?)");

			// Further down, the statement is cast to LoggableStatement whenever debug logging is
			// on, so the debug flag is passed here when it is created.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// Parameter order must match the column list above: X_TIPU, C_ABREVIATURA,
			// D_TIPO_PUBLI, C_NIWA, L_OBSOLETO.
			int index = 1;
			pstmt.setBigDecimal(index++, idTipPubli.getPkVal());

			// Generar codigo en caso de que no llegue informado.
			String cod = null;

			// With no abbreviation given, a second sequence, TR_S_TIPU_ABREV, supplies one as
			// text, so a sequence value of 42 is stored as "42". If that call returns null, the
			// column is bound to null.
			if (tipoPubli.getABREVIATURA() == null) {
				// Sacar siguiente valor secuencia
				BigDecimal aux = conexion.obtenerValorSecuencia("TR_S_TIPU_ABREV");
				if (aux != null) {
					cod = aux.toString();
				}
			} else {
				cod = tipoPubli.getABREVIATURA();
			}
			pstmt.setString(index++, cod);
			pstmt.setString(index++, tipoPubli.getDESCRIPCION());
			// The Integer code is widened to BigDecimal through intValue. A null code binds SQL
			// NULL, so C_NIWA stays empty.
			if (tipoPubli.getCODWANDA() != null) {
				pstmt.setBigDecimal(index++, new BigDecimal(tipoPubli.getCODWANDA().intValue()));
			} else {
				pstmt.setBigDecimal(index++, null);
			}
			// OBSOLETO goes through TrUtil.comprobarNulo with "N" as the default value.
			pstmt.setString(index++, TrUtil.comprobarNulo(tipoPubli.getOBSOLETO(), "N"));

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			final int n = pstmt.executeUpdate();
			pstmt.close();

			// Only when at least one row was written is the new key stored into
			// tipoPubli.setREFTIPOPUB, so callers can later use that object for
			// modificarTipoPublicacion.
			if (n > 0) {
				if (log.isDebugEnabled()) {
					log.debug(new StringBuffer().append("return ").append(idTipPubli).toString(), methodName);
				}
				tipoPubli.setREFTIPOPUB(idTipPubli);
				return idTipPubli;
			} else {
				// No row written: the sequence value is discarded and the key reset to 0, which is
				// what the final return hands back.
				idTipPubli.setPkVal(BigDecimal.valueOf(0));
			}

		} catch (Exception ex) {
			// The statement is closed here only on failure; the success path closed it already.
			// There is no result set, hence null.
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			// The original exception is kept as the cause, and its message becomes the TrException
			// message.
			throw new TrException(ex.getMessage(), ex);
		}
		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer().append("return ").append(idTipPubli).toString(), methodName);
		}
		// Reached only when executeUpdate reported zero rows, so the returned key holds 0.
		return idTipPubli;
	}

	/**
	 * Permite modificar un tipo de publicacion en la base de datos.
	 * 
	 * @param tipoPubli
	 *            Objeto TrTipoPublicacion a modificar.
	 * @return El numero de registros que se han modificado.
	 * @throws TrException
	 */
	public int modificarTipoPublicacion(TrTipoPublicacion tipoPubli) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "modificarTipoPublicacion(TrTipoPublicacion)";

		if (log.isInfoEnabled()) {
			log.info(new StringBuffer().append("Dentro del m\u00e9todo ").append(methodName).toString(),
					methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("tipoPubli : ").append(tipoPubli);
			log.info(sb.toString(), methodName);
		}

		try {
			// Every column except the key is overwritten. The abbreviation is bound as given, so
			// unlike the insert a null abbreviation clears the column instead of drawing a
			// sequence value.
			StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_PUBLICACION ");
			query.append("SET C_ABREVIATURA = ?, ");
			query.append("D_TIPO_PUBLI = ?, ");
			query.append("C_NIWA = ?, ");
			query.append("L_OBSOLETO = ? ");
			query.append("WHERE X_TIPU = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int index = 1;
			pstmt.setString(index++, tipoPubli.getABREVIATURA());
			pstmt.setString(index++, tipoPubli.getDESCRIPCION());
			if (tipoPubli.getCODWANDA() != null) {
				pstmt.setBigDecimal(index++, new BigDecimal(tipoPubli.getCODWANDA().intValue()));
			} else {
				pstmt.setBigDecimal(index++, null);
			}
			// A null OBSOLETO is again replaced through comprobarNulo with "N", matching the
			// insert.
			pstmt.setString(index++, TrUtil.comprobarNulo(tipoPubli.getOBSOLETO(), "N"));
			// tipoPubli must already carry its key in REFTIPOPUB, as insertarTipoPublicacion sets
			// it. A null reference there throws inside the try and surfaces as TrException.
			pstmt.setBigDecimal(index++, tipoPubli.getREFTIPOPUB().getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			final int n = pstmt.executeUpdate();
			pstmt.close();

			// Returns the row count, so 0 means no row had that X_TIPU.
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
	 * Permite eliminar un tipo de publicacion en la base de datos.
	 * 
	 * @param idTipoPubli
	 *            indentificador del tipo de publicacion.
	 * @return El numero de registros que se han eliminado.
	 * @throws TrException
	 */
	public int eliminarTipoPublicacion(TpoPK idTipoPubli) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "eliminarTipoIndicacion(TpoPK)";

		if (log.isInfoEnabled()) {
			log.info(new StringBuffer().append("Dentro del m\u00e9todo ").append(methodName).toString(),
					methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idTipoPubli : ").append(idTipoPubli);
			log.info(sb.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer("DELETE FROM TR_TIPOS_PUBLICACION ");
			query.append("WHERE X_TIPU = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// idTipoPubli must not be null; a null reference fails here and is rethrown as
			// TrException.
			pstmt.setBigDecimal(1, idTipoPubli.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			final int n = pstmt.executeUpdate();
			pstmt.close();

			// The count is 0 when no row has that key, which the caller can use to tell a missing
			// row from a deleted one.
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
	 * Permite obtener los registros de tipo de publicacion.
	 * 
	 * @param idTipoPubli
	 *            identificador del tipo de publicacion. Puede ser nulo.
	 * @param where
	 *            Cadena que indica la clausula where.
	 * @param orderBy
	 *            Cadena que indica el orden del select.
	 * @return Array con todos los registros obtenidos.
	 * @throws TrException
	 */
	public TrTipoPublicacion[] obtenerTipoPublicacion(TpoPK idTipoPubli, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrTipoPublicacion[] arrayTipoPubli = null;

		// A null key is swapped for an empty TpoPK so the two bindings below can still call
		// getPkVal.
		if (idTipoPubli == null) {
			idTipoPubli = new TpoPK();
		}

		String methodName = "obtenerTipoPublicacion(TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()) {
			log.info(new StringBuffer().append("Dentro del m\u00e9todo ").append(methodName).toString(),
					methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idTipoPubli : ").append(idTipoPubli);
			log.info(sb.toString(), methodName);
		}

		try {
			ArrayList listaParametros = new ArrayList();
			// generarWhere returns the WHERE text and fills listaParametros with the values for
			// its placeholders, in the order they appear.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);

			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}
			StringBuffer query = new StringBuffer("SELECT X_TIPU, ");
			query.append("C_ABREVIATURA, ");
			query.append("D_TIPO_PUBLI, ");
			query.append("C_NIWA, ");
			query.append("L_OBSOLETO ");
			query.append("FROM TR_TIPOS_PUBLICACION ");
			query.append(strWhere);
			// An empty strWhere means no WHERE has been written yet. Otherwise the key filter is
			// joined with AND, giving for example "... WHERE <caller conditions> AND (X_TIPU = ?
			// OR ? IS NULL)".
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// The same key value is bound twice. A value such as 7 matches only the row with
			// X_TIPU 7, while a null value makes the second test true and returns every row the
			// caller's conditions allow.
			query.append("(X_TIPU = ? OR ? IS NULL) ");
			query.append(strOrderBy);
			int indice = 1;

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// The caller's parameters are bound first because their placeholders come first in the
			// text. The method returns the next free index, so with two caller values the key goes
			// into positions 3 and 4.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idTipoPubli.getPkVal());
			pstmt.setBigDecimal(indice++, idTipoPubli.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();
			// Each row becomes a new TrTipoPublicacion. A null C_NIWA leaves CODWANDA unset, and a
			// non-null one is cut to an int, dropping any fraction.
			while (rs.next()) {
				TrTipoPublicacion tipoPubli = new TrTipoPublicacion();
				tipoPubli.setREFTIPOPUB(new TpoPK(rs.getBigDecimal("X_TIPU")));
				tipoPubli.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				tipoPubli.setDESCRIPCION(rs.getString("D_TIPO_PUBLI"));
				BigDecimal niwa = rs.getBigDecimal("C_NIWA");
				if (niwa != null) {
					tipoPubli.setCODWANDA(new Integer(niwa.intValue()));
				}
				tipoPubli.setOBSOLETO(rs.getString("L_OBSOLETO"));

				lst.add(tipoPubli);
			}
			rs.close();
			pstmt.close();

			// With no rows the result is a zero-length array, not null.
			arrayTipoPubli = new TrTipoPublicacion[lst.size()];
			arrayTipoPubli = (TrTipoPublicacion[]) lst.toArray(arrayTipoPubli);

			return arrayTipoPubli;
		} catch (Exception ex) {
			// On failure both the statement and any open result set are closed before the
			// exception is wrapped.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Permite obtener los registros de tipo de publicacion.
	 * 
	 * @param idTipoPubli
	 *            identificador del tipo de publicacion. Puede ser nulo.
	 * @param idDDP
	 *            identificador del ddp. Puede ser nulo.
	 * @param where
	 *            Cadena que indica la clausula where.
	 * @param orderBy
	 *            Cadena que indica el orden del select.
	 * @return Array con todos los registros obtenidos.
	 * @throws TrException
	 */
	public TrTipoPublicacion[] obtenerTipoPublicacion(TpoPK idTipoPubli, TpoPK idDDP,
			ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrTipoPublicacion[] arrayTipoPubli = null;

		String methodName = "obtenerTipoPublicacion(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()) {
			log.info(new StringBuffer().append("Dentro del m\u00e9todo ").append(methodName).toString(),
					methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idTipoPubli : ").append(idTipoPubli);
			log.info(sb.toString(), methodName);
		}

		try {
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);

			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}
			// DISTINCT is needed because the join through TR_NORMATIVAS and
			// TR_NORMATIVAS_PROCEDIMIENTO produces one row per linked normative and procedure, so
			// a publication type with three links would otherwise come back three times.
			StringBuffer query = new StringBuffer("SELECT DISTINCT TR_TIPOS_PUBLICACION.X_TIPU, ");
			query.append("TR_TIPOS_PUBLICACION.C_ABREVIATURA, ");
			query.append("TR_TIPOS_PUBLICACION.D_TIPO_PUBLI, ");
			query.append("TR_TIPOS_PUBLICACION.C_NIWA, ");
			query.append("TR_TIPOS_PUBLICACION.L_OBSOLETO ");
			query.append("FROM TR_TIPOS_PUBLICACION ");
			query.append(",TR_NORMATIVAS ");
			query.append(",TR_NORMATIVAS_PROCEDIMIENTO ");
			query.append(",TR_TIPOS_EVOLUCIONES ");
			query.append(strWhere);
			// The three join conditions are appended after the caller's conditions, using WHERE or
			// AND by the same empty-string test as the other overload.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			query.append(" TR_TIPOS_PUBLICACION.X_TIPU = TR_NORMATIVAS.TIPU_X_TIPU ");
			query.append(" AND TR_NORMATIVAS.X_NORM = TR_NORMATIVAS_PROCEDIMIENTO.NORM_X_NORM ");
			query.append(" AND TR_NORMATIVAS_PROCEDIMIENTO.TIEV_X_TIEV = TR_TIPOS_EVOLUCIONES.X_TIEV ");
			// Unlike the other overload, a null key leaves out the filter and its placeholder
			// entirely instead of binding null.
			if (idTipoPubli != null) {
				query.append("AND TR_TIPOS_PUBLICACION.X_TIPU = ? ");
			}
			
			if(idDDP != null) {
				// idDDP is compared with TIEV_X_TIEV of the procedure link, so it restricts the
				// result to types reached through that evolution type.
				query.append("AND TR_NORMATIVAS_PROCEDIMIENTO.TIEV_X_TIEV = ? ");
			}
			
			query.append(strOrderBy);
			int indice = 1;

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Bindings must follow the placeholder order built above: caller parameters, then the
			// key if present, then idDDP if present. With only idDDP given, it takes the index
			// right after the caller's parameters.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			if (idTipoPubli != null) {
				pstmt.setBigDecimal(indice++, idTipoPubli.getPkVal());
			}
			if(idDDP != null) {
				pstmt.setBigDecimal(indice++, idDDP.getPkVal());
			}

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();
			// Columns are read by their plain names; the selected qualified columns keep those
			// names in the result set, so the same mapping as the single-table query applies.
			while (rs.next()) {
				TrTipoPublicacion tipoPubli = new TrTipoPublicacion();
				tipoPubli.setREFTIPOPUB(new TpoPK(rs.getBigDecimal("X_TIPU")));
				tipoPubli.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				tipoPubli.setDESCRIPCION(rs.getString("D_TIPO_PUBLI"));
				BigDecimal niwa = rs.getBigDecimal("C_NIWA");
				if (niwa != null) {
					tipoPubli.setCODWANDA(new Integer(niwa.intValue()));
				}
				tipoPubli.setOBSOLETO(rs.getString("L_OBSOLETO"));

				lst.add(tipoPubli);
			}
			rs.close();
			pstmt.close();

			arrayTipoPubli = new TrTipoPublicacion[lst.size()];
			arrayTipoPubli = (TrTipoPublicacion[]) lst.toArray(arrayTipoPubli);

			return arrayTipoPubli;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Permite actualizar un tipo de publicacion en la base de datos.
	 * 
	 * @param idTipoPublicacion
	 *            identificador del tipo de publicacion.
	 * @param codWanda
	 *            nuevo campo cod_wanda
	 * @return El numero de registros que se han modificado.
	 * @throws TrException
	 */
	public int actualizarCodWandaTipoPublicacion(TpoPK idTipoPublicacion, Integer codWanda)
			throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "actualizarCodWandaTipoPublicacion(TpoPK, Long)";

		if (log.isInfoEnabled()) {
			log.info(new StringBuffer().append("Dentro del m\u00e9todo ").append(methodName).toString(),
					methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idTipoPublicacion : ").append(idTipoPublicacion);
			sb.append("codWanda : ").append(codWanda);

			log.info(sb.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_PUBLICACION ");
			query.append("SET ");
			query.append("C_NIWA = ? ");
			query.append("WHERE X_TIPU = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// A null code binds SQL NULL, clearing C_NIWA for that row; otherwise the Integer is
			// widened to BigDecimal.
			if (codWanda != null) {
				pstmt.setBigDecimal(1, new BigDecimal(codWanda.intValue()));
			} else {
				pstmt.setBigDecimal(1, null);
			}
			// The key goes in the second placeholder, after C_NIWA, matching the order of the SET
			// and WHERE text.
			pstmt.setBigDecimal(2, idTipoPublicacion.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			final int n = pstmt.executeUpdate();
			pstmt.close();

			// Returns the number of rows changed, 0 when the key does not exist.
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
	 * Permite actualizar el campo obsoleto para un tipo de publicacion en la base de datos.
	 * 
	 * @param idTipoPublicacion
	 *            identificador del tipo de publicacion.
	 * @param obsoleto
	 *            nuevo valor.
	 * @return El numero de registros que se han modificado.
	 * @throws TrException
	 */
	public int actualizarObsoletoTipoPublicacion(TpoPK idTipoPublicacion, String obsoleto)
			throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "actualizarObsoletoTipoPublicacion(idTipoCont, String)";

		if (log.isInfoEnabled()) {
			log.info(new StringBuffer().append("Dentro del m\u00e9todo ").append(methodName).toString(),
					methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idTipoPublicacion : ").append(idTipoPublicacion);
			sb.append("obsoleto : ").append(obsoleto);

			log.info(sb.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_PUBLICACION ");
			query.append("SET  ");
			query.append("L_OBSOLETO = ? ");
			query.append("WHERE X_TIPU = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// The value is bound exactly as given, with no "N" default as in insert and modify, so
			// a null here stores NULL in L_OBSOLETO.
			pstmt.setString(1, obsoleto);
			// idTipoPublicacion must be non-null; otherwise the failure is caught below and
			// rethrown as TrException.
			pstmt.setBigDecimal(2, idTipoPublicacion.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			final int n = pstmt.executeUpdate();
			pstmt.close();

			// The result is the row count from executeUpdate, normally 1 for an existing key and 0
			// otherwise.
			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}
}
