/*
 * Stores, updates, deletes and reads rows of TR_CONDACC_X_TRANSICIONES, each of which ties a
 * condition action, a transition and an evolution type (the key columns COAC_X_COAC, TXTE_X_TRAN
 * and TXTE_X_TIEV) to three flags and two messages. Every method takes its JDBC connection from
 * the Conexion held since construction and refuses to run when that holder is null. Each builds
 * its SQL with TrUtil.createPreparedStatement, logs any failure and rethrows it as TrException.
 * The insert first reads the action's V_TIPO to decide which action id to store, then reports the
 * stored keys through its TpoPK arguments. The read joins each row with its transition, evolution
 * type and action, and rebuilds the nested objects from the result set.
 */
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
import ralreria.bd.trapi.tpo.TrAccion;
import ralreria.bd.trapi.tpo.TrAccionTransicion;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 *  Mecanismo de persistencia de las acciones condicionadas a una transicion.
 */
public final class TrAccionTransicionDAO implements Serializable {

    private static final long serialVersionUID = 8926604494786681786L;

    /**
     * Source of the java.sql.Connection used by every method; each public method checks it for
     * null first, and it is only assigned in the constructor.
     */
    private Conexion conexion = null;
        // objeto para establecer la conexion
    private final Log log =
    // objeto de trazas
       new Log(this.getClass().getName());

    /**
     *  Constructor.
     *
     *@param  conexion    Conexion con la base de datos
     */
    public TrAccionTransicionDAO(Conexion conexion) {
        this.conexion = conexion;
    }

    /**
     *  Insertar una accion condicionada a una transicion en la base de datos.
     *
     *@param  accionTran  Accion a insertar con sus datos
     *@param  idAccion    REFACCION de la accion condicionada insertada
     *@param  idTrans     TXTE_X_TRAN de la transicion de la accion condicionada insertada
     *@param  idDefProc   TXTE_X_TIEV del tipo de evolucion de la accion condicionada insertada
     *@exception  TrException  Error al ejecutar la consulta en la base de datos
     */
    public void insertarAccionTransicion(TrAccionTransicion accionTran,
        TpoPK idAccion, TpoPK idTrans, TpoPK idDefProc) throws TrException {

        // Without a connection holder nothing can be prepared, so the call fails at once with a
        // TrException instead of a null dereference further down.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        // Action id that will be written to COAC_X_COAC; it starts as the action's own key and may
        // be replaced by zero after the type lookup below.
        BigDecimal accID = null;

        String tipo = null;

        // The three output keys are reset to zero before any database work, so when the insert
        // affects no row or an exception is thrown, the caller sees zeros rather than values left
        // from an earlier call.
        idAccion.setPkVal(BigDecimal.valueOf((long)0));
        idTrans.setPkVal(BigDecimal.valueOf((long)0));
        idDefProc.setPkVal(BigDecimal.valueOf((long)0));

        //Obtenemos el id de la accion a la que se va a insertar
        accID = accionTran.getACCION().getREFACCION().getPkVal();

        String methodName = "insertarAccionTransicion(TrAccionTransicion, TpoPK, TpoPK, TpoPK)";

        if (log.isInfoEnabled()) {
            log.info(new StringBuffer().append("Dentro del m\u00e9todo ").
                append(methodName).toString(), methodName);
            //depuración de parámetros
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("accionTran : ").append(accionTran);
            log.info(sb.toString(), methodName);
        }

        //Insertamos la accion transicion
        try {
            //Primero obtenemos el tipo de la accion
            StringBuffer queryAcc = new StringBuffer(
                "SELECT V_TIPO ");
            queryAcc.append("FROM TR_CONDICIONES_ACCIONES ");
            queryAcc.append("WHERE X_COAC = ?");

            // The type lookup matches X_COAC of TR_CONDICIONES_ACCIONES against the same action
            // key already copied into accID.
            pstmt = TrUtil.createPreparedStatement(conn, queryAcc,
                log.isDebugEnabled());
            pstmt.setBigDecimal(1, accionTran.getACCION().getREFACCION().
                getPkVal());
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            rs = pstmt.executeQuery();

            // Only the first matching row is read; when the action has no row, tipo stays null and
            // the action id is kept unchanged.
            if(rs.next()) {
                tipo = rs.getString("V_TIPO");
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuffer().append("tipo : ").
                        append(tipo).toString(),
                        methodName);
                }
            }
            // Both objects are closed here because pstmt is reused for the insert, and the finally
            // block only sees the last statement assigned, so without this the lookup statement
            // would stay open. Closing an already closed JDBC statement or result set again in
            // finally has no effect.
            rs.close();
            pstmt.close();

            //Si la accion no es de tipo "A", se le pone al id de la accion el valor cero
            if(tipo!=null && !tipo.equals("A")) accID = BigDecimal.valueOf((long)0);

            // By the type rule just applied, V_TIPO "A" or a missing action row stores the
            // action's own id, while any other type, for example "B", stores 0 in COAC_X_COAC and
            // later returns 0 in idAccion.
            StringBuffer query = new StringBuffer(
                "INSERT INTO TR_CONDACC_X_TRANSICIONES ");
            query.append(
                "(COAC_X_COAC, TXTE_X_TRAN, TXTE_X_TIEV, ");
            query.append("L_VALIDA, V_MOSTRAR_MSJ, ");
            query.append("V_COMPROBAR, T_MENSAJE_OK, T_MENSAJE_NO_OK) ");
            query.append("VALUES (?,?,?,?,?,?,?,?)");

            pstmt = TrUtil.createPreparedStatement(conn, query,
                log.isDebugEnabled());
            // Binding must follow the column list: the three key columns at positions 1 to 3, the
            // three flags at 4 to 6, then the two messages at 7 and 8.
            int index = 1;

            pstmt.setBigDecimal(index++, accID);
            pstmt.setBigDecimal(index++, accionTran.getTRANSICION()
                .getREFTRANSICION().getPkVal());
            pstmt.setBigDecimal(index++, accionTran.getDEFPROC()
                .getREFDEFPROC().getPkVal());
            // The flags pass through TrUtil.comprobarNulo with "S" for VALIDA and "A" for the
            // other two; modificarAccionTransicion uses the same arguments, so insert and update
            // treat the flags alike.
            pstmt.setString(index++, TrUtil.comprobarNulo(
                accionTran.getVALIDA(), "S"));
            pstmt.setString(index++, TrUtil.comprobarNulo(
                accionTran.getMOSTRARMSJ(), "A"));
            pstmt.setString(index++, TrUtil.comprobarNulo(
                accionTran.getCOMPROBAR(), "A"));
            // The messages are bound directly, without the comprobarNulo step used for the flags.
            pstmt.setString(index++, accionTran.getMENSAJEOK());
            pstmt.setString(index++, accionTran.getMENSAJENOOK());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            int n = pstmt.executeUpdate();
            pstmt.close();

            // Keys are only copied out when a row was written; they echo the values just bound, so
            // idAccion may hold 0 rather than the action's own id.
            if (n > 0) {
                idAccion.setPkVal(accID);
                idTrans.setPkVal(
                    accionTran.getTRANSICION().getREFTRANSICION().
                    getPkVal());
                idDefProc.setPkVal(
                    accionTran.getDEFPROC().getREFDEFPROC().
                    getPkVal());
                //Para devolver el objeto con su clave primaria rellena
                accionTran.setREFACCION(idAccion);
            }

        } catch (Exception ex) {
            // Any exception, whether from SQL or a runtime failure such as a null nested object,
            // is logged and rethrown as TrException keeping the message and the cause.
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } finally {
            // Closing in finally covers the exception path; passing rs releases the lookup result
            // set if the failure happened before its explicit close.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }

        // The returned keys are logged only after a successful run, since an exception leaves the
        // method before this point.
        if (log.isDebugEnabled()) {
            StringBuffer strOut = new StringBuffer("return ");
            strOut.append("idAccion : ").append(idAccion);
            strOut.append(" idTrans : ").append(idTrans);
            strOut.append(" idDefProc : ").append(idDefProc);
            log.debug(strOut.toString());
        }
    }

    /**
     *  Modifica una acción condicionada a una transición en la base de datos
     *
     *@param  accionTran  Entidad que modifica
     *@return             Numero de registros que ha modificado
     *@exception  TrException  Error al ejecutar la consulta en la base de datos
     */
    public int modificarAccionTransicion(TrAccionTransicion accionTran) throws
        TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        int n = 0;

        String methodName = "modificarAccionTransicion(TrAccionTransicion)";

        if (log.isInfoEnabled()) {
            log.info(new StringBuffer().append("Dentro del m\u00e9todo ").
                append(methodName).toString(), methodName);
            //depuración de parámetros
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("accionTran : ").append(accionTran);
            log.info(sb.toString(), methodName);
        }

        try {
            //Actualiza la accion condicionada
            StringBuffer query = new StringBuffer(
                "UPDATE TR_CONDACC_X_TRANSICIONES ");
            query.append("SET  ");
            query.append("L_VALIDA = ?, ");
            query.append("V_MOSTRAR_MSJ = ?, ");
            query.append("V_COMPROBAR = ?, ");
            query.append("T_MENSAJE_OK = ?, ");
            query.append("T_MENSAJE_NO_OK = ? ");
            // The three key columns appear only in the WHERE, so this update changes flags and
            // messages but never which action, transition or evolution type a row links; keys that
            // match no row give a count of 0.
            query.append("WHERE COAC_X_COAC = ? ");
            query.append("AND TXTE_X_TRAN = ? ");
            query.append("AND TXTE_X_TIEV = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query,
                log.isDebugEnabled());
            int index = 1;

            // Flags go through comprobarNulo with the same defaults as in
            // insertarAccionTransicion.
            pstmt.setString(index++, TrUtil.comprobarNulo(
                accionTran.getVALIDA(), "S"));
            pstmt.setString(index++, TrUtil.comprobarNulo(
                accionTran.getMOSTRARMSJ(), "A"));
            pstmt.setString(index++, TrUtil.comprobarNulo(
                accionTran.getCOMPROBAR(), "A"));
            pstmt.setString(index++, accionTran.getMENSAJEOK());
            pstmt.setString(index++, accionTran.getMENSAJENOOK());

            // Key values come from the nested action, transition and evolution type and fill
            // positions 6 to 8, in the same order as the WHERE columns: COAC_X_COAC, TXTE_X_TRAN,
            // TXTE_X_TIEV.
            pstmt.setBigDecimal(index++, accionTran.getACCION()
                .getREFACCION().getPkVal());
            pstmt.setBigDecimal(index++, accionTran.getTRANSICION()
                .getREFTRANSICION().getPkVal());
            pstmt.setBigDecimal(index++, accionTran.getDEFPROC()
                .getREFDEFPROC().getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                    methodName);
            }
            n = pstmt.executeUpdate();
            pstmt.close();

        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } finally {
            // No result set is opened in this method, so only the statement is handed over for
            // closing.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
        // The JDBC update count is returned as is; it can exceed 1 only if several rows share the
        // three key values.
        return n;
    }

    /**
     *  Elimina una acción condicionada a una transición en la base de datos
     *
     *@param  idAccion   REFACCION de la acción condicionada a eliminar
     *@param  idTrans    TXTE_X_TRAN de la transición de la acción condicionada a eliminar
     *@param  idDefProc  TXTE_X_TIEV del tipo de evolución de la acción condicionada a eliminar
     *@return            Numero de registros que ha borrado
     *@exception  TrException  Error al ejecutar la consulta en la base de datos
     */
    public int eliminarAccionTransicion(TpoPK idAccion,
        TpoPK idTrans, TpoPK idDefProc) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        int n = 0;

        String methodName = "eliminarAccionTransicion(TpoPK, TpoPK, TpoPK)";

        if (log.isInfoEnabled()) {
            log.info(new StringBuffer().append("Dentro del m\u00e9todo ").
                append(methodName).toString(), methodName);
            //depuración de parámetros
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idAccion : ").append(idAccion);
            sb.append(" idTrans : ").append(idTrans);
            sb.append(" idDefProc : ").append(idDefProc);
            log.info(sb.toString(), methodName);
        }

        try {
            // Deletion uses the same three key columns as the update's WHERE, with values taken
            // straight from the TpoPK arguments rather than from an entity.
            StringBuffer query = new StringBuffer(
                "DELETE FROM TR_CONDACC_X_TRANSICIONES ");
            query.append("WHERE COAC_X_COAC = ? ");
            query.append("AND TXTE_X_TRAN = ? ");
            query.append("AND TXTE_X_TIEV = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query,
                log.isDebugEnabled());
            int index = 1;
            // Unlike obtenerAccionTransicion, null arguments are not replaced here, so each TpoPK
            // passed in must be non-null for getPkVal to be called.
            pstmt.setBigDecimal(index++, idAccion.getPkVal());
            pstmt.setBigDecimal(index++, idTrans.getPkVal());
            pstmt.setBigDecimal(index++, idDefProc.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                    methodName);
            }
            n = pstmt.executeUpdate();
            pstmt.close();

        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
        // Number of rows removed; 0 means no row carried that key combination.
        return n;
    }

    /**
     *  Recupera las acciones condicionadas asociadas a una transición
     *@param  idAccion   REFACCION de la acción condicionada
     *@param  idTrans    REFTRANSICION de la transición condicionada
     *@param  idDefProc  TXTE_X_TIEV del tipo de evolución condicionada
     *@param  where      WHERE utilizada para seleccionar
     *@param  orderBy    Indica como se quieren ordenar los resultados
     *@return       Array de acciones condicionadas a una transición
     *@exception  TrException  Error al ejecutar la consulta en la base de datos
     */
    public TrAccionTransicion[] obtenerAccionTransicion(
        TpoPK idAccion, TpoPK idTrans, TpoPK idDefProc,
        ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Raw list collecting one TrAccionTransicion per result row before conversion to the
        // returned array.
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrAccionTransicion[] arrayAccTrans = null;

        // Null key arguments are replaced with new TpoPK objects so that getPkVal can be called
        // during binding; the value each then binds decides whether that key filters, as set out
        // at the key conditions.
        if (idAccion == null) {
            idAccion = new TpoPK();
        }
        if (idTrans == null) {
            idTrans = new TpoPK();
        }
        if (idDefProc == null) {
            idDefProc = new TpoPK();
        }

        String methodName =
            "obtenerAccionTransicion(TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
            log.info(new StringBuffer().append("Dentro del m\u00e9todo ").
                append(methodName).toString(), methodName);
            //depuración de parámetros
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idAccion : ").append(idAccion);
            sb.append(" idTrans : ").append(idTrans);
            sb.append(" idDefProc : ").append(idDefProc);
            log.info(sb.toString(), methodName);
        }

        try {
            //1. generamos el WHERE para la sentencia SQL
            ArrayList listaParametros = new ArrayList();
            // generarWhere fills listaParametros with the values for the placeholders of the
            // clause it returns; they are bound later, before the key values, because the clause
            // text comes before the key conditions in the statement.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled()) {
                log.debug(
                    "Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)",
                    methodName);
            }

            //2. generamos el ORDER BY para la sentencia SQL
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled()) {
                log.debug(
                    "Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
                    methodName);
            }

            //Construimos la sentencia SQL
            StringBuffer query = new StringBuffer(
                "SELECT TR_CONDACC_X_TRANSICIONES.COAC_X_COAC, ");
            query.append("TR_CONDACC_X_TRANSICIONES.TXTE_X_TRAN, ");
            query.append("TR_CONDACC_X_TRANSICIONES.TXTE_X_TIEV, ");
            // L_VALIDA, D_DESCRIPCION and STMA_X_STMA exist in more than one joined table, so each
            // copy gets an alias (ACCVALIDA and TRANSVALIDA, DESTIPEVOL and DESCACC, STMATIPEVOL
            // and STMAACC) that the row mapping reads by name.
            query.append(
                "TR_CONDACC_X_TRANSICIONES.L_VALIDA as ACCVALIDA, ");
            query.append(
                "TR_CONDACC_X_TRANSICIONES.V_MOSTRAR_MSJ, ");
            query.append(
                "TR_CONDACC_X_TRANSICIONES.V_COMPROBAR, ");
            query.append(
                "TR_CONDACC_X_TRANSICIONES.T_MENSAJE_OK, ");
            query.append(
                "TR_CONDACC_X_TRANSICIONES.T_MENSAJE_NO_OK, ");
            query.append("TR_TRANSICIONES.D_FECHA, ");
            query.append("TR_TRANSICIONES.D_TRANSICION, ");
            query.append("TR_TRANSICIONES.FASE_X_FASE_FIN, ");
            query.append("TR_TRANSICIONES.FASE_X_FASE_INI, ");
            query.append("TR_TRANSICIONES.L_VALIDA as TRANSVALIDA, ");
            query.append("TR_TRANSICIONES.N_ORDEN, ");
            query.append("TR_TRANSICIONES.T_ETIQUETA, ");
            query.append("TR_TRANSICIONES.TIAC_X_TIAC, ");
            query.append("TR_TRANSICIONES.TRAN_X_TRAN, ");
            query.append("TR_TRANSICIONES.V_TIPO, ");
            query.append(
                "TR_TIPOS_EVOLUCIONES.C_ABREVIATURA, ");
            query.append(
                "TR_TIPOS_EVOLUCIONES.D_DESCRIPCION as DESTIPEVOL, ");
            query.append(
                "TR_TIPOS_EVOLUCIONES.STMA_X_STMA as STMATIPEVOL, ");
            query.append(
                "TR_CONDICIONES_ACCIONES.C_NOMBRE, ");
            query.append(
                "TR_CONDICIONES_ACCIONES.D_DESCRIPCION as DESCACC, ");
            query.append(
                "TR_CONDICIONES_ACCIONES.L_PARAM_FECHA, ");
            query.append(
                "TR_CONDICIONES_ACCIONES.L_PARAM_REF_DOCPER, ");
            query.append(
                "TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXP, ");
            query.append(
                "TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXPXFAS, ");
            query.append(
                "TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPEVO, ");
            query.append(
                "TR_CONDICIONES_ACCIONES.L_PARAM_REF_TRAN, ");
            query.append(
                "TR_CONDICIONES_ACCIONES.STMA_X_STMA as STMAACC ");
            query.append("FROM TR_CONDACC_X_TRANSICIONES, ");
            query.append("TR_TRANSICIONES, ");
            query.append("TR_TIPOS_EVOLUCIONES, ");
            query.append("TR_CONDICIONES_ACCIONES ");

            // The caller's clause goes directly after the FROM list, so any column names it uses
            // must resolve against these four tables.
            query.append(strWhere);

            // An empty generated clause means this code must open the WHERE itself; a non-empty
            // one is treated as already carrying the keyword, so the fixed conditions are chained
            // with AND.
            query.append((strWhere.equals("") ? " WHERE " : " AND "));
            // Each key filter has the form column = ? OR ? IS NULL and receives its value twice:
            // with a null value the second test is true and that key filters nothing, otherwise
            // only rows with that key pass.
            query.append(
                "(TR_CONDACC_X_TRANSICIONES.COAC_X_COAC = ? OR ? IS NULL) ");
            query.append(
                "AND (TR_CONDACC_X_TRANSICIONES.TXTE_X_TRAN = ? OR ? IS NULL) ");
            query.append(
                "AND (TR_CONDACC_X_TRANSICIONES.TXTE_X_TIEV = ? OR ? IS NULL) ");
            // These three equalities join the link row to its transition, evolution type and
            // action; a link row whose partner is missing from any of those tables is left out.
            query.append(
                "AND TR_CONDACC_X_TRANSICIONES.TXTE_X_TRAN = TR_TRANSICIONES.X_TRAN ");
            query.append(
                "AND TR_CONDACC_X_TRANSICIONES.TXTE_X_TIEV = TR_TIPOS_EVOLUCIONES.X_TIEV ");
            query.append(
                "AND TR_CONDACC_X_TRANSICIONES.COAC_X_COAC = TR_CONDICIONES_ACCIONES.X_COAC ");
            // Only actions whose V_TIPO is 'A' are returned.
            query.append("AND TR_CONDICIONES_ACCIONES.V_TIPO = 'A' ");

            // ORDER BY is appended last so that it ends the statement after all conditions.
            query.append(strOrderBy);

            int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query,
                log.isDebugEnabled());

            // WHERE values are bound first, starting at 1; the returned index is where the key
            // values continue, so if it comes back as 3 the six key values occupy positions 3 to
            // 8.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt,
                indice, listaParametros);

            // Each key is bound twice in a row to match the two placeholders of its pair: action,
            // then transition, then evolution type, the same order as the appended conditions.
            pstmt.setBigDecimal(indice++, idAccion.getPkVal());
            pstmt.setBigDecimal(indice++, idAccion.getPkVal());
            pstmt.setBigDecimal(indice++, idTrans.getPkVal());
            pstmt.setBigDecimal(indice++, idTrans.getPkVal());
            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                    methodName);
            }
            rs = pstmt.executeQuery();

            // Each row yields new action, transition and evolution type objects, even when rows
            // share a transition or action, so no nested object is shared between array elements.
            while (rs.next()) {
                TrAccionTransicion accTrans = new TrAccionTransicion();

                //Accion
                TrAccion acc = new TrAccion();
                // Every key column is wrapped in a new TpoPK, so the references set here are
                // objects even when the column holds NULL.
                acc.setREFACCION(new TpoPK(rs.getBigDecimal(
                    "COAC_X_COAC")));
                acc.setNOMBRE(rs.getString("C_NOMBRE"));
                acc.setDESCRIPCION(rs.getString("DESCACC"));
                acc.setPARAMFECHA(rs.getString("L_PARAM_FECHA"));
                acc.setPARAMREFDOCPER(rs.getString(
                    "L_PARAM_REF_DOCPER"));
                acc.setPARAMREFEXP(rs.getString("L_PARAM_REF_EXP"));
                acc.setPARAMREFEXPXFAS(rs.getString(
                    "L_PARAM_REF_EXPXFAS"));
                // L_PARAM_REF_TIPEVO goes into PARAMREFDEFPROC, since the evolution type is held
                // as a TrDefProcedimiento.
                acc.setPARAMREFDEFPROC(rs.getString(
                    "L_PARAM_REF_TIPEVO"));
                acc.setPARAMREFTRAN(rs.getString(
                    "L_PARAM_REF_TRAN"));
                acc.setREFSTMA(new TpoPK(rs.getBigDecimal(
                    "STMAACC")));
                accTrans.setACCION(acc);

                //Transicion
                TrTransicion trans = new TrTransicion();
                trans.setREFTRANSICION(new TpoPK(rs.getBigDecimal(
                    "TXTE_X_TRAN")));
                trans.setDESCFECHA(rs.getString("D_FECHA"));
                trans.setDESCRIPCION(rs.getString("D_TRANSICION"));
                trans.setREFFASEFIN(new TpoPK(rs.getBigDecimal(
                    "FASE_X_FASE_FIN")));
                trans.setREFFASEINI(new TpoPK(rs.getBigDecimal(
                    "FASE_X_FASE_INI")));
                trans.setVALIDA(rs.getString("TRANSVALIDA"));

                // N_ORDEN is the only column checked for NULL because intValue would fail on a
                // null; when NULL, the order is left unset. intValue drops any fraction, so 2.9
                // becomes 2.
                BigDecimal orden = rs.getBigDecimal("N_ORDEN");
                if (orden !=
                    null) {
                    trans.setORDEN(new Integer(orden.intValue()));
                }

                trans.setETIQUETA(rs.getString("T_ETIQUETA"));
                trans.setREFTIPOACTO(new TpoPK(rs.getBigDecimal(
                    "TIAC_X_TIAC")));
                trans.setREFTRANSPADRE(new TpoPK(rs.getBigDecimal(
                    "TRAN_X_TRAN")));
                trans.setTIPO(rs.getString("V_TIPO"));
                accTrans.setTRANSICION(trans);

                //Tipo de evolución
                TrDefProcedimiento defProc = new TrDefProcedimiento();
                // The evolution type's key comes from TXTE_X_TIEV of the link row, which the join
                // makes equal to X_TIEV.
                defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal(
                    "TXTE_X_TIEV")));
                defProc.setABREVIATURA(rs.getString(
                    "C_ABREVIATURA"));
                defProc.setDESCRIPCION(rs.getString("DESTIPEVOL"));
                defProc.setREFSTMA(new TpoPK(rs.getBigDecimal(
                    "STMATIPEVOL")));
                accTrans.setDEFPROC(defProc);

                // ACCVALIDA is the link row's own L_VALIDA, not the transition's, which was read
                // as TRANSVALIDA above.
                accTrans.setVALIDA(rs.getString("ACCVALIDA"));
                accTrans.setMOSTRARMSJ(rs.getString("V_MOSTRAR_MSJ"));
                accTrans.setCOMPROBAR(rs.getString("V_COMPROBAR"));
                accTrans.setMENSAJEOK(rs.getString("T_MENSAJE_OK"));
                accTrans.setMENSAJENOOK(rs.getString("T_MENSAJE_NO_OK"));

                lst.add(accTrans);
            }
            rs.close();
            pstmt.close();

            //Convertimos la lista lst en un array
            arrayAccTrans =
                new TrAccionTransicion[lst.size()];
            // The array is sized to the list, so toArray fills it in place; no rows give a
            // zero-length array, and a normal return is never null.
            arrayAccTrans = (TrAccionTransicion[])
                lst.toArray(arrayAccTrans);

        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } finally {
            // Result set and statement are closed again here so they are also released on the
            // exception path.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }
        return arrayAccTrans;
    }
}
