/*
 * Reads and writes rows of TR_TRANSICIONES_X_TIPOS_EVOLS. Each row links a transition
 * (TRAN_X_TRAN) to a procedure type (TIEV_X_TIEV) and carries per-link data: maximum count, unit,
 * number of units, deadline description and a provisional transition. Every method takes its JDBC
 * connection from the Conexion wrapper given to the constructor, builds its SQL in a StringBuffer
 * and binds values through TrUtil.createPreparedStatement; on any failure it closes the statement
 * and throws TrException. Insert, full update and delete also call TrTransicionDAO on the same
 * connection, so the TR_TRANSICIONES row is created when absent, updated together with the link,
 * and removed once no link refers to it. The query method joins transitions with their start and
 * end phases and metaphases to build complete objects, while the Inv lookup writes keys into
 * objects the caller supplies.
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
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrMetafase;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.bd.trapi.tpo.TrTransicionDefProcedimiento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>
 * Objeto de acceso a datos para la tabla TR_TRANSICIONES_X_TIPOS_EVOLS.
 * </p>
 */
public final class TrTransicionDefProcedimientoDAO implements Serializable {

    /** serialVersionUID */
    private static final long serialVersionUID = -235060612999341582L;

    /** Conexion a BD */
    private Conexion conexion = null;

    /** Clase de log a utilizar */
    private final Log log = new Log(this.getClass().getName());

    /**
     * Crea un objeto TrTransicionDefProcedimientoDAO.
     * @param conexion
     *            Conexión a la BD.
     */
    public TrTransicionDefProcedimientoDAO(Conexion conexion) {
        // The wrapper is shared by every method and by each TrTransicionDAO they create; a null
        // wrapper makes every method throw TrException before any SQL is built.
        this.conexion = conexion;
    }

    /**
     * Lleva a cabo la inserción de una transción para un determinado tipo
     * evolutivo en la base de datos.
     * @param trans
     *            Transición a insertar.
     * @param idTrans
     *            Identificador de la transición.
     * @param idDefProc
     *            Identificador del tipo de evolutivo.
     * @throws TrException
     *             Error en la inserción.
     */
    public void insertarTransicionDefProcedimiento(TrTransicionDefProcedimiento trans, TpoPK idTrans, TpoPK idDefProc)
            throws TrException {
        // This check fails with TrException instead of a NullPointerException from getConexion.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmtUpd = null;
        TrTransicionDAO transDAO = new TrTransicionDAO(conexion);
        // Both keys are output parameters and are reset to 0 first, so they still hold 0 when the
        // existing-transition branch reports no inserted row.
        idTrans.setPkVal(BigDecimal.valueOf(0));
        idDefProc.setPkVal(BigDecimal.valueOf(0));
        String methodName = "insertarTransicionDefProcedimiento"
                + "(TrTransicionDefProcedimiento, TpoPK, TpoPK)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("trans : ").append(trans);
            log.info(sb.toString(), methodName);
        }

        try {
            // Primero comprobamos si la transición ya existe en BD
            TpoPK transAux = transDAO.existeTransicion(trans.getTRANSICION());

            // existeTransicion yields a key when the transition is already stored; then only the
            // link row is inserted. Otherwise the else branch inserts the transition first and
            // reuses its new key for the link.
            if (transAux != null) {
                	// Preparo la sentencia:
                	StringBuffer query = new StringBuffer(
                	"INSERT INTO TR_TRANSICIONES_X_TIPOS_EVOLS  ");
                	// The column list and the seven placeholders must stay in the same order as
                	// the bindings below: procedure type, transition, max count, unit, number of
                	// units, deadline description, provisional transition.
                	query.append("(TIEV_X_TIEV,TRAN_X_TRAN,N_NUM_MAX, ");
                	query.append("V_UNIDAD, N_UNIDADES, D_FECHA_LIMITE, TRAN_X_TRAN_PROV ) ");
                	query.append("VALUES (?,?,?,?,?,?,?)");
                	// Cremos el PreparedStatement con la consulta
                    pstmtUpd = TrUtil.createPreparedStatement(conn, query,
                            log.isDebugEnabled());

                    // Insertamos los datos en la sentencia.
                    int index = 1;
                    // Binding starts at 1 and advances with index++. getREFDEFPROC() is
                    // dereferenced without a check, so a missing procedure key ends as a
                    // NullPointerException, which the catch wraps into TrException.
                    pstmtUpd.setBigDecimal(index++, trans.getREFDEFPROC().getPkVal());
                    pstmtUpd.setBigDecimal(index++, transAux.getPkVal());
                    // A null Integer is bound as SQL NULL through setBigDecimal(…, null) because
                    // setInt takes only a primitive; a value such as 5 is bound with setInt(5).
                    if (trans.getNUMMAX() != null) {
                        pstmtUpd.setInt(index++, trans.getNUMMAX().intValue());
                    } else {
                        pstmtUpd.setBigDecimal(index++, null);
                    }
                    // The unit goes through TrUtil.comprobarNulo with "D" as the fallback argument
                    // instead of being bound directly.
                    pstmtUpd.setString(index++,TrUtil.comprobarNulo(trans.getUNIDAD(),"D") );
                    if (trans.getNUMUNIDADES() != null) {
                        pstmtUpd.setInt(index++, trans.getNUMUNIDADES().intValue());
                    } else {
                        pstmtUpd.setBigDecimal(index++, null);
                    }
                    pstmtUpd.setString(index++, trans.getDESCFECHALIM());
                    // The provisional transition is optional: its key value is bound when the
                    // reference object exists, SQL NULL otherwise.
                    pstmtUpd.setBigDecimal(index++,
                            (trans.getREFTRANPROV() != null) ? trans.getREFTRANPROV().getPkVal() : null);

                    // The cast is done only when debug is on, which is the same flag given to
                    // createPreparedStatement when the statement was built.
                    if (log.isDebugEnabled()) {
                        log.debug(((LoggableStatement) pstmtUpd).getQueryString(), methodName);
                    }
                    // Ejecuto la consulta
                    int n = pstmtUpd.executeUpdate();

                    // Only when the insert reports at least one row are the output keys filled and
                    // the transition key stored back on trans; with n == 0 both keys stay at 0.
                    if (n > 0) {
                        idDefProc.setPkVal(trans.getREFDEFPROC().getPkVal());
                        idTrans.setPkVal(transAux.getPkVal());
                        trans.setREFTRANSICION(idTrans);
                    }
                } else {
                    // Insertamos primero la transición y obtenemos su id
                	idTrans.setPkVal(transDAO.insertarTransicion(trans.getTRANSICION()).getPkVal());

                    // Luego insertamos la tupla en esta tabla
                    // Preparo la sentencia:
                    StringBuffer queryIns = new StringBuffer(
                    	"INSERT  INTO TR_TRANSICIONES_X_TIPOS_EVOLS ");
                    queryIns.append("(TIEV_X_TIEV,TRAN_X_TRAN,N_NUM_MAX, ");
                    queryIns.append("V_UNIDAD, N_UNIDADES, D_FECHA_LIMITE, TRAN_X_TRAN_PROV ) ");
                    queryIns.append("VALUES (?,?,?,?,?,?,?)");
                    // Cremos el PreparedStatement con la consulta
                    pstmtUpd = TrUtil.createPreparedStatement(conn, queryIns,
                            log.isDebugEnabled());

                    // Insertamos los datos en la sentencia.
                    int index = 1;
                    // In this branch the link row is written after the transition row, and the
                    // transition key comes from idTrans, which was just filled from
                    // TrTransicionDAO.insertarTransicion.
                    pstmtUpd.setBigDecimal(index++, trans.getREFDEFPROC().getPkVal());
                    pstmtUpd.setBigDecimal(index++, idTrans.getPkVal());
                    if (trans.getNUMMAX() != null) {
                        pstmtUpd.setInt(index++, trans.getNUMMAX().intValue());
                    } else {
                        pstmtUpd.setBigDecimal(index++, null);
                    }
                    pstmtUpd.setString(index++, TrUtil.comprobarNulo(trans.getUNIDAD(),"D"));
                    if (trans.getNUMUNIDADES() != null) {
                        pstmtUpd.setInt(index++, trans.getNUMUNIDADES().intValue());
                    } else {
                        pstmtUpd.setBigDecimal(index++, null);
                    }
                    pstmtUpd.setString(index++, trans.getDESCFECHALIM());
                    pstmtUpd.setBigDecimal(index++,
                            (trans.getREFTRANPROV() != null) ? trans.getREFTRANPROV().getPkVal() : null);
					if (log.isDebugEnabled()) {
                        log.debug(((LoggableStatement) pstmtUpd).getQueryString(), methodName);
                    }
                    // Ejecuto la consulta
                    pstmtUpd.executeUpdate();
                    pstmtUpd.close();
                    // This branch fills idDefProc without checking the update count, and it leaves
                    // trans's own transition reference as it was.
                    idDefProc.setPkVal(trans.getREFDEFPROC().getPkVal());
                }

            // This closes the statement from whichever branch ran; if an exception comes first,
            // the catch closes it through RecursosBDUtil.
            pstmtUpd.close();
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmtUpd, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            // Every exception is rethrown as TrException carrying the original message and cause:
            // SQLException, a NullPointerException from a missing reference, or a TrException
            // raised inside the try.
            throw new TrException(ex.getMessage(), ex);
        }

        // The output keys are logged only after a successful run, because an exception leaves the
        // method through the catch.
        if (log.isDebugEnabled()) {
            StringBuffer strOut = new StringBuffer("return ");
            strOut.append("idTrans : ").append(idTrans);
            strOut.append(" idDefProc : ").append(idDefProc);
            log.debug(strOut.toString());
        }
    }

    /**
     * Modifica los datos de plazo simple de una transicion para un procedimiento 
     * @param trans
     * @return Número de tuplas modificadas.
     * @throws TrException
     *             Error en la modificación.
     */
    public int modificarDatosPlazoSimple(TrTransicionDefProcedimiento trans)throws TrException
    {
    	   
        // This is a partial update. Only the deadline-related fields that are non-null on trans
        // are written, so null fields keep their stored values; N_NUM_MAX and the link keys are
        // never changed here.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

       
        String methodName = "modificarDatosPlazoSimple"
                + "(TrTransicionDefProcedimiento)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("trans : ").append(trans);
            log.info(sb.toString(), methodName);
        }

        try {
            // Preparo la sentencia:
            StringBuffer queryUpd = new StringBuffer(
                    "UPDATE TR_TRANSICIONES_X_TIPOS_EVOLS SET N_NUM_MAX = N_NUM_MAX ");

            int n = 0;
            // SET N_NUM_MAX = N_NUM_MAX assigns the column to itself so the statement always has a
            // valid SET clause and each optional fragment can begin with a comma. When every field
            // is null, matching rows are touched but no value changes.
            if (trans.getUNIDAD() != null) {
                queryUpd.append(", V_UNIDAD = ? ");
            }
            if (trans.getNUMUNIDADES() != null) {
                queryUpd.append(", N_UNIDADES = ? ");
            }
            if (trans.getDESCFECHALIM() != null) {
                queryUpd.append(", D_FECHA_LIMITE = ? ");
            }            
            if (trans.getREFTRANPROV() != null) {
            	queryUpd.append(", TRAN_X_TRAN_PROV = ? ");
            }
      
            // The key conditions come after the optional SET fragments, so their placeholders are
            // bound last.
            queryUpd.append("WHERE TRAN_X_TRAN = ? AND TIEV_X_TIEV = ? ");
                   
                    

            // Cremos el PreparedStatement con la consulta
            pstmt = TrUtil.createPreparedStatement(conn, queryUpd,
                    log.isDebugEnabled());

            // Actualizamos los datos en la sentencia.
            int i = 1;
           
            // These binding checks repeat the tests, in the same order, that built the SQL; if the
            // two lists diverge, the placeholders and bound values no longer line up. Example:
            // with only unit and number of units set, they take placeholders 1 and 2, the
            // transition key 3 and the procedure key 4.
            if (trans.getUNIDAD() != null) {
                pstmt.setString(i++, trans.getUNIDAD());
            }
            if (trans.getNUMUNIDADES() != null) {
                pstmt.setInt(i++, trans.getNUMUNIDADES().intValue());
            }
            if (trans.getDESCFECHALIM() != null) {
                pstmt.setString(i++, trans.getDESCFECHALIM());
            }
            if (trans.getREFTRANPROV() != null) {
            	pstmt.setBigDecimal(i++,
                (trans.getREFTRANPROV() != null) ? trans.getREFTRANPROV().getPkVal() : null);
            }
            
            
            
            // The transition is checked only after the statement has been prepared. The
            // TrException thrown here passes through the catch, which closes the statement and
            // wraps it again with the same message.
            if(trans.getTRANSICION() == null)
            	throw new TrException("No se ha indicado la transición.");
            // The transition key is read from the nested TrTransicion's REFTRANSICION, not from a
            // field of trans itself.
            pstmt.setBigDecimal(i++,
            		trans.getTRANSICION().getREFTRANSICION().getPkVal());
            if(trans.getREFDEFPROC() == null)
            	throw new TrException("No se ha indicado el procedimiento.");
            pstmt.setBigDecimal(i++,                   
                    trans.getREFDEFPROC().getPkVal());            

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            // Ejecuto la consulta
            n = pstmt.executeUpdate();
                    
            pstmt.close();
            
            
            // Returns the driver's update count, which is 0 when no link row exists for this
            // transition and procedure type.
            return n;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Lleva a cabo la modificación de una transción para un determinado tipo
     * evolutivo en la base de datos.
     * @param trans
     *            Transición a modificar.
     * @return Número de tuplas modificadas.
     * @throws TrException
     *             Error en la modificación.
     */
    public int modificarTransicionDefProcedimiento(TrTransicionDefProcedimiento trans)
            throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal tipEv = null;
        BigDecimal tran = null;
        TrTransicionDAO transDAO = new TrTransicionDAO(conexion);
        int n = 0;
        String methodName = "modificarTransicionDefProcedimiento"
                + "(TrTransicionDefProcedimiento)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("trans : ").append(trans);
            log.info(sb.toString(), methodName);
        }
        try {
            // A SELECT first checks that the link row exists. The update of
            // TR_TRANSICIONES_X_TIPOS_EVOLS runs only when it does, but the transition itself is
            // updated in every case.
            StringBuffer query = new StringBuffer(
            		"SELECT TIEV_X_TIEV, TRAN_X_TRAN ");
            query.append("FROM TR_TRANSICIONES_X_TIPOS_EVOLS ");
            query.append("WHERE TIEV_X_TIEV = ? AND ");
            query.append("TRAN_X_TRAN = ?");
            // Cremos el PreparedStatement con la consulta
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Neither REFDEFPROC nor the nested transition and its key are checked for null; a
            // missing one ends in a wrapped NullPointerException before any update runs.
            pstmt.setBigDecimal(1, trans.getREFDEFPROC().getPkVal());
            pstmt.setBigDecimal(2, trans.getTRANSICION().getREFTRANSICION().getPkVal());
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            // Ejecuto la consulta
            rs = pstmt.executeQuery();
            // Only the first row is read. A row can match only when both bound keys are non-null,
            // since = NULL is never true in SQL, so tipEv and tran are either both set or both
            // null.
            if (rs.next()) {
                tipEv = rs.getBigDecimal("TIEV_X_TIEV");
                tran = rs.getBigDecimal("TRAN_X_TRAN");
            }
            // The result set and statement are closed before pstmt is reused for the update.
            rs.close();
            pstmt.close();
            // Preparo la sentencia:
            if (tipEv != null && tran != null) {
            	// This is a full update: every field is written from trans, so a null unit,
            	// deadline description, provisional reference or count clears the stored value,
            	// unlike in modificarDatosPlazoSimple. The unit is bound as it is, without the
            	// comprobarNulo fallback used on insert.
            	StringBuffer queryUpd = new StringBuffer(
            	"UPDATE TR_TRANSICIONES_X_TIPOS_EVOLS ");
                queryUpd.append("SET V_UNIDAD = ?, ");
                queryUpd.append("N_UNIDADES = ?, ");
                queryUpd.append("D_FECHA_LIMITE = ?, ");
                queryUpd.append("TRAN_X_TRAN_PROV = ?, ");
                queryUpd.append("N_NUM_MAX = ? ");
                queryUpd.append("WHERE TIEV_X_TIEV = ? AND ");
                queryUpd.append("TRAN_X_TRAN = ?");
                // Cremos el PreparedStatement con la consulta
                pstmt = TrUtil.createPreparedStatement(conn, queryUpd,
                        log.isDebugEnabled());
                // Actualizamos los datos en la sentencia.
                int indice = 1;
                pstmt.setString(indice++, trans.getUNIDAD());
                if (trans.getNUMUNIDADES() != null) {
                    pstmt.setInt(indice++, trans.getNUMUNIDADES().intValue());
                } else {
                    pstmt.setBigDecimal(indice++, null);
                }
                pstmt.setString(indice++, trans.getDESCFECHALIM());
                pstmt.setBigDecimal(indice++,
                        (trans.getREFTRANPROV() != null) ? trans.getREFTRANPROV().getPkVal() : null);
                // N_NUM_MAX is the fifth placeholder here, after the provisional transition, so
                // the bindings follow this SET order rather than the insert's column order.
                if (trans.getNUMMAX() != null) {
                    pstmt.setInt(indice++, trans.getNUMMAX().intValue());
                } else {
                    pstmt.setBigDecimal(indice++, null);
                }
                // The WHERE keys are bound again from trans, the same values the SELECT used,
                // rather than from tipEv and tran.
                pstmt.setBigDecimal(indice++, trans.getREFDEFPROC().getPkVal());
                pstmt.setBigDecimal(indice++, trans.getTRANSICION().getREFTRANSICION().getPkVal());
                if (log.isDebugEnabled()) {
                    log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
                }
                // Ejecuto la consulta
                n = pstmt.executeUpdate();
                pstmt.close();
            }
            // The transition row is updated even when no link row was found, and its count is
            // added. Example: a link update of 1 plus a transition update of 1 returns 2; a
            // missing link returns only the transition's count.
            n += transDAO.modificarTransicion(trans.getTRANSICION());
            return n;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Lleva a cabo la eliminación de una transción para un determinado tipo
     * evolutivo en la base de datos.
     * @param idTrans
     *            Identificador de la transicón a eliminar.
     * @param idDefProc
     *            Identificador del tipo evolutivo.
     * @return Número de transiciones eliminadas.
     * @throws TrException
     *             Error en la eliminación.
     */
    public int eliminarTransicionDefProcedimiento(TpoPK idTrans, TpoPK idDefProc)
            throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal tipEv = null;
        BigDecimal tran = null;
        TrTransicionDAO transDAO = new TrTransicionDAO(conexion);
        int n = 0;
        String methodName = "eliminarTransicionDefProcedimiento"
                + "(TpoPK, TpoPK)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTrans : ").append(idTrans);
            sb.append(" idDefProc : ").append(idDefProc);
            log.info(sb.toString(), methodName);
        }
        try {
            // Deletes the link between a transition and a procedure type, then removes the
            // transition itself once no procedure type links to it any more.
            StringBuffer query = new StringBuffer(
            		"SELECT TIEV_X_TIEV, TRAN_X_TRAN ");
            query.append("FROM TR_TRANSICIONES_X_TIPOS_EVOLS ");
            query.append("WHERE TIEV_X_TIEV = ? ");
            query.append("AND TRAN_X_TRAN = ?");
            // Cremos el PreparedStatement con la consulta
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // A null idDefProc binds NULL. Because TIEV_X_TIEV = NULL matches no row, no link is
            // deleted, but the count and the possible removal of the transition below still run.
            pstmt.setBigDecimal(1, (idDefProc != null) ? idDefProc.getPkVal() : null);
            pstmt.setBigDecimal(2, idTrans.getPkVal());
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            // Ejecuto la consulta
            rs = pstmt.executeQuery();
            if (rs.next()) {
                tipEv = rs.getBigDecimal("TIEV_X_TIEV");
                tran = rs.getBigDecimal("TRAN_X_TRAN");
            }
            rs.close();
            pstmt.close();
            // The delete runs only if the SELECT found the link, and it binds tipEv read back from
            // that row rather than idDefProc; its update count is not kept.
            if (tipEv != null && tran != null) {
            	StringBuffer queryDel = new StringBuffer(
            	"DELETE FROM TR_TRANSICIONES_X_TIPOS_EVOLS ");
            	queryDel.append("WHERE TRAN_X_TRAN = ? ");
            	queryDel.append("AND TIEV_X_TIEV = ?");
            	// Cremos el PreparedStatement con la consulta
            	pstmt = TrUtil.createPreparedStatement(conn, queryDel,
                        log.isDebugEnabled());
            	pstmt.setBigDecimal(1, idTrans.getPkVal());
            	pstmt.setBigDecimal(2, tipEv);
            	if (log.isDebugEnabled()) {
                    log.debug(((LoggableStatement) pstmt).getQueryString(),
                            methodName);
                }
            	// Ejecuto la consulta
            	pstmt.executeUpdate();
            	pstmt.close();
            }
            // The count runs whether or not a link was deleted, so a transition with no remaining
            // links is removed even when this call deleted nothing. COUNT always yields exactly
            // one row, so the single next() call needs no check.
            StringBuffer strCount = new StringBuffer(
                    "SELECT COUNT(TIEV_X_TIEV) as C ");
            strCount.append("FROM TR_TRANSICIONES_X_TIPOS_EVOLS ");
            strCount.append("WHERE TRAN_X_TRAN = ?");

            pstmt = TrUtil.createPreparedStatement(conn, strCount,
                    log.isDebugEnabled());
            pstmt.setBigDecimal(1, idTrans.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }
            rs = pstmt.executeQuery();
            rs.next();
            BigDecimal cont = rs.getBigDecimal("C");

            rs.close();
            pstmt.close();
            // n stays 0 while other links remain, and otherwise takes eliminarTransicion's result.
            // Example: for a transition linked to two procedure types, the first call returns 0
            // (count 1) and the second returns the transition count (count 0).
            if (cont.compareTo(new BigDecimal(0)) == 0) {
                n = transDAO.eliminarTransicion(idTrans);
            }
            return n;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Obtiene la información sobre la transicion_defproc indicada por los parametros.
     * @param idTrans Identificador de la transicion_defproc a obtener.
     * @param idDefProc Identificador del tipo de evolutivo.
     * @param where Sentencia where.
     * @param orderBy Sentencia order by.
     * @return Vector con los datos de la transición_defproc.
     * @throws TrException
     *             Error al ejecutar consulta en la BD.
     */
    public TrTransicionDefProcedimiento[] obtenerTransicionDefProcedimiento(TpoPK idTrans,
    		TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrTransicionDefProcedimiento[] arrayTrans = null;

        // A null key is replaced by a fresh TpoPK so getPkVal can be called below; a key whose
        // value is null switches its filter off through the OR ? IS NULL conditions.
        if (idTrans == null) {
        	idTrans = new TpoPK();
        }
        if (idDefProc == null) {
        	idDefProc = new TpoPK();
        }

        String methodName = "obtenerTransicionDefProcedimiento"
                + "(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTrans : ").append(idTrans);
            sb.append(" idDefProc : ").append(idDefProc);
            log.info(sb.toString(), methodName);
        }

        try {

            ArrayList listaParametros = new ArrayList();

            // generarWhere renders the caller's conditions and adds their values to
            // listaParametros in placeholder order; those values are bound before this method's
            // own four parameters.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",
                        methodName);
            }

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
                        methodName);
            }

            // TR_TRANSICIONES is the driving table. The LEFT OUTER JOINs keep transitions that
            // have no link row or no start or end phase, and their joined columns come back NULL.
            // TR_FASES and TR_METAFASES are each joined twice, so their columns are read through
            // distinct aliases.
            StringBuffer query = new StringBuffer("SELECT TR_TRANSICIONES.X_TRAN, ");
            query.append("TR_TRANSICIONES_X_TIPOS_EVOLS.TIEV_X_TIEV, ");
            query.append("TR_TRANSICIONES.T_ETIQUETA, ");
            query.append("TR_TRANSICIONES.N_ORDEN, ");
            query.append("TR_TRANSICIONES.D_TRANSICION, ");
            query.append("TR_TRANSICIONES.D_FECHA, ");
            query.append("TR_TRANSICIONES.V_TIPO, ");
            query.append("TR_TRANSICIONES.L_VALIDA, ");
            query.append("TR_TRANSICIONES.TRAN_X_TRAN, ");
            query.append("TR_TRANSICIONES.TIAC_X_TIAC, ");
            query.append("TR_TRANSICIONES_X_TIPOS_EVOLS.N_NUM_MAX, ");
            query.append("TR_TRANSICIONES.L_INFORMAR, ");
            query.append("TR_TRANSICIONES_X_TIPOS_EVOLS.V_UNIDAD, ");
            query.append("TR_TRANSICIONES_X_TIPOS_EVOLS.N_UNIDADES, ");
            query.append("TR_TRANSICIONES_X_TIPOS_EVOLS.D_FECHA_LIMITE, ");
            query.append("TR_TRANSICIONES_X_TIPOS_EVOLS.TRAN_X_TRAN_PROV, ");
            query.append("TR_TRANSICIONES.T_ETIQ_LARGA, "); 
            query.append(" FINI.X_FASE as  REFFINI,");
			query.append(" FINI.META_X_META as METAFINI,");
			query.append(" FINI.STMA_X_STMA as STMAFINI,");
			query.append(" FINI.C_NOMBRE as NOMBFINI,");
			query.append(" FINI.D_DESCRIPCION as DESCFINI,");
			query.append(" FINI.L_INFORMAR as INFFINI,");
			query.append(" FINI.N_ORDEN as ORDENFINI,");
			query.append(" FINI.TIEV_X_TIEV as TIEVFINI,");
			query.append(" FINI.T_AUXILIAR as AUXFINI,");
			query.append(" FFIN.X_FASE as  REFFFIN,");
			query.append(" FFIN.META_X_META as METAFFIN,");
			query.append(" FFIN.STMA_X_STMA as STMAFFIN,");
			query.append(" FFIN.C_NOMBRE as NOMBFFIN,");
			query.append(" FFIN.D_DESCRIPCION as DESCFFIN,");
			query.append(" FFIN.L_INFORMAR as INFFFIN,");
			query.append(" FFIN.N_ORDEN as ORDENFFIN,");
			query.append(" FFIN.TIEV_X_TIEV as TIEVFFIN,");
			query.append(" FFIN.T_AUXILIAR as AUXFFIN, ");
			query.append(" METAINI.STMA_X_STMA as STMAMETAINI,");
			query.append(" METAINI.C_NOMBRE as NOMBREMETAINI, ");
			query.append(" METAINI.D_DESCRIPCION as DESCMETAINI,");
			query.append(" METAINI.L_INFORMAR as INFMETAINI,");
			query.append(" METAINI.N_ORDEN as ORDENMETAINI,");
			query.append(" METAFIN.STMA_X_STMA as STMAMETAFIN,");
			query.append(" METAFIN.C_NOMBRE as NOMBREMETAFIN,");
			query.append(" METAFIN.D_DESCRIPCION as DESCMETAFIN,");
			query.append(" METAFIN.L_INFORMAR as INFMETAFIN,");
			query.append(" METAFIN.N_ORDEN as ORDENMETAFIN ");
            query.append("FROM TR_TRANSICIONES ");
            query.append("LEFT OUTER JOIN TR_TRANSICIONES_X_TIPOS_EVOLS ");
            query.append("ON TR_TRANSICIONES."
                    + "X_TRAN = TR_TRANSICIONES_X_TIPOS_EVOLS." + "TRAN_X_TRAN ");
            query.append(" LEFT OUTER JOIN TR_FASES FINI ");
			query.append(" ON TR_TRANSICIONES.FASE_X_FASE_INI = FINI.X_FASE");
			query.append(" LEFT OUTER JOIN TR_METAFASES METAINI ");
			query.append("ON FINI.META_X_META = METAINI.X_META ");
			query.append(" LEFT OUTER JOIN TR_FASES FFIN");
			query.append(" ON TR_TRANSICIONES.FASE_X_FASE_FIN = FFIN.X_FASE");
			query.append(" LEFT OUTER JOIN TR_METAFASES METAFIN ");
			query.append("ON FFIN.META_X_META = METAFIN.X_META");

            query.append(strWhere);
            // A non-empty strWhere is taken to already hold the WHERE keyword, so the fixed
            // filters are joined with AND; otherwise they open the clause.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // Each key is bound twice. With a value, the row must equal it; with NULL, the ? IS
            // NULL side is true and that filter is off. A given procedure key also drops
            // transitions with no link row, since their TIEV_X_TIEV is NULL.
            query.append("(TR_TRANSICIONES.X_TRAN = ? OR ? IS NULL) ");
            query.append("AND (TR_TRANSICIONES_X_TIPOS_EVOLS.TIEV_X_TIEV = ? OR ? IS NULL) ");

            query.append(strOrderBy);

            int indice = 1;
            // Cremos el PreparedStatement con la consulta
            pstmt = TrUtil.createPreparedStatement(conn, query,
                    log.isDebugEnabled());
            // Establecemos los parámetros del WHERE si hay
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice,
                    listaParametros);
            // Establecemos los parámetros de la consulta:
            pstmt.setBigDecimal(indice++, (idTrans.getPkVal()));
            // The bindings follow the four placeholders in order (transition, transition,
            // procedure type, procedure type), starting right after the last WHERE parameter.
            pstmt.setBigDecimal(indice++, (idTrans.getPkVal()));
            pstmt.setBigDecimal(indice++, (idDefProc.getPkVal()));
            pstmt.setBigDecimal(indice++, (idDefProc.getPkVal()));

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            rs = pstmt.executeQuery();

            // Each row becomes one TrTransicionDefProcedimiento holding a new TrTransicion, so a
            // transition linked to several procedure types yields one object per link.
            while (rs.next()) {
                TrTransicionDefProcedimiento trans = new TrTransicionDefProcedimiento();
                //Establecemos los valores según la consulta
                trans.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
                // N_NUM_MAX is read as an Object and parsed from its string form, so a NULL column
                // leaves NUMMAX unset instead of giving 0.
                Object obj = rs.getObject("N_NUM_MAX");
                if (obj!=null) {
                	trans.setNUMMAX(new Integer(obj.toString()));
                }

                TrTransicion t = new TrTransicion();
                t.setREFTRANSICION(new TpoPK(rs.getBigDecimal("X_TRAN")));
                t.setETIQUETA(rs.getString("T_ETIQUETA"));
                // BigDecimal.intValue drops any fraction, so an order of 3.7 becomes 3; NULL
                // leaves the order unset.
                BigDecimal orden = rs.getBigDecimal("N_ORDEN");
                if(orden != null)
                	t.setORDEN(new Integer(orden.intValue()));
                t.setDESCRIPCION(rs.getString("D_TRANSICION"));
                t.setDESCFECHA(rs.getString("D_FECHA"));
                t.setTIPO(rs.getString("V_TIPO"));
                t.setVALIDA(rs.getString("L_VALIDA"));
                
                
				//Fase inicial
				BigDecimal fIni = rs.getBigDecimal("REFFINI");
				// The start phase is built only when the join found one. Its metaphase object is
				// then always created, with null fields if the metaphase join found nothing.
				if(fIni != null){
					TrFase faseIni = new TrFase();
					faseIni.setREFFASE(new TpoPK(fIni));
					faseIni.setREFSTMA(new TpoPK(rs.getBigDecimal("STMAFINI")));
					faseIni.setNOMBRE(rs.getString("NOMBFINI"));
					faseIni.setDESCRIPCION(rs.getString("DESCFINI"));
					faseIni.setINFORMAR(rs.getString("INFFINI"));
					BigDecimal ord = rs.getBigDecimal("ORDENFINI");
					if(ord != null)
						faseIni.setORDEN(new Integer(ord.intValue()));				
					BigDecimal tiev = rs.getBigDecimal("TIEVFINI"); 
					if(tiev != null)
						faseIni.setREFDEFPROC(new TpoPK(tiev));			
					faseIni.setTEXTOAUXILIAR(rs.getString("AUXFINI"));
					//Metafase de la fase
					TrMetafase metafaseIni = new TrMetafase();
					metafaseIni.setREFMETAFASE(new TpoPK(rs.getBigDecimal("METAFINI")));
					metafaseIni.setDESCRIPCION(rs.getString("DESCMETAINI"));
					metafaseIni.setINFORMAR(rs.getString("INFMETAINI"));
					metafaseIni.setNOMBRE(rs.getString("NOMBREMETAINI"));
					BigDecimal ordMeta = rs.getBigDecimal("ORDENMETAINI");
					if(ordMeta != null)
						metafaseIni.setORDEN(new Integer(ordMeta.intValue()));
					metafaseIni.setREFSTMA(new TpoPK(rs.getBigDecimal("STMAMETAINI")));
					faseIni.setMETAFASE(metafaseIni);
					t.setFASEINI(faseIni);
				}
				//Fase final
				BigDecimal fFin = rs.getBigDecimal("REFFFIN");
				// The end phase is mapped the same way as the start phase, using the FFIN and
				// METAFIN aliases.
				if(fFin != null){
					TrFase faseFin = new TrFase();
					faseFin.setREFFASE(new TpoPK(fFin));
					faseFin.setREFSTMA(new TpoPK(rs.getBigDecimal("STMAFFIN")));
					faseFin.setNOMBRE(rs.getString("NOMBFFIN"));
					faseFin.setDESCRIPCION(rs.getString("DESCFFIN"));
					faseFin.setINFORMAR(rs.getString("INFFFIN"));
					BigDecimal ord = rs.getBigDecimal("ORDENFFIN");
					if(ord != null)
						faseFin.setORDEN(new Integer(ord.intValue()));				
					BigDecimal tiev = rs.getBigDecimal("TIEVFFIN"); 
					if(tiev != null)
						faseFin.setREFDEFPROC(new TpoPK(tiev));			
					faseFin.setTEXTOAUXILIAR(rs.getString("AUXFFIN"));
					//Metafase de la fase
					TrMetafase metafaseFin = new TrMetafase();
					metafaseFin.setREFMETAFASE(new TpoPK(rs.getBigDecimal("METAFFIN")));
					metafaseFin.setDESCRIPCION(rs.getString("DESCMETAFIN"));
					metafaseFin.setINFORMAR(rs.getString("INFMETAFIN"));
					metafaseFin.setNOMBRE(rs.getString("NOMBREMETAFIN"));
					BigDecimal ordMeta = rs.getBigDecimal("ORDENMETAFIN");
					if(ordMeta != null)
						metafaseFin.setORDEN(new Integer(ordMeta.intValue()));
					metafaseFin.setREFSTMA(new TpoPK(rs.getBigDecimal("STMAMETAFIN")));
					faseFin.setMETAFASE(metafaseFin);
					t.setFASEFIN(faseFin);
				}

                // The parent transition, act type, procedure type and provisional transition are
                // wrapped in TpoPK even when the column is NULL, so these references are never
                // null on the result, unlike the phases.
                t.setREFTRANSPADRE(new TpoPK(rs.getBigDecimal("TRAN_X_TRAN")));
                t.setREFTIPOACTO(new TpoPK(rs.getBigDecimal("TIAC_X_TIAC")));
                t.setINFORMAR(rs.getString("L_INFORMAR"));
                t.setETIQLARGA(rs.getString("T_ETIQ_LARGA"));
                
                trans.setUNIDAD(rs.getString("V_UNIDAD"));
                BigDecimal num = rs.getBigDecimal("N_UNIDADES");
                if(num != null)
                	trans.setNUMUNIDADES(new Integer(num.intValue()));
                trans.setDESCFECHALIM(rs.getString("D_FECHA_LIMITE"));
                trans.setREFTRANPROV(new TpoPK(rs.getBigDecimal("TRAN_X_TRAN_PROV")));

                trans.setTRANSICION(t);

                lst.add(trans);
            }

            rs.close();
            pstmt.close();

            // toArray with a presized typed array returns a TrTransicionDefProcedimiento[]; it is
            // empty when no row matched, so a successful call never returns null.
            arrayTrans = new TrTransicionDefProcedimiento[lst.size()];
            arrayTrans = (TrTransicionDefProcedimiento[]) lst.toArray(arrayTrans);
            return arrayTrans;

        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Indica si la transición_defproc con los datos indicados ya existe en la Base de Datos.
     * @param idTrans Id de la transicion
     * @param idDefProc Id del procedimiento
     * @param where Condiciones para la búsqueda.
     * @throws TrException En caso de error.
     */
    public void existeTransicionDefProcedimientoInv(TpoPK idTrans, TpoPK idDefProc, ClausulaWhere where)
        throws TrException {

        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String strWhere = "";

        String methodName = "existeTransicionDefProcedimientoInv" + "(ClausulaWhere)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
        }

        try {

            // Writes the first matching row's keys into the caller's idTrans and idDefProc, which
            // are not used as filters. When no row matches, both keys keep their previous values,
            // so a caller has to preset them to recognise that case.
            ArrayList listaParametros = new ArrayList();

            strWhere = GeneradorWhere.generarWhere(where, listaParametros);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",
                    methodName);
            }

            StringBuffer query = new StringBuffer(
            	"SELECT TR_TRANSICIONES.X_TRAN,");
            query.append("TR_TRANSICIONES_X_TIPOS_EVOLS.TIEV_X_TIEV ");
            query.append("FROM TR_TRANSICIONES ");
            query.append(" LEFT OUTER JOIN ");
            query.append("TR_TRANSICIONES_X_TIPOS_EVOLS ");
            query.append("ON TR_TRANSICIONES.X_TRAN = TR_TRANSICIONES_X_TIPOS_EVOLS.TRAN_X_TRAN ");
            query.append(strWhere);
            // The fixed ORDER BY decides which row is taken when several match. Because of the
            // LEFT OUTER JOIN, a transition without link rows can come back with a NULL procedure
            // key.
            query.append(" ORDER BY TR_TRANSICIONES_X_TIPOS_EVOLS.TIEV_X_TIEV ASC");
            int indice = 1;
            // Cremos el PreparedStatement con la consulta
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();

            if (rs.next()) {
                // Both key objects are dereferenced only when a row is found, so null arguments
                // fail only in that case.
                idTrans.setPkVal(rs.getBigDecimal("X_TRAN"));
                idDefProc.setPkVal(rs.getBigDecimal("TIEV_X_TIEV"));
            }

            rs.close();
            pstmt.close();
            return;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        }
    }

}
