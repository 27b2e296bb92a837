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
import ralreria.bd.trapi.tpo.TrTipoNormativa;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Esta clase implementa el patrón Data Access Object (DAO) para realizar las
 * operaciones de Base de Datos principales sobre los Tipos de Normativa. <br>
 * 
 * Construye los sentencias SQL necesarios para realizar el Select, Insercción,
 * Modificación y Borrado de la tabla de TR_TIPOS_NORMATIVA.
 */
public final class TrTipoNormativaDAO
implements Serializable {

	/**
     * Atributo con el valor del serialVersionUID.
     */
	private static final long serialVersionUID = 4489081178447002971L;

	/** Conexion a utilizar. */
    private Conexion conexion = null;

    /* Inicializa log */
    private final Log log = new Log(this.getClass().getName());

    /**
	 * Constructor de clase.
	 * @param conexion Conexion que utilizará el DAO. Se utilizará para todas las
     *                 operaciones. 
     */
    public TrTipoNormativaDAO(Conexion conexion) {
        // The same Conexion is used for every operation of this DAO, so all its statements run on
        // the connection it hands out.
        this.conexion = conexion;
    }

    /**
	 * Método para insertar un nuevo TipoNormativa en base de datos.
     * 
     * @param tipoNorma TrTipoNormativa que contiene los datos del TipoNormativa a
     *               insertar.
     *        
     * @return TpoPK con el REFTIPONORM del TipoNormativa insertado.
     * @throws TrException Si se produce alguna excepción no controlada, la
     *                     captura, genera el traza y la lanza como
     *                     TrException.
     */
    public TpoPK insertarTipoNormativa(TrTipoNormativa tipoNorma)
    throws TrException {
    	
    	// Every public method starts with this check because the DAO keeps the Conexion it was
    	// given, which may be null.
    	if (conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}    	
       Connection conn = conexion.getConexion();       
       PreparedStatement pstmt = null;
       
       int n = 0;
       // A key value of 0 marks "nothing inserted"; it is what the caller gets back when
       // executeUpdate reports no rows.
       TpoPK idTipNorm = new TpoPK(BigDecimal.valueOf(0));
       int index;
       
       String methodName = "insertarTipoNormativa(TrTipoNormativa)";
       if (log.isInfoEnabled()){
    	   log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");

			sb.append("tipoNorma : ");
			sb.append(tipoNorma);
			 
			log.info(sb.toString(), methodName);
       } 
       	
        try {
        	
        	// Se obtiene el secuencial
        	idTipNorm.setPkVal(conexion.obtenerValorSecuencia("TR_S_TINO"));
        	
        	if (log.isDebugEnabled()) {
        		log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_TINO\")", methodName);
        		log.debug("Valor de la secuencia: " + idTipNorm , methodName);
        	}
        	
        	// The column list and the VALUES placeholders must stay in the same order as the set
        	// calls below, which start at index 1 with the key.
        	StringBuffer query = new StringBuffer ("INSERT INTO TR_TIPOS_NORMATIVA ");
        	query.append(	"( X_TINO, " +
        					"C_ABREVIATURA, " +
        					"D_TIPO_NORMA, " +
        					"C_NIWA, " +
        					"L_OBSOLETO) ");
        	query.append(	"VALUES (?,?,?,?,?)");
        	
        	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
        	index = 1;
        	pstmt.setBigDecimal(index++, idTipNorm.getPkVal());
        	
        	/*
        	 *  El campo: C_ABREVIATURA, es un campo de tipo NOT NULL. 
        	 *  Por tanto hay que recoger el valor o bien, de la secuencia (en el caso de que no tenga
        	 *  valor asociado), o bien, del valor indicado en el bean.
        	 */
        	String cod = null;
        	// Only a null abbreviation takes a value from TR_S_TINO_ABREV; an empty string is
        	// inserted as is. If that sequence returns null, cod stays null and the NOT NULL
        	// column makes the insert fail, which surfaces as a TrException.
        	if(tipoNorma.getABREVIATURA() == null){	        	
        		BigDecimal aux = conexion.obtenerValorSecuencia("TR_S_TINO_ABREV");
        		if (aux != null){
        			cod = aux.toString();
        			
        		}
        	} else {cod = tipoNorma.getABREVIATURA();}
        	
        	pstmt.setString(index++, cod);
        	pstmt.setString(index++, tipoNorma.getDESCRIPCION());
        	pstmt.setString(index++, tipoNorma.getCODWANDA());
        	pstmt.setString(index++, TrUtil.comprobarNulo(tipoNorma.getOBSOLETO(), "N"));
        	
        	if(log.isDebugEnabled()) {
        		// The cast relies on createPreparedStatement, when called with debug enabled,
        		// having returned a LoggableStatement; it is only reached under the same debug
        		// check.
        		log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
        	}        	
            n = pstmt.executeUpdate();
            pstmt.close();
        	// Only a successful insert writes the new key back into the bean; with zero rows the
        	// bean keeps its old key and the method returns a key of 0.
        	if (n > 0) {
        		
        		if (log.isDebugEnabled()) {
        			log.debug("return " + idTipNorm, methodName);
        		}
        		// Se actualiza el TO: TrTipoNormativa con la clave generada.
        		tipoNorma.setREFTIPONORM(idTipNorm);
        		return idTipNorm;
        	} else {
        		idTipNorm.setPkVal(BigDecimal.valueOf(0));
        		
        	}       	
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }

    	if (log.isDebugEnabled()) {
    		log.debug("return " + idTipNorm, methodName);
    	}
        return idTipNorm;     
    }
    
    /**
	 * Método para modificar un TipoNormativa
     * @param tipoNorma TrTipoNormativa que contiene los datos del TipoNormativa a
     *               modificar.
     * @return número de registros afectados.
     * @throws TrException Si se produce alguna excepción no controlada, la
     *                     captura, genera el traza y la lanza como
     *                     TrException.
     */
    
    public int modificarTipoNormativa(TrTipoNormativa tipoNorma)
    throws TrException {
    	
    	if (conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
    	
    	int result;
    	int index;

    	String methodName = "modificarTipoNormativa(TrTipoNormativa)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("tipoNorma : ");
            sb.append(tipoNorma);
            log.info(sb.toString(), methodName);
        } 

        try {
			
			// The SET columns come before the WHERE key, so the key is bound last at position 5.
			StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_NORMATIVA ");
			query.append(	"SET C_ABREVIATURA = ?, " +
							"D_TIPO_NORMA = ?, " +
							"C_NIWA = ?, " + 
							"L_OBSOLETO = ? " + 
							"WHERE X_TINO = ?");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			index = 1;
			// There is no sequence fallback here, so a null abbreviation goes straight to the NOT
			// NULL column and the update fails.
			pstmt.setString(index++, tipoNorma.getABREVIATURA());
			pstmt.setString(index++, tipoNorma.getDESCRIPCION());
			pstmt.setString(index++, tipoNorma.getCODWANDA());
			pstmt.setString(index++, TrUtil.comprobarNulo(tipoNorma.getOBSOLETO(), "N"));			
			// The bean must already carry its key; a null REFTIPONORM fails here and is rethrown
			// as a TrException. No matching row gives a result of 0, not an error.
			pstmt.setBigDecimal(index++, tipoNorma.getREFTIPONORM().getPkVal());
			if(log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}	

            
			result = pstmt.executeUpdate();
			pstmt.close();
    		return result;    		
        }
        catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
			throw new TrException(ex.getMessage(), ex);            	
        }               
    }
    
	/**
	 * Método para borrar uno o más TipoNormativa identificados por REFTIPONORM
	 * 
     * @param idTipoNorma TpoPK que contiene el REFTIPONORM del bean que se quiere borrar.
	 * 
     * @return Número de registros borrados.
     * @throws TrException Si se produce alguna excepción no controlada, la
     *                     captura, genera el traza y la lanza como
     *                     TrException.
	 */    
    
    public int eliminarTipoNormativa(TpoPK idTipoNorma)
    throws TrException {
    	
    	if (conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}
    	Connection conn = conexion.getConexion();
    	PreparedStatement pstmt = null;
    	int result;
    	
    	String methodName = "eliminarTipoNormativa(TpoPK)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoNorma : ");
            sb.append(idTipoNorma);
            log.info(sb.toString(), methodName);
        } 

        try { 	
			StringBuffer query;                    		
                query = new StringBuffer("DELETE FROM TR_TIPOS_NORMATIVA ");
                query.append(	"WHERE X_TINO = ? ");
             
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            
           		// A null idTipoNorma fails here and is rethrown as a TrException. The result is
           		// the number of rows deleted, which is 0 when no row has that key.
           		pstmt.setBigDecimal(1, idTipoNorma.getPkVal());
            
			if(log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}    		
            result = pstmt.executeUpdate();
            pstmt.close();
    		return result;
         }
        catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
			throw new TrException(ex.getMessage(), ex);            	
        }         
     }
    
    
	/**
	 * Método para obtener unos TipoNormativa
	 * 
     * @param idTipoNorma TpoPK con el REFTIPONORM del bean que se quiere recuperar o
     *        <code>null</code> si se quieren recuperar todos.
     * @param where Cláusula where adicional.
     * @param orderBy Cláusula de ordenación.
     *        
     * @return Array con TrTipoNormativa obtenidos.
     * @throws TrException Si se produce alguna excepción no controlada, la
     *                     captura, genera el traza y la lanza como
     *                     TrException.
	 */
    public TrTipoNormativa[] obtenerTipoNormativa(TpoPK idTipoNorma, ClausulaWhere where, ClausulaOrderBy orderBy)
    throws TrException {
    	
    	if (conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}    	
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrTipoNormativa[] arrayTipoNorma = null;
    	int indice;
    	
        // A null key is replaced by an empty TpoPK so the two getPkVal calls below have an object
        // to read; the method then returns all rows that match the where clause.
        if (idTipoNorma == null) {
            	idTipoNorma = new TpoPK();
        }

        String methodName = "obtenerTipoNormativa(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled()){
        	log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");

			sb.append("idTipoNorma : ");
			sb.append(idTipoNorma);
			 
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
        	
        	StringBuffer query;

        	query = new StringBuffer("SELECT X_TINO, " +
                                     "C_ABREVIATURA, " +
                                     "D_TIPO_NORMA, " +
                                     "C_NIWA, " +
	    							 "L_OBSOLETO " +
                                     "FROM TR_TIPOS_NORMATIVA ");
        	query.append(strWhere);
            // The key filter is joined with AND whenever generarWhere returned text, so that text
            // is expected to open its own WHERE; with no where clause this method writes the WHERE
            // itself.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");  
            
	 		// The same key is bound to both placeholders. When the bound value is SQL NULL, the
	 		// second test is true for every row, so the key stops filtering and only the extra
	 		// where clause and the ordering apply.
	 		query.append(	"(X_TINO = ? OR ? IS NULL) " + 
	 		                   strOrderBy);
	 		 
	 		indice = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // The where parameters are bound first because their text comes first in the query.
            // The returned index is the next free position, so with two where parameters the key
            // goes to positions 3 and 4.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            pstmt.setBigDecimal(indice++, idTipoNorma.getPkVal());
            pstmt.setBigDecimal(indice++, idTipoNorma.getPkVal());
                
			if(log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
		    }      
            
           	rs = pstmt.executeQuery();
           	
            while (rs.next()) {
                TrTipoNormativa tipoNorma = new TrTipoNormativa();
                tipoNorma.setREFTIPONORM(new TpoPK(rs.getBigDecimal("X_TINO")));
                tipoNorma.setABREVIATURA(rs.getString("C_ABREVIATURA"));
                tipoNorma.setDESCRIPCION(rs.getString("D_TIPO_NORMA"));                
                tipoNorma.setCODWANDA(rs.getString("C_NIWA"));
                tipoNorma.setOBSOLETO(rs.getString("L_OBSOLETO"));
                lst.add(tipoNorma);
            }

            rs.close();
            pstmt.close();            
            // When no row matches, the result is an empty array, never null.
            arrayTipoNorma = new TrTipoNormativa[lst.size()];
            arrayTipoNorma = (TrTipoNormativa[]) lst.toArray(arrayTipoNorma);
    		return arrayTipoNorma;
    	}	
        catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, rs);
        	if (log.isErrorEnabled()) {
        		log.error(ex);
        	}
			throw new TrException(ex.getMessage(), ex);
    	}
   	}
    
    /**
     * Método para obtener un Tipo Normativa , atendiendo a unos criterios de búsqueda.
     * 
     * @param   idTipoNorma 
     * @param   idDDP 
     * @param   where 
     * @param   orderBy 
     * @return  Array con TrTipoNormativa obtenidos.
     * 
     */
    public TrTipoNormativa[] obtenerTipoNormativa(TpoPK idTipoNorma, TpoPK idDDP, ClausulaWhere where, ClausulaOrderBy orderBy)
     throws TrException {
    	
    	if (conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}    	
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrTipoNormativa[] arrayTipoNorma = null;
        
        // This name is the one used in the log lines of this overload.
        String methodName = "obtenerTipoNormativa(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled()){
        	log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");

			sb.append("idTipoNorma : ");
			sb.append(idTipoNorma);
			 
			log.info(sb.toString(), methodName);
        }    
        
        try {
        	ArrayList listaParametros = new ArrayList();
        	// generarWhere fills listaParametros with the values for its own placeholders, and
        	// these are bound later in that same order.
        	strWhere = GeneradorWhere.generarWhere(where, listaParametros);
        	
        	if (log.isDebugEnabled()) {
        		log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
        	}	
        	
        	strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
        	
        	if (log.isDebugEnabled()) {
        		log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
        	}
        	
        	// DISTINCT is needed because the joins give one row per normativa and procedure link,
        	// so one tipo can come back several times. Only tipos with at least one normativa
        	// linked to a procedure and to an existing evolution type are returned.
        	StringBuffer query = new StringBuffer("SELECT DISTINCT X_TINO, " +
	        										"TR_TIPOS_NORMATIVA.C_ABREVIATURA, " +
	        										"TR_TIPOS_NORMATIVA.D_TIPO_NORMA, " +
	        										"TR_TIPOS_NORMATIVA.C_NIWA, " +
	        										"TR_TIPOS_NORMATIVA.L_OBSOLETO " +
	        							  "FROM TR_TIPOS_NORMATIVA " +
	        						                 ",TR_NORMATIVAS " +
	        						                 ",TR_NORMATIVAS_PROCEDIMIENTO " +
	        						                 ",TR_TIPOS_EVOLUCIONES " );
        	query.append(strWhere);
        	query.append(strWhere.equals("") ? " WHERE " : " AND ");
        	
        		query.append("TR_TIPOS_NORMATIVA.X_TINO = TR_NORMATIVAS.TINO_X_TINO " +
        	            		"AND TR_NORMATIVAS.X_NORM = TR_NORMATIVAS_PROCEDIMIENTO.NORM_X_NORM " +
        	                    "AND TR_NORMATIVAS_PROCEDIMIENTO.TIEV_X_TIEV = TR_TIPOS_EVOLUCIONES.X_TIEV "); 
        	 
	        	// Unlike the other overload, a null key here adds no placeholder at all. Each
	        	// optional placeholder must be appended in the same order it is bound below.
	        	if(idTipoNorma != null){query.append("AND TR_TIPOS_NORMATIVA.X_TINO = ? "); }
        		
	        	if(idDDP != null){query.append("AND TR_NORMATIVAS_PROCEDIMIENTO.TIEV_X_TIEV = ? "); }
	        	
	        	query.append(strOrderBy);
            
	 		
	 		pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	 		int indice = 1;
	 		indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
	 		// The binding order must match the append order above: where parameters, then the tipo
	 		// key if given, then the idDDP key if given.
	 		if(idTipoNorma != null){pstmt.setBigDecimal(indice++, idTipoNorma.getPkVal());}
	 		if(idDDP != null){pstmt.setBigDecimal(indice++, idDDP.getPkVal());}
	 		
			if(log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
		    }      
            
           	rs = pstmt.executeQuery();
           	
            while (rs.next()) {
                TrTipoNormativa tipoNorma = new TrTipoNormativa();
                tipoNorma.setREFTIPONORM(new TpoPK(rs.getBigDecimal("X_TINO")));
                tipoNorma.setABREVIATURA(rs.getString("C_ABREVIATURA"));
                tipoNorma.setDESCRIPCION(rs.getString("D_TIPO_NORMA"));                
                tipoNorma.setCODWANDA(rs.getString("C_NIWA"));
                tipoNorma.setOBSOLETO(rs.getString("L_OBSOLETO"));
                lst.add(tipoNorma);
            }

            rs.close();
            pstmt.close();            
            // When no row matches, the result is an empty array, never null.
            arrayTipoNorma = new TrTipoNormativa[lst.size()];
            arrayTipoNorma = (TrTipoNormativa[]) lst.toArray(arrayTipoNorma);
    		return arrayTipoNorma;
    	}	
        catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, rs);
        	if (log.isErrorEnabled()) {
        		log.error(ex);
        	}
			throw new TrException(ex.getMessage(), ex);
    	}      
    }
   
    
    /**
     * Actualiza el codigo Wanda del Tipo Normativa que se le pasa
     * como primer parametro, por el que se le pasa como segundo.
     * 
     * @param idTipoNorma TpoPK con el X_TINO del bean que se quiere actualizar.
     * @param codWanda String con el codigo Wanda del Tipo Normativa.
     * @return numero de registros actualizados
     * 
     * @throws TrException
     */
    public int actualizarCodWandaTipoNormativa(TpoPK idTipoNorma, String codWanda) throws TrException {
    	
    	if (conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}    	
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        int result = 0;        
        
        String methodName = "actualizarCodWandaTipoNormativa(TpoPK, String)";
        if (log.isInfoEnabled()){
        	log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");

			sb.append("idTipoNorma : ");
			sb.append(idTipoNorma);
			sb.append("codWanda : ");
			sb.append(codWanda);
			 
			log.info(sb.toString(), methodName);
        } 
       
        try {
        	StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_NORMATIVA ");        	
            query.append("SET  " +
                              "C_NIWA = ? " +
            			  "WHERE X_TINO = ?");
            
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Only C_NIWA changes; the rest of the row is left as it is. The return value is 0
            // when no row has that key.
            pstmt.setString(1, codWanda); 
            pstmt.setBigDecimal(2, idTipoNorma.getPkVal());            
            
            if(log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			result = pstmt.executeUpdate();
			pstmt.close();
    		return result;
      		
        }
        catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
			throw new TrException(ex.getMessage(), ex);            	
        }
    }     
    
    /**
     * Actualiza si el tipo de normativa es obsoleto o no.
     * @param idTipoNorma TpoPK con el X_TINO del bean que se quiere actualizar.
     * @param obsoleto Si es obsoleto "S", si no obsoleto "N".
     * @return Número de registros actualizados.
     * 
     * @throws TrException Si se produce alguna excepción no controlada, la
     *                     captura, genera el traza y la lanza como
     *                     TrException.
     */
    public int actualizarObsoletoTipoNormativa(TpoPK idTipoNorma, String obsoleto) throws TrException {
    	
    	if (conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}    	
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        int result = 0;
        
        String methodName = "actualizarObsoletoTipoNormativa(idTipoCont, String)";
        if (log.isInfoEnabled()){
        	log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");

			sb.append("idTipoNorma : ");
			sb.append(idTipoNorma);
			sb.append("obsoleto : ");
        	sb.append(obsoleto);
			 
			log.info(sb.toString(), methodName);
        } 
       
        try {
        	StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_NORMATIVA ");        	
            query.append(	"SET  " +
                   "L_OBSOLETO = ? " +
            		"WHERE X_TINO = ?");
            
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // The flag is stored exactly as given, with no "N" default as in the insert and full
            // update.
            pstmt.setString(1, obsoleto); 
            pstmt.setBigDecimal(2, idTipoNorma.getPkVal());            
            
            if(log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}

			result = pstmt.executeUpdate();
			pstmt.close();
    		return result;
      		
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
