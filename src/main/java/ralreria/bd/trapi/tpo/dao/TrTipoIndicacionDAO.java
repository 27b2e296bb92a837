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
import ralreria.bd.trapi.tpo.TrTipoIndicacion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>
 * Title: TrTipoIndicacionDAO.
 * </p>
 * <p>
 * Description: Data Access Object.
 * </p>
 * 
 * <p>
 * RALRERIA
 * </p>
 */
public final class TrTipoIndicacionDAO implements Serializable {

	/** Para serializacion. */
	private static final long serialVersionUID = 7990987055826267740L;

	/** Conexion a la base de datos. */
	private Conexion conexion = null;

	private final Log log = new Log(getClass().getName());
	
	/**
	 * Inicializa el DAO.
	 * @param conexion conexion a la base de datos
	 */
	public TrTipoIndicacionDAO(final Conexion conexion) {
		// A null connection is accepted here; each method then throws TrException before touching
		// the database.
		this.conexion = conexion;
	}

	/**
	 * Inserta un Tipo de Indicaci\u00f3n.
	 * @param tipoInd El Tipo de Indicaci\u00f3n a insertar.
	 * @return La referencia al tipo de indicaci\u00f3n obtenida al insertarlo.
	 * @throws TrException En caso de error.
	 */
	public TpoPK insertarTipoIndicacion(final TrTipoIndicacion tipoInd) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		final Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		TpoPK idTipInd = new TpoPK (BigDecimal.valueOf(0));
		final String methodName = "insertarTipoIndicacion(TrTipoIndicacion)";
	
		if (this.log.isInfoEnabled()){
			this.log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("tipoInd : ").append(tipoInd);
			
			this.log.info(sb.toString(), methodName);
		}
		
		try {
			// The key is drawn from TR_S_TIIN before the INSERT so it can be bound as X_TIIN and
			// returned to the caller.
			idTipInd.setPkVal(this.conexion.obtenerValorSecuencia("TR_S_TIIN"));
			
			if(this.log.isDebugEnabled()){
				this.log.debug("Despu\u00e9s de ejecutar conexion.obtenerValorSecuencia(\"TR_S_TIIN\")",
                    	   	  methodName);
				this.log.debug("Valor de la secuencia: " + idTipInd,
                    	   	  methodName);
			}
			
			StringBuffer query = new StringBuffer("INSERT INTO TR_TIPOS_INDICACION ");
			query.append("( X_TIIN, C_ABREVIATURA, D_TIPO_INDICA, C_NIWA, L_OBSOLETO) ");
			query.append("VALUES (?,?,?,?,?)");
		
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			int index = 1;
			pstmt.setBigDecimal(index++, idTipInd.getPkVal());
			
			// Sin abreviatura se toma el siguiente valor de su secuencia
			String cod = null;
			// A null abbreviation is filled from the TR_S_TIIN_ABREV sequence; a non-null one,
			// even empty, is stored as given.
			if (tipoInd.getABREVIATURA() == null ){
				BigDecimal aux = this.conexion.obtenerValorSecuencia("TR_S_TIIN_ABREV");
				// If the sequence yields null, C_ABREVIATURA is inserted as null.
				if( aux != null ){
					cod = aux.toString();
				}
			} else {
				cod = tipoInd.getABREVIATURA(); 
			}
			pstmt.setString(index++, cod);
			pstmt.setString(index++, tipoInd.getDESCRIPCION());
			pstmt.setString(index++, tipoInd.getCODWANDA());
			// A null obsolete flag is passed to TrUtil.comprobarNulo with "N" as the fallback.
			pstmt.setString(index++, TrUtil.comprobarNulo(tipoInd.getOBSOLETO(), "N"));
			
			if(this.log.isDebugEnabled()){
		        // The cast relies on createPreparedStatement having been asked for a loggable
		        // statement through the same debug flag.
		        this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
				
		    int n = pstmt.executeUpdate();
			pstmt.close();
			// Only on a successful insert is the new key written back into the argument.
			if (n > 0) {
				if(this.log.isDebugEnabled()){
				    this.log.debug("return " + idTipInd, methodName);
				}
				tipoInd.setREFTIPOIND(idTipInd);
				return idTipInd;
			}
			// When no row was inserted the key is reset to 0, and the argument's reference is left
			// unchanged, so 0 tells the caller nothing was stored.
			idTipInd.setPkVal(BigDecimal.valueOf(0));
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			// Every failure, including a null argument reaching a getter, is rethrown as
			// TrException with the original as cause.
			throw new TrException(ex.getMessage(), ex);
		}
		if(this.log.isDebugEnabled()){
			this.log.debug("return " + idTipInd, methodName);
		}
		return idTipInd;
	}

	/**
	 * Modifica el Tipo de Indicaci\u00f3n.
	 * @param tipoInd El Tipo de Indicaci\u00f3n a modificar.
	 * @return El n\u00famero de filas afectadas.
	 * @throws TrException En caso de error.
	 */
	public int modificarTipoIndicacion(final TrTipoIndicacion tipoInd) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		final Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		final String methodName = "modificarTipoIndicacion(TrTipoIndicacion)";
		if (this.log.isInfoEnabled()){
			this.log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("tipoInd : ").append(tipoInd);
			this.log.info(sb.toString(), methodName);
		}
		try {
			StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_INDICACION ");
			// All four columns are overwritten; unlike the insert, a null abbreviation is written
			// as is and no sequence value is taken.
			query.append("SET C_ABREVIATURA = ?, ");
			query.append("D_TIPO_INDICA = ?, ");
			query.append("C_NIWA = ?, ");
			query.append("L_OBSOLETO = ? ");
			query.append("WHERE X_TIIN = ?");
		
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			int index = 1;
			
			pstmt.setString(index++, tipoInd.getABREVIATURA());
			pstmt.setString(index++, tipoInd.getDESCRIPCION());
			pstmt.setString(index++, tipoInd.getCODWANDA());
			pstmt.setString(index++, TrUtil.comprobarNulo(tipoInd.getOBSOLETO(), "N"));
			// The argument must already carry its key; a null reference fails inside the try and
			// surfaces as TrException.
			pstmt.setBigDecimal(index++, tipoInd.getREFTIPOIND().getPkVal());
		
			if(this.log.isDebugEnabled()){
		        this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			int n = pstmt.executeUpdate();
			pstmt.close();
			// Returns 0 if no row has that X_TIIN.
			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Borra un Tipo de Indicaci\u00f3n.
	 * @param idTipoInd Identificador del Tipo de Indicaci\u00f3n a borrar.
	 * @return El n\u00famero de filas afectadas.
	 * @throws TrException En caso de error.
	 */
	public int eliminarTipoIndicacion(final TpoPK idTipoInd) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		final Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		final String methodName = "eliminarTipoIndicacion(TpoPK)";
		if (this.log.isInfoEnabled()){
			this.log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idTipoInd : ").append(idTipoInd);
			this.log.info(sb.toString(), methodName);
		}
		try {
			StringBuffer query = new StringBuffer("DELETE FROM TR_TIPOS_INDICACION ");
			query.append("WHERE X_TIIN = ? ");
		
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			// A null key fails here and is rethrown as TrException; a key matching no row returns
			// 0.
			pstmt.setBigDecimal(1, idTipoInd.getPkVal());
			
			if(this.log.isDebugEnabled()){
		        this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			int n = pstmt.executeUpdate();
			pstmt.close();
			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Obtiene un Tipo de Indicaci\u00f3n de la base de datos o todos los recuperables que
	 * cumplan los par\u00e1metros pasados.
	 * @param idTipoInd Tipo de Indicaci\u00f3n a obtener.
	 * @param where WHERE para realizar el filtrado.
	 * @param orderBy ORDER BY para la ordenaci\u00f3n de los resultados.
	 * @return Los tipos de Indicaci\u00f3n encontrados.
	 * @throws TrException En caso de error.
	 */
	public TrTipoIndicacion[] obtenerTipoIndicacion(TpoPK idTipoInd,
				final ClausulaWhere where, final ClausulaOrderBy orderBy) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		final Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrTipoIndicacion[] arrayTipoInd = null;
		// A null argument is swapped for an empty key so getPkVal() can still be called when
		// binding below.
		if (idTipoInd == null){
			idTipoInd = new TpoPK();
		}
		final String methodName = "obtenerTipoIndicacion(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (this.log.isInfoEnabled()){
			this.log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idTipoInd : ").append(idTipoInd);
			this.log.info(sb.toString(), methodName);
		}
		try {
			
			// Construcci\u00f3n de la cl\u00e1usula WHERE
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if(this.log.isDebugEnabled()){
	            this.log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)",
	                    	   methodName);
			}
	
			// Construcci\u00f3n de la cl\u00e1usula ORDER BY
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if(this.log.isDebugEnabled()){
	            this.log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
	                    	   methodName);
			}
			StringBuffer query = new StringBuffer("SELECT X_TIIN, ");
			query.append("C_ABREVIATURA, ");
			query.append("D_TIPO_INDICA, ");
			query.append("C_NIWA, ");
			query.append("L_OBSOLETO ");
			query.append("FROM TR_TIPOS_INDICACION ");
			query.append(strWhere);
			// If no filter clause was generated, the key condition opens the WHERE itself;
			// otherwise it is joined to the generated clause with AND.
			query.append((strWhere.equals("")) ? " WHERE " : " AND ");
			// The same key is bound to both placeholders, so a null key value makes "? IS NULL"
			// true and drops the key filter, returning every row that passes the caller's clause;
			// a non-null value restricts to that one X_TIIN.
			query.append("(X_TIIN = ? OR ? IS NULL) ");
			query.append(strOrderBy);
			
			int indice = 1;
			
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			// The caller's WHERE parameters are bound first because their placeholders come
			// earlier in the text; the returned index is where the two key placeholders start.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idTipoInd.getPkVal());
			pstmt.setBigDecimal(indice++, idTipoInd.getPkVal());
			if(this.log.isDebugEnabled()){
	            this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				TrTipoIndicacion tipoInd = new TrTipoIndicacion();
				tipoInd.setREFTIPOIND(new TpoPK(rs.getBigDecimal("X_TIIN")));
				tipoInd.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				tipoInd.setDESCRIPCION(rs.getString("D_TIPO_INDICA"));
				tipoInd.setCODWANDA(rs.getString("C_NIWA"));
				tipoInd.setOBSOLETO(rs.getString("L_OBSOLETO"));
				lst.add(tipoInd);
			}
			rs.close();
			pstmt.close();
			
			// When nothing matches, an empty array is returned, never null.
			arrayTipoInd = new TrTipoIndicacion[lst.size()];
			arrayTipoInd = (TrTipoIndicacion[])lst.toArray(arrayTipoInd);
			return arrayTipoInd;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Obtiene un Tipo de Indicaci\u00f3n de la base de datos o todos los recuperables que
	 * cumplan los par\u00e1metros pasados, relacionados con un tipo de 
	 * evoluci\u00f3n pasado.
	 * @param idTipoInd Tipo de Indicaci\u00f3n opcional.
	 * @param idDDP El identificador del tipo de evoluci\u00f3n.
	 * @param where WHERE para realizar el filtrado.
	 * @param orderBy ORDER BY para la ordenaci\u00f3n de los resultados.
	 * @return Los tipos de Indicaci\u00f3n encontrados.
	 * @throws TrException En caso de error.
	 */
	public TrTipoIndicacion[] obtenerTipoIndicacion(TpoPK idTipoInd, final TpoPK idDDP,
				final ClausulaWhere where, final ClausulaOrderBy orderBy) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		final Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrTipoIndicacion[] arrayTipoInd = null;
		final String methodName = "obtenerTipoIndicacion(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (this.log.isInfoEnabled()){
			this.log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idTipoInd : ").append(idTipoInd);
			this.log.info(sb.toString(), methodName);
		}
		try {
			
			// Construcci\u00f3n de la cl\u00e1usula WHERE
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if(this.log.isDebugEnabled()){
	            this.log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)",
	                    	   methodName);
			}
	
			// Construcci\u00f3n de la cl\u00e1usula ORDER BY
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if(this.log.isDebugEnabled()){
	            this.log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
	                    	   methodName);
			}
			// DISTINCT is needed because a type linked to several rows of TR_INDICACIONES_FICHA
			// would otherwise come back once per link.
			StringBuffer query = new StringBuffer("SELECT DISTINCT X_TIIN, ");
			query.append("TR_TIPOS_INDICACION.C_ABREVIATURA, ");
			query.append("TR_TIPOS_INDICACION.D_TIPO_INDICA, ");
			query.append("TR_TIPOS_INDICACION.C_NIWA, ");
			query.append("TR_TIPOS_INDICACION.L_OBSOLETO ");
			query.append("FROM TR_TIPOS_INDICACION ");
			query.append(",TR_INDICACIONES_FICHA ");
			query.append(",TR_TIPOS_EVOLUCIONES ");
			query.append(strWhere);
			query.append((strWhere.equals("")) ? " WHERE " : " AND ");
			// Only types with at least one row in TR_INDICACIONES_FICHA whose evolution type
			// exists in TR_TIPOS_EVOLUCIONES are returned.
			query.append(" TR_TIPOS_INDICACION.X_TIIN = TR_INDICACIONES_FICHA.TIIN_X_TIIN ");
			query.append("AND TR_TIPOS_EVOLUCIONES.X_TIEV = TR_INDICACIONES_FICHA.TIEV_X_TIEV ");
			// Each optional filter adds one placeholder; with both arguments null every linked
			// type is returned.
			if (idTipoInd != null){
				query.append("AND X_TIIN = ? ");
			}
			if (idDDP != null){
				query.append(" AND TR_INDICACIONES_FICHA.TIEV_X_TIEV = ? ");
			}
			query.append(strOrderBy);
			
			int indice = 1;
			
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			// Binding order must match the order the conditions were appended: caller's WHERE
			// parameters, then the type key, then idDDP.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			if (idTipoInd != null){
				pstmt.setBigDecimal(indice++, idTipoInd.getPkVal());
			}
			if (idDDP != null){
				pstmt.setBigDecimal(indice++, idDDP.getPkVal());
			}
			if(this.log.isDebugEnabled()){
	            this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				TrTipoIndicacion tipoInd = new TrTipoIndicacion();
				tipoInd.setREFTIPOIND(new TpoPK(rs.getBigDecimal("X_TIIN")));
				tipoInd.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				tipoInd.setDESCRIPCION(rs.getString("D_TIPO_INDICA"));
				tipoInd.setCODWANDA(rs.getString("C_NIWA"));
				tipoInd.setOBSOLETO(rs.getString("L_OBSOLETO"));
				lst.add(tipoInd);
			}
			rs.close();
			pstmt.close();
			
			// When nothing matches, an empty array is returned, never null.
			arrayTipoInd = new TrTipoIndicacion[lst.size()];
			arrayTipoInd = (TrTipoIndicacion[])lst.toArray(arrayTipoInd);
			return arrayTipoInd;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Actualiza el c\u00f3digo Wanda de un Tipo de Indicaci\u00f3n.
	 * @param idTipoInd El identificador del Tipo de Indicaci\u00f3n a actualizar.
	 * @param codWanda El nuevo c\u00f3digo Wanda.
	 * @return N\u00famero de registros actualizados.
	 * @throws TrException En caso de error.
	 */
	public int actualizarCodWandaTipoIndicacion(final TpoPK idTipoInd, final String codWanda) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		final Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		final String methodName = "actualizarCodWandaTipoIndicacion(TpoPK, String)";
		if (this.log.isInfoEnabled()){
			this.log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idTipoInd : ").append(idTipoInd);
			sb.append("codWanda : ").append(codWanda);
			this.log.info(sb.toString(), methodName);
		}
		try {
			StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_INDICACION ");
			query.append("SET  ");
			// Only C_NIWA changes; the other columns keep their values.
			query.append("C_NIWA = ? ");
			query.append("WHERE X_TIIN = ?");
		
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			pstmt.setString(1, codWanda);
			pstmt.setBigDecimal(2, idTipoInd.getPkVal());
			if(this.log.isDebugEnabled()){
		        this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			int n = pstmt.executeUpdate();
			pstmt.close();
			// Returns 0 if no row has that X_TIIN.
			return n;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Actualiza el campo Obsoleto de un Tipo de Indicaci\u00f3n.
	 * @param idTipoInd El identificador del Tipo de Indicaci\u00f3n a actualizar.
	 * @param obsoleto El valor del nuevo campo Obsoleto.
	 * @return N\u00famero de registros actualizados.
	 * @throws TrException En caso de error.
	 */
	public int actualizarObsoletoTipoIndicacion(final TpoPK idTipoInd, final String obsoleto) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		final Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		final String methodName = "actualizarObsoletoTipoIndicacion(idTipoCont, String)";
		if (this.log.isInfoEnabled()){
			this.log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idTipoInd : ").append(idTipoInd);
			sb.append("obsoleto : ").append(obsoleto);
			this.log.info(sb.toString(), methodName);
		}
		try {
			StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_INDICACION ");
			query.append("SET  ");
			// Unlike insert and modify, no "N" fallback is applied here; the value is written
			// exactly as passed.
			query.append("L_OBSOLETO = ? ");
			query.append("WHERE X_TIIN = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			pstmt.setString(1, obsoleto);
			pstmt.setBigDecimal(2, idTipoInd.getPkVal());

			if(this.log.isDebugEnabled()){
		        this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			int n = pstmt.executeUpdate();
			pstmt.close();
			// Returns 0 if no row has that X_TIIN.
			return n;
			
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}
}
