/*
 * Reads and writes rows of TR_CONDACC_X_DOCPERTIPEVOS over JDBC, each row keyed by four
 * identifiers: document type, procedure definition, phase and a condition/action code. Each public
 * method first checks the Conexion given to the constructor, then builds its SQL with
 * TrUtil.createPreparedStatement, logs it when debug is on, runs it, and wraps any failure in
 * TrException after closing its statement. The insert first reads V_TIPO from
 * TR_CONDICIONES_ACCIONES to choose which condition/action code to store. The query joins the same
 * table and returns only rows whose code has type 'W'. No method here commits or closes the shared
 * connection.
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
import ralreria.bd.trapi.tpo.TrAvisoDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Objeto de acceso a datos de Aviso Documento Permitido.
 * Se encarga de persistir y de recuperar un aviso documento permitido. Un aviso
 * documento permitido es una relación entre un documento permitido por una
 * definición de procedimiento en una determinada fase y un aviso.
 */
public final class TrAvisoDocumentoPermitidoDAO implements Serializable {

    /**
     * Automatic serialVersionUID.
     */
    private static final long serialVersionUID = -3268868159756975411L;

    /**
     * Conexión con la base de datos.
     */
    private Conexion conexion = null;
    /**
     * Log de trazas.
     */
    private final Log log = new Log(getClass().getName());

    /**
     * Constructor de la clase.
     * @param conexion Conexión con la base de datos
     */
    public TrAvisoDocumentoPermitidoDAO(final Conexion conexion) {
	// A null connection is accepted here; every method then fails at its own check with "Se ha
	// perdido la conexión".
	this.conexion = conexion;
    }

    /**
     * Crea un nuevo aviso documento permitido.
     * @param aviso Aviso documento permitido
     * @param idTipDoc Identificador de tipo de documento
     * @param idDefProc Identificador de definición de procedimiento
     * @param idFase Identificador de fase
     * @param idAviso Identificador de aviso
     * @throws TrException Se ha producido un error en la persistencia
     */
    public void insertarAvisoDocumentoPermitido(
            final TrAvisoDocumentoPermitido aviso, final TpoPK idTipDoc,
            final TpoPK idDefProc, final TpoPK idFase, final TpoPK idAviso)
            throws TrException {
	// The connection is checked before the four output keys are touched, so on this failure they
	// keep whatever values the caller gave them.
	if (this.conexion == null) {
	    throw new TrException("Se ha perdido la conexión");
	}
        Connection conn = this.conexion.getConexion();
	PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal aviID = null;
        String tipo = null;

        // The four TpoPK arguments act as output parameters and must be non-null. They are reset
        // to zero up front, so they stay at zero if the insert affects no row or throws. A null
        // one raises NullPointerException here, before the try, so it is not wrapped in
        // TrException.
        idTipDoc.setPkVal(BigDecimal.valueOf(0));
        idDefProc.setPkVal(BigDecimal.valueOf(0));
        idFase.setPkVal(BigDecimal.valueOf(0));
        idAviso.setPkVal(BigDecimal.valueOf(0));
        // The stored condition/action code defaults to the aviso's own key; the type lookup below
        // may replace it with zero.
        aviID = aviso.getAVISO().getREFAVISO().getPkVal();

	String methodName =
            "insertarAvisoDocumentoPermitido(TrAvisoDocumentoPermitido," 
                + " TpoPK, TpoPK, TpoPK, TpoPK)";

	if (this.log.isInfoEnabled()) {
	    this.log.info("Dentro del método " + methodName, methodName);
	    StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("aviso : ").append(aviso);
	    this.log.info(sb.toString(), methodName);
	}
	try {
            // The type of the referenced condition/action decides whether its key is kept in the
            // new row.
            StringBuffer queryAviso = new StringBuffer("SELECT V_TIPO ");
            queryAviso.append("FROM TR_CONDICIONES_ACCIONES ");
            queryAviso.append("WHERE X_COAC = ?");
            pstmt = TrUtil.createPreparedStatement(conn, queryAviso,
                this.log.isDebugEnabled());
            pstmt.setBigDecimal(1, aviso.getAVISO().getREFAVISO().getPkVal());
            if (log.isDebugEnabled()) { 
                log.debug(((LoggableStatement)pstmt).getQueryString(),
                    methodName);
            }
            rs = pstmt.executeQuery();
            // If no row matches, tipo stays null and aviID keeps the aviso's key.
            if (rs.next()) {
                tipo = rs.getString("V_TIPO");
                if (this.log.isDebugEnabled()) {
                    this.log.debug("tipo : " + tipo, methodName);
                }
            }
            // Both are closed here because pstmt is reused for the insert and the first statement
            // would otherwise stay open.
            rs.close();
            pstmt.close();
            
            // A type of "W" keeps the key, and so does a missing row. Any other type stores zero,
            // so for a code 15 of type "X" the row is written with COAC_X_COAC = 0.
            // obtenerAvisoDocumentoPermitido only returns rows whose code joins to a type 'W'
            // condition, so such zero rows show up there only if code 0 exists with that type.
            if (tipo != null && !tipo.equals("W")) {
                aviID = BigDecimal.valueOf(0);
            }
	    StringBuffer query = new StringBuffer(
                "INSERT INTO TR_CONDACC_X_DOCPERTIPEVOS ");
            query.append("(DXTE_X_TIDO, DXTE_X_TIEV, DXTE_X_FASE, ");
            query.append("COAC_X_COAC, T_MENSAJE_OK,  ");
            query.append(" L_VALIDA,  V_COMPROBAR) ");
            query.append("VALUES (?,?,?,?,?,?,?) ");
	    pstmt = TrUtil.createPreparedStatement(conn, query,
		this.log.isDebugEnabled());
	    // Binding order must follow the column list: document type, procedure definition, phase,
	    // condition/action code, then the three data columns.
	    int index = 1;
	    pstmt.setBigDecimal(index++, aviso.getTIPODOC().getREFTIPODOC()
                .getPkVal());
	    pstmt.setBigDecimal(index++, aviso.getDEFPROC().getREFDEFPROC()
                .getPkVal());
	    pstmt.setBigDecimal(index++, aviso.getFASE().getREFFASE().getPkVal());
            pstmt.setBigDecimal(index++, aviID);
            pstmt.setString(index++, aviso.getMENSAJEOK());
            // VALIDA and COMPROBAR go through TrUtil.comprobarNulo paired with "S" and "T", the
            // same pairing modificarAvisoDocumentoPermitido uses, so both paths write these
            // columns alike.
            pstmt.setString(index++,
                TrUtil.comprobarNulo(aviso.getVALIDA(), "S"));
            pstmt.setString(index++,
                TrUtil.comprobarNulo(aviso.getCOMPROBAR(), "T"));

	    if (this.log.isDebugEnabled()) { 
		this.log.debug(((LoggableStatement)pstmt).getQueryString(),
                    methodName);
	    }

	    // A positive count means the row was stored; only then are the output keys filled in.
	    int n = pstmt.executeUpdate();
	    pstmt.close();
	    if (n > 0) {
                idTipDoc.setPkVal(aviso.getTIPODOC().getREFTIPODOC().getPkVal());
                idDefProc.setPkVal(aviso.getDEFPROC().getREFDEFPROC().getPkVal());
                idFase.setPkVal(aviso.getFASE().getREFFASE().getPkVal());
                // idAviso receives aviID, which may be zero after the type check rather than the
                // key the caller passed in.
                idAviso.setPkVal(aviID);

                // The aviso's own REFAVISO is pointed at idAviso, so after the call it carries the
                // code that was actually stored.
                aviso.setREFAVISO(idAviso);
	    }
	} catch (Exception ex) {
	    // Closes whichever statement and result set are current; rs may already be closed if the
	    // failure came from the insert.
	    RecursosBDUtil.cerrarRecursos(pstmt, rs);
    	    if (this.log.isErrorEnabled()) {
    	        this.log.error(ex);
    	    }
    	    throw new TrException(ex.getMessage(), ex);
	}
	// Runs only on success, because the catch block always rethrows.
	if (this.log.isDebugEnabled()) {
    	    StringBuffer strOut = new StringBuffer("return ");
            strOut.append("idTipDoc : ").append(idTipDoc);
            strOut.append(" idDefProc : ").append(idDefProc);
            strOut.append(" idFase : ").append(idFase);
            strOut.append(" idAviso : ").append(idAviso);
    	    this.log.debug(strOut.toString());
	}
    }

    /**
     * Modifica un aviso documento permitido.
     * @param avisoDocPerDefProc Aviso documento permitido
     * @throws TrException Se ha producido un error en la persistencia
     * @return número de filas modificadas
     */
    public int modificarAvisoDocumentoPermitido(
            final TrAvisoDocumentoPermitido avisoDocPerDefProc)
            throws TrException {
	// Same precondition as the other methods: without a Conexion nothing is attempted.
	if (this.conexion == null) {
	    throw new TrException("Se ha perdido la conexión");
	}
        Connection conn = this.conexion.getConexion();
	PreparedStatement pstmt = null;
	String methodName =
            "modificarAvisoDocumentoPermitido(TrAvisoDocumentoPermitido)";

	if (this.log.isInfoEnabled()) {
	    this.log.info("Dentro del método " + methodName, methodName);
	    StringBuffer sb = new StringBuffer("Parámetros :: ");
	    sb.append("avisoDocPerDefProc : ").append(avisoDocPerDefProc);
	    this.log.info(sb.toString(), methodName);
	}
	try {
	    // Only the three data columns change; all four key columns are used as the row selector.
	    StringBuffer query = new StringBuffer(
                "UPDATE TR_CONDACC_X_DOCPERTIPEVOS ");
            query.append("SET T_MENSAJE_OK = ?, ");
            query.append("L_VALIDA = ?, ");
            query.append("V_COMPROBAR = ? ");

	    query.append("WHERE DXTE_X_TIDO = ? ");
	    query.append("AND DXTE_X_TIEV = ? ");
	    query.append("AND DXTE_X_FASE = ? ");
	    query.append("AND COAC_X_COAC = ?");
	    pstmt = TrUtil.createPreparedStatement(conn, query,
		this.log.isDebugEnabled());
	    // The SET values are bound first and the four keys after them, matching the order of the
	    // placeholders in the SQL text.
	    int index = 1;
            pstmt.setString(index++, avisoDocPerDefProc.getMENSAJEOK());
            pstmt.setString(index++,
                TrUtil.comprobarNulo(avisoDocPerDefProc.getVALIDA(), "S"));
            pstmt.setString(index++,
                TrUtil.comprobarNulo(avisoDocPerDefProc.getCOMPROBAR(), "T"));
            pstmt.setBigDecimal(index++,
                    avisoDocPerDefProc.getTIPODOC().getREFTIPODOC().getPkVal());
            pstmt.setBigDecimal(index++,
                    avisoDocPerDefProc.getDEFPROC().getREFDEFPROC().getPkVal());
            pstmt.setBigDecimal(index++,
                    avisoDocPerDefProc.getFASE().getREFFASE().getPkVal());
            pstmt.setBigDecimal(index++,
                    avisoDocPerDefProc.getAVISO().getREFAVISO().getPkVal());
	    if (this.log.isDebugEnabled()) { 
		this.log.debug(((LoggableStatement)pstmt).getQueryString(),
                        methodName);
	    }
	    int n = pstmt.executeUpdate();
	    pstmt.close();
	    // Returns zero rather than failing when no row has these four keys.
	    return n;
	} catch (Exception ex) {
	    // No result set is opened in this method, so only the statement is passed for closing.
	    RecursosBDUtil.cerrarRecursos(pstmt, null);
    	    if (this.log.isErrorEnabled()) {
    	        this.log.error(ex);
    	    }
    	    throw new TrException(ex.getMessage(), ex);
	}
    }

    /**
     * Elimina un aviso documento permitido.
     * @param idTipDoc Identificador de tipo de documento
     * @param idDefProc Identificador de definición de procedimiento
     * @param idFase Identificador de fase
     * @param idAviso Identificador de aviso
     * @throws TrException Se ha producido un error en la persistencia
     * @return número de filas eliminadas
     */
    public int eliminarAvisoDocumentoPermitido(final TpoPK idTipDoc,
            final TpoPK idDefProc, final TpoPK idFase, final TpoPK idAviso)
            throws TrException {
	if (this.conexion == null) {
	    throw new TrException("Se ha perdido la conexión");
	}
        Connection conn = this.conexion.getConexion();
	PreparedStatement pstmt = null;
	String methodName =
            "eliminarAvisoDocumentoPermitido(TpoPK, TpoPK, TpoPK, TpoPK)";

	if (this.log.isInfoEnabled()) {
	    this.log.info("Dentro del método " + methodName, methodName);
	    StringBuffer sb = new StringBuffer("Parámetros :: ");
	    sb.append("idTipDoc : ").append(idTipDoc);
            sb.append(" idDefProc : ").append(idDefProc);
            sb.append(" idFase : ").append(idFase);
            sb.append(" idAviso : ").append(idAviso);
	    this.log.info(sb.toString(), methodName);
	}
	try {
	    StringBuffer query = new StringBuffer(
                "DELETE FROM TR_CONDACC_X_DOCPERTIPEVOS ");
	    // All four key parts must match, so at most the rows with exactly this composite key are
	    // removed.
	    query.append("WHERE DXTE_X_TIDO = ? ");
	    query.append("AND DXTE_X_TIEV = ? ");
	    query.append("AND DXTE_X_FASE = ? ");
	    query.append("AND COAC_X_COAC = ?");
	    pstmt = TrUtil.createPreparedStatement(conn, query,
		this.log.isDebugEnabled());
	    int index = 1;
	    // Each TpoPK must be non-null; its value is bound in the same order as the WHERE
	    // conditions.
	    pstmt.setBigDecimal(index++, idTipDoc.getPkVal());
            pstmt.setBigDecimal(index++, idDefProc.getPkVal());
            pstmt.setBigDecimal(index++, idFase.getPkVal());
            pstmt.setBigDecimal(index++, idAviso.getPkVal());

	    if (this.log.isDebugEnabled()) { 
		this.log.debug(((LoggableStatement)pstmt).getQueryString(),
                        methodName);
	    }

	    int n = pstmt.executeUpdate();
	    pstmt.close();
	    // Zero means no row matched; this is returned, not treated as an error.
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
     * Obtiene un array de avisos documento permitido.
     * @return Array de avisos documento permitido
     * @param idTipDoc Identificador de tipo de documento
     * @param idDefProc Identificador de definición de procedimiento
     * @param idFase Identificador de fase
     * @param idAviso Identificador de aviso
     * @param where Instancia con las condiciones para el WHERE
     * @param orderBy Instancia con los atributos para el ORDER BY
     * @throws TrException Se ha producido un error en la persistencia
     */
    public TrAvisoDocumentoPermitido[] obtenerAvisoDocumentoPermitido(
            TpoPK idTipDoc, TpoPK idDefProc, TpoPK idFase,
            TpoPK idAviso, final ClausulaWhere where,
            final ClausulaOrderBy orderBy)
            throws TrException {

	if (this.conexion == null) {
	    throw new TrException("Se ha perdido la conexión");
	}
        Connection conn = this.conexion.getConexion();
	PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrAvisoDocumentoPermitido[] arrayAvisos = null;

        // A null identifier is swapped for a fresh TpoPK so the getPkVal calls below cannot fail.
        // If that key's value is null, the matching "OR ? IS NULL" test makes its filter match any
        // value.
        if (idTipDoc == null) {
            idTipDoc = new TpoPK();
        }
        if (idDefProc == null) {
            idDefProc = new TpoPK();
        }
        if (idFase == null) {
            idFase = new TpoPK();
        }
        if (idAviso == null) {
            idAviso = new TpoPK();
        }
	String methodName = "obtenerAvisoDocumentoPermitido(TpoPK, TpoPK, TpoPK" +
            ", TpoPK, ClausulaWhere, ClausulaOrderBy)";

	if (this.log.isInfoEnabled()) {
	    this.log.info("Dentro del método " + methodName, methodName);
	    StringBuffer sb = new StringBuffer("Parámetros :: ");
	    sb.append("idTipDoc : ").append(idTipDoc);
            sb.append(" idDefProc : ").append(idDefProc);
            sb.append(" idFase : ").append(idFase);
            sb.append(" idAviso : ").append(idAviso);
	    this.log.info(sb.toString(), methodName);
	}
	try {
	    ArrayList listaParametros = new ArrayList();
	    // GeneradorWhere both returns the text and fills listaParametros with the values to bind.
	    // Because the code appends " AND " after any non-empty result, that text must already
	    // start its own WHERE clause.
	    strWhere = GeneradorWhere.generarWhere(where, listaParametros);
	    if (this.log.isDebugEnabled()) {
	        this.log.debug("Después de ejecutar " +
                "GeneradorWhere.generarWhere(where)", methodName);
	    }
	    strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
	    if (this.log.isDebugEnabled()) {
	        this.log.debug("Después de ejecutar " +
                "GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
	    }
            StringBuffer query = new StringBuffer(
                "SELECT DXTE_X_TIDO, ");
            query.append("DXTE_X_TIEV, DXTE_X_FASE, ");
            query.append("COAC_X_COAC, T_MENSAJE_OK, ");
            query.append("L_VALIDA, ");
            query.append(" V_COMPROBAR ");
            // Both tables are listed and joined through COAC_X_COAC = X_COAC below; together with
            // V_TIPO = 'W', this keeps only rows whose condition/action is of type 'W'.
            query.append("FROM TR_CONDACC_X_DOCPERTIPEVOS, ");
            query.append("TR_CONDICIONES_ACCIONES ");
            query.append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // Each key filter has two placeholders bound to the same value: with idFase 7 it
            // becomes DXTE_X_FASE = 7 OR 7 IS NULL, which requires phase 7, while a null value
            // makes the second test true and drops the filter.
            query.append("(DXTE_X_TIDO = ? OR ? IS NULL) ");
            query.append("AND (DXTE_X_TIEV = ? OR ? IS NULL) ");
            query.append("AND (DXTE_X_FASE = ? OR ? IS NULL) ");
            query.append("AND (COAC_X_COAC = ? OR ? IS NULL) ");
            query.append("AND COAC_X_COAC = X_COAC ");
            query.append("AND V_TIPO = 'W'");
            query.append(strOrderBy);

            int indice = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query,
			this.log.isDebugEnabled());
	    // The caller-supplied WHERE values come first in the SQL, so they are bound first. The
	    // call returns the next free index; with two such values the fixed key parameters start at
	    // index 3.
	    indice = GeneradorWhere.establecerParametrosWhere(pstmt,
                indice, listaParametros);
            // Eight bindings in placeholder order: each key's value twice, for the equality test
            // and the IS NULL test.
            pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());
            pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());
            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
            pstmt.setBigDecimal(indice++, idFase.getPkVal());
            pstmt.setBigDecimal(indice++, idFase.getPkVal());
            pstmt.setBigDecimal(indice++, idAviso.getPkVal());
            pstmt.setBigDecimal(indice++, idAviso.getPkVal());

	    if (this.log.isDebugEnabled()) { 
	        this.log.debug(((LoggableStatement)pstmt).getQueryString(),
                        methodName);
	    }
	    rs = pstmt.executeQuery();
	    // Each row gets new wrapper objects that carry only their key; the other fields of the
	    // document type, definition, phase and aviso are left unset.
	    while (rs.next()) {
	        TrAvisoDocumentoPermitido aviDocPer =
                    new TrAvisoDocumentoPermitido();
                TrTipoDocumento tipDoc = new TrTipoDocumento();
                tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("DXTE_X_TIDO")));
                aviDocPer.setTIPODOC(tipDoc);
                TrDefProcedimiento defProc = new TrDefProcedimiento();
                defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("DXTE_X_TIEV")));
                aviDocPer.setDEFPROC(defProc);
                TrFase fase = new TrFase();
                fase.setREFFASE(new TpoPK(rs.getBigDecimal("DXTE_X_FASE")));
                aviDocPer.setFASE(fase);
                TrAviso avi = new TrAviso();
                avi.setREFAVISO(new TpoPK(rs.getBigDecimal("COAC_X_COAC")));
                aviDocPer.setAVISO(avi);
                aviDocPer.setMENSAJEOK(rs.getString("T_MENSAJE_OK"));
                aviDocPer.setVALIDA(rs.getString("L_VALIDA"));
                aviDocPer.setCOMPROBAR(rs.getString("V_COMPROBAR"));
	        lst.add(aviDocPer);
	    }
	    rs.close();
	    pstmt.close();
            // No matching rows gives a zero-length array, never null.
            arrayAvisos = new TrAvisoDocumentoPermitido[lst.size()];
	    arrayAvisos = (TrAvisoDocumentoPermitido[])lst.toArray(arrayAvisos);

	    return arrayAvisos;
	} catch (Exception ex) {
	    // Closes the statement and result set opened so far before wrapping the failure in
	    // TrException.
	    RecursosBDUtil.cerrarRecursos(pstmt, rs);
    	    if (this.log.isErrorEnabled()) {
    	        this.log.error(ex);
    	    }
    	    throw new TrException(ex.getMessage(), ex);
	}
    }
}
