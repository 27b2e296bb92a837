/*
 * Reads and writes rows of TR_AMBITOS_LEY through a Conexion handed in at construction, mapping
 * each row to a TrAmbitoLey whose key is a TpoPK. Every public method follows the same sequence:
 * check the connection, build SQL in a StringBuffer, create a statement with TrUtil using the
 * debug flag, bind parameters in placeholder order, execute, then close resources in a finally
 * block. Any exception during the database work is logged and rethrown as TrException carrying the
 * original cause. The two read methods build on GeneradorWhere and GeneradorOrderBy, binding the
 * caller's filter parameters before their own.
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
import ralreria.bd.trapi.tpo.TrAmbitoLey;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase Dao del objeto TrAmbitoLey.
 * Permite realizar operaciones de inserción, actualización, eliminación y consulta
 * de datos en la tabla TR_AMBITOS_LEY.
 */
public final class TrAmbitoLeyDAO implements Serializable {
	
	/**
	 * Atributo serialVersionUID.
	 */
	private static final long serialVersionUID = 4423469188462484036L;

	/**
	 * La conexion a la base de datos.
	 */
	private Conexion conexion = null;
	
	/**
	 * La instancia de log del objeto.
	 */
	private final Log log = new Log(getClass().getName());
	
	/**
	 * Crea un nuevo objeto TrAmbitoLeyDAO.
	 * @param conexion La conexion a la base de datos.
	 */
	public TrAmbitoLeyDAO (Conexion conexion) {
		// A null connection is accepted here; the failure only surfaces when a method is called
		// and throws "Se ha perdido la conexión".
		this.conexion = conexion;
	}
	
	/**
     * Permite insertar un nuevo ámbito de ley.
     */
    public TpoPK insertarAmbitoLey(TrAmbitoLey ambitoLey) throws TrException {
    	if(conexion == null)
    		throw new TrException("Se ha perdido la conexión");
    	
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
    	// Starts at zero so that 0 is what the caller gets back whenever the insert affects no
    	// row.
    	TpoPK idAmb = new TpoPK(BigDecimal.valueOf(0));
    	String methodName = "insertarAmbitoLey(TrAmbitoLey)";
    	
    	if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("ambitoLey : ").append(ambitoLey);
			log.info(sb.toString(),methodName);
		}

        try {
        	// The primary key is drawn from the TR_S_AMLE sequence before the INSERT, so the new
        	// id is known without reading it back afterwards.
        	idAmb.setPkVal(conexion.obtenerValorSecuencia("TR_S_AMLE"));	// PK de ámbito de ley
        	if (log.isInfoEnabled()) {
        		log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_AMLE\")",methodName);
        		log.debug("Valor de la secuencia: " + idAmb,methodName);
        	}
        	
        	StringBuffer query = new StringBuffer("INSERT INTO TR_AMBITOS_LEY ");
            query.append("( X_AMLE, C_ABREVIATURA, D_AMBITO_LEY, C_NIWA, L_OBSOLETO) ");
            query.append("VALUES (?,?,?,?,?)");

            // The isDebugEnabled flag passed here is the same one checked before the
            // LoggableStatement casts below, so the two checks should stay matched.
            pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());
            
            int index = 1;
            pstmt.setBigDecimal(index++, idAmb.getPkVal()); 
            
            String cod = null;
            // A missing abbreviation is filled from a second sequence, TR_S_AMLE_ABREV, turned
            // into its decimal text. If that sequence yields null, cod stays null and the column
            // is inserted as null.
            if (ambitoLey.getABREVIATURA() == null) { 
				BigDecimal aux = conexion.obtenerValorSecuencia("TR_S_AMLE_ABREV"); 
				if (aux != null) {
					cod = aux.toString();
				}
			}else{
				cod = ambitoLey.getABREVIATURA();
			}
			
            pstmt.setString(index++, cod); 

	        pstmt.setString(index++, ambitoLey.getDESCRIPCION());
	        pstmt.setString(index++, ambitoLey.getCODWANDA());
	        // L_OBSOLETO is defaulted to "N" through comprobarNulo when the object carries no
	        // value.
	        pstmt.setString(index++, TrUtil.comprobarNulo(ambitoLey.getOBSOLETO(), "N"));
	        if (log.isDebugEnabled()) {
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
	    	}
	        int n = pstmt.executeUpdate();
	        pstmt.close();
	        // On success the generated key is also written back into the passed ambitoLey, so the
	        // caller's object and the returned TpoPK carry the same id.
	        if (n > 0) {
	        	if (log.isDebugEnabled()) {
	        		log.debug("return " + idAmb,methodName);
	        	}
	        	ambitoLey.setREFAMBITOLEY(idAmb);
	            return idAmb;
	        } else {
	            // No row inserted: the sequence value just taken is discarded and the key is reset
	            // to 0, which is then returned after the try block.
	            idAmb.setPkVal(BigDecimal.valueOf(0));
	        }
        } catch(Exception ex) { 
	    	if(log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
        } finally {
        	// Runs on both the success and error paths, so the statement is handed to
        	// cerrarRecursos even when the explicit close above was never reached.
        	RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
        
        if (log.isDebugEnabled()) {
    		log.debug("return " + idAmb,methodName);
    	}
        return idAmb;
    }    
    
    /**
     * Permite modificar un ámbito de ley.
     */
    public int modificarAmbitoLey(TrAmbitoLey ambitoLey) throws TrException {
    	if(conexion == null)
    		throw new TrException("Se ha perdido la conexión");
    	
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
    	String methodName = "modificarAmbitoLey(TrAmbitoLey)";
    	
    	if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("ambitoLey : ").append(ambitoLey);
			log.info(sb.toString(),methodName);
		}
    	
    	try {
    		StringBuffer query = new StringBuffer("UPDATE TR_AMBITOS_LEY ");
			// All four data columns are overwritten. Unlike the insert, a null abbreviation is
			// written as null here rather than filled from a sequence.
			query.append("SET C_ABREVIATURA = ?, ");
			query.append("D_AMBITO_LEY = ?, ");
			query.append("C_NIWA = ?, ");
			query.append("L_OBSOLETO = ? ");
			query.append("WHERE X_AMLE = ?");

			pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());
			
			int index = 1;
			pstmt.setString(index++, ambitoLey.getABREVIATURA());
			pstmt.setString(index++, ambitoLey.getDESCRIPCION());
			pstmt.setString(index++, ambitoLey.getCODWANDA());
			pstmt.setString(index++, TrUtil.comprobarNulo(ambitoLey.getOBSOLETO(), "N"));
			// Needs a non-null REFAMBITOLEY on the object; the key is bound last because WHERE
			// X_AMLE is the fifth placeholder.
			pstmt.setBigDecimal(index++, ambitoLey.getREFAMBITOLEY().getPkVal());
	        if (log.isDebugEnabled()) {
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
	    	}
	        int n = pstmt.executeUpdate();
	        pstmt.close();
	        // The affected-row count is returned as is, so 0 means no row had that id.
	        return n;
		} catch(Exception ex) { 
	    	if(log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
    }

    /**
     * Permite eliminar un ámbito de ley.
     */
    public int eliminarAmbitoLey(TpoPK idAmbLey) throws TrException {
    	if(conexion == null)
    		throw new TrException("Se ha perdido la conexión");
    	
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
    	String methodName = "eliminarAmbitoLey(TpoPK)";
    	
    	if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idAmbLey : ").append(idAmbLey);
			log.info(sb.toString(),methodName);
		}

        try {
        	StringBuffer query = new StringBuffer("DELETE FROM TR_AMBITOS_LEY ");
            query.append("WHERE X_AMLE = ? ");

            pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());
            
            // The only placeholder is the key; the return value is the number of deleted rows, 0
            // if the id did not exist.
            pstmt.setBigDecimal(1, idAmbLey.getPkVal());
            if (log.isDebugEnabled()) {
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
	    	}
            int n = pstmt.executeUpdate();
            pstmt.close();
            return n;
        } catch(Exception ex) { 
        	if(log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
    }

    /**
     * Permite obtener un ambito de ley.
     */
    public TrAmbitoLey[] obtenerAmbitoLey (TpoPK idAmbLey, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    	if(conexion == null)
    		throw new TrException("Se ha perdido la conexión");
    	
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrAmbitoLey[] arrayAmbLey = null;
        
        // A null id is replaced by an empty TpoPK so the two getPkVal bindings below have an
        // object to read.
        if (idAmbLey == null)
        	idAmbLey = new TpoPK();
    	
    	String methodName = "obtenerAmbitoLey(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    	
    	if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idAmbLey : ").append(idAmbLey);
			log.info(sb.toString(),methodName);
		}
    	
    	try {
    		ArrayList listaParametros = new ArrayList();

			// generarWhere returns the caller's filter text and fills listaParametros with its
			// values; both must be used together so the placeholders and bound values line up.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) {
        		log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
        	}
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
	    		log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
	    	}
			
			StringBuffer query = new StringBuffer("SELECT X_AMLE, ");
			query.append("C_ABREVIATURA, ");
			query.append("D_AMBITO_LEY, ");
			query.append("L_OBSOLETO, ");
			query.append("C_NIWA ");
			query.append("FROM TR_AMBITOS_LEY ");
	       	query.append(strWhere);
	       	// An empty generated clause means the id filter has to open the WHERE; otherwise it is
	       	// joined to the caller's conditions with AND.
	       	query.append(strWhere.equals("") ? " WHERE " : " AND ");
	       	// The same key is bound to both placeholders. When getPkVal() is null the second test
	       	// is true and every row passes; with a key of 5 only the row with X_AMLE = 5 is
	       	// returned.
	       	query.append("(X_AMLE = ? OR ? IS NULL) ");	
	       	query.append(strOrderBy);
	       	
	       	int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Filter parameters are bound first, starting at 1, and the returned index continues
			// after them. This matches the text order, where the caller's WHERE precedes the id
			// test.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

			//Establecemos los parámetros para el ámbito de ley.
			pstmt.setBigDecimal(indice++, idAmbLey.getPkVal());
			// Second binding of the same value, for the "? IS NULL" half of the condition.
			pstmt.setBigDecimal(indice++, idAmbLey.getPkVal());
			
	        if (log.isDebugEnabled()) {
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
	    	}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				TrAmbitoLey ambLey = new TrAmbitoLey();
				ambLey.setREFAMBITOLEY(new TpoPK(rs.getBigDecimal("X_AMLE")));
				ambLey.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				ambLey.setDESCRIPCION(rs.getString("D_AMBITO_LEY"));
				ambLey.setOBSOLETO(rs.getString("L_OBSOLETO"));
				ambLey.setCODWANDA(rs.getString("C_NIWA"));

				lst.add(ambLey);
			}
			rs.close();
			pstmt.close();
			
			// The list is copied into a typed array of exactly its size, so an empty result gives
			// a zero-length array rather than null.
			arrayAmbLey = new TrAmbitoLey[lst.size()];
			arrayAmbLey = (TrAmbitoLey[])lst.toArray(arrayAmbLey);
			
			return arrayAmbLey;
        } catch(Exception ex) { 
        	if(log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		} finally {
			// Receives both statement and result set, covering the case where the query fails
			// before or during iteration.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
    }
    
    /**
     * Permite obtener uno o varios ámbitos de ley en función de la DDP a la que pertenecen.
     */
    public TrAmbitoLey[] obtenerAmbitoLey (TpoPK idAmbLey, TpoPK idDDP, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    	if(conexion == null)
    		throw new TrException("Se ha perdido la conexión");
    	
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrAmbitoLey[] arrayAmbLey = null;
        
    	
    	String methodName = "obtenerAmbitoLey(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    	
    	if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idAmbLey : ").append(idAmbLey);
			log.info(sb.toString(),methodName);
		}
    	
    	try {
    		ArrayList listaParametros = new ArrayList();

			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) {
        		log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
        	}
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
	    		log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
	    	}
			
			// DISTINCT is needed because the joins through normatives and procedure normatives can
			// return the same scope once per matching procedure row.
			StringBuffer query = new StringBuffer("SELECT DISTINCT TR_AMBITOS_LEY.X_AMLE, ");
			query.append("TR_AMBITOS_LEY.C_ABREVIATURA, ");
			query.append("TR_AMBITOS_LEY.D_AMBITO_LEY, ");
			query.append("TR_AMBITOS_LEY.L_OBSOLETO, ");
			query.append("TR_AMBITOS_LEY.C_NIWA ");
			query.append("FROM TR_AMBITOS_LEY ");
			query.append(",TR_NORMATIVAS ");
			query.append(",TR_NORMATIVAS_PROCEDIMIENTO ");
			query.append(",TR_TIPOS_EVOLUCIONES ");
	       	// The caller's conditions come before the join conditions, so its placeholders are the
	       	// first ones in the statement.
	       	query.append(strWhere);
	       	query.append(strWhere.equals("") ? " WHERE " : " AND ");
	       	
	       	// These three equalities form the join chain from the scope through TR_NORMATIVAS and
	       	// TR_NORMATIVAS_PROCEDIMIENTO to TR_TIPOS_EVOLUCIONES.
	       	query.append(" TR_AMBITOS_LEY.X_AMLE = TR_NORMATIVAS.AMLE_X_AMLE ");	
	       	query.append(" AND TR_NORMATIVAS.X_NORM = TR_NORMATIVAS_PROCEDIMIENTO.NORM_X_NORM ");	
	       	query.append(" AND TR_NORMATIVAS_PROCEDIMIENTO.TIEV_X_TIEV = TR_TIPOS_EVOLUCIONES.X_TIEV ");	
	       	// Unlike the other overload, a null id leaves out the condition and its placeholder
	       	// entirely instead of binding null.
	       	if (idAmbLey != null) {
		       	query.append("AND TR_AMBITOS_LEY.X_AMLE = ? ");	
	       	}
	       	if (idDDP != null) {
		       	// The idDDP key is compared with TIEV_X_TIEV of the procedure normative, so only
		       	// scopes linked to that evolution type are kept.
		       	query.append("AND TR_NORMATIVAS_PROCEDIMIENTO.TIEV_X_TIEV = ? ");	
	       	}
	       	query.append(strOrderBy);
	       	
	       	int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

			//Establecemos los parámetros para el ámbito de ley.
			if (idAmbLey != null) {
				pstmt.setBigDecimal(indice++, idAmbLey.getPkVal());
			}
			if (idDDP != null) {
				pstmt.setBigDecimal(indice++, idDDP.getPkVal());
			}
	        if (log.isDebugEnabled()) {
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
	    	}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				TrAmbitoLey ambLey = new TrAmbitoLey();
				// Columns are read by their unqualified names even though the select list uses
				// table-qualified names.
				ambLey.setREFAMBITOLEY(new TpoPK(rs.getBigDecimal("X_AMLE")));
				ambLey.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				ambLey.setDESCRIPCION(rs.getString("D_AMBITO_LEY"));
				ambLey.setOBSOLETO(rs.getString("L_OBSOLETO"));
				ambLey.setCODWANDA(rs.getString("C_NIWA"));

				lst.add(ambLey);
			}
			rs.close();
			pstmt.close();
			
			arrayAmbLey = new TrAmbitoLey[lst.size()];
			arrayAmbLey = (TrAmbitoLey[])lst.toArray(arrayAmbLey);
			
			return arrayAmbLey;
        } catch(Exception ex) { 
        	if(log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
    }
    
    /**
     * Permite actualizar el valor del campo C_NIWA de TR_AMBITOS_LEY
     */
    public int actualizarCodWandaAmbitoLey(TpoPK idAmbitoLey, String codWanda) throws TrException {
    	if(conexion == null)
    		throw new TrException("Se ha perdido la conexión");
    	
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
    	String methodName = "actualizarCodWandaAmbitoLey(TpoPK, String)";
    	
    	if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idAmbitoLey : ").append(idAmbitoLey);
			sb.append("codWanda : ").append(codWanda);
			log.info(sb.toString(),methodName);
		}

        try {
        	StringBuffer query = new StringBuffer("UPDATE TR_AMBITOS_LEY ");
            query.append("SET  ");
            // Only C_NIWA changes; the other columns are left untouched, and a null codWanda is
            // written as null.
            query.append("C_NIWA = ? ");
            query.append("WHERE X_AMLE = ?");

	        pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());	            
	        pstmt.setString(1, codWanda);
	        pstmt.setBigDecimal(2, idAmbitoLey.getPkVal());
	        if (log.isDebugEnabled()) {
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
	    	}
	        int n = pstmt.executeUpdate();
	        pstmt.close();
	        // Returns the affected-row count; 0 means no scope with that id.
	        return n;
        } catch(Exception ex) { 
        	if(log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
    }    
    
    /**
     * Permite actualizar el valor del campo L_OBSOLETO de TR_AMBITOS_LEY
     */
    public int actualizarObsoletoAmbitoLey(TpoPK idAmbitoLey, String obsoleto) throws TrException {
    	if(conexion == null)
    		throw new TrException("Se ha perdido la conexión");
    	
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
    	String methodName = "actualizarObsoletoAmbitoLey(TpoPK, String)";
    	
    	if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idAmbitoLey : ").append(idAmbitoLey);
			sb.append("obsoleto : ").append(obsoleto);
			log.info(sb.toString(),methodName);
		}

        try {
        	StringBuffer query = new StringBuffer("UPDATE TR_AMBITOS_LEY ");
            query.append("SET  ");
            // Only L_OBSOLETO changes. Unlike insert and modify, no "N" default is applied, so a
            // null argument is stored as null.
            query.append("L_OBSOLETO = ? ");
            query.append("WHERE X_AMLE = ?");

	        pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());	            
	        pstmt.setString(1, obsoleto);
	        pstmt.setBigDecimal(2, idAmbitoLey.getPkVal());
	        if (log.isDebugEnabled()) {
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
	    	}
	        int n = pstmt.executeUpdate();
	        pstmt.close();
	        // Row count as returned by executeUpdate, 0 when the id matches nothing.
	        return n;
        } catch(Exception ex) { 
        	if(log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
    }
}
