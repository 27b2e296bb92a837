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
import ralreria.bd.trapi.tpo.TrCondicionAccion;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/** DAO de <b>TrCondicionAccion</b>
 */
public final class TrCondicionAccionDAO  implements Serializable {

	/**
	 * id de la versión actual
	 */
	private static final long serialVersionUID = -2601119056879004155L;

	/**
	 * Conexión a la base de datos
	 */
	private Conexion conexion = null;

	/**
	 * Mecanismo de trazas utilizado
	 */
	private final Log log = new Log(getClass().getName());

	/**
	 * Constructor por parámetros
	 * @param c conexión a la base de datos
	 */
	public TrCondicionAccionDAO(Conexion c) {
		this.conexion = c;
	}

	/**
	 * Inserta un registro <b>TrCondicionAccion</b>
	 * @param condicion condicion a insertar
	 * @return TpoPK identificador del registro insertado
	 * @throws TrException
	 */
	public TpoPK insertarCondicionAccion(TrCondicionAccion condicion) throws TrException {
		//throw TrException si conexion es null
		if (this.conexion == null) {
			// All methods refuse to run without a Conexion, before any trace or SQL work is done.
			throw new TrException("Se ha perdido la conexión");
		}
		//Obtenemos la conexion
		Connection conn = this.conexion.getConexion();

		PreparedStatement pstmt = null;
		TpoPK idCond = new TpoPK(BigDecimal.valueOf(0));
		final String metodo="insertarCondicionAccion(TrCondicionAccion)";

		// Traza de método de ENTRADA con parametros
		if (log.isInfoEnabled()) {
			this.log.info(new StringBuffer("Dentro del método ").append(metodo).toString(),metodo);
			StringBuffer sbTraza = new StringBuffer("Parámetros :: ");
			sbTraza.append("condicion : ").append(condicion);
			this.log.info(sbTraza.toString(), metodo);                        
		}

		try {                            
			//Obtenemos valor de la secuencia
			idCond.setPkVal(this.conexion.obtenerValorSecuencia("TR_S_COAC"));
			if(this.log.isDebugEnabled()) {
				this.log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_COAC\")",metodo);
				this.log.debug(new StringBuffer("Valor de la secuencia: ").append(idCond).toString(),metodo);
			}

			StringBuffer query = new StringBuffer("INSERT INTO TR_CONDICIONES_ACCIONES ");
			query.append("(X_COAC, C_NOMBRE, D_DESCRIPCION, V_TIPO, ");
			query.append("L_PARAM_REF_EXP,L_PARAM_REF_TRAN, L_PARAM_REF_DOCPER, ");
			query.append("L_PARAM_REF_EXPXFAS, L_PARAM_REF_TIPEVO, ");
			query.append("L_PARAM_FECHA, STMA_X_STMA, ");
			query.append("L_PARAM_USUARIO, L_PARAM_REF_FASE, L_PARAM_REF_TIPDOC, " );
			query.append("V_IMPLEMENTACION, V_COMPLEJA, T_PAQUETE, T_NOMB_FUNCION, " );
			query.append("T_EXPRESION ) " );
			// There are 19 placeholders for the 19 listed columns. The setters below must follow
			// exactly this column order.
			query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			//Obtenemos la consulta
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

			int index = 1;
			
			pstmt.setBigDecimal(index++, idCond.getPkVal());
			pstmt.setString(index++, condicion.getNOMBRE());
			pstmt.setString(index++, condicion.getDESCRIPCION());
			// Defaults given to comprobarNulo here are "C" for type, "F" for implementation and
			// "N" for each flag. modificarCondicionAccion repeats the same defaults, so keep both
			// lists aligned.
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getTIPO(), "C"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFEXP(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFTRAN(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFDOCPER(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFEXPXFAS(), "N"));
			// The bean property PARAMREFDEFPROC is stored in column L_PARAM_REF_TIPEVO. The update
			// and the select use the same mapping, so change all three together.
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFDEFPROC(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMFECHA(), "N"));
			// getSTMA() and its REFSTMA must be set. Otherwise the NullPointerException reaches
			// the catch and is rethrown as TrException.
			pstmt.setBigDecimal(index++, condicion.getSTMA().getREFSTMA().getPkVal());
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMUSUARIO(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFFASE(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFTIPODOC(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getIMPLEMENTACION(), "F"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getCOMPLEJA(), "N"));
			pstmt.setString(index++, condicion.getPAQUETE());
			pstmt.setString(index++, condicion.getNOMBFUNCION());
			pstmt.setString(index++, condicion.getEXPRESION());
			
			// Traza de INFORMACION de la consulta construida
			if (log.isDebugEnabled()) {
				// The cast is done only under the same debug flag that was passed to
				// createPreparedStatement. Keep both checks on the same condition.
				log.debug(((LoggableStatement) pstmt).getQueryString(), metodo);        
			}

			
			int n = pstmt.executeUpdate();
			pstmt.close();
			
			if(n > 0) {
				//Obtenemos log con el valor devuelto por el método
				if(log.isDebugEnabled()) {    
					log.debug(new StringBuffer("return ").append(idCond).toString(),metodo);    
				}

				//Actualizo condicion para el valor de referencia
				condicion.setREFCONDACC(idCond);
				return idCond;             
			} else {
				// When no row is inserted, the method returns a key of 0 and condicion is left
				// unchanged.
				idCond.setPkVal(BigDecimal.valueOf(0));
			}            
		} catch (Exception ex) {
			//Traza de ERROR en la ejecución
			if(this.log.isErrorEnabled()) {
				this.log.error(ex);
			}                
			//lanzo excepcion propia
			throw new TrException(ex.getMessage(), ex); 
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
		
		//Obtenemos log con el valor devuelto por el método
		if(log.isDebugEnabled()) {    
			log.debug(new StringBuffer("return ").append(idCond).toString(),metodo);    
		}
        
		return idCond; 
	}

	/**Modifica un registro <b>TrCondicionAccion</b>
	 * @param condicion condicion a modificar
	 * @return int número de registros que se han modificado
	 * @throws TrException 
	 */
	public int modificarCondicionAccion(TrCondicionAccion condicion) throws TrException {
		//throw TrException si conexion es null
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		//Obtenemos la conexion
		Connection conn = this.conexion.getConexion();

		PreparedStatement pstmt = null;			
		final String metodo="modificarCondicionAccion(TrCondicionAccion)";

		// Traza de método de ENTRADA con parametros
		if (log.isInfoEnabled()) {
			this.log.info(new StringBuffer("Dentro del método ").append(metodo).toString(),metodo);
			StringBuffer sbTraza = new StringBuffer("Parámetros :: ");
			sbTraza.append("condicion : ").append(condicion);
			this.log.info(sbTraza.toString(), metodo);                        
		}

		try {                            
			

			StringBuffer query = new StringBuffer("UPDATE TR_CONDICIONES_ACCIONES ");
			query.append("SET C_NOMBRE = ?, ");
			query.append("D_DESCRIPCION = ?, ");
			query.append("V_TIPO = ?, ");
			query.append("L_PARAM_REF_EXP = ?, ");
			query.append("L_PARAM_REF_TRAN = ?, ");
			query.append("L_PARAM_REF_DOCPER = ?, ");
			query.append("L_PARAM_REF_EXPXFAS = ?, ");
			query.append("L_PARAM_REF_TIPEVO = ?, ");
			query.append("L_PARAM_FECHA = ? ,");
			query.append("STMA_X_STMA = ?, ");
			query.append("L_PARAM_USUARIO = ?, ");
			query.append("L_PARAM_REF_FASE = ?, ");
			query.append("L_PARAM_REF_TIPDOC = ?, ");
			query.append("V_IMPLEMENTACION = ?, ");
			query.append("V_COMPLEJA = ?, ");
			query.append("T_PAQUETE = ?, ");
			query.append("T_NOMB_FUNCION = ?, ");
			query.append("T_EXPRESION = ? ");
			query.append("WHERE X_COAC = ?");

			//Obtenemos la consulta
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

			// Same column order as the SET list. The key for WHERE is bound last.
			int index = 1;
			pstmt.setString(index++, condicion.getNOMBRE());
			pstmt.setString(index++, condicion.getDESCRIPCION());
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getTIPO(), "C"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFEXP(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFTRAN(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFDOCPER(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFEXPXFAS(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFDEFPROC(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMFECHA(), "N"));
			pstmt.setBigDecimal(index++, condicion.getSTMA().getREFSTMA().getPkVal());
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMUSUARIO(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFFASE(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getPARAMREFTIPODOC(), "N"));			
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getIMPLEMENTACION(), "F"));
			pstmt.setString(index++, TrUtil.comprobarNulo(condicion.getCOMPLEJA(), "N"));
			pstmt.setString(index++, condicion.getPAQUETE());
			pstmt.setString(index++, condicion.getNOMBFUNCION());
			pstmt.setString(index++, condicion.getEXPRESION());			
						
			// REFCONDACC must be set, because it selects the row to update. A key that matches
			// nothing updates no rows and returns 0.
			pstmt.setBigDecimal(index++, condicion.getREFCONDACC().getPkVal());

			// Traza de INFORMACION de la consulta construida
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), metodo);        
			}

			//Ejecutar UPDATE actualizando el registro
			int n = pstmt.executeUpdate();
			pstmt.close();

			// Number of rows changed. It is 0 when X_COAC does not exist.
			return n;
            
		} catch (Exception ex) {            
			//Traza de ERROR en la ejecución
			if(this.log.isErrorEnabled()) {
				this.log.error(ex);
			}                
			//lanzo excepcion propia
			throw new TrException(ex.getMessage(), ex); 
		}     
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
	}        

	/** Borra el registro <b>TrCondicionAccion</b> que coincide con el identificador pasado por parámetro
	 * @param idCond identificador condicion/accion a borrar
	 * @return int número de registros eliminados
	 * @throws TrException 
	 */
	public int eliminarCondicionAccion(TpoPK idCond) throws TrException {
		//throw TrException si conexion es null
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		//Obtenemos la conexion
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;		
		final String metodo = "eliminarCondicionAccion(TpoPK)";

		// Traza de método de ENTRADA con parametros
		if (log.isInfoEnabled()) {
			this.log.info(new StringBuffer("Dentro del método ").append(metodo).toString(),metodo);
			StringBuffer sbTraza = new StringBuffer("Parámetros :: ");
			sbTraza.append("idCond : ").append(idCond);
			this.log.info(sbTraza.toString(), metodo);                        
		}

		try {

			StringBuffer query = new StringBuffer("DELETE FROM TR_CONDICIONES_ACCIONES ");
			query.append("WHERE X_COAC = ? " );

			//Obtenemos la consulta
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			int index = 1;
			pstmt.setBigDecimal(index++, idCond.getPkVal());

			// Traza de INFORMACION de la consulta construida
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), metodo);        
			}

			//Ejecutamos el delete de accion
			int n = pstmt.executeUpdate();
			pstmt.close();       

			// Number of rows deleted. It is 0 when no row has that key.
			return n;
		}
		catch (Exception ex) {
			//Traza de ERROR en la ejecución
			if(this.log.isErrorEnabled()) {
				this.log.error(ex);
			}                
			//lanzo excepcion propia
			throw new TrException(ex.getMessage(), ex); 
		}
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
	}

	/**Obtiene un array de <b>TrCondicionAccion</b> que coincide con el identificador pasado por parámetro.
	 * Si idCond es null no se filtra por X_COAC.
	 * @param idCond identificador que se obtendrá de base de datos
	 * @param where filtro adicional de la consulta
	 * @param orderBy para ordenar la consulta
	 * @return TrCondicionAccion[] un array con las condiciones/acciones
	 * @throws TrException 
	 */
	public TrCondicionAccion[] obtenerCondicionAccion(	TpoPK idCond, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		//throw TrException si conexion es null
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		//Obtenemos la conexion
		Connection conn = this.conexion.getConexion(); 
		PreparedStatement pstmt = null;
		ResultSet rs = null;	
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrCondicionAccion cond = null;
		TrCondicionAccion[] arrayCond = null;

		if(idCond == null) {
			// A null idCond is replaced here so that getPkVal() below can be called without a null
			// check. The key filter is dropped only when the bound value is SQL NULL.
			idCond = new TpoPK();
		}
		
		final String metodo = "obtenerCondicionAccion(TpoPK, ClausulaWhere, ClausulaOrderBy)";

		// Traza de método de ENTRADA con parametros
		if (log.isInfoEnabled()) {
			this.log.info(new StringBuffer("Dentro del método ").append(metodo).toString(),metodo);
			StringBuffer sbTraza = new StringBuffer("Parámetros :: ");
			sbTraza.append("idCond : ").append(idCond);
			this.log.info(sbTraza.toString(), metodo);                        
		}

		try {			
			
			//Creo la lista de parámetros
			ArrayList listaParametros = new ArrayList();
			
			//Obtengo la sentencia where
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
	          if(this.log.isDebugEnabled()) {
	              this.log.debug("Después de ejecutar " +
	                      "GeneradorWhere.generarWhere(where)",metodo);
	          }
	          
	          //Obtengo la sentencia orderBy
	          strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
	          if(this.log.isDebugEnabled()) {
	              this.log.debug("Después de ejecutar " +
	                      "GeneradorOrderBy.generarOrderBy(orderBy);",metodo);
	          }
			
			StringBuffer query = new StringBuffer("SELECT X_COAC, C_NOMBRE, ");
			query.append("D_DESCRIPCION, "); 
			query.append("V_TIPO, L_PARAM_REF_EXP, ");
			query.append("L_PARAM_REF_TRAN, ");
			query.append("L_PARAM_REF_DOCPER, ");
			query.append("L_PARAM_REF_EXPXFAS, ");
			query.append("L_PARAM_REF_TIPEVO, ");
			query.append("L_PARAM_FECHA, " );
			query.append("L_PARAM_USUARIO, ");
			query.append("L_PARAM_REF_FASE, ");	
			query.append("L_PARAM_REF_TIPDOC, ");
			query.append("V_IMPLEMENTACION, ");
			query.append("V_COMPLEJA, " );
			query.append("T_PAQUETE, ");
			query.append("T_NOMB_FUNCION, ");
			query.append("T_EXPRESION, ");
			query.append("STMA_X_STMA, ");
			query.append("X_STMA, C_SISTEMA, D_SISTEMA ");
			query.append("FROM TR_CONDICIONES_ACCIONES, "); 
			query.append("GN_SISTEMAS ");
			query.append(strWhere);
			// GeneradorWhere may return an empty string. In that case the key filter has to open
			// the WHERE clause itself, otherwise it is chained with AND.
			query.append((strWhere.equals("")) ? " WHERE ": " AND ");
			// One placeholder is bound twice to the same key. When that value is SQL NULL, "? IS
			// NULL" holds and X_COAC is not filtered, so every row that passes the other
			// conditions is returned.
			query.append("(X_COAC = ? OR ? IS NULL) ");
			// This is the join between conditions and GN_SISTEMAS. A condition whose STMA_X_STMA
			// has no matching X_STMA is not returned.
			query.append("AND STMA_X_STMA = X_STMA ");
			query.append(strOrderBy);
			
			// Placeholders are numbered in text order. The ones from the generated where clause
			// come first, so they are bound first, and the two key placeholders take the indexes
			// that follow.
			int indice=1;
			
			//Obtenemos la consulta
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			
			 //Se colocan los parametros del where, si los tuviera
            indice = GeneradorWhere.establecerParametrosWhere(
            		pstmt,indice,listaParametros); 
            
			pstmt.setBigDecimal(indice++, idCond.getPkVal());
			pstmt.setBigDecimal(indice++, idCond.getPkVal());
			
			// Traza de INFORMACION de la consulta construida
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(),metodo);        
			}

			//lanzo la consulta.
			rs = pstmt.executeQuery();
           
			//por cada registro
			while (rs.next()) {
				//Instanciamos la condicionAccion
				cond = new TrCondicionAccion();
				cond.setREFCONDACC(new TpoPK(rs.getBigDecimal("X_COAC")));
				cond.setNOMBRE(rs.getString("C_NOMBRE"));
				cond.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				cond.setPARAMREFEXP(rs.getString("L_PARAM_REF_EXP"));
				cond.setPARAMREFTRAN(rs.getString("L_PARAM_REF_TRAN"));
				cond.setPARAMREFDOCPER(rs.getString("L_PARAM_REF_DOCPER"));
				cond.setPARAMREFEXPXFAS(rs.getString("L_PARAM_REF_EXPXFAS"));
				// Reads back the column that was written from PARAMREFDEFPROC.
				cond.setPARAMREFDEFPROC(rs.getString("L_PARAM_REF_TIPEVO"));
				cond.setPARAMFECHA(rs.getString("L_PARAM_FECHA"));
				cond.setPARAMUSUARIO(rs.getString("L_PARAM_USUARIO"));
				cond.setPARAMREFFASE(rs.getString("L_PARAM_REF_FASE"));
				cond.setPARAMREFTIPODOC(rs.getString("L_PARAM_REF_TIPDOC"));
				cond.setIMPLEMENTACION(rs.getString("V_IMPLEMENTACION"));
				cond.setCOMPLEJA(rs.getString("V_COMPLEJA"));
				cond.setPAQUETE(rs.getString("T_PAQUETE"));
				cond.setNOMBFUNCION(rs.getString("T_NOMB_FUNCION"));
				cond.setEXPRESION(rs.getString("T_EXPRESION"));
				// Values are copied as stored. The defaults used when writing are not applied when
				// reading.
				cond.setTIPO(rs.getString("V_TIPO"));
				TrSistema stma = new TrSistema();
				stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				stma.setCODSTMA(rs.getString("C_SISTEMA"));
				stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
				cond.setSTMA(stma);
				lst.add(cond);
			}
			rs.close();
			pstmt.close();
			// With no matching rows this is an empty array, never null.
			arrayCond = new TrCondicionAccion[lst.size()];
			arrayCond = (TrCondicionAccion[]) lst.toArray(arrayCond);
			return arrayCond;

		} 
		catch (Exception ex) {
			//Traza de ERROR en la ejecución
			if(this.log.isErrorEnabled()) {
				this.log.error(ex);
			}                
			//lanzo excepcion propia
			throw new TrException(ex.getMessage(), ex); 
		} 
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
	}

}
