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
import ralreria.bd.trapi.trapiui.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrTipoParrafo;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Reads the paragraphs of a document type (TR_PARRAFOS_TIPDOCS) for oracle, where B_PARRAFO is a
 * CLOB. It throws a TrException when there is no connection, and wraps any other error in one.
 */
public final class TrParrafoTipoDocumentoDAOOra extends
		TrParrafoTipoDocumentoDAO implements Serializable {

	/** Constante de versión del Serializable */
	private static final long serialVersionUID = -1927406331745190268L;

	/** Objeto de log */
	private final Log log = new Log(getClass().getName());

	/**
	 * Contructor.
	 *
	 * @param conexion
	 *            Conexión que utilizará el objeto de negocio.
	 */
	public TrParrafoTipoDocumentoDAOOra(Conexion conexion) {
		super(conexion);
	} // fin del constructor

	/**
	 * Obtiene de la base de datos, los p&aacute;rrafos que cumplan con las
	 * condiciones de filtro dadas por los par&aacute;metros idTipoDocumento, where y
	 * orderBy.
	 *
	 * @param idTipoDocumento
	 *            c&oacute;digo del tipo de documento; null para todos.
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
	public TrParrafoTipoDocumento[] obtenerParrafoTipoDocumento(TpoPK idTipoDocumento,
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

		// A missing key becomes an empty TpoPK so getPkVal() can be called below; the key filter
		// is skipped only when that value is null.
		if (idTipoDocumento == null) {
			idTipoDocumento = new TpoPK();
		}
		// Variables para archivo LOG
		final String methodName = "obtenerParrafoTipoDocumento(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00e9todo " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idTipoDocumento : ").append(idTipoDocumento);

			log.info(sb.toString(), methodName);
		}

		try {

			ArrayList listaParametros = new ArrayList();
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

			// The key condition is joined to the generated clause with AND, or opens its own WHERE
			// when no clause was generated.
			query.append((strWhere.equals("")) ? " WHERE " : " AND ");

			// The same key is bound to both placeholders, so a null key turns this condition off
			// and the query returns every row that matches the generated filter.
			query.append("(TIDO_X_TIDO = ? OR ? IS NULL) ");

			query.append(strOrderBy);

			int indice = 1;

			pstmt = TrUtil.createPreparedStatement(conn, query, log
					.isDebugEnabled());

			// The filter's parameters are bound first because their placeholders come before the
			// key placeholders; the call returns the next free index.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt,
					indice, listaParametros);

			pstmt.setBigDecimal(indice++, idTipoDocumento.getPkVal());
			pstmt.setBigDecimal(indice++, idTipoDocumento.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),
						methodName);
			}

			rs = pstmt.executeQuery();

			while (rs.next()) {

				// The CLOB is read into a String while the row is current.
				String parrafo = TrUtil.clobToString(conexion, rs.getClob("B_PARRAFO"));
				TrParrafoTipoDocumento parr = new TrParrafoTipoDocumento();

				parr.setREFPARRTIPODOC(new TpoPK(rs.getBigDecimal("X_PATI")));

				parr.setPARRAFO(parrafo);

				BigDecimal orden = rs.getBigDecimal("N_ORDEN");
				// A NULL order leaves ORDEN unset; intValue() drops any fractional part.
				if (orden != null) {
					parr.setORDEN(new Integer(orden.intValue()));
				}

				parr.setETIQUETA(rs.getString("T_ETIQUETA"));
				parr.setALINEACION(rs.getString("V_ALINEACION"));
				parr.setEDITABLE(rs.getString("L_EDITABLE"));
				parr.setESTILO(rs.getString("V_ESTILO"));
				parr.setESTILOETIQ(rs.getString("V_ESTILO_ETIQ"));

				// Only the keys of the document type and the paragraph type are loaded, and their
				// other fields stay empty.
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

			// With no matching rows the result is an empty array, never null.
			arrayParr = new TrParrafoTipoDocumento[lst.size()];
			arrayParr = (TrParrafoTipoDocumento[]) lst
					.toArray(arrayParr);

			return arrayParr;

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}

	} // Fin del m&eacute;todo obtenerParrafoTipoDocumento(
	  // TpoPK, ClausulaWhere, ClausulaOrderBy )

}// Fin de la clase TrParrafoTipoDocumentoDAOOra
