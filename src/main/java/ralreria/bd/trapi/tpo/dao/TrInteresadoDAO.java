/*
 * Looks up rows of TR_INTERESADOS and maps each one to a TrInteresado, using the Conexion given to
 * the constructor. The single query method rejects a null Conexion. It builds the SELECT from a
 * generated WHERE, an optional filter on the X_INTE key and a generated ORDER BY. It binds the
 * WHERE values before the key and returns the rows as an array. Any exception is logged and
 * rethrown as a TrException, and the statement and result set are released in a finally block.
 */
package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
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
import ralreria.bd.trapi.tpo.TrInteresado;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <P>Clase DAO del objeto de negocio TrInteresado
 * que permite la relación con la tabla Ralreria correspondiente
 * para poder efectuar las operaciones de acceso a datos que se requieran.</P>
 */
public final class TrInteresadoDAO implements Serializable
{
    private static final long serialVersionUID = - 3166512864158424984L;
    /** Objeto <CODE>Conexion</CODE> que permite al DAO tener una conexión disponible para un número */   
    /** variable de accesos a Base de Datos.<BR>                                                       */
    private Conexion conexion=null;
	/**
	 * Logger named after the runtime class; each call also passes the method signature so log
	 * lines identify the operation.
	 */
	private final Log log = new Log(getClass().getName());        

    /** <P>Crea una nueva instancia de TrInteresadoDAO. </P> */    
    public TrInteresadoDAO (Conexion pConexion)
    {
        // A null Conexion is accepted here but makes obtenerInteresado throw a TrException.
        this.conexion=pConexion;
    }

    /**
     * <P>Devuelve los Interesados que tengan la {@link TpoPK clave primaria} indicada.</P>  
     *
     * @param  idInte  <CODE>TpoPK</CODE> Clave primaria del interesado.
     * @param  where  Objeto <CODE>ClausulaWhere</CODE> con la consulta del WHERE. 
     * @param  orderBy  Objeto <CODE>ClausulaOrderBy</CODE> con la consulta del ORDERBY.
     *
     * @return <CODE>TrInteresado[]</CODE>
     *   
     * @exception <CODE>TrException</CODE> 
     */	
    
    public TrInteresado[] obtenerInteresado(TpoPK idInte, 
            										ClausulaWhere where,
            										ClausulaOrderBy orderBy) throws TrException
    {
        // Checked before getConexion() is called, so a missing Conexion surfaces as a TrException.
        if(conexion==null)
        {
            throw new TrException("Se ha perdido la conexión");
        }                
        Connection  conn        = conexion.getConexion();   
        PreparedStatement pstmt = null;        
        ResultSet rs            = null;
        ArrayList lst           = new ArrayList();
		String strWhere         = "";
		String strOrderBy       = "";
		TrInteresado[] arrayInte = null;

        // A null key is swapped for an empty TpoPK so the binding below can still read getPkVal().
        // When that value is null, the `? IS NULL` test makes the key filter match every row.
        if (idInte == null)
        {
            idInte = new TpoPK();
        }

		String methodName = "obtenerInteresado(TpoPK, ClausulaWhere, ClausulaOrderBy)";
                
		if (log.isInfoEnabled()) 
		{
			log.info("Dentro del método "+ methodName, methodName);			
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idParr : ").append(idInte);
			log.info(sb.toString(), methodName);
        }
        try 
        {
            ArrayList listaParametros = new ArrayList();
        	// Fills listaParametros with the WHERE bind values in the order their placeholders
        	// appear in strWhere.
        	strWhere = GeneradorWhere.generarWhere(where, listaParametros);            
            
            if (log.isDebugEnabled()) 
            {
    			log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
        	}	            
            
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			if (log.isDebugEnabled()) 
			{
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}	            
            
            StringBuffer query = new StringBuffer("SELECT X_INTE , ");
            query.append("TIID_C_ABREVIATURA , ");
            query.append("T_IDENTIFICADOR , ");
            query.append("T_APELLIDO1, ");
            query.append("T_APELLIDO2, ");
            query.append("T_NOMBRE , ");
            query.append("V_SEXO , ");
            query.append("T_DIGITO_CONTROL , ");
            query.append("C_CIWA , ");
            query.append("F_NACIMIENTO , ");
            query.append("F_BAJA , ");
            query.append("T_NUM_RM , ");
            query.append("F_RCA , ");
            query.append("T_EPIGRAFE_IAE , ");
            query.append("T_EPIGRAFE_CNAE , ");
            query.append("T_COMENTARIOS , ");
            query.append("TORZ_C_TIPO_ORGZ, ");
            query.append("C_ANAGRAMA_FISCAL ");
            query.append("FROM TR_INTERESADOS ");
            query.append(strWhere);
            // An empty strWhere means the key filter has to start the WHERE clause; otherwise it
            // is joined to the generated conditions with AND.
            query.append((strWhere.equals("")) ? " WHERE " : " AND ");
            // The same key is bound to both placeholders: the first compares X_INTE, and the
            // second turns the filter off when the key is null.
            query.append("(X_INTE = ? OR ? IS NULL) ");
			query.append(strOrderBy);  

			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// The WHERE values take the first indices and the returned index is the next free one.
			// For example, one WHERE value uses index 1 and the key then fills 2 and 3.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);  

			pstmt.setBigDecimal(indice++, idInte.getPkVal());
			pstmt.setBigDecimal(indice++, idInte.getPkVal());                                
                                            
			if (log.isDebugEnabled())
			{				
				// The cast assumes createPreparedStatement returned a LoggableStatement because
				// the debug flag passed to it was true.
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

            rs = pstmt.executeQuery();
            // Each row becomes a new TrInteresado. The three date columns are read with
            // getTimestamp, so they keep their time part, and null columns give null fields.
            while (rs.next())
            {
                TrInteresado interesado = new TrInteresado();                 
                interesado.setREFINTERESADO(new TpoPK(rs.getBigDecimal("X_INTE")));
                interesado.setTIPOIDENT(rs.getString("TIID_C_ABREVIATURA"));
                interesado.setNUMIDENT(rs.getString("T_IDENTIFICADOR"));
                interesado.setAPELLIDO1(rs.getString("T_APELLIDO1"));
                interesado.setAPELLIDO2(rs.getString("T_APELLIDO2"));                
                interesado.setNOMBRE(rs.getString("T_NOMBRE"));
                interesado.setSEXO(rs.getString("V_SEXO"));
                interesado.setDIGCONTROL(rs.getString("T_DIGITO_CONTROL"));
                interesado.setCIWA(rs.getString("C_CIWA"));
                interesado.setFECHANACIM(rs.getTimestamp("F_NACIMIENTO"));
                interesado.setFECHABAJA(rs.getTimestamp("F_BAJA"));
                interesado.setNUMREGMER(rs.getString("T_NUM_RM"));
                interesado.setFECHARCA(rs.getTimestamp("F_RCA"));
                interesado.setEPIGRAFEIAE(rs.getString("T_EPIGRAFE_IAE"));
                interesado.setEPIGRAFECNAE(rs.getString("T_EPIGRAFE_CNAE"));
                interesado.setCOMENTARIOS(rs.getString("T_COMENTARIOS"));
                interesado.setTIPOORGZ(rs.getString("TORZ_C_TIPO_ORGZ"));
                interesado.setANAGRAMAFISCAL(rs.getString("C_ANAGRAMA_FISCAL"));
                
                lst.add(interesado);
            }
            // Closed once all rows are read; the finally block also hands both to cerrarRecursos,
            // so they are released on the failure path too.
            rs.close();
            pstmt.close();
                    
			//devolver el array
			arrayInte = new TrInteresado[lst.size()];
			// Fills the presized array; when no rows match, the caller receives an empty array
			// rather than null.
			arrayInte = (TrInteresado []) lst.toArray(arrayInte);
			return arrayInte;
        }
        catch(Exception ex) 
        {   
            if (log.isErrorEnabled()) 
            {   
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }

    }

}
