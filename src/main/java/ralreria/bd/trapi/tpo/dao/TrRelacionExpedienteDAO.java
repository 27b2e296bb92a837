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
import ralreria.bd.trapi.tpo.TrRelacionExpediente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que proporciona los servicios básicos relacionados con la tabla de 
 * relaciones de los expedientes.
 * 
 */
public final class TrRelacionExpedienteDAO implements Serializable {

    /**
     * Identificador unico.
     */
    private static final long serialVersionUID = -2400358780892147243L;
    /**
     * Contiene la conexión contra la base de datos.
     */
    private Conexion conexion = null;

    /**
     * Atributo que instancia el Log.
     */
    private final Log log = new Log(this.getClass().getName());

    /**
     * Constructor.
     * 
     * @param conexion
     *                Conexión con la base de datos
     */
    public TrRelacionExpedienteDAO(Conexion conexion) {
        this.conexion = conexion;
    }

    /**
     * Obtiene las relaciones entre los expedientes que cumplen con la clausula
     * where indicada.
     * 
     * @param idRelacion
     *                El identificador de la relación. 
     *                Si no lo indicamos no tendremos en
     *                cuenta esta condición para la búsqueda.
     * @param where
     *                La cláusula where a ejecutar, si es igual a null no 
     *                tendremos 
     *                en cuenta esta condición para la búsqueda.
     * @param orderBy
     *                La cláusula orderBy a ejecutar para ordenar el resultado
     *                final, si es igual a null no cambiamos el orden de la BBDD.
     * @return Las relaciones entre los expedientes que han cumplido
     *  la cláusula where.
     * @throws TrException
     *                 Si se produce algún error.
     */
    public TrRelacionExpediente[] obtenerRelacionExpediente(TpoPK idRelacion,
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
        TrRelacionExpediente[] arrayRela = null;

        // A null id is replaced by an empty key so that the two bindings below have an object to
        // read. The key filter only drops out if this key's value reads as null.
        if (idRelacion == null) {
            idRelacion = new TpoPK();
        }

        String methodName = "obtenerRelacionExpediente"
                + "(TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idRelacion : ").append(
                    idRelacion);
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
            StringBuffer query = new StringBuffer("SELECT X_REEX , ");
            query.append("EXPE_X_EXPE , ");
            query.append("V_TIPO_RELACION , ");
            query.append("T_OBSERVACIONES , ");
            query.append("COMP_X_COMP , ");
            query.append("EXPE_X_EXPE_INT , ");
            query.append("EXPE_X_EXPE_EXT , ");
            query.append("T_NUM_EXP  , ");
            query.append("T_TITULO_EXP  ");
            query.append("FROM TR_RELACIONES_EXPEDIENTE ");
            query.append(strWhere);
            // generarWhere is expected to return either an empty string or a clause that already
            // starts with WHERE. The key condition then opens the clause or is joined with AND.
            query.append((strWhere.equals("")) ? " WHERE " : " AND ");
            // The key goes to both placeholders. A null value makes the second test true and
            // disables the key filter.
            query.append("(X_REEX = ? OR ? IS NULL) ");
            query.append(strOrderBy);

            int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query, log
                    .isDebugEnabled());

            // Where clause parameters are bound first because they precede the key placeholders in
            // the text. For example, with one where parameter the key is bound at 2 and 3.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice,
                    listaParametros);

            pstmt.setBigDecimal(indice++, idRelacion.getPkVal());
            pstmt.setBigDecimal(indice++, idRelacion.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            rs = pstmt.executeQuery();

            while (rs.next()) {
                TrRelacionExpediente rela = new TrRelacionExpediente();
                // The relation key and expedient key are always wrapped, even when the column is
                // null. The component and internal or external expedient keys are set only when
                // present.
                rela.setREFRELACIONEXP(new TpoPK(rs.getBigDecimal("X_REEX")));
                rela.setREFEXPEDIENTE(new TpoPK(rs
                        .getBigDecimal("EXPE_X_EXPE")));
                rela.setTIPORELACION(rs.getString("V_TIPO_RELACION"));
                rela.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                BigDecimal comp = rs.getBigDecimal("COMP_X_COMP");
                if (comp != null) {
                    rela.setREFCOMPONENTE(new TpoPK(comp));
                }
                BigDecimal expInt = rs.getBigDecimal("EXPE_X_EXPE_INT");
                if (expInt != null) {
                    rela.setREFEXPINT(new TpoPK(expInt));
                }
                BigDecimal expExt = rs.getBigDecimal("EXPE_X_EXPE_EXT");
                if (expExt != null) {
                    rela.setREFEXPEXT(new TpoPK(expExt));
                }
                rela.setNUMEXP(rs.getString("T_NUM_EXP"));
                rela.setTITULOEXP(rs.getString("T_TITULO_EXP"));
                lst.add(rela);
            }
            rs.close();
            pstmt.close();
            // When no row matches, the result is an empty array and never null.
            arrayRela = new TrRelacionExpediente[lst.size()];
            arrayRela = (TrRelacionExpediente[]) lst.toArray(arrayRela);
            return arrayRela;

        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }
}
