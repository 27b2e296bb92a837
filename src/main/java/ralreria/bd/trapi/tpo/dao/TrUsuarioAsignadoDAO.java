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
import ralreria.bd.trapi.tpo.TrUsuarioAsignado;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrUsuarioAsignadoDAO implements Serializable {
	
	private static final long serialVersionUID = 7935859303575876724L;
	private Conexion conexion=null;
	private final Log log=new Log(this.getClass().getName());
	
	public TrUsuarioAsignadoDAO(Conexion conexion) {
		this.conexion=conexion;
	}
	
	
	/**
	 * Método insertarUsuarioAsignado()
	 * Método para insertar un objeto TrUsuarioAsignado
	 * @param usuarioAsig Objeto TrUsuarioAsignado a insertar
	 * @param idExp Identificador del expediente (de entrada y salida)
	 * @param usuario Código del usuario asignado (de entrada y salida)	 
	 * @exception TrException
	 * 		Excepción de Ralreria con el mensaje de error producido
	 */
	public void insertarUsuarioAsignado(TrUsuarioAsignado usuarioAsig,TpoPK idExp,TpoString usuario) throws TrException{		
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();		
		PreparedStatement pstmt=null;		
		//Ponemos el identificador del expediente a cero
		idExp.setPkVal(BigDecimal.valueOf(0));
		//Ponemos el código de usuario a null
		usuario.setStrVal(null);		
		String methodName= "insertarUsuarioAsignado(TrUsuarioAsignado, TpoPK, TpoString)";
		//Si está activado el nivel info, mostrar parametros de entrada
	    if (log.isInfoEnabled()){
        	log.info("Dentro del método "+methodName,methodName);
        	StringBuffer sb=new StringBuffer("Parámetros :: ");
        	sb.append("usuarioAsig : "+usuarioAsig);        	        	
	        log.info(sb.toString(),methodName);	        
	    }   
	    try{
	        //Montar dinamicamente la consulta para realizar la inserción del usuario asignado
	    	StringBuffer query=new StringBuffer("INSERT INTO TR_USUARIOS_ASIGNADOS ");
	    	query.append("(EXPE_X_EXPE, USUA_C_USUARIO, V_TIPO, ");
	    	query.append("F_ALTA, F_BAJA, T_RAZON_ASIGNA) ");
	    	query.append("VALUES (?,?,?,");
	    	query.append("?,?,?)");
	    	//Preparar la sentencia SQL
	    	pstmt=TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
	    	int index=1;
	    	pstmt.setBigDecimal(index++,usuarioAsig.getREFEXPEDIENTE().getPkVal());
	    	pstmt.setString(index++,usuarioAsig.getUSUARIO().getCODUSUARIO());
	    	//Si tipo es nulo, por defecto se pone "P"
	    	pstmt.setString(index++,TrUtil.comprobarNulo(usuarioAsig.getTIPO(),"P"));	    	
	    	pstmt.setTimestamp(index++,usuarioAsig.getFECHAALTA());
	    	pstmt.setTimestamp(index++,usuarioAsig.getFECHABAJA());
	    	pstmt.setString(index++,usuarioAsig.getRAZONASIGNA());	    	
	    	//Retrasamos la generación de la SQL a efectos de pintarla en el log, solo cuando el nivel de log es debug
	    	if (log.isDebugEnabled())
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
	    	//Ejecutamos la sentencia SQL
	    	int n=pstmt.executeUpdate();
	    	//Cerramos el objeto PreparedStatement
	    	pstmt.close();
	    	//Si se ha insertado el usuario asignado en BBDD
	    	if (n>0){	    		
	    		//Recogemos el identificador del expediente de salida
	    		idExp.setPkVal(usuarioAsig.getREFEXPEDIENTE().getPkVal());
	    		//Recogemos el usuario de salida
	    		usuario.setStrVal(usuarioAsig.getUSUARIO().getCODUSUARIO());
	    	}
		}catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			//Si hay algún error se devuelve la excepción al nivel superior, pero antes se muestra el error
			if (log.isErrorEnabled()){
				log.error(ex);
			}
			throw new TrException(ex.getMessage(),ex);
	    }
		//Si está activado el nivel debug, mostrar el valor devuelto
	    if (log.isDebugEnabled()){
	    	StringBuffer strOut=new StringBuffer("return ");
	    	strOut.append("idExp : "+idExp);
	    	strOut.append(" usuario : "+usuario);
	        log.debug(strOut.toString());
	    }
	}
	
	/**
	 * Método modificarUsuarioAsignado(TrUsuarioAsignado usuarioAsig)
	 * Método para modificar un objeto TrUsuarioAsignado
	 * @param usuarioAsig Objeto TrUsuarioAsignado a modificar
	 * @return int Número de filas afectadas con la modificación
	 * @exception TrException
	 * 		Excepción de Ralreria con el mensaje de error producido	 
	 */
	public int modificarUsuarioAsignado(TrUsuarioAsignado usuarioAsig) throws TrException{
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();				
		PreparedStatement pstmt=null;		
		String methodName= "modificarUsuarioAsignado(TrUsuarioAsignado)";
		//Si está activado el nivel info, mostrar parametros de entrada
	    if (log.isInfoEnabled()){
        	log.info("Dentro del método "+methodName,methodName);
        	StringBuffer sb=new StringBuffer("Parámetros :: ");
        	sb.append("usuarioAsig : "+usuarioAsig);        	        	
	        log.info(sb.toString(),methodName);	        
	    }   
	    try{
	        //Montar dinamicamente la consulta para realizar la modificación del usuario asignado
	    	StringBuffer query=new StringBuffer("UPDATE TR_USUARIOS_ASIGNADOS ");
	    	query.append("SET ");	         
	    	query.append("V_TIPO = ? ,");
	    	query.append("F_ALTA  = ?, ");
	    	query.append("F_BAJA  = ?, ");
	    	query.append("T_RAZON_ASIGNA  = ? ");
	    	query.append("WHERE EXPE_X_EXPE = ? ");
	    	query.append("AND USUA_C_USUARIO = ?");	    	
	    	//Preparar la sentencia SQL
	    	pstmt=TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
	    	int index=1;	    	
	    	//Si tipo es nulo, por defecto se pone "P"
	    	pstmt.setString(index++,TrUtil.comprobarNulo(usuarioAsig.getTIPO(),"P"));	    	
	    	pstmt.setTimestamp(index++,usuarioAsig.getFECHAALTA());
	    	pstmt.setTimestamp(index++,usuarioAsig.getFECHABAJA());
	    	pstmt.setString(index++,usuarioAsig.getRAZONASIGNA());	    	
	    	pstmt.setBigDecimal(index++,usuarioAsig.getREFEXPEDIENTE().getPkVal());
	    	pstmt.setString(index++,usuarioAsig.getUSUARIO().getCODUSUARIO());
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
	 * Método eliminarUsuarioAsignado()	 
	 * Método para eliminar un objeto TrUsuarioAsignado apartir de la referencia del expediente
	 * y del código del usaurio
	 * @param idExp Identificador del expediente del usuario asignado
	 * @param usuario Código del usuario a eliminar	 
	 * @return int Número de filas afectadas por la consulta
	 * @exception TrException
	 * 		Excepción de Ralreria con el mensaje de error producido	 
	 */	
	public int eliminarUsuarioAsignado(TpoPK idExp,String usuario) throws TrException{		
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();				
		PreparedStatement pstmt=null;		
		String methodName= "eliminarUsuarioAsignado(TpoPK, String)";
		//Si está activado el nivel info, mostrar parametros de entrada
	    if (log.isInfoEnabled()){
        	log.info("Dentro del método "+methodName,methodName);
        	StringBuffer sb=new StringBuffer("Parámetros :: ");
        	sb.append("idExp : "+idExp);        	
        	sb.append("usuario : "+usuario);        	        	
	        log.info(sb.toString(),methodName);	        
	    }   
	    try{
	        //Montar dinamicamente la consulta para realizar la eliminación del usuario asignado
	    	StringBuffer query=new StringBuffer("DELETE FROM TR_USUARIOS_ASIGNADOS ");
	    	query.append("WHERE EXPE_X_EXPE = ? ");
	    	query.append("AND USUA_C_USUARIO = ?");	    	
	    	//Preparar la sentencia SQL
	    	pstmt=TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());	    	
	    	pstmt.setBigDecimal(1,idExp.getPkVal());
	    	pstmt.setString(2,usuario);	    	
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
	 * Método obtenerUsuarioAsignado()	 
	 * Método para obtener un objeto TrUsuarioAsignado apartir de la referencia del expediente
	 * y del código del usaurio
	 * @param idExp Identificador del expediente del usuario asignado (URW)
	 * @param usuario Código del usuario asignado (URW)
	 * @param where Objeto ClausulaWhere con los criterios de consulta (URW)
	 * @param orderBy Objeto ClausulaOrderBy con los criterios de ordenación(URW)	 
	 * @return TrUsuarioAsignado[] Array de usuarios asignados que cumplen el criterio de búsqueda
	 * 		(vacío si no hay ningún usuario)  
	 * @exception TrException
	 * 		Excepción de Ralreria con el mensaje de error producido	 
	 */	
	public TrUsuarioAsignado[] obtenerUsuarioAsignado(TpoPK idExp,String usuario,ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException{
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();
		PreparedStatement pstmt=null;
		ResultSet rs=null;		
		ArrayList lst=new ArrayList();
		String strWhere="";
		String strOrderBy="";		
		TrUsuarioAsignado[] arrayUsers=null; 
		//El expediente asociado no es obligatorio
		if (idExp==null) idExp=new TpoPK();
		String methodName= "obtenerUsuarioAsignado(TpoPK, String, ClausulaWhere, ClausulaOrderBy)";
		//Si está activado el nivel info, mostrar parametros de entrada
	    if (log.isInfoEnabled()){
        	log.info("Dentro del método "+methodName,methodName);
        	StringBuffer sb=new StringBuffer("Parámetros :: ");
        	sb.append("idExp : "+idExp);        	
        	sb.append("usuario : "+usuario);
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
	        //Montar dinamicamente la consulta para obtener los usuarios asignados que coinciden con el criterio de búsqueda
	    	StringBuffer query=new StringBuffer("SELECT EXPE_X_EXPE, ");
	    	query.append("USUA_C_USUARIO, ");
	    	query.append("V_TIPO, ");
	    	query.append("F_ALTA, ");
	    	query.append("F_BAJA, ");
	    	query.append("T_RAZON_ASIGNA ");
	        query.append("FROM TR_USUARIOS_ASIGNADOS ");
	        //Se añade la clausula Where para filtrar
	        query.append(strWhere);
	        query.append(strWhere.equals("")?" WHERE ":" AND ");
	        query.append("(EXPE_X_EXPE = ? OR ? IS NULL) ");
	        query.append("AND (USUA_C_USUARIO = ? OR ? IS NULL) ");
	        //Se añade la cláusula OrderBy
	        query.append(strOrderBy);
	        //Preparar la sentencia SQL
	        int indice=1;
	        pstmt=TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			//Establecemos los parametros correspondientes la cláusula WHERE de la SQL
			indice=GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
			//Parametros opcionales del criterio de búsqueda
			pstmt.setBigDecimal(indice++,idExp.getPkVal());
			pstmt.setBigDecimal(indice++,idExp.getPkVal());
			pstmt.setString(indice++,usuario);
			pstmt.setString(indice++,usuario);						
			//Retrasamos la generación de la SQL a efectos de pintarla en el log, solo cuando el nivel de log es debug
	    	if (log.isDebugEnabled())
	    		log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);	        
	        //Ejecutamos la consulta
	        rs=pstmt.executeQuery();
	        //Recorremos los resultados e insertamos los usuarios obtenidos en la lista para devolverlos
	        while(rs.next()){
	        	//Instanciamos un objeto TrUsuarioAsignado
	        	TrUsuarioAsignado usuarioAsig=new TrUsuarioAsignado();	        		        		
	        	
	        	//Rellenamos los datos del usuario asignado con los resultados de la consulta
	    		usuarioAsig.setREFEXPEDIENTE(new TpoPK(rs.getBigDecimal("EXPE_X_EXPE")));
	    		usuarioAsig.setCODUSUARIO(rs.getString("USUA_C_USUARIO"));
	    		usuarioAsig.setTIPO(rs.getString("V_TIPO"));	    			    		
	    		usuarioAsig.setFECHAALTA(rs.getTimestamp("F_ALTA"));
	    		usuarioAsig.setFECHABAJA(rs.getTimestamp("F_BAJA"));
	    		usuarioAsig.setRAZONASIGNA(rs.getString("T_RAZON_ASIGNA"));	    		
	    		//Lo insertamos en la lista
	            lst.add(usuarioAsig);
	        }
	        //Cerramos el objeto ResultSet (Conjunto de resultados de la consulta
	        rs.close();
	        //Cerramos el objeto de la sentencia SQL
	        pstmt.close();
    		//Se rellena el array de objetos TrUsuarioAsignado con los usuarios de la lista		
    		arrayUsers=new TrUsuarioAsignado[lst.size()];
    		arrayUsers=(TrUsuarioAsignado[])lst.toArray(arrayUsers);
    	    //Devolver el array de objetos TrUsuarioAsignado
    		return arrayUsers;	        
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
