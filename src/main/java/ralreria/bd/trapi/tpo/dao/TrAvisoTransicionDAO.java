/*
 * Reads and writes rows of TR_CONDACC_X_TRANSICIONES, each linking a condition/action key
 * (COAC_X_COAC) to a transition (TXTE_X_TRAN) and a procedure definition (TXTE_X_TIEV), through
 * the Conexion given to the constructor. Every public method first checks that connection, builds
 * its SQL in a StringBuffer, gets a PreparedStatement from TrUtil (a LoggableStatement when debug
 * is on), binds parameters by position, executes, and wraps any exception in TrException while
 * closing resources in finally. The insert first reads V_TIPO from TR_CONDICIONES_ACCIONES to
 * choose which aviso key to store, and the query joins that same table and keeps only type 'W'
 * rows. Update and delete find the row by the three key columns and return the affected count.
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
import ralreria.bd.trapi.tpo.TrAviso;
import ralreria.bd.trapi.tpo.TrAvisoTransicion;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>
 * Title: TrAvisoTransicionDAO
 * </p>
 * <p>
 * Description: Clase Data Access Object de una condicion-transicion
 * </p>
 */
public final class TrAvisoTransicionDAO implements Serializable {

    /**
     * SerialVersionUID.
     */
    private static final long serialVersionUID = -7484105285043135232L;

    /**
     * Conexion con la base de datos.
     */
    private Conexion conexion = null;

    /**
     * <code>Log</code> para la traza de los mensajes.
     */
    private final Log log = new Log(this.getClass().getName());

    /**
     * Constructor de la clase. Inicializa la conexi&oacute;n que se le pasa
     * como par&aacute;metro.
     * @param pConexion
     *            Conexion a la base de datos.
     */
    public TrAvisoTransicionDAO(final Conexion pConexion) {
        // The wrapper may be null; every method then throws TrException before touching the
        // database, and the JDBC Connection is taken from it anew on each call.
        this.conexion = pConexion;
    }

    /**
     * Insertar en la B.D la relaci&oacute;n entre un mensaje de aviso y una
     * transici&oacute;n El idAviso sera modificado con la PK del aviso nuevo
     * en caso de que &eacute;ste exista sino sera el mismo que nos pasen Los
     * idTrans e idDefProc sera modificados al mismo tiempo Tendremos en cuenta
     * los valores por defecto en m&eacute;todos como comprobar.
     * @param avisoTran
     *            Aviso a insertar
     * @param idAviso
     *            idaviso que estaba relacionado
     * @param idTrans
     *            id transici&oacute;n
     * @param idDefProc
     *            id Definici&oacute;n del procedimiento
     * @throws TrException
     *             Se produce una excepci&oacute;n Ralreria si existe alg&uacute;n
     *             error.
     */
    public void insertarAvisoTransicion(final TrAvisoTransicion avisoTran,
            final TpoPK idAviso, final TpoPK idTrans, final TpoPK idDefProc)
            throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        final Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal aviID = null;
        String tipo = null;
        // The three output keys are reset to 0 before the try, so if the insert throws or affects
        // no rows the caller sees 0 instead of earlier values.
        idAviso.setPkVal(BigDecimal.valueOf(0));
        idTrans.setPkVal(BigDecimal.valueOf(0));
        idDefProc.setPkVal(BigDecimal.valueOf(0));
        // This runs outside the try, so a null aviso or reference here surfaces as a plain runtime
        // exception rather than a TrException.
        aviID = avisoTran.getAVISO().getREFAVISO().getPkVal();
        final String methodName = "insertarAvisoTransicion("
            + "TrAvisoTransicion, TpoPK, TpoPK, TpoPK)";

        if (this.log.isInfoEnabled()) {
            this.log.info("Dentro del m\u00e9todo " + methodName, methodName);

            final StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("avisoTran").append(" : ").append(avisoTran);

            this.log.info(sb.toString(), methodName);
        }

        try {
            // Looks up the type of the condition/action whose X_COAC equals the aviso key; if no
            // row matches, tipo stays null and the key is kept unchanged.
            StringBuffer query = new StringBuffer("SELECT V_TIPO ");
            query.append("FROM TR_CONDICIONES_ACCIONES ");
            query.append("WHERE X_COAC = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query,
                    this.log.isDebugEnabled());
            pstmt.setBigDecimal(1, avisoTran.getAVISO().getREFAVISO().getPkVal());

            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            rs = pstmt.executeQuery();
            if (rs.next()) {
                tipo = rs.getString("V_TIPO");
                if (this.log.isDebugEnabled()) {
                    this.log.debug("tipo" + " : " + tipo, methodName);
                }
            }
            // The first statement is closed explicitly because pstmt is reassigned for the insert
            // below, and only the last assigned statement reaches cerrarRecursos in finally.
            rs.close();
            pstmt.close();

            // Solo los avisos de tipo 'W' conservan su identificador
            if (tipo != null && !tipo.equals("W")) {
                aviID = BigDecimal.valueOf(0);
            }

            // The six placeholders must be bound in the order of this column list: aviso,
            // transition, procedure definition, valida, comprobar, message.
            query = new StringBuffer("INSERT INTO TR_CONDACC_X_TRANSICIONES ");
            query.append("(COAC_X_COAC, TXTE_X_TRAN, TXTE_X_TIEV, ");
            query.append(" L_VALIDA,  ");
            query.append("V_COMPROBAR, T_MENSAJE_OK) ");
            query.append("VALUES (?,?,?,?,?,?)");
            pstmt = TrUtil.createPreparedStatement(conn, query,
                    this.log.isDebugEnabled());

            int index = 1;
            pstmt.setBigDecimal(index++, aviID);
            pstmt.setBigDecimal(index++, avisoTran.getTRANSICION()
                    .getREFTRANSICION().getPkVal());
            pstmt.setBigDecimal(index++, avisoTran.getDEFPROC().
                    getREFDEFPROC().getPkVal());
            // TrUtil.comprobarNulo is given "S" as the fallback for L_VALIDA, so the column gets
            // that value when the bean supplies none.
            pstmt.setString(index++, TrUtil.
                    comprobarNulo(avisoTran.getVALIDA(), "S"));
          
            
            // Same pattern for V_COMPROBAR, with "A" as its fallback.
            pstmt.setString(
                    index++, TrUtil
                            .comprobarNulo(avisoTran.getCOMPROBAR(), "A"));
            // The OK message has no fallback and is bound exactly as the bean holds it.
            pstmt.setString(index++, avisoTran.getMENSAJEOK());

            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            final int n = pstmt.executeUpdate();
            pstmt.close();

            // Output keys are filled only when a row was written; e.g. aviso 15 of type "W",
            // transition 7, definition 3 gives 15/7/3, while a non-"W" type gives idAviso 0.
            // avisoTran then references the same idAviso object, so later changes to it show
            // through the bean.
            if (n > 0) {
                idAviso.setPkVal(aviID);
                idTrans.setPkVal(
                        avisoTran.getTRANSICION().getREFTRANSICION().getPkVal());
                idDefProc.setPkVal(
                        avisoTran.getDEFPROC().getREFDEFPROC().getPkVal());
                avisoTran.setREFAVISO(idAviso);
            }
        } catch (final Exception ex) {
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        } finally {
            // Closes whatever is still open when an exception interrupts the normal close calls
            // above.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }

        if (this.log.isDebugEnabled()) {
            final StringBuffer strOut = new StringBuffer("return ");
            strOut.append("idAviso").append(" : ").append(idAviso);
            strOut.append(" ").append("idTrans").append(" : ").append(idTrans);
            strOut.append(" ").append("idDefProc").append(" : ")
                    .append(idDefProc);
            this.log.debug(strOut.toString());
        }

    }

    /**
     * Modificar en la BD la relaci&oacute;n entre un aviso y una
     * transici&oacute;n Tendremos en cuenta los valores por defecto en
     * m&eacute;todos como comprobar.
     * @param avisoTran
     *            Aviso a modficar una determinada transici&oacute;n
     * @throws TrException
     *             Se produce una excepci&oacute;n Ralreria si existe alg&uacute;n
     *             error.
     * @return int Devolvemos el n&uacute;mero de transiciones relacionadas.
     */
    public int modificarAvisoTransicion(final TrAvisoTransicion avisoTran)
            throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        final Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;

        final String methodName = "modificarAvisoTransicion("
            + "TrAvisoTransicion)";

        if (this.log.isInfoEnabled()) {
            this.log.info("Dentro del m\u00e9todo " + methodName, methodName);

            final StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("avisoTran").append(" : ").append(avisoTran);

            this.log.info(sb.toString(), methodName);
        }

        try {
            // Only the three data columns change; the key columns just select the row, so a link
            // cannot be moved to another aviso, transition or definition through this method.
            final StringBuffer query = new StringBuffer(
                    "UPDATE TR_CONDACC_X_TRANSICIONES ");
            query.append("SET ");
            query.append("L_VALIDA = ?, ");
            query.append("V_COMPROBAR = ?, ");
            query.append("T_MENSAJE_OK = ? ");
            query.append("WHERE COAC_X_COAC = ? ");
            query.append("AND TXTE_X_TRAN = ? ");
            query.append("AND TXTE_X_TIEV = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log
                    .isDebugEnabled());

            // Bind order follows the text: three SET values first, then the three WHERE keys.
            int index = 1;
            // The same fallbacks as in the insert, "S" for L_VALIDA and "A" for V_COMPROBAR, keep
            // both methods writing identical defaults.
            pstmt.setString(index++,
                    TrUtil.comprobarNulo(avisoTran.getVALIDA(), "S"));
            
            pstmt.setString(
                    index++, TrUtil
                            .comprobarNulo(avisoTran.getCOMPROBAR(), "A"));
            pstmt.setString(index++, avisoTran.getMENSAJEOK());
            // Unlike the insert, the aviso key is bound as given with no type lookup, so the row
            // matches only if its stored COAC_X_COAC equals this value.
            pstmt.setBigDecimal(index++, avisoTran.getAVISO().getREFAVISO().getPkVal());

            pstmt.setBigDecimal(index++, avisoTran.getTRANSICION()
                    .getREFTRANSICION().getPkVal());
            pstmt.setBigDecimal(
                    index++, avisoTran.getDEFPROC().getREFDEFPROC().getPkVal());

            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            // A key that matches nothing yields 0 rather than an exception, so callers must check
            // the returned count.
            final int n = pstmt.executeUpdate();
            pstmt.close();

            return n;
        } catch (final Exception ex) {
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        } finally {
            // No result set is opened here, hence the null passed for it.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
    }

    /**
     * Eliminar en la BD una relaci&oacute;n entre un aviso y una
     * transici&oacute;n.
     * @param idAviso
     *            id de aviso que queremos
     * @param idTrans
     *            id de la transici&oacute;n
     * @param idDefProc
     *            id de la definicion del procedimiento
     * @throws TrException
     *             Se produce una excepci&oacute;n Ralreria si existe alg&uacute;n
     *             error.
     * @return int Devolvemos el n&uacute;mero de transiciones relacionadas.
     */
    public int eliminarAvisoTransicion(final TpoPK idAviso,
            final TpoPK idTrans, final TpoPK idDefProc) throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        final Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;

        final String methodName = "eliminarAvisoTransicion("
            + "TpoPK, TpoPK, TpoPK)";

        if (this.log.isInfoEnabled()) {
            this.log.info("Dentro del m\u00e9todo " + methodName, methodName);

            final StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idAviso").append(" : ").append(idAviso);
            sb.append(" ").append("idTrans").append(" : ").append(idTrans);
            sb.append(" ").append("idDefProc").append(" : ").append(idDefProc);

            this.log.info(sb.toString(), methodName);
        }

        try {
            final StringBuffer query = new StringBuffer(
                    "DELETE FROM TR_CONDACC_X_TRANSICIONES ");
            // The row is identified by all three key columns together, so at most the links
            // sharing this exact triple are removed.
            query.append("WHERE COAC_X_COAC = ? ");
            query.append("AND TXTE_X_TRAN = ? ");
            query.append("AND TXTE_X_TIEV = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log
                    .isDebugEnabled());

            int index = 1;
            // Reading the keys happens inside the try, so a null TpoPK argument ends as a
            // TrException.
            pstmt.setBigDecimal(index++, idAviso.getPkVal());
            pstmt.setBigDecimal(index++, idTrans.getPkVal());
            pstmt.setBigDecimal(index++, idDefProc.getPkVal());

            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            // Returns how many rows were removed; 0 when no link has this key triple.
            final int n = pstmt.executeUpdate();
            pstmt.close();

            return n;
        } catch (final Exception ex) {
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
    }

    /**
     * Obtenemos de la B.D las transiciones de un aviso que se cumplen.
     * @param idAviso
     *            id de aviso que queremos
     * @param idTrans
     *            id de la transici&oacute;n
     * @param idDefProc
     *            id de la definici&oacute;n del procedimiento
     * @param where
     *            Cl&aacute;usula where
     * @param orderBy
     *            Cl&aacute;usula order by
     * @throws TrException
     *             Se produce una excepci&oacute;n Ralreria si existe alg&uacute;n
     *             error.
     * @return TrAvisoTransicion[] Un array con un conjunto de aviso
     *         transiciones.
     */
    public TrAvisoTransicion[] obtenerAvisoTransicion(TpoPK idAviso,
            TpoPK idTrans, TpoPK idDefProc,
            final ClausulaWhere where, final ClausulaOrderBy orderBy)
            throws TrException {
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        final Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        final ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrAvisoTransicion[] arrayAviTrans = null;

        // A null key argument is replaced by a new TpoPK so getPkVal can be called below; that
        // column's filter is dropped whenever the bound value is null, through the "OR ? IS NULL"
        // test.
        if (idAviso == null) {
            idAviso = new TpoPK();
        }

        if (idTrans == null) {
            idTrans = new TpoPK();
        }

        if (idDefProc == null) {
            idDefProc = new TpoPK();
        }

        final String methodName = "obtenerAvisoTransicion("
            + "TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (this.log.isInfoEnabled()) {
            this.log.info("Dentro del m\u00e9todo " + methodName, methodName);

            final StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idAviso").append(" : ").append(idAviso);
            sb.append(" ").append("idTrans").append(" : ").append(idTrans);
            sb.append(" ").append("idDefProc").append(" : ").append(idDefProc);

            this.log.info(sb.toString(), methodName);
        }

        try {
            // generarWhere fills this list with the values for its own placeholders, which must
            // then be bound before the six key placeholders because its text comes first in the
            // query.
            final ArrayList listaParametros = new ArrayList();

            strWhere = GeneradorWhere.generarWhere(where, listaParametros);

            if (this.log.isDebugEnabled()) {
                this.log.debug("Despu\u00e9s de ejecutar "
                    + "GeneradorWhere.generarWhere(where)", methodName);
            }

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (this.log.isDebugEnabled()) {
                this.log.debug("Despu\u00e9s de ejecutar "
                    + "GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            final StringBuffer query = new StringBuffer(
                    "SELECT COAC_X_COAC, TXTE_X_TRAN, ");
            query.append("TXTE_X_TIEV, ");
            query.append(" L_VALIDA, ");
            query.append(" V_COMPROBAR, ");
            query.append("T_MENSAJE_OK ");
            query.append("FROM TR_CONDACC_X_TRANSICIONES, ");
            query.append("TR_CONDICIONES_ACCIONES ");
            query.append(strWhere);
            // When the generator produced no text the fixed conditions open the WHERE clause;
            // otherwise they are joined to the generated clause with AND.
            query.append((strWhere.equals("")) ? " WHERE " : " AND ");
            // Each key appears twice, once compared and once null-tested; e.g. idAviso 15 with
            // null transition and definition returns every 'W' link of aviso 15.
            query.append("(COAC_X_COAC = ? OR ? IS NULL) ");
            query.append("AND (TXTE_X_TRAN = ? OR ? IS NULL) ");
            query.append("AND (TXTE_X_TIEV = ? OR ? IS NULL) ");
            // Joins each link to its condition/action and keeps only type 'W', the same type whose
            // key the insert stores unchanged.
            query.append("AND COAC_X_COAC = X_COAC ");
            query.append("AND V_TIPO = 'W'");
            // The ORDER BY text is appended last, after all conditions, and adds no parameters.
            query.append(strOrderBy);

            int indice = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log
                    .isDebugEnabled());

            // Binds the generated clause's values from index 1 and returns the next free index,
            // where the key parameters start.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice,
                    listaParametros);

            // Pairs of identical bindings, one per key, matching the equality and IS NULL
            // placeholders in that order.
            pstmt.setBigDecimal(indice++, idAviso.getPkVal());
            pstmt.setBigDecimal(indice++, idAviso.getPkVal());
            pstmt.setBigDecimal(indice++, idTrans.getPkVal());
            pstmt.setBigDecimal(indice++, idTrans.getPkVal());
            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());

            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            TrAvisoTransicion aviTrans = null;
            TrAviso avi = null;
            TrTransicion trans = null;
            TrDefProcedimiento defProc = null;

            rs = pstmt.executeQuery();

            // Each row creates fresh aviso, transition and definition objects carrying only their
            // keys; no other fields of those objects are loaded.
            while (rs.next()) {
                aviTrans = new TrAvisoTransicion();
                avi = new TrAviso();

                avi.setREFAVISO(new TpoPK(rs.getBigDecimal("COAC_X_COAC")));
                aviTrans.setAVISO(avi);

                trans = new TrTransicion();
                trans.setREFTRANSICION(new TpoPK(rs.getBigDecimal("TXTE_X_TRAN")));
                aviTrans.setTRANSICION(trans);

                defProc = new TrDefProcedimiento();
                defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TXTE_X_TIEV")));
                aviTrans.setDEFPROC(defProc);

                aviTrans.setVALIDA(rs.getString("L_VALIDA"));
                aviTrans.setCOMPROBAR(rs.getString("V_COMPROBAR"));
                aviTrans.setMENSAJEOK(rs.getString("T_MENSAJE_OK"));

                lst.add(aviTrans);
            }

            rs.close();
            pstmt.close();

            // An empty result gives a zero-length array, so a successful call never returns null.
            arrayAviTrans = new TrAvisoTransicion[lst.size()];
            arrayAviTrans = (TrAvisoTransicion[]) lst.toArray(arrayAviTrans);
        } catch (final Exception ex) {
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }

        return arrayAviTrans;
    }
}
