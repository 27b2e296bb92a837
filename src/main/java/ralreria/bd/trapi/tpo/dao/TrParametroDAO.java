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
import ralreria.bd.trapi.tpo.TrParametro;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * 
 * DAO de un parámetro
 * 
 */
public final class TrParametroDAO implements Serializable {

	private static final long serialVersionUID = 2531639944630546588L;

	/** La conexión a utilizar. */
	private Conexion conexion = null;

	/** El logger para la clase. */
	private final Log log = new Log(this.getClass().getName());
	
	/**
	 * Constructor
	 * @param conexion La conexión a utilizar
         */
	public TrParametroDAO(Conexion conexion) {		
		this.conexion = conexion;	
	}
	
	/**
	 * Operación para insertar un nuevo parámetro.
	 * @param parametro El parámetro a insertar.
	 * @return La clave primaria asociada al nuevo parámetro.
	 * @throws TrException
	 */
	public TpoPK insertarParametro(TrParametro parametro) throws TrException {
		
		// Fails fast with a TrException before any statement is prepared.
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		
		Connection conn = conexion.getConexion();		
		PreparedStatement pstmt = null;
		// Starts at 0, which is what the caller gets back when no row is inserted.
		TpoPK idParam = new TpoPK(BigDecimal.valueOf(0));
		String methodName = "insertarParametro(TrParametro)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("parametro : ").append(parametro);            
			log.info(sb.toString(), methodName);
		}
		
		// The key is taken from sequence TR_S_PARA before the insert so it can be bound and
		// returned. The sequence value is consumed even if the insert then fails.
		try {			
		        // Obtenemos la secuencia.
			idParam.setPkVal(this.conexion.obtenerValorSecuencia("TR_S_PARA"));
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_PARA\")", methodName);
				log.debug("Valor de la secuencia: " + idParam, methodName);
			}
			
			StringBuffer query = new StringBuffer("INSERT INTO TR_PARAMETROS (X_PARA, ");
			query.append("C_NOMBRE, D_DESCRIPCION, V_TIPO, ");
			query.append("N_TAMANIO, STMA_X_STMA) ");
			query.append("VALUES (?,?,?,?,?,?) ");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				
			// Bindings follow the column list. A null tipo goes through TrUtil.comprobarNulo with
			// "C" as the fallback, and a null tamaño is written as SQL NULL. getSTMA() and its
			// REFSTMA must be non-null; otherwise the failure surfaces as a TrException.
			int index = 1;
			// Clave primaria.
			pstmt.setBigDecimal(index++, idParam.getPkVal());	
	
			// Nombre.
			pstmt.setString(index++, parametro.getNOMBRE());
			
			// Descripción.
			pstmt.setString(index++, parametro.getDESCRIPCION());
			
			// Tipo.
			pstmt.setString(index++, TrUtil.comprobarNulo(parametro.getTIPO(),"C"));
			
			// Tamaño.
			if (parametro.getTAMANIO()!=null)
			    pstmt.setInt(index++, parametro.getTAMANIO().intValue());
			else pstmt.setBigDecimal(index++, null);
				
			// Clave primaria del sistema al que pertenece el parámetro.
			pstmt.setBigDecimal(index++, parametro.getSTMA().getREFSTMA().getPkVal());
			
			if (log.isDebugEnabled()) {
				// The statement was created with the debug flag only when debug is enabled, so the
				// cast to LoggableStatement must stay inside this check.
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
	
			int n = pstmt.executeUpdate();
			
			pstmt.close();
			
			// The key is stored on parametro only when a row was inserted. Otherwise it is reset
			// to 0 and returned below.
			if (n>0) {
				if (log.isDebugEnabled()) {
					log.debug("return " + idParam, methodName);
				}                
				parametro.setREFPARAM(idParam);					
				return idParam;
			}                
			else idParam.setPkVal(BigDecimal.valueOf(0));
		} 
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {				
				log.error(ex);
			}
			// Every failure, including unchecked ones, is rethrown as a TrException that keeps the
			// original message and cause.
			throw new TrException(ex.getMessage(), ex);	
		}
		if (log.isDebugEnabled()) {
			log.debug("return " + idParam, methodName);
		}
		
		return idParam;
	}

	/**
	 * Operación para modificar un parámetro.
	 * @param parametro El parámetro a modificar.
	 * @return Número de filas modificadas.
	 * @throws TrException
	 */
	public int modificarParametro(TrParametro parametro) throws TrException {
		
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "modificarParametro(TrParametro)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("parametro : ").append(parametro);            
			log.info(sb.toString(), methodName);
		}
		
		try {			
			StringBuffer query = new StringBuffer("UPDATE TR_PARAMETROS ");
			query.append("SET C_NOMBRE = ?, ");
			query.append("D_DESCRIPCION = ?, ");
			query.append("V_TIPO = ?, ");
			query.append("N_TAMANIO = ?, ");
			query.append("STMA_X_STMA = ? ");
			query.append("WHERE X_PARA = ?");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				
			// The same binding rules as the insert apply here. The key is bound last because WHERE
			// X_PARA is the final placeholder.
			int index = 1; 
			// Nombre.
			pstmt.setString(index++, parametro.getNOMBRE());
			
			// Descripción.
			pstmt.setString(index++, parametro.getDESCRIPCION());
			
			// Tipo.
			pstmt.setString(index++, TrUtil.comprobarNulo(parametro.getTIPO(),"C"));
			
			// Tamaño.
			if (parametro.getTAMANIO()!=null)
			    pstmt.setInt(index++, parametro.getTAMANIO().intValue());
			else pstmt.setBigDecimal(index++, null);
				
			// Clave primaria del sistema al que pertenece el parámetro.
			pstmt.setBigDecimal(index++, parametro.getSTMA().getREFSTMA().getPkVal());
			
			// Clave primaria.
			pstmt.setBigDecimal(index++, parametro.getREFPARAM().getPkVal());	
	
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
	
			// Returns 0 when no row has that key.
			int n = pstmt.executeUpdate();
			
			pstmt.close();		
			return n;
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
	 * Operación para eliminar un parámetro.
	 * @param idParam Clave primaria del parámetro.
         * @return El número de filas eliminadas.
	 * @throws TrException
	 */
	public int eliminarParametro(TpoPK idParam) throws TrException {
		
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "eliminarParametro(TpoPK)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idParam : ").append(idParam);            
			log.info(sb.toString(), methodName);
		}
		
		try {			
			StringBuffer query = new StringBuffer("DELETE FROM TR_PARAMETROS ");
			query.append("WHERE X_PARA = ?");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
							
			// Clave primaria.
			pstmt.setBigDecimal(1, idParam.getPkVal());	
	
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
	
			// Returns 0 when no row has that key.
			int n = pstmt.executeUpdate();
			
			pstmt.close();		
			return n;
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
	 * 
	 * Operación para obtener uno o varios parámetros de TR en función de los
	 * criterios de búsqueda establecidos.
	 * 
	 * @param idParam Clave primaria del parámetro. Si es null no se toma en cuenta
	 * @param where Cláusula Where.
	 * @param orderBy Cláusula Order By.
	 * @return El resultado de la consulta como un array de TrParametro[].
	 * @throws TrException 
	 */
	public TrParametro[] obtenerParametro(TpoPK idParam, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		
		Connection conn = conexion.getConexion();		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrParametro[] arrayParam = null;		
		
		// A null key is replaced so that getPkVal() can be called below. Only a key whose value is
		// null disables the filter.
		if (idParam==null) idParam = new TpoPK();
		
		String methodName = "obtenerParametro(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idParam : ").append(idParam);            
			log.info(sb.toString(), methodName);
		}
		
		try {
			// Creamos los parámetros.
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}		
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}
			
			// La sentencia a ejecutar.
			StringBuffer query = new StringBuffer("SELECT X_PARA, ");
			query.append("C_NOMBRE, ");
			query.append("D_DESCRIPCION, ");
			query.append("V_TIPO, ");
			query.append("N_TAMANIO, ");
			query.append("STMA_X_STMA, ");
			query.append("X_STMA, ");
			query.append("C_SISTEMA, ");
			query.append("D_SISTEMA ");
			query.append("FROM TR_PARAMETROS, ");
			query.append("GN_SISTEMAS ");
			query.append(strWhere);
			// The generated where text must already start with WHERE when it is not empty.
			// Otherwise this line adds WHERE, so the fixed conditions are joined correctly in both
			// cases.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// Both placeholders take the same key. When its value is null the OR makes the
			// condition true, so no key filter applies.
			query.append("(X_PARA = ? OR ? IS NULL) AND ");
			// This is an inner join with GN_SISTEMAS, so a parameter whose system row is missing
			// is not returned.
			query.append("STMA_X_STMA = X_STMA ");
			query.append(strOrderBy);
			
			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			
			// The where parameters are bound first because the where text comes before the key
			// placeholders. The returned index is the next free position.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			
			// Clave primaria del parámetro; si es nula no se filtra por ella.
			pstmt.setBigDecimal(indice++, idParam.getPkVal());
			// This second binding feeds the "? IS NULL" test and must stay equal to the first.
			pstmt.setBigDecimal(indice++, idParam.getPkVal());
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
	
			rs = pstmt.executeQuery();
			
			while (rs.next()) {
				TrParametro param = new TrParametro();
				
				// Obtenemos la clave primaria.
				param.setREFPARAM(new TpoPK(rs.getBigDecimal("X_PARA")));
				
				// Obtenemos el nombre.
				param.setNOMBRE(rs.getString("C_NOMBRE"));
				
				// Obtenemos la descripción.
				param.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				
				// Obtenemos el tipo.
				param.setTIPO(rs.getString("V_TIPO"));					

				// Obtenemos el tamaño.
                BigDecimal taman = rs.getBigDecimal("N_TAMANIO");
                // A null N_TAMANIO leaves TAMANIO unset. intValue() drops any fractional part.
                if (taman!=null) param.setTAMANIO(new Integer(taman.intValue()));					
					
				// Obtenemos el sistema asociado al parámetro.
				TrSistema stma = new TrSistema();
				// The system is filled from the GN_SISTEMAS columns of the same joined row.
				stma.setREFSTMA(new TpoPK( rs.getBigDecimal("STMA_X_STMA")) );
				stma.setCODSTMA(rs.getString("C_SISTEMA"));
				stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
				param.setSTMA(stma);
				
				lst.add(param);
			}
			rs.close();
			pstmt.close();
		
			arrayParam = new TrParametro[lst.size()];
			// When given a presized array, toArray fills and returns it. An empty result therefore
			// gives a zero-length array, never null.
			arrayParam = (TrParametro[]) lst.toArray(arrayParam);					
			
			return arrayParam;			
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {	
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}	

	/**
	 * 
	 * Operación para obtener uno o varios parámetros de TR en función de los
	 * criterios de búsqueda establecidos.
	 * 
	 * @param idParam Clave primaria del parámetro. Si es null no se toma en cuenta
	 * @param idDDP   Clave primaria del tipo de evolución. Si es null no se toma en cuenta
	 * @param existeParrafo Si se incluyen los parámetros asociados a variables del sistema.
	 * @param where Cláusula Where.
	 * @param orderBy Cláusula Order By.
	 * @return El resultado de la consulta como un array de TrParametro[].
	 * @throws TrException 
	 */
	public TrParametro[] obtenerParametro(TpoPK idParam, TpoPK idDDP, boolean existeParrafo, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		
		if (conexion==null) throw new TrException("Se ha perdido la conexión");
		
		Connection conn = conexion.getConexion();		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrParametro[] arrayParam = null;
		
		String methodName = "obtenerParametro(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
		
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idParam : ").append(idParam);            
			log.info(sb.toString(), methodName);
		}
		
		try {
			// The same where text is repeated in every branch of the union. The only values bound
			// below are the keys.
			strWhere = GeneradorWhere.generarWhere(where, null);
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}
	
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}
			
			// La sentencia.
			StringBuffer query = new StringBuffer("SELECT DISTINCT");
			query.append(" TR_PARAMETROS.X_PARA");
			query.append(",TR_PARAMETROS.C_NOMBRE");
			query.append(",TR_PARAMETROS.D_DESCRIPCION");
			query.append(",TR_PARAMETROS.STMA_X_STMA");
			query.append(",TR_PARAMETROS.V_TIPO");
			query.append(",TR_PARAMETROS.N_TAMANIO");
			query.append(" FROM TR_PARAMETROS");
			query.append(",TR_PARAMETROS_BLOQUES");
			query.append(",TR_BLOQUES");
			query.append(",TR_BLOQUES_PERMITIDOS");
			query.append(",TR_BLOQPERS_X_TIPOS_EVOLS");
			query.append(strWhere);
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			query.append(" TR_PARAMETROS.STMA_X_STMA = TR_BLOQUES.STMA_X_STMA");
			query.append(" AND TR_PARAMETROS.X_PARA = TR_PARAMETROS_BLOQUES.PARA_X_PARA");
			query.append(" AND TR_PARAMETROS_BLOQUES.BLOQ_X_BLOQ = TR_BLOQUES.X_BLOQ");
			// A block qualifies when it is either the start or the end of a permitted entry.
			query.append(" AND ( TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI = TR_BLOQUES.X_BLOQ");
			query.append(" OR TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_FIN = TR_BLOQUES.X_BLOQ)");
			query.append(" AND TR_BLOQUES_PERMITIDOS.FASE_X_FASE = TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_FASE");
			if (idParam!=null) 
			    query.append(" AND TR_PARAMETROS.X_PARA = ?");
			if (idDDP!=null) 
			    query.append(" AND TR_BLOQPERS_X_TIPOS_EVOLS.TIEV_X_TIEV = ?");
			// UNION also removes rows that appear in more than one branch, so a parameter reached
			// through both blocks and variables is returned once.
			query.append(" UNION");

			query.append(" SELECT DISTINCT");
			query.append(" TR_PARAMETROS.X_PARA");
			query.append(",TR_PARAMETROS.C_NOMBRE");
			query.append(",TR_PARAMETROS.D_DESCRIPCION");
			query.append(",TR_PARAMETROS.STMA_X_STMA");
			query.append(",TR_PARAMETROS.V_TIPO");
			query.append(",TR_PARAMETROS.N_TAMANIO");
			query.append(" FROM TR_PARAMETROS");
			query.append(",TR_PARAMETROS_VARIABLES");
			query.append(",TR_VARIABLES");
			query.append(",TR_VARIABLES_TIPDOC");
			query.append(",TR_DOCPER_X_TIPOS_EVOL");
			query.append(strWhere);
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			query.append(" TR_PARAMETROS.X_PARA = TR_PARAMETROS_VARIABLES.PARA_X_PARA");
			query.append(" AND TR_PARAMETROS_VARIABLES.VARI_X_VARI = TR_VARIABLES.X_VARI");
			query.append(" AND TR_VARIABLES.X_VARI = TR_VARIABLES_TIPDOC.VARI_X_VARI");
			query.append(" AND TR_VARIABLES_TIPDOC.TIDO_X_TIDO = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_TIDO");
			if (idParam!=null) 
			    query.append(" AND TR_PARAMETROS.X_PARA = ?");
			if (idDDP!=null) 
			    query.append(" AND TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV = ?");
			query.append(" AND TR_PARAMETROS.STMA_X_STMA = TR_VARIABLES.STMA_X_STMA");
			// This branch has no evolution-type link. When existeParrafo is true, the parameters
			// tied to a variable of their own system are added regardless of idDDP, limited to
			// idParam when it is given.
			if (existeParrafo) {
			    query.append(" UNION");
			    query.append(" SELECT DISTINCT");
			    query.append(" TR_PARAMETROS.X_PARA");
			    query.append(",TR_PARAMETROS.C_NOMBRE");
			    query.append(",TR_PARAMETROS.D_DESCRIPCION");
			    query.append(",TR_PARAMETROS.STMA_X_STMA");
			    query.append(",TR_PARAMETROS.V_TIPO");
			    query.append(",TR_PARAMETROS.N_TAMANIO");
			    query.append(" FROM TR_PARAMETROS");
			    query.append(",TR_PARAMETROS_VARIABLES");
			    query.append(",TR_VARIABLES");
			    query.append(strWhere);
			    query.append(strWhere.equals("") ? " WHERE " : " AND ");
			    query.append(" TR_PARAMETROS.X_PARA = TR_PARAMETROS_VARIABLES.PARA_X_PARA");
			    query.append(" AND TR_PARAMETROS_VARIABLES.VARI_X_VARI = TR_VARIABLES.X_VARI");
			    query.append(" AND TR_PARAMETROS.STMA_X_STMA = TR_VARIABLES.STMA_X_STMA");
			    if (idParam!=null) 
			        query.append(" AND TR_PARAMETROS.X_PARA = ?");
			}
			
			// This is appended after the last branch, so the ordering applies to the whole union.
			query.append(strOrderBy);
			
		    pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
		    
			// Binding order follows placeholder order: key and type of the blocks branch, then key
			// and type of the variables branch, then the key of the paragraph branch when
			// existeParrafo is true. A null argument omits its placeholder in every branch and
			// skips its binding, so positions stay aligned. For example, with only idDDP given,
			// positions 1 and 2 both receive idDDP.
			int i = 1;
			if (idParam!=null) pstmt.setBigDecimal(i++,idParam.getPkVal());
			if (idDDP!=null) pstmt.setBigDecimal(i++,idDDP.getPkVal());
			if (idParam!=null) pstmt.setBigDecimal(i++,idParam.getPkVal());
			if (idDDP!=null) pstmt.setBigDecimal(i++,idDDP.getPkVal());
			if (existeParrafo && idParam!=null) pstmt.setBigDecimal(i++,idParam.getPkVal());
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
	
			rs = pstmt.executeQuery();
			
			while (rs.next()) {
				TrParametro param = new TrParametro();
				
				// Obtenemos la clave primaria.
				param.setREFPARAM(new TpoPK(rs.getBigDecimal("X_PARA")));
				
				// Obtenemos el nombre.
				param.setNOMBRE(rs.getString("C_NOMBRE"));
				
				// Obtenemos la descripción.
				param.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				
				// Obtenemos el tipo.
				param.setTIPO(rs.getString("V_TIPO"));					
				// Obtenemos el tamaño.
                BigDecimal taman = rs.getBigDecimal("N_TAMANIO");
                if (taman!=null) param.setTAMANIO(new Integer(taman.intValue()));
					
				// Obtenemos los datos del sistema
				TrSistema stma = new TrSistema();
				// Only the system key is selected in this query, so the system code and
				// description stay unset.
				stma.setREFSTMA(new TpoPK( rs.getBigDecimal("STMA_X_STMA")) );
				param.setSTMA(stma);
				
				lst.add(param);
			}
			rs.close();
			pstmt.close();
		
			// Creamos el array.
			arrayParam = new TrParametro[lst.size()];
			arrayParam = (TrParametro[]) lst.toArray(arrayParam);					
			
			return arrayParam;			
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {		
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}	
}
