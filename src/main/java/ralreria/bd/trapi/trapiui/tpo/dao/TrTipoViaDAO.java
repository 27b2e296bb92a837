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
import ralreria.bd.trapi.trapiui.tpo.TrTipoVia;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 *
 * Clase que ofrece los métodos necesarios para que 	 
 * la capa de presentación pueda acceder a los		 
 * diferentes tipos de vía.				   		 			    		 				                                               					   		 	
 *
 */
public final class TrTipoViaDAO implements Serializable{

    /**
	 * serialVersionID
	 */
	private static final long serialVersionUID = 6426160622205851043L;

	/**
	 * Variable auxiliar para obtener una conexión a la base de datos
	 */
	private Conexion conexion = null;
	/**
	 * Instancia de la clase <code>Log</code> de Ralreria para
	 * ser utilizada con fines de traza.
	 */
	private final Log log = new Log(this.getClass().getName());

	/**
	 * Constructor a partir de una conexión.
	 */
	public TrTipoViaDAO(Conexion conexion) {
		this.conexion = conexion;
	}
		
	/**
	 * Este método nos permite saber si existe un tipo de vía
	 * con el código insertado como parámetro.
	 *
	 * @param 	codTipoVia representa el código del tipo de vía.
	 *
	 * @return	boolean con TRUE si exisite el TIPO DE VÍA.
	 */
	
	public boolean existeTipoVia(String codTipoVia) throws TrException
	{
					// Fail before touching the database if the DAO has no Conexion.
					if (this.conexion == null) {
						throw new TrException("Se ha perdido la conexión");
					}
					
					Connection conn = this.conexion.getConexion();
					PreparedStatement pstmt = null;
					ResultSet rs = null;
					boolean existe = false;
			        String methodName = "existeTipoVia(String)";
					
			        if (this.log.isInfoEnabled()) {
						this.log.info("Dentro del método " + methodName, methodName);
					    StringBuffer sb = new StringBuffer("Parámetros :: ");
					    sb.append("codTipoVia : ").append(codTipoVia);
					    this.log.info(sb.toString(), methodName);
					}
					
					try {
						StringBuffer query = new StringBuffer();
						query.append("SELECT C_TIPO_VIA ");
						query.append(" FROM GN_TIPOS_VIA ");
						query.append(" WHERE C_TIPO_VIA = ? ");
						pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
						// A null code binds SQL NULL. "C_TIPO_VIA = NULL" matches no row, so a
						// null code always gives false.
						pstmt.setString(1, codTipoVia);
						
						if(this.log.isDebugEnabled())
						{
							this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
						}
						rs = pstmt.executeQuery();
						// Only the first row is looked at. One match is enough to report that the
						// road type exists.
						if(rs.next())
						{
							existe = true;
						}
						rs.close();
						pstmt.close();
					}
					catch (Exception ex) {
						RecursosBDUtil.cerrarRecursos(pstmt, rs);
						if (this.log.isErrorEnabled()) {
							this.log.error(ex);
						}
						// Any failure, SQL or not, reaches the caller as a TrException carrying
						// the original message and cause.
						throw new TrException(ex.getMessage(), ex);
					}					
					
					return existe;
					
				}
	
	/**
	 * Este método nos permite obtener tipos de vía.
	 * Devolverá un array de objetos del tipo <code>TrTipoVia</code>
	 * con todos los datos de los tipos de vía que cumplan los criterios.
	 *
	 * 	codTipoVia	representa el código del tipo de vía.
	 * 	where		representa la cláusula where con los parámetros de selección.
	 * 	orderBy		representa la cláusula oderby con los criterios de ordenación.
	 *
	 * @return	el array de objetos del tipo <code>TrTipoVia</code> con todos los datos de los tipos de vía.
	 */

	public TrTipoVia[] obtenerTipoVia(String codTipoVia,
												  ClausulaWhere where,
												  ClausulaOrderBy orderBy) throws TrException {

		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList() ;
		String strWhere = "";
		String strOrderBy = "";
        TrTipoVia[] arrayVia = null;
		
        String methodName = "obtenerTipoVia(String, ClausulaWhere, ClausulaOrderBy)";
		
        if (this.log.isInfoEnabled()) {
			this.log.info("Dentro del método " + methodName, methodName);
		    StringBuffer sb = new StringBuffer("Parámetros :: ");
		    sb.append("codTipoVia : ").append(codTipoVia);
		    this.log.info(sb.toString(), methodName);
		}
		
		try {
			ArrayList listaParametros = new ArrayList();
			// generarWhere returns the clause text and fills listaParametros with its bind values,
			// in placeholder order.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (this.log.isDebugEnabled()) {
				this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}
	 		strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (this.log.isDebugEnabled()) {
				this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}
			StringBuffer query = new StringBuffer();
			query.append("SELECT C_TIPO_VIA, ");
			query.append("D_TIPO_VIA, ");
			query.append("C_NIWA, ");
			query.append("L_OBSOLETO ");
			query.append("FROM GN_TIPOS_VIA ");
			query.append(strWhere);
			// An empty strWhere means the caller gave no conditions, so this method opens the
			// WHERE itself; otherwise it appends its filter with AND.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// A null codTipoVia makes "? IS NULL" true, so every row passes this filter and only
			// the caller's conditions apply.
			query.append("(C_TIPO_VIA = ? OR ? IS NULL) ");
			query.append(strOrderBy);
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			int indice = 1;
			// The caller's placeholders come first in the SQL text. The returned index points past
			// them to the code filter.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			// The code is bound twice on purpose, once for each placeholder of the filter above.
			pstmt.setString(indice++, codTipoVia);
			pstmt.setString(indice++, codTipoVia);
		    if (this.log.isDebugEnabled()) {
				this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
		    }
			rs = pstmt.executeQuery();
			while (rs.next()) {
                TrTipoVia tipoVia = new TrTipoVia();
				tipoVia.setCODTIPOVIA(rs.getString("C_TIPO_VIA"));
				tipoVia.setDESCRIPCION(rs.getString("D_TIPO_VIA"));
				tipoVia.setCODWANDA(rs.getString("C_NIWA"));
				tipoVia.setOBSOLETO(rs.getString("L_OBSOLETO"));
				lst.add(tipoVia);
			}
			rs.close();
			pstmt.close();
			
 			// No matching rows gives an empty array, never null.
 			arrayVia = new TrTipoVia[lst.size()];
 			arrayVia = (TrTipoVia[])lst.toArray(arrayVia);
        }
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (this.log.isErrorEnabled()) {
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}					
		
		return arrayVia;
		
	}
}
