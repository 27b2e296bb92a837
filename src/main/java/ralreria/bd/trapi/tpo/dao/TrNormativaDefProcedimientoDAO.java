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
import ralreria.bd.trapi.tpo.TrNormativa;
import ralreria.bd.trapi.tpo.TrNormativaDefProcedimiento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * DAO for TR_NORMATIVAS_PROCEDIMIENTO, which links a procedure definition (TIEV_X_TIEV) to a
 * normativa (NORM_X_NORM). Every method works on the Conexion given at construction and fails with
 * TrException if it is null.
 */
public final class TrNormativaDefProcedimientoDAO implements Serializable{
	
	//Constante
	private static final long serialVersionUID = -3648381800469030949L;
	
	//atributos
	private Conexion conexion = null; 
	private final Log log = new Log(this.getClass().getName());
	
	/**
	 * Cosntructor de la Clase.
	 * 
	 */
	public TrNormativaDefProcedimientoDAO(Conexion conexion) {
		super();
		this.conexion = conexion;
	}
	
	/**
	 * Agrega una Normativa relacionada con un procedimiento.<br>
	 * 
	 */
	public void insertarNormativaDefProcedimiento(TrNormativaDefProcedimiento normativa, TpoPK idDefProc, TpoPK idNorm) throws TrException{
	
		if(conexion == null)
			throw new TrException("Se ha perdido la conexión");
		
		//Cogemos la conexion de la BBDD
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		
		// idDefProc and idNorm are output parameters. They are reset to zero first, so they stay
		// zero if no row is inserted or the insert throws. Their incoming values are never used.
		idDefProc.setPkVal(BigDecimal.valueOf((long)0));
		idNorm.setPkVal(BigDecimal.valueOf((long)0));
		
		String methodName="insertarNormativaDefProcedimiento(TrNormativaDefProcedimiento, TpoPK, TpoPK)";		
			
		
		if(log.isInfoEnabled()){
			log.info("Dentro del método "+methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("normativa : ").append(normativa);
			log.info(sb.toString(),methodName);
		}
		
	
		try {
			//construir la sentencia SQL
			StringBuffer query = new StringBuffer("INSERT INTO TR_NORMATIVAS_PROCEDIMIENTO ");
			query.append("(TIEV_X_TIEV,NORM_X_NORM) ");
			query.append("VALUES (?,?)");
			
			//Obtenemos el PreparedStatement para esta query
			pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());
	
			//Se formatean los campos y se añaden a la query
			pstmt.setBigDecimal(1,normativa.getREFDEFPROC().getPkVal());
			// The normativa must carry both a nested TrNormativa and its key. A null anywhere on
			// this chain is rethrown as TrException.
			pstmt.setBigDecimal(2, normativa.getNORMATIVA().getREFNORMATIVA().getPkVal());
			
			if(log.isDebugEnabled()){
				// The cast relies on createPreparedStatement returning a LoggableStatement when
				// its debug flag is true, which is the same check that guards this block.
				log.debug((((LoggableStatement)pstmt).getQueryString()),methodName);
			}
			
			//Ejecutamos la query
			int n = pstmt.executeUpdate();				
	
			//Se cierra la query
			pstmt.close();
			
			//Se retorna el PK si se ha procesado correctamente la query
			if(n > 0) {
				// The keys are copied out only when a row was actually inserted. They come from
				// the normativa object, not from the TpoPK arguments.
				idDefProc.setPkVal(normativa.getREFDEFPROC().getPkVal());
				idNorm.setPkVal(normativa.getNORMATIVA().getREFNORMATIVA().getPkVal());
			}
				
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if(log.isErrorEnabled()){
				log.error(ex);
			}
			
			//Si hay alguna excepción se lanza una del tipo TrException
			throw new TrException(ex.getMessage(), ex);
		}
		
		if(log.isDebugEnabled()){
			StringBuffer strOut = new StringBuffer("return ");
			strOut.append("idDefProc : ").append(idDefProc);
			strOut.append(" idNorm : ").append(idNorm);
			log.debug(strOut.toString());
		}
	}
	
	/**
	 * Elimina la normativa de un procedimiento
	 * 
	 */
	public int eliminarNormativaProcedimiento(TpoPK idDefProc, TpoPK idNorm) throws TrException{
		
		if(conexion == null)
			throw new TrException("Se ha perdido la conexión");
		
		//Cogemos la conexion de la BBDD
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		
		String methodName="eliminarNormativaProcedimiento(TpoPK, TpoPK)";		
			
		
		if(log.isInfoEnabled()){
			log.info("Dentro del método "+methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idDefProc : ").append(idDefProc);
			sb.append("idNorm : ").append(idNorm);
			log.info(sb.toString(),methodName);
		}
	
		try {
			//Construir la sentencia SQL
			StringBuffer query = new StringBuffer("DELETE FROM TR_NORMATIVAS_PROCEDIMIENTO ");
			// Removes only the single link between this procedure and this normativa.
			query.append("WHERE TIEV_X_TIEV = ? AND NORM_X_NORM = ?");
			
			//Obtenemos el PreparedStatement para esta query
			pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());
	
			//Formateamos los campos y se los asignamos a la query
			pstmt.setBigDecimal(1,idDefProc.getPkVal());
			pstmt.setBigDecimal(2, idNorm.getPkVal());
			
			if(log.isDebugEnabled()){
				log.debug((((LoggableStatement)pstmt).getQueryString()),methodName);
			}
			//Ejecutamos la query
			int n = pstmt.executeUpdate();				
	
			//Cerramos la query y retornamos el valor de ésta
			pstmt.close();
			// Number of deleted rows; 0 when the pair did not exist.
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
	 * Elimina las normativas de un procedimiento
	 * 
	 */
	public int eliminarNormativasProcedimiento(TpoPK idDefProc) throws TrException{
		
		if(conexion == null)
			throw new TrException("Se ha perdido la conexión");
		
		//Cogemos la conexion de la BBDD
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		
		String methodName="eliminarNormativasProcedimiento(TpoPK)";		
			
		
		if(log.isInfoEnabled()){
			log.info("Dentro del método "+methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idDefProc : ").append(idDefProc);
			log.info(sb.toString(),methodName);
		}
	
		try {
			//Construir la sentencia SQL
			StringBuffer query = new StringBuffer("DELETE FROM TR_NORMATIVAS_PROCEDIMIENTO ");
			// Removes every normativa linked to the procedure. It returns how many were deleted, 0
			// if there were none.
			query.append("WHERE TIEV_X_TIEV = ?");
			
			//Obtenemos el PreparedStatement para esta query
			pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());
	
			//Formateamos los campos y se lo asignamos a la query
			pstmt.setBigDecimal(1,idDefProc.getPkVal());
			
			if(log.isDebugEnabled()){
				log.debug((((LoggableStatement)pstmt).getQueryString()),methodName);
			}
			//Ejecutamos la query
			int n = pstmt.executeUpdate();				
	
			//Cerramos la query y retornamos el valor de ésta
			pstmt.close();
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
	 * Obtiene las normativas de un procedimiento
	 * 
	 */
	public TrNormativaDefProcedimiento[] obtenerNormativaProcedimiento(TpoPK idDefProc, TpoPK idNorm, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		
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
		
		//Creamos un array para guardar los TrNormativaDefProcedimiento obtenidos
		TrNormativaDefProcedimiento[] arrayNorm=null;
		
		// A null argument is replaced by a fresh TpoPK so getPkVal can be called below. The filter
		// then uses whatever key that empty object holds.
		if (idDefProc==null)
			idDefProc= new TpoPK();
		
		if (idNorm==null)
			idNorm = new TpoPK();
		
		String methodName="obtenerNormativaProcedimiento(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";	
		
		if(log.isInfoEnabled()){
			log.info("Dentro del método "+methodName,methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idDefProc : ").append(idDefProc);
			sb.append("idNorm : ").append(idNorm);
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
            StringBuffer query = new StringBuffer("SELECT DISTINCT TIEV_X_TIEV, NORM_X_NORM, ");
            query.append("TINO_X_TINO,TIPU_X_TIPU,D_NORMATIVA, ");
            query.append("F_VIGOR,T_TITULO,N_NUMERO,F_PUBLICACION,N_PUBLICACION, ");
            query.append("C_NIWA, N_ANIO, AMLE_X_AMLE ");
            query.append("FROM TR_NORMATIVAS_PROCEDIMIENTO,TR_NORMATIVAS  ");
            query.append(strWhere);
            // generarWhere gives either an empty string or a clause that already opens with WHERE.
            // The fixed conditions must therefore start with WHERE in the first case and AND in
            // the second.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // Joins each link row to its normativa so the normativa columns can be selected.
            query.append("X_NORM = NORM_X_NORM ");
            // "col = ? OR ? IS NULL" lets a null key switch that filter off. That is why each key
            // is bound twice below.
            query.append("AND (TIEV_X_TIEV = ? OR ? IS NULL) ");
            query.append("AND (NORM_X_NORM = ? OR ? IS NULL)");           

            query.append(strOrderBy);
            
            //Enlazamos los parametros
            int indice = 1;
            
            //Obtenemos el PreparedStatement para esta query
            pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());
            
            // Placeholders from the generated WHERE come first in the SQL, so they are bound
            // first. The next free index is returned. Example: two WHERE parameters take 1 and 2,
            // and the four key binds then use 3 to 6.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			
            //Formateamos los campos y se los asignamos a la query
			pstmt.setBigDecimal(indice++,idDefProc.getPkVal());
			pstmt.setBigDecimal(indice++,idDefProc.getPkVal());
			pstmt.setBigDecimal(indice++,idNorm.getPkVal());
			pstmt.setBigDecimal(indice++,idNorm.getPkVal());
        
            if(log.isDebugEnabled()){
                log.debug((((LoggableStatement)pstmt).getQueryString()),methodName);
            }            
            
            //Ejecutamos la query
            rs = pstmt.executeQuery();
            
            //Iteramos el recordset
			while(rs.next()) {
				
				TrNormativaDefProcedimiento normaDef = new TrNormativaDefProcedimiento();
				normaDef.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
					
				TrNormativa norma = new TrNormativa();
				norma.setREFNORMATIVA(new TpoPK (rs.getBigDecimal("NORM_X_NORM")));
				norma.setREFTIPONORMA(new TpoPK (rs.getBigDecimal("TINO_X_TINO")));
				norma.setREFTIPOPUBLI(new TpoPK(rs.getBigDecimal("TIPU_X_TIPU")));
				norma.setDESCNORMATIVA(rs.getString("D_NORMATIVA"));
				norma.setFECHAVIGOR(rs.getTimestamp("F_VIGOR"));
				norma.setTITULO(rs.getString("T_TITULO"));
				// getLong and getInt return 0 for SQL NULL. A missing N_NUMERO, N_PUBLICACION or
				// N_ANIO therefore arrives as 0, not null.
				norma.setNUMERO(new Long (rs.getLong("N_NUMERO")));
				norma.setFECHAPUBLI(rs.getTimestamp("F_PUBLICACION"));
				norma.setNUMPUBLI(new Long (rs.getLong("N_PUBLICACION")));
				norma.setCODWANDA(rs.getString("C_NIWA"));
				norma.setANYO(new Integer(rs.getInt("N_ANIO")));
				norma.setREFAMBITOLEY(new TpoPK(rs.getBigDecimal("AMLE_X_AMLE")));
				normaDef.setNORMATIVA(norma);
				
				
				//Añadimos la variable a la colección de resultados
				lst.add(normaDef);
			}
			
			//Cerramos el recordset
			rs.close();
			
			//Cerramos el PreparedStatement
			pstmt.close();
			
			//Pasamos la colección de resultados a un array
			arrayNorm= new TrNormativaDefProcedimiento[lst.size()];
			// With no rows the result is an empty array. A successful call never returns null.
			arrayNorm=(TrNormativaDefProcedimiento[])lst.toArray(arrayNorm);	
			
		} catch(Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            //En caso de error, guardamos el error en log
            if(log.isErrorEnabled()){
                log.error(ex);
            }
			
            //Lanzamos la excepcion de tipo TrException
            throw new TrException(ex.getMessage(), ex);
		}
        
		//Retornamos el array de variables
		return arrayNorm;
	}
	
}
