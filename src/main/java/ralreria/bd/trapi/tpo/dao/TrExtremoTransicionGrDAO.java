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
import ralreria.bd.trapi.tpo.TrDefProcedimientoGr;
import ralreria.bd.trapi.tpo.TrExtremoTransicionGr;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrMetafaseGr;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase DAO encargada de realizar las operaciones de base de datos sobre
 * instancias de <code>TrExtremoTransicionGr</code>.
 */
public final class TrExtremoTransicionGrDAO implements Serializable {
	private static final long			serialVersionUID	= 9194023165976580345L;
	private Conexion					conexion			= null;
	private final Log					log					= new Log(getClass().getName());

	/**
	 * Construye un objeto <code>TrExtremoTransicionGrDAO</code>.
	 * 
	 * @param conexion <code>Conexion</code> con la que se establece la conexi&oacute;n con la base de datos.
	 */
	public TrExtremoTransicionGrDAO(Conexion conexion){
		// A null connection is accepted here, but every operation then fails with "Se ha perdido
		// la conexión".
		this.conexion = conexion;
	}

	/**
	 * Inserta en la base de datos una instancia de <code>TrExtremoTransicionGr</code>. El identificador que se le
	 * asocia a la nueva instancia se obtiene autom&aacute;ticamente de la secuencia correspondiente.
	 *
	 * @param extremoTranGr - Datos de la instancia de <code>TrExtremoTransicionGr</code> a dar de alta
	 * @return Identificador asociado a la nueva instancia.
	 * @throws TrException - Cualquier error ocurrido al realizar la operaci&oacute;n
	 */
	public TpoPK insertarExtremoTransicionGr(TrExtremoTransicionGr extremoTranGr) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
	
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		TpoPK idExtGr = new TpoPK(BigDecimal.valueOf(0));
		int n;
		int index;
	
		String methodName = "insertarExtremoTransicionGr(TrExtremoTransicionGr)";
	
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
	
			sb.append("extremoTranGr : " + extremoTranGr);
	
			log.info(sb.toString(), methodName);
		}
	
		try {
			// The key is drawn from the sequence before the insert, so a failed insert still
			// consumes a value.
			idExtGr.setPkVal(conexion.obtenerValorSecuencia("TR_S_EXTG"));
	
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_EXTG\")", methodName);
				log.debug("Valor de la secuencia: " + idExtGr, methodName);
			}
	
			StringBuffer query = new StringBuffer();
	
			query.append("INSERT INTO TR_EXTREMOSTRAN_GR ");
			query.append("(X_EXTG, N_XIZQ, N_YARR, ");
			query.append("N_ANCHO, N_ALTO, DDPG_X_DDPG, ");
			query.append("FASE_X_FASE, V_TIPO,METG_X_METG, N_COLOR_FONDO, N_COLOR_TEXTO) ");
			query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?)");
	
			// Creación de objetos en BD
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	
			// Asignación de parámetros
			index = 1;
	
			// Binding order must follow the column list above. Every branch below advances index,
			// even when it binds NULL, so later values keep their positions.
			pstmt.setBigDecimal(index++, idExtGr.getPkVal());
			// Position, size and the process definition and phase references must be non-null.
			// Otherwise the NullPointerException is rethrown as TrException.
			pstmt.setInt(index++, extremoTranGr.getXIZQ().intValue());
			pstmt.setInt(index++, extremoTranGr.getYARR().intValue());
			pstmt.setInt(index++, extremoTranGr.getANCHO().intValue());
			pstmt.setInt(index++, extremoTranGr.getALTO().intValue());
			pstmt.setBigDecimal(index++, extremoTranGr.getDEFPROCGR().getREFDEFPROCGR().getPkVal());
			pstmt.setBigDecimal(index++, extremoTranGr.getFASE().getREFFASE().getPkVal());
			// A null type is stored as "FA".
			pstmt.setString(index++, TrUtil.comprobarNulo(extremoTranGr.getTIPO(), "FA"));
			// The metafase is optional. Either a missing object or a missing reference is stored
			// as NULL.
			if (extremoTranGr.getMETAFASEGR() != null && extremoTranGr.getMETAFASEGR().getREFMETAFASEGR() != null)
				pstmt.setBigDecimal(index++, extremoTranGr.getMETAFASEGR().getREFMETAFASEGR().getPkVal());
			else 
				pstmt.setBigDecimal(index++, null);
			// A missing color is stored as NULL, and a present one is bound as a long.
			if (extremoTranGr.getCOLORFONDO() != null)
				pstmt.setLong(index++, extremoTranGr.getCOLORFONDO().longValue());
			else
				pstmt.setBigDecimal(index++, null);
			if (extremoTranGr.getCOLORTEXTO() != null)
				pstmt.setLong(index++, extremoTranGr.getCOLORTEXTO().longValue());
			else
				pstmt.setBigDecimal(index++, null);
	
			// The cast is done only under the same debug flag that was passed to
			// createPreparedStatement.
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
	
			n = pstmt.executeUpdate();
	
			pstmt.close();
	
			// The generated key is copied into the argument only when a row was written. Otherwise
			// the caller gets a key with value 0.
			if (n > 0){
				if (log.isDebugEnabled())
					log.debug("return " + idExtGr, methodName);
				
				extremoTranGr.setREFEXTREMOGR(idExtGr);
	
				return idExtGr;
			}
			idExtGr.setPkVal(BigDecimal.valueOf(0));
		}
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
			// Every failure, including null data in the argument, reaches the caller as
			// TrException with the original cause kept.
			throw new TrException(ex.getMessage(), ex);
		}
	
		if (log.isDebugEnabled())
			log.debug("return " + idExtGr, methodName);
	
		return idExtGr;
	}

	/**
	 * Modifica en la base de datos una instancia de <code>TrExtremoTransicionGr</code>.
	 *
	 * @param extremoTranGr - Datos de la instancia de <code>TrExtremoTransicionGr</code> a actualizar
	 * @return N&uacute;mero de registros afectados por el <code>UPDATE</code>
	 * @throws TrException - Cualquier error ocurrido al realizar la operaci&oacute;n
	 */
	public int modificarExtremoTransicionGr(TrExtremoTransicionGr extremoTranGr) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
	
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n;
		int index;
	
		String methodName = "modificarExtremoTransicionGr(TrExtremoTransicionGr)";
	
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
	
			sb.append("extremoTranGr : " + extremoTranGr);
	
			log.info(sb.toString(), methodName);
		}
	
		try {
			StringBuffer query = new StringBuffer();
	
			query.append("UPDATE TR_EXTREMOSTRAN_GR ");
			query.append("SET N_XIZQ = ?, ");
			query.append("N_YARR = ?, ");
			query.append("N_ANCHO = ?, ");
			query.append("N_ALTO = ?, ");
			query.append("DDPG_X_DDPG = ?, ");
			query.append("FASE_X_FASE = ?, ");
			query.append("V_TIPO = ?, ");
			query.append("METG_X_METG = ?, ");
			query.append("N_COLOR_FONDO = ?, ");
			query.append("N_COLOR_TEXTO = ? ");
			query.append("WHERE X_EXTG = ?");
	
			// Creación de objetos en BD
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	
			// Asignación de parámetros
			index = 1;
	
			pstmt.setInt(index++, extremoTranGr.getXIZQ().intValue());
			pstmt.setInt(index++, extremoTranGr.getYARR().intValue());
			pstmt.setInt(index++, extremoTranGr.getANCHO().intValue());
			pstmt.setInt(index++, extremoTranGr.getALTO().intValue());
			// The row to update is picked by REFEXTREMOGR, which must be set, for example by a
			// prior insert or query.
			pstmt.setBigDecimal(index++, extremoTranGr.getDEFPROCGR().getREFDEFPROCGR().getPkVal());
			pstmt.setBigDecimal(index++, extremoTranGr.getFASE().getREFFASE().getPkVal());
			pstmt.setString(index++, TrUtil.comprobarNulo(extremoTranGr.getTIPO(), "FA"));
			if (extremoTranGr.getMETAFASEGR() != null && extremoTranGr.getMETAFASEGR().getREFMETAFASEGR() != null)
				pstmt.setBigDecimal(index++, extremoTranGr.getMETAFASEGR().getREFMETAFASEGR().getPkVal());
			else
				pstmt.setBigDecimal(index++, null);
			if (extremoTranGr.getCOLORFONDO() != null)
				pstmt.setLong(index++, extremoTranGr.getCOLORFONDO().longValue());
			else
				pstmt.setBigDecimal(index++, null);
			if (extremoTranGr.getCOLORTEXTO() != null)
				pstmt.setLong(index++, extremoTranGr.getCOLORTEXTO().longValue());
			else
				pstmt.setBigDecimal(index++, null);
			// The key is bound last because the WHERE placeholder follows the ten SET
			// placeholders.
			pstmt.setBigDecimal(index++, extremoTranGr.getREFEXTREMOGR().getPkVal());
	
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
	
			n = pstmt.executeUpdate();
	
			pstmt.close();
	
			// A result of 0 means no row had that key. No error is raised for it.
			return n;
	
		}
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
	
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Borra de la base de datos la instancia de <code>TrExtremoTransicionGr</code> con el identificador
	 * especificado por par&aacute;metro.
	 *
	 * @param idExt - Identificador identificativa de la instancia de <code>TrExtremoTransicionGr</code> a borrar
	 * @return N&uacute;mero de registros borrados de la base de datos.
	 * @throws TrException - Cualquier error ocurrido al realizar la operaci&oacute;n
	 */
	public int eliminarExtremoTransicionGr(TpoPK idExt) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
	
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n;
		int index;
	
		String methodName = "eliminarExtremoTransicionGr(TpoPK)";
	
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
	
			sb.append("idExt : " + idExt);
	
			log.info(sb.toString(), methodName);
		}
	
		try {
			StringBuffer query = new StringBuffer();
	
			query.append("DELETE FROM TR_EXTREMOSTRAN_GR ");
			query.append("WHERE X_EXTG = ?");
	
			// Creación de objetos en BD
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	
			// Asignación de parámetros
			index = 1;
	
			pstmt.setBigDecimal(index++, idExt.getPkVal());
	
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
	
			n = pstmt.executeUpdate();
	
			pstmt.close();
	
			// A result of 0 means no row had that key.
			return n;
	
		}
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
	
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Devuelve un array de <code>TrExtremoTransicionGr</code>s desde la base de datos seg&uacute;n los criterios de
	 * selecci&oacute;n especificados por par&aacute;metro.
	 *
	 * @param idExt - Identificador identificativo de la instancia de
	 *            <code>TrExtremoTransicionGr</code> a recuperar (puede ser <code>null</code>)
	 * @param where - Objeto <code>ClausulaWhere</code> utilizado como filtro para la selecci&oacute;n
	 * @param orderBy - Objeto <code>ClausulaOrderBy</code> utilizado como criterio de ordenaci&oacute;n.
	 * @return Array de <code>TrExtremoTransicionGr</code>.
	 * @throws TrException - Cualquier error ocurrido al realizar la operaci&oacute;n
	 */
	public TrExtremoTransicionGr[] obtenerExtremoTransicionGr(TpoPK idExt, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
	
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
	
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		BigDecimal colorFondo;
		BigDecimal colorTexto;
		int indice;
		TrExtremoTransicionGr[] arrayExtGr = null;
	
		// A null id is replaced so getPkVal can be called below.
		if (idExt == null)
			idExt = new TpoPK();
	
		String methodName = "obtenerExtremoTransicionGr(TpoPK, ClausulaWhere, ClausulaOrderBy)";
	
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
	
			sb.append("idExt : " + idExt);
	
			log.info(sb.toString(), methodName);
		}
	
		try {
			// Obtención dinámica de cláusulas
			// where y orderBy
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled())
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
	
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled())
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
	
			StringBuffer query = new StringBuffer();
	
			query.append("SELECT X_EXTG, N_XIZQ, ");
			query.append("N_YARR, N_ANCHO, ");
			query.append("N_ALTO, DDPG_X_DDPG, ");
			query.append("FASE_X_FASE, V_TIPO, ");
			query.append("METG_X_METG, N_COLOR_FONDO, N_COLOR_TEXTO ");
			query.append("FROM TR_EXTREMOSTRAN_GR ");
			query.append(strWhere);
			// The generated where text decides the joining word: an empty filter needs WHERE, a
			// non-empty one is extended with AND.
			query.append((strWhere.equals("") ? " WHERE " : " AND "));
			// The same id is bound to both placeholders, so when its value is null the comparison
			// is skipped and every row that passes the generated filter is returned.
			query.append("(X_EXTG = ? OR ? IS NULL) ");
			query.append(strOrderBy);
	
			indice = 1;
	
			// Creación de objetos en BD
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	
			// Filter parameters are bound first because their placeholders come before the id
			// placeholders in the query text. The returned index is the next free position.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
	
			pstmt.setBigDecimal(indice++, idExt.getPkVal());
			pstmt.setBigDecimal(indice++, idExt.getPkVal());
	
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
	
			rs = pstmt.executeQuery();
	
			while (rs.next()) {
				TrExtremoTransicionGr extGr = new TrExtremoTransicionGr();
	
				extGr.setREFEXTREMOGR(new TpoPK(rs.getBigDecimal("X_EXTG")));
				// getInt yields 0 when a coordinate or size column is NULL.
				extGr.setXIZQ(new Integer(rs.getInt("N_XIZQ")));
				extGr.setYARR(new Integer(rs.getInt("N_YARR")));
				extGr.setANCHO(new Integer(rs.getInt("N_ANCHO")));
				extGr.setALTO(new Integer(rs.getInt("N_ALTO")));
				// Colors are read as BigDecimal so that SQL NULL leaves the field unset instead of
				// becoming 0. The stored value must be an integer within long range, or new Long
				// throws and the error surfaces as TrException.
				colorFondo = rs.getBigDecimal("N_COLOR_FONDO");
				if (colorFondo != null)
					extGr.setCOLORFONDO(new Long(colorFondo.toString()));
				colorTexto = rs.getBigDecimal("N_COLOR_TEXTO");
				if (colorTexto != null)
					extGr.setCOLORTEXTO(new Long(colorTexto.toString()));
				TrDefProcedimientoGr defProcGr = new TrDefProcedimientoGr();
				// Phase and process definition references are built from the key columns only. No
				// other fields of those objects are loaded.
				defProcGr.setREFDEFPROCGR(new TpoPK(rs.getBigDecimal("DDPG_X_DDPG")));
				extGr.setDEFPROCGR(defProcGr);
				TrFase fase = new TrFase();
				fase.setREFFASE(new TpoPK(rs.getBigDecimal("FASE_X_FASE")));
				extGr.setFASE(fase);
				extGr.setTIPO(rs.getString("V_TIPO"));
				// METAFASE
				TrMetafaseGr metaFaseGr = new TrMetafaseGr();
				// A metafase reference is always attached, even when METG_X_METG is NULL. In that
				// case it wraps a null key, and writing the object back then binds NULL again.
				metaFaseGr.setREFMETAFASEGR(new TpoPK(rs.getBigDecimal("METG_X_METG")));
				extGr.setMETAFASEGR(metaFaseGr);

				lst.add(extGr);
			}
	
			rs.close();
			pstmt.close();
	
			// No matching rows gives a zero-length array, not null.
			arrayExtGr = new TrExtremoTransicionGr[lst.size()];
			arrayExtGr = (TrExtremoTransicionGr[]) lst.toArray(arrayExtGr);
	
		}
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
	
			throw new TrException(ex.getMessage(), ex);
		}
	
		return arrayExtGr;
	}

}
