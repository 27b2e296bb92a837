package ralreria.bd.trapi.trapiui.tpo.dao;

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
import ralreria.bd.trapi.trapiui.tpo.TrTipoIdentificador;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>Titulo: TrTipoIdentificador</p>
 * <p>Descripción: DAO de acceso a la tabla
 * <code>GN_TIPOS_IDENTIFICADOR</code>.</p>
 */
public final class TrTipoIdentificadorDAO implements Serializable {
	
	/**
	 * UID para la serialización.
	 */
	private static final long serialVersionUID = 3005988379237693439L;
	private Conexion conexion=null;
	private final Log log=new Log(getClass().getName());
	
	public TrTipoIdentificadorDAO(Conexion conexion) {
		this.conexion=conexion;
	}
	
	/**
	 *
	 * Método que devuelve una lista de Tipo de Identificadores, a través de unos
	 * parámetros de consulta como entrada.
	 *
	 * @param where contiene valores de condiciones where en lenguaje SQL
	 * @param orderBy contiene valores para ordenar por el campo introducido
	 *                en sentido ascendente o descendente la consulta en lenguaje SQL
	 * @return TrTipoIdentificador[] contiene el tipo de identificador de los parámetros introducidos
	 * @exception TrException
	 *
	 */
	
  public TrTipoIdentificador[] obtenerTipoIdentificador(
      ClausulaWhere where,
      ClausulaOrderBy orderBy) throws TrException {
	  
	if (conexion== null) {
		throw new TrException("Se ha perdido la conexión");
	}
	Connection conn = conexion.getConexion();
	  
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	ArrayList lst = new ArrayList();
	String strWhere = "";
	String strOrderBy = "";
	TrTipoIdentificador[] arrayIdent = null;

	String methodName = "obtenerTipoIdentificador(ClausulaWhere, ClausulaOrderBy)";
	  
	  
	try {
		  // Generamos los Where
		 ArrayList listaParametros=new ArrayList(); //Lista de parámetros para el PreparedStatement
		 // listaParametros is filled here in placeholder order and must be bound starting at index
		 // 1.
		 strWhere = GeneradorWhere.generarWhere(where,listaParametros);
	  
		 if(log.isDebugEnabled()){
			 log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
		 }
	
		 // Generamos el OrderBy
		 strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
	
		 if(log.isDebugEnabled()){
			 log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
		 }
	
	
		  // No key column is selected. Each identifier type is identified by C_ABREVIATURA, which
		  // is stored as CODTIPOIDENT.
		  StringBuffer query=new StringBuffer("SELECT C_ABREVIATURA, ");
		  query.append("D_TIPO_IDENT, ");  
		  query.append("V_TIPO_IDENT, "); 
		  query.append("C_NIWA, ");
		  query.append("L_OBSOLETO ");
		  query.append("FROM GN_TIPOS_IDENTIFICADOR ");  
		  query.append(strWhere);  
		  // strWhere and strOrderBy go into the SQL as generated, so each must bring its own
		  // keywords.
		  query.append(strOrderBy);
		  
		  // The debug flag passed here must match the check guarding the LoggableStatement cast
		  // below, otherwise that cast fails.
		  pstmt=TrUtil.createPreparedStatement(conn, query,log.isDebugEnabled());
		  int indice=1;
		  indice=GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
	
		  
	     if(log.isDebugEnabled()){
	         log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
	     }
	
		 rs = pstmt.executeQuery();
		   
		  // Recuperar los tipos de identificador
		  while (rs.next()) {
			  TrTipoIdentificador TipoIdent = new TrTipoIdentificador();
		  
			  TipoIdent.setCODTIPOIDENT(rs.getString("C_ABREVIATURA"));
			  TipoIdent.setDESCRIPCION(rs.getString("D_TIPO_IDENT"));
			  TipoIdent.setTIPOIDENT(rs.getString("V_TIPO_IDENT"));
			  TipoIdent.setCODWANDA(rs.getString("C_NIWA"));
			  TipoIdent.setOBSOLETO(rs.getString("L_OBSOLETO"));
			  
			  lst.add(TipoIdent);
		  }// del while
		  
		  // Liberación de recursos
		  rs.close();
		  pstmt.close();
		  
		  // Creación del array a partir de la ArrayList
		  arrayIdent = new TrTipoIdentificador[lst.size()];
		  arrayIdent = (TrTipoIdentificador [])lst.toArray(arrayIdent);
  	  	  
	}catch (Exception ex) {
		RecursosBDUtil.cerrarRecursos(pstmt, rs);
		if(log.isErrorEnabled()){
			log.error(ex);
		}
		// Every failure is rethrown as a TrException that keeps the original exception as its
		// cause.
		throw new TrException(ex.getMessage(), ex);
	}
	  
	return arrayIdent;
	}
	  
}//de la clase
