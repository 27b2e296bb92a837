/*
 * Inserts, deletes and reads rows of TR_LIMITES_CADUCIDADES, each linking a caducidad key to a
 * transición key. The insert reports the stored keys back through the two TpoPK arguments it is
 * given. The delete can remove one pair or every transición of a caducidad, and the read combines
 * a caller-built where clause with two optional key filters. Every method checks the shared
 * connection wrapper first and turns any failure into TrException; none of them commits, so
 * transaction control stays with the connection's owner.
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
import ralreria.bd.trapi.tpo.TrCaducidad;
import ralreria.bd.trapi.tpo.TrLimiteCaducidad;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrLimiteCaducidadDAO implements Serializable {
    
	private static final long serialVersionUID = 3284849464755050495L;

    /**
     * Connection wrapper shared by all three methods; null makes each of them throw TrException
     * before building any SQL.
     */
    private Conexion conexion = null;

    private final Log log = new Log(getClass().getName());

    public TrLimiteCaducidadDAO(Conexion conexion) {
        super();
        this.conexion = conexion;
    }

    
    /**
     * idCadu and idTrans act as output holders and must be non-null. They are reset to zero first
     * and receive the inserted keys only when the insert affects a row, so a caller that reads
     * zero knows nothing was stored.
     */
    public void insertarLimiteCaducidad(TrLimiteCaducidad limiteCad,
            TpoPK idCadu, TpoPK idTrans) throws TrException {

        if (conexion == null) { throw new TrException(
                "Se ha perdido la conexión"); }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        idCadu.setPkVal(BigDecimal.valueOf(0));
        idTrans.setPkVal(BigDecimal.valueOf(0));

        String methodName = "insertarLimiteCaducidad(TrLimiteCaducidad,"
                + " TpoPK, TpoPK)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("limiteCad : ").append(limiteCad);
            log.info(sb.toString(), methodName);
        }

        try {

            StringBuffer query = new StringBuffer(
                    "INSERT INTO TR_LIMITES_CADUCIDADES ").append(
                    "(CADU_X_CADU,").append(
                    "TRAN_X_TRAN) ").append(
                    "VALUES (?,?)");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // The keys come from the nested caducidad and transición objects, so limiteCad and
            // both of its nested references must be set.
            pstmt.setBigDecimal(1, limiteCad.getCADUCIDAD().getREFCADUCIDAD().getPkVal());
            pstmt.setBigDecimal(2, limiteCad.getTRANSICION().getREFTRANSICION().getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();

            // n is the row count from executeUpdate; zero leaves both holders at the zero set
            // above.
            if (n > 0) {
                idCadu.setPkVal(limiteCad.getCADUCIDAD().getREFCADUCIDAD().getPkVal());
                idTrans.setPkVal(limiteCad.getTRANSICION().getREFTRANSICION().getPkVal());
            }
        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);

        } finally {
            // The statement is released here even after an insert failure; there is no result set
            // to close.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }

        // Placed after the try, so this runs only when the insert did not throw.
        if (log.isDebugEnabled()) {
            StringBuffer strOut = new StringBuffer("return ");
            strOut.append("idCadu : ").append(idCadu);
            strOut.append(" idTrans : ").append(idTrans);
            log.debug(strOut.toString());
        }
    }

    /**
     * Returns how many rows were deleted. idCadu is required, while a null idTrans widens the
     * delete to every transición linked to that caducidad; for example, three linked transiciones
     * yield a return value of 3.
     */
    public int eliminarLimiteCaducidad(TpoPK idCadu, TpoPK idTrans) throws TrException {
        int n = 0;

        if (conexion == null) { throw new TrException(
                "Se ha perdido la conexión"); }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        String methodName = "eliminarLimiteCaducidad(TpoPK, TpoPK)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idCadu : ").append(idCadu);
            sb.append("idTrans : ").append(idTrans);
            log.info(sb.toString(), methodName);
        }

        try {

            StringBuffer query = new StringBuffer(
                    "DELETE FROM TR_LIMITES_CADUCIDADES ").append(
                    "WHERE CADU_X_CADU = ? ");

            // The placeholder count must match the bindings below: one when idTrans is null, two
            // otherwise.
            if(idTrans != null ){
                query.append("AND TRAN_X_TRAN = ?");
            }
            
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int i = 1;
            pstmt.setBigDecimal(i++, idCadu.getPkVal());
            
            if(idTrans != null ){
                pstmt.setBigDecimal(i++, idTrans.getPkVal());
            }

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            n = pstmt.executeUpdate();
            pstmt.close();

        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);

        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }

        return n;
    }

    
    /**
     * Returns matching limits as an array, empty when none match; null key arguments are replaced
     * with new TpoPK objects so that each filter can be bound.
     */
    public TrLimiteCaducidad[] obtenerLimiteCaducidad(
            TpoPK idCadu, TpoPK idTrans,
            ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException {

        if (conexion == null) { throw new TrException(
                "Se ha perdido la conexión"); }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrLimiteCaducidad[] arraylimCad = null;

        if (idCadu == null) {
            idCadu = new TpoPK();
        }
        if (idTrans == null) {
            idTrans = new TpoPK();
        }

        String methodName = "obtenerLimiteCaducidad(TpoPK, TpoPK,"
                + " ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idCadu : ").append(idCadu);
            sb.append("idTrans : ").append(idTrans);
            log.info(sb.toString(), methodName);
        }

        try {

            ArrayList listaParametros = new ArrayList();

            strWhere = GeneradorWhere.generarWhere(where, listaParametros);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar "
                        + "GeneradorWhere.generarWhere(where)", methodName);
            }

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar "
                        + "GeneradorOrderBy.generarOrderBy(orderBy);",
                        methodName);
            }

            // The generated where text comes first, so its values are bound first. The fixed
            // filters join it with AND, or open their own WHERE when it is empty. Each key is
            // bound twice so that a null value turns its filter into a match-all.
            StringBuffer query = new StringBuffer(
                    "SELECT CADU_X_CADU, ").append(
                    "TRAN_X_TRAN ").append(
                    "FROM TR_LIMITES_CADUCIDADES ").append(
                    strWhere).append((strWhere.equals("") ? " WHERE "
                    : " AND ")).append(
                    "(CADU_X_CADU = ? OR ? IS NULL) ").append(
                    "AND (TRAN_X_TRAN = ? OR ? IS NULL) ").append(
                    strOrderBy);

            int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // The two key pairs take the four positions that follow the index returned here.
            indice = GeneradorWhere.establecerParametrosWhere(
                    pstmt, indice, listaParametros);

            pstmt.setBigDecimal(indice++, idCadu.getPkVal());
            pstmt.setBigDecimal(indice++, idCadu.getPkVal());            
            pstmt.setBigDecimal(indice++, idTrans.getPkVal());
            pstmt.setBigDecimal(indice++, idTrans.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            rs = pstmt.executeQuery();

            while (rs.next()) {

                // Each row yields new TrCaducidad and TrTransicion objects that carry only their
                // key; no other field of theirs is read from this table.
                TrLimiteCaducidad limCadu = new TrLimiteCaducidad();
                TrCaducidad cadu = new TrCaducidad();
                cadu.setREFCADUCIDAD(new TpoPK(rs.getBigDecimal("CADU_X_CADU")));
                limCadu.setCADUCIDAD(cadu);
                TrTransicion trans = new TrTransicion();
                trans.setREFTRANSICION(new TpoPK(rs.getBigDecimal("TRAN_X_TRAN")));
                limCadu.setTRANSICION(trans);
                
                lst.add(limCadu);
            }

            rs.close();
            pstmt.close();

            // A typed array lets toArray return TrLimiteCaducidad[] from the raw list.
            arraylimCad = new TrLimiteCaducidad[lst.size()];
            arraylimCad = (TrLimiteCaducidad[]) lst
                    .toArray(arraylimCad);

        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);

        } finally {
            // Closes the statement and result set whether the read succeeds or throws.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }

        return arraylimCad;
    }
}
