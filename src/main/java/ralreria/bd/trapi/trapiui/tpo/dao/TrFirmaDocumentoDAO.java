package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.tpo.TpoLong;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.trapiui.tpo.TrFirma;
import ralreria.bd.trapi.trapiui.tpo.TrFirmaDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFirmante;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Data access for document signatures in TR_FIRMAS_DOCEXP. Most methods throw TrException when the
 * connection is missing or a query fails. existeFirmaDocumento and cuantasFirmasDoc return false
 * or 0 instead.
 */
public final class TrFirmaDocumentoDAO implements Serializable{
    /**
     * UID
     */
    private static final long serialVersionUID = -9144691200134404174L;

    /**
     * Conexión a la bd.
     */
    private Conexion conexion = null;

    /**
     * Log del Componente.
     */
    private final Log log = new Log(this.getClass().getName());

    /**
     * Contructor.
     * 
     * @param conexion
     *            Conexion con la Base de Datos
     */
    public TrFirmaDocumentoDAO(Conexion conexion) {
        // A null connection is accepted here and checked again on every call.
        this.conexion = conexion;
    }

    /**
     * Método que obtiene las firmas de un documento de la interfaz pública.
     * 
     * @param idDocExpte
     *            - Identificador del documento.
     * @param where
     *            - Los filtros a aplicar a la consulta.
     * @param orderBy
     *            - Ordenación de la consulta.
     * @return las firmas del documento.
     * @throws TrException
     *             En caso de que ocurra algún error.
     */
    public TrFirmaDocumentoExpediente[] obtenerFirmasDocumento(TpoPK idDocExpte,
            ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrFirmaDocumentoExpediente[] firmasDocExpPieF = null;
        TrFirmaDocumentoExpediente firmDocExpPieF = null;
        try {
            Connection conn = conexion.getConexion();
            // Generamos el where y el Order By
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            // Hacemos la consulta a bd;
            StringBuffer query = new StringBuffer(
                    "SELECT FD.DOEX_X_DOEX, FD.F_FIRMA, ");
            query.append("FD.PUOR_X_PUTR, ");
            query.append("FD.PUOR_X_UORG, ");
            query.append("FD.USUA_C_USUARIO, ");
            query.append("FD.USUA_C_USU_DIGI, ");
            query.append("FD.PUOR_X_PUTR_D, ");
            query.append("FD.PUOR_X_UORG_D, ");
            query.append("FD.PUOR_X_PUTR_S, ");
            query.append("FD.PUOR_X_UORG_S, ");
            query.append("FD.L_EDITABLE, ");
            query.append("FD.T_PIE, ");
            query.append("FD.T_FDO, ");
            query.append("FD.N_ORDEN, ");
            query.append("FD.FIDO_C_USU_DIGI, ");
            query.append("FD.FIDO_X_UORG, ");
            query.append("FD.FIDO_X_PUTR, ");
            query.append("FD.C_HASH_PTF, ");
            query.append("FD.F_FIRMA_DIGI, ");
            query.append("FD.C_TRANSACCION, ");
            query.append("FD.B_PKCS7, ");
            query.append("GN_PUESTO_TRAB.S_PUESTO_TRAB, ");
            query.append("GN_UNI_ORG.S_UNI_ORG, ");
            query.append("GN_USUARIOS.T_NOMBRE||' '||GN_USUARIOS.T_APELLIDO1||' '||GN_USUARIOS.T_APELLIDO2 as NOMBREUSUDIGI, ");
            query.append("TR_FIRMAS.X_FIRM, ");
            query.append("TR_FIRMAS.B_FIRMA, ");
            query.append("TR_FIRMAS.T_FORMATO, ");
            query.append("TR_FIRMAS.T_NOMB_FICHERO ");
            // Both joins are outer joins on the digitizing user, so a signature row is still
            // returned when that user has no stored signature or no user record. In that case
            // X_FIRM and NOMBREUSUDIGI are null.
            query.append("FROM TR_FIRMAS_DOCEXP FD LEFT OUTER JOIN TR_FIRMAS ON ");
            query.append("FD.USUA_C_USU_DIGI = TR_FIRMAS.USUA_C_USUARIO ");
            query.append("LEFT OUTER JOIN GN_USUARIOS ON " +
            		"FD.USUA_C_USU_DIGI = GN_USUARIOS.C_USUARIO, ");
            query.append("GN_PUESTO_TRAB, ");
            query.append("GN_UNI_ORG ");
            query.append(strWhere);
            // A non-empty generated clause must already start with WHERE, because the fixed
            // conditions are then joined with AND. An empty one gets its own WHERE here.
            query.append(("".equals(strWhere)) ? " WHERE " : " AND ");
            // Both placeholders get the same document id. When it is null, "? IS NULL" holds and
            // the document filter is switched off, so signatures of every document that passes the
            // other conditions come back.
            query.append("((DOEX_X_DOEX = ? OR ? IS NULL) AND ");
            // The position and unit joined are picked by precedence: the substitute (_S) if set,
            // else the delegate (_D), else the principal. For example, with PUOR_X_PUTR_S null and
            // PUOR_X_PUTR_D set, the row joins on the delegate's position. GN_PUESTO_TRAB and
            // GN_UNI_ORG are joined with a plain comma, so a row whose resolved position or unit
            // has no match is dropped.
            query.append("CASE WHEN FD.PUOR_X_PUTR_S IS NULL THEN");
            query.append(" (CASE WHEN FD.PUOR_X_PUTR_D IS NULL THEN FD.PUOR_X_PUTR ELSE FD.PUOR_X_PUTR_D END)");
            query.append(" ELSE FD.PUOR_X_PUTR_S END = GN_PUESTO_TRAB.C_PUESTO_TRAB AND ");
            query.append("CASE WHEN FD.PUOR_X_UORG_S IS NULL THEN");
            query.append(" (CASE WHEN FD.PUOR_X_UORG_D IS NULL THEN FD.PUOR_X_UORG");
            query.append(" ELSE FD.PUOR_X_UORG_D END) ELSE FD.PUOR_X_UORG_S END = GN_UNI_ORG.X_UORG) ");
            query.append(strOrderBy);
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int indice = 1;
            // Binding order must follow the SQL text: the generated WHERE parameters come first,
            // then the two document id placeholders. The returned index is the next free position.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            pstmt.setBigDecimal(indice++,
                    (idDocExpte != null) ? idDocExpte.getPkVal() : null);
            pstmt.setBigDecimal(indice++,
                    (idDocExpte != null) ? idDocExpte.getPkVal() : null);
            // The statement is created with the debug flag, and it is cast to LoggableStatement
            // only under that same flag.
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        "obtenerFirmasDocumento");
            }
            rs = pstmt.executeQuery();
            // Montamos el objeto.
            while (rs.next()) {
                firmDocExpPieF = new TrFirmaDocumentoExpediente();
                firmDocExpPieF.setREFDOCEXP(new TpoPK(rs
                        .getBigDecimal("DOEX_X_DOEX")));
                firmDocExpPieF.setFECHA(rs.getTimestamp("F_FIRMA"));
                TrFirmante firmantePpal = new TrFirmante();
                firmantePpal.setPTOTRABAJO(rs.getString("PUOR_X_PUTR"));
                firmantePpal.setUNIORGANICA(new TpoPK(rs
                        .getBigDecimal("PUOR_X_UORG")));
                firmDocExpPieF.setFIRMANTEPPAL(firmantePpal);
                firmDocExpPieF.setUSUARIO(rs.getString("USUA_C_USUARIO"));
                firmDocExpPieF.setUSUARIODIG(rs.getString("USUA_C_USU_DIGI"));
                firmDocExpPieF.setNOMBREUSUDIGI(rs.getString("NOMBREUSUDIGI"));
                TrFirmante firmanteDeleg = new TrFirmante();
                firmanteDeleg.setPTOTRABAJO(rs.getString("PUOR_X_PUTR_D"));
                firmanteDeleg.setUNIORGANICA(new TpoPK(rs
                        .getBigDecimal("PUOR_X_UORG_D")));
                firmDocExpPieF.setFIRMANTEDELEG(firmanteDeleg);
                TrFirmante firmanteSust = new TrFirmante();
                firmanteSust.setPTOTRABAJO(rs.getString("PUOR_X_PUTR_S"));
                firmanteSust.setUNIORGANICA(new TpoPK(rs
                        .getBigDecimal("PUOR_X_UORG_S")));
                firmDocExpPieF.setFIRMANTESUST(firmanteSust);
                firmDocExpPieF.setEDITABLE(rs.getString("L_EDITABLE"));
                firmDocExpPieF.setTXTPIE(rs.getString("T_PIE"));
                firmDocExpPieF.setTXTFDO(rs.getString("T_FDO"));
                firmDocExpPieF.setUSUARIODIGANT(rs.getString("FIDO_C_USU_DIGI"));
                // Left unset when null, whereas the other unit references are wrapped even when
                // the column is null.
                BigDecimal uniOrgAnt = rs.getBigDecimal("FIDO_X_UORG");
                if (uniOrgAnt != null) {
                    firmDocExpPieF.setREFUNIORGANT(new TpoPK(uniOrgAnt));
                }
                firmDocExpPieF.setPTOTRABANT(rs.getString("FIDO_X_PUTR"));
                firmDocExpPieF.setHASH(rs.getString("C_HASH_PTF"));
                firmDocExpPieF.setFECHAFIRMADIG(rs.getTimestamp("F_FIRMA_DIGI"));
                firmDocExpPieF.setCODTRANSACCION(rs.getString("C_TRANSACCION"));
                byte[] pkcs7 = TrUtil.inputStreamToByte(rs
                        .getBinaryStream("B_PKCS7"));
                firmDocExpPieF.setPKCS7(pkcs7);
                // getInt returns 0 for SQL NULL, so a missing order becomes 0.
                firmDocExpPieF.setORDEN(new Integer(rs.getInt("N_ORDEN")));
                //La firma se pondrá sólo en el caso de que se haya firmado.
                BigDecimal idFirma = rs.getBigDecimal("X_FIRM");
                // X_FIRM is null only when the outer join found no TR_FIRMAS row. The TrFirma
                // object is then left unset.
                if (idFirma != null) {
                    TrFirma firma = new TrFirma();
                    firma.setREFFIRMA(new TpoPK(idFirma));
                    firma.setUSUARIO(rs.getString("USUA_C_USU_DIGI"));
                    firma.setNOMBREUSUDIGI(rs.getString("NOMBREUSUDIGI"));
                    firma.setFIRMA(TrUtil.inputStreamToByte(rs
                            .getBinaryStream("B_FIRMA")));
                    firma.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                    firma.setFORMATO(rs.getString("T_FORMATO"));
                    firmDocExpPieF.setFIRMA(firma);
                }
                firmDocExpPieF.setPUESTO(rs.getString("S_PUESTO_TRAB"));
                firmDocExpPieF.setORGANISMO(rs.getString("S_UNI_ORG"));
                lst.add(firmDocExpPieF);
            }
            rs.close();
            pstmt.close();
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
        // No rows gives null, not an empty array, so callers must check for null.
        if (lst.size() == 0) {
            return null;
        }
        firmasDocExpPieF = new TrFirmaDocumentoExpediente[lst.size()];
        firmasDocExpPieF = (TrFirmaDocumentoExpediente[]) lst
                .toArray(firmasDocExpPieF);
        return firmasDocExpPieF;
    }

    /**
     * Método que recupera el tipo de firma para el documento.
     * 
     * @param idDocExpte
     *            - El id del documento.
     * @return En el caso de que el documento no requiera firma devuelve null.
     * @throws TrException
     *             En caso de que se produzca algún error al recuperar el tipo
     *             de firma.
     */
    public String obtenerTipoFirmaDocumento(TpoPK idDocExpte)
            throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String tipoFirma = null;
        try {
            Connection conn = conexion.getConexion();
            StringBuffer query = new StringBuffer(
                    "SELECT V_TIPO_FIRMA ");
            query.append("FROM TR_TIPOS_DOCUMENTOS, ");
            query.append("TR_DOCUMENTOS_EXPEDIENTES ");
            query.append("WHERE X_TIDO = TIDO_X_TIDO AND ");
            query.append("X_DOEX = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // PARAMETROS
            pstmt.setBigDecimal(1, idDocExpte.getPkVal());
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        "obtenerTipoFirmaDocumento");
            }
            // EJECUTAMOS LA QUERY
            rs = pstmt.executeQuery();
            // If several rows match, the value from the last row read is kept. It is null when
            // nothing matches or when the document type has no signature type.
            while (rs.next()) {
                tipoFirma = rs.getString("V_TIPO_FIRMA");
            }
            rs.close();
            pstmt.close();
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
        return tipoFirma;
    }

    /**
     * Método que recupera la fecha de la firma digital para un documento. Se
     * recupera la más reciente de las firmas del documento.
     * 
     * @param idDocExpte
     *            El id del documento con firma digital.
     * @param textoAuxiliar
     *            El texto Auxiliar de la firma.
     * @param idTransaccion
     *            El identificador de la transacción de la firma.
     * @return La fecha de la firma digital, o null si el documento no tiene
     *         firmas.
     * @throws TrException
     *             En caso de que se produzca algún error al recuperar la
     *             fecha de firma.
     */
    public Timestamp obtenerFechaFirmaDigital(TpoPK idDocExpte,
            TpoString textoAuxiliar, TpoString idTransaccion) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Timestamp fechaFirmaDigi = null;
        try {
            // Both output holders are cleared first, so nothing left over from a caller survives
            // when the document has no rows. A null holder throws here and is reported as a
            // TrException.
            textoAuxiliar.setStrVal(null);
            idTransaccion.setStrVal(null);
            Connection conn = conexion.getConexion();
            StringBuffer query = new StringBuffer(
                    "SELECT F_FIRMA_DIGI, T_AUXILIAR, C_TRANSACCION ");
            query.append("FROM TR_FIRMAS_DOCEXP ");
            query.append("WHERE DOEX_X_DOEX = ? ORDER BY F_FIRMA_DIGI DESC NULLS LAST");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // PARAMETROS
            pstmt.setBigDecimal(1, idDocExpte.getPkVal());
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        "obtenerFechaFirmaDigital");
            }
            // EJECUTAMOS LA QUERY
            rs = pstmt.executeQuery();
            // Hay que intentar asignar en el txto auxiliar el valor correcto y
            // en el ID de Transacción.
            int i = 0;
            while (rs.next()) {
                if (i == 0) {
                    fechaFirmaDigi = rs.getTimestamp("F_FIRMA_DIGI");
                }
                // Rows arrive newest first by F_FIRMA_DIGI. The date comes only from the first
                // row, while the auxiliary text and transaction id each take the first non-null
                // value found. So they may come from older rows than the date.
                if (textoAuxiliar.getStrVal() == null) {
                    textoAuxiliar.setStrVal(rs.getString("T_AUXILIAR"));
                }
                if (idTransaccion.getStrVal() == null) {
                    idTransaccion.setStrVal(rs.getString("C_TRANSACCION"));
                }
                i++;
            }
            rs.close();
            pstmt.close();
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
        return fechaFirmaDigi;
    }

    /**
     * Método que obtiene el conjunto de hash de las peticiones de firma a
     * partir de la lista de identificadores de documento. El mapa devuelto va a
     * estar compuesto por: - Key.- El código de la petición de firma. - Valor.-
     * Lista de documentos de los cuales se extrajo la petición de firma.
     * 
     * @param idDocExpte
     *            - Lista de identificadores de documentos.
     * @return El mapa con las relaciones de peticiones con documentos.
     * @throws TrException
     *             En caso de que ocurra algún error.
     */
    public HashMap obtenerHashDocumentosPeticiones(TpoPK[] idDocExpte)
            throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        HashMap hashDocsPet = new HashMap();
        try {
            StringBuffer sIds = new StringBuffer();
            // The identifiers go into the IN list as text, using the string form of each TpoPK,
            // separated by commas.
            for (int i = 0; i < idDocExpte.length; i++) {
                if (i != 0) {
                    sIds.append(",");
                }
                sIds.append(idDocExpte[i]);
            }
            Connection conn = conexion.getConexion();
            // Primero obtenemos todos los hash que correspondan con una de
            // las firmadas que nos viene
            StringBuffer query = new StringBuffer(
                    "SELECT DISTINCT C_HASH_PTF, DOEX_X_DOEX ");
            query.append("FROM TR_FIRMAS_DOCEXP ");
            // For every hash carried by any of the given documents, this returns all documents
            // with that hash, including documents not in the input. For example, input {1} where
            // doc 1 and doc 7 share hash H gives H -> ["1","7"]. A null hash never satisfies IN,
            // so there is never a null key.
            query
                    .append("WHERE C_HASH_PTF IN ("
                            + "SELECT DISTINCT C_HASH_PTF "
                            + "FROM TR_FIRMAS_DOCEXP "
                            + "WHERE DOEX_X_DOEX IN (" + sIds + "))");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        "obtenerHashDocumentosPeticiones");
            }
            // EJECUTAMOS LA QUERY
            rs = pstmt.executeQuery();
            // Ahora lo único que tenemos que hacer es añadir los hash
            while (rs.next()) {
                String hashPet = rs.getString("C_HASH_PTF");
                String sDoc = rs.getString("DOEX_X_DOEX");
                // Map values are lists of document ids as strings. DISTINCT in the query keeps a
                // document from appearing twice under the same hash.
                ArrayList lstDocs = (ArrayList) hashDocsPet.get(hashPet);
                if (lstDocs != null) {
                    lstDocs.add(sDoc);
                } else {
                    ArrayList lstDocsNueva = new ArrayList();
                    lstDocsNueva.add(sDoc);
                    hashDocsPet.put(hashPet, lstDocsNueva);
                }
            }
            rs.close();
            pstmt.close();
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
        return hashDocsPet;
    }

    /**
     * Método que elimina el hash de una petición de firma de las firmas de
     * documentos que lo tengan.
     * 
     * @param hashPeticion
     *            - Hash de la petición de firma.
     * @return El número de firmas actualizadas.
     * @throws TrException
     *             En caso de que ocurra algún error.
     */
    public int eliminarHashPeticionFirma(String hashPeticion)
            throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "actualizarHashFirmasPeticion(TpoPK, String)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("hashPeticion").append(hashPeticion);
            log.info(sb.toString(), methodName);
        }
        try {
            StringBuffer query = new StringBuffer("UPDATE TR_FIRMAS_DOCEXP ");
            query.append("SET ");
            query.append("C_HASH_PTF  = NULL ");
            // "= ?" never matches NULL, so a null hash updates no rows and 0 is returned.
            query.append("WHERE C_HASH_PTF = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int i = 1;
            pstmt.setString(i++, hashPeticion);
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }
            int n = pstmt.executeUpdate();
            pstmt.close();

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
     * Método que verifica si un documento tiene o no una firma en algunas de
     * sus versiones.
     * 
     * @param idDocExpte
     *            - Identificador del documento.
     * @return true/false.
     * @throws TrException
     *             En caso de que ocurra algún error.
     */
    public boolean tieneFirmasDocumento(TpoPK idDocExpte) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean tieneFirmas = false;
        try {
            Connection conn = conexion.getConexion();
            StringBuffer query = new StringBuffer(
                    "SELECT DOEX_X_DOEX ");
            query.append("FROM TR_FIRMAS_DOCEXP ");
            query.append("WHERE DOEX_X_DOEX = ? ");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // PARAMETROS
            pstmt.setBigDecimal(1, idDocExpte.getPkVal());
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        "obtenerTipoFirmaDocumento");
            }
            // EJECUTAMOS LA QUERY
            rs = pstmt.executeQuery();
            // The filter on DOEX_X_DOEX means any row found is enough to return true. A null
            // idDocExpte throws and is reported as a TrException.
            while (rs.next()) {
                BigDecimal idDocAux = rs.getBigDecimal("DOEX_X_DOEX");
                if (idDocAux != null) {
                    tieneFirmas = true;
                }
            }
            rs.close();
            pstmt.close();
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
        return tieneFirmas;
    }
    
    /**
     * Método que verifica si un documento tiene o no una firma con
     * un determinado usuario y puesto de trabajo.
     * A nivel de Organismo acepta organismo nulo.
     * @param idDocExp
     *               - Identificador del documento.
     * @param usu 
     *               - Nombre de Usuario de GENESIS
     * @param puestoTrab
     *               - Identificador del puesto de trabajo
     * @param uniOrg
     *               - Unidad orgánica.
     * @return true/false.
     */
    public boolean existeFirmaDocumento(TpoPK idDocExp, String usu, 
    		String puestoTrab, TpoPK uniOrg) {
       
    	// Unlike the other methods, a missing connection gives false instead of an exception.
    	if (conexion == null) {            
            return false;
        }
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal firma = null;
        try {
            Connection conn = conexion.getConexion();
            
			// Null arguments are replaced with empty keys so getPkVal can be called without a null
			// check. What they bind is whatever an empty TpoPK holds.
			if (idDocExp == null) {
				idDocExp = new TpoPK();
			}
			
			if (uniOrg == null) {
				uniOrg = new TpoPK();
			}
			
			StringBuffer str = new StringBuffer(
					"SELECT DOEX_X_DOEX FROM TR_FIRMAS_DOCEXP WHERE PUOR_X_PUTR = ? AND " +
						"PUOR_X_UORG = ? AND USUA_C_USU_DIGI = ? AND DOEX_X_DOEX = ?");
			
            pstmt = TrUtil.createPreparedStatement(conn, str, log.isDebugEnabled());
            
            int indice = 1;
			pstmt.setString(indice++, puestoTrab);
			pstmt.setBigDecimal(indice++, uniOrg.getPkVal());
            pstmt.setString(indice++, usu);
            pstmt.setBigDecimal(indice++, idDocExp.getPkVal());
                                //Ejecutamos la query
            rs = pstmt.executeQuery();
            
			if (rs.next()) {
				firma = rs.getBigDecimal("DOEX_X_DOEX");
			}
            
            rs.close();
            pstmt.close();
            
            if (firma == null) {
				return false;
			} else {
				return true;
			}
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);

            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            // Errors are logged and turned into false, so a false result does not prove the
            // signature is absent.
            return false;
        }
    }
    
    /** Método que verifica cuántas veces ha firmado un documento con
     * un determinado puesto de trabajo.
     * @param idDocExp
     *               - Identificador del documento.
     * @param puestoTrab
     *               - Identificador del puesto de trabajo
     * @param uniOrg
     *               - Unidad orgánica.
     * @param firmasDigi
     *               - Recibe el número de firmas digitales.
     * @param esFirmaDigi
     *               - "S" si la firma es digital.
     * @return El número total de firmas del puesto en el documento.
     */
    public long cuantasFirmasDoc(TpoPK idDocExp, String puestoTrab, 
    		TpoPK uniOrg, TpoLong firmasDigi, String esFirmaDigi) {
       
    	if (conexion == null) {            
            return 0;
        }
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        long firmas = 0;
        try {
            Connection conn = conexion.getConexion();
            
			if (idDocExp == null) {
				idDocExp = new TpoPK();
			}
			
			if (uniOrg == null) {
				uniOrg = new TpoPK();
			}
			
			// A null holder is replaced by a local one, so the digital count is still computed but
			// never reaches the caller.
			if (firmasDigi == null) {
				firmasDigi = new TpoLong();
			}
			
			// A null flag is treated as "N", which means the digital count is not overwritten by
			// the total.
			if (esFirmaDigi == null) {
				esFirmaDigi = "N";
			}
			
			// En primer lugar vamos a comprobar cuántas son digitales y cuántas no.
			String stringQuery = "SELECT USUA_C_USUARIO, USUA_C_USU_DIGI " +
				"FROM TR_FIRMAS_DOCEXP " +
				"WHERE PUOR_X_PUTR = ? AND PUOR_X_UORG = ? AND DOEX_X_DOEX = ?";
			
			// Prepared directly rather than through TrUtil, so these queries are not written to
			// the debug log.
			pstmt = conn.prepareStatement(stringQuery);
            
            int indice = 1;
			pstmt.setString(indice++, puestoTrab);
			pstmt.setBigDecimal(indice++, uniOrg.getPkVal());
            pstmt.setBigDecimal(indice++, idDocExp.getPkVal());
                                //Ejecutamos la query
            rs = pstmt.executeQuery();
            // Reset before counting, so a value the caller passed in is never added to.
            firmasDigi.setLongVal(0);
			while (rs.next()) {
				String usu = rs.getString("USUA_C_USUARIO");
				String usuDig = rs.getString("USUA_C_USU_DIGI");
				// A signature counts as digital when the principal user and the digitizing user
				// are the same.
				if (usu.equals(usuDig)) {
					firmasDigi.setLongVal(firmasDigi.getLongVal() + 1);
				}
			}
			
            rs.close();
            pstmt.close();
            
            
            // Lo hacemos ahora con el número total de firmas que se han hecho con el puesto.
            
			stringQuery = "SELECT COUNT(*) as CUANTAS " +
				"FROM TR_FIRMAS_DOCEXP " +
				"WHERE PUOR_X_PUTR = ? AND PUOR_X_UORG = ? AND DOEX_X_DOEX = ? " +
				"GROUP BY PUOR_X_UORG, PUOR_X_PUTR";
			
	        pstmt = conn.prepareStatement(stringQuery);
	        indice = 1;
	        pstmt.setString(indice++, puestoTrab);
			pstmt.setBigDecimal(indice++, uniOrg.getPkVal());
            pstmt.setBigDecimal(indice++, idDocExp.getPkVal());
                                //Ejecutamos la query
            rs = pstmt.executeQuery();

			if (rs.next()) {
				firmas = rs.getLong("CUANTAS");
			} else {
				firmas = 0;
			}

            rs.close();
            pstmt.close();
            
			// Si la firma es digital, las firmas digitales se igualan al total
			// de firmas.
			if (esFirmaDigi.equals("S")) {
				firmasDigi.setLongVal(firmas);
			}
			
            return firmas;
        } catch (Exception ex) {
        	RecursosBDUtil.cerrarRecursos(pstmt, rs);

        	if (log.isErrorEnabled()) {
                log.error(ex);
            }
            // Any failure is reported as 0, so callers cannot tell an error from a document with
            // no signatures. firmasDigi may already hold a partial count.
            return 0;
        }
    }


}
