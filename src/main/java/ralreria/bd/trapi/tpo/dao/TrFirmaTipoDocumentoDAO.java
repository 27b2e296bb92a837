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
import ralreria.bd.trapi.tpo.TrFirmaTipoDocumento;
import ralreria.bd.trapi.tpo.TrFirmanteDefinido;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>
 * Title: Clase TrFirmaTipoDocumentoDAO
 * </p>
 * <p>
 * <p>
 * Description: Clase que provee una API completa de acceso a servicios CRUD
 * en base de datos sobre objetos de tipo TrFirmaTipoDocumento
 * para las firmas definidas para un tipo de documento
 * </p>
 */
public final class TrFirmaTipoDocumentoDAO implements Serializable {

    private static final long serialVersionUID = 7279775017927451334L;

    /**
     * Referencia al objeto que contiene la conexion a la base de datos
     */
    private Conexion conexion = null;

    /**
     * Logger
     */
    private final Log log = new Log(this.getClass().getName());

    /**
     * Constructor que obtiene la conexi&oacute;n
     *
     * @param conexion La conexi&oacute;n
     */
    public TrFirmaTipoDocumentoDAO(Conexion conexion) {
        // The connection is not checked here. A null conexion only fails when a method is called.
        this.conexion = conexion;
    }

    /**
     * Metodo que realiza una inserci&oacute;n completa en base de datos de un objeto TrFirmaTipoDocumento
     *
     * @param firmaTipDoc Objeto TrFirmaTipoDocumento con todos sus campos necesarios para realizar
     * la insercion un la base de datos. En caso de no indicar la firma no se podr&aacute;
     * realizar la insercion.
     * @param idTipDoc En este objeto, m&aacute;s concretamente en el identificador recibido en
     * firmaTipDoc.getTIPODOC().getREFTIPODOC() se devuelve el identificador del TIPODOC insertada
     * tambien
     * @param idFirDef En este objeto, m&aacute;s concretamente en el identificador recibido en
     * firmaTipDoc.getFIRMDEF().getREFFIRMDEF() se devuelve el identificador de la FIRMDEF insertada
     * @throws TrException Excepion de Ralreria
     */
    public void insertarFirmaTipoDocumento(TrFirmaTipoDocumento firmaTipDoc,
                                           TpoPK idTipDoc, TpoPK idFirDef) throws TrException {

        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        // idTipDoc and idFirDef are output parameters and must not be null. They are reset before
        // the try, so a null one raises NullPointerException rather than TrException. They stay at
        // zero unless the row is inserted.
        idTipDoc.setPkVal(BigDecimal.valueOf(0L));
        idFirDef.setPkVal(BigDecimal.valueOf(0L));
        String methodName = "insertarFirmaTipoDocumento(TrFirmaTipoDocumento, TpoPK, TpoPK)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("firmaTipDoc : ").append(firmaTipDoc);
            log.info(sb.toString(), methodName);
        }

        try {
            // No sequence is used. The row is identified by the pair TIDO_X_TIDO, FIDE_X_FIDE,
            // taken from the references inside firmaTipDoc, so both references and their keys must
            // be set before calling.
            StringBuffer query = new StringBuffer("INSERT INTO TR_FIRMAS_TIPDOCS ");
            query.append("(TIDO_X_TIDO, FIDE_X_FIDE, N_ORDEN, ");
            query.append("L_EDITABLE, T_ETIQUETA) ");
            query.append("VALUES (?,?,?,?,?)");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Establecemos los parametros
            int index = 1;
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setBigDecimal(index++, firmaTipDoc.getTIPODOC().getREFTIPODOC().getPkVal());
            // Anadimos al objeto PreparedStatement el valor del campo

            pstmt.setBigDecimal(index++, firmaTipDoc.getFIRMDEF().getREFFIRMDEF().getPkVal());
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setInt(index++, firmaTipDoc.getORDEN().intValue());
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setString(index++, TrUtil.comprobarNulo(firmaTipDoc.getEDITABLE(), "N"));
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setString(index++, firmaTipDoc.getETIQUETA());
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();
            // The keys are copied to the output parameters only after a row is written. For
            // example, document type 5 and signer 12 leave idTipDoc = 5 and idFirDef = 12;
            // otherwise both remain 0.
            if (n > 0) {
                // Anadimos el valor del 1er identificador, recuperado del campo
                // insertado en la base de datos
                idTipDoc.setPkVal(firmaTipDoc.getTIPODOC().getREFTIPODOC().getPkVal());
                // Anadimos el valor del 2do identificador, recuperado del campo
                // insertado en la base de datos
                idFirDef.setPkVal(firmaTipDoc.getFIRMDEF().getREFFIRMDEF().getPkVal());
            }
        } catch (Exception ex) {

            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);

        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
        if (log.isDebugEnabled()) {
            StringBuffer strOut = new StringBuffer("return ");
            strOut.append("idTipDoc : ").append(idTipDoc);
            strOut.append(" idFirDef : ").append(idFirDef);
            log.debug(strOut.toString());
        }

    }

    /**
     * Metodo que realiza una modificaci&oacute;n completa en base de datos de la firma de documento recibida
     * como parametro en el objeto TrFirmaTipoDocumento
     *
     * @param firmaTipDoc Objeto TrFirmaTipoDocumento con todos sus campos necesarios para realizar
     * la modificaci&oacute;n un la base de datos. En caso de no indicar la firma no se podr&aacute;
     * realizar la modificacion.
     * @return n&uacute;mero de registros actualizados
     * @throws TrException Excepion de Ralreria
     */
    public int modificarFirmaTipoDocumento(TrFirmaTipoDocumento firmaTipDoc) throws TrException {

        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "modificarFirmaTipoDocumento(TrFirmaTipoDocumento)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("firmaTipDoc : ").append(firmaTipDoc);
            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("UPDATE TR_FIRMAS_TIPDOCS ");
            // Only order, editable flag and label change. The two keys appear solely in the WHERE,
            // so this method cannot move a row to another document type or signer; that takes a
            // delete followed by an insert.
            query.append("SET N_ORDEN = ? ,");
            query.append("L_EDITABLE  = ?, ");
            query.append("T_ETIQUETA  = ? ");
            query.append("WHERE TIDO_X_TIDO = ? ");
            query.append("AND FIDE_X_FIDE = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Establecemos los parametros
            int index = 1;
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setInt(index++, firmaTipDoc.getORDEN().intValue());
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setString(index++, TrUtil.comprobarNulo(firmaTipDoc.getEDITABLE(), "N"));
            // Anadimos al objeto PreparedStatement el valor del campo "T_ETIQUETA"
            pstmt.setString(index++, firmaTipDoc.getETIQUETA());
            // Anadimos al objeto PreparedStatement el valor del campo "idTipDoc"
            pstmt.setBigDecimal(index++, firmaTipDoc.getTIPODOC().getREFTIPODOC().getPkVal());
            // Anadimos al objeto PreparedStatement el valor del campo "idFirDef"
            pstmt.setBigDecimal(index++, firmaTipDoc.getFIRMDEF().getREFFIRMDEF().getPkVal());
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            // Zero when no row matches both keys.
            int n = pstmt.executeUpdate();
            pstmt.close();
            return n;
        } catch (Exception ex) {

            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);

        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
    }

    /**
     * M&eacute;todo que realiza una eliminacion en base de datos de la firma de tipo de documento
     * identificada por idTipdoc e idFirDef
     *
     * @param idTipdoc Identificador del tipo de documento a eliminar.
     * @param idFirDef Identificador de la firma a eliminar.
     * @return n&uacute;mero de registros eliminados en base de datos
     * @throws TrException Excepion de Ralreria
     */
    public int eliminarFirmaTipoDocumento(TpoPK idTipdoc, TpoPK idFirDef) throws TrException {

        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "eliminarFirmaTipoDocumento(TpoPK, TpoPK)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipdoc : ").append(idTipdoc);
            sb.append("idFirDef : ").append(idFirDef);
            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("DELETE FROM TR_FIRMAS_TIPDOCS ");
            // Both keys are required. Only rows matching the pair are removed, never every row of
            // a document type.
            query.append("WHERE TIDO_X_TIDO = ? ");
            query.append("AND FIDE_X_FIDE = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Establecemos los parametros
            pstmt.setBigDecimal(1, idTipdoc.getPkVal());
            pstmt.setBigDecimal(2, idFirDef.getPkVal());
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            int n = pstmt.executeUpdate();
            pstmt.close();
            return n;

        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
    }

    /**
     * Metodo que realiza una consulta completa en base de datos de una firma o un conjunto de
     * firmas para un tipo de documento determinado.
     *
     * @param idTipDoc Identificador del tipo de documento
     * @param idFirDef Identificador de la firma. Si su valor es NULL
     * en combinaci&oacute;n con el resto de argumentos se devuelven todas las firmas que
     * cumplan las dem&aacute;s condiciones
     * @param where Clausula where que permite filtrar el resultado de la consulta por los
     * campos de la tabla
     * @param orderBy Clausula de ordenaci&oacute;n del conjunto de entidades de salida por
     * los campos de la tabla
     * @return Resultado con el conjunto de firmas seleccionadas
     * @throws TrException Excepion de Ralreria
     */
    public TrFirmaTipoDocumento[] obtenerFirmaTipoDocumento(TpoPK idTipDoc, TpoPK idFirDef,
                                                            ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrFirmaTipoDocumento[] arrayFirmas = null;
        // Null keys are replaced by empty TpoPK objects so that either filter can be left open. A
        // null idTipDoc with a given idFirDef lists every document type that uses that signer.
        if (idTipDoc == null) {
            idTipDoc = new TpoPK();
        }

        if (idFirDef == null) {
            idFirDef = new TpoPK();
        }

        String methodName = "obtenerFirmaTipoDocumento(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipDoc : ").append(idTipDoc);
            sb.append("idFirDef : ").append(idFirDef);
            log.info(sb.toString(), methodName);
        }


        try {

            //Where
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }

            // Order By
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            StringBuffer query = new StringBuffer("SELECT TIDO_X_TIDO, ");
            query.append("FIDE_X_FIDE, ");
            query.append("N_ORDEN, ");
            query.append("L_EDITABLE, ");
            query.append("T_ETIQUETA ");
            query.append("FROM TR_FIRMAS_TIPDOCS ");
            query.append(strWhere);
            // When the generated clause is non-empty it already carries its own WHERE, so the key
            // filters are joined with AND. Otherwise they open the WHERE.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // Each key is bound twice, once per placeholder, giving four parameters after those of
            // the generated clause. For example, idTipDoc with value 5 and a null idFirDef return
            // every row with TIDO_X_TIDO = 5, whatever the signer.
            query.append("(TIDO_X_TIDO = ? OR ? IS NULL) ");
            query.append("AND (FIDE_X_FIDE = ? OR ? IS NULL) ");
            query.append(strOrderBy);

            int indice = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Genera los parametros
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            // Anadimos al objeto PreparedStamente el valor del campo de la clausula where
            pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());
            // Anadimos al objeto PreparedStamente el valor del campo de la clausula where
            pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());
            // Anadimos al objeto PreparedStamente el valor del campo de la clausula where
            pstmt.setBigDecimal(indice++, idFirDef.getPkVal());
            // Anadimos al objeto PreparedStamente el valor del campo de la clausula where
            pstmt.setBigDecimal(indice++, idFirDef.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            rs = pstmt.executeQuery();
            while (rs.next()) {
                TrFirmaTipoDocumento firmTipDoc = new TrFirmaTipoDocumento();
                // The nested TrTipoDocumento and TrFirmanteDefinido hold only their keys. None of
                // their other fields are loaded here.
                TrTipoDocumento tipDoc = new TrTipoDocumento();
                // Anadimos al objeto TrFirmaTipoDocumento el valor del campo
                // recuperado de la consulta "TIDO_X_TIDO"
                tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("TIDO_X_TIDO")));
                firmTipDoc.setTIPODOC(tipDoc);
                TrFirmanteDefinido firmDef = new TrFirmanteDefinido();
                // Anadimos al objeto TrFirmaTipoDocumento el valor del campo
                // recuperado de la consulta "FIDE_X_FIDE"
                firmDef.setREFFIRMDEF(new TpoPK(rs.getBigDecimal("FIDE_X_FIDE")));
                firmTipDoc.setFIRMDEF(firmDef);
                // Anadimos al objeto TrFirmaTipoDocumento el valor del campo
                // recuperado de la consulta "N_ORDEN"
                firmTipDoc.setORDEN(new Integer(rs.getInt("N_ORDEN")));
                // Anadimos al objeto TrFirmaTipoDocumento el valor del campo
                // recuperado de la consulta "L_EDITABLE"
                firmTipDoc.setEDITABLE(rs.getString("L_EDITABLE"));
                // Anadimos al objeto TrFirmaTipoDocumento el valor del campo
                // recuperado de la consulta "T_ETIQUETA"
                firmTipDoc.setETIQUETA(rs.getString("T_ETIQUETA"));
                // Anadimos el objeto anterior a la lista de resultados
                lst.add(firmTipDoc);
            }
            rs.close();
            pstmt.close();
            // An empty result gives a zero-length array, never null.
            arrayFirmas = new TrFirmaTipoDocumento[lst.size()];
            arrayFirmas = (TrFirmaTipoDocumento[]) lst.toArray(arrayFirmas);
            return arrayFirmas;
        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);

        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }
    }
}
