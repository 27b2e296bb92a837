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
import ralreria.bd.trapi.tpo.TrAviso;
import ralreria.bd.trapi.tpo.TrAvisoBloquePermitido;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Data access for TR_CONDACC_X_BLOQPERTIPEVOS. A row is identified by bloque permitido
 * (BXTE_X_BLPE), tipo de evolución (BXTE_X_TIEV) and aviso (COAC_X_COAC, V_TIPO 'W').
 */
public final class TrAvisoBloquePermitidoDAO implements Serializable {

	/** Constante que identifica el serial de la clase */
	private static final long serialVersionUID = 2947713365183412760L;
	/**
	 * This may be null; each public method checks it and throws TrException before touching the
	 * database.
	 */
	private Conexion conexion = null;

	/** Traza para los logs de la clase */
	private final Log log = new Log(getClass().getName());

	public TrAvisoBloquePermitidoDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/*
	 * Método: insertarAvisoBloquePermitido
	 * Descripcion: Inserta una TrAvisoBloquePermitido en la tabla
	 *              TR_CONDACC_X_BLOQPERTIPEVOS a partir de los datos contenidos en
	 *              el parametro aviso.
	 * Parametros : aviso(I)- TrAvisoBloquePermitido a insertar, idAviso(O) - identificador del aviso,
	 *              idDefProc(O) - tipo de evolucion, idBlqPer(O) - bloque permitido
	 *
	 */
	public void
		insertarAvisoBloquePermitido(TrAvisoBloquePermitido aviso, TpoPK idAviso, TpoPK idDefProc, TpoPK idBlqPer)
			throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = this.conexion.getConexion();

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal aviID = null;
		String tipo = null;

		final String methodName = "insertarAvisoBloquePermitido(TrAvisoBloquePermitido, TpoPK, TpoPK, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("aviso : ").append(aviso);
			log.info(sb.toString(), methodName);
		}

		// The output keys are reset to 0 first, so they read 0 unless the insert affects at least
		// one row. They also stay 0 if an exception is thrown.
		idAviso.setPkVal(BigDecimal.valueOf(0));
		idDefProc.setPkVal(BigDecimal.valueOf(0));
		idBlqPer.setPkVal(BigDecimal.valueOf(0));

		// Recupero el PK del aviso
		aviID = aviso.getAVISO().getREFAVISO().getPkVal();

		try {
			StringBuffer queryAcc = new StringBuffer("SELECT V_TIPO ");
			queryAcc.append("FROM TR_CONDICIONES_ACCIONES ");
			queryAcc.append("WHERE X_COAC = ?");

			pstmt = TrUtil.createPreparedStatement(conn, queryAcc, log.isDebugEnabled());
			pstmt.setBigDecimal(1, aviso.getAVISO().getREFAVISO().getPkVal());
			if (log.isDebugEnabled()) {
				// The cast depends on createPreparedStatement having received the same debug flag
				// that guards this block.
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();
			// Only the first matching row is read. If the condition is not found, tipo stays null
			// and the insert goes ahead with the original key.
			if (rs.next()) {
				tipo = rs.getString("V_TIPO");
				if (log.isDebugEnabled()) {
					log.debug("tipo : " + tipo, methodName);
				}
			}
			rs.close();
			pstmt.close();

			// Any condition whose V_TIPO is present and not 'W' is stored with COAC_X_COAC = 0
			// rather than its own key. A missing row (tipo still null) keeps the caller's key. The
			// 0 also ends up in idAviso and in aviso's REFAVISO.
			if (tipo != null && !tipo.equals("W")) {
				aviID = BigDecimal.valueOf(0);
			}

			StringBuffer query = new StringBuffer("INSERT INTO TR_CONDACC_X_BLOQPERTIPEVOS ");
			query.append("(COAC_X_COAC, BXTE_X_TIEV, BXTE_X_BLPE, ");
			query.append("BXTE_X_FASE, BXTE_X_BLOQ_INI, BXTE_X_BLOQ_FIN, ");
			query.append("T_MENSAJE_OK, L_VALIDA, V_COMPROBAR) ");
			query.append("VALUES (?,?,?,?,?,?,?,?,?) ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int i = 1;
			pstmt.setBigDecimal(i++, aviID);
			pstmt.setBigDecimal(i++, aviso.getDEFPROC().getREFDEFPROC().getPkVal());
			pstmt.setBigDecimal(i++, aviso.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
			pstmt.setBigDecimal(i++, aviso.getBLOQUEPER().getFASE().getREFFASE().getPkVal());
			// The initial block is optional and binds SQL NULL when it or its reference is
			// missing. The final block is not checked, so a missing one fails with an exception
			// that the catch below wraps.
			if (aviso.getBLOQUEPER().getBLOQUEINI() != null
				 && aviso.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE() != null) {
				pstmt.setBigDecimal(i++, aviso.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE().getPkVal());
			}
			else {
				pstmt.setBigDecimal(i++, null);
			}
			pstmt.setBigDecimal(i++, aviso.getBLOQUEPER().getBLOQUEFIN().getREFBLOQUE().getPkVal());
			pstmt.setString(i++, aviso.getMENSAJEOK());
			// The defaults are 'S' for L_VALIDA and 'T' for V_COMPROBAR, as for the avisos of a
			// documento permitido. The UPDATE applies the same defaults.
			pstmt.setString(i++, TrUtil.comprobarNulo(aviso.getVALIDA(), "S"));
			pstmt.setString(i++, TrUtil.comprobarNulo(aviso.getCOMPROBAR(), "T"));

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			int n = pstmt.executeUpdate();
			pstmt.close();
			if (n > 0) {
				idAviso.setPkVal(aviID);
				idDefProc.setPkVal(aviso.getDEFPROC().getREFDEFPROC().getPkVal());
				idBlqPer.setPkVal(aviso.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
				// aviso's REFAVISO becomes the same TpoPK instance as idAviso, not a copy, so
				// later changes to either are seen by both.
				aviso.setREFAVISO(idAviso);
			}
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

		if (log.isDebugEnabled()) {
			StringBuffer strOut = new StringBuffer("return ");
			strOut.append("idAviso : ").append(idAviso);
			strOut.append(" idDefProc : ").append(idDefProc);
			strOut.append(" idBlqPer : ").append(idBlqPer);
			log.debug(strOut.toString());
		}
	}

	/*
	 * Método: modificarAvisoBloquePermitido
	 * Descripcion: Modifica los atributos de un objeto TrAvisoBloquePermitido en
	 *              la tabla TR_CONDACC_X_BLOQPERTIPEVOS . El registro que se modifica
	 *              en la BBDD es aquel que corresponde con el contenido de los atributos
	 *              BLOQUEPER.REFBLOQUEPER, DEFPROC.REFDEFPROC y AVISO.REFAVISO
	 *              del parametro aviso
	 * Parametros : aviso(I)-  TrAvisoBloquePermitido que se desea modificar
	 *
	 */
	public int modificarAvisoBloquePermitido(TrAvisoBloquePermitido aviso) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = this.conexion.getConexion();

		PreparedStatement pstmt = null;

		final String methodName = "modificarAvisoBloquePermitido(TrAvisoBloquePermitido)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("aviso : ").append(aviso);
			log.info(sb.toString(), methodName);
		}
		try {
			StringBuffer query = new StringBuffer("UPDATE TR_CONDACC_X_BLOQPERTIPEVOS ");
			query.append("SET BXTE_X_FASE = ?, ");
			query.append("BXTE_X_BLOQ_INI = ?, ");
			query.append("BXTE_X_BLOQ_FIN = ?, ");
			query.append("L_VALIDA = ?, ");
			query.append("V_COMPROBAR = ?, ");
			query.append("T_MENSAJE_OK = ? ");
			// The three key columns appear only in the WHERE clause, so the update never changes a
			// row's identity. It returns the affected row count, and 0 means no row matched the
			// key.
			query.append("WHERE BXTE_X_BLPE = ? ");
			query.append("AND BXTE_X_TIEV = ? ");
			query.append("AND COAC_X_COAC = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int i = 1;
			pstmt.setBigDecimal(i++, aviso.getBLOQUEPER().getFASE().getREFFASE().getPkVal());
			if (aviso.getBLOQUEPER().getBLOQUEINI() != null
				 && aviso.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE() != null) {
				pstmt.setBigDecimal(i++, aviso.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE().getPkVal());
			}
			else {
				pstmt.setBigDecimal(i++, null);
			}
			pstmt.setBigDecimal(i++, aviso.getBLOQUEPER().getBLOQUEFIN().getREFBLOQUE().getPkVal());
			pstmt.setString(i++, TrUtil.comprobarNulo(aviso.getVALIDA(), "S"));
			pstmt.setString(i++, TrUtil.comprobarNulo(aviso.getCOMPROBAR(), "T"));
			pstmt.setString(i++, aviso.getMENSAJEOK());
			pstmt.setBigDecimal(i++, aviso.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
			pstmt.setBigDecimal(i++, aviso.getDEFPROC().getREFDEFPROC().getPkVal());
			pstmt.setBigDecimal(i++, aviso.getAVISO().getREFAVISO().getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			int n = pstmt.executeUpdate();

			pstmt.close();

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
	 * Método: eliminarAvisoBloquePermitido
	 * Descripcion: Elimina la TrAvisoBloquePermitido de la tabla
	 *              TR_CONDACC_X_BLOQPERTIPEVOS cuyo identificador es el contenido
	 *              de los parametros idAviso, idDefProc, idBlqPer
	 * Parametros : idAviso(I) - identificador del aviso,
	 *              idDefProc(I) - tipo de evolucion,
	 *              idBlqPer(I) - bloque permitido
	 *
	 */
	public int eliminarAvisoBloquePermitido(TpoPK idAviso, TpoPK idDefProc, TpoPK idBlqPer) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = this.conexion.getConexion();

		PreparedStatement pstmt = null;

		final String methodName = "eliminarAvisoBloquePermitido(TpoPK, TpoPK, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idAviso : ").append(idAviso);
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
			// The binds follow the WHERE order: bloque permitido, tipo de evolución, aviso. This
			// is the reverse of the parameter list.
			pstmt.setBigDecimal(i++, idBlqPer.getPkVal());
			pstmt.setBigDecimal(i++, idDefProc.getPkVal());
			pstmt.setBigDecimal(i++, idAviso.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			// This returns the number of deleted rows; 0 means nothing matched.
			int n = pstmt.executeUpdate();

			pstmt.close();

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
	 * Método: obtenerAvisoBloquePermitido
	 * Descripcion: Devuelve un array de objetos TrAvisoBloquePermitido cuyos
	 *              atributos cumplen con las condiciones expresadas en los parametros:
	 *              idAviso, idDefProc e idBlqPer. Ademas el conjunto de registros se
	 *              limita por el contenido de los parametros where y orderby
	 * Parametros : idAviso(I) - identificador del aviso,
	 *              idDefProc(I) - tipo de evolucion,
	 *              idBlqPer(I) - bloque permitido,
	 *              where(I) - ClausulaWhere,
	 *              orderBy(I) - ClausulaOrderBy
	 *
	 */
	public TrAvisoBloquePermitido[] obtenerAvisoBloquePermitido(
																TpoPK idAviso,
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
		TrAvisoBloquePermitido[] arrayAvisos = null;

		// Null key arguments are replaced with a fresh TpoPK, so the getPkVal calls below do not
		// dereference null.
		if (idAviso == null) {
			idAviso = new TpoPK();
		}

		if (idDefProc == null) {
			idDefProc = new TpoPK();
		}

		if (idBlqPer == null) {
			idBlqPer = new TpoPK();
		}

		final String methodName = "obtenerAvisoBloquePermitido(TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idAviso : ").append(idAviso);
			sb.append(" idDefProc : ").append(idDefProc);
			sb.append(" idBlqPer : ").append(idBlqPer);
			log.info(sb.toString(), methodName);
		}
		try {
			ArrayList listaParametros = new ArrayList();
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
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.T_MENSAJE_OK, ");
			query.append("TR_CONDICIONES_ACCIONES.X_COAC, ");
			query.append("TR_CONDICIONES_ACCIONES.STMA_X_STMA, ");
			query.append("TR_CONDICIONES_ACCIONES.C_NOMBRE, ");
			query.append("TR_CONDICIONES_ACCIONES.D_DESCRIPCION ");
			query.append("FROM TR_CONDACC_X_BLOQPERTIPEVOS, ");
			query.append("TR_CONDICIONES_ACCIONES, ");
			query.append("TR_BLOQUES_PERMITIDOS, ");
			query.append("TR_TIPOS_EVOLUCIONES\t");
			query.append(strWhere);
			// A non-empty strWhere is expected to already open the WHERE clause, so the fixed join
			// conditions are attached with AND. Otherwise they open it themselves.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			query.append("TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC = TR_CONDICIONES_ACCIONES.X_COAC ");
			query.append("AND TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV = TR_TIPOS_EVOLUCIONES.X_TIEV ");
			query.append("AND TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE = TR_BLOQUES_PERMITIDOS.X_BLPE ");
			// Only conditions of type 'W' (avisos) are returned.
			query.append("AND TR_CONDICIONES_ACCIONES.V_TIPO = 'W' ");
			// Each key is bound twice, once for the equality test and once for IS NULL. When a
			// key's value is null, that filter accepts every row.
			query.append("AND (TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC = ? OR ? IS NULL) ");
			query.append("AND (TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV = ? OR ? IS NULL) ");
			query.append("AND (TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE = ? OR ? IS NULL) ");
			query.append(strOrderBy);
			int indice = 1;

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// The placeholders from the caller's where clause come first in the SQL, so they are
			// bound first. The returned index is where the six key binds start.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idAviso.getPkVal());
			pstmt.setBigDecimal(indice++, idAviso.getPkVal());
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
			pstmt.setBigDecimal(indice++, idBlqPer.getPkVal());
			pstmt.setBigDecimal(indice++, idBlqPer.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();

			while (rs.next()) {

				TrAvisoBloquePermitido aviBloque = new TrAvisoBloquePermitido();

				aviBloque.setREFDEFPROC(new TpoPK(rs.getBigDecimal("BXTE_X_TIEV")));
				aviBloque.setREFFASE(new TpoPK(rs.getBigDecimal("BXTE_X_FASE")));
				BigDecimal blqIni = rs.getBigDecimal("BXTE_X_BLOQ_INI");
				// BXTE_X_BLOQ_INI may be NULL, and then REFBLOQUEINI is left unset. The other
				// references are always wrapped in a TpoPK, even around a null value.
				if (blqIni != null) {
					aviBloque.setREFBLOQUEINI(new TpoPK(blqIni));
				}
				aviBloque.setREFBLOQUEFIN(new TpoPK(rs.getBigDecimal("BXTE_X_BLOQ_FIN")));
				aviBloque.setREFBLOQUEPER(new TpoPK(rs.getBigDecimal("BXTE_X_BLPE")));
				aviBloque.setVALIDA(rs.getString("L_VALIDA"));
				aviBloque.setCOMPROBAR(rs.getString("V_COMPROBAR"));
				aviBloque.setMENSAJEOK(rs.getString("T_MENSAJE_OK"));

				TrAviso aviso = new TrAviso();

				aviso.setREFAVISO(new TpoPK(rs.getBigDecimal("X_COAC")));
				aviso.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				aviso.setNOMBRE(rs.getString("C_NOMBRE"));
				aviso.setDESCRIPCION(rs.getString("D_DESCRIPCION"));

				aviBloque.setAVISO(aviso);

				lst.add(aviBloque);
			}
			rs.close();
			pstmt.close();

			// With no matching rows this returns a zero-length array, never null.
			arrayAvisos = new TrAvisoBloquePermitido[lst.size()];
			arrayAvisos = (TrAvisoBloquePermitido[])lst.toArray(arrayAvisos);
			return arrayAvisos;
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
