/*
 * Reads and writes rows of TR_USUARIOS_ASIGNADOS, each linking a user code to an expedient key,
 * through the Conexion held by the DAO. Every method follows the same pattern: check the
 * connection, build SQL in a StringBuffer, bind positional parameters, and log the bound statement
 * when debug is on. It then executes and closes the statement, or on any exception closes the
 * statement (and result set), logs it and rethrows it as TrException. The read method joins users
 * and expedients and builds a nested assignment, user and expedient object per row. No method here
 * commits, rolls back or closes the connection itself.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrUsuarioAsignado;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>Título: TrUsuarioAsignado </p>
 * <p>Descripción: Clase DAO</p>
 * Esta clase nos permitirá realizar las siguientes operaciones:
 * <ul>
 * <li>Añadir
 * <li>Modificar
 * <li>Eliminar
 * <li>Obtener
 * </ul>
 */

public final class TrUsuarioAsignadoDAO implements Serializable
{
    private static final long serialVersionUID = 8477184303908471012L;
    
    /**
     * Conexion
     */
    private Conexion conexion = null;
    /**
     * Log
     */
    private final Log log = new Log(getClass().getName());

    /**
     * Constructor con parámetro
     * @param conexion Conexion
     */
    public TrUsuarioAsignadoDAO(Conexion conexion)
    {
        this.conexion = conexion;
    } // TrUsuarioAsignadoDAO
    
    /**
     * Método añadir 
     * @param usuarioAsig Usuario a añadir
     * @exception TrException 
     */
     public void insertarUsuarioAsignado(TpoPK idExp, TrUsuarioAsignado usuarioAsig) throws TrException
     {
         if (conexion == null)
         {
             throw new TrException("Se ha perdido la conexión");
         } // if
         Connection conn = conexion.getConexion();
         PreparedStatement pstmt = null;
         String methodName = "insertarUsuarioAsignado(TrUsuarioAsignado)";
         // Parameter text is built only when info logging is on, so the string work costs nothing
         // otherwise.
         if (log.isInfoEnabled())
         {
             log.info("Dentro del método " + methodName,
                     methodName);
             StringBuffer sb = new StringBuffer("Parámetros :: ");
             sb.append("usuarioAsig : ").append(usuarioAsig);
             log.info(sb.toString(), methodName);
         } // if

         try
         {
             StringBuffer query = new StringBuffer("INSERT INTO TR_USUARIOS_ASIGNADOS ");
             query.append("(EXPE_X_EXPE, USUA_C_USUARIO, V_TIPO, ");
             query.append("F_ALTA, F_BAJA, T_RAZON_ASIGNA) ");
             query.append("VALUES (?,?,?,?,?,?)");

             // preparar y establecer los parametros.
             pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
             // Binding order must match the column list: expedient key, user code, type, start
             // date, end date, reason.
             int indice = 1;
             // idExp and the assignment's user must be non-null; a NullPointerException here is
             // inside the try and surfaces as a TrException.
             pstmt.setBigDecimal(indice++, idExp.getPkVal());
             pstmt.setString(indice++, usuarioAsig.getUSUARIO().getCODUSUARIO());
             // The update passes the same fallback argument "P" for the type, so both write paths
             // store a missing type the same way.
             pstmt.setString(indice++, TrUtil.comprobarNulo(usuarioAsig.getTIPO(), "P"));
             pstmt.setTimestamp(indice++, usuarioAsig.getFECHAALTA());
             pstmt.setTimestamp(indice++, usuarioAsig.getFECHABAJA());
             pstmt.setString(indice++, usuarioAsig.getRAZONASIGNACION());
             
             if (log.isDebugEnabled())
             {
                 log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
             } // if

             // ejecutar la sentencia...
             pstmt.executeUpdate();
             // Closed here only on success; if executeUpdate throws, the still-open statement is
             // closed by the catch block instead.
             pstmt.close();
         }
         catch (Exception ex)
         {
             // No result set exists for an update, so only the statement is passed for closing.
             RecursosBDUtil.cerrarRecursos(pstmt, null);
             if (log.isErrorEnabled())
             {
                 log.error(ex);
             } // if
             // Any exception, including a null-pointer failure while binding, is rethrown as
             // TrException with the original as cause.
             throw new TrException(ex.getMessage(), ex);
         } // catch
     } // insertarUsuarioAsignado
    /**
     * Método modificar 
     * @param usuarioAsig Usuario a modificar
     * @return int 
     * @exception TrException 
     */
     public int modificarUsuarioAsignado(TpoPK idExp, TrUsuarioAsignado usuarioAsig) throws TrException
     {
         if (conexion == null)
         {
             throw new TrException("Se ha perdido la conexión");
         } // if
         Connection conn = conexion.getConexion();
         PreparedStatement pstmt = null;
         String methodName = "modificarUsuarioAsignado(TrUsuarioAsignado)";
         if (log.isInfoEnabled())
         {
             log.info("Dentro del método " + methodName,
                     methodName);
             StringBuffer sb = new StringBuffer("Parámetros :: ");
             sb.append("usuarioAsig : ").append(usuarioAsig);
             log.info(sb.toString(), methodName);
         } // if
         // Holds the affected-row count; it stays 0 if the statement matches no row.
         int n = 0;
         try
         {
             StringBuffer query = new StringBuffer("UPDATE TR_USUARIOS_ASIGNADOS ");
             query.append("SET V_TIPO = ? ,");
             query.append("F_ALTA  = ?, ");
             query.append("F_BAJA  = ?, ");
             query.append("T_RAZON_ASIGNA  = ? ");
             // The expedient key and user code identify the row and are not changed; to move an
             // assignment to another user or expedient, delete and insert instead.
             query.append("WHERE EXPE_X_EXPE = ? ");
             query.append("AND USUA_C_USUARIO = ?");

             // preparar y establecer los parametros.
             pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
             // The four SET values are bound first and the two key values last, following the
             // order of the placeholders in the text.
             int indice = 1;
             pstmt.setString(indice++, TrUtil.comprobarNulo(usuarioAsig.getTIPO(), "P"));
             pstmt.setTimestamp(indice++, usuarioAsig.getFECHAALTA());
             pstmt.setTimestamp(indice++, usuarioAsig.getFECHABAJA());
             pstmt.setString(indice++, usuarioAsig.getRAZONASIGNACION());
             pstmt.setBigDecimal(indice++, idExp.getPkVal());
             pstmt.setString(indice++, usuarioAsig.getUSUARIO().getCODUSUARIO());
             
             if (log.isDebugEnabled())
             {
                 log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
             } // if

             // ejecutar la sentencia...
             n = pstmt.executeUpdate();
             pstmt.close();
         }
         catch (Exception ex)
         {
             RecursosBDUtil.cerrarRecursos(pstmt, null);
             if (log.isErrorEnabled())
             {
                 log.error(ex);
             } // if
             throw new TrException(ex.getMessage(), ex);
         } // catch
         return n;
     } // modificarUsuarioAsignado
    /**
     * Método eliminar 
     * @param usuario Identificador de usuario a eliminar
     * @return int 
     * @exception TrException 
     */
     public int eliminarUsuarioAsignado(TpoPK idExp, String usuario) throws TrException
     {
         if (conexion == null)
         {
             throw new TrException("Se ha perdido la conexión");
         } // if
         Connection conn = conexion.getConexion();
         PreparedStatement pstmt = null;
         String methodName = "eliminarUsuarioAsignado(TpoPK, String)";
         if (log.isInfoEnabled())
         {
             log.info("Dentro del método " + methodName,
                     methodName);
             StringBuffer sb = new StringBuffer("Parámetros :: ");
             sb.append("idExp : ").append(idExp);
             sb.append("usuario : ").append(usuario);
             log.info(sb.toString(), methodName);
         } // if

         int n = 0;
         try
         {
             StringBuffer query = new StringBuffer("DELETE FROM TR_USUARIOS_ASIGNADOS ");
             query.append("WHERE EXPE_X_EXPE = ? ");
             // The "? IS NULL" test makes the user filter optional: with usuario "U1" only that
             // user's row for the expedient is deleted, while with usuario null the condition is
             // true for every row, so all assignments of the expedient are deleted.
             query.append("AND (USUA_C_USUARIO = ? OR ? IS NULL)");

             // preparar y establecer los parametros.
             pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
             int indice = 1;
             pstmt.setBigDecimal(indice++, idExp.getPkVal());
             // The same value is bound twice because each placeholder in the user filter is a
             // separate parameter.
             pstmt.setString(indice++,usuario);
             pstmt.setString(indice++,usuario);
             
             if (log.isDebugEnabled())
             {
                 log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
             } // if

             // ejecutar la sentencia...
             n = pstmt.executeUpdate();
             pstmt.close();
         }
         catch (Exception ex)
         {
             RecursosBDUtil.cerrarRecursos(pstmt, null);
             if (log.isErrorEnabled())
             {
                 log.error(ex);
             } // if
             throw new TrException(ex.getMessage(), ex);
         } // catch
         // Returns how many rows were deleted, which can be more than one when usuario is null.
         return n;
     } // eliminarUsuarioAsignado
    /**
     * Método obtener 
     * @param where clausula where
     * @return TrUsuarioAsignado[] con los usuarios que coinciden con el where
     * @exception TrException 
     */

     public TrUsuarioAsignado[] obtenerUsuarioAsignado(TpoPK idExp, ClausulaWhere where,ClausulaOrderBy orderBy)
     throws TrException
     {
         if (conexion == null)
         {
             throw new TrException("Se ha perdido la conexión");
         } // if
         Connection conn = conexion.getConexion();
         PreparedStatement pstmt = null;
         ResultSet rs = null;
         ArrayList lst = new ArrayList();
         String strWhere = "";
         String strOrderBy = "";
         TrUsuarioAsignado[] arrayUsers = null;
         // A null key is replaced by an empty TpoPK so getPkVal can be called; whatever key value
         // that object holds is then bound to both expedient placeholders.
         if(idExp == null)
         {
             idExp = new TpoPK();
         } // if
         String methodName = "obtenerUsuarioAsignado(TpoPK, ClausulaWhere, ClausulaOrderBy)";
         if (log.isInfoEnabled())
         {
             log.info("Dentro del método " + methodName,
                     methodName);
             StringBuffer sb = new StringBuffer("Parámetros :: ");
             sb.append("idExp : ").append(idExp);
             log.info(sb.toString(), methodName);
         } // if

         try
         {
             // generar la clausula Where.
             // Crear lista de Parametros.
             ArrayList listaParametros = new ArrayList();
             strWhere = GeneradorWhere.generarWhere(where, listaParametros);
             if (log.isDebugEnabled())
             {
                 log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
             } // if
             // generar la clausula OderBy.
             strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
             if (log.isDebugEnabled())
             {
               log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
             } // if
             StringBuffer query = new StringBuffer( "SELECT TR_USUARIOS_ASIGNADOS.T_RAZON_ASIGNA, ");
             query.append("TR_USUARIOS_ASIGNADOS.V_TIPO, ");
             query.append("TR_USUARIOS_ASIGNADOS.F_ALTA, ");
             query.append("TR_USUARIOS_ASIGNADOS.F_BAJA, ");
             query.append("TR_USUARIOS_ASIGNADOS.EXPE_X_EXPE, ");

             query.append("GN_USUARIOS.C_USUARIO,");
             query.append("GN_USUARIOS.V_TIPO_IDENT,");
             query.append("GN_USUARIOS.T_IDENTIFICADOR,");
             query.append("GN_USUARIOS.T_APELLIDO1,");
             query.append("GN_USUARIOS.T_APELLIDO2,");
             query.append("GN_USUARIOS.T_NOMBRE,");
             query.append("GN_USUARIOS.V_SEXO, ");
             query.append("GN_USUARIOS.T_CLAVE, ");
             // GN_USUARIOS and TR_USUARIOS_ASIGNADOS both have F_ALTA and F_BAJA, so the user
             // dates get aliases and are read below by those labels to keep them apart.
             query.append("GN_USUARIOS.F_ALTA as FALTAUSU, ");
             query.append("GN_USUARIOS.F_BAJA as FBAJAUSU, ");
             query.append("GN_USUARIOS.T_EMAIL, ");
             query.append("GN_USUARIOS.C_ANAGRAMA_FISCAL, ");
             
             query.append(" TR_EXPEDIENTES.L_INFORMADO,");
             query.append(" TR_EXPEDIENTES.T_NUM_EXP,");
             query.append(" TR_EXPEDIENTES.T_TITULO_EXP,");
             query.append(" TR_EXPEDIENTES.F_ARCHIVO,");
             query.append(" TR_EXPEDIENTES.T_OBSERVACIONES,");
             query.append(" TR_EXPEDIENTES.COMP_X_COMP,");
             query.append(" TR_EXPEDIENTES.UORG_X_UORG,");
             query.append(" TR_EXPEDIENTES.UORG_X_UORG_ENVIA,");
             query.append(" TR_EXPEDIENTES.T_URL_WANDA,");
             // Aliased because USUA_C_USUARIO here is the expedient's owner, not the assigned
             // user; it is read back as USUPROPEXP.
             query.append(" TR_EXPEDIENTES.USUA_C_USUARIO as USUPROPEXP,");
             // Returns only an 'S' or 'N' flag telling whether B_OTROS_DATOS is set, without
             // fetching the column's contents.
             query.append(" CASE WHEN TR_EXPEDIENTES.B_OTROS_DATOS IS NULL THEN 'N' ELSE 'S' END as OTROS");

             query.append(" FROM TR_USUARIOS_ASIGNADOS, ");
             query.append(" GN_USUARIOS,");
             query.append(" TR_EXPEDIENTES ");
             query.append(strWhere);
             // With no generated filter the join conditions open the WHERE clause; otherwise they
             // are joined with AND, so non-empty generated text is expected to carry its own WHERE
             // keyword.
             query.append(strWhere.equals("")?" WHERE ":" AND ");
             query.append("TR_USUARIOS_ASIGNADOS.USUA_C_USUARIO = GN_USUARIOS.C_USUARIO ");
             // Optional expedient filter using the same "? IS NULL" test: a null key value returns
             // assignments from all expedients that match the generated clause.
             query.append("AND (EXPE_X_EXPE = ? OR ? IS NULL) ");
             // Unqualified X_EXPE is the expedient table's key, joining each assignment to its
             // expedient.
             query.append("AND X_EXPE = EXPE_X_EXPE ");
             query.append(strOrderBy);
             // preparar y establecer los parametros.
             pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
             int indice = 1;
             // establecer parametros del where.
             indice = GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);
             pstmt.setBigDecimal(indice++, (idExp !=null?idExp.getPkVal():null));
             pstmt.setBigDecimal(indice++, (idExp !=null?idExp.getPkVal():null));

             if (log.isDebugEnabled())
             {
                 log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
             } // if

             // ejecutar la sentencia...
             rs = pstmt.executeQuery();
             // Each row yields new user, assignment and expedient objects, so a user assigned to
             // two expedients appears as two separate TrUsuario instances.
             while (rs.next())
             {
                 // Establecer usuario.
                 TrUsuario usuario = new TrUsuario();
                 usuario.setAPELLIDO1(rs.getString("T_APELLIDO1"));
                 usuario.setAPELLIDO2(rs.getString("T_APELLIDO2"));
                 usuario.setCODUSUARIO(rs.getString("C_USUARIO"));
                 usuario.setIDENTIFICADOR(rs.getString("T_IDENTIFICADOR"));
                 usuario.setNOMBRE(rs.getString("T_NOMBRE"));
                 usuario.setSEXO(rs.getString("V_SEXO"));
                 usuario.setTIPOIDENT(rs.getString("V_TIPO_IDENT"));
                 usuario.setFECHAALTA(rs.getTimestamp("FALTAUSU"));
                 usuario.setFECHABAJA(rs.getTimestamp("FBAJAUSU"));
                 usuario.setEMAIL(rs.getString("T_EMAIL"));
                 usuario.setANAGRAMAFISCAL(rs.getString("C_ANAGRAMA_FISCAL"));
                 usuario.setCLAVE(rs.getString("T_CLAVE"));
                 // Establecer usuario asignado.
                 TrUsuarioAsignado usuarioAsig = new TrUsuarioAsignado();
                 usuarioAsig.setUSUARIO(usuario);
                 usuarioAsig.setTIPO(rs.getString("V_TIPO"));
                 usuarioAsig.setFECHAALTA(rs.getTimestamp("F_ALTA"));
                 usuarioAsig.setFECHABAJA(rs.getTimestamp("F_BAJA"));
                 usuarioAsig.setRAZONASIGNACION(rs.getString("T_RAZON_ASIGNA"));
                 
                 // Expediente
                 TrExpediente exp = new TrExpediente();
                 exp.setREFEXP(new TpoPK(rs.getBigDecimal("EXPE_X_EXPE")));
                 exp.setINFORMADO(rs.getString("L_INFORMADO"));
                 exp.setNUMEXP(rs.getString("T_NUM_EXP"));
                 exp.setTITULOEXP(rs.getString("T_TITULO_EXP"));
                 exp.setPROPIETARIO(rs.getString("USUPROPEXP"));
                 Timestamp fArch = rs.getTimestamp("F_ARCHIVO");
                 // Optional columns are copied only when non-null, leaving the object's own
                 // default otherwise.
                 if (fArch != null)
                 {
                     exp.setFECHAARCHIVO(fArch);
                 } // if
                 exp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                 BigDecimal comp = rs.getBigDecimal("COMP_X_COMP");
                 if (comp != null)
                 {
                     exp.setREFCOMPONENTE(new TpoPK(comp));
                 } // if
                 // Only the organism key is filled in; no other organism data is loaded by this
                 // query.
                 BigDecimal org = rs.getBigDecimal("UORG_X_UORG");
                 if (org != null)
                 {
                     TrOrganismo organismo = new TrOrganismo();
                     organismo.setREFORGANISMO(new TpoPK(org));
                     exp.setORGANISMO(organismo);
                 } // if
                 BigDecimal orgEnv = rs.getBigDecimal("UORG_X_UORG_ENVIA");
                 if (orgEnv != null)
                 {
                     TrOrganismo organismoEnv = new TrOrganismo();
                     organismoEnv.setREFORGANISMO(new TpoPK(orgEnv));
                     exp.setORGENVIA(organismoEnv);
                 } // if
                 exp.setURLWANDA(rs.getString("T_URL_WANDA"));
                 exp.setOTROSDATOS(rs.getString("OTROS"));
                 
                 // Establecer en Usuario Asignado el Expediente
                 usuarioAsig.setREFEXPEDIENTE(new TpoPK(rs.getBigDecimal("EXPE_X_EXPE")));
                 usuarioAsig.setEXPEDIENTE(exp);
                 lst.add(usuarioAsig);
             } // while

             rs.close();
             pstmt.close();

             // An empty result gives a zero-length array rather than null; the null initial value
             // is never returned because any failure throws instead.
             arrayUsers = new TrUsuarioAsignado[lst.size()];
             arrayUsers = (TrUsuarioAsignado[]) lst.toArray(arrayUsers);

         }
         catch (Exception ex)
         {
             RecursosBDUtil.cerrarRecursos(pstmt, rs);
             if (log.isErrorEnabled())
             {
                 log.error(ex);
             } // if
             throw new TrException(ex.getMessage(), ex);
         } // catch
         return arrayUsers;
     } // obtenerUsuarioAsignado
    /**
     * Método que nos informa de si existe o no un usuario en un expediente
     * @param idExpediente Expediente para el que buscaremos
     * @param usuario Información del usuario
     * @param nulos true en caso que queramos buscar también identificadores nulos
     * @return boolean true si existe, false en otro caso
     * @exception TrException 
     */
     public boolean existeUsuarioAsignado(TpoPK idExpediente, String usuario, boolean nulos)
     throws TrException
     {
         // Comprobar la Conexion
         if (conexion == null)
         {
             throw new TrException("Se ha perdido la conexión");
         } // if
         Connection conn = conexion.getConexion();
         PreparedStatement pstmt = null;
         ResultSet rs = null;
         // Variables locales
         boolean existe = false;
         String methodName = "existeUsuarioAsignado(TpoPK,String)";
         if (log.isInfoEnabled())
         {
             log.info("Dentro del método " + methodName,
                     methodName);
             StringBuffer sb = new StringBuffer("Parámetros :: ");
             sb.append("idExpediente : ").append(idExpediente);
             sb.append("usuario : ").append(usuario);
             log.info(sb.toString(), methodName);
         } // if
         try
         {
             StringBuffer query = new StringBuffer("SELECT DISTINCT USUA_C_USUARIO ");
             query.append(" FROM TR_USUARIOS_ASIGNADOS ");
             // With nulos true a null usuario matches every row of the expedient, so the check
             // becomes "does the expedient have any assignment".
             if (nulos)
             {
                 query.append("WHERE (USUA_C_USUARIO = ? OR ? IS NULL) ");
             }
             else
             {
                 // With nulos false a null usuario never matches, because "= NULL" is never true
                 // in SQL, so the method returns false.
                 query.append(" WHERE USUA_C_USUARIO = ? ");
             } // if
             query.append(" AND EXPE_X_EXPE = ? ");
             // preparar y establecer los parámetros.
             pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
             // The user code always goes first; when nulos is true it is bound a second time for
             // the IS NULL test, which moves the expedient key to position 3 instead of 2.
             int indice = 1;
             pstmt.setString(indice++, usuario);
             if (nulos)
             {
                 pstmt.setString(indice++, usuario);
                 // idExpediente must be non-null in both branches; a null one ends in a
                 // TrException.
                 pstmt.setBigDecimal(indice++, idExpediente.getPkVal());
             }
             else
             {
                 pstmt.setBigDecimal(indice++, idExpediente.getPkVal());
             } // if
             
             if (log.isDebugEnabled())
             {
                 log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
             } // if
             
             // Ejecutar la sentencia
             rs = pstmt.executeQuery();
             // Only whether a first row exists matters; DISTINCT and the number of rows have no
             // effect on the result.
             if (rs.next())
             {
                 existe = true;
             } // if
             rs.close();
             pstmt.close();
         }
         catch (Exception ex)
         {
             RecursosBDUtil.cerrarRecursos(pstmt, rs);
             if (log.isErrorEnabled())
             {
                 log.error(ex);
             } // if
             throw new TrException(ex.getMessage(), ex);
         } // catch
         // Retornamos
         return existe;
     }                  
}
