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
import ralreria.bd.trapi.tpo.TrTextoDisposicionFirma;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>Título: TrTextoDisposicionFirmaDAO </p>
 * <p>Descripción: Permite acceder a los datos relativos a textos de disposiciones. </p>
 */
public final class TrTextoDisposicionFirmaDAO implements Serializable {
    
	private static final long serialVersionUID = 5993330432080187019L;

	/* Contiene la conexion */
    private Conexion conexion = null;
	
	/* Declaración del objeto para monitorización de errores y trazas */
    private final Log log = new Log(this.getClass().getName());

    /**
     * <p>Descripción: Constructor de la clase TrTextoDisposicionFirmaDAO.</p>
     * @param conexion Objeto Conexion
     */
    public TrTextoDisposicionFirmaDAO(Conexion conexion) {
            this.conexion = conexion;
    }
    
    
    /**
     * <p>Descripción: Inserta el objeto TrTextoDisposicionFirma en la base de datos.</p>
     * @param textoDisp  Datos de texto de disposición a insertar en BD.
     * @return TpoPK: Clave primaria que ha sido asignada al texto dispisición en BD.
     * @throws TrException: Si se produce algún fallo en la inserción se recoge la excepción 
     * y se lanza envuelta en una TrException.
     */
	 public TpoPK insertarTextoDisposicionFirma(TrTextoDisposicionFirma textoDisp) throws TrException {
		 
	  	/* Si la conexión está a null se lanza excepción.*/
	  	if (this.conexion == null){
	  		// Every method checks the connection wrapper first, before building any SQL or writing
	  		// any trace.
	  		throw new TrException("Se ha perdido la conexión");
	  	}
	  	
	  	/* Se obtiene la conexion*/
	  	Connection conn = this.conexion.getConexion();
	  	
	  	PreparedStatement pstmt = null;
        // The key starts at zero. Callers get zero back whenever no row was inserted.
        TpoPK idTeDi = new TpoPK(BigDecimal.valueOf(0L));
		
        final String methodName = "insertarTextoDisposicionFirma(TrTextoDisposicionFirma)";
        
        /* Trazas persistentes */
        if (this.log.isInfoEnabled()) {
            this.log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
            
			/* Añadir los parametros de entrada */
			sb.append("textoDisp : ").append(textoDisp);
            this.log.info(sb.toString(),methodName);
        }		
		
	   try {
			//Obtenemos el siguiente valor de la secuencia
		       idTeDi.setPkVal(this.conexion.obtenerValorSecuencia("TR_S_TEDI"));
         
		       if (this.log.isDebugEnabled()) {
                this.log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_TEDI\")", methodName);
                this.log.debug("Valor de la secuencia: " + idTeDi,methodName);
		       }
		
			//Construimos la sentencia SQL
		           StringBuffer query = new StringBuffer("INSERT INTO TR_TEXTOS_DISPOSICIONES ");
		           query.append("(X_TEDI, T_TEXTO, V_TIPO) ");
		           query.append("VALUES (?,?,?) ");
			
			//Preparamos la sentencia
				pstmt = TrUtil.createPreparedStatement(conn, query,this.log.isDebugEnabled());
			    // Placeholders are numbered in the order X_TEDI, T_TEXTO, V_TIPO, matching the
			    // column list above.
			    int index = 1;
	
			//Vinculamos los argumentos
				pstmt.setBigDecimal(index++, idTeDi.getPkVal());
			    pstmt.setString(index++, textoDisp.getDESCRIPCION());
			    pstmt.setString(index++, TrUtil.comprobarNulo(textoDisp.getTIPO(),"D"));
			
			    if (this.log.isDebugEnabled()) {
			    	// The cast only happens under the same debug flag that was passed to
			    	// createPreparedStatement when the statement was built.
			    	this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			    }
			
				int n = pstmt.executeUpdate();
				pstmt.close();
			
				// The key is written into textoDisp only when a row was actually inserted.
				if (n > 0){
			
					if (this.log.isDebugEnabled()) {
			            this.log.debug("return "+idTeDi,methodName);
			        }
			
					textoDisp.setREFTEXTODISP(idTeDi);
			
					return idTeDi;
				
			} else {
	        	//Si no se ha insertado nada, no devolvemos clave
	        	idTeDi.setPkVal(BigDecimal.valueOf(0L)); 
	        }
	 
	   }	catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled()) { 
            	this.log.error(ex);
            }
			 //Se envuelve la excepción en una TrException.
            throw new TrException(ex.getMessage(), ex );
		
	   } //end catch 
		
 
	   if (this.log.isDebugEnabled()) {
            this.log.debug("return "+idTeDi,methodName);
        }
		
	   // This point is reached only when executeUpdate reported no rows, so the returned key holds
	   // zero.
	   return idTeDi;
		
	 } //end method 
    
    /**
     * <p>Descripción: Modifica el objeto TrTextoDisposicionFirma en BD. Por la cual se especifico la clave primaria.</p>
     * @param textoDisp  Objeto con los datos del texto de disposición a actualizar en BD.
     * @return int Devuelve el número de registros modificados en base de datos.
     * @throws TrException: Si se produce algún fallo en la modificacion se recoge la excepción 
     * y se lanza envuelta en una TrException.
     */
     public int modificarTextoDisposicionFirma(TrTextoDisposicionFirma textoDisp) throws TrException {
     	
     	/* Si la conexión está a null se lanza excepción.*/ 
       	if (conexion == null){ 
       		throw new TrException("Se ha perdido la conexión"); 
       	}
       	
     	/* Se obtiene la conexion*/ 
       	Connection conn = conexion.getConexion(); 
       	
     	PreparedStatement pstmt = null;
     	
        final String methodName ="modificarTextoDisposicionFirma(TrTextoDisposicionFirma)";
               
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: "); 
            sb.append("textoDisp : ").append(textoDisp); 
            log.info(sb.toString(),methodName); 
        }
        
     	try { 
     		//Construimos la sentencia SQL
           	StringBuffer query = new StringBuffer("UPDATE TR_TEXTOS_DISPOSICIONES ");
   			query.append("SET T_TEXTO = ?, ");
   			query.append("V_TIPO = ? ");
           	query.append("WHERE X_TEDI  = ?");
           	
     		//Preparamos la sentencia
           	pstmt = TrUtil.createPreparedStatement(conn, query,log.isDebugEnabled());
   			// The bind order follows the SQL text: T_TEXTO and V_TIPO from the SET clause, then
   			// the key for the WHERE.
   			int index = 1;
   			
	      	//Vinculamos los argumentos
  			pstmt.setString(index++, textoDisp.getDESCRIPCION());
  			pstmt.setString(index++, TrUtil.comprobarNulo(textoDisp.getTIPO(),"D"));
  			// textoDisp must carry its key in REFTEXTODISP. A null reference there ends up as a
  			// TrException through the catch below.
  			pstmt.setBigDecimal(index++, textoDisp.getREFTEXTODISP().getPkVal());
  			
  			if (log.isDebugEnabled()) { 
               log.debug(((LoggableStatement) pstmt).getQueryString(), methodName); 
           }
   			
  			int n = pstmt.executeUpdate();
  			pstmt.close();
  			// A key that matches no row is not an error here. The method just returns 0.
  			return n;
     	
     	}	catch (Exception ex) { 
 			RecursosBDUtil.cerrarRecursos(pstmt, null);
 			if (log.isErrorEnabled()) { 
 				log.error(ex); 
 			} 
 			
 			//Se envuelve la excepción en una TrException. 
 			throw new TrException(ex.getMessage(), ex ); 
 		} //end catch  	
    
     } //end method 

     /**
      * <p>Descripción: Elimina un texto de disposiciones de la base de datos.</p>
      * @param idTextDisp Clave primaria del objeto texto de disposición a eliminar en base de datos.
      * @return int Con el número de registros eliminados en base de datos.
      * @throws TrException: Si se produce algún fallo en la eliminación se recoge la excepción 
      * y se lanza envuelta en una TrException.
     */
	 public int eliminarTextoDisposicionFirma(TpoPK idTextDisp) throws TrException {
	        	
       	/* Si la conexión está a null se lanza excepción.*/
       	if (this.conexion == null){
       		throw new TrException("Se ha perdido la conexión");
       	}
       	
       	/* Se obtiene la conexion*/
       	Connection conn = this.conexion.getConexion();
       	
       	PreparedStatement pstmt = null;
		
        final String methodName = "eliminarTextoDisposicionFirma(TpoPK)";
                 
        if (this.log.isInfoEnabled()) {
            this.log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: "); 
            sb.append("idTextDisp : ").append(idTextDisp);
            this.log.info(sb.toString(),methodName); 
        }
		
	   try {
			//Construimos la sentencia SQL
	           StringBuffer query = new StringBuffer("DELETE FROM TR_TEXTOS_DISPOSICIONES ");
		       query.append("WHERE X_TEDI = ?");
			
			//Preparamos la sentencia
		       pstmt = TrUtil.createPreparedStatement(conn, query,this.log.isDebugEnabled());
			
			//Vinculamos los argumentos
		       pstmt.setBigDecimal(1, idTextDisp.getPkVal());
			
		       if (this.log.isDebugEnabled()) {
		    	this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
		       }
		
		           int n = pstmt.executeUpdate();
		           pstmt.close();
		           // Returns 0 when no row has this key. A null idTextDisp fails at getPkVal and
		           // is wrapped in a TrException.
		           return n;
			
	   } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled()) { 
            	this.log.error(ex); 
            }
			 //Se envuelve la excepción en una TrException.
            throw new TrException(ex.getMessage(), ex );
	    } //end try 
			
	   }  //end method 
	 
	 
	 /**
	  * <p>Descripción: Devuelve un objeto con la información de los textos de disposiciones.</p>
	  * @param idTextDisp Clave primaria del objeto texto de disposición.
	  * @param where Cláusula WHERE con la condiciones a consultar
	  * @param orderBy Atributo Orden con los campos a ordenar
	  * @return TrTextoDisposicionFirma[] Devuelve un objeto TrTextoDisposicionFirma[] con la información requerida. En caso contrario lanza una
	  * TrException.
	  * @throws TrException: Si se produce algún fallo en la consulta se recoge la excepción 
	  * y se lanza envuelta en una TrException.
	 */
	  public TrTextoDisposicionFirma[] obtenerTextoDisposicionFirma(TpoPK idTextDisp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
	       
		/* Si la conexión está a null se lanza excepción.*/
	  	if (this.conexion == null){
	  		throw new TrException("Se ha perdido la conexión");
	  	}
	  	
	  	/* Se obtiene la conexion*/
	  	Connection conn = this.conexion.getConexion();
	  	
	  	PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
		String strWhere = "";
        String strOrderBy = "";
        TrTextoDisposicionFirma[] arrayTextDisp = null;
		
		// A null key is replaced by an empty TpoPK so that getPkVal() below can be called without
		// a null check.
		if (idTextDisp == null) idTextDisp = new TpoPK();
		
        final String methodName = "obtenerTextoDisposicionFirma(TpoPK, ClausulaWhere, ClausulaOrderBy)";
                
        if (this.log.isInfoEnabled()) {
            this.log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: "); 
            sb.append("idTextDisp : ").append(idTextDisp);
            this.log.info(sb.toString(),methodName); 
        }
		
	  try {
		//Para añadir los argumentos del WHERE
          ArrayList listaParametros = new ArrayList();
									
		//Generamos las cláusulas where y order by
          strWhere = GeneradorWhere.generarWhere(where, listaParametros);
         
		  if (this.log.isDebugEnabled()) {
              this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);                
		  }

          strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
		  
		  if (this.log.isDebugEnabled()) {
              this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);                
		  }
		
		//Construimos la sentencia SQL
		   StringBuffer query = new StringBuffer("SELECT X_TEDI, ");
		   query.append("T_TEXTO, ");
           query.append("V_TIPO ");
		   query.append("FROM TR_TEXTOS_DISPOSICIONES ");
		   query.append(strWhere);
		   // When generarWhere gives a non-empty string, that string must already hold the WHERE
		   // keyword, since only AND is added after it. An empty string means there are no
		   // conditions, so WHERE is written here instead.
		   query.append((strWhere.equals(""))?" WHERE ":" AND ");
		   // The same key value is bound to both placeholders. When it is null, "? IS NULL" holds
		   // and the key filter drops out, so the query returns every row that passes the
		   // generated WHERE. Otherwise it returns only the row with that X_TEDI.
		   query.append("(X_TEDI = ? OR ? IS NULL) ");
		   query.append(strOrderBy);
		  
		  int indice = 1;
			
		//A partir de la consulta, obtenemos el objeto PreparedStatement vinculado a la BD
		  pstmt = TrUtil.createPreparedStatement(conn, query,this.log.isDebugEnabled());
			
		//Vinculamos los argumentos
			indice=GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			    
			pstmt.setBigDecimal(indice++, idTextDisp.getPkVal());
			pstmt.setBigDecimal(indice++, idTextDisp.getPkVal());

			if (this.log.isDebugEnabled()) {
		    	this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
		    }
			
		  rs = pstmt.executeQuery();
				
		  while (rs.next()) {
				
		    TrTextoDisposicionFirma textDisp = new TrTextoDisposicionFirma();
	 	        textDisp.setREFTEXTODISP(new TpoPK(rs.getBigDecimal("X_TEDI")));
	 	        textDisp.setDESCRIPCION(rs.getString("T_TEXTO"));
	 	        textDisp.setTIPO(rs.getString("V_TIPO"));

		     lst.add(textDisp);
		    	
		  } //end while 
		
		     rs.close();
		     pstmt.close();
		    
		     // When no rows match, the result is a zero-length array, never null.
		     arrayTextDisp = new TrTextoDisposicionFirma[lst.size()]; 
		     arrayTextDisp = (TrTextoDisposicionFirma[]) lst.toArray(arrayTextDisp); 
	
	    	 return arrayTextDisp;
			
	} catch (Exception ex) {
        RecursosBDUtil.cerrarRecursos(pstmt, rs);
        if (this.log.isErrorEnabled()) { 
        	this.log.error(ex); 
        }
		 //Se envuelve la excepción en una TrException.
        throw new TrException(ex.getMessage(), ex );
    } //end catch
		
  }  //end method
	
}
