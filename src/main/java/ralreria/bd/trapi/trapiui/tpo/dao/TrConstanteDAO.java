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
import ralreria.bd.trapi.trapiui.tpo.TrConstante;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * DAO that reads TR_CONSTANTES together with the code and description of each constant's system
 * from GN_SISTEMAS. A null Conexion fails with TrException, and the Connection taken from it is
 * never closed here.
 */
public final class TrConstanteDAO implements Serializable {

	private static final long serialVersionUID = -7075044068405398739L;

	private Conexion conexion = null;
	private final Log log = new Log(this.getClass().getName());

	public TrConstanteDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/********************************************************************************************************************************************************
	 * Método: obtenerConstante Descripción: Obtiene el array de constantes para un sistema. Parámetros: idStma - id del sistema idCte - id
	 * de la constante
	 * 
	 * Devuelve: El array de constantes
	 * 
	 * @throws ralreria.exception.TrException
	 *********************************************************************************************************************************************************/
	public TrConstante[] obtenerConstante(TpoPK idStma, String idCte, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrConstante arrayCtes[] = null;

		String methodName = "obtenerConstante(String, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idCte : " + idCte);
			sb.append("idStma : " + idStma);
			log.info(sb.toString(), methodName);
		}
		try {
			// ------------------------------------------------------------------------------------
			// GENERADOR DE CLAUSULA "WHERE" PARA EVITAR INYECCION DE CODIGO (SE USAN PREPARED STATEMENT)
			// (la lista se usa para stockar los parametros de las claulas where)
			// ------------------------------------------------------------------------------------
			ArrayList listaParametros = new ArrayList();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}
			// ------------------------------------------------------------------------------------
			// GENERADOR DE CLAUSULA "ORDER BY" PARA EVITAR INYECCION DE CODIGO (SE USAN PREPARED STATEMENT)
			// ------------------------------------------------------------------------------------
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}

			// ---------------------------------------------------
			// CONSTRUCCION DE LA SENTENCIA SQL A PARTIR DE LOS
			// PARAMETROS RECIBIDOS
			// ---------------------------------------------------
			StringBuffer query = new StringBuffer("SELECT C_CONSTANTE, ");
			query.append("D_CONSTANTE, ");
			query.append("V_CONSTANTE, ");
			query.append("STMA_X_STMA, ");
			query.append("X_STMA, ");
			query.append("C_SISTEMA, ");
			query.append("D_SISTEMA ");
			query.append("FROM TR_CONSTANTES, ");
			query.append("GN_SISTEMAS ");
			query.append(strWhere);
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// Each optional filter binds its value twice. A null idCte or idStma makes its "? IS
			// NULL" branch true and drops that filter, so with both null and no caller where
			// clause every constant is returned. The join on STMA_X_STMA = X_STMA always applies,
			// so a constant without a matching system row is left out.
			query.append("(C_CONSTANTE = ? OR ? IS NULL) ");
			query.append("AND (STMA_X_STMA = ? OR ? IS NULL) ");
			query.append("AND STMA_X_STMA = X_STMA ");
			query.append(strOrderBy);

			// ------------------------------------------
			// PREPARACION DE LA SENTENCIA (PreparedStatement)
			// ------------------------------------------
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// ------------------------------------------------------------------------------------
			// ESTABLECER PARAMETROS RECIBIDOS EN LAS CLAUSULAS "WHERE" DEL BEAN DE ENTRADA
			// (Se ponen justo antes de ejecutar la sentencia con las clausulas que ha creado
			// el usuario)
			// ------------------------------------------------------------------------------------
			int indice = 1;
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			// Binding order must follow the SQL text: the caller's where values first, then idCte
			// twice, then idStma twice. Example: with 1 where value, idCte takes 2 and 3, and
			// idStma takes 4 and 5.
			pstmt.setString(indice++, idCte);
			pstmt.setString(indice++, idCte);
			// A null idStma binds SQL NULL instead of failing at getPkVal.
			pstmt.setBigDecimal(indice++, (idStma != null ? idStma.getPkVal() : null));
			pstmt.setBigDecimal(indice++, (idStma != null ? idStma.getPkVal() : null));

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				TrConstante constante = new TrConstante();

				constante.setCODCONSTANTE(rs.getString("C_CONSTANTE"));
				constante.setDESCRIPCION(rs.getString("D_CONSTANTE"));
				constante.setVALOR(rs.getString("V_CONSTANTE"));
				TrSistema stma = new TrSistema();
				// The system key is read from STMA_X_STMA; the join makes it equal to X_STMA.
				stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				stma.setCODSTMA(rs.getString("C_SISTEMA"));
				stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
				constante.setSTMA(stma);

				lst.add(constante);
			}
			rs.close();
			pstmt.close();

			// Convertimos la lista de constantes en un array
			arrayCtes = new TrConstante[lst.size()];
			arrayCtes = (TrConstante[]) lst.toArray(arrayCtes);
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return arrayCtes;
	}

}
