/*
 * Reads employee assignments from GN_EMPLEADOS through a Conexion supplied at construction. One
 * query checks whether a user holds a given post in a given organisational unit. The other joins
 * employees with users, organisational units and job posts, and maps each row into a TrEmpleado
 * object graph. Both methods fetch the JDBC connection from the shared Conexion on each call, bind
 * parameters by position and close the statement and result set on the normal path. On failure
 * they close these through RecursosBDUtil and rethrow as TrException carrying the cause.
 */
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
import ralreria.bd.trapi.trapiui.tpo.TrDatosContacto;
import ralreria.bd.trapi.trapiui.tpo.TrEmpleado;
import ralreria.bd.trapi.trapiui.tpo.TrMunicipio;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrPuestoTrabajo;
import ralreria.bd.trapi.trapiui.tpo.TrTipoVia;
import ralreria.bd.trapi.trapiui.tpo.TrUsuario;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>TrEmpleadoDAO. </p>
 *
 *
 */

public final class TrEmpleadoDAO implements Serializable  {
	private static final long serialVersionUID = -7367469682662685803L;
	/**
	 * Wrapper that supplies the JDBC connection; each method checks it for null first and fails
	 * with TrException rather than reaching JDBC.
	 */
	private Conexion conexion=null;
	/**
	 * Per-instance logger named after the runtime class; info logging records the arguments and
	 * debug logging records the SQL text with bound values.
	 */
	private final Log log = new Log(this.getClass().getName()) ;

	/**
	 * Constructor de TrEmpleadoDAO  
	 *
	 * @param conexion Conexion
	 *
	 */
	public TrEmpleadoDAO(Conexion conexion){
		this.conexion=conexion;
	}

	/**
	 * existeEmpleado: obtiene un valor boolean dependiendo de si existe o no empleado 
	 *
	 * @param usuario String
	 * @param idOrg TpoPK
	 * @param codPtoTrab String
	 * @return boolean
	 *
	 * @throws TrException TrException
	 */
	public boolean existeEmpleado(String usuario,TpoPK idOrg,String codPtoTrab) throws TrException {

		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();

		PreparedStatement pstmt=null;
		ResultSet rs=null;
		boolean existe=false;
		String methodName="existeDatoComponente(TpoPK)";
		if (log.isInfoEnabled()) {
     		log.info("Dentro del método "+methodName, methodName);
     		StringBuffer sb = new StringBuffer("Parámetros :: " );
     		sb.append("usuario : "+usuario);
     		sb.append("idOrg : "+idOrg);
     		sb.append("codPtoTrab : "+codPtoTrab);
     		log.info(sb.toString(), methodName);
		}

		// Existence means the query returns at least one row. The three values are compared with
		// =, so a null usuario, idOrg or codPtoTrab binds SQL NULL, which matches no row, and the
		// method then returns false.
		try {
			StringBuffer query=new StringBuffer("SELECT USUA_C_USUARIO ");
			query.append(" FROM GN_EMPLEADOS " );
			query.append(" WHERE USUA_C_USUARIO = ? ");
			query.append(" AND PUOR_X_UORG = ? ");
			query.append(" AND PUOR_C_PUESTO_TRAB = ? ");
			pstmt= TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int indice=1;
			pstmt.setString(indice++,usuario);
			// A null idOrg is bound as NULL instead of being dereferenced.
			pstmt.setBigDecimal(indice++, idOrg!=null ? idOrg.getPkVal() : null );
			pstmt.setString(indice++,codPtoTrab);

			// The cast holds only because createPreparedStatement was given the same debug flag;
			// with debug off the statement is never cast.
			if (log.isDebugEnabled())
        		log.debug(((LoggableStatement) pstmt).getQueryString() , methodName);

			rs=pstmt.executeQuery();
			if (rs.next())
				existe = true;

			rs.close();
			pstmt.close();

		} catch (Exception ex) {
        	// Closes whatever was opened before the failure, then wraps the original exception as
        	// the cause so callers deal with a single exception type.
        	RecursosBDUtil.cerrarRecursos(pstmt, rs);
        	if (log.isErrorEnabled())
        		log.error(ex);
			throw new TrException(ex.getMessage(),ex);
		}

		return existe;
	}

	/**
	 *	obtenerEmpleado: obtiene un array de empleados segun los parametros pasados 
	 *
	 * @param usuario String
	 * @param idOrg TpoPK
	 * @param codPtoTrab String
	 * @param where ClausulaWhere
	 * @param orderBy ClausulaOrderBy
	 * @return TrEmpleado[]
	 *
	 * @throws TrException TrException
	 */
		
	public TrEmpleado[] obtenerEmpleado(String usuario,TpoPK idOrg,String codPtoTrab,ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();

		PreparedStatement pstmt=null;
		ResultSet rs=null;
		ArrayList lst=new ArrayList();
		String strWhere="";
		String strOrderBy = "";
		TrEmpleado[] arrayEmp=null;
		// A null idOrg is swapped for an empty TpoPK so getPkVal can be called during binding; the
		// value it yields decides whether the organisation filter applies.
		if(idOrg==null) idOrg=new TpoPK();
		String methodName="obtenerEmpleado(String, TpoPK, String, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
     		log.info("Dentro del método "+methodName, methodName);
     		StringBuffer sb = new StringBuffer("Parámetros :: " );
     		sb.append("usuario : "+usuario);
     		sb.append("idOrg : "+idOrg);
     		sb.append("codPtoTrab : "+codPtoTrab);
     		log.info(sb.toString(), methodName);
		}

		try {
		  // Collects the values for the placeholders that generarWhere puts in strWhere; they are
		  // bound first, ahead of the fixed parameters, because strWhere comes before them in the
		  // SQL.
		  ArrayList listaParametros= new ArrayList();
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled())
        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled())
        log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
			StringBuffer query = new StringBuffer("SELECT GN_EMPLEADOS.USUA_C_USUARIO, ");
			query.append(" GN_USUARIOS.T_NOMBRE, GN_USUARIOS.T_APELLIDO1, GN_USUARIOS.T_APELLIDO2,");
			query.append(" GN_USUARIOS.T_IDENTIFICADOR,");
			query.append(" GN_USUARIOS.V_TIPO_IDENT," );
			query.append(" GN_USUARIOS.V_SEXO,");
			query.append(" GN_USUARIOS.F_ALTA,");
			query.append(" GN_USUARIOS.F_BAJA,");
			query.append(" GN_USUARIOS.T_EMAIL,");
			query.append(" GN_USUARIOS.C_ANAGRAMA_FISCAL,");
			query.append(" GN_USUARIOS.T_CLAVE,");
			query.append(" GN_EMPLEADOS.PUOR_X_UORG,");
			query.append(" GN_UNI_ORG.MUNI_C_MUNICIPIO, " );
			query.append(" GN_UNI_ORG.PROV_C_PROVINCIA, " );
			query.append(" GN_UNI_ORG.TIVA_C_TIPO_VIA, " );
			query.append(" GN_UNI_ORG.C_UNI_ORG, " );
			query.append(" GN_UNI_ORG.S_UNI_ORG, " );
			query.append(" GN_UNI_ORG.D_UNI_ORG, " );
			// Columns present in more than one joined table (V_TIPO, T_EMAIL, T_IDENTIFICADOR) get
			// aliases so the row mapping below can read each one by an unambiguous name.
			query.append(" GN_UNI_ORG.V_TIPO as TIPOORG, " );
			query.append(" GN_UNI_ORG.T_NOMBRE_VIA, " );
			query.append(" GN_UNI_ORG.N_NUMERO, " );
			query.append(" GN_UNI_ORG.T_LETRA, " );
			query.append(" GN_UNI_ORG.T_ESCALERA, " );
			query.append(" GN_UNI_ORG.N_PISO, " );
			query.append(" GN_UNI_ORG.T_PUERTA, " );
			query.append(" GN_UNI_ORG.C_POSTAL, " );
			query.append(" GN_UNI_ORG.T_TELEFONO, " );
			query.append(" GN_UNI_ORG.T_TLFMOVIL, " );
			query.append(" GN_UNI_ORG.T_FAX, " );
			query.append(" GN_UNI_ORG.T_EMAIL as T_EMAIL_ORG, " );
			query.append(" GN_UNI_ORG.C_CIWA, " );
			query.append(" GN_UNI_ORG.T_ID_ARIES, " );
			query.append(" GN_UNI_ORG.T_IDENTIFICADOR as T_IDENTIFICADOR_ORG, " );
			query.append(" GN_UNI_ORG.T_DIGITO_CONTROL, " );
			query.append(" GN_UNI_ORG.UORG_X_UORG, " );
			query.append(" GN_UNI_ORG.TIOR_X_TIOR, " );
			query.append(" GN_UNI_ORG.TORZ_C_TIPO_ORGZ, " );
			query.append(" GN_UNI_ORG.F_INI_VIG, " );
			query.append(" GN_UNI_ORG.F_FIN_VIG, " );
			query.append(" GN_UNI_ORG.C_PRELACION, " );
			query.append(" GN_EMPLEADOS.PUOR_C_PUESTO_TRAB,");
			query.append(" GN_PUESTO_TRAB.S_PUESTO_TRAB,");
			query.append(" GN_PUESTO_TRAB.D_PUESTO_TRAB,");
			query.append(" GN_EMPLEADOS.V_TIPO as TIPOEMPLE,");
			query.append(" GN_EMPLEADOS.F_NOMBRAMIENTO,");
			query.append(" GN_EMPLEADOS.F_CESE,");
			query.append(" GN_EMPLEADOS.T_TRATAMIENTO,");
			query.append(" GN_EMPLEADOS.T_REFERENCIA");
			// Implicit comma join; the join conditions are appended after the caller's clause, and
			// without them the four tables would form a cross product.
			query.append(" FROM GN_EMPLEADOS ,");
			query.append(" GN_USUARIOS,");
			query.append(" GN_UNI_ORG,");
			query.append(" GN_PUESTO_TRAB ");
			query.append(strWhere);
                        // An empty strWhere means this text opens the WHERE clause; otherwise the
                        // generated clause must already carry its own WHERE, and the join
                        // conditions are ANDed onto it.
                        query.append(strWhere.equals("")?" WHERE ":" AND ");
			query.append(" GN_EMPLEADOS.USUA_C_USUARIO = GN_USUARIOS.C_USUARIO ");
			query.append(" AND GN_EMPLEADOS.PUOR_X_UORG = GN_UNI_ORG.X_UORG");
			query.append(" AND GN_EMPLEADOS.PUOR_C_PUESTO_TRAB = GN_PUESTO_TRAB.C_PUESTO_TRAB");
			// Each optional filter repeats its value in both placeholders: when the argument is
			// null the "? IS NULL" branch is true and the filter drops out, so null arguments
			// leave only the caller's clause and the joins.
			query.append(" AND (USUA_C_USUARIO = ? OR ? IS NULL)");
			query.append(" AND (PUOR_X_UORG = ? OR ? IS NULL)");
			query.append(" AND (PUOR_C_PUESTO_TRAB = ? OR ? IS NULL) ");
            query.append(strOrderBy);
			pstmt= TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int indice=1;
			// Binds the caller's clause values from index 1 and returns the next free index. For
			// example, with two where values those take 1 and 2, usuario then binds 3 and 4, the
			// organisation 5 and 6, and codPtoTrab 7 and 8.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setString(indice++,usuario);
			pstmt.setString(indice++,usuario);
			pstmt.setBigDecimal(indice++, idOrg.getPkVal() );
			pstmt.setBigDecimal(indice++, idOrg.getPkVal() );
			pstmt.setString(indice++,codPtoTrab);
			pstmt.setString(indice++,codPtoTrab);

			if (log.isDebugEnabled())
        		log.debug(((LoggableStatement) pstmt).getQueryString() , methodName);

			rs=pstmt.executeQuery();
			while (rs.next()) {
				TrEmpleado empleado = new TrEmpleado();
				TrUsuario usu = new  TrUsuario();
				usu.setNOMBRE(rs.getString("T_NOMBRE"));
				usu.setAPELLIDO1(rs.getString("T_APELLIDO1"));
				usu.setAPELLIDO2(rs.getString("T_APELLIDO2"));
				usu.setCODUSUARIO(rs.getString("USUA_C_USUARIO"));
				usu.setIDENTIFICADOR(rs.getString("T_IDENTIFICADOR"));
				usu.setTIPOIDENT(rs.getString("V_TIPO_IDENT"));
				usu.setSEXO(rs.getString("V_SEXO"));
				usu.setFECHAALTA(rs.getTimestamp("F_ALTA"));
				usu.setFECHABAJA(rs.getTimestamp("F_BAJA"));
				usu.setEMAIL(rs.getString("T_EMAIL"));
				usu.setANAGRAMAFISCAL(rs.getString("C_ANAGRAMA_FISCAL"));
				usu.setCLAVE(rs.getString("T_CLAVE"));
				empleado.setUSUARIO(usu);
				TrOrganismo org = new TrOrganismo();
				// PUOR_X_UORG is a join key, so it is wrapped unconditionally; the parent and type
				// references further down are set only when their column is non-null.
				org.setREFORGANISMO(new TpoPK(rs.getBigDecimal("PUOR_X_UORG")));
				org.setCODORG(rs.getString("C_UNI_ORG"));
				org.setNOMBRE(rs.getString("S_UNI_ORG"));
				org.setDESCRIPCION(rs.getString("D_UNI_ORG"));
				org.setTIPO(rs.getString("TIPOORG"));
				TrDatosContacto datosCont = new TrDatosContacto();
				TrMunicipio municipio = new TrMunicipio();
				municipio.setCODMUNICIPIO(rs.getString("MUNI_C_MUNICIPIO"));
				municipio.setCODPROVINCIA(rs.getString("PROV_C_PROVINCIA"));
				datosCont.setMUNICIPIO(municipio); 
				TrTipoVia tipoVia= new TrTipoVia();
				tipoVia.setCODTIPOVIA(rs.getString("TIVA_C_TIPO_VIA"));
				datosCont.setTIPOVIA(tipoVia); 
				datosCont.setNOMBREVIA(rs.getString("T_NOMBRE_VIA"));
				// Numeric address fields are read as BigDecimal so a NULL column can be told apart
				// from zero; intValue drops any fraction (3.7 becomes 3), and a null leaves the
				// field unset.
				BigDecimal num=rs.getBigDecimal("N_NUMERO");
				if (num!=null) datosCont.setNUMERO(new Integer(num.intValue()));
				datosCont.setLETRA(rs.getString("T_LETRA"));
				datosCont.setESCALERA(rs.getString("T_ESCALERA"));
				BigDecimal piso=rs.getBigDecimal("N_PISO");
				if (piso!=null) datosCont.setPISO(new Integer (piso.intValue()));
				datosCont.setPUERTA(rs.getString("T_PUERTA")); 
				BigDecimal codP=rs.getBigDecimal("C_POSTAL");
				if (codP!=null) datosCont.setCODPOSTAL(new Integer (codP.intValue()));
				datosCont.setTELEFONO(rs.getString("T_TELEFONO")); 
				datosCont.setTLFMOVIL(rs.getString("T_TLFMOVIL")); 
				datosCont.setFAX(rs.getString("T_FAX")); 
				datosCont.setEMAIL(rs.getString("T_EMAIL_ORG")); 
				org.setCIWA(rs.getString("C_CIWA"));
				org.setIDARIES(rs.getString("T_ID_ARIES"));
				org.setIDENTIFICADOR(rs.getString("T_IDENTIFICADOR_ORG"));
				org.setDIGCONTROL(rs.getString("T_DIGITO_CONTROL"));
				BigDecimal uoPadre = rs.getBigDecimal("UORG_X_UORG");
				if (uoPadre!=null) org.setREFORGPADRE(new TpoPK(uoPadre));
				BigDecimal tipoO= rs.getBigDecimal("TIOR_X_TIOR");
				if (tipoO!=null) org.setREFTIPOORG( new TpoPK(tipoO));
				org.setCODTIPOORGZ(rs.getString("TORZ_C_TIPO_ORGZ"));
				org.setFECHAINIVIG(rs.getTimestamp("F_INI_VIG"));
				org.setFECHAFINVIG(rs.getTimestamp("F_FIN_VIG"));
				org.setORDENPRELACION(rs.getString("C_PRELACION"));
				org.setDATOSCONTACTO(datosCont);
				empleado.setORGANISMO(org);
				TrPuestoTrabajo pto = new TrPuestoTrabajo();
				pto.setNOMBRE(rs.getString("S_PUESTO_TRAB"));
				pto.setDESCRIPCION(rs.getString("D_PUESTO_TRAB"));
				pto.setCODPTOTRAB(rs.getString("PUOR_C_PUESTO_TRAB"));
				empleado.setPTOTRABAJO(pto);
				empleado.setTIPO(rs.getString("TIPOEMPLE"));
				empleado.setFECHANOMBRAMIENTO(rs.getTimestamp("F_NOMBRAMIENTO"));
				empleado.setFECHACESE(rs.getTimestamp("F_CESE"));
				empleado.setTRATAMIENTO(rs.getString("T_TRATAMIENTO"));
				empleado.setTXTREFERENCIA(rs.getString("T_REFERENCIA"));
								
				lst.add(empleado);
			}

			rs.close();
			pstmt.close();
			// Typed copy of the list; when no rows match, the result is a zero-length array, not
			// null.
			arrayEmp=new TrEmpleado[lst.size()];
			arrayEmp=(TrEmpleado[]) lst.toArray(arrayEmp);

		} catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, rs);
        	if (log.isErrorEnabled())
        		log.error(ex);
			throw new TrException(ex.getMessage(),ex);
		}

		return arrayEmp;
	}


}
