/*
 * Stores, changes and reads rows of TR_PARRAFOS_TIPDOCS through JDBC on the connection held by the
 * inherited conexion field. The insert takes a new key from sequence TR_S_PATI, binds fourteen
 * columns and writes the key back into the caller's object. The update binds the same fields, then
 * uses that key in its WHERE clause. The query combines a generated WHERE and ORDER BY with an
 * optional key filter, and rebuilds one object per row. Every method throws TrException if
 * conexion is null, closes its statement itself on success, and on any exception closes resources
 * through RecursosBDUtil and rethrows the error wrapped in TrException.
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
import ralreria.bd.trapi.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.bd.trapi.tpo.TrTipoParrafo;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Adds insert, update and query of paragraph rows to TrParrafoTipoDocumentoDAO, working on the
 * conexion field that it inherits.
 */
public final class TrParrafoTipoDocumentoDAOPost extends
		TrParrafoTipoDocumentoDAO implements Serializable {

	/** Constante de versión del Serializable */
	private static final long serialVersionUID = -2340865337728659437L;

	/** Objeto de log */
	private final Log log = new Log(getClass().getName());

	/**
	 * Contructor.
	 *
	 * @param conexion
	 *            Conexión que utilizará el objeto de negocio.
	 */
	public TrParrafoTipoDocumentoDAOPost(Conexion conexion) {
		// The superclass keeps this connection as conexion, which each method below checks before
		// running any SQL.
		super(conexion);
	} // fin del constructor

	/**
	 * Este m&eacute;todo inserta en la tabla TR_PARRAFOS_TIPDOCS un parrafo.
	 *
	 * @param parrafoTipoDoc
	 *            el parrafo a insertar en la BD.
	 * @return Si la inserci&oacute;n se ha realizado correctamente, devuelve el
	 *         c&oacute;digo del parrafo insertado. En caso de que no se haya
	 *         podido realizar la inserci&oacute;n, devuelve un c&oacute;digo
	 *         con valor 0.
	 * @throws TrException
	 *             Cuando ocurra algún error en este m&eacute;todo.
	 */
	public TpoPK insertarParrafoTipoDocumento(
			TrParrafoTipoDocumento parrafoTipoDoc) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		// The key starts at 0, so a returned key of 0 means no row was inserted.
		TpoPK idParr = new TpoPK(BigDecimal.valueOf(0));

		// Variables para archivo LOG
		final String methodName = "insertarParrafoTipoDocumento(TrParrafoTipoDocumento)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00e9todo " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("parrafoTipoDoc : ").append(parrafoTipoDoc);

			log.info(sb.toString(), methodName);
		}

		try {
			// The key is drawn from the sequence before the INSERT, so the new row's id is known
			// while binding. A failure here goes straight to the catch block.
			idParr.setPkVal(conexion.obtenerValorSecuencia("TR_S_PATI"));
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar "
						+ "conexion.obtenerValorSecuencia(\"TR_S_PATI\")",
						methodName);
				log.debug("Valor de la secuencia: " + idParr, methodName);
			}

			// CLOB, manejados como un array de Byte.
			byte[] clob = parrafoTipoDoc.getPARRAFO().getBytes();

			StringBuffer query = new StringBuffer(
					"INSERT INTO TR_PARRAFOS_TIPDOCS ");
			query
					.append("(X_PATI, B_PARRAFO, N_ORDEN, T_ETIQUETA, V_ALINEACION, ");
			query
					.append("L_EDITABLE, V_ESTILO, V_ESTILO_ETIQ, TIDO_X_TIDO, TIPA_X_TIPA, L_FUSIONAR_VAR, ");
			query
					.append("B_IMAGEN, T_FORMATO, T_NOMB_FICHERO) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			pstmt = TrUtil.createPreparedStatement(conn, query, log
					.isDebugEnabled());

			// Each bind advances index by one, so the binds must follow the column list exactly:
			// fourteen columns, fourteen placeholders, fourteen binds.
			int index = 1;

			pstmt.setBigDecimal(index++, idParr.getPkVal());
			pstmt.setBytes(index++, clob);
			// A null order is bound as SQL NULL through setBigDecimal(null).
			if (parrafoTipoDoc.getORDEN() != null) {
				pstmt.setInt(index++, parrafoTipoDoc.getORDEN().intValue());
			} else {
				pstmt.setBigDecimal(index++, null);
			}
			pstmt.setString(index++, parrafoTipoDoc.getETIQUETA());

			// Alignment, editable, both styles and the merge flag each go through
			// TrUtil.comprobarNulo with a literal ("J", "S", "NORMAL", "NORMAL", "N"). The update
			// uses the same literals, so insert and update store the same value for the same
			// input.
			pstmt.setString(index++, TrUtil.comprobarNulo(parrafoTipoDoc
					.getALINEACION(), "J"));
			pstmt.setString(index++, TrUtil.comprobarNulo(parrafoTipoDoc
					.getEDITABLE(), "S"));
			pstmt
					.setString(index++, TrUtil.comprobarNulo(parrafoTipoDoc
							.getESTILO(), "NORMAL"));
			pstmt.setString(index++, TrUtil.comprobarNulo(parrafoTipoDoc
					.getESTILOETIQ(), "NORMAL"));

			// The document type, the paragraph type and their keys are dereferenced here, so none
			// of them may be null.
			pstmt.setBigDecimal(index++, parrafoTipoDoc.getTIPODOC()
					.getREFTIPODOC().getPkVal());

			pstmt.setBigDecimal(index++, parrafoTipoDoc.getTIPOPARR()
					.getREFTIPOPARR().getPkVal());

			pstmt.setString(index++, TrUtil.comprobarNulo(parrafoTipoDoc
					.getFUSIONAR(), "N"));
			pstmt.setBytes(index++, parrafoTipoDoc.getIMAGEN());
			pstmt.setString(index++, parrafoTipoDoc.getFORMATO());
			pstmt.setString(index++, parrafoTipoDoc.getNOMBREFICHERO());

			// Logs the statement text with its bound values. This is guarded by the same
			// isDebugEnabled result that was passed to createPreparedStatement.
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}

			// n is the number of rows written. The statement is closed here on success; the catch
			// block closes it on failure.
			int n = pstmt.executeUpdate();

			pstmt.close();

			// On success the new key is also set on parrafoTipoDoc, so the same object can later
			// be passed to modificarParrafoTipoDocumento, which filters on REFPARRTIPODOC.
			if (n > 0) {
				if (log.isDebugEnabled()) {
					log.debug("return " + idParr, methodName);
				}

				parrafoTipoDoc.setREFPARRTIPODOC(idParr);

				return idParr;
			}
			// With n equal to 0, the key is reset to 0 even though a sequence value was already
			// taken; for example, sequence 57 and n=0 returns a key of 0.
			idParr.setPkVal(BigDecimal.valueOf(0));
		} catch (Exception ex) {
			// The result set argument is null because an insert opens none. After the error is
			// logged, it is rethrown with the original exception as its cause, so the return-0
			// path is reached only when no rows were written.
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}

		if (log.isDebugEnabled()) {
			log.debug("return " + idParr, methodName);
		}
		return idParr;

	} // Fin del m&eacute;todo insertarParrafoTipoDocumento(TrParrafoTipoDocumento).

	/**
	 * Actualiza los datos de un p&aacute;rrafo en la tabla de la base de datos.
	 *
	 * @param parrafoTipoDoc
	 *            del p&aacute;rrafo con los nuevos datos para la
	 *            actualizaci&oacute;n.
	 *
	 * @return n&uacute;mero de p&aacute;rrafos actualizados en la tabla, 1 si
	 *         ha ido bien la operacion.
	 * @throws TrException
	 *             Cuando ocurra. alg&uacute;n error en este m&eacute;todo.
	 */
	public int modificarParrafoTipoDocumento(TrParrafoTipoDocumento parrafoTipoDoc)
			throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		// Variables para archivo LOG
		final String methodName = "modificarParrafoTipoDocumento(TrParrafoTipoDocumento)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00e9todo " + methodName, methodName);

			final StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("parrafoTipoDoc : ").append(parrafoTipoDoc);
			log.info(sb.toString(), methodName);
		}

		try {

			// The text is encoded with the default charset, as in the insert.
			byte[] clob = parrafoTipoDoc.getPARRAFO().getBytes();

			StringBuffer query = new StringBuffer(
					"UPDATE TR_PARRAFOS_TIPDOCS ");
			// Thirteen SET columns followed by the key in the WHERE clause; the bind order below
			// must match this order.
			query.append("SET  B_PARRAFO = ?, ");
			query.append("N_ORDEN = ?, ");
			query.append("T_ETIQUETA = ?, ");
			query.append("V_ALINEACION = ?, ");
			query.append("L_EDITABLE = ?, ");
			query.append("V_ESTILO = ?, ");
			query.append("V_ESTILO_ETIQ = ?, ");
			query.append("TIDO_X_TIDO = ?, ");
			query.append("TIPA_X_TIPA = ?, ");
			query.append("L_FUSIONAR_VAR = ? ,");
			query.append("B_IMAGEN = ?, ");
			query.append("T_FORMATO = ?,");
			query.append("T_NOMB_FICHERO = ? ");
			query.append("WHERE X_PATI = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log
					.isDebugEnabled());

			// The binds follow the SET order, with the key last at index 14.
			int index = 1;
			pstmt.setBytes(index++, clob);
			if (parrafoTipoDoc.getORDEN() != null) {
				pstmt.setInt(index++, parrafoTipoDoc.getORDEN().intValue());
			} else {
				pstmt.setBigDecimal(index++, null);
			}
			pstmt.setString(index++, parrafoTipoDoc.getETIQUETA());

			pstmt.setString(index++, TrUtil.comprobarNulo(parrafoTipoDoc
					.getALINEACION(), "J"));
			pstmt.setString(index++, TrUtil.comprobarNulo(parrafoTipoDoc
					.getEDITABLE(), "S"));
			pstmt
					.setString(index++, TrUtil.comprobarNulo(parrafoTipoDoc
							.getESTILO(), "NORMAL"));
			pstmt.setString(index++, TrUtil.comprobarNulo(parrafoTipoDoc
					.getESTILOETIQ(), "NORMAL"));
			pstmt.setBigDecimal(index++, parrafoTipoDoc.getTIPODOC()
					.getREFTIPODOC().getPkVal());

			pstmt.setBigDecimal(index++, parrafoTipoDoc.getTIPOPARR()
					.getREFTIPOPARR().getPkVal());

			pstmt.setString(index++, TrUtil.comprobarNulo(parrafoTipoDoc
					.getFUSIONAR(), "N"));

			pstmt.setBytes(index++, parrafoTipoDoc.getIMAGEN());
			pstmt.setString(index++, parrafoTipoDoc.getFORMATO());
			pstmt.setString(index++, parrafoTipoDoc.getNOMBREFICHERO());
			// REFPARRTIPODOC must be set on the object, for example by a previous
			// insertarParrafoTipoDocumento, or this line fails.
			pstmt.setBigDecimal(index++, parrafoTipoDoc.getREFPARRTIPODOC()
					.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}

			// Returns the number of affected rows: 0 when no row has this X_PATI.
			final int n = pstmt.executeUpdate();

			pstmt.close();

			return n;

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}

	} // Fin del m&eacute;todo modificarParrafoTipoDocumento(
	  // TrParrafoTipoDocumento )

	/**
	 * Obtiene de la base de datos, los p&aacute;rrafos que cumplan con las
	 * condiciones de filtro dadas por los par&aacute;metros idParr, where y
	 * orderBy.
	 *
	 * @param idParr
	 *            c&oacute;digo del p&aacute;rrafo.
	 *
	 * @param where
	 *            indicaciones para el filtrado de la b&uacute;squeda.
	 *
	 * @param orderBy
	 *            indicaciones para la ordenaci&oacute;n de la b&uacute;squeda.
	 *
	 * @return array con los p&aacute;rrafos que cumplan con las condiciones
	 *         pedidas.
	 *
	 * @throws TrException
	 *             Cuando ocurra. alg&uacute;n error en este m&eacute;todo.
	 */
	public TrParrafoTipoDocumento[] obtenerParrafoTipoDocumento(TpoPK idParr,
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
		TrParrafoTipoDocumento[] arrayParr = null;

		// A null idParr is replaced so that getPkVal can be called below. If the key value is
		// null, the key filter matches every row.
		if (idParr == null) {
			idParr = new TpoPK();
		}
		// Variables para archivo LOG
		final String methodName = "obtenerParrafoTipoDocumento(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00e9todo " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idParr : ").append(idParr);

			log.info(sb.toString(), methodName);
		}

		try {

			ArrayList listaParametros = new ArrayList();
			// generarWhere returns the SQL text and fills listaParametros with the values for its
			// placeholders. Those values are bound first, starting at index 1.
			strWhere = GeneradorWhere
					.generarWhere(where, listaParametros);

			if (log.isDebugEnabled()) {
				log
						.debug(
								"Despu\u00e9s de ejecutar "
										+ "GeneradorWhere.generarWhere(where)",
								methodName);
			}

			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			if (log.isDebugEnabled()) {
				log
						.debug(
								"Despu\u00e9s de ejecutar "
										+ "GeneradorOrderBy.generarOrderBy(orderBy);",
								methodName);
			}

			StringBuffer query = new StringBuffer("SELECT X_PATI, B_PARRAFO, N_ORDEN, ");
			query.append("T_ETIQUETA, V_ALINEACION, L_EDITABLE, V_ESTILO, V_ESTILO_ETIQ, ");
			query.append("TIDO_X_TIDO, TIPA_X_TIPA, L_FUSIONAR_VAR, B_IMAGEN, T_FORMATO, T_NOMB_FICHERO ");
			query.append("FROM TR_PARRAFOS_TIPDOCS ");

			query.append(strWhere);

			// A non-empty strWhere is followed by AND, so it must already carry its own WHERE
			// keyword. For example, an empty filter with a null key gives "FROM
			// TR_PARRAFOS_TIPDOCS  WHERE (X_PATI = ? OR ? IS NULL)", which returns all rows.
			query.append((strWhere.equals("")) ? " WHERE " : " AND ");

			// The same key value fills both placeholders. A given key selects that row, and a null
			// key turns the condition into a no-op.
			query.append("(X_PATI = ? OR ? IS NULL) ");

			query.append(strOrderBy);

			int indice = 1;

			pstmt = TrUtil.createPreparedStatement(conn, query, log
					.isDebugEnabled());

			// establecerParametrosWhere returns the next free index, so the two key binds come
			// right after the WHERE parameters.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt,
					indice, listaParametros);

			pstmt.setBigDecimal(indice++, idParr.getPkVal());
			pstmt.setBigDecimal(indice++, idParr.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}

			rs = pstmt.executeQuery();

			while (rs.next()) {

				// Reads the whole BLOB into bytes and decodes it with the default charset,
				// reversing the encoding done on insert and update.
				String parrafo= new String(TrUtil.inputStreamToByte(rs.getBinaryStream("B_PARRAFO")));
				TrParrafoTipoDocumento parr = new TrParrafoTipoDocumento();

				parr.setREFPARRTIPODOC(new TpoPK(rs.getBigDecimal("X_PATI")));

				parr.setPARRAFO(parrafo);

				BigDecimal orden = rs.getBigDecimal("N_ORDEN");
				// A NULL N_ORDEN leaves ORDEN unset on the object. A fractional value is truncated
				// by intValue, so 3.7 becomes 3.
				if (orden != null) {
					parr.setORDEN(new Integer(orden.intValue()));
				}

				parr.setETIQUETA(rs.getString("T_ETIQUETA"));
				parr.setALINEACION(rs.getString("V_ALINEACION"));
				parr.setEDITABLE(rs.getString("L_EDITABLE"));
				parr.setESTILO(rs.getString("V_ESTILO"));
				parr.setESTILOETIQ(rs.getString("V_ESTILO_ETIQ"));

				// Only the key of the document type and the key of the paragraph type are filled
				// in; their other fields stay empty.
				TrTipoDocumento tipDoc = new TrTipoDocumento();
				tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("TIDO_X_TIDO")));
				parr.setTIPODOC(tipDoc);

				TrTipoParrafo tipParr = new TrTipoParrafo();
				tipParr.setREFTIPOPARR(new TpoPK(rs
						.getBigDecimal("TIPA_X_TIPA")));
				parr.setTIPOPARR(tipParr);

				parr.setFUSIONAR(rs.getString("L_FUSIONAR_VAR"));

				byte[] imagen = TrUtil.inputStreamToByte(rs.getBinaryStream("B_IMAGEN"));

				parr.setIMAGEN(imagen);
				parr.setFORMATO(rs.getString("T_FORMATO"));
				parr.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));

				lst.add(parr);
			}

			rs.close();
			pstmt.close();

			// An empty result gives a zero-length array, never null.
			arrayParr = new TrParrafoTipoDocumento[lst.size()];
			arrayParr = (TrParrafoTipoDocumento[]) lst
					.toArray(arrayParr);

			return arrayParr;

		} catch (Exception ex) {
			// Closes both the statement and the result set, since either may be open when the
			// exception occurs.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}

	} // Fin del m&eacute;todo obtenerParrafoTipoDocumento(
	  // TpoPK, ClausulaWhere, ClausulaOrderBy )

}// Fin de la clase TrParrafoTipoDocumentoDAOPost
