/*
 * Reads organizational units from GN_UNI_ORG and turns each row into a TrOrganismo with nested
 * contact, municipality and street-type data. The query method joins a caller-built where and
 * order-by with an optional filter on the unit key. It binds the generated parameters first and
 * the key twice after them. The DAO keeps only the Conexion given at construction and a logger,
 * uses its JDBC connection without closing it, and reports any failure as a logged TrException.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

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
import ralreria.bd.trapi.trapiui.tpo.TrDatosContacto;
import ralreria.bd.trapi.trapiui.tpo.TrMunicipio;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrTipoVia;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/** DAO de TrOrganismo
 *
 * @see TrOrganismo
 */
public final class TrOrganismoDAO implements Serializable {
    /** serialVersionUID. */
    private static final long serialVersionUID = -1675612741860480551L;
    /** Atributo ConexionBD. */
    private Conexion conexion = null;
    /** Constante log. */
    private final Log log = new Log(this.getClass().getName());


    /** Constructor de la clase.
     */
    public TrOrganismoDAO(Conexion conexion) {
        // A null Conexion is accepted here; the query method checks it on every call and fails
        // with TrException instead of a NullPointerException.
        this.conexion = conexion;
    }

    /**Obtiene los organismos que coinciden con los criterios pasados..
     *
     * @param idOrg - identificador del organismo
     * @param where - Condición para obtener los datos del objeto.
     * @param orderBy - order by
     * @return Array con los objetos que coinciden con dicha condición
     * @exception TrException - Excepción producida al ejecutar el proceso
     * @see TrException
     */
    public TrOrganismo[] obtenerOrganismo(TpoPK idOrg, ClausulaWhere where, ClausulaOrderBy orderBy)
    throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null; // Sentencia preparada
        ResultSet rs = null; // Conjunto de resultados
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrOrganismo[] arrayOrg = null;
        // A null key is replaced by a default TpoPK so the two getPkVal calls below never
        // dereference null; whatever value that default holds is what gets bound to the key
        // placeholders.
        if (idOrg == null) {
            idOrg = new TpoPK();
        }
        String methodName = "obtenerOrganismo(TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idOrg : ").append(idOrg);
            log.info(sb.toString(), methodName);
        }

        try {
            ArrayList listaParametros = new ArrayList();
            // The same listaParametros is later handed to establecerParametrosWhere, so the clause
            // text and its bind values come from this one call and must stay in step.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);

            if (log.isDebugEnabled())
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled())
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);

            StringBuffer query = new StringBuffer("SELECT X_UORG, ");
            query.append("MUNI_C_MUNICIPIO, ");
            query.append("PROV_C_PROVINCIA, ");
            query.append("TIVA_C_TIPO_VIA, ");
            query.append("C_UNI_ORG, ");
            query.append("S_UNI_ORG, ");
            query.append("D_UNI_ORG, ");
            query.append("V_TIPO, ");
            query.append("T_NOMBRE_VIA, ");
            query.append("N_NUMERO, ");
            query.append("T_LETRA, ");
            query.append("T_ESCALERA, ");
            query.append("N_PISO, ");
            query.append("T_PUERTA, ");
            query.append("C_POSTAL, ");
            query.append("T_TELEFONO, ");
            query.append("T_TLFMOVIL, ");
            query.append("T_FAX, ");
            query.append("T_EMAIL, ");
            query.append("C_CIWA, ");
            query.append("T_ID_ARIES, ");
            query.append("T_IDENTIFICADOR, ");
            query.append("T_DIGITO_CONTROL, ");
            query.append("UORG_X_UORG, ");
            query.append("TIOR_X_TIOR, ");
            query.append("TORZ_C_TIPO_ORGZ, ");
            query.append("F_INI_VIG, ");
            query.append("F_FIN_VIG ");
            query.append(",C_PRELACION ");
            query.append("FROM GN_UNI_ORG ");
            query.append(strWhere);
            // An empty generated clause means no WHERE exists yet, so one is opened here; a
            // non-empty one is followed by AND, so it must already carry the WHERE keyword itself.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // Optional key filter: when the bound key is SQL NULL, "? IS NULL" holds for every row
            // and only the generated conditions apply; otherwise only the row with that X_UORG
            // matches. Both placeholders receive the same value.
            query.append("(X_UORG = ? OR ? IS NULL) ");
            query.append(strOrderBy);
            // The debug flag is passed when the statement is built, and the later cast to
            // LoggableStatement runs under the same flag, so the two checks must change together.
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int indice = 1;
            // Where parameters are bound first, from index 1, because their placeholders come
            // earlier in the text; the returned index continues the numbering, e.g. with two where
            // parameters it is 3, and the key goes to 3 and 4.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

            pstmt.setBigDecimal(indice++, idOrg.getPkVal());
            pstmt.setBigDecimal(indice++, idOrg.getPkVal());

            if (log.isDebugEnabled())
                log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

            rs = pstmt.executeQuery();

            // Each row yields a fresh TrOrganismo, TrDatosContacto, TrMunicipio and TrTipoVia;
            // municipality and street type carry only their codes.
            while (rs.next()) {
                TrOrganismo org = new TrOrganismo();
                org.setREFORGANISMO(new TpoPK(rs.getBigDecimal("X_UORG")));
                org.setCODORG(rs.getString("C_UNI_ORG"));
                org.setNOMBRE(rs.getString("S_UNI_ORG"));
                org.setDESCRIPCION(rs.getString("D_UNI_ORG"));
                org.setTIPO(rs.getString("V_TIPO"));

                TrDatosContacto datosCont = new TrDatosContacto();
                TrMunicipio municipio = new TrMunicipio();
                municipio.setCODMUNICIPIO(rs.getString("MUNI_C_MUNICIPIO"));
                municipio.setCODPROVINCIA(rs.getString("PROV_C_PROVINCIA"));
                datosCont.setMUNICIPIO(municipio);
                TrTipoVia tipoVia = new TrTipoVia();
                tipoVia.setCODTIPOVIA(rs.getString("TIVA_C_TIPO_VIA"));
                datosCont.setTIPOVIA(tipoVia);
                datosCont.setNOMBREVIA(rs.getString("T_NOMBRE_VIA"));

                // Numeric address fields are set only when not NULL, otherwise left unset;
                // intValue drops any fraction, so a stored 12.7 becomes 12, and wraps values
                // outside the int range.
                BigDecimal num = rs.getBigDecimal("N_NUMERO");
                if (num != null) {
                    datosCont.setNUMERO(new Integer(num.intValue()));
                }
                datosCont.setLETRA(rs.getString("T_LETRA"));
                datosCont.setESCALERA(rs.getString("T_ESCALERA"));
                BigDecimal piso = rs.getBigDecimal("N_PISO");
                if (piso != null) {
                    datosCont.setPISO(new Integer(piso.intValue()));
                }
                datosCont.setPUERTA(rs.getString("T_PUERTA"));
                BigDecimal codP = rs.getBigDecimal("C_POSTAL");
                if (codP != null) {
                    datosCont.setCODPOSTAL(new Integer(codP.intValue()));
                }
                datosCont.setTELEFONO(rs.getString("T_TELEFONO"));
                datosCont.setTLFMOVIL(rs.getString("T_TLFMOVIL"));
                datosCont.setFAX(rs.getString("T_FAX"));
                datosCont.setEMAIL(rs.getString("T_EMAIL"));
                
                org.setCIWA(rs.getString("C_CIWA"));
                org.setIDARIES(rs.getString("T_ID_ARIES"));
                org.setIDENTIFICADOR(rs.getString("T_IDENTIFICADOR"));
                org.setDIGCONTROL(rs.getString("T_DIGITO_CONTROL"));

                // Parent unit and organization type references are set only when the column is not
                // NULL, so such rows keep no key for them.
                BigDecimal uoPadre = rs.getBigDecimal("UORG_X_UORG");
                if (uoPadre != null) {
                    org.setREFORGPADRE(new TpoPK(uoPadre));
                }
                BigDecimal tipoO = rs.getBigDecimal("TIOR_X_TIOR");
                if (tipoO != null) {
                    org.setREFTIPOORG(new TpoPK(tipoO));
                }
                org.setCODTIPOORGZ(rs.getString("TORZ_C_TIPO_ORGZ"));
                
                org.setFECHAINIVIG(rs.getTimestamp("F_INI_VIG"));
                org.setFECHAFINVIG(rs.getTimestamp("F_FIN_VIG"));
                org.setORDENPRELACION(rs.getString("C_PRELACION"));

                org.setDATOSCONTACTO(datosCont);

                lst.add(org);


            }
            // On success only the result set and statement are closed here; the connection from
            // Conexion is left open.
            rs.close();
            pstmt.close();

            // Se devuelve una estructura de datos
            arrayOrg = new TrOrganismo[lst.size()];
            // The list is copied into an array of exactly its size, so no matching rows give a
            // zero-length array, not null.
            arrayOrg = (TrOrganismo[])lst.toArray(arrayOrg);

            return arrayOrg;
        } catch (Exception ex) {
            // Any exception, including SQL, mapping or cast failures, closes whatever statement
            // and result set exist, is logged, and is wrapped in TrException keeping the original
            // message and cause.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }


}
