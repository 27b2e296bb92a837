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
import ralreria.bd.trapi.tpo.TrProvincia;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * 
 * Clase TrProvinciaDAO. Esta clase es responsable de ejecutar operaciones de base de datos en relación con las provincias configuradas en RALRERIA-API.
 */

public final class TrProvinciaDAO implements Serializable {
	private static final long serialVersionUID = -8428028763729222193L;
	
	/**
     * Referencia a la conexión a la BD.
     */
    private Conexion conexion = null;
    
    private final Log log = new Log(this.getClass().getName());

	/**
     * Constructor que recibe como parámetro la conexión a la base de datos.
     */
    public TrProvinciaDAO(Conexion conexion) {
        // A null conexion is only detected when a method is called, which then throws TrException.
        this.conexion = conexion;
    }

    
    /**
     * Método que se encarga de insertar una provincia en la base de datos.
     * 
     * @param provincia, Provincia donde se encuentran los datos a insertar.
     * 
     * @return String Devuelve el identificador de la provincia insertada.
     * @throws TrException cualquier error ocurrido durante la ejecución del método.
     */
    public String insertarProvincia(TrProvincia provincia) throws TrException {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        final String methodName = "insertarProvincia(TrProvincia)";
        if (log.isInfoEnabled()) {
        	log.info("Dentro del método " + methodName, methodName);
        	StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("provincia : ").append(provincia);
            log.info(sb.toString(), methodName);
        }
        
        try {
        	StringBuffer query = new StringBuffer("INSERT INTO GN_PROVINCIAS ");
        			query.append("(C_PROVINCIA, S_PROVINCIA, ");
        			query.append("D_PROVINCIA) ");
        			query.append("VALUES (?,?,?)");
        			
        	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

        	int index = 1;
            // The bind order follows C_PROVINCIA, S_PROVINCIA, D_PROVINCIA. The code is supplied
            // by the caller, not generated.
            pstmt.setString(index++, provincia.getCODPROVINCIA());
            pstmt.setString(index++, provincia.getNOMBRE());
            pstmt.setString(index++, provincia.getDESCRIPCION());

            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();
            if (n > 0){
            	if (log.isDebugEnabled()){
            		log.debug("return " + provincia.getCODPROVINCIA(), methodName);
            	}
            	// The returned identifier is the caller's own code, echoed back once the row
            	// exists.
            	return provincia.getCODPROVINCIA();
            }
            
        } catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, null);
        	if (log.isErrorEnabled()) {
        		log.error(ex);
        	}
            throw new TrException(ex.getMessage(), ex);
            }

    	if (log.isDebugEnabled()) {
    		log.debug("return null", methodName);
    	}
       // null means the insert affected no rows. Database errors are thrown as TrException
       // instead.
       return null;
    }
    
    /**
     * Método se encarga de modificar los datos de una provincia.
     * 
     * @param provincia, Provincia que contiene los datos a modificar.
     * 
     * @return Nº de registros actualizados.
     * @throws TrException cualquier error ocurrido durante la ejecución del método.
     */
    public int modificarProvincia(TrProvincia provincia) throws TrException {
    	
    	 if (conexion == null) throw new TrException("Se ha perdido la conexión");

         Connection conn = conexion.getConexion();         
         PreparedStatement pstmt = null;
          
         final String methodName = "modificarProvincia(TrProvincia)";
         if (log.isInfoEnabled()) {
         	log.info("Dentro del método " + methodName,methodName);
         	StringBuffer sb = new StringBuffer("Parámetros :: ");
         	sb.append("provincia : ").append(provincia);
         	log.info(sb.toString(),methodName);
         }

         try {

             StringBuffer query = new StringBuffer("UPDATE GN_PROVINCIAS  ");
             		query.append("SET S_PROVINCIA = ?, ");
             		query.append("D_PROVINCIA = ? ");
             		// C_PROVINCIA serves only as the key here, so this method can never change a
             		// province's code.
             		query.append("WHERE C_PROVINCIA = ?");
             
             pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
             
             int index = 1;
             pstmt.setString(index++, provincia.getNOMBRE());
             pstmt.setString(index++, provincia.getDESCRIPCION());
             // The code is bound last because the WHERE placeholder follows the two SET values.
             pstmt.setString(index++, provincia.getCODPROVINCIA());
                 
             if (log.isDebugEnabled()) {
             	log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
             }
                         
             int n = pstmt.executeUpdate();
             pstmt.close();
             // Zero means no province has that code.
             return n;
             
         } catch (Exception ex) {
         	RecursosBDUtil.cerrarRecursos(pstmt, null);
         	if (log.isErrorEnabled()) {
         		log.error(ex);
         	}
             throw new TrException(ex.getMessage(),ex);
         }
    }

    
    /**
     * Método que se encarga de eliminar una provincia.
     * 
     * @param codProv, Código de la provincia a eliminar.
     * 
     * @return Número de registros eliminados.
     * @throws TrException cualquier error ocurrido durante la ejecución del método.
     */
    public int eliminarProvincia(String codProv) throws TrException {
    	 	
    	if (conexion == null) throw new TrException("Se ha perdido la conexión");
    	
        Connection conn = conexion.getConexion();         
        PreparedStatement pstmt = null;
         
        final String methodName = "eliminarProvincia(String)";
        if (log.isInfoEnabled()) {
        	log.info("Dentro del método " + methodName,methodName);
        	StringBuffer sb = new StringBuffer("Parámetros :: ");
        	sb.append("codProv : ").append(codProv);
        	log.info(sb.toString(),methodName);
        }

        try {

        	StringBuffer query = new StringBuffer("DELETE FROM GN_PROVINCIAS ");
        			query.append("WHERE C_PROVINCIA = ?");
        	
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            pstmt.setString(1,codProv);
                
            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
            }
                        
            int n = pstmt.executeUpdate();
            pstmt.close();
            return n;
            
        } catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, null);
        	if (log.isErrorEnabled()) {
        		log.error(ex);
        	}
            throw new TrException(ex.getMessage(),ex);
        }
    	
    }
    
    
    /**
     * Método que se encarga de obtener los datos de una o varias provincias que cumplan con las condiciones especificadas.
     * 
     * @param codProv, Código de la provincia a consultar.
     * @param where, objeto Where con las condiciones que deben cumplir una o varias provincias.
     * @param orderBy, objeto OrderBy con el orden en que deben ser ordenadas las provincias obtenidas.
     * 
     * @return TrProvincia[] Provincias que cumplen las condiciones especificadas.
     * @throws TrException cualquier error ocurrido durante la ejecución del método.
     */
    public TrProvincia[] obtenerProvincia(String codProv, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    	if (conexion == null) throw new TrException("Se ha perdido la conexión");

         Connection conn = conexion.getConexion();         
         PreparedStatement pstmt = null;
         ResultSet rs = null;

         ArrayList lst = new ArrayList();
         String strWhere = "";
         String strOrderBy = "";
         
         TrProvincia[] arrayProv = null;         
         
         final String methodName = "obtenerProvincia(String, ClausulaWhere, ClausulaOrderBy)";
         if (log.isInfoEnabled()) {
         	log.info("Dentro del método " + methodName,methodName);
         	StringBuffer sb = new StringBuffer("Parámetros :: ");
         	sb.append("codProv : ").append(codProv);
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
             
             StringBuffer query = new StringBuffer("SELECT C_PROVINCIA, ");
             		query.append("S_PROVINCIA, ");
             		query.append("D_PROVINCIA ");
             		query.append("FROM GN_PROVINCIAS ");
             		query.append(strWhere);
             		// A non-empty strWhere must already include its WHERE keyword, since only AND
             		// is appended to it.
             		query.append(strWhere.equals("")? " WHERE " : " AND ");
                    query.append("(C_PROVINCIA = ? OR ? IS NULL) ");
                    query.append(strOrderBy);           
          
             int indice = 1;
                      
             pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
             
             // The where parameters take the first indices and the call returns the next free one.
             // Example: one where parameter uses 1, so codProv is bound at 2 and 3.
             indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
             // codProv is bound twice. A code matches that province, while null satisfies IS NULL
             // and returns every province, filtered only by where.
             pstmt.setString(indice++, codProv);
             pstmt.setString(indice++, codProv);
                  
             if (log.isDebugEnabled()) {
            	 log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
             }             
             rs = pstmt.executeQuery();

             while (rs.next()) {
            	 TrProvincia prov = new TrProvincia();
            	 prov.setCODPROVINCIA(rs.getString("C_PROVINCIA"));
            	 prov.setNOMBRE(rs.getString("S_PROVINCIA"));
            	 prov.setDESCRIPCION(rs.getString("D_PROVINCIA"));
                    lst.add(prov);                    
             }

             rs.close();
             pstmt.close();                           

         } catch (Exception ex) {
         	RecursosBDUtil.cerrarRecursos(pstmt, rs);
         	if (log.isErrorEnabled()) {         	
         		log.error(ex);
         	}
           throw new TrException(ex.getMessage(),ex);
         }

         // No matches give a zero-length array, never null.
         arrayProv = new TrProvincia[lst.size()];
         arrayProv = (TrProvincia[]) lst.toArray(arrayProv);         
         return arrayProv;
    }
 }
