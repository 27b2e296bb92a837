/*
 * Reads and writes rows of the GN_EMPLEADOS table through the Conexion given at construction, with
 * one method each for insert, update, delete and query. Each method first checks that the
 * connection wrapper is set, then builds its SQL in a StringBuffer, binds parameters in
 * placeholder order, runs the statement and closes it. An exception inside the try block closes
 * the statement (and result set), is logged, and is rethrown as TrException wrapping the cause.
 * Rows are identified by USUA_C_USUARIO, PUOR_X_UORG and PUOR_C_PUESTO_TRAB, which
 * insertarEmpleado hands back through mutable out-parameters and which the update and delete
 * methods use as their filter.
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
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrEmpleado;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/** 
 *  Esta clase realiza el acceso a la base de datos de la tabla GN_EMPLEADOS.
 * 
 */
public final class TrEmpleadoDAO implements Serializable {

	private static final long serialVersionUID = 1049498350536030387L;
	/**
	 * Connection wrapper used by every method; it may be null, and then each method throws
	 * TrException before touching the database.
	 */
	private Conexion conexion = null;
	/**
	 * Logger named after this class; info level records method entry and parameters, debug level
	 * also records the bound SQL text.
	 */
	private final Log log = new Log(this.getClass().getName());
	/**
	 *  Constructor donde se alamcenara la conexion con la que se va a trabajar
	 * @param unaConexion Conexion
	 */
	public TrEmpleadoDAO(Conexion unaConexion) {
		conexion = unaConexion;
	}

	/** 
	 *  Inserta un empleado en la tabla GN_EMPLEADOS y devuelve sus claves en los par&aacute;metros de salida.
	 * 
	 * @param empleado datos del empleado que se va a insertar
	 * @param usuario Usuario que se devuelve si la inserci&oacute;n &eacute;xito
	 * @param idOrg PK del Organismo que se devuelve si la inserci&oacute;n &eacute;xito
	 * @param codPtoTrab Codigo del punto de trabajo que se devuelve si la inserci&oacute;n &eacute;xito
	 * @throws TrException excepcion
	 */
	public void insertarEmpleado(TrEmpleado empleado, TpoString usuario,TpoPK idOrg ,TpoString codPtoTrab ) 
		throws TrException {
		if (conexion==null) 
			throw new TrException ("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		// Out-parameters are reset before anything else, so if the insert writes no row or throws,
		// the caller sees null codes and a zero organism key rather than stale values.
		usuario.setStrVal(null);
		idOrg.setPkVal(BigDecimal.valueOf(0));
		codPtoTrab.setStrVal(null);

		String methodName="insertarEmpleado(TrEmpleado, TpoString, TpoPK, TpoPK)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("empleado : ").append(empleado);
			log.info(sb.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer("INSERT INTO GN_EMPLEADOS ");
			query.append("(USUA_C_USUARIO, PUOR_X_UORG, PUOR_C_PUESTO_TRAB, ");
			query.append("V_TIPO, F_NOMBRAMIENTO, F_CESE, ");
			query.append("T_TRATAMIENTO, T_REFERENCIA ) ");
			query.append("VALUES (?,?,?,?,?,?,?,?)");
    	
			// The debug flag passed here is the same one tested before the LoggableStatement cast
			// below, so that cast only runs when the flag was true.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int index = 1;

			// Placeholders are bound strictly in column-list order: user code, organism key,
			// workstation code, then type, dates and texts; a new column needs its setter at the
			// matching position.
			pstmt.setString(index++, empleado.getUSUARIO().getCODUSUARIO());
			pstmt.setBigDecimal(index++, empleado.getORGANISMO().getREFORGANISMO().getPkVal());
			pstmt.setString(index++, empleado.getPTOTRABAJO().getCODPTOTRAB());
			// V_TIPO goes through TrUtil.comprobarNulo with "F" as second argument, the same call
			// modificarEmpleado makes, so both write paths treat the type alike.
			pstmt.setString(index++, TrUtil.comprobarNulo(empleado.getTIPO(), "F"));
			pstmt.setTimestamp(index++, empleado.getFECHANOMBRAMIENTO());
			pstmt.setTimestamp(index++, empleado.getFECHACESE());
			pstmt.setString(index++, empleado.getTRATAMIENTO());
			pstmt.setString(index++, empleado.getTXTREFERENCIA());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			// executeUpdate returns the number of inserted rows; the statement is closed here on
			// success and by the catch block on failure.
			int n = pstmt.executeUpdate();
			pstmt.close();
			// Si todo ha ido bien devolvemos las claves del empleado insertado
			if (n > 0) {
				// Keys are copied from the input employee only after a row was written: n = 1
				// fills all three out-parameters, n = 0 leaves the values reset at the start.
				usuario.setStrVal(empleado.getUSUARIO().getCODUSUARIO());
				idOrg.setPkVal(empleado.getORGANISMO().getREFORGANISMO().getPkVal());
				codPtoTrab.setStrVal(empleado.getPTOTRABAJO().getCODPTOTRAB());
			}
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			// The original message and cause are kept in the TrException; the out-parameters keep
			// their reset values.
			throw new TrException(ex.getMessage(), ex);
		}
		if(log.isDebugEnabled()) { 
		    StringBuffer strOut = new StringBuffer("return ");
		    strOut.append("usuario : ").append(usuario);
		    strOut.append(" idOrg : ").append(idOrg);
		    strOut.append(" codPtoTrab : ").append(codPtoTrab);
		    log.debug(strOut.toString());
		}
	}

	/** 
	 *  Modifica un empleado en la tabla GN_EMPLEADOS.
	 * 
	 * @param empleado datos del empleado que se va a modificar
	 * @throws TrException excepcion
	 */
	public int modificarEmpleado(TrEmpleado empleado) throws TrException {

		if (conexion==null) throw new TrException ("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		String methodName="modificarEmpleado(TrEmpleado)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("empleado : ").append(empleado);
			log.info(sb.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer("UPDATE GN_EMPLEADOS ");
			// Only the five non-key columns are rewritten; the three key columns appear only in
			// the WHERE, so this method cannot change an employee's key.
			query.append("SET V_TIPO = ? ,");
			query.append("F_NOMBRAMIENTO  = ?, ");
			query.append("F_CESE  = ?, ");
			query.append("T_TRATAMIENTO  = ?, ");
			query.append("T_REFERENCIA  = ? ");
			query.append("WHERE USUA_C_USUARIO = ? ");
			query.append("AND PUOR_X_UORG = ? ");
			query.append("AND PUOR_C_PUESTO_TRAB = ? ");


			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int index = 1;

			// SET values are bound first and the key values for the WHERE after them, matching
			// placeholder order in the SQL.
			pstmt.setString(index++, TrUtil.comprobarNulo(empleado.getTIPO(), "F"));
			pstmt.setTimestamp(index++, empleado.getFECHANOMBRAMIENTO());
			pstmt.setTimestamp(index++, empleado.getFECHACESE());
			pstmt.setString(index++, empleado.getTRATAMIENTO());
			pstmt.setString(index++, empleado.getTXTREFERENCIA());

			pstmt.setString(index++, empleado.getUSUARIO().getCODUSUARIO());
			pstmt.setBigDecimal(index++, empleado.getORGANISMO().getREFORGANISMO().getPkVal());
			pstmt.setString(index++, empleado.getPTOTRABAJO().getCODPTOTRAB());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			int n = pstmt.executeUpdate();
			pstmt.close();
			// Row count from executeUpdate: 0 when no row has that user, organism and workstation.
			return n;

		} catch (Exception ex) {
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			// Closing here covers failures during preparation, binding or execution.
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/** 
	 *  Elimina de la tabla un Empleado.
	 * 
	 * @param usuario Ususario del empleado
	 * @param idOrg Organismo del empleado
	 * @param codPtoTrab Codigo de punto de trabajo
	 * @throws TrException excepcion
	 */
	public int eliminarEmpleado(String usuario, TpoPK idOrg, String codPtoTrab) 
		throws TrException {
			if (conexion==null) 
				throw new TrException ("Se ha perdido la conexión");
			Connection conn = conexion.getConexion();
			PreparedStatement pstmt = null;

			String methodName="eliminarEmpleado(String, TpoPK, String)";

			if (log.isInfoEnabled()) {
				log.info("Dentro del método " + methodName, methodName);
				StringBuffer sb = new StringBuffer("Parámetros :: ");
				sb.append("usuario : ").append(usuario);
				sb.append("idOrg : ").append(idOrg);
				sb.append("codPtoTrab : ").append(codPtoTrab);
				log.info(sb.toString(), methodName);
			}

			try {
				// Deletes by the full three-column key, passed as separate values rather than a
				// TrEmpleado.
				StringBuffer query = new StringBuffer("DELETE FROM GN_EMPLEADOS ");
				query.append("WHERE USUA_C_USUARIO = ? ");
				query.append("AND PUOR_X_UORG = ? ");
				query.append("AND PUOR_C_PUESTO_TRAB = ? ");
				pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				int index = 1;

				pstmt.setString(index++, usuario);
				
				// idOrg has no default here, unlike obtenerEmpleado, so it must be non-null.
				pstmt.setBigDecimal(index++, idOrg.getPkVal());
				pstmt.setString(index++, codPtoTrab);
				
				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
				}
				int n = pstmt.executeUpdate();
				pstmt.close();
				// Number of rows deleted, 0 when nothing matched.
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
	 *  Devuelve los atributos de un empleado
	 * @param usuario ususario del empleado
	 * @param idOrg PK del Organismo del empleado
	 * @param codPtoTrab Codigo de punto de trabajo
	 * @param where clausula where
	 * @param orderBy clausula order by
	 * @return TrEmpleado[] array con los datos del empleado
	 * @throws TrException excepcion
	 */ 
	public TrEmpleado[] obtenerEmpleado(String usuario, TpoPK idOrg, String codPtoTrab, ClausulaWhere where, ClausulaOrderBy orderBy) 
		throws TrException {
			if (conexion==null) 
				throw new TrException ("Se ha perdido la conexión");
			Connection conn = conexion.getConexion();
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			ArrayList lst= new ArrayList();
			String strWhere = "";
			String strOrderBy = "";
			TrEmpleado[] arrayEmp = null;
			// A missing organism key is replaced by a fresh TpoPK so the getPkVal calls below do
			// not dereference null.
			if (idOrg == null) {
				idOrg = new TpoPK();
			}

			String methodName="obtenerFirmaTipoDocumento(String, TpoPK, String, ClausulaWhere, ClausulaOrderBy)";
			if (log.isInfoEnabled()) {
				log.info("Dentro del método " + methodName, methodName);
				StringBuffer sb = new StringBuffer("Parámetros :: ");
				sb.append("usuario : ").append(usuario);
				sb.append("idOrg : ").append(idOrg);
				sb.append("codPtoTrab : ").append(codPtoTrab);
				log.info(sb.toString(), methodName);
			}
			try {
				// Rellenamos el where a partir de la clausula recibida
				ArrayList listaParametros = new ArrayList();
				// Returns the SQL text for the caller's clause and collects its parameter values
				// in listaParametros, which are bound later in the same order.
				strWhere = GeneradorWhere.generarWhere(where, listaParametros);
				if (log.isDebugEnabled()) {
					log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
				}

				strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
				if (log.isDebugEnabled()) {
					log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
				}

				// Creamos un string con los campos
				StringBuffer query = new StringBuffer("SELECT USUA_C_USUARIO, ");
				query.append("PUOR_X_UORG, ");
				query.append("PUOR_C_PUESTO_TRAB, ");
				query.append("V_TIPO, ");
				query.append("F_NOMBRAMIENTO, ");
				query.append("F_CESE, ");
				query.append("T_TRATAMIENTO, ");
				query.append("T_REFERENCIA ");
				query.append("FROM GN_EMPLEADOS ");

				query.append(strWhere);
				// When the caller's clause is empty the fixed filters open the WHERE themselves;
				// otherwise they are joined to it with AND.
				query.append((strWhere.equals("")) ? " WHERE " : " AND ");				
				// Each key filter is switched off by a null value: (col = ? OR ? IS NULL) gets the
				// same value twice, so null matches every row and a value restricts the column,
				// e.g. usuario = null with a workstation code returns every user's rows for that
				// workstation.
				query.append("(USUA_C_USUARIO = ? OR ? IS NULL) ");
				query.append("AND (PUOR_X_UORG = ? OR ? IS NULL) ");
				query.append("AND (PUOR_C_PUESTO_TRAB = ? OR ? IS NULL) ");

				// The order-by text goes last, after all filters.
				query.append(strOrderBy);
				int indice = 1;
				pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				// The caller's where parameters come first in the SQL, so they are bound first;
				// the returned index is where the six fixed parameters continue, e.g. if slots 1
				// and 2 were used, indice comes back as 3 and the key filters take 3 to 8.
				indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

				// Each key value is bound twice, once for the equality and once for the IS NULL
				// test.
				pstmt.setString(indice++, usuario);
				pstmt.setString(indice++, usuario);
				pstmt.setBigDecimal(indice++, idOrg.getPkVal());
				pstmt.setBigDecimal(indice++, idOrg.getPkVal());
				pstmt.setString(indice++, codPtoTrab);
				pstmt.setString(indice++, codPtoTrab);

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
				}
				rs = pstmt.executeQuery();
				while (rs.next()) {
					// Columns are read by name, so reordering the SELECT list does not affect this
					// mapping.
					TrEmpleado empleado = new TrEmpleado();
					empleado.setCODUSUARIO(rs.getString("USUA_C_USUARIO"));
					empleado.setREFORGANISMO(new TpoPK(rs.getBigDecimal("PUOR_X_UORG")));
					empleado.setCODPTOTRAB(rs.getString("PUOR_C_PUESTO_TRAB"));
					
					empleado.setTIPO(rs.getString("V_TIPO"));
					empleado.setFECHANOMBRAMIENTO(rs.getTimestamp("F_NOMBRAMIENTO"));
					empleado.setFECHACESE(rs.getTimestamp("F_CESE"));
					empleado.setTRATAMIENTO(rs.getString("T_TRATAMIENTO"));
					empleado.setTXTREFERENCIA(rs.getString("T_REFERENCIA"));
					lst.add(empleado);
				}
				rs.close();
				pstmt.close();
				// With no matching rows the result is an empty array, not null.
				arrayEmp = new TrEmpleado[lst.size()];
				arrayEmp = (TrEmpleado[]) lst.toArray(arrayEmp);
			} catch (Exception ex) {
				// Closes both statement and result set on failure, whichever were opened.
				RecursosBDUtil.cerrarRecursos(pstmt, rs);
				if (log.isErrorEnabled()) {
					log.error(ex);
				}
				throw new TrException(ex.getMessage(), ex);
			}
			return arrayEmp;
		}
}
