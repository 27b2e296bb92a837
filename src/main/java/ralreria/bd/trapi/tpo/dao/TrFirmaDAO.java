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
import ralreria.bd.trapi.tpo.TrFirma;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>
 * Title: Clase TrFirmaDAO
 * </p>
 * <p>
 * <p>
 * Description: Clase que provee una API completa de acceso a servicios CRUD
 * en base de datos sobre objetos de tipo TrFirma
 * para obtener o actualizar las firmas originales incluidas en una instancia de documento
 * </p>
 */
public final class TrFirmaDAO implements Serializable {

    private static final long serialVersionUID = -4923800920166374424L;

    /**
     * Referencia al objeto que contiene la conexion a la base de datos
     */
    private Conexion conexion = null;

    /**
     * Logger
     */
    private final Log log = new Log(this.getClass().getName());

    /**
     * Constructor que obtiene la conexi&oacute;n
     *
     * @param conexion La conexi&oacute;n
     */
    public TrFirmaDAO(Conexion conexion) {
        // The connection is not checked here. A DAO built with a null conexion only fails when one
        // of its methods is called, and then with TrException.
        this.conexion = conexion;
    }

    /**
     * Metodo que realiza una insercion completa en base de datos de un objeto TrFirma
     *
     * @param firma Firma con todos sus campos necesarios para realizar
     * la insercion un la base de datos. En caso de no indicar la firma no se podr&aacute;
     * realizar la insercion.
     * @return Identificador de la firma insertada, el cual se registra en el objeto de entrada
     * tambien
     * @throws TrException Excepion de Ralreria
     */
    public TpoPK insertarFirma(TrFirma firma) throws TrException {

        // Every method starts with this check, so no statement is prepared when the connection is
        // missing.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        // Starts at zero so the caller can tell from the returned key whether a row was written.
        // Zero means nothing was inserted.
        TpoPK idFirma = new TpoPK(BigDecimal.valueOf(0L));
        String methodName = "insertarFirma(TrFirma)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            // firma may still be null here; appending it only logs "null". The failure comes
            // later, inside the try, when its getters are called, and reaches the caller as
            // TrException.
            sb.append("firma : ").append(firma);
            log.info(sb.toString(), methodName);
        }

        try {
            // The key is drawn from the TR_S_FIRM sequence before the insert, so it can be bound
            // as X_FIRM and returned without a second query. For example, a sequence value of 57
            // stores the row with X_FIRM = 57 and returns 57.
            idFirma.setPkVal(conexion.obtenerValorSecuencia("TR_S_FIRM"));
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_FIRM\")", methodName);
                log.debug("Valor de la secuencia: " + idFirma, methodName);
            }
            StringBuffer query = new StringBuffer("INSERT INTO TR_FIRMAS ");
            query.append("(X_FIRM, B_FIRMA, USUA_C_USUARIO, T_FORMATO, T_NOMB_FICHERO) ");
            query.append("VALUES (?,?,?,?,?)");
            // Placeholders must be bound in the same order as the column list: X_FIRM, B_FIRMA,
            // USUA_C_USUARIO, T_FORMATO, T_NOMB_FICHERO.
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Establecemos los parametros
            int index = 1;
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setBigDecimal(index++, idFirma.getPkVal());
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setBytes(index++, firma.getFIRMA());
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setString(index++, firma.getUSUARIO());
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setString(index++, firma.getFORMATO());
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setString(index++, firma.getNOMBREFICHERO());
            // The cast sits under the same debug check that was passed to createPreparedStatement
            // when the statement was built.
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            int n = pstmt.executeUpdate();
            pstmt.close();
            if (n > 0) {
                if (log.isDebugEnabled()) {
                    log.debug("return " + idFirma, methodName);
                }
                // The key is written back into firma only when a row was actually inserted.
                firma.setREFFIRMA(idFirma);
                return idFirma;
            }
            // No row was written, so the key is reset to zero and the sequence value is not
            // reported as a stored signature.
            idFirma.setPkVal(BigDecimal.valueOf(0L));
        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            // Any failure, including a null argument, reaches the caller as TrException with the
            // original exception as its cause.
            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
        if (log.isDebugEnabled()) {
            log.debug("return " + idFirma, methodName);
        }
        return idFirma;
    }

    /**
     * Metodo que realiza una modificacion completa en base de datos de la firma recibida
     * como parametro en el objeto TrFirma
     *
     * @param firma Objeto TrFirma con todos sus campos necesarios para realizar
     * la modificacion un la base de datos. En caso de no indicar la firma no se podr&aacute;
     * realizar la modificacion.
     * @return n&uacute;mero de registros actualizados en base de datos
     * @throws TrException Excepion de Ralreria
     */
    public int modificarFirma(TrFirma firma) throws TrException {

        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "modificarFirma(TrFirma)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("firma : ").append(firma);
            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("UPDATE TR_FIRMAS ");
            // All four data columns are overwritten. Values are bound in SET order, and the key
            // goes last for the WHERE. firma and its REFFIRMA must be non-null, or the call ends
            // in TrException.
            query.append("SET  B_FIRMA = ?, ");
            query.append("USUA_C_USUARIO = ?, ");
            query.append("T_FORMATO = ?,");
            query.append("T_NOMB_FICHERO = ? ");
            query.append("WHERE  X_FIRM = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Establecemos los parametros
            int index = 1;
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setBytes(index++, firma.getFIRMA());
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setString(index++, firma.getUSUARIO());
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setString(index++, firma.getFORMATO());
            // Anadimos al objeto PreparedStatement el valor del campo
            pstmt.setString(index++, firma.getNOMBREFICHERO());
            // Anadimos al objeto PreparedStatement el valor del campo de la clausula where
            pstmt.setBigDecimal(index++, firma.getREFFIRMA().getPkVal());
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            // Zero when no row has that X_FIRM. This is not treated as an error.
            int n = pstmt.executeUpdate();
            pstmt.close();
            return n;
        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }
    }

    /**
     * Metodo que realiza una eliminacion en base de datos de la firma recibida
     * como parametro en idFirma
     *
     * @param idFirma Identificador de la firma a eliminar.
     * @return n&uacute;mero de registros eliminados en base de datos
     * @throws TrException Excepion de Ralreria
     */
    public int eliminarFirma(TpoPK idFirma) throws TrException {

        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "eliminarFirma(TpoPK)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idFirma : ").append(idFirma);
            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("DELETE FROM TR_FIRMAS ");
            query.append("WHERE X_FIRM = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Establecemos los parametros

            pstmt.setBigDecimal(1, idFirma.getPkVal());

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            // Zero when the key does not exist, so a repeated delete simply returns 0.
            int n = pstmt.executeUpdate();
            pstmt.close();
            return n;
        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
        }

    }

    /**
     * Metodo que realiza una consulta completa en base de datos de una firma o un conjunto de
     * firmas.
     *
     * @param idFirma Identificador de la firma a recuperar. Si su valor es NULL
     * en combinaci&oacute;n con el resto de argumentos se devuelven todas las firmas que
     * cumplan las dem&aacute;s condiciones
     * @param where Clausula where que permite filtrar el resultado de la consulta por los
     * campos de la tabla
     * @param orderBy Clausula de ordenaci&oacute;n del conjunto de entidades de salida por
     * los campos de la tabla
     * @return Resultado con el contenido de las firmas seleccionadas
     * @throws TrException Excepion de Ralreria
     */
    public TrFirma[] obtenerFirma(TpoPK idFirma, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrFirma[] arrayFirmas = null;

        // A null key is replaced by an empty TpoPK so that getPkVal can be called below.
        if (idFirma == null) {
            idFirma = new TpoPK();
        }

        String methodName = "obtenerFirma(TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {

            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idFirma : ").append(idFirma);
            log.info(sb.toString(), methodName);

        }

        try {
            //Where
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }

            //Order By
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);

            }
            StringBuffer query = new StringBuffer("SELECT X_FIRM, ");
            query.append("B_FIRMA, ");
            query.append("USUA_C_USUARIO, ");
            query.append("T_FORMATO, T_NOMB_FICHERO ");
            query.append("FROM TR_FIRMAS ");
            query.append(strWhere);
            // When the generated clause is non-empty it already carries its own WHERE, so the key
            // filter is joined with AND. Otherwise the key filter opens the WHERE itself.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // The same value is bound to both placeholders. When it is null, "? IS NULL" is true
            // and every row passes. Otherwise only the row whose X_FIRM equals it matches.
            query.append("(X_FIRM = ? OR ? IS NULL) ");
            query.append(strOrderBy);

            int indice = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Genera los parametros
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            // Anadimos al objeto PreparedStamente el valor del campo de la clausula where
            pstmt.setBigDecimal(indice++, (idFirma != null ? idFirma.getPkVal() : null));
            // Anadimos al objeto PreparedStamente el valor del campo de la clausula where
            pstmt.setBigDecimal(indice++, (idFirma != null ? idFirma.getPkVal() : null));

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();

            while (rs.next()) {
                TrFirma firma = new TrFirma();
                // Anadimos al objeto TrFirma el valor del campo X_FIRM,
                // recuperado de la consulta
                firma.setREFFIRMA(new TpoPK(rs.getBigDecimal("X_FIRM")));
                // Anadimos al objeto TrFirma el valor del campo B_FIRMA,
                // recuperado de la consulta
                firma.setFIRMA(TrUtil.inputStreamToByte(rs.getBinaryStream("B_FIRMA")));
                // Anadimos al objeto TrFirma el valor del campo USUA_C_USUARIO,
                // recuperado de la consulta
                firma.setUSUARIO(rs.getString("USUA_C_USUARIO"));
                // Anadimos al objeto TrFirma el valor del campo "T_FORMATO",
                // recuperado de la consulta
                firma.setFORMATO(rs.getString("T_FORMATO"));
                // Anadimos al objeto TrFirma el valor del campo "T_NOMB_FICHERO",
                // recuperado de la consulta
                firma.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));

                // Anadimos el objeto anterior a la lista de resultados
                lst.add(firma);
            }
            rs.close();
            pstmt.close();
            // An empty result gives a zero-length array, never null.
            arrayFirmas = new TrFirma[lst.size()];
            arrayFirmas = (TrFirma[]) lst.toArray(arrayFirmas);
            return arrayFirmas;
        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }
    }
}
