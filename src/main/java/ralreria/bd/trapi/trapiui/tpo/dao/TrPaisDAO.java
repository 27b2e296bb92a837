/*
 * Reads countries from GN_PAISES. existePais looks up an exact code and reports whether any row
 * came back, while obtenerPais joins a generated where and order-by with an optional code filter
 * and maps each row to a TrPais. Both methods check the Conexion first and use its connection
 * without closing it. They close their own statement and result set and turn any failure into a
 * logged TrException.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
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
import ralreria.bd.trapi.trapiui.tpo.TrPais;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/** DAO de TrPais
 *
 * @see TrPais
 */
public final class TrPaisDAO implements Serializable {

	
    /** serialVersionUID*/
    private static final long serialVersionUID = 1930932428795851113L;

    /** Atributo ConexionBD. */
    private Conexion conexion = null;

    /** Constante log. */
    private final Log log = new Log(this.getClass().getName());

    /** Constructor de la clase.
     */
    public TrPaisDAO(Conexion conexion) {
        // Stored as given; a null Conexion is only detected when a method runs.
        this.conexion = conexion;
    }

    /**Comprueba si existe el país.
     *
     * @param codPais - código de país
     * @return true si existe el país
     * @exception TrException - Excepción producida al ejecutar el proceso
     * @see TrException
     */
    public boolean existePais(String codPais)
    throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null; // Sentencia preparada
        ResultSet rs = null; // Conjunto de resultados
        boolean existe = false;

        String methodName = "existePais(String)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("codPais : ").append(codPais);
            log.info(sb.toString(), methodName);
        }

        try {


            StringBuffer query = new StringBuffer("SELECT C_PAIS ");
            query.append(" FROM GN_PAISES ");
            query.append(" WHERE C_PAIS = ? ");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // A null code binds SQL NULL, and C_PAIS = NULL never matches, so the method returns
            // false for it rather than failing.
            pstmt.setString(1, codPais);

            if (log.isDebugEnabled())
                log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

            rs = pstmt.executeQuery();

            // Only the first row is inspected: any match, even with duplicates, gives true, and no
            // row leaves the initial false.
            if (rs.next()) {
                existe = true;
            }

            // Closing here covers only the success path; the catch block below closes resources
            // left open by a failure.
            rs.close();
            pstmt.close();

            return existe;
        } catch (Exception ex) {
            // Errors of any kind are logged and wrapped in TrException with the original message
            // and cause after the statement and result set are closed.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**Obtiene los países que coinciden con el código y los criterios pasados.
     *
     * @param codPais -  código del país
     * @param where - Condición para obtener los datos del objeto.
     * @param orderBy - order by
     * @return Array con los objetos que coinciden con dicha condición
     * @exception TrException - Excepción producida al ejecutar el proceso
     * @see TrException
     */
    public TrPais[] obtenerPais(String codPais, ClausulaWhere where, ClausulaOrderBy orderBy)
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
        TrPais[] arrayPais = null;
        
        String methodName = "obtenerPais(String, ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("codPais : ").append(codPais);
            log.info(sb.toString(), methodName);
        }

        try {
            ArrayList listaParametros = new ArrayList();
            // The collected bind values are applied later by establecerParametrosWhere and must
            // match the placeholders the generator wrote, in the same order.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);

            if (log.isDebugEnabled())
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled())
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);


            StringBuffer query = new StringBuffer("SELECT C_PAIS, ");
            query.append("S_PAIS, ");
            query.append("D_PAIS ");
            query.append("FROM GN_PAISES ");
            query.append(strWhere);
            // With no generated clause a WHERE is opened here; a non-empty one must already
            // contain WHERE, because only AND follows it.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // If codPais is null the second test is true for every row, so only the generated
            // conditions filter; otherwise the code must match exactly.
            query.append("(C_PAIS = ? OR ? IS NULL) ");
            query.append(strOrderBy);
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int indice = 1;
            // Where parameters occupy the first placeholders; the returned index points past them,
            // e.g. 2 after one parameter, and the code is bound to that index and the next.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

            pstmt.setString(indice++, codPais);
            pstmt.setString(indice++, codPais);



            // Printing the statement text relies on the cast being valid whenever debug is
            // enabled, the same flag used when creating the statement.
            if (log.isDebugEnabled())
                log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

            rs = pstmt.executeQuery();

            // Rows are mapped in the order the query returns them, which only the generated
            // order-by fixes.
            while (rs.next()) {
                TrPais pais = new TrPais();

                pais.setCODPAIS(rs.getString("C_PAIS"));
                pais.setNOMBRE(rs.getString("S_PAIS"));
                pais.setDESCRIPCION(rs.getString("D_PAIS"));

                lst.add(pais);
            }

            rs.close();
            pstmt.close();

            // Se devuelve una estructura de datos
            arrayPais = new TrPais[lst.size()];
            // Exactly sized, so an empty result returns a zero-length array.
            arrayPais = (TrPais[])lst.toArray(arrayPais);

            return arrayPais;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }


}
