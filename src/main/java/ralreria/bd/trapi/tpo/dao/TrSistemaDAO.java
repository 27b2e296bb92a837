/*
 * Data access for the GN_SISTEMAS table: it inserts, updates, deletes and queries systems, each
 * with up to seven optional references to rows of TR_COMPONENTES. Every method first checks the
 * Conexion given at construction. It then builds its SQL in a StringBuffer, creates the statement
 * through TrUtil and binds parameters in a fixed order. When debug is on it logs the query text,
 * then executes and closes the statement. On any exception it closes the open resources and
 * rethrows the error wrapped in a TrException. The insert takes its key from the GN_S_STMA
 * sequence, and the query joins the component table once per role to return component names.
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
import ralreria.bd.trapi.tpo.TrComponente;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Esta clase implementa los métodos necesarios para realizar operaciones con la entidad GN_SISTEMAS
 * 
 */
public final class TrSistemaDAO implements Serializable {

	/** Identificador de la versión de serialización */
	private static final long serialVersionUID = -4436573295239288970L;

	/** Conexion a Base de Datos */
	private Conexion conexion = null;

	/** Log de la clase */
	private final Log log = new Log(this.getClass().getName());

	/**
	 * Crea un objeto de la clase TrSistemaDAO.
	 * 
	 * @param pconexion Conexion a Base de Datos sobre la que se ejecutarán las operaciones.
	 */
	public TrSistemaDAO(Conexion pconexion) {
		// A null connection is not rejected here; each method checks the field itself and throws
		// "Se ha perdido la conexión" before touching the database.
		this.conexion = pconexion;
	}

	/**
	 * Inserta un sistema en Base de Datos.
	 * 
	 * @param sistema El sistema a insertar
	 * @return El identificador del sistema una vez insertado
	 * @throws TrException
	 */
	public TpoPK insertarSistema(TrSistema sistema) throws TrException {
		if (conexion == null) throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		// The key starts at zero, and zero is what the caller gets back when the insert affects no
		// rows.
		TpoPK idStma = new TpoPK(BigDecimal.valueOf(0));
		String methodName = "insertarSistema(TrSistema)";
		int i;
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("sistema : ").append(sistema);
			log.info(sb.toString(), methodName);
		}
		try {
			// The sequence value is fetched before the statement is built, so the same number is
			// bound as X_STMA and is also returned to the caller. If this call fails, pstmt is
			// still null when the catch block runs.
			idStma.setPkVal(conexion.obtenerValorSecuencia("GN_S_STMA"));
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"GN_S_STMA\")", methodName);
				log.debug("Valor de la secuencia: " + idStma, methodName);
			}

			StringBuffer query = new StringBuffer("INSERT INTO GN_SISTEMAS ");
			query.append("(X_STMA, C_SISTEMA, D_SISTEMA,  ");
			query.append("V_CONEX_BUS, COMP_X_COMP_INF, COMP_X_COMP_AVI, ");
			query.append("COMP_X_COMP_GUAR,COMP_X_COMP_ARCH, ");
			query.append("COMP_X_COMP_REG,COMP_X_COMP_FIRMA,COMP_X_COMP_NOTI) ");
			// Eleven placeholders. They are bound in this order: key, code, description, bus flag,
			// then the components INF, AVI, GUAR, ARCH, REG, FIRMA and NOTI. Reordering the column
			// list without reordering the binds below would store values in the wrong columns.
			query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?)");

			// The statement is created with the same debug flag that later guards the cast to
			// LoggableStatement.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Every set call advances i by one, and each if/else pair below binds exactly one
			// value on either branch, so positions stay aligned. For example, the bus flag goes to
			// 4 and NOTI to 11.
			i = 1;
			pstmt.setBigDecimal(i++, idStma.getPkVal());
			pstmt.setString(i++, sistema.getCODSTMA());
			pstmt.setString(i++, sistema.getDESCRIPCION());
			pstmt.setString(i++, TrUtil.comprobarNulo(sistema.getCONEXIONBUS(), "N"));
			// A component that is absent, or present without a reference, is stored as SQL NULL
			// rather than raising an error. For example, a null COMPONENTEINF leaves parameter 5
			// as NULL.
			if (sistema.getCOMPONENTEINF() != null && sistema.getCOMPONENTEINF().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTEINF().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			if (sistema.getCOMPONENTEAVI() != null && sistema.getCOMPONENTEAVI().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTEAVI().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			if (sistema.getCOMPONENTEGUAR() != null && sistema.getCOMPONENTEGUAR().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTEGUAR().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			if (sistema.getCOMPONENTEARCH() != null && sistema.getCOMPONENTEARCH().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTEARCH().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			if (sistema.getCOMPONENTEREG() != null && sistema.getCOMPONENTEREG().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTEREG().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			if (sistema.getCOMPONENTEFIRMA() != null && sistema.getCOMPONENTEFIRMA().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTEFIRMA().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			if (sistema.getCOMPONENTENOTI() != null && sistema.getCOMPONENTENOTI().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTENOTI().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}

			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

			// n is the count of inserted rows. The statement is closed here on the normal path,
			// and the catch block closes it on failure.
			int n = pstmt.executeUpdate();
			pstmt.close();
			if (n > 0) {
				if (log.isDebugEnabled()) log.debug("return " + idStma, methodName);
				// The generated key is written back into the caller's object only when a row was
				// actually inserted.
				sistema.setREFSTMA(idStma);
				return idStma;
			} else {
				// Resets the key to zero and falls through to the final return, so the caller can
				// detect a failed insert by the zero value.
				idStma.setPkVal(BigDecimal.valueOf(0));
			}
		} catch (Exception ex) {
			// No result set exists in this method, so only the statement is passed for closing.
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) log.error(ex);
			// Any exception is wrapped, including a NullPointerException from a null sistema,
			// keeping the original as the cause.
			throw new TrException(ex.getMessage(), ex);
		}
		if (log.isDebugEnabled()) log.debug("return " + idStma, methodName);
		return idStma;
	}

	/**
	 * Modifica un sistema en Base de Datos.
	 * 
	 * @param sistema El sistema a modificar
	 * @return El número de filas modificadas
	 * @throws TrException
	 */
	public int modificarSistema(TrSistema sistema) throws TrException {
		// Same connection guard as in the insert, raised before any SQL is prepared.
		if (conexion == null) throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "modificarSistema(TrSistema)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("sistema : ").append(sistema);
			log.info(sb.toString(), methodName);
		}
		try {
			StringBuffer query = new StringBuffer("UPDATE GN_SISTEMAS ");
			query.append("SET C_SISTEMA = ?, ");
			query.append("D_SISTEMA = ?, ");
			query.append("V_CONEX_BUS = ?, ");
			query.append("COMP_X_COMP_INF = ?, ");
			query.append("COMP_X_COMP_AVI = ?, ");
			query.append("COMP_X_COMP_GUAR = ?, ");
			query.append("COMP_X_COMP_ARCH = ?, ");
			query.append("COMP_X_COMP_REG = ?, ");
			query.append("COMP_X_COMP_FIRMA = ? ,");
			query.append("COMP_X_COMP_NOTI = ? ");
			// Ten SET placeholders plus the key make eleven parameters. The key is bound last
			// because it appears last in the statement text.
			query.append("WHERE X_STMA = ? ");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int i = 1;
			pstmt.setString(i++, sistema.getCODSTMA());
			pstmt.setString(i++, sistema.getDESCRIPCION());
			// The bus flag goes through TrUtil.comprobarNulo with "N", the same way as in the
			// insert.
			pstmt.setString(i++, TrUtil.comprobarNulo(sistema.getCONEXIONBUS(), "N"));
			// These component binds mirror the insert: a missing component or reference clears the
			// column to NULL, so an update can remove a previously stored component.
			if (sistema.getCOMPONENTEINF() != null && sistema.getCOMPONENTEINF().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTEINF().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			if (sistema.getCOMPONENTEAVI() != null && sistema.getCOMPONENTEAVI().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTEAVI().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			if (sistema.getCOMPONENTEGUAR() != null && sistema.getCOMPONENTEGUAR().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTEGUAR().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			if (sistema.getCOMPONENTEARCH() != null && sistema.getCOMPONENTEARCH().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTEARCH().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			if (sistema.getCOMPONENTEREG() != null && sistema.getCOMPONENTEREG().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTEREG().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			if (sistema.getCOMPONENTEFIRMA() != null && sistema.getCOMPONENTEFIRMA().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTEFIRMA().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			if (sistema.getCOMPONENTENOTI() != null && sistema.getCOMPONENTENOTI().getREFCOMPONENTE() != null) {
				pstmt.setBigDecimal(i++, sistema.getCOMPONENTENOTI().getREFCOMPONENTE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}
			// getREFSTMA() must be non-null. Otherwise the resulting NullPointerException is
			// caught and rethrown as a TrException.
			pstmt.setBigDecimal(i++, sistema.getREFSTMA().getPkVal());

			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			int n = pstmt.executeUpdate();
			pstmt.close();
			// Returns zero when no row has the given key, which callers can use to detect an
			// unknown system.
			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Elimina un sistema de la Base de Datos.
	 * 
	 * @param idStma El sistema a eliminar
	 * @return El número de filas eliminadas de la tabla
	 * @throws TrException
	 */
	public int eliminarSistema(TpoPK idStma) throws TrException {
		if (conexion == null) throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "eliminarSistema(TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idStma : ").append(idStma);
			log.info(sb.toString(), methodName);
		}
		try {
			StringBuffer query = new StringBuffer("DELETE FROM GN_SISTEMAS ");
			query.append("WHERE X_STMA = ? ");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// idStma must be non-null; a null argument ends as a wrapped TrException instead of
			// deleting anything.
			pstmt.setBigDecimal(1, idStma.getPkVal());
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			int n = pstmt.executeUpdate();
			pstmt.close();
			// Zero means no row matched the key.
			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Obtiene un sistema a través de su identificador.
	 * 
	 * @param idStma Identificador del sistema a obtener
	 * @return Un array de sistemas
	 * @throws TrException
	 */
	public TrSistema[] obtenerSistema(TpoPK idStma, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		if (conexion == null) throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		int indice;
		TrSistema[] arrayStma = null;
		// A null key is replaced by an empty TpoPK so the two id binds below can still run. When
		// the key's value is null, the id condition matches every row and only the caller's where
		// clause filters.
		if (idStma == null) idStma = new TpoPK();
		String methodName = "obtenerSistema(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idStma : ").append(idStma);
			log.info(sb.toString(), methodName);
		}
		try {
			ArrayList listaParametros = new ArrayList();
			// generarWhere returns the clause text and fills listaParametros with the values for
			// its placeholders. Those values are bound first, before the id parameters.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}

			// The order by text is appended last, after the id condition.
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}

			StringBuffer query = new StringBuffer("SELECT X_STMA, ");
			query.append(" C_SISTEMA,");
			query.append(" D_SISTEMA,");
			query.append(" V_CONEX_BUS,");
			query.append(" COMP_X_COMP_INF,");
			query.append(" INF.C_NOMBRE as COMP_INF,");
			query.append(" COMP_X_COMP_AVI,");
			query.append(" AVI.C_NOMBRE as COMP_AVI,");
			query.append(" COMP_X_COMP_GUAR,");
			query.append(" GUAR.C_NOMBRE as COMP_GUAR,");
			query.append(" COMP_X_COMP_ARCH,");
			query.append(" ARCH.C_NOMBRE as COMP_ARCH,");
			query.append(" COMP_X_COMP_REG,");
			query.append(" REG.C_NOMBRE as COMP_REG,");
			query.append(" COMP_X_COMP_FIRMA,");
			query.append(" FIRMA.C_NOMBRE as COMP_FIRMA,");
			query.append(" COMP_X_COMP_NOTI,");
			query.append(" NOTI.C_NOMBRE as COMP_NOTI");
			// Left outer joins keep systems that lack some or all components. For a missing
			// reference the matching C_NOMBRE alias comes back NULL. Each alias is one join of
			// TR_COMPONENTES per component role.
			query.append(" FROM GN_SISTEMAS LEFT OUTER JOIN TR_COMPONENTES ARCH ON COMP_X_COMP_ARCH = ARCH.X_COMP");
			query.append(" LEFT OUTER JOIN TR_COMPONENTES AVI ON COMP_X_COMP_AVI = AVI.X_COMP");
			query.append(" LEFT OUTER JOIN TR_COMPONENTES FIRMA ON COMP_X_COMP_FIRMA = FIRMA.X_COMP");
			query.append(" LEFT OUTER JOIN TR_COMPONENTES GUAR ON COMP_X_COMP_GUAR = GUAR.X_COMP");
			query.append(" LEFT OUTER JOIN TR_COMPONENTES INF ON COMP_X_COMP_INF = INF.X_COMP");
			query.append(" LEFT OUTER JOIN TR_COMPONENTES NOTI ON COMP_X_COMP_NOTI = NOTI.X_COMP");
			query.append(" LEFT OUTER JOIN TR_COMPONENTES REG ON COMP_X_COMP_REG = REG.X_COMP ");
			query.append(strWhere);
			// With no caller clause the id filter opens the WHERE. Otherwise it is joined with AND
			// to the text generarWhere produced.
			query.append((strWhere.equals("") ? " WHERE " : " AND "));
			// The same key is bound to both placeholders. With key 42 the test is "X_STMA = 42 OR
			// 42 IS NULL", which keeps only row 42. With a null key "? IS NULL" is true, so no row
			// is filtered out.
			query.append("(X_STMA = ? OR ? IS NULL) ");
			query.append(strOrderBy);

			indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Returns the next free index. For example, if the where clause produced two
			// parameters they take 1 and 2, and the key goes to 3 and 4.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idStma.getPkVal());
			pstmt.setBigDecimal(indice++, idStma.getPkVal());

			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

			rs = pstmt.executeQuery();
			// Each row becomes a new TrSistema. Component references and names are read by column
			// alias, so the join order above does not matter.
			while (rs.next()) {
				TrComponente c;
				TrSistema stma = new TrSistema();
				stma.setREFSTMA(new TpoPK(rs.getBigDecimal("X_STMA")));
				stma.setCODSTMA(rs.getString("C_SISTEMA"));
				stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
				stma.setCONEXIONBUS(rs.getString("V_CONEX_BUS"));
				BigDecimal inf = rs.getBigDecimal("COMP_X_COMP_INF");
				// A component object is created only when its foreign key column is non-null.
				// Otherwise the setter is never called and the system keeps whatever value
				// TrSistema starts with.
				if (inf != null) {
					c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(inf));
					c.setNOMBRE(rs.getString("COMP_INF"));
					stma.setCOMPONENTEINF(c);
				}
				BigDecimal avi = rs.getBigDecimal("COMP_X_COMP_AVI");
				if (avi != null) {
					c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(avi));
					c.setNOMBRE(rs.getString("COMP_AVI"));
					stma.setCOMPONENTEAVI(c);
				}
				BigDecimal guar = rs.getBigDecimal("COMP_X_COMP_GUAR");
				if (guar != null) {
					c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(guar));
					c.setNOMBRE(rs.getString("COMP_GUAR"));
					stma.setCOMPONENTEGUAR(c);
				}

				BigDecimal arch = rs.getBigDecimal("COMP_X_COMP_ARCH");
				if (arch != null) {
					c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(arch));
					c.setNOMBRE(rs.getString("COMP_ARCH"));
					stma.setCOMPONENTEARCH(c);
				}

				BigDecimal reg = rs.getBigDecimal("COMP_X_COMP_REG");
				if (reg != null) {
					c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(reg));
					c.setNOMBRE(rs.getString("COMP_REG"));
					stma.setCOMPONENTEREG(c);
				}
				BigDecimal firma = rs.getBigDecimal("COMP_X_COMP_FIRMA");
				if (firma != null) {
					c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(firma));
					c.setNOMBRE(rs.getString("COMP_FIRMA"));
					stma.setCOMPONENTEFIRMA(c);
				}
				BigDecimal noti = rs.getBigDecimal("COMP_X_COMP_NOTI");
				if (noti != null) {
					c = new TrComponente();
					c.setREFCOMPONENTE(new TpoPK(noti));
					c.setNOMBRE(rs.getString("COMP_NOTI"));
					stma.setCOMPONENTENOTI(c);
				}
				// Rows are collected in query order, which is the order given by strOrderBy when
				// one was supplied.
				lst.add(stma);
			}
			rs.close();
			pstmt.close();
			// An empty result gives a zero-length array, not null. Any failure throws, so the
			// method does not return null after a successful query.
			arrayStma = new TrSistema[lst.size()];
			arrayStma = (TrSistema[])lst.toArray(arrayStma);
		} catch (Exception ex) {
			// Both the statement and the result set are handed over, since the failure may happen
			// while rows are being read.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
		return arrayStma;
	}
}
