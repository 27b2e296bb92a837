/*
 * Reads and writes the link table GN_PTOS_UNI_ORG between work positions and organisms. Insertion
 * writes a (position code, organism key) pair and copies both keys into caller-supplied holders
 * only when the database reports a row; deletion removes a pair by both keys and returns the
 * count. The query joins the link table with GN_PUESTO_TRAB and GN_UNI_ORG and builds a full
 * TrPuestoTrabajo and TrOrganismo for each row. Every method first checks the Conexion, closes its
 * statement on failure and rethrows any error as TrException.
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
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrOrganismo;
import ralreria.bd.trapi.tpo.TrPtoTrabOrganismo;
import ralreria.bd.trapi.tpo.TrPuestoTrabajo;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que se encarga de las operaciones de base de datos de la tabla GN_PTOS_UNI_ORG, que
 * relaciona puestos de trabajo (GN_PUESTO_TRAB) con organismos (GN_UNI_ORG).
 */
public final class TrPtoTrabOrganismoDAO implements Serializable {

    private static final long serialVersionUID = -6010893572261940583L;

    /** Conexion de base de datos */
    private Conexion conexion = null;

    /** Log de la clase */
    private final Log log = new Log(getClass().getName());

    /**
     * Constructor de la clase a partir de una conexion de base de datos.
     *
     * @param conexion conexi&oacute;n de base de datos
     */
    public TrPtoTrabOrganismoDAO(Conexion conexion) {
        // A null Conexion is accepted here; each method checks it on entry and throws TrException
        // instead of failing later.
        this.conexion = conexion;
    }

    /**
     * Inserta la relaci&oacute;n entre un puesto de trabajo y un organismo.
     *
     * @param ptoTrabOrg relaci&oacute;n con el puesto y el organismo
     * @param codPtoTrab c&oacute;digo del puesto insertado (salida)
     * @param idOrg clave del organismo insertado (salida)
     * @throws TrException cualquier error ocurrido durante la ejecuci&oacute;n del m&eacute;todo.
     */
    public void insertarPtoTrabOrganismo(TrPtoTrabOrganismo ptoTrabOrg, TpoString codPtoTrab, TpoPK idOrg)
            throws TrException {
        // The check comes before the holders are reset, so with no connection codPtoTrab and idOrg
        // keep whatever values the caller passed in.
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        // Only the statement is closed in this method; the Connection stays owned by the Conexion
        // object.
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        // The output holders are reset first, so they read null / 0 unless a row is written.
        codPtoTrab.setStrVal(null);
        idOrg.setPkVal(BigDecimal.valueOf(0));

        final String methodName = "insertarPtoTrabOrganismo(TrPtoTrabOrganismo, TpoString, TpoPK)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("ptoTrabOrg : ").append(ptoTrabOrg);
            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("INSERT INTO GN_PTOS_UNI_ORG ");
            query.append("(PUTR_C_PUESTO_TRAB, UORG_X_UORG) ");
            query.append("VALUES (?,?)");

            // The debug flag passed here must match the one tested before casting to
            // LoggableStatement, or the cast below can fail.
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // A null position, organism or organism key throws inside the try, so the caller gets
            // it as a TrException and the holders stay at null and 0.
            pstmt.setString(1, ptoTrabOrg.getPUESTOTRABAJO().getCODPTOTRAB());
            pstmt.setBigDecimal(2, ptoTrabOrg.getORGANISMO().getREFORGANISMO().getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();
            // The keys are copied from the input object, not read back from the table, and only
            // when at least one row was inserted.
            if (n > 0) {
                codPtoTrab.setStrVal(ptoTrabOrg.getPUESTOTRABAJO().getCODPTOTRAB());
                idOrg.setPkVal(ptoTrabOrg.getORGANISMO().getREFORGANISMO().getPkVal());
            }
        } catch (Exception ex) {
            // Needed because an exception before the close above leaves the statement open; there
            // is no ResultSet to close for an insert.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
        // Reached only on success, since every failure leaves through the throw above.
        if (log.isDebugEnabled()) {
            StringBuffer strOut = new StringBuffer("return ");
            strOut.append("codPtoTrab : ").append(codPtoTrab);
            strOut.append(" idOrg : ").append(idOrg);
            log.debug(strOut.toString());
        }
    }

    /**
     * Elimina la relaci&oacute;n entre un puesto de trabajo y un organismo.
     *
     * @param codPtoTrab c&oacute;digo del puesto
     * @param idOrg clave del organismo
     * @return N&uacute;mero de registros eliminados.
     * @throws TrException cualquier error ocurrido durante la ejecuci&oacute;n del m&eacute;todo.
     */
    public int eliminarPtoTrabOrganismo(String codPtoTrab, TpoPK idOrg) throws TrException {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        final String methodName = "eliminarPtoTrabOrganismo(String, TpoPK)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("codPtoTrab : ").append(codPtoTrab);
            sb.append(" idOrg : ").append(idOrg);
            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("DELETE FROM GN_PTOS_UNI_ORG ");
            query.append("WHERE PUTR_C_PUESTO_TRAB = ? ");
            query.append("AND UORG_X_UORG = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // With a null code the condition "= NULL" is never true in SQL, so nothing is deleted
            // and 0 is returned; a null idOrg instead throws and becomes a TrException.
            pstmt.setString(1, codPtoTrab);
            pstmt.setBigDecimal(2, idOrg.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();
            // Returning from inside the try keeps the success path short; on failure the catch
            // closes the statement instead.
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
     * Obtiene los puestos de trabajo de los organismos, con los datos del puesto y del organismo.
     *
     * @param codPtoTrab C&oacute;digo del puesto de trabajo, o null para todos
     * @param idOrg clave del organismo, o null para todos
     * @param where cl&aacute;usula <code>where</code>
     * @param orderBy cl&aacute;usula <code>order by</code>
     * @return TrPtoTrabOrganismo[] relaciones encontradas, vac&iacute;o si no hay ninguna
     * @throws TrException cualquier error ocurrido durante la ejecuci&oacute;n del m&eacute;todo.
     */
    public TrPtoTrabOrganismo[] obtenerPtoTrabOrganismo(String codPtoTrab, TpoPK idOrg, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrPtoTrabOrganismo[] arrayPto = null;

        // Swapping a null organism for an empty key keeps the getPkVal calls below from failing on
        // a null reference; codPtoTrab needs no swap because setString takes null directly.
        if (idOrg == null) idOrg = new TpoPK();

        final String methodName = "obtenerPtoTrabOrganismo(String, TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("codPtoTrab : ").append(codPtoTrab);
            sb.append(" idOrg : ").append(idOrg);
            log.info(sb.toString(), methodName);
        }

        try {
            ArrayList listaParametros = new ArrayList();
            // generarWhere fills listaParametros with the values for its placeholders, which are
            // bound later in the same order.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            StringBuffer query = new StringBuffer("SELECT GN_PUESTO_TRAB.C_PUESTO_TRAB, ");
            query.append(" GN_PUESTO_TRAB.S_PUESTO_TRAB,");
            query.append(" GN_PUESTO_TRAB.D_PUESTO_TRAB,");
            query.append(" GN_UNI_ORG.X_UORG,");
            query.append(" GN_UNI_ORG.MUNI_C_MUNICIPIO,");
            query.append(" GN_UNI_ORG.PROV_C_PROVINCIA,");
            query.append(" GN_UNI_ORG.TIVA_C_TIPO_VIA,");
            query.append(" GN_UNI_ORG.C_UNI_ORG,");
            query.append(" GN_UNI_ORG.S_UNI_ORG,");
            query.append(" GN_UNI_ORG.D_UNI_ORG,");
            query.append(" GN_UNI_ORG.V_TIPO,");
            query.append(" GN_UNI_ORG.T_NOMBRE_VIA,");
            query.append(" GN_UNI_ORG.N_NUMERO,");
            query.append(" GN_UNI_ORG.T_LETRA,");
            query.append(" GN_UNI_ORG.T_ESCALERA,");
            query.append(" GN_UNI_ORG.N_PISO,");
            query.append(" GN_UNI_ORG.T_PUERTA,");
            query.append(" GN_UNI_ORG.C_POSTAL,");
            query.append(" GN_UNI_ORG.T_TELEFONO,");
            query.append(" GN_UNI_ORG.T_TLFMOVIL,");
            query.append(" GN_UNI_ORG.T_FAX,");
            query.append(" GN_UNI_ORG.T_EMAIL,");
            query.append(" GN_UNI_ORG.C_CIWA,");
            query.append(" GN_UNI_ORG.T_ID_ARIES,");
            query.append(" GN_UNI_ORG.T_IDENTIFICADOR,");
            query.append(" GN_UNI_ORG.T_DIGITO_CONTROL,");
            // This is the organism's own UORG_X_UORG column; the link table's column of the same
            // name is not selected, so the unqualified label read later refers to this one.
            query.append(" GN_UNI_ORG.UORG_X_UORG,");
            query.append(" GN_UNI_ORG.TIOR_X_TIOR,");
            query.append(" GN_UNI_ORG.TORZ_C_TIPO_ORGZ,");
            query.append(" GN_UNI_ORG.F_INI_VIG,");
            query.append(" GN_UNI_ORG.F_FIN_VIG,");
            query.append(" GN_UNI_ORG.C_PRELACION ");
            // The three tables are joined through the list in FROM, with the join conditions added
            // to the WHERE part below.
            query.append(" FROM GN_PTOS_UNI_ORG, GN_PUESTO_TRAB, GN_UNI_ORG ");
            query.append(strWhere);
            // An empty generated clause gets WHERE here; otherwise the join conditions and key
            // filters are added to it with AND.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            query.append(" GN_PTOS_UNI_ORG.PUTR_C_PUESTO_TRAB = GN_PUESTO_TRAB.C_PUESTO_TRAB ");
            query.append(" AND GN_PTOS_UNI_ORG.UORG_X_UORG = GN_UNI_ORG.X_UORG ");
            // Each optional filter binds the same value twice: with a null code "? IS NULL" is
            // true and every position passes, while with a code only rows having that exact code
            // pass.
            query.append(" AND (GN_PTOS_UNI_ORG.PUTR_C_PUESTO_TRAB = ? OR ? IS NULL) ");
            query.append(" AND (GN_PTOS_UNI_ORG.UORG_X_UORG = ? OR ? IS NULL) ");
            query.append(strOrderBy);

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int indice = 1;
            // The caller's where values come first in the SQL text, so they are bound first; the
            // returned index is where the key filters start, so if it returns 3 the code takes 3
            // and 4 and the organism key 5 and 6.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            pstmt.setString(indice++, codPtoTrab);
            pstmt.setString(indice++, codPtoTrab);
            pstmt.setBigDecimal(indice++, idOrg.getPkVal());
            pstmt.setBigDecimal(indice++, idOrg.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();
            // Each joined row yields new position and organism objects; nothing is shared between
            // rows.
            while (rs.next()) {
                TrPtoTrabOrganismo ptoTrabOrg = new TrPtoTrabOrganismo();
                TrPuestoTrabajo ptoTrab = new TrPuestoTrabajo();
                // Columns are read by their unqualified labels, which works because no two
                // selected columns share a name.
                ptoTrab.setCODPTOTRAB(rs.getString("C_PUESTO_TRAB"));
                ptoTrab.setNOMBRE(rs.getString("S_PUESTO_TRAB"));
                ptoTrab.setDESCRIPCION(rs.getString("D_PUESTO_TRAB"));
                ptoTrabOrg.setPUESTOTRABAJO(ptoTrab);

                TrOrganismo org = new TrOrganismo();
                org.setREFORGANISMO(new TpoPK(rs.getBigDecimal("X_UORG")));
                org.setCODMUNICIPIO(rs.getString("MUNI_C_MUNICIPIO"));
                org.setCODPROVINCIA(rs.getString("PROV_C_PROVINCIA"));
                org.setTIPOVIA(rs.getString("TIVA_C_TIPO_VIA"));
                org.setCODORG(rs.getString("C_UNI_ORG"));
                org.setNOMBRE(rs.getString("S_UNI_ORG"));
                org.setDESCRIPCION(rs.getString("D_UNI_ORG"));
                org.setTIPO(rs.getString("V_TIPO"));
                org.setNOMBREVIA(rs.getString("T_NOMBRE_VIA"));
                // getBigDecimal returns null for SQL NULL, so the setter is skipped and the field
                // keeps the default of a new TrOrganismo; intValue drops any fraction, so 12.7
                // would be stored as 12.
                BigDecimal num = rs.getBigDecimal("N_NUMERO");
                if (num != null) org.setNUMERO(new Integer(num.intValue()));
                org.setLETRA(rs.getString("T_LETRA"));
                org.setESCALERA(rs.getString("T_ESCALERA"));
                BigDecimal piso = rs.getBigDecimal("N_PISO");
                if (piso != null) org.setPISO(new Integer(piso.intValue()));
                org.setPUERTA(rs.getString("T_PUERTA"));
                BigDecimal codP = rs.getBigDecimal("C_POSTAL");
                if (codP != null) org.setCODPOSTAL(new Integer(codP.intValue()));
                org.setTELEFONO(rs.getString("T_TELEFONO"));
                org.setTLFMOVIL(rs.getString("T_TLFMOVIL"));
                org.setFAX(rs.getString("T_FAX"));
                org.setEMAIL(rs.getString("T_EMAIL"));
                org.setCIWA(rs.getString("C_CIWA"));
                org.setIDARIES(rs.getString("T_ID_ARIES"));
                org.setIDENTIFICADOR(rs.getString("T_IDENTIFICADOR"));
                org.setDIGCONTROL(rs.getString("T_DIGITO_CONTROL"));
                // The parent key is set only when present, so a top-level organism leaves
                // REFORGPADRE untouched.
                BigDecimal uoPadre = rs.getBigDecimal("UORG_X_UORG");
                if (uoPadre != null) org.setREFORGPADRE(new TpoPK(uoPadre));
                BigDecimal tipoO = rs.getBigDecimal("TIOR_X_TIOR");
                if (tipoO != null) org.setREFTIPOORG(new TpoPK(tipoO));
                org.setCODTIPOORGZ(rs.getString("TORZ_C_TIPO_ORGZ"));
                org.setFECHAINIVIG(rs.getTimestamp("F_INI_VIG"));
                org.setFECHAFINVIG(rs.getTimestamp("F_FIN_VIG"));
                org.setORDENPRELACION(rs.getString("C_PRELACION"));
                ptoTrabOrg.setORGANISMO(org);

                lst.add(ptoTrabOrg);
            }
            rs.close();
            pstmt.close();

            // With no matching rows this gives an empty array, so a successful call never returns
            // null.
            arrayPto = new TrPtoTrabOrganismo[lst.size()];
            arrayPto = (TrPtoTrabOrganismo[]) lst.toArray(arrayPto);
            return arrayPto;
        } catch (Exception ex) {
            // rs is still null when the failure happens before executeQuery, and both are passed
            // so whichever was opened gets closed.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }
}
