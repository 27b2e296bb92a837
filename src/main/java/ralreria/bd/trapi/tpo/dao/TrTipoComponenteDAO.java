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
import ralreria.bd.trapi.tpo.TrTipoComponente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Objeto de acceso a datos de la tabla TR_TIPOS_COMPONENTE.
 *
 */
public final class TrTipoComponenteDAO implements Serializable {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = -654133657074538048L;

    /**
     * Conexion.
     */
    private Conexion conexion = null;

    /**
     * Objeto para mostrar los logs.
     */
    private final Log log = new Log(this.getClass().getName());

    /**
     * Constructor.
     * @param conexion con la base de datos.
     */
    public TrTipoComponenteDAO(Conexion conexion) {
        // The connection may be null. Each method checks it again on every call and throws
        // TrException instead of failing later.
        this.conexion = conexion;
    }

    /**
     * Insertar tipo componente.
     * @param tipoComp registro con los datos a a&ntilde;adir.
     * @return el identificador del tipo de componente.
     * @throws TrException en caso de error.
     */
    public TpoPK insertarTipoComponente(TrTipoComponente tipoComp)
                                        throws TrException {

        // Si la conexión está cerrada lanzo una excepción
        if (conexion == null) {
            // This check only catches a missing Conexion object. A closed JDBC connection surfaces
            // later as a TrException from the try block.
            throw new TrException("Se ha perdido la conexión");
        }

        // Obtengo la conexión de base de datos
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        // The key starts at 0 so that the value returned when no row is inserted matches the reset
        // on the failure path.
        TpoPK idTipComp = new TpoPK(BigDecimal.valueOf(0));

        String methodName = "insertarTipoComponente(TrTipoComponente)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método "
                    + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("tipoComp : ").append(tipoComp);
            log.info(sb.toString(), methodName);

        }

        try {
             // obtengo el valor de la secuencia para utilizarlo

            idTipComp.setPkVal(conexion.obtenerValorSecuencia("TR_S_TICO"));

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar "
                        + "conexion.obtenerValorSecuencia(\"TR_S_TICO\")", methodName);

                log.debug("Valor de la secuencia: "
                        + idTipComp, methodName);
            }

            // Creo el literal de INSERT para introducir
            // el nuevo registro de tabla TR_TIPOS_COMPONENTE
            StringBuffer query = new StringBuffer("INSERT INTO TR_TIPOS_COMPONENTE ");
            query.append("( X_TICO, C_ABREVIATURA, D_TIPO_COMP, C_NIWA, L_OBSOLETO ) ");
            query.append("VALUES (?,?,?,?,?)");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // Establezco los parámetros del Insert
            int index = 1;
            // The binding order must match the column list: X_TICO, C_ABREVIATURA, D_TIPO_COMP,
            // C_NIWA, L_OBSOLETO.
            pstmt.setBigDecimal(index++, idTipComp.getPkVal());
            String cod = null;
            // With no abbreviation given, one is taken from the TR_S_TICO_ABREV sequence as its
            // decimal text, for example 57 becomes "57". If that call returns null, C_ABREVIATURA
            // is inserted as NULL.
            if (tipoComp.getABREVIATURA() == null) {
                BigDecimal aux = conexion.obtenerValorSecuencia("TR_S_TICO_ABREV");
                if (aux != null) {
                    cod = aux.toString();
                }
            } else {
                cod = tipoComp.getABREVIATURA();
            }
            pstmt.setString(index++, cod);
            pstmt.setString(index++, tipoComp.getDESCRIPCION());
            if (tipoComp.getCODWANDA() != null) {
                // The Integer code is stored in C_NIWA as a BigDecimal, for example 12 becomes 12.
                // A null code is written as NULL.
                pstmt.setBigDecimal(index++, new BigDecimal(tipoComp.getCODWANDA().intValue()));
            } else {
                pstmt.setBigDecimal(index++, null);
            }

            // Si el campo obsoleto viene nulo establezco por defecto "N"
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoComp.getOBSOLETO(), "N"));

            if (log.isDebugEnabled()) {
                // The cast works only because the statement was created with the same debug flag
                // tested here. Both calls read log.isDebugEnabled().
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            int n = pstmt.executeUpdate();

            pstmt.close();

            // On success the new key is also stored on tipoComp, so the caller's object matches
            // the row just written.
            if (n > 0) {
                if (log.isDebugEnabled()) {
                    log.debug("return "
                            + idTipComp, methodName);
                }

                // Si no ha habido problemas, establezco el valor de secuencia como la referencia del objeto
                // para mantener la integridad referencial entre el objeto y la tabla.
                tipoComp.setREFTIPOCOMP(idTipComp);
                return idTipComp;
            // Si ha habido algún problema al hacer en insert, establezco el identificador a 0
            } else {
                // When no row is affected, the key is reset to 0 and returned. A returned pkVal of
                // 0 therefore means nothing was inserted.
                idTipComp.setPkVal(BigDecimal.valueOf(0));
            }
         } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            // Every failure, SQL or otherwise, reaches the caller as a TrException that keeps the
            // original message and cause.
            throw new TrException(ex.getMessage(), ex);
        }
        if (log.isDebugEnabled()) {
            log.debug("return "
                    + idTipComp, methodName);
        }
        return idTipComp;
    }

    /**
     * Modificar tipo componente.
     * @param tipoComp registro con los datos a actualizar.
     * @return n&uacute;mero de registros actualizados.
     * @throws TrException en caso de error.
     */
    public int modificarTipoComponente(TrTipoComponente tipoComp)
                                       throws TrException {

        // si la conexión está cerrada lanzo una excepción
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        // Obtengo la conexión de base de datos
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        String methodName = "modificarTipoComponente(TrTipoComponente)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método "
                    + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("tipoComp : ").append(tipoComp);
            log.info(sb.toString(), methodName);

        }

        try {
            // Creo el literal de UPDATE para actualizar
            // el registro de tabla TR_TIPOS_COMPONENTE
            StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_COMPONENTE ");
            query.append("SET C_ABREVIATURA = ?, ");
            query.append("D_TIPO_COMP = ?, ");
            query.append("C_NIWA = ?, ");
            query.append("L_OBSOLETO = ? ");
            query.append("WHERE X_TICO = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // Establezco los parámetros del Update
            int index = 1;
            // In the update, a null abbreviation is written as NULL. Unlike the insert, no
            // sequence value is generated here.
            pstmt.setString(index++, tipoComp.getABREVIATURA());
            pstmt.setString(index++, tipoComp.getDESCRIPCION());
            if (tipoComp.getCODWANDA() != null) {
                pstmt.setBigDecimal(index++, new BigDecimal(tipoComp.getCODWANDA().intValue()));
            } else {
                pstmt.setBigDecimal(index++, null);
            }

            // Si el campo obsoleto viene nulo establezco por defecto "N"
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoComp.getOBSOLETO(), "N"));
            // tipoComp must carry its key, as set by insertarTipoComponente or
            // obtenerTipoComponente. With no match on X_TICO, the method returns 0 and changes
            // nothing.
            pstmt.setBigDecimal(index++, tipoComp.getREFTIPOCOMP().getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();

            // The returned value is the number of rows updated. It is 0 when the key does not
            // exist.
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
     * Elimina un registro de la tabla TR_TIPOS_COMPONENTE.
     * @param idTipoComp identificador del tipo de componente.
     * @return n&uacute;mero de registros eliminados.
     * @throws TrException en caso de error.
     */
    public int eliminarTipoComponente(TpoPK idTipoComp)
                                      throws TrException {

        // si la conexión está cerrada lanzo una excepción
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        // Obtengo la conexión de base de datos
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        String methodName = "eliminarTipoComponente(TpoPK)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método "
                    + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoComp : ").append(idTipoComp);
            log.info(sb.toString(), methodName);

        }

        try {
            // Creo el literal de DELETE para eliminar el registro
            // de tabla TR_TIPOS_COMPONENTE
            StringBuffer query = new StringBuffer("DELETE FROM TR_TIPOS_COMPONENTE ");
            query.append("WHERE X_TICO = ? ");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // The only parameter is the key. A key with no matching row gives a return value of 0.
            pstmt.setBigDecimal(1, idTipoComp.getPkVal());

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
     * Obtiene un array de objetos TrTipoComponente seg&uacute;n unos criterios de b&uacute;squeda.
     * @param idTipoComp identificador del tipo de componente.
     * @param where objeto con los datos para formar la cl&aacute;usula where.
     * @param orderBy objeto con los datos para formar la cl&aacute;usula order by.
     * @return un array de objetos TrTipoComponente.
     * @throws TrException en caso de error.
     */
    public TrTipoComponente[] obtenerTipoComponente(TpoPK idTipoComp,
                                                    ClausulaWhere where,
                                                    ClausulaOrderBy orderBy)
                                                    throws TrException {

        // si la conexión está cerrada lanzo una excepción
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        // Obtengo la conexión de base de datos
        Connection conn = conexion.getConexion();

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrTipoComponente[] arrayTipoComp = null;

        // A null key is replaced by a no-argument TpoPK so that getPkVal() can be called below.
        // Which rows come back then depends on the value that key holds.
        if (idTipoComp == null) {
            idTipoComp = new TpoPK();
        }

        String methodName = "obtenerTipoComponente(TpoPK, "
                + "ClausulaWhere, "
                + "ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método "
                    + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoComp : ").append(idTipoComp);
            log.info(sb.toString(), methodName);
        }

        try {
             // Se genera el WHERE usando el objeto ClausulaWhere
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar "
                        + "GeneradorWhere.generarWhere(where)", methodName);
            }

            // Se genera el ORDER BY usando el objeto ClausulaOrderBy
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar "
                        + "GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            // Creo el literal de SELECT para obtener los registros
            // correspondientes a los tipos de componente
            StringBuffer query = new StringBuffer("SELECT X_TICO, ");
            query.append("C_ABREVIATURA, ");
            query.append("D_TIPO_COMP, ");
            query.append("C_NIWA, ");
            query.append("L_OBSOLETO ");

            query.append("FROM TR_TIPOS_COMPONENTE ");

            query.append(strWhere);
            // A non-empty strWhere is appended as is and only extended with AND. This relies on
            // the generator returning text that already opens its own WHERE.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // When the bound key is null, "? IS NULL" is true for every row, so the X_TICO filter
            // drops out and only the generated WHERE applies. When it is not null, the query
            // returns at most the rows with that X_TICO.
            query.append("(X_TICO = ? OR ? IS NULL) ");
            query.append(strOrderBy);

            int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // The generated WHERE parameters are bound first because their placeholders come first
            // in the SQL. The returned index is where the two X_TICO placeholders start.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            // The same key value goes into both placeholders of "(X_TICO = ? OR ? IS NULL)", so
            // these two lines must stay together and in this order.
            pstmt.setBigDecimal(indice++, idTipoComp.getPkVal());
            pstmt.setBigDecimal(indice++, idTipoComp.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            rs = pstmt.executeQuery();

            while (rs.next()) {

                TrTipoComponente tipoComp = new TrTipoComponente();

                // Each row gets its own TpoPK built from X_TICO, so the returned objects can be
                // passed straight to the update and delete methods.
                tipoComp.setREFTIPOCOMP(new TpoPK(rs.getBigDecimal("X_TICO")));
                tipoComp.setABREVIATURA(rs.getString("C_ABREVIATURA"));
                tipoComp.setDESCRIPCION(rs.getString("D_TIPO_COMP"));
                BigDecimal niwa = rs.getBigDecimal("C_NIWA");
                if (niwa != null) {
                    // C_NIWA is read back through intValue(), so a fractional part is dropped. For
                    // example, 7.9 becomes 7. A NULL column leaves CODWANDA unset.
                    tipoComp.setCODWANDA(new Integer(niwa.intValue()));
                }
                tipoComp.setOBSOLETO(rs.getString("L_OBSOLETO"));

                lst.add(tipoComp);
            }

            rs.close();

            pstmt.close();

            // Finalmente creo el array con los elementos de tipo Componente
            // contenidos en la lista
            arrayTipoComp = new TrTipoComponente[lst.size()];
            // An empty result gives a zero-length array, never null, whenever no exception was
            // thrown.
            arrayTipoComp = (TrTipoComponente[]) lst.toArray(arrayTipoComp);

       } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }

        return arrayTipoComp;
    }

    /**
     * Actualiza el campo C_NIWA.
     * @param idTipoComp identificador del tipo de componente.
     * @param codWanda valor del cod_wanda.
     * @return n&uacute;mero de registros actualizados.
     * @throws TrException en caso de error.
     */
    public int actualizarCodWandaTipoComponente(TpoPK idTipoComp, Integer codWanda)
                                                throws TrException {

        // si la conexión está cerrada lanzo una excepción
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        // Obtengo la conexión de base de datos
        Connection conn = conexion.getConexion();

        PreparedStatement pstmt = null;

        String methodName = "actualizarCodWandaTipoComponente(TpoPK, Integer)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método "
                    + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoComp : ").append(idTipoComp);
            sb.append("codWanda : ").append(codWanda);
            log.info(sb.toString(), methodName);
        }

        try {
             // Creo el literal de UPDATE para actualizar el registro
            // correspondientes al tipo de componente
            StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_COMPONENTE ");
            query.append("SET ");
            query.append("C_NIWA = ? ");
            query.append("WHERE X_TICO = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // Se establecen los parámetros del Update
            if (codWanda != null) {
                // Same conversion as the insert: the Integer is stored as a BigDecimal, and null
                // clears C_NIWA.
                pstmt.setBigDecimal(1, new BigDecimal(codWanda.intValue()));
            } else {
                pstmt.setBigDecimal(1, null);
            }
            // Only the row whose X_TICO matches is changed. The return value is 0 if none matches.
            pstmt.setBigDecimal(2, idTipoComp.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                        methodName);
            }

            // Se ejecuta el UPDATE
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
     * Actualiza el campo L_OBSOLETO.
     * @param idTipoComp identificador del tipo de componente.
     * @param obsoleto valor del flag obsoleto.
     * @return n&uacute;mero de registros actualizados.
     * @throws TrException en caso de error.
     */
    public int actualizarObsoletoTipoComponente(TpoPK idTipoComp, String obsoleto)
                                                throws TrException {

        // si la conexión está cerrada lanzo una excepción
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        // Obtengo la conexión de base de datos
        Connection conn = conexion.getConexion();

        PreparedStatement pstmt = null;

        String methodName = "actualizarObsoletoTipoComponente(TpoPK, String)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método "
                    + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoComp : ").append(idTipoComp);
            sb.append("obsoleto : ").append(obsoleto);
            log.info(sb.toString(), methodName);
        }

        try {
             // Creo el literal de UPDATE para actualizar el registro
            // correspondientes al tipo de componente
            StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_COMPONENTE ");
            query.append("SET ");
            query.append("L_OBSOLETO = ? ");
            query.append("WHERE X_TICO = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // Se establecen los parámetros del Update
            pstmt.setString(1, obsoleto);
            // The key must be non-null. The return value counts the rows changed, 0 if the key is
            // unknown.
            pstmt.setBigDecimal(2, idTipoComp.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(),
                methodName);
            }

            // Se ejecuta el UPDATE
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
}
