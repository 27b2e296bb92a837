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
import ralreria.bd.trapi.tpo.TrAccionDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/** Esta clase contiene el c&oacute;digo necesario para realizar
  * altas, bajas, modificaciones y consultas sobre
  * las acciones permitidas sobre los documentos
  */
public final class TrAccionDocumentoPermitidoDAO
    implements Serializable {

    private static final long serialVersionUID = 2815446256635348032L;

    /**
     * Every public method checks this reference first and fails with TrException when it is null.
     * A null passed to the constructor is therefore reported only on first use. No method here
     * commits or rolls back, so the effect depends on how the supplied connection is handled.
     */
    private Conexion conexion = null;

    private final Log log = new Log(getClass().getName());

    /** Constructor de TrAccionDocumentoPermitidoDAO
      * @param conexion conexi&oacute;n proporcionada por
      * la capa de l&oacute;gica a trav&eacute;s del API  */
    public TrAccionDocumentoPermitidoDAO(final Conexion conexion) {
        this.conexion = conexion;
    }

    /** M&eacute;todo que crea una acci&oacute;n permitida sobre un documento
      * @param acc bean que contiene la definici&oacute;n
      * de la acci&oacute;n permitida sobre el documento
      * @param idTipDoc si la inserci&oacute;n se realizase correctamente
      * contendr&aacute; el identificador del tipo documento que
      * causa la acci&oacute;n permitida.
      * @param idDefProc si la inserci&oacute;n se realizase correctamente
      * contendr&aacute; el identificador de la definici&oacute;n del procedimiento.
      * @param idFase si la inserci&oacute;n se realizase correctamente
      * contendr&aacute; el identificador de la fase donde se encuentra
      * el tipo documento que causa la acci&oacute;n permitida.
      * @param idAccion si la inserci&oacute;n se realizase correctamente
      * contendr&aacute; el identificador de la acci&oacute;n permitida.
      * @exception TrException se relanzar&aacute; cuando se produzca
      * alguna excepci&oacute;n al intentar realizar la operaci&oacute;n
      * de inserci&oacute;n por parte del gestor de base de datos, o bien
      * si no existe conexi&oacute;n con la base de datos.
      */
    public void insertarAccionDocumentoPermitido(
        final TrAccionDocumentoPermitido acc,
        final TpoPK idTipDoc,
        final TpoPK idDefProc,
        final TpoPK idFase,
        final TpoPK idAccion) throws TrException {

        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal accID = null;
        String tipo = null;

        // The method signature is used as the tag on every log line of this call.
        final String methodName = "insertarAccionDocumentoPermitido(TrAccionDocumentoPermitido, TpoPK, TpoPK, TpoPK, TpoPK)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
                StringBuffer sb = new StringBuffer("Parámetros :: ");
                sb.append("acc : ").append(acc);
            log.info(sb.toString(), methodName);
        }

        // Inicialización de los identificadores.
        idTipDoc.setPkVal(BigDecimal.valueOf(0));
        // All four output ids are reset to 0 before any query. After a failed or zero-row insert,
        // the caller therefore sees 0 rather than stale values. The connection check above runs
        // first, so on a lost connection they are left untouched.
        idDefProc.setPkVal(BigDecimal.valueOf(0));
        idFase.setPkVal(BigDecimal.valueOf(0));
        idAccion.setPkVal(BigDecimal.valueOf(0));

        // The action id comes from the bean and is the value stored unless the type check below
        // replaces it with 0.
        accID = acc.getACCION().getREFACCION().getPkVal();

        // Comprobar que la acción que se desea realizar es una acción permitida
        try {
            StringBuffer queryAcc = new StringBuffer("SELECT V_TIPO ");
                queryAcc.append("FROM TR_CONDICIONES_ACCIONES ");
                    queryAcc.append("WHERE X_COAC = ?");

            pstmt = TrUtil.createPreparedStatement(conn, queryAcc, log.isDebugEnabled());
            pstmt.setBigDecimal(1, acc.getACCION().getREFACCION().getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();

            // Only the first matching row is read; any further rows with the same id are ignored.
            if (rs.next()) {
                tipo = rs.getString("V_TIPO");
                if (log.isDebugEnabled()) {
                    log.debug("tipo : " + tipo, methodName);
                }
            }

            // Both are closed here because pstmt is reused for the insert below.
            rs.close();
            pstmt.close();

            // Si no es una acción permitida se usa el identificador 0
            if ((tipo != null) && (!tipo.equals("A"))) {
                // Only a row that is found with a type other than "A" maps the action to 0. If no
                // row matches, tipo stays null and the original action id is inserted unchanged.
                accID = BigDecimal.valueOf(0);
            }

            // Realizar la inserción de la acción
            StringBuffer query = new StringBuffer("INSERT INTO TR_CONDACC_X_DOCPERTIPEVOS "); // cabecera
                query.append("(DXTE_X_TIDO, DXTE_X_TIEV, DXTE_X_FASE, "); // columnas
                query.append("COAC_X_COAC, T_MENSAJE_OK, T_MENSAJE_NO_OK, "); // columnas
                query.append(" L_VALIDA, V_MOSTRAR_MSJ, V_COMPROBAR) "); // columnas
                query.append("VALUES (?,?,?,?,?,?,?,?,?) "); // valores

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int index = 1;
            // The bind order must follow the nine columns listed above: the three keys, then the
            // action, then the two messages and the three flags.
            pstmt.setBigDecimal(index++, acc.getTIPODOC().getREFTIPODOC().getPkVal());
            pstmt.setBigDecimal(index++, acc.getDEFPROC().getREFDEFPROC().getPkVal());
            pstmt.setBigDecimal(index++, acc.getFASE().getREFFASE().getPkVal());
            pstmt.setBigDecimal(index++, accID);
            pstmt.setString(index++, acc.getMENSAJEOK());
            pstmt.setString(index++, acc.getMENSAJENOOK());
            // When the bean leaves these three flags unset, the fallbacks are "S", "A" and "T".
            // modificarAccionDocumentoPermitido uses the same fallbacks, so the two must be kept
            // in step.
            pstmt.setString(index++, (TrUtil.comprobarNulo(acc.getVALIDA(), "S")));
            pstmt.setString(index++, (TrUtil.comprobarNulo(acc.getMOSTRARMSJ(), "A")));
            pstmt.setString(index++, (TrUtil.comprobarNulo(acc.getCOMPROBAR(), "T")));

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();

            pstmt.close();

            // The output ids are filled only when at least one row was inserted. Otherwise they
            // keep the 0 set at the start.
            if (n > 0) { // Se ha insertado la acción sobre documento
                idTipDoc.setPkVal(acc.getTIPODOC().getREFTIPODOC().getPkVal());
                idDefProc.setPkVal(acc.getDEFPROC().getREFDEFPROC().getPkVal());
                idFase.setPkVal(acc.getFASE().getREFFASE().getPkVal());
                idAccion.setPkVal(accID);
                // The bean gets the same action id that was stored, which may be 0 instead of the
                // one it was passed with.
                acc.setREFACCION(idAccion);
            }

        } catch (Exception ex) {

            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            // Any exception, including a NullPointerException from a bean without its nested type,
            // fase, definition or action, is rethrown as TrException with the original as cause.
            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }

        if (log.isDebugEnabled()) {
            StringBuffer strOut = new StringBuffer("return ");
                strOut.append("idTipDoc : ").append(idTipDoc);
                strOut.append(" idDefProc : ").append(idDefProc);
                strOut.append(" idFase : ").append(idFase);
                strOut.append(" idAccion : ").append(idAccion);
            log.debug(strOut.toString());
        }
    }

    /** M&eacute;todo que modifica una acci&oacute;n permitida sobre un documento
      * @param accionDocPerDefProc bean que contiene la defininici&oacute;n de la acci&oacute;n permitida sobre el documento.
      * La modificaci&oacute;n actualizar&aacute; los valores del registro que se corresponda con los datos enviados
      * @return el n&uacute;mero de registros modificados
      * @exception TrException se relanzar&aacute; cuando se produzca
      * alguna excepci&oacute;n al intentar realizar la operaci&oacute;n
      * de modificaci&oacute;n por parte del gestor de base de datos, o bien
      * si no existe conexi&oacute;n con la base de datos.
      */
    public int modificarAccionDocumentoPermitido(final TrAccionDocumentoPermitido accionDocPerDefProc)
        throws TrException {

        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;

        final String methodName = "modificarAccionDocumentoPermitido(TrAccionDocumentoPermitido)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
                sb.append("accionDocPerDefProc : ").append(accionDocPerDefProc);
            log.info(sb.toString(), methodName);
        }

        try {
            // Realizar la modificación de la acción sobre documento
            StringBuffer query = new StringBuffer("UPDATE TR_CONDACC_X_DOCPERTIPEVOS "); // cabecera
                query.append("SET T_MENSAJE_OK = ?, "); // columnas a modificar
                query.append("T_MENSAJE_NO_OK = ?, "); // columnas a modificar
                query.append("L_VALIDA = ?, "); // columnas a modificar
                query.append("V_MOSTRAR_MSJ = ?, "); // columnas a modificar
                query.append("V_COMPROBAR = ? "); // columnas a modificar

                query.append("WHERE DXTE_X_TIDO = ? ");
                query.append("AND DXTE_X_TIEV = ? ");
                query.append("AND DXTE_X_FASE = ? ");
                query.append("AND COAC_X_COAC = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int index = 1;
            pstmt.setString(index++, accionDocPerDefProc.getMENSAJEOK());
            pstmt.setString(index++, accionDocPerDefProc.getMENSAJENOOK());
            pstmt.setString(index++, (TrUtil.comprobarNulo(accionDocPerDefProc.getVALIDA(), "S")));
            pstmt.setString(index++, (TrUtil.comprobarNulo(accionDocPerDefProc.getMOSTRARMSJ(), "A")));
            pstmt.setString(index++, (TrUtil.comprobarNulo(accionDocPerDefProc.getCOMPROBAR(), "T")));

            // Condiciones para la sentencia WHERE
            pstmt.setBigDecimal(index++, accionDocPerDefProc.getTIPODOC().getREFTIPODOC().getPkVal());
            pstmt.setBigDecimal(index++, accionDocPerDefProc.getDEFPROC().getREFDEFPROC().getPkVal());
            pstmt.setBigDecimal(index++, accionDocPerDefProc.getFASE().getREFFASE().getPkVal());
            // The key matches the action id as stored. To update a row that
            // insertarAccionDocumentoPermitido stored with action 0, the caller must pass 0 here,
            // not the original action.
            pstmt.setBigDecimal(index++, accionDocPerDefProc.getACCION().getREFACCION().getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();

            pstmt.close();

            // Returns 0 when no row has that four-part key, without raising an error.
            return n;

        } catch(Exception ex) {

            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
    }

    /** M&eacute;todo que elimina una acci&oacute;n permitida sobre un documento
      * @param idTipDoc identificador del tipo documento sobre el que se define la acci&oacute;n permitida.
      * @param idDefProc identificador de la definici&oacute;n del procedimiento.
      * @param idFase identificador de la fase.
      * @param idAccion identificador de la acci&oacute;n permitida.
      * @return el n&uacute;mero de registros borrados
      * @exception TrException se relanzar&aacute; cuando se produzca
      * alguna excepci&oacute;n al intentar realizar la operaci&oacute;n
      * de eliminaci&oacute;n por parte del gestor de base de datos, o bien
      * si no existe conexi&oacute;n con la base de datos.
      */
    public int eliminarAccionDocumentoPermitido(
            final TpoPK idTipDoc,
            final TpoPK idDefProc,
            final TpoPK idFase,
                final TpoPK idAccion) throws TrException {

        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;

        final String methodName = "eliminarAccionDocumentoPermitido(TpoPK, TpoPK, TpoPK, TpoPK)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
                sb.append("idTipDoc : ").append(idTipDoc);
                sb.append(" idDefProc : ").append(idDefProc);
                sb.append(" idFase : ").append(idFase);
                sb.append(" idAccion : ").append(idAccion);
            log.info(sb.toString(), methodName);
        }

        try {
            // Eliminar la acción sobre documento
            StringBuffer query = new StringBuffer("DELETE FROM TR_CONDACC_X_DOCPERTIPEVOS "); // cabecera
                query.append("WHERE DXTE_X_TIDO = ? ");
                query.append("AND DXTE_X_TIEV = ? ");
                query.append("AND DXTE_X_FASE = ? ");
                query.append("AND COAC_X_COAC = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int index = 1;
            pstmt.setBigDecimal(index++, idTipDoc.getPkVal());
            pstmt.setBigDecimal(index++, idDefProc.getPkVal());
            pstmt.setBigDecimal(index++, idFase.getPkVal());
            pstmt.setBigDecimal(index++, idAccion.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();

            pstmt.close();

            // Returns 0 when no row has that four-part key, without raising an error.
            return n;

        } catch(Exception ex) {

            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
    }

    /** M&eacute;todo que obtiene las acciones permitidas sobre un documento que se encuentran grabadas en la aplicaci&oacute;n,
      * en base al procedimiento, fase, tipo del documento y acci&oacute;n proporcionados y las condiciones de filtrado
      * pasadas en el objeto <code>where</code>.
      * El resultado se puede ordenar var&iacute;as columnas pas&aacute;ndolas en el objeto <code>orderBy</code>
      * @param idTipDoc identificador del tipo de documento.
      * @param idDefProc identificador de la definicion del procedimiento.
      * @param idFase identificador de la fase.
      * @param idAccion identificador de la accion.
      * @param where objeto que contiene las condiciones de filtrado
      * @param orderBy objeto que contiene los campos por los que se tiene que ordenar el resultado
      * @return el lote con las acciones permitidas encontradas
      * @exception TrException se relanzar&aacute; cuando se produzca
      * alguna excepci&oacute;n al intentar realizar la operaci&oacute;n
      * por parte del gestor de base de datos, o bien
      * si no existe conexi&oacute;n con la base de datos.
      */
    public TrAccionDocumentoPermitido[] obtenerAccionDocumentoPermitido(
            TpoPK idTipDoc,
            TpoPK idDefProc,
            TpoPK idFase,
            TpoPK idAccion,
            final ClausulaWhere where, final ClausulaOrderBy orderBy)
        throws TrException {

        if(this.conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList<TrAccionDocumentoPermitido> lst =  new ArrayList<TrAccionDocumentoPermitido>();
        String strWhere = "";
        String strOrderBy = "";
        TrAccionDocumentoPermitido[] arrayAcc = null;

        // Null ids are replaced with a fresh TpoPK so getPkVal can be called below. The related
        // filter then depends only on the value that new key holds.
        if (idTipDoc == null) {
            idTipDoc = new TpoPK();
        }

        if (idDefProc == null) {
            idDefProc = new TpoPK();
        }

        if (idFase == null) {
            idFase = new TpoPK();
        }

        if (idAccion == null) {
            idAccion = new TpoPK();
        }

        final String methodName = "obtenerAccionDocumentoPermitido(TpoPK, TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if(log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
                sb.append("idTipDoc : ").append(idTipDoc);
                sb.append(" idDefProc : ").append(idDefProc);
                sb.append(" idFase : ").append(idFase);
                sb.append(" idAccion : ").append(idAccion);
            log.info(sb.toString(), methodName);
        }

        try {
            // generarWhere fills this list with the values for the placeholders it writes into the
            // where clause.
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if(log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if(log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            // Aliases such as NOMBTIPODOC and STMAFASE tell apart same-named columns of the joined
            // tables. They must match the names read from the result set below.
            StringBuffer query = new StringBuffer("SELECT TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIDO, "); // columnas
                query.append("TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIEV, "); // columnas
                query.append("TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_FASE, "); // columnas
                query.append("TR_CONDACC_X_DOCPERTIPEVOS.COAC_X_COAC, "); // columnas
                query.append("TR_CONDACC_X_DOCPERTIPEVOS.T_MENSAJE_OK, "); // columnas
                query.append("TR_CONDACC_X_DOCPERTIPEVOS.T_MENSAJE_NO_OK, "); // columnas
                query.append("TR_CONDACC_X_DOCPERTIPEVOS.L_VALIDA, "); // columnas
                query.append("TR_CONDACC_X_DOCPERTIPEVOS.V_MOSTRAR_MSJ, "); // columnas
                query.append("TR_CONDACC_X_DOCPERTIPEVOS.V_COMPROBAR, "); // columnas

                query.append("TR_TIPOS_DOCUMENTOS.C_NOMBRE as NOMBTIPODOC, "); // columnas
                query.append("TR_TIPOS_DOCUMENTOS.D_DESCRIPCION as DESCTIPODOC, "); // columnas
                query.append("TR_TIPOS_DOCUMENTOS.L_FECHA_FIRMA, "); // columnas
                query.append("TR_TIPOS_DOCUMENTOS.L_MULTIPLE, "); // columnas
                query.append("TR_TIPOS_DOCUMENTOS.PLAN_X_PLAN, "); // columnas
                query.append("TR_TIPOS_DOCUMENTOS.STMA_X_STMA as STMATIPODOC, "); // columnas
                query.append("TR_TIPOS_DOCUMENTOS.T_AUXILIAR, "); // columnas
                query.append("TR_TIPOS_DOCUMENTOS.T_ETIQUETA, "); // columnas
                query.append("TR_TIPOS_DOCUMENTOS.V_ENT_SAL, "); // columnas
                query.append("TR_TIPOS_DOCUMENTOS.V_INC_GEN, "); // columnas

                query.append("TR_TIPOS_EVOLUCIONES.C_ABREVIATURA, "); // columnas
                query.append("TR_TIPOS_EVOLUCIONES.D_DESCRIPCION as DESCTIPEVOL, "); // columnas
                query.append("TR_TIPOS_EVOLUCIONES.STMA_X_STMA as STMATIPEVOL, "); // columnas

                query.append("TR_FASES.D_DESCRIPCION as DESCFASE, "); // columnas
                query.append("TR_FASES.META_X_META, "); // columnas
                query.append("TR_FASES.N_ORDEN, "); // columnas
                query.append("TR_FASES.STMA_X_STMA as STMAFASE, "); // columnas
                query.append("TR_FASES.TIEV_X_TIEV, "); // columnas
                query.append("TR_FASES.C_NOMBRE as NOMBFASE, "); // columnas

                query.append("TR_CONDICIONES_ACCIONES.C_NOMBRE as NOMBACC, "); // columnas
                query.append("TR_CONDICIONES_ACCIONES.D_DESCRIPCION as DESCACC, "); // columnas
                query.append("TR_CONDICIONES_ACCIONES.L_PARAM_FECHA, "); // columnas
                query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_DOCPER, "); // columnas
                query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXP, "); // columnas
                query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXPXFAS, "); // columnas
                query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPEVO, "); // columnas
                query.append("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TRAN, "); // columnas
                query.append("TR_CONDICIONES_ACCIONES.STMA_X_STMA as STMAACC "); // columnas

                query.append("FROM TR_CONDACC_X_DOCPERTIPEVOS, "); // origen
                query.append("TR_TIPOS_DOCUMENTOS, "); // origen
                query.append("TR_TIPOS_EVOLUCIONES, "); // origen
                query.append("TR_FASES, "); // origen
                query.append("TR_CONDICIONES_ACCIONES "); // origen

                query.append(strWhere);

                // The generated where clause is either empty or already opens the clause, so the
                // fixed conditions either start it or are chained with AND. The order by is
                // appended only after all conditions.
                query.append(strWhere.equals("") ? " WHERE " : " AND ");
                    query.append("(TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIDO = ? OR ? IS NULL) ");
                    query.append("AND (TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIEV = ? OR ? IS NULL) ");
                    query.append("AND (TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_FASE = ? OR ? IS NULL) ");
                    query.append("AND (TR_CONDACC_X_DOCPERTIPEVOS.COAC_X_COAC = ? OR ? IS NULL) ");

                    query.append("AND TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIDO = TR_TIPOS_DOCUMENTOS.X_TIDO ");
                    query.append("AND TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIEV = TR_TIPOS_EVOLUCIONES.X_TIEV ");
                    query.append("AND TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_FASE = TR_FASES.X_FASE ");
                    query.append("AND TR_CONDACC_X_DOCPERTIPEVOS.COAC_X_COAC = TR_CONDICIONES_ACCIONES.X_COAC ");

                    // Only joined rows whose action type is "A" are returned. A row stored with
                    // action 0 comes back only if the action row with that id has type "A".
                    query.append("AND TR_CONDICIONES_ACCIONES.V_TIPO = 'A' "); // Se devuelven acciones permitidas

                query.append(strOrderBy);

            int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // The where parameters must be bound first because their placeholders come first in
            // the text. The call returns the next free index, which the eight id parameters then
            // continue from.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

            // Each id is bound twice, once for "column = ?" and once for "? IS NULL", so an id
            // whose value is null leaves that column unfiltered. For example, with two where
            // parameters at indexes 1 and 2, the ids take indexes 3 to 10 in pairs.
            pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());
            pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());
            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
            pstmt.setBigDecimal(indice++, idFase.getPkVal());
            pstmt.setBigDecimal(indice++, idFase.getPkVal());
            pstmt.setBigDecimal(indice++, idAccion.getPkVal());
            pstmt.setBigDecimal(indice++, idAccion.getPkVal());

            if(log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();

            while(rs.next()) {
                TrAccionDocumentoPermitido accDocPer = new TrAccionDocumentoPermitido();

                  TrTipoDocumento tipDoc = new TrTipoDocumento();
                      tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("DXTE_X_TIDO")));
                      tipDoc.setNOMBRE(rs.getString("NOMBTIPODOC"));
                      tipDoc.setDESCRIPCION(rs.getString("DESCTIPODOC"));
                      tipDoc.setFECHAFIRMA(rs.getString("L_FECHA_FIRMA"));
                      tipDoc.setMULTIPLE(rs.getString("L_MULTIPLE"));
                      // A TpoPK is always built even when the column is null, so these references
                      // are never null objects; only their values may be.
                      tipDoc.setREFPLANTILLA(new TpoPK(rs.getBigDecimal("PLAN_X_PLAN")));
                      tipDoc.setREFSTMA(new TpoPK(rs.getBigDecimal("STMATIPODOC")));
                      tipDoc.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
                      tipDoc.setETIQUETA(rs.getString("T_ETIQUETA"));
                      tipDoc.setENTRADASALIDA(rs.getString("V_ENT_SAL"));
                      tipDoc.setINCGEN(rs.getString("V_INC_GEN"));
                  accDocPer.setTIPODOC(tipDoc);

                  TrDefProcedimiento defProc = new TrDefProcedimiento();
                      // The DXTE_X_TIEV column holds the procedure definition id. It is read into
                      // the definition here and is written from the definition's key on insert.
                      defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("DXTE_X_TIEV")));
                      defProc.setABREVIATURA(rs.getString("C_ABREVIATURA"));
                      defProc.setDESCRIPCION(rs.getString("DESCTIPEVOL"));
                      defProc.setREFSTMA(new TpoPK(rs.getBigDecimal("STMATIPEVOL")));
                  accDocPer.setDEFPROC(defProc);

                  TrFase fase = new TrFase();
                      fase.setREFFASE(new TpoPK(rs.getBigDecimal("DXTE_X_FASE")));
                      fase.setDESCRIPCION(rs.getString("DESCFASE"));
                      fase.setREFMETAFASE(new TpoPK(rs.getBigDecimal("META_X_META")));

                      // N_ORDEN may be null, in which case ORDEN is left unset. intValue drops any
                      // fractional part and wraps values outside the int range.
                      BigDecimal orden = rs.getBigDecimal("N_ORDEN");
                      if (orden != null) {
                          fase.setORDEN(new Integer(orden.intValue()));
                      }

                      fase.setREFSTMA(new TpoPK(rs.getBigDecimal("STMAFASE")));
                      fase.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
                      fase.setNOMBRE(rs.getString("NOMBFASE"));
                  accDocPer.setFASE(fase);

                  TrAccion acc = new TrAccion();
                      acc.setREFACCION(new TpoPK(rs.getBigDecimal("COAC_X_COAC")));
                      acc.setNOMBRE(rs.getString("NOMBACC"));
                      acc.setDESCRIPCION(rs.getString("DESCACC"));
                      acc.setPARAMFECHA(rs.getString("L_PARAM_FECHA"));
                      acc.setPARAMREFDOCPER(rs.getString("L_PARAM_REF_DOCPER"));
                      acc.setPARAMREFEXP(rs.getString("L_PARAM_REF_EXP"));
                      acc.setPARAMREFEXPXFAS(rs.getString("L_PARAM_REF_EXPXFAS"));
                      // The L_PARAM_REF_TIPEVO column goes into the definition parameter flag of
                      // the action.
                      acc.setPARAMREFDEFPROC(rs.getString("L_PARAM_REF_TIPEVO"));
                      acc.setPARAMREFTRAN(rs.getString("L_PARAM_REF_TRAN"));
                      acc.setREFSTMA(new TpoPK(rs.getBigDecimal("STMAACC")));
                  accDocPer.setACCION(acc);

                  accDocPer.setMENSAJEOK(rs.getString("T_MENSAJE_OK"));
                  accDocPer.setMENSAJENOOK(rs.getString("T_MENSAJE_NO_OK"));
                  accDocPer.setVALIDA(rs.getString("L_VALIDA"));
                  accDocPer.setMOSTRARMSJ(rs.getString("V_MOSTRAR_MSJ"));
                  accDocPer.setCOMPROBAR(rs.getString("V_COMPROBAR"));

                lst.add(accDocPer);
            }

            rs.close();
            pstmt.close();

            // Se devuelve el lote de acciones permitidas en los documentos
            arrayAcc = new TrAccionDocumentoPermitido[lst.size()];
            arrayAcc = lst.toArray(arrayAcc);

            return arrayAcc;

        } catch(Exception ex) {

            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }
    }
}
