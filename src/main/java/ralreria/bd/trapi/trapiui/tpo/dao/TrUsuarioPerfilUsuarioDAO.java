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
import ralreria.bd.trapi.trapiui.tpo.TrPerfilUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.bd.trapi.trapiui.tpo.TrUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrUsuarioPerfilUsuario;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Consulta de la asignación de usuarios a perfiles de usuario (TR_USUARIOS_X_PERFILES_USUARIO).
 * Las consultas no usan alias: las cláusulas where y order by se escriben con los CAMPO_ de
 * TrUsuarioPerfilUsuario y TrPerfilUsuario, que nombran las tablas completas.
 */
public final class TrUsuarioPerfilUsuarioDAO implements Serializable {

	private static final long serialVersionUID = -7618025370463931844L;

	private Conexion conexion = null;

	private final Log log = new Log(this.getClass().getName());

	public TrUsuarioPerfilUsuarioDAO(Conexion conexion) {
		this.conexion = conexion;
	}

	/**
	 * Obtiene las asignaciones de usuarios a perfiles, con los datos del perfil, de su sistema y
	 * del usuario.
	 *
	 * @param where cláusula where de la consulta
	 * @param orderBy cláusula order by de la consulta
	 * @return las asignaciones encontradas (array vacío si no hay ninguna)
	 * @throws TrException si falla la consulta
	 */
	public TrUsuarioPerfilUsuario[] obtenerUsuarioPerfilUsuario(ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException {

		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();

		String metodo = "obtenerUsuarioPerfilUsuario(ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + metodo, metodo);
		}

		try {
			ArrayList listaParametros = new ArrayList();
			String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			StringBuffer query = new StringBuffer("SELECT TR_USUARIOS_X_PERFILES_USUARIO.PEUS_X_PEUS, ");
			query.append("TR_PERFILES_USUARIOS.C_NOMBRE, TR_PERFILES_USUARIOS.D_DESCRIPCION, ");
			query.append("GN_SISTEMAS.X_STMA, GN_SISTEMAS.C_SISTEMA, GN_SISTEMAS.D_SISTEMA, ");
			query.append("GN_USUARIOS.C_USUARIO, GN_USUARIOS.V_TIPO_IDENT, GN_USUARIOS.T_IDENTIFICADOR, ");
			query.append("GN_USUARIOS.T_NOMBRE, GN_USUARIOS.T_APELLIDO1, GN_USUARIOS.T_APELLIDO2, ");
			query.append("GN_USUARIOS.V_SEXO, GN_USUARIOS.T_EMAIL, GN_USUARIOS.T_CLAVE, ");
			query.append("GN_USUARIOS.F_ALTA, GN_USUARIOS.F_BAJA, GN_USUARIOS.C_ANAGRAMA_FISCAL ");
			query.append("FROM TR_USUARIOS_X_PERFILES_USUARIO, TR_PERFILES_USUARIOS, GN_SISTEMAS, GN_USUARIOS ");
			query.append(strWhere);
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			query.append("TR_USUARIOS_X_PERFILES_USUARIO.PEUS_X_PEUS = TR_PERFILES_USUARIOS.X_PEUS ");
			query.append("AND TR_PERFILES_USUARIOS.STMA_X_STMA = GN_SISTEMAS.X_STMA ");
			query.append("AND TR_USUARIOS_X_PERFILES_USUARIO.USUA_C_USUARIO = GN_USUARIOS.C_USUARIO ");
			query.append(strOrderBy);

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			GeneradorWhere.establecerParametrosWhere(pstmt, 1, listaParametros);
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), metodo);
			}

			rs = pstmt.executeQuery();
			while (rs.next()) {
				TrUsuarioPerfilUsuario usuPerfil = new TrUsuarioPerfilUsuario();
				usuPerfil.setPERFILUSU(leerPerfil(rs, "PEUS_X_PEUS"));
				TrUsuario usuario = new TrUsuario();
				usuario.setCODUSUARIO(rs.getString("C_USUARIO"));
				usuario.setTIPOIDENT(rs.getString("V_TIPO_IDENT"));
				usuario.setIDENTIFICADOR(rs.getString("T_IDENTIFICADOR"));
				usuario.setNOMBRE(rs.getString("T_NOMBRE"));
				usuario.setAPELLIDO1(rs.getString("T_APELLIDO1"));
				usuario.setAPELLIDO2(rs.getString("T_APELLIDO2"));
				usuario.setSEXO(rs.getString("V_SEXO"));
				usuario.setEMAIL(rs.getString("T_EMAIL"));
				usuario.setCLAVE(rs.getString("T_CLAVE"));
				usuario.setFECHAALTA(rs.getTimestamp("F_ALTA"));
				usuario.setFECHABAJA(rs.getTimestamp("F_BAJA"));
				usuario.setANAGRAMAFISCAL(rs.getString("C_ANAGRAMA_FISCAL"));
				usuPerfil.setUSUARIO(usuario);
				lst.add(usuPerfil);
			}

			return (TrUsuarioPerfilUsuario[]) lst.toArray(new TrUsuarioPerfilUsuario[lst.size()]);
		} catch (Exception ex) {
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
	}

	/**
	 * Obtiene los perfiles de usuario asignados a un usuario.
	 *
	 * @param codUsuario código del usuario; null para los perfiles de todos los usuarios
	 * @param where cláusula where de la consulta (CAMPO_ de TrPerfilUsuario)
	 * @param orderBy cláusula order by de la consulta
	 * @return los perfiles encontrados (array vacío si no hay ninguno)
	 * @throws TrException si falla la consulta
	 */
	public TrPerfilUsuario[] obtenerPerfilesUsuario(String codUsuario, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException {

		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();

		String metodo = "obtenerPerfilesUsuario(String, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + metodo, metodo);
			log.info("Parámetros :: codUsuario : " + codUsuario, metodo);
		}

		try {
			ArrayList listaParametros = new ArrayList();
			String strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			String strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			StringBuffer query = new StringBuffer("SELECT DISTINCT TR_PERFILES_USUARIOS.X_PEUS, ");
			query.append("TR_PERFILES_USUARIOS.C_NOMBRE, TR_PERFILES_USUARIOS.D_DESCRIPCION, ");
			query.append("GN_SISTEMAS.X_STMA, GN_SISTEMAS.C_SISTEMA, GN_SISTEMAS.D_SISTEMA ");
			query.append("FROM TR_PERFILES_USUARIOS, GN_SISTEMAS, TR_USUARIOS_X_PERFILES_USUARIO ");
			query.append(strWhere);
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			query.append("(TR_USUARIOS_X_PERFILES_USUARIO.USUA_C_USUARIO = ? OR ? IS NULL) ");
			query.append("AND TR_USUARIOS_X_PERFILES_USUARIO.PEUS_X_PEUS = TR_PERFILES_USUARIOS.X_PEUS ");
			query.append("AND TR_PERFILES_USUARIOS.STMA_X_STMA = GN_SISTEMAS.X_STMA ");
			query.append(strOrderBy);

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int indice = GeneradorWhere.establecerParametrosWhere(pstmt, 1, listaParametros);
			pstmt.setString(indice++, codUsuario);
			pstmt.setString(indice++, codUsuario);
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), metodo);
			}

			rs = pstmt.executeQuery();
			while (rs.next()) {
				lst.add(leerPerfil(rs, "X_PEUS"));
			}

			return (TrPerfilUsuario[]) lst.toArray(new TrPerfilUsuario[lst.size()]);
		} catch (Exception ex) {
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
	}

	/**
	 * Lee el perfil y su sistema de la fila actual.
	 */
	private TrPerfilUsuario leerPerfil(ResultSet rs, String columnaPerfil) throws java.sql.SQLException {
		TrPerfilUsuario perfil = new TrPerfilUsuario();
		perfil.setREFPERFILUSU(new TpoPK(rs.getBigDecimal(columnaPerfil)));
		perfil.setNOMBRE(rs.getString("C_NOMBRE"));
		perfil.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
		TrSistema stma = new TrSistema();
		stma.setREFSTMA(new TpoPK(rs.getBigDecimal("X_STMA")));
		stma.setCODSTMA(rs.getString("C_SISTEMA"));
		stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
		perfil.setSTMA(stma);
		return perfil;
	}
}
