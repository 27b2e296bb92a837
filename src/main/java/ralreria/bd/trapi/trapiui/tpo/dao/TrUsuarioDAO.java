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
import ralreria.bd.trapi.trapiui.tpo.TrFirma;
import ralreria.bd.trapi.trapiui.tpo.TrUsuario;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * DAO para acceder a Usuario
 */

public final class TrUsuarioDAO implements Serializable {

    private static final long serialVersionUID = -6078696399154207451L;

    private Conexion conexion = null;
    /**
     * Objeto para escribir en el fichero log
     */
    private final Log log = new Log(this.getClass().getName());

    /**
     * Constructor autorizado
     * @param conexion La conexion
     */
    public TrUsuarioDAO(Conexion conexion) {
        // A null connection is accepted here; each method checks it and throws "Se ha perdido la
        // conexión" before touching the database.
        this.conexion = conexion;
    }

    /**
     * Comprueba si existe un usuario
     * @param usuario El código del usuario
     * @return true si existe, false en otro caso
     * @throws TrException Cualquier otro error
     */
    public boolean existeUsuario(String usuario) throws TrException {
        if (this.conexion == null)
            throw new TrException("Se ha perdido la conexión");
        
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean existe = false;
        String methodName = "existeUsuario(String)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb=new StringBuffer("Parámetros :: ");
            sb.append("usuario : ").append(usuario);
            log.info(sb.toString(), methodName);
        }
        try {
            StringBuffer query = new StringBuffer("SELECT C_USUARIO ");
            query.append(" FROM GN_USUARIOS ");
            query.append(" WHERE C_USUARIO = ? ");
            pstmt = TrUtil.createPreparedStatement(conn, query, log
                    .isDebugEnabled());
            pstmt.setString(1, usuario);
            // The cast relies on the statement having been created with the same isDebugEnabled
            // flag, which is checked again here.
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            rs = pstmt.executeQuery();
            // Only existence matters, so a single row is enough.
            if (rs.next()) {
                existe = true;
            }
            rs.close();
            pstmt.close();

            return existe;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
                log.error(ex);
            // Every failure, including SQL errors, reaches the caller as a TrException that keeps
            // the original message and cause.
            throw new TrException(ex.getMessage(), ex);
        }
    }


    /**
     * Obtiene usuarios de la Base de Datos.
     * 
     * @param codUsuario              Código de usuario.
     * @param where                   Cláusula where.
     * @param orderBy                 Cláusula order by.
     * @return TrUsuario[]            Array de usuarios de la Base de Datos.
     * @throws TrException            Excepción general.
     */
    public TrUsuario[] obtenerUsuario(String codUsuario, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException {
        if (this.conexion == null)
            throw new TrException("Se ha perdido la conexión");
        
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrUsuario user = null;
        TrUsuario[] arrayUser = null;
        String methodName = "obtenerUsuario(String, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb=new StringBuffer("Parámetros :: ");
            sb.append("codUsuario : ").append(codUsuario);
            log.info(sb.toString(), methodName);
        }
        try {
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled())
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", 
                        methodName);
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled())
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", 
                        methodName);

            StringBuffer query = new StringBuffer("SELECT C_USUARIO, ");
            query.append("V_TIPO_IDENT, ");
            query.append("T_IDENTIFICADOR, ");
            query.append("T_NOMBRE, ");
            query.append("T_APELLIDO1, ");
            query.append("T_APELLIDO2, ");
            query.append("V_SEXO, ");
            query.append("F_ALTA, ");
            query.append("F_BAJA, ");
            query.append("T_EMAIL, ");
            query.append("T_CLAVE, ");
            query.append("X_FIRM, ");
            query.append("B_FIRMA, ");
            query.append("T_FORMATO, ");
            query.append("T_NOMB_FICHERO ");
            query.append(",C_ANAGRAMA_FISCAL ");
            // The outer join keeps users with no signature row; their X_FIRM is null and they get
            // no TrFirma. A user with several TR_FIRMAS rows yields one TrUsuario per row.
            query.append("FROM GN_USUARIOS LEFT OUTER JOIN TR_FIRMAS ");
            query.append("ON C_USUARIO = USUA_C_USUARIO ");
            query.append(strWhere);
            // An empty generated clause needs its own WHERE; a non-empty one is extended with AND,
            // so the user filter always applies on top of the caller's conditions.
            query.append(strWhere.equals("")? " WHERE " : " AND ");
            // A null codUsuario makes "? IS NULL" true, so the filter drops out and every row
            // allowed by the where clause is returned; otherwise only that user is returned. Both
            // placeholders take the same value.
            query.append("(C_USUARIO = ? OR ? IS NULL) ");
            query.append(strOrderBy);
            pstmt = TrUtil.createPreparedStatement(conn, query, log
                    .isDebugEnabled());
            int indice = 1;
            // The parameters must be bound in placeholder order: the where-clause values first,
            // then the two user-code placeholders added after them. The returned index is where
            // the next bind goes.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice,
                    listaParametros);
            pstmt.setString(indice++, codUsuario);
            pstmt.setString(indice++, codUsuario);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                user = new TrUsuario();
                user.setCODUSUARIO(rs.getString("C_USUARIO"));
                user.setTIPOIDENT(rs.getString("V_TIPO_IDENT"));
                user.setIDENTIFICADOR(rs.getString("T_IDENTIFICADOR"));
                user.setNOMBRE(rs.getString("T_NOMBRE"));
                user.setAPELLIDO1(rs.getString("T_APELLIDO1"));
                user.setAPELLIDO2(rs.getString("T_APELLIDO2"));
                user.setSEXO(rs.getString("V_SEXO"));
                user.setFECHAALTA(rs.getTimestamp("F_ALTA"));
                user.setFECHABAJA(rs.getTimestamp("F_BAJA"));
                user.setEMAIL(rs.getString("T_EMAIL"));
                user.setCLAVE(rs.getString("T_CLAVE"));
                user.setANAGRAMAFISCAL(rs.getString("C_ANAGRAMA_FISCAL"));
                BigDecimal idFirma = rs.getBigDecimal("X_FIRM");
                // A null X_FIRM means the join found no signature for this user.
                if (idFirma != null) {
                    TrFirma firma = new TrFirma();
                    firma.setREFFIRMA(new TpoPK(idFirma));
                    byte[] imagen = TrUtil.inputStreamToByte(rs
                            .getBinaryStream("B_FIRMA"));
                    firma.setFIRMA(imagen);
                    firma.setUSUARIO(rs.getString("C_USUARIO"));
                    firma.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                    firma.setFORMATO(rs.getString("T_FORMATO"));
                    // Obtenemos el nombre y apellidos del usuario digitalizador
                    firma.setNOMBREUSUDIGI(new StringBuffer().append(rs.getString("T_NOMBRE")).append(" ")
                            .append(rs.getString("T_APELLIDO1")).append(" ").append(rs.getString("T_APELLIDO2")).toString());
                    user.setFIRMA(firma);
                }
                lst.add(user);
            }
            rs.close();
            pstmt.close();

            // No matching rows gives a zero-length array, never null.
            arrayUser = new TrUsuario[lst.size()];
            arrayUser = (TrUsuario[]) lst.toArray(arrayUser);
            return arrayUser;

        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
    }

    
    /**
     * Comprueba si el usuario es Administrador o tiene el rol pedido, implícitamente
     * o explícitamente, a través del perfil de usuario.
     * 
     * @param rol Nombre del rol que se desea comprobar.
     * @param strRol Devuelve el nombre del rol que ejerce el usuario.
     * @param strUsuario Usuario al que comprobar el rol, pudiendo tener como mision
     * 					 o no el digitalizador.
     * @param stmaDef Mision por defecto, pudiéndose o no tener esta mision.
     * @param stmaEstablecido Mision establecida a obtener los roles (NO puede ser null).
     * @param tipoAcceso 1 acceso tramweb
     * @return boolean true si el usuario es Administrador o tiene el rol pedido.
     * @exception TrException Si el usuario no tiene el rol o ante cualquier error
     */    
    public boolean comprobarRoles(String rol, TpoString strRol, String strUsuario, TpoPK stmaDef, 
    		TpoPK stmaEstablecido, int tipoAcceso) throws TrException {
        if (this.conexion == null)
            throw new TrException("Se ha perdido la conexión");
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String rolEjercido = null;
        
        String methodName = "comprobarRoles(String)";
        if (log.isInfoEnabled()) {
            log.debug("Dentro del método " + methodName, methodName);
            StringBuffer sb=new StringBuffer("Parámetros :: ");
            sb.append("rol : ").append(rol);
            log.debug(sb.toString(), methodName);
        }
        try {
        	Connection conn = conexion.getConexion();
        	
            //Comprobamos si tiene el rol de administrador o el rol pedido
        	if (strRol != null && strRol.getStrVal() != null && 
        			(strRol.toString().equals("TR_R_ADMINISTRADOR") || strRol.toString().equals(rol)))
        		return true;
            
        	//El esquema no tiene rol definido    	
            StringBuffer perfilesUsu = new StringBuffer("SELECT DISTINCT C_NOMBRE ");
            perfilesUsu.append("FROM TR_PERFILES_USUARIOS P_U, ");
            perfilesUsu.append("TR_USUARIOS_X_PERFILES_USUARIO UPU ");
            perfilesUsu.append("WHERE ");
            perfilesUsu.append("P_U.X_PEUS = UPU.PEUS_X_PEUS "); 
            perfilesUsu.append("AND UPU.USUA_C_USUARIO = ? ");
            perfilesUsu.append("AND (P_U.STMA_X_STMA = ? OR P_U.STMA_X_STMA = ?) ");
            perfilesUsu.append("AND (P_U.C_NOMBRE = ? OR P_U.C_NOMBRE = 'TR_R_ADMINISTRADOR') ");            
            // When both the requested role and TR_R_ADMINISTRADOR match, only the first one in
            // name order is kept, because just one row is read below.
            perfilesUsu.append("ORDER BY C_NOMBRE");
            
            pstmt = TrUtil.createPreparedStatement(conn, perfilesUsu, log
                            .isDebugEnabled());
            int indice = 1;
            pstmt.setString(indice++, strUsuario);
            // stmaEstablecido is dereferenced without a check, so it must not be null.
            pstmt.setBigDecimal(indice++, stmaEstablecido.getPkVal());
            // Without a default mission this binds null, and "STMA_X_STMA = NULL" never matches in
            // SQL, so only the established mission counts.
            pstmt.setBigDecimal(indice++, (stmaDef != null)? stmaDef.getPkVal() : null);
            pstmt.setString(indice++, rol);
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            
            if (rs.next()) {
            	rolEjercido = rs.getString(1);
            }
            rs.close();
            pstmt.close();
            
        	//Comprobamos si no lo tiene en permisos, se comprobará si aquel rol está asignado directa o indirec-
        	//tamente a través de la tabla DBA_ROLE_PRIVS.
        	if (rolEjercido == null) {
        		String esOracle = null;
        		log.info(new StringBuffer("El usuario ").append(strUsuario).append(" no tiene el rol ").append(rol).
                		append(" en TR_USUARIOS_X_PERFILES_USUARIO").toString());
        		
        		//Si es acceso a tramWeb
        		if(tipoAcceso==1){
	        		//Comprobamos si es usuario Oracle
	                log.info("Comprobamos si es un usuario ORACLE y lo tiene en DBA_ROLE_PRIVS");
	            	StringBuffer username = new StringBuffer("SELECT DISTINCT 'S' ");
	            	username.append("FROM ALL_USERS ");
	            	// LIKE with the bare user name also treats any % or _ in the name as a
	            	// wildcard.
	            	username.append("WHERE USERNAME LIKE ?");
	            	
	            	pstmt = TrUtil.createPreparedStatement(conn, username, log.isDebugEnabled());
	            	pstmt.setString(1, strUsuario);
	            	
	            	if (log.isDebugEnabled())
	                    log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
	            	rs = pstmt.executeQuery();
	            	if (rs.next())
	            		esOracle = rs.getString(1);
	                rs.close();
	            	pstmt.close();
	            	
	            	if (esOracle != null) {
	            		String veDBA = null;
	            		log.info("Es un usuario ORACLE");
	            		//Comprobamos si puede ver la tabla DBA_ROLE_PRIVS
	            		StringBuffer dbarole = new StringBuffer("SELECT 'S' FROM USER_TAB_PRIVS ");
	            		dbarole.append("WHERE TABLE_NAME = 'DBA_ROLE_PRIVS' ");
	            		dbarole.append("AND PRIVILEGE = 'SELECT'");
	            		
	            		pstmt = TrUtil.createPreparedStatement(conn, dbarole, log.isDebugEnabled());
	            		
	            		if (log.isDebugEnabled())
	                        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
	                    rs = pstmt.executeQuery();
	                    if (rs.next())
	                    	veDBA = rs.getString(1);
	            		rs.close();
	                    pstmt.close();
	                    
	                    if (veDBA != null) {
	                    	log.info("Tiene permisos para ver la tabla DBA_ROLE_PRIVS");
	                    	//Obtenemos el rol que se desea, o si es rol administrador
	                		//el aplicativo sabe diferenciar los roles de usuario y administrador.	                    	
	                		//Obtenemos el rol que ejerce el usuario a través de la tabla 
	                		//DBA_ROLE_PRIVS.
	                		
	                    	//Consultamos en la tabla DBA_ROLE_PRIVS los roles que tiene 
	                		//asignado el rol pedido.
	                		StringBuffer rolesDBA = new StringBuffer("SELECT CASE DBARP.GRANTED_ROLE ");
	                		rolesDBA.append("WHEN 'TR_R_USUARIO' THEN DBARP.GRANTED_ROLE ");
	                		rolesDBA.append("WHEN 'TR_R_ADMINISTRADOR' THEN DBARP.GRANTED_ROLE ");
	                		rolesDBA.append("ELSE DBARP3.GRANTED_ROLE END as ROL ");
	                		rolesDBA.append("FROM DBA_ROLE_PRIVS DBARP LEFT OUTER JOIN ");
	                		rolesDBA.append("(SELECT DISTINCT DBARP2.GRANTEE, DBARP2.GRANTED_ROLE  ");
	                		rolesDBA.append("FROM DBA_ROLE_PRIVS DBARP2 ");
	                		rolesDBA.append("WHERE DBARP2.GRANTED_ROLE = ? ");
	        				rolesDBA.append("OR DBARP2.GRANTED_ROLE = 'TR_R_ADMINISTRADOR') DBARP3 ");
	        				rolesDBA.append("ON DBARP.GRANTED_ROLE = DBARP3.GRANTEE ");
	        				rolesDBA.append("WHERE DBARP.GRANTEE = ? ");
	        				rolesDBA.append("AND (DBARP.GRANTED_ROLE = ? ");
	        				rolesDBA.append("OR DBARP.GRANTED_ROLE = 'TR_R_ADMINISTRADOR' ");
	        				rolesDBA.append("OR DBARP3.GRANTEE IS NOT NULL) ");
	        				rolesDBA.append("ORDER BY ROL ASC");
	        				
	                		pstmt = TrUtil.createPreparedStatement(conn, rolesDBA, log.isDebugEnabled());
	                		int i = 1;
	                		// The binds follow placeholder order: the requested role in the
	                		// subquery, then the grantee, then the requested role again in the
	                		// outer filter.
	                		pstmt.setString(i++, rol);
	                		pstmt.setString(i++, strUsuario);
	                		pstmt.setString(i++, rol);
	                		if (log.isDebugEnabled())
	                            log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
	                        rs = pstmt.executeQuery();
	                        // Only the first row in ROL order is used.
	                        if (rs.next())
	                        	rolEjercido = rs.getString(1);	                        
	                        rs.close();
	                        pstmt.close();
	                    }
	            	}
        		}
        	}
        		
        	//Si no obtenemos rol es porque el usuario pedido NO lo tiene asignado a través de 
        	//una mision valida.
        	if (rolEjercido == null) {
        		TrErrorDAO errorDAO = new TrErrorDAO(conexion);
        		int nError = -20000;
        		throw errorDAO.gestionError(nError);
        	}
        	
        	//El usuario tiene el rol pedido 
        	if (strRol != null)
        		strRol.setStrVal(rolEjercido);
        	// The method never returns false; a missing role is always reported by an exception.
        	return true;        
        } catch (SQLException ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
			TrErrorDAO errorDAO = new TrErrorDAO(conexion);
			int nError = -20000;
            throw errorDAO.gestionError(nError);
		}
	}
}
