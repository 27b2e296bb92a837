/*
 * Reads and writes rows of the TR_RELACIONES table for TrRelacion objects over the JDBC connection
 * held by the Conexion given to the constructor. Each method checks that the Conexion is present,
 * builds its SQL in a StringBuffer, gets a PreparedStatement from TrUtil, binds values by position
 * and runs it. The caller's shared Conexion is never closed here; each method closes only its own
 * statement and result set. Every failure inside the try block is logged and rethrown as a
 * TrException wrapping the cause. Insert and update bind the columns in the same order, and the
 * select maps each column back onto the same TrRelacion properties.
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
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrRelacion;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.bd.trapi.tpo.TrTipoRelacion;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que proporciona los servicios básicos para realizar una inserción,
 * modificación, consulta o borrado de una relacion.
 * 
 */
public final class TrRelacionDAO implements Serializable {

    /**
     * Fixed serialization version, so serialized instances of this DAO stay compatible while the
     * class shape matches.
     */
    private static final long serialVersionUID = -3812919954847153367L;
    /**
     * Contiene la conexión contra la base de datos
     */
    private Conexion conexion = null;

    /**
     * Atributo que instancia el Log
     */
    private final Log log = new Log(this.getClass().getName());

    /**
     * Constructor
     * 
     * @param conexion
     *                Conexión con la base de datos
     */
    public TrRelacionDAO(Conexion conexion) {
        // The Conexion is stored as given, even if it is null; the null case is only reported when
        // a method runs and throws "Se ha perdido la conexión".
        this.conexion = conexion;
    }

    /**
     * Inserta la relacion con el id de definición del procedimiento, fase,
     * transición y tipo de documento indicados.
     * 
     * @param relacion
     *                Datos de la relacion a insertar.
     * @return Identificador de la relacion insertada.
     * @throws TrException
     *                 Si se produce algún error.
     */
    public TpoPK insertarRelacion(TrRelacion relacion) throws TrException {
        // A missing Conexion is rejected before any sequence value is drawn or any statement is
        // created.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        // Starts at 0, which is the value returned when the INSERT affects no rows; 0 therefore
        // means "not inserted" to the caller.
        TpoPK idRela = new TpoPK(BigDecimal.valueOf(0));
        String methodName = "insertarRelacion(TrRelacion)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("relacion : ").append(relacion);
            log.info(sb.toString(), methodName);
        }

        try {

            // The key comes from the TR_S_RELA sequence before the INSERT runs. If the INSERT then
            // fails, that sequence value has still been used up.
            idRela.setPkVal(conexion.obtenerValorSecuencia("TR_S_RELA"));
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar conexion."
                        + "obtenerValorSecuencia(\"TR_S_RELA\")", methodName);
                log
                        .debug("Valor de la secuencia: " + idRela,
                                methodName);
            }

            // The column order here fixes the binding order below: X_RELA, description, phase A,
            // phase B, transition, document type, relation type, then TIEV_X_TIEV, which holds the
            // procedure definition key.
            StringBuffer query = new StringBuffer("INSERT INTO ");
            query.append("TR_RELACIONES ");
            query.append("(X_RELA, D_DESCRIPCION, FASE_X_FASE_A, ");
            query.append("FASE_X_FASE_B, TRAN_X_TRAN, TIDO_X_TIDO, ");
            query.append("TIRE_X_TIRE, TIEV_X_TIEV) VALUES (?,?,?,?,?,?,?,?)");

            pstmt = TrUtil.createPreparedStatement(conn, query, log
                    .isDebugEnabled());

            // The positional index is incremented on every bind, including the NULL branches, so
            // each value lands in its matching column.
            int index = 1;

            pstmt.setBigDecimal(index++, idRela.getPkVal());
            pstmt.setString(index++, relacion.getDESCRIPCION());
            // Each optional reference is written as SQL NULL when either the wrapper object or its
            // inner key is missing. For example, a relation with FASEA set but FASEB null binds
            // the phase A key at position 3 and NULL at position 4.
            if (relacion.getFASEA() != null
                    && relacion.getFASEA().getREFFASE() != null) {
                pstmt.setBigDecimal(index++, relacion.getFASEA().getREFFASE()
                        .getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            if (relacion.getFASEB() != null
                    && relacion.getFASEB().getREFFASE() != null) {
                pstmt.setBigDecimal(index++, relacion.getFASEB().getREFFASE()
                        .getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            if (relacion.getTRANSICION() != null
                    && relacion.getTRANSICION().getREFTRANSICION() != null) {
                pstmt.setBigDecimal(index++, relacion.getTRANSICION()
                        .getREFTRANSICION().getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            if (relacion.getTIPODOC() != null
                    && relacion.getTIPODOC().getREFTIPODOC() != null) {
                pstmt.setBigDecimal(index++, relacion.getTIPODOC()
                        .getREFTIPODOC().getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            // The relation type is read without a null check, so it is required. A missing
            // TIPORELA or inner key raises a NullPointerException, which the catch block turns
            // into a TrException.
            pstmt.setBigDecimal(index++, relacion.getTIPORELA()
                    .getREFTIPORELA().getPkVal());
            // The procedure definition key goes into the eighth placeholder, the TIEV_X_TIEV
            // column.
            if (relacion.getDEFPROC() != null
                    && relacion.getDEFPROC().getREFDEFPROC() != null) {
                pstmt.setBigDecimal(index++, relacion.getDEFPROC()
                        .getREFDEFPROC().getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }

            // The cast to LoggableStatement happens only under the same debug flag that was passed
            // to createPreparedStatement.
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            int n = pstmt.executeUpdate();

            // The statement is closed on the normal path here. The catch block closes it only when
            // an exception occurs, so it is not closed twice on success.
            pstmt.close();

            // The generated key is copied onto the relation only after a row is actually inserted,
            // so the caller's object is not given a key that has no row.
            if (n > 0) {
                if (log.isDebugEnabled()) {
                    log.debug("return " + idRela, methodName);
                }
                relacion.setREFRELACION(idRela);
                return idRela;
            }
            // Resets the key to 0 for the no-row case, so the value returned below signals that
            // nothing was stored.
            idRela.setPkVal(BigDecimal.valueOf(0));

        } catch (Exception ex) {
            // pstmt may still be null here if the sequence call or the statement creation failed.
            // The exception message becomes the TrException message and the original exception is
            // kept as its cause.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
        if (log.isDebugEnabled()) {
            log.debug("return " + idRela, methodName);
        }
        return idRela;
    }

    /**
     * Modifica la relacion con el id de definición del procedimiento, fase,
     * transición y tipo de documento indicados.
     * 
     * @param relacion
     *                Datos de la relacion a modificar.
     * @return int el numero de filas afectadas por la actualización, 1 si todo
     *         fue correcto o 0 si ninguna relacion fue actualizada.
     * @throws TrException
     *                 Si se produce algún error.
     */
    public int modificarRelacion(TrRelacion relacion) throws TrException {

        // The update has the same precondition as the insert: without a Conexion it fails before
        // touching the database.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "modificarRelacion(TrRelacion)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("relacion : ").append(relacion);
            log.info(sb.toString(), methodName);
        }

        try {

            // Every column except the key is overwritten. Any optional reference that is missing
            // on the relation becomes NULL in the row, rather than keeping its old value.
            StringBuffer query = new StringBuffer("UPDATE TR_RELACIONES ");
            query.append("SET  D_DESCRIPCION = ?, ");
            query.append("FASE_X_FASE_A = ?, ");
            query.append("FASE_X_FASE_B = ?, ");
            query.append("TRAN_X_TRAN = ?, ");
            query.append("TIDO_X_TIDO = ?, ");
            query.append("TIRE_X_TIRE = ?, ");
            query.append("TIEV_X_TIEV = ? ");
            query.append("WHERE  X_RELA = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log
                    .isDebugEnabled());

            int index = 1;

            // Binding positions 1 to 7 follow the SET list, and position 8 is the WHERE key. The
            // relation type is required here as well.
            pstmt.setString(index++, relacion.getDESCRIPCION());
            if (relacion.getFASEA() != null
                    && relacion.getFASEA().getREFFASE() != null) {
                pstmt.setBigDecimal(index++, relacion.getFASEA().getREFFASE()
                        .getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);

            }
            if (relacion.getFASEB() != null
                    && relacion.getFASEB().getREFFASE() != null) {
                pstmt.setBigDecimal(index++, relacion.getFASEB().getREFFASE()
                        .getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            if (relacion.getTRANSICION() != null
                    && relacion.getTRANSICION().getREFTRANSICION() != null) {
                pstmt.setBigDecimal(index++, relacion.getTRANSICION()
                        .getREFTRANSICION().getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            if (relacion.getTIPODOC() != null
                    && relacion.getTIPODOC().getREFTIPODOC() != null) {
                pstmt.setBigDecimal(index++, relacion.getTIPODOC()
                        .getREFTIPODOC().getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            pstmt.setBigDecimal(index++, relacion.getTIPORELA()
                    .getREFTIPORELA().getPkVal());
            if (relacion.getDEFPROC() != null
                    && relacion.getDEFPROC().getREFDEFPROC() != null) {
                pstmt.setBigDecimal(index++, relacion.getDEFPROC()
                        .getREFDEFPROC().getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            // The row is selected by the relation's own key, so getREFRELACION must be set.
            // Without it a NullPointerException is raised and wrapped in a TrException.
            pstmt.setBigDecimal(index++, relacion.getREFRELACION().getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            int n = pstmt.executeUpdate();

            pstmt.close();

            // Returns the affected row count: 0 when no row has this X_RELA, which is not treated
            // as an error.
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
     * Elimina las relación con el id <code>idDefProc<code> de definicion
     * de procedimientro
     * 
     * @param idDefProc
     *                El id de la definición procedimiento de las relaciones a
     *                borrar.
     * @return El número de filas afectadas, ninguna fila afectada si no exite.
     * @throws TrException
     *                 Si se produce algún error.
     */
    public int eliminarRelaciones(TpoPK idDefProc) throws TrException {
        // Deletes in bulk by procedure definition rather than by relation key.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "eliminarRelaciones(TpoPK)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idDefProc : ").append(idDefProc);
            log.info(sb.toString(), methodName);
        }

        try {

            StringBuffer query = new StringBuffer("DELETE FROM ");
            // TIEV_X_TIEV is the column that the insert and update fill from DEFPROC, so this
            // removes every relation attached to that procedure definition.
            query.append("TR_RELACIONES WHERE TIEV_X_TIEV = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log
                    .isDebugEnabled());

            // idDefProc itself is dereferenced without a check, so a null argument ends in a
            // TrException.
            pstmt.setBigDecimal(1, idDefProc.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            int n = pstmt.executeUpdate();

            pstmt.close();

            // The count can be 0 or any number of rows, depending on how many relations share the
            // procedure definition.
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
     * Elimina la relacion con el id <code>idRelacion<code> indicado.
     * 
     * @param idRelacion
     *                El id de la relacion a borrar.
     * @return El número de filas afectadas, ninguna fila afectada si no exite.
     * @throws TrException
     *                 Si se produce algún error.
     */
    public int eliminarRelacion(TpoPK idRelacion) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "eliminarRelacion(TpoPK)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idRelacion : ").append(idRelacion);
            log.info(sb.toString(), methodName);
        }

        try {

            StringBuffer query = new StringBuffer("DELETE FROM ");
            // Removes at most the single row whose X_RELA matches the given key.
            query.append("TR_RELACIONES WHERE X_RELA = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log
                    .isDebugEnabled());

            // As in the bulk delete, a null idRelacion leads to a TrException instead of deleting
            // nothing.
            pstmt.setBigDecimal(1, idRelacion.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            int n = pstmt.executeUpdate();

            pstmt.close();

            // 0 means no row had that key.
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
     * Obtiene las relaciones que cumplen con la clausula where y el id de  
     * relacion indicado.
     * 
     * @param idRelacion
     *                El identificador de la relación. 
     *                Si no lo indicamos no tendremos en
     *                cuenta esta condición para la búsqueda.
     * @param where
     *                La cláusula where a ejecutar, si es igual a null no tendremos
     *                en cuenta esta condición para la búsqueda.
     * @param orderBy
     *                La cláusula orderBy a ejecutar para ordenar el resultado
     *                final, si es igual a null no cambiamos el orden de la BBDD.
     * @return Relaciones que han cumplido con la cláusula where.
     * @throws TrException
     *                 Si se produce algún error.
     */
    public TrRelacion[] obtenerRelacion(TpoPK idRelacion,
            ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Rows are collected in this untyped list and copied into a typed array at the end.
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrRelacion[] arrayRela = null;

        // A null argument is replaced by an empty TpoPK, so the two binds below can call getPkVal
        // without a null check.
        if (idRelacion == null) {
            idRelacion = new TpoPK();
        }

        String methodName = "obtenerRelacion(TpoPK, ClausulaWhere, "
                + "ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idRelacion : ").append(
                    idRelacion);
            log.info(sb.toString(), methodName);
        }

        try {
            // generarWhere fills this list with the values for its own placeholders, which must be
            // bound before the relation-key placeholders appended later.
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar "
                        + "GeneradorWhere.generarWhere(where)", methodName);
            }
            // The ORDER BY text is appended last, after the relation filter, and binds no
            // parameters.
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy"
                        + "(orderBy);", methodName);
            }
            StringBuffer query = new StringBuffer("SELECT X_RELA, ");
            query.append("D_DESCRIPCION, ");
            query.append("FASE_X_FASE_A, ");
            query.append("FASE_X_FASE_B, ");
            query.append("TRAN_X_TRAN, ");
            query.append("TIDO_X_TIDO, ");
            query.append("TIRE_X_TIRE, ");
            query.append("TIEV_X_TIEV ");
            query.append("FROM TR_RELACIONES ");
            query.append(strWhere);
            // The relation filter must join correctly whatever the generated clause holds. An
            // empty clause gets " WHERE ", a non-empty one gets " AND ".
            query.append((strWhere.equals("")) ? " WHERE " : " AND ");
            // "X_RELA = ? OR ? IS NULL" turns the key filter on or off with one value. When the
            // bound key is null, the second test is true and every row passing the other
            // conditions is returned. When it has a value, only that row matches.
            query.append("(X_RELA = ? OR ? IS NULL) ");
            query.append(strOrderBy);

            int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query, log
                    .isDebugEnabled());

            // The where values are bound from position 1 onward. The returned index is where the
            // two key placeholders begin; for example, two where values would put them at 3 and 4.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice,
                    listaParametros);

            // The same key is bound twice, once for each placeholder of the on/off filter above.
            pstmt.setBigDecimal(indice++, idRelacion.getPkVal());
            pstmt.setBigDecimal(indice++, idRelacion.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            rs = pstmt.executeQuery();

            // Each row becomes a new TrRelacion whose related objects carry only their keys; no
            // other data of the phase, transition, document type or procedure definition is
            // loaded.
            while (rs.next()) {
                TrRelacion rela = new TrRelacion();
                TrTipoRelacion tipRela;
                TrFase faseA;
                TrFase faseB;
                TrTransicion trans;
                TrTipoDocumento tipDoc;
                TrDefProcedimiento defProc;
                rela.setREFRELACION(new TpoPK(rs.getBigDecimal("X_RELA")));
                rela.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                tipRela = new TrTipoRelacion();
                // The relation type wrapper is always created, even when the column is NULL,
                // mirroring the insert and update that require it.
                tipRela.setREFTIPORELA(new TpoPK(rs.getBigDecimal(
                        "TIRE_X_TIRE")));
                rela.setTIPORELA(tipRela);
                // The optional references are attached only for non-NULL columns. A NULL
                // FASE_X_FASE_A therefore leaves getFASEA unset, and the insert and update paths
                // then write it back as NULL.
                BigDecimal idFaseA = rs.getBigDecimal("FASE_X_FASE_A");
                if (idFaseA != null) {
                    faseA = new TrFase();
                    faseA.setREFFASE(new TpoPK(idFaseA));
                    rela.setFASEA(faseA);
                }
                BigDecimal idFaseB = rs.getBigDecimal("FASE_X_FASE_B");
                if (idFaseB != null) {
                    faseB = new TrFase();
                    faseB.setREFFASE(new TpoPK(idFaseB));
                    rela.setFASEB(faseB);
                }
                BigDecimal idTrans = rs.getBigDecimal("TRAN_X_TRAN");
                if (idTrans != null) {
                    trans = new TrTransicion();
                    trans.setREFTRANSICION(new TpoPK(idTrans));
                    rela.setTRANSICION(trans);
                }
                BigDecimal idTipoDoc = rs.getBigDecimal("TIDO_X_TIDO");
                if (idTipoDoc != null) {
                    tipDoc = new TrTipoDocumento();
                    tipDoc.setREFTIPODOC(new TpoPK(idTipoDoc));
                    rela.setTIPODOC(tipDoc);
                }
                // TIEV_X_TIEV is mapped back onto DEFPROC, matching where the insert and update
                // store it.
                BigDecimal idDefProc = rs.getBigDecimal("TIEV_X_TIEV");
                if (idDefProc != null) {
                    defProc = new TrDefProcedimiento();
                    defProc.setREFDEFPROC(new TpoPK(idDefProc));
                    rela.setDEFPROC(defProc);
                }
                lst.add(rela);
            }
            // Closed here on success. On failure the catch block closes both the statement and the
            // result set, either of which may still be null.
            rs.close();
            pstmt.close();
            // An empty result yields an empty array, not null.
            arrayRela = new TrRelacion[lst.size()];
            arrayRela = (TrRelacion[]) lst.toArray(arrayRela);
            return arrayRela;

        } catch (Exception ex) {
            // Closes whichever of pstmt and rs were opened before the failure, then rethrows as
            // TrException with the original exception as cause.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

}
