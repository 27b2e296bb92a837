/*
 * Data access for organisational units stored in the GN_UNI_ORG table: it inserts a unit with a
 * key taken from the GN_S_UORG sequence, updates or deletes a unit by that key, sets its CIWA code
 * alone, and reads units either directly or through their links to TR_TIPOS_EVOLUCIONES. Every
 * method takes the JDBC connection from the Conexion given to the constructor and builds its SQL
 * text in a StringBuffer. It then binds values in placeholder order on a statement from
 * TrUtil.createPreparedStatement and closes the statement itself on success. Any failure closes
 * the statement and result set through RecursosBDUtil, logs the error and rethrows it wrapped in a
 * TrException.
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
import ralreria.bd.trapi.tpo.TrOrganismo;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Holds no per-call state besides the shared Conexion and logger, so one instance can run its
 * methods one after another on the same connection; transactions and commits are left to whoever
 * owns the Conexion.
 */
public final class TrOrganismoDAO implements Serializable {

	private static final long serialVersionUID = -776238928086279762L;
	/**
	 * Set only by the constructor; if it is null, every public method throws a TrException before
	 * touching the database.
	 */
	private Conexion conexion = null;

	/**
	 * Each instance builds its own logger named after this class, and every method passes its own
	 * signature string as the second argument so the entries can be traced back to it.
	 */
	private final Log log = new Log(this.getClass().getName());
	/**
	 * Constructor de la clase
	 */
	public TrOrganismoDAO ( Conexion pConexion ) {
	   conexion = pConexion;
	}

	/**
	 * Este método recoge datos de un organismo para insertarlos en la base de datos
	 * @param organismo Objeto con los datos organismo a guardar en la BD
	 * @return idOrg El referenciador de órgano (PK)
	 * @throws TrException
	 */
	public TpoPK insertarOrganismo(TrOrganismo organismo) throws TrException {
		// The connection is checked before anything else, so a missing Conexion never consumes a
		// sequence value.
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		// Starts at zero so that the same object can be returned as a zero key when no row is
		// inserted.
		TpoPK idOrg = new TpoPK( BigDecimal.valueOf(0));

		/** DEBUG PLATINO **/
		String methodName = "insertarOrganismo(TrOrganismo)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " +methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("organismo : ").append(organismo);
			log.info(sb.toString(), methodName);
		}
		/** DEBUG PLATINO **/

		try {
			// The key is drawn from the sequence before the INSERT runs, because it is bound as
			// the first placeholder and is also the fallback for the unit code further down.
			idOrg.setPkVal(conexion.obtenerValorSecuencia("GN_S_UORG"));

			/** DEBUG PLATINO **/
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"GN_S_UORG\")",methodName);
				log.debug("Valor de la secuencia: " + idOrg,methodName);
			}
			/** DEBUG PLATINO **/

			StringBuffer query = new StringBuffer("INSERT INTO GN_UNI_ORG ");
			// The 29 columns listed here must stay in the same order as the 29 setXxx calls below,
			// since binding uses a running index rather than names; adding a column means adding a
			// placeholder in VALUES and a bind at the matching position.
			query.append("(X_UORG, MUNI_C_MUNICIPIO, PROV_C_PROVINCIA,  ");
			query.append("TIVA_C_TIPO_VIA, C_UNI_ORG, S_UNI_ORG, ");
			query.append("D_UNI_ORG, V_TIPO, T_NOMBRE_VIA, N_NUMERO, ");
			query.append("T_LETRA, T_ESCALERA, N_PISO, T_PUERTA, C_POSTAL, ");
			query.append("T_TELEFONO, T_TLFMOVIL, T_FAX, T_EMAIL, ");
			query.append(" T_ID_ARIES, T_IDENTIFICADOR, T_DIGITO_CONTROL, ");
			query.append("UORG_X_UORG, TIOR_X_TIOR, TORZ_C_TIPO_ORGZ, ");
			query.append("F_INI_VIG, F_FIN_VIG, C_CIWA, C_PRELACION ) ");
			query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,");
			query.append("?,?,?,?,?,?,?,?,?,?,?,?,?)");

			// The debug flag is passed so the statement can be logged; the casts to
			// LoggableStatement in the debug blocks need the returned statement to be of that type
			// whenever the flag is true.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// The index is advanced after every bind, so each optional field must still bind
			// exactly one value (null or not) or every later column would shift by one.
			int i = 1;
			pstmt.setBigDecimal(i++, idOrg.getPkVal());
			pstmt.setString(i++, organismo.getCODMUNICIPIO());
			pstmt.setString(i++, organismo.getCODPROVINCIA());
			pstmt.setString(i++, organismo.getTIPOVIA());

			// When the caller gives no unit code, the string form of the freshly generated key is
			// stored in C_UNI_ORG instead, so the column is filled either way.
			if (organismo.getCODORG() != null) {
				pstmt.setString(i++, organismo.getCODORG());
			} else {
				pstmt.setString(i++, idOrg.toString());
			}

			pstmt.setString(i++, organismo.getNOMBRE());
			pstmt.setString(i++, organismo.getDESCRIPCION());

			// The insert and the update both pass V_TIPO through TrUtil.comprobarNulo with "DP" as
			// its second argument, so the stored type is computed the same way in both paths.
			pstmt.setString(i++, TrUtil.comprobarNulo(organismo.getTIPO(),"DP"));

			pstmt.setString(i++, organismo.getNOMBREVIA());

			// Realizamos una inserción distinta según venga informado o no el valor entero correspondiente
			if (organismo.getNUMERO() != null) {
				// intValue drops any fraction and wraps values outside the int range; a null
				// number is bound as SQL NULL rather than zero.
				pstmt.setInt(i++, organismo.getNUMERO().intValue());
			} else {
				pstmt.setBigDecimal(i++, null);
			}

			pstmt.setString(i++, organismo.getLETRA());
			pstmt.setString(i++, organismo.getESCALERA());

			if (organismo.getPISO() != null) {
				pstmt.setInt(i++, organismo.getPISO().intValue());
			} else {
				pstmt.setBigDecimal(i++, null);
			}

			pstmt.setString(i++, organismo.getPUERTA());

			if (organismo.getCODPOSTAL() != null) {
				pstmt.setInt(i++, organismo.getCODPOSTAL().intValue());
			} else {
				pstmt.setBigDecimal(i++, null);
			}

			pstmt.setString(i++, organismo.getTELEFONO());
			pstmt.setString(i++, organismo.getTLFMOVIL());
			pstmt.setString(i++, organismo.getFAX());
			pstmt.setString(i++, organismo.getEMAIL());

			pstmt.setString(i++, organismo.getIDARIES());
			pstmt.setString(i++, organismo.getIDENTIFICADOR());
			pstmt.setString(i++, organismo.getDIGCONTROL());

			// Parent unit and unit type are nested objects; only their key values are stored, and
			// a missing object or key becomes NULL in the foreign-key column.
			if (organismo.getREFORGPADRE() != null) {
				pstmt.setBigDecimal(i++, organismo.getREFORGPADRE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++,null);
			}

			// Both the type object and its key are checked, so a type object with no key also
			// binds NULL instead of throwing.
			if (organismo.getTIPOORG() != null && organismo.getTIPOORG().getREFTIPOORG() != null) {
				pstmt.setBigDecimal(i++, organismo.getTIPOORG().getREFTIPOORG().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}

			if (organismo.getTIPOORGZ() != null) {
				pstmt.setString(i++, organismo.getTIPOORGZ().getCODTIPOORGZ());
			} else {
				pstmt.setString(i++, null);
			}

			pstmt.setTimestamp(i++, organismo.getFECHAINIVIG());
			pstmt.setTimestamp(i++, organismo.getFECHAFINVIG());
			pstmt.setString(i++, organismo.getCIWA());
			pstmt.setString(i++, organismo.getORDENPRELACION());

			/** DEBUG PLATINO **/
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
			}
			/** DEBUG PLATINO **/

			int n = pstmt.executeUpdate();
			// The statement is closed here on success; the catch block below handles closing when
			// anything earlier throws.
			pstmt.close();

			// Only when at least one row was written does the caller's object receive the new key,
			// so a failed insert leaves its REFORGANISMO untouched.
			if (n > 0) {
				/** DEBUG PLATINO **/
				if (log.isDebugEnabled()) {
					log.debug( "return " + idOrg, methodName );
				}
				/** DEBUG PLATINO **/

				organismo.setREFORGANISMO(idOrg);
				return idOrg;
			} else {
				// With zero rows written the key is reset to zero and returned below, so callers
				// can read a zero key as "nothing inserted".
				idOrg.setPkVal( BigDecimal.valueOf(0) );
			}
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			// Any exception, including SQL errors and null pointers from a missing organismo,
			// reaches the caller as a TrException carrying the original message and cause.
			throw new TrException(ex.getMessage(), ex);
		}

		/** DEBUG PLATINO **/
		if (log.isDebugEnabled()) {
			log.debug( "return " + idOrg, methodName );
		}
		/** DEBUG PLATINO **/
		return idOrg;

	}

	/**
	 * Este método permite la modificación de un organismo en la base de datos
	 * @param organismo Un objeto de tipo Organismo que contiene los datos a modificar
	 * @return El número de organismos modificados
	 * @throws TrException
	 */
	public int modificarOrganismo(TrOrganismo organismo) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		/** DEBUG PLATINO **/
		String methodName = "modificarOrganismo(TrOrganismo)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " +methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("organismo : ").append(organismo);
			log.info(sb.toString(), methodName);
		}
		/** DEBUG PLATINO **/

		try {

			// Same column set as the insert apart from X_UORG, which moves to the WHERE clause;
			// the 28 SET placeholders plus the key make 29 binds, in this order.
			StringBuffer query = new StringBuffer("UPDATE GN_UNI_ORG ");
			query.append("SET MUNI_C_MUNICIPIO = ?, ");
			query.append("PROV_C_PROVINCIA = ?, ");
			query.append("TIVA_C_TIPO_VIA = ?, ");
			query.append("C_UNI_ORG = ?, ");
			query.append("S_UNI_ORG = ?, ");
			query.append("D_UNI_ORG = ?, ");
			query.append("V_TIPO = ?, ");
			query.append("T_NOMBRE_VIA = ?, ");
			query.append("N_NUMERO = ?, ");
			query.append("T_LETRA = ?, ");
			query.append("T_ESCALERA = ?, ");
			query.append("N_PISO = ?, ");
			query.append("T_PUERTA = ?, ");
			query.append("C_POSTAL = ?, ");
			query.append("T_TELEFONO = ?, ");
			query.append("T_TLFMOVIL = ?, ");
			query.append("T_FAX = ?, ");
			query.append("T_EMAIL = ?, ");
			query.append("T_ID_ARIES = ?, ");
			query.append("T_IDENTIFICADOR = ?, ");
			query.append("T_DIGITO_CONTROL = ?, ");
			query.append("UORG_X_UORG = ?, ");
			query.append("TIOR_X_TIOR = ?, ");
			query.append("TORZ_C_TIPO_ORGZ = ?, ");
			query.append("F_INI_VIG = ?, ");
			query.append("F_FIN_VIG = ? ");
			query.append(",C_CIWA = ? ");
			query.append(",C_PRELACION = ? ");
			query.append("WHERE X_UORG = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int i = 1;
			pstmt.setString(i++, organismo.getCODMUNICIPIO());
			pstmt.setString(i++, organismo.getCODPROVINCIA());
			pstmt.setString(i++, organismo.getTIPOVIA());
			// Unlike the insert, a null unit code is written here as null, with no fallback to the
			// key.
			pstmt.setString(i++, organismo.getCODORG());
			pstmt.setString(i++, organismo.getNOMBRE());
			pstmt.setString(i++, organismo.getDESCRIPCION());

			pstmt.setString(i++, TrUtil.comprobarNulo(organismo.getTIPO(),"DP"));

			pstmt.setString(i++, organismo.getNOMBREVIA());

			// Realizamos una inserción distinta según venga informado o no el valor entero correspondiente
			if (organismo.getNUMERO() != null) {
				pstmt.setInt(i++, organismo.getNUMERO().intValue());
			} else {
				pstmt.setBigDecimal(i++, null);
			}

			pstmt.setString(i++, organismo.getLETRA());
			pstmt.setString(i++, organismo.getESCALERA());

			if (organismo.getPISO() != null) {
				pstmt.setInt(i++, organismo.getPISO().intValue());
			} else {
				pstmt.setBigDecimal(i++, null);
			}

			pstmt.setString(i++, organismo.getPUERTA());

			if (organismo.getCODPOSTAL() != null) {
				pstmt.setInt(i++, organismo.getCODPOSTAL().intValue());
			} else {
				pstmt.setBigDecimal(i++, null);
			}

			pstmt.setString(i++, organismo.getTELEFONO());
			pstmt.setString(i++, organismo.getTLFMOVIL());
			pstmt.setString(i++, organismo.getFAX());
			pstmt.setString(i++, organismo.getEMAIL());
			pstmt.setString(i++, organismo.getIDARIES());
			pstmt.setString(i++, organismo.getIDENTIFICADOR());
			pstmt.setString(i++, organismo.getDIGCONTROL());

			if (organismo.getREFORGPADRE() != null) {
				pstmt.setBigDecimal(i++, organismo.getREFORGPADRE().getPkVal());
			} else {
				pstmt.setBigDecimal(i++,null);
			}

			if (organismo.getTIPOORG() != null && organismo.getTIPOORG().getREFTIPOORG() != null) {
				pstmt.setBigDecimal(i++, organismo.getTIPOORG().getREFTIPOORG().getPkVal());
			} else {
				pstmt.setBigDecimal(i++, null);
			}

			if (organismo.getTIPOORGZ() != null) {
				pstmt.setString(i++, organismo.getTIPOORGZ().getCODTIPOORGZ());
			} else {
				pstmt.setString(i++, null);
			}

			pstmt.setTimestamp(i++, organismo.getFECHAINIVIG());
			pstmt.setTimestamp(i++, organismo.getFECHAFINVIG());
			pstmt.setString(i++, organismo.getCIWA());
			pstmt.setString(i++, organismo.getORDENPRELACION());

			// The row to change is chosen by the key already held in the object; a null
			// REFORGANISMO throws inside the try and comes back as a TrException.
			pstmt.setBigDecimal(i++, organismo.getREFORGANISMO().getPkVal());

			/** DEBUG PLATINO **/
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
			}
			/** DEBUG PLATINO **/

			int n = pstmt.executeUpdate();
			pstmt.close();

			// Returns the count reported by executeUpdate, so 0 means no row had that key and
			// nothing changed.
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
	 * Este método permite la eliminación de un organismo en la base de datos
	 * @param idOrg Identificador único del organismo (PK)
	 * @return El número de organismos eliminados
	 * @throws TrException
	 */
	public int eliminarOrganismo(TpoPK idOrg) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");

		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		/** DEBUG PLATINO **/
		String methodName = "eliminarOrganismo(TpoPK)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " +methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idOrg : ").append(idOrg);
			log.info(sb.toString(), methodName);
		}
		/** DEBUG PLATINO **/

		try {
			// Removes at most the row with the given key; related rows elsewhere are not touched
			// by this method.
			StringBuffer query = new StringBuffer("DELETE FROM GN_UNI_ORG ");
			query.append("WHERE X_UORG = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// A null idOrg throws here and is wrapped as a TrException by the catch block.
			pstmt.setBigDecimal(1, idOrg.getPkVal());

			/** DEBUG PLATINO **/
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
			}
			/** DEBUG PLATINO **/

			int n = pstmt.executeUpdate();
			pstmt.close();

			// Returns 0 when no unit had the key.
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
	 * Este método permite la consulta de organismos a la base de datos
	 * @param idOrg Identificador del organismo (PK)
	 * @param where Condiciones para el filtrado de los datos almacenados en el sistema
	 * @param orderBy Instrucción para la ordenación de los datos en el select
	 * @return Un array de organismos con los datos correspondientes al criterio seleccionado
	 * @throws TrException
	 */
	public TrOrganismo[] obtenerOrganismo(TpoPK idOrg, ClausulaWhere where, ClausulaOrderBy orderBy)  throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Rows are collected in a list first because the result count is unknown until the result
		// set is exhausted.
		ArrayList lst = new ArrayList<>();

		String strWhere = "";
		String strOrderBy = "";
		TrOrganismo[] arrayOrg = null;

		// A null key is replaced by an empty TpoPK so getPkVal can be called when binding; if that
		// value is null, the key test in the query lets every row through.
		if (idOrg == null) {
			idOrg = new TpoPK();
		}

		/** DEBUG PLATINO **/
		String methodName = "obtenerOrganismo(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " +methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idOrg : ").append(idOrg);
			log.info(sb.toString(), methodName);
		}
		/** DEBUG PLATINO **/

		try {
			ArrayList listaParametros = new ArrayList<>();
			// The filter builder returns the SQL text and fills listaParametros with the values
			// for its placeholders; those values are bound later in the same order.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);

			/** DEBUG PLATINO **/
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
			}
			/** DEBUG PLATINO **/

			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			/** DEBUG PLATINO **/
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
			}
			/** DEBUG PLATINO **/

			StringBuffer query = new StringBuffer("SELECT X_UORG, ");
			query.append("MUNI_C_MUNICIPIO, ");
			query.append("PROV_C_PROVINCIA, ");
			query.append("TIVA_C_TIPO_VIA, ");
			query.append("C_UNI_ORG, ");
			query.append("S_UNI_ORG, ");
			query.append("D_UNI_ORG, ");
			query.append("V_TIPO, ");
			query.append("T_NOMBRE_VIA, ");
			query.append("N_NUMERO, ");
			query.append("T_LETRA, ");
			query.append("T_ESCALERA, ");
			query.append("N_PISO, ");
			query.append("T_PUERTA, ");
			query.append("C_POSTAL, ");
			query.append("T_TELEFONO, ");
			query.append("T_TLFMOVIL, ");
			query.append("T_FAX, ");
			query.append("T_EMAIL, ");
			query.append("C_CIWA, ");
			query.append("T_ID_ARIES, ");
			query.append("T_IDENTIFICADOR, ");
			query.append("T_DIGITO_CONTROL, ");
			query.append("UORG_X_UORG, ");
			query.append("TIOR_X_TIOR, ");
			query.append("TORZ_C_TIPO_ORGZ, ");
			query.append("F_INI_VIG, ");
			query.append("F_FIN_VIG ");
			query.append(", C_PRELACION ");
			query.append("FROM GN_UNI_ORG ");
			query.append(strWhere);
			// An empty filter string is taken as "no filter", so the key condition opens its own
			// WHERE; any other string must already start with WHERE, since the key condition is
			// joined to it with AND.
			query.append((strWhere.equals("") ? " WHERE " : " AND "));
			// The same key value fills both placeholders: with a value it selects that one unit,
			// with null the "? IS NULL" branch is true for every row, so only the optional filter
			// applies.
			query.append("(X_UORG = ? OR ? IS NULL) ");
			query.append(strOrderBy);

			int indice = 1;

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// Filter values are bound first because their text comes first in the query; the
			// returned index is the next free position, so with two filter values the key lands at
			// positions 3 and 4.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

			pstmt.setBigDecimal(indice++, idOrg.getPkVal());
			pstmt.setBigDecimal(indice++, idOrg.getPkVal());

			/** DEBUG PLATINO **/
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
			}
			/** DEBUG PLATINO **/

			rs = pstmt.executeQuery();

			while (rs.next()) {
				TrOrganismo org = new TrOrganismo();
				org.setREFORGANISMO(new TpoPK(rs.getBigDecimal("X_UORG")));
				org.setCODMUNICIPIO(rs.getString("MUNI_C_MUNICIPIO"));
				org.setCODPROVINCIA(rs.getString("PROV_C_PROVINCIA"));
				org.setTIPOVIA(rs.getString("TIVA_C_TIPO_VIA"));
				org.setCODORG(rs.getString("C_UNI_ORG"));
				org.setNOMBRE(rs.getString("S_UNI_ORG"));
				org.setDESCRIPCION(rs.getString("D_UNI_ORG"));
				org.setTIPO(rs.getString("V_TIPO"));
				org.setNOMBREVIA(rs.getString("T_NOMBRE_VIA"));
				BigDecimal num = rs.getBigDecimal("N_NUMERO");
				// Numeric columns are read as BigDecimal so a SQL NULL can be told apart from
				// zero; only non-null values are set, leaving the object's field as it was
				// constructed.
				if (num != null) org.setNUMERO(new Integer(num.intValue()));
				org.setLETRA(rs.getString("T_LETRA"));
				org.setESCALERA(rs.getString("T_ESCALERA"));
				BigDecimal piso = rs.getBigDecimal("N_PISO");
				if (piso != null) org.setPISO(new Integer(piso.intValue()));
				org.setPUERTA(rs.getString("T_PUERTA"));
				BigDecimal codP = rs.getBigDecimal("C_POSTAL");
				if (codP != null) org.setCODPOSTAL(new Integer(codP.intValue()));
				org.setTELEFONO(rs.getString("T_TELEFONO"));
				org.setTLFMOVIL(rs.getString("T_TLFMOVIL"));
				org.setFAX(rs.getString("T_FAX"));
				org.setEMAIL(rs.getString("T_EMAIL"));
				org.setCIWA(rs.getString("C_CIWA"));
				org.setIDARIES(rs.getString("T_ID_ARIES"));
				org.setIDENTIFICADOR(rs.getString("T_IDENTIFICADOR"));
				org.setDIGCONTROL(rs.getString("T_DIGITO_CONTROL"));
				// Parent and type keys are wrapped in TpoPK only when present, so a unit with no
				// parent keeps a null REFORGPADRE.
				BigDecimal uoPadre = rs.getBigDecimal("UORG_X_UORG");
				if (uoPadre != null) {
					org.setREFORGPADRE(new TpoPK(uoPadre));
				}
				BigDecimal tipoO = rs.getBigDecimal("TIOR_X_TIOR");
				if (tipoO != null) {
					org.setREFTIPOORG(new TpoPK(tipoO));
				}

				org.setCODTIPOORGZ(rs.getString("TORZ_C_TIPO_ORGZ"));
				org.setFECHAINIVIG(rs.getTimestamp("F_INI_VIG"));
				org.setFECHAFINVIG(rs.getTimestamp("F_FIN_VIG"));
				org.setORDENPRELACION(rs.getString("C_PRELACION"));

				lst.add(org);
			}

			rs.close();
			pstmt.close();

			// A query with no matches returns an empty array rather than null.
			arrayOrg = new TrOrganismo[lst.size()];
			arrayOrg = (TrOrganismo[]) lst.toArray(arrayOrg);

			return arrayOrg;
		} catch (Exception ex) {
			// Both the statement and the result set are handed over here, because the failure may
			// happen after the query has opened the result set.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}

	}

	/**
	 * Este método permite la consulta de organismos asociados a tipos de evolución
	 * @param idOrg Identificador del organismo (PK)
	 * @param idDDP Identificador del tipo de evolución (PK)
	 * @param where Condiciones para el filtrado de los datos almacenados en el sistema
	 * @param orderBy Instrucción para la ordenación de los datos en el select
	 * @return Un array de organismos con los datos correspondientes al criterio seleccionado
	 * @throws TrException
	 */
	public TrOrganismo[] obtenerOrganismo(TpoPK idOrg, TpoPK idDDP, ClausulaWhere where, ClausulaOrderBy orderBy)  throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList<>();

		String strWhere = "";
		String strOrderBy = "";
		TrOrganismo[] arrayOrg = null;

		/** DEBUG PLATINO **/
		String methodName = "obtenerOrganismo(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " +methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idOrg : ").append(idOrg);
			log.info(sb.toString(), methodName);
		}
		/** DEBUG PLATINO **/

		try {
			ArrayList listaParametros = new ArrayList<>();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);

			/** DEBUG PLATINO **/
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
			}
			/** DEBUG PLATINO **/

			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			/** DEBUG PLATINO **/
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
			}
			/** DEBUG PLATINO **/

			StringBuffer query = new StringBuffer("SELECT DISTINCT GN_UNI_ORG.X_UORG, ");
			query.append("GN_UNI_ORG.C_UNI_ORG, ");
			query.append("GN_UNI_ORG.S_UNI_ORG, ");
			query.append("GN_UNI_ORG.D_UNI_ORG, ");
			query.append("GN_UNI_ORG.V_TIPO, ");
			query.append("GN_UNI_ORG.UORG_X_UORG, ");
			query.append("GN_UNI_ORG.TIOR_X_TIOR ");
			query.append("FROM GN_UNI_ORG ");
			// Both tables are in FROM, and both have a UORG_X_UORG column, so any column named in
			// the caller's filter that exists in both tables must carry its table prefix to avoid
			// ambiguity.
			query.append(",TR_TIPOS_EVOLUCIONES ");
			query.append(strWhere);
			query.append((strWhere.equals("") ? " WHERE " : " AND "));
			// A unit is linked when its key appears in any of the four unit columns of an
			// evolution type; the OR group is kept in parentheses so the AND conditions that
			// follow apply to the whole group.
			query.append(" (GN_UNI_ORG.X_UORG = TR_TIPOS_EVOLUCIONES.UORG_X_UORG");
			query.append(" OR GN_UNI_ORG.X_UORG = TR_TIPOS_EVOLUCIONES.UORG_X_UORG_COMP");
			query.append(" OR GN_UNI_ORG.X_UORG = TR_TIPOS_EVOLUCIONES.UORG_X_UORG_RES");
			query.append(" OR GN_UNI_ORG.X_UORG = TR_TIPOS_EVOLUCIONES.UORG_X_UORG_TRAM)");
			// Each optional key adds its condition only when given, and the binds below follow the
			// same checks in the same order, so the placeholders stay aligned: with only idDDP
			// given it takes the first position after the filter values.
			if (idOrg != null) {
				query.append(" AND GN_UNI_ORG.X_UORG = ? ");
			}
			if (idDDP != null) {
				query.append(" AND TR_TIPOS_EVOLUCIONES.X_TIEV = ? ");
			}
			query.append(strOrderBy);

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int indice = 1;
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

			// A TpoPK whose value is null still adds "= ?" and binds null, which matches no rows,
			// unlike the null handling in the three-argument query.
			if (idOrg != null) {
				pstmt.setBigDecimal(indice++, idOrg.getPkVal());
			}
			if (idDDP != null) {
				pstmt.setBigDecimal(indice++, idDDP.getPkVal());
			}

			/** DEBUG PLATINO **/
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
			}
			/** DEBUG PLATINO **/

			rs = pstmt.executeQuery();

			while (rs.next()) {
				TrOrganismo org = new TrOrganismo();
				// Only the seven selected columns are mapped; address, contact, date and CIWA
				// fields stay at whatever a new TrOrganismo holds.
				org.setREFORGANISMO(new TpoPK(rs.getBigDecimal("X_UORG")));
				org.setCODORG(rs.getString("C_UNI_ORG"));
				org.setNOMBRE(rs.getString("S_UNI_ORG"));
				org.setDESCRIPCION(rs.getString("D_UNI_ORG"));
				org.setTIPO(rs.getString("V_TIPO"));

				// The unqualified name resolves to GN_UNI_ORG.UORG_X_UORG because only that column
				// of this name is in the select list.
				BigDecimal uoPadre = rs.getBigDecimal("UORG_X_UORG");
				if (uoPadre != null) {
					org.setREFORGPADRE(new TpoPK(uoPadre));
				}
				BigDecimal tipoO = rs.getBigDecimal("TIOR_X_TIOR");
				if (tipoO != null) {
					org.setREFTIPOORG(new TpoPK(tipoO));
				}

				lst.add(org);

			}

			rs.close();
			pstmt.close();

			arrayOrg = new TrOrganismo[lst.size()];
			arrayOrg = (TrOrganismo[]) lst.toArray(arrayOrg);

			return arrayOrg;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}

	}

	/**
	 * <p>Este método permite actualizar el código de integración Ciwa de un organismo </p>
	 * @param idOrganismo Identificador del Organismo (PK)
	 * @param ciwa Código Ciwa a asignar
	 * @return El número de organismos modificados
	 * @throws TrException
	 */
	public int actualizarCiwaOrganismo(TpoPK idOrganismo, String ciwa) throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		/** DEBUG PLATINO **/
		String methodName = "actualizarCiwaOrganismo(TpoPK, String)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " +methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idOrganismo : ").append(idOrganismo);
			sb.append("ciwa : ").append(ciwa);
			log.info(sb.toString(), methodName);
		}
		/** DEBUG PLATINO **/

		try {

			StringBuffer query = new StringBuffer("UPDATE GN_UNI_ORG ");
			// Changes only C_CIWA and leaves every other column of the row as it is, unlike
			// modificarOrganismo, which rewrites all fields.
			query.append("SET ");
			query.append("C_CIWA = ? ");
			query.append("WHERE X_UORG = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int i = 1;
			// A null ciwa is bound as SQL NULL, clearing the stored code.
			pstmt.setString(i++, ciwa);

			// A null idOrganismo throws here and comes back as a TrException.
			pstmt.setBigDecimal(i++, idOrganismo.getPkVal());

			/** DEBUG PLATINO **/
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
			}
			/** DEBUG PLATINO **/

			int n = pstmt.executeUpdate();
			pstmt.close();

			// Returns 0 when no unit has the given key.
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
