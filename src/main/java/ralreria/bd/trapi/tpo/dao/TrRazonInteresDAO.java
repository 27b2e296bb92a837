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
import ralreria.bd.trapi.tpo.TrRazonInteres;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que acceso datos utiliza para leer información de la tabla
 * TR_RAZONES_INTERES
 */
public final class TrRazonInteresDAO implements Serializable {
	/**
	 * Identificador de la clase a efectos de serializar
	 */
	private final static long serialVersionUID = -7091458420005535284L;

	/**
	 * Objeto de conexión con la base de datos
	 */
	private Conexion conexion = null;
	
	/**
	 * Logger de la clase
	 */
	private final Log log = new Log(this.getClass().getName());
	
	/**
	 * 
	 * Constructor con un parámetro que crea un objeto de tipo TrRazonInteresDAO
	 * estableciendo a la clase la conexión que se utilizará
	 * 
	 * @param conexion
	 * Conexión a la base de datos
	 */
	public TrRazonInteresDAO(Conexion conexion) {
		this.conexion = conexion;
	}
	
	/**
	 * 
	 * Método para dar una nueva razón de interés a partir del objeto pasado como
	 * parámetro.
	 * 
	 * @param razonInt
	 * Objeto que es un Javabean de la información de la razón de interés.
	 * 
	 * @return TpoPK
	 * Identificador de la razón de interés.
	 * 
	 * @throws TrException
	 * Excepción capturada y expuesta por no poderse realizar la operación sobre
	 * la base de datos.
	 */
	public TpoPK insertarRazonInteres(TrRazonInteres razonInt)
		throws TrException {
		
		// The constructor accepts a null connection, so every method checks it before use.
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		// Starts at 0, and 0 is also what is returned when no row is inserted. Callers can read 0
		// as "nothing inserted".
		TpoPK idRaz = new TpoPK(BigDecimal.valueOf(0));
		String methodName = "insertarRazonInteres(TrRazonInteres)";
	    if (log.isInfoEnabled()) {
	        log.info("Dentro del método " + methodName, methodName);
	        StringBuffer sb = new StringBuffer("Parámetros :: ");
	        sb.append("razonInt : ").append(razonInt);
	        log.info(sb.toString(), methodName);
	    }
		try {
			// The key is taken from the sequence before the INSERT. This lets the same value be
			// written into X_RAIN, returned, and set on the bean without reading the row back.
			idRaz.setPkVal(conexion.obtenerValorSecuencia("TR_S_RAIN"));
			if (log.isDebugEnabled()) {
	            log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_RAIN\")", methodName);
	            log.debug("Valor de la secuencia: " + idRaz, methodName);
	        }
			StringBuffer query = new StringBuffer("INSERT INTO TR_RAZONES_INTERES ");
			query.append("(X_RAIN, C_ABREVIATURA, D_RAZON_INTERES, C_NIWA, L_OBSOLETO) ");
			query.append(" VALUES (?,?,?,?,?)");
			
			pstmt = TrUtil.createPreparedStatement(conn, query,log.isDebugEnabled());
			int index = 1;
			pstmt.setBigDecimal(index++, idRaz.getPkVal());
			
			String cod = null;
			// A null abbreviation is filled from its own sequence, TR_S_RAIN_ABREV. If that
			// sequence yields null, the column is inserted as null. A non-null abbreviation, even
			// an empty one, is stored as given.
			if(razonInt.getABREVIATURA() == null) {
				//SI NOS VIENE NULL LA OBTENEMOS DE LA SECUENCIA
				BigDecimal aux = this.conexion.obtenerValorSecuencia("TR_S_RAIN_ABREV");
				if(aux != null) {
					cod = aux.toString();
				}
			} else {
				cod = razonInt.getABREVIATURA();
			}
			pstmt.setString(index++, cod);
			pstmt.setString(index++, razonInt.getDESCRIPCION());
			pstmt.setString(index++, razonInt.getCODWANDA());
			//Si el valor lógico viene nulo se guarda 'N'
			pstmt.setString(index++, TrUtil.comprobarNulo(razonInt.getOBSOLETO(), "N"));	
			
			if (log.isDebugEnabled()) {
                // The cast works only because createPreparedStatement received the same debug
                // flag. With debug off this line is never reached.
                log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
            }
			
			int n = pstmt.executeUpdate();
			
			pstmt.close();
			if (n > 0) {
				if (log.isDebugEnabled()) {
	                log.debug("return " + idRaz, methodName);
	            }
				// The bean gets its key only when a row was actually inserted. On failure its
				// REFRAZONINT is left untouched.
				razonInt.setREFRAZONINT(idRaz);
				return idRaz;
			} else {
				// No row was inserted, so the sequence value is discarded. The method returns a
				// key of 0 rather than the unused number.
				idRaz.setPkVal(BigDecimal.valueOf(0));
			}
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
                log.error(ex);
            }
			// Every failure becomes a TrException with the original as its cause. This includes
			// SQL errors and runtime errors such as a null bean or key.
			throw new TrException(ex.getMessage(),ex);
		}
		 if (log.isDebugEnabled()) {
	          log.debug("return " + idRaz, methodName);
	      }
		return idRaz;		
	}
	
	/**
	 * 
	 * Método para modificar información sobre una razón de interés a partir del objeto
	 * que se pasa como parámetro.
	 * 
	 * @param razonInt
	 * Objeto que es un Javabean de la información de la razón de interés.
	 * 
	 * @return int
	 * Número de registros modificados correctamente. (1 => correcto)
	 * 
	 * @throws TrException
	 * Excepción capturada y expuesta por no poderse realizar la operación sobre
	 * la base de datos.
	 */
	public int modificarRazonInteres(TrRazonInteres razonInt) 
		throws TrException {
		
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "modificarRazonInteres(TrRazonInteres)";
	    if (log.isInfoEnabled()) {
	        log.info("Dentro del método " + methodName, methodName);
	        StringBuffer sb = new StringBuffer("Parámetros :: ");
	        sb.append("razonInt : ").append(razonInt);
	        log.info(sb.toString(), methodName);
	    }		
		try {
			StringBuffer query = new StringBuffer("UPDATE TR_RAZONES_INTERES ");
			query.append("SET C_ABREVIATURA = ?, ");
			query.append("D_RAZON_INTERES = ? ,");
			query.append("C_NIWA = ? ,");
			query.append("L_OBSOLETO = ? ");
			query.append("WHERE X_RAIN = ?");
			
			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			int index = 1;
			// Unlike the insert, a null abbreviation is not filled from a sequence here. It
			// overwrites the column with null.
			pstmt.setString(index++, razonInt.getABREVIATURA());
			pstmt.setString(index++, razonInt.getDESCRIPCION());
			pstmt.setString(index++, razonInt.getCODWANDA());
			//Si el valor lógico viene nulo se guarda 'N'
			pstmt.setString(index++,TrUtil.comprobarNulo(razonInt.getOBSOLETO(), "N"));
			// The bean must already carry its key, or the call fails and is reported as a
			// TrException. An unknown key updates nothing and returns 0.
			pstmt.setBigDecimal(index++, razonInt.getREFRAZONINT().getPkVal());
			if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
            }	 
			
			int n = pstmt.executeUpdate();
			pstmt.close();
			// 1 means the row was updated and 0 means no row has that key. The key is unique, so
			// values above 1 are not expected.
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
	 * 
	 * Método para eliminar información sobre una razón de interés a partir del identificador
	 * que se pasa como parámetro.
	 * 
	 * @param idRazon
	 * Identificador de la razón de interés que se quiere eliminar.
	 * 
	 * @return int
	 * Número de registros eliminados correctamente. (1 => correcto)
	 * 
	 * @throws TrException
	 * Excepción capturada y expuesta por no poderse realizar la operación sobre
	 * la base de datos.
	 */
	public int eliminarRazonInteres(TpoPK idRazon) 
		throws TrException {
		
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = this.conexion.getConexion();

		PreparedStatement pstmt = null;
		String methodName = "eliminarRazonInteres(TpoPK)";
	    if (log.isInfoEnabled()) {
	        log.info("Dentro del método " + methodName, methodName);
	        StringBuffer sb = new StringBuffer("Parámetros :: ");
	        sb.append("idRazon : ").append(idRazon);
	        log.info(sb.toString(), methodName);
	    }			
		try {
			StringBuffer query = new StringBuffer("DELETE FROM TR_RAZONES_INTERES ");
			query.append("WHERE X_RAIN = ?");
			
			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			// A null idRazon fails here and surfaces as a TrException. Deleting a key that does
			// not exist is not an error: it returns 0.
			pstmt.setBigDecimal(1, idRazon.getPkVal());

			if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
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
	 * 
	 * Método para obtener información sobre las razones de interés existentes en el catálogo o en
	 * una determinada.
	 * 
	 * @param idRazon
	 * Identificador de la razón de interés sobre la que se quiere obtener información.
	 * 
	 * @param where
	 * Objeto de construcción de sentencias WHERE
	 * 
	 * @param orderBy
	 * Objeto de construcción de sentencias ORDER BY
	 * 
	 * @return TrRazonInteres[]
	 * Array de objetos de información sobre las razones de interés.
	 * 
	 * @throws TrException
	 * Excepción capturada y expuesta por no poderse realizar la operación sobre
	 * la base de datos.
	 */
	public TrRazonInteres[] obtenerRazonInteres(TpoPK idRazon, ClausulaWhere where, ClausulaOrderBy orderBy)
		throws TrException {
		
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		
		String strWhere = "";
		String strOrderBy = "";	
		
		TrRazonInteres[] arrayRaz = null;
		// A null key is replaced by an empty TpoPK so getPkVal can still be called below. The key
		// filter then drops out only if that empty key's value is null.
		if (idRazon == null) {
			idRazon = new TpoPK();
		}
		String methodName = "obtenerRazonInteres(TpoPK, ClausulaWhere, ClausulaOrderBy)";
	    if (log.isInfoEnabled()) {
	        log.info("Dentro del método " + methodName, methodName);
	        StringBuffer sb = new StringBuffer("Parámetros :: ");
	        sb.append("idRazon : ").append(idRazon);
	        log.info(sb.toString(), methodName);
	    }			
		try {
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where,listaParametros);
			if (log.isDebugEnabled()) {
	            log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
	        }
			
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);			
			if (log.isDebugEnabled()) {
	            log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
	        }
			
			StringBuffer query = new StringBuffer("SELECT X_RAIN, ");
			query.append("C_ABREVIATURA, ");
			query.append("D_RAZON_INTERES, ");
			query.append("C_NIWA, ");
			query.append("L_OBSOLETO ");
			query.append("FROM TR_RAZONES_INTERES ");
			query.append(strWhere);
			// When the generated clause is not empty, it is joined with AND. That string must
			// therefore already start with its own WHERE keyword, or the SQL is invalid.
			query.append((strWhere.equals(""))?" WHERE ":" AND ");
			// Both placeholders get the same key value. When that value is null, "? IS NULL" is
			// true and every row passes this filter. Otherwise only the row with that X_RAIN
			// passes.
			query.append("(X_RAIN = ? OR ? IS NULL) ");
			query.append(strOrderBy);

			int indice = 1;
			
			pstmt = TrUtil.createPreparedStatement(conn,query, log.isDebugEnabled());
			// The WHERE-builder parameters are bound first because their placeholders come before
			// the key filter in the SQL text. The returned index is the next free position. For
			// example, two builder parameters return 3, so the key is bound at 3 and 4.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
			
			pstmt.setBigDecimal(indice++, idRazon.getPkVal());
			pstmt.setBigDecimal(indice++, idRazon.getPkVal());			
			if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
            }	 			
			
			rs = pstmt.executeQuery();
			while (rs.next()) {
				TrRazonInteres razonInt = new TrRazonInteres();
				razonInt.setREFRAZONINT(new TpoPK(rs.getBigDecimal("X_RAIN")));
				razonInt.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				razonInt.setDESCRIPCION(rs.getString("D_RAZON_INTERES"));
				razonInt.setCODWANDA(rs.getString("C_NIWA"));
				razonInt.setOBSOLETO(rs.getString("L_OBSOLETO"));
				lst.add(razonInt);
			}
			rs.close();
			pstmt.close();
			
			// The array is presized to the list, so an empty result gives a zero-length array,
			// never null.
			arrayRaz = new TrRazonInteres[lst.size()];
			arrayRaz = (TrRazonInteres[]) lst.toArray(arrayRaz);
			return arrayRaz;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
                log.error(ex);
            }
			throw new TrException(ex.getMessage(),ex);
		}
	}

	/**
	 * 
	 * Método de consulta para comprobar si existe una razón de interés a partir de un
	 * identificador.
	 * 
	 * @param idRazon
	 * Identificador de la razón de interés sobre la que se quiere obtener información.
	 * 
	 * @return boolean
	 * Valor booleano destinado a ofrecer información de si existe una razón de interés con el 
	 * identificador especificado.
	 *
	 * @throws TrException
	 * Excepción capturada y expuesta por no poderse realizar la operación sobre
	 * la base de datos.
	 */
	public boolean existeRazonInteres(TpoPK idRazon) 
		throws TrException {
		
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean existe = false;
		
		String methodName = "existeRazonInteres(TpoPK)";
	    if (log.isInfoEnabled()) {
	        log.info("Dentro del método " + methodName, methodName);
	        StringBuffer sb = new StringBuffer("Parámetros :: ");
	        sb.append("idRazon : ").append(idRazon);
	        log.info(sb.toString(), methodName);
	    }			
		try {
			StringBuffer query = new StringBuffer("SELECT X_RAIN ");
			query.append(" FROM TR_RAZONES_INTERES ");
			query.append(" WHERE X_RAIN = ? ");

			pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
			// Unlike the catalogue query, a null key is not tolerated here. It fails and is
			// reported as a TrException.
			pstmt.setBigDecimal(1, idRazon.getPkVal());

			if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
            }	
			
			rs = pstmt.executeQuery();

			// Only the first row matters; any match means the key exists.
			if (rs.next()) {
				existe = true;
			}
			rs.close();
			pstmt.close();
			return existe;
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
                log.error(ex);
            }
			throw new TrException(ex.getMessage(),ex);
		}
	}

	/**
	 * 
	 * Método para actualizar el código de Wanda de una razón de interés.
	 * 
	 * @param idRazonInt
	 * Identificador de la razón de interés.
	 * 
	 * @param codWanda
	 * Código de Wanda que se establece.
	 * 
	 * @return int
	 * Número de registros modificados correctamente. 
	 * 
	 * @throws TrException
	 * Excepción capturada y expuesta por no poderse realizar la operación sobre
	 * la base de datos.
	 * 
	 */
	public int actualizarCodWandaRazonInt(TpoPK idRazonInt,
            String codWanda)
		throws TrException {
		
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = this.conexion.getConexion();
		
		PreparedStatement pstmt = null;	
		String methodName = "actualizarCodWandaRazonInt(TpoPK, String)";
	    if (log.isInfoEnabled()) {
	        log.info("Dentro del método " + methodName, methodName);
	        StringBuffer sb = new StringBuffer("Parámetros :: ");
	        sb.append("idRazonInt : ").append(idRazonInt);
	        sb.append("codWanda : ").append(codWanda);
	        log.info(sb.toString(), methodName);
	    }			
		try {
			
				StringBuffer query = new StringBuffer("UPDATE TR_RAZONES_INTERES ");
				
				query.append("SET  ");
				query.append("C_NIWA = ? ");
				query.append("WHERE X_RAIN = ?");
				
				pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
				
				// The code is written exactly as given, so a null clears C_NIWA.
				pstmt.setString(1, codWanda);
				pstmt.setBigDecimal(2, idRazonInt.getPkVal());
				if (log.isDebugEnabled()) {
	                log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
	            }	 		    
					

			int n =  pstmt.executeUpdate();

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
	 * 
	 * Método para actualizar el indicador de obsoleto de una razón de interés.
	 * 
	 * @param idRazonInt
	 * Identificador de la razón de interés.
	 * 
	 * @param obsoleto
	 * Valor del indicador de obsoleto que se establece.
	 * 
	 * @return int
	 * Número de registros modificados correctamente. 
	 * 
	 * @throws TrException
	 * Excepción capturada y expuesta por no poderse realizar la operación sobre
	 * la base de datos.
	 * 
	 */
	public int actualizarObsoletoRazonInt(TpoPK idRazonInt,
            String obsoleto)
		throws TrException {
		
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = this.conexion.getConexion();
		
		PreparedStatement pstmt = null;	
		String methodName = "actualizarObsoletoRazonInt(TpoPK, String)";
	    if (log.isInfoEnabled()) {
	        log.info("Dentro del método " + methodName, methodName);
	        StringBuffer sb = new StringBuffer("Parámetros :: ");
	        sb.append("idRazonInt : ").append(idRazonInt);
	        sb.append("obsoleto : ").append(obsoleto);
	        log.info(sb.toString(), methodName);
	    }			
		try {
			
				StringBuffer query = new StringBuffer("UPDATE TR_RAZONES_INTERES ");
				
				query.append("SET  ");
				query.append("L_OBSOLETO = ? ");
				query.append("WHERE X_RAIN = ?");
				
				pstmt = TrUtil.createPreparedStatement(conn,query,log.isDebugEnabled());
				
				// Unlike the insert and full update, a null here is not replaced by 'N'. It is
				// written as null.
				pstmt.setString(1, obsoleto);
				pstmt.setBigDecimal(2, idRazonInt.getPkVal());
				if (log.isDebugEnabled()) {
	                log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
	            }	 		    
					

			// Returns 0 when no row has the given key.
			int n =  pstmt.executeUpdate();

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
}
