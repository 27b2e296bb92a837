/*
 * Reads and updates procedure definitions, the rows of TR_TIPOS_EVOLUCIONES, through the Conexion
 * given at construction; every method checks that wrapper for null before taking its JDBC
 * Connection. Queries are built as text, their parameters are bound by position, and rows are
 * mapped into TrDefProcedimiento, TrOrganismo, TrSistema and TrFamiliaSubfamilia objects. On
 * error, most methods close their resources with RecursosBDUtil and raise TrException, while
 * obtenerEvolucionFase logs and returns null. Definitions link to one another through TIEV_X_TIEV
 * and through the phases of their transitions. The lock and unlock methods walk those links
 * downward, and obtenerFamiliaSubfamilia climbs parent links for both listing methods. No method
 * commits or rolls back.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.trapiui.tpo.TrFamiliaSubfamilia;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public class  TrDefProcedimientoDAO
implements Serializable
{
	/**
	 * Shared by every method and checked for null on each call, not in the constructor, so a DAO
	 * built with null fails only when a method runs, with the message "Se ha perdido la conexión".
	 */
	protected Conexion conexion=null;
	/**
	 * Logger named after the runtime class, so a subclass logs under its own name; each debug dump
	 * of parameters and bound query text is guarded by isDebugEnabled.
	 */
	protected Log log=new Log(this.getClass().getName());

	/**
	 * Only stores the wrapper; the JDBC Connection is asked for again at the start of each method
	 * call.
	 */
	public TrDefProcedimientoDAO(Conexion _conexion){
		this.conexion=_conexion;
	}


	/**
	 * Returns the code of the user holding the lock on definition idDefProc, or null when the
	 * definition is unknown, not locked, or locked by a code with no GN_USUARIOS row, because the
	 * inner join then yields no row. When a row is found and nombre is not null, nombre is filled
	 * as an out-parameter with first name and both surnames, each null part coalesced to empty.
	 * For example, Ana, Ruiz and Gil give "Ana Ruiz Gil", and Ana, Ruiz and a null second surname
	 * give "Ana Ruiz " with a trailing space.
	 */
	public String obtenerUsuarioBloqueo(TpoPK idDefProc, TpoString nombre)
	throws TrException
	{
		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();
		
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		String usuario=null;
		String METHOD_NAME="obtenerUsuarioBloqueo(TpoPK)";

		if (log.isDebugEnabled())
		{
			log.debug("Dentro del método "+METHOD_NAME, METHOD_NAME);
			StringBuffer sb=new StringBuffer("Parámetros :: ");
			sb.append("idDefProc : ").append(idDefProc);
			sb.append("nombre : ").append(nombre);
			log.debug(sb.toString(), METHOD_NAME);
		}
		try 
		{
			// Obtener nombre junto con el usuario
			StringBuffer query=new StringBuffer("SELECT USUA_C_USUA_BLQ, ");
			query.append(" COALESCE(T_NOMBRE, '') || ' ' || COALESCE(T_APELLIDO1, '') || ' ' || COALESCE(T_APELLIDO2, '') as NOMBREAPELL ");
			query.append("FROM TR_TIPOS_EVOLUCIONES,GN_USUARIOS ");
			query.append("WHERE X_TIEV = ? AND C_USUARIO = USUA_C_USUA_BLQ");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// A null idDefProc binds SQL NULL, which X_TIEV = ? never matches, so this method
			// returns null instead of failing.
			pstmt.setBigDecimal(1,(idDefProc!=null)?idDefProc.getPkVal():null);
			// The cast holds only when createPreparedStatement returned a LoggableStatement, which
			// this code expects whenever the debug flag it was passed is true, the same condition
			// tested here.
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
			rs=pstmt.executeQuery();
			if (rs.next())
			{
				usuario=rs.getString("USUA_C_USUA_BLQ");
				if(nombre!=null)
					nombre.setStrVal(rs.getString("NOMBREAPELL"));
			}
			rs.close();
			pstmt.close();
			return usuario;
		}
		catch (Exception ex) 
		{
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
			// The caller gets a TrException carrying only the message; the full exception with its
			// trace has been written to the error log just before.
			throw new TrException(ex.getMessage());
		}
	}

	/**
	 * Locks definition idDefProc by writing usuario into USUA_C_USUA_BLQ, after first locking
	 * every definition reachable below it. The children are the non-null TIEV_X_TIEV values of
	 * phases that start or end a transition of this definition, and each child is locked by a
	 * recursive call. Unlike obtenerUsuarioBloqueo, idDefProc must not be null, because getPkVal
	 * is called on it and the resulting exception surfaces as TrException. A null usuario writes
	 * NULL, touching the same rows desbloquearDefProcedimiento clears.
	 */
	public void bloquearDefProcedimiento(TpoPK idDefProc, String usuario)
	throws TrException
	{
		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();
		
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		String METHOD_NAME="bloquearDefProcedimiento(TpoPK,String)";

		if (log.isDebugEnabled())
		{
			log.debug("Dentro del método "+METHOD_NAME, METHOD_NAME);
			StringBuffer sb=new StringBuffer("Parámetros :: ");
			sb.append("idDefProc : ").append(idDefProc);
			sb.append("usuario : ").append(usuario);
			log.debug(sb.toString(), METHOD_NAME);
		}
		try 
		{
			// Bloquear hijos
			StringBuffer reut=new StringBuffer("SELECT DISTINCT F.TIEV_X_TIEV ");
			reut.append(" FROM TR_TIPOS_EVOLUCIONES TE,");
			reut.append(" TR_TRANSICIONES_X_TIPOS_EVOLS TTE,");
			reut.append(" TR_TRANSICIONES T,");
			reut.append(" TR_FASES F");
			reut.append(" WHERE TE.X_TIEV = TTE.TIEV_X_TIEV");
			reut.append(" AND TTE.TRAN_X_TRAN = T.X_TRAN");
			// A phase counts whether it starts or ends the transition, so the same child can come
			// from several transitions or from both ends; DISTINCT makes this loop visit such a
			// child once.
			reut.append(" AND (T.FASE_X_FASE_INI = F.X_FASE OR");
			reut.append(" T.FASE_X_FASE_FIN = F.X_FASE)");
			reut.append(" AND F.TIEV_X_TIEV IS NOT NULL");
			reut.append(" AND TE.X_TIEV = ?");
			pstmt = TrUtil.createPreparedStatement(conn, reut, log.isDebugEnabled());
			pstmt.setBigDecimal(1,idDefProc.getPkVal());
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
			rs=pstmt.executeQuery();
			// Depth-first, children before parent: if definition 1 has children 2 and 3, and 2 has
			// child 4, the rows are updated in the order 4, 2, 3, 1. Each recursive call runs
			// while this ResultSet is still open, so the Connection holds one open cursor per
			// level of depth.
			while (rs.next())
			{
				BigDecimal tiev=rs.getBigDecimal(1);
				if(tiev!=null)
					bloquearDefProcedimiento(new TpoPK(tiev),usuario);
			}
			// The child query's statement is closed before pstmt is reassigned to the UPDATE, so
			// the catch block only has to close the latest statement.
			rs.close();
			pstmt.close();
			// Bloquear padre
			StringBuffer query=new StringBuffer("UPDATE TR_TIPOS_EVOLUCIONES ");
			query.append("SET USUA_C_USUA_BLQ = ? ");
			query.append("WHERE X_TIEV = ? ");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setString(1, usuario);
			pstmt.setBigDecimal(2,idDefProc.getPkVal());
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
			// The update count is ignored: an id with no row changes nothing and raises no error.
			pstmt.executeUpdate();
			pstmt.close();
			return;
		}
		catch (Exception ex) 
		{
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage());
		}
	}

	/**
	 * Uses the same child query and the same children-first order as bloquearDefProcedimiento, but
	 * sets USUA_C_USUA_BLQ to NULL on every reached row. It does not check which user held the
	 * lock, and idDefProc must not be null.
	 */
	public void desbloquearDefProcedimiento(TpoPK idDefProc)
	throws TrException
	{
		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();
		
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		String METHOD_NAME="desbloquearDefProcedimiento(TpoPK)";

		if (log.isDebugEnabled())
		{
			log.debug("Dentro del método "+METHOD_NAME, METHOD_NAME);
			StringBuffer sb=new StringBuffer("Parámetros :: ");
			sb.append("idDefProc : ").append(idDefProc);
			log.debug(sb.toString(), METHOD_NAME);
		}
		try 
		{
			// Desbloquear hijos
			StringBuffer reut=new StringBuffer("SELECT DISTINCT F.TIEV_X_TIEV ");
			reut.append(" FROM TR_TIPOS_EVOLUCIONES TE,");
			reut.append(" TR_TRANSICIONES_X_TIPOS_EVOLS TTE,");
			reut.append(" TR_TRANSICIONES T,");
			reut.append(" TR_FASES F");
			reut.append(" WHERE TE.X_TIEV = TTE.TIEV_X_TIEV");
			reut.append(" AND TTE.TRAN_X_TRAN = T.X_TRAN");
			reut.append(" AND (T.FASE_X_FASE_INI = F.X_FASE OR");
			reut.append(" T.FASE_X_FASE_FIN = F.X_FASE)");
			reut.append(" AND F.TIEV_X_TIEV IS NOT NULL");
			reut.append(" AND TE.X_TIEV = ?");
			pstmt = TrUtil.createPreparedStatement(conn, reut, log.isDebugEnabled());
			pstmt.setBigDecimal(1,idDefProc.getPkVal());
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
			rs=pstmt.executeQuery();
			while (rs.next())
			{
				BigDecimal tiev=rs.getBigDecimal(1);
				if(tiev!=null)
					desbloquearDefProcedimiento(new TpoPK(tiev));
			}
			rs.close();
			pstmt.close();
			// Desbloquear padre
			StringBuffer query=new StringBuffer("UPDATE TR_TIPOS_EVOLUCIONES ");
			query.append("SET USUA_C_USUA_BLQ = NULL ");
			query.append("WHERE X_TIEV = ? ");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1,idDefProc.getPkVal());
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
			pstmt.executeUpdate();
			pstmt.close();
			return;
		}
		catch (Exception ex) 
		{
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage());
		}
	}

	/**
	 * Tells whether the definition currently active for expedient idExp has L_INFORMAR set. The
	 * scalar subquery takes VEFL_X_TIEV from the TR_CAMBIOS_EVOLEXPS row marked L_ACTIVO = 'S'.
	 * When no such row exists, X_TIEV is compared with NULL and matches nothing, so the result is
	 * false.
	 */
	public boolean procedimientoInformable(TpoPK idExp) throws TrException
	{
		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();

		PreparedStatement pstmt=null;
		ResultSet rs=null;
		boolean informado=false;
		String METHOD_NAME="procedimientoInformable(TpoPK)";

		if (log.isDebugEnabled())
		{
			log.debug("Dentro del método "+METHOD_NAME, METHOD_NAME);
			StringBuffer sb=new StringBuffer("Parámetros :: ");
			sb.append("idExp : ").append(idExp);
			log.debug(sb.toString(), METHOD_NAME);
		}
		try 
		{
			StringBuffer query=new StringBuffer("SELECT L_INFORMAR");
			query.append(" FROM TR_TIPOS_EVOLUCIONES");
			query.append(" WHERE X_TIEV = ");
			// With more than one active row for the expedient, the scalar subquery returns several
			// rows, the database rejects the statement, and the caller receives TrException.
			query.append(" (SELECT CE.VEFL_X_TIEV");
			query.append(" FROM TR_CAMBIOS_EVOLEXPS CE");
			query.append(" WHERE CE.EXPE_X_EXPE = ?");
			query.append(" AND CE.L_ACTIVO = 'S')");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1,idExp.getPkVal());
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
			rs=pstmt.executeQuery();
			if (rs.next())
			{
				String inf=rs.getString(1);
				// Only an exact upper-case "S" counts; null, "N", a lower-case "s" or any other
				// value gives false.
				if(inf!=null)
					informado=(inf.equals("S"));	
			}
			rs.close();
			pstmt.close();
			return informado;
		}
		catch (Exception ex)
		{
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage());
		}
	}

	/**
	 * Returns C_NIWA for the definition, or null both when no row has this key and when the column
	 * is null; the result does not tell these two cases apart. idDefProc must not be null.
	 */
	public String obtenerCiwaDefProcedimiento(TpoPK idDefProc)
	throws TrException
	{
		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();
		
		PreparedStatement pstmt=null;
		ResultSet rs=null;
	    String ciwa=null;
		String METHOD_NAME="obtenerCiwaDefProcedimiento(TpoPK)";

		if (log.isDebugEnabled()) 
		{
			log.debug("Dentro del método "+METHOD_NAME, METHOD_NAME);
			StringBuffer sb=new StringBuffer("Parámetros :: ");
			sb.append("idDefProc : ").append(idDefProc);
			log.debug(sb.toString(), METHOD_NAME);
		}
		try 
		{
			StringBuffer query=new StringBuffer("SELECT C_NIWA");
			query.append(" FROM TR_TIPOS_EVOLUCIONES");
			query.append(" WHERE X_TIEV = ? ");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1,idDefProc.getPkVal());
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
			rs=pstmt.executeQuery();
			if (rs.next())
			{
				ciwa=rs.getString(1);
			}
			rs.close();
			pstmt.close();
			return ciwa;
		}
		catch (Exception ex)
		{
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage());
		}
	}

	/**
	 * Lists the definitions that user codUsuario can act on through any of their profiles: those
	 * with a valid transition, a valid permitted document or a valid permitted block linked to one
	 * of those profiles. UNION merges the three branches and drops duplicate rows, so a definition
	 * reached through several branches appears once. The where and orderBy clauses apply to the
	 * derived table P and must use its column names. idStmaDefecto serves only the family and
	 * subfamily lookup. When nothing matches, the result is a zero-length array, never null.
	 */
	public TrDefProcedimiento[] obtenerProcedimientosUsuario(String codUsuario,
	                                                         ClausulaWhere where, 
	                                                         ClausulaOrderBy orderBy,								                                             
	                                                         TpoPK idStmaDefecto)
    throws TrException
    {
	    if (conexion==null)
		    throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();
		
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		ArrayList lst=new ArrayList();
		String strWhere="";
		String strOrderBy="";
		TrDefProcedimiento[] arrayDefProc=null;
		String METHOD_NAME="obtenerProcedimientosUsuario(String, ClausulaWhere, ClausulaOrderBy)";

		if (log.isDebugEnabled())
		{
			log.debug("Dentro del método "+METHOD_NAME, METHOD_NAME);
			StringBuffer sb=new StringBuffer("Parámetros :: ");
			log.debug(sb.toString(), METHOD_NAME);
		}
		try 
		{
			ArrayList listaParametros=new ArrayList();
			// listaParametros is filled here and later handed to establecerParametrosWhere, so
			// both calls must receive the same list for the generated placeholders to get their
			// values.
			strWhere=GeneradorWhere.generarWhere(where, listaParametros);  //genera clausula where con los parametos
			if (log.isDebugEnabled())
				log.debug("Después de ejecutar GeneradorWhere.generarWhere"+ 
			"(where)", METHOD_NAME);
			strOrderBy=GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled())
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy"+
				"(orderBy);", METHOD_NAME);
			// Rows are read back by column name, not by these positions, so reordering the outer
			// list does not change the mapping below; each name must stay present in all three
			// union branches.
			StringBuffer query=new StringBuffer("SELECT ");
			query.append("X_TIEV, ");//res0
			query.append("C_ABREVIATURA, ");//res1
			query.append("D_DESCRIPCION, ");//res2
			query.append("T_DESCRIPCION_AMP, ");//res3
			query.append("V_CATEGORIA, ");//res4
			query.append("T_COMENTARIOS, ");//res5
			query.append("UORG_X_UORG, ");//res6
			query.append("S_UNI_ORG, ");//res7
			query.append("REF_UORG_COMP, ");//res8
			query.append("ORGANISMO_COMP, ");//res9
			query.append("REF_UORG_RES, ");//res10
			query.append("ORGANISMO_RES, ");//res11
			query.append("REF_UORG_TRAM, ");//res12
			query.append("ORGANISMO_TRAM, ");//res13
			query.append("STMA_X_STMA, ");//res14
			query.append("C_SISTEMA, ");//res15
			query.append("D_SISTEMA, ");//res16
			query.append("OTROS, ");//res17
			query.append("C_NIWA, ");//res18
			query.append("L_VIGENTE, ");//res19
			query.append("L_INFORMAR, ");//res20
			query.append("TIEV_X_TIEV, ");	//res21
			query.append("USUA_C_USUA_BLQ ");  //res22
			query.append("FROM ( ");
			query.append("SELECT DISTINCT tv.x_tiev, tv.c_abreviatura, tv.d_descripcion, ");
			query.append("tv.t_descripcion_amp, tv.v_categoria, tv.t_comentarios, ");
			query.append("tv.uorg_x_uorg, u.s_uni_org, ");
			query.append("tv.uorg_x_uorg_comp AS ref_uorg_comp, ");
			query.append("uc.s_uni_org AS organismo_comp, ");
			query.append("tv.uorg_x_uorg_res AS ref_uorg_res, ");
			query.append("ur.s_uni_org AS organismo_res, ");
			query.append("tv.uorg_x_uorg_tram AS ref_uorg_tram, ");
			query.append("ut.s_uni_org AS organismo_tram, tv.stma_x_stma, s.c_sistema, ");
			query.append("s.d_sistema, ");
			// "otros" is "S" when B_OTROS_DATOS holds any value and "N" when it is null, so
			// callers learn only whether extra data exists, never the data itself.
			query.append("CASE ");
			query.append("WHEN tv.b_otros_datos IS NULL ");
			query.append("THEN 'N' ");
			query.append("ELSE 'S' ");
			query.append("END AS otros, tv.c_niwa, tv.l_vigente, tv.l_informar, ");
			query.append("tv.tiev_x_tiev, tv.usua_c_usua_blq ");
			query.append("FROM tr_tipos_evoluciones tv LEFT OUTER JOIN gn_uni_org u ");
			query.append("ON tv.uorg_x_uorg = u.x_uorg ");
			query.append("LEFT OUTER JOIN gn_uni_org uc ON tv.uorg_x_uorg_comp = uc.x_uorg ");
			query.append("LEFT OUTER JOIN gn_uni_org ur ON tv.uorg_x_uorg_res = ur.x_uorg ");
			query.append("LEFT OUTER JOIN gn_uni_org ut ON tv.uorg_x_uorg_tram = ut.x_uorg, ");
			query.append("tr_transiciones t, ");
			query.append("tr_transevol_x_perfiles tp, ");
			query.append("tr_usuarios_x_perfiles_usuario upu, ");
			query.append("gn_sistemas s ");
			query.append("WHERE t.l_valida = 'S' ");
			query.append("AND t.x_tran = tp.txte_x_tran ");
			query.append("AND tp.peus_x_peus = upu.peus_x_peus             ");
			query.append("AND tv.stma_x_stma = x_stma ");
			query.append("AND tp.txte_x_tiev = tv.x_tiev ");
			query.append("AND upu.usua_c_usuario = ? ");
			query.append("UNION ");
			query.append("SELECT DISTINCT tv.x_tiev, tv.c_abreviatura, tv.d_descripcion, ");
			query.append("tv.t_descripcion_amp, tv.v_categoria, tv.t_comentarios, ");
			query.append("tv.uorg_x_uorg, u.s_uni_org, ");
			query.append("tv.uorg_x_uorg_comp AS ref_uorg_comp, ");
			query.append("uc.s_uni_org AS organismo_comp, ");
			query.append("tv.uorg_x_uorg_res AS ref_uorg_res, ");
			query.append("ur.s_uni_org AS organismo_res, ");
			query.append("tv.uorg_x_uorg_tram AS ref_uorg_tram, ");
			query.append("ut.s_uni_org AS organismo_tram, tv.stma_x_stma, s.c_sistema, ");
			query.append("s.d_sistema, ");
			query.append("CASE ");
			query.append("WHEN tv.b_otros_datos IS NULL ");
			query.append("THEN 'N' ");
			query.append("ELSE 'S' ");
			query.append("END AS otros, tv.c_niwa, tv.l_vigente, tv.l_informar, ");
			query.append("tv.tiev_x_tiev, tv.usua_c_usua_blq ");
			query.append("FROM tr_tipos_evoluciones tv LEFT OUTER JOIN gn_uni_org u ");
			query.append("ON tv.uorg_x_uorg = u.x_uorg ");
			query.append("LEFT OUTER JOIN gn_uni_org uc ON tv.uorg_x_uorg_comp = uc.x_uorg ");
			query.append("LEFT OUTER JOIN gn_uni_org ur ON tv.uorg_x_uorg_res = ur.x_uorg ");
			query.append("LEFT OUTER JOIN gn_uni_org ut ON tv.uorg_x_uorg_tram = ut.x_uorg, ");
			query.append("tr_documentos_permitidos dp, ");
			query.append("tr_docperevol_x_perfiles dpp, ");
			query.append("tr_usuarios_x_perfiles_usuario upu, ");
			query.append("gn_sistemas s ");
			query.append("WHERE dp.l_valido = 'S' ");
			query.append("AND dp.tido_x_tido = dpp.dxte_x_tido ");
			query.append("AND dp.fase_x_fase = dpp.dxte_x_fase ");
			query.append("AND dpp.peus_x_peus = upu.peus_x_peus             ");
			query.append("AND tv.stma_x_stma = x_stma ");
			query.append("AND dpp.dxte_x_tiev = tv.x_tiev ");
			query.append("AND upu.usua_c_usuario = ? ");
			query.append("UNION ");
			query.append("SELECT DISTINCT tv.x_tiev, tv.c_abreviatura, tv.d_descripcion, ");
			query.append("tv.t_descripcion_amp, tv.v_categoria, tv.t_comentarios, ");
			query.append("tv.uorg_x_uorg, u.s_uni_org, ");
			query.append("tv.uorg_x_uorg_comp AS ref_uorg_comp, ");
			query.append("uc.s_uni_org AS organismo_comp, ");
			query.append("tv.uorg_x_uorg_res AS ref_uorg_res, ");
			query.append("ur.s_uni_org AS organismo_res, ");
			query.append("tv.uorg_x_uorg_tram AS ref_uorg_tram, ");
			query.append("ut.s_uni_org AS organismo_tram, tv.stma_x_stma, s.c_sistema, ");
			query.append("s.d_sistema, ");
			query.append("CASE ");
			query.append("WHEN tv.b_otros_datos IS NULL ");
			query.append("THEN 'N' ");
			query.append("ELSE 'S' ");
			query.append("END AS otros, tv.c_niwa, tv.l_vigente, tv.l_informar, ");
			query.append("tv.tiev_x_tiev, tv.usua_c_usua_blq ");
			query.append("FROM tr_tipos_evoluciones tv LEFT OUTER JOIN gn_uni_org u ");
			query.append("ON tv.uorg_x_uorg = u.x_uorg ");
			query.append("LEFT OUTER JOIN gn_uni_org uc ON tv.uorg_x_uorg_comp = uc.x_uorg ");
			query.append("LEFT OUTER JOIN gn_uni_org ur ON tv.uorg_x_uorg_res = ur.x_uorg ");
			query.append("LEFT OUTER JOIN gn_uni_org ut ON tv.uorg_x_uorg_tram = ut.x_uorg, ");
			query.append("tr_bloques_permitidos bp, ");
			query.append("tr_bloqperevol_x_perfiles bpp, ");
			query.append("tr_usuarios_x_perfiles_usuario upu, ");
			query.append("gn_sistemas s ");
			query.append("WHERE bp.l_valido = 'S' ");
			// A permitted block matches a profile entry when their start blocks are equal or both
			// null, because plain equality never matches two NULLs; the end block and the phase
			// must be equal.
			query.append("AND (   (bp.bloq_x_bloq_ini = bpp.bxte_x_bloq_ini) ");
			query.append("OR (bp.bloq_x_bloq_ini IS NULL ");
			query.append("AND bpp.bxte_x_bloq_ini IS NULL ) )");
			query.append("AND bp.bloq_x_bloq_fin = bpp.bxte_x_bloq_fin ");
			query.append("AND bp.fase_x_fase = bpp.bxte_x_fase ");
			query.append("AND bpp.peus_x_peus = upu.peus_x_peus ");
			query.append("AND tv.stma_x_stma = x_stma ");
			query.append("AND bpp.bxte_x_tiev = tv.x_tiev ");
			query.append("AND upu.usua_c_usuario = ? ");
			// The generated where and order-by text is appended after the derived table, so its
			// placeholders come after the three user placeholders inside it.
			query.append(" ) P\t ");
			query.append(strWhere);  //where con los parametros
			query.append(strOrderBy);
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Values are bound in placeholder order: the user code fills positions 1 to 3, one per
			// union branch, and establecerParametrosWhere continues from 4; for example, a where
			// producing two values binds them at 4 and 5.
			int indice=1;
			pstmt.setString(indice++,codUsuario);
			pstmt.setString(indice++,codUsuario);
			pstmt.setString(indice++,codUsuario);
    	    indice=GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
			rs = pstmt.executeQuery();
			while (rs.next()) 
			{
				TrDefProcedimiento def=new TrDefProcedimiento();
				def.setREFDEFPROC(new TpoPK(rs.getBigDecimal("X_TIEV")));
				def.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				def.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				def.setDESCRIPCIONAMP(rs.getString("T_DESCRIPCION_AMP"));
				def.setCATEGORIA(rs.getString("V_CATEGORIA"));
				def.setCOMENTARIOS(rs.getString("T_COMENTARIOS"));
				//Organismo
				TrOrganismo organismo=new TrOrganismo();
				organismo.setREFORGANISMO(new TpoPK(rs.getBigDecimal("UORG_X_UORG")));
				organismo.setNOMBRE(rs.getString("S_UNI_ORG"));
				def.setORGANISMO(organismo);
				//orgCompetente
				TrOrganismo organismoComp=new TrOrganismo();
				organismoComp.setREFORGANISMO(new TpoPK(rs.getBigDecimal("REF_UORG_COMP")));
				organismoComp.setNOMBRE(rs.getString("ORGANISMO_COMP"));
				def.setORGCOMPETENTE(organismoComp);
				//orgResuelve
				TrOrganismo organismoRes=new TrOrganismo();
				organismoRes.setREFORGANISMO(new TpoPK(rs.getBigDecimal("REF_UORG_RES")));
				organismoRes.setNOMBRE(rs.getString("ORGANISMO_RES"));
				def.setORGRESUELVE(organismoRes);
				//orgTramita
				TrOrganismo organismoTram=new TrOrganismo();
				organismoTram.setREFORGANISMO(new TpoPK(rs.getBigDecimal("REF_UORG_TRAM")));
				organismoTram.setNOMBRE(rs.getString("ORGANISMO_TRAM"));
				def.setORGTRAMITA(organismoTram);
				//stma
				TrSistema stma=new TrSistema();
				stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				stma.setCODSTMA(rs.getString("C_SISTEMA"));
				stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
				def.setSTMA(stma);
				def.setOTROSDATOS(rs.getString("OTROS"));
				def.setCODWANDA(rs.getString("C_NIWA"));
				def.setVIGENTE(rs.getString("L_VIGENTE"));
				def.setINFORMAR(rs.getString("L_INFORMAR"));
				def.setUSUARIOBLQ(rs.getString("USUA_C_USUA_BLQ"));
				//recuperar la familia y la subfamilia
				BigDecimal tievXtiev=rs.getBigDecimal("TIEV_X_TIEV");
				// Lookups start at the parent, not at the definition itself, so the definition's
				// own category is never tested. A root definition gets no family or subfamily.
				// Each row with a parent triggers two separate climbs up the chain.
				if(tievXtiev!=null)
				{
					def.setFAMILIA(obtenerFamiliaSubfamilia(tievXtiev,"F",idStmaDefecto));
					def.setSUBFAMILIA(obtenerFamiliaSubfamilia(tievXtiev,"S",idStmaDefecto));
				}
				lst.add(def);
			}
			rs.close();
            pstmt.close();
	        // toArray fills the presized array, so callers get a TrDefProcedimiento[] rather than
	        // Object[].
	        arrayDefProc=new TrDefProcedimiento[lst.size()];
	        arrayDefProc=(TrDefProcedimiento[]) lst.toArray(arrayDefProc);
        }
        catch (TrException ex) 
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
				log.error(ex);
        throw new TrException(ex.getMessage());
        }
        catch (Exception e) 
        {
				RecursosBDUtil.cerrarRecursos(pstmt, rs);
				if (log.isErrorEnabled())
					log.error(e);
		throw new TrException(e.getMessage());
        }
		return arrayDefProc;
    }


	/**
	 * Devuelve las definiciones de procedimiento (TR_TIPOS_EVOLUCIONES) del sistema idSistema, o
	 * de todos los sistemas si es null, sin tener en cuenta los perfiles del usuario. Las filas
	 * forman la tabla derivada P, así que where y orderBy se escriben con los CAMPO_ de
	 * TrDefProcedimiento. La familia y la subfamilia se resuelven en el sistema idStmaDefecto.
	 */
	public TrDefProcedimiento[] obtenerDefProcedimientosDefinidos(TpoPK idSistema,
	                                                              ClausulaWhere where,
	                                                              ClausulaOrderBy orderBy,
	                                                              TpoPK idStmaDefecto)
	throws TrException
	{
		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		ArrayList lst=new ArrayList();
		String METHOD_NAME="obtenerDefProcedimientosDefinidos(TpoPK, ClausulaWhere, ClausulaOrderBy, TpoPK)";

		if (log.isDebugEnabled())
		{
			log.debug("Dentro del método "+METHOD_NAME, METHOD_NAME);
			log.debug("Parámetros :: idSistema : "+idSistema, METHOD_NAME);
		}
		// A null idSistema becomes a null stma, which turns off the system filter in the query.
		BigDecimal stma = (idSistema!=null)?idSistema.getPkVal():null;
		try
		{
			ArrayList listaParametros=new ArrayList();
			String strWhere=GeneradorWhere.generarWhere(where, listaParametros);
			String strOrderBy=GeneradorOrderBy.generarOrderBy(orderBy);

			// Unlike the per-user listing, this one joins no profile tables and uses no DISTINCT;
			// the outer SELECT * exposes the derived table's columns to the generated where and
			// order-by text.
			StringBuffer query=new StringBuffer("SELECT * FROM ( ");
			query.append("SELECT tv.x_tiev, tv.c_abreviatura, tv.d_descripcion, ");
			query.append("tv.t_descripcion_amp, tv.v_categoria, tv.t_comentarios, ");
			query.append("tv.uorg_x_uorg, u.s_uni_org, ");
			query.append("tv.uorg_x_uorg_comp AS ref_uorg_comp, ");
			query.append("uc.s_uni_org AS organismo_comp, ");
			query.append("tv.uorg_x_uorg_res AS ref_uorg_res, ");
			query.append("ur.s_uni_org AS organismo_res, ");
			query.append("tv.uorg_x_uorg_tram AS ref_uorg_tram, ");
			query.append("ut.s_uni_org AS organismo_tram, tv.stma_x_stma, s.c_sistema, ");
			query.append("s.d_sistema, ");
			query.append("CASE WHEN tv.b_otros_datos IS NULL THEN 'N' ELSE 'S' ");
			query.append("END AS otros, tv.c_niwa, tv.l_vigente, tv.l_informar, ");
			query.append("tv.tiev_x_tiev, tv.usua_c_usua_blq ");
			query.append("FROM tr_tipos_evoluciones tv LEFT OUTER JOIN gn_uni_org u ");
			query.append("ON tv.uorg_x_uorg = u.x_uorg ");
			query.append("LEFT OUTER JOIN gn_uni_org uc ON tv.uorg_x_uorg_comp = uc.x_uorg ");
			query.append("LEFT OUTER JOIN gn_uni_org ur ON tv.uorg_x_uorg_res = ur.x_uorg ");
			query.append("LEFT OUTER JOIN gn_uni_org ut ON tv.uorg_x_uorg_tram = ut.x_uorg, ");
			query.append("gn_sistemas s ");
			query.append("WHERE tv.stma_x_stma = s.x_stma ");
			// The same value is bound twice. With 5, only rows whose system is 5 pass the first
			// test. With NULL, "? IS NULL" is true for every row, so definitions of all systems
			// are returned.
			query.append("AND (tv.stma_x_stma = ? OR ? IS NULL) ");
			query.append(" ) P ");
			query.append(strWhere);
			query.append(strOrderBy);
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			int indice=1;
			pstmt.setBigDecimal(indice++,stma);
			pstmt.setBigDecimal(indice++,stma);
			// Generated where values start at position 3, after the two system placeholders.
			indice=GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				TrDefProcedimiento def=new TrDefProcedimiento();
				def.setREFDEFPROC(new TpoPK(rs.getBigDecimal("X_TIEV")));
				def.setABREVIATURA(rs.getString("C_ABREVIATURA"));
				def.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				def.setDESCRIPCIONAMP(rs.getString("T_DESCRIPCION_AMP"));
				def.setCATEGORIA(rs.getString("V_CATEGORIA"));
				def.setCOMENTARIOS(rs.getString("T_COMENTARIOS"));
				TrOrganismo organismo=new TrOrganismo();
				organismo.setREFORGANISMO(new TpoPK(rs.getBigDecimal("UORG_X_UORG")));
				organismo.setNOMBRE(rs.getString("S_UNI_ORG"));
				def.setORGANISMO(organismo);
				TrOrganismo organismoComp=new TrOrganismo();
				organismoComp.setREFORGANISMO(new TpoPK(rs.getBigDecimal("REF_UORG_COMP")));
				organismoComp.setNOMBRE(rs.getString("ORGANISMO_COMP"));
				def.setORGCOMPETENTE(organismoComp);
				TrOrganismo organismoRes=new TrOrganismo();
				organismoRes.setREFORGANISMO(new TpoPK(rs.getBigDecimal("REF_UORG_RES")));
				organismoRes.setNOMBRE(rs.getString("ORGANISMO_RES"));
				def.setORGRESUELVE(organismoRes);
				TrOrganismo organismoTram=new TrOrganismo();
				organismoTram.setREFORGANISMO(new TpoPK(rs.getBigDecimal("REF_UORG_TRAM")));
				organismoTram.setNOMBRE(rs.getString("ORGANISMO_TRAM"));
				def.setORGTRAMITA(organismoTram);
				TrSistema sistema=new TrSistema();
				sistema.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				sistema.setCODSTMA(rs.getString("C_SISTEMA"));
				sistema.setDESCRIPCION(rs.getString("D_SISTEMA"));
				def.setSTMA(sistema);
				def.setOTROSDATOS(rs.getString("OTROS"));
				def.setCODWANDA(rs.getString("C_NIWA"));
				def.setVIGENTE(rs.getString("L_VIGENTE"));
				def.setINFORMAR(rs.getString("L_INFORMAR"));
				def.setUSUARIOBLQ(rs.getString("USUA_C_USUA_BLQ"));
				BigDecimal tievXtiev=rs.getBigDecimal("TIEV_X_TIEV");
				if(tievXtiev!=null)
				{
					def.setFAMILIA(obtenerFamiliaSubfamilia(tievXtiev,"F",idStmaDefecto));
					def.setSUBFAMILIA(obtenerFamiliaSubfamilia(tievXtiev,"S",idStmaDefecto));
				}
				lst.add(def);
			}
			rs.close();
			pstmt.close();
			return (TrDefProcedimiento[]) lst.toArray(new TrDefProcedimiento[lst.size()]);
		}
		catch (TrException ex)
		{
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
			throw ex;
		}
		catch (Exception e)
		{
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(e);
			throw new TrException(e.getMessage(), e);
		}
	}


	/**
	 * Climbs the parent chain from idDefProc, testing each row itself, until V_CATEGORIA equals
	 * categoria, and returns that row's data. Callers pass "F" for the family and "S" for the
	 * subfamily. With chain 30 → 20 → 10, where 20 has category S and 10 has F, asking for F from
	 * 30 tests 30, 20 and then 10, and returns 10; asking for S returns 20. Every step must find
	 * its row in system idStmaDefecto, which must not be null. A missing row, or reaching the root
	 * without a match, yields null.
	 */
	public TrFamiliaSubfamilia  obtenerFamiliaSubfamilia(BigDecimal idDefProc, String categoria, TpoPK idStmaDefecto) 
	throws TrException
	{
		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn=conexion.getConexion();
		
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		TrFamiliaSubfamilia famSubfa = null;

			try
			{

				// Built with conn.prepareStatement directly, so neither this lookup nor its
				// recursive steps appear in the debug log.
				pstmt = conn.prepareStatement("SELECT X_TIEV, TIEV_X_TIEV, V_CATEGORIA, C_ABREVIATURA, D_DESCRIPCION, T_DESCRIPCION_AMP, C_NIWA FROM TR_TIPOS_EVOLUCIONES WHERE X_TIEV = ? AND STMA_X_STMA = ?");
				pstmt.setBigDecimal(1,idDefProc);
				pstmt.setBigDecimal(2,idStmaDefecto.getPkVal());

				rs = pstmt.executeQuery();
				if(rs.next())
				{
					String cat=rs.getString("V_CATEGORIA");
					// V_CATEGORIA is expected to be non-null: calling equals on a null value
					// throws, and the catch turns that into TrException.
					if(cat.equals(categoria))
					{
						famSubfa = new TrFamiliaSubfamilia();
						famSubfa.setREFDEFPROC(new TpoPK(rs.getBigDecimal("X_TIEV")));
						famSubfa.setCATEGORIA(cat);
						famSubfa.setABREVIATURA(rs.getString("C_ABREVIATURA"));
						famSubfa.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
						famSubfa.setDESCRIPCIONAMP(rs.getString("T_DESCRIPCION_AMP"));
						famSubfa.setCODWANDA(rs.getString("C_NIWA"));						
					}
					else
					{
						// subir al padre hasta encontrar la categoría pedida
						BigDecimal tievXtiev=rs.getBigDecimal("TIEV_X_TIEV");
						// Closed before recursing, so a long chain does not keep one open
						// statement per level.
						rs.close();
						pstmt.close();
						if(tievXtiev!=null)
							return (obtenerFamiliaSubfamilia(tievXtiev,categoria,idStmaDefecto));
					}
				}
				// In the no-parent branch both objects are already closed, and under JDBC closing
				// a closed ResultSet or Statement again does nothing, so falling through here has
				// no effect on them.
				if(rs!=null)rs.close();
				if(pstmt!=null)pstmt.close();
				return famSubfa;
			}
			catch (Exception ex)
			{
				RecursosBDUtil.cerrarRecursos(pstmt, rs);
				if (log.isErrorEnabled())
					log.error(ex);
				throw new TrException(ex.getMessage());
			}

	}


	/**
	 * Given an expedient-in-phase id, follows that row's EXEF_X_EXEF link to another
	 * TR_EXPEDIENTES_EN_FASE row, takes the linked row's phase, and returns that phase's
	 * TIEV_X_TIEV. The result is null on a missing conexion, an unknown id, a null link, a phase
	 * without TIEV_X_TIEV, or any exception, which is only logged. The method declares no
	 * exceptions, so callers must treat null as the only failure signal.
	 */
	public BigDecimal  obtenerEvolucionFase (TpoPK idExpEF)
	{
		if (conexion==null)
			return null;

		PreparedStatement pstmt=null;
		ResultSet rs=null;
		BigDecimal evolF = null;

			try
			{
				Connection conn=conexion.getConexion();
				// A null id is replaced by a fresh TpoPK so that getPkVal can be called without a
				// separate null check.
				if (idExpEF == null)
					idExpEF = new TpoPK();
				pstmt = conn.prepareStatement("SELECT F.TIEV_X_TIEV FROM (SELECT EXEF_X_EXEF FROM TR_EXPEDIENTES_EN_FASE WHERE X_EXEF = ?) EFH, TR_EXPEDIENTES_EN_FASE EFP, TR_FASES F WHERE EFP.X_EXEF = EFH.EXEF_X_EXEF AND EFP.FASE_X_FASE = F.X_FASE");
				pstmt.setBigDecimal(1,idExpEF.getPkVal());

				rs = pstmt.executeQuery();
				if(rs.next())
				{
					evolF =rs.getBigDecimal("TIEV_X_TIEV");
				}
				rs.close();
				pstmt.close();
				return evolF;
			}
			catch (Exception ex)
			{
				RecursosBDUtil.cerrarRecursos(pstmt, rs);
				if (log.isErrorEnabled())
					log.error(ex);
				return null; 
			}

	}

	
	/**
	 * Checks that definition idDefProc exists and, when comprobarBloqueo is true, that no user
	 * other than strUsuario holds its lock. It returns true or throws. The exception built by
	 * TrErrorDAO.gestionError is thrown as it is, and only SQLException is caught and turned into
	 * a new TrException.
	 */
	public boolean comprobarDefProcedimiento(TpoPK idDefProc, boolean comprobarBloqueo, String strUsuario) throws TrException
	{
		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		BigDecimal tipEv = null;
		String userBlq = null;

			try
			{
				Connection conn=conexion.getConexion();
				// A null id becomes a fresh TpoPK so the lookup still runs; when it finds no row,
				// the missing definition is reported through TrErrorDAO with code -20003.
				if (idDefProc == null)
					idDefProc = new TpoPK();
				pstmt = conn.prepareStatement("SELECT X_TIEV, USUA_C_USUA_BLQ FROM TR_TIPOS_EVOLUCIONES WHERE X_TIEV =?");
				pstmt.setBigDecimal(1,idDefProc.getPkVal());

				rs = pstmt.executeQuery();
				if(rs.next())
				{
					tipEv =rs.getBigDecimal("X_TIEV");
					userBlq = rs.getString("USUA_C_USUA_BLQ");
				}
				rs.close();
				pstmt.close();

				if(tipEv==null)
				{
					TrErrorDAO errorDAO= new TrErrorDAO (conexion);
					throw errorDAO.gestionError(-20003L);//no existe el tipo de evolución
				}
				else
				{
					//hay usuario bloqueo situado en la definición de procedimiento y no es el usuario actual 
					//no se permite la operación
					if (comprobarBloqueo && userBlq != null && (!userBlq.equalsIgnoreCase(strUsuario)))
					{
						TrErrorDAO errorDAO= new TrErrorDAO(conexion);
						throw errorDAO.gestionError(-20125L);
					}

				}
				return true;
			}
			catch (SQLException ex)
			{
				RecursosBDUtil.cerrarRecursos(pstmt, rs);
				if (log.isErrorEnabled())
					log.error(ex);
				throw new TrException (ex.getMessage());
			}
	}

    // Obtiene la abreviatura de un procedimiento (tr_tipos_evoluciones) por su clave primaria
    public String obtenerAbreviaturaDefProcedimiento(TpoPK idDefProc) throws TrException
    {
        if (conexion==null)
            throw new TrException("Se ha perdido la conexión");
        Connection conn=conexion.getConexion();
        
        PreparedStatement pstmt=null;
        ResultSet rs=null;
        String abreviatura=null;
        String METHOD_NAME="obtenerAbreviaturaDefProcedimiento(TpoPK)";

        if (log.isDebugEnabled()) 
        {
            log.debug("Dentro del método "+METHOD_NAME, METHOD_NAME);
            StringBuffer sb=new StringBuffer("Parámetros :: ");
            sb.append("idDefProc : ").append(idDefProc);
            log.debug(sb.toString(), METHOD_NAME);
        }
        try 
        {
            // Returns null both when no row has this key and when C_ABREVIATURA is null. idDefProc
            // must not be null, since getPkVal is called on it directly.
            StringBuffer query=new StringBuffer("SELECT C_ABREVIATURA");
            query.append(" FROM TR_TIPOS_EVOLUCIONES");
            query.append(" WHERE X_TIEV = ? ");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1,idDefProc.getPkVal());
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), METHOD_NAME);
            rs=pstmt.executeQuery();
            if (rs.next())
            {
                abreviatura=rs.getString(1);
            }
            rs.close();
            pstmt.close();
            return abreviatura;
        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage());
        }
    }
}
