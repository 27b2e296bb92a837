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
import ralreria.bd.trapi.tpo.TrUsuario;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrUsuarioDAO implements Serializable {
	
	private static final long serialVersionUID = 7456884740781982831L;
	
	private Conexion conexion=null;
	private final Log log=new Log(this.getClass().getName());

	
	public TrUsuarioDAO (Conexion conexion) {
		this.conexion=conexion;
	}
	
	
	/**
	 * Método insertarUsuario()
	 * Método para insertar un objeto TrUsuario
	 * @param usuario Objeto TrUsuario a insertar
	 * @return String Código del usuario del usuario a insertar si se ha podido insertar
	 * 		correctamente o nulo en otro caso
	 * @exception TrException
	 * 		Excepción de Ralreria con el mensaje de error producido
	 */
	public String insertarUsuario(TrUsuario usuario) throws TrException
	{
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();		
		PreparedStatement pstmt=null;		
		String methodName= "insertarUsuario(TrUsuario)";
		//Si está activado el nivel info, mostrar parametros de entrada
	    if (log.isInfoEnabled()){
        	log.info("Dentro del método "+methodName,methodName);
        	StringBuffer sb=new StringBuffer("Parámetros :: ");
        	sb.append("usuario : "+usuario);        	        	
	        log.info(sb.toString(),methodName);	        
	    }   
	    try{
	        //Montar dinamicamente la consulta para realizar la inserción del usuario
	    	StringBuffer query=new StringBuffer("INSERT INTO GN_USUARIOS ");
	    	query.append("(C_USUARIO, V_TIPO_IDENT, ");
	    	query.append("T_IDENTIFICADOR, T_NOMBRE, T_APELLIDO1, ");
	    	query.append("T_APELLIDO2, V_SEXO, F_ALTA, F_BAJA, T_EMAIL, T_CLAVE, C_ANAGRAMA_FISCAL) ");
	    	query.append("VALUES (?,?,?");
	    	query.append(",?,?,?");
	    	query.append(",?,?,?,?");
	    	query.append(",?,?)");
	    	//Preparar la sentencia SQL
	    	pstmt=TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
	    	int index=1;
	    	pstmt.setString(index++,usuario.getCODUSUARIO());
	    	pstmt.setString(index++,TrUtil.comprobarNulo(usuario.getTIPOIDENT(),"D"));
	    	pstmt.setString(index++,TrUtil.comprobarNulo(usuario.getIDENTIFICADOR(),"-"));
	    	pstmt.setString(index++,usuario.getNOMBRE());
	    	pstmt.setString(index++,usuario.getAPELLIDO1());
	    	pstmt.setString(index++,usuario.getAPELLIDO2());
	    	pstmt.setString(index++,TrUtil.comprobarNulo(usuario.getSEXO(),"-"));
	    	pstmt.setTimestamp(index++,usuario.getFECHAALTA());
	    	pstmt.setTimestamp(index++,usuario.getFECHABAJA());
	    	pstmt.setString(index++,usuario.getEMAIL());
	    	pstmt.setString(index++,usuario.getCLAVE());
	    	pstmt.setString(index++,usuario.getANAGRAMAFISCAL());
	    	//Retrasamos la generación de la SQL a efectos de pintarla en el log, solo cuando el nivel de log es debug
	    	if (log.isDebugEnabled())
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
	    	//Ejecutamos la sentencia SQL
	    	int n=pstmt.executeUpdate();
	    	//Cerramos el objeto PreparedStatement
	    	pstmt.close();
	    	//Si se ha insertado el usuario en BBDD
	    	if (n>0){
	    		//Si está activado el nivel debug, mostrar el valor devuelto
		        if (log.isDebugEnabled())
		        	log.debug("return "+usuario.getCODUSUARIO(),methodName);		    
		        //Y devolvemos el código del usuario
	    		return usuario.getCODUSUARIO();
	    	}
	    	//Si está activado el nivel debug, mostrar el valor devuelto
		    if (log.isDebugEnabled()){
		    	log.debug("return null",methodName);
		    }
		    //Devolvemos nulo
	    	return null;
		}catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			//Si hay algún error se devuelve la excepción al nivel superior, pero antes se muestra el error
			if (log.isErrorEnabled()){
				log.error(ex);
			}
			throw new TrException(ex.getMessage(),ex);
	    }
	}
	
	/**
	 * Método modificarUsuario()
	 * Método para modificar un objeto TrUsuario
	 * @param usuario Objeto TrUsuario a modificar
	 * @return int Número de filas afectadas por la consulta
	 * @exception TrException
	 * 		Excepción de Ralreria con el mensaje de error producido
	 */
	public int modificarUsuario(TrUsuario usuario) throws TrException{
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();		
		PreparedStatement pstmt=null;		
		String methodName= "modificarUsuario(TrUsuario)";
		//Si está activado el nivel info, mostrar parametros de entrada
	    if (log.isInfoEnabled()){
        	log.info("Dentro del método "+methodName,methodName);
        	StringBuffer sb=new StringBuffer("Parámetros :: ");
        	sb.append("usuario : "+usuario);        	        	
	        log.info(sb.toString(),methodName);	        
	    }   
	    try{
	    	//Montar dinamicamente la consulta para realizar la modificación del usuario
	    	StringBuffer query=new StringBuffer("UPDATE GN_USUARIOS  ");
	    	query.append("SET V_TIPO_IDENT = ?, ");
	    	query.append("T_IDENTIFICADOR = ? , ");
	    	query.append("T_NOMBRE = ?, ");
	    	query.append("T_APELLIDO1 = ?, ");
	    	query.append("T_APELLIDO2 = ?, ");
	    	query.append("V_SEXO = ?, ");
	    	query.append("F_ALTA = ?, ");
	    	query.append("F_BAJA = ?, ");
	    	query.append("T_EMAIL = ?, ");
	    	query.append("T_CLAVE = ? ");
	    	query.append(",C_ANAGRAMA_FISCAL = ? ");
	    	query.append("WHERE C_USUARIO = ?");	    	
	    	//Preparar la sentencia SQL
	    	pstmt=TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
	    	int index=1;
	    	pstmt.setString(index++,TrUtil.comprobarNulo(usuario.getTIPOIDENT(),"D"));
	    	pstmt.setString(index++,TrUtil.comprobarNulo(usuario.getIDENTIFICADOR(),"-"));
	    	pstmt.setString(index++,usuario.getNOMBRE());
	    	pstmt.setString(index++,usuario.getAPELLIDO1());
	    	pstmt.setString(index++,usuario.getAPELLIDO2());
	    	pstmt.setString(index++,TrUtil.comprobarNulo(usuario.getSEXO(),"-"));
	    	pstmt.setTimestamp(index++,usuario.getFECHAALTA());
	    	pstmt.setTimestamp(index++,usuario.getFECHABAJA());
	    	pstmt.setString(index++,usuario.getEMAIL());
	    	pstmt.setString(index++,usuario.getCLAVE());
	    	pstmt.setString(index++,usuario.getANAGRAMAFISCAL());
	    	pstmt.setString(index++,usuario.getCODUSUARIO());
	    	//Retrasamos la generación de la SQL a efectos de pintarla en el log, solo cuando el nivel de log es debug
	    	if (log.isDebugEnabled())
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
	    	//Ejecutamos la sentencia SQL
	    	int n=pstmt.executeUpdate();
	    	//Cerramos el objeto PreparedStatement
	    	pstmt.close();
		    //Y devolvemos el número de filas afectadas
	    	return n;
		}catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			//Si hay algún error se devuelve la excepción al nivel superior, pero antes se muestra el error
			if (log.isErrorEnabled()){
				log.error(ex);
			}
			throw new TrException(ex.getMessage(),ex);
	    }
	}
	
	/**
	 * Método eliminarUsuario()
	 * Método para eliminar un objeto TrUsuario 
	 * @param codUsuario Código del usuario a eliminar
	 * @return int Número de filas afectadas por la consulta
	 * @exception TrException
	 * 		Excepción de Ralreria con el mensaje de error producido
	 */
	public int eliminarUsuario(String codUsuario) throws TrException{
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();		
		PreparedStatement pstmt=null;		
		String methodName= "eliminarUsuario(String)";
		//Si está activado el nivel info, mostrar parametros de entrada
	    if (log.isInfoEnabled()){
        	log.info("Dentro del método "+methodName,methodName);
        	StringBuffer sb=new StringBuffer("Parámetros :: ");
        	sb.append("codUsuario : "+codUsuario);        	        	
	        log.info(sb.toString(),methodName);	        
	    }   
	    try{
	        //Montar dinamicamente la consulta para realizar la eliminación del usuario
	    	StringBuffer query=new StringBuffer("DELETE FROM GN_USUARIOS ");
	    	query.append("WHERE C_USUARIO = ?");	    		        
	    	//Preparar la sentencia SQL
	    	pstmt=TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
	    	pstmt.setString(1,codUsuario);	    	
	    	//Retrasamos la generación de la SQL a efectos de pintarla en el log, solo cuando el nivel de log es debug
	    	if (log.isDebugEnabled())
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
	    	//Ejecutamos la sentencia SQL
	    	int n=pstmt.executeUpdate();
	    	//Cerramos el objeto PreparedStatement
	    	pstmt.close();
		    //Y devolvemos el número de filas eliminadas
	    	return n;
		}catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			//Si hay algún error se devuelve la excepción al nivel superior, pero antes se muestra el error
			if (log.isErrorEnabled()){
				log.error(ex);
			}
			throw new TrException(ex.getMessage(),ex);
	    }
	}
	
	/**
	 * Método obtenerUsuario()
	 * Método que devuelve los objetos del tipo TrUsuario en función del código del usuario
	 * @param codUsuario Código del usuario para búsqueda de usuarios opcional (URW) 
	 * @param where Objeto ClausulaWhere con los criterios de consulta (URW)
	 * @param orderBy Objeto ClausulaOrderBy con los criterios de ordenación (URW)
	 * @return TrUsuario[] Array de Usuarios que cumplen el criterio de búsqueda
	 * 		(vacío si no hay ningún usuario)
	 * @exception TrException
	 * 		Excepción de Ralreria con el mensaje de error producido
	 */
	public TrUsuario[] obtenerUsuario(String codUsuario,ClausulaWhere where,ClausulaOrderBy orderBy) 
	throws TrException{
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();
		PreparedStatement pstmt=null;
		ResultSet rs=null;		
		ArrayList lst=new ArrayList();
		String strWhere="";
		String strOrderBy="";
		TrUsuario[] arrayUser=null;
		String methodName= "obtenerUsuario(String, ClausulaWhere, ClausulaOrderBy)";
		//Si está activado el nivel info, mostrar parametros de entrada
	    if (log.isInfoEnabled()){
        	log.info("Dentro del método "+methodName,methodName);
        	StringBuffer sb=new StringBuffer("Parámetros :: ");
        	sb.append("codUsuario : "+codUsuario);
	        log.info(sb.toString(),methodName);	        
	    }   
	    try{
	    	//Creamos una lista para insertar los parametros en la sentencia
			ArrayList listaParametros=new ArrayList();
			//Creamos la cláusula Where y rellenamos la lista de parametros que es pasada por referencia
			strWhere=GeneradorWhere.generarWhere(where,listaParametros);			
			if (log.isDebugEnabled())
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
			//Creamos la cláusula OrderBy
			strOrderBy=GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled())
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
	        //Montar dinamicamente la consulta para obtener los usuarios que coinciden con el criterio de búsqueda
	    	StringBuffer query=new StringBuffer("SELECT C_USUARIO, ");
	    	query.append("V_TIPO_IDENT, ");
	    	query.append("T_IDENTIFICADOR, ");
	    	query.append("T_NOMBRE, ");
	    	query.append("T_APELLIDO1, ");
	    	query.append("T_APELLIDO2, ");
	    	query.append("V_SEXO, ");
	    	query.append("F_ALTA, ");
	    	query.append("F_BAJA, ");
	    	query.append("T_EMAIL, ");
	    	query.append("T_CLAVE ");
	    	query.append(",C_ANAGRAMA_FISCAL ");
	        query.append("FROM GN_USUARIOS ");
	        //Se añade la clausula Where para filtrar
	        query.append(strWhere);
	        query.append(strWhere.equals("")?" WHERE ":" AND ");
	        query.append("(C_USUARIO = ? OR ? IS NULL) ");
	        //Se añade la cláusula OrderBy
	        query.append(strOrderBy);
	        //Preparar la sentencia SQL
	        int indice=1;
	        pstmt=TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			//Establecemos los parametros correspondientes la cláusula WHERE de la SQL
			indice=GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
			//Parametros opcionales del criterio de búsqueda
			pstmt.setString(indice++,codUsuario);
			pstmt.setString(indice++,codUsuario);						
			//Retrasamos la generación de la SQL a efectos de pintarla en el log, solo cuando el nivel de log es debug
	    	if (log.isDebugEnabled())
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);	        
	        //Ejecutamos la consulta
	        rs=pstmt.executeQuery();
	        //Recorremos los resultados e insertamos los usuarios obtenidos en la lista para devolverlos
	        while(rs.next()){
	        	//Instanciamos un objeto TrUsuario
	        	TrUsuario usuario=new TrUsuario();	        		        		
	        	//Rellenamos los datos del usuario con los datos de BBDD
	        	usuario.setCODUSUARIO(rs.getString("C_USUARIO"));
	        	usuario.setTIPOIDENT(rs.getString("V_TIPO_IDENT"));
	        	usuario.setIDENTIFICADOR(rs.getString("T_IDENTIFICADOR"));
	        	usuario.setNOMBRE(rs.getString("T_NOMBRE"));
	        	usuario.setAPELLIDO1(rs.getString("T_APELLIDO1"));
	        	usuario.setAPELLIDO2(rs.getString("T_APELLIDO2"));
	        	usuario.setSEXO(rs.getString("V_SEXO"));
	        	usuario.setFECHAALTA(rs.getTimestamp("F_ALTA"));
	        	usuario.setFECHABAJA(rs.getTimestamp("F_BAJA"));
	        	usuario.setEMAIL(rs.getString("T_EMAIL"));
	        	usuario.setCLAVE(rs.getString("T_CLAVE"));	        	
	        	 usuario.setANAGRAMAFISCAL(rs.getString("C_ANAGRAMA_FISCAL"));	        	
	            //Lo insertamos en la lista
	            lst.add(usuario);
	        }
	        //Cerramos el objeto ResultSet (Conjunto de resultados de la consulta
	        rs.close();
	        //Cerramos el objeto de la sentencia SQL
	        pstmt.close();
    		//Se rellena el array de objetos TrUsuarios con los usuarios de la lista		
    		arrayUser=new TrUsuario[lst.size()];
    		arrayUser=(TrUsuario[])lst.toArray(arrayUser);
    	    //Devolver el array de objetos TrUsuarios
    		return arrayUser;	        
		}catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			//Si hay algún error se devuelve la excepción al nivel superior, pero antes se muestra el error
			if (log.isErrorEnabled()){
				log.error(ex);
			}
			throw new TrException(ex.getMessage(),ex);
	    }
	}
}
