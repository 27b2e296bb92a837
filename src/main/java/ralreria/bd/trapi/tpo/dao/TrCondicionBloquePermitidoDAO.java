/*
 * Reads and writes rows of TR_CONDACC_X_BLOQPERTIPEVOS, each linking a condition or action
 * (COAC_X_COAC) to an allowed block (BXTE_X_BLPE) and a process definition (BXTE_X_TIEV). Every
 * public method first checks the Conexion wrapper, takes its JDBC Connection, builds SQL in a
 * StringBuffer and prepares it through TrUtil.createPreparedStatement. When debug logging is on,
 * the statement is cast to LoggableStatement so the bound SQL can be logged. Any exception is
 * logged and rethrown as TrException, and statements are closed in finally through RecursosBDUtil.
 * Insert, update and delete address a row by the same three keys, while the read joins three more
 * tables and returns only type 'C' conditions; this class never calls commit or rollback.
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
import ralreria.bd.trapi.tpo.TrCondicion;
import ralreria.bd.trapi.tpo.TrCondicionBloquePermitido;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Holds no state besides the connection wrapper and the logger, so one instance can serve any
 * number of calls on the same Conexion.
 */
public final class TrCondicionBloquePermitidoDAO implements Serializable {
	private static final long serialVersionUID = -4022942374888966937L;
	/**
	 * May be null if the constructor was given null; each method tests it first and throws "Se ha
	 * perdido la conexión" rather than failing later.
	 */
	private Conexion conexion = null;
    /**
     * Logger named after the runtime class; the info and debug blocks below only build their
     * messages when that level is enabled.
     */
    private final Log log = new Log(this.getClass().getName());

    /**
     * Stores the wrapper without checking it, so a null argument surfaces only on the first method
     * call.
     */
    public TrCondicionBloquePermitidoDAO(Conexion con) {
        this.conexion = con;
    }

    /**
     * idCond, idDefProc and idBlqPer are output holders: they are reset to 0, then set to the keys
     * actually stored if the insert affects a row. They must be non-null, because setPkVal runs
     * before the try and a NullPointerException there escapes unwrapped instead of becoming a
     * TrException.
     */
    public void insertarCondicionBloquePermitido(TrCondicionBloquePermitido cond, TpoPK idCond, TpoPK idDefProc, TpoPK idBlqPer) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal condID = null;
        String tipo = null;

        String methodName = "insertarCondicionBloquePermitido(TrCondicionBloquePermitido, TpoPK, TpoPK, TpoPK)";

        if (log.isInfoEnabled()) {
            log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("cond : ").append(cond);

            log.info(sb.toString(), methodName);
        }

        // Zeroing first means a caller whose insert affects no row still sees 0 in all three
        // holders, not stale values.
        idCond.setPkVal(BigDecimal.valueOf(0));
        idDefProc.setPkVal(BigDecimal.valueOf(0));
        idBlqPer.setPkVal(BigDecimal.valueOf(0));
        // Starts from the condition's own key; the V_TIPO lookup below may replace it with 0.
        condID = cond.getCONDICION().getREFCONDICION().getPkVal();

        try {
        	// si el registro no es de tipo 'C' se inserta con referencia 0
        	StringBuffer queryAcc = new StringBuffer("SELECT V_TIPO ");
        	queryAcc.append("FROM TR_CONDICIONES_ACCIONES ");
            queryAcc.append("WHERE X_COAC = ?");
            
            // The lookup uses the same key as condID, so its result decides what goes into
            // COAC_X_COAC.
            pstmt = TrUtil.createPreparedStatement(conn, queryAcc, log.isDebugEnabled());
            
            pstmt.setBigDecimal(1, cond.getCONDICION().getREFCONDICION().getPkVal());
            
            if(log.isDebugEnabled()) {
            	log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
            }
            
            rs = pstmt.executeQuery();
            
            // Only the first row is read. If no row matches, tipo stays null and the real key is
            // kept.
            if (rs.next()) {
            	tipo = rs.getString("V_TIPO");
            	
            	if(log.isDebugEnabled()) {
            		log.debug(new StringBuffer().append("tipo : ").append(tipo).toString(), methodName);
            	}
            } 
            
            // Closed here because pstmt is reassigned to the INSERT below, and the finally block
            // only sees the last statement.
            rs.close();
            pstmt.close();
            
            // Example: V_TIPO 'A' gives condID 0; V_TIPO 'C' or no matching row keeps the
            // condition's key, say 17.
            if (tipo != null && !tipo.equals("C")) {
            	condID = BigDecimal.valueOf(0);
            }
            
            // The twelve placeholders are bound positionally below in exactly this column order,
            // so adding or moving a column means moving its setXxx call too.
            StringBuffer query = new StringBuffer("INSERT INTO TR_CONDACC_X_BLOQPERTIPEVOS ");
            query.append("(COAC_X_COAC, BXTE_X_TIEV, BXTE_X_BLPE, ");
            query.append("BXTE_X_FASE, BXTE_X_BLOQ_INI, BXTE_X_BLOQ_FIN, ");
            query.append("T_MENSAJE_OK, T_MENSAJE_NO_OK, ");
            query.append("L_OBLIGATORIA, L_VALIDA, V_MOSTRAR_MSJ, V_COMPROBAR) ");
            query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?) ");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int index = 1;
            pstmt.setBigDecimal(index++, condID);
            pstmt.setBigDecimal(index++, cond.getDEFPROC().getREFDEFPROC().getPkVal());
            pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
            pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getFASE().getREFFASE().getPkVal());
            // The start block is optional and is written as SQL NULL when absent. Fase, end block,
            // process definition and allowed block have no such guard, so a null there raises
            // inside the try and reaches the caller as TrException.
            if (cond.getBLOQUEPER().getBLOQUEINI() == null || cond.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE() == null) {
            	pstmt.setBigDecimal(index++, null);
            } else {
            	pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE().getPkVal());
            }
            pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getBLOQUEFIN().getREFBLOQUE().getPkVal());
            pstmt.setString(index++, cond.getMENSAJEOK());
            pstmt.setString(index++, cond.getMENSAJENOOK());
            // Each flag goes through TrUtil.comprobarNulo with a fallback: "N" for obligatory, "S"
            // for valid, "A" for show-message and "I" for check. The update uses the same
            // fallbacks, so change both together.
            pstmt.setString(index++, TrUtil.comprobarNulo(cond.getOBLIGATORIA(), "N"));
            pstmt.setString(index++, TrUtil.comprobarNulo(cond.getVALIDA(), "S"));
            pstmt.setString(index++, TrUtil.comprobarNulo(cond.getMOSTRARMSJ(), "A"));
			pstmt.setString(index++, TrUtil.comprobarNulo(cond.getCOMPROBAR(), "I"));

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            // n is the JDBC update count; the output keys are filled only when at least one row
            // was inserted.
            int n = pstmt.executeUpdate();
            pstmt.close();

            if (n > 0) {
                // idCond receives condID, so for a non-'C' condition the caller gets 0 back here
                // and cond's REFCONDICION is set to that 0-valued key.
                idCond.setPkVal(condID);
                idDefProc.setPkVal(cond.getDEFPROC().getREFDEFPROC().getPkVal());
                idBlqPer.setPkVal(cond.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
                cond.setREFCONDICION(idCond);
            }
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e);
            }

            throw new TrException(e.getMessage(), e);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }

        // Reached only after a successful try, since the catch always rethrows.
        if (log.isDebugEnabled()) {
            StringBuffer strOut = new StringBuffer("return ");
            strOut.append("idCond : ").append(idCond);
            strOut.append(" idDefProc : ").append(idDefProc);
            strOut.append(" idBlqPer : ").append(idBlqPer);
            log.debug(strOut.toString());
        }
    }

    /**
     * Returns the number of rows updated, 0 when no row has those three keys. No V_TIPO lookup is
     * done here; COAC_X_COAC is compared with the condition key exactly as cond holds it.
     */
    public int modificarCondicionBloquePermitido(TrCondicionBloquePermitido cond) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        String methodName = "modificarCondicionBloquePermitido(TrCondicionBloquePermitido)";

        if (log.isInfoEnabled()) {
            log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("cond : ").append(cond);

            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("UPDATE TR_CONDACC_X_BLOQPERTIPEVOS ");
            query.append("SET BXTE_X_FASE = ?, ");
            query.append("BXTE_X_BLOQ_INI = ?, ");
            query.append("BXTE_X_BLOQ_FIN = ?, ");
            query.append("L_OBLIGATORIA = ?, ");
            query.append("L_VALIDA = ?, ");
            query.append("V_COMPROBAR = ?, ");
            query.append("V_MOSTRAR_MSJ = ?, ");
            query.append("T_MENSAJE_OK = ?, ");
            query.append("T_MENSAJE_NO_OK = ? ");
            query.append("WHERE BXTE_X_BLPE = ? ");
            query.append("AND BXTE_X_TIEV = ? ");
            query.append("AND COAC_X_COAC = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int index = 1;
            // The nine SET values are bound in the query's order, which puts V_COMPROBAR before
            // V_MOSTRAR_MSJ. This is the reverse of the insert's column order, so follow this
            // query and not the insert when editing.
            pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getFASE().getREFFASE().getPkVal());
            if (cond.getBLOQUEPER().getBLOQUEINI() == null || cond.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE() == null) {
            	pstmt.setBigDecimal(index++, null);
            } else {
            	pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getBLOQUEINI().getREFBLOQUE().getPkVal());
            }
            pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getBLOQUEFIN().getREFBLOQUE().getPkVal());
            pstmt.setString(index++, TrUtil.comprobarNulo(cond.getOBLIGATORIA(), "N"));
			pstmt.setString(index++, TrUtil.comprobarNulo(cond.getVALIDA(), "S"));
			pstmt.setString(index++, TrUtil.comprobarNulo(cond.getCOMPROBAR(), "I"));
            pstmt.setString(index++, TrUtil.comprobarNulo(cond.getMOSTRARMSJ(), "A"));
            pstmt.setString(index++, cond.getMENSAJEOK());
            pstmt.setString(index++, cond.getMENSAJENOOK());   
            // Placeholders 10 to 12 are the WHERE keys: allowed block, process definition, then
            // condition.
            pstmt.setBigDecimal(index++, cond.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
            pstmt.setBigDecimal(index++, cond.getDEFPROC().getREFDEFPROC().getPkVal());
            pstmt.setBigDecimal(index++, cond.getCONDICION().getREFCONDICION().getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();

            return n;
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e);
            }

            throw new TrException(e.getMessage(), e);
        } finally {
            // No result set is opened in this method, so null is passed for it.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
    }

    /**
     * Returns the number of rows deleted. The keys are bound as allowed block, process definition,
     * condition, which differs from the parameter order. A null argument fails inside the try and
     * is rethrown as TrException.
     */
    public int eliminarCondicionBloquePermitido(TpoPK idCond, TpoPK idDefProc, TpoPK idBlqPer) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        String methodName = "eliminarCondicionBloquePermitido(TpoPK, TpoPK, TpoPK)";

        if (log.isInfoEnabled()) {
            log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idCond : ").append(idCond);
            sb.append(" idDefProc : ").append(idDefProc);
            sb.append(" idBlqPer : ").append(idBlqPer);

            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("DELETE FROM TR_CONDACC_X_BLOQPERTIPEVOS ");
            query.append("WHERE BXTE_X_BLPE = ? ");
            query.append("AND BXTE_X_TIEV = ? ");
            query.append("AND COAC_X_COAC = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int index = 1;
            pstmt.setBigDecimal(index++, idBlqPer.getPkVal());
            pstmt.setBigDecimal(index++, idDefProc.getPkVal());
            pstmt.setBigDecimal(index++, idCond.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            int n = pstmt.executeUpdate();
            pstmt.close();

            return n;
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e);
            }

            throw new TrException(e.getMessage(), e);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
    }

    /**
     * Each of the three keys is an optional filter; caller conditions from where and sorting from
     * orderBy are merged into a fixed join. Returns an array, empty when nothing matches.
     */
    public TrCondicionBloquePermitido[] obtenerCondicionBloquePermitido(TpoPK idCond, TpoPK idDefProc, TpoPK idBlqPer, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrCondicionBloquePermitido[] arrayCond = null;

        // Null arguments are replaced with fresh TpoPK objects so the getPkVal calls below can
        // run. The filter is dropped whenever the bound value is SQL NULL.
        if (idCond == null) {
            idCond = new TpoPK();
        }

        if (idDefProc == null) {
            idDefProc = new TpoPK();
        }

        if (idBlqPer == null) {
            idBlqPer = new TpoPK();
        }

        String methodName = "obtenerCondicionBloquePermitido(TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
            log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idCond : ").append(idCond);
            sb.append(" idDefProc : ").append(idDefProc);
            sb.append(" idBlqPer : ").append(idBlqPer);

            log.info(sb.toString(), methodName);
        }

        try {
            ArrayList listaParametros = new ArrayList();

            // generarWhere fills listaParametros with the values for its own placeholders. Those
            // are bound before the six fixed key placeholders because they appear earlier in the
            // SQL.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            StringBuffer query = new StringBuffer("SELECT TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV, ");
            query.append("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_FASE, ");
            query.append("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLOQ_INI, ");
            query.append("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLOQ_FIN, ");
            query.append("TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC, ");
            query.append("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE, ");
            query.append("TR_CONDACC_X_BLOQPERTIPEVOS.L_OBLIGATORIA, ");
            query.append("TR_CONDACC_X_BLOQPERTIPEVOS.L_VALIDA, ");
            query.append("TR_CONDACC_X_BLOQPERTIPEVOS.V_COMPROBAR, ");
            query.append("TR_CONDACC_X_BLOQPERTIPEVOS.V_MOSTRAR_MSJ, ");
            query.append("TR_CONDACC_X_BLOQPERTIPEVOS.T_MENSAJE_OK, ");
            query.append("TR_CONDACC_X_BLOQPERTIPEVOS.T_MENSAJE_NO_OK, ");
            query.append("TR_CONDICIONES_ACCIONES.X_COAC, ");
            query.append("TR_CONDICIONES_ACCIONES.STMA_X_STMA, ");
            query.append("TR_CONDICIONES_ACCIONES.C_NOMBRE, ");
            query.append("TR_CONDICIONES_ACCIONES.D_DESCRIPCION, ");
            query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXP, ");
            query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TRAN, ");
            query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_DOCPER, ");
            query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXPXFAS, ");
            query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPEVO, ");
            query.append("TR_CONDICIONES_ACCIONES.L_PARAM_FECHA, ");
            query.append("TR_CONDICIONES_ACCIONES.L_PARAM_USUARIO, ");
            query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_FASE, ");
            query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPDOC, ");
            query.append("TR_CONDICIONES_ACCIONES.V_IMPLEMENTACION,\t    ");
            query.append("TR_CONDICIONES_ACCIONES.T_PAQUETE, ");
            query.append("TR_CONDICIONES_ACCIONES.T_NOMB_FUNCION, ");
            query.append("TR_CONDICIONES_ACCIONES.V_COMPLEJA, ");
            query.append("TR_CONDICIONES_ACCIONES.T_EXPRESION ");
            query.append("FROM TR_CONDACC_X_BLOQPERTIPEVOS, ");
            query.append("TR_CONDICIONES_ACCIONES, ");
            query.append("TR_BLOQUES_PERMITIDOS, ");
            query.append("TR_TIPOS_EVOLUCIONES\t");
            query.append(strWhere);
            // Join and filter predicates start with WHERE when no caller clause was generated and
            // with AND otherwise. A non-empty strWhere must therefore already carry its own WHERE
            // keyword.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            query.append("TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC = TR_CONDICIONES_ACCIONES.X_COAC ");
            query.append("AND TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV = TR_TIPOS_EVOLUCIONES.X_TIEV ");
            query.append("AND TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE = TR_BLOQUES_PERMITIDOS.X_BLPE ");
            // Rows whose condition or action is not type 'C' never come back from this method.
            query.append("AND TR_CONDICIONES_ACCIONES.V_TIPO = 'C' ");
            // Each key is bound twice, once for the comparison and once for the IS NULL test.
            // Example: idCond 5 with the others absent gives COAC_X_COAC = 5, while the other two
            // predicates hold for every row.
            query.append("AND (TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC = ? OR ? IS NULL) ");
            query.append("AND (TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV = ? OR ? IS NULL) ");
            query.append("AND (TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE = ? OR ? IS NULL) ");
            // ORDER BY must come last, after every predicate, or the SQL would be invalid.
            query.append(strOrderBy);

            int indice = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // Returns the next free index. With two caller parameters it returns 3, and the key
            // pairs then take positions 3 to 8.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            pstmt.setBigDecimal(indice++, idCond.getPkVal());
            pstmt.setBigDecimal(indice++, idCond.getPkVal());
            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
            pstmt.setBigDecimal(indice++, idBlqPer.getPkVal());
            pstmt.setBigDecimal(indice++, idBlqPer.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();
            while (rs.next()) {
                TrCondicionBloquePermitido condBloque = new TrCondicionBloquePermitido();
                // The process definition key is read from BXTE_X_TIEV, the same column the insert
                // fills from the DEFPROC key.
                condBloque.setREFDEFPROC(new TpoPK(rs.getBigDecimal("BXTE_X_TIEV")));
                condBloque.setREFFASE(new TpoPK(rs.getBigDecimal("BXTE_X_FASE")));

                BigDecimal blqIni = rs.getBigDecimal("BXTE_X_BLOQ_INI");

                // The start block column is nullable, since the insert writes NULL when it is
                // missing; REFBLOQUEINI is left unset in that case.
                if (blqIni != null) {
                    condBloque.setREFBLOQUEINI(new TpoPK(blqIni));
                }

                condBloque.setREFBLOQUEFIN(new TpoPK(rs.getBigDecimal("BXTE_X_BLOQ_FIN")));
                condBloque.setREFBLOQUEPER(new TpoPK(rs.getBigDecimal("BXTE_X_BLPE")));
                condBloque.setOBLIGATORIA(rs.getString("L_OBLIGATORIA"));
                condBloque.setVALIDA(rs.getString("L_VALIDA"));
                condBloque.setCOMPROBAR(rs.getString("V_COMPROBAR"));
				condBloque.setMOSTRARMSJ(rs.getString("V_MOSTRAR_MSJ"));
                condBloque.setMENSAJEOK(rs.getString("T_MENSAJE_OK"));
                condBloque.setMENSAJENOOK(rs.getString("T_MENSAJE_NO_OK"));

                // The condition details come from the joined TR_CONDICIONES_ACCIONES row.
                // L_PARAM_REF_TIPEVO is stored as PARAMREFDEFPROC, matching the
                // TIEV-to-process-definition mapping above.
                TrCondicion condicion = new TrCondicion();
                condicion.setREFCONDICION(new TpoPK(rs.getBigDecimal("X_COAC")));
                condicion.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                condicion.setNOMBRE(rs.getString("C_NOMBRE"));
                condicion.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                condicion.setPARAMREFEXP(rs.getString("L_PARAM_REF_EXP"));
                condicion.setPARAMREFTRAN(rs.getString("L_PARAM_REF_TRAN"));
                condicion.setPARAMREFDOCPER(rs.getString("L_PARAM_REF_DOCPER"));
                condicion.setPARAMREFEXPXFAS(rs.getString("L_PARAM_REF_EXPXFAS"));
                condicion.setPARAMREFDEFPROC(rs.getString("L_PARAM_REF_TIPEVO"));
                condicion.setPARAMFECHA(rs.getString("L_PARAM_FECHA"));
                condicion.setPARAMUSUARIO(rs.getString("L_PARAM_USUARIO"));
                condicion.setPARAMREFFASE(rs.getString("L_PARAM_REF_FASE"));
                condicion.setPARAMREFTIPODOC(rs.getString("L_PARAM_REF_TIPDOC"));
                condicion.setIMPLEMENTACION(rs.getString("V_IMPLEMENTACION"));
                condicion.setPAQUETE(rs.getString("T_PAQUETE"));
                condicion.setNOMBFUNCION(rs.getString("T_NOMB_FUNCION"));
                condicion.setCOMPLEJA(rs.getString("V_COMPLEJA"));
                condicion.setEXPRESION(rs.getString("T_EXPRESION"));
                condBloque.setCONDICION(condicion);
                lst.add(condBloque);
            }

            rs.close();
            pstmt.close();
            // Sizing the array from the list means an empty result yields a zero-length array,
            // never null.
            arrayCond = new TrCondicionBloquePermitido[lst.size()];
            arrayCond = (TrCondicionBloquePermitido[]) lst.toArray(arrayCond);
            return arrayCond;
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e);
            }

            throw new TrException(e.getMessage(), e);
        } finally {
            // Runs on both paths, so the statement and result set are released even when reading a
            // row throws.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }
    }
}
