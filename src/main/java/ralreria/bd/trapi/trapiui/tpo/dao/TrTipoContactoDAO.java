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
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrTipoContacto;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
  * <p>Titulo: TrTipoContacto</p>
  * <p>Descripción: DAO de acceso a la tabla
  *  <code>TR_TIPOS_CONTACTO</code>.</p>
  */


public final  class TrTipoContactoDAO implements Serializable
{

  /**
   * UID para la serialización.
   */
  private static final long serialVersionUID = -6062719522628601085L;
  private Conexion conexion=null;
  private final Log log=new Log(getClass().getName());
 /**
  * Constructor a partir de la conexión a utilizar.
  */

  public TrTipoContactoDAO(Conexion conexion)
  {
	  // A null conexion is accepted here. Each query method checks it on every call and throws
	  // TrException before touching the database.
	  this.conexion=conexion;
  }



  /**
   *
   * Método que nos permite obtener uno o varios Tipo de Contacto de la base de datos
   *
   * @param where contiene valores de condiciones where en lenguaje SQL
   * @param orderBy contiene valores para ordenar por el campo introducido
   *                en sentido ascendente o descendente la consulta en  lenguaje SQL
   * @return TrTipoContacto[] contiene el tipo de Contacto de los parámetros introducidos
   * @exception TrException
   *
   */

  public TrTipoContacto[] obtenerTipoContacto(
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

		TrTipoContacto[] arrayTipoCont = null;
		String methodName = "obtenerTipoContacto( ClausulaWhere, ClausulaOrderBy)";

		try {
			// Generamos los Where
			ArrayList listaParametros = new ArrayList(); // Lista de parámetros para el PreparedStatement
			// generarWhere fills listaParametros as a side effect. Its values match the '?'
			// placeholders in strWhere and must be bound in that same order from index 1.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);

			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}

			// Generamos el OrderBy
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			if (log.isDebugEnabled()) {
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}

			// strWhere and strOrderBy are appended raw after the table name. Each must carry its
			// own keywords and leading spacing. The column names must match the ones read in the
			// loop below.
			StringBuffer query = new StringBuffer("SELECT X_TCON, ");
			query.append("C_ABREVIATURA, ");
			query.append("D_TIPO_CONTACTO, ");
			query.append("C_NIWA, ");
			query.append("L_OBSOLETO ");
			query.append("FROM TR_TIPOS_CONTACTO ");
			query.append(strWhere);
			query.append(strOrderBy);

			// The debug flag passed here must stay the same condition as the checks below. Those
			// checks cast pstmt to LoggableStatement, and the cast only holds when this call was
			// made with debugging on.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int indice = 1;
			// The returned index is the next free placeholder. No further parameters follow here,
			// so it is not used again.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();

			// Recuperar los tipos de contactos
			while (rs.next()) {
				TrTipoContacto tipoCont = new TrTipoContacto();
				// getBigDecimal yields null for a NULL X_TCON, and that null is wrapped in the
				// TpoPK as is.
				tipoCont.setREFTIPOCONT(new TpoPK(rs.getBigDecimal("X_TCON")));
				tipoCont.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				tipoCont.setDESCRIPCION(rs.getString("D_TIPO_CONTACTO"));
				tipoCont.setCODWANDA(rs.getString("C_NIWA"));
				tipoCont.setOBSOLETO(rs.getString("L_OBSOLETO"));
				lst.add(tipoCont);
			}// del while

			// Liberación de recursos
			rs.close();
			pstmt.close();

			// Creación del array a partir de la ArrayList
			arrayTipoCont = new TrTipoContacto[lst.size()];
			arrayTipoCont = (TrTipoContacto[]) lst.toArray(arrayTipoCont);

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			// Every failure, including SQL errors and the debug cast, becomes a TrException with
			// the original exception as its cause.
			throw new TrException(ex.getMessage(), ex);
		}

		return arrayTipoCont;
		
	}

  /**
   * Método que nos permite saber si existe o no un tipo de contacto en BD
   *
   * @param idTipoCont PK que identifica al tipo de contacto
   * @return boolean contiene el valor si el tipo de contacto buscado existe.
   * @exception TrException
   * 
   *
   */

  public boolean existeTipoContacto(TpoPK idTipoCont) throws TrException {

		if (conexion== null) {
			throw new TrException("Se ha perdido la conexión");
		}
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean existe = false;
		String methodName = "existeTipoContacto(TpoPK)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);

			// Construimos la cadena con los parametros .
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTipoCont : ").append(idTipoCont);

			log.info(sb.toString(), methodName);
		}
		
		try {
			StringBuffer query = new StringBuffer("SELECT X_TCON ");
			query.append(" FROM TR_TIPOS_CONTACTO ");
			query.append(" WHERE X_TCON = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// A null key binds SQL NULL. X_TCON = NULL is never true, so the method then returns
			// false instead of throwing.
			pstmt.setBigDecimal(1, idTipoCont != null ? idTipoCont.getPkVal() : null);

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();

			// Only the first row matters. The answer is existence, not a count.
			if (rs.next()) {
				existe = true;
			}

			rs.close();
			pstmt.close();

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}

		return existe;
	}

}//de la clase
