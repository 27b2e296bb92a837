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
import ralreria.bd.trapi.tpo.TrTipoContacto;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Esta clase se encarga de gestionar el almacenamiento, recuperación
 * y borrado de tipos de contacto en la base de datos.
 * En caso de error inesperado lanzará una excepción de clase TrException.
 */
public final class TrTipoContactoDAO implements Serializable {
	/**
	 * Fixed version id for serialized instances of this class. Changing it makes previously
	 * serialized data incompatible.
	 */
	private final static long serialVersionUID = -7779550546665797137L;
	
	/**
	 * Conexión a base de datos.
	 */	
	private Conexion conexion = null;
	
	/**
	 * Variable de log.
	 */
	private final Log log = new Log(this.getClass().getName());
	
	/**
	 * Construye una instancia de TrTipoContactoDAO que se encargará de
	 * gestionar los tipos de contacto a través de la conexión indicada.
	 * @param conexion Conexión a base de datos.
	 */
	public TrTipoContactoDAO(Conexion conexion) { 
    	this.conexion = conexion;
    }

	/**
	 * Inserta en la base de datos el tipo de contacto indicado y 
	 * devuelve la referencia con la que se ha insertado dicho tipo de contacto.
	 * Si no se ha podido completar la operación devuelve la referencia 0.
	 * @param tipoCont Tipo de contacto a insertar.
	 * @throws TrException
	 * @return TpoPK Referencia con la que se ha grabado el tipo de contacto o 0 en caso de no haber podido insertar.
	 */
	public TpoPK insertarTipoContacto(TrTipoContacto tipoCont) throws TrException {
		// Every operation fails fast when no Conexion was supplied, before any statement is
		// prepared.
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		TpoPK idTipCont = new TpoPK(BigDecimal.valueOf(0));
		int n=0;				
		String methodName = "insertarTipoContacto(TrTipoContacto)";
        
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " +  methodName, methodName);
			
            StringBuffer sb = new StringBuffer("Parámetros :: "); 
            sb.append("tipoCont : ").append(tipoCont);
            log.info(sb.toString(), methodName);
		}
		
		try {
			// Obtener el valor de la secuencia.
			idTipCont.setPkVal(conexion.obtenerValorSecuencia("TR_S_TCON"));
			
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_TCON\")",
				          methodName);	
				log.debug("Valor de la secuencia: " + idTipCont, methodName);
			}			
			
			StringBuffer query = new StringBuffer("INSERT INTO TR_TIPOS_CONTACTO ");
			query.append("( X_TCON, C_ABREVIATURA, D_TIPO_CONTACTO, C_NIWA, L_OBSOLETO) ");
			query.append("VALUES (?,?,?,?,?)");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int i=1;
			pstmt.setBigDecimal(i++, idTipCont.getPkVal());

			// When no abbreviation is given, one is taken from a second sequence, so rows inserted
			// without one still get a value. If that sequence returns null, cod stays null and is
			// inserted as null.
			String cod = null;
			if (tipoCont.getABREVIATURA() == null) {
				BigDecimal aux = conexion.obtenerValorSecuencia("TR_S_TCON_ABREV");
				if (aux != null) {
					cod = aux.toString();
				}
			} else {
				cod = tipoCont.getABREVIATURA();
			}
			
			pstmt.setString(i++, cod);
			pstmt.setString(i++, tipoCont.getDESCRIPCION());
			pstmt.setString(i++, tipoCont.getCODWANDA());
			pstmt.setString(i++, TrUtil.comprobarNulo(tipoCont.getOBSOLETO(), "N"));
			
			if (log.isDebugEnabled()) {
				// The cast relies on the statement having been built as loggable. Both this check
				// and createPreparedStatement read log.isDebugEnabled(), so they agree within one
				// call.
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			// Ejecutar la acción.
			n = pstmt.executeUpdate();
			
			// Liberar la sentencia de la memoria.
			pstmt.close();

			// Only a positive row count updates the argument and returns the new key. Otherwise
			// the reference is reset to 0 and tipoCont keeps its previous reference.
			if (n > 0) {
				if (log.isDebugEnabled()) {
					log.debug("return " + idTipCont, methodName);
				}
				
				tipoCont.setREFTIPOCONT(idTipCont);
				return idTipCont;
			} else {
				idTipCont.setPkVal(BigDecimal.valueOf(0));
			}
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			
			throw new TrException(ex.getMessage(), ex);
		}

		// Si entra aquí, no se ha insertado correctamente luego devolvemos la ref. 0.
		if (log.isDebugEnabled()) {
			log.debug("return " + idTipCont, methodName);
		}
		
		return idTipCont;
	}

	/**
	 * Modifica en la base de datos el tipo de contacto indicado y 
	 * devuelve el número de filas modificadas.
	 * @param tipoCont Tipo de contacto a modificar.
	 * @throws TrException
	 * @return int Número de filas modificadas.
	 */
	public int modificarTipoContacto(TrTipoContacto tipoCont) throws TrException {		
		if (conexion == null)
		{
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n=0;
		String methodName = "modificarTipoContacto(TrTipoContacto)";
        
		if (log.isInfoEnabled()) {
            log.info("Dentro del método " +  methodName, methodName);
            
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("tipoCont : ").append(tipoCont);
            log.info(sb.toString(), methodName);
		}
		
		try {	
			StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_CONTACTO ");
			query.append("SET C_ABREVIATURA = ?, ");
			query.append("D_TIPO_CONTACTO = ?, ");
			query.append("C_NIWA = ?, ");
			query.append("L_OBSOLETO = ? ");
			query.append("WHERE X_TCON = ?");			
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			
			int i = 1;			
			pstmt.setString(i++, tipoCont.getABREVIATURA());
			pstmt.setString(i++, tipoCont.getDESCRIPCION());
			pstmt.setString(i++, tipoCont.getCODWANDA());
			// OBSOLETO is passed through comprobarNulo with "N", the same as on insert, so both
			// operations write the same value when the flag is missing.
			pstmt.setString(i++, TrUtil.comprobarNulo(tipoCont.getOBSOLETO(), "N"));
			// The reference of tipoCont must be set. A null one fails here and is rethrown as
			// TrException. If no row has this id, 0 is returned rather than an error.
			pstmt.setBigDecimal(i++, tipoCont.getREFTIPOCONT().getPkVal());
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			// Ejecutar la acción.
			n = pstmt.executeUpdate();
	
			// Liberar la sentencia de la memoria.
			pstmt.close();
		} catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            
			throw new TrException (ex.getMessage(), ex);
		}
		
		return n;
	}

	/**
	 * Elimina el tipo de contacto indicado y devuelve el número de filas afectadas.
	 * @param idTipoCont Referencia con la que se ha grabado el tipo de contacto.
	 * @throws TrException
	 * @return int Número de filas afectadas.
	 */
	public int eliminarTipoContacto(TpoPK idTipoCont) throws TrException	{
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;		
		int n = 0;
		String methodName = "eliminarTipoContacto(TpoPK)";

		if (log.isInfoEnabled()) {
            log.info("Dentro del método " +  methodName, methodName);
         
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoCont : ").append(idTipoCont);
            log.info(sb.toString(), methodName);
		}
		
		try {		
			StringBuffer query = new StringBuffer("DELETE FROM TR_TIPOS_CONTACTO ");
			query.append("WHERE X_TCON = ? ");			
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			
			// A null idTipoCont fails here and is rethrown as TrException. An id with no matching
			// row deletes nothing and returns 0.
			pstmt.setBigDecimal(1, idTipoCont.getPkVal());
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			// Ejecutar la acción.
			n = pstmt.executeUpdate();
	
			// Liberar la sentencia de la memoria.
			pstmt.close();
		} catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            
			throw new TrException (ex.getMessage(), ex);
		}
		
		return n;
	}
	
	/**
	 * Obtiene el tipo de contacto con la referencia indicada.
	 * Si la referencia es nula entonces recupera todos los tipos de contacto.
	 * @param idTipoCont Referencia con la que se ha grabado el tipo de contacto.
	 * @param where Condiciones para un SQL WHERE.
	 * @param orderBy Condiciones para un SQL ORDER BY.
	 * @throws TrException
	 * @return TrTipoContacto[] Vector con los tipos de contacto.
	 */
	public TrTipoContacto[] obtenerTipoContacto (TpoPK idTipoCont, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		TrTipoContacto vo = null;
		TrTipoContacto [] arrayTipoCont;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		int indice = 1;

		// Si la referencia es nula generar una nueva vacía.
		if (idTipoCont == null) {
			// A null reference is replaced by an empty TpoPK so getPkVal below can be called.
			// Whatever value it holds is what the id filter in the query compares against.
			idTipoCont = new TpoPK();
		}	
		
		String methodName = "obtenerTipoContacto(TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()) {
            log.info("Dentro del método " +  methodName, methodName);
            
            StringBuffer sb = new StringBuffer("Parámetros :: "); 
            sb.append("idTipoCont : ").append(idTipoCont);
            log.info(sb.toString(), methodName);
		}
		
		try {
			// Obtener el where.
			ArrayList listaParametros = new ArrayList();
			strWhere =  GeneradorWhere.generarWhere (where, listaParametros);
			
			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}				
			
			// Obtener el Order by.
			strOrderBy = GeneradorOrderBy.generarOrderBy (orderBy);

			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}			
			
			// Realizar la consulta.
			StringBuffer query = new StringBuffer("SELECT X_TCON, ");
			query.append("C_ABREVIATURA, ");
			query.append("D_TIPO_CONTACTO, ");
			query.append("C_NIWA, ");
			query.append("L_OBSOLETO ");
			query.append("FROM TR_TIPOS_CONTACTO ");
			query.append(strWhere);
			// An empty strWhere means no WHERE clause exists yet, so the id filter opens one.
			// Otherwise the filter is joined to the generated conditions with AND.
			query.append((strWhere.equals("")) ? " WHERE " : " AND ");
			// The same id is bound to both placeholders. A non-null id keeps only that row. A null
			// id makes "? IS NULL" true for every row, which is how a null reference returns all
			// tipos de contacto.
			query.append("(X_TCON = ? OR ? IS NULL) ");
			query.append(strOrderBy);

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// Placeholder order must follow the text of the query: first the parameters of the
			// generated where, then the two id placeholders. The returned index is where the id
			// binding starts.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			
			pstmt.setBigDecimal(indice++, idTipoCont.getPkVal());
			pstmt.setBigDecimal(indice++, idTipoCont.getPkVal());
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			rs = pstmt.executeQuery();

			while (rs.next()) {
				vo = new TrTipoContacto();

				vo.setREFTIPOCONT (new TpoPK(rs.getBigDecimal("X_TCON")));
				vo.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				vo.setDESCRIPCION(rs.getString("D_TIPO_CONTACTO"));
				vo.setCODWANDA(rs.getString("C_NIWA"));
				vo.setOBSOLETO(rs.getString("L_OBSOLETO"));

				lst.add(vo);
			}

			rs.close();
			pstmt.close();
			// The list is copied into an array of its exact size. No matching rows gives an empty
			// array, never null.
			arrayTipoCont = new TrTipoContacto [lst.size()];
			arrayTipoCont = (TrTipoContacto [])lst.toArray(arrayTipoCont);
		} catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            
			throw new TrException (ex.getMessage(), ex);
		}

		return arrayTipoCont;
	}

	/**
	 * Actualiza el identificador usado por la aplicación Wanda para el tipo de contacto indicado 
	 * y devuelve el número de filas modificadas.
	 * @param idTipoCont Referencia con la que se ha grabado el tipo de contacto a actualizar.
	 * @param codWanda Identificador usado por la aplicación Wanda.
	 * @throws TrException
	 * @return int Número de filas afectadas.
	 */
	public int actualizarCodWandaTipoContacto(TpoPK idTipoCont, String codWanda) throws TrException {		
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;		
		int n = 0;
		String methodName = "actualizarCodWandaTipoContacto(TpoPK, String)";

		if (log.isInfoEnabled()) {
            log.info("Dentro del método " +  methodName, methodName);
            
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoCont : ").append(idTipoCont);
            sb.append("codWanda : ").append(codWanda);
            log.info(sb.toString(), methodName);
		}
		
		try {		
			StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_CONTACTO ");
			query.append("SET  ");
			query.append("C_NIWA = ? ");
			query.append("WHERE X_TCON = ?");			
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			
			// codWanda is written as given, so null clears C_NIWA. Only this column changes.
			pstmt.setString(1, codWanda);
			pstmt.setBigDecimal(2, idTipoCont.getPkVal());
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			// Ejecutar la acción.
			n = pstmt.executeUpdate();
	
			// Liberar la sentencia de la memoria.
			pstmt.close();
		} catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            
			throw new TrException (ex.getMessage(), ex);
		}
		
		return n;
	}

	/**
	 * Actualiza el atributo que indica si el tipo de contacto está obsoleto y
	 * devuelve el número de filas afectadas.
	 * @param idTipoCont Referencia con la que se ha grabado el tipo de contacto a actualizar.
	 * @param obsoleto Obsoleto indica si el tipo de contacto está obsoleto (S) o no (N)
	 * @throws TrException
	 * @return int Número de filas afectadas.
	 */
	public int actualizarObsoletoTipoContacto(TpoPK idTipoCont, String obsoleto) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n = 0;
		String methodName = "actualizarObsoletoTipoContacto(TpoPK, String)";

		if (log.isInfoEnabled()) {
            log.info("Dentro del método " +  methodName, methodName);
           
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoCont : ").append(idTipoCont);
            sb.append("obsoleto : ").append(obsoleto);
            log.info(sb.toString(), methodName);
		}

		try {
			StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_CONTACTO ");
			query.append("SET  ");
			query.append("L_OBSOLETO = ? ");
			query.append("WHERE X_TCON = ?");			

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			
			// Unlike insert and update, this value is not passed through comprobarNulo with "N"
			// and is written as received.
			pstmt.setString(1, obsoleto);
			pstmt.setBigDecimal(2, idTipoCont.getPkVal());
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			// Ejecutar la acción.
			n = pstmt.executeUpdate();
			
			// Liberar la sentencia de la memoria.
			pstmt.close();
		} catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            
			throw new TrException(ex.getMessage(), ex);
		}

		return n;
	}

}// Fin clase TrTipoContactoDAO
