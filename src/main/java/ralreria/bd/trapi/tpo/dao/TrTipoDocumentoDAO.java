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
import ralreria.bd.trapi.tpo.TrPlantilla;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>
 * Title: TrTipoDocumentoDAO
 * </p>
 * <p>
 * Description: Clase DAO (Data Access Object) que ejecuta las diferentes órdenes SQL que van dirigidas
 * a realizar operaciones sobre un documento (TrTipoDocumento).
 * </p>
 */
public final class TrTipoDocumentoDAO implements Serializable {

	private static final long serialVersionUID = 3582874292154142491L;

	// ************************************************************************************************
    //  ATRIBUTOS
    // ************************************************************************************************

    /** Conexión con la base de datos. */
    private Conexion conexion = null;

    /**
     * Each DAO instance has its own logger, named after this class.
     */
    private final Log log = new Log(this.getClass().getName());

    // ************************************************************************************************
    //  CONSTRUCTORES
    // ************************************************************************************************

    /**
     * Constructor de la clase.
     * Proceso:
     *    1. Se inicializan los atributos de la clase
     *
     * @param conexion conexión con la base de datos.
     */
    public TrTipoDocumentoDAO(Conexion conexion) {
        super();

        // 1. Se inicializan los atributos de la clase
        this.conexion = conexion;

    }

    // ************************************************************************************************
    //  MÉTODOS PÚBLICOS DE LA CLASE
    // ************************************************************************************************

    /**
     * Método que inserta en la base de datos un documento.
     * Proceso:
     *    1. Se recupera el pool de conexión.
     *    2. Se generan la clave primaria colocando el valor de la secuencia en el ID.
     *    3. Se inserta el registro en la base de datos.
     *    4. Se devuelve el identificador.
     *
     * @param tipoDoc objeto de tipo documento.
     *
     * @return un objeto, de tipo TpoPK.
     *
     * @throws TrException Si hay error durante la ejecución o la conexión es null.
     */
    public TpoPK insertarTipoDocumento(TrTipoDocumento tipoDoc) throws TrException {

        //  1. Se recupera el pool de conexión.
        if (conexion == null) {
            // Every public method fails fast with this same message when the DAO was built without
            // a connection, before any SQL is prepared.
            throw new TrException("Se ha perdido la conexión");
        }
        // The Connection is obtained from conexion and is never closed by this class.
        Connection conn = conexion.getConexion();

        PreparedStatement pstmt = null;
        // The key starts at 0, and 0 is what the caller receives if no row is inserted. Only a
        // successful insert carries the sequence value back.
        TpoPK idTipDoc = new TpoPK(BigDecimal.valueOf(0));
        
        String methodName = "insertarTipoDocumento(TrTipoDocumento)";

        // The parameter text, including tipoDoc's string form, is built only when info logging is
        // on.
        if (log.isInfoEnabled()) {
        	log.info("Dentro del método " + methodName, methodName);
        	StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("tipoDoc : ").append(tipoDoc);
            log.info(sb.toString(), methodName);
        }

        try {
            // 2. Generar la clave primaria colocando el valor de la secuencia en el ID
            idTipDoc.setPkVal(conexion.obtenerValorSecuencia("TR_S_TIDO"));

            if (log.isDebugEnabled()) {
            	log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_TIDO\")", methodName);
            	log.debug("Valor de la secuencia: " + idTipDoc, methodName);
            }

            // 3. Se inserta el registro en la base de datos
            StringBuffer query = new StringBuffer("INSERT INTO TR_TIPOS_DOCUMENTOS ");
            query.append("(X_TIDO, T_ETIQUETA, C_NOMBRE, ");
            query.append("D_DESCRIPCION, V_ENT_SAL, V_INC_GEN, ");
            query.append("L_MULTIPLE, T_AUXILIAR, L_FECHA_FIRMA, ");
            query.append("STMA_X_STMA, PLAN_X_PLAN, ");
            query.append("L_INFORMAR, L_ARCHIVABLE, L_VERSIONABLE, ");
            query.append("L_REUTILIZABLE, V_MODOGEN, L_FUSIONAR_VAR, ");
            query.append("L_FIRMA_DIGI, V_TIPO_FIRMA,  ");
            query.append("B_PLANTILLA, T_FORMATO, T_NOMB_FICHERO, ");
            query.append("L_REGISTRABLE, L_NOTIFICABLE, C_NIWA, L_OBSOLETO) ");
            query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");

            // The column list, the placeholders and the index-ordered set calls below must stay
            // aligned. Adding a column means touching all three in the same position.
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // The index advances once per bound value, so the order of the set calls below is the
            // order of the columns above.
            int index = 1;

            // X_TIDO = ?
            pstmt.setBigDecimal(index++, idTipDoc.getPkVal());
            // T_ETIQUETA = ?
            pstmt.setString(index++, tipoDoc.getETIQUETA());
            // C_NOMBRE = ?
            pstmt.setString(index++, tipoDoc.getNOMBRE());
            // D_DESCRIPCION = ?
            pstmt.setString(index++, tipoDoc.getDESCRIPCION());
            // V_ENT_SAL = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getENTRADASALIDA(), "S"));
            // V_INC_GEN = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getINCGEN(), "G"));
            // L_MULTIPLE = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getMULTIPLE(), "N"));
            // T_AUXILIAR = ?
            pstmt.setString(index++, tipoDoc.getTEXTOAUXILIAR());
            // L_FECHA_FIRMA = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getFECHAFIRMA(), "S"));
            // STMA_X_STMA = ?
            if (tipoDoc.getSTMA() != null) {
                // Only a null system object is handled here. Its key object is dereferenced
                // without a check.
                pstmt.setBigDecimal(index++, tipoDoc.getSTMA().getREFSTMA().getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            // PLAN_X_PLAN = ?
            if (tipoDoc.getPLANTILLA() != null && tipoDoc.getPLANTILLA().getREFPLANTILLA() != null) {
                // Both a missing template object and a missing key object store NULL in
                // PLAN_X_PLAN.
                pstmt.setBigDecimal(index++, tipoDoc.getPLANTILLA().getREFPLANTILLA().getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            // L_INFORMAR = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getINFORMAR(), "N"));
            // L_ARCHIVABLE = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getARCHIVABLE(), "N"));
            // L_VERSIONABLE = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getVERSIONABLE(), "N"));
            // L_REUTILIZABLE = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getREUTILIZABLE(), "N"));
            // V_MODOGEN = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getMODOGEN(), "R"));
            // L_FUSIONAR_VAR = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getFUSIONAR(), "N"));
            //L_FIRMA_DIGI = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getFIRMADIGI(), "N"));
            //V_TIPO_FIRMA
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getTIPOFIRMA(), "-"));
            // B_PLANTILLA = ?
            pstmt.setBytes(index++, tipoDoc.getPLANTILLAOFFICE());
            //T_FORMATO
            pstmt.setString(index++, tipoDoc.getFORMATO());
            // T_NOMB_FICHERO = ?
            pstmt.setString(index++, tipoDoc.getNOMBREFICHERO());
            // L_REGISTRABLE = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getREGISTRABLE(), "N"));
            // L_NOTIFICABLE = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getNOTIFICABLE(), "N"));
            // C_NIWA = ?
            pstmt.setString(index++, tipoDoc.getCODWANDA());
            // L_OBSOLETO = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getOBSOLETO(), "N"));
            
            if (log.isDebugEnabled()) {
            	// The cast depends on createPreparedStatement returning a LoggableStatement when
            	// its last argument is true. That argument is the same debug flag tested here.
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();

            // 4. Se devuelve el identificador
            if (n > 0) {
            	
            	if (log.isDebugEnabled()) {
            		log.debug("return " + idTipDoc, methodName);
            	}
            	
                // The new key is stored in the caller's object only when a row was actually
                // inserted.
                tipoDoc.setREFTIPODOC(idTipDoc);
                return idTipDoc;
            } else {
                // When the insert affects no rows, the key drawn from the sequence is discarded
                // and 0 is returned instead.
                idTipDoc.setPkVal(BigDecimal.valueOf(0));
            }

        } catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, null);
        	if (log.isErrorEnabled()) {
        		log.error(ex);
        	}
        	
            // Every failure, including a null argument or a bad index, is rethrown as a
            // TrException carrying the original message and cause.
            throw new TrException(ex.getMessage(), ex);
        }
        
        if (log.isDebugEnabled()) {
        	log.debug("return " + idTipDoc, methodName);
        }
        
        // This is reached only when executeUpdate reported zero rows, so the value returned is 0.
        return idTipDoc;
    }

    /**
     * Método que modifica en la base de datos un documento.
     * Proceso:
     *    1. Se recupera el pool de conexión.
     *    2. Se modifica el registro en la base de datos.
     *    3. Se devuelve el número de registros modificados.
     *
     * @param tipoDoc objeto de tipo documento.
     *
     * @return un int que es el número de registros afectados.
     *
     * @throws TrException Si hay error durante la ejecución o la conexión es null.
     */
    public int modificarTipoDocumento(TrTipoDocumento tipoDoc) throws TrException {

        //  1. Se recupera el pool de conexión.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();

        PreparedStatement pstmt = null;

        String methodName = "modificarTipoDocumento(TrTipoDocumento)";

        if (log.isInfoEnabled()) {
        	log.info("Dentro del método " + methodName, methodName);
        	StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("tipoDoc : ").append(tipoDoc);
            log.info(sb.toString(), methodName);
        }

        try {
            // 2. Se modifica el registro en la base de datos
            StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_DOCUMENTOS ");
            query.append("SET T_ETIQUETA = ?, ");
            query.append("C_NOMBRE = ?, ");
            query.append("D_DESCRIPCION = ?, ");
            query.append("V_ENT_SAL = ?, ");
            query.append("V_INC_GEN = ?, ");
            query.append("L_MULTIPLE = ?, ");
            query.append("T_AUXILIAR = ?, ");
            query.append("L_FECHA_FIRMA = ?, ");
            query.append("STMA_X_STMA = ?, ");
            query.append("PLAN_X_PLAN = ?, ");
            query.append("L_INFORMAR = ?, ");
            query.append("L_ARCHIVABLE = ?, ");
            query.append("L_VERSIONABLE = ?, ");
            query.append("L_REUTILIZABLE = ?, ");
            query.append("V_MODOGEN = ?, ");
            query.append("L_FUSIONAR_VAR = ?, ");
            query.append("L_FIRMA_DIGI = ?, ");
            query.append("V_TIPO_FIRMA = ?, ");
            query.append("L_REGISTRABLE = ?, ");
            query.append("L_NOTIFICABLE = ?, ");
            query.append("B_PLANTILLA = ?, ");
            query.append("T_FORMATO = ?, ");
            query.append("T_NOMB_FICHERO = ?, ");
            query.append("C_NIWA = ?, ");
            query.append("L_OBSOLETO = ? ");
            // The key goes last in the statement, so its bind is the final set call after all the
            // SET columns.
            query.append("WHERE X_TIDO = ?");

            // The set calls below follow the SET list order, which is not the insert order.
            // L_REGISTRABLE and L_NOTIFICABLE come before B_PLANTILLA here.
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int index = 1;

            // T_ETIQUETA = ?
            pstmt.setString(index++, tipoDoc.getETIQUETA());
            // C_NOMBRE = ?
            pstmt.setString(index++, tipoDoc.getNOMBRE());
            // D_DESCRIPCION = ?
            pstmt.setString(index++, tipoDoc.getDESCRIPCION());
            // V_ENT_SAL = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getENTRADASALIDA(), "S"));
            // V_INC_GEN = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getINCGEN(), "G"));
            // L_MULTIPLE = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getMULTIPLE(), "N"));
            // T_AUXILIAR = ?
            pstmt.setString(index++, tipoDoc.getTEXTOAUXILIAR());
            // L_FECHA_FIRMA = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getFECHAFIRMA(), "S"));
            // STMA_X_STMA = ?
            pstmt.setBigDecimal(index++, tipoDoc.getSTMA() != null ? tipoDoc.getSTMA().getREFSTMA().getPkVal() : null);
            // PLAN_X_PLAN = ?
            if (tipoDoc.getPLANTILLA() != null && tipoDoc.getPLANTILLA().getREFPLANTILLA() != null) {
                // This applies the same template null handling as the insert, so an object read by
                // either query method ends up with NULL when its key value is null.
                pstmt.setBigDecimal(index++, tipoDoc.getPLANTILLA().getREFPLANTILLA().getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }
            // L_INFORMAR = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getINFORMAR(), "N"));
            // L_ARCHIVABLE = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getARCHIVABLE(), "N"));
            // L_VERSIONABLE = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getVERSIONABLE(), "N"));
            // L_REUTILIZABLE = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getREUTILIZABLE(), "N"));
            // V_MODOGEN = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getMODOGEN(), "R"));
            // L_FUSIONAR_VAR = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getFUSIONAR(), "N"));
            //L_FIRMA_DIGI = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getFIRMADIGI(), "N"));
            //V_TIPO_FIRMA 
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getTIPOFIRMA(), "-"));
            // L_REGISTRABLE = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getREGISTRABLE(), "N"));
            // L_NOTIFICABLE = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getNOTIFICABLE(), "N"));
            // B_PLANTILLA = ?
            pstmt.setBytes(index++, tipoDoc.getPLANTILLAOFFICE());
            // T_FORMATO
            pstmt.setString(index++, tipoDoc.getFORMATO());
            // T_NOMB_FICHERO = ?
            pstmt.setString(index++, tipoDoc.getNOMBREFICHERO());
            // C_NIWA = ?
            pstmt.setString(index++, tipoDoc.getCODWANDA());
            // L_OBSOLETO = ?
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoDoc.getOBSOLETO(), "N"));
            
            // X_TIDO = ?
            pstmt.setBigDecimal(index++, tipoDoc.getREFTIPODOC().getPkVal());

            if (log.isDebugEnabled()) {
            	// The cast is made only under the same debug flag that was passed to
            	// createPreparedStatement.
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            // The statement updates by primary key, so the result is 0 or 1. An id with no row
            // gives 0, not an exception.
            int n = pstmt.executeUpdate();
            pstmt.close();

            // 3. Se devuelve el número de registros modificados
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
     * Método que elimina en la base de datos un documento.
     * Proceso:
     *    1. Se recupera el pool de conexión.
     *    2. Se elimina el registro de la base de datos.
     *    3. Se devuelve el número de registros afectados.
     *
     * @param idTipDoc identificador del documento.
     *
     * @return un int que es el número de registros afectados.
     *
     * @throws TrException Si hay error durante la ejecución o la conexión es null.
     */
    public int eliminarTipoDocumento(TpoPK idTipDoc) throws TrException {

        //  1. Se recupera el pool de conexión.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();

        PreparedStatement pstmt = null;

        String methodName = "eliminarTipoDocumento(TpoPK)";

        if (log.isInfoEnabled()) {
        	log.info("Dentro del método " + methodName, methodName);
        	StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipDoc : ").append(idTipDoc);
            log.info(sb.toString(), methodName);
        }

        try {
            // 2. Se elimina el registro de la base de datos
            StringBuffer query = new StringBuffer("DELETE FROM TR_TIPOS_DOCUMENTOS ");
            query.append("WHERE X_TIDO = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // A null idTipDoc fails here inside the try block and reaches the caller as a
            // TrException.
            pstmt.setBigDecimal(1, idTipDoc.getPkVal());

            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            // Deleting an id that does not exist returns 0 rather than failing.
            int n = pstmt.executeUpdate();
            pstmt.close();

            // 3. Se devuelve el número de registros afectados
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
     * Método que recupera uno o varios documentos almacenados en la base de datos.
     * Proceso:
     * 		1. Se recupera el pool de conexión.
     *      2. Se genera la sentencia where.
     *      3. Se genera la cláusula order by.
     *      4. Se construye el array de tipos de documento.
     *      5. Se devuelve el array de tipos de documento.
     *
     * @param idTipDoc identificador del tipo de documento.
     * @param where cláusula where.
     * @param orderBy cláusulo order by.
     *
     * @return un array de tipo TrTipoDocumento.
     *
     * @throws TrException Si la conexión está cerrada o si hay algún error en la ejecución de la sentencia.
     */
    public TrTipoDocumento[] obtenerTipoDocumento(TpoPK idTipDoc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

        // 1. Se recupera el pool de conexión.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrTipoDocumento[] arrayTipDoc = null;

        // A null idTipDoc is replaced by an empty TpoPK so the two getPkVal calls below do not
        // fail on a null reference. Whatever that empty key holds is what both placeholders
        // receive.
        if (idTipDoc == null) {
            idTipDoc = new TpoPK();
        }

        String methodName = "obtenerTipoDocumento(TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
        	log.info("Dentro del método " + methodName, methodName);
        	StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipDoc : ").append(idTipDoc);
            log.info(sb.toString(), methodName);
        }

        try {
            // 2. Se genera la sentencia where.
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);

            if (log.isDebugEnabled()) {
            	log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }

            // 3. Se genera la cláusula order by.
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled()) {
            	log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            // Se construye la sentencia a ejecutar
            StringBuffer query = new StringBuffer("SELECT X_TIDO, ");
            query.append("T_ETIQUETA, ");
            query.append("C_NOMBRE, ");
            query.append("D_DESCRIPCION, ");
            query.append("V_ENT_SAL, ");
            query.append("V_INC_GEN, ");
            query.append("L_MULTIPLE, ");
            query.append("T_AUXILIAR, ");
            query.append("L_FECHA_FIRMA, ");
            query.append("STMA_X_STMA, ");
            query.append("PLAN_X_PLAN, ");
            query.append("L_INFORMAR, ");
            query.append("L_ARCHIVABLE, ");
            query.append("L_VERSIONABLE, ");
            query.append("L_REUTILIZABLE, ");
            query.append("V_MODOGEN, ");
            query.append("L_FUSIONAR_VAR, ");
            query.append("L_FIRMA_DIGI, ");
            query.append("V_TIPO_FIRMA, ");
            query.append("L_REGISTRABLE, ");
            query.append("L_NOTIFICABLE, ");
            query.append("B_PLANTILLA, ");
            query.append("T_FORMATO, ");
            query.append("T_NOMB_FICHERO, ");
            query.append("L_OBSOLETO, ");
            query.append("C_NIWA ");

            query.append("FROM TR_TIPOS_DOCUMENTOS ");
            query.append(strWhere);
            // The text from GeneradorWhere is either empty or already opens the WHERE. So the
            // fixed id condition is joined with WHERE in the first case and with AND in the
            // second. A generator result in any other shape would produce invalid SQL here.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // Both placeholders receive the same id value. When that value is null, "? IS NULL"
            // holds and every row passes, so this one condition either filters by id or turns the
            // id filter off.
            query.append("(X_TIDO = ? OR ? IS NULL) ");
            query.append(strOrderBy);
            int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // The where parameters are bound first because their placeholders come first in the
            // SQL text. The call returns the next free index, and the id binds continue from it,
            // so the numbering stays aligned.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt,
                                                                  indice,
                                                                  listaParametros);

            // These two binds must stay in this order, after the where parameters. They fill the
            // pair of placeholders appended last in the condition above.
            pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());
            pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());

            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();

            // 4. Se construye el array de tipos de documento.
            while (rs.next()) {
                TrTipoDocumento tipDoc = new TrTipoDocumento();
                // The key is wrapped as read. No row can have a null X_TIDO here, because it is
                // the column the updates and deletes match on.
                tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("X_TIDO")));
                tipDoc.setETIQUETA(rs.getString("T_ETIQUETA"));
                tipDoc.setNOMBRE(rs.getString("C_NOMBRE"));
                tipDoc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                tipDoc.setENTRADASALIDA(rs.getString("V_ENT_SAL"));
                tipDoc.setINCGEN(rs.getString("V_INC_GEN"));
                tipDoc.setMULTIPLE(rs.getString("L_MULTIPLE"));
                tipDoc.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
                tipDoc.setFECHAFIRMA(rs.getString("L_FECHA_FIRMA"));

                TrSistema stma = new TrSistema();
                // A TrSistema and a TrPlantilla are always built, even when the foreign-key column
                // is NULL. Callers therefore get non-null objects whose key value may be null.
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                tipDoc.setSTMA(stma);

                TrPlantilla plant = new TrPlantilla();
                plant.setREFPLANTILLA(new TpoPK(rs.getBigDecimal("PLAN_X_PLAN")));
                tipDoc.setPLANTILLA(plant);

                tipDoc.setINFORMAR(rs.getString("L_INFORMAR"));
                tipDoc.setARCHIVABLE(rs.getString("L_ARCHIVABLE"));
                tipDoc.setVERSIONABLE(rs.getString("L_VERSIONABLE"));
                tipDoc.setREUTILIZABLE(rs.getString("L_REUTILIZABLE"));
                tipDoc.setMODOGEN(rs.getString("V_MODOGEN"));
                tipDoc.setFUSIONAR(rs.getString("L_FUSIONAR_VAR"));
                tipDoc.setFIRMADIGI(rs.getString("L_FIRMA_DIGI"));
                tipDoc.setTIPOFIRMA(rs.getString("V_TIPO_FIRMA"));
                tipDoc.setREGISTRABLE(rs.getString("L_REGISTRABLE"));
                tipDoc.setNOTIFICABLE(rs.getString("L_NOTIFICABLE"));
                // The whole template is read into memory for each row returned. A broad where
                // clause multiplies that cost.
                tipDoc.setPLANTILLAOFFICE(TrUtil.inputStreamToByte(rs.getBinaryStream("B_PLANTILLA")));
                tipDoc.setFORMATO(rs.getString("T_FORMATO"));
                tipDoc.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                tipDoc.setOBSOLETO(rs.getString("L_OBSOLETO"));
                tipDoc.setCODWANDA(rs.getString("C_NIWA"));

                lst.add(tipDoc);
            }

            // The result set and statement are closed here. The Connection is left open because it
            // belongs to conexion and is reused by later calls.
            rs.close();
            pstmt.close();

            // 5. Se devuelve el array de tipos de documento.
            arrayTipDoc = new TrTipoDocumento[lst.size()];
            arrayTipDoc = (TrTipoDocumento[]) lst.toArray(arrayTipDoc);

            return arrayTipDoc;

        } catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, rs);
        	if (log.isErrorEnabled()) {
        		log.error(ex);
        	}

            throw new TrException(ex.getMessage(), ex);
        }
    }

    
    /**
     * Método que recupera uno o varios documentos almacenados en la base de datos.
     * Proceso:
     * 		1. Se recupera el pool de conexión.
     *      2. Se genera la sentencia where.
     *      3. Se genera la cláusula order by.
     *      4. Se construye el array de tipos de documento.
     *      5. Se devuelve el array de tipos de documento.
     *
     * @param idTipDoc identificador del tipo de documento.
     * @param idDDP identidicador del DDP.
     * @param where cláusula where.
     * @param orderBy cláusulo order by.
     *
     * @return un array de tipo TrTipoDocumento.
     *
     * @throws TrException Si la conexión está cerrada o si hay algún error en la ejecución de la sentencia.
     */
    public TrTipoDocumento[] obtenerTipoDocumento(TpoPK idTipDoc,
			TpoPK idDDP,
			ClausulaWhere where, 
			ClausulaOrderBy orderBy
			) throws TrException {

        // 1. Se recupera el pool de conexión.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrTipoDocumento[] arrayTipDoc = null;

        String methodName = "obtenerTipoDocumento(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
        	log.info("Dentro del método " + methodName, methodName);
        	StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipDoc : ").append(idTipDoc);
            log.info(sb.toString(), methodName);
        }

        try {
            // 2. Se genera la sentencia where.
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);

            if (log.isDebugEnabled()) {
            	log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }

            // 3. Se genera la cláusula order by.
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled()) {
            	log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            // Se construye la sentencia a ejecutar
            StringBuffer query = new StringBuffer("SELECT DISTINCT");
            query.append(" TR_TIPOS_DOCUMENTOS.X_TIDO");
            query.append(",TR_TIPOS_DOCUMENTOS.T_ETIQUETA");
            query.append(",TR_TIPOS_DOCUMENTOS.C_NOMBRE");
            query.append(",TR_TIPOS_DOCUMENTOS.D_DESCRIPCION");
            query.append(",TR_TIPOS_DOCUMENTOS.V_ENT_SAL");
            query.append(",TR_TIPOS_DOCUMENTOS.V_INC_GEN");
            query.append(",TR_TIPOS_DOCUMENTOS.L_MULTIPLE");
            query.append(",TR_TIPOS_DOCUMENTOS.T_AUXILIAR");
            query.append(",TR_TIPOS_DOCUMENTOS.L_FECHA_FIRMA");
            query.append(",TR_TIPOS_DOCUMENTOS.STMA_X_STMA");
            query.append(",TR_TIPOS_DOCUMENTOS.PLAN_X_PLAN");
            query.append(",TR_TIPOS_DOCUMENTOS.L_INFORMAR");
            query.append(",TR_TIPOS_DOCUMENTOS.L_ARCHIVABLE");
            query.append(",TR_TIPOS_DOCUMENTOS.L_VERSIONABLE");
            query.append(",TR_TIPOS_DOCUMENTOS.L_REUTILIZABLE");
            query.append(",TR_TIPOS_DOCUMENTOS.V_MODOGEN");
            query.append(",TR_TIPOS_DOCUMENTOS.L_FUSIONAR_VAR");
            query.append(",TR_TIPOS_DOCUMENTOS.L_FIRMA_DIGI");
            query.append(",TR_TIPOS_DOCUMENTOS.V_TIPO_FIRMA");
            query.append(",TR_TIPOS_DOCUMENTOS.L_REGISTRABLE");
            query.append(",TR_TIPOS_DOCUMENTOS.L_NOTIFICABLE");
            // Solo se indica si existe plantilla, sin recuperar su contenido
            query.append(",CASE WHEN TR_TIPOS_DOCUMENTOS.B_PLANTILLA IS NOT NULL THEN 'S' ELSE 'N' END as PLANTILLA");
            query.append(",TR_TIPOS_DOCUMENTOS.T_FORMATO");
            query.append(",TR_TIPOS_DOCUMENTOS.T_NOMB_FICHERO");
            query.append(",TR_TIPOS_DOCUMENTOS.L_OBSOLETO");
            query.append(",TR_TIPOS_DOCUMENTOS.C_NIWA");

            query.append(" FROM TR_DOCPER_X_TIPOS_EVOL");
            query.append(",TR_TIPOS_DOCUMENTOS");
            query.append(",TR_DOCUMENTOS_PERMITIDOS");
            // The caller's where text is placed before the fixed join conditions, so its
            // placeholders come first and are bound first below.
            query.append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            query.append(" TR_DOCPER_X_TIPOS_EVOL.DOPE_X_FASE = TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE");
            query.append(" AND TR_DOCPER_X_TIPOS_EVOL.DOPE_X_TIDO = TR_DOCUMENTOS_PERMITIDOS.TIDO_X_TIDO");
            query.append(" AND TR_DOCPER_X_TIPOS_EVOL.DOPE_X_TIDO = TR_TIPOS_DOCUMENTOS.X_TIDO");
            // Each optional filter adds its placeholder only when its key is non-null. The binds
            // further down test the same conditions in the same order, so idTipDoc always comes
            // before idDDP.
            if (idTipDoc != null) {
            	query.append(" AND TR_DOCPER_X_TIPOS_EVOL.DOPE_X_TIDO = ?");
            }
            
            // idDDP filters on TIEV_X_TIEV. When it is null, no restriction on that column is
            // added.
            if (idDDP != null) {
            	query.append(" AND TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV = ?");
            }

            query.append(strOrderBy);
            int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            indice = GeneradorWhere.establecerParametrosWhere(pstmt,
                                                                  indice,
                                                                  listaParametros);
            
            // The binding order matches the order in which the optional conditions were appended
            // to the query.
            if (idTipDoc != null) {
            	pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());
            }
            
            if (idDDP != null) {
            	pstmt.setBigDecimal(indice++, idDDP.getPkVal());
            }

            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();

            // 4. Se construye el array de tipos de documento.
            while (rs.next()) {
                TrTipoDocumento tipDoc = new TrTipoDocumento();
                tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("X_TIDO")));
                tipDoc.setETIQUETA(rs.getString("T_ETIQUETA"));
                tipDoc.setNOMBRE(rs.getString("C_NOMBRE"));
                tipDoc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                tipDoc.setENTRADASALIDA(rs.getString("V_ENT_SAL"));
                tipDoc.setINCGEN(rs.getString("V_INC_GEN"));
                tipDoc.setMULTIPLE(rs.getString("L_MULTIPLE"));
                tipDoc.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
                tipDoc.setFECHAFIRMA(rs.getString("L_FECHA_FIRMA"));

                TrSistema stma = new TrSistema();
                // As in the other query, the related objects are built for every row whatever the
                // column holds.
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                tipDoc.setSTMA(stma);

                TrPlantilla plant = new TrPlantilla();
                plant.setREFPLANTILLA(new TpoPK(rs.getBigDecimal("PLAN_X_PLAN")));
                tipDoc.setPLANTILLA(plant);

                tipDoc.setINFORMAR(rs.getString("L_INFORMAR"));
                tipDoc.setARCHIVABLE(rs.getString("L_ARCHIVABLE"));
                tipDoc.setVERSIONABLE(rs.getString("L_VERSIONABLE"));
                tipDoc.setREUTILIZABLE(rs.getString("L_REUTILIZABLE"));
                tipDoc.setMODOGEN(rs.getString("V_MODOGEN"));
                tipDoc.setFUSIONAR(rs.getString("L_FUSIONAR_VAR"));
                tipDoc.setFIRMADIGI(rs.getString("L_FIRMA_DIGI"));
                tipDoc.setTIPOFIRMA(rs.getString("V_TIPO_FIRMA"));
                tipDoc.setREGISTRABLE(rs.getString("L_REGISTRABLE"));
                tipDoc.setNOTIFICABLE(rs.getString("L_NOTIFICABLE"));
                // PLANTILLAOFFICE is set to the bytes of the string "S" only when a template
                // exists, and is left unset otherwise. In results from this method, a non-null
                // value is a marker and not a document. It must not be written back through
                // modificarTipoDocumento as if it were the template.
                String p = rs.getString("PLANTILLA");
                if (p != null && p.equals("S")) {
                	// Marca de existencia de plantilla, no su contenido
            		tipDoc.setPLANTILLAOFFICE(p.getBytes());
                }
                
                tipDoc.setFORMATO(rs.getString("T_FORMATO"));
                tipDoc.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                tipDoc.setOBSOLETO(rs.getString("L_OBSOLETO"));
                tipDoc.setCODWANDA(rs.getString("C_NIWA"));

                lst.add(tipDoc);
            }

            rs.close();
            pstmt.close();

            // 5. Se devuelve el array de tipos de documento.
            arrayTipDoc = new TrTipoDocumento[lst.size()];
            arrayTipDoc = (TrTipoDocumento[]) lst.toArray(arrayTipDoc);

            return arrayTipDoc;

        } catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, rs);
        	if (log.isErrorEnabled()) {
        		log.error(ex);
        	}

            throw new TrException(ex.getMessage(), ex);
        }
    }
    
    
    /**
     * Método que actualiza el código WANDA del tipo de documento.
     * Proceso:
     *    1. Se recupera el pool de conexión.
     *    2. Se actualiza el registro de la base de datos.
     *    3. Se devuelve el número de registros afectados.
     *
     * @param idTipoDoc identificador del documento.
     * @param codWanda código WANDA.
     *
     * @return un int que es el número de registros afectados.
     *
     * @throws TrException Si hay error durante la ejecución o la conexión es null.
     */
    public int actualizarCodWandaTipoDocumento(TpoPK idTipoDoc, String codWanda) throws TrException {

        //  1. Se recupera el pool de conexión.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();

        PreparedStatement pstmt = null;

        String methodName = "actualizarCodWandaTipoDocumento(TpoPK, String)";

        if (log.isInfoEnabled()) {
        	log.info("Dentro del método " + methodName, methodName);
        	StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoDoc : ").append(idTipoDoc);
            sb.append("codWanda : ").append(codWanda);
            log.info(sb.toString(), methodName);
        }

        try {
            // 2. Se modifica el registro en la base de datos
            StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_DOCUMENTOS ");
            query.append("SET  ");
            query.append("C_NIWA = ? ");
            query.append("WHERE X_TIDO = ?");
            
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Only C_NIWA changes. Every other column of the row keeps its stored value.
            pstmt.setString(1, codWanda);
            // A null idTipoDoc fails here and is wrapped as a TrException by the catch below.
            pstmt.setBigDecimal(2, idTipoDoc.getPkVal());

            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();

            // 3. Se devuelve el número de registros afectados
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
   	 * Método que actualiza el obsoleto del tipo de documento.
   	 * Proceso:
   	 *    1. Se recupera el pool de conexión.
   	 *    2. Se actualiza el registro de la base de datos.
   	 *    3. Se devuelve el número de registros afectados.
     * @param idTipoDoc identificador del documento.
     * @param obsoleto indicador de obsoleto.
     * @return un int que es el número de registros afectados.
     * @throws TrException Si hay error durante la ejecución o la conexión es null.
     */
    public int actualizarObsoletoTipoDocumento(TpoPK idTipoDoc, String obsoleto) throws TrException {

        //  1. Se recupera el pool de conexión.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();

        PreparedStatement pstmt = null;

        String methodName = "actualizarObsoletoTipoDocumento(idTipoCont, String)";

        if (log.isInfoEnabled()) {
        	log.info("Dentro del método " + methodName, methodName);
        	StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoDoc : ").append(idTipoDoc);
            sb.append("obsoleto : ").append(obsoleto);
            log.info(sb.toString(), methodName);
        }

        try {
            // 2. Se modifica el registro en la base de datos
            StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_DOCUMENTOS ");
            query.append("SET  ");
            query.append("L_OBSOLETO = ? ");
            query.append("WHERE X_TIDO = ?");
            
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // The flag is written exactly as given. Unlike the insert and the full update, no "N"
            // default is applied to a null value here.
            pstmt.setString(1, obsoleto);
            pstmt.setBigDecimal(2, idTipoDoc.getPkVal());

            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();

            // 3. Se devuelve el número de registros afectados
            return n;

        } catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, null);
        	if (log.isErrorEnabled()) {
        		log.error(ex);
        	}

            throw new TrException(ex.getMessage(), ex);
        }
    }

}
