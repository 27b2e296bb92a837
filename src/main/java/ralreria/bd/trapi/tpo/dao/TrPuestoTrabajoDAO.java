package ralreria.bd.trapi.tpo.dao;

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
import ralreria.bd.trapi.tpo.TrPuestoTrabajo;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que se encarga de las operaciones de base de datos de la tabla GN_PUESTO_TRAB
 * (puestos de trabajo). La clave es el c&oacute;digo del puesto, que da el llamante.
 */
public final class TrPuestoTrabajoDAO implements Serializable {

    private static final long serialVersionUID = 2264090515768826431L;

    /** Conexion de base de datos */
    private Conexion conexion = null;

    /** Log de la clase */
    private final Log log = new Log(getClass().getName());

    /**
     * Constructor de la clase a partir de una conexion de base de datos.
     *
     * @param conexion conexi&oacute;n de base de datos
     */
    public TrPuestoTrabajoDAO(Conexion conexion) {
        this.conexion = conexion;
    }

    /**
     * Inserta un puesto de trabajo.
     *
     * @param ptoTrab Puesto de trabajo con los datos a insertar.
     * @return C&oacute;digo del puesto insertado, o null si no se insert&oacute; ninguna fila.
     * @throws TrException cualquier error ocurrido durante la ejecuci&oacute;n del m&eacute;todo.
     */
    public String insertarPuestoTrabajo(TrPuestoTrabajo ptoTrab) throws TrException {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        final String methodName = "insertarPuestoTrabajo(TrPuestoTrabajo)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("ptoTrab : ").append(ptoTrab);
            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("INSERT INTO GN_PUESTO_TRAB ");
            query.append("(C_PUESTO_TRAB, S_PUESTO_TRAB, D_PUESTO_TRAB) ");
            query.append("VALUES (?,?,?)");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int index = 1;
            pstmt.setString(index++, ptoTrab.getCODPTOTRAB());
            pstmt.setString(index++, ptoTrab.getNOMBRE());
            pstmt.setString(index++, ptoTrab.getDESCRIPCION());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();
            if (n > 0) {
                if (log.isDebugEnabled()) {
                    log.debug("return " + ptoTrab.getCODPTOTRAB(), methodName);
                }
                return ptoTrab.getCODPTOTRAB();
            }
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }

        if (log.isDebugEnabled()) {
            log.debug("return null", methodName);
        }
        return null;
    }

    /**
     * Modifica el nombre y la descripci&oacute;n de un puesto de trabajo.
     *
     * @param ptoTrab Puesto de trabajo con los datos a modificar.
     * @return N&uacute;mero de registros actualizados.
     * @throws TrException cualquier error ocurrido durante la ejecuci&oacute;n del m&eacute;todo.
     */
    public int modificarPuestoTrabajo(TrPuestoTrabajo ptoTrab) throws TrException {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        final String methodName = "modificarPuestoTrabajo(TrPuestoTrabajo)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("ptoTrab : ").append(ptoTrab);
            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("UPDATE GN_PUESTO_TRAB ");
            query.append("SET S_PUESTO_TRAB = ?, ");
            query.append("D_PUESTO_TRAB = ? ");
            query.append("WHERE C_PUESTO_TRAB = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int index = 1;
            pstmt.setString(index++, ptoTrab.getNOMBRE());
            pstmt.setString(index++, ptoTrab.getDESCRIPCION());
            pstmt.setString(index++, ptoTrab.getCODPTOTRAB());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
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
     * Elimina un puesto de trabajo.
     *
     * @param codPtoTrab C&oacute;digo del puesto de trabajo.
     * @return N&uacute;mero de registros eliminados.
     * @throws TrException cualquier error ocurrido durante la ejecuci&oacute;n del m&eacute;todo.
     */
    public int eliminarPuestoTrabajo(String codPtoTrab) throws TrException {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        final String methodName = "eliminarPuestoTrabajo(String)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("codPtoTrab : ").append(codPtoTrab);
            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("DELETE FROM GN_PUESTO_TRAB ");
            query.append("WHERE C_PUESTO_TRAB = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setString(1, codPtoTrab);

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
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
     * Obtenci&oacute;n de puestos de trabajo.
     *
     * @param codPtoTrab C&oacute;digo del puesto de trabajo, o null para todos
     * @param where cl&aacute;usula <code>where</code>
     * @param orderBy cl&aacute;usula <code>order by</code>
     * @return TrPuestoTrabajo[] puestos encontrados, vac&iacute;o si no hay ninguno
     * @throws TrException cualquier error ocurrido durante la ejecuci&oacute;n del m&eacute;todo.
     */
    public TrPuestoTrabajo[] obtenerPuestoTrabajo(String codPtoTrab, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException {
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrPuestoTrabajo[] arrayPtos = null;

        final String methodName = "obtenerPuestoTrabajo(String, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("codPtoTrab : ").append(codPtoTrab);
            log.info(sb.toString(), methodName);
        }

        try {
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            StringBuffer query = new StringBuffer("SELECT C_PUESTO_TRAB, ");
            query.append("S_PUESTO_TRAB, ");
            query.append("D_PUESTO_TRAB ");
            query.append("FROM GN_PUESTO_TRAB ");
            query.append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            query.append("(C_PUESTO_TRAB = ? OR ? IS NULL) ");
            query.append(strOrderBy);

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int indice = 1;
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            pstmt.setString(indice++, codPtoTrab);
            pstmt.setString(indice++, codPtoTrab);

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();
            while (rs.next()) {
                TrPuestoTrabajo ptoTrab = new TrPuestoTrabajo();
                ptoTrab.setCODPTOTRAB(rs.getString("C_PUESTO_TRAB"));
                ptoTrab.setNOMBRE(rs.getString("S_PUESTO_TRAB"));
                ptoTrab.setDESCRIPCION(rs.getString("D_PUESTO_TRAB"));
                lst.add(ptoTrab);
            }
            rs.close();
            pstmt.close();

            arrayPtos = new TrPuestoTrabajo[lst.size()];
            arrayPtos = (TrPuestoTrabajo[]) lst.toArray(arrayPtos);
            return arrayPtos;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }
}
