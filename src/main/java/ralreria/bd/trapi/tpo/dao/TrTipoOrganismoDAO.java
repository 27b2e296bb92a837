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
import ralreria.bd.trapi.tpo.TrTipoOrganismo;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Implementación del Data Access Object de la entidad TrTipoOrganismo.
 */
public final class TrTipoOrganismoDAO implements Serializable {

	/**
	 * Identificador de la clase para la serialización.
	 */
	private static final long serialVersionUID = 6583429877257928767L;

	/**
	 * Conexion a base de datos dentro de una transacción. Esta conexion es el wrapper de la Connection de Java.
	 */
	private Conexion conexion = null;

	/**
	 * Log de la clase, <code>TrTipoOrganismoDAO</code>.
	 */
	private final Log log = new Log(this.getClass().getName());


	/**
	 * Constructor de la clase.
	 * @param conexion Conexion a base de datos. Esta consexion es el wrapper de la Connection de Java.
	 */
	public TrTipoOrganismoDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/**
	 * Este método inserta un tipo de organismo.
	 * @param tipoOrg Tipo de organismo a insertar.
	 * @return La clave primaria del tipo de organismo insertado.
	 * @throws TrException Si ocurre algún error.
	 */
	public TpoPK insertarTipoOrganismo(TrTipoOrganismo tipoOrg) throws TrException {
		// Every method checks the Conexion before doing any work and throws a TrException when it
		// is null.
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt  = null;
		// A key value of 0 is what the method returns when no row was inserted.
		TpoPK idTipoOrg = new TpoPK(BigDecimal.valueOf(0));
		final String methodName = "insertarTipoOrganismo(TrTipoOrganismo)";
		if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("tipoOrg : " + tipoOrg);
            log.info(sb.toString(), methodName);
        }

		try {
		    // The key is drawn from the sequence before the INSERT, so the same value can be
		    // bound, returned and set on tipoOrg.
		    idTipoOrg.setPkVal(conexion.obtenerValorSecuencia("GN_S_TIOR"));
		    if (log.isDebugEnabled()){
		        log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"GN_S_TIOR\")", methodName);
		        log.debug("Valor de la secuencia: "+ idTipoOrg, methodName);

		    }
		    // The columns and the placeholders are listed in the same order as the binds below.
		    // The first placeholder takes the key from the sequence.
		    StringBuffer query = new StringBuffer("INSERT INTO GN_TIPOS_ORGANISMO ");
			query.append("(X_TIOR, C_ABREVIATURA, D_TIPO_ORGANISMO, C_NIWA, L_OBSOLETO)  ");
			query.append("VALUES (?,?,?,?,?)");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int index = 1;
			pstmt.setBigDecimal(index++, idTipoOrg.getPkVal());
			// With no abbreviation given, one is taken from its own sequence. If the sequence
			// returns null, the column is bound to null.
			if (tipoOrg.getABREVIATURA() == null) {
			    BigDecimal aux = conexion.obtenerValorSecuencia("GN_S_TIOR_ABREV");
			    String cod = null;
			    if (aux != null) {
			        cod = aux.toString();
			    }
			    pstmt.setString(index++, cod);
			} else {
			    pstmt.setString(index++, tipoOrg.getABREVIATURA());
			}

			pstmt.setString(index++, tipoOrg.getDESCRIPCION());
			pstmt.setString(index++, tipoOrg.getCODWANDA());
			// A null obsolete flag is passed to TrUtil.comprobarNulo with "N" as the fallback.
			pstmt.setString(index++, TrUtil.comprobarNulo(tipoOrg.getOBSOLETO(), "N"));
			if (log.isDebugEnabled()) {
                // The cast happens only under the same debug check whose result was passed to
                // createPreparedStatement.
                log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
            }

			int n = pstmt.executeUpdate();
			pstmt.close();
			if (n > 0) {
				if (log.isDebugEnabled()){
				    log.debug("return "+idTipoOrg, methodName);
				}
				// tipoOrg gets its key only when a row was actually inserted.
				tipoOrg.setREFTIPOORG(idTipoOrg);
				return idTipoOrg;
			} else {
				// If no row is inserted, the key is reset to 0 and returned after the try block,
				// and tipoOrg is left without a key.
				idTipoOrg.setPkVal(BigDecimal.valueOf(0));
			}
	    }
		catch (Exception ex)  {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
                log.error(ex);
			}
            throw new TrException(ex.getMessage(), ex);
		}
		if (log.isDebugEnabled()){
		    log.debug("return "+idTipoOrg, methodName);
		}
		return idTipoOrg;
	}

	/**
	 * Este método actualiza un tipo de organismo.
	 * @param tipoOrg Tipo de organismo a actualizar.
	 * @return El número de tipos de organismo actualizados.
	 * @throws TrException Si se produce algún error.
	 */
	public int modificarTipoOrganismo(TrTipoOrganismo tipoOrg) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt  = null;
		final String methodName = "modificarTipoOrganismo(TrTipoOrganismo)";
		if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("tipoOrg : " + tipoOrg);
            log.info(sb.toString(), methodName);
        }

		try {
			// The binds below follow the order of the SET list, with the key bound last for the
			// WHERE.
			StringBuffer query = new StringBuffer("UPDATE GN_TIPOS_ORGANISMO ");
			query.append("SET C_ABREVIATURA = ?, ");
			query.append("D_TIPO_ORGANISMO = ?, ");
			query.append("C_NIWA = ?, ");
			query.append("L_OBSOLETO = ? ");
			query.append("WHERE X_TIOR = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int index = 1;
			// Unlike the insert, a null abbreviation has no sequence fallback here and is written
			// as null.
			pstmt.setString(index++, tipoOrg.getABREVIATURA());
			pstmt.setString(index++, tipoOrg.getDESCRIPCION());
			pstmt.setString(index++, tipoOrg.getCODWANDA());
			pstmt.setString(index++, TrUtil.comprobarNulo(tipoOrg.getOBSOLETO(), "N"));
			// tipoOrg must already carry a key. A null key ends up as a TrException through the
			// catch below.
			pstmt.setBigDecimal(index++, tipoOrg.getREFTIPOORG().getPkVal());
			if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
            }

			int n = pstmt.executeUpdate();
			pstmt.close();
			// The result is 0 when no row has this key.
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
	 * Este método elimina un tipo de organismo.
	 * @param idTipoOrg Clave primaria del tipo de organismo a eliminar.
	 * @return El número de tipos de organismo eliminados.
	 * @throws TrException Si se produce algún error.
	 */
	public int eliminarTipoOrganismo(TpoPK idTipoOrg) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt  = null;
		final String methodName = "eliminarTipoOrganismo(TpoPK)";
		if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoOrg : " + idTipoOrg);
            log.info(sb.toString(), methodName);
        }

		try {
			StringBuffer query = new StringBuffer("DELETE FROM GN_TIPOS_ORGANISMO ");
			query.append("WHERE X_TIOR = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1, idTipoOrg.getPkVal());
			if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
            }

			// The result is 0 when no row has this key.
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
	 * Este método recupera un tipo de organismo aplicando un criterio de búsqueda determinado.
	 * @param idTipoOrg Clave primaria del tipo de organismo, sólo si se va a buscar por ese campo.
	 * En otro caso se pondrá a null.
	 * @param where Objeto ClausulaWhere con los términos de búsqueda.
	 * @param orderBy Objeto ClausulaOrderBy con los términos de ordenación.
	 * @return Array de tipos de organismo que coinciden con el criterio de búsqueda.
	 * @throws TrException Si se produce algún error.
	 */
	public TrTipoOrganismo[] obtenerTipoOrganismo(TpoPK idTipoOrg, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrTipoOrganismo[] arrayTipoOrg = null;
		// A missing key is replaced by an empty TpoPK so that the two binds below can call
		// getPkVal() without a null check.
		if (idTipoOrg == null){
		    idTipoOrg = new TpoPK();
		}
		final String methodName = "obtenerTipoOrganismo(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoOrg : " + idTipoOrg);
            log.info(sb.toString(), methodName);
        }

		try {
		    ArrayList listaParametros = new ArrayList();
		    strWhere = GeneradorWhere.generarWhere(where, listaParametros);
		    if (log.isDebugEnabled()){
		        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
		    }
		    strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
	        if (log.isDebugEnabled()){
	            log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
	        }
		    // The columns read back by name in the loop below must match this list.
		    StringBuffer query = new StringBuffer("SELECT X_TIOR, ");
			query.append("C_ABREVIATURA, ");
			query.append("D_TIPO_ORGANISMO, ");
			query.append("C_NIWA, ");
			query.append("L_OBSOLETO ");
			query.append("FROM GN_TIPOS_ORGANISMO ");
			query.append(strWhere);
			// The generated where clause may be empty. In that case this filter has to open the
			// WHERE itself; otherwise it is joined with AND.
			query.append((strWhere.equals(""))? " WHERE " : " AND ");
			// The same key is bound to both placeholders, so with a null key value the "? IS NULL"
			// test makes this filter match every row and only the caller's where clause applies.
			query.append("(X_TIOR = ? OR ? IS NULL) ");
			query.append(strOrderBy);


			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// The where clause's parameters are bound first because their placeholders come before
			// the key filter in the SQL. The call returns the next free index.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idTipoOrg.getPkVal());
			pstmt.setBigDecimal(indice++, idTipoOrg.getPkVal());
			if (log.isDebugEnabled()){
			    log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();
			while (rs.next()){
	            TrTipoOrganismo tipoOrg = new TrTipoOrganismo();
	            tipoOrg.setREFTIPOORG(new TpoPK(rs.getBigDecimal("X_TIOR")));
	            tipoOrg.setABREVIATURA(rs.getString("C_ABREVIATURA"));
	            tipoOrg.setDESCRIPCION(rs.getString("D_TIPO_ORGANISMO"));
	            tipoOrg.setCODWANDA(rs.getString("C_NIWA"));
	            tipoOrg.setOBSOLETO(rs.getString("L_OBSOLETO"));
	            lst.add(tipoOrg);
	        }

	        rs.close();
	        pstmt.close();

	        // With no matching rows, the result is an empty array, never null.
	        arrayTipoOrg = new TrTipoOrganismo[lst.size()];
	        arrayTipoOrg = (TrTipoOrganismo[])lst.toArray(arrayTipoOrg);
	        return arrayTipoOrg;

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
                log.error(ex);
			}

            throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Este método recupera un tipo de organismo aplicando un criterio de búsqueda determinado.
	 * @param idTipoOrg Clave primaria del tipo de organismo, sólo si se va a buscar por ese campo.
	 * En otro caso se pondrá a null.
	 * @param idDDP Clave primaria del tipo de evolución, sólo si se va a buscar por ese campo.
	 * En otro caso se pondrá a null.
	 * @param where Objeto ClausulaWhere con los términos de búsqueda.
	 * @param orderBy Objeto ClausulaOrderBy con los términos de ordenación.
	 * @return Array de tipos de organismo que coinciden con el criterio de búsqueda.
	 * @throws TrException Si se produce algún error.
	 */
	public TrTipoOrganismo[] obtenerTipoOrganismo(TpoPK idTipoOrg, TpoPK idDDP, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrTipoOrganismo[] arrayTipoOrg = null;

		final String methodName = "obtenerTipoOrganismo(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoOrg : " + idTipoOrg);
            log.info(sb.toString(), methodName);
        }

		try {
		    ArrayList listaParametros = new ArrayList();
		    strWhere = GeneradorWhere.generarWhere(where, listaParametros);
		    if (log.isDebugEnabled()){
		        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
		    }
		    strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
	        if (log.isDebugEnabled()){
	            log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
	        }
		    // DISTINCT is needed because one type of organism can match through several units and
		    // several evolution types, and each match would otherwise produce a duplicate row.
		    StringBuffer query = new StringBuffer("SELECT DISTINCT GN_TIPOS_ORGANISMO.X_TIOR, ");
			query.append("GN_TIPOS_ORGANISMO.C_ABREVIATURA, ");
			query.append("GN_TIPOS_ORGANISMO.D_TIPO_ORGANISMO, ");
			query.append("GN_TIPOS_ORGANISMO.C_NIWA, ");
			query.append("GN_TIPOS_ORGANISMO.L_OBSOLETO ");
			query.append("FROM GN_TIPOS_ORGANISMO ");
			query.append(",GN_UNI_ORG ");
			query.append(",TR_TIPOS_EVOLUCIONES ");
			query.append(strWhere);
			query.append((strWhere.equals(""))? " WHERE " : " AND ");
			// This joins the three tables. A row is kept when the unit appears in any of the four
			// unit columns of the evolution type.
			query.append(" GN_TIPOS_ORGANISMO.X_TIOR = GN_UNI_ORG.TIOR_X_TIOR");
			query.append(" AND (GN_UNI_ORG.X_UORG = TR_TIPOS_EVOLUCIONES.UORG_X_UORG");
			query.append(" OR GN_UNI_ORG.X_UORG = TR_TIPOS_EVOLUCIONES.UORG_X_UORG_COMP");
			query.append(" OR GN_UNI_ORG.X_UORG = TR_TIPOS_EVOLUCIONES.UORG_X_UORG_RES");
			query.append(" OR GN_UNI_ORG.X_UORG = TR_TIPOS_EVOLUCIONES.UORG_X_UORG_TRAM)");
			// The optional filters are appended in this order, and the binds further down must
			// follow the same order. A null argument adds no filter.
			if (idTipoOrg != null) {
				query.append(" AND GN_TIPOS_ORGANISMO.X_TIOR = ? ");
			}
			if (idDDP != null) {
			    query.append(" AND TR_TIPOS_EVOLUCIONES.X_TIEV = ? ");

			}
			query.append(strOrderBy);

			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			// These must stay in step with the two conditions appended above, or the placeholders
			// get the wrong values.
			if (idTipoOrg != null) {
				pstmt.setBigDecimal(indice++, idTipoOrg.getPkVal());
			}
			if (idDDP != null) {
			    pstmt.setBigDecimal(indice++, idDDP.getPkVal());
			}
			if (log.isDebugEnabled()){
			    log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();
			while (rs.next()){
	            TrTipoOrganismo tipoOrg = new TrTipoOrganismo();
	            tipoOrg.setREFTIPOORG(new TpoPK(rs.getBigDecimal("X_TIOR")));
	            tipoOrg.setABREVIATURA(rs.getString("C_ABREVIATURA"));
	            tipoOrg.setDESCRIPCION(rs.getString("D_TIPO_ORGANISMO"));
	            tipoOrg.setCODWANDA(rs.getString("C_NIWA"));
	            tipoOrg.setOBSOLETO(rs.getString("L_OBSOLETO"));
	            lst.add(tipoOrg);
	        }

	        rs.close();
	        pstmt.close();

	        arrayTipoOrg = new TrTipoOrganismo[lst.size()];
	        arrayTipoOrg = (TrTipoOrganismo[])lst.toArray(arrayTipoOrg);
	        return arrayTipoOrg;

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
                log.error(ex);
			}

            throw new TrException(ex.getMessage(), ex);
		}
	}


	/**
	 * Actualizar el cod Wanda de un tipo de organismo
	 * @param idTipoOrganismo clave primaria del tipo de organismo
	 * @param codWanda codigo wanda del tipo de organismo
	 * @return Un entero con el número de registros actualizados
	 * @throws TrException Si ocurre algún error.
	 *
	 */
	public int actualizarCodWandaTipoOrganismo(TpoPK idTipoOrganismo, String codWanda) throws TrException{
	    if (conexion == null) {
	        throw new TrException("Se ha perdido la conexión");
	    }
	    Connection conn = conexion.getConexion();

	    PreparedStatement pstmt = null;
	    final String methodName = "actualizarCodWandaTipoOrganismo(TpoPK, String)";
	    if (log.isInfoEnabled()) {
	        log.info("Dentro del método " + methodName, methodName);
	        StringBuffer sb = new StringBuffer("Parámetros :: ");
	        sb.append("idTipoOrganismo : " + idTipoOrganismo);
	        sb.append("codWanda : " + codWanda);
	        log.info(sb.toString(), methodName);
	    }

	    try {
	        StringBuffer query = new StringBuffer("UPDATE GN_TIPOS_ORGANISMO ");
	        query.append("SET  ");
	        query.append("C_NIWA = ? ");
	        query.append("WHERE X_TIOR = ?");

	        pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	        // The code is stored exactly as given, null included.
	        pstmt.setString(1, codWanda);
	        // The result is 0 when no row has this key.
	        pstmt.setBigDecimal(2, idTipoOrganismo.getPkVal());

	        if (log.isDebugEnabled()) {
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
 * Actualizar el obsoleto del tipoOrganismo
 * @param idTipoOrganismo identificador del tipoOrganismo
 * @param obsoleto (S/N)
 * @return un entero
 * @throws TrException Si ocurre algún error.
 */
	public int actualizarObsoletoTipoOrganismo(TpoPK idTipoOrganismo, String obsoleto) throws TrException{
	    if (conexion == null) {
	        throw new TrException("Se ha perdido la conexión");
	    }
	    Connection conn = conexion.getConexion();

	    PreparedStatement pstmt = null;
	    final String methodName = "actualizarObsoletoTipoOrganismo(idTipoCont, String)";
	    if (log.isInfoEnabled()) {
	        log.info("Dentro del método " + methodName, methodName);
	        StringBuffer sb = new StringBuffer("Parámetros :: ");
	        sb.append("idTipoOrganismo : " + idTipoOrganismo);
	        sb.append("obsoleto : " + obsoleto);
	        log.info(sb.toString(), methodName);
	    }

	    try {
	        StringBuffer query = new StringBuffer("UPDATE GN_TIPOS_ORGANISMO ");
	        query.append("SET  ");
	        query.append("L_OBSOLETO = ? ");
	        query.append("WHERE X_TIOR = ?");

	        pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	        // Unlike the insert and the full update, the flag here has no "N" fallback and is
	        // stored exactly as given.
	        pstmt.setString(1, obsoleto);
	        pstmt.setBigDecimal(2, idTipoOrganismo.getPkVal());

	        if (log.isDebugEnabled()) {
	            log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
	        }

	        int n = pstmt.executeUpdate();
	        pstmt.close();
	        return n;
	    }
	        catch (Exception ex) {
	            RecursosBDUtil.cerrarRecursos(pstmt, null);
	            if (log.isErrorEnabled()) {
	                log.error(ex);
	            }
	        throw new TrException(ex.getMessage(), ex);
	    }
	}
}
