/*
 * Stores, changes, deletes and reads versions of a procedure definition in the TR_VERSIONES_FLUJOS
 * table, where each row is identified by the pair TIEV_X_TIEV and TIEX_X_TIEX. These columns are
 * taken from the keys of the version's procedure definition and file type. Every method follows
 * the same path: it rejects a null connection, builds the SQL text and gets a PreparedStatement
 * from TrUtil. It then binds the values, logs the full query when debug is on, executes and closes
 * the statement. Any exception closes the statement (and result set) and is rethrown wrapped in
 * TrException. None of the methods commits or closes the shared Conexion, so that is left to
 * whoever owns it.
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
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrTipoExpediente;
import ralreria.bd.trapi.tpo.TrVersionDefProcedimiento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * DAO encargado de manejar la persistencia de la
 * entidad <code>TrVersionDefProcedimiento</code>
 */

public final class TrVersionDefProcedimientoDAO implements Serializable
{
    private static final long serialVersionUID = -3143400068950734262L;

    /** Conexi&oacute;n con el repositorio de persistencia */
    private Conexion conexion = null;
    /** Logger para el tracing */
    private final Log log = new Log(getClass().getName());

    /**
     * Crea el DAO de forma tal que utilizar&aacute; la conexi&oacute;n
     * recibida para realizar todas las operaciones
     *
     * @param conexion Conexi&oacute;n para utilizar en las operaciones
     */
    public TrVersionDefProcedimientoDAO(Conexion conexion)
    {
        // No null check is made here; a null connection is accepted and only rejected when one of
        // the operations is called, which then throws TrException.
        this.conexion = conexion;
    }

    /**
    * Crea un registro de versi&oacute;n de definici&oacute;n de procedimiento en la base de datos de Ralreria
     * @param versionDefProc Versi&oacute;n de definici&oacute;n de procedimiento a insertar
    */
    public void insertarVersionDefProcedimiento(TrVersionDefProcedimiento versionDefProc, TpoPK idDefProc, TpoPK idTipExp) throws TrException
    {
        // Each operation repeats this check because the constructor allows a null Conexion.
        if(conexion==null) throw new TrException("Se ha perdido la conexión");
        Connection conn       = conexion.getConexion();
        PreparedStatement pstmt  = null;

        // Both key arguments act as output values: they are reset to zero first, so a caller sees
        // zero unless the insert really adds a row.
        idDefProc.setPkVal(BigDecimal.valueOf(0));
        idTipExp.setPkVal(BigDecimal.valueOf(0));

        String methodName ="insertarVersionDefProcedimiento(TrVersionDefProcedimiento, TpoPK, TpoPK)";
        if(log.isInfoEnabled()){
            log.info("Dentro del método " + methodName,methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("versionDefProc : ").append(versionDefProc);
            log.info(sb.toString(),methodName);
        }

        try
        {
            StringBuffer query = new StringBuffer("INSERT INTO TR_VERSIONES_FLUJOS ");
            query.append("(TIEV_X_TIEV, TIEX_X_TIEX, ");
            query.append("F_VIGOR, D_DESCRIPCION) ");
            query.append("VALUES (?,?,?,?)");

            // The debug flag passed here must match the one guarding the LoggableStatement cast
            // below, since the query text can only be logged through that type.
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int index = 1;
            // Bind order follows the column list above: definition key, file type key, date,
            // description. A missing DEFPROC or TIPOEXP reference raises a NullPointerException,
            // which the catch block turns into a TrException.
            pstmt.setBigDecimal(index++, versionDefProc.getDEFPROC().getREFDEFPROC().getPkVal());
            pstmt.setBigDecimal(index++, versionDefProc.getTIPOEXP().getREFTIPOEXP().getPkVal());
            pstmt.setTimestamp(index++, versionDefProc.getFECHAVIGOR());
            pstmt.setString(index++, versionDefProc.getDESCRIPCION());

            if (log.isDebugEnabled())
                log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);

            int n = pstmt.executeUpdate();
            // The statement is closed here only on success; on failure the catch block closes it
            // instead.
            pstmt.close();
            if (n>0) {
                // Only when at least one row was inserted are the output keys filled with the pair
                // just written, replacing the zero set earlier.
                idDefProc.setPkVal(versionDefProc.getDEFPROC().getREFDEFPROC().getPkVal());
                idTipExp.setPkVal(versionDefProc.getTIPOEXP().getREFTIPOEXP().getPkVal());
            }
        }
        catch(Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if(log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(),ex);
        }

        if(log.isDebugEnabled()) {
            StringBuffer strOut  = new StringBuffer("return ");
            strOut.append("idTipDoc : ").append(idDefProc);
            strOut.append(" idDefProc : ").append(idTipExp);
            log.debug(strOut.toString());
        }
    }

    /**
     * Modifica la versi&oacute;n de la definici&oacute;n de procedimiento
     *
     * @param versionDefProc <code>TrVersionDefProcedimiento</code> Definici&oacute;n de procedimiento a actualizar
     */
    public int modificarVersionDefProcedimiento(TrVersionDefProcedimiento versionDefProc) throws TrException
    {
        if(conexion==null) throw new TrException("Se ha perdido la conexión");
        Connection conn       = conexion.getConexion();
        PreparedStatement pstmt  = null;

        String methodName ="modificarVersionDefProcedimiento(TrVersionDefProcedimiento)";
        if(log.isInfoEnabled()){
            log.info("Dentro del método " + methodName,methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("versionDefProc : ").append(versionDefProc);
            log.info(sb.toString(),methodName);
        }

        try
        {
            // Only the date and description can change; the key pair is used solely to find the
            // row, so moving a version to another definition or file type needs a delete and an
            // insert.
            StringBuffer query = new StringBuffer("UPDATE TR_VERSIONES_FLUJOS  ");
            query.append("SET F_VIGOR = ?, ");
            query.append("D_DESCRIPCION = ? ");
            query.append("WHERE TIEV_X_TIEV = ? ");
            query.append("AND TIEX_X_TIEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int index = 1;
            pstmt.setTimestamp(index++, versionDefProc.getFECHAVIGOR());
            pstmt.setString(index++, versionDefProc.getDESCRIPCION());
            pstmt.setBigDecimal(index++, versionDefProc.getDEFPROC().getREFDEFPROC().getPkVal());
            pstmt.setBigDecimal(index++, versionDefProc.getTIPOEXP().getREFTIPOEXP().getPkVal());

            if (log.isDebugEnabled())
                log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);

            int n = pstmt.executeUpdate();

            pstmt.close();
            // Returns the number of rows updated; zero means no row has that key pair.
            return n;
        }
        catch(Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if(log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(),ex);
        }
    }


    /**
    * Elimina el registro de versi&oacute;n de definici&oacute;n de procedimiento en la base de datos de Ralreria
     * @param idDefProc Definici&oacute;n de procedimiento a eliminar
     * @param idTipExp Tipo de expediente para el cual se asocia el procedimiento
     * @return int Cantidad de elementos borrados
    */
    public int eliminarVersionDefProcedimiento(TpoPK idDefProc, TpoPK idTipExp) throws TrException
    {
        if(conexion==null) throw new TrException("Se ha perdido la conexión");
        Connection conn       = conexion.getConexion();
        PreparedStatement pstmt  = null;

        String methodName ="eliminarVersionDefProcedimiento(TpoPK, TpoPK)";
        if(log.isInfoEnabled()){
            log.info("Dentro del método " + methodName,methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idDefProc : ").append(idDefProc);
            sb.append("idTipExp : ").append(idTipExp);
            log.info(sb.toString(),methodName);
        }

        try
        {
            StringBuffer query = new StringBuffer("DELETE FROM TR_VERSIONES_FLUJOS ");
            query.append("WHERE TIEV_X_TIEV = ? ");
            query.append("AND TIEX_X_TIEX = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Keys are bound as given; if a key's value is null, the "= ?" comparison is never
            // true in SQL, so nothing is deleted and zero is returned.
            pstmt.setBigDecimal(1, idDefProc.getPkVal());
            pstmt.setBigDecimal(2, idTipExp.getPkVal());

            if (log.isDebugEnabled())
                log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);

            int n = pstmt.executeUpdate();

            pstmt.close();
            // Returns the number of rows deleted, which is zero when no row matches the pair.
            return n;
        }
        catch(Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if(log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(),ex);
        }
    }


    /**
     * Devuelve todas la versiones previstas para una definici&oacute;n de procedimiento
     * para un tipo de expediente
     * @param idDefProc Clave de la definici&oacute;n de procedimiento. Si se le pasa
     *  null, encontrara todas las versiones de  cualquier definici&oacute;n de procedimiento
     * @param idTipExp Clave del tipo de expediente que utiliza la
     *  definici&oacute;n de procedimiento
     * @param where Clausula where utilizada para la b&uacute;squeda
     * @param orderBy Clausula de ordenamiento del resultado
     * @return TrVersionDefProcedimiento Array de <code>TrVersionDefProcedimiento</code>
     *  que contiene las versiones previstas para la definici&oacute;n de procedimiento
     */
    public TrVersionDefProcedimiento[] obtenerVersionDefProcedimiento(TpoPK idDefProc, TpoPK idTipExp, ClausulaWhere where, ClausulaOrderBy orderBy)
                                                                    throws TrException
    {
        if(conexion==null) throw new TrException("Se ha perdido la conexión");
        Connection conn       = conexion.getConexion();
        PreparedStatement pstmt  = null;
        ResultSet rs          = null;
        ArrayList lst         =  new ArrayList();
        String strWhere       = "";
        String strOrderBy     = "";
        TrVersionDefProcedimiento arrayVerFluj []     = null;

        // Null arguments are replaced by empty keys so that the getPkVal calls further down always
        // have an object to work on.
        if(idDefProc==null) idDefProc = new TpoPK();
        if(idTipExp==null) idTipExp = new TpoPK();

        String methodName ="obtenerVersionDefProcedimiento(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if(log.isInfoEnabled()){
            log.info("Dentro del método " + methodName,methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idDefProc : ").append(idDefProc);
            sb.append("idTipExp : ").append(idTipExp);
            log.info(sb.toString(),methodName);
        }

        try
        {
            // Collects the values that the generated WHERE text refers to with placeholders; they
            // are bound first and in the same order.
            ArrayList listaParametros =  new ArrayList();
            strWhere   = GeneradorWhere.generarWhere(where, listaParametros);

            if (log.isDebugEnabled())
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled())
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);

            StringBuffer query = new StringBuffer("SELECT TIEV_X_TIEV, TIEX_X_TIEX, ");
            query.append("F_VIGOR, D_DESCRIPCION "); 
            query.append("FROM TR_VERSIONES_FLUJOS ");
            query.append(strWhere);
            // An empty generated clause means this method opens the WHERE itself; otherwise the
            // key filter is joined with AND. This relies on non-empty generated text already
            // starting with WHERE.
            query.append(strWhere.equals("")?" WHERE ":" AND ");
            // Each key is bound twice. With a value of 5 the test is "TIEV_X_TIEV = 5 OR 5 IS
            // NULL" and only that key matches. With a null value the second term is true and the
            // column is not filtered.
            query.append("(TIEV_X_TIEV = ? OR ? IS NULL) ");
            query.append("AND (TIEX_X_TIEX = ? OR ? IS NULL) ");
            query.append(strOrderBy);

            int indice = 1;
            pstmt  = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // Returns the next free placeholder index. For example, two WHERE parameters fill
            // positions 1 and 2 and return 3, so the four key values go to positions 3 to 6.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
            pstmt.setBigDecimal(indice++, idTipExp.getPkVal());
            pstmt.setBigDecimal(indice++, idTipExp.getPkVal());

            if (log.isDebugEnabled())
                log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);

            rs = pstmt.executeQuery();

            // Each row produces new definition and file type objects holding only their keys; no
            // other fields of those entities are loaded here.
            while(rs.next())
            {
                TrVersionDefProcedimiento verFluj = new TrVersionDefProcedimiento();

                TrDefProcedimiento defProc = new TrDefProcedimiento();
                defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
                verFluj.setDEFPROC(defProc);

                TrTipoExpediente tipExp = new TrTipoExpediente();
                tipExp.setREFTIPOEXP(new TpoPK(rs.getBigDecimal("TIEX_X_TIEX")));
                verFluj.setTIPOEXP(tipExp);

                verFluj.setFECHAVIGOR(rs.getTimestamp("F_VIGOR"));
                verFluj.setDESCRIPCION(rs.getString("D_DESCRIPCION"));

                lst.add(verFluj);
            }
            rs.close();
            pstmt.close();

            // Passing an array of the right size makes toArray return a typed array; with no rows
            // the result is a zero-length array rather than null.
            arrayVerFluj = new TrVersionDefProcedimiento[lst.size()];
            arrayVerFluj = (TrVersionDefProcedimiento[])lst.toArray(arrayVerFluj);

            return arrayVerFluj;
        }
        catch(Exception ex)
        {
            // Both the statement and the result set are handed over, since the failure may happen
            // before or after the result set is opened.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if(log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(),ex);
        }
    }
    
}
