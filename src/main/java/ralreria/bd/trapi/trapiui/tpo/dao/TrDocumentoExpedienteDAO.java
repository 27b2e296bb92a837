/*
 * Reads and writes expediente documents in TR_DOCUMENTOS_EXPEDIENTES and the tables tied to them:
 * paragraphs, variables, parameters, signatures, interested parties and their notifications. Most
 * methods follow one pattern. They check the shared Conexion, take its JDBC Connection, build SQL
 * in a StringBuffer and bind values on a statement from TrUtil.createPreparedStatement, casting it
 * to LoggableStatement to log the bound text. They close the statement and result set themselves,
 * and on failure close them through RecursosBDUtil and wrap the cause in TrException. The only
 * state kept between calls is the Conexion and the Log, and no method commits, rolls back or
 * closes the connection, so transactions are the caller's concern. The permission checks build on
 * each other: comprobarPermisosDoc and comprobarNoPermisosDoc call esDocumentoExt and
 * comprobarDatosDocExp several times and raise application errors built by
 * TrErrorDAO.gestionError.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaExclusion;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpedienteSimple;
import ralreria.bd.trapi.trapiui.tpo.TrRegistroDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.bd.trapi.trapiui.tpo.TrTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * The DAO keeps no per-call state in fields; each method prepares and closes its own statements on
 * the Connection borrowed from the Conexion, so one instance can serve many calls in sequence.
 */
public class TrDocumentoExpedienteDAO
    implements Serializable
{
    private static final long serialVersionUID = -288905533934056152L;
    /**
     * Conexion a la base de datos
     */
    private Conexion conexion = null;

    /**
     * Incluimos la posibilidad de log
     */
    private final Log log = new Log(getClass().getName());

    /**
     * Constructor de la clase
     * @param conexion Conexion a la base de datos
     */
    public TrDocumentoExpedienteDAO(Conexion conexion)
    {
        // The constructor is the only place the Conexion is assigned, and every database method
        // first tests it for null and throws TrException, so a DAO built with null fails on each
        // database call instead of at construction.
        this.conexion = conexion;
    }

    /**
     * Realiza una clonaci\u00f3n de un documento a partir de su identificador, el usuario de la
     * copia se toma del par\u00e1metro de entrada
     *
     * @param idDocExp        Identificador del documento de expediente a copiar
     * @param usuario         Identificador del usuario que crea el objeto
     * @return Objeto id con el nuevo documento
     * @throws TrException Excepcion de la aplicacion
     */
    public TpoPK clonarDocumentExpediente(TpoPK idDocExp, String usuario) throws TrException
    {

        if (this.conexion == null)
        {
            // No se ha conectado a la BD
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        // The connection is only borrowed here: the statements are closed as they finish, but the
        // Connection is not, and nothing is committed, so the copied rows stay in whatever
        // transaction state the caller's connection has.
        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        PreparedStatement pstmtAux = null;
        ResultSet rs = null;
        BigDecimal idNuevoDocExp = null;
        // n keeps the count from the last executeUpdate and is read only by the debug messages
        // after each insert.
        int n = 0;
        int indice;

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Entrando en m\u00e9todo clonarDocumentExpediente(")
                    .append(idDocExp).append(")").toString());
        }

        try
        {
            // Obtenemos el nuevo id
            if (this.log.isDebugEnabled())
                this.log
                        .debug("Antes de ejecutar conexion.obtenerValorSecuencia(\"TR_S_DOEX\")");
            // The new key is taken from the TR_S_DOEX sequence before any insert, because the same
            // value goes into the main row and then into every copied child row as DOEX_X_DOEX, or
            // INDO_X_DOEX for the notifications.
            idNuevoDocExp = this.conexion.obtenerValorSecuencia("TR_S_DOEX");
            if (this.log.isDebugEnabled())
                this.log.debug(new StringBuffer().append("Valor de la secuencia: ")
                        .append(idNuevoDocExp).toString());

            // INSERT ... SELECT copies the source row in one statement. Only the key (first
            // placeholder) and USUA_C_USUARIO (second placeholder) are replaced. F_ALTA, V_ESTADO,
            // B_DOCUMENTO, the registry fields, the warda references and DOEX_X_DOEX keep the
            // source values. The column list and the SELECT list must keep the same order and
            // length, or values land in the wrong columns.
            StringBuffer strDocExp = new StringBuffer(
                    "INSERT INTO TR_DOCUMENTOS_EXPEDIENTES ( ");
            strDocExp.append(" X_DOEX,");
            strDocExp.append(" EXPE_X_EXPE,");
            strDocExp.append(" TIDO_X_TIDO,");
            strDocExp.append(" EXEF_X_EXEF,");
            strDocExp.append(" USUA_C_USUARIO,");
            strDocExp.append(" F_ALTA,");
            strDocExp.append(" L_PRESENTADO,");
            strDocExp.append(" L_CORRECTO,");
            strDocExp.append(" V_ESTADO,");
            strDocExp.append(" L_INFORMADO,");
            strDocExp.append(" L_REUTILIZABLE,");
            strDocExp.append(" L_FIRMA_DIGI,");
            strDocExp.append(" F_LIMITE,");
            strDocExp.append(" B_DOCUMENTO,");
            strDocExp.append(" N_REG_SALIDA,");
            strDocExp.append(" F_SALIDA,");
            strDocExp.append(" T_REMITENTE,");
            strDocExp.append(" T_OFICINA_SAL,");
            strDocExp.append(" T_ASUNTO,");
            strDocExp.append(" T_DESTINATARIO,");
            strDocExp.append(" N_REG_ENTRADA,");
            strDocExp.append(" F_ENTRADA,");
            strDocExp.append(" T_OFICINA_ENT,");
            strDocExp.append(" T_OBSERVACIONES,");
            strDocExp.append(" T_FORMATO,");
            strDocExp.append(" T_NOMB_FICHERO,");
            strDocExp.append(" REF_WARDA,");
            strDocExp.append(" REF_WARDA_ANX,");
            strDocExp.append(" F_FINALIZACION,");
            strDocExp.append(" F_ARCHIVO,");
            strDocExp.append(" F_CADUCIDAD,");
            strDocExp.append(" T_VERSION,");
            strDocExp.append(" C_HASH,");
            strDocExp.append(" B_REGISTRO,");
            strDocExp.append(" DOEX_X_DOEX,");
            strDocExp.append(" COMP_X_COMP,");
            strDocExp.append(" V_MODOGEN)");
            strDocExp.append(" SELECT ?,");
            strDocExp.append(" EXPE_X_EXPE,");
            strDocExp.append(" TIDO_X_TIDO,");
            strDocExp.append(" EXEF_X_EXEF,");
            strDocExp.append(" ?,");
            strDocExp.append(" F_ALTA,");
            strDocExp.append(" L_PRESENTADO,");
            strDocExp.append(" L_CORRECTO,");
            strDocExp.append(" V_ESTADO,");
            strDocExp.append(" L_INFORMADO,");
            strDocExp.append(" L_REUTILIZABLE,");
            strDocExp.append(" L_FIRMA_DIGI,");
            strDocExp.append(" F_LIMITE,");
            strDocExp.append(" B_DOCUMENTO,");
            strDocExp.append(" N_REG_SALIDA,");
            strDocExp.append(" F_SALIDA,");
            strDocExp.append(" T_REMITENTE,");
            strDocExp.append(" T_OFICINA_SAL,");
            strDocExp.append(" T_ASUNTO,");
            strDocExp.append(" T_DESTINATARIO,");
            strDocExp.append(" N_REG_ENTRADA,");
            strDocExp.append(" F_ENTRADA,");
            strDocExp.append(" T_OFICINA_ENT,");
            strDocExp.append(" T_OBSERVACIONES,");
            strDocExp.append(" T_FORMATO,");
            strDocExp.append(" T_NOMB_FICHERO,");
            strDocExp.append(" REF_WARDA,");
            strDocExp.append(" REF_WARDA_ANX,");
            strDocExp.append(" F_FINALIZACION,");
            strDocExp.append(" F_ARCHIVO,");
            strDocExp.append(" F_CADUCIDAD,");
            strDocExp.append(" T_VERSION,");
            strDocExp.append(" C_HASH,");
            strDocExp.append(" B_REGISTRO,");
            strDocExp.append(" DOEX_X_DOEX,");
            strDocExp.append(" COMP_X_COMP,");
            strDocExp.append(" V_MODOGEN");
            strDocExp.append(" FROM");
            strDocExp.append(" TR_DOCUMENTOS_EXPEDIENTES");
            strDocExp.append(" WHERE X_DOEX = ?");

            // Binding follows the text order: new id, then the copying user, then the source id
            // for WHERE X_DOEX. If the source id matches no row, the SELECT inserts nothing and n
            // is 0. The child copies below then find nothing either, and the method still returns
            // the new id.
            pstmt = TrUtil.createPreparedStatement(conn, strDocExp, this.log.isDebugEnabled());
            indice = 1;
            pstmt.setBigDecimal(indice++, idNuevoDocExp);
            pstmt.setString(indice++, usuario);
            pstmt.setBigDecimal(indice++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString());
            n = pstmt.executeUpdate();
            if (this.log.isDebugEnabled())
                this.log.debug(new StringBuffer().append("Insertadas ").append(n)
                        .append(" filas en TR_DOCUMENTOS_EXPEDIENTES").toString());

            // The main statement is closed before the variable is reused for the paragraph query;
            // reassigning without closing would leave the first statement open.
            pstmt.close();

            /**
             * Creaci\u00f3n de Parrafos
             *
             */
            StringBuffer queryParrDoc = new StringBuffer("");
            // Paragraphs are read and inserted one at a time rather than with INSERT ... SELECT,
            // because each copy needs its own X_PADO from the TR_S_PADO sequence. X_PADO and
            // DOEX_X_DOEX are selected but not reused; the insert below writes fresh values for
            // both.
            queryParrDoc.append(" SELECT X_PADO,");
            queryParrDoc.append(" DOEX_X_DOEX,");
            queryParrDoc.append(" TIPA_X_TIPA,");
            queryParrDoc.append(" B_PARRAFO,");
            queryParrDoc.append(" N_ORDEN,");
            queryParrDoc.append(" V_ALINEACION,");
            queryParrDoc.append(" V_ESTILO,");
            queryParrDoc.append(" V_ESTILO_ETIQ,");
            queryParrDoc.append(" L_EDITABLE,");
            queryParrDoc.append(" T_ETIQUETA,");
            queryParrDoc.append(" B_IMAGEN,");
            queryParrDoc.append(" T_FORMATO,");
            queryParrDoc.append(" T_NOMB_FICHERO");
            queryParrDoc.append(" FROM TR_PARRAFOS_DOCEXPS");
            queryParrDoc.append(" WHERE DOEX_X_DOEX = ?");

            // This query's statement and result set stay open while the loop below prepares and
            // runs inserts on the same connection, so two statements are live at once; the catch
            // block closes both pstmtAux and pstmt with rs.
            pstmt = TrUtil.createPreparedStatement(conn, queryParrDoc, this.log.isDebugEnabled());

            pstmt.setBigDecimal(1, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(queryParrDoc.toString());

            // Each row read here yields exactly one insert; a source document without paragraphs
            // simply skips the loop.
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                // Insertamos en TR_PARRAFOS_DOCEXPS
                StringBuffer strParrDoc = new StringBuffer("INSERT INTO TR_PARRAFOS_DOCEXPS ( ");
                // The insert text is rebuilt and a new statement prepared on every pass. The
                // thirteen columns match the thirteen placeholders bound below, in the same order.
                strParrDoc.append(" X_PADO,");
                strParrDoc.append(" DOEX_X_DOEX,");
                strParrDoc.append(" TIPA_X_TIPA,");
                strParrDoc.append(" B_PARRAFO,");
                strParrDoc.append(" N_ORDEN,");
                strParrDoc.append(" V_ALINEACION,");
                strParrDoc.append(" V_ESTILO,");
                strParrDoc.append(" V_ESTILO_ETIQ,");
                strParrDoc.append(" L_EDITABLE,");
                strParrDoc.append(" T_ETIQUETA,");
                strParrDoc.append(" B_IMAGEN,");
                strParrDoc.append(" T_FORMATO,");
                strParrDoc.append(" T_NOMB_FICHERO)");
                strParrDoc.append(" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");

                pstmtAux = TrUtil.createPreparedStatement(conn, strParrDoc,
                        this.log.isDebugEnabled());

                int i = 1;

                // A new sequence value is fetched per row, so a source with three paragraphs reads
                // TR_S_PADO three times and gives three distinct keys; the second placeholder ties
                // each copy to the new document.
                pstmtAux.setBigDecimal(i++, this.conexion
                        .obtenerValorSecuencia("TR_S_PADO"));
                pstmtAux.setBigDecimal(i++, idNuevoDocExp);
                pstmtAux.setBigDecimal(i++, rs.getBigDecimal("TIPA_X_TIPA"));
                // The paragraph body is moved with the accessor pair that matches the database.
                // When conexion.isOracle() is true it is read with getClob and bound with setClob;
                // otherwise it is read with getBytes and bound with setBytes. Both sides of each
                // pair must stay matched.
                if (this.conexion.isOracle())
                    pstmtAux.setClob(i++, rs.getClob("B_PARRAFO"));
                else
                    pstmtAux.setBytes(i++, rs.getBytes("B_PARRAFO"));
                pstmtAux.setBigDecimal(i++, rs.getBigDecimal("N_ORDEN"));
                pstmtAux.setString(i++, rs.getString("V_ALINEACION"));
                pstmtAux.setString(i++, rs.getString("V_ESTILO"));
                pstmtAux.setString(i++, rs.getString("V_ESTILO_ETIQ"));
                pstmtAux.setString(i++, rs.getString("L_EDITABLE"));
                pstmtAux.setString(i++, rs.getString("T_ETIQUETA"));
                // The image column is read as a binary stream and turned into a byte array by
                // TrUtil.inputStreamToByte before it is bound.
                pstmtAux.setBytes(i++, TrUtil.inputStreamToByte(rs.getBinaryStream("B_IMAGEN")));
                pstmtAux.setString(i++, rs.getString("T_FORMATO"));
                pstmtAux.setString(i++, rs.getString("T_NOMB_FICHERO"));

                if (this.log.isDebugEnabled())
                    this.log.debug(((LoggableStatement) pstmtAux).getQueryString());

                n = pstmtAux.executeUpdate();
                if (this.log.isDebugEnabled())
                    this.log.debug(new StringBuffer().append("Insertadas ").append(n).append(
                            " filas en TR_PARRAFOS_DOCEXPS").toString());
                // The per-row insert statement is closed before the next pass prepares a new one,
                // so at most one insert statement is open at a time.
                pstmtAux.close();

            }

            // The paragraph result set and its statement are closed only after the loop ends,
            // because the loop reads from rs on every pass.
            rs.close();

            pstmt.close();

            /**
             * Creaci\u00f3n de Variables
             *
             */
            StringBuffer strVariables = new StringBuffer("INSERT INTO TR_VARIABLES_DOCEXP (");
            // Variable links carry no key of their own in this insert, so one INSERT ... SELECT
            // repeats every VARI_X_VARI of the source under the new document. The new id is bound
            // first, for the SELECT list, and the source id second, for the WHERE.
            strVariables.append(" DOEX_X_DOEX,");
            strVariables.append(" VARI_X_VARI)");
            strVariables.append(" SELECT ?,");
            strVariables.append(" VARI_X_VARI");
            strVariables.append(" FROM TR_VARIABLES_DOCEXP");
            strVariables.append(" WHERE DOEX_X_DOEX = ?");

            // Creamos el objeto preparedstatement
            pstmt = TrUtil.createPreparedStatement(conn, strVariables, this.log.isDebugEnabled());
            pstmt.setBigDecimal(1, idNuevoDocExp);
            pstmt.setBigDecimal(2, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString());
            n = pstmt.executeUpdate();
            if (this.log.isDebugEnabled())
                this.log.debug(new StringBuffer().append("Insertadas ").append(n).append(
                        " filas en TR_VARIABLES_DOCEXP").toString());

            pstmt.close();

            /**
             * Creaci\u00f3n par\u00e1metros de documentos
             *
             */

            StringBuffer queryParamDoc = new StringBuffer("");
            // Parameters are copied row by row like the paragraphs, since each copy needs a new
            // X_PMDO from TR_S_PMDO. Only C_NOMBRE and T_VALOR are carried over from the source
            // row.
            queryParamDoc.append(" SELECT X_PMDO,");
            queryParamDoc.append(" DOEX_X_DOEX,");
            queryParamDoc.append(" C_NOMBRE,");
            queryParamDoc.append(" T_VALOR");
            queryParamDoc.append(" FROM TR_PARAMETROS_DOCUMENTOS");
            queryParamDoc.append(" WHERE DOEX_X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, queryParamDoc, this.log.isDebugEnabled());

            pstmt.setBigDecimal(1, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString());
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                StringBuffer strParamDoc = new StringBuffer("INSERT INTO TR_PARAMETROS_DOCUMENTOS ( ");
                strParamDoc.append(" X_PMDO,");
                strParamDoc.append(" DOEX_X_DOEX,");
                strParamDoc.append(" C_NOMBRE,");
                strParamDoc.append(" T_VALOR )");
                strParamDoc.append(" VALUES (?,?,?,?) ");

                pstmtAux = TrUtil.createPreparedStatement(conn, strParamDoc,
                        this.log.isDebugEnabled());
                // The sequence is read while the parameter result set is still open; for a source
                // with two parameters, two values are drawn, one per insert.
                BigDecimal id = this.conexion.obtenerValorSecuencia("TR_S_PMDO");
                indice = 1;
                pstmtAux.setBigDecimal(indice++, id);
                pstmtAux.setBigDecimal(indice++, idNuevoDocExp);
                pstmtAux.setString(indice++, rs.getString("C_NOMBRE"));
                pstmtAux.setString(indice++, rs.getString("T_VALOR"));

                if (this.log.isDebugEnabled())
                    this.log.debug(((LoggableStatement) pstmtAux).getQueryString());
                n = pstmtAux.executeUpdate();
                if (this.log.isDebugEnabled())
                    this.log.debug(new StringBuffer().append("Insertadas ").append(n).append(
                            " filas en TR_PARAMETROS_DOCUMENTOS").toString());
                pstmtAux.close();
            }

            rs.close();

            pstmt.close();

            /**
             * Creaci\u00f3n de Firmas de documentos de expediente
             *
             */
            StringBuffer strFirmasDoc = new StringBuffer("INSERT INTO TR_FIRMAS_DOCEXP ( ");
            // Signatures are copied in bulk. Every column except DOEX_X_DOEX keeps the source
            // value, including the signers, the organisation positions, F_FIRMA, the PKCS7 block,
            // the digital signature date and the FIDO_* references.
            strFirmasDoc.append(" DOEX_X_DOEX,");
            strFirmasDoc.append(" USUA_C_USU_DIGI,");
            strFirmasDoc.append(" USUA_C_USUARIO,");
            strFirmasDoc.append(" PUOR_X_UORG,");
            strFirmasDoc.append(" PUOR_X_PUTR,");
            strFirmasDoc.append(" F_FIRMA,");
            strFirmasDoc.append(" L_EDITABLE,");
            strFirmasDoc.append(" PUOR_X_PUTR_S,");
            strFirmasDoc.append(" PUOR_X_UORG_S,");
            strFirmasDoc.append(" PUOR_X_UORG_D,");
            strFirmasDoc.append(" PUOR_X_PUTR_D,");
            strFirmasDoc.append(" T_PIE,");
            strFirmasDoc.append(" C_TRANSACCION,");
            strFirmasDoc.append(" T_FDO,");
            strFirmasDoc.append(" B_PKCS7,");
            strFirmasDoc.append(" F_FIRMA_DIGI,");
            strFirmasDoc.append(" C_HASH_PTF,");
            strFirmasDoc.append(" N_ORDEN,");
            strFirmasDoc.append(" T_AUXILIAR,");
            strFirmasDoc.append(" FIDO_X_DOEX,");
            strFirmasDoc.append(" FIDO_C_USU_DIGI,");
            strFirmasDoc.append(" FIDO_X_UORG,");
            strFirmasDoc.append(" FIDO_X_PUTR)");
            strFirmasDoc.append(" SELECT ?,");
            strFirmasDoc.append(" USUA_C_USU_DIGI,");
            strFirmasDoc.append(" USUA_C_USUARIO,");
            strFirmasDoc.append(" PUOR_X_UORG,");
            strFirmasDoc.append(" PUOR_X_PUTR,");
            strFirmasDoc.append(" F_FIRMA,");
            strFirmasDoc.append(" L_EDITABLE,");
            strFirmasDoc.append(" PUOR_X_PUTR_S,");
            strFirmasDoc.append(" PUOR_X_UORG_S,");
            strFirmasDoc.append(" PUOR_X_UORG_D,");
            strFirmasDoc.append(" PUOR_X_PUTR_D,");
            strFirmasDoc.append(" T_PIE,");
            strFirmasDoc.append(" C_TRANSACCION,");
            strFirmasDoc.append(" T_FDO,");
            strFirmasDoc.append(" B_PKCS7,");
            strFirmasDoc.append(" F_FIRMA_DIGI,");
            strFirmasDoc.append(" C_HASH_PTF,");
            strFirmasDoc.append(" N_ORDEN,");
            strFirmasDoc.append(" T_AUXILIAR,");
            strFirmasDoc.append(" FIDO_X_DOEX,");
            strFirmasDoc.append(" FIDO_C_USU_DIGI,");
            strFirmasDoc.append(" FIDO_X_UORG,");
            strFirmasDoc.append(" FIDO_X_PUTR");
            strFirmasDoc.append(" FROM TR_FIRMAS_DOCEXP");
            strFirmasDoc.append(" WHERE DOEX_X_DOEX = ?");

            // Creamos el objeto preparedstatement
            pstmt = TrUtil.createPreparedStatement(conn, strFirmasDoc, this.log.isDebugEnabled());
            pstmt.setBigDecimal(1, idNuevoDocExp);
            pstmt.setBigDecimal(2, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString());
            n = pstmt.executeUpdate();
            if (this.log.isDebugEnabled())
                this.log.debug(new StringBuffer().append("Insertadas ").append(n).append(
                        " filas en TR_FIRMAS_DOCEXP").toString());
            pstmt.close();

            /**
             * Creaci\u00f3n de interesados en el documento de expediente
             *
             */
            StringBuffer strInteDoc = new StringBuffer("INSERT INTO TR_INTERESADOS_DOCUMENTO ( ");
            // The interested parties of the source document are repeated for the new document in
            // one statement, keeping expediente, party, relation columns and observations.
            strInteDoc.append(" DOEX_X_DOEX,");
            strInteDoc.append(" INEX_X_EXPE,");
            strInteDoc.append(" INEX_X_INTE,");
            strInteDoc.append(" INEX_X_RAIN,");
            strInteDoc.append(" RAIN_X_RAIN,");
            strInteDoc.append(" T_OBSERVACIONES)");
            strInteDoc.append(" SELECT ?,");
            strInteDoc.append(" INEX_X_EXPE,");
            strInteDoc.append(" INEX_X_INTE,");
            strInteDoc.append(" INEX_X_RAIN,");
            strInteDoc.append(" RAIN_X_RAIN,");
            strInteDoc.append(" T_OBSERVACIONES");
            strInteDoc.append(" FROM TR_INTERESADOS_DOCUMENTO");
            strInteDoc.append(" WHERE DOEX_X_DOEX = ?");

            // Creamos el objeto preparedstatement
            pstmt = TrUtil.createPreparedStatement(conn, strInteDoc, this.log.isDebugEnabled());
            pstmt.setBigDecimal(1, idNuevoDocExp);
            pstmt.setBigDecimal(2, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString());
            n = pstmt.executeUpdate();
            if (this.log.isDebugEnabled())
                this.log.debug(new StringBuffer().append("Insertadas ").append(n).append(
                        " filas en TR_INTERESADOS_DOCUMENTO").toString());
            pstmt.close();

            /**
             * Creaci\u00f3n de notificaciones a los interesados en el documento de expediente
             *
             */
            StringBuffer strNotif = new StringBuffer("INSERT INTO TR_NOTIFICACIONES_INTE ( ");
            // Notifications are keyed on INDO_X_DOEX instead of DOEX_X_DOEX. The copy keeps the
            // first, second and third attempts with their dates, means and rejection texts, plus
            // C_HASH_NTF and C_SERVICIO, and only the first column is switched to the new
            // document.
            strNotif.append(" INDO_X_DOEX,");
            strNotif.append(" INDO_X_EXPE,");
            strNotif.append(" INDO_X_INTE,");
            strNotif.append(" INDO_X_RAIN_INEX,");
            strNotif.append(" INDO_X_RAIN,");
            strNotif.append(" F_PRIMERA,");
            strNotif.append(" T_MEDIO_PRIMERA,");
            strNotif.append(" T_RECHAZO_PRIMERA,");
            strNotif.append(" F_SEGUNDA,");
            strNotif.append(" T_MEDIO_SEGUNDA,");
            strNotif.append(" T_RECHAZO_SEGUNDA,");
            strNotif.append(" F_TERCERA,");
            strNotif.append(" T_MEDIO_TERCERA,");
            strNotif.append(" T_RECHAZO_TERCERA,");
            strNotif.append(" T_OBSERVACIONES,");
            strNotif.append(" C_HASH_NTF,");
            strNotif.append(" C_SERVICIO)");
            strNotif.append(" SELECT ?,");
            strNotif.append(" INDO_X_EXPE,");
            strNotif.append(" INDO_X_INTE,");
            strNotif.append(" INDO_X_RAIN_INEX,");
            strNotif.append(" INDO_X_RAIN,");
            strNotif.append(" F_PRIMERA,");
            strNotif.append(" T_MEDIO_PRIMERA,");
            strNotif.append(" T_RECHAZO_PRIMERA,");
            strNotif.append(" F_SEGUNDA,");
            strNotif.append(" T_MEDIO_SEGUNDA,");
            strNotif.append(" T_RECHAZO_SEGUNDA,");
            strNotif.append(" F_TERCERA,");
            strNotif.append(" T_MEDIO_TERCERA,");
            strNotif.append(" T_RECHAZO_TERCERA,");
            strNotif.append(" T_OBSERVACIONES,");
            strNotif.append(" C_HASH_NTF,");
            strNotif.append(" C_SERVICIO");
            strNotif.append(" FROM TR_NOTIFICACIONES_INTE");
            strNotif.append(" WHERE INDO_X_DOEX = ?");

            // Creamos el objeto preparedstatement
            pstmt = TrUtil.createPreparedStatement(conn, strNotif, this.log.isDebugEnabled());
            pstmt.setBigDecimal(1, idNuevoDocExp);
            pstmt.setBigDecimal(2, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString());
            n = pstmt.executeUpdate();
            if (this.log.isDebugEnabled())
                this.log.debug(new StringBuffer().append("Insertadas ").append(n).append(
                        " filas en TR_NOTIFICACIONES_INTE").toString());
            pstmt.close();

            // The returned key wraps the sequence value taken at the start; it is not read back
            // from the table.
            return new TpoPK(idNuevoDocExp);

        }
        catch (Exception ex)
        {
            // Any failure, including one from obtenerValorSecuencia, ends here. The open per-row
            // statement is closed, then the current outer statement and result set, and the cause
            // is wrapped in TrException. Rows already inserted before the failure are not deleted
            // by this method.
            RecursosBDUtil.cerrarRecursos(pstmtAux, null);
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Actualiza el estado de un documento de expediente
     *
     * @param idDocExp Id del documento a actualizar
     * @param estado Nuevo estado
     * @return numro de filas actualizadas
     * @throws TrException lanza excepci\u00f3n si algo ha ido mal
     */
    public int actualizarEstadoDocumentoExp(TpoPK idDocExp, String estado) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        // methodName is passed to each log call as a tag so that the info and debug lines of this
        // method can be grouped.
        String methodName = "actualizarEstadoDocumentoExp(TpoPK, String)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            sb.append("estado : ").append(estado);
            this.log.info(sb.toString(), methodName);

        }
        try
        {
            // Only V_ESTADO of the row whose X_DOEX matches is changed. The returned count is 1
            // when the document exists and 0 when it does not, which lets callers detect an
            // unknown id without a separate query.
            StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("SET ");
            query.append("V_ESTADO  = ? ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setString(i++, estado);
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            int n = pstmt.executeUpdate();

            pstmt.close();
            return n;

        }
        catch (Exception ex)
        {
            // This block runs only when the normal close was skipped, so the statement is closed
            // here. The error is logged when error level is on and rethrown as TrException with
            // the original as cause. The other single-column update methods below repeat this
            // structure.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Actualiza la fecha de finalizaci\u00f3n de un documento
     *
     * @param idDocExp Id del documento a actualizar
     * @param fechaFin Nueva fecha de finalizaci\u00f3n
     * @return numro de filas actualizadas
     * @throws TrException lanza excepci\u00f3n si algo ha ido mal
     */
    public int actualizarFechaFinDocumentoExp(TpoPK idDocExp, Timestamp fechaFin) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "actualizarEstadoDocumentoExp(TpoPK, String)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            sb.append("fechaFin : ").append(fechaFin);
            this.log.info(sb.toString(), methodName);

        }
        try
        {
            // F_FINALIZACION is written with setTimestamp, so the time part of fechaFin is kept.
            // The result, as in the other updates, is the number of matching rows: 1 or 0.
            StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("SET ");
            query.append("F_FINALIZACION  = ? ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setTimestamp(i++, fechaFin);
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            int n = pstmt.executeUpdate();

            pstmt.close();
            return n;

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Actualiza la versi\u00f3n de un documento
     *
     * @param idDocExp Id del documento a actualizar
     * @param version nueva versi\u00f3n
     * @return numro de filas actualizadas
     * @throws TrException lanza excepci\u00f3n si algo ha ido mal
     */
    public int actualizarVersionDocumentoExp(TpoPK idDocExp, String version) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "actualizarVersionDocumentoExp(TpoPK, String)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            sb.append("version : ").append(version);
            this.log.info(sb.toString(), methodName);

        }
        try
        {
            // T_VERSION is a text column written exactly as given; obtenerVersionDocumentoExp
            // reads the same column back.
            StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("SET ");
            query.append("T_VERSION  = ? ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setString(i++, version);
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            int n = pstmt.executeUpdate();

            pstmt.close();

            return n;

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Obtiene el valor de versión de un documento
     *
     * @param idDocExp Id del documento
     * @return versi\u00f3n del documento o null si no se encuentra
     * @throws TrException lanza excepci\u00f3n si algo ha ido mal
     */
    public String obtenerVersionDocumentoExp(TpoPK idDocExp) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String version = null;
        String methodName = "obtenerVersionDocumentoExp(TpoPK)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            this.log.info(sb.toString(), methodName);

        }
        try
        {
            // A null result covers both a missing row and a row whose T_VERSION is null; the
            // return value alone cannot tell the two apart.
            StringBuffer query = new StringBuffer("SELECT T_VERSION  ");
            query.append("FROM TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            // Only the first row is read; a missing document leaves version at null.
            if (rs.next())
            {
                version = rs.getString("T_VERSION");
            }
            rs.close();
            pstmt.close();

            return version;

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Actualiza la referencia a la versi\u00f3n anterior de un documento
     *
     * @param idNuevoDocExp Id del nuevo documento
     * @param idDocExp Id del documento anterior
     * @return numro de filas actualizadas
     * @throws TrException lanza excepci\u00f3n si algo ha ido mal
     */
    public int actualizarRefDocumentoVersiona(TpoPK idNuevoDocExp, TpoPK idDocExp)
            throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "actualizarRefDocumentoVersiona(TpoPK, String)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idNuevoDocExp : ").append(idNuevoDocExp);
            sb.append("idDocExp : ").append(idDocExp);
            this.log.info(sb.toString(), methodName);

        }
        try
        {
            // The binding is crosswise. The SET value is idDocExp, the previous document, and the
            // WHERE matches idNuevoDocExp, so the new row's DOEX_X_DOEX points back at the old
            // one. Example: new 200 and old 150 run as UPDATE ... SET DOEX_X_DOEX = 150 WHERE
            // X_DOEX = 200.
            StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("SET ");
            query.append("DOEX_X_DOEX  = ? ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());
            pstmt.setBigDecimal(i++, idNuevoDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            int n = pstmt.executeUpdate();

            pstmt.close();

            return n;

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Obtiene la referencia de warda de un documento de expediente
     *
     * @param idDocExp a buscar
     * @throws TrException lanza excepcion si algo ha ido mal
     * @return String con el warda
     */
    public String obtenerRefWarda(TpoPK idDocExp) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String refWarda = null;
        String methodName = "obtenerRefWarda(TpoPK)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            this.log.info(sb.toString(), methodName);

        }
        try
        {
            // Reads REF_WARDA; null means either no such document or no reference stored.
            // actualizarRefWarda and modificarDatosDocumentoExternoDAO write this column.
            StringBuffer query = new StringBuffer("SELECT REF_WARDA  ");
            query.append("FROM TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            if (rs.next())
            {
                refWarda = rs.getString("REF_WARDA");
            }
            rs.close();
            pstmt.close();

            return refWarda;

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Obtiene la referencia de warda de los anexos de un documento de expediente
     *
     * @param idDocExp a buscar
     * @throws TrException lanza excepcion si algo ha ido mal
     * @return String con el warda
     */
    public String obtenerRefWardaAnx(TpoPK idDocExp) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String refWarda = null;
        String methodName = "obtenerRefWardaAnx(TpoPK)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            this.log.info(sb.toString(), methodName);
        }
        try
        {
            // Same lookup as obtenerRefWarda but for REF_WARDA_ANX, the annex reference, which is
            // kept in its own column of the same row.
            StringBuffer query = new StringBuffer("SELECT REF_WARDA_ANX  ");
            query.append("FROM TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            if (rs.next())
            {
                refWarda = rs.getString("REF_WARDA_ANX");
            }
            rs.close();
            pstmt.close();

            return refWarda;

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Actualiza la referencia de warda de un documento.
     *
     * @param idDocExp Id del documento
     * @param refWarda referencia del warda a guardar
     * @throws TrException excepcion si algo ha ido mal
     * @return numero de filas modificadas
     */
    public int actualizarRefWarda(TpoPK idDocExp, String refWarda) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "actualizarRefWarda(TpoPK, String)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            sb.append("refWarda : ").append(refWarda);
            this.log.info(sb.toString(), methodName);

        }
        try
        {
            // Only REF_WARDA changes; REF_WARDA_ANX and COMP_X_COMP stay as they were.
            // modificarDatosDocumentoExternoDAO sets all three in one statement when they must
            // change together.
            StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("SET ");
            query.append("REF_WARDA  = ? ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setString(i++, refWarda);
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            int n = pstmt.executeUpdate();

            pstmt.close();

            return n;

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Actualiza la referencia de warda de los anexos de un documento.
     *
     * @param idDocExp Id del documento
     * @param refWarda referencia del warda a guardar
     * @throws TrException excepcion si algo ha ido mal
     * @return numero de filas modificadas
     */
    public int actualizarRefWardaAnx(TpoPK idDocExp, String refWarda) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "actualizarRefWardaAnx(TpoPK, String)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            sb.append("refWarda : ").append(refWarda);
            this.log.info(sb.toString(), methodName);
        }
        try
        {
            // Writes the annex reference only, leaving REF_WARDA untouched.
            StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("SET ");
            query.append("REF_WARDA_ANX  = ? ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setString(i++, refWarda);
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            int n = pstmt.executeUpdate();

            pstmt.close();
            return n;

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Comprueba si un documento de expediente es versionable o no
     *
     * @param idDocExp Id del documento
     * @throws TrException lanza excepci\u00f3n si algo ha ido mal
     * @return true si es versionable
     */
    public boolean esVersionable(TpoPK idDocExp) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // The default "N" means a document that is unknown, or whose type row is not found by the
        // join, reports false.
        String versionable = "N";
        String methodName = "esVersionable(TpoPK)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            this.log.info(sb.toString(), methodName);

        }
        try
        {
            // The versionable flag belongs to the document type, not the document, so the query
            // joins TR_TIPOS_DOCUMENTOS through TIDO_X_TIDO = X_TIDO and filters by document id.
            StringBuffer query = new StringBuffer("SELECT L_VERSIONABLE  ");
            query.append(" FROM TR_DOCUMENTOS_EXPEDIENTES,");
            query.append(" TR_TIPOS_DOCUMENTOS");
            query.append(" WHERE TIDO_X_TIDO = X_TIDO");
            query.append(" AND X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            if (rs.next())
            {
                versionable = rs.getString("L_VERSIONABLE");
            }
            rs.close();
            pstmt.close();
            // Only the exact value "S" counts as versionable; any other stored text, such as "N"
            // or "s", gives false.
            return versionable.equals("S");

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Obtiene el id del componente que gestiona los documentos warda de un documento de expediente
     *
     * @param idDocExp Identificador del documento de expediente
     *
     * @throws TrException lanza excepcion si algo ha ido mal
     * @return Id del componente, null si no tiene un componente que trate documentos WARDA
     */
    public TpoPK obtenerIdComponenteWarda(TpoPK idDocExp) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        TpoPK id = null;
        String methodName = "obtenerIdComponenteWarda(TpoPK)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            this.log.info(sb.toString(), methodName);

        }
        try
        {
            StringBuffer query = new StringBuffer("SELECT COMP_X_COMP  ");
            query.append("FROM TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            if (rs.next())
            {
                // COMP_X_COMP is wrapped in a TpoPK only when it is not null, so the caller gets
                // null both for an unknown document and for a document without a component.
                BigDecimal aux = rs.getBigDecimal("COMP_X_COMP");
                if (aux != null)
                {
                    id = new TpoPK(aux);
                }
            }
            rs.close();
            pstmt.close();

            return id;

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Actualiza la referencia al componente warda de un documento de expediente
     *
     * @param idDocExp Id del documento a actualizar
     * @param idCompWarda Id del componente warda, o null para dejarlo vac\u00edo
     * @return numro de filas actualizadas
     * @throws TrException lanza excepci\u00f3n si algo ha ido mal
     */
    public int actualizarIdComponenteWarda(TpoPK idDocExp, TpoPK idCompWarda) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "actualizarIdComponenteWarda(TpoPK, String)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            sb.append("idCompWarda : ").append(idCompWarda);
            this.log.info(sb.toString(), methodName);
        }
        try
        {
            StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("SET ");
            query.append("COMP_X_COMP  = ? ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            // A null idCompWarda is bound as a null BigDecimal instead of being dereferenced,
            // which is how the component reference is cleared.
            pstmt
                    .setBigDecimal(i++, (idCompWarda != null ? idCompWarda.getPkVal()
                            : null));
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            int n = pstmt.executeUpdate();

            pstmt.close();

            return n;

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Obtiene la URL del informe que genera un documento de expediente
     *
     * @param idDocExp
     *            Id del documento del que vamos a obtener la URL
     * @return URL del documento generado
     * @throws TrException
     *             lanza excepci\u00f3n si algo ha ido mal
     */
    public final String obtenerURLDocumentoGenerado(TpoPK idDocExp, String multiple,
            String strUrlReport) throws TrException
    {
        // Comprobando la conexion
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String vIncGen = null;
        String vNombInforme = null;
        String url = null;
        TpoPK idStma = new TpoPK();
        String multipleAux = null;
        String vModoGen = null;

        // multiple is normalised first: null becomes "N" and any other value is upper-cased, so
        // "s" and "S" compare the same with the type's L_MULTIPLE below.
        if (multiple == null)
            multiple = "N";
        else
            multiple = multiple.toUpperCase();
        // A null id is replaced by an empty TpoPK so that the log message and the binding below
        // can call toString and getPkVal on it.
        if (idDocExp == null)
            idDocExp = (new TpoPK());

        this.log.debug(new StringBuffer().append(
                "Entramos en obtenerURLDocumentoGenerado(").append(idDocExp.toString()).append(
                ",").append(multiple).append(",").append(strUrlReport).append(")").toString());

        try
        {
            Connection conn = this.conexion.getConexion();
            // One query reads the type's V_INC_GEN, L_MULTIPLE and system, the document's
            // V_MODOGEN and the template's report name. The template is joined LEFT OUTER on both
            // PLAN_X_PLAN and the system, so a type without a matching template still returns a
            // row, with T_NOMB_INFORME null.
            pstmt = conn
                    .prepareStatement(
                            "SELECT TD.V_INC_GEN, P.T_NOMB_INFORME, TD.STMA_X_STMA, TD.L_MULTIPLE "
                                    + " ,DE.V_MODOGEN "
                                    + " FROM TR_DOCUMENTOS_EXPEDIENTES DE, TR_TIPOS_DOCUMENTOS TD "
                                    + " LEFT OUTER JOIN TR_PLANTILLAS P on (TD.PLAN_X_PLAN = P.X_PLAN AND TD.STMA_X_STMA = P.STMA_X_STMA) "
                                    + " WHERE DE.TIDO_X_TIDO = TD.X_TIDO AND DE.X_DOEX = ? ");
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            rs = pstmt.executeQuery();
            if (rs.next())
            {
                vIncGen = rs.getString("V_INC_GEN");
                vNombInforme = rs.getString("T_NOMB_INFORME");
                idStma.setPkVal(rs.getBigDecimal("STMA_X_STMA"));
                multipleAux = rs.getString("L_MULTIPLE");
                vModoGen = rs.getString("V_MODOGEN");
            }
            rs.close();
            pstmt.close();

            // A multiple report is only kept when the type agrees. Example: the caller passes "s",
            // which became "S"; with L_MULTIPLE "S" it stays "S", with "N" it becomes "N". A
            // missing row leaves multipleAux null, which also gives "N".
            if (!multiple.equals(multipleAux))
                multiple = "N";

            // A URL is only produced for documents whose type has V_INC_GEN "G" and whose own
            // V_MODOGEN is "R". Any other combination, and a document that was not found, makes
            // TrErrorDAO build the application error for code -20026, which is thrown.
            if ((vIncGen == null) || (!vIncGen.equals("G")) || (vModoGen == null)
                    || (!vModoGen.equals("R")))
            {
                TrErrorDAO erroDAO = new TrErrorDAO(this.conexion);
                int nError = -20026; // No tiene permiso para realizar la
                // acción sobre el documento de expediente

                throw erroDAO.gestionError(Long.parseLong(nError + ""));
            }

            // The URL is strUrlReport followed by three parameters joined with "&"; no "?" is
            // added, so strUrlReport must already hold one. Example: base "R?x=1", report "INF",
            // id 42 and multiple "N" give "R?x=1&report=INF&P_DOCUMENTO=42&P_MULTIPLE=N". A null
            // report name is appended as the text "null".
            url = new StringBuffer().append(strUrlReport).append("&report=")
                    .append(vNombInforme).append("&P_DOCUMENTO=").append(
                            idDocExp.getPkVal().toString()).append("&P_MULTIPLE=").append(multiple)
                    .toString();
            return url;
        }
        catch (SQLException ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Realiza una b\u00fasqueda de todos los documentos de un expediente para un usuario concreto
     *
     * @param idExpediente
     *            Identificador del expediente, si es null no se filtra por expediente
     * @param soloUsuario
     *            true si solo quieremos los documentos de expediente del usuario que se pasa como
     *            par\u00e1metro, tambi\u00e9n se tienen en cuenta la restricci\u00f3n de usuarios
     * @param strUsuario
     *            Usuario necesario para considerar la restricci\u00f3n de usuarios o en caso de que
     *            solo quiera los documentos de expedientes del usuario indicado
     * @param where
     *            Informaci\u00f3n para insertar en la clausula where
     * @param orderBy
     *            Campos por los que se quiere ordenar
     * @return Vector de TrDocumentoExpediente con los datos o null si no hay datos
     * @throws TrException
     *             lanzamos una excepci\u00f3n en caso de error
     */
    public final TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente,
            boolean soloUsuario, String strUsuario, ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException
    {

        // Delegates with null exclusions, so every optional part is loaded: signature dates,
        // phase, user name, system and expediente.
        return obtenerDocumentosExpediente(idExpediente, soloUsuario, strUsuario, where, orderBy,
                null);
    }

    /**
     * Realiza una b\u00fasqueda de todos los documentos de un expediente para un usuario concreto
     * pudiendo excluir partes de la informaci\u00f3n recuperada
     *
     * @param idExpediente
     *            Identificador del expediente, si es null no se filtra por expediente
     * @param soloUsuario
     *            true si solo quieremos los documentos de expediente del usuario que se pasa como
     *            par\u00e1metro, tambi\u00e9n se tienen en cuenta la restricci\u00f3n de usuarios
     * @param strUsuario
     *            Usuario necesario para considerar la restricci\u00f3n de usuarios o en caso de que
     *            solo quiera los documentos de expedientes del usuario indicado
     * @param where
     *            Informaci\u00f3n para insertar en la clausula where
     * @param orderBy
     *            Campos por los que se quiere ordenar
     * @param exclusiones
     *            Datos que no se desean recuperar
     * @return Vector de TrDocumentoExpediente con los datos o null si no hay datos
     * @throws TrException
     *             lanzamos una excepci\u00f3n en caso de error
     */
    public final TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente,
            boolean soloUsuario, String strUsuario, ClausulaWhere where, ClausulaOrderBy orderBy,
            ClausulaExclusion exclusiones)
            throws TrException
    {
        // Comprobando la conexion
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Rows are collected in a raw list and turned into an array at the end; the list's size
        // also decides the null return.
        java.util.ArrayList lst = new java.util.ArrayList();
        String strWhere = "";
        String strOrderBy = "";

        TrDocumentoExpediente[] datosDocExp = null;
        try
        {
            long horaEntrada = System.currentTimeMillis();
            Connection conn = this.conexion.getConexion();

            // The generated WHERE text is built before the main SQL, and its values go into
            // listaParametros. Those values are bound last, after the fixed placeholders of the
            // inner query, because the generated clause comes last in the text.
            ArrayList listaParametros = new ArrayList();
            // Obtenemos el WHERE con los datos que se pasan
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            // Each flag drops one join. The columns of an excluded part are still selected, as
            // NULL under the same alias, so the outer column list and the row mapping below work
            // unchanged whatever is excluded.
            boolean exclFechaFirma = false;
            boolean exclExpFase = false;
            boolean exclNombreUsu = false;
            boolean exclSistema = false;
            boolean exclExpediente = false;

            if (exclusiones != null && exclusiones.getExclusiones() != null)
            {
                List lstExcl = exclusiones.getExclusiones();

                // contains compares with equals against the exclusion constants of
                // TrDocumentoExpediente; a list holding other values leaves every flag false.
                exclFechaFirma = lstExcl.contains(TrDocumentoExpediente.EXCL_FECHAFIRMA);
                exclExpFase = lstExcl.contains(TrDocumentoExpediente.EXCL_EXPFASE);
                exclNombreUsu = lstExcl.contains(TrDocumentoExpediente.EXCL_NOMBREUSU);
                exclSistema = lstExcl.contains(TrDocumentoExpediente.EXCL_SISTEMA);
                exclExpediente = lstExcl.contains(TrDocumentoExpediente.EXCL_EXPEDIENTE);

            }

            // The outer SELECT reads from an inline view aliased DE. This lets the generated WHERE
            // and ORDER BY use the view's flat names, such as FASE, NOMBRE_USU, COMPDOC or
            // USUPROPEXP, instead of table-qualified columns; the two column lists must name the
            // same aliases.
            StringBuffer query = new StringBuffer("SELECT ");

            query.append(" EXPE_X_EXPE,");
            query.append(" X_DOEX,");
            query.append(" T_ETIQUETA,");
            query.append(" C_NOMBRE,");
            query.append(" D_DESCRIPCION,");
            query.append(" F_ALTA,");
            query.append(" L_PRESENTADO,");
            query.append(" L_CORRECTO,");
            query.append(" F_LIMITE,");
            query.append(" V_ESTADO,");
            query.append(" T_NOMB_FICHERO,");
            query.append(" T_FORMATO,");
            query.append(" T_OBSERVACIONES,");
            query.append(" V_ENT_SAL,");
            query.append(" V_INC_GEN,");
            query.append(" EXEF_X_EXEF,");
            query.append(" USUA_C_USUARIO,");
            query.append(" F_FIRMA,");
            query.append(" F_FIRMA_DIGI,");
            query.append(" F_FINALIZACION,");
            query.append(" F_CADUCIDAD,");
            query.append(" F_ARCHIVO,");
            query.append(" FASE_X_FASE,");
            query.append(" FASE,");
            query.append(" TIEV_X_TIEV,");
            query.append(" NOMBRE_USU,");
            query.append(" L_MULTIPLE,");
            query.append(" T_AUXILIAR,");
            query.append(" V_MODOGEN,");
            query.append(" L_VERSIONABLE,");
            query.append(" L_REGISTRABLE,");
            query.append(" L_NOTIFICABLE,");
            query.append(" L_REUTILIZABLE,");
            query.append(" L_FIRMA_DIGI,");
            query.append(" V_TIPO_FIRMA,");
            query.append(" C_HASH,");
            query.append(" T_VERSION,");
            query.append(" DOEX_X_DOEX,");
            query.append(" X_TIDO,");
            query.append(" L_INFORMADO ");

            query.append(" ,STMA_X_STMA");
            query.append(" ,REF_WARDA");
            query.append(" ,REF_WARDA_ANX");
            query.append(" ,COMPDOC");

            query.append(" ,C_SISTEMA,");
            query.append(" D_SISTEMA,");
            query.append(" V_CONEX_BUS,");

            query.append(" COMP_X_COMP_INF,");
            query.append(" COMP_X_COMP_AVI,");
            query.append(" COMP_X_COMP_GUAR,");
            query.append(" COMP_X_COMP_ARCH,");
            query.append(" COMP_X_COMP_REG,");
            query.append(" COMP_X_COMP_FIRMA,");
            query.append(" COMP_X_COMP_NOTI,");
            query.append(" T_NUM_EXP,");
            query.append(" T_TITULO_EXP,");
            query.append(" OBSERVEXP,");
            query.append(" USUPROPEXP,");
            query.append(" UORG_X_UORG,");
            query.append(" UORG_X_UORG_ENVIA,");
            query.append(" N_REG_SALIDA,");
            query.append(" F_SALIDA,");
            query.append(" N_REG_ENTRADA,");
            query.append(" F_ENTRADA,");
            query.append(" T_REMITENTE,");
            query.append(" T_OFICINA_SAL,");
            query.append(" T_ASUNTO,");
            query.append(" T_DESTINATARIO,");
            query.append(" T_OFICINA_ENT");

            query.append(" FROM ( ");

            // The profile join added for the user filter can return the same document once per
            // matching profile of that user, and DISTINCT folds them into one. Both the filter and
            // the DISTINCT depend on EF, so with the phase excluded they are dropped and
            // strUsuario is ignored.
            if (soloUsuario && !exclExpFase)
            {
                query.append("SELECT DISTINCT");
            }
            else
            {
                query.append("SELECT");
            }

            query.append(" DE.EXPE_X_EXPE, DE.X_DOEX,");
            query.append(" TD.T_ETIQUETA,");
            query.append(" TD.C_NOMBRE,");
            query.append(" TD.D_DESCRIPCION,");
            query.append(" DE.F_ALTA,");
            query.append(" DE.L_PRESENTADO,");
            query.append(" DE.L_CORRECTO,");
            query.append(" DE.F_LIMITE,");
            query.append(" DE.V_ESTADO,");
            query.append(" DE.T_NOMB_FICHERO,");
            query.append(" DE.T_FORMATO,");
            query.append(" DE.T_OBSERVACIONES,");
            query.append(" TD.V_ENT_SAL,");
            query.append(" TD.V_INC_GEN,");
            query.append(" DE.EXEF_X_EXEF,");
            query.append(" DE.USUA_C_USUARIO,");
            // Signature dates come from the grouped FD subquery joined further down; when excluded
            // they are constant NULLs and that join is not added.
            if (!exclFechaFirma)
            {
                query.append(" FD.F_FIRMA,");
                query.append(" FD.F_FIRMA_DIGI,");
            }
            else
            {
                query.append(" NULL as F_FIRMA,");
                query.append(" NULL as F_FIRMA_DIGI,");
            }
            query.append(" DE.F_FINALIZACION,");
            query.append(" DE.F_CADUCIDAD,");
            query.append(" DE.F_ARCHIVO,");

            if (!exclExpFase)
            {
                query.append(" EF.FASE_X_FASE,");
                // The phase name is aliased FASE because TD.C_NOMBRE already occupies C_NOMBRE in
                // the view.
                query.append(" F.C_NOMBRE as FASE,");
                query.append(" EF.TIEV_X_TIEV,");
            }
            else
            {
                query.append(" NULL as FASE_X_FASE,");
                query.append(" NULL as FASE,");
                query.append(" NULL as TIEV_X_TIEV,");
            }

            if (!exclNombreUsu)
            {
                // The user's full name is built in SQL from the first name and both surnames,
                // joined with the || operator and single spaces.
                query.append(" USU.T_NOMBRE || ' ' || USU.T_APELLIDO1 || ' ' || USU.T_APELLIDO2 as NOMBRE_USU,");
            }
            else
            {
                query.append(" NULL as NOMBRE_USU,");
            }
            query.append(" TD.L_MULTIPLE,");
            query.append(" TD.T_AUXILIAR,");
            query.append(" DE.V_MODOGEN,");
            query.append(" TD.L_VERSIONABLE,");
            query.append(" TD.L_REGISTRABLE,");
            query.append(" TD.L_NOTIFICABLE,");
            query.append(" DE.L_REUTILIZABLE,");
            query.append(" DE.L_FIRMA_DIGI,");
            query.append(" TD.V_TIPO_FIRMA,");
            query.append(" DE.C_HASH,");
            query.append(" DE.T_VERSION,");
            query.append(" DE.DOEX_X_DOEX,");
            query.append(" TD.X_TIDO,");
            query.append(" DE.N_REG_SALIDA,");
            query.append(" DE.F_SALIDA,");
            query.append(" DE.N_REG_ENTRADA,");
            query.append(" DE.F_ENTRADA,");
            query.append(" DE.T_REMITENTE,");
            query.append(" DE.T_OFICINA_SAL,");
            query.append(" DE.T_ASUNTO,");
            query.append(" DE.T_DESTINATARIO,");
            query.append(" DE.T_OFICINA_ENT,");
            query.append(" DE.L_INFORMADO ");

            query.append(" ,TD.STMA_X_STMA");
            query.append(" ,DE.REF_WARDA");
            query.append(" ,DE.REF_WARDA_ANX");
            // The document's own component is exposed as COMPDOC; the row mapping reads that alias
            // and turns it into REFCOMPONENTE.
            query.append(" ,DE.COMP_X_COMP as COMPDOC");

            // The system columns come from GN_SISTEMAS, joined on the type's STMA_X_STMA further
            // down; they fill the nested TrSistema.
            if (!exclSistema)
            {
                query.append(" ,S.C_SISTEMA,");
                query.append(" S.D_SISTEMA,");
                query.append(" S.V_CONEX_BUS,");

                query.append(" S.COMP_X_COMP_INF,");
                query.append(" S.COMP_X_COMP_AVI,");
                query.append(" S.COMP_X_COMP_GUAR,");
                query.append(" S.COMP_X_COMP_ARCH,");
                query.append(" S.COMP_X_COMP_REG,");
                query.append(" S.COMP_X_COMP_FIRMA,");
                query.append(" S.COMP_X_COMP_NOTI");
            }
            else
            {
                query.append(" ,NULL as C_SISTEMA,");
                query.append(" NULL as D_SISTEMA,");
                query.append(" NULL as V_CONEX_BUS,");

                query.append(" NULL as COMP_X_COMP_INF,");
                query.append(" NULL as COMP_X_COMP_AVI,");
                query.append(" NULL as COMP_X_COMP_GUAR,");
                query.append(" NULL as COMP_X_COMP_ARCH,");
                query.append(" NULL as COMP_X_COMP_REG,");
                query.append(" NULL as COMP_X_COMP_FIRMA,");
                query.append(" NULL as COMP_X_COMP_NOTI");
            }

            // The expediente's observations and owner are aliased OBSERVEXP and USUPROPEXP because
            // the view already has T_OBSERVACIONES and USUA_C_USUARIO from the document, and
            // repeated names would be ambiguous.
            if (!exclExpediente)
            {
                query.append(" ,E.T_NUM_EXP,");
                query.append(" E.T_TITULO_EXP,");
                query.append(" E.T_OBSERVACIONES as OBSERVEXP,");
                query.append(" E.UORG_X_UORG,");
                query.append(" E.UORG_X_UORG_ENVIA,");
                query.append(" E.USUA_C_USUARIO as USUPROPEXP");
            }
            else
            {
                query.append(" ,NULL as T_NUM_EXP,");
                query.append(" NULL as T_TITULO_EXP,");
                query.append(" NULL as OBSERVEXP,");
                query.append(" NULL as UORG_X_UORG,");
                query.append(" NULL as UORG_X_UORG_ENVIA,");
                query.append(" NULL as USUPROPEXP");
            }

            // The signature subquery uses an explicit LEFT OUTER JOIN so that documents with no
            // signature still appear, with null dates. Grouping TR_FIRMAS_DOCEXP by document gives
            // one row per document; the two MAX values are taken independently and may come from
            // different signatures.
            query.append(" FROM TR_DOCUMENTOS_EXPEDIENTES DE ");
            if (!exclFechaFirma)
            {
                query
                        .append(" LEFT OUTER JOIN (SELECT MAX(F_FIRMA) as F_FIRMA, MAX(F_FIRMA_DIGI) as F_FIRMA_DIGI, DOEX_X_DOEX as F_X_DOEX");
                query.append(" FROM TR_FIRMAS_DOCEXP ");
                query.append(" GROUP BY DOEX_X_DOEX) FD on DE.X_DOEX = FD.F_X_DOEX");
            }

            // The remaining tables are joined with comma syntax. Each is added only when its
            // columns are selected, and its matching condition is added in the WHERE under the
            // same flag.
            if (!exclExpFase)
            {
                query.append(" ,TR_EXPEDIENTES_EN_FASE EF,");
                query.append(" TR_FASES F");
            }
            if (!exclNombreUsu)
            {
                query.append(" ,GN_USUARIOS USU");
            }
            if (!exclSistema)
            {
                query.append(" ,GN_SISTEMAS S");
            }
            if (!exclExpediente)
            {
                query.append(" ,TR_EXPEDIENTES E");
            }
            query.append(" ,TR_TIPOS_DOCUMENTOS TD");

            // The two profile tables join only when filtering by user, and their conditions below
            // are added under the same test.
            if (soloUsuario && !exclExpFase)
            {
                query
                        .append(",TR_DOCPEREVOL_X_PERFILES DXP,TR_USUARIOS_X_PERFILES_USUARIO UPU");
            }

            // WHERE
            query.append(" WHERE ");

            // The expediente filter is the only optional condition placed before the fixed type
            // join, so it ends with AND. With a null id or a null key value, documents of every
            // expediente are eligible.
            if (idExpediente != null && idExpediente.getPkVal() != null)
            {
                query.append(" DE.EXPE_X_EXPE = ? AND ");
            }
            // The type join is always present, since every row needs its TD columns.
            query.append(" DE.TIDO_X_TIDO = TD.X_TIDO");

            if (!exclExpFase)
            {
                query.append(" AND DE.EXEF_X_EXEF = EF.X_EXEF");
                query.append(" AND EF.FASE_X_FASE = F.X_FASE");

                // The phase must belong to the same system as the document type, which keeps the
                // phase join from matching phases of another system.
                query.append(" AND F.STMA_X_STMA = TD.STMA_X_STMA");
            }
            if (!exclExpediente)
            {
                query.append(" AND DE.EXPE_X_EXPE = E.X_EXPE");
            }
            // The user filter needs a profile of strUsuario with a TR_DOCPEREVOL_X_PERFILES entry
            // for the same evolution type, phase and document type as the document's EF row.
            if (soloUsuario && !exclExpFase)
            {
                query.append(" AND DXP.DXTE_X_TIEV = EF.TIEV_X_TIEV ");
                query.append(" AND DXP.DXTE_X_FASE = EF.FASE_X_FASE ");
                query.append(" AND DXP.DXTE_X_TIDO = TD.X_TIDO ");
                query.append(" AND DXP.PEUS_X_PEUS = UPU.PEUS_X_PEUS ");
                query.append(" AND UPU.USUA_C_USUARIO = ? ");

            }
            if (!exclNombreUsu)
            {
                query.append(" AND DE.USUA_C_USUARIO = USU.C_USUARIO ");
            }
            if (!exclSistema)
            {
                query.append(" AND TD.STMA_X_STMA = S.X_STMA");
            }

            // The closing parenthesis ends the inline view, and the generated WHERE and ORDER BY
            // are applied to it.
            query.append(" ) DE ");

            query.append(strWhere);
            query.append(strOrderBy);

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
            // Placeholders are numbered in text order: the optional expediente id, then the
            // optional user, then the generated WHERE values. Example: with an id, soloUsuario
            // true and two WHERE values, 1 is the id, 2 the user, and 3 and 4 the WHERE values.
            // With no id and soloUsuario false, the WHERE values start at 1.
            int indice = 1;
            // Solo se filtra por expediente si se indica uno
            if (idExpediente != null && idExpediente.getPkVal() != null)
                pstmt.setBigDecimal(indice++, idExpediente.getPkVal());

            if (soloUsuario && !exclExpFase)
                pstmt.setString(indice++, strUsuario);

            GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString());

            // Three timings are logged: building, execution and fetching. horaEntrada is reset
            // after each message, so each figure covers only its own step.
            this.log.debug(new StringBuffer().append(System.currentTimeMillis() - horaEntrada)
                    .append(" milisegundos antes de executeQuery").toString());
            horaEntrada = System.currentTimeMillis();

            rs = pstmt.executeQuery();

            this.log.debug(new StringBuffer().append(System.currentTimeMillis() - horaEntrada)
                    .append(" milisegundos despues de executeQuery").toString());
            horaEntrada = System.currentTimeMillis();

            // Each row becomes one TrDocumentoExpediente holding a TrTipoDocumento, which in turn
            // holds a TrSistema, all filled from the same flat row.
            while (rs.next())
            {
                TrDocumentoExpediente datDocExp = new TrDocumentoExpediente();
                datDocExp.setREFEXPEDIENTE(new TpoPK(rs.getBigDecimal("EXPE_X_EXPE")));
                TrTipoDocumento tipDoc = new TrTipoDocumento();
                tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("X_TIDO")));
                tipDoc.setETIQUETA(rs.getString("T_ETIQUETA"));
                tipDoc.setNOMBRE(rs.getString("C_NOMBRE"));
                tipDoc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                tipDoc.setENTRADASALIDA(rs.getString("V_ENT_SAL"));
                tipDoc.setINCGEN(rs.getString("V_INC_GEN"));
                TrSistema stma = new TrSistema();
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                stma.setCODSTMA(rs.getString("C_SISTEMA"));
                stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
                stma.setCONEXIONBUS(rs.getString("V_CONEX_BUS"));

                // Recuperamos la informaci\u00f3n de los parametros del sistema
                BigDecimal inf = rs.getBigDecimal("COMP_X_COMP_INF");
                // Each system component key becomes a TpoPK only when present, so an absent
                // component stays unset instead of holding an empty key. With the system excluded,
                // all seven are NULL and none is set.
                if (inf != null)
                {
                    stma.setREFCOMPINF(new TpoPK(inf));
                }
                BigDecimal avi = rs.getBigDecimal("COMP_X_COMP_AVI");
                if (avi != null)
                {
                    stma.setREFCOMPAVI(new TpoPK(avi));
                }
                BigDecimal guar = rs.getBigDecimal("COMP_X_COMP_GUAR");
                if (guar != null)
                {
                    stma.setREFCOMPGUAR(new TpoPK(guar));
                }
                BigDecimal arch = rs.getBigDecimal("COMP_X_COMP_ARCH");
                if (arch != null)
                {
                    stma.setREFCOMPARCH(new TpoPK(arch));
                }
                BigDecimal reg = rs.getBigDecimal("COMP_X_COMP_REG");
                if (reg != null)
                {
                    stma.setREFCOMPREG(new TpoPK(reg));
                }
                BigDecimal firma = rs.getBigDecimal("COMP_X_COMP_FIRMA");
                if (firma != null)
                {
                    stma.setREFCOMPFIRMA(new TpoPK(firma));
                }
                BigDecimal noti = rs.getBigDecimal("COMP_X_COMP_NOTI");
                if (noti != null)
                {
                    stma.setREFCOMPNOTI(new TpoPK(noti));
                }
                tipDoc.setSTMA(stma);
                tipDoc.setMULTIPLE(rs.getString("L_MULTIPLE"));
                tipDoc.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
                tipDoc.setVERSIONABLE(rs.getString("L_VERSIONABLE"));
                tipDoc.setREGISTRABLE(rs.getString("L_REGISTRABLE"));
                tipDoc.setNOTIFICABLE(rs.getString("L_NOTIFICABLE"));
                tipDoc.setTIPOFIRMA(rs.getString("V_TIPO_FIRMA"));

                datDocExp.setREFDOCEXP(new TpoPK(rs.getBigDecimal("X_DOEX")));
                datDocExp.setFECHA(rs.getTimestamp("F_ALTA"));
                datDocExp.setPRESENTADO(rs.getString("L_PRESENTADO"));
                datDocExp.setCORRECTO(rs.getString("L_CORRECTO"));
                datDocExp.setFECHALIMITE(rs.getTimestamp("F_LIMITE"));
                datDocExp.setESTADO(rs.getString("V_ESTADO"));
                datDocExp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                datDocExp.setREFEXPXFAS(new TpoPK(rs.getBigDecimal("EXEF_X_EXEF")));
                datDocExp.setUSUARIO(rs.getString("USUA_C_USUARIO"));
                datDocExp.setFECHAFIRMA(rs.getTimestamp("F_FIRMA"));
                datDocExp.setFECHAFIRMADIGITAL(rs.getTimestamp("F_FIRMA_DIGI"));
                datDocExp.setFECHAFIN(rs.getTimestamp("F_FINALIZACION"));
                datDocExp.setFECHAARCHIVO(rs.getTimestamp("F_ARCHIVO"));
                datDocExp.setFECHACADUCIDAD(rs.getTimestamp("F_CADUCIDAD"));
                // Unlike the component and organisation keys, EXEF_X_EXEF, FASE_X_FASE and
                // TIEV_X_TIEV are wrapped without a null test, so with the phase excluded the
                // document still gets TpoPK objects built from null.
                datDocExp.setREFFASE(new TpoPK(rs.getBigDecimal("FASE_X_FASE")));
                datDocExp.setNOMBREFASE(rs.getString("FASE"));
                datDocExp.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
                datDocExp.setNOMBREUSU(rs.getString("NOMBRE_USU"));
                datDocExp.setMODOGEN(rs.getString("V_MODOGEN"));
                datDocExp.setREUTILIZABLE(rs.getString("L_REUTILIZABLE"));
                datDocExp.setFIRMADIG(rs.getString("L_FIRMA_DIGI"));
                datDocExp.setCODHASH(rs.getString("C_HASH"));
                datDocExp.setINFORMADO(rs.getString("L_INFORMADO"));
                datDocExp.setVERSION(rs.getString("T_VERSION"));
                datDocExp.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                datDocExp.setFORMATO(rs.getString("T_FORMATO"));
                // The previous-version reference is set only when DOEX_X_DOEX holds a value, the
                // column written by actualizarRefDocumentoVersiona.
                BigDecimal versDoc = rs.getBigDecimal("DOEX_X_DOEX");
                if (versDoc != null)
                {
                    datDocExp.setREFDOCEXPVERS(new TpoPK(versDoc));
                }
                datDocExp.setTIPODOC(tipDoc);
                // Guardamos las referencias warda
                datDocExp.setREFWARDA(rs.getString("REF_WARDA"));
                datDocExp.setREFWARDAANX(rs.getString("REF_WARDA_ANX"));
                BigDecimal idComp = rs.getBigDecimal("COMPDOC");
                if (idComp != null)
                {
                    datDocExp.setREFCOMPONENTE(new TpoPK(idComp));
                }
                datDocExp.setNUMEXP(rs.getString("T_NUM_EXP"));
                datDocExp.setTITULOEXP(rs.getString("T_TITULO_EXP"));
                datDocExp.setOBSERVACIONESEXP(rs.getString("OBSERVEXP"));
                datDocExp.setPROPIETARIOEXP(rs.getString("USUPROPEXP"));
                // The expediente's organisation and sending organisation are set only when
                // present, so excluding the expediente leaves both unset.
                BigDecimal orgExp = rs.getBigDecimal("UORG_X_UORG");
                if (orgExp != null)
                {
                    datDocExp.setREFORGEXP(new TpoPK(orgExp));
                }
                BigDecimal orgEnvExp = rs.getBigDecimal("UORG_X_UORG_ENVIA");
                if (orgEnvExp != null)
                {
                    datDocExp.setREFORGENVEXP(new TpoPK(orgEnvExp));
                }

                // Informaci\u00f3n de registro
                TrRegistroDocumento datosRegistro = new TrRegistroDocumento();
                // Registry data is always grouped into a TrRegistroDocumento, even when every
                // field is null, so getREGISTRODOC on the result is never left unset by this
                // method.
                datosRegistro.setFECHAENTRADA(rs.getTimestamp("F_ENTRADA"));
                datosRegistro.setFECHASALIDA(rs.getTimestamp("F_SALIDA"));
                datosRegistro.setNUMREGENTRADA(rs.getString("N_REG_ENTRADA"));
                datosRegistro.setNUMREGSALIDA(rs.getString("N_REG_SALIDA"));
                datosRegistro.setREMITENTE(rs.getString("T_REMITENTE"));
                datosRegistro.setOFICINASALIDA(rs.getString("T_OFICINA_SAL"));
                datosRegistro.setASUNTO(rs.getString("T_ASUNTO"));
                datosRegistro.setDESTINATARIO(rs.getString("T_DESTINATARIO"));
                datosRegistro.setOFICINAENTRADA(rs.getString("T_OFICINA_ENT"));
                datDocExp.setREGISTRODOC(datosRegistro);
                lst.add(datDocExp);
            } // while
            this.log.debug(new StringBuffer().append(System.currentTimeMillis() - horaEntrada)
                    .append(" milisegundos despues de rs.next()").toString());
        }
        catch (Exception ex)
        {
            // Any failure is wrapped here, while the finally block closes the statement and result
            // set on both the normal and the failing path.
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }

        // An empty result returns null rather than an empty array, so callers must test for null
        // before iterating.
        if (lst.size() == 0)
        {
            return null;
        }

        // Convertir el ArrayList a array de objetos.
        datosDocExp = new TrDocumentoExpediente[lst.size()];
        // toArray fills the presized array, giving a typed array in the same order the rows were
        // read.
        datosDocExp = (TrDocumentoExpediente[]) lst.toArray(datosDocExp);

        return datosDocExp;
    }

    /**
     * Recoger bytes de un documento
     *
     * @param url Url del documento a recoger
     * @return array de bytes del documento
     * @throws TrException Excepcion de la aplicacion
     */
    public byte[] obtenerBytesUrlDocumento(URL url) throws TrException
    {
        // No database is used here, so there is no connection check. The whole resource reached
        // through url.openStream() is read into memory and returned as one array.
        byte[] blob = null;
        java.io.InputStream in = null;
        try
        {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            in = url.openStream();
            int len = 0;
            int tam = 0;
            int buffer = 2000;
            byte[] b = new byte[buffer];
            // read returns the number of bytes placed in b, or -1 at end. Example: a 4500-byte
            // resource is read as 2000, 2000 and 500 bytes, then -1 ends the loop, and only len
            // bytes of each pass are written.
            while ((len = in.read(b)) != -1)
            {
                tam += len;
                out.write(b, 0, len);
            }
            // Closing a ByteArrayOutputStream has no effect on its contents, so toByteArray after
            // close still returns everything written.
            out.close();
            in.close();
            blob = out.toByteArray();
            return blob;
        }
        catch (Exception ex)
        {
            // On failure the input stream is closed if it was opened, an error from that close is
            // ignored, and the original exception is wrapped.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (java.io.IOException e)
                {
                    // Nothing more to release
                }
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Obtiene el modo de generacion de un documento
     *
     * @param idDocExp Id del documento
     * @return modo de generaci\u00f3n del documento o null si no se encuentra
     * @throws TrException lanza excepci\u00f3n si algo ha ido mal
     */
    public String obtenerModoGeneracionDocumento(TpoPK idDocExp) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String modoGen = null;
        String methodName = "obtenerModoGeneracionDocumento(TpoPK)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            this.log.info(sb.toString(), methodName);

        }
        try
        {
            // Reads V_MODOGEN, the same value obtenerURLDocumentoGenerado requires to be "R"; null
            // means an unknown document or an empty column.
            StringBuffer query = new StringBuffer("SELECT V_MODOGEN  ");
            query.append("FROM TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            rs = pstmt.executeQuery();
            if (rs.next())
            {
                modoGen = rs.getString("V_MODOGEN");
            }
            rs.close();
            pstmt.close();
            return modoGen;
        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Obtiene los documentos de expediente hermanos de multiples a partir del documento de
     * expediente que se pasa como par\u00e1metro
     *
     * @param idDocExp Is del documento que queremos comprobar
     * @param estados Estados en los que debe estar el documento inicial, null para no filtrar
     * @param incluirDocExp Si es true el documento de expediente inicial se excluye del array
     * @return Devuelve un array con los id de los documentos de expediente similares, si es null
     *         quiere decir que no se han encontrado
     * @throws TrException Si se produce alg\u00fan error saltara una excepci\u00f3n
     */
    public TpoPK[] obtenerDocumentosHermanos(TpoPK idDocExp, ArrayList estados,
           boolean incluirDocExp) throws TrException
    {
        if (this.conexion == null)
        {
            // No se ha conectado a la BD
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PreparedStatement pstmtHerm = null;
        ResultSet rsHerm = null;
        ArrayList lstDocsHerm = new ArrayList();

        // The method name tag includes the id itself, so each log line of a call shows the
        // document it concerns.
        String methodName = (new StringBuffer().append(
                "obtenerDocumentosHermanos(").append(idDocExp).append(")")).toString();
        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer().append("Dentro del m\u00e9todo ").append(methodName)
                    .toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            this.log.info(sb.toString(), methodName);
        }

        try
        {
            // One placeholder is built per state. Example: three states give "?,?,?", and the
            // clause "AND DE.V_ESTADO IN (?,?,?)" is bound at positions 2 to 4, after the id at 1.
            // A null or empty list leaves sqlEstados empty, so the initial document is accepted in
            // any state.
            StringBuffer sIds = new StringBuffer("");
            if (estados != null)
            {
                for (int i = 0; i < estados.size(); i++)
                {
                    if (i != 0)
                    {
                        sIds.append(",");
                    }
                    sIds.append("?");
                }
            }
            String sqlEstados = "";
            if (!"".equals(sIds.toString()))
            {
                sqlEstados = (new StringBuffer().append("AND DE.V_ESTADO IN (").append(sIds)
                        .append(")")).toString();
            }

            // Reads the initial document's owner, EXEF_X_EXEF and type, plus the type's
            // L_MULTIPLE, which together define its siblings.
            StringBuffer query = new StringBuffer((new StringBuffer()).append("SELECT ").append(
                    "DE.EXEF_X_EXEF, DE.TIDO_X_TIDO, DE.USUA_C_USUARIO, DE.V_ESTADO, TD.L_MULTIPLE, TD.V_INC_GEN ")
                    .append("FROM TR_DOCUMENTOS_EXPEDIENTES DE, ").append("TR_TIPOS_DOCUMENTOS TD ")
                    .append(
                            "WHERE TD.X_TIDO = DE.TIDO_X_TIDO AND DE.X_DOEX = ? ").append(
                            sqlEstados).toString());
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            if (!"".equals(sIds.toString()))
            {
                // Los estados se pasan como parametros de la consulta
                for (int i = 0; i < estados.size(); i++)
                {
                    pstmt.setString(i + 2, (String) estados.get(i));
                }
            }

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString());
            rs = pstmt.executeQuery();
            // No row, because the id is unknown or its state is not in the list, skips the sibling
            // search, and the method ends with null.
            if (rs.next())
            {
                // Siblings are searched only for multiple types: documents with the same owner,
                // the same EXEF_X_EXEF and the same type. Without the exclusion below, the initial
                // document itself meets these conditions and is returned with them.
                if (rs.getString("L_MULTIPLE").equals("S"))
                {
                    this.log.debug("Es un tipo de documento m\u00faltiple, sacamos los documentos hermanos");

                    StringBuffer queryHerm = new StringBuffer("");
                    queryHerm.append("SELECT  DE.X_DOEX ");
                    queryHerm.append("FROM TR_DOCUMENTOS_EXPEDIENTES DE ");
                    queryHerm.append("WHERE ");

                    // When incluirDocExp is true, X_DOEX != ? leaves the initial document out of
                    // the result. Its id then takes the first placeholder, and the owner, EXEF and
                    // type move to positions 2 to 4.
                    if (incluirDocExp)
                    {
                        queryHerm.append("DE.X_DOEX != ? AND ");
                    }
                    queryHerm.append("DE.USUA_C_USUARIO = ? ");
                    queryHerm.append("AND DE.EXEF_X_EXEF = ? ");
                    queryHerm.append("AND DE.TIDO_X_TIDO = ? ");

                    pstmtHerm = TrUtil.createPreparedStatement(conn, queryHerm,
                            this.log.isDebugEnabled());
                    int n1 = 1;
                    if (incluirDocExp)
                    {
                        // El documento inicial va como primer par\u00e1metro
                        pstmtHerm.setBigDecimal(n1++, idDocExp.getPkVal());
                    }

                    pstmtHerm.setString(n1++, rs.getString("USUA_C_USUARIO"));
                    pstmtHerm.setBigDecimal(n1++, rs.getBigDecimal("EXEF_X_EXEF"));
                    pstmtHerm.setBigDecimal(n1++, rs.getBigDecimal("TIDO_X_TIDO"));

                    if (this.log.isDebugEnabled())
                        this.log.debug(((LoggableStatement) pstmtHerm).getQueryString());
                    rsHerm = pstmtHerm.executeQuery();
                    while (rsHerm.next())
                    {
                        BigDecimal idDocHerm = rsHerm.getBigDecimal("X_DOEX");

                        lstDocsHerm.add(new TpoPK(idDocHerm));
                    }

                    rsHerm.close();
                    pstmtHerm.close();
                }
                else
                {
                    this.log.debug("No es un documento m\u00faltiple");
                }
            }

            rs.close();
            pstmt.close();

            // An empty sibling list returns null rather than an empty array, for both the
            // non-multiple case and a multiple type with no other documents.
            if (lstDocsHerm.size() == 0)
            {
                return null;
            }

            // Convertir el ArrayList a array de objetos.
            TpoPK[] idsDocsHerm = new TpoPK[lstDocsHerm.size()];
            idsDocsHerm = (TpoPK[]) lstDocsHerm.toArray(idsDocsHerm);

            return idsDocsHerm;

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmtHerm, rsHerm);
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Actualiza el documento de un documento de expediente
     *
     * @param idDocExp Id del documento a actualizar
     * @param aDocumento Nuevo documento
     * @throws TrException Si se produce alg\u00fan error saltara una excepci\u00f3n
     */
    public void actualizarBlobDocumentoExpediente(TpoPK idDocExp, byte[] aDocumento)
            throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "actualizarBlobDocumentoExpediente(byte[])";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer()
                    .append("Dentro del m\u00e9todo ")
                    .append(methodName).toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            // Appending the array logs its object identity, not the document content.
            sb.append("aDocumento : ").append(aDocumento);
            this.log.info(sb.toString(), methodName);

        }
        try
        {
            StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("SET ");
            query.append("B_DOCUMENTO  = ? ");
            query.append("WHERE X_DOEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            // The whole byte array replaces B_DOCUMENTO. The update count is ignored, so an
            // unknown id ends without error and without change.
            pstmt.setBytes(i++, aDocumento);
            pstmt.setBigDecimal(i++, idDocExp.getPkVal());

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            pstmt.executeUpdate();

            pstmt.close();
        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled())
                this.log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Actualiza el hash de un documento de expediente
     *
     * @param idsDocExp Vector de TpoPK con el Id del documento a actualizar
     * @param hash Nuevo hash del documento.
     * @return numro de filas actualizadas
     * @throws TrException lanza excepci\u00f3n si algo ha ido mal
     */
    public int actualizarHashDocumentoExp(TpoPK[] idsDocExp, String hash) throws TrException
    {
        // Comprobamos la conexin
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "actualizarHashDocumentoExp(TpoPK, String)";

        if (this.log.isInfoEnabled())
        {
            this.log.info(new StringBuffer().append("Dentro del m\u00e9todo ").append(methodName)
                    .toString(), methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idDocExp : ").append(idsDocExp.toString());
            sb.append("hash : ").append(hash);
            this.log.info(sb.toString(), methodName);

        }
        try
        {
            // Ahora pasaremos todo el vector con los ID's separado por comas.
            StringBuffer sIds = new StringBuffer();
            // The ids are written into the statement text through the string form of each TpoPK,
            // separated by commas; only the hash is a bound parameter. Example: two keys whose
            // string forms are 10 and 11 give "WHERE X_DOEX IN (10,11)".
            for (int i = 0; i < idsDocExp.length; i++)
            {
                if (i != 0)
                {
                    sIds.append(",");
                }
                sIds.append(idsDocExp[i]);
            }// Fin bucle para recorrer el vector de ID's.

            // All listed documents receive the same hash in a single statement, and the return
            // value is the total number of rows changed.
            StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("SET ");
            query.append("C_HASH  = ? ");
            query.append((new StringBuffer()).append("WHERE X_DOEX IN (").append(sIds).append(")")
                    .toString());

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            int i = 1;
            pstmt.setString(i++, hash);

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            int n = pstmt.executeUpdate();

            pstmt.close();

            return n;

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled())
            {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Realiza una b\u00fasqueda de todos los documentos de un expediente
     * visibles
     *
     * @param idExpediente Identificador del expediente, si es null no se filtra por expediente
     * @param where Informaci\u00f3n para insertar en la clausula where
     * @param orderBy Campos por los que se quiere ordenar
     * @return Vector de TrDocumentoExpedienteSimple con los datos o null si no hay datos
     * @throws TrException lanzamos una excepci\u00f3n en caso de error
     */
    public final TrDocumentoExpedienteSimple[] obtenerDocumentosExpedienteSimple(TpoPK idExpediente,
                       ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
    {
        // Comprobando la conexion
        if (this.conexion == null)
        {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        java.util.ArrayList lst = new java.util.ArrayList();
        String strWhere = "";
        String strOrderBy = "";

        TrDocumentoExpedienteSimple[] datosDocExp = null;
        try
        {
            Connection conn = this.conexion.getConexion();
            // The generated WHERE is built first; its values are bound first because the generated
            // clause comes before the fixed conditions in this query's text.
            ArrayList listaParametros = new ArrayList();
            // Obtenemos el WHERE con los datos que se pasan
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            StringBuffer query = new StringBuffer("");
            // A flat query with no inline view. It only joins the document type, so the generated
            // WHERE here must use DE. or TD. qualified columns, and the signature, phase, user,
            // system and expediente data of obtenerDocumentosExpediente are not loaded.
            query.append("SELECT");
            query.append(" DE.EXPE_X_EXPE,");
            query.append(" DE.X_DOEX,");
            query.append(" TD.T_ETIQUETA,");
            query.append(" TD.C_NOMBRE,");
            query.append(" TD.D_DESCRIPCION,");
            query.append(" DE.F_ALTA,");
            query.append(" DE.L_PRESENTADO,");
            query.append(" DE.L_CORRECTO,");
            query.append(" DE.F_LIMITE,");
            query.append(" DE.V_ESTADO,");
            query.append(" DE.T_NOMB_FICHERO,");
            query.append(" DE.T_FORMATO,");
            query.append(" DE.T_OBSERVACIONES,");
            query.append(" TD.V_ENT_SAL,");
            query.append(" TD.V_INC_GEN,");
            query.append(" DE.EXEF_X_EXEF,");
            query.append(" DE.USUA_C_USUARIO,");
            query.append(" DE.F_FINALIZACION,");
            query.append(" DE.F_CADUCIDAD,");
            query.append(" DE.F_ARCHIVO,");
            query.append(" TD.L_MULTIPLE,");
            query.append(" TD.T_AUXILIAR,");
            query.append(" DE.V_MODOGEN,");
            query.append(" TD.L_VERSIONABLE,");
            query.append(" TD.L_REGISTRABLE,");
            query.append(" TD.L_NOTIFICABLE,");
            query.append(" DE.L_REUTILIZABLE,");
            query.append(" DE.L_FIRMA_DIGI,");
            query.append(" TD.V_TIPO_FIRMA,");
            query.append(" DE.C_HASH,");
            query.append(" DE.T_VERSION,");
            query.append(" DE.DOEX_X_DOEX,");
            query.append(" TD.X_TIDO,");
            query.append(" DE.L_INFORMADO ");

            query.append(" ,TD.STMA_X_STMA");
            query.append(" ,DE.REF_WARDA");
            query.append(" ,DE.REF_WARDA_ANX");
            query.append(" ,DE.COMP_X_COMP");
            query.append(" FROM TR_DOCUMENTOS_EXPEDIENTES DE,");
            query.append(" TR_TIPOS_DOCUMENTOS TD ");

            query.append(strWhere);
            // A non-empty generated clause is treated as already opening the WHERE, so the fixed
            // conditions are chained with AND; an empty one makes them open the WHERE themselves.
            query.append(strWhere.equals("")?" WHERE ":" AND ");
            // (DE.EXPE_X_EXPE = ? OR ? IS NULL) receives the same value twice. A real id filters
            // by expediente, while null makes the second test true and keeps all expedientes, so
            // one statement text serves both cases.
            query.append(" ((DE.EXPE_X_EXPE = ? OR ? IS NULL) ");
            query.append(" AND DE.TIDO_X_TIDO = TD.X_TIDO)");

            query.append(strOrderBy);

            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
            int indice = 1;
            // The generated WHERE placeholders come first in the text, so they are bound first and
            // the expediente id takes the positions after them.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

            // Si le doy idExpediente se lo pongo siempre, si no pone null

            pstmt.setBigDecimal(indice++, idExpediente != null ? idExpediente.getPkVal() : null);
            // The second copy feeds the "? IS NULL" test, so both positions must carry the same
            // value.
            pstmt.setBigDecimal(indice++, idExpediente != null ? idExpediente.getPkVal() : null);

            if (this.log.isDebugEnabled())
                this.log.debug(((LoggableStatement) pstmt).getQueryString());

            rs = pstmt.executeQuery();

            while (rs.next())
            {
                TrDocumentoExpedienteSimple datDocExp = new TrDocumentoExpedienteSimple();

                datDocExp.setREFEXPEDIENTE(new TpoPK(rs.getBigDecimal("EXPE_X_EXPE")));
                TrTipoDocumento tipDoc = new TrTipoDocumento();
                tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("X_TIDO")));
                tipDoc.setETIQUETA(rs.getString("T_ETIQUETA"));
                tipDoc.setNOMBRE(rs.getString("C_NOMBRE"));
                tipDoc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                tipDoc.setENTRADASALIDA(rs.getString("V_ENT_SAL"));
                tipDoc.setINCGEN(rs.getString("V_INC_GEN"));
                // Only the system id is set here; the other TrSistema fields stay unset in this
                // lighter result.
                TrSistema stma = new TrSistema();
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));

                tipDoc.setSTMA(stma);
                tipDoc.setMULTIPLE(rs.getString("L_MULTIPLE"));
                tipDoc.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
                tipDoc.setVERSIONABLE(rs.getString("L_VERSIONABLE"));
                tipDoc.setREGISTRABLE(rs.getString("L_REGISTRABLE"));
                tipDoc.setNOTIFICABLE(rs.getString("L_NOTIFICABLE"));
                tipDoc.setTIPOFIRMA(rs.getString("V_TIPO_FIRMA"));

                datDocExp.setREFDOCEXP(new TpoPK(rs.getBigDecimal("X_DOEX")));
                datDocExp.setFECHA(rs.getTimestamp("F_ALTA"));
                datDocExp.setPRESENTADO(rs.getString("L_PRESENTADO"));
                datDocExp.setCORRECTO(rs.getString("L_CORRECTO"));
                datDocExp.setFECHALIMITE(rs.getTimestamp("F_LIMITE"));
                datDocExp.setESTADO(rs.getString("V_ESTADO"));
                datDocExp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                datDocExp.setREFEXPXFAS(new TpoPK(rs.getBigDecimal("EXEF_X_EXEF")));
                datDocExp.setUSUARIO(rs.getString("USUA_C_USUARIO"));
                datDocExp.setFECHAFIN(rs.getTimestamp("F_FINALIZACION"));
                datDocExp.setFECHAARCHIVO(rs.getTimestamp("F_ARCHIVO"));
                datDocExp.setFECHACADUCIDAD(rs.getTimestamp("F_CADUCIDAD"));
                datDocExp.setMODOGEN(rs.getString("V_MODOGEN"));
                datDocExp.setREUTILIZABLE(rs.getString("L_REUTILIZABLE"));
                datDocExp.setFIRMADIG(rs.getString("L_FIRMA_DIGI"));
                datDocExp.setCODHASH(rs.getString("C_HASH"));
                datDocExp.setINFORMADO(rs.getString("L_INFORMADO"));
                datDocExp.setVERSION(rs.getString("T_VERSION"));
                datDocExp.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                datDocExp.setFORMATO(rs.getString("T_FORMATO"));
                BigDecimal versDoc = rs.getBigDecimal("DOEX_X_DOEX");
                if (versDoc != null)
                    datDocExp.setREFDOCEXPVERS(new TpoPK(versDoc));
                datDocExp.setTIPODOC(tipDoc);
                // Guardamos las referencias warda
                datDocExp.setREFWARDA(rs.getString("REF_WARDA"));
                datDocExp.setREFWARDAANX(rs.getString("REF_WARDA_ANX"));
                BigDecimal idComp = rs.getBigDecimal("COMP_X_COMP");
                if (idComp != null)
                    datDocExp.setREFCOMPONENTE(new TpoPK(idComp));
                lst.add(datDocExp);
            } // while
        }
        catch (Exception ex)
        {
            throw new TrException(ex.getMessage(), ex);
        }
        finally
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }

        // No rows gives null, as in obtenerDocumentosExpediente.
        if (lst.size() == 0)
            return null;

        // Convertir el ArrayList a array de objetos.
        datosDocExp = new TrDocumentoExpedienteSimple[lst.size()];
        datosDocExp = (TrDocumentoExpedienteSimple[]) lst.toArray(datosDocExp);

        return datosDocExp;
    }

    /**
     * Realiza una comprobación de las fechas de archivo de un documento de expediente
     *
     * @param idDocExp : Id del documento de expediente
     * @param archivado : S si el expediente debe estar archivado, N si no, null si no se comprueba
     *
     * @throws trException : Contiene las diferentes excepciones posibles
     *
     * @return boolean
     */
	public boolean comprobarDocExp (TpoPK idDocExp, String archivado)
	throws TrException
	{
	    if (conexion == null)
	    {
	        throw new TrException ("Se ha perdido la conexión");
	    }//Fin comprobación de conexion

	    PreparedStatement 	pstmt 		= null;
	    ResultSet 					rs			= null;
	    BigDecimal					doc			= null;
	    Timestamp						fechaArch	= null;
	    boolean						exito		= false;


	    try {
	      Connection conn = conexion.getConexion ();
        // A null id is replaced by an empty TpoPK so that getPkVal can be called; the lookup then
        // finds no document and ends in the not-found error below.
        if (idDocExp == null)
	      {
	          idDocExp = new TpoPK();
	      }//Fin comprobación idDocExp
	      // The archive date checked is the expediente's E.F_ARCHIVO, reached through the
	      // document's EXPE_X_EXPE, not a date of the document itself.
	      pstmt = conn.prepareStatement("SELECT DE.X_DOEX, E.F_ARCHIVO FROM TR_DOCUMENTOS_EXPEDIENTES DE, TR_EXPEDIENTES E WHERE E.X_EXPE = DE.EXPE_X_EXPE AND X_DOEX = ?");
	      pstmt.setBigDecimal (1, idDocExp.getPkVal());

        rs = pstmt.executeQuery();

	      if (rs.next())
	      {
	          doc = rs.getBigDecimal("X_DOEX");

	          fechaArch = rs.getTimestamp("F_ARCHIVO");
	      }//Fin lectura del rs

	      rs.close();
	      pstmt.close();
	      
	      //Si el doc es null no tenemos el documento según ese id
	      if (doc==null)
	      {
	          // A missing document raises the error built by TrErrorDAO for code -20025, before
	          // archivado is looked at.
	          TrErrorDAO errorDAO=new TrErrorDAO(conexion);
	          int nError=-20025; //No se ha encontrado ningún documento de expediente con ese id
	          throw errorDAO.gestionError(Long.parseLong(nError+""));
	      }//Fin comprobación doc
	      
	      //Todos los documentos se pueden ver
	      if (archivado == null)
	      {
	          // With archivado null, any existing document passes.
	          exito = true;
	      }//Fin comprobación archivado
	      else
	      {
		      //Si el expediente está archivado
		      if (archivado.equals("S"))
		      {
		          //Si no tiene fecha de archivo
		          if (fechaArch == null)
		          {
		              // archivado "S" requires an archived expediente; a null archive date raises
		              // the error for code -20142.
		              TrErrorDAO errorDAO=new TrErrorDAO(conexion);
		              int nError=-20142;
		              throw errorDAO.gestionError(Long.parseLong(nError+""));
		          }//Fin comprobación fecha archivo
		          else
		          {
	                exito = true;
		          }//Fin
		      }//Fin comprobación archivado.equals(S)
		      //Si el expediente no está archivado
		      else if (archivado.equals("N"))
		      {
		          //Está archivado -> fecha archivo no es null
		          if (fechaArch != null)
		          {
		              // archivado "N" requires an expediente that is not archived; an archive date
		              // raises the error for code -20132.
		              TrErrorDAO errorDAO=new TrErrorDAO(conexion);
		              int nError=-20132;
		              throw errorDAO.gestionError(Long.parseLong(nError+""));
		          }//Fin comprobación fecha archivo
		          else
		          {
	                exito = true;
		          }//Fin
		      }//Fin comprobación archivado.equals(N)
	      }//Fin comprobación archivado
	      // Any other archivado value, such as "X", matches neither branch and returns false
	      // without an error.
	      return exito;
	    }//Fin try
	    catch (SQLException ex)
	    {
	      RecursosBDUtil.cerrarRecursos(pstmt, rs);
	      if (log.isErrorEnabled())
	          log.error(ex);
	      throw new TrException (ex.getMessage(), ex);
	    }//Fin catch
	}//Fin comprobarDocExp

	/**
	 * Realiza una comprobación de los datos del documento de expediente
	 *
	 * @param idDocExp : Id del documento de expediente
	 * @param incGen : Inclusi\u00f3n del documento, si es null no se comprueba
	 * @param estado : Estado del documento, si es null no se comprueba
	 * @param multiple : multiple del tipo de documento, si es null no se comprueba
	 *
	 * @throws trException : Contiene las diferentes excepciones posibles
	 *
	 * @return boolean
	 */
	public boolean comprobarDatosDocExp (TpoPK idDocExp, String incGen, String estado, String multiple)
	throws TrException
	{
		if (conexion == null)
		{
			throw new TrException ("Se ha perdido la conexión");
		}//Fin comprobación de conexion

		PreparedStatement 	pstmt 	= null;
    ResultSet 					rs	  	= null;
    boolean							exito	  = false;


		try {
		  Connection conn = conexion.getConexion ();
		  if (idDocExp == null)
		      idDocExp = new TpoPK();
		  // One query reads the three values that can be checked: V_INC_GEN and L_MULTIPLE from
		  // the type and V_ESTADO from the document.
		  pstmt = conn.prepareStatement("SELECT TD.V_INC_GEN, DE.V_ESTADO, TD.L_MULTIPLE FROM TR_DOCUMENTOS_EXPEDIENTES DE,TR_TIPOS_DOCUMENTOS TD WHERE (DE.TIDO_X_TIDO = TD.X_TIDO) AND (DE.X_DOEX = ?)");
		  // setObject lets the driver choose the SQL type from the BigDecimal key, where the other
		  // methods call setBigDecimal.
		  pstmt.setObject (1, idDocExp.getPkVal());
      rs = pstmt.executeQuery();

		  // Each non-null filter must equal the stored value exactly, and null filters are
		  // skipped. Example: (null, "F", null) on a document in state "F" gives true, and in
		  // state "E" gives false. A missing document leaves exito false. The permission checks
		  // call this with one filter at a time.
		  if (rs.next())
		  {
		      if (((incGen != null) && (!rs.getString("V_INC_GEN").equals(incGen))) || ((estado != null) && (!rs.getString("V_ESTADO").equals(estado))) || ((multiple != null) && (!rs.getString("L_MULTIPLE").equals(multiple))))
		          exito = false;
		      else
		          exito = true;
		  }//Fin lectura del rs

		  rs.close();
		  pstmt.close();

		  return exito;
		}//Fin try
		catch (Exception ex)
		{
		  RecursosBDUtil.cerrarRecursos(pstmt, rs);
		  if (log.isErrorEnabled())
		      log.error(ex);
		  throw new TrException (ex.getMessage(), ex);
		}//Fin catch

	}//Fin comprobarDatosDocExp

	/**
	 * Esta función comprueba si un documento de expediente es externo (no se ha creado para el expediente, se ha añadido uno que ya se había hecho).
	 *
	 * @param idDocExp : Id del documento de expediente
	 *
	 * @throws trException : Contiene las diferentes excepciones posibles
	 *
	 * @return boolean
	 */
	public boolean esDocumentoExt (TpoPK idDocExp)
	throws TrException
	{
		if (this.conexion == null)
		{
			throw new TrException ("Se ha perdido la conexión");
		}//Fin comprobación de conexion

		PreparedStatement 	pstmt 	= null;
    ResultSet 					rs	  	= null;
    boolean							exito	  = true;


		try {
		  Connection conn = this.conexion.getConexion ();
		  if (idDocExp == null)
		      idDocExp = new TpoPK();
		  // A row exists only when the document's type is listed in TR_DOCUMENTOS_PERMITIDOS for
		  // some phase. DISTINCT folds the one row per permitted phase into one.
		  pstmt = conn.prepareStatement("SELECT DISTINCT DE.X_DOEX FROM TR_DOCUMENTOS_EXPEDIENTES DE, TR_TIPOS_DOCUMENTOS TD, TR_DOCUMENTOS_PERMITIDOS DP WHERE (DE.TIDO_X_TIDO = TD.X_TIDO) AND (TD.X_TIDO = DP.TIDO_X_TIDO) AND (DE.X_DOEX = ?)");
		  pstmt.setBigDecimal (1, idDocExp.getPkVal());
      rs = pstmt.executeQuery();
		  // No row means the document's type is not among the permitted documents, so it is
		  // external (true). A row always carries idDocExp and gives false.
		  if (rs.next())
		  {
		      //El documento no es externo
		      if (idDocExp.equals(new TpoPK(rs.getBigDecimal("X_DOEX"))))
		          exito = false;
		      //El documento es externo
		      else
		          exito = true;
		  }//Fin lectura del rs
		  rs.close();
		  pstmt.close();
		  return exito;
		}//Fin try
		catch (SQLException ex)
		{
		  RecursosBDUtil.cerrarRecursos(pstmt, rs);
		  if (log.isErrorEnabled())
		  	log.error(ex);
		  throw new TrException (ex.getMessage(), ex);
		}//Fin catch
	}//Fin esDocumentoExt

	/**
	 * Esta función comprueba que no falle si se requiere algún permiso sobre un documento de expediente.
	 *
	 * @param idDocExpte : Id del documento de expediente
	 * @param quePermiso : Tipo de permiso requerido
	 * @param noEsDelTipo : Comprobar si el documento de expediente es del tipo que se pasa por parámetro
	 * @param estadoTerminado : Comprobar los estados terminado y enviado para el evento si es necesario
	 * @param esAdmin : Si el usuario conectado es admin o no
	 * @param strUsuario : Usuario conectado al sistema
	 *
	 * @throws trException : Contiene las diferentes excepciones posibles
	 */
  public void comprobarPermisosDoc (TpoPK idDocExpte, String quePermiso, String noEsDelTipo,
                                    String estadoTerminado, boolean esAdmin, String strUsuario)
  throws TrException
	{
		if (conexion == null)
		{
			throw new TrException ("Se ha perdido la conexión");
		}//Fin comprobación de conexion

		PreparedStatement 	pstmt 	= null;
    ResultSet 					rs	  	= null;

    log.debug("Entrando en comprobarPermisosDoc(" + idDocExpte + "," + quePermiso + "," + noEsDelTipo + "," + estadoTerminado + ")");

		// esDocumentoExt runs before the null id is replaced below; it does its own replacement of
		// a null id.
		boolean esExterno = esDocumentoExt(idDocExpte);
		// blq chooses which half of the OR in the cursor applies: "N" looks for the caller's own
		// permission, "S" for a blocking user other than the caller. The same cursor text is run
		// twice, first with "N", then with "S".
		String blq = "N";


    BigDecimal datosDoc = null;
		try {
      Connection conn = conexion.getConexion ();
		  if (idDocExpte == null)
	      {
	          idDocExpte = new TpoPK();
	      }//Fin comprobación idDocExpte
      // A null estadoTerminado becomes "" so that the equals tests below can run and are simply
      // false.
      if (estadoTerminado == null)
          estadoTerminado = "";

		  // The cursor returns the document id when a valid permitted-document entry exists for
		  // its type in a current phase of its expediente (EF.F_SALIDA IS NULL), and a profile for
		  // that phase, type and evolution type belongs to the chosen user.
		  StringBuffer cursor = new StringBuffer ();
      cursor.append("SELECT DISTINCT DE.X_DOEX ");
      cursor.append("FROM TR_DOCUMENTOS_EXPEDIENTES DE, ");
      cursor.append("TR_TIPOS_DOCUMENTOS TD, ");
      cursor.append("TR_EXPEDIENTES_EN_FASE EF, ");
      cursor.append("TR_DOCUMENTOS_PERMITIDOS DP, ");
      cursor.append("TR_DOCPEREVOL_X_PERFILES DPP, ");
      cursor.append("TR_USUARIOS_X_PERFILES_USUARIO UPU ");
      cursor.append("WHERE     DE.TIDO_X_TIDO = TD.X_TIDO ");
      cursor.append("AND DE.EXPE_X_EXPE = EF.EXPE_X_EXPE ");
      cursor.append("AND DE.X_DOEX = ? ");
      cursor.append("AND DP.FASE_X_FASE = EF.FASE_X_FASE ");
      cursor.append("AND DP.TIDO_X_TIDO = DE.TIDO_X_TIDO ");
      cursor.append("AND DP.L_VALIDO = 'S' ");
      cursor.append("AND DP.FASE_X_FASE = DPP.DXTE_X_FASE ");
      cursor.append("AND DP.TIDO_X_TIDO = DPP.DXTE_X_TIDO ");
      cursor.append("AND DPP.DXTE_X_TIEV = EF.TIEV_X_TIEV ");
      cursor.append("AND DPP.PEUS_X_PEUS = UPU.PEUS_X_PEUS ");
      cursor.append("AND EF.F_SALIDA IS NULL ");

      // Nos quiere sacar solo uno de los permisos
      cursor.append("AND ((DPP.V_PERMISO IN (?,'T')) OR (? IS NULL)) ");

      // Con blq = 'S' expediente bloqueado por otro usuario, con blq = 'N' permisos del usuario conectado
      cursor.append("AND ((UPU.USUA_C_USUARIO = EF.USUA_C_USUA_BLQ AND EF.USUA_C_USUA_BLQ IS NOT NULL AND EF.USUA_C_USUA_BLQ != ? AND ? = 'S') OR (UPU.USUA_C_USUARIO = ? AND ? = 'N')) ");


      // Seven placeholders are bound in text order: the id; quePermiso twice, for the IN list and
      // the IS NULL test; strUsuario for the != test; blq for ? = 'S'; strUsuario for the own-user
      // test; blq for ? = 'N'. A null quePermiso skips the permission filter, and any other value
      // accepts that permission or 'T'.
      pstmt = TrUtil.createPreparedStatement (conn, cursor, log.isDebugEnabled ());
      int indice = 1;
      pstmt.setBigDecimal (indice++, idDocExpte.getPkVal());
      pstmt.setString (indice++, quePermiso);
      pstmt.setString (indice++, quePermiso);
      pstmt.setString (indice++, strUsuario);
      pstmt.setString (indice++, blq);
      pstmt.setString (indice++, strUsuario);
      pstmt.setString (indice++, blq);
      if (log.isDebugEnabled ())
		    log.debug (((LoggableStatement) pstmt).getQueryString ());
		  rs = pstmt.executeQuery();

		  // Every row carries the same id, so the loop only records whether any row was found.
		  while (rs.next())
		  {
		      datosDoc = rs.getBigDecimal("X_DOEX");
		  }//Fin recorrer el rs
		  rs.close();
		  pstmt.close();

      // bPendienteFirma is true only for a document in state "E" when estadoTerminado is exactly
      // "S"; "S_E" forces it false. Example: state "E" with "S" denies, while state "E" with "S_E"
      // does not.
      boolean bPendienteFirma = comprobarDatosDocExp(idDocExpte,null,"E",null) && estadoTerminado.equals("S");
      if (estadoTerminado.equals("S_E"))
          bPendienteFirma = false;

      //No se ha encontrado documento con ese id o no se tiene permiso para realizar esa acción sobre ese documento -> siempre puede hacerlo el admin
      //--------------------NO--------------------
      //El DE se puede ver, pero no es del tipo que se esta viendo
      //El DE se puede modificar o es documento de expediente informado y estamos terminando el evento
      //El DE se puede borrar y estamos terminando el evento
      //El DE es manual y estamos terminando el evento
      //El DE es para visteo bueno y estamos terminando el evento
      //compruebo que las condiciones se cumplen >> deniego el acceso
      if ((((datosDoc == null) && !esAdmin) && !esExterno) ||
          (comprobarDatosDocExp(idDocExpte,noEsDelTipo,null,null) && (noEsDelTipo != null)) ||
          (comprobarDatosDocExp(idDocExpte,null,"F",null) && (estadoTerminado.equals("S") || estadoTerminado.equals("S_E"))) ||
          (bPendienteFirma) || //Encontrarse en estado a finalizar y pendiente de firmar
          (comprobarDatosDocExp(idDocExpte,null,"D",null) && (estadoTerminado.equals("S") || estadoTerminado.equals("S_E"))) ||
          (comprobarDatosDocExp(idDocExpte,null,"T",null) && (estadoTerminado.equals("S") || estadoTerminado.equals("S_E"))) ||
          (comprobarDatosDocExp(idDocExpte,null,"V",null) && (estadoTerminado.equals("S") || estadoTerminado.equals("S_E"))))
      {
          // Access is denied in four cases. A non-admin lacks their own permission on a
          // non-external document. The type's V_INC_GEN equals noEsDelTipo. The event is ending
          // ("S" or "S_E") while the document is in state F, D, T or V. The pending-signature case
          // applies. esAdmin lifts only the first case. Each comprobarDatosDocExp call runs its
          // own query, evaluated left to right until one is true.
          TrErrorDAO errorDAO=new TrErrorDAO(conexion);
          int nError=-20026; //No tiene permiso para realizar la acción sobre el documento de expediente
          throw errorDAO.gestionError(Long.parseLong(nError+""));
      }

      //El documento de expediente no es externo
      if (!esExterno)
      {
          //Si el expediente está bloqueado por otro usuario no se permite la acción

          blq = "S";
          // datosDoc is reset so that only the second query's result decides; otherwise the id
          // found in the first pass would always trigger the lock denial.
          datosDoc = null;

          // The same cursor text is prepared again with blq "S". A row now means the expediente's
          // current phase is blocked, through USUA_C_USUA_BLQ, by another user who holds a
          // permission profile for this document.
          pstmt = TrUtil.createPreparedStatement (conn, cursor, log.isDebugEnabled ());
          int i = 1;
          pstmt.setBigDecimal (i++, idDocExpte.getPkVal());
          pstmt.setString (i++, quePermiso);
          pstmt.setString (i++, quePermiso);
          pstmt.setString (i++, strUsuario);
          pstmt.setString (i++, blq);
          pstmt.setString (i++, strUsuario);
          pstmt.setString (i++, blq);
          if (log.isDebugEnabled ())
            log.debug (((LoggableStatement) pstmt).getQueryString ());
          rs = pstmt.executeQuery();

          while (rs.next())
          {
              datosDoc = rs.getBigDecimal("X_DOEX");
          }//Fin recorrer el rs
          rs.close();
          pstmt.close();

          // Admins pass the lock check, and external documents skip it entirely, since the block
          // above runs only for non-external ones.
          if (datosDoc != null && !esAdmin)
          {
              TrErrorDAO errorDAO = new TrErrorDAO (conexion);
              int nError=-20026; //No tiene permiso para realizar la acci\u00f3n sobre el documento de expediente
              throw errorDAO.gestionError(Long.parseLong(nError+""));
          }
      }//Fin si documento de expediente no es externo

		}//Fin try
		catch (SQLException ex)
		{
		  RecursosBDUtil.cerrarRecursos(pstmt, rs);
		  if (log.isErrorEnabled ())
		  	log.error(ex);
		  throw new TrException (ex.getMessage(), ex);
		}//Fin catch
	}//Fin comprobarPermisosDoc

  /**
   * Comprueba si NO tenemos permisos para actualizar, eliminar, etc
   *
   * @param idDocExpte Id del doc. de expediente
   * @param noEsDelTipo Tipo de inclusi\u00f3n con el que se deniega el permiso
   * @param estadoTerminado Para saber si estamos cerrando un evento o no
   * @param esAdmin Si somos administrador
   * @param strUsuario Usuario
   * @throws TrException Excepcion propia de aplicacion
   */
    public void comprobarNoPermisosDoc (
      TpoPK idDocExpte, String noEsDelTipo, String estadoTerminado,
      boolean esAdmin, String strUsuario) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException ("Se ha perdido la conexi\u00f3n");
    }//Fin comprobación de conexion

    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
      log.debug("Entrando en comprobarNoPermisosDoc(" + idDocExpte +
                "," + noEsDelTipo + "," + estadoTerminado + ")");
      Connection conn = conexion.getConexion ();
      if (idDocExpte == null)
      {
          idDocExpte = new TpoPK();
      }//Fin comprobación idDocExpte
      if (estadoTerminado == null)
      {
          estadoTerminado = "";
      }

      // Same pending-signature rule as comprobarPermisosDoc: state "E" with estadoTerminado "S"
      // only, never with "S_E".
      boolean bPendienteFirma = comprobarDatosDocExp(idDocExpte,null,"E",null) &&
                    estadoTerminado.equals("S");
      if (estadoTerminado.equals("S_E"))
          bPendienteFirma = false;

      //Se deniega segun el tipo del documento o su estado al terminar el evento
      if ( (comprobarDatosDocExp(idDocExpte, noEsDelTipo, null, null) &&
           (noEsDelTipo != null)) ||
          (comprobarDatosDocExp(idDocExpte, null, "F", null) &&
           (estadoTerminado.equals("S") ||
            estadoTerminado.equals("S_E"))) ||
          (bPendienteFirma) || //Encontrarse en estado a finalizar y pendiente de firmar
          (comprobarDatosDocExp(idDocExpte, null, "D", null) &&
           (estadoTerminado.equals("S") ||
            estadoTerminado.equals("S_E"))) ||
          (comprobarDatosDocExp(idDocExpte, null, "T", null) &&
           (estadoTerminado.equals("S") ||
            estadoTerminado.equals("S_E"))) ||
          (comprobarDatosDocExp(idDocExpte, null, "V", null) &&
           (estadoTerminado.equals("S") ||
            estadoTerminado.equals("S_E"))))
      {
          // These are the same type and state denials as in comprobarPermisosDoc, without testing
          // the caller's own permission; esAdmin does not lift them.
          TrErrorDAO errorDAO=new TrErrorDAO(conexion);
          int nError=-20026; //No tiene permiso para realizar la acción sobre el documento de expediente
          throw errorDAO.gestionError(Long.parseLong(nError+""));
      }
      //Si el documento no es externo
      boolean esExterno = esDocumentoExt (idDocExpte);
      // Only non-external documents are checked for a lock held by another user.
      if (!esExterno)
      {
          // A row means the document's current phase is blocked by a user other than strUsuario
          // who holds any profile for this document type and phase. Unlike the cursor in
          // comprobarPermisosDoc, no permission value is filtered.
          StringBuffer query = new StringBuffer ();
          query.append ("SELECT DISTINCT DE.X_DOEX ");
          query.append ("FROM TR_DOCUMENTOS_EXPEDIENTES DE, ");
          query.append ("TR_TIPOS_DOCUMENTOS TD, ");
          query.append ("TR_EXPEDIENTES_EN_FASE EF, ");
          query.append ("TR_DOCUMENTOS_PERMITIDOS DP, ");
          query.append ("TR_DOCPEREVOL_X_PERFILES DPP, ");
          query.append ("TR_USUARIOS_X_PERFILES_USUARIO UPU ");
          query.append ("WHERE DE.TIDO_X_TIDO = TD.X_TIDO ");
          query.append ("AND DE.EXPE_X_EXPE = EF.EXPE_X_EXPE ");
          query.append ("AND DE.X_DOEX = ? ");
          query.append ("AND DP.FASE_X_FASE = EF.FASE_X_FASE ");
          query.append ("AND DP.TIDO_X_TIDO = DE.TIDO_X_TIDO ");
          query.append ("AND DP.L_VALIDO = 'S' ");
          query.append ("AND DP.FASE_X_FASE = DPP.DXTE_X_FASE ");
          query.append ("AND DP.TIDO_X_TIDO = DPP.DXTE_X_TIDO ");
          query.append ("AND DPP.DXTE_X_TIEV = EF.TIEV_X_TIEV ");
          query.append ("AND DPP.PEUS_X_PEUS = UPU.PEUS_X_PEUS ");
          query.append ("AND EF.F_SALIDA IS NULL ");
          query.append ("AND (UPU.USUA_C_USUARIO = EF.USUA_C_USUA_BLQ AND ");
          query.append ("EF.USUA_C_USUA_BLQ IS NOT NULL AND ");
          query.append ("EF.USUA_C_USUA_BLQ != ?) ");

          pstmt = TrUtil.createPreparedStatement (conn, query, log.isDebugEnabled ());
          pstmt.setBigDecimal (1, idDocExpte.getPkVal());
          pstmt.setString (2, strUsuario);
          if (log.isDebugEnabled ())
            log.debug (((LoggableStatement) pstmt).getQueryString ());
          rs = pstmt.executeQuery();

          BigDecimal docEx = null;
          while (rs.next())
          {
              docEx = rs.getBigDecimal("X_DOEX");
          }//Fin recorrer el rs
          rs.close();
          pstmt.close();
          //El expediente está bloqueado por otro usuario -> siempre puede hacerlo el admin
          if ((docEx != null) && !esAdmin)
          {
              TrErrorDAO errorDAO = new TrErrorDAO (conexion);
              int nError=-20026; //No tiene permiso para realizar la acción sobre el documento de expediente
              throw errorDAO.gestionError(Long.parseLong(nError+""));
          }
      }//Fin si documento no es externo
    }//Fin try
    catch (TrException ex) {
      // TrException, including the errors built by TrErrorDAO, is rethrown unchanged after
      // closing, so it is not nested inside a new TrException; only other exceptions are wrapped
      // below.
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled ())
      {
        log.error(ex);
      }
      throw ex;
    }
    catch (Exception ex) {
      // Any other failure, such as an SQLException from the lock query, is logged and wrapped in
      // TrException with the original as cause.
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled ())
      {
        log.error(ex);
      }
      throw new TrException (ex.getMessage(), ex);
    }
  }


  /**
   * Actualiza la información de un documento de expediente externo
   *
   * @param idDoc
   *            Id del documento de expediente a modificar
   * @param refDocExterno
   *            Referencia del fichero de documentos externos
   * @param refAnexoDocumentoExterno
   *            Referencia del fichero de anexos de los documentos externos
   * @param idComponente
   *            Id del componente tengan un valor u otro en función de su
   *            consideración como anexo o documento
   * @return número de filas actualizadas
   * @throws TrException
   *             lanza excepción si algo ha ido mal
   */
  public int modificarDatosDocumentoExternoDAO (
  	TpoPK idDoc, String refDocExterno, String refAnexoDocumentoExterno,
  	TpoPK idComponente)
    throws TrException
  {
    // Comprobamos la conexión
    if (conexion == null)
    {
      throw new TrException ("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion ();
    PreparedStatement pstmt = null;
    String methodName = "modificarDatosDocumentoExterno( TpoPK, String, " +
    		"String, TpoPK )";

    if (log.isInfoEnabled ())
    {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer ("Parámetros :: ");
      sb.append("idDoc : ").append(idDoc!=null?idDoc.toString():null);
      sb.append("refDocExterno : ").append(refDocExterno);
      sb.append("refAnexoDocumentoExterno : ").append(refAnexoDocumentoExterno);
      sb.append("idComponente : ").append(idComponente!=null?idComponente.toString():null);
      log.info(sb.toString(), methodName);
    }

    try
    {
      StringBuffer query = new StringBuffer (
      		"UPDATE TR_DOCUMENTOS_EXPEDIENTES ");
      // The two references and the component are written in one statement, so all three change
      // together; null arguments are bound as given.
      query.append ("SET REF_WARDA = ?, ");
      query.append ("REF_WARDA_ANX = ?, ");
      query.append ("COMP_X_COMP = ? ");
      query.append ("WHERE X_DOEX = ?");

      int indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setString(indice++, refDocExterno);
      pstmt.setString(indice++, refAnexoDocumentoExterno);
      pstmt.setBigDecimal(indice++,
          idComponente!=null?idComponente.getPkVal():null);
      // A null idDoc binds a null key, and since X_DOEX = NULL matches no row in SQL, the method
      // then returns 0.
      pstmt.setBigDecimal(indice++, idDoc!=null?idDoc.getPkVal():null);
      if (log.isDebugEnabled ())
        log.debug (((LoggableStatement)pstmt).getQueryString(), methodName);
      int n = pstmt.executeUpdate();

      pstmt.close ();

      return n;

    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }


  /**
   * Obtiene los párrafos de un documento de expediente.
   *
   * @param idDocExp identificador de documento de expediente
   * @return lista con el texto de los párrafos
   * @throws TrException lanza excepci\u00f3n si algo ha ido mal
   */
  public List obtenerParrafosDocumentoExpediente (TpoPK idDocExp)
  throws TrException
  {
    // Comprobamos la conexin
    if (this.conexion == null)
    {
      throw new TrException ("Se ha perdido la conexi\u00f3n");
    }

    Connection conn = this.conexion.getConexion ();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List parrafosList = new ArrayList();
    String methodName = "obtenerParrafosDocumentoExpedinete(TpoPK)";

    if (this.log.isInfoEnabled()) {
      this.log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer ("Parámetros :: ");
      sb.append("idDocExp : ").append(idDocExp);
      this.log.info(sb.toString(), methodName);

    }

    try {
      // The query has no ORDER BY, so paragraphs come back in whatever order the database returns;
      // N_ORDEN is not read.
      StringBuffer query = new StringBuffer ("SELECT B_PARRAFO  ");
      query.append ("FROM TR_PARRAFOS_DOCEXPS ");
      query.append ("WHERE DOEX_X_DOEX = ?");

      pstmt = TrUtil.createPreparedStatement (conn, query, this.log.isDebugEnabled ());

      int i = 1;
      pstmt.setBigDecimal (i++, idDocExp.getPkVal ());

      if (this.log.isDebugEnabled ()) {
        this.log.debug (((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery ();

			while (rs.next()) {
        // Each body is read as a binary stream, turned into bytes, and decoded with the platform's
        // default charset. A null byte result is skipped, so the list can be shorter than the
        // number of rows.
        InputStream parrafoStream = rs.getBinaryStream("B_PARRAFO");
        byte[] parrafoBytes = TrUtil.inputStreamToByte(parrafoStream);
        if (parrafoBytes != null) {
          parrafosList.add( new String(parrafoBytes) );
        }
      }

      rs.close ();
      pstmt.close ();

      // The result is an empty list, never null, when the document has no paragraphs.
      return parrafosList;

    } catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (this.log.isErrorEnabled())
        this.log.error (ex);

      throw new TrException (ex.getMessage(), ex);
    }
  }
}
