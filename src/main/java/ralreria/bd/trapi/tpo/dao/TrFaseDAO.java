/*
 * Reads and writes rows of TR_FASES through one shared Conexion handed in at construction: it
 * inserts, updates, deletes, detaches phases from a tipo de evolucion, and reads phases with three
 * different queries. Every method follows the same sequence: it rejects a null connection, traces
 * its parameters, builds the SQL in a StringBuffer, gets a statement from
 * TrUtil.createPreparedStatement, binds the values in the order the placeholders appear, executes,
 * and closes the statement. On any Exception it closes the statement and result set through
 * RecursosBDUtil and rethrows a TrException carrying the original as cause. The read methods turn
 * each row into a new TrFase, nesting TrSistema, TrDefProcedimiento and TrMetafase objects built
 * from the same row.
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
import ralreria.bd.trapi.tpo.TrMetafase;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que contiene las clausulas necesarias para la insercion, actualizacion,
 * borrado y obtencion de los objetos TrFase.
 */
public final class TrFaseDAO implements Serializable {

    /**
     * Version de la clase a los efectos de la serializacion.
     */
    private static final long serialVersionUID = 5123402283199875369L;

    /**
     * Conexion con la base de datos.
     */
    private Conexion conexion = null;

    /**
     * Objeto Log para el registro de las trazas en el modulo persistencia.
     */
    private final Log log = new Log(getClass().getName());

    /**
     * Constructor.
     * 
     * @param conexion Conexion con la base de datos
     */
    public TrFaseDAO(Conexion conexion) {
        // A null connection is accepted here, but every public method checks it first and throws
        // TrException before touching the database.
        this.conexion = conexion;
    }

    /**
     * Insertar una Fase.
     * 
     * @param fase Objeto Fase a insertar
     * @return Clave primaria de la fase
     * @throws TrException Si ocurre un error
     */
    public TpoPK insertarFase(TrFase fase) throws TrException {

        // Comprobar la existencia de la conexion.
        if (this.conexion == null) {
            // The check comes first so that no statement is created and no sequence value is
            // consumed when the connection is missing.
            throw new TrException("Se ha perdido la conexión");
        }

        // Only the statement is closed by this method; the Connection stays open for the next call
        // on the same Conexion.
        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        // Starts at 0 because 0 is also the value returned when the INSERT affects no rows.
        TpoPK idFase = new TpoPK(BigDecimal.valueOf(0));
        String methodName = "insertarFase(TrFase)";

        // Traza de parametros
        if (this.log.isInfoEnabled()) {
            this.log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("fase : ").append(fase);
            this.log.info(sb.toString(), methodName);
        }

        try {
            // The key is taken from the sequence TR_S_FASE before the INSERT, so it is known in
            // Java and bound as the first value instead of being generated by the database. The
            // sequence value is used up even if the INSERT later fails.
            idFase.setPkVal(this.conexion.obtenerValorSecuencia("TR_S_FASE"));
            if (this.log.isDebugEnabled()) {
                this.log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_FASE\")", methodName);
                this.log.debug(new StringBuffer().append("Valor de la secuencia: ").append(idFase).toString(),
                        methodName);
            }

            // Nine columns and nine placeholders; the binds below must follow this exact column
            // order, because the running index pairs each setter with the next placeholder.
            StringBuffer query = new StringBuffer("INSERT INTO TR_FASES ");
            query.append("(X_FASE,C_NOMBRE,D_DESCRIPCION, ");
            query.append("N_ORDEN,TIEV_X_TIEV,META_X_META, ");
            query.append("STMA_X_STMA,L_INFORMAR,T_AUXILIAR) ");
            query.append("VALUES (?,?,?,?,?,?,?,?,?)");

            // The debug flag is passed so the statement can later be read back as a
            // LoggableStatement for tracing; that cast is only made under the same debug check.
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
            int index = 1;

            pstmt.setBigDecimal(index++, idFase.getPkVal());
            pstmt.setString(index++, fase.getNOMBRE());
            pstmt.setString(index++, fase.getDESCRIPCION());

            // N_ORDEN is optional. A null order is bound as SQL NULL through setBigDecimal(null),
            // because setInt cannot take a null.
            if (fase.getORDEN() != null) {
                pstmt.setInt(index++, fase.getORDEN().intValue());
            } else {
                pstmt.setBigDecimal(index++, null);
            }

            // Both the definicion de procedimiento and its key are checked; if either is missing,
            // TIEV_X_TIEV is stored as NULL and the phase belongs to no tipo de evolucion.
            if ((fase.getDEFPROC() != null) && (fase.getDEFPROC().getREFDEFPROC() != null)) {
                pstmt.setBigDecimal(index++, fase.getDEFPROC().getREFDEFPROC().getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            // The metafase and the sistema, with their keys, are not checked and must be set. If
            // they are missing, the NullPointerException raised here is caught below and rethrown
            // as TrException.
            pstmt.setBigDecimal(index++, fase.getMETAFASE().getREFMETAFASE().getPkVal());
            pstmt.setBigDecimal(index++, fase.getSTMA().getREFSTMA().getPkVal());
            // 'N' is passed to TrUtil.comprobarNulo together with the INFORMAR flag before it is
            // written to L_INFORMAR.
            pstmt.setString(index++, TrUtil.comprobarNulo(fase.getINFORMAR(), "N"));
            pstmt.setString(index++, fase.getTEXTOAUXILIAR());
            if (this.log.isDebugEnabled()) {
                // Traces the query text that LoggableStatement builds, so the log shows the SQL as
                // it was bound.
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            // n is the number of rows inserted; a successful single-row INSERT gives 1.
            int n = pstmt.executeUpdate();

            // Closed explicitly on the normal path; if anything above throws, the catch block
            // closes it instead.
            pstmt.close();

            // Only when a row was written is the new key stored into the caller's TrFase and
            // returned; the argument object is changed in place.
            if (n > 0) {
                if (this.log.isDebugEnabled()) {
                    this.log.debug(new StringBuffer().append("return ").append(idFase).toString(), methodName);
                }

                // Actualizar el valor de la clave en el objeto Fase
                fase.setREFFASE(idFase);

                return idFase;
            }
            // When no row was inserted, the consumed sequence value is discarded and 0 is returned
            // instead. Example: the sequence yields 57 and the INSERT affects 0 rows, so the
            // caller receives a TpoPK holding 0 and fase keeps its previous key.
            idFase.setPkVal(BigDecimal.valueOf(0));
        } catch (Exception ex) {
            // The normal-path close was skipped, so the statement is closed here; null is passed
            // because no result set exists in this method.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            // The original exception is kept as the cause, so SQL errors and null-pointer failures
            // from unset fields both reach the caller as TrException.
            throw new TrException(ex.getMessage(), ex);
        }
        if (this.log.isDebugEnabled()) {
            this.log.debug(new StringBuffer().append("return ").append(idFase).toString(), methodName);
        }
        return idFase;
    }

    /**
     * Modificar la información de una fase.
     * 
     * @param fase Objeto fase con los datos modificados
     * @return Número de fases modificadas
     * @throws TrException Si ocurre un error
     */
    public int modificarFase(TrFase fase) throws TrException {

        // Comprobar la existencia de la conexion.
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "modificarFase(TrFase)";

        // Traza de parametros
        if (this.log.isInfoEnabled()) {
            this.log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("fase : ").append(fase);
            this.log.info(sb.toString(), methodName);
        }
        try {
            // Uses the same columns as the insert minus X_FASE, which moves to the WHERE clause as
            // the ninth and last placeholder. The eight SET values are bound first and the key
            // last.
            StringBuffer query = new StringBuffer("UPDATE TR_FASES ");
            query.append("SET C_NOMBRE = ?, ");
            query.append("D_DESCRIPCION = ?, ");
            query.append("N_ORDEN = ?, ");
            query.append("TIEV_X_TIEV = ?, ");
            query.append("META_X_META = ? ,");
            query.append("STMA_X_STMA = ? ,");
            query.append("L_INFORMAR = ?, ");
            query.append("T_AUXILIAR = ? ");
            query.append("WHERE X_FASE = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
            int index = 1;

            pstmt.setString(index++, fase.getNOMBRE());
            pstmt.setString(index++, fase.getDESCRIPCION());

            // As in the insert, a null order is written as NULL, so calling this with an unset
            // ORDEN clears the stored one.
            if (fase.getORDEN() != null) {
                pstmt.setInt(index++, fase.getORDEN().intValue());
            } else {
                pstmt.setBigDecimal(index++, null);
            }

            // A phase without a definicion de procedimiento, or without its key, has its
            // TIEV_X_TIEV set to NULL by this update.
            if ((fase.getDEFPROC() != null) && (fase.getDEFPROC().getREFDEFPROC() != null)) {
                pstmt.setBigDecimal(index++, fase.getDEFPROC().getREFDEFPROC().getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            pstmt.setBigDecimal(index++, fase.getMETAFASE().getREFMETAFASE().getPkVal());
            pstmt.setBigDecimal(index++, fase.getSTMA().getREFSTMA().getPkVal());
            pstmt.setString(index++, TrUtil.comprobarNulo(fase.getINFORMAR(), "N"));
            pstmt.setString(index++, fase.getTEXTOAUXILIAR());
            // REFFASE must be set, for example by insertarFase or by a read; if it is null, the
            // NullPointerException is wrapped as TrException.
            pstmt.setBigDecimal(index++, fase.getREFFASE().getPkVal());
            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            // Returns the number of rows updated. 0 means no phase has that key, which is reported
            // as a count and not as an error.
            int n = pstmt.executeUpdate();
            pstmt.close();

            return n;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Dar de baja una fase, informando a null a su tipo de evolucion Encargado de desasociar las fases de un
     * tipo de evolucion
     * 
     * @param idDefProc Identificacion del tipo de evolucion
     * @return Numero de fases desasociadas
     * @throws TrException Si ocurre un error
     */
    public int invalidadFasesDefProc(TpoPK idDefProc) throws TrException {

        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "invalidadFasesDefProc(TpoPK)";

        if (this.log.isInfoEnabled()) {
            this.log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idDefProc : ").append(idDefProc);
            this.log.info(sb.toString(), methodName);
        }
        try {
            // Clears the tipo de evolucion reference on every phase pointing to the given id,
            // leaving the rows in place; later reads build those phases with a null DEFPROC.
            StringBuffer query = new StringBuffer("UPDATE TR_FASES ");
            query.append("SET TIEV_X_TIEV = NULL ");
            query.append("WHERE TIEV_X_TIEV = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
            // idDefProc itself must not be null. If its value is null, "= NULL" matches no row
            // under SQL rules, so 0 is returned.
            pstmt.setBigDecimal(1, idDefProc.getPkVal());
            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            int n = pstmt.executeUpdate();

            pstmt.close();

            // n is the number of phases detached, which may be 0.
            return n;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Permitir eliminar una fase de la tabla.
     * 
     * @param idFase Identificador de la fase
     * @return Numero de fases dadas de Baja.
     * @throws TrException Si ocurre un error
     */
    public int eliminarFase(TpoPK idFase) throws TrException {

        // Comprobar la existencia de la conexion.
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "eliminarFase(TpoPK)";

        // Traza de parametros
        if (this.log.isInfoEnabled()) {
            this.log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idFase : ").append(idFase);
            this.log.info(sb.toString(), methodName);
        }
        try {
            // Physically deletes the row with the given primary key; at most one row matches
            // X_FASE.
            StringBuffer query = new StringBuffer("DELETE FROM TR_FASES ");
            query.append("WHERE X_FASE = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
            // If the key value is null, "X_FASE = NULL" matches nothing and 0 is returned.
            pstmt.setBigDecimal(1, idFase.getPkVal());
            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            int n = pstmt.executeUpdate();

            pstmt.close();

            // 0 tells the caller the key did not exist.
            return n;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Obtener las fases que cumplan las clausulas.
     * 
     * @param idFase Identificador de la fase
     * @param where Clausulas Where
     * @param orderBy Clausulas OrderBy
     * @return Array con las fases obtenidas
     * @throws TrException Si ocurre un error
     */
    public TrFase[] obtenerFase(TpoPK idFase, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

        // Comprobar la existencia de la conexion.
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrFase[] arrayFases = null;
        // Replaces a null argument with an empty TpoPK so that the two key binds below need no
        // null check. Whenever the key value is null, the "? IS NULL" test makes the key filter
        // match every phase.
        if (idFase == null) {
            idFase = new TpoPK();
        }
        String methodName = "obtenerFase(TpoPK, ClausulaWhere, ClausulaOrderBy)";

        // Traza de parametros
        if (this.log.isInfoEnabled()) {
            this.log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idFase : ").append(idFase);
            this.log.info(sb.toString(), methodName);
        }

        try {
            ArrayList listaParametros = new ArrayList();
            // generarWhere returns the extra condition text and fills listaParametros with its
            // values. These values are bound first because strWhere appears in the SQL before the
            // fixed placeholders.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (this.log.isDebugEnabled()) {
                this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (this.log.isDebugEnabled()) {
                this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            // The aliases are the names the row mapping below reads, so changing an alias requires
            // changing the matching getter call.
            StringBuffer query = new StringBuffer(
                    "SELECT TR_FASES.X_FASE as REF_FASE, TR_FASES.C_NOMBRE as NOMB_FASE, ");
            query.append("TR_FASES.D_DESCRIPCION as DESC_FASE, TR_FASES.N_ORDEN as ORDEN_FASE, ");
            query.append("TR_FASES.TIEV_X_TIEV as TIEV_FASE, TR_FASES.META_X_META as META_FASE, ");
            query.append("TR_FASES.L_INFORMAR as INFORMAR, TR_FASES.T_AUXILIAR as TXTAUXFASE, ");
            query.append("TR_METAFASES.X_META as REF_META, TR_METAFASES.C_NOMBRE as NOMB_META, ");
            query.append("TR_METAFASES.D_DESCRIPCION as DESC_META, TR_METAFASES.N_ORDEN as ORDEN_META, ");
            query.append("TR_TIPOS_EVOLUCIONES.X_TIEV as REF_TIEV, ");
            query.append("TR_TIPOS_EVOLUCIONES.C_ABREVIATURA as ABR_TIEV, ");
            query.append("TR_TIPOS_EVOLUCIONES.D_DESCRIPCION as DESC_TIEV, ");
            query.append("GN_SISTEMAS.X_STMA as REF_STMA, GN_SISTEMAS.C_SISTEMA as COD_STMA, ");
            query.append("GN_SISTEMAS.D_SISTEMA as DESC_STMA ");
            query.append("FROM TR_METAFASES, ");
            // The RIGHT OUTER JOIN keeps phases that have no matching tipo de evolucion within the
            // same sistema; for those rows the TIEV-side columns come back null.
            query.append("TR_TIPOS_EVOLUCIONES RIGHT OUTER JOIN TR_FASES ");
            query.append("ON (TR_FASES.TIEV_X_TIEV = TR_TIPOS_EVOLUCIONES.X_TIEV ");
            query.append("AND TR_FASES.STMA_X_STMA = TR_TIPOS_EVOLUCIONES.STMA_X_STMA), ");
            query.append("GN_SISTEMAS ");
            // The generated clause is placed straight after FROM. If it is empty, the fixed
            // conditions must start their own WHERE; otherwise they are chained with AND. Example:
            // with no clauses the text reads "... GN_SISTEMAS  WHERE (TR_FASES.X_FASE = ? OR ? IS
            // NULL) AND ...".
            query.append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // The same key fills both placeholders: a non-null key selects one phase, and a null
            // key disables the filter.
            query.append("(TR_FASES.X_FASE = ? OR ? IS NULL) AND ");
            // These are inner joins, so a phase is returned only if its metafase exists in the
            // same sistema and its sistema exists in GN_SISTEMAS.
            query.append("TR_FASES.META_X_META = TR_METAFASES.X_META AND ");
            query.append("TR_FASES.STMA_X_STMA = TR_METAFASES.STMA_X_STMA AND ");
            query.append("TR_FASES.STMA_X_STMA = GN_SISTEMAS.X_STMA ");
            // The ordering goes last, after every condition.
            query.append(strOrderBy);
            int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
            // establecerParametrosWhere returns the next free index. Example: two generated
            // parameters fill positions 1 and 2, it returns 3, and the key is bound to 3 and 4.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            pstmt.setBigDecimal(indice++, idFase.getPkVal());
            pstmt.setBigDecimal(indice++, idFase.getPkVal());
            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            rs = pstmt.executeQuery();

            while (rs.next()) {
                // One TrSistema per row is shared by the phase, its metafase and its definicion de
                // procedimiento, so changing it through one of them is seen by all three.
                TrSistema stma = new TrSistema();
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("REF_STMA")));
                stma.setCODSTMA(rs.getString("COD_STMA"));
                stma.setDESCRIPCION(rs.getString("DESC_STMA"));

                TrFase fase = new TrFase();
                fase.setREFFASE(new TpoPK(rs.getBigDecimal("REF_FASE")));
                fase.setNOMBRE(rs.getString("NOMB_FASE"));
                fase.setDESCRIPCION(rs.getString("DESC_FASE"));
                // The order is read as a BigDecimal so that a NULL column leaves ORDEN unset;
                // intValue drops any fractional part.
                BigDecimal ordenFase = rs.getBigDecimal("ORDEN_FASE");
                if (ordenFase != null) {
                    fase.setORDEN(new Integer(ordenFase.intValue()));
                }
                fase.setINFORMAR(rs.getString("INFORMAR"));
                TrDefProcedimiento defProc = null;
                // The decision uses the phase's own column, not REF_TIEV. If the phase points to a
                // tipo de evolucion that the outer join did not find, a TrDefProcedimiento is
                // still built with its key, but with null abbreviation and description.
                BigDecimal tipEvFase = rs.getBigDecimal("TIEV_FASE");
                if (tipEvFase != null) {
                    defProc = new TrDefProcedimiento();
                    defProc.setREFDEFPROC(new TpoPK(tipEvFase));
                    defProc.setABREVIATURA(rs.getString("ABR_TIEV"));
                    defProc.setDESCRIPCION(rs.getString("DESC_TIEV"));
                    defProc.setSTMA(stma);
                }
                fase.setDEFPROC(defProc);
                TrMetafase metaF = new TrMetafase();
                metaF.setREFMETAFASE(new TpoPK(rs.getBigDecimal("REF_META")));
                metaF.setNOMBRE(rs.getString("NOMB_META"));
                metaF.setDESCRIPCION(rs.getString("DESC_META"));
                BigDecimal ordenMeta = rs.getBigDecimal("ORDEN_META");
                if (ordenMeta != null) {
                    metaF.setORDEN(new Integer(ordenMeta.intValue()));
                }
                metaF.setSTMA(stma);
                fase.setMETAFASE(metaF);
                fase.setSTMA(stma);
                fase.setTEXTOAUXILIAR(rs.getString("TXTAUXFASE"));

                // Añadir la fase al listado
                lst.add(fase);
            }
            rs.close();
            pstmt.close();

            // toArray fills the array sized to the list, so no rows gives a zero-length array,
            // never null.
            arrayFases = new TrFase[lst.size()];
            arrayFases = (TrFase[]) lst.toArray(arrayFases);

            return arrayFases;
        } catch (Exception ex) {
            // Both the statement and the result set are passed because either may be open when the
            // exception occurs.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Obtener las fases que cumplan las clausulas.
     * 
     * @param idFase Identificador de la fase
     * @param idDDP Identificador de la definicion de procedimiento
     * @param where Clausulas Where
     * @return Array con las fases obtenidas
     * @throws TrException Si ocurre un error
     */
    public TrFase[] obtenerFasesDDP(TpoPK idFase, TpoPK idDDP, ClausulaWhere where) throws TrException {

        // Comprobar la existencia de la conexion.
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        TrFase[] arrayFases = null;
        String methodName = "obtenerFase(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

        // Traza de parametros
        if (this.log.isInfoEnabled()) {
            this.log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idFase : ").append(idFase);
            this.log.info(sb.toString(), methodName);
        }

        try {
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (this.log.isDebugEnabled()) {
                this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }

            // DISTINCT together with only TR_FASES columns means each phase appears once;
            // metafase, sistema details and ordering are not fetched.
            StringBuffer query = new StringBuffer("SELECT DISTINCT");
            query.append(" TR_FASES.X_FASE");
            query.append(",TR_FASES.C_NOMBRE");
            query.append(",TR_FASES.D_DESCRIPCION");
            query.append(",TR_FASES.N_ORDEN");
            query.append(",TR_FASES.TIEV_X_TIEV");
            query.append(",TR_FASES.STMA_X_STMA");
            query.append(",TR_FASES.L_INFORMAR");
            query.append(",TR_FASES.T_AUXILIAR");
            query.append(" FROM TR_FASES");
            query.append(strWhere);
            // Same WHERE/AND choice as in obtenerFase: the generated clause text comes first.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // Unlike obtenerFase, a null idFase leaves out both the condition and its placeholder,
            // so nothing is bound for it.
            if (idFase != null) {
                query.append(" TR_FASES.X_FASE = ? AND");
            }
            // The IN list is a UNION of five correlated subqueries, each tied back to
            // TR_FASES.X_FASE. They collect the phases used by a tipo de evolucion as a transition
            // start, a transition end, a permitted document, a permitted block, or an entry in
            // TR_EXTREMOSTRAN_GR.
            query.append(" TR_FASES.X_FASE IN (");
            query.append(" SELECT TR_TRANSICIONES.FASE_X_FASE_INI ");
            query.append(" FROM TR_TRANSICIONES");
            query.append(",TR_TRANSICIONES_X_TIPOS_EVOLS");
            query.append(" WHERE TR_TRANSICIONES.FASE_X_FASE_INI = TR_FASES.X_FASE");
            query.append(" AND TR_TRANSICIONES_X_TIPOS_EVOLS.TRAN_X_TRAN = TR_TRANSICIONES.X_TRAN");
            // Each of the five branches adds its TIEV placeholder only when idDDP is given.
            // Without it, any phase linked through any tipo de evolucion qualifies.
            if (idDDP != null) {
                query.append(" AND TR_TRANSICIONES_X_TIPOS_EVOLS.TIEV_X_TIEV = ?");
            }
            query.append(" UNION");
            query.append(" SELECT TR_TRANSICIONES.FASE_X_FASE_FIN ");
            query.append(" FROM TR_TRANSICIONES");
            query.append(",TR_TRANSICIONES_X_TIPOS_EVOLS");
            query.append(" WHERE TR_TRANSICIONES.FASE_X_FASE_FIN = TR_FASES.X_FASE");
            query.append(" AND TR_TRANSICIONES_X_TIPOS_EVOLS.TRAN_X_TRAN = TR_TRANSICIONES.X_TRAN");
            if (idDDP != null) {
                query.append(" AND TR_TRANSICIONES_X_TIPOS_EVOLS.TIEV_X_TIEV = ?");
            }

            query.append(" UNION");
            query.append(" SELECT TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE");
            query.append(" FROM TR_DOCUMENTOS_PERMITIDOS");
            query.append(",TR_DOCPER_X_TIPOS_EVOL");
            query.append(" WHERE TR_DOCUMENTOS_PERMITIDOS.TIDO_X_TIDO = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_TIDO");
            query.append(" AND TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_FASE");
            query.append(" AND TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE = TR_FASES.X_FASE");
            if (idDDP != null) {
                query.append(" AND TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV = ?");
            }

            query.append(" UNION");
            query.append(" SELECT TR_BLOQUES_PERMITIDOS.FASE_X_FASE ");
            query.append(" FROM TR_BLOQUES_PERMITIDOS");
            query.append(",TR_BLOQPERS_X_TIPOS_EVOLS");
            query.append(" WHERE TR_BLOQUES_PERMITIDOS.FASE_X_FASE = TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_FASE");
            query.append(" AND (TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI = TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_BLOQ_INI");
            // A permitted block with a null start block still matches on its end block, so blocks
            // without a start are not lost.
            query.append(" OR TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI IS NULL)");
            query
                    .append(" AND TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_FIN = TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_BLOQ_FIN");
            query.append(" AND TR_BLOQUES_PERMITIDOS.FASE_X_FASE = TR_FASES.X_FASE");
            if (idDDP != null) {
                query.append(" AND TR_BLOQPERS_X_TIPOS_EVOLS.TIEV_X_TIEV = ?");
            }

            query.append(" UNION");
            query.append(" SELECT TR_EXTREMOSTRAN_GR.FASE_X_FASE ");
            query.append(" FROM TR_DEFPROCS_GR");
            query.append(",TR_EXTREMOSTRAN_GR");
            query.append(" WHERE TR_EXTREMOSTRAN_GR.DDPG_X_DDPG = TR_DEFPROCS_GR.X_DDPG");
            query.append(" AND TR_EXTREMOSTRAN_GR.FASE_X_FASE = TR_FASES.X_FASE");
            if (idDDP != null) {
                query.append(" AND TR_DEFPROCS_GR.TIEV_X_TIEV = ?");
            }

            // Closes the IN list; this method applies no ORDER BY, so the row order is whatever
            // the database returns.
            query.append(")");

            int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
            // The bind order follows the placeholder order in the text: generated parameters, then
            // idFase, then the idDDP copies. Example: no generated clause with both ids given puts
            // idFase at 1 and idDDP at 2 through 6.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            if (idFase != null) {
                pstmt.setBigDecimal(indice++, idFase.getPkVal());
            }
            // There are five binds, one for each UNION branch; adding or removing a branch
            // requires changing this count to match.
            if (idDDP != null) {
                pstmt.setBigDecimal(indice++, idDDP.getPkVal());
                pstmt.setBigDecimal(indice++, idDDP.getPkVal());
                pstmt.setBigDecimal(indice++, idDDP.getPkVal());
                pstmt.setBigDecimal(indice++, idDDP.getPkVal());
                pstmt.setBigDecimal(indice++, idDDP.getPkVal());
            }
            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            rs = pstmt.executeQuery();

            while (rs.next()) {
                // Only the sistema key is available from this query, so the code and description
                // stay unset.
                TrSistema stma = new TrSistema();
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));

                TrFase fase = new TrFase();
                fase.setREFFASE(new TpoPK(rs.getBigDecimal("X_FASE")));
                fase.setNOMBRE(rs.getString("C_NOMBRE"));
                fase.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                BigDecimal ordenFase = rs.getBigDecimal("N_ORDEN");
                if (ordenFase != null) {
                    fase.setORDEN(new Integer(ordenFase.intValue()));
                }
                fase.setINFORMAR(rs.getString("L_INFORMAR"));
                TrDefProcedimiento defProc = null;
                // The TrDefProcedimiento carries only its key and sistema; its abbreviation and
                // description are not fetched here.
                BigDecimal tipEvFase = rs.getBigDecimal("TIEV_X_TIEV");
                if (tipEvFase != null) {
                    defProc = new TrDefProcedimiento();
                    defProc.setREFDEFPROC(new TpoPK(tipEvFase));

                    defProc.setSTMA(stma);
                }
                fase.setDEFPROC(defProc);

                fase.setSTMA(stma);
                fase.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));

                lst.add(fase);
            }
            rs.close();
            pstmt.close();

            arrayFases = new TrFase[lst.size()];
            arrayFases = (TrFase[]) lst.toArray(arrayFases);

            return arrayFases;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Obtener las fases que cumplan las clausulas.
     * 
     * @param idFase Identificador de la fase
     * @param idDDP Identificador de la definicion de procedimiento
     * @param where Clausulas Where
     * @param orderBy Clausulas OrderBy
     * @return Array con las fases obtenidas
     * @throws TrException Si ocurre un error
     */
    public TrFase[] obtenerFaseConDDPReut(TpoPK idFase, TpoPK idDDP, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException {

        // Comprobar la existencia de la conexion.
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrFase[] arrayFases = null;

        String methodName = "obtenerFaseConDDPReut(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

        // Traza de parametros
        if (this.log.isInfoEnabled()) {
            this.log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idFase : ").append(idFase);
            this.log.info(sb.toString(), methodName);
        }

        try {
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (this.log.isDebugEnabled()) {
                this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (this.log.isDebugEnabled()) {
                this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            // Returns only distinct TIEV_X_TIEV values, not full phases. Each result row becomes a
            // TrFase holding nothing but a keyed TrDefProcedimiento.
            StringBuffer query = new StringBuffer("SELECT DISTINCT");

            // Parte select no modificable
            query.append(" TR_FASES.TIEV_X_TIEV");

            // Comma joins; the join conditions are added below, after the optional filters.
            query.append(" FROM TR_TRANSICIONES_X_TIPOS_EVOLS,TR_TRANSICIONES,TR_FASES");

            query.append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");

            // Each optional filter ends in AND because the mandatory join condition always
            // follows, so the text stays valid with either filter, both, or neither.
            if (idFase != null) {
                query.append(" TR_FASES.X_FASE = ? AND");
            }

            if (idDDP != null) {
                query.append(" TR_TRANSICIONES_X_TIPOS_EVOLS.TIEV_X_TIEV = ? AND");
            }

            query.append(" TR_TRANSICIONES_X_TIPOS_EVOLS.TRAN_X_TRAN = TR_TRANSICIONES.X_TRAN");
            // A transition qualifies when the phase is either its start or its end.
            query.append(" AND (TR_TRANSICIONES.FASE_X_FASE_INI = TR_FASES.X_FASE");
            query.append(" OR TR_TRANSICIONES.FASE_X_FASE_FIN = TR_FASES.X_FASE)");
            // NULL tipos are excluded here, so every returned row carries a non-null key.
            query.append(" AND TR_FASES.TIEV_X_TIEV IS NOT NULL");

            query.append(strOrderBy);

            int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
            // The bind order must match the text: generated parameters, then idFase if given, then
            // idDDP if given.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

            if (idFase != null) {
                pstmt.setBigDecimal(indice++, idFase.getPkVal());
            }

            if (idDDP != null) {
                pstmt.setBigDecimal(indice++, idDDP.getPkVal());
            }

            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();

            while (rs.next()) {
                // Only DEFPROC is set; the name, key, sistema and other fields of each returned
                // TrFase stay empty.
                TrFase fase = new TrFase();

                TrDefProcedimiento defProc = null;
                BigDecimal tipEvFase = rs.getBigDecimal("TIEV_X_TIEV");
                if (tipEvFase != null) {
                    defProc = new TrDefProcedimiento();
                    defProc.setREFDEFPROC(new TpoPK(tipEvFase));
                }
                fase.setDEFPROC(defProc);

                // Añadir a la lista
                lst.add(fase);
            }
            rs.close();
            pstmt.close();

            // No rows gives a zero-length array.
            arrayFases = new TrFase[lst.size()];
            arrayFases = (TrFase[]) lst.toArray(arrayFases);

            return arrayFases;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

}
