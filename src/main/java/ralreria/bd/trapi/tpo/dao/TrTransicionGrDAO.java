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
import ralreria.bd.trapi.tpo.TrDefProcedimientoGr;
import ralreria.bd.trapi.tpo.TrExtremoTransicionGr;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.bd.trapi.tpo.TrTransicionGr;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>
 * <b>Clase:</b> TrTransicionGrDAO<br>
 * <b>Descripcion:</b> Clase que utilizaremos para realizar las operaciones de
 * inserción, modificación, eliminación y consulta sobre la entidad
 * <I>TrTransicionGr</I>.<br>
 * </p>
 */
public final class TrTransicionGrDAO implements Serializable
{
    private static final long serialVersionUID = 4287624732552311915L;

    /**
     * The connection may be null. Each operation checks it and refuses to run without it.
     */
    private Conexion conexion = null;

    private final Log log = new Log(this.getClass().getName());

    /**
     * constructor de la clase.
     * 
     * @param conexion
     *            conexión que utilizaremos para realizar las operaciones de
     *            acceso a la Base de Datos.
     */
    public TrTransicionGrDAO(Conexion conexion)
    {
        this.conexion = conexion;
    }

    /**
     * método que permite añadir un nuevo registro en la tabla
     * TR_TRANSICIONES_GR
     * 
     * @param transicionGr
     *            objeto por el que obtendremos los valores a insertar.
     * @return un objeto de la clase TpoPK con el valor de la clave primaria
     *         generada.
     * @exception ralreria.exception.TrException
     *                Se produce si se genera cualquier tipo de error durante el
     *                proceso.
     * @see ralreria.exception.TrException
     * @see ralreria.util.LoggableStatement
     */
    public TpoPK insertarTransicionGr(TrTransicionGr transicionGr)
                                                                  throws TrException
    {
        // Every public method checks the connection first and fails with TrException before
        // building any SQL.
        if (this.conexion == null)
            throw new TrException("Se ha perdido la conexión");

        // The connection belongs to conexion and is never closed here. Only statements and result
        // sets are closed in this class.
        java.sql.Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        // Inicializamos idTransG a tipo pk=0
        TpoPK idTransG = new TpoPK(BigDecimal.valueOf(0));

        // Nombre del método
        String methodName = "insertarTransicionGr(TrTransicionGr)";

        // si log de nivel INFO activo, se muestran los parámetros
        if (log.isInfoEnabled())
        {
            log
                .info("Dentro del método " + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb
                .append("transicionGr : ")
                .append(transicionGr);
            log.info(sb
                .toString(), methodName);

        }

        try
        {
            // The key is drawn from the TR_S_TRAG sequence before the insert, so it can be
            // returned and set on the caller's object without reading the row back. A drawn value
            // is consumed even if the insert then fails.
            idTransG.setPkVal(conexion
                .obtenerValorSecuencia("TR_S_TRAG"));

            // si log de nivel DEBUG activo, se muestran valores resultantes
            if (log.isDebugEnabled())
            {
                log
                    .debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_TRAG\")", methodName);

                log
                    .debug("Valor de la secuencia: " + idTransG, methodName);
            }

            StringBuffer query = new StringBuffer(
                "INSERT INTO TR_TRANSICIONES_GR ");
            query
                .append("(X_TRAG, EXTG_X_EXTG_INI, ");
            query
                .append("EXTG_X_EXTG_FIN, ");
            query
                .append("TRAN_X_TRAN, DDPG_X_DDPG, N_COLOR_LINEA, N_COLOR_TEXTO) ");
            query
                .append("VALUES (?,?,?,?,?,?,?)");
            pstmt = TrUtil.createPreparedStatement(conn, query, log
                .isDebugEnabled());
            // The binding order must follow the column list: X_TRAG, EXTG_X_EXTG_INI,
            // EXTG_X_EXTG_FIN, TRAN_X_TRAN, DDPG_X_DDPG, N_COLOR_LINEA, N_COLOR_TEXTO. Every
            // branch below advances index exactly once, so the seven placeholders stay aligned.
            int index = 1;
            pstmt
                .setBigDecimal(index
                    ++, idTransG
                    .getPkVal());
            // The start and end extremes and the graphic procedure definition are required. A null
            // object or reference there throws NullPointerException, which the catch below
            // rethrows as TrException.
            pstmt
                .setBigDecimal(index
                    ++, transicionGr
                    .getEXTGRINI()
                    .getREFEXTREMOGR()
                    .getPkVal());
            pstmt
                .setBigDecimal(index
                    ++, transicionGr
                    .getEXTGRFIN()
                    .getREFEXTREMOGR()
                    .getPkVal());

            // The transition is optional. A null transition or a null reference stores NULL in
            // TRAN_X_TRAN.
            if ((transicionGr.getTRANSICION() != null)
                && (transicionGr.getTRANSICION()
                    .getREFTRANSICION() != null))
            {
                pstmt
                    .setBigDecimal(index
                        ++, transicionGr
                        .getTRANSICION()
                        .getREFTRANSICION()
                        .getPkVal());
            }
            else
            {
                pstmt
                    .setBigDecimal(index
                        ++, null);
            }

            pstmt
                .setBigDecimal(index
                    ++, transicionGr
                    .getDEFPROCGR()
                    .getREFDEFPROCGR()
                    .getPkVal());

            if (transicionGr
                .getCOLORLINEA() != null)
            {
                // Colours are stored as long values. An absent colour is written as SQL NULL.
                pstmt
                    .setLong(index
                        ++, transicionGr
                        .getCOLORLINEA()
                        .longValue());
            }
            else
            {
                pstmt
                    .setBigDecimal(index
                        ++, null);
            }

            if (transicionGr
                .getCOLORTEXTO() != null)
            {
                pstmt
                    .setLong(index
                        ++, transicionGr
                        .getCOLORTEXTO()
                        .longValue());
            }
            else
            {
                pstmt
                    .setBigDecimal(index
                        ++, null);
            }
            // si log de nivel DEBUG activo, se muestran por pantalla el
            // pstmt
            if (log.isDebugEnabled())
            {
                // The cast relies on createPreparedStatement returning a LoggableStatement when
                // given the same debug flag that guards this block.
                log.debug(((LoggableStatement) pstmt)
                    .getQueryString(), methodName);
            }
            int n = pstmt
                .executeUpdate();
            // The statement is closed before the result is checked, so both outcomes below leave
            // nothing open on success.
            pstmt
                .close();
            // Only when a row was written does the caller's object receive the new key.
            if (n > 0)
            {
                // si log de nivel DEBUG activo, se muestra el valor a
                // devolver
                if (log.isDebugEnabled())
                {
                    log
                        .debug("return " + idTransG, methodName);
                }

                // inicializamos la información del objeto que nos pasaron como
                // parámetro
                transicionGr
                    .setREFTRANSGR(idTransG);

                return idTransG;
            }

            // When no row was inserted, the key is reset to zero. A zero key therefore means
            // nothing was stored, even though the sequence value was used up.
            idTransG
                .setPkVal(BigDecimal
                    .valueOf(0));

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
            {
                log
                    .error(ex);
            }

            // Any failure, including SQL and NullPointerException, reaches the caller as a
            // TrException that keeps the original message and cause.
            throw new TrException(ex
                .getMessage(), ex);
        }

        // si log de nivel DEBUG activo, se muestra el valor a
        // devolver
        if (log.isDebugEnabled())
        {
            log
                .debug("return " + idTransG, methodName);
        }

        return idTransG;
    }

    /**
     * método que permite actualizar el registro valor de la clave en la tabla
     * TR_TRANSICIONES_GR
     * 
     * @param transicionGr
     *            objeto por el que obtendremos los valores a actualizar.
     * @return un entero con el resultado de la actualización.
     * @exception ralreria.exception.TrException
     *                Se produce si se genera cualquier tipo de error durante el
     *                proceso.
     * @see ralreria.exception.TrException
     * @see ralreria.util.LoggableStatement
     */
    public int modificarTransicionGr(TrTransicionGr transicionGr)
                                                                 throws TrException
    {
        if (this.conexion == null)
            throw new TrException("Se ha perdido la conexión");

        java.sql.Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        // Nombre del método
        String methodName = "modificarTransicionGr(TrTransicionGr)";

        // si log de nivel INFO activo, se muestran los parámetros
        if (log.isInfoEnabled())
        {
            log
                .info("Dentro del método " + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb
                .append("transicionGr : ")
                .append(transicionGr);
            log.info(sb
                .toString(), methodName);

        }

        try
        {
            StringBuffer query = new StringBuffer(
                "UPDATE TR_TRANSICIONES_GR ");

            query
                .append("SET EXTG_X_EXTG_INI = ?, ");
            query
                .append("EXTG_X_EXTG_FIN = ?, ");
            query
                .append("TRAN_X_TRAN = ?, ");
            query
                .append("DDPG_X_DDPG = ?, ");
            query
                .append("N_COLOR_LINEA = ?, ");
            query
                .append("N_COLOR_TEXTO = ? ");
            query
                .append("WHERE X_TRAG = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log
                .isDebugEnabled());
            int index = 1;
            // The first six values follow the SET list in the same order and with the same null
            // rules as the insert.
            pstmt
                .setBigDecimal(index
                    ++, transicionGr
                    .getEXTGRINI()
                    .getREFEXTREMOGR()
                    .getPkVal());
            pstmt
                .setBigDecimal(index
                    ++, transicionGr
                    .getEXTGRFIN()
                    .getREFEXTREMOGR()
                    .getPkVal());

            if ((transicionGr.getTRANSICION() != null)
                && (transicionGr.getTRANSICION()
                    .getREFTRANSICION() != null))
            {
                pstmt
                    .setBigDecimal(index
                        ++, transicionGr
                        .getTRANSICION()
                        .getREFTRANSICION()
                        .getPkVal());
            }
            else
            {
                pstmt
                    .setBigDecimal(index
                        ++, null);
            }

            pstmt
                .setBigDecimal(index
                    ++, transicionGr
                    .getDEFPROCGR()
                    .getREFDEFPROCGR()
                    .getPkVal());

            if (transicionGr
                .getCOLORLINEA() != null)
            {
                pstmt
                    .setLong(index
                        ++, transicionGr
                        .getCOLORLINEA()
                        .longValue());
            }
            else
            {
                pstmt
                    .setBigDecimal(index
                        ++, null);
            }

            if (transicionGr
                .getCOLORTEXTO() != null)
            {
                pstmt
                    .setLong(index
                        ++, transicionGr
                        .getCOLORTEXTO()
                        .longValue());
            }
            else
            {
                pstmt
                    .setBigDecimal(index
                        ++, null);
            }
            // The key goes last because the WHERE placeholder is the seventh one. It is read from
            // REFTRANSGR, so the object must carry the key assigned on insert or read.
            pstmt
                .setBigDecimal(index
                    ++, transicionGr
                    .getREFTRANSGR()
                    .getPkVal());
            // si log de nivel DEBUG activo, se muestran por pantalla el
            // pstmt
            if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt)
                    .getQueryString(), methodName);
            }
            int n = pstmt
                .executeUpdate();
            pstmt
                .close();
            // The row count is returned as is. It is 0 when no row has that key, and no exception
            // is raised in that case.
            return n;
        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
            {
                log
                    .error(ex);
            }

            throw new TrException(ex
                .getMessage(), ex);
        }
    }

    /**
     * método que permite eliminar una entidad de la tabla TR_TRANSICIONES_GR
     * que responde al valor de la variable pasada.
     * 
     * @param idTransG
     *            clave primaria de la tabla que deseamos eliminar.
     * @return un entero con el número de registros borrados físicamente.
     * @exception ralreria.exception.TrException
     *                Se produce si se genera cualquier tipo de error durante el
     *                proceso.
     * @see ralreria.exception.TrException
     * @see ralreria.util.LoggableStatement
     */
    public int eliminarTransicionGr(TpoPK idTransG) throws TrException
    {
        if (this.conexion == null)
            throw new TrException("Se ha perdido la conexión");

        java.sql.Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        // Nombre del método
        String methodName = "eliminarTransicionGr(TpoPK)";

        // si log de nivel INFO activo, se muestran los parámetros
        if (log.isInfoEnabled())
        {
            log
                .info("Dentro del método " + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb
                .append("idTransG : ")
                .append(idTransG);
            log.info(sb
                .toString(), methodName);

        }

        try
        {
            StringBuffer query = new StringBuffer(
                "DELETE FROM TR_TRANSICIONES_GR ");
            query
                .append("WHERE X_TRAG = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log
                .isDebugEnabled());
            // The only placeholder is the primary key.
            pstmt
                .setBigDecimal(1, idTransG
                    .getPkVal());
            // si log de nivel DEBUG activo, se muestran por pantalla el
            // pstmt
            if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt)
                    .getQueryString(), methodName);
            }
            int n = pstmt
                .executeUpdate();
            pstmt
                .close();
            // The count is 0 when the key does not exist, and 1 when a row was removed.
            return n;
        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
            {
                log
                    .error(ex);
            }

            throw new TrException(ex
                .getMessage(), ex);
        }
    }

    /**
     * obtiene un array de objetos de la clase TrTransicionGr que corresponden a
     * los registros de la consulta realizada.<br>
     * 
     * El parámetro idTransG permitir recuperar un registro determinado.<br>
     * 
     * El parámetro where deberá contener objetos de la clase
     * ralreria.bd.sql.ClausulaWhere. La forma en que se rellenará este parámetro
     * será algo similar a:<br><br>
     * 
     * <pre>
     * ClausulaWhere where = new ClausulaWhere();
     * TcCondicionWhere condicionWhere = new TcCondicionWhere(
     *     &quot;campo&quot;, &quot;operador&quot;, new String(&quot;valor&quot;));
     * where.anyadirCondicionWhere(condicionWhere);
     * </pre>
     * 
     * El parámetro orderBy deberá contener objetos de la clase
     * ralreria.bd.sql.ClausulaOrderBy. La forma en que se rellenará este parámetro
     * será algo similar a:<br><br>
     * 
     * <pre>
     * ClausulaOrderBy orderBy = new ClausulaOrderBy();
     * TcCondicionOrderBy condicionOrderBy = new TcCondicionOrderBy(
     *     &quot;campo&quot;, &quot;sentido&quot;);
     * orderBy.anyadirCondicionOrderBy(condicionOrderBy);
     * </pre>
     * 
     * @param idTransG
     *            clave primaria que deseamos recuperar.
     * 
     * @param where
     *            where clausula WHERE a aplicar en la sentencia SQL.
     * @param orderBy
     *            clausula ORDER BY a aplicar en la sentencia SQL.
     * 
     * @return un array de objetos TrTransicionGr con la información recuperada.
     * 
     * @exception ralreria.exception.TrException
     *                Se produce si se genera cualquier tipo de error durante el
     *                proceso.
     */
    public TrTransicionGr[] obtenerTransicionGr(TpoPK idTransG,
                                                ClausulaWhere where,
                                                ClausulaOrderBy orderBy) throws TrException
    {
        if (this.conexion == null)
            throw new TrException("Se ha perdido la conexión");

        java.sql.Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // The list holds TrTransicionGr objects in the order the query returns them, which is the
        // ORDER BY order when one is given.
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrTransicionGr[] arrayTransG = null;

        // A missing key is replaced by an empty TpoPK so that getPkVal below can be called. The
        // filter then depends on whatever value that object holds.
        if (idTransG == null)
        {
            idTransG = new TpoPK();
        }

        // Nombre del método
        String methodName = "obtenerTransicionGr(TpoPK, ClausulaWhere, ClausulaOrderBy)";

        // si log de nivel INFO activo, se muestran los parámetros
        if (log.isInfoEnabled())
        {
            log
                .info("Dentro del método " + methodName, methodName);

            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb
                .append("idTransG : ")
                .append(idTransG);
            log.info(sb
                .toString(), methodName);

        }

        try
        {
            ArrayList listaParametros = new ArrayList();

            strWhere = GeneradorWhere
                .generarWhere(where, listaParametros);

            // si log de nivel DEBUG activo, se muestran valores resultantes
            if (log.isDebugEnabled())
            {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }

            // An empty ORDER BY text leaves the row order to the database.
            strOrderBy = GeneradorOrderBy
                .generarOrderBy(orderBy);

            // si log de nivel DEBUG activo, se muestran valores resultantes
            if (log.isDebugEnabled())
            {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            StringBuffer query = new StringBuffer(
                "SELECT X_TRAG, EXTG_X_EXTG_INI, ");
            query
                .append("EXTG_X_EXTG_FIN, ");
            query
                .append("TRAN_X_TRAN, DDPG_X_DDPG, N_COLOR_LINEA, N_COLOR_TEXTO ");
            query
                .append("FROM TR_TRANSICIONES_GR ");
            query
                .append(strWhere);
            // The key filter opens the WHERE when the generated text is empty and is joined with
            // AND otherwise. A non-empty strWhere must therefore already carry its own WHERE
            // keyword, or the statement is invalid.
            query
                .append(strWhere
                    .equals("") ? " WHERE " : " AND ");
            // The key is bound to both placeholders. When its value is null, "? IS NULL" is true
            // and every row passes, so only the generated where clause filters. Otherwise "X_TRAG
            // = ?" selects the single row, because X_TRAG = NULL is never true.
            query
                .append("(X_TRAG = ? OR ? IS NULL) ");
            query
                .append(strOrderBy);

            int indice = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query, log
                .isDebugEnabled());

            // The where parameters are bound first because their placeholders come before the key
            // placeholders in the query text. The returned index is where the key binding
            // continues.
            indice = GeneradorWhere
                .establecerParametrosWhere(pstmt, indice, listaParametros);

            pstmt
                .setBigDecimal(indice
                    ++, idTransG
                    .getPkVal());
            pstmt
                .setBigDecimal(indice
                    ++, idTransG
                    .getPkVal());
            // si log de nivel DEBUG activo, se muestran por pantalla el pstmt
            if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt)
                    .getQueryString(), methodName);

            }

            rs = pstmt
                .executeQuery();
            while (rs
                .next())
            {
                // Each row is rebuilt with bare related objects that carry only their keys, and no
                // other data of those objects is loaded.
                TrTransicionGr transG = new TrTransicionGr();

                transG
                    .setREFTRANSGR(new TpoPK(rs
                        .getBigDecimal("X_TRAG")));

                TrExtremoTransicionGr extIni = new TrExtremoTransicionGr();
                extIni
                    .setREFEXTREMOGR(new TpoPK(rs
                        .getBigDecimal("EXTG_X_EXTG_INI")));
                transG
                    .setEXTGRINI(extIni);

                TrExtremoTransicionGr extFin = new TrExtremoTransicionGr();
                extFin
                    .setREFEXTREMOGR(new TpoPK(rs
                        .getBigDecimal("EXTG_X_EXTG_FIN")));
                transG
                    .setEXTGRFIN(extFin);

                // A TrTransicion is always attached, even when TRAN_X_TRAN is NULL. In that case
                // its TpoPK receives the null that getBigDecimal returns for SQL NULL.
                TrTransicion trans = new TrTransicion();
                trans
                    .setREFTRANSICION(new TpoPK(rs
                        .getBigDecimal("TRAN_X_TRAN")));
                transG
                    .setTRANSICION(trans);

                TrDefProcedimientoGr defProcGr = new TrDefProcedimientoGr();
                defProcGr
                    .setREFDEFPROCGR(new TpoPK(rs
                        .getBigDecimal("DDPG_X_DDPG")));
                transG
                    .setDEFPROCGR(defProcGr);

                BigDecimal colorLinea = rs
                    .getBigDecimal("N_COLOR_LINEA");
                // A NULL colour leaves the property unset. A non-null value goes through its
                // decimal text, so it must be whole and fit in a long. For example, 255 becomes
                // 255L, while 12.5 raises NumberFormatException, reported as TrException.
                if (colorLinea != null)
                {
                    transG
                        .setCOLORLINEA(new Long(colorLinea
                            .toString()));
                }

                BigDecimal colorTexto = rs
                    .getBigDecimal("N_COLOR_TEXTO");
                if (colorTexto != null)
                {
                    transG
                        .setCOLORTEXTO(new Long(colorTexto
                            .toString()));
                }
                lst
                    .add(transG);
            }

            rs
                .close();
            pstmt
                .close();

            // When no row matches, the result is an empty array, not null.
            arrayTransG = new TrTransicionGr[lst
                .size()];
            arrayTransG = (TrTransicionGr[]) lst
                .toArray(arrayTransG);

        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
            {
                log
                    .error(ex);

            }

            throw new TrException(ex
                .getMessage(), ex);

        }

        return arrayTransG;

    }

}
