/*
 * Reads the links between job positions in GN_PUESTO_TRAB and organisational units in GN_UNI_ORG,
 * which are held in GN_PTOS_UNI_ORG. existePtoTrabOrganismo checks a single pair, given a position
 * code and a unit key. obtenerPtoTrabOrganismo joins the three tables and turns each row into a
 * TrPtoTrabOrganismo holding a TrPuestoTrabajo and a TrOrganismo with its TrDatosContacto. Both
 * filters are optional, and a caller-built WHERE and ORDER BY can be added. Every call depends on
 * the Conexion passed to the constructor, and failures reach the caller as TrException after the
 * JDBC resources are released.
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
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrPtoTrabOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrPuestoTrabajo;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Besides the logger, the connection is the only state, so one instance can be reused for
 * consecutive queries on the same Conexion.
 */
public final class TrPtoTrabOrganismoDAO implements Serializable
{
    private static final long serialVersionUID = 5957511731239085203L;

    /**
	 * Conexión con la Base de Datos
	 */
	private Conexion conexion = null;

    /**
    * Variable para impresion de trazas
    */
    private final Log log = new Log(getClass().getName());

	/**
	 * Constructor
	 * @param    _conexion Valor para establecer la conexión
	 */

	public TrPtoTrabOrganismoDAO(Conexion _conexion)
	{
		// The connection is stored without a check; a null connection is only reported when a
		// query method runs.
		this.conexion = _conexion;
	}

	/**
	 * Comprobación de la existencia de la relación entre un puesto de trabajo y un organismo
	 * @param    codPtoTrab Código del puesto de trabajo
	 * @param    idOrg Identificador del organismo
	 * @return   true si la relación existe, false en otro caso
	 * @exception TrException Excepción general de Ralreria
	 */
	public boolean existePtoTrabOrganismo(String codPtoTrab, TpoPK idOrg) throws TrException
	{
        // This check runs on every call because the field is the only way to obtain the JDBC
        // Connection.
        if (conexion == null)
        {
            throw new TrException("Se ha perdido la conexión");
        }
        
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean existe = false;
        String methodName = "existePtoTrabOrganismo(String,TpoPK)";
        
        if(log.isInfoEnabled())
        {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("codPtoTrab : ").append(codPtoTrab);
			sb.append("idOrg : ").append(idOrg);
			log.info(sb.toString(), methodName);
        }
		
		try
		{
			// Both columns must match, so a position linked only to other units, or a unit without
			// this position, gives false.
			StringBuffer query = new StringBuffer("SELECT UORG_X_UORG ");
			query.append(" FROM GN_PTOS_UNI_ORG ");
			query.append(" WHERE UORG_X_UORG = ? ");
			query.append(" AND PUTR_C_PUESTO_TRAB = ? ");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// A null idOrg binds SQL NULL, which equals nothing, so the method returns false; the
			// position code goes to index 2 because it is the second placeholder.
			pstmt.setBigDecimal(1, idOrg!=null?idOrg.getPkVal():null);
			pstmt.setString(2, codPtoTrab);
            if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
			rs = pstmt.executeQuery();

			// One row is enough, and the selected column is never read.
			if(rs.next())existe = true;
			rs.close();
            pstmt.close();
			return existe;
		}
		catch (Exception ex)
		{
			// Reached only on failure; pstmt or rs may still be null if the error came before they
			// were assigned.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if(log.isErrorEnabled())
				log.error(ex);
			// Every failure is rethrown as a TrException with the original exception kept as its
			// cause.
			throw new TrException(ex.getMessage(), ex);
		}
	}
	
    /**
     * Obtenci&oacute;n de los puestos de trabajo asociados a un organismo 
     * @param codPtoTrab C&oacute;digo del puesto de trabajo, o null para todos
     * @param idOrg Identificador del organismo, o null para todos
     * @param where cl&aacute;usula <code>where</code>
     * @param orderBy cl&aacute;usula <code>order by</code>
     * @return TrPtoTrabOrganismo Informacion de la relacion entre los puestos de trabajo y organismo: UOrg_x_UOrg  
     * @throws TrException Excepcion General de Ralreria
     */    
	public TrPtoTrabOrganismo[] obtenerPtoTrabOrganismo(String codPtoTrab, 
									                    TpoPK idOrg,
                                                  		ClausulaWhere where, 
                                                  		ClausulaOrderBy orderBy)
    throws TrException
	{	
        if (conexion == null)
        {
            throw new TrException("Se ha perdido la conexión");
        }
        
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrPtoTrabOrganismo[] arrayPto = null;
        
        // Sin organismo se usa una clave vacía
        if(idOrg == null)idOrg = new TpoPK();
        
        String methodName = "obtenerPtoTrabOrganismo(String, TpoPK, ClausulaWhere, ClausulaOrderBy)";       
        
        if(log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");         
            sb.append("codPtoTrab : ").append(codPtoTrab);
            // The null key has already been replaced by this point, so this logs the empty TpoPK
            // rather than null.
            sb.append("idOrg : ").append(idOrg);            
            log.info(sb.toString(), methodName);
        }    
        
        try
        {
        	ArrayList listaParametros = new ArrayList();
            // The generated clause's parameter values collect in listaParametros and must be bound
            // before the fixed filters, since their placeholders come first in the SQL text.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled())
            {
                log.debug("Después de ejecutar " + "GeneradorWhere.generarWhere(where)", methodName);
            }
            
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled())
            {
                log.debug("Después de ejecutar " + "GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }    
            
			StringBuffer query = new StringBuffer("SELECT GN_PUESTO_TRAB.C_PUESTO_TRAB, ");
            query.append(" GN_PUESTO_TRAB.S_PUESTO_TRAB,");
            query.append(" GN_PUESTO_TRAB.D_PUESTO_TRAB,");
            query.append(" GN_UNI_ORG.C_POSTAL,");
            query.append(" GN_UNI_ORG.C_UNI_ORG,");
            query.append(" GN_UNI_ORG.D_UNI_ORG,");
            query.append(" GN_UNI_ORG.F_FIN_VIG,");
            query.append(" GN_UNI_ORG.F_INI_VIG,");
            query.append(" GN_UNI_ORG.MUNI_C_MUNICIPIO,");
            query.append(" GN_UNI_ORG.N_NUMERO,");
            query.append(" GN_UNI_ORG.N_PISO,");
            query.append(" GN_UNI_ORG.PROV_C_PROVINCIA,");
            query.append(" GN_UNI_ORG.S_UNI_ORG,");
            query.append(" GN_UNI_ORG.C_CIWA,");
            query.append(" GN_UNI_ORG.T_DIGITO_CONTROL,");
            query.append(" GN_UNI_ORG.T_EMAIL,");            
            query.append(" GN_UNI_ORG.T_ESCALERA,");
            query.append(" GN_UNI_ORG.T_FAX,");
            query.append(" GN_UNI_ORG.T_ID_ARIES,");
            query.append(" GN_UNI_ORG.T_IDENTIFICADOR,");
            query.append(" GN_UNI_ORG.T_LETRA,");
            query.append(" GN_UNI_ORG.T_NOMBRE_VIA,");
            query.append(" GN_UNI_ORG.T_PUERTA,");
            query.append(" GN_UNI_ORG.T_TELEFONO,");
            query.append(" GN_UNI_ORG.T_TLFMOVIL,");
            query.append(" GN_UNI_ORG.TIOR_X_TIOR,");
            query.append(" GN_UNI_ORG.TIVA_C_TIPO_VIA,");
            query.append(" GN_UNI_ORG.TORZ_C_TIPO_ORGZ,"); 
            query.append(" GN_UNI_ORG.UORG_X_UORG,");    
            query.append(" GN_UNI_ORG.V_TIPO,");                    
            query.append(" GN_UNI_ORG.X_UORG, ");
            query.append(" GN_UNI_ORG.C_PRELACION ");         
            // The three tables are listed without JOIN syntax, and the join conditions follow the
            // caller's clause, so that clause may refer to columns of any of the three tables by
            // name.
            query.append(" FROM GN_PTOS_UNI_ORG, GN_PUESTO_TRAB, GN_UNI_ORG  ");
            query.append(strWhere);
            // A non-empty generated clause gets AND appended, so the code relies on that text
            // already opening the WHERE; an empty one gets WHERE here.
            query.append(strWhere.equals("")?" WHERE ":" AND ");
            // These two equalities tie each link row to its position and its unit; dropping either
            // would multiply rows into a cross product.
            query.append(" GN_PTOS_UNI_ORG.PUTR_C_PUESTO_TRAB = GN_PUESTO_TRAB.C_PUESTO_TRAB  ");
            query.append(" AND GN_PTOS_UNI_ORG.UORG_X_UORG = GN_UNI_ORG.X_UORG ");
			// Each filter receives the same value in both placeholders: a given position code
			// keeps only that position, while null makes "? IS NULL" true and keeps all of them.
			query.append(" AND (GN_PTOS_UNI_ORG.PUTR_C_PUESTO_TRAB = ? OR  ? IS NULL) ");	
			query.append(" AND (GN_PTOS_UNI_ORG.UORG_X_UORG = ? OR  ? IS NULL) ");	           
            query.append(strOrderBy);
        
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            
            // Vamos insertando los parametros de generarWhere()
            int indice = 1;
            // With one generated placeholder, indice comes back as 2, so codPtoTrab fills
            // positions 2 and 3 and the unit key fills 4 and 5.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

        	pstmt.setString(indice++,codPtoTrab);
        	pstmt.setString(indice++,codPtoTrab);
        	// idOrg is never null here because a missing key was replaced earlier in the method.
        	pstmt.setBigDecimal(indice++, idOrg.getPkVal());
        	pstmt.setBigDecimal(indice++, idOrg.getPkVal());
     
           	if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            
            rs = pstmt.executeQuery();   
            
            while(rs.next())
            {
				TrPtoTrabOrganismo ptoTrabOrg = new TrPtoTrabOrganismo();
				// Puesto de trabajo
				TrPuestoTrabajo ptoTrab = new TrPuestoTrabajo();
				ptoTrab.setCODPTOTRAB(rs.getString("C_PUESTO_TRAB"));
				ptoTrab.setNOMBRE(rs.getString("S_PUESTO_TRAB"));
				ptoTrab.setDESCRIPCION(rs.getString("D_PUESTO_TRAB"));			
				ptoTrabOrg.setPUESTOTRABAJO(ptoTrab);
				// Datos de contacto
				TrDatosContacto datCont = new TrDatosContacto();
				datCont.setCODMUNICIPIO(rs.getString("MUNI_C_MUNICIPIO"));
				datCont.setCODPROVINCIA(rs.getString("PROV_C_PROVINCIA"));
				datCont.setCODTIPOVIA(rs.getString("TIVA_C_TIPO_VIA"));
				datCont.setNOMBREVIA(rs.getString("T_NOMBRE_VIA"));
				// N_NUMERO, N_PISO and C_POSTAL are read as BigDecimal so that SQL NULL stays
				// apart from zero and leaves the field unset; intValue drops any fraction and
				// keeps only the low 32 bits, so 12.7 becomes 12.
				BigDecimal num = rs.getBigDecimal("N_NUMERO");
				if(num != null)datCont.setNUMERO(new Integer(num.intValue()));
				datCont.setLETRA(rs.getString("T_LETRA"));
				datCont.setESCALERA(rs.getString("T_ESCALERA"));
				BigDecimal piso = rs.getBigDecimal("N_PISO");
				if(piso != null)datCont.setPISO(new Integer(piso.intValue()));
				datCont.setPUERTA(rs.getString("T_PUERTA"));
				BigDecimal codP = rs.getBigDecimal("C_POSTAL");
				if(codP != null)datCont.setCODPOSTAL(new Integer(codP.intValue()));
				datCont.setTELEFONO(rs.getString("T_TELEFONO"));
				datCont.setTLFMOVIL(rs.getString("T_TLFMOVIL"));
				datCont.setFAX(rs.getString("T_FAX"));
				datCont.setEMAIL(rs.getString("T_EMAIL"));
				// Organismo
				TrOrganismo org = new TrOrganismo();
				org.setDATOSCONTACTO(datCont);
				// X_UORG is wrapped even when null, so REFORGANISMO is always set, unlike the
				// optional references below.
				org.setREFORGANISMO(new TpoPK(rs.getBigDecimal("X_UORG")));
				org.setCODORG(rs.getString("C_UNI_ORG"));
				org.setNOMBRE(rs.getString("S_UNI_ORG"));	
				org.setDESCRIPCION(rs.getString("D_UNI_ORG"));
				org.setTIPO(rs.getString("V_TIPO"));
				org.setCIWA(rs.getString("C_CIWA"));
				org.setIDARIES(rs.getString("T_ID_ARIES"));
				org.setIDENTIFICADOR(rs.getString("T_IDENTIFICADOR"));
				org.setDIGCONTROL(rs.getString("T_DIGITO_CONTROL"));		
				// This is GN_UNI_ORG's own UORG_X_UORG column, mapped to REFORGPADRE, and a TpoPK
				// is created only for a non-null value.
				BigDecimal uoPadre=rs.getBigDecimal("UORG_X_UORG");
				if (uoPadre != null)org.setREFORGPADRE(new TpoPK(uoPadre));
				BigDecimal tipoO = rs.getBigDecimal("TIOR_X_TIOR");
				if(tipoO != null)org.setREFTIPOORG(new TpoPK(tipoO));
				org.setCODTIPOORGZ(rs.getString("TORZ_C_TIPO_ORGZ"));
				// Timestamps are passed on as returned, so a null validity date stays null.
				org.setFECHAINIVIG(rs.getTimestamp("F_INI_VIG"));
				org.setFECHAFINVIG(rs.getTimestamp("F_FIN_VIG"));
				org.setORDENPRELACION(rs.getString("C_PRELACION"));
				ptoTrabOrg.setORGANISMO(org);
 
                lst.add(ptoTrabOrg);
            }
            rs.close();
            pstmt.close();
        
            // A presized typed array makes toArray return TrPtoTrabOrganismo[], and no matching
            // rows gives an empty array, not null.
            arrayPto= new TrPtoTrabOrganismo[lst.size()];
            arrayPto = (TrPtoTrabOrganismo[]) lst.toArray(arrayPto); 

			return arrayPto;
        }
        catch (Exception ex)
        {
           	// Reached only after a failure, since the success path closes both resources above;
           	// either one may still be null.
           	RecursosBDUtil.cerrarRecursos(pstmt, rs);
           	if(log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
	}	
	
}
