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
import ralreria.bd.trapi.tpo.TrPais;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * DAO for GN_PAISES, whose rows are keyed by the country code C_PAIS. Every method checks that the
 * Conexion given at construction is not null.
 */
public final class TrPaisDAO implements Serializable{
	
	//Constante
	private static final long serialVersionUID = 3691835656492147615L;
	
	//atributos
	private Conexion conexion = null; 
	private final Log log = new Log(this.getClass().getName());
	
	/**
	 * Cosntructor de la Clase.
	 * 
	 */
	public TrPaisDAO(Conexion conexion) {
		super();
		this.conexion = conexion;
	}
	
	/**
	 * Inserta un país.<br>
	 * 
	 */
	public String insertarPais(TrPais pais) throws TrException{
		
		if(conexion == null)
			throw new TrException("Se ha perdido la conexión");
		
		//Obtenemos la conexion de la BBDD
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		
		String methodName="insertarPais(TrPais)";		
			
		
		if(log.isInfoEnabled()){
			log.info("Dentro del método "+methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("pais : ").append(pais);
			log.info(sb.toString(),methodName);
		}
	
		try {
			//construir la sentencia SQL
			StringBuffer query = new StringBuffer("INSERT INTO GN_PAISES ");
			query.append("(C_PAIS, S_PAIS, ");
			query.append("D_PAIS) ");
			query.append("VALUES (?,?,?)");
			
			//Obtenemos el PreparedStatement para esta query
			pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());
	
			//Se formatean los campos y se añaden a la query
			int index = 1;
			pstmt.setString(index++, pais.getCODPAIS());
			pstmt.setString(index++, pais.getNOMBRE());
			pstmt.setString(index++, pais.getDESCRIPCION());
			
			if(log.isDebugEnabled()){
				log.debug((((LoggableStatement)pstmt).getQueryString()),methodName);
			}
			
			//Ejecutamos la query
			int n = pstmt.executeUpdate();				
	
			//Se cierra la query
			pstmt.close();
			
			//Se retorna el PK si se ha procesado correctamente la query
			if(n > 0) {
				if(log.isDebugEnabled())
					log.debug("return "+pais.getCODPAIS(),methodName);
				
				// The key is supplied by the caller, not generated, so the code sent in is
				// returned once a row is inserted.
				return pais.getCODPAIS();
			}
				
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if(log.isErrorEnabled()){
				log.error(ex);
			}
			
			//Si hay alguna excepción se lanza una del tipo TrException
			throw new TrException(ex.getMessage(), ex);
		}
		
		if(log.isDebugEnabled())
			log.debug("return null",methodName);
		
		// Reached only when the insert affects no rows. Database errors are thrown as TrException
		// instead.
		return null;
	}
	
	/**
	 * Modifica un país.<br>
	 * 
	 */
	public int modificarPais(TrPais pais) throws TrException{
		
		if(conexion == null)
			throw new TrException("Se ha perdido la conexión");
		
		//Obtenemos la conexion de la BBDD
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		
		String methodName="modificarPais(TrPais)";		
			
		
		if(log.isInfoEnabled()){
			log.info("Dentro del método "+methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("pais : ").append(pais);
			log.info(sb.toString(),methodName);
		}
	
		try {
			//Construir la sentencia SQL
			StringBuffer query = new StringBuffer("UPDATE GN_PAISES  ");
			query.append("SET S_PAIS = ?, ");
			query.append("D_PAIS = ? ");
			// C_PAIS is only the lookup key and is never changed here. To change a code, delete
			// the row and insert a new one.
			query.append("WHERE C_PAIS = ?");
			
			//Obtenemos el PreparedStatement para esta query
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	
			//Formateamos los campos y se los asignamos a la query
			int index = 1;
			pstmt.setString(index++, pais.getNOMBRE());
			pstmt.setString(index++, pais.getDESCRIPCION());
			// The code is bound last because its placeholder is in the WHERE after the two SET
			// values.
			pstmt.setString(index++, pais.getCODPAIS());
			
			if(log.isDebugEnabled()){
				log.debug((((LoggableStatement)pstmt).getQueryString()),methodName);
			}
			
			//Ejecutamos la query
			int n = pstmt.executeUpdate();				
	
			//Cerramos la query y retornamos el valor de ésta
			pstmt.close();
			// 0 when no country has that code.
			return n;
				
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if(log.isErrorEnabled()){
				log.error(ex);
			}
			
			//Si hay alguna excepción se lanza una del tipo TrException
			throw new TrException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Elimina un país.<br>
	 * 
	 */
	public int eliminarPais(String codPais) throws TrException{
		
		if(conexion == null)
			throw new TrException("Se ha perdido la conexión");
		
		//Obtenemos la conexion de la BBDD
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		
		String methodName="eliminarPais(String)";		
			
		
		if(log.isInfoEnabled()){
			log.info("Dentro del método "+methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("codPais : ").append(codPais);
			log.info(sb.toString(),methodName);
		}
	
		try {
			//Construir la sentencia SQL
			StringBuffer query = new StringBuffer("DELETE FROM GN_PAISES ");
			query.append("WHERE C_PAIS = ?");
			
			//Obtenemos el PreparedStatement para esta query
			pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());
	
			//Formateamos los campos y se los asignamos a la query
			pstmt.setString(1, codPais);
			
			if(log.isDebugEnabled()){
				log.debug((((LoggableStatement)pstmt).getQueryString()),methodName);
			}
			
			//Ejecutamos la query
			int n = pstmt.executeUpdate();				
	
			//Cerramos la query y retornamos el valor de ésta
			pstmt.close();
			// 0 when no country has that code.
			return n;
				
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if(log.isErrorEnabled()){
				log.error(ex);
			}
			
			//Si hay alguna excepción se lanza una del tipo TrException
			throw new TrException(ex.getMessage(), ex);
		}			
		
	}
	
	/**
	 * Obtiene los países.<br>
	 * 
	 */	
	public TrPais[] obtenerPais(String codPais, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
				
		//Se valida la conexion
		if(conexion == null)
			throw new TrException("Se ha perdido la conexión");
		
		//Obtenemos la conexion de BBDD
		Connection conn = conexion.getConexion();
		
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		ArrayList lst = new ArrayList();
		
		String strWhere = "";
		String strOrderBy = "";
		
		//Creamos un array para guardar los TrPais obtenidos
		TrPais[] arrayPais=null;
		
		String methodName="obtenerPais(String, ClausulaWhere, ClausulaOrderBy)";
		
		if(log.isInfoEnabled()) {
			log.info("Dentro del método "+methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("codPais : ").append(codPais);
			log.info(sb.toString(),methodName);
		}
		
		try {
			//Generamos las clausulas Where y OrderBy
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);

			//Creamos la query
			StringBuffer query = new StringBuffer("SELECT C_PAIS, ");
			query.append("S_PAIS, ");
			query.append("D_PAIS ");
			query.append("FROM GN_PAISES ");
			query.append(strWhere);
			// generarWhere gives either an empty string or a clause that already opens with WHERE,
			// which decides the keyword used here.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// A null codPais switches this filter off, so every country matching the generated
			// WHERE is returned.
			query.append("(C_PAIS = ? OR ? IS NULL) ");
			query.append(strOrderBy);
		
			//Enlazamos los parametros
            int indice = 1;
            
            //Obtenemos el PreparedStatement para esta query
			pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());
            
            // Generated WHERE parameters precede the code placeholders, so they are bound first
            // and the code takes the next two indices.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			
            //Formateamos los campos y se los asignamos a la query
			pstmt.setString(indice++, codPais);
			// Bound twice for the two placeholders of "C_PAIS = ? OR ? IS NULL".
			pstmt.setString(indice++, codPais);
			
			if(log.isDebugEnabled()){
				// The cast relies on createPreparedStatement returning a LoggableStatement when
				// debug logging is on.
				log.debug((((LoggableStatement)pstmt).getQueryString()),methodName);
			}
            
            //Ejecutamos la query
            rs = pstmt.executeQuery();
            
            //Iteramos el recordset
			while(rs.next()) {
				TrPais pais = new TrPais();
				pais.setCODPAIS(rs.getString("C_PAIS"));
				pais.setNOMBRE(rs.getString("S_PAIS"));
				pais.setDESCRIPCION(rs.getString("D_PAIS"));
				
				//Añadimos el País a la colección de resultados
				lst.add(pais);
			}
			
			//Cerramos el recordset
			rs.close();
			
			//Cerramos el PreparedStatement
			pstmt.close();
			
			
			//Pasamos la colección de resultados a un array
			arrayPais = new TrPais[lst.size()];
			// An empty array when nothing matches. A successful call never returns null.
			arrayPais =(TrPais[])lst.toArray(arrayPais);	
			
		} catch(Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			//En caso de error, guardamos el error en log
			if(log.isErrorEnabled()){
				log.error(ex);
			}
			
			//Lanzamos la excepcion de tipo TrException
			throw new TrException(ex.getMessage(), ex);
		}
        
		//Retornamos el array de Paises obtenidos
		return arrayPais;
	}

}
