/*
 * Reads and writes rows of TR_TIPOS_EXPEDIENTES through the Conexion given at construction,
 * mapping them to and from TrTipoExpediente objects. Every method first rejects a null connection,
 * logs its parameters when info logging is on, builds the SQL in a StringBuffer, binds positional
 * parameters and executes it, closing the statement itself on success. On any exception the
 * statement (and result set, if any) goes to RecursosBDUtil.cerrarRecursos, the error is logged
 * and it is rethrown wrapped in TrException. Inserts take their key from the sequence TR_S_TIEX,
 * and reads join GN_SISTEMAS to fill each type's TrSistema; no method here commits or rolls back.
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
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.bd.trapi.tpo.TrTipoExpediente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que se encarga de las operaciones de base de datos de la tabla
 * TR_TIPOS_EXPEDIENTES.
 */
public final class TrTipoExpedienteDAO implements Serializable {
    private static final long serialVersionUID = 7374591363422265414L;

    /** Conexion de base de datos */
    private Conexion conexion = null;

    /** Log de la clase */
    private final Log log = new Log(getClass().getName());

    /**
     * Constructor de la clase a partir de una conexion de base de datos.
     * 
     * @param pConexion
     *            conexi&oacute;n de base de datos
     */
    public TrTipoExpedienteDAO(Conexion pConexion) {
        // The constructor accepts null; each operation checks for it instead and throws
        // TrException before touching the database.
        this.conexion = pConexion;
    }

    /**
     * Inserta un tipo de expediente en la base de datos.
     * 
     * @param tipoExp
     * @return Devuelve la clave primaria del nuevo tipo de expediente
     * @throws TrException
     */
    public TpoPK insertarTipoExpediente(TrTipoExpediente tipoExp) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        // Starts at zero so that, when the INSERT affects no row, the method still returns a key
        // the caller can recognise as "nothing inserted".
        TpoPK idTipExp = new TpoPK(BigDecimal.valueOf(0));

        String methodName = "insertarTipoExpediente(TrTipoExpediente)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");

            sb.append("tipoExp : ").append(tipoExp);

            log.info(sb.toString(), methodName);
        }

        // The sequence value is fetched before the INSERT because it is bound as X_TIEX; a failure
        // after this point leaves that number drawn but unused.
        try {
            // Obtener un nuevo valor de secuencia
            idTipExp.setPkVal(conexion.obtenerValorSecuencia("TR_S_TIEX"));

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_TIEX\")", methodName);
                log.debug("Valor de la secuencia: " + idTipExp, methodName);
            }

            // Insertar el registro
            StringBuffer query = new StringBuffer("INSERT INTO TR_TIPOS_EXPEDIENTES ");
            query.append("(X_TIEX,D_DESCRIPCION,C_ABREVIATURA,L_VIGENTE,STMA_X_STMA) ");
            query.append("VALUES (?,?,?,?,?)");

            // The debug flag passed here is the same test that guards the LoggableStatement cast
            // below, so the cast is only reached when the statement was created with debug on.
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // Parameters are bound in the order of the column list: key, description,
            // abbreviation, vigente flag, sistema key.
            int n = 1;
            pstmt.setBigDecimal(n++, idTipExp.getPkVal());
            pstmt.setString(n++, tipoExp.getDESCRIPCION());
            pstmt.setString(n++, tipoExp.getABREVIATURA());
            // The vigente value goes through TrUtil.comprobarNulo with "S" as second argument;
            // modificarTipoExpediente binds it the same way, so insert and update treat this
            // column alike.
            pstmt.setString(n++, TrUtil.comprobarNulo(tipoExp.getVIGENTE(), "S"));
            // A type without a sistema, or a sistema without a key, raises NullPointerException
            // here, which the catch below turns into TrException.
            pstmt.setBigDecimal(n++, tipoExp.getSTMA().getREFSTMA().getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int updated = pstmt.executeUpdate();
            pstmt.close();
            // With one or more rows written, the new key is stored in the caller's object and
            // returned; with zero rows the key is reset to 0 and returned after the try, leaving
            // the object untouched.
            if (updated > 0) {
                if (log.isDebugEnabled()) {
                    log.debug("return " + idTipExp, methodName);
                }
                // Writing the key back lets the same object go straight to modificarTipoExpediente
                // or eliminarTipoExpediente.
                tipoExp.setREFTIPOEXP(idTipExp);
                return idTipExp;
            } else
                idTipExp.setPkVal(BigDecimal.valueOf(0));
        } catch (Exception ex) {
            // The INSERT opens no ResultSet, so null is passed in its place.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            // Every exception, SQL or runtime, reaches the caller only as TrException, keeping the
            // original as its cause.
            throw new TrException(ex.getMessage(), ex);
        }

        if (log.isDebugEnabled()) {
            log.debug("return " + idTipExp, methodName);
        }

        return idTipExp;
    }

    /**
     * Actualiza un tipo de expediente en la base de datos
     * 
     * @param tipoExp
     * @return Devuelve el n&uacute;mero de registros modificados
     * @throws TrException
     */
    public int modificarTipoExpediente(TrTipoExpediente tipoExp) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        String methodName = "modificarTipoExpediente(TrTipoExpediente)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");

            sb.append("tipoExp : ").append(tipoExp);

            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_EXPEDIENTES ");

            query.append("SET D_DESCRIPCION = ?, ");
            query.append("C_ABREVIATURA = ?, ");
            query.append("L_VIGENTE = ?, ");
            query.append("STMA_X_STMA = ? ");
            query.append("WHERE X_TIEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // The four SET values are bound first and the key last, matching the placeholder order
            // of the UPDATE text.
            int n = 1;

            pstmt.setString(n++, tipoExp.getDESCRIPCION());
            pstmt.setString(n++, tipoExp.getABREVIATURA());
            pstmt.setString(n++, TrUtil.comprobarNulo(tipoExp.getVIGENTE(), "S"));
            pstmt.setBigDecimal(n++, tipoExp.getSTMA().getREFSTMA().getPkVal());
            // REFTIPOEXP must already be set, for example by insertarTipoExpediente or
            // obtenerTipoExpediente; otherwise this line fails and the catch rethrows as
            // TrException.
            pstmt.setBigDecimal(n++, tipoExp.getREFTIPOEXP().getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int updated = pstmt.executeUpdate();
            pstmt.close();
            // Zero means no row had that key; the method does not treat that as an error.
            return updated;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Elimina un tipo de expediente en la base de datos.
     * 
     * @param idTipoExp
     *            la clave primaria de cualquier tipo de expediente
     * @return Devuelve el n&uacute;mero de registros eliminados
     * @throws TrException
     */
    public int eliminarTipoExpediente(TpoPK idTipoExp) throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        String methodName = "eliminarTipoExpediente(TpoPK)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");

            sb.append("idTipoExp : ").append(idTipoExp);

            log.info(sb.toString(), methodName);
        }

        try {
            // Eliminar el registro
            StringBuffer query = new StringBuffer("DELETE FROM TR_TIPOS_EXPEDIENTES ");
            query.append("WHERE X_TIEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // The only placeholder is the key; a key matching no row gives a result of 0 rather
            // than an exception.
            pstmt.setBigDecimal(1, idTipoExp.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int resultado = pstmt.executeUpdate();
            pstmt.close();

            return resultado;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Obtiene un array de tipo_expediente.
     * 
     * @param idTipoExp
     *            la clave primaria de cualquier tipo de expediente
     * @param where
     *            condici&oacute;n where definida especialmente para esta clase
     * @param orderBy
     *            condici&oacute;n orderBy definida especialmente para esta
     *            clase
     * @return Devuelve un array de objetos de la clase TrTipoExpediente
     * @throws TrException
     */
    public TrTipoExpediente[] obtenerTipoExpediente(TpoPK idTipoExp, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();

        String strWhere = "";
        String strOrderBy = "";
        TrTipoExpediente tipExp;

        TrTipoExpediente arrayTipExp[] = null;

        // A null key is replaced by an empty TpoPK so that getPkVal can be called below; the same
        // value is bound twice for the (X_TIEX = ? OR ? IS NULL) test, which lets every row
        // through when that value is SQL NULL.
        if (idTipoExp == null)
            idTipoExp = new TpoPK();

        String methodName = "obtenerTipoExpediente(TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");

            sb.append("idTipoExp : ").append(idTipoExp);

            log.info(sb.toString(), methodName);
        }

        try {
            // Generar el where y el order by
            ArrayList listaParametros = new ArrayList();
            // generarWhere returns the clause text and fills listaParametros with the values for
            // its placeholders, which are bound later in the same order.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            // Obtener el registro
            StringBuffer query = new StringBuffer(
                    "SELECT X_TIEX, D_DESCRIPCION, C_ABREVIATURA, L_VIGENTE, STMA_X_STMA, X_STMA, C_SISTEMA, D_SISTEMA FROM TR_TIPOS_EXPEDIENTES, GN_SISTEMAS ");
            query.append(strWhere);
            // The key and join conditions are always appended: with "" from generarWhere they open
            // a new WHERE, otherwise they are joined to the generated one with AND.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // STMA_X_STMA = X_STMA is the join to GN_SISTEMAS; the ORDER BY is appended only after
            // all conditions.
            query.append("(X_TIEX = ? OR ? IS NULL) AND STMA_X_STMA = X_STMA ");
            query.append(strOrderBy);
            int indice = 1;

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // The where values come first because their placeholders precede the key test; the
            // returned index is the next free position. With two where values they take 1 and 2,
            // and the key is bound at 3 and 4.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

            pstmt.setBigDecimal(indice++, idTipoExp.getPkVal());
            pstmt.setBigDecimal(indice++, idTipoExp.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();

            // Each row gives a new TrTipoExpediente plus a new TrSistema whose key comes from
            // STMA_X_STMA, equal to X_STMA through the join.
            while (rs.next()) {
                tipExp = new TrTipoExpediente();
                tipExp.setREFTIPOEXP(new TpoPK(rs.getBigDecimal("X_TIEX")));
                tipExp.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                tipExp.setABREVIATURA(rs.getString("C_ABREVIATURA"));
                tipExp.setVIGENTE(rs.getString("L_VIGENTE"));

                TrSistema stma = new TrSistema();
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                stma.setCODSTMA(rs.getString("C_SISTEMA"));
                stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
                tipExp.setSTMA(stma);

                lst.add(tipExp);
            }
            // On the success path the result set is closed before its statement; the catch below
            // closes both on failure.
            rs.close();
            pstmt.close();

            // A query with no matching rows yields a zero-length array, not null.
            arrayTipExp = new TrTipoExpediente[lst.size()];
            arrayTipExp = (TrTipoExpediente[]) lst.toArray(arrayTipExp);

            return arrayTipExp;
        } catch (Exception ex) {
            // Either of these may still be null if the failure came before the statement was
            // prepared or executed.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        }
    }
}
