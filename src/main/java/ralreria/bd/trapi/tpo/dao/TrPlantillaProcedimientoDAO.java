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
import ralreria.bd.trapi.tpo.TrPlantillaProcedimiento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase TrPlantillaProcedimientoDAO. Esta clase es responsable de ejecutar operaciones de base de datos contra las plantillas de procedimiento 
 * de trámite definidas en TR-API.
 * 
 */

public final class TrPlantillaProcedimientoDAO implements Serializable {
	private static final long serialVersionUID = -3714603790162611941L;
	
	/**
     * Referencia a la Conexion
     */
    private Conexion conexion = null;
    
	private final Log log = new Log(this.getClass().getName());

	/**
     * Constructor que recibe la conexión a la base de datos
     */
    public TrPlantillaProcedimientoDAO(Conexion conexion) {
        // A null conexion is accepted here. Every method then fails at its first line with
        // TrException instead of reaching JDBC.
        this.conexion = conexion;
    }

 
    /**
     * Método que se encarga de insertar en la base de datos una plantilla de procedimiento con sus datos.
     * 
     * @param plantilla, plantilla con los datos a insertar.
     * 
     * @throws TrException cualquier error en la ejecución del método
     * 
     * @return TpoPK Devuelve el identificador de la plantilla insertada
     */
    public TpoPK insertarPlantillaProcedimiento(TrPlantillaProcedimiento plantilla) throws TrException {
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        // This starts at zero, so zero is what the caller gets back when the insert affects no
        // rows.
        TpoPK idPlant = new TpoPK(BigDecimal.valueOf(0));

        final String methodName = "insertarPlantillaProcedimiento(TrPlantillaProcedimiento)";
        if (log.isInfoEnabled()) {
        	log.info("Dentro del método " + methodName,methodName);
        	StringBuffer sb = new StringBuffer("Parámetros :: ");
        	sb.append("plantilla : ").append(plantilla);
        	log.info(sb.toString(),methodName);
        }
        
        try {
            // The key is taken from the TR_S_PLPR sequence before the INSERT because it is both
            // bound as X_PLPR and returned to the caller.
            idPlant.setPkVal(conexion.obtenerValorSecuencia("TR_S_PLPR"));            
        	if (log.isDebugEnabled()) {
        		log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_PLPR\")",methodName);
        		log.debug("Valor de la secuencia: " + idPlant,methodName);
        	}        	
        	StringBuffer query = new StringBuffer("INSERT INTO TR_PLANTILLAS_PROCEDIMIENTO ");
        			query.append("(X_PLPR, T_NOMBRE, T_DESCRIPCION, ");
        			query.append("T_NOMB_FICHERO, T_FORMATO, B_FICHERO, TIEV_X_TIEV) ");
        			query.append("VALUES (?,?,?,?,?,?,?)");
        	
        	// Each cast to LoggableStatement below runs only under the same debug check passed
        	// here. The cast relies on this flag producing a LoggableStatement.
        	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

        	int index = 1;
        	// The bind order must follow the column list above: X_PLPR, T_NOMBRE, T_DESCRIPCION,
        	// T_NOMB_FICHERO, T_FORMATO, B_FICHERO, TIEV_X_TIEV.
        	pstmt.setBigDecimal(index++, idPlant.getPkVal());
        	pstmt.setString(index++, plantilla.getNOMBRE());
        	pstmt.setString(index++, plantilla.getDESCRIPCION());
        	pstmt.setString(index++, plantilla.getNOMBREFICHERO());
        	pstmt.setString(index++, plantilla.getFORMATO());
        	pstmt.setBytes(index++, plantilla.getFICHERO());
        	// getREFDEFPROC() has to be non-null. A null reference ends in a NullPointerException,
        	// which the catch turns into TrException.
        	pstmt.setBigDecimal(index++, plantilla.getREFDEFPROC().getPkVal());
        	
        	if (log.isDebugEnabled()) {
        		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
        	}

            int n = pstmt.executeUpdate();
            pstmt.close();            
            if (n > 0) {
            	if (log.isDebugEnabled()) {
            		log.debug("return " + idPlant,methodName);
            	}            	
                // The new key is written back into plantilla only when a row was actually
                // inserted. A later modificarPlantillaProcedimiento on the same object then
                // targets that row.
                plantilla.setREFPLANTPROC(idPlant);
            	return idPlant;
            }
            else idPlant.setPkVal(BigDecimal.valueOf(0));

        } catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, null);
        	// Every failure, including a null argument, reaches the caller as TrException with the
        	// original message and cause.
        	if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(),ex);
        }
    	if (log.isDebugEnabled()) {
    		log.debug("return " + idPlant,methodName);
    	}
       // This is reached only when executeUpdate reported no rows. The key is zero here and
       // plantilla keeps its previous reference.
       return idPlant;
    }

    /**
     * Método que recibe un objeto plantilla y actualiza sus datos en la base de datos.
     * 
     * @param plantilla La plantilla a actualizar 
     * 
     * @return Nº de registros actualizados
     * 
     * @throws TrException cualquier error ocurrido durante la ejecución del método
     */
    public int modificarPlantillaProcedimiento(TrPlantillaProcedimiento plantilla) throws TrException {
    	
    	 if (conexion == null) throw new TrException("Se ha perdido la conexión");

         Connection conn = conexion.getConexion();         
         PreparedStatement pstmt = null;
          
         final String methodName = "modificarPlantillaProcedimiento(TrPlantillaProcedimiento)";
         if (log.isInfoEnabled()) {
         	log.info("Dentro del método " + methodName,methodName);
         	StringBuffer sb = new StringBuffer("Parámetros :: ");
         	sb.append("plantilla : ").append(plantilla);
         	log.info(sb.toString(),methodName);
         }

         try {

             // Every column is rewritten from the object. A field left unset in plantilla replaces
             // what is stored instead of keeping it.
             StringBuffer query = new StringBuffer("UPDATE TR_PLANTILLAS_PROCEDIMIENTO ");
             		query.append("SET  T_NOMBRE = ?, ");
             		query.append("T_DESCRIPCION = ?, ");
             		query.append("T_NOMB_FICHERO = ?, ");
             		query.append("T_FORMATO = ?, ");
             		query.append("B_FICHERO = ?, ");
             		query.append("TIEV_X_TIEV = ? "); 
             		query.append("WHERE  X_PLPR  = ?");
             
             pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
             
             int index = 1;
             pstmt.setString(index++, plantilla.getNOMBRE());
             pstmt.setString(index++, plantilla.getDESCRIPCION());
             pstmt.setString(index++, plantilla.getNOMBREFICHERO());
             pstmt.setString(index++, plantilla.getFORMATO());
             pstmt.setBytes(index++, plantilla.getFICHERO());
             // TIEV_X_TIEV is set too, so this update can move a template to another procedure.
             pstmt.setBigDecimal(index++, plantilla.getREFDEFPROC().getPkVal());
             // The template key goes last because the WHERE placeholder follows the six SET
             // placeholders. getREFPLANTPROC() must be set, as insertarPlantillaProcedimiento does
             // after a successful insert.
             pstmt.setBigDecimal(index++, plantilla.getREFPLANTPROC().getPkVal());
                 
             if (log.isDebugEnabled()) {
             	log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
             }
                         
             int n = pstmt.executeUpdate();
             pstmt.close();
             // Zero means no row has that X_PLPR, and it is returned rather than treated as an
             // error.
             return n;
             
         } catch (Exception ex) {
         	RecursosBDUtil.cerrarRecursos(pstmt, null);
         	if (log.isErrorEnabled()) log.error(ex);
             throw new TrException(ex.getMessage(),ex);
         }
    }

    /**
     * Método que se encarga de eliminar todas las plantillas de un procedimiento 
     * 
     * @param idDefProc Identificador del procedimiento del cual se quieren eliminar todas las plantillas
     * 
     * @return Número de registros eliminados
     * 
     * @throws TrException cualquier error ocurrido durante la ejecución del método
     */
    public int eliminarPlantillasProcedimiento(TpoPK idDefProc) throws TrException {
    	 	
    	if (conexion == null) throw new TrException("Se ha perdido la conexión");
    	
        Connection conn = conexion.getConexion();         
        PreparedStatement pstmt = null;
         
        final String methodName = "eliminarPlantillasProcedimiento(TpoPK)";
        if (log.isInfoEnabled()) {
        	log.info("Dentro del método " + methodName,methodName);
        	StringBuffer sb = new StringBuffer("Parámetros :: ");
        	sb.append("idDefProc : ").append(idDefProc);
        	log.info(sb.toString(),methodName);
        }

        try {

        	StringBuffer query = new StringBuffer("DELETE FROM TR_PLANTILLAS_PROCEDIMIENTO ");
        			// This deletes by the procedure reference column, the one filled from
        			// getREFDEFPROC(), so all templates of that procedure are removed at once.
        			query.append("WHERE TIEV_X_TIEV = ?");
        	
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            pstmt.setBigDecimal(1,idDefProc.getPkVal());
                
            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
            }
                        
            int n = pstmt.executeUpdate();
            pstmt.close();
            // Zero rows is a normal result when the procedure has no templates.
            return n;
            
        } catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, null);
        	if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(),ex);
        }
    	
    }
    
    /**
     * Método que se encarga de eliminar una plantilla de procedimiento 
     * 
     * @param idPlant Identificador de la plantilla a eliminar
     * 
     * @return Número de registros eliminados
     * 
     * @throws TrException cualquier error ocurrido durante la ejecución del método
     */
    public int eliminarPlantillaProcedimiento(TpoPK idPlant) throws TrException {
    	 	
    	if (conexion == null) throw new TrException("Se ha perdido la conexión");
         	
        Connection conn = conexion.getConexion();         
        PreparedStatement pstmt = null;
         
        final String methodName = "eliminarPlantillaProcedimiento(TpoPK)";
        if (log.isInfoEnabled()) {
        	log.info("Dentro del método " + methodName,methodName);
        	StringBuffer sb = new StringBuffer("Parámetros :: ");
        	sb.append("idPlant : ").append(idPlant);
        	log.info(sb.toString(),methodName);
        }

        try {

        	StringBuffer query = new StringBuffer("DELETE FROM TR_PLANTILLAS_PROCEDIMIENTO ");
        			query.append("WHERE X_PLPR = ?");
        	
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            pstmt.setBigDecimal(1,idPlant.getPkVal());            
                
            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
            }
                        
            int n = pstmt.executeUpdate();
            pstmt.close();
            return n;
            
        } catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, null);
        	if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(),ex);
        }
    	
    }    
    
    /**
     * Método que se encarga de obtener una plantilla de procedimiento de la base de datos identificada por un identificador o bien por una cláusula where.
     * Si el identificador es nulo, entonces el criterio no se tendrá en cuenta.
     * 
     * @param idPlant Identificador de la plantilla
     * @param where Cláusula WHERE para establecer diferente condiciones en la consulta de las plantillas
     * @param orderBy Cláusula ORDER BY para establecer diferente ordenaciones en la consulta de las plantillas
     * 
     * @return TrPlantillaProcedimiento[] Las plantillas encontradas que cumplen los criterios establecidos
     * 
     * @throws TrException Se produjo algún error al ejecutar el método
     */
    public TrPlantillaProcedimiento[] obtenerPlantillaProcedimiento(TpoPK idPlant, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    	if (conexion == null) throw new TrException("Se ha perdido la conexión");

         Connection conn = conexion.getConexion();         
         PreparedStatement pstmt = null;
         ResultSet rs = null;

         ArrayList lst = new ArrayList();
         String strWhere = "";
         String strOrderBy = "";
         
         TrPlantillaProcedimiento[] arrayPlant = null;         
         // A null idPlant is swapped for an empty TpoPK so the getPkVal() calls below do not
         // throw. The key filter drops out only when the bound value is null.
         if (idPlant == null) idPlant = new TpoPK();
         
         final String methodName = "obtenerPlantillaProcedimiento(TpoPK, ClausulaWhere, ClausulaOrderBy)";
         if (log.isInfoEnabled()) {
         	log.info("Dentro del método " + methodName,methodName);
         	StringBuffer sb = new StringBuffer("Parámetros :: ");
         	sb.append("idPlant : ").append(idPlant);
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
             
             StringBuffer query = new StringBuffer("SELECT X_PLPR, ");
             		query.append("T_NOMBRE, ");
             		query.append("T_NOMB_FICHERO, ");
             		query.append("TIEV_X_TIEV, ");
             		query.append("T_DESCRIPCION, ");
             		query.append("T_FORMATO, ");
             		query.append("B_FICHERO ");
             		query.append("FROM TR_PLANTILLAS_PROCEDIMIENTO ");
             		query.append(strWhere);
             		// A non-empty strWhere must already carry its own WHERE keyword, since only
             		// AND is joined to it here.
             		query.append(strWhere.equals("")? " WHERE " : " AND ");
                    // The same key fills both placeholders. With a value it matches that X_PLPR;
                    // with null the IS NULL branch lets every row through.
                    query.append("(X_PLPR = ? OR ? IS NULL) ");
                    // ORDER BY must stay last, after the key filter.
                    query.append(strOrderBy);           
          
             int indice = 1;
                      
             pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
             
             // The where-clause parameters are bound first because their placeholders come before
             // the key ones, and the call returns the next free index. Example: two where
             // parameters use 1 and 2, the call returns 3, and the key is bound at 3 and 4.
             indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
             pstmt.setBigDecimal(indice++, idPlant.getPkVal());
             pstmt.setBigDecimal(indice++, idPlant.getPkVal());
                  
             if (log.isDebugEnabled()) {
            	 log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
             }             
             rs = pstmt.executeQuery();

             while (rs.next()) {
                 	TrPlantillaProcedimiento plant = new TrPlantillaProcedimiento();
                     plant.setREFPLANTPROC(new TpoPK (rs.getBigDecimal("X_PLPR")));
                     plant.setNOMBRE(rs.getString("T_NOMBRE"));
                     plant.setDESCRIPCION(rs.getString("T_DESCRIPCION"));
                     plant.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                     plant.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
                     plant.setFORMATO(rs.getString("T_FORMATO"));
                     // B_FICHERO is read as a stream and copied into a byte array, so each row's
                     // whole file is held in memory.
                     plant.setFICHERO(TrUtil.inputStreamToByte(rs.getBinaryStream("B_FICHERO")));
                    lst.add(plant);                    
             }

             rs.close();
             pstmt.close();                           

         } catch (Exception ex) {
         	RecursosBDUtil.cerrarRecursos(pstmt, rs);
         	if (log.isErrorEnabled()) log.error(ex);
           throw new TrException(ex.getMessage(),ex);
         }

         // No matches give a zero-length array, never null.
         arrayPlant = new TrPlantillaProcedimiento[lst.size()];
         arrayPlant = (TrPlantillaProcedimiento[]) lst.toArray(arrayPlant);         
         return arrayPlant;
    }
    
}
